// Stand-in for Minecraft 1.21.1 EntityRendererFactory (class_5617): builds a renderer from a context.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    /** Context. */
    final class class_5618 {
        private final class_898 dispatcher;

        public class_5618(class_898 dispatcher) {
            this.dispatcher = dispatcher;
        }

        public class_898 hostDispatcher() { return dispatcher; }
    }
}
