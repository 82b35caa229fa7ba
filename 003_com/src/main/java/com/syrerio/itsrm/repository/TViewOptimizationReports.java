/*
 * Reads and deletes rows of the optimizer plan table through JDBC helpers inherited from
 * RepositoryAccessor, sharing its selectStmt, deleteStmt, resultSet, stmtPhase and colIndex
 * fields, so each call overwrites the statement state left by the previous one. getSourceByID
 * turns the rows matching one analysis and plan schedule/job id quad into ReportPlanEntry objects
 * keyed by recommendation id. addInitiatorPorts takes such a map and rewrites each entry's port
 * list, putting the initiator port names of the entry's source volume before every port.
 * deleteOptimizerPlanById removes every row of one plan schedule.
 */
package com.syrerio.itsrm.repository;

import com.ibm.tpc.gui.optimizer.ReportPlanEntry;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Provides access to the t_optimizer_plan table.
 */
public class TViewOptimizationReports extends RepositoryAccessor
{
  /**
   * Class name passed to every TraceLogger call made by this class.
   */
  private String className= TViewOptimizationReports.class.getName();

  public static final String ID_COLUMN_NAME= "schedule_id";

  /**
   * Lists 29 columns, and getSourceByID reads them back in exactly this order, so a change here
   * needs a matching change to the getter calls there.
   */
  private static final String SELECT_SOURCE_PLAN_BY_ID= "select "
      + "analysis_schedule_id, analysis_job_id, plan_schedule_id, plan_job_id, " + "src_vol_id, src_pool_id, src_ss_id, "
      + "tgt_vol_id, tgt_pool_id, tgt_ss_id, " + "port_list, zone_list, "
      + "confidence, reason, src_ha_util, src_hdd_util, src_smp_util, src_da_util, src_agg_util, src_space_util, "
      + "tgt_ha_util, tgt_hdd_util, tgt_smp_util, tgt_da_util, tgt_agg_util, tgt_space_util, "
      + "recommendation_id, src_io_group_id, tgt_io_group_id "
      + "from t_optimizer_plan " + "where analysis_schedule_id = ? and analysis_job_id = ? "
      + "and plan_schedule_id = ? and plan_job_id = ?";


	/**
	 * Matches on plan_schedule_id alone, so every row of that plan schedule is removed, whatever
	 * its analysis ids or job id.
	 */
	private static final String DELETE_OPTIMIZER_PLAN_BY_ID = "delete from t_optimizer_plan "
			+ "where plan_schedule_id = ?";

	/**
	 * Joins the volume's data paths to their initiator ports; distinct keeps each name once even
	 * when several paths use the same port.
	 */
	private static final String SELECT_INITIATOR_PORT= "select distinct name "+
			"from t_res_data_path, t_res_port " +
			"where volume_id = ? and port_id = initiator_port_id";

