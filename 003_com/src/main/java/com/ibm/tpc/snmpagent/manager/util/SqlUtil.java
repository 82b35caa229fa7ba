/*
 * Static helpers that read and write SNMP agent targets (IpTarget rows) and their scanner
 * capabilities (T_RES_SCANNER rows) in the repository. Scanner queries are built as SQL text, with
 * every value quoted by wrap, and run through executeQuery or updateQuery; target rows go through
 * the IpTarget and Scanner object methods. Methods that take no connection get one from
 * ServiceUtils, commit it in finally and close it, while those given a connection leave it open.
 * Errors are printed and turned into a null, false or partial result rather than thrown.
 */
package com.ibm.tpc.snmpagent.manager.util;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.IpTarget;
import com.ibm.tpc.infrastructure.database.objects.Scanner;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

public class SqlUtil
{
	static Class sqlUtilClass;

	/**
	 * Static fields initialize in text order and sqlUtilClass has no initializer, so it is still
	 * null here and loadClass runs once to fill both fields.
	 */
	public static String className =
		(sqlUtilClass == null ?
		(sqlUtilClass = loadClass("com.ibm.tpc.snmpagent.manager.util.SqlUtil"))
		: sqlUtilClass).getName();
	public final static String MESSAGE_NAME = "san.SnmpAgentManagerMsgLogger";
	public final static String TRACE_NAME = "san.SnmpAgentManagerTraceLogger";

	/*-----------------------------------------------------------*\
	|  This directive provides the message bundle file for the
	|  server message logger.
	\*-----------------------------------------------------------*/
	public static String MSG_FILE = "com.syrerio.tpc.resources.SnmpAgentManager";

	/**
	get the list of capabilities associated with a given
	IP address.
	
	@param ipAddress the ipAddress to check
	@param scanners the 'types' of scanner that are
	enabled for this value
	*/
	public static DBResultSet getCapability(DBConnection connection, 
			String ipAddress, String[] scanners){
		String methodName = "getCapability";
		StringBuffer scannerList = new StringBuffer();
		// With no scanner types the clause becomes (1=2), which matches no row, so the result set
		// is empty. For {"PO2","PO4"} the clause is (SCANNER.TYPE='PO2' or SCANNER.TYPE='PO4')
		// and.
		if (scanners.length > 0)
		{
			scannerList.append(new StringBuffer().append("(SCANNER.TYPE=").
					append(wrap(scanners[0])).toString());
			for (int i=1; i<scanners.length; i++)
			{
				scannerList.append(new StringBuffer().append(" or SCANNER.TYPE=").
						append(wrap(scanners[i])).toString());
			}
			scannerList.append(") and ");
		}
		else
		{
			scannerList.append("(1=2) and ");
		}
		// Each row gives the ENABLED flag and the scanner TYPE, renamed SCANNER, for one
		// enabled-or-not scanner type of the agent.
		String query = new StringBuffer().
			append("select                SCANNER.ENABLED,               SCANNER.TYPE as SCANNER ").
			append("from                T_RES_SCANNER as SCANNER ").
			append("where ").
			append(scannerList).
			append("               SCANNER.AGENT_NAME=").append(wrap(ipAddress)).
			toString();
		// executeQuery commits the caller's connection but does not close it; a failed query
		// yields null, so callers must check for it.
		DBResultSet result = executeQuery(connection, query);
		return result;
	}

	/**
	wrap values in single quotes, doubling any embedded quotes
	@param s value to wrap
	*/
	private static String wrap(String s){
		String methodName = "wrap";
		// A null value is written as the bare SQL word null; for O'Brien the result is 'O''Brien',
		// so an embedded quote cannot end the literal early.
		return s == null ? "null" :  new StringBuffer().append("'").append(s.replace("'", "''")).append("'").toString();
	}

