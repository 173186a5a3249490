// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	AIR, STONE, CHEST, DIAMOND_SWORD, DIAMOND_HELMET
}
