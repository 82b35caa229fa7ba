/*
 * Reads a list of alert names from a text file, looks up each alert's condition value in the alert
 * definition table, and maps that value to one SQL UPDATE that shifts a stored snapshot attribute
 * of the resources tied to that alert. The attributes shifted are status, capacity, cache and code
 * level. main gets a JDBC connection from DBAccessor, passes it to updateAlerts and closes it at
 * the end. Loggers are built once by the static initializer before main runs, and the JVM exits
 * with status 5 if that fails. Each update binds the alert name as its only parameter and is
 * committed only when it changes at least one row.
 */
package com.syrerio.itsrm.tools.tpcdbalerts;

import com.ibm.log.PDLogger;
import com.ibm.log.mgr.LogManager;
import com.ibm.log.mgr.PropertyFileDataStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TPCDBAlerts {
	/**
	 * Passed as the source class name in every log call of this class.
	 */
	public static final String CLASSNAME = TPCDBAlerts.class.getName();
	public static final String LOGGING_PROPERTIES="TPCDBAlerts.logging";
	/**
	 * Opened with FileReader by this relative name, so Java resolves it against the process
	 * working directory (user.dir).
	 */
	public static final String ALARMS_NAMES="TPCDBAlerts.txt";

	/**
	 * The three loggers are shared statics that stay null until the static initializer assigns
	 * them; the getters return these same instances.
	 */
	private static PDLogger logger = null;
	private static PDLogger traceLogger = null;
	private static PDLogger statLogger = null;
	
	public static PDLogger getLogger()
	{
		return logger;
	}
	
	public static PDLogger getTraceLogger()
	{
		return traceLogger;
	}
	public static PDLogger getStatLogger()
	{
		return statLogger;
	}
	/**
	 * Runs when the class loads, before main, so logger and traceLogger are set by the time main
	 * uses them. The working directory is printed both ways because both file names above are
	 * relative to it.
	 */
	static
	{

		LogManager logMgr;
		try {
			String current = new File( "." ).getCanonicalPath();
			System.out.println("Current dir:"+current);
		    String currentDir = System.getProperty("user.dir");
		    System.out.println("Current dir using System:" +currentDir);
			

			logMgr = LogManager.getManager(  new PropertyFileDataStore(LOGGING_PROPERTIES));
			// Each logger is looked up by name in the configuration read from LOGGING_PROPERTIES;
			// any exception here ends the process with exit status 5.
			logger = (PDLogger) logMgr.getLogger("logger.log");
			traceLogger = (PDLogger) logMgr.getLogger("logger.trace");
			statLogger = (PDLogger) logMgr.getLogger("logger.stats");
		}catch (Exception e) {
			System.err.println("Failed to configure logging.");
			e.printStackTrace();
			System.exit(5);
		}

		
	}

	@SuppressWarnings("finally")
	public static void main(String[] args) {
		
		String methodName="main";
		logger.text(com.ibm.log.Level.INFO, CLASSNAME, methodName, "starting main() ");

		// Fixed Windows-style base directory handed to DBAccessor.process.
		String baseDirPath="y:\\Program Files\\IBM\\TPC";
		Connection conn =null;
		
		try
		{
		
			// process is called before getConnection, and the one connection it yields is used for
			// every lookup and update in updateAlerts.
			DBAccessor acc = new DBAccessor();
			acc.process(baseDirPath);
			conn = acc.getConnection();
			TPCDBAlerts alertUpdate = new TPCDBAlerts();
			alertUpdate.updateAlerts(conn);
		}
		catch(Exception e)
		{
			// Any exception, including one from DBAccessor, ends the run after logging, and the
			// finally block still runs.
			e.printStackTrace();
			logger.text(com.ibm.log.Level.ERROR, CLASSNAME, methodName, "Failed ");
			traceLogger.exception(com.ibm.log.Level.ERROR, CLASSNAME, methodName, e);
		}
		finally {
			try {
				// conn stays null if the failure came before getConnection, so close is only
				// attempted on a connection actually obtained.
				if(conn!=null)
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * For each name, gets its condition, maps it to an UPDATE, binds the name, executes and
	 * commits on change. The try sits inside the loop, so a failure on one name is logged and the
	 * loop moves on to the next.
	 */
	private void updateAlerts(Connection conn)
	{
		String methodName="updateAlerts";
		StringBuffer inputSb = getAlertList();
		
		PreparedStatement updateAlertStmt = null;
		int rs=-1;
		String updateAlertString = null;

		// getAlertList ends every kept line with "\n" and split drops the trailing empty string,
		// so "A\nB\n" gives ["A","B"]; an empty list gives [""], which is then looked up like a
		// name.
		String[] alarmsNames = inputSb.toString().split("\n");
		for (int i =0 ;i<alarmsNames.length;i++)
		{
			// Yields -1 when no definition matches or the query fails; -1 hits the default case
			// and gives null.
			int alarmCondition = getAlertCondition( alarmsNames[i], conn);
			updateAlertString = getAlertUpdateSQL(alarmCondition);

			// The if has no braces and guards the whole try, so a null statement skips this name
			// without touching the database.
			if(updateAlertString!=null)
			try 
			{
				updateAlertStmt = 	conn.prepareStatement(updateAlertString);
				// Every update string below has exactly one parameter marker, the alert name.
				updateAlertStmt.setString(1, alarmsNames[i]);
				if(updateAlertStmt!=null)
				{
					rs = updateAlertStmt.executeUpdate();
					// Commits only when rows changed; zero affected rows logs nothing for this
					// name.
					if(rs>0)
					{
						conn.commit();
						logger.text(com.ibm.log.Level.INFO, CLASSNAME, methodName,  " for alert "+alarmsNames[i] + " changed number of rows: "+rs);
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				logger.text(com.ibm.log.Level.ERROR, CLASSNAME, methodName, "Error." );
				traceLogger.exception(com.ibm.log.Level.ERROR, CLASSNAME, methodName, e);
			}
			finally {
				// Closing each statement inside the loop keeps one open statement at a time; close
				// failures are ignored.
				if(updateAlertStmt!=null)
					try {
						updateAlertStmt.close();
					} catch (Exception ignore)
					{}
			}
		}
	}
	
	/**
	 * Maps a condition value to one of the update strings below. For example 149 gives the volume
	 * status update and 142 the code level update, while an unlisted value such as -1 logs a
	 * warning and returns null.
	 */
	private String getAlertUpdateSQL(int condition)
	{
		String methodName="getAlertUpdateSQL";
		String updateAlertString = null;
		
		switch(condition)
		{
		case 149:
			updateAlertString = SSalert_VOLUME_STATUS_CHANGE_ONLINE;
			break;
		case 138:
			updateAlertString = SSalert_NODE_STATUS_CHANGE_ONLINE;
			break;
		case 147:
			updateAlertString = SSalert_BACKENDCONTROLLER_STATUS_CHANGE_ONLINE;
			break;
		case 141:
			updateAlertString = SSalert_SUBSYSTEM_STATUS_CHANGE_ONLINE;
			break;
		case 142:
			updateAlertString = SSalert_SUBSYSTEM_VERSION_CHANGE;
			break;
		case 143:
			updateAlertString = SSalert_SUBSYSTEM_ALLOCATED_CAPACITY_CHANGE;
			break;
		case 144:
			updateAlertString = SSalert_SUBSYSTEM_AVAILABLE_CAPACITY_CHANGE;
			break;
		case 145:
			updateAlertString = SSalert_SUBSYSTEM_BACKEND_CAPACITY_CHANGE;
			break;
		case 68:
			updateAlertString = SSalert_cacheDecrease;
			break;
		case 67:
			updateAlertString = SSalert_cacheIncrease;
			break;
		case 150:
			updateAlertString = SSalert_VOLUME_CAPACITY_CHANGE;
			break;
		case 154:
			updateAlertString = SSalert_POOL_STATUS_CHANGE_ONLINE;
			break;
		case 155:
			updateAlertString = SSalert_POOL_CAPACITY_CHANGE;
			break;
		case 156:
			updateAlertString = SSalert_POOL_AVAILABLE_SPACE_CHANGE;
			break;
		default: 
			logger.text(com.ibm.log.Level.WARN, CLASSNAME, methodName, "condition alert not found: "+condition);
		}
		return updateAlertString;
	}
	
	/**
	 * Returns the first column of the first matching row. When several rows match, only the first
	 * is used, and the result is -1 when none match or an exception is caught.
	 */
	private int getAlertCondition( String alertName, Connection conn)
	{
		String methodName="getAlertCondition";
		PreparedStatement ps = null;
		ResultSet rs = null;
		int cond = -1;
		try
		{
			ps = conn.prepareStatement(getAlertByName);
			ps.setString(1, alertName);
			rs = ps.executeQuery();
			if(rs.next())
			{
				// Index 1 is the only selected column, condition.
				int ind = 1;
				cond  = rs.getInt(ind ) ;
			}
			else
				logger.text(com.ibm.log.Level.WARN, CLASSNAME, methodName, "alert not found: "+alertName);

		}
		catch(Exception e)
		{
			e.printStackTrace();
			logger.text(com.ibm.log.Level.ERROR, CLASSNAME, methodName, "Error");
			traceLogger.exception(com.ibm.log.Level.ERROR, CLASSNAME, methodName, e);
		}
		finally
		{
			// The result set is closed before its statement, and each close error is ignored so
			// the other close still runs.
			if(rs!=null)
				try {
					rs.close();
				} catch (Exception ignore)
				{}
			if(ps!=null)
				try {
					ps.close();
				} catch (Exception ignore)
				{}
		}
		return cond;
	}
	
	/**
	 * Trims each line and keeps it unless it is blank or starts with '#'. Lines "  # x", "" and "
	 * AlertA " give "AlertA\n". On an IOException, such as a missing file, it returns whatever was
	 * gathered so far, possibly empty.
	 */
	private StringBuffer getAlertList()
	{
		BufferedReader br = null;
		StringBuffer sb = new StringBuffer();
		try {

			String sCurrentLine;

			br = new BufferedReader(new FileReader(ALARMS_NAMES));

			while ((sCurrentLine = br.readLine()) != null) {
				sCurrentLine = sCurrentLine.trim();
				if (!sCurrentLine.startsWith("#") && !sCurrentLine.equals("")) {
					sb.append(sCurrentLine+"\n");
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null)br.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return sb;
	}
	
	
	
	void setSchema(Connection conn, String schemaName)
	{
		// The schema name is joined into the SQL text rather than bound as a parameter; errors are
		// printed and not rethrown.
		String setSchema = "set current schema "+schemaName;
		PreparedStatement stmt = null;
		try
		{
			stmt = conn.prepareStatement(setSchema);
			stmt.execute();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(stmt!=null)
				try {
					stmt.close();
				} catch (Exception ignore)
				{}
		}
	}
	

	
	
	/**
	 * Selects the condition of the definition whose name equals the bound parameter.
	 */
	String getAlertByName = "select alert.condition from t_alert_definition alert where alert.name = ? ";
	
	/**
	 * Subtracts 1000 from cache, so 8000 becomes 7000, on snapshots of subsystems linked to the
	 * alert through t_res_attribute, where attribute_id equals alert_id and resource_id equals
	 * subsystem_id.
	 */
	String SSalert_cacheIncrease="update t_res_storage_subsystem_attribute_snapshot snap set cache = (cache - 1000) "+
			" where snap.subsystem_id in (select snapshot.subsystem_id from t_alert_definition alert , t_res_attribute attr ,"+
			" t_res_storage_subsystem_attribute_snapshot snapshot where alert.name = ? and alert.alert_id = attr.attribute_id and"+
			" attr.resource_id = snapshot.subsystem_id )";

	/**
	 * Same link as above but adds 1000 to cache.
	 */
	String SSalert_cacheDecrease="update t_res_storage_subsystem_attribute_snapshot snap set cache = (cache + 1000) "+
			" where snap.subsystem_id in (select snapshot.subsystem_id from t_alert_definition alert , t_res_attribute attr ,"+
			" t_res_storage_subsystem_attribute_snapshot snapshot where alert.name = ? and alert.alert_id = attr.attribute_id and"+
			" attr.resource_id = snapshot.subsystem_id )";
	
	/**
	 * Subtracts 10 from allocated_capacity on the linked subsystem snapshots, for example 500 to
	 * 490.
	 */
	String SSalert_SUBSYSTEM_ALLOCATED_CAPACITY_CHANGE="update t_res_storage_subsystem_attribute_snapshot snap set allocated_capacity = (allocated_capacity - 10) "+
			" where snap.subsystem_id in (select snapshot.subsystem_id from t_alert_definition alert , t_res_attribute attr ,"+
			" t_res_storage_subsystem_attribute_snapshot snapshot where alert.name = ? and alert.alert_id = attr.attribute_id and"+
			" attr.resource_id = snapshot.subsystem_id )";
	
	/**
	 * Subtracts 10 from available_capacity on the linked subsystem snapshots.
	 */
	String SSalert_SUBSYSTEM_AVAILABLE_CAPACITY_CHANGE="update t_res_storage_subsystem_attribute_snapshot snap set available_capacity = (available_capacity - 10) "+
			" where snap.subsystem_id in (select snapshot.subsystem_id from t_alert_definition alert , t_res_attribute attr ,"+
			" t_res_storage_subsystem_attribute_snapshot snapshot where alert.name = ? and alert.alert_id = attr.attribute_id and"+
			" attr.resource_id = snapshot.subsystem_id )";
	
	/**
	 * The subquery refers to the outer p_snap, selecting pools whose subsystem is the alert's
	 * resource; operational_status drops by 3, for example 5 to 2.
	 */
	String SSalert_POOL_STATUS_CHANGE_ONLINE ="update t_res_storage_pool_attribute_snapshot p_snap "+
			"set operational_status = (operational_status - 3) "+
			"where p_snap.pool_id in( "+
			   "select p_snapshot.pool_id from  t_res_storage_pool_attribute_snapshot p_snapshot, "+
			   		"t_res_storage_pool pool, "+
			   		"t_res_attribute attr, "+
			   		"t_alert_definition  alert "+
			   		"where p_snap.pool_id = pool.pool_id and pool.subsystem_id = attr.resource_id "+
			   		"and attr.attribute_id = alert.alert_id and alert.name = ?)";	
	
	/**
	 * Subtracts 3 from operational_status on the linked subsystem snapshots.
	 */
	String SSalert_SUBSYSTEM_STATUS_CHANGE_ONLINE="update t_res_storage_subsystem_attribute_snapshot snap set operational_status = (operational_status - 3) "+
			" where snap.subsystem_id in (select snapshot.subsystem_id from t_alert_definition alert , t_res_attribute attr ,"+
			" t_res_storage_subsystem_attribute_snapshot snapshot where alert.name = ? and alert.alert_id = attr.attribute_id and"+
			" attr.resource_id = snapshot.subsystem_id )";

	/**
	 * Volumes are matched by SVID and reach the alert through their subsystem_id;
	 * operational_status drops by 3.
	 */
	String SSalert_VOLUME_STATUS_CHANGE_ONLINE="update t_res_storage_volume_attribute_snapshot v_snap "+
			"set operational_status = (operational_status - 3) "+
			"where v_snap.SVID in( "+
			   "select v_snapshot.SVID from  t_res_storage_volume_attribute_snapshot v_snapshot, "+
			   		"t_res_storage_volume volume, "+
			   		"t_res_attribute attr, "+
			   		"t_alert_definition  alert "+
			   		"where v_snap.SVID = volume.SVID and volume.subsystem_id = attr.resource_id "+
			   		"and attr.attribute_id = alert.alert_id and alert.name = ?)";
	
	/**
	 * Redundancy rows reach the alert through their subsystem_id; operational_status drops by 3.
	 */
	String SSalert_NODE_STATUS_CHANGE_ONLINE="update t_res_redundancy_attribute_snapshot r_snap "+
			"set operational_status = (operational_status - 3) "+
			"where r_snap.redundancy_id in( "+
			   "select r_snapshot.redundancy_id from  t_res_redundancy_attribute_snapshot r_snapshot, "+
			   		"t_res_redundancy redundancy, "+
			   		"t_res_attribute attr, "+
			   		"t_alert_definition  alert "+
			   		"where r_snap.redundancy_id = redundancy.redundancy_id and redundancy.subsystem_id = attr.resource_id "+
			   		"and attr.attribute_id = alert.alert_id and alert.name = ?)";
	
	/**
	 * Backend controllers reach the alert through t_res_storage_extent rows that carry both the
	 * controller id and the subsystem id.
	 */
	String SSalert_BACKENDCONTROLLER_STATUS_CHANGE_ONLINE="update t_res_backend_controller_attribute_snapshot b_snap "+
			"set operational_status = (operational_status - 3) "+
			"where b_snap.backend_controller_id in( "+
			   "select b_snapshot.backend_controller_id from  t_res_backend_controller_attribute_snapshot b_snapshot, "+
			   	"t_res_backend_controller backend, "+
			   	"t_res_attribute attr, "+
			   	"t_alert_definition  alert, "+
			   	"t_res_storage_extent ext "+
			   		"where b_snapshot.backend_controller_id = backend.backend_controller_id "+ 
			   			"and backend.backend_controller_id = ext.backend_controller_id "+
			   			"and ext.subsystem_id = attr.resource_id "+
			   		"and attr.attribute_id = alert.alert_id and alert.name = ?)";
	
	/**
	 * Sets code_level to the fixed value 5 rather than offsetting it, so repeated runs leave the
	 * same value.
	 */
	String SSalert_SUBSYSTEM_VERSION_CHANGE="update t_res_storage_subsystem_attribute_snapshot snap set code_level = 5 "+
			" where snap.subsystem_id in (select snapshot.subsystem_id from t_alert_definition alert , t_res_attribute attr ,"+
			" t_res_storage_subsystem_attribute_snapshot snapshot where alert.name = ? and alert.alert_id = attr.attribute_id and"+
			" attr.resource_id = snapshot.subsystem_id )";
	
	/**
	 * Pool capacity drops by 1000 through the same pool-to-subsystem link as the pool status
	 * update.
	 */
	String SSalert_POOL_CAPACITY_CHANGE="update t_res_storage_pool_attribute_snapshot p_snap "+
	"set capacity = (capacity - 1000) "+
	"where p_snap.pool_id in( "+
			   "select p_snapshot.pool_id from  t_res_storage_pool_attribute_snapshot p_snapshot, "+
	"t_res_storage_pool pool, "+
	"t_res_attribute attr, "+
	"t_alert_definition  alert "+
	"where p_snap.pool_id = pool.pool_id and pool.subsystem_id = attr.resource_id "+
	"and attr.attribute_id = alert.alert_id and alert.name = ?)";
	
	/**
	 * total_available_space drops by 1000 on the linked pool snapshots.
	 */
	String SSalert_POOL_AVAILABLE_SPACE_CHANGE="update t_res_storage_pool_attribute_snapshot p_snap "+
	"set total_available_space = (total_available_space - 1000) "+
	"where p_snap.pool_id in( "+
			   "select p_snapshot.pool_id from  t_res_storage_pool_attribute_snapshot p_snapshot, "+
	"t_res_storage_pool pool, "+
	"t_res_attribute attr, "+
	"t_alert_definition  alert "+
	"where p_snap.pool_id = pool.pool_id and pool.subsystem_id = attr.resource_id "+
	"and attr.attribute_id = alert.alert_id and alert.name = ?)";
	
	/**
	 * Volume capacity drops by 1000 through the SVID and subsystem link.
	 */
	String SSalert_VOLUME_CAPACITY_CHANGE="update t_res_storage_volume_attribute_snapshot v_snap "+
	"set capacity = (capacity - 1000) "+
	"where v_snap.SVID in( "+
			   "select v_snapshot.SVID from  t_res_storage_volume_attribute_snapshot v_snapshot, "+
			   		"t_res_storage_volume volume, "+
			   		"t_res_attribute attr, "+
			   		"t_alert_definition  alert "+
			   		"where v_snap.SVID = volume.SVID and volume.subsystem_id = attr.resource_id "+
			   		"and attr.attribute_id = alert.alert_id and alert.name = ?)";
	
	
	/**
	 * backend_storage_capacity drops by 1000 on the linked subsystem snapshots.
	 */
	String SSalert_SUBSYSTEM_BACKEND_CAPACITY_CHANGE="update t_res_storage_subsystem_attribute_snapshot snap "+
			"set backend_storage_capacity = (backend_storage_capacity -1000) "+
					" where snap.subsystem_id in (select snapshot.subsystem_id from t_alert_definition alert , t_res_attribute attr ,"+
					" t_res_storage_subsystem_attribute_snapshot snapshot where alert.name = ? and alert.alert_id = attr.attribute_id and"+
					" attr.resource_id = snapshot.subsystem_id )";
	String repositoryURL = null;
}
