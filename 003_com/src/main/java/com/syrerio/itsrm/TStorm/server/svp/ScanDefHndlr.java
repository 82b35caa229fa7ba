package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.AgentScan;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.MonDirSpec;
import com.syrerio.itsrm.TStorm.common.ResultsByFS;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.StatDeleter;
import com.syrerio.itsrm.TStorm.repository.TResDir;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TResStatDir;
import com.syrerio.itsrm.TStorm.repository.TStatDef;
import com.syrerio.itsrm.TStorm.repository.TStatDir;
import com.syrerio.itsrm.TStorm.repository.TStatScanSpoor;
import com.syrerio.itsrm.TStorm.server.agentreq.ScanDefReq;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TAlertLog;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThreadSafe;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/*
 * This is the handler class for the agent scan definition request
 *
 */
public class ScanDefHndlr implements RequestHandler, ThreadSafe
{
  public static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp.\n" +
    "5698-SRM\n" +
    "(C)Copyright Example Corp. 2000, 2002, 2004 All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication \n" +
    "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /** Name of the lock used to lock access to the spoor table */
  public static final String LOCK_NAME = "SCAN_SPOOR";

  private static final int FILESYSTEM = 0;
  private static final int FS_PROFILE = 1;
  private static final int DIR_GROUP = 2;
  private static final int DIR_PROFILE = 3;

  /*
   * Adds a row to the insertion list, but only if it was not already
   * in the last scan (in which case it is removed from the map instead).
   * ASSUMPTION: statRow is a completely filled-in spoor row.
   * PARAMETERS:
   *  - lastScanMap: the spoor rows of the last scan
   *  - spoorHead: the list of rows to insert
   *  - statRow: a spoor row with statistics info
   * RETURNS: the head of the (possibly new) list
   */
  private static ScanSpoorRow addRow(Map lastScanMap,
                                     ScanSpoorRow spoorHead,
                                     ScanSpoorRow statRow)
  {
    if(TraceLogger.enableTrace)
    {
      TraceLogger.entry(ScanDefHndlr.class.getName(),
                        "addRow",
                        new String[]{ "lastScanMap", "head", "key" },
                        new Object[]{ lastScanMap, spoorHead, statRow });
    }

    ScanSpoorRow traceResult;

    // The map is keyed by the row itself, so a hit means this filesystem/profile/dirgroup
    // combination was already spoored; removing it keeps it out of the delete set left in the map.
    Object object = lastScanMap.remove(statRow);
    // no change: return head
    if(object != null)
    {
      traceResult = spoorHead;
      if(TraceLogger.enableTrace)
      {
        TraceLogger.exit(ScanDefHndlr.class.getName(),
                         "addRow",
                         traceResult);
      }
      return traceResult;
    }

    // add _new_ guys (at head)
    ScanSpoorRow newSpoor = new ScanSpoorRow();
    newSpoor.ssrFilesystemID = statRow.ssrFilesystemID;
    newSpoor.ssrProfileID = statRow.ssrProfileID;
    newSpoor.ssrDirGroupID = statRow.ssrDirGroupID;
    newSpoor.ssrNext = spoorHead;

    traceResult = newSpoor;
    if(TraceLogger.enableTrace)
    {
      TraceLogger.exit(ScanDefHndlr.class.getName(),
                       "addRow",
                       traceResult);
    }
    return traceResult;
  }

  /*
   * Given a scan definition, builds a list of all dirgroups referenced
   * in the directory list
   *
   * Consecutive duplicate group IDs are skipped; the list is built in
   * reverse order.
   * PARAMETERS:
   *  - scanDef: the agent's scan definition
   * RETURNS:
   *  - a list of LinkedInteger nodes
   */
  public static LinkedInteger makeDirGroupList(AgentScan scanDef)
  {
    if(TraceLogger.enableTrace)
    {
      TraceLogger.entry(ScanDefHndlr.class.getName(),
                        "makeDirGroupList",
                        new String[]{ "scanDef" },
                        new Object[]{ scanDef });
    }

    LinkedInteger traceResult;
    LinkedInteger head = null;
    LinkedInteger node = null;
    int lastDirGroupID = -1;

    // prevents duplicates only if the groupIDs in the MonDirSpec list
    // are sorted
    MonDirSpec mdsPtr;
    for (mdsPtr = scanDef.asDirectories;
         mdsPtr != null;
         mdsPtr = mdsPtr.mdsNext)
    {
      // Only IDs that differ from the one just before are dropped, so groups 2,2,5 give 5,2 but
      // groups 2,5,2 give 2,5,2.
      if(mdsPtr.mdsGroupID != lastDirGroupID)
      {
        lastDirGroupID = mdsPtr.mdsGroupID;
        node = new LinkedInteger();
        node.value = lastDirGroupID;
        node.next = head;
        head = node;
      }
    }

    traceResult = head;
    if(TraceLogger.enableTrace)
    {
      TraceLogger.exit(ScanDefHndlr.class.getName(),
                       "makeDirGroupList",
                       traceResult);
    }
    return traceResult;
  }

