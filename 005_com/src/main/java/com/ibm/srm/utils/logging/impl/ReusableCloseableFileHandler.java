package com.ibm.srm.utils.logging.impl;

import java.io.IOException;

/**
 * Reusable file handler shared by multiple users that can be closed multiple times but is actually closed only when the last user returns it
 */
public class ReusableCloseableFileHandler extends CloseableFileHandler{

	private String handlerID = null;
	
	public ReusableCloseableFileHandler(String handlerID) throws IOException
	{
		super();
		this.handlerID = handlerID;
	}

	public ReusableCloseableFileHandler(String handlerID, String pattern) throws IOException
	{
		super(pattern);
		this.handlerID = handlerID;
	}

	public ReusableCloseableFileHandler(String handlerID, String pattern, boolean append) throws IOException
	{
		super(pattern, append);
		this.handlerID = handlerID;
	}

	public ReusableCloseableFileHandler(String handlerID, String pattern, int limit, int count) throws IOException
	{
		super(pattern, limit, count);
		this.handlerID = handlerID;
	}
	
	public ReusableCloseableFileHandler(String handlerID, String pattern, int limit, int count, boolean append) throws IOException
	{
		super(pattern, limit, count, append);
		this.handlerID = handlerID;
	}
	
	public String getHandlerID()
	{
		return this.handlerID;
	}
	
	/**
	 * Each close returns one use; the file closes only when the last user returns it, so callers
	 * may close freely.
	 */
	@Override
	public void close()
	{
		// Actually close the file handler only when all usages have returned
		boolean closeHandler = CloseableFileHandlerFactory.returnHandler(this);
		// A handler returned more often than it was taken reaches the factory with no lock and is
		// not closed.
		if(closeHandler)
		{
			super.close();
		}
	}
}
