package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.agentless.api.IAgentlessServerManagerService;
import com.ibm.tpc.common.dbaccess.ViewReportTablesUpdater;
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.rollup.RUPostProcessingManager;
import com.ibm.tpc.rollup.RUProcessingInfoCluster;
import com.syrerio.itsrm.Db.repository.TResRdbms;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.NativeComputer;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.repository.TResCluster;
import com.syrerio.itsrm.TStorm.repository.TResDomain;
import com.syrerio.itsrm.TStorm.repository.TResShare;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TAgent;
import com.syrerio.itsrm.repository.TComputer;
import com.syrerio.itsrm.request.CheckedRequest;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleHandler;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.VMTransceiver;
import com.syrerio.itsrm.server.nativeagent.InitialScanJobRunner;
import com.syrerio.itsrm.server.req.ProbeNativeAgent;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.Serializable;
import java.sql.Connection;
import java.util.TimeZone;

/*
 * Handles probe results: receives the probe data, stores it, updates the
 * computer and agent records, and runs the follow-up scheduling and
 * discovery steps.
 */
public class ProbeResultsHndlr implements RequestHandler {
    static final String className = ProbeResultsHndlr.class.getName();

    private Response warningResponse;
    private Connection dbc;
    private TResCluster clAccessor;
    private boolean updateScheduler;
    private boolean runDiscovery;
    /**
     * Stays 0 unless something sets it before the cluster cleanup step; 0 means there was no
     * earlier cluster to clean up.
     */
    private int previousClusterID = 0;

    public Response handle(Request request, Transceiver transceiver) {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "handle", new String[]{"request", "transceiver"}, new Object[]{request, transceiver});

        /*get computer header info*/
        StartedJob startedJob = null;
        boolean bNAProbeOnly = false;
        boolean bNAProbe = false;

        Response response = Response.getResponse((short) 0, null);
        short sCommType = 0;

        // sCommType 0 is the socket agent path, where the data is pulled over the transceiver; any
        // other value is a native agent, whose job data and probe results are read through
        // ScheduleHandler and ProbeNativeAgent.
        if (request.sCommType == 0) {

            /*send byte signal*/
            Response phase1Response = Response.getResponse((short) 0, null, (byte) 0);
            // If the one-byte acknowledgement cannot be sent, the handler returns null and no
            // response goes back.
            if (!transceiver.transmitResponse(request, phase1Response)) {
                phase1Response.returnResponse();
                Response traceResult = null;
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(ProbeResultsHndlr.class.getName(), "handle", traceResult);
                return traceResult;
            }
            phase1Response.returnResponse();

            /*get data*/
            request.requestData = (Serializable) transceiver.receiveData(request);

            /*verify data type*/
            if (!RequestChecker.isDesiredType(Computer.class, request, response)) {
                Response traceResult = response;
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(ProbeResultsHndlr.class.getName(), "handle", traceResult);
                return traceResult;
            }
        } else {

            /*read the data for the started job associated with this probe*/
            startedJob = ScheduleHandler.readDataForStartedJob(request, transceiver);

            if (startedJob == null) {
                response.status = 12;
                return response;
            }

            /*look up the agent that ran the job*/
            AgentManager.AgentAddress agent = Server.agentMgr.getComputerID(request.strGUID, request.strInstallLoc);
            if (agent == null) {
                startedJob.exitCode = 8;
                request.requestData = startedJob;
                request.serviceName = "Scheduler";
                request.subType = 1;
                request.typeCode = 3;
                // A negative run number means the job is not reported to the scheduler, so no
                // completion request is sent.
                if (startedJob.runNumber >= 0) {
                    VMTransceiver trans = new VMTransceiver();
                    trans.transmitRequest(request, null);
                    trans.close();
                }
                response.status = 12;
                response.errorMessage = MessageLog.getMessage("SRV0040E", request.machineName + " (GUID: " + request.strGUID + ")");
                response.responseData = null;
                return response;
            }

            ((CheckedRequest) request).computerID = agent.computerID;

            ProbeNativeAgent probeNativeAgent = new com.syrerio.itsrm.server.req.ProbeNativeAgent();
            if (startedJob.hints != null) {
                // Any hint containing "naprobeonly" also contains "naprobe", so bNAProbe is true
                // whenever bNAProbeOnly is true.
                bNAProbeOnly = (startedJob.hints.indexOf("naprobeonly") >= 0) ? true : false;
                bNAProbe = (startedJob.hints.indexOf("naprobe") >= 0) ? true : false;
            }
            request.requestData = probeNativeAgent.getProbeDataFromAgent(request, agent, startedJob.logFileName, startedJob.exitCode, startedJob.hints);

            if (request.requestData == null) {
                // When fetching the probe data fails, exit codes 9 and 13 are mapped to 37 and
                // every other code to 12 before the job is reported to the scheduler.
                if (startedJob.exitCode == 9 || startedJob.exitCode == 13) {
                    startedJob.exitCode = 37;
                } else {
                    startedJob.exitCode = 12;
                }
                request.requestData = startedJob;
                request.serviceName = "Scheduler";
                request.subType = 1;
                request.typeCode = 3;

                VMTransceiver trans = new VMTransceiver();
                if (startedJob.runNumber >= 0) {
                    trans.transmitRequest(request, null);
                }
                trans.close();
                response.status = 12;
                return response;
            }
            sCommType = agent.getsCommType();
        }

