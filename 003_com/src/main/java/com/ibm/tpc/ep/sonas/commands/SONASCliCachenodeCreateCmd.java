/*
 * Creates cache nodes on a SONAS cluster from a comma-separated node list through the provider's
 * makeCachenode. parseInputParameter returns a new SONASCacheNodeData with the node list, cluster
 * name and cluster key. setParameter must then store it in the field, which execute and
 * setResultStatus read. execute logs the node list before and after the call and rethrows command
 * failures after logging them. setResultStatus expands the node list into one node+clusterKey
 * entry per node.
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

public class SONASCliCachenodeCreateCmd extends SONASCliCommand {

    /**
     * Set only by setParameter; parseInputParameter leaves it null.
     */
    private SONASCacheNodeData data = null;

    public INapiData parseInputParameter(Properties props, int taskIndex) throws EPHdlrRunException {

        String methodName = "parseInputParameter(Properties props, int taskIndex)";
        traceLogger.entry(Level.INFO, this, methodName, new Object[] { taskIndex });

        SONASCacheNodeData data = new SONASCacheNodeData();

        // The node list is stored exactly as given; it is split only later, in setResultStatus.
        String nodelist = NapiUtilities.retrieveRequiredProperty("task_create_cachenode_nodelist", props,	taskIndex);
        data.setNodelist(nodelist);

        String clusterNameKey = NapiUtilities.retrieveRequiredProperty("task_create_cachenode_cluster_name", props,	taskIndex);
        data.setClusterName(clusterNameKey);

        String clusterKey = NapiUtilities.retrieveRequiredProperty("task_create_cachenode_cluster_key", props,	taskIndex);
        data.setClusterKey(clusterKey);

        traceLogger.exit(Level.INFO, this, methodName, data);

        return data;
    }


    @Override
    public String execute() throws CommandFailedException, NAPIConnectionException {

        String methodName = "execute()";
        traceLogger.entry(Level.INFO, this, methodName);

        String result = null;

        msgLogger.message(Level.INFO, this, methodName, "HWNEP0236I", new Object[] { data.getNodelist()});

        // On CommandFailedException the error is traced and logged with the text from
        // getMkwcachenodeCommand and then rethrown, so the completion message is skipped.
        try {
            result = getSONASProvider().makeCachenode(data);
            traceLogger.text(Level.INFO, this, methodName, "cmd: " + getSONASProvider().getMkwcachenodeCommand());

        } catch (CommandFailedException e) {
            String msg = "command: " + getSONASProvider().getMkwcachenodeCommand() + " failed. Error code: " + e.getMessage();
            traceLogger.text(Level.ERROR, this, methodName, msg);
            msgLogger.message(
                    Level.ERROR,
                    this,
                    methodName,
                    "HWNEP0169E",
                    new Object[] { getSONASProvider().getMkwcachenodeCommand(), e.getMessage() });

            throw e;
        }

        msgLogger.message(Level.INFO, this, methodName, "HWNEP0237I", new Object[] { data.getNodelist()} );

        traceLogger.exit(Level.INFO, this, methodName);

        return result;
    }


    @Override
    public void setParameter(INapiData param) {
        if (!(param instanceof SONASCacheNodeData)) {
            throw new IllegalArgumentException("Data model instance is not SONASCacheNodeData:" + param);
        }

        data = (SONASCacheNodeData) param;
    }


    @Override
    public void setResultStatus() {

        // StringTokenizer never returns empty tokens, so the input n1,,n2 yields just n1 and n2.
        // Tokens are not trimmed, so spaces around names stay in the key.
        StringTokenizer st = new StringTokenizer(data.getNodelist(), ",");
        String nodeName = "";

        StringBuilder nodelist = new StringBuilder();
        // With cluster key k9, the list n1,n2 builds n1+k9,n2+k9, and the trailing comma is
        // dropped below.
        while (st.hasMoreTokens()) {
            nodeName = st.nextToken();
            if (!nodeName.isEmpty())
                nodelist.append(nodeName + "+" + data.getClusterKey() + ",");
        }

        // The guard keeps an empty or comma-only list from calling deleteCharAt(-1); such a list
        // is reported as a single empty string.
        if (nodelist.length() > 0)
            nodelist.deleteCharAt(nodelist.length() -1);

        setSubResultsStatus(ExternalProcessConstants.NapiOperation.CACHENODE_CREATE, new String[] {nodelist.toString()}, null, 0);
    }
}
