/*
 * Reads and maintains the t_found_filesystem table, which ties each discovered filesystem ID to
 * the computer or cluster that owns it, its mount point, the agent that scans it and a non-root
 * flag. getIDs and getIDsForProbe resolve IDs for a computer's logical-disk chain by mount point,
 * try TResFS next, and finally allocate fresh consecutive IDs through allocIDs. Other methods
 * serve NAS scanning: they list filers' probe and fake filesystems, list all NAS filesystems
 * filtered by licence, and store scanning-agent assignments. Cluster methods move rows to a
 * cluster's computer ID, normalise Windows-style paths with convertPath, merge duplicate rows per
 * mount point, and keep TResFS and TResShare in step. The methods share inherited statement fields
 * (selectStmt, insertStmt, updateStmt, resultSet) and bind helpers, so prep* calls must come
 * before insert, updateScanningAgent and the scanning-agent readers.
 */
package com.syrerio.itsrm.TStorm.repository;

import static com.syrerio.itsrm.logging.TraceLogger.enableTrace;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.NasFilesystem;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.guireq.LicensedComputer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
  T_FOUND_FILESYSTEM table accessor
*/
public class TFoundFilesystem extends RepositoryAccess 
{
  public static final String TABLE_NAME = "t_found_filesystem";
  public static final String ID_COLUMN = "filesystem_id";
  
  
  /**
   * Selects the rows that one agent scans on one filer; getFilerProbeFS reads filesystem_id first
   * and mount_point second.
   */
  private static final String SELECT_BY_COMPUTER_AND_SCANNER=
                  "select filesystem_id, mount_point"+
                  " from t_found_filesystem"+
                  " where computer_id = ? and scanning_comp_id = ?";
  /**
   * Looks a row up by owner and mount point; the ID is the first column and the scanner the
   * second, and getIDs, getIDsForProbe and getFSIDByMountPoint rely on that order.
   */
  private static final String SELECT_BY_MOUNT_POINT=
                  "select filesystem_id, scanning_comp_id"+
                  " from t_found_filesystem"+
                  " where computer_id = ? and mount_point = ?";
  /**
   * Same lookup, but it matches either of two owner IDs; getIDs binds the cluster ID first and the
   * member's own ID second.
   */
  private static final String SELECT_BY_MOUNT_POINT_FOR_SONAS=
      "select filesystem_id, scanning_comp_id"+
      " from t_found_filesystem"+
      " where (computer_id = ? or computer_id = ?) and mount_point = ?";
  private static final String SELECT_MOUNT_POINT=
                  "select mount_point"+
                  " from t_found_filesystem"+
                  " where computer_id = ? and filesystem_id = ?";
  /**
   * Returns filesystem rows whose type-68 share on the given computer has a scan_time other than
   * the bound discovery time, so it yields shares that the current discovery did not refresh.
   */
  private static final String SELECT_MISSING =
                  "select f.filesystem_id, s.scan_time, s.removed_time"+
                  " from t_found_filesystem f, t_res_share s"+
                  " where f.filesystem_id = s.resource_id"+
                  " and s.computer_id = ? and f.computer_id = ?"+
                  " and s.scan_time <> ? and s.resource_type = 68";
  /**
   * Returns the distinct agents assigned to a filer; scanning_comp_id > 0 leaves out unassigned
   * rows, which INSERT creates with 0.
   */
  private static final String SELECT_SCANNING_COMPID=
                  "select distinct scanning_comp_id"+
                  " from t_found_filesystem"+
                  " where computer_id = ? and scanning_comp_id > 0";
  /**
   * The first branch gives one row per filesystem and domain whose type-68 share is held by a
   * domain computer. The second gives -1 as the domain for filesystems with no such share. Only
   * hosts of the listed OS types appear, and order by computer_id keeps each host's rows together,
   * which getNasFilesystems depends on.
   */
  private static final String SELECT_NAS_FILESYSTEMS =
                  "select f.computer_id, f.filesystem_id, f.mount_point, f.scanning_comp_id, d.domain_id"+
                  " from t_found_filesystem f, t_res_domain d, t_res_share s, t_res_host h"+
                  " where h.computer_id = f.computer_id and h.os_type in (9,8,10,41,42,43)"+
                  " and f.filesystem_id = s.resource_id"+
                  " and s.resource_type = 68"+
                  " and s.computer_id = d.domain_id"+
                  " union all"+
                  " select f.computer_id, f.filesystem_id, f.mount_point, f.scanning_comp_id, -1"+
                  " from t_found_filesystem f, t_res_host h"+
                  " where f.computer_id = h.computer_id and h.os_type in (9,8,10,41,42,43) and"+
                  " f.filesystem_id not in (select resource_id from t_res_share, t_res_domain where computer_id = domain_id and resource_type = 68)"+
                  " order by 1";
  /**
   * Returns non_root rows that already have a scanner; insert sets non_root from fsType 16, and
   * getFakeFilesystems restores that type on read.
   */
  private static final String SELECT_FAKE_FILESYSTEMS =
                  "select filesystem_id, mount_point, scanning_comp_id"+
                  " from t_found_filesystem"+
                  " where computer_id = ? and scanning_comp_id > 0 and non_root = '1'";
  private static final String UPDATE_SCANNING_AGENT =
                  "update t_found_filesystem set scanning_comp_id = ?"+
                  " where filesystem_id = ?";
  /**
   * New rows start with scanning_comp_id 0, meaning no scanner; the parameters are ID, owner,
   * mount point and non_root.
   */
  private static final String INSERT =
                  "insert into t_found_filesystem (filesystem_id, computer_id, scanning_comp_id, mount_point, non_root)"+
                  " values (?,?,0,?,?)";

  /**
   * Used when a row is moved, so that its existing scanner is kept.
   */
  private static final String INSERT_WITH_SCANNING_COMP =
      "insert into t_found_filesystem (filesystem_id, computer_id, scanning_comp_id, mount_point, non_root)"+
      " values (?,?,?,?,?)";

  private static final String SELECT_BY_FILESYSTEM_ID =
      "select scanning_comp_id, mount_point, non_root"+
      " from t_found_filesystem"+
      " where filesystem_id = ?";
  
  /**
   * Mount point and ID must both match, so a row is removed only if its stored path equals the
   * bound path exactly.
   */
  private static final String DELETE_BY_FILESYSTEM_ID =
      "delete from t_found_filesystem where mount_point = ? and filesystem_id = ?";  
  