  /**
   * Creates a new instance of the TViewOptimizationReports class.
   *
   * @param dbc
   *          database connection
   */
  public TViewOptimizationReports(Connection dbc)
  {
    super(dbc);
    String methodName= "TViewOptimizationReports";
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(className, methodName, "dbc");
    }
    tableName= "t_optimizer_plan";
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(className, methodName);
    }
  }
  
  /**
   * Rewrites the port list of each plan entry so that every port is preceded by the
   * initiator port names of the entry's source volume.
   *
   * @param planEntryMap map of ReportPlanEntry objects
   * @throws GeneralException
   *           something went wrong
   */
  public void addInitiatorPorts(HashMap planEntryMap) throws GeneralException {
	  String methodName = "addInitiatorPorts";
	  	// Entries are changed in place; the map's keys and size stay the same.
	  	Iterator iter= planEntryMap.values().iterator();
	    while (iter.hasNext())
	    {
	      ReportPlanEntry rpe=(ReportPlanEntry)iter.next();
	      String portList = rpe.getPort_list();
	      String[] ports = portList.split(",");
	      String newPortList = "";
	      for(int i=0; i<ports.length; i++){
	    	  // Pieces of zero or one character are left out of the new list, e.g. the empty
	    	  // middle piece of "a,,b".
	    	  if(ports[i].length()>1){
	    		  ports[i]= ports[i].trim();
	    		  // Removes the first and last character after trimming, e.g. "[p1]" becomes "p1".
	    		  ports[i] = ports[i].substring(1, ports[i].length()-1);
				   try {
					    // The query runs once for each kept port with the same volume id, so every
					    // port gets the same initiator names in front of it.
					    selectStmt= prepareStmt(SELECT_INITIATOR_PORT);
					    stmtPhase= 0;
                        colIndex= 1;
				           selectStmt.setInt(1, rpe.getSrc_vol_id());
					      stmtPhase= 3;
					      resultSet= selectStmt.executeQuery();
					      stmtPhase= 1;
					      while (nextResult())
					      {
					        colIndex= 1;
					        String initiatorPort = getString(resultSet);
					        // Each name is followed by ':'; with initiators I1 and I2 and ports
					        // [p1],[p2] the result is "I1:I2:p1,I1:I2:p2,", ending in a comma.
					        newPortList += (initiatorPort+":");
					      }
					      closeSelect();
				   } catch (SQLException e) {
					          e.printStackTrace();
					          if (TraceLogger.enableTrace)
					          {
					            TraceLogger.exception(className, methodName, e);
					          }
				 }
	    		  newPortList += (ports[i]+",");
	    	  }
	      }
	      // The old value is always replaced, becoming "" when no piece was kept.
	      rpe.setPort_list(newPortList);
	    }

  }

  /**
   * Returns the plan entries with the specified ids.
   *
   * @param scheduleID
   * @return The plan entries as ReportPlanEntry objects, keyed by recommendation id.
   * @throws GeneralException
   *           something went wrong
   */
  public HashMap getSourceByID(int analysis_scheduleId, int analysis_jobId, int scheduleID, int job_id) throws GeneralException
  {
    String methodName= "getSourceByID";
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(className, methodName, "scheduleID");
    }
    // Returned even when the query fails, so callers get a map rather than null.
    HashMap planEntryMap= new HashMap();
    try
    {
    	
      selectStmt= prepareStmt(SELECT_SOURCE_PLAN_BY_ID);
      stmtPhase= 0;
      colIndex= 1;

      selectStmt.setInt(1, analysis_scheduleId);
      selectStmt.setInt(2, analysis_jobId);
      selectStmt.setInt(3, scheduleID);
      selectStmt.setInt(4, job_id);
      stmtPhase= 3;
      resultSet= selectStmt.executeQuery();
      stmtPhase= 1;

      while (nextResult())
      {

        ReportPlanEntry planEntry = new ReportPlanEntry();
        // Reset for each row so that the getters below start again at the first column of the
        // select list.
        colIndex= 1;
        int analysis_schedule_id = getInt(resultSet);
        planEntry.setAnalysis_schedule_id(analysis_schedule_id);
        int analysis_job_id = getInt(resultSet);
        planEntry.setAnalysis_job_id(analysis_job_id);
        int plan_schedule_id = getInt(resultSet);
        planEntry.setPlan_schedule_id(plan_schedule_id);
        int plan_job_id = getInt(resultSet);
        planEntry.setPlan_job_id(plan_job_id);

        int src_vol_id = getInt(resultSet);
        planEntry.setSrc_vol_id(src_vol_id);
        int src_pool_id = getInt(resultSet);
        planEntry.setSrc_pool_id(src_pool_id);
        int src_ss_id = getInt(resultSet);
        planEntry.setSrc_ss_id(src_ss_id);

        // The target volume id is read as a string, while the source volume id is read as an int.
        String tgt_vol_id = getString(resultSet);
        planEntry.setTgt_vol_id(tgt_vol_id);
        int tgt_pool_id = getInt(resultSet);
        planEntry.setTgt_pool_id(tgt_pool_id);
        int tgt_ss_id = getInt(resultSet);
        planEntry.setTgt_ss_id(tgt_ss_id);

        String port_list = getString(resultSet);
        planEntry.setPort_list(port_list);
        String zone_list = getString(resultSet);
        planEntry.setZone_list(zone_list);

        double confidence = getDouble(resultSet);
        planEntry.setConfidence(confidence);
        String reason = getString(resultSet);
        planEntry.setReason(reason);

        double src_ha_util = getDouble(resultSet);
        planEntry.setSrc_ha_util(src_ha_util);
        double src_hdd_util = getDouble(resultSet);
        planEntry.setSrc_hdd_util(src_hdd_util);
        double src_smp_util = getDouble(resultSet);
        planEntry.setSrc_smp_util(src_smp_util);
        double src_da_util = getDouble(resultSet);
        planEntry.setSrc_da_util(src_da_util);
        double src_agg_util = getDouble(resultSet);
        planEntry.setSrc_agg_util(src_agg_util);
        double src_space_util = getDouble(resultSet);
        planEntry.setSrc_space_util(src_space_util);
        
        double tgt_ha_util = getDouble(resultSet);
        planEntry.setTgt_ha_util(tgt_ha_util);
        double tgt_hdd_util = getDouble(resultSet);
        planEntry.setTgt_hdd_util(tgt_hdd_util);
        double tgt_smp_util = getDouble(resultSet);
        planEntry.setTgt_smp_util(tgt_smp_util);
        double tgt_da_util = getDouble(resultSet);
        planEntry.setTgt_da_util(tgt_da_util);
        double tgt_agg_util = getDouble(resultSet);
        planEntry.setTgt_agg_util(tgt_agg_util);
        double tgt_space_util = getDouble(resultSet);
        planEntry.setTgt_space_util(tgt_space_util);

        int recoId = getInt(resultSet);
        planEntry.setRecommendation_id(recoId);

        int srcIoId = getInt(resultSet);
        planEntry.setSrc_io_group_id(srcIoId);
        int tgtIoId = getInt(resultSet);
        planEntry.setTgt_io_group_id(tgtIoId);

        // A later row with the same recommendation id replaces the earlier entry, so the map can
        // hold fewer entries than there were rows.
        planEntryMap.put(new Integer(recoId), planEntry);

      }
      //frees resources used by the scan
      closeSelect();
    }
    catch (SQLException e)
    {
      // The SQLException is not rethrown; the caller receives whatever rows were read before the
      // failure, which may be none.
      e.printStackTrace();
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(className, methodName, e);
      }
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(className, methodName, planEntryMap);
    }
    return planEntryMap;
  }

  /**
   * Deletes the rows of the t_optimizer_plan table with the specified plan schedule
   * id.
   * @param scheduleID This is the key.
   * @throws GeneralException If preparing the statement fails.
   * @throws SQLException If the update fails.
   */
  public void deleteOptimizerPlanById(int scheduleID) throws GeneralException, SQLException
  {
	    String methodName= "deleteOptimizerPoolStatsById";
	    if (TraceLogger.enableTrace)
	    {
	      TraceLogger.entry(className, methodName, "scheduleID");
	    }
	    deleteStmt = prepareStmt(DELETE_OPTIMIZER_PLAN_BY_ID);
	    stmtPhase = 0;
	    // setInt binds the parameter at colIndex, which is why the index is set to 1 first.
	    colIndex = 1;
	    setInt(deleteStmt, scheduleID);
	    stmtPhase = 3;
	    // Unlike the select methods, this one lets an SQLException reach the caller, as declared
	    // in its throws clause.
	    deleteStmt.executeUpdate();
	    deleteStmt.close();
	    if (TraceLogger.enableTrace)
	    {
	      TraceLogger.exit(className, methodName);
	    }
  }
}
