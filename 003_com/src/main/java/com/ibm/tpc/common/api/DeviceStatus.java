package com.ibm.tpc.common.api;

import java.util.Arrays;
import java.util.List;

import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;

/**
 * Representation of the Operational Status of a CIMManagedElement (in
 * particular a StorageSubsystem). The status is an array of CIM operational
 * status values, which are classified as OK, warning or error values. For each
 * device status, the following methods return true or false on each of the
 * properties: <br/>
 * <ul>
 * <li>{@link #isOK()}</li>
 * <li>{@link #isWarning()}</li>
 * <li>{@link #isError()}</li>
 * <li>{@link #isDisconnected()}</li>
 * </ul>
 * The {@link #isInvalid()} method returns true if the status is INVALID <br>
 * In addition, the {@link #getConsolidatedState()} method returns the
 * consolidated state, which is one of OK, WARNING, ERROR or UNKNOWN.
 */
public class DeviceStatus {
    public static final String COPYRIGHT = "\n    Licensed Materials - Property of Example Vendor\n    5608-VC4\n    (c) Copyright Example Vendor Corp. 2005  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Example Vendor Corp.\n";

    /**
     * isInvalid tests identity against this one instance, because equals is not overridden. A new
     * DeviceStatus built from {-1} is therefore not INVALID.
     */
    public static final DeviceStatus INVALID = new DeviceStatus(new int[] { -1 });

    public static final int UNKNOWN = -1;

    public static final int OK = 0;

    public static final int WARNING = 1;

    public static final int ERROR = 2;

    public static final int MISSING = 3;

    /**
     * These key arrays are searched with Arrays.binarySearch, so each must stay sorted ascending.
     * An unsorted entry could be missed.
     */
    private static final int[] OKS = { 2, 17, 18 };

    private static final int[] WARNINGS = { 3, 4, 5, 8, 9, 11, 15, 16, 20, 23 };

    private static final int[] ERRORS = { 6, 7, 10, 12, 13, 14, 21, 22 };

    /**
     * The int[] constructor stores the caller's array itself, so later changes to that array
     * change this status.
     */
    private int[] cStatus = null;

    /**
     * Passing null makes every method that reads the array throw NullPointerException.
     */
    public DeviceStatus(int[] pStatus) {
        this.cStatus = pStatus;
    }

