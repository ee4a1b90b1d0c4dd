// Stand-in for Fabric API Event: a listener list whose invoker is rebuilt from an array on each register.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Objects;
import java.util.function.Function;

public class Event<T> {
	private final Function<T[], T> invokerFactory;
	private T[] listeners;
	private volatile T invoker;

	@SuppressWarnings("unchecked")
	Event(Class<? super T> type, Function<T[], T> invokerFactory) {
		this.invokerFactory = invokerFactory;
		this.listeners = (T[]) Array.newInstance(type, 0);
		this.invoker = invokerFactory.apply(listeners);
	}

	public T invoker() {
		return invoker;
	}

	public synchronized void register(T listener) {
		Objects.requireNonNull(listener, "listener");
		T[] next = Arrays.copyOf(listeners, listeners.length + 1);
		next[listeners.length] = listener;
		listeners = next;
		invoker = invokerFactory.apply(next);
	}
}
