/*
 * An exception that carries two maps, host connections and HBAs, each keyed by ResourceId with a
 * list of strings as the value. The constructors replace a null map with an empty HashMap, so a
 * freshly built instance never returns null from either getter.
 */
package com.ibm.tpc.agentless.api;

import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.util.ResourceId;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgentlessServerBoundaryException extends TPCException {

    private Map<ResourceId,List<String>>  hostConns;
    private Map<ResourceId,List<String>>  hbas;

    private static final long serialVersionUID = 1363509942740508089L;

    /**
     * Both maps start empty, so callers can fill them through the getters without checking for
     * null.
     */
    public AgentlessServerBoundaryException(TPCMessage msg, Throwable throwable) {
        super(msg, throwable);
        this.hostConns = new HashMap<ResourceId,List<String>>();
        this.hbas = new HashMap<ResourceId,List<String>>();
    }

    public AgentlessServerBoundaryException(TPCMessage msg, Map<ResourceId,List<String>> hostConns, Map<ResourceId,List<String>> hbas, Throwable throwable) {
        super(msg, throwable);
        this.hostConns = (null != hostConns ? hostConns : new HashMap<ResourceId, List<String>>());
        this.hbas = (null != hbas ? hbas : new HashMap<ResourceId, List<String>>());
    }


    public Map<ResourceId, List<String>> getHostConns() {
        return this.hostConns;
    }

    public Map<ResourceId, List<String>> getHBAs() {
        return this.hbas;
    }

    /**
     * The setters store the argument as given, null included, unlike the constructors, so a getter
     * can return null after a setter was called with null.
     */
    public void setHostConns(Map<ResourceId, List<String>> hostConns) {
        this.hostConns = hostConns;
    }

    public void setHBAs(Map<ResourceId, List<String>> hbas) {
        this.hbas = hbas;
    }

}
