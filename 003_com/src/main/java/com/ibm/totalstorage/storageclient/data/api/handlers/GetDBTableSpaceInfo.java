/*
 * Serves two tablespace API commands against one pooled database connection. execCmd borrows the
 * connection, builds an ApiDBAccessor in a field, and sends getDBTablespaceAttributes to
 * getDBTableSpaceAttributes and getDataFiles to getDataFiles. Both helpers read the same five
 * inputs (host, instance, database type, database name, tablespace name) from either CLI_PARMS or
 * named table entries. They then query the accessor, one returning an attribute table and the
 * other a String array of data files. Empty or incomplete input yields null, a missing or unknown
 * command raises DataException code 10, and a GeneralException from a query is logged and rethrown
 * as code 13.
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

public class GetDBTableSpaceInfo implements Command {
    /**
     * Shared by execCmd and both helpers; the helpers depend on execCmd having created accessor
     * from this connection during the same call.
     */
    private Connection dbc;
    private ApiDBAccessor accessor;

    public Object execCmd(Hashtable ht) throws DataException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(GetDBTableSpaceInfo.class.getName(), "execCmd", "ht");
        
        // Acquired before validating the table, which is why the null-table and missing-command
        // exits each return it explicitly.
        dbc = Server.getConnection();
        accessor = new ApiDBAccessor(dbc);
        
        if (ht == null || ht.isEmpty()) {
            Server.returnConnection(dbc);
            Object rtnObject = null;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(GetDBTableSpaceInfo.class.getName(), "execCmd", rtnObject);
            return rtnObject;
        }
        
        String cmd = (String)ht.get("API_COMMAND");
        if (cmd == null) {
            Server.returnConnection(dbc);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(GetDBTableSpaceInfo.class.getName(), "execCmd");
            throw new DataException((short) 10);
        }
        
        Object rtnObject = null;

        try{
            // Note the lowercase "space" in the command string; it differs from the helper's name,
            // and the match is exact, so only this spelling reaches it.
            if (cmd.equals("getDBTablespaceAttributes")) {
                rtnObject = getDBTableSpaceAttributes(ht);
            } else if (cmd.equals("getDataFiles")) {
                rtnObject = getDataFiles(ht);
            } else {
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(GetDBTableSpaceInfo.class.getName(), "execCmd");
                // Thrown inside the try, so the finally block below still returns the connection.
                throw new DataException((short) 10);
            }
        } catch (IndexOutOfBoundsException ex) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(GetDBTableSpaceInfo.class.getName(), "execCmd", ex);
            MessageLog.logException("API0036E", ex, cmd);
            rtnObject = null;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(GetDBTableSpaceInfo.class.getName(), "execCmd", rtnObject);
            return rtnObject;
        } catch (GeneralException ge) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(GetDBTableSpaceInfo.class.getName(), "execCmd", ge);
            MessageLog.logException(ge);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(GetDBTableSpaceInfo.class.getName(), "execCmd");
            throw new DataException((short) 13);
        }  finally {
            Server.returnConnection(dbc);
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(GetDBTableSpaceInfo.class.getName(), "execCmd", rtnObject);
        return rtnObject;
    }

    private Object getDBTableSpaceAttributes(Hashtable ht)
            throws DataException, GeneralException, IndexOutOfBoundsException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(GetDBTableSpaceInfo.class.getName(), "getDBTableSpaceAttributes", "ht");
        
        Hashtable tblSpcInfo = null;
        // get parameters
        String hostName, dbInstName, dbName, dbTblspcName;
        int dbType;
        // CLI mode is detected by searching the table's values for the string CLI_COMMAND, not by
        // a key lookup.
        if (ht.containsValue("CLI_COMMAND")) {   // call comes from the CLI
            String[] parms = (String[])ht.get("CLI_PARMS");
            // Five positional values are required; with {h1, i1, t1, d1, ts1}, parms[4] becomes
            // the tablespace name, while an array of four returns null without querying.
            if (parms == null || parms.length < 5) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(GetDBTableSpaceInfo.class.getName(), "getDBTableSpaceAttributes", tblSpcInfo);
                return tblSpcInfo;
            }
            hostName = parms[0];
            dbInstName = parms[1];
            String dbTypeStr = parms[2];
            dbType = accessor.getDBType(dbTypeStr);
            dbName = parms[3];
            dbTblspcName = parms[4];
        }
        else {
            hostName = (String)ht.get("HOST_NAME");
            dbInstName = (String)ht.get("DB_INST");
            String dbTypeStr = (String)ht.get("DB_TYPE");
            dbType = accessor.getDBType(dbTypeStr);
            dbName = (String)ht.get("DB_NAME");
            dbTblspcName = (String)ht.get("DB_TBLSPC");
        }
        // Only the four names are tested; the type string was already converted by the accessor,
        // and any empty name makes the method return null.
        if ((Util.isEmpty(hostName) == false) &&
            (Util.isEmpty(dbInstName) == false) &&
            (Util.isEmpty(dbName) == false) &&
            (Util.isEmpty(dbTblspcName) == false)) {
            tblSpcInfo = accessor.getTablespaceAttributes(hostName, dbInstName,
                    dbType, dbName, dbTblspcName);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(GetDBTableSpaceInfo.class.getName(), "getDBTableSpaceAttributes", tblSpcInfo);
            return tblSpcInfo;
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(GetDBTableSpaceInfo.class.getName(), "getDBTableSpaceAttributes", tblSpcInfo);
        return tblSpcInfo;
    }
    
    /**
     * Collects its input the same way as getDBTableSpaceAttributes, including the five-value CLI
     * minimum and the DB_TBLSPC key, but returns a String array from the accessor instead of a
     * table.
     */
    private Object getDataFiles(Hashtable ht)
            throws DataException, GeneralException, IndexOutOfBoundsException {
      if (TraceLogger.enableTrace)
          TraceLogger.entry(GetDBTableSpaceInfo.class.getName(), "getDataFiles", "ht");
      
      String[] dataFiles = null;
      // get parameters
      String hostName, dbInstName, dbName, dbTblspcName;
      int dbType;
      // The same value-based CLI detection; in table mode DB_TBLSPC names the tablespace whose
      // data files are listed.
      if (ht.containsValue("CLI_COMMAND")) {   // call comes from the CLI
          String[] parms = (String[])ht.get("CLI_PARMS");
          if (parms == null || parms.length < 5) {
              if (TraceLogger.enableTrace)
                  TraceLogger.exit(GetDBTableSpaceInfo.class.getName(), "getDataFiles", dataFiles);
              return dataFiles;
          }
          hostName = parms[0];
          dbInstName = parms[1];
          String dbTypeStr = parms[2];
          dbType = accessor.getDBType(dbTypeStr);
          dbName = parms[3];
          dbTblspcName = parms[4];
      }
      else {
          hostName = (String)ht.get("HOST_NAME");
          dbInstName = (String)ht.get("DB_INST");
          String dbTypeStr = (String)ht.get("DB_TYPE");
          dbType = accessor.getDBType(dbTypeStr);
          dbName = (String)ht.get("DB_NAME");
          dbTblspcName = (String)ht.get("DB_TBLSPC");
      }
      // If any of the four names is empty, dataFiles stays null and is returned unchanged below.
      if ((Util.isEmpty(hostName) == false) &&
          (Util.isEmpty(dbInstName) == false) &&
          (Util.isEmpty(dbName) == false) &&
          (Util.isEmpty(dbTblspcName) == false)) {
          dataFiles = accessor.getDataFiles(hostName, dbInstName,
                  dbType, dbName, dbTblspcName);
          if (TraceLogger.enableTrace)
              TraceLogger.exit(GetDBTableSpaceInfo.class.getName(), "getDataFiles", dataFiles);
          return dataFiles;
      }
      
      if (TraceLogger.enableTrace)
          TraceLogger.exit(GetDBTableSpaceInfo.class.getName(), "getDataFiles", dataFiles);
      return dataFiles;
  }

  
}
