// Stand-in for Minecraft 1.21.1 NbtElement (class_2520): a node of an in-memory NBT tree.
package net.minecraft;

public interface class_2520 {
    byte field_33251 = 1, field_33253 = 3, field_33254 = 4, field_33255 = 5, field_33256 = 6, field_33257 = 8,
            field_33258 = 10, field_33260 = 11; // BYTE INT LONG FLOAT DOUBLE STRING COMPOUND INT_ARRAY

    byte method_10711(); // getType

    class_2520 method_10707(); // copy

    String method_10714(); // asString
}