  /**
   * Returns the names of the first computer's type-68 shares whose resource is a filesystem found
   * on the second computer, the filer.
   */
  private static final String SELECT_SRA_SHARES_FOR_FILER =
      "select name from t_res_share"+
      " where computer_id = ? and resource_type = 68"+
      " and resource_id in "+
      " (select filesystem_id from t_found_filesystem where computer_id = ?)";
  
 /**
  Class constructor

  @param dbc database connection
 */
  public TFoundFilesystem(Connection dbc)
  {
    super(dbc);
    if (enableTrace)
      TraceLogger.entry(TFoundFilesystem.class.getName(),"TFoundFilesystem","dbc");
    tableName = TABLE_NAME;
    if (enableTrace)
      TraceLogger.exit(TFoundFilesystem.class.getName(),"TFoundFilesystem");
  }

 /**
  Gets filesystem IDs for the specified computer
  
  @param computer computer info
  @return true, if any FS is new
 */
  public boolean getIDs(Computer computer, boolean isSonas) throws GeneralException
  {
    if (enableTrace)
      TraceLogger.entry(TFoundFilesystem.class.getName(),"getIDs","computer");
    // Created only once a filesystem proves unknown here, prepared once for all such filesystems,
    // and released in finally.
    TResFS fsAccessor=null;
    int newFsCount=0;
    boolean anyNew=false;
    try
    {
     /* Prepare to read the result set */
      if (isSonas)
        selectStmt=prepareStmt(SELECT_BY_MOUNT_POINT_FOR_SONAS);
      else
        selectStmt=prepareStmt(SELECT_BY_MOUNT_POINT);
      // Walks every logical disk. Only filesystems with no ID yet (fsID <= 0) are looked up, so a
      // second call after allocation skips them.
      for (LogicalDisk lDisk=computer.cmpLogicalDisk;lDisk!=null;lDisk=lDisk.ldNext)
      {
        Filesystem fs=lDisk.ldFilesystem;
        if (fs!=null&&fs.fsID<=0)
        {
          setPhase();
          // Placeholders bind in call order, so for the SONAS query the cluster ID must be bound
          // before the member ID.
          if (isSonas)
            setInt(selectStmt,computer.cmpClusterID);
          setInt(selectStmt,computer.cmpID);
          if (isSonas) {
            // The converted path is written back into the Filesystem, so the caller and the TResFS
            // lookup below also see the normalised path.
            fs.fsMountPoint = TFoundFilesystem.convertPath(fs.fsMountPoint);
          }
          setString(selectStmt,fs.fsMountPoint);
          stmtPhase=3;
          resultSet=selectStmt.executeQuery();
          getPhase();
          // Only the first matching row is used; its first column is the existing ID.
          if (nextResult())
            fs.fsID=getInt(resultSet);
          else
          {
           /* No, this is a new filesystem */
            fs.fsNewFilesystem=true;
            // Any filesystem missing from this table counts as new, even when TResFS then supplies
            // its ID.
            anyNew=true;
            fs.fsComputerID=computer.cmpID;
           /* Search TRes for the existing filesystem */
            if (fsAccessor==null)
            {
              fsAccessor=new TResFS(dbc);
              fsAccessor.prepSelectByMountPoint();
            }
            // getByMountPoint may fill fsID from TResFS. If it does not, fsID stays <= 0 and the
            // filesystem is counted below for allocation.
            fsAccessor.getByMountPoint(fs);
          }
          if (fs.fsID<=0)
            newFsCount++;
          // The result set is closed on each pass because the same prepared statement runs again
          // for the next filesystem.
          closeResultSet();
        }
      }
    }
    catch(SQLException e)
    {
      if (enableTrace)
        TraceLogger.exception(TFoundFilesystem.class.getName(),"getIDs",e);
      // 0 tells sqlError that the failing statement was a select.
      stmtType=0;
      sqlError(e);
    }
    finally
    {
      if (fsAccessor!=null)
        fsAccessor.cleanup();
      cleanup();
    }
   /* Now allocate the new IDs, if any */
    if (newFsCount>0)
      allocIDs(computer,newFsCount);
    boolean traceResult=anyNew;
    if (enableTrace)
      TraceLogger.exit(TFoundFilesystem.class.getName(),"getIDs",traceResult);
    return traceResult;
  }

 /**
  Updates FS IDs for the specified computer (probe version)
  
  @param computer computer info
  @return true, if any known FS has a scanning agent
 */
  public boolean getIDsForProbe(Computer computer) throws GeneralException
  {
    if (enableTrace)
      TraceLogger.entry(TFoundFilesystem.class.getName(),"getIDsForProbe","computer");
    int newFsCount=0;
    boolean updateScheduler=false;
    try
    {
     /* Prepare to read the result set */
      selectStmt=prepareStmt(SELECT_BY_MOUNT_POINT);
      for (LogicalDisk lDisk=computer.cmpLogicalDisk;lDisk!=null;lDisk=lDisk.ldNext)
      {
        Filesystem fs=lDisk.ldFilesystem;
        if (fs!=null&&fs.fsID<=0)
        {
          setPhase();
          setInt(selectStmt,computer.cmpID);
          setString(selectStmt,fs.fsMountPoint);
          stmtPhase=3;
          resultSet=selectStmt.executeQuery();
          getPhase();
          if (nextResult())
          {
            fs.fsID=getInt(resultSet);
            // The second getInt reads the next column, scanning_comp_id. Any existing filesystem
            // with a scanner above 0 makes the method return true.
            fs.fsScanningCompID=getInt(resultSet);
            if (fs.fsScanningCompID>0)
              updateScheduler=true;
          }
          else
            newFsCount++;
          closeResultSet();
        }
      }
    }
    catch(SQLException e)
    {
      if (enableTrace)
        TraceLogger.exception(TFoundFilesystem.class.getName(),"getIDsForProbe",e);
      stmtType=0;
      sqlError(e);
    }
    finally
    {
      cleanup();
    }
   /* Now allocate the new IDs, if any */
    if (newFsCount>0)
      allocIDs(computer,newFsCount);
    boolean traceResult=updateScheduler;
    if (enableTrace)
      TraceLogger.exit(TFoundFilesystem.class.getName(),"getIDsForProbe",traceResult);
    return traceResult;
  }

