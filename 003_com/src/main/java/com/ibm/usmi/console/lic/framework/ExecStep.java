/*
 * Runs an external command as a child process in the temporary directory, optionally with extra
 * environment variables, and drains its standard output and error on two daemon threads so the
 * child can't stall on a full pipe. run calls the subclass hook beforeExec, starts the process,
 * starts the drainers, then calls afterExec at once without waiting for the child to finish. The
 * Process is kept in m_proc, where subclasses can reach it. If the command fails to start, the
 * step is marked failed with a message naming the command.
 */
package com.ibm.usmi.console.lic.framework;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.logging.Level;

/**
 * This class is responsible for executing external commands that gobble up the standard
 * output and standard error streams from the child process.  It is progress
 * indeterminant since we have no way of knowing how long it will take.
 */
abstract class ExecStep extends Step {
    /**
     * Runtime.exec splits this on whitespace into program and arguments, so no single argument can
     * contain a space.
     */
    protected String m_cmd;
    /**
     * Extra name=value entries for the child; null means the child simply inherits this process's
     * environment.
     */
    protected String[] m_envVars;
    /**
     * Set in run once the process starts; stays null when exec throws.
     */
    protected Process m_proc;
    private static final String LOG_CLS = ExecStep.class.getName();

    /**
     * Construct a new ExecStep object based on the command to execute.
     *
     * @param cmd
     *        The command and arguments to execute as a String.
     */
    public ExecStep(String cmd) {
        m_cmd = cmd;
        m_envVars = null;
        setIndeterminate(true);
        setStatus(getDescription());
    }

    /**
     * Construct a new ExecStep object based on the command to execute and
     * a String array to hold environment variables for the command.
     *
     * @param cmd
     *        The command and arguments to execute as a String.
     * @param sysProps
     *        An array of Strings which contains the environment
     *        variables as name=value pairs
     */
    public ExecStep(String cmd, String[] sysProps) {
        m_cmd = cmd;
        m_envVars = sysProps;
        setIndeterminate(true);
        setStatus(getDescription());
    }

    /**
     * This will actually kick off the operation.  This will start a process utilizing
     * the command we received in the constructor.  It will handle two gobbling threads
     * for the input and error streams as well as set the starting and ending state of
     * the Step.
     */
    public void run() {
        LicLogger.licLogger.entering(LOG_CLS, "ExecStep.run"); //$NON-NLS-1$

        try {
            beforeExec();

            LicLogger.licLogger.info("Command to execute: " + m_cmd); //$NON-NLS-1$
            LicLogger.licLogger.info("Before calling Runtime.exec"); //$NON-NLS-1$
            // Execute and gobble up the output streams
            // The stored variables are added to the inherited environment; a later entry wins
            String[] envp = null;
            // A null envp makes Runtime.exec pass the whole parent environment, but any non-null
            // envp replaces it, so the parent's entries are copied in first.
            if (m_envVars != null) {
                java.util.List<String> env = new java.util.ArrayList<String>();
                for (java.util.Map.Entry<String, String> e : System.getenv().entrySet())
                    env.add(e.getKey() + "=" + e.getValue());
                env.addAll(java.util.Arrays.asList(m_envVars));
                envp = env.toArray(new String[0]);
            }
            // Throws IOException when the program can't be started, for example when it isn't
            // found or the temp directory is missing; an empty command throws
            // IllegalArgumentException, which the catch below doesn't handle.
            m_proc = Runtime.getRuntime().exec(m_cmd, envp, new File(LicUtils.getTmpDir()));
            LicLogger.licLogger.info("After calling Runtime.exec"); //$NON-NLS-1$

            Thread handleInputStream =
                    new Thread(new StreamHandler(m_proc.getInputStream(), StreamHandler.class.getName()));
            Thread handleErrStream =
                    new Thread(new StreamHandler(m_proc.getErrorStream(), StreamHandler.class.getName()));
            // Daemon threads don't keep the JVM alive if the child never closes its streams.
            handleInputStream.setDaemon(true);
            handleErrStream.setDaemon(true);
            // Both pipes are drained because a child that fills either pipe buffer blocks until
            // someone reads it.
            handleInputStream.start();
            handleErrStream.start();

            LicLogger.licLogger.info("Stream handlers have been started?"); //$NON-NLS-1$

            // Called while the child, and the drainer threads, may still be running.
            afterExec();
        } catch (java.io.IOException ioe) { // This is a severe error, progress
                                                    // will be left at 0 and set to failed
            LicLogger.licLogger.log(Level.SEVERE, "IOException caught in ExecStep.run(): " + ioe.getMessage(), ioe); //$NON-NLS-1$

            // Fills the {0} placeholder of the EXEC_STEP_FAILED pattern with the command text.
            setFailed(MessageFormat.format(LicUtils.getString("EXEC_STEP_FAILED"), //$NON-NLS-1$
                      m_cmd));
        }

        LicLogger.licLogger.exiting(LOG_CLS, "ExecStep.run", this); //$NON-NLS-1$
    }

    /**
     * This method is called before the running of the external command. It is intended to
     * allow creating an "arm"ed state.
     */
    protected abstract void beforeExec();

    /**
     * This method is called after the external command has been started. It is intended to
     * allow checking of the "finished" state of an arm.
     */
    protected abstract void afterExec();

    /**
     * This Stream gobbler gobbles the output streams of an executing
     * program, so some commands will execute and not hang the program.
     */
    private class StreamHandler implements Runnable {
        private InputStream is;
        private String name;

        /**
         * A constructor that creates the StreamHandler object that will grab the data from
         * the given InputStream.
         *
         * @param is
         *        The InputStream to grab data from.
         * @param name
         *        The name identifying this handler in the log.
         */
        StreamHandler(InputStream is, String name) {
            this.is = is;
            this.name = name;
        }

        /**
         * This method does all the work where it actually iterated the InputStream
         * until it reaches EOF.
         */
        public void run() {
            LicLogger.licLogger.entering(LOG_CLS, "StreamHandler.run"); //$NON-NLS-1$

            try {
                // Reads one byte at a time until EOF, which arrives when the child closes the
                // stream, normally on exit; each byte becomes one char, so multi-byte characters
                // come out as several separate chars.
                int chr = is.read();
                String str = ""; //$NON-NLS-1$

                while (chr != -1) {
                    str += (char) chr;
                    chr = is.read();
                }

                // All output is logged once at the end rather than line by line; both handlers get
                // the same name, so standard output and error entries look alike in the log.
                LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "StreamHandler.run", "Gobbled stream data from {0}: {1}", new Object []{name, str}); //$NON-NLS-1$

                // Done so release the InputStream
                is.close();
            } catch (IOException ioe) {
                LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS, "StreamHandler.run", "IOException: " + ioe.getMessage(), ioe); //$NON-NLS-1$
            }

            LicLogger.licLogger.exiting(LOG_CLS, "StreamHandler.run", this); //$NON-NLS-1$
        }
    }
}
