// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.item == b.item; }

    public boolean isEmpty() { return item == null || count <= 0; }
    /**
     * Gives null for an empty stack, where Minecraft gives air.
     */
    public Item getItem() { return item; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public int getMaxStackSize() { return item.maxStackSize(); }
    public Component getHoverName() { return Component.literal(item.name()); }
    /**
     * Copies empty stacks too, where Minecraft returns EMPTY.
     */
    public ItemStack copy() { return new ItemStack(item, count); }

    public ItemStack split(int amount) {
        ItemStack taken = new ItemStack(item, Math.min(amount, count));
        count -= taken.count;
        return taken;
    }

    @Override
    public String toString() { return isEmpty() ? "empty" : count + " " + item.name(); }
}