 /**
  Allocates new filesystem IDs
 */
  private void allocIDs(Computer computer, int newFsCount) throws GeneralException
  {
    if (enableTrace)
      TraceLogger.entry(TFoundFilesystem.class.getName(),"allocIDs","computer, newFsCount");
    // The returned value is used as the first of newFsCount consecutive IDs, handed out in chain
    // order. If it returns 500 and three filesystems lack IDs, they get 500, 501 and 502.
    int identifier = getIdentifier(1, newFsCount, dbc);
    for (LogicalDisk lDisk=computer.cmpLogicalDisk;lDisk!=null;lDisk=lDisk.ldNext)
    {
      Filesystem fs=lDisk.ldFilesystem;
      // This must be the same fsID <= 0 test the caller used for its count; otherwise more IDs
      // would be handed out than the block holds.
      if (fs!=null&&fs.fsID<=0)
        fs.fsID = identifier++;
    }
    if (enableTrace)
      TraceLogger.exit(TFoundFilesystem.class.getName(),"allocIDs");
  }

 /**
  Detects missing file systems
 */
  public Share getMissingFilesystems(int shareID, int filerCompID, long discoveryTime) throws GeneralException
  {
    if (enableTrace)
      TraceLogger.entry(TFoundFilesystem.class.getName(),"getMissingFilesystems","shareID, filerCompID, discoveryTime");
    Share shareList=null;
   /* Prepare to read the result set */
    selectStmt=prepareStmt(SELECT_MISSING);
    try
    {
      setPhase();
      setInt(selectStmt,shareID);
      setInt(selectStmt,filerCompID);
      // Rows whose share scan_time equals this time were seen by the current discovery and are
      // left out.
      setTimestamp(selectStmt,discoveryTime);
      stmtPhase=3;
      resultSet = selectStmt.executeQuery();
      while (nextResult()) 
      {
        getPhase();
       /* Filesystem that has disappeared */
        Share share=new Share();
        // shComputerID receives shareID because that value was bound as the share's computer_id.
        share.shComputerID=shareID;
        share.shResourceID=getInt(resultSet);
        share.shResourceType=68;
        share.shScanTime=getTimestamp(resultSet);
        share.shRemovedTime=getTimestamp(resultSet);
        // Each share is prepended, so the list comes back in reverse result-set order; null means
        // nothing is missing.
        share.shNext=shareList;
        shareList=share;
      }
      closeSelect();
    }
    catch(SQLException e)
    {
      if (enableTrace)
        TraceLogger.exception(TFoundFilesystem.class.getName(),"getMissingFilesystems",e);
      stmtType=0;
      sqlError(e);
    }
    Share traceResult=shareList;
    if (enableTrace)
      TraceLogger.exit(TFoundFilesystem.class.getName(),"getMissingFilesystems",traceResult);
    return traceResult;
  }

 /**
  Prepares for getScanningAgent()
 */
  public void prepGetScanningAgent() throws GeneralException
  {
    // Prepares the distinct-agent query into selectStmt for the scanning-agent readers.
    selectStmt=prepareStmt(SELECT_SCANNING_COMPID);
  }

 /**
  Gets a scanning agent for the specified filer
  
  @param resultID when returning, receives scanning agent's ID
  @return true, if more agents
 */
  public boolean getScanningAgent(MutableInteger resultID) throws GeneralException
  {
    if (enableTrace)
      TraceLogger.entry(TFoundFilesystem.class.getName(),"getScanningAgent","resultID");
    // Takes the next row of the result set this accessor currently holds and stores its first
    // column as the agent ID. When the rows run out, the result set is closed, false is returned
    // and resultID is left untouched, so repeated calls step through the agents one by one.
    boolean status=nextResult();
    if (status)
    {
      try
      {
        getPhase();
        resultID.value=getInt(resultSet);
      }
      catch(SQLException e)
      {
        if (enableTrace)
          TraceLogger.exception(TFoundFilesystem.class.getName(),"getScanningAgent",e);
        stmtType=0;
        sqlError(e);
      }
    }
    else
      closeResultSet();
    boolean traceResult=status;
    if (enableTrace)
      TraceLogger.exit(TFoundFilesystem.class.getName(),"getScanningAgent",traceResult);
    return traceResult;
  }

 /**
  Gets a list of all scanning agents associated with a filer
  
  @param filerID filer computer ID
  @return list of IDs for all scanning agents
 */
  public LinkedInteger getAllScanningAgents(int filerID) throws GeneralException
  {
    if (enableTrace)
      TraceLogger.entry(TFoundFilesystem.class.getName(),"getAllScanningAgents","filerID");
    LinkedInteger head=null;
    // execQueryByID runs whatever statement is in selectStmt with filerID. selectStmt must
    // therefore already hold a one-parameter query whose first column is an agent ID, such as the
    // one prepGetScanningAgent prepares.
    execQueryByID(filerID);
    while (nextResult()) 
    {
      try
      {
        LinkedInteger li=new LinkedInteger();
        getPhase();
        li.value=getInt(resultSet);
        // Prepending reverses row order; null is returned when the filer has no agents.
        li.next=head;
        head=li;
      }
      catch(SQLException e)
      {
        if (enableTrace)
          TraceLogger.exception(TFoundFilesystem.class.getName(),"getAllScanningAgents",e);
        stmtType=0;
        sqlError(e);
      }
    }
    closeResultSet();
    LinkedInteger traceResult=head;
    if (enableTrace)
      TraceLogger.exit(TFoundFilesystem.class.getName(),"getAllScanningAgents",traceResult);
    return traceResult;
  }

 /**
  Gets probe (abbreviated scan) file systems for all filers
  
  @param filerList prebuilt filer list
  @param agentID scanning agent ID
 */
  public void getFilerProbeFS(NasFiler filerList, int agentID) throws GeneralException
  {
    if (enableTrace)
      TraceLogger.entry(TFoundFilesystem.class.getName(),"getFilerProbeFS","filerList, agentID");
    // One prepared statement is rebound and run again for each qualifying filer, then closed once
    // after the loop.
    selectStmt=prepareStmt(SELECT_BY_COMPUTER_AND_SCANNER);
    NasFiler filer=filerList;
    try
    {
      while (filer!=null)
      {
        // Only filers without full-probe support take their scanned filesystems from this table;
        // all other filers are skipped.
        if (!Constants.supportsFullProbe(filer.nfOSType))
        {
          setPhase();
          setInt(selectStmt,filer.nfComputerID);
          setInt(selectStmt,agentID);
          resultSet=selectStmt.executeQuery();
          while (nextResult()) 
          {
            Filesystem fs=new Filesystem();
            getPhase();
            fs.fsID=getInt(resultSet);
            fs.fsMountPoint=getString(resultSet);
            // Found filesystems are prepended ahead of whatever the filer's nfFilesystems chain
            // already holds.
            fs.fsNext=filer.nfFilesystems;
            filer.nfFilesystems=fs;
          }
          closeResultSet();
        }
        filer=filer.nfNext;
      }
    }
    catch(SQLException e)
    {
      if (enableTrace)
        TraceLogger.exception(TFoundFilesystem.class.getName(),"getFilerProbeFS",e);
      stmtType=0;
      sqlError(e);
    }
    closeSelect();
    if (enableTrace)
      TraceLogger.exit(TFoundFilesystem.class.getName(),"getFilerProbeFS");
  }

