package com.syrerio.itsrm.TStorm.repository;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResAgentTable;
import com.ibm.tpc.infrastructure.database.tables.TResFilesystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;
import com.ibm.tpc.resources.RelatedResourcesQueries;
import com.syrerio.itsrm.San.repository.RptStorageSpace;
import com.syrerio.itsrm.San.server.guireq.RespAgent;
import com.syrerio.itsrm.San.server.guireq.RespManagedServer;
import com.syrerio.itsrm.San.server.guireq.RespStorageSpace;
import com.syrerio.itsrm.TStorm.common.Cluster;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.ComputersAdjuster;
import com.syrerio.itsrm.TStorm.common.VMwareVirtualMachine;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.SraMigrationVerificationHndlr;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.scheduler.ScheduleBuild;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.nativeagent.NativeAgentProperty;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * This class provides data to and formats data from the database for TPC GUI report requests.
 *
 */
public class RptManagedServer implements GuiDataProvider
{
    /**
     * Inner class for Server Port Information
     */
    static class ServerPortInfo {
        
        /**
         * Computer ID the entry describes; populateServerPortMap also uses it as the map key.
         */
        int serverID;
        /**
         * Count of all ports of the host, taken from the query's third column, total_port_count.
         */
        int numberOfPorts;
        /**
         * Count of the host's ports that reach the requested switch or fabric, taken from the
         * query's second column, conn_port_count.
         */
        int numberOfConnectedPorts;
        
        /**
         * The constructor takes the total before the connected count, which is the reverse of the
         * SQL column order. Callers must therefore swap the columns when they build an entry, as
         * populateServerPortMap does.
         */
        public ServerPortInfo(int sID, int ports, int connectedPorts) {
            
            this.serverID = sID;
            this.numberOfPorts = ports;
            this.numberOfConnectedPorts = connectedPorts;
        }

        public int getServerID() {
            return serverID;
        }

        public void setServerID(int serverID) {
            this.serverID = serverID;
        }

        public int getNumberOfPorts() {
            return numberOfPorts;
        }

        public void setNumberOfPorts(int numberOfPorts) {
            this.numberOfPorts = numberOfPorts;
        }

        public int getNumberOfConnectedPorts() {
            return numberOfConnectedPorts;
        }

        public void setNumberOfConnectedPorts(int numberOfConnectedPorts) {
            this.numberOfConnectedPorts = numberOfConnectedPorts;
        }
        
    }
    
    /**
     * Inner class for Server Disks Information
     */
    static class ServerDiskInfo {
        
        /**
         * Computer ID, also the key in serverDiskMap; each of the three constructors below fills a
         * different subset of the other fields and leaves the rest at 0 or null.
         */
        int serverID;
        /**
         * Distinct physical volumes reached through the server's controllers. It is 0 at
         * construction and is set later only by the follow-up query for subtype 175.
         */
        int disks;
        /**
         * Distinct volumes the server sees from any subsystem, the disk_assigned_all_SS column
         * coalesced to 0.
         */
        int disksAssignedFromStorageSystems;
        /**
         * Volumes the server has from the one requested subsystem; the SQL coalesces it to 0 for a
         * related server with none.
         */
        int disksAssignedFromStorageSystem;
        /**
         * Capacity of those volumes after multiplying by 512; zero capacity stays zero after the
         * scaling.
         */
        BigDecimal diskSpaceFromStorageSystem;
        
        /**
         * TOTAL_MEMORY of the virtual machine as read from the database, set only for subtype 176
         * and null for the other subtypes.
         */
        BigDecimal ramAssignedToVM;
        /**
         * Summed logical size of the machine's file-based disks plus capacity of its disk-based
         * volumes, set only for subtype 176.
         */
        BigDecimal spaceConsumedByVM;
        
        /**
         * Used for subtype 175 with disks passed as 0; the two virtual machine fields stay null.
         */
        public ServerDiskInfo(int sID, int disks, int fromAllSS, int fromSS, BigDecimal space) {
            
            this.serverID = sID;
            this.disks = disks;
            this.disksAssignedFromStorageSystems = fromAllSS;
            this.disksAssignedFromStorageSystem = fromSS;
            this.diskSpaceFromStorageSystem = space;
        }
        
        /**
         * Used for subtype 174: disks and the all-subsystems count stay 0 and the virtual machine
         * fields stay null, and getReportData copies those defaults into the response as they are.
         */
        public ServerDiskInfo(int sID, int fromSS, BigDecimal space) {
            
            this.serverID = sID;
            this.disksAssignedFromStorageSystem = fromSS;
            this.diskSpaceFromStorageSystem = space;
        }

        /**
         * Used for subtype 176: every disk count stays 0 and the subsystem space stays null, which
         * getReportData passes on unchanged.
         */
        public ServerDiskInfo(int sID, BigDecimal ramAssignedToVM, BigDecimal spaceConsumedByVM) {
            
            this.serverID = sID;
            this.ramAssignedToVM = ramAssignedToVM;
            this.spaceConsumedByVM = spaceConsumedByVM;
        }

        public int getServerID() {
            return serverID;
        }
        
        public void setServerID(int serverID) {
            this.serverID = serverID;
        }

        public int getDisks() {
            return disks;
        }
        
        public int getDisksAssignedFromStorageSystems() {
            return disksAssignedFromStorageSystems;
        }
        
        public int getDisksAssignedFromStorageSystem() {
            return disksAssignedFromStorageSystem;
        }
        
        public BigDecimal getDiskSpaceFromStorageSystem() {
            return diskSpaceFromStorageSystem;
        }

        public void setDisks(int disks) {
            this.disks = disks;
        }
        
        public void setDisksAssignedFromStorageSystems(int disksAssignedFromStorageSystems) {
            this.disksAssignedFromStorageSystems = disksAssignedFromStorageSystems;
        }
        
        public void setDisksAssignedFromStorageSystem(int disksAssignedFromStorageSystem) {
            this.disksAssignedFromStorageSystem = disksAssignedFromStorageSystem;
        }
        
        public void setDiskSpaceFromStorageSystem(BigDecimal diskSpaceFromStorageSystem) {
            this.diskSpaceFromStorageSystem = diskSpaceFromStorageSystem;
        }

        public BigDecimal getRamAssignedToVM() {
            return ramAssignedToVM;
        }

        public void setRamAssignedToVM(BigDecimal ramAssignedToVM) {
            this.ramAssignedToVM = ramAssignedToVM;
        }

        public BigDecimal getSpaceConsumedByVM() {
            return spaceConsumedByVM;
        }

        public void setSpaceConsumedByVM(BigDecimal spaceConsumedByVM) {
            this.spaceConsumedByVM = spaceConsumedByVM;
        }
        
    }
    
    /**
     * Inner class for Nodes Internal Resources Information
     */
    static class NodesInternalResourceInfo {
        
        int serverID;
        /**
         * Number of T_STAT_COMPUTER rows whose NODE_HOSTED_ID names this node.
         */
        int numberOfClusterResouceGroups;
        /**
         * Host name of one computer hosted on this node, picked by a FETCH FIRST ROW ONLY subquery
         * with no ordering; null when the node hosts none.
         */
        String hostingClusterResourceGroup;
        /**
         * ID of one hosted computer, picked by its own separate FETCH FIRST ROW ONLY subquery
         * rather than by the name subquery.
         */
        int hostingClusterResourceGroupId;
                
        public NodesInternalResourceInfo(int sID, int numberOfClusters, String hostingCluster, int hostingClusterId) {
            
            this.serverID = sID;
            this.numberOfClusterResouceGroups = numberOfClusters;
            this.hostingClusterResourceGroup = hostingCluster;
            this.hostingClusterResourceGroupId = hostingClusterId;
        }

        public int getServerID() {
            return serverID;
        }

        public void setServerID(int serverID) {
            this.serverID = serverID;
        }

        public int getNumberOfClusterResouceGroups() {
            return numberOfClusterResouceGroups;
        }

        public void setNumberOfClusterResouceGroups(int numberOfClusterResouceGroups) {
            this.numberOfClusterResouceGroups = numberOfClusterResouceGroups;
        }

        public String getHostingClusterResourceGroup() {
            return hostingClusterResourceGroup;
        }

        public void setHostingClusterResourceGroup(String hostingClusterResourceGroup) {
            this.hostingClusterResourceGroup = hostingClusterResourceGroup;
        }

        public int getHostingClusterResourceGroupId() {
            return hostingClusterResourceGroupId;
        }

        public void setHostingClusterResourceGroupId(int hostingClusterResourceGroupId) {
            this.hostingClusterResourceGroupId = hostingClusterResourceGroupId;
        }
    }
    
    /**
     * Inner class for Nodes Cluster Resource Group (CRG) Information
     */
    static class ClusterGroupInternalResourceInfo {
        
        int serverID;
        /**
         * Host name of the node in NODE_HOSTED_ID; null when that node has no T_RES_HOST row.
         */
        String hostingNode;
        /**
         * The NODE_HOSTED_ID value itself, read as an int from the third column.
         */
        int hostingNodeId;
        /**
         * An address of the group that differs from the host's primary address. The scalar
         * subquery must yield at most one row, or SQL rejects the statement.
         */
        String crgSecondaryIpAdress;
        /**
         * Both space fields start at zero so an instance never exposes null space;
         * populateCRGesourceMap overwrites them with the column value times 512.
         */
        BigDecimal crgOwnedDiskSpace = new BigDecimal(0);
        BigDecimal crgOwnedUnallocatedDiskSpace = new BigDecimal(0);
        
        
        /**
         * Only the ID is set here; populateCRGesourceMap fills every other field through the
         * setters right after construction.
         */
        public ClusterGroupInternalResourceInfo(int sID) {
            
            this.serverID = sID;
        }

        public int getServerID() {
            return serverID;
        }

        public void setServerID(int serverID) {
            this.serverID = serverID;
        }

        public String getHostingNode() {
            return hostingNode;
        }

        public void setHostingNode(String hostingNode) {
            this.hostingNode = hostingNode;
        }

        public int getHostingNodeId() {
            return hostingNodeId;
        }

        public void setHostingNodeId(int hostingNodeId) {
            this.hostingNodeId = hostingNodeId;
        }

        public String getCrgSecondaryIpAdress() {
            return crgSecondaryIpAdress;
        }

        public void setCrgSecondaryIpAdress(String crgSecondaryIpAdress) {
            this.crgSecondaryIpAdress = crgSecondaryIpAdress;
        }

        public BigDecimal getCrgOwnedDiskSpace() {
            return crgOwnedDiskSpace;
        }

        public void setCrgOwnedDiskSpace(BigDecimal crgOwnedDiskSpace) {
            this.crgOwnedDiskSpace = crgOwnedDiskSpace;
        }

        public BigDecimal getCrgOwnedUnallocatedDiskSpace() {
            return crgOwnedUnallocatedDiskSpace;
        }

        public void setCrgOwnedUnallocatedDiskSpace(BigDecimal crgOwnedUnallocatedDiskSpace) {
            this.crgOwnedUnallocatedDiskSpace = crgOwnedUnallocatedDiskSpace;
        }

    }
    /**
     * Inner class for the Host Propagated and ack status Information
     */
    static class ComputerHealthStatus
   {
       /**
        * Propagated status of the host, -1 when the table holds null because
        * HOST_PROPAGATED_STATUS_SQL coalesces it.
        */
       private short              hostPropagatedStatus;
       /**
        * Acknowledgement status read from the third column without any coalescing.
        */
       private short              hostAckStatus;
      
       /**
        * Built and filled only by getHealthStatusInformation, one instance per returned host row.
        */
       protected ComputerHealthStatus()
       {
       }

       public short getHostPropagatedStatus()
       {
           return hostPropagatedStatus;
       }

       public void setHostPropagatedStatus(short hostPropagatedStatus)
       {
           this.hostPropagatedStatus = hostPropagatedStatus;
       }

       public short getHostAckStatus()
       {
           return hostAckStatus;
       }

       public void setHostAckStatus(short hostAckStatus)
       {
           this.hostAckStatus = hostAckStatus;
       }
   }

    /**
     * Inner class for the Host User Attributes
     */
   static class UserDefinedPropertiesAndDatasource
   {
       private String              userDefinedProperty1;
       private String              userDefinedProperty2;
       private String              userDefinedProperty3;
       private String              userDefinedLocation;
       /**
        * Result of the ATTR_INFO_SQL CASE: data sources linked to the computer when it is a
        * hypervisor, otherwise the number of its agent rows.
        */
       private int dataSourceCount;
       /**
        * Filled only by getUserDefinedAttributes, one instance per host row returned.
        */
       protected UserDefinedPropertiesAndDatasource()
       {
       }
       public String getUserDefinedProperty1()
       {
           return userDefinedProperty1;
       }
       public void setUserDefinedProperty1(String userDefinedProperty1)
       {
           this.userDefinedProperty1 = userDefinedProperty1;
       }
       public String getUserDefinedProperty2()
       {
           return userDefinedProperty2;
       }
       public void setUserDefinedProperty2(String userDefinedProperty2)
       {
           this.userDefinedProperty2 = userDefinedProperty2;
       }
       public String getUserDefinedProperty3()
       {
           return userDefinedProperty3;
       }
       public void setUserDefinedProperty3(String userDefinedProperty3)
       {
           this.userDefinedProperty3 = userDefinedProperty3;
       }
    public int getDataSourceCount()
    {
        return dataSourceCount;
    }
    public void setDataSourceCount(int ds)
    {
        this.dataSourceCount = ds;
    }
    public String getUserDefinedLocation()
    {
        return userDefinedLocation;
    }
    public void setUserDefinedLocation(String userDefinedLocation)
    {
        this.userDefinedLocation = userDefinedLocation;
    }
   }
   
   /**
    * Probe result and schedule for one computer, assembled by getProbeStatus from up to three
    * queries; every field except lastSuccessfulDataCollection starts at its Java default until a
    * query sets it.
    */
   static class ProbeInfo {
       /**
        * Status code text of the latest run; getProbeStatus parses it as an int and gives hosts
        * found only through their last probe time the value "1".
        */
       private String probeStatus;
       /**
        * -1 marks the time as not yet set. getProbeStatus falls back to the maximum successful
        * finish time only while it still holds -1, and a later pass replaces a 0 with the host's
        * last probe time.
        */
       private long lastSuccessfulDataCollection = -1L;
       private boolean probeDefined;
       private boolean   probeEnabled;
       /**
        * The four schedule code characters come from Character.forDigit(value, 36), so 0 to 9
        * become '0' to '9', 10 to 35 become 'a' to 'z', and anything else becomes the null
        * character.
        */
       private char probeJobType;
       private char probeScheduleType;
       private char probeIntervalType;
       private char probeRepeatType;
       /**
        * Interval and start fields are copied verbatim from the T_SCHEDULE columns of the same
        * names.
        */
       private short probeIntervalNumber;
       private short probeStartYear;
       private short probeStartMonth;
       private short probeStartDay;
       private short probeStartHour;
       private short probeStartMinute;
       /**
        * Per-day values from the schedule; getReportData asks the scheduler for a next run time
        * when any of the seven is above 1.
        */
       private short probeRunMonday;
       private short probeRunTuesday;
       private short probeRunWednesday;
       private short probeRunThursday;
       private short probeRunFriday;
       private short probeRunSaturday;
       private short probeRunSunday;
       /**
        * Schedule ID that ScheduleBuild.getScheduleNextRuntime is called with in getReportData.
        */
       private int   probeScheduleId;
       /**
        * Run number from T_RUN_JOBS in the run-based query, or -1 from SERVER_PROBE_BASIC_INFO,
        * which selects it as a constant.
        */
       private int probeJobRunNumber;
      
       protected ProbeInfo()
       {
       }
       public String getProbeStatus()
        {
            return probeStatus;
        }

    public void setProbeStatus(String probeStatus)
    {
        this.probeStatus = probeStatus;
    }

    public long getLastSuccessfulDataCollection()
    {
        return lastSuccessfulDataCollection; 
    }

