package org.galnelia.x7eggert.rc_BCD;

import static org.junit.Assert.*;

import org.junit.Test;
import org.tal.redstonechips.ChipHost;

// chip.sent lists each output as it was set, e.g. " 3+" for pin 3 high.
public class rc_BCDTest {
    private static String refusal(int ins, int outs, String... args) {
        String[] said = {""};
        assertFalse(new rc_BCD().activate(m -> said[0] += m, ins, outs, args));
        return said[0];
    }

    // 12 inputs: value on 1..11, then the clock raised.
    private static String clocked(int outs, int value, String... args) {
        rc_BCD chip = new rc_BCD();
        assertTrue(chip.activate(m -> fail(m), 12, outs, args));
        for(int i=1; i<12; i++) chip.setInput(i, (value>>(i-1) & 1) == 1);
        chip.setInput(0, true);
        return chip.sent;
    }

    @Test
    public void pluginYmlMainRegistersTheChip() throws Exception {
        assertArrayEquals(new Class[]{rc_BCD.class}, ChipHost.library().getCircuitClasses());
    }

    @Test
    public void refusedActivations() {
        assertEquals("parameter foo is not known", refusal(12, 9, "foo", "1"));
        assertEquals("parameter mod unknown or requires an argument", refusal(12, 9, "mod"));
        assertEquals("parameter mod requires numeric argument", refusal(12, 9, "mod", "x"));
        assertEquals("parameter (g)mod must be > 0", refusal(12, 9, "mod", "-1"));
        assertEquals("parameter (g)mod must be > 0", refusal(12, 9, "gmod", "0"));
        assertEquals("You need a clock input and more than one data input.", refusal(2, 9));
        assertEquals("You need MORE than one data output besides the clock output", refusal(12, 2));
        assertEquals("blankPin plus blankPins plus clock require 8 output pins", refusal(12, 7, "bp", "bps", "cl"));
        assertEquals("You have an output group without data pins", refusal(12, 6, "clocks"));
    }

    @Test
    public void splitsIntoDigitsThenPulsesPinZero() {
        // 1234: 4 on pins 1-4, 3 on pins 5-8, least significant bit first.
        assertEquals(" 1- 2- 3+ 4- 5+ 6+ 7- 8- 0+ 0-", clocked(9, 1234));
    }

    @Test
    public void numberRules() {
        // (1234+5)%30 = 9: 9, 0
        assertEquals(" 1+ 2- 3- 4+ 5- 6- 7- 8- 0+ 0-", clocked(9, 1234, "bias", "5", "gmod", "30"));
        // mod 17 takes 5 pins: 10, 4
        assertEquals(" 1- 2+ 3- 4+ 5- 6- 7- 8+ 9- 10- 0+ 0-", clocked(11, 1234, "mod", "17"));
        // a last group of 2 pins keeps 3 of the 7 in 1274
        assertEquals(" 1- 2- 3+ 4- 5+ 6+ 0+ 0-", clocked(7, 1274));
    }

    @Test
    public void clockAndBlankPins() {
        assertEquals(" 1- 2+ 3+ 4- 0+ 0- 6+ 7- 8+ 9- 5+ 5-", clocked(10, 56, "clocks"));
        // Blank pins, high for a zero digit. Only the last group: 4 on 1-4, blank 5, 0 on 6-9.
        assertEquals(" 1- 2- 3+ 4- 5+ 6- 7- 8- 9- 0+ 0-", clocked(10, 4, "blankpin"));
        // Every group: blank 1, 0 on 2-5, blank 6, 3 on 7-10.
        assertEquals(" 1+ 2- 3- 4- 5- 6- 7+ 8+ 9- 10- 0+ 0-", clocked(11, 30, "blankpins"));
        // All but the first: 4 on 1-4, blank 5, 0 on 6-9, blank 10, 3 on 11-14.
        assertEquals(" 1- 2- 3+ 4- 5+ 6- 7- 8- 9- 10- 11+ 12+ 13- 14- 0+ 0-", clocked(15, 304, "blankpin", "blankpins"));
    }
}
