package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's Entity: name, position and yaw. */
public class Entity {
    private final String name;
    private double x;
    private double y;
    private double z;
    private float yRot;

    /**
     * Takes only a name, unlike Minecraft's type-and-level constructor.
     */
    public Entity(String name) {
        this.name = name;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYRot() {
        return yRot;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    /**
     * Minecraft squares float differences instead.
     */
    public float distanceTo(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
