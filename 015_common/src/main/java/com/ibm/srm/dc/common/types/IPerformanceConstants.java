package com.ibm.srm.dc.common.types;

/**
 * Constants of the performance collection external processes.
 */
public interface IPerformanceConstants {

    /**
     * Tags text for device types, by device type number.
     */
    public static final String DEVTYPE_TAGS[] = {
            "unknown", "Ess", "Ds6000", "Ds8000", "Svc", "Smis", "Switch", "Xiv", "Host", "Group", "Sonas", "Elastic"
    };
}
