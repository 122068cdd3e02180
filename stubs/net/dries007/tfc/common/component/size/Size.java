// Stand-in for TFC's item sizes.
package net.dries007.tfc.common.component.size;

public enum Size {
    TINY, SMALL, NORMAL, LARGE, HUGE;

    public boolean isEqualOrSmallerThan(Size other) { return compareTo(other) <= 0; }
}
