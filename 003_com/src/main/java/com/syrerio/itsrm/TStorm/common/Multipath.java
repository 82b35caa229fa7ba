/*
 * Serializable holder for a multipath policy code and the device names and WWPNs it covers, set
 * once by one of three constructors and read only through getters. Each constructor and getter
 * wraps its work in TraceLogger entry and exit calls that run only while TraceLogger.enableTrace
 * is set, so tracing never changes the stored values. With no setters, the fields keep whatever
 * the chosen constructor gave them.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

public class Multipath implements Serializable {
    private static final long serialVersionUID = -5715011781079338831L;

    /**
     * -1 stays when the no-argument constructor is used; the other two constructors overwrite it
     * with the caller's policy.
     */
    private int multipathPolicy = -1;

    private String[] devices;
    private String[] wwpns;

    public Multipath() {
        String methodName = "Multipath()";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(Multipath.class.getName(), methodName, "");
        }

        multipathPolicy = -1;

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(Multipath.class.getName(), methodName, "");
        }
    }

    public Multipath(int multipathPolicy, String[] devices) {
        String methodName = "Multipath()";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(Multipath.class.getName(), methodName, "multipathPolicy, vPaths");
        }

        this.multipathPolicy = multipathPolicy;
        // The caller's array is stored as is, so later changes to it show through getDevices;
        // wwpns stays null with this constructor.
        this.devices = devices;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(Multipath.class.getName(), methodName, "");
        }
    }

    /**
     * @param multipathPolicy
     * @param device
     * @param wwpns
     */
    public Multipath(int multipathPolicy, String device, String[] wwpns) {
        String methodName = "Multipath()";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(Multipath.class.getName(), methodName, "multipathPolicy, devices, wwpns");
        }

        this.multipathPolicy = multipathPolicy;
        // The single device is wrapped in a one-element array so getDevices gives the same shape
        // as with the two-argument constructor, e.g. device "d1" yields {"d1"}.
        this.devices = new String[1];
        this.devices[0] = device;
        this.wwpns = wwpns;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(Multipath.class.getName(), methodName, "");
        }
    }

    /**
     * @return the multipathPolicy
     */
    public int getMultipathPolicy() {
        String methodName = "getMultipathPolicy()";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(Multipath.class.getName(), methodName, "");
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(Multipath.class.getName(), methodName, multipathPolicy);
        }
        return multipathPolicy;
    }

    /**
     * @return the devices
     */
    public String[] getDevices() {
        String methodName = "getDevices()";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(Multipath.class.getName(), methodName, "");
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(Multipath.class.getName(), methodName, devices);
        }
        // Returns the stored array itself, not a copy; it is null after the no-argument
        // constructor.
        return devices;
    }

    /**
     * @return the WWPNs
     */
    public String[] getWWPNs() {
        String methodName = "getPaths()";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(Multipath.class.getName(), methodName, "");
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(Multipath.class.getName(), methodName, wwpns);
        }

        // Null unless the three-argument constructor supplied WWPNs.
        return wwpns;
    }
}
