/*
 * Creates a fileset on a SONAS filesystem through the SONAS CLI provider and reports a key for the
 * new fileset. parseInputParameter reads the task properties into a SONASFilesetData, which the
 * caller must pass to setParameter. Only after that can execute run the mkfset call and
 * setResultStatus build the key; both read the data field, which is null before setParameter.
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
 * Implements the create fileset command on SONAS using SONAS CLI
 *
 * com.ibm.tpc.ep.sonas.commands.SONASCliFilesetCreateCmd
 *------------------------------------------------------------------
 */

public class SONASCliFilesetCreateCmd extends SONASCliCommand {
	/**
	 * Holds the object given to setParameter; parseInputParameter never writes it.
	 */
	private SONASFilesetData data = null;

	/**
	 * Cluster name, cluster key, filesystem and fileset name are required. Comment, inodes, owner
	 * and independent are read with retrieveOptionalProperty and passed to the setters exactly as
	 * returned. Each lookup uses taskIndex, and the new object is returned without being stored.
	 */
	public INapiData parseInputParameter(Properties props, int taskIndex)
			throws EPHdlrRunException {
		final String METHOD_NAME = "parseInputParameter(Properties props, int taskIndex)";
		traceLogger.entry(Level.INFO,this,METHOD_NAME,new Object[] {taskIndex});

		final SONASFilesetData data = new SONASFilesetData();

		//cluster name
		final String clusterName = NapiUtilities.retrieveRequiredProperty("task_create_fileset_cluster_name", props, taskIndex);
		data.setClusterName(clusterName);

		// cluster key
		final String clusterKey = NapiUtilities.retrieveRequiredProperty("task_create_fileset_cluster_key", props, taskIndex);
		data.setClusterKey(clusterKey);

		//filesystem
		final String filesystem = NapiUtilities.retrieveRequiredProperty("task_create_fileset_filesystem", props, taskIndex);
		data.setFilesystem(filesystem);

		//name
		final String name = NapiUtilities.retrieveRequiredProperty("task_create_fileset_name", props, taskIndex);
		data.setName(name);

		//comment (optional)
		final String comment = NapiUtilities.retrieveOptionalProperty("task_create_fileset_comment", props, taskIndex);
		data.setComment(comment);

		//inodes (optional)
		final String inodes = NapiUtilities.retrieveOptionalProperty("task_create_fileset_inodes", props, taskIndex);
		data.setInodes(inodes);

		//owner (optional)
		final String owner = NapiUtilities.retrieveOptionalProperty("task_create_fileset_owner", props, taskIndex);
		data.setOwner(owner);

		//independent
		final String independent = NapiUtilities.retrieveOptionalProperty("task_create_fileset_independent", props, taskIndex);
		data.setIndependent(independent);

		traceLogger.exit(Level.INFO, this, METHOD_NAME, data);
		return data;
	}

	/**
	 * Creates a fileset on SONAS using the SONAS CLI command
	 */
	@Override
	public String execute() throws CommandFailedException, NAPIConnectionException {
		final String METHOD_NAME = "execute()";    
		traceLogger.entry(Level.INFO,this,METHOD_NAME);

		String result = null;		
		// The name is captured once so that the start and completion messages name the same
		// fileset.
		String fileset = data.getName();

		// The start message carries fileset and filesystem, and the completion message HWNEP0171I
		// is logged only if makeFileset returns without throwing.
		msgLogger.message(Level.INFO, this,
				METHOD_NAME, "HWNEP0170I", new Object[] {fileset, data.getFilesystem()});

		try {
			result = getSONASProvider().makeFileset(data);	
			traceLogger.text(Level.INFO, this, METHOD_NAME, "cmd: " + getSONASProvider().getMkfsetCommand());
		} catch (CommandFailedException e) {
			// The failure path logs the mkfset command text and the exception message to trace and
			// to HWNEP0169E, then rethrows the exception. A NAPIConnectionException skips this
			// logging.
			String msg = "command: " + getSONASProvider().getMkfsetCommand() + " failed. Error code: " + e.getMessage();
			traceLogger.text(Level.ERROR, this, METHOD_NAME, msg);
			msgLogger.message(Level.ERROR,this,METHOD_NAME, "HWNEP0169E", new Object[] {getSONASProvider().getMkfsetCommand(), e.getMessage()});
			throw e;
		}

		msgLogger.message(Level.INFO, this,
				METHOD_NAME, "HWNEP0171I", new Object[] {fileset, data.getFilesystem()});

		traceLogger.exit(Level.INFO, this, METHOD_NAME);

		return result;
	}

	@Override
	public void setParameter(INapiData param) {
		// Any non-SONASFilesetData argument, including null, causes an IllegalArgumentException
		// before the field is touched.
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
		// The key is name, filesystem and cluster key joined by "+". For example, fileset fs1 on
		// gpfs0 in cluster c7 gives fs1+gpfs0+c7. Optional fields and the cluster name are left
		// out.
		String filesetKey = data.getName()+FILESET_INFO_SEPARATOR+ data.getFilesystem() + FILESET_INFO_SEPARATOR
				+ data.getClusterKey();
		setSubResultsStatus(ExternalProcessConstants.NapiOperation.FILESET_CREATE, new String[] {filesetKey}, null, 0);
	}
}
