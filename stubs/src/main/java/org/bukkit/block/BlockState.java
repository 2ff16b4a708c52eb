// Stand-in for the Bukkit server API, which no registry serves here.
package org.bukkit.block;

/** What a block holds beside its type; a plain block holds nothing more. */
public class BlockState {
}
