/*
 * Splits the number on the data inputs into base-mod digits and writes each digit to its own group
 * of output pins whenever input 0 rises. The least significant digit goes to the first group. init
 * parses the parameters, checks the pin counts and stores the group layout in the output_ fields.
 * inputChange reads that layout on every clock. Optional pins in each group mark a zero digit and
 * pulse a clock.
 */
package org.galnelia.x7eggert.rc_BCD;

import org.bukkit.command.CommandSender;
import org.tal.redstonechips.bitset.BitSetUtils;
import org.tal.redstonechips.circuit.Circuit;

public class rc_BCD extends Circuit {
    /**
     * Base of each output digit. Before digits are taken, bias is added to the input value and the
     * result is reduced modulo gmod.
     */
    private int mod = 10;
    private int gmod = Integer.MAX_VALUE;
    private int bias = 0;
    private boolean clocks = false;
    private boolean blankPin = false;
    private boolean blankPins = false;
    /**
     * Layout derived in init: shared pins before group 0, data pins per group, pins per full
     * group, group count, and leftover pins in a trailing partial group.
     */
    private int output_gpins;
    private int output_gdatapins = 4;
    private int output_grplen;
    private int output_groups;
    private int output_pins_in_last_group;

    @Override
    protected boolean init(CommandSender cs, String[] ps) {
        for(int i=0; i<ps.length; i++) {
            if (ps[i].equalsIgnoreCase("clocks")||ps[i].equalsIgnoreCase("cl")) {
                clocks=true;
            } else if (ps[i].equalsIgnoreCase("blankpin")||ps[i].equalsIgnoreCase("bp")) {
                blankPin=true;
            } else if (ps[i].equalsIgnoreCase("blankPins")||ps[i].equalsIgnoreCase("bps")) {
                blankPins=true;
            } else {
                // Any other word is a tag whose numeric value is the next parameter, so i is
                // advanced past it.
                String tag=ps[i];
                i++;
                int val;
                if(i>= ps.length) {
                    error(cs, "parameter "+ps[i - 1]+" unknown or requires an argument");
                    return false;
                }
                try {
                    val=Integer.parseInt(ps[i]);
                } catch(NumberFormatException nfe) {
                    error(cs, "parameter "+ps[i-1]+" requires numeric argument");
                    return false;
                }
                if (tag.equalsIgnoreCase("mod")) {
                    mod=val;
                } else if (tag.equalsIgnoreCase("gmod")) {
                    gmod=val;
                } else if (tag.equalsIgnoreCase("bias")) {
                    bias=val;
                } else {
                    error(cs, "parameter "+ps[i-1]+" is not known");
                    return false;
                }
            }
        }
        if(mod <= 0 || gmod <= 0) {
            error(cs, "parameter (g)mod must be > 0");
            return false;
        }
        if(inputs.length<3) {
            error(cs, "You need a clock input and more than one data input.");
            return false;
        }
        if (blankPin && blankPins) {
            if (clocks && outputs.length < 8) {
                error(cs, "blankPin plus blankPins plus clock require 8 output pins");
                return false;
            } else if (outputs.length < 7) {
                error(cs, "blankPin plus blankPins require 7 output pins");
                return false;
            }
        }
        if ((blankPin || blankPins) && outputs.length < 4) {
            error(cs, "You need MORE than one data output besides the clock and the blank output");
            return false;
        }
        if (outputs.length < 3) {
            error(cs, "You need MORE than one data output besides the clock output");
            return false;
        }
        // Bases up to 16 keep four data pins; larger ones use the bit length of mod, so mod 60
        // (binary 111100) gives six.
        if (mod > 16) {
            int xmod = mod;
	        output_gdatapins = 0;
            while(xmod > 0) {
        	    xmod >>= 1;
                output_gdatapins++;
            }
        }
        output_grplen = output_gdatapins + (blankPins ? 1 : 0) + (clocks ? 1 : 0);
        // Counts pins outside the groups. Output 0 counts when there is one shared clock. Add one
        // when only blankPin is set, since the last group gets an extra blank pin. Subtract one
        // when both flags are set, since group 0 then has no blank pin.
        output_gpins = (blankPins ? (blankPin ? -1 : 0) : (blankPin ? 1 : 0)) + (clocks ? 0 : 1);
        // Rounds up so a trailing partial group counts; e.g. mod 10, no flags, 9 outputs: gpins 1,
        // grplen 4, groups (8+3)/4 = 2, remainder 0.
        output_groups = (outputs.length - output_gpins + output_grplen - 1) / output_grplen;
        output_pins_in_last_group = (outputs.length - output_gpins) % output_grplen;
        // A partial last group must keep at least one data pin after its blank and clock pins.
        if (output_pins_in_last_group != 0 && output_pins_in_last_group <= ((blankPins ? 1 : 0) + (clocks ? 1 : 0))) {
            error(cs, "You have an output group without data pins");
            return false;
        }
        return true;
    }

    @Override
    public void inputChange(int pin, boolean value) {
        // Acts only on a rising edge of input 0; other inputs just hold the data bits.
        if(pin != 0 || !value) return;
        int din = (BitSetUtils.bitSetToUnsignedInt(inputBits, 1, inputs.length)+bias)%gmod;
        debug("rc_BCD got input " + din + " dec");
        int pn = clocks ? 0 : 1;
        for(int g=0; g<output_groups; g++) {
            // Chooses which groups carry a blank pin, matching the layout counted in output_gpins.
            boolean bplast = blankPins ? !(blankPin && g == 0) : (blankPin && g == output_groups-1);
            int cpins = (clocks ? 1 : 0) + (bplast ? 1 : 0);
            // With mod 10 and input 57, group 0 gets 7 and group 1 gets 5.
            int y = din%mod;
            din /= mod;
            if(bplast) {
                // The blank pin sits just before the data pins and goes high when the digit is
                // zero.
                sendOutput(pn + cpins - 1, y == 0);
            }
            try {
                sendInt(pn + cpins, output_gdatapins, y);
            } catch (IndexOutOfBoundsException ex) {} // deliberately ignored
            if(clocks) {
                sendOutput(pn, true); /* clock output */
                sendOutput(pn, false);
            }
            // Moves to the first pin of the next group.
            pn += cpins + output_gdatapins;
        }
        // Without per-group clocks, one pulse on output 0 follows once every group is written.
        if (!clocks) {
            sendInt(0, 1, 1);
            sendInt(0, 1, 0);
        }
    }
}
