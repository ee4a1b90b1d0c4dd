// Stand-in for Minecraft 1.21.1 TextRenderer (class_327): fixed 6 px per character, 9 px lines.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    /** getWidth(String). */
    public int method_1727(String text) { return text.length() * 6; }

    /** getWidth(StringVisitable). */
    public int method_27525(class_5348 text) { return method_1727(text.getString()); }

    /** trimToWidth. */
    public String method_27523(String text, int maxWidth) {
        // Keeps maxWidth / 6 characters (20 for a width of 125); Minecraft measures each glyph's
        // real width.
        return text.substring(0, Math.max(0, Math.min(text.length(), maxWidth / 6)));
    }

    /** wrapLines: greedy word wrap; words longer than a line are split. */
    public List<class_5481> method_1728(class_5348 text, int maxWidth) {
        int max = Math.max(1, maxWidth / 6);
        List<class_5481> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                while (word.length() > max) {
                    if (line.length() > 0) { add(lines, line); }
                    lines.add(ordered(word.substring(0, max)));
                    word = word.substring(max);
                }
                if (line.length() > 0 && line.length() + 1 + word.length() > max) add(lines, line);
                if (line.length() > 0) line.append(' ');
                line.append(word);
            }
            add(lines, line);
        }
        return lines;
    }

    private static void add(List<class_5481> lines, StringBuilder line) {
        lines.add(ordered(line.toString()));
        line.setLength(0);
    }

    /**
     * Holds only the plain string; Minecraft's ordered text also carries each character's style.
     */
    private static class_5481 ordered(String s) { return () -> s; }
}
