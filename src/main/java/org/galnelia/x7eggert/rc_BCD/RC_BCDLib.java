/*
 * Registers rc_BCD as the only circuit class this library provides.
 */
package org.galnelia.x7eggert.rc_BCD;

import org.tal.redstonechips.circuit.CircuitLibrary;

public class RC_BCDLib extends CircuitLibrary {
    @Override
    public Class[] getCircuitClasses() {
        return new Class[]{rc_BCD.class};
    }
}
