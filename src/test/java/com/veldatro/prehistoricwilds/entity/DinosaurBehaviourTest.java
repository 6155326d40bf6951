/*
 * Spawns dinosaurs in a server level that is new for each test and steps it tick by tick to check
 * AI timing. This covers roar and bite windups, target choice, pack alerts, sleep and waking,
 * raptor pounces, the triceratops lunge and pteranodon flight. Many checks read state after an
 * exact tick count, so those counts encode when an effect lands relative to when its action
 * starts; changing an animation or goal length shifts them. The level records played sounds and
 * spawned particles, and those records are how events are detected.
 */
package com.veldatro.prehistoricwilds.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.veldatro.prehistoricwilds.TestGame;
import com.veldatro.prehistoricwilds.registry.ModContent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** Roar, bite, hunting and defence, sleep, pounce and pack, lunge and flight. */
class DinosaurBehaviourTest {
    private final ServerLevel level = TestGame.level(2);

    private <T extends Dinosaur> T spawn(EntityType<T> type, double x, double z) {
        return TestGame.spawn(level, type, x, 0, z);
    }

    @Test
    void idleRoarStandsStillAndWeakensMonstersAtItsSoundTick() {
        Tyrannosaurus rex = spawn(ModContent.TYRANNOSAURUS, 0, 0);
        // The idle roar starts at random, hence the large cap.
        TestGame.until(level, rex::isRoaring, 20000);
        // One monster 8 blocks away in range, one 20 blocks away out of range.
        Monster near = TestGame.spawn(level, TestMobs.MONSTER, rex.getX() + 8, 0, rex.getZ());
        Monster far = TestGame.spawn(level, TestMobs.MONSTER, rex.getX(), 0, rex.getZ() + 20);
        rex.getNavigation().moveTo(rex.getX() + 20, 0, rex.getZ(), 1.0); // a walk order is dropped
        // The roar began on the last step; its sound and onRoar come on its 17th step.
        TestGame.tick(level, 15);
        assertFalse(level.sounds.contains(SoundEvents.RAVAGER_ROAR));
        assertNull(near.getEffect(MobEffects.WEAKNESS));
        double x = rex.getX();
        level.tick();
        assertTrue(level.sounds.contains(SoundEvents.RAVAGER_ROAR));
        // Both effects last 100 ticks at amplifier 1, and only the near monster gets them.
        assertEquals(new MobEffectInstance(MobEffects.WEAKNESS, 100, 1), near.getEffect(MobEffects.WEAKNESS));
        assertEquals(new MobEffectInstance(MobEffects.SLOWNESS, 100, 1), near.getEffect(MobEffects.SLOWNESS));
        assertNull(far.getEffect(MobEffects.WEAKNESS));
        // It has not moved despite the navigation order.
        assertEquals(x, rex.getX(), 1e-3);
    }

    @Test
    void roarsOnFirstTargetThenBitesAndMissesATargetThatWalkedAway() {
        Tyrannosaurus rex = spawn(ModContent.TYRANNOSAURUS, 0, 0);
        TestGame.tick(level, 100); // no roar in the first 100 steps
        Player p = TestGame.player(level, rex.getX() + 3, 0, rex.getZ());
        // The first target is picked within 100 ticks of the player appearing.
        TestGame.until(level, () -> rex.getTarget() == p, 100);
        assertTrue(rex.isRoaring());
        // The bite starts once the roar is over; its damage lands 7 steps later.
        assertTrue(TestGame.until(level, () -> level.sounds.contains(SoundEvents.RAVAGER_ATTACK), 100) > 60);
        // Six ticks after the bite sound no damage has landed; the seventh takes health from 20 to
        // 4.
        TestGame.tick(level, 6);
        assertEquals(20, p.getHealth());
        level.tick();
        assertEquals(4, p.getHealth());
        // The next bite, 30 steps after the last, finds its target gone out of reach.
        level.sounds.clear();
        // The 30-step gap counts from the last bite's start, and 7 ticks of it have already run,
        // so at least 23 remain.
        assertTrue(TestGame.until(level, () -> level.sounds.contains(SoundEvents.RAVAGER_ATTACK), 100) >= 23);
        // The target is moved 20 blocks away before this bite's damage lands, and ten ticks cover
        // the 7-step delay.
        p.setPos(rex.getX() + 20, 0, rex.getZ());
        TestGame.tick(level, 10);
        assertEquals(4, p.getHealth());
    }

