// Stand-in for Fabric API LivingEntityFeatureRendererRegistrationCallback: fired when a living entity renderer is created.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_3887;
import net.minecraft.class_5617;
import net.minecraft.class_922;

@FunctionalInterface
public interface LivingEntityFeatureRendererRegistrationCallback {
	Event<LivingEntityFeatureRendererRegistrationCallback> EVENT = EventFactory.createArrayBacked(LivingEntityFeatureRendererRegistrationCallback.class,
			listeners -> (type, renderer, helper, context) -> {
				for (LivingEntityFeatureRendererRegistrationCallback listener : listeners) listener.registerRenderers(type, renderer, helper, context);
			});

	void registerRenderers(class_1299<? extends class_1309> entityType, class_922<?, ?> entityRenderer, RegistrationHelper registrationHelper, class_5617.class_5618 context);

	/** Adds a feature renderer to the renderer being created (the host passes e.g. a method reference to its feature list). */
	@FunctionalInterface
	interface RegistrationHelper {
		void register(class_3887<?, ?> featureRenderer);
	}
}
