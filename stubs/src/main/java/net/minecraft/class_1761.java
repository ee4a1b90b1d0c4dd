// Stand-in for Minecraft 1.21.1 ItemGroup (class_1761): a creative tab with its icon, name and entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final Supplier<class_1799> icon;
    private final class_2561 name;
    private final class_7914 entries;

    private class_1761(Supplier<class_1799> icon, class_2561 name, class_7914 entries) {
        this.icon = icon;
        this.name = name;
        this.entries = entries;
    }

    /** Host: the stacks the tab lists (its entry collector run now). */
    public List<class_1799> hostEntries() {
        List<class_1799> out = new ArrayList<>();
        entries.method_47330(new class_8128(true), item -> out.add(new class_1799(item)));
        return out;
    }

    /** DisplayContext: what the viewer may see. */
    public record class_8128(boolean hasPermissions) {}

    /** Entries: where a collector adds items. */
    public interface class_7704 {
        void method_45421(class_1935 item); // add
    }

    /** EntryCollector. */
    public interface class_7914 {
        void method_47330(class_8128 context, class_7704 entries);
    }

    /** Builder (made by FabricItemGroup.builder()). */
    public static class class_7913 {
        private Supplier<class_1799> icon = () -> class_1799.field_8037;
        private class_2561 name = class_2561.method_43470("");
        private class_7914 entries = (c, e) -> {};

        public class_7913 method_47320(Supplier<class_1799> icon) { this.icon = icon; return this; }  // icon
        public class_7913 method_47321(class_2561 name) { this.name = name; return this; }          // displayName
        public class_7913 method_47317(class_7914 entries) { this.entries = entries; return this; } // entries
        public class_1761 method_47324() { return new class_1761(icon, name, entries); }            // build
    }
}
