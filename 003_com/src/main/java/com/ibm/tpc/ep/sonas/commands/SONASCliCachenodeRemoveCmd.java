/*
 * Removes cache nodes from a SONAS cluster through the provider's removeCachenode, following the
 * node-creation command step for step. parseInputParameter reads the node list, cluster name and
 * cluster key as required properties into a new SONASCacheNodeData. That object must be handed to
 * setParameter before execute or setResultStatus run, since both read the field. execute logs the
 * node list around the call; on CommandFailedException it logs the command text and the error
 * before rethrowing. setResultStatus reports one entry per listed node.
 */
package com.ibm.tpc.ep.sonas.commands;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;
import com.ibm.tpc.ep.sonas.data.SONASCacheNodeData;

import java.util.Properties;
import java.util.StringTokenizer;

public class SONASCliCachenodeRemoveCmd extends SONASCliCommand {

    /**
     * Null until setParameter assigns it; the object built by parseInputParameter lives in a
     * shadowing local.
     */
    private SONASCacheNodeData data = null;

    public INapiData parseInputParameter(Properties props, int taskIndex) throws EPHdlrRunException {

        String methodName = "parseInputParameter(Properties props, int taskIndex)";
        traceLogger.entry(Level.INFO, this, methodName, new Object[] { taskIndex });

        SONASCacheNodeData data = new SONASCacheNodeData();

        String nodelist = NapiUtilities.retrieveRequiredProperty("task_remove_cachenode_nodelist", props,	taskIndex);
        data.setNodelist(nodelist);

        String clusterNameKey = NapiUtilities.retrieveRequiredProperty("task_remove_cachenode_cluster_name", props,	taskIndex);
        data.setClusterName(clusterNameKey);

        String clusterKey = NapiUtilities.retrieveRequiredProperty("task_remove_cachenode_cluster_key", props,	taskIndex);
        data.setClusterKey(clusterKey);

        traceLogger.exit(Level.INFO, this, methodName, data);

        return data;
    }


    @Override
    public String execute() throws CommandFailedException, NAPIConnectionException {

        String methodName = "execute()";
        traceLogger.entry(Level.INFO, this, methodName);

        String result = null;

        msgLogger.message(Level.INFO, this, methodName, "HWNEP0238I", new Object[] { data.getNodelist()});

        // Only the command failure is caught; a NAPIConnectionException leaves without the error
        // log or the completion message.
        try {
            result = getSONASProvider().removeCachenode(data);
            traceLogger.text(Level.INFO, this, methodName, "cmd: " + getSONASProvider().getRmwcachenodeCommand());

        } catch (CommandFailedException e) {
            String msg = "command: " + getSONASProvider().getRmwcachenodeCommand() + " failed. Error code: " + e.getMessage();
            traceLogger.text(Level.ERROR, this, methodName, msg);
            msgLogger.message(
                    Level.ERROR,
                    this,
                    methodName,
                    "HWNEP0169E",
                    new Object[] { getSONASProvider().getRmwcachenodeCommand(), e.getMessage() });

            throw e;
        }

        msgLogger.message(Level.INFO, this, methodName, "HWNEP0239I", new Object[] { data.getNodelist()} );

        traceLogger.exit(Level.INFO, this, methodName);

        return result;
    }


    @Override
    public void setParameter(INapiData param) {
        // Any argument that is not a SONASCacheNodeData, including null, is refused with
        // IllegalArgumentException.
        if (!(param instanceof SONASCacheNodeData)) {
            throw new IllegalArgumentException("Data model instance is not SONASCacheNodeData:" + param);
        }

        data = (SONASCacheNodeData) param;
    }


    @Override
    public void setResultStatus() {

        // Commas split the list, and the tokenizer itself skips empty pieces, so with cluster key
        // k9 the list n1,,n2, becomes n1+k9,n2+k9.
        StringTokenizer st = new StringTokenizer(data.getNodelist(), ",");
        String nodeName = "";

        StringBuilder nodelist = new StringBuilder();
        while (st.hasMoreTokens()) {
            nodeName = st.nextToken();
            if (!nodeName.isEmpty())
                nodelist.append(nodeName + "+" + data.getClusterKey() + ",");
        }

        // Removes the comma left by the last append. This is skipped when nothing was appended, in
        // which case an empty string is reported.
        if (nodelist.length() > 0)
            nodelist.deleteCharAt(nodelist.length() -1);

        setSubResultsStatus(ExternalProcessConstants.NapiOperation.CACHENODE_REMOVE, new String[] {nodelist.toString()}, null, 0);
    }
}
