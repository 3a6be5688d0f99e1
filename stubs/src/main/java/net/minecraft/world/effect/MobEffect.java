package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's MobEffect: its category and display name. */
public class MobEffect {
    private final MobEffectCategory category;
    private final Component displayName;

    /**
     * Minecraft's takes a color, not a name.
     */
    public MobEffect(MobEffectCategory category, Component displayName) {
        this.category = category;
        this.displayName = displayName;
    }

    public MobEffectCategory getCategory() {
        return category;
    }

    public Component getDisplayName() {
        return displayName;
    }
}
