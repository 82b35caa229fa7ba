package com.ibm.tpc.discovery;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.fabric.FabricChangeReaction;
import com.ibm.tpc.sra.client.ExecResult;
import com.ibm.tpc.sra.client.SRAConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.sra.SRAClient;

import java.io.File;
import java.util.ArrayList;

/*
 * Runs the fabric discovery command through the SRA client, retrieves the
 * resulting data file, and refreshes fabric probe and alert definitions for an agent.
 */
public class FabricDiscovery {

    //class name
    private static String className = null;

    //logger objects
    private static ILogger msgLogger;
    private static ILogger traceLogger;


    //fabric discover return code
    private int fabricDiscoveryRC = 1;

    /**
     * Starts the fabric collection.
     *
     * @param ipAddress  String containing the SAN agent's IP address
     * @param sraClient  SRAClient object
     * @return the local path of the retrieved data file, or null if none was retrieved
     */
    public String invoke(String ipAddress, SRAClient sraClient) {
        String methodName = "invoke";
        FabricDbAccess.Agent agent = null;

        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, ipAddress);

        //stores the name of the output data file
        String localOutputDatFile = null;

        try {
            FabricDbAccess fDB = new FabricDbAccess();

            //get the agent object for this ipAddress
            agent = fDB.getAgent(ipAddress);
            if (agent == null) {
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Agent with IP address " + ipAddress + " is null");
                }
            }

