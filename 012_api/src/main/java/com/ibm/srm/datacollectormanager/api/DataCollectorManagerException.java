package com.ibm.srm.datacollectormanager.api;

import java.util.List;

/**
 * Checked exception for DCM requests; it may carry an i18n message key and its inserts beside the
 * plain log message.
 */
public class DataCollectorManagerException extends Exception {

	private static final long serialVersionUID = 2225432409222034479L;
	public static final String EXCEPTION_HEADER = DataCollectorManagerException.class.getCanonicalName();
	
	/**
	 * Message key can be internationalized.
	 */
	private String messageKey = null;
	
	/**
	 * List of parameters to be used in the message MessageKey details in IBM SRM message bundle properties.
	 */
	public List<String> logMessageParams = null;
	
	public DataCollectorManagerException(String msg) {
		super(msg);
	}
	
	public DataCollectorManagerException(String msg, Throwable t) {
		super(msg, t);
	}
	
	/**
	 * Constructor to allow setting DCM specific i18n message & associated parameters
	 * 
	 * @param msg Message to be logged 
	 * @param messageKey i18n message key pointing to i18n message, e.g. "MSG_COL_FAILED_GATHER_PERF"
	 * @param logMessageParams Message parameters to be written into the i18n message body pointed to by the messageKey
	 */
	public DataCollectorManagerException(String msg, String messageKey, List<String> logMessageParams) {
		// Only this constructor sets the key and params; the other two leave both null, so callers
		// must handle a null key.
		super(msg);
		this.messageKey = messageKey;
		this.logMessageParams = logMessageParams;
	}

	public String getMessageKey() {
		return messageKey;
	}

	/**
	 * Returns the caller's list itself, not a copy; the field is also public and may be reassigned
	 * directly.
	 */
	public List<String> getLogMessageParams() {
		return logMessageParams;
	}
}
