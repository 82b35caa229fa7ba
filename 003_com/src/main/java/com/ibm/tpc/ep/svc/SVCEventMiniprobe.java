package com.ibm.tpc.ep.svc;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.common.ep.svc.connect.TPCSecureSession;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.svc.common.SVCEventConstants;

import java.io.BufferedOutputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Properties;

/**
 * SVC Event miniprobe implementation.
 *
 */
public class SVCEventMiniprobe extends SVCNAPI 
{
	private static final String className = SVCEventMiniprobe.class.getName();
	/**
	 * Stays -1 until parseArgs runs; the step total is taskCount + 2 to cover the session step and
	 * the lssystem step.
	 */
	private int taskCount = -1; // The number of event tasks passed as input

	/**
	 * Run the SVC miniprobe.
	 */
	@Override
	public void run() throws EPHdlrRunException
	{
		String methodName = "run()";
		try 
		{
			updateStatus(0);
			if (loggerAndTracer != null)
			{
                loggerAndTracer.log("HWNEP0115I",
                        (Object[]) null);				
			}

        	// Parse and validate the arguments passed into this EH 
		    parseArgs(cProperties);
		    // Set the total number of tasks
		    setMaxSteps(taskCount + 2);
		    // Do the miniprobe.
		    doMiniprobe();
		    updateStatus(Integer.MAX_VALUE);
		} 
		catch (NAPIConnectionException e) 
		{
			ITracer.error(loggerAndTracer, className, methodName, "Error running miniprobe", e);
			if (loggerAndTracer != null)
			{
                loggerAndTracer.log("HWNEP0111E",
                        new Object[] 
                        { 
                           e.getRc() 
                        });
			}
			updateStatus(-100);
		}
		catch (CommandFailedException e) 
		{
			ITracer.error(loggerAndTracer, className, methodName, "Error running miniprobe", e);
			// Add the message identifier and message text to the parent log.
		    String messageIdentifier = e.getMessageIdentifier();
		    if (loggerAndTracer != null)
		    {
                loggerAndTracer.log("HWNEP0112E",
                        new Object[] 
                        { 
                           e.getMessage() 
                        });
		    }
		    if(messageIdentifier.trim().equalsIgnoreCase("CMMVC6253E") && displayName != null)
		    {
		    	if(loggerAndTracer != null)
		    	{
		    		loggerAndTracer.log("HWNEP0116E", new Object[] { displayName });
		    	}
		    }
			updateStatus(-1);
		}
		catch (Exception e) 
		{
			ITracer.error(loggerAndTracer, className, methodName, "Error running miniprobe", e);
			updateStatus(-1);
		}
		catch (Throwable t)
		{
			ITracer.error(loggerAndTracer, className, methodName, "Error running miniprobe", t);
            updateStatus(-1);
		}
	}

