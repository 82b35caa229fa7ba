/*
 * Checks the results of a scan on one agent computer against the stored alert definitions, then
 * queues alerts or clears them. alert() and processSRAAlert() both look up group names for the
 * scanned directories and open the alert accessor. They then run the inherited extension-policy
 * and filesystem checks, and make two directory passes that match query rows against in-memory
 * maps of directories and per-filesystem summaries. alert() also walks the statistics definition
 * list to check constraints, and processSRAConstraint checks a single constraint on a single
 * filesystem. Shared mutable state (alertDef, groupID, groupName, dirMap, statMap, dirAccessor)
 * ties these steps together, and close() runs in a finally block to release the accessors.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.itsrm.TStorm.common.BackupAction;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.CuStatResults;
import com.syrerio.itsrm.TStorm.common.EmailAddressFactory;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.MonDirSpec;
import com.syrerio.itsrm.TStorm.common.ResultsByFS;
import com.syrerio.itsrm.TStorm.common.SFile;
import com.syrerio.itsrm.TStorm.common.SMonDir;
import com.syrerio.itsrm.TStorm.common.SSummary;
import com.syrerio.itsrm.TStorm.common.SUGHist;
import com.syrerio.itsrm.TStorm.common.SUserOrGroup;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.repository.TBackupAction;
import com.syrerio.itsrm.TStorm.repository.TStatDir;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TAlertLog;
import com.syrerio.itsrm.repository.TGroup;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.Alerter;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.StatDataWriter;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.nativeagent.BackupJobRunner;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedWriter;
import java.io.IOException;
import java.sql.Connection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//
// ScanAlerter - a subclass of StormAlerter specific to the space violation
// policy processor
//

public class ScanAlerter extends StormAlerter
{
  //
  // local variables
  //
  private Settings settings;                  // server settings

  private Filesystem filesystems;             // list of filesystems scanned
  private SMonDir dirList;                    // list of directories scanned
  private SMonDir missingDirList;             // list of missing directories
  private CuStatDef statDef;                  // statistics definition
  private StringBuffer buffer;
  private AlertDefinition alerts[];
  private Map dirGroupMap;                    // to map a group ID to a name
  /**
   * Set by synchGroupName from the first spec of the directory being processed; it is -1 when that
   * directory has no specs.
   */
  private int groupID;                        // group ID being processed
  private String groupName;                   // current group name
  /**
   * True when either directory list reference is non-null, even if the list holds no entries. It
   * gates the group-name lookup and both directory alert passes.
   */
  private boolean anyDirsScanned;             // are there any scanned dirs

  /**
   * Keys are MutableInteger directory IDs. The map exists only during the directory passes and is
   * rebuilt for each list.
   */
  private Map dirMap;                         // directory ID --> dir in list
  /**
   * Summaries keyed by their filesystem ID. It is filled by buildStatMap or buildSRAStatMap and
   * stays null if neither has run.
   */
  private Map statMap;                        // FS ID --> summary stat
  /**
   * Holds the open directory query during processDirectoryAlerts; close() closes it and resets it
   * to null.
   */
  private TStatDir dirAccessor;               // space violation policy data
  /**
   * A private copy of the agent's computer ID. The directory query uses it, while the inherited
   * computerID can be switched by setComputer for each filesystem.
   */
  private int agentComputerID;                        // statistics computer ID 
  /**
   * Passed to BackupJobRunner when a breached constraint has a backup action.
   */
  private String logName;

  /**
   * Prefixes the owner's matching file list in parameter 15 of each per-owner constraint alert.
   */
  static final String VIOLATIONS = MessageLog.getMessageNoID("GEN1032L");
  /**
   * Fills parameter 12 of the constraint alert that covers every owner.
   */
  static final String ALLUSERS = MessageLog.getMessageNoID("GEN1033L");
  //
  // constructor with a statistics definition tree
  //

  public ScanAlerter(Connection dbc,
                     int computerID,
                     Settings settings,
                     Filesystem pFilesystems,
                     SMonDir pDirList,
                     CuStatDef statTree,
                     SMonDir pMissingDirList)
  {
    super(dbc, computerID);

    agentComputerID = computerID;
    this.settings = settings;
    filesystems = pFilesystems;
    dirList = pDirList;
    statDef = statTree;
    missingDirList = pMissingDirList;
    dirGroupMap = null;
    dirAccessor = null;
    // Only the presence of the list references matters here; the directory passes later skip any
    // row whose directory is not in the current map.
    anyDirsScanned = (dirList != null) || (missingDirList != null);
  }

  //
  // constructor without a statistics definition tree
  //

  public ScanAlerter(Connection dbc,
                     int computerID,
                     Settings settings,
                     Filesystem pFilesystems,
                     SMonDir pDirList,
                     SMonDir pMissingDirList)
  {
    // Leaves statDef null, so alert() skips its constraint loop and buildStatMap builds nothing.
    // Directory quota checks then get no summary and return early.
    super (dbc,computerID);

    agentComputerID = computerID;
    this.settings = settings;
    filesystems = pFilesystems;
    dirList = pDirList;
    missingDirList = pMissingDirList;
    dirGroupMap = null;
    dirAccessor = null;
    anyDirsScanned = (dirList!= null) || (missingDirList != null);
  }
  
  
  /**
   * Sets only the connection, settings, computer and log name. The scan lists stay null and
   * anyDirsScanned stays false until setAlerter supplies them.
   */
  public ScanAlerter(Connection dbc,
                     Settings settings,int computerID,String logFile)
  {
    super (dbc,computerID);
    this.settings = settings;
    agentComputerID = computerID;
    logName = logFile;
    
  }
  

  /**
   * Replaces the scan inputs and log name and recomputes anyDirsScanned. statDef is left
   * untouched.
   */
  public void setAlerter (String logFileName,Settings settings,
                     Filesystem pFilesystems,
                     SMonDir pDirList,
                     SMonDir pMissingDirList)
  {
    this.settings = settings;
    filesystems = pFilesystems;
    dirList = pDirList;
    missingDirList = pMissingDirList;
    dirGroupMap = null;
    dirAccessor = null;
    anyDirsScanned = (dirList!= null) || (missingDirList != null);
    logName = logFileName;
    
  }
    
    
  //
  // LOGIC
  //

  //
  // alert - check for violations and report them
  //

  public void alert() throws StorageException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ScanAlerter.class.getName(),"alert","");

    //
    // get the group names associated with directories being processed
    //

    fetchDirGroupNames();

    //
    // open the alert definition accessor and process the alerts for
    // each class of alert
    //

    try
    {
      // Opens the alert definition accessor used by every getByID below. Everything from here on
      // sits inside the try, so close() runs even when a step fails.
      initAlertAccessor();

      processExtensionPolicy(filesystems);
      processFilesystemAlerts(filesystems,null);

      // The directory passes reuse one map: first filled from the scanned list, then refilled from
      // the missing list.
      if (anyDirsScanned)
	  {
	      dirMap = new HashMap();

	      buildDirMap(dirList);
	      // Must run before the constraint loop, because it reads the head of statDef and the loop
	      // below advances that field.
	      buildStatMap();

	      processDirectoryAlerts((short) 28);

	      buildDirMap(missingDirList);

	      processDirectoryAlerts((short) 30);

	      // Releases the directory map once both passes are done.
	      dirMap = null;
	  }

      //
      // process the constraint alerts based on the
      // statistics definitions
      //

      TAlertLog alertLogAccessor = null;

      // Walks the field itself rather than a copy, so statDef is null once the loop ends.
      while (statDef != null)
	  {
	      // Only definitions of type 4 are handled as constraints; every other type is skipped.
	      if (statDef.sdType == 4)
		  {
		      // Leaves alertDef null when no definition matches, in which case checkFSConstraint
		      // returns false for every filesystem.
		      alertDef = alertAccessor.getByID(statDef.sdID);

		      if (alertDef != null)
		      {
			  alertDef.aldCreator = statDef.sdCreator;
			  alertDef.setAldName(statDef.getSdName());
		      }

		      ResultsByFS piddlyLink;
		      piddlyLink = (ResultsByFS)(statDef.sdResults);
		      // First pass: for each filesystem in the results, deletes log entries of deleted
		      // constraints and commits. The accessor is created the first time a result is found.
		      while (piddlyLink != null)
		      {
			  if (alertLogAccessor == null)
			  {
			      alertLogAccessor = new TAlertLog(dbc);
			      alertLogAccessor.prepDelDeletedConstraintsByFS();
			  }

			  Filesystem filesystem;
			  filesystem = (Filesystem)(piddlyLink.rfDirOrFS);
			  alertLogAccessor.delDeletedConstraint(statDef.sdID,
								filesystem.fsID);
			  alertLogAccessor.commit();
			  piddlyLink = piddlyLink.rfNext;
		      }

		      //
		      // loop through each applicable filesystem
		      //

		      piddlyLink = (ResultsByFS)(statDef.sdResults);

		      // Second pass: checks each filesystem. When the check returns false and results
		      // exist, the owner and largest-file lists are dropped from the results.
		      while (piddlyLink != null)
		      {

			  if ((!checkFSConstraint(piddlyLink))&&
			      (piddlyLink.rfResults != null))
			  {
			      CuStatResults statResults;

			      statResults = piddlyLink.rfResults;
			      statResults.srOwners = null;
			      statResults.srLargestFiles = null;
			  }
			  piddlyLink = piddlyLink.rfNext;
		      }
		  }

	      statDef = statDef.sdNext;
	  }
      // Closed only if the first pass created it.
      if (alertLogAccessor != null)
	  alertLogAccessor.closeDelete();
    }
    finally
    {
      close();
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ScanAlerter.class.getName(),"alert");
  }


  //
  // Process SRA alert 
  //

  public void processSRAAlert() throws StorageException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ScanAlerter.class.getName(),"processSRAAlert","");

    //
    // get the group names associated with directories being processed
    //

    fetchDirGroupNames();

    //
    // open the alert definition accessor and process the alerts for
    // each class of alert
    //

    try
    {
      // Follows the same steps as alert() but does not call buildStatMap, so the quota checks see
      // whatever buildSRAStatMap put into statMap, or nothing. It also has no constraint loop.
      initAlertAccessor();

      processExtensionPolicy(filesystems);
      processFilesystemAlerts(filesystems,null);

      if (anyDirsScanned)
	  {
	      dirMap = new HashMap();

	      buildDirMap(dirList);
	      processDirectoryAlerts((short) 28);
	      buildDirMap(missingDirList);
	      processDirectoryAlerts((short) 30);
	      
	      dirMap = null;
	  }


    }
    finally
    {
      close();
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ScanAlerter.class.getName(),"processSRAAlert");
  }

  //
  // Process  SRA alert  Constraint
  //

  public void processSRAConstraint(CuStatDef statDef,
		  SSummary stat,Filesystem filesystem,SFile srLargestFiles, SUserOrGroup srOwners) throws StorageException
  {
	  if (TraceLogger.enableTrace)
		  TraceLogger.entry(ScanAlerter.class.getName(),"processSRAConstraint",
				  new String[] {"statDef","stat","filesystem","srlargestFiles","srOwners"},
				  new Object[] {statDef,stat,filesystem,srLargestFiles,srOwners});
	  try 
	  {
		  // The accessor is opened inside the try so that close() in the finally block always
		  // runs.
		  initAlertAccessor();
		  TAlertLog alertLogAccessor = null; 
		  if(statDef != null)
		  {
			  alertDef = alertAccessor.getByID(statDef.sdID);
			  if (alertDef != null)
			  {
				  alertDef.aldCreator = statDef.sdCreator;
				  alertDef.setAldName(statDef.getSdName());
			  }
			  
			  // alertLogAccessor is always null at this point, so a new accessor is prepared on
			  // every call that has a definition.
			  if(alertLogAccessor == null) {
				  alertLogAccessor = new TAlertLog(dbc);
				  alertLogAccessor.prepDelDeletedConstraintsByFS();
			  }

			  alertLogAccessor.delDeletedConstraint(statDef.sdID,filesystem.fsID);
			  alertLogAccessor.commit();
			  // checkSRAFSConstraint fetches the definition again by statDef.sdID and uses that
			  // copy for its own decisions.
			  if(!checkSRAFSConstraint(statDef,stat,filesystem,srLargestFiles,srOwners))
			  {
				  srOwners = null;
				  srLargestFiles = null;
			  }  else {
				  /* run only if alert breached */
				  TBackupAction baAccessor = new TBackupAction(dbc);
				  baAccessor.prepSelectByID();
				  // A backup runs only when a backup action row exists under the same ID as the
				  // definition. The backup receives the largest-files list and the computer ID
				  // that the check may have switched.
				  BackupAction ba = baAccessor.selectByID(statDef.sdID);
				  if(ba != null) {
					  BackupJobRunner jobRunner = new BackupJobRunner();
					  jobRunner.executeBackupOnAgent(logName,computerID,srLargestFiles);
				  }
			  }
		  }
		  // Closed only when a definition was given, because only then is the accessor created.
		  if(alertLogAccessor != null)
		      alertLogAccessor.closeDelete();
	  } finally {
		  close();
	  }
      
	  if (TraceLogger.enableTrace)
	    TraceLogger.exit(ScanAlerter.class.getName(),"processSRAConstraint");
  }
  //
  // addToDirGroups - add group names to the name map for a group of
  // directories
  //

  private void addToDirGroups(TGroup accessor,
			      SMonDir dirs)
              throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ScanAlerter.class.getName(),"addToDirGroups",
			new String[] {"accessor","dirs"},
			new Object[] {accessor, dirs});

    MonDirSpec dirSpec;
    MutableInteger key;
    List list;
    String groupName;


    // One key object is reused until a name is stored under it. After that a fresh key is made, so
    // the stored key is never changed.
    key = new MutableInteger();

    while (dirs != null)
    {
      list = dirs.smDirSpecs;

      // Only the first spec of each directory supplies the group ID.
      if (!list.isEmpty())
      {
	dirSpec = (MonDirSpec)(list.get(0));
	key.value = dirSpec.mdsGroupID;

	// Skips IDs that are already mapped. IDs with no name found are never stored, so they are
	// queried again for each directory that carries them.
	if (dirGroupMap.get(key) == null)
	{
	  groupName = accessor.fetchNameByID(key.value);

	  if (groupName != null)
          {
	    dirGroupMap.put(key,groupName);
	    key = new MutableInteger();
	  }
	}
      }
      dirs = dirs.smNext;
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ScanAlerter.class.getName(),"addToDirGroups");
  }

  //
  // fetchDirGroupNames - fetch the names of all groups associated with
  // directories being processed
  //

  private void fetchDirGroupNames() throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ScanAlerter.class.getName(),"fetchDirGroupNames","");

    TGroup accessor;

    // Returning early leaves dirGroupMap null. The only readers are the directory passes, and they
    // also require anyDirsScanned.
    if (!anyDirsScanned)
      {
	if (TraceLogger.enableTrace)
	  TraceLogger.exit(ScanAlerter.class.getName(),"fetchDirGroupNames");

	return;
      }

    // The map is rebuilt on every call. Both lists share one prepared name query, which is closed
    // afterwards.
    dirGroupMap = new HashMap();
    accessor = new TGroup(dbc);
    accessor.prepSelectNameByID();
    addToDirGroups(accessor,dirList);
    addToDirGroups(accessor,missingDirList);
    accessor.closeSelect();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ScanAlerter.class.getName(),"fetchDirGroupNames");

  }

  //
  // buildDirMap - build a map from a list of directories for use in
  // processing results in memory
  //

  private void buildDirMap(SMonDir dirs)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ScanAlerter.class.getName(),"buildDirMap",
			new String[] {"dirs"},
			new Object[] {dirs});

    MutableInteger key;


    // Clearing the map keeps the missing-directory pass from matching directories of the scanned
    // list.
    dirMap.clear();

    while (dirs != null)
    {
      // Later lookups reuse one MutableInteger that holds each row's directory ID.
      key = new MutableInteger(dirs.smDirectoryID);

      dirMap.put(key,dirs);

      dirs = dirs.smNext;
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ScanAlerter.class.getName(),"buildDirMap");
  }

  //
  // buildStatMap - build a map from a results set for use in processing
  // results in memory
  //

  private void buildStatMap()
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ScanAlerter.class.getName(),"buildStatMap","");

    ResultsByFS rfs;
    SSummary stat;
    MutableInteger key;


    // Builds the map only when the first definition has type 0; otherwise statMap keeps its
    // previous value.
    if ((statDef == null)||(statDef.sdType != 0))
    {
      if (TraceLogger.enableTrace)
	TraceLogger.exit(ScanAlerter.class.getName(),"buildStatMap");

      return;
    }

    statMap = new HashMap();
    rfs = (ResultsByFS)(statDef.sdResults);

    while (rfs != null)
    {
      stat = rfs.rfResults.srSummary;

      if (stat != null)
      {
	// Summaries without a filesystem summary are skipped; the rest are keyed by sumFilesystemID.
	key = new MutableInteger(stat.sumFilesystemID);
	statMap.put(key,stat);
      }

      rfs = rfs.rfNext;
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ScanAlerter.class.getName(),"buildStatMap");
  }

  //
  // buildSRAStatMap - build a map from a results set for use in processing
  // results in memory
  //

  public void buildSRAStatMap(SSummary stat)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ScanAlerter.class.getName(),"buildSRAStatMap",
			new String[] {"stat"},
			new Object[] {stat});

    MutableInteger key;


    // The map is created on the first call and kept, so summaries from several calls accumulate in
    // it.
    if(statMap == null) statMap = new HashMap();

    if (stat != null)
    {
	key = new MutableInteger(stat.sumFilesystemID);
	statMap.put(key,stat);
    }


    if (TraceLogger.enableTrace)
      TraceLogger.exit(ScanAlerter.class.getName(),"buildSRAStatMap");
  }

  //
  // synchGroupName - synchronize the group ID with its name
  //

  private void synchGroupName(SMonDir dir)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ScanAlerter.class.getName(),"synchGroupName",
			new String[] {"dir"},
			new Object[] {dir});

    List list;
    MonDirSpec dirSpec;
    MutableInteger key;


    list = dir.smDirSpecs;

    // A directory with no specs gets ID -1 and no name. A missing-directory alert then reports the
    // text "-1".
    if (list.isEmpty())
    {
      groupID = -1;
      groupName = null;

      if (TraceLogger.enableTrace)
	TraceLogger.exit(ScanAlerter.class.getName(),"synchGroupName");

      return;
    }

    dirSpec = (MonDirSpec)(list.get(0));

    // Consecutive directories in the same group keep the cached name without another map lookup.
    if (dirSpec.mdsGroupID == groupID)
    {
	if (TraceLogger.enableTrace)
	    TraceLogger.exit(ScanAlerter.class.getName(),"synchGroupName");

	return;
    }

    groupID = dirSpec.mdsGroupID;
    key = new MutableInteger(groupID);
    // Can be null when no name was found for the group; issueMissingDirectoryAlert then falls back
    // to the ID.
    groupName = (String)(dirGroupMap.get(key));

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ScanAlerter.class.getName(),"synchGroupName");
  }

  //
  // processDirectoryAlert - process a directory result record
  //

  protected boolean processDirectoryAlert(SMonDir dir,
					  SSummary stat)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ScanAlerter.class.getName(),"processDirectoryAlert",
			new String[] {"dir","stat"},
			new Object[] {dir,stat});

    Filesystem fs;
    boolean result;


    result = true;
    fs = dir.smFilesystem;

    // Points the inherited computer at the filesystem's own computer before any alert text or
    // alert is built.
    if (fs.fsComputerID != computerID)
      setComputer(fs.fsComputerID);

    // Only conditions 17 and 18 produce work. Any other condition returns false and leaves
    // existing alerts untouched.
    switch (alertDef.aldCondition)
    {
    case 17:

      issueMissingDirectoryAlert(dir);
      break;

    case 18:

      checkDirQuota(dir,stat);
      break;

    default:

      result = false;
      break;
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ScanAlerter.class.getName(),
		       "processDirectoryAlert",result);

    return result;
  }

  //
  // processDirectoryAlerts - process the results for directory alerts
  //

  private void processDirectoryAlerts(short attributeType)
               throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ScanAlerter.class.getName(),"processDirectoryAlerts",
			new String[] {"attributeType"},
			new Object[] {new Short(attributeType)});

    SMonDir dir;
    SSummary stat;
    NameList row;
    int alertID;
    MutableInteger dirID;

    // Resetting the definition forces a lookup on the first row.
    alertDef = null;
    stat = null;
    dirAccessor = new TStatDir(dbc);
    dirAccessor.initQueryByAttrType(attributeType,agentComputerID);
    row = new NameList();
    alertID = -1;
    dirID = new MutableInteger();
    dirID.value = -1;

    // Consecutive rows with the same alert and directory are handled once. For example, rows
    // (alert 7, dir 3), (7, 3), (7, 4), (9, 3): the second row is skipped, and (9, 3) is processed
    // because the change of alert resets dirID to -1.
    while (dirAccessor.fetchQueryByAttrType(row))
    {
      if (row.nlID2 != alertID)
      {
	alertID = row.nlID2;
	dirID.value = -1;
      }

      if (row.nlID == dirID.value)
	continue;

      // The ID is recorded before the state test, so a row with non-zero state also hides the
      // duplicates that follow it.
      dirID.value = row.nlID;

      if (row.nlState != 0)
	continue;

      dir = (SMonDir)(dirMap.get(dirID));

      if (statMap != null)
	stat = (SSummary)(statMap.get(dirID));
      else
	stat = null;

      if (dir == null)
	continue;

      // Fetches the definition only when the alert ID changes. If none is found, alertDef stays
      // null, so the next row with that ID tries again.
      if ((alertDef == null)||(alertDef.aldAlertID != alertID))
      {
	alertDef = alertAccessor.getByID(alertID);

	if (alertDef == null)
	  continue;

      }

      synchGroupName(dir);
      processDirectoryAlert(dir,stat);
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ScanAlerter.class.getName(),"processDirectoryAlerts");
  }

  //
  // checkDirQuota - logic to check the directory quota alert.
  //

  private void checkDirQuota(SMonDir dir,
			     SSummary stat)
  {
    long threshold;
    Filesystem fs;
    short violatorType;
    double spacePct;


    if (TraceLogger.enableTrace)
      TraceLogger.entry(ScanAlerter.class.getName(),"checkDirQuota",
			new String[] {"dir","stat"},
			new Object[] {dir,stat});

    //
    // if no statistics, then there is nothing to check
    //

    if (stat == null)
    {
      if (TraceLogger.enableTrace)
	TraceLogger.exit(ScanAlerter.class.getName(),"checkDirQuota");

      return;
    }

    fs = dir.smFilesystem;

    // threshold type 2 is a percentage of the filesystem capacity
    if (alertDef.aldThresholdType == 2)
      threshold = (long)((fs.fsCapacity * alertDef.aldThresholdValue) / 100.0);
    else
      threshold = (long)(alertDef.aldThresholdValue) * 2;

    // The same violator type goes to both genQuotaAlert and clearAlert, so a raised alert and its
    // clearing match.
    violatorType = dirQuotaViolatorType();

    // A total exactly equal to the threshold clears the alert rather than raising it.
    if (stat.sumTotalSize > threshold)
    {
	initParms();

	//
	// directory quota alert text: ALR1075M
	//

	setHostName();

	if (alertDef.aldThresholdType == 2)
	  setNumParm(2,alertDef.aldThresholdValue,"%");
	else
	  setByteSizeParm(2,threshold);

	setByteSizeParm(3,stat.sumTotalSize);

	// Example: a total of 30,000 on a capacity of 200,000 gives 3,000,000 / 200,000 = 15.0
	// percent.
	spacePct = stat.sumTotalSize * 100L;
	spacePct /= fs.fsCapacity;
	setNumParm(5,spacePct,"%");

	alertParms[1] = (String) dir.faName;
	alertParms[11] = "directory";

	setParmFromMsg(10,"ALR1075M");


	// The total size is narrowed to int for the alert's size argument.
	genQuotaAlert(dir.smDirectoryID,(short) 5,
		      (int)(stat.sumTotalSize),(String) dir.faName,
		      dir.faOwner,-1,violatorType,settings,alertParms[1],TPCEvent.AlertTopLevelType.SERVER, computerID, TPCEvent.AlertCat.SERVER);
    }
    else
      clearAlert(dir.smDirectoryID,(short) 5,-1,violatorType);

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ScanAlerter.class.getName(),"checkDirQuota");
 }

  //
  // dirQuotaViolatorType - return the violator type for a directory
  // quota alert.  this allows a subclass to override where the need
  // arises.
  //


  protected short dirQuotaViolatorType()
  {
    // Returns -1 by default; a subclass can override it to change the violator type used for quota
    // alerts.
    return -1;
  }

  //
  // issueMissingDirectoryAlert
  //

  private void issueMissingDirectoryAlert(SMonDir dir)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ScanAlerter.class.getName(),
			"issueMissingDirectoryAlert",
			new String[] {"dir"},
			new Object[] {dir});

    initParms();
    //
    // missing directory alert text: ALR1074M
    //

    setHostName();

    // Uses the numeric group ID when no name was resolved for the group.
    if (groupName != null)
      alertParms[9] = groupName;
    else
      alertParms[9] = Integer.toString(groupID);

    alertParms[1] = (String) dir.faName;
    alertParms[11] = "directory";

    setParmFromMsg(10,"ALR1074M");

    // Each call raises a new alert; nothing here clears an earlier missing-directory alert.
    genAlert(dir.smDirectoryID,(short) 5,
	     13,-1,-1,alertParms[1],TPCEvent.AlertTopLevelType.SERVER, computerID, TPCEvent.AlertCat.SERVER);

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ScanAlerter.class.getName(),
		       "issueMissingDirectoryAlert");
  }

  //
  // ConstraintDataWriter - write the violation summary data to a log
  // for a notification
  //

  private static class ConstraintDataWriter implements StatDataWriter
  {
    //
    // persistent variables
    //

    private SFile files;
    private SUGHist owners;

    //
    // constructor
    //

    public ConstraintDataWriter(SFile pFiles,
				SUGHist pOwners)
    {
      // Holds only the heads of the two lists; each write walks its list through these fields.
      files = pFiles;
      owners = pOwners;
    }

    //
    // StatDataWriter interface
    //

    public int getNDatasets()
    {
      // Dataset 1 is the file list and dataset 2 the owner list.
      return 2;
    }

    public void writeDataset(int which,
			     BufferedWriter out,
			     boolean windows)
                throws IOException
    {
      if (TraceLogger.enableTrace)
	TraceLogger.entry(ConstraintDataWriter.class.getName(),"writeDataset",
			  new String[] {"which","out","windows"},
			  new Object[] {new Integer(which),out,
					new Boolean(windows)});

      String name;

      // dataset 1 lists the files, any other the owners
      if (which == 1)
      {
	// Advances the field itself, so each writer emits the file list only once. A second write of
	// dataset 1 outputs nothing.
	while (files != null)
	{
	  name = files.faName.toString();

	  // On Windows output, forward slashes become backslashes.
	  if (windows)
	    name = name.replace('/','\\');

	  out.write(name);
	  out.newLine();
	  files = files.sfNext;
	}
      }
      else
      {
	// Like the file list, the owner list is consumed as it is written.
	while (owners != null)
	{
	  out.write(owners.sugIdentity.fullyQualifiedName());
	  out.newLine();
	  owners = owners.sugNext;
	}
      }

      if (TraceLogger.enableTrace)
	TraceLogger.exit(ConstraintDataWriter.class.getName(),"writeDataset");
    }
  }

  //
  // checkFSConstraint
  //

  private boolean checkFSConstraint(ResultsByFS piddlyLink)
                  throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ScanAlerter.class.getName(),"checkFSConstraint",
			new String[] {"piddlyLink"},
			new Object[] {piddlyLink});

    CuStatResults csResults;
    SSummary stat;
    Filesystem fs;
    long threshold;
    double spacePct;


    // A missing result, summary or definition returns false without raising or clearing an alert.
    csResults = piddlyLink.rfResults;

    if (csResults == null)
    {
      boolean traceResult = false;
      
      if (TraceLogger.enableTrace)
	TraceLogger.exit(ScanAlerter.class.getName(),"checkFSConstraint", 
			 traceResult);
      
      return traceResult;
    }

    stat = csResults.srSummary;

    if (stat == null)
    {
      boolean traceResult = false;
	
      if (TraceLogger.enableTrace)
	TraceLogger.exit(ScanAlerter.class.getName(),"checkFSConstraint", 
			 traceResult);
    
      return traceResult;
    }

    if (alertDef == null)
    {
      boolean traceResult = false;

      if (TraceLogger.enableTrace)
	TraceLogger.exit(ScanAlerter.class.getName(),"checkFSConstraint", 
			 traceResult);
    
      return traceResult;
    }

    boolean result;

    result = false;
    fs = (Filesystem)(piddlyLink.rfDirOrFS);
    
    // The threshold is twice the stored value. For example, a value of 500 gives a threshold of
    // 1000, compared against sumTotalSize.
    threshold = (long)(alertDef.aldThresholdValue) * 2;

  
    
    // At or below the threshold the filesystem alert is cleared and false is returned. Only the
    // branch above the threshold returns true.
    if (stat.sumTotalSize <= threshold)
      clearAlert(fs.fsID,(short) 3);
    else
      {
	if (fs.fsComputerID != computerID)
	  setComputer(fs.fsComputerID);

	initParms();

	//
	// Constraint alert text: ALR1076M
	//

	setHostName();
	setByteSizeParm(2,threshold);
	setByteSizeParm(3,stat.sumTotalSize);
	setNumParm(8,stat.sumFileCount,null);

	spacePct = stat.sumTotalSize * 100L;
	spacePct /= fs.fsCapacity;

	// A percentage outside 0 to 100 is replaced by message text instead of a number.
	if ((spacePct > 100.0)||(spacePct < 0.0))
	  alertParms[5] = MessageLog.getMessageNoID("GEN0185T");
	else
	  setNumParm(5,spacePct,"%");

	alertParms[1] = fs.fsMountPoint;
	alertParms[11] = "filesystem";

	setParmFromMsg(10,"ALR1076M");

	alertParms[12] = ALLUSERS;
	setNumParm(13,stat.sumFileCount,null);
	setByteSizeParm(14,stat.sumTotalSize);
	alertParms[15] = "";

	Alert alert;
	alert = new Alert(computerID,fs.fsID,
			  (short) 3,alertDef,
			  alertParms,15,snmpOIDs,tecSlotNames,
			  (int)(stat.sumTotalSize),-1.0,
			  alertParms[1],TPCEvent.AlertTopLevelType.SERVER, computerID, TPCEvent.AlertCat.SERVER);

	// Attaches the largest files and the owners as the two datasets written for this alert's
	// notification.
	alert.statWriter = new ConstraintDataWriter(csResults.srLargestFiles,                                                    csResults.srOwners);

	Alerter.queueAlert(alert);

	SUGHist sug;

	sug = csResults.srOwners;

	// Per-owner alerts are built only when the definition sends email.
	if (alertDef.aldEmail)  {

	SFile files;
	boolean addFound = false;
        // The copy keeps only email enabled, so per-owner alerts do not repeat the log, trap and
        // other channels of the all-users alert.
        AlertDefinition alertDefCon  = (AlertDefinition) (alertDef.clone());	
		    
	String address = null;
	String fname = null;
		
	alertDefCon.aldOsLog = false;
	alertDefCon.aldSnmpTrap = false;
	alertDefCon.aldSALog = false;
	alertDefCon.aldEmail = true;
		
	while ( sug != null )	 //for every User/group associated with the filesystem get the list of files that he owns. 
	{

		int i = 0;
		
	    address = null;
		
		
		// A failure to build an address is logged and leaves the address null, and the owner is
		// then skipped.
		try { 
			EmailAddressFactory f = EmailAddressFactory.getFactory(settings);
			address = f.genAddress(sug.sugIdentity);
		}
		catch (LocalizableException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ScanAlerter.class.getName(), "checkFSConstraint", e);
			MessageLog.logMessage("STS0068E");
			e.print();	
		}
		
		
		if (Util.isEmpty(address))
		{
		  sug = sug.sugNext;
		  continue;
		}
		
		files = csResults.srLargestFiles;
		StringBuffer filelist = new StringBuffer(""); 
		int found = 0;
		
		// Collects the owner's files by case-insensitive name match; an empty name on either side
		// never matches.
		while ( files != null )
		{
			if ( !Util.isEmpty(files.faOwner.ugName)  &&  !Util.isEmpty(sug.sugIdentity.ugName) && files.faOwner.ugName.equalsIgnoreCase(sug.sugIdentity.ugName) ) 
			{
				found++;
				fname = files.faName.toString();
			       	if ( Server.isWindows() ) 
					 fname = fname.replace('/','\\');
				filelist.append(fname+"\n");		
			}
			files = files.sfNext;
		}
		  
		// The parameters are rebuilt for each owner, using the owner's own file count and size in
		// slots 13 and 14.
		initParms();
		setHostName();
		setByteSizeParm(2,threshold);
		setByteSizeParm(3,stat.sumTotalSize);
		setNumParm(8,stat.sumFileCount,null);
		
		spacePct = stat.sumTotalSize * 100L;
		spacePct /= fs.fsCapacity;
		
		// Unlike the all-users alert, the percentage here is written without the 0 to 100 range
		// check.
		setNumParm(5,spacePct,"%");
		
		alertParms[1] = fs.fsMountPoint;
		alertParms[11] = "filesystem";
		
		setParmFromMsg(10,"ALR1076M");
		
		alertParms[12] = sug.sugIdentity.fullyQualifiedName();
		setNumParm(13,sug.sugFileCount,null);
		setByteSizeParm(14,sug.sugTotalSize);
		// The file list is attached only when at least one file matched this owner.
		if ( found > 0 ) 
		 alertParms[15] = VIOLATIONS+filelist.toString();
		else 
		 alertParms[15] = "";
		
		Alert const_alert;
		const_alert = new ConstraintAlert(computerID,fs.fsID,(short) 3, 
					   alertDefCon, alertParms,
					   15,snmpOIDs,tecSlotNames,
					   (int)(stat.sumTotalSize),-1, sug.sugIdentity,settings); 
    
		Alerter.queueAlert(const_alert);
		sug = sug.sugNext;
	}	
	}
	result = true;
      }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ScanAlerter.class.getName(),"checkFSConstraint",result);

    return result;
  }

  //
  // checkSRAFSConstraint
  //

  public boolean checkSRAFSConstraint(CuStatDef statDef,
	      SSummary stat,Filesystem fs,SFile srLargestFiles, SUserOrGroup srOwners) throws GeneralException
  {
	  if (TraceLogger.enableTrace)
		  TraceLogger.entry(ScanAlerter.class.getName(),"checkSRAFSConstraint",
  				new String[] {"statDef","stat","fs","srlargestFiles","srOwners"},
  				new Object[] {statDef, stat,fs,srLargestFiles,srOwners});

	  if (stat == null)
	  {
		  boolean traceResult = false;

		  if (TraceLogger.enableTrace)
			  TraceLogger.exit(ScanAlerter.class.getName(),"checkSRAFSConstraint", traceResult);

		  return traceResult;
	  }

	  // Fetches the definition by statDef.sdID, replacing any alertDef set by the caller. statDef
	  // must be non-null.
	  alertDef = alertAccessor.getByID(statDef.sdID);

	  if (alertDef == null)
	  {
		  boolean traceResult = false;
		  if (TraceLogger.enableTrace)
			  TraceLogger.exit(ScanAlerter.class.getName(),"checkSRAFSConstraint", traceResult);
		  return traceResult;
	  }

	  boolean result;
	  result = false;


	  long threshold;
	  // Doubles the stored value in the same way as checkFSConstraint: a value of 500 gives 1000.
	  threshold = (long)(alertDef.aldThresholdValue) * 2;

	  // Clears the alert at or below the threshold and returns false; only a breach returns true,
	  // which lets processSRAConstraint start a backup.
	  if (stat.sumTotalSize <= threshold)
		  clearAlert(fs.fsID,(short) 3);
	  else
	  {
		  if (fs.fsComputerID != computerID)
			  setComputer(fs.fsComputerID);

		  initParms();

		  setHostName();
		  setByteSizeParm(2,threshold);
		  setByteSizeParm(3,stat.sumTotalSize);
		  setNumParm(8,stat.sumFileCount,null);

		  double spacePct = stat.sumTotalSize * 100L;
		  spacePct /= fs.fsCapacity;

		  // An out-of-range percentage becomes message text, as in the all-users alert of
		  // checkFSConstraint.
		  if ((spacePct > 100.0)||(spacePct < 0.0))
			  alertParms[5] = MessageLog.getMessageNoID("GEN0185T");
		  else
			  setNumParm(5,spacePct,"%");

		  alertParms[1] = fs.fsMountPoint;
		  alertParms[11] = "filesystem";

		  setParmFromMsg(10,"ALR1076M");

		  alertParms[12] = ALLUSERS;
		  setNumParm(13,stat.sumFileCount,null);
		  setByteSizeParm(14,stat.sumTotalSize);
		  alertParms[15] = "";

		  Alert alert;
		  alert = new Alert(computerID,fs.fsID,
				  (short) 3,alertDef,
				  alertParms,15,snmpOIDs,tecSlotNames,
				  (int)(stat.sumTotalSize),-1.0,
				  alertParms[1],TPCEvent.AlertTopLevelType.SERVER, computerID, TPCEvent.AlertCat.SERVER);

		  // Uses the caller's lists directly as the notification datasets.
		  alert.statWriter = new ConstraintDataWriter(srLargestFiles,
				  srOwners);

		  Alerter.queueAlert(alert);

		  SUGHist sug;

		  sug = srOwners;

		  // This per-owner email step matches checkFSConstraint, but reads its owners and files
		  // from the parameters.
		  if (alertDef.aldEmail)  {

			  SFile files;
			  boolean addFound = false;
			  AlertDefinition alertDefCon  = (AlertDefinition) (alertDef.clone());	

			  String address = null;
			  String fname = null;

			  alertDefCon.aldOsLog = false;
			  alertDefCon.aldSnmpTrap = false;
			  alertDefCon.aldSALog = false;
			  alertDefCon.aldEmail = true;

			  while ( sug != null )	 //for every User/group associated with the filesystem get the list of files that he owns. 
			  {

				  int i = 0;

				  address = null;


				  try { 
					  // Failures are logged under the checkFSConstraint method name and the owner
					  // is skipped.
					  EmailAddressFactory f = EmailAddressFactory.getFactory(settings);
					  address = f.genAddress(sug.sugIdentity);
				  }
				  catch (LocalizableException e) {
					  if (TraceLogger.enableTrace)
						  TraceLogger.exception(ScanAlerter.class.getName(), "checkFSConstraint", e);
					  MessageLog.logMessage("STS0068E");
					  e.print();	
				  }


				  if (Util.isEmpty(address))
				  {
					  sug = sug.sugNext;
					  continue;
				  }

				  files = srLargestFiles;
				  StringBuffer filelist = new StringBuffer(""); 
				  int found = 0;

				  while ( files != null )
				  {
					  if ( !Util.isEmpty(files.faOwner.ugName)  &&  !Util.isEmpty(sug.sugIdentity.ugName) && files.faOwner.ugName.equalsIgnoreCase(sug.sugIdentity.ugName) ) 
					  {
						  found++;
						  fname = files.faName.toString();
						  if ( Server.isWindows() ) 
							  fname = fname.replace('/','\\');
						  filelist.append(fname+"\n");		
					  }
					  files = files.sfNext;
				  }

				  initParms();
				  setHostName();
				  setByteSizeParm(2,threshold);
				  setByteSizeParm(3,stat.sumTotalSize);
				  setNumParm(8,stat.sumFileCount,null);

				  spacePct = stat.sumTotalSize * 100L;
				  spacePct /= fs.fsCapacity;

				  setNumParm(5,spacePct,"%");

				  alertParms[1] = fs.fsMountPoint;
				  alertParms[11] = "filesystem";

				  setParmFromMsg(10,"ALR1076M");

				  alertParms[12] = sug.sugIdentity.fullyQualifiedName();
				  setNumParm(13,sug.sugFileCount,null);
				  setByteSizeParm(14,sug.sugTotalSize);
				  if ( found > 0 ) 
					  alertParms[15] = VIOLATIONS+filelist.toString();
				  else 
					  alertParms[15] = "";

				  Alert const_alert;
				  const_alert = new ConstraintAlert(computerID,fs.fsID,(short) 3, 
						  alertDefCon, alertParms,
						  15,snmpOIDs,tecSlotNames,
						  (int)(stat.sumTotalSize),-1, sug.sugIdentity,settings); 

				  Alerter.queueAlert(const_alert);
				  sug = sug.sugNext;
			  }	
		  }
		  result = true;
	  }

	  if (TraceLogger.enableTrace)
		  TraceLogger.exit(ScanAlerter.class.getName(),"checkSRAFSConstraint",result);

	  return result;
  }



  //
  // close - close the database objects
  //

  @Override
  protected void close()
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ScanAlerter.class.getName(),"close","");

    // Closes the inherited objects first. Errors while closing the directory query are only
    // traced.
    super.close();

    if (dirAccessor != null)
    {
      try
      {
	dirAccessor.closeSelect();
      }
      catch (GeneralException e)
      {
	if (TraceLogger.enableTrace)
	  TraceLogger.exception(ScanAlerter.class.getName(),"close",e);
      }

      // Resetting the accessor to null makes a second close() skip it.
      dirAccessor = null;
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(ScanAlerter.class.getName(),"close");
  }

}
