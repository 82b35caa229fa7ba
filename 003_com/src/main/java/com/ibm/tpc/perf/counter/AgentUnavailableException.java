package com.ibm.tpc.perf.counter;

import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.identifier.DeviceId;

/**
 * <p>
 * Indicates that no suitable agent is available to perform a given action
 * against a given device. The reason code tells why.
 * </p>
 *
 */
public class AgentUnavailableException extends TPCException {
    /**
     * Reason for unavailability cannot be determined.
     */
    public static final short reason_unknown = 0;

    /**
     * This device has no agents to collect data.
     */
    public static final short reason_no_agent_for_device = 1;

    /**
     * None of the agents for this device are of a supported type.
     */
    public static final short reason_unsupp_agent_type = 2;

    /**
     * The firmware level of the device is unsupported by agents for this
     * device.
     */
    public static final short reason_unsupp_device_firmware = 3;

    /**
     * The agent software level is unsupported by agents of their type for this
     * device.
     */
    public static final short reason_unsupp_agent_software = 4;

    /**
     * The device is not managed.
     */
    public static final short reason_unmanaged_device = 5;

    /**
     * There is no SMI-S support for this device.
     */
    public static final short reason_no_smis_support = 6;

    /**
     * There is no perf data collection support for this device.
     */
    public static final short reason_no_perf_support = 7;

    /**
     * There is no probe for this device.
     */
    public static final short reason_no_probe_for_device = 8;

    /**
     * The device perf monitor did not start
     */
    public static final short reason_perf_monitor_failed = 9;

    /**
     * The highest valid reason code.
     */
    public static final short reason_last = 9;

    // Text corresponding to above reason codes
    private static final String[] REASON_TEXT = { "Unknown", // reason_unknown
            "No agent for device", // reason_no_agent_for_device
            "Unsupported agent type", // reason_unsupp_agent_type
            "Unsupported device firmware level", // reason_unsupp_device_firmware
            "Unsupported agent software level", // reason_unsupp_agent_software
            "Unmanaged device", // reason_unmanaged_device
            "No SMI-S support", // reason_no_smis_support
            "No perf data collection support", // reason_no_perf_support
            "Device not probed", // reason_no_probe_for_device
            "Performance monitor failed" // reason_perf_monitor_failed
    };

    /**
     * Message numbers for each reason. They are indexed through REASON_MSG_MAP, not used directly.
     */
    private static final int MSG_DEV_NO_AGENT_FOR_DEVICE = 281;

    private static final int MSG_DEV_UNSUPP_AGENT_TYPE = 282;

    private static final int MSG_DEV_UNSUPP_DEVICE_FIRMWARE = 283;

    private static final int MSG_DEV_UNSUPP_AGENT_SOFTWARE = 284;

    private static final int MSG_DEV_UNMANAGED_DEVICE = 285;

    private static final int MSG_DEV_NO_SMIS_SUPPORT = 286;

    private static final int MSG_DEV_NO_PERF_SUPPORT = 287;

    private static final int MSG_DEV_NO_PROBE_FOR_DEVICE = 288;

    private static final int MSG_DEV_PERF_MONITOR_FAILED = 289;

    /**
     * Translates a reason code (used as index) to a message number.
     */
    private static final int[] REASON_MSG_MAP = { MSG_DEV_NO_AGENT_FOR_DEVICE, // reason_unknown
            MSG_DEV_NO_AGENT_FOR_DEVICE, // reason_no_agent_for_device
            MSG_DEV_UNSUPP_AGENT_TYPE, // reason_unsupp_agent_type
            MSG_DEV_UNSUPP_DEVICE_FIRMWARE,// reason_unsupp_device_firmware
            MSG_DEV_UNSUPP_AGENT_SOFTWARE, // reason_unsupp_agent_software
            MSG_DEV_UNMANAGED_DEVICE, // reason_unmanaged_device
            MSG_DEV_NO_SMIS_SUPPORT, // reason_no_smis_support
            MSG_DEV_NO_PERF_SUPPORT, // reason_no_perf_support
            MSG_DEV_NO_PROBE_FOR_DEVICE, // reason_no_probe_for_device
            MSG_DEV_PERF_MONITOR_FAILED // reason_perf_monitor_failed
    };