 /**
  Gets fake file systems for filers that support a full probe, except OS type 8
  
  @param filer prebuilt filer list
 */
  public void getFakeFilesystems(NasFiler filer) throws GeneralException
  {
    if (enableTrace)
      TraceLogger.entry(TFoundFilesystem.class.getName(),"getFakeFilesystems","filer");
    selectStmt = prepareStmt(SELECT_FAKE_FILESYSTEMS);
    try
    {
      while (filer!=null)
      {
        // This selects the opposite set to getFilerProbeFS: full-probe filers, except those with
        // OS type 8.
        if (Constants.supportsFullProbe(filer.nfOSType)&&filer.nfOSType!=8)
        {
          setPhase();
          setInt(selectStmt,filer.nfComputerID);
          resultSet=selectStmt.executeQuery();
          while (nextResult()) 
          {
            Filesystem fs=new Filesystem();
            getPhase();
            fs.fsID=getInt(resultSet);
            fs.fsMountPoint=getString(resultSet);
            fs.fsScanningCompID=getInt(resultSet);
            // Type 16 marks these as the non-root entries, matching how insert derives non_root.
            fs.fsType=16;
            fs.fsNext=filer.nfFilesystems;
            filer.nfFilesystems=fs;
          }
          closeResultSet();
        }
        filer=filer.nfNext;
      }
    }
    catch(SQLException e)
    {
      if (enableTrace)
        TraceLogger.exception(TFoundFilesystem.class.getName(),"getFakeFilesystems",e);
      stmtType=0;
      sqlError(e);
    }
    closeSelect();
    if (enableTrace)
      TraceLogger.exit(TFoundFilesystem.class.getName(),"getFakeFilesystems");
  }

 /**
  Gets all known NAS file systems
  <p>
  File systems of SONAS boxes are always included; those of other NAS hosts
  only if the host is licensed.
*/
  public NasFilesystem[] getNasFilesystems() throws GeneralException
  {
    if (enableTrace)
      TraceLogger.entry(TFoundFilesystem.class.getName(),"getNasFilesystems","");
    NasFilesystem listHead=null;
    NasFilesystem prev=null;
    // The include decision is made on the first row of a computer and carries over to that
    // computer's later rows.
    boolean include=true;
    // Created on the first included row. It keeps one node per filesystem ID when the query
    // returns the same filesystem for several domains.
    Vector<Integer> fsIDs = null;
    TResComputer compAccessor = new TResComputer(dbc);
    try
    {
      staticStmt=createStatement();
      resultSet = staticStmt.executeQuery(SELECT_NAS_FILESYSTEMS);
      stmtPhase=1;
      if (enableTrace)
      {
        TraceLogger.traceMessage(2,TFoundFilesystem.class.getName(),"getNasFilesystems",
                                 ">> SELECT_NAS_FILESYSTEMS SQL = "+SELECT_NAS_FILESYSTEMS);
        TraceLogger.traceMessage(2,TFoundFilesystem.class.getName(),"getNasFilesystems",
                                  ">> List of NAS Filesystems: ");
      }
      while (nextResult())
      {
        // colIndex is reset so the getInt and getString calls below read columns 1 to 5 of each
        // row in order.
        colIndex=1;
       /* Format an output record */
        int computerID = getInt(resultSet);
        // prev only advances on included rows. For an excluded computer, the OS-type and licence
        // lookups therefore repeat on each of its rows; for an included one they run once, relying
        // on order by computer_id.
        if (prev == null || computerID != prev.nflComputerID)
        {
          if (Constants.isSoNasBox(compAccessor.getOSType(computerID)))
            include = true;
          else
          {
            // A host that is not a SONAS box needs a licence for product 4 or product 1; either
            // one is enough.
            include = compAccessor.isComputerLicensed(computerID, (byte)4) || 
                      compAccessor.isComputerLicensed(computerID, (byte)1); 
          }
        }
        if (include)
        {
          if (fsIDs == null)
            fsIDs = new Vector<Integer>();
          int fsId = getInt(resultSet);
          // Vector.contains scans linearly. The continue leaves the remaining columns unread,
          // which is harmless because colIndex is reset on the next row.
          if (fsIDs.contains(fsId))
            continue;
          NasFilesystem node=new NasFilesystem();
          node.nflComputerID = computerID;
          node.nflFsID=fsId;
          fsIDs.add(fsId);
          node.nflFsName=getString(resultSet);
          node.nflAgentID=getInt(resultSet);
          int domainID = getInt(resultSet);
          // A positive domain ID comes from the first union branch. The -1 from the second branch
          // leaves nflSeenFromWindows false.
          if (domainID > 0)
            node.nflSeenFromWindows = true;
          else
            node.nflSeenFromWindows = false;
          if (prev!=null)
            prev.nflNext=node;
          else
            listHead=node;
          prev=node;
          if (enableTrace)
            TraceLogger.traceMessage(2,TFoundFilesystem.class.getName(),"getNasFilesystems",
                                     ">> computer_id = "+node.nflComputerID+", fs_id = "+node.nflFsID+
                                     ", fs_name = "+node.nflFsName+", scan_agent_id = "+node.nflAgentID+
                                     ", domain_id = "+domainID+", seen_from_windows = "+node.nflSeenFromWindows);
        }
      }
      closeStaticStmt();
    }
    catch(SQLException e)
    {
      if (enableTrace)
        TraceLogger.exception(TFoundFilesystem.class.getName(),"getNasFilesystems",e);
      stmtType=0;
      sqlError(e);
    }
   /* Update linked list records with domain names */
    TStatComputer anotherAccessor=new TStatComputer(dbc);
    for (NameList computer=anotherAccessor.selectComputersAndDomains();computer!=null;computer=computer.nlNext)
    {
      for (NasFilesystem node=listHead;node!=null;node=node.nflNext)
      {
        if (node.nflComputerID==computer.nlID)
        {
          node.nflDomainName=computer.nlName;
          node.nflDomainID=computer.nlID2;
        }
      }
    }
    // Packer.pack turns the linked list into the returned array.
    NasFilesystem[] traceResult=(NasFilesystem[])Packer.pack(listHead);
    if (enableTrace)
      TraceLogger.exit(TFoundFilesystem.class.getName(),"getNasFilesystems",traceResult);
    return traceResult;
  }
  
