/*
 * Reads the standard error stream of a started process line by line on its own thread. When
 * printIt is set, each line goes to the trace logger. Reading stops at end of stream, on a read
 * failure, or after shutdown sets the done flag. isDone lets a caller poll that flag after start.
 */
package com.ibm.tpc.ep.snmp.scanner;

import com.ibm.log.PDLogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

class ProcessStdErrThread extends Thread {
    /**
     * Static, so each constructor call replaces the loggers seen by every instance of this class.
     */
    private static PDLogger msgLogger = null;
    private static PDLogger traceLogger = null;
      private final String className = ProcessStdErrThread.class.getName();


    boolean printIt = false;
    Process p = null;
    String os = "";
    String cmd = "";
    /**
     * Written by run when reading ends and by shutdown; read by the loop test and isDone.
     */
    boolean bErrOutputDone = false;

    public ProcessStdErrThread(Process pexec, String OpSys, String command,
                               boolean print, PDLogger trace, PDLogger log) {
        this.printIt = print;
        this.p = pexec;
        this.os = OpSys;
        this.cmd = command;

        traceLogger = trace;
        msgLogger = log;
    }

    public void run() {
        String methodName = "run";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              className + "::" + cmd, methodName);
        }

        String aLine = null;
        BufferedReader p_stderr = null;

        // Wraps the process's error stream, so closing this reader after the loop also closes that
        // stream.
        p_stderr =
                new BufferedReader(new InputStreamReader(this.p.
                                                         getErrorStream()));
        try {
            // Reading the first line before the loop means a process with no error output never
            // enters it; an IOException is treated like end of stream.
            aLine = p_stderr.readLine();
        } catch (IOException ex) {
            aLine = null;
        }


        // read the error output until it ends or shutdown() is called
        while (!bErrOutputDone && aLine != null) {

            if (printIt) {

                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERROR, this,
                                     className + "::" + cmd, aLine);
                }

            }

            // shutdown is only seen at the next loop test, so it takes effect after a blocked
            // readLine returns.
            try {
                aLine = p_stderr.readLine();
                // on Windows, skip a blank line and read the next one
                if (aLine != null && aLine.length() == 0 &&
                    this.os.startsWith("win")) {
                    // Only one blank line is skipped per read: on a "win" OS, for lines "a", "",
                    // "", "b", "a" is logged, the first "" is skipped, and the second "" is
                    // logged.
                    aLine = p_stderr.readLine();
                }
            } catch (IOException ex) {
                aLine = null;
            }
        }

        try {
            p_stderr.close();
        } catch (IOException ignore) {
        }

        // Set even when the loop ended at end of stream or on an error, so isDone turns true once
        // run finishes.
        bErrOutputDone = true;

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className + "::" + cmd,
                             methodName);
        }
    }

    /**
     * Only sets the flag; it neither closes the stream nor interrupts a read in progress.
     */
    public void shutdown() {
        String methodName = "shutdown";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              className + "::" + cmd, methodName);
        }

        bErrOutputDone = true;

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className + "::" + cmd,
                             methodName);
        }
    }

    /**
     * False until run has finished or shutdown was called, then true.
     */
    public boolean isDone() {
        String methodName = "isDone";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              className + "::" + cmd, methodName);
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className + "::" + cmd,
                             methodName);
        }

        return bErrOutputDone;
    }

}
