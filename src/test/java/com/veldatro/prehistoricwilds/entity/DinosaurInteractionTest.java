/*
 * Drives dinosaurs in a test level, with one player standing three blocks along -z from the
 * origin, checking what right-clicks with held items do: feeding, taming, owner commands,
 * saddling, mounting, riding and saving. The use helper puts a fresh stack in the main hand before
 * each interaction, so the held count read afterwards shows how many items that one click took.
 * The ride helper sets the rider's inputs, runs one level tick and measures the mount's horizontal
 * step from its previous position. Under JUnit's default lifecycle the field initializers run
 * again for each test, so every test gets its own level and player.
 */
package com.veldatro.prehistoricwilds.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.veldatro.prehistoricwilds.TestGame;
import com.veldatro.prehistoricwilds.registry.ModContent;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** Feeding, taming, owner commands, riding, saving and the saddle on death. */
class DinosaurInteractionTest {
    /**
     * Every helper and test fills and reads this same hand, so held counts always refer to the
     * slot that use just filled.
     */
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    private final ServerLevel level = TestGame.level(1);
    private final Player player = TestGame.player(level, 0, 0, -3);

    /**
     * Items.AIR with count 0 gives an empty hand, which is how the tests issue the bare-hand stay
     * and follow toggle and the mount click.
     */
    private InteractionResult use(Dinosaur dino, Item item, int count) {
        player.setItemInHand(HAND, new ItemStack(item, count));
        return dino.interact(player, HAND);
    }

    /**
     * The rex is saddled and not ordered to sit, and the player is not sneaking, so the empty-hand
     * click mounts it instead of toggling stay. The asserts make any test built on this helper
     * fail early if mounting or waking breaks.
     */
    private Tyrannosaurus mountedRex() {
        Tyrannosaurus rex = TestGame.spawn(level, ModContent.TYRANNOSAURUS, 0, 0, 0);
        rex.tame(player);
        rex.setSaddled(true);
        rex.setSleeping(true);
        use(rex, Items.AIR, 0);
        assertSame(rex, player.getVehicle());
        assertFalse(rex.isSleeping()); // riding wakes it
        return rex;
    }

