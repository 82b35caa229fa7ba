/*
 * Turns one indexed task's properties into a cache source description, asks the SONAS provider to
 * change that cache source, and records the outcome as a sub-result. The caller runs
 * parseInputParameter, hands its result to setParameter, then calls execute and, on success,
 * setResultStatus. The last two read the data field, which only setParameter fills. The loggers
 * and the provider come from the inherited setters and must be in place before any method here
 * runs.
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

public class SONASCliCachesourceModifyCmd extends SONASCliCommand {
	/**
	 * Filled only by setParameter and null until then, so execute and setResultStatus need that
	 * call first.
	 */
	private SONASCacheSourceData data =null;
	
	public INapiData parseInputParameter(Properties props, int taskIndex) throws EPHdlrRunException {
		final String methodName = "parseInputParameter(Properties props, int taskIndex)";
		traceLogger.entry(Level.INFO, this, methodName, new Object[]{taskIndex});

		// A new local object that shadows the field. It is returned, not stored, so the caller
		// must pass it back through setParameter.
		SONASCacheSourceData data = new SONASCacheSourceData();
		
		String name = NapiUtilities.retrieveRequiredProperty(
				"task_modify_cachesource_name", props, taskIndex);
		data.setName(name);
		
		String clusterName = NapiUtilities.retrieveRequiredProperty(
				"task_modify_cachesource_cluster_name", props, taskIndex);
		data.setClusterName(clusterName);
		
		String clusterKey = NapiUtilities.retrieveRequiredProperty(
				"task_modify_cachesource_cluster_key", props, taskIndex);
		data.setClusterKey(clusterKey);

		// Optional settings go to the setters unchecked, so whatever the lookup yields for a
		// missing property ends up in the data object.
		String addclient = NapiUtilities.retrieveOptionalProperty(
				"task_modify_cachesource_addclient", props, taskIndex);
		data.setAddClient(addclient);
		
		String removeclient = NapiUtilities.retrieveOptionalProperty(
				"task_modify_cachesource_removeclient", props, taskIndex);
		data.setRemoveClient(removeclient);
 
		String updatekeys = NapiUtilities.retrieveOptionalProperty(
				"task_modify_cachesource_updatekeys", props, taskIndex);
		data.setUpdateKeys(updatekeys);
        
		traceLogger.exit(Level.INFO, this, methodName, data);

		return data;
	}
	
	@Override
	public String execute() throws CommandFailedException, NAPIConnectionException {
		final String methodName = "execute()";
		traceLogger.entry(Level.INFO, this, methodName);
		String result = null;
		
		msgLogger.message(Level.INFO, this, methodName, "HWNEP0226I", new Object[]{data.getName(), data.getPath(),
				data.getClusterName()});

		try {
			// Only CommandFailedException is caught here; a NAPIConnectionException from the
			// provider passes straight to the caller without the error message.
			result = getSONASProvider().changeCachesource(data);
			traceLogger.text(Level.INFO, this, methodName, "cmd: " + getSONASProvider().getChwcachesourceCommand());
		} catch (CommandFailedException e) {
			String msg = "command: " + getSONASProvider().getChwcachesourceCommand() + " failed. Error code: " + e.getMessage();
			traceLogger.text(Level.ERROR, this, methodName, msg);
			msgLogger.message(Level.ERROR, this, methodName, "HWNEP0169E", new Object[]{getSONASProvider().getChwcachesourceCommand(), e.getMessage()});
			// Rethrown after logging so the caller sees the failure and the success message below
			// is skipped.
			throw e;
		}
		
		msgLogger.message(Level.INFO, this, methodName, "HWNEP0227I", new Object[]{data.getName(), data.getClusterName()});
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
		// The sub-result key joins the name and the cluster key with a plus sign, so name fs1cs
		// and key 42 give fs1cs+42. The status is fixed at 0 with no output text.
		String cachesourceKey = data.getName() + "+" + data.getClusterKey();
		super.setSubResultsStatus(ExternalProcessConstants.NapiOperation.CACHESOURCE_MODIFY, new String[]{cachesourceKey}, null, 0);
	}

}
