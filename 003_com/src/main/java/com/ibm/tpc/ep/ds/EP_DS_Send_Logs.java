package com.ibm.tpc.ep.ds;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.ds.task.EP_DS_Task;
import com.ibm.tpc.ep.ds.task.EP_DS_Task_Factory;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Connects to a DS8k to send logs.  It contains NI tasks that retrieve image data and
 * send logs
 *
 */
public class EP_DS_Send_Logs extends EP_DS_CLI
{
    private static final String CLASS_NAME = EP_DS_Send_Logs.class.getName();


    public EP_DS_Send_Logs()
    {
    }


    /**
     * Does nothing when connectToDS8k fails; otherwise runs the task and always closes the output,
     * writes sub-results and disconnects.
     */
    public void run() throws EPHdlrRunException
    {
        String methodName = "run";

        PrintWriter pw = null;
        pw = new PrintWriter(cOutputStream);
        
        System.out.println("We have arrived.");
        
        if (connectToDS8k(cProperties))
        {
            try
            {
                // Perform main task
        		performTask(pw);
                
                // Write the EP outputs meta data
                writeMetaData(pw, cProperties);
                
            	// Update job status to complete
                try{ cBaseLayer.updateJobStatus(cStatusFilename, Integer.MAX_VALUE, -1); }
                catch (IOException e) {
                    // Reaching Integer.MAX_VALUE marks the job complete; failing to record it
                    // fails the run.
                    throw new EPHdlrRunException("could not update job status", e);
                }               
            }
            finally
            {
                // Close output stream
                try{pw.close();} catch(Exception e) {}
                
                // Write sub-results
                try{ 
                	// Sub-results are written even when the task threw, so partial outcomes are
                	// kept; errors here are swallowed so they do not mask the original exception.
                	cBaseLayer.updateSubJobResultStatus(cSubResultsFilename, subResults);
                }catch(Exception e){}
                
                // Close services
                if (null != services) {
                    services.disconnect();
                }
            }
        }
    }

    private void performTask(PrintWriter pw) throws EPHdlrRunException
    {
        final String methodName = "performTask";

        // Determine the task
        String jobType = retrieveRequiredProperty(EP_DS_Constants.DEVICE_TASK, cProperties, -1);
        // Returns null for unknown types; that case is rejected below, after the image name has
        // been validated.
        EP_DS_Task task = EP_DS_Task_Factory.getTask(jobType);
        
        String imageName = retrieveRequiredProperty("DEVICE_IMAGE_NAME", cProperties, -1);
        // Tasks expect the subsystem id in the form "IBM.<image name>", e.g. image "2107-75ABC01"
        // gives "IBM.2107-75ABC01".
        cProperties.put(EP_DS_Constants.TASK_SUBSYSTEM_ID, "IBM." + imageName);
        
        // Check to see if task was found
        if (task != null)
        {
        	// Set the sub results warpper pass to the task and send 
        	// the local logger and tracer too
            task.setSubResultList(subResults);
            // The task shares this handler's open session and sub-result list, and does not own
            // them; disconnect happens in run().
            task.setNIServices(services);
            task.setLoggerAndTracer(loggerAndTracer);
            
            // Perform the task
            ITracer.info(loggerAndTracer, CLASS_NAME, methodName,
                    "About to execute task " + task.getTaskName());
            task.execute(pw, cProperties, -1);

        	// Update job status with the next step
            try{ cBaseLayer.updateJobStatus(cStatusFilename, currentStep++, maxStep); }
            catch (IOException e) {
                throw new EPHdlrRunException("could not update job status", e);
            }
            
        }
        else
        {
            throw new EPHdlrRunException("Unsupported task type requested: " + jobType);
        }    	
    }
}
