// Stand-in for Minecraft 1.21.1 Identifier (class_2960): a namespaced id "ns:path".
package net.minecraft;

public final class class_2960 {
    private final String namespace, path;

    private class_2960(String namespace, String path) { this.namespace = namespace; this.path = path; }

    public static class_2960 method_60655(String namespace, String path) {
        // Throws IllegalArgumentException here, whereas Minecraft throws its own
        // InvalidIdentifierException, a RuntimeException that is not an IllegalArgumentException.
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_.\\-/]+")) throw new IllegalArgumentException("Bad id: " + namespace + ":" + path);
        return new class_2960(namespace, path);
    }

    /** of("ns:path" or "path" in the minecraft namespace); throws on bad ids. */
    public static class_2960 method_60654(String id) {
        class_2960 parsed = method_12829(id);
        if (parsed == null) throw new IllegalArgumentException("Bad id: " + id);
        return parsed;
    }

    public static class_2960 method_60656(String path) { return method_60655("minecraft", path); } // ofVanilla

    /** tryParse: null when the string is not a valid id. */
    public static class_2960 method_12829(String id) {
        if (id == null) return null;
        int colon = id.indexOf(':');
        String ns = colon > 0 ? id.substring(0, colon) : "minecraft";
        String path = id.substring(colon + 1);
        return ns.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_.\\-/]+") ? new class_2960(ns, path) : null;
    }

    public String method_12832() { return path; }      // getPath
    public String method_12836() { return namespace; } // getNamespace

    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) { return o instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
}
