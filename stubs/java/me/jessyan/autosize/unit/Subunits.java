// Stand-in for AndroidAutoSize (not served): the secondary size unit scaled to the design size.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE,
    MM
}
