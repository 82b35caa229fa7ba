/*
 * Checked exception declared by GuiRequestHandler.processRequest; each constructor passes its
 * message and cause straight to Exception.
 */
package com.ibm.tpc.server.guireq.common;

public class GuiRequestHandlerException extends Exception {

	public GuiRequestHandlerException() {
		super();
	}

	public GuiRequestHandlerException(String message) {
		super(message);
	}

	public GuiRequestHandlerException(Throwable cause) {
		super(cause);
	}

	public GuiRequestHandlerException(String message, Throwable cause) {
		super(message, cause);
	}

}