    @Test
    void riddenRoarCoolsDownInSixtySteps() {
        Velociraptor raptor = spawn(ModContent.VELOCIRAPTOR, 0, 0);
        Player p = TestGame.player(level, 0, 0, -3);
        raptor.tame(p);
        raptor.setSaddled(true);
        // Tamed and saddled, so the owner's interaction puts them on as its rider.
        raptor.interact(p, InteractionHand.MAIN_HAND);
        TestGame.tick(level, 100);
        // The rider's swing starts a ridden roar.
        p.swing(InteractionHand.MAIN_HAND);
        p.zza = 1; // the rider cannot walk it while it roars
        level.tick();
        assertTrue(raptor.isRoaring());
        // The previous-tick z equals the current one, so the forward input moved it nowhere.
        assertEquals(raptor.zo, raptor.getZ());
        TestGame.tick(level, 45); // the 36-step roar is over
        // About 46 steps after the first roar, still within the 60-step cooldown, so this swing
        // does nothing.
        p.swing(InteractionHand.MAIN_HAND);
        level.tick();
        assertFalse(raptor.isRoaring());
        TestGame.tick(level, 20);
        // Another 20 ticks puts it past 60 steps, so the swing roars again.
        p.swing(InteractionHand.MAIN_HAND);
        level.tick();
        assertTrue(raptor.isRoaring());
    }

    @Test
    void wildAdultsHuntSmallAnimalsButNotDinosaursAndBabiesAndTameOnesDoNot() {
        Tyrannosaurus rex = spawn(ModContent.TYRANNOSAURUS, 0, 0);
        Tyrannosaurus baby = spawn(ModContent.TYRANNOSAURUS, 1, 0);
        baby.setBaby(true);
        Tyrannosaurus tame = spawn(ModContent.TYRANNOSAURUS, 0, 4);
        // The owner is 40 blocks away, so the tame one is left to its own goals.
        tame.tame(TestGame.player(level, 0, 0, 40));
        // The critter is farther than the baby dinosaur.
        TestMobs.Critter critter = TestGame.spawn(level, TestMobs.CRITTER, 25, 0, 0);
        // The critter 25 blocks off is chosen over the baby rex a block away.
        TestGame.until(level, () -> rex.getTarget() != null, 2000);
        assertSame(critter, rex.getTarget());
        assertNull(baby.getTarget());
        assertNull(tame.getTarget());
    }

    @Test
    void hurtRaptorsAndTriceratopsAlertTheirOwnKind() {
        Player p = TestGame.player(level, 20, 0, 0);
        Velociraptor r1 = spawn(ModContent.VELOCIRAPTOR, 0, 0), r2 = spawn(ModContent.VELOCIRAPTOR, 3, 0);
        Velociraptor pet = spawn(ModContent.VELOCIRAPTOR, 0, -3); // tame to another owner
        pet.tame(TestGame.player(level, 0, 0, -60));
        Triceratops t1 = spawn(ModContent.TRICERATOPS, 0, 6), t2 = spawn(ModContent.TRICERATOPS, 4, 6);
        // Hurting one raptor alerts the other within a tick. The raptor tamed to a different owner
        // and the triceratops are not alerted.
        r1.hurtServer(level, new DamageSource("player", p), 1);
        level.tick();
        assertSame(p, r1.getTarget());
        assertSame(p, r2.getTarget());
        assertNull(pet.getTarget());
        assertNull(t2.getTarget());
        t1.hurtServer(level, new DamageSource("player", p), 1);
        level.tick();
        // A hurt triceratops alerts its own kind in the same way.
        assertSame(p, t2.getTarget());
    }

    @Test
    void tameOneFollowsAndDefendsItsOwner() {
        Tyrannosaurus rex = spawn(ModContent.TYRANNOSAURUS, 0, 0);
        Player owner = TestGame.player(level, 20, 0, 0);
        rex.tame(owner);
        // It follows until within 4 blocks, 16 in squared distance.
        TestGame.until(level, () -> rex.distanceToSqr(owner) < 16, 200);
        Monster zombie = TestGame.spawn(level, TestMobs.MONSTER, 26, 0, 0);
        // The owner is hurt by a monster, and on the next tick the tame one targets that attacker.
        owner.hurtServer(level, new DamageSource("mob", zombie), 1);
        level.tick();
        assertSame(zombie, rex.getTarget());
    }

