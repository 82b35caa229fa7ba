package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.perf.identifier.DeviceId;

import java.io.Serializable;

/**
 * IPerfCollectionRules defines the interface for static rules
 * specific to a given device type and model for the purpose of performance data
 * collection.  These rules are obtained through Java using 
 * POJI (Plain Old Java Interfaces) and do not change with time.
 * One way to view them is that these rules are essentially
 * constraints while the performance collection policies related
 * to them are settings within these constraints which can be
 * adjusted depending upon system conditions.
 * 
 */
public interface IPerfCollectionRules extends Comparable, Serializable
{

    /**
     * Returns the identity of the device for which these rules are relevant.
     */
    public DeviceId getDeviceId();


    /**
     * Returns the minimum length (in seconds) of the intervals (or windows)
     * which are supported for polling the statistics data of this device.
     */
    public int getMinIntervalLen();

    /**
     * Returns the default length (in seconds) of the intervals (or windows)
     * which can be used for polling the statistics data of this device.
     * This default could vary depending on the implementation hosting this
     * type or model of device (e.g. SMIS CIM Agent versus Proxy).
     */
    public int getDefaultIntervalLen();

    /**
     * Returns a 2-dimensional array, each row of which contains
     * 3 integers, in left-to-right order:
     * - the lowest time value supported by this rule, in seconds.
     * - the highest time value supported by this rule, in seconds,
     *   or the same as the lowest time value if this rule is valid
     *   only for that exact value.
     * - the increment supported for time values between the lowest
     *   and highest values, in seconds; if the high value equals the
     *   low value, then this value will be 0 to indicate the singular
     *   value for which the rule is valid.
     */
    public int[][] getValidIntervalLens();

    /**
     * Returns the minimum general delay (or frequency) in seconds
     * between polling operations for this device which are supported.
     */
    public int getMinFrequency();

    /**
     * Returns the default length in seconds of the general delay (or frequency) 
     * between polling operations for the given device.  
     * This default could vary depending on the implementation hosting this
     * type or model of device (e.g. SMIS CIM Agent versus Proxy).
     */
    public int getDefaultFrequency();

    /**
     * Returns a 2-dimensional array, each row of which contains
     * 3 integers, in left-to-right order:
     * - the lowest time value supported by this rule, in seconds.
     * - the highest time value supported by this rule, in seconds,
     *   or the same as the lowest time value if this rule is valid
     *   only for that exact value.
     * - the increment supported for time values between the lowest
     *   and highest values, in seconds; if the high value equals the
     *   low value, then this value will be 0 to indicate the singular
     *   value for which the rule is valid.
     */
    public int[][] getValidFrequencies();

    /**
     * Returns the minimum number of hours during which performance data
     * polling can occur for this device.
     */
    public int getMinDuration();

    /**
     * Returns the default number of hours during which performance data
     * polling can occur for this device, where -1 means unlimited
     * (which is the value returned by this method for SMIS CIM Server).
     * This default could vary depending on the implementation hosting this
     * type or model of device (e.g. SMIS CIM Agent versus Proxy).
     */
    public int getDefaultDuration();

    /**
     * Returns a 2-dimensional array, each row of which contains
     * 3 integers, in left-to-right order:
     * - the lowest time value supported by this rule, in hours.
     * - the highest time value supported by this rule, in hours,
     *   or the same as the lowest time value if this rule is valid
     *   only for that exact value.
     * - the increment supported for time values between the lowest
     *   and highest values, in hours; if the high value equals the
     *   low value, then this value will be 0 to indicate the singular
     *   value for which the rule is valid.
     */
    public int[][] getValidDurations();


}
