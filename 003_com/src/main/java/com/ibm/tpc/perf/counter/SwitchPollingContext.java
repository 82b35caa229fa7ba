package com.ibm.tpc.perf.counter;

import com.ibm.tpc.perf.config.CdPortConfig;
import com.ibm.tpc.perf.config.CdSwitchConfig;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds per-polling-window context information for switch polling window.
 * Nothing here is serializable.
 */
public final class SwitchPollingContext {

	/**
	 * Timezone offset from UTC where switches are located.
	 */
	private short devTimezoneOffset_ = 0;
	
	/** Timezone offset from UTC where server is located where polling is done. */
	private short srvTimezoneOffset_ = 0;

	/** Cimom of target device. Type is multiple URLs */
	private String[] cimom_;

	/** Access point string. */
	private String strAccPt_;
	
	/** DeviceID of switch being polled. */
	private final DeviceId deviceId_;

	/** Current switch configuration. */
	private CdSwitchConfig config_;

	/**
	 * Number of ports currently under config
	 */
	private int numPorts_;

	/** Array of port configuration objects. */
	private CdPortConfig[] portCfg_;

	/** Timeout value for one step of device polling. */
	private int stepTimeout_;

	/** Timeout across entire polling window. */
	private int opTimeout_;

	/** Sampling interval length. */
	private int intervalLen_;

	/**
	 * Constructs a switch polling context object for the specified device.
	 * 
	 * @param deviceId
	 *            of switch
	 */
	public SwitchPollingContext(DeviceId deviceId) {
		// The time zone offsets default to 0, which means UTC, until they are set.
		deviceId_ = deviceId;

		config_ = null;
		numPorts_ = 0;

		cimom_ = null;

		portCfg_ = null;

		stepTimeout_ = 0;
		opTimeout_ = 0;
		intervalLen_ = 0;
	}

	/**
	 * Returns Primary cimom addresses.
	 * 
	 * @return cimom URL
	 */
	public String[] getCimom() {
		return cimom_;
	}

	/**
	 * Returns number of configured ports for this device.
	 * 
	 * @return number of ports
	 */
	public int getNumPorts() {
		return numPorts_;
	}

	/**
	 * Returns identifier for device being polled.
	 * 
	 * @return switch ID
	 */
	public DeviceId getDeviceId() {
		return deviceId_;
	}
	
	/**
	 * Returns offset from UTC for switch's local time.
	 * 
	 * @return timezone offset
	 */
    public short getDevTimezoneOffset() {
        return devTimezoneOffset_;
    }

    /**
	 * Returns offset from UTC for the server's local time.
	 * 
	 * @return timezone offset
	 */
    public short getSrvTimezoneOffset() {
        return srvTimezoneOffset_;
    }

	/**
	 * Sets the URL for CIMOM connectivity.
	 * 
	 * @param cimom
	 *            Contactable address of the CIMOM. Will be URL.
	 */
	public void setCimom(String[] cimom) {
		cimom_ = cimom;
	}

	/**
	 * Updates the offset from UTC of switch's timezone.
	 * 
	 * @param s new timezone offset.
	 */
	public void setDevTimezoneOffset(short s) {
		devTimezoneOffset_ = s;
	}
	
	/**
	 * Updates the offset from UTC of the server's timezone.
	 * 
	 * @param s new timezone offset.
	 */
	public void setSrvTimezoneOffset(short s) {
		srvTimezoneOffset_ = s;
	}

	/**
	 * Get the access point as a string.
	 * 
	 * @return strAccPt_ the access string.
	 */
	public String getStrAccPt() {
		return strAccPt_;
	}

	/**
	 * Set the access point for this context.
	 * 
	 * @param string
	 *            the acess string.
	 */
	public void setStrAccPt(String string) {
		strAccPt_ = string;
	}

