// Stand-in for Minecraft 1.21.1 ParticleType (class_2396): a kind of particle.
package net.minecraft;

public abstract class class_2396<T extends class_2394> {
    @Override public String toString() { return "ParticleType[" + class_7923.field_41180.method_10221(this) + "]"; }
}