 /**
  Prepares for updateScanningAgent()
 */
  public void prepUpdateScanAgent() throws GeneralException
  {
    // Required before updateScanningAgent; update(int) also calls it to prepare the same
    // statement.
    updateStmt=prepareStmt(UPDATE_SCANNING_AGENT);
  }

 /**
  Updates scanning agents
  
  @param fsList list of file systems and scanning agents
 */
  public void updateScanningAgent(NasFilesystem fsList) throws GeneralException
  {
    if (enableTrace)
      TraceLogger.entry(TFoundFilesystem.class.getName(),"updateScanningAgent","fsList");
    try
    {
      // updateStmt must come from prepUpdateScanAgent. Each node rebinds it with the agent ID
      // first and the filesystem ID second, matching UPDATE_SCANNING_AGENT; an empty list executes
      // nothing.
      for (NasFilesystem nfs=fsList;nfs!=null;nfs=nfs.nflNext)
      {
        setPhase();
        setInt(updateStmt,nfs.nflAgentID);
        setInt(updateStmt,nfs.nflFsID);
        executeUpdate(updateStmt);
      }
    }
    catch(SQLException e)
    {
      if (enableTrace)
        TraceLogger.exception(TFoundFilesystem.class.getName(),"updateScanningAgent",e);
      // 2 tells sqlError that an update failed.
      stmtType=2;
      sqlError(e);
    }
    if (enableTrace)
      TraceLogger.exit(TFoundFilesystem.class.getName(),"updateScanningAgent");
  }

 /**
  Prepares for insert()
 */
  public void prepInsert() throws GeneralException
  {
    // Required before insert, which only binds and executes insertStmt.
    insertStmt=prepareStmt(INSERT);
  }

 /**
  Inserts a new file system
  
  @param computer computer info
  @param filesystem FS info
 */
  public void insert(Computer computer, Filesystem filesystem) throws GeneralException
  {
    if (enableTrace)
      TraceLogger.entry(TFoundFilesystem.class.getName(),"insert","computer, filesystem");
    try
    {
      setPhase();
      setInt(insertStmt,filesystem.fsID);
      // A cluster member's row is stored under the cluster's ID with a converted mount point, so
      // every member maps to one cluster row. The converted path is also written back into
      // filesystem.
      if (computer.cmpClusterID > 0)
      {
        setInt(insertStmt,computer.cmpClusterID);
        filesystem.fsMountPoint = TFoundFilesystem.convertPath(filesystem.fsMountPoint);
        TResComputer compAccessor = new TResComputer(dbc);
        // Unless the cluster already holds both product 4 and product 1, licenseComputer grants
        // both at once.
        if (!compAccessor.isComputerLicensed(computer.cmpClusterID, (byte)4) ||
            !compAccessor.isComputerLicensed(computer.cmpClusterID, (byte)1))
          licenseComputer(computer.cmpClusterID,computer.cmpOSType);
      }
      else
        setInt(insertStmt,computer.cmpID);
      setString(insertStmt,filesystem.fsMountPoint);
      // non_root is true for type-16 filesystems only, and getFakeFilesystems later reads those
      // rows back as type 16.
      setBoolean(insertStmt,filesystem.fsType==16);
      executeUpdate(insertStmt);
    }
    catch(SQLException e)
    {
      if (enableTrace)
        TraceLogger.exception(TFoundFilesystem.class.getName(),"insert",e);
      // 1 tells sqlError that an insert failed.
      stmtType=1;
      sqlError(e);
    }
    if (enableTrace)
      TraceLogger.exit(TFoundFilesystem.class.getName(),"insert");
  }

  /**
   * Moves a filesystem's row to its cluster when the cluster has no row yet at fs.fsMountPoint. If
   * the select finds nothing, updateComputerId rewrites the row for fs.fsID under cp.cmpClusterID.
   * The mount point is bound unconverted, so only rows stored in exactly that form count as a
   * match.
   */
  public void update(Computer cp, Filesystem fs, String ip) throws GeneralException {
    if (enableTrace)
      TraceLogger.entry(TFoundFilesystem.class.getName(),"update","computer, filesystem");
    ResultSet rs = null;
    try {
      selectStmt=prepareStmt(SELECT_BY_MOUNT_POINT);
      setPhase();
      setInt(selectStmt,cp.cmpClusterID);
      setString(selectStmt,fs.fsMountPoint);
      rs=selectStmt.executeQuery();
      getPhase();
      if (!rs.next())
      {
        // Closed before the call because updateComputerId prepares its own query into the same
        // selectStmt field.
        closeSelect();
        updateComputerId(cp.cmpClusterID, fs.fsID, ip);
      }
    }
    catch(SQLException e)
    {
      if (enableTrace)
        TraceLogger.exception(TFoundFilesystem.class.getName(),"update",e);
      stmtType=0;
      sqlError(e);
    } finally {
      closeSelect();                          
    }

    if (enableTrace)
      TraceLogger.exit(TFoundFilesystem.class.getName(),"update");
  }

