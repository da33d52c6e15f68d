// Bukkit stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * isCancelled gives the shared flag array, not a boolean as in Bukkit.
 */
public record AsyncPlayerChatEvent(Player getPlayer, String getMessage, boolean[] isCancelled) {
	public void setCancelled(boolean cancel) {
		isCancelled[0] = cancel;
	}
}
