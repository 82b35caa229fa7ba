/*
 * Pairs a policy with a Vector of parameters. Both references are stored and returned as given,
 * and either can be replaced later.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;
import java.util.Vector;

public class Planner_Policy2Param implements Serializable {
    
    static final long serialVersionUID =  -7273559088877685912L;

    private Planner_Policy policy;
    /**
     * A raw Vector, so this class fixes no element type; code reading it must cast each element.
     */
    private Vector params;
    
    public Planner_Policy2Param(Planner_Policy iPolicy, Vector iParam) {
        policy = iPolicy;
        params = iParam;
    }

    public Vector getParams() {
        return params;
    }

    public Planner_Policy getPolicy() {
        return policy;
    }

    public void setParams(Vector params) {
        this.params = params;
    }

    public void setPolicy(Planner_Policy policy) {
        this.policy = policy;
    }

}