    /**
     * Severity suffix for each reason. Only a failed performance monitor is reported as a warning;
     * all other reasons are informational.
     */
    private static final char[] REASON_MSG_SUFFIX_MAP = { 'I', // reason_unknown
            'I', // reason_no_agent_for_device
            'I', // reason_unsupp_agent_type
            'I', // reason_unsupp_device_firmware
            'I', // reason_unsupp_agent_software
            'I', // reason_unmanaged_device
            'I', // reason_no_smis_support
            'I', // reason_no_perf_support
            'I', // reason_no_probe_for_device
            'W' // reason_perf_monitor_failed
    };

    /**
     * Translates an <code>AgentUnavailableException</code> reason code value to
     * a device support constant.
     */
    private static final short[] REASON_SUPP_CONST_MAP = { 1, // reason_unknown
            1, // reason_no_agent_for_device
            1, // reason_unsupp_agent_type
            2, // reason_unsupp_device_firmware
            3, // reason_unsupp_agent_software
            4, // reason_unmanaged_device
            5, // reason_no_smis_support
            5, // reason_no_perf_support
            6, // reason_no_probe_for_device
            0 // reason_perf_monitor_failed
    };

    static final long serialVersionUID = 132869135552119404L;

    // The reason for the unavailability.
    private short sReason;

    /**
     * This constructor is the same as using the
     * <code>AgentUnavailableException(short sReason, TPCMessage tm)</code>
     * constructor and specifying the "default" <code>TPCMessage</code> message
     * corresponding to the specified <code>sReason</code>.
     *
     * @param sReason
     *            The reason for the unavailability.
     */
    public AgentUnavailableException(short sReason) {
        // The message is built before setReason validates the code, so an out-of-range reason
        // fails with an array index exception instead of IllegalArgumentException.
        super(AgentUnavailableException.getDefaultMsg(sReason, null));
        setReason(sReason);
    }

    /**
     * This constructor is similar to using the
     * <code>AgentUnavailableException(short sReason, TPCMessage msg)</code>
     * constructor and specifying as a message the result of the
     * <code>AgentUnavailableException.getDefaultMsg(sReason, inserts)</code>
     * method, where the only insert is the trace name of <code>did</code>.
     *
     * @param sReason
     *            The reason for this exception.
     * @param did
     *            The device assumed to be involved in the unavailability.
     */
    public AgentUnavailableException(short sReason, DeviceId did) {
        // A null did fails here, before any reason checking takes place.
        super(AgentUnavailableException.getDefaultMsg(sReason, new String[] { did.getTraceName() }));
        setReason(sReason);
    }

    /**
     * This constructor corresponds to using the
     * <code>AgentUnavailableException(short, TPCMessage)</code> constructor
     * using the message corresponding to <code>sReason</code>, using
     * <code>astrInserts</code> to fill out the insert strings and utilizing
     * <code>thrRoot</code> as the root cause of this exception.
     *
     * @param sReason
     *            The reason for the unavailability.
     * @param astrInserts
     *            An array of strings to be substituted as insertion strings
     *            into the message.
     * @param thrRoot
     *            The underlying cause of this exception
     */
    public AgentUnavailableException(short sReason, String[] astrInserts, Throwable thrRoot) {
        super(AgentUnavailableException.getDefaultMsg(sReason, astrInserts));
        setReason(sReason);
        initCause(thrRoot);
    }

    /**
     * This constructor is similar to using the
     * <code>TPCException(TPCMessage)</code> constructor, but with the addition of setting the <code>sReason</code> argument.
     *
     * @param sReason
     *            The reason for the unavailability.
     * @param tm
     *            The message detailing the exception that occurred.
     */
    public AgentUnavailableException(short sReason, TPCMessage tm) {
        super(tm);
        setReason(sReason);
    }

    /**
     * This constructor is similar to using the
     * <code>TPCException(TPCMessage)</code> constructor, but with the addition of the <code>sReason</code>
     * and the root cause.
     *
     * @param sReason
     *            The reason for the unavailability.
     * @param tm
     *            The message detailing the exception that occurred.
     * @param thrRoot
     *            The root cause of this exception.
     */
    public AgentUnavailableException(short sReason, TPCMessage tm, Throwable thrRoot) {
        super(tm);
        setReason(sReason);
        initCause(thrRoot);
    }

