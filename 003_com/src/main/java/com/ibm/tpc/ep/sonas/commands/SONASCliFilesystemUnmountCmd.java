/*
 * Unmounts a filesystem as one SONAS CLI task. parseInputParameter fills a SONASFilesystemData
 * from the unmount_filesystem properties, and setParameter stores it for execute, which calls the
 * provider's unmountFilesystem with start, failure and completion messages. setResultStatus then
 * reports the key for FILESYSTEM_UNMOUNT. Because these calls share only the data field,
 * setParameter has to come first.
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

public class SONASCliFilesystemUnmountCmd extends SONASCliCommand {
	/**
	 * Assigned only by setParameter. execute and setResultStatus fail with NullPointerException
	 * while it is null.
	 */
	private SONASFilesystemData data = null;

	/**
	 * The returned object is new and is not assigned to the shadowed field. Name, cluster name,
	 * cluster key and subsystem type are required, while the node list and the wait setting are
	 * optional.
	 */
	public INapiData parseInputParameter(Properties props, int taskIndex) throws EPHdlrRunException {
		String methodName = "parseInputParameter(Properties props, int taskIndex)";
		traceLogger.entry(Level.INFO, this, methodName, new Object[]{Integer.valueOf(taskIndex)});
		SONASFilesystemData data = new SONASFilesystemData();

		String sstype = NapiUtilities.retrieveRequiredProperty("task_unmount_filesystem_sstype", props, taskIndex);
		data.setSSType(sstype);
		String name = NapiUtilities.retrieveRequiredProperty("task_unmount_filesystem_name", props, taskIndex);
		data.setName(name);
		String clusterName = NapiUtilities.retrieveRequiredProperty("task_unmount_filesystem_cluster_name", props, taskIndex);
		data.setClusterName(clusterName);
		String clusterKey = NapiUtilities.retrieveRequiredProperty("task_unmount_filesystem_cluster_key", props, taskIndex);
		data.setClusterKey(clusterKey);
		String nodes = NapiUtilities.retrieveOptionalProperty("task_unmount_filesystem_nodes", props, taskIndex);
		data.setNodes(nodes);
		String wait = NapiUtilities.retrieveOptionalProperty("task_unmount_filesystem_wait", props, taskIndex);
		data.setWait(wait);
		traceLogger.exit(Level.INFO, this, methodName, data);
		return data;
	}

	@Override
	public String execute() throws CommandFailedException, NAPIConnectionException {
		String methodName = "execute()";
		traceLogger.entry(Level.INFO, this, methodName);
		String result = null;
		
		msgLogger.message(Level.INFO, this, methodName, 
				"HWNEP0184I", 
				new Object[]{data.getName(),
				data.getClusterName()} 
				);
		// The unmount command text is read only after unmountFilesystem returns.
		try {
			result = getSONASProvider().unmountFilesystem(data);
			traceLogger.text(Level.INFO, this, methodName, "cmd: "+getSONASProvider().getUnmountfsCommand());
		} catch (CommandFailedException e) {
			String msg = "command: " +getSONASProvider().getUnmountfsCommand()+ " failed. Error code: "+e.getMessage();
			traceLogger.text( Level.ERROR, this, methodName, msg);
			msgLogger.message(Level.ERROR, this, methodName, 
					"HWNEP0169E", 
					new Object[]{getSONASProvider().getUnmountfsCommand(),
					e.getMessage()} 
					);
			throw e;
		}

		msgLogger.message(Level.INFO, this, methodName, 
				"HWNEP0185I",
				new Object[]{data.getName(),
				data.getClusterName()} 
				);
		traceLogger.exit(Level.INFO, this, methodName);
		return result;
	}

	@Override
	public void setParameter(INapiData param) {
		// A null parameter fails the instanceof check and raises IllegalArgumentException.
		if (!(param instanceof SONASFilesystemData)) {
			throw new IllegalArgumentException("Data model instance is not SONASFilesystemData:" +param);
		}
		data = (SONASFilesystemData) param;
	}

	@Override
	public void setResultStatus() {
		// Name fs1 and cluster key c7 give fs1+c7, the single entry reported for
		// FILESYSTEM_UNMOUNT.
		String filesystemKey = data.getName() + "+" + data.getClusterKey();
		this.setSubResultsStatus(ExternalProcessConstants.NapiOperation.FILESYSTEM_UNMOUNT, new String[]{filesystemKey}, null, 0);
	}
}