  /**
   * Re-homes one row to cmpClusterID. It reads the row by ID, deletes it, inserts a copy with the
   * cluster as owner and a converted path that keeps the scanner and the non_root flag, and then
   * makes sure the cluster is licensed. If no row has fsID, nothing changes. There is no commit
   * here.
   */
  public void updateComputerId(int cmpClusterID, int fsID, String ip) throws GeneralException {
    if (enableTrace)
      TraceLogger.entry(TFoundFilesystem.class.getName(),"updateComputerId","cmpClusterID, fsID");
    ResultSet rs = null;
    try
    {
      // Fetch scanning_comp_id, mount_point, non_root 
      selectStmt=prepareStmt(SELECT_BY_FILESYSTEM_ID);
      setPhase();
      setInt(selectStmt,fsID);
      rs=selectStmt.executeQuery();
      getPhase();
      if (rs.next())
      {
        int scanningCompId = rs.getInt(1);
        String mountPoint = rs.getString(2);
        boolean nonRoot = rs.getBoolean(3);
        
        // Delete the entry with this mount point and file system ID
        setPhase();
        // Deleting before inserting means the table never holds two rows with this filesystem_id
        // during the move. The delete matches the path as stored, before conversion.
        deleteStmt=prepareStmt(DELETE_BY_FILESYSTEM_ID);
        setString(deleteStmt,mountPoint);
        setInt(deleteStmt,fsID);
        int i = deleteStmt.executeUpdate();
        i++;  // Eliminating the warning
        closeDelete();
        
        // Insert the record fetched in the previous step
        // but use cmpClusterID as the computer_id
        setPhase();
        insertStmt=prepareStmt(INSERT_WITH_SCANNING_COMP);
        // Only the copy gets the converted path; a stored C:\fs1 is inserted as /fs1.
        mountPoint = TFoundFilesystem.convertPath(mountPoint);
        setInt(insertStmt,fsID);
        setInt(insertStmt,cmpClusterID);
        setInt(insertStmt,scanningCompId);
        setString(insertStmt, mountPoint);
        setBoolean(insertStmt,nonRoot);
        i = insertStmt.executeUpdate();
        i++;  // Eliminating the warning
        
        TResComputer compAccessor = new TResComputer(dbc);
        compAccessor.prepGetNasFiler();
        NasFiler filer = compAccessor.getNasFiler(cmpClusterID);
        compAccessor.closeSelect();
        // OS type 0 is passed to licenseComputer when the cluster has no NAS filer record.
        short osType = (short)0;
        if (filer != null)
          osType = filer.nfOSType;
      
        if (!compAccessor.isComputerLicensed(cmpClusterID, (byte)4) ||
            !compAccessor.isComputerLicensed(cmpClusterID, (byte)1))
        {
          licenseComputer(cmpClusterID, osType);
        }
      }
    }
    catch(SQLException e)
    {
      if (enableTrace)
        TraceLogger.exception(TFoundFilesystem.class.getName(),"update",e);
      stmtType=0;
      sqlError(e);
    } finally {
      // All three statements are closed whether or not the move ran.
      closeInsert();
      closeDelete();
      closeSelect();                          
    }

    if (enableTrace)
      TraceLogger.exit(TFoundFilesystem.class.getName(),"updateComputerId");
  }

  /**
   * Normalises the rows owned by each computer listed for the subsystem in t_res_redundancy.
   * Duplicate rows at one mount point are merged into the lowest ID, and each surviving row gets
   * matching TResFS and share records through updateFSAndShare. The commit in finally runs even
   * after sqlError is reached.
   */
  public void update(int subsystemId) throws GeneralException {
    if (enableTrace)
      TraceLogger.entry(TFoundFilesystem.class.getName(),"update","clusterId");
    // Keys are the distinct computer IDs. Each value collects that computer's addresses with a
    // trailing comma, so x and then y give "x,y,".
    HashMap<Integer, String> hm = new HashMap<Integer, String>();
    ResultSet rs = null, rs1 = null, rs2 = null, rs3 = null;
    try
    {
      String sql = 
          "select r.computer_id, r.ip_address "+
              "from t_res_redundancy r " +
              "where subsystem_id = ?";
      
      selectStmt=prepareStmt(sql);
      setPhase();
      setInt(selectStmt,subsystemId);
      rs=selectStmt.executeQuery();
      getPhase();
      
      while(rs.next()) {
        Integer clId = rs.getInt(1);
        String ip = rs.getString(2);
        StringBuilder str = null;
        if(hm.containsKey(clId)) {
          str = new StringBuilder(hm.get(clId));
        } else {
          str = new StringBuilder();
        }
        str.append(ip);
        str.append(',');
        hm.put(clId, str.toString());
      }
      closeSelect();
      
      Set<Integer> keys = hm.keySet();
      Iterator<Integer> iter = keys.iterator();
      // One TResFS accessor and one TResShare accessor serve every cluster and mount point.
      TResFS fsAccessor = new TResFS(dbc);
      fsAccessor.prepSelectByCmpMountPoint();
      TResShare shAccessor = new TResShare(dbc);
      while (iter.hasNext())
      {
        int clusterID = iter.next();
        // The count is aliased filesystem_id, but it holds the number of rows at each mount point.
        sql = 
          "select mount_point, count(*) filesystem_id "+
            "from t_found_filesystem where computer_id = " + clusterID +
            " group by mount_point";

        selectStmt=prepareStmt(sql);
        setPhase();
        rs1=selectStmt.executeQuery();
        getPhase();
        String mntPoint = null;
        int numFS = 0;
        while (rs1.next())
        {
          mntPoint = rs1.getString(1);
          numFS = rs1.getInt(2);
          if (numFS > 1)
          {
            HashSet<Integer> deleteFS = new HashSet<Integer>();
            sql = 
              "select filesystem_id, scanning_comp_id "+
                  "from t_found_filesystem where computer_id = " + clusterID +
                  " and mount_point = ? order by filesystem_id asc";
            
            // A separate statement is used because rs1 is still being read from selectStmt, and
            // running selectStmt again would close rs1.
            PreparedStatement dupStmt = prepareStmt(sql);
            setPhase();
            setString(dupStmt,mntPoint);
            rs2=dupStmt.executeQuery();
            getPhase();
            int savedFSID = 0;
            int savedScanningCompID = 0;
            int fsID = 0, scanningCompID = 0;
            boolean hasScanningComp = false;
            while (rs2.next())
            {
              fsID = rs2.getInt(1);
              scanningCompID = rs2.getInt(2);
              // savedFSID 0 means no row has been read yet, which relies on stored IDs being
              // positive. The first row, which has the lowest ID, is kept, and every later row is
              // marked for deletion.
              if (savedFSID == 0)
              {
                savedFSID = fsID;
                if (scanningCompID != 0)
                  hasScanningComp = true;
              }
              else
                deleteFS.add(fsID);
              
              // savedScanningCompID takes the first non-zero scanner in ID order. Rows (101, 0),
              // (105, 12) and (109, 0) keep 101, delete 105 and 109, and carry scanner 12.
              if (savedScanningCompID == 0 && scanningCompID != 0)
                savedScanningCompID = scanningCompID;
            }
            dupStmt.close();
            // The kept row takes the inherited scanner only when it had none of its own; in the
            // example, row 101 is updated to 12.
            if (!hasScanningComp && savedScanningCompID != 0)
            {
              prepUpdateScanAgent();
              setPhase();
              colIndex=1;
              setInt(updateStmt,savedScanningCompID);
              setInt(updateStmt,savedFSID);
              executeUpdate(updateStmt);
              closeUpdate();
            }
            Filesystem fsList = null;
            setPhase();
            PreparedStatement delStmt = prepareStmt(DELETE_BY_FILESYSTEM_ID);
            Iterator<Integer> it = deleteFS.iterator();
            while (it.hasNext())
            {
              colIndex=1;
              fsID = it.next();
              setString(delStmt,mntPoint);
              setInt(delStmt,fsID);
              delStmt.executeUpdate();
              Filesystem fs = new Filesystem();
              fs.fsID = fsID;
              fs.fsNext = fsList;
              fsList = fs;
              // Shares pointing at each removed ID are repointed to the kept ID and committed
              // straight away. The removed TResFS records are deleted together after the loop.
              shAccessor.updateNASFsResID(fsID, savedFSID);
              shAccessor.commit();
            }
            delStmt.close();
            // The TResFS delete is skipped when nothing was removed.
            if (fsList != null)
              fsAccessor.deleteFS(fsList, true);
            updateFSAndShare(clusterID, mntPoint, savedFSID, savedScanningCompID, fsAccessor, shAccessor);
          }
          // numFS = 1 means that only one file system entry uses this mount point
          else
          {
            // Group counts are at least 1, so this branch handles mount points used by exactly one
            // row.
            sql = 
                "select filesystem_id, scanning_comp_id "+
                "from t_found_filesystem where computer_id = " + clusterID +
                " and mount_point = ?";
            PreparedStatement singleStmt = prepareStmt(sql);
            setPhase();
            setString(singleStmt,mntPoint);
            rs3=singleStmt.executeQuery();
            getPhase();
            int savedFSID = 0;
            int savedScanningCompID = 0;
            if (rs3.next())
            {
              savedFSID = rs3.getInt(1);
              savedScanningCompID = rs3.getInt(2);
              updateFSAndShare(clusterID, mntPoint, savedFSID, savedScanningCompID, fsAccessor, shAccessor);
            }
            singleStmt.close();
          }
        }
        // Closes this cluster's mount-point query before selectStmt is prepared again for the next
        // cluster.
        closeSelect();
      }
    }
    catch(SQLException e)
    {
      if (enableTrace)
        TraceLogger.exception(TFoundFilesystem.class.getName(),"update",e);
      stmtType=0;
      sqlError(e);
    } finally {
      closeInsert();
      closeDelete();
      closeSelect();
      closeUpdate();
      // The nested result sets are closed on a best-effort basis; errors here are ignored so that
      // the commit below still runs.
      try {
        if (rs1 != null)
          rs1.close();
        if (rs2 != null)
          rs2.close();
        if (rs3 != null)
          rs3.close();
      } catch(Exception ex) {
        // ignored
      }
      commit();
    }

    if (enableTrace)
      TraceLogger.exit(TFoundFilesystem.class.getName(),"update");
  }  
  
