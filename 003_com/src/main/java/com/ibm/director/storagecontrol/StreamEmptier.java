package com.ibm.director.storagecontrol;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A thread that reads the output from a stream.
 */
@Copyright(value = "\n\n" + "Licensed Materials - Property of IBM\n\n" + "(C) Copyright IBM Corp. 2011, 2013 All Rights Reserved.\n\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n" + "IBM Corp.\n\n\n")
class StreamEmptier extends Thread
{
	private final Logger logger;
	private final static String CLASSNAME = "StreamEmptier";

	/**
	 * These fields are public and written by this thread. Readers on other threads should join()
	 * first, since they are not volatile.
	 */
	public String Output = "";
	public boolean Finished = false;

	private final InputStream is;

	/**
	 * Constructor
	 * 
	 * @param is
	 *            The stream to read the output from.
	 * @param logger_name
	 *            The name of the logger to use.
	 */
	public StreamEmptier(InputStream is, String logger_name)
	{
		logger = Logger.getLogger(logger_name);
		this.is = is;
	}

	/*
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run()
	{
		String methodName = "run";
		BufferedReader bReader;

		try
		{
			bReader = new BufferedReader(new InputStreamReader(is));
			StringBuilder sBuilder = new StringBuilder();
			int readChars = -1;
			char[] cBuf = new char[4096];

			// The readChars variable is used to tell us that we have reached the end of the stream.
			readChars = bReader.read(cBuf);
			if (readChars != -1)
			{
				sBuilder.append(cBuf,0,readChars);
			}
			while (readChars != -1)
			{
				readChars = bReader.read(cBuf);
				if (readChars != -1)
				{
					sBuilder.append(cBuf,0,readChars);
				}
			}

			// Only set the Output after the entire stream has been read.
			Output = sBuilder.toString();
			// Finished turns true only on a clean end of stream, never after an IOException.
			Finished = true;
		}
		catch (IOException e)
		{
			logger.logp(Level.SEVERE, CLASSNAME, methodName, "Exception while reading data from stream.", e);
		}
	}
}
