package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.repository.EnclosureAccessor;
import com.syrerio.itsrm.TStorm.repository.TResChunk;
import com.syrerio.itsrm.TStorm.repository.TResChunkCollection;
import com.syrerio.itsrm.TStorm.repository.TResCluster;
import com.syrerio.itsrm.TStorm.repository.TResDevPersonality;
import com.syrerio.itsrm.TStorm.repository.TResDevice;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TResHostApplications;
import com.syrerio.itsrm.TStorm.repository.TResLogicalDisk;
import com.syrerio.itsrm.TStorm.repository.TResShare;
import com.syrerio.itsrm.TStorm.repository.TResStorExtent;
import com.syrerio.itsrm.TStorm.repository.TResVMwareVM;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.repository.TComputer;
import com.syrerio.itsrm.repository.TGroup2Res;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.RequestHandler;
import java.sql.Connection;
import com.ibm.tpc.agentless.api.IAgentlessServerManagerService;
import com.ibm.tpc.common.dbaccess.ViewReportTablesUpdater;
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.rollup.RUPostProcessingManager;
import com.ibm.tpc.rollup.RUProcessingInfoCluster;
import com.syrerio.itsrm.Db.repository.TResRdbms;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.common.NativeComputer;
import com.syrerio.itsrm.TStorm.repository.TResDomain;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TAgent;
import com.syrerio.itsrm.request.CheckedRequest;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleHandler;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.VMTransceiver;
import com.syrerio.itsrm.server.nativeagent.InitialScanJobRunner;
import com.syrerio.itsrm.server.req.ProbeNativeAgent;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import java.io.Serializable;
import java.util.TimeZone;
import com.syrerio.itsrm.San.repository.TResDiskArray;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TStormSettings;
import com.syrerio.itsrm.TStorm.repository.UdbStats;
import com.syrerio.itsrm.TStorm.server.agentreq.DiscoveryData;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.common.VMWareRptUtilities;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.nativeagent.DomainDiscoveryJobRunner;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResHostTable;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.Rank;
import com.syrerio.itsrm.TStorm.common.SSummaryHist;
import com.syrerio.itsrm.TStorm.common.VolGroup;
import com.syrerio.itsrm.TStorm.repository.TResExtCtrlr;
import com.syrerio.itsrm.TStorm.repository.TResVolGroup;
import com.syrerio.itsrm.TStorm.repository.TStatSpaceHist;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import com.syrerio.itsrm.TStorm.common.Chunk;
import com.syrerio.itsrm.TStorm.repository.TStatDisk;
import com.syrerio.itsrm.TStorm.repository.TStatDiskHist;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.monitor.eventcorrelator.PropagateStatus;
import com.syrerio.itsrm.TStorm.common.EntityWWPN;
import com.syrerio.itsrm.TStorm.common.ExtAccess;
import com.syrerio.itsrm.TStorm.repository.TResController;
import com.syrerio.itsrm.TStorm.repository.TResDevAccess;
import com.syrerio.itsrm.TStorm.repository.TResEntityWWPN;
import com.syrerio.itsrm.repository.TResHBA;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.syrerio.itsrm.TStorm.repository.TResLunWWN;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import com.syrerio.itsrm.TStorm.common.ChunkCollection;
import java.util.HashSet;
import com.syrerio.itsrm.TStorm.repository.TFoundFilesystem;
import com.syrerio.itsrm.TStorm.repository.TResMacAddr;
import com.syrerio.itsrm.xmsg.LocalizableException;
import java.util.Map;
import com.syrerio.itsrm.TStorm.common.Export;
import com.syrerio.itsrm.TStorm.repository.TResExport;
import com.syrerio.itsrm.Nas.repository.TResLdapTree;
import com.syrerio.itsrm.TStorm.common.CompHist;
import com.syrerio.itsrm.TStorm.common.DevPersonality;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.TStorm.repository.TResCompUser;
import com.syrerio.itsrm.TStorm.repository.TResMultipathDevice;
import com.syrerio.itsrm.TStorm.repository.TStatCompHist;
import com.syrerio.itsrm.repository.TResScanner;
import com.syrerio.itsrm.TStorm.cluster.common.ClusterUtil;
import com.syrerio.itsrm.TStorm.common.Cluster;
import com.syrerio.itsrm.TStorm.common.GroupDefinition;
import com.syrerio.itsrm.TStorm.common.LunWWN;
import java.util.Set;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.syrerio.itsrm.TStorm.common.HBAInfo;
import com.syrerio.itsrm.repository.HBAProps;
import com.syrerio.itsrm.repository.TResVendorModel;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.TStorm.common.NativeProbeSchedParms;
import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.TStorm.repository.StatDeleter;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.repository.TNativeAgentDeploySchedule;
import com.syrerio.itsrm.repository.TNativeAgentScheduleParms;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.RequestCode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import com.ibm.tpc.groups.util.GroupManagerUtil;
import com.syrerio.itsrm.TStorm.common.MultipathDevice;
import com.syrerio.itsrm.server.UninstallAgentDriver;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import java.sql.Statement;

/**
 * Handles probe result requests, with the state for one probe held in instance fields.
 */
public class ProbeResultsHndlr implements RequestHandler
{
   public static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp.\n" +
      "5698-SRM\n" +
      "(C)Copyright Example Corp. 2000, 2002, 2004 All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication \n" +
      "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Fully qualified class name, resolved once when the class loads.
    */
   static final String className = ProbeResultsHndlr.class.getName();

   private Response warningResponse;

   private Connection dbc;

   private Settings settings;

   private Computer computer;
   private Computer oldComputer;
   private TStatComputer cmpAccessor;

   private EnclosureAccessor encAccessor;
   private TResDevice devAccessor;
   private TResDevPersonality devPersonality;
   private TResChunk chkAccessor;
   private TResChunkCollection colAccessor;
   private TResLogicalDisk ldAccessor;
   private TResFS fsAccessor;
   private TResShare shAccessor;
   private TResCluster clAccessor;
   private TComputer tCmpAccessor;
   private TResComputer tResCmpAccessor;
   private TGroup2Res tGrp2ResAccessor;
   private TResHostApplications appAccessor;
   private TResStorExtent seAccessor;
   /**
    * One Share, LogicalDisk and Filesystem object is created per handler instance, not per call.
    */
   private Share shareBuffer = new Share();
   private LogicalDisk lDiskBuffer = new LogicalDisk();
   private TResVMwareVM vmAccessor;

   private Filesystem fsBuffer = new Filesystem();

   private long probeTime;


   /**
    * Lists of devices and filesystems found missing or to be removed; they start null until
    * assigned.
    */
   private Share missingDeviceList;
   private Share missingFSList;
   private Share removeFSList;
   private int [] lockedDeviceTable;

   private boolean updateScheduler;
   private boolean runDiscovery;
   private boolean isDelete;
   private boolean isDetector;
   private boolean isDiskArray;

   private short nasFilerVersion; // version of the NAS filer

   private boolean isClusterResourceGroup;

   /**
    * Evaluates to 86,400,000; every factor is an int, but the product stays well below
    * Integer.MAX_VALUE before it is widened to long.
    */
   private static final long MILLIS_PER_DAY = 1000 * 60 * 60 * 24;

   // this variable is used to remember the previous cluster resource
   private int previousClusterID = 0;

   private boolean isStorageSubsystem = false;

   /**
    * Controller lists start null until assigned.
    */
   private Controller missingCtlrList;
   private Controller discoveredCtlrList;
   private Controller rediscoveredCtlrList;

   private Share removeExportList;

   /**
    * Device-access lists are explicitly initialised to null, so code reading them must allow for
    * null.
    */
   private DevAccess discoveredDAList = null;
   private DevAccess missingDAList = null;
   private DevAccess rediscoveredDAList = null;
   private DevAccess previousDAList = null;

   /**
    * Leaves dbc null, so a connection has to be supplied some other way before any database work.
    */
   public ProbeResultsHndlr()
   {
   }

   /**
    * Keeps the given connection as is; this handler neither opens nor validates it.
    */
   public ProbeResultsHndlr( Connection dbc )
   {
      this.dbc = dbc;
   }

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
                request.typeCode = RequestCode.SCHED;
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
                request.typeCode = RequestCode.SCHED;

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
                request.typeCode = RequestCode.SCHED;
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

