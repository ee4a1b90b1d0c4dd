// Stand-in helper for Minecraft 1.21.1's resource loading: lists data/assets files found on the classpath.
package net.minecraft;

import java.io.File;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class HostResources {
    /** A classpath file: its path (e.g. "data/vein/recipe/x.json") and where to read it. */
    public record Entry(String path, URL url) {
        public String read() {
            try (InputStream in = url.openStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read " + url, e);
            }
        }
    }

    private static ClassLoader loader() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl != null ? cl : HostResources.class.getClassLoader();
    }

    /** Every classpath file whose path starts with prefix (e.g. "data/") and ends with suffix, sorted by path. */
    public static List<Entry> find(String prefix, String suffix) {
        Map<String, Entry> found = new TreeMap<>(); // first copy of a path wins
        try {
            List<String> roots = new ArrayList<>(); // classpath dirs and jars: from the loader and java.class.path
            for (URL u : Collections.list(loader().getResources(prefix.substring(0, prefix.indexOf('/'))))) {
                if (u.getProtocol().equals("file")) roots.add(Paths.get(u.toURI()).getParent().toString());
                if (u.getProtocol().equals("jar")) roots.add(Paths.get(((JarURLConnection) u.openConnection()).getJarFileURL().toURI()).toString());
            }
            Collections.addAll(roots, System.getProperty("java.class.path", "").split(File.pathSeparator));
            for (String root : roots) {
                File f = new File(root);
                if (f.isDirectory()) {
                    try (Stream<Path> files = Files.walk(f.toPath())) {
                        for (Path p : (Iterable<Path>) files::iterator) {
                            String rel = f.toPath().relativize(p).toString().replace(File.separatorChar, '/');
                            // The first root that holds a path wins, in loader order and then
                            // class path order; vanilla lets a later, higher-priority pack
                            // override an earlier one.
                            if (rel.startsWith(prefix) && rel.endsWith(suffix)) found.putIfAbsent(rel, new Entry(rel, p.toUri().toURL()));
                        }
                    }
                } else if (f.isFile() && root.endsWith(".jar")) {
                    try (JarFile jar = new JarFile(f)) {
                        for (JarEntry e : Collections.list(jar.entries())) {
                            String n = e.getName();
                            if (!e.isDirectory() && n.startsWith(prefix) && n.endsWith(suffix))
                                found.putIfAbsent(n, new Entry(n, URI.create("jar:" + f.toURI() + "!/" + n).toURL()));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot list classpath resources under " + prefix, e);
        }
        return new ArrayList<>(found.values());
    }

    /** Every copy of one exact classpath file (several jars may ship the same path). */
    public static List<Entry> all(String path) {
        List<Entry> out = new ArrayList<>();
        try {
            for (URL u : Collections.list(loader().getResources(path))) out.add(new Entry(path, u));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot look up " + path, e);
        }
        return out;
    }
}
