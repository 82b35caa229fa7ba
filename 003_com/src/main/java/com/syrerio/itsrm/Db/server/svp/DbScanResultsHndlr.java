/*
 * Stores the results of a database scan in the repository and reports the outcome. handle gets an
 * AgentDbScan in one of two ways: sent directly after an interim reply, or, for a scheduled run,
 * downloaded from the agent as a data file and parsed. It then locks the scanned RDBMSs in
 * ascending ID order, loads settings, updates tablespaces and runs a fixed series of StatSaver
 * passes, each of which visits every packed result of every statistic. The passes share state
 * through the outer fields: UserSaver links each result's users into rtUser, which later passes
 * read, and TableStatSaver creates tbAccessor, which handle then uses for monitored and dropped
 * tables. Locks are released in a finally block, and a scheduled run ends by sending its
 * StartedJob back to the Scheduler service.
 */
package com.syrerio.itsrm.Db.server.svp;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.Db.common.AgentDbScan;
import com.syrerio.itsrm.Db.common.DroppedResource;
import com.syrerio.itsrm.Db.common.MonTableSpec;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.ResultsByTs;
import com.syrerio.itsrm.Db.common.Segment;
import com.syrerio.itsrm.Db.common.Table;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.Db.common.TablespaceIterator;
import com.syrerio.itsrm.Db.common.TsSummary;
import com.syrerio.itsrm.Db.repository.TResRdbms;
import com.syrerio.itsrm.Db.repository.TResTablespace;
import com.syrerio.itsrm.Db.repository.TStatDbSumHist;
import com.syrerio.itsrm.Db.repository.TStatDbSummary;
import com.syrerio.itsrm.Db.repository.TStatSegment;
import com.syrerio.itsrm.Db.repository.TStatTable;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.SUserOrGroup;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.TStorm.repository.TResCompUser;
import com.syrerio.itsrm.TStorm.repository.TStatSizeDist;
import com.syrerio.itsrm.TStorm.repository.TStatUser;
import com.syrerio.itsrm.TStorm.repository.TStatUserHist;
import com.syrerio.itsrm.TStorm.repository.TStormSettings;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleHandler;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.server.VMTransceiver;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.Serializable;
import java.sql.Connection;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

