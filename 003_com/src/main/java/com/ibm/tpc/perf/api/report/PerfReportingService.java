package com.ibm.tpc.perf.api.report;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.api.report.dev.DevProviderDS;
import com.ibm.tpc.perf.api.report.dev.DevProviderESS;
import com.ibm.tpc.perf.api.report.dev.DevProviderFabric;
import com.ibm.tpc.perf.api.report.dev.DevProviderSMIS;
import com.ibm.tpc.perf.api.report.dev.DevProviderSVC;
import com.ibm.tpc.perf.api.report.dev.DevProviderXiv;
import com.ibm.tpc.perf.config.ConfigDataServiceFactory;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;
import com.ibm.tpc.perf.meta.IMetaDataService;
import com.ibm.tpc.perf.meta.MetaDataServiceFactory;
import com.ibm.tpc.perf.stats.IPerfDataService;
import com.ibm.tpc.perf.stats.LockingConflictException;
import com.ibm.tpc.perf.stats.PerfDataServiceFactory;
import com.ibm.tpc.perf.stats.PerfStatsException;
import com.ibm.tpc.perf.thresholdreport.ThresholdReportingService;
import java.util.ArrayList;
import java.util.Properties;
import java.util.TimeZone;

/**
 * Performance reporting service: provides the devices and time ranges for which
 * performance data exists, and reports on that data.
 */
public class PerfReportingService implements IPerfReportingService, PmConstants {

  /*----------------------------------------------------------------------------
    The services this class uses, plus the device provider objects for the
    different device types.
    ----------------------------------------------------------------------------*/
  private ILoggingService ils;
  private IMetaDataService imds;
  private IPerfDataService ipds;
  private IConfigDataService icds;
  /**
   * Eleven slots, one per device type index 0..10. The constructors fill only 0..6, so slots 7..10
   * stay null and callers must check for null before using a provider.
   */
  private IDevProvider[] devProvider = new IDevProvider[ 11];
  
  /*----------------------------------------------------------------------------
    State of a query that is continued across multiple API calls.
    ----------------------------------------------------------------------------*/
  private QueryState queryState;
  
  /*----------------------------------------------------------------------------
    The threshold reporting service.
    ----------------------------------------------------------------------------*/
  private ThresholdReportingService threshRptService = null;
  
  /*----------------------------------------------------------------------------
    The number of rows to retrieve (per API call) for queries that will be
    satisfied through continuation calls.
    ----------------------------------------------------------------------------*/
  public static final int DEFAULT_ROWS_PER_QUERY_CALL = 2500;
  
  /*----------------------------------------------------------------------------------
    These are the message IDs for certain messages needed in this class
    ----------------------------------------------------------------------------------*/
  private static final String RECEIVED_EXCEPTION_LOG_MSG = "HWNPM0650E";
  private static final String DB_EXCEPTION = "HWNPM3002E";

  /*----------------------------------------------------------------------------------
    These are the message NUMBERS used as args to the methods in the "ils" member.
    ----------------------------------------------------------------------------------*/
  private static final int MISSING_PARAMETER_MSG_NUM = 8;
  private static final int INVALID_PARAMETER_MSG_NUM = 600;
  private static final int INVALID_CONTINUATION_MSG_NUM = 601;
  private static final int DEV_PROVIDER_UNAVAIL_MSG_NUM = 602;
  private static final int RECEIVED_EXCEPTION_THROW_MSG_NUM = 603;
  private static final int INVALID_SORT_ORDER_MSG_NUM = 604;
  private static final int UNAVAILABLE_METRIC_ERR_MSG_NUM = 605;
  private static final int RECEIVED_EXCEPTION_LOG_MSG_NUM = 650;
  private static final int CONFIG_DATA_NOT_FOUND_MSG_NUM = 651;
  
  private static final int INTERNAL_ERR_MSG_NUM = 99;
  
  
  // Parameter number reported for the report columns parameter.
  private static final int PARM_NUM_FOR_REPORT_COLUMNS = 5;

  
  /*----------------------------------------------------------------------------------
    Continuation token values. Zero means there is no more data available.
    ----------------------------------------------------------------------------------*/
  private static final long TOKEN_NO_CONTINUE = 0l;
  private static final long TOKEN_CONTINUE_PERF_DATA = 1l;
  /**
   * Holds the same value as TOKEN_CONTINUE_PERF_DATA, so a token value alone cannot tell a
   * performance data continuation from an exception data continuation; only TOKEN_NO_CONTINUE
   * (zero) is distinct.
   */
  private static final long TOKEN_CONTINUE_EXC_DATA = 1l;
  
