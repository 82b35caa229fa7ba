/*
 * Produces the fixed list of CLI commands under the shared header. It does this both for help and
 * ? and, through the static handleUnsupportedCmd, for a name reported as unsupported. Both paths
 * share addCommandList, so the list text lives in one place.
 */
package com.ibm.tpc.srvmon.cli;

/**
 * This class handles the help CLI command.
 */
public class HelpCommandHandler extends CLICommandHandler {

    public HelpCommandHandler() {
        // Both names route here. dispatch ignores which one was used and any arguments, so 'help
        // extra' still prints the full list.
        super(new String[] {"help", "?"});
    }

    public String dispatch(final String pMethod, final String[] pArgs) {
        StringBuffer mReturn = getOutputBuffer();
        addCommandList(mReturn);
        return mReturn.toString();
    }

    /**
     * The list is fixed text and is not built from the registered handlers. A new command handler
     * needs its own line added here to appear in help.
     */
    private static void addCommandList(final StringBuffer pBuffer) {
        pBuffer.append("available commands:\n");
        pBuffer.append("help - shows available commands").append("\r\n");
        pBuffer.append("enable - enable monitoring for an area").append("\r\n");
        pBuffer.append("disable - disable monitoring for an area").append("\r\n");
        pBuffer.append("get_config - retrieve current configuration for an area").append(
                "\r\n");
        pBuffer.append("set_config - change current configuration for an area").append(
                "\r\n");
        pBuffer.append("get_interval - retrieve current monitoring interval for an area").append(
                "\r\n");
        pBuffer.append("set_interval - change current monitoring interval for an area").append(
                "\r\n");
        pBuffer.append("get_period - retrieve current data cache period for an area").append(
                "\r\n");
        pBuffer.append("set_period - change current data cache period for an area").append(
                "\r\n");
        pBuffer.append("javacore - produce a javacore dump").append("\r\n");
        pBuffer.append("heapdump - produce a heapdump").append("\r\n");
        pBuffer.append("dump - produce a tpc dump").append("\r\n");
        pBuffer.append("retrieve - retrieve current monitor data").append("\r\n");
        pBuffer.append("area_list - lists the available areas").append("\r\n");
        pBuffer.append("data_info - retrieve monitor data meta info").append("\r\n");
        pBuffer.append("debug - enable|disable the debug mode").append("\r\n");
        pBuffer.append("load - dynamically load a collector").append("\r\n");
        pBuffer.append("\r\n");
        // Points users to '<command> help', which every handler here answers with its usage text.
        pBuffer.append(
                "Try [<command> help] to get information about the command syntax.").append(
                "\r\n");
    }

    /**
     * Handles the wrong command scenario.
     * @param pMethod the wrong command
     * @return a string to be used as output for a specific wrong command
     */
    public static String handleUnsupportedCmd(final String pMethod) {
        // Echoes the rejected name and a blank line, then appends the same list as help so the
        // user sees the valid choices.
        StringBuffer mReturn = getOutputBuffer();
        mReturn.append("Unsupported command: ").append(pMethod).append("\r\n")
                .append("\r\n");
        addCommandList(mReturn);
        return mReturn.toString();
    }
}
