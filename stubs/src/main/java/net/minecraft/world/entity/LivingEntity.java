package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;

/** Stand-in for Minecraft's LivingEntity: health, max health and active effects. */
public class LivingEntity extends Entity {
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private float health = 20;
    private float maxHealth = 20;

    public LivingEntity(String name) {
        super(name);
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    /**
     * Sets both without clamping; Minecraft clamps health to 0..max and takes max from attributes.
     */
    public void setHealth(float health, float maxHealth) {
        this.health = health;
        this.maxHealth = maxHealth;
    }

    public boolean isAlive() {
        return health > 0;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects;
    }

    public void addEffect(MobEffectInstance effect) {
        effects.add(effect);
    }
}
