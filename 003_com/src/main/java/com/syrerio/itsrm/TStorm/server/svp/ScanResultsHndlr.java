/*
 * Stores a storage scan's results in the repository by two routes chosen by the request's
 * communication type. On the first route, an agent sends one AgentScan object. The handler locks
 * the computers involved, then runs a fixed sequence of resolve, save, alert and history steps,
 * and StatIterator walks the shared statistic tree for each step. On the second route, handleSRA
 * fetches a scan data file from the agent and walks its entities with ParserAPI and ScanMapper,
 * saving each result as soon as it is parsed through accessors prepared up front. It then lists
 * missing directories, raises alerts, deletes expired directories and reports the started job back
 * to the scheduler. Both routes keep the connection, lists, flags and accessors in instance
 * fields, which they reset when a request ends, so one instance can serve only one request at a
 * time.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.server.sra.mappers.ScanMapper;
import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.common.AgentScan;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.CuStatResults;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.TStorm.common.FileType;
import com.syrerio.itsrm.TStorm.common.FileTypeSummary;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.MonDirSpec;
import com.syrerio.itsrm.TStorm.common.ResultsByFS;
import com.syrerio.itsrm.TStorm.common.SDirectory;
import com.syrerio.itsrm.TStorm.common.SFile;
import com.syrerio.itsrm.TStorm.common.SFileCandidate;
import com.syrerio.itsrm.TStorm.common.SHSMScoring;
import com.syrerio.itsrm.TStorm.common.SMonDir;
import com.syrerio.itsrm.TStorm.common.SSizeDist;
import com.syrerio.itsrm.TStorm.common.SSummary;
import com.syrerio.itsrm.TStorm.common.SSummaryHist;
import com.syrerio.itsrm.TStorm.common.STimeDist;
import com.syrerio.itsrm.TStorm.common.SUGHist;
import com.syrerio.itsrm.TStorm.common.SUserOrGroup;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TFileType;
import com.syrerio.itsrm.TStorm.repository.TResCompUser;
import com.syrerio.itsrm.TStorm.repository.TResDomain;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TResUserGroup;
import com.syrerio.itsrm.TStorm.repository.TStatDir;
import com.syrerio.itsrm.TStorm.repository.TStatFTypeHist;
import com.syrerio.itsrm.TStorm.repository.TStatFile;
import com.syrerio.itsrm.TStorm.repository.TStatFileType;
import com.syrerio.itsrm.TStorm.repository.TStatHSMScoring;
import com.syrerio.itsrm.TStorm.repository.TStatLargeDir;
import com.syrerio.itsrm.TStorm.repository.TStatSizeDist;
import com.syrerio.itsrm.TStorm.repository.TStatSpaceHist;
import com.syrerio.itsrm.TStorm.repository.TStatSummary;
import com.syrerio.itsrm.TStorm.repository.TStatTimeDist;
import com.syrerio.itsrm.TStorm.repository.TStatTimeHist;
import com.syrerio.itsrm.TStorm.repository.TStatUser;
import com.syrerio.itsrm.TStorm.repository.TStatUserHist;
import com.syrerio.itsrm.TStorm.repository.TStormSettings;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.request.CheckedRequest;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleHandler;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.LicenseManager;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.VMTransceiver;
import com.syrerio.itsrm.server.nativeagent.ScanJobRunner;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.Serializable;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

///////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////

/**
 * TStorm request handler to read scan results from a data agent.
 */
public class ScanResultsHndlr implements RequestHandler {
   public static final String COPYRIGHT =
         "Licensed Materials - Property of IBM\n" +
         "5698-SRM\n" +
         "(C)Copyright IBM Corp. 2000, 2002, 2004 All Rights Reserved.\n" +
         "US Government Users Restricted Rights - Use, duplication \n" + 
         "or disclosure restricted by GSA ADP Schedule Contract " +
         "with IBM Corp.";

//////////////////////////////////////////////////////////////////////////
//Constants.
//////////////////////////////////////////////////////////////////////////
   
   private static final long MILLIS_PER_DAY = 86400000L;
   
   /**
    * Shared placeholder identity that addFileAttrOwnerGroup puts on files and directories with no
    * owner or group. Its ugID of -1 makes addToUGList treat it as already listed, so it is never
    * queued for a repository ID lookup.
    */
   private static final UserOrGroup fatUG = new UserOrGroup();

   static {
      // All three IDs are set to -1 and the type code is kept at 8 as given. Because this is one
      // static object, every placeholder reference in every request points at the same instance.
      fatUG.ugID = -1;
      fatUG.ugDomainID = -1;
      fatUG.ugComputerID = -1;
      fatUG.ugType = 8;
   }

//////////////////////////////////////////////////////////////////////////
//Instance variables.
//////////////////////////////////////////////////////////////////////////

   /**
    * Database connection used throughout the scan.
    */
   Connection dbc;
   
   /**
    * Iterator through the statistics in the scan definition.
    */
   StatIterator statIterator;

   /**
    * TStorm settings.
    */
   Settings settings;

   /**
    * Scan definition statistic on filesystems.
    */
   CuStatDef fsStatDef;

   /**
    * Scan definition statistic on directories.
    */
   CuStatDef dirStatDef;
   
   /**
    * Scan definition statistics tree.
    */
   CuStatDef statTree;
   
   /**
    * List of user identities found in the scan submission.
    */
   UserOrGroup userList;
   
   /**
    * List of group identities found in the scan submission.
    */
   UserOrGroup groupList;
   
   /**
    * List of domain information found in the scan submission.
    */
   Domain domList = null;
   
   /**
    * List of monitored directories that were monitored the last time this scan
    * profile was run, but not this time.
    */
   SMonDir removeDirList;
   
   /**
    * List of monitored directories that were not found the last time this scan
    * profile was run.
    */
   SMonDir missingDirAlertList;
   
   /**
    * List of all the filesystems in the agent's scan.
    */
   private Filesystem asFilesystems;
   
   /**
    * List of all the monitored directories in the agent's scan.
    */
   private MonDirSpec asDirectories;
   
   /**
    * Have we found the first profile for this scan request.
    */
   boolean foundFirstProfile = false;
   
   /**
    * Time of this scan processing, taken from the database.
    */
   long scanTime;
   
   
   
   
//////////////////////////////////////////////////////////////////////////
//Enumeration.
//////////////////////////////////////////////////////////////////////////

   /**
    * Types of user or group.
    */
   public enum UserOrGroupType {

      /** Undefined */
      TYPE_UNDEFINED,

      /** user */
      TYPE_USER,

      /** group */
      TYPE_GROUP;
   }

//////////////////////////////////////////////////////////////////////////
//Methods.
//////////////////////////////////////////////////////////////////////////

   /**
    * Handles a scan results request from a data agent or Filesystem Analyst.
    * @param request request
    * @param transceiver transceiver for data agent
    */
   public Response handle(Request request, Transceiver transceiver) {
      // A communication type of 0 selects the path where the scan arrives as a single AgentScan
      // object. Any other value falls through to handleSRA at the end, which reuses the response
      // and the connection fetched below.
      boolean isDataAgent = request.sCommType == 0;
      
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(), "handle",
               new String[] { "request", "transceiver" }, new Object[] {
                     request, transceiver });
      }
      
      // The response starts with status 0. Later failures overwrite it through
      // Server.setResponseError or setResponseWarning, and the same object is returned on the
      // normal exits of the agent path.
      Response response = Response.getResponse((short) 0, null);
      // The pooled connection is stored in a field so every helper step shares it. The agent-path
      // exits below hand it back with Server.returnConnection and clear the field.
      dbc = Server.getConnection();
      if (dbc == null) {
         Server.setResponseError(response, "GEN0050E");
         // no connection
         
         Response traceResult = response;
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(ScanResultsHndlr.class.getName(), "handle",
                  traceResult);
         }
         return traceResult;
      }
      
      // The exchange has two phases: an empty OK is sent first, and only then is the scan payload
      // read from the same transceiver.
      if (isDataAgent) {
         // Just issue an OK.
         
         Response phase1Response = Response.getResponse((short) 0,
               null, (byte) 0);
         // If the OK cannot be sent, the connection is released and null is returned instead of a
         // response object.
         if (!transceiver.transmitResponse(request, phase1Response)) {
            phase1Response.returnResponse();
            Server.returnConnection(dbc);
            dbc = null;
            
            Response traceResult = null;
            if (TraceLogger.enableTrace) {
               TraceLogger.exit(ScanResultsHndlr.class.getName(), "handle",
                     traceResult);
            }
            return traceResult;
         }
         
         phase1Response.returnResponse();
         // The payload is read only after the acknowledgement. RequestChecker then rejects
         // anything that is not an AgentScan, writing the error into the response.
         request.requestData = (Serializable) transceiver
               .receiveData(request);
         if (!RequestChecker.isDesiredType(AgentScan.class, request, response)) {
            Server.returnConnection(dbc);
            dbc = null;
            Response traceResult = response;
            if (TraceLogger.enableTrace) {
               TraceLogger.exit(ScanResultsHndlr.class.getName(), "handle",
                     traceResult);
            }
            return traceResult;
         }
         
         scan = (AgentScan) request.requestData;
         // The scan is unpacked before any of its fields, such as asStats, are read.
         scan.unpack();
         fsStatDef = scan.asStats;
         // The statistic chain must start with the filesystem statistic, sdType 3. A missing or
         // different head is rejected with STS0100E before any locking or repository work takes
         // place.
         if (fsStatDef == null || fsStatDef.sdType != 3) {
           Server.setResponseError(response, "STS0100E");
           // Invalid data from the agent.
           Server.returnConnection(dbc);
           dbc = null;
         
           Response traceResult = response;
           if (TraceLogger.enableTrace) {
              TraceLogger.exit(ScanResultsHndlr.class.getName(), "handle",
                    traceResult);
           }
           return traceResult;
         }
         
         // The rest of the chain is detached into statTree, leaving fsStatDef alone. StatIterator
         // starts from statTree, so the save loops never visit the filesystem statistic; updateFS
         // and saveSpaceHist reach it directly through fsStatDef.sdResults.
         statTree = fsStatDef.sdNext;
         fsStatDef.sdNext = null;
         // These fields persist between requests on the same instance, so the directory list,
         // directory statistic and lock list are cleared before being rebuilt.
         dirList = null;
         dirStatDef = null;
         lockedComputers = null;
         // Only a statTree head with ID -1 and type 0 is taken as the directory statistic. The
         // rfDirOrFS object of each of its results is an SMonDir.
         if (statTree != null && statTree.sdID == -1
               && statTree.sdType == 0) {
            dirStatDef = statTree;
            ResultsByFS piddlyLink = (ResultsByFS) dirStatDef.sdResults;
            // Each directory is pushed onto the front of dirList, so results A, B, C give dirList
            // C, B, A. Each directory summary's statistic ID is also set to -2 here.
            while (piddlyLink != null) {
              SMonDir dir = (SMonDir) piddlyLink.rfDirOrFS;
              dir.smNext = dirList;
              dirList = dir;
              SSummary summary = piddlyLink.rfResults.srSummary;
              summary.sumStatisticID = -2;
              piddlyLink = piddlyLink.rfNext;
            }
         }
         // One iterator serves every step below. Each step calls resetToHead before its own loop,
         // so the steps do not disturb each other's position.
         statIterator = new StatIterator();
         
         try {
            // The scan time comes from the database server's clock. The filesystem, directory,
            // history and missing-directory work below all stamps with this one value.
            scanTime = SQLUtil.getTimestamp(dbc).getTime();
         } catch (Exception e) {
            e.printStackTrace();
            if (TraceLogger.enableTrace) {
               TraceLogger.exception(ScanResultsHndlr.class.getName(),
                     "handle", e);
            }
            
            return null;
         }
         
         // The order matters. lockBoxes fills lockedComputers, which the finally block releases.
         // getSettings supplies the retention and keep-removed values used later. getUGDIDs and
         // getFileTypeIDs resolve IDs before rows that refer to them are inserted.
         // propagateDirectoryIDs reads smDirectoryID after saveMonDirs has handed the directories
         // to the repository. findMissingDirs builds the lists that analyzeAlerts and
         // deleteRemovedDirs use.
         try {
            lockBoxes();
            getSettings();
            updateFS();
            getUGDIDs();
            getFileTypeIDs();
            saveMonDirs();
            propagateDirectoryIDs();
            findMissingDirs();
            // analyzeAlerts turns a storage failure into a warning rather than throwing, so the
            // statistic saves that follow still run.
            analyzeAlerts(response);
            
            deleteRemovedDirs();
            saveUGStats();
            saveFileTypeStats();
            saveFileStats();
            saveTimeDist();
            saveLargestDirs();
            saveSummary();
            saveSizeDist();
            
            // The history steps run after the current statistics are stored. They read the
            // fsScanTime values that updateFS set, where 0 marks a filesystem that was not
            // scanned.
            saveUGHist();
            saveFileTypeHist();
            saveSpaceHist();
            saveTimeHist();
            saveHSMScoring();
         } catch (GeneralException e) {
            if (TraceLogger.enableTrace) {
               TraceLogger.exception(ScanResultsHndlr.class.getName(),
                     "handle", e);
            }
            
            Server.setResponseError(response, e);
         } finally {
            // Whatever happened, the locks and the connection are released and every per-request
            // field is cleared, so the next request on this instance starts from empty state.
            unLockBoxes();
            Server.returnConnection(dbc);
            dbc = null;
            userList = null;
            groupList = null;
            removeDirList = null;
            missingDirAlertList = null;
            
            statTree = null;
            fsStatDef = null;
            dirStatDef = null;
            scan = null;
            dirList = null;
            statIterator = null;
            lockedComputers = null;
         }
         
         Response traceResult = response;
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(ScanResultsHndlr.class.getName(), "handle",
                  traceResult);
         }
         return traceResult;
      }
      
      
      // This is the SRA route: the response and the pooled connection already held in dbc are
      // passed on unchanged.
      return handleSRA(request, transceiver, response);
   }
   
//////////////////////////////////////////////////////////////////////////
//Agent data processing.
//////////////////////////////////////////////////////////////////////////

   /**
    * Agent scan results.
    */
   private AgentScan scan;
   
   /**
    * List of monitored directories as iterated by saveMonDirs, propagateDirectoryIDs, 
    * findMissingDirs, deleteRemovedDirs, and others.
    */
   private SMonDir dirList;

   /**
    * List of SFile collected for the current SRA results.
    */
   private SFile fileList;
   
   /**
    * List of SDirectory collected for the current SRA results.
    */
   private SDirectory sdirList;
   
   /**
    * List of FileTypeSummary collected for the current SRA results.
    */
   private FileTypeSummary ftsList;

   /**
    * List of file types for current results.
    */
   private FileType typeList = null;

   /**
    * List of user stats used in the scan.
    */
   private SUserOrGroup sugUserList;

   /**
    * List of group stats used in the scan.
    */
   private SUserOrGroup sugGroupList;

   /**
    * File servers locked for this scan iteration.
    */
   private NasFiler lockedComputers;
   
   
   /**
    * Were the file servers actually locked for this scan iteration.
    * True if we successfully locked them, false otherwise.
    */
   private boolean filersLocked;

   /**
    * Computer ID of data agent.
    */
   private int agentID = -1;

   /**
    * Accessor to statistics summary repository table.
    */
   private TStatSummary ssAccessor;
   
   /**
    * Accessor to largest directories repository table.
    */
   private TStatLargeDir dirAccessor;
   
   /**
    * Accessor to file statistics repository table.
    */
   private TStatFile fStatAccessor;
   
   /**
    * private accessor to Scan Monitored Directory table
    */
   private TStatDir sMonDirAccessor;
   
   /**
    * private accessor to File system table
    */
   private TResFS fsAccessor;
   
   /**
    * private accessor to File Type Statistics repository table.
    */
   private TStatFileType ftStatAccessor;

   /**
    * private accessor to File Type repository table.
    */
   private TFileType ftAccessor;

   /**
    * accessor to File Size distribution table.
    */
   private TStatSizeDist szAccessor;

   /**
    * accessor to Time distribution repository table.
    */
   private TStatTimeDist tdAccessor;
   
   /**
    * private accessor for User Statistics table.
    */
   private TStatUser ugStatUserAccessor;
   
   /**
    * private accessor for Group Statistics table.
    */
   private TStatUser ugStatGroupAccessor;
   
   /**
    * private accessor for FileType History table.
    */
   private TStatFTypeHist ftHistAccessor;
   
   /**
    * private accessor for User/Group history repository table.
    */
   private TStatUserHist ugHistAccessor;
   
   /**
    * private accessor for HSM scoring repository table.
    */
   private TStatHSMScoring szAccessorScoring;
   
   /**
    * private accessor for computer repository table.
    */
   private TResComputer compAccessor;
   
   /**
    * Number of entities to group together for inserts
    */
   private int numEntities = 30;
   
   /**
    * Counter for number of files in list prior to performing a database insert. 
    **/
   private int profileFileCount;
   
   /**
    * Counter for number of dirs in list prior to performing a database insert. 
    **/
   private int profileDirCount;
   
   /**
    * Counter for number of file types in list prior to performing a database insert. 
    **/
   private int profileFTCount;
   
   /**
    * Use the current stat id to keep track of when to perform a database call to delete stats.
    **/
   private int currentStatID = -1;
   
   /**
    * Is there stats to delete in in the database
    **/
   private boolean deleteSFile = false;
   
   /**
    * Is there stats to delete in in the database
    **/
   private boolean deleteSDir = false;
   
   /**
    * Is there stats to delete in in the database
    **/
   private boolean deleteFTS = false;
   
   /**  Filesystem Table
    * 	key = filesystem id, value Filesystem object
    */
   private Hashtable<Integer,Filesystem> fsTable = null;
   
   /**
    * Scan event alerter for the current scan processing.
    */
   private ScanAlerter alerter = null;
   
   /**
    * Log file name for current results.
    */
   private String logName = null;
   
