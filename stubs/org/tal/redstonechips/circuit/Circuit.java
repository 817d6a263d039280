// Stand-in for the RedstoneChips plug-in's Circuit, the base of every chip: the members that chips
// call, and the host's side (activate, setInput, the outputs' states and the order they were sent in).
package org.tal.redstonechips.circuit;

import java.util.BitSet;
import org.bukkit.command.CommandSender;

public abstract class Circuit {
    public Object[] inputs, outputs;
    public BitSet inputBits = new BitSet();
    public boolean[] outputBits;
    /** Each output as it was sent, e.g. " 0+ 0-" for a pulse on pin 0. */
    public String sent = "";

    protected abstract boolean init(CommandSender cs, String[] ps);

    public abstract void inputChange(int pin, boolean value);

    /** Sets the chip up with its pins and sign arguments; returns what init answered. */
    public boolean activate(CommandSender cs, int ins, int outs, String... args) {
        inputs = new Object[ins];
        outputs = new Object[outs];
        outputBits = new boolean[outs];
        return init(cs, args);
    }

    public void setInput(int pin, boolean value) {
        inputBits.set(pin, value);
        inputChange(pin, value);
    }

    public void sendOutput(int pin, boolean value) {
        outputBits[pin] = value;
        sent += " " + pin + (value ? "+" : "-");
    }

    /** Writes the number's bits to the outputs from start on, least significant first. */
    public void sendInt(int start, int length, int number) {
        for(int i=0; i<length; i++) sendOutput(start+i, (number>>i & 1) == 1);
    }

    public void error(CommandSender cs, String message) {
        cs.sendMessage(message);
    }

    public void debug(String message) {
        System.err.println(message);
    }
}
