package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.Export;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.SSummaryHist;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.repository.TResExport;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TResLogicalDisk;
import com.syrerio.itsrm.TStorm.repository.TResShare;
import com.syrerio.itsrm.TStorm.repository.TStatSpaceHist;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.LocalizableException;
import java.sql.Connection;
import java.util.HashMap;

/**
 * Handles the results of a probe: saves and updates filesystems, removes
 * obsolete filesystems and shares, raises alerts and saves the exports found
 * by the probe.
 */
public class ProbeResultsHndlr implements RequestHandler {
  ///////////////////////////////////////////////////////////////////////////
  // Private members
  private Connection dbc;
  private Settings settings;


  // Computer data
  private Computer computer;             // current computer
  private Computer oldComputer;
  private TResLogicalDisk ldAccessor;
  private TResFS fsAccessor;
  private TResShare shAccessor;
  private Share shareBuffer = new Share();
  private long probeTime;

  private Share missingDeviceList;
  private Share missingFSList;
  private Share removeFSList;                       // list of share/FS pairs to be removed


  private boolean updateScheduler;
  private boolean isDelete;


  // cluster explicit fields
  private short nasFilerVersion;
  private boolean isClusterResourceGroup;


  // Controller data
  private Controller missingCtlrList;
  private Controller discoveredCtlrList;
  private Controller rediscoveredCtlrList;


  // Device access data
  private DevAccess discoveredDAList = null;
  private DevAccess missingDAList = null;
  private DevAccess rediscoveredDAList = null;
  private DevAccess previousDAList = null;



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
  } // saveExports
} // ProbeResultsHndlr