    /**
     * This constructor corresponds to using the
     * <code>AgentUnavailableException(short sReason, TPCMessage)</code>
     * constructor using an error message that is formed from the specified
     * parameters, <code>iMsgNum, astrInserts</code>.
     *
     * @param sReason
     *            The reason for the unavailability.
     * @param iMsgNum
     *            The message number for this exception.
     * @param astrInserts
     *            These are strings which go into the message as insertion
     *            strings.
     */
    public AgentUnavailableException(
        short sReason,
        int iMsgNum,
        String[] astrInserts
    ) {
        // These two constructors always use the 'E' suffix, not the per-reason suffix table. A
        // null insert array is replaced by an empty one.
        super(MsgUtil.getMsg(
            iMsgNum,
            'E',
            astrInserts == null ? new String[0] : astrInserts));
         setReason(sReason);
    }

    /**
     * This constructor corresponds to using the
     * <code>AgentUnavailableException(short sReason, TPCMessage)</code>
     * constructor using an error message that is formed from the specified
     * parameters, <code>iMsgNum, astrInserts</code>.
     *
     * @param sReason
     *            The reason for the unavailability.
     * @param iMsgNum
     *            The message number for this exception.
     * @param astrInserts
     *            These are strings which go into the message as insertion
     *            strings.
     * @param thrRoot
     *            The root cause of this exception.
     */
    public AgentUnavailableException(
        short sReason,
        int iMsgNum,
        String[] astrInserts,
        Throwable thrRoot
    ) {
        super(MsgUtil.getMsg(
            iMsgNum,
            'E',
            astrInserts == null ? new String[0] : astrInserts));
         setReason(sReason);
         initCause(thrRoot);
    }

    /**
     * Returns the reason for the unavailability.
     *
     * @return A short representing the reason for this unavailability.
     */
    public final short getReason() {
        return sReason;
    }

    /**
     * Changes the <i>short</i> value of the reason code for this exception.
     *
     * @param sNewReason
     *            The new reason code for this exception.
     * @throws IllegalArgumentException
     *             if the value of <i>sNewReason</i> is not within range.
     */
    public void setReason(short sNewReason) {
        // Keeps sReason within 0 to reason_last. The lookups in getReasonText and getDevSuppConst
        // rely on that range.
        if (sNewReason < reason_unknown || sNewReason > reason_last) {
            throw new IllegalArgumentException(
                "The specified reason code is invalid (" + sNewReason + ").");
        }
        else {
            sReason = sNewReason;
        }
        return;
    }

    /**
     * Returns the reason that this exception was created as
     * <code>String</code> object.
     *
     * @return The reason that this exception was created as an
     *         informational String object.
     */
    public String getReasonText() {
        // This index is safe because setReason bounds sReason.
        return AgentUnavailableException.REASON_TEXT[sReason];
    }

    /**
     * Returns the device support constant value corresponding to the
     * <code>AgentUnavailableException</code> reason code value.
     *
     * @return The device support constant value that corresponds to this
     *         exception's reason code.
     */
    public short getDevSuppConst() {
        return REASON_SUPP_CONST_MAP[sReason];
    }

    /**
     * Returns the "default" reason <code>TPCMessage</code> object corresponding
     * to the specified <code>sReason</code>. This method is called internally
     * by this class to provide messages for all constructors other than those
     * that are passed a message.
     *
     * @param sReason
     *            The reason for this exception.
     * @param astrInserts
     *            Inserts to substitute into the message specified by the
     *            <code>sReason</code> argument. May be null.
     * @return The "default" reason <code>TPCMessage</code> object corresponding
     *         to the specified <code>sReason</code>.
     */
    public static TPCMessage getDefaultMsg(
        short sReason,
        String[] astrInserts
    ) {
        // This method is public and does not check sReason, so an out-of-range code throws
        // ArrayIndexOutOfBoundsException.
        return MsgUtil.getMsg(
            AgentUnavailableException.REASON_MSG_MAP[sReason],
            AgentUnavailableException.REASON_MSG_SUFFIX_MAP[sReason],
            astrInserts == null ? new String[0] : astrInserts);
    }
}
