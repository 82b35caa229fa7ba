// Stand-in for RMCmdResult of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.results;

import java.util.Arrays;

/** The result of a command: the results of its steps; its type is the worst of theirs. */
public class RMCmdResult {

    private final CmdResult[] results;

    public RMCmdResult(CmdResult... results) {
        this.results = results;
    }

    public CmdResult[] getResults() {
        return results;
    }

    public int getResultType() {
        int type = CmdResult.INFO;
        for (CmdResult result : results) {
            type = Math.max(type, result.getResultType());
        }
        return type;
    }

    @Override
    public String toString() {
        return Arrays.toString(results);
    }
}
