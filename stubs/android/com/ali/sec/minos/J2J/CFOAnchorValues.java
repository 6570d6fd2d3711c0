// Stand-in for the obfuscator's anchor constants read by NavTitleBar: values that keep the normal path.
package com.ali.sec.minos.J2J;

public class CFOAnchorValues {
    public static int backClickAnchor = 0;
    public static int iconLayoutAnchor = 0;
    public static int finishInflateAnchor = 0;
    public static int rightIconAnchor = 0;
}
