/*
 * Gives each player an in-memory age, counted in seconds, that limits how long they live on this
 * server. Joining seeds the age in the ages map and starts a repeating task that adds one each
 * second, slows the player halfway through and kills them at the end. The /lifespan command and
 * right-clicks with certain materials read or lower the same map entry. The join handler must run
 * before the others, since it is what creates the entry they read. The timers map links each join
 * to the quit that cancels that player's task.
 */
package plugins.mkezar;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Age extends JavaPlugin implements Listener {

	
	/**
	 * Age in seconds keyed by UUID string, from 0 up to 3600; it starts empty on each enable and
	 * is never removed on quit, so a returning player resumes where they left off during the same
	 * server run.
	 */
	HashMap<String, Integer> ages = new HashMap<>();
	/**
	 * Holds only the task made by the most recent join; each join overwrites it, so per-player
	 * lookups go through timers instead.
	 */
	private static BukkitRunnable age = null;
	/**
	 * Key is the player's UUID string and the value is that player's ageing task.
	 */
	HashMap<String, BukkitRunnable> timers = new HashMap<>();

	// Fired when plugin is first enabled
	@Override
	public void onEnable() {
		// Registering this plugin as its own listener is what lets the @EventHandler methods below
		// receive join, quit and interact events.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		}
	
	/**
	 * Nothing is written out here, so every age held in the map is lost when the plugin stops.
	 */
	public void onDisable() {
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		final Player player = e.getPlayer();

		int lifeleft;
		// A first-time player gets age 0, which is 60 displayed years; a returning player keeps
		// the stored count.
		if(ages.containsKey(player.getUniqueId().toString())){
		Integer i = ages.get(player.getUniqueId().toString());
		int lifespan = 3600;
		lifeleft = lifespan - i;
		lifeleft = lifeleft / 60;
	    } else  {
	    	ages.put(player.getUniqueId().toString(), 0);
	    	
	    }
		// Remaining life is shown as whole minutes of the 3600-second span, called years: age 900
		// gives (3600 - 900) / 60 = 45, and age 3599 gives 1 / 60 = 0 by integer division.
		Integer i = ages.get(player.getUniqueId().toString());
		int lifespan = 3600;
		lifeleft = lifespan - i;
		lifeleft = lifeleft / 60;
		
		
		player.sendMessage(ChatColor.GREEN + "You Have "
				+ ChatColor.GOLD + lifeleft + ChatColor.GREEN + " Years Left To Live");

		
		// Ages the player by one every second
		age = new BukkitRunnable() {

			// Scheduled with runTaskTimer, so this runs on the server's main thread, the same
			// thread as the event handlers that share the ages map.
			@Override
			public void run() {
				
				// The player is captured from the join event, so this task always updates that one
				// player's entry.
				Integer i = ages.get(player.getUniqueId().toString());
				i = i + 1;
				ages.put(player.getUniqueId().toString(), i);
				
				// Exact equality makes the slowness fire once when the count passes 1800; if an
				// item lowers the age below 1800, it fires again when the count climbs back. The
				// effect lasts 36000 ticks (30 minutes at 20 ticks per second) at amplifier 1.
				if(i == 1800) {
				player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,
						36000, 1));
				}
				
				// The count rises by exactly one per run and items only lower it, so the count
				// always lands on 3600 rather than skipping past it.
				if(i == 3600) {
					World world = player.getWorld();
				Zombie z = (Zombie) player.getWorld().spawnEntity(
						player.getLocation(), EntityType.ZOMBIE);
				// The held item and armour are read while the player is still alive, before
				// setHealth(0) below, so the zombie is dressed in what the player wore at death.
				z.getEquipment().setItemInHand(player.getInventory().getItemInHand());
				z.getEquipment().setHelmet(player.getInventory().getHelmet());
				z.getEquipment().setChestplate(player.getInventory().getChestplate());
				z.getEquipment().setLeggings(player.getInventory().getLeggings());
				z.getEquipment().setBoots(player.getInventory().getBoots());
				// Naming the zombie after the player in red marks it as that player's remains.
				z.setCustomName(ChatColor.RED + player.getName());
				player.setHealth(0);
				Bukkit.broadcastMessage(ChatColor.RED + player.getName() + ChatColor.AQUA + " Died Of Old Age");
				world.playSound(player.getLocation(), Sound.GHAST_SCREAM2, 1, 1);
				// Resetting to 0 starts the next life at 60 years; the task is not cancelled, so
				// counting simply continues after respawn.
				i = 0;
				ages.put(player.getUniqueId().toString(), i);
				}
			};

		};
		// Zero delay runs the first increment at once, and a 20-tick period means about one run
		// per second on a server keeping 20 ticks per second.
		age.runTaskTimer(this, 0, 20);
		// Stored under the UUID so the quit handler can find and cancel this exact task.
		timers.put(player.getUniqueId().toString(), age);
	}
	
	/**
	 * remove hands back the stored task for cancel; the ages entry is left in place so the count
	 * carries over to the next join.
	 */
	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent e) {
		// Cancels the leaving player's own task.
		timers.remove(e.getPlayer().getUniqueId().toString()).cancel();
	}
	
	   /**
	    * Bukkit calls this for commands the plugin declares; the match is on the label the sender
	    * typed, ignoring case.
	    */
	   public boolean onCommand(final CommandSender sender, Command cmd, String commandLabel, String[] args)
	   {
		   int lifeleft;
		   if(commandLabel.equalsIgnoreCase("lifespan")){
	    	  if(sender instanceof Player){
	    		  final Player player = (Player) sender;
	    		  // A player who has joined always has an entry here, because the join handler
	    		  // puts one in first.
	    		  Integer i = ages.get(player.getUniqueId().toString());
	    		  int lifespan = 3600;
	    		  lifeleft = lifespan - i;
	    		  // Same conversion as on join: age 1200 reports (3600 - 1200) / 60 = 40 years.
	    		  lifeleft = lifeleft / 60;
	    		  player.sendMessage(ChatColor.GREEN + "You Have "
	    					+ ChatColor.GOLD + lifeleft + ChatColor.GREEN + " Years Left To Live");
	    		player.playSound(player.getLocation(),  Sound.FIREWORK_LARGE_BLAST2, 1, 1);
	    		return true;
	    	  }
	    	 
	      }
		   // Bukkit treats false as incorrect usage and replies with the command's usage text;
		   // only a sender that is not a player gets it.
		   return false;
	   }
	/**
	 * Items act as rejuvenation: right-clicking with diamond, gold ingot, iron ingot, redstone or
	 * coal lowers the stored age by 500, 250, 150, 50 or 10 seconds, roughly 8, 4, 2.5, 0.8 and
	 * 0.17 displayed years.
	 */
	@EventHandler
	public void onPlayerClick(PlayerInteractEvent event){
		final Player player = event.getPlayer();
		// The age is read for every interaction, before the click type is checked.
		Integer i = ages.get(player.getUniqueId().toString());
		 // Left clicks and physical actions fall through with no effect.
		 if( event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK){
			 if(player.getItemInHand().getType() == Material.DIAMOND){
				 // The thresholds 3000, 1000, 500 and 250 are compared against the working value
				 // i, which each branch that matches has already reduced.
				 if(i > 3000) {
					 i = i - 500;
					      player.sendMessage(ChatColor.GOLD + "You Have Got Younger!!");
					 	player.playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, null);
					 	player.playSound(player.getLocation(),  Sound.VILLAGER_YES, 1, 1);
					   	player.playSound(player.getLocation(),  Sound.ENDERDRAGON_WINGS, 1, 1);
					   	// Replacing the held stack with air takes the whole stack, whatever its
					   	// size, not just one item.
					   	player.setItemInHand(new ItemStack(Material.AIR, 1));
					   	// Writing i back is what the ageing task sees on its next run; only
					   	// branches that matched change the map.
					   	ages.put(player.getUniqueId().toString(), i);
				 }
				 if(i > 1000) {
					 i = i - 500;
					      player.sendMessage(ChatColor.GOLD + "You Have Got Younger!!");
					 	player.playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, null);
					 	player.playSound(player.getLocation(),  Sound.VILLAGER_YES, 1, 1);
					   	player.playSound(player.getLocation(),  Sound.ENDERDRAGON_WINGS, 1, 1);
					   	player.setItemInHand(new ItemStack(Material.AIR, 1));
					   	ages.put(player.getUniqueId().toString(), i);
				 }
				 if(i > 500) {
					 i = i - 500;
					      player.sendMessage(ChatColor.GOLD + "You Have Got Younger!!");
					 	player.playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, null);
					 	player.playSound(player.getLocation(),  Sound.VILLAGER_YES, 1, 1);
					   	player.playSound(player.getLocation(),  Sound.ENDERDRAGON_WINGS, 1, 1);
					   	player.setItemInHand(new ItemStack(Material.AIR, 1));
					   	ages.put(player.getUniqueId().toString(), i);
				 }
				 if(i > 250) {
					 player.sendMessage(ChatColor.GOLD + "You Are Too Young!!");
					 player.playSound(player.getLocation(),  Sound.VILLAGER_NO, 1, 1);
				 }
			 }
			 // getItemInHand is read again here, so once an earlier block has replaced the stack
			 // with air, the later material checks no longer match.
			 if(player.getItemInHand().getType() == Material.GOLD_INGOT){
				 if(i > 3000) {
					 i = i - 250;					 
					      player.sendMessage(ChatColor.GOLD + "You Have Got Younger!!");
					 	player.playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, null);
					 	player.playSound(player.getLocation(),  Sound.VILLAGER_YES, 1, 1);
					   	player.playSound(player.getLocation(),  Sound.ENDERDRAGON_WINGS, 1, 1);
					   	player.setItemInHand(new ItemStack(Material.AIR, 1));
					   	ages.put(player.getUniqueId().toString(), i);
				 }
				 if(i > 1000) {
					 i = i - 250;
					      player.sendMessage(ChatColor.GOLD + "You Have Got Younger!!");
					 	player.playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, null);
					 	player.playSound(player.getLocation(),  Sound.VILLAGER_YES, 1, 1);
					   	player.playSound(player.getLocation(),  Sound.ENDERDRAGON_WINGS, 1, 1);
					   	player.setItemInHand(new ItemStack(Material.AIR, 1));
					   	ages.put(player.getUniqueId().toString(), i);
				 }
				 if(i > 500) {
					 i = i - 250;
					      player.sendMessage(ChatColor.GOLD + "You Have Got Younger!!");
					 	player.playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, null);
					 	player.playSound(player.getLocation(),  Sound.VILLAGER_YES, 1, 1);
					   	player.playSound(player.getLocation(),  Sound.ENDERDRAGON_WINGS, 1, 1);
					   	player.setItemInHand(new ItemStack(Material.AIR, 1));
					   	ages.put(player.getUniqueId().toString(), i);
				 }
				 if(i > 250) {
					 player.sendMessage(ChatColor.GOLD + "You Are Too Young!!");
					 player.playSound(player.getLocation(),  Sound.VILLAGER_NO, 1, 1);
				 }
			 }
			 // Iron has a fourth reducing step above 250, unlike diamond and gold, whose last
			 // check only sends a refusal.
			 if(player.getItemInHand().getType() == Material.IRON_INGOT){
				 if(i > 3000) {
					 i = i - 150;
					      player.sendMessage(ChatColor.GOLD + "You Have Got Younger!!");
					 	player.playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, null);
					 	player.playSound(player.getLocation(),  Sound.VILLAGER_YES, 1, 1);
					   	player.playSound(player.getLocation(),  Sound.ENDERDRAGON_WINGS, 1, 1);
					   	player.setItemInHand(new ItemStack(Material.AIR, 1));
					   	ages.put(player.getUniqueId().toString(), i);
				 }
				 if(i > 1000) {
					 i = i - 150;
					      player.sendMessage(ChatColor.GOLD + "You Have Got Younger!!");
					 	player.playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, null);
					 	player.playSound(player.getLocation(),  Sound.VILLAGER_YES, 1, 1);
					   	player.playSound(player.getLocation(),  Sound.ENDERDRAGON_WINGS, 1, 1);
					   	player.setItemInHand(new ItemStack(Material.AIR, 1));
					   	ages.put(player.getUniqueId().toString(), i);
				 }
				 if(i > 500) {
					 i = i - 150;
					      player.sendMessage(ChatColor.GOLD + "You Have Got Younger!!");
					 	player.playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, null);
					 	player.playSound(player.getLocation(),  Sound.VILLAGER_YES, 1, 1);
					   	player.playSound(player.getLocation(),  Sound.ENDERDRAGON_WINGS, 1, 1);
					   	player.setItemInHand(new ItemStack(Material.AIR, 1));
					   	ages.put(player.getUniqueId().toString(), i);
				 }
				 if(i > 250) {
					 i = i - 150;
					      player.sendMessage(ChatColor.GOLD + "You Have Got Younger!!");
					 	player.playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, null);
					 	player.playSound(player.getLocation(),  Sound.VILLAGER_YES, 1, 1);
					   	player.playSound(player.getLocation(),  Sound.ENDERDRAGON_WINGS, 1, 1);
					   	player.setItemInHand(new ItemStack(Material.AIR, 1));
					   	ages.put(player.getUniqueId().toString(), i);
				 }
			 }
			 // Redstone takes 50 seconds per step, using the same four thresholds as iron.
			 if(player.getItemInHand().getType() == Material.REDSTONE){
				 if(i > 3000) {
					 i = i - 50;
					      player.sendMessage(ChatColor.GOLD + "You Have Got Younger!!");
					 	player.playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, null);
					 	player.playSound(player.getLocation(),  Sound.VILLAGER_YES, 1, 1);
					   	player.playSound(player.getLocation(),  Sound.ENDERDRAGON_WINGS, 1, 1);
					   	player.setItemInHand(new ItemStack(Material.AIR, 1));
					   	ages.put(player.getUniqueId().toString(), i);
				 }
				 if(i > 1000) {
					 i = i - 50;
					      player.sendMessage(ChatColor.GOLD + "You Have Got Younger!!");
					 	player.playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, null);
					 	player.playSound(player.getLocation(),  Sound.VILLAGER_YES, 1, 1);
					   	player.playSound(player.getLocation(),  Sound.ENDERDRAGON_WINGS, 1, 1);
					   	player.setItemInHand(new ItemStack(Material.AIR, 1));
					   	ages.put(player.getUniqueId().toString(), i);
				 }
				 if(i > 500) {
					 i = i - 50;
					      player.sendMessage(ChatColor.GOLD + "You Have Got Younger!!");
					 	player.playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, null);
					 	player.playSound(player.getLocation(),  Sound.VILLAGER_YES, 1, 1);
					   	player.playSound(player.getLocation(),  Sound.ENDERDRAGON_WINGS, 1, 1);
					   	player.setItemInHand(new ItemStack(Material.AIR, 1));
					   	ages.put(player.getUniqueId().toString(), i);
				 }
				 if(i > 250) {
					 i = i - 50;
					      player.sendMessage(ChatColor.GOLD + "You Have Got Younger!!");
					 	player.playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, null);
					 	player.playSound(player.getLocation(),  Sound.VILLAGER_YES, 1, 1);
					   	player.playSound(player.getLocation(),  Sound.ENDERDRAGON_WINGS, 1, 1);
					   	player.setItemInHand(new ItemStack(Material.AIR, 1));
					   	ages.put(player.getUniqueId().toString(), i);
				 }
			 }
			 // Coal takes the smallest step, 10 seconds, through the same four thresholds.
			 if(player.getItemInHand().getType() == Material.COAL){				 
				 if(i > 3000) {
					 i = i - 10;
					      player.sendMessage(ChatColor.GOLD + "You Have Got Younger!!");
					 	player.playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, null);
					 	player.playSound(player.getLocation(),  Sound.VILLAGER_YES, 1, 1);
					   	player.playSound(player.getLocation(),  Sound.ENDERDRAGON_WINGS, 1, 1);
					   	player.setItemInHand(new ItemStack(Material.AIR, 1));
					   	ages.put(player.getUniqueId().toString(), i);
				 }
				 if(i > 1000) {
					 i = i - 10;
					      player.sendMessage(ChatColor.GOLD + "You Have Got Younger!!");
					 	player.playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, null);
					 	player.playSound(player.getLocation(),  Sound.VILLAGER_YES, 1, 1);
					   	player.playSound(player.getLocation(),  Sound.ENDERDRAGON_WINGS, 1, 1);
					   	player.setItemInHand(new ItemStack(Material.AIR, 1));
					   	ages.put(player.getUniqueId().toString(), i);
				 }
				 if(i > 500) {
					 i = i - 10;
					      player.sendMessage(ChatColor.GOLD + "You Have Got Younger!!");
					 	player.playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, null);
					 	player.playSound(player.getLocation(),  Sound.VILLAGER_YES, 1, 1);
					   	player.playSound(player.getLocation(),  Sound.ENDERDRAGON_WINGS, 1, 1);
					   	player.setItemInHand(new ItemStack(Material.AIR, 1));
					   	ages.put(player.getUniqueId().toString(), i);
				 }
				 if(i > 250) {
					 i = i - 10;
					      player.sendMessage(ChatColor.GOLD + "You Have Got Younger!!");
					 	player.playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, null);
					 	player.playSound(player.getLocation(),  Sound.VILLAGER_YES, 1, 1);
					   	player.playSound(player.getLocation(),  Sound.ENDERDRAGON_WINGS, 1, 1);
					   	player.setItemInHand(new ItemStack(Material.AIR, 1));
					   	ages.put(player.getUniqueId().toString(), i);
				 }
				 }	
			 }
		 }
	}
