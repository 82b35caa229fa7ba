// Stand-in for MMPracticeOneSiteSVCRules of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.policy.rules;

import com.ibm.csm.common.policy.CopyRules;

/** The copy rules of the session type MMPracticeOneSiteSVC. */
public class MMPracticeOneSiteSVCRules extends CopyRules {

    public MMPracticeOneSiteSVCRules() {
        super("MMPracticeOneSiteSVC", "Metro Mirror Failover/Failback w/ Practice", "H1", "I2", "H2");
    }
}
