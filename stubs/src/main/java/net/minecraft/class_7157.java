// Stand-in for Minecraft 1.21.1 CommandRegistryAccess (class_7157): handed to command registration (no lookups needed here).
package net.minecraft;

public interface class_7157 { }
