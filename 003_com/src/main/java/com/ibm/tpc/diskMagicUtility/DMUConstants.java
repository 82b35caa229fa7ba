/*
 * Short codes naming the subsystem types that DMU switches on to choose libraries, native calls
 * and sample data.
 */
package com.ibm.tpc.diskMagicUtility;

public class DMUConstants {
    public static final short DS8000 = 0;
    public static final short DS6000 = 1;
    public static final short SVC = 2;
    public static final short FAStT = 3;
    public static final short ESS = 4;
    public static final short XIV = 5;
}
