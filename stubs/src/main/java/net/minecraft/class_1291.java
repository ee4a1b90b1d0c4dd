// Stand-in for Minecraft 1.21.1 StatusEffect (class_1291): an effect type (instances live in class_7923.field_41174).
package net.minecraft;

public class class_1291 { }