//////////////////////////////////////////////////////////////////////////
//Computer locking.
//////////////////////////////////////////////////////////////////////////

   /**
    * Locks the agent computer and the NAS filers of the scanned filesystems
    * and checks that each of them is licensed.
    * @throws GeneralException if a computer is not licensed
    */
   private void lockBoxes() throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(), "lockBoxes", "");
      }
      
      // Filesystems without a NAS filer belong to the agent's own computer. Only the first of them
      // adds an entry, and its computer ID becomes agentID.
      boolean agentAdded = false;
      for (Filesystem fs = scan.asFilesystems; fs != null; fs = fs.fsNext) {
         NasFiler box;
         if (fs.fsNasFiler == null) {
            if (agentAdded) {
               continue;
            }
            
            agentAdded = true;
            box = new NasFiler();
            box.nfComputerID = fs.fsComputerID;
            agentID = fs.fsComputerID;
         } else {
            // A filer object shared by several filesystems is reached more than once here. The
            // nfNewFiler test below keeps it from being inserted twice.
            box = fs.fsNasFiler;
         }
         
         // Add each box once, keeping the list sorted by computer ID
         if (!box.nfNewFiler) {
            NasFiler last = null;
            NasFiler current = lockedComputers;
            // This is an insertion step. For example, with list 3→9 and box 5, the loop stops at 9
            // with last at 3, giving 3→5→9. A box whose ID equals an existing one goes in front of
            // it.
            while (current != null && current.nfComputerID < box.nfComputerID) {
               last = current;
               current = current.nfNext;
            }
            
            box.nfNext = current;
            if (last != null) {
               last.nfNext = box;
            } else {
               lockedComputers = box;
            }
            box.nfNewFiler = true;
         }
      }
      
      // Each listed computer is locked before its licence is checked. If a check fails, the
      // computers already in lockedComputers are released by unLockBoxes in handle's finally
      // block.
      LicenseManager lm = Server.licenseMgr;
      AgentManager am = Server.getAgentManager();
      for (NasFiler box = lockedComputers; box != null; box = box.nfNext) {
         String lockID = Integer.toString(box.nfComputerID);
         // The lock is keyed by the computer ID in decimal under the resource name "Computer",
         // with the remaining arguments passed as given.
         LockManager.lock((short) 2, "Computer", lockID, (byte) 2, true);
         // The product code is 4 for a NAS box whose OS type is not 8, and 1 otherwise. The same
         // code also indexes Constants.productNames for the error text.
         byte product = Constants.isNasBox(box.nfOSType) && box.nfOSType != 8
               ? (byte) 4 : (byte) 1;
         // One unlicensed computer aborts the whole request with GEN1030E, naming the agent and
         // the product.
         if (!lm.isComputerLicensed(box.nfComputerID, product)) {
            String msg = MessageLog.getMessage("GEN1030E",
                  am.getAgentName(box.nfComputerID),
                  Constants.productNames[product]);
            if (TraceLogger.enableTrace) {
               TraceLogger.exit(ScanResultsHndlr.class.getName(), "lockBoxes");
            }
            throw new GeneralException(msg);
         }
      }
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "lockBoxes");
      }
   }
   
   /**
    * Unlocks the computers locked by lockBoxes.
    */
   private void unLockBoxes() {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(), "unLockBoxes", "");
      }
      
      // This walks the list that lockBoxes built. A null list releases nothing, which is the case
      // when the request failed before lockBoxes ran.
      for (NasFiler box = lockedComputers; box != null; box = box.nfNext) {
         String lockID = Integer.toString(box.nfComputerID);
         LockManager.unLock((short) 2, "Computer", lockID);
      }
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "unLockBoxes");
      }
   }
   
   /**
    * Gets the TStorm settings from the repository and applies the history
    * retention to the filesystem and directory statistics.
    * @throws GeneralException
    */
   private void getSettings() throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(), "getSettings", "");
      }
      
      // Settings are read fresh on each request. The retention periods they hold replace whatever
      // the agent sent on the two statistics the server handles itself.
      TStormSettings accessor = new TStormSettings(dbc);
      settings = accessor.getSettings();
      if (fsStatDef != null) {
         fsStatDef.sdDailyRetention = settings.seFSDailyHist;
         fsStatDef.sdWeeklyRetention = settings.seFSWeeklyHist;
         fsStatDef.sdMonthlyRetention = settings.seFSMonthlyHist;
      }
      // dirStatDef is null when the scan had no monitored-directory statistic, so only the
      // filesystem retention is applied.
      if (dirStatDef != null) {
         dirStatDef.sdDailyRetention = settings.seDirDailyHist;
         dirStatDef.sdWeeklyRetention = settings.seDirWeeklyHist;
         dirStatDef.sdMonthlyRetention = settings.seDirMonthlyHist;
      }
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "getSettings");
      }
   }
   
   /**
    * Updates file and directory counts and scan times of the scanned
    * filesystems, keeping only the scanned ones in the agent scan list.
    * @throws GeneralException
    */
   private void updateFS() throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(), "updateFS", "");
      }
      
      // The file and directory counts are copied from each filesystem's summary onto its
      // Filesystem object, which scanUpdate then writes. The file count is narrowed with an int
      // cast.
      for (ResultsByFS fsResults = (ResultsByFS) fsStatDef.sdResults; fsResults != null;
            fsResults = fsResults.rfNext) {
         Filesystem fs = (Filesystem) fsResults.rfDirOrFS;
         SSummary summary = fsResults.rfResults.srSummary;
         fs.fsFileCount = (int) summary.sumFileCount;
         fs.fsDirectoryCount = summary.sumDirectoryCount;
      }
      
      TResFS accessor = new TResFS(dbc);
      // prepScanUpdate and closeUpdate bracket every scanUpdate call in the loop below.
      accessor.prepScanUpdate();
      // scan.asFilesystems is rebuilt to hold only scanned filesystems, keeping their original
      // order by appending at the tail. For example, A (scanned), B (not scanned), C (scanned)
      // becomes A→C. B is unlinked with fsScanTime 0, and later steps only see the scanned list.
      Filesystem fs = scan.asFilesystems;
      scan.asFilesystems = null;
      Filesystem scannedTail = null;
      while (fs != null) {
         Filesystem next = fs.fsNext;
         fs.fsNext = null;
         if (fs.fsScanned) {
            fs.fsScanTime = scanTime;
            if (scannedTail == null) {
               scan.asFilesystems = fs;
            } else {
               scannedTail.fsNext = fs;
            }
            scannedTail = fs;
            accessor.scanUpdate(fs);
         } else {
            fs.fsScanTime = 0L;
         }
         fs = next;
      }
      
      accessor.closeUpdate();
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "updateFS");
      }
   }
   
//////////////////////////////////////////////////////////////////////////
//User/group handling.
//////////////////////////////////////////////////////////////////////////

   /**
    * Collects the users, groups and domains of the scan results and gets
    * their repository IDs.
    * @throws GeneralException
    */
   private void getUGDIDs() throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(), "getUGDIDs", "");
      }
      
      // Identities come from the monitored directories first, then from the directories, file
      // lists, HSM candidates and owner and group statistics of every result the iterator yields.
      StatIterator i = statIterator;
      for (SMonDir dir = dirList; dir != null; dir = dir.smNext) {
         addFileAttrOwnerGroup(dir);
      }
      
      i.resetToHead();
      while (i.next()) {
         CuStatResults statResults = i.fsResults.rfResults;
         for (SDirectory sDir = statResults.srLargestDirectories; sDir != null;
               sDir = sDir.dirNext) {
            addFileAttrOwnerGroup(sDir);
         }
         
         addSFileOwnerGroup(statResults.srLargestFiles);
         addSFileOwnerGroup(statResults.srLeastAccessed);
         addSFileOwnerGroup(statResults.srOldestNotBackedUp);
         addSFileOwnerGroup(statResults.srLargestOrphans);
         addSFileOwnerGroup(statResults.srOldestOrphans);
         if (statResults.srHSMScoring != null
               && statResults.srHSMScoring.getFileCandidates() != null) {
            addSFileOwnerGroup(statResults.srHSMScoring.getFileCandidates());
         }
         
         // srOwners and srGroups are SUserOrGroup lists, so each entry's sugIdentity is what joins
         // the user or group list.
         userList = addUserGroup(statResults.srOwners, userList);
         groupList = addUserGroup(statResults.srGroups, groupList);
      }
      
      // This domain list is a local variable, and the domList field keeps whatever it held.
      // Domains are gathered from users first, then from groups, through the same -1 marker test.
      Domain domList = addToDomList(userList, null);
      domList = addToDomList(groupList, domList);
      // The repository is queried for domains only when at least one new domain was found. Domain
      // IDs are resolved before user and group IDs.
      if (domList != null) {
         TResDomain domAccessor = new TResDomain(dbc);
         domAccessor.getIDs(domList);
      }
      
      TResUserGroup ugAccessor = new TResUserGroup(dbc);
      ugAccessor.getIDs(groupList);
      // Users are resolved through TResCompUser, held in the same TResUserGroup variable; groups
      // are resolved through TResUserGroup itself.
      ugAccessor = new TResCompUser(dbc);
      ugAccessor.getIDs(userList);
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "getUGDIDs");
      }
   }
   
   /**
    * Adds the owner and group of a file or directory to the user and group
    * lists, using the placeholder identity where they are missing.
    * @param fileAttr file or directory attributes.
    */
   private void addFileAttrOwnerGroup(FileAttributes fileAttr) {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(),
               "addFileAttrOwnerGroup", new String[] { "fileAttr" },
               new Object[] { fileAttr });
      }
      
      // A missing owner or group is replaced by the shared fatUG placeholder rather than left
      // null. The placeholder is not added to any list.
      if (fileAttr.faOwner == null) {
         fileAttr.faOwner = fatUG;
      } else {
         userList = addToUGList(fileAttr.faOwner, userList);
      }
      
      if (fileAttr.faGroup == null) {
         fileAttr.faGroup = fatUG;
      } else {
         groupList = addToUGList(fileAttr.faGroup, groupList);
      }
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(),
               "addFileAttrOwnerGroup");
      }
   }
   
   /**
    * Adds the owners and groups of a file list to the user and group lists.
    * @param sFileList file list.
    */
   private void addSFileOwnerGroup(SFile sFileList) {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(),
               "addSFileOwnerGroup", new String[] { "sFileList" },
               new Object[] { sFileList });
      }
      
      for (SFile sFile = sFileList; sFile != null; sFile = sFile.sfNext) {
         addFileAttrOwnerGroup(sFile);
      }
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(),
               "addSFileOwnerGroup");
      }
   }

   /**
    * Obtains a list of UserOrGroup objects from a user or group identity list.
    * @param sug input list of SUserOrGroup representing user or group ident.
    * @param ugList input list of ugList of previously processed SUserOrGroup.
    * @return user or group list in input list.
    */
   private UserOrGroup addUserGroup(SUserOrGroup sug, UserOrGroup ugList) {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(), "addUserGroup",
               new String[] { "sug", "ugList" }, new Object[] { sug, ugList });
      }
      
      while (sug != null) {
         ugList = addToUGList(sug.sugIdentity, ugList);
         sug = (SUserOrGroup) sug.sugNext;
      }
      
      UserOrGroup traceResult = ugList;
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "addUserGroup",
               traceResult);
      }
      return traceResult;
   }
   
   /**
    * Adds a user or group to a list.
    * @param ug input user or group identity.
    * @param ugList user or group list.
    * @return new user or group list with input user or group added if it qualifies.
    */
   private UserOrGroup addToUGList(UserOrGroup ug, UserOrGroup ugList) {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(), "addToUGList",
               new String[] { "ug", "ugList" }, new Object[] { ug, ugList });
      }
      
      // An ugID other than -1 means the identity has not been listed yet. Setting it to -1 then
      // doubles as a "listed" mark, so the same object seen again is skipped. This dedupes by
      // object, not by name, and an identity that arrives with ID -1 is never listed.
      if (ug.ugID != -1) {
         if (ug.ugName == null) {
            // A nameless identity takes its numeric ID as its name; for example, ID 500 becomes
            // "500".
            ug.ugName = String.valueOf(ug.ugID);
         }
         ug.ugID = -1;
         ug.ugNext = ugList;
         ugList = ug;
      }
      
      UserOrGroup traceResult = ugList;
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "addToUGList",
               traceResult);
      }
      return traceResult;
   }

   /**
    * Obtains a list of Domain objects from a user or group identity list.
    * @param ugList user or group list.
    * @param domList domain list previously processed.
    * @return domain list with domain information added if it qualifies.
    */
   public static Domain addToDomList(UserOrGroup ugList, Domain domList) {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(), "addToDomList",
               new String[] { "ugList", "domList" }, new Object[] {
                     ugList, domList });
      }
      
      UserOrGroup ug = ugList;
      while (ug != null) {
         // Identities with no domain are skipped. domID -1 marks a domain already on the list, the
         // same trick addToUGList uses, so a domain shared by many identities appears once.
         if (ug.ugDomain != null) {
            Domain dom = ug.ugDomain;
            if (dom.domID != -1) {
               dom.domID = -1;
               dom.domNext = domList;
               domList = dom;
            }
         }
         ug = ug.ugNext;
      }
      
      Domain traceResult = domList;
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "addToDomList",
               traceResult);
      }
      return traceResult;
   }

//////////////////////////////////////////////////////////////////////////
//User/group/file type repository validation and save.
//////////////////////////////////////////////////////////////////////////

   /**
    * Validates file types and saves existing ones to thet file type repository.
    * @throws GeneralException
    */
   private void getFileTypeIDs() throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(),
               "getFileTypeIDs", "");
      }
      
      // This local list is separate from the typeList field that the SRA path uses. Only
      // statistics with sdLargestFileTypes above zero contribute types.
      FileType typeList = null;
      StatIterator i = statIterator;
      i.resetToHead();
      while (i.next()) {
         CuStatResults statResults = i.fsResults.rfResults;
         if (i.statDef.sdLargestFileTypes > 0) {
           // This local scanTime, separate from the field, is the owning filesystem's scan time as
           // set by updateFS. For a monitored directory it is the time of the directory's
           // filesystem, so a directory on an unscanned filesystem stamps 0.
           long scanTime;
           ResultsByFS piddlyLink = i.fsResults;

           if (piddlyLink.rfDirOrFS instanceof SMonDir) {
             SMonDir smd = (SMonDir) i.fsResults.rfDirOrFS;
             scanTime = smd.smFilesystem.fsScanTime;
           } else {
               Filesystem fs = (Filesystem) i.fsResults.rfDirOrFS;
               scanTime = fs.fsScanTime;
           }
           
            FileTypeSummary typeSummary = statResults.srFileTypes;
            while (typeSummary != null) {
               typeSummary.hsStatisticTime = scanTime;
               FileType type = typeSummary.fileType;
               
               // Type IDs use the same -1 "already listed" marker as users and groups, so a
               // FileType object shared by several summaries is queued once for getIDs.
               if (type.ftpID != -1)
               {
               type.ftpID = -1;
               type.ftpNext = typeList;
               typeList = type;
               }
               typeSummary = typeSummary.ftsNext;
            }
         }
      }
      
      TFileType ftAccessor = new TFileType(dbc);
      ftAccessor.getIDs(typeList);
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(),
               "getFileTypeIDs");
      }
   }
   
//////////////////////////////////////////////////////////////////////////
//User/group/file type repository validation and save.
//////////////////////////////////////////////////////////////////////////

   /**
    * Save monitored directory information to the database.
    * @throws GeneralException
    */
   private void saveMonDirs() throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(), "saveMonDirs",
               "");
      }
      
      // Each directory seen in this scan has its removal time cleared and takes its filesystem's
      // scan time before the save. A directory that had gone missing and has come back therefore
      // loses its removal stamp.
      for (SMonDir dir = dirList; dir != null; dir = dir.smNext) {
         dir.smRemovedTime = 0L;
         dir.smScanTime = dir.smFilesystem.fsScanTime;
      }
      
      TStatDir dirAccessor = new TStatDir(dbc);
      dirAccessor.saveDirs(dirList, true);
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "saveMonDirs");
      }
   }
   
