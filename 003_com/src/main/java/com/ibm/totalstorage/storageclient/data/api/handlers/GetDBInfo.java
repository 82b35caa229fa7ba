/*
 * Serves three database-level API commands: attributes of a database, its log file names, and its
 * tablespace names. execCmd borrows a server connection, builds a new ApiDBAccessor in the
 * instance fields, chooses a helper by exact match on API_COMMAND, and hands the connection back
 * on every exit path. Each helper takes host, instance, database type and database name from
 * either a positional CLI_PARMS array of at least four entries or the named HOST_NAME, DB_INST,
 * DB_TYPE and DB_NAME entries. A helper returns null when any required name is missing. Otherwise
 * it returns the accessor's result: a Hashtable for attributes and a String array for the two name
 * lists.
 */
package com.ibm.totalstorage.storageclient.data.api.handlers;

import com.ibm.totalstorage.storageclient.data.api.exception.DataException;
import com.ibm.totalstorage.storageclient.data.api.repository.ApiDBAccessor;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.Hashtable;

/**
 * This class handles API
 *
 */
public class GetDBInfo implements Command {
	/**
	 * Both fields are overwritten on each execCmd call, and all three helpers read accessor from
	 * here.
	 */
	private Connection dbc;
	private ApiDBAccessor accessor;

	public Object execCmd(Hashtable ht) throws DataException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(GetDBInfo.class.getName(), "execCmd", "ht");

		// The connection is acquired before validation, so the two early exits below return it
		// explicitly. Only the try block relies on finally.
		dbc = Server.getConnection();
		accessor = new ApiDBAccessor(dbc);

		if ((ht == null) || ht.isEmpty()) {
			Server.returnConnection(dbc);
			Object traceResult = null;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(GetDBInfo.class.getName(), "execCmd",
					traceResult);
			return traceResult;
		}

		String cmd = (String)ht.get("API_COMMAND");
		if (cmd == null) {
			Server.returnConnection(dbc);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(GetDBInfo.class.getName(), "execCmd");
			// Code 10 covers both a missing and an unrecognised command name.
			throw new DataException((short) 10);
		}
		Object rtnObject = null;

		try {
			// The names are matched with case-sensitive equals. For example, getdbattributes falls
			// to the else branch and throws code 10, and the connection is still returned by
			// finally.
			if (cmd.equals("getDBAttributes")) {
				rtnObject = getDBAttributes(ht);
			} else if (cmd.equals("getDBLogFiles"))  {
				rtnObject = getDBLogFiles(ht);
			} else if (cmd.equals("getDBTablespaces")) {
				rtnObject = getDBTableSpaces(ht);
			} else { //invalid command
				if (TraceLogger.enableTrace)
					TraceLogger.exit(GetDBInfo.class.getName(), "execCmd");
				throw new DataException((short) 10);
			}
		} catch (IndexOutOfBoundsException ex) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(GetDBInfo.class.getName(), "execCmd", ex);
			// Index errors from a helper are logged with the command name and turned into a null
			// result.
			MessageLog.logException("API0036E", ex, cmd);

