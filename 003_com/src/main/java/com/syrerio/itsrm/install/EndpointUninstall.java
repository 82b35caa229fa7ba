package com.syrerio.itsrm.install;

import com.syrerio.itsrm.endpoint.exception.DeploymentException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * This class takes care of uninstalling the common agent (a.k.a. the
 * Tivoli endpoint) that was installed as part of the ITSRM installation.
 * To do this, it forks off a subprocess that runs the uninstall executable
 * for the common agent.
 */
public class EndpointUninstall extends InstallProcess
    implements LongRunner
{
    /**
     * Stays false until go() settles on an outcome; several non-zero uninstall codes still set it
     * to true.
     */
    private boolean status = false;
    public static boolean epUninstalled = false;

    // readings from epUnInstallStatus.log
    int UNINSTALL_SUCCESS = 0;
    /**
     * Also returned by checkUninstallStatus when the status log is missing or unreadable, so any
     * failure to read the log counts as a failed uninstall.
     */
    int UNINSTALL_FAILED = 1;
    /**
     * Treated as success: the agent still hosts other subagents, so it is restarted rather than
     * removed.
     */
    int OTHER_SUBAGENTS_EXIST = -202;
    /**
     * Treated as success with only a warning logged.
     */
    int CA_FAILED_SHUTDOWN = -121;


    /**
     * Trigger as long running process.
     */
    boolean process()
    {
        // The work happens in go(), which runs through LongRunningProcess; returning false does
        // not report the outcome, and callers read status() instead.
        new LongRunningProcess(this, this);
        return false;
    }


    /**
     * Entry point for the process.
     */
    public void go()
    {
        StringBuffer cmdBuf = new StringBuffer();
        File optionsFile = null;

        try {
            // Reset so a reused instance does not report the result of an earlier run.
            status = false;

            Process uninstallProcess = null;

            /*
             * perhaps during the install process the user chose to use an existing
             * endpoint - better not try to uninstall.
             */
            if (InstallData.install && InstallData.endpointDetected) {
                // An endpoint that was already present was reused during install, so backing out
                // must leave it in place.
                status = true;
                return;
            }

            /*
             * only uninstall the common agent when an install is being backed out
             * or when the common agent is among the installed components; otherwise
             * there is nothing to do and success is returned.
             */
            if (InstallData.install && InstallData.backout
                || ((InstallData.installedComponents & 2) != 0)) {

                // Runs before the agent directory is used below.
                if (InstallData.runAgentCleanup && !InstallData.preTPCAgent) {
                    Cleanup.cleanup(InstallData.agentInstallDirectory, InstallData.agentInstallDirectory,
                                    false);
                }

                /*
                 * if the itsrm directory parent directory was not specified, just go one level above the current
                 * directory.
                 */
                File agentDir = new File(InstallData.agentInstallDirectory);
                // Assumes the agent install directory sits exactly three levels below the common
                // agent directory; a shallower path makes getParentFile return null and throws
                // NullPointerException.
                File caDir = agentDir.getParentFile().getParentFile().getParentFile();
                // if we didn't get the caXXXXX dir passed in, we have to make a sure-fire best guess
                if (com.syrerio.itsrm.common.Util.isEmpty(InstallData.caParentDirectory)) {
                    InstallData.caParentDirectory = caDir.getParent();
                }

                String caUninstallDir = caDir.getAbsolutePath();
                // first, remove any vestiges of a previous uninstall
                MessageLog.logMessage("INS5235I", caUninstallDir);
                // A status log left by an earlier run would otherwise be read as this run's
                // result.
                deleteUninstallStatus(caUninstallDir);

                StringBuffer cmdStr = new StringBuffer(caDir.getCanonicalPath()).append(
                                                                                        File.separatorChar)
                    .append("_uninst").append(File.separatorChar).append("uninstall");
                /*
                 * Silent option is to put the TPC EP uninstaller in silent mode.
                 */
                String tpcEPOptions = "-silent";

                // uninstall the Common Agent
                String[] unInstCmdArray = { cmdStr.toString(), tpcEPOptions };
                // Both forms pass an argument array, which keeps each argument whole even when a
                // path contains spaces.
                if (InstallData.forceCAUninstall) {
                    // create Option File
                    optionsFile = createOptionFile();
                    StringBuffer sbEndpointUninstall = new StringBuffer();
                    sbEndpointUninstall.append(cmdStr.toString()).append(" ");
                    sbEndpointUninstall.append(tpcEPOptions).append(" ");
                    sbEndpointUninstall.append("-options ").append(optionsFile.getPath());

                    String epUninstCmd_1 = sbEndpointUninstall.toString();
                    uninstallProcess = Runtime.getRuntime().exec(new String[] { cmdStr.toString(),
                        tpcEPOptions, "-options", optionsFile.getPath() });

                } else {
                    uninstallProcess = Runtime.getRuntime().exec(unInstCmdArray);
                }

                /*
                 * start the input and error TextVacuums so that the subprocess doesn't block on writing to the pipe,
                 * then just wait for it to finish
                 */
                TextVacuum stdVac = new TextVacuum(uninstallProcess.getInputStream());
                // Both streams have to be drained, because a full pipe would stop the uninstaller
                // and waitFor would never return.
                TextVacuum errVac = new TextVacuum(uninstallProcess.getErrorStream());
                uninstallProcess.getErrorStream();
                boolean finished = false;
                while (!finished) {
                    try {
                        // An interrupt is swallowed and the wait retried, so go() always blocks
                        // until the uninstaller exits.
                        uninstallProcess.waitFor();
                        finished = true;
                    } catch(InterruptedException e) {
                        /*
                         * yes, i know this will mean this loop will run silly, thanks.
                         */
                    }
                }
                // This only sets a flag; a reader blocked in read() stops when the stream reaches
                // end of file, which happens once the process has exited.
                stdVac.setAlive(false);
                errVac.setAlive(false);

                // get the completion code, see if it was successful
                int uninstCC = checkUninstallStatus(caUninstallDir);
                if (uninstCC == UNINSTALL_SUCCESS) {
                    MessageLog.logMessage("INS5236I");
                    status = true;
                    epUninstalled = true;

                    if ((Install.isWindows) && (InstallData.preTPCAgent)) {
                        // delete the local account
                        TellOSAboutAgent.deleteAccount();
                    }

                } else {
                    // On any non-zero code the agent directory must not be deleted, because the
                    // agent is still installed.
                    Cleanup.resetDeleteDirectory(InstallData.agentInstallDirectory);
                    if (uninstCC == OTHER_SUBAGENTS_EXIST) {
                        // not a problem, just log successful & good to go
                        MessageLog.logMessage("INS5237I");
                        status = true;

                        // start up control agent
                        String installDir = InstallData.agentInstallDirectory;
                        for (int i = 0; i < 3; i++) {
                            // Strips three trailing path components, the same depth as caDir
                            // above, and the result is only logged; a path with fewer than three
                            // separators throws StringIndexOutOfBoundsException.
                            installDir = installDir.substring(0, installDir.lastIndexOf(File.separatorChar));
                        }
                        MessageLog.logMessage("INS5071I", installDir);
                        try {
                            if (InstallData.CAController != null) {
                                InstallData.CAController.restartCA();
                            }
                        } catch(DeploymentException de) {
                            // A failed restart is logged but status stays true.
                            MessageLog.logMessage("INS5072I", InstallData.endpointInstallDirectory);
                        }
                    } else if (uninstCC == CA_FAILED_SHUTDOWN) {
                        // log the error, but not too concerning
                        MessageLog.logMessage("INS8125W", caDir.getCanonicalPath());
                        status = true;
                    } else {
                        // log error
                        StringBuffer caUninstLogFile = new StringBuffer(caUninstallDir);
                        caUninstLogFile.append(File.separatorChar);
                        caUninstLogFile.append("logs");
                        caUninstLogFile.append(File.separatorChar);
                        caUninstLogFile.append("install");
                        caUninstLogFile.append(File.separatorChar);
                        caUninstLogFile.append("ep_uninstall.log");
                        MessageLog.logMessage("INS5238E", caUninstLogFile.toString());
                    }

                }
            } else {
                status = true;
            }

        } catch(IOException e) {
            // cmdBuf is never filled, so the message is always given an empty command string.
            MessageLog.logException("INS5239E", e, cmdBuf.toString());
            // An I/O failure while launching still reports success, so the overall install or
            // backout is not blocked.
            status = true;
        } finally {
            /*
             * make sure to delete option file
             */
            if (optionsFile != null) {
                // Deleted only at JVM exit, since the uninstaller may still need the file while it
                // runs.
                optionsFile.deleteOnExit();
            }
        }
    }


    /**
     * Returns whether or not the uninstall was considered to have succeeded.
     *
     * @return True if the uninstall succeeded.
     */
    public boolean status()
    {
        return status;
    }

    /**
     * Creates the options file to be used in the case that "Uninstall CA"
     * is checked.
     *
     * @return Returns the option file.
     */
    private File createOptionFile()
    {
        File file = null;
        FileWriter fw = null;
        StringBuffer oFile = new StringBuffer();

        // The uninstaller reads this as an options file; forceCAUninstall is always true on this
        // path, so the value written is "true".
        oFile.append("\n-W beanArguments.forceUnInstall=\"");
        oFile.append(InstallData.forceCAUninstall);
        oFile.append("\"\n");

        try {
            file = File.createTempFile("epUninstall", ".iss");
            // Append mode has no effect here, because createTempFile always returns a new, empty
            // file.
            fw = new FileWriter(file, true);
            fw.write(oFile.toString());
            fw.close();
        } catch(IOException e) {
            e.printStackTrace();
        }
        // Returns null if the write failed, and go() would then fail with NullPointerException at
        // optionsFile.getPath().
        return file;
    }

    /**
     * Checks the contents of the epUnInstallStatus.log to determine a return
     * code of the common agent uninstallation.
     *
     * @param caDir The agent directory which contains the
     *        <code>epUnInstallStatus.log</code> from which to determine
     *        a return code.
     */
    private int checkUninstallStatus(String caDir)
    {
        String logFile = caDir + File.separatorChar + "logs" + File.separatorChar
                         + "install" + File.separatorChar + "epUnInstallStatus.log";
        int rc = UNINSTALL_FAILED;
        FileInputStream in = null;
        try {
            File file = new File(logFile);
            if (!file.exists()) {
                MessageLog.logMessage("INS5252E", logFile);
            } else {
                Properties p = new Properties();
                in = new FileInputStream(logFile);
                p.load(in);

                String rtnCode = p.getProperty("UnInstallStatus");
                // A missing UnInstallStatus key or a non-numeric value makes parseInt throw
                // NumberFormatException, which is not caught here.
                rc = Integer.parseInt(rtnCode);
            }
        } catch(IOException e) {
            MessageLog.logMessage("INS5252E", logFile);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch(Exception e2) {
                }
            }
        }
        return rc;
    }

    /**
     * Deletes the <code>epUnInstallStatus.log</code> file from the
     * specified agent directory so that it does not interfere with
     * subsequent uninstalls.
     *
     * @param caDir The agent directory which contains the
     *        <code>epUnInstallStatus.log</code> to delete.
     * @return True if the log file was successfully deleted.
     */
    private boolean deleteUninstallStatus(String caDir)
    {
        boolean rc = true;
        String logFile = caDir + File.separatorChar + "logs" + File.separatorChar
                         + "install" + File.separatorChar + "epUnInstallStatus.log";
        File file = new File(logFile);
        if (file.exists()) {
            // Returns false if a stale log exists but cannot be deleted; the caller ignores this,
            // so an old result could be read back.
            rc = file.delete();
        }

        return rc;
    }


    /**
     * This class is used to safely retrieve text from an <code>InputStream</code>.
     * Because some programs cannot handle having their <code>OutputStreams</code>
     * in question left unattended, as would be almost certain to happen if we
     * tried to skip reading them, this class provides a <code>Thread</code> that
     * will read text from the stream until caller decides that it shouldn't.
     *
     * @see java.lang.Thread
     * @see java.io.BufferedReader
     * @see java.io.InputStreamReader
     */
    public static class TextVacuum extends Thread
    {
        private BufferedReader reader;
        private boolean alive = true;
        private StringBuffer buffer = new StringBuffer();

        /**
         * Creates a new <code>TextVacuum</code> and fires up the operation.  The
         * thread will then run until its caller requests it be turned off.
         *
         * @param inStream The stream from which to read text.
         */
        public TextVacuum(InputStream inStream)
        {
            reader = new BufferedReader(new InputStreamReader(inStream));
            start();
        }

        /**
         * This is used to ask the vacuum to stop or start reading text from
         * its stream.  Calling this method with a <code>false</code> value
         * will cause the vacuum to force-stop reading text as soon as possible.
         *
         * @param set <code>true</code> to allow this thread to actively read text,
         *            <code>false</code> to make it stop as soon as possible.
         */
        public void setAlive(boolean set)
        {
            // The field is not volatile, so the reading thread may not see the change right away.
            alive = set;
        }

        public void run()
        {
            try {
                char[] pabr = new char[1024];
                int numRead = reader.read(pabr);
                // A stop request is checked only between reads, so a read that is already blocked
                // waits for data or end of file.
                while (numRead != -1 && alive) {
                    // Captured output is kept in memory but never exposed.
                    buffer.append(new String(pabr, 0, numRead));
                    numRead = reader.read(pabr);
                }
            } catch(IOException e) {
            }
            finally {
                try {
                    reader.close();
                } catch(IOException e2) {
                }
                reader = null;
            }
        }
    }
}
