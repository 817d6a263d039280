// Stand-in for Bukkit's CommandSender: the player who activates a chip.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
