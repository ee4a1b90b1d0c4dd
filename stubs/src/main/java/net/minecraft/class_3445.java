// Stand-in for Minecraft 1.21.1 Stat (class_3445): one counted statistic (one cached instance per value).
package net.minecraft;

public class class_3445<T> {
    private final T value;

    class_3445(T value) { this.value = value; }

    @Override public String toString() { return "stat:" + value; }
}
