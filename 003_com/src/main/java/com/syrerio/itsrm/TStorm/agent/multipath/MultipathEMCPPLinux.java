package com.syrerio.itsrm.TStorm.agent.multipath;

import com.syrerio.itsrm.logging.TraceLogger;

import java.util.ArrayList;

/**
 * EMC PowerPath on Linux; only version lookup is implemented, and both setters return -1.
 */
public class MultipathEMCPPLinux extends MultipathDriver {

    // Query the installed version of EMCPP.
    private static String PP_VERSION = "rpm -qa | awk '/EMCpower/ {system(\"rpm -q \"$1)}'";

    protected String driverVersion = null;


    /**
     * Returns the command querying the EMC PowerPath driver version.
     * 
     * @return the command to run.
     */
    protected String[] getVersionCommand ()
    {
        String[] cmdArray = new String[1];
        cmdArray[0] = PP_VERSION;
        return cmdArray;
    }

    public MultipathEMCPPLinux() {
        super();
    }

    @Override
    public int setPolicy(int policy, String[] devices) {
        // not supported
        return -1;
    }

    @Override
    public int setState( int state, String device, String[] wwpns) {
        // not implemented
        return -1;
    }

    /**
     * Returns the current EMC PowerPath driver version.
     * 
     * @return the version of the EMC PowerPath driver.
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
        if ((command != null) && (driverVersion == null)) {

            // Build command
            CommandProcessor cmdProcessor = new CommandProcessor(command, null);
            rc = cmdProcessor.executeCommand();

            stdOut = cmdProcessor.getStdOut();
            stdErr = cmdProcessor.getStdErr();

            if (stdOut != null) {
                // keep only the first line
                int index = stdOut.indexOf("\n");
                // Unlike the device-mapper class, rc and stderr are checked only when the output
                // has no newline after its first character; multi-line output is accepted even on
                // failure.
                if (index > 0) {
                    stdOut = stdOut.substring(0, index);
                }
                else {
                    if ((rc != 0) || 
                        (stdErr != null) && (stdErr.length() > 0)) 
                    {
                        if (TraceLogger.enableTrace) {
                            TraceLogger.traceMessage(
                                    1,
                                    this.getClass().getName(), methodName, 
                                    "Error getting EMC powerpath version: "+stdErr);
                        }
                        stdOut = null;
                    }
                }
            }

            // A null result is stored too, so a failed lookup is retried on the next call and a
            // found version is reused after that.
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
        ArrayList list = new ArrayList();
        list.clear();
        return list;
    }

}
