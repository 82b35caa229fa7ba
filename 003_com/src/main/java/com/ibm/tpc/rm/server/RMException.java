/*
 * Checked exception that carries a message id, the arguments to fill into that message, and the
 * exception that caused it. All three can be replaced after construction. Nothing is passed to the
 * Exception superclass, so getMessage and getCause return null.
 */
package com.ibm.tpc.rm.server;

public class RMException extends Exception
{
	private static final long serialVersionUID = 1L;
	
	private String messageId;
	private Object[] insertArgs;
	/**
	 * This is held in its own field and not as the Throwable cause, so printed stack traces do not
	 * show it.
	 */
	private Exception rootException;
    public RMException(String messageId, Object[] insertArgs, Exception rootException )
    {
       this.messageId = messageId;
       this.insertArgs = insertArgs;
       this.rootException = rootException;
    }
   
    public Object[] getInsertArgs() {
        return insertArgs;
    }
    public void setInsertArgs(Object[] insertArgs) {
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

}
