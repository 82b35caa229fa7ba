package com.ibm.tpc.optimization.data;

/**
 * The root cause is passed to super and also kept in rootException, so getCause and
 * getRootException agree until setRootException is called.
 */
public class TPCInternalOptimizationException extends Exception
{
	private static final long serialVersionUID = -7946744997341581968L;
	private String messageId;
	/**
	 * The array is kept by reference, not copied.
	 */
	private String[] insertArgs;
	private Exception rootException;
	public TPCInternalOptimizationException(String messageId, String[]insertArgs, Exception rootException)
	{
		// messageId also becomes the exception message.
		super(messageId, rootException);
		this.messageId=messageId;
		this.insertArgs=insertArgs;
		this.rootException=rootException;
	}
	/**
	 * @return the insertArgs
	 */
	public String[] getInsertArgs() {
		return insertArgs;
	}
	/**
	 * @param insertArgs the insertArgs to set
	 */
	public void setInsertArgs(String[] insertArgs) {
		this.insertArgs = insertArgs;
	}
	/**
	 * @return the messageId
	 */
	public String getMessageId() {
		return messageId;
	}
	/**
	 * @param messageId the messageId to set
	 */
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	/**
	 * @return the rootException
	 */
	public Exception getRootException() {
		return rootException;
	}
	/**
	 * @param rootException the rootException to set
	 */
	public void setRootException(Exception rootException) {
		this.rootException = rootException;
	}
}
