/*
 * Reads a cache source's name and cluster from one task's properties, has the SONAS provider
 * remove it, and records the result under a name-plus-cluster-key label. parseInputParameter
 * returns a new data object, which must be passed to setParameter before execute or
 * setResultStatus, since both use the stored field. A failed remove command is logged with its
 * command text and rethrown.
 */
package com.ibm.tpc.ep.sonas.commands;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;
import com.ibm.tpc.ep.sonas.data.SONASCacheSourceData;

import java.util.Properties;

public class SONASCliCachesourceRemoveCmd extends SONASCliCommand {
	/**
	 * Set by setParameter alone and stays null otherwise.
	 */
	private SONASCacheSourceData data =null;
	
	public INapiData parseInputParameter(Properties props, int taskIndex) throws EPHdlrRunException {
		final String methodName = "parseInputParameter(Properties props, int taskIndex)";
		traceLogger.entry(Level.INFO, this, methodName, new Object[]{taskIndex});

		// A local object shadowing the field. Only the three required keys are read, so every
		// other setting keeps the default of SONASCacheSourceData.
		SONASCacheSourceData data = new SONASCacheSourceData();
		
		String name = NapiUtilities.retrieveRequiredProperty(
				"task_remove_cachesource_name", props, taskIndex);
		data.setName(name);
		
		String clusterName = NapiUtilities.retrieveRequiredProperty(
				"task_remove_cachesource_cluster_name", props, taskIndex);
		data.setClusterName(clusterName);
		
		String clusterKey = NapiUtilities.retrieveRequiredProperty(
				"task_remove_cachesource_cluster_key", props, taskIndex);
		data.setClusterKey(clusterKey);

        
		traceLogger.exit(Level.INFO, this, methodName, data);

		return data;
	}
	
	@Override
	public String execute() throws CommandFailedException, NAPIConnectionException {
		final String methodName = "execute()";
		traceLogger.entry(Level.INFO, this, methodName);
		String result = null;
		
		msgLogger.message(Level.INFO, this, methodName, "HWNEP0224I", new Object[]{data.getName(), data.getClusterName()});

		try {
			// A connection failure is not caught and reaches the caller without being logged here.
			result = getSONASProvider().removeCachesource(data);
			traceLogger.text(Level.INFO, this, methodName, "cmd: " + getSONASProvider().getRmwcachesourceCommand());
		} catch (CommandFailedException e) {
			String msg = "command: " + getSONASProvider().getRmwcachesourceCommand() + " failed. Error code: " + e.getMessage();
			traceLogger.text(Level.ERROR, this, methodName, msg);
			msgLogger.message(Level.ERROR, this, methodName, "HWNEP0169E", new Object[]{getSONASProvider().getRmwcachesourceCommand(), e.getMessage()});
			// Rethrowing skips the completion message and leaves the failure for the caller to
			// handle.
			throw e;
		}
		
		msgLogger.message(Level.INFO, this, methodName, "HWNEP0225I", new Object[]{data.getName(), data.getClusterName()});
		traceLogger.exit(Level.INFO, this, methodName);

		return result;
	}
	
	@Override
	public void setParameter(INapiData param) {
		if ( ! ( param instanceof SONASCacheSourceData)) {
			throw new IllegalArgumentException("Data model instance is not SONASCacheSourceData:" + param);
		}

		data = (SONASCacheSourceData) param;
	}
	
	@Override
	public void setResultStatus() {
		// Label example: name cs2 and cluster key 7 give cs2+7, recorded under CACHESOURCE_REMOVE
		// with status 0.
		String cachesourceKey = data.getName() + "+" + data.getClusterKey();
		super.setSubResultsStatus(ExternalProcessConstants.NapiOperation.CACHESOURCE_REMOVE, new String[]{cachesourceKey}, null, 0);
	}

}