//////////////////////////////////////////////////////////////////////////
//Monitored directory, monitored directory history processing.
//////////////////////////////////////////////////////////////////////////

   /**
    * Propagates monitored directory IDs to statistics results.
    *
    */
   private void propagateDirectoryIDs() throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(),
               "propagateDirectoryIDs", "");
      }

      // Without monitored directories there are no directory results whose keys need rewriting.
      if (dirList == null) {
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(ScanResultsHndlr.class.getName(),
                  "propagateDirectoryIDs");
         }
         
         return;
      }

      StatIterator i = statIterator;
      i.resetToHead();
      while (i.next()) {
         // Only directory statistics, sdType 0, carry SMonDir results. For those, every contained
         // record has its filesystem ID slot overwritten with the monitored directory's ID, so
         // directory rows are stored under the same filesystem_id columns as filesystem rows.
         if (i.statDef.sdType != 0) {
            continue;
         }
         
         SMonDir sMonDir = (SMonDir) i.fsResults.rfDirOrFS;
         int directoryID = sMonDir.smDirectoryID;
         CuStatResults statResults = i.fsResults.rfResults;
         for (SDirectory sDir = statResults.srLargestDirectories; sDir != null; 
               sDir = sDir.dirNext)
         {
            sDir.dirFilesystemID = directoryID;
         }
         
         SFile sFile = statResults.srLargestFiles;
         while (sFile != null) {
            sFile.sfFilesystemID = directoryID;
            sFile = sFile.sfNext;
         }
         
         sFile = statResults.srLeastAccessed;
         while (sFile != null) {
            sFile.sfFilesystemID = directoryID;
            sFile = sFile.sfNext;
         }
         
         sFile = statResults.srOldestNotBackedUp;
         while (sFile != null) {
            sFile.sfFilesystemID = directoryID;
            sFile = sFile.sfNext;
         }

         sFile = statResults.srLargestOrphans;
         while (sFile != null) {
            sFile.sfFilesystemID = directoryID;
            sFile = sFile.sfNext;
         }

         sFile = statResults.srOldestOrphans;
         while (sFile != null) {
            sFile.sfFilesystemID = directoryID;
            sFile = sFile.sfNext;
         }

         // Single-object results may be absent and are null-checked. The list walks simply do
         // nothing on a null head.
         if (statResults.srSummary != null)
            statResults.srSummary.sumFilesystemID = directoryID;
         if (statResults.srSizeDist != null)
            statResults.srSizeDist.szdFilesystemID = directoryID;
         
         SUGHist sug = statResults.srOwners;
         while (sug != null) {
            sug.sugFilesystemID = directoryID;
            sug = sug.sugNext;
         }
         
         sug = statResults.srGroups;
         while (sug != null) {
            sug.sugFilesystemID = directoryID;
            sug = sug.sugNext;
         }
         
         if (statResults.srAccessed != null)
            statResults.srAccessed.tdFilesystemID = directoryID;
         if (statResults.srModified != null)
            statResults.srModified.tdFilesystemID = directoryID;
         if (statResults.srCreated != null)
            statResults.srCreated.tdFilesystemID = directoryID;
         if (statResults.srBackup != null)
            statResults.srBackup.tdFilesystemID = directoryID;
         
         if (statResults.srHSMScoring != null)
           statResults.srHSMScoring.setFileSystemID(directoryID);
      }
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(),
                 "propagateDirectoryIDs");
      }
   }

   /**
    * Cycles through all monitored directories monitored this time but not
    * previously and schedules them for deletion from the repository if
    * they have not reappeared for more than the "keep removed dir" setting.
    * Make list of directories that have been missing for less time than this,
    * so we can alert on them if they have not been seen for an entire day.
    * @throws GeneralException
    */
   private void findMissingDirs() throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(),
               "findMissingDirs", "");
      }
      
      SMonDir lDirList = null;
      
      // Initialize required variables
      
      long removeMillis = settings.seKeepRemovedDir * MILLIS_PER_DAY;
      // This is the cutoff for deleting missing directories. For example, a keep setting of 7 days
      // at scan time T gives T − 604,800,000 ms.
      long removeTime = this.scanTime - removeMillis;
      
      // Directory group IDs come from the scan definition. Whatever fetchMissingDirs returns for
      // the scanned filesystems and these groups is treated as the list of missing directories.
      LinkedInteger dirGroups = ScanDefHndlr.makeDirGroupList(scan);
      TStatDir dirAccessor = new TStatDir(dbc);
      lDirList = dirAccessor.fetchMissingDirs(scan.asFilesystems, dirGroups);
      if (lDirList == null) {
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(ScanResultsHndlr.class.getName(),
                  "findMissingDirs");
         }
         
         return;
      }
      
      dirGroups = null;
      // prepUpdate and closeUpdate bracket the updateDir calls in the loop.
      dirAccessor.prepUpdate();
      
      while (lDirList != null) {
         SMonDir dir = lDirList;
         lDirList = dir.smNext;
         
         // Directories with removal time that is not set are missing for more
         // than a day from the database but not necessarily from the agent's
         // settings, if they are in a group for which the agent did not
         // now scan. In either case, we set the remove timestamp to now,
         // and will check later to see if the removal time should be reset.
         
         if (dir.smRemovedTime <= MILLIS_PER_DAY) {
            // A removal time of at most one day's worth of milliseconds counts as unset; the 0
            // written by saveMonDirs falls here. Such a directory is stamped with this scan's
            // time.
            dir.smRemovedTime = this.scanTime;
         }
         // Example: with a 7-day keep setting, a directory stamped 10 days ago is older than the
         // cutoff and is queued for deletion. A directory stamped just now is never older than the
         // cutoff unless the keep setting is negative. With a setting of 0 it equals the cutoff
         // and stays.
         if (dir.smRemovedTime < removeTime) {
            // the root directory is missing for more than the "Keep removed
            // directory" interval.  Remove it.

            dir.smNext = removeDirList;
            // Reusing smNext is safe because lDirList has already moved past this node.
            removeDirList = dir;
         } else {
            // Only directories stamped in this scan match, so a directory already missing from an
            // earlier scan is neither updated nor alerted on again.
            if (dir.smRemovedTime == this.scanTime) {
               dirAccessor.updateDir(dir);
               dir.smNext = missingDirAlertList;
               missingDirAlertList = dir;
            }
         }
      }
      
      dirAccessor.closeUpdate();
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "findMissingDirs");
      }
   }

   /**
    * Deletes monitored directory and corresponding history, if enabled.
    * @throws GeneralException
    */
   private void deleteRemovedDirs() throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(),
               "deleteRemovedDirs", "");
      }
      
      if (removeDirList == null) {
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(ScanResultsHndlr.class.getName(),
                  "deleteRemovedDirs");
         }

         return;
      }
      
      // The deletion clause is built from the directory IDs. For example, IDs 12 and 40 give " IN
      // (12,40)".
      StringBuffer buf = new StringBuffer();
      buf.append(" IN (");
      boolean notFirst = false;
      for (SMonDir dir = removeDirList; dir != null; dir = dir.smNext) {
         if (notFirst) {
            buf.append(',');
         }

         notFirst = true;
         buf.append(Integer.toString(dir.smDirectoryID));
      }
      
      buf.append(')');
      String inList = buf.toString();
      // The bare IN list is saved first so it can be reused below. The prefixed clause then
      // deletes from every table in DirGroupHndlr.statTables by filesystem_id, which is where
      // directory rows are keyed.
      buf.insert(0, " WHERE filesystem_id");
      String whereClause = buf.toString();
      RepositoryAccess accessor = new RepositoryAccess(dbc);
      for (int i = 0; i < DirGroupHndlr.statTables.length; i++) {
         accessor.delete(DirGroupHndlr.statTables[i], whereClause);
      }
      
      buf.setLength(0);
      // The same IDs are then deleted from t_res_attribute by resource_id. The directory rows
      // themselves go last, after their dependent statistics.
      buf.append(" WHERE resource_id");
      buf.append(inList);
      whereClause = buf.toString();
      buf = null;
      accessor.delete("t_res_attribute", whereClause);
      TStatDir dirAccessor = new TStatDir(dbc);
      dirAccessor.deleteDirs(removeDirList);
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "deleteRemovedDirs");
      }
   }

//////////////////////////////////////////////////////////////////////////
//Alert analysis.
//////////////////////////////////////////////////////////////////////////

   /**
    * Processes alerts for this scan.
    * @param response response to set status and message in if error.
    */
   private void analyzeAlerts(Response response) {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(), "analyzeAlerts",
               new String[] { "response" }, new Object[] { response });
      }

      try {
         // The alerter's computer ID is taken from the first scanned filesystem. It receives the
         // whole statTree rather than fsStatDef, plus the list of directories newly found missing.
         int computerID = scan.asFilesystems.fsScanningCompID;
         ScanAlerter alerter = new ScanAlerter(dbc, computerID, settings,
               scan.asFilesystems, dirList, statTree, missingDirAlertList);
         alerter.alert();
      } catch (StorageException e) {
         if (TraceLogger.enableTrace) {
            TraceLogger.exception(ScanResultsHndlr.class.getName(),
                  "analyzeAlerts", e);
         }
         
         Server.setResponseWarning(response, e);
      }
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "analyzeAlerts");
      }
   }

//////////////////////////////////////////////////////////////////////////
//User/group statistic processing.
//////////////////////////////////////////////////////////////////////////

   /**
    * Save user or group statistics to repository.
    * @throws GeneralException
    */
   private void saveUGStats() throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(), "saveUGStats", "");
      }
      
      // One accessor serves both passes. insertUGStats closes its statements at the end of the
      // user pass, and the group pass prepares fresh ones on the same object.
      TStatUser ugStatAccessor = new TStatUser(dbc);
      ugStatAccessor.prepUserStatInsert();
      insertUGStats(ugStatAccessor, true);
      ugStatAccessor.prepGroupStatInsert();
      insertUGStats(ugStatAccessor, false);
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "saveUGStats");
      }
   }
   
   /**
    * Insert user or group statistics to repository.
    * @param ugStatAccessor
    * @param saveUserStats
    * @throws GeneralException
    */
   private void insertUGStats(TStatUser ugStatAccessor, boolean saveUserStats)
         throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(), "insertUGStats",
               new String[] { "ugStatAccessor", "saveUserStats" },
               new Object[] { ugStatAccessor, new Boolean(saveUserStats) });
      }
      
      StatIterator i = statIterator;
      i.resetToHead();
      while (i.next()) {
         CuStatDef statDef = i.statDef;
         boolean gathered;
         
         // A statistic that did not group by owner is skipped in the user pass, and one that did
         // not group by group is skipped in the group pass.
         if (saveUserStats) {
            gathered = statDef.sdGroupByOwner;
         } else {
            gathered = statDef.sdGroupByGroup;
         }
         
         if (!gathered) {
            continue;
         }
         
         CuStatResults stat = i.fsResults.rfResults;
         // The result target is cast to Filesystem, and its fsID keys the stored rows.
         Filesystem fs = (Filesystem) i.fsResults.rfDirOrFS;
         SUserOrGroup ugStatList;
         
         if (saveUserStats) {
            ugStatList = stat.srOwners;
         } else {
            ugStatList = stat.srGroups;
         }
         
         // The statistic ID, filesystem ID and whole list are passed in one call; an empty (null)
         // list is passed as is.
         ugStatAccessor.insertStats(statDef.sdID, fs.fsID, ugStatList);
      }
      
      ugStatAccessor.closeDelete();
      ugStatAccessor.closeInsert();
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "insertUGStats");
      }
   }

//////////////////////////////////////////////////////////////////////////
//File type and file data.
//////////////////////////////////////////////////////////////////////////

   /**
    * Saves file type statistics data.
    * @throws GeneralException
    */
   private void saveFileTypeStats() throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(),
               "saveFileTypeStats", "");
      }
      
      TStatFileType ftStatAccessor = new TStatFileType(dbc);
      ftStatAccessor.prepSave();
      StatIterator i = statIterator;
      i.resetToHead();
      while (i.next()) {
         CuStatDef statDef = i.statDef;
         ResultsByFS piddlyLink = i.fsResults;
         int fsID;
         // Results are keyed by the monitored directory ID for directory results and by the
         // filesystem ID otherwise. saveFileStats and saveLargestDirs use the same rule.
         if (piddlyLink.rfDirOrFS instanceof SMonDir) {
            fsID = ((SMonDir) piddlyLink.rfDirOrFS).smDirectoryID;
         } else {
            fsID = ((Filesystem) piddlyLink.rfDirOrFS).fsID;
         }
         
         // File-type rows are written only for statistics that asked for largest file types.
         if (statDef.sdLargestFileTypes > 0) {
            CuStatResults stat = i.fsResults.rfResults;
            ftStatAccessor.save(statDef.sdID, fsID, stat.srFileTypes);
         }
      }
      
      ftStatAccessor.closeSave();
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(),
               "saveFileTypeStats");
      }
   }
   
   /**
    * Saves and updates file statistics data in the database.
    * @throws GeneralException
    */
   private void saveFileStats() throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(), "saveFileStats",
               "");
      }
      
      TStatFile fStatAccessor = new TStatFile(dbc);
      fStatAccessor.prepInsert();
      StatIterator i = statIterator;
      i.resetToHead();

      while (i.next()) {
         CuStatDef statDef = i.statDef;
         ResultsByFS piddlyLink = i.fsResults;
         int fsID;
         if (piddlyLink.rfDirOrFS instanceof SMonDir) {
            fsID = ((SMonDir) piddlyLink.rfDirOrFS).smDirectoryID;
         } else {
            fsID = ((Filesystem) piddlyLink.rfDirOrFS).fsID;
         }

         CuStatResults stat = piddlyLink.rfResults;
         // All five file lists go to one table, tagged by the byte argument: 0 largest, 1 least
         // accessed, 2 oldest not backed up, 3 largest orphans, 4 oldest orphans. Each list is
         // saved only when its count in the statistic is above zero.
         if (statDef.sdLargestFiles > 0) {
            fStatAccessor.insertStats(statDef.sdID, fsID,
                  (byte) 0, stat.srLargestFiles);
         }
         if (statDef.sdLeastAccessed > 0) {
            fStatAccessor.insertStats(statDef.sdID, fsID,
                  (byte) 1,
                  stat.srLeastAccessed);
         }
         if (statDef.sdOldestNotBackedUp > 0) {
            fStatAccessor.insertStats(statDef.sdID, fsID,
                  (byte) 2,
                  stat.srOldestNotBackedUp);
         }
         if (statDef.sdLargestOrphans > 0) {
            fStatAccessor.insertStats(statDef.sdID, fsID,
                  (byte) 3,
                  stat.srLargestOrphans);
         }
         if (statDef.sdOldestOrphans > 0) {
            fStatAccessor.insertStats(statDef.sdID, fsID,
                  (byte) 4,
                  stat.srOldestOrphans);
         }
      }
      
      // closeDelete runs before closeInsert here, as in the other save steps that replace existing
      // rows.
      fStatAccessor.closeDelete();
      fStatAccessor.closeInsert();
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "saveFileStats");
      }
   }

//////////////////////////////////////////////////////////////////////////
//Time distribution data processing.
//////////////////////////////////////////////////////////////////////////

   /**
    * Saves Last access, Last modified, Creation Time, Last Backup 
    * distributions to the database.
    * @throws GeneralException
    */
   private void saveTimeDist() throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(), "saveTimeDist",
               "");
      }
      
      TStatTimeDist tdAccessor = new TStatTimeDist(dbc);
      tdAccessor.prepInsert();
      StatIterator i = statIterator;
      i.resetToHead();
      while (i.next()) {
         CuStatResults stat = i.fsResults.rfResults;
         // The scan time comes from the filesystem behind the result; for a directory result that
         // is the directory's filesystem, through currentFilesystem.
         Filesystem fs = i.currentFilesystem();
         
         // Each of the four distributions is optional. It is stamped and inserted only when
         // present.
         if (stat.srAccessed != null) {
            stat.srAccessed.tdScanTime = fs.fsScanTime;
            tdAccessor.insertStats(stat.srAccessed);
         }
         if (stat.srModified != null) {
            stat.srModified.tdScanTime = fs.fsScanTime;
            tdAccessor.insertStats(stat.srModified);
         }
         if (stat.srCreated != null) {
            stat.srCreated.tdScanTime = fs.fsScanTime;
            tdAccessor.insertStats(stat.srCreated);
         }
         if (stat.srBackup != null) {
            stat.srBackup.tdScanTime = fs.fsScanTime;
            tdAccessor.insertStats(stat.srBackup);
         }
      }
      
      tdAccessor.closeDelete();
      tdAccessor.closeInsert();
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "saveTimeDist");
      }
   }

//////////////////////////////////////////////////////////////////////////
//Directory data.
//////////////////////////////////////////////////////////////////////////

   /**
    * Save Largest Directories
    */
   private void saveLargestDirs() throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(), "saveLargestDirs",
               "");
      }
      
      TStatLargeDir dirAccessor = new TStatLargeDir(dbc);
      dirAccessor.prepInsert();
      StatIterator i = statIterator;
      i.resetToHead();
      while (i.next()) {
         CuStatDef statDef = i.statDef;
         // A statistic with zero or a negative largest-directories count stores no directory rows.
         if (statDef.sdLargestDirectories <= 0) continue;

         ResultsByFS piddlyLink = i.fsResults;
         int fsID;
         if (piddlyLink.rfDirOrFS instanceof SMonDir) {
            fsID = ((SMonDir) piddlyLink.rfDirOrFS).smDirectoryID;
         } else {
            fsID = ((Filesystem) piddlyLink.rfDirOrFS).fsID;
         }
         CuStatResults stat = piddlyLink.rfResults;
         dirAccessor.insertStats(statDef.sdID, fsID, stat.srLargestDirectories);
      }
      
      dirAccessor.closeDelete();
      dirAccessor.closeInsert();
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "saveLargestDirs");
      }
   }

//////////////////////////////////////////////////////////////////////////
//Summary data.
//////////////////////////////////////////////////////////////////////////

   /**
    * Save summary
    */
   private void saveSummary() throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(), "saveSummary", "");
      }
      
      TStatSummary ssAccessor = new TStatSummary(dbc);
      ssAccessor.prepSummaryInsert();
      StatIterator i = statIterator;
      i.resetToHead();
      while (i.next()) {
         CuStatResults stat = i.fsResults.rfResults;
         // Directory-statistic summaries arrive here carrying the -2 statistic ID set in handle.
         if (stat.srSummary != null) {
            ssAccessor.insertStats(stat.srSummary);
         }
      }
      
      ssAccessor.closeDelete();
      ssAccessor.closeInsert();
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "saveSummary");
      }
   }

//////////////////////////////////////////////////////////////////////////
//Size distribution.
//////////////////////////////////////////////////////////////////////////

   /**
    * Save size distribution.
    */
   private void saveSizeDist() throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(), "saveSizeDist", "");
      }

      TStatSizeDist szAccessor = new TStatSizeDist(dbc);
      szAccessor.prepInsert();
      StatIterator i = statIterator;
      i.resetToHead();
      while (i.next()) {
         CuStatResults stat = i.fsResults.rfResults;
         // A size distribution is stored only where the result carries one.
         if (stat.srSizeDist != null) {
            szAccessor.insertStats(stat.srSizeDist);
         }
      }
      
      szAccessor.closeDelete();
      szAccessor.closeInsert();
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "saveSizeDist");
      }
   }

