package com.ibm.tpc.perf.discovery;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.cim.CIMInstance;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;

/**
 * This class contains static methods for reading concrete, instantiated
 * CIM data for discovery purposes.
 */
public class PmCimUtilities {

    // ------------------------
    // Values returned when a property could not be determined.

    /**
     * an invalid short value
     */
    public static final short UNSPECIFIED_SHORT = (short) 0xFFFF;

    /**
     * an invalid long value
     */
    public static final long UNSPECIFIED_LONG = (long) 0xFFFFFFFFFFFFFFFFL;

    /**
     * an invalid int value
     */
    public static final int UNSPECIFIED_INT = (int) 0xFFFFFFFF;

    /**
     * Vendor specific types start at 32K.
     */
    public static final int VENDOR_SPECIFIC = 0x8000;

    /**
     * Ensures that this CIM Utilities class cannot be instantiated.
     */
    private PmCimUtilities() {
    }

    /**
     * internal helper function
     * 
     * @param cim
     *            <CIMInstance> the instance.
     * @param property
     *            the property for which to collect the value.
     * @return the long or UNSPECIFIED_LONG if no value could be determined
     */
    public static long extractLongProperty(CIMInstance cim, String property) {

        // Stays UNSPECIFIED_LONG (-1) when the property is missing, null, or not a uint64; a real
        // value with all bits set cannot be told apart from this.
        long result = UNSPECIFIED_LONG;
        CIMProperty p = cim.getProperty(property);

        if (p != null) {
            Object ob = p.getValue();
            if (ob != null) {
                if (ob instanceof UnsignedInteger64) {
                    // uint64 values of 2^63 and above wrap to negative, and 2^64-1 comes out as
                    // UNSPECIFIED_LONG.
                    result = ((UnsignedInteger64) ob).longValue();
                }
            }
        }

        return result;
    }

    /**
     * internal helper function
     * 
     * @param cim
     *            <CIMInstance> the instance.
     * @param property
     *            the property for which to collect the value.
     * @return the short or UNSPECIFIED_SHORT if no value could be determined
     */
    public static short extractShortProperty(CIMInstance cim, String property) {
    	// UNSPECIFIED_SHORT is -1, which is also what a uint16 of 65535 converts to.
    	short result = UNSPECIFIED_SHORT;
        CIMProperty p = cim.getProperty(property);
        if (p != null) {
            Object ob = p.getValue();
            if (ob != null) {
                if (ob instanceof UnsignedInteger16) {
                    // Only the ElementType property is remapped; other uint16 properties are
                    // returned as they are.
                    if (property.equals("ElementType")) {
                        // vendor specific element types are mapped for known classes only
                        if (((UnsignedInteger16) ob).intValue() >= VENDOR_SPECIFIC) {
                            // A vendor value from any class not named here leaves the result
                            // UNSPECIFIED_SHORT.
                            if (cim.getClassName().equals("HITACHI_BlockStatisticalDataFCPort")) {
                            	result = (short) PmBspComponentType.FRONT_END_PORT.getBspValue();
                            }
                            if (cim.getClassName().equals("LSISSI_SnapshotVolumeStatisticalData")) {
                            	result = (short) PmBspComponentType.VOLUME.getBspValue();
                            }
                        }
                        else {
                            // Values below 0x8000 fit in a short without becoming negative.
                            result = ((UnsignedInteger16) ob).shortValue();
                        }
                    }
                    else {
                        // Values of 0x8000 and above turn negative here, e.g. 32768 becomes
                        // -32768.
                        result = ((UnsignedInteger16) ob).shortValue();
                    }
                }
            }
        }
        return result;
    }

    /**
     * internal helper function
     * 
     * @param cim
     *            <CIMInstance> the instance.
     * @param property
     *            the property for which to collect the value.
     * @return the integer or UNSPECIFIED_INT if no value could be determined
     */
    public static int extractIntProperty(CIMInstance cim, String property) {

        // -1 marks no value; a uint32 of 0xFFFFFFFF becomes the same -1.
        int result = UNSPECIFIED_INT;

        CIMProperty p = cim.getProperty(property);

        if (p != null) {
            Object ob = p.getValue();

            if (ob != null) {

                if (ob instanceof UnsignedInteger32) {
                    // uint32 values of 2^31 and above come out negative.
                    result = ((UnsignedInteger32) ob).intValue();
                }
            }
        }
        return result;
    }

    /**
     * internal helper function
     * 
     * @param cim
     *            <CIMInstance> the instance.
     * @param property
     *            the property for which to collect the value.
     * @return the String or null if no value could be determined
     */
    public static String extractStringProperty(CIMInstance cim, String property) {
        String result = null;
        CIMProperty p = cim.getProperty(property);
        if (p != null) {
            Object ob = p.getValue();
            if (ob != null) {
                // Works for any value type, so a number property is returned as its text.
                result = ob.toString();
            }
        }
        return result;
    }

    /**
     * internal helper function
     * 
     * @param cim
     *            <CIMInstance> the instance.
     * @param property
     *            the property for which to collect the value.
     * @return the array of short or null if no value could be determined
     */
    public static short[] extractShortArrayProperty(CIMInstance cim, String property) {
        // A missing property gives null, while an empty array gives a zero-length array.
        short[] result = null;
        CIMProperty p = cim.getProperty(property);
        if (p != null) {
            Object ob = p.getValue();
            if (ob != null) {
                // Element types must be UnsignedInteger16; a null element throws a
                // NullPointerException.
                if (ob instanceof UnsignedInteger16[]) {
                    List lst = Arrays.asList((UnsignedInteger16[]) ob);
                    result = new short[lst.size()];
                    int idx = 0;
                    Iterator it = lst.iterator();
                    while (it.hasNext()) {
                        UnsignedInteger16 type = (UnsignedInteger16) it.next();
                        result[idx++] = type.shortValue();
                    }
                }
                else {
                    // Some values arrive as a Vector; a member that is not an UnsignedInteger16
                    // throws ClassCastException.
                    if (ob instanceof Vector) {
                        Vector vec = (Vector) ob;
                        result = new short[vec.size()];
                        int idx = 0;
                        Iterator it = vec.iterator();
                        while (it.hasNext()) {
                            short val = ((UnsignedInteger16) (it.next())).shortValue();
                            result[idx++] = val;
                        }
                    }
                }
            }
        }
        // Any other value type gives null, the same as a missing property.
        return result;
    }
}
