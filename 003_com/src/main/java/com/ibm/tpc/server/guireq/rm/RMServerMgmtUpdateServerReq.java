/*
 * Serializable payload for RM server management requests, carrying either one GUIRMServer with a
 * test-before-update flag or an array of servers.
 */
package com.ibm.tpc.server.guireq.rm;

import com.ibm.tpc.gui.rm.common.model.GUIRMServer;

import java.io.Serializable;

public class RMServerMgmtUpdateServerReq implements Serializable {

    private GUIRMServer theServer = null;
    private GUIRMServer[] theServers = null;
    private boolean testBeforeUpdate = false;
    
    public RMServerMgmtUpdateServerReq(GUIRMServer argServer, boolean argTestBeforeUpdate) {
        this.theServer = argServer;
        this.testBeforeUpdate = argTestBeforeUpdate;
    }
    
    /**
     * Array-only form: theServer stays null and testBeforeUpdate stays false, so getRMServer on
     * such a request returns null.
     */
    public RMServerMgmtUpdateServerReq(GUIRMServer[] argServers) {
        this.theServers = argServers;
    }
    
    public GUIRMServer getRMServer() {
        return this.theServer;
    }
    
    public GUIRMServer[] getRMServers() {
        return this.theServers;
    }
    
    public boolean testBeforeUpdate() {
        return this.testBeforeUpdate;
    }

}
