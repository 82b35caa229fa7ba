/*
 * Unlinks a fileset from its path through the SONAS CLI provider, with an optional force setting,
 * and reports the fileset's key. The caller builds a SONASFilesetData with parseInputParameter and
 * passes it to setParameter, then calls execute and setResultStatus. Both of those read the data
 * field, which is null before setParameter, so that order is required.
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
 * Implements the unlinkfileset command on SONAS using SONAS CLI
 *
 * com.ibm.tpc.ep.sonas.commands.SONASCliFilesetUnlinkCmd
 *------------------------------------------------------------------
 */

public class SONASCliFilesetUnlinkCmd extends SONASCliCommand {
	/**
	 * Assigned only by setParameter; the local object in parseInputParameter is separate.
	 */
	private SONASFilesetData data = null;
	
	/**
	 * Filesystem, fileset name, cluster name and cluster key are required. Force is the only
	 * optional value, and no path is read. Each lookup uses taskIndex, and the result is returned
	 * without being stored.
	 */
	public INapiData parseInputParameter(Properties props, int taskIndex)
			throws EPHdlrRunException {
		final String METHOD_NAME = "parseInputParameter(Properties props, int taskIndex)";
		traceLogger.entry(Level.INFO,this,METHOD_NAME,new Object[] {taskIndex});

		final SONASFilesetData data = new SONASFilesetData();
		
		//filesystem
		final String filesystem = NapiUtilities.retrieveRequiredProperty("task_unlink_fileset_filesystem", props, taskIndex);
		data.setFilesystem(filesystem);
				
		//name
		final String name = NapiUtilities.retrieveRequiredProperty("task_unlink_fileset_name", props, taskIndex);
		data.setName(name);
	
		
		//cluster name
		final String clusterNameKey = NapiUtilities.retrieveRequiredProperty("task_unlink_fileset_cluster_name", props, taskIndex);
		data.setClusterName(clusterNameKey);
		
		// cluster key
		final String clusterKey = NapiUtilities.retrieveRequiredProperty("task_unlink_fileset_cluster_key", props, taskIndex);
		data.setClusterKey(clusterKey);
		
		// force (optional)
		final String force = NapiUtilities.retrieveOptionalProperty("task_unlink_fileset_force", props, taskIndex);
		// The force value is stored exactly as retrieveOptionalProperty returns it; this class
		// does not interpret it.
		data.setForce(force);
		

		traceLogger.exit(Level.INFO, this, METHOD_NAME, data);
		return data;
	}
	
	/**
	 * Unlinks a fileset on SONAS using the SONAS CLI command
	 */
	@Override
	public String execute() throws CommandFailedException, NAPIConnectionException {
		final String METHOD_NAME = "execute()";    
		traceLogger.entry(Level.INFO,this,METHOD_NAME);
		String result = null;
		
		// unlinking fileset on SONAS      
        String fileset = data.getName();
        // HWNEP0188I marks the start and HWNEP0189I the end, both with fileset name and
        // filesystem. The end message is skipped if unlinkFileset throws.
        msgLogger.message(Level.INFO, this,
 				METHOD_NAME, "HWNEP0188I", new Object[] {fileset, data.getFilesystem()});
                
        try {		
	        result = getSONASProvider().unlinkFileset(data);
	        traceLogger.text(Level.INFO, this, METHOD_NAME, "cmd: " + getSONASProvider().getUnlinkfsetCommand());
        } catch (CommandFailedException e) {
        	// On CLI failure the unlinkfset command text and error message go to trace and to
        	// HWNEP0169E before the exception is rethrown. NAPIConnectionException is not caught.
        	String msg = "command: " + getSONASProvider().getUnlinkfsetCommand() + " failed. Error code: " + e.getMessage();
        	traceLogger.text(Level.ERROR, this, METHOD_NAME, msg);
        	msgLogger.message(Level.ERROR,this,METHOD_NAME, "HWNEP0169E", new Object[] {getSONASProvider().getUnlinkfsetCommand(), e.getMessage()});
        	throw e;
        }

        msgLogger.message(Level.INFO, this,
 				METHOD_NAME, "HWNEP0189I", new Object[] {fileset, data.getFilesystem()});                

		traceLogger.exit(Level.INFO, this, METHOD_NAME);

		return result;
	}
	
	@Override
	public void setParameter(INapiData param) {
		// Refuses null and any non-SONASFilesetData model with IllegalArgumentException, keeping
		// the previous field value.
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
		// Force does not change the key, which is name, filesystem and cluster key joined by "+".
		// For example, fs1, gpfs0 and c7 give fs1+gpfs0+c7, matching what the link command reports
		// for the same fileset.
		String filesetKey = data.getName()+FILESET_INFO_SEPARATOR+ data.getFilesystem() + FILESET_INFO_SEPARATOR
				+ data.getClusterKey();
		setSubResultsStatus(ExternalProcessConstants.NapiOperation.FILESET_UNLINK, new String[] {filesetKey}, null, 0);
	}
}
