package com.ibm.usmi.console.lic.framework;

import java.text.MessageFormat;
import java.util.logging.Level;

/**
 * Runs an install program through ExecStep, waits for it to exit, and marks the step complete or
 * failed.
 */
public class InstallExecStep extends ExecStep {
    /**
     * Contains name of console being installed.
     */
    private String m_consoleName;

    /**
     * Constant containing name of logged class.
     */
    private static final String LOG_CLS = InstallExecStep.class.getName();

    /**
     * Constant containing copyright string.
     */
    private static final String PROTECTED_BY_COPYRIGHT = "(C) Copyright IBM Corp. 2007";

    /**
     * Constructor.
     *
     * @param consoleName The name of the console being installed
     * @param cmd The path to the install program
     */
    public InstallExecStep(String consoleName, String cmd) {
        super(cmd);
        LicLogger.licLogger.entering(LOG_CLS, "CTOR");

        m_consoleName = consoleName;

        LicLogger.licLogger.exiting(LOG_CLS, "CTOR", this);
    }

    /**
     * Nothing to do.
     *
     */
    protected void beforeExec() {
        LicLogger.licLogger.entering(LOG_CLS, "beforeExec");
        LicLogger.licLogger.exiting(LOG_CLS, "beforeExec", this);
    }

    /**
     * After executing the install program, we wait for it to finish and then
     * mark the step complete. If the wait is interrupted, the step is marked
     * failed.
     *
     */
    protected void afterExec() {
        LicLogger.licLogger.entering(LOG_CLS, "afterExec");
        
        try {
            LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "afterExec",
                    "Waiting for install program to end...");
            // Blocks the calling thread until the install program exits; the exit code is not
            // examined, so any exit counts as complete.
            m_proc.waitFor();
            LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "afterExec",
                    "Install program has ended.");
            LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "afterExec",
                    "Marking InstallExecStep complete.");
            // Only interruption of the wait marks the step failed; a nonzero exit from the
            // installer still reaches this call.
            setComplete();
        } catch (InterruptedException ie) {
            LicLogger
                    .licLogger
                    .logp(Level.SEVERE, LOG_CLS, "afterExec",
                            "InterruptedException in InstallExecStep.afterExec: "
                                    + ie.getMessage(), ie);
            // The console name fills the placeholder in the INSTALL_STEP_FAILED resource text, for
            // example "{0}" becomes the image name.
            setFailed(MessageFormat.format(LicUtils
                    .getString("INSTALL_STEP_FAILED"), m_consoleName));
        }
        
        LicLogger.licLogger.exiting(LOG_CLS, "afterExec", this);
    }
    
    /**
     * Returns a description for this step.
     *
     * @return Description for this step.
     */
    protected String getDescription() {
        return LicUtils.getString("INSTALL_STEP_DESC");
    }

}