public class DbScanResultsHndlr
  implements RequestHandler, ThrowAway
{
  /**
   * Repository connection taken from Server in handle and returned after the save steps; every
   * inner saver and accessor uses it.
   */
  private Connection dbc;
  /**
   * Filled by getSettings before any saver runs; SummaryHistSaver.close reads the table-history
   * retentions from it, and removeDropped receives it.
   */
  private Settings settings;
  /**
   * The scan being stored; lockRDBMSs rebuilds its adRdbmsList, so every later walk of that list
   * sees only the locked RDBMSs still in the repository.
   */
  private AgentDbScan scanDef;
  /**
   * Created in TableStatSaver.open rather than in a local field, so handle can call
   * saveMonitoredTables and removeDropped on it after that pass; the table pass must therefore run
   * before those calls.
   */
  private TStatTable tbAccessor;
  /**
   * Shared by updateTS and makeTsMap; setRdbms points it at one RDBMS at a time before its
   * tablespaces are read.
   */
  private TablespaceIterator tsIterator = new TablespaceIterator();
  /**
   * Repository time in milliseconds, refreshed by the history savers before they stamp rows; when
   * a fetch fails the field keeps its previous value, which starts at 0.
   */
  private long scanTime;
  /**
   * Every RDBMS that was locked, kept apart from the filtered list so unlockRDBMSs releases the
   * locks on RDBMSs that were dropped from the list as well.
   */
  private Rdbms[] rdbmsArray;
  /**
   * Action codes for UserHistSaver: 1 writes history rows, 2 ages history, 3 adds history for
   * users with no space.
   */
  private static final int SAVE_HIST = 1;
  private static final int AGE_HIST = 2;
  private static final int ADD_NO_SPACE_USERS = 3;

  public Response handle(Request request, Transceiver transceiver)
  {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(DbScanResultsHndlr.class.getName(), "handle", "request, transceiver");
    }

    Response phase1Response = null;

    Response response = Response.getResponse((short)0, null);
    StartedJob startedJob = null;
    // A communication type of 0 means the scan data is sent directly: an interim reply goes out
    // first, and only then is the payload read.
    if (request.sCommType == 0)
    {
      phase1Response = Response.getResponse((short)0, null, (byte)0);
      // If the interim reply cannot be sent, the handler returns null and no final response is
      // produced.
      if (!transceiver.transmitResponse(request, phase1Response))
      {
        phase1Response.returnResponse();
        Response traceResult = null;
        if (TraceLogger.enableTrace)
          TraceLogger.exit(DbScanResultsHndlr.class.getName(), "handle", traceResult);
        return null;
      }

      response = Response.getResponse((short)0, null);
      phase1Response.returnResponse();

      // The payload is read only after the acknowledgment; if it is not an AgentDbScan, the
      // response as filled by RequestChecker is returned at once.
      request.requestData = ((Serializable)(transceiver.receiveData(request)));
      if (!RequestChecker.isDesiredType(AgentDbScan.class, request, response))
      {
        Response traceResult = response;
        if (TraceLogger.enableTrace)
          TraceLogger.exit(DbScanResultsHndlr.class.getName(), "handle", traceResult);
        return traceResult;
      }
    }
    else
    {
      // Scheduled path: the StartedJob says which run this is, and its hints name the data file on
      // the agent.
      startedJob = ScheduleHandler.readDataForStartedJob(request, transceiver);

      // Without a job or hints there is nothing to fetch, so the Scheduler is told exit code 8 and
      // the caller gets status 12.
      if ((startedJob == null) || (startedJob.hints == null))
      {
        if (startedJob == null) {
          startedJob = new StartedJob(null);
        }

        startedJob.exitCode = 8;
        request.requestData = startedJob;

        request.serviceName = "Scheduler";
        request.subType = 1;
        request.typeCode = RequestCode.SCHED;
        VMTransceiver trans = new VMTransceiver();

        // A negative run number skips the notice to the Scheduler; the VMTransceiver is closed
        // either way.
        if (startedJob.runNumber >= 0)
        {
          VMTransceiver tmpTransceiver = trans;
          tmpTransceiver.transmitRequest(request, null);
        }
        trans.close();
        response.status = 12;
        return response;
      }

      // The download returns null on any failure, and this branch then reports the failure to the
      // Scheduler.
      request.requestData = getScanDataFromAgent(request, startedJob);
      if (request.requestData == null)
      {
        // An exit code of 9 already on the job is reported as 37; any other value is replaced by
        // 12.
        if (startedJob.exitCode == 9) {
          startedJob.exitCode = 37;
        }
        else
        {
          startedJob.exitCode = 12;
        }
        request.requestData = startedJob;

        request.serviceName = "Scheduler";
        request.subType = 1;
        request.typeCode = RequestCode.SCHED;
        VMTransceiver trans = new VMTransceiver();

        if (startedJob.runNumber >= 0)
        {
          VMTransceiver tmpTransceiver = trans;
          tmpTransceiver.transmitRequest(request, null);
        }
        trans.close();
        response.status = 12;
        return response;
      }
    }
    // From here on both paths work on the same AgentDbScan.
    this.scanDef = ((AgentDbScan)request.requestData);

    // Without a repository connection nothing is stored; the response carries GEN0050E.
    this.dbc = Server.getConnection();
    if (this.dbc == null)
    {
      Server.setResponseError(response, "GEN0050E");
      Response traceResult = response;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.class.getName(), "handle", traceResult);
      return traceResult;
    }

    Integer.toString(this.scanDef.adRdbmsList.rdbComputerID);
    try
    {
      // lockRDBMSs must come first because it reorders and filters the RDBMS list that every later
      // step walks.
      lockRDBMSs();
      getSettings();
      updateTS();

      // The order of passes matters: UserSaver links rtPackedUsers into rtUser, which
      // UserStatSaver and the history pass read, and TableStatSaver creates tbAccessor for
      // saveMonitoredTables below.
      StatSaver tableSaver = new UserSaver();
      saveStats(tableSaver);
      tableSaver = new UserStatSaver();
      saveStats(tableSaver);
      tableSaver = new TableStatSaver();
      saveStats(tableSaver);
      tableSaver = new SegmentStatSaver();
      saveStats(tableSaver);
      tableSaver = new SummaryStatSaver();
      saveStats(tableSaver);
      tableSaver = new SizeDistStatSaver();
      saveStats(tableSaver);

      // Built after the stat passes and shared by saveMonitoredTables and the alerter, so both
      // look up tablespaces by ID in the same map.
      HashMap tsMap = makeTsMap();
      DroppedResource droppedTables = this.tbAccessor.saveMonitoredTables(this.scanDef.adTableSpecs, this.scanDef.adRdbmsList, tsMap);
      // One instance runs three times with actions 1, 2 and 3; open prepares different accessor
      // statements for each action.
      UserHistSaver userHistSaver = new UserHistSaver(1);
      saveStats(userHistSaver);
      userHistSaver.setAction(2);
      saveStats(userHistSaver);
      userHistSaver.setAction(3);
      saveStats(userHistSaver);
      tableSaver = new SummaryHistSaver();
      saveStats(tableSaver);
      // The alerter gets the dropped tables before removeDropped runs on them.
      ScanAlerter alerter = new ScanAlerter(this.dbc, this.scanDef, tsMap, droppedTables);
      alerter.alert();

      if (droppedTables != null)
        this.tbAccessor.removeDropped(this.settings, droppedTables);
    }
    catch (GeneralException e)
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(DbScanResultsHndlr.class.getName(), "handle", e);
      }
      // Only GeneralException is turned into an error response; the finally block still releases
      // the RDBMS locks.
      Server.setResponseError(response, e);
    } finally {
      // Runs on success and on any exception, so the locks from lockRDBMSs are always released
      // before the handler returns or throws.
      unlockRDBMSs();
    }

    Server.returnConnection(this.dbc);
    // Scheduled runs send their StartedJob back to the Scheduler, whether or not the save steps
    // raised a GeneralException.
    if (request.sCommType != 0)
    {
      VMTransceiver trans = new VMTransceiver();
      request.requestData = startedJob;
      request.serviceName = "Scheduler";
      request.subType = 1;
      request.typeCode = RequestCode.SCHED;
      if (startedJob.runNumber >= 0)
      {
        VMTransceiver tmpTransceiver = trans;
        tmpTransceiver.transmitRequest(request, null);
      }
      trans.close();
    }

    Response traceResult = response;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(DbScanResultsHndlr.class.getName(), "handle", traceResult);
    return traceResult;
  }

  private void lockRDBMSs()
    throws GeneralException
  {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(DbScanResultsHndlr.class.getName(), "lockRDBMSs", "");
    }
    // First pass counts the linked list so the array can be sized.
    int i = 0;
    Rdbms rdbms = this.scanDef.adRdbmsList;
    while (rdbms != null)
    {
      i++;
      rdbms = rdbms.rdbNext;
    }
    this.rdbmsArray = new Rdbms[i];
    // Moves each node into the array; adRdbmsList ends up null and stays so until it is rebuilt
    // below.
    for (i = 0; i < this.rdbmsArray.length; i++)
    {
      this.rdbmsArray[i] = this.scanDef.adRdbmsList;
      this.scanDef.adRdbmsList = this.scanDef.adRdbmsList.rdbNext;
    }

    // Locks are taken in ascending ID order
    Arrays.sort(this.rdbmsArray, new RdbmsComparator());
    // Taking locks in one global order keeps two handlers working on overlapping RDBMSs from each
    // holding a lock the other is waiting for.
    for (i = 0; i < this.rdbmsArray.length; i++)
    {
      rdbms = this.rdbmsArray[i];
      LockManager.lock((short)3, "Rdbms", Integer.toString(rdbms.rdbID), (byte)2, true);
    }

    TResRdbms rdbAccessor = new TResRdbms(this.dbc);
    rdbAccessor.prepGetQualifiedName();

    // Rebuild the list with only the RDBMSs still known to the repository
    for (i = 0; i < this.rdbmsArray.length; i++)
    {
      rdbms = this.rdbmsArray[i];
      // Prepending reverses the sorted order: IDs 7, 3 and 5 sort to 3, 5, 7 and relink as 7, 5,
      // 3; if ID 5 has no qualified name the list becomes 7, 3, while 5 stays in rdbmsArray and is
      // still unlocked later.
      if (rdbAccessor.getQualifiedName(rdbms.rdbID) != null)
      {
        rdbms.rdbNext = this.scanDef.adRdbmsList;
        this.scanDef.adRdbmsList = rdbms;
      }
    }

    rdbAccessor.closeSelect();
    if (TraceLogger.enableTrace)
      TraceLogger.exit(DbScanResultsHndlr.class.getName(), "lockRDBMSs");
  }

  private void unlockRDBMSs()
  {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(DbScanResultsHndlr.class.getName(), "unlockRDBMSs", "");
    }
    // Null when lockRDBMSs never built the array, for example when the connection check ended
    // handle first; then there is nothing to release.
    if (this.rdbmsArray != null)
    {
      for (int i = 0; i < this.rdbmsArray.length; i++)
      {
        Rdbms rdbms = this.rdbmsArray[i];
        LockManager.unLock((short)3, "Rdbms", Integer.toString(rdbms.rdbID));
      }

    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(DbScanResultsHndlr.class.getName(), "unlockRDBMSs");
  }

  private void getSettings()
    throws GeneralException
  {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(DbScanResultsHndlr.class.getName(), "getSettings", "");
    }
    TStormSettings accessor = new TStormSettings(this.dbc);
    this.settings = accessor.getSettings();
    if (TraceLogger.enableTrace)
      TraceLogger.exit(DbScanResultsHndlr.class.getName(), "getSettings");
  }

  private void updateTS()
    throws GeneralException
  {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(DbScanResultsHndlr.class.getName(), "updateTS", "");
    }
    // One prepared update serves every tablespace of every RDBMS and is closed after the loop.
    TResTablespace tsAccessor = new TResTablespace(this.dbc);
    tsAccessor.prepScanUpdate();

    Rdbms rdbms = this.scanDef.adRdbmsList;
    while (rdbms != null)
    {
      this.tsIterator.setRdbms(rdbms);

      Tablespace tablespace = null;
      while ((tablespace = this.tsIterator.nextTablespace()) != null)
      {
        // A non-zero tsRemovedTime marks a tablespace as removed, and such tablespaces are not
        // updated.
        if (tablespace.tsRemovedTime == 0L)
        {
          tsAccessor.scanUpdate(tablespace);
        }
      }

      rdbms = rdbms.rdbNext;
    }
    tsAccessor.closeUpdate();
    if (TraceLogger.enableTrace)
      TraceLogger.exit(DbScanResultsHndlr.class.getName(), "updateTS");
  }

  /**
   * Drives a StatSaver in the order open, save for each result, close. save is called once per
   * element of each statistic's sdPackedResults, from the last index to the first, and a statistic
   * with an empty array adds no save calls. close runs only when every save returned normally.
   */
  private void saveStats(StatSaver saver)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(DbScanResultsHndlr.class.getName(), "saveStats", "saver");
    }
    saver.open();

    for (CuStatDef stat = this.scanDef.adStats; stat != null; stat = stat.sdNext)
    {
      for (int i = stat.sdPackedResults.length - 1; i >= 0; i--) {
        // Each packed element must be a ResultsByTs, or the cast throws ClassCastException.
        saver.save(stat, (ResultsByTs)stat.sdPackedResults[i]);
      }
    }

    saver.close();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(DbScanResultsHndlr.class.getName(), "saveStats");
  }

  private HashMap makeTsMap()
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(DbScanResultsHndlr.class.getName(), "makeTsMap", "");
    // Unlike updateTS this keeps removed tablespaces too, so lookups by ID also find them; if two
    // tablespaces share an ID, the later put replaces the earlier one.
    HashMap tsMap = new HashMap();

    Rdbms rdbms = this.scanDef.adRdbmsList;
    while (rdbms != null)
    {
      this.tsIterator.setRdbms(rdbms);

      Tablespace ts = null;
      while ((ts = this.tsIterator.nextTablespace()) != null)
      {
        tsMap.put(new MutableInteger(ts.ID), ts);
      }

      rdbms = rdbms.rdbNext;
    }

    HashMap traceResult = tsMap;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(DbScanResultsHndlr.class.getName(), "makeTsMap", traceResult);
    return traceResult;
  }

  private AgentDbScan getScanDataFromAgent(Request request, StartedJob startedJob)
  {
    AgentDbScan agentDbScan = null;

    // The agent is found from the GUID and install location carried on the request; if none
    // matches, the method returns null before connecting.
    AgentManager.AgentAddress agentAddress = Server.agentMgr.getComputerID(request.strGUID, request.strInstallLoc);
    if (agentAddress == null) {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(3, getClass().getName(), "getScanDataFromAgent", MessageLog.getMessage("SRV0040E", request.machineName + " (GUID: " + request.strGUID + ")"));

        TraceLogger.traceMessage(3, getClass().getName(), "getScanDataFromAgent", "Unable to identify agent for AgentDbScan Object");

        TraceLogger.exit(getClass().getName(), "getScanDataFromAgent", null);
      }

      return null;
    }
    SRAClient sraClient = new SRAClient(agentAddress);
    ParserAPI parser = null;
    File f = null;
    try
    {
      sraClient.connect();
      NativeAgentUtility util = new NativeAgentUtility();
      // The local file name is built from the run number, and its parent directories are created
      // before the download writes to it.
      String strFQLocalFileName = util.getFileName(sraClient, "scan", "scan", startedJob.runNumber, startedJob.runNumber, 1, false);

      f = new File(strFQLocalFileName);
      f.getParentFile().mkdirs();
      // The hints value names the agent-side file both for the download and for the deletion in
      // the finally block.
      sraClient.getDataFile(agentAddress.getStrInstallLoc(), startedJob.hints, strFQLocalFileName);
      agentDbScan = new AgentDbScan();
      parser = new ParserAPI(strFQLocalFileName);
      // A parse failure returns null; the finally block still closes the parser, deletes both
      // copies of the file and disconnects.
      boolean good = agentDbScan.loadAgentDbScan(parser, null);
      if (!good)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.traceMessage(3, getClass().getName(), "getScanDataFromAgent", "Unable to load data file for AgentDbScan Object");

          TraceLogger.exit(getClass().getName(), "getScanDataFromAgent", null);
        }

        return null;
      }

      Rdbms rdbms = agentDbScan.adRdbmsList;
      // Each RDBMS is packed before the scan is handed back to handle.
      while (rdbms != null) {
        rdbms.pack();
        rdbms = rdbms.rdbNext;
      }
      request.requestData = agentDbScan;
    }
    catch (Exception e) {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.traceMessage(3, getClass().getName(), "getScanDataFromAgent", "Unable to load data file for AgentDbScan Object:");

        TraceLogger.traceMessage(3, getClass().getName(), "getScanDataFromAgent", e.getMessage());

        TraceLogger.exit(getClass().getName(), "getScanDataFromAgent", null);
      }

      agentDbScan = null;
    }
    finally {
      // Cleanup runs on success and on failure alike; a failure while deleting is only traced, and
      // the local file is not deleted if the agent-side deletion throws first.
      if (parser != null)
      {
        parser.closeParserAPI();
      }
      try
      {
        sraClient.deleteFile(startedJob.hints);

        if (f != null) {
          f.delete();
        }
      }
      catch (Exception e) {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.traceMessage(3, getClass().getName(), "getScanDataFromAgent", "Unable to delete data file");

          TraceLogger.exception(getClass().getName(), "getScanDataFromAgent", e);
        }

      }

      // Disconnects whether or not the connect or any later step succeeded.
      sraClient.disconnect();
    }

    return agentDbScan;
  }

  /**
   * Orders RDBMSs by ascending rdbID for lockRDBMSs.
   */
  private class RdbmsComparator
    implements Comparator
  {
    private RdbmsComparator()
    {
    }

    public int compare(Object a, Object b) {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.RdbmsComparator.class.getName(), "compare", "a, b");
      }
      Rdbms r1 = (Rdbms)a;
      Rdbms r2 = (Rdbms)b;

      // Negative when r1 has the lower ID: IDs 3 and 7 give -4, so 3 sorts first.
      int traceResult = r1.rdbID - r2.rdbID;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.RdbmsComparator.class.getName(), "compare", traceResult);
      return traceResult;
    }
  }

  /**
   * Inserts each result's size distribution when one is present.
   */
  private class SizeDistStatSaver extends DbScanResultsHndlr.StatSaver
  {
    TStatSizeDist sdAccessor;

    private SizeDistStatSaver()
    {
      super();
    }

    void open()
      throws GeneralException
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.SizeDistStatSaver.class.getName(), "open", "");
      }
      this.sdAccessor = new TStatSizeDist(DbScanResultsHndlr.this.dbc);
      this.sdAccessor.prepInsert();
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.SizeDistStatSaver.class.getName(), "open");
    }

    void save(CuStatDef stat, ResultsByTs results)
      throws GeneralException
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.SizeDistStatSaver.class.getName(), "save", "stat, results");
      }
      // Results without a size distribution are skipped, so an empty scan inserts nothing.
      if (results.rtSizeDist != null) {
        this.sdAccessor.insertStats(results.rtSizeDist);
      }
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.SizeDistStatSaver.class.getName(), "save");
    }

    void close()
      throws GeneralException
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.SizeDistStatSaver.class.getName(), "close", "");
      }
      this.sdAccessor.closeDelete();
      this.sdAccessor.closeInsert();
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.SizeDistStatSaver.class.getName(), "close");
    }
  }

  /**
   * Saves each result's tablespace summary when one is present.
   */
  private class SummaryStatSaver extends DbScanResultsHndlr.StatSaver
  {
    TStatDbSummary sumAccessor;

    private SummaryStatSaver()
    {
      super();
    }

    void open()
      throws GeneralException
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.SummaryStatSaver.class.getName(), "open", "");
      }
      this.sumAccessor = new TStatDbSummary(DbScanResultsHndlr.this.dbc);
      this.sumAccessor.prepStatSave();
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.SummaryStatSaver.class.getName(), "open");
    }

    void save(CuStatDef stat, ResultsByTs results)
      throws GeneralException
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.SummaryStatSaver.class.getName(), "save", "stat, results");
      }
      if (results.rtSummary != null) {
        this.sumAccessor.saveStats(results.rtSummary);
      }
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.SummaryStatSaver.class.getName(), "save");
    }

    void close()
      throws GeneralException
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.SummaryStatSaver.class.getName(), "close", "");
      }
      this.sumAccessor.closeDelete();
      this.sumAccessor.closeInsert();
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.SummaryStatSaver.class.getName(), "close");
    }
  }

  /**
   * Saves both segment lists of a result under the statistic ID and the tablespace ID, with type 1
   * for rtMostEmpty and 2 for rtMostExtents.
   */
  private class SegmentStatSaver extends DbScanResultsHndlr.StatSaver
  {
    TStatSegment sgAccessor;

    private SegmentStatSaver()
    {
      super();
    }

    void open()
      throws GeneralException
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.SegmentStatSaver.class.getName(), "open", "");
      }
      this.sgAccessor = new TStatSegment(DbScanResultsHndlr.this.dbc);
      this.sgAccessor.prepStatSave();
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.SegmentStatSaver.class.getName(), "open");
    }

    void save(CuStatDef stat, ResultsByTs results)
      throws GeneralException
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.SegmentStatSaver.class.getName(), "save", "stat, results");
      }
      if (results.rtMostEmpty != null) {
        // rtTablespace must be set on any result that carries segments, since its ID keys the
        // rows.
        this.sgAccessor.saveStats(stat.sdID, (byte)1, results.rtTablespace.ID, results.rtMostEmpty);
      }
      if (results.rtMostExtents != null) {
        this.sgAccessor.saveStats(stat.sdID, (byte)2, results.rtTablespace.ID, results.rtMostExtents);
      }
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.SegmentStatSaver.class.getName(), "save");
    }

    void close()
      throws GeneralException
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.SegmentStatSaver.class.getName(), "close", "");
      }
      this.sgAccessor.closeDelete();
      this.sgAccessor.closeInsert();
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.SegmentStatSaver.class.getName(), "close");
    }
  }

  /**
   * Saves each result's largest tables with type 0, through the shared outer tbAccessor.
   */
  private class TableStatSaver extends DbScanResultsHndlr.StatSaver
  {
    private TableStatSaver()
    {
      super();
    }

    void open()
      throws GeneralException
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.TableStatSaver.class.getName(), "open", "");
      }
      DbScanResultsHndlr.this.tbAccessor = new TStatTable(DbScanResultsHndlr.this.dbc);
      DbScanResultsHndlr.this.tbAccessor.prepStatSave();
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.TableStatSaver.class.getName(), "open");
    }

    void save(CuStatDef stat, ResultsByTs results)
      throws GeneralException
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.TableStatSaver.class.getName(), "save", "stat, results");
      }
      if (results.rtLargestTables != null) {
        DbScanResultsHndlr.this.tbAccessor.saveStats(stat.sdID, (byte)0, results.rtTablespace.ID, results.rtLargestTables);
      }

      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.TableStatSaver.class.getName(), "save");
    }

    void close()
      throws GeneralException
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.TableStatSaver.class.getName(), "close", "");
      }
      DbScanResultsHndlr.this.tbAccessor.closeDelete();
      DbScanResultsHndlr.this.tbAccessor.closeInsert();
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.TableStatSaver.class.getName(), "close");
    }
  }

  /**
   * History pass whose behaviour depends on action. It is reused across actions 1, 2 and 3, and
   * each open prepares the statements for the current action.
   */
  private class UserHistSaver extends DbScanResultsHndlr.StatSaver
  {
    int action;
    /**
     * Created with the handler's connection when the saver is built and reused by all three
     * actions.
     */
    TStatUserHist ugHistAccessor = new TStatUserHist(DbScanResultsHndlr.this.dbc);
    Filesystem filesystem = new Filesystem();

    UserHistSaver(int action) {
      super();
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.UserHistSaver.class.getName(), "UserHistSaver", "action");
      }
      this.action = action;
      try
      {
        // If the repository time cannot be read, the error is printed and traced, and the previous
        // scanTime is used.
        DbScanResultsHndlr.this.scanTime = SQLUtil.getTimestamp(DbScanResultsHndlr.this.dbc).getTime();
      }
      catch (Exception e) {
        e.printStackTrace();
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(DbScanResultsHndlr.UserHistSaver.class.getName(), "UserHistSaver", e);
        }
      }
      this.filesystem.fsScanTime = DbScanResultsHndlr.this.scanTime;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.UserHistSaver.class.getName(), "UserHistSaver");
    }

    void setAction(int action) {
      this.action = action;
    }

    void open()
      throws GeneralException
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.UserHistSaver.class.getName(), "open", "");
      }
      // Actions 2 and 3 get a fresh Filesystem stamped with the current repository time; save
      // later sets only its fsID for each result.
      if (this.action != 1)
      {
        this.filesystem = new Filesystem();
        try
        {
          DbScanResultsHndlr.this.scanTime = SQLUtil.getTimestamp(DbScanResultsHndlr.this.dbc).getTime();
        }
        catch (Exception e) {
          e.printStackTrace();
          if (TraceLogger.enableTrace) {
            TraceLogger.exception(DbScanResultsHndlr.UserHistSaver.class.getName(), "open", e);
          }
          // When the time cannot be read, open returns without preparing any statement for this
          // action.
          return;
        }
        this.filesystem.fsScanTime = DbScanResultsHndlr.this.scanTime;

        if (this.action == 2)
          this.ugHistAccessor.prepUserHistAging();
        else
          this.ugHistAccessor.prepNoSpaceUserAdds();
      }
      else
      {
        this.ugHistAccessor.prepUserHistSave();
      }

      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.UserHistSaver.class.getName(), "open");
    }

    void save(CuStatDef stat, ResultsByTs results)
      throws GeneralException
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.UserHistSaver.class.getName(), "save", "stat, results");
      }
      // Skips results without packed users, and statistics whose three retentions are all zero;
      // daily 0, weekly 0 and monthly 4 would still be processed.
      if ((results.rtPackedUsers == null) || ((stat.sdDailyRetention == 0) && (stat.sdWeeklyRetention == 0) && (stat.sdMonthlyRetention == 0)))
      {
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(DbScanResultsHndlr.UserHistSaver.class.getName(), "save");
        }
        return;
      }

      if (this.action == 1)
      {
        // Changes the nodes in place: 10 files, 2 directories and 1 other become 13 files.
        // UserStatSaver has already stored these nodes, and running action 1 again on the same
        // results would add the counts a second time.
        for (SUserOrGroup userStat = results.rtUser; userStat != null; userStat = (SUserOrGroup)userStat.sugNext) {
          userStat.sugFileCount += userStat.sugDirectoryCount + userStat.sugOtherCount;
        }
        try
        {
          // The time is read again for each result, so each call to saveHist gets its own
          // timestamp.
          DbScanResultsHndlr.this.scanTime = SQLUtil.getTimestamp(DbScanResultsHndlr.this.dbc).getTime();
        }
        catch (Exception e) {
          e.printStackTrace();
          if (TraceLogger.enableTrace) {
            TraceLogger.exception(DbScanResultsHndlr.UserHistSaver.class.getName(), "save", e);
          }
          return;
        }
        this.ugHistAccessor.saveHist(stat, results.rtUser, DbScanResultsHndlr.this.scanTime);
      }
      else
      {
        // The tablespace ID is passed to ageHist and addNoSpaceHist in the Filesystem ID field;
        // the same Filesystem object is reused for every result.
        this.filesystem.fsID = results.rtTablespace.ID;
        if (this.action == 2)
          this.ugHistAccessor.ageHist(stat, this.filesystem);
        else {
          this.ugHistAccessor.addNoSpaceHist(stat, this.filesystem);
        }
      }
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.UserHistSaver.class.getName(), "save");
    }

    void close()
      throws GeneralException
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.UserHistSaver.class.getName(), "close", "");
      }
      // Closes the statement set that open prepared for the same action.
      if (this.action == 1)
        this.ugHistAccessor.closeHistSave();
      else if (this.action == 2)
        this.ugHistAccessor.closeHistAge();
      else {
        this.ugHistAccessor.closeNoSpaceAdds();
      }
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.UserHistSaver.class.getName(), "close");
    }
  }

  /**
   * Writes summary history for each result and then, in close, history rows for monitored tables.
   */
  private class SummaryHistSaver extends DbScanResultsHndlr.StatSaver
  {
    TStatDbSumHist shAccessor;

    private SummaryHistSaver()
    {
      super();
    }

    void open()
      throws GeneralException
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.SummaryHistSaver.class.getName(), "open", "");
      }
      this.shAccessor = new TStatDbSumHist(DbScanResultsHndlr.this.dbc);
      this.shAccessor.prepHistSave();
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.SummaryHistSaver.class.getName(), "open");
    }

    void save(CuStatDef stat, ResultsByTs results)
      throws GeneralException
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.SummaryHistSaver.class.getName(), "save", "stat, results");
      }
      // Each summary is stamped with the current repository time and saved under its own
      // statistic's retention settings.
      if (results.rtSummary != null)
      {
        try
        {
          DbScanResultsHndlr.this.scanTime = SQLUtil.getTimestamp(DbScanResultsHndlr.this.dbc).getTime();
        }
        catch (Exception e) {
          e.printStackTrace();
          if (TraceLogger.enableTrace) {
            TraceLogger.exception(DbScanResultsHndlr.SummaryHistSaver.class.getName(), "save", e);
          }
          return;
        }
        results.rtSummary.hsStatisticTime = DbScanResultsHndlr.this.scanTime;
        this.shAccessor.saveHist(stat, results.rtSummary);
      }
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.SummaryHistSaver.class.getName(), "save");
    }

    void close()
      throws GeneralException
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.SummaryHistSaver.class.getName(), "close", "");
      }
      // Table history is written only when at least one table retention setting is above zero; a
      // CuStatDef built here carries only those three retentions.
      if ((DbScanResultsHndlr.this.settings.seTbDailyHist > 0) || (DbScanResultsHndlr.this.settings.seTbWeeklyHist > 0) || (DbScanResultsHndlr.this.settings.seTbMonthlyHist > 0))
      {
        CuStatDef tbStat = new CuStatDef();
        tbStat.sdDailyRetention = DbScanResultsHndlr.this.settings.seTbDailyHist;
        tbStat.sdWeeklyRetention = DbScanResultsHndlr.this.settings.seTbWeeklyHist;
        tbStat.sdMonthlyRetention = DbScanResultsHndlr.this.settings.seTbMonthlyHist;
        TsSummary tbHist = new TsSummary();
        try
        {
          DbScanResultsHndlr.this.scanTime = SQLUtil.getTimestamp(DbScanResultsHndlr.this.dbc).getTime();
        }
        catch (Exception e) {
          e.printStackTrace();
          if (TraceLogger.enableTrace) {
            TraceLogger.exception(DbScanResultsHndlr.SummaryHistSaver.class.getName(), "close", e);
          }
          return;
        }

        tbHist.hsStatisticTime = DbScanResultsHndlr.this.scanTime;
        // Every table row is written with statistic ID -5; the table's own statistic ID goes into
        // the tablespace ID field.
        tbHist.tsuStatisticID = -5;

        MonTableSpec filter = DbScanResultsHndlr.this.scanDef.adTableSpecs;
        while (filter != null)
        {
          if (filter.mtsTableList != null)
          {
            Iterator i = filter.mtsTableList.iterator();
            while (i.hasNext())
            {
              Table table = (Table)i.next();
              // -1 marks a table whose history has already been saved
              if (table.tbStatisticType != -1)
              {
                // Because the mark is set before saving, a Table object that appears in more than
                // one spec's list is written only once.
                table.tbStatisticType = -1;
                tbHist.tsuTablespaceID = table.tbStatisticID;
                tbHist.tsuTotalSize = table.tbTotalSize;
                tbHist.tsuUnusedSpace = table.tbUnusedSpace;
                // A row count of -1 is stored as 0.
                tbHist.tsuTableCount = (table.tbRowCount == -1L ? 0L : table.tbRowCount);
                this.shAccessor.saveHist(tbStat, tbHist);
              }
            }
          }
          filter = filter.mtsNext;
        }
      }
      // Also closes the statement used for the per-result summaries in save.
      this.shAccessor.closeHistSave();
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.SummaryHistSaver.class.getName(), "close");
    }
  }

  /**
   * Inserts each result's user statistics from the rtUser list that UserSaver built.
   */
  private class UserStatSaver extends DbScanResultsHndlr.StatSaver
  {
    TStatUser uStatAccessor;

    private UserStatSaver()
    {
      super();
    }

    void open()
      throws GeneralException
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.UserStatSaver.class.getName(), "open", "");
      }
      this.uStatAccessor = new TStatUser(DbScanResultsHndlr.this.dbc);
      this.uStatAccessor.prepUserStatInsert();

      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.UserStatSaver.class.getName(), "open");
    }

    void save(CuStatDef stat, ResultsByTs results)
      throws GeneralException
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.UserStatSaver.class.getName(), "save", "stat, results");
      }
      // rtPackedUsers is checked but rtUser is stored, so this pass depends on UserSaver having
      // already linked the packed users.
      if (results.rtPackedUsers != null) {
        this.uStatAccessor.insertStats(stat.sdID, results.rtTablespace.ID, results.rtUser);
      }
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.UserStatSaver.class.getName(), "save");
    }

    void close()
      throws GeneralException
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.UserStatSaver.class.getName(), "close", "");
      }
      this.uStatAccessor.closeDelete();
      this.uStatAccessor.closeInsert();
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.UserStatSaver.class.getName(), "close");
    }
  }

  /**
   * Collects every user or group referenced by the scan whose ugID is 0, and hands the collected
   * list to TResCompUser.getIDs in close. open has nothing to prepare.
   */
  private class UserSaver extends DbScanResultsHndlr.StatSaver
  {
    /**
     * Linked through ugNext with the newest user first; stays null if no user with ugID 0 is
     * found.
     */
    private UserOrGroup userList;

    private UserSaver()
    {
      super();
    }

    void open()
      throws GeneralException
    {
    }

    void save(CuStatDef stat, ResultsByTs results)
      throws GeneralException
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.UserSaver.class.getName(), "save", "stat, results");
      }
      // Visits table creators, the owners and parent owners of both segment lists, and the packed
      // user statistics.
      if (results.rtLargestTables != null)
      {
        Table[] tbArray = results.rtLargestTables;
        for (int i = 0; i < tbArray.length; i++) {
          addToList((UserOrGroup)tbArray[i].tbCreator);
        }
      }
      processSegments(results.rtMostEmpty);
      processSegments(results.rtMostExtents);
      if (results.rtPackedUsers != null)
      {
        SUserOrGroup[] uArray = results.rtPackedUsers;
        for (int i = 0; i < uArray.length; i++)
        {
          SUserOrGroup userStat = uArray[i];
          // Prepends each packed user to rtUser, which reverses the array: [A, B, C] with an empty
          // rtUser becomes C, B, A.
          userStat.sugNext = results.rtUser;
          results.rtUser = userStat;
          addToList(userStat.sugIdentity);
        }
      }
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.UserSaver.class.getName(), "save");
    }

    void close()
      throws GeneralException
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.UserSaver.class.getName(), "close", "");
      }
      // Monitored tables are examined once, after all results; a table's segments are visited only
      // when its creator was newly added here, so a creator already seen skips that table's
      // segment owners.
      MonTableSpec mts = DbScanResultsHndlr.this.scanDef.adTableSpecs;
      while (mts != null)
      {
        if (mts.mtsTableList != null)
        {
          Iterator i = mts.mtsTableList.iterator();
          while (i.hasNext())
          {
            Table tb = (Table)i.next();
            if (addToList((UserOrGroup)tb.tbCreator))
            {
              processSegments((Segment[])tb.tbSegmentList);
            }
          }
        }
        mts = mts.mtsNext;
      }
      TResCompUser uAccessor = new TResCompUser(DbScanResultsHndlr.this.dbc);
      // Runs once with the whole collected list.
      uAccessor.getIDs(this.userList);
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.UserSaver.class.getName(), "close");
    }

    // Adds a user not yet seen (ID 0) to the list, marking it with ID -1
    private boolean addToList(UserOrGroup user)
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.UserSaver.class.getName(), "addToList", "user");
      }
      boolean traceResult = false;
      // Any non-zero ID is skipped, including the -1 set here, so a user shared by several results
      // or segments is linked only once, and true is returned only on that first add.
      if (user.ugID == 0)
      {
        user.ugID = -1;
        user.ugNext = this.userList;
        this.userList = user;
        traceResult = true;
      }

      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.UserSaver.class.getName(), "addToList", traceResult);
      return traceResult;
    }

    private void processSegments(Segment[] sgArray)
    {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(DbScanResultsHndlr.UserSaver.class.getName(), "processSegments", "sgArray");
      }
      // A null segment array, such as a result without rtMostExtents, is ignored.
      if (sgArray != null)
      {
        for (int i = 0; i < sgArray.length; i++)
        {
          Segment sg = sgArray[i];
          addToList((UserOrGroup)sg.sgOwner);
          addToList((UserOrGroup)sg.sgParentOwner);
        }
      }
      if (TraceLogger.enableTrace)
        TraceLogger.exit(DbScanResultsHndlr.UserSaver.class.getName(), "processSegments");
    }
  }

  /**
   * Contract driven by saveStats: open once, save for each packed result, then close.
   */
  private abstract class StatSaver
  {
    private StatSaver()
    {
    }

    abstract void open()
      throws GeneralException;

    abstract void save(CuStatDef stat, ResultsByTs results)
      throws GeneralException;

    abstract void close()
      throws GeneralException;
  }
}
