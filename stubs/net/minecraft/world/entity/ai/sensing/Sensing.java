// Stand-in for Minecraft's Sensing: line of sight, which the stand-in always grants.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;

public class Sensing {

    public boolean hasLineOfSight(Entity e) {
        return true;
    }
}
