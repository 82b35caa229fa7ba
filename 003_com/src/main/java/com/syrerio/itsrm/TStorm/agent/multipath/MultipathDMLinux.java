/*
 * Reports the installed Linux device-mapper multipath package version through a shell pipeline
 * that runs once and is cached in driverVersion, and implements setPolicy by running
 * /sbin/multipath. Both commands go through CommandProcessor with a null directory. That sends
 * them as one space-joined string to CmdProcessor, and stdout and stderr are copied back only when
 * the exit code is 0. The error-list methods return empty lists and setState does nothing.
 */
package com.syrerio.itsrm.TStorm.agent.multipath;

import com.syrerio.itsrm.logging.TraceLogger;

import java.util.ArrayList;

public class MultipathDMLinux extends MultipathDriver {

    // Query the installed version of multipath.
    private static String MD_VERSION = "rpm -qa | awk '/device-mapper-multipath|multipath-tools/ {system(\"rpm -q \"$1)}'";

    // Reported when the multipath-tools package is not installed
    private static String MULTIPATH_TOOLS_NOT_INSTALLED = "multipath-tools is not installed";

    /**
     * Null until a lookup succeeds; a failed lookup leaves it null, so the next getVersion call
     * runs the command again.
     */
    protected String driverVersion = null;


    /**
     * Returns the command querying the Native Multipathing driver version.
     * 
     * @return the command to run.
     */
    protected String[] getVersionCommand ()
    {
        String[] cmdArray = new String[1];
        cmdArray[0] = MD_VERSION;
        return cmdArray;
    }

    public MultipathDMLinux() {
        super();
    }

    @Override
    public int setPolicy(int policy, String[] devices) {
        // Only the program path is set; the policy and devices arguments are not used, so the
        // command runs with no arguments.
        String[] command = new String[1];
        command[0] = "/sbin/multipath";

        String methodName = "setPolicy()";
        int rc = 8;

        String stdOut = null;
        String stdErr = null;
        if (TraceLogger.enableTrace) {
            TraceLogger.entry( this.getClass().getName(), "setPolicy()", "");
        }

        // Build command
        CommandProcessor cmdProcessor = new CommandProcessor(command, null);
        // On a nonzero code, CommandProcessor leaves stdOut and stdErr at their empty initial
        // values, so only the returned code shows the failure.
        rc = cmdProcessor.executeCommand();

        stdOut = cmdProcessor.getStdOut();
        stdErr = cmdProcessor.getStdErr();

        if (stdOut != null) {
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(
                        1,
                        this.getClass().getName(),
                        "setPolicy()", 
                        "Invocation of "+command[0]+" returned: "+stdOut);
            }
        }
        if (stdErr != null && stdErr.length() > 0)
        {
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(
                        1,
                        this.getClass().getName(),
                        "setPolicy()", 
                        "Invocation of "+command[0]+" returned stdErr: "+stdErr);
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(this.getClass().getName(), "setPolicy()", rc);
        }

        return rc;
    }

    @Override
    public int setState( int state, String device, String[] wwpns) {
        // Returns 0 without running any command.
        return 0;
    }

    /**
     * Returns the current Native Multipathing driver Environment version.
     * 
     * @return the version of the Native Multipathing driver Environment.
     */
    @Override
    public String getVersion() {
        String methodName = "getVersion()";
        String[] command; // args

        int rc = 8;

        String stdOut = null;
        String stdErr = null;
        if (TraceLogger.enableTrace) {
            TraceLogger.entry( this.getClass().getName(), methodName, "");
        }

        command = getVersionCommand();
        // The command runs only when nothing is cached; otherwise the cached value, possibly still
        // null, is returned.
        if ((command != null) && (driverVersion == null)) {

            // Build command
            CommandProcessor cmdProcessor = new CommandProcessor(command, null);
            rc = cmdProcessor.executeCommand();

            stdOut = cmdProcessor.getStdOut();
            stdErr = cmdProcessor.getStdErr();

            if (stdOut != null) {
                // keep only the first line
                int index = stdOut.indexOf("\n");
                // Keeps the first line, e.g. "a-1.0\nb-2.0\n" becomes "a-1.0"; output without a
                // newline, or starting with one (index 0), is kept whole.
                if (index > 0) {
                    stdOut = stdOut.substring(0, index);
                }

                // check if any of the packages are not installed
                if (stdOut.indexOf(MULTIPATH_TOOLS_NOT_INSTALLED) > 0) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                                1,
                                this.getClass().getName(), methodName, 
                                "No multipath tools version installed.");
                    }
                    // Reported as no version rather than cached as a version string.
                    stdOut = null;
                }
                else if ((rc != 0) || 
                    (stdErr != null) && (stdErr.length() > 0)) 
                {
                    // Reached on a nonzero exit code or on any stderr text, since && binds tighter
                    // than ||; a failed run's empty stdout ends here as null.
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                                1,
                                this.getClass().getName(), methodName, 
                                "Error getting Multipath version: "+stdErr);
                    }
                    stdOut = null;
                }
            }

            // Any failure path stores null, which leaves the cache empty.
            driverVersion = stdOut;
        }
        else {
            stdOut = driverVersion;
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(this.getClass().getName(), methodName, stdOut);
        }

        return stdOut;
    }

    /**
     * Returns a list of devices with errors.
     * 
     * @return an array of device names with errors.
     */
    @Override
    public ArrayList getErrorDevices() {
        // Always a fresh empty list; no command is run.
        ArrayList list = new ArrayList();
        list.clear();
        return list;
    }

    /**
     * Returns a list of WWPNs with errors.
     * 
     * @return an array of WWPNs with errors.
     */
    @Override
    public ArrayList getErrorWWPNs() {
        // Same as getErrorDevices: a fresh empty list.
        ArrayList list = new ArrayList();
        list.clear();
        return list;
    }

}
