/*
 * Builds an export-change request from one task's indexed properties, has the SONAS provider apply
 * it, and records the outcome as a sub-result keyed by export name and cluster key. The request
 * covers the export's protocols, their option strings, and the NFS client add, remove and change
 * settings. parseInputParameter only returns the data object, which reaches execute and
 * setResultStatus through setParameter after a type check there. A failed change command is logged
 * with its command text and rethrown.
 */
package com.ibm.tpc.ep.sonas.commands;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;
import com.ibm.tpc.ep.sonas.data.SONASExportData;

import java.util.Properties;

public class SONASCliExportChangeCmd extends SONASCliCommand {
	/**
	 * Assigned only in setParameter; execute and setResultStatus both dereference it.
	 */
	private SONASExportData data =null;
	
	public INapiData parseInputParameter(Properties props, int taskIndex) throws EPHdlrRunException {
		final String methodName = "parseInputParameter(Properties props, int taskIndex)";
		traceLogger.entry(Level.INFO, this, methodName, new Object[]{taskIndex});

		// Shadows the field, so the parsed values stay local until the caller hands this object to
		// setParameter.
		SONASExportData data = new SONASExportData();
		
		String name = NapiUtilities.retrieveRequiredProperty(
				"task_change_export_name", props, taskIndex);
		data.setName(name);
		
		String clusterName = NapiUtilities.retrieveRequiredProperty(
				"task_change_export_cluster_name", props, taskIndex);
		data.setClusterName(clusterName);
		
		String clusterKey = NapiUtilities.retrieveRequiredProperty(
				"task_change_export_cluster_key", props, taskIndex);
		data.setClusterKey(clusterKey);
		
		// Protocol and option values are copied through as read, with no check in this method
		// beyond using the required lookup for the first three keys.
		String ftp = NapiUtilities.retrieveOptionalProperty(
				"task_change_export_protocol_ftp", props, taskIndex);
		data.setFTP(ftp);

		String scp = NapiUtilities.retrieveOptionalProperty(
				"task_change_export_protocol_scp", props, taskIndex);
		data.setSCP(scp);

		String http = NapiUtilities.retrieveOptionalProperty(
				"task_change_export_protocol_http", props, taskIndex);
		data.setHTTP(http);

		String cifs = NapiUtilities.retrieveOptionalProperty(
				"task_change_export_protocol_cifs", props, taskIndex);
		data.setCIFS(cifs);

		String cifsOptions = NapiUtilities.retrieveOptionalProperty(
				"task_change_export_protocol_cifs_options", props, taskIndex);
		data.setCIFSOptions(cifsOptions);
        
		String nfs = NapiUtilities.retrieveOptionalProperty(
				"task_change_export_protocol_nfs", props, taskIndex);
		data.setNFS(nfs);

		String nfsOptions = NapiUtilities.retrieveOptionalProperty(
				"task_change_export_protocol_nfs_options", props, taskIndex);
		data.setNFSOptions(nfsOptions);
		
		String nfsAddOptions = NapiUtilities.retrieveOptionalProperty(
				"task_change_export_protocol_nfs_client_add_options", props, taskIndex);
		data.setNFSClientAddOptions(nfsAddOptions);
		
		String nfsAddPositionOptions = NapiUtilities.retrieveOptionalProperty(
				"task_change_export_protocol_nfs_client_add_position_options", props, taskIndex);
		// Position values are set only when present and non-empty. Otherwise the data object keeps
		// whatever default it already has instead of taking a null or empty string.
		if (nfsAddPositionOptions != null && nfsAddPositionOptions.length() > 0) {
			data.setNFSAddPosition(nfsAddPositionOptions);
		}
		
		String nfsRemoveOptions = NapiUtilities.retrieveOptionalProperty(
				"task_change_export_protocol_nfs_client_remove_options", props, taskIndex);
		data.setNFSClientRemoveOptions(nfsRemoveOptions);
		
		String nfsChangeOptions = NapiUtilities.retrieveOptionalProperty(
				"task_change_export_protocol_nfs_client_change_options", props, taskIndex);
		data.setNFSClientChangeOptions(nfsChangeOptions);
		
		String nfsChangePositionOptions = NapiUtilities.retrieveOptionalProperty(
				"task_change_export_protocol_nfs_client_change_position_options", props, taskIndex);
		// The same guard as for the add position: an empty string leaves the change position
		// unset.
		if (nfsChangePositionOptions != null && nfsChangePositionOptions.length() > 0) {
			data.setNFSChangePosition(nfsChangePositionOptions);
		}

		String activity = NapiUtilities.retrieveOptionalProperty(
				"task_change_exportactivity", props, taskIndex);
		data.setActivity(activity);

        
		traceLogger.exit(Level.INFO, this, methodName, data);

		return data;
	}
	
	@Override
	public String execute() throws CommandFailedException, NAPIConnectionException {
		final String methodName = "execute()";
		traceLogger.entry(Level.INFO, this, methodName);
		String result = null;
		
		msgLogger.message(Level.INFO, this, methodName, "HWNEP0161I", new Object[]{data.getName(), data.getClusterName()});

		try {
			// Only CommandFailedException is handled below, so a NAPIConnectionException leaves
			// execute without the HWNEP0169E message.
			result = getSONASProvider().changeExport(data);
			traceLogger.text(Level.INFO, this, methodName, "cmd: " + getSONASProvider().getChexportCommand());
		} catch (CommandFailedException e) {
			String msg = "command: " + getSONASProvider().getChexportCommand() + " failed. Error code: " + e.getMessage();
			traceLogger.text(Level.ERROR, this, methodName, msg);
			msgLogger.message(Level.ERROR, this, methodName, "HWNEP0169E", new Object[]{getSONASProvider().getChexportCommand(), e.getMessage()});
			// Rethrown so the caller sees the failure, which means the HWNEP0162I completion
			// message is never logged.
			throw e;
		}
		
		msgLogger.message(Level.INFO, this, methodName, "HWNEP0162I", new Object[]{data.getName(), data.getClusterName()});
		traceLogger.exit(Level.INFO, this, methodName);

		return result;
	}
	
	@Override
	public void setParameter(INapiData param) {
		// Rejects any other data type, and null as well, since instanceof is false for null. The
		// message embeds the argument's string form.
		if ( ! ( param instanceof SONASExportData)) {
			throw new IllegalArgumentException("Data model instance is not SONASExportData:" + param);
		}

		data = (SONASExportData) param;
	}
	
	@Override
	public void setResultStatus() {
		// Example: export home with cluster key 3 gives home+3, recorded as EXPORT_CHANGE with
		// status 0.
		String exportKey = data.getName() + "+" + data.getClusterKey();
		super.setSubResultsStatus(ExternalProcessConstants.NapiOperation.EXPORT_CHANGE, new String[]{exportKey}, null, 0);
	}

}