	public static DBResultSet executeQuery(DBConnection conn, String query){
		try{
			return ComplexQuery.sqlQuery(conn,query, new Hashtable());
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally	{
			if (conn != null) 
			{
				try {
					conn.commit();
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				// Clearing the parameter affects only this method; the caller's reference stays
				// open and usable.
				conn = null;
			}
		}
		return null;
	}
	
	/**
	 * Deletes the target row first and the scanner row second, committing after each, so a failure
	 * in the scanner step leaves the target already deleted and returns false. Missing rows are
	 * skipped and still count as success.
	 */
	public static boolean removeTarget(String ipAddress){
		String methodName = "removeTarget";
		boolean success = true;
		int deletedRecord = 0;
		Hashtable htWhereClause = new Hashtable();
		DBConnection conn = ServiceUtils.getConnection(); 
		htWhereClause.put(IpTarget.getColumnInfo("IP_ADDRESS"), ipAddress);
		try
		{
			IpTarget ipTarget = IpTarget.retrieve(conn, htWhereClause);
			if (ipTarget != null) 
			{
				deletedRecord = ipTarget.delete(conn);
				conn.commit();
			}
			
			htWhereClause.clear();
			htWhereClause.put(Scanner.getColumnInfo("AGENT_NAME"), ipAddress);
			Scanner scanner = Scanner.retrieve(conn, htWhereClause);
			if (scanner != null) 
			{
				deletedRecord = scanner.delete(conn);
				conn.commit();
			}
		}
		catch(Exception dbe)
		{
			dbe.printStackTrace();
			success = false;
		}
		finally
		{
			if (conn != null) 
			{
				try {
					conn.commit();
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				try {
					conn.close();
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				conn = null;
			}
		}
		return success;
	}
	
	/**
	 * Sets the credentials on every target row with this address; when no row matches, nothing
	 * changes and the method still returns true.
	 */
	public static boolean setUseridPassword(String ipAddress, String userID,
		String pswd){
		String methodName = "setUseridPassword";
		boolean success = true;
		DBConnection conn = ServiceUtils.getConnection();
		Hashtable htWhere = new Hashtable();
		htWhere.put(IpTarget.getColumnInfo("IP_ADDRESS"), ipAddress);
		IpTarget.IpTargetCursor curIpTarget = null;
		try
		{
			curIpTarget = IpTarget.getCursor(conn, htWhere, null);
			IpTarget ipTarget = null;
			while (curIpTarget.next())
			{
				ipTarget = curIpTarget.getObject();
				ipTarget.setUserId(userID);
				ipTarget.setPassword(pswd);
				ipTarget.update(conn);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			success = false;
		}
		finally
		{
			// The cursor is closed before the connection is committed and closed.
			if (curIpTarget != null) 
			{
				try {
					curIpTarget.close();
				}
				catch (SQLException sqle) 
				{
				}
				curIpTarget = null;
			}
			if (conn != null) 
			{
				try {
					conn.commit();
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				try {
					conn.close();
				}
				catch (Exception e) 
				{
				}
				conn = null;
			}
			htWhere = null;
		}
		return success;
	}
	
	public static boolean addTarget(String hostName, String ipAddress, 
			String userID, String pswd){
		String methodName = "addTarget";
		boolean success = true;
		DBConnection conn = ServiceUtils.getConnection(); 
		IpTarget newTarget = new IpTarget();
		try
		{
			newTarget.setHostName(hostName);
			newTarget.setIpAddress(ipAddress);
			newTarget.setUserId(userID);
			newTarget.setPassword(pswd);
			// If the insert throws for any reason, for example because the row already exists, the
			// same object is written with update instead; false is returned only when that update
			// fails too.
			newTarget.insert(conn);
		}
		catch (Exception e) 
		{
			try
			{
				newTarget.update(conn);
			}
			catch(Exception dbe)
			{
				dbe.printStackTrace();
				success = false;
			}
		}
		finally
		{
			if (conn != null) 
			{
				try {
					conn.commit();
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				try {
					conn.close();
				}
				catch (Exception e) 
				{
				}
				conn = null;
			}
		}
		return success;
	}

	/**
	 * For {"PO2"} the statement is: update T_RES_SCANNER set ENABLED = case when ( TYPE = 'PO2' )
	 * then 1 else 0 end where AGENT_NAME='x' and ENABLED != the same case. Each scanner row of the
	 * agent is enabled when its type is listed and disabled otherwise; an empty array disables
	 * them all.
	 */
	public static boolean updateCapability(String agentName,
			String[] enabledScanners)
	{
		String methodName = "updateCapability";
		StringBuffer enabled = new StringBuffer();
		if (enabledScanners.length > 0)
		{
			enabled.append("case when ( ");
			for (int i=0; i<enabledScanners.length; i++)
			{
				if (i>0) {
					enabled.append(" OR ");
				}
				enabled.append(new StringBuffer().append(" TYPE = ").
					append(wrap(enabledScanners[i])).toString());
			}		
			enabled.append(" ) then 1 else 0 end ");
		}  
		else
		{
			enabled.append("0 ");
		}
		// The second copy of the expression limits the update to rows whose flag would change, so
		// false means either that nothing needed changing or that the update failed.
		String query = new StringBuffer().
			append("update T_RES_SCANNER set ").
			append("   ENABLED = ").
			append(enabled).
			append("where ").
			append("               AGENT_NAME=").append(wrap(agentName)).
			append("       and     ENABLED != ").
			append(enabled).
			toString();
		boolean result = updateQuery(query);
		query = null;

		return result;
	}
	
	/**
	 * Returns true only when at least one row was updated; an exception leaves it false.
	 */
	public static boolean updateQuery(String query){
		boolean success = false;
		DBConnection conn = ServiceUtils.getConnection();
		try{
			int result = ComplexQuery.sqlUpdate(conn, query, new Hashtable());
			success = result>0;
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally	{
			if (conn != null) 
			{
				try {
					conn.commit();
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				try {
					conn.close();
				}
				catch (Exception e) 
				{
				}
				conn = null;
			}
		}
		return success;
	}
	
	/**
	 * Looks the target up on a connection of its own, which it commits and closes; null means no
	 * match or a failed lookup.
	 */
	public static IpTarget getTarget(String ipAddress){
		IpTarget ipTarget = null;
		DBConnection conn = ServiceUtils.getConnection(); 
		try
		{
			Hashtable htWhereClause = new Hashtable();
			htWhereClause.put(IpTarget.getColumnInfo("IP_ADDRESS"), ipAddress);
			ipTarget = IpTarget.retrieve(conn, htWhereClause);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		finally
		{
			if (conn != null) 
			{
				try {
					conn.commit();
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				try {
					conn.close();
				}
				catch (Exception e) 
				{
				}
				conn = null;
			}
		}
		return ipTarget;
	}
	
	/**
	 * Same lookup on the caller's connection, which is neither committed nor closed here.
	 */
	public static IpTarget getTarget(String ipAddress, DBConnection conn){
		IpTarget ipTarget = null;
		try
		{
			Hashtable htWhereClause = new Hashtable();
			htWhereClause.put(IpTarget.getColumnInfo("IP_ADDRESS"), ipAddress);
			ipTarget = IpTarget.retrieve(conn, htWhereClause);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		finally
		{
		}
		return ipTarget;
	}

	/**
	 * Reads all targets, since the cursor has no where clause. On an error the rows read so far
	 * are returned; the caller's connection is committed but left open.
	 */
	public static ArrayList getTargets(DBConnection conn){
		ArrayList list = new ArrayList();
		IpTarget.IpTargetCursor curIpTarget = null;
		try
		{
			curIpTarget = IpTarget.getCursor(conn, null, null);
			IpTarget ipTarget = null;
			while (curIpTarget.next())
			{
				ipTarget = curIpTarget.getObject();
				list.add(ipTarget);
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		finally
		{
			if (curIpTarget != null) 
			{
				try {
					curIpTarget.close();
				}
				catch (SQLException sqle) 
				{
				}
				curIpTarget = null;
			}
			if (conn != null) 
			{
				try {
					conn.commit();
				}
				catch (Exception e) 
				{
				}
			}
		}
		return list;
	}

	/**
	 * A missing class becomes a NoClassDefFoundError, so the static initialization of className
	 * fails and the class cannot be used.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
