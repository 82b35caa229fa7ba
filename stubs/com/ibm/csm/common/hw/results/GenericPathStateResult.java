// Stand-in for GenericPathStateResult of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.hw.results;

import com.ibm.csm.common.hw.base.GenericPathIdentification;

/** The replication paths between clusters that the server knows. */
public class GenericPathStateResult {

    private final GenericPathIdentification[] paths;

    public GenericPathStateResult(GenericPathIdentification[] paths) {
        this.paths = paths;
    }

    public GenericPathIdentification[] getThePaths() {
        return paths;
    }
}