  /*
   * Selects all directory rows that are exclusively associated with the
   * specified spoor rows.
   *
   * ASSUMPTION: the spoor table is locked!
   * PARAMETERS:
   *  - list: a list of ScanSpoorRow instances (filesystem/profile/dirgroup
   *          combinations)
   *  - scheduleID: the schedule_id in effect
   *  - dbc: a database connection
   * RETURNS:
   *  - a chain of ScanSpoorRow instances
   */
  private static ScanSpoorRow selectDirectories(List list,
                                                int scheduleID,
                                                Connection dbc)
    throws GeneralException
  {
    if(TraceLogger.enableTrace)
    {
      TraceLogger.entry(ScanDefHndlr.class.getName(),
                        "selectDirectories",
                        new String[]{ "list", "scheduleID", "dbc" },
                        new Object[]{ list,
                                      new Integer(scheduleID),
                                      dbc });
    }

    TStatScanSpoor accessor = new TStatScanSpoor(dbc, scheduleID);
    // The table must already be locked by the caller; the prepared select is reused for every row
    // in the list.
    accessor.prepSelectExclusiveDirs();

    ScanSpoorRow head = null;
    ScanSpoorRow tail = null;

    Iterator iterator = list.iterator();
    while(iterator.hasNext())
    {

      ScanSpoorRow spoorRow = (ScanSpoorRow)iterator.next();
      spoorRow = accessor.selectExclusiveDirs(spoorRow);
      if(spoorRow != null)
      {
        if(head == null)
        {
          head = spoorRow;
        }
        else
        {
          tail.ssrNext = spoorRow;
        }
        // find new end
        for (tail = spoorRow;
             tail.ssrNext != null;
             tail = tail.ssrNext)
        ;
      }
    }
    // close cursor
    accessor.closeSelect();

    ScanSpoorRow traceResult = head;
    if(TraceLogger.enableTrace)
    {
      TraceLogger.exit(ScanDefHndlr.class.getName(),
                       "selectDirectories",
                       traceResult);
    }
    return traceResult;
  }

