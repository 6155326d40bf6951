// Stand-in for Minecraft's Player: hands, sneaking, steering input and the action-bar message.
package net.minecraft.world.entity.player;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private boolean shiftKeyDown;
    /** The last action-bar message, kept so a run can read it. */
    public Component overlayMessage;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        // An empty hand gives a fresh air stack here, not Minecraft's shared ItemStack.EMPTY.
        return hands.getOrDefault(hand, new ItemStack(Items.AIR));
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public boolean isSecondaryUseActive() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean down) {
        this.shiftKeyDown = down;
    }

    public void sendOverlayMessage(Component message) {
        this.overlayMessage = message;
    }
}
