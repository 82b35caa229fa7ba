package com.syrerio.itsrm.xmsg;

/**
 * An interface that is used to render localized message text, given the
 * message id and an array of arguments.
 * 
 * @see MessageRegistry#registerProvider
 * @see TextRendererProvider
 * @see LoggerRegistry#setDefaultLogger
 * @see WrappedLogger
 */
public interface MessageTextRenderer {
	/**
	 * Render the text of a message
	 * 
	 * @param id
	 * @param args
	 * @return The rendered message if the id is found,<br>
	 *                   or null if not found.
	 */
	public String renderMessageText(String id, Object[] args);
}