        /*get a database connection*/
        dbc = Server.getConnection();

        Computer c = (Computer) request.requestData;

        try {
            if (dbc == null) {
                Server.setResponseError(response, "GEN0050E");
                Response traceResult = response;
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(ProbeResultsHndlr.class.getName(), "handle", traceResult);
                return traceResult;
            }

            //save a copy for usage elsewhere
            warningResponse = response;

            /*unpack the data*/
            if (request.sCommType == 0) {
                c.unpack();
            } else {
                c.unpackNA();
            }

            AgentManager.AgentAddress agaddr;
            /*update protocol if different from what we had*/
            if (request.sCommType == 0 && (agaddr = Server.agentMgr.get(c.cmpID)) != null) {
                if (agaddr.getsCommType() != request.sCommType) {
                    TAgent.updateAgentCommType(c.cmpID, request.sCommType, dbc);
                    Server.agentMgr.updateCachedCommType(c.cmpID, request.sCommType);
                }
            } else if (request.sCommType != 0 && Server.agentMgr.get(c.cmpID).getsCommType() != sCommType) {
                TAgent.updateAgentCommType(c.cmpID, sCommType, dbc);
                Server.agentMgr.updateCachedCommType(c.cmpID, request.sCommType);
            }

            try {
                /*update cmpNasFiler parent IDs*/
                for (NasFiler filer = c.cmpNasFiler; filer != null; filer = filer.nfNext) {
                    filer.nfParentComputerID = c.cmpID;
                    filer.nfComputer.cmpParentID = c.cmpID;

                    // copy the cluster type of the computer to the filer
                    if ((c.cmpCluster != null) && (filer.nfComputer.cmpCluster != null)) {
                        filer.nfComputer.cmpCluster.cluster_type = c.cmpCluster.cluster_type;
                    }
                }


                // saveResults is only called when the probe sent an OS version; without one the
                // flags it would have set are initialized instead, and only the domain IDs are
                // resolved.
                if (c.cmpOSVersion != null) {
                    /*store the data in the repository*/
                    saveResults(c);
                } else {
                    //no OS version: initialize the flags that saveResults() would set
                    initializeFlags();

                    //Domain ids must be set in case a new filer comes through.
                    if (c.cmpDomain != null) {
                        TResDomain domAccessor = new TResDomain(dbc);
                        domAccessor.getIDs(c.cmpDomain);
                        c.cmpDomainID = c.cmpDomain.domID;
                    }
                }

                // 86400000 milliseconds is 24 hours.
                long filerProbeTime = 86400000;
                FilerSaver filerSaver = null;

                //take the discovery section out of the filer list, so the filers
                //from the probe are written before the discovered filers
                NasFiler discoveredNasFilers = null;

                // Shares are keyed by the domain when the computer has a domain ID above zero,
                // otherwise by the computer's own ID.
                int nasShareID = c.cmpDomainID > 0 ? c.cmpDomainID : c.cmpID;

                //one FilerSaver object is made and reused
                filerSaver = new FilerSaver(dbc, nasShareID, c.cmpID);

                NasFiler probeFiler = null;
                if (c.cmpNasFiler != null) {
                    discoveredNasFilers = c.cmpNasFiler;
                    NasFiler priorNf = null;
                    // Filers whose OS type has cluster support come first in the list; this walk
                    // stops at the first filer without it, and priorNf ends on the last
                    // cluster-supporting filer, or stays null when the list starts with a
                    // non-cluster filer.
                    while (discoveredNasFilers != null && Constants.hasClusterSupport(discoveredNasFilers.nfOSType)) {
                        priorNf = discoveredNasFilers;
                        discoveredNasFilers = discoveredNasFilers.nfNext;
                    }

                    if (bNAProbeOnly || bNAProbe) {
                        NasFiler priorProbeNf = null;
                        probeFiler = discoveredNasFilers;
                        // For native-agent probes the filers marked nfFromProbe follow the cluster
                        // filers; this walk moves past them, so discoveredNasFilers ends on the
                        // first filer that came from discovery, or null.
                        while (discoveredNasFilers != null && discoveredNasFilers.nfFromProbe) {
                            priorProbeNf = discoveredNasFilers;
                            discoveredNasFilers = discoveredNasFilers.nfNext;
                        }

                        //must be at the 1st discovery NasFiler now because there were no other probe nasFiler found
                        if (priorProbeNf == null) {
                            if (priorNf != null)
                                priorNf.nfNext = discoveredNasFilers;
                            else
                                //discovery nasFiler was the 1st nasFiler so point cmpNasFiler to it
                                c.cmpNasFiler = discoveredNasFilers;

                            //so the discovery saver will only process these
                            probeFiler = null;
                        } else {
                            //found the 1st discovery nasFiler
                            if (priorNf != null)
                                priorNf.nfNext = discoveredNasFilers;
                            else
                                //first nas filer was a discovery nas filer
                                c.cmpNasFiler = discoveredNasFilers;

                            //NasFiler linked list will now end where the probe NasFilers end.
                            priorProbeNf.nfNext = null;
                        }
                    } else {
                        // Without native-agent hints, everything after the cluster-supporting
                        // filers counts as discovered, so the list is cut after priorNf and the
                        // rest goes to saveDiscoveryData.
                        if (priorNf == null)
                            c.cmpNasFiler = null;
                        else
                            priorNf.nfNext = null;

                        probeFiler = discoveredNasFilers;
                    }

                    // The list can be empty at this point when the first filer did not have
                    // cluster support, and saveProbeData is then skipped.
                    if (c.cmpNasFiler != null) {
                        //save NasFiler info using the 1 filerSaver
                        filerSaver.saveProbeData(c);
                    }
                }

                //save the discovered filers unless this was an NA-only probe
                if (!bNAProbeOnly)
                    filerSaver.saveDiscoveryData(probeFiler);

                //if part of a cluster then expire resource groups with old data
                if (c.cmpCluster != null) {
                    expireCRGs(dbc, c, filerSaver);
                }

                //if previously in a cluster then cleanup if needed
                if (previousClusterID != 0) {
                    TStatComputer tStatComp = new TStatComputer(dbc);
                    NameList agents = tStatComp.selectAgentsInCluster(previousClusterID);
                    // A null agent list means no agent is left in the earlier cluster, so its
                    // filers are removed and the cluster is cleaned up; a non-empty cluster is not
                    // touched.
                    if (agents == null) {

                        //cluster is empty, remove the filers from the cluster
                        filerSaver = new FilerSaver(dbc, previousClusterID);
                        TResShare shareAccessor = new TResShare(dbc);
                        Share s = shareAccessor.getRemovedResources(previousClusterID, (short) 99, filerSaver.getProbeTime());
                        filerSaver.removeFilers(s, false);

                        //remove the nodes
                        clAccessor = new TResCluster(dbc);
                        clAccessor.cleanupCluster(previousClusterID);
                    }
                }
            } catch (StorageException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ProbeResultsHndlr.class.getName(), "handle", e);
                Server.setResponseError(response, e);
            } finally {
                // This finally block runs even when storing failed with a StorageException, so the
                // registration, view tables and rollup are still updated from whatever c holds.
                if (request.sCommType != 0 && !bNAProbeOnly) {
                    /*update the registration of non-socket agents from the probe data*/
                    if (c.cmpTimeZone != null && c.cmpTimeZone.equals(""))
                        c.cmpTimeZone = TimeZone.getDefault().getID();
                    String strHostName = request.machineName;
                    String strHostAlias = c.cmpHostName;
                    // The registration is only rewritten when host name, OS type, OS version and
                    // time zone are all present; a partial probe leaves the stored registration as
                    // it was.
                    if (c.cmpHostName != null && c.cmpOSType != 0 && c.cmpOSVersion != null && c.cmpTimeZone != null) {
                        TComputer tComp = new TComputer(strHostAlias, c.cmpManufacturer, c.cmpTimeZone, strHostName, c.cmpOSType, c.cmpCPUArchitecture);
                        TComputer.updateRegistration(tComp, c.cmpID, dbc);
                        TComputer.updateOSVersion(c.cmpID, c.cmpOSVersion, dbc);

                        AgentManager.AgentAddressWritable agent = Server.agentMgr.get(c.cmpID);
                        // The cached agent record is shared, so it is locked while its fields are
                        // changed, and readers never see a half-updated address.
                        synchronized (agent) {
                            agent.setHostAddress(strHostName);
                            agent.setTsName(strHostAlias);
                            agent.setOsType(c.cmpOSType);
                            agent.setCpuArchitecture(c.cmpCPUArchitecture);
                            agent.setTimezone(Server.agentMgr.getTimezoneSynchronized(c.cmpTimeZone));
                            // Setting this flag makes the scheduler queue rebuild after the
                            // finally block, so the new host and time zone are picked up.
                            updateScheduler = true;
                        }
                    }
                }

                //update view tables for updated/new agent
                ViewReportTablesUpdater reportTablesUpdater = new ViewReportTablesUpdater();
                reportTablesUpdater.updateViewTables(c.cmpID, (short) 1);

                // update view tables for filers
                for (NasFiler filer = c.cmpNasFiler; filer != null; filer = filer.nfNext) {
                    reportTablesUpdater.updateViewTables(filer.nfComputerID, (short) 1);
                }

                // rollup processing
                int clusterID = c.cmpClusterID;
                // A cluster ID of -1 means no cluster ID was assigned, and rollup is skipped even
                // when cluster data came with the probe.
                if ((c.cmpCluster != null) && (clusterID != -1)) {
                    RUProcessingInfoCluster ic = new RUProcessingInfoCluster(clusterID);
                    RUPostProcessingManager pm = RUPostProcessingManager.getInstance();
                    pm.processAfterRegularProbe(ic);
                }
            }

