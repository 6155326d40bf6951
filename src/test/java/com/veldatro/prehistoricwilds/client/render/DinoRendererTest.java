package com.veldatro.prehistoricwilds.client.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.veldatro.prehistoricwilds.PrehistoricWilds;
import com.veldatro.prehistoricwilds.TestGame;
import com.veldatro.prehistoricwilds.entity.Dinosaur;
import com.veldatro.prehistoricwilds.entity.Pteranodon;
import com.veldatro.prehistoricwilds.entity.Tyrannosaurus;
import com.veldatro.prehistoricwilds.registry.ModContent;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The registered renderers pose each dinosaur from its client-side animation state. */
class DinoRendererTest {
    /**
     * A client-side level, where the animation state is updated.
     */
    private final Level level = new Level(true, 1L);

    @BeforeAll
    static void load() {
        TestGame.load();
    }

    @Test
    void gaitBlendsIdleWalkAndRunBySpeed() {
        Tyrannosaurus rex = TestGame.spawn(level, ModContent.TYRANNOSAURUS, 0, 0, 0);
        DinoRenderer<Tyrannosaurus> r = renderer(ModContent.TYRANNOSAURUS);
        // Speeds of 0.1 and 0.4 blocks a tick along x pick the walk and run clips; 0 leaves only
        // the idle clip.
        ModelPart leg = parts(r).apply("left_leg");
        // Standing, only the idle clip plays: the body sways 1.5 degrees, the legs keep still.
        assertEquals(1.5F, maxSwing(r, rex, parts(r).apply("body"), 0.0), 0.05F);
        assertEquals(0F, maxSwing(r, rex, leg, 0.0), 1e-3F);
        // The walk clip swings a leg 25 degrees each way, the run clip 40.
        assertEquals(25F, maxSwing(r, rex, leg, 0.1), 1.5F);
        assertEquals(40F, maxSwing(r, rex, leg, 0.4), 1.5F);
    }

    @Test
    void roarSleepAndSaddleShowOnTheModel() {
        Tyrannosaurus rex = TestGame.spawn(level, ModContent.TYRANNOSAURUS, 0, 0, 0);
        DinoRenderer<Tyrannosaurus> r = renderer(ModContent.TYRANNOSAURUS);
        Function<String, ModelPart> parts = parts(r);
        ModelPart neck = parts.apply("neck"), eyelids = parts.apply("eyelids"), saddle = parts.apply("saddle");
        frame(r, rex, 1);
        // deg() subtracts the baked pose, so 0 means no animation on that part.
        assertEquals(0F, deg(neck.xRot, neck.getInitialPose().xRot()), 1e-3F);
        assertFalse(eyelids.visible);
        assertFalse(saddle.visible);

        // Half a second into the roar clip the neck is raised 20 degrees; after its 3.2 s it is back.
        rex.handleEntityEvent(Dinosaur.EV_ROAR);
        // 10 ticks at 20 a second is the half second into the roar.
        frame(r, rex, 10);
        assertEquals(-20F, deg(neck.xRot, neck.getInitialPose().xRot()), 0.5F);
        // 70 ticks in all is 3.5 s, past the clip's 3.2 s.
        frame(r, rex, 60);
        assertEquals(0F, deg(neck.xRot, neck.getInitialPose().xRot()), 1e-3F);

        rex.setSaddled(true);
        // One frame with the flag set is enough for the saddle to show.
        frame(r, rex, 1);
        assertTrue(saddle.visible);
        // The sleep clip opens the eyelids bone once asleep; the saddle follows only the flag.
        rex.setSaddled(false);
        rex.setSleeping(true);
        // 40 ticks give the sleep clip time to open the eyelids.
        frame(r, rex, 40);
        assertTrue(eyelids.visible);
        assertFalse(saddle.visible);
    }

    @Test
    void tailSwingsAgainstATurnButNotOnAStraightWalk() {
        Tyrannosaurus rex = TestGame.spawn(level, ModContent.TYRANNOSAURUS, 0, 0, 0);
        DinoRenderer<Tyrannosaurus> r = renderer(ModContent.TYRANNOSAURUS);
        ModelPart tail2 = parts(r).apply("tail2"), tail3 = parts(r).apply("tail3");
        rex.setDeltaMovement(0, 0, 0.1); // straight along its yaw of 0
        frame(r, rex, 20);
        // Moving along its facing gives no drag.
        assertEquals(0F, rex.animState().tailDrag, 1e-6F);
        // A curve: the server's updates turn its yaw 12 degrees a tick.
        for (int i = 0; i < 20; i++) {
            // 20 turns of 12 degrees, 240 degrees in all.
            rex.setYRot(rex.getYRot() + 12);
            double yaw = Math.toRadians(rex.getYRot());
            // Velocity is kept along the new facing: yaw 0 moves toward +z, and yaw 90 toward -x.
            rex.setDeltaMovement(-Math.sin(yaw) * 0.1, 0, Math.cos(yaw) * 0.1);
            frame(r, rex, 1);
        }
        float drag = rex.animState().tailDrag;
        assertTrue(drag > 10F, "tail drag " + drag);
        // The tail swings against the turn, tail2 by 1.25 times the drag and tail3 by 1.6.
        assertEquals(-1.25F * drag, deg(tail2.yRot, tail2.getInitialPose().yRot()), 0.5F);
        assertEquals(-1.6F * drag, deg(tail3.yRot, tail3.getInitialPose().yRot()), 0.5F);
    }