  /**
   * Grants cmpID products 1 and 4 through the server's licence manager. It saves one
   * LicensedComputer carrying the given OS type and a nine-slot flag array with only those two
   * slots set. These are the product numbers that insert and updateComputerId check with
   * isComputerLicensed.
   */
  public void licenseComputer(int cmpID,short osType)
  {
    if (enableTrace)
      TraceLogger.entry("TFoundFilesystem","licenseComputer","cmpID, osType");
    boolean[] tempLicProducts = new boolean[9];
    tempLicProducts[1] = true;
    tempLicProducts[4] = true;
    LicensedComputer[] comp = new LicensedComputer[1];
    comp[0] = new LicensedComputer();
    comp[0].lcComputerID = cmpID;
    comp[0].lcOSType = osType;
    comp[0].lcLicensedProducts = tempLicProducts;
    Server.licenseMgr.save(comp, 1);
    if (enableTrace)
      TraceLogger.exit("TFoundFilesystem","licenseComputer");
  }
  
  /**
   * Converts a Windows-style path into the form stored for cluster rows. A leading drive letter
   * and colon are dropped and every backslash becomes a slash, so C:\vol\a becomes /vol/a. The
   * path must be non-null and non-empty. A one-character path that is a letter makes charAt(1)
   * throw; a single / is returned unchanged.
   */
  public static String convertPath(String path) {
    String result = path;
    if (enableTrace)
      TraceLogger.entry(TFoundFilesystem.class.getName(),"convertPath","path");
    
    if (Character.isLetter(path.charAt(0)) && path.charAt(1) == ':')
      result = path.substring(2);
    

    result = result.replace('\\', '/');
    
    if (enableTrace)
      TraceLogger.exit(TFoundFilesystem.class.getName(),"convertPath", result);

    return result;
  }
  
  /**
   * Returns the filesystem_id of the first row owned by cmpID at exactly mntPoint, or -1 when
   * there is none. The path is not converted, so callers must pass it in stored form.
   */
  public int getFSIDByMountPoint (int cmpID, String mntPoint) throws GeneralException {
    if (enableTrace)
      TraceLogger.entry(TFoundFilesystem.class.getName(),"getFSIDByMountPoint","mntPoint");
    
    ResultSet rs = null;
    int fsID = -1;
    try
      {
        selectStmt=prepareStmt(SELECT_BY_MOUNT_POINT);
        setPhase();
        setInt(selectStmt,cmpID);
        setString(selectStmt,mntPoint);
        rs=selectStmt.executeQuery();
        getPhase();
        if(rs.next())
          fsID = getInt(rs);
      }
      catch(SQLException e)
      {
        if (enableTrace)
          TraceLogger.exception(TFoundFilesystem.class.getName(),"getFSIDByMountPoint",e);
        stmtType=0;
        sqlError(e);
      } finally {
        closeSelect();
        closeResultSet();
      }

      if (enableTrace)
          TraceLogger.exit(TFoundFilesystem.class.getName(),"getFSIDByMountPoint");
      
    return fsID;
  }
  