  /*----------------------------------------------------------------------------
    Cleans up any still-suspended query when this object is collected.
    ----------------------------------------------------------------------------*/
  @Override
  protected void finalize ()
                           throws Throwable
  {
    // Ends any query still left in continuation mode before the object is reclaimed. close() is
    // idempotent only as far as checkContinuation is.
    close();
    super.finalize();
  }

  /*----------------------------------------------------------------------------
    Notifies this service that there will be no further calls, so that any
    query still in continuation mode gets cleaned up.
    ----------------------------------------------------------------------------*/
  public void close ()
  {
    // Releases the suspended query state kept in queryState; calling close more than once depends
    // on checkContinuation tolerating an already-finished query.
    checkContinuation();
  }
  
  /**************************************************************************/
  /**
   * Initializes the database connection pool from the given properties, unless
   * it has already been initialized.
   * 
   * @param propEnv Environment properties with which to configure this service
   */
  public void init ( Properties propEnv)
  {
    // If the database connection has already been initialized, return and do nothing.
    if ( DBConnPoolDataSource.isInitialized() ) {
      return;
    }
    
    /*----------------------------------------------------------------------------
      Get the environment we need for initialization of the database connection:
      DB name, schema, user name and password (username/password default to ""),
      and server address and port.
      
      The properties read are:
              com.ibm.tpc.perf.DbName
              com.ibm.tpc.perf.DbSchema
              com.ibm.tpc.perf.DbServerAddr
              com.ibm.tpc.perf.DbServerPort
              com.ibm.tpc.perf.DbServerUname
              com.ibm.tpc.perf.DbServerPwd
      ---------------------------------------------------------------------------*/
    String strDbName   = propEnv.getProperty( "com.ibm.tpc.perf.DbName");
    String strSchema   = propEnv.getProperty( "com.ibm.tpc.perf.DbSchema");
    String strDbAddr   = propEnv.getProperty( "com.ibm.tpc.perf.DbServerAddr");
    String strDbPort   = propEnv.getProperty( "com.ibm.tpc.perf.DbServerPort");
    // User name and password default to the empty string rather than null, so the pool always
    // receives non-null credentials.
    String strDbUser   = propEnv.getProperty( "com.ibm.tpc.perf.DbServerUname", "");
    String strDbPwd    = propEnv.getProperty( "com.ibm.tpc.perf.DbServerPwd",  "");
    
    /*----------------------------------------------------------------------------
      The driver class is always the same -- it is not part of the properties.
      ---------------------------------------------------------------------------*/
    String strDriver   = "com.ibm.db2.jcc.DB2Driver";
    
    /*----------------------------------------------------------------------------
      Build up the database URL using the following formula:
         jdbc:db2://<db_server_address>:<db_server_port>/<database_name>
      
      Address and port are optional, so if they are not given just use the database name.
      ---------------------------------------------------------------------------*/
    String strDbUrl    = "jdbc:db2:";
    if (strDbAddr != null && strDbPort != null) {
      strDbUrl += "//" + strDbAddr + ":" + strDbPort + "/";
    }
    if (strDbName != null) { 
      strDbUrl += strDbName;
    }
    else {
      // Without a database name no URL can be built, so init returns silently and leaves the pool
      // uninitialized; later database calls must cope with that.
      return;
    }
    
    // strDbUrl is never null at this point, since it starts as "jdbc:db2:"; only a missing schema
    // actually skips initialization.
    if( strDbUrl != null && strSchema != null) {
      // Synchronized so that the connection pool is initialized only once.
      synchronized ( DBConnPoolDataSource.class) {
        // Check again now that we are inside the synchronized block
        if ( !DBConnPoolDataSource.isInitialized() ) { 
          // Turn off database logging
          DBConstants.useLogging = false;
          
          // The last argument, 10, is passed to the pool initializer with the other connection
          // settings; the pool is created at most once per class loader because of the recheck
          // above.
          DBConnPoolDataSource.initialize( strDriver, strDbUrl, strSchema, strDbUser, strDbPwd, 10);
        }
      }
    }
    else {
      return;  // DB properties not specified/incomplete
    }
  }
  
