package com.ibm.tpc.planner.api;

import com.ibm.tpc.planner.api.resources.PlannerManagerMsgs;
import com.syrerio.itsrm.xmsg.PlannerUIErrorMessages;

import java.util.MissingResourceException;

/**
 * Planner failure identified by a message key plus insert arguments instead of a finished message
 * text.
 */
public class PlannerException extends Exception {
	
	/**
	 * serial version UID
	 */
	private static final long serialVersionUID = -2167908914360617747L;

	// the message key for this exception
	private String messageId = null;
	
	// the message arguments
	private String[] insertArgs = null;
	
	// a root cause exception
	private Exception rootException = null;
	
	public PlannerException(String messageId, String[] insertArgs, Exception rootException) {
		this.messageId = messageId;
		this.insertArgs = insertArgs;
		this.rootException = rootException;
	}

	public String[] getInsertArgs() {
		return insertArgs;
	}

	public void setInsertArgs(String[] insertArgs) {
		this.insertArgs = insertArgs;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public Exception getRootException() {
		return rootException;
	}

	public void setRootException(Exception rootException) {
		this.rootException = rootException;
	}
	
	/**
	 * This method looks through the resource bundles to find the appropriate error code
	 * @return Returns the error code related to the exception. If none is found, or no
	 * message key is set for this planner exception, an empty string is returned.
	 */
	public String getMessageCode() {
	
		// No key means no code can be found, so the empty string is returned.
		if(messageId == null) {
			return "";
		}
		
		// check the PlannerUIErrorMessages bundle first
		String msg = null;
		try {
			PlannerUIErrorMessages uiMessages = new PlannerUIErrorMessages();
			// A key missing from this bundle is not an error; the lookup falls through to
			// PlannerManagerMsgs.
			msg = (String)uiMessages.getObject(messageId);
		} catch (MissingResourceException e) {;}
		
		// if not found, check the PlannerManagerMsgs
		if(msg == null) {
			try {
				PlannerManagerMsgs jobMessages = new PlannerManagerMsgs();
				msg = (String)jobMessages.getObject(messageId);				
			} catch (MissingResourceException e) {;}
		}
		
		// Only messages starting with "HW" carry a code; the code is the text before the first
		// space.
		if(msg != null && msg.startsWith("HW")) {
			// If the message has no space, indexOf returns -1 and substring throws
			// StringIndexOutOfBoundsException.
			msg = msg.substring(0, msg.indexOf(" "));
			if(msg != null) {
				return msg;
			}
		}
		
		return "";
	}
}
