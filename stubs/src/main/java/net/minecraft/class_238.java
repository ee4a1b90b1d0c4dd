// Stand-in for Minecraft 1.21.1 Box (class_238): an immutable axis-aligned box.
package net.minecraft;

public class class_238 {
    public final double field_1323, field_1322, field_1321, field_1320, field_1325, field_1324; // minX minY minZ maxX maxY maxZ

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_1323 = Math.min(x1, x2); field_1322 = Math.min(y1, y2); field_1321 = Math.min(z1, z2);
        field_1320 = Math.max(x1, x2); field_1325 = Math.max(y1, y2); field_1324 = Math.max(z1, z2);
    }

    public class_238(class_2338 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1);
    }

    public class_238 method_989(double x, double y, double z) {
        return new class_238(field_1323 + x, field_1322 + y, field_1321 + z, field_1320 + x, field_1325 + y, field_1324 + z);
    }
    public class_238 method_18804(class_243 v) { return method_989(v.field_1352, v.field_1351, v.field_1350); }
    public class_238 method_1009(double x, double y, double z) {
        return new class_238(field_1323 - x, field_1322 - y, field_1321 - z, field_1320 + x, field_1325 + y, field_1324 + z);
    }
    public class_238 method_1014(double d) { return method_1009(d, d, d); }

    public boolean method_994(class_238 b) {
        return field_1323 < b.field_1320 && field_1320 > b.field_1323 && field_1322 < b.field_1325 && field_1325 > b.field_1322
                && field_1321 < b.field_1324 && field_1324 > b.field_1321;
    }
    public boolean method_1006(class_243 p) {
        return p.field_1352 >= field_1323 && p.field_1352 < field_1320 && p.field_1351 >= field_1322 && p.field_1351 < field_1325
                && p.field_1350 >= field_1321 && p.field_1350 < field_1324;
    }

    /** raycast: where the segment a-b first enters the box, if it does. */
    public java.util.Optional<class_243> method_992(class_243 a, class_243 b) {
        double[] s = {a.field_1352, a.field_1351, a.field_1350, b.field_1352, b.field_1351, b.field_1350};
        double[] box = {field_1323, field_1322, field_1321, field_1320, field_1325, field_1324};
        double t0 = 0, t1 = 1;
        for (int i = 0; i < 3; i++) {
            double p = (box[i] - s[i]) / (s[i + 3] - s[i]), q = (box[i + 3] - s[i]) / (s[i + 3] - s[i]);
            t0 = Math.max(t0, Math.min(p, q));
            t1 = Math.min(t1, Math.max(p, q));
        }
        // A segment that starts inside the box gives its start point here, because t0 stays 0. The
        // game's Box.raycast finds no entering face there and gives empty.
        return java.util.Optional.ofNullable(t0 <= t1 ? a.method_1019(b.method_1020(a).method_1021(t0)) : null);
    }

    @Override public String toString() {
        return "Box[" + field_1323 + ", " + field_1322 + ", " + field_1321 + " -> " + field_1320 + ", " + field_1325 + ", " + field_1324 + "]";
    }
}
