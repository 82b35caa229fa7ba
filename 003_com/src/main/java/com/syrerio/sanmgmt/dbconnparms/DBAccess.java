package com.syrerio.sanmgmt.dbconnparms;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.ConfigData;
import com.ibm.tpc.infrastructure.database.objects.Server;
import com.syrerio.itsrm.common.ReqHandler;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketRegistry;
import com.syrerio.itsrm.server.TPCServerInfo;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.net.Socket;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

public class DBAccess {
	
	private static ILogger traceLogger = null;
	private static ILogger messageLogger = null;

	// SQL statement for selecting individual configuration entries.
	private static final String SQL_QUERY_BASE = "select CONTEXT, ATTRIBUTE, VALUE from " + ConfigData.getTablename();
	
	// 1 placeholder for configuration value
	private static final String SQL_UPDATE_BASE = "update " + ConfigData.getTablename() +
											      " set " + "VALUE" + "=?";
	
	// 3 placeholders for configuration context, attribute, and value
	private static final String SQL_INSERT_BASE = "insert into " + ConfigData.getTablename() +
                                                  " (" + "CONTEXT" +
                                                  "," + "ATTRIBUTE" +
                                                  "," + "VALUE" +
                                                  ") values (?,?,?)";
	private static final String SQL_DELETE_BASE = "delete from " + ConfigData.getTablename();
	private static final String SQL_WHERE =     " where ";
	private static final String SQL_AND =       " and ";
	private static final String SQL_CONTXT =    "upper(CONTEXT)=?";
	private static final String SQL_ATTR =      "upper(ATTRIBUTE)=?";

	/*
	 * Constructor; takes over the loggers of ConfigService.
	 */
	DBAccess() {
		// The loggers are static, so every new instance overwrites them for all instances with the
		// current ConfigService loggers.
		traceLogger = ConfigService.traceLogger;
		messageLogger = ConfigService.messageLogger;
 }

