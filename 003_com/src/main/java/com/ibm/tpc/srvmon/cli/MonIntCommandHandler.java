/*
 * Reads or changes the monitoring interval in milliseconds for one area. After the help check, the
 * area argument gets a leading dot and is checked against the known areas. get_interval then
 * prints the service's value. set_interval validates a long, warns when it lies outside 5000 to
 * 600000, and writes it only if the area already reports an interval.
 */
package com.ibm.tpc.srvmon.cli;

/**
 * This class handles the get_interval and set_interval CLI commands.
 */
public class MonIntCommandHandler extends CLICommandHandler {

    public MonIntCommandHandler() {
        super(new String[] {"get_interval", "set_interval"});
    }

    public String dispatch(final String pMethod, final String[] pArgs) {
        if(pArgs.length < 1 || "help".equalsIgnoreCase(pArgs[0])) {
            return getCommandHelp(pMethod);
        }
        StringBuffer mReturn = getOutputBuffer();

        // 'disk' and '.disk' both become '.disk', while replies echo the argument as typed.
        String mArea = (pArgs[0].startsWith(".") ? pArgs[0] : "." + pArgs[0]);
        if(!checkArea(mArea)) {
            mReturn.append("Unknown area: " + pArgs[0]).append("\r\n");
            return mReturn.toString();
        }

        if("get_interval".equalsIgnoreCase(pMethod)) {
            if(pArgs.length > 1) {
                return getCommandHelp(pMethod);
            }
            long mInterval = cService.getInterval(mArea);
            mReturn.append("Current interval for ").append(pArgs[0]);
            if(mInterval > -1) {
                mReturn.append(": " + mInterval).append("\r\n");
            } else {
                mReturn.append(": UNKNOWN").append("\r\n");
            }
        } else if("set_interval".equalsIgnoreCase(pMethod)) {
            if(pArgs.length != 2) {
                return getCommandHelp(pMethod);
            }
            long mNewInterval = -1;
            try {
                // Non-numeric input, or input beyond long range, throws and leaves -1, so it is
                // rejected together with negative values.
                mNewInterval = Long.parseLong(pArgs[1]);
            } catch(NumberFormatException pEx) {
                // Do nothing.
            }

            if(mNewInterval < 0) {
                mReturn.append("Invalid interval value. Has to be non-negative long.");
                mReturn.append("\r\n");
            } else {
                // values outside the valid range are adjusted by the service
                if(mNewInterval < 5000L || mNewInterval > 600000L) {
                    // The warning only informs. The value still goes to the service unchanged; for
                    // example, 1000 is sent as 1000.
                    mReturn.append("Interval value outside boundaries... using adjusted value.");
                    mReturn.append("\r\n");
                }
                // A current value of -1 or below skips the write, even though checkArea accepted
                // the area.
                long mInterval = cService.getInterval(mArea);
                mReturn.append("Interval for ").append(pArgs[0]);
                if(mInterval > -1) {
                    cService.setInterval(mArea, mNewInterval);
                    // The interval is read back after setInterval, so the message shows what the
                    // service stored, possibly adjusted, rather than the typed number.
                    mReturn.append(" changed from  " + mInterval).append(
                            " to " + cService.getInterval(mArea)).append("\r\n");
                } else {
                    mReturn.append(" not set, because area is not valid.").append(
                            " (Might be unknown area)").append("\r\n");
                }

            }
        } else {
            mReturn.append("command not recognized.").append("\r\n");
        }
        return mReturn.toString();
    }

    private String getCommandHelp(final String pMethod) {
        StringBuffer mReturn = getOutputBuffer();
        if("get_interval".equalsIgnoreCase(pMethod)) {
            mReturn.append("get_interval").append(" area").append("\r\n");
        } else if("set_interval".equalsIgnoreCase(pMethod)) {
            mReturn.append("set_interval").append(" area interval-value").append("\r\n");
            mReturn.append("interval-value is a non-negative long defining the interval in milliseconds.").append("\r\n");
            // The range printed here repeats the literals in dispatch, so change both together.
            mReturn.append("interval-value valid range is from ").append(5000L);
            mReturn.append(" to ").append(600000L).append(".").append("\r\n");
        } else {
            mReturn.append("command not recognized.").append("\r\n");
        }
        return mReturn.toString();
    }
}
