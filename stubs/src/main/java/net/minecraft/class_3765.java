// Stand-in for Minecraft 1.21.1 Raid (class_3765): the type the world's raid lookup answers with.
package net.minecraft;

public class class_3765 {
}
