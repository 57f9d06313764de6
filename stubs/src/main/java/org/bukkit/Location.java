/* Stand-in of the Bukkit API, not the real one. */
package org.bukkit;

/** The stand-in has one place, the spawn, where every player stands. */
public class Location {
}
