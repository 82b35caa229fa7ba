// Stand-in for QueryCandidatePathsResult of the copy services client library, the client of a copy-services server (one that commands storage systems).
package com.ibm.csm.common.hw.results.ess;

public class QueryCandidatePathsResult {
}
