// Stand-in for Minecraft 1.21.1 Biome (class_1959): a biome (the host only needs its identity, through its key).
package net.minecraft;

public class class_1959 {
}
