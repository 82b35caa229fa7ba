// Stand-in for GMPracticeOneSiteRules of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.policy.rules;

import com.ibm.csm.common.policy.CopyRules;

/** The copy rules of the session type GMPracticeOneSite. */
public class GMPracticeOneSiteRules extends CopyRules {

    public GMPracticeOneSiteRules() {
        super("GMPracticeOneSite", "Global Mirror Failover/Failback w/ Practice", "H1", "I2", "H2", "J2");
    }
}
