package com.ibm.tpc.tsm.api;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;

/**
 * Batch registration of TSM Servers. Each method works on an array, and the returned array lists
 * only the entries that succeeded, so it may be shorter than the input.
 */
public interface ITSMRegistryService
{
    /**
     * Returns successfully added TSM Servers
     */
    public String[] addTSMServers(TSMServerRegInfo[] serverRegInfos)
        throws TPCServerException, TPCRemoteException;

    /**
     * Returns successfully modified TSM Servers
     */
    public String[] modifyTSMServers(TSMServerRegInfo[] serverRegInfos)
        throws TPCServerException, TPCRemoteException;

    /**
     * Returns successfully deleted TSM Servers
     */
    public String[] deleteTSMServers(String[] tsmServerIDs)
        throws TPCServerException, TPCRemoteException;

    /**
     * Returns TSM Server connection status
     */
    public TSMConnectionStatus[] testTSMServerConnection(TSMServerRegInfo[] serverRegInfos)
        throws TPCServerException, TPCRemoteException;

}
