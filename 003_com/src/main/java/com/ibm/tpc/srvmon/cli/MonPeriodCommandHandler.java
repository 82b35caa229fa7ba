/*
 * Reads or changes the data cache period in milliseconds for one area, in the same steps as the
 * interval commands. After the help check and the dotted area lookup, get_period prints the
 * service value. set_period parses a long, warns when it lies outside 3600000 to 172800000 (one to
 * 48 hours), and writes only when the area already reports a period.
 */
package com.ibm.tpc.srvmon.cli;

/**
 * This class handles the get_period and set_period CLI commands.
 */
public class MonPeriodCommandHandler extends CLICommandHandler {

    public MonPeriodCommandHandler() {
        super(new String[] {"get_period", "set_period"});
    }

    public String dispatch(final String pMethod, final String[] pArgs) {
        if(pArgs.length < 1 || "help".equalsIgnoreCase(pArgs[0])) {
            return getCommandHelp(pMethod);
        }
        StringBuffer mReturn = getOutputBuffer();

        // Adds the leading '.' needed for checkArea and the service calls, so 'a' and '.a' map to
        // the same area.
        String mArea = (pArgs[0].startsWith(".") ? pArgs[0] : "." + pArgs[0]);
        if(!checkArea(mArea)) {
            mReturn.append("Unknown area: " + pArgs[0]).append("\r\n");
            return mReturn.toString();
        }

        if("get_period".equalsIgnoreCase(pMethod)) {
            // The area is checked before this count test, so an unknown area given with extra
            // arguments reports the area, not the usage text.
            if(pArgs.length > 1) {
                return getCommandHelp(pMethod);
            }
            long mPeriod = cService.getPeriod(mArea);
            mReturn.append("Current period for ").append(pArgs[0]);
            if(mPeriod > -1) {
                mReturn.append(": " + mPeriod).append("\r\n");
            } else {
                mReturn.append(": UNKNOWN").append("\r\n");
            }
        } else if("set_period".equalsIgnoreCase(pMethod)) {
            if(pArgs.length != 2) {
                return getCommandHelp(pMethod);
            }
            long mNewPeriod = -1;
            try {
                // A parse failure keeps -1, so 'abc' or a value beyond long range is reported like
                // a negative number.
                mNewPeriod = Long.parseLong(pArgs[1]);
            } catch(NumberFormatException pEx) {
                // Do nothing.
            }

            if(mNewPeriod < 0) {
                mReturn.append("Invalid period value. Has to be non-negative long.");
                mReturn.append("\r\n");
            } else {
                // values outside the valid range are adjusted by the service
                if(mNewPeriod < 3600000L || mNewPeriod > 172800000L) {
                    // This is only a notice. For example, 600000 still goes to setPeriod as typed,
                    // and any adjustment happens in the service.
                    mReturn.append("Period value outside boundaries... using adjusted value.");
                    mReturn.append("\r\n");
                }
                // The old period is read before writing. A value of -1 or below skips setPeriod
                // entirely and reports the area as not valid.
                long mPeriod = cService.getPeriod(mArea);
                mReturn.append("Period for ").append(pArgs[0]);
                if(mPeriod > -1) {
                    cService.setPeriod(mArea, mNewPeriod);
                    // getPeriod is called again after the write, so the reply shows the stored
                    // value rather than the request.
                    mReturn.append(" changed from  " + mPeriod).append(
                            " to " + cService.getPeriod(mArea)).append("\r\n");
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
        if("get_period".equalsIgnoreCase(pMethod)) {
            mReturn.append("get_period").append(" area").append("\r\n");
        } else if("set_period".equalsIgnoreCase(pMethod)) {
            mReturn.append("set_period").append(" area period-value").append("\r\n");
            mReturn.append("period-value is a non-negative long defining the period in milliseconds.").append("\r\n");
            // These bounds repeat the literals in dispatch and must be changed together.
            mReturn.append("period-value valid range is from ").append(3600000L);
            mReturn.append(" to ").append(172800000L).append(".").append("\r\n");
        } else {
            mReturn.append("command not recognized.").append("\r\n");
        }
        return mReturn.toString();
    }
}
