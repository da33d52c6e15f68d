/*
 * Tracks kill points per player name in the plugin config at "Spieler.<name>.Punkte" and saves the
 * config after each write. A join seeds missing entries with 0, and a death caused by a killing
 * player gives that killer one point. The victim's name is queued in gekillt, and their next
 * respawn takes one point away if they have any. Chat is rebroadcast with the sender's points, and
 * the punktestand command reports them.
 */
package main;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class KillPoint extends JavaPlugin implements Listener{
	
	/**
	 * Names of players killed by another player, waiting for their respawn; onDeath adds one entry
	 * per such death and onPlayerRespawn removes one.
	 */
	ArrayList<String> gekillt = new ArrayList<String>();

	public void onEnable() {
		
		String currentDir = System.getProperty("config.yml");
		File configFile =  new File(currentDir + "/plugins/KillPoints/config.yml");
		
		if (!configFile.exists()) { saveDefaultConfig();			
		this.getServer().getPluginManager().registerEvents(this, this);}
	}
	

	
	/**
	 * Bukkit's getInt returns 0 for a missing path, so unseeded players read as 0.
	 */
	public Integer getPunkte(Player p) {
		return getConfig().getInt("Spieler." + p.getName() + ".Punkte");
	}
	/**
	 * Has no lower bound, so callers must check the balance first; onPlayerRespawn does.
	 */
	public void removePunkte(Player p, int wieviele) {
		int i = getConfig().getInt("Spieler." + p.getName() + ".Punkte");
		i = i - wieviele;
		getConfig().set("Spieler." + p.getName() + ".Punkte", i);
		saveConfig();
	}
String prefix = "§7[§6Kills§7-§6Points§7] ";
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	// Non-player senders get true with no reply.
    	if (!(sender instanceof Player p)) return true;
        if(cmd.getName().equalsIgnoreCase("punktestand")){
        	int Punkte = getConfig().getInt("Spieler." + p.getName() + ".Punkte");
        	// Picks singular wording only for exactly 1; for example 0 or 3 use the plural form.
        	if (Punkte != 1) {
        		p.sendMessage("§6Du hast momentan: §a" + Punkte + "§6 Punkte.");                
        		} else {
        				p.sendMessage("§6Du hast momentan: §a1§6 Punkt.");
        		}
        	}
		return true;
    	
}
    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
    	Player p = e.getPlayer();
    	// Cancelling drops the normal chat line so the broadcast below is the only copy, prefixed
    	// with the points.
    	e.setCancelled(true);
    	int Punkte = getConfig().getInt("Spieler." + p.getName() + ".Punkte");
    	
    	Bukkit.getServer().broadcastMessage("§7[§bPunkte §3" + Punkte + "§7]"+p.getName()+"§7: §r"+e.getMessage());
    }
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
    	Player p = e.getPlayer();
    	
    	// getString is null only when the path is absent, so existing balances are kept.
    	if (getConfig().getString("Spieler." + p.getName() + ".Punkte") == null) {
    		getConfig().set("Spieler." + p.getName() + ".Punkte", 0);
    		saveConfig();
    	}
    }
    
    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
    	Player p = e.getEntity();
    	Player killer = p.getKiller();
    	
        if (killer == null) return;
        if (!(killer instanceof Player)) return;
        killer.sendMessage(prefix+"§6§oDu hast einen Punkt bekommen.");
        int Punkte = getConfig().getInt("Spieler." + killer.getName() + ".Punkte");
        Punkte = Punkte+1;
        getConfig().set("Spieler." +killer.getName() + ".Punkte", Punkte);
        saveConfig();
     	gekillt.add(p.getName());

       // Only the step onto exactly 5 pays a diamond; for example 4 to 5 pays, 5 to 6 does not.
       if (Punkte == 5){
		killer.sendMessage(prefix+"§6§oDu hast nun 5 Punkte und erhälst einen Dia!");
		killer.getInventory().addItem(new ItemStack(Material.DIAMOND));
       }
       	
    }
    
    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent e) {
    	Player p = e.getPlayer();
    	// Only respawns after a kill by a player lead to a deduction.
    	if (gekillt.contains(p.getName())) {
    		
    		// Read before removePunkte, so a balance of 3 prints 2 remaining.
    		int Punkte = getConfig().getInt("Spieler." + p.getName() + ".Punkte");
           	p.sendMessage(prefix+"§7§oDu bist gestorben.");
    		gekillt.remove(p.getName());
    		if (getPunkte(p) < 1) {
    			p.sendMessage(prefix+"§7§oDir wurde kein Punkt abgezogen weil du 0 Punkte hast.");
    		} else {
    			p.sendMessage(prefix+"§7§oDir wurde ein Punkt abgezogen!");
    			removePunkte(p,1);
    			p.sendMessage(prefix+"§7§oDu hast noch §6§o"+(Punkte - 1)+"§7§oPunkte");
    		}
    	}
    }
    
}
