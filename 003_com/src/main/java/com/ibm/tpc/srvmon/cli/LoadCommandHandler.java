/*
 * Asks the monitor service to load a collector named by the single argument, and prints whatever
 * loadCollector returns as the reply.
 */
package com.ibm.tpc.srvmon.cli;

/**
 * This class handles the load CLI command.
 */
public class LoadCommandHandler extends CLICommandHandler {

    public LoadCommandHandler() {
        super(new String[] {"load"});
    }

    public String dispatch(final String pMethod, final String[] pArgs) {
        // Only exactly one non-blank argument other than help is accepted. That argument is passed
        // on untrimmed.
        if(pArgs.length == 0 || (pArgs[0].trim().length() == 0) || "help".equalsIgnoreCase(pArgs[0])
           || pArgs.length > 1 ) {
            return getCommandHelp(pMethod);
        }
        StringBuffer mReturn = getOutputBuffer();
        if("load".equalsIgnoreCase(pMethod)) {
            // The service's result is appended as text, so the success or failure wording comes
            // from the service.
            mReturn.append(cService.loadCollector(pArgs[0])).append("\r\n");
        } else {
            mReturn.append("command not recognized.").append("\r\n");
        }
        return mReturn.toString();
    }

    private String getCommandHelp(final String pMethod) {
        StringBuffer mReturn = getOutputBuffer();
        if("load".equalsIgnoreCase(pMethod)) {
            mReturn.append("load").append(" classname").append("\r\n");
            mReturn.append("classname is the unqualified collector class name.").append(
                    "\r\n");
        } else {
            mReturn.append("command not recognized.").append("\r\n");
        }
        return mReturn.toString();
    }
}
