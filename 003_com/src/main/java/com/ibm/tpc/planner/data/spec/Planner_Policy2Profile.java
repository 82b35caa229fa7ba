/*
 * Links a policy to a policy profile, one pair per object. The constructor stores both references
 * as given, and setters can replace either later.
 */
package com.ibm.tpc.planner.data.spec;

import java.io.Serializable;

public class Planner_Policy2Profile implements Serializable {
    
    static final long serialVersionUID =  -3873828223046672769L;

    private Planner_Policy policy;
    private Planner_PolicyProfile profile;
    
    public Planner_Policy2Profile(Planner_Policy iPolicy, Planner_PolicyProfile iProfile) {
        policy = iPolicy;
        profile = iProfile;
    }
    
    public Planner_Policy getPolicy() {
        return policy;
    }
    public Planner_PolicyProfile getProfile() {
        return profile;
    }
    public void setPolicy(Planner_Policy policy) {
        this.policy = policy;
    }
    public void setProfile(Planner_PolicyProfile profile) {
        this.profile = profile;
    }

}
