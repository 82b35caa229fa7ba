package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThreadSafe;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.IOException;

/**
 * AutoUpgradeHndlr schedules or removes schedule for upgrading agents automatically
 *
 * @see Server
 * @see Transceiver
 */

public class NativeAgentAutoUpgradeHndlr implements RequestHandler, ThreadSafe {

    /**
     * Name of the marker file in the server home directory; the file exists only while automatic
     * upgrades are scheduled.
     */
    public static final String SCHEDULED_UPGRADES = "SCHEDULED_UPGRADES";
    private static final byte AUTO_UPGRADE_ENABLED = 0;
    private static final byte AUTO_UPGRADE_DISABLED = 1;
    private static final byte AUTO_UPGRADE_CHECK = 2;


    /**
     * @see com.syrerio.itsrm.server.RequestHandler#handle(Request, Transceiver)
     */
    public Response handle(Request request, Transceiver comm)
    {
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(NativeAgentAutoUpgradeHndlr.class.getName(), 
				"handle", "request, comm");
		}
		
        Response response = Response.getResponse((short)0, null);
           
        if (!RequestChecker.isDesiredType(Byte.class, request, response))
        {
			if (TraceLogger.enableTrace)
			{
				Response traceResult = response;
				TraceLogger.exit(NativeAgentAutoUpgradeHndlr.class.getName(), 
					"handle", traceResult);
				return traceResult;
			} 
			else 
			{
				return response;
			}
        }
    
        String scheduleFileName = Server.gethomeDirectory() + File.separator 
        	+ SCHEDULED_UPGRADES;
        
        byte jobType = ((Byte) request.requestData).byteValue();
        
        // The request byte chooses the action: 0 removes the marker and clears
        // Server.scheduledUpgrades, 1 creates it and sets the flag, 2 only reports, and any other
        // value leaves the response untouched.
        switch (jobType)
        {
        case AUTO_UPGRADE_ENABLED: 
            removeAutoUgadeSchedule(scheduleFileName, response);
			// The flag is updated even if removing the file failed, so it can disagree with the
			// file on disk.
			Server.scheduledUpgrades = false;
            break;
            
        case AUTO_UPGRADE_DISABLED: 
            scheduleAutoUpgrade(scheduleFileName, response);
	    	// The flag is set even if the marker could not be created.
	    	Server.scheduledUpgrades = true;
            break;

		case AUTO_UPGRADE_CHECK: 
            checkAutoUpgradeStatus(scheduleFileName, response);
            break;
            
        default: 
            break;
        }
        
		if (TraceLogger.enableTrace)
		{
			Response traceResult = response;
			TraceLogger.exit(NativeAgentAutoUpgradeHndlr.class.getName(), 
				"handle", response);
			return traceResult;
		} 
		else 
		{
	        return response;
	    }
    }

    
    /**
     * Schedules the automatic agent upgrade by creating file 
     * SCHEDULED_UPGRADES in the server home directory. The file is an empty file
     * and it is just a marker whether the automatic agent upgrade is to be run.
	 *
	 * @param	scheduleFileName	Name of the SCHEDULED_UPGRADES file.
     * @param	response			Server's response.
     */
    private static void scheduleAutoUpgrade(String scheduleFileName, Response response)
    {
        if (scheduleFileName == null)
        {
            return;
        }


        File scheduleFile = new File(scheduleFileName);
            
        try
        {
            // createNewFile returns false when the path already exists; a directory there is an
            // error, while an existing file only draws a warning that the schedule is already set.
            if (!scheduleFile.createNewFile())
            {
                    if (scheduleFile.isDirectory())
                    {
                        Server.setResponseError(response, "NAD0076E");
                        MessageLog.logMessage("NAD0077E", new String[]{scheduleFileName});
                    }
                    else
                    {
                        Server.setResponseWarning(response, "NAD0080W");
                    }
            }
        }
        catch (IOException ioe)
        {
            Server.setResponseError(response, "NAD0076E");
            MessageLog.logException("NAD0078E", ioe, scheduleFileName);
        }
    }

    
    /**
     * Removes the marker for the automatic agent upgrade by removing 
     * the file SCHEDULED_UPGRADES in the server home directory.
     *
	 * @param	scheduleFileName	Name of the SCHEDULED_UPGRADES file.
     * @param	response			Server's response.
     */
    private static void removeAutoUgadeSchedule(String scheduleFileName, Response response)
    {
        if (scheduleFileName == null)
        {
            return;
        }


        File scheduleFile = new File(scheduleFileName);
    
        // Only a regular file counts as the marker; a missing file or a directory gives a warning
        // rather than an error.
        if (scheduleFile.isFile())
        {
            if (!scheduleFile.delete())
            {
                Server.setResponseError(response, "NAD0076E");    
                MessageLog.logMessage("NAD0079E", new String[]{scheduleFileName});
            }
        }
        else
        {
            Server.setResponseWarning(response, "NAD0081W");
        }
    }
    

    /**
     * Checks whether the marker for the automatic agent upgrade is set by
     * checking for the existence of the file SCHEDULED_UPGRADES in the 
     * server home directory.
     *
	 * @param	scheduleFileName	Name of the SCHEDULED_UPGRADES file.
     * @param	response			Server's response.
     */
    private static void checkAutoUpgradeStatus(String scheduleFileName, Response response)
    {
        if (scheduleFileName == null)
        {
            return;
        }


        File scheduleFile = new File(scheduleFileName);
    
        // Replies with Byte 1 when the marker file exists and Byte 0 otherwise, which includes a
        // directory at that path.
        if (scheduleFile.isFile())
        {
        	response.responseData = new Byte((byte)1);
        }
        else
        {
        	response.responseData = new Byte((byte)0);
        }
    }
    
}

// EOF NativeAgentAutoUpgradeHndlr.java
