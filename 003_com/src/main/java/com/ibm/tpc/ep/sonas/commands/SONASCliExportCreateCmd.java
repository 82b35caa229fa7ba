/*
 * Reads a new export's name, path, cluster and protocol settings from one task's indexed
 * properties, asks the SONAS provider to create it, and records the result labelled by export name
 * and cluster key. The data object returned by parseInputParameter must be given to setParameter
 * before execute and setResultStatus, which use the stored field. On failure execute logs the
 * command text and rethrows. When the failure is a RemoteCommandExecutionException, the remote
 * standard error output is added to the log.
 */
package com.ibm.tpc.ep.sonas.commands;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;
import com.ibm.tpc.ep.sonas.RemoteCommandExecutionException;
import com.ibm.tpc.ep.sonas.data.SONASExportData;

import java.util.Properties;

public class SONASCliExportCreateCmd extends SONASCliCommand {
	/**
	 * Null until setParameter runs; the parse step does not set it.
	 */
	private SONASExportData data = null;

	public INapiData parseInputParameter(Properties props, int taskIndex) throws EPHdlrRunException {
		final String methodName = "parseInputParameter(Properties props, int taskIndex)";
		traceLogger.entry(Level.INFO, this, methodName, new Object[]{taskIndex});

		// A local object. Unlike the change command, this one reads the path as a required value
		// and also reads the WSS, inactive, owner and reference settings.
		SONASExportData data = new SONASExportData();

		String name = NapiUtilities.retrieveRequiredProperty("task_create_export_name",
				props, taskIndex);
		data.setName(name);

		String path = NapiUtilities.retrieveRequiredProperty("task_create_export_path",
				props, taskIndex);
		data.setPath(path);

		String clusterName = NapiUtilities.retrieveRequiredProperty(
				"task_create_export_cluster_name", props,
				taskIndex);
		data.setClusterName(clusterName);

		String clusterKey = NapiUtilities.retrieveRequiredProperty(
				"task_create_export_cluster_key", props, taskIndex);
		data.setClusterKey(clusterKey);

		// Optional settings go straight to the setters with no presence check, so a missing
		// property yields whatever the lookup returns for it.
		String ftp = NapiUtilities.retrieveOptionalProperty(
				"task_create_export_ftp", props, taskIndex);
		data.setFTP(ftp);

		String scp = NapiUtilities.retrieveOptionalProperty(
				"task_create_export_scp", props, taskIndex);
		data.setSCP(scp);

		String wss = NapiUtilities.retrieveOptionalProperty(
				"task_create_export_wss", props, taskIndex);
		data.setWSS(wss);
		
		String wssOptions = NapiUtilities.retrieveOptionalProperty(
				"task_create_export_wssOptions", props, taskIndex);
		data.setWSSOptions(wssOptions);
		
		String http = NapiUtilities.retrieveOptionalProperty(
				"task_create_export_http", props, taskIndex);
		data.setHTTP(http);

		String cifs = NapiUtilities.retrieveOptionalProperty(
				"task_create_export_cifs", props, taskIndex);
		data.setCIFS(cifs);

		String cifsOptions = NapiUtilities.retrieveOptionalProperty(
				"task_create_export_cifs_options", props, taskIndex);
		data.setCIFSOptions(cifsOptions);

		String nfs = NapiUtilities.retrieveOptionalProperty(
				"task_create_export_nfs", props, taskIndex);
		data.setNFS(nfs);

		String nfsOptions = NapiUtilities.retrieveOptionalProperty(
				"task_create_export_nfs_options", props, taskIndex);
		data.setNFSOptions(nfsOptions);

		String inactive = NapiUtilities.retrieveOptionalProperty(
                "task_create_export_inactive", props, taskIndex);
		data.setInactive(inactive);

		String owner = NapiUtilities.retrieveOptionalProperty(
				"task_create_export_owner", props, taskIndex);
		data.setOwner(owner);

		String reference = NapiUtilities.retrieveOptionalProperty(
                "task_create_export_reference", props, taskIndex);
		data.setReference(reference);

		traceLogger.exit(Level.INFO, this, methodName, data);

		return data;
	}

	@Override
	public String execute() throws CommandFailedException, NAPIConnectionException {
		final String methodName = "execute()";
		traceLogger.entry(Level.INFO, this, methodName);
		String result = null;

		msgLogger.message(Level.INFO, this, methodName, "HWNEP0159I", new Object[]{data.getName(), data.getClusterName()});

		try {
			// The command text is traced only after the call returns; on failure the handlers read
			// it again.
			result = getSONASProvider().makeExport(data);
			traceLogger.text(Level.INFO, this, methodName, "cmd: " + getSONASProvider().getMkexportCommand());
		} catch (RemoteCommandExecutionException e) {
			String msg = "command: " + getSONASProvider().getMkexportCommand() + " failed. Error code: " + e.getStdErr() + e.getMessage();
			traceLogger.text(Level.ERROR, this, methodName, msg);
			msgLogger.message(Level.ERROR, this, methodName, "HWNEP0169E", new Object[]{getSONASProvider().getMkexportCommand(), e.getStdErr() + e.getMessage()});
			throw e;
		} catch (CommandFailedException e) {
			String msg = "command: " + getSONASProvider().getMkexportCommand() + " failed. Error code: " + e.getMessage();
			traceLogger.text(Level.ERROR, this, methodName, msg);
			msgLogger.message(Level.ERROR, this, methodName, "HWNEP0169E", new Object[]{getSONASProvider().getMkexportCommand(), e.getMessage()});
			// Rethrown after logging, so HWNEP0160I below is reached only on success.
			throw e;
		}

		// The success message also carries the export path, which the other commands' completion
		// messages leave out.
		msgLogger.message(Level.INFO, this, methodName, "HWNEP0160I", new Object[]{data.getName(), data.getClusterName(), data.getPath()});
		traceLogger.exit(Level.INFO, this, methodName);

		return result;
	}

	@Override
	public void setParameter(INapiData param) {
		if (!(param instanceof SONASExportData)) {
			throw new IllegalArgumentException("Data model instance is not SONASExportData:" + param);
		}

		data = (SONASExportData) param;
	}

	@Override
	public void setResultStatus() {
		// Example: export data1 with cluster key 12 gives data1+12, recorded as EXPORT_CREATE with
		// status 0 and no output text.
		String exportKey = data.getName() + "+" + data.getClusterKey();
		super.setSubResultsStatus(ExternalProcessConstants.NapiOperation.EXPORT_CREATE, new String[]{exportKey}, null, 0);

	}

}