//////////////////////////////////////////////////////////////////////////
//History processing.
//////////////////////////////////////////////////////////////////////////

   /**
    * Save user or group history.
    */
   private void saveUGHist() throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(), "saveUGHist", "");
      }
      
      // The order is: save user history, save group history (insertUGHist closes the save
      // statement each time), age user history, age group history, then no-space adds for users
      // and then for groups. Every prep call is paired with its close.
      TStatUserHist ugHistAccessor = new TStatUserHist(dbc);
      ugHistAccessor.prepUserHistSave();
      insertUGHist(ugHistAccessor, true);
      ugHistAccessor.prepGroupHistSave();
      insertUGHist(ugHistAccessor, false);
      ugHistAccessor.prepUserHistAging();
      processUGHistStats(ugHistAccessor, true, true);
      ugHistAccessor.closeHistAge();
      ugHistAccessor.prepGroupHistAging();
      processUGHistStats(ugHistAccessor, false, true);
      ugHistAccessor.closeHistAge();
      ugHistAccessor.prepNoSpaceUserAdds();
      processUGHistStats(ugHistAccessor, true, false);
      ugHistAccessor.closeNoSpaceAdds();
      ugHistAccessor.prepNoSpaceGroupAdds();
      processUGHistStats(ugHistAccessor, false, false);
      ugHistAccessor.closeNoSpaceAdds();
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "saveUGHist");
      }
   }

   /**
    * Insert user or group history.
    * @param ugHistAccessor
    * @param saveUserHist
    * @throws GeneralException
    */
   private void insertUGHist(TStatUserHist ugHistAccessor, boolean saveUserHist)
         throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(), "insertUGHist",
               new String[] { "ugHistAccessor", "saveUserHist" },
               new Object[] { ugHistAccessor, new Boolean(saveUserHist) });
      }

      StatIterator i = statIterator;
      i.resetToHead();
      while (i.next()) {
         // History is kept only for statistics with a positive retention in at least one period.
         // For example, daily 0, weekly 4, monthly 0 qualifies; all three at 0 skips the
         // statistic.
         if (!(i.statDef.sdDailyRetention > 0 || i.statDef.sdWeeklyRetention > 0 || i.statDef.sdMonthlyRetention > 0))
         {
        	 continue;
         }

         CuStatResults stat = i.fsResults.rfResults;
         SUGHist ugHistList;
         ugHistList = saveUserHist ? stat.srOwners : stat.srGroups;
         if (ugHistList != null) {
            // History rows are stamped with this request's scanTime, not the owning filesystem's
            // scan time.
            ugHistAccessor.saveHist(i.statDef, ugHistList, this.scanTime);
         }
      }
      
      ugHistAccessor.closeHistSave();
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "insertUGHist");
      }
   }

   /**
    * Processes statistic history and history no space adds for user or group. .
    * @param ugHistAccessor
    * @param processUsers
    * @param ageHist
    * @throws GeneralException
    */
   private void processUGHistStats(TStatUserHist ugHistAccessor,
         boolean processUsers, boolean ageHist) throws GeneralException {
     if (TraceLogger.enableTrace) {
       TraceLogger.entry(ScanResultsHndlr.class.getName(), "processUGHistStats",
           new String[] { "ugHistAccessor", "processUsers", "ageHist" },
           new Object[] { ugHistAccessor, new Boolean(processUsers), new Boolean(ageHist) });
       }
      
      StatIterator i = statIterator;
      i.resetToHead();
      while (i.next()) {
         CuStatDef statDef = i.statDef;
         boolean gathered;
         // Aging and no-space adds use the same group-by and retention filters as the save pass,
         // so only statistics that stored history are processed.
         gathered = processUsers ? statDef.sdGroupByOwner : statDef.sdGroupByGroup;
         
         if (!gathered) continue;
         if (!(statDef.sdDailyRetention > 0 || statDef.sdWeeklyRetention > 0 || statDef.sdMonthlyRetention > 0)) continue;

         Filesystem fs = (Filesystem) i.fsResults.rfDirOrFS;
         
         // ageHist selects between the aging pass and the no-space pass, so one loop serves both.
         if (ageHist) {
            ugHistAccessor.ageHist(statDef, fs);
         } else {
            ugHistAccessor.addNoSpaceHist(statDef, fs);
         }
      }
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "processUGHistStats");
      }
   }
   
   /**
    * Save file type history data.
    */
   private void saveFileTypeHist() throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(),
               "saveFileTypeHist", "");
      }
      
      TStatFTypeHist ftHistAccessor = new TStatFTypeHist(dbc);
      ftHistAccessor.prepHistSave();
      StatIterator i = statIterator;
      i.resetToHead();
      
      while (i.next()) {
         CuStatDef statDef = i.statDef;
         CuStatResults stat = i.fsResults.rfResults;
         // fsID stays -1 for filesystem results, whose summaries keep their own filesystemID. Only
         // directory results have their summaries rekeyed to the directory ID.
         int fsID = -1;
         boolean isMonDir = false;
         
         ResultsByFS piddlyLink = i.fsResults;
         if (piddlyLink.rfDirOrFS instanceof SMonDir) {
            SMonDir smd = (SMonDir) i.fsResults.rfDirOrFS;
            fsID = smd.smDirectoryID;
            isMonDir = true;
         }
         
         if (!(statDef.sdDailyRetention > 0 || statDef.sdWeeklyRetention > 0 || statDef.sdMonthlyRetention > 0)) continue;

         // This save loop does not test sdLargestFileTypes; it walks whatever srFileTypes holds.
         FileTypeSummary hist = stat.srFileTypes;
         while (hist != null) {
            if (isMonDir) hist.filesystemID = fsID;
            ftHistAccessor.saveHist(statDef, hist);
            hist = hist.ftsNext;
         }
      }
      
      ftHistAccessor.closeHistSave();
      // Aging is a separate pass with its own prepared statement. It requires both file-type
      // collection and some retention.
      ftHistAccessor.prepAgeHist();
      i.resetToHead();
      while (i.next()) {
         CuStatDef statDef = i.statDef;
         if (!(statDef.sdLargestFileTypes > 0)) continue;
         if (!(statDef.sdDailyRetention > 0 || statDef.sdWeeklyRetention > 0 || statDef.sdMonthlyRetention > 0)) continue;
         
         ResultsByFS piddlyLink = i.fsResults;
         Filesystem fs;
         
         if (piddlyLink.rfDirOrFS instanceof SMonDir) {
            SMonDir smd = (SMonDir) i.fsResults.rfDirOrFS;
            // For a directory result, a temporary Filesystem carries the directory ID and the
            // parent filesystem's scan time, so ageHist accepts the same type for both kinds of
            // result.
            fs = new Filesystem();
            fs.fsScanTime = smd.smFilesystem.fsScanTime;
            fs.fsID = smd.smDirectoryID;
         } else {
            fs = (Filesystem) i.fsResults.rfDirOrFS;
         }
         ftHistAccessor.ageHist(statDef, fs);
      }
      
      ftHistAccessor.closeAgeHist();
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "saveFileTypeHist");
      }
   }
   
   /**
    * Save space history data.
    */
   private void saveSpaceHist() throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(),
               "saveSpaceHist", "");
      }
      
      TStatSpaceHist spHistAccessor = new TStatSpaceHist(dbc);

      spHistAccessor.prepSpaceHistSave();
      StatIterator i = statIterator;
      i.resetToHead();
      while (i.next()) {
         // Only statistics with sdSummary set store space history. Each summary is stamped with
         // its filesystem's scan time first.
         if (!i.statDef.sdSummary) {
            continue;
         }
         
         CuStatResults stat = i.fsResults.rfResults;
         SSummaryHist hist = stat.srSummary;
         Filesystem fs = i.currentFilesystem();
         hist.sumScanTime = fs.fsScanTime;
         spHistAccessor.saveHist(i.statDef, hist);
      }
      
      spHistAccessor.closeHistSave();
      spHistAccessor.prepFSHistSave();
      // A second pass records filesystem capacity history from the filesystem statistic, which is
      // outside statTree. Total size is taken from capacity, free and used space come from the
      // Filesystem object, and the statistic ID is forced to 1. Unscanned filesystems are included
      // with a scan time of 0.
      ResultsByFS fsResults = (ResultsByFS) fsStatDef.sdResults;
      while (fsResults != null) {
         CuStatResults stat = fsResults.rfResults;
         Filesystem fs = (Filesystem) fsResults.rfDirOrFS;
         stat.srSummary.sumScanTime = fs.fsScanTime;
         stat.srSummary.sumTotalSize = stat.srSummary.sumCapacity;
         stat.srSummary.sumFreeSpace = fs.fsFreeSpace;
         stat.srSummary.sumUsedSpace = fs.fsUsedSpace;
         stat.srSummary.sumStatisticID = 1;
         spHistAccessor.saveHist(fsStatDef, stat.srSummary);
         fsResults = fsResults.rfNext;
      }
      
      spHistAccessor.closeHistSave();
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "saveSpaceHist");
      }
   }

   /**
    * Save time distribution history.
    */
   private void saveTimeHist() throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(), "saveTimeHist", "");
      }
      
      TStatTimeHist tHistAccessor = new TStatTimeHist(dbc);
      tHistAccessor.prepTimeHistSave();
      StatIterator i = statIterator;
      i.resetToHead();
      while (i.next()) {
         CuStatResults stat = i.fsResults.rfResults;
         Filesystem fs;
         
         // Each group-by flag selects one distribution. There is no null check here, unlike
         // saveTimeDist, so a set flag is expected to come with its distribution.
         if (i.statDef.sdGroupByAccess) {
            STimeDist timeDist;
            timeDist = stat.srAccessed;
            fs = i.currentFilesystem();
            timeDist.tdScanTime = fs.fsScanTime;
            tHistAccessor.saveHist(i.statDef, timeDist);
         }
         
         if (i.statDef.sdGroupByMod) {
            STimeDist timeDist;
            timeDist = stat.srModified;
            fs = i.currentFilesystem();
            timeDist.tdScanTime = fs.fsScanTime;
            tHistAccessor.saveHist(i.statDef, timeDist);
         }
         
         if (i.statDef.sdGroupByCreation) {
            STimeDist timeDist;
            timeDist = stat.srCreated;
            fs = i.currentFilesystem();
            timeDist.tdScanTime = fs.fsScanTime;
            tHistAccessor.saveHist(i.statDef, timeDist);
         }
         
         if (i.statDef.sdGroupByBackup) {
            STimeDist timeDist;
            timeDist = stat.srBackup;
            fs = i.currentFilesystem();
            timeDist.tdScanTime = fs.fsScanTime;
            tHistAccessor.saveHist(i.statDef, timeDist);
         }
      }
      
      tHistAccessor.closeHistSave();
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "saveTimeHist");
      }
   }
      
//////////////////////////////////////////////////////////////////////////
//HSM results data processing.
//////////////////////////////////////////////////////////////////////////

   /**
    * Saves HSM statistics to the database.
    * @throws GeneralException
    */
   private void saveHSMScoring() throws GeneralException {
     if (TraceLogger.enableTrace) {
       TraceLogger.entry(ScanResultsHndlr.class.getName(), "saveHSMScoring", "");
     }
     
     TStatHSMScoring szAccessorScoring = new TStatHSMScoring(dbc);
     szAccessorScoring.prepInsert();
     StatIterator mIterator = statIterator;
     mIterator.resetToHead();

     while (mIterator.next()) {
       CuStatResults mStatistic = mIterator.fsResults.rfResults;
       // Only results that carry HSM scoring are inserted. This accessor has an insert statement
       // only, with no delete to close.
       if (mStatistic.srHSMScoring != null) {
         szAccessorScoring.insertStats(mStatistic.srHSMScoring);
       }
     }
     
     szAccessorScoring.closeInsert();
     if (TraceLogger.enableTrace) {
       TraceLogger.exit(ScanResultsHndlr.class.getName(), "saveHSMScoring");
     }
   }
      

//////////////////////////////////////////////////////////////////////////
//Inner classes.
//////////////////////////////////////////////////////////////////////////

   /**
    * Iterator for cycling through statistics and results.
    */
   class StatIterator {

      /**
       * Current filesystem (real filesystem or virtual filesystem).
       */
      public ResultsByFS fsResults;

      /**
       * Current Scan Definition statistic.
       */
      public CuStatDef statDef;

      /**
       * Next Scan Definition statistic.
       */
      public CuStatDef nextStatDef;

      /**
       * Resets to initial position.
       */
      public void resetToHead() {
         if (TraceLogger.enableTrace) {
            TraceLogger.entry(StatIterator.class.getName(), "resetToHead", "");
         }
         // The iterator is positioned before the first statistic, so next must be called before
         // fsResults or statDef are read.
         statDef = null;
         nextStatDef = statTree;
         fsResults = null;
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(StatIterator.class.getName(), "resetToHead");
         }
      }

      /**
       * Goes to next statistic and result.
       * @return true if there is a next statistic and result, false if not
       */
      public boolean next() {
         if (TraceLogger.enableTrace) {
            TraceLogger.entry(StatIterator.class.getName(), "next", "");
         }
         
         // Each step advances within the current statistic's results. When those run out it moves
         // to nextStatDef's first result, skipping statistics with no results and results whose
         // rfResults is null. For example, statistic A with a1, a2, statistic B with none and
         // statistic C with c1 yield a1, a2, c1.
         while (true) {
            if (fsResults != null) {
               fsResults = fsResults.rfNext;
               if (fsResults != null) {
                  // next result on same statID object
               } else {
                  statDef = nextStatDef;
                  if (statDef != null) {
                     nextStatDef = statDef.sdNext;
                     fsResults = (ResultsByFS) statDef.sdResults;
                  }
               }
            } else {
               statDef = nextStatDef;
               if (statDef != null){
                  nextStatDef = statDef.sdNext;
                  fsResults = (ResultsByFS) statDef.sdResults;
               }
            }
            
            // A statistic without results leaves fsResults null while statDef is set, so the loop
            // goes on to the next statistic. Only a null statDef ends the walk.
            if (fsResults == null || fsResults.rfResults == null) {
               if (statDef == null) {
                  // no more data to process
                  break;
               } else {
                  continue;
               }
            } else {
               break;
            }
         }

         // The result is true exactly when the iterator sits on a result with data. Once the end
         // is reached, statDef and nextStatDef are both null, so further calls keep returning
         // false.
         boolean traceResult = fsResults != null && fsResults.rfResults != null;
         
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(StatIterator.class.getName(), "next", traceResult);
         }
         return traceResult;
      }

      /**
       * Returns current filesystem.
       */
      public Filesystem currentFilesystem() {
         if (TraceLogger.enableTrace) {
            TraceLogger.entry(StatIterator.class.getName(),
                  "currentFilesystem", "");
         }
         
         // The answer is null before the first next call and after the end.
         if (fsResults == null || statDef == null) {
            Filesystem traceResult = null;
            if (TraceLogger.enableTrace) {
               TraceLogger.exit(StatIterator.class.getName(),
                     "currentFilesystem", traceResult);
            }
            
            return traceResult;
         }
         
         // Non-directory statistics hold the Filesystem itself. Directory statistics, sdType 0,
         // reach it through the SMonDir's smFilesystem link.
         if (statDef.sdType != 0) {
            Filesystem traceResult = (Filesystem) fsResults.rfDirOrFS;
            if (TraceLogger.enableTrace) {
               TraceLogger.exit(StatIterator.class.getName(),
                     "currentFilesystem", traceResult);
            }
            return traceResult;
         } else {
            SMonDir dir = (SMonDir) fsResults.rfDirOrFS;
            Filesystem traceResult = dir.smFilesystem;
            if (TraceLogger.enableTrace) {
               TraceLogger.exit(StatIterator.class.getName(),
                     "currentFilesystem", traceResult);
            }
            
            return traceResult;
         }
      }
   }
   
   
   
