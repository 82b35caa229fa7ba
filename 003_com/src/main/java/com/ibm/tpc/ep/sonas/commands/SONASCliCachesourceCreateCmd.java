/*
 * Creates a cache source on a SONAS cluster with the provider's makeCachesource.
 * parseInputParameter builds a new SONASCacheSourceData from five required task properties. That
 * object must go through setParameter before execute or setResultStatus, since both read the
 * field. execute logs the source name, path and cluster name first, logs the name and cluster name
 * again on success, and on a CommandFailedException logs it and then rethrows it. setResultStatus
 * reports the source as name+clusterKey.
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

public class SONASCliCachesourceCreateCmd extends SONASCliCommand {

		/**
		 * Read by execute and setResultStatus; assigned only in setParameter.
		 */
		private SONASCacheSourceData data = null;

		/**
		 * Every value, including the client, is read as required and stored unchanged in a new
		 * object that is returned, not kept in the field.
		 */
		public INapiData parseInputParameter(Properties props, int taskIndex) throws EPHdlrRunException {

			String methodName = "parseInputParameter(Properties props, int taskIndex)";
	        traceLogger.entry(Level.INFO, this, methodName, new Object[] { taskIndex });

			SONASCacheSourceData data = new SONASCacheSourceData();

			String name = NapiUtilities.retrieveRequiredProperty("task_create_cachesource_name", props,	taskIndex);
			data.setName(name);

			String path = NapiUtilities.retrieveRequiredProperty("task_create_cachesourcepath", props, taskIndex);
			data.setPath(path);

			String clusterName = NapiUtilities.retrieveRequiredProperty("task_create_cachesource_cluster_name", props, taskIndex);
			data.setClusterName(clusterName);

			String clusterKey = NapiUtilities.retrieveRequiredProperty("task_create_cachesource_cluster_key", props, taskIndex);
			data.setClusterKey(clusterKey);

			String client = NapiUtilities.retrieveRequiredProperty("task_create_cachesource_client", props, taskIndex);
			data.setClient(client);

			traceLogger.exit(Level.INFO, this, methodName, data);
			return data;
		}

		@Override
		public String execute() throws CommandFailedException, NAPIConnectionException {

			String methodName = "execute()";
			traceLogger.entry(Level.INFO, this, methodName);

			String result = null;

			msgLogger.message(
					Level.INFO,
					this,
					methodName,
					"HWNEP0222I",
					new Object[] { data.getName(), data.getPath(), data.getClusterName()});

			// The command text from getMkwcachesourceCommand is traced after a successful call and
			// included in both error logs on failure, before the exception is rethrown.
			try {
				result = getSONASProvider().makeCachesource(data);
				traceLogger.text(Level.INFO, this, methodName, "cmd: " + getSONASProvider().getMkwcachesourceCommand());

			} catch (CommandFailedException e) {
				String msg = "command: " + getSONASProvider().getMkwcachesourceCommand() + " failed. Error code: " + e.getMessage();
				traceLogger.text(Level.ERROR, this, methodName, msg);
				msgLogger.message(
						Level.ERROR,
						this,
						methodName,
						"HWNEP0169E",
						new Object[] { getSONASProvider().getMkwcachesourceCommand(), e.getMessage() });

				throw e;
			}


			msgLogger.message(Level.INFO, this, methodName, "HWNEP0223I", new Object[] { data.getName(), data.getClusterName()});


			traceLogger.exit(Level.INFO, this, methodName);

			return result;
		}


		@Override
		public void setParameter(INapiData param) {
			// null also fails the instanceof test, so it is rejected the same way as a wrong type.
			if (!(param instanceof SONASCacheSourceData)) {
				throw new IllegalArgumentException("Data model instance is not SONASCacheSourceData:" + param);
			}

			data = (SONASCacheSourceData) param;
		}


		@Override
		public void setResultStatus() {
			// For example, name src1 with cluster key k9 gives src1+k9; unlike the cache keys,
			// this key contains no path or filesystem.
			String cachesourceKey = data.getName() + "+" + data.getClusterKey();
			setSubResultsStatus(ExternalProcessConstants.NapiOperation.CACHESOURCE_CREATE, new String[] {cachesourceKey}, null, 0);
		}
}