    public DeviceStatus(CIMProperty pOperationalStatus) {
        // The name check ignores case. Any other property name throws IllegalArgumentException,
        // and a non-UnsignedInteger16[] value fails the cast.
        if (pOperationalStatus.getName().equalsIgnoreCase("OperationalStatus")) {
            UnsignedInteger16[] mOpStatus = (UnsignedInteger16[]) pOperationalStatus.getValue();
            this.cStatus = new int[mOpStatus.length];
            for (int i = 0; i < mOpStatus.length; i++) {
                this.cStatus[i] = mOpStatus[i].intValue();
            }
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Each element must parse as a decimal int, otherwise NumberFormatException is thrown. An
     * empty list yields an empty status, which consolidates to UNKNOWN.
     */
    public DeviceStatus(List<String> pStatus) {
        this.cStatus = new int[pStatus.size()];
        for (int i = 0; i < pStatus.size(); i++) {
            this.cStatus[i] = Integer.parseInt((pStatus.get(i)).toString());
        }
    }

    /**
     * Throws ArrayIndexOutOfBoundsException outside 0 to getStatusCount() - 1.
     */
    public int getStatusValue(int pIndex) {
        return this.cStatus[pIndex];
    }

    public String getStatusString() {
        StringBuffer mResult = new StringBuffer();

        mResult.append("[");
        for (int i = 0; i < this.cStatus.length; i++) {
            if (i > 0) {
                mResult.append(",");
            }
            mResult.append(Integer.toString(this.cStatus[i]));
        }
        mResult.append("]");
        return mResult.toString();
    }

    public int getStatusCount() {
        return this.cStatus.length;
    }

    /**
     * Returns <code>true</code> if this status is the INVALID instance.
     * 
     * @return true if you got INVALID.
     */
    public boolean isInvalid() {
        return equals(INVALID);
    }

    /**
     * Returns <code>true</code> if this status contains an OK value and no
     * warning or error value.
     * 
     * @return true if all OK.
     */
    public boolean isOK() {
        return (contains(OKS) && !contains(WARNINGS) && !contains(ERRORS));
    }

    /**
     * Returns <code>true</code> if this status contains a warning value and no
     * error value.
     * 
     * @return true if warning and not error is set.
     */
    public boolean isWarning() {
        return (!contains(ERRORS) && contains(WARNINGS));
    }

    /**
     * Returns <code>true</code> if this status contains any error value.
     * 
     * @return true if error is set.
     */
    public boolean isError() {
        return contains(ERRORS);
    }

    /**
     * Returns the consolidated state: OK, ERROR or WARNING, checked in this
     * order, or UNKNOWN if none of them applies.
     * 
     * @return status
     */
    public int getConsolidatedState() {
        // Precedence matters. Given {2, 3}, isOK is false because 3 is a warning and there is no
        // error, so the result is WARNING. Given {2, 3, 6}, the result is ERROR. Values in no set,
        // such as {0} or an empty array, give UNKNOWN.
        return isOK() ? OK : isError() ? ERROR : isWarning() ? WARNING : UNKNOWN;
    }

    /**
     * Returns <code>true</code> if this status is INVALID or contains the
     * value 12 or 13.
     * 
     * @return true if indicates device is disconnected
     */
    public boolean isDisconnected() {
        // The keys {12, 13} are a subset of ERRORS, so a disconnected status is also an error,
        // unless it is INVALID.
        return isInvalid() || contains(new int[] { 12, 13 });
    }

    /**
     * Takes the key set as a parameter, so subclasses can apply their own sorted arrays. Returns
     * true as soon as any one status value is found.
     */
    protected boolean contains(int[] pKeys) {
        for (int i = 0; i < cStatus.length; i++) {
            if (Arrays.binarySearch(pKeys, cStatus[i]) >= 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        if (isInvalid()) {
            return "INVALID";
        }
        StringBuffer mResult = new StringBuffer();
        mResult.append("{values=[");
        for (int i = 0; i < cStatus.length; i++) {
            if (i > 0) {
                mResult.append(",");
            }
            mResult.append(Integer.toString(cStatus[i]));
        }
        mResult.append("]");
        mResult.append(",c=" + String.valueOf(getConsolidatedState()));
        // Flags are computed independently, so at most one colour appears, and "disconnected" can
        // be added alongside red.
        mResult.append(isOK() ? ", green" : "");
        mResult.append(isWarning() ? ", yellow" : "");
        mResult.append(isError() ? ", red" : "");
        mResult.append(isDisconnected() ? ", disconnected}" : "}");
        return mResult.toString();

    }

    /**
     * Prints sample classifications to standard output and asserts nothing. Several labels repeat,
     * for example "test 7".
     */
    public static void main(String[] args) {
        DeviceStatus mStatus;

        mStatus = new DeviceStatus(new int[] { 2 });
        System.out.println("test 1: " + mStatus.toString());

        mStatus = new DeviceStatus(new int[] { 2, 3 });
        System.out.println("test 2: " + mStatus.toString());

        mStatus = new DeviceStatus(new int[] { 3 });
        System.out.println("test 3: " + mStatus.toString());

        mStatus = new DeviceStatus(new int[] { 2, 3, 6 });
        System.out.println("test 4: " + mStatus.toString());

        mStatus = new DeviceStatus(new int[] { 2, 3, 13 });
        System.out.println("test 5: " + mStatus.toString());

        mStatus = new DeviceStatus(new int[] { 13 });
        System.out.println("test 6: " + mStatus.toString());

        mStatus = new DeviceStatus(new int[] { 0 });
        System.out.println("test 7: " + mStatus.toString());

        mStatus = new DeviceStatus(new int[] { 1 });
        System.out.println("test 7: " + mStatus.toString());

        mStatus = new DeviceStatus(new int[] { 2, 1 });
        System.out.println("test 7: " + mStatus.toString());

        System.out.println("------------------------");

        mStatus = new DeviceStatus(new int[] { 5 });
        System.out.println("test 10: " + mStatus.toString());

        mStatus = new DeviceStatus(new int[] { 10 });
        System.out.println("test 11: " + mStatus.toString());

        mStatus = new DeviceStatus(new int[] { 13 });
        System.out.println("test 12: " + mStatus.toString());

        mStatus = new DeviceStatus(new int[] { 15 });
        System.out.println("test 13: " + mStatus.toString());

        mStatus = new DeviceStatus(new int[] { 16 });
        System.out.println("test 14: " + mStatus.toString());

        mStatus = new DeviceStatus(new int[] { 17 });
        System.out.println("test 15: " + mStatus.toString());

        mStatus = new DeviceStatus(new int[] { 18 });
        System.out.println("test 15: " + mStatus.toString());

    }

}
