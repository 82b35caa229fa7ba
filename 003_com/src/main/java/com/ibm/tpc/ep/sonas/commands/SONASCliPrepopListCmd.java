/*
 * Runs a prepop listing against one file system of a cluster and turns the CLI reply into
 * name,value lines for the sub-result. parseInputParameter builds a SONASPrepopData from task
 * properties and returns it without storing it. The caller must hand it back through setParameter,
 * the only writer of the data field, before execute or setResultStatus run. execute keeps the raw
 * CLI text in output, and setResultStatus later reparses it through processOutput, so if execute
 * was skipped or failed, output stays null and the result text is empty.
 */
package com.ibm.tpc.ep.sonas.commands;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;
import com.ibm.tpc.ep.sonas.common.SoNASCLIOutputParser;
import com.ibm.tpc.ep.sonas.data.Field;
import com.ibm.tpc.ep.sonas.data.SONASPrepopData;

import java.util.ArrayList;
import java.util.Properties;

/**
 * A tasklet to list the prepop for a given file system on the given cluster
 */

public class SONASCliPrepopListCmd extends SONASCliCommand {

    /**
     * Assigned only by setParameter; execute and setResultStatus dereference it and throw
     * NullPointerException while it is still null.
     */
    private SONASPrepopData data = null;
    /**
     * Raw reply stored by execute for processOutput; it stays null until a listPrepop call
     * returns.
     */
    private String output = null;
     
    /**
    * Parses and validates the required parameters for creating the 
    * SONASPrepopData data model object.
    * @param props properties containing command parms
    * @param taskIndex The task index of current tasklet
    * @return SONASPrepopData dm containing the list parameters
    * @throws EPHdlrRunException
    */
    public INapiData parseInputParameter(Properties props, int taskIndex) throws EPHdlrRunException{  	    
        String methodName = "parseInputParameter(Properties props, int taskIndex)";
        traceLogger.entry(Level.INFO, this,methodName,new Object[] {taskIndex});
        
        // This local object hides the field of the same name and is returned to the caller, not
        // stored here.
        SONASPrepopData data = new SONASPrepopData();
        
        //compulsory parameters
        String clusterName = NapiUtilities.retrieveRequiredProperty("task_list_prepop_cluster_name", props, taskIndex);
        data.setClusterName(clusterName); 
         
        String clusterKey = NapiUtilities.retrieveRequiredProperty("task_list_prepop_cluster_key", props, taskIndex);
        data.setClusterKey(clusterKey); 
        
        //compulsory parameters
        String filesystem = NapiUtilities.retrieveRequiredProperty("task_list_prepop_filesystem", props, taskIndex);
        data.setFilesystemName(filesystem);        
          
        // Cache name and the latest flag are optional and may come back absent; setResultStatus
        // copes with a null or empty cache name.
        String cacheName = NapiUtilities.retrieveOptionalProperty("task_list_prepop_cache", props, taskIndex);
        data.setCacheName(cacheName);
        
        String latestPrepop = NapiUtilities.retrieveOptionalProperty("task_list_prepop_latest", props, taskIndex);
        data.setLatestPrepops(latestPrepop);        
        
        traceLogger.exit(Level.INFO, this,methodName,data);
        return data;
    }     

     
    @Override
    public String execute() throws CommandFailedException,NAPIConnectionException{
        String methodName = "execute()";
        traceLogger.entry(Level.INFO, this,methodName);
        
        String filesystem = data.getFilesystemName();
        msgLogger.message(Level.INFO, this,methodName,"HWNEP0244I", new Object[]{filesystem});

        try{
        	// The reply is kept in the field as well as returned because setResultStatus parses it
        	// again later.
        	output = getSONASProvider().listPrepop(data);
        	traceLogger.text(Level.INFO, this,methodName,"cmd: "+getSONASProvider().getLsprepopCommand());        	
        }
        catch(CommandFailedException e){
        	String msg = "command: "+getSONASProvider().getLsprepopCommand()+" failed. Error code: "+ e.getMessage();
            traceLogger.text(Level.ERROR, this,methodName, msg);
            msgLogger.message(Level.ERROR, this,methodName,"HWNEP0169E",new Object[]{getSONASProvider().getLsprepopCommand(), e.getMessage()});
            // Rethrown after logging so the caller sees the failure; output keeps whatever value
            // it had before.
            throw e;
        }

        msgLogger.message(Level.INFO, this,methodName,"HWNEP0245I", new Object[]{filesystem});
        traceLogger.exit(Level.INFO, this,methodName);
         
        return output;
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
    * Set the Result status of the subtasks i.e LIST
    */
    @Override
    public void setResultStatus() {
        String cacheKey = null;
        String cacheName = data.getCacheName();
        // Example: cache c1, file system fs1 and cluster key k give c1+fs1+k; with a null or empty
        // cache name the key is fs1+k.
        if (cacheName != null && !cacheName.equals("")) {
            cacheKey = cacheName + "+";
        } else {
            cacheKey = "";
        }
        cacheKey += data.getFilesystemName() + "+" + data.getClusterKey();

        setSubResultsStatus(ExternalProcessConstants.NapiOperation.PREPOP_LIST, new String[] {
            cacheKey
        },  processOutput(), 0);
    }
    
    private String processOutput() {    	
    	StringBuffer srOut = new StringBuffer();
    	// A null or empty reply skips parsing and yields an empty string.
    	if(output != null && output.length() > 0){
    		ArrayList<Field[]> prepops = SoNASCLIOutputParser.parseFields(output);
    		int prepopNum = 0;
    		String message ="";
    		
    		for(Field[] fields: prepops){

    			for(Field field: fields){

    				// A field whose name and value are both lsprepop starts a new record: any
    				// pending message text is written first, then a counter line #0, #1 and so on.
    				if(field.getName().equalsIgnoreCase("lsprepop") && field.getValue().equalsIgnoreCase("lsprepop")){
    					if(message.length() > 0){
    						srOut.append("Message,"+message).append("\n");
    						message = "";
    					}
    					srOut.append("#"+prepopNum++).append("\n");
    					continue;
    				}
    				// Header and bookkeeping fields are left out of the result.
    				if(field.getName().equalsIgnoreCase("Prepop") 
    						|| field.getName().equalsIgnoreCase("HEADER")
    						|| field.getName().equalsIgnoreCase("version")
    						|| field.getName().equalsIgnoreCase("reserved")){
    					continue;
    				}
    				// Message fields, and lsprepop fields carrying any other value, are joined
    				// with no separator into one pending message. That message becomes a single
    				// Message line before the next record marker or at the end.
    				if(field.getName().equalsIgnoreCase("Message") 
    						|| (field.getName().equalsIgnoreCase("lsprepop") && !field.getValue().equalsIgnoreCase("lsprepop"))){
    					message += field.getValue();
    					continue;
    				}
    				// Every other field becomes a name,value line; e.g. marker, Name=a, Message=m1
    				// yields #0, then Name,a, then Message,m1.
    				srOut.append(field.getName()).append(",").append(field.getValue()).append("\n");
    			}

    		}
    		// Writes any message text collected after the last record marker.
    		if(message.length() > 0){
    			srOut.append("Message,"+message).append("\n");
    		}
    	}    	
    	return srOut.toString();
    }     
}
