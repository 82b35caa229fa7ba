/*
 * Modifies one cache on a SONAS cluster through the provider's changeCache, in steps driven from
 * outside. parseInputParameter turns numbered task properties into a SONASCacheData, setParameter
 * stores such an object in the data field, and execute and then setResultStatus read that field.
 * parseInputParameter does not fill the field itself, so setParameter must run before execute or
 * setResultStatus, or both dereference null. execute returns whatever text changeCache returns and
 * rethrows command failures after logging them. setResultStatus reports the cache under a key
 * built from its final name, filesystem and cluster key.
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

public class SONASCliCacheModifyCmd extends SONASCliCommand {

	/**
	 * Shared state for execute and setResultStatus; it stays null until setParameter is called and
	 * is never assigned by parseInputParameter.
	 */
	private SONASCacheData data = null;	
	
	/**
	 * Builds a fresh cache record for the given task index; the local data shadows the field, so
	 * the result only reaches execute when it is passed back through setParameter. Name,
	 * filesystem, cluster name and cluster key go through retrieveRequiredProperty, every other
	 * setting through retrieveOptionalProperty, and each value is stored unchanged.
	 */
	public INapiData parseInputParameter(Properties props, int taskIndex)
			throws EPHdlrRunException {

		String methodName = "parseInputParameter(Properties props, int taskIndex)";
        traceLogger.entry(Level.INFO, this, methodName, new Object[] { taskIndex });
		
		SONASCacheData data = new SONASCacheData();
		
		String name = NapiUtilities.retrieveRequiredProperty("task_modify_cache_name", props,	taskIndex);
		data.setName(name);
		
		String filesystem = NapiUtilities.retrieveRequiredProperty("task_create_cache_filesystem", props,	taskIndex);
		data.setFilesystem(filesystem);
		
		String homeip = NapiUtilities.retrieveOptionalProperty("task_modify_cache_homeip", props, taskIndex);
		data.setHomeIp(homeip);
		
		String remotepath = NapiUtilities.retrieveOptionalProperty("task_modify_cache_remotepath", props, taskIndex);		
		data.setRemotePath(remotepath);
		
		String mode = NapiUtilities.retrieveOptionalProperty("task_modify_cache_mode", props, taskIndex);		
		data.setMode(mode);
		
		String comment = NapiUtilities.retrieveOptionalProperty("task_modify_cache_comment", props, taskIndex);
		data.setComment(comment);
		
		String fileOpenRefresh = NapiUtilities.retrieveOptionalProperty("task_modify_cache_fileopenrefresh", props, taskIndex);
		data.setFileOpenRefresh(fileOpenRefresh);
		
		String fileLookupRefresh = NapiUtilities.retrieveOptionalProperty("task_modify_cachefilelookuprefresh", props, taskIndex);
		data.setFileLookupRefresh(fileLookupRefresh);
		
		String dirOpenRefresh = NapiUtilities.retrieveOptionalProperty("task_modify_cache_diropenrefresh", props, taskIndex);
		data.setDirOpenRefresh(dirOpenRefresh);
		
		String dirLookupRefresh = NapiUtilities.retrieveOptionalProperty("task_modify_cache_dirlookuprefresh", props, taskIndex);
		data.setDirLookupRefresh(dirLookupRefresh);
		
		String expiration = NapiUtilities.retrieveOptionalProperty("task_modify_cache_expiration", props, taskIndex);
		data.setExpiration(expiration);
		
		String softLimit = NapiUtilities.retrieveOptionalProperty("task_modify_cache_sspace", props, taskIndex);
		data.setSSpaceLimit(softLimit);
		
		String hardLimit = NapiUtilities.retrieveOptionalProperty("task_modify_cache_hspace", props, taskIndex);
		data.setHSpaceLimit(hardLimit);
		
		String asyncdelay = NapiUtilities.retrieveOptionalProperty("task_modify_cache_asyncdelay", props, taskIndex);
		data.setAsyncDelay(asyncdelay);
		
		String inodes = NapiUtilities.retrieveOptionalProperty("task_modify_cache_inodes", props, taskIndex);
		data.setInodes(inodes);
		
		String newname = NapiUtilities.retrieveOptionalProperty("task_modify_cache_newname", props, taskIndex);
		data.setNewName(newname);
		
		String clusterName = NapiUtilities.retrieveRequiredProperty("task_modify_cache_cluster_name", props, taskIndex);
		data.setClusterName(clusterName);
		
		String clusterKey = NapiUtilities.retrieveRequiredProperty("task_modify_cache_cluster_key", props, taskIndex);
		data.setClusterKey(clusterKey);
		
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
				"HWNEP0232I",
				new Object[] { data.getName(), data.getFilesystem()});
		
		// Only CommandFailedException is caught. It is traced and logged with the command text and
		// its message, then rethrown so the caller still sees the failure. A
		// NAPIConnectionException passes straight out with no log here.
		try {
			result = getSONASProvider().changeCache(data);
			// The command text is traced only after changeCache returns normally.
			traceLogger.text(Level.INFO, this, methodName, "cmd: " + getSONASProvider().getChwcacheCommand());
			
		} catch (CommandFailedException e) {
			String msg = "command: " + getSONASProvider().getChwcacheCommand() + " failed. Error code: " + e.getMessage();
			traceLogger.text(Level.ERROR, this, methodName, msg);
			msgLogger.message(
					Level.ERROR, 
					this, 
					methodName,
					"HWNEP0169E",
					new Object[] { getSONASProvider().getChwcacheCommand(), e.getMessage() });
			
			throw e;
		}
		
		
		// Reached only on success, so the completion message never follows a failed change.
		msgLogger.message(Level.INFO, this, methodName, "HWNEP0233I", new Object[] { data.getName(), data.getFilesystem()});	

		
		traceLogger.exit(Level.INFO, this, methodName);
		
		return result;
	}

	@Override
	public void setParameter(INapiData param) {
		// instanceof is false for null, so a null param also raises IllegalArgumentException and
		// the field keeps its previous value.
		if (!(param instanceof SONASCacheData)) {
			throw new IllegalArgumentException("Data model instance is not SONASCacheData:" + param);
		}
		
		data = (SONASCacheData) param;
	}

	@Override
	public void setResultStatus() {
		
        // A null or empty new name means the cache kept its old name. For example, name c1,
        // filesystem fs1 and cluster key k9 give c1+fs1+k9 when newName is empty, and c2+fs1+k9
        // when newName is c2.
        String newName = data.getNewName();
        if (newName == null || newName.equals("")) {
            newName = data.getName();
        }
        
		String cacheKey = newName + "+" + data.getFilesystem() + "+" + data.getClusterKey();
		setSubResultsStatus(ExternalProcessConstants.NapiOperation.CACHE_MODIFY, new String[] {cacheKey}, null, 0);

	}

}
