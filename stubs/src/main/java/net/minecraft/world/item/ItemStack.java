package net.minecraft.world.item;

/** Stand-in for Minecraft's ItemStack: only whether the slot holds anything. */
public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(0);
    private final int count;

    public ItemStack(int count) {
        this.count = count;
    }

    public boolean isEmpty() {
        return count <= 0;
    }
}
