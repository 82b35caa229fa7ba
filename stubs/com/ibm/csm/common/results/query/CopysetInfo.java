// Stand-in for CopysetInfo of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.results.query;

import com.ibm.csm.common.CopySet;

/** The copy sets of a session. */
public class CopysetInfo {

    private final CopySet[] copysets;

    public CopysetInfo(CopySet[] copysets) {
        this.copysets = copysets;
    }

    public CopySet[] getCopysets() {
        return copysets;
    }
}
