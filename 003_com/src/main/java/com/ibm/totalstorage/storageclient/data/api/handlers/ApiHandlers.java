/*
 * Builds, once at class initialization, a fixed routing table from API command strings to
 * HandlerData records. Each record names a handler class by its fully qualified name, lists the
 * labels of the parameters a CLI caller must supply, and says whether the command is internal.
 * ApiHndlr looks up a request's API_COMMAND here, checks the CLI parameter count against the label
 * list, then loads and instantiates the named class by reflection. GetCLIInfo walks the same table
 * to list the non-internal commands with their labels. Both share the one static Hashtable
 * returned by getClassTable.
 */
package com.ibm.totalstorage.storageclient.data.api.handlers;

import com.syrerio.itsrm.common.Util;

import java.util.Hashtable;

/**
 * The ApiHandlers class contains information used
 * to route API requests to the correct handler.
 */
public class ApiHandlers {


    /*===================================*/
    /*=========  CONSTANTS    ===========*/
    /*===================================*/
    public static final String GET_SERVER_VERSION  = "getServerVersion";
    /**
     * These values are the keys of the routing table, and a request's API_COMMAND must equal one
     * of them exactly (case included) or ApiHndlr rejects it as unknown. Renaming a value changes
     * the command that clients must send.
     */
    public static final String GET_HOSTS           = "getHosts";
    public static final String GET_HOST_ATTRIB     = "getHostAttributes";
    public static final String GET_HOST_FS         = "getHostFileSystems";
    public static final String GET_FS_ATTRIB       = "getFileSystemAttributes";
    public static final String GET_FS_LV           = "getFileSystemLogicalVolume";
    public static final String GET_HOST_LV         = "getHostLogicalVolumes";
    public static final String GET_LV_ATTRIB       = "getLogicalVolumeAttributes";
    public static final String GET_VG_ATTRIB       = "getVolumeGroupAttributes";
    public static final String GET_VG_DISKS        = "getVolumeGroupDisks";
    public static final String GET_DISK_ATTRIB     = "getDiskAttributes";
    public static final String GET_DISK_LUN        = "getDiskLUN";
    public static final String GET_FS_LUNS         = "getFileSystemLUNs";
    public static final String GET_LV_LUNS         = "getLogicalVolumeLUNs";
    public static final String GET_FS_DISKS        = "getFileSystemDisks";
    public static final String GET_LV_DISKS        = "getLogicalVolumeDisks";
    public static final String GET_LUN_ATTRIB      = "getLUNAttributes";
    public static final String GET_DB_INST         = "getDBInstances";
    public static final String GET_DB_INST_ATTRIB  = "getDBInstanceAttributes";
    public static final String GET_ALL_DB_INST_ATTRIB = "getAllDBInstanceAttributes";
    public static final String GET_DB_NAMES        = "getDBNames";
    public static final String GET_DB_ATTRIB       = "getDBAttributes";
    public static final String GET_DB_LOG_FILES    = "getDBLogFiles";
    public static final String GET_DB_LOG_FILE_ATTRIB = "getDBLogFileAttributes";
    public static final String GET_DB_TBLSPACES    = "getDBTablespaces";
    public static final String GET_DB_TBLSPACE_ATTRIB = "getDBTablespaceAttributes";
    public static final String GET_DATA_FILES      = "getDataFiles";
    public static final String GET_DATA_FILE_ATTRIB= "getDataFileAttributes";
    public static final String QUIESCE_DB          = "quiesceDB";
    public static final String RESUME_DB           = "resumeDB";
    public static final String GET_CMDS            = "getCmds";
    public static final String EXTEND_FS           = "extendFS";
    public static final String EXTEND_VG           = "extendVG";
    public static final String EXTEND_FS_ONTO_LUNS = "extendFSOntoLUNs";
    public static final String GET_MAX_LV_SIZE     = "getMaxLVSize";
    public static final String QUERY_LUN_REQS      = "queryLUNReqs";

    /*===================================*/
    /*=========  VARIABLES    ===========*/
    /*===================================*/
    private static final Hashtable handlerTable = new Hashtable();

