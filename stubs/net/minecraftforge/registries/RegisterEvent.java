// Stand-in for Forge's RegisterEvent: hands one registry's helper to the mod's listeners.
package net.minecraftforge.registries;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class RegisterEvent {
    private final Registry<?> registry;

    public RegisterEvent(Registry<?> registry) {
        this.registry = registry;
    }

    public static EventBus<RegisterEvent> getBus(BusGroup group) {
        return group.bus(RegisterEvent.class);
    }

    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> key, Consumer<RegisterHelper<T>> consumer) {
        if (key.equals(registry.key())) {
            Registry<T> target = (Registry<T>) registry;
            consumer.accept((id, value) -> Registry.register(target, id, value));
        }
    }

    public interface RegisterHelper<T> {
        void register(Identifier id, T value);
    }
}