//////////////////////////////////////////////////////////////////////////
//Agent data processing.
//////////////////////////////////////////////////////////////////////////

   
   /**
    * Handle SRA scan data files from the SRA ParserAPI.
    * @param request request
    * @param transceiver transceiver for data agent
    * @param response response to fill in
    */
   public Response handleSRA(Request request, Transceiver transceiver, Response response) {    
     if (TraceLogger.enableTrace) {
        TraceLogger.entry(ScanResultsHndlr.class.getName(), "handleSRA",
              new String[] { "request", "transceiver" }, new Object[] { request, transceiver });
     }
     
     /* quick inits to load SRA data */
     fsTable = null;
     // Instance fields persist between requests, so the parse state is cleared before initialize
     // rebuilds scanTime and the accessors on the connection that handle fetched.
     asFilesystems = null;
     asDirectories = null;
     foundFirstProfile = false;
     alerter = null;
     logName = null;
     dirList = null;
     fsStatDef = null;
     dirStatDef = null;
     
     // Initialize local variables.
     initialize();
     // The data server's start time comes from the local clock. It is stored into the job's
     // cpuTime when the job is sent back to the scheduler.
     long dataServerTime = System.currentTimeMillis();
     
     // Retrieve the job from the table and get the log file name.
     StartedJob startedJob = ScheduleHandler.readDataForStartedJob(request, transceiver);
     // The agent is looked up by the request's GUID and install location. Processing needs both
     // this agent and the started job to be found.
     AgentManager.AgentAddress agent = Server.agentMgr.getComputerID(request.strGUID, 
         request.strInstallLoc);

     if (agent != null && startedJob != null) {
       // The log name is passed to the ScanAlerter created during parsing and is cleared again in
       // the cleanup below.
       logName = startedJob.logFileName;
       // Emulate a setComputerID
       ((CheckedRequest) request).computerID = agent.computerID;
       
       //Get the scan data from the agent
       ScanJobRunner scanJobRunner = new ScanJobRunner();
       String localScanFileName = null;
       // Scan data is fetched only for job exit codes 0 through 7. For any other code, such as 8,
       // localScanFileName stays null and the no-data branch runs.
       if (startedJob.exitCode >= 0 && startedJob.exitCode < 8) {
         localScanFileName = scanJobRunner.getScanDataFromAgent(request, agent, startedJob.logFileName, 
             startedJob.exitCode);
       }
       
       // With no data file, the statements are closed, the connection is returned and all state is
       // cleared, the same cleanup as the finally block further down. The job is then sent back.
       if (localScanFileName == null || localScanFileName.equals("")) {
         try {
           closeStmts();
           Server.returnConnection(dbc);
           asFilesystems = null;
           asDirectories = null;
           foundFirstProfile = false;
           alerter = null;
           userList = null;
           groupList = null;
           removeDirList = null;
           missingDirAlertList = null;
           fsStatDef = null;
           dirStatDef = null;
           dirList = null;
           profileFileCount = 0;
           profileDirCount = 0;
           profileFTCount = 0;
           deleteSFile = true;
           deleteSDir = true;
           deleteFTS = true;
           sugUserList = null;
           sugGroupList = null;
           fileList = null;
           sdirList = null;
           ftsList = null;
           typeList = null;
           logName = null;
         } catch (Exception ex) {
           if (TraceLogger.enableTrace) {
             TraceLogger.traceMessage(1, 
                 ScanResultsHndlr.class.getName(), "handleSRA", 
                 "Error closing prepared statements: " + ex.getMessage());
           }
         }
        
         // Exit codes 9 and 13 are reported as 37, and every other code as 8.
         if (startedJob.exitCode == 9 || startedJob.exitCode == 13) { // interrupted error
           startedJob.exitCode = 37;
         } else startedJob.exitCode = 8; // Running error
        
         // The incoming request is reused as a scheduler request, with the job as data, service
         // "Scheduler", sub-type 1 and the SCHED code. It is sent in-process through a
         // VMTransceiver, and only when the job's run number is not negative.
         request.requestData = startedJob;
         request.serviceName = "Scheduler";
         request.subType = 1;
         request.typeCode = RequestCode.SCHED;
        
         VMTransceiver trans = new VMTransceiver();
         if (startedJob.runNumber >= 0)
           trans.transmitRequest(request, null);
         trans.close();
        
         response.status = 12;
         return response;
       }
       
       Response traceResult = null;
       // The outer finally always closes statements and returns the connection. The inner catch
       // turns any Exception during parsing into GEN0133E and returns at once, so on that path the
       // scan file is not deleted and the job is not sent back to the scheduler.
       try {
         try {
          
             // Parse the scan results.
          
             prepareStmts();
             
             // Top-level entities are walked with findNextEntity, each time passing the one just
             // handled, and their children are dispatched by name; other names are ignored.
             // Filesystem entities must be processed before any statistic needs fsTable, because
             // results look up their filesystem there.
             ParserAPI pa = new ParserAPI(localScanFileName);
             ParserAPI.Entity efNext = null;
             ParserAPI.Entity ef = null;
             while ((efNext = pa.findNextEntity(ef)) != null) {
               Vector<ParserAPI.Entity> child = pa.getEntityChildren(efNext);
               for (int i=0; i<child.size(); i++) {
                 ParserAPI.Entity e = child.get(i);
                 if (e.entityName.equals("Filesystem")) {
                   processFilesystem(pa, e, true);
                 } else if (e.entityName.equals("CuStatDef")) {
                   processCuStatDef(pa, e);
                 } else if (e.entityName.equals("MonDirSpec")) {
                   // processMDS already assigns asDirectories itself and returns that same list,
                   // so this assignment changes nothing further.
                   asDirectories = processMDS(pa, e);
                 }
               }
               ef = efNext;
             }
             
             // The parser is closed before the follow-up repository work.
             pa.closeParserAPI();
             
             // asFilesystems is built only now, because fsTable is complete only after the whole
             // file has been read.
             updateFSStats();
             
             // The domain list gathered while parsing is used here only for a trace message.
             if (domList != null) {
               Domain dom = domList;
               String domains = "";
               while (dom != null) {
                 domains = domains + " " + dom.domName;
                 dom = dom.domNext;
               }
               if (TraceLogger.enableTrace) {
                 TraceLogger.traceMessage(3, 
                     ScanResultsHndlr.class.getName(), "handleSRA", 
                     "Domain list:" + domains);
               }
             }
             
             // Missing directories are found using asFilesystems from updateFSStats and
             // asDirectories from the MonDirSpec entities.
             findSRAMissingDirs();
             
             // The alerter created while parsing the results is reused to raise this scan's
             // alerts.
             analyzeSRAAlerts(response, startedJob.logFileName);
             
             // The deletion is shared with the agent path and acts on the removeDirList that
             // findSRAMissingDirs just built.
             deleteRemovedDirs();
          
         } catch (Exception ex) {
           // GEN0133E is written into the response by both calls.
           RequestChecker.errorResponse("GEN0133E", null, response);
            // Unable to read scan results file
          
           Server.setResponseError(response, "GEN0133E");
          
           traceResult = response;
           if (TraceLogger.enableTrace) {
             TraceLogger.traceMessage(1, 
                 ScanResultsHndlr.class.getName(), "handleSRA",
                 "Unable to read scan results file: " +
                 ex.getMessage());
             ex.printStackTrace();
             TraceLogger.exit(ScanResultsHndlr.class.getName(), "handleSRA", traceResult);
           }
           return traceResult; 
         }
         
       } finally {
         // The delete flags are set back to true, so the first rows of the next request's results
         // again start by deleting old statistics.
         try {
         closeStmts();
         Server.returnConnection(dbc);
         asFilesystems = null;
         asDirectories = null;
         foundFirstProfile = false;
         alerter = null;
         userList = null;
         groupList = null;
         removeDirList = null;
         missingDirAlertList = null;
         fsStatDef = null;
         dirStatDef = null;
         dirList = null;
         profileFileCount = 0;
         profileDirCount = 0;
         profileFTCount = 0;
         deleteSFile = true;
         deleteSDir = true;
         deleteFTS = true;
         sugUserList = null;
         sugGroupList = null;
         fileList = null;
         sdirList = null;
         ftsList = null;
         typeList = null;
         logName = null;
         } catch (Exception ex) {
           if (TraceLogger.enableTrace) {
             TraceLogger.traceMessage(1, 
                 ScanResultsHndlr.class.getName(), "handleSRA", 
                 "Error closing prepared statements: " + ex.getMessage());
           }
         }
       }
         
       // The local copy of the scan file is removed once it has been processed. A failed delete is
       // only logged as SRV0903E.
       try {
         File savedScanFile = new File(localScanFileName);
         if (!savedScanFile.delete()) {
           MessageLog.logMessage("SRV0903E", localScanFileName);
         }
       } catch (Exception e){
         MessageLog.logMessage("SRV0903E", localScanFileName);
       }
       
       // Finished processing this time around record the data server time and
       // send the job back to the scheduler.
       VMTransceiver trans = new VMTransceiver();
       // The job's cpuTime field carries the timestamp taken at the start of this method.
       startedJob.cpuTime = dataServerTime;
       request.requestData = startedJob;
       request.serviceName = "Scheduler";
       request.subType = 1;
       request.typeCode = RequestCode.SCHED;
       if (startedJob.runNumber >= 0)
         trans.transmitRequest(request, null);
       trans.close();
       
       Response traceResult1 = response;
       if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "handleSRA", traceResult1);
       }
       return traceResult1;
  } else {
    // We were not able to find the agent or the started job.
    if (startedJob == null) {
      // A blank job is made so an exit code can still be reported. It is sent only if its run
      // number is not negative.
      startedJob = new StartedJob(null);
    }
    
    Server.returnConnection(dbc);
    startedJob.exitCode = 8;  // Running error
    
    request.requestData = startedJob;
    request.serviceName = "Scheduler";
    request.subType = 1;
    request.typeCode = RequestCode.SCHED;
    
    if (startedJob.runNumber >= 0) {
      VMTransceiver trans = new VMTransceiver();
      trans.transmitRequest(request, null);
      trans.close();
    }
    
    response.status = 12;
    
    // The error message SRV0040E names the machine and its GUID.
    response.errorMessage = MessageLog.getMessage("SRV0040E", 
          request.machineName + " (GUID: " + request.strGUID + ")");

    response.responseData = null;
  }
    
     return response;
   }

   
   /**
    * Convert the PacketAPI stream input to statistic configuration objects.
    * 
    * @param pa
    * @param entity
    * @throws GeneralException
    */
   public void processCuStatDef(ParserAPI pa, ParserAPI.Entity entity) throws GeneralException {
     // Only the first data row of the entity is mapped. ScanMapper turns the header and row into
     // an object of the class the entity name selects.
     String[] headerArray = pa.getEntityHeader(entity.entityName);
     Vector dataVec = pa.getEntityData(entity);
     ScanMapper sm;
     Object obj = null;
     CuStatDef cuStatDef = null;
    
     Iterator iter = dataVec.iterator();
     if (iter.hasNext()) {
       String[] data = (String[])iter.next();
       sm = new ScanMapper();
       obj = sm.mapEntityToObject(headerArray, data, entity.entityName);
       if (obj != null && obj instanceof CuStatDef) {
       cuStatDef = (CuStatDef)obj;
       
       // The first statistic seen must be sdType 3 and becomes fsStatDef. A later one with ID -1
       // and type 0 becomes dirStatDef. Each takes its retention from settings; any other
       // statistic keeps the retention values from the file.
       if (!foundFirstProfile) {
         // First profile should always be the Filesystem profile.
         foundFirstProfile = true;
         if (cuStatDef.sdType != 3) {
           String msg = MessageLog.getMessage("STS0100E", null);
           throw new GeneralException(msg);
         }
         
         fsStatDef = cuStatDef;
         // The byte argument tells getSettings which statistic to update with retention values.
         getSettings((byte) 3);
       } else {
         if (cuStatDef.sdID == -1 && cuStatDef.sdType == 0) {
           dirStatDef = cuStatDef;
           getSettings((byte) 0);
         }
       }

       // Results are processed as soon as their statistic is read, so rows reach the repository in
       // file order while parsing continues.
       Vector child = pa.getEntityChildren(entity);
       for (int j = 0; j < child.size(); j++) {
         ParserAPI.Entity e1 = (ParserAPI.Entity)child.get(j);
         if (e1 != null && e1.entityName.equals("ResultsByFS")) {
           // Process the results for each filesystem or directory
           processResultsByFS(pa, e1, cuStatDef);
         }
       }
       return;
      } else {
      String msg = MessageLog.getMessage("STS0100E",  null);
      throw new GeneralException(msg);
      }
     }
     
     // This is reached only when the entity has no data rows, which ends the parse with STS0100E.
     TraceLogger.entry(ScanResultsHndlr.class.getName(), "processCuStatDef",
         "Cannot tranform entity into object of type CuStatDef");
     String msg = MessageLog.getMessage("STS0100E", null);
     throw new GeneralException(msg);
   }
   
   /**
    * Convert the PacketAPI stream input to filesystem objects.
    * 
    * @param pa
    * @param entity
    * @throws GeneralException
    */
   public int processFilesystem(ParserAPI pa, ParserAPI.Entity entity, boolean addToList) throws GeneralException {
     String[] headerArray = pa.getEntityHeader(entity.entityName);
     Vector dataVec = pa.getEntityData(entity);
     ScanMapper sm;
     Object obj = null;
     Filesystem fs = null;
     int fsID = -1;
     
     Iterator iter = dataVec.iterator();
     // Every row is mapped, and any row that is not a Filesystem aborts the parse with STS0100E.
     // Each filesystem is stamped with this request's scanTime.
     while (iter.hasNext()) {
       String[] data = (String[])iter.next();
       sm = new ScanMapper();
       obj = sm.mapEntityToObject(headerArray, data, entity.entityName);

       if (obj == null || !(obj instanceof Filesystem)) {
           String msg = MessageLog.getMessage("STS0100E",  null);
           throw new GeneralException(msg);
         
       }
       fs = (Filesystem)obj;
       
       fs.fsScanTime = this.scanTime;
       
       // addToList is true only for top-level Filesystem entities; filesystems nested in results
       // just report their ID. The first object stored for an ID wins, so a second row with ID 7
       // is ignored.
       if (addToList) {
         // Add the filesystem to the hash table to decide later if
         // I need to update the filesystem tables.
         if (fsTable == null)
           fsTable = new Hashtable<Integer, Filesystem>();
         
         if (!fsTable.containsKey(new Integer(fs.fsID))) {
           fsTable.put(new Integer(fs.fsID), fs);
         }
       }
     }
   
      // The return value is the ID of the last row mapped, or -1 when there were none.
      if (fs != null)
        fsID = fs.fsID;

      fs = null;
      return fsID;
  }

   /**
    * Convert the PacketAPI stream input to Monitored Directories objects.
    * 
    * @param pa
    * @param entity
    * @throws GeneralException
    */
   private MonDirSpec processMDS(ParserAPI pa, ParserAPI.Entity entity) throws GeneralException {
     String[] headerArray = pa.getEntityHeader(entity.entityName);
     Vector dataVec = pa.getEntityData(entity);
     ScanMapper sm;
     Object obj = null;
     MonDirSpec mds = null;
     
     Iterator iter = dataVec.iterator();
     while (iter.hasNext()) {
       String[] data = (String[])iter.next();
       sm = new ScanMapper();
       obj = sm.mapEntityToObject(headerArray, data, entity.entityName);

       // Unlike processFilesystem, rows that do not map to a MonDirSpec are skipped silently.
       if (obj == null || !(obj instanceof MonDirSpec)) {
          continue;
         
       }
       mds = (MonDirSpec)obj;
       
       // Each spec is pushed onto the field list, so specs end up in reverse row order and
       // accumulate across several MonDirSpec entities. Equal group IDs that were adjacent in one
       // entity stay adjacent, which makeDirGroupList depends on.
       if (asDirectories == null)
         asDirectories = mds;
       else {
         mds.mdsNext = asDirectories;
         asDirectories = mds;
       }
     }
     
     return asDirectories;
   }
   
   /**
    * Convert the PacketAPI stream input to a list of Monitored Directories objects.
    * 
    * @param pa
    * @param entity
    * @throws GeneralException
    */
   private List processMonDirSpec(ParserAPI pa, ParserAPI.Entity entity) throws GeneralException {
     String[] headerArray = pa.getEntityHeader(entity.entityName);
     Vector dataVec = pa.getEntityData(entity);
     ScanMapper sm;
     Object obj = null;
     List mdsList = null;
     MonDirSpec mds= null;
     MonDirSpec tmpMds = null;
     
     Iterator iter = dataVec.iterator();
     while (iter.hasNext()) {
       String[] data = (String[])iter.next();
       sm = new ScanMapper();
       obj = sm.mapEntityToObject(headerArray, data, entity.entityName);

       if (obj == null || !(obj instanceof MonDirSpec)) {
          continue;
         
       }
       mds = (MonDirSpec)obj;
       
         
       // The result is null when no row mapped, otherwise a LinkedList in row order. The caller
       // stores it as the directory's smDirSpecs.
       if (mdsList == null)
         mdsList = new LinkedList();
        
       mdsList.add(mds);
     }
     mds = null;
     return mdsList;
   }
   
   /**
    * Convert the PacketAPI stream input to monitored directory objects.
    * 
    * @param pa
    * @param entity
    * @throws GeneralException
    */
   public int processSMonDir(ParserAPI pa, ParserAPI.Entity entity, boolean addToList) throws GeneralException {
     String[] headerArray = pa.getEntityHeader(entity.entityName);
     Vector dataVec = pa.getEntityData(entity);
     ScanMapper sm;
     SMonDir sMonDir = null;
     int fsID = -1;
     
     Iterator iter = dataVec.iterator();
     while (iter.hasNext()) {
       String[] data = (String[])iter.next();
       sm = new ScanMapper();
       Object obj = sm.mapEntityToObject(headerArray, data, entity.entityName);
       // Every row must map to an SMonDir. Child entities belong to the entity, not to a row, so
       // with several rows each directory re-reads the same owner, group and specs.
       if (obj == null || !(obj instanceof SMonDir)) {
           String msg = MessageLog.getMessage("STS0100E",  null);
           throw new GeneralException(msg);
         
       }
          
       sMonDir = (SMonDir)obj;
       List dirSpecs = null;

       Vector child = pa.getEntityChildren(entity);
       for (int j = 0; j < child.size(); j++) {
         ParserAPI.Entity e1 = (ParserAPI.Entity)child.get(j);
         if (e1 != null) {
           if (e1.entityName.startsWith("UserOrGroup")) {
             if (e1.entityName.equals("UserOrGroupUser")) {
               UserOrGroup ug = processUserOrGroup(pa, e1, true);
               sMonDir.faOwner = ug;
             }
             else if (e1.entityName.equals("UserOrGroupGroup")) {
               UserOrGroup ug = processUserOrGroup(pa, e1, false);
               sMonDir.faGroup = ug;
             }
           } else if (e1.entityName.equals("MonDirSpec")) {
             dirSpecs = processMonDirSpec(pa, e1);
           }
         }
       }
       
       // Initialize the directory's scan values
       sMonDir.smRemovedTime = 0;
       // The directory is marked as present in this scan: the removal time above is cleared and
       // the scan time is set to this request's time.
       sMonDir.smScanTime = this.scanTime;
       sMonDir.smDirSpecs = dirSpecs;
       // The parent filesystem is read from the repository by smFilesystemID, with a select
       // statement opened and closed around this one lookup.
       fsAccessor.prepSelectByID();    
       sMonDir.smFilesystem = fsAccessor.getByID(sMonDir.smFilesystemID);
       fsAccessor.closeSelect();
       
       // Each directory is saved as soon as it is parsed. The fsTable entry below is keyed by its
       // smDirectoryID after this save.
       sMonDirAccessor.saveDirs(sMonDir, true);
       
       // Directory IDs share fsTable's key space and map to the parent filesystem. Results keyed
       // by directory ID can then still find a Filesystem in processCuStatResults and
       // processSSummary, and a key already present is left as it is.
       if (!fsTable.containsKey(new Integer(sMonDir.smDirectoryID))) {
         fsTable.put(new Integer(sMonDir.smDirectoryID), sMonDir.smFilesystem);
       }
       
       // Directories are pushed onto the front of dirList, which findSRAMissingDirs and the
       // alerter later receive.
       if (addToList) {
         if (dirList == null)
           dirList = sMonDir;
         else {
           sMonDir.smNext = dirList;
           dirList = sMonDir;
         }
       }
     }
     
     // The return value is the ID of the last directory row, or -1 when there were none.
     if (sMonDir != null)
       fsID = sMonDir.smDirectoryID;
  
       sMonDir = null;
       
       return fsID;
   }
   
   
   /**
    * Gets the TStorm settings from the repository.
    * @throws GeneralException
    */
   private void getSettings(byte statType) throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(), "getSettings",
               "statType");
      }
      
      TStormSettings accessor = new TStormSettings(dbc);
      settings = accessor.getSettings();
      
      // sdType code 3 updates fsStatDef and 0 updates dirStatDef. Any other value only refreshes
      // settings.
      if (statType == 3) {
        fsStatDef.sdDailyRetention = settings.seFSDailyHist;
        fsStatDef.sdWeeklyRetention = settings.seFSWeeklyHist;
        fsStatDef.sdMonthlyRetention = settings.seFSMonthlyHist;
      }
        
      if (statType == 0) {
        dirStatDef.sdDailyRetention = settings.seDirDailyHist;
        dirStatDef.sdWeeklyRetention = settings.seDirWeeklyHist;
        dirStatDef.sdMonthlyRetention = settings.seDirMonthlyHist;
      }
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "getSettings");
      }
   }
   
   /**
    * Convert the PacketAPI stream input to statistic results and save them.
    * 
    * @param pa
    * @param entity
    * @throws GeneralException
    */
   private void processCuStatResults(ParserAPI pa, ParserAPI.Entity entity, 
       int fsID, CuStatDef stat) 
      throws GeneralException {
     String[] headerArray;
     Vector dataVec;
     ScanMapper sm;
     Object obj;
     
     // The per-result buffers and flags are reset, so each result starts with one delete before
     // its first file, directory or file-type insert, and its batch counters start at zero.
     profileFileCount = 0;
     profileDirCount = 0;
     profileFTCount = 0;
     deleteSFile = true;
     deleteSDir = true;
     deleteFTS = true;
     sugUserList = null;
     sugGroupList = null;
     userList = null;
     groupList = null;
     fileList = null;
     sdirList = null;
     ftsList = null;
     typeList = null;
     SSummary summ = null;
     
     headerArray = pa.getEntityHeader(entity.entityName);
     dataVec = pa.getEntityData(entity);
     obj = null;
     CuStatResults csr = null;
    
     Iterator iter = dataVec.iterator();
     // Only the first row is mapped. Its srID is the statistic ID passed to the child handlers and
     // used as the key for the file, directory, file-type and user or group rows.
     if (iter.hasNext()) {
       String[] data = (String[])iter.next();
       sm = new ScanMapper();
       obj = sm.mapEntityToObject(headerArray, data, entity.entityName);
       if (obj != null && obj instanceof CuStatResults) {
         csr = (CuStatResults)obj;
       }
     }

     // Children are handled in file order. The SSummary is kept in summ for the alerter and the
     // constraint check below.
     Vector child = pa.getEntityChildren(entity);
     for (int l = 0; l < child.size(); l++) {
       ParserAPI.Entity e1 = (ParserAPI.Entity)child.get(l);
       if (e1 != null) {
         
         //      add the SSummary
         if (e1.entityName.equals("SSummary")) {
           summ = processSSummary(pa, e1, fsID, stat);
         } else if (e1.entityName.equals("SDirectory")) {
           //      add the SDirectories
           processSDirectory(pa, e1, csr.srID, fsID);
         } else if (e1.entityName.equals("SFile")) {
           //      add the SFile
           processSFile(pa, e1, csr.srID, fsID);
         } else if (e1.entityName.equals("FileTypeSummary")) {
           //      add the FileType
           processFileTypeSummary(pa, e1, csr.srID, fsID);
         } else if (e1.entityName.equals("SSizeDist")) {
           //      add the SSizeDist
           processSSizeDist(pa, e1, fsID);
         } else if (e1.entityName.equals("STimeDist")) {
           //      add the STimeDist
           processSTimeDist(pa, e1, fsID, stat);
         } else if (e1.entityName.equals("SHSMScoring")) {
           processSHSMScoring(pa, e1, fsID);
         } else if (e1.entityName.equals("SUserOrGroup")) {
           // A single SUserOrGroup entity is processed as a user when the statistic groups by
           // owner and again as a group when it groups by group, so both happen when both flags
           // are set.
           boolean isUsrStat = stat.sdGroupByOwner;
           if (isUsrStat) {
             //      add the User SUserOrGroup
             processSUserOrGroup(pa, e1, true);
           }
           boolean isGroupStat = stat.sdGroupByGroup;
           if (isGroupStat) {
             //      add the Group SUserOrGroup
             processSUserOrGroup(pa, e1, false);
           }
         }
       }
      }
     // For directory results fsID is a directory ID, which processSMonDir mapped to the parent
     // filesystem in fsTable.
     Filesystem fs = fsTable.get(fsID);
     int computerID = fs.fsScanningCompID;
     // One alerter is created per request, lazily, with the first results. Its computer ID comes
     // from the first filesystem that reaches this point.
     if (this.alerter == null)
       this.alerter = new ScanAlerter(dbc, this.settings, computerID, this.logName);
     // Summaries of directory statistics, type 0, are fed to the alerter's statistic map.
     if (stat.sdType == 0) {
       this.alerter.buildSRAStatMap(summ);
     }

     if (fileList != null) {
       // Constraint processing runs only for statistics of sdType 4 that collected files. A
       // storage failure there is swallowed and the file insert still happens.
       if (stat.sdType == 4) {
         try {
           this.alerter.processSRAConstraint(stat, summ, fs, fileList, sugUserList);
         } catch (StorageException stEx) {
           
         }
       }
       
       // Files still buffered, fewer than a full batch of numEntities, are flushed at the end of
       // each result.
       fStatAccessor.insertOnly(fileList, Integer.MAX_VALUE);
       // We have already made the inserts now reset.
       fileList = null;
       this.profileFileCount = 0;
     }
     
     if (sdirList != null) {
       dirAccessor.insertOnly(sdirList);
       // We have already made the inserts now reset.
       sdirList = null;
       this.profileDirCount = 0;
     }
     
     if (ftsList != null) {
       // File-type IDs are resolved before the summaries and their history are written, because
       // both rows refer to them.
       if (typeList != null) {
         ftAccessor.getIDs(typeList);
       }
       
       ftStatAccessor.insert(ftsList, fsID, csr.srID);
       this.saveFileTypeHist(stat, ftsList, fsID);
       // We have already made the inserts now reset.
       ftsList = null;
       this.profileFTCount = 0;
     }
     
     if (sugUserList != null) {
       // The user and group accessors are the same object (see initialize), so each block prepares
       // its own insert and then closes both statements before history is written.
       this.ugStatUserAccessor.prepUserStatInsert();
       this.ugStatUserAccessor.insertStats(csr.srID, fsID, sugUserList);
       ugStatUserAccessor.closeDelete();
       ugStatUserAccessor.closeInsert();
     
       // Save user history
       saveUGHist(stat, fsID, sugUserList, true);
     }
     
     if (sugGroupList != null) {
       this.ugStatGroupAccessor.prepGroupStatInsert();
       this.ugStatGroupAccessor.insertStats(csr.srID, fsID, sugGroupList);
       ugStatGroupAccessor.closeDelete();
       ugStatGroupAccessor.closeInsert();
       
       // Save group history
       saveUGHist(stat, fsID, sugGroupList, false);
     }
      
      csr = null;
      return;
  }
    
   /**
    * Convert the PacketAPI stream input to the results of one filesystem
    * or directory.
    * 
    * @param pa
    * @param entity
    * @throws GeneralException
    */
   private void processResultsByFS(ParserAPI pa, ParserAPI.Entity entity, CuStatDef stat) 
      throws GeneralException {
     String[] headerArray = pa.getEntityHeader(entity.entityName);
     Vector dataVec = pa.getEntityData(entity);
     ScanMapper sm;
     Object obj = null;
     ResultsByFS rfs = null;
     int fsID = -1;
     
     Iterator iter = dataVec.iterator();
     if (iter.hasNext()) {
       String[] data = (String[])iter.next();
       sm = new ScanMapper();
       obj = sm.mapEntityToObject(headerArray, data, entity.entityName);
       if (obj != null && obj instanceof ResultsByFS) {
         rfs = (ResultsByFS)obj;
       }
     }

     
     // The CuStatResults child is held back until every child has been seen, so a Filesystem or
     // SMonDir child sets fsID first even if it comes later in the file.
     ParserAPI.Entity cuStatResults = null;
     Vector child = pa.getEntityChildren(entity);
     for (int k = 0; k < child.size(); k++) {
       ParserAPI.Entity e1 = (ParserAPI.Entity)child.get(k);
       if (e1 != null) {
         if (e1.entityName.equals("CuStatResults")) {
           cuStatResults = e1;
         } else if (e1.entityName.equals("Filesystem")) {
           fsID = processFilesystem(pa, e1, false);
         } else if (e1.entityName.equals("SMonDir")) {
           fsID = processSMonDir(pa, e1, true);
         }
       }
     }
     
     if (cuStatResults != null)
       processCuStatResults(pa, cuStatResults, fsID, stat);

     rfs = null;
   }
   
   /**
    * Convert the PacketAPI stream input to SSummary objects.
    * 
    * @param pa
    * @param entity
    * @throws GeneralException
    */
   private SSummary processSSummary(ParserAPI pa, ParserAPI.Entity entity, int fsID, CuStatDef stat) 
      throws GeneralException {
     
     String[] headerArray = pa.getEntityHeader(entity.entityName);
     Vector dataVec = pa.getEntityData(entity);
     ScanMapper sm;
     Object obj = null;
     SSummary srSummary = null;
     
     Iterator iter = dataVec.iterator();
     boolean isFSSummary = false;
     if (iter.hasNext()) {
       String[] data = (String[])iter.next();
       sm = new ScanMapper();
       obj = sm.mapEntityToObject(headerArray, data, entity.entityName);
       if (obj != null && obj instanceof SSummary) {
          srSummary = (SSummary)obj;
          
          // A summary whose filesystem ID differs from fsID belongs to a directory result and is
          // rekeyed to the directory ID. For the directory statistic, ID -1, its statistic ID
          // becomes -2 as on the agent path. An equal ID marks a filesystem-level summary.
          if (srSummary.sumFilesystemID != fsID){
            srSummary.sumFilesystemID = fsID;
        
            if (stat.sdID == -1)
              srSummary.sumStatisticID = -2;
          } else {
            isFSSummary = true;
          }

          
          // The counts are copied onto the Filesystem only when at least one is positive, so an
          // all-zero summary does not wipe them. A file count of 0 with 3 directories copies both.
          if (!fsTable.isEmpty()) {
            Filesystem sumFS = null;
            sumFS = fsTable.get(srSummary.sumFilesystemID);
            if (sumFS != null) {
              if (srSummary.sumFileCount > 0 || srSummary.sumDirectoryCount > 0) {
                // One of these variables was set in the scan
                sumFS.fsFileCount = (int)srSummary.sumFileCount;
                sumFS.fsDirectoryCount = srSummary.sumDirectoryCount;
              }
              // Update the summary information is necessary
              srSummary.sumScanTime = this.scanTime;
              // Free and used space come from the Filesystem object only for filesystem-level
              // summaries.
              if (isFSSummary) {
                srSummary.sumFreeSpace = sumFS.fsFreeSpace;
                srSummary.sumUsedSpace = sumFS.fsUsedSpace;
              }
            }
          }
       }
     }

     if (srSummary != null) {
       // saveSpaceHist can overwrite sumStatisticID with 1 and sumTotalSize with the capacity.
       // Both are saved before the call and restored after it, so the returned summary given to
       // the alerter keeps its original values.
       this.ssAccessor.insertStats(srSummary);

       int sumStatisticID = srSummary.sumStatisticID;
       long sumTotalSize = srSummary.sumTotalSize;
       saveSpaceHist(stat, srSummary, isFSSummary);
       srSummary.sumStatisticID = sumStatisticID;
       srSummary.sumTotalSize = sumTotalSize;
     }
     return srSummary;
}
   
   /**
    * Convert the PacketAPI stream input to SDirectory objects.
    * 
    * @param pa
    * @param entity
    * @throws GeneralException
    */
   private void processSDirectory(ParserAPI pa, ParserAPI.Entity entity, int statisticID, int fsID) 
      throws GeneralException {
     // Stat ID's changed!! update 
     if (sdirList != null && this.currentStatID != statisticID) {
       // When the statistic ID changes, directories buffered for the earlier statistic are
       // inserted before any new one is added. currentStatID is shared with processSFile.
       dirAccessor.insertOnly(sdirList);
       // We have already made the inserts now reset.
       sdirList = null;
       this.profileDirCount = 0;
     }
     
     String[] headerArray = pa.getEntityHeader(entity.entityName);
     SDirectory sDir = null;
     Vector dataVec = pa.getEntityData(entity);
     ScanMapper sm;
     Object obj = null;
    
     Iterator iter = dataVec.iterator();
     if (iter.hasNext()) {
       String[] data = (String[])iter.next();
       sm = new ScanMapper();
       obj = sm.mapEntityToObject(headerArray, data, entity.entityName);
       if (obj != null && obj instanceof SDirectory) {
         // The batch counter counts only rows that mapped to an SDirectory.
         this.profileDirCount++;
         sDir = (SDirectory)obj;
         sDir.dirFilesystemID = fsID;
       }

       // Set the owner and group
       Vector child = pa.getEntityChildren(entity);
       for (int k = 0; k < child.size(); k++) {
         ParserAPI.Entity e1 = (ParserAPI.Entity)child.get(k);
         if (e1 != null && e1.entityName.startsWith("UserOrGroup")) {
           if (e1.entityName.equals("UserOrGroupUser")) {
             // Add the UserOrGroup 
             UserOrGroup ug = processUserOrGroup(pa, e1, true);
             sDir.faOwner = ug;
           }
           else if (e1.entityName.equals("UserOrGroupGroup")) {
             UserOrGroup ug = processUserOrGroup(pa, e1, false);
             sDir.faGroup = ug;
           }
         }
       }
     }
     
     // Directories are pushed onto the front of the buffer, so each batch is inserted in reverse
     // parse order.
     if (sdirList == null) {
       sdirList = sDir;
     } else {
       sDir.dirNext = sdirList;
       sdirList = sDir;
     }
     
     // The first directory of each result triggers one delete of the old rows for that statistic
     // and fsID. The buffer was emptied when the result began, so the delete comes before any
     // insert.
     if (this.deleteSDir) {
       this.dirAccessor.deleteStats(statisticID, fsID);
       this.deleteSDir = false;
     }
     
     if (sdirList != null) {
       // Directories are inserted in batches of numEntities (30). For example, 65 directories are
       // inserted at 30 and 60, and the last 5 are flushed by processCuStatResults.
       if (profileDirCount == numEntities) {
         dirAccessor.insertOnly(sdirList);
         // We have already made the inserts now reset.
       sdirList = null;
       this.profileDirCount = 0;
       } else {
         this.currentStatID = statisticID;
       }
     }
     sDir = null;
     return;
}
   
   
   /**
    * Convert the PacketAPI stream input to SFile objects.
    * 
    * @param pa
    * @param entity
    * @throws GeneralException
    */
   private void processSFile(ParserAPI pa, ParserAPI.Entity entity, int statisticID, int fsID) 
      throws GeneralException {
    
     // Stat ID's changed!! update 
     if (fileList != null && this.currentStatID != statisticID) {
       // Files buffered under a different statistic ID are flushed first, in the same way as for
       // directories.
       fStatAccessor.insertOnly(fileList, Integer.MAX_VALUE);
       // We have already made the inserts now reset.
       fileList = null;
       this.profileFileCount = 0;
     }
     
     String[] headerArray = pa.getEntityHeader(entity.entityName);
     SFile sFile = null;
     Vector dataVec = pa.getEntityData(entity);
     ScanMapper sm;
     Object obj = null;
    
     Iterator iter = dataVec.iterator();
     if (iter.hasNext()) {
       String[] data = (String[])iter.next();
       sm = new ScanMapper();
       obj = sm.mapEntityToObject(headerArray, data, entity.entityName);
       if (obj != null && obj instanceof SFile) {
         this.profileFileCount++;
         sFile = (SFile)obj;
         sFile.sfFilesystemID = fsID;
       }
       
       // Set the owner and group
       Vector child = pa.getEntityChildren(entity);
       for (int k = 0; k < child.size(); k++) {
         ParserAPI.Entity e1 = (ParserAPI.Entity)child.get(k);
         if (e1 != null && e1.entityName.startsWith("UserOrGroup")) {
           if (e1.entityName.equals("UserOrGroupUser")) {
             // Add the UserOrGroup 
             UserOrGroup ug = processUserOrGroup(pa, e1, true);
             sFile.faOwner = ug;
           }
           else if (e1.entityName.equals("UserOrGroupGroup")) {
             UserOrGroup ug = processUserOrGroup(pa, e1, false);
             sFile.faGroup = ug;
           }
         }
       }
     }
       
     // Files are prepended, so each insert batch holds them in reverse parse order.
     if (fileList == null) {
       fileList = sFile;
     } else {
       sFile.sfNext = fileList;
       fileList = sFile;
     }
     
     if (this.deleteSFile) {
       // The delete happens once per result, keyed by statistic, fsID and the sfStatType of the
       // first file seen. deleteSFile then stays false until the next result begins.
       this.fStatAccessor.deleteStats(statisticID, fsID, sFile.sfStatType);
       this.deleteSFile = false;
     }
     
     if (fileList != null) {
       // Files are batched at numEntities (30), just as directories are, with Integer.MAX_VALUE
       // passed as the insert's limit argument.
       if (profileFileCount == numEntities) {
         // Insert the file stats into the database
         fStatAccessor.insertOnly(fileList, Integer.MAX_VALUE);
         // We have already made the inserts now reset.
         fileList = null;
         this.profileFileCount = 0;
       }
       else {
         this.currentStatID = statisticID;
         
       }
     }
     
     sFile = null;
     return;
}
  /**
   * Convert the PacketAPI stream input to FileTypeSummary objects.
   * 
   * @param pa
   * @param entity
   * @throws GeneralException
   */
  private void processFileTypeSummary(ParserAPI pa, ParserAPI.Entity entity, int statisticID, int fsID) 
     throws GeneralException {
   String[] headerArray = pa.getEntityHeader(entity.entityName);
   FileTypeSummary fts = null;
   FileType ft = null;
   Vector dataVec = pa.getEntityData(entity);
   ScanMapper sm;
   Object obj = null;
   
   Iterator iter = dataVec.iterator();
   if (iter.hasNext()) {
     String[] data = (String[])iter.next();
     sm = new ScanMapper();
     obj = sm.mapEntityToObject(headerArray, data, entity.entityName);
     // All FileType children are scanned and the last one is kept. The summary is stamped with
     // this request's scanTime.
     if (obj != null && obj instanceof FileTypeSummary) {
       profileFTCount++;
       fts = (FileTypeSummary)obj;
       Vector child = pa.getEntityChildren(entity);
         for (int k = 0; k < child.size(); k++) {
           ParserAPI.Entity e1 = (ParserAPI.Entity)child.get(k);
           if (e1 != null && e1.entityName.equals("FileType")) {
             ft = processFileType(pa, e1, false);
           }
         }
         
         fts.hsStatisticTime = this.scanTime;

         // The ID is forced to -1 and the type is pushed onto typeList for the getIDs call in
         // processCuStatResults. There is no dedupe here: each summary carries its own mapped
         // FileType object.
         if (ft.ftpID != -1) ft.ftpID = -1;
         fts.fileType = ft;
         
         if (typeList == null) {
           typeList = ft;
         } else {   
            ft.ftpNext = typeList;
            typeList = ft;
         }
       
     }
   }
   
   // File-type summaries are not batched. All of them are inserted together in
   // processCuStatResults once the result is complete.
   if (ftsList == null) {
     ftsList = fts;
   } else {
       fts.ftsNext = ftsList;
       ftsList = fts;
   }
   
   // Old file-type rows for this statistic and fsID are deleted once per result, before any
   // insert.
   if (this.deleteFTS) {
     this.ftStatAccessor.delete(statisticID, fsID);
     this.deleteFTS = false;
   }
  
     return;
  }
  
  /**
   * Convert the PacketAPI stream input to UserOrGroup objects.
   * 
   * @param pa
   * @param entity
   * @throws GeneralException
   */
  public UserOrGroup processUserOrGroup(ParserAPI pa, ParserAPI.Entity entity, boolean isUsrStat) 
     throws GeneralException {
   UserOrGroup ug = null;
   // The header is looked up, and the row mapped, under "UserOrGroup" whatever the entity's actual
   // name. The UserOrGroupUser, UserOrGroupGroup and UserOrGroup entities therefore share one
   // layout.
   String[] headerArray = pa.getEntityHeader("UserOrGroup");
   Vector dataVec = pa.getEntityData(entity);
   ScanMapper sm;
   
   Iterator iter = dataVec.iterator();
   if (iter.hasNext()) {
     String[] data = (String[])iter.next();
     sm = new ScanMapper();
     Object obj = sm.mapEntityToObject(headerArray, data, "UserOrGroup");
     if (obj != null && obj instanceof UserOrGroup) {
       ug = (UserOrGroup)obj;
       // The ID is cleared to -1 so the repository lookups below can assign it.
       ug.ugID = -1;
     }

     Vector child = pa.getEntityChildren(entity);
     for (int k = 0; k < child.size(); k++) {
       ParserAPI.Entity e1 = (ParserAPI.Entity)child.get(k);
       if (e1 != null && e1.entityName.equals("Domain")) {
         // The found flag comes back through a one-element array. A new domain gets its ID from
         // the repository and is pushed onto the domList field; a domain already known is reused
         // with its ID. The identity is then bound to that domain ID with computer ID -1.
         boolean[] found = new boolean[1];
         Domain dom = processDomain(pa, e1, found);
         if (dom != null) {
           if (!found[0]) {
              TResDomain domAccessor = new TResDomain(dbc);
              domAccessor.getIDs(dom);
              dom.domNext = domList;
              domList = dom;
           }
           ug.ugDomainID = dom.domID;
           ug.ugComputerID = -1;
         }
         
         ug.ugDomain = dom;
       }
     }
     
     // The type is compared against enum ordinals, 1 for TYPE_USER and 2 for TYPE_GROUP. Any other
     // type gets no repository ID, and each identity is looked up on its own, without caching.
     if (ug.ugUserOrGroupType == UserOrGroupType.TYPE_USER.ordinal()) {
       TResUserGroup ugAccessor = new TResCompUser(dbc);
       ugAccessor.getIDs(ug);
     }
     if (ug.ugUserOrGroupType == UserOrGroupType.TYPE_GROUP.ordinal()) {
       TResUserGroup ugAccessor = new TResUserGroup(dbc);
       ugAccessor.getIDs(ug);
     }
   }
   return ug;
  }
  

  /**
   * Convert the PacketAPI stream input to SUserOrGroup objects.
   * 
   * @param pa
   * @param entity
   * @throws GeneralException
   */
  public void processSUserOrGroup(ParserAPI pa, ParserAPI.Entity entity, boolean saveUserStats) 
     throws GeneralException {
   SUserOrGroup sug = null;
   String[] headerArray = pa.getEntityHeader(entity.entityName);
   Vector dataVec = pa.getEntityData(entity);
   ScanMapper sm;
   Iterator iter = dataVec.iterator();
   if (iter.hasNext()) {
     String[] data = (String[])iter.next();
     sm = new ScanMapper();
     Object obj = sm.mapEntityToObject(headerArray, data, entity.entityName);
     if (obj != null && obj instanceof SUserOrGroup) {
       sug = (SUserOrGroup)obj;
     }
     UserOrGroup ug = null;
     Vector child = pa.getEntityChildren(entity);
     for (int k = 0; k < child.size(); k++) {
       ParserAPI.Entity e1 = (ParserAPI.Entity)child.get(k);
       // When several UserOrGroup children exist, the last one becomes the identity.
       if (e1 != null && e1.entityName.equals("UserOrGroup")) {
         if (saveUserStats) {
           ug = processUserOrGroup(pa, e1, true);
         } else {
           ug = processUserOrGroup(pa, e1, false);
         }
       }
     }
     
     // Every user statistic is pushed onto sugUserList. On the group side only an entry whose
     // identity has the TYPE_GROUP ordinal becomes the new head; any other entry is not added,
     // although its sugNext is still set.
     sug.sugIdentity = ug;
     if (saveUserStats) {
       if (sugUserList == null)
         sugUserList = sug;
       else {
       sug.sugNext = sugUserList;
       sugUserList = sug; 
       }
     } else {
       if (sugGroupList == null) {
         if (sug.sugIdentity.ugUserOrGroupType == UserOrGroupType.TYPE_GROUP.ordinal())
           sugGroupList = sug;
       } else {
         sug.sugNext = sugGroupList;
         if (sug.sugIdentity.ugUserOrGroupType == UserOrGroupType.TYPE_GROUP.ordinal())
           sugGroupList = sug; 
       }
     }
   }
   return;
  }
  
  /**
   * Convert the PacketAPI stream input to FileType objects.
   * 
   * @param pa
   * @param entity
   * @throws GeneralException
   */
  public FileType processFileType(ParserAPI pa, ParserAPI.Entity entity, boolean addToList) 
     throws GeneralException {
   FileType ft = null;
   String[] headerArray = pa.getEntityHeader(entity.entityName);
   Vector dataVec = pa.getEntityData(entity);
   ScanMapper sm;
   Iterator iter = dataVec.iterator();
   // Only the first row is mapped. The result is null when that row is not a FileType.
   if (iter.hasNext()) {
     String[] data = (String[])iter.next();
     sm = new ScanMapper();
     Object obj = sm.mapEntityToObject(headerArray, data, entity.entityName);
     if (obj != null && obj instanceof FileType) {
       ft = (FileType)obj;
       
     }
   }
   
   return ft;
  }
  
  private void processSSizeDist(ParserAPI pa, ParserAPI.Entity entity, int fsID) 
     throws GeneralException {
   String[] headerArray = pa.getEntityHeader(entity.entityName);
   Vector dataVec = pa.getEntityData(entity);
   ScanMapper sm;
   Object obj = null;
   SSizeDist ssd = null;
   
   Iterator iter = dataVec.iterator();
   // Every row that maps to a size distribution is keyed to fsID and inserted at once through the
   // statement prepared in prepareStmts. Other rows are skipped.
   while (iter.hasNext()) {
     String[] data = (String[])iter.next();
     sm = new ScanMapper();
     obj = sm.mapEntityToObject(headerArray, data, entity.entityName);
     if (obj != null && obj instanceof SSizeDist) {
        ssd = (SSizeDist)obj;
        ssd.szdFilesystemID = fsID;
        szAccessor.insertStats(ssd);
        
     }
   }
   ssd = null;
   obj = null;
  }
  
  private void processSTimeDist(ParserAPI pa, ParserAPI.Entity entity, int fsID, CuStatDef stat) 
     throws GeneralException {
   String[] headerArray = pa.getEntityHeader(entity.entityName);
   Vector dataVec = pa.getEntityData(entity);
   ScanMapper sm;
   Object obj = null;
   STimeDist std = null;
   Iterator iter = dataVec.iterator();
   while (iter.hasNext()) {
      String[] data = (String[])iter.next();
      sm = new ScanMapper();
      obj = sm.mapEntityToObject(headerArray, data, entity.entityName);
      if (obj != null && obj instanceof STimeDist) {
        std = (STimeDist)obj;
        std.tdFilesystemID = fsID;
        // Each time distribution is stamped with this request's scanTime, inserted, and saved to
        // history at once. Unlike the agent path, no group-by flag is checked here.
        std.tdScanTime = this.scanTime;
        tdAccessor.insertStats(std);
        saveTimeHist(stat, std);
      }
   }
   std = null;
   obj = null;
  }
  
  private SFileCandidate processSFileCandidate(ParserAPI pa, ParserAPI.Entity entity, int fsID) 
     throws GeneralException {
   
   String[] headerArray = pa.getEntityHeader(entity.entityName);
   SFileCandidate sFileCand = null;
   Vector dataVec = pa.getEntityData(entity);
   ScanMapper sm;
   Object obj = null;
  
   Iterator iter = dataVec.iterator();
   if (iter.hasNext()) {
     String[] data = (String[])iter.next();
     sm = new ScanMapper();
     obj = sm.mapEntityToObject(headerArray, data, entity.entityName);
     // A row that does not map yields null, and processSHSMScoring skips it.
     if (obj != null && obj instanceof SFileCandidate) {
       sFileCand = (SFileCandidate)obj;
       sFileCand.sfFilesystemID = fsID;
       
       Vector child = pa.getEntityChildren(entity);
       for (int k = 0; k < child.size(); k++) {
         ParserAPI.Entity e1 = (ParserAPI.Entity)child.get(k);
         if (e1 != null && e1.entityName.startsWith("UserOrGroup")) {
           if (e1.entityName.equals("UserOrGroupUser")) {
             // Add the UserOrGroup 
             UserOrGroup ug = processUserOrGroup(pa, e1, true);
             sFileCand.faOwner = ug;
           }
           else if (e1.entityName.equals("UserOrGroupGroup")) {
             UserOrGroup ug = processUserOrGroup(pa, e1, false);
             sFileCand.faGroup = ug;
           }
         }
       }

       return sFileCand;
     }
   }
   return null;
   
  }
  
  /**
   * Convert the PacketAPI stream input to HSM scoring objects.
   * 
   * @param pa
   * @param entity
   * @throws GeneralException
   */
  private void processSHSMScoring(ParserAPI pa, ParserAPI.Entity entity, int fsID) 
     throws GeneralException {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(ScanResultsHndlr.class.getName(), "processSHSMScoring", "");
    }
    
    String[] headerArray = pa.getEntityHeader(entity.entityName);
    Vector dataVec = pa.getEntityData(entity);
    ScanMapper sm;
    Object obj = null;
    SHSMScoring shsmScoring = null;

    Iterator iter = dataVec.iterator();
    if (iter.hasNext()) {
      String[] data = (String[])iter.next();
      sm = new ScanMapper();
      obj = sm.mapEntityToObject(headerArray, data, entity.entityName);
      if (obj != null && obj instanceof SHSMScoring) {
         shsmScoring = (SHSMScoring)obj;
         SFileCandidate sfc = null;
         Vector child = pa.getEntityChildren(entity);

         SFileCandidate sfList = null;
         
         // Candidates are pushed onto the front of sfList, so the scoring object holds them in
         // reverse entity order. The scoring is inserted immediately after they are attached.
         for (int k = 0; k < child.size(); k++) {
           ParserAPI.Entity e1 = (ParserAPI.Entity)child.get(k);
           sfc = null;
           if (e1 != null && e1.entityName.equals("SFileCandidate"))
           {
              sfc = processSFileCandidate(pa, e1, fsID);
           }
           
           if (sfc == null)
             continue;
           
           if (sfList == null)
             sfList = sfc;
           else {
             sfc.sfNext = sfList;
             sfList = sfc;
           }
         }
         shsmScoring.setFileCandidates(sfList);
         szAccessorScoring.insertStats(shsmScoring);
      }
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(ScanResultsHndlr.class.getName(), "processSHSMScoring");
    }
    
  }
  
  /**
   * Reads a domain object, reusing a matching one already in the domain list.
   * @param pa parser
   * @param entity domain entity
   * @param found set to true if the domain was already in the domain list
   * @throws GeneralException
   */
  private Domain processDomain(ParserAPI pa, ParserAPI.Entity entity, boolean[] found)
     throws GeneralException {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(ScanResultsHndlr.class.getName(), "processDomain", "");
    }
    
    String[] headerArray = pa.getEntityHeader(entity.entityName);
    Vector dataVec = pa.getEntityData(entity);
    ScanMapper sm;
    Object obj = null;
    Domain domain = null;

    Iterator iter = dataVec.iterator();
    // found is reset on every call. A domain matches an existing one by name only, so a domain
    // with a null name never matches and always comes back as a new object.
    found[0] = false;
    if (iter.hasNext()) {
      String[] data = (String[])iter.next();
      sm = new ScanMapper();
      obj = sm.mapEntityToObject(headerArray, data, entity.entityName);
      if (obj != null && obj instanceof Domain) {
        domain = (Domain)obj;
        Domain domIter = domList;
        while (domIter != null) {
          if ((domain.domName != null)  && 
              (domain.domName.equals(domIter.domName))) {
            domain = domIter;
            found[0] = true;
            break;
          } else {
            domIter = domIter.domNext; 
          }
        }
      }
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(ScanResultsHndlr.class.getName(), "processDomain");
    }
    return domain;
  }

