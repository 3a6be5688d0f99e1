package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's RenderType: its name and texture. */
public record RenderType(String name, Identifier texture) {
    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}
