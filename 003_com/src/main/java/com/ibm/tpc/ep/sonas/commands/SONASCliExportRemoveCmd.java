/*
 * Removes an export on a SONAS cluster through the SONAS CLI provider and reports a key for the
 * removed export. The caller first turns task properties into a SONASExportData with
 * parseInputParameter and hands that object to setParameter. It then calls execute and
 * setResultStatus, which both read the data field; that field stays null until setParameter has
 * run.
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

/**
 *------------------------------------------------------------------
 * Implements the remove export command on SONAS using SONAS CLI
 *
 * com.ibm.tpc.ep.sonas.commands.SONASCliExportRemoveCmd
 *------------------------------------------------------------------
 */

public class SONASCliExportRemoveCmd extends SONASCliCommand {
	/**
	 * Set only by setParameter and read by execute and setResultStatus; calling either of those
	 * first dereferences null.
	 */
	private SONASExportData data = null;

	/**
	 * Builds a new SONASExportData from three required properties: export name, cluster name and
	 * cluster key. taskIndex is forwarded to each lookup. The object is only returned and never
	 * stored in the field, so execute sees it only after it is passed to setParameter.
	 */
	public INapiData parseInputParameter(Properties props, int taskIndex)
			throws EPHdlrRunException {
		final String METHOD_NAME = "parseInputParameter(Properties props, int taskIndex)";    
		traceLogger.entry(Level.INFO,this,METHOD_NAME,new Object[] {taskIndex});

		final SONASExportData data = new SONASExportData();

		//name
		final String name = NapiUtilities.retrieveRequiredProperty("task_remove_export_name", props, taskIndex);
		data.setName(name);

		//cluster name
		final String clusterName = NapiUtilities.retrieveRequiredProperty("task_remove_export_cluster_name", props, taskIndex);
		data.setClusterName(clusterName);

		// cluster key
		final String clusterKey = NapiUtilities.retrieveRequiredProperty("task_remove_export_cluster_key", props, taskIndex);
		data.setClusterKey(clusterKey);

		traceLogger.exit(Level.INFO, this, METHOD_NAME, data);
		return data;
	}

	/**
	 * Removes an export on SONAS using the SONAS CLI command
	 */
	@Override
	public String execute() throws CommandFailedException, NAPIConnectionException {
		final String METHOD_NAME = "execute()";    
		traceLogger.entry(Level.INFO,this,METHOD_NAME);

		String result = null;
		// The start message names the export and its cluster, and the matching completion message
		// is logged only after removeExport returns.
		msgLogger.message(Level.INFO,this, METHOD_NAME, "HWNEP0167I", new Object[] {data.getName(), data.getClusterName()});

		try {
			result = getSONASProvider().removeExport(data);
			// The rmexport command text is traced only on success; a failure is traced in the
			// catch block instead.
			traceLogger.text(Level.INFO, this, METHOD_NAME, "cmd: " + getSONASProvider().getRmexportCommand());
		} catch (CommandFailedException e) {
			// On CLI failure the command text and the exception message go to both the trace log
			// and the shared HWNEP0169E message, and then the same exception is rethrown.
			// NAPIConnectionException is not caught here, so it propagates without these logs.
			String msg = "command: " + getSONASProvider().getRmexportCommand() + " failed. Error code: " + e.getMessage();
			traceLogger.text(Level.ERROR, this, METHOD_NAME, msg);
			msgLogger.message(Level.ERROR,this, METHOD_NAME, "HWNEP0169E", new Object[] {getSONASProvider().getRmexportCommand(), e.getMessage()});
			throw e;
		}


		msgLogger.message(Level.INFO,this, METHOD_NAME, "HWNEP0168I", new Object[] {data.getName(), data.getClusterName()});

		traceLogger.exit(Level.INFO, this, METHOD_NAME);

		return result;
	}

	@Override
	public void setParameter(INapiData param) {
		// instanceof is false for null, so null or any other data type is rejected with
		// IllegalArgumentException and the field keeps its previous value.
		if (!(param instanceof SONASExportData)) {
			throw new IllegalArgumentException(
					"Data model instance is not " + SONASExportData.class.getSimpleName() + ":"
							+ param);
		}
		data = (SONASExportData)param;
	}

	@Override
	public void setResultStatus() {
		final String EXPORT_KEY_SEPERATOR = "+";
		// The key joins export name and cluster key with "+". For example, name exp1 and cluster
		// key c7 give exp1+c7. The cluster name is not part of the key.
		String exportKey = data.getName() + EXPORT_KEY_SEPERATOR + data.getClusterKey();
		setSubResultsStatus(ExternalProcessConstants.NapiOperation.EXPORT_REMOVE, new String[] {exportKey}, null, 0);
	}
}
