package dev.vein.world;

import dev.vein.data.VeinAttachments;
import dev.vein.data.VeinData;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** Server-to-client cue that grows live vein strands on the client: a kind, a vein id (-1 for none) and a strength. */
public final class VeinPulse implements class_8710 {

    public static final class_8710.class_9154<VeinPulse> ID = new class_8710.class_9154<>(class_2960.method_60655("vein", "pulse"));
    /**
     * Decoding reads the fields back in the order write puts them out.
     */
    public static final class_9139<class_9129, VeinPulse> CODEC = class_9139.method_56438((payload, buf) -> payload.write(buf), VeinPulse::new);
    /** Ticks during which further unforced pulses are held back. */
    private static final int QUIET_TICKS = 20;

    /**
     * veinId and strength must fit in -128..127. Larger values arrive wrapped, because each
     * travels as one byte.
     */
    public final byte kind;
    public final int veinId;
    public final int strength;

    public VeinPulse(byte kind, int veinId, int strength) {
        this.kind = kind;
        this.veinId = veinId;
        this.strength = strength;
    }

    /** Each field travels as one signed byte, so -1 stays intact. */
    public VeinPulse(class_9129 buf) {
        this(buf.readByte(), buf.readByte(), buf.readByte());
    }

    public void write(class_9129 buf) {
        buf.method_52997(kind);
        buf.method_52997(veinId);
        buf.method_52997(strength);
    }

    public static void send(class_3222 player, byte kind, int veinId, int strength) {
        send(player, kind, veinId, strength, false);
    }

    /** An unforced pulse is dropped while the quiet runs and starts it; a forced one always goes. */
    public static void send(class_3222 player, byte kind, int veinId, int strength, boolean force) {
        // Checked first, so a client that cannot receive the pulse never starts the quiet.
        if (!ServerPlayNetworking.canSend(player, ID)) return;
        if (!force) {
            VeinData data = VeinAttachments.get(player);
            // While the quiet runs, an unforced pulse is dropped outright, not queued.
            if (data.pulseQuiet > 0) return;
            data.pulseQuiet = QUIET_TICKS;
        }
        ServerPlayNetworking.send(player, new VeinPulse(kind, veinId, strength));
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