    @Test
    void sleepsAtNightWithoutMovingUntilHitThenAgainOnceTheHitIsForgotten() {
        Tyrannosaurus rex = spawn(ModContent.TYRANNOSAURUS, 0, 0);
        for (int i = 0; i < 1000; i++) {
            level.tick();
            assertFalse(rex.isSleeping()); // not by day
        }
        // 14000 is night time.
        level.setDayTime(14000);
        TestGame.until(level, rex::isSleeping, 3000);
        TestGame.tick(level, 10);
        double x = rex.getX(), z = rex.getZ();
        for (int i = 0; i < 20; i++) {
            rex.getNavigation().moveTo(x + 20, 0, z, 1.0); // a walk order is dropped while asleep
            level.tick();
        }
        assertEquals(x, rex.getX(), 1e-3);
        assertEquals(z, rex.getZ(), 1e-3);
        // Hit from beyond its follow range: awake, and no sleep while the hit is remembered.
        rex.hurtServer(level, new DamageSource("player", TestGame.player(level, x + 100, 0, z)), 1);
        assertFalse(rex.isSleeping());
        // The hit keeps it awake for more than 100 ticks before it sleeps again.
        assertTrue(TestGame.until(level, rex::isSleeping, 3000) > 100);
    }

    @Test
    void sleeperWakesInWaterOnATargetAndByDayAndShowsItsParticleOnTheClient() {
        level.setDayTime(14000);
        Tyrannosaurus rex = spawn(ModContent.TYRANNOSAURUS, 0, 0);
        TestGame.until(level, rex::isSleeping, 3000);
        BlockPos feet = rex.blockPosition(); // water at its feet
        // Water at its feet wakes it on the next tick.
        level.setBlock(feet, Blocks.WATER.defaultBlockState(), 3);
        level.tick();
        assertFalse(rex.isSleeping());
        level.setBlock(feet, Blocks.AIR.defaultBlockState(), 3);
        TestGame.until(level, rex::isSleeping, 3000);
        // A target, even 30 blocks away, wakes it.
        rex.setTarget(TestGame.player(level, rex.getX() + 30, 0, rex.getZ()));
        level.tick();
        assertFalse(rex.isSleeping());
        rex.setTarget(null);
        TestGame.until(level, rex::isSleeping, 3000);
        // Day time wakes it too.
        level.setDayTime(1000);
        TestGame.until(level, () -> !rex.isSleeping(), 3000);

        Level client = new Level(true, 3);
        Tyrannosaurus seen = ModContent.TYRANNOSAURUS.create(client, EntitySpawnReason.COMMAND);
        client.addFreshEntity(seen);
        // The flag is set on the client entity alone, with no server level behind it; the client
        // still shows the sneeze particle within 200 ticks.
        seen.setSleeping(true);
        TestGame.tick(client, 200);
        assertTrue(client.particles.contains(ParticleTypes.SNEEZE));
    }

    /** Ticks with the target kept d blocks east of the raptor; returns the steps taken until it pounces. */
    private int pounceAfter(Velociraptor raptor, Player p, double d, int max) {
        int n = 0;
        for (; n < max && !raptor.isPouncing(); n++) {
            // The player is repositioned every tick, so the distance stays d while the raptor
            // moves; returns max if no pounce starts.
            p.setPos(raptor.getX() + d, raptor.getY(), raptor.getZ());
            level.tick();
        }
        return n;
    }

    @Test
    void raptorPouncesHitsOnceThenWaits() {
        Velociraptor raptor = spawn(ModContent.VELOCIRAPTOR, 0, 0);
        Player p = TestGame.player(level, 5, 0, 0);
        assertTrue(pounceAfter(raptor, p, 5, 300) < 300);
        int start = raptor.tickCount;
        TestGame.until(level, () -> !raptor.isPouncing(), 20);
        // 20 health down to 15: a single 5-damage hit during the whole pounce.
        assertEquals(15, p.getHealth()); // one hit on contact
        pounceAfter(raptor, p, 5, 300);
        int gap = raptor.tickCount - start;
        // 70 to 139 ticks pass from the first pounce's start to the next one.
        assertTrue(gap >= 70 && gap < 140, "next pounce after " + gap);
    }

    @Test
    void raptorPouncesOnlyFromThreeToSevenBlocks() {
        Velociraptor raptor = spawn(ModContent.VELOCIRAPTOR, 0, 0);
        Player p = TestGame.player(level, 5, 0, 0);
        // 2.8 blocks is below the 3-block minimum and 7.5 above the 7-block maximum, so neither
        // pounces in 300 ticks, while 6.5 does.
        assertEquals(300, pounceAfter(raptor, p, 2.8, 300)); // too close, then too far
        assertEquals(300, pounceAfter(raptor, p, 7.5, 300));
        assertTrue(pounceAfter(raptor, p, 6.5, 300) < 300);
    }

