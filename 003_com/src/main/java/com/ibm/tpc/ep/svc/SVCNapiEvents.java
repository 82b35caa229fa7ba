/*
 * Collects the device's error or event log over a secure session and saves it as a zip in the
 * working directory. run first calls parseArgs to set lastPollTime and pollInterval, which
 * collectDumpsUsingCatErrlog needs. It then opens the session, collects and closes the session,
 * reporting each outcome through updateStatus. Collection picks lseventlog or caterrlog after a
 * firmware check. It reads the device clock and timezone and writes the log to a temporary file.
 * That file is zipped and then deleted, and key,value lines naming the zip, the poll time, the
 * mode and the timezone go to the output stream.
 */
package com.ibm.tpc.ep.svc;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.common.ep.svc.connect.CommonCollectorSvcNapi;
import com.ibm.tpc.common.ep.svc.connect.TPCSecureSession;
import com.ibm.tpc.common.ep.svc.model.SVCNode;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.common.NapiUtilities;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

/**
 * Collects the caterrlog on the SVCs/Storwize and generate the related 
 * output files.
 */
public class SVCNapiEvents extends SVCNAPI {

	/**
	 * Set from the device's showtimezone reply during collection, and used to build
	 * lastProcessTimeCalendar.
	 */
	private TimeZone svcTimezone = null;
	/**
	 * Stays -1 until parseArgs parses last_poll_time, and -1 is the value collection reads as "no
	 * previous poll".
	 */
	private long lastPollTime = -1;
	private long pollInterval = -1;
	/**
	 * Starts at lastPollTime or, if that is -1, at the device clock minus pollInterval.
	 */
	private Calendar lastProcessTimeCalendar = null;
	
	/**
	 * Base arguments are parsed first, and then last_poll_time and poll_interval are required. A
	 * missing or unparsable value throws EPHdlrRunException before any connection is opened.
	 */
	@Override
	protected void parseArgs(Properties properties) throws EPHdlrRunException {
		final String methodName = "parseArgs";
        if (cTraceLogger.isLoggable(Level.INFO)) {
            cTraceLogger.entry(Level.INFO, this, methodName, new Object[] { properties });
        }

        super.parseArgs(properties);
        
        String lastPollTimeKey = "last_poll_time";
		String strLastPollTime = NapiUtilities.retrieveRequiredProperty(
				lastPollTimeKey, properties, -1);
		if (strLastPollTime == null) {
			String msg = "The last poll time read from property key " +  
					lastPollTimeKey + " is null";
			throw new EPHdlrRunException(msg);
		}
		String pollIntervalKey = "poll_interval";
		String strPollInterval = NapiUtilities.retrieveRequiredProperty(
				pollIntervalKey, properties, -1);
		if (strPollInterval == null) {
			String msg = "The poll interval read from property key " +  
					pollIntervalKey + " is null";
			throw new EPHdlrRunException(msg);
		}
		
		// longValue is reused for both values, so it is reset after lastPollTime is set.
		long longValue = -1;
		try {
			longValue = Long.parseLong(strLastPollTime);
			setLastPollTime(longValue);
			// Reset the longValue to -1
			longValue = -1; 
		} catch (Exception e) {
			throw new EPHdlrRunException("The value, " + strLastPollTime + 
					", associated with the required property key " + 				
					lastPollTimeKey + " is not a valid long value.");
		}
		
		try {
			// poll_interval is parsed as an int and widened to long. A value outside the int range
			// is rejected with the same "not a valid long value" message.
			longValue = Integer.valueOf(strPollInterval);
			setPollInterval(longValue);
		} catch (Exception e) {
			throw new EPHdlrRunException("The value, " + strPollInterval + 
					", associated with the required property key " + 				
					pollIntervalKey + " is not a valid long value.");
		}
		
        if (cTraceLogger.isLoggable(Level.INFO)) {
            cTraceLogger.exit(Level.INFO, this, methodName);
        }
	}
	