    private void doInitialDiscovery(Request r, String useLogFileName) {
        String methodName = "doInitialDiscovery";
        boolean executeFailed = true;
        SRAClient sraClient = null;
        Response response = null;
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(className, methodName, "sraClient, request, agentAddress");
        }
        // A communication type of 0 skips initial discovery entirely.
        if (r.sCommType == 0) {
            if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
            return;
        }
        try {
            // Obtain the computer ID and agent address for the GUID in the request.
            AgentManager.AgentAddress agentAddress = Server.agentMgr.getComputerID(r.strGUID, r.strInstallLoc);
            if (agentAddress == null) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(2, className, methodName, ">> Unable to init AgentAddress");
                    TraceLogger.traceMessage(2, className, "handle", ">> Initial discovery has failed.");
                    TraceLogger.exit(className, methodName);
                }
                return;
            } else {
                sraClient = new SRAClient(agentAddress);
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, className, "handle", ">> Attempting initial discovery ...");
                DiscoveryData data = new DiscoveryData();
                DiscoveryHndlr dh = new DiscoveryHndlr();
                // A null discovery result leaves executeFailed true, so the failure is traced even
                // though nothing threw.
                data = dh.createSRADiscoveryData(null, agentAddress.computerID);
                if (data != null) {
                    JobRun jobData = new JobRun();
                    jobData.logDirectory = useLogFileName;
                    sraClient.connect();
                    String dataFileForAgent = DomainDiscoveryJobRunner.putDataFileOnSRA(sraClient, agentAddress, jobData, data);//Create file with initial discovery data on agent
                    response = DomainDiscoveryJobRunner.doDiscovery(sraClient, agentAddress, jobData, dataFileForAgent);
                    // Statuses 0 and 4 both count as success; any other status, or a thrown
                    // exception, reports failure in finally.
                    if (response.status == 0 || response.status == 4)
                        executeFailed = false;
                }
            }
        } catch (GeneralException ge) {
            // Both failure kinds are mapped to a status 12 response carrying the exception
            // message.
            response = Response.getResponse((short) 12, null);
            response.errorMessage = ge.getMessage();
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(2, className, "handle", ">> Error creating data file on Server.");
                TraceLogger.exception(className, "handle", ge);
            }
        } catch (Exception e) {
            response = Response.getResponse((short) 12, null);
            response.errorMessage = e.getMessage();
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(2, className, "handle", ">> Error creating data file on Agent.");
                TraceLogger.exception(className, "handle", e);
            }
        } finally {
            if (sraClient != null) {
                // The agent connection is closed on every path once a client exists.
                if (sraClient.isConnected()) sraClient.disconnect();
            }
            if (executeFailed)
                TraceLogger.traceMessage(2, className, "handle", ">> Initial discovery has failed.");
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
    }

    /**
     * saveResults - saves the information from the a SVP on a computer to the repository
     *
     * @param computer - the computer
     * @throws StorageException - storage exception
     * @return boolean
     */
    public boolean saveResults(Computer computer) throws StorageException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveResults", new String[]{"computer"}, new Object[]{computer});
        this.computer = computer;
        isDelete = false;
        initialize();
        boolean processed = false;
        try {
            // lockComputer always takes the computer lock, even when it returns false, so
            // unLockComputer must still run in finally. A false result means the computer is not
            // licensed; nothing is saved and the result is updateScheduler as reset by
            // initialize().
            if (lockComputer(computer, warningResponse)) {
                processed = true;
                getSettings();
                clusterProcessing();
                if (isDiskArray) {
                    updateSVCDiskIdentity();
                    updateSSLUNIdentity();
                }
                saveApplicationList();
                saveComputerStats();
                updateVolGroupCID();
                saveVolgroups();
                saveVolGroupStats();
                saveDevices();
                getMissingDevices();
                saveStorExtents();
                saveCtlrDevAccess();
                // Devices are locked only after devices, storage extents and controller access
                // have been saved, and stay locked until doCleanup. Logical disks and every later
                // removal step run under this lock.
                lockDevices();
                saveLogicalDisks();
                // OS type 10 also keeps daily history and a device personality, in addition to the
                // normal save steps.
                if (computer.cmpOSType == 10) {
                    saveNetAppDailyHist(); // netapp also keeps daily history
                    updateDevicePersonality(computer);
                }
                if (!isDiskArray) {
                    saveFilesystems();
                    saveFSHist();
                    saveExports();
                    saveLdapTrees();
                    removeObsoleteLdapTrees();
                    gatherObsoleteFilesystems();
                    gatherObsoleteExports();
                } else {
                    saveLunWWNs();
                    saveEntityWWPNs();
                }
                // Remove obsolete LogicalDisks after filesystems and exports are potentially removed
                removeObsoleteLogicalDisks(false);
                removeObsoleteDevices();
                saveComputerHist();
                analyzeAlerts();
                if (!isDiskArray) {
                    removeObsoleteFilesystems();
                    removeObsoleteExports();
                    saveMacAddresses();
                } else {
                    updateRepoStats();
                }
                // VM host IDs are updated only for non-array virtual machines whose OS type is not
                // 2; this relies on vmAccessor being non-null for non-arrays.
                if (!isDiskArray && VMWareRptUtilities.isVirtualMachine(computer) && computer.cmpOSType != 2)
                    updateVirtualMachineHostID();
                cleanClusterMembership();
                // Status 2 is set only when every step completed. doCleanup then persists the
                // computer through encAccessor.update even if a step threw partway.
                computer.cmpProbeStatus = 2;
            }
        } finally {
            // Runs on every exit from the locked block, including when a save step throws. Devices
            // are unlocked only when processed is true, because lockDevices() is reached only
            // after the computer lock reported a license.
            doCleanup(processed, computer);
        }
        boolean traceResult = updateScheduler;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveResults", traceResult);
        return traceResult;
    }

    /**
     * Clean up after saveResults().
     */
    private void doCleanup(boolean processed, Computer computer) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "doCleanup", new String[]{"processed", "computer"}, new Object[]{new Boolean(processed), computer});
        // Devices are unlocked before the computer lock is released, the reverse of the order they
        // were taken in.
        if (processed) unLockDevices();
        unLockComputer(computer);
        if (processed) {
            try {
                // A failure to persist the computer row is only traced, so cleanup() and the
                // unlock still run and saveResults does not fail on it.
                encAccessor.update(computer);
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ProbeResultsHndlr.class.getName(), "doCleanup", e);
            }
        }
        cleanup();
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "doCleanup");
    }

    /**
     * saveNasProbeResults - saves information from a NAS probe
     * (The NAS probe does not provide the full set of information)
     *
     * @param computer - the computer
     * @throws StorageException - storage exception
     */
    public boolean saveNasProbeResults(Computer computer) throws StorageException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveNasProbeResults", new String[]{"computer"}, new Object[]{computer});
        this.computer = computer;
        isDelete = false;
        initialize();
        boolean processed = false;
        try {
            // A NAS probe saves only filesystems, stats, personality and alerts. No devices are
            // locked, so the finally block here releases only the computer lock.
            if (lockComputer(computer, warningResponse)) {
                processed = true;
                saveFilesystems();
                saveComputerStats();
                updateDevicePersonality(computer);
                analyzeAlerts();
                computer.cmpProbeStatus = 2;
            }
        } finally {
            unLockComputer(computer);
            if (processed) {
                try {
                    encAccessor.update(computer);
                } catch (GeneralException e) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(ProbeResultsHndlr.class.getName(), "saveNasProbeResults", e);
                }
            }
            cleanup();
        }
        boolean traceResult = updateScheduler;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveNasProbeResults", traceResult);
        return traceResult;
    }

    /**
     * deleteComputer - deletes information from the repository for a computer
     *
     * @param computerID - the computer
     * @param productCode - the product code
     * @return boolean true if computer deleted
     */
    public boolean deleteComputer(int computerID, int productCode) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "deleteComputer",
                    new String[]{"computerID", "productCode"},
                    new Object[]{new Integer(computerID), new Integer(productCode)});
        boolean ok = false;
        MutableBoolean beenProbed = new MutableBoolean(false);
        boolean removeAll = true;
        // A product code of -1 means a partial delete. Chunks, logical disks, devices and
        // filesystems are kept and only filesystem stats are removed; the shared device lock is
        // also never taken.
        if (productCode == -1) {
            removeAll = false;
        }
        dbc = Server.getConnection();
        try {
            if (dbc != null) {
                computer = new Computer();
                computer.cmpID = computerID;
                // Product codes 0 and 1 map the placeholder computer to OS type 1, and any other
                // code maps it to 11, before initialize() reads cmpOSType to choose the accessors.
                if (productCode != 0 && productCode != 1)
                    computer.cmpOSType = 11;
                else computer.cmpOSType = 1;
                isDelete = true;
                initialize();
                try {
                    // If the computer has no stats row, no removal runs and the method still
                    // returns true.
                    if (encAccessor.getComputerStats(computer, beenProbed)) {
                        getSettings();
                        getMissingDevices();
                        removeStorExtents();
                        removeVolGroups();
                        if (removeAll)
                            lockDevices();  // aquire the shared lock if this is a full agent delete
                        removeObsoleteLdapTrees();
                        gatherObsoleteFilesystems();
                        if (removeAll)  // only remove chunks if deleting full agent
                        {
                            removeObsoleteLogicalDisks(true);
                            removeObsoleteDevices();
                        }
                        if (removeAll)
                            removeObsoleteFilesystems();
                        else
                            deleteFilesystemStats(); // remove stats for the filesystems
                        removeNasFilers(removeAll);
                        deleteOtherStuff(removeAll);
                        deleteNASPersonality();
                    }
                    // ok becomes true whenever no GeneralException escaped, including when nothing
                    // was found to delete.
                    ok = true;
                } catch (GeneralException ignored) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(ProbeResultsHndlr.class.getName(), "deleteComputer", ignored);
                } finally {
                    // when full agent delete, the shared lock was aquired
                    if (removeAll) unLockDevices();
                }
            }
        } finally {
            // The connection is returned even when Server.getConnection() gave null.
            Server.returnConnection(dbc);
        }
        boolean traceResult = ok;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "deleteComputer", traceResult);
        return traceResult;
    }

    /**
     * deleteRelationships - delete relationships belonging to a computer
     *
     * @param computerID - the computer
     * @return boolean true if relationships deleted
     */
    public boolean deleteRelationships(int computerID) {
        // Unlike deleteComputer, this method takes no connection of its own and uses whatever dbc
        // already holds. Only GeneralException is caught; other exceptions propagate.
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "deleteRelationships", new String[]{"computerID"}, new Object[]{new Integer(computerID)});
        boolean ok = false;
        try {
            computer = new Computer();
            computer.cmpID = computerID;
            isDelete = true;
            initialize();
            getSettings();
            removeNasFilers(true);
            RepositoryAccess deleteAccessor = new RepositoryAccess(dbc);
            deleteAccessor.deleteByComputer("t_alert_log", computerID);
            ok = true;
        } catch (GeneralException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(ProbeResultsHndlr.class.getName(), "deleteRelationships", e);
            MessageLog.logException(e);
        }
        boolean traceResult = ok;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "deleteRelationships", traceResult);
        return traceResult;
    }

    // delete the filesystem stats for filesystems on a computer when the computer is being deleted
    private void deleteFilesystemStats() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "deleteFilesystemStats", "");
        Filesystem fsList = null;
        // Each share's filesystem is pushed onto the front of fsList, so the list comes out in the
        // reverse of share order. Shares with no resource are skipped.
        for (Share sh = removeFSList; sh != null; sh = sh.shNext)  // build list of filesystems corresponding to shares removed
        {
            if (sh.shResource != null) {
                Filesystem fs = (Filesystem) sh.shResource;
                fs.fsNext = fsList;
                fsList = fs;
            }
        }
        // An empty list skips the call entirely. The false argument is passed as it stands.
        if (fsList != null) {
            fsAccessor.deleteFS(fsList, false);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "deleteFilesystemStats");
    }

    // helpers

    // initialize variables that will be used by multiple functions
    private void initialize() {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "initialize", "");
        initializeFlags();
        try {
            // probeTime comes from the repository clock, not the local clock. If reading it fails,
            // the method returns before any accessor is built, leaving earlier accessor values and
            // flags such as isDiskArray as they were.
            long dt = SQLUtil.getTimestamp(dbc).getTime();
            probeTime = dt;
        } catch (Exception e) {
            e.printStackTrace();
            if (TraceLogger.enableTrace) TraceLogger.exception(ProbeResultsHndlr.class.getName(), "initialize", e);
            return;
        }
        isDiskArray = Constants.isDiskArray(computer.cmpOSType);
        isClusterResourceGroup = Constants.isClusterResourceGroup(computer.cmpOSType);
        nasFilerVersion = (computer.cmpNasFiler != null) ? computer.cmpNasFiler.nfVersion : 0;
        // Disk arrays use a TResDiskArray enclosure and have no computer-stats or VM accessor, so
        // those two fields are null. Any path that touches cmpAccessor or vmAccessor must be
        // guarded by !isDiskArray, as updateVirtualMachineHostID is in saveResults.
        if (isDiskArray) {
            cmpAccessor = null;
            encAccessor = new TResDiskArray(dbc);
            vmAccessor = null;
        } else {
            cmpAccessor = new TStatComputer(dbc);
            // For ordinary computers, the enclosure accessor and the stats accessor are the same
            // object.
            encAccessor = cmpAccessor;
            vmAccessor = new TResVMwareVM(dbc);
        }
        chkAccessor = new TResChunk(dbc);
        colAccessor = new TResChunkCollection(dbc);
        ldAccessor = new TResLogicalDisk(dbc);
        shAccessor = new TResShare(dbc);
        fsAccessor = new TResFS(dbc);
        devAccessor = new TResDevice(dbc);
        devPersonality = new TResDevPersonality(dbc);
        clAccessor = new TResCluster(dbc);
        tResCmpAccessor = new TResComputer(dbc);
        tGrp2ResAccessor = new TGroup2Res(dbc);
        appAccessor = new TResHostApplications(dbc);
        seAccessor = new TResStorExtent(dbc);
        // Product 5 is the one lockComputer falls back to when product 1 is not licensed.
        isDetector = Server.licenseMgr.isComputerLicensed(computer.cmpID, (byte) 5);
        // Reset on every run because one handler instance can be reused across computers.
        previousClusterID = 0;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "initialize");
    }

    // initialize flags
    private void initializeFlags() {
        updateScheduler = false;
        runDiscovery = false;
    }

    /**
     * Locks the computer and determines if it is licensed
     *
     * @param computer - computer to be locked
     * @param msgResponse - message response, may be null
     * @return boolean true if the computer is licensed
     */
    static boolean lockComputer(Computer computer, Response msgResponse) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "lockComputer", new String[]{"computer", "msgResponse"}, new Object[]{computer, msgResponse});
        // NAS boxes get lock level 1 and everything else level 2. The lock is taken before the
        // license check and is not released here when the check fails; the caller must always call
        // unLockComputer.
        byte lockLevel = (Constants.isNasBox(computer.cmpOSType)) ? (byte) 1 : (byte) 2;
        LockManager.lock((short) 2, "Computer", Integer.toString(computer.cmpID), lockLevel, true);
        boolean result;
        boolean diskArray = Constants.isDiskArray(computer.cmpOSType);
        byte product;
        // OS type 8 is licensed through product 1 like ordinary computers, but unlike them it gets
        // no fallback to product 5. Disk arrays take their product from their OS type, and other
        // NAS boxes use product 4.
        if (!diskArray && (!Constants.isNasBox(computer.cmpOSType) || (computer.cmpOSType == 8))) {
            product = 1;
            if (Server.licenseMgr.isComputerLicensed(computer.cmpID, product))
                result = true;
            else {
                if (computer.cmpOSType == 8)
                    result = false;
                else
                    result = Server.licenseMgr.isComputerLicensed(computer.cmpID, (byte) 5);
            }
        } else {
            if (diskArray) product = DiscoveryHndlr.osTypeToProductCode(computer.cmpOSType);
            else product = 4;
            result = Server.licenseMgr.isComputerLicensed(computer.cmpID, product);
        }
        if (!result) {
            byte tempProduct;
            // For product 9 the message is logged with the serial number. For product 4 the
            // message names product 1, not 4.
            if (product == 9) {
                Object[] args = {computer.cmpSerialNumber};
                MessageLog.logMessage("GEN1035W", args);
            } else if (product == 4) {
                tempProduct = 1;
                Object[] args = {Server.agentMgr.getAgentName(computer.cmpID), Constants.productNames[tempProduct]};
                MessageLog.logMessage("GEN1030E", args);
            } else {
                Object[] args = {Server.agentMgr.getAgentName(computer.cmpID), Constants.productNames[product]};
                MessageLog.logMessage("GEN1030E", args);
            }
            // A warning is set only on a response whose status is below 4, so an existing more
            // severe status is not lowered.
            if (msgResponse != null && msgResponse.status < 4)
            Server.setResponseWarning(msgResponse, "GEN5001W");
        }
        boolean traceResult = result;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "lockComputer", traceResult);
        return traceResult;
    }

    /**
     * Unlocks a computer
     *
     * @param computer - computer to be unlocked
     */
    static void unLockComputer(Computer computer) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "unLockComputer", new String[]{"computer"}, new Object[]{computer});
        LockManager.unLock((short) 2, "Computer", Integer.toString(computer.cmpID));
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "unLockComputer");
    }

    // gets server settings
    private void getSettings() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "getSettings", "");
        TStormSettings accessor = new TStormSettings(dbc);
        settings = accessor.getSettings();
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getSettings");
    }

    // Update stat tables if needed
    private void updateRepoStats() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "updateRepoStats", "");
        // Statistics are refreshed only on UDB repositories and are a no-op otherwise. saveResults
        // calls this only for disk arrays.
        if (SQLUtil.isUDB()) {
            UdbStats udbStats = new UdbStats(dbc);
            udbStats.updateStats();
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "updateRepoStats");
    }

    private void updateVirtualMachineHostID() throws GeneralException {
        String methodName = "updateVirtualMachineHostID()";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");
        vmAccessor.updateHostID(computer);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName);
    }

    private void saveApplicationList() throws GeneralException {
        String methodName = "saveApplicationList()";
        int sqlCount = -1;

        if (TraceLogger.enableTrace)
            TraceLogger.entry(this.getClass().getName(), methodName, "");

        if (computer.applications != null)
        {
            // Inserts one row per application. The trace shows only the count returned by the last
            // insert, and -1 when there are none.
            for (int i = 0; i < computer.applications.length; i++)
            {
                sqlCount = appAccessor.insert(computer.cmpID, computer.applications[i]);
            } // end for
        } else
        {
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(1, this.getClass().getName(), methodName,
                        "Application list should not be null");
        } // end if/else computer.applications != null
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(this.getClass().getName(), methodName, sqlCount + "");
        return;
    }

    private void saveComputerStats() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveComputerStats", "");

        MutableBoolean beenProbed = new MutableBoolean(false);

        if (computer.cmpDomain != null)
        {
            TResDomain domAccessor = new TResDomain(dbc);

            // Resolves the domain IDs onto cmpDomain. The result decides whether discovery is run.
            runDiscovery = domAccessor.getIDs(computer.cmpDomain);

        } // end if computer.cmpDomain != null
            // Probe status stays zero until all updates below have been made
        computer.cmpProbeStatus = 0;

        computer.cmpLastProbeTime = probeTime;

        oldComputer = new Computer();
        oldComputer.cmpID = computer.cmpID;

        // On a false return the computer is treated as new: there is no previous record to compare
        // with, so it is inserted and the scheduler is flagged for update.
        if (!encAccessor.getComputerStats(oldComputer, beenProbed))
        {
            oldComputer = null;

            // Group ID for a newly inserted computer: 8 for disk arrays, otherwise 4.
            if (isDiskArray)
                computer.cmpGroupID = 8;
            else
                computer.cmpGroupID = 4;

            encAccessor.insert(computer);

            updateScheduler = true;
        } else
        {
            int fsCnt = 0;

            // A stored computer that has never completed a probe gives no useful old values, so it
            // is handled like a first probe.
            if (!beenProbed.value)
                oldComputer = null;

            // For NAS boxes without full probe support, free space is rebuilt from the filesystems
            // already stored for this computer.
            if (Constants.isNasBox(computer.cmpOSType) && !(Constants.supportsFullProbe(computer.cmpOSType)))
            {
            	HashMap fsMap = new HashMap();
            	
                for (LogicalDisk lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext)
                {
                    // Collects mount points of probed logical disks with a non-empty mount point
                    // whose ldType is not 7. Stored filesystems found in this set are left out of
                    // the sum below.
                    if ((lDisk.ldType != 7) && 
                    	lDisk.ldFilesystem != null && 
                    	lDisk.ldFilesystem.fsMountPoint.length() > 0)
                    {
                    	if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, ProbeResultsHndlr.class.getName(), "saveComputerStats", 
                            ">> Adding FS mount point " + lDisk.ldFilesystem.fsMountPoint + " with UNKNOWN ldType to fsMap...");               
                    	
                    	fsMap.put(lDisk.ldFilesystem.fsMountPoint, null);
                    }
                }
            	
                Filesystem fs = null;
                Filesystem fsList = fsAccessor.getByComputerID(computer.cmpID);
                
                for (fs = fsList; fs != null; fs = fs.fsNext)	
                {
                	if (TraceLogger.enableTrace)
		              	TraceLogger.traceMessage(2, ProbeResultsHndlr.class.getName(), "saveComputerStats", 
             		     ">> Current FS = "  + fs.fsMountPoint);

                   if (!fsMap.containsKey(fs.fsMountPoint))
                   { 
                	   // The first stored filesystem resets the total instead of adding to it, so
                	   // any earlier value is discarded. fsCnt counts every stored filesystem,
                	   // including skipped ones. If the first one is skipped, no reset happens and
                	   // later values add to the previous total.
                	   if (fsCnt == 0)
		               {
                		   if (TraceLogger.enableTrace)
		               		   TraceLogger.traceMessage(2, ProbeResultsHndlr.class.getName(), "saveComputerStats",
		               				 ">> Setting cmpFilesystemFreeSpace to "  + fs.fsFreeSpace);
		               	   computer.cmpFilesystemFreeSpace = fs.fsFreeSpace;
		               } else
		               {
		            	   if (TraceLogger.enableTrace)
		              		   TraceLogger.traceMessage(2, ProbeResultsHndlr.class.getName(), "saveComputerStats",
		              		         ">> Incrementing cmpFilesystemFreeSpace by " + fs.fsFreeSpace);
		                   computer.cmpFilesystemFreeSpace += fs.fsFreeSpace;
		               }
                   }
                   fsCnt++;
                } // end for (fs = ... linked list
	                 
		        if (TraceLogger.enableTrace)
	              TraceLogger.traceMessage(2, ProbeResultsHndlr.class.getName(), "saveComputerStats",
	            		  ">> After processing FS List: cmpFilesystemFreeSpace = " + computer.cmpFilesystemFreeSpace);
            } // end if Constants.isNasBox(...) && !Constants.supportsFullProbe(...)
            
            // preserve existing domain ID
            if (Constants.licensedAsNAS(computer.cmpOSType) && computer.cmpDomainID <= 0
                    && oldComputer != null && oldComputer.cmpDomainID > 0)
                {
                    computer.cmpDomain = new Domain();
                    computer.cmpDomain.domID = oldComputer.cmpDomainID;
                }                
            encAccessor.update(computer);
        } // end if/else encAccessor.getComputerStats(oldComputer)

        DBConnection con = null;
        DBResultSet resultSet = null;
        try
        {   
            {   // try to take hardware id from DB
                DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
                con = (DBConnection) ds.getPooledConnection();
                // Auto-commit is on, so each update below is committed as it runs, independent of
                // the dbc connection used by the other accessors.
                con.setAutoCommit(true);
              // Hardware ID handling applies only to OS type 6 with a non-empty UUID. The
              // LAST_PROBE_TIME update below runs for every computer on the same pooled
              // connection.
              if (this.computer.cmpOSType == 6 &&
                    computer.cmpUUID != null && !computer.cmpUUID.equals(""))
              {
                  // get hardware id
                  String hardwareID = null;
                  StringBuffer sqlQuery = new StringBuffer();
                  Vector whereColInfoVec = new Vector();
                  Vector whereValues = new Vector();
 
                  sqlQuery.append("select ");
                  sqlQuery.append("HARDWARE_ID");
                  sqlQuery.append(" from ");
                  sqlQuery.append(TResHostTable.getTablename());
                  sqlQuery.append(" where ");
                  sqlQuery.append("COMPUTER_ID");
                  sqlQuery.append(" = ?");
                  whereColInfoVec.add(TResHostTable.getColumnInfo("COMPUTER_ID"));
                  whereValues.add(Integer.valueOf(computer.cmpID));
                  Hashtable queryParams = ComplexQuery.generateHashtable(whereColInfoVec, whereValues);
                  // execute query
                  resultSet = ComplexQuery.sqlQuery(con, sqlQuery.toString(), queryParams);
                  // get row
                  if (resultSet.next())
                  {
                      // The stored HARDWARE_ID is trimmed before the comparison, and the incoming
                      // UUID is compared as it stands. A null column value would throw here, not
                      // yield null.
                      hardwareID = resultSet.getString(1).trim();
                  }
                  resultSet.closeAll();
                  // if new value provided
                  if (hardwareID != null && !hardwareID.trim().equals(computer.cmpUUID))
                  {
                      // binary new value conversion
                      byte hostIDbin[] = null;
                      // Converts cmpUUID as hex text, two characters per byte, e.g. "0A1F" becomes
                      // the two bytes 0x0A and 0x1F. An odd trailing character is dropped because
                      // the length is halved with integer division. A non-hex pair throws
                      // NumberFormatException, which the SQLException catch below does not handle.
                      int len = (computer.cmpUUID).length()/2;
                      int i;
                      hostIDbin = new byte[len];
                      for(i=0; i < len; i++)
                      {
                          String hex;
                          byte byteValue;
                          int idx = i << 1;
                          hex = computer.cmpUUID.substring(idx,idx+2);
                          byteValue = (byte)Integer.parseInt(hex,16);
                          hostIDbin[i] = byteValue;
                      }
                      
                      Hashtable column = new Hashtable();
                      Hashtable mWhereClause = new Hashtable();
                      
                      // new value
                      column.put(TResHostTable.getColumnInfo("HARDWARE_ID"), new String(hostIDbin));
                      // COMPUTER_ID
                      mWhereClause.put(TResHostTable.getColumnInfo("COMPUTER_ID"), computer.cmpID);
                      // update row
                      DBQueryAssistant.performUpdate(TResHostTable.getTablename(), con, column, mWhereClause);
                  }
              }
                {
                      Hashtable column = new Hashtable();
                      Hashtable mWhereClause = new Hashtable();
                      
                      // new value
                      column.put(TResHostTable.getColumnInfo("LAST_PROBE_TIME"), 
                              new Timestamp(computer.cmpLastProbeTime));
                      // COMPUTER_ID
                      mWhereClause.put(TResHostTable.getColumnInfo("COMPUTER_ID"), computer.cmpID);
                      // update row
                      DBQueryAssistant.performUpdate(TResHostTable.getTablename(), con, column, mWhereClause);
                }
              
            } // end try to take hardware id from DB
        }

        catch (SQLException sqle)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(ProbeResultsHndlr.class.getName(), "saveComputerStats", sqle);
        }
        finally
        {
            try
            {
                if (resultSet != null)
                    resultSet.closeAll();
            } catch (Exception cle)
            {
            }
            finally
            {
                try
                {
                    if (con != null)
                        con.close();
                } catch (Exception ce)
                {
                }
            }
        }

        // Everything on enclosure successful.
        computer.cmpProbeStatus = 1;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveComputerStats");
        return;
    }

    private void saveVolGroupStats() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveVolGroupStats", "");

        VolGroup vg = null;

        TStatSpaceHist histAccessor = new TStatSpaceHist(dbc);
        SSummaryHist hist = new SSummaryHist();

        hist.sumStatisticID = 3;

        CuStatDef stat = new CuStatDef();

        stat.sdDailyRetention = settings.seDiskDailyHist;
        stat.sdWeeklyRetention = settings.seDiskWeeklyHist;
        stat.sdMonthlyRetention = settings.seDiskMonthlyHist;

        // Opens a batched history save that must be closed after the loop. An exception from
        // saveHist skips closeHistSave.
        histAccessor.prepFSHistSave();

        for (vg = computer.cmpVolGroup; vg != null; vg = vg.vgNext)
        {

            // Volume group history is keyed by vgID in the filesystem ID field, with statistic ID
            // 3 marking it as volume group data. vgID must already hold the database ID, so
            // saveVolgroups must run first.
            hist.sumFilesystemID = vg.vgID;

            hist.sumFreeSpace = vg.vgFreeSpace;

            // Used space is derived from the totals, e.g. total 500 and free 120 give used 380.
            // The disk count is stored in the file count field.
            hist.sumUsedSpace = vg.vgTotalSpace - vg.vgFreeSpace;
            hist.sumTotalSize = vg.vgTotalSpace;
            hist.sumFileCount = vg.vgDisks;
            hist.sumScanTime = probeTime;

            histAccessor.saveHist(stat, hist);
        } // end for

        histAccessor.closeHistSave();

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveVolGroupStats");
        return;
    }

    private void saveStorExtents() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveStorExtents", "");
 
        Rank rank = null;
        Rank rankRep = null;
        Rank rankDelList = null;
        Rank rankWork = null;

        TResStorExtent rankAccessor = new TResStorExtent(dbc);

        int insCount = 0;
        int updCount = 0;

        boolean found = false;

        // get list of Storage Extents currently in the DB
        rankRep = rankAccessor.getStorExtentByComputer(computer.cmpID);
        // if no current Storage Extents in this computer object return now.
        if (computer.cmpRank == null)
        {
            //  Check for and delete Storage Extents that might be in the database but are not currently in our server machine.
            if (rankRep != null)
                rankAccessor.deleteStorExtents(rankRep);

            if (TraceLogger.enableTrace)
                TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveStorExtents");
            return;
        } // end if computer.cmpRank == null

        // now make sure all the Storage Extents in the database are in our computer object.  
        while (rankRep != null)
        {
            found = false;

            rank = computer.cmpRank;

            // Look for  Storage Extent  in the computer object.
            while (rank != null)
            {

                // Only probed ranks scanned while matching a stored extent get the probe time.
                // Ranks before the match, or all of them when nothing is stored, keep their old
                // value.
                rank.rankProbeTime = probeTime;

                // A match requires the same computer ID and a rank name that is equal ignoring
                // case. The stored ID is copied onto the probed rank, and the rank is marked 2 if
                // changed or 0 if identical.
                if (rank.rankComputerID == rankRep.rankComputerID && rank.rankName.equalsIgnoreCase(rankRep.rankName))
                { // Found the rank in the database in the current computer object. 

                    rank.rankID = rankRep.rankID;
                    found = true;

                    if (!rank.equals(rankRep))
                    {
                        rank.rankFlag = 2; // Changed
                        updCount++;
                    } else
                        rank.rankFlag = 0; // Same
                    break;

                } // end if same computer and rank name

                rank = rank.rankNext;
            } // while computer.cmpRank, object and database keys don't match

            // It's not in the current computer object list. Must be deleted from the database.  Mark it for deletion.
            if (!found)
            {
                // Unmatched stored extents are unlinked from the repository list and pushed onto
                // the delete list. rankNext is saved first because relinking overwrites it.
                rankWork = rankRep.rankNext;
                rankRep.rankNext = rankDelList;
                rankDelList = rankRep;
            } else
                // Its there on both sides. Do nothing.
                rankWork = rankRep.rankNext;

            rankRep = rankWork;
        } // end while rankRep != null, storage extent in the database not in the current computer object

        // now check for Storage Extents added.
        rank = computer.cmpRank;

        while (rank != null)
        {
            // Probed ranks that still have ID -1 matched nothing stored and are counted as
            // inserts.
            if (rank.rankID == -1)
                insCount++;

            rank = rank.rankNext;
        } // The extent has been added.

        if (insCount > 0 || updCount > 0)
        {
            // The whole probed list is passed, and the flags and IDs set above decide what gets
            // inserted or updated.
            rankAccessor.saveStorExtents(computer.cmpRank, insCount);
        }

        if (rankDelList != null)
            rankAccessor.deleteStorExtents(rankDelList);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveStorExtents");
        return;
    } // end saveStorExtents

    private void saveVolgroups() throws GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveVolgroups", "");

        VolGroup vg = null;
        VolGroup vgRep = null;
        VolGroup vgDelList = null;
        VolGroup vgWork = null;

        TResVolGroup vgAccessor = new TResVolGroup(dbc);

        int insCount = 0;
        int updCount = 0;

        boolean found = false;

        // get list of volgroups currently in the DB
        vgRep = vgAccessor.getVolGroupByCmp(computer.cmpID);

        // if no current volgroups in this computer object return now.
        if (computer.cmpVolGroup == null)
        {
            //  Check for and delete VolGroups that might be in the database but are not currently in our server machine.
            if (vgRep != null)
                vgAccessor.deleteVolGroups(vgRep);

            if (TraceLogger.enableTrace)
                TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveVolgroups");
            return;
        } // end if computer.cmpVolGroup == null

        // now make sure all the volgroups in the database are in our computer object.  
        while (vgRep != null)
        {
            found = false;

            vg = computer.cmpVolGroup;

            // Look for  Volgroups in the computer object.
            while (vg != null)
            {

                vg.vgProbeTime = probeTime;

                // Volume groups are matched the same way as storage extents: same computer ID and
                // a case-insensitive name match. The database ID is copied over, and the flag is
                // set to 2 if changed or 0 if not.
                if (vg.vgComputerID == vgRep.vgComputerID && vg.vgName.equalsIgnoreCase(vgRep.vgName))
                { // Found the volgroup in the database in the current computer object. 

                    vg.vgID = vgRep.vgID;
                    found = true;

                    if (!vg.equals(vgRep))
                    {
                        vg.vgFlag = 2; // Changed
                        updCount++;
                    } else
                        vg.vgFlag = 0; // Same
                    break;

                } // end if same computer and volgroup name

                vg = vg.vgNext;
            } // while computer.cmpVolGroup, object and database keys don't match

            // It's not in the current computer object list. Must be deleted from the database.  Mark it for deletion.
            if (!found)
            {
                vgWork = vgRep.vgNext;
                vgRep.vgNext = vgDelList;
                vgDelList = vgRep;
            } else
                // Its there on both sides. Do nothing.
                vgWork = vgRep.vgNext;

            vgRep = vgWork;
        } // end while vgRep != null, volgroup in the database not in the current computer object

        // now check for volgroups added.
        vg = computer.cmpVolGroup;

        while (vg != null)
        {
            // New volume groups get both the discovered time and the probe time set to this probe.
            if (vg.vgID == -1)
            {
                insCount++;
                vg.vgDiscoveredTime = probeTime;
                vg.vgProbeTime = probeTime;
            }

            vg = vg.vgNext;
        } // The volgroup has been added.

        if (insCount > 0 || updCount > 0)
        {
            vgAccessor.saveVolGroups(computer.cmpVolGroup, insCount);
        }

        // Runs after saveVolGroups so that newly inserted groups already carry their database IDs
        // when those IDs are copied to disks, ranks and logical disks. Deletion comes last.
        propagateVolGroupIDS();

        if (vgDelList != null)
            vgAccessor.deleteVolGroups(vgDelList);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveVolgroups");
        return;
    } // end saveVolgroups

    /**
     * This method must only be called after new VolGroupIDs have been placed in
     * all data structures.
     */
    private void propagateVolGroupIDS() {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "propagateVolGroupIDS", "");

        VolGroup vg = null;
        Disk disk = null;

        for (vg = computer.cmpVolGroup; vg != null; vg = vg.vgNext)
        {
            if (vg.vgDevices != null)
            {
                for (int i = 0; i < vg.vgDevices.length; i++)
                {
                    Device dev = vg.vgDevices[i];

                    if (dev instanceof Disk)
                    {
                        // Every device in the computer device list is cast to Disk, so the list
                        // must contain only Disk objects or the cast throws. Disks are matched to
                        // volume group members by serial number.
                        for (disk = (Disk) computer.cmpDevice; disk != null; disk = (Disk) disk.devNext)
                        {
                            if (dev.devSerialNumber.equals(disk.devSerialNumber))
                            {
                                disk.dskVolgroupID = vg.vgID;
                            } // Correct volgroup
                        } // end for disk = ...  
                    } // Got a disk
                } // end for i = 0; i < vg.vgDevices.length  
            } // vg.vgDevices != null

            if (computer.cmpRank != null)
            {
                Rank rank = computer.cmpRank;

                while (rank != null)
                {
                    // the rank holds the number from the volgroup name until the real ID is set
                    if (rank.rankVolGroupID == Integer.valueOf(vg.vgName.substring(2)).intValue())
                    {
                        rank.rankVolGroupID = vg.vgID;
                    }
                    rank = rank.rankNext;
                } // end while rank != null)
            } // end if computer.cmpRank != null

        } // end for vg = ...

        // Need to fix up all the volgroup IDs on ldVgroup and ldVolgroupID
        if (computer.cmpLogicalDisk != null)
        {
            LogicalDisk lDisk = null;
            LogicalDisk mDisk = null;

            for (lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext)
            {
                if (lDisk.ldVgroup != null)
                {
                    lDisk.ldVolgroupID = lDisk.ldVgroup.vgID;
                }
                // Mirror copies chained from each logical disk are updated as well as the primary.
                for (mDisk = lDisk.ldNextMirror; mDisk != null; mDisk = mDisk.ldNextMirror)
                    if (mDisk.ldVgroup != null)
                    {
                        mDisk.ldVolgroupID = mDisk.ldVgroup.vgID;
                    }
            } // end for lDisk = ...
        } // end if computer.cmpLogicalDisk != null

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "propagateVolGroupIDS");

        return;
    } // end propagateVolGroupIDS

    private void removeVolGroups() throws GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "removeVolGroups", "");

        TResVolGroup accessor = new TResVolGroup(dbc);
        accessor.deleteVGByComputer(computer.cmpID);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "removeVolGroups");
        return;
    }

    private void removeStorExtents() throws GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "removeStorExtents", "");

        TResExtCtrlr accessor = new TResExtCtrlr(dbc);
        TResStorExtent accessor2 = new TResStorExtent(dbc);

        // Extent controllers are deleted before the storage extents they refer to, using the
        // extent list read beforehand.
        Rank rankList = accessor2.getStorExtentByComputer(computer.cmpID);
        accessor.deleteExtCtrlr(rankList);
        accessor2.deleteStorExtents(computer.cmpID);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "removeStorExtents");
        return;
    }

    private void saveDevices() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveDevices", "");

        // OS type 10 is a NetApp filer
        if (computer.cmpOSType == 10) {
        	devAccessor.saveNetAppDevices(computer.cmpDevice, computer.cmpSerialNumber);
        } else {
        	devAccessor.saveDevices(computer.cmpDevice, computer.cmpID);
        }
        TResShare shareAccessor = new TResShare(dbc);
        try {
            shareAccessor.prepSave();
            shareAccessor.prepSelectExpiredShare();
            devAccessor.prepBumpUseCount();
            Device dev;
            boolean deviceIsNew, shareWasExpired;

            // Resource type 10 is also the type that getMissingDevices uses when it looks up
            // removed resources; these fields stay the same for every share in the loop below.
            shareBuffer.shResourceType = 10;
            shareBuffer.shComputerID = computer.cmpID;
            shareBuffer.shScanTime = probeTime;
            shareBuffer.shRemovedTime = 0;
            shareBuffer.shPath = " ";

            //update the share table
            for (dev = computer.cmpDevice; dev != null; dev = dev.devNext) {
                shareBuffer.shResource = dev;
                shareBuffer.shResourceID = dev.devID;
                // Flag bit 4 marks a device as newly seen; saveShare may report the share as new
                // on its own, and that result replaces the flag-based value.
                deviceIsNew = (dev.devFlags & 4) != 0;
                shareWasExpired = shareAccessor.isShareExpired(shareBuffer);

                deviceIsNew = shareAccessor.saveShare(shareBuffer, deviceIsNew);

                // A new share or one revived after expiry adds one use to the device and sets the
                // new flag, so the use count tracks the number of computers that see it.
                if (deviceIsNew || shareWasExpired) {
                    dev.devFlags |= 4;
                    devAccessor.bumpUseCount(dev, 1);
                }
                // Each share is committed separately, so shares already saved stay saved if a
                // later device in the list fails.
                shareAccessor.commit();
            }
        } finally {
            shareAccessor.closeSave();
            shareAccessor.closeSelectExpiredShare();
            devAccessor.closeUpdate();
        }
        TStatDiskHist dhAccessor = new TStatDiskHist(dbc);
        // NetApp filers skip the daily history here; saveNetAppDailyHist writes it with the NetApp
        // flag set to true.
        if (computer.cmpOSType != 10) {
          dhAccessor.saveDailyHist(settings, computer.cmpDevice, probeTime,false);
    	}

        // This must run after the devices are saved, since the chunk disk IDs are copied from the
        // device IDs those saves assign.
        propagateDeviceIDs();
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveDevices");
    }

    private void saveNetAppDailyHist() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveNetAppDailyHist", "");

        TStatDiskHist dhAccessor = new TStatDiskHist(dbc);
        dhAccessor.saveDailyHist(settings, computer.cmpDevice, probeTime,true);


        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveNetAppDailyHist", "");

    }

    private void getMissingDevices() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "getMissingDevices", "");

        TStatDisk accessor = new TStatDisk(dbc);
        //get the missing devices
           Share missingSharedDeviceList = shAccessor.getRemovedSharedResourcesNotVisibleOnAnyComputer(computer.cmpID, (short) 10, probeTime);
        missingDeviceList = shAccessor.getRemovedResources(computer.cmpID, (short) 10, probeTime);

        // When both lists are null, no statements are prepared and nothing is committed.
        if(missingSharedDeviceList != null || missingDeviceList!= null) {
        try {
            //create necessary Statements
            accessor.prepUpdateVolGroupID();
            devAccessor.prepGetDevByID(false);
            devAccessor.prepUpdateConsolidatedStatus();

          //retrieve the full info on the missing devices
            for (Share sh = missingDeviceList; sh != null; sh = sh.shNext) {
                sh.shResource = devAccessor.getDevByID(sh.shResourceID);
            }

            for (Share sh = missingSharedDeviceList; sh != null; sh = sh.shNext) {
                sh.shResource = devAccessor.getDevByID(sh.shResourceID);
            		// A shared device that is not visible on any computer loses its volume group
            		// (set to -1); its consolidated status becomes 3 unless an ONTAP storage
            		// subsystem already knows the disk.
            		accessor.updateVolGroupID(sh.shResourceID, -1);
            		Device dev = (Device) sh.shResource;
	                 if(dev != null && dbc != null){
	                 	if(!hasNetAppSMIS_Agent(dev, dbc)) {
	                 		devAccessor.updateConsolidatedStatus(sh.shResourceID, 3);
		                 }
	                 }

            }
            devAccessor.commit();

        } finally {
            devAccessor.closeUpdate();
            devAccessor.closeSelect();
            accessor.closeUpdate();
        }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getMissingDevices");
    }

    private void propagateDeviceIDs() {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "propagateDeviceIDs", "");

        for (Device dev = computer.cmpDevice; dev != null; dev = dev.devNext)
            if (dev.isFixedDisk()) {
                Disk dsk = (Disk) dev;
                for (Chunk chk = dsk.dskChunk; chk != null; chk = chk.chkNextOnDisk)
                  chk.chkDiskID = dsk.devID;
            }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "propagateDeviceIDs");

    }

    private void removeObsoleteDevices() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "removeObsoleteDevices", "");

        if(missingDeviceList == null) {
            if (TraceLogger.enableTrace)
                TraceLogger.exit(ProbeResultsHndlr.class.getName(), "removeObsoleteDevices");
            return;
        }

        // seKeepRemovedDev is in days; 86400000 ms is one day, so a setting of 30 gives 2592000000
        // ms. The int is widened to long before multiplying so large day counts do not overflow.
        final long removeMillis = ((long) settings.seKeepRemovedDev) * 86400000L;
        final long removeTime = probeTime - removeMillis;

        Share removeShList = null, flagShList = null, shList = null;


        //go through the list of missing devices
        //we will either flag them as removed, remove them, or leave as is
        while (missingDeviceList != null) {
            // Each share is unlinked from the missing list and pushed onto the front of one of
            // three lists, so every list comes out in reverse order and shNext is rewritten; the
            // original chain must not be walked after this loop.
            Share sh = missingDeviceList;
            missingDeviceList = sh.shNext;
            // A removed time of one day or less since the epoch is treated as never set (e.g. 0),
            // so the device is stamped as removed at this probe; this is what makes the "just
            // removed" branch below match.
            if (sh.shRemovedTime <= 86400000L)
                sh.shRemovedTime = probeTime;
            // Removal wins over flagging: a device with no repository record, one gone longer than
            // the keep period, or any device when isDelete is set is removed, even if it only
            // disappeared in this probe.
            if (sh.shResource == null                //device not found in TStat repository
                || sh.shRemovedTime < removeTime     //device was removed long ago
                || isDelete) {

                sh.shNext = removeShList;
                removeShList = sh;
            } else
            if (sh.shRemovedTime == probeTime) {    //just removed device
                sh.shNext = flagShList;
                flagShList = sh;
            } else {                                //previously flagged device
                sh.shNext = shList;                 //re-use as is
                shList = sh;
            }
        }
        if (flagShList != null)
            flagMissingResources(flagShList);
        if (removeShList != null)
            removeDevices(removeShList);

        //only the newly flagged shares stay in the missing device list
        missingDeviceList = flagShList;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "removeObsoleteDevices");
    }

    /**
     * Appends list b to the end of list a in place and returns the head; either list may be null.
     * This walks a to its tail, so a must not be circular.
     */
    private Share concatLists(Share a, Share b) {
        if (TraceLogger.enableTrace)
            TraceLogger.entryChain(ProbeResultsHndlr.class.getName(), "concatLists",
                new String[] {"a", "b"}, new Object[] {a, b});

        if (a == null) {
            if (TraceLogger.enableTrace)
                TraceLogger.exitChain(ProbeResultsHndlr.class.getName(), "concatLists", b);
            return b;
        }
        if (b == null) {
            if (TraceLogger.enableTrace)
                TraceLogger.exitChain(ProbeResultsHndlr.class.getName(), "concatLists", a);
            return a;
        }
        Share tail;
        for (tail = a; tail.shNext != null; tail = tail.shNext)
            continue;
        tail.shNext = b;

        if (TraceLogger.enableTrace)
            TraceLogger.exitChain(ProbeResultsHndlr.class.getName(), "concatLists", a);
        return a;

    }// end of concatLists

    private void flagMissingResources(Share shList)
    throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entryChain(ProbeResultsHndlr.class.getName(),
                "flagMissingResources", new String[] {"shList"}, new Object[] {shList});

        // The update statement is prepared and closed around the loop with no finally, so it stays
        // open if updateShare throws.
        shAccessor.prepUpdate();
        Share sh;

        for (sh = shList; sh != null; sh = sh.shNext) {
            shAccessor.updateShare(sh);
        }
        shAccessor.closeUpdate();

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "flagMissingResources");
    }

    private void removeDevices(Share shList) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entryChain(ProbeResultsHndlr.class.getName(),
                "removeDevices", new String[] {"shList"}, new Object[] {shList});

        Device removeList = null;
        Share sh;
        Device dev;

        //The shList array only contains the shares for
        //devices that are no longer visible on this computer

        //It may still be visible on another computer.  In this case
        //we only remove the share.

        //create the removeList.  It will contain devices that
        //will get removed from the tree.
        for (sh = shList; sh != null; sh = sh.shNext) {
            if (sh.shResource != null) {
              dev = (Device)sh.shResource;

              // A disk known through an ONTAP storage subsystem is never deleted here. When dbc is
              // null that check is skipped, and the device can still be deleted.
              if(dev != null && (dbc == null || !hasNetAppSMIS_Agent(dev, dbc))){

                //move the device to remove list
                  if (dev.devUseCount <= 1) {
                    dev.devNext = removeList;
                    removeList = dev;
                  }
              }
            }
        }
        if (removeList != null)
          devAccessor.deleteDevices(removeList);

        //now, remove the shares
        try {
            shAccessor.prepDelete();
            devAccessor.prepBumpUseCount();
            for (sh = shList; sh != null; sh = sh.shNext) {
                if (sh.shResource != null) {
                    dev = (Device) sh.shResource;
                    // Devices still used elsewhere lose one use; this is the reverse of the
                    // increment in saveDevices. The share is deleted in every case.
                    if (dev.devUseCount > 1) {
                        devAccessor.bumpUseCount(dev, -1);
                    }
                }
                shAccessor.deleteShare(sh);
            }
        } finally {
            shAccessor.closeDelete();
            devAccessor.closeUpdate();
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "removeDevices");
    }

    // true when a NetApp disk belongs to a known ONTAP storage subsystem
    private boolean hasNetAppSMIS_Agent(Device dev,Connection dbc) throws GeneralException {
    boolean result = false;

	 // Only NetApp or Network Appliance disks that are not LUNs and that carry a subsystem serial
	 // number are checked; every other device returns false without a database lookup.
	 if(("NETWORK APPLIANCE".equalsIgnoreCase(dev.devManufacturer) || "NETAPP".equalsIgnoreCase(dev.devManufacturer)) &&
	   !"LUN".equals(dev.devModel) && dev.devSubsystemSerialNumber != null) {
	     String ss_serialNo = "ONTAP:" + dev.devSubsystemSerialNumber;
	     TResDiskArray storageSubSystem = new TResDiskArray(dbc);
	     int ssID = storageSubSystem.getStorageSubsystem(ss_serialNo);

	     // -1 means no storage subsystem has the serial number with the "ONTAP:" prefix, so the
	     // disk cannot belong to one.
	     if (ssID != -1) {
		 	TResDevice deviceAccessor = new TResDevice(dbc);
			result = deviceAccessor.isStorageSubsystemDisk(dev.devID);
	     }
	 }
	 return result;
    }

    // looks up the ID of the ONTAP storage subsystem with the given serial number
    private int getSS_ID(String SSN,Connection dbc) throws GeneralException {

	 TResDiskArray storageSubSystem = new TResDiskArray(dbc);
	 int result = storageSubSystem.getStorageSubsystem("ONTAP:"+SSN);
	 return result;
    }

    /***********************************************************************
     * Update the DevAccess table for a set of controllers.
     *
     * @throws GeneralException
     ***********************************************************************/
    private void saveCtlrDevAccess() throws GeneralException
    {
        String methodName = "saveCtlrDevAccess";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(),methodName,"");  

        // First, retrieve agent address.
        AgentManager.AgentAddress agent = Server.agentMgr.getAgent(computer.cmpID);
        // HBAs are saved first, for native agents only. If that fails the whole controller save is
        // dropped: the error is logged and no controller, device or extent rows change.
        try
        {
            // Save the HBAs before the controllers are processed.
            if (AgentManager.isNativeAgent(agent))
              saveHBA(computer);
        }
        catch (GeneralException e)
        {
            MessageLog.logException(e);
            return;        	
        }

        Controller addedCtlrList = null;
        Controller removedCtlrList = null;
        Controller updatedCtlrList = null;
        Controller staticCtlrList = null;
        DevAccess addedDAList = null;
        DevAccess removedDAList = null;
        DevAccess updatedDAList = null;
        DevAccess prevUpdatedDAList = null;
        DevAccess removedByCtrlDAList = null;
        ExtAccess addedEAList = null;
        ExtAccess removedEAList = null;


        TResDevAccess daAccessor = new TResDevAccess(dbc);
        TResExtCtrlr eaAccessor = new TResExtCtrlr(dbc);

        TResController ctlrAccessor = new TResController(dbc);
        TResEntityWWPN wwpnAccessor = new TResEntityWWPN(dbc);
        Controller oldCtlrList = ctlrAccessor.getControllers(computer.cmpID);
        Controller ctlr = computer.cmpController;
        Controller oldCtlr = oldCtlrList;

        int cmp;

        // This is a merge walk, and it assumes both the probed list and the stored list are in
        // ascending compareKeys order. A key found only in the new list counts as added, one found
        // only in the old list counts as removed, and a key found in both is either static or
        // updated.
        while (ctlr != null && oldCtlr != null)
        {
            cmp = ctlr.compareKeys(oldCtlr);
            if (cmp < 0)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, ProbeResultsHndlr.class.getName(),
                        methodName, ">> Adding current ctlr to addedCtlrList...");
                // The successor is read before the node is handed to addToList, so the walk does
                // not depend on the node's link once it sits on another list.
                Controller nextCtlr = ctlr.ctlrNext;
                addedCtlrList = addToList(ctlr, addedCtlrList);
                ctlr = nextCtlr;
            }  // end if cmp < 0
            else if (cmp > 0)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, ProbeResultsHndlr.class.getName(),
                        methodName, ">> Adding old ctlr to removedCtlrList...");
                Controller nextCtlr = oldCtlr.ctlrNext;
                removedCtlrList = addToList(oldCtlr, removedCtlrList);
                oldCtlr = nextCtlr;
            }  // end if cmp > 0
            else
            {
                // The matched controller takes the stored ID, so later updates, WWPN rows and
                // device rows attach to the existing row and no new one is created.
                ctlr.ctlrID = oldCtlr.ctlrID;
                Controller nextCtlr = ctlr.ctlrNext;
                if (ctlr.equals(oldCtlr))
                {
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(2, ProbeResultsHndlr.class.getName(),
                            methodName, ">> Adding current ctlr to staticCtlrList...");
                    staticCtlrList = addToList(ctlr, staticCtlrList);
                }  // end if no difference
                else
                {
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(2, ProbeResultsHndlr.class.getName(),
                            methodName, ">> Adding current ctlr to updatedCtlrList...");
                    updatedCtlrList = addToList(ctlr, updatedCtlrList);
                }  // end if difference
                ctlr = nextCtlr;
                oldCtlr = oldCtlr.ctlrNext;
            }  // end if cmp == 0
        }  // end while ()

        // Once either list runs out, the rest of the new list are additions and the rest of the
        // old list are removals.
        addedCtlrList = concatLists(ctlr, addedCtlrList);
        removedCtlrList = concatLists(oldCtlr, removedCtlrList);

        // Only the head of the added list has its type checked here. Other added controllers get
        // no port entry in this branch.
        if (addedCtlrList != null)
        {
          ctlrAccessor.insertControllers(computer.cmpID, addedCtlrList);
          //add Port and element_probe_status entries for the first added controller
          //if its CtlrType is 5

          if (5 == addedCtlrList.ctlrType)
          {
        	  //add port
        	  String wwn_str = Long.toHexString(addedCtlrList.ctlrHBAPortWWN).toUpperCase();		
        	  insertPortAndElementProbeStatusWrapper(wwn_str);
         } 
                
        }  // end if added


        TResHBA tResHBA = new TResHBA(dbc);
        Vector hbaIdVector = tResHBA.getHBAID(computer.cmpID, -1L);
        int len = hbaIdVector.size();
        String sraHostIpAddress = null;
        try {        	
        	// The host name is resolved first, and the agent's own IP is the fallback. If both
        	// fail the address stays null, and then the residual HBA processing below is skipped.
        	sraHostIpAddress = InetAddress.getByName(computer.cmpHostName).getHostAddress();
        } catch (UnknownHostException uhe) {
            try {
            	sraHostIpAddress = Server.getAgentManager().getAgent(computer.cmpID).getIpAddress();
            }
            catch (Throwable t) {
            // no op
            }
        }           

        // No HBA is stored for the computer being probed
        if (len < 1)
        {        	
            // This flag is reset for each old controller in the second pass and read only there.
            boolean currentCtrlrEqualsOfTypeMax = false;
            Controller crtNewCtlr = computer.cmpController;
            //insert the new controllers that match none of the old ones
           
            while (crtNewCtlr != null) 
            {
          	 Controller crtOldCtlr = oldCtlrList;
               	 while (crtOldCtlr != null)
           	 {
                	 // When the old and new controller are both of type 5 then use the HBA port WWN
                	 // as unique criteria to manage discovery of a system with multiple HBA adapters 	 
                	 if (crtNewCtlr.ctlrType == 5
                			 && crtOldCtlr.ctlrType == 5
                			 && (crtNewCtlr.ctlrType != 5
                					 || crtOldCtlr.ctlrType != 5
                					 || crtOldCtlr.ctlrHBAPortWWN != crtNewCtlr.ctlrHBAPortWWN)
                	 		)
                	 {
                		 //not this is the "current" controller, go to the next one...
                		 crtOldCtlr = crtOldCtlr.ctlrNext;
                	 }
                	 else
                	 {
                		 break;
                	 }
         	 }
         	 // This runs only when stored controllers already exist. On a first probe the added
         	 // list was inserted above and is not inserted again.
         	 if (crtOldCtlr == null && oldCtlrList != null)
         	 {
        		 ctlrAccessor.insertControllers(computer.cmpID, crtNewCtlr);                    
	                  //Also add it to the port and the element_probe_status
				String newWwnStr = Long.toHexString(crtNewCtlr.ctlrHBAPortWWN).toUpperCase();	
        		 insertPortAndElementProbeStatusWrapper(newWwnStr);
         	 }
         	 crtNewCtlr = crtNewCtlr.ctlrNext;
            }	

            // old controllers that match none of the new ones get their
            // port related elements deleted
            Controller crtOldCtlr = oldCtlrList;
            // Old controllers without a match get their port-related elements deleted under this
            // computer's address and their WWN string, formatted as at the insertion.
            while (crtOldCtlr != null)
            {
                currentCtrlrEqualsOfTypeMax = false;
                Controller crtNewCtlr1 = computer.cmpController;
                while (crtNewCtlr1 != null)
                {
                    // When the old and new controller are both of type 5 then use the HBA port WWN
                	// as unique criteria to manage discovery of a system with multiple HBA adapters 
         	 if (crtNewCtlr1.ctlrType == 5
         	     && crtOldCtlr.ctlrType == 5
         	     && (crtNewCtlr1.ctlrType != 5
         			 || crtOldCtlr.ctlrType != 5
         			 || crtOldCtlr.ctlrHBAPortWWN != crtNewCtlr1.ctlrHBAPortWWN)
         	 	)
         	 {
          	 crtNewCtlr1 = crtNewCtlr1.ctlrNext;
         	 }
         	 else
         	 {
         		 currentCtrlrEqualsOfTypeMax = true;
         		 break;
         	 }
              }	
              if (!currentCtrlrEqualsOfTypeMax)
              {
            	  //delete the port related elements for the disappearing WWN
                  String oldWwnStr = Long.toHexString(crtOldCtlr.ctlrHBAPortWWN).toUpperCase();
                  deleteResidualPortRelatedElements(sraHostIpAddress, oldWwnStr);
              }
                crtOldCtlr = crtOldCtlr.ctlrNext;
            }
        }

        if (updatedCtlrList != null)
        {
          ctlrAccessor.updateControllers(computer.cmpID, updatedCtlrList);
        }  // end if updated


        // Devices under removed controllers are marked undetectable, not deleted, before the
        // extent, WWPN and controller rows go. They are gathered first because the lookup is by
        // controller ID, and that ID goes away once the controllers are deleted.
        if (removedCtlrList != null)
        {
          daAccessor.prepSelectByCtlr();
          for (ctlr = removedCtlrList; ctlr != null; ctlr = ctlr.ctlrNext)
          {
            DevAccess deletedByCtrlDA = daAccessor.getDevAccess(ctlr.ctlrID);
            if(deletedByCtrlDA != null)
                removedByCtrlDAList = DevAccess.concatLists(removedByCtrlDAList, deletedByCtrlDA);
          }
          // The select prepared by prepSelectByCtlr is closed before the detectability update uses
          // the same accessor.
          daAccessor.closeSelect();
          daAccessor.updateDevAccessDetectability(removedByCtrlDAList, false);
   
          eaAccessor.deleteExtCtrlr(removedCtlrList);
          for (ctlr = removedCtlrList; ctlr != null; ctlr = ctlr.ctlrNext)
          {
            wwpnAccessor.deleteByEntity_ID(ctlr.ctlrID);
          }  // end loop on removed controllers - WWPNs
          wwpnAccessor.closeDelete();
          // Controller rows are deleted last, after their dependent extent and WWPN rows.
          ctlrAccessor.deleteControllers(computer.cmpID, removedCtlrList);
        }  // end if removed

        // From here on, "updated" means every matched controller, changed or not. That way WWPNs,
        // devices and extents are compared for all of them.
        updatedCtlrList = concatLists(staticCtlrList, updatedCtlrList);


        //here we process the relations between hbas and controllers
        if (len > 0 && sraHostIpAddress != null)
        {
        	// This needs both stored HBAs and a resolved address.
        	processResidualHba(hbaIdVector, sraHostIpAddress);
        }


        //here we process the relations between wwpns and controllers
        EntityWWPN oldWwpnList = null;
        EntityWWPN removedWwpnList = null;
        EntityWWPN wwpn;
        EntityWWPN wwpnHead;
        EntityWWPN wwpnPrevious;
        EntityWWPN oldWwpn;
        EntityWWPN nextOldWwpn;
        boolean found = false;
        String sWwpn = null;
        String oldsWwpn = null;

        if (updatedCtlrList != null)
        {
          for (ctlr = updatedCtlrList; ctlr != null; ctlr = ctlr.ctlrNext)
          {
            oldWwpnList = wwpnAccessor.getEntityWWPNs(ctlr.ctlrID);
            wwpnHead = ctlr.ctlrWWPNs;

            for (oldWwpn = oldWwpnList; oldWwpn != null; oldWwpn = nextOldWwpn)
            {
              // keep the successor, the link is reused when moved to the removed list
              nextOldWwpn = oldWwpn.entityWWPNNext;
              found = false;
              oldsWwpn = oldWwpn.sWWPN;
              wwpnPrevious = wwpnHead;
              wwpn = wwpnHead;
              while (wwpn != null)
              {
                sWwpn = wwpn.sWWPN;
                if ((oldsWwpn != null && sWwpn != null) && (oldsWwpn.equals(sWwpn)))
                {
                  found = true;

                  // A matched WWPN is unlinked from the new list, so whatever is left in wwpnHead
                  // afterwards is the set to insert.
                  if (wwpn.equals(wwpnHead))
                    wwpnHead = wwpnHead.entityWWPNNext;
                  else
                    wwpnPrevious.entityWWPNNext = wwpn.entityWWPNNext;

                  break;
                }

                wwpnPrevious = wwpn;
                wwpn = wwpn.entityWWPNNext;

              }

              if (!found)
              {
                oldWwpn.entityWWPNNext = removedWwpnList;
                removedWwpnList = oldWwpn;
              }
            }

            for (wwpn = removedWwpnList; wwpn != null; wwpn = wwpn.entityWWPNNext)
              wwpnAccessor.deleteByEntity_ID(ctlr.ctlrID);
            
            for (wwpn = wwpnHead; wwpn != null; wwpn = wwpn.entityWWPNNext)
            {
	            // OS types 21, 38 and 54 store WWPN type 3, and every other OS stores type 1. The
	            // same rule is applied to added controllers below.
	            if ((computer.cmpOSType == 21) || 
	            	(computer.cmpOSType == 38) || 
	            	(computer.cmpOSType == 54))
	            {
	               wwpnAccessor.insert(ctlr.ctlrID, (byte) 3, wwpn.sWWPN);
	            }
	            else
	               wwpnAccessor.insert(ctlr.ctlrID, (byte) 1, wwpn.sWWPN);
            }
          }  // end loop on updated controllers

          // The delete, insert and select statements are closed once, after all controllers, not
          // per controller.
          wwpnAccessor.closeDelete();
          wwpnAccessor.closeInsert();
          wwpnAccessor.closeSelect();
        }  // end if update


        DevAccess da;
        DevAccess nextDA;
        DevAccess oldDA;
        DevAccess oldDAList;
        int newDATarget;
        int newDALUN;
        int oldDATarget;
        int oldDALUN;
        if (updatedCtlrList != null)
        {
          daAccessor.prepSelectByCtlr();

          for (ctlr = updatedCtlrList; ctlr != null; ctlr = ctlr.ctlrNext)
          {
            // IDs are set on the probed devices before the comparison, so updated rows carry the
            // right keys.
            setDevAccessIDs(ctlr);
            oldDAList = daAccessor.getDevAccess(ctlr.ctlrID);
            da = ctlr.ctlrDevices;
            oldDA = oldDAList;
            while (da != null && oldDA != null)
            {
              // -999 marks an unset target or LUN, and then the daNew value is used. Stored
              // devices are always compared by their daNew values. Both lists must be ordered by
              // (target, LUN) for this merge, for example (0,1) < (0,2) < (1,0).
              if (da.daTarget == -999)
                newDATarget = da.daNewTarget;
              else
                newDATarget = da.daTarget;

              if (da.daLUN == -999)
                newDALUN = da.daNewLUN;
              else
                newDALUN = da.daLUN;

              oldDATarget = oldDA.daNewTarget;
              oldDALUN = oldDA.daNewLUN;

              if (newDATarget < oldDATarget || (newDATarget == oldDATarget
                  && newDALUN < oldDALUN))
              {
                nextDA = da.daNextDevice;
                addedDAList = DevAccess.addToList(da, addedDAList);
                da = nextDA;
              }
              else if (newDATarget > oldDATarget || (newDATarget == oldDATarget
                  && newDALUN > oldDALUN))
              {
                nextDA = oldDA.daNextDevice;
                removedDAList = DevAccess.addToList(oldDA, removedDAList);
                oldDA = nextDA;
              }
              else
              {
                nextDA = da.daNextDevice;

                if (!da.equals(oldDA))
                {
                  // The stored state is cloned before the new device takes its place, so
                  // previousDAList keeps the prior values for reporting.
                  DevAccess clonedDA = DevAccess.cloneDevAccess(oldDA);
                  prevUpdatedDAList = DevAccess.addToList(clonedDA, prevUpdatedDAList);

                  // The acknowledgement status is not reported by the probe, so it is carried over
                  // from the stored row or it would be lost on update.
                  da.ackStatus = oldDA.ackStatus;  // save ack status

                  updatedDAList = DevAccess.addToList(da, updatedDAList);
                }
                da = nextDA;
                oldDA = oldDA.daNextDevice;
              }
            }
            // Leftovers after either list ends are additions or removals, as in the controller
            // merge.
            addedDAList = DevAccess.concatLists(da, addedDAList);
            removedDAList = DevAccess.concatLists(oldDA, removedDAList);
          }

          daAccessor.closeSelect();
        }  // end if updated

        // Preferred paths are set on the lists before they are written, so both inserts and
        // updates store them.
        if (addedDAList != null || updatedDAList != null)
          setDevAccessPreferredPaths(addedDAList, updatedDAList);

        // All devices of newly added controllers count as discovered. setDevAccessIDs runs first
        // so they get IDs.
        for (ctlr = addedCtlrList; ctlr != null; ctlr = ctlr.ctlrNext)
        {
          setDevAccessIDs(ctlr);
          addedDAList = DevAccess.concatLists(ctlr.ctlrDevices, addedDAList);

          wwpn = ctlr.ctlrWWPNs;
          while (wwpn != null)
          {
            if ((computer.cmpOSType == 21) || 
            	(computer.cmpOSType == 38) || 
            	(computer.cmpOSType == 54))

              wwpnAccessor.insert(ctlr.ctlrID, (byte) 3,
                                  wwpn.sWWPN);
            else
              wwpnAccessor.insert(ctlr.ctlrID, (byte) 1,
                                  wwpn.sWWPN);
            wwpn = wwpn.entityWWPNNext;
          }  // end loop on wwpn's

        }  // end loop on added controllers


        // This closes the insert statement used by the added-controller WWPN loop. It is needed
        // even when no controllers were updated.
        wwpnAccessor.closeInsert();
        if (addedDAList != null)
        {
          // Added devices are filtered against the updated list, and the updated list is filtered
          // on its own below.
          addedDAList = filterDevAccess(daAccessor, addedDAList, updatedDAList);
          daAccessor.insertDevAccess(addedDAList);
        }  // end if added

        if (updatedDAList != null)
        {
          updatedDAList = filterDevAccess(daAccessor, updatedDAList, null);
          daAccessor.updateDevAccess(updatedDAList);
        }  // end if updated


        if (removedDAList != null)
          daAccessor.updateDevAccessDetectability(removedDAList, false);

        // These fields are the per-probe outputs. Discovered devices are a clone, while the
        // rediscovered and previous lists share nodes with the lists just written. Missing devices
        // combine those gone from a matched controller with those under a removed controller.
        discoveredDAList = DevAccess.cloneDevAccess(addedDAList);
        rediscoveredDAList = updatedDAList;
        previousDAList = prevUpdatedDAList;
        missingDAList = DevAccess.concatLists(removedDAList, removedByCtrlDAList);

        // save multipath devices under the new or updated daList
        DevAccess allDevAccess = DevAccess.concatLists(addedDAList, updatedDAList);
        // Multipath devices are saved from the added and updated devices together.
        this.saveMultipathDevice(allDevAccess, computer.cmpID); 

        ExtAccess ea;
        ExtAccess oldEA;
        ExtAccess oldEAList;
        ExtAccess nextEA;
        if (updatedCtlrList != null)
        {
          eaAccessor.prepSelectByCtlr();

          for (ctlr = updatedCtlrList; ctlr != null; ctlr = ctlr.ctlrNext)
          {
            setExtAccessIDs(ctlr);
            oldEAList = eaAccessor.getExtAccess(ctlr.ctlrID);
            ea = ctlr.ctlrExtents;
            oldEA = oldEAList;
            // Extents are matched by rank ID only. New extents with no stored rank become
            // additions.
            while (ea != null)
            {
              boolean isfound = false;
              while (oldEA != null && !isfound)
              {
                if (ea.eaRankID == oldEA.eaRankID)
                  isfound = true;
                else
                  oldEA = oldEA.eaNextExtent;
              }
              nextEA = ea.eaNextExtent;
              if (!isfound)
              {
                addedEAList = addToList(ea, addedEAList);
              }
              ea = nextEA;
            }

            // The stored extents are read again for the reverse pass, which finds stored ranks no
            // longer reported.
            oldEAList = eaAccessor.getExtAccess(ctlr.ctlrID);
            ea = ctlr.ctlrExtents;
            oldEA = oldEAList;
            while (oldEA != null)
            {
              boolean isfound = false;
              while (ea != null && !isfound)
              {
                if (oldEA.eaRankID == ea.eaRankID)
                  isfound = true;
                else
                  ea = ea.eaNextExtent;
              }
              if (!isfound)
              {
                removedEAList = addToList(oldEA, removedEAList);
              }
              oldEA = oldEA.eaNextExtent;
            }

          }
          eaAccessor.closeSelect();
        }  // end if updated

        // Extents of added controllers are all new. Their IDs are set before they are queued.
        for (ctlr = addedCtlrList; ctlr != null; ctlr = ctlr.ctlrNext)
        {
          setExtAccessIDs(ctlr);
          addedEAList = concatLists(ctlr.ctlrExtents, addedEAList);
        }

        // The computer keeps only the matched controllers, both static and updated. Added
        // controllers are not part of this list.
        computer.cmpController = updatedCtlrList;

        if (addedEAList != null)
          eaAccessor.insertExtCtrlr(addedEAList);

        if (removedEAList != null)
          eaAccessor.deleteExtAccess(removedEAList);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(),methodName); 
        
        //to propagate devAccess status
        try
        {
           // Status propagation runs after every write. Any failure is ignored, so it cannot undo
           // the save.
           PropagateStatus.propagateDevAccessStatus();
        }	 
        catch (Exception ex)
        { }   

    }  // end saveCtlrDevAccess()
	
    /***********************************************************************
     * Checks if port for a certain wwn exists, then add the port if needed, add the 
     * element_probe_entry into the element for the specified port wwn
     * 
     * @param wwn_str port WWN in hex string format
     */
    private void insertPortAndElementProbeStatusWrapper(String wwn_str)
    {
    	final String methodName = "insertPortAndElementProbeStatusWrapper";
    	if (TraceLogger.enableTrace)
    		   TraceLogger.entry(className, methodName, wwn_str);   
    	
    	// The port is looked up by name, which is the upper-case hex WWN built by the callers.
    	final String getPortIdStmt =
    	     "select port_id from t_res_port"
    	     +" where name = ?";
    	DBConnection con = null;
    	ResultSet rs = null;
        PreparedStatement ps = null;
        try
        {  	
			DBConnPoolDataSource ds =  DBConnPoolDataSource.getInstance();
			// This uses its own pooled connection and not dbc, so its writes do not go through the
			// handler's connection.
			con = (DBConnection) ds.getPooledConnection();
			ps = con.getConnection().prepareStatement(getPortIdStmt);
				  
			ps.setString(1, wwn_str);
	        rs = ps.executeQuery();
	        if (rs != null)
	        {
	              int portId;
	              if (!rs.next())
	              {           		  
	            	  // A new port ID is allocated only when no port row has this name.
	            	  portId = AutoIdentifier.getIdentifier(1, 1);
	            	  insertPort(con, wwn_str, portId);
	              }
	              else // if port already exists, we still need to add element probe status
	              {
	        	      portId = rs.getInt(1);          	  
	              }
	              // The probe-status entry is added whether the port was just created or already
	              // existed.
	              insertElementProbeStatus(con, portId);	
	        }             
        }
        catch (SQLException sqle)
        {
            // An SQL failure is only traced, and the caller goes on as if the port were added.
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(ProbeResultsHndlr.class.getName(),
                                   methodName, sqle);
            }
        }
        finally
        {
			// Each close is guarded separately, so a failure closing the statement still lets the
			// connection return to the pool.
			try
			{
				if (ps != null)
					ps.close();
			}
		    catch (SQLException e) {}
			
			try
		    {
				if (con != null)
				   con.close();
		    }
		    catch (Exception e) {}
        }
        	    
    	if (TraceLogger.enableTrace)
    		   TraceLogger.exit(ProbeResultsHndlr.class.getName(), methodName);              
    }

    /**
     * Inserts a new port into the database.
     * 
     * @param con Database connection to use.
     * @param wwn_str Port WWN (Name_Format = FC_WWN).
     * @param id The port ID.
     * 
     * @throws SQLException Thrown by methods called.
     */
    private void insertPort(DBConnection con, String wwn_str, int id)
            throws SQLException
    {
        String methodName = "insertPort";

        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), methodName,
                    new String[] {"wwn_str", "id"}, new Object[] {wwn_str, id + ""});
        }

        Hashtable<ColumnInfo, Object> ht = new Hashtable<ColumnInfo, Object>();
        Port port = new Port();

        ht.put(Port.getColumnInfo("PORT_ID"), id);
        ht.put(Port.getColumnInfo("NAME"), wwn_str);
        ht.put(Port.getColumnInfo("NAME_FORMAT"), DBConstants.getValueFromKey("Name_Format", "FC_WWN"));
        ht.put(Port.getColumnInfo("TYPE"), DBConstants.getValueFromKey("Port_Types", "Other"));
        ht.put(Port.getColumnInfo("DETECTABLE"), (short)1);
        ht.put(Port.getColumnInfo("UPDATE_TIMESTAMP"), CurrentTime.getTimestamp(con));
        ht.put(Port.getColumnInfo("USAGE_RESTRICTION"), (short)0);
        ht.put(Port.getColumnInfo("ACK_STATUS"), (short)0);

        port.insert(con,ht);
        // Each port insert is committed at once, so it persists even if later steps of the probe
        // fail.
        con.commit();

        if(TraceLogger.enableTrace) {
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), methodName);
        }
    }

    /**
     * Inserts an entry indicating that the port's status was updated during this 
     * probe. The update timestamp is set to the current time.
     * 
     * 
     * @param con Database connection to use.
     * @param id The port ID.
     * 
     * @throws SQLException Thrown by methods called.
     */
    private void insertElementProbeStatus(DBConnection con, int id)
            throws SQLException
    {
        String methodName = "insertElementProbeStatus";

        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), methodName,
                    new String[] {"id"}, new Object[] {id + ""});
        }

        Hashtable<ColumnInfo, Object> ht = new Hashtable<ColumnInfo, Object>();
        ElementProbeStatus elementProbeStatus = new ElementProbeStatus();

        ht = new Hashtable<ColumnInfo, Object>();
        ht.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), id);
        ht.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), (short)20);
        try {
            // The scanner ID is prefixed with "SRAC:" and uses the resolved IP address of the
            // computer's host name.
            ht.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"),
                "SRAC:" + InetAddress.getByName(computer.cmpHostName).getHostAddress());
        }
        catch(UnknownHostException e) {
            // When the name cannot be resolved, the host name is used instead, so the same scanner
            // can be recorded under two different IDs.
            ht.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"),
                "SRAC:" + computer.cmpHostName);    // Name not resolvable - use the host name
        }
        ht.put(ElementProbeStatus.getColumnInfo("UPDATE_TIMESTAMP"), CurrentTime.getTimestamp(con));
        ht.put(ElementProbeStatus.getColumnInfo("FOUND"), (short)1);

        elementProbeStatus.insert(con,ht);
        // This insert is committed on its own, independent of the rest of the probe results.
        con.commit();

        if(TraceLogger.enableTrace) {
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), methodName);
        }
    }

    /**
     * Adds a controller to a controller list. The list pointer can be
     * <code>null</code> to indicate an initially empty list.
     * 
     * @param ctlr Controller to add.
     * @param ctlrList Controller list.
     * 
     * @return Controller list with the added entry.
     */
    private Controller addToList(Controller ctlr, Controller ctlrList)
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "addToList",
                    new boolean[] {false, true}, new String[] {"ctlr", "ctlrList"},
                    new Object[] {ctlr, ctlrList});
        }

        // The controller is prepended in constant time. Its previous ctlrNext link is overwritten,
        // so it must not still belong to another list.
        ctlr.ctlrNext = ctlrList;
        ctlrList = ctlr;

        Controller traceResult = ctlrList;

        if(TraceLogger.enableTrace) {
            TraceLogger.exitChain(ProbeResultsHndlr.class.getName(), "addToList", traceResult);
        }

        return traceResult;
    }

    /**
     * Concatenates two controller lists. If one of the specified lists (or
     * both) is <code>null</code> (e.g. empty) it will be ignored.
     * 
     * @param a First list.
     * @param b Second list.
     * 
     * @return Concatenated lists.
     */
    private Controller concatLists(Controller a, Controller b)
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entryChain(ProbeResultsHndlr.class.getName(), "concatLists",
                    new String[] {"a", "b"}, new Object[] {a, b});
        }

        if(a == null) {
            Controller traceResult = b;

            if(TraceLogger.enableTrace) {
                TraceLogger.exitChain(ProbeResultsHndlr.class.getName(), "concatLists", traceResult);
            }

            return traceResult;
        }
        if(b == null) {
            Controller traceResult = a;

            if(TraceLogger.enableTrace) {
                TraceLogger.exitChain(ProbeResultsHndlr.class.getName(), "concatLists", traceResult);
            }

            return traceResult;
        }

        Controller tail;

        // The loop has an empty body and only walks to the last controller of a. The cost grows
        // with the length of a, and a is modified in place, not copied.
        for(tail = a; tail.ctlrNext != null; tail = tail.ctlrNext);
        tail.ctlrNext = b;

        Controller traceResult = a;

        if(TraceLogger.enableTrace) {
            TraceLogger.exitChain(ProbeResultsHndlr.class.getName(), "concatLists", traceResult);
        }

        return traceResult;
    }

    /**
     * Adds an extent object to the front of a list of extent objects.
     * 
     * @param ea Extent object to add.
     * @param eaList List of extent objects.
     * 
     * @return List of extent objects.
     */
    private ExtAccess addToList(ExtAccess ea, ExtAccess eaList)
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "addToList",
                    new boolean[] {false, true}, new String[] {"ea", "eaList"},
                    new Object[] {ea, eaList});
        }

        // The extent is prepended and its old eaNextExtent link is lost.
        ea.eaNextExtent = eaList;
        eaList = ea;

        ExtAccess traceResult = eaList;

        if(TraceLogger.enableTrace) {
            TraceLogger.exitChain(ProbeResultsHndlr.class.getName(), "addToList", traceResult);
        }

        return traceResult;
    }

    /**
     * Appends the second list of extent objects to the first.
     * 
     * @param ea_a List of extent objects.
     * @param ea_b List of extent objects to append.
     * 
     * @return List of extent objects.
     */
    private ExtAccess concatLists(ExtAccess ea_a, ExtAccess ea_b)
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entryChain(ProbeResultsHndlr.class.getName(), "concatLists",
                    new String[] {"ea_a", "ea_b"}, new Object[] {ea_a, ea_b});
        }

        if(ea_a == null) {
            ExtAccess traceResult = ea_b;

            if(TraceLogger.enableTrace) {
                TraceLogger.exitChain(ProbeResultsHndlr.class.getName(), "concatLists", traceResult);
            }

            return traceResult;
        }
        if(ea_b == null) {
            ExtAccess traceResult = ea_a;

            if(TraceLogger.enableTrace) {
                TraceLogger.exitChain(ProbeResultsHndlr.class.getName(), "concatLists", traceResult);
            }

            return traceResult;
        }

        ExtAccess tail;

        // This walks to the last extent of ea_a and links ea_b there. ea_a is modified in place.
        for(tail = ea_a; tail.eaNextExtent != null; tail = tail.eaNextExtent);
        tail.eaNextExtent = ea_b;

        ExtAccess traceResult = ea_a;

        if(TraceLogger.enableTrace) {
            TraceLogger.exitChain(ProbeResultsHndlr.class.getName(), "concatLists", traceResult);
        }

        return traceResult;
    }

    /**
     * Sets the controller ID and device ID in the device accesses of the 
     * current controller.
     * 
     * @param ctlr Current controller.
     */
    private void setDevAccessIDs(Controller ctlr)
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "setDevAccessIDs",
                    new String[] {"ctlr"}, new Object[] {ctlr});
        }

        //
        // Initialize Controller IDs
        //
        for(DevAccess da = ctlr.ctlrDevices; da != null; da = da.daNextDevice) {
            // Every device access must already reference a device, and that device must already
            // have its ID assigned before this runs.
            da.daControllerID = ctlr.ctlrID;
            da.daDeviceID = da.daDevice.devID;
        }

        if(TraceLogger.enableTrace) {
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "setDevAccessIDs");
        }
    }

    /**
     * Resets the preferred path value of all path entries of a device to
     * <code>null</code> if none of its entries is identified as the
     * preferred path.
     * 
     * @param addedDaList List of device accesses supposed to be added into the database.
     * @param updatedDaList List of device accesses supposed to be updated in the database. 
     */
    private void setDevAccessPreferredPaths(DevAccess addedDaList, DevAccess updatedDaList)
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ProbeResultsHndlr.class.getName(),
                "setDevAccessPreferredPaths");
        }

        //
        // Loop through all given DevAccess lists and add resp. sum up the devaccess entries per device.
        //
        HashMap<Integer, Object[]> diskMap = new HashMap<Integer, Object[]>();
        Integer diskId = null;
        Boolean prefSupp = null;
        Object[] diskInfo = null;
        ArrayList<DevAccess> daList = null;
        // Both lists are walked together, so a device's paths are grouped by device ID whether
        // they are new or already stored. A device whose paths are split across the added and
        // updated lists is still judged as one unit.
        for(int i = 0; i <= 1; i++) {
            DevAccess currList = (i == 0) ? addedDaList : updatedDaList;
            for(DevAccess da = currList; da != null; da = da.daNextDevice) {
                diskId = new Integer(da.daDeviceID);
                if((diskInfo = diskMap.get(diskId)) == null) {
                    // Each map entry is a pair of the preferred marker (Boolean, or null) and the
                    // list of that device's paths.
                    diskMap.put(diskId, diskInfo = new Object[] {null, new ArrayList<DevAccess>()});
                }
                prefSupp = (Boolean)diskInfo[0];
                daList = (ArrayList<DevAccess>)diskInfo[1];
                // set device path usage to TRUE if at least one path is identified as the preferred one. 
                if(da.daPreferred != null && da.daPreferred && (prefSupp == null || !prefSupp)) {
                    diskInfo[0] = da.daPreferred;
                }
                daList.add(da);
            }
        }
        // Reset all dev accesses of disks without preferred path support to Null.
        for(Iterator iter = diskMap.values().iterator(); iter.hasNext();) {
            Object[] obj= (Object[])iter.next();
            // A null marker means no path of this device was flagged as preferred. Any FALSE
            // values on its paths are then turned into null, so the device is stored as having no
            // preferred-path information. This differs from a device with one preferred path and
            // several non-preferred ones.
            if(obj[0] == null) {
                for(Iterator iterator = ((ArrayList<DevAccess>)obj[1]).iterator(); iterator.hasNext();) {
                    DevAccess da= (DevAccess)iterator.next();
                    da.daPreferred = null;
                }
            }
        }

        if(TraceLogger.enableTrace) {
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "setDevAccessPreferredPaths");
        }
    }

    /**
     * Sets the controller ID and rank ID in the extent accesses of the 
     * current controller.
     * 
     * @param ctlr Current controller.
     */
    private void setExtAccessIDs(Controller ctlr)
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "setExtAccessIDs",
                    new String[] {"ctlr"}, new Object[] {ctlr});
        }

        //
        // Initialize Controller IDs.
        //
        for(ExtAccess ea = ctlr.ctlrExtents; ea != null; ea = ea.eaNextExtent) {
            // Every extent access must reference a rank whose rankID is already set.
            ea.eaControllerID = ctlr.ctlrID;
            ea.eaRankID = ea.eaRank.rankID;
        }

        if(TraceLogger.enableTrace) {
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "setExtAccessIDs");
        }
    }

    /**
     * Locks the History tables DiskHist and DisksystemHist and all fixed
     * disk devices of the computer and of the missing device list.
     */
    private void lockDevices()
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "lockDevices", "");
        }

        //
        // Collect device IDs from all devices.
        //
        int arraySize= 0;
        Device dev;
        for(dev = computer.cmpDevice; dev != null; dev = dev.devNext) {
            if(dev.isFixedDisk()) {
                arraySize++;
            }
        }
        for(Share sh = missingDeviceList; sh != null; sh = sh.shNext) {
            // Share entries without a resource are skipped in both passes. Only fixed disks are
            // counted, for example 2 fixed disks on the computer plus 1 missing fixed disk give an
            // array of 3.
            if(sh.shResource != null) {
                dev= (Device)sh.shResource;
                if(dev.isFixedDisk()) {
                    arraySize++;
                }
            }
        }
        // The array is sized by a first counting pass and then filled by a second pass with the
        // same conditions. The two passes must stay in step, or the fill will overrun or leave
        // trailing zeros that get locked as device 0.
        lockedDeviceTable= new int[arraySize];
        int i= 0;
        for(dev = computer.cmpDevice; dev != null; dev = dev.devNext) {
            if(dev.isFixedDisk()) {
                lockedDeviceTable[i++]= dev.devID;
            }
        }
        for(Share sh = missingDeviceList; sh != null; sh = sh.shNext) {
            if(sh.shResource != null) {
                dev = (Device)sh.shResource;
                if(dev.isFixedDisk()) {
                    lockedDeviceTable[i++]= dev.devID;
                }
            }
        }
        
        // sort the array so the devices are locked in ascending ID order
        Arrays.sort(lockedDeviceTable);

        //
        // Lock the tables.
        //
        LockManager.lock((short)0, "History", "DiskHist", (byte)2, true);
        LockManager.lock((short)0, "History", "DisksystemHist", (byte)2, true);

        // Lock each device.
        for(i = 0; i < arraySize; i++) {
            int devID = lockedDeviceTable[i];
            LockManager.lock((short)0, "Device", String.valueOf(devID), (byte)1, true);
        }

        if(TraceLogger.enableTrace) {
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "lockDevices");
        }
    }

    /**
     * Saves the logical disks of a computer into the database.
     * 
     * @throws GeneralException Thrown by called methods.
     * 
     * @see #assignLogicalDiskIDs()
     */
    private void saveLogicalDisks() throws GeneralException
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveLogicalDisks", "");
        }

        // The order matters. Existing IDs must be resolved before IDs are assigned, and shares are
        // saved before the new logical disks are inserted.
        getPhysicalSpaceIDs();
        assignLogicalDiskIDs();
        saveLogicalDiskShares();
        saveNewLogicalDisks();

        if(TraceLogger.enableTrace) {
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveLogicalDisks");
        }
    }

    /**
     * Saves the LUN wwn's of the current entity in the computer's list into
     * the database. An existing list for the entity is replaced.
     * 
     * @throws GeneralException Thrown by methods called.
     */
    private void saveLunWWNs() throws GeneralException
    {
        TResLunWWN lwAccessor = new TResLunWWN(dbc);

        try {
            // The whole stored list for the computer is deleted before inserting, so the result is
            // a full replacement. An empty logical disk list leaves no rows for the computer.
            lwAccessor.deleteByComputer(computer.cmpID);
            lwAccessor.prepInsert();

            for(LogicalDisk lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext) {
                lwAccessor.insert(computer.cmpID, lDisk);
            }
        }
        finally {
            lwAccessor.closeDelete();
            lwAccessor.closeInsert();
        }
    }

    /**
     * Saves the EntityWWPN's of the current entity in the computer's list into
     * the database.
     * 
     * @throws GeneralException Thrown by methods called.
     */
    private void saveEntityWWPNs() throws GeneralException
    {
        TResEntityWWPN wwpnAccessor = new TResEntityWWPN(dbc);
        EntityWWPN removedWwpnList = null;
        String sWwpn = null, oldsWwpn = null;
        boolean found = false;

        try {

            EntityWWPN oldWwpnList = wwpnAccessor.getEntityWWPNs(computer.cmpID);
            EntityWWPN wwpnHead =  computer.cmpEntityWWPN;

            // find wnns to delete.
            for(EntityWWPN oldWwpn = oldWwpnList; oldWwpn != null; oldWwpn = oldWwpn.entityWWPNNext) {
                found = false;
                oldsWwpn = oldWwpn.sWWPN;
                EntityWWPN wwpnPrevious = wwpnHead;
                for(EntityWWPN wwpn = wwpnHead; wwpn != null; wwpnPrevious = wwpn, wwpn = wwpn.entityWWPNNext) {
                    sWwpn = wwpn.sWWPN;
                    // A null WWPN on either side never matches. Such an old entry is treated as
                    // removed, and such a new entry is always inserted.
                    if(oldsWwpn != null && sWwpn != null && oldsWwpn.equals(sWwpn)) {
                        found = true;
                        // A matched new entry is unlinked from the working list, so after the
                        // outer loop the list holds only WWPNs not already stored. When the match
                        // is the head, the head itself moves forward. When it is not the head, the
                        // predecessor is linked past the match.
                        if(wwpn.equals(wwpnHead)) {
                            wwpnHead = wwpnHead.entityWWPNNext;
                            wwpnPrevious = wwpnHead;
                            wwpn = wwpnHead;
                        } else {
                            wwpnPrevious.entityWWPNNext = wwpn.entityWWPNNext;
                        }
                        break;
                    }
                }
                if(!found) {
                    oldWwpn.entityWWPNNext = removedWwpnList;
                    removedWwpnList = oldWwpn;
                }
            }
            // delete wwpns.
            for(EntityWWPN wwpn = removedWwpnList; wwpn != null;wwpn = wwpn.entityWWPNNext) {
                wwpnAccessor.deleteByEntity_ID(computer.cmpID);
            }
            // add wwpns.
            for(EntityWWPN wwpn = wwpnHead; wwpn != null; wwpn = wwpn.entityWWPNNext) {
                // The type value stored with each WWPN depends only on the computer's OS type, and
                // every new WWPN of this computer gets the same value.
                if(computer.cmpOSType == 21 || computer.cmpOSType == 38 || computer.cmpOSType == 54) {
                    wwpnAccessor.insert(computer.cmpID, (byte)2, wwpn.sWWPN);
                } else {
                    wwpnAccessor.insert(computer.cmpID, (byte)1, wwpn.sWWPN);
                }
            }
        }
        finally {
            wwpnAccessor.closeDelete();
            wwpnAccessor.closeInsert();
            wwpnAccessor.closeSelect();
        }
    }

    /**
     * Retrieves the physical space resources and the logical disks of the
     * computer's logical disks.
     * 
     *  <p>The method {@link #getLogicalDiskSpace(LogicalDisk)} is not invoked 
     *  for logical disks of type 4 and 7.</p>
     *  
     * @throws GeneralException Thrown by methods called.
     * 
     * @see #getLogicalDiskSpace(LogicalDisk)
     * @see #getLogicalDisk(LogicalDisk)
     */
    private void getPhysicalSpaceIDs() throws GeneralException
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "getPhysicalSpaceIDs", "");
        }

        try {
            //
            // Prepare the accessors.
            //
            chkAccessor.prepSelectByLocation();

            colAccessor.prepSelectByLogicalDisk();

            // On a disk array logical disks are looked up by SVID, otherwise by ID. The choice
            // must match the lookup done in getLogicalDisk.
            if(isDiskArray) {
                ldAccessor.prepSelectBySVID();
            }
            else {
                ldAccessor.prepSelectByID();
            }

            fsAccessor.prepSelectByMountPoint();

            //
            // Retrieve IDs for all chunks and the logical
            // disks they are allocated to.
            //
            for(LogicalDisk lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext) {
                // Types 7 and 4 get no space or disk lookup, so their ldNewLogicalDisk flag keeps
                // whatever value it already had.
                switch(lDisk.ldType) {
                    case 7:
                    case 4:
                        break;

                    default:
                        if(lDisk.ldNextMirror != null) {
                            //
                            // Loop through all mirror copies until the
                            // space of one of them is not found.
                            //
                            for(LogicalDisk mDisk = lDisk.ldNextMirror; mDisk != null; mDisk = mDisk.ldNextMirror) {
                                if(!getLogicalDiskSpace(mDisk)) {
                                    lDisk.ldNewLogicalDisk = true;
                                    break;
                                }
                            }
                        }
                        else {
                            if(!getLogicalDiskSpace(lDisk)) {
                                lDisk.ldNewLogicalDisk = true;
                            }
                        }

                        // The logical disk row is looked up only when all of its space was found.
                        // A disk missing either one is saved as new.
                        if(!lDisk.ldNewLogicalDisk) {
                            if(!getLogicalDisk(lDisk)) {
                                lDisk.ldNewLogicalDisk = true;
                            }
                        }
                        break;
                }
            }
        }
        finally {
            //
            // Close the accessors.
            //
            chkAccessor.closeSelect();
            colAccessor.closeSelect();
            ldAccessor.closeSelect();
            fsAccessor.closeSelect();
        }

        if(TraceLogger.enableTrace) {
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getPhysicalSpaceIDs");
        }
    }

    
    /**
     * Compares the collections and chunks of a probed logical disk with the
     * definitions in the repository. On a match the repository identifiers are
     * copied to the probed disk, its collections and its chunks.
     * @param lDisk probed logical disk
     * @return <code>true</code> if the disk space matches the repository;
     * <code>false</code> otherwise
     * @throws GeneralException if any problem arises
     */
    private boolean getLogicalDiskSpace(LogicalDisk lDisk) throws GeneralException
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "getLogicalDiskSpace", new String[] {"lDisk"}, new Object[] { lDisk });

        // initialise the LogicalDisk
        lDisk.ldID = -1;

        // A disk without collections can never match, so its ldID stays -1.
        if (lDisk.ldCollectionList == null)
        {
            boolean traceResult = false;

            if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getLogicalDiskSpace", traceResult);
            return traceResult;
        }

        // match the chunks of each probed collection against the repository chunks
        // at the same location
        ChunkCollection probeCollection;
        // Collections with an empty chunk list are skipped here and keep their previous ccID, so
        // they only succeed in the reverse check below if that ccID happens to match a repository
        // collection.
        for (probeCollection = lDisk.ldCollectionList; probeCollection != null; probeCollection = probeCollection.ccNext)
        {
            Chunk probeChunk = probeCollection.ccChunkList;
            if (probeChunk != null)
            {
                Chunk repoChunk = chkAccessor.getChunksByLocation(probeChunk);
                if (probeChunk != null && probeChunk.chkNextInCollection != null &&
                    repoChunk != null && repoChunk.chkNextInCollection != null)
                {
                    int orderProbe = probeChunk.chkSeqno - probeChunk.chkNextInCollection.chkSeqno;
                    int orderRepo = repoChunk.chkSeqno - repoChunk.chkNextInCollection.chkSeqno;
                    // The sign of each difference shows whether that list's first two chunks run
                    // up or down in sequence number; a negative product means the repository list
                    // runs opposite to the probe, so the element-by-element comparison below would
                    // fail on a correctly matching disk.
                    if (orderRepo * orderProbe < 0)
                    {
                        // reverse the repository chunk list to match the probe order
                        if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, ProbeResultsHndlr.class.getName(), "getLogicalDiskSpace", "The order in chunk list from probe results does not match the order returned by chkAccessor.getChunksByLocation." +
                                "Reordering repoChunk.");
                        // In-place reversal of the singly linked repository list: the old head
                        // becomes the tail with a null next link, and each following node is
                        // pointed back at the previous one. Only the first two links decide the
                        // direction, so a list that is not monotonic is not handled specially.
                        Chunk reversedChunkList = repoChunk;
                        repoChunk = repoChunk.chkNextInCollection;
                        reversedChunkList.chkNextInCollection = null;
                        Chunk tmpChunk;
                        while (repoChunk != null)
                        {
                            tmpChunk = repoChunk.chkNextInCollection;
                            repoChunk.chkNextInCollection = reversedChunkList;
                            reversedChunkList = repoChunk;
                            repoChunk = tmpChunk;
                        }
                        repoChunk = reversedChunkList;
                    }
                }
                // Walks both lists in step; any unequal pair ends the match, and the identifiers
                // of a probe chunk are only overwritten once that chunk has compared equal.
                for (; probeChunk != null && repoChunk != null;
                     probeChunk = probeChunk.chkNextInCollection, repoChunk = repoChunk.chkNextInCollection)
                {
                    if (!probeChunk.equals(repoChunk))
                    {
                        boolean traceResult = false;

                        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getLogicalDiskSpace", traceResult);
                        return traceResult;
                    }
                    // both chunks are equal; copy the repository identifiers to the probed chunk
                    probeChunk.chkCollectionID = repoChunk.chkCollectionID;
                    probeChunk.chkLogicalDiskID = repoChunk.chkLogicalDiskID;
                }
                // One list ran out before the other, so the collection has a different chunk count
                // in the probe than in the repository; this rejects the disk even when every
                // compared pair matched.
                if (probeChunk != null || repoChunk != null)
                {
                    // unequal chunks in collection
                    boolean traceResult = false;

                    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getLogicalDiskSpace", traceResult);
                    return traceResult;
                }
                // All chunks of this collection found in the repository;
                // test if the collection belongs to the candidate logical disk
                probeChunk = probeCollection.ccChunkList;
                // ldID is -1 at the very first time
                if (lDisk.ldID == -1)
                {
                    // The first collection with chunks fixes the candidate disk; every later
                    // collection must carry the same logical disk ID, otherwise the probe spans
                    // several repository disks and is not a match.
                    lDisk.ldID = probeChunk.chkLogicalDiskID;
                }
                else if (lDisk.ldID != probeChunk.chkLogicalDiskID)
                {
                    // different logical disks
                    boolean traceResult = false;

                    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getLogicalDiskSpace", traceResult);
                    return traceResult;
                }
                // Update this collection's identifiers from its first chunk
                probeCollection.ccID = probeChunk.chkCollectionID;
                probeCollection.ccLogicalDiskID = probeChunk.chkLogicalDiskID;
            }
        }

        // check if all collections in the repository have a matching
        // collection on the candidate disk
        ChunkCollection repoCollection = colAccessor.getCollections(lDisk);
        // The repository lists collections by the ldID found above; none found means the disk is
        // not known, and this is also reached when no collection had chunks and ldID remained -1.
        if (repoCollection == null)
        {
            boolean traceResult = false;

            if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getLogicalDiskSpace", traceResult);
            return traceResult;
        }
        while (repoCollection != null)
        {
            // The reverse direction: every repository collection must have a probe collection with
            // the same ID, type and striping size, so a repository disk with extra collections is
            // not matched.
            int repoCcID = repoCollection.ccID;
            // search the ID of this collection in the probed collection list
            for (probeCollection = lDisk.ldCollectionList;
                 probeCollection != null && probeCollection.ccID != repoCcID;
                 probeCollection = probeCollection.ccNext) ;
            if (probeCollection == null)
            {
                // this collection is not on the probed disk
                boolean traceResult = false;

                if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getLogicalDiskSpace", traceResult);
                return traceResult;
            }
            if (probeCollection.ccType != repoCollection.ccType ||
                    probeCollection.ccStripingSize != repoCollection.ccStripingSize)
            {
                // the collection doesn't match
                boolean traceResult = false;

                if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getLogicalDiskSpace", traceResult);
                return traceResult;
            }
            repoCollection = repoCollection.ccNext;
        }

        boolean traceResult = true;

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getLogicalDiskSpace", traceResult);
        return traceResult;
    }

    /**
     * Compares probed LogicalDisk to LogicalDisk in repository. The mirrors are
     * compared first; the primary disk takes the parent ID of its mirrors, which
     * must all share the same parent, and is compared last.
     * @param primaryLDisk LogicalDisk to compare
     * @return <code>true</code> if disk is found in repository; <code>false</code> if
     * it is not found or differs
     * @throws GeneralException if any problem arises
     */
    private boolean getLogicalDisk(LogicalDisk primaryLDisk) throws GeneralException
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "getLogicalDisk", new String[] {"primaryLDisk"}, new Object[] { primaryLDisk });

        boolean firstMirror = true;

        LogicalDisk probeLDisk = primaryLDisk.ldNextMirror;

        // validate the mirrors first
        while (probeLDisk != null)
        {
            if (!cmpLDiskToRepository(probeLDisk))
            {
                boolean traceResult = false;

                if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getLogicalDisk", traceResult);
                return traceResult;
            }
            if (firstMirror)
            {
                firstMirror = false;
                // The primary takes its ID from the first mirror's repository parent, because
                // cmpLDiskToRepository refills lDiskBuffer on each call; every further mirror must
                // name the same parent. With no mirrors the primary keeps the ldID it already has.
                primaryLDisk.ldID = lDiskBuffer.ldParentLogicalDiskID;
            }
            else if (primaryLDisk.ldID != lDiskBuffer.ldParentLogicalDiskID)
            {
                // primary logical disk ID is not the same as this mirror's parent ID
                boolean traceResult = false;

                if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getLogicalDisk", traceResult);
                return traceResult;
            }
            probeLDisk = probeLDisk.ldNextMirror;
        }

        // the mirrors are validated; now the primary LogicalDisk:
        boolean traceResult = cmpLDiskToRepository(primaryLDisk);

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getLogicalDisk", traceResult);
        return traceResult;
    }

    /**
     * Query repository to see whether the same disk exists. If it does, copies the
     * use count, snap source, flags and volume group from the repository disk.
     * 
     * @param probeLDisk probed logical disk
     * @return <code>true</code> if the same logical disk exists in repository,
     * <code>false</code> otherwise
     * @throws GeneralException if any problems arises
     */
    private boolean cmpLDiskToRepository(LogicalDisk probeLDisk) throws GeneralException
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "cmpLDiskToRepository", new String[] {"probeLDisk"}, new Object[] { probeLDisk });

        // find the disk in repository by primary key
        lDiskBuffer.ldID = probeLDisk.ldID;
        // lDiskBuffer is filled after calling getLogicalDisk
        if (!ldAccessor.getLogicalDisk(lDiskBuffer, false) || !probeLDisk.equals(lDiskBuffer))
        {
            // disk not found in repository or unequal logical disks
            boolean traceResult = false;

            if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "cmpLDiskToRepository", traceResult);
            return traceResult;
        }

        // both logical disks are equal
        probeLDisk.ldUseCount = lDiskBuffer.ldUseCount;
        probeLDisk.ldSnapSourceID = lDiskBuffer.ldSnapSourceID;
        // keep old flags in lDisk so it's easy to compare with new flags after assigned.
        // see saveLogicalDiskShare
        probeLDisk.ldOldFlags = lDiskBuffer.getFlags();
        probeLDisk.ldOldVolgroupID = lDiskBuffer.ldVolgroupID;

        boolean traceResult = true;

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "cmpLDiskToRepository", traceResult);
        return traceResult;
    }

    /**
     * Assigns IDs for all new logical disks objects and their associated collection-
     * and chunk objects. IDs for existing objects have already been set
     * 
     * @throws GeneralException if any problem arises
     */
    private void assignLogicalDiskIDs() throws GeneralException
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "assignLogicalDiskIDs", "");

        // count the number of objects to assign IDs to (only new ones)
        int identifier = 0;

        LogicalDisk lDisk;
        for (lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext)
        {
            if (lDisk.ldNewLogicalDisk)
            {
                identifier += countResources(lDisk);

                for (LogicalDisk mDisk = lDisk.ldNextMirror; mDisk != null; mDisk = mDisk.ldNextMirror)
                {
                    identifier += countResources(mDisk);
                }
            }
        }

        // assign identifiers for all new resources found in this scan
        if (identifier > 0)
        {
            // A single block is reserved so the second pass can hand out consecutive values; the
            // two passes must walk the same disks in the same order, or setIDs would run past the
            // reserved range.
            identifier = TResLogicalDisk.getIdentifier(1, identifier, dbc);
            // assigns identifier to new LogicalDisks and their dependent ChunkCollection and Chunk objects
            for (lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext)
            {
                if (lDisk.ldNewLogicalDisk)
                {
                    // new disk: assign new ids for it
                    identifier = setIDs(lDisk, identifier);

                    // assign ids to its mirrors and link them to this disk
                    for (LogicalDisk mDisk = lDisk.ldNextMirror; mDisk != null; mDisk = mDisk.ldNextMirror)
                    {
                        identifier = setIDs(mDisk, identifier);
                        // setIDs resets the parent to -1, so the mirror link has to be set after
                        // that call.
                        mDisk.ldParentLogicalDiskID = lDisk.ldID;
                    }
                }
            }
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "assignLogicalDiskIDs");
    }

    /**
     * Counts the logical disk and its collections that need identifiers
     * 
     * @param lDisk LogicalDisk to count objects of
     * @return one for the logical disk plus the number of its collections
     */
    private int countResources(LogicalDisk lDisk)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "countResources", new String[] {"lDisk"}, new Object[] { lDisk });

        int resourceCount = 1;
        ChunkCollection collection;
        for (collection = lDisk.ldCollectionList; collection != null; collection = collection.ccNext)
        {
            // Chunks take their collection's IDs and need no identifier of their own.
            resourceCount++;
        }

        int traceResult = resourceCount;

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "countResources", traceResult);
        return traceResult;
    }

    /**
     * Assigns new identifiers to the given Logical Disk object and its associated collection- and chunk objects.
     * Used in conjunction with <code>countResources(LogicalDisk)</code>.
     * 
     * @param lDisk Logical Disk to set ids
     * @param identifier the first new id
     * @return next identifier for lDisk to set ids 
     */
    private int setIDs(LogicalDisk lDisk, int identifier)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "setIDs", new String[] {"lDisk", "identifier"}, new Object[] { lDisk, new Integer(identifier) });

        // IDs are handed out in order: the disk first, then each collection in list order. For
        // example, a start of 100 with two collections gives disk 100, collections 101 and 102,
        // and returns 103.
        lDisk.ldID = identifier++;
        // new disk is not mirrored at first
        lDisk.ldParentLogicalDiskID = -1;
        for (ChunkCollection collection = lDisk.ldCollectionList; collection != null; collection = collection.ccNext)
        {
            collection.ccLogicalDiskID = lDisk.ldID;
            collection.ccID = identifier++;
            for (Chunk chunk = collection.ccChunkList; chunk != null; chunk = chunk.chkNextInCollection)
            {
                chunk.chkLogicalDiskID = lDisk.ldID;
                chunk.chkCollectionID = collection.ccID;
            }
        }

        int traceResult = identifier;

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "setIDs", traceResult);
        return traceResult;
    }

    /**
     * Save or update association between logical disks and the computer they're
     * allocated to, and update the attributes of changed existing disks.
     * 
     * @throws GeneralException if any problem arises
     */
    private void saveLogicalDiskShares() throws GeneralException
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveLogicalDiskShares", "");

        // These share fields are the same for every disk, so they are set once; the per-disk
        // fields are overwritten in saveLogicalDiskShare.
        shareBuffer.shResourceType = 11;
        
        shareBuffer.shComputerID = computer.cmpID;
        shareBuffer.shScanTime = probeTime;
        shareBuffer.shRemovedTime = 0L;

        // Shared with saveLogicalDiskShare so the attribute update is prepared at most once and
        // only closed when it was actually opened.
        MutableBoolean prepared = new MutableBoolean(false);

        try
        {
            shAccessor.prepSave();
            for (LogicalDisk lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext)
            {
                // Disk types 7 and 4 get no share and no attribute update, and their mirrors are
                // skipped as well.
                if (lDisk.ldType == 7 ||
                    lDisk.ldType == 4)
                {
                    // No shares for these disk types
                    continue;
                }
                saveLogicalDiskShare(lDisk, prepared);
                // mirror
                for (LogicalDisk mDisk = lDisk.ldNextMirror; mDisk != null; mDisk = mDisk.ldNextMirror)
                {
                    saveLogicalDiskShare(mDisk, prepared);
                }
            }
        }
        finally
        {
            // Runs even when a save fails, so the share statement is always closed and the update
            // statement is closed only if it was prepared.
            shAccessor.closeSave();
            if (prepared.value)
            {
                ldAccessor.closeUpdate();
            }
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveLogicalDiskShares");
    }

    /**
     * @param lDisk LogicalDisk to save shares of
     * @param prepared whether the attribute update has already been prepared
     * @throws GeneralException if any problem arises
     */
    private void saveLogicalDiskShare(LogicalDisk lDisk, MutableBoolean prepared) throws GeneralException
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveLogicalDiskShare", new String[] {"lDisk", "prepared"}, new Object[] { lDisk, prepared });

        shareBuffer.shResourceID = lDisk.ldID;
        shareBuffer.shPath = lDisk.ldPath;
        shareBuffer.shName = lDisk.ldName;

        // The returned flag shows whether a share row was newly added, which decides whether the
        // use count of an existing disk increases.
        boolean shareAdded = shAccessor.saveShare(shareBuffer, lDisk.ldNewLogicalDisk);
        if (lDisk.ldNewLogicalDisk)
        {
            lDisk.setSnapSourceID();
        }
        else
        {
            // The snap source ID is kept before setSnapSourceID runs so a change can be detected.
            int oldSnapSourceID = lDisk.ldSnapSourceID;
            lDisk.setSnapSourceID();
            boolean doUpdate;
            if (shareAdded)
            {
                // A new mapping of an existing disk to this computer counts as one more use.
                lDisk.ldUseCount++; // increment the number of mappings
                doUpdate = true;
            }
            else
            {
                // If share is not new, then we can still have new flags
                doUpdate = lDisk.getFlags() != lDisk.ldOldFlags ||
                           lDisk.ldSnapSourceID != oldSnapSourceID ||
                           lDisk.ldVolgroupID != lDisk.ldOldVolgroupID;
            }

            if (doUpdate)
            {
                // The SV or plain update statement is chosen once by isDiskArray and prepared
                // lazily on the first disk that needs it.
                if (!prepared.value)
                {
                    if (isDiskArray)
                        ldAccessor.prepUpdateSVAttributes();
                    else
                        ldAccessor.prepUpdateAttributes();
                    
                    prepared.value = true;
                }
                ldAccessor.updateAttributes(lDisk);
            }
        }
        // Commits after every disk, so disks already handled stay saved if a later one fails.
        shAccessor.commit();

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveLogicalDiskShare");
    }

    /**
     * Stores the new logical disks, their collections and their chunks in the
     * database.
     * 
     * @throws GeneralException if any problem arises
     */
    private void saveNewLogicalDisks() throws GeneralException
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveNewLogicalDisks", "");

        new HashSet<>();

        LogicalDisk lDisk;

        // Insert order is disks, then collections, then chunks, each with its own prepared
        // statement opened and closed around one pass.
        if (isDiskArray)
            ldAccessor.prepInsertSV();
        else
            ldAccessor.prepInsert();                    
        for (lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext)
        {
            // Only the primary of a new disk is inserted in this pass; its mirrors are not passed
            // to insertLogicalDisks here.
            if (lDisk.ldNewLogicalDisk)
            {
                // A new disk starts with one use, namely this computer.
                lDisk.ldUseCount = 1;
                ldAccessor.insertLogicalDisks(lDisk);
            }

        }
        ldAccessor.closeInsert();

        colAccessor.prepInsert();
        for (lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext)
        {
            // insert the collections of new disks
            if (lDisk.ldNewLogicalDisk)
            {
                // The primary's collection list is checked for null before insertCollections, but
                // a mirror's list is passed on without that check.
                if (lDisk.ldCollectionList != null)
                    colAccessor.insertCollections(lDisk.ldCollectionList);

                // also its mirrors
                for (LogicalDisk mDisk = lDisk.ldNextMirror; mDisk != null; mDisk = mDisk.ldNextMirror)
                {
                    colAccessor.insertCollections(mDisk.ldCollectionList);
                }
            }
        }
        colAccessor.closeInsert();

        // save chunks of new collections
        chkAccessor.prepSave();
        for (lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext)
        {
            if (lDisk.ldNewLogicalDisk)
            {
                saveChunks(lDisk.ldCollectionList);
                // also its mirrors
                for (LogicalDisk mDisk = lDisk.ldNextMirror; mDisk != null; mDisk = mDisk.ldNextMirror)
                {
                    saveChunks(mDisk.ldCollectionList);
                }
            }
        }
        chkAccessor.closeSave();

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveNewLogicalDisks");
    }

    /**
     * @param collection ChunkCollection list
     * @throws GeneralException if any problem arises
     */
    private void saveChunks(ChunkCollection collection) throws GeneralException
    {
        if (TraceLogger.enableTrace) TraceLogger.entryChain(ProbeResultsHndlr.class.getName(), "saveChunks", new String[] {"collection"}, new Object[] { collection });

        while (collection != null)
        {
            // Saves the chunk list of each collection in turn; an empty collection passes a null
            // list.
            chkAccessor.saveChunks(collection.ccChunkList, false, true);
            collection = collection.ccNext;
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveChunks");
    }

	//---------------------------------------------------------------------------------
	// removeObsoleteLogicalDisks
	//---------------------------------------------------------------------------------
	
	private void removeObsoleteLogicalDisks(boolean isDeleteComputer) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), 
								"removeObsoleteLogicalDisks",
								new String[] { "isDeleteComputer" },
								new Object[] {new Boolean(isDeleteComputer) });
		}
		
		//---------------------------------------------------------
		// If these are T-Stat disk arrays, assign any TStatDisk rows
		// that didn't get assigned yet.
		//
		if (isDiskArray) {
			updateTStatDisk();
		}

		//--------------------------------------------------
		// For OS type 10, look up the SS_ID that belongs to the
		// computer's serial number.
		//
		int ssID = -1;
		if (computer.cmpOSType == 10) {
			ssID = getSS_ID(computer.cmpSerialNumber, dbc);
		}

		//--------------------------------------------------------
		// See if any previously existing logical disks have removed
		//
		LogicalDisk lDisk = null;
		// Shares of resource type 11 not seen since probeTime are the ones treated as removed; the
		// result is a linked list through shNext, or null when none were removed.
		Share shList = shAccessor.getRemovedResources(computer.cmpID, (short) 11, probeTime);
		if(shList == null) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ProbeResultsHndlr.class.getName(), "removeObsoleteLogicalDisks");
			}
			// With no removed shares, chunk info may still need fixing for this OS type when an
			// SS_ID was found.
			if(computer.cmpOSType == 10 && ssID != -1 )
				fixChunkInfo(ssID, isDeleteComputer);
			return;
		} 
		
		// Get the logical disks for the shares being deleted.
	    if (isDiskArray)
	        ldAccessor.prepSelectBySVID();
	    else
	        ldAccessor.prepSelectByID();
		for (Share sh = shList; sh != null; sh = sh.shNext) {
			if (lDisk == null) {
				lDisk = new LogicalDisk();
			}
			lDisk.ldID = sh.shResourceID;
			if (ldAccessor.getLogicalDisk(lDisk, false)) {
			}
			sh.shResource = lDisk;
			// Clearing lDisk makes the next share get a fresh LogicalDisk, so no two shares ever
			// hold the same object.
			lDisk = null;
		}
		ldAccessor.closeSelect();
 
		//------------------------------------------------------------
		// Delete any rows in the chunk and chunk collection tables
		// that reference the logical disks that are about to be deleted,
		// unless this is OS type 10 with a known SS_ID while the computer
		// is being deleted; then the chunk info is fixed up instead.
		//
		if(computer.cmpOSType != 10 || (computer.cmpOSType == 10 && ssID == -1) ||
		   (computer.cmpOSType == 10 && ssID != -1 && !isDeleteComputer))  {
			
			// These dependent rows are deleted before the logical disks in the next step, since
			// they reference the disks about to go.
			chkAccessor.prepDeleteByLogicalDisk();
			deleteLogicalDiskDependents(chkAccessor, shList);
			chkAccessor.closeDelete();
			colAccessor.prepDeleteByLogicalDisk();
			deleteLogicalDiskDependents(colAccessor, shList);
			colAccessor.closeDelete();
		}
		else {
			fixChunkInfo(ssID, isDeleteComputer);
		}
		 	
		//------------------------------------------------------------
		// Delete the logical disks that are no longer used and have
		// no parent logical disk.
		//
		if (isDiskArray)
		    ldAccessor.prepDeleteSV();
		else
		    ldAccessor.prepDeleteLogicalDisk();
		
		for (Share sh = shList; sh != null; sh = sh.shNext) {
			if (sh.shResource != null) {
				lDisk = (LogicalDisk)sh.shResource;
				// A logical disk is deleted only when this share is its last user and it has no
				// parent; shared disks are handled below by lowering their use count instead.
				if (lDisk.ldUseCount <= 1 && lDisk.ldParentLogicalDiskID == -1) {
					ldAccessor.deleteLogicalDisk(lDisk);
				}
			}
		}
		ldAccessor.closeDelete();
		
		//------------------------------------------------------------
		// Decrement the use count for logical disks that have multiple
		// shares.
		// Delete the logical disk shares.
		//
		try {
		    if (isDiskArray)
		        ldAccessor.prepUpdateSVUseCount();
		    else
		        ldAccessor.prepUpdateUseCount();
			shAccessor.prepDelete();
			for (Share sh = shList; sh != null; sh = sh.shNext) {
				if (sh.shResource != null) {
					lDisk = (LogicalDisk)sh.shResource;
					// Only disks with more than one share have their count lowered here; a disk
					// with a count of 1 or less was deleted above, so its count is left alone.
					if (lDisk.ldUseCount > 1) {
						--lDisk.ldUseCount;
						ldAccessor.updateUseCount(lDisk);
					}
				}
				// Every removed share is deleted, whether or not its logical disk was found.
				shAccessor.deleteShare(sh);
			}
		} finally {
			ldAccessor.closeUpdate();
			shAccessor.closeDelete();
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeResultsHndlr.class.getName(), "removeObsoleteLogicalDisks");
		}
	}
	
	// Fixes the chunk info of the container volumes of the given SS_ID.
	private void fixChunkInfo(int ssID, boolean isDeleteComputer) throws GeneralException {
		//--------------------------------------------------------
		// For every container volume of the SS_ID:
		//		get the LD_ID for the volume name on this computer
		//		if the computer is not being deleted:
		//			delete the chunk info for the extent
		//		else if an LD_ID was found:
		//			move the chunks and collections of the extent to that LD_ID
		//
		ResultSet rsContainerVols = seAccessor.getContainerVolsBySSid(ssID);
		int ExtentId=0, logical_disk_id=-1;
		String volName = null;
		boolean autoCommit=false;
			try {		
				dbc.getAutoCommit();
				while (rsContainerVols.next()) {
					// Auto-commit is on while each extent is processed, so every chunk update or
					// delete is committed on its own.
					dbc.setAutoCommit(true);	
					ExtentId = rsContainerVols.getInt(1);
					volName = rsContainerVols.getString(2);
					//---------------------------------------------------------------
					//--get LD_ID for the volume
					//---------------------------------------------------------------
						logical_disk_id =  ldAccessor.getLDforNetAppVol(computer.cmpID,volName);	
					//---------------------------------------------------------------
					//--delete or update chunk info
					//---------------------------------------------------------------
						if(!isDeleteComputer)
						delChunkInfo(ExtentId);
						else {
								if(logical_disk_id != -1 ) {
									ldAccessor.prepUpdateCollectionLDid();
									ldAccessor.updateCollectionLDid(ExtentId, logical_disk_id);
									ldAccessor.prepUpdateChunkLDid();
									ldAccessor.updateChunkLDid(ExtentId, logical_disk_id);
								}
						}
				}//End while
			} // end try
			catch (SQLException sqle) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(TResChunk.class.getName(), "fixChunkInfo", sqle);
				}
				sqle.printStackTrace();
				return;
			} // end catch
			finally { 
					// The statements are closed here even if the loop above stopped early.
					try {
						dbc.setAutoCommit(autoCommit);
						ldAccessor.closeUpdate();
						chkAccessor.closeDelete();
						colAccessor.closeDelete();
					} catch (SQLException ignore) {
						ignore.printStackTrace();
					}
					if (TraceLogger.enableTrace) {
					   TraceLogger.exit(TResChunk.class.getName(), "fixChunkInfo");
				  } // enditrace 
		   } // end finally
	}
	
	private void delChunkInfo(int ExtentId) throws GeneralException {
				//--------------------------------------------------------
				// Delete any rows in the chunk and chunk collection tables
				// that reference the extent.
				//
				chkAccessor.prepDeleteByLogicalDisk();

				// A throwaway LogicalDisk carries the extent ID, because the accessors delete by
				// logical disk.
				LogicalDisk ld = new LogicalDisk();
				ld.ldID = ExtentId;
				chkAccessor.deleteByLogicalDisk(ld);
				chkAccessor.closeDelete();
				colAccessor.prepDeleteByLogicalDisk();
				colAccessor.deleteByLogicalDisk(ld);
				colAccessor.closeDelete();
			
	}// delChunkInfo(ExtentId)
	//---------------------------------------------------------------------------------
	// deleteLogicalDiskDependents
	// This method iterates through a linked list of Share objects. For each of these,
	// it checks whether the Share object has an associated LogicalDisk object. If it
	// does and the logical disk is not used more than once, the code deletes the rows
	// in the passed accessor's table that reference that logical disk, once per
	// mirror if the logical disk has mirrors.
	// This method is used with the chunk and chunk collection accessors.
	//---------------------------------------------------------------------------------
	private void deleteLogicalDiskDependents(RepositoryAccess repoAccessor, Share shList) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), 
								"deleteLogicalDiskDependents",
								new boolean[] { false, true },
								new String[] { "repoAccessor", "shList" },
								new Object[] { repoAccessor, shList });
		}
		for (Share sh = shList; sh != null; sh = sh.shNext) {
			if (sh.shResource != null) {
				LogicalDisk lDisk = (LogicalDisk)sh.shResource;
				if (lDisk.ldUseCount <= 1) {
					if (lDisk.ldNextMirror == null) {
						repoAccessor.deleteByLogicalDisk(lDisk);
					} else {
						LogicalDisk mDisk;
						for (mDisk = lDisk.ldNextMirror; mDisk != null; mDisk = mDisk.ldNextMirror) {
							repoAccessor.deleteByLogicalDisk(lDisk);
						}
					} 
				}
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeResultsHndlr.class.getName(), "deleteLogicalDiskDependents");
		}
	}
	
	//---------------------------------------------------------------------------------
	// updateTStatDisk
	// This method associates the T_STAT_DISK rows for a T-Stat disk array with the
	// logical disks in the array. It computes the LUN name of each logical disk
	// according to the OS type and maps the LUN names to the logical disks. It then
	// iterates through the host LUN rows from the T_STAT_DISK table and, where a row's
	// logical disk ID differs from the matching logical disk (or -1 if none matches),
	// updates the row.
	//---------------------------------------------------------------------------------
	private void updateTStatDisk() throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), "updateTStatDisk", "");
		}
		String lunName;
		Map currentMap = new HashMap();
		LogicalDisk ld;
		for (ld = computer.cmpLogicalDisk; ld != null; ld = ld.ldNext) {
			// By default the LUN name is the full path; the cases below take the part after the
			// first colon, the path from index 8 on, or the true path, depending on OS type.
			lunName = ld.ldPath; 
			if (computer.cmpOSType == 21 ||
				computer.cmpOSType == 38 || computer.cmpOSType == 54) {
				int i = ld.ldPath.indexOf(":");
				// With no colon, or a colon in the first position, the whole path is kept.
				if (i > 0) {
					lunName = ld.ldPath.substring(i + 1);
				}
			} else if (computer.cmpOSType == 15 ||
					   computer.cmpOSType == 37) {
				// This assumes the path has at least 8 characters; a shorter one throws.
				lunName = ld.ldPath.substring(8);
			} else if (computer.cmpOSType == 14 ||
					   computer.cmpOSType == 53) {
				lunName = ld.ldTruePath;
			}
			// If two disks give the same LUN name, the later disk in the list wins.
			currentMap.put(lunName, ld);
		}
		TStatDisk accessor = new TStatDisk(dbc);
		NameList hostLUNs = accessor.selectHostLUNs(computer);
		accessor = null;
		
		int shouldBe;
		for ( ; hostLUNs != null; hostLUNs = hostLUNs.nlNext) {
			ld = (LogicalDisk)currentMap.get(hostLUNs.nlName);
			if (ld != null) {
				shouldBe = ld.ldID;
			}
			else {
				// A host LUN with no matching disk is set to -1, which detaches any disk it held.
				shouldBe = -1;
			}
			
			// If the logical disk ID in this row does not agree with the value
			// we determined, fix the row.
			if (hostLUNs.nlID2 != shouldBe) {
				// The update statement is prepared only once a row really needs changing, so a run
				// with nothing to fix prepares nothing.
				if (accessor == null) {
					accessor = new TStatDisk(dbc);
					accessor.prepUpdateLogicalDiskID();
				}
				accessor.updateLogicalDiskID(hostLUNs.nlID, shouldBe, true);
			}
		}
		if (accessor != null) {
			accessor.closeUpdate();
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeResultsHndlr.class.getName(), "updateTStatDisk");
		}
	}
	
	//---------------------------------------------------------------------------------
	// saveMacAddresses
	// The MAC addresses in computer.macAddresses are persisted to T_RES_MAC_ADDR 
	// with the computer's cmpID.  Here we remove any addresses in T_RES_MAC_ADDR
	// that are not supplied by this probe result.
	//---------------------------------------------------------------------------------
	private void saveMacAddresses() throws GeneralException {
		final String method = "saveMacAddresses";
		
		if (computer.macAddresses != null) { 
			
			TResMacAddr tma = new TResMacAddr(dbc);
			tma.prepSave();
			
			// build the where clause from the computer ID and the quoted, comma-separated MAC addresses
			StringBuffer delWhereClause = new StringBuffer(" where host_id = ");
			delWhereClause.append(computer.cmpID);
			
			// Match rows that do not match this list of MAC addresses for the computer
			if (computer.macAddresses.length > 0) {
				delWhereClause.append(" and mac_addr not in (");
				for (int i = 0; i < computer.macAddresses.length; i++) {
					if (i > 0) {
						delWhereClause.append(", ");
					}
					// A null address becomes an empty literal in the list, so it matches no stored
					// row.
					String mac = computer.macAddresses[i] != null ? computer.macAddresses[i].trim().toLowerCase() : "";
					// quotes are doubled so the value stays a SQL string literal
					delWhereClause.append("'").append(mac.replace("'", "''")).append("'");
				}
				delWhereClause.append(")");
			}
			
			// Stored addresses not in this probe are removed before the current ones are saved;
			// with an empty array the clause keeps only the host ID, so all of this computer's
			// addresses are removed.
			tma.delete("T_RES_MAC_ADDR", delWhereClause.toString(), false);
			
			for (int i = 0; i < computer.macAddresses.length; i++) {
				if (computer.macAddresses[i] != null) {
					String m = computer.macAddresses[i].trim().toLowerCase();
					if (m.length() > 0) {
						// skip anything that is too long for the schema
						if (m.length() <= 17) {
							TResMacAddr.MacAddr ma = new TResMacAddr.MacAddr();
							ma.host_id =  computer.cmpID;
							ma.mac_addr = m;
							ma.probeTime = probeTime;
							ma.TS = new Timestamp(probeTime);
							tma.save(ma);
						} else {
							TraceLogger.traceMessage(1, className , method, "Skipping MAC address because it is incompatable with the schema: " + m); 
						}
					}
				}
			}
			tma.closeSave();
			tma.commit();
		}
	}
	
	/**
	 * Save filesystems.
	 * @throws GeneralException
	 */
	private void saveFilesystems() throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveFilesystems", "");
		}
		getRepoFilesystems();
		relocateFilesystems();
		// For a cluster resource group, the scanning computer is reset to the hosting node when
		// the NAS filer version is 1 or less, and to the computer itself otherwise.
		if(isClusterResourceGroup) {
			if(nasFilerVersion <= 1)
				resetScanComputer(computer.cmpLogicalDisk,computer.cmpID,computer.cmpNodeHostedID);
			else
				resetScanComputer(computer.cmpLogicalDisk,computer.cmpID,computer.cmpID);
		}
		// IDs are assigned only after relocation, since relocation can set fsID back to -1 and so
		// mark more filesystems as new.
		assignFilesystemIDs();
		updateFilesystemStats();
		saveNewFilesystems();
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveFilesystems");
		}
	}
	
	/**
	 * For each logical disk, get the corresponding filesystem from the repository.
	 * If there is no usable repository filesystem associated with the logical disk,
	 * look up the filesystem by its mount point instead.
	 * If this is a new logical disk, there is no need to search for an existing
	 * filesystem by logical disk.
	 * 
	 * This method assigns properties to each of the discovered filesystems based
	 * on properties of the matching repository filesystem, including the filesystem ID,
	 * the logical disk ID, the computer ID, and the filesystem use count.
	 * @throws GeneralException
	 */
	private void getRepoFilesystems() throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), "getRepoFilesystems", "");
		}
		LogicalDisk lDisk;
		Filesystem fs;
		fsAccessor.prepSelectByLogicalDiskOnly();
		for (lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext) {
			if (lDisk.ldFilesystem != null) {
				fs = lDisk.ldFilesystem;
				// fsID starts at -1, meaning new, and is set below only when a matching repository
				// filesystem is found.
				fs.fsID = -1;
				if (fs.fsLogDisk != null) {
					fs.fsLogDiskID = fs.fsLogDisk.ldID;
				} else {
					fs.fsLogDiskID = -1;
				}
				// New disks, disks with ID 0, and disks that already have a repository filesystem
				// are not looked up again.
				if (!lDisk.ldNewLogicalDisk && 
					lDisk.ldRepoFilesystem == null && 
					lDisk.ldID != 0) 
				{
					lDisk.ldRepoFilesystem = fsAccessor.getByLogicalDisk(lDisk.ldID);
				}
			}
		}
		fsAccessor.closeSelect();
		fsAccessor.prepSelectByMountPoint();
		for (lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext) {
			if (lDisk.ldFilesystem != null) {
				fs = lDisk.ldFilesystem;
				Filesystem repoFS = lDisk.ldRepoFilesystem;
				// Use the repository filesystem of the logical disk if it has the
				// same mount point, is shared, or belongs to another computer.
				if (repoFS != null &&
					(repoFS.fsMountPoint.equals(fs.fsMountPoint) ||
					repoFS.fsUseCount > 1 || 
					repoFS.fsComputerID != computer.cmpID))
				{
					fs.fsID = repoFS.fsID;
					fs.fsLogicalDiskID = lDisk.ldID;
					fs.fsComputerID = repoFS.fsComputerID;
					fs.fsUseCount = repoFS.fsUseCount;
				} 
				else {
					// Otherwise see if there is one associated with the mount point.
					long savedFSCapacity = fs.fsCapacity;
					fs.fsComputerID = computer.cmpID;
					fsAccessor.getByMountPoint(fs);
					// getByMountPoint overwrites fsCapacity with the stored value, so comparing it
					// with the saved probe value tells whether capacity changed; the probe value
					// is then put back.
					if(fs.fsCapacity != savedFSCapacity) {
						fs.fsCapacityChanged = true;
					} else {
						fs.fsCapacityChanged = false;
					}
					fs.fsCapacity = savedFSCapacity;
				} 
			}
		}
		fsAccessor.closeSelect();
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getRepoFilesystems");
		}
	}

	private void relocateFilesystems() throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), "relocateFilesystems", "");
		}
		boolean updatePrepared = false;
		boolean updateSCPrepared = false;
		LogicalDisk lDisk;
		Filesystem fs;
		
		// First pass: for each repository filesystem found for a logical disk,
		for (lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext) {
			if (lDisk.ldRepoFilesystem != null) {
				fs = lDisk.ldFilesystem;
				Filesystem repoFS = lDisk.ldRepoFilesystem;
				
				// If the repository filesystem is not shared, is associated with this
				// computer and its mount point differs from the discovered one,
				// detach it from the logical disk.
				if (repoFS.fsUseCount <= 1 && 
					repoFS.fsComputerID == computer.cmpID &&
					!fs.fsMountPoint.equals(repoFS.fsMountPoint)) 
				{
					if (!updatePrepared) {
						fsAccessor.prepUpdateLogicalDisk();	
						updatePrepared = true;
					}
					repoFS.fsLogicalDiskID = -1;
					fsAccessor.updateLogicalDisk(repoFS);
				}
				
				// If the repository filesystem belongs to another computer, move it
				// to this computer, using the discovered mount point for the update.
				if (repoFS.fsComputerID != computer.cmpID) {
					if (!updateSCPrepared) {
						fsAccessor.prepUpdateScanComputer();
						updateSCPrepared = true;
					}
				
					repoFS.fsComputerID = computer.cmpID;
					repoFS.fsScanningCompID = computer.cmpID;
					
					// The repository filesystem is only lent the discovered mount point for this
					// update and gets its own mount point back right after, so later steps that
					// compare mount points still see the repository value.
					String mountPoint = repoFS.fsMountPoint;
					repoFS.fsMountPoint=fs.fsMountPoint;
					fsAccessor.updateScanComputer(repoFS);	
					repoFS.fsMountPoint=mountPoint;
				}
				
			}
		}
		
		// Second pass: attach known filesystems to their discovered logical disks.
		for (lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext) {
			if (lDisk.ldFilesystem != null) {
				fs = lDisk.ldFilesystem;
				// Only filesystems already in the repository can be moved; a shared one, or one
				// from another computer, gets fsID -1 and a new ID later.
				if (fs.fsID != -1) {
					if (fs.fsLogicalDiskID != lDisk.ldID) {
						// Relocate the filesystem to this LDID if not shared and same computer
						if (fs.fsUseCount <= 1 && fs.fsComputerID == computer.cmpID) {
							if (!updatePrepared) {
								fsAccessor.prepUpdateLogicalDisk();	
								updatePrepared = true;
							}
							fs.fsLogicalDiskID = lDisk.ldID;
							fsAccessor.updateLogicalDisk(fs);
						} 
						else {
							// Treat the discovered filesystem as a new filesystem
							fs.fsID = -1;
						}
					}
				}
			}
		}
		
		// One update close covers both statement kinds, and happens only when at least one was
		// prepared.
		if (updatePrepared || updateSCPrepared) {
			fsAccessor.closeUpdate();
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeResultsHndlr.class.getName(), "relocateFilesystems");
		}
	}
	
	/**
	 * Get filesystem IDs for the filesystems in the probe results that have none.
	 * For a NAS box the IDs are obtained from the found filesystems. Otherwise a block
	 * of IDs as large as the number of new filesystems is requested; a new filesystem
	 * gets the ID of a found filesystem with the same mount point, or else the next
	 * ID from the block.
	 * @throws GeneralException 
	 */
	private void assignFilesystemIDs() throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), "assignFilesystemIDs", "");
		}
		int identifier = 0;
		LogicalDisk lDisk;
		for (lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext) {
			if (lDisk.ldFilesystem != null && lDisk.ldFilesystem.fsID == -1) {
				// Tag this filesystem as new and count it.
				lDisk.ldFilesystem.fsNewFilesystem = true;
				// identifier first counts the new filesystems; for example, 3 untagged filesystems
				// give a block request of 3.
				++identifier;
			}
		}
		// if there are any filesystems without IDs, ask the repository for IDs
		if (identifier > 0) {
			if (Constants.isNasBox(computer.cmpOSType)) {
				TFoundFilesystem foundFsAccessor = new TFoundFilesystem(dbc);
				if(foundFsAccessor.getIDsForProbe(computer))
					updateScheduler = true;
			} else {
				
				// reserve that many new FS_IDs; identifier becomes the first of them
			 	identifier = TResFS.getIdentifier(1, identifier, dbc);
				TFoundFilesystem foundFilesystem = new TFoundFilesystem(dbc);
				for (lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext) {
					if (lDisk.ldFilesystem != null && lDisk.ldFilesystem.fsNewFilesystem) {
						int fsID = foundFilesystem.getFSIDByMountPoint(computer.cmpID, lDisk.ldFilesystem.fsMountPoint);
						if (fsID < 0) {
							lDisk.ldFilesystem.fsID = identifier++;
						} 
						else {
							lDisk.ldFilesystem.fsID = fsID;
							// A reused found ID is pointed at this computer as its scanning
							// computer.
							resetFilesystemScanningCompID(computer.cmpID, lDisk.ldFilesystem.fsID); 
						}
					}
				}
				updateScheduler = true;
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeResultsHndlr.class.getName(), "assignFilesystemIDs");
		}
	}
	
	/**
	 * Sets the scanning computer of a filesystem to the given host id. If the filesystem
	 * is not found, this is logged at level 1 and execution continues.
	 * 
	 * @param computerID - the host id that the scanning agent should be set to
	 * @param filesystemID - the unique identifier for a filesystem object
	 */
	private void resetFilesystemScanningCompID(final int computerID, final int filesystemID) throws GeneralException {
		final String method = "resetFilesystemScanningCompID";
		TResFS fsAccessor = new TResFS(dbc);
		try {
			fsAccessor.prepSelectScanningCompID();
			// just to make sure that we have at least one row to update.
			fsAccessor.selectScanningCompID(filesystemID);
			fsAccessor.prepUpdateScanAgent();
			fsAccessor.updateScanningAgentByID(filesystemID, computerID);
		} catch(LocalizableException e) {
			TraceLogger.traceMessage(1, className , method, "Scanning computer ID not updated because filesystem was not found. Filesystem ID: " + filesystemID + " Scanning Computer ID: " + computerID); 
			return;
		} finally {
			// Both statements are closed whether or not the select succeeded.
			fsAccessor.closeSelect();
			fsAccessor.closeUpdate();
		}
	}



  /**
   * Updates the filesystem statistics in the database and adds or replaces
   * the SHARE records of the filesystems.
   */
  private void updateFilesystemStats() throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "updateFilesystemStats", "");

    // Initialize SHARE of all types
    shareBuffer.shScanTime = probeTime;;
    // Clears a removed time that a reused buffer may still hold.
    shareBuffer.shRemovedTime = 0;              // reset time of when removed in case it was set

    boolean setExportName=false;
    LogicalDisk lDisk;
    for (lDisk=computer.cmpLogicalDisk; lDisk!=null; lDisk=lDisk.ldNext) {
      if (lDisk.ldFilesystem!=null) {
        // Only the first logical disk that has a filesystem decides whether export names are
        // written for all filesystems.
        setExportName = lDisk.ldFilesystem.fsExportName != null;
        break;
      }
    }


    try {
      fsAccessor.prepProbeUpdate(setExportName);
      fsAccessor.prepUpdateUseCount();
      shAccessor.prepSave();
      shareBuffer.shComputerID = computer.cmpID;
      shareBuffer.shResourceType = 3;
      // Placeholder path, replaced by each filesystem's mount point before saving.
      shareBuffer.shPath = " ";

      for (lDisk=computer.cmpLogicalDisk; lDisk!=null; lDisk=lDisk.ldNext) {
        if (lDisk.ldFilesystem==null) {
          continue;
        }

        Filesystem fs = lDisk.ldFilesystem;

        // Insert or update SHARE for the filesystem
        shareBuffer.shResourceID = fs.fsID;
        shareBuffer.shPath = fs.fsMountPoint;
        boolean shareAdded = shAccessor.saveShare(shareBuffer, fs.fsNewFilesystem);
        // An existing filesystem that probeUpdate cannot update is marked new, so
        // saveNewFilesystems inserts it. This method must therefore run before saveNewFilesystems.
        if (!fs.fsNewFilesystem) {
          // A newly added share on an existing filesystem means one more computer uses it. NAS
          // boxes do not count uses this way.
          if (shareAdded && !Constants.isNasBox(computer.cmpOSType)) {
            fs.fsUseCount++;
            fsAccessor.updateUseCount(fs);
          }
          if (!fsAccessor.probeUpdate(fs)) {
            fs.fsNewFilesystem = true;
          }
        }
        // Commits after each filesystem, so share changes made before a failure stay saved.
        shAccessor.commit();
      }
    }
    finally {
      fsAccessor.closeUpdate();
      shAccessor.closeSave();
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "updateFilesystemStats");
  } // updateFilesystemStats




  /**
   * Saves the filesystems that are new to the repository and flags the
   * scheduler for an update.
   */
  private void saveNewFilesystems() throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveNewFilesystems", "");

    // Save all file systems included in the configuration
    fsAccessor.prepInsert();
    for (LogicalDisk lDisk=computer.cmpLogicalDisk; lDisk!=null; lDisk=lDisk.ldNext) {
      if (( lDisk.ldFilesystem==null ) || ( ! lDisk.ldFilesystem.fsNewFilesystem )) {
        continue;
      }
      Filesystem fs = lDisk.ldFilesystem;
      fs.fsLogicalDiskID = lDisk.ldID;
      fs.fsComputerID = computer.cmpID;


      // cluster explicit fields
      if((Constants.isClusterResourceGroup(computer.cmpOSType)) && 
                    (nasFilerVersion > 1) ) {
        fs.fsScanningCompID = computer.cmpNasFiler.nfComputerID;
      }

      if (!Constants.isNasBox(computer.cmpOSType) && !Constants.isClusterResourceGroup(computer.cmpOSType)) {
        fs.fsScanningCompID = computer.cmpID;
      }

      // New filesystems start with one user and a scan time of 0.
      fs.fsGroupID = 3;
      fs.fsUseCount = 1;
      fs.fsScanTime = 0L;
      fsAccessor.insert(fs);
      updateScheduler = true;
    }

    fsAccessor.closeInsert();

    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveNewFilesystems");
  } // saveNewFilesystem




  /**
   * Saves a set of summary history records. These reflect the state of all
   * filesystems as of the probe time.
   */
  private void saveFSHist() throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveFSHist", "");

    // Check whether we have a filesystem. That should be always true.
    LogicalDisk lDisk;
    for (lDisk=computer.cmpLogicalDisk; lDisk!=null; lDisk=lDisk.ldNext) {
      if (lDisk.ldFilesystem != null) {
        break;
      }
    }
    // No logical disk has a filesystem, so no history records are written.
    if (lDisk == null) {
      if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveFSHist");
      return;
    }

    TStatSpaceHist histAccessor = new TStatSpaceHist(dbc);
    // Check the date of the last filesystem history entry
    long lastHistoryTime = histAccessor.getMaxFsHistTime(lDisk.ldFilesystem.fsID, (byte) 0);
    long timeSinceLastHistory = probeTime - lastHistoryTime;

    // Set the retention for each level.
    CuStatDef statDef = new CuStatDef();
    statDef.sdDailyRetention = settings.seFSDailyHist;
    statDef.sdWeeklyRetention = settings.seFSWeeklyHist;
    statDef.sdMonthlyRetention = settings.seFSMonthlyHist;

    // Fields that are the same for every record
    SSummaryHist hist = new SSummaryHist();
    hist.sumStatisticID = 1;
    hist.sumFileCount = 0;

    // Save all filesystems
    histAccessor.prepFSHistSave();
    for (lDisk=computer.cmpLogicalDisk; lDisk!=null; lDisk=lDisk.ldNext) {
      Filesystem fs = lDisk.ldFilesystem;
      if (fs==null) {
        continue;
      }
      hist.sumFilesystemID = fs.fsID;

      // We should have the same scan time as everywhere else!
      hist.sumScanTime = probeTime;
      hist.sumTotalSize = fs.fsCapacity;
      hist.sumFreeSpace = fs.fsFreeSpace;
      hist.sumUsedSpace = fs.fsUsedSpace;
      histAccessor.saveHist(statDef, hist);
    }
    histAccessor.closeHistSave();

    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveFSHist");
  } // saveFSHist




  /**
   * Gathers the removed filesystems of the computer and splits them into
   * those to be removed, those newly flagged missing in this probe and those
   * already missing.
   */
  private void gatherObsoleteFilesystems() throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "gatherObsoleteFilesystems", "");

    // Days to milliseconds: a setting of 30 gives 2,592,000,000 ms. Removed shares older than
    // probeTime minus this go to the remove list.
    long removeMillis = settings.seKeepRemovedFS * 86400000L;
    long removeTime = probeTime - removeMillis;
    removeFSList = null;
    Share flagShList = null;

    // Get removed filesystems
    Share shList = shAccessor.getRemovedResources(computer.cmpID, (short) 3, probeTime);
    if (shList == null) {
      if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "gatherObsoleteFilesystems");
      return;
    }

    // Read filesystem object for each
    fsAccessor.prepSelectByID();
    Share sh;
    for (sh=shList; sh!=null; sh=sh.shNext) {
      sh.shResource = fsAccessor.getByID(sh.shResourceID);
    }
    fsAccessor.closeSelect();

    // Split removed filesystems into missing and obsolete filesystems
    while (shList != null) {
      sh = shList;
      shList = sh.shNext;
      // Adjust the removed time if there is no real removed time.
      if (sh.shRemovedTime <= 86400000L) {
        sh.shRemovedTime = probeTime;
      }

      // See where to put it
      if ((sh.shResource == null)
          || (sh.shRemovedTime < removeTime)
          || fsWasRelocated((Filesystem)sh.shResource)
          || isDelete) {
        sh.shNext = removeFSList;
        removeFSList = sh;
      }
      else if (sh.shRemovedTime == probeTime) {
        sh.shNext = flagShList;
        flagShList = sh;
      }
      else {
        sh.shNext = missingFSList;
        missingFSList = sh;
      }
    }

    // Flag any filesystem missing
    if (flagShList != null) {
      flagMissingFilesystems(flagShList);
    }

    // Only the filesystems flagged in this probe are reported as missing
    missingFSList = flagShList;

    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "gatherObsoleteFilesystems");
  } // gatherObsoleteFilesystems




  /**
   * Flags the missing filesystems as removed and detaches a filesystem of
   * this computer from its logical disk when no other use of that disk
   * remains.
   *
   * @param     flagShList       the share/FS pair list that are removed because still missing
   */
  private void flagMissingFilesystems(Share flagShList) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entryChain(ProbeResultsHndlr.class.getName(), "flagMissingFilesystems", 
        new String[] {"flagShList"}, new Object[] {flagShList});

    try {
      shAccessor.prepUpdate();
      fsAccessor.prepUpdateLogicalDisk();
      for (Share sh=flagShList; sh!=null; sh=sh.shNext) {
        shAccessor.updateShare(sh);
        if (sh.shResource != null) {
          Filesystem fs = (Filesystem)sh.shResource;
          int useCount = ldAccessor.getUseCount(fs.fsLogicalDiskID);
          // The filesystem is detached from its logical disk (ID -1) only when the disk has at
          // most one use and this computer is the filesystem's host.
          if( ( useCount <= 1 ) && ( fs.fsComputerID == computer.cmpID ) ) {
            fs.fsLogicalDiskID = -1;
            fsAccessor.updateLogicalDisk(fs);
          }
        }
      }
    }
    finally {
      shAccessor.cleanup();
      fsAccessor.closeUpdate();
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "flagMissingFilesystems");
  }




  /**
   * Remove obsolete filesystems and their shares from the
   * repository.
   */
  private void removeObsoleteFilesystems() throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "removeObsoleteFilesystems", "");

    // If nothing to remove, return
    if (removeFSList == null) {
      if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "removeObsoleteFilesystems");
      return;
    }

    // Hand removed filesystems still used by other computers over to one of them
    resetScanComputer(removeFSList);

    // Remove the filesystems and their shares
    removeFilesystems(removeFSList);

    // Flag these so that the scheduler updates its queue
    updateScheduler = true;

    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "removeObsoleteFilesystems");
  } // removeObsoleteFilesystems




  /**
   * Raises the alerts for the changes found by this probe.
   */
  private void analyzeAlerts() throws com.syrerio.itsrm.storage.StorageException {
    if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "analyzeAlerts", "");

    ProbeAlerter alerter = new ProbeAlerter(dbc, oldComputer, computer, missingDeviceList, missingFSList);
    alerter.setMissingCtlrList(missingCtlrList);
    alerter.setDiscoveredCtlrList(discoveredCtlrList);
    alerter.setRediscoveredCtlrList(rediscoveredCtlrList);
    alerter.setMissingDAList(missingDAList);
    alerter.setDiscoveredDAList(discoveredDAList);
    alerter.setRediscoveredDAList(rediscoveredDAList);
    alerter.setPreviousDAList(previousDAList);
    alerter.alert();

    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "analyzeAlerts");
  } // analyzeAlerts




  /**
   * Checks whether a filesystem with the same mount point was found on this
   * computer by the probe.
   *
   * @param       fs      the removed filesystem
   */
  private boolean fsWasRelocated(Filesystem fs) {
    if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "fsWasRelocated", 
        new String[] {"fs"}, new Object[] {fs});

    for (LogicalDisk lDisk=computer.cmpLogicalDisk; lDisk!=null; lDisk=lDisk.ldNext) {
      if (lDisk.ldFilesystem!=null && fs.fsMountPoint.equals(lDisk.ldFilesystem.fsMountPoint)) {
        boolean traceResult = true;
        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "fsWasRelocated", traceResult);
        return traceResult;
      }
    }

    boolean traceResult = false;
    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "fsWasRelocated", traceResult);
    return traceResult;
  } // fsWasRelocated




  /**
   * Sets the host and scanning computer of the filesystems on the given
   * logical disks wherever the repository holds a different scanning
   * computer.
   *
   * @param       pLD     list of logical disks
   */
  private void resetScanComputer(LogicalDisk pLD, int hostComputer, int newScanningCID) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "resetScanComputer", 
        new String[] {"pLD", "hostComputer", "newScanningCID"}, new Object[] {pLD, new Integer(hostComputer),
    new Integer(newScanningCID) });

    fsAccessor.prepSelectScanningCompID();
    fsAccessor.prepUpdateScanComputer();

    LogicalDisk ld = pLD;
    try {
      while (ld != null) {
        if (ld.ldFilesystem!=null) {
          int currFSID       = ld.ldFilesystem.fsID;
          int repoScanningCID=fsAccessor.selectScanningCompID(currFSID);
          // If the scanning computer differs, we have to update the repository entry
          if( (newScanningCID != repoScanningCID)) {
            fsAccessor.updateScanComputer(hostComputer, newScanningCID, currFSID);
            updateScheduler = true;
          } // if new not equal repository
        } // if not null filesystem
        ld=ld.ldNext;
      } // while ld != null
    }
    catch( LocalizableException e ) {
      if (TraceLogger.enableTrace) TraceLogger.exception(ProbeResultsHndlr.class.getName(), "resetScanComputer", e);
      e.print();
    }
    finally {
      fsAccessor.closeUpdate();
      fsAccessor.closeSelect();
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "resetScanComputer");
  } // resetScanComputer




  /**
   * For removed filesystems of this computer that are still used by other
   * computers, makes another computer the host of the filesystem.
   *
   * @param       shList  list of share common resource records
   */
  private void resetScanComputer(Share shList) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entryChain(ProbeResultsHndlr.class.getName(), "resetScanComputer", 
        new String[] {"shList"}, new Object[] {shList});

    boolean transferPrepared = false;
    try {
      // Check every shared resource
      for (Share sh=shList; sh!=null; sh=sh.shNext) {
        if (sh.shResource == null) {
          continue;
        }

        // Does the filesystem still belong to more than one computer beside this?
        Filesystem fs = (Filesystem)sh.shResource;
        // Only filesystems hosted by this computer and used by more than one computer need a new
        // host.
        if ((fs.fsUseCount <= 1) || (fs.fsComputerID != computer.cmpID)) {
          continue;
        }

        // Statements are prepared only when the first transfer is needed. The finally block closes
        // them only in that case.
        if (! transferPrepared) {
          transferPrepared = true;
          shAccessor.prepGetAnotherComputer();
          fsAccessor.prepUpdateScanComputer();
        }

        // Look for another computer that uses the filesystem
        Share shComputer = shAccessor.getAnotherComputer(fs.fsID, (short) 3, fs.fsComputerID);
        if (shComputer!=null) {
          // Set the other host computer as the filesystem's computer
          fs.fsComputerID = shComputer.shComputerID;
          // A blank share path keeps the current mount point.
          if (( shComputer.shPath != null) &&
              ( ! shComputer.shPath.trim().equals("") ) ) {
            // set the mount point to one provided in share record
            fs.fsMountPoint = shComputer.shPath;
          }
          fsAccessor.updateScanComputer(fs);
          updateScheduler = true;
        }
        else {
          // No other computer found
          fs.fsUseCount = 1;
        }
      }
    }
    finally {
      if (transferPrepared) {
        shAccessor.closeSelect();
        fsAccessor.closeUpdate();
      }
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "resetScanComputer");
  } // resetScanComputer




  /**
   * Removes the given shares and the filesystems that no other computer
   * uses. For a filesystem still used by other computers, the use count is
   * decremented instead.
   *
   * @param       shList  list of share common resource records
   */
  private void removeFilesystems(Share shList) throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entryChain(ProbeResultsHndlr.class.getName(), "removeFilesystems", 
        new String[] {"shList"}, new Object[] {shList});

    Filesystem fsRemoveList = null;
    NameList defaultFS = null;
    NameList deleteList = null;
    Share sh;

    // Filesystems(s) with Use Count <= 1 are to be removed
    for (sh=shList; sh!=null; sh=sh.shNext) {
      if (sh.shResource == null) {
        continue;
      }
      Filesystem fs = (Filesystem)sh.shResource;
      // Filesystems with at most one user are deleted as a batch before the share loop. The others
      // lose one use per share removed.
      if (fs.fsUseCount <= 1) {
        fs.fsNext = fsRemoveList;
        fsRemoveList = fs;
      }
    }
    // Closes the select that resetScanComputer may have left open.
    shAccessor.closeSelect();

    // Perform updates and deletes
    try {
      shAccessor.prepDelete();
      if( fsRemoveList != null ) {
        fsAccessor.deleteFS(fsRemoveList, true);
      }

      fsAccessor.prepUpdateUseCount();
      for (sh=shList; sh!=null; sh=sh.shNext) {
        if (sh.shResource != null) {
          Filesystem fs = (Filesystem)sh.shResource;
          // A count above 1 is decremented and written back. Every share in the list is deleted
          // either way, including those without a filesystem object.
          if (fs.fsUseCount > 1) {
            fs.fsUseCount--;
            fsAccessor.updateUseCount(fs);
          }
        }
        shAccessor.deleteShare(sh);               // delete the Share record(s)
      }
    }
    finally {
      shAccessor.closeDelete();
      fsAccessor.closeUpdate();         // filesystem state
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "removeFilesystems");
  } // removeFilesystems




  /**
   * Saves the exports found by the probe. Exports are matched by name with
   * those in the repository for this computer: matched ones take the
   * repository's export ID and are updated where protocol or path changed,
   * unmatched probe exports are inserted, and repository exports not found
   * by the probe are flagged undetectable. Then the shares of the exports
   * are saved.
   */

  private void saveExports() throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveExports", "");

    Export undetectableExportList=null, insertExportList=null, updateExportList=null, updateShareForExportList=null;

    TResExport expAccessor = new TResExport(dbc);

    // Protocol -1 is passed unless this is a NAS box with exports. In that case the first probe
    // export's protocol selects the repository exports.
    byte protocol = -1;
    if(Constants.isNasBox(computer.cmpOSType) && (computer.cmpExport != null)) {
      protocol=computer.cmpExport.xpProtocol;
    }
    Export repoExportList =  expAccessor.selectByComputer(computer.cmpID,protocol);

    HashMap<String, Export> repoExportMap = new HashMap<String, Export>();
    for(Export exp=repoExportList; exp!=null; exp=exp.xpNext) {
      // If names are duplicated in the repository, the last one read wins.
      repoExportMap.put(exp.xpExportName,exp);
    }

    // Paths are normalized before comparing against repository paths below.
    expAccessor.normalizeExportPaths(computer.cmpExport,computer.cmpOSType);

    while(computer.cmpExport!=null) {
      Export probeExport=computer.cmpExport;//Move them from the computer to one of the lists

      Export repoExport = repoExportMap.get(probeExport.xpExportName);
      if(repoExport!=null) {//if we found it in database
        // Each probe export is unlinked from the computer's list, so cmpExport is always null
        // after this loop.
        computer.cmpExport = probeExport.xpNext;
        // A matched export takes the repository ID so updates and shares refer to the existing
        // row.
        probeExport.xpExportID=repoExport.xpExportID;
        updateShareForExportList=addToList(probeExport, updateShareForExportList);
        // The export row is rewritten only when protocol or path changed. The share is refreshed
        // either way.
        if(probeExport.xpProtocol!=repoExport.xpProtocol || !probeExport.xpPath.equals(repoExport.xpPath)) {
          updateExportList=addToList(probeExport, updateExportList);
        }
        // Removing matches leaves in the map only the repository exports the probe did not find.
        repoExportMap.remove(probeExport.xpExportName);
      }
      else {//if we didn't find it in database
        computer.cmpExport=probeExport.xpNext;
        insertExportList=addToList(probeExport,insertExportList);
      }
    }
    for (Export undetectableExp : repoExportMap.values()) {
      undetectableExportList=addToList(undetectableExp,undetectableExportList);
    }
    repoExportMap.clear();
    repoExportMap=null;

    // For cluster resource groups and NAS boxes, inserted and changed exports are tied to this
    // computer's ID.
    if((Constants.isClusterResourceGroup(computer.cmpOSType)) || 
                 Constants.isNasBox(computer.cmpOSType))  {
      for(Export exp=insertExportList; exp!=null; exp=exp.xpNext) {
        exp.xpComputerID=computer.cmpID;
      }
      for(Export exp=updateExportList; exp!=null; exp=exp.xpNext) {
        exp.xpComputerID=computer.cmpID;
      }
    }
    // Exports not found are kept in the database, marked undetectable. Matched exports are marked
    // detectable again.
    expAccessor.updateDetectability(undetectableExportList, false); //leave undetectable in database
    expAccessor.update(updateExportList);
    expAccessor.updateDetectability(updateShareForExportList, true);
    expAccessor.insert(insertExportList);
    // Runs after the insert so that new exports have rows to associate with filesystems.
    expAccessor.associateExportToFilesystem(computer.cmpID, computer.cmpOSType);

    // Shares are added for new exports and refreshed for matched ones.
    saveExportShares(insertExportList, true);
    saveExportShares(updateShareForExportList, false);

    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveExports");
  }

	// -------------------------------------------------------------------------

	private Export addToList (Export export, Export exportList) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry (ProbeResultsHndlr.class.getName (), "addToList",
					new boolean[] {false, true},
					new String[] {"export", "exportList"},
					new Object[] {export, exportList});

		// Pushes export onto the head of exportList and returns the new head. The caller must use
		// the return value, because the reassignment below is local. The export's own xpNext is
		// overwritten.
		export.xpNext = exportList;
		exportList = export;

		Export traceResult = exportList;

		if (TraceLogger.enableTrace)
			TraceLogger.exitChain (ProbeResultsHndlr.class.getName (), "addToList",
					traceResult);
		return traceResult;
	}


	private void saveLdapTrees ()
		throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry (ProbeResultsHndlr.class.getName (), "saveLdapTrees", "");

		if (computer.cmpLdapTree != null) {
			if (!isDetector) {
				TResLdapTree ltAccessor = new TResLdapTree (dbc);

				ltAccessor.save (computer.cmpLdapTree);
				ltAccessor = null;

				// save relationship of the trees to this computer

				shareBuffer.shResourceType =  66;
				shareBuffer.shComputerID  = computer.cmpID;
				shareBuffer.shScanTime    = probeTime;
				shareBuffer.shRemovedTime = 0L;
				shareBuffer.shPath        = " ";

				shAccessor = new TResShare (dbc);
				shAccessor.prepSave ();

				LdapTree tree;

				// Each share is committed on its own, so a failure partway keeps the relationships
				// already written for earlier trees.
				for (tree = computer.cmpLdapTree; tree != null; tree = tree.ltNext) {
					shareBuffer.shResource   = tree;
					shareBuffer.shResourceID = tree.ltTreeID;
					shAccessor.saveShare (shareBuffer, false);
					shAccessor.commit ();
				}
				shAccessor.closeSave ();
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit (ProbeResultsHndlr.class.getName (), "saveLdapTrees");
	}


	private void removeObsoleteLdapTrees ()
		throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry (ProbeResultsHndlr.class.getName (),
					"removeObsoleteLdapTrees", "");

		Share missingTrees = null;
		Share removeList   = null;

		// select trees (previously scanned here) that are missing now

		missingTrees = shAccessor.getRemovedResources (computer.cmpID,
				(short)66, probeTime);
		// With no missing trees, removeList stays null and nothing is removed.
		if (missingTrees != null) {

			// when deleting, remove all missing trees;
			// else set remove time for shares
			if (isDelete) {
				removeList = missingTrees;
			} else {
				removeList = shAccessor.setRemovedTime (missingTrees, probeTime,
						settings.seKeepRemovedFS);
			}
		}

		if (removeList != null) {
			removeTreeShares (removeList);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit (ProbeResultsHndlr.class.getName (),
					"removeObsoleteLdapTrees");
	}

	/**
	 * Short description: removes Ldap trees
	 * Full description: removeTreeShares () hands each tree over to another
	 * computer that still has it, or removes the tree, and deletes its share.
	 * @param removeList - Ldap trees to remove
	 */
	private void removeTreeShares (Share removeList)
		throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entryChain (ProbeResultsHndlr.class.getName (),
					"removeTreeShares", new String[] {"removeList"},
					new Object[] {removeList});

		// Both prepared statements must exist before the loop; the outer finally closes them even
		// when one tree fails, and the trees after it are then left unprocessed.
		shAccessor.prepDelete ();			// for shAccessor.deleteShare ()
		shAccessor.prepGetAnotherComputer (); // for shAccessor.getAnotherComputer()

		Share sh = removeList;

		try {
			while (sh != null) {

				try {
					// synchronize removal of tree
					LockManager.lock ((short)0, "LdapTree", Integer.toString (sh.shResourceID),
							(byte)1, true);

					// Another computer that still reports this tree only takes it over, so its
					// data survives; the tree's domains, users and filers are deleted only when
					// this was the last computer with it.
					Share other = shAccessor.getAnotherComputer
							(sh.shResourceID, (short)66, computer.cmpID);

					if (other != null) { // set new computer for currently scanned tree
						setComputerForTree (sh.shResourceID, other.shComputerID);
					} else {
						// delete other stuff for tree
						removeTree (sh.shResourceID);
					}

					shAccessor.deleteShare (sh);
				} finally {
					LockManager.unLock ((short)0, "LdapTree", Integer.toString (sh.shResourceID));
				}
				sh = sh.shNext;
			}
		} finally {
			// close prep statements for removal of tree
			shAccessor.closeSelect ();
			shAccessor.closeDelete ();
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit (ProbeResultsHndlr.class.getName (), "removeTreeShares");
	}


	private void setComputerForTree (int treeID, int computerID)
		throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry (ProbeResultsHndlr.class.getName (), "setComputerForTree",
					new String[] {"treeID", "computerID"},
					new Object[] {new Integer (treeID), new Integer (computerID)});

		TResLdapTree accessor = new TResLdapTree (dbc);
		accessor.updateComputerID (treeID, computerID, computer.cmpID);

		if (TraceLogger.enableTrace)
			TraceLogger.exit (ProbeResultsHndlr.class.getName (), "setComputerForTree");
	}


	private void removeTree (int treeID)
		throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry (ProbeResultsHndlr.class.getName (), "removeTree",
					new String[] {"treeID"}, new Object[] {new Integer (treeID)});

		// look where the tree is assigned to in t_res_share and remove those filers
		TResShare shareAccessor = new TResShare (dbc);
		// Passing time 0 selects every share of type 1 that is kept under the tree's ID, so all
		// filers attached to the tree are handed to FilerSaver.
		Share treeComputers = shareAccessor.getRemovedResources (treeID, (short)1, 0L);
		shareAccessor = null;

		FilerSaver filerSaver = new FilerSaver (dbc, -1);
		filerSaver.removeFilers (treeComputers, true);
		filerSaver = null;

		// remove users belonging to this tree
		TResCompUser userAccessor = new TResCompUser (dbc);
		userAccessor.deleteNetwareUsers (treeID);
		userAccessor = null;

		RepositoryAccess accessor = new RepositoryAccess (dbc);
		accessor.deleteByIdColumn ("t_res_domain", "tree_id", treeID);
		accessor.deleteByIdColumn ("t_res_ldap_tree", "tree_id", treeID);

		// Here the tree ID goes in the computer_id column, so this removes the shares that were
		// saved under the tree itself, not those of this computer.
		accessor.deleteByIdColumn ("t_res_share", "computer_id", treeID);

		// since a tree is no longer in the picture, refresh probe scheduler
		updateScheduler = true;

		if (TraceLogger.enableTrace)
			TraceLogger.exit (ProbeResultsHndlr.class.getName (), "removeTree");
	}


	/**
	 * Short description: remove NAS filers
	 * Full description: removeNasFilers () hands off the removed NAS filers,
	 *   disk arrays and cluster resource groups to the FilerSaver class.
	 */
	private void removeNasFilers (boolean removeAll)
			throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry (ProbeResultsHndlr.class.getName (), "removeNasFilers",
					new String[] {"removeAll"},
					new Object[] {new Boolean (removeAll)});

		// Only ordinary agent computers own these lists; a NAS box, disk array or cluster resource
		// group computer returns without removing anything.
		if (!Constants.isNasBox (computer.cmpOSType) && !Constants.isDiskArray(computer.cmpOSType)&&!Constants.isClusterResourceGroup(computer.cmpOSType))  {

			// remove cluster resource groups as well as DAVS resources
			Share diskArrayList = shAccessor.getRemovedResources (computer.cmpID, (short)78, probeTime);
			Share crgList = null; 
			
			if(computer.cmpClusterID != 0) {
				TStatComputer tStatComp = new TStatComputer(dbc);
				NameList agents  = tStatComp.selectAgentsInCluster(computer.cmpClusterID);
				// Cluster resource groups (type 99) are removed only when selectAgentsInCluster
				// returns exactly one agent; with more agents another one still reports the
				// groups.
				if((agents != null) && (agents.nlNext == null)){
				    int[] type = {99};
				    crgList =  shAccessor.getByCompAndResType (computer.cmpClusterID, type);
				}
			}
			Share DAVSList = concatLists(diskArrayList, crgList);
			if (DAVSList != null) {
				FilerSaver filerSaver = new FilerSaver (dbc, computer.cmpID);
				filerSaver.removeFilers (DAVSList, false);
			}

			if (Constants.isWindows (computer.cmpOSType)) {
				int shareID = computer.cmpID;

				// select filers removed on this computer
				Share sanfsFilerList = shAccessor.getRemovedResources(shareID, 
									(short)1,
										probeTime);

				if (sanfsFilerList != null) {
					FilerSaver sanfsFilerSaver = new FilerSaver (dbc, shareID);

					sanfsFilerSaver.removeFilers (sanfsFilerList, false);
					// Once the removed filers are handed off, every share of type 1 or 68 under
					// this ID is deleted, not only the removed ones.
					shAccessor.deleteByCompAndResType (shareID,
							new int[] {1, 68});
				}
			}

			int shareID;
			
			// Off Windows, filers are shared per computer. On Windows they are shared per domain,
			// and they are kept while any other agent in the domain still runs.
			if (!Constants.isWindows (computer.cmpOSType)) {
				shareID = computer.cmpID;
			} else {
				// for windows, see if there is another agent running in the domain
				if (cmpAccessor.domainHasOtherOSAgents (computer.cmpDomainID,
						computer.cmpID)) {
					// This early return skips the domain-level filer removal entirely.
					if (TraceLogger.enableTrace)
						TraceLogger.exit (ProbeResultsHndlr.class.getName (),
								"removeNasFilers");
					return;
				} else {
					shareID = computer.cmpDomainID;
				}
			}

			// select removed filers
			Share filerList = shAccessor.getRemovedResources (shareID, (short)1, probeTime);

			if (filerList != null) {
				FilerSaver filerSaver = new FilerSaver (dbc, shareID);
				filerSaver.removeFilers (filerList, false);
				shAccessor.deleteByCompAndResType (shareID, new int[] {
						1, 68});
			}
		} else {
			if (TraceLogger.enableTrace)
				TraceLogger.exit (ProbeResultsHndlr.class.getName (),
						"removeNasFilers");
			return;
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit (ProbeResultsHndlr.class.getName (), "removeNasFilers");
	}
	
	/**
	 * Removes the cluster resource groups that are no longer reported for
	 * the cluster of the given computer.
	 * 
	 * @param cmp
	 * @param filerSaver
	 * @throws GeneralException
	 */
	private void removeClusterResourceGroups(Computer cmp, FilerSaver filerSaver) throws GeneralException {
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry (ProbeResultsHndlr.class.getName (), "removeClusterResourceGroups",
					new String[] {"cmp", "filerSaver"},
					new Object[] {cmp, filerSaver});
		
		// The shares of cluster resource groups are looked up by the cluster's ID, not by the
		// computer's ID.
		int clusterID = cmpAccessor.getClusterID(cmp.cmpID);
        Share crgList = shAccessor.getRemovedResources(clusterID, (short)99, probeTime);
        
        filerSaver.removeFilers(crgList, false);
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit (ProbeResultsHndlr.class.getName (), "removeClusterResourceGroups");
		
	}


	/**
	 * Short description: save computer history
	 * Full description: saveComputerHist () assigns the computer id to the
	 *   history entries and saves them.
	 */
	private void saveComputerHist ()
		throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry (ProbeResultsHndlr.class.getName (), "saveComputerHist", "");

		if (computer.cmpHistory != null && !isDetector) {
			try {
				// The computer ID is set on every entry before saving. Only the save runs under
				// the exclusive history lock, so concurrent history writers are serialized.
				for (CompHist compHist = computer.cmpHistory; compHist != null; compHist = compHist.chNext)
					compHist.chComputerID = computer.cmpID;
				LockManager.lock ((short)0,"History", "CompHist", (byte)2, true);
				TStatCompHist chAccessor = new TStatCompHist (dbc);

				chAccessor.save (computer.cmpHistory);
			} finally {
				LockManager.unLock ((short)0,"History", "CompHist");
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit (ProbeResultsHndlr.class.getName (), "saveComputerHist");
	}


	private void deleteOtherStuff (boolean removeAll)
		throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry (ProbeResultsHndlr.class.getName (), "deleteOtherStuff",
					new String[] {"removeAll"},
					new Object[] {new Boolean (removeAll)});

		if (removeAll) {
			TResMultipathDevice mdAccessor = new TResMultipathDevice (dbc);
			mdAccessor.deleteByComputer (computer.cmpID);

			TResDevAccess daAccessor = new TResDevAccess (dbc);
			daAccessor.deleteByComputer (computer.cmpID);

		}

		RepositoryAccess deleteAccessor = new  RepositoryAccess (dbc);
		if (removeAll) {
			if (isDiskArray) {
				TResEntityWWPN wwpnAccessor = new TResEntityWWPN(dbc);
				
				// For these OS types the existing LUNs are updated and the controllers' WWPNs are
				// deleted before the computer's own WWPNs. For other disk arrays, only the first
				// WWPN that maps to a type-3 entity is used.
				if ((computer.cmpOSType == 21) 
						|| (computer.cmpOSType == 38) 
						|| (computer.cmpOSType == 54)) {
					
					if(computer.cmpEntityWWPN == null){
						EntityWWPN wwpnList = wwpnAccessor.getEntityWWPNs(computer.cmpID);
						computer.cmpEntityWWPN = wwpnList;
					}

					// Needs cmpEntityWWPN to be filled, so the list is loaded above when the probe
					// didn't carry one.
					updateExistingStorageSystemLUNs ((byte)0);
					
					Controller ctlrList = null;
					TResController ctlrAccessor = new TResController(dbc);
					ctlrList = ctlrAccessor.getControllers(computer.cmpID);

					// delete the entity wwpns of the controllers
					for(Controller ctlr = ctlrList;ctlr!=null;ctlr=ctlr.ctlrNext){
						deleteAccessor.deleteByIdColumn ("t_res_entity_wwpn", "entity_id", ctlr.ctlrID);
					}
				} 
				else {
					EntityWWPN wwpnList = wwpnAccessor.getEntityWWPNs(computer.cmpID);
					boolean found = false;
					int entityID = -1;
					
					for(EntityWWPN wwpn=wwpnList;wwpn!=null;wwpn=wwpn.entityWWPNNext){
						entityID = wwpnAccessor.getEntityIdByWWPN((byte)3, wwpn.sWWPN);
						if(entityID != -1){
							found = true;
							break;
						}
					}
					if(found){
						updateSavedSVCDiskIdentity(entityID, (byte)2);
					}
				}
				
				//delete the entity_wwpns
				deleteAccessor.deleteByComputer ("t_res_entity_wwpn", computer.cmpID);
				// delete all disk groups
				deleteAccessor.deleteByComputer ("t_res_disk_group", computer.cmpID);
				
			} else {

				deleteAccessor.deleteByComputer ("t_res_export", computer.cmpID);
				deleteAccessor.deleteByComputer ("t_stat_ping_hist", computer.cmpID);
				deleteAccessor.deleteByComputer ("t_stat_comp_hist", computer.cmpID);

				deleteAccessor.deleteByComputer ("t_res_comp_user", computer.cmpID);
				deleteAccessor.deleteByComputer ("t_res_user_group", computer.cmpID);
				deleteAccessor.deleteByComputer ("t_res_directory", computer.cmpID);
				deleteAccessor.deleteByComputer ("t_res_host_applications", computer.cmpID);

			}
			deleteAccessor.deleteByComputer ("t_res_controller", computer.cmpID);
		}
		
		// the file system history is deleted only
		// for a complete cleanup of the computer
		if(removeAll)
			deleteAccessor.deleteByFilesystem ("t_stat_fs_hist", computer.cmpID);
		
		deleteAccessor.deleteByFilesystem ("t_stat_group_hist", computer.cmpID);
		deleteAccessor.deleteByFilesystem ("t_stat_space_hist", computer.cmpID);
		deleteAccessor.deleteByFilesystem ("t_stat_time_hist", computer.cmpID);
		deleteAccessor.deleteByFilesystem ("t_stat_user_hist", computer.cmpID);
		deleteAccessor.deleteByFilesystem ("t_stat_ftype_hist", computer.cmpID);
		deleteAccessor.deleteByFilesystem ("t_stat_user", computer.cmpID);
		deleteAccessor.deleteByFilesystem ("t_stat_group", computer.cmpID);
		if (removeAll) deleteAccessor.deleteByDisk ("t_stat_disk_hist", computer.cmpID);

		// Scan or probe ownership is reset by computer kind. An agent computer also releases the
		// disk arrays it probes and its scanner entries.
		if (Constants.isNasBox (computer.cmpOSType))
			fsAccessor.resetNasScanComputer (computer.cmpID);
		else if (Constants.isDiskArray(computer.cmpOSType)){
			TResDiskArray daAccessor = new TResDiskArray(dbc);
			daAccessor.resetProbingComputer(computer.cmpID);
		}

		else {
			fsAccessor.resetScanComputer (computer.cmpID);
			TResDiskArray daAccessor = new TResDiskArray(dbc);
			daAccessor.resetAllProbingComputers(computer.cmpID);
			TResScanner scanner = new TResScanner();
			scanner.deleteByComputerID(computer.cmpID,dbc);
		}

		if (computer.cmpOSType == 10) {
			QuotaDeleteHndlr.deleteNetAppQuotas(dbc, computer.cmpID);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit (ProbeResultsHndlr.class.getName (), "deleteOtherStuff");
	}


	private void deleteNASPersonality ()
		throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry (ProbeResultsHndlr.class.getName (), "deleteNASPersonality");

		// A filer personality that is also block storage is kept and only detached from this
		// computer (computerID -1). Any other personality is deleted, and that includes a null
		// result from getDevPersByCmp.
		if (((computer.cmpOSType == 10) && (devPersonality != null)) ||
		   ((computer.cmpOSType == 9) && (devPersonality != null)) ) {
			DevPersonality filerPers = devPersonality.getDevPersByCmp (computer.cmpID);
			if (filerPers != null && filerPers.isBlockStorage.equalsIgnoreCase ("1")) {
				// keep the block storage personality, only detach the filer
				filerPers.isNasFiler = "0";
				filerPers.computerID = -1;
				devPersonality.updateDevicePersonality (filerPers);
			} else {
				devPersonality.deleteDevPersonality (filerPers);
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit (ProbeResultsHndlr.class.getName (), "deleteNASPersonality");
	}


	private void unLockDevices () {

		if (TraceLogger.enableTrace)
			TraceLogger.entry (ProbeResultsHndlr.class.getName (), "unLockDevices", "");

		// Releases the two history locks and one lock per device ID in lockedDeviceTable. A null
		// table means no device locks are held.
		LockManager.unLock ((short)0,"History", "DisksystemHist");

		LockManager.unLock ((short)0,"History", "DiskHist");

		if (lockedDeviceTable != null) {
			for (int i=0; i<lockedDeviceTable.length; i++)
				LockManager.unLock ((short)0,"Device", String.valueOf(lockedDeviceTable[i]));
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit (ProbeResultsHndlr.class.getName (), "unLockDevices");
	}

    /**
     * Drops references to the request state so a reused handler does not keep data from the
     * previous probe. dbc, probeTime, updateScheduler, isDelete and previousClusterID are not
     * reset here.
     */
    private void cleanup()
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(),
                "cleanup", "");

        warningResponse = null;
        settings = null;
        computer = null;
        oldComputer = null;
        shareBuffer.shResource = null;
        shareBuffer.shPath = null;
        cmpAccessor = null;
        devAccessor = null;
        chkAccessor = null;
        colAccessor = null;
        ldAccessor = null;
        fsAccessor = null;
        shAccessor = null;
        clAccessor = null;
        tResCmpAccessor = null;
        tGrp2ResAccessor = null;
        vmAccessor = null;

        missingDeviceList = null;
        missingFSList = null;
        removeFSList = null;
        removeExportList = null;
        lockedDeviceTable = null;
        isClusterResourceGroup = false;

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(),
                "cleanup");
    }

    /**
     * Updates the repository with the cluster data of the probed computer. If the cluster already
     * exists in the repository it is updated and the computer is added to its group when it was not a
     * member yet; otherwise the cluster is inserted and a cluster reporting group is created for it.
     * A computer that moved from another cluster is removed from that cluster's group.
     */
    private void clusterProcessing()
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(),
                "clusterProcessing", "");

        if (computer.cmpCluster == null)
        {
            // nothing to do, computer not in a cluster
            if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(),
                    "clusterProcessing");
            return;
        }

        Cluster clusterObjFromCurrProbe = computer.cmpCluster;
        boolean wasComputerAlreadyInThisCluster = false;
        boolean hasClusterAlreadyBeenProbed = false;
        boolean wasComputerPreviouslyInDifferentCluster = false;

        try
        {
            NameList currComp = new NameList();
            currComp.nlID = computer.cmpID;
            currComp.nlInfo = 1;

            // This local previousClusterID shadows the field of the same name; the field set in
            // cleanClusterMembership is not changed here.
            int previousClusterID = cmpAccessor.getClusterID(computer.cmpID);

            // check if this computer's cluster already exists in the repository
            Cluster currCluster = clAccessor.getClusterByName(
                    clusterObjFromCurrProbe.clusterName,
                    clusterObjFromCurrProbe.domain_name);

            if (currCluster != null)
            {
                // Copying the stored ID lets the later update address the existing row rather than
                // a new one.
                clusterObjFromCurrProbe.clusterID = currCluster.clusterID;
            }

            hasClusterAlreadyBeenProbed = (currCluster != null) ? true : false;
            // True only when the cluster is already stored and its ID equals the cluster ID
            // recorded for this computer before the probe.
            wasComputerAlreadyInThisCluster = (!hasClusterAlreadyBeenProbed) ? false
                    : (clusterObjFromCurrProbe.clusterID == previousClusterID) ? true : false;

            // Removal from the old cluster's group happens before the new cluster is updated or
            // inserted, so the computer is never counted in both groups. A computer whose cluster
            // was just inserted also reaches this branch, because wasComputerAlreadyInThisCluster
            // is false whenever the cluster was not found.
            if ((previousClusterID > 0) && !wasComputerAlreadyInThisCluster)
            {
                // remove the computer from the previous cluster's group
                tGrp2ResAccessor.addRemoveResources(previousClusterID, (short) 99, null,
                        currComp, false);

                updateScheduler = true;
            }

            if (wasComputerAlreadyInThisCluster)
            {
                // just update the cluster
                clAccessor.update(clusterObjFromCurrProbe, false);
            } else if (hasClusterAlreadyBeenProbed)
            {
                // update the cluster
                clAccessor.update(clusterObjFromCurrProbe, false);
                try
                {
                    // add the computer to the cluster's group
                    tGrp2ResAccessor.addRemoveResources(
                            currCluster.clusterID, (short) 99, currComp, null, false); // first list is added, second is removed
                } catch (StorageException se)
                {
                    if (TraceLogger.enableTrace) TraceLogger.exception(
                            ProbeResultsHndlr.class.getName(), "clusterProcessing", se);
                    if (TraceLogger.enableTrace) TraceLogger.exit(
                            ProbeResultsHndlr.class.getName(), "clusterProcessing");
                    throw se;
                }
            } else
            {
                // insert the cluster
                try
                {
                    clusterObjFromCurrProbe =
                            clAccessor.insert(clusterObjFromCurrProbe);

                    GroupDefinition def = new GroupDefinition();
                    def.creator = "TPCUser";
                    // Group type 99 matches the type used when members are added to or removed
                    // from cluster groups, so the group ID equals the cluster ID.
                    def.groupType = 99;
                    def.ID = clusterObjFromCurrProbe.clusterID;
                    def.members = currComp;

                    // clusters with a domain get the domain added to the group name
                    if (Constants.hasClusterDomain(clusterObjFromCurrProbe.cluster_type))
                        def.setName(clusterObjFromCurrProbe.clusterName + "-" + clusterObjFromCurrProbe.domain_name);
                    else
                        def.setName(clusterObjFromCurrProbe.clusterName);


                    GroupDefHndlr grp = new GroupDefHndlr();
                    grp.createGroupWithMembers(def, "Cluster Reporting Group");
                } catch (GeneralException se)
                {
                    if (TraceLogger.enableTrace) TraceLogger.exception(
                            ProbeResultsHndlr.class.getName(), "clusterProcessing", se);

                    // roll back the inserted cluster
                    clAccessor.cleanupCluster(clusterObjFromCurrProbe.clusterID);

                    if (TraceLogger.enableTrace) TraceLogger.exit(
                            ProbeResultsHndlr.class.getName(), "clusterProcessing");
                    throw se;
                }
            }
            // Reached only when no StorageException escaped; on a StorageException the computer
            // keeps its earlier cmpClusterID and the error is only logged.
            computer.cmpClusterID = clusterObjFromCurrProbe.clusterID;
        } catch (StorageException se)
        {
            if (TraceLogger.enableTrace) TraceLogger.exception(
                    ProbeResultsHndlr.class.getName(), "clusterProcessing", se);
            MessageLog.logException(se);
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(
                ProbeResultsHndlr.class.getName(), "clusterProcessing");
    }

    private void cleanClusterMembership() throws StorageException
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(),
                "cleanClusterMembership", "");

        // A computer with no stored record has no earlier membership to clean up.
        if (oldComputer == null)
        {
            // new computer
            if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(),
                    "cleanClusterMembership");
            return;
        }

        // If this computer previously was part of a cluster, but no longer is, then remove it
        // from the cluster's group.
        if ((computer.cmpCluster == null)
                && (oldComputer.cmpClusterID > 0))
        {
            NameList currComp = new NameList();
            currComp.nlID = computer.cmpID;
            currComp.nlInfo = 1;

            tGrp2ResAccessor.addRemoveResources(oldComputer.cmpClusterID, (short) 99, null,
                    currComp, false); // first list is added, second is removed

            cmpAccessor.updateClusterMembership(computer);
        }

        // save the old cluster id for dereferencing later
        if ((oldComputer.cmpClusterID != computer.cmpClusterID) && !Constants.isClusterResourceGroup(computer.cmpOSType))
        {
            previousClusterID = oldComputer.cmpClusterID;
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(),
                "cleanClusterMembership");
    }

    private void expireCRGs(Connection dbc, Computer c, FilerSaver filerSaver) throws StorageException
    {
        final String method = "expireCRGs";
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(),
                "expireCRGs", new String[]{"dbc", "c", "filerSaver"},
                new Object[]{dbc, c, filerSaver});

        // A FilerSaver is built on demand with this probe's time, so missing resource groups are
        // judged against the same probe time.
        if (filerSaver == null)
        {
            filerSaver = new FilerSaver(dbc, c.cmpDomainID);
            filerSaver.setProbeTime(probeTime);
        }

        // Must run before handleMissingCRGs: the IDs it returns are the groups still in the
        // cluster, which expireCRGStorage then uses.
        int[] cidCrgsInCluster = filerSaver.updateCRGProbeTime(c.cmpCluster);
        filerSaver.handleMissingCRGs(c.cmpCluster.clusterID);

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(),
                "expireCRGs");


        // cleanup storage related info for deleted CRG members
        try
        {
            ClusterUtil.expireCRGStorage(probeTime, cidCrgsInCluster, c.cmpCluster.clusterID, dbc);
            // Commit only when the connection is not auto-committing, as commit on an auto-commit
            // connection is not allowed by JDBC.
            if (!dbc.getAutoCommit())
            {
                dbc.commit();
            }
        } catch (Exception e)
        {
            TraceLogger.exception(className, method, e);
        }

        TraceLogger.exit(className, method);
    }

    /**
     * Updates the LUN identity of the logical disks of the probed computer, either on the
     * existing storage system LUNs or on the computer's own logical disks, depending on its OS type.
     *
     * @return the number of updated LUNs, or -1 if an update failed
     */
    public int updateSSLUNIdentity()
    {
        int updatedLUNs = 0;

        // OS types 21, 38 and 54 are matched against the LUNs of already known storage systems;
        // all other types are matched against the SVC node WWPNs.
        if ((computer.cmpOSType == 21) || (computer.cmpOSType == 38)
                || (computer.cmpOSType == 54))
            updatedLUNs = updateExistingStorageSystemLUNs((byte) 1);
        else
            updatedLUNs = updateNewStorageSystemLUNs();

        return updatedLUNs;
    }

    /**
     * Compares the LUN WWNs of the known storage systems with the WWPNs of the probed computer.
     * For each match the LUN's identity is set to the given value.
     *
     * @param lunIdentity identity to set on the matching LUNs
     * @return the number of rows changed by the last update, or -1 if an update failed
     */
    public int updateExistingStorageSystemLUNs(byte lunIdentity)
    {
        boolean identityChanged = false;
        int updatedRows = 0;
        EntityWWPN svcClusterWWPNList = null;
        String methodName = "updateExistingStorageSystemLUNs";

        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(),
                methodName, new String[]{"lunIdentity"}, new Object[]{new Byte(lunIdentity)});

        try
        {
            TResDiskArray daAccessor = new TResDiskArray(dbc);
            NameList filerList = daAccessor.getStorageSystems();

            // Prep for the update
            ldAccessor.prepUpdateLUNIdentity();

            for (NameList element = filerList; element != null; element = element.nlNext)
            {
                TResLunWWN accessor = new TResLunWWN(dbc);
                LunWWN lunWWNList = accessor.SelectByComputerId(element.nlID);
                for (LunWWN lun = lunWWNList; lun != null; lun = lun.lwNext)
                {
                    for (EntityWWPN svcWWPN = computer.cmpEntityWWPN; svcWWPN != null; svcWWPN = svcWWPN.entityWWPNNext)
                    {
                        // WWN text is compared without regard to case, so "50:0A" and "50:0a"
                        // match.
                        if (lun.lwWWN.compareToIgnoreCase(svcWWPN.sWWPN) == 0)
                        {
                            try
                            {
                                updatedRows = ldAccessor.updateLUNIdentity(lun.lwLunID, lunIdentity);
                                // Only the inner WWPN loop ends here; the remaining LUNs of the
                                // storage system are still checked.
                                break;
                            } catch (GeneralException e)
                            {
                                // A failed update sets -1, but a later successful update
                                // overwrites it, so the result reflects only the last update
                                // attempted.
                                updatedRows = -1;
                                if (!isDelete)
                                {
                                    MessageLog.logMessage("SRV0198E", computer.cmpNasFiler.nfAlias);
                                }
                                if (TraceLogger.enableTrace) TraceLogger.exception(ProbeResultsHndlr.class.getName(),
                                        methodName, e);
                            }
                        }
                    }
                }
                accessor.closeSelect();
            }
            ldAccessor.closeUpdate();
            daAccessor.closeSelect();

            // The success message depends on the count from the last update, not on a total over
            // all LUNs.
            if (!isDelete && (updatedRows > 0))
                MessageLog.logMessage("SRV0197I", computer.cmpNasFiler.nfAlias);

        } catch (GeneralException e)
        {
            if (!isDelete)
            {
                MessageLog.logMessage("SRV0198E", computer.cmpNasFiler.nfAlias);
            }
            if (TraceLogger.enableTrace) TraceLogger.exception(ProbeResultsHndlr.class.getName(),
                    methodName, e);
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(),
                methodName);

        return updatedRows;
    }

    public int updateNewStorageSystemLUNs()
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(),
                "updateNewStorageSystemLUNs", null);

        boolean lunIdentityChanged = false;
        LogicalDisk lDisk = null;
        int updatedRows = 0;
        int entityID = -1;
        String svcName = null;
        HashMap svcMap = new HashMap();

        try
        {
            TResDiskArray daAccessor = new TResDiskArray(dbc);
            EntityWWPN svcWWPNList = daAccessor.getSVCNodeWWPNs();
            TResEntityWWPN wwpnAccessor = new TResEntityWWPN(dbc);
            TResComputer computerAccessor = new TResComputer(dbc);
            LunWWN lun = null;

            // check if there are SVC systems to search
            if (svcWWPNList == null)
                return updatedRows;

            //For each Logical Disk determine if it is a SVC LUN
            for (lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext)
            {
                lunIdentityChanged = false;

                for (lun = lDisk.ldLunWWNs; lun != null; lun = lun.lwNext)
                {
                    for (EntityWWPN svcWWPN = svcWWPNList; svcWWPN != null; svcWWPN = svcWWPN.entityWWPNNext)
                    {
                        if (lun.lwWWN.compareToIgnoreCase(svcWWPN.sWWPN) == 0)
                        {
                            // The identity is only set on the in-memory logical disk; it reaches
                            // the repository only when that disk is saved.
                            lDisk.lun_identity = 1;
                            lunIdentityChanged = true;
                            // Counts logical disks marked, at most one per disk, since both inner
                            // loops stop at the first match.
                            updatedRows++;

                            // Get the associated SVC NODE name
                            entityID = wwpnAccessor.getEntityIdByWWPN((byte) 2, svcWWPN.sWWPN);
                            computerAccessor.prepSelectLocalHostname();
                            svcName = computerAccessor.fetchName(entityID);

                            // Add the SVC NODE name to the message
                            if (!svcMap.containsKey(svcName))
                                svcMap.put(svcName, null);
                            break;
                        }
                    }
                    if (lunIdentityChanged)
                        break;
                }
            }

            if (updatedRows > 0)
            {
                Set set = svcMap.keySet();
                Iterator it = set.iterator();
                String s = "";

                int num = set.size();

                // Builds a comma separated list; for nodes "n1" and "n2" the text is "n1, n2",
                // with no comma after the last name. The order follows the HashMap and is not
                // fixed.
                if (num > 1)
                {
                    int pos = 0;

                    while (it.hasNext())
                    {
                        pos++;
                        s += (String) it.next();
                        if (pos < num)
                            s += ", ";
                    }
                } else if (num == 1)
                {
                    s += (String) it.next();
                }

                MessageLog.logMessage("SRV0197I", s);
            }
            // These closes are skipped when an exception is thrown, since they are not in a
            // finally block.
            daAccessor.closeSelect();
            wwpnAccessor.closeSelect();
            computerAccessor.closeSelect();
        } catch (GeneralException ge)
        {
            // On failure the message holds the node names collected so far, in map text form.
            MessageLog.logMessage("SRV0198E", svcMap.toString());
            if (TraceLogger.enableTrace) TraceLogger.exception(ProbeResultsHndlr.class.getName(),
                    "updateNewStorageSystemLUNs", ge);
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(),
                "updateNewStorageSystemLUNs");

        return updatedRows;
    }

    /**
     * Updates the SVC identity of the disks saved in the disk statistics repository for an entity.
     *
     * @param entityID     The ID value that identifies the entity
     * @param diskIdentity identity to set on the disks
     */
    private void updateSavedSVCDiskIdentity(int entityID, byte diskIdentity)
            throws GeneralException
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(),
                "updateSavedSVCDiskIdentity", new String[]{"entityID", "diskIdentity"},
                new Object[]{new Integer(entityID), new Byte(diskIdentity)});

        TStatDisk diskAccessor = new TStatDisk(dbc);
        diskAccessor.updateSVCDiskIdentity(entityID, diskIdentity);
        // Not reached when updateSVCDiskIdentity throws, because there is no finally block.
        diskAccessor.closeUpdate();

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(),
                "updateSavedSVCDiskIdentity", null);
    }

    /**
     * Looks up the entities that own the WWPNs of the probed computer or of its controllers and
     * marks the matching disks with the SVC identity.
     */
    private void updateSVCDiskIdentity()
            throws GeneralException
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(),
                "updateSVCDiskIdentity", null);

        byte entityType = -1;
        int entityID = -1;
        TResEntityWWPN wwpnAccessor = new TResEntityWWPN(dbc);

        try
        {
            // the OS type decides whether the computer's own WWPNs or its controllers' WWPNs are checked
            if ((computer.cmpOSType != 21) && (computer.cmpOSType != 38)
                    && (computer.cmpOSType != 54))
            {
                entityType = 3;
                for (EntityWWPN ctlrWWPN = computer.cmpEntityWWPN; ctlrWWPN != null; ctlrWWPN = ctlrWWPN.entityWWPNNext)
                {
                    entityID = wwpnAccessor.getEntityIdByWWPN(entityType, ctlrWWPN.sWWPN);
                    // getEntityIdByWWPN returns -1 when no entity of the given type owns the WWPN.
                    if (entityID != -1)
                    {
                        // For computers, the disks already saved are updated directly in the
                        // repository.
                        updateSavedSVCDiskIdentity(entityID, (byte) 1);
                    }
                }
            } else
            {
                entityType = 1;

                for (Controller ctlr = computer.cmpController; ctlr != null; ctlr = ctlr.ctlrNext)
                {
                    for (EntityWWPN ctlrWWPN = ctlr.ctlrWWPNs; ctlrWWPN != null; ctlrWWPN = ctlrWWPN.entityWWPNNext)
                    {
                        entityID = wwpnAccessor.getEntityIdByWWPN(entityType, ctlrWWPN.sWWPN);
                        if (entityID != -1)
                        {
                            Iterator it = ctlr.ctlrDisks.iterator();
                            while (it.hasNext())
                            {
                                Disk disk = (Disk) it.next();
                                // For controllers, only the in-memory disks are marked, for saving
                                // later. Every disk of the controller is marked once any one of
                                // its WWPNs matches.
                                disk.dskIdentity = 1;
                            }
                        }
                    }
                }
            }
        } finally
        {
            // The select is closed even when a lookup or update throws.
            wwpnAccessor.closeSelect();
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(),
                "updateSVCDiskIdentity", null);
    }

    private void updateVolGroupCID()
    {
        // Only cluster resource groups with a volume group get their volume group linked to the
        // computer's ID.
        if (Constants.isClusterResourceGroup(computer.cmpOSType) && (computer.cmpVolGroup != null))
        {
            ClusterUtil.updateVolGroupCID(computer.cmpID, computer.cmpVolGroup);
        }
    } //cache list for rediscovered HBAs

	private void saveHBA(Computer computer) throws GeneralException {
		String methodName = "saveHBA";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), methodName, String.valueOf(computer.cmpID));
		}
		// The database clock is used, not the local one, so the timestamp written on each HBA and
		// port here matches the value processMissingHBA later compares against. Any row not
		// stamped in this pass is treated as missing.
		long lCurrentTime=0;
		Timestamp timestampCurrent=new Timestamp(System.currentTimeMillis());
		
		try {
			DBConnection dbConnection=DBConnection.getDBConnection(dbc);
			lCurrentTime=CurrentTime.getTimestamp(dbConnection).getTime();	
		} catch (SQLException e) {
			GeneralException ge=new GeneralException(e.getMessage());
			throw (ge);
		}
		
		TResVendorModel tResVendorModel = new TResVendorModel(dbc);
		TResHBA tResHBA = new TResHBA(dbc);
	
		// Without a scan ID no probe status can be recorded, so the whole save stops before any
		// HBA row is touched.
		String strSRAScanID=Server.agentMgr.getSRAScanID(computer.cmpID);
		if (strSRAScanID==null){
			TraceLogger.traceMessage(1,ProbeResultsHndlr.class.getName(),methodName,
					"SRA scan ID is null for computer: " + computer.cmpID);
			throw(new GeneralException(MessageLog.getMessage("SRV0940E")));
		}

		// This snapshot must be read before the controllers are written, since it is the baseline
		// for telling discovered, rediscovered and missing HBAs apart once the loop is done.
		HBAInfo hbaInitialList = tResHBA.getHBAFullList(computer.cmpID);
		
		for (Controller ctlrCurrent = computer.cmpController; ctlrCurrent != null; ctlrCurrent = ctlrCurrent.ctlrNext) {
			// Controllers with no node WWN, or only blanks, are skipped, so they never get HBA or
			// port rows or probe status.
			if (ctlrCurrent.ctlrHBANodeWWN != null && ctlrCurrent.ctlrHBANodeWWN.trim().length() > 0) {
				short sVendorID = tResVendorModel.getVendorID(ctlrCurrent.ctlrManufacturer);
				short sModelID = tResVendorModel.getModelID(ctlrCurrent.ctlrModel,ctlrCurrent.ctlrModelDescription);
				HBAProps hbaProps = tResHBA.getHBAProps(ctlrCurrent.ctlrHBANodeWWN, sVendorID, sModelID, ctlrCurrent.ctlrAdapterName,
						computer.cmpID, ctlrCurrent.ctlrSerialNumber, ctlrCurrent.ctlrDriverVersion,
						ctlrCurrent.ctlrHBADriverName, ctlrCurrent.ctlrOptionROMVersion, null, ctlrCurrent.ctlrFirmwareVersion, (short) 1, lCurrentTime);

				int iHBAID = hbaProps.getHbaID();
				String oldDriver = hbaProps.getOldDriver();
				String oldFirmware = hbaProps.getOldFirmware();				
				if (oldDriver != null && ctlrCurrent.ctlrDriverVersion != null &&
						!ctlrCurrent.ctlrDriverVersion.equals(oldDriver))
				{
					ctlrCurrent.ctrlOldDriverVersion = oldDriver;
				}
				if (oldFirmware != null && ctlrCurrent.ctlrFirmwareVersion != null &&
						!ctlrCurrent.ctlrFirmwareVersion.equals(oldFirmware))
				{
					ctlrCurrent.ctrlOldFirmwareVersion = oldFirmware;
				}
				ctlrCurrent.ctrlHBAID = iHBAID;
				
				// The numeric port WWN is stored as uppercase hex, for example 0x10000000c9abcdefL
				// becomes "10000000C9ABCDEF".
				String strPortWWN=Long.toHexString(ctlrCurrent.ctlrHBAPortWWN).toUpperCase();	

				int iPortID=tResHBA.getPortID(strPortWWN,(short)1,(short)1, ctlrCurrent.ctlrPortFcID, iHBAID, lCurrentTime);
				
				// Create/Update ElementProbeStatus for HBA and Port
				DBConnection con=null;
				// Probe status is written on a separate pooled connection with auto-commit, so
				// each HBA and port status row is committed on its own. An SQL failure is only
				// traced and the loop goes on to the next controller.
				try{
					DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
					con = (DBConnection)ds.getPooledConnection();	
					con.setAutoCommit(true);
					// Update HBA
					ElementProbeStatus epsHba = new ElementProbeStatus(iHBAID, (short)12, strSRAScanID, timestampCurrent, (short)1);
					boolean res = epsHba.retrieve(con);
					if(res) {
						epsHba.setFound((short)1);
						epsHba.setUpdateTimestamp(timestampCurrent);
						epsHba.update(con);
					} else {
						//means it doesn't exist, need insert first
						epsHba.insert(con);
					}	
					// Update Port
					ElementProbeStatus epsPort = new ElementProbeStatus(iPortID, (short)20, strSRAScanID, timestampCurrent, (short)1);
					res = epsPort.retrieve(con);
					if(res) {
						epsPort.setFound((short)1);
						epsPort.setUpdateTimestamp(timestampCurrent);
						epsPort.update(con);
					} else {
						//means it doesn't exist, need insert first
						epsPort.insert(con);
					}					
				}catch(SQLException sqle){
					if(TraceLogger.enableTrace) TraceLogger.exception(ProbeResultsHndlr.class.getName(),methodName, sqle);				
				}finally{
					try{
						// If getting the pooled connection failed, con is still null here. The
						// resulting exception is swallowed by the empty catch.
						con.close();
					}catch(Exception e){}
				}
			}
		}
		
		/*
		 * Now let's take care of "Missing" HBAs and ports (those whose update timestamp does not match
		 * the current timestamp).
		 */
		processMissingHBA(computer.cmpID, lCurrentTime, true);
				
		HBAInfo hbaUpdatedList = tResHBA.getHBAFullList(computer.cmpID);
		// The three caches are rebuilt on every call, so they only ever describe the most recent
		// probe of this computer.
		missingCtlrList = null;
		rediscoveredCtlrList = null;
		discoveredCtlrList = null;
		
		// Each HBA after the probe is matched by hba_id against the list read before the probe. An
		// id absent from the earlier list is new, so it goes to the discovered list.
		while (hbaUpdatedList != null) {
			boolean found = false;
			HBAInfo hbaCrt = hbaInitialList;
			while (hbaCrt != null && !found) {
				if (hbaUpdatedList.hba_id == hbaCrt.hba_id) {
					found = true;
					// detectable counts up when a missing HBA is found again and down when a found
					// HBA goes missing; a difference of 0 means no change and adds nothing to any
					// list.
					int det = hbaUpdatedList.detectable - hbaCrt.detectable;
					if (det > 0) {
						//HBA was missing and now it has been discovered
						Controller ctlr = new Controller();
						ctlr.ctlrAdapterName = hbaUpdatedList.name;
						ctlr.ctlrType = 5;
						rediscoveredCtlrList = addToList(ctlr, rediscoveredCtlrList);
					} else if (det < 0) {
						//HBA was discovered and now it is missing.
						Controller ctlr = new Controller();
						ctlr.ctlrAdapterName = hbaCrt.name;
						ctlr.ctlrType = 5;
						missingCtlrList = addToList(ctlr, missingCtlrList);
					}
				}
				hbaCrt = hbaCrt.hbaNext;
			}
			if (!found) {
				Controller ctlr = new Controller();
				ctlr.ctlrAdapterName = hbaUpdatedList.name;
				ctlr.ctlrType = 5;
				discoveredCtlrList = addToList(ctlr, discoveredCtlrList);
			}
			hbaUpdatedList = hbaUpdatedList.hbaNext;
		}
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ProbeResultsHndlr.class.getName(), methodName, String.valueOf(computer.cmpID));
		}
	}
	
	/**
	 * Handles the HBAs of a computer whose update timestamp is not lUpdateTimeStamp. Each one is
	 * passed to FabricDbAccess, and the call returns false as soon as one of them fails. Because
	 * bSuccess starts false, an empty list also returns false.
	 */
	public static boolean processMissingHBA(int iComputerID, long lUpdateTimeStamp, boolean bRemoveAllReferences) 
	throws GeneralException {

		
		String methodName = "processMissingHBA"; 
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), methodName, new String[] { "iComputerID", "lUpdateTimeStamp", "bRemoveAllReferences"}, new Object[] { new Integer(iComputerID), new Long(lUpdateTimeStamp), new Boolean(bRemoveAllReferences)});
		}
		int iHBA_ID = 0;
		String strScanID=Server.agentMgr.getSRAScanID(iComputerID);
		if (strScanID==null){
			throw (new GeneralException(MessageLog.getMessage("SRV0940E")));
		}

		Connection dbc = Server.getConnection();
		TResHBA tResHBA = new TResHBA(dbc);
		boolean bSuccess = false;
		Vector vctHBA = null;
		// The connection goes back to the pool in finally. On a GeneralException it is also
		// returned in the catch, so it is returned twice on that path.
		try {
			vctHBA = tResHBA.getHBAID(iComputerID, lUpdateTimeStamp);		
		} catch(GeneralException ge) {
			Server.returnConnection(dbc);
			throw ge;
		}
		finally {
			Server.returnConnection(dbc);
			dbc = null;
		}
		// Processing stops at the first failed HBA. Later HBAs in the list are not handled, but
		// processDuplicateHBA still runs on the whole list.
		for (int i = 0; i < vctHBA.size(); i++) {
			iHBA_ID = ((Integer) vctHBA.elementAt(i)).intValue();
			// skip the first four characters of the scan ID
			String ipAddress=strScanID.substring(4);
			
			bSuccess = FabricDbAccess.processMissingHBA(iHBA_ID, ipAddress, bRemoveAllReferences);
			if (!bSuccess) {
				break;
			}
		}
		
		// delete duplicate records from T_RES_HBA
		processDuplicateHBA(iComputerID, vctHBA);
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName, bSuccess);
		}
		return bSuccess;
	}
	
	/*
	 * Remove the port related elements of the given HBAs whose port WWN is not found in T_RES_CONTROLLER
	 */
	private void processResidualHba(Vector<Integer> hbaVector, String sraIpAddress) {
		String methodName = "processResidualHba";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName, new String[] {"hbaVector", "sraIpAddress"}, new Object[] { hbaVector, sraIpAddress});
		}
		
		DBConnection con = null;
	    PreparedStatement hbaWwnPs = null;
	    PreparedStatement noOfWwnPortsPs = null;
	    DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
	    String hbaWwnSql = "SELECT PORT_ID, NAME FROM T_RES_PORT WHERE HBA_ID=?";
	    String noOfWwnPortsSql = "SELECT COUNT(1) FROM T_RES_CONTROLLER WHERE WWN_STR=?";
	    try {
		    con = (DBConnection) ds.getPooledConnection();
		    hbaWwnPs = con.getConnection().prepareStatement(hbaWwnSql);
		    noOfWwnPortsPs = con.getConnection().prepareStatement(noOfWwnPortsSql);
		    
		    for (int crtHbaId : hbaVector) {
		    	hbaWwnPs.setInt(1, crtHbaId);
		    	ResultSet rs = hbaWwnPs.executeQuery();
		    	while (rs.next()) {
		    		try {
		    			int portId = rs.getInt("PORT_ID");
		    			String hbaPortWwn = rs.getString("NAME");
		    			noOfWwnPortsPs.setString(1, hbaPortWwn);
		    			ResultSet rs2 = noOfWwnPortsPs.executeQuery();
			    		if (rs2.next() && rs2.getInt(1) == 0) {
			    			deletePortRelatedElements(con, sraIpAddress, portId);
			    		}
		    		} catch (SQLException sqle) {
		    			sqle.printStackTrace();
		    		}
		    	}
		    }
	    } catch(SQLException sqle){
	    	if(TraceLogger.enableTrace) TraceLogger.exception(ProbeResultsHndlr.class.getName(),methodName, sqle);
	    	return;
	    }finally{
	    	if(hbaWwnPs != null){
	    		try{hbaWwnPs.close();}catch(SQLException sqle2){}
	    	}
	    	if(con != null){
	    		try{con.close();}catch(SQLException sqle2){}
	    	}
	    	if(TraceLogger.enableTrace)TraceLogger.exit(className, methodName);
	    }
	    
	}
	
	/*
	 * Remove the related elements for a residual wwn
	 */
	private void deleteResidualPortRelatedElements(String sraIpAddress, String wwnString) {
		String methodName = "deleteResidualPortRelatedElements";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName, new String[] {"sraIpAddress", "wwnString"}, new Object[] { sraIpAddress, wwnString});
		}
		
		DBConnection con = null;
   	 	PreparedStatement stm = null;
		
		int portId = -1;
		
		try {
			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			con = (DBConnection)ds.getPooledConnection();
			
			// retrieve the port id 
			String getPortIdSql = "SELECT PORT_ID FROM T_RES_PORT WHERE NAME=?";
			stm = con.getConnection().prepareStatement(getPortIdSql);
			stm.setString(1, wwnString);
			ResultSet rs = stm.executeQuery();
			
			// Only the first port with that name is used. If there is no match, portId stays at -1
			// and nothing is deleted.
			if (rs.next()) {
				portId = rs.getInt(1);
			}
			
			if (portId > -1) {
				deletePortRelatedElements(con, sraIpAddress, portId);
			}
			rs.close();
		} catch(SQLException sqle) {
			TraceLogger.exception(className, methodName, sqle);
		} finally {
			try {
				if (stm != null) {
					stm.close();
				}
				if (con != null) {
					con.close();
				}
			} catch(SQLException sqle2) {}
		} 
	}
	
	/** given a vector of hba_id, delete each HBA (entry in t_res_hba)
	 *  whose HBA_WWN occurs more than once in t_res_hba
	 * 
	 * @param iComputerID
	 * @param vHBA
	 */
	public static void processDuplicateHBA(int iComputerID, Vector<Integer> vHBA) {

		String methodName = "processDuplicateHBA";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName);
		}

		PreparedStatement ps1 = null;
		ResultSet rs1 = null;
		DBConnection con = null;
		int hba_id = 0;
		try {
			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			con = (DBConnection)ds.getPooledConnection();
			for (int i = 0; i < vHBA.size(); i++) {
				String selectStmt = "select HBA_WWN from t_res_hba where HBA_ID=?";
				hba_id = vHBA.elementAt(i).intValue();
				try {
					ps1 = con.getConnection().prepareStatement(selectStmt);
					ps1.setInt(1, hba_id);
					rs1 = ps1.executeQuery();
					if (rs1 != null) {
						PreparedStatement ps2 = null;
						ResultSet rs2 = null;
						try {
							while (rs1.next()) {
								String hba_wwn = rs1.getString("HBA_WWN");
								String countStmt = "SELECT count(1) from T_RES_HBA where HBA_WWN=?";
								try {
									ps2 = con.getConnection().prepareStatement(countStmt);
									ps2.setString(1, hba_wwn);
									rs2 = ps2.executeQuery();
									if (rs2 != null) {
										// count(1) always returns one row, so next() is safe to
										// ignore here.
										rs2.next();
										int count = rs2.getInt(1);
										if (count > 1) {
											// delete
											String deleteStmt = "DELETE from T_RES_HBA where HBA_ID=?";
											PreparedStatement ps3 = null;
											try {
												ps3 = con.getConnection().prepareStatement(deleteStmt);
												ps3.setInt(1, hba_id);
												ps3.executeUpdate();
											} finally {
												if (ps3 != null) {
													try {
														ps3.close();
													} catch (SQLException e) {
													}
												}
											}
										}
									}
								}finally {
									if (ps2 != null) {
										try {
											ps2.close();
										} catch (SQLException e) {
										}
									}
									if (rs2 != null) {
										try {
											rs2.close();
										} catch (SQLException e) {
										}
									}
								}
							}
						}finally {
							if (ps1 != null) {
								try {
									ps1.close();
								} catch (SQLException e) {
								}
							}
							if (rs1 != null) {
								try {
									rs1.close();
								} catch (SQLException e) {
								}
							}
						}
					}
				} catch (Exception e) {
					if (TraceLogger.enableTrace)
						TraceLogger.exception(ProbeResultsHndlr.class.getName(),methodName, e);
				}
			}
		} catch(SQLException sqle){
			if(TraceLogger.enableTrace) TraceLogger.exception(ProbeResultsHndlr.class.getName(),methodName, sqle);
		} finally {
			if(con != null){
				try{
					con.close();
				}catch(SQLException sqle2){}
			}
			if(TraceLogger.enableTrace)TraceLogger.exit(className, methodName);
		}
	}
	
	/**
	 * Update the user provided information in the hosts table for the requested computer.
	 * 
	 * @param nativeComputer
	 * @param cmpID
	 */
	private void updateUserProvidedInformation(NativeComputer nativeComputer, int cmpID) {
		String methodName = "updateUserProvidedInformation";
		
		String updateStatement = "UPDATE " + TResHostTable.getTablename() + 
				" SET " + "USER_PROVIDED_LOCATION" +  " = ?," +
					"USER_ATTRIB1" + " = ?," +
					"USER_ATTRIB2" + " = ?," +
					"USER_ATTRIB3" + " = ?" +
				" WHERE " + "COMPUTER_ID"  + " = ?";
		
		if(TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(),methodName);
		
		// A null, or a value that is neither null nor empty, still takes part in the update. Once
		// any one field is filled, all four columns are overwritten, so empty fields clear what
		// was stored.
		if(nativeComputer != null && (
				(nativeComputer.getUserProvidedLocation() != null && !nativeComputer.getUserProvidedLocation().isEmpty()) ||
				(nativeComputer.getUserProvidedProperty1() != null && !nativeComputer.getUserProvidedProperty1().isEmpty()) ||
				(nativeComputer.getUserProvidedProperty2() != null && !nativeComputer.getUserProvidedProperty2().isEmpty()) ||
				(nativeComputer.getUserProvidedProperty3() != null && !nativeComputer.getUserProvidedProperty3().isEmpty()))) {
			/*
			 *  We should update the information only if at least one value is not null and not empty
			 */
			Connection mConnection = null;
			PreparedStatement stmt = null;
			
			try {
				mConnection = Server.getConnection();
				// Auto-commit is turned off for this single update and the connection goes back to
				// the pool without being reset. On an SQL error there is no rollback.
				mConnection.setAutoCommit(false); // needed transactionally do the update operation.				
				stmt = mConnection.prepareStatement(updateStatement);
				stmt.setString(1, nativeComputer.getUserProvidedLocation());
				stmt.setString(2, nativeComputer.getUserProvidedProperty1());
				stmt.setString(3, nativeComputer.getUserProvidedProperty2());
				stmt.setString(4, nativeComputer.getUserProvidedProperty3());
				stmt.setInt(5, cmpID);
				stmt.executeUpdate();
				mConnection.commit(); // commit whatever we have done. 	
			} catch(SQLException e) {
				if (TraceLogger.enableTrace) TraceLogger.exception(className, "updateUserProvidedInformation", e);
			} finally {
				try {
					if(stmt != null)
						stmt.close();
					if(mConnection != null)
						Server.returnConnection(mConnection);
				} catch(SQLException e) {
					if (TraceLogger.enableTrace) TraceLogger.exception(className, "updateUserProvidedInformation", e);
				}
			}
		}
			
		if(TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(),methodName);
	}

	/**
	 * Builds the host's default probe job from the deployment's probe parms, then clears the GUID
	 * on that deployment record and drops the found-computer row. Parms are read before the GUID
	 * is cleared because the lookup uses the GUID.
	 */
	private void createDefaultProbeSchedule(NativeComputer nativeComputer, int cmpID, String cmpName, short osType) {
		
		final String METHOD_NAME = "createDefaultProbeSchedule";
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), METHOD_NAME);

		String guid = getGuidForHost(cmpID);
		int deployID = nativeComputer.getNAInstallScheduleID();
		
		// no install schedule, so use a deployID of 0
		// to pick up the default probe schedule
		if (deployID == -1) {
			deployID = 0;
		}

		// fetch any relevant probe parms and build a native agent probe schedule to
		// be used.
		NativeProbeSchedParms initialDeployParms = getNativeProbeSchedParms(deployID, guid,(short) 0x10);
		makeProbeSchedule(nativeComputer, initialDeployParms, cmpID, cmpName,osType);
		
		// now clear the GUID on the deployment record
		TNativeAgentDeploySchedule accessor = new TNativeAgentDeploySchedule(dbc);
		try {
			// A failure here is only traced; the found-computer cleanup below still runs.
			accessor.updateGUID(deployID, "" );
			accessor.commit();
			accessor.closeUpdate();
		} catch (GeneralException e) {
			TraceLogger.exception(getClass().getName(), "run", e);
		}
		
		// no longer required, may already have been deleted.
		lookForAndRemoveTFoundComputer(nativeComputer.gettFoundComputerID());
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeResultsHndlr.class.getName(), METHOD_NAME);
	}

	/**
	 * Submits a probe job for the computer over VMTransceiver. Any failure, including a missing
	 * host name and cmpName, is only written to the thread log, and the transceiver is always
	 * closed.
	 */
	private void makeProbeSchedule(NativeComputer nativeComputer, NativeProbeSchedParms initialProbeParms, int cmpID, String cmpName, short osType) {
		final String METHOD_NAME = "makeProbeSchedule";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), METHOD_NAME);
		VMTransceiver transceiver = null;
			
		// get the current timestamp
		Date today = new Date();
		Date startTimestamp = new Timestamp(today.getTime());
		SimpleDateFormat start_yr = new SimpleDateFormat("yyyy");
		SimpleDateFormat start_mon = new SimpleDateFormat("MM");
		SimpleDateFormat start_day = new SimpleDateFormat("dd");
		SimpleDateFormat start_hr = new SimpleDateFormat("HH");
		SimpleDateFormat start_min = new SimpleDateFormat("mm");


		// The start date is today's local date. Hour and minute are parsed but not used; the start
		// time comes from the probe parms.
		short yr  = Short.parseShort(start_yr.format(startTimestamp));
		short mon = Short.parseShort(start_mon.format(startTimestamp));
		short day = Short.parseShort(start_day.format(startTimestamp));
		Short.parseShort(start_hr.format(startTimestamp));
		Short.parseShort(start_min.format(startTimestamp));

		try {
			// setup request and wrappers
			Request request = new Request();
			request.userName = "TPCUser";
			request.typeCode = RequestCode.STORM_GUI;
			request.serviceName = RequestCode.serviceNames[request.typeCode];
			request.subType = 0x10;
			request.flags = Request.MUST_COMPLETE;
			
			// pick up the source computer to attach the schedule to
			NameList cmptr = new NameList();
			cmptr.nlID = cmpID;
			cmptr.nlInfo = 1;
				
			ProbePing element = new ProbePing((short) 0x10);
			
			String creator = null;
			if (nativeComputer != null)
				creator = getScheduleCreator(nativeComputer);

			if (creator == null || creator.isEmpty()) 
				element.creator = "TPCUser";
			else
				element.creator = creator;

			element.pbAlert = makeAlertDef(element.creator);
			element.pbComputers = cmptr;
			String computerName;
			if ((nativeComputer != null) && (nativeComputer.getHostName() != null) && (!nativeComputer.getHostName().isEmpty()))
				computerName = nativeComputer.getHostName();
			else
				computerName = cmpName;
			
			// replace any ":" in the computer name with a "."
			if (computerName.contains(":"))
				computerName = computerName.replaceAll(":", ".");
			
			// The name is "Probe_<os type>_<host>", and the existing schedule ID is looked up by
			// that same name, so a second call for the same host and OS reuses the job's ID.
			element.setName("Probe_" + Constants.INTERNAL_OSTYPES[osType] + "_" + computerName);
			// now go get the associated task ID for use in a potential update,
			// the schedule may already exist
			TSchedule scheduleAccessor = new TSchedule(dbc);
			element.ID = scheduleAccessor.getScheduleId(element.getName());
			element.setDescription("This probe job is created by default for each SRA that is deployed");
			element.scheduleType = 3;

			// timing comes from the probe parms, start date is today
			element.intervalNumber = initialProbeParms.getIntervalNumber();
			element.intervalType = initialProbeParms.getintervalType();
			element.repeatType = initialProbeParms.getrepeatType();
			element.startHour = initialProbeParms.getstartHour();
			element.startMinute = initialProbeParms.getstartMinute();
			element.startMonth = mon;
			element.startDay = day;
			element.startYear = yr;
			// Weekday flags use 2 for run and 1 for skip.
			element.runMonday = initialProbeParms.getrunMonday() ? (byte) 2 : (byte) 1;
			element.runTuesday = initialProbeParms.getrunTuesday() ? (byte) 2 : (byte) 1;
			element.runWednesday = initialProbeParms.getrunWednesday() ? (byte) 2 : (byte) 1;
			element.runThursday = initialProbeParms.getrunThursday() ? (byte) 2 : (byte) 1;
			element.runFriday = initialProbeParms.getrunFriday() ? (byte) 2 : (byte) 1;
			element.runSaturday = initialProbeParms.getrunSaturday() ? (byte) 2 : (byte) 1;
			element.runSunday = initialProbeParms.getrunSunday() ? (byte) 2 : (byte) 1;

			request.requestData = element;

			transceiver = new VMTransceiver();
			transceiver.transmitRequest(request, null);
		
		} catch (Throwable t) {
			MessageLog.getThreadLog().println(t.getMessage());

		} finally {
			if (transceiver != null)
				transceiver.close();
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ProbeResultsHndlr.class.getName(), METHOD_NAME);
		} 
	}

	/**
	 * Submits a database probe only when cmpName matches the DB server host, either the full name
	 * or the part before the first "." (case ignored). Example: server "db1.example.com" matches
	 * "DB1". For any other host it returns before sending anything.
	 */
	public void createDefaultDBProbe(int cmpID, String cmpName) {
	
		final String METHOD_NAME = "CreateDefaultDBProbe";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), METHOD_NAME);
	
		VMTransceiver transceiver = null;

		Rdbms rdbm = new Rdbms();
		try {
			// only create the DB probe for the database server host
			String hostname = Server.getDBServerName();
		
			// compare against both the full server name and its short name
			if (hostname.compareToIgnoreCase(cmpName) != 0){
				String[] shortName = hostname.split("\\.");
				if (shortName[0].compareToIgnoreCase(cmpName) != 0){
					// host is not the server, don't run probe
					return;
				}

			}

			// set the DB scheduled probe JobParms
			rdbm.rdbLoginID = Server.getDBServerUserID();
			rdbm.rdbPassword = Server.getDBServerPassword();
			rdbm.rdbPort = Server.getDBServerPort();
			rdbm.rdbScanningCompID = cmpID;
			rdbm.rdbScanningCompName = cmpName;
			// The instance name is sent in lower case.
			rdbm.rdbName = Server.getDBServerInstanceName().toLowerCase();
			rdbm.rdbType = 4;
			rdbm.rdbProbeStatus = 3;

			Request request = new Request();
			request.typeCode = RequestCode.STORM_GUI;
			request.serviceName = RequestCode.serviceNames[request.typeCode];
			request.subType = 37;
			request.requestData = rdbm;
			request.flags = Request.MUST_COMPLETE;

			transceiver = new VMTransceiver();
			transceiver.transmitRequest(request, null);

		} catch (Throwable t) {
			MessageLog.getThreadLog().println(t.getMessage());

		} finally {
			if (transceiver != null)
				transceiver.close();
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ProbeResultsHndlr.class.getName(), METHOD_NAME);
		} 
	}

	/**
	 * This will look at a task id and see if the name of the task
	 * contains the key word __NADeployment__ if it does, then it will
	 * remove this task.
	 * 
	 * @param nativeComputer holds the id of the task to delete
	 */
	private void deleteNADeploymentSchedule(NativeComputer nativeComputer) {
		
		final String METHOD_NAME = "deleteNADeploymentSchedule";

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), METHOD_NAME);

		VMTransceiver transceiver = null;

		try {

			// check to see if this is still around before submitting
			// for deletion

			TSchedule scheduleAccessor = new TSchedule(dbc);
			ScheduleHeader row = new ScheduleHeader();
			row.ID = nativeComputer.getScheduleID();
			scheduleAccessor.retrieve(row,"a");

			// now, only do the delete if it's of the agent deployment type
			if (row.getName().contains("__NADeployment__")) {
				// setup request and wrappers
				Request request = new Request();
				request.userName = "TPCUser";
				request.typeCode = RequestCode.STORM_GUI;
				request.serviceName = RequestCode.serviceNames[request.typeCode];
				request.subType = 162;
				request.flags = Request.MUST_COMPLETE;

				NameList namelist = new NameList();
				namelist.nlID = row.ID; 
				namelist.nlInfo = 181;
				request.requestData = namelist;

				transceiver = new VMTransceiver();
				transceiver.transmitRequest(request, null);
			}
		} catch (Throwable t) {
			MessageLog.getThreadLog().println(t.getMessage());

		} finally {
			if (transceiver != null)
				transceiver.close();
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ProbeResultsHndlr.class.getName(), METHOD_NAME);
		}
	}

	/**
	 * Removes the t_found_computer record with the given ID and clears
	 * references to it from the deployment schedules.
	 * 
	 * @param cmpID the found computer ID
	 */
	private void lookForAndRemoveTFoundComputer(int cmpID) {

		PreparedStatement updateStmt = null;
	
		final String METHOD_NAME = "lookForAndRemoveTFoundComputer";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), METHOD_NAME);

		try {
			if (dbc == null) {
				if (TraceLogger.enableTrace)
					TraceLogger.exit(ProbeResultsHndlr.class.getName(), METHOD_NAME);
				return;
			}

			StatDeleter deleter = new StatDeleter(dbc);
			LinkedInteger delComputer = new LinkedInteger(cmpID);
			deleter.prepDeleteByID("t_found_computer", "found_computer_id");
			// do the delete from the TFoundComputer table for this found
			// computer ID
			deleter.deleteByID(delComputer);
			
			// reset the found computer ID of all deployment schedules that
			// refer to this computer
			updateStmt = dbc.prepareStatement("update t_native_agent_deploy_schedule "
			    + "set t_found_computer_id = 0 "
				+ " where t_native_agent_deploy_schedule.t_found_computer_id = ?");
		    updateStmt.setInt(1, cmpID);
		    updateStmt.executeUpdate();
			dbc.commit();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(NativeAgentHostValidator.class.getName(), METHOD_NAME, e);
			MessageLog.logMessage("SRV0601E");
			return;
		} catch (GeneralException ge) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ProbeResultsHndlr.class.getName(), METHOD_NAME, ge);
		} finally {
			if (updateStmt != null)
				try {
					updateStmt.close();
				} catch (Exception ignore) {
				}
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ProbeResultsHndlr.class.getName(), METHOD_NAME);
		}

		return;
	}

	/**
	 * This will get the Deployment Schedule using the GUID
	 * @param guid the GUID that was sent by the agent
	 * @return a completed NativeComputer object ready for action
	 */
	private NativeComputer getDeploymentSchedulebyGUID(String guid) {
		
		final String METHOD_NAME = "getDeploymentSchedulebyGUID";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), METHOD_NAME);

		NativeComputer nativeComputer = null;
		TNativeAgentDeploySchedule tNativeAgentDeploySchedule = null;
		try {
			if (dbc == null){
				if (TraceLogger.enableTrace)
					TraceLogger.exit(ProbeResultsHndlr.class.getName(), METHOD_NAME);
				return nativeComputer;
			}

			tNativeAgentDeploySchedule = new TNativeAgentDeploySchedule(dbc);
			nativeComputer = tNativeAgentDeploySchedule.getNADeploySchedule(guid);
			tNativeAgentDeploySchedule.closeSelect();
			tNativeAgentDeploySchedule = null;
	
		} catch (GeneralException ge) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ProbeResultsHndlr.class.getName(), METHOD_NAME, ge);
			
		} finally {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ProbeResultsHndlr.class.getName(), METHOD_NAME);
		}
		return nativeComputer;
	}

	/**
	 * Returns the first schedule parms row for this deployment and GUID. When there is none, when
	 * dbc is null, or when the lookup fails, it returns the configured default schedule stamped
	 * with the GUID, so the result is never null.
	 */
	private NativeProbeSchedParms getNativeProbeSchedParms(int deployID, String guid, short jobType) {

		final String METHOD_NAME = "getNativeProbeSchedParms";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), METHOD_NAME);

		List<NativeProbeSchedParms> probeList = new ArrayList<NativeProbeSchedParms>();
		TNativeAgentScheduleParms tNativeAgentScheduleParms = null;
		
		try {
			if (dbc == null){
				if (TraceLogger.enableTrace)
					TraceLogger.exit(ProbeResultsHndlr.class.getName(), METHOD_NAME);
			} else {
				tNativeAgentScheduleParms = new TNativeAgentScheduleParms(dbc);
				probeList = tNativeAgentScheduleParms.getNativeProbeSchedParms(deployID, guid, jobType);
			}
	
		} catch (GeneralException ge) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ProbeResultsHndlr.class.getName(), METHOD_NAME, ge);
			
		} finally {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ProbeResultsHndlr.class.getName(), METHOD_NAME);
		}
		
		if (probeList.isEmpty()){
			// Didn't find parms in the Native Agent Schedule table, so get defaults
			NativeProbeSchedParms localProbeParms = getDefaultProbeSchedule(dbc);
			localProbeParms.setGUID(guid);
			return localProbeParms;
		} else {
			return probeList.get(0);
		}
	}	

	/**
	 * Will get the probe schedule that is configurable via the config UI
	 * 
	 * @param conn connection for database access
	 * @return a completed NativeProbeSchedParms with the configured parameters
	 * */
	public static NativeProbeSchedParms getDefaultProbeSchedule(Connection conn){
		String SQL = "select value from t_res_config_data where " +
				" context = 'DataServer' and attribute = ?";
		PreparedStatement prepStmt = null;
		ResultSet resultSet = null;
		NativeProbeSchedParms probeParms = new NativeProbeSchedParms();
		// Defaults are an interval of 1 and a start time of 1:00
		probeParms.setIntervalNumber((short) 1);
		probeParms.setstartHour((short) 1);
		probeParms.setstartMinute((short) 0);
		try {
			// Default probe interval is 1.  Default probe time is 1:00
			String probeInterval = "1";
			String probeTime = "1:00";
			if (conn == null) {
				if (TraceLogger.enableTrace)
					TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getDefaultProbeSchedule");
			} else {
				prepStmt = conn.prepareStatement(SQL);
				prepStmt.setString(1, "Sra.DefaultProbeInterval");
				resultSet = prepStmt.executeQuery();
				if (resultSet.next()){
					probeInterval = resultSet.getString(1);
				}
				// The same statement is reused with the second attribute, so the first result set
				// is replaced here and only the last one is closed in the finally block.
				prepStmt.setString(1, "Sra.DefaultProbeTime");
				resultSet = prepStmt.executeQuery();
				if (resultSet.next()){
					probeTime = resultSet.getString(1);
				}
				// Runs only when both queries succeeded; values out of range fall back to the
				// defaults inside buildNativeProbeParms.
				probeParms = buildNativeProbeParms(probeInterval, probeTime);
			}
		} catch (SQLException sqle){
			if(TraceLogger.enableTrace){
				TraceLogger.exception(ProbeResultsHndlr.class.getName(),
						"getDefaultProbeSchedule", sqle);
				TraceLogger.traceMessage(1, ProbeResultsHndlr.class.getName(),
						"getDefaultProbeSchedule",
		            	"SQL Error.  Returning default probe schedule");
			}
		} finally {
			if (resultSet != null)
				try {
					resultSet.close();
				} catch (Exception ig) {}

			if (prepStmt != null)
				try {
					prepStmt.close();
				} catch (Exception ig) {}
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getDefaultProbeSchedule");
		return probeParms;
	}
	
	public static NativeProbeSchedParms buildNativeProbeParms(String probeInterval,
			String probeTime){
		// Start from the defaults interval 1 and time 1:00; each input value replaces its default
		// only when it parses and falls in range. Example: "20" and "2:30" give interval 1, hour
		// 2, minute 30. A value that is not a number throws NumberFormatException out of this
		// method, and a time with no ":" throws ArrayIndexOutOfBoundsException on tokens[1].
		short interval = Short.valueOf("1");
		String [] timeTok = "1:00".split(":");
		short startHour = Short.valueOf(timeTok[0]);
		short startMinute = Short.valueOf(timeTok[1]);
		
		// Check for input values within range otherwise defaults for
		// use as parms to build the NativeProbeSchedParms object
		// Frequency range is 1..14
		if ((Short.valueOf(probeInterval) >= 1) && (Short.valueOf(probeInterval) <= 14))
			interval = Short.valueOf(probeInterval);
		
		String[] tokens = probeTime.split(":");
		// Time range HH:MM is 1:00..24:60
		if (tokens != null){
			// Accepted hour is 1..24 inclusive, so "0:30" keeps hour 1 but takes minute 30.
			if ((Short.valueOf(tokens[0]) >= 1) && (Short.valueOf(tokens[0]) <= 24))
				startHour = Short.valueOf(tokens[0]);

			// Accepted minute is 0..60 inclusive; "3:75" gives hour 3, minute 0.
			if ((Short.valueOf(tokens[1]) >= 0) && (Short.valueOf(tokens[1]) <= 60))
				startMinute = Short.valueOf(tokens[1]);
		}
			
		NativeProbeSchedParms probeSchedParms = new NativeProbeSchedParms();
		probeSchedParms.setIntervalNumber(interval);
		probeSchedParms.setstartHour(startHour);
		probeSchedParms.setstartMinute(startMinute);
		
		return probeSchedParms;
	}
	
	/**
	 * Looks up the host GUID through a separate pooled connection that is closed before returning,
	 * not the handler's dbc. It returns "" when there is no row or on an SQL error.
	 */
	private String getGuidForHost(int cmpID){
		final String GET_COMP_ID_FOR_ID = "select guid from t_res_host "
				+ "where computer_id=?";
		
		if(TraceLogger.enableTrace)
			TraceLogger.entry(ProbeResultsHndlr.class.getName(), "getGuidForHost");
		
		DBPreparedStatement stmt = null;
		String ret = "";
		DBConnection dbc = null;
		try{
			// use a pooled connection rather than the handler's connection
			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			dbc = (DBConnection)ds.getPooledConnection();
			stmt = 
				dbc.prepareStatement(GET_COMP_ID_FOR_ID);
			stmt.setInt(1, cmpID);
			DBResultSet rs = stmt.executeQuery(); 
				
			if(rs.next()) {
			    ret = rs.getString(1);
			}
			rs.close();		
		} catch(SQLException ex){
			ex.printStackTrace(MessageLog.getThreadLog());
			MessageLog.logMessage("SRV0052E", new Object[] {new Integer(cmpID) });
		}finally{
			try{
				if(stmt != null)
					stmt.close();
				if(dbc != null)
					dbc.close();
			}catch(SQLException ignore){
				ignore.printStackTrace(MessageLog.getThreadLog());
			}
		}

		if(TraceLogger.enableTrace)
			TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getGuidForHost");
		
		return ret;
	}

    /**
     * Makes a default alert definition.
     *
     * @param creator The string specifying the alert creator name
     * @return AlertDefinition The alert definition
    */

    private AlertDefinition makeAlertDef(String creator)
    {
        if(TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "makeAlertDef", "creator");

        AlertDefinition pbAlert = new AlertDefinition();

        pbAlert.aldCreator = creator;
        pbAlert.aldCondition = 0;
        pbAlert.setAldName("default computer probe");
        pbAlert.aldDescription =
            "Alert for This probe job is created by default for each SRA that is deployed";
        pbAlert.aldSnmpTrap = false;
        pbAlert.aldTecEvent = false;
        pbAlert.aldNotifyOnLogin = null;
        pbAlert.aldOsLog = false;
        pbAlert.aldEmail = false;
        pbAlert.aldThresholdType = 0;
        pbAlert.aldThresholdValue = -1;
        pbAlert.aldUseDefaultNotification = true;

        if(TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "makeAlertDef", pbAlert);

        return pbAlert;
    }

    private void updateDevicePersonality(Computer computer) throws GeneralException
    {
        if(TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "updateDevicePersonality","");

        DevPersonality subsysPers = null;
        DevPersonality computerPers = null;
        int ssID = 0;
        String isBlock = "0";
        String isFiler = "1";

        try{
            computerPers = devPersonality.getDevPersByCmp(computer.cmpID);
            // A computer already linked to a subsystem keeps its personality; otherwise a
            // subsystem is looked up by the serial number with the ONTAP prefix.
            if (computerPers != null && computerPers.subsystemID > 0) {
                devPersonality.updateDevicePersonality(computerPers);
            } else {
                if ( computer.cmpSerialNumber != null) {
                    String ss_serialNo = "ONTAP:" + computer.cmpSerialNumber;
                    //find subsystem ID associated with the computer and update device personality.
                    ssID = new TResDiskArray(dbc).getStorageSubsystem(ss_serialNo);
                    // A matching subsystem marks the computer as block capable as well as a filer,
                    // and its personality is merged in.
                    if(ssID > 0) {
                        isBlock = "1";
                        subsysPers = devPersonality.getDevPersBySSID(ssID);
                    }
                }
                DevPersonality devPers = devPersonality.fetchDevPersObj(subsysPers, computerPers, ssID, computer.cmpID ,isFiler,isBlock);
                devPersonality.updateDevicePersonality(devPers);
            }
        }catch (GeneralException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(ProbeResultsHndlr.class.getName(), "updateDevicePersonality", e);
        } finally {
            if(TraceLogger.enableTrace)
                TraceLogger.exit(ProbeResultsHndlr.class.getName(), "updateDevicePersonality","");
        }
    }

    private void deletePortRelatedElements(DBConnection dbConn, String sraHostIpAddress, int portId) {
        final String methodName = "deletePortRelatedElements";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(UninstallAgentDriver.class.getName(), methodName, new String[] { "dbConn", "sraHostIpAddress", "portId" }, new Object[] { dbConn, sraHostIpAddress, Integer.valueOf(portId) });
        }
        // quotes are doubled so the address cannot end the SQL string literal
        String scannerId = "SRAC:" + String.valueOf(sraHostIpAddress).replace("'", "''");
        Statement stm = null;
        String delElemProbStatqlStmt = "DELETE FROM T_RES_ELEMENT_PROBE_STATUS WHERE scanner_id = '" + scannerId + "'" + " AND element_id=" + portId;
        try {
            stm = dbConn.getConnection().createStatement();
            stm.executeUpdate(delElemProbStatqlStmt);

            boolean delete = true;
            // A port row is removed only when no other scanner still reports it as found; element
            // type 20 limits the check to this kind of element.
            String sameElementIdSql = "SELECT FOUND FROM T_RES_ELEMENT_PROBE_STATUS WHERE element_id=" + portId + " and element_type=" + 20;
            String deletePortIdSqlStmt = "DELETE FROM T_RES_PORT WHERE port_id=" + portId;
            String deleteElementProbeStatusSqlStmt = "DELETE FROM T_RES_ELEMENT_PROBE_STATUS WHERE element_id=" + portId;
            ResultSet rs = stm.executeQuery(sameElementIdSql);
            while (rs.next()) {
                if (rs.getInt(1) == 1) {
                    delete = false;
                    break;
                }
            }
            rs.close();
                
            //Delete element from table
            if (delete) {
                stm.executeUpdate(deletePortIdSqlStmt);
                //delete element probe status entries
                stm.executeUpdate(deleteElementProbeStatusSqlStmt);
            }
        }
        catch (Exception e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(UninstallAgentDriver.class.getName(), "deletePortRelatedElements", e);
            }

        }
        finally {
            // If createStatement failed, stm is null and close throws; that is caught and printed
            // here.
            try {
                stm.close();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Saves the computer's NFS exports as shares and adds new ones to host application groups.
     *
     * @param exportList The export list to be saved
     * @param isNew Indicates if it is a new object
     * @exception GeneralException General Error
     */

    private void saveExportShares(Export exportList, boolean isNew)
    throws GeneralException {

        if(TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveExportShare", new String[] { "exportList", "isNew" }, new Object[] { exportList, isNew});

        List<Integer> newExportIDs = new ArrayList<>();

        shAccessor.prepSave();
        for (Export export=exportList; export != null; export=export.xpNext) {
            // One share buffer is reused for every export, so saveShare must not keep a reference
            // to it beyond the call.
            shareBuffer.shResourceID = export.xpExportID;
            shareBuffer.shComputerID = export.xpComputerID;
            shareBuffer.shResourceType = 12;
            shareBuffer.shPath = "";
            shareBuffer.shName = null;
            shareBuffer.shScanTime = probeTime;

            //Save the computer's NFS exports

            shAccessor.saveShare(shareBuffer, isNew);
            //Remember new exports for group membership after commit
            try {
                // Only positive IDs are queued, so exports without an assigned ID never reach the
                // group update.
                if(isNew && export.xpExportID > 0) {
                    newExportIDs.add(export.xpExportID);
                }
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
        }

        // Group membership is updated only after commit, so groups are never given IDs of exports
        // whose save was not committed.
        shAccessor.commit();

        for (int exportID : newExportIDs) {
            GroupManagerUtil.addRemoveToApplicationGroups(Integer.toString(exportID),(short)267);
        }

        if(TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveExportShare");
    }

    /** Removes obsolete exports from the database.
     *
     * @exception GeneralException General Error
     */

    private void removeObsoleteExports()
    throws GeneralException {

        if(TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "removeObsoleteExports","");

        // Nothing to do until gatherObsoleteExports has found shares past the keep window.
        if (removeExportList == null) {
            if(TraceLogger.enableTrace)
                TraceLogger.exit(ProbeResultsHndlr.class.getName(), "removeObsoleteExports");
            return;
        }

        Export deleteExportList = null;
        shAccessor.prepDelete();
        // Each share is deleted from the share table and collected as an Export, so the export
        // rows go in one delete after the loop.
        for (Share sh=removeExportList; sh != null; sh=sh.shNext) {
            //Add to list for resource removal
            Export export = new Export();
            export.xpExportID = sh.shResourceID;
            deleteExportList = addToList(export, deleteExportList);

            //Remove from share table
            shAccessor.deleteShare(sh);
        }

        //Remove exports no longer needed

        TResExport expAccessor = new TResExport(dbc);
        expAccessor.delete(deleteExportList);

        if(TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "removeObsoleteExports");
    }

    /** Reads removed resources and determines which of these should be
     * removed and which ones should be marked as disappeared.
     *
     * @exception GeneralException General Error
     */
    private void gatherObsoleteExports()
    throws GeneralException {

        if(TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "gatherObsoleteExports","");

        // The keep setting is in days; 86400000 is milliseconds per day, so a setting of 30 gives
        // 2592000000 ms. Both operands are long so the product cannot overflow int.
        long removeMillis = (long)settings.seKeepRemovedFS * (long)86400000;
        long removeTime = probeTime - removeMillis;
        // Reset on every call so removeObsoleteExports never acts on a list left from an earlier
        // probe.
        removeExportList = null;
        Share flagShList = null;

        //Get all removed exports available before removing old ones for exports scan.
        Share shList = shAccessor.getRemovedResources(computer.cmpID, (short) 12, probeTime);

        if (shList == null) {
            if(TraceLogger.enableTrace)
                TraceLogger.exit(ProbeResultsHndlr.class.getName(), "gatherObsoleteExports");
            return;
        }

        while (shList != null) {
            Share sh = shList;
            shList = sh.shNext;
            // A removed time of at most one day past the epoch is treated as unset and replaced by
            // this probe's time, so such shares count as disappearing now rather than long ago.
            if (sh.shRemovedTime <= 86400000) {
                sh.shRemovedTime = probeTime;
            }
            // Shares removed within the keep window stay as disappeared unless isDelete is set;
            // anything older, or everything when isDelete is true, goes to the remove list.
            if (sh.shRemovedTime >= removeTime && !isDelete) {
                //Flag as disappeared
                if (sh.shRemovedTime == probeTime) {
                    // The share is relinked at the head of the chosen list, so both lists come out
                    // in reverse order of the fetched list; shList was advanced first because this
                    // overwrites shNext.
                    sh.shNext = flagShList;
                    flagShList = sh;
                }
            } else {
                //Add to remove list
                sh.shNext = removeExportList;
                removeExportList = sh;
            }
        }

        //Flag missing exports
        if (flagShList != null) {
            flagMissingResources(flagShList);
        }

        if(TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "gatherObsoleteExports");
    }

    /**
     * It makes a name list by retrieving the creator and returns it
     * @param nativeComputer The native computer that we will use to get the name of the task we will search
     *
     */

    private String getScheduleCreator(NativeComputer nativeComputer)
    {
        if(TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "getScheduleCreator");

        NameList nameList = new NameList();

        TSchedule tSchedule = null;

        String creator = "";

        try {
            // With no connection, or on a database error, the creator stays the empty string.
            if (dbc == null) {
                if(TraceLogger.enableTrace)
                    TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getScheduleCreator", "Since the db conection is null we exit this method");

            } else {
                tSchedule = new TSchedule(dbc);

                tSchedule.prepareSelectByID();

                tSchedule.selectCreatorByID(nativeComputer.getScheduleID(), nameList);

                tSchedule.closeSelect();

                creator = nameList.nlName;
            }
        }catch (GeneralException ge) {
            //If there is a problem we do return an empty string
            if(TraceLogger.enableTrace)
                TraceLogger.exception(ProbeResultsHndlr.class.getName(), "getScheduleCreator", ge);

        } finally {
            if(TraceLogger.enableTrace)
                TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getScheduleCreator");
        }

        return creator;
    }

    /**
     * This method saves MultipathDevice list
     * @param daList The DevAccess list object that will contain the MPD information
     * @param computerId The computer ID that will be use to find MPD
     *
     */
    private void saveMultipathDevice(DevAccess daList, int computerId) {

        if(TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveMultipathDevice");

        MultipathDevice mDevObj = null;
        List<MultipathDevice> mDevList = new ArrayList<>();
        List<Integer> deviceIDList = new ArrayList<>();
        int index = 0;
        HashMap<String, Integer> applicationsMap = new HashMap<>();

        TResMultipathDevice mpdAccessor = new TResMultipathDevice(dbc);

        for (DevAccess devAccess = daList; devAccess != null; devAccess = devAccess.daNextDevice) {

            // check if the current device is one of a multipathed device
            if (devAccess.daMultipathName != null && !devAccess.daMultipathName.isEmpty()) {
                // there will be more than 1 record in devAcess for the same multipathed device
                if ( !deviceIDList.contains(devAccess.daDeviceID)) {

                    mDevObj = new MultipathDevice();
                    mDevObj.setDeviceID(devAccess.daDeviceID);
                    mDevObj.setPathSelectionPolicy(devAccess.daPolicy);
                    mDevObj.setName(devAccess.daMultipathName);
                    mDevObj.setWorkingPaths(0);
                    try {
                        //get host application ID
                        String applicationName = TResHostApplications.splitVersion(
                                devAccess.daAppName)[0];
                        if (applicationName != null && !applicationName.isEmpty()) {
                            int hostAppId;
                            Integer applicationIdAsInteger = applicationsMap.get(applicationName);
                            // Host application IDs are cached per name so each application is
                            // looked up once per call.
                            if (applicationIdAsInteger == null) {
                                hostAppId = mpdAccessor.getHostApplicationID(computerId,
                                        applicationName);
                                applicationsMap.put(applicationName, hostAppId);
                            } else {
                                hostAppId = applicationIdAsInteger.intValue();
                            }
                            mDevObj.setHostApplicationId(hostAppId);
                        }
                    }catch (GeneralException ge) {
                        if(TraceLogger.enableTrace)
                            TraceLogger.exception(ProbeResultsHndlr.class.getName(), "saveMultipathDevice", ge);
                    }
                    mDevList.add(mDevObj);
                    deviceIDList.add(devAccess.daDeviceID);
                }

                // check if path is working.
                if( deviceIDList.contains(devAccess.daDeviceID) && pathIsWorking(devAccess.daState, devAccess.daMode) ){
                        index = deviceIDList.indexOf(devAccess.daDeviceID);
                        mDevObj = mDevList.get(index);
                        mDevObj.setWorkingPaths( mDevObj.getWorkingPaths() + 1);
                        mDevList.set(index, mDevObj);
                }
            }
        }
        // One failed insert stops the loop, so later devices in the list are not saved.
        try {
            for( index = 0; index < mDevList.size(); index++) {
                mpdAccessor.insertMultipathDevice( mDevList.get(index));
            }
        }catch (GeneralException ge) {
            if(TraceLogger.enableTrace)
                TraceLogger.exception(ProbeResultsHndlr.class.getName(), "saveMultipathDevice", ge);

        } finally {
            if(TraceLogger.enableTrace)
                TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveMultipathDevice");
        }

    }

    /**
     * This method is to find if a devAccess is working or not
     * @param state -state of device
     * @param mode -mode of device
     *
     */
    private boolean pathIsWorking(String state, String mode){
        // state "OPEN"/"CLOSE" and mode "NORMAL"
        if(("OPEN".equalsIgnoreCase(state) || "CLOSE".equalsIgnoreCase(state))
                && "NORMAL".equalsIgnoreCase(mode)) {
            return true;
        }

        // state "active"/"ready"/"ghost"/"undef"
        // and mode "active"/"running"
        if((mode.equalsIgnoreCase("active")
                || (mode.equalsIgnoreCase("running")))
                && (state.equalsIgnoreCase("active")
                        || (state.equalsIgnoreCase("ready"))
                        || (state.equalsIgnoreCase("ghost"))
                        || (state.equalsIgnoreCase("undef")))) {
            return true;
        }

        // state "Enabled"/"Closed" and mode "Available"
        if ((mode.equalsIgnoreCase("Available"))
                && ((state.equalsIgnoreCase("Enabled"))
                        ||(state.equalsIgnoreCase("Closed")))) {
            return true;
        }

        // OS types 4 and 5: state "Active"/"Standby"
        // and mode is irrelevant
        if ((computer.cmpOSType == 4
                || computer.cmpOSType == 5)
                && (state.equalsIgnoreCase("Active")
                        || (state.equalsIgnoreCase("Standby")))) {

            return true;
        }
        return false;
    }

    /**
     * This method is to filter out super set of DevAccess records who have an associated MultiPath device.
     * It will also remove those records from the database
     * @param daAccessor -TResDevAccess
     * @param fcDaList  -master Devaccess list who may also have the MultiPath devices. this param is allowed to be NULL.
     * @param iscsiDaList  -second Devaccess list whose matching paths or device IDs are also removed. this param is allowed to be NULL.
    * @return      the filtered list that does not have mp of superset devices
    */
    private DevAccess filterDevAccess( TResDevAccess daAccessor, DevAccess fcDaList, DevAccess iscsiDaList) throws GeneralException {

        DevAccess returnDA = null;
        DevAccess nextDA = null;

        // created remove list to get rid of superset of devices that have a mp.
        DevAccess removeDA = null;
        DevAccess removeNextDA = null;

        // loop through the list, check if it has an associated mp. if not in mp store in returnDA
        for (DevAccess currDA = fcDaList; currDA != null; currDA = currDA.daNextDevice) {

            // Records that have their own multipath name are always kept; only plain records are
            // checked against the multipath ones.
            if (currDA.daMultipathName == null || currDA.daMultipathName.isEmpty()) {

                boolean multipathFound = false;

                // because this is a member of the same list, we will probably be scanning the same list twice
                for (DevAccess checkDA = fcDaList; checkDA != null; checkDA = checkDA.daNextDevice) {

                    // The record is skipped against itself so it cannot match its own path or
                    // device ID.
                    if (!checkDA.equals(currDA)) {

                        // if the da has a mpd name and it matches either the path or deviceID,
                        // the current record belongs on the remove list
                        if (checkDA.daMultipathName != null && !checkDA.daMultipathName.isEmpty() &&
                                        (checkDA.daPath.equalsIgnoreCase(currDA.daPath) || checkDA.daDeviceID == currDA.daDeviceID )) {

                            multipathFound = true;
                            break;
                        }
                    }
                }

                // Any match in the second list, with or without a multipath name, sends the record
                // to the remove list.
                if( iscsiDaList != null)
                {
                    for (DevAccess doubleCheckDA = iscsiDaList; doubleCheckDA != null; doubleCheckDA = doubleCheckDA.daNextDevice) {
                        if(doubleCheckDA.daPath.equalsIgnoreCase(currDA.daPath) || doubleCheckDA.daDeviceID == currDA.daDeviceID ) {
                            multipathFound = true;

                            break;
                        }
                    }
                }


                if (multipathFound == true) {

                    // Clones are kept so unlinking the copies never changes the caller's lists;
                    // removeNextDA tracks the tail for appending in order.
                    if (removeDA == null) {
                        removeDA = (DevAccess) currDA.clone();
                        removeNextDA = removeDA;
                        removeNextDA.daNextDevice = null;

                    } else {
                        removeNextDA.daNextDevice = (DevAccess) currDA.clone();
                        removeNextDA = removeNextDA.daNextDevice;
                        removeNextDA.daNextDevice = null;
                    }

                    // if the current path has a mp, it is in the removed list, therefore it should not
                    // be added to the return list.continue
                    continue;
                }
            }

            // Kept records are cloned into a new list in their original order; the input list is
            // left unchanged.
            if (returnDA == null) {
                returnDA = (DevAccess) currDA.clone();
                nextDA = returnDA;
                nextDA.daNextDevice = null;

            } else {
                nextDA.daNextDevice = (DevAccess) currDA.clone();
                nextDA = nextDA.daNextDevice;
                nextDA.daNextDevice = null;
            }
        }

        // delete the superset of da records that have a mp associated
        if (removeDA != null) {
            daAccessor.deleteDevAccess(removeDA);
        }
        return returnDA;
    }

}
