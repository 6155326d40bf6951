// Stand-in for Minecraft's ParticleTypes: the particles the mod and the host spawn.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions BUBBLE_POP = new ParticleOptions("bubble_pop");
    public static final ParticleOptions CRIT = new ParticleOptions("crit");
    public static final ParticleOptions END_ROD = new ParticleOptions("end_rod");
    public static final ParticleOptions HAPPY_VILLAGER = new ParticleOptions("happy_villager");
    public static final ParticleOptions SMALL_FLAME = new ParticleOptions("small_flame");
    public static final ParticleOptions SNEEZE = new ParticleOptions("sneeze");
    public static final ParticleOptions HEART = new ParticleOptions("heart");
    public static final ParticleOptions SMOKE = new ParticleOptions("smoke");

    private ParticleTypes() {}
}
