/*
 * Answers the getDBLogFileAttributes API command. execCmd borrows a database connection from
 * Server, wraps it in an ApiDBAccessor held in a field, and dispatches on the request table's
 * API_COMMAND entry. getDBLogFileAttributes reads host, instance, database type, database name and
 * log file name, either from a CLI_PARMS array or from named table entries, and asks the accessor
 * for the log file's attributes. A null result means the request was empty or incomplete. A
 * missing or unknown command raises DataException code 10, and a GeneralException from the lookup
 * becomes code 13.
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

public class GetDBLogFileInfo implements Command {
    /**
     * Reassigned on every execCmd call, and getDBLogFileAttributes uses the accessor built from
     * it, so the helper only works after execCmd has set both fields.
     */
    private Connection dbc;
    private ApiDBAccessor accessor;

    public Object execCmd(Hashtable ht)  throws DataException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(GetDBLogFileInfo.class.getName(), "execCmd", "ht");
        
        // The connection is taken before the table is checked, so each early exit below has to
        // return it to Server itself.
        dbc = Server.getConnection();
        accessor = new ApiDBAccessor(dbc);
        
        if (ht == null || ht.isEmpty()) {
            Server.returnConnection(dbc);
            Object rtnObject = null;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(GetDBLogFileInfo.class.getName(),
                        "execCmd", rtnObject);
            return rtnObject;
        }
        
        String cmd = (String)ht.get("API_COMMAND");
        if (cmd == null) {
            Server.returnConnection(dbc);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(GetDBLogFileInfo.class.getName(), "execCmd");
            throw new DataException((short) 10);
        }
        
        Object rtnObject = null;

        try{
            // Matching is exact and case-sensitive; any other string ends in DataException code
            // 10, and the finally block still returns the connection.
            if (cmd.equals("getDBLogFileAttributes")) {
                rtnObject = getDBLogFileAttributes(ht);
            } else {
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(GetDBLogFileInfo.class.getName(), "execCmd");
                throw new DataException((short) 10);
            }
        } catch (IndexOutOfBoundsException ex) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(GetDBLogFileInfo.class.getName(), "execCmd", ex);
            MessageLog.logException("API0036E", ex, cmd);
            rtnObject = null;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(GetDBLogFileInfo.class.getName(), "execCmd", rtnObject);
            return rtnObject;
        } catch (GeneralException ge) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(GetDBLogFileInfo.class.getName(), "execCmd", ge);
            MessageLog.logException(ge);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(GetDBLogFileInfo.class.getName(), "execCmd");
            throw new DataException((short) 13);
        }  finally {
            Server.returnConnection(dbc);
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(GetDBLogFileInfo.class.getName(), "execCmd", rtnObject);
        return rtnObject;
    }

    private Object getDBLogFileAttributes(Hashtable ht)
            throws DataException, GeneralException, IndexOutOfBoundsException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(GetDBLogFileInfo.class.getName(), "getDBLogFileAttributes", "ht");
        
        Hashtable logFileInfo = null;
        // get parameters
        String hostName, dbInstName, dbName, logFileName;
        int dbType;
        // CLI mode is chosen when any value in the table, not any key, equals CLI_COMMAND;
        // otherwise the entries HOST_NAME, DB_INST, DB_TYPE, DB_NAME and LOG_NAME are read by
        // name.
        if (ht.containsValue("CLI_COMMAND")) {   // call comes from the CLI
            String[] parms = (String[])ht.get("CLI_PARMS");
            // Needs at least five positional values; for example {host1, inst1, t1, db1, log1}
            // fills host, instance, type string, database and log file in that order, while a
            // four-element array returns null before any lookup.
            if (parms == null || parms.length < 5) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(GetDBLogFileInfo.class.getName(), "getDBLogFileAttributes", logFileInfo);
                return logFileInfo;
            }
            hostName = parms[0];
            dbInstName = parms[1];
            String dbTypeStr = parms[2];
            dbType = accessor.getDBType(dbTypeStr);
            dbName = parms[3];
            logFileName = parms[4];
        }
        else {
            hostName = (String)ht.get("HOST_NAME");
            dbInstName = (String)ht.get("DB_INST");
            String dbTypeStr = (String)ht.get("DB_TYPE");
            dbType = accessor.getDBType(dbTypeStr);
            dbName = (String)ht.get("DB_NAME");
            logFileName = (String)ht.get("LOG_NAME");
        }
        // The converted database type is not part of this test; only the four name strings gate
        // the lookup, and if any of them is empty the method falls through and returns null.
        if ((Util.isEmpty(hostName) == false) &&
            (Util.isEmpty(dbInstName) == false) &&
            (Util.isEmpty(dbName) == false) &&
            (Util.isEmpty(logFileName) == false)) {
            logFileInfo = accessor.getLogFileAttributes(hostName, dbInstName,
                    dbType, dbName, logFileName);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(GetDBLogFileInfo.class.getName(), "getDBLogFileAttributes", logFileInfo);
            return logFileInfo;
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(GetDBLogFileInfo.class.getName(), "getDBLogFileAttributes", logFileInfo);
        return logFileInfo;
    }
    
}