    /**
     * Counts saddle item entities in a box reaching 9 blocks each way from the origin, not the
     * items in their stacks, so one dropped saddle counts as 1.
     */
    private long saddlesDropped() {
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(-9, -9, -9, 9, 9, 9)).stream()
                .filter(e -> e.getItem().is(Items.SADDLE)).count();
    }

    @Test
    void foodHealsWakesGrowsAndTamesOnItsRoll() {
        Tyrannosaurus rex = TestGame.spawn(level, ModContent.TYRANNOSAURUS, 0, 0, 0);
        rex.setBaby(true);
        rex.setSleeping(true);
        rex.setHealth(100);
        // Wheat is not a T. rex's food: nothing is eaten.
        assertEquals(InteractionResult.PASS, use(rex, Items.WHEAT, 1));
        assertEquals(1, player.getItemInHand(HAND).getCount());
        assertEquals(100, rex.getHealth());

        rex.getRandom().setSeed(1); // nextInt(12) = 9: no taming, smoke
        // A stack of two left at one shows that a single item is eaten per click.
        assertEquals(InteractionResult.SUCCESS, use(rex, Items.BEEF, 2));
        assertEquals(1, player.getItemInHand(HAND).getCount());
        assertEquals(127, rex.getHealth(), 1e-3); // +15% of 180
        assertFalse(rex.isSleeping());
        // Feeding a baby moves its age on from the start age.
        assertTrue(rex.getAge() > AgeableMob.BABY_START_AGE);
        assertFalse(rex.isTame());
        assertTrue(level.particles.contains(ParticleTypes.SMOKE));
        assertFalse(level.particles.contains(ParticleTypes.HEART));

        // Reseeding is needed because the earlier roll moved the generator on.
        rex.getRandom().setSeed(0); // nextInt(12) = 0: tamed, hearts
        use(rex, Items.PORKCHOP, 1);
        assertTrue(rex.isOwnedBy(player));
        assertTrue(level.particles.contains(ParticleTypes.HEART));
    }

    @Test
    void eachSpeciesEatsOnlyItsOwnFood() {
        Dinosaur[] dinos = {TestGame.spawn(level, ModContent.VELOCIRAPTOR, 0, 0, 0),
                TestGame.spawn(level, ModContent.TRICERATOPS, 0, 0, 0),
                TestGame.spawn(level, ModContent.PTERANODON, 0, 0, 0)};
        Item[] food = {Items.BEEF, Items.OAK_LEAVES, Items.COD};
        // Beef is food for the raptor but not for the triceratops, so the same item passes or
        // succeeds depending on the species.
        Item[] notFood = {Items.APPLE, Items.BEEF, Items.WHEAT};
        for (int i = 0; i < dinos.length; i++) {
            assertEquals(InteractionResult.PASS, use(dinos[i], notFood[i], 1));
            assertEquals(InteractionResult.SUCCESS, use(dinos[i], food[i], 1));
        }
        // Sweet berries are a second food for the triceratops, after the oak leaves.
        assertEquals(InteractionResult.SUCCESS, use(dinos[1], Items.SWEET_BERRIES, 1));
    }

    @Test
    void speciesWithTameChanceZeroIsFedButNeverTamed() {
        // An anonymous subclass sets tameChance to 0, so the instance is built here and added with
        // addFreshEntity.
        Tyrannosaurus rex = new Tyrannosaurus(ModContent.TYRANNOSAURUS, level) {
            @Override
            protected int tameChance() {
                return 0;
            }
        };
        level.addFreshEntity(rex);
        rex.setHealth(10);
        // Thirty feeds from 10 health go far past the 180 cap, which stays the ceiling, and none
        // of the feeds tames the rex.
        for (int i = 0; i < 30; i++) use(rex, Items.BEEF, 1);
        assertEquals(180, rex.getHealth());
        assertFalse(rex.isTame());
    }

    @Test
    void ownerTogglesStaySaddlesShearsAndMounts() {
        Tyrannosaurus rex = TestGame.spawn(level, ModContent.TYRANNOSAURUS, 0, 0, 0);
        rex.tame(player);
        // With no saddle, an empty hand toggles between stay and follow, and each toggle shows its
        // own overlay message.
        use(rex, Items.AIR, 0);
        assertTrue(rex.isOrderedToSit());
        assertEquals("message.prehistoricwilds.stay", player.overlayMessage.key());
        use(rex, Items.AIR, 0);
        assertFalse(rex.isOrderedToSit());
        assertEquals("message.prehistoricwilds.follow", player.overlayMessage.key());

        // Saddling uses up the stack of one; the shears then take the saddle off and drop it as a
        // single item entity.
        use(rex, Items.SADDLE, 1);
        assertTrue(rex.isSaddled());
        assertTrue(player.getItemInHand(HAND).isEmpty());
        use(rex, Items.SHEARS, 1);
        assertFalse(rex.isSaddled());
        assertEquals(1, saddlesDropped());

        use(rex, Items.SADDLE, 1);
        player.setShiftKeyDown(true); // sneaking still toggles stay on a saddled one
        use(rex, Items.AIR, 0);
        assertTrue(rex.isOrderedToSit());
        assertNull(player.getVehicle());
        player.setShiftKeyDown(false);
        // Without sneaking, an empty hand mounts the saddled rex and clears its sit order.
        use(rex, Items.AIR, 0);
        assertSame(rex, player.getVehicle());
        assertFalse(rex.isOrderedToSit());
        // Shears cannot take the saddle from under a rider.
        use(rex, Items.SHEARS, 1);
        assertTrue(rex.isSaddled());
        assertEquals(1, saddlesDropped());
    }

    @Test
    void babyIsNotSaddled() {
        Tyrannosaurus rex = TestGame.spawn(level, ModContent.TYRANNOSAURUS, 0, 0, 0);
        rex.tame(player);
        rex.setBaby(true);
        // A baby refuses the saddle and the player keeps the whole stack.
        use(rex, Items.SADDLE, 1);
        assertFalse(rex.isSaddled());
        assertEquals(1, player.getItemInHand(HAND).getCount());
    }

    /**
     * xxa is the strafe input and zza the forward input. Zeroing the velocity keeps earlier ticks
     * from adding to this step, so the returned distance is the movement from this one tick alone.
     */
    private double ride(Dinosaur dino, float strafe, float forward, boolean sprint) {
        player.xxa = strafe;
        player.zza = forward;
        player.setSprinting(sprint);
        dino.setDeltaMovement(Vec3.ZERO);
        level.tick();
        return Math.hypot(dino.getX() - dino.xo, dino.getZ() - dino.zo);
    }

    @Test
    void riderSteersLeapsAndBites() {
        Tyrannosaurus rex = mountedRex();
        player.setYRot(90);
        double walk = 0.27 * 1.25; // speed x rideSpeed
        // 0.27 × 1.25 = 0.3375 blocks in one tick, and the mount turns to the rider's yaw.
        assertEquals(walk, ride(rex, 0, 1, false), 1e-4);
        assertEquals(90, rex.getYRot());
        assertEquals(-walk, rex.getX() - rex.xo, 1e-4); // yaw 90 faces -x
        // Sprinting gives 0.3375 × 1.45 ≈ 0.489 per tick, backing up ≈ 0.118 and strafing ≈ 0.169.
        assertEquals(walk * 1.45, ride(rex, 0, 1, true), 1e-4);
        assertEquals(walk * 0.35, ride(rex, 0, -1, false), 1e-4);
        assertEquals(walk * 0.5, ride(rex, 1, 0, false), 1e-4);

        player.setJumping(true);
        ride(rex, 0, 0, false);
        assertEquals(0.62, rex.getY() - rex.yo, 1e-6);
        level.tick(); // no second leap in the air
        assertEquals(0.529, rex.getY() - rex.yo, 1e-3);
        player.setJumping(false);
        TestGame.tick(level, 20);

        // A swing bites the player standing in front; the hit lands 8 steps later.
        Player victim = TestGame.player(level, rex.getX() - 3, rex.getY(), rex.getZ());
        // The victim stands 3 blocks toward -x, where yaw 90 faces. After 8 ticks it still has 20
        // health, the ninth tick takes it to 4, and the bite does not start a roar.
        player.swing(HAND);
        TestGame.tick(level, 8);
        assertEquals(20, victim.getHealth());
        level.tick();
        assertEquals(4, victim.getHealth());
        assertFalse(rex.isRoaring());
    }

    @Test
    void pteranodonLeapsHigherThenFliesWhereTheRiderLooks() {
        Pteranodon ptera = TestGame.spawn(level, ModContent.PTERANODON, 0, 0, 0);
        ptera.tame(player);
        ptera.setSaddled(true);
        use(ptera, Items.AIR, 0);
        player.setJumping(true);
        ride(ptera, 0, 0, false);
        // The pteranodon's leap rises 0.75 in its first tick, against the rex's 0.62.
        assertEquals(0.75, ptera.getY() - ptera.yo, 1e-6);
        player.setJumping(false);
        player.setYRot(90);
        player.setXRot(-40); // looking up towards -x
        player.zza = 1;
        // After forty ticks of forward input with the view pitched up, it must be above y 3 and
        // past x -3, and stay near z 0 because yaw 90 points straight along -x.
        TestGame.tick(level, 40);
        assertTrue(ptera.getY() > 3, "climbs: " + ptera.getY());
        assertTrue(ptera.getX() < -3, "flies ahead: " + ptera.getX());
        assertTrue(Math.abs(ptera.getZ()) < 0.01);
    }

    @Test
    void biteBeatsRoarAndRiderCannotHurtOrLeashItsMount() {
        Tyrannosaurus rex = mountedRex();
        assertFalse(rex.canBeLeashed());
        // A hit from the rider returns false and leaves its health at 180.
        assertFalse(rex.hurtServer(level, new DamageSource("player", player), 10));
        assertEquals(180, rex.getHealth());
        TestGame.tick(level, 100); // the first roar is held back for 100 steps
        // The player's yaw keeps its default here, so "front" is the critter 3 blocks along +z and
        // "behind" is the one at z -4.
        TestMobs.Critter front = TestGame.spawn(level, TestMobs.CRITTER, 0, 0, 3);
        TestMobs.Critter behind = TestGame.spawn(level, TestMobs.CRITTER, 0, 0, -4);
        player.swing(HAND);
        level.tick();
        assertFalse(rex.isRoaring());
        TestGame.tick(level, 15);
        assertTrue(front.isRemoved());
        // Nothing left in front: the next swing, after the bite's cooldown, roars.
        player.swing(HAND);
        level.tick();
        assertTrue(rex.isRoaring());
        // The critter behind keeps the full 10 health that TestMobs gives every critter.
        assertEquals(10, behind.getHealth());
    }

    @Test
    void saddleIsSavedAndDropsOnDeathAndDinosaursDoNotBreed() {
        Tyrannosaurus rex = TestGame.spawn(level, ModContent.TYRANNOSAURUS, 0, 0, 0);
        rex.setSaddled(true);
        ValueOutput out = new ValueOutput();
        // The saddle flag goes out through saveWithoutId and comes back through load into a second
        // rex.
        rex.saveWithoutId(out);
        Tyrannosaurus copy = TestGame.spawn(level, ModContent.TYRANNOSAURUS, 0, 0, 0);
        copy.load(new ValueInput(out.values));
        assertTrue(copy.isSaddled());
        assertFalse(rex.canMate(copy));
        assertNull(rex.getBreedOffspring(level, copy));

        Pteranodon ptera = TestGame.spawn(level, ModContent.PTERANODON, 0, 0, 6);
        // A hit sets the pteranodon flying; after one tick that flying state survives a save and
        // load, with gravity turned off.
        ptera.hurtServer(level, new DamageSource("player", player), 1);
        level.tick();
        out = new ValueOutput();
        ptera.saveWithoutId(out);
        Pteranodon flyer = TestGame.spawn(level, ModContent.PTERANODON, 0, 0, 6);
        flyer.load(new ValueInput(out.values));
        assertTrue(ptera.isFlying() && flyer.isFlying() && flyer.isNoGravity());

        // 500 generic damage kills the rex, and its saddle is the only saddle item that drops in
        // this test.
        rex.hurtServer(level, new DamageSource("generic", null), 500);
        assertTrue(rex.isRemoved());
        assertEquals(1, saddlesDropped());
    }
}
