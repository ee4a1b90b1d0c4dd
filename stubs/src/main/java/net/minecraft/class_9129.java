// Stand-in for Minecraft 1.21.1 RegistryByteBuf (class_9129): the packet buffer play payloads use.
package net.minecraft;

import io.netty.buffer.ByteBuf;

/**
 * Holds no registry manager, unlike Minecraft's, which needs one to encode registry entries.
 */
public class class_9129 extends class_2540 {
    public class_9129(ByteBuf parent) { super(parent); }
}
