package com.ibm.tpc.ep.sonas.commands;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;
import com.ibm.tpc.ep.sonas.data.SONASPrepopData;

import java.util.Properties;

/**
 * A tasklet to run a prepop on the filesystem and on a defined policy
 */

public class SONASCliRunPrepopCmd extends SONASCliCommand {

    /**
     * Set only by setParameter; execute and setResultStatus read it without a null check.
     */
    private SONASPrepopData data = null;
     
    /**
    * Parses and validates the required parameters for creating the 
    * SONASPrepopData data model object.
    * @param props properties containing command parms
    * @param taskIndex The task index of current tasklet
    * @return SONASPrepopData dm containing cacheName, filesystem, cluster and policyName
    * @throws EPHdlrRunException
    */
    public INapiData parseInputParameter(Properties props, int taskIndex) throws EPHdlrRunException{  	    
        String methodName = "parseInputParameter(Properties props, int taskIndex)";
        traceLogger.entry(Level.INFO, this,methodName,new Object[] {taskIndex});
        
        // A local object that shadows the field; it is returned, not stored.
        SONASPrepopData data = new SONASPrepopData();
        
        //compulsory parameters
        String fileSystem = NapiUtilities.retrieveRequiredProperty("task_runprepop_filesystem", props, taskIndex);
        data.setFilesystemName(fileSystem); 

        String filesetName = NapiUtilities.retrieveRequiredProperty("task_runprepop_cacheName", props, taskIndex);
        data.setCacheName(filesetName); 
        
        //optional parameter
        String clusterName = NapiUtilities.retrieveOptionalProperty("task_runprepop_cluster_name", props, taskIndex);
        data.setClusterName(clusterName); 

        String clusterKey = NapiUtilities.retrieveOptionalProperty("task_runprepop_cluster_key", props, taskIndex);
        data.setClusterKey(clusterKey); 
        
        //compulsory parameters
        String policyName = NapiUtilities.retrieveRequiredProperty("task_runprepop_policyName", props, taskIndex);
        data.setPolicyName(policyName);
        
        traceLogger.exit(Level.INFO, this,methodName,data);
        return data;
    }     

     
    @Override
    public String execute() throws CommandFailedException,NAPIConnectionException{
        String methodName = "execute()";
        traceLogger.entry(Level.INFO, this,methodName);
         
        String result = null;  

        msgLogger.message(Level.INFO, this,methodName,"HWNEP0246I", new Object[]{data.getCacheName(), data.getFilesystemName(), data.getPolicyName()});

        try{
        	result = getSONASProvider().runprepop(data);
        	traceLogger.text(Level.INFO, this,methodName,"cmd: "+getSONASProvider().getRunprepopCommand());        	
        }
        catch(CommandFailedException e){
        	String msg = "command: "+getSONASProvider().getRunprepopCommand()+" failed. Error code: "+ e.getMessage();
            traceLogger.text(Level.ERROR, this,methodName, msg);
            msgLogger.message(Level.ERROR, this,methodName,"HWNEP0169E",new Object[]{getSONASProvider().getRunprepopCommand(), e.getMessage()});
            throw e;
        }

        msgLogger.message(Level.INFO, this,methodName,"HWNEP0247I", new Object[]{data.getCacheName()});
        traceLogger.exit(Level.INFO, this,methodName);
         
        return result;
    }
    
    /**
    * Set the Prepop data model object to the connector
    * @param param Prepop data
    */
    @Override
    public void setParameter(INapiData param){
        if (!(param instanceof SONASPrepopData)) {
            throw new IllegalArgumentException("Data model instance is not SONASPrepopData:" + param);
        }
        data = (SONASPrepopData)param; 
    }

    /**
    * Set the Result status of the subtasks i.e PREPOP_RUN
    */
    @Override
    public void setResultStatus() {
    	
    	// An absent cluster key is concatenated as the text "null". Example: c1, gpfs0 and no key
    	// give "c1+gpfs0+null".
    	String cacheKey = data.getCacheName() + "+" + data.getFilesystemName()+"+"+data.getClusterKey();
        
        setSubResultsStatus(ExternalProcessConstants.NapiOperation.PREPOP_RUN, new String[] {
        		cacheKey
        }, null, 0);
    }

}