			Object traceResult = null;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(GetDBInfo.class.getName(), "execCmd",
					traceResult);
			return traceResult;
		} catch (GeneralException ge) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(GetDBInfo.class.getName(), "execCmd", ge);
			MessageLog.logException(ge);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(GetDBInfo.class.getName(), "execCmd");
			// Accessor failures are logged as they are, then reported to the caller as code 13.
			throw new DataException((short) 13);
		} finally {
			// This covers the success path, both catch paths and the unknown-command throw.
			Server.returnConnection(dbc);
		}

		Object traceResult = rtnObject;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(GetDBInfo.class.getName(), "execCmd", traceResult);
		return traceResult;
	}

	private Object getDBAttributes(Hashtable ht) throws DataException,
		GeneralException, IndexOutOfBoundsException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(GetDBInfo.class.getName(),
				"getDBAttributes", "ht");

		Hashtable dbInfo = null;
		String hostName, dbInstName, dbName;
		int dbType;

		// containsValue looks at values, not keys, so the positional branch is chosen when some
		// entry's value is CLI_COMMAND.
		if (ht.containsValue("CLI_COMMAND")) {
			String[] parms =
				(String[])ht.get("CLI_PARMS");
			// The order is host, instance, type, database. For example, {host, inst, type} has
			// length 3 and returns null, and entries after index 3 are ignored.
			if ((parms==null) || (parms.length < 4)) { //invalid parms
				Object traceResult = null;
				if (TraceLogger.enableTrace)
					TraceLogger.exit(GetDBInfo.class.getName(),
						"getDBAttributes", traceResult);
				return traceResult;
			}
			hostName = parms[0];
			dbInstName = parms[1];
			String dbTypeStr = parms[2];
			// The type is converted before the emptiness check, and DB_TYPE is never required to
			// be non-empty.
			dbType = accessor.getDBType(dbTypeStr);
			dbName = parms[3];
		} else {
			hostName = (String)ht.get("HOST_NAME");
			dbInstName = (String)ht.get("DB_INST");
			String dbTypeStr = (String)ht.get("DB_TYPE");
			dbType = accessor.getDBType(dbTypeStr);
			dbName =  (String)ht.get("DB_NAME");
		}

		// Only host, instance and database name are required. If any is blank, null is returned
		// and the accessor is not queried.
		if (Util.isEmpty(hostName) || Util.isEmpty(dbInstName) ||
			Util.isEmpty(dbName)) {
			Object traceResult = null;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(GetDBInfo.class.getName(),
					"getDBAttributes", traceResult);
			return traceResult;
		}

		// The accessor's Hashtable is passed back to execCmd unchanged.
		dbInfo = accessor.getDBAttributes(hostName, dbInstName, dbType, dbName);

		Object traceResult = dbInfo;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(GetDBInfo.class.getName(),
				"getDBAttributes", traceResult);
		return traceResult;
	}

	private Object getDBLogFiles(Hashtable ht) throws DataException,
		GeneralException, IndexOutOfBoundsException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(GetDBInfo.class.getName(),
				"getDBLogFiles", "ht");

		String hostName, dbInstName, dbName, dbTypeStr;
		int dbType;
		String[] dbLogFiles;

		dbLogFiles = null;

		// Reads its arguments the same way as getDBAttributes, including the same four-entry
		// minimum.
		if (ht.containsValue("CLI_COMMAND")) {
			//cli
			String[] parms =
				(String[])ht.get("CLI_PARMS");
			if ((parms==null) || (parms.length < 4)) {
				Object traceResult = null;
				if (TraceLogger.enableTrace)
					TraceLogger.exit(GetDBInfo.class.getName(),
						"getDBLogFiles", traceResult);
				return traceResult;
			}
			hostName = parms[0];
			dbInstName = parms[1];
			dbTypeStr = parms[2];
			dbType = accessor.getDBType(dbTypeStr);
			dbName = parms[3];
		} else {
			hostName = (String)ht.get("HOST_NAME");
			dbInstName = (String)ht.get("DB_INST");
			dbTypeStr =  (String)ht.get("DB_TYPE");
			dbType = accessor.getDBType(dbTypeStr);
			dbName =  (String)ht.get("DB_NAME");
		}

		if (Util.isEmpty(hostName) || Util.isEmpty(dbInstName) ||
			Util.isEmpty(dbName)) {
			Object traceResult = null;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(GetDBInfo.class.getName(),
					"getDBLogFiles", traceResult);
			return traceResult;
		}

		// The log file names come back as a String array, which execCmd returns as an Object.
		dbLogFiles = accessor.getLogFiles(hostName, dbInstName, dbType, dbName);

		Object traceResult = dbLogFiles;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(GetDBInfo.class.getName(),
				"getDBLogFiles", traceResult);
		return traceResult;
	}

	private Object getDBTableSpaces(Hashtable ht) throws DataException,
		GeneralException, IndexOutOfBoundsException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(GetDBInfo.class.getName(),
				"getDBTableSpaces", "ht");

		String hostName = null,dbInstName = null,dbName = null, dbTypeStr=null;
		int dbType;
		String[] dbTblspcs = null;

		// Reads its arguments the same way as the other helpers. The null initialisers above are
		// always overwritten by one of the two branches.
		if (ht.containsValue("CLI_COMMAND")) {
			//cli
			String[] parms =
			(String[])ht.get("CLI_PARMS");
			if ((parms==null) || (parms.length < 4)) {
				Object traceResult = null;
				if (TraceLogger.enableTrace)
					TraceLogger.exit(GetDBInfo.class.getName(),
						"getDBTableSpaces", traceResult);
				return traceResult;
			}
			hostName = parms[0];
			dbInstName = parms[1];
			dbTypeStr = parms[2];
			dbType = accessor.getDBType(dbTypeStr);
			dbName = parms[3];
		} else {
			hostName = (String)ht.get("HOST_NAME");
			dbInstName = (String)ht.get("DB_INST");
			dbTypeStr = (String)ht.get("DB_TYPE");
			dbType = accessor.getDBType(dbTypeStr);
			dbName =  (String)ht.get("DB_NAME");
		}

		if (Util.isEmpty(hostName) || Util.isEmpty(dbInstName) ||
			Util.isEmpty(dbName)) {
			Object traceResult = null;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(GetDBInfo.class.getName(),
					"getDBTableSpaces", traceResult);
			return traceResult;
		}

		// The tablespace names for the database come back as a String array.
		dbTblspcs = accessor.getTablespaces(hostName, dbInstName, dbType, dbName);

		Object traceResult = dbTblspcs;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(GetDBInfo.class.getName(),
				"getDBTableSpaces", traceResult);
		return traceResult;
	}
}
