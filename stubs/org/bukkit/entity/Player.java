// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public record Player(String getName, Player getKiller) implements CommandSender {
	public void sendMessage(String message) {
		System.out.println("to " + getName + ": " + message);
	}

	public Inventory getInventory() {
		// Only prints the item type; Bukkit's inventory actually stores the item.
		return item -> sendMessage("got " + item.type());
	}

	public interface Inventory {
		void addItem(ItemStack item);
	}
}
