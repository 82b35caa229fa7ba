/*
 * Runs a numbered series of provisioning tasks on one storage image and then writes a mini probe
 * of the resources they touched. run connects, creates one EP_DS_CLI_MiniProbe sharing the
 * connection, and calls performTask for tasks 1 to task_total_count. Each task is built from its
 * indexed DEVICE_TASK and shares subResults and the mini probe. The finally block records generic
 * failures for tasks never reached and writes the probe if that has not happened yet. It then
 * closes output, saves sub-results and disconnects.
 */
package com.ibm.tpc.ep.ds;

import com.ibm.log.Level;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.base.SubResult;
import com.ibm.tpc.ep.ds.task.EP_DS_Task;
import com.ibm.tpc.ep.ds.task.EP_DS_Task_Factory;
import com.ibm.tpc.ep.ds.task.EP_DS_Task_Helper;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

public class EP_DS_CLI_Provisioning extends EP_DS_CLI
{
    
    private static final String CLASS_NAME = EP_DS_CLI_Provisioning.class.getName();
    
    @Override
    public void run () throws EPHdlrRunException
    {
        String methodName = "run";
        cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,"run");
        
        PrintWriter printWriter = null;
        int totalTaskCount = -1;
        int currentTask    = 0;
        EP_DS_CLI_MiniProbe miniProbe = null;
        
       
        // Created before connecting so the finally block can always flush and close it.
        printWriter = new PrintWriter(cOutputStream);
        String deviceTask = retrieveRequiredProperty("DEVICE_TASK", cProperties, -1);
        try {
            if ( connectToDS8k(cProperties) ) {    
            	NIESS ess = EP_DS_Task_Helper.retrieveESS(cProperties, 1,services);
            	miniProbe  = new EP_DS_CLI_MiniProbe(ess);  	
            	miniProbe.setServices(services);
            	miniProbe.setLogger(cMsgLogger, cTraceLogger);
            	String taskCount = retrieveRequiredProperty("task_total_count", cProperties, -1);
            	try {
            		totalTaskCount = Integer.valueOf(taskCount);
               	} catch ( NumberFormatException e ) {
                   	throw new EPHdlrRunException("The value, "+taskCount+", associated with the required property key "+"task_total_count"+" is not a valid integer.");
                }
               	// Each task adds one progress step.
               	maxStep += totalTaskCount;
               	currentTask = 1;
               	for ( ; currentTask <= totalTaskCount; ++currentTask ) {
               		performTask(printWriter, currentTask, miniProbe);
               	}
               	writeMetaData( printWriter, cProperties );
                miniProbe.runMiniProbe(printWriter);
               	miniProbe = null; // keeps the finally block below from running the mini probe again
               	try {
                    cBaseLayer.updateJobStatus( cStatusFilename, Integer.MAX_VALUE, -1 );
                } catch (IOException e) {
                    throw new EPHdlrRunException("could not update job status", e);
                }
          	}
        } finally {
        	try {
        		// Moves past the last task attempted. If task 3 of 5 throws, currentTask becomes 4
        		// and generic failures are added for tasks 4 and 5; after a full run it passes the
        		// total and nothing is added. If the connection failed, it goes from 0 to 1 and
        		// every task gets a failure.
        		++currentTask;
           		try {
           			// The count is read again because the earlier parse may never have run; any
           			// failure gives -1, which skips the loop.
           			String taskCount = retrieveRequiredProperty("task_total_count", cProperties, -1);
           			totalTaskCount = Integer.valueOf(taskCount);
				} catch (Exception ignore) {
					totalTaskCount = -1;
				}
           		taskLoop:
               	for ( ; currentTask <= totalTaskCount; ++currentTask ) {
               		SubResult sr = EP_DS_Task.getGenericFailureSubResult(cProperties, currentTask, deviceTask);
               		// A failure equal to one already recorded is not added again; for map_volume
               		// and unmap_volume its ports are merged into the recorded one instead.
               		if(!subResults.contains(sr)) {
               			subResults.add(sr);
               		} else if ( deviceTask.equalsIgnoreCase("map_volume") || deviceTask.equalsIgnoreCase("unmap_volume"))  {
               			Iterator iterator = subResults.iterator();
               			SubResult curSR;
               			while (iterator.hasNext()) {
               				curSR = (SubResult)iterator.next();
               				if(curSR.equals(sr)) {
               					for(String wwpn: sr.getPorts()) {
               						curSR.addPort(wwpn);
               					}
               					continue taskLoop;
               				}
               			}
               		}
           		}
           		// Reached only when a task failed after the probe was created, so the resources
           		// recorded so far are still written.
           		if(miniProbe != null) {	
           			writeMetaData( printWriter, cProperties );
                	miniProbe.runMiniProbe(printWriter);
           		}
            } catch (Exception ignore) {
            } finally {
                try {
                    printWriter.flush();
                    printWriter.close();
                } catch (Exception ignore) {
                }
           
                try {
                    // Sub-results are saved after the generic failures above, and save errors are
                    // ignored; exceptions swallowed in this block never replace one thrown from
                    // the outer try.
                    cBaseLayer.updateSubJobResultStatus( cSubResultsFilename, subResults );
                } catch (Exception ignore) {        }
                
                if(services!=null) {
                	services.disconnect();
                }

            }
        }
 
        cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,"run");
    }
    
    /**
     * Reads DEVICE_TASK at this task's index and builds the task through the factory. It hands the
     * task the shared logger, sub-result list, connection and mini probe, runs it and advances
     * progress. An unknown task type throws, which run's finally block treats like any other
     * failed task.
     */
    private void performTask(PrintWriter pw, int taskCount, EP_DS_CLI_MiniProbe miniProbe) throws EPHdlrRunException {
    	String methodName = "performTask";
    	cTraceLogger.entry(Level.DEBUG_MAX,CLASS_NAME,methodName,new Object[]{pw,Integer.valueOf(taskCount),miniProbe});
    	
    	String jobType = retrieveRequiredProperty("DEVICE_TASK", cProperties, taskCount);
    	EP_DS_Task task = EP_DS_Task_Factory.getTask(jobType);
    	if(task != null) {
            task.setLogger(cMsgLogger, cTraceLogger);
    		task.setSubResultList(subResults);
    		task.setNIServices(services);
    		task.setMiniProbe(miniProbe);
            cTraceLogger.text(Level.DEBUG_MAX,CLASS_NAME,methodName,"About to execute task #" + taskCount + ": " + task.getTaskName());
            task.execute(pw, cProperties, taskCount);
            try {
                cBaseLayer.updateJobStatus( cStatusFilename, currentStep++, maxStep );
            } catch (IOException e) {
                throw new EPHdlrRunException("could not update job status", e);
            }
            cTraceLogger.exit(Level.DEBUG_MAX,CLASS_NAME,methodName);
    		return;
    	}	
    	throw new EPHdlrRunException(
                "Unsupported task type requested: " + jobType);
    }

}