	/**
	 * This method collects the errlog dump on the SVC device.
	 * The actual work of collecting the dump is done in 
	 * collectDumpsUsingCatErrlog.
	 * 
	 * @throws EPHdlrRunException 
	 * 
	 */
	@Override
	public void run() throws EPHdlrRunException {
		final String methodName = "run()";
		cTraceLogger.entry(Level.INFO, this, methodName);
		try {
			// Argument errors go to the generic catch and report status -1 before any session
			// exists, and the finally then has nothing to close.
			parseArgs(cProperties);
			/*
			 * Opens a secure session with the SVC device
			 */
			ssh = new TPCSecureSession(cTraceLogger);
			// A failure to open the session arrives as NAPIConnectionException and is the case
			// that reports status -100.
			ssh.openSession(clusterIP, authMechanism, certFile, userName,
					passPhrase, serverLocale);
		
			/*
			 * Reports back the status of the task.
			 */
			updateStatus(1);
		
			/*
			 * Collects the error log of the SVC device into a zip file.
			 */
			collectDumpsUsingCatErrlog(CommonCollectorSvcNapi.DumpTypes.ERROR_LOG_DUMP, ssh);
			/*
			 * Reports the status of task complete.
			 */
			updateStatus(Integer.MAX_VALUE);
		} catch(NAPIConnectionException e) {
        	cTraceLogger.exception(Level.ERROR, this, methodName, e);
        	cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0111E", e.getRc());
            updateStatus(-100);
        } catch (CommandFailedException e) {
        	cTraceLogger.exception(Level.ERROR, this, methodName, e);
        	String messageIdentifier = e.getMessageIdentifier();
        	cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0112E", e.getMessage());
        	// Only when the device reports CMMVC6253E and a display name is known is the extra
        	// message logged with that name.
        	if (messageIdentifier.trim()
        	.equalsIgnoreCase("CMMVC6253E") && displayName != null) {
        		cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0116E", displayName);
        	}
        	updateStatus(-1);
        } catch (Exception e) {
            cTraceLogger.exception(Level.ERROR, this, methodName, e);
            updateStatus(-1);
        } catch (Throwable t) {
            cTraceLogger.exception(Level.ERROR, this, methodName, t);
            updateStatus(-1);
        } finally {
            // The session is closed and the field cleared on every path, including after a
            // failure.
            if (ssh != null) {
            	cTraceLogger.text(Level.DEBUG_MAX, this, methodName, 
            			"Closing secure session.");
    			ssh.closeSecureSession();
    			ssh = null;
            }
        }
		cTraceLogger.exit(Level.INFO, this, methodName);
	}
	
