// Stand-in for Minecraft 1.21.1 Entity (class_1297): a plain host for the Vein mod.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.server.MinecraftServer;

/**
 * Unlike the game's Entity, flags such as sneaking, sprinting, invisible and glowing live in plain
 * fields rather than in a synced data tracker.
 */
public abstract class class_1297 implements AttachmentTarget {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final class_8109 DAMAGE_SOURCES = new class_8109();

    public enum class_5529 { field_26998, field_26999, field_27000, field_27001, field_27002 } // KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION

    private final class_1299<?> type;
    private class_1937 world;
    private int id = NEXT_ID.getAndIncrement();
    private UUID uuid = UUID.randomUUID();
    protected final class_5819 field_5974 = class_5819.method_43053();
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw, pitch;
    private boolean onGround, sneaking, sprinting, invisible, glowing, noGravity;
    private class_5529 removal;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private double stepDistance;
    private int fireTicks, frozenTicks;
    public int field_6012;          // age
    public float field_6017;        // fallDistance
    public boolean field_6037;      // velocityModified
    public boolean field_6007;      // velocityDirty
    public boolean field_27857;     // inPowderSnow (set by moving)
    public int hostTeleports;       // counts method_5814/method_5859 calls (client mirror copies teleports)

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    @Override public Map<AttachmentType<?>, Object> hostAttachments() { return attachments; }

    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public void hostSetWorld(class_1937 world) { this.world = world; }
    public MinecraftServer method_5682() { return world == null ? null : world.method_8503(); }
    public int method_5628() { return id; }
    public void method_5838(int id) { this.id = id; }
    public UUID method_5667() { return uuid; }
    public void method_5826(UUID uuid) { this.uuid = uuid; }
    public class_5819 method_59922() { return field_5974; }
    public class_8109 method_48923() { return DAMAGE_SOURCES; }
    /**
     * The name is the type's registry id as literal text, not the game's translated type name, and
     * no custom name is used.
     */
    public class_2561 method_5477() { return class_2561.method_43470(type == null ? "entity" : String.valueOf(class_7923.field_41177.method_10221(type))); }
    public class_2561 method_5476() { return method_5477(); }

