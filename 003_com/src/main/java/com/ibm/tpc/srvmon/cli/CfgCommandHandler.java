/*
 * Reads or writes an area's integer configuration for get_config and set_config. dispatch first
 * sends empty input or a leading help to the usage text. It then turns the area argument into its
 * dotted form and checks it against the known areas, before it looks at the command or the
 * argument count. Only after that does it call the monitor service. Output on every path starts
 * with the header from getOutputBuffer.
 */
package com.ibm.tpc.srvmon.cli;

/**
 * This class handles the get_config and set_config CLI commands.
 */
public class CfgCommandHandler extends CLICommandHandler {

    public CfgCommandHandler() {
        super(new String[] {"get_config", "set_config"});
    }

    public String dispatch(final String pMethod, final String[] pArgs) {
        if(pArgs.length == 0 || "help".equalsIgnoreCase(pArgs[0])) {
            return getCommandHelp(pMethod);
        }
        StringBuffer mReturn = getOutputBuffer();

        // Adds a leading '.' unless one is present, so 'disk' and '.disk' both become '.disk'.
        // Messages still echo the argument as typed.
        String mArea = (pArgs[0].startsWith(".") ? pArgs[0] : "." + pArgs[0]);
        if(!checkArea(mArea)) {
            mReturn.append("Unknown area: " + pArgs[0]).append("\r\n");
            return mReturn.toString();
        }

        // Because the area check comes first, 'get_config bogus extra' reports the unknown area
        // rather than the usage text.
        if("get_config".equalsIgnoreCase(pMethod)) {
            if(pArgs.length > 1) {
                return getCommandHelp(pMethod);
            }
            int mCfg = cService.getConfiguration(mArea);
            mReturn.append("Current configuration for ").append(pArgs[0]);
            if(mCfg > -1) {
                mReturn.append(": " + mCfg).append("\r\n");
            } else {
                mReturn.append(": UNKNOWN").append("\r\n");
            }
        } else if("set_config".equalsIgnoreCase(pMethod)) {
            if(pArgs.length != 2) {
                return getCommandHelp(pMethod);
            }
            int mNewConfig = -1;
            try {
                // A non-numeric value, or one beyond int range, throws and leaves -1, so 'abc' and
                // '-3' both reach the same rejection below.
                mNewConfig = Integer.parseInt(pArgs[1]);
            } catch(NumberFormatException pEx) {
                // Do nothing.
            }

            if(mNewConfig < 0) {
                mReturn.append("Invalid configuration value. Has to be non-negative integer.");
                mReturn.append("\r\n");
            } else {
                // The old value is read before the write so the message can show both. An old
                // value of -1 or below is reported as UNDEFINED.
                int mCfg = cService.getConfiguration(mArea);
                cService.setConfiguration(mArea, mNewConfig);
                mReturn.append("Configuration for ").append(pArgs[0]);
                if(mCfg > -1) {
                    mReturn.append(" changed from  " + mCfg).append(
                            " to " + mNewConfig).append("\r\n");
                } else {
                    mReturn.append(" changed from  UNDEFINED to " + mNewConfig).append(
                            "\r\n");
                }
            }
        } else {
            mReturn.append("command not recognized.").append("\r\n");
        }
        return mReturn.toString();
    }

    private String getCommandHelp(final String pMethod) {
        StringBuffer mReturn = getOutputBuffer();
        if("get_config".equalsIgnoreCase(pMethod)) {
            mReturn.append("get_config").append(" area").append("\r\n");
        } else if("set_config".equalsIgnoreCase(pMethod)) {
            mReturn.append("set_config").append(" area config-value").append("\r\n");
            mReturn.append("config-value is a non-negative integer bit-encoding the configuration.").append(
                    "\r\n");
        } else {
            mReturn.append("command not recognized.").append("\r\n");
        }
        return mReturn.toString();
    }
}
