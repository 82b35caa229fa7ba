package com.ibm.tpc.perf.discovery;

/**
 * These are the keys and names shared between the DS discover steps and the shared parameter map;
 * changing a key string breaks any producer or consumer that uses the matching literal.
 */
public interface PmDsConstants {
   /** Name of the class which contains the system information for ESS & DS systems */
   public static final String DS_SYSTEM = "IBMTSESS_StorageSystem";
   
   /** Name of the class which contains the system information for ESS/DS systems with new ESS agent */
   public static final String ESS_DS_SYSTEM = "IBMTSDS_StorageSystem";

   
   /** Name of the association from the system class to the performance statistics service class. */
   public static final String DS_PERFORMANCE_SERVICE_ASSOCIATION = "IBMTSESS_HostedService6";
   
   /** Name of the association from the system class to the performance statistics service class for ESS/DS with new ESS agent. */
   public static final String ESS_DS_PERF_SERVICE_ASSOCIATION = "IBMTSDS_HostedPerformanceStatisticsService";
   
   /** Name of the performance statistics service class. */
   public static final String ESS_DS_PERF_SERVICE = "IBMTSDS_PerformanceStatisticsService";
   
   /** Name of the get statistics service status method. */
   public static final String GET_STATISTICS_COLLECTION = "GetStatisticsCollection";
   
   /** The bitmask for the stats format when querying for the collection status */
   public static final int FRONT_END_PORT = 0x0006;
   /**
    * RANK and VOLUME are bit values in the stats-format mask, alongside FRONT_END_PORT, and are
    * combined with it when statistics collection is queried.
    */
   public static final int RANK = 32768;
   public static final int VOLUME = 8;
   
   // Specify the format of the data to be collected - we want CSV format
   public static int STAT_FORMAT_CSV = 0x0002;
   
   /** Name of the performance service class. */
   public static final String DS_PERFORMANCE_SERVICE = "IBMTSESS_PerformanceStatisticsService";
   /** Name of the register for performance method */
   public static final String DS_START_PERFORMANCE = "RegisterForStatisticsCollection";
   /** Name of the deregister for performance method */
   public static final String DS_STOP_PERFORMANCE = "DeRegisterForStatisticsCollection";
   /** Name of the get port statistics method. */
   public static final String DS_GET_PORT_STATISTICS = "GetFCPortStatistics";
   /** Name of the get volume statistics method. */
   public static final String DS_GET_VOLUME_STATISTICS = "GetVolumeStatistics";
   /** Name of the get rank statistics method. */
   public static final String DS_GET_RANK_STATISTICS = "GetStorageExtentStatistics";
   /** Name of the property which is used to determine whether statistics collection is enabled or disabled */
   public static final String DS_STATISTICS_STATUS = "StatisticsCollection";
   /** Name of the string value for the statistics collection property or RC when it is enabled */
   public static final String DS_COLLECTION_ENABLED = "enabled";
   /** Name of the string value for the statistics collection property or RC when it is disabled */
   public static final String DS_COLLECTION_DISABLED = "disabled";

   /** Name of the operational status property */
   public static final String DS_OPERATIONAL_STATUS = "OperationalStatus";
   
   /** Name of the operational status description property which should be retrieved if the operational status is failed. */
   public static final String DS_OP_STATUS_DESCRIPTION = "StatusDescriptions";
   
   /** Name of the antecendent references in the association for the performance service */
   public static final String ANTECEDENT = "Antecedent";
   
   /** Name of the dependent references in the association for the performance service */
   public static final String DEPENDENT = "Dependent";
   
   /** The following are the container properties names expected in the parameter object
    which is passed on to the discover process flow */
   public static final String CIMOM_URL = "URL";
   /**
    * These container property names are read from the parameter map to build the CIM client
    * connection for the device agent.
    */
   public static final String CIMOM_NAMESPACE = "NAMESPACE";
   public static final String CIMOM_USERID = "USERID";
   public static final String CIMOM_PASSWORD = "PASSWORD";

   /** Name of the services used for DS performance collection */
   public static final String retrievePerformanceService = "PmDsRetrievePerformanceStatisticsService";
   /**
    * Each name is the key under which the matching discover process is registered;
    * retrievePerformanceService is the service run as the base step of the collect process.
    */
   public static final String startPerformanceCollection = "PmDsStartPerformanceStatisticsCollection";
   public static final String stopPerformanceCollection = "PmDsStopPerformanceStatisticsCollection";
   public static final String performanceCollectionStatus = "PmDsPerformanceCollectionStatus";
   public static final String collectPerformanceStatistics = "PmDsCollectPerformanceStatistics";
   
   /** Name of the services used for ESS/DS performance collection. */
   public static final String retrieveESSDSPerfService = "PmESSDsRetrievePerfStatService";
   public static final String collectESSDSPerfStatistics = "PmESSDsCollectPerformanceStatistics";
   /** Description of the services used for DS performance collection */
   public static final String collectionStatusDesc = "Query Performance Statistics Collection Status for DS";
   public static final String startCollectionDesc = "Start Performance Statistics Collection for DS";
   public static final String stopCollectionDesc = "Stop Performance Statistics Collection for DS";
   public static final String CollectStatisticsDesc = "Collect Performance Statistics Data for DS";
   public static final String ColESSDSStatisticsDesc = "Collect Performance Statistics Data for DS or ESS using ICAT5.2";
   
   /** Various parameter names */
   public static final String SYSTEM = "SYSTEM";
   public static final String ESSDS_SYSTEM = "ESSDS_SYSTEM";
   /**
    * PERFSERVICE holds the CIMInstance of the statistics service that the retrieval step stores
    * and the collect step reads.
    */
   public static final String PERFSERVICE = "PERFSERVICE";
   public static final String ESSDSPERFSERVICE = "ESSDSPERFSERVICE";
   public static final String COLLECTING = "COLLECTING";
   /**
    * EXCEPTION is how a step reports failure to its caller; the caller checks for it and removes
    * it after use.
    */
   public static final String EXCEPTION = "EXCEPTION";
   public static final String FREQUENCY = "Frequency";
   public static final String DURATION = "Duration";

   /**
    * CIMOM_RC holds the return code of the most recent statistics method call.
    */
   public static final String CIMOM_RC = "CIMOM_RC";

   /** This is the parameter id for the port statistics returned by the device agent. */
   public static final String PORT_STATS = "PORT_STATS";

   /** This is the parameter id for the volume statistics returned by the device agent. */
   public static final String VOLUME_STATS = "VOLUME_STATS";

   /** This is the parameter id for the rank statistics returned by the device agent. */
   public static final String RANK_STATS = "RANK_STATS";

   /** This is the parameter id for the order of the port statistics data. */
   public static final String PORT_STATS_ORDER = "PORT_STATS_ORDER";

   /** This is the parameter id for the order of the volume statistics data. */
   public static final String VOLUME_STATS_ORDER = "VOLUME_STATS_ORDER";

   /** This is the parameter id for the order of the rank statistics data. */
   public static final String RANK_STATS_ORDER = "RANK_STATS_ORDER";
   
   /**
    * WARNING holds a TPCMessage; when present after a successful collection, the job is marked
    * with warning status.
    */
   public static final String WARNING = "WARNING";

   /**
    * Both increments are stored as Integer, with 128 bytes and 16 time units set by the collect
    * step, and become slots 0 and 1 of the results array.
    */
   public static final String BYTE_INCREMENT = "BYTE_INCREMENT";
   public static final String TIME_INCREMENT = "TIME_INCREMENT";
}