            //rebuild the scheduler queue if requested
            if (updateScheduler) {
                ScheduleQueue.routine.rebuild();
            }


            //report the job completion to the scheduler
            if (request.sCommType != 0) {
                VMTransceiver trans = new VMTransceiver();
                request.requestData = startedJob;
                request.serviceName = "Scheduler";
                request.subType = 1;
                request.typeCode = 3;
                if (startedJob.runNumber >= 0)
                    trans.transmitRequest(request, null);
                trans.close();
            }

            // For first Native probe results
            if (request.sCommType != 0) {
                boolean isInitialInstallProbe = false;
                AgentManager.AgentAddress agent = Server.agentMgr.getComputerID(request.strGUID, request.strInstallLoc);
                boolean isWindows = Constants.isWindows(agent.getOsType());
                SRAClient sraTestClient = new SRAClient(agent);

                // connect to the agent to get its path separator
                sraTestClient.connect();
                if (!sraTestClient.isConnected()) {
                    TraceLogger.traceMessage(2, className, "handle", ">> Error connecting to agent.");
                } else {
                    // was this the installation probe?
                    String tmpName = startedJob.logFileName.substring(startedJob.logFileName.lastIndexOf(sraTestClient.getSeparator()) + 1);
                    sraTestClient.disconnect();
                    isInitialInstallProbe = tmpName.contains("probe_000001.log");
                    if (isInitialInstallProbe) {
                        //get the guid
                        String guid = getGuidForHost(agent.computerID);
                        NativeComputer nativeComputer = getDeploymentSchedulebyGUID(guid);

                        //apply the user provided information from the deployment schedule
                        updateUserProvidedInformation(nativeComputer, agent.computerID);

                        // create schedule...for this probe result
                        createDefaultProbeSchedule(nativeComputer, agent.computerID, agent.getHostAddress(), c.cmpOSType);

                        // create the default database probe
                        createDefaultDBProbe(agent.computerID, agent.getHostAddress());

                        // delete the nativecomputer
                        deleteNADeploymentSchedule(nativeComputer);
                    } else {
                        // not the installation probe: create a database probe if the database
                        // server runs on this host and has none
                        String dbServer = Server.getDBServerName();
                        // The database server name counts as a match with the agent host in two
                        // forms: the full name, or the part before the first dot, e.g. "db1" for
                        // "db1.example.com".
                        String[] shortName = dbServer.split("\\.");
                        if ((dbServer.compareToIgnoreCase(agent.getHostAddress()) == 0) || (shortName[0].compareToIgnoreCase(agent.getHostAddress()) == 0)) {
                            TResRdbms accessor = new TResRdbms(dbc);
                            try {
                                if (accessor.getProbeList(agent.computerID, -1) == null) {
                                    // create same schedule to register existing RDBMS on the same host
                                    createDefaultDBProbe(agent.computerID, agent.getHostAddress());
                                }
                            } catch (GeneralException ignore) {
                            }
                        }
                    }
                }

                // On Windows, discovery depends on runDiscovery, and the caller is told through
                // responseData "DISCOVERY"; on other platforms it runs only after the installation
                // probe.
                if (isWindows) {
                    if (runDiscovery) {
                        response.responseData = "DISCOVERY";
                        doInitialDiscovery(request, startedJob.logFileName);
                    }
                } else {
                    if (isInitialInstallProbe) {
                        doInitialDiscovery(request, startedJob.logFileName);
                    }
                }
            }

