// Stand-in for Minecraft 1.21.1 Registries (class_7923): the static registries, bootstrapped with the vanilla content classes.
package net.minecraft;

public final class class_7923 {
    private class_7923() {}

    /**
     * This stub defines only these twelve registries, and loading it also loads the content
     * classes listed below; Minecraft's Registries holds many more registries and is filled by the
     * game's bootstrap.
     */
    public static final class_7922<class_1792> field_41178 = new class_2348<>("minecraft:air", class_7924.field_41197);
    public static final class_7922<class_2248> field_41175 = new class_2348<>("minecraft:air", class_7924.field_41254);
    public static final class_7922<class_3611> field_41173 = new class_2348<>("minecraft:empty", class_7924.field_41270);
    public static final class_2378<class_3414> field_41172 = new class_2370<>(class_7924.field_41225);
    public static final class_2378<class_1761> field_44687 = new class_2370<>(class_7924.field_44688);
    public static final class_2378<class_1291> field_41174 = new class_2370<>(class_7924.field_41208);
    public static final class_7922<class_1299<?>> field_41177 = new class_2348<>("minecraft:pig", class_7924.field_41266);
    public static final class_2378<class_3917<?>> field_41187 = new class_2370<>(class_7924.field_41207);
    public static final class_2378<class_2396<?>> field_41180 = new class_2370<>(class_7924.field_41210);
    public static final class_2378<class_2591<?>> field_41181 = new class_2370<>(class_7924.field_41255);
    public static final class_2378<class_1320> field_41190 = new class_2370<>(class_7924.field_41251);
    public static final class_2378<class_5712> field_41171 = new class_2370<>(class_7924.field_41273);

    private static final String[] CONTENT = {"class_3417", "class_5712", "class_3612", "class_2246", "class_1802", "class_1294",
            "class_5134", "class_1299", "class_2591", "class_2398", "class_1893"};
    private static boolean bootstrapped;

    static { hostBootstrap(); }

    /**
     * Host: loads the vanilla content classes (each registers its static fields as it initialises; blocks before
     * items). Deferred while one of them is itself mid-initialisation (it would see the others half-built); the
     * launcher calls this again at boot.
     */
    public static synchronized void hostBootstrap() {
        if (bootstrapped) return;
        java.util.Set<String> initialising = StackWalker.getInstance().walk(frames -> frames
                .filter(f -> f.getMethodName().equals("<clinit>")).map(StackWalker.StackFrame::getClassName)
                .collect(java.util.stream.Collectors.toSet()));
        for (String name : CONTENT) if (initialising.contains("net.minecraft." + name)) return;
        bootstrapped = true;
        for (String name : CONTENT) {
            try {
                Class.forName("net.minecraft." + name, true, class_7923.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Missing vanilla content class " + name, e);
            }
        }
    }
}
