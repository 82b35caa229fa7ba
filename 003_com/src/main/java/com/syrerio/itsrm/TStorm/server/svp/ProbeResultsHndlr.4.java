package com.syrerio.itsrm.TStorm.server.svp;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResHostTable;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.Rank;
import com.syrerio.itsrm.TStorm.common.SSummaryHist;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.common.VolGroup;
import com.syrerio.itsrm.TStorm.repository.EnclosureAccessor;
import com.syrerio.itsrm.TStorm.repository.TResDomain;
import com.syrerio.itsrm.TStorm.repository.TResExtCtrlr;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TResHostApplications;
import com.syrerio.itsrm.TStorm.repository.TResStorExtent;
import com.syrerio.itsrm.TStorm.repository.TResVolGroup;
import com.syrerio.itsrm.TStorm.repository.TStatSpaceHist;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.RequestHandler;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/** The ProbeResultsHndlr class saves <b> Computer, FS, VG,
 *   Applications, File System History, Volume Group History and other stats </b>
 *   objects to the DB.
 */

public class ProbeResultsHndlr implements RequestHandler {

    private Connection dbc;
    private Settings settings;
    private Computer computer;
    private Computer oldComputer;
    private EnclosureAccessor encAccessor;
    private TResFS fsAccessor;
    private TResHostApplications appAccessor;
    private long probeTime;
    private boolean updateScheduler;
    private boolean runDiscovery;
    private boolean isDiskArray;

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
} // end class ProbeResultsHndlr