            // The initial file system scan only runs when the job hints ask for it and the server
            // has the SE license.
            if (startedJob != null && startedJob.hints != null
                    && startedJob.hints.contains("InitialFsScan")
                    && Server.SE_LICENSED) {

                InitialScanJobRunner.runInitialScan(c.cmpID);
            }

            // trigger post processing on device server
            DeviceRequest devRequest = new DeviceRequest();
            DeviceRequestHndlr.initDeviceServerComm(devRequest);
            IAgentlessServerManagerService agentlessServerService = (IAgentlessServerManagerService)
                    ServiceRegistry.bind(devRequest.deviceServerHost, devRequest.deviceServerPort, "AgentlessServerService",
                            IAgentlessServerManagerService.class);

            // Failures in device-server post processing are only traced, so the probe result is
            // still returned.
            try {
                agentlessServerService.sraPostProcessing(c.cmpID);
            } catch (Exception ignored) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ProbeResultsHndlr.class.getName(), "handle", ignored);
                }
            }

            if (Toggles.CEP.isToggleOn()) {
                IDataManagerService dataManagerService = (IDataManagerService)
                        ServiceRegistry.bind(devRequest.deviceServerHost, devRequest.deviceServerPort, "DataManagerService",
                                IDataManagerService.class);

                try {
                    dataManagerService.notifyCEPServer(c.cmpID, false);
                } catch (Exception ignored) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exception(ProbeResultsHndlr.class.getName(), "handle", ignored);
                    }
                }
            }

            Response traceResult = response;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(ProbeResultsHndlr.class.getName(), "handle", traceResult);

            return traceResult;
        } finally {
            // The connection is returned on every path after it was acquired, including the early
            // return when no connection could be obtained, and the field is cleared afterwards.
            Server.returnConnection(dbc);
            dbc = null;
        }
    }
}