	/**
	 * Executes the command caterrlog (or lseventlog) to collect error logs, 
	 * copies it into local directory for further processing.
	 * Generates a zip file and adds entry to the output file.
	 * 
	 * @param dumpType
	 * @param ssh 
	 * @throws NAPIConnectionException when there is a problem connecting 
	 * to the SVC/Storwize.
	 */
	public void collectDumpsUsingCatErrlog(CommonCollectorSvcNapi.DumpTypes dumpType, TPCSecureSession ssh)
        throws NAPIConnectionException, Exception {
    final String methodName = "collectDumpsUsingCatErrlog(short dumpType)";
    // The session is stored in the field before any command runs, so the inherited command helpers
    // use this session.
    this.ssh = ssh;
    // The display name is taken from DEVICE_DISPLAY_NAME only when none is set yet.
    if (null == displayName) {
    	displayName = this.cProperties.getProperty("DEVICE_DISPLAY_NAME");
    }
    PrintWriter outWriter = null;
    String[] output = null;
    SVCNode[] nodes = null;
    final List<String> ncFileNameToProcList = new ArrayList<String>();
    long svcPollTime = -1;
    // The firmware check runs before the try, so its exceptions propagate without the cleanup
    // below, and at that point no temporary file exists yet.
    boolean svcGreaterThan7 = isSvcGreaterThan7();//check for SVC firmware version
    try {
    	String debugDir = cBaseLayer.getWorkingDir() + File.separator;
        // The writer wraps cOutputStream, so closing it in the finally also closes that stream.
        outWriter = new PrintWriter(new BufferedOutputStream(cOutputStream));  
        
        /*
         * Looks up the nodes of the SVC/Storwize device.
         */
        CommonCollectorSvcNapi.setLogger(cTraceLogger);
        nodes = CommonCollectorSvcNapi.getSVCNodes(ssh);
        
        //Validate that this SVC cluster has nodes. If not, then throw an exception
        //Validate that this SVC cluster can respond back with the current time
        String timezoneName = null;        
        // A null node list skips all collection and throws at the else branch, which run reports
        // as status -1.
        if (nodes != null) {
            File file = null;
            RandomAccessFile raf = null;
            String absoluteFileName = null;
            String[]  time = null;
            String[] timezone = null;
            // Both commands fill output in the same way: the log text is read from output[1]
            // further on.
            if(svcGreaterThan7){            	
            	output = runSVCInfo("lseventlog -config yes -fixed yes -message yes -alert yes -monitoring yes -expired yes", 
            			null);
            } else {
            	/*
                 * Runs the command caterrlog.
             	 */
            	output = runSVCInfo("caterrlog", null);
            } 
           
        	/*
        	 * Executes the command svqueryclock.
        	 */
        	time = runSVCcommand("svqueryclock", 1);
        	/*
        	 * Executes the command showtimezone.
        	 */
        	timezone = runSVCInfo("showtimezone", null);

        	if (null == time || time.length <= 0 || null == time[1]) {
            	cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0113E");
    			throw new EPHdlrRunException("The SVC time is null/empty !");
        	}
        	if (null == timezone || timezone.length <= 0 || null == timezone[1]) {
            	cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0113E");
    			throw new EPHdlrRunException("The SVC time is null/empty !");
        	}
        	
        	// The timezone name is the first whitespace-separated token of the "timezone" column
        	// in the first parsed row. TimeZone.getTimeZone falls back to GMT for an ID it does
        	// not recognise.
        	ArrayList<HashMap<String, String>> result = CommonCollectorSvcNapi.getHashMapList(timezone[1], ",");
     	    timezoneName = result.get(0).get("timezone").split("\\s+")[0];
            svcTimezone = TimeZone.getTimeZone(timezoneName);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
	                "EEE MMM d HH:mm:ss z yyyy", Locale.US); 
            lastProcessTimeCalendar = Calendar.getInstance(svcTimezone);
            // Double spaces are collapsed and newlines removed so the clock text fits the
            // single-space pattern, for example a day number padded with an extra space.
            svcPollTime = simpleDateFormat.parse(
				time[1].replaceAll("  ", " ").replaceAll("\n", "")).getTime();
            // With no previous poll, the window starts one interval before the device clock. For
            // example, a clock of 1,000,000 ms and an interval of 60,000 give 940,000 ms, which
            // treats pollInterval as milliseconds.
            if (lastPollTime != -1) {
            	lastProcessTimeCalendar.setTimeInMillis(lastPollTime);
            } else {
            	lastProcessTimeCalendar.setTimeInMillis(svcPollTime - pollInterval);
            }
            
            absoluteFileName = debugDir + "catErrlog";
            file = new File(absoluteFileName);
            // The log is written to a fixed name, catErrlog, in the working directory, so each run
            // uses the same path.
            raf = new RandomAccessFile(file, "rw");
            try {
            	// When the command returned no log text the file is still created, just left
            	// unwritten, and it is zipped anyway.
            	if (null != output && output.length > 1 && null != output[1]) {
            		raf.writeBytes(output[1]);
            	}
            } finally {
            	raf.close();
                file = null;
                raf = null;
            }
            // Each name listed here is both zipped and deleted in the finally.
            ncFileNameToProcList.add(absoluteFileName);
            
            cTraceLogger.text(Level.INFO, this, methodName, "Copied " + ncFileNameToProcList.size() + " file(s)");
            
            //create zip file and add to output file
            String relativePathZipFile = clusterIP+dumpType.getFileSufix()+".zip";
            String absoluteZipFileName = debugDir + relativePathZipFile;
            int numFiles = ncFileNameToProcList.size();
            CommonCollectorSvcNapi.zipFiles(ncFileNameToProcList.toArray(new String[numFiles]), absoluteZipFileName);
            outWriter.append("zip_output_filename");
            outWriter.append(",");
            outWriter.append(relativePathZipFile);
            outWriter.println();
            // The device clock reading is written under the same last_poll_time key that parseArgs
            // reads.
            outWriter.append("last_poll_time");
            outWriter.append(",");
            outWriter.append(String.valueOf(svcPollTime));
            outWriter.println();
            outWriter.append("collect_mode");
            outWriter.append(",");
            if (svcGreaterThan7) {
            	outWriter.append("lseventlog");
            } else {
            	outWriter.append("CATERRLOG");
            }
            outWriter.println();
            outWriter.append("timezone");
            outWriter.append(",");
            outWriter.append(timezoneName);
            // The timezone line has no line terminator, and flush pushes all four lines to
            // cOutputStream.
            outWriter.flush();
            
        } else {
            throw new RuntimeException("No node found!");
        }

    } finally {
        // A failure while closing is only traced, so the temporary files below are still deleted.
        try {
        	if (null != outWriter) {
        		outWriter.close();
        	}
        } catch (Exception e) {
            cTraceLogger.exception(Level.ERROR, this, methodName, e);
        }
        
        //remove temporary files added to the zip files
        for (String fileName : ncFileNameToProcList) {
            // The result of the delete is only traced, and a file that fails to delete does not
            // stop the loop.
            boolean delReturn = (new File(fileName)).delete();
            cTraceLogger.text(Level.DEBUG_MAX, this, methodName, "Deleting file which was added to the zip file : "+fileName+" returned ["+delReturn+"]");
        }
    }
}

	/**
	 * @param lastPollTime the lastPollTime to set
	 */
	public void setLastPollTime(long lastPollTime) {
		this.lastPollTime = lastPollTime;
	}

	/**
	 * @param pollInterval the pollInterval to set
	 */
	public void setPollInterval(long pollInterval) {
		this.pollInterval = pollInterval;
	}
	
	/**
	 * Decides between lseventlog and caterrlog. Firmware above version 7 takes lseventlog.
	 */
	private boolean isSvcGreaterThan7() throws NAPIConnectionException, CommandFailedException, EPHdlrRunException {

		boolean returnValue = false;
		// This writer shares cOutputStream with the collector's own writer and is not closed here.
		PrintWriter out = new PrintWriter(new BufferedOutputStream(cOutputStream));
		// The lscluster collection is run first, writing through out, only when clusterId is not
		// yet known.
		if (null == clusterId) {
        	/*
        	 * Collects the information pertaining to clusters on the SVC /Storwize.
        	 */
            runSVCInfo("lscluster", 1, 
            		"lscluster", "Properties", 
            		"cluster", 
            		out, 
            		null);
        }
		String[] result = runSVCInfo("lscluster", new String[]{clusterId});
		// result[1], the reply row for this cluster, is handed with 7 to
		// isFirmwareGreaterThanVersion, and true becomes the return value.
		if (isFirmwareGreaterThanVersion(7, result[1])) {
			returnValue = true;
		}
		return returnValue;
	}
}
