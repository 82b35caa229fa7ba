// Stand-in for SnapGroupCommandContext of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.command;

/** A command on snapshot groups of a session ("Disband"), with its options. */
public class SnapGroupCommandContext {

    private final String sessionName;
    private final String command;
    private final String[] groupNames;
    private final Object options;

    public SnapGroupCommandContext(String sessionName, String command, String[] groupNames, Object options) {
        this.sessionName = sessionName;
        this.command = command;
        this.groupNames = groupNames;
        this.options = options;
    }

    public String getSessionName() {
        return sessionName;
    }

    public String getCommand() {
        return command;
    }

    public String[] getGroupNames() {
        return groupNames;
    }

    public Object getOptions() {
        return options;
    }
}
