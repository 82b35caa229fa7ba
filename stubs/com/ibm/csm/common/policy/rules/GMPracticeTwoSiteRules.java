// Stand-in for GMPracticeTwoSiteRules of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.policy.rules;

import com.ibm.csm.common.policy.CopyRules;

/** The copy rules of the session type GMPracticeTwoSite. */
public class GMPracticeTwoSiteRules extends CopyRules {

    public GMPracticeTwoSiteRules() {
        super("GMPracticeTwoSite", "Global Mirror Either Direction w/ Two-Site Practice", "H1", "I1", "J1", "H2", "I2", "J2");
    }
}