	/**
	 * Runs the SVC miniprobe device tasks and writes the results.
	 * 
	 * @throws Exception 
	 * @throws CommandFailedException 
	 * @throws NAPIConnectionException 
	 */
	public void doMiniprobe() throws EPHdlrRunException, NAPIConnectionException, CommandFailedException, Exception 
	{
		short currentTask = 1;
		String methodName = "doMiniprobe()";
		// Metadata goes through this first writer. writeMetadata flushes it, and it is replaced
		// after the session opens.
		PrintWriter outWriter = new PrintWriter(new BufferedOutputStream(cOutputStream));

		// Create and write out the meta data header
		writeMetadata(outWriter);
		
		try
		{
			long startTime = System.currentTimeMillis();			
			ssh = new TPCSecureSession(loggerAndTracer);
			ssh.openSession(clusterIP, authMechanism, certFile, userName, password,
			    						    passPhrase, serverLocale);
			updateStepStatus(currentTask);
			currentTask++;
			outWriter = new PrintWriter(new BufferedOutputStream( cOutputStream));			
			//  Get/write the cluster data
            runSVCInfo("lssystem", 1, null, "Properties", "cluster", outWriter, null);
            updateStepStatus(currentTask);
			currentTask++;

			// Any NODE task expands to every node from one lsnode listing, so later NODE tasks add
			// only a step.
			boolean nodesAlreadyProcessed = false;
			// Process the tasks from the properties.
		    for(int i =1 ; i <= taskCount ; i++)
			{			
		    	int taskNumber = i;
		    	//Get the event type
		    	String strTask = NapiUtilities.retrieveRequiredProperty("DEVICE_TASK", cProperties, taskNumber);
			    SVCEventConstants.SVCEventType eventType = SVCEventConstants.SVCEventType.getSVCEventTypeForStr(strTask);
			    if(SVCEventConstants.SVCEventType.NODE == eventType)
			    {
			    	if(!nodesAlreadyProcessed)
			    	{
			    		String[] result = runSVCcommand("svcinfo lsnode  -gui  -delim , ", 1);
			    		// The ids come from column 1 of the listing output in result[1].
			    		String[] ids = parseOutputString(result[1], 1, false);
			    		for (String id : ids)
			    		{
			    			runCommand(outWriter, eventType, id);
			    		}
			    		// Only do the "svcinfo lsnode -gui -delim ," command once, for the first node event.
			    		nodesAlreadyProcessed = true;
			    	}
			    }
			    else
			    {
			    	// Get the obj ID
			    	String objectID = NapiUtilities.retrieveRequiredProperty("entity_id", cProperties, taskNumber);
			    	runCommand(outWriter, eventType, objectID);
			    }
			    updateStepStatus(currentTask);
				currentTask++;
			}
		    // Capture the end time of the miniprobe
			long endTime = System.currentTimeMillis();
			ITracer.info(loggerAndTracer, className, methodName, "collectData() start time = " + new Date(startTime), new Object[]{});
			ITracer.info(loggerAndTracer, className, methodName, "collectData() end time = " + new Date(endTime), new Object[]{});
			// Cleanup
			outWriter.flush();
		}
		finally
		{
			try
			{
				// Close the writer
				if(outWriter != null)
				{
					outWriter.close();
				}
			}
			catch(Exception e)
			{
				ITracer.error(loggerAndTracer, className, methodName, "Error closing writer", e);
			}
			// The session is closed even if a task fails, after the writer has been closed.
			if (ssh != null){
				ITracer.info(loggerAndTracer, className, methodName, "Closing secure session.", new Object[]{});
				ssh.closeSecureSession();
			}
		}
	}