    public void setLastSuccessfulDataCollection(long lastSuccessfulDataCollection)
    {
        this.lastSuccessfulDataCollection = lastSuccessfulDataCollection;
    }
    
        public boolean isProbeDefined()
        {
            return probeDefined;
        }
    
        public void setProbeDefined(boolean probeDefined)
        {
            this.probeDefined = probeDefined;
        }
    
        public boolean isProbeEnabled()
        {
            return probeEnabled;
        }
    
        public void setProbeEnabled(boolean probeEnabled)
        {
            this.probeEnabled = probeEnabled;
        }
          
        public char getProbeJobType()
        {
            return probeJobType;
        }
 
        public void setProbeJobType(char jobType)
        {
            this.probeJobType = jobType;
        }

        public char getProbeScheduleType()
        {
            return probeScheduleType;
        }
 
        public void setProbeScheduleType(char scheduleType)
        {
            this.probeScheduleType = scheduleType;
        }

        public char getProbeIntervalType()
        {
            return probeIntervalType;
        }
 
        public void setProbeIntervalType(char intervalType)
        {
            this.probeIntervalType = intervalType;
        }

        public char getProbeRepeatType()
        {
            return probeRepeatType;
        }
 
        public void setProbeRepeatType(char repeatType)
        {
            this.probeRepeatType = repeatType;
        }
        
        public short getProbeIntervalNumber()
        {
            return probeIntervalNumber;
        }
 
        public void setProbeIntervalNumber(short intervalNumber)
        {
            this.probeIntervalNumber = intervalNumber;
        }

        public short getProbeStartYear()
        {
            return probeStartYear;
        }

        public void setProbeStartYear(short startYear)
        {
            this.probeStartYear = startYear;
        }
       
        public short getProbeStartMonth()
        {
            return probeStartMonth;
        }
 
        public void setProbeStartMonth(short startMonth)
        {
             this.probeStartMonth = startMonth;
        }
 
        public short getProbeStartDay()
        {
            return probeStartDay;
        }
 
        public void setProbeStartDay(short startDay)
        {
            this.probeStartDay = startDay;
        }
 
       public short getProbeStartHour()
        {
            return probeStartHour;
        }
 
        public void setProbeStartHour(short startHour)
        {
            this.probeStartHour = startHour;
        }

        public short getProbeStartMinute()
        {
            return probeStartMinute;
        }
 
       public void setProbeStartMinute(short startMinute)
        {
            this.probeStartMinute = startMinute;
        }
 
       public short getProbeRunMonday()
        {
            return probeRunMonday;
        }

        public void setProbeRunMonday(short runMonday)
        {
            this.probeRunMonday = runMonday;
        }
 
        public short getProbeRunTuesday()
        {
            return probeRunTuesday;
        }

        public void setProbeRunTuesday(short runTuesday)
        {
            this.probeRunTuesday = runTuesday;
        }
 
        public short getProbeRunWednesday()
        {
            return probeRunWednesday;
        }

        public void setProbeRunWednesday(short runWednesday)
        {
            this.probeRunWednesday = runWednesday;
        }
 
        public short getProbeRunThursday()
        {
            return probeRunThursday;
        }

        public void setProbeRunThursday(short runThursday)
        {
            this.probeRunThursday = runThursday;
        }
 
        public short getProbeRunFriday()
        {
            return probeRunFriday;
        }

        public void setProbeRunFriday(short runFriday)
        {
            this.probeRunFriday = runFriday;
        }
 
        public short getProbeRunSaturday()
        {
            return probeRunSaturday;
        }
 
        public void setProbeRunSaturday(short runSaturday)
        {
            this.probeRunSaturday = runSaturday;
        }
 
        public short getProbeRunSunday()
        {
            return probeRunSunday;
        }
 
        public void setProbeRunSunday(short runSunday)
        {
            this.probeRunSunday = runSunday;
        }

        public int getProbeScheduleId() {
            return probeScheduleId;
        }

        public void setProbeScheduleId(int probeScheduleId) {
            this.probeScheduleId = probeScheduleId;
        }

        public int getProbeJobRunNumber() {
            return probeJobRunNumber;
        }