  /**
   * Perform general initialization. This gets the services used and creates the
   * device provider objects.
   */
  public PerfReportingService ()
  {
    // Get the service instances.
    ils = LoggingServiceFactory.getInstance ();
    imds = MetaDataServiceFactory.getInstance ();
    icds = ConfigDataServiceFactory.getInstance ();
    ipds = PerfDataServiceFactory.getInstance();
    // Create device provider objects and place them in the array.
    DevProviderDS dsProvider = new DevProviderDS ();
    devProvider[ 0] = new DevProviderESS ();
    devProvider[ 1] = dsProvider;
    // Slots 1 and 2 share a single DevProviderDS instance, so any state that provider keeps is
    // shared between those two device type indices.
    devProvider[ 2] = dsProvider;  // 'dsProvider' is correct for this
    devProvider[ 3] = new DevProviderSVC ();
    devProvider[ 4] = new DevProviderSMIS ();
    devProvider[ 5] = new DevProviderFabric ();
    devProvider[ 6] = new DevProviderXiv ();

    return;
  }
  
  /**
   * Perform general initialization. This initializes the database connection,
   * gets the services used and creates the device provider objects.
   * 
   * @param startupProperties Environment properties with which to configure this service
   */
  public PerfReportingService ( Properties startupProperties)
  {
    // init runs first so the connection pool may already exist before the factories are asked for
    // instances built from the same properties.
    init ( startupProperties);
    ils = LoggingServiceFactory.getInstance ( startupProperties);
    imds = MetaDataServiceFactory.getInstance ( startupProperties);
    icds = ConfigDataServiceFactory.getInstance ( startupProperties);
    ipds = PerfDataServiceFactory.getInstance( startupProperties);
    // Create device provider objects and place them in the array.
    DevProviderDS dsProvider = new DevProviderDS ();
    devProvider[ 0] = new DevProviderESS ();
    devProvider[ 1] = dsProvider;
    // 'dsProvider' is correct for devProvider array index 2
    devProvider[ 2] = dsProvider;
    devProvider[ 3] = new DevProviderSVC ();
    devProvider[ 4] = new DevProviderSMIS ();
    devProvider[ 5] = new DevProviderFabric ();
    devProvider[ 6] = new DevProviderXiv ();

    return;
  }

  /**************************************************************************/
  /**
   * Returns an array of the IDs of all devices (of all types) for which
   * performance data exists within the performance repository at a particular
   * data summary level.
   * 
   * @param sSummLevel Summary level for which to retrieve the list
   */
  public DeviceId[] getDeviceIdsWithPerfData ( short sSummLevel)
                                          throws TPCRemoteException,
                                                 TPCServerException,
                                                 InvalidParameterException
  {
    ils.traceEntry ( this, "getDeviceIdsWithPerfData",
                     "sSummLevel=" + sSummLevel);

    // Stays null if a catch branch returns normally, so excludeNullDevIds and populateDeviceIds
    // must accept a null array; the throw helpers are expected to throw instead.
    DeviceId[] adidPd = null;
    try {
      adidPd = ipds.queryDeviceIds ( sSummLevel);
    } catch ( IllegalArgumentException iae) {
      /*-----------------------------------------------------------------------------
        Report this exception as a bad summary level.
        -----------------------------------------------------------------------------*/
      throwFromIllegalArgument ( 1, "getDeviceIdsWithPerfData",
                                 Short.toString(sSummLevel), "sSummLevel", iae);
    } catch ( LockingConflictException lce) {
      /*-----------------------------------------------------------------------------
        In this case, just build a server exception and throw it.
        -----------------------------------------------------------------------------*/
      throwServerExcepFromReceived ( "getDeviceIdsWithPerfData", 'E',
                                     "LockingConflictException",
                                     "queryDeviceIds", "IPerfDataService", lce);
    }
    catch ( PerfStatsException pse) {
      throwServerExcepFromReceived ( "getDeviceIdsWithPerfData", 'E',
                                     "PerfStatsException",
                                     "queryDeviceIds", "IPerfDataService", pse);
    }
    // Prune null IDs from the list we are returning.
    adidPd = excludeNullDevIds ( adidPd, "getDeviceIdsWithPerfData");
    // Fill in the configuration data of the device IDs.
    adidPd = this.icds.populateDeviceIds( adidPd);

    // A null result is reported as zero values, the same as an empty array.
    ils.traceExit ( this, "getDeviceIdsWithPerfData",
                    "numValuesReturned=" +
                    ((adidPd == null) ? "0" : Integer.toString(adidPd.length)));

    return adidPd;
  }

