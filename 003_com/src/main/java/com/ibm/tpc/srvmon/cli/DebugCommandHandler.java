/*
 * Switches the monitor service's debug mode on or off and reports whether anything changed. Only
 * the first argument is read. A missing, blank or help argument, or any word other than on or off
 * in any case, yields the usage line.
 */
package com.ibm.tpc.srvmon.cli;

/**
 * This class handles the debug CLI command.
 */
public class DebugCommandHandler extends CLICommandHandler {

    public DebugCommandHandler() {
        super(new String[] {"debug"});
    }

    public String dispatch(final String pMethod, final String[] pArgs) {
        // pArgs[0] is trimmed only for the blank test, so ' on' with a leading space does not
        // match 'on' below and falls to the usage text.
        if(pArgs.length == 0 || (pArgs[0].trim().length() == 0) || "help".equalsIgnoreCase(pArgs[0])) {
            return getCommandHelp(pMethod);
        }

        StringBuffer mReturn = getOutputBuffer();
        if(   !("on".equalsIgnoreCase(pArgs[0]))
           && !("off".equalsIgnoreCase(pArgs[0]))  ) {
            return getCommandHelp(pMethod);
        }
        if("debug".equalsIgnoreCase(pMethod)) {
            if("on".equalsIgnoreCase(pArgs[0])) {
                // The current state is checked first, so enableDebug is called only when the mode
                // actually changes. Repeating 'debug on' just reports that it is already enabled.
                if(cService.isDebugEnabled()) {
                    mReturn.append("Debug mode already enabled").append("\r\n");
                } else {
                    cService.enableDebug(true);
                    mReturn.append("Debug mode enabled").append("\r\n");
                }
            } else if("off".equalsIgnoreCase(pArgs[0])) {
                if(!cService.isDebugEnabled()) {
                    mReturn.append("Debug mode already disabled").append("\r\n");
                } else {
                    cService.enableDebug(false);
                    mReturn.append("Debug mode disabled").append("\r\n");
                }
            }
        } else {
            mReturn.append("command not recognized.").append("\r\n");
        }
        return mReturn.toString();
    }

    private String getCommandHelp(final String pMethod) {
        StringBuffer mReturn = getOutputBuffer();
        if("debug".equalsIgnoreCase(pMethod)) {
            mReturn.append("debug").append(" on|off").append("\r\n");
        } else {
            mReturn.append("command not recognized.").append("\r\n");
        }
        return mReturn.toString();
    }
}
