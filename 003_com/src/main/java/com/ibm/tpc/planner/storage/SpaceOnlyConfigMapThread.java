package com.ibm.tpc.planner.storage;

import com.ibm.tpc.perf.vpa.client.ConfigDataProxy;
import com.ibm.tpc.perf.vpa.client.ConfigDataService;
import com.ibm.tpc.perf.vpa.client.DevCredService;

/**
 * Keeps one config data service per subsystem id. Running it has no effect.
 */
class SpaceOnlyConfigMapThread implements java.lang.Runnable {

    private String strEssId = null;
    private int raidLevel = -1;
    private int poolType;
    private ConfigDataService cdsServ = null;

    /**
     * Creates the thread and sets up a config data service in space-only mode.
     * 
     * @param strEssId
     * @param dcsCreds
     * @param raidLevel
     * @throws Exception
     */
    public SpaceOnlyConfigMapThread(String strEssId, DevCredService dcsCreds, int raidLevel)
            throws Exception {

        this.strEssId = strEssId;
        this.raidLevel = raidLevel;
        // Each instance obtains its service with null arguments and then switches it to space-only
        // mode, so later queries ask for space data only.
        this.cdsServ = ConfigDataProxy.getInstance(null, null);
        this.cdsServ.setDevCredService(dcsCreds);
        this.cdsServ.setSpaceOnlyMode(true);
    } // end of constructor



    public void run() {
        /* do nothing for now */
    }


    public final String getEssId() {
        return this.strEssId;
    }



    public final ConfigDataService getService() {
    	return this.cdsServ;
    }
}
