// Stand-in for Minecraft's StateDefinition: the properties of a block and its first state.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class StateDefinition<O, S> {
    private final S any;

    private StateDefinition(S any) {
        this.any = any;
    }

    /** The state with every property at its minimum. */
    public S any() {
        return any;
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<IntegerProperty> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> add(IntegerProperty... props) {
            properties.addAll(List.of(props));
            return this;
        }

        public StateDefinition<O, S> create(BiFunction<O, Map<IntegerProperty, Integer>, S> factory) {
            Map<IntegerProperty, Integer> values = new LinkedHashMap<>();
            for (IntegerProperty p : properties) values.put(p, p.min());
            // Builds only the all-minimum state, unlike Minecraft, which builds every combination
            // of property values.
            return new StateDefinition<>(factory.apply(owner, Map.copyOf(values)));
        }
    }
}
