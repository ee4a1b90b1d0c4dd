/*
 * Renders the Vein panel, a 256 by 240 container screen with four 54-pixel columns, one per
 * VeinType ordinal. Every frame the background pass reads ranks, XP, strain and the shared pool
 * from VeinClientState, draws the bars, and enables or disables each column's Pour and Ampoule
 * buttons. The buttons only send UpgradeVein or UseAmpoule payloads carrying the column index. The
 * foreground pass draws the header, labels, rank numerals and either the picker text or the
 * hovered column's rank description. Picker state is toggled in the click handler, and
 * layoutPicker keeps the handler's slot views and the popup geometry in step before each draw and
 * hit test.
 */
package dev.vein.client;

import dev.vein.config.VeinConfig;
import dev.vein.data.VeinMode;
import dev.vein.data.VeinType;
import dev.vein.network.VeinPayloads;
import dev.vein.screen.VeinScreenHandlers;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_5481;

/** The Vein panel. Everything it shows comes from the server via {@link VeinClientState}; the screen itself only
 *  lays out vanilla slots and sends intents. */
public final class VeinScreen extends class_465<VeinScreenHandlers.VeinScreenHandler> {

    private static final class_2960 TEXTURE = class_2960.method_60655("vein", "textures/gui/veins.png");
    /**
     * Indexed by rank. Only entries 1 to 5 are drawn, because rank 0 shows a dash instead.
     */
    private static final String[] ROMAN = {"", "I", "II", "III", "IV", "V"};

    /** Rendered bar band inside each column (y offsets from the panel top). */
    private static final int BAR_TOP = 40;
    /**
     * The band spans 70 pixels, and fills use the inner 68 (bottom minus top minus 2).
     */
    private static final int BAR_BOTTOM = 110;
    private static final int BAR_WIDTH = 10;

    /**
     * Kept so the background pass can set each button's field_22763 every frame from current
     * state.
     */
    private final class_4185[] pour = new class_4185[4];
    private final class_4185[] reset = new class_4185[4];

    /** Picker popup state. */
    private boolean pickerOpen;
    /**
     * Shared by drawing in the background pass and hit testing in insidePicker, so both must use
     * values from the same layoutPicker call.
     */
    private int pickerCount;
    private int pickerLeft;
    private int pickerTop;
    private int pickerWidth;
    private int pickerHeight;

    public VeinScreen(VeinScreenHandlers.VeinScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = 256;   // wide enough for the four columns
        this.field_2779 = 240;
        this.field_25270 = 1000; // pushes the inventory label off the panel
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Per-vein actions: Pour (upgrade) below each column, Ampoule under it.
        for (int i = 0; i < 4; i++) {
            // A final copy is needed because the lambdas cannot capture the changing loop
            // variable.
            final int vein = i;
            // Each column is 50 pixels wide with a 4-pixel gap, so column 3 starts at leftPos +
            // 170 and ends at + 220. hoveredColumn and the foreground labels use the same stride.
            int left = this.field_2776 + 8 + i * 54;
            this.pour[i] = this.method_37063(class_4185.method_46430(class_2561.method_43471("vein.gui.pour"),
                    b -> ClientPlayNetworking.send(new VeinPayloads.UpgradeVein(vein)))
                    .method_46434(left, this.field_2800 + 124, 50, 14).method_46431());
            this.reset[i] = this.method_37063(class_4185.method_46430(class_2561.method_43471("vein.gui.ampoule"),
                    b -> ClientPlayNetworking.send(new VeinPayloads.UseAmpoule(vein)))
                    .method_46434(left, this.field_2800 + 140, 50, 12).method_46431());
        }
    }