	/*
	 * Returns a ConfigData object for a unique configuration entry using the 
	 * given context and attribute to locate it in the database.  If no valid 
	 * entry exists a null value is returned.
	 * 
	 * @param group context associated with configuration entry to retrieve
	 * @param attrib attribute associated with configuration entry to retrieve
	 */
	ConfigData getProperty(String group, String attrib) {
		String methName  = "getProperty()";
		if (traceLogger != null && traceLogger.isLoggable(IRecordType.TYPE_ENTRY)) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, methName, "entered");
		}
		ConfigData cd = null;
		DBConnection conn = null;
		DBPreparedStatement stmnt = null;
		DBResultSet rs = null;

		String sql = null;

		// Upper case the input values; they are matched against the
		// upper-cased columns.
		group = group.trim().toUpperCase();
		attrib = attrib.trim().toUpperCase();
		
		sql = SQL_QUERY_BASE + SQL_WHERE + SQL_CONTXT + SQL_AND + SQL_ATTR;
		try {
			conn = getConnection();
			if (null != conn) {
				stmnt = conn.prepareStatement(sql);
				stmnt.setString(1, group);
				stmnt.setString(2, attrib);
				rs = stmnt.executeQuery();
				if (null != rs) {
					// Only the first matching row is used; if several rows match, the rest are
					// ignored.
					if (rs.next()) {
						// The constructor takes attribute, value, context, which is the select
						// order 2, 3, 1.
						cd = new ConfigData(rs.getString(2), rs.getString(3), rs.getString(1));
					}
				}
			}
		} catch (SQLException se) {
			if (traceLogger != null && traceLogger.isLoggable(IRecordType.TYPE_ERR)) {
				traceLogger.exception(IRecordType.TYPE_ERR, this, methName, se, "Failure attempting to retrieve configuration property for context=" + group + ", attribute=" + attrib + ".  (" + sql + ")");
		}
		} finally {
			closeStatement(stmnt);
			closeConnection(conn);
		}
		if (traceLogger != null && traceLogger.isLoggable(IRecordType.TYPE_EXIT)) {
			traceLogger.entry(IRecordType.TYPE_EXIT, this, methName, "exited");
		}
		return cd;
	}

	/*
	 * Returns an ArrayList of ConfigData objects for all configuration entries
	 * matching the given group and/or specifier.
	 * 
	 * @param group context associated with configuration entry to retrieve
	 * (if null or emtpy only specifier matches are allowed)
	 * @param attrib attribute associated with configuration entry to retrieve
	 * (if null or empty only group matches are allowed)
	 * @param alList list for which matching entries are added (may be null) 
	 */
	ArrayList getProperties(String group, String attrib, ArrayList alList) {
		String methName  = "getProperties()";
		if (traceLogger != null && traceLogger.isLoggable(IRecordType.TYPE_ENTRY)){
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, methName, "entered");
		}
		DBConnection conn = null;
		DBPreparedStatement stmnt = null;
		DBResultSet rs = null;

		ConfigData cd = null;
		String sql = null;
		
		if (alList == null) {
			alList = new ArrayList();
		}
		
		// Upper case the input values; they are matched against the
		// upper-cased columns.
		if (group != null) {group = group.trim().toUpperCase();}
		if (attrib != null) {attrib = attrib.trim().toUpperCase();}
		
		// Blank filters are treated as absent, so " " and null both mean no filter on that column.
		if ((group != null) && (group.length() == 0)) {group = null;}
		if ((attrib != null) && (attrib.length() == 0)) {attrib = null;}
		
		// Build the search string
		sql = SQL_QUERY_BASE;
		// With neither filter set there is no where clause, and every row is appended to the list.
		if ((group != null) || (attrib != null)) {
			sql += SQL_WHERE;
			if (group != null) {sql += SQL_CONTXT;}
			if ((group != null) && (attrib != null)) {sql += SQL_AND;}
			if (attrib != null) {sql += SQL_ATTR;}
		}
		
		// Perform the match in the database
		try {
			conn = getConnection();
			if (null != conn) {
				stmnt = conn.prepareStatement(sql);
				// The bind order must follow the order in which the clauses were appended: context
				// first, then attribute, so a lone attribute binds at index 1.
				if (group != null) {
					stmnt.setString(1, group);
				} else {
					if (attrib != null) {stmnt.setString(1, attrib);}
				}
				if ((group != null) && (attrib != null)) {
					stmnt.setString(2, attrib);
				}
				
				rs = stmnt.executeQuery();
				if (null != rs) {
					while (rs.next()) {
						cd = new ConfigData(rs.getString(2), rs.getString(3), rs.getString(1));
						alList.add(cd);
					}
				}
			}
		} catch (SQLException se) {
			if (traceLogger != null && traceLogger.isLoggable(IRecordType.TYPE_ERR)) {
				traceLogger.exception(IRecordType.TYPE_ERR, this, methName, se, "Failure attempting to retrieve configuration property for context=" + group + ", attribute=" + attrib + ".  (" + sql + ")");
			}
		} finally {
			closeStatement(stmnt);
			closeConnection(conn);
		}
		if (traceLogger != null && traceLogger.isLoggable(IRecordType.TYPE_EXIT)) {
			traceLogger.entry(IRecordType.TYPE_EXIT, this, methName, "exited");
		}
		return alList;
	}

	/*
	 * Updates a single configuration entry at the configuration context and 
	 * attribute with the associated value.  Returns true if the update was 
	 * successful otherwise false. Creates a new database entry if an 
	 * existing entry could not be located for the context and attribute.  
	 * 
	 * @param group context of a unique configuration entry to update
	 * @param attrib attribute of a unique configuration entry to update
	 * @param value given value to use to update the configuration entry
	 */
	boolean updateProperty(String group, String attrib, String value) {
		String methName = "updateProperty()";
		if (traceLogger != null && traceLogger.isLoggable(IRecordType.TYPE_ENTRY)) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, methName, "entered");
		}
		boolean bSucc = false;
		DBConnection conn = null;
		DBPreparedStatement stmnt = null;

		String sql = null;
		
		// Trim the input values; the lookup upper cases them when binding.
		group = group.trim();
		attrib = attrib.trim();

		try {
			conn = getConnection();
			if (null != conn) {
				try {
					sql = SQL_UPDATE_BASE + SQL_WHERE;
					// An empty group drops the context condition, so the update then touches every
					// row with that attribute, in any context.
					if ((group != null) && (group.length() > 0)) {sql += SQL_CONTXT + SQL_AND;}
					sql += SQL_ATTR;
					stmnt = conn.prepareStatement(sql);
					// Index 1 is the value; context, when present, takes 2, and the attribute
					// takes the last index.
					int idx = 1;
					stmnt.setString(idx, value);
					if ((group != null) && (group.length() > 0)) {
						++idx;
						stmnt.setString(idx, group.toUpperCase());	
					}
					++idx;
					stmnt.setString(idx, attrib.toUpperCase());
					// The update counts as done if it touches at least one row; zero rows or an
					// SQL error falls through to the insert.
					bSucc = (stmnt.executeUpdate() > 0);
				} catch (SQLException se) {
					// Try to do an insert
				}
			}
			if ((null != conn) && (!bSucc)) {
				try {
					sql = SQL_INSERT_BASE;
					// The update statement is closed before its variable is reused, so it is not
					// left open.
					closeStatement(stmnt);
					stmnt = conn.prepareStatement(sql);
					// An empty group is inserted as an empty context, unlike the update, which
					// drops it from the match.
					stmnt.setString(1, group);
					stmnt.setString(2, attrib);
					stmnt.setString(3, value);
					bSucc = (stmnt.executeUpdate() > 0);
				} catch (SQLException se) {
					if (traceLogger != null && traceLogger.isLoggable(IRecordType.TYPE_ERR)) {
						traceLogger.exception(IRecordType.TYPE_ERR, this, methName, se, "Failure updating configuration property for context=" + group + ", attribute=" + attrib + " with value=" + value + ".  (" + sql + ")");
					}
				}
			}
		} finally {
			closeStatement(stmnt);
			closeConnection(conn);
		}
		if (traceLogger != null && traceLogger.isLoggable(IRecordType.TYPE_EXIT)) {
			traceLogger.entry(IRecordType.TYPE_EXIT, this, methName, "exited");
		}
		return bSucc;
	}

	/*
	 * Deletes a single configuration entry for the configuration context and 
	 * attribute.  Returns true if the update was successful otherwise false.
	 * 
	 * @param group context of a unique configuration entry to deleted
	 * @param attrib attribute of a unique configuration entry to deleted
	 */
	boolean deleteProperty(String group, String attrib) {
		String methName  = "deleteProperty()";
		if (traceLogger != null && traceLogger.isLoggable(IRecordType.TYPE_ENTRY)) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, methName, "entered");
	}
		boolean bSucc = false;
		DBConnection conn = null;
		DBPreparedStatement stmnt = null;

		String sql = null;

		// Upper case the input values; they are matched against the
		// upper-cased columns.
		group = group.trim().toUpperCase();
		attrib = attrib.trim().toUpperCase();

		sql = SQL_DELETE_BASE + SQL_WHERE + SQL_CONTXT + SQL_AND + SQL_ATTR;
		try {
			conn = getConnection();
			if (null != conn) {
				stmnt = conn.prepareStatement(sql);
				stmnt.setString(1, group);
				stmnt.setString(2, attrib);
				bSucc = (stmnt.executeUpdate() > 0);
			}
		} catch (SQLException se) {
			if (traceLogger != null && traceLogger.isLoggable(IRecordType.TYPE_ERR)) {
				traceLogger.exception(IRecordType.TYPE_ERR, this, methName, se, "Failure deleting configuration property for context=" + group + ", attribute=" + attrib + ".  (" + sql + ")");
		}
		} finally {
			closeStatement(stmnt);
			closeConnection(conn);
		}
		if (traceLogger != null && traceLogger.isLoggable(IRecordType.TYPE_EXIT)) {
			traceLogger.entry(IRecordType.TYPE_EXIT, this, methName, "exited");
		}
		return bSucc;
	}

	/*
	 * Returns a database connection from the singleton instance of the data source.
	 */
	private DBConnection getConnection() {
		String methName = "getConnection";
		if (traceLogger != null && traceLogger.isLoggable(IRecordType.TYPE_ENTRY)) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, methName, "entered");
		}
		DBConnection conn = null;
		try {
			// Errors are logged and null is returned; callers check for null and skip the database
			// work.
			conn = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
		} catch (SQLException se) {
			conn = null;
			if (traceLogger != null && traceLogger.isLoggable(IRecordType.TYPE_ERR)) {
				traceLogger.exception(IRecordType.TYPE_ERR, this, methName, se, "Failure attempting to open a TPC database connection.");
			}
			if (messageLogger != null && messageLogger.isLoggable(IRecordType.TYPE_ERROR_EXC)) {
				messageLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methName, se);
			}
		}
		if (traceLogger != null && traceLogger.isLoggable(IRecordType.TYPE_EXIT)) {
			traceLogger.entry(IRecordType.TYPE_EXIT, this, methName, "exited");
		}
		return conn;
	}

	/*
	 * Put a database connection back to the free pool of the data source.
	 */
	private void closeConnection(DBConnection conn) {
		if (null != conn) {
			try {
				// For a pooled connection, close returns it to the pool rather than ending it.
				conn.close();
			} catch (SQLException se) {
				String meth = "closeConnection()";
				if (traceLogger != null && traceLogger.isLoggable(IRecordType.TYPE_ERR)) {
					traceLogger.exception(IRecordType.TYPE_ERR, this, meth, se, "Failure attempting to close the TPC database connection.");
				}
				if (messageLogger != null && messageLogger.isLoggable(IRecordType.TYPE_ERROR_EXC)) {
					messageLogger.exception(IRecordType.TYPE_ERROR_EXC, this, meth, se);
				}
			}
		}
	}

	/*
	 * Close a SQL statement to free any resources it uses.
	 */
	private void closeStatement(DBPreparedStatement stmnt) {
		if (null != stmnt) {
			try {
				stmnt.close();
			} catch (SQLException se) {
				String meth = "closeStatement()";
				if (traceLogger != null && traceLogger.isLoggable(IRecordType.TYPE_ERR)) {
					traceLogger.exception(IRecordType.TYPE_ERR, this, meth, se, "Failure attempting to close the TPC database statement.");
				}
				if (messageLogger != null && messageLogger.isLoggable(IRecordType.TYPE_ERROR_EXC)) {
					messageLogger.exception(IRecordType.TYPE_ERROR_EXC, this, meth, se);
				}
			}
		}
	}
	
	/**
	 * Closes the instance of DBconnPoolDataSource. Can be used during shutdown.
	 */
	void closeDataSource(){
		final String method = "closeDS";
		try {
			DBConnPoolDataSource.closeInstance();
		} catch (SQLException e) {
			if (messageLogger != null
					&& messageLogger.isLoggable(IRecordType.TYPE_ERROR_EXC)) {
				messageLogger.exception(IRecordType.TYPE_ERROR_EXC, this,
						method, e);
			}
			if (traceLogger != null
					&& traceLogger.isLoggable(IRecordType.TYPE_ERROR_EXC)) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this,
						method, e);
			}
		}
	}
	
	void syncInstallPassword(String serverId, String password){
		String methodName = "syncInstallPassword";
		// Unlike the other methods, this one uses the loggers without a null check, so they must
		// be set before it is called.
		if(traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName, "entered");
		}
		DBConnection dbc = null;        
		try {
			// A serverId that is not numeric throws NumberFormatException; it is caught below and
			// only logged.
			int id = Integer.parseInt(serverId);

			Server server = new Server();
			server.setServerId(id);
			server.setPassword(password);   // update with new password

			dbc = getConnection();
			// The password is committed before the data server is notified, so a failed
			// notification does not roll the update back.
			server.update(dbc);
			// A null connection from getConnection makes these calls throw; the exception is
			// caught below and logged, with no update done.
			dbc.commit();

	        // Look up the data server (server type 0) and ask it to refresh
	        Hashtable htWhere = new Hashtable();
	        // Server type 0 is the data server; only the first such row is notified.
	        htWhere.put(Server.getColumnInfo("SERVER_TYPE"), new Integer(0).toString());
	        Server.ServerCursor sc = Server.getCursor(dbc, htWhere, null);
	        if (sc.next()) {
	            Server svr = sc.getAttributes();
	            String dataServer = svr.getServerName();
	            int dataPort = svr.getPortNumber();
	             notifyDataServer(dataServer, dataPort);
	        }
	        // The cursor is not closed if an exception is thrown before this line; closing the
	        // connection in finally is the only cleanup then.
	        sc.close();
		} 
		catch (Exception e) {
			messageLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, methodName, e);
			}
		} 
		finally {
			closeConnection(dbc);
		}
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName, "exited");
		}
	}
	
	private void notifyDataServer(String dataServerHost, int dataServerPort) throws UnknownHostException {
		String methodName = "notifyDataServer";
		if(traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName, "entered");
		}
		Socket connection = SocketRegistry.connect(dataServerHost, dataServerPort);
		// An unreachable data server is logged as a warning and skipped; the password update
		// already committed stays in place.
		if (connection == null)  {
			traceLogger.text(IRecordType.TYPE_WARN, this, methodName,
					             "Data Server request to refresh failed! Data Server seems down!");
			return;
		}
		ReqHandler rh = new ReqHandler(false);
		Object transceiverObject = rh.getSocketTransceiverObject(connection, dataServerHost);
		Object requestObject = rh.getRequestObject();
		rh.setRequestTypeCode(requestObject, (short) 1);
		rh.setRequestServiceName(requestObject, RequestCode.serviceNames[1]);
		rh.setRequestSubType(requestObject, (short)35);
		rh.setRequestMachineName(requestObject, dataServerHost);
		rh.setRequestFlags(requestObject, (byte) 5);

		TPCServerInfo dsi = new TPCServerInfo();
		dsi.setType(TPCServerInfo.REFRESH);
		
		Request rObj = (Request) requestObject;
		rObj.requestData = dsi;
		// The request carries a TPCServerInfo marked REFRESH as its payload; status 0 in the
		// response means the refresh was accepted.
		Response responseObject = (Response) rh.transmitRequestObject(transceiverObject, requestObject, (Object) null);
		if (responseObject.status == 0)  {   //success
			traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "DataServer request to refresh successful");
		}	
		else  {   //failure

			traceLogger.text(IRecordType.TYPE_WARN, this, methodName, "DataServer request to refresh failed");
		}

		// The transceiver is closed only on the normal path; an exception from the transmit leaves
		// it open.
		rh.transceiverClose(transceiverObject);
		if(traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName, "exited");
		}
	}

	
}