    static {
        // The field initializer for handlerTable is written above this block, so Java runs it
        // first and the table exists before the first put. Each key is a distinct constant, so no
        // entry overwrites another: the table ends with 36 entries. Handler classes are given as
        // strings, so a misspelled name still compiles and only fails when ApiHndlr's
        // Class.forName runs for that command.
        handlerTable.put(GET_SERVER_VERSION,  
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetServerInfo", null, true));
        // This entry has no parameter list, so ApiHndlr skips the CLI parameter count check for it
        // and GetCLIInfo lists it with no labels. It shares its handler class with the internal
        // server-version entry, which is the only entry built with the internal flag set to true.
        handlerTable.put(GET_HOSTS,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetServerInfo"));
        // Util.getString is called here, during class initialization, so the labels are resolved
        // once and kept. The array length is what ApiHndlr compares against the number of
        // CLI_PARMS: this command needs at least one.
        handlerTable.put(GET_HOST_ATTRIB,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetHostInfo",
                      new String[] { Util.getString("API0018I") }));
        handlerTable.put(GET_HOST_FS,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetHostInfo",
                      new String[] { Util.getString("API0018I") }));
        handlerTable.put(GET_FS_ATTRIB,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetFileSystemInfo",
                      new String[] { Util.getString("API0018I"), Util.getString("API0019I") }));
        handlerTable.put(GET_FS_LV,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetFileSystemInfo",
                      new String[] { Util.getString("API0018I"), Util.getString("API0019I") }));
        handlerTable.put(GET_HOST_LV,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetHostInfo",
                      new String[] { Util.getString("API0018I") }));
        // Three labels, so a CLI call to this command with fewer than three CLI_PARMS is refused
        // before the handler is loaded. Extra parameters are not refused, because only the count
        // is compared.
        handlerTable.put(GET_LV_ATTRIB, 
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetLogicalVolumeInfo",
                      new String[] { Util.getString("API0018I"), Util.getString("API0020I"), Util.getString("API0021I") }));
        handlerTable.put(GET_VG_ATTRIB,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetVolumeGroupInfo",
                      new String[] { Util.getString("API0018I"), Util.getString("API0021I") }));
        handlerTable.put(GET_VG_DISKS,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetVolumeGroupInfo",
                      new String[] { Util.getString("API0018I"), Util.getString("API0021I") }));
        handlerTable.put(GET_DISK_ATTRIB,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetDiskInfo",
                      new String[] { Util.getString("API0018I"), Util.getString("API0022I") }));
        handlerTable.put(GET_DISK_LUN,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetDiskInfo",
                      new String[] { Util.getString("API0018I"), Util.getString("API0022I") }));
        handlerTable.put(GET_FS_LUNS,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetFileSystemInfo",
                      new String[] { Util.getString("API0018I"), Util.getString("API0019I") }));
        handlerTable.put(GET_LV_LUNS,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetLogicalVolumeInfo",
                      new String[] { Util.getString("API0018I"), Util.getString("API0020I"), Util.getString("API0021I") }));
        handlerTable.put(GET_FS_DISKS,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetFileSystemInfo",
                      new String[] { Util.getString("API0018I"), Util.getString("API0019I") }));
        handlerTable.put(GET_LV_DISKS,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetLogicalVolumeInfo",
                      new String[] { Util.getString("API0018I"), Util.getString("API0020I"), Util.getString("API0021I") }));
        handlerTable.put(GET_LUN_ATTRIB,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetLUNInfo",                   
                     new String[] { Util.getString("API0018I"), Util.getString("API0023I"), Util.getString("API0025I") }));
        // This DB-instance listing command is routed to the host handler class rather than a DB
        // class, with the same single label as the other host commands.
        handlerTable.put(GET_DB_INST,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetHostInfo",
                     new String[] { Util.getString("API0018I") }));
        handlerTable.put(GET_DB_INST_ATTRIB,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetDBInstanceInfo",                   
                     new String[] { Util.getString("API0018I"), Util.getString("API0026I"), Util.getString("API0027I") }));
        handlerTable.put(GET_ALL_DB_INST_ATTRIB,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetDBInstanceInfo",                   
                     new String[] { Util.getString("API0018I"), Util.getString("API0026I"), Util.getString("API0027I") }));
        handlerTable.put(GET_DB_NAMES,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetDBInstanceInfo",                   
                     new String[] { Util.getString("API0018I"), Util.getString("API0026I"), Util.getString("API0027I") }));
        // Several commands here share one handler class and the same four labels. The handler must
        // therefore tell them apart by the API_COMMAND value in the request table, since it gets
        // no other sign of which command was routed to it.
        handlerTable.put(GET_DB_ATTRIB,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetDBInfo",                   
                     new String[] { Util.getString("API0018I"), Util.getString("API0026I"), Util.getString("API0027I"),
                           Util.getString("API0028I") }));
        handlerTable.put(GET_DB_LOG_FILES,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetDBInfo",                   
                     new String[] { Util.getString("API0018I"), Util.getString("API0026I"), Util.getString("API0027I"),
                           Util.getString("API0028I") }));
        handlerTable.put(GET_DB_LOG_FILE_ATTRIB,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetDBLogFileInfo",                   
                     new String[] { Util.getString("API0018I"), Util.getString("API0026I"), Util.getString("API0027I"),
                           Util.getString("API0028I"), Util.getString("API0030I") }));
        handlerTable.put(GET_DB_TBLSPACES,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetDBInfo",                   
                     new String[] { Util.getString("API0018I"), Util.getString("API0026I"), Util.getString("API0027I"),
                           Util.getString("API0028I") }));
        handlerTable.put(GET_DB_TBLSPACE_ATTRIB,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetDBTableSpaceInfo",                   
                     new String[] { Util.getString("API0018I"), Util.getString("API0026I"), Util.getString("API0027I"),
                           Util.getString("API0028I"), Util.getString("API0029I") }));
        handlerTable.put(GET_DATA_FILES,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetDBTableSpaceInfo",                   
                     new String[] { Util.getString("API0018I"), Util.getString("API0026I"), Util.getString("API0027I"),
                           Util.getString("API0028I"), Util.getString("API0029I") }));
        handlerTable.put(GET_DATA_FILE_ATTRIB,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetDBDataFileInfo",                   
                     new String[] { Util.getString("API0018I"), Util.getString("API0026I"), Util.getString("API0027I"),
                           Util.getString("API0028I"), Util.getString("API0029I"), Util.getString("API0031I") }));
        // No parameter list, so a CLI caller can invoke it with no CLI_PARMS. GetCLIInfo is the
        // handler that answers it by walking this same table.
        handlerTable.put(GET_CMDS,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.GetCLIInfo"));
        // The extend, max-size, LUN-query, quiesce and resume commands all go to one handler
        // class. They differ only in key and in their label lists, such as three labels here and
        // four for extending onto LUNs.
        handlerTable.put(EXTEND_FS,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.AgentReqHandler",
                     new String[] { Util.getString("API0018I"), Util.getString("API0019I"), Util.getString("API0035I") }));
        handlerTable.put(EXTEND_VG,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.AgentReqHandler",
                     new String[] { Util.getString("API0018I"), Util.getString("API0019I"), Util.getString("API0024I") }));
        handlerTable.put(EXTEND_FS_ONTO_LUNS,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.AgentReqHandler",
                     new String[] { Util.getString("API0018I"), Util.getString("API0019I"), Util.getString("API0035I"),
                           Util.getString("API0024I")}));
        handlerTable.put(GET_MAX_LV_SIZE,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.AgentReqHandler",
                     new String[] { Util.getString("API0018I"), Util.getString("API0019I") }));
        handlerTable.put(QUERY_LUN_REQS,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.AgentReqHandler",
                     new String[] { Util.getString("API0018I"), Util.getString("API0019I"), Util.getString("API0035I") }));
        // The labels are stored in this order, which is the order in which ApiHndlr and GetCLIInfo
        // print them. ApiHndlr's check compares only the count, so reordering the labels changes
        // the messages but not which calls are accepted.
        handlerTable.put(QUIESCE_DB,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.AgentReqHandler",
                      new String[] { Util.getString("API0018I"), Util.getString("API0027I"), Util.getString("API0026I"),
                           Util.getString("API0028I") })); 
        handlerTable.put(RESUME_DB,
          new HandlerData("com.ibm.totalstorage.storageclient.data.api.handlers.AgentReqHandler",
                      new String[] { Util.getString("API0018I"), Util.getString("API0027I"), Util.getString("API0026I"),
                           Util.getString("API0028I") }));
    }

    /**
     * Returns the table containing information needed
     * to work with handler classes.
     *
     * @return    a table of handler information keyed by API command.
     **/
    public static Hashtable getClassTable() {
        // Returns the static table itself, not a copy, so any change a caller makes to it alters
        // routing and the command listing for every later request. Hashtable's methods are
        // synchronized, so concurrent lookups from request threads do not corrupt it.
        return handlerTable;
    }

    /**
     * 
     * DTO containing information about the Handler class.
     *
     **/
    public static class HandlerData {

        /**
         * Fully qualified class name passed to Class.forName by ApiHndlr. The class needs a public
         * no-argument constructor and must implement Command.
         */
        private String handlerClass = null;
        /**
         * Null means the command takes no required parameters, and ApiHndlr then performs no count
         * check. A non-null array gives the minimum number of CLI_PARMS required, one label per
         * parameter.
         */
        private String[] parmList = null;
        /**
         * Defaults to false, so only entries built with the three-argument constructor and true
         * are hidden from the command list.
         */
        private boolean isInternalCall = false;

        /**
         * Used for commands with neither parameters nor the internal flag, which leaves parmList
         * null and isInternalCall false.
         */
        public HandlerData(String handlerClass) {
            this.handlerClass = handlerClass;
        }

        public HandlerData(String handlerClass, String[] parmList) {
            this.handlerClass = handlerClass;
            this.parmList = parmList;
        }

        /**
         * The only constructor that can set the internal flag. The server-version entry is the one
         * that passes true.
         */
        public HandlerData(String handlerClass, String[] parmList, boolean isInternalCall) {
            this.handlerClass = handlerClass;
            this.parmList = parmList;
            this.isInternalCall = isInternalCall;
        }


        /**
         * Returns the name of the class that handles the call.
         *
         * @return    the class that handles the call.
         **/
        public String getHandlerClass() {
            // Returns the name only. Loading and instantiating the class happens in ApiHndlr for
            // each request.
            return handlerClass;
        }

        /**
         * Returns the expected parameters for this call.
         * 
         *
         * @return    the expected parameters.
         **/
        public String[] getParmList() {
            // Returns the stored array itself, so a caller that writes into it changes the labels
            // seen by every later request. May be null, and callers test for that before reading
            // the length.
            return parmList;
        }

        /**
         * Returns true if this API call is called internally
         * only. This is used to determine whether the API command
         * is returned in a list of API commands in getCmds.
         *
         * @return    true if the API call is an internal call only.
         **/
        public boolean isInternalCall() {
            // GetCLIInfo leaves the slot for any entry that returns true here empty in the array
            // it returns.
            return isInternalCall;
        }
    }

}
