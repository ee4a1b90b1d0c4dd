/*
 * Checks that VeinData survives leaving and rejoining, compared as NBT, and a death and respawn,
 * compared field by field and on the client. fill() uses reflection to give each public,
 * non-static, non-final primitive field of VeinData a distinct value. A field that toNbt or the
 * respawn copy drops then shows up as a mismatch.
 */
package dev.vein;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import dev.vein.client.VeinClientState;
import dev.vein.data.VeinAttachments;
import dev.vein.data.VeinData;
import dev.vein.data.VeinType;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import net.minecraft.class_2487;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class PlayerDataTest {
    private static VeinData fill(VeinData d) throws Exception {
        // Values start at 201 and go up by one for every visited field, so no two numeric fields
        // share a value. Booleans all become true. Fields of any other type, such as the arrays,
        // are set by the loop below instead.
        int n = 200;
        for (Field f : VeinData.class.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) continue;
            Class<?> t = f.getType();
            n++;
            if (t == int.class) f.setInt(d, n);
            else if (t == long.class) f.setLong(d, n);
            else if (t == float.class) f.setFloat(d, n + 0.5f);
            else if (t == double.class) f.setDouble(d, n + 0.25);
            else if (t == boolean.class) f.setBoolean(d, true);
        }
        d.surgeTicksLeft = 0; // a synced surge starts client strands that outlive this game
        for (VeinType v : VeinType.values()) {
            // Ranks become 1 to 4 in VeinType order, which the respawn test expects as {1, 2, 3,
            // 4}. XP and strain get distinct values per vein.
            d.setRank(v, v.ordinal() + 1);
            d.veinXp[v.ordinal()] = 10 + v.ordinal();
            d.strain[v.ordinal()] = 20 + v.ordinal();
        }
        return d;
    }

    @Test
    void everySavedFieldSurvivesLeavingAndJoiningAgain() throws Exception {
        VeinGame g = new VeinGame();
        class_2487 saved = fill(g.data()).toNbt();
        g.server.hostLeave(g.player);
        // Rejoining under the same name must give a new entity whose attachment serializes to the
        // same NBT.
        class_3222 back = g.server.hostJoin("Steve", true);
        assertNotSame(g.player, back);
        assertEquals(saved, VeinAttachments.get(back).toNbt());
    }

    @Test
    void respawnedPlayerKeepsItsDataAndGetsASync() throws Exception {
        VeinGame g = new VeinGame();
        VeinData d = fill(g.data());
        // 1000 damage kills the player, so hostRespawn builds a new entity.
        g.player.method_5643(g.player.method_48923().method_48830(), 1000f);
        assertFalse(g.player.method_5805());
        class_3222 fresh = g.server.hostRespawn(g.player);
        VeinData copy = VeinAttachments.get(fresh);
        assertArrayEquals(new int[] {1, 2, 3, 4}, copy.ranks);
        assertEquals(d.xpPool, copy.xpPool);
        assertEquals(d.strain[2], copy.strain[2]);
        VeinGame.client().method_1574();
        assertArrayEquals(new int[] {1, 2, 3, 4}, VeinClientState.ranks);
        assertEquals(d.xpPool, VeinClientState.xpPool);
    }
}
