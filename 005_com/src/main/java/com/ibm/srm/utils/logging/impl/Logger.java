/*
 * Wraps a java.util.logging logger: log writes resource-bundle messages at INFO level and also
 * hands them to the upload streams when uploading is on, and closeLogger closes the file handlers
 * attached to the wrapped logger. Each instance registers itself with the leak tracker as it is
 * constructed, so its closeable handlers can be closed after the instance is garbage collected.
 * The closed flag is an AtomicBoolean handed out by reference, so the tracker sees a later close.
 */
package com.ibm.srm.utils.logging.impl;

import com.ibm.srm.utils.logging.ILogger;
import com.ibm.srm.utils.logging.uploaders.LogUploadManager;
import com.ibm.srm.utils.runtime.leaktracker.CloseableContainer;
import com.ibm.srm.utils.runtime.leaktracker.CloseableResource;

import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;

@SuppressWarnings("PMD.ImplicitFunctionalInterface")
public class Logger implements ILogger, CloseableContainer
{
	private java.util.logging.Logger logger = null;
	private String fileName = null;
	private String directoryName = null;
	private String resourceBundleStr = null;
	/**
	 * Set only by the second constructor; with the first it stays null, getString then throws, and
	 * log falls back to the raw message ID.
	 */
	private ResourceBundle resourceBundle = null;
	private AtomicBoolean isClosed = new AtomicBoolean(false);

	public Logger (java.util.logging.Logger logger, String fileName, String directoryName, String resourceBundleStr)
	{
		this.logger = logger;
		this.fileName = fileName;
		this.directoryName = directoryName;
		this.resourceBundleStr = resourceBundleStr;
		
		LoggerAndTracerLeakTracker.track(this);
	}
	
	public Logger (java.util.logging.Logger logger, String fileName, String directoryName, ResourceBundle resourceBundle)
	{
		this.logger = logger;
		this.fileName = fileName;
		this.directoryName = directoryName;
		this.resourceBundle = resourceBundle;
		
		LoggerAndTracerLeakTracker.track(this);
	}

	@Override
	public void log(String msgID, Object... params) 
	{
		//If the message ID is found in the resource bundle use that message
		String msg = null;
		try 
		{
			// A missing key or a null bundle both land in the catch and leave msg null.
			msg = resourceBundle.getString(msgID);
		} 
		catch(Exception e) 
		{			

		}
		if (msg != null)
		{
			//Single quotes are special to MessageFormat, so escape them before parameter replacement
			msg = msg.replaceAll("'", "''");
			// Example: the bundle text "Can't open {0}" becomes "Can''t open {0}", and formatting
			// with "x" gives "Can't open x".
			msg = MessageFormat.format(msg, params);
			logger.log(Level.INFO, msg);
		}
		else
		{
			logger.log(Level.INFO, msgID, params);			
		}
		
		//Send log data to the log upload streams
		if(LogUploadManager.uploadNeeded())
		{
			// msg is null here when the ID was not found, so the uploader gets the ID and raw
			// parameters to work with.
			LogUploadManager.upload(msg, msgID, params);			
		}
		
	}

	@Override
	public String getLogFileName() 
	{
		return fileName;
	}

	@Override
	public String getDirectoryName() 
	{
		return directoryName;
	}

	@Override
	public String getResourceBundleStr() 
	{
		return resourceBundleStr;
	}
	
	@Override
	public ResourceBundle getResourceBundle()
	{
		return resourceBundle;
	}

	/**
	 * Returns the live flag object rather than its current value; the leak tracker keeps it and
	 * reads it later.
	 */
	public AtomicBoolean isClosed()
	{
		return this.isClosed;
	}
	
	@Override
	public void closeLogger()
	{
		Handler[] handlers = logger.getHandlers();
		if(handlers!=null)
		{
			for(Handler handler:handlers)
			{
				// Only FileHandlers are closed; errors are swallowed so the remaining handlers are
				// still closed and the flag is still set.
				if(handler instanceof FileHandler)
				{
					try
					{
						handler.close();
					}
					catch(Throwable t)
					{
						
					}
				}
			}
		}
		
		isClosed.set(true);
	}
	
	/**
	 * @return {@link CloseableResource} if present, or null
	 */
	@Override
	public CloseableResource[] getCloseableResources()
	{
		Handler[] handlers = this.logger.getHandlers();
		if(handlers != null)
		{
			for(Handler handler:handlers)
			{
				// Only the first CloseableFileHandler found is returned, as a one-element array;
				// null means none is attached.
				if(handler instanceof CloseableFileHandler)
					return new CloseableResource[] {(CloseableResource) handler};
			}
		}
		return null;
	}
}