    // --- position, rotation, size ---
    public class_243 method_19538() { return pos; }
    public double method_23317() { return pos.field_1352; }
    public double method_23318() { return pos.field_1351; }
    public double method_23321() { return pos.field_1350; }
    public float method_17681() { return type == null ? 0.6f : type.method_17685(); }
    public float method_17682() { return type == null ? 1.8f : type.method_17686(); }
    public float method_5751() { return method_17682() * 0.85f; }
    public double method_23320() { return pos.field_1351 + method_5751(); }
    public class_243 method_33571() { return new class_243(pos.field_1352, method_23320(), pos.field_1350); }
    public class_2338 method_24515() { return class_2338.method_49638(pos); }
    public void method_5814(double x, double y, double z) { pos = new class_243(x, y, z); hostTeleports++; }
    public void method_5859(double x, double y, double z) { method_5814(x, y, z); field_6017 = 0; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = Math.max(-90f, Math.min(90f, pitch)); }
    public class_238 method_5829() {
        double w = method_17681() / 2.0;
        return new class_238(pos.field_1352 - w, pos.field_1351, pos.field_1350 - w, pos.field_1352 + w, pos.field_1351 + method_17682(), pos.field_1350 + w);
    }
    /** getRotationVec: unit look vector from pitch/yaw. */
    public class_243 method_5828(float tickDelta) {
        // tickDelta is ignored here, while the game interpolates between the previous and current
        // pitch and yaw.
        double p = Math.toRadians(pitch), y = Math.toRadians(-yaw);
        return new class_243(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }
    public class_243 method_5720() { return method_5828(1.0f); }
    public float method_5739(class_1297 o) { return (float) Math.sqrt(method_5858(o)); }
    public double method_5858(class_1297 o) { return method_5649(o.method_23317(), o.method_23318(), o.method_23321()); }
    public double method_5649(double x, double y, double z) {
        double dx = pos.field_1352 - x, dy = pos.field_1351 - y, dz = pos.field_1350 - z;
        return dx * dx + dy * dy + dz * dz;
    }

    // --- velocity and movement ---
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 v) { velocity = v; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
    public void method_5762(double x, double y, double z) { velocity = velocity.method_1019(new class_243(x, y, z)); field_6007 = true; }
    public boolean method_5740() { return noGravity; }
    public void method_5875(boolean v) { noGravity = v; }
    public boolean method_24828() { return onGround; }

    /** move: axis by axis, stopping at solid full blocks; tracks ground, falling, powder snow and step sounds. */
    public void method_5784(class_1313 type, class_243 d) {
        // The game collides with each block's shape and can step up onto low blocks. Here motion
        // stops at any solid block cell and moves in steps of at most 0.25.
        double dy = collide(1, d.field_1351), dx = collide(0, d.field_1352), dz = collide(2, d.field_1350);
        field_27857 = hostAnyIn(method_5829(), st -> st.method_27852(class_2246.field_27879));
        onGround = d.field_1351 <= 0 && blockedBelow();
        if (dy < 0 && !onGround) field_6017 -= (float) dy;
        if (onGround && field_6017 > 0) { method_5747(field_6017, 1.0f); field_6017 = 0; }
        double horiz = Math.sqrt(dx * dx + dz * dz);
        if (horiz > 0 && (onGround || method_5799())) {
            stepDistance += horiz;
            if (stepDistance >= 1.0) { stepDistance -= 1.0; hostStep(); }
        }
    }

    private double collide(int axis, double d) {
        if (d == 0) return 0;
        double moved = 0, left = d;
        while (Math.abs(left) > 1e-9) {
            double step = Math.signum(left) * Math.min(0.25, Math.abs(left));
            class_243 delta = axis == 0 ? new class_243(step, 0, 0) : axis == 1 ? new class_243(0, step, 0) : new class_243(0, 0, step);
            class_238 next = method_5829().method_18804(delta);
            if (hostSolidIn(next)) {
                class_238 b = method_5829();
                double snap = switch (axis) {
                    case 0 -> step > 0 ? Math.floor(b.field_1320 + step) - b.field_1320 - 1e-7 : Math.ceil(b.field_1323 + step) - b.field_1323 + 1e-7;
                    case 1 -> step > 0 ? Math.floor(b.field_1325 + step) - b.field_1325 - 1e-7 : Math.ceil(b.field_1322 + step) - b.field_1322;
                    default -> step > 0 ? Math.floor(b.field_1324 + step) - b.field_1324 - 1e-7 : Math.ceil(b.field_1321 + step) - b.field_1321 + 1e-7;
                };
                if (Math.signum(snap) != Math.signum(step)) snap = 0;
                pos = pos.method_1019(axis == 0 ? new class_243(snap, 0, 0) : axis == 1 ? new class_243(0, snap, 0) : new class_243(0, 0, snap));
                return moved + snap;
            }
            pos = pos.method_1019(delta);
            moved += step;
            left -= step;
        }
        return moved;
    }

    private boolean blockedBelow() { return hostSolidIn(method_5829().method_18804(new class_243(0, -0.01, 0))); }

    /** Whether any solid block overlaps the box. */
    protected boolean hostSolidIn(class_238 box) { return hostAnyIn(box, class_2680::hostSolid); }

    private boolean hostAnyIn(class_238 box, java.util.function.Predicate<class_2680> test) {
        if (world == null) return false;
        for (int x = (int) Math.floor(box.field_1323); x <= (int) Math.floor(box.field_1320 - 1e-9); x++)
            for (int y = (int) Math.floor(box.field_1322); y <= (int) Math.floor(box.field_1325 - 1e-9); y++)
                for (int z = (int) Math.floor(box.field_1321); z <= (int) Math.floor(box.field_1324 - 1e-9); z++)
                    if (test.test(world.method_8320(new class_2338(x, y, z)))) return true;
        return false;
    }

    /** handleFallDamage: plain entities take none. */
    public boolean method_5747(float fallDistance, float damageMultiplier) { return false; }

    /** One walked block: swim sound in water, else the combined or plain step sound. */
    private void hostStep() {
        if (method_5799()) { method_5734(0.05f); return; }
        class_2338 below = method_24515().method_10074();
        class_2680 ground = world.method_8320(below);
        class_2680 feet = world.method_8320(method_24515());
        if (!feet.method_26215() && !feet.hostSolid() && feet.method_26227().method_15767(class_3486.field_15517) == false) method_49787(feet, ground);
        else if (!ground.method_26215()) method_5712(below, ground);
    }

    /** playStepSound. */
    protected void method_5712(class_2338 pos, class_2680 state) {
        class_2498 g = state.method_26231();
        this.method_5783(g.method_10594(), g.method_10597() * 0.15f, g.method_10599());
    }

    /** playCombinationStepSounds: the covering block's sound, then the ground's. */
    protected void method_49787(class_2680 primary, class_2680 secondary) {
        class_2498 g = primary.method_26231();
        this.method_5783(g.method_10594(), g.method_10597() * 0.15f, g.method_10599());
        method_51296(secondary);
    }

    /** playSecondaryStepSound. */
    protected void method_51296(class_2680 state) {
        class_2498 g = state.method_26231();
        this.method_5783(g.method_10594(), g.method_10597() * 0.05f, g.method_10599() * 0.8f);
    }

    /** playSwimSound. */
    protected void method_5734(float volume) {
        this.method_5783(hostSound("entity.generic.swim"), volume, 1.0f + (field_5974.method_43057() - field_5974.method_43057()) * 0.4f);
    }

    protected static class_3414 hostSound(String path) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        class_3414 s = class_7923.field_41172.method_10223(id);
        return s != null ? s : class_3414.method_47908(id);
    }

