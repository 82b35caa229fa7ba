// Stand-in for MGMPracticeOneSiteRules of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.policy.rules;

import com.ibm.csm.common.policy.CopyRules;

/** The copy rules of the session type MGMPracticeOneSite. */
public class MGMPracticeOneSiteRules extends CopyRules {

    public MGMPracticeOneSiteRules() {
        super("MGMPracticeOneSite", "Metro Global Mirror w/ Practice", "H1", "H2", "I3", "H3", "J3");
    }
}
