// Stand-in for Minecraft 1.21.1 DamageSources (class_8109): makes the damage sources the game uses.
package net.minecraft;

/**
 * Unlike Minecraft, which reuses one fall, generic and starve source each, every call here makes a
 * new source.
 */
public class class_8109 {
    /** playerAttack. */
    public class_1282 method_48802(class_1657 player) { return new class_1282("player", player, player); }
    /** mobAttack. */
    public class_1282 method_48812(class_1309 mob) { return new class_1282("mob", mob, mob); }
    /** indirectMagic(source, attacker). */
    public class_1282 method_48815(class_1297 source, class_1297 attacker) { return new class_1282("indirectMagic", source, attacker); }
    /** arrow(projectile, shooter). */
    public class_1282 method_48811(class_1297 projectile, class_1297 shooter) { return new class_1282("arrow", projectile, shooter); }
    /** fall. */
    public class_1282 method_48827() { return new class_1282("fall", null, null); }
    /** generic. */
    public class_1282 method_48830() { return new class_1282("generic", null, null); }
    /** starve. */
    public class_1282 method_48825() { return new class_1282("starve", null, null); }
}