  /**************************************************************************/
  /**
   * Determines which time ranges have (non-null) performance data for a list of 
   * trackable devices, for a certain type of performance summary level
   * information.
   * 
   * @param sSummLevel The summary level to scan for the metric data; could be hourly, daily, etc.
   * @param sCompType The type of component to scan
   * @param aiIdList A list of device IDs of components to scan for the time ranges
   */
  public PerfTimeRange[] getTimeRangesWithPerfData ( short sSummLevel,
                                                     short sCompType,
                                                     DeviceId[] aiIdList)
                                          throws TPCRemoteException,
                                                 TPCServerException,
                                                 InvalidParameterException
  {
    // Default zone option, no time zone given.
    return getTimeRangesWithPerfData(sSummLevel, sCompType, aiIdList, (short) 2, null); 
  }
  
  /**************************************************************************/
  /**
   * Determines which time ranges have (non-null) performance data for a list of 
   * trackable devices, for a certain type of performance summary level
   * information.
   * 
   * @param sSummLevel The summary level to scan for the metric data; could be hourly, daily, etc.
   * @param sCompType The type of component to scan
   * @param aiIdList A list of device IDs of components to scan for the time ranges
   * @param sZoneOpt The time zone option
   * @param tzTimeZone The time zone of the caller
   */
  public PerfTimeRange[] getTimeRangesWithPerfData ( short sSummLevel,
                                                     short sCompType,
                                                     DeviceId[] aiIdList, 
                                                     short sZoneOpt,
                                                     TimeZone tzTimeZone)
                                          throws TPCRemoteException,
                                                 TPCServerException,
                                                 InvalidParameterException
  {
    ils.traceEntry ( this, "getTimeRangesWithPerfData",
                     "sSummLevel=" + sSummLevel + ", sCompType=" + sCompType +
                     ", aiIdList(DeviceID[])=(" + idListString(aiIdList) + ")" +
                     ", sZoneOpt=" + sZoneOpt);

    PerfTimeRange[] aptrRet = null;
    // Holds one entry per device type, index = type - 1. A 0 skips that type, and -1 means "query
    // all", used when neither IDs nor a component type narrow the search.
    short[] devTypCnts = (short[]) null;  // Count of aiIdList items by device type
    ArrayList individRslt = null;
    ArrayList cumulative = null;
    PerfTimeRange[][] aaptrCollected = (PerfTimeRange[][]) null;
    PerfRepDevTypHndlr[] devTypHndlr;
    devTypHndlr = new PerfRepDevTypHndlr[ 11];
    short indexTyp = 0;
    
    /*
     * If devices are listed or a component type is given, count the devices by
     * device type so that only the device types with devices are queried.
     * Otherwise every device type is queried, with a count of -1.
     *---------------------------------------------------------------------------*/

    if (   (aiIdList != null && aiIdList.length > 0 ) 
        || (   (sCompType >= 1)  &&  (sCompType <= 23)   ) ) {
      devTypCnts = countDevIdsByDevTyp ( aiIdList, sCompType);
    }
    else {
      devTypCnts = new short[ 11];
      for (int i = 0; i < devTypCnts.length; ++i) {
        devTypCnts[i] = -1;
      }
    }
    
    /*---------------------------------------------------------------------------
      Create the device type handlers, using the counts retrieved from countDevIdsByDevTyp
      ---------------------------------------------------------------------------*/
    for (indexTyp = 1; indexTyp <= 11; ++indexTyp) {
      // A count of -1 is nonzero, so in the unfiltered case a handler is created for every one of
      // the 11 types.
      if (devTypCnts[indexTyp - 1] != 0) {
        devTypHndlr[indexTyp - 1] = new PerfRepDevTypHndlr ( "getTimeRangesWithPerfData",
                                                             null, indexTyp);
      }
      else {
        devTypHndlr[indexTyp - 1] = null;
      }
    }
    
    // Now call the time range getters.
    try { 
    // Device types are numbered 1..11 while the arrays are zero-based, hence every index is
    // written as indexTyp - 1.
    for ( indexTyp = 1; indexTyp <= 11; ++indexTyp) {
      if (devTypHndlr[indexTyp - 1] != null) {
        individRslt = devTypHndlr[indexTyp - 1].getTimeRangesWithPerfData
                        ( this, sSummLevel, sCompType, aiIdList, devTypCnts[indexTyp - 1], (ComponentId[]) null,
                          sZoneOpt, tzTimeZone);
        if ( individRslt != null && individRslt.size() > 0) {
          if ( cumulative == null) {
            cumulative = new ArrayList();
          }
          // Each handler result is a list of PerfTimeRange[] arrays; those are gathered into one
          // list so they can be turned into PerfTimeRange[][] for merging.
          cumulative.addAll( individRslt);
        }
      }
    }
    }
    catch ( IllegalArgumentException iae) {
      String iaeMsg = iae.getMessage();
      // getMessage() may return null, which would throw a NullPointerException here. The parameter
      // blamed is picked by whether the text contains "component"; otherwise the summary level is
      // reported as the bad one.
      if (iaeMsg.indexOf("component") != -1) {
        // then it IS a problem with the Component Type
        throwFromIllegalArgument( 2, 
            "getTimeRangesWithPerfData", Short.toString( sCompType), "sCompType", iae);
      }
      else {
        // otherwise report that the summary level was a problem
        throwFromIllegalArgument( 1, 
            "getTimeRangesWithPerfData", Short.toString( sSummLevel), "sSummLevel", iae);
      }
    }
    
    // Merge the collected time range lists, if any were returned.
    if ( cumulative != null && cumulative.size() > 0) {
      // The cast is safe only if every handler added PerfTimeRange[] elements; anything else fails
      // with ArrayStoreException.
      aaptrCollected = (PerfTimeRange[][]) cumulative.toArray( new PerfTimeRange[ cumulative.size()][]);
      // Merging takes place only when at least one handler returned data, so the result is null,
      // not empty, when no ranges exist.
      aptrRet = mergeTimeRangeLists ( aaptrCollected, sSummLevel);
    }
    
    // just for debugging
    if ( aptrRet != null) {
      for (int p = 0; p < aptrRet.length; ++p) {
        ils.debugMax( this, "getTimeRangesWithPerfData",
                     "ptr[" + p + "] = " + aptrRet[p].toString());
      }
    }
    
    ils.traceExit ( this, "getTimeRangesWithPerfData",
                    "numValuesReturned=" + ((aptrRet == null) ? "0" : Integer.toString(aptrRet.length)));
    
    // Returns null when no device type produced any time ranges.
    return aptrRet;
  }
  
