// Stand-in for Minecraft 1.21.1 World (class_1937): sparse chunked blocks, entities, time, weather, light and records.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1922 {
    public static final class_5321<class_1937> field_25179 = key("overworld");  // OVERWORLD
    public static final class_5321<class_1937> field_25180 = key("the_nether"); // NETHER
    public static final int RECORD_CAP = 1024;

    public final boolean field_9236; // isClient
    protected final class_5819 field_9229 = class_5819.method_43053(); // random
    private final class_5321<class_1937> key;
    private Map<Long, class_2818> chunks = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    protected long hostTime, hostTimeOfDay;
    protected boolean hostRaining, hostThundering;

    public record HostSound(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {}
    public record HostParticle(class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed, class_3222 viewer) {}
    public record HostGameEvent(class_1297 entity, class_6880<class_5712> event, class_243 pos) {}

    /** Host records (oldest dropped past 1024); the *Seq counters count every record ever made. */
    public final List<HostSound> hostSounds = new ArrayList<>();
    public final List<HostParticle> hostParticles = new ArrayList<>();
    public final List<HostGameEvent> hostGameEvents = new ArrayList<>();
    public long hostSoundSeq, hostParticleSeq, hostGameEventSeq;

    protected class_1937(class_5321<class_1937> key, boolean isClient) {
        this.key = key;
        this.field_9236 = isClient;
    }

    private static class_5321<class_1937> key(String path) {
        return class_5321.method_29179(class_7924.field_41223, class_2960.method_60656(path));
    }

    public class_5321<class_1937> method_27983() { return key; } // getRegistryKey
    public class_5819 method_8409() { return field_9229; }       // getRandom
    public MinecraftServer method_8503() { return null; }        // getServer (server worlds override)
    /**
     * Fixed for every world; Minecraft takes the range from the dimension type, which is 0 to 256
     * in the nether.
     */
    public int method_31607() { return -64; }                    // getBottomY
    public int method_31600() { return 320; }                    // getTopY
    protected boolean hostHasSky() { return key != field_25180; }

    // --- blocks ---------------------------------------------------------------

    /** getWorldChunk (chunks exist everywhere; made on first touch). */
    public class_2818 method_8500(class_2338 pos) {
        class_1923 cp = new class_1923(pos);
        return chunks.computeIfAbsent(cp.method_8324(), k -> new class_2818(this, cp));
    }

    private class_2818 chunkIfAny(int x, int z) { return chunks.get(new class_1923(x >> 4, z >> 4).method_8324()); }

    @Override public class_2680 method_8320(class_2338 pos) {
        class_2818 c = chunkIfAny(pos.method_10263(), pos.method_10260());
        return c == null ? class_2246.field_10124.method_9564() : c.method_8320(pos);
    }

    @Override public class_2586 method_8321(class_2338 pos) {
        class_2818 c = chunkIfAny(pos.method_10263(), pos.method_10260());
        return c == null ? null : c.method_8321(pos);
    }

    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); } // setBlockState

    /** setBlockState(pos, state, flags): false when out of height or nothing changed. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // Flags are ignored, so none of Minecraft's neighbour or client updates happen.
        if (pos.method_10264() < method_31607() || pos.method_10264() >= method_31600()) return false;
        if (method_8320(pos) == state) return false;
        method_8500(pos).hostSet(pos, state);
        return true;
    }

    /** removeBlock: replaces the block with air. */
    public boolean method_8650(class_2338 pos, boolean move) { return method_8652(pos, class_2246.field_10124.method_9564(), 3); }

    /** Host: this world reads and writes the same block storage as another (client mirror of a server world). */
    public void hostShareBlocksWith(class_1937 other) { this.chunks = other.chunks; }

    /** getTopY(heightmap, x, z): one above the highest non-air block of the column. */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        class_2818 c = chunkIfAny(x, z);
        return c == null ? method_31607() : c.hostHeight(x, z);
    }

    /** isSkyVisible: no non-air block above, in a world with a sky. */
    public boolean method_8311(class_2338 pos) {
        return hostHasSky() && pos.method_10264() >= method_8624(class_2902.class_2903.field_13202, pos.method_10263(), pos.method_10260());
    }

    /** getLightLevel(type, pos): block light = max(luminance - manhattan distance) over nearby sources, 0 inside a solid unlit block; sky 15 or 0. */
    public int method_8314(class_1944 type, class_2338 pos) {
        if (type == class_1944.field_9284) return method_8311(pos) ? 15 : 0;
        class_2680 state = method_8320(pos);
        if (state.hostSolid() && state.method_26213() == 0) return 0;
        // Light passes through walls here, unlike Minecraft. Luminance 14 three blocks away gives
        // 11.
        int best = 0;
        for (int dx = -16; dx <= 16; dx += 16)
            for (int dz = -16; dz <= 16; dz += 16) {
                class_2818 c = chunkIfAny(pos.method_10263() + dx, pos.method_10260() + dz);
                if (c == null) continue;
                for (Map.Entry<class_2338, Integer> e : c.hostLights.entrySet())
                    best = Math.max(best, e.getValue() - e.getKey().method_19455(pos));
            }
        return best;
    }

    /** Host: sky darkening, 0 by day and 11 at night. */
    public int hostAmbientDarkness() { return method_8530() ? 0 : 11; }

    /** getLightLevel(pos): the brighter of block light and darkened sky light. */
    public int method_22339(class_2338 pos) {
        return Math.max(method_8314(class_1944.field_9282, pos), method_8314(class_1944.field_9284, pos) - hostAmbientDarkness());
    }

    /** isSpaceEmpty(entity, box): no movement-blocking block inside the box. */
    public boolean method_8587(class_1297 entity, class_238 box) {
        // Each whole cell is tested with hostSolid only; Minecraft tests collision shapes,
        // entities and the world border.
        for (int x = (int) Math.floor(box.field_1323); x < Math.ceil(box.field_1320); x++)
            for (int y = (int) Math.floor(box.field_1322); y < Math.ceil(box.field_1325); y++)
                for (int z = (int) Math.floor(box.field_1321); z < Math.ceil(box.field_1324); z++)
                    if (method_8320(new class_2338(x, y, z)).hostSolid()) return false;
        return true;
    }

    /** raycast: walks the blocks along the segment; the first block the shape/fluid rules accept is hit. */
    public class_3965 method_17742(class_3959 ctx) {
        class_243 s = ctx.method_17750(), e = ctx.method_17747(), d = e.method_1020(s);
        int x = (int) Math.floor(s.field_1352), y = (int) Math.floor(s.field_1351), z = (int) Math.floor(s.field_1350);
        int sx = (int) Math.signum(d.field_1352), sy = (int) Math.signum(d.field_1351), sz = (int) Math.signum(d.field_1350);
        double tdx = sx == 0 ? Double.MAX_VALUE : Math.abs(1 / d.field_1352), tdy = sy == 0 ? Double.MAX_VALUE : Math.abs(1 / d.field_1351),
                tdz = sz == 0 ? Double.MAX_VALUE : Math.abs(1 / d.field_1350);
        double tx = sx == 0 ? Double.MAX_VALUE : (sx > 0 ? x + 1 - s.field_1352 : s.field_1352 - x) * tdx;
        double ty = sy == 0 ? Double.MAX_VALUE : (sy > 0 ? y + 1 - s.field_1351 : s.field_1351 - y) * tdy;
        double tz = sz == 0 ? Double.MAX_VALUE : (sz > 0 ? z + 1 - s.field_1350 : s.field_1350 - z) * tdz;
        class_2350 side = class_2350.method_10147(-d.field_1352, -d.field_1351, -d.field_1350);
        double t = 0;
        for (int guard = 0; guard < 4096 && t <= 1; guard++) {
            class_2338 pos = new class_2338(x, y, z);
            // The hit point is where the ray enters the cell, not the shape surface Minecraft
            // reports.
            if (hostRayHits(method_8320(pos), ctx)) return new class_3965(s.method_1019(d.method_1021(t)), side, pos, guard == 0);
            if (tx <= ty && tx <= tz) { t = tx; tx += tdx; x += sx; side = sx > 0 ? class_2350.field_11039 : class_2350.field_11034; }
            else if (ty <= tz) { t = ty; ty += tdy; y += sy; side = sy > 0 ? class_2350.field_11033 : class_2350.field_11036; }
            else { t = tz; tz += tdz; z += sz; side = sz > 0 ? class_2350.field_11043 : class_2350.field_11035; }
        }
        return class_3965.method_17778(e, class_2350.method_10147(d.field_1352, d.field_1351, d.field_1350), class_2338.method_49638(e));
    }

    private static boolean hostRayHits(class_2680 state, class_3959 ctx) {
        if (state.method_26215()) return false;
        // Every handling but field_1348 hits any fluid, source or flowing, and the block's own
        // shape is never tested.
        if (!state.method_26227().method_15769()) return ctx.hostFluid() != class_3959.class_242.field_1348;
        return ctx.hostShape() == class_3959.class_3960.field_17558 ? state.hostSolid() : true; // COLLIDER: solid blocks only
    }

    // --- entities -------------------------------------------------------------

    /** spawnEntity: adds the entity to this world's list. */
    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481() || entities.contains(entity)) return false;
        entity.hostSetWorld(this);
        entities.add(entity);
        return true;
    }

    /** Host: drops an entity from the list (discard, world change). */
    public void hostRemoveEntity(class_1297 entity) { entities.remove(entity); }

    /** Host: the live entities, in spawn order (a copy). */
    public List<class_1297> hostEntities() {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 e : entities) if (!e.method_31481()) out.add(e);
        return out;
    }

    public class_1297 method_8469(int id) { // getEntityById
        for (class_1297 e : entities) if (e.method_5628() == id && !e.method_31481()) return e;
        return null;
    }

    public class_1657 method_18470(UUID uuid) { // getPlayerByUuid
        for (class_1297 e : entities) if (e instanceof class_1657 p && p.method_5667().equals(uuid) && !e.method_31481()) return p;
        return null;
    }

    /** getPlayers. */
    public List<? extends class_1657> method_18456() { return hostCollect(class_1657.class, null, p -> true); }

    /** getOtherEntities(except, box, predicate). */
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> out = method_8390(class_1297.class, box, predicate);
        out.remove(except);
        return out;
    }

    /** getEntitiesByClass(class, box, predicate): a mutable list. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return hostCollect(type, box, predicate);
    }

    /** Host: live entities of a type inside box (null box: anywhere) passing the predicate. */
    public <T extends class_1297> List<T> hostCollect(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : new ArrayList<>(entities)) {
            if (e.method_31481() || !type.isInstance(e)) continue;
            T t = type.cast(e);
            if ((box == null || box.method_994(e.method_5829())) && predicate.test(t)) out.add(t);
        }
        return out;
    }

    // --- time, weather, biome ---------------------------------------------------

    public long method_8510() { return hostTime; }      // getTime
    public long method_8532() { return hostTimeOfDay; } // getTimeOfDay
    public void hostSetTime(long time, long timeOfDay) { hostTime = time; hostTimeOfDay = timeOfDay; }

    public int method_30273() { return (int) Math.floorMod(hostTimeOfDay / 24000L, 8L); } // getMoonPhase

    /** isDay: a sky world between dawn (23000) and dusk (13000). */
    public boolean method_8530() {
        long t = Math.floorMod(hostTimeOfDay, 24000L);
        return hostHasSky() && (t < 13000L || t >= 23000L);
    }

    public boolean method_8419() { return hostRaining; }   // isRaining
    public boolean method_8546() { return hostThundering; } // isThundering
    public void hostSetWeather(boolean raining, boolean thundering) { hostRaining = raining || thundering; hostThundering = thundering; }

    /** hasRain(pos): raining and open to the sky. */
    public boolean method_8520(class_2338 pos) { return hostRaining && method_8311(pos); }

    /** getBiome: the host's worlds are plains throughout. */
    public class_6880<class_1959> method_23753(class_2338 pos) { return class_1972.hostEntry(class_1972.field_9451); }

    // --- sounds, particles, game events ------------------------------------------------

    /** playSound(except, x, y, z, sound, category, volume, pitch): recorded for the host (clients mirror it). */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        hostSoundSeq++;
        add(hostSounds, new HostSound(except, x, y, z, sound, category, volume, pitch));
    }

    /** addParticle: recorded. */
    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        // Minecraft's base world ignores this call; here each call is recorded, with count 0 and
        // speed 1.
        hostRecordParticle(new HostParticle(effect, x, y, z, 0, vx, vy, vz, 1, null));
    }

    protected void hostRecordParticle(HostParticle p) {
        hostParticleSeq++;
        add(hostParticles, p);
    }

    /** emitGameEvent(entity, event, pos): recorded. */
    public void method_43275(class_1297 entity, class_6880<class_5712> event, class_243 pos) {
        // Only recorded; no game event listener is told.
        hostGameEventSeq++;
        add(hostGameEvents, new HostGameEvent(entity, event, pos));
    }

    private static <T> void add(List<T> list, T value) {
        list.add(value);
        if (list.size() > RECORD_CAP) list.remove(0);
    }

    /** Host: one tick of time and entities (server worlds add more). */
    protected void hostTickEntities() {
        hostTime++;
        hostTimeOfDay++;
        for (class_1297 e : new ArrayList<>(entities)) if (!e.method_31481() && e.method_37908() == this) e.method_5773();
        entities.removeIf(e -> e.method_31481() || e.method_37908() != this);
    }
}
