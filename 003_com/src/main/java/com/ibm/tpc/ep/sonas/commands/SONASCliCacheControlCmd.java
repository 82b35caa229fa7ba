/*
 * Carries one cache-control task for a fileset from task properties to the device.
 * parseInputParameter reads the properties for a given task index into a new SONASCacheData and
 * returns it. That object must then be passed to setParameter, which stores it in the data field.
 * execute reads that field to log progress and hands it to the provider's runCtlWCache, and
 * setResultStatus uses the same field to label the CACHE_CONTROL subresult. Calling execute or
 * setResultStatus before setParameter leaves data null and fails with a NullPointerException.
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

public class SONASCliCacheControlCmd extends SONASCliCommand {

    /**
     * Holds the parameters stored by setParameter; parseInputParameter never writes it.
     */
    private SONASCacheData data = null;

    /**
     * The local data declared below shadows the field, so the returned object reaches execute only
     * through setParameter. Filesystem, fileset, cluster name and cluster key are fetched as
     * required properties for taskIndex; all other settings are optional.
     */
    public INapiData parseInputParameter(Properties props, int taskIndex) throws EPHdlrRunException {
        String methodName = "parseInputParameter(Properties props, int taskIndex)";
        traceLogger.entry(Level.INFO, this, methodName, new Object[]{Integer.valueOf(taskIndex)});

        //Control Cache
        SONASCacheData data = new SONASCacheData();
        String fsname = NapiUtilities.retrieveRequiredProperty("task_control_cache_filesystem", props, taskIndex);
        data.setFilesystem(fsname);
        String fsetname = NapiUtilities.retrieveRequiredProperty("task_control_cache_fileset", props, taskIndex);
        data.setName(fsetname);
        String clusterName = NapiUtilities.retrieveRequiredProperty("task_control_cache_cluster_name", props, taskIndex);
        data.setClusterName(clusterName);
        String clusterKey = NapiUtilities.retrieveRequiredProperty("task_control_cache_cluster_key", props, taskIndex);
        data.setClusterKey(clusterKey);
        // The five action flags are kept as Boolean objects and passed through unchanged; no
        // combination of them is checked here.
        Boolean flushqueue = NapiUtilities.retrieveOptionalBooleanProperty("task_control_cache_flushqueue", props, taskIndex);
        data.setFlushQueue(flushqueue);
        Boolean resync = NapiUtilities.retrieveOptionalBooleanProperty("task_control_cache_resync", props, taskIndex);
        data.setResync(resync);
        Boolean expire = NapiUtilities.retrieveOptionalBooleanProperty("task_control_cache_expire", props, taskIndex);
        data.setExpire(expire);
        Boolean unexpire = NapiUtilities.retrieveOptionalBooleanProperty("task_control_cache_unexpire", props, taskIndex);
        data.setUnexpire(unexpire);
        Boolean evict = NapiUtilities.retrieveOptionalBooleanProperty("task_control_cache_evict", props, taskIndex);
        data.setEvict(evict);
        //Evict parameters
        String evictOrder = NapiUtilities.retrieveOptionalProperty("task_control_cache_evictorder", props, taskIndex);
        // The eviction settings stay as strings; nothing in this class parses or range-checks
        // them.
        data.setEvictOrder(evictOrder);
        String evictSafeLimit = NapiUtilities.retrieveOptionalProperty("task_control_cache_evictsafelimit", props, taskIndex);
        data.setEvictSafeLimit(evictSafeLimit);
        String evictLogs = NapiUtilities.retrieveOptionalProperty("task_control_cache_evictlogs", props, taskIndex);
        data.setEvictLogs(evictLogs);
        String evictMaxFileSize = NapiUtilities.retrieveOptionalProperty("task_control_cache_evictmaxfilesize", props, taskIndex);
        data.setEvictMaxFileSize(evictMaxFileSize);
        String evictMinFileSize = NapiUtilities.retrieveOptionalProperty("task_control_cache_evictminfilesize", props, taskIndex);
        data.setEvictMinFileSize(evictMinFileSize);
        // Unlike the other eviction keys, the property key for the file name pattern has no evict
        // part, yet it fills the eviction pattern setting.
        String evictFileNamePattern = NapiUtilities.retrieveOptionalProperty("task_control_cache_filenamepattern", props, taskIndex);
        data.setEvictFileNamePattern(evictFileNamePattern);
        traceLogger.exit(Level.INFO, this, methodName, data);
        return data;
    }

    @Override
    public String execute() throws CommandFailedException, NAPIConnectionException {
        String methodName = "execute()";
        traceLogger.entry(Level.INFO, this, methodName);

        String result = null;
        // Reads the field rather than a parameter, so setParameter must already have run.
        msgLogger.message(Level.INFO, this, methodName, "HWNEP0230I",
                new Object[]{data.getName(), data.getFilesystem()});

        try {
            result = getSONASProvider().runCtlWCache(data);
            // The command text is traced only after runCtlWCache returns, so a failed run leaves
            // no cmd line in the trace.
            traceLogger.text(Level.INFO, this, methodName, "cmd: " + getSONASProvider().getCtlwcacheCommand());
        } catch (CommandFailedException e) {
            //command execution failed
            String msg = "command: "+getSONASProvider().getCtlwcacheCommand()+" failed. Error code: "+e.getMessage();
            traceLogger.text(Level.ERROR, this, methodName, msg);
            msgLogger.message(Level.ERROR, this, methodName, "HWNEP0169E",
                    new Object[]{getSONASProvider().getCtlwcacheCommand(), e.getMessage()});
            // Rethrows after logging, so the HWNEP0240I completion message is reached only on
            // success. A NAPIConnectionException is not caught here and skips both messages.
            throw e;
        }
        msgLogger.message(Level.INFO, this, methodName, "HWNEP0240I",
                new Object[]{data.getName(), data.getFilesystem()});
        traceLogger.exit(Level.INFO, this, methodName);

        return result;
    }

    @Override
    public void setParameter(INapiData param) {
        // A null param also fails instanceof and is rejected with the same exception.
        if (!(param instanceof SONASCacheData)) {
            throw new IllegalArgumentException("Data model instance is not SONASCacheData:" + param);
        }
        data = (SONASCacheData) param;
    }

    /**
     * Joins name, filesystem and cluster key with plus signs; for example, fileset fs1 on
     * filesystem gpfs0 with key 42 gives fs1+gpfs0+42.
     */
    @Override
    public void setResultStatus() {
        // construct unique identifier label for use in subresult identification
        String cacheKey = data.getName() + "+"+data.getFilesystem()+"+"+data.getClusterKey();
        // set status for this operation's subresult
        this.setSubResultsStatus(ExternalProcessConstants.NapiOperation.CACHE_CONTROL, new String[]{cacheKey}, null, 0);
    }

}