  /**
   * Returns the stored mount point of fsID under cmpID, or null when that computer does not own
   * the ID.
   */
  public String getMountPoint (int cmpID, int fsID) throws GeneralException {
    if (enableTrace)
      TraceLogger.entry(TFoundFilesystem.class.getName(),"getMountPoint","cmpID, fsID");
    
    ResultSet rs = null;
    String mntPoint = null;
    try
      {
        selectStmt=prepareStmt(SELECT_MOUNT_POINT);
        setPhase();
        setInt(selectStmt,cmpID);
        setInt(selectStmt,fsID);
        rs=selectStmt.executeQuery();
        getPhase();
        if(rs.next())
          mntPoint = getString(rs);
      }
      catch(SQLException e)
      {
        if (enableTrace)
          TraceLogger.exception(TFoundFilesystem.class.getName(),"getMountPoint",e);
        stmtType=0;
        sqlError(e);
      } finally {
        closeSelect();
        closeResultSet();
      }

      if (enableTrace)
          TraceLogger.exit(TFoundFilesystem.class.getName(),"getMountPoint");
      
    return mntPoint;
  }
  /**
   * Looks through cmpID's type-68 shares of filesystems found on filerID and returns the first
   * name that Util.isEmpty rejects. If every name is empty it returns the last one read, and it
   * returns null when no share matches.
   */
  public String getMountedFilerName (int cmpID, int filerID) throws GeneralException {
    if (enableTrace)
      TraceLogger.entry(TFoundFilesystem.class.getName(),"getMountedFilerName","cmpID, filerID");
    
    ResultSet rs = null;
    String filerName = null;
    try
      {
        selectStmt=prepareStmt(SELECT_SRA_SHARES_FOR_FILER);
        setPhase();
        setInt(selectStmt,cmpID);
        setInt(selectStmt,filerID);
        rs=selectStmt.executeQuery();
        getPhase();
        while(rs.next())
        {
          filerName = rs.getString(1);
          if (!Util.isEmpty(filerName))
            break;
        }
      }
      catch(SQLException e)
      {
        if (enableTrace)
          TraceLogger.exception(TFoundFilesystem.class.getName(),"getMountedFilerName",e);
        stmtType=0;
        sqlError(e);
      } finally {
        closeSelect();
        closeResultSet();
      }

      if (enableTrace)
          TraceLogger.exit(TFoundFilesystem.class.getName(),"getMountedFilerName");
      
    return filerName;
  }
  /**
   * Brings TResFS and the share table in line with one cluster mount point. If TResFS has no
   * record for clusterID and mntPoint (-1), any record with savedFSID is deleted and a type-16,
   * group-3 record is inserted under savedFSID. Otherwise the existing record's scanner is set to
   * savedScanningCompID. Exceptions are traced and swallowed, so update(int) moves on to the next
   * mount point.
   */
  public void updateFSAndShare (int clusterID, String mntPoint, int savedFSID, int savedScanningCompID, 
                                TResFS fsAccessor, TResShare shAccessor)
  {
    try {
      Filesystem sonasFS = new Filesystem();
      sonasFS.fsComputerID = clusterID;
      sonasFS.fsMountPoint = mntPoint;
      int fsID = fsAccessor.getByComputerMntPnt(clusterID, mntPoint);
      if (fsID == -1)
      {
        sonasFS.fsID = savedFSID;
        fsID = sonasFS.fsID;
        sonasFS.fsLogicalDiskID = 0;
        sonasFS.fsType=16;
        sonasFS.fsGroupID=3;
        sonasFS.fsUseCount = 1;
        sonasFS.fsScanTime=0;
        sonasFS.fsScanningCompID=savedScanningCompID;
        Filesystem tmpFS = new Filesystem();
        tmpFS.fsID = fsID;
        // Clearing any TResFS record that already has savedFSID means the insert below does not
        // meet an existing record with the same ID.
        fsAccessor.deleteFS(tmpFS, true);
        fsAccessor.prepInsert();
        fsAccessor.insert(sonasFS);
      }
      else 
      {
        NasFilesystem tmpNfs = new NasFilesystem();
        tmpNfs.nflAgentID = savedScanningCompID;
        tmpNfs.nflFsID = fsID;
        tmpNfs.nflNext = null;
        fsAccessor.prepUpdateScanAgent();
        fsAccessor.updateScanningAgent(tmpNfs);
        fsAccessor.commit();
      }
        Share share = new Share();
      boolean bNewShare;
      
      // In the found case fsID is the existing TResFS ID, which may differ from savedFSID. The
      // type-3 share from the cluster is keyed by that ID and is saved as new only when absent.
      share.shResourceID = fsID;
      share.shComputerID = sonasFS.fsComputerID;
      share.shResourceType=3;
      
      if (shAccessor.getShareExists(share.shComputerID, share.shResourceID, share.shResourceType))
        bNewShare = false;
      else
        bNewShare = true;
      
      shAccessor.prepSave();
      shAccessor.saveShare(share, bNewShare);
      shAccessor.commit();
    } catch (Exception e) {
      if (enableTrace)
        TraceLogger.exception(TFoundFilesystem.class.getName(),"update",e);
      stmtType=0;
    } 

  }

  /**
   * Returns the IDs of all rows owned by computerID, in reverse result-set order, or null when
   * there are none. The query is prepared into selectStmt and then run by execQueryByID with
   * computerID.
   */
  public LinkedInteger getFilesystemsByComp(int computerID) throws GeneralException
  {
    if (enableTrace)
      TraceLogger.entry(TFoundFilesystem.class.getName(),"getByFilesystemsByComp","computerID");

    LinkedInteger head=null;
    StringBuffer buffer = new StringBuffer(128);

    buffer.append(" select filesystem_id from t_found_filesystem where computer_id = ?");
      
    {
      selectStmt=prepareStmt(buffer.toString());
      execQueryByID(computerID);
      while (nextResult()) 
      {
        try 
        {
          LinkedInteger li=new LinkedInteger();
          getPhase();
          li.value=getInt(resultSet);
          li.next=head;
          head=li;
        }
        catch(SQLException e)
        {
          if (enableTrace)
            TraceLogger.exception(TFoundFilesystem.class.getName(),"getByFilesystemsByComp",e);
          stmtType=0;
          sqlError(e);
        }
      }
      closeResultSet();
    }
    LinkedInteger traceResult=head;
    if (enableTrace)
      TraceLogger.exit(TFoundFilesystem.class.getName(),"getByFilesystemsByComp",traceResult);
    return traceResult;
  }  

}
