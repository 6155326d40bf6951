// Stand-in for Minecraft's ServerLevel: the authoritative level; particles it sends are recorded.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {

    public ServerLevel(long seed) {
        super(false, seed);
    }

    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count,
                             double dx, double dy, double dz, double speed) {
        particles.add(particle);
        // Returns count here; the game returns how many players received the particles.
        return count;
    }
}
