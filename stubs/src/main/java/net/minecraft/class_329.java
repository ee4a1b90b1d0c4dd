// Stand-in for Minecraft 1.21.1 InGameHud (class_329): shown messages (chat, action bar) and the HUD render.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_329 {
    private final class_310 client;
    /** Every message shown to the player (chat and action bar), in order. */
    public final List<class_2561> hostMessages = new ArrayList<>();
    private final List<class_2561> chat = new ArrayList<>();
    private final List<Integer> chatAge = new ArrayList<>();
    private class_2561 overlayMessage;
    private int overlayRemaining;

    public class_329(class_310 client) {
        this.client = client;
    }

    /** setOverlayMessage: the action bar text, shown for 60 ticks. */
    public void method_1758(class_2561 message, boolean tinted) {
        // The tinted flag is ignored here, unlike Minecraft, which cycles the colour of tinted
        // action bar text.
        overlayMessage = message;
        overlayRemaining = 60;
    }

    /** Host: a message from the server (chat line or action bar). */
    public void hostShow(class_2561 message, boolean overlay) {
        hostMessages.add(message);
        if (overlay) {
            method_1758(message, false);
        } else {
            chat.add(message);
            chatAge.add(0);
        }
    }

    /** tick: ages the action bar and chat lines (chat lines fade after 200 ticks). */
    public void method_1742() {
        if (overlayRemaining > 0) overlayRemaining--;
        for (int i = chatAge.size() - 1; i >= 0; i--) {
            chatAge.set(i, chatAge.get(i) + 1);
            if (chatAge.get(i) > 200) {
                chatAge.remove(i);
                chat.remove(i);
            }
        }
    }

    /** render: the action bar, recent chat, then HudRenderCallback. */
    public void method_1753(class_332 context, class_9779 tickCounter) {
        class_327 text = client.field_1772;
        int w = client.method_22683().method_4486(), h = client.method_22683().method_4502();
        if (overlayRemaining > 0 && overlayMessage != null) {
            context.method_51439(text, overlayMessage, (w - text.method_27525(overlayMessage)) / 2, h - 68, 0xFFFFFFFF, true);
        }
        for (int i = 0; i < Math.min(10, chat.size()); i++) {
            context.method_51439(text, chat.get(chat.size() - 1 - i), 4, h - 48 - i * 9, 0xFFFFFFFF, true);
        }
        HudRenderCallback.EVENT.invoker().onHudRender(context, tickCounter);
    }
}
