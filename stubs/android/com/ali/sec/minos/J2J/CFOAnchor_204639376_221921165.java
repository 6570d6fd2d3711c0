// Stand-in for the obfuscator's anchor constants read by DisplayUtil: values that keep the normal path.
package com.ali.sec.minos.J2J;

public class CFOAnchor_204639376_221921165 {
    public static int cfoAnchor_1 = 0;
    public static int cfoAnchor_36 = 0;
    public static int cfoAnchor_49 = 0;
    public static int cfoAnchor_50 = 0;
    public static int cfoAnchor_83 = 0;
}
