// Stand-in for Forge's IEventBus: calls the @SubscribeEvent methods of registered classes and objects.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class IEventBus {
	private final List<Consumer<Event>> listeners = new ArrayList<>();

	public void register(Object target) {
		boolean isClass = target instanceof Class<?>;
		for(Method method : (isClass ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
			if(method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
				method.setAccessible(true);
				Class<?> eventType = method.getParameterTypes()[0];
				listeners.add(event -> {
					if(eventType.isInstance(event)) {
						invoke(method, isClass ? null : target, event);
					}
				});
			}
		}
	}

	/**
	 * Always returns false, while Forge's bus returns true when a cancelable event was canceled.
	 */
	public boolean post(Event event) {
		new ArrayList<>(listeners).forEach(listener -> listener.accept(event));
		return false;
	}

	private static void invoke(Method method, Object target, Event event) {
		try {
			method.invoke(target, event);
		} catch(InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch(IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
