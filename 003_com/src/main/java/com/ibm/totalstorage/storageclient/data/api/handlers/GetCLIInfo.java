/*
 * Answers the getCmds API command by listing every non-internal entry of the shared ApiHandlers
 * table. Each entry appears as its command name followed by its formatted parameter labels.
 * execCmd accepts only that command: any other value, or a missing API_COMMAND, raises a
 * DataException with code 10. A null or empty request table yields null instead.
 */
package com.ibm.totalstorage.storageclient.data.api.handlers;

import com.ibm.totalstorage.storageclient.data.api.exception.DataException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class to provide data to a CLI requestor.
 */
public class GetCLIInfo implements Command {

    /**
     * This method is called from the API handler to perform
     * the action requested by the CLI command.
     *
     * @param    ht    A hashtable containing parameter data.
     *
     * @return    An Object containing the results of the command.
     *
     **/
    public Object execCmd(Hashtable ht) throws DataException {

        if( TraceLogger.enableTrace ) {
             TraceLogger.entry( GetCLIInfo.class.getName(), "execCmd", "ht" );
        }

        // Returns null before the command is read, so an empty table is not treated as an error.
        if( (ht == null) || ht.isEmpty() ) {
                Object rtnObject = null;
            if( TraceLogger.enableTrace ) { 
                TraceLogger.exit( GetCLIInfo.class.getName(), "execCmd", rtnObject ); 
            }

            return rtnObject;
        }

        String cmd = (String)ht.get("API_COMMAND");
        if(cmd == null) {
            if( TraceLogger.enableTrace ) { 
                TraceLogger.exit( GetCLIInfo.class.getName(), "execCmd" ); 
            }
            throw new DataException((short) 10);
        }

        Object rtnObject = null;

        if( cmd.equals(ApiHandlers.GET_CMDS) ) {
                           rtnObject = getCmds(ht);

                           if( TraceLogger.enableTrace ) { 
                              TraceLogger.exit( GetCLIInfo.class.getName(), "execCmd", rtnObject ); 
                           }

            return rtnObject;
        }

        if( TraceLogger.enableTrace ) { 
            TraceLogger.exit( GetCLIInfo.class.getName(), "execCmd" ); 
        }
        
        throw new DataException((short) 10);
    }

    /**
     * Gets the list of commands.
     *
     * @param    ht    A hashtable containing parameter data.
     *
     * @return    An Object containing the results of the command.
     *
     **/
    private Object getCmds(Hashtable ht) throws DataException {

                if( TraceLogger.enableTrace ) { 
                    TraceLogger.entry( GetCLIInfo.class.getName(), "getCmds", "ht" ); 
                }

        Hashtable handlerTable = com.ibm.totalstorage.storageclient.data.api.handlers.ApiHandlers.getClassTable();
        // The array is sized to the whole table, internal entries included.
        String[] cmdList = new String[handlerTable.size()];

                StringBuffer tmp;
        String[] parmList;
        int i = 0;
        // Hashtable key order is not insertion order, so the listing is not in the order the table
        // was built.
        Enumeration e = handlerTable.keys();
        while(e.hasMoreElements()) {
            Object key = e.nextElement();
            com.ibm.totalstorage.storageclient.data.api.handlers.ApiHandlers.HandlerData hd =
            (com.ibm.totalstorage.storageclient.data.api.handlers.ApiHandlers.HandlerData)handlerTable.get(key);
            // An internal entry gets no string, but the index still advances below, so its slot
            // stays null. With the table as built, the array has 36 slots, 35 strings and one
            // null.
            if(!hd.isInternalCall()) {
                tmp = new StringBuffer();
                parmList = hd.getParmList();
                // For the get-hosts command, which has no labels, the string is just its name
                // followed by the API0003I text. For commands with labels, each label is formatted
                // with API0501E and followed by API0003I.
                tmp.append((String)key);
                tmp.append(Util.getString("API0003I"));
                if(parmList != null) {
                    for(int j = 0; j < parmList.length; j++) {
                        tmp.append(MessageLog.getMessageNoID("API0501E", parmList[j]));
                        tmp.append(Util.getString("API0003I"));
                    }
                }

                cmdList[i] = tmp.toString();
            }
            i++;
        }

                if( TraceLogger.enableTrace ) { 
                    TraceLogger.exit( GetCLIInfo.class.getName(), "getCmds", cmdList ); 
                }

        return cmdList;
    }


}