    @Override
    protected void method_2389(class_332 ctx, float delta, int mouseX, int mouseY) {
        // Run every frame so the hidden or visible picker slots and the popup size follow the
        // handler's current ampoule contents.
        layoutPicker();
        ctx.method_25302(TEXTURE, this.field_2776, this.field_2800, 0, 0, this.field_2792, this.field_2779);

        if (pickerOpen) {
            // Popup box with a top rule, and a frame behind every visible picker slot.
            ctx.method_25294(pickerLeft - 4, pickerTop - 14, pickerLeft + pickerWidth + 4,
                    pickerTop + pickerHeight + 4, 0xF010080C);
            ctx.method_25294(pickerLeft - 4, pickerTop - 14, pickerLeft + pickerWidth + 4, pickerTop - 13, 0xFF8C6230);
            // Starts at 1 to skip slot 0, which gets its own frame below. Slots at x of -5000 or
            // lower are treated as hidden and get no frame.
            for (int i = 1; i < this.field_2797.field_7761.size(); i++) {
                class_1735 s = this.field_2797.field_7761.get(i);
                if (s.field_7873 <= -5000) continue;
                int px = this.field_2776 + s.field_7873, py = this.field_2800 + s.field_7872;
                // An 18-pixel outer fill with a 16-pixel inner fill leaves a one-pixel border
                // around the slot.
                ctx.method_25294(px - 1, py - 1, px + 17, py + 17, 0xFF5A4030);
                ctx.method_25294(px, py, px + 16, py + 16, 0xFF1A1014);
            }
        }

        // Framed square behind the ampoule slot.
        class_1735 sq = this.field_2797.method_7611(0);
        ctx.method_51737(this.field_2776 + sq.field_7873 - 1, this.field_2800 + sq.field_7872 - 1,
                this.field_2776 + sq.field_7873 + 17, this.field_2800 + sq.field_7872 + 17, 0, 0xFF5A4030);
        ctx.method_51737(this.field_2776 + sq.field_7873, this.field_2800 + sq.field_7872,
                this.field_2776 + sq.field_7873 + 16, this.field_2800 + sq.field_7872 + 16, 0, 0xFF12080C);

        for (VeinType type : VeinType.values()) {
            int i = type.ordinal();
            int barX = this.field_2776 + 28 + i * 54;
            int top = this.field_2800 + BAR_TOP;
            int bottom = this.field_2800 + BAR_BOTTOM;

            int rank = VeinClientState.rank(type);
            // At rank 5 need is forced to 1 so the bar reads full. Otherwise the threshold is
            // clamped to at least 1, so the division below never divides by zero.
            int need = rank >= 5 ? 1 : Math.max(1, VeinConfig.get().threshold(rank, VeinClientState.mode));
            int have = rank >= 5 ? need : VeinClientState.veinXp[i];
            // For example, need 300 and have 150 give 68 × 0.5 = 34 filled pixels. Math.min keeps
            // any surplus XP from overfilling the bar.
            int filled = (int) ((bottom - top - 2) * Math.min(1f, (float) have / need));
            // Vein bar: vein color at reduced brightness, filling up.
            ctx.method_51737(barX, top, barX + BAR_WIDTH, bottom, 0, dim(type.color));
            if (filled > 0) {
                ctx.method_51737(barX + 1, bottom - 1 - filled, barX + BAR_WIDTH - 1, bottom - 1, 0, type.color);
            }
            // Strain bar: 0-100, beside the vein bar.
            int strainH = (int) ((bottom - top - 2) * (VeinClientState.strain[i] / 100f));
            if (strainH > 0) {
                ctx.method_51737(barX + BAR_WIDTH + 2, bottom - 1 - strainH,
                        barX + BAR_WIDTH + 5, bottom - 1, 0, 0xFFB03030);
            }

            // Pour is enabled only below rank 5 and when the pool covers the remaining gap. For
            // example, need 300, have 150 and pool 150 enables it.
            pour[i].field_22763 = rank < 5 && VeinClientState.xpPool >= (need - have);
            reset[i].field_22763 = rank > 0;
        }

    }

    @Override
    protected void method_2388(class_332 ctx, int mouseX, int mouseY) {
        ctx.method_51439(this.field_22793, this.field_22785, 8, 8, 0xFFE7D7C1, false);
        class_2561 mode = class_2561.method_43471(VeinClientState.mode.translationKey());
        class_2561 pool = class_2561.method_43469("vein.gui.pool", VeinClientState.xpPool);
        // The mode text is right-aligned to end at x 220 but never starts left of 90. The pool
        // text sits 8 pixels left of it, but is pushed right so it stays at least 8 pixels past
        // the title. For example, a 40-pixel mode and a 60-pixel pool give modeX 180 and poolX
        // 112.
        int modeX = Math.max(90, 220 - this.field_22793.method_27525(mode));
        int poolX = modeX - 8 - this.field_22793.method_27525(pool);
        int titleEnd = 8 + this.field_22793.method_27525(this.field_22785) + 8;
        if (poolX < titleEnd) poolX = titleEnd;
        ctx.method_51439(this.field_22793, pool, poolX, 8, 0xFFD0C4A8, false);
        ctx.method_51439(this.field_22793, mode, modeX, 8, modeColor(VeinClientState.mode), false);
        /* World gain used today against the daily cap. */
        ctx.method_51439(this.field_22793,
                class_2561.method_43469("vein.gui.world_today", VeinClientState.worldGainUsed, VeinClientState.worldGainCap),
                8, 20, 0xFFD0C4A8, false);

        int hovered = hoveredColumn(mouseX, mouseY);
        for (VeinType type : VeinType.values()) {
            int i = type.ordinal();
            int rank = VeinClientState.rank(type);
            // These are panel-local coordinates, matching the screen-space columns in method_25426
            // and hoveredColumn.
            int columnX = 8 + i * 54;
            /* Truncate the label to the column width and center it. */
            String label = this.field_22793.method_27523(
                    class_2561.method_43471(type.translationKey()).getString(), 50);
            int labelX = columnX + (50 - this.field_22793.method_1727(label)) / 2;
            ctx.method_51433(this.field_22793, label, labelX, 30, type.color, false);
            // Rank 0 shows a dash instead of an empty numeral.
            String roman = rank == 0 ? "—" : ROMAN[rank];
            int romanX = columnX + (50 - this.field_22793.method_1727(roman)) / 2;
            ctx.method_51433(this.field_22793, roman, romanX, 112, 0xFFF0E6D2, false);
        }

        // While the picker is open, its title and empty hint take over the lower area, and the
        // early return keeps the hover description from drawing under them.
        if (pickerOpen) {
            ctx.method_51439(this.field_22793, class_2561.method_43471("vein.picker.title"), 12, 158, 0xFFE7D7C1, false);
            if (pickerCount == 0) {
                ctx.method_51439(this.field_22793, class_2561.method_43471("vein.picker.empty"), 12, 176, 0xFFD0C4A8, false);
            }
            return;
        }
        if (hovered >= 0) {
            VeinType type = VeinType.values()[hovered];
            int rank = VeinClientState.rank(type);
            // The key follows the pattern vein.<type id>.rank.<rank>, so each rank of each type
            // needs its own translation.
            class_2561 line = class_2561.method_43471("vein." + type.id + ".rank." + rank);
            ctx.method_25294(8, 156, this.field_2792 - 8, 232, 0xF010080C);
            // Wrap the rank description to the panel width, clipped at the bottom of the box.
            int y = 162;
            for (class_5481 wrapped : this.field_22793.method_1728(line, this.field_2792 - 28)) {
                // Lines start at y 162 and step by 10, so at most six lines fit (162 through 212)
                // before the check stops the loop.
                if (y > 220) break;
                ctx.method_51430(this.field_22793, wrapped, 14, y, 0xFFD0C4A8, false);
                y += 10;
            }
        }
    }

