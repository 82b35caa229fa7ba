/*
 * Answers the getDataFileAttributes API command by asking ApiDBAccessor for the attributes of one
 * data file, named by host, instance, database type, database, tablespace and file name. execCmd
 * borrows a server connection, wraps it in a new accessor kept in the instance fields, dispatches
 * on the API_COMMAND entry, and returns the connection on every exit path. getDataFileAttributes
 * reads its arguments from either a positional CLI_PARMS array or named entries, and uses the
 * accessor that execCmd set. Missing or blank names give a null result rather than an error.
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
public class GetDBDataFileInfo implements Command {
	/**
	 * Both fields are replaced on each execCmd call, and getDataFileAttributes reads accessor from
	 * here.
	 */
	private Connection dbc;
	private ApiDBAccessor accessor;

	public Object execCmd(Hashtable ht) throws DataException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(GetDBDataFileInfo.class.getName(),
				"execCmd", "ht");

		// The connection is taken before the input is checked, so each return or throw ahead of
		// the try block must hand it back itself.
		dbc = Server.getConnection();
		accessor = new ApiDBAccessor(dbc);

		if ((ht == null) || ht.isEmpty()) {
			Server.returnConnection(dbc);
			Object traceResult = null;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(GetDBDataFileInfo.class.getName(),
					"execCmd", traceResult);
			return traceResult;
		}

		String cmd = (String)ht.get("API_COMMAND");
		if (cmd == null) {
			Server.returnConnection(dbc);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(GetDBDataFileInfo.class.getName(),
					"execCmd");
			// A missing command name is reported with code 10, the same code used for an
			// unrecognised command.
			throw new DataException((short) 10);
		}
		Object rtnObject = null;

		try {
			if (cmd.equals("getDataFileAttributes")) {
				rtnObject = getDataFileAttributes(ht);
			} else { //invalid command
				if (TraceLogger.enableTrace)
					TraceLogger.exit(GetDBDataFileInfo.class.getName(),
						"execCmd");
				throw new DataException((short) 10);
			}
		} catch (IndexOutOfBoundsException ex) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(GetDBDataFileInfo.class.getName(),
					"execCmd", ex);
			// Index errors are logged together with the command name and become a null result
			// instead of an exception.
			MessageLog.logException("API0036E", ex, cmd);

			Object traceResult = null;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(GetDBDataFileInfo.class.getName(),
					"execCmd", traceResult);
			return traceResult;
		} catch (GeneralException ge) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(GetDBDataFileInfo.class.getName(),
					"execCmd", ge);
			MessageLog.logException(ge);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(GetDBDataFileInfo.class.getName(),
					"execCmd");
			// The GeneralException is logged first and then reaches the caller as code 13.
			throw new DataException((short) 13);
		} finally {
			// Runs on success, on both catches and on the unknown-command throw, so those paths do
			// not return the connection themselves.
			Server.returnConnection(dbc);
		}

		Object traceResult = rtnObject;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(GetDBDataFileInfo.class.getName(),
				"execCmd", traceResult);
		return traceResult;
	}


	/**
	 * This method gets data file attributes for the given table space
	 * name
	 * @param ht Hashtable contains API parms
	 * @return Hashtable gotten info is returned
	 */
	private Object getDataFileAttributes(Hashtable ht) throws DataException,
		GeneralException, IndexOutOfBoundsException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(GetDBDataFileInfo.class.getName(),
				"getDataFileAttributes", "ht");

		String dbInstName, hostName, dbName, dbTblspcName, dbDataFileName;
		int dbType;
		//data file attributes
		Hashtable dfInfo = null;

		// containsValue tests the table's values, not its keys, so this branch is taken when any
		// entry's value equals CLI_COMMAND.
		if (ht.containsValue("CLI_COMMAND")) {
			//cli
			String[] parms =
				(String[])ht.get("CLI_PARMS");
			// The positions are host, instance, type, database, tablespace and data file. A
			// five-element array returns null, and elements after index 5 are ignored.
			if ((parms==null) || (parms.length < 6)) {
				Object traceResult = null;
				if (TraceLogger.enableTrace)
					TraceLogger.exit(
						GetDBDataFileInfo.class.getName(),
						"getDataFileAttributes", traceResult);
				return traceResult;
			}

			hostName = parms[0];
			dbInstName = parms[1];
			String dbTypeStr = parms[2];
			// The type string is converted here, before the emptiness check, and is never checked
			// for emptiness itself.
			dbType = accessor.getDBType(dbTypeStr);
			dbName = parms[3];
			dbTblspcName = parms[4];
			dbDataFileName = parms[5];
		} else {
			hostName = (String)ht.get("HOST_NAME");
			dbInstName = (String)ht.get("DB_INST");
			String dbTypeStr = (String)ht.get("DB_TYPE");
			dbType = accessor.getDBType(dbTypeStr);
			dbName =  (String)ht.get("DB_NAME");
			dbTblspcName = (String)ht.get("DB_TBLSPC");
			dbDataFileName = (String)ht.get("DB_DATA_FILE");
		}

		// Only the five name fields are required. One blank value, such as an empty tablespace
		// name, returns null without querying the accessor.
		if (Util.isEmpty(hostName) || Util.isEmpty(dbInstName) ||
			Util.isEmpty(dbName) || Util.isEmpty(dbTblspcName) ||
			Util.isEmpty(dbDataFileName)) {
			Object traceResult = null;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(GetDBDataFileInfo.class.getName(),
					"getDataFileAttributes", traceResult);
			return traceResult;
		}

		dfInfo = accessor.getDataFileAttributes(
			hostName, dbInstName, dbType,
			dbName, dbTblspcName, dbDataFileName);

		Object traceResult = dfInfo;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(GetDBDataFileInfo.class.getName(),
				"getDataFileAttributes", traceResult);
		return traceResult;
	}
}
