/*
 * Deletes a fileset from a SONAS filesystem through the SONAS CLI provider and reports the removed
 * fileset's key. parseInputParameter builds a SONASFilesetData from four required task properties,
 * and the caller passes it to setParameter. Execute then issues the rmfset call, and
 * setResultStatus reports the key; both read the data field, which stays null until setParameter.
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
 * Implements the remove fileset command on SONAS using SONAS CLI
 *
 * com.ibm.tpc.ep.sonas.commands.SONASCliFilesetRemoveCmd
 *------------------------------------------------------------------
 */

public class SONASCliFilesetRemoveCmd extends SONASCliCommand {
	/**
	 * Holds the object from setParameter; parseInputParameter does not assign it.
	 */
	private SONASFilesetData data = null;
	
	/**
	 * Requires cluster name, cluster key, filesystem and fileset name, each looked up with
	 * taskIndex, and has no optional fields. The new object is returned for the caller to pass to
	 * setParameter.
	 */
	public INapiData parseInputParameter(Properties props, int taskIndex)
			throws EPHdlrRunException {
		final String METHOD_NAME = "parseInputParameter(Properties props, int taskIndex)";
		traceLogger.entry(Level.INFO,this,METHOD_NAME,new Object[] {taskIndex});

		final SONASFilesetData data = new SONASFilesetData();
		
		//cluster name
		final String clusterName = NapiUtilities.retrieveRequiredProperty("task_remove_fileset_cluster_name", props, taskIndex);
		data.setClusterName(clusterName);
		
		// cluster key
		final String clusterKey = NapiUtilities.retrieveRequiredProperty("task_remove_fileset_cluster_key", props, taskIndex);
		data.setClusterKey(clusterKey);
		
		//filesystem
		final String filesystem = NapiUtilities.retrieveRequiredProperty("task_remove_fileset_filesystem", props, taskIndex);
		data.setFilesystem(filesystem);
				
		//name
		final String name = NapiUtilities.retrieveRequiredProperty("task_remove_fileset_name", props, taskIndex);
		data.setName(name);
		
		traceLogger.exit(Level.INFO, this, METHOD_NAME, data);
		return data;
	}
	
	/**
	 * Removes a fileset on SONAS using the SONAS CLI command
	 */
	@Override
	public String execute() throws CommandFailedException, NAPIConnectionException {
		final String METHOD_NAME = "execute()";    
		traceLogger.entry(Level.INFO,this,METHOD_NAME);

		String result = null;
		String fileset = data.getName();

        // HWNEP0172I is logged before the removal, and HWNEP0173I only after removeFileset returns
        // without an exception.
        msgLogger.message(Level.INFO, this,
 				METHOD_NAME, "HWNEP0172I", new Object[] {fileset, data.getFilesystem()});
 	
		try {		
			result = getSONASProvider().removeFileset(data);	
			traceLogger.text(Level.INFO, this, METHOD_NAME, "cmd: " + getSONASProvider().getRmfsetCommand());
		} catch (CommandFailedException e) {
			// A CommandFailedException is traced with the rmfset command text and error message
			// and reported as HWNEP0169E, then rethrown so the caller sees the original failure.
			// NAPIConnectionException passes through unlogged here.
			String msg = "command: " + getSONASProvider().getRmfsetCommand() + " failed. Error code: " + e.getMessage();
			traceLogger.text(Level.ERROR, this, METHOD_NAME, msg);
			msgLogger.message(Level.ERROR,this,METHOD_NAME, "HWNEP0169E", new Object[] {getSONASProvider().getRmfsetCommand(), e.getMessage()});
			throw e;
		}
        
        msgLogger.message(Level.INFO, this,
 				METHOD_NAME, "HWNEP0173I", new Object[] {fileset, data.getFilesystem()});

		traceLogger.exit(Level.INFO, this, METHOD_NAME);

		return result;
	}
	
	@Override
	public void setParameter(INapiData param) {
		// instanceof is false for null, so a null argument is rejected just like a wrong model
		// type.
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
		// The key layout matches create and link: for example, fs1 on gpfs0 in cluster c7 gives
		// fs1+gpfs0+c7. The cluster name is left out.
		String filesetKey = data.getName()+FILESET_INFO_SEPARATOR+ data.getFilesystem() + FILESET_INFO_SEPARATOR
				+ data.getClusterKey();
		setSubResultsStatus(ExternalProcessConstants.NapiOperation.FILESET_REMOVE, new String[] {filesetKey}, null, 0);
	}
}
