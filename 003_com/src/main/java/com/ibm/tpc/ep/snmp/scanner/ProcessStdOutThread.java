/*
 * Reads the standard output stream of a started process line by line on its own thread. When
 * printIt is set, each line goes to the trace logger. The loop ends at end of stream, on a read
 * failure, or once shutdown sets the done flag, and the stream is then closed. isDone exposes that
 * flag for polling after start.
 */
package com.ibm.tpc.ep.snmp.scanner;

import com.ibm.log.PDLogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

class ProcessStdOutThread extends Thread {
    private PDLogger msgLogger = null;
    /**
     * Instance fields here, so each thread keeps the loggers passed to its own constructor.
     */
    private PDLogger traceLogger = null;
      private final String className = ProcessStdOutThread.class.getName();

    boolean printIt = false;
    Process p = null;
    String os = "";
    String cmd = "";
    /**
     * Shared by run, shutdown and isDone; it becomes true from whichever finishes first.
     */
    boolean bOutputDone = false;

    public ProcessStdOutThread(Process pexec, String OpSys, String command,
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
        BufferedReader p_stdout = null;

        // Closing this reader after the loop also closes the process's standard output stream.
        p_stdout =
                new BufferedReader(new InputStreamReader(this.p.getInputStream()));
        try {
            // A read failure here gives null, so the loop is skipped just as for empty output.
            aLine = p_stdout.readLine();
        } catch (IOException ex) {
            aLine = null;
        }


        // read the output until it ends or shutdown() is called
        while (!bOutputDone && aLine != null) {

            if (printIt) {

                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERROR, this,
                                     className + "::" + cmd, aLine);
                }

            }

            try {
                // A new line is fetched only after the current one is logged, so the flag is
                // checked once per line.
                aLine = p_stdout.readLine();

                // on Windows, skip a blank line and read the next one
                if (aLine != null && aLine.length() == 0 &&
                    this.os.startsWith("win")) {
                    // A second empty line in a row is kept: on a "win" OS, "x", "", "" logs "x"
                    // then "".
                    aLine = p_stdout.readLine();
                }
            } catch (IOException ex) {
                aLine = null;
            }
        }

        try {
            p_stdout.close();
        } catch (IOException ignore) {
        }

        // Marks completion however the loop ended, including end of stream and read errors.
        bOutputDone = true;

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className + "::" + cmd,
                             methodName);
        }
    }

    /**
     * Stops the loop at its next test but cannot unblock a pending readLine.
     */
    public void shutdown() {
        String methodName = "shutdown";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY,
                              className + "::" + cmd, methodName);
        }

        bOutputDone = true;

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className + "::" + cmd,
                             methodName);
        }
    }

    /**
     * Returns the completion flag; it is true after run ends or shutdown is called.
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

        return bOutputDone;
    }

}
