// Stand-in for Minecraft 1.21.1 VertexConsumer (class_4588): receives vertex attributes one vertex at a time.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface class_4588 {
    /** vertex: starts a new vertex. */
    class_4588 method_22912(float x, float y, float z);

    /** color. */
    class_4588 method_1336(int red, int green, int blue, int alpha);

    /** texture. */
    class_4588 method_22913(float u, float v);

    /** overlay. */
    class_4588 method_60796(int u, int v);

    /** light. */
    class_4588 method_60803(int light);

    /** normal. */
    class_4588 method_22914(float x, float y, float z);

    /** vertex transformed by a position matrix. */
    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f v = matrix.transformPosition(x, y, z, new Vector3f());
        return method_22912(v.x, v.y, v.z);
    }

    /** overlay from a packed uv. */
    default class_4588 method_22922(int uv) {
        return method_60796(uv & 0xFFFF, uv >>> 16);
    }
}
