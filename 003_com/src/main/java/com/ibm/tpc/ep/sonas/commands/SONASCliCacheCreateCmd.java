/*
 * Carries one create-cache task from task properties to the device. parseInputParameter reads the
 * settings for a task index into a new SONASCacheData. setParameter stores that object in the data
 * field, execute passes the field to the provider's makeCache, and setResultStatus labels the
 * CACHE_CREATE subresult from it. All three later methods read the field, so setParameter must be
 * called first.
 */
package com.ibm.tpc.ep.sonas.commands;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;
import com.ibm.tpc.ep.sonas.data.SONASCacheData;

import java.util.Properties;

public class SONASCliCacheCreateCmd extends SONASCliCommand {

	/**
	 * Written only by setParameter; the object returned by parseInputParameter is not stored here.
	 */
	private SONASCacheData data = null;

	/**
	 * Name, path, filesystem, home IP, remote path and the two cluster values are fetched as
	 * required; the rest are optional. Every value is kept as a string, so numbers such as space
	 * limits or inode counts are neither parsed nor checked here.
	 */
	public INapiData parseInputParameter(Properties props, int taskIndex) throws EPHdlrRunException {
		String methodName = "parseInputParameter(Properties props, int taskIndex)";
		traceLogger.entry(Level.INFO, this, methodName, new Object[]{Integer.valueOf(taskIndex)});

		//create cache
		SONASCacheData data = new SONASCacheData();
		String name = NapiUtilities.retrieveRequiredProperty("task_create_cache_name", props, taskIndex);
		data.setName(name);
		String path = NapiUtilities.retrieveRequiredProperty("task_create_cache_path", props, taskIndex);
		data.setPath(path);
		String filesystem = NapiUtilities.retrieveRequiredProperty("task_create_cache_filesystem", props, taskIndex);
		data.setFilesystem(filesystem);
		String homeip = NapiUtilities.retrieveRequiredProperty("task_create_cache_homeip", props, taskIndex);
		data.setHomeIp(homeip);
		String remotepath = NapiUtilities.retrieveRequiredProperty("task_create_cache_remotepath", props, taskIndex);
		data.setRemotePath(remotepath);
		//optional variables
		String mode = NapiUtilities.retrieveOptionalProperty("task_create_cache_mode", props, taskIndex);
		data.setMode(mode);
		String comment = NapiUtilities.retrieveOptionalProperty("task_create_cache_comment", props, taskIndex);
		data.setComment(comment);
		String fileOpenRefresh = NapiUtilities.retrieveOptionalProperty("task_create_cache_fileopenrefresh", props, taskIndex);
		data.setFileOpenRefresh(fileOpenRefresh);
		String fileLookupRefresh = NapiUtilities.retrieveOptionalProperty("task_create_cache_filelookuprefresh", props, taskIndex);
		data.setFileLookupRefresh(fileLookupRefresh);
		String dirOpenRefresh = NapiUtilities.retrieveOptionalProperty("task_create_cache_diropenrefresh", props, taskIndex);
		data.setDirOpenRefresh(dirOpenRefresh);
		String dirLookupRefresh = NapiUtilities.retrieveOptionalProperty("task_create_cache_dirlookuprefresh", props, taskIndex);
		data.setDirLookupRefresh(dirLookupRefresh);
		String expiration = NapiUtilities.retrieveOptionalProperty("task_create_cache_expiration", props, taskIndex);
		data.setExpiration(expiration);
		String softLimit = NapiUtilities.retrieveOptionalProperty("task_create_cache_sspace", props, taskIndex);
		data.setSSpaceLimit(softLimit);
		String hardLimit = NapiUtilities.retrieveOptionalProperty("task_create_cache_hspace", props, taskIndex);
		data.setHSpaceLimit(hardLimit);
		String asyncdelay = NapiUtilities.retrieveOptionalProperty("task_create_cache_asyncdelay", props, taskIndex);
		data.setAsyncDelay(asyncdelay);
		String inodes = NapiUtilities.retrieveOptionalProperty("task_create_cache_inodes", props, taskIndex);
		data.setInodes(inodes);
		//Non user input fields
		String clusterName = NapiUtilities.retrieveRequiredProperty("task_create_cache_cluster_name", props, taskIndex);
		// The cluster name and key are required even though they are read after the optional
		// settings; the key later becomes part of the subresult label.
		data.setClusterName(clusterName);
		String clusterKey = NapiUtilities.retrieveRequiredProperty("task_create_cache_cluster_key", props, taskIndex);
		data.setClusterKey(clusterKey);
		traceLogger.exit(Level.INFO, this, methodName, data);
		return data;
	}

	@Override
	public String execute() throws CommandFailedException, NAPIConnectionException {
		String methodName = "execute()";
		traceLogger.entry(Level.INFO, this, methodName);

		String result = null;
		// The start message reads the stored field, so a missing setParameter call fails here with
		// a NullPointerException.
		msgLogger.message(Level.INFO, this, methodName, "HWNEP0228I",
				new Object[]{data.getName(), data.getFilesystem()});

		try {
			// The string returned by the provider is passed back unchanged as the result of
			// execute.
			result = getSONASProvider().makeCache(data);
			traceLogger.text(Level.INFO, this, methodName, "cmd: " + getSONASProvider().getMkwcacheCommand());
		} catch (CommandFailedException e) {
			//command execution failed
			String msg = "command: "+getSONASProvider().getMkwcacheCommand()+" failed. Error code: "+e.getMessage();
			traceLogger.text(Level.ERROR, this, methodName, msg);
			msgLogger.message(Level.ERROR, this, methodName, "HWNEP0169E",
					new Object[]{getSONASProvider().getMkwcacheCommand(), e.getMessage()});
			// Rethrown after logging, so HWNEP0229I is logged only when makeCache returns. A
			// NAPIConnectionException passes through without either message.
			throw e;
		}
		msgLogger.message(Level.INFO, this, methodName, "HWNEP0229I",
				new Object[]{data.getName(), data.getFilesystem()});


		traceLogger.exit(Level.INFO, this, methodName);

		return result;
	}

	@Override
	public void setParameter(INapiData param) {
		// Rejects null or any other INapiData type with IllegalArgumentException before the cast.
		if (!(param instanceof SONASCacheData)) {
			throw new IllegalArgumentException("Data model instance is not SONASCacheData:" + param);
		}
		data = (SONASCacheData) param;
	}

	/**
	 * The label is name+filesystem+clusterKey, the same form the cache-control command uses; for
	 * example, cache c1 on filesystem gpfs0 with key 7 gives c1+gpfs0+7.
	 */
	@Override
	public void setResultStatus() {
		// construct unique identifier label for use in subresult identification
		String cacheKey = data.getName() + "+"+data.getFilesystem()+"+"+data.getClusterKey();
		// set status for this operation's subresult
		this.setSubResultsStatus(ExternalProcessConstants.NapiOperation.CACHE_CREATE, new String[]{cacheKey}, null, 0);
	}
}