  /*
   * Deletes statistics associated with rows in the specified spoor list
   * ASSUMPTION: the spoor table is locked!
   * PARAMETERS:
   *  - iterator: an iterator over ScanSpoorRow instances
   *  - scheduleID: a schedule ID (part of the spoor primary key)
   *  - dbc: a database connection
   *  - statDefHead: the head of a chain of stat defs (used to decide
   *                 which constraints to clear from the alert log)
   * RETURNS:
   *  - the passed spoor rows, linked into a chain
   */
  public static ScanSpoorRow deleteStats(Iterator iterator,
                                         int scheduleID,
                                         Connection dbc,
                                         CuStatDef statDefHead)
    throws GeneralException
  {
    if(TraceLogger.enableTrace)
    {
      TraceLogger.entry(ScanDefHndlr.class.getName(),
                        "deleteStats",
                        new String[]{ "iterator", "scheduleID", "dbc",
                                      "statDefHead" },
                        new Object[]{ iterator, new Integer(scheduleID), dbc,
                                      statDefHead });
    }

    ScanSpoorRow traceResult;

    List[] lists = new List[4];
    int i;
    for (i = 0; i < lists.length; i++)
    {
      lists[i] = new LinkedList();
    }

    ScanSpoorRow head = null;

    while(iterator.hasNext())
    {
      ScanSpoorRow aggSpoor = (ScanSpoorRow)iterator.next();

      int list;
      // Each row goes to one of four lists by which IDs are positive; for example dirgroup 5 with
      // profile 0 goes to DIR_GROUP, and dirgroup -1 with profile 7 goes to FS_PROFILE.
      if(aggSpoor.ssrDirGroupID > 0)
      {
        if(aggSpoor.ssrProfileID > 0)
        {
          list = DIR_PROFILE;
        }
        else
        {
          list = DIR_GROUP;
        }
      }
      else
      {
        if(aggSpoor.ssrProfileID > 0)
        {
          list = FS_PROFILE;
        }
        else
        {
          list = FILESYSTEM;
        }
      }
      lists[list].add(aggSpoor);
      // Every row is also pushed onto one chain in reverse iteration order, which is what the
      // method returns to the caller.
      aggSpoor.ssrNext = head;
      head = aggSpoor;
    }

    List list = lists[DIR_PROFILE];
    if(!list.isEmpty())
    {
      ScanSpoorRow spoorHead = selectDirectories(list, scheduleID, dbc);

      // delete stats for each stat table for each qualifying directory
      if(spoorHead != null)
      {
        StatDeleter deleter = new StatDeleter(dbc);

        int tableN;
        ScanSpoorRow spoor;
        for (tableN = 0; tableN < DirGroupHndlr.statTables.length; tableN++)
        {
          deleter.prepDeleteByFSnStat(DirGroupHndlr.statTables[tableN]);
          for (spoor = spoorHead;
               spoor != null;
               spoor = spoor.ssrNext)
          {
            deleter.execDeleteByFSnStat(spoor.ssrDirGroupID,
                                        spoor.ssrProfileID);
          }
          deleter.closeDelete();
          // commit AFTER deleting one table for all dirs
          deleter.commit();
        }
      }
    }

    list = lists[DIR_GROUP];
    if(!list.isEmpty())
    {
      LinkedInteger intHead = null;
      LinkedInteger intNode;
      Map map = new HashMap();

      TResStatDir resStatDirAccessor = new TResStatDir(dbc);
      resStatDirAccessor.prepDeleteByGroupFS();
      // on to the dirgroups...delete these first.
      Iterator sp = list.iterator();
      while(sp.hasNext())
      {
        ScanSpoorRow spoor = (ScanSpoorRow)sp.next();
        resStatDirAccessor.deleteByGroupFS(spoor.ssrDirGroupID,
                                           spoor.ssrFilesystemID);

        intNode = new LinkedInteger(spoor.ssrFilesystemID);
        // The map holds filesystem IDs only once; a filesystem shared by several dirgroups is
        // looked up just once for orphaned rows.
        map.put(intNode, intNode);
      }
      resStatDirAccessor.closeDelete();
      resStatDirAccessor = null;
      sp = null;
      intHead = null;

      // convert set back to list without dups
      Iterator intIterator = map.values().iterator();
      while(intIterator.hasNext())
      {
        intNode = (LinkedInteger)intIterator.next();
        intNode.next = intHead;
        intHead = intNode;
      }
      map = null;
      intIterator = null;

      TStatDir statDirAccessor = new TStatDir(dbc);
      // fetch orphaned directory rows
      intHead = statDirAccessor.fetchOrphaned(intHead);
      statDirAccessor = null;

      // delete statistics for each orphaned dir
      StatDeleter SDAccessor = new StatDeleter(dbc);
      SDAccessor.prepDeleteByFilesystemID("t_stat_space_hist");
      SDAccessor.deleteByID(intHead);
      SDAccessor.prepDeleteByFilesystemID("t_stat_summary");
      SDAccessor.deleteByID(intHead);
      // delete directory statistic
      SDAccessor.prepDeleteByDirectoryID("t_stat_directory");
      SDAccessor.deleteByID(intHead);
    }

    // delete some stats for each scanFS for each filesystem stat
    list = lists[FS_PROFILE];
    if(!list.isEmpty())
    {
      // for each dependent table: delete rows per filesystem and profile
      StatDeleter SDAccessor = new StatDeleter(dbc);
      ScanSpoorRow node;
      // Thirteen is a fixed count of entries read from TResFS.dependentTables; the array must hold
      // at least that many, or this throws ArrayIndexOutOfBoundsException.
      for (i = 0; i < 13; i++)
      {
        SDAccessor.prepDeleteByFSnStat(TResFS.dependentTables[i]);
        iterator = list.iterator();
        while(iterator.hasNext())
        {
          node = (ScanSpoorRow)iterator.next();
          SDAccessor.execDeleteByFSnStat(node.ssrFilesystemID,
                                         node.ssrProfileID);
        }
        SDAccessor.closeDelete();
        SDAccessor.commit();
      }
      SDAccessor = null;

      // delete constraints from alert log
      {
        MutableInteger wstatDefID = new MutableInteger();

        // make a map of all -user stats
        Map wStatMap = new HashMap();
        while(statDefHead != null)
        {
          // The map collects the IDs of stats of types other than 0 and 4; alert-log constraints
          // are cleared below only for profile IDs not in this set.
          if((statDefHead.sdType != 4) &&
             (statDefHead.sdType != 0))
          {
            wstatDefID.value = statDefHead.sdID;
            wStatMap.put(wstatDefID, wstatDefID);
            // A new key object is needed after each put, because changing the stored key's value
            // would change its place in the map.
            wstatDefID = new MutableInteger();
          }
          statDefHead = statDefHead.sdNext;
        }

        TAlertLog alAccessor = null;
        // look for stat_def_ids with filesystem resource_ids
        Iterator walker = list.iterator();
        while(walker.hasNext())
        {
          ScanSpoorRow wstatPtr = (ScanSpoorRow)walker.next();
          // The one spare MutableInteger left over from building the map is reused as the lookup
          // key, so its value is changed only for lookups.
          wstatDefID.value = wstatPtr.ssrProfileID;
          // yeah, but is it -user?
          if(wStatMap.get(wstatDefID) != null)
          {
            continue;
          }
          // we have statDefID not in -user set
          if(alAccessor == null)
          {
            alAccessor = new TAlertLog(dbc);
            alAccessor.prepClearAndDelConstraints();
          }

          alAccessor.clearAndDelConstraint(wstatPtr.ssrProfileID,
                                           wstatPtr.ssrFilesystemID);
        }

        // close cursors, collect exceptions
        if(alAccessor != null)
        {
          GeneralException keepEx = null;
          try
          {
            alAccessor.closeDelete();
          }
          catch(GeneralException e)
          {
            if(TraceLogger.enableTrace)
            {
              TraceLogger.exception(ScanDefHndlr.class.getName(),
                                    "deleteStats",
                                    e);
            }
            keepEx = e;
          }
          // Both closes are tried even if the first fails; only the last exception caught is
          // rethrown.
          try
          {
            alAccessor.closeUpdate();
          }
          catch(GeneralException e)
          {
            if(TraceLogger.enableTrace)
            {
              TraceLogger.exception(ScanDefHndlr.class.getName(),
                                    "deleteStats",
                                    e);
            }
            keepEx = e;
          }

          if(keepEx != null)
          {
            if(TraceLogger.enableTrace)
            {
              TraceLogger.exit(ScanDefHndlr.class.getName(),
                               "deleteStats");
            }
            throw keepEx;
          }
        }
      }
    }

    // delete statistics for each scanFS for each FS
    list = lists[FILESYSTEM];
    if(!list.isEmpty())
    {
      // The condition is built from integer IDs only, as in " WHERE filesystem_id IN (3,8,12)",
      // and the list holds at least one row here, so the parentheses are never empty.
      StringBuffer whereBuffer = new StringBuffer(120);
      whereBuffer.append(" WHERE filesystem_id IN (");

      // get first scanFS
      boolean sep = false;
      iterator = list.iterator();
      while(iterator.hasNext())
      {
        if(sep)
        {
          whereBuffer.append(',');
        }
        sep = true;

        ScanSpoorRow scanFS = (ScanSpoorRow)iterator.next();
        whereBuffer.append(Integer.toString(scanFS.ssrFilesystemID));
      }
      whereBuffer.append(')');

      String condition = whereBuffer.toString();
      RepositoryAccess baseAccessor = new RepositoryAccess(dbc);
      // delete from T_STAT_SUMMARY
      baseAccessor.delete("t_stat_summary", condition);
      // delete from T_STAT_FS_HIST
      baseAccessor.delete("t_stat_fs_hist", condition);
    }

    // return the chain of passed rows
    traceResult = head;
    if(TraceLogger.enableTrace)
    {
      TraceLogger.exit(ScanDefHndlr.class.getName(),
                       "deleteStats",
                       traceResult);
    }
    return traceResult;
  }

