package com.ibm.tpc.infrastructure.database.migration.util;

import com.ibm.tpc.infrastructure.database.migration.gui.GuiUtilities;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RuntimeExecer {

    private static final String COPYRIGHT = Copyright.COPYRIGHT;

    private static final String className = RuntimeExecer.class.getName();

    // This class's Java runtime.
    private Runtime runtime = null;

    // Logger
    private Logger logger = null;

    // Tracer
    private Tracer tracer = null;

    // Commonly used integer exit codes.
    public final int SUCCESS = 0;
    /**
     * This value is returned only when exec itself throws or the wait is interrupted. A process
     * that really exits with -1 gives the same result.
     */
    public final int ERROR = -1;

    /**
     * Constructor.
     */
    public RuntimeExecer(Logger logger, Tracer tracer) {
        runtime = Runtime.getRuntime();
        this.logger = logger;
        this.tracer = tracer;
    }

    /**
     * Executes the string passed in as a command using a Java Runtime object.
     * 
     * @param cmd The command to execute.
     * @return Process exit value.
     */
    public int exec(String cmd) {
        String methodName = "exec";
        tracer.traceEntry(className, methodName);

        int rc = 0;

        try {
            // The single-string form is split on whitespace by Runtime.exec, so arguments
            // containing spaces need the String[] overload.
            Process proc = runtime.exec(cmd);

            // Process the standard output and error from the process.
            StreamHandler stdOut = new StreamHandler(proc.getInputStream(), GuiUtilities.getStringKey("RUNTIME_EXEC_OUT_HEADER"));
            StreamHandler stdErr = new StreamHandler(proc.getErrorStream(), GuiUtilities.getStringKey("RUNTIME_EXEC_ERR_HEADER"));
            // Both streams are drained on their own threads, so a child that writes a lot cannot
            // block on a full pipe while we wait.
            stdOut.start();
            stdErr.start();

            // This waits only for the process, not for the reader threads. Output lines may still
            // be logged after exec returns.
            rc = proc.waitFor(); // Blocks until process terminates.
        } catch (Exception ex) {
            rc = ERROR;
            logger.logException((short) 3, className, methodName, ex);
            tracer.traceException(className, methodName, ex);
        }

        tracer.traceExit(className, methodName);
        return rc;
    }

    /**
     * Executes the String[] as a command using a Java Runtime object.
     * 
     * @param cmd The command to execute.
     * @return Process exit value.
     */
    public int exec(String[] cmd) {
        String methodName = "exec";
        tracer.traceEntry(className, methodName);

        int rc = 0;

        try {
            // Each array element is passed as one argument, with no whitespace splitting.
            Process proc = runtime.exec(cmd);

            // Process the standard output and error from the process.
            StreamHandler stdOut = new StreamHandler(proc.getInputStream(), GuiUtilities.getStringKey("RUNTIME_EXEC_OUT_HEADER"));
            StreamHandler stdErr = new StreamHandler(proc.getErrorStream(), GuiUtilities.getStringKey("RUNTIME_EXEC_ERR_HEADER"));
            stdOut.start();
            stdErr.start();

            rc = proc.waitFor(); // Blocks until process terminates.
        } catch (Exception ex) {
            rc = ERROR;
            logger.logException((short) 3, className, methodName, ex);
            tracer.traceException(className, methodName, ex);
        }

        tracer.traceExit(className, methodName);
        return rc;
    }

    // private inner class to handle standard output and error streams.
    private class StreamHandler extends Thread {
        InputStream inStream = null;
        String header = null;
        String output = null;

        public StreamHandler(InputStream inStream, String header) {
            this.inStream = inStream;
            this.header = header;
        }

        @Override
        public void run() {
            String methodName = "run";
            tracer.traceEntry(className, methodName);

            InputStreamReader isr = null;
            BufferedReader in = null;
            try {
                isr = new InputStreamReader(inStream);
                in = new BufferedReader(isr);

                // Each output line is logged with its header until the stream reaches end of file,
                // which happens when the process closes it.
                while ((output = in.readLine()) != null) {
                    logger.log((short) 1, className, methodName, "RUNTIME_EXEC_OUTPUT", new String[] { header,
                            output });
                }
            } catch (IOException ex) {
                logger.logException((short) 3, className, methodName, ex);
                tracer.traceException(className, methodName, ex);
            } finally {
                try {
                    if (in != null)
                        in.close();
                } catch (IOException ignore) {}
                try {
                    if (isr != null)
                        isr.close();
                } catch (IOException ignore) {}
            }

            tracer.traceExit(className, methodName);
        }
    }
}
