/*
 * Builds a monitor dump from up to three arguments. It either returns the dump text or has the
 * service write it to a file and report where. The argument loop sets two flags and at most one
 * area string, then the flag pair selects one of four service calls. Any Throwable from parsing or
 * from the service is caught, and its message and stack trace are appended to the output.
 */
package com.ibm.tpc.srvmon.cli;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * This class handles the dump CLI command.
 */
public class DumpCommandHandler extends CLICommandHandler {

    public DumpCommandHandler() {
        super(new String[] {"dump"});
    }

    public String dispatch(final String pMethod, final String[] pArgs) {
        // Only a lone 'help' shows usage here. In a longer argument list, 'help' is taken as the
        // area string.
        if(pArgs.length == 1 && "help".equalsIgnoreCase(pArgs[0])) {
            return getCommandHelp();
        }
        StringBuffer mReturn = getOutputBuffer();
        try {
            boolean bToFile = false;
            boolean bDumpCache = false;
            boolean bAreasSet = false;
            String mAreas = null;
            if(pArgs.length > 3) {
                return getCommandHelp();
            }
            // Flags match case-sensitively and in any order. Null entries are skipped, and any
            // other '-' word or a second area string returns the usage text.
            for(int bIndex = 0; bIndex < pArgs.length; bIndex++) {
                if("-f".equals(pArgs[bIndex])) {
                    bToFile = true;
                } else if("-cache".equals(pArgs[bIndex])) {
                    bDumpCache = true;
                } else if(pArgs[bIndex] != null) {
                    if(pArgs[bIndex].startsWith("-")) {
                        return getCommandHelp();
                    }
                    if(bAreasSet) {
                        return getCommandHelp();
                    } else {
                        mAreas = pArgs[bIndex];
                        bAreasSet = true;
                    }
                }
            }
            if(!bAreasSet) {
                mReturn.append("No area(s) specified. Dumping all areas.").append(
                        "\r\n");
            }
            // Example: 'dump -f -cache disk,cpu' calls writeCacheDump("disk,cpu"). With no area
            // argument, mAreas stays null and is passed to the service as null.
            if(bToFile) {
                if(bDumpCache) {
                    mReturn.append("Dump stored: ").append(cService.writeCacheDump(mAreas));
                } else {
                    mReturn.append("Dump stored: ").append(cService.writeDump(mAreas));
                }
            } else {
                if(bDumpCache) {
                    mReturn.append(cService.getCacheDump(mAreas));
                } else {
                    mReturn.append(cService.getDump(mAreas));
                }
            }
        } catch(Throwable pEx) {
            // Lines already appended, such as the all-areas notice, stay ahead of the exception
            // text.
            mReturn.append("Exception invoking dump.").append(pEx.toString());
            StringWriter mSW = new StringWriter();
            PrintWriter mPW = new PrintWriter(mSW);
            pEx.printStackTrace(mPW);
            mPW.close();
            mReturn.append(mSW.toString());
        }
        return mReturn.toString();
    }

    private String getCommandHelp() {
        StringBuffer mReturn = getOutputBuffer();
        mReturn.append("dump").append(" [-f] [-cache] [areas]").append("\r\n");
        mReturn.append("-f causes the dump to be written to the filesystem.").append(
                "\r\n");
        mReturn.append("-cache causes the monitor cache to be dumped.").append(
                "\r\n");
        mReturn.append("areas is a comma separated list of area names.").append(
                "\r\n");
        mReturn.append("If areas is not specified, dump will contain all areas.").append(
                "\r\n");
        return mReturn.toString();
    }
}
