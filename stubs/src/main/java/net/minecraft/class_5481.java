// Stand-in for Minecraft 1.21.1 OrderedText (class_5481): a line of text ready to draw (host: its plain string).
package net.minecraft;

@FunctionalInterface
public interface class_5481 {
    String hostString();
}
