package com.syrerio.itsrm.Db.server.svp;

import com.syrerio.itsrm.Db.common.AgentDbScan;
import com.syrerio.itsrm.Db.common.MonTableSpec;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.Db.common.TablespaceIterator;
import com.syrerio.itsrm.Db.repository.TResTableFilter;
import com.syrerio.itsrm.Db.repository.TResTablespace;
import com.syrerio.itsrm.Db.repository.TStatTable;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.repository.StatDeleter;
import com.syrerio.itsrm.TStorm.repository.TStatDef;
import com.syrerio.itsrm.TStorm.repository.TStatScanSpoor;
import com.syrerio.itsrm.TStorm.server.agentreq.ScanDefReq;
import com.syrerio.itsrm.TStorm.server.svp.ScanSpoorRow;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;

import java.sql.Connection;
import java.util.Iterator;
import java.util.List;

/**
 *  Returns the database scan definition,
 *  namely the list of RDBMS repositories and the table profiles to be monitored during this scan.
 */
public class DbScanDefHndlr implements RequestHandler, ThrowAway {
   public static final String LOCK_NAME = "DB_SCAN_SPOOR";
   private Connection dbc;

   /**
    *  Returns the resource list containing database scan details.
    * 
    *  @param request the request containing the computer ID
    *  @param client connection for communication with the RM client
    */
   public Response handle(Request request, Transceiver client) {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(DbScanDefHndlr.class.getName(), "handle", "request, transceiver");
      }
      Response response = Response.getResponse((short) 0, null);
      if (!RequestChecker.isDesiredType(ScanDefReq.class, request, response)) {
         Response traceResult = response;
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(DbScanDefHndlr.class.getName(), "handle", traceResult);
         }
         return traceResult;
      }

      // get the request data
      ScanDefReq reqData = (ScanDefReq) request.requestData;
      int computer = reqData.computerID.computerID;
      int schedID = reqData.scheduleID;

      // set up a connection
      dbc = Server.getConnection();
      if (dbc == null) {
         Server.setResponseError(response, "GEN0050E");
         Response traceResult = response;
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(DbScanDefHndlr.class.getName(), "handle", traceResult);
         }
         return traceResult;
      }

      // get the scan repositories and relevant table profiles
      AgentDbScan scanDef = new AgentDbScan();
      try {
         // get the repository list, we only need the RDBMS details
         TResTablespace tsAccessor = new TResTablespace(dbc);
         Rdbms rList = tsAccessor.getAgentScanTs(schedID, computer);
         // pruneRdbmsList may record its own error in the response; a null result is the signal to
         // stop, and it replaces that error with DBS0001E for this computer and schedule.
         scanDef.adRdbmsList = DbProbeDefHndlr.pruneRdbmsList(rList, response);
         if (scanDef.adRdbmsList == null) {
            Server.setResponseError(response, "DBS0001E", String.valueOf(computer),
                String.valueOf(schedID));
            Response traceResult = response;
            if (TraceLogger.enableTrace) {
               TraceLogger.exit(DbScanDefHndlr.class.getName(), "handle", traceResult);
            }
            return traceResult;
         }
         tsAccessor = null;
         DbProbeDefHndlr.setAgentComputerName(computer, scanDef.adRdbmsList);

         // now look up the stat defs (table profiles) for this scan.
         // The special table schedule (and also normal table profiles too)
         // map 1:1 with the stat_ID in the scan_id's attribute set in t_res_attribute
         ResourceAttribute attr = new ResourceAttribute();
         // The attribute type, ID and resource type together select the rows in t_res_attribute
         // that tie this schedule to its stat IDs. Type 40 and resource type 41 are fixed
         // selectors shared with whatever writes those rows.
         attr.raAttributeType = 40;
         attr.raAttributeID = schedID;
         attr.raResourceType = 41;

         // get a t_res_attr accessor to find what stats we are looking for
         TResAttr attrAccessor = new TResAttr(dbc);
         attrAccessor.prepQueryByAttr();

         // pick up the stat definitions which relate to this scan
         fetchProfileIDs(attrAccessor, scanDef, attr, (byte) 5);
         attrAccessor.closeSelect();
         attrAccessor = null;

         // gather the stat definitions themselves
         TStatDef statDefAccessor = new TStatDef(dbc);
         // getStatDefs takes the ID list and returns the list that replaces it. From here on
         // adStats holds full definitions, and leaveSpoor relies on that.
         scanDef.adStats = statDefAccessor.getStatDefs(scanDef.adStats);

         // now map the stats to specific table profiles
         TResTableFilter mtAccessor = new TResTableFilter(dbc);
         // The filters are returned with all specs of one group next to each other.
         // makeTbGroupList depends on this ordering to drop duplicate group IDs.
         scanDef.adTableSpecs = mtAccessor.getScanFilters(schedID, scanDef.adRdbmsList);

         // flag the indexing types within the repository object as per scan definition
         Rdbms repository = scanDef.adRdbmsList;
         while (repository != null) {
            repository.pack();

            // next repository
            repository = repository.rdbNext;
         }

         // record the fact that data from this agent will be stored as part of this scan job.
         leaveSpoor(scanDef, schedID, computer);

         // attach result to response
         response.responseData = scanDef;
      } catch (GeneralException xc) {
         if (TraceLogger.enableTrace) {
            TraceLogger.exception(DbScanDefHndlr.class.getName(), "handle", xc);
         }
         Server.setResponseError(response, xc);
      } finally {
         // The connection is returned on success and on error alike. The early returns above
         // happen either before the try or inside it, so no path keeps the connection.
         Server.returnConnection(dbc);
      }
      Response traceResult = response;
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(DbScanDefHndlr.class.getName(), "handle", traceResult);
      }
      return traceResult;
   }

   /**
    *  Retrieve the set of stat definition IDs appropriate for the supplied resource attribute.
    * 
    *  @param attrAccessor resource attribute accessor
    *  @param dp data provider -- receives stat definitions which meet the specified selector
    *  @param attr resource attribute
    *  @param type stat definition type assigned to each fetched ID
    */
   private void fetchProfileIDs(TResAttr attrAccessor, AgentDbScan dp, ResourceAttribute attr, byte type)
      throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(DbScanDefHndlr.class.getName(), "fetchProfileIDs", "accessor, scanDef, attr, type");
      }
      attrAccessor.setQueryByAttr(attr);
      while (attrAccessor.fetch(attr)) {
         CuStatDef sd = new CuStatDef();
         sd.sdID = attr.raResourceID;
         sd.sdType = type;
         sd.sdNext = dp.adStats;
         dp.adStats = sd;
      }
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(DbScanDefHndlr.class.getName(), "fetchProfileIDs");
      }
   } // fetchProfileIDs

   /**
    *  Leaves a spoor in the repository which is used to
    *  identify for which scans stat data exists for a specific agent.
    * 
    *  @param scanDef the scan definition
    *  @param scheduleID the schedule ID (job ID) for the scan
    *  @param computerID the ID of the computer
    */
   private void leaveSpoor(AgentDbScan scanDef, int scheduleID, int computerID)
      throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(DbScanDefHndlr.class.getName(), "leaveSpoor", "scanDef, scheduleID, computerID");
      }
      TStatScanSpoor scanSpoorAccessor = new TStatScanSpoor(dbc, scheduleID, computerID);
      scanSpoorAccessor.loadSpoor(3);

      // transpose rows
      LinkedInteger tbGroups = makeTbGroupList(scanDef);
      // One row object is reused for every addNewSpoor call, so addNewSpoor has to take its values
      // at the time of the call.
      ScanSpoorRow spoorRow = new ScanSpoorRow();

      TablespaceIterator tsIterator = new TablespaceIterator();
      Rdbms repository = scanDef.adRdbmsList;
      while (repository != null) {
         // check tablespaces
         tsIterator.setRdbms(repository);
         Tablespace ts;
         while ((ts = tsIterator.nextTablespace()) != null) {
            // add in rows with specific table profile IDs
            for (CuStatDef sd = scanDef.adStats;
                 sd != null; sd = sd.sdNext) {
               spoorRow.ssrProfileID = sd.sdID;
               spoorRow.ssrDirGroupID = -1;
               spoorRow.ssrFilesystemID = ts.ID;
               scanSpoorAccessor.addNewSpoor(spoorRow);
            }

            // Group rows carry profile -1 and the current tablespace ID, so each
            // group row is tied to the current tablespace.
            spoorRow.ssrProfileID = -1;
            spoorRow.ssrFilesystemID = ts.ID;
            LinkedInteger lPtr = tbGroups;
            while (lPtr != null) {
               spoorRow.ssrDirGroupID = lPtr.value;
               scanSpoorAccessor.addNewSpoor(spoorRow);

               // next group ID
               lPtr = lPtr.next;
            }

            // next tablespace
         }

         // next repository
         repository = repository.rdbNext;
      }

      // delete all stats where a spoor is no longer present
      if (scanSpoorAccessor.spoorRemoved()) {
         // single global lock to avoid concurrency problems with other transactions.
         // Deadlocks in this code does not result in unwanted side-effects
         // however it does prevent this scan from completing until it's function without
         // re-running. Therefore we enforce the use of a global lock to isolate this activity.
         LockManager.lock((short) 0, "GLOBAL", LOCK_NAME, (byte) 1, true);
         try {
            Iterator i = scanSpoorAccessor.getStatsToDelete(4);
            deleteStats(i, scheduleID, scanDef.adStats);
            scanSpoorAccessor.deleteSpoor();
         } finally {
            LockManager.unLock((short) 0, "GLOBAL", LOCK_NAME);
         }
      }

      // update
      scanSpoorAccessor.insertSpoor();

      if (TraceLogger.enableTrace) {
         TraceLogger.exit(DbScanDefHndlr.class.getName(), "leaveSpoor");
      }
   } // leaveSpoor

   /**
    *  Creates a linked list of table profile group IDs.
    * 
    *  @param scanDef the scan definition
    *  @return  the table profile group IDs
    */
   public static LinkedInteger makeTbGroupList(AgentDbScan scanDef) {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(DbScanDefHndlr.class.getName(), "makeTbGroupList", "scanDef");
      }
      LinkedInteger result = null;

      // Simple loop which assumes that all group specs are contiguous -- this is
      // ensured by the call to TResTableFilter.getScanFilters
      int lastVal = -1;
      MonTableSpec tbSpec = scanDef.adTableSpecs;
      while (tbSpec != null) {
         if (tbSpec.mtsGroupID != lastVal) {
            LinkedInteger newGroupID = new LinkedInteger();
            newGroupID.value = tbSpec.mtsGroupID;
            newGroupID.next = result;
            result = newGroupID;
            lastVal = tbSpec.mtsGroupID;
         }

         // next spec
         tbSpec = tbSpec.mtsNext;
      }
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(DbScanDefHndlr.class.getName(), "makeTbGroupList", result);
      }
      return result;
   } // makeTbGroupList

   /**
    *  Deletes statistics which TSRM will no longer refresh as part of the current scan.
    * 
    *  @param spoor all the spoor for this scan
    *  @param scheduleID the schedule ID for this scan
    *  @param db the database connection to use
    *  @param obj should be an AgentDbScan or AgentDbProbe, but not used
    */
   public void deleteStats(Iterator spoor, int scheduleID, Connection db, Object obj)
      throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(DbScanDefHndlr.class.getName(), "deleteStats", "iterator, scheduleID, dbc, unused");
      }
      // The connection is stored in the shared field so that the three-argument overload, and the
      // accessors it creates, use the caller's connection.
      dbc = db;
      deleteStats(spoor, scheduleID, null);
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(DbScanDefHndlr.class.getName(), "deleteStats");
      }
   } // deleteStats

   /**
    *  Deletes statistics which TSRM will no longer refresh as part of the current scan.
    *  Returns a list describing all the statistics which have been deleted as a result of
    *  this operation.
    * 
    *  @param spoor iterates through each spoor history row, each describing a specific
    *                      profile / table space pair which no longer qualifies for an
    *                      update
    *  @param scheduleID the scan ID
    *  @param statDefHead stats for this scan -- not used.
    *                     This argument will be null when deleteStats has been called by
    *                     DbScanDeleteHndlr
    *  @return List containing spoor describing statistics which have been deleted. The linkage
    *          is such that the next element in the list will be an object of type {@link ScanSpoorRow
    *          ScanSpoorRow} with the next available element.
    */
   public ScanSpoorRow deleteStats(Iterator spoor, int scheduleID, CuStatDef statDefHead)
      throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(DbScanDefHndlr.class.getName(), "deleteStats", "iterator, scheduleID, statDefHead");
      }

      // split the stats to delete into 2 lists. one list
      // for normal stats and the other for table profile stats
      ScanSpoorRow tbGroupList = null;     // table profile groups
      ScanSpoorRow tstatList = null;         // tablespaces etc will be in statistics tables
      ScanSpoorRow result = null;

      while (spoor.hasNext()) {
         ScanSpoorRow row = (ScanSpoorRow) spoor.next();
         if (row.ssrDirGroupID > 0) {
            row.ssrNext = tbGroupList;
            tbGroupList = row;
         } else {
            row.ssrNext = tstatList;
            tstatList = row;
         }
      }

      // table profiles
      if (tbGroupList != null) {
         // get a list of all objects which must be deleted in order to
         // clean up the profiles.
         TStatTable statAccessor = new TStatTable(dbc);
         List retiredStats = statAccessor.selectUnMonitored(tbGroupList, scheduleID);
         if (retiredStats != null && !retiredStats.isEmpty()) {
            // delete all the objects returned
            Settings config = new Settings();
            // A value of -1 is passed so that removeDropped keeps no backup of the removed tables.
            config.seKeepRemovedTb = -1;   // no backups
            statAccessor.removeDropped(config, retiredStats);

            statAccessor = null;
         }
      }

      // all other stat defs
      if (tstatList != null) {
         // for each statistic type we need to delete all affected
         // objects in the relevant table
         StatDeleter sdAccessor = new StatDeleter(dbc);
         // Each stat table gets its own prepared delete, and each is committed separately. A
         // failure partway through leaves earlier tables already committed.
         for (int i = 0; i < TResTablespace.STAT_TABLES.length; i++) {
            sdAccessor.prepDeleteByIDnStat(TResTablespace.STAT_TABLES[i],
               TResTablespace.STAT_TABLE_ID_COLS[i]);
            ScanSpoorRow x = tstatList;
            while (x != null) {
               sdAccessor.execDeleteByFSnStat(x.ssrFilesystemID, x.ssrProfileID);

               // next spoor element
               x = x.ssrNext;
            }
            sdAccessor.closeDelete();

            // now commit the transaction for this stat type
            sdAccessor.commit();
         }
         sdAccessor = null;
      }

      // build return value
      if (tstatList == null) {
         ScanSpoorRow traceResult = tbGroupList;
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(DbScanDefHndlr.class.getName(), "deleteStats", traceResult);
         }
         return traceResult;
      }
      if (tbGroupList != null) {
         ScanSpoorRow row = tbGroupList;
         while (row.ssrNext != null) {
            row = row.ssrNext;
         }
         row.ssrNext = tstatList;
      }
      ScanSpoorRow traceResult = (tbGroupList != null) ? tbGroupList : tstatList;
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(DbScanDefHndlr.class.getName(), "deleteStats", traceResult);
      }
      return traceResult;
   } // deleteStats
} // class DbScanDefHndlr
