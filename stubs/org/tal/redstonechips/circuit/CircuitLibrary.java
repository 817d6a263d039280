// Stand-in for the RedstoneChips plug-in's CircuitLibrary: a plug-in that hands the host its chips.
package org.tal.redstonechips.circuit;

public abstract class CircuitLibrary {
    public abstract Class[] getCircuitClasses();
}
