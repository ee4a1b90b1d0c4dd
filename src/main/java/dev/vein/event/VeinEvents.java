/*
 * Registers the server's event listeners and forwards each event to VeinTicker, VeinCombat,
 * VeinLife, VeinNetworking, VeinFx or WorldEvents. Callbacks that can fire on either side first
 * check world.field_9236 and match a class_3222 player, returning class_1269.field_5811 when they
 * don't act. A loot-table hook also adds an ECHO_AMPOULE pool to built-in ancient city chests.
 */
package dev.vein.event;

import dev.vein.item.VeinItems;
import dev.vein.logic.VeinCombat;
import dev.vein.logic.VeinFx;
import dev.vein.logic.VeinLife;
import dev.vein.logic.VeinTicker;
import dev.vein.network.VeinNetworking;

import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1646;
import net.minecraft.class_219;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_55;
import net.minecraft.class_77;

/** Wires every Fabric server event into the Vein systems. */
public final class VeinEvents {
	private VeinEvents() {
	}

	/**
	 * Each call adds every listener again, so this must run once during initialization.
	 */
	public static void register() {
		ServerTickEvents.END_WORLD_TICK.register(world -> {
			// Every player in a world is ticked at the end of that world's tick.
			for (class_3222 player : world.method_18456()) {
				VeinTicker.tick(player);
			}
		});
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			// On join, calls VeinFx.recipe for echo_ampoule and sends the player's current state.
			VeinFx.recipe(handler.field_14140, "echo_ampoule");
			VeinNetworking.sync(handler.field_14140);
		});
		AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
			if (world.field_9236 || !(player instanceof class_3222 serverPlayer)) {
				return class_1269.field_5811;
			}
			// A miss returns field_5814 before pre and dealt run, so a missed attack records
			// nothing.
			if (VeinCombat.shouldMiss(serverPlayer)) {
				return class_1269.field_5814;
			}
			VeinCombat.pre(serverPlayer, entity);
			WorldEvents.dealt(serverPlayer);
			return class_1269.field_5811;
		});
		PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
			if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
				VeinLife.beforeBreak(serverPlayer);
			}
			// Returning true on every path means this hook never cancels a break; it only lets
			// VeinLife observe it.
			return true;
		});
		PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
			if (!world.field_9236 && player instanceof class_3222 serverPlayer) {
				VeinLife.afterBreak(serverPlayer, pos, state);
			}
		});
		UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
			if (world.field_9236 || !(player instanceof class_3222 serverPlayer)) {
				return class_1269.field_5811;
			}
			// VeinLife.useBlock's result decides the interaction's outcome, unlike the break
			// hooks.
			return VeinLife.useBlock(serverPlayer, hitResult.method_17777());
		});
		UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
			if (world.field_9236 || !(player instanceof class_3222 serverPlayer)) {
				return class_1269.field_5811;
			}
			// Only villagers are handled; every other entity passes through unchanged.
			if (entity instanceof class_1646 villager) {
				return VeinLife.useVillager(serverPlayer, villager);
			}
			return class_1269.field_5811;
		});
		ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, baseDamage, damageTaken, blocked) -> {
			// Fully blocked damage never reaches VeinCombat or WorldEvents.
			if (blocked) {
				return;
			}
			if (entity instanceof class_3222 player) {
				VeinCombat.onHurt(player, damageTaken);
				WorldEvents.hurt(player);
			}
		});
		ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
			if (entity instanceof class_3222 player) {
				VeinLife.onDeath(player);
			}
			// The player credited with a kill comes from the damage source, and a player killing
			// themselves is excluded.
			if (source.method_5529() instanceof class_3222 killer && entity != killer && entity instanceof class_1309) {
				VeinCombat.onKill(killer, entity);
			}
		});
		// State is synced to newPlayer, the object that exists after the respawn.
		ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> VeinNetworking.sync(newPlayer));
		EntitySleepEvents.START_SLEEPING.register((entity, pos) -> {
			if (entity instanceof class_3222 player) {
				VeinLife.onSleepStart(player);
			}
		});
		EntitySleepEvents.STOP_SLEEPING.register((entity, pos) -> {
			if (entity instanceof class_3222 player) {
				VeinLife.onSleepStop(player);
			}
		});
		ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, destination) -> VeinLife.onDimension(player));
		LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
			// Only built-in tables are changed, so tables replaced by data packs are left alone.
			if (!source.isBuiltin()) {
				return;
			}
			class_2960 id = key.method_29177();
			// Adds a separate pool with one ECHO_AMPOULE entry guarded by
			// class_219.method_932(0.05F), leaving the table's existing pools as they are.
			if (id.equals(class_2960.method_60655("minecraft", "chests/ancient_city"))) {
				tableBuilder.method_336(class_55.method_347()
						.method_351(class_77.method_411(VeinItems.ECHO_AMPOULE)
								.method_421(class_219.method_932(0.05F))));
			}
		});
	}
}
