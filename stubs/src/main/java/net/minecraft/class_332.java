// Stand-in for Minecraft 1.21.1 DrawContext (class_332): records fills, textures and text into the frame.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_332 {
    private final class_4587 matrices = new class_4587();

    /** getMatrices. */
    public class_4587 method_51448() { return matrices; }

    /** fill. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) { method_51737(x1, y1, x2, y2, 0, color); }

    /** fill with z. */
    public void method_51737(int x1, int y1, int x2, int y2, int z, int color) {
        // z is dropped here, unlike Minecraft, which draws the fill at that depth.
        int[] b = bounds(x1, y1, x2, y2);
        HostFrame.rec.fills.add(new HostFrame.Fill(b[0], b[1], b[2], b[3], color));
    }

    /** drawTexture(id, x, y, u, v, width, height) from a 256x256 texture. */
    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        method_25293(texture, x, y, width, height, u, v, width, height, 256, 256);
    }

    /** drawTexture(id, x, y, width, height, u, v, regionWidth, regionHeight, textureWidth, textureHeight). */
    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        int[] b = bounds(x, y, x + width, y + height);
        float[] c = RenderSystem.getShaderColor();
        HostFrame.rec.textures.add(new HostFrame.Tex(texture, b[0], b[1], b[2] - b[0], b[3] - b[1], u, v,
            regionWidth, regionHeight, c[0], c[1], c[2], c[3], RenderSystem.hostBlend()));
    }

    /** drawText(String). */
    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        int[] b = bounds(x, y, x, y);
        HostFrame.rec.texts.add(new HostFrame.Txt(text, b[0], b[1], color));
        return x + renderer.method_1727(text) + (shadow ? 1 : 0);
    }

    /** drawText(Text). */
    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(renderer, text.getString(), x, y, color, shadow);
    }

    /** drawText(OrderedText). */
    public int method_51430(class_327 renderer, class_5481 text, int x, int y, int color, boolean shadow) {
        return method_51433(renderer, text.hostString(), x, y, color, shadow);
    }

    /** drawCenteredTextWithShadow. */
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_51439(renderer, text, centerX - renderer.method_27525(text) / 2, y, color, true);
    }

    /** drawTooltip: a dark box with the text just right of the mouse. */
    public void method_51438(class_327 renderer, class_2561 text, int x, int y) {
        int w = renderer.method_27525(text);
        method_25294(x + 8, y - 16, x + 16 + w, y - 4, 0xF0100010);
        method_51439(renderer, text, x + 12, y - 14, 0xFFFFFFFF, true);
    }

    /** Screen-space bounds of a rectangle under the current matrix. */
    private int[] bounds(int x1, int y1, int x2, int y2) {
        Matrix4f m = matrices.method_23760().method_23761();
        Vector3f a = m.transformPosition(x1, y1, 0, new Vector3f());
        Vector3f b = m.transformPosition(x2, y2, 0, new Vector3f());
        return new int[] {Math.round(Math.min(a.x, b.x)), Math.round(Math.min(a.y, b.y)),
            Math.round(Math.max(a.x, b.x)), Math.round(Math.max(a.y, b.y))};
    }
}
