/*
 * Answers the CLI commands retrieve and data_info for a named area. dispatch turns the first
 * argument into an area name that starts with a dot, checks it with checkArea, and routes to
 * handleRetrieve or handleMetaDataRetrieve. Both handlers append to the one output buffer that
 * dispatch turns into its return string. handleRetrieve fetches the area's meta-information rows
 * and a data array for a positive mask, and pairs them by index. handleMetaDataRetrieve prints the
 * rows as a column-aligned table, and a wrong argument count in either handler falls back to the
 * usage text from getCommandHelp.
 */
package com.ibm.tpc.srvmon.cli;

import com.ibm.tpc.srvmon.util.DSMMessageHelper;

import java.lang.reflect.Array;

/**
 * This class implements the retrieve and data_info commands.
 *
 */
public class RetrieveCommandHandler extends CLICommandHandler {

    /**
     * Registers both command names with the base handler; dispatch and getCommandHelp compare
     * pMethod against these same two strings, ignoring case.
     */
    public RetrieveCommandHandler() {
        super(new String[] {
                "retrieve",
                "data_info"
        });
    }

    /**
     * @see com.ibm.tpc.srvmon.cli.CLICommandHandler#dispatch(java.lang.String, java.lang.String[])
     */
    public String dispatch(String pMethod, String[] pArgs) {
        // The length check must come first so that pArgs[0] is never read on an empty array; with
        // no arguments, or a first argument of help, only usage text is returned.
        if (pArgs.length == 0 || "help".equalsIgnoreCase(pArgs[0])) {
            return getCommandHelp(pMethod);
        } else {
            StringBuffer mReturn = getOutputBuffer();
            // Both "jvm" and ".jvm" become ".jvm" for the lookup, while every message still echoes
            // pArgs[0] exactly as typed.
            String mArea = pArgs[0].startsWith(".") ? pArgs[0] : "." + pArgs[0];
            if (checkArea(mArea) == false) {
                mReturn.append("Unknown area: " + pArgs[0]).append("\r\n");
            } else {
                if ("retrieve".equalsIgnoreCase(pMethod)) {
                    handleRetrieve(pArgs, mArea, mReturn);
                } else if ("data_info".equalsIgnoreCase(pMethod)) {
                    handleMetaDataRetrieve(pArgs, mArea, mReturn);
                } else {
                    mReturn.append("command not recognized.").append("\r\n");
                }
            }

            return mReturn.toString();
        }
    }

    /**
     * This method implements the execution of the data retrieval.
     *
     * @param pArgs   full command argument list
     * @param pArea   target area
     * @param pReturn buffer to write to
     */
    private void handleRetrieve(String[] pArgs, String pArea, StringBuffer pReturn) {
        // Exactly two arguments are accepted, the area and the mask, as in "retrieve jvm 5";
        // anything else prints usage.
        if (pArgs.length != 2) {
            pReturn.append(getCommandHelp("retrieve"));
        } else {
            // -1 survives when parsing fails, so a non-numeric mask such as "abc" is rejected by
            // the same check as 0 or a negative value.
            int mMask = -1;

            try {
                mMask = Integer.parseInt(pArgs[1]);
            } catch (NumberFormatException pEx) {
            }

            if (mMask <= 0) {
                pReturn.append("Invalid data-mask value. Has to be a positive integer.");
                pReturn.append("\r\n");
            } else {
                String[][] mMetaInfo = cService.getDataInfo(pArea);
                Object[] mData = cService.getDSMData(pArea, mMask);

                // One combined message covers a null from either call, so it does not tell which
                // lookup gave nothing.
                if (mMetaInfo == null || mData == null) {
                    pReturn.append("No data for area: ").append(pArgs[0]).append(" (Might be unknown area)").append("\r\n");
                } else {
                    pReturn.append("Data for ").append(pArgs[0]).append(":").append("\r\n");
                    // Rows are driven by the meta-information length. A row is skipped when its
                    // index is past the end of mData, when its value is null, or when its value is
                    // an array that is empty or has a null first element. For example, four meta
                    // rows with data {x, null, new Object[0]} print only row 0.
                    for (int bIndex = 0; bIndex < mMetaInfo.length; bIndex++) {
                        if (bIndex < mData.length && mData[bIndex] != null &&
                                ! (mData[bIndex].getClass().isArray() &&
                                        (Array.getLength(mData[bIndex]) <= 0 || Array.get(mData[bIndex], 0) == null))) {
                            pReturn.append(mMetaInfo[bIndex][0]).append(": ");
                            pReturn.append(DSMMessageHelper.toMsgString(mData[bIndex]));
                            pReturn.append("\r\n");
                        }
                    }
                }
                pReturn.append("\r\n");

            }

        }

    }

