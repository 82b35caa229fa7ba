package com.syrerio.itsrm.repository;

import com.ibm.tpc.gui.optimizer.heatmap.HeatMapData;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Provides access to the statistics that a storage analysis job stores for the heat maps: the
 * t_optimizer_pool_stats, t_optimizer_subsystem_stats and t_optimizer_agg_vol_wpd tables, keyed by
 * the analysis schedule id and job id.
 */
public class THeatMapInputs extends RepositoryAccessor
{
  private String className= THeatMapInputs.class.getName();

  public static final String ID_COLUMN_NAME= "schedule_id";

  /**
   * Per pool, the highest utilization of each component over the analysed times; -1 marks a
   * component without statistics.
   */
  private static final String SELECT_POOL_STATS_BY_ID= "select pool_id, "
      + "max(ha_util), max(hdd_util), max(smp_util), max(da_util), max(agg_util), max(space_util) "
      + "from t_optimizer_pool_stats "
      + "where subsystem_id = ? and schedule_id = ? and job_id = ? "
      + "group by pool_id";

  private static final String SELECT_POOL_STATS_BY_IO_ID= "select pool_id, "
      + "max(ha_util), max(hdd_util), max(smp_util), max(da_util), max(agg_util), max(space_util) "
      + "from t_optimizer_pool_stats "
      + "where subsystem_id = ? and io_group_id = ? and schedule_id = ? and job_id = ? "
      + "group by pool_id";

  private static final String SELECT_SUBSYSTEM_IDS= "select distinct subsystem_id, io_group_id "
      + "from t_optimizer_subsystem_stats "
      + "where schedule_id = ? and job_id = ? "
      + "order by subsystem_id, io_group_id";

  private static final String SELECT_IO_GROUP_NAME= "select name from t_res_io_group where io_group_id = ?";

  private static final String SELECT_POOL_VOLUMES= "select distinct w.volume_id, "
      + "case when v.display_name is not null and rtrim(v.display_name) != '' then v.display_name else v.name end, "
      + "w.iops, w.pc_seq_rd, w.pc_seq_wr, w.pc_ran_rd, w.pc_rd_hits, w.pc_wr_back, "
      + "w.read_xfer_size, w.write_xfer_size "
      + "from t_optimizer_agg_vol_wpd w left outer join t_res_storage_volume v on v.svid = w.volume_id "
      + "where w.schedule_id = ? and w.job_id = ? and w.pool_id = ?";

  private static final String SELECT_VOLUME_HOSTS= "select distinct "
      + "case when h.host_name is not null then h.host_name else dp.unknown_host_name end "
      + "from t_res_data_path dp "
      + "left outer join t_res_port p on p.port_id = dp.initiator_port_id "
      + "left outer join t_res_hba hba on hba.hba_id = p.hba_id "
      + "left outer join t_res_host h on h.computer_id = hba.host_id "
      + "where dp.volume_id = ?";

  private static final String DELETE_POOL_STATS_BY_ID= "delete from t_optimizer_pool_stats where schedule_id = ?";

  private static final String DELETE_POOL_STATS_BY_ID_AND_RUN= "delete from t_optimizer_pool_stats "
      + "where schedule_id = ? and job_id = ?";

  private static final String DELETE_SUBSYSTEM_STATS_BY_ID= "delete from t_optimizer_subsystem_stats where schedule_id = ?";

  private static final String DELETE_SUBSYSTEM_STATS_BY_ID_AND_RUN= "delete from t_optimizer_subsystem_stats "
      + "where schedule_id = ? and job_id = ?";

  private static final String DELETE_AGG_VOL_WPD_BY_ID= "delete from t_optimizer_agg_vol_wpd where schedule_id = ?";

  private static final String DELETE_AGG_VOL_WPD_BY_ID_AND_RUN= "delete from t_optimizer_agg_vol_wpd "
      + "where schedule_id = ? and job_id = ?";

  /** The analysis schedule whose statistics are read. */
  private int scheduleId;

  /** The job of that schedule whose statistics are read. */
  private int jobId;

