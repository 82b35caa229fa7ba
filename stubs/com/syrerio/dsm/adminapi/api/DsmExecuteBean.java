// Stand-in for the storage manager's administrative API: commands to run.
package com.syrerio.dsm.adminapi.api;

public class DsmExecuteBean {

    private final int mode;
    private final String[] commands;
    private final boolean wait;

    public DsmExecuteBean(int mode, String[] commands, boolean wait) {
        this.mode = mode;
        this.commands = commands;
        this.wait = wait;
    }

    public String[] getCommands() { return commands; }
}
