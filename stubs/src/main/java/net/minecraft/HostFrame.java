// Stand-in host record (no Minecraft counterpart): what one rendered client frame of the stand-in showed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Vector3f;

public record HostFrame(List<Fill> fills, List<Tex> textures, List<Txt> texts, List<Outline> outlines,
        List<Quad> quads, double fov, Vector3f cameraOffset, List<Arm> arms, int[] lightmap,
        List<class_1144.Played> sounds, List<class_1937.HostParticle> particles, class_437 screen) {

    /** A filled rectangle (screen coordinates after the draw matrix) and its ARGB colour. */
    public record Fill(int x1, int y1, int x2, int y2, int color) {}

    /** A textured rectangle: texture id, screen bounds, source region and the shader colour/blend at draw time. */
    public record Tex(class_2960 id, int x, int y, int width, int height, float u, float v, int regionWidth,
            int regionHeight, float red, float green, float blue, float alpha, boolean blend) {}

    public record Txt(String text, int x, int y, int color) {}

    /** An entity drawn with an outline, with the outline colour. */
    public record Outline(int entityId, int color) {}

    public record Vertex(float x, float y, float z, int color, float u, float v, int overlay, int light) {}

    /** Four vertices a feature renderer emitted into a render layer with this texture. */
    public record Quad(class_2960 texture, List<Vertex> vertices) {}

    /** A first-person arm draw with the scale of the matrix it was drawn with. */
    public record Arm(class_1306 side, float scaleX, float scaleY, float scaleZ) {}

    public boolean hasText(String part) {
        return texts.stream().anyMatch(t -> t.text().contains(part));
    }

    public List<Tex> textures(class_2960 id) {
        return textures.stream().filter(t -> t.id().equals(id)).toList();
    }

    /** Lightmap pixel (ABGR as NativeImage stores it) for block light x and sky light y. */
    public int lightmapPixel(int blockLight, int skyLight) {
        return lightmap[skyLight * 16 + blockLight];
    }

    /** Collects what is drawn while a frame renders. */
    static final class Recorder {
        final List<Fill> fills = new ArrayList<>();
        final List<Tex> textures = new ArrayList<>();
        final List<Txt> texts = new ArrayList<>();
        final List<Outline> outlines = new ArrayList<>();
        final List<Quad> quads = new ArrayList<>();
        final List<Arm> arms = new ArrayList<>();
        double fov;
        Vector3f cameraOffset = new Vector3f();
    }

    static Recorder rec = new Recorder();
}