	/**
	 * Parse the access list into a string array.
	 * 
	 * @param delim
	 *            the delimiter.
	 * @param logging
	 *            the logging service handpicked by caller.
	 * @return the string array (null on fault).
	 */
	public String[] parseStrAccPt(String delim, ILoggingService logging) {
		logging.traceEntry(this, "parseStrAccPt()", "");
		Vector vecParms = new Vector();

		// Get parameters from the access point string
		if (strAccPt_ == null) {
			logging.traceExit(this, "parseStrAccPt()", " Returning <null>");
			return null;
		}
		// Adjacent delimiters produce no empty tokens, so "a,,b" with delimiter "," gives
		// ["a","b"]. A string made only of delimiters gives an empty array, not null.
		StringTokenizer parser = new StringTokenizer(strAccPt_, delim);
		try {
			while (parser.hasMoreTokens()) {
				vecParms.addElement(parser.nextToken());
			}
		} catch (NoSuchElementException nse) {
			logging.traceException(this, "parseStrAccPt", nse);
			logging.traceExit(this, "parseStrAccPt()", " Returning <null>");
			return null;
		}
		// Convert vector parms into a String array of parms
		String[] retStrArray = new String[vecParms.size()];
		for (int i = 0; i < vecParms.size(); i++) {
			retStrArray[i] = (String) vecParms.elementAt(i);
		}
		// Calling toString on an array prints its identity, not its elements, so this trace does
		// not list the tokens.
		String ts1 = new StringBuffer(512).append(" Returning: ").append(
				retStrArray.toString()).toString();
		logging.traceMsg(this, "parseStrAccPt", ts1);
		logging.traceExit(this, "parseStrAccPt()", "");
		return retStrArray;
	}

	/**
	 * Gets the current switch configuration.
	 * 
	 * @return configuration.
	 */
	public CdSwitchConfig getConfig() {
		return config_;
	}

	/**
	 * Updates PollingContext with current configuration.
	 * 
	 * @param config
	 *            new switch configuration.
	 */
	public void setConfig(CdSwitchConfig config) {
		config_ = config;

		// A null config keeps the previous port count and does not reset it to zero.
		if (config_ != null) {
			// The port count comes from the config's port keys and is independent of portCfg_, so
			// the two can differ.
			numPorts_ = config_.getPortKeys().length;
		}
	}

	/**
	 * Returns per-port configuration for this switch.
	 * 
	 * @return port configuration array.
	 */
	public CdPortConfig[] getPortCfg() {
		return portCfg_;
	}

	/**
	 * Updates full switch's port configuration.
	 * 
	 * @param portCfg
	 *            new port configuration.
	 */
	public void setPortCfg(CdPortConfig[] portCfg) {
		portCfg_ = portCfg;

		if (portCfg_ != null) {
		}
	}

	/**
	 * Returns the CIMOM timeout for a device operation within a polling step.
	 * 
	 * @return step timeout
	 */
	public int getStepTimeout() {
		return stepTimeout_;
	}

	/**
	 * Returns the CIMOM timeout across an entire switch polling operation.
	 * 
	 * @return operation timeout
	 */
	public int getOpTimeout() {
		return opTimeout_;
	}

	/**
	 * Returns interval length during which this operation is occurring.
	 * 
	 * @return interval length in ms
	 */
	public int getIntervalLen() {
		return intervalLen_;
	}

	/**
	 * Sets the CIMOM timeout for a single operation to be carried out on the
	 * CIMOM.
	 * 
	 * @param iNewVal
	 *            new timeout value in ms
	 */
	public void setStepTimeout(int iNewVal) {
		stepTimeout_ = iNewVal;
	}

	/**
	 * Sets the CIMOM timeout across an entire operation to be carried out on
	 * the CIMOM.
	 * 
	 * @param iNewVal
	 *            new timeout value in ms
	 */
	public void setOpTimeout(int iNewVal) {
		opTimeout_ = iNewVal;
	}

	/**
	 * Sets the interval time length.
	 * 
	 * @param iNewVal
	 *            new interval length in ms
	 */
	public void setIntervalLen(int iNewVal) {
		intervalLen_ = iNewVal;
	}
}
