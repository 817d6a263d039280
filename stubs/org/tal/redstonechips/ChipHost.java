// Stand-in for the RedstoneChips host: loads the library that plugin.yml names, activates the chip
// that the sign names and clocks it with each number on standard input.
// Usage: ChipHost <input pins> <output pins> <chip> [sign arguments...]
package org.tal.redstonechips;

import java.util.Arrays;
import java.util.Properties;
import java.util.Scanner;
import org.tal.redstonechips.circuit.Circuit;
import org.tal.redstonechips.circuit.CircuitLibrary;

public class ChipHost {
    /** The library that plugin.yml's main names. */
    public static CircuitLibrary library() throws Exception {
        Properties yml = new Properties();
        yml.load(ChipHost.class.getResourceAsStream("/plugin.yml"));
        return (CircuitLibrary)Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
    }

    public static void main(String[] args) throws Exception {
        Circuit chip = null;
        for (Class c : library().getCircuitClasses())
            if (c.getSimpleName().equals(args[2])) chip = (Circuit)c.getDeclaredConstructor().newInstance();
        if (chip == null) {
            System.out.println("no circuit class named " + args[2]);
            System.exit(1);
        }
        if (!chip.activate(System.out::println, Integer.parseInt(args[0]), Integer.parseInt(args[1]), Arrays.copyOfRange(args, 3, args.length)))
            System.exit(1);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLong()) {
            long n = in.nextLong();
            for(int i=1; i<chip.inputs.length; i++) chip.setInput(i, (n>>(i-1) & 1) == 1);
            chip.sent = "";
            chip.setInput(0, true);
            chip.setInput(0, false);
            String states = "", pulsed = "";
            for(int p=0; p<chip.outputs.length; p++) {
                states += chip.outputBits[p] ? 1 : 0;
                if (chip.sent.contains(" " + p + "+") && !chip.outputBits[p]) pulsed += " " + p;
            }
            System.out.println(n + ": outputs " + states + ", pulsed" + pulsed);
        }
    }
}
