// Stand-in for GMPracticeOneSiteSVCRules of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.policy.rules;

import com.ibm.csm.common.policy.CopyRules;

/** The copy rules of the session type GMPracticeOneSiteSVC. */
public class GMPracticeOneSiteSVCRules extends CopyRules {

    public GMPracticeOneSiteSVCRules() {
        super("GMPracticeOneSiteSVC", "Global Mirror Failover/Failback w/ Practice", "H1", "I2", "H2");
    }
}
