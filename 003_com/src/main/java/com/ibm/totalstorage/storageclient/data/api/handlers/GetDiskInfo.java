/*
 * Answers two disk API commands, getDiskAttributes and getDiskLUN, through one borrowed database
 * connection. execCmd takes the connection, wraps it in an APIFSAccessor kept in a field, and
 * dispatches on API_COMMAND. Each helper reads a host name and a disk either from a two-value
 * CLI_PARMS array or from the HOST_NAME and DISK entries, then asks the accessor for an attribute
 * table or a LUN table. Incomplete input gives null; a missing or unknown command raises
 * DataException code 10, and a GeneralException from the accessor becomes code 13.
 */
package com.ibm.totalstorage.storageclient.data.api.handlers;

import com.ibm.totalstorage.storageclient.data.api.exception.DataException;
import com.ibm.totalstorage.storageclient.data.api.repository.APIFSAccessor;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.Hashtable;

public class GetDiskInfo implements Command {
    /**
     * Reassigned on every execCmd call; the helpers use the accessor built from it, so they depend
     * on execCmd running first.
     */
    private Connection dbc;
    private APIFSAccessor accessor;

    public Object execCmd(Hashtable ht)  throws DataException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(GetDiskInfo.class.getName(), "execCmd", "ht");
        
        dbc = Server.getConnection();
        accessor = new APIFSAccessor(dbc);
        
        // Only null is tested here; an empty table has no API_COMMAND entry, so it ends in
        // DataException code 10 below, after the connection is returned.
        if (ht == null) {
            Server.returnConnection(dbc);
            Object rtnObject = null;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(GetDiskInfo.class.getName(), "execCmd", rtnObject);
            return rtnObject;
        }
        
        String cmd = (String)ht.get("API_COMMAND");
        if (cmd == null) {
            Server.returnConnection(dbc);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(GetDiskInfo.class.getName(), "execCmd");
            throw new DataException((short) 10);
        }
        
        Object rtnObject = null;

        try{
            // Exact, case-sensitive command matching; anything else throws code 10 from inside the
            // try, where the finally block still returns the connection.
            if (cmd.equals("getDiskAttributes")) {
                rtnObject = getDiskAttributes(ht);
            } else if (cmd.equals("getDiskLUN")) {
                rtnObject = getDiskLUN(ht);
            } else {
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(GetDiskInfo.class.getName(), "execCmd");
                throw new DataException((short) 10);
            }
        } catch (IndexOutOfBoundsException ex) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(GetDiskInfo.class.getName(), "execCmd", ex);
            MessageLog.logException("API0036E", ex, cmd);
            rtnObject = null;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(GetDiskInfo.class.getName(), "execCmd", rtnObject);
            return rtnObject;
        } catch (GeneralException ge) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(GetDiskInfo.class.getName(), "execCmd", ge);
            MessageLog.logException(ge);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(GetDiskInfo.class.getName(), "execCmd");
            throw new DataException((short) 13);
        }  finally {
            Server.returnConnection(dbc);
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(GetDiskInfo.class.getName(), "execCmd", rtnObject);
        return rtnObject;
    }

    private Object getDiskAttributes(Hashtable ht)
            throws DataException, GeneralException, IndexOutOfBoundsException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(GetDiskInfo.class.getName(), "getDiskAttributes", "ht");
        
        Hashtable diskAttrs = null;
        // An empty or null table gives null here before any parameter is read.
        if (ht == null || ht.isEmpty())
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exit(GetDiskInfo.class.getName(), "getDiskAttributes", diskAttrs);
            return diskAttrs;
        }
        // get parameters
        String hostName, disk;
        // CLI mode is chosen when a table value, not a key, equals CLI_COMMAND.
        if (ht.containsValue("CLI_COMMAND")) {   // call comes from the CLI
            String[] parms = (String[])ht.get("CLI_PARMS");
            // Two values are enough here; with {hostA, disk0}, parms[0] is the host and parms[1]
            // the disk, and any further elements are ignored.
            if (parms == null || parms.length < 2) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(GetDiskInfo.class.getName(), "getDiskAttributes", diskAttrs);
                return diskAttrs;
            }
            hostName = parms[0];
            disk = parms[1];
        }
        else {
            hostName = (String)ht.get("HOST_NAME");
            disk = (String)ht.get("DISK");
        }
        // Both strings must be non-empty for the accessor to be queried; otherwise diskAttrs stays
        // null.
        if ((Util.isEmpty(hostName) == false) &&
            (Util.isEmpty(disk) == false)) {
            diskAttrs = accessor.getDiskAttrs(hostName, disk);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(GetDiskInfo.class.getName(), "getDiskAttributes", diskAttrs);
            return diskAttrs;
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(GetDiskInfo.class.getName(), "getDiskAttributes", diskAttrs);
        return diskAttrs;
    }
    
    /**
     * Takes the same inputs in the same way as getDiskAttributes but asks the accessor for the
     * disk's LUN information.
     */
    private Object getDiskLUN(Hashtable ht)
            throws DataException, GeneralException, IndexOutOfBoundsException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(GetDiskInfo.class.getName(), "getDiskLUN", "ht");
        
        Hashtable diskLUNInfo = null;
        if (ht == null || ht.isEmpty())
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exit(GetDiskInfo.class.getName(), "getDiskLUN", diskLUNInfo);
            return diskLUNInfo;
        }
        // get parameters
        String hostName, disk;
        if (ht.containsValue("CLI_COMMAND")) {   // call comes from the CLI
            String[] parms = (String[])ht.get("CLI_PARMS");
            // Requires at least host and disk; a one-element array returns null without touching
            // the accessor.
            if (parms == null || parms.length < 2) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(GetDiskInfo.class.getName(), "getDiskLUN", diskLUNInfo);
                return diskLUNInfo;
            }
            hostName = parms[0];
            disk = parms[1];
        }
        else {
            hostName = (String)ht.get("HOST_NAME");
            disk = (String)ht.get("DISK");
        }
        // If either the host or the disk is empty, the lookup is skipped and null is returned.
        if ((Util.isEmpty(hostName) == false) &&
            (Util.isEmpty(disk) == false)) {
            diskLUNInfo = accessor.getDiskLUN(hostName, disk);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(GetDiskInfo.class.getName(), "getDiskLUN", diskLUNInfo);
            return diskLUNInfo;
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(GetDiskInfo.class.getName(), "getDiskLUN", diskLUNInfo);
        return diskLUNInfo;
    }

}
