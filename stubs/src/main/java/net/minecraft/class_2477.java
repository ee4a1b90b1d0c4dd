// Stand-in for Minecraft 1.21.1 Language (class_2477): en_us translations from every assets/*/lang/en_us.json on the classpath.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.HashMap;
import java.util.Map;

public class class_2477 {
    private static class_2477 instance;
    private final Map<String, String> translations = new HashMap<>();

    private class_2477() {
        // Every namespace's en_us file is merged into one fixed map here, with no language
        // switching or resource reload as in Minecraft; a key found in two files keeps the value
        // read last.
        for (HostResources.Entry e : HostResources.find("assets/", "/lang/en_us.json")) {
            if (e.path().split("/").length != 4) continue; // assets/<ns>/lang/en_us.json
            JsonObject json = JsonParser.parseString(e.read()).getAsJsonObject();
            for (Map.Entry<String, JsonElement> t : json.entrySet()) translations.put(t.getKey(), t.getValue().getAsString());
        }
    }

    public static synchronized class_2477 method_10517() {
        if (instance == null) instance = new class_2477();
        return instance;
    }

    public String method_4679(String key) { return translations.getOrDefault(key, key); } // get

    /** Host: the translation of key with %s / %d / %n$s placeholders filled from args (Text args by their string). */
    public String hostFormat(String key, Object[] args) {
        String pattern = method_4679(key);
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) { out.append(c); continue; }
            int j = i + 1;
            while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
            int index = -1;
            if (j > i + 1 && j < pattern.length() && pattern.charAt(j) == '$') { index = Integer.parseInt(pattern.substring(i + 1, j)) - 1; j++; }
            char conv = j < pattern.length() ? pattern.charAt(j) : ' ';
            if (conv == '%' && index < 0) { out.append('%'); i = j; continue; }
            if (conv != 's' && conv != 'd') { out.append(c); continue; }
            int argIndex = index >= 0 ? index : next++;
            Object arg = argIndex < args.length ? args[argIndex] : "";
            out.append(arg instanceof class_5348 t ? t.getString() : String.valueOf(arg));
            i = j;
        }
        return out.toString();
    }
}
