/*
 * Triggers a heap dump or a javacore through the monitor service and reports success from the
 * boolean the service returns. Any argument gets the usage text. Any Throwable from the service
 * becomes output with its stack trace instead of propagating.
 */
package com.ibm.tpc.srvmon.cli;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * This class handles the javacore and heapdump CLI commands.
 */
public class JavaDumpCommandHandler extends CLICommandHandler {

    public JavaDumpCommandHandler() {

        super(new String[] {"javacore", "heapdump"});
    }

    public String dispatch(final String pMethod, final String[] pArgs) {
        if(pArgs.length > 0) {
            // The usage text echoes pMethod as given, so one helper serves both command names
            // without a separate branch.
            return getCommandHelp(pMethod);
        }
        StringBuffer mReturn = getOutputBuffer();
        try {
            boolean mRC = false;
            if("heapdump".equalsIgnoreCase(pMethod)) {
                mRC = cService.writeHeapDump();
                // A false return is reported as failure. Only a thrown error reaches the catch
                // below with details.
                mReturn.append(mRC ? "Dump completed." : "Dump failed.");
            } else if("javacore".equalsIgnoreCase(pMethod)) {
                mRC = cService.writeJavaCore();
                mReturn.append(mRC ? "Dump completed." : "Dump failed.");
            } else {
                mReturn.append("command not recognized.").append("\r\n");
            }
        } catch(Throwable pEx) {
            mReturn.append("Exception invoking dump.").append(pEx.toString());
            StringWriter mSW = new StringWriter();
            PrintWriter mPW = new PrintWriter(mSW);
            pEx.printStackTrace(mPW);
            mPW.close();
            mReturn.append(mSW.toString());
        }
        return mReturn.toString();
    }

    private String getCommandHelp(final String pMethod) {
        StringBuffer mReturn = getOutputBuffer();
        mReturn.append(pMethod).append("\r\n");
        mReturn.append("No arguments required").append("\r\n");
        return mReturn.toString();
    }
}
