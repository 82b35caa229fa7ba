/*
 * Runs the data collector's heartbeat as a Runnable. It first makes up to five attempts to
 * register the collector and fetch the full list of system actions, then polls for new system
 * actions until the thread is interrupted or a collector stop is requested. Every server call,
 * whether it succeeds or fails, updates the last-contact time in TrackContactWithRestService. A
 * failure waits in handleRetry, whose growing delay is indexed by the shared counter field, and a
 * successful poll resets that counter. If the fifth start-up attempt ends in a refused connection,
 * the host is logged and a STOP_REQUESTED file is written into the collector directory.
 */
package com.ibm.srm.dc.runtime.heartbeat;

import com.ibm.srm.dc.common.types.RuntimeConstants;
import com.ibm.srm.dc.common.util.TrackContactWithRestService;
import com.ibm.srm.dc.runtime.cache.ControllerService;
import com.ibm.srm.dc.runtime.logging.LoggerUtil;
import com.ibm.srm.utils.api.datamodel.SystemActionList;
import com.ibm.srm.utils.logging.ILogger;
import com.ibm.srm.utils.logging.ITracer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class HeartBeat implements Runnable {

private static final ITracer TRACER = LoggerUtil.getTracer();
private static final ILogger LOGGER = LoggerUtil.getLogger();
private static String className = HeartBeat.class.getName();

/**
 * Index into RETRY_WAIT_INTERVALS for the next wait. Both loops of run use it; it is reset to zero
 * between the loops and after each successful poll.
 */
private int counter = 0;

/***
 * HeartBeat service
 */
@Override
public void run() {
String method = "run";

//After Collector starts, try to sync with the server 5 times
for(int i=1; i <=5; i++) {  
	// An interrupt or stop request skips the remaining attempts without calling the server, so
	// this loop can end without any successful sync.
	if (!Thread.currentThread().isInterrupted() && !ControllerService.isCollectorStopRequested()) {
		try {
			long contactTime = System.currentTimeMillis();
			if (ControllerService.getDataCollector() != null) {
				// Registration happens only when a collector object is cached, but the action list
				// is fetched either way.
				ControllerService.getCloudClient().registerDataCollector(ControllerService.getTenantUUID(), ControllerService.getDataCollector());	
			}
			SystemActionList sysActionList = ControllerService.getCloudClient().getAllSystemActions(ControllerService.getTenantUUID(), ControllerService.getDCUUID());
			ControllerService.processSystemActionList(sysActionList, false);
			TrackContactWithRestService.justContacted(contactTime);       
			//No exception, exit loop
			break;
		} catch (RuntimeException re) {
			long contactTime = System.currentTimeMillis();
			TrackContactWithRestService.justContacted(contactTime);
			 //check if it is connection refuse exception
            Throwable cause = re.getCause(); 
            // Walks down to the deepest cause in the chain. If the exception has no cause, cause
            // stays null and the refused-connection test below is false.
            while (cause != null) { 
                if (cause.getCause() != null) { 
                    cause = cause.getCause(); 
                } else { 
                    break; 
                } 
            } 
             
            // The stop file is written only when the deepest cause carries exactly this message
            // and this is the fifth attempt (i = 5); earlier refusals just wait and retry.
            if (cause != null && "Connection refused (Connection refused)".equals(cause.getMessage()) && i >= 5) {
            	//write message to log and create a STOP_REQUESTED file
            	String hostUrl = ControllerService.getHost();
                // A port of -1 leaves hostUrl as the bare host; any other port turns it into
                // host:port for the message.
                if (ControllerService.getPort() != -1) {
                    hostUrl = hostUrl.concat(":").concat(String.valueOf(ControllerService.getPort()));
                }                
                LOGGER.log("BPCCA0002E", new Object[] {hostUrl, className, method});
                createStopRequestFile(); 
            }
			TRACER.error(className, method, re.getMessage(), re);
			handleRetry();
		} catch (Exception exe) {
			long contactTime = System.currentTimeMillis();
			TrackContactWithRestService.justContacted(contactTime);
			TRACER.error(className, method, exe.getMessage(), exe);
			handleRetry();
		}
	}
}

//Monitoring stops if exit has been requested or the thread is interrupted
counter=0;
	// Unlike the start-up loop, this loop has no attempt limit and asks only for new system
	// actions.
	while (!Thread.currentThread().isInterrupted() && !ControllerService.isCollectorStopRequested()) {
		try {
			SystemActionList sysActionList = ControllerService.getCloudClient().getNewSystemActions(ControllerService.getTenantUUID(), ControllerService.getDCUUID());
			ControllerService.processSystemActionList(sysActionList, false);
			counter = 0;
			long contactTime = System.currentTimeMillis();
			TrackContactWithRestService.justContacted(contactTime);
		} catch (ThreadDeath e) {
			long contactTime = System.currentTimeMillis();
			TrackContactWithRestService.justContacted(contactTime);
			TRACER.error(className, method, e.getMessage(), e);
		} catch (Throwable exe) {
			long contactTime = System.currentTimeMillis();
			TrackContactWithRestService.justContacted(contactTime);
			TRACER.error(className, method, exe.getMessage(), exe);
			handleRetry();
		}
	}
	TRACER.warning(className, method, "Exiting HeartBeat service",Thread.currentThread().isInterrupted() , ControllerService.isCollectorStopRequested());
}


/**
 * Sleeps for the interval at the current counter index, then advances the counter until it reaches
 * the last index, so the final interval repeats. With three intervals the waits use indexes 0, 1,
 * 2, 2 and so on. An interrupt during the sleep restores the interrupt flag, which stops both
 * loops in run.
 */
public void  handleRetry() {
	String method = "handleDCMSException";
	try {
		Thread.sleep(TimeUnit.SECONDS.toMillis(RuntimeConstants.RETRY_WAIT_INTERVALS[counter]));
		if (counter < RuntimeConstants.RETRY_WAIT_INTERVALS.length -1) {
			counter++;
		}
	} catch (InterruptedException exception) {
		TRACER.error(className, method, exception.getMessage(), exception);
		Thread.currentThread().interrupt(); 
	}
}


/**
 *  Creates the STOP_REQUESTED file in the data collector directory. 
**/
public static void createStopRequestFile() {	 
	String method = "createStopRequestFile";
	// The file goes into the collector directory as STOP_REQUESTED, and FileOutputStream replaces
	// the contents of any existing file.
	String StopFilePath = ControllerService.getDCDir().concat(File.separator).concat("STOP_REQUESTED");
	Date date = new Date(System.currentTimeMillis());
	String msg = "The data collector was requested to stop at date: " + date.toString();
	FileOutputStream out = null;  
	 
	try {
		out = new FileOutputStream(StopFilePath);
		// Open and write failures are traced, not thrown to the caller.
		out.write(msg.getBytes());   
	} catch (FileNotFoundException e) {
		TRACER.error(className, method, e.getMessage(), e);
	} catch (IOException e) {
		TRACER.error(className, method, e.getMessage(), e);
	} finally {
		// Flush and close have separate try blocks, so a failed flush still lets the stream close.
		if (out != null) {
			try {
				out.flush();
			} catch (IOException e) {
				TRACER.error(className, method, e.getMessage(), e);
			} 
			try {
				out.close();
			} catch (Exception e) {
				TRACER.error(className, method, e.getMessage(), e);
			}  
		}
	}
}

}