  /*
   * Maintains the spoor table. Selects all spoor rows and determines
   * their fate. Inserts and deletes spoor rows as appropriate.
   * Also deletes all associated stats associated with deleted spoor rows.
   * PARAMETERS:
   *  - dbc: a database connection
   *  - scheduleID: an existing schedule ID
   *  - computerID: the computer ID of the agent opening access to the
   *                schedule
   *  - scanDef: the scanDef structure defining what stats to report
   */
  private static void leaveSpoor(Connection dbc,
                                 int scheduleID,
                                 int computerID,
                                 AgentScan scanDef)
    throws GeneralException
  {
    if(TraceLogger.enableTrace)
    {
      TraceLogger.entry(ScanDefHndlr.class.getName(),
                        "leaveSpoor",
                        new String[]{ "dbc", "scheduleID", "computerID",
                                      "scanDef" },
                        new Object[]{ dbc, new Integer(scheduleID),
                                      new Integer(computerID), scanDef });
    }

    TStatScanSpoor accessor;
    ScanSpoorRow row;
    ScanSpoorRow insertHead;
    ScanSpoorRow deleteHead;

    /*
     * Select all the spoor rows for the specified schedule from
     * t_stat_scan_spoor and save in a set. By the time we're done, this
     * set will have only those rows no longer wanted.
     */
    Map lastScanMap = new HashMap();
    row = new ScanSpoorRow();
    accessor = new TStatScanSpoor(dbc, scheduleID, computerID);
    accessor.prepFetch(1);
    while(accessor.fetch(row))
    {
      lastScanMap.put(row, row);
      // reallocate
      row = new ScanSpoorRow();
    }

    /*
     * Compile a linked list of the profileID/dirGroupID combinations to
     * add to the t_stat_scan_spoor table. If they're in the set, remove
     * them from the set instead. The rationale is that what's
     * left in the set should be deleted.
     */
    insertHead = null;

    deleteHead = null;

    ScanSpoorRow ssrPtr;
    Filesystem fs;
    CuStatDef statDef;
    Object keyNode;
    LinkedInteger dirGroupNode;
    LinkedInteger dirGroups = makeDirGroupList(scanDef);
    ResultsByFS rfd;

    // non-filesystem stats have dirgroup = -1
    for (statDef = scanDef.asStats;
         statDef != null;
         statDef = statDef.sdNext)
    {
      // row is the spare node left over from the fetch loop and is overwritten for each
      // combination; addRow copies it, so reusing it here is fine.
      row.ssrProfileID = statDef.sdID;
      if(statDef.sdType == 0)
      {
        fs = scanDef.asFilesystems;

        // insert rows for each dirgroup and filesystem
        while(fs != null)
        {
          row.ssrFilesystemID = fs.fsID;
          dirGroupNode = dirGroups;
          while(dirGroupNode != null)
          {
            row.ssrDirGroupID = dirGroupNode.value;
            // add to insertion list without duplicates
            insertHead = addRow(lastScanMap, insertHead, row);
            dirGroupNode = dirGroupNode.next;
          }

          fs = fs.fsNext;
        }
      }
      else  // host:file system pair
      {
        // Stats of a non-zero type carry dirgroup -1, so deleteStats sorts them into the
        // FILESYSTEM or FS_PROFILE list by profile ID alone.
        row.ssrDirGroupID = -1;
        if(statDef.sdType == 4)
        {
          rfd = (ResultsByFS)statDef.sdResults;
          while(rfd != null)
          {
            fs = (Filesystem)rfd.rfDirOrFS;
            row.ssrFilesystemID = fs.fsID;
            insertHead = addRow(lastScanMap, insertHead, row);
            rfd = rfd.rfNext;
          }
        }
        else
        {
          fs = scanDef.asFilesystems;
          while(fs != null)
          {
            row.ssrFilesystemID = fs.fsID;
            insertHead = addRow(lastScanMap, insertHead, row);
            fs = fs.fsNext;
          }
        }
      }
    }

    /*
     * So, what's left in lastScanMap are the t_stat_scan_spoor rows
     * that are not wanted anymore
     */
    if(!lastScanMap.isEmpty())
    {

      /*
       * Lock the spoor table...no other threads can grab from or alter
       * the spoor table until we are done and unlock in the finally block.
       */
      LockManager.lock((short)0,
                       "GLOBAL",
                       LOCK_NAME,
                       (byte)1,
                       true);
      try
        {
        // Let's fetch the current t_stat_scan_spoor for our agent
        deleteHead = null;
        ScanSpoorRow deleteTail = null;
        accessor.prepFetch(2);
        while(accessor.fetch(row))
        {
          // Rows of this second fetch that are also still in lastScanMap move to the delete list
          // and leave the map; whatever stays in the map goes to deleteStats below, and its
          // returned chain is appended after deleteTail.
          keyNode = lastScanMap.remove(row);
          // if node is not in the set...
          if(keyNode == null)
          {
            // if it is not in the new set either, no statistics needed to go
          }
          else    // node is in the set
          {
            // two things: add to delete list and remove from lastScanMap
            ssrPtr = (ScanSpoorRow)keyNode;
            ssrPtr.ssrNext = deleteHead;
            deleteHead = ssrPtr;
            if(deleteTail == null)
            {
              deleteTail = ssrPtr;
            }
          }
        }

        /*
         * Okay, now if there are stuff left in the set, we are going
         * to assume that they are rows in the t_stat_scan_spoor that
         * should be clear. For these rows, we are also going to delete
         * the rows in the t_stat_* tables.
         */
        row = deleteStats(lastScanMap.keySet().iterator(),
                          scheduleID,
                          dbc,
                          scanDef.asStats);

        lastScanMap = null;   // mark for GC

        if(deleteTail != null)
        {
          // deleteTail is the first node pushed, so it stays the last node of the head-inserted
          // delete chain; linking the stats chain there joins both into one list for deleteRows.
          deleteTail.ssrNext = row;
        }
        else
        {
          deleteHead = row;
        }

        // delete the t_stat_scan_spoor rows
        accessor.deleteRows(deleteHead);
      }
      finally
      {
        LockManager.unLock((short)0,
                           "GLOBAL",
                           LOCK_NAME);
      }
    }

    if(insertHead != null)
    {
      accessor.insertRows(insertHead);
    }

    if(TraceLogger.enableTrace)
    {
      TraceLogger.exit(ScanDefHndlr.class.getName(),
                       "leaveSpoor");
    }
  }

