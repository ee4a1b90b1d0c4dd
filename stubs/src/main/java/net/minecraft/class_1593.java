// Stand-in for Minecraft 1.21.1 PhantomEntity (class_1593): a flying hostile that swoops at the nearest player.
package net.minecraft;

public class class_1593 extends class_1308 {
    public class_1593(class_1299<? extends class_1593> type, class_1937 world) {
        super(type, world);
        hostBase(class_5134.field_23717, 64.0);
        // Base damage is 2 here, unlike Minecraft, where a phantom's damage is 6 plus its size.
        hostBase(class_5134.field_23721, 2.0);
        method_5875(true);
        hostXp = 5;
    }

    @Override
    protected boolean hostSeeksPlayers() { return true; }

    @Override
    protected void hostChase(class_1309 t) {
        method_5951(t, 30f, 30f);
        class_243 to = t.method_19538().method_1019(new class_243(0, t.method_17682() / 2.0, 0)).method_1020(method_19538());
        double len = to.method_1033();
        if (len > 1.0) method_5784(class_1313.field_6308, to.method_1021(Math.min(0.5, len) / len));
        else if (attackCooldown == 0) { method_6121(t); attackCooldown = 20; }
    }
}