	 /** Call the appropriate command based on the event type and obj ID. If an obj ID is known,
     * run the command for that object and write its properties. If no obj ID is known, run the
     * command for all objects of the type.
     * 
     * If the main command does not return any results, do not run any additional commands.  
     * 
     * @param outWriter        writer for results
     * @param eventType        The event type. This event type may be updated to Array based on the flashSys
     * @param obj              Optional object ID
     * @throws NAPIConnectionException 
     * @throws CommandFailedException 
     * @throws EPHdlrRunException 
     */
    private void runCommand(PrintWriter outWriter, SVCEventConstants.SVCEventType eventType, String obj) throws EPHdlrRunException, CommandFailedException, NAPIConnectionException {
        String methodName = "runCommand";

        String[] result = null;
        
        // Get the correct command.
        if(isFlashSystem())
        {
        	// FlashSystem reports MDISK events as ARRAY and other systems report ARRAY as MDISK,
        	// so the same command set is used for both.
        	if(eventType == SVCEventConstants.SVCEventType.MDISK){
        		eventType = SVCEventConstants.SVCEventType.ARRAY;
        	}
        } else {
        	if(eventType == SVCEventConstants.SVCEventType.ARRAY){
        		eventType = SVCEventConstants.SVCEventType.MDISK;
        	}
        }
        ITracer.info(loggerAndTracer, className, methodName, "eventType=:"+eventType.toString(), new Object[]{});
        
        // retrieve the main command for this eventType
        String command = eventType.getCLICommandForSVCEvent();
        boolean commandSucceeded = false;
        
        String headerValue = eventType.toString();
        
        boolean searchForObj = false;
          
        String[] arrayObj = new String[0];
        try{
                ITracer.info(loggerAndTracer, className, methodName,"======================obj:"+obj+"command:"+command, new Object[]{});
        	// A null or blank id means every object of this type.
        	obj = null == obj ? "" : obj.trim();
        	if(obj.isEmpty()){
        		searchForObj = true;
        	// No object id is known, run the command for all objects of this type
                arrayObj = runSVCInfo(command, 1, command, "Properties", eventType.toString(), outWriter, null);
                result = (arrayObj != null && arrayObj.length > 0) ? arrayObj : null;
            } else {
        	    // An object was specified.
        	    arrayObj = new String[]{obj};
                // With one known id, the output is returned here and printed below under
                // headerValue.
                result = runSVCInfo(command, arrayObj);        
            }
        	commandSucceeded = true;
        } catch (CommandFailedException e ){
        	// make a message if the object does not exist.
        	String messageIdentifier = e.getMessageIdentifier().trim();
			// CMMVC5753E, CMMVC5804E and CMMVC5754E produce a missing_eventobject record, for
			// example "id,12 / eventObjType,MDISK / clierrorid,CMMVC5753E", instead of failing the
			// probe.
			if(messageIdentifier.equalsIgnoreCase("CMMVC5753E") || messageIdentifier.equalsIgnoreCase("CMMVC5804E") || messageIdentifier.equalsIgnoreCase("CMMVC5754E") ) {
				// Create a missing record with the CLI error id.
				headerValue = "missing_eventobject";
				String output = "id" + "," + obj + "\n" + "eventObjType" + "," + eventType.toString() + "\n" + "clierrorid" + "," + messageIdentifier;
				String cmd = "svcinfo  " + command + " " + obj.toString();
				result = new String[]{cmd,output};  //add missing 
	    	}else{
	    		// Any other CLI error writes nothing and skips the extra commands.
	    		headerValue = "invalid_eventobject";
	    		result = null;
	    	}
        }
        
        // If result is not null, then we retrieved results so write these out and run any additional commands
        if (result != null)
        {
        	// When all objects were listed, runSVCInfo has already written the output, so it is
        	// not printed again.
        	if (!searchForObj)
        	{
        	  printResult(outWriter, result[1], "Properties", headerValue, result[0]);
        	}
            
            // If error was not generated,  run the additional command(s)
            if (commandSucceeded)
            {
            	// used to keep extents command uniform with other out puts for each MDisk.
                if (command == SVCEventConstants.SVCEventType.MDISK.getCLICommandForSVCEvent())
                {
                	if(!searchForObj){
                		// Only a single known mdisk gets its extent count appended.
                		appendNumberOfExtents(outWriter,obj); //appends mdisk and number of extents
                	}
                }
                	
                // Check for additional commands for this event type
                for (SVCEventConstants.SVCCommands addtlCmd : eventType.getAdditionalCommands())
                {
                	// Each command takes one object id, so it is run once per object.
                	for (String objId : arrayObj)
                	{
                		try{
                			appendSVCInfo(outWriter, addtlCmd.getCommand(), new String[]{objId}, "PropertyList",
                					addtlCmd.getOutputHeader());
                		}
                		catch (CommandFailedException cf)
                		{//Additional commands will fail on some SVC versions, so just clear them.
                			// A failed extra command is ignored and the loop goes on to the next one.
                			result = null;
                		}
                	}
                }
                	
            }
        }
    }
	
	/**
	 * Parse and validate the required arguments for the miniprobe.
	 */
	@Override
	protected void parseArgs(Properties properties) throws EPHdlrRunException 
	{
		// Parse the common connection arguments (clusterIP, userId, etc...)
		super.parseArgs(properties);
		
		String taskCountKey = "task_total_count";
		// Get and verify the task count from the args
		String strTaskCount = NapiUtilities.retrieveRequiredProperty(taskCountKey, properties, -1);
		if (strTaskCount == null) 
		{
		    throw new EPHdlrRunException("The taskCount read from property key " + taskCountKey + " is null");
		}
		int count = -1;
		try 
		{
			// A negative or zero count runs no tasks; a non-integer value fails here.
			count = Integer.valueOf(strTaskCount);
			setTaskCount(count);
		} 
		catch (Exception e) 
		{
			throw new EPHdlrRunException("The value, " + strTaskCount + ", associated with the required property key " + taskCountKey + " is not a valid integer.");
		}
		
		
		String paramIsIFSDevice = (String)properties.get("ep_IS_IFS_DEVICE");
		// Only the exact string "true" sets the flag; isIFSDevice is never reset to false here.
		if(paramIsIFSDevice != null && paramIsIFSDevice.equals("true")) 
		{
			isIFSDevice = true;
		} 
	}
	
	
	protected void setTaskCount(int taskCount)
	{
		this.taskCount = taskCount;
	}
	
}