            // A null agent was only logged above; both the address and the agent must be present
            // before connecting, otherwise nothing runs and null is returned.
            if (ipAddress != null && agent != null) {
                //connect to the SRA server
                if (sraClient.connectWithRetries() == true) {

                    //fabric discover command and parameters
                    String discoveryParms = null;
                    ExecResult execResult = null;
                    String discoveryCmd = getFabricDiscoveryCommand(sraClient);

                    //server affiliated with this agent
                    String serverName = getServer("device").getName();
                    // The server name is used both as a command parameter and as a directory in
                    // the remote output path, so both must agree for the data file to be found.
                    discoveryParms = "-servername " + serverName;

                    //get debug level and log properties
                    discoveryParms += " -maxNumLogs " + agent.getMaxLogFiles() + " -maxLogSize " + agent.getMaxLogFileSize() +
                        " -maxNumDays " + agent.getRetainDays() + " -maxNumRuns " + agent.getRetainCopies();
                    // Debug levels outside 0..2 are left off the command line, which also keeps
                    // the index into strTraceLevel in range.
                    if (agent.getDebugLevel() >= 0 && agent.getDebugLevel() <= 2) {
                        discoveryParms += " -debug " + SRAConstants.strTraceLevel[agent.getDebugLevel()];
                    }

                    // With no discovery command, nothing is executed and fabricDiscoveryRC keeps
                    // its previous value (initially 1).
                    if (discoveryCmd != null) {
                        if (traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                    " Discovery Command: " + discoveryCmd + " \n" + " Discovery Parameters: " + discoveryParms);
                        }

                        //execute command through SRA client
                        execResult = sraClient.exec(discoveryCmd, discoveryParms);

                        if (traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " SRA Client Exec. RC: " + execResult.sReturnValue);
                        }

                        // If SRA Client indicates that DiscoveryCLI reported that it was already running, retry after wait period
                        if (execResult.sReturnValue == 3) {
                            // A return of 3 from the first exec triggers exactly one extra attempt
                            // (MAX_RETRY = 1), so attempt numbers logged are only ever 2; raising
                            // MAX_RETRY adds one second of pause per extra try.
                            int i = 0;
                            int attempt = 1;
                            final int MAX_RETRY = 1;
                            final long MILLISECOND_PAUSE = 1000L;

                            while ((i < MAX_RETRY) && (execResult.sReturnValue == 3)) {
                                attempt++;
                                if (traceLogger.isLogging()) {
                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                            " Fabric Discovery is already running.  Attempt #: " + attempt);
                                }

                                // Object.wait requires the caller to hold this object's monitor;
                                // invoke is not synchronized, so this call throws
                                // IllegalMonitorStateException, which the outer catch logs, and
                                // the method returns null without running the retry exec.
                                wait(MILLISECOND_PAUSE);
                                execResult = sraClient.exec(discoveryCmd, discoveryParms);
                                i++;

                                if (traceLogger.isLogging()) {
                                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                            " SRA Client Exec. (attempt " + attempt + ") RC: " + execResult.sReturnValue);
                                }
                            } //end while
                        } //end if

                        //get return code from SRA
                        fabricDiscoveryRC = execResult.sReturnValue;

                        // Return codes 0 and 4 both lead to fetching the data file; every other
                        // code leaves localOutputDatFile null, so callers see null for failure,
                        // cancel, already running and unknown codes alike.
                        if (fabricDiscoveryRC == 0 ||
                                fabricDiscoveryRC == 4) {
                            // Must set the local output data file path which is returned by this method.  We need it later.
                            String remoteOutputDatFile = sraClient.getSraInstallLocation()
                                    + sraClient.getSeparator() + "agent"
                                    + sraClient.getSeparator() + "output"
                                    + sraClient.getSeparator() + serverName
                                    + sraClient.getSeparator() + "fabricdiscovery.dat";

                            // write mesg to trace logs
                            if (traceLogger.isLogging())
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                        " SRA output data file: " + remoteOutputDatFile);

                            // local data dir  <tsnm.baseDir>/log/output/<ipAddress>
                            String localOutputDatDir = System.getProperty("tsnm.baseDir") +
                                    File.separator + "log" +
                                    File.separator + "output" +
                                    File.separator + ipAddress;

                            // local path/filename for outputDatFile
                            localOutputDatFile = localOutputDatDir +
                                    File.separator + "fabricdiscovery.dat";
                            // write mesg to trace logs
                            if (traceLogger.isLogging())
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                        " Server output data file: " + remoteOutputDatFile);


                            // make sure the local dir exists
                            File file = new File(localOutputDatDir);
                            // The mkdirs result is not checked; if the directory cannot be created
                            // the failure shows up later as a failed getDataFile.
                            file.mkdirs();


                            // Now get remote fabricdiscovery.dat and place it under local file name
                            try {
                                // Only a true result from getDataFile keeps the local path; a
                                // false result or an exception resets it to null so the caller
                                // never gets a path to a file that was not copied.
                                if (sraClient.getDataFile(agent.getInstallLocation(), remoteOutputDatFile, localOutputDatFile) == false) {
                                    localOutputDatFile = null; // Reset localOutputDatFile since data file could not be copied
                                    if (traceLogger.isLogging())
                                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                                " Server failed to retrieve SRA Fabric Discovery data file " + remoteOutputDatFile);
                                } else {
                                    // If copied successfully, then delete it
                                    try {
                                        // The remote file is deleted only after a successful copy,
                                        // so a failed retrieval leaves it on the agent; a failed
                                        // delete is logged but does not clear the returned path.
                                        if (sraClient.deleteFile(remoteOutputDatFile) == false) {
                                            if (traceLogger.isLogging())
                                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                                        " Server failed to delete SRA Fabric Discovery data  file " + remoteOutputDatFile);
                                        }
                                    } catch (Exception e2) {
                                        // Delete failures are reported but swallowed here so they
                                        // cannot reach the outer catch and discard a file that was
                                        // already copied.
                                        msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                                                methodName, e2);
                                        if (traceLogger.isLogging())
                                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                                                    className, methodName, e2);
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception during retrieval, including one from getDataFile
                                // itself, means the local copy cannot be relied on, so the
                                // returned path is cleared.
                                localOutputDatFile = null; // Reset localOutputDatFile since data file could not be copied
                                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                                if (traceLogger.isLogging())
                                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                            }

                        } else if (fabricDiscoveryRC == 1) {
                            if (traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Failed to execute " + discoveryCmd + discoveryParms + " for agent: " + ipAddress);
                            }
                        } else if (fabricDiscoveryRC == 2) {
                            if (traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Fabric discovery was cancelled");
                            }
                        } else if (fabricDiscoveryRC == 3) {
                            if (traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Fabric discovery is already running");
                            }
                        } else {
                            if (traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Fabric discovery returned " + fabricDiscoveryRC + ", which is not a recognized return code.");
                                traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Failed to execute " + discoveryCmd + discoveryParms + " for agent: " + ipAddress);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in the main flow is only traced, not rethrown; the method still
            // disconnects and returns whatever localOutputDatFile held at that point.
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        } finally {
            try {
                // The client is disconnected on every path, including when the agent lookup failed
                // and no connection was made; isConnected guards against disconnecting twice.
                if (sraClient != null) {
                    if (sraClient.isConnected())
                        sraClient.disconnect();
                }
            } catch (Exception e) {
                // disconnect failures are ignored
            }
            if (traceLogger.isLogging()) {
                if (localOutputDatFile == null)
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                else
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, localOutputDatFile);
            }
        }
        return localOutputDatFile;
    }


    /**
     * Get the list of fabrics discovered by this agent, leaving out fabrics that are not
     * included in a probe definition so that FabricChangeReaction adds them to one.
     * This method returns a FabricChangeReaction object that will be used later.
     *
     * @param ipAddress  - String containing the SAN agent's IP address
     * @return FabricChangeReaction - the fabric change object
     */
    private FabricChangeReaction prepForFabricUpdates(String ipAddress) {
        final String methodName = "prepForFabricUpdates";

        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, ipAddress);

        FabricChangeReaction fcr = null;

        try {
            String[] fabrics = null;

            // get list of fabrics discovered by this agent
            ArrayList fabricsList = FabricDbAccess.getFabricsDiscoveredBySRA(ipAddress);

            // Before handling existing fabrics, find out whether there are any fabrics which have no probe defined
            // for them. Such fabrics are removed from the list so FabricChangeReaction treats them as new.
            try {
                // Fabrics lacking a probe definition are dropped from the known list so
                // FabricChangeReaction sees them as new and adds them; if that lookup fails the
                // unmodified list is still used.
                ArrayList<String> fabricsWithNoProbeDefined = FabricDbAccess.getFabricsWithNoProbeDefined();
                for (String fabNoProbe : fabricsWithNoProbeDefined) {
                    if (traceLogger.isLogging())
                        traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
                                "Fabric " + fabNoProbe + " is not included in a probe definition. " +
                                        "FabricDiscovery is setting up to force FabricChangeReaction to add this to a probe definition.");
                    // remove(Object) drops only the first matching entry, so a duplicated fabric
                    // name would stay in the list once.
                    fabricsList.remove(fabNoProbe); // Tweak the fabricsList so FCR will see the fabricsWithNoProbeDef.
                }
            } catch (Exception e2) {
                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                            className, methodName, e2, "Exception trying to get " +
                                    "fabrics with no probe defined. Continuing discovery...");
            }

            // An empty or null list leaves fabrics null, so no FabricChangeReaction is created and
            // null is returned.
            if (fabricsList != null && fabricsList.size() > 0) {
                fabrics = new String[fabricsList.size()];

                // convert the list to an array of String objects
                for (int i = 0; i < fabricsList.size(); i++) {
                    // toString is used because the list is raw; entries are assumed non-null.
                    fabrics[i] = fabricsList.get(i).toString();

                    if (traceLogger.isLogging())
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                " SRA(" + ipAddress + ") found fabric: " + fabrics[i]);
                }
            } //end if

            // create a FabricChangeReaction object but don't add fabrics until agent
            // data gathering has completed
            if (fabrics != null)
                fcr = new FabricChangeReaction(fabrics);

        } catch (Exception e) {
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return fcr;
    }

    /**
     * Perform any necessary updates/additions to probe and alert definitions for fabrics
     * already visible to the agent at ipAddress.
     *
     * @param ipAddress  String containing the SAN agent's IP address
     * @param fcr        the fabric change object to react to the fabric list
     */
    private void updateFabricProbesAndAlertDefinitions(String ipAddress, FabricChangeReaction fcr) {
        final String methodName = "updateFabricProbesAndAlertDefinitions";

        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, ipAddress);

        try {
            String[] fabrics = null;

            // get list of fabrics discovered by this agent
            ArrayList fabricsList = FabricDbAccess.getFabricsDiscoveredBySRA(ipAddress);

            // The list is re-read here, after discovery, so the comparison uses the fabrics now
            // recorded for this agent rather than those seen in prepForFabricUpdates.
            if (fabricsList != null && fabricsList.size() > 0) {
                fabrics = new String[fabricsList.size()];

                // convert the list to an array of String objects
                for (int i = 0; i < fabricsList.size(); i++) {
                    fabrics[i] = fabricsList.get(i).toString();
                }
            }

            //add the array of fabrics to FabricChangeReaction object
            if (fabrics != null && fcr != null) {
                fcr.reactToFabricDefinitionChanges(fabrics);
            }
        } catch (Exception e) {
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }
        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
}

//end of FabricDiscovery class