  /*
   * This function fetches profile IDs by resource attribute. The type of
   * stat def returned is set to the parameter passed in.
   *
   * PARAMETERS:
   *  - accessor: resource attribute access object
   *  - responseData: the repsonse data being constructed
   *  - attrSought: the type of resource to fetch
   *  - wType: what type of stat def to set returned rows to
   */
  private void fetchProfileIDs(TResAttr accessor,
                               AgentScan responseData,
                               ResourceAttribute attrSought,
                               byte wType)
    throws GeneralException
  {
    if(TraceLogger.enableTrace)
    {
      TraceLogger.entry(ScanDefHndlr.class.getName(),
                        "fetchProfileIDs",
                        new String[]{ "accessor", "responseData", "attr",
                                      "type" },
                        new Object[]{ accessor, responseData, attrSought,
                                      new Byte(wType) });
    }

    // look up IDs
    accessor.setQueryByAttr(attrSought);
    while(accessor.fetch(attrSought))
    {
      CuStatDef statDef = new CuStatDef();
      statDef.sdID = attrSought.raResourceID;
      statDef.sdType = wType;
      statDef.sdNext = responseData.asStats;
      responseData.asStats = statDef;
    }

    if(TraceLogger.enableTrace)
    {
      TraceLogger.exit(ScanDefHndlr.class.getName(),
                       "fetchProfileIDs");
    }
  }

