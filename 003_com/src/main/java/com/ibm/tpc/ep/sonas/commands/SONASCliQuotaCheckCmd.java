package com.ibm.tpc.ep.sonas.commands;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;
import com.ibm.tpc.ep.sonas.data.SONASQuotaData;

import java.util.Properties;

/**
 * A tasklet to check quota on the given filesystem in cluster
 */

public class SONASCliQuotaCheckCmd extends SONASCliCommand {

    /**
     * Set only by setParameter; execute and setResultStatus read it without a null check.
     */
    private SONASQuotaData data = null;

     
    /**
    * Parses and validates the required parameters for creating the 
    * SONASQuotaData data model object.
    * @param props properties containing command parms
    * @param taskIndex The task index of current tasklet
    * @return SONASQuotaData dm containing cluster and filesystem
    * @throws EPHdlrRunException
    */
    public INapiData parseInputParameter(Properties props, int taskIndex) throws EPHdlrRunException{  	    
        String methodName = "parseInputParameter(Properties props, int taskIndex)";
        traceLogger.entry(Level.INFO, this,methodName,new Object[] {taskIndex});
        
        // A local object that shadows the field; it is returned to the caller, not stored here.
        SONASQuotaData data = new SONASQuotaData();
        
        //compulsory parameters
        String clusterName = NapiUtilities.retrieveRequiredProperty("task_check_quota_cluster_name", props, taskIndex);
        data.setClusterName(clusterName); 
         
        String clusterKey = NapiUtilities.retrieveRequiredProperty("task_check_quota_cluster_key", props, taskIndex);
        data.setClusterKey(clusterKey); 
        
        //compulsory parameters
        String filesystem = NapiUtilities.retrieveRequiredProperty("task_check_quota_filesystem", props, taskIndex);
        data.setFilesystem(filesystem);        
          
        traceLogger.exit(Level.INFO, this,methodName,data);
        return data;
    }     

     
    @Override
    public String execute() throws CommandFailedException,NAPIConnectionException{
        String methodName = "execute()";
        traceLogger.entry(Level.INFO, this,methodName);
         
        // Stays null only if the provider returns null; a CommandFailedException is rethrown and
        // never returns.
        String result = null;  
        String filesystem = data.getFilesystem();
        msgLogger.message(Level.INFO, this,methodName,"HWNEP0165I", new Object[]{filesystem});

        try{
        	result = getSONASProvider().checkQuota(data);
        	traceLogger.text(Level.INFO, this,methodName,"cmd: "+getSONASProvider().getChkquotaCommand());        	
        }
        catch(CommandFailedException e){
        	String msg = "command: "+getSONASProvider().getChkquotaCommand()+" failed. Error code: "+ e.getMessage();
            traceLogger.text(Level.ERROR, this,methodName, msg);
            msgLogger.message(Level.ERROR, this,methodName,"HWNEP0169E",new Object[]{getSONASProvider().getChkquotaCommand(), e.getMessage()});
            throw e;
        }

        msgLogger.message(Level.INFO, this,methodName,"HWNEP0166I", new Object[]{filesystem});
        traceLogger.exit(Level.INFO, this,methodName);
         
        return result;
    }
    
    /**
    * Set the Quota data model object to the connector
    * @param param Quota data
    */
    @Override
    public void setParameter(INapiData param){
        if (!(param instanceof SONASQuotaData)) {
            throw new IllegalArgumentException("Data model instance is not SONASQuotaData:" + param);
        }
        data = (SONASQuotaData)param; 
    }

    /**
    * Set the Result status of the subtasks i.e CHECK
    */
    @Override
    public void setResultStatus() {
    	// Key has the form "filesystem+clusterKey". Example: gpfs0 and k9 give "gpfs0+k9". No
    	// output is passed with the status.
    	String filesystemKey = data.getFilesystem()+"+"+data.getClusterKey();
        setSubResultsStatus(ExternalProcessConstants.NapiOperation.QUOTA_CHECK, new String[] {
        		filesystemKey
        }, null, 0);
    }

}
