package net.minecraft.world.entity;

/** Stand-in for Minecraft's Avatar: a living entity drawn with a player model. */
public class Avatar extends LivingEntity {
    public Avatar(String name) {
        super(name);
    }
}
