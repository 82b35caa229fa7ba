/*
 * Links an existing fileset into a path through the SONAS CLI provider and reports the fileset's
 * key. The caller runs parseInputParameter to build a SONASFilesetData from task properties and
 * passes it to setParameter. Execute then calls the provider's linkFileset, and setResultStatus
 * builds the key from the same data field; both fail on null if setParameter was skipped.
 */
package com.ibm.tpc.ep.sonas.commands;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;
import com.ibm.tpc.ep.sonas.data.SONASFilesetData;

import java.util.Properties;

/**
 *------------------------------------------------------------------
 * Implements the linkfileset command on SONAS using SONAS CLI
 *
 * com.ibm.tpc.ep.sonas.commands.SONASCliFilesetLinkCmd
 *------------------------------------------------------------------
 */

public class SONASCliFilesetLinkCmd extends SONASCliCommand {
	/**
	 * Null until setParameter runs; parseInputParameter builds its own local object instead.
	 */
	private SONASFilesetData data = null;
	
	/**
	 * All five properties are required: filesystem, fileset name, link path, cluster name and
	 * cluster key. Path is filled in only by this command among the fileset commands in this
	 * package. The returned object is not kept in the field.
	 */
	public INapiData parseInputParameter(Properties props, int taskIndex)
			throws EPHdlrRunException {
		final String METHOD_NAME = "parseInputParameter(Properties props, int taskIndex)";
		traceLogger.entry(Level.INFO,this,METHOD_NAME,new Object[] {taskIndex});

		final SONASFilesetData data = new SONASFilesetData();
		
		//filesystem
		final String filesystem = NapiUtilities.retrieveRequiredProperty("task_link_fileset_filesystem", props, taskIndex);
		data.setFilesystem(filesystem);
				
		//name
		final String name = NapiUtilities.retrieveRequiredProperty("task_link_fileset_name", props, taskIndex);
		data.setName(name);
		
		//path
		final String path = NapiUtilities.retrieveRequiredProperty("task_link_fileset_path", props, taskIndex);
		data.setPath(path);
		
		//cluster name
		final String clusterNameKey = NapiUtilities.retrieveRequiredProperty("task_link_fileset_cluster_name", props, taskIndex);
		data.setClusterName(clusterNameKey);
		
		// cluster key
		final String clusterKey = NapiUtilities.retrieveRequiredProperty("task_link_fileset_cluster_key", props, taskIndex);
		data.setClusterKey(clusterKey);

		traceLogger.exit(Level.INFO, this, METHOD_NAME, data);
		return data;
	}
	
	/**
	 * Links a fileset on SONAS using the SONAS CLI command
	 */
	@Override
	public String execute() throws CommandFailedException, NAPIConnectionException {
		final String METHOD_NAME = "execute()";    
		traceLogger.entry(Level.INFO,this,METHOD_NAME);
		String result = null;
		
		// linking fileset on SONAS      
        String fileset = data.getName();
        // The start message HWNEP0186I and the completion message HWNEP0187I both use the fileset
        // name and filesystem. The completion message is reached only when linkFileset returns
        // normally.
        msgLogger.message(Level.INFO, this,
 				METHOD_NAME, "HWNEP0186I", new Object[] {fileset, data.getFilesystem()});
        
        try {		
	        result = getSONASProvider().linkFileset(data);
	        traceLogger.text(Level.INFO, this, METHOD_NAME, "cmd: " + getSONASProvider().getLinkfsetCommand());
        } catch (CommandFailedException e) {
        	// On CommandFailedException the linkfset command text and error message are traced and
        	// reported through HWNEP0169E, then the exception is rethrown unchanged.
        	// NAPIConnectionException is not handled here.
        	String msg = "command: " + getSONASProvider().getLinkfsetCommand() + " failed. Error code: " + e.getMessage();
        	traceLogger.text(Level.ERROR, this, METHOD_NAME, msg);
        	msgLogger.message(Level.ERROR,this,METHOD_NAME, "HWNEP0169E", new Object[] {getSONASProvider().getLinkfsetCommand(), e.getMessage()});
        	throw e;
        }        
 
        msgLogger.message(Level.INFO, this,
 				METHOD_NAME, "HWNEP0187I", new Object[] {fileset, data.getFilesystem()});
 
		traceLogger.exit(Level.INFO, this, METHOD_NAME);

		return result;
	}
		
	@Override
	public void setParameter(INapiData param) {
		// Type guard: null and any other INapiData type are refused with IllegalArgumentException,
		// so execute never receives the wrong model class.
		if (!(param instanceof SONASFilesetData)) {
			throw new IllegalArgumentException(
					"Data model instance is not " + SONASFilesetData.class.getSimpleName() + ":"
							+ param);
		}
		data = (SONASFilesetData)param;
	}
	
	@Override
	public void setResultStatus() {
		final String FILESET_INFO_SEPARATOR = "+";
		// The link path is not part of the key, only name, filesystem and cluster key joined by
		// "+". For example, fs1, gpfs0 and c7 give fs1+gpfs0+c7, the same key the create command
		// builds for that fileset.
		String filesetKey = data.getName()+FILESET_INFO_SEPARATOR+ data.getFilesystem() + FILESET_INFO_SEPARATOR
				+ data.getClusterKey();
		setSubResultsStatus(ExternalProcessConstants.NapiOperation.FILESET_LINK, new String[] {filesetKey}, null, 0);
	}


}
