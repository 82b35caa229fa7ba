/*
 * Removes one cache from a SONAS cluster through the provider's removeCache, using the same parse,
 * setParameter, execute and setResultStatus sequence as the modify command. parseInputParameter
 * returns a new SONASCacheData holding only name, filesystem, cluster name and cluster key.
 * setParameter must store that object in the field before execute or setResultStatus read it. The
 * result key joins name, filesystem and cluster key with plus signs.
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

public class SONASCliCacheRemoveCmd extends SONASCliCommand {
    /**
     * Null until setParameter runs; parseInputParameter does not assign it.
     */
    private SONASCacheData data = null;

    /**
     * All four values are read as required properties for the task index; no optional setting is
     * read for a removal.
     */
    public INapiData parseInputParameter(Properties props, int taskIndex) throws EPHdlrRunException {

        String methodName = "parseInputParameter(Properties props, int taskIndex)";
        traceLogger.entry(Level.INFO, this, methodName, new Object[] { taskIndex });

        SONASCacheData data = new SONASCacheData();

        String name = NapiUtilities.retrieveRequiredProperty("task_remove_cache_name", props, taskIndex);
        data.setName(name);

        String filesystem = NapiUtilities.retrieveRequiredProperty("task_remove_cache_filesystem", props, taskIndex);
        data.setFilesystem(filesystem);

        String clusterName = NapiUtilities.retrieveRequiredProperty("task_remove_cache_cluster_name", props, taskIndex);
        data.setClusterName(clusterName);

        String clusterKey = NapiUtilities.retrieveRequiredProperty("task_remove_cache_cluster_key", props, taskIndex);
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
                "HWNEP0230I",
                new Object[] { data.getName(), data.getPath(), data.getFilesystem()});

        // A CommandFailedException is traced and logged with the text from getRmwcacheCommand,
        // then rethrown unchanged. The completion message after this block therefore only appears
        // when removeCache returns.
        try {
            result = getSONASProvider().removeCache(data);
            traceLogger.text(Level.INFO, this, methodName, "cmd: " + getSONASProvider().getRmwcacheCommand());

        } catch (CommandFailedException e) {
            String msg = "command: " + getSONASProvider().getRmwcacheCommand() + " failed. Error code: " + e.getMessage();
            traceLogger.text(Level.ERROR, this, methodName, msg);
            msgLogger.message(
                    Level.ERROR,
                    this,
                    methodName,
                    "HWNEP0169E",
                    new Object[] { getSONASProvider().getRmwcacheCommand(), e.getMessage() });

            throw e;
        }


        msgLogger.message(Level.INFO, this, methodName, "HWNEP0231I", new Object[] { data.getName(), data.getFilesystem()});


        traceLogger.exit(Level.INFO, this, methodName);

        return result;
    }

    @Override
    public void setParameter(INapiData param) {
        // Rejects any other type, null included, before touching the field.
        if (!(param instanceof SONASCacheData)) {
            throw new IllegalArgumentException("Data model instance is not SONASCacheData:" + param);
        }

        data = (SONASCacheData) param;
    }

    @Override
    public void setResultStatus() {
        // For example, name c1, filesystem fs1 and cluster key k9 give c1+fs1+k9 as the only entry
        // of the array.
        String cacheKey = data.getName() + "+" + data.getFilesystem() + "+" + data.getClusterKey();
        setSubResultsStatus(ExternalProcessConstants.NapiOperation.CACHE_REMOVE, new String[] {cacheKey}, null, 0);

    }

}
