package com.ibm.srm.reportdata.api;

/** A failure of the report data service, with the id of the message that describes it. */
public class ReportDataException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept separately from the message text; the constructor accepts it as given, null included.
	 */
	private final String messageId;

	public ReportDataException(String message, String messageId, Throwable cause) {
		super(message, cause);
		this.messageId = messageId;
	}

	public String getMessageId() {
		return messageId;
	}
}
