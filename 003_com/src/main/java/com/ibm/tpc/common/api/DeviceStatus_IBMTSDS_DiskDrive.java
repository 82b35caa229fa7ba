/*
 * Classifies disk-drive operational status codes with its own value sets while reusing the
 * parent's constructors and contains lookup. The parent's getConsolidatedState and toString call
 * these overridden methods, so they follow these sets; for example, 17 counts as an error here but
 * as OK in the parent.
 */
package com.ibm.tpc.common.api;

import java.util.List;

import javax.cim.CIMProperty;

/**
 * Extends DeviceStatus with the status value sets for disk drives.
 */
public class DeviceStatus_IBMTSDS_DiskDrive extends DeviceStatus {

    /**
     * contains uses Arrays.binarySearch, so each of these sets must stay sorted in ascending order
     * or present values can be missed.
     */
    private static final int[] OKS = { 2, 5 };

    private static final int[] WARNINGS = { 3, 4, 8, 9, 11, 20 };

    private static final int[] ERRORS = { 6, 7, 10, 12, 13, 14, 15, 16, 17, 18, 21, 22 };

    public DeviceStatus_IBMTSDS_DiskDrive(int[] pStatus) {
        super(pStatus);
    }

    public DeviceStatus_IBMTSDS_DiskDrive(CIMProperty pOperationalStatus) {
        super(pOperationalStatus);
    }

    public DeviceStatus_IBMTSDS_DiskDrive(List pStatus) {
        super(pStatus);
    }

    @Override
    public boolean isOK() {
        return (contains(OKS) && !contains(WARNINGS) && !contains(ERRORS));
    }

    @Override
    public boolean isWarning() {
        return (!contains(ERRORS) && contains(WARNINGS));
    }

    @Override
    public boolean isError() {
        return contains(ERRORS);
    }

}
