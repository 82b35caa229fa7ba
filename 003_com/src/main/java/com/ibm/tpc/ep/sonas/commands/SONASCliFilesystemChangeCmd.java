/*
 * Runs a filesystem change as one SONAS CLI task. parseInputParameter turns the indexed task
 * properties into a SONASFilesystemData, and setParameter hands that object to this command.
 * execute then passes it to the provider's changeFilesystem and logs around the call, and
 * setResultStatus reports the outcome under a name-plus-cluster-key. The instance methods share
 * only the data field, so setParameter must run before execute or setResultStatus.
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

public class SONASCliFilesystemChangeCmd extends SONASCliCommand {
	/**
	 * Set only by setParameter. execute and setResultStatus dereference it, so they throw
	 * NullPointerException while it is still null.
	 */
	private SONASFilesystemData data = null;

	/**
	 * Builds a fresh data object from the change_filesystem keys for the given task index and
	 * returns it without storing it, because the local variable shadows the field. Subsystem type,
	 * name, cluster name and cluster key are fetched as required properties. Every change
	 * attribute after them is optional, and each value goes to its setter unchanged.
	 */
	public INapiData parseInputParameter(Properties props, int taskIndex) throws EPHdlrRunException {
		String methodName = "parseInputParameter(Properties props, int taskIndex)";
		traceLogger.entry(Level.INFO, this, methodName, new Object[]{Integer.valueOf(taskIndex)});
		SONASFilesystemData data = new SONASFilesystemData();
		
		String sstype = NapiUtilities.retrieveRequiredProperty("task_change_filesystem_sstype", props, taskIndex);
		data.setSSType(sstype);
		String name = NapiUtilities.retrieveRequiredProperty("task_change_filesystem_name", props, taskIndex);
		data.setName(name);
		String clusterName = NapiUtilities.retrieveRequiredProperty("task_change_filesystem_cluster_name", props, taskIndex);
		data.setClusterName(clusterName);
		String clusterKey = NapiUtilities.retrieveRequiredProperty("task_change_filesystem_cluster_key", props, taskIndex);
		data.setClusterKey(clusterKey);
		String atime = NapiUtilities.retrieveOptionalProperty("task_change_filesystem_atime", props, taskIndex);
		data.setAtime(atime);
		String inodes = NapiUtilities.retrieveOptionalProperty("task_change_filesystem_inodes", props, taskIndex);
		data.setInodes(inodes);
		String mtime = NapiUtilities.retrieveOptionalProperty("task_change_filesystem_mtime", props, taskIndex);
		data.setMtime(mtime);
		String quota = NapiUtilities.retrieveOptionalProperty("task_change_filesystem_quota", props, taskIndex);
		data.setQuota(quota);
		String replication = NapiUtilities.retrieveOptionalProperty("task_change_filesystem_replication", props, taskIndex);
		data.setReplication(replication);
		String disks = NapiUtilities.retrieveOptionalProperty("task_change_filesystem_disks", props, taskIndex);
		data.setDisks(disks);
		String pool = NapiUtilities.retrieveOptionalProperty("task_change_filesystem_pool", props, taskIndex);
		data.setPool(pool);
		String createDisks = NapiUtilities.retrieveOptionalProperty("task_change_filesystem_create_disks", props, taskIndex);
		data.setCreateDisks(createDisks);
		String noverify = NapiUtilities.retrieveOptionalProperty("task_change_filesystem_noverify", props, taskIndex);
		data.setNoverify(noverify);
		// The rmdisks key is stored through setRemoveDisks, so the key and the setter name differ.
		String rmdisks = NapiUtilities.retrieveOptionalProperty("task_change_filesystem_rmdisks", props, taskIndex);
		data.setRemoveDisks(rmdisks);
		String externlPool = NapiUtilities.retrieveOptionalProperty("task_change_filesystem_external_pool", props, taskIndex);
		data.setExternalPool(externlPool);
		String log = NapiUtilities.retrieveOptionalProperty("task_change_filesystem_log", props, taskIndex);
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
				"HWNEP0178I", 
				new Object[]{data.getName(),
				data.getClusterName()} 
				);
		// The command text is traced only after changeFilesystem returns, so it is read after the
		// provider has run.
		try {
			result = getSONASProvider().changeFilesystem(data);
			traceLogger.text(Level.INFO, this, methodName, "cmd: "+getSONASProvider().getChfsCommand());
		} catch (CommandFailedException e) {
			String msg = "command: " +getSONASProvider().getChfsCommand()+ " failed. Error code: "+e.getMessage();
			traceLogger.text( Level.ERROR, this, methodName, msg);
			msgLogger.message(Level.ERROR, this, methodName, 
					"HWNEP0169E", 
					new Object[]{getSONASProvider().getChfsCommand(),
					e.getMessage()} 
					);
			throw e;
		}

		// Reached only when changeFilesystem did not throw. Its return value goes back to the
		// caller as is.
		msgLogger.message(Level.INFO, this, methodName, 
				"HWNEP0179I",
				new Object[]{data.getName(),
				data.getClusterName()} 
				);
		traceLogger.exit(Level.INFO, this, methodName);
		return result;
	}

	@Override
	public void setParameter(INapiData param) {
		// instanceof is false for null, so a null argument also ends in IllegalArgumentException
		// and leaves the field as it was.
		if (!(param instanceof SONASFilesystemData)) {
			throw new IllegalArgumentException("Data model instance is not SONASFilesystemData:" +param);
		}
		data = (SONASFilesystemData) param;
	}

	@Override
	public void setResultStatus() {
		// Joins the name and cluster key with a plus sign, so name fs1 and key c7 give fs1+c7.
		// That key is the single entry reported for FILESYSTEM_CHANGE.
		String filesystemKey = data.getName() + "+" + data.getClusterKey();
		this.setSubResultsStatus(ExternalProcessConstants.NapiOperation.FILESYSTEM_CHANGE, new String[]{filesystemKey}, null, 0);
	}
}
