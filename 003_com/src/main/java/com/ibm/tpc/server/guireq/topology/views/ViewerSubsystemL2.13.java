package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class ViewerSubsystemL2 extends ViewerSubsystemL1 {
	protected static String className = ViewerSubsystemL2.class.getName();
	private static boolean debug = false;

	/**
	 * Loads the ports of a subsystem and their port-to-port links into the model.
	 * With performance data and an invalid snapshot, the port query is chosen by subsystem type.
	 */
	@SuppressWarnings("rawtypes")
	public void getPortsFromSubsystem(Connection con, GraphModel model, HashMap entityMap, String prefixId, int subsystemId, boolean withPerformance, GraphSubsystem gSubsystem, Integer snapshot) throws SQLException {
		String methodName = "getPortsFromSubsystem";
		
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, "getPortsFromSubsystem", "");
		}
		
		long init =  System.currentTimeMillis();
		
		PreparedStatement stmt = null;
    	ResultSet resultSet = null;
    	
    	if(debug) System.out.println("ports ...");
    	
		int paramIdx = 1;
		try {
			
			String query = null;
			String stype  = gSubsystem.getType();
			
			// Performance columns are only added when all four conditions hold: performance is
			// requested, the prefix is exactly "subsystem:", a snapshot is given, and it equals
			// the invalid snapshot id. Any other combination, including a null snapshot, falls
			// through to the plain port query.
			if (withPerformance && "subsystem:".equals(prefixId) && snapshot!=null &&snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID)) {
				
				if ("ESS".equals(stype) || "DS8000".equals(stype) || "DS6000".equals(stype)) {
					
					// The device code passed to getMetrics is picked from the type string: 1 for
					// ESS, 2 for DS6000, 3 for DS8000. The other branches pass 4, 5 and 7, and
					// every branch passes 2 as the second argument.
					int dev = 0;
					if("ESS".equals(stype)) dev = 1;
					else if("DS6000".equals(stype)) dev = 2;
					else if("DS8000".equals(stype)) dev = 3;
					
					// Each performance query joins the newest sample per port, found as the
					// maximum of date plus time times 0.000001, with the highest exception status
					// per port. A port with no sample or no exception still appears through the
					// outer joins, and its PERF_STATUS becomes 0.
					query = getQuery(getMetrics(con, dev, 2),
							"SELECT " + 
							"      CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME " + 
							  		 "ELSE T_RES_PORT.NAME " +
							  "END DISPLAY_NAME, " + 
							"    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " +
							"	T_RES_PORT.PORT_ID PORT_ID, " +	
							"	T_RES_PORT.NAME NAME, " + 
							"	T_RES_PORT.NAME_FORMAT NAME_FORMAT, " +	
							"	T_RES_PORT.PORT_NUMBER PORT_NUMBER, " + 
							"	T_RES_PORT.TYPE TYPE, " +
							"	T_RES_PORT.HBA_ID, " + 
							"    T_RES_PORT.INDEX, " + 
							"	T_RES_PORT.SUBSYSTEM_ID, " +
							"	T_RES_PORT.PORT_SPEED PORT_SPEED, " + 
							"	T_RES_PORT.DETECTABLE DETECTABLE, " +  
							"	T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " + 
							"	T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " + 
							"    T_RES_PORT.ENABLED_STATE ENABLED_STATE " + 
							" ",	
											
							" ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS " +
							" FROM " + 
							"	T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT, " + 
							"	T_RES_PORT T_RES_PORT left outer join (SELECT " +
						
							"	S.TIME_ID, " +
							"	S.ELEMENT_ID, " +
							"	S.INTERVAL_LEN, " +
							
							 "  	S.FB_SEND_IO, "+
							 "	S.FB_RECV_IO, "+   
							 "	S.FB_SEND_KB, "+   
							 "	S.FB_RECV_KB, "+  
							 
							 "	S.FB_SEND_TIME, "+	
							 "	S.FB_RECV_TIME, "+ 
							 "	S.CKD_SEND_IO, "+ 

							 "	S.CKD_RECV_IO, "+ 
							 "	S.CKD_SEND_KB, "+ 
							 "	S.CKD_RECV_KB, "+ 
							 "	S.CKD_SEND_TIME, "+
							 "	S.CKD_RECV_TIME, "+
							 
							 "	S.PPRC_SEND_IO, "+ 
							 "	S.PPRC_RECV_IO, "+ 
							 "	S.PPRC_SEND_KB, "+ 
							 "	S.PPRC_RECV_KB, "+ 
							 
							 "	S.PPRC_SEND_TIME, "+
							 "	S.PPRC_RECV_TIME "+
							
							" FROM (SELECT " +

									"           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, " +
									"        PORT.PORT_ID PORT_ID " + 
									"    FROM " +
									"          T_PRF_TIMEINDEX TS, T_PRF_DSPORT S, " +
									"        T_RES_PORT PORT " +
									"    WHERE " +
									"      TS.COMP_TYPE = 2 and " +
									"      TS.SUMM_TYPE = 1 and " + 
									"          TS.TIME_ID = S.TIME_ID and " +
									"          S.ELEMENT_ID = PORT.PORT_ID " +
									"      GROUP BY PORT.PORT_ID) " +	
									" TS2PORT," +
									"    T_PRF_TIMEINDEX TS," +
									"    T_PRF_DSPORT S" +
									" WHERE " + 
									"    TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and " +
									"	TS.COMP_TYPE = 2 "+ 
									" and	TS.SUMM_TYPE = 1 and " +  
									"	TS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID " + 
									
									" left outer join    ( " +
									  "  SELECT " + 
									           "EXC.COMP_ID, " + 
									           "MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0 " +  
									                     "WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2 " +                                                      
									                     "ELSE 1 END) STATUS  " +                             
									       "FROM " +                                               
									           "T_PRF_EXCEPTION EXC, " +  
									           "T_PRF_TIMEINDEX TIMEINDEX " +
									       "WHERE " +     
									           "EXC.TIME_ID=TIMEINDEX.TIME_ID and " +
									           "TIMEINDEX.COMP_TYPE = 2 and " +
									           "TIMEINDEX.SUMM_TYPE = 1 " +
									       "GROUP BY " +
									           "EXC.COMP_ID " +
									 "    ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID " +  
									  " WHERE " +
									"    SUBSYSTEM2PORT.PREFIX_ID = ? and " +
									" 	SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and " +
									"	SUBSYSTEM2PORT.PORT_ID = T_RES_PORT.PORT_ID ",
									false, null);
					stmt = con.prepareStatement(query);
				}else if("SVC".equals(stype) || "Storwize V7000".equals(stype)||"Storwize V7000U".equals(stype)){										
					
					// Same shape as the ESS branch, but the sample columns come from
					// T_PRF_SVC_PORT. The type strings must match exactly, including case and
					// spacing, or the plain query is used.
					query = getQuery(getMetrics(con, 4, 2),
							"SELECT " + 
							"      CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME " + 
							  		 "ELSE T_RES_PORT.NAME " +
							  "END DISPLAY_NAME, " + 
							"    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " +
							"	T_RES_PORT.PORT_ID PORT_ID, " +	
							"	T_RES_PORT.NAME NAME, " + 
							"	T_RES_PORT.NAME_FORMAT NAME_FORMAT, " +	
							"	T_RES_PORT.PORT_NUMBER PORT_NUMBER, " + 
							"	T_RES_PORT.TYPE TYPE, " +
							"	T_RES_PORT.HBA_ID, " + 
							"    T_RES_PORT.INDEX, " + 
							"	T_RES_PORT.SUBSYSTEM_ID, " +
							"	T_RES_PORT.PORT_SPEED PORT_SPEED, " + 
							"	T_RES_PORT.DETECTABLE DETECTABLE, " +  
							"	T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " + 
							"	T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " + 
							"    T_RES_PORT.ENABLED_STATE ENABLED_STATE " + 
							" ",					
											
							" ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS " +
							" FROM " + 
							"	T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT, " + 
							"	T_RES_PORT T_RES_PORT left outer join (SELECT " +
						
							"	S.TIME_ID, " +
							"	S.ELEMENT_ID, " +
							"	S.INTERVAL_LEN, " +
							
							 "  S.HOST_SEND_IO,                                                                                                                  "+
							 "	S.HOST_RECV_IO,               "+                                                                                                       
							 "	S.HOST_SEND_KB,                                                                                                                  "+
							 "	S.HOST_RECV_KB,               "+                                                                                                       
							 "	S.DISK_SEND_IO,                                                                                                                  "+
							 "	S.DISK_RECV_IO,               "+                                                                                                       
							 "	S.DISK_SEND_KB,                                                                                                                  "+
							 "	S.DISK_RECV_KB,               "+                                                                                                       
							 "	S.LOCL_SEND_IO,                                                                                                                  "+
							 "	S.LOCL_RECV_IO,               "+                                                                                                       
							 "	S.LOCL_SEND_KB,                                                                                                                  "+
							 "	S.LOCL_RECV_KB,               "+                                           
							 "	S.RMOT_SEND_IO,                                                                                                                  "+
							 "	S.RMOT_RECV_IO,               "+                                                                                                       
							 "	S.RMOT_SEND_KB,               "+   
							 "	S.RMOT_RECV_KB                                       "+
							
							" FROM (SELECT " +
								
									"           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, " +
									"        PORT.PORT_ID PORT_ID " + 
									"    FROM " +
									"          T_PRF_TIMEINDEX TS, T_PRF_SVC_PORT S, " +
									"        T_RES_PORT PORT " +
									"    WHERE " +
									"      TS.COMP_TYPE = 2 and " +
									"      TS.SUMM_TYPE = 1 and " + 
									"          TS.TIME_ID = S.TIME_ID and " +
									"          S.ELEMENT_ID = PORT.PORT_ID " +
									"      GROUP BY PORT.PORT_ID) " +	
									" TS2PORT," +
									"    T_PRF_TIMEINDEX TS," +
									"    T_PRF_SVC_PORT S" +
									" WHERE " + 
									"    TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and " +
									"	TS.COMP_TYPE = 2 "+ 
									" and	TS.SUMM_TYPE = 1 and " +  
									"	TS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID " + 
									
									" left outer join    ( " +
									  "  SELECT " + 
									           "EXC.COMP_ID, " + 
									           "MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0 " +  
									                     "WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2 " +                                                      
									                     "ELSE 1 END) STATUS  " +                             
									       "FROM " +                                               
									           "T_PRF_EXCEPTION EXC, " +  
									           "T_PRF_TIMEINDEX TIMEINDEX " +
									       "WHERE " +     
									           "EXC.TIME_ID=TIMEINDEX.TIME_ID and " +
									           "TIMEINDEX.COMP_TYPE = 2 and " +
									           "TIMEINDEX.SUMM_TYPE = 1 " +
									       "GROUP BY " +
									           "EXC.COMP_ID " +
									 "    ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID " +  
									  " WHERE " +
									"    SUBSYSTEM2PORT.PREFIX_ID = ? and " +
									" 	SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and " +
									"	SUBSYSTEM2PORT.PORT_ID = T_RES_PORT.PORT_ID ",
									false, null);
					stmt = con.prepareStatement(query);
					
				}else if("NetApp".equals(stype)){
					
					// Same shape again, reading T_PRF_BSP_STATS for NetApp.
					query = getQuery(getMetrics(con, 5, 2),
							"SELECT " + 
							"      CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME " + 
							  		 "ELSE T_RES_PORT.NAME " +
							  "END DISPLAY_NAME, " + 
							"    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " +
							"	T_RES_PORT.PORT_ID PORT_ID, " +	
							"	T_RES_PORT.NAME NAME, " + 
							"	T_RES_PORT.NAME_FORMAT NAME_FORMAT, " +	
							"	T_RES_PORT.PORT_NUMBER PORT_NUMBER, " + 
							"	T_RES_PORT.TYPE TYPE, " +
							"	T_RES_PORT.HBA_ID, " + 
							"    T_RES_PORT.INDEX, " + 
							"	T_RES_PORT.SUBSYSTEM_ID, " +
							"	T_RES_PORT.PORT_SPEED PORT_SPEED, " + 
							"	T_RES_PORT.DETECTABLE DETECTABLE, " +  
							"	T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " + 
							"	T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " + 
							"    T_RES_PORT.ENABLED_STATE ENABLED_STATE " + 
							" ",					
											
							" ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS " +
							" FROM " + 
							"	T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT, " + 
							"	T_RES_PORT T_RES_PORT left outer join (SELECT " +
						
							"	S.TIME_ID, " +
							"	S.ELEMENT_ID, " +
							"	S.INTERVAL_LEN, " +
							 "  S.READ_IOPS,                                                                                                                  "+
							 "	S.WRITE_IOPS,       "+                                                                                                                
							 "	S.TOTAL_IOPS,                                                                                                                  "+
							 "	S.KBYTES_READ,      "+                                                                                                                 
							 "	S.KBYTES_WRITTEN,                                                                                                                  "+
							 "	S.KBYTES_TRANSFERRED  "+                                                                                                                
							
							" FROM (SELECT " +
								
									"           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, " +
									"        PORT.PORT_ID PORT_ID " + 
									"    FROM " +
									"          T_PRF_TIMEINDEX TS, T_PRF_BSP_STATS S, " +
									"        T_RES_PORT PORT " +
									"    WHERE " +
									"      TS.COMP_TYPE = 2 and " +
									"      TS.SUMM_TYPE = 1 and " + 
									"          TS.TIME_ID = S.TIME_ID and " +
									"          S.ELEMENT_ID = PORT.PORT_ID " +
									"      GROUP BY PORT.PORT_ID) " +	
									" TS2PORT," +
									"    T_PRF_TIMEINDEX TS," +
									"    T_PRF_BSP_STATS S" +
									" WHERE " + 
									"    TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and " +
									"	TS.COMP_TYPE = 2 "+ 
									" and	TS.SUMM_TYPE = 1 and " +  
									"	TS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID " + 
									
									" left outer join    ( " +
									  "  SELECT " + 
									           "EXC.COMP_ID, " + 
									           "MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0 " +  
									                     "WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2 " +                                                      
									                     "ELSE 1 END) STATUS  " +                             
									       "FROM " +                                               
									           "T_PRF_EXCEPTION EXC, " +  
									           "T_PRF_TIMEINDEX TIMEINDEX " +
									       "WHERE " +     
									           "EXC.TIME_ID=TIMEINDEX.TIME_ID and " +
									           "TIMEINDEX.COMP_TYPE = 2 and " +
									           "TIMEINDEX.SUMM_TYPE = 1 " +
									       "GROUP BY " +
									           "EXC.COMP_ID " +
									 "    ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID " +  
									  " WHERE " +
									"    SUBSYSTEM2PORT.PREFIX_ID = ? and " +
									" 	SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and " +
									"	SUBSYSTEM2PORT.PORT_ID = T_RES_PORT.PORT_ID ",
									false, null);
					stmt = con.prepareStatement(query);
					
				}else if("XIV".equals(stype)){
					
					// Same shape again, reading T_PRF_XIV_PORT for XIV.
					query = getQuery(getMetrics(con, 7, 2),
							"SELECT " + 
							"      CASE WHEN T_RES_PORT.DISPLAY_NAME IS NOT NULL and RTRIM(T_RES_PORT.DISPLAY_NAME) != '' THEN T_RES_PORT.DISPLAY_NAME " + 
							  		 "ELSE T_RES_PORT.NAME " +
							  "END DISPLAY_NAME, " + 
							"    T_RES_PORT.NAME || '+' || CAST(T_RES_PORT.NAME_FORMAT as CHAR) NATURAL_KEY, " +
							"	T_RES_PORT.PORT_ID PORT_ID, " +	
							"	T_RES_PORT.NAME NAME, " + 
							"	T_RES_PORT.NAME_FORMAT NAME_FORMAT, " +	
							"	T_RES_PORT.PORT_NUMBER PORT_NUMBER, " + 
							"	T_RES_PORT.TYPE TYPE, " +
							"	T_RES_PORT.HBA_ID, " + 
							"    T_RES_PORT.INDEX, " + 
							"	T_RES_PORT.SUBSYSTEM_ID, " +
							"	T_RES_PORT.PORT_SPEED PORT_SPEED, " + 
							"	T_RES_PORT.DETECTABLE DETECTABLE, " +  
							"	T_RES_PORT.OPERATIONAL_STATUS OPERATIONAL_STATUS, " + 
							"	T_RES_PORT.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, " + 
							"    T_RES_PORT.ENABLED_STATE ENABLED_STATE " + 
							" ",					
											
							" ,CASE WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS " +
							" FROM " + 
							"	T_VIEW_VSUBSYSTEM2PORT SUBSYSTEM2PORT, " + 
							"	T_RES_PORT T_RES_PORT left outer join (SELECT " +
						
							"	S.TIME_ID, " +
							"	S.ELEMENT_ID, " +
							"	S.INTERVAL_LEN, " +
							"	S.READ_IO,                                                                                                                  "+
							 "	S.WRITE_IO,       "+                                                                                                                
							 "	S.READ_KB,                                                                                                                  "+
							 "	S.WRITE_KB,      "+                                                                                                                 
							 "	S.READ_TIME,                                                                                                                  "+
							 "	S.WRITE_TIME  "+                                                                                                                
							
							" FROM (SELECT " +
								
									"           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID, " +
									"        PORT.PORT_ID PORT_ID " + 
									"    FROM " +
									"          T_PRF_TIMEINDEX TS, T_PRF_XIV_PORT S, " +
									"        T_RES_PORT PORT " +
									"    WHERE " +
									"      TS.COMP_TYPE = 2 and " +
									"      TS.SUMM_TYPE = 1 and " + 
									"          TS.TIME_ID = S.TIME_ID and " +
									"          S.ELEMENT_ID = PORT.PORT_ID " +
									"      GROUP BY PORT.PORT_ID) " +	
									" TS2PORT," +
									"    T_PRF_TIMEINDEX TS," +
									"    T_PRF_XIV_PORT S" +
									" WHERE " + 
									"    TS2PORT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and " +
									"	TS.COMP_TYPE = 2 "+ 
									" and	TS.SUMM_TYPE = 1 and " +  
									"	TS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2PORT.PORT_ID) S on T_RES_PORT.PORT_ID = S.ELEMENT_ID " + 
									
									" left outer join    ( " +
									  "  SELECT " + 
									           "EXC.COMP_ID, " + 
									           "MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0 " +  
									                     "WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2 " +                                                      
									                     "ELSE 1 END) STATUS  " +                             
									       "FROM " +                                               
									           "T_PRF_EXCEPTION EXC, " +  
									           "T_PRF_TIMEINDEX TIMEINDEX " +
									       "WHERE " +     
									           "EXC.TIME_ID=TIMEINDEX.TIME_ID and " +
									           "TIMEINDEX.COMP_TYPE = 2 and " +
									           "TIMEINDEX.SUMM_TYPE = 1 " +
									       "GROUP BY " +
									           "EXC.COMP_ID " +
									 "    ) TMP2 on TMP2.COMP_ID=T_RES_PORT.PORT_ID " +  
									  " WHERE " +
									"    SUBSYSTEM2PORT.PREFIX_ID = ? and " +
									" 	SUBSYSTEM2PORT.SUBSYSTEM_ID = ? and " +
									"	SUBSYSTEM2PORT.PORT_ID = T_RES_PORT.PORT_ID ",
									false, null);
					stmt = con.prepareStatement(query);
					
				}else{
					query = SELECT_PORTS_FROM_ARRAY(snapshot);
					stmt = con.prepareStatement(query);
				}
        	}else{
    			query = SELECT_PORTS_FROM_ARRAY(snapshot);
    			stmt = con.prepareStatement(query);
    		}
			
			// Every query chosen above binds the prefix first and the subsystem id second,
			// matching the order of the two placeholders in the WHERE clause.
			stmt.setString(paramIdx++, prefixId);
			stmt.setInt(paramIdx++, subsystemId);
			// The snapshot id is bound through the shared helper with the query text, and the 2
			// passed here lines up with the two parameters already bound.
			ViewerCRCommon.setSnapshotId(stmt, query, 2, snapshot);
			
			resultSet = stmt.executeQuery();
			
			// The entity map key is the prefix concatenated with the id, e.g. "subsystem:" and 42
			// give "subsystem:42"; the port-to-port keys below follow the same concatenation.
			GraphSubsystem gArray = (GraphSubsystem) entityMap.get(prefixId+subsystemId);			
			// When the subsystem is not in the map, the method returns from inside the try, so the
			// finally block still closes the port query, but the port-to-port query below is never
			// run.
			if (gArray == null) {
				if (TraceLogger.enableTrace) {
					TraceLogger.traceMessage(1, className, "getPortsFromSubsystem", "Subsystem entity not found:subsystem:"+subsystemId);
				}
				return;
			}
			
			// The port rows are turned into model entities by the inherited helper, which also
			// gets the subsystem type so it can read the matching performance columns.
			getSubsystemPortAndPerformance(model, entityMap, prefixId, subsystemId, withPerformance, gArray, resultSet, stype, populator);
   			
		} finally {
			// Each close has its own try, so a failure closing the result set still lets the
			// statement close, and close errors are only traced, never rethrown.
			try {
				if ( resultSet != null ) resultSet.close();
			} catch (SQLException sqle1) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className,"getPortsFromSubsystem", sqle1);
				}				
			}
			try {
				if ( stmt != null )stmt.close();
			} catch (SQLException sqle2) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className,"getPortsFromSubsystem", sqle2);
				}
			}		
		}
		
		if(debug) System.out.println("ports totalTime: "+((System.currentTimeMillis()-init)/1000.0));
		// Because the timer is reset right before the print, this first port2port timing always
		// reports close to zero.
		init =  System.currentTimeMillis();
		if(debug) System.out.println("port2port totalTime: "+((System.currentTimeMillis()-init)/1000.0));
		init =  System.currentTimeMillis();
		if(debug) System.out.println("port2port ...");
		
		// The stmt and resultSet variables are reused here. If prepareStatement throws, the
		// finally block sees the objects already closed above and closes them again.
		try {
			String sqlStmt = SELECT_PORT2PORT_FROM_ARRAY(snapshot);
			stmt = con.prepareStatement(sqlStmt);
			// The index is reset because the port-to-port query binds its own prefix and subsystem
			// id from position 1.
			paramIdx = 1;
			stmt.setString(paramIdx++, prefixId);
			stmt.setInt(paramIdx++, subsystemId);
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);
			
			resultSet = stmt.executeQuery();
			
			while (resultSet.next()) {
				// The columns are read with getObject and cast, so a null stays null instead of
				// turning into 0. A driver that returns a different numeric type for these columns
				// would cause a ClassCastException.
				Integer portId = (Integer)resultSet.getObject("PORT1_ID");				
				Integer portId2 = (Integer)resultSet.getObject("PORT2_ID");
				String portName2 = (String)resultSet.getObject("PORT2_NAME");
				String portNumber2  = (String)resultSet.getObject("PORT_NUMBER2");
				Integer port2portId = (Integer)resultSet.getObject("PORT2PORT_ID");
				String prefixID = (String)resultSet.getObject("PREFIX_ID");
				Integer entityId = (Integer)resultSet.getObject("ENTITY_ID");
				
				// Links with no first port are skipped. Only the first port id is checked, so a
				// null second id still builds the key "Port:null".
				if (portId == null) {
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1, className, "getPortsFromSubsystem", "NULL column field SWITCH_WWN from switch");
					}
					continue;
				}
		           
				// Port entities are shared through the map under "Port:<id>", so a port already
				// made by the port query is reused and not added to the model twice.
				String portKey = "Port:"+portId;
				GraphFCPort gPort = (GraphFCPort) entityMap.get(portKey);
				if (gPort == null) {
					// A first-end port missing from the map is created with only its key, with no
					// display name or number.
					gPort = new GraphFCPort(portKey);
					entityMap.put(portKey, gPort);
					model.put(gPort);
				}
				String portKey2 = "Port:"+portId2;
				GraphFCPort gPort2 = (GraphFCPort) entityMap.get(portKey2);
				if (gPort2 == null) {
					// The far-end port may belong to another entity, so it is created from the
					// joined name and number columns when it has not been loaded yet.
					gPort2 = new GraphFCPort(portKey2);
					gPort2.setDisplayName(portName2);
					gPort2.setPortNumber(portNumber2);
					entityMap.put(portKey2, gPort2);
					model.put(gPort2);
				}
				
				// Both ports are always non-null here, because any missing one was created just
				// above, so the else branch below never runs.
				if (gPort2 != null && gPort != null) {
					// The link key joins this subsystem, the far entity and the link id. For
					// example, prefix "subsystem:", id 42, far prefix "switch:", entity 7 and link
					// 900 give "port2port:subsystem:42,switch:7,900". The same link seen again
					// replaces the earlier map entry.
					String port2portKey = "port2port:"+prefixId+subsystemId+','+prefixID+entityId+','+port2portId;
					GraphFCPort2FCPort port2port = new GraphFCPort2FCPort(port2portKey);
					port2port.setFCPort1ID((GraphFCPort.ID) gPort.getEntityID());
					port2port.setFCPort2ID((GraphFCPort.ID) gPort2.getEntityID());
					// The populator fills the link's remaining attributes from the current row, so
					// it has to run before the cursor moves on.
					populator.populatePort2Port(resultSet, port2port);
					entityMap.put(port2portKey, port2port);
					model.put(port2port);
				} else {
					if (TraceLogger.enableTrace) {
						if (gPort2 == null) {
							TraceLogger.traceMessage(1, className, "getPortsFromSubsystem", "FCPort not found:"+"Port:"+portId2);
						} else {
							TraceLogger.traceMessage(1, className, "getPortsFromSubsystem", "FCPort not found:"+"Port:"+portId);
						}
					}
				}
			}
		} finally {
			try {
				if ( resultSet != null ) resultSet.close();
			} catch (SQLException sqle1) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className,"getPortsFromSubsystem", sqle1);
				}				
			}
			try {
				if ( stmt != null )stmt.close();
			} catch (SQLException sqle2) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className,"getPortsFromSubsystem", sqle2);
				}
			}		
		}
		
		if(debug) System.out.println("port2port totalTime: "+((System.currentTimeMillis()-init)/1000.0));
		
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, "getPortsFromSubsystem", ""); //$NON-NLS-1$
		}
	}
	
}
