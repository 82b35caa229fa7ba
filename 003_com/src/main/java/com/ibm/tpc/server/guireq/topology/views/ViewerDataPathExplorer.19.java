package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Explorer view that loads a single storage port and, for the subsystem types handled below, its
 * latest performance status into the topology model.
 */
public class ViewerDataPathExplorer extends ViewerSanL1
{
  /** Name of this class */
  protected final static String className = ViewerDataPathExplorer.class.getName();

  /**
   * Loads the port with the given id, together with its performance status, into the model.
   *
   */
  public void getSubsystemPortAndPerformance(Connection con, GraphModel model, HashMap entityMap, String prefixId, int subsystemId, boolean withPerformance, GraphSubsystem gSubsystem, Integer portId) throws SQLException
  {
	if (TraceLogger.enableTrace)
	{
	  TraceLogger.entry(className, "getSubsystemPortAndPerformance", "");
	}

	String query = null;
	String stype = gSubsystem.getType();
	// The type comparisons are case sensitive, and a null type matches none of them, so it takes
	// the final branch without performance data.
	if("ESS".equals(stype) || "DS8000".equals(stype) || "DS6000".equals(stype))
	{
	  // device type code used for the metrics lookup
	  int dev = 0;
	  // The outer condition admits only these three types, so dev always leaves this chain as 1, 2
	  // or 3 and never stays 0.
	  if("ESS".equals(stype))
		dev = 1;
	  else if("DS6000".equals(stype))
		dev = 2;
	  else if("DS8000".equals(stype))
		dev = 3;

	  // In every port query, S holds the newest sample per port. START_DATE_DEV +
	  // START_TIME_DEV*0.000001 merges date and time into one sortable number. For example,
	  // 20100315 and 143000 give 20100315.143, so MAX picks the latest time within the latest date
	  // as long as START_TIME_DEV stays below 1000000. The same expression must appear in the
	  // inner MAX and in the outer match, or no sample row joins back.
	  query = ViewerSubsystemL2.getQuery(ViewerSubsystemL2.getMetrics(con, dev, 2),
		  "SELECT       CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME,     T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, \t T_RES_PORT.PORT_ID PORT_ID, \t T_RES_PORT.NAME NAME, \t T_RES_PORT.NAME_FORMAT NAME_FORMAT, \t T_RES_PORT.PORT_NUMBER PORT_NUMBER, \t T_RES_PORT.TYPE TYPE, \t T_RES_PORT.HBA_ID,     T_RES_PORT.INDEX, \t T_RES_PORT.SUBSYSTEM_ID, \t T_RES_PORT.PORT_SPEED PORT_SPEED, \t T_RES_PORT.DETECTABLE DETECTABLE, \t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, \t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,     T_RES_PORT.ENABLED_STATE ENABLED_STATE  ",
		  "    ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS  FROM   \tT_RES_PORT T_RES_PORT left outer join (SELECT  \tS.TIME_ID, \tS.ELEMENT_ID, \tS.INTERVAL_LEN, \tS.FB_SEND_IO, \tS.FB_RECV_IO, \tS.FB_SEND_KB, \tS.FB_RECV_KB, \tS.FB_SEND_TIME, \tS.FB_RECV_TIME, \tS.CKD_SEND_IO, \tS.CKD_RECV_IO, \tS.CKD_SEND_KB, \tS.CKD_RECV_KB, \tS.CKD_SEND_TIME, \tS.CKD_RECV_TIME, \tS.PPRC_SEND_IO, \tS.PPRC_RECV_IO, \tS.PPRC_SEND_KB, \tS.PPRC_RECV_KB, \tS.PPRC_SEND_TIME, \tS.PPRC_RECV_TIME FROM (SELECT           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,         PORT.PORT_ID PORT_ID     FROM           T_PRF_TIMEINDEX TS, T_PRF_DSPORT S,         T_RES_PORT PORT     WHERE       TS.COMP_TYPE = 2 and       TS.SUMM_TYPE = 1 and           TS.TIME_ID = S.TIME_ID and           S.ELEMENT_ID = PORT.PORT_ID       GROUP BY PORT.PORT_ID)  TS2PORT,     T_PRF_TIMEINDEX TS,     T_PRF_DSPORT S WHERE     TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and \tTS.COMP_TYPE = 2  and \tTS.SUMM_TYPE = 1 and  \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID left outer join    (   SELECT           EXC.COMP_ID,           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0                     WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2                     ELSE 1 END) STATUS        FROM           T_PRF_EXCEPTION EXC,           T_PRF_TIMEINDEX TIMEINDEX        WHERE           EXC.TIME_ID=TIMEINDEX.TIME_ID and           TIMEINDEX.COMP_TYPE = 2 and           TIMEINDEX.SUMM_TYPE = 1        GROUP BY           EXC.COMP_ID     ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID WHERE     ? = T_RES_PORT.PORT_ID ",
		  false, null);

	} else if ("SVC".equals(stype)){
	  // Same column list and status logic as the first branch. Only the metrics code passed in and
	  // the per-port statistics table differ.
	  query = ViewerSubsystemL2.getQuery(ViewerSubsystemL2.getMetrics(con, 4, 2),
		  "SELECT       CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME,     T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, \t T_RES_PORT.PORT_ID PORT_ID, \t T_RES_PORT.NAME NAME, \t T_RES_PORT.NAME_FORMAT NAME_FORMAT, \t T_RES_PORT.PORT_NUMBER PORT_NUMBER, \t T_RES_PORT.TYPE TYPE, \t T_RES_PORT.HBA_ID,     T_RES_PORT.INDEX, \t T_RES_PORT.SUBSYSTEM_ID, \t T_RES_PORT.PORT_SPEED PORT_SPEED, \t T_RES_PORT.DETECTABLE DETECTABLE, \t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, \t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,     T_RES_PORT.ENABLED_STATE ENABLED_STATE  ",
		  "    ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS  FROM   \tT_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT, \tT_RES_PORT T_RES_PORT left outer join (SELECT  \tS.TIME_ID, \tS.ELEMENT_ID, \tS.INTERVAL_LEN, \tS.HOST_SEND_IO, \tS.HOST_RECV_IO, \tS.HOST_SEND_KB, \tS.HOST_RECV_KB, \tS.DISK_SEND_IO, \tS.DISK_RECV_IO, \tS.DISK_SEND_KB, \tS.DISK_RECV_KB, \tS.LOCL_SEND_IO, \tS.LOCL_RECV_IO, \tS.LOCL_SEND_KB, \tS.LOCL_RECV_KB, \tS.RMOT_SEND_IO, \tS.RMOT_RECV_IO, \tS.RMOT_SEND_KB, \tS.RMOT_RECV_KB FROM (SELECT           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,         PORT.PORT_ID PORT_ID     FROM           T_PRF_TIMEINDEX TS, T_PRF_SVC_PORT S,         T_RES_PORT PORT     WHERE       TS.COMP_TYPE = 2 and       TS.SUMM_TYPE = 1 and           TS.TIME_ID = S.TIME_ID and           S.ELEMENT_ID = PORT.PORT_ID       GROUP BY PORT.PORT_ID)  TS2PORT,     T_PRF_TIMEINDEX TS,     T_PRF_SVC_PORT S WHERE     TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and \tTS.COMP_TYPE = 2  and \tTS.SUMM_TYPE = 1 and  \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID left outer join    (   SELECT           EXC.COMP_ID,           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0                     WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2                     ELSE 1 END) STATUS        FROM           T_PRF_EXCEPTION EXC,           T_PRF_TIMEINDEX TIMEINDEX        WHERE           EXC.TIME_ID=TIMEINDEX.TIME_ID and           TIMEINDEX.COMP_TYPE = 2 and           TIMEINDEX.SUMM_TYPE = 1        GROUP BY           EXC.COMP_ID     ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID WHERE     ? = T_RES_PORT.PORT_ID ",
		  false, null);

	}else if ("NetApp".equals(stype)){
	  // Same structure again, reading its statistics from T_PRF_BSP_STATS.
	  query = ViewerSubsystemL2.getQuery(ViewerSubsystemL2.getMetrics(con, 5, 2),
		  "SELECT       CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME,     T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, \t T_RES_PORT.PORT_ID PORT_ID, \t T_RES_PORT.NAME NAME, \t T_RES_PORT.NAME_FORMAT NAME_FORMAT, \t T_RES_PORT.PORT_NUMBER PORT_NUMBER, \t T_RES_PORT.TYPE TYPE, \t T_RES_PORT.HBA_ID,     T_RES_PORT.INDEX, \t T_RES_PORT.SUBSYSTEM_ID, \t T_RES_PORT.PORT_SPEED PORT_SPEED, \t T_RES_PORT.DETECTABLE DETECTABLE, \t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, \t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,     T_RES_PORT.ENABLED_STATE ENABLED_STATE  ",
		  "    ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS  FROM   \tT_RES_PORT T_RES_PORT left outer join (SELECT  \tS.TIME_ID, \tS.ELEMENT_ID, \tS.INTERVAL_LEN,    S.READ_IOPS,    S.WRITE_IOPS, \tS.TOTAL_IOPS,    S.KBYTES_READ,    S.KBYTES_WRITTEN, \tS.KBYTES_TRANSFERRED FROM (SELECT           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,         PORT.PORT_ID PORT_ID     FROM           T_PRF_TIMEINDEX TS, T_PRF_BSP_STATS S,         T_RES_PORT PORT     WHERE       TS.COMP_TYPE = 2 and       TS.SUMM_TYPE = 1 and           TS.TIME_ID = S.TIME_ID and           S.ELEMENT_ID = PORT.PORT_ID       GROUP BY PORT.PORT_ID)  TS2PORT,     T_PRF_TIMEINDEX TS,     T_PRF_BSP_STATS S WHERE     TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and \tTS.COMP_TYPE = 2  and \tTS.SUMM_TYPE = 1 and  \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID left outer join    (   SELECT           EXC.COMP_ID,           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0                     WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2                     ELSE 1 END) STATUS        FROM           T_PRF_EXCEPTION EXC,           T_PRF_TIMEINDEX TIMEINDEX        WHERE           EXC.TIME_ID=TIMEINDEX.TIME_ID and           TIMEINDEX.COMP_TYPE = 2 and           TIMEINDEX.SUMM_TYPE = 1        GROUP BY           EXC.COMP_ID     ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID WHERE     ? = T_RES_PORT.PORT_ID ",
		  false, null);

	}else if ("XIV".equals(stype)){
	  // Same structure again, reading its statistics from T_PRF_XIV_PORT.
	  query = ViewerSubsystemL2.getQuery(ViewerSubsystemL2.getMetrics(con, 7, 2),
		  "SELECT       CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME,     T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, \t T_RES_PORT.PORT_ID PORT_ID, \t T_RES_PORT.NAME NAME, \t T_RES_PORT.NAME_FORMAT NAME_FORMAT, \t T_RES_PORT.PORT_NUMBER PORT_NUMBER, \t T_RES_PORT.TYPE TYPE, \t T_RES_PORT.HBA_ID,     T_RES_PORT.INDEX, \t T_RES_PORT.SUBSYSTEM_ID, \t T_RES_PORT.PORT_SPEED PORT_SPEED, \t T_RES_PORT.DETECTABLE DETECTABLE, \t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, \t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,     T_RES_PORT.ENABLED_STATE ENABLED_STATE  ",
		  "    ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS  FROM   \tT_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT, \tT_RES_PORT T_RES_PORT left outer join (SELECT  \tS.TIME_ID, \tS.ELEMENT_ID, \tS.INTERVAL_LEN, \tS.READ_IO, \tS.WRITE_IO, \tS.READ_KB, \tS.WRITE_KB, \tS.READ_TIME, \tS.WRITE_TIME FROM (SELECT           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,         PORT.PORT_ID PORT_ID     FROM           T_PRF_TIMEINDEX TS, T_PRF_XIV_PORT S,         T_RES_PORT PORT     WHERE       TS.COMP_TYPE = 2 and       TS.SUMM_TYPE = 1 and           TS.TIME_ID = S.TIME_ID and           S.ELEMENT_ID = PORT.PORT_ID       GROUP BY PORT.PORT_ID)  TS2PORT,     T_PRF_TIMEINDEX TS,     T_PRF_XIV_PORT S WHERE     TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and \tTS.COMP_TYPE = 2  and \tTS.SUMM_TYPE = 1 and  \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID left outer join    (   SELECT           EXC.COMP_ID,           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0                     WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2                     ELSE 1 END) STATUS        FROM           T_PRF_EXCEPTION EXC,           T_PRF_TIMEINDEX TIMEINDEX        WHERE           EXC.TIME_ID=TIMEINDEX.TIME_ID and           TIMEINDEX.COMP_TYPE = 2 and           TIMEINDEX.SUMM_TYPE = 1        GROUP BY           EXC.COMP_ID     ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID WHERE     ? = T_RES_PORT.PORT_ID ",
		  false, null);

	}else{
	  // other subsystem types have no performance data
	  query = "SELECT     CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME \t\t  ELSE T_RES_PORT.NAME \t END DISPLAY_NAME,     T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, \t T_RES_PORT.PORT_ID PORT_ID, \t T_RES_PORT.NAME NAME, \t T_RES_PORT.NAME_FORMAT NAME_FORMAT, \t T_RES_PORT.PORT_NUMBER PORT_NUMBER, \t T_RES_PORT.TYPE TYPE, \t T_RES_PORT.HBA_ID,     T_RES_PORT.INDEX, \t T_RES_PORT.SUBSYSTEM_ID, \t T_RES_PORT.PORT_SPEED PORT_SPEED, \t T_RES_PORT.DETECTABLE DETECTABLE, \t T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, \t T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS,     T_RES_PORT.ENABLED_STATE ENABLED_STATE ,      CAST(null as INTEGER) PERF_STATUS FROM T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT,     T_RES_PORT WHERE     SUBSYSTEM2PORT.PORT_ID = ? and     SUBSYSTEM2PORT.PORT_ID = T_RES_PORT.PORT_ID ";

	}	

	PreparedStatement stmt2 = null;
	ResultSet resultSet2 = null;
	try
	{
		
	  stmt2 = con.prepareStatement(query);
	  
		// Every branch's query has exactly one parameter, the port id. Adding a placeholder to any
		// query needs a matching bind here.
		stmt2.setObject(1, portId);
		resultSet2 = stmt2.executeQuery();
		ViewerSubsystemL2.getSubsystemPortAndPerformance(model, entityMap, prefixId, subsystemId, withPerformance, gSubsystem, resultSet2, stype, populator); 
	  
	}
	finally
	{
	  // The result set and the statement are closed in separate try blocks, so a failed close of
	  // one still lets the other close. Close failures are only traced and never replace an
	  // exception thrown from the try body.
	  try
	  {
		if (resultSet2 != null)
		{
		  resultSet2.close();        
		}
	  }
	  catch (SQLException e1)
	  {
		if (TraceLogger.enableTrace)
		{
		  TraceLogger.exception(className, "getSubsystemPortAndPerformance", e1);
		}
	  }
	  // Runs after the result set is closed, because the statement owns it.
	  try
	  {
		if (stmt2 != null)
		{
		  stmt2.close();
		}
	  }
	  catch (SQLException e2)
	  {
		if (TraceLogger.enableTrace)
		{
		  TraceLogger.exception(className, "getSubsystemPortAndPerformance", e2);
		}
	  }
	}
  
	if (TraceLogger.enableTrace)
	{
	  TraceLogger.exit(className, "getSubsystemPortAndPerformance", "");
	}
  }

}
