// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final Holder<SoundEvent> GENERIC_EAT = new Holder<>(of("GENERIC_EAT"));
    public static final Holder<SoundEvent> HORSE_SADDLE = new Holder<>(of("HORSE_SADDLE"));
    public static final SoundEvent AMETHYST_BLOCK_CHIME = of("AMETHYST_BLOCK_CHIME");
    public static final SoundEvent BEACON_ACTIVATE = of("BEACON_ACTIVATE");
    public static final SoundEvent BREWING_STAND_BREW = of("BREWING_STAND_BREW");
    public static final SoundEvent BRUSH_GRAVEL = of("BRUSH_GRAVEL");
    public static final SoundEvent BRUSH_GRAVEL_COMPLETED = of("BRUSH_GRAVEL_COMPLETED");
    public static final SoundEvent BRUSH_SAND = of("BRUSH_SAND");
    public static final SoundEvent BRUSH_SAND_COMPLETED = of("BRUSH_SAND_COMPLETED");
    public static final SoundEvent BUBBLE_COLUMN_UPWARDS_AMBIENT = of("BUBBLE_COLUMN_UPWARDS_AMBIENT");
    public static final SoundEvent ENDER_DRAGON_GROWL = of("ENDER_DRAGON_GROWL");
    public static final SoundEvent FOX_BITE = of("FOX_BITE");
    public static final SoundEvent FOX_DEATH = of("FOX_DEATH");
    public static final SoundEvent FOX_HURT = of("FOX_HURT");
    public static final SoundEvent FOX_SCREECH = of("FOX_SCREECH");
    public static final SoundEvent HOGLIN_ANGRY = of("HOGLIN_ANGRY");
    public static final SoundEvent HOGLIN_ATTACK = of("HOGLIN_ATTACK");
    public static final SoundEvent HOGLIN_DEATH = of("HOGLIN_DEATH");
    public static final SoundEvent HOGLIN_HURT = of("HOGLIN_HURT");
    public static final SoundEvent HOGLIN_STEP = of("HOGLIN_STEP");
    public static final SoundEvent PARROT_AMBIENT = of("PARROT_AMBIENT");
    public static final SoundEvent PARROT_DEATH = of("PARROT_DEATH");
    public static final SoundEvent PARROT_HURT = of("PARROT_HURT");
    public static final SoundEvent PARROT_STEP = of("PARROT_STEP");
    public static final SoundEvent PHANTOM_AMBIENT = of("PHANTOM_AMBIENT");
    public static final SoundEvent PHANTOM_BITE = of("PHANTOM_BITE");
    public static final SoundEvent PHANTOM_FLAP = of("PHANTOM_FLAP");
    public static final SoundEvent RAVAGER_AMBIENT = of("RAVAGER_AMBIENT");
    public static final SoundEvent RAVAGER_ATTACK = of("RAVAGER_ATTACK");
    public static final SoundEvent RAVAGER_DEATH = of("RAVAGER_DEATH");
    public static final SoundEvent RAVAGER_HURT = of("RAVAGER_HURT");
    public static final SoundEvent RAVAGER_ROAR = of("RAVAGER_ROAR");
    public static final SoundEvent RAVAGER_STEP = of("RAVAGER_STEP");
    public static final SoundEvent SHEEP_SHEAR = of("SHEEP_SHEAR");
    public static final SoundEvent SNIFFER_EGG_CRACK = of("SNIFFER_EGG_CRACK");
    public static final SoundEvent SNIFFER_EGG_HATCH = of("SNIFFER_EGG_HATCH");
    public static final SoundEvent SNIFFER_IDLE = of("SNIFFER_IDLE");

    private SoundEvents() {}

    /**
     * Ids come from the constant's name, lowercased with every underscore turned into a dot:
     * FOX_BITE gives minecraft:fox.bite and AMETHYST_BLOCK_CHIME gives
     * minecraft:amethyst.block.chime. The game's ids carry a category prefix and keep some
     * underscores instead, as in entity.fox.bite and block.amethyst_block.chime.
     */
    private static SoundEvent of(String name) {
        return new SoundEvent(Identifier.withDefaultNamespace(name.toLowerCase().replace('_', '.')));
    }
}
