/*
 * Runs as a job handler: it records a starting status, reads the device address, user and type
 * from the job properties, then copies every file in a fixed local folder line by line to the
 * handler's output stream. run drives these steps in that order and turns failures into
 * EPHdlrRunException.
 */
package com.ibm.srm.ep.thirdparty;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.base.EPSubJobHdlr;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Properties;

public class ThirdPartyProbe extends EPSubJobHdlr {

	private ILoggerAndITracer TRACER = null;
	private static final String CLASS_NAME = ThirdPartyProbe.class.getName();

	protected String deviceIp = null;
	protected String deviceUserName = null;
	protected String deviceType = null;
		
	/**
	 * Central entry point of this job handler.
	 * 
	 * @throws EPHdlrRunException
	 */
	@Override
	public void run() throws EPHdlrRunException {
		final String methodName = "run()";

		// An IOException also logs a message code when a tracer is set. Other exceptions are
		// wrapped and rethrown, while throwables that are not exceptions are only logged, so run
		// returns normally after them.
		try {

			// Update the job status; this fails if the status can't be written
			updateStatus(0);

			// Processing the configuration
			parseArgs(cProperties);

			// Collect the data.
			collectData();

		} catch (IOException e) {
			if (TRACER != null)
				TRACER.log("HWNEP0134E", new Object[] { e.getMessage() });
			ITracer.error(TRACER, CLASS_NAME, methodName, "Error running ThirdPartyProbe", e);
			throw new EPHdlrRunException("Error running ThirdPartyProbe", e);
		} catch (Exception e) {
			ITracer.error(TRACER, CLASS_NAME, methodName, "Error running ThirdPartyProbe", e);
			throw new EPHdlrRunException("Error running ThirdPartyProbe", e);
		} catch (Throwable t) {
			ITracer.error(TRACER, CLASS_NAME, methodName, "Error running ThirdPartyProbe", t);
		}
	}

	protected void updateStatus(int status, int maxSteps) throws EPHdlrRunException {
		try {
			cBaseLayer.updateJobStatus(cStatusFilename, status, maxSteps);
		} catch (IOException e) {
			ITracer.error(loggerAndTracer, CLASS_NAME, "updateStatus( int status, int maxSteps)", "Error updating job status", e);
			throw new EPHdlrRunException("Writing status failed.", e);
		}
	}

	/**
	 * Passes -1 as the step count when none is known.
	 */
	private void updateStatus(int status) throws EPHdlrRunException {
		updateStatus(status, -1);
	}

	/**
	 * Keys that are absent leave the matching field null.
	 */
	protected void parseArgs(Properties properties) throws EPHdlrRunException {
		this.deviceIp = properties.getProperty("DEVICE_IP");
		this.deviceUserName = properties.getProperty("DEVICE_USERNAME");
		this.deviceType = properties.getProperty("DEVICE_TYPE");
	}
		
	private void collectData() throws NAPIConnectionException, IOException, Exception {
		final String methodName = "collectData()";
		PrintWriter outWriter = null;
		//Do the discovery work.
		final String pathToData="C:\\ThirdParty\\UNITY_SC\\";
		File path = new File(pathToData); //path for the folder
		// File.list returns null if the folder is missing or is not a directory, which makes the
		// loop throw and run wrap the error; the order of names is not defined.
		String[] files = path.list(); //creating list of files
		long startTime = System.currentTimeMillis();
		try {
			for(String file:files){ // using for-each loop to iterate through files and concatenate the values of each files
		        // A new writer wraps the same output stream for each file, and the flush after
		        // each file pushes that file's lines out before the next writer is made.
		        outWriter = new PrintWriter(new BufferedOutputStream(cOutputStream));
				ITracer.info(TRACER, CLASS_NAME, methodName, "Running Discovery.", new Object[0]);
			    // readLine strips line endings and println adds the platform separator, so output
			    // line endings may differ from those in the input files.
			    try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(pathToData.concat(file))))) {
			        String line = "";
			        while((line = br.readLine()) != null){ 
			            // Each line is written followed by a line separator.
			            outWriter.println(line);
			        }
			    }
				// startTime is taken once before the loop, so each logged end time shows the time
				// elapsed since the first file began.
				long endTime = System.currentTimeMillis();
				ITracer.info(TRACER, CLASS_NAME, methodName, "collectData() start time = " + new Date(startTime), new Object[0]);
				ITracer.info(TRACER, CLASS_NAME, methodName, "collectData() end time = " + new Date(endTime), new Object[0]);
				outWriter.flush();

				}
	   } 
	   finally {
			try {
				// Closing the last writer also closes the output stream beneath it.
				if (outWriter != null)
					outWriter.close();
			} catch (Exception e) {
				ITracer.error(TRACER, CLASS_NAME, methodName, "Error closing writer", e);
			}
		}
		
	}
	
}
