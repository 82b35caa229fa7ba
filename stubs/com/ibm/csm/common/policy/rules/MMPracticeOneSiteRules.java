// Stand-in for MMPracticeOneSiteRules of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.policy.rules;

import com.ibm.csm.common.policy.CopyRules;

/** The copy rules of the session type MMPracticeOneSite. */
public class MMPracticeOneSiteRules extends CopyRules {

    public MMPracticeOneSiteRules() {
        super("MMPracticeOneSite", "Metro Mirror Failover/Failback w/ Practice", "H1", "I2", "H2");
    }
}
