/*
 * Sets a group, user or fileset quota on one file system of a cluster through the SONAS provider.
 * parseInputParameter turns task properties into a SONASQuotaData: the cluster, file system, file
 * system id, numeric type and name are required, and the four hspace, sspace, hinode and sinode
 * values are optional. It returns the object without storing it, so setParameter must pass it back
 * before execute or setResultStatus run. execute maps the type code to a label for its log
 * messages and returns the provider's reply. setResultStatus rebuilds the same label to form the
 * quota key it reports.
 */
package com.ibm.tpc.ep.sonas.commands;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;
import com.ibm.tpc.ep.sonas.common.SoNASCommandConstants;
import com.ibm.tpc.ep.sonas.data.SONASQuotaData;

import java.util.Properties;

/**
 * A tasklet to set quota on the given filesystem in cluster
 */

public class SONASCliQuotaSetCmd extends SONASCliCommand {

    /**
     * Assigned only in setParameter; execute and setResultStatus need it to be set.
     */
    private SONASQuotaData data = null;

     
    /**
    * Parses and validates the required parameters for creating the 
    * SONASQuotaData data model object.
    * @param props properties containing command parms
    * @param taskIndex The task index of current tasklet
    * @return SONASQuotaData dm containing the quota parameters
    * @throws EPHdlrRunException
    */
    public INapiData parseInputParameter(Properties props, int taskIndex) throws EPHdlrRunException{  	    
        String methodName = "parseInputParameter(Properties props, int taskIndex)";
        traceLogger.entry(Level.INFO, this,methodName,new Object[] {taskIndex});
        
        // A local object, separate from the field, returned to the caller.
        SONASQuotaData data = new SONASQuotaData();
        
        //compulsory parameters
        String clusterName = NapiUtilities.retrieveRequiredProperty("task_set_quota_cluster_name", props, taskIndex);
        data.setClusterName(clusterName); 

        String clusterKey = NapiUtilities.retrieveRequiredProperty("task_set_quota_cluster_key", props, taskIndex);
        data.setClusterKey(clusterKey); 

        String filesystem = NapiUtilities.retrieveRequiredProperty("task_set_quota_filesystem", props, taskIndex);
        data.setFilesystem(filesystem); 
        
        //compulsory parameters
        String filesystemId = NapiUtilities.retrieveRequiredProperty("task_set_quota_filesystem_id", props, taskIndex);
        data.setFilesystemId(filesystemId); 
        
        String type = NapiUtilities.retrieveRequiredProperty("task_set_quota_type", props, taskIndex);
        // Short.valueOf throws NumberFormatException for a non-numeric or out-of-range type, which
        // stops the parse before the remaining properties are read.
        data.setType(Short.valueOf(type)); 

        String name = NapiUtilities.retrieveRequiredProperty("task_set_quota_name", props, taskIndex);
        data.setName(name); 
        
        //optional parameters
        String hspace = NapiUtilities.retrieveOptionalProperty("task_set_quota_hspace", props, taskIndex);
        // The optional values are stored as returned, possibly null, with no check in this class.
        data.setHspace(hspace);
        
        String sspace = NapiUtilities.retrieveOptionalProperty("task_set_quota_sspace", props, taskIndex);
        data.setSspace(sspace);
        
        String hinode = NapiUtilities.retrieveOptionalProperty("task_set_quota_hinode", props, taskIndex);
        data.setHinode(hinode);
        
        String sinode = NapiUtilities.retrieveOptionalProperty("task_set_quota_sinode", props, taskIndex);
        data.setSinode(sinode);
        
        traceLogger.exit(Level.INFO, this,methodName,data);
        return data;
    }     

     
    @Override
    public String execute() throws CommandFailedException,NAPIConnectionException{
        String methodName = "execute()";
        traceLogger.entry(Level.INFO, this,methodName);
         
        String result = null;  
        // Stays empty for any type code other than 0, 1 or 2, so type 5 with name bob is logged as
        // _bob.
        String quotaType = "";
        
        // quota type codes: 0 = group, 1 = user, 2 = fileset
        if(data.getType() == 0) quotaType = SoNASCommandConstants.QUOTA_TYPE_GROUP_STR;
        if(data.getType() == 1) quotaType = SoNASCommandConstants.QUOTA_TYPE_USER_STR;
        if(data.getType() == 2) quotaType = SoNASCommandConstants.QUOTA_TYPE_FILESET_STR;
        
        
        msgLogger.message(Level.INFO, this,methodName,"HWNEP0163I", new Object[]{quotaType +"_"+ data.getName(), data.getFilesystem()});

        try{
        	// The provider call takes all its input from data; the command text is traced only
        	// after the call succeeds.
        	result = getSONASProvider().setQuota(data);
        	traceLogger.text(Level.INFO, this,methodName,"cmd: "+getSONASProvider().getSetquotaCommand());        	
        }
        catch(CommandFailedException e){
        	String msg = "command: "+getSONASProvider().getSetquotaCommand()+" failed. Error code: "+ e.getMessage();
            traceLogger.text(Level.ERROR, this,methodName, msg);
            msgLogger.message(Level.ERROR, this,methodName,"HWNEP0169E",new Object[]{getSONASProvider().getSetquotaCommand(), e.getMessage()});
            // Rethrown after logging, so the success message below is not written.
            throw e;
        }

        msgLogger.message(Level.INFO, this,methodName,"HWNEP0164I", new Object[]{quotaType +"_"+ data.getName(), data.getFilesystem()});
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
    * Set the Result status of the subtasks i.e SET
    */
    @Override
    public void setResultStatus() {
    	// Same mapping as in execute; change both together so the logged name and the reported key
    	// agree.
    	String quotaType = "";
        if(data.getType() == 0) quotaType = SoNASCommandConstants.QUOTA_TYPE_GROUP_STR;
        if(data.getType() == 1) quotaType = SoNASCommandConstants.QUOTA_TYPE_USER_STR;
        if(data.getType() == 2) quotaType = SoNASCommandConstants.QUOTA_TYPE_FILESET_STR;
        // Key layout is file system id, underscore, type label, underscore, name, plus sign,
        // subsystem key; e.g. id 7, type 1, name bob and subsystem key s give 7_ followed by the
        // user label, then _bob+s.
        String quotaKey = data.getFilesystemId() +"_"+ quotaType + "_" + data.getName() + "+" + data.getSubsystemKey();
        // No output text is passed, unlike the prepop list command.
        setSubResultsStatus(ExternalProcessConstants.NapiOperation.QUOTA_SET, new String[] {
        		quotaKey
        }, null, 0);
    }

}
