/*
 * Lists every area the monitor service reports, one per line under the shared header. Any argument
 * at all gets the usage text instead.
 */
package com.ibm.tpc.srvmon.cli;

/**
 * This class handles the area_list CLI command.
 */
public class AreaListCommandHandler extends CLICommandHandler {

    /**
     * The base constructor sorts this one-name array in place. isCommandHandled matches names
     * case-sensitively, while dispatch compares them without regard to case.
     */
    public AreaListCommandHandler() {
        super(new String[] {"area_list"});
    }

    public String dispatch(final String pMethod, final String[] pArgs) {
        if(pArgs.length != 0) {
            return getCommandHelp(pMethod);
        }
        StringBuffer mReturn = getOutputBuffer();
        if("area_list".equalsIgnoreCase(pMethod)) {
            Object[] mAreas = cService.getAreas();
            for(int bIndex = 0; bIndex < mAreas.length; bIndex++) {
                // Each element is cast to String and its first character is dropped, so every
                // entry must be a non-empty String or this line throws.
                mReturn.append(((String)mAreas[bIndex]).substring(1)).append("\r\n");
            }
        } else {
            mReturn.append("command not recognized.").append("\r\n");
        }
        return mReturn.toString();
    }

    private String getCommandHelp(final String pMethod) {
        StringBuffer mReturn = getOutputBuffer();
        if("area_list".equalsIgnoreCase(pMethod)) {
            mReturn.append("area_list").append("\r\n");
            mReturn.append("No parameters needed.").append("\r\n");
        } else {
            mReturn.append("command not recognized.").append("\r\n");
        }
        return mReturn.toString();
    }
}