//////////////////////////////////////////////////////////////////////////
//Request verification and utility methods.
//////////////////////////////////////////////////////////////////////////

   /**
    * Gets the scan time and creates the repository table accessors.
    */
  private void initialize() {

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(ScanResultsHndlr.class.getName(), "initialize", "");
    }
    
    try {
      // The scan time is read from the database clock. If that fails, the method returns before
      // any accessor is created.
      scanTime = SQLUtil.getTimestamp(dbc).getTime();
    } catch (Exception e) {
        e.printStackTrace();
  
        if (TraceLogger.enableTrace) {
            TraceLogger.exception(ScanResultsHndlr.class.getName(),
            "initialize", e);
        }
        return;
    }
    
    /*
     *  Initialize the statistic repository table accessors
     */
    ssAccessor = new TStatSummary(dbc);
    dirAccessor = new TStatLargeDir(dbc);
    fStatAccessor = new TStatFile(dbc);
    sMonDirAccessor = new TStatDir(dbc);
    fsAccessor = new TResFS(dbc);
    ftStatAccessor = new TStatFileType(dbc);
    ftAccessor = new TFileType(dbc);
    szAccessor = new TStatSizeDist(dbc);
    tdAccessor = new TStatTimeDist(dbc);
    ugStatUserAccessor = new TStatUser(dbc);
    // Users and groups share one accessor object, so closeStmts closes the same statements once
    // through each field.
    ugStatGroupAccessor = ugStatUserAccessor;
    ftHistAccessor = new TStatFTypeHist(dbc);
    szAccessorScoring = new TStatHSMScoring(dbc);
    compAccessor = new TResComputer(dbc);
    
    
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(ScanResultsHndlr.class.getName(), "initialize");
      }
  }
  
  /**
   * Prepare the PreparedStatement objects for repository updates.
   */
  private void prepareStmts() throws GeneralException {
    // Each accessor is prepared only if initialize created it. The user, group, directory and
    // file-type accessors prepare their own statements where they are used.
    if (ssAccessor != null)
      ssAccessor.prepSummaryInsert();
    if (dirAccessor != null)
      dirAccessor.prepInsert();
    if (fStatAccessor != null)
      fStatAccessor.prepInsert();
    if (fsAccessor != null)
      fsAccessor.prepScanUpdate();
    if (ftStatAccessor != null)
      ftStatAccessor.prepSave();
    if (szAccessor != null)
      szAccessor.prepInsert();
    if (tdAccessor != null)
      tdAccessor.prepInsert();
    if (szAccessorScoring != null)
      szAccessorScoring.prepInsert();
  }

  
  /**
   * Close the PreparedStatement objects used for repository updates.
   */
  private void closeStmts() throws GeneralException {
    // This mirrors prepareStmts and is called on both the no-data and the normal exits of
    // handleSRA.
    if (ssAccessor != null) {
      ssAccessor.closeDelete();
      ssAccessor.closeInsert();
    }
    
    if (dirAccessor != null) {
      dirAccessor.closeDelete();
      dirAccessor.closeInsert();
    }
    
    if (fStatAccessor != null) {
      fStatAccessor.closeDelete();
      fStatAccessor.closeInsert();
    }
    
    if (fsAccessor != null) {
      fsAccessor.closeUpdate();
    }
    
    if (ftStatAccessor != null) {
      ftStatAccessor.closeSave();
    }
    
    if (szAccessor != null) {
      szAccessor.closeDelete();
      szAccessor.closeInsert();
    }
    
    if (tdAccessor != null) {
      tdAccessor.closeDelete();
      tdAccessor.closeInsert();
    }
    
    if (ugStatUserAccessor != null) {
      ugStatUserAccessor.closeDelete();
      ugStatUserAccessor.closeInsert();
    }
    
    if (ugStatGroupAccessor != null) {
      ugStatGroupAccessor.closeDelete();
      ugStatGroupAccessor.closeInsert();
    }
    
    if (szAccessorScoring != null) {
      szAccessorScoring.closeInsert();
    }
    
  }

  
  /**
   * Builds asFilesystems from fsTable once parsing is done. The keys are sorted ascending and
   * walked from the largest down, each one prepended, so keys 9, 3, 5 give the list 3→5→9. Each
   * filesystem on a computer whose OS type isSoNasBox accepts has its fsType refreshed from the
   * repository. Scanned filesystems are then stamped, written with scanUpdate and kept in order,
   * while unscanned ones get scan time 0 and are dropped from the list.
   */
  private void updateFSStats() throws GeneralException {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(ScanResultsHndlr.class.getName(), "updateFSScanTime", "");
    }
    
    if(this.fsTable != null) {
      Filesystem fs = null;
      Filesystem tmpFS = null;
      
      
      // Process the filesystems by sorting them and inserting in descending order
      ArrayList<Integer> mList = new ArrayList<Integer>();
      Enumeration enm1 = fsTable.keys();
      while (enm1.hasMoreElements()) {
        Integer key = (Integer) enm1.nextElement();
        mList.add(key);
      }
      
      
      Integer[] mArrayList = mList.toArray(new Integer[mList.size()]);

      Arrays.sort(mArrayList);
      

      for(int i=mArrayList.length-1;i>=0;i--) {
        Integer key =  mArrayList[i];
        fs = fsTable.get((Object) key);
        if (asFilesystems == null)
          asFilesystems = fs;
        else {
          fs.fsNext = asFilesystems;
          asFilesystems = fs;
        }
      }
      
      Filesystem scannedTail = null;
      
      fs = asFilesystems;
      asFilesystems = null;
      while (fs != null) {
        Filesystem next = fs.fsNext;
        fs.fsNext = null;
        
        // The OS type is looked up in the repository once for each filesystem in the list.
        if (Constants.isSoNasBox(compAccessor.getOSType(fs.fsComputerID))) {
           fsAccessor.prepSelectByID();    
           tmpFS = fsAccessor.getByID(fs.fsID);
           if (tmpFS != null)
             fs.fsType = tmpFS.fsType;
           fsAccessor.closeSelect();
        }
        
        if (fs.fsScanned) {
          fs.fsScanTime = this.scanTime;
            if (scannedTail == null) {
              asFilesystems = fs;
            }
            else {
              scannedTail.fsNext = fs;
            }
            scannedTail = fs;
            fsAccessor.scanUpdate(fs);
        } else fs.fsScanTime = 0;
        fs = next;
    }
      
    }
    
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(ScanResultsHndlr.class.getName(), "updateFSScanTime");
    }
  }
          
  /**
   * Save space capacity and utilization history.
   */
  private void saveSpaceHist(CuStatDef statDef, SSummary srSummary, boolean isFSSummary) throws GeneralException
  {
       if (TraceLogger.enableTrace) {
          TraceLogger.entry(ScanResultsHndlr.class.getName(), "saveSpaceHist", "");
       }
       
       TStatSpaceHist spHistAccessor = new TStatSpaceHist(dbc);
       // Statistic space history is written only when the statistic asks for a summary.
       if (statDef.sdSummary) {
          spHistAccessor.prepSpaceHistSave();
               
          spHistAccessor.saveHist(statDef, srSummary);
          spHistAccessor.closeHistSave();
       }
       
       // Filesystem capacity history is written only for filesystem-level summaries with statistic
       // ID -1. It uses fsStatDef, with total size replaced by capacity and ID 1, and
       // processSSummary restores both fields afterwards.
       if (isFSSummary && srSummary.sumStatisticID == -1) {
         spHistAccessor.prepFSHistSave();
         
         srSummary.sumTotalSize = srSummary.sumCapacity;
         srSummary.sumStatisticID = 1;
         spHistAccessor.saveHist(this.fsStatDef, srSummary);
         spHistAccessor.closeHistSave();
      } 
       
       if (TraceLogger.enableTrace) {
          TraceLogger.exit(ScanResultsHndlr.class.getName(), "saveSpaceHist");
       }  
  }
  
  /**
   * Save time distribution history.
   */
  private void saveTimeHist(CuStatDef statDef, STimeDist timeDist) throws GeneralException {
     if (TraceLogger.enableTrace) {
        TraceLogger.entry(ScanResultsHndlr.class.getName(), "saveTimeHist", "");
     }
   
     // A new accessor is created for each distribution, with its own prepare, save and close.
     TStatTimeHist tHistAccessor = new TStatTimeHist(dbc);
     tHistAccessor.prepTimeHistSave();
     tHistAccessor.saveHist(statDef, timeDist);
     tHistAccessor.closeHistSave();
     
     if (TraceLogger.enableTrace) {
        TraceLogger.exit(ScanResultsHndlr.class.getName(), "saveTimeHist");
     }
  }
  
  /**
   * Save file type history data.
   */
  private void saveFileTypeHist(CuStatDef stat, FileTypeSummary ftpList, int fsID) throws GeneralException {
     if (TraceLogger.enableTrace) {
        TraceLogger.entry(ScanResultsHndlr.class.getName(),
              "saveFileTypeHist", "");
     }
  
     // The save statement is prepared and closed even when retention is zero and nothing is saved.
     ftHistAccessor.prepHistSave();
     if ((stat.sdDailyRetention > 0 || stat.sdWeeklyRetention > 0 || stat.sdMonthlyRetention > 0)) {
        FileTypeSummary fts = ftpList;
        while (fts != null) {
           fts.filesystemID = fsID;
           ftHistAccessor.saveHist(stat, fts);
           
           fts = fts.ftsNext;
        }
     }
     ftHistAccessor.closeHistSave();
     ftHistAccessor.prepAgeHist();
     if ((stat.sdLargestFileTypes > 0) && (stat.sdDailyRetention > 0 || stat.sdWeeklyRetention > 0 || stat.sdMonthlyRetention > 0)) 
     {
        // Only fsID is set on this temporary Filesystem. It stands in for either a filesystem or a
        // monitored directory, whose ID fsID may hold.
        Filesystem fs = new Filesystem();
        fs.fsID = fsID;
        ftHistAccessor.ageHist(stat, fs);
     }
     ftHistAccessor.closeAgeHist();
     
     if (TraceLogger.enableTrace) {
        TraceLogger.exit(ScanResultsHndlr.class.getName(), "saveFileTypeHist");
     }
  }

  
  /**
   * Save user or group history.
   * @param statDef
   * @param fsID
   * @param ugHistList
   * @param isUsrStat
   * @throws GeneralException
   */
  private void saveUGHist(CuStatDef statDef, int fsID, SUGHist ugHistList, boolean isUsrStat) throws GeneralException {
     if (TraceLogger.enableTrace) {
        TraceLogger.entry(ScanResultsHndlr.class.getName(), "saveUGHist", "");
     }
     
     // A fresh accessor replaces the field on each call. It then runs save, aging and no-space
     // adds for one kind, user or group.
     ugHistAccessor = new TStatUserHist(dbc);
     if (isUsrStat) {
        ugHistAccessor.prepUserHistSave();
        insertUGHist(ugHistAccessor, true, statDef, ugHistList);
        ugHistAccessor.prepUserHistAging();
        processUGHistStats(ugHistAccessor, true, true, statDef, ugHistList, fsID);
        ugHistAccessor.closeHistAge();
        ugHistAccessor.prepNoSpaceUserAdds();
        processUGHistStats(ugHistAccessor, true, false, statDef, ugHistList, fsID);
        ugHistAccessor.closeNoSpaceAdds();
     } else {
        ugHistAccessor.prepGroupHistSave();
        insertUGHist(ugHistAccessor, false, statDef, ugHistList);
        ugHistAccessor.prepGroupHistAging();
        processUGHistStats(ugHistAccessor, false, true, statDef, ugHistList, fsID);
        ugHistAccessor.closeHistAge();
        ugHistAccessor.prepNoSpaceGroupAdds();
        processUGHistStats(ugHistAccessor, false, false, statDef, ugHistList, fsID);
        ugHistAccessor.closeNoSpaceAdds();
     }
     
     if (TraceLogger.enableTrace) {
        TraceLogger.exit(ScanResultsHndlr.class.getName(), "saveUGHist");
     }   
  }
  
  /**
   * Insert user or group history.
   * @param ugHistAccessor
   * @param saveUserHist
   * @throws GeneralException
   */
  private void insertUGHist(TStatUserHist ugHistAccessor, boolean saveUserHist, CuStatDef statDef, SUGHist ugHistList)
        throws GeneralException {
     if (TraceLogger.enableTrace) {
        TraceLogger.entry(ScanResultsHndlr.class.getName(), "insertUGHist",
              new String[] { "ugHistAccessor", "saveUserHist" },
              new Object[] { ugHistAccessor, new Boolean(saveUserHist) });
     }
      
     // History is saved only when at least one retention period is positive, and it is stamped
     // with this request's scanTime.
     if ((statDef.sdDailyRetention > 0 || statDef.sdWeeklyRetention > 0 || statDef.sdMonthlyRetention > 0)) 
     {
        if (ugHistList != null) {
           ugHistAccessor.saveHist(statDef, ugHistList, this.scanTime);
        }
     }      
     ugHistAccessor.closeHistSave();     
     if (TraceLogger.enableTrace) {
        TraceLogger.exit(ScanResultsHndlr.class.getName(), "insertUGHist");
     }
  }

  /**
   * Processes statistic history and history no space adds for user or group. .
   * @param ugHistAccessor
   * @param processUsers
   * @param ageHist
   * @throws GeneralException
   */
  private void processUGHistStats(TStatUserHist ugHistAccessor,
        boolean processUsers, boolean ageHist, CuStatDef statDef, SUGHist ugHistList, int fsID) throws GeneralException {
     if (TraceLogger.enableTrace) {
       TraceLogger.entry(ScanResultsHndlr.class.getName(), "processUGHistStats",
           new String[] { "ugHistAccessor", "processUsers", "ageHist" },
           new Object[] { ugHistAccessor, new Boolean(processUsers), new Boolean(ageHist) });
       }
      
      boolean gathered;
      gathered = processUsers ? statDef.sdGroupByOwner : statDef.sdGroupByGroup;
      
      // Both the group-by flag for this kind and a positive retention are required before aging or
      // no-space adds run.
      if (gathered && (statDef.sdDailyRetention > 0 || statDef.sdWeeklyRetention > 0 || statDef.sdMonthlyRetention > 0)) 
      {
          Filesystem fs = new Filesystem();
          fs.fsID = fsID;
          
         if (ageHist) {
            ugHistAccessor.ageHist(statDef, fs);
         } else {
            ugHistAccessor.addNoSpaceHist(statDef, fs);
         }
      }
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "processUGHistStats");
      }
   }

