// Stand-in for SessionInfo of the copy services client library, the client of a copy-services server (one that commands storage systems).
package com.ibm.csm.common.results.query;

public class SessionInfo {
}
