/*
 * Sets the requested virtual capacity of a storage extent pool through the ESSNI logical
 * configuration service. execute reads the pool and size from the task properties and resolves the
 * storage system and pool through EP_DS_Task_Helper. It then either updates the pool's existing
 * space-efficient storage object or creates a new one if the query returned none. A failed result
 * is logged with its DS8K error code and thrown, and every exception caught inside the try is
 * rethrown wrapped in EPHdlrRunException.
 */
package com.ibm.tpc.ep.ds.task;

import com.ibm.log.Level;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NISefcStorageConfigResult;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorage;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.ds.EP_DS_CLI;

import java.io.PrintWriter;
import java.util.List;
import java.util.Properties;

public class EP_DS_Task_ChangePoolVirtualCapacity extends EP_DS_Task {

	/**
	 * Construct an instance of this task.
	 */
	protected EP_DS_Task_ChangePoolVirtualCapacity() {
		super();
		// The task name is also used as the method name in every log and trace call made by
		// execute.
		task_name = "increase_pool_vcap";
	}	

	/**
	 * Sets the virtual capacity of the pool.
	 * @param taskProperties the Properties object containing the properties 
	 * to be used for this task iteration 
	 */
	@Override
	public void execute(PrintWriter output, Properties taskProperties, int taskCount) throws EPHdlrRunException {
		
		String methodName = task_name; // convenience local variable

		// task specific data needed for this task
		String poolID = EP_DS_CLI.retrieveRequiredProperty("task_pool", taskProperties, taskCount);
		// The size is parsed with Long.parseLong inside the try, so a non-numeric value ends in
		// the generic catch and is wrapped.
		String size = EP_DS_CLI.retrieveRequiredProperty("task_pool_virtual_capacity", taskProperties, taskCount);
		NIESS ess = null;
        // The storage system and pool are looked up before the try, so failures here propagate
        // without the trace logging done below.
        ess = EP_DS_Task_Helper.retrieveESS(taskProperties, taskCount, services);
		NIExtentPool ePool = EP_DS_Task_Helper.retrieveRequestedExtentPool(ess, poolID, services);
		String essName = EP_DS_CLI.retrieveRequiredProperty("task_subsystem_id", taskProperties, taskCount);
	
    	try {
    		NIExtentPoolID[] epIDs = new NIExtentPoolID[] {(NIExtentPoolID) ePool.getID()};
            NIConfigQueryResult result = services.getLogicalConfigurationService().getSefcStorage(epIDs, false);
            List sefcStorageObjects = result.getResourceList();
  			traceFileLogger.text(Level.INFO, this, methodName, 
    				"About to set pool, "+poolID+", virtual capacity to "+size);
	    	NISefcStorageConfigResult[] res = null;
			// The query was given a single pool ID, so only the first returned object is used; if
			// the list is null or empty, a new object is created instead.
			if ( sefcStorageObjects != null && sefcStorageObjects.size() > 0 ) {
		    	NISefcStorage sefcStorage = (NISefcStorage) sefcStorageObjects.get(0);
		    	sefcStorage.setVirtualCapacityRequested(Long.parseLong(size));
		    	res = services.getLogicalConfigurationService().modifySefcStorage(new NISefcStorage[]{sefcStorage});
			} else { // no existing NISefcStorage instance for the pool, so create one
		        traceFileLogger.text(Level.ERROR, this, methodName, "ESSNI API returned no NISefcStorage instance for poolID "+poolID
		        		+" will create a new NISefcStorage instance for pool.");
		        NISefcStorage sefcStorage = new NISefcStorage(epIDs[0],Long.parseLong(size));
		        res = services.getLogicalConfigurationService().createSefcStorage(new NISefcStorage[]{sefcStorage}); 
			}

	            
	    	if ( res == null ) {
			    throw new EPHdlrRunException("Setting pool, "+poolID+", virtual capacity to "+size+" failed with no error code ");
	    	}
	    	// Exactly one object is sent to modify or create, so res[0] is that object's result.
	    	if  ( !res[0].isSuccessful() ) {
	        	int errorcode = res[0].getCode();	
	        	// The returned string is the info center code, or else the hex code, or else the
	        	// decimal code; it goes into the exception message beside the raw int.
	        	String errorCodeString = retrieveAndLogDS8kErrorCode(errorcode, methodName);
	        	// For this one error code, an extra job message naming the subsystem is logged
	        	// before the exception is thrown.
	        	if (errorcode == -1101896896)
	        		jobFileLogger.message(Level.ERROR, this, methodName, 
	        				"HWNEP0115E", new Object[]{essName} );
	        	throw new EPHdlrRunException("Setting pool, "+poolID+", virtual capacity to "+size+
				" failed with error code " + errorCodeString+" ("+errorcode+")");
	        }

			jobFileLogger.message(Level.INFO, this, methodName, "HWNEP0012I",
					new Object[] { ePool.getID(), essName, size } );
	    
            
        } catch (NIUnsupportedException use) {
        	// This catch comes before the general one, so an unsupported call gets its own trace
        	// message.
        	traceFileLogger.exception(Level.ERROR, this, methodName, use, "getSefcStorage function call is not supported by this subsystem.");
        	throw new EPHdlrRunException (use);
        	
        } catch (Exception e) {
    	   	traceFileLogger.exception(Level.ERROR, this, methodName, e,
        			"received unexpected exception");
    	   	throw new EPHdlrRunException(e);
        } 
	}

}
