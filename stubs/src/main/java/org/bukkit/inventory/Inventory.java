// Stand-in for the Bukkit API of Minecraft 1.12: only what MagicWands and the stand-in server call.
package org.bukkit.inventory;

/** Slots holding copies of the items put in; a stack whose amount reached 0 is gone. */
public class Inventory {
	private final InventoryHolder holder;
	private final ItemStack[] items;
	private final String title;

	public Inventory(InventoryHolder holder, int size, String title) {
		this.holder = holder;
		this.items = new ItemStack[size];
		this.title = title;
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int index) {
		ItemStack item = items[index];
		return item == null || item.getAmount() <= 0 ? null : item;
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item == null ? null : item.clone();
	}

	/**
	 * Unlike Bukkit, no merging into like stacks; what doesn't fit is lost, not returned.
	 */
	public void addItem(ItemStack... add) {
		for (ItemStack item : add) {
			for (int i = 0; i < items.length; i++) {
				if (getItem(i) == null) {
					setItem(i, item);
					break;
				}
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(title);
		for (int i = 0; i < items.length; i++) {
			if (getItem(i) != null) {
				text.append("\n  ").append(i).append(": ").append(items[i]);
			}
		}
		return text.toString();
	}
}