    /**
     * Returns the column index under the mouse in screen coordinates, or -1. The height covers the
     * label row down through the Ampoule button, from +28 to +154.
     */
    private int hoveredColumn(int mouseX, int mouseY) {
        for (int i = 0; i < 4; i++) {
            int left = this.field_2776 + 8 + i * 54;
            if (mouseX >= left && mouseX < left + 50 && mouseY >= this.field_2800 + 28 && mouseY < this.field_2800 + 154) return i;
        }
        return -1;
    }

    private static int dim(int argb) {
        // Each channel is scaled to 55% with integer division and alpha is forced opaque. For
        // example, red 255 becomes 140 and green 128 becomes 70.
        int r = ((argb >> 16) & 0xFF) * 55 / 100, g = ((argb >> 8) & 0xFF) * 55 / 100, b = (argb & 0xFF) * 55 / 100;
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Ampoule slot click with an empty cursor toggles the picker.
        layoutPicker();
        class_1735 sq = this.field_2797.method_7611(0);
        boolean onSquare = mouseX >= this.field_2776 + sq.field_7873 && mouseX < this.field_2776 + sq.field_7873 + 16
                && mouseY >= this.field_2800 + sq.field_7872 && mouseY < this.field_2800 + sq.field_7872 + 16;
        // Returning true here consumes the click, so the toggle happens without super passing the
        // click on to slot 0.
        if (button == 0 && onSquare && this.field_2797.method_34255().method_7960()) {
            pickerOpen = !pickerOpen;
            layoutPicker();
            return true;
        }
        // A left click outside both the square and the popup closes the picker, but the click
        // still goes on to super.
        if (pickerOpen && button == 0 && !onSquare && !insidePicker(mouseX, mouseY)) {
            pickerOpen = false;
            layoutPicker();
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    private boolean insidePicker(double mouseX, double mouseY) {
        return mouseX >= pickerLeft - 4 && mouseX < pickerLeft + pickerWidth + 4
                && mouseY >= pickerTop - 14 && mouseY < pickerTop + pickerHeight + 4;
    }

    /** Picker popup geometry in screen coordinates. */
    private void layoutPicker() {
        // Passing the open flag lets the handler show or hide its ampoule slot views. The returned
        // count sizes the popup.
        pickerCount = this.field_2797.refreshAmpouleViews(pickerOpen);
        // Rows are the count divided by 4, rounded up, with a minimum of 1 so the empty hint still
        // gets a box. For example, 5 ampoules give 2 rows and a height of 36.
        int rows = pickerCount == 0 ? 1 : (pickerCount + 3) / 4;
        pickerWidth = 4 * 18;     // four slots per row
        pickerHeight = rows * 18;
        pickerLeft = this.field_2776 + 12;
        // The box is drawn from pickerTop minus 14, which leaves room for the picker title at
        // panel y 158.
        pickerTop = this.field_2800 + 172;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);
        // Called after the full screen draw so whatever method_2380 draws for the mouse position
        // lands on top of the panel.
        this.method_2380(ctx, mouseX, mouseY);
    }

    private static int modeColor(VeinMode mode) {
        return switch (mode) {
            case CASUAL -> 0xFF8FBF7A;   // green
            case NORMAL -> 0xFFE0C080;   // tan
            case HARDCORE -> 0xFFE05050; // red
        };
    }
}
