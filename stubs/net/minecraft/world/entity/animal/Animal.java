// Stand-in for Minecraft's Animal: food, the animal spawn rule and base attributes; no breeding loop.
package net.minecraft.world.entity.animal;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public abstract class Animal extends AgeableMob {

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAnimalAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.FOLLOW_RANGE, 16.0).add(Attributes.ATTACK_DAMAGE);
    }

    /** Animals spawn on grass. */
    public static boolean checkAnimalSpawnRules(EntityType<? extends Animal> type, ServerLevel level,
                                                EntitySpawnReason reason, BlockPos pos, RandomSource random) {
        // Only grass below is checked here; Minecraft also checks the light level and uses a block
        // tag.
        return level.getBlockState(pos.below()).is(Blocks.GRASS_BLOCK);
    }

    public abstract boolean isFood(ItemStack stack);

    public boolean canMate(Animal other) {
        // Love mode is not checked here, unlike Minecraft.
        return other != this && other.getClass() == getClass();
    }

    protected void usePlayerItem(Player player, InteractionHand hand, ItemStack stack) {
        stack.consume(1, player);
    }
}
