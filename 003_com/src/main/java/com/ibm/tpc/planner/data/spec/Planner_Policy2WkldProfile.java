/*
 * Links a policy to a workload profile, one pair per object. Both references come from the
 * constructor, are returned as stored and may be swapped by the setters.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

public class Planner_Policy2WkldProfile implements Serializable {
    
    static final long serialVersionUID =  -8362510790323992523L;

    private Planner_Policy policy;
    private Planner_WorkloadProfile wkldProfile;
    
    public Planner_Policy2WkldProfile(Planner_Policy iPolicy, Planner_WorkloadProfile iWkldProfile) {
        policy = iPolicy;
        wkldProfile = iWkldProfile;
    }
    
    public Planner_Policy getPolicy() {
        return policy;
    }
    public Planner_WorkloadProfile getWkldProfile() {
        return wkldProfile;
    }
    public void setPolicy(Planner_Policy policy) {
        this.policy = policy;
    }
    public void setWkldProfile(Planner_WorkloadProfile wkldProfile) {
        this.wkldProfile = wkldProfile;
    }

}
