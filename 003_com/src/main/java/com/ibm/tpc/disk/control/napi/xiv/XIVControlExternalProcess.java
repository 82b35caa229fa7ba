package com.ibm.tpc.disk.control.napi.xiv;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.DiskManagerConstants.ControlOperation;
import com.ibm.tpc.disk.discovery.XIV_CLI_ExternalProcess;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Base class that extends {@link XIV_CLI_ExternalProcess} for XIV control operations
 * 
 */
public class XIVControlExternalProcess extends XIV_CLI_ExternalProcess { 
	
    
    /**
     * The name of the external process that is launched for XIV control operations.
     */
    private static String XIV_CONTROL_EP = "ep_xiv_napi";
    
    /**
     * The task counter is per instance and persists across calls. Repeated calls to
     * initializeProvisioningProperties keep numbering upward, and task_total_count reflects the
     * running total.
     */
    private int taskCount = 0;

    /**
     * Allowed operations data structure.  Contains operations XIVControlExternalProcess
     * allows 
     */
    private static final Set<ControlOperation> allowedOperations = new HashSet<ControlOperation>();
    
    static {
        allowedOperations.add(ControlOperation.VOL_CREATE);
        allowedOperations.add(ControlOperation.VOL_DELETE);
        allowedOperations.add(ControlOperation.VOL_COPY);
        allowedOperations.add(ControlOperation.VOL_MODIFY_SIZE);
    }
    
    /**
     * Creates a new instance of an external process for this class
     * 
     * @param token the token of the job
     * @param napi the NAPI connection
     * @param operation the control operation to run
     */
    public XIVControlExternalProcess(Token token, NAPI napi, ControlOperation operation) {
        super(napi, XIV_CONTROL_EP, new Properties());
        
        // populate the job IDs
    	populateJobIDs(token, napi);
    	
    	setDeviceName(napi.getDisplayName());
    	
    	// VOL_COPY gets an explicit name. Every other operation is looked up in controlOpToString.
    	if (operation.equals(ControlOperation.VOL_COPY)) {
    		setOperation("vol_copy");
    	} else {
    		setOperation(controlOpToString.get(operation));	
    	}
    	
    }
   
    /**
     * 
     * @param volModificationOD
     * @param pOp the operation to add the properties for
     */
    public void initializeProvisioningProperties(List<XIVVolModificationOD> volModificationOD, ControlOperation pOp) {
       
    	//Check to see if operation is valid
    	if (!allowedOperations.contains(pOp)) return;
    	
    	Properties provisioningProperties = new Properties();
       
    	String task = getOperation();
    	for (XIVVolModificationOD volModOD : volModificationOD){
    		taskCount++;
    		
    		provisioningProperties.put("DEVICE_TASK_" + taskCount , task);
    		
    		String subsystemName = volModOD.getStorageSubsystem().getName();
    		// subsystemName is computed but not used further in this loop.
    		subsystemName = "IBM." + subsystemName.replace('-', '.');
    		
    		// The properties object that addProperties returns replaces the local one, and
    		// everything accumulated in it is merged into inputParams on each pass.
    		provisioningProperties = volModOD.addProperties(provisioningProperties, pOp, taskCount);
    		inputParams.putAll(provisioningProperties);

    	}
    	
    	inputParams.setProperty("task_total_count", Integer.toString(taskCount));
    	
    	
    	if(taskCount > 0){
    	    // The timeout allows five extra tasks' worth of time on top of the task count. For
    	    // example, 3 tasks give 8 * DEFAULT_TASK_TIMEOUT. When there are no tasks, the
    	    // existing timeout is left unchanged.
    	    setOverallTimeout((taskCount + 5) * DEFAULT_TASK_TIMEOUT);
    	}
    	    	    	
    }
    
    /**
     * @return The IP address of the NAPI connection
     */
    public String getNAPIIP(){
        return napi.getNapiIP();
    }
    
    /**
     * @return The CLI ID of the NAPI connection
     */
    public Integer getNAPICliId(){
        return napi.getCliId();
    }
   
    /**
	 * @param props
	 */
	public void addInputProperties(Map<String, String> props){
		if (props != null){
			this.inputParams.putAll(props);
		}
	}
}
