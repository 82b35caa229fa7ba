package com.syrerio.itsrm.TStorm.cluster.common;

import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * A Throwable class for associating Cluster probe exceptions with a messageID.
 * So that it can be used to log messages associated with the exception.
 * 
 */
public class AbortClusterProbeException extends Exception {
	private static final long serialVersionUID = -5891916032726877440L;
	
	private String msgID = null;
	private Object[] args = null;
	
	/**
	 * Constructs a new AbortClusterProbeException with the specified message ID. 
	 * Calls: super(MessageLog.getMessage(messageID))
	 * @param messageID the message ID
	 */
	public AbortClusterProbeException(String messageID) {
		// The message text is resolved from the ID when the exception is built; msgID is kept so
		// logMessage can log through the message catalog.
		super(MessageLog.getMessage(messageID));
		msgID = messageID;
	}
	/**
	 * Constructs a new AbortClusterProbeException with the specified message ID 
	 * and cause. Calls: super(MessageLog.getMessage(messageID), throwable).
	 * @param messageID the message ID
	 * @param throwable the cause
	 */
	public AbortClusterProbeException(String messageID, Throwable throwable) {
		super(MessageLog.getMessage(messageID), throwable);
		this.msgID = messageID;
	}
	/**
	 * Constructs a new AbortClusterProbeException with the specified message ID, 
	 * cause and message arguments. Calls: super(MessageLog.getMessage(messageID), throwable).
	 * @param messageID the message ID
	 * @param throwable the cause
	 * @param args the message arguments
	 */
	public AbortClusterProbeException(String messageID, Throwable throwable, Object[] args) {
		super(MessageLog.getMessage(messageID), throwable);
		this.msgID = messageID;
		this.args = args;
	}
	/**
	 * Log the message associated with this exception.  If this exception was not
	 * constructed with a params list, then the message is logged without
	 * arguments.
	 */
	public void logMessage() {
		// Args is null unless the three-argument constructor was used, so the other constructors
		// always log without arguments.
		if(args == null) {
			MessageLog.logMessage(this.msgID);
		}
		else {
			MessageLog.logMessage(this.msgID, args);
		}
	}
}