  /**************************************************************************/
  /**
   * Determines which time ranges have (non-null) performance data for a list of 
   * components, for a certain type of performance summary level information.
   * 
   * @param sSummLevel The summary level to scan for the metric data; could be hourly, daily, etc.
   * @param sCompType The type of component to scan
   * @param aiIdList A list of component IDs to scan for the time ranges
   */
  public PerfTimeRange[] getTimeRangesWithPerfData ( short sSummLevel,
                                                     short sCompType,
                                                     ComponentId[] aiIdList)
                                          throws TPCRemoteException,
                                                 TPCServerException,
                                                 InvalidParameterException
  {
    // Default zone option, no time zone given.
    return getTimeRangesWithPerfData( sSummLevel, sCompType, aiIdList, (short) 2, (TimeZone) null);
  }
  
  /**************************************************************************/
  /**
   * Determines which time ranges have (non-null) performance data for a list of 
   * components, for a certain type of performance summary level information.
   * 
   * @param sSummLevel The summary level to scan for the metric data; could be hourly, daily, etc.
   * @param sCompType The type of component to scan
   * @param aiIdList A list of component IDs to scan for the time ranges
   * @param sZoneOpt The time zone option
   * @param tzTimeZone The time zone of the caller
   */
  public PerfTimeRange[] getTimeRangesWithPerfData ( short sSummLevel,
                                                     short sCompType,
                                                     ComponentId[] aiIdList, 
                                                     short sZoneOpt,
                                                     TimeZone tzTimeZone)
                                          throws TPCRemoteException,
                                                 TPCServerException,
                                                 InvalidParameterException
  {
    ils.traceEntry ( this, "getTimeRangesWithPerfData",
                     "sSummLevel=" + sSummLevel + ", sCompType=" + sCompType +
                     ", aiIdList(ComponentId[])=(" + idListString(aiIdList) + ")" +
                     ", sZoneOpt=" + sZoneOpt);

    PerfTimeRange[] aptrRet = null;
    short[] devTypCnts = (short[]) null;  // Count of aiIdList items by device type
    ArrayList individRslt = null;
    ArrayList cumulative = null;
    PerfTimeRange[][] aaptrCollected = (PerfTimeRange[][]) null;
    PerfRepDevTypHndlr[] devTypHndlr;
    devTypHndlr = new PerfRepDevTypHndlr[ 11];
    short indexTyp = 0;
    
    /*
     * If components are listed or a component type is given, count the components
     * by device type so that only the device types with components are queried.
     * Otherwise every device type is queried, with a count of -1.
     *---------------------------------------------------------------------------*/

    if (   (aiIdList != null && aiIdList.length > 0 ) 
        || (   (sCompType >= 1)  &&  (sCompType <= 23)   ) ) {
      devTypCnts = countCompIdsByDevTyp( aiIdList, sCompType);
    }
    else {
      devTypCnts = new short[ 11];
      for (int i = 0; i < devTypCnts.length; ++i) {
        devTypCnts[i] = -1;
      }
    }
    
    /*---------------------------------------------------------------------------
      Create the device type handlers, using the counts retrieved from countCompIdsByDevTyp
      ---------------------------------------------------------------------------*/
    for (indexTyp = 1; indexTyp <= 11; ++indexTyp) {
      if (devTypCnts[indexTyp - 1] != 0) {
        devTypHndlr[indexTyp - 1] = new PerfRepDevTypHndlr ( "getTimeRangesWithPerfData",
                                                             null, indexTyp);
      }
      else {
        devTypHndlr[indexTyp - 1] = null;
      }
    }
    
    // Now call the time range getters.
    try { 
    for ( indexTyp = 1; indexTyp <= 11; ++indexTyp) {
      if (devTypHndlr[indexTyp - 1] != null) {
        // The DeviceId list is passed as null and the component IDs go in the last list slot, so
        // the handler works from component IDs only.
        individRslt = devTypHndlr[indexTyp - 1].getTimeRangesWithPerfData
                        ( this, sSummLevel, sCompType, (DeviceId[]) null, devTypCnts[indexTyp - 1], aiIdList,
                          sZoneOpt, tzTimeZone);
        if ( individRslt != null && individRslt.size() > 0) {
          if ( cumulative == null) {
            cumulative = new ArrayList();
          }
          cumulative.addAll( individRslt);
        }
      }
    }
    }
    catch ( IllegalArgumentException iae) {
      String iaeMsg = iae.getMessage();
      // Same classification as the DeviceId variant: a null message would throw here, and any
      // message without "component" is blamed on sSummLevel.
      if (iaeMsg.indexOf("component") != -1) {
        // then it IS a problem with the Component Type
        throwFromIllegalArgument( 2, 
            "getTimeRangesWithPerfData", Short.toString( sCompType), "sCompType", iae);
      }
      else {
        // otherwise report that the summary level was a problem
        throwFromIllegalArgument( 1, 
            "getTimeRangesWithPerfData", Short.toString( sSummLevel), "sSummLevel", iae);
      }
    }
    
    // Merge the collected time range lists, if any were returned.
    if ( cumulative != null && cumulative.size() > 0) {
      // Each element must be a PerfTimeRange[], or toArray throws ArrayStoreException.
      aaptrCollected = (PerfTimeRange[][]) cumulative.toArray( new PerfTimeRange[ cumulative.size()][]);
      aptrRet = mergeTimeRangeLists ( aaptrCollected, sSummLevel);
    }
    
    // just for debugging
    if ( aptrRet != null) {
      for (int p = 0; p < aptrRet.length; ++p) {
        ils.debugMax( this, "getTimeRangesWithPerfData",
                     "ptr[" + p + "] = " + aptrRet[p].toString());
      }
    }
    
    ils.traceExit ( this, "getTimeRangesWithPerfData",
                    "numValuesReturned=" + ((aptrRet == null) ? "0" : Integer.toString(aptrRet.length)));
    
    // Null means no time ranges were found for any queried device type.
    return aptrRet;
  }
}