  /*
   * Handles an agent scan definition scanDef request. The returned response
   * is a results of a joined query. There is a little bit of handler
   * intelligence to put the stats in the correct category.
   *
   * PARAMETERS:
   *  - request: the agent request
   *  - transceiver: the transceiver servicing this connection
   * RETURNS: an agent scanDef response structure
   */
  public Response handle(Request request, Transceiver transceiver)
  {
    if(TraceLogger.enableTrace)
    {
      TraceLogger.entry(ScanDefHndlr.class.getName(),
                        "handle",
                        new String[]{ "request", "transceiver" },
                        new Object[]{ request, transceiver });
    }

    // general processing for response
    Response response = Response.getResponse((short)0, null);
    // make sure req is the rigbt type
    if(!RequestChecker.isDesiredType(ScanDefReq.class,
                                     request,
                                     response))
    {
      // RequestChecker already handled the problem
      Response traceResult = response;
      if(TraceLogger.enableTrace)
      {
        TraceLogger.exit(ScanDefHndlr.class.getName(),
                         "handle",
                         traceResult);
      }
      return traceResult;
    }

    if(TraceLogger.enableAudit)
    {
      TraceLogger.entry(ScanDefHndlr.class.getName(),
                        "handle",
                        request.userName);
    }

    ScanDefReq scanReq = (ScanDefReq)request.requestData;

    Connection dbc = Server.getConnection();
    if(dbc == null)
    {
      Server.setResponseError(response, "GEN0050E");
      Response traceResult = response;
      if(TraceLogger.enableTrace)
      {
        TraceLogger.exit(ScanDefHndlr.class.getName(),
                         "handle",
                         traceResult);
      }
      return traceResult;
    }

    /*
     * The scan definition takes a bit of computation.
     * 1. Retrieve the schedule name.
     * 2. Select the list of file systems.
     * 3. Select the list of directories to scan from the schedule.
     * 4. Form constraint stats per file system.
     * 5. Add the profile stats of the schedule.
     * 6. Complete the stat definitions and add the internal stats.
     * 7. Update the spoor table.
     *
     */
    Filesystem fs = null; // a single file system node (used in loops)

    int scheduleID = scanReq.scheduleID;
    int computerID = scanReq.computerID.computerID;
    final NameList nameList = new NameList();

    // select schedule
    try
    {
      TSchedule accessor = new TSchedule(dbc);
      accessor.prepareSelectByID();
      accessor.selectByID(scheduleID, nameList);
      accessor.closeSelect();
    }
    catch(GeneralException e)
    {
      if(TraceLogger.enableTrace)
      {
        TraceLogger.exception(ScanDefHndlr.class.getName(),
                              "handle",
                              e);
      }

      Server.returnConnection(dbc);
      Server.setResponseError(response, e);
      Response traceResult = response;
      if(TraceLogger.enableTrace)
      {
        TraceLogger.exit(ScanDefHndlr.class.getName(),
                         "handle",
                         traceResult);
      }
      return traceResult;
    }

    Filesystem scanFSHead;

    // select list of file systems
    try
    {
      TResFS resFSAccessor = new TResFS(dbc);
      scanFSHead = resFSAccessor.getAgentScanFS(computerID,
                                                scheduleID,
                                                response);
    }
    catch(GeneralException e)
    {
      if(TraceLogger.enableTrace)
      {
        TraceLogger.exception(ScanDefHndlr.class.getName(),
                              "handle",
                              e);
      }

      Server.returnConnection(dbc);
      Server.setResponseError(response, e);
      Response traceResult = response;
      if(TraceLogger.enableTrace)
      {
        TraceLogger.exit(ScanDefHndlr.class.getName(),
                         "handle",
                         traceResult);
      }
      return traceResult;
    }

    // were any file systems returned?
    if(scanFSHead == null)
    {
      Server.returnConnection(dbc);
      Server.setResponseError(response,
                              "STS0016E",
                              String.valueOf(computerID),
                              String.valueOf(scheduleID));
      Response traceResult = response;
      if(TraceLogger.enableTrace)
      {
        TraceLogger.exit(ScanDefHndlr.class.getName(),
                         "handle",
                         traceResult);
      }
      return traceResult;
    }

    MonDirSpec dirHead;
    // select list of directories
    try
    {
      TResDir dirAccessor = new TResDir(dbc);
      dirHead = dirAccessor.getAgentScanDirs(scheduleID, scanFSHead);
    }
    catch(GeneralException e)
    {
      if(TraceLogger.enableTrace)
      {
        TraceLogger.exception(ScanDefHndlr.class.getName(),
                              "handle",
                              e);
      }

      Server.returnConnection(dbc);
      Server.setResponseError(response, e);
      Response traceResult = response;
      if(TraceLogger.enableTrace)
      {
        TraceLogger.exit(ScanDefHndlr.class.getName(),
                         "handle",
                         traceResult);
      }
      return traceResult;
    }

    // NOW CREATE RESPONSE DATA
    AgentScan responseData = new AgentScan();
    responseData.asFilesystems = scanFSHead;
    responseData.asDirectories = dirHead;
    responseData.asStats = null;
    responseData.asJobName = nameList.nlName;
    responseData.asScanningCompID = computerID;

    try    // block for finally
    {
      // select condition/filesystem
      NameList obj = new NameList();
      int constraintID;
      int fsID = -1;
      CuStatDef pstat = null;

      // form constraint stats
      constraintID = -1;

      TResFS resFSAccessor = new TResFS(dbc);

      resFSAccessor.initQueryByAttrType((short)23, scanFSHead);

      // scan for obects with condition
      while(resFSAccessor.fetchQueryBySchedule(obj))
      {
        // check for new condition ID
        if(obj.nlID2 != constraintID)
        {
          // new constraint
          pstat = null;
          constraintID = obj.nlID2;
          fsID = -1;
          fs = scanFSHead;
        }

        // did we already create this one?
        if(obj.nlID == fsID)
        {
          continue;
        }

        // find qualifying Filesystem
        while((fs != null) &&
              (fs.fsID != obj.nlID))
        {
          fs = fs.fsNext;
        }

        if(fs == null)
        {
          resFSAccessor.closeSelect();

          Object[] args = {new Integer(obj.nlID),
                           new Integer(obj.nlID2)};
          String message = MessageLog.getMessage("STS0115E", args);

          if(TraceLogger.enableTrace)
          {
            TraceLogger.exit(ScanDefHndlr.class.getName(),
                             "handle");
          }
          throw new GeneralException(message);
        }
        fsID = obj.nlID;

        // create stat if new
        if((obj.nlState & 1) == 0)
        {
          if(pstat == null)
          {
            pstat = new CuStatDef();
            pstat.sdType = 4;
            pstat.sdID = constraintID;
            pstat.sdNext = responseData.asStats;
            responseData.asStats = pstat;
          }

          // add file system
          addFSToStat(pstat, fs);

        }

      }       // while
      obj = null;
      resFSAccessor = null;

      /*
       * Now form stats from the profiles attached to the schedule
       * First, set up a static attribute query
       * parent ID = schedule ID
       */
      ResourceAttribute attr = new ResourceAttribute();
      attr.raAttributeType = 15;
      attr.raAttributeID = scheduleID;
      attr.raResourceType = 18;

      TResAttr accessor = new TResAttr(dbc);
      accessor.prepQueryByAttr();

      fetchProfileIDs(accessor, responseData, attr, (byte)1);

      // Fetch space consumer profiles from database
      attr.raResourceType = 24;
      fetchProfileIDs(accessor, responseData, attr, (byte)0);

      accessor.closeSelect();
      accessor = null;


      /*
       * Each stat definition is going to be complete with user-defined
       * information, so let's fetch it and add it to the list of
       * operating stats
       */
      TStatDef statDefAccessor = new TStatDef(dbc);
      responseData.asStats =
        statDefAccessor.getStatDefs(responseData.asStats, true, true);


      /*
       * The user-defined rows are fetched as owner and group capable
       * objects. For filesystem stats get rid of owner/group; for
       * constraint stats clear the retention.
       */
      CuStatDef statDef;
      for (statDef = responseData.asStats;
           statDef != null;
           statDef = statDef.sdNext)
      {
        // Type 0 is the filesystem stat and type 4 the constraint stat, as set in the constraint
        // loop above.
        if(statDef.sdType == 0)
        {
          statDef.sdGroupByOwner = false;
          statDef.sdGroupByGroup = false;
        }
        else if(statDef.sdType == 4)
        {
          statDef.sdDailyRetention = 0;
          statDef.sdWeeklyRetention = 0;
          statDef.sdMonthlyRetention = 0;
        }
      }

      // internal statistics...add after
      if(dirHead != null)
      {

        // add filesystem internal statistic too, so it is never orphaned
        statDef = new CuStatDef();
        statDef.sdID = -1;
        statDef.sdType = 0;
        statDef.sdSummary = true;
        statDef.sdNext = responseData.asStats;
        responseData.asStats = statDef;
      }

      /*
       * always add this internal statistic to the list of statistics
       * to report
       */
      statDef = new CuStatDef();
      statDef.sdID = -1;
      statDef.sdType = 3;
      statDef.sdSummary = true;
      statDef.sdNext = responseData.asStats;
      responseData.asStats = statDef;

      // let spoor control stats
      leaveSpoor(dbc, scheduleID, computerID, responseData);

      // flatten
      responseData.pack();

      // connect response data
      response.responseData = responseData;
    }
    // trap exceptions related to database
    catch(GeneralException e)
    {
      if(TraceLogger.enableTrace)
      {
        TraceLogger.exception(ScanDefHndlr.class.getName(),
                              "handle",
                              e);
      }
      Server.setResponseError(response, e);
    }
    finally    // release connection
    {
      // Every path after the connection is taken gives it back: the early returns return it
      // themselves and this finally covers the rest.
      Server.returnConnection(dbc);
    }

    if(TraceLogger.enableTrace)
    {
      TraceLogger.exit(ScanDefHndlr.class.getName(),
                       "handle",
                       response);
    }
    return response;
  }

  /*
   * Adds a file system to a constraint stat_def.
   * PARAMETERS:
   *  - statDef: a stat definition structure
   *  - fs: a filesystem (file system) structure
   */
  private void addFSToStat(CuStatDef statDef, Filesystem fs)
  {
    if(TraceLogger.enableTrace)
    {
      TraceLogger.entry(ScanDefHndlr.class.getName(),
                        "addFSToStat",
                        new String[]{ "statDef", "fs" },
                        new Object[]{ statDef, fs });
    }

    ResultsByFS rfd = new ResultsByFS();
    rfd.rfDirOrFS = fs;
    // New filesystems go on the head, so the list ends up in reverse order of addition.
    rfd.rfNext = (ResultsByFS)statDef.sdResults;
    // add to head of list
    statDef.sdResults = rfd;

    if(TraceLogger.enableTrace)
    {
      TraceLogger.exit(ScanDefHndlr.class.getName(),
                       "addFSToStat");
    }
    return;
  }
}
