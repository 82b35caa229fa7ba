// Stand-in for FCRules of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.policy.rules;

import com.ibm.csm.common.policy.CopyRules;

/** The copy rules of the session type FC. */
public class FCRules extends CopyRules {

    public FCRules() {
        super("FC", "FlashCopy", "H1", "T1");
    }
}
