// Stand-in for the RedstoneChips plug-in's BitSetUtils.
package org.tal.redstonechips.bitset;

import java.util.BitSet;

public class BitSetUtils {
    /** The unsigned number made of length bits from index start, the lowest index least significant. */
    public static int bitSetToUnsignedInt(BitSet bits, int start, int length) {
        int n = 0;
        for(int i=length-1; i>=0; i--) n = n<<1 | (bits.get(start+i) ? 1 : 0);
        return n;
    }
}