    public class_3419 method_5634() { return class_3419.field_15245; }

    /** playSound: heard by players near this entity (server worlds record it). */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        // The game's version first checks whether the entity is silent. No such flag exists here,
        // so every call reaches a server world.
        if (world != null && !world.field_9236) world.method_43128(null, method_23317(), method_23318(), method_23321(), sound, method_5634(), volume, pitch);
    }

    // --- flags and state ---
    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean v) { sneaking = v; }
    public boolean method_5624() { return sprinting; }
    public void method_5728(boolean v) { sprinting = v; }
    public boolean method_5767() { return invisible; }
    public void method_5648(boolean v) { invisible = v; }
    public boolean method_5851() { return glowing; }
    public void method_5834(boolean v) { glowing = v; }
    /** getTeamColorValue: white without a team. */
    public int method_22861() { return 0xFFFFFF; }
    public boolean method_7325() { return false; }
    public boolean method_5809() { return fireTicks > 0; }
    public int method_32312() { return frozenTicks; }
    /** getMinFreezeDamageTicks: the most frozen ticks powder snow gives. */
    public int method_32315() { return 140; }
    /** isSubmergedIn: the fluid at eye height is in the tag. */
    public boolean method_5777(class_6862<class_3611> tag) {
        return world != null && world.method_8320(class_2338.method_49638(method_33571())).method_26227().method_15767(tag);
    }
    public boolean method_5799() { return world != null && world.method_8320(method_24515()).method_26227().method_15767(class_3486.field_15517); }
    public boolean method_5771() { return world != null && world.method_8320(method_24515()).method_26227().method_15767(class_3486.field_15518); }

    // --- life cycle ---
    public boolean method_5805() { return removal == null; }
    public boolean method_31481() { return removal != null; }
    public void method_5650(class_5529 reason) {
        if (removal != null) return;
        removal = reason;
        if (world != null) world.hostRemoveEntity(this);
    }
    public void method_31472() { method_5650(class_5529.field_26999); }

    /** tick: age, fire, lava, freezing in powder snow (thawing two a tick outside). */
    public void method_5773() {
        field_6012++;
        // The game also damages an entity standing in lava. Here lava only keeps at least 300 fire
        // ticks and never hurts.
        if (method_5771()) fireTicks = Math.max(fireTicks, 300);
        else if (fireTicks > 0) fireTicks--;
        if (method_5799()) fireTicks = 0;
        frozenTicks = field_27857 ? Math.min(method_32315(), frozenTicks + 1) : Math.max(0, frozenTicks - 2);
    }

    /** damage: plain entities ignore it. */
    public boolean method_5643(class_1282 source, float amount) { return false; }
    /** interact. */
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
    /** onPlayerCollision. */
    public void method_5694(class_1657 player) { }

    // --- NBT ---
    public class_2487 method_5647(class_2487 nbt) {
        // The game saves position and rotation as the lists Pos and Rotation and also saves
        // Motion. Here they are separate PosX, PosY, PosZ, Yaw and Pitch keys, and velocity is not
        // saved.
        nbt.method_10549("PosX", pos.field_1352);
        nbt.method_10549("PosY", pos.field_1351);
        nbt.method_10549("PosZ", pos.field_1350);
        nbt.method_10548("Yaw", yaw);
        nbt.method_10548("Pitch", pitch);
        nbt.method_10548("FallDistance", field_6017);
        nbt.method_10569("Fire", fireTicks);
        nbt.method_10556("OnGround", onGround);
        nbt.method_25927("UUID", uuid);
        method_5652(nbt);
        AttachmentTarget.hostWrite(this, nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        if (nbt.method_10545("PosX")) pos = new class_243(nbt.method_10574("PosX"), nbt.method_10574("PosY"), nbt.method_10574("PosZ"));
        yaw = nbt.method_10583("Yaw");
        pitch = nbt.method_10583("Pitch");
        field_6017 = nbt.method_10583("FallDistance");
        fireTicks = nbt.method_10550("Fire");
        onGround = nbt.method_10577("OnGround");
        if (nbt.method_25928("UUID")) uuid = nbt.method_25926("UUID");
        method_5749(nbt);
        AttachmentTarget.hostRead(this, nbt);
    }

    /** writeCustomDataToNbt: subclasses add their own state. */
    protected void method_5652(class_2487 nbt) { }
    /** readCustomDataFromNbt. */
    protected void method_5749(class_2487 nbt) { }

    @Override public String toString() { return getClass().getSimpleName() + "#" + id + "[" + method_5477().getString() + "]"; }
}
