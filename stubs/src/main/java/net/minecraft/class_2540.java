// Stand-in for Minecraft 1.21.1 PacketByteBuf (class_2540): packet reads/writes over a netty ByteBuf.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.util.UUID;

/**
 * Unlike Minecraft's, which extends ByteBuf, this only wraps one and offers just the reads and
 * writes declared here.
 */
public class class_2540 {
    private final ByteBuf parent;

    public class_2540(ByteBuf parent) { this.parent = parent; }

    public byte readByte() { return parent.readByte(); }
    public boolean readBoolean() { return parent.readBoolean(); }
    public float readFloat() { return parent.readFloat(); }
    public double readDouble() { return parent.readDouble(); }

    public class_2540 method_52997(int b) { parent.writeByte(b); return this; }          // writeByte
    public class_2540 method_52964(boolean b) { parent.writeBoolean(b); return this; }  // writeBoolean
    public class_2540 method_52941(float f) { parent.writeFloat(f); return this; }      // writeFloat
    public class_2540 method_52940(double d) { parent.writeDouble(d); return this; }    // writeDouble

    /** writeVarInt: 7 bits per byte, high bit = more. */
    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            parent.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        parent.writeByte(value);
        return this;
    }

    /** readVarInt. */
    public int method_10816() {
        int value = 0, shift = 0;
        byte b;
        do {
            b = parent.readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) throw new IllegalStateException("VarInt too big");
        } while ((b & 0x80) != 0);
        return value;
    }

    public class_2540 method_10797(UUID uuid) { // writeUuid
        parent.writeLong(uuid.getMostSignificantBits());
        parent.writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID method_10790() { return new UUID(parent.readLong(), parent.readLong()); } // readUuid
}