    @Test
    void raptorsRegroupAndFlyersAndRaptorsTakeNoFallDamage() {
        Velociraptor a = spawn(ModContent.VELOCIRAPTOR, 0, 0), b = spawn(ModContent.VELOCIRAPTOR, 19, 0);
        // Both droppers fall 12 blocks, placed 60 blocks off on either side so they do not
        // interfere.
        Velociraptor faller = TestGame.spawn(level, ModContent.VELOCIRAPTOR, 0, 12, -60);
        Pteranodon ptera = TestGame.spawn(level, ModContent.PTERANODON, 0, 12, 60);
        TestGame.tick(level, 40);
        assertTrue(faller.onGround() && ptera.onGround());
        // No fall damage: health still reads 28 and 30 after landing.
        assertEquals(28, faller.getHealth());
        assertEquals(30, ptera.getHealth());
        // The two raptors, 19 blocks apart, close to within 6 blocks (36 squared) inside 60 ticks.
        TestGame.until(level, () -> a.distanceToSqr(b) < 36, 60);
    }

    @Test
    void triceratopsLungesAtItsAttacker() {
        Triceratops tri = spawn(ModContent.TRICERATOPS, 0, 0);
        TestMobs.Critter critter = TestGame.spawn(level, TestMobs.CRITTER, 0.9, 0, 0);
        tri.hurtServer(level, new DamageSource("mob", critter), 1);
        level.tick();
        assertSame(critter, tri.getTarget());
        // Close enough not to walk: the attack's own push moves it.
        assertEquals(0.35, tri.getX(), 1e-6);
        TestGame.tick(level, 8);
        // The critter is gone within 8 more ticks.
        assertTrue(critter.isRemoved());
    }

    @Test
    void pteranodonTakesOffWithATargetOrWhenHurtAndBitesInFlight() {
        Pteranodon ptera = spawn(ModContent.PTERANODON, 0, 0), hurt = spawn(ModContent.PTERANODON, 0, 30);
        Player owner = TestGame.player(level, 3, 0, 0);
        ptera.tame(owner);
        Monster zombie = TestGame.spawn(level, TestMobs.MONSTER, 0, 0, 4);
        owner.hurtServer(level, new DamageSource("mob", zombie), 1);
        // One pteranodon gets a target through its owner; the other is hurt directly. Both take
        // off on the next tick.
        hurt.hurtServer(level, new DamageSource("player", owner), 1);
        level.tick();
        assertSame(zombie, ptera.getTarget());
        assertTrue(ptera.isFlying() && hurt.isFlying());
        assertTrue(ptera.getY() > 0.4);
        // Bites land in flight until the monster is below 10 health, and it is still flying
        // afterwards.
        TestGame.until(level, () -> zombie.getHealth() < 10, 600);
        assertTrue(ptera.isFlying());
    }

    @Test
    void pteranodonTakesOffNowAndThenFliesHighAndLandsAfterItsFlight() {
        Pteranodon[] flock = new Pteranodon[8];
        // Eight birds 50 blocks apart take off at random, each on its own.
        for (int i = 0; i < flock.length; i++) flock[i] = spawn(ModContent.PTERANODON, 50 * i, 0);
        TestGame.tick(level, 200); // none leaves before 200 steps on the ground
        for (Pteranodon p : flock) assertFalse(p.isFlying());
        Pteranodon ptera = flock[0];
        // Only the first one is followed, with a cap of 5000 ticks.
        TestGame.until(level, ptera::isFlying, 5000);
        TestGame.tick(level, 150);
        // 150 ticks into the flight it is more than 6 blocks up.
        assertTrue(ptera.getY() > 6, "flies above the ground: " + ptera.getY());
        // 150 of the 400-plus steps have already passed, so more than 250 remain.
        assertTrue(TestGame.until(level, () -> !ptera.isFlying(), 2000) > 250); // flights last 400+ steps
        // Back on the ground after landing.
        assertTrue(ptera.getY() < 0.4);
    }

    @Test
    void pteranodonTakesOffFromWaterAndLandsSoonAtNight() {
        // Water fills the block the pteranodon spawns in, at its centre.
        level.setBlock(new BlockPos(0, 0, 0), Blocks.WATER.defaultBlockState(), 3);
        Pteranodon ptera = spawn(ModContent.PTERANODON, 0.5, 0.5);
        level.tick();
        // Standing in water makes it take off on the next tick.
        assertTrue(ptera.isFlying());
        level.setDayTime(14000);
        // At night it lands within 400 ticks but after more than 100.
        int flight = TestGame.until(level, () -> !ptera.isFlying(), 400);
        assertTrue(flight > 100, "landed after " + flight);
    }
}
