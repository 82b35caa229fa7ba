/*
 * Changes a fileset's name, comment or inode setting through the SONAS CLI provider and reports
 * the fileset's key after the change. parseInputParameter reads task properties into a
 * SONASFilesetData, which the caller passes to setParameter before calling execute and
 * setResultStatus. Those two read the shared data field, and setResultStatus chooses between the
 * old and new name, so the reported key follows a rename.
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
 * Implements the modify fileset command on SONAS using SONAS CLI
 *
 * com.ibm.tpc.ep.sonas.commands.SONASCliFilesetModifyCmd
 *------------------------------------------------------------------
 */

public class SONASCliFilesetModifyCmd extends SONASCliCommand {
	/**
	 * Set by setParameter; null before that, and both execute and setResultStatus dereference it.
	 */
	private SONASFilesetData data = null;

	/**
	 * Cluster name, cluster key, filesystem and the current fileset name are required, and
	 * taskIndex is passed to every lookup. New name, comment and inodes are optional and are
	 * stored exactly as returned. The built object is returned only, not assigned to the field.
	 */
	public INapiData parseInputParameter(Properties props, int taskIndex)
			throws EPHdlrRunException {
		final String METHOD_NAME = "parseInputParameter(Properties props, int taskIndex)";
		traceLogger.entry(Level.INFO,this,METHOD_NAME,new Object[] {taskIndex});

		final SONASFilesetData data = new SONASFilesetData();
		
		//cluster name
		final String clusterName = NapiUtilities.retrieveRequiredProperty("task_modify_fileset_cluster_name", props, taskIndex);
		data.setClusterName(clusterName);
		
		// cluster key
		final String clusterKey = NapiUtilities.retrieveRequiredProperty("task_modify_fileset_cluster_key", props, taskIndex);
		data.setClusterKey(clusterKey);
		
		//filesystem
		final String filesystem = NapiUtilities.retrieveRequiredProperty("task_modify_fileset_filesystem", props, taskIndex);
		data.setFilesystem(filesystem);
		
		//name
		final String name = NapiUtilities.retrieveRequiredProperty("task_modify_fileset_name", props, taskIndex);
		data.setName(name);
		
		//new name (optional)
		final String newName = NapiUtilities.retrieveOptionalProperty("task_modify_fileset_new_name", props, taskIndex);
		data.setNewName(newName);
		
		//comment (optional) 
		final String comment = NapiUtilities.retrieveOptionalProperty("task_modify_fileset_comment", props, taskIndex);
		data.setComment(comment);
		
		//inodes (optional) 
		final String inodes = NapiUtilities.retrieveOptionalProperty("task_modify_fileset_inodes", props, taskIndex);
		data.setInodes(inodes);
		
		traceLogger.exit(Level.INFO, this, METHOD_NAME, data);
		return data;
	}

	/**
	 * Modifies a fileset on SONAS using the SONAS CLI command
	 */
	@Override
	public String execute() throws CommandFailedException, NAPIConnectionException {
		final String METHOD_NAME = "execute()";    
		traceLogger.entry(Level.INFO,this,METHOD_NAME);

		String result = null;
		// Messages use the current name from the task, not the new name, even when a rename is
		// requested.
		String fileset = data.getName();

        msgLogger.message(Level.INFO, this,
 				METHOD_NAME, "HWNEP0174I", new Object[] {fileset, data.getFilesystem()});
 	
		// Start HWNEP0174I precedes the chfset call, and completion HWNEP0175I follows it only on
		// success.
		try {		
			result = getSONASProvider().modifyFileset(data);
			traceLogger.text(Level.INFO, this, METHOD_NAME, "cmd: " + getSONASProvider().getChfsetCommand());
		} catch (CommandFailedException e) {
			// Failure logging writes the chfset command text plus the exception message to trace
			// and to HWNEP0169E, then rethrows. A NAPIConnectionException leaves without this
			// logging.
			String msg = "command: " + getSONASProvider().getChfsetCommand() + " failed. Error code: " + e.getMessage();
			traceLogger.text(Level.ERROR, this, METHOD_NAME, msg);
			msgLogger.message(Level.ERROR,this,METHOD_NAME, "HWNEP0169E", new Object[] {getSONASProvider().getChfsetCommand(), e.getMessage()});
			throw e;
		}
        
        msgLogger.message(Level.INFO, this,
 				METHOD_NAME, "HWNEP0175I", new Object[] {fileset, data.getFilesystem()});

		traceLogger.exit(Level.INFO, this, METHOD_NAME);

		return result;
	}

	@Override
	public void setParameter(INapiData param) {
		// Null or a model of another type is rejected with IllegalArgumentException, leaving the
		// field unchanged.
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
		String newName = data.getNewName();
		// A null or empty new name means no rename, so the key keeps the current name. For
		// example, name old with new name new gives new+gpfs0+c7, while name old with new name ""
		// gives old+gpfs0+c7.
		if (newName == null || newName.equals("")) {
			 newName = data.getName();
		}
		// Same "+"-joined layout as the other fileset commands: name, filesystem, cluster key.
		String filesetKey = newName + FILESET_INFO_SEPARATOR + data.getFilesystem()
		  + FILESET_INFO_SEPARATOR + data.getClusterKey();
		setSubResultsStatus(ExternalProcessConstants.NapiOperation.FILESET_MODIFY, new String[] {filesetKey}, null, 0);
	}

}