//////////////////////////////////////////////////////////////////////////
//Monitored directory methods.
//////////////////////////////////////////////////////////////////////////

   /**
    * Makes a list of the unique directory group IDs in a scan definition.
    * @param monDirSpec directory specification.
    * @return list of unique directory group IDs in the input scan definition.
    */
   public static LinkedInteger makeDirGroupList(MonDirSpec monDirSpec) {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(), "makeDirGroupList",
               "monDirSpec");
      }
      
      // Only runs of equal consecutive group IDs collapse, and the result comes out reversed. For
      // example, groups 2, 2, 5, 5, 2 give the list 2→5→2. A first run with group ID -1 matches
      // the initial value and adds no entry.
      LinkedInteger result = null;
      int lastGroupID = -1;
      for (MonDirSpec dirSpec = monDirSpec; dirSpec != null; dirSpec = dirSpec.mdsNext) {
         if (dirSpec.mdsGroupID != lastGroupID) {
            LinkedInteger group = new LinkedInteger();
            group.value = dirSpec.mdsGroupID;
            group.next = result;
            result = group;
            lastGroupID = dirSpec.mdsGroupID;
         }
      }
      
      LinkedInteger traceResult = result;
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "makeDirGroupList",
               traceResult);
      }
      return traceResult;
   }
   
