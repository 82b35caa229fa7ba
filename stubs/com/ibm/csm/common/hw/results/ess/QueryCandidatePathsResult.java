// Stand-in for QueryCandidatePathsResult of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.hw.results.ess;

import com.ibm.csm.common.hw.base.ess.ESSPPRCCandidatePath;

/** The candidate mirroring paths between two boxes. */
public class QueryCandidatePathsResult {

    private final ESSPPRCCandidatePath[] paths;

    public QueryCandidatePathsResult(ESSPPRCCandidatePath[] paths) {
        this.paths = paths;
    }

    public boolean isSuccessful() {
        return paths.length > 0;
    }

    public ESSPPRCCandidatePath[] getCandidatePaths() {
        return paths;
    }
}
