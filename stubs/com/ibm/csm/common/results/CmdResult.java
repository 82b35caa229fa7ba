// Stand-in for CmdResult of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.results;

/** The result of one step of a command: a type (INFO, WARNING or ERROR) and a message. */
public class CmdResult {

    public static final int INFO = 0;
    public static final int WARNING = 1;
    public static final int ERROR = 2;

    private final int resultType;
    private final String message;

    public CmdResult(int resultType, String message) {
        this.resultType = resultType;
        this.message = message;
    }

    public int getResultType() {
        return resultType;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return (resultType == ERROR ? "ERROR " : resultType == WARNING ? "WARNING " : "INFO ") + message;
    }
}