    /**
     * This method implements the execution of the data meta-data retrieval.
     *
     * @param pArgs   full command argument list
     * @param pArea   target area
     * @param pReturn buffer to write to
     */
    private void handleMetaDataRetrieve(String[] pArgs, String pArea, StringBuffer pReturn) {
        // data_info takes only the area, so any second argument prints usage instead.
        if (pArgs.length > 1) {
            pReturn.append(getCommandHelp("data_info"));
        } else {
            String[][] mMetaInfo = cService.getDataInfo(pArea);
            if (mMetaInfo == null) {
                pReturn.append("No data for area: ").append(pArgs[0]).append(" (Might be unknown area)").append("\r\n");
            } else {
                // mSize ends as the length of the longest name in column 0; for the names "heap"
                // and "threads" it is 7. The header passes mSize + 1 to fillString, and the dash
                // row passes mSize and then appends a space, so both rows give the name column the
                // same width.
                int mSize = 0;
                for (int bIndex = 0; bIndex < mMetaInfo.length; bIndex++) {
                    if (mMetaInfo[bIndex][0].length() > mSize) {
                        mSize = mMetaInfo[bIndex][0].length();
                    }
                }

                pReturn.append("Data meta-information for ").append(pArgs[0]).append(":").append("\r\n");
                pReturn.append("  ").append(DSMMessageHelper.fillString("Name", mSize + 1, ' '));
                pReturn.append(DSMMessageHelper.fillString("Key", 6, ' '));
                pReturn.append(DSMMessageHelper.fillString("Type", 13, ' '));
                pReturn.append("Description").append("\r\n");

                pReturn.append("  ").append(DSMMessageHelper.fillString("-", mSize, '-')).append(' ');
                pReturn.append(DSMMessageHelper.fillString("-", 5, '-')).append(' ');
                pReturn.append(DSMMessageHelper.fillString("-", 12, '-')).append(' ');
                pReturn.append(DSMMessageHelper.fillString("-", 20, '-')).append("\r\n");

                for (int bIndex = 0; bIndex < mMetaInfo.length; bIndex++) {
                    pReturn.append("# ").append(DSMMessageHelper.fillString(mMetaInfo[bIndex][0], mSize + 1, ' '));

                    pReturn.append(DSMMessageHelper.fillString(mMetaInfo[bIndex][2], 6, ' '));

                    // A column 3 value of "m" shows monitor/dump, a blank or whitespace-only value
                    // shows n/a, and any other value shows dump only.
                    if ("m".equals(mMetaInfo[bIndex][3])) {
                        pReturn.append(DSMMessageHelper.fillString("monitor/dump", 13, ' '));
                    } else {
                        pReturn.append(DSMMessageHelper.fillString(mMetaInfo[bIndex][3].trim().length() == 0
                                ? "n/a" : "dump only", 13, ' '));
                    }

                    // Column 1 goes last and unpadded, so a long description cannot push the other
                    // columns out of line.
                    pReturn.append(mMetaInfo[bIndex][1]).append("\r\n");
                }
            }

            pReturn.append("\r\n");
        }
    }

    /**
     * This method returns a simple help for a command.
     *
     * @param pMethod method requested for help
     * @return command help
     */
    private String getCommandHelp(String pMethod) {
        // Builds its own buffer, so dispatch can return this text directly and the handlers can
        // append it to theirs.
        StringBuffer mReturn = getOutputBuffer();

        if ("retrieve".equalsIgnoreCase(pMethod)) {
            mReturn.append("retrieve").append(" area data-mask").append("\r\n");
            mReturn.append("data-mask is a non-negative integer bit-encoding the requested data.").append("\r\n");
        } else if ("data_info".equalsIgnoreCase(pMethod)) {
            mReturn.append("data_info").append(" area").append("\r\n");
        } else {
            mReturn.append("command not recognized.").append("\r\n");
        }

        return mReturn.toString();
    }
}