//////////////////////////////////////////////////////////////////////////
//Agent data processing.
//////////////////////////////////////////////////////////////////////////

   
   /**
    * Cycles through all monitored directories monitored this time but not
    * previously and schedules them for deletion from the repository if
    * they have not reappeared for more than the "keep removed dir" setting.
    * Make list of directories that have been missing for less time than this,
    * so we can alert on them if they have not been seen for an entire day.
    * @throws GeneralException
    */
   private void findSRAMissingDirs() throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(),
               "findSRAMissingDirs", "");
      }
      
      SMonDir lDirList = null;
      
      // Initialize required variables
      
      long removeMillis = settings.seKeepRemovedDir * MILLIS_PER_DAY;
      long removeTime = this.scanTime - removeMillis;
      
      // This is the same as findMissingDirs except that the directory groups and filesystems come
      // from the parsed asDirectories and asFilesystems.
      LinkedInteger dirGroups = makeDirGroupList(asDirectories);
      TStatDir dirAccessor = new TStatDir(dbc);
      
      lDirList = dirAccessor.fetchMissingDirs(asFilesystems, dirGroups);
      if (lDirList == null) {
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(ScanResultsHndlr.class.getName(),
                  "findSRAMissingDirs");
         }
         
         return;
      }
      
      dirGroups = null;
      dirAccessor.prepUpdate();
      
      // The same stamping and cutoff rules apply as in findMissingDirs. Only directories first
      // stamped in this scan are updated and queued for alerts, while those past the keep window
      // go to removeDirList.
      while (lDirList != null) {
         SMonDir dir = lDirList;
         lDirList = dir.smNext;
         
         // Directories with removal time that is not set are missing for more
         // than a day from the database but not necessarily from the agent's
         // settings, if they are in a group for which the agent did not
         // now scan. In either case, we set the remove timestamp to now,
         // and will check later to see if the removal time should be reset.
         
         if (dir.smRemovedTime <= MILLIS_PER_DAY) {
            dir.smRemovedTime = this.scanTime;
         }
         if (dir.smRemovedTime < removeTime) {
            // the root directory is missing for more than the "Keep removed
            // directory" interval.  Remove it.

            dir.smNext = removeDirList;
            removeDirList = dir;
         } else {
            if (dir.smRemovedTime == this.scanTime) {
               dirAccessor.updateDir(dir);
               dir.smNext = missingDirAlertList;
               missingDirAlertList = dir;
            }
         }
      }
      
      dirAccessor.closeUpdate();
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "findSRAMissingDirs");
      }
   }
   
   
   /**
    * Processes alerts for this scan.
    * @param response response to set status and message in if error.
    */
   private void analyzeSRAAlerts(Response response, String logFileName) {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(ScanResultsHndlr.class.getName(), "analyzeSRAAlerts",
               new String[] { "response" }, new Object[] { response });
      }

      try {
         // The alerter created while the results were parsed is given the log name, the settings,
         // the scanned filesystems, the directories seen and the newly missing ones. A storage
         // failure becomes a warning, as on the agent path.
         this.alerter.setAlerter(logFileName, this.settings, asFilesystems, dirList, missingDirAlertList);
         this.alerter.processSRAAlert();
      } catch (StorageException e) {
         if (TraceLogger.enableTrace) {
            TraceLogger.exception(ScanResultsHndlr.class.getName(),
                  "analyzeSRAAlerts", e);
         }
         
         Server.setResponseWarning(response, e);
      }
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(ScanResultsHndlr.class.getName(), "analyzeSRAAlerts");
      }
   }
}

// end ScanResultsHndlr
