package com.ibm.tpc.sso.tip;

/**
 * Exception thrown to describe REST errors. Further qualifies general error
 * state with a cause and potentially a message ID.
 * 
 */
public class RESTException extends Exception {
	private static final long serialVersionUID = 1907474944075333271L;
	/**
	 * Null when built from a raw response body.
	 */
	private final String msgId;

	/**
	 * @param msgId
	 * @param msg
	 * @param cause
	 */
	public RESTException(String msgId, String msg, Throwable cause) {
		super(msg, cause);
		this.msgId = msgId;
	}

	/**
	 * @param response
	 */
	public RESTException(String response) {
		// The raw error body becomes the message, with no message ID and no cause.
		this(null, response, null);
	}

	/**
	 * @return message ID, may or may not identify an applicable regional
	 *         message bundle. (may be null or empty)
	 */
	public String getMsgId() {
		return msgId;
	}
}
