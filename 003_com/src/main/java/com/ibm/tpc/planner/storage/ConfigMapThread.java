package com.ibm.tpc.planner.storage;

import com.ibm.tpc.perf.vpa.client.ConfigDataProxy;
import com.ibm.tpc.perf.vpa.client.ConfigDataService;
import com.ibm.tpc.perf.vpa.client.DevCredService;
import com.ibm.tpc.perf.vpa.data.ConfigHelper;

/**
 * Retrieves the rank data of a single ESS asynchronously through the config data service.
 */
class ConfigMapThread implements Runnable
{
    /** The ESS storage system id to retrieve data for. */
    private String strEssId = null;
    /** The code number for the RAID level. */
    private int raidLevel = 0;
    /** The code number for the pool RAID type (storage type). */
    private int poolType = 0;

    /** Reference to the data service for performing the calls. */
    private ConfigDataService cdsServ = null;

    /**
     * Constructor.
     * 
     * @param strEssId The ESS storage system id to retrieve data for.
     * @param dcsCreds The device credential service.
     * @param raidLevel The code number for the RAID level.
     * @param poolType The code number for the pool RAID type (storage type).
     * 
     * @throws Exception The ESS id is invalid or the data service could not be set up.
     */
    public ConfigMapThread(String strEssId, DevCredService dcsCreds, 
    int raidLevel, int poolType) throws Exception
    {
        // Validation runs before any field is set, so an invalid id throws before the service is
        // looked up.
        ConfigHelper.validateEssId(strEssId);

        this.strEssId = strEssId;
        this.raidLevel = raidLevel;
        this.poolType = poolType;

        cdsServ = ConfigDataProxy.getInstance(null, null);
        cdsServ.setDevCredService(dcsCreds);
    }

    /**
     * Effective thread entry point -- call the data server to retrieve the rank information for our
     * particular storage ESS.
     * 
     * @see java.lang.Runnable#run()
     */
    public void run()
    {
        // The result is not kept here; whatever the service holds afterwards is reached through
        // getService. Exceptions are swallowed, so the thread always ends normally.
        try { cdsServ.getEssRanks(strEssId, raidLevel, poolType); }
        catch (Exception exc)
        {
            // Failures are ignored here.
        }
    }

    /** @return The ESS storage system id to retrieve data for. */
    public final String getEssId() { return strEssId; }

    /** @return The data service for accessing ESS storage information. */
    public final ConfigDataService getService() { return cdsServ; }
}