        public void setProbeJobRunNumber(int probeJobRunNumber) {
            this.probeJobRunNumber = probeJobRunNumber;
        }
   }
    /**
     *
     * Object RptManagedServer constructor comment.
     */
    public RptManagedServer(Connection dbc)
    {
        super();
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RptManagedServer.class.getName(), "RptManagedServer", "dbc");
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RptManagedServer.class.getName(), "RptManagedServer");
        }
        
        // Only this map is made here; the other three are created at their declarations. The
        // connection argument appears only in the trace entry, and each getReportData call takes
        // its own pooled connection.
        this.serverPortMap = new HashMap<Integer, ServerPortInfo> ();
    }
    // SQL Server Statements
    private final static String AGENT_ACCEPTS_SCRIPTS = "select VALUE from T_RES_SRA_CONFIG_DATA where computer_id = ? and SRA_PROPERTY_KEY = '" + NativeAgentProperty.ACCEPT_SCRIPTS_FROM_SERVER + "'";
    
    /**
     * Same table as the scripts query but keyed by the NoSANCalls property; getAgentInformation
     * treats a value of true as fabric functions disabled, and the mere presence of a row as
     * available.
     */
    private final static String AGENT_FABRIC_FUNCTIONS = "select VALUE from T_RES_SRA_CONFIG_DATA where computer_id = ? and SRA_PROPERTY_KEY = '" + NativeAgentProperty.NoSANCalls + "'";
    
    /**
     * Used by getClusterName, which binds the cluster ID as a string and keeps the last row read.
     */
    private final static String CLUSTER_INFO_SQL = "select cluster_name from t_res_cluster where cluster_id = ?";
    /**
     * Used by getClusterIdByComputerId to find the cluster of a hypervisor's own computer row.
     */
    private final static String CLUSTER_ID_SQL = "select cluster_id from t_stat_computer where computer_id = ?";
    
    /**
     * Sums in getFilesystemData cover only rows that pass every filter. Remote mounts, filesystem
     * types 10 and 16, and shares whose removed_time year is after 1970 are excluded. The share
     * must be of resource_type 3 and joined on filesystem_id.
     */
    private static final String FILESYSTEM_SPACE_SQL = "select capacity, free_space, last_scan_time from t_res_filesystem f, t_res_share s where "
            + " f.remote_mount = 0 "
            + " and  f.filesystem_id = s.resource_id "
            + " and s.resource_type = 3 and year(s.removed_time) <= 1970 and f.filesystem_type not in (10, 16) and s.computer_id = ?";
    
    /**
     * Sums capacity of physical volumes behind disks of type 3 or 4 that the given hypervisor
     * reaches through T_RES_DEV_ACCESS. A DETECTABLE value of null counts like 1. The aggregate
     * returns a single row whose value is null when nothing matches.
     */
    private static final String DIRECT_ATTACHED_SPACE_SQL = "select SUM(pv.capacity) from T_RES_VMWARE_VMDISK vm, T_RES_PHYSICAL_VOLUME pv, T_RES_DEV_ACCESS da "
            + "WHERE vm.physical_volume_id = pv.physical_volume_id "
            + " AND (vm.type = 3 or vm.type = 4) AND (PV.DETECTABLE = 1 OR PV.DETECTABLE IS NULL) AND "
            + " pv.physical_volume_id = da.device_id AND da.hypervisor_id = ? ";
    
    /**
     * Ends with WHERE H.COMPUTER_ID so an IN list can be appended, or the WHERE cut away for an
     * empty ID array. The CASE counts data sources through T_RES_HYPERVISOR for hypervisors and
     * T_RES_AGENT rows for every other host. Column order must match the positional reads in
     * getUserDefinedAttributes.
     */
    private final static String ATTR_INFO_SQL = "SELECT H.COMPUTER_ID,H.USER_ATTRIB1,  H.USER_ATTRIB2,  H.USER_ATTRIB3,  H.USER_PROVIDED_LOCATION,  CASE   " +
            "\tWHEN EXISTS(SELECT HYP.HYPERVISOR_ID FROM T_RES_HYPERVISOR HYP WHERE HYP.HYPERVISOR_ID = H.COMPUTER_ID)   " +
            "\tTHEN  " +
            "\t\t(SELECT COUNT(VMD.VMWARE_DATA_SOURCE_ID)  " +
            "\t\t FROM T_RES_VMWARE_DATA_SOURCE VMD  " +
            "\t\t JOIN T_RES_HYPERVISOR HYP ON HYP.VMWARE_DATA_SOURCE_ID = VMD.VMWARE_DATA_SOURCE_ID   " +
            "\t\t WHERE HYP.HYPERVISOR_ID = H.COMPUTER_ID)  " +
            "\tELSE  " +
            "\t\t(SELECT COUNT(AG.T_RES_AGENT_ID)  " +
            "\t\t FROM T_RES_AGENT AG  " +
            "\t\t WHERE AG.COMPUTER_ID = H.COMPUTER_ID)  " +
            "END as DATA_SOURCES_COUNT  " +
            "FROM T_RES_HOST H  " +
            "WHERE  H.COMPUTER_ID ";
    
    /** Agent and host columns, in the order read by getAgentInformation. */
    private final static String SELECT_AGENT_INFO = "SELECT a.port_number, a.state, a.time_stamp, a.computer_id, " +
            "c.host_name, c.vendor_id, c.hardware_id, c.host_url, c.os_type, c.cpu_architecture, c.network_name, c.domain_name, " +
            "c.ip_address, c.time_zone, a.modification, c.guid, a.install_loc, a.install_comp, c.product_states, " +
            "a.product_versions, a.feature_set, a.build_number, a.comm_type, a.user_id, a.password, a.cert_file, " +
            "a.passphrase, a.locale_installed, a.debug_level, a.max_log_files, a.max_log_file_size, c.original_alias ";

    /** AGENT_INFO_SQL and SELECT_AGENT_INFO must be in agreement. */
    private final static String AGENT_INFO_SQL = SELECT_AGENT_INFO +
        " FROM T_RES_AGENT a, T_RES_HOST c WHERE a.computer_id = ? AND a.server_id = ? AND a.computer_id = c.computer_id ";
    
    /**
     * For every resource with attribute-type 16 runs, joins three things: the T_RUNS row with the
     * latest TIME_STAMP (STATUS and FT), the latest finish time among runs with status 1 or 3
     * (MAX_FT, null when none), and through an outer join the schedule of the latest job-type '3'
     * run (PROBE_INFO). PROBE_DEFINED is 1 only when that join matched, and PROBE_ENABLED defaults
     * to '0'. getProbeStatus reads the columns by position; the trailing WHERE JOBS.RESOURCE_ID
     * awaits an IN list.
     */
    public final static String SERVER_PROBE_INFO = "SELECT JOBS.RESOURCE_ID,STATUS, RS.FINISH_TIME AS FT, JOBS2.MAX_FINISH_TIME AS MAX_FT, CASE WHEN PROBE_INFO.DEVICE_ID IS NOT NULL THEN 1 ELSE 0 END AS PROBE_DEFINED, CASE WHEN PROBE_INFO.ENABLED IS NOT NULL THEN PROBE_INFO.ENABLED ELSE '0' END AS PROBE_ENABLED, PROBE_INFO.JOB_TYPE AS JOB_TYPE, PROBE_INFO.SCHEDULE_TYPE AS SCHEDULE_TYPE, PROBE_INFO.INTERVAL_TYPE AS INTERVAL_TYPE, PROBE_INFO.REPEAT_TYPE AS REPEAT_TYPE, PROBE_INFO.INTERVAL_NUMBER AS INTERVAL_NUMBER, PROBE_INFO.START_YEAR AS START_YEAR, PROBE_INFO.START_MONTH AS START_MONTH, PROBE_INFO.START_DAY AS START_DAY, PROBE_INFO.START_HOUR AS START_HOUR, PROBE_INFO.START_MINUTE AS START_MINUTE, PROBE_INFO.RUN_MONDAY AS RUN_MONDAY, PROBE_INFO.RUN_TUESDAY AS RUN_TUESDAY, PROBE_INFO.RUN_WEDNESDAY AS RUN_WEDNESDAY, PROBE_INFO.RUN_THURSDAY AS RUN_THURSDAY, PROBE_INFO.RUN_FRIDAY AS RUN_FRIDAY, PROBE_INFO.RUN_SATURDAY AS RUN_SATURDAY, PROBE_INFO.RUN_SUNDAY AS RUN_SUNDAY, PROBE_INFO.SCHEDULE_ID AS PROBE_SCHEDULE_ID, PROBE_INFO.JOB_RUN_NUMBER AS PROBE_JOB_RUN_NUMBER FROM T_RUNS RS INNER JOIN T_RES_ATTRIBUTE ATT ON ATT.ATTRIBUTE_ID = RS.SCHEDULE_ID INNER JOIN (SELECT MAX(TIME_STAMP) AS TIME_STAMP, RESOURCE_ID \t\t       FROM T_RUNS INNER JOIN T_RES_ATTRIBUTE ATT ON ATT.ATTRIBUTE_ID = SCHEDULE_ID AND ATT.ATTRIBUTE_TYPE = 16\t   \t       GROUP BY RESOURCE_ID) JOBS ON JOBS.TIME_STAMP = RS.TIME_STAMP AND JOBS.RESOURCE_ID = ATT.RESOURCE_ID  LEFT OUTER JOIN (SELECT RESOURCE_ID, MAX(FINISH_TIME) AS MAX_FINISH_TIME  \t\t       FROM T_RUNS INNER JOIN T_RES_ATTRIBUTE ATT ON ATT.ATTRIBUTE_ID = SCHEDULE_ID AND              ATT.ATTRIBUTE_TYPE = 16             AND STATUS IN ('1','3') \t   \t       GROUP BY RESOURCE_ID) JOBS2 ON JOBS2.RESOURCE_ID = ATT.RESOURCE_ID  INNER JOIN T_RES_HOST HST ON HST.COMPUTER_ID = JOBS.RESOURCE_ID LEFT OUTER JOIN (SELECT SCH.ENABLED AS ENABLED, \t\t\t\t   ATT.RESOURCE_ID AS DEVICE_ID, \t\t\t\t   SCH.SCHEDULE_ID AS SCHEDULE_ID, \t\t\t\t   RJ.JOB_RUN_NUMBER AS JOB_RUN_NUMBER, \t\t\t\t   SCH.JOB_TYPE AS JOB_TYPE,                 SCH.SCHEDULE_TYPE AS SCHEDULE_TYPE,                 SCH.INTERVAL_TYPE AS INTERVAL_TYPE,                 SCH.REPEAT_TYPE AS REPEAT_TYPE,                 SCH.INTERVAL_NUMBER AS INTERVAL_NUMBER,                 SCH.START_YEAR AS START_YEAR,                 SCH.START_MONTH AS START_MONTH,                 SCH.START_DAY AS START_DAY,                 SCH.START_HOUR AS START_HOUR,                 SCH.START_MINUTE AS START_MINUTE,                 SCH.RUN_MONDAY AS RUN_MONDAY,                 SCH.RUN_TUESDAY AS RUN_TUESDAY,                 SCH.RUN_WEDNESDAY AS RUN_WEDNESDAY,                 SCH.RUN_THURSDAY AS RUN_THURSDAY,                 SCH.RUN_FRIDAY AS RUN_FRIDAY,                 SCH.RUN_SATURDAY AS RUN_SATURDAY,                 SCH.RUN_SUNDAY AS RUN_SUNDAY                 FROM T_SCHEDULE SCH                 INNER JOIN T_RES_ATTRIBUTE ATT ON SCH.SCHEDULE_ID = ATT.ATTRIBUTE_ID AND ATT.ATTRIBUTE_TYPE = 16 AND SCH.JOB_TYPE = '3'                 INNER JOIN T_RUNS RS ON RS.SCHEDULE_ID = ATT.ATTRIBUTE_ID                  INNER JOIN (SELECT MAX(TIME_STAMP) AS TIME_STAMP, RESOURCE_ID AS DEVICE_ID                             FROM T_RUNS INNER JOIN T_RES_ATTRIBUTE ATT ON ATT.ATTRIBUTE_ID = SCHEDULE_ID AND ATT.ATTRIBUTE_TYPE = 16                            GROUP BY RESOURCE_ID) AS LAST_PROBE ON LAST_PROBE.TIME_STAMP = RS.TIME_STAMP AND LAST_PROBE.DEVICE_ID = ATT.RESOURCE_ID \t\t\t\t   LEFT OUTER JOIN T_RUN_JOBS RJ ON RJ.SID_RUN_NUMBER = RS.RUN_NUMBER AND RJ.SCHEDULE_ID = RS.SCHEDULE_ID AND RJ.DEVICE_ID = LAST_PROBE.DEVICE_ID ) AS PROBE_INFO ON PROBE_INFO.DEVICE_ID = HST.COMPUTER_ID WHERE JOBS.RESOURCE_ID ";
    
    /**
     * One row per host with its LAST_PROBE_TIME and a flag for whether any job-type '3' schedule
     * with attribute type 16 names it. A host with several such schedules appears once per
     * schedule.
     */
    public final static String SERVER_PROBE_INFO_FROM_HOST = "SELECT COMPUTER_ID, HOST.LAST_PROBE_TIME, CASE WHEN PROBE_INFO.DEVICE_ID IS NOT NULL THEN 1 ELSE 0 END AS PROBE_DEFINED FROM T_RES_HOST HOST LEFT OUTER JOIN (SELECT ATT.RESOURCE_ID AS DEVICE_ID                  FROM T_RES_ATTRIBUTE ATT                  INNER JOIN T_SCHEDULE SCH ON SCH.SCHEDULE_ID = ATT.ATTRIBUTE_ID \t\t\t\t\t\t\t\t\t\t\t\tAND ATT.ATTRIBUTE_TYPE = 16    \t\t\t\t\t\t\t\t\t\t\tAND SCH.JOB_TYPE = '3' ) AS PROBE_INFO ON PROBE_INFO.DEVICE_ID = HOST.COMPUTER_ID WHERE COMPUTER_ID ";
            
    /**
     * Schedule columns alone, without run data, for hosts the run-based query missed;
     * JOB_RUN_NUMBER is the constant -1. The last WHERE here starts the whole condition list, so
     * cutting it for an empty ID array would drop every filter; getProbeStatus runs it only with a
     * non-empty list.
     */
    public final static String SERVER_PROBE_BASIC_INFO = " SELECT ATT.RESOURCE_ID AS DEVICE_ID, " +
            "\t\t\t\t   SCH.SCHEDULE_ID AS SCHEDULE_ID, " +
            "\t\t\t\t   SCH.ENABLED AS ENABLED, " +
            "\t\t\t\t   SCH.JOB_TYPE AS JOB_TYPE, " +
            "                SCH.SCHEDULE_TYPE AS SCHEDULE_TYPE, " +
            "                SCH.INTERVAL_TYPE AS INTERVAL_TYPE, " +
            "                SCH.REPEAT_TYPE AS REPEAT_TYPE, " +
            "                SCH.INTERVAL_NUMBER AS INTERVAL_NUMBER, " +
            "                SCH.START_YEAR AS START_YEAR, " +
            "                SCH.START_MONTH AS START_MONTH, " +
            "                SCH.START_DAY AS START_DAY, " +
            "                SCH.START_HOUR AS START_HOUR, " +
            "                SCH.START_MINUTE AS START_MINUTE, " +
            "                SCH.RUN_MONDAY AS RUN_MONDAY, " +
            "                SCH.RUN_TUESDAY AS RUN_TUESDAY, " +
            "                SCH.RUN_WEDNESDAY AS RUN_WEDNESDAY, " +
            "                SCH.RUN_THURSDAY AS RUN_THURSDAY, " +
            "                SCH.RUN_FRIDAY AS RUN_FRIDAY, " +
            "                SCH.RUN_SATURDAY AS RUN_SATURDAY, " +
            "                SCH.RUN_SUNDAY AS RUN_SUNDAY, " +
            "\t\t\t\t   -1 AS JOB_RUN_NUMBER " + 
            " FROM T_SCHEDULE SCH, T_RES_ATTRIBUTE ATT " +
            " WHERE " +
            " ATT.ATTRIBUTE_TYPE = 16 AND SCH.JOB_TYPE = '3' " +
            "        AND SCH.SCHEDULE_ID = ATT.ATTRIBUTE_ID AND ATT.RESOURCE_ID ";
    
    /**
     * Filled by populateServerPortMap for subtypes 170 to 173 and read per computer in
     * getReportData; entries stay in the map across calls on the same instance.
     */
    private HashMap<Integer, ServerPortInfo> serverPortMap = null;
    /**
     * Filled by populateServerDiskMap for subtypes 174 to 176 and, like the port map, never
     * cleared by getReportData.
     */
    private HashMap<Integer, ServerDiskInfo> serverDiskMap = new HashMap<Integer, ServerDiskInfo> ();
    /**
     * Filled by populateNodeResourceMap for subtype 178.
     */
    private HashMap<Integer, NodesInternalResourceInfo> nodesInternalResourceMap = new HashMap<Integer, NodesInternalResourceInfo> ();
    /**
     * Filled by populateCRGesourceMap for subtypes 179 and 180.
     */
    private HashMap<Integer, ClusterGroupInternalResourceInfo> CRGResourceInfoMap = new HashMap<Integer, ClusterGroupInternalResourceInfo> ();
    
    /**
     * propagated_status is coalesced to -1 and ack_status is read as it is. The text ends at the
     * column so an IN list of computer IDs can be appended.
     */
    private final static String HOST_PROPAGATED_STATUS_SQL = "select computer_id," + 
                                                  "coalesce(propagated_status,-1), " +
                                                  "ack_status from t_res_host where computer_id ";
    
    /**
     * For one switch ID this gives, per host, the ports reaching that switch (conn_port_count) and
     * all ports of the host (total_port_count). Every joined object must be detectable.
     * Hypervisors and hosts of os_type 20 or 34 are left out.
     */
    private static final String SERVERS_OVERLAY_SWITCH = "select x2host.host_id, x2host.conn_port_count, count(v2.port_id) as "
            + "total_port_count from ( select view.host_id, count(view.port_id) as conn_port_count from "
            + "T_VIEW_HOST2PORT_TEMP1 view join T_VIEW_PORT2PORT port on (port.port_id2 = view.port_id) join "
            + "T_RES_SWITCH2PORT switchPort on (port.port_id1 = switchPort.port_id) join T_RES_SWITCH switch on "
            + "(switch.switch_wwn = switchport.switch_wwn) join T_RES_PORT hport on (hport.port_id = view.port_id) "
            + "where switch.switch_id = ? "
            + " and port.detectable = 1 and switchport.detectable = 1 and hport.detectable = 1 and view.host_id not in "
            + "(SELECT HYPERVISOR_ID from T_RES_HYPERVISOR) and view.host_id not in "
            + "(select computer_id from t_res_host where os_type in " 
            + "(20,34))"
            + " and switch.detectable = 1 group by view.host_id ) x2host join T_VIEW_HOST2PORT_TEMP1 "
            + "v2 on v2.host_id = x2host.host_id group by x2host.host_id, x2host.conn_port_count ";

    /**
     * Fabric form of the switch query. It accepts rows where all joined objects are detectable or
     * all are not, but not a mix, and it excludes the same hosts.
     */
    private static final String SERVERS_OVERLAY_FABRIC = "select x2host.host_id, x2host.conn_port_count, count(v2.port_id) "
            + "as total_port_count from ( select view.host_id, count(view.port_id) as conn_port_count from "
            + "T_VIEW_HOST2PORT_TEMP1 view join T_VIEW_PORT2PORT port on (port.port_id2 = view.port_id) join "
            + "T_RES_SWITCH2PORT switchPort on (port.port_id1 = switchPort.port_id) join T_RES_FABRIC2SWITCH fabricswitch on "
            + "(switchport.switch_wwn = fabricSwitch.switch_wwn) join T_RES_FABRIC fabric on "
            + "(fabric.fabric_wwn = fabricswitch.fabric_wwn) join T_RES_PORT hport on (hport.port_id = view.port_id) "
            + "where fabric.fabric_id = ? and ((port.detectable = 1 and switchport.detectable = 1 and hport.detectable = 1 and fabricswitch.detectable = 1 and fabric.detectable = 1) "
            + "or (port.detectable = 0 and switchport.detectable = 0 and hport.detectable = 0 and fabricswitch.detectable = 0 and fabric.detectable = 0)) "
            + "and view.host_id not in (SELECT HYPERVISOR_ID from T_RES_HYPERVISOR) and view.host_id not in "
            + "(select computer_id from t_res_host where os_type in " 
            + "(20,34))"
            + " group by view.host_id ) x2host join T_VIEW_HOST2PORT_TEMP1 v2 on v2.host_id = x2host.host_id group by "
            + "x2host.host_id, x2host.conn_port_count ";
    
    /**
     * Hypervisor form for a switch: the final join to T_RES_HYPERVISOR keeps only hypervisor
     * hosts, with detectable flags all 1 or all 0.
     */
    private static final String HYPERVISORS_OVERLAY_FOR_SWITCH_ID = "select x2host.host_id, x2host.conn_port_count, count(v2.port_id) as "
            + "total_port_count from ( select view.host_id, count(view.port_id) as conn_port_count from "
            + "T_VIEW_HOST2PORT_TEMP1 view join T_VIEW_PORT2PORT port on (port.port_id2 = view.port_id) join "
            + "T_RES_SWITCH2PORT switchPort on (port.port_id1 = switchPort.port_id) join T_RES_SWITCH switch on "
            + "(switch.switch_wwn = switchport.switch_wwn) join T_RES_PORT hport on (hport.port_id = view.port_id) "
            + "where switch.switch_id = ? "
            + " and ((port.detectable = 1 and switchport.detectable = 1 and switch.detectable = 1 and hport.detectable = 1) or (port.detectable = 0 and switchport.detectable = 0 and switch.detectable = 0 and hport.detectable = 0)) group by view.host_id ) x2host join T_VIEW_HOST2PORT_TEMP1 "
            + "v2 on v2.host_id = x2host.host_id "
            + " join T_RES_HYPERVISOR h on h.HYPERVISOR_ID = v2.host_id"
            + " group by x2host.host_id, x2host.conn_port_count ";
    
    
    /**
     * Hypervisor form for a fabric, reaching the fabric from the host's ports through their
     * switches and T_RES_FABRIC2SWITCH.
     */
    private static final String HYPERVISORS_OVERLAY_FOR_FABRIC_ID = "select x2host.host_id, x2host.conn_port_count, count(v2.port_id) "
            + "as total_port_count from ( select view.host_id, count(view.port_id) as conn_port_count from "
            + "T_VIEW_HOST2PORT_TEMP1 view join T_VIEW_PORT2PORT port on (port.port_id2 = view.port_id) join "
            + "T_RES_SWITCH2PORT switchPort on (port.port_id1 = switchPort.port_id) join T_RES_SWITCH switch on "
            + "(switch.switch_wwn = switchport.switch_wwn) " 
            + "join T_RES_FABRIC2SWITCH f2s ON (f2s.switch_wwn = switch.SWITCH_WWN) "
            + "join T_RES_FABRIC fabric ON (f2s.fabric_wwn = fabric.fabric_wwn) "
            + "join T_RES_PORT hport on (hport.port_id = view.port_id) "
            + "where fabric.fabric_id = ? and ((port.detectable = 1 and switchport.detectable = 1 and f2s.DETECTABLE = 1 and fabric.detectable = 1 and switch.detectable = 1 and hport.detectable = 1) or (port.detectable = 0 and switchport.detectable = 0 and f2s.DETECTABLE = 0 and fabric.detectable = 0 and switch.detectable = 0 and hport.detectable = 0 )) group by view.host_id ) x2host join T_VIEW_HOST2PORT_TEMP1 v2 on v2.host_id = x2host.host_id "
            + "join T_RES_HYPERVISOR h on h.HYPERVISOR_ID = v2.host_id group by "
            + "x2host.host_id, x2host.conn_port_count ";
    
    /**
     * Gives each hypervisor related to the subsystem with its volume count and capacity sum from
     * that subsystem; the outer joins and coalesce give 0 and 0 to a related hypervisor without
     * volumes. The related-resources subquery is built with ? placeholders, and
     * populateServerDiskMap binds six parameters, all set to the same subsystem ID.
     */
    private static final String HYPERVISORS_OVERLAY_FOR_SUBSYSTEM_ID = "WITH ss_to_hypervisor(hypervisor_id) as ( "
            + "select distinct computer_id as hypervisor_id from ( "
            + RelatedResourcesQueries.getSubsystemToHypervisor("?")
            + "))"
            + "select ss_to_hypervisor.hypervisor_id, "
            + "coalesce(COUNT(PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID),0), "
            + "coalesce(SUM(PHYSICAL_VOLUME.CAPACITY),0) "
            + "from ss_to_hypervisor "
            + "left outer join T_RES_VIEW_SSLUNCMP AS SSLUNCMP "
            + "ON ss_to_hypervisor.HYPERVISOR_ID = SSLUNCMP.COMPUTER_ID "
            + "and SSLUNCMP.SUBSYSTEM_ID = ? "
            + "left outer JOIN T_RES_PHYSICAL_VOLUME AS PHYSICAL_VOLUME "
            + "ON PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = SSLUNCMP.PHYSICAL_VOLUME_ID "
            + "group by ss_to_hypervisor.hypervisor_id ";
    
    /**
     * For one virtual machine host ID, gives each hypervisor it runs on and the machine's
     * TOTAL_MEMORY. It also sums the logical size of file-based disks plus the capacity of
     * disk-based volumes, each sum defaulting to 0 through NVL.
     */
    private static final String HYPERVISORS_OVERLAY_FOR_SERVER_ID = "SELECT HYP.HYPERVISOR_ID, VMWARE.TOTAL_MEMORY, NVL(SUM(CONSUMED_FILE_BASED.LOGICAL_SIZE),0) + NVL(SUM(CONSUMED_DISK_BASED.CAPACITY),0) "
            + "FROM T_RES_HOST VHOST "
            + "inner join T_RES_VMWARE_VM  VMWARE ON VMWARE.HOST_ID = VHOST.COMPUTER_ID "
            + "inner join T_RES_HYPERVISOR HYP on HYP.HYPERVISOR_ID = VMWARE.HYPERVISOR_ID "
            + "left outer join T_RES_VMWARE_VMDISK VMWARE_VMDISK on VMWARE_VMDISK.VM_ID = VMWARE.VM_ID "
            + "left outer join T_RES_VMWARE_FILE CONSUMED_FILE_BASED on CONSUMED_FILE_BASED.VMWARE_FILE_ID = VMWARE_VMDISK.VMWARE_FILE_ID "
            + "left outer join T_RES_PHYSICAL_VOLUME CONSUMED_DISK_BASED on CONSUMED_DISK_BASED.PHYSICAL_VOLUME_ID = VMWARE_VMDISK.PHYSICAL_VOLUME_ID "
            + "WHERE VHOST.COMPUTER_ID = ? "
            + "GROUP BY HYP.HYPERVISOR_ID, VMWARE.TOTAL_MEMORY";
    
    /**
     * Data sources of one hypervisor as ID, the label or else the host when the label is null or
     * empty, and the literal type 'DVM'.
     */
    private static final String HYPERVISORS_DATA_SOURCE_INFO = "SELECT VMD.VMWARE_DATA_SOURCE_ID, CASE WHEN (VMD.LABEL IS NOT NULL AND VMD.LABEL <> '') THEN VMD.LABEL ELSE VMD.HOST END , 'DVM' FROM T_RES_VMWARE_DATA_SOURCE VMD JOIN T_RES_HYPERVISOR HYP ON HYP.VMWARE_DATA_SOURCE_ID = VMD.VMWARE_DATA_SOURCE_ID WHERE HYP.HYPERVISOR_ID = ? ";
            
    /**
     * Servers related to the subsystem, each with three values coalesced to 0. These are distinct
     * volumes from any subsystem, volumes from this subsystem that are detectable or have null
     * detectable, and their capacity sum.
     */
    private static final String SERVERS_OVERLAY_SUBSYSTEM_SAN_ATTACHED = "WITH ss_to_servers(computer_id) as ( "
            + "select distinct computer_id from ("
            + RelatedResourcesQueries.getSubsystemToServer("?")
            + ")) "
            + "select ss_to_servers.computer_id, "
            + "coalesce(temp.disk_assigned_all_SS,0), coalesce(temp.disk_assigned_SS,0), coalesce(temp.capacity,0) "
            + "FROM ss_to_servers "
            + "left outer join "
            + "( "
            + "SELECT host2ss.computer_id, count(distinct sscmp.physical_volume_id) as disk_assigned_all_SS, host2ss.disk_assigned_SS, host2ss.capacity FROM "
            + "( "
            + "SELECT DISTINCT ssluncmp.computer_id as computer_id, "
            + "count(volume.physical_volume_id) as disk_assigned_ss, SUM(volume.capacity) as capacity "
            + "FROM t_res_view_ssluncmp ssluncmp "
            + "join T_res_physical_volume volume on ( "
            + "ssluncmp.physical_volume_id = volume.physical_volume_id "
            + ") WHERE ssluncmp.subsystem_id = ? "
            + "AND (volume.detectable IS NULL OR volume.detectable = 1 ) "
            + "GROUP BY ssluncmp.computer_id "
            + ") host2ss "
            + "join t_res_view_ssluncmp sscmp on sscmp.computer_id = host2ss.computer_id "
            + "GROUP BY host2SS.computer_id, host2ss.disk_assigned_SS, host2ss.capacity"
            + ") temp on temp.computer_id=ss_to_servers.computer_id";

    /**
     * Prefix only: populateServerDiskMap appends the server IDs, a closing parenthesis and a GROUP
     * BY. The result counts distinct volumes reached through each server's controllers.
     */
    private static final String SERVERS_OVERLAY_SUBSYSTEM_ALL_DISKS = "select count(distinct volume.physical_volume_id), controller.computer_id from t_res_physical_volume volume join t_res_dev_access access on (volume.physical_volume_id = access.device_id) join t_res_controller controller on (controller.controller_id = access.controller_id) where controller.computer_id in( ";
    
    /**
     * For every node of one cluster, excluding os_type 20 and 34, counts the computers that name
     * it in NODE_HOSTED_ID. It also returns the host name and ID of one of them, each from its own
     * unordered FETCH FIRST ROW ONLY subquery.
     */
    private static final String NODES_INTERNAL_RESOURCES_OVERLAY_FOR_CLUSTER_ID = "SELECT H.COMPUTER_ID, "
            + "(SELECT COUNT(T.COMPUTER_ID) FROM T_STAT_COMPUTER T WHERE T.NODE_HOSTED_ID = H.COMPUTER_ID ) AS COUNT_MULTIPLE_CLUSTER, "
            + "(SELECT HST.HOST_NAME FROM T_RES_HOST HST , T_STAT_COMPUTER SC WHERE HST.COMPUTER_ID = SC.COMPUTER_ID  " 
            + "AND SC.NODE_HOSTED_ID = H.COMPUTER_ID FETCH FIRST ROW ONLY) AS HOSTING_CLUSTER_RESOURCE_GROUP, "
            + "(SELECT T.COMPUTER_ID FROM T_STAT_COMPUTER T WHERE T.NODE_HOSTED_ID = H.COMPUTER_ID FETCH FIRST ROW ONLY) "
            + "AS HOSTING_CLUSTER_RESOURCE_GROUP_ID "
            + "FROM T_STAT_COMPUTER S JOIN T_RES_HOST H ON S.COMPUTER_ID = H.COMPUTER_ID WHERE S.OS_TYPE NOT IN "
            + "(20,34)"
            + " AND S.CLUSTER_ID = ?";
    
    private final static String CLUSTER_RESOURCE_GROUPS_OVERLAY = "SELECT H.COMPUTER_ID, (SELECT TRH.HOST_NAME FROM T_RES_HOST TRH WHERE TRH.COMPUTER_ID = S.NODE_HOSTED_ID) AS HOSTING_NODE, S.NODE_HOSTED_ID AS HOSTING_NODE_ID, "
            + "(SELECT A.IP_ADDRESS FROM T_RES_IP_ADDRESSES A WHERE H.COMPUTER_ID = A.OBJECT_ID AND A.IP_ADDRESS <> H.IP_ADDRESS) AS CRG_SECONDARY_IP_ADDRESS, "
            + "S.OWNED_DISK_CAP AS CRG_OWNED_DISK_SPACE, S.OWNED_DISK_FREE_SP AS CRG_OWNED_UNALLOCATED_DISK_SPACE "
            + "FROM T_STAT_COMPUTER S  JOIN T_RES_HOST H ON H.COMPUTER_ID = S.COMPUTER_ID  WHERE S.OS_TYPE IN (20,34) ";

    /**
     * Cluster resource groups of os_type 20 or 34 in one cluster, each with hosting node name and
     * ID, a secondary address, and owned and free disk space.
     */
    private final static String CLUSTER_RESOURCE_GROUPS_OVERLAY_FOR_CLUSTER_ID = "SELECT H.COMPUTER_ID, (SELECT TRH.HOST_NAME FROM T_RES_HOST TRH WHERE TRH.COMPUTER_ID = S.NODE_HOSTED_ID) AS HOSTING_NODE, S.NODE_HOSTED_ID AS HOSTING_NODE_ID, "
            + "(SELECT A.IP_ADDRESS FROM T_RES_IP_ADDRESSES A WHERE H.COMPUTER_ID = A.OBJECT_ID AND A.IP_ADDRESS <> H.IP_ADDRESS) AS CRG_SECONDARY_IP_ADDRESS, "
            + "S.OWNED_DISK_CAP AS CRG_OWNED_DISK_SPACE, S.OWNED_DISK_FREE_SP AS CRG_OWNED_UNALLOCATED_DISK_SPACE "
            + "FROM T_STAT_COMPUTER S  JOIN T_RES_HOST H ON H.COMPUTER_ID = S.COMPUTER_ID  WHERE S.OS_TYPE IN (20,34) AND S.CLUSTER_ID = ?";       
    
    /**
     * Same columns as the cluster form, but selecting the groups hosted on one node ID.
     */
    private final static String CLUSTER_RESOURCE_GROUPS_OVERLAY_FOR_NODE_ID = "SELECT H.COMPUTER_ID, (SELECT TRH.HOST_NAME FROM T_RES_HOST TRH WHERE TRH.COMPUTER_ID = S.NODE_HOSTED_ID) AS HOSTING_NODE, S.NODE_HOSTED_ID AS HOSTING_NODE_ID, "
            + "(SELECT A.IP_ADDRESS FROM T_RES_IP_ADDRESSES A WHERE H.COMPUTER_ID = A.OBJECT_ID AND A.IP_ADDRESS <> H.IP_ADDRESS) AS CRG_SECONDARY_IP_ADDRESS, "
            + "S.OWNED_DISK_CAP AS CRG_OWNED_DISK_SPACE, S.OWNED_DISK_FREE_SP AS CRG_OWNED_UNALLOCATED_DISK_SPACE "
            + "FROM T_STAT_COMPUTER S  JOIN T_RES_HOST H ON H.COMPUTER_ID = S.COMPUTER_ID  WHERE S.OS_TYPE IN (20,34) AND S.NODE_HOSTED_ID = ?";       
    
    /**
     * Gets a managed server report's managed server basic info from the database.
     *
     * @param  grr GuiReportReq
     * @return Object
     * @exception GeneralException
     */
    public Serializable getReportData(GuiReportReq grr) throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RptManagedServer.class.getName(), "getReportData", "grr");
        }

        DBConnPoolDataSource ds = null;
        DBConnection dbConn = null;
        Serializable traceResult = null;
        Connection dbc = null;

        try
        {
            // The pooled connection is committed and closed in finally on every path, and every
            // helper below receives the same DBConnection.
            ds = DBConnPoolDataSource.getInstance();
            dbConn = (DBConnection) ds.getPooledConnection();
            dbc = dbConn.getConnection();

            // RptCompExport gets the raw java.sql.Connection, while the helpers here get the
            // DBConnection wrapper around it.
            RptCompExport rce = new RptCompExport(dbc);

            // Get the computers
            GuiReportReq computerReportReq = createComputerReportReq(grr, dbConn);
            // Subtypes 0 and 177 always proceed. For the others, a null selectedObjects skips the
            // block and the method returns null, which happens for an overlay whose query found
            // nothing. The test reads the incoming request's bySubtype even when idSubtype took
            // priority in createComputerReportReq.
            if (grr.bySubtype == 0
                || grr.bySubtype == 177
                || computerReportReq.selectedObjects != null) {
            
            // The result is cast to Computer[], and the response array and every later loop are
            // sized from it.
            Serializable computerResult = rce.getReportData(computerReportReq);

            // Adjust the date according to the time zone of each computer
            Computer[] computers = (Computer[])computerResult;
            
            // Must run before the loop copies boot and probe times into Timestamps, or the
            // responses would carry the unadjusted values.
            ComputersAdjuster adjuster = new ComputersAdjuster(computerReportReq);
            adjuster.adjust(computers, true);
                        
            int i = 0;
            // compIDs keeps the order of computers and feeds both storage-space requests and the
            // three batch lookups.
            int[] compIDs = new int[computers.length];
            for (i=0; i<computers.length; i++) compIDs[i] = computers[i].cmpID;
            
            // Get the storage space info from subsystems
            RptStorageSpace rss = new RptStorageSpace(dbc);
            // One request object is reused: first with bySubtype 159 for the subsystem disk-space
            // list, then with 154 for the filesystem and logical-volume list; both are request
            // codes understood by RptStorageSpace.
            GuiReportReq spaceReportReq = new GuiReportReq();
            spaceReportReq.reportType = 119;
            spaceReportReq.reportSubtype = 12;
            spaceReportReq.bySubtype = 159;
            spaceReportReq.selectedResources = compIDs;
                
            Serializable storageSpaceResult = rss.getReportData(spaceReportReq);
                
            RespStorageSpace[] ssArray = (RespStorageSpace[])storageSpaceResult;
            
            // Changing only bySubtype reuses the report type, subtype and selected IDs already set
            // on the object.
            spaceReportReq.bySubtype = 154;
            Serializable fileSystemSpaceResult = rss.getReportData(spaceReportReq);
            RespStorageSpace[] ssfslvArray = ((RespStorageSpace[])fileSystemSpaceResult);

            // One response per computer, at the same index as its computer.
            RespManagedServer[] rms = new RespManagedServer[computers.length];
            Computer computer = null;
            int currCmpID = 0;
            
            // Construct a list of computer names
            NameList head = null;
            NameList nNode = null;
            NameList currNode = null;
            for(i=0; i<computers.length; i++)
            {
                nNode = new NameList(computers[i].cmpID, -1, (short)-1, computers[i].gComputer.gcNetworkName, null);
                if(currNode == null)
                    head = nNode;
                else
                    currNode.nlNext = nNode;
                currNode = nNode;
            }
            // Batch lookups over all IDs at once; with an empty compIDs the helpers cut away the
            // WHERE clause and return rows for every host instead.
            HashMap<Integer, ComputerHealthStatus> healthStatusMap = getHealthStatusInformation(dbConn, compIDs);
            HashMap<Integer, UserDefinedPropertiesAndDatasource> udpMap = getUserDefinedAttributes(dbConn, compIDs);
            HashMap<Integer, ProbeInfo> probeInfoMap = getProbeStatus(dbConn, compIDs);
            // Populate the response object
            for (i=0; i<computers.length; i++)
            {   computer = computers[i];
                currCmpID = computer.cmpID;
                rms[i] = new RespManagedServer(); 
                RespManagedServer server = rms[i];

                server.setComputerID(currCmpID);
                server.setHostName(computer.gComputer.gcHostName);
                server.setNetworkName(computer.gComputer.gcNetworkName);
                server.setDomainName(computer.gComputer.gcDomainName);
                server.setHostURL(computer.gComputer.gcHostName);
                server.setIpAddress(computer.gComputer.gcIpAddress);
                server.setIsVm(computer.cmpIsVM);
                server.setOsType(computer.cmpOSType);
                server.setOsVersion(computer.cmpOSVersion);
                 
                // cmpRAM is multiplied by 1048576, which is 1024 times 1024; a cmpRAM of 4096
                // becomes 4294967296 in the response.
                server.setRam(new BigDecimal(computer.cmpRAM).multiply(new BigDecimal(1048576)));
                server.setTimeZone(computer.gComputer.gcTimezoneID);
                
                server.setAvailableDiskSpace(new BigDecimal(computer.cmpDiskFreeSpace));
                server.setTotalDiskStorage(new BigDecimal(computer.cmpDiskCapacity));
                // Both Timestamps are built from the adjusted long values as milliseconds since
                // the epoch.
                server.setLastBootTime(new Timestamp(computer.cmpLastBootTime));
                server.setLastProbeTime(new Timestamp(computer.cmpLastProbeTime));
                
                // Get cluster info
                if (computer.cmpClusterID != 0 && computer.cmpClusterID != -1) {
                    // Cluster IDs 0 and -1 are treated as no cluster. Otherwise the name is looked
                    // up per computer, and an unmatched ID leaves the name getClusterName starts
                    // with.
                    computer.cmpCluster = new Cluster();
                    computer.cmpCluster.clusterName = getClusterName(dbConn, computer.cmpClusterID);
                    server.setCluster(computer.cmpCluster.clusterName);
                    server.setClusterId(computer.cmpClusterID);
                }
                 
                // Hardware info
                server.setManufacturer(computer.cmpManufacturer);
                server.setModel(computer.cmpModel);
                server.setSerialNumber(computer.cmpSerialNumber);
                server.setProcessorType(computer.cmpProcessorType);
                server.setProcessorSpeed(computer.cmpProcessorSpeed);
                server.setProcessorCount(computer.cmpProcessorCount);
                // Swap space gets the same 1048576 scaling as RAM.
                server.setSwapSpace(new BigDecimal(computer.cmpSwapSpace).multiply(new BigDecimal(1048576)));
                server.setCpuArchitecture(Constants.getCPUArchDisplayName(computer.cmpCPUArchitecture));
                // Vm info
                if (computer.cmpIsVM) {
                    // A fresh holder carries only vmHostID into getGuiManagedVMStats, which is
                    // expected to fill the rest.
                    VMwareVirtualMachine v = new VMwareVirtualMachine();
                    TResVMwareVM accessorV = new TResVMwareVM(dbc);
                    
                    v.vmHostID = computer.cmpID;
                    // The filled object is attached to the computer only when the lookup reports
                    // success; otherwise computer.vm keeps whatever it held before.
                    if (accessorV.getGuiManagedVMStats(v))
                        computer.vm = v;
                        
                    // Hypervisor fields are set only when a hypervisor name was found, so a
                    // machine without one keeps the response defaults.
                    if (computer.vm != null && computer.vm.vmHypervisorName != null) {
                        server.setHypervisorName(computer.vm.vmHypervisorName);
                        server.setHypervisorId(computer.vm.vmHypervisorID);
   
                        // getClusterIdByComputerId returns -1 when the hypervisor has no
                        // T_STAT_COMPUTER row. getClusterName is still called with that -1, and
                        // the response then carries -1 as the hypervisor cluster ID.
                        if (computer.vm.vmHypervisorID != 0 && computer.vm.vmHypervisorID != -1) {
                            int hypervisorClusterId = getClusterIdByComputerId(dbConn, computer.vm.vmHypervisorID);                            
                            String hypervisorClusterName = getClusterName(dbConn, hypervisorClusterId);
                            server.setHypervisorClusterName(hypervisorClusterName);
                            server.setHypervisorClusterId(hypervisorClusterId);
                        }
                    }
                       
                }
                
                // Storage space from subsystems
                if (ssArray != null) {
                    // Adds every entry of this computer onto the value the response already holds.
                    // The whole array is scanned for each computer, so the work grows with
                    // computers times entries.
                    for (int j=0;j<ssArray.length;j++) {
                        if (ssArray[j].rssComputerID == currCmpID) {
                            server.setDiskStorageFromSubsystems( server.getDiskStorageFromSubsystems().
                                    add(BigDecimal.valueOf(ssArray[j].rssDiskSpace)) );
                        }
                    }
                }
                
                // Each matching entry with a positive rssPathType adds available plus consumed
                // space; for example, 300 available and 700 consumed add 1000.
                if (ssfslvArray != null) {
                    for (int j=0;j<ssfslvArray.length;j++) {
                        if (ssfslvArray[j].rssComputerID == currCmpID &&
                                ssfslvArray[j].rssPathType > 0) {
                            server.setFileSystemSpaceFromSubsystems( server.getFileSystemSpaceFromSubsystems().
                                    add(BigDecimal.valueOf(ssfslvArray[j].rssFSLVAvailableSpace + ssfslvArray[j].rssFSLVConsumedSpace)) );
                        }
                
                    }
                }
                
                // Data source details are fetched only for hypervisor OS types; other servers keep
                // the response default.
                if (Constants.isHypervisor(server.getOsType())) {
                    server.setDataSourceInfo(getDataSourceInfo(dbConn, computer.cmpID));
                }
                
                // Filesystem capacity and freespace
                Object[] fileSystemData = getFilesystemData(dbConn, currCmpID);
                // getFilesystemData reports -512 in both space slots when no row had a usable
                // value, since its -1 default is scaled by 512. A negative total therefore means
                // the space is unknown.
                if (fileSystemData != null) {
                    server.setFileSystemSpace((BigDecimal)fileSystemData[0]);
                    // Reset subsystem storage to -1 to indicate software cannot determine it from GUI sql
                    if (((BigDecimal)fileSystemData[0]).signum() < 0) {
                        // Only a zero subsystem sum is replaced by -1 here; a non-zero sum from
                        // the subsystem lists is kept.
                        if (server.getFileSystemSpaceFromSubsystems().signum() == 0) {
                            server.setFileSystemSpaceFromSubsystems(new BigDecimal(-1));
                        }
                        if (server.getDiskStorageFromSubsystems().signum() == 0) {
                            server.setDiskStorageFromSubsystems(new BigDecimal(-1));
                        }
                    }
                    // A negative free space falls back to the computer record's
                    // cmpFilesystemFreeSpace, which is used without the 512 scaling.
                    if (((BigDecimal)fileSystemData[1]).signum() >= 0) {
                        server.setAvailableFileSystemSpace((BigDecimal)fileSystemData[1]);
                    }
                    else {
                        server.setAvailableFileSystemSpace( new BigDecimal(computer.cmpFilesystemFreeSpace) );
                    }
                    // The scan time is the newest non-null one among the filesystem rows, or null
                    // when none had a time.
                    server.setLastFileSystemScanTime((Timestamp)fileSystemData[2]);
                }
                
                //Direct attached Disk
                BigDecimal directAttachedData = getDirectAttachedData(dbConn, currCmpID);
                // Null when the SUM matched no volumes; the response then keeps its own default
                // direct-attached value.
                if (directAttachedData != null) {
                    server.setDirectAttachedSpace(directAttachedData);
                }
    
                // Server's Health status
                server.setHealthStatus(healthStatusMap.get(currCmpID).getHostPropagatedStatus());
                // Both health lines rely on getHealthStatusInformation returning a row for every
                // ID. A missing ID raises NullPointerException, which the generic Exception
                // handler turns into GEN7111E.
                server.setAckStatus(healthStatusMap.get(currCmpID).getHostAckStatus());
               
                // Agentless OS types get the fixed health status 14, replacing the value just read
                // from the map.
                if (Constants.isAgentlessOSType(server.getOsType())) {
                    server.setHealthStatus((short)14);
                }
                
                // Setting Agentless empty information
                if (Constants.isAgentlessOSType(server.getOsType())) {
                    // Agentless computers get a placeholder RespAgent with state 9 and no script
                    // acceptance, and no agent query runs for them. Every other computer goes
                    // through getAgentInformation, which sets the agent itself, null when no agent
                    // row exists.
                    RespAgent agent = new RespAgent();
                    byte state = 9;
                    agent.setState(Byte.valueOf(state).toString());
                    server.setAgent(agent);
                    server.setAgentAcceptsScripts(false);
                }
                else {
                    // Get Agent information
                    getAgentInformation(dbConn, currCmpID, server);
                }
                //UserProvided Attributes
                server.setUserProvidedProperty1(udpMap.get(currCmpID).getUserDefinedProperty1());
                // Like the health lines, these expect an entry for every ID;
                // getUserDefinedAttributes leaves out hosts it found no row for.
                server.setUserProvidedProperty2(udpMap.get(currCmpID).getUserDefinedProperty2());
                server.setUserProvidedProperty3(udpMap.get(currCmpID).getUserDefinedProperty3());
                server.setUserProvidedLocation(udpMap.get(currCmpID).getUserDefinedLocation());
                server.setDataSourceCount(udpMap.get(currCmpID).getDataSourceCount());
                //Probe Information
                if (probeInfoMap.get(currCmpID) != null)
                {
                    // Computers absent from the probe map skip this block and keep the response
                    // defaults for every probe field.
                    server.setProbeStatusTRuns(probeInfoMap.get(currCmpID).getProbeStatus());
                    server.setLastSuccessfulDataCollection(probeInfoMap.get(currCmpID).getLastSuccessfulDataCollection());
                    server.setProbeDefined(probeInfoMap.get(currCmpID).isProbeDefined());
                    server.setProbeEnabled(probeInfoMap.get(currCmpID).isProbeEnabled());
                    server.setProbeJobType(probeInfoMap.get(currCmpID).getProbeJobType());
                    server.setProbeScheduleType(probeInfoMap.get(currCmpID).getProbeScheduleType());
                    server.setProbeIntervalType(probeInfoMap.get(currCmpID).getProbeIntervalType());
                    server.setProbeRepeatType(probeInfoMap.get(currCmpID).getProbeRepeatType());
                    server.setProbeIntervalNumber(probeInfoMap.get(currCmpID).getProbeIntervalNumber());
                    server.setProbeStartYear(probeInfoMap.get(currCmpID).getProbeStartYear());
                    server.setProbeStartMonth(probeInfoMap.get(currCmpID).getProbeStartMonth());
                    server.setProbeStartDay(probeInfoMap.get(currCmpID).getProbeStartDay());
                    server.setProbeStartHour(probeInfoMap.get(currCmpID).getProbeStartHour());
                    server.setProbeStartMinute(probeInfoMap.get(currCmpID).getProbeStartMinute());                   
                    server.setProbeRunMonday(probeInfoMap.get(currCmpID).getProbeRunMonday());
                    server.setProbeRunTuesday(probeInfoMap.get(currCmpID).getProbeRunTuesday());
                    server.setProbeRunWednesday(probeInfoMap.get(currCmpID).getProbeRunWednesday());
                    server.setProbeRunThursday(probeInfoMap.get(currCmpID).getProbeRunThursday());
                    server.setProbeRunFriday(probeInfoMap.get(currCmpID).getProbeRunFriday());         
                    server.setProbeRunSaturday(probeInfoMap.get(currCmpID).getProbeRunSaturday());
                    server.setProbeRunSunday(probeInfoMap.get(currCmpID).getProbeRunSunday());
                    server.setProbeScheduleId(probeInfoMap.get(currCmpID).getProbeScheduleId());
                    server.setProbeJobRunNumber(probeInfoMap.get(currCmpID).getProbeJobRunNumber());
                }
                
                // The scheduler is asked only when some weekday field is above 1; otherwise the
                // next probe time is left at the response default.
                if (server.getProbeRunMonday() > 1 || server.getProbeRunTuesday() > 1 || server.getProbeRunWednesday() > 1 || 
                        server.getProbeRunThursday() > 1 || server.getProbeRunFriday() > 1 || server.getProbeRunSaturday() > 1 ||
                        server.getProbeRunSunday() > 1) {
                    long nextProbeTime = ScheduleBuild.getScheduleNextRuntime(server.getProbeScheduleId());
                    server.setNextProbeTime(nextProbeTime);
                }
                
                // Map from Server To Port
                ServerPortInfo spi = serverPortMap.get(currCmpID);
                // The four overlay maps are filled only for overlay subtypes. For any other
                // request every lookup returns null and these blocks are skipped.
                if(spi!= null)
                {
                    server.setNumberOfPorts(spi.getNumberOfPorts());
                    server.setNumberOfConnectedPorts(spi.getNumberOfConnectedPorts());
                }
                // Map from Servers to Disk
                ServerDiskInfo sDisk = serverDiskMap.get(currCmpID);
                if (sDisk!=null)
                {
                    // For subtype 176 the disk counts are 0 and the subsystem space is null, while
                    // for 174 and 175 the virtual machine fields are null; all are copied as they
                    // are.
                    server.setDisks(sDisk.getDisks());
                    server.setDisksAssignedFromStorageSystems(sDisk.getDisksAssignedFromStorageSystems());
                    server.setDisksAssignedFromStorageSystem(sDisk.getDisksAssignedFromStorageSystem());
                    server.setDiskSpaceFromStorageSystem(sDisk.getDiskSpaceFromStorageSystem());
                    //VMware attributes
                    server.setRamAssignedToVM(sDisk.getRamAssignedToVM());
                    server.setSpaceConsumedByVM(sDisk.getSpaceConsumedByVM());
                }
                //Map from Nodes to Internal resource
                NodesInternalResourceInfo nodesInfo = nodesInternalResourceMap.get(currCmpID);
                // Present only for subtype 178, and only for nodes of the requested cluster.
                if (nodesInfo!=null)
                {
                    server.setNumberOfClusterResouceGroups(nodesInfo.getNumberOfClusterResouceGroups());
                    server.setHostingClusterResourceGroup(nodesInfo.getHostingClusterResourceGroup());
                    server.setHostingClusterResourceGroupId(nodesInfo.getHostingClusterResourceGroupId());
                }
                // Map from Cluster Resource Group to Nodes
                ClusterGroupInternalResourceInfo CRGInfo = CRGResourceInfoMap.get(currCmpID);
                // Present only for subtypes 179 and 180; the space values arrive already
                // multiplied by 512.
                if (CRGInfo != null) {
                    server.setHostingNode(CRGInfo.getHostingNode());
                    server.setHostingNodeId(CRGInfo.getHostingNodeId());
                    server.setCrgSecondaryIpAdress(CRGInfo.getCrgSecondaryIpAdress());
                    server.setCrgOwnedDiskSpace(CRGInfo.getCrgOwnedDiskSpace());
                    server.setCrgOwnedUnallocatedDiskSpace(CRGInfo.getCrgOwnedUnallocatedDiskSpace());
              
                }
            }
            
            // traceResult stays null when the guard above skipped the block, and that null is what
            // the method returns.
            traceResult = rms;
            // Only the three per-call maps are cleared. The overlay maps keep their entries for
            // later calls on this instance.
            healthStatusMap.clear();
            udpMap.clear();
            probeInfoMap.clear();
        }
        }
        catch (SQLException sqlE)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(RptManagedServer.class.getName(), "getReportData", sqlE);
            }
            MessageLog.logException("GEN0050E", sqlE);
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(RptManagedServer.class.getName(), "getReportData", sqlE);
            }

            // Both handlers log with their message ID and rethrow a GeneralException carrying only
            // the exception text.
            throw new GeneralException("GEN0050E", null, sqlE.toString());
        }
        catch(Exception e)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(RptManagedServer.class.getName(), "getReportData", e);
            }
            MessageLog.logException("GEN7111E", e);
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(RptManagedServer.class.getName(), "getReportData", e);
            }

            throw new GeneralException("GEN7111E", null, e.toString());
        }
        finally
        {
            try
            {
                if (dbConn != null)
                {
                    // Commit and close happen on success and failure alike. A SQLException here is
                    // thrown from finally and replaces any GeneralException already on its way
                    // out.
                    dbConn.commit();

                    dbConn.close();
                }
            }
            catch (SQLException e)
            {
                throw new GeneralException(e.toString());
            }
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RptManagedServer.class.getName(), "getReportData", traceResult);
        }

        return traceResult;
    }

    /**
     * Returns cluster_id from the computer's T_STAT_COMPUTER row, or -1 when no row matches or the
     * query fails. With several rows, the last one read wins.
     */
    private int getClusterIdByComputerId(DBConnection dbConn, int vmHypervisorID) throws SQLException
    {
        String methodName = "getClusterIdByComputerId";
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RptManagedServer.class.getName(), methodName, new Integer(vmHypervisorID).toString());
        }
        DBPreparedStatement myStatement = null;
        DBResultSet mDBResult = null;
        int clusterId = -1; 
        try {
            // Unlike getClusterName, the ID is bound as an int.
            myStatement = dbConn.prepareStatement(CLUSTER_ID_SQL);
            myStatement.setInt(1, vmHypervisorID);
            
            mDBResult = myStatement.executeQuery();
            // The loop keeps overwriting clusterId, so only the final row counts.
            while(mDBResult.next()) {
                clusterId = mDBResult.getInt(1);
            }
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(RptManagedServer.class.getName(), methodName, e);
            }
        } finally {
            // The commit comes before the result set and statement are closed and ends the current
            // transaction on the shared connection.
            dbConn.commit();
            if (mDBResult != null) {
                try {
                    mDBResult.closeAll();
                }catch (SQLException ignore) {
                }
            }
            if (myStatement != null) {
                try {
                    myStatement.close();
                }
                catch (SQLException ignore) { }
            }
        }
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RptManagedServer.class.getName(), methodName, new Integer(clusterId));
        }
        
        return clusterId;
    }
    /**
     * Get the basic Filesystem information
     * 
     * @param dbConn
     * @param compID
     * @return total space, free space and last scan time
     * @throws GeneralException
     * @throws SQLException
     */
    public Object[] getFilesystemData(DBConnection dbConn, int compID) throws GeneralException, SQLException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RptManagedServer.class.getName(), "getFilesystemData", "compID");
        }

        // The computer ID is passed keyed by the filesystem COMPUTER_ID column info for the single
        // placeholder of FILESYSTEM_SPACE_SQL.
        Hashtable<ColumnInfo, Integer> params = new Hashtable<ColumnInfo, Integer>();
        ColumnInfo colInfo = TResFilesystemTable.getColumnInfo("COMPUTER_ID");
        params.put(colInfo, compID);
        DBResultSet mDBResult = null;
        Object[] retValue = new Object[3];
        // -1 means no usable value yet: the first non-negative value replaces it and later ones
        // are added. Rows with null or negative values are skipped, so an all-null result stays
        // -1.
        BigDecimal totalFsSpace = new BigDecimal(-1);
        BigDecimal freeFsSpace = new BigDecimal(-1);
        Timestamp lastFileScanTime = null;
        Timestamp curScanTime = null;


        try
        {
            mDBResult = ComplexQuery.sqlQuery(dbConn, FILESYSTEM_SPACE_SQL, params);
            // One row per qualifying filesystem; capacity, free space and scan time are folded
            // independently, so one row may add to one sum and not the other.
            while (mDBResult.next())
            {
                BigDecimal value = mDBResult.getBigDecimal(1);
                // Rows (100, 40) and (50, null) give total 150 and free 40. A first row of (0, 0)
                // sets both sums to 0, not -1, since zero passes the signum check.
                if (value != null && value.signum() >= 0) {
                    totalFsSpace = totalFsSpace.signum() < 0 ? value :
                            totalFsSpace.add(value);
                }
                value = mDBResult.getBigDecimal(2);
                if (value != null && value.signum() >= 0) {
                    freeFsSpace = freeFsSpace.signum() < 0 ? value :
                        freeFsSpace.add(value);
                }
               
                // Rows are not ordered, which is why the newest time is chosen by comparison.
                curScanTime = mDBResult.getTimestamp(3);
                // Keeps the newest scan time across rows. A row with a null time is skipped.
                if (curScanTime != null && (lastFileScanTime == null || lastFileScanTime.before(curScanTime))) {
                    lastFileScanTime = curScanTime;
                }
                
            }
            // Both sums are multiplied by 512, so 150 becomes 76800 and an untouched -1 becomes
            // -512, the negative marker getReportData tests.
            retValue[0] = totalFsSpace.multiply(new BigDecimal(512));
            retValue[1] = freeFsSpace.multiply(new BigDecimal(512));
            retValue[2] = lastFileScanTime;
        }
        catch (SQLException e)
        {
            // On a query failure the array is still returned, with null slots for any value not
            // yet set.
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(RptManagedServer.class.getName(), "getFilesystemData", e);
            }
        }
        finally
        {
            // The commit runs before the result set is closed, on every path.
            dbConn.commit();
            if (mDBResult != null){
                try {
                    mDBResult.closeAll();
                } catch (SQLException ignore) {
                }
            }
        }
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RptManagedServer.class.getName(), "getFilesystemData");
        }

        return retValue;
    }
    
    
    /**
     * Get the Direct Attached Space information
     * 
     * @param dbConn
     * @param compID
     * @return the direct attached space
     * @throws GeneralException
     * @throws SQLException
     */
    public BigDecimal getDirectAttachedData(DBConnection dbConn, int compID) throws GeneralException, SQLException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RptManagedServer.class.getName(), "getDirectAttachedData", "compID");
        }

        Hashtable<ColumnInfo, Integer> params = new Hashtable<ColumnInfo, Integer>();
        ColumnInfo colInfo = TResPhysicalVolumeTable.getColumnInfo("HYPERVISOR_ID");
        params.put(colInfo, compID);
        DBResultSet mDBResult = null;
        // Stays 0 only if the query returns no row at all. The aggregate normally returns one row
        // whose value, possibly null, replaces this 0.
        BigDecimal directAttachedSpace = new BigDecimal(0);
       
        try
        {
            // The hypervisor ID is passed keyed by the physical volume HYPERVISOR_ID column info
            // for the query's single placeholder.
            mDBResult = ComplexQuery.sqlQuery(dbConn, DIRECT_ATTACHED_SPACE_SQL, params);
            while (mDBResult.next())
            {
                // Only one row is expected from the SUM; if there were more, the last would win.
                directAttachedSpace = mDBResult.getBigDecimal(1);
            }
            // A sum of 2000 becomes 1024000. A null sum stays null, and getReportData then leaves
            // the response value alone.
            if (directAttachedSpace != null) {
                directAttachedSpace = directAttachedSpace.multiply(new BigDecimal(512));
            }
        }
        catch (SQLException e)
        {
            // A failed query returns whatever directAttachedSpace held at that point, which is 0
            // if no row was read.
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(RptManagedServer.class.getName(), "getDirectAttachedData", e);
            }
        }
        finally
        {
            dbConn.commit();
            if (mDBResult != null)
            {
                try {
                    mDBResult.closeAll();
                } catch (SQLException ignore) {
                }
            }
        }
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RptManagedServer.class.getName(), "getDirectAttachedData");
        }

        return directAttachedSpace;
    }

    /**
     * Get agent information from the database.
     *
     * @param dbConn
     * @param compID
     * @param respServer the server that receives the agent information
     */
    public void getAgentInformation(DBConnection dbConn, int compID, RespManagedServer respServer)
    {
        RespAgent              agent = null;

        /*
         * Fill the Agent Information
         */
        
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RptManagedServer.class.getName(), "getAgentInformation", Integer.toString(compID));
        }

        // Both this server's ID and the computer ID are supplied for AGENT_INFO_SQL. SERVER_ID is
        // removed later so the two config queries get only the computer ID.
        Hashtable<ColumnInfo, Integer> params = new Hashtable<ColumnInfo, Integer>();
        ColumnInfo colInfo = TResAgentTable.getColumnInfo("SERVER_ID");
        params.put(colInfo, Server.getServerID());
        colInfo = TResAgentTable.getColumnInfo("COMPUTER_ID");
        params.put(colInfo, compID);
        DBResultSet mDBResult = null;
        /**
         * Agent Information.
         */
        try {
            // Joins the agent row of this server to its host row; columns follow
            // SELECT_AGENT_INFO.
            mDBResult = ComplexQuery.sqlQuery(dbConn, AGENT_INFO_SQL, params);

            // Only the first agent row is used. With none, agent stays null and the finally block
            // sets null on the response.
            if (mDBResult.next())
            {
                // columnPos walks the columns in SELECT_AGENT_INFO order, so a column added there
                // must be read here at the same position.
                int columnPos = 1;
                agent = new RespAgent();
                agent.setPortNumber(mDBResult.getInt(columnPos++));
                // The state is read now but applied only after checkUpgrade_MigrateState has had
                // the chance to replace it.
                byte state = mDBResult.getByte(columnPos++);
                agent.setTimestamp(mDBResult.getTimestamp(columnPos++));
                agent.setComputerID(mDBResult.getInt(columnPos++));
                agent.setHostName(mDBResult.getString(columnPos++));
                agent.setVendorID(mDBResult.getShort(columnPos++));
                agent.setHardwareID(mDBResult.getString(columnPos++));
                agent.setHostURL(mDBResult.getString(columnPos++));
                agent.setOsID(mDBResult.getShort(columnPos++));
                agent.setProcessor_type(mDBResult.getShort(columnPos++));
                agent.setNetworkName(mDBResult.getString(columnPos++));
                agent.setDomainName(mDBResult.getString(columnPos++));
                agent.setIpAddress(mDBResult.getString(columnPos++));
                agent.setTimezone(mDBResult.getString(columnPos++));
                String modification = mDBResult.getString(columnPos++);
                agent.setModification(modification);
                agent.setGuid(mDBResult.getString(columnPos++));
                agent.setInstallLocation(mDBResult.getString(columnPos++));
                agent.setInstallComp(mDBResult.getInt(columnPos++));
                // Product states, versions and feature set are raw byte arrays; productVersions
                // also drives the version text below.
                agent.setProductStates(mDBResult.getBytes(columnPos++));
                byte[] productVersions = mDBResult.getBytes(columnPos++);
                agent.setProductVersions(productVersions);
                agent.setFeatureSet(mDBResult.getBytes(columnPos++));
                // The build number doubles as the fixpack, the fourth part of the agent version.
                short fixpackNumber = mDBResult.getShort(columnPos++);
                agent.setBuildNumber(fixpackNumber);
                StringBuilder agentVersion = new StringBuilder();
                boolean agentIsDownlevel = false;
                if(productVersions != null && productVersions.length > 0)
                {
                    // Agent version is major.release.modification.fixpack; below 5.2.4.1 the agent is downlevel
                    if(5 > productVersions[0])
                        agentIsDownlevel = true;
                    agentVersion.append(productVersions[0]);
                    agentVersion.append(".");
                    // A one-byte array takes release 0, which marks the agent downlevel.
                    byte release = productVersions.length > 1 ? productVersions[1]:0;   //+set to 0 if not set
                    if(2 > release)
                        agentIsDownlevel = true;
                    agentVersion.append(release);
                    agentVersion.append(".");
                    // The third part comes from the array, else the modification column, else "0".
                    // Modification text that Byte.valueOf cannot parse throws
                    // NumberFormatException, which the SQLException handler below does not catch.
                    String mod = productVersions.length > 2 ?
                                    Byte.toString(productVersions[2]): modification != null ? modification:"0"; //+value from modification attribute; 0 only if not set
                    if(4 > Byte.valueOf(mod))
                        agentIsDownlevel = true;
                    agentVersion.append(mod);
                    agentVersion.append(".");
                }
                else
                {
                    // Without version bytes the agent is treated as 5.2.4, so only the fixpack
                    // decides whether it is downlevel.
                    agentVersion = new StringBuilder("5");
                    agentVersion.append(".");
                    agentVersion.append(2);
                    agentVersion.append(".");
                    agentVersion.append(4);
                    agentVersion.append(".");
                }
                // Every path ends the version with the fixpack, and a fixpack below 1 marks the
                // agent downlevel.
                agentVersion.append(fixpackNumber);
                if(1 > fixpackNumber)
                    agentIsDownlevel = true;
                agent.setAgentVersion(agentVersion.toString());
                agent.setServerVersion("5.2.4.1");
                agent.setAgentDownlevel(agentIsDownlevel); 
                // Comm type 1 marks the agent as a daemon, and any other value clears the flag.
                short comType = mDBResult.getShort(columnPos++);
                agent.setCommType(comType);
                if (comType == 1) agent.setDaemon(true);
                else agent.setDaemon(false);
                agent.setUserID(mDBResult.getString(columnPos++));
                agent.setPassword(mDBResult.getString(columnPos++));
                agent.setCertFile(mDBResult.getString(columnPos++));
                agent.setPassphrase(mDBResult.getString(columnPos++));
                agent.setLocaleInstalled(mDBResult.getInt(columnPos++));
                agent.setDebugLevel(mDBResult.getShort(columnPos++));
                agent.setMaxLogFiles(mDBResult.getShort(columnPos++));
                agent.setMaxLogFileSize(mDBResult.getInt(columnPos++));
                agent.setOriginalAlias(mDBResult.getString(columnPos++));
                // The version text built above is passed on, and the stored state may come back as
                // 8 or 5.
                byte newState = checkUpgrade_MigrateState(agentVersion.toString(), state, comType, compID);
                agent.setState(Byte.valueOf(newState).toString());
                // Leaves only COMPUTER_ID in params, matching the single placeholder of the next
                // two queries.
                params.remove(TResAgentTable.getColumnInfo("SERVER_ID"));
                // Each earlier result set is closed before mDBResult is reassigned. The last one is
                // closed in finally.
                mDBResult.closeAll();
                // The previous result set was closed first so that reassigning mDBResult does not
                // leave it open.
                mDBResult = ComplexQuery.sqlQuery(dbConn, AGENT_ACCEPTS_SCRIPTS, params);
                if (mDBResult.next())
                {
                    String value = mDBResult.getString(1);
                    // Only true, in any letter case, means scripts are accepted. With no row, the
                    // response keeps its existing value.
                    respServer.setAgentAcceptsScripts( value.equalsIgnoreCase("true") );
                }
                
                mDBResult.closeAll();
                mDBResult = ComplexQuery.sqlQuery(dbConn, AGENT_FABRIC_FUNCTIONS, params);
                if (mDBResult.next())
                {
                    String value = mDBResult.getString(1);
                    // The property is named for disabling calls, so true means fabric functions
                    // are off.
                    respServer.setAgentFbrFunctionsEnabled( !value.equalsIgnoreCase("true") );
                    respServer.setAgentFbrFunctionsAvailable( true );
                }
                else //entry not found
                {
                    // Without a row the enabled flag is left untouched and only availability is
                    // cleared.
                    respServer.setAgentFbrFunctionsAvailable( false );
                }
            }
        } catch(SQLException e)  {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(RptManagedServer.class.getName(), "getAgentInformation", e);
            }
            
            // Any SQL failure discards the partly built agent, so the response gets null rather
            // than a half-filled object.
            agent = null;
        } finally {
            // setAgent runs on every path, including the no-row case where agent is still null.
            respServer.setAgent(agent);
            if(mDBResult != null) {
                try {
                    mDBResult.closeAll();
                } catch (SQLException ignore){
                    
                }
                
            }
        }
        
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RptManagedServer.class.getName(), "getAgentInformation");
        }
    }
    
    /**
     * Maps each returned host ID to its three user attributes, location and data-source count from
     * one query. Hosts without a T_RES_HOST row are absent from the map, and an empty ID array
     * drops the filter so every host is returned.
     */
    public HashMap<Integer,UserDefinedPropertiesAndDatasource> getUserDefinedAttributes(DBConnection dbConn, int[] compIDs) {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RptManagedServer.class.getName(), "getUserDefinedAttributes");
        }
                
        HashMap<Integer,UserDefinedPropertiesAndDatasource>  userPropertiesAndDatasourceCountMap = new HashMap<Integer, UserDefinedPropertiesAndDatasource>(); 
        DBResultSet mDBResult = null;
        DBPreparedStatement myStatement = null;
        int computerId =0;
        try {  
            StringBuffer mySelectStatement = new StringBuffer(ATTR_INFO_SQL);            
            
            // The helper changes the buffer in place, so a fresh buffer is made from the constant
            // on each call.
            myStatement = dbConn.prepareStatement(generateInClaseForColumnOrRemoveWhereClause(mySelectStatement, compIDs));                                  
            mDBResult = myStatement.executeQuery();
            // Columns are read by position in ATTR_INFO_SQL order: ID, three attributes, location,
            // then the CASE count.
            while (mDBResult.next())
            {
                int columnIndex = 1;
                UserDefinedPropertiesAndDatasource userDefinedProperties = new UserDefinedPropertiesAndDatasource();
                computerId = mDBResult.getInt(columnIndex++);
                userDefinedProperties.setUserDefinedProperty1(mDBResult.getString(columnIndex++));
                userDefinedProperties.setUserDefinedProperty2(mDBResult.getString(columnIndex++));
                userDefinedProperties.setUserDefinedProperty3(mDBResult.getString(columnIndex++));
                userDefinedProperties.setUserDefinedLocation(mDBResult.getString(columnIndex++));
                userDefinedProperties.setDataSourceCount( mDBResult.getInt(columnIndex++) );
                // A duplicate host ID would overwrite the earlier entry.
                userPropertiesAndDatasourceCountMap.put(computerId, userDefinedProperties);                
            }
         }
        catch (SQLException e) 
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(RptManagedServer.class.getName(), "getUserDefinedAttributes", e);
            }
        }
        finally
        {
            if (mDBResult != null) {
                try {
                    mDBResult.closeAll();
                } catch (SQLException ignore) { }
            }
        }
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RptManagedServer.class.getName(), "getUserDefinedAttributes");
        }
        return userPropertiesAndDatasourceCountMap;
    }
    
    /**
     * Builds the per-computer ProbeInfo map in three passes. SERVER_PROBE_INFO gives run-based
     * status and schedule, SERVER_PROBE_INFO_FROM_HOST adds hosts that pass missed, and
     * SERVER_PROBE_BASIC_INFO fills schedule fields for those added hosts. A SQLException in any
     * pass stops there, and the map built so far is returned.
     */
    public HashMap<Integer,ProbeInfo> getProbeStatus(DBConnection dbConn, int[] compIDs) {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RptManagedServer.class.getName(), "getProbeStatus");
        }
        DBResultSet mDBResult = null;
        DBPreparedStatement myStatement = null;
        HashMap<Integer, ProbeInfo> probeInfoMap = new HashMap<Integer, ProbeInfo>();
        try {
            StringBuffer mySelectStatement = new StringBuffer(SERVER_PROBE_INFO);             
            // An empty compIDs cuts the query at its last WHERE, so every resource with probe runs
            // is returned.
            myStatement = dbConn.prepareStatement(generateInClaseForColumnOrRemoveWhereClause(mySelectStatement, compIDs));
            mDBResult = myStatement.executeQuery();
                   
            while (mDBResult.next()) {
                int columnPos = 1;                
                ProbeInfo probeInfoElement = new ProbeInfo();
                int computerId = mDBResult.getInt(columnPos++);
                String probeStatus = mDBResult.getString(columnPos++);
                // probeStatus must be numeric text. Integer.parseInt throws NumberFormatException
                // on anything else, and that exception is not caught here.
                int statusCode = Integer.parseInt(probeStatus);
                probeInfoElement.setProbeStatus(probeStatus);
                // Status 3 with finish time 1000 sets 1000. Status 2 leaves -1, so MAX_FT, say
                // 800, is used next. If MAX_FT reads as 0, the host pass may replace it.
                long finishTimeForLastRun = mDBResult.getLong(columnPos++);
                if (statusCode == 1 ||  statusCode == 3) {
                    // last run finished successfully
                    probeInfoElement.setLastSuccessfulDataCollection(finishTimeForLastRun);
                }
                long maxFinishTime = mDBResult.getLong(columnPos++);
                // Only the -1 marker from the constructor triggers the fallback, so a successful
                // last run always takes precedence over MAX_FT.
                if (probeInfoElement.getLastSuccessfulDataCollection() == -1L) {
                    // If the last run is not in status 1 or 3, use max finish time of successful runs
                    probeInfoElement.setLastSuccessfulDataCollection(maxFinishTime);
                }
                // PROBE_DEFINED is 1 or 0 from the CASE, and PROBE_ENABLED defaults to '0' when no
                // schedule matched.
                probeInfoElement.setProbeDefined(mDBResult.getBoolean(columnPos++));
                probeInfoElement.setProbeEnabled(mDBResult.getBoolean(columnPos++));
                // A stored 3 becomes '3' and 10 becomes 'a'; values outside 0 to 35 become the
                // null character.
                char t1 = Character.forDigit(mDBResult.getByte(columnPos++), 36);
                probeInfoElement.setProbeJobType(t1);
                char t2 = Character.forDigit(mDBResult.getByte(columnPos++), 36);                
                probeInfoElement.setProbeScheduleType(t2);
                char t3 = Character.forDigit(mDBResult.getByte(columnPos++), 36);
                probeInfoElement.setProbeIntervalType(t3);
                char t4 = Character.forDigit(mDBResult.getByte(columnPos++), 36);
                probeInfoElement.setProbeRepeatType(t4);
                probeInfoElement.setProbeIntervalNumber(mDBResult.getShort(columnPos++));
                probeInfoElement.setProbeStartYear(mDBResult.getShort(columnPos++));
                probeInfoElement.setProbeStartMonth(mDBResult.getShort(columnPos++));
                probeInfoElement.setProbeStartDay(mDBResult.getShort(columnPos++));
                probeInfoElement.setProbeStartHour(mDBResult.getShort(columnPos++));
                probeInfoElement.setProbeStartMinute(mDBResult.getShort(columnPos++));
                probeInfoElement.setProbeRunMonday(mDBResult.getShort(columnPos++));
                probeInfoElement.setProbeRunTuesday(mDBResult.getShort(columnPos++));
                probeInfoElement.setProbeRunWednesday(mDBResult.getShort(columnPos++));
                probeInfoElement.setProbeRunThursday(mDBResult.getShort(columnPos++));
                probeInfoElement.setProbeRunFriday(mDBResult.getShort(columnPos++));
                probeInfoElement.setProbeRunSaturday(mDBResult.getShort(columnPos++));
                probeInfoElement.setProbeRunSunday(mDBResult.getShort(columnPos++));
                probeInfoElement.setProbeScheduleId(mDBResult.getInt(columnPos++));
                probeInfoElement.setProbeJobRunNumber(mDBResult.getInt(columnPos++));                
                // A resource returned twice keeps its last row.
                probeInfoMap.put(computerId, probeInfoElement);                
            }
            // The first pass's result set and statement are closed before the variables are
            // reused; only the last result set is closed in finally.
            mDBResult.close();
            myStatement.close();
            
            // The same ID array is used, so both passes cover the same hosts.
            mySelectStatement = new StringBuffer(SERVER_PROBE_INFO_FROM_HOST);             
            myStatement = dbConn.prepareStatement(generateInClaseForColumnOrRemoveWhereClause(mySelectStatement, compIDs));
            mDBResult = myStatement.executeQuery();
            // Collects the IDs added in this pass, which are the only ones the third pass looks
            // up.
            ArrayList<Integer> serverIDArray = new ArrayList<Integer>();
            while (mDBResult.next()) {
                int columnPos = 1;
                int computerId = mDBResult.getInt(columnPos++);
                Date lastProbeTime = mDBResult.getDate(columnPos++);
                boolean probeDefined = mDBResult.getBoolean(columnPos++);
                // A host with a last probe time but no run row gets status "1", that time, and no
                // defined or enabled probe. A host already present whose collection time is 0
                // takes the probe time instead.
                if (lastProbeTime != null) {
                    // The map key is looked up with a boxed Integer, equal to the autoboxed keys
                    // used by put.
                    ProbeInfo currProbeInfo = probeInfoMap.get(new Integer(computerId));
                    if (currProbeInfo == null) {                        
                        serverIDArray.add(new Integer(computerId));
                        ProbeInfo probeInfoElement = new ProbeInfo();
                        probeInfoElement.setProbeStatus(String.valueOf(1));
                        probeInfoElement.setLastSuccessfulDataCollection(lastProbeTime.getTime());
                        probeInfoElement.setProbeDefined(false);
                        probeInfoElement.setProbeEnabled(false);
                        probeInfoMap.put(computerId, probeInfoElement);
                    }   else if (currProbeInfo.getLastSuccessfulDataCollection() == 0L) {
                        // No finish time from T_RUNS, use the host's last probe time
                        currProbeInfo.setLastSuccessfulDataCollection(lastProbeTime.getTime());
                    }
                } else if (probeDefined) {
                    // A host with no probe time but a defined probe gets an empty ProbeInfo, with
                    // collection time -1, so the third pass can fill its schedule.
                    if (probeInfoMap.get(new Integer(computerId)) == null) {
                        serverIDArray.add(new Integer(computerId));
                        ProbeInfo probeInfoElement = new ProbeInfo();
                        probeInfoMap.put(computerId, probeInfoElement);
                    }
                }
            }  
            mDBResult.close();
            myStatement.close();
            // Runs only with a non-empty list, because cutting SERVER_PROBE_BASIC_INFO at its last
            // WHERE would remove every condition.
            if (null != serverIDArray && serverIDArray.size() > 0) {
               mySelectStatement = new StringBuffer(SERVER_PROBE_BASIC_INFO);
               // Reassigns only the local parameter; the caller's array is unchanged.
               compIDs = convertInt( serverIDArray );
               myStatement = dbConn.prepareStatement(generateInClaseForColumnOrRemoveWhereClause(mySelectStatement, compIDs));
               mDBResult = myStatement.executeQuery();
               while (mDBResult.next()) {
                   int columnPos = 1;
                   int computerId = mDBResult.getInt(columnPos++);
                   // Rows for IDs not in the map are skipped. Each found entry is marked defined
                   // and gets the schedule columns in SERVER_PROBE_BASIC_INFO order, ending with
                   // job run number -1.
                   ProbeInfo probeInfoElement = probeInfoMap.get(new Integer(computerId));
                   if (probeInfoElement != null) {
                       probeInfoElement.setProbeDefined(true);                                           
                       probeInfoElement.setProbeScheduleId(mDBResult.getInt(columnPos++));
                       probeInfoElement.setProbeEnabled(mDBResult.getBoolean(columnPos++));
                       char t1 = Character.forDigit(mDBResult.getByte(columnPos++), 36);
                       probeInfoElement.setProbeJobType(t1);
                       char t2 = Character.forDigit(mDBResult.getByte(columnPos++), 36);                
                       probeInfoElement.setProbeScheduleType(t2);
                       char t3 = Character.forDigit(mDBResult.getByte(columnPos++), 36);
                       probeInfoElement.setProbeIntervalType(t3);
                       char t4 = Character.forDigit(mDBResult.getByte(columnPos++), 36);
                       probeInfoElement.setProbeRepeatType(t4);
                       probeInfoElement.setProbeIntervalNumber(mDBResult.getShort(columnPos++));
                       probeInfoElement.setProbeStartYear(mDBResult.getShort(columnPos++));
                       probeInfoElement.setProbeStartMonth(mDBResult.getShort(columnPos++));
                       probeInfoElement.setProbeStartDay(mDBResult.getShort(columnPos++));
                       probeInfoElement.setProbeStartHour(mDBResult.getShort(columnPos++));
                       probeInfoElement.setProbeStartMinute(mDBResult.getShort(columnPos++));
                       probeInfoElement.setProbeRunMonday(mDBResult.getShort(columnPos++));
                       probeInfoElement.setProbeRunTuesday(mDBResult.getShort(columnPos++));
                       probeInfoElement.setProbeRunWednesday(mDBResult.getShort(columnPos++));
                       probeInfoElement.setProbeRunThursday(mDBResult.getShort(columnPos++));
                       probeInfoElement.setProbeRunFriday(mDBResult.getShort(columnPos++));
                       probeInfoElement.setProbeRunSaturday(mDBResult.getShort(columnPos++));
                       probeInfoElement.setProbeRunSunday(mDBResult.getShort(columnPos++));
                       probeInfoElement.setProbeJobRunNumber(mDBResult.getInt(columnPos++));                       
                   }
               }
            }
         }
         catch (SQLException e) 
         {
             if (TraceLogger.enableTrace)
             {
                 TraceLogger.exception(RptManagedServer.class.getName(), "getProbeStatus", e);
             }
         }
         finally
         {
             // Closes whichever result set is current, which may still be open after a failure in
             // any pass.
             if (mDBResult != null) {
                 try {
                     mDBResult.closeAll();
                 } catch (SQLException ignore) { }
             }
         }
         if (TraceLogger.enableTrace)
         {
             TraceLogger.exit(RptManagedServer.class.getName(), "getProbeStatus");
         }
        return probeInfoMap;
    }
    
    /**
     * Copies the list into an int array in iteration order; an empty list gives an empty array.
     */
    private int[] convertInt(List<Integer> integers)
    {   
        int[] ret = new int[integers.size()];
        Iterator<Integer> iterator = integers.iterator();
        for (int i = 0; i < ret.length; i++)
        {
            ret[i] = iterator.next().intValue();
        }
        return ret;
    }
    
    /**
     * Maps each host ID to its propagated status, -1 when null in the table, and its ack status,
     * using one query over all IDs. IDs without a host row get no entry.
     */
    public HashMap<Integer, ComputerHealthStatus> getHealthStatusInformation(DBConnection dbConn, int[] compIDs) throws GeneralException, SQLException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RptManagedServer.class.getName(), "getHealthStatusInformation");
        }
        HashMap<Integer, ComputerHealthStatus>  healthMap = new HashMap<Integer, ComputerHealthStatus>();
       
        DBResultSet mDBResult = null;
        try {               
            StringBuffer mySelectStatement = new StringBuffer(HOST_PROPAGATED_STATUS_SQL);            
            // An empty ID array removes the WHERE, so every host in T_RES_HOST is returned.
            DBPreparedStatement myStatement = dbConn.prepareStatement(generateInClaseForColumnOrRemoveWhereClause(mySelectStatement, compIDs));            
            mDBResult = myStatement.executeQuery();
            
            while (mDBResult.next() )
                 {
                     int computerId = mDBResult.getInt(1);
                     ComputerHealthStatus heathPropertiesStatus = new ComputerHealthStatus();                     
                     // Columns 2 and 3 are the coalesced propagated status and the raw ack status.
                     heathPropertiesStatus.setHostPropagatedStatus(mDBResult.getShort(2));
                     heathPropertiesStatus.setHostAckStatus(mDBResult.getShort(3));                   
                     healthMap.put(computerId, heathPropertiesStatus);
                } 
          
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(RptManagedServer.class.getName(), "getHealthStatusInformation", e);
            }
        }
        finally
        {
            // The commit runs on every path, before the result set is closed.
            dbConn.commit();
            if(mDBResult!=null)
            {
                try
                {
                     mDBResult.closeAll();
                }
                catch(SQLException e)
                {
                    //No action assuming data was obtained.
                }
                  
             }
            
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RptManagedServer.class.getName(), "getHealthStatusInformation");
        }
        return healthMap;
    } 
    
    /**
     * Copies the selection into a new request with report type 29. A set idSubtype wins, else
     * bySubtype decides, else grrID1 is copied. A request with all three at 0 yields only the
     * report type.
     */
    GuiReportReq createComputerReportReq(GuiReportReq inGrr, DBConnection dbConn) {
        GuiReportReq outGrr = new GuiReportReq();
        
        // Get the computers
        outGrr.reportType = 29;
        // Only idSubtype is copied in this branch; bySubtype is not carried over.
        if (inGrr.idSubtype != 0)
            outGrr.idSubtype = inGrr.idSubtype;
        else if (inGrr.bySubtype != 0) {
            // Overlay subtypes run a query that fills an instance map and select its keys. An
            // empty map leaves selectedObjects null, which makes getReportData return null.
            switch (inGrr.bySubtype)
            {
                // servers or hypervisors connected to a switch or fabric
                case 170:
                case 171:
                case 172:
                case 173:
                    populateServerPortMap(inGrr, serverPortMap, dbConn);
                    if(!serverPortMap.isEmpty()) {
                        // keySet().toArray() gives Integer objects in the map's iteration order,
                        // not sorted, and includes entries left from earlier calls.
                        outGrr.selectedObjects = serverPortMap.keySet().toArray();
                    }                
                    break;
                // disks and space assigned to servers, hypervisors or VMs
                case 174:
                case 175:
                case 176:
                    populateServerDiskMap(inGrr, serverDiskMap, dbConn);
                    if(!serverDiskMap.isEmpty()) {
                        outGrr.selectedObjects = serverDiskMap.keySet().toArray();
                    }                
                    break;
                case 177:
                    // 177 carries over both the subtype and the caller's selection.
                    outGrr.bySubtype = 177;
                    outGrr.selectedObjects = inGrr.selectedObjects;
                    break;
                // nodes of a cluster
                case 178:
                    populateNodeResourceMap(inGrr, nodesInternalResourceMap, dbConn);
                    if(!nodesInternalResourceMap.isEmpty()) {
                        outGrr.selectedObjects = nodesInternalResourceMap.keySet().toArray();
                    }
                    break;
                // cluster resource groups by cluster or by node
                case 179:
                case 180:
                    populateCRGesourceMap(inGrr, CRGResourceInfoMap, dbConn);
                    if(!CRGResourceInfoMap.isEmpty()) {
                        outGrr.selectedObjects = CRGResourceInfoMap.keySet().toArray();
                    }
                    break;            
                case 182:
                    // 182 copies the selection but not the subtype.
                    outGrr.selectedObjects = inGrr.selectedObjects;
                    break;
                default:
                    // use the default values
                    break;
            }
        }
        else if (inGrr.grrID1 != 0) {
            // grrID1 is copied only when neither subtype field is set.
            outGrr.grrID1 = inGrr.grrID1;
        }
        
        return outGrr;
    }
    
    /**
     * Fills the server to port map for the switch or fabric given in the request.
     * 
     * @param inReq - GuiReportReq to parse
     * @param spm - Server to Port Map
     * @param dbConn - database connection
     */
    private void populateServerPortMap(GuiReportReq inReq, HashMap<Integer, ServerPortInfo> spm, DBConnection dbConn) {
        DBPreparedStatement myStatement = null;
        DBResultSet dbResult = null;
        // Only subtypes 170 to 173 prepare a statement. Any other value leaves myStatement null
        // and the setString call throws NullPointerException, so callers must stay within that
        // range.
        int type = inReq.bySubtype;
        int entityId = inReq.grrID1;
        int serverId = 0;
        int numOfPorts = 0;
        int numOfConnectedPorts = 0;
        try {
            if (type == 171) {
                myStatement = dbConn.prepareStatement(SERVERS_OVERLAY_FABRIC);
            } else if (type == 170) {
                myStatement = dbConn.prepareStatement(SERVERS_OVERLAY_SWITCH);
            } else if (type == 172) {
                myStatement = dbConn.prepareStatement(HYPERVISORS_OVERLAY_FOR_SWITCH_ID);
            } else if (type == 173) {
                myStatement = dbConn.prepareStatement(HYPERVISORS_OVERLAY_FOR_FABRIC_ID);
            }
            // The switch or fabric ID is bound as a string to the query's single placeholder.
            myStatement.setString(1, Integer.valueOf(entityId).toString());
            dbResult = myStatement.executeQuery();
            while (dbResult.next()) {
                serverId = dbResult.getInt(1);
                // Column 2 is the connected count and column 3 the total. A host with 4 ports, 2
                // of them on the switch, gets numberOfPorts 4 and numberOfConnectedPorts 2.
                numOfConnectedPorts = dbResult.getInt(2);
                numOfPorts = dbResult.getInt(3);
                // Entries are added to what the map already holds, and a repeated host ID replaces
                // its earlier entry.
                spm.put(serverId, new ServerPortInfo(serverId, numOfPorts, numOfConnectedPorts));
            }
        } catch (SQLException e) { 
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(RptManagedServer.class.getName(), "populateServerPortMap", e);
            }
        }
        finally {
            if(dbResult!=null){
                try {
                    dbResult.closeAll();
                }catch (SQLException ignore) {
                }
            }
            if (myStatement != null) {
                try {
                    myStatement.close();
                }
                catch (SQLException ignore) { }
            }  
        }  
            
    }
    
    /**
     * This method gets the cluster name from the t_res_cluster table
     * @param dbConn a database connection pool
     * @param compClusterID a cluster ID
     * @return the cluster name, empty if not found
     * @exception GeneralException GeneralException
     * @exception SQLException SQLException
     */
    public String getClusterName(DBConnection dbConn, int compClusterID) throws GeneralException, SQLException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RptManagedServer.class.getName(), "getClusterName", "compID");
        }
        DBPreparedStatement myStatement = null;
        DBResultSet mDBResult = null;
        // Returned unchanged when no row matches or the query fails; with several rows the last
        // one wins.
        String clusterName = "";
            
            
            try {
                myStatement = dbConn.prepareStatement(CLUSTER_INFO_SQL);
                // The cluster ID is bound as a string.
                myStatement.setString(1, Integer.valueOf(compClusterID).toString());
                
                mDBResult = myStatement.executeQuery();
                while(mDBResult.next()) {
                    clusterName = mDBResult.getString(1);
                }
                        
            } catch (SQLException e) { 
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(RptManagedServer.class.getName(), "getClusterName", e);
                }
            } finally {
                dbConn.commit();
                if(mDBResult!=null){
                    try {
                        mDBResult.closeAll();
                    }catch (SQLException ignore) {
                    }
                } 
                if (myStatement != null) {
                    try {
                        myStatement.close();
                    }
                    catch (SQLException ignore) { }
                }
            }
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RptManagedServer.class.getName(), "getClusterName");
        }
        
        return clusterName;
    }
    
    /**
     * Server Assigned Disks From Storage Subsystems report and
     * 
     * Server Assigned Space From Storage Subsystems report
     * 
     * @param inReq - GuiReportReq to parse
     * @param sdm - Server to Disk Map
     * @param dbConn - database connection
     */
    private void populateServerDiskMap(GuiReportReq inReq, HashMap<Integer, ServerDiskInfo> sdm,
            DBConnection dbConn) {
        
        // The subtype selects the query: 175 for servers of a subsystem, 174 for hypervisors of a
        // subsystem, and 176 for the hypervisors of one server. Any other value runs nothing and
        // leaves the map as it was.
        int type = inReq.bySubtype;
        int entityId = inReq.grrID1;
        // disks is passed as 0 to every entry built for 175; the real count comes from the
        // follow-up query.
        int disks = 0;
        BigDecimal diskSpaceFromSS = new BigDecimal(0);
        BigDecimal ramAssignedToVM = new BigDecimal(0);
        BigDecimal spaceConsumedByVM = new BigDecimal(0);
        ArrayList<Integer> serverIDList = new ArrayList<Integer>();
        
        DBPreparedStatement myStatement = null;
        DBResultSet dbResult = null;
        try {
            if (type == 175) {
                myStatement = dbConn.prepareStatement(SERVERS_OVERLAY_SUBSYSTEM_SAN_ATTACHED);
                // All six placeholders take the same subsystem ID, each bound as a string.
                myStatement.setString(1, Integer.valueOf(entityId).toString());
                myStatement.setString(2, Integer.valueOf(entityId).toString());
                myStatement.setString(3, Integer.valueOf(entityId).toString());
                myStatement.setString(4, Integer.valueOf(entityId).toString());
                myStatement.setString(5, Integer.valueOf(entityId).toString());
                myStatement.setString(6, Integer.valueOf(entityId).toString());
                dbResult = myStatement.executeQuery();
                while (dbResult.next()) {
                    int serverID = dbResult.getInt(1);
                    // Columns are read in order: all-subsystem count, then this-subsystem count,
                    // then capacity. A capacity of 8 becomes 4096 after scaling by 512.
                    int disksFromSS = dbResult.getInt(3);
                    int disksFromAllSS = dbResult.getInt(2);
                    diskSpaceFromSS = new BigDecimal(
                            dbResult.getLong(4))
                            .multiply(new BigDecimal(512));
                    // serverIDList supplies the IN list of the follow-up query.
                    serverIDList.add(serverID);
                    sdm.put(serverID, new ServerDiskInfo(serverID, disks, disksFromAllSS,
                            disksFromSS, diskSpaceFromSS));
                }
                if (!serverIDList.isEmpty()) {
                    // The list is not empty here, so a trailing comma always exists to replace.
                    // IDs 3 and 8 produce in( 3,8) group by controller.computer_id.
                    StringBuffer diskSql = new StringBuffer(SERVERS_OVERLAY_SUBSYSTEM_ALL_DISKS);
                    // server ids from the previous query
                    for (int i=0; i<serverIDList.size(); i++){
                            diskSql.append(serverIDList.get(i)); 
                            diskSql.append(','); 
                    }
                    // replace last comma with close paren
                    diskSql.setCharAt(diskSql.length()-1,')');
                    diskSql.append(" group by controller.computer_id");
                    // The first statement and result set are closed before the second pair,
                    // which is closed in finally.
                    dbResult.closeAll();
                    myStatement.close();
                    myStatement = dbConn.prepareStatement(diskSql.toString());
                    dbResult = myStatement.executeQuery();
                    while (dbResult.next()) {
                        disks = dbResult.getInt(1);
                        int serverID = dbResult.getInt(2);
                        // Every returned computer ID comes from serverIDList, so the entry exists,
                        // and the count replaces the 0 set above.
                        sdm.get(serverID).setDisks(disks);
                    }
                }
            } else if (type == 174) {
                // Six placeholders again, all bound to the same subsystem ID.
                myStatement = dbConn.prepareStatement(HYPERVISORS_OVERLAY_FOR_SUBSYSTEM_ID);
                myStatement.setString(1, Integer.valueOf(entityId).toString());
                myStatement.setString(2, Integer.valueOf(entityId).toString());
                myStatement.setString(3, Integer.valueOf(entityId).toString());
                myStatement.setString(4, Integer.valueOf(entityId).toString());
                myStatement.setString(5, Integer.valueOf(entityId).toString());
                myStatement.setString(6, Integer.valueOf(entityId).toString());
                dbResult = myStatement.executeQuery();
                while (dbResult.next()) {
                    int serverID = dbResult.getInt(1);
                    int disksFromSS = dbResult.getInt(2);
                    // Column 3 is coalesced to 0 in the SQL, so there is always a value to scale
                    // by 512.
                    diskSpaceFromSS = dbResult.getBigDecimal(3)
                            .multiply(new BigDecimal(512));
                    sdm.put(serverID, new ServerDiskInfo(serverID, disksFromSS, diskSpaceFromSS));
                }
            } else if (type == 176) {
                // Here the entity ID is a virtual machine host, not a subsystem.
                myStatement = dbConn.prepareStatement(HYPERVISORS_OVERLAY_FOR_SERVER_ID);
                myStatement.setString(1, Integer.valueOf(entityId).toString());
                dbResult = myStatement.executeQuery();
                while (dbResult.next()) {
                    int serverID = dbResult.getInt(1);
                    // Memory and consumed space are stored as read, without the 512 scaling used
                    // for subsystem capacity. A later row for the same hypervisor would replace an
                    // earlier one.
                    ramAssignedToVM = dbResult.getBigDecimal(2);
                    spaceConsumedByVM = dbResult.getBigDecimal(3);
                    sdm.put(serverID, new ServerDiskInfo(serverID, ramAssignedToVM,spaceConsumedByVM ));
                }
            }
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(RptManagedServer.class.getName(), "populateServerPortMap", e);
            }
        } finally {
            if (dbResult != null) {
                try {
                    dbResult.closeAll();
                } catch (SQLException ignore) {
                }
            }
            if (myStatement != null) {
                try {
                    myStatement.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }
    /**
     * Internal Nodes Cluster Resource Groups Information
     * 
     * @param inReq
     * @param spm
     * @param dbConn
     */
    private void populateNodeResourceMap(GuiReportReq inReq, HashMap<Integer, NodesInternalResourceInfo> spm, DBConnection dbConn) {
        DBPreparedStatement myStatement = null;
        DBResultSet dbResult = null;
        // Only subtype 178 prepares a statement; any other value leaves myStatement null and the
        // next call throws NullPointerException.
        int type = inReq.bySubtype;
        int entityId = inReq.grrID1;
        int serverId = 0;
        try {
            if (type == 178) {
                myStatement = dbConn.prepareStatement(NODES_INTERNAL_RESOURCES_OVERLAY_FOR_CLUSTER_ID);
            } 
            // The cluster ID is bound as a string to the query's single placeholder.
            myStatement.setString(1, Integer.valueOf(entityId).toString());      
            dbResult = myStatement.executeQuery();
            while (dbResult.next()) {
                serverId = dbResult.getInt(1);
                int numberOfClusterResouceGroups = dbResult.getInt(2);
                String hostingClusterResourceGroup = dbResult.getString(3);
                int hostingClusterResourceGroupId = dbResult.getInt(4);   
                spm.put(serverId, new NodesInternalResourceInfo(serverId, numberOfClusterResouceGroups, hostingClusterResourceGroup, hostingClusterResourceGroupId));
            }
        } catch (SQLException e) { 
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(RptManagedServer.class.getName(), "populateNodeResourceMap", e);
            }
        }
        finally {
            if(dbResult!=null){
                try {
                    dbResult.closeAll();
                }catch (SQLException ignore) {
                }
            }
            if (myStatement != null) {
                try {
                    myStatement.close();
                }
                catch (SQLException ignore) { }
            }  
        }  
            
    }
    /**
     * Gets the VMware data sources of a hypervisor; id, label and type of every row
     * are added to one list.
     * @param dbConn a database connection pool
     * @param compID the hypervisor's computer ID
     * @return a list holding the data source list
     */
    private List<List<String>> getDataSourceInfo(DBConnection dbConn, int compID) {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RptManagedServer.class.getName(), "getDataSourceInfo", Integer.toString(compID));
        }
        DBPreparedStatement myStatement = null;
        DBResultSet mDBResult = null;
        // The outer list gets exactly one element once the query ran, and stays empty if it fails
        // before that add.
        List<List<String>> resultList = new ArrayList<List<String>>();
        try {
            myStatement = dbConn.prepareStatement(HYPERVISORS_DATA_SOURCE_INFO);
            myStatement.setString(1, Integer.valueOf(compID).toString());    
            mDBResult = myStatement.executeQuery();
            // Holds three strings per row, so two data sources give six entries and none gives an
            // empty inner list.
            List<String> list = new ArrayList<String>();
            while (mDBResult.next()) {
                int columnPos = 1;
                // ID | Label | Type 
                list.add(mDBResult.getString(columnPos++));
                list.add(mDBResult.getString(columnPos++));
                list.add(mDBResult.getString(columnPos++));
            }
            // The inner list is added even when no rows were read.
            resultList.add(list);
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(RptManagedServer.class.getName(), "getDataSourceInfo", e);
            }
        } finally {
            if(mDBResult!=null){
                try {
                    mDBResult.closeAll();
                }catch (SQLException ignore) {
                }
            } 
        }
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RptManagedServer.class.getName(), "getDataSourceInfo");
        }
        return resultList;
    }
    
    /**
     * Fills crgMap with one entry per cluster resource group, for one cluster (179) or for groups
     * hosted on one node (180). Other subtypes leave myStatement null, and the setString call then
     * throws NullPointerException.
     */
    private void populateCRGesourceMap(GuiReportReq inReq, HashMap<Integer, ClusterGroupInternalResourceInfo> crgMap, DBConnection dbConn) {
        DBPreparedStatement myStatement = null;
        DBResultSet dbResult = null;
        int type = inReq.bySubtype;
        int entityId = inReq.grrID1;
        int serverId = 0;
        try {
            // Both statements take one parameter, the cluster ID or the node ID, from grrID1.
            if (type == 179) {
                myStatement = dbConn.prepareStatement(CLUSTER_RESOURCE_GROUPS_OVERLAY_FOR_CLUSTER_ID);
            } else if (type == 180) {
                myStatement = dbConn.prepareStatement(CLUSTER_RESOURCE_GROUPS_OVERLAY_FOR_NODE_ID);
            }
            myStatement.setString(1, Integer.valueOf(entityId).toString());      
            dbResult = myStatement.executeQuery();
            while (dbResult.next()) {
                serverId = dbResult.getInt(1);
                ClusterGroupInternalResourceInfo crgInfo = new ClusterGroupInternalResourceInfo(serverId);
                crgInfo.setHostingNode(dbResult.getString(2));
                crgInfo.setHostingNodeId(dbResult.getInt(3));
                crgInfo.setCrgSecondaryIpAdress(dbResult.getString(4));
                // Owned and free space are multiplied by 512, so 100 becomes 51200.
                crgInfo.setCrgOwnedDiskSpace(new BigDecimal(dbResult.getLong(5)).multiply(new BigDecimal(512)));
                crgInfo.setCrgOwnedUnallocatedDiskSpace(new BigDecimal(dbResult.getLong(6)).multiply(new BigDecimal(512)));
                crgMap.put(serverId, crgInfo);
            }
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(RptManagedServer.class.getName(), "populateCRGesourceMap", e);
            }
        }
        finally {
            if(dbResult!=null){
                try {
                    dbResult.closeAll();
                }catch (SQLException ignore) {
                }
            }
            if (myStatement != null) {
                try {
                    myStatement.close();
                }
                catch (SQLException ignore) { }
            }  
        }  
            
    }
    
    /**
     * Returns the agent state to show. Only state 1 can change: to 8 when the comm type is 0 and
     * SraMigrationVerificationHndlr accepts the computer's OS and platform, otherwise to 5 when
     * compareAgentVersion is negative. Every other state passes through unchanged.
     */
    private byte checkUpgrade_MigrateState(String agentVersion, byte state, short compType, int computerID)
    {
        byte res = state;
        try
        {
            // The comparison runs before the state check. An exception from it, as from any call
            // here, makes the method return the original state.
            int upgradeRequired = NativeAgentUtility.compareAgentVersion(agentVersion);
            if(1 == state)
            {
                // The migration check wins over the upgrade check, so a supported computer with
                // comm type 0 reports 8 even when an upgrade is also due.
                if(0 == compType && SraMigrationVerificationHndlr.isOsAndPlatformSupported(computerID))
                {
                    res = 8;
                }
                else if (upgradeRequired < 0) res = 5;
            }
        }
        catch(Exception e)
        {
           if (TraceLogger.enableTrace)
           {
               TraceLogger.exception(RptManagedServer.class.getName(), "checkUpgrade_MigrateState", e);
           }    
        }
        return res;
    }
    
    /**
     * Appends an IN list to the buffer, changing it, and returns the SQL. With IDs {4, 7} the text
     * gains " IN ( 4,7 )". With no IDs it returns everything before the last "where", matched
     * case-insensitively, so the whole WHERE clause is dropped; the SQL must contain "where", or
     * substring throws.
     */
    private String generateInClaseForColumnOrRemoveWhereClause(StringBuffer b, int[] ids) {
        String sql = "";
        // The IDs are ints written straight into the text, so no parameters need binding
        // afterwards.
        if (ids.length > 0) {
            b.append(" IN ( ");
            for (int i =0; i<ids.length; i++) {
                b.append(ids[i]);
                if (i<ids.length-1) {
                    b.append(",");
                } 
            }
            b.append(" )");
            sql = b.toString();
        } else {
            // The buffer is left unchanged in this branch; only the returned string is shortened.
            sql = b.substring(0, b.toString().toLowerCase().lastIndexOf("where"));
        }
        return sql;
    }
}
