/*
 * Creates a filesystem as one SONAS CLI task. parseInputParameter reads the create_filesystem task
 * properties into a SONASFilesystemData, setParameter stores it, execute hands it to the
 * provider's makeFilesystem with start, failure and completion messages, and setResultStatus
 * reports the key for FILESYSTEM_CREATE. The only state shared between calls is the data field, so
 * setParameter has to be called before execute and setResultStatus.
 */
package com.ibm.tpc.ep.sonas.commands;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;
import com.ibm.tpc.ep.sonas.data.SONASFilesystemData;

import java.util.Properties;

public class SONASCliFilesystemCreateCmd extends SONASCliCommand {
	/**
	 * Assigned only in setParameter. Until then it is null, and execute or setResultStatus would
	 * fail with NullPointerException.
	 */
	private SONASFilesystemData data = null;

	/**
	 * Returns a new data object for the given task index without touching the field, which the
	 * local variable shadows. The four identifying values are fetched as required properties.
	 * Mount point, block size, disks, pools, inode, allocation, node count, verification,
	 * replication, quota and log settings are optional and passed straight to their setters.
	 */
	public INapiData parseInputParameter(Properties props, int taskIndex) throws EPHdlrRunException {
		String methodName = "parseInputParameter(Properties props, int taskIndex)";
		traceLogger.entry(Level.INFO, this, methodName, new Object[]{Integer.valueOf(taskIndex)});
		SONASFilesystemData data = new SONASFilesystemData();

		String sstype = NapiUtilities.retrieveRequiredProperty("task_create_filesystem_sstype", props, taskIndex);
		data.setSSType(sstype);
		String name = NapiUtilities.retrieveRequiredProperty("task_create_filesystem_name", props, taskIndex);
		data.setName(name);
		String clusterName = NapiUtilities.retrieveRequiredProperty("task_create_filesystem_cluster_name", props, taskIndex);
		data.setClusterName(clusterName);
		String clusterKey = NapiUtilities.retrieveRequiredProperty("task_create_filesystem_cluster_key", props, taskIndex);
		data.setClusterKey(clusterKey);
		String mountpoint = NapiUtilities.retrieveOptionalProperty("task_create_filesystem_mountpoint", props, taskIndex);
		data.setMountPoint(mountpoint);
		String blocksize = NapiUtilities.retrieveOptionalProperty("task_create_filesystem_blocksize", props, taskIndex);
		data.setBlocksize(blocksize);
		String disks = NapiUtilities.retrieveOptionalProperty("task_create_filesystem_disks", props, taskIndex);
		data.setDisks(disks);
		String pool = NapiUtilities.retrieveOptionalProperty("task_create_filesystem_pool", props, taskIndex);
		data.setPool(pool);
		String discoverDisks = NapiUtilities.retrieveOptionalProperty("task_create_filesystem_discover_disks", props, taskIndex);
		data.setDiscoverDisks(discoverDisks);
		String createDisks = NapiUtilities.retrieveOptionalProperty("task_create_filesystem_create_disks", props, taskIndex);
		data.setCreateDisks(createDisks);
		String inodes = NapiUtilities.retrieveOptionalProperty("task_create_filesystem_inodes", props, taskIndex);
		data.setInodes(inodes);
		String allocation = NapiUtilities.retrieveOptionalProperty("task_create_filesystem_allocation", props, taskIndex);
		data.setAllocation(allocation);
		// The numnodes key is stored through setNodes, so the key and the setter name differ.
		String nodes = NapiUtilities.retrieveOptionalProperty("task_create_filesystem_numnodes", props, taskIndex);
		data.setNodes(nodes);
		String externlPool = NapiUtilities.retrieveOptionalProperty("task_create_filesystem_external_pool", props, taskIndex);
		data.setExternalPool(externlPool);
		String noverify = NapiUtilities.retrieveOptionalProperty("task_create_filesystem_noverify", props, taskIndex);
		data.setNoverify(noverify);
		String replication = NapiUtilities.retrieveOptionalProperty("task_create_filesystem_replication", props, taskIndex);
		data.setReplication(replication);
		String quota = NapiUtilities.retrieveOptionalProperty("task_create_filesystem_quota", props, taskIndex);
		data.setQuota(quota);
		String log = NapiUtilities.retrieveOptionalProperty("task_create_filesystem_log", props, taskIndex);
		data.setLog(log);
		traceLogger.exit(Level.INFO, this, methodName, data);
		return data;
	}

	@Override
	public String execute() throws CommandFailedException, NAPIConnectionException {
		String methodName = "execute()";
		traceLogger.entry(Level.INFO, this, methodName);
		String result = null;
		
		msgLogger.message(Level.INFO, this, methodName, 
				"HWNEP0176I", 
				new Object[]{data.getName(),
				data.getClusterName()} 
				);
		// getMkfsCommand is read only after makeFilesystem has returned, both for the trace here
		// and in the failure branch.
		try {
			result = getSONASProvider().makeFilesystem(data);
			traceLogger.text(Level.INFO, this, methodName, "cmd: "+getSONASProvider().getMkfsCommand());
		} catch (CommandFailedException e) {
			String msg = "command: " +getSONASProvider().getMkfsCommand()+ " failed. Error code: "+e.getMessage();
			traceLogger.text( Level.ERROR, this, methodName, msg);
			msgLogger.message(Level.ERROR, this, methodName, 
					"HWNEP0169E", 
					new Object[]{getSONASProvider().getMkfsCommand(),
					e.getMessage()} 
					);
			throw e;
		}

		// Logged only on success. The string from makeFilesystem is returned as is.
		msgLogger.message(Level.INFO, this, methodName, 
				"HWNEP0177I",
				new Object[]{data.getName(),
				data.getClusterName()} 
				);
		traceLogger.exit(Level.INFO, this, methodName);
		return result;
	}

	@Override
	public void setParameter(INapiData param) {
		// A null argument fails the instanceof test too, so it is rejected with
		// IllegalArgumentException.
		if (!(param instanceof SONASFilesystemData)) {
			throw new IllegalArgumentException("Data model instance is not SONASFilesystemData:" +param);
		}
		data = (SONASFilesystemData) param;
	}
	
	@Override
	public void setResultStatus() {
		// For name fs1 and cluster key c7 the key is fs1+c7, reported as the only entry for
		// FILESYSTEM_CREATE.
		String filesystemKey = data.getName() + "+" + data.getClusterKey();
		this.setSubResultsStatus(ExternalProcessConstants.NapiOperation.FILESYSTEM_CREATE, new String[]{filesystemKey}, null, 0);
	}
}
