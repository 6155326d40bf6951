// Stand-in for Minecraft's Mob: goals, target, navigation, look control, melee and interaction.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    protected final PathNavigation navigation;
    private final LookControl lookControl;
    private final Sensing sensing = new Sensing();
    private LivingEntity target;
    protected int xpReward;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.navigation = new PathNavigation(this);
        this.lookControl = new LookControl(this);
        if (!level.isClientSide()) registerGoals();
    }

    protected void registerGoals() {
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public LookControl getLookControl() {
        return lookControl;
    }

    public Sensing getSensing() {
        return sensing;
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    /** Target selector, goal selector, navigation and look control, then the mob's own step. */
    @Override
    protected void serverAiStep() {
        ServerLevel level = (ServerLevel) level();
        targetSelector.tick();
        goalSelector.tick();
        // Unlike Minecraft's Mob, sensing, move control and jump control are not ticked here.
        navigation.tick();
        lookControl.tick();
        customServerAiStep(level);
    }

    protected void customServerAiStep(ServerLevel level) {
    }

    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // Only deals the attack damage attribute; Minecraft's Mob also applies knockback and
        // enchantment effects.
        return target instanceof LivingEntity living
                && living.hurtServer(level, new DamageSource("mob_attack", this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    /** The box a melee attack reaches: the mob's box widened by the given reach plus arm's length. */
    protected AABB getAttackBoundingBox(double reach) {
        double r = Math.sqrt(2.04) - 0.6 + reach;
        return getBoundingBox().inflate(r, 0.0, r);
    }

    public boolean isWithinMeleeAttackRange(LivingEntity target) {
        return getAttackBoundingBox(0.0).intersects(target.getBoundingBox());
    }

    /** The host's entry for a player using a hand on the mob. */
    public InteractionResult interact(Player player, InteractionHand hand) {
        // Goes straight to mobInteract; Minecraft's Mob first handles name tags and spawn eggs.
        return mobInteract(player, hand);
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean canBeLeashed() {
        return true;
    }

    protected SoundEvent getAmbientSound() {
        return null;
    }

    public int getAmbientSoundInterval() {
        return 80;
    }

    public int getMaxHeadYRot() {
        return 40;
    }

    public int getHeadRotSpeed() {
        return 10;
    }
}
