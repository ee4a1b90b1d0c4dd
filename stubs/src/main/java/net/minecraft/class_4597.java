// Stand-in for Minecraft 1.21.1 VertexConsumerProvider (class_4597): hands out a vertex consumer per render layer.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Immediate: buffers vertices per layer; draw() hands them to the frame being recorded as quads. */
    class class_4598 implements class_4597 {
        private final Map<class_1921, Buffer> buffers = new LinkedHashMap<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return buffers.computeIfAbsent(layer, l -> new Buffer());
        }

        /** draw: flush every layer's vertices (grouped in fours) into the current frame. */
        public void method_22993() {
            buffers.forEach((layer, buffer) -> {
                // Cuts every layer into quads of four vertices whatever its draw mode, and clears
                // any trailing group of fewer than four, whereas Minecraft draws each layer in its
                // own mode.
                for (int i = 0; i + 4 <= buffer.vertices.size(); i += 4) {
                    List<HostFrame.Vertex> quad = new ArrayList<>();
                    for (V v : buffer.vertices.subList(i, i + 4)) {
                        quad.add(new HostFrame.Vertex(v.x, v.y, v.z, v.color, v.u, v.v, v.overlay, v.light));
                    }
                    HostFrame.rec.quads.add(new HostFrame.Quad(layer.hostTexture(), quad));
                }
            });
            buffers.clear();
        }
    }

    /** A vertex being built. */
    final class V {
        float x, y, z, u, v;
        int color = 0xFFFFFFFF, overlay, light;
    }

    /** One layer's vertices. */
    final class Buffer implements class_4588 {
        private final List<V> vertices = new ArrayList<>();

        private V last() { return vertices.get(vertices.size() - 1); }

        @Override
        public class_4588 method_22912(float x, float y, float z) {
            V v = new V();
            v.x = x;
            v.y = y;
            v.z = z;
            vertices.add(v);
            return this;
        }

        @Override
        public class_4588 method_1336(int r, int g, int b, int a) {
            last().color = (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | b & 255;
            return this;
        }

        @Override
        public class_4588 method_22913(float u, float v) {
            last().u = u;
            last().v = v;
            return this;
        }

        @Override
        public class_4588 method_60796(int u, int v) {
            last().overlay = u | v << 16;
            return this;
        }

        @Override
        public class_4588 method_60803(int light) {
            last().light = light;
            return this;
        }

        /**
         * Ignores the normal, which Minecraft's vertex buffers store with the vertex.
         */
        @Override
        public class_4588 method_22914(float x, float y, float z) {
            return this;
        }
    }
}