  /**
   * Creates a new instance of the THeatMapInputs class.
   *
   * @param dbc
   *          database connection
   * @param scheduleId
   *          analysis schedule id of the statistics read by getSSID, getByID and getByIOID
   * @param jobId
   *          analysis job id of those statistics
   */
  public THeatMapInputs(Connection dbc, int scheduleId, int jobId)
  {
    super(dbc);
    String methodName= "THeatMapInputs";
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(className, methodName, "dbc");
    }
    tableName= "t_optimizer_pool_stats";
    this.scheduleId= scheduleId;
    this.jobId= jobId;
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(className, methodName);
    }
  }

  /**
   * Returns the subsystems (with their IO groups) that have statistics for the schedule and job
   * of this instance.
   *
   * @return "subsystemId/ioGroupId" strings
   * @throws GeneralException
   *           something went wrong
   */
  public ArrayList getSSID() throws GeneralException
  {
    String methodName= "getSSID";
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(className, methodName, "");
    }
    ArrayList ssidList= new ArrayList();
    try
    {
      selectStmt= prepareStmt(SELECT_SUBSYSTEM_IDS);
      stmtPhase= SET_PHASE;
      colIndex= 1;
      setInt(selectStmt, scheduleId);
      setInt(selectStmt, jobId);
      stmtPhase= EXECUTE_PHASE;
      resultSet= selectStmt.executeQuery();
      stmtPhase= GET_PHASE;
      while (nextResult())
      {
        colIndex= 1;
        int ssid= getInt(resultSet);
        int ioGroupId= getInt(resultSet);
        ssidList.add(ssid + "/" + ioGroupId);
      }
      closeSelect();
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(className, methodName, e);
      }
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(className, methodName, ssidList);
    }
    return ssidList;
  }

  /**
   * Returns the pool utilizations of a subsystem for the schedule and job of this instance.
   *
   * @param ssid subsystem id
   * @return utilization maps (HeatMapData keys) keyed by pool id
   * @throws GeneralException
   *           something went wrong
   */
  public HashMap getByID(int ssid) throws GeneralException
  {
    return getPoolStats("getByID", SELECT_POOL_STATS_BY_ID, new int[] { ssid, scheduleId, jobId });
  }

  /**
   * Returns the pool utilizations of an IO group of a subsystem for the schedule and job of this
   * instance.
   *
   * @param ssid subsystem id
   * @param iogroupID IO group id
   * @return utilization maps (HeatMapData keys) keyed by pool id
   * @throws GeneralException
   *           something went wrong
   */
  public HashMap getByIOID(int ssid, int iogroupID) throws GeneralException
  {
    return getPoolStats("getByIOID", SELECT_POOL_STATS_BY_IO_ID, new int[] { ssid, iogroupID, scheduleId, jobId });
  }

  private HashMap getPoolStats(String methodName, String sqlText, int[] keys) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(className, methodName, "ssid");
    }
    HashMap poolMap= new HashMap();
    try
    {
      selectStmt= prepareStmt(sqlText);
      stmtPhase= SET_PHASE;
      colIndex= 1;
      for (int i= 0; i < keys.length; i++)
      {
        setInt(selectStmt, keys[i]);
      }
      stmtPhase= EXECUTE_PHASE;
      resultSet= selectStmt.executeQuery();
      stmtPhase= GET_PHASE;
      while (nextResult())
      {
        colIndex= 1;
        int poolId= getInt(resultSet);
        HashMap utilMap= new HashMap();
        utilMap.put(HeatMapData.HA_UTIL, new Double(getDouble(resultSet)));
        utilMap.put(HeatMapData.HDD_UTIL, new Double(getDouble(resultSet)));
        utilMap.put(HeatMapData.SMP_UTIL, new Double(getDouble(resultSet)));
        utilMap.put(HeatMapData.DA_UTIL, new Double(getDouble(resultSet)));
        utilMap.put(HeatMapData.AGG_UTIL, new Double(getDouble(resultSet)));
        utilMap.put(HeatMapData.SPACE_UTIL, new Double(getDouble(resultSet)));
        poolMap.put(new Integer(poolId), utilMap);
      }
      closeSelect();
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(className, methodName, e);
      }
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(className, methodName, poolMap);
    }
    return poolMap;
  }

  /**
   * Returns the name of an IO group.
   *
   * @param iogroupID IO group id
   * @return the name, or null if there is no such IO group
   * @throws GeneralException
   *           something went wrong
   */
  public String getIOGROUPName(int iogroupID) throws GeneralException
  {
    String methodName= "getIOGROUPName";
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(className, methodName, "iogroupID");
    }
    String name= null;
    try
    {
      selectStmt= prepareStmt(SELECT_IO_GROUP_NAME);
      stmtPhase= SET_PHASE;
      colIndex= 1;
      setInt(selectStmt, iogroupID);
      stmtPhase= EXECUTE_PHASE;
      resultSet= selectStmt.executeQuery();
      stmtPhase= GET_PHASE;
      if (nextResult())
      {
        colIndex= 1;
        name= getString(resultSet);
      }
      closeSelect();
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(className, methodName, e);
      }
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(className, methodName, name);
    }
    return name;
  }

  /**
   * Returns the aggregated workload profile of each volume of a pool stored by an analysis job:
   * vn (volume name), iops, rw (read %), sr (sequential %), cr (read cache hit %), dr (write
   * destage %), rt and wt (read and write transfer sizes).
   *
   * @param scheduleID analysis schedule id
   * @param jobID analysis job id
   * @param poolID pool id
   * @return the profile maps keyed by volume id
   * @throws GeneralException
   *           something went wrong
   */
  public HashMap getPoolInfo(int scheduleID, int jobID, int poolID) throws GeneralException
  {
    String methodName= "getPoolInfo";
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(className, methodName, "poolID");
    }
    HashMap volMap= new HashMap();
    try
    {
      selectStmt= prepareStmt(SELECT_POOL_VOLUMES);
      stmtPhase= SET_PHASE;
      colIndex= 1;
      setInt(selectStmt, scheduleID);
      setInt(selectStmt, jobID);
      setInt(selectStmt, poolID);
      stmtPhase= EXECUTE_PHASE;
      resultSet= selectStmt.executeQuery();
      stmtPhase= GET_PHASE;
      while (nextResult())
      {
        colIndex= 1;
        int volId= getInt(resultSet);
        String volName= getString(resultSet);
        double iops= getDouble(resultSet);
        int seqRead= getInt(resultSet);
        int seqWrite= getInt(resultSet);
        int ranRead= getInt(resultSet);
        int readHits= getInt(resultSet);
        int writeBack= getInt(resultSet);
        int readXfer= getInt(resultSet);
        int writeXfer= getInt(resultSet);
        HashMap pvm= new HashMap();
        pvm.put("vn", volName != null ? volName : String.valueOf(volId));
        pvm.put("iops", new Double(iops));
        pvm.put("rw", new Integer(seqRead + ranRead));
        pvm.put("sr", new Integer(seqRead + seqWrite));
        pvm.put("cr", new Integer(readHits));
        pvm.put("dr", new Integer(writeBack));
        pvm.put("rt", new Integer(readXfer));
        pvm.put("wt", new Integer(writeXfer));
        volMap.put(new Integer(volId), pvm);
      }
      closeSelect();
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(className, methodName, e);
      }
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(className, methodName, volMap);
    }
    return volMap;
  }

  /**
   * Returns the names of the hosts that reach a volume through its data paths.
   *
   * @param volID volume id (svid)
   * @return the host names joined by ", ", empty if there are none
   * @throws GeneralException
   *           something went wrong
   */
  public String getHostInfo(int volID) throws GeneralException
  {
    String methodName= "getHostInfo";
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(className, methodName, "volID");
    }
    StringBuffer hosts= new StringBuffer();
    try
    {
      selectStmt= prepareStmt(SELECT_VOLUME_HOSTS);
      stmtPhase= SET_PHASE;
      colIndex= 1;
      setInt(selectStmt, volID);
      stmtPhase= EXECUTE_PHASE;
      resultSet= selectStmt.executeQuery();
      stmtPhase= GET_PHASE;
      while (nextResult())
      {
        colIndex= 1;
        String host= getString(resultSet);
        if (host != null)
        {
          if (hosts.length() > 0)
            hosts.append(", ");
          hosts.append(host);
        }
      }
      closeSelect();
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(className, methodName, e);
      }
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(className, methodName, hosts);
    }
    return hosts.toString();
  }

  public void deleteOptimizerPoolStatsById(int scheduleID) throws GeneralException, SQLException
  {
    delete("deleteOptimizerPoolStatsById", DELETE_POOL_STATS_BY_ID, new int[] { scheduleID });
  }

  public void deleteOptimizerPoolStatsByIdAndRun(int scheduleID, int jobID) throws GeneralException, SQLException
  {
    delete("deleteOptimizerPoolStatsByIdAndRun", DELETE_POOL_STATS_BY_ID_AND_RUN, new int[] { scheduleID, jobID });
  }

  public void deleteOptimizerSubsystemStatsById(int scheduleID) throws GeneralException, SQLException
  {
    delete("deleteOptimizerSubsystemStatsById", DELETE_SUBSYSTEM_STATS_BY_ID, new int[] { scheduleID });
  }

  public void deleteOptimizerSubsystemStatsByIdAndRun(int scheduleID, int jobID) throws GeneralException, SQLException
  {
    delete("deleteOptimizerSubsystemStatsByIdAndRun", DELETE_SUBSYSTEM_STATS_BY_ID_AND_RUN, new int[] { scheduleID, jobID });
  }

  public void deleteOptimizerAggVolWpdById(int scheduleID) throws GeneralException, SQLException
  {
    delete("deleteOptimizerAggVolWpdById", DELETE_AGG_VOL_WPD_BY_ID, new int[] { scheduleID });
  }

  public void deleteOptimizerAggVolWpdByIdAndRun(int scheduleID, int jobID) throws GeneralException, SQLException
  {
    delete("deleteOptimizerAggVolWpdByIdAndRun", DELETE_AGG_VOL_WPD_BY_ID_AND_RUN, new int[] { scheduleID, jobID });
  }

  /**
   * Deletes the rows matching the keys; the caller commits.
   */
  private void delete(String methodName, String sqlText, int[] keys) throws GeneralException, SQLException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(className, methodName, "scheduleID");
    }
    deleteStmt= prepareStmt(sqlText);
    stmtPhase= SET_PHASE;
    colIndex= 1;
    for (int i= 0; i < keys.length; i++)
    {
      setInt(deleteStmt, keys[i]);
    }
    stmtPhase= EXECUTE_PHASE;
    deleteStmt.executeUpdate();
    deleteStmt.close();
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(className, methodName);
    }
  }
}
