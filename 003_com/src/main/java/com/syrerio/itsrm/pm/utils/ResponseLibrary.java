package com.syrerio.itsrm.pm.utils;

import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;

/**
 * Fills a Response in place with a status code, exception, message and data; every method
 * overwrites these fields rather than merging them.
 */
public class ResponseLibrary {

	public static void success(Response response, Serializable data) {
		// Status 0 means success; the exception is cleared so no earlier failure survives on a
		// reused Response.
		response.status = 0;
		response.setException(null);
		response.responseData = data;
		return;
	}

	public static void warning(Response response, StorageException exception) {
		// Status 4 marks a warning, as opposed to 12 for an error; the exception itself is also
		// kept as the response data.
		response.status = 4;
		response.setException(exception);
		response.errorMessage = exception.getLocalizedMessage();
		response.responseData = exception;
		return;
	}

	public static void warning(Response response, TPCException exception) {
		response.status = 4;
		// The TPC exception is re-expressed as a GeneralException built from its message id and
		// inserts.
		response.setException(new GeneralException(exception.getTPCMessage()
				.getMsgId(), exception.getTPCMessage().getMsgInserts()));
		response.errorMessage = exception.getLocalizedMessage();
		response.responseData = exception;
		return;
	}

	public static void error(Response response, StorageException exception) {
		// Status 12 marks an error; the same code is used by every error overload here.
		response.status = 12;
		response.setException(exception);
		response.errorMessage = exception.getLocalizedMessage();
		response.responseData = exception;
		return;
	}

	public static void error(Response response, TPCException exception) {
		response.status = 12;
		response.setException(new GeneralException(exception.getTPCMessage()
				.getMsgId(), exception.getTPCMessage().getMsgInserts()));
		response.errorMessage = exception.getLocalizedMessage();
		response.responseData = exception;
		return;
	}

	public static void error(Response response, TPCRuntimeException exception) {
		response.status = 12;
		response.setException(new GeneralException(exception.getTPCMessage()
				.getMsgId(), exception.getTPCMessage().getMsgInserts()));
		response.errorMessage = exception.getLocalizedMessage();
		response.responseData = exception;
		return;
	}

	public static void error(Response response, Exception exception) {
		response.status = 12;
		// Only the plain message is carried into the GeneralException, with no message id or
		// inserts.
		response.setException(new GeneralException(exception.getMessage()));
		response.errorMessage = exception.getLocalizedMessage();
		response.responseData = exception;
		return;
	}

	/**
	 * Copies all four response fields from src to dest, so dest ends up holding src's outcome
	 * exactly.
	 */
	public static void setResponse(Response dest, Response src) {
		dest.status = src.status;
		dest.setException(src.getException());
		dest.errorMessage = src.errorMessage;
		dest.responseData = src.responseData;
		return;
	}

	/**
	 * This static method is to translate a Throwable to a GUI format-string and set the format-string to a given Response.
	 * 
	 * It is mainly used by handlers surrounding device API invocations.
	 * 
	 * @param response THe Response that will hold the format-string.
	 * @param t The caught throwable.
	 * @param causeID format the cause ID if necessary.
	 */
	public static void setResponse(Response response, Throwable t,
			String causeID) {
		String stemID = null;

		// Fallback stem used when the throwable is not recognised as a connection problem; it is
		// formatted with causeID as its insert.
		String deviceAPIErrorStemID = "SRV085400E";

		// Check if message is related to connection/network problem
		stemID = MessageLog.logPossibleConnectionException(t, causeID);
		// A non-null stem means the throwable was treated as a connection problem, and that stem
		// is used without the cause ID.
		if (stemID != null) {
			GuiTranslatableMessage connMsg = new GuiTranslatableMessage(stemID);
			error(response, connMsg);
		} else {
			stemID = deviceAPIErrorStemID;
			GuiTranslatableMessage guiMessage = new GuiTranslatableMessage(
					stemID, causeID);
			error(response, guiMessage);
		}
	}

	/**
	 * Sets the given Response to the error status with the GuiTranslatableMessage as its data.
	 * 
	 */
	public static void error(Response response, GuiTranslatableMessage msg) {
		// Unlike the other error overloads, errorMessage is left as it was; callers reading it may
		// see a stale value.
		response.status = 12;
		// The message insert is wrapped as a single-element array, so at most one insert reaches
		// the GeneralException.
		response.setException(new GeneralException(msg.getMsgId(),
				new String[] { msg.getInsert() }));
		response.responseData = msg;
		return;
	}

	/**
	 * This static method is similar to the other <code>setResponse</code> method except that it can add a reason string to the GuiTranslatableMessage.
	 * 
	 */
	public static void setResponse(Response response, Throwable t,
			String causeID, String reason) {
		String stemID = null;

		String deviceAPIErrorStemID = "SRV085400E";

		// Check if message is related to connection/network problem
		stemID = MessageLog.logPossibleConnectionException(t, causeID);
		if (stemID != null) {
			GuiTranslatableMessage connMsg = new GuiTranslatableMessage(stemID);
			error(response, connMsg);
		} else {
			stemID = deviceAPIErrorStemID;
			GuiTranslatableMessage guiMessage = new GuiTranslatableMessage(
					stemID, causeID);
			// The reason is attached only to the fallback message; a connection-problem message
			// never carries it.
			if (reason != null) {
				guiMessage.setReason(reason);
			}
			error(response, guiMessage);
		}
	}

}
