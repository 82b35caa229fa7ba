package com.ibm.srm.utils.logging.impl;

import com.ibm.srm.utils.runtime.leaktracker.CloseableResource;

import java.io.IOException;
import java.util.logging.FileHandler;

/**
 * FileHandler that implements CloseableResource
 */
public class CloseableFileHandler extends FileHandler implements CloseableResource{

	/**
	 * Set before the close attempt so isClosed reports true even when the underlying close throws;
	 * the flag is never reset.
	 */
	private boolean closed = false;
	
	public CloseableFileHandler() throws IOException
	{
		super();
	}

	public CloseableFileHandler(String pattern) throws IOException
	{
		super(pattern);
	}

	public CloseableFileHandler(String pattern, boolean append) throws IOException
	{
		super(pattern, append);
	}

	public CloseableFileHandler(String pattern, int limit, int count) throws IOException
	{
		super(pattern, limit, count);
	}
	
	public CloseableFileHandler(String pattern, int limit, int count, boolean append) throws IOException
	{
		super(pattern, limit, count, append);
	}

	@Override
	public void close()
	{
		// mark closed as true irrespective of whether an exception is thrown or not
		closed = true;
		
		// Any failure from the underlying close is swallowed, so close never throws to callers
		// such as the leak tracker.
		try
		{
			super.close();
		}
		catch(Throwable t)
		{
			// ignore if an exception is thrown
		}
		
	}
	
	@Override
	public boolean isClosed()
	{
		return this.closed;
	}
}
