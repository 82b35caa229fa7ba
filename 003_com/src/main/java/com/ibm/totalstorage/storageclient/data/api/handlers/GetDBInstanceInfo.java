/*
 * Serves three instance-level API commands: attributes of one database instance, the full
 * attribute set of an instance, and the names of the databases in it. execCmd borrows a server
 * connection, creates a new ApiDBAccessor in the instance fields, dispatches on API_COMMAND, and
 * returns the connection on every exit path. Each helper takes host, instance and database type
 * from either a CLI_PARMS array of at least three entries or the named HOST_NAME, DB_INST and
 * DB_TYPE entries. A helper returns null when host or instance is blank. Otherwise it returns the
 * accessor's result: a Hashtable for the attribute commands and a String array for database names.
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
public class GetDBInstanceInfo implements Command {
	/**
	 * Both fields are reset on each execCmd call, and the helpers read accessor from here, so they
	 * depend on execCmd having run first.
	 */
	private Connection dbc;
	private ApiDBAccessor accessor;

	public Object execCmd(Hashtable ht) throws DataException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(GetDBInstanceInfo.class.getName(), "execCmd", "ht");

		// The connection is taken before validation, so the early exits ahead of the try block
		// return it themselves.
		dbc = Server.getConnection();
		accessor = new ApiDBAccessor(dbc);

		if ((ht == null) || ht.isEmpty()) {
			Server.returnConnection(dbc);
			Object traceResult = null;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(GetDBInstanceInfo.class.getName(), "execCmd", traceResult);
			return traceResult;
		}

		String cmd = (String)ht.get("API_COMMAND");
		if (cmd == null) {
			Server.returnConnection(dbc);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(GetDBInstanceInfo.class.getName(), "execCmd");
			// A request without a command name fails with code 10, as an unknown command does.
			throw new DataException((short) 10);
		}
		Object rtnObject = null;

		try {
			// getDBInstanceAttributes and getAllDBInstanceAttributes go to different accessor
			// calls, although their input handling is identical.
			if (cmd.equals("getDBInstanceAttributes")) {
				rtnObject = getDBInstAttributes(ht);
			} else if (cmd.equals("getAllDBInstanceAttributes")) {
				rtnObject = getAllDBInstAttributes(ht);
			} else if (cmd.equals("getDBNames"))  {
				rtnObject = getDBNames(ht);
			} else { //invalid command
				if (TraceLogger.enableTrace)
					TraceLogger.exit(GetDBInstanceInfo.class.getName(), "execCmd");
				throw new DataException((short) 10);
			}
		} catch (IndexOutOfBoundsException ex) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(GetDBInstanceInfo.class.getName(), "execCmd", ex);
			// An index error from any helper is logged with the command name and becomes a null
			// result.
			MessageLog.logException("API0036E", ex, cmd);

			Object traceResult = null;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(GetDBInstanceInfo.class.getName(), "execCmd", traceResult);
			return traceResult;
		} catch (GeneralException ge) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(GetDBInstanceInfo.class.getName(), "execCmd", ge);
			MessageLog.logException(ge);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(GetDBInstanceInfo.class.getName(), "execCmd");
			// A GeneralException is logged, then reported to the caller as code 13.
			throw new DataException((short) 13);
		} finally {
			// Returns the connection on success, on both catches and on the unknown-command throw.
			Server.returnConnection(dbc);
		}

		Object traceResult = rtnObject;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(GetDBInstanceInfo.class.getName(), "execCmd", traceResult);
		return traceResult;
	}

	private Object getDBInstAttributes(Hashtable ht) throws DataException,
		GeneralException, IndexOutOfBoundsException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(GetDBInstanceInfo.class.getName(),
				"getDBInstAttributes", "ht");

		Hashtable dbInstInfo = null;
		String hostName, dbInstName, dbTypeStr;
		int dbType;

		// containsValue checks values, not keys, so the positional branch runs when any entry's
		// value equals CLI_COMMAND.
		if (ht.containsValue("CLI_COMMAND")) {
			//cli
			String[] parms =
				(String[])ht.get("CLI_PARMS");
			// The order is host, instance, type. A two-element array returns null, and any further
			// entries are ignored.
			if ((parms==null) || (parms.length < 3)) {
				Object traceResult = null;
				if (TraceLogger.enableTrace)
					TraceLogger.exit(GetDBInstanceInfo.class.getName(), "getDBInstAttributes", traceResult);
				return traceResult;
			}

			hostName = parms[0];
			dbInstName = parms[1];
			dbTypeStr = parms[2];
			// The type string is converted before the emptiness check and is not itself required.
			dbType = accessor.getDBType(dbTypeStr);
		} else {
			hostName = (String)ht.get("HOST_NAME");
			dbInstName = (String)ht.get("DB_INST");
			dbTypeStr = (String)ht.get("DB_TYPE");
			dbType = accessor.getDBType(dbTypeStr);
		}

		// Only host and instance must be non-empty. A blank instance name, for example, returns
		// null without a query.
		if (Util.isEmpty(hostName) || Util.isEmpty(dbInstName)) {
			Object traceResult = null;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(GetDBInstanceInfo.class.getName(), "getDBInstAttributes", traceResult);
			return traceResult;
		}
		dbInstInfo = accessor.getDBInstAttributes(hostName, dbInstName, dbType);
		Object traceResult = dbInstInfo;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(GetDBInstanceInfo.class.getName(), "getDBInstAttributes", traceResult);
		return traceResult;
	}

	/**
	 * Unlike the other helpers this method is public, but it still uses the accessor that execCmd
	 * stores. An index error thrown here is still caught by execCmd, because
	 * IndexOutOfBoundsException is unchecked.
	 */
	public Object getAllDBInstAttributes(Hashtable ht) throws DataException, GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(GetDBInstanceInfo.class.getName(),
				"getAllDBInstAttributes", "ht");

		Hashtable dbInstInfo = null;
		String hostName, dbInstName, dbTypeStr;
		int dbType;

		if (ht.containsValue("CLI_COMMAND")) {
			//cli
			String[] parms = (String[])ht.get("CLI_PARMS");
			// The same three-entry minimum applies: host, instance, type.
			if ((parms==null) || (parms.length <3 )) {
				Object traceResult = null;
				if (TraceLogger.enableTrace)
					TraceLogger.exit(GetDBInstanceInfo.class.getName(),
						"getAllDBInstAttributes", traceResult);
				return traceResult;
			}
			hostName = parms[0];
			dbInstName = parms[1];
			dbTypeStr = parms[2];
			dbType = accessor.getDBType(dbTypeStr);
		} else {
			hostName = (String)ht.get("HOST_NAME");
			dbInstName = (String)ht.get("DB_INST");
			dbTypeStr =  (String)ht.get("DB_TYPE");
			dbType = accessor.getDBType(dbTypeStr);
		}

		if (Util.isEmpty(hostName) || Util.isEmpty(dbInstName)) {
			Object traceResult = null;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(GetDBInstanceInfo.class.getName(),
					"getAllDBInstAttributes", traceResult);
			return traceResult;
		}
		// Calls the accessor's getAllDBInstAttributes rather than getDBInstAttributes, and returns
		// its Hashtable unchanged.
		dbInstInfo = accessor.getAllDBInstAttributes(hostName, dbInstName, dbType);
		Object traceResult = dbInstInfo;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(GetDBInstanceInfo.class.getName(), "getAllDBInstAttributes", traceResult);
		return traceResult;
	}

	private Object getDBNames(Hashtable ht) throws DataException, GeneralException,
		IndexOutOfBoundsException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(GetDBInstanceInfo.class.getName(), "getDBNames", "ht");

		String hostName, dbInstName,dbTypeStr;
		int dbType;
		String[] dbNames;

		dbNames = null;

		if (ht.containsValue("CLI_COMMAND")) {
			//cli
			String[] parms = (String[])ht.get("CLI_PARMS");
			// Fewer than three positional entries gives null. Extra entries are ignored.
			if ((parms==null) || (parms.length < 3)) { //invalid parms
				Object traceResult = null;
				if (TraceLogger.enableTrace)
					TraceLogger.exit(GetDBInstanceInfo.class.getName(), "getDBNames", traceResult);
				return traceResult;
			}
			hostName = parms[0];
			dbInstName = parms[1];
			dbTypeStr = parms[2];
			dbType = accessor.getDBType(dbTypeStr);
		} else {
			hostName = (String)ht.get("HOST_NAME");
			dbInstName = (String)ht.get("DB_INST");
			dbTypeStr = (String)ht.get("DB_TYPE");
			dbType = accessor.getDBType(dbTypeStr);
		}

		if (Util.isEmpty(hostName) || Util.isEmpty(dbInstName)) {
			Object traceResult = null;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(GetDBInstanceInfo.class.getName(), "getDBNames", traceResult);
			return traceResult;
		}
		// The database names found under the instance come back as a String array.
		dbNames = accessor.getDBNames(hostName, dbInstName, dbType);
		Object traceResult = dbNames;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(GetDBInstanceInfo.class.getName(), "getDBNames", traceResult);
		return traceResult;
	}
}