    @Test
    void renderTypesAndBabyScale() {
        Tyrannosaurus rex = TestGame.spawn(level, ModContent.TYRANNOSAURUS, 0, 0, 0);
        DinoRenderer<Tyrannosaurus> r = renderer(ModContent.TYRANNOSAURUS);
        ModelPart head = parts(r).apply("head");
        level.tick();
        PoseStack pose = new PoseStack();
        String tex = "textures/entity/tyrannosaurus/tyrannosaurus";
        // The model draws cutout without back-face culling; the eyes layer uses the eyes texture.
        assertEquals(List.of(new RenderType("entity_cutout_no_cull", PrehistoricWilds.id(tex + ".png")),
                new RenderType("eyes", PrehistoricWilds.id(tex + "_eyes.png"))), r.render(r.createRenderState(rex, 0F), pose));
        // The adult model scale of 0.75 reaches the pose stack, and the head keeps a scale of 1.
        assertEquals(0.75F, pose.yScale, 1e-6F);
        assertEquals(1F, head.xScale, 1e-6F);

        // A baby: model scale times its 0.32 age scale, and a head 1.4 times larger.
        rex.setBaby(true);
        // A fresh stack, so the baby's scale is not multiplied onto the adult's.
        pose = new PoseStack();
        r.render(r.createRenderState(rex, 0F), pose);
        // 0.75 * 0.32 = 0.24.
        assertEquals(0.75F * 0.32F, pose.yScale, 1e-6F);
        assertEquals(1.4F, head.yScale, 1e-6F);
    }

    @Test
    void pteranodonFlapsThenGlidesInTheAir() {
        // Twenty blocks up, clear of the ground.
        Pteranodon ptera = TestGame.spawn(level, ModContent.PTERANODON, 0, 20, 0);
        DinoRenderer<Pteranodon> r = renderer(ModContent.PTERANODON);
        Function<String, ModelPart> parts = parts(r);
        ModelPart leg = parts.apply("left_leg"), wing = parts.apply("left_wing");
        // Not flying: the base clip folds the wing back and the legs stand.
        frame(r, ptera, 1);
        assertEquals(-70F, deg(wing.yRot, wing.getInitialPose().yRot()), 0.01F);
        assertEquals(0F, deg(leg.xRot, leg.getInitialPose().xRot()), 0.01F);

        // Ridden off the ground it counts as flying: the fly clip beats the wing, legs tucked back.
        TestGame.player(level, 0, 20, 0).startRiding(ptera);
        frame(r, ptera, 15);
        assertEquals(0F, deg(wing.yRot, wing.getInitialPose().yRot()), 0.01F);
        assertEquals(70F, deg(leg.xRot, leg.getInitialPose().xRot()), 0.01F);
        float beat = 0F;
        // Twelve one-tick frames catch the peak of a beat in either direction.
        for (int i = 0; i < 12; i++) {
            frame(r, ptera, 1);
            beat = Math.max(beat, Math.abs(deg(wing.zRot, wing.getInitialPose().zRot())));
        }
        assertTrue(beat > 25F, "wing beat " + beat);

        // Sinking, past the first 3 s burst of flaps, the glide clip holds the wing 2 to 6 degrees in.
        ptera.setDeltaMovement(0, -0.05, 0);
        // 60 ticks is 3 s, past the burst of flaps.
        frame(r, ptera, 60);
        // -4 with 2.1 either way accepts 2 to 6 degrees in.
        assertEquals(-4F, deg(wing.zRot, wing.getInitialPose().zRot()), 2.1F);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Dinosaur> DinoRenderer<T> renderer(EntityType<T> type) {
        // Created as the launcher does: every registered provider with a context that bakes the layers.
        return (DinoRenderer<T>) EntityRenderers.createEntityRenderers(
                new EntityRendererProvider.Context(new EntityModelSet())).get(type);
    }

    private static Function<String, ModelPart> parts(DinoRenderer<?> r) {
        // Finds a part by its bone name.
        return r.getModel().root().createPartLookup();
    }

    /** Ticks the level, then extracts and renders one frame. */
    private <T extends Dinosaur> void frame(DinoRenderer<T> r, T dino, int ticks) {
        // Ticks before extracting, so the render state reads the latest animation.
        TestGame.tick(level, ticks);
        r.render(r.createRenderState(dino, 0F), new PoseStack());
    }

    /** Largest pitch of a part in degrees over 25 frames at v blocks a tick, after 15 ticks to settle the speed. */
    private float maxSwing(DinoRenderer<Tyrannosaurus> r, Tyrannosaurus rex, ModelPart part, double v) {
        rex.setDeltaMovement(v, 0, 0);
        // 15 ticks settle the speed before sampling begins.
        frame(r, rex, 15);
        float max = 0F;
        for (int i = 0; i < 25; i++) {
            frame(r, rex, 1);
            // The absolute value is used, so a swing either way counts.
            max = Math.max(max, Math.abs(deg(part.xRot, part.getInitialPose().xRot())));
        }
        return max;
    }

    private static float deg(float rad, float baked) {
        // Radians minus the baked pose, in degrees, so 0 means the part is at rest.
        return (float) Math.toDegrees(rad - baked);
    }
}
