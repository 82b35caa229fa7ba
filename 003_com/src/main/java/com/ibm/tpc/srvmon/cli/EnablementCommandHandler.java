/*
 * Turns monitoring capture on or off for one area. dispatch takes exactly one argument, maps it to
 * the dotted area name and rejects areas not in the known list. It then reads the area's current
 * capture state and calls the service only when that state must change; otherwise it reports that
 * the state already was so.
 */
package com.ibm.tpc.srvmon.cli;

/**
 * This class handles the enable and disable CLI commands.
 */
public class EnablementCommandHandler extends CLICommandHandler {

    public EnablementCommandHandler() {
        super(new String[] {"enable", "disable"});
    }

    public String dispatch(final String pMethod, final String[] pArgs) {
        // Zero arguments, two or more arguments, or a first argument of help in any case all give
        // the usage text for the command given.
        if(pArgs.length == 0 || "help".equalsIgnoreCase(pArgs[0]) || pArgs.length > 1 ) {
            return getCommandHelp(pMethod);
        }
        StringBuffer mReturn = getOutputBuffer();

        // 'cpu' becomes '.cpu' for the lookup and the service calls, while replies echo 'cpu' as
        // typed.
        String mArea = (pArgs[0].startsWith(".") ? pArgs[0] : "." + pArgs[0]);
        if(!checkArea(mArea)) {
            mReturn.append("Unknown area: " + pArgs[0]).append("\r\n");
            return mReturn.toString();
        }

        if("enable".equalsIgnoreCase(pMethod)) {
            // enable and disable each read the state separately, so a repeated request makes no
            // service write.
            boolean mIsEnabled = cService.isCaptureEnabled(mArea);
            if(mIsEnabled) {
                mReturn.append("Monitoring already enabled for ").append(pArgs[0]).append(
                        "\r\n");
            } else {
                cService.setCaptureEnabled(mArea, true);
                mReturn.append("Monitoring enabled for ").append(pArgs[0]).append(
                        "\r\n");
            }
        }else if("disable".equalsIgnoreCase(pMethod)) {
            boolean mIsEnabled = cService.isCaptureEnabled(mArea);
            if(mIsEnabled) {
                cService.setCaptureEnabled(mArea, false);
                mReturn.append("Monitoring disabled for ").append(pArgs[0]).append(
                        "\r\n");
            } else {
                mReturn.append("Monitoring already disabled for ").append(pArgs[0]).append(
                        "\r\n");
            }
        } else {
            mReturn.append("command not recognized.").append("\r\n");
        }
        return mReturn.toString();
    }

    private String getCommandHelp(final String pMethod) {
        StringBuffer mReturn = getOutputBuffer();
        if("enable".equalsIgnoreCase(pMethod)) {
            mReturn.append("enable").append(" area").append("\r\n");
        } else if("disable".equalsIgnoreCase(pMethod)) {
            mReturn.append("disable").append(" area").append("\r\n");
        } else {
            mReturn.append("command not recognized.").append("\r\n");
        }
        return mReturn.toString();
    }
}
