package com.ibm.tpc.perf.api.report;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.perf.PerfDevTimestampInfo;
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
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfSummTimeRange;
import com.ibm.tpc.perf.api.ICategory;
import com.ibm.tpc.perf.identifier.StoragePoolId;
import java.util.Calendar;
import com.ibm.tpc.perf.api.ICounter;
import com.ibm.tpc.perf.api.IFilter;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.api.ApiConstants;
import com.ibm.tpc.perf.api.IExcData;
import com.ibm.tpc.perf.stats.PerfStatsUtils;
import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import java.sql.SQLException;
import com.ibm.tpc.perf.api.IPerfFuncData;
import com.ibm.tpc.perf.meta.MdCounter;
import com.ibm.tpc.perf.meta.MdMetric;
import com.ibm.tpc.perf.thresholdreport.ThresholdReportingServiceDS;
import com.ibm.tpc.perf.thresholdreport.ThresholdReportingServiceESS;
import com.ibm.tpc.perf.thresholdreport.ThresholdReportingServiceSVC;
import com.ibm.tpc.perf.thresholdreport.ThresholdReportingServiceXIV;
import java.util.Date;
import com.ibm.tpc.perf.api.PerfFuncColumn;
import com.ibm.tpc.perf.meta.MdThresholdIterator;
import com.ibm.tpc.perf.stats.PdGenericData;
import com.ibm.tpc.perf.stats.PdGenericFuncData;
import com.ibm.tpc.perf.stats.PdLogicalOpFilter;
import com.ibm.tpc.perf.stats.PdPerfDataIterator;
import com.ibm.tpc.perf.stats.PdRelationalOpFilter;
import com.ibm.tpc.perf.stats.PdReportFilter;
import java.util.HashMap;
import com.ibm.tpc.perf.meta.MdThresholdException;
import com.ibm.tpc.perf.PerfTimestamp;

/**
 * Performance reporting service: provides the devices and time ranges for which
 * performance data exists, and reports on that data.
 */
public class PerfReportingService implements IPerfReportingService, PmConstants {
  /**
   * Eleven slots, one per device type index 0..10. The constructors fill only 0..6, so slots 7..10
   * stay null and callers must check for null before using a provider.
   */
  private IDevProvider[] devProvider = new IDevProvider[ 11];
  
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

  /**
   * The first and last timestamps of a device's performance data at each summary level (1 sample,
   * 2 hourly, 3 daily, 4 one-minute), over the time ranges that hold data for any component type;
   * a level without data keeps nulls. Null for a null device.
   */
  protected PerfDevTimestampInfo getDevicePerfTimestamp(DeviceId did)
  {
    if (did == null)
      return null;
    PerfDevTimestampInfo info = new PerfDevTimestampInfo();
    info.setDeviceId(did.getDeviceKey());
    for (short level = 1; level <= 4; level++)
    {
      PerfTimeRange[] ranges;
      try
      {
        ranges = getTimeRangesWithPerfData(level, (short) -1, new DeviceId[] { did });
      }
      catch (TPCRemoteException e)
      {
        throw new TPCServerException(new TPCMessage("HWNPM3002E", new String[0]), e);
      }
      PerfTimestamp first = null;
      PerfTimestamp last = null;
      for (int i = 0; ranges != null && i < ranges.length; i++)
      {
        PerfTimeRange r = ranges[i];
        PerfTimestamp end = new PerfTimestamp(r.getStartInMillis() + r.getDuration() * 1000L, r.getZoneOffset());
        if (first == null || r.getStartInMillis() < first.getTimeInMillis())
          first = r.getStart();
        if (last == null || end.getTimeInMillis() > last.getTimeInMillis())
          last = end;
      }
      switch (level)
      {
        case 1: info.setFirstSample(first); info.setLastSample(last); break;
        case 2: info.setFirstHourly(first); info.setLastHourly(last); break;
        case 3: info.setFirstDaily(first); info.setLastDaily(last); break;
        default: info.setFirstOneMinute(first); info.setLastOneMinute(last); break;
      }
    }
    return info;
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
    
	/**
     * getTimeRangesWithPerfData Obtain the performance data time ranges for time-based
     * summarizations that are available in the present PA/PM repository. This
     * method can be used to either determine the overall time ranges for which
     * TPCPM will present sample and hour data for all sample data collected by
     * all probes for a given TPC managed resource within a time range , or it
     * can be used to determine the performance data time ranges for a specific
     * time segment of interest for a specific list of resources.
     * 
     * @param sSummLevel -
     *            Summarization level like an hour or sample
     * @param sCompType -
     *            Component Type
     * @param aiIdList -
     *            Component IDs for the Component List
     * @param sZoneOpt - Zone option
     * @param tzTimeZone - Time Zone
     * @param timeRange - time range
     * @return PerfSummTimeRange - Composite Result object for the API which includes summarization type 
     * and array of time rage results that are filled up if the time ranges are successfully retrieved.
     */
	
	public PerfSummTimeRange[] getTimeRangesWithPerfData(short sSummLevel, short sCompType, ComponentId[] aiIdList, 
			short sZoneOpt, TimeZone tzTimeZone, PerfTimeRange timeRange) 
			throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		// timeRange is dereferenced for tracing, so a null timeRange throws NullPointerException
		// before any work is done.
		ils.traceEntry(this,"getTimeRangesWithPerfData",
	           "sSummLevel="   + sSummLevel       + ", "+
	           "sCompType="    + sCompType  + ", aiIdList(ComponentId[])=("+PerfReportingService.idListString(aiIdList)+")" + ", "+
	           "sZoneOpt="   + sZoneOpt     + ", "+
	           "timeRange="+timeRange.toString());
		
		// The returned array always has length 2, even when both slots stay null.
		PerfSummTimeRange[] aptrRet = new PerfSummTimeRange[2];
		PerfSummTimeRange[] individRslt = null;
		ArrayList<PerfTimeRange[]> cumulative =null;
		ArrayList<PerfTimeRange[]> oneMinute =null;
		PerfTimeRange[][] aaptrCollected = null;
		PerfTimeRange[] ptrRet = null;
		PerfTimeRange[] oneMinuteRet = null;

		// Eleven slots, one per device type 1..11. Slot i holds the handler for device type i+1,
		// and the loops below keep that offset.
		PerfRepDevTypHndlr[] devTypHndlr = new PerfRepDevTypHndlr[11];
		short[] devTypCnts =null;
		short indexTyp = 0;
		
		// Decide how the result will be structured.
		//	-if aidevIdList is null AND sCompType is out of allowable type range, we won't
		//	 know how to parse devIds so assume none are null.
		
		if ((   aiIdList!= null && aiIdList.length  > 0) 
			|| (sCompType > 0  && sCompType <= 23))
		{
			// Counts are per device type. A zero count means no handler is built for that type,
			// and -1 means the type is queried without a known count.
			devTypCnts = countCompIdsByDevTyp(aiIdList, sCompType);
		}
		else
		{
			// Assume that all IDs are in fact present...
			devTypCnts = new short[11];
			for (int i = 0; i < devTypCnts.length; i++)
			{
				// -1 marks a count as unknown, not zero. Every type then gets a handler, so with
				// no ids and no usable component type, all eleven device types are queried.
				devTypCnts[i] = -1;
			}
		}
		
		// A null individ result => null for this type (no data present)
		for (indexTyp=1; indexTyp<=11; indexTyp++)
		{
			// only figure out querys for idTypes where it's possible that ids are present
			if ( devTypCnts[indexTyp-1] != 0 )
				devTypHndlr[indexTyp-1] = new PerfRepDevTypHndlr("getTimeRangesWithPerfData", null, indexTyp);
		}
		
		try
		{
			for (indexTyp=1; indexTyp<=11; indexTyp++)
			{
				// null ofr a given index indicates that the devIds count was zero for the given device type but valid.
				if (devTypHndlr[indexTyp-1] != null)
				{
					// The ComponentId overload passes a null DeviceId list and the component list.
					// Each handler returns at most two entries: index 0 holds the sample ranges
					// and index 1 the one-minute ranges.
					individRslt = devTypHndlr[indexTyp-1].getTimeRangesWithPerfData(this, sSummLevel, sCompType, (DeviceId[]) null, 
							devTypCnts[indexTyp-1], aiIdList, 
							sZoneOpt, tzTimeZone, timeRange);
					
					if(individRslt != null && individRslt.length>0)
					{
						// Entry 0 is only read when it is non-null. getPTRange() is assumed
						// non-null here, because a null range array would throw.
						if(individRslt[0]!=null && individRslt[0].getPTRange().length > 0)
						{
							if(cumulative==null)
							{
								cumulative=new ArrayList<PerfTimeRange[]>();
							}
							
							cumulative.add(individRslt[0].getPTRange());
						}
						
						// Entry 1 is read whenever the result is non-empty. A handler that returns
						// a one-element array would throw ArrayIndexOutOfBoundsException here.
						if(individRslt[1]!=null && individRslt[1].getPTRange().length > 0)
						{
							if(oneMinute==null)
							{
								oneMinute=new ArrayList<PerfTimeRange[]>();
							}
							
							oneMinute.add(individRslt[1].getPTRange());
						}
					}
				
				}
			}
		}
		catch(IllegalArgumentException iae)
		{
			String iaeMsg = iae.getMessage();
			// Messages that contain "component" are reported as a bad sCompType (parameter 2). Any
			// other IllegalArgumentException is reported as a bad sSummLevel (parameter 1). A null
			// message would throw NullPointerException here instead.
			if (iaeMsg.indexOf("component") != -1)
				 throwFromIllegalArgument(2, "getTimeRangesWithPerfData", Short.toString(sCompType),"sCompType", iae);
			else
				 throwFromIllegalArgument(1, "getTimeRangesWithPerfData", Short.toString(sSummLevel),"sSummLevel", iae);
		}
		
		if(cumulative !=null && cumulative.size()>0)
		{
			aaptrCollected = cumulative.toArray(new PerfTimeRange[cumulative.size()][]);
			// Ranges from several device types can overlap, so the per-type lists are merged into
			// one list for the summarization level.
			ptrRet = mergeTimeRangeLists(aaptrCollected, sSummLevel);
			if(ptrRet !=null && ptrRet.length>0)
			{
				// Slot 0 is tagged with summarization type 1 and slot 1 with type 4. A slot stays
				// null when no type reported ranges, so callers must check both slots.
				aptrRet[0] = new PerfSummTimeRange(ptrRet, (short) 1,ptrRet.length);		
			}
		}
		
		if(oneMinute !=null && oneMinute.size()>0)
		{
			aaptrCollected = oneMinute.toArray(new PerfTimeRange[oneMinute.size()][]);
			oneMinuteRet = mergeTimeRangeLists(aaptrCollected, sSummLevel);
			if(oneMinuteRet !=null && oneMinuteRet.length>0)
			{
				aptrRet[1] = new PerfSummTimeRange(oneMinuteRet, (short) 4,oneMinuteRet.length);		
			}
		}
		
		if(aptrRet[0] !=null)
		{
			for ( int p = 0; p < aptrRet[0].getPTRange().length; p++)
				ils.debugMax(this, "getTimeRangesWithPerfData", "Sample data: ptr[" + p + "] = "+aptrRet[0].getPTRange()[p].toString());
		}
		
		if(aptrRet[1] !=null)
		{
			for ( int p = 0; p < aptrRet[1].getPTRange().length; p++)
				ils.debugMax(this, "getTimeRangesWithPerfData", "One-minute sample data: ptr[" + p + "] = "+aptrRet[1].getPTRange()[p].toString());
		}
		
		// traceExit is called twice, once for each slot of the result.
		ils.traceExit(this, "getTimeRangesWithPerfData", "numValuesReturned for sample="+ ((aptrRet[0]==null 
				|| (aptrRet[0].getPTRange() ==null))? "0": Integer.toString(aptrRet[0].getPTRange().length)) );
		
		
		ils.traceExit(this, "getTimeRangesWithPerfData", "numValuesReturned for one minute sample="+ ((aptrRet[1]==null 
				|| (aptrRet[1].getPTRange() ==null))? "0": Integer.toString(aptrRet[1].getPTRange().length)) );
		
		return aptrRet;
	}
	
	
	 /**
     * getTimeRangesWithPerfData Obtain the performance data time ranges for time-based
     * summarizations that are available in the present PA/PM repository. This
     * method can be used to either determine the overall time ranges for which
     * TPCPM will present sample and hour data for all sample data collected by
     * all probes for a given TPC managed resource within a time range , or it
     * can be used to determine the performance data time ranges for a specific
     * time segment of interest for a specific list of resources.
     * 
     * @param sSummLevel -
     *            Summarization level like an hour or sample
     * @param sCompType -
     *            Component Type
     * @param aiIdList -
     *            Device IDs
     * @param sZoneOpt - Zone option
     * @param tzTimeZone - Time Zone
     * @param timeRange - time range
     * @return PerfSummTimeRange - Composite Result object for the API which includes summarization type 
     * and array of time rage results that are filled up if the time ranges are successfully retrieved.
     */
	
	public PerfSummTimeRange[] getTimeRangesWithPerfData(short sSummLevel, short sCompType, DeviceId[] aiIdList, 
			short sZoneOpt, TimeZone tzTimeZone, PerfTimeRange timeRange) 
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		// As in the ComponentId overload, a null timeRange fails here at entry.
		ils.traceEntry(this,"getTimeRangesWithPerfData",
		           "sSummLevel="   + sSummLevel       + ", "+
		           "sCompType="    + sCompType  + ", aiIdList(DeviceID[])=("+PerfReportingService.idListString(aiIdList)+")" + ", "+
		           "sZoneOpt="   + sZoneOpt     + ", "+
		           "timeRange="+timeRange.toString());
			
			PerfSummTimeRange[] aptrRet = new PerfSummTimeRange[2];
			PerfSummTimeRange[] individRslt = null;
			ArrayList<PerfTimeRange[]> cumulative =null;
			ArrayList<PerfTimeRange[]> oneMinute =null;
			PerfTimeRange[][] aaptrCollected = null;
			PerfTimeRange[] ptrRet = null;
			PerfTimeRange[] oneMinuteRet = null;

			PerfRepDevTypHndlr[] devTypHndlr = new PerfRepDevTypHndlr[11];
			short[] devTypCnts =null;
			short indexTyp = 0;
			
			// Decide how the result will be structured.
			//	-if aidevIdList is null AND sCompType is out of allowable type range, we won't
			//	 know how to parse devIds so assume none are null.
			
			if ((aiIdList != null && aiIdList.length  > 0) 
				|| (sCompType > 0  && sCompType <= 23))
			{
				devTypCnts = countDevIdsByDevTyp(aiIdList, sCompType);
			}
			else
			{
				// Assume that all IDs are in fact present...
				devTypCnts = new short[11];
				for (int i = 0; i < devTypCnts.length; i++)
				{
					devTypCnts[i] = -1;
				}
			}
			
			// A null individ result => null for this type (no data present)
			for (indexTyp=1; indexTyp<=11; indexTyp++)
			{
				// only figure out querys for idTypes where it's possible that ids are present
				if ( devTypCnts[indexTyp-1] != 0 )
					devTypHndlr[indexTyp-1] = new PerfRepDevTypHndlr("getTimeRangesWithPerfData", null, indexTyp);
			}
			
			try
			{
				for (indexTyp=1; indexTyp<=11; indexTyp++)
				{
					// null ofr a given index indicates that the devIds count was zero for the given device type but valid.
					if (devTypHndlr[indexTyp-1] != null)
					{
						// This is the DeviceId overload. It mirrors the ComponentId version above,
						// except that the device list is passed and the component list is null.
						individRslt = devTypHndlr[indexTyp-1].getTimeRangesWithPerfData(this, sSummLevel, sCompType, aiIdList, devTypCnts[indexTyp-1], 
								(ComponentId[]) null, sZoneOpt, tzTimeZone, timeRange);
						// If anything came back in this dev type handler, add it to the list of indivd results.
						
						if(individRslt != null && individRslt.length>0)
						{
							if(individRslt[0]!=null && individRslt[0].getPTRange().length > 0)
							{
								if(cumulative==null)
								{
									cumulative=new ArrayList<PerfTimeRange[]>();
								}
								
								cumulative.add(individRslt[0].getPTRange());
							}
							
							if(individRslt[1]!=null && individRslt[1].getPTRange().length > 0)
							{
								if(oneMinute==null)
								{
									oneMinute=new ArrayList<PerfTimeRange[]>();
								}
								
								oneMinute.add(individRslt[1].getPTRange());
							}
						}
					
					}
				}
			}
			catch(IllegalArgumentException iae)
			{
				String iaeMsg = iae.getMessage();
				// Same mapping as the ComponentId overload: "component" in the message blames
				// sCompType, anything else blames sSummLevel.
				if (iaeMsg.indexOf("component") != -1)
					 throwFromIllegalArgument(2, "getTimeRangesWithPerfData", Short.toString(sCompType),"sCompType", iae);
				else
					 throwFromIllegalArgument(1, "getTimeRangesWithPerfData", Short.toString(sSummLevel),"sSummLevel", iae);
			}
			
			if(cumulative !=null && cumulative.size()>0)
			{
				aaptrCollected = cumulative.toArray(new PerfTimeRange[cumulative.size()][]);
				ptrRet = mergeTimeRangeLists(aaptrCollected, sSummLevel);
				if(ptrRet !=null && ptrRet.length>0)
					aptrRet[0] = new PerfSummTimeRange(ptrRet, (short) 1,ptrRet.length);		
			}
			
			if(oneMinute !=null && oneMinute.size()>0)
			{
				aaptrCollected = oneMinute.toArray(new PerfTimeRange[oneMinute.size()][]);
				oneMinuteRet = mergeTimeRangeLists(aaptrCollected, sSummLevel);
				if(oneMinuteRet !=null && oneMinuteRet.length>0)
				{
					// The one-minute results are tagged with summarization type 4, as in the other
					// overload.
					aptrRet[1] = new PerfSummTimeRange(oneMinuteRet, (short) 4,oneMinuteRet.length);		
				}
			}
			

			if(aptrRet[0] !=null)
			{
				for ( int p = 0; p < aptrRet[0].getPTRange().length; p++)
					ils.debugMax(this, "getTimeRangesWithPerfData", "Sample data: ptr[" + p + "] = "+aptrRet[0].getPTRange()[p].toString());
			}
			
			if(aptrRet[1] !=null)
			{
				for ( int p = 0; p < aptrRet[1].getPTRange().length; p++)
					ils.debugMax(this, "getTimeRangesWithPerfData", "One-minute sample data: ptr[" + p + "] = "+aptrRet[1].getPTRange()[p].toString());
			}
			
			ils.traceExit(this, "getTimeRangesWithPerfData", "numValuesReturned for sample="+ ((aptrRet[0]==null 
					|| (aptrRet[0].getPTRange() ==null))? "0": Integer.toString(aptrRet[0].getPTRange().length)) );
	
			
			ils.traceExit(this, "getTimeRangesWithPerfData", "numValuesReturned for one-minute sample ="+ ((aptrRet[1]==null 
					|| (aptrRet[1].getPTRange() ==null))? "0": Integer.toString(aptrRet[1].getPTRange().length)) );
			
			return aptrRet;
		
	}
	
	/**
     * getCompIdsWithPerfData Obtain a list of Component Ids for the specified
     * component type that have PerfSample/Hour data collected within the time
     * period specified by timeRangeCalTime.The list can be returned for a
     * specific set of summarizations or for component types. After determining
     * what components have sample/hour data within the specified time period,
     * all componentIDs will be retuned in a TPCServer-sorted order.
     * 
     * @param sSummLevel -
     *            SummLevel
     * @param sCompType -
     *            Component Type
     * @param adiDevIdList -
     *            Device ID List
     * @param pat -
     *            Object of PerfActivityTime Since the data is loaded daily,
     *            this PerfActivityTime has been introduced to populate CPC
     *            data.It has a member variable called matchPolicy through which
     *            the user can define what times are involved for which date,
     *            activityTime can be empty for every day or defined for one or
     *            more days (in theory even for every day).
     * @return ComponentId - sorted list of Component IDs
     */
	
	public ComponentId[] getCompIdsWithPerfData(short sSummLevel, short sCompType, DeviceId[] adiDevIdList, PerfActivityTime pat)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		ils.traceEntry(this,"getCompIdsWithPerfData",
		           "sSummLevel="   + sSummLevel       + ", "+
		           "sCompType="    + sCompType  + ", "+
		           "adiDevIdList=(" + PerfReportingService.idListString(adiDevIdList)  + "), "+
		           "pat="  +  ((pat==null)?"null":(pat.toString())) );
		    	
			int parmNum = 0;
			String[] invalPInserts = null;
			ArrayList individRslt = null;
			ArrayList cumulative =null;
			ComponentId[] compIdResults = null;
			PerfRepDevTypHndlr[] devTypHndlr = new PerfRepDevTypHndlr[11];
			short indexTyp = 0;
			String METHOD = "getCompIdsWithPerfData";
			
			// The summarization level must be 1..4. A bad level is reported first, so the
			// sCompType check only runs when the level is valid.
			if (sSummLevel <= 0 || sSummLevel > 4)
			{
				parmNum = 1;
				invalPInserts = new String[] { "1", METHOD, sSummLevel + "",
						"sSummLevel" };
			}
			else
			if (   sCompType != -1 
				&& (sCompType < 0 || sCompType > 23))
			{
				parmNum = 2;
				invalPInserts = new String[] { "2", METHOD, sCompType + "",
						"sCompType" };
			}

			if (parmNum != 0)
			{
				// Message 600 takes the inserts parameter number, method name, bad value and
				// parameter name.
				TPCMessage msg = MsgUtil.getMsg(600,
						'E', invalPInserts);
				ils.logMsg(msg, null);
				throw new InvalidParameterException(parmNum, msg);
			}
			
			// Decide how the result will be structured.
			//	-if aidevIdList is null AND sCompType is out of allowable type range, we won't
			//	 know how to parse devIds so assume none are null.
			
			short[] devTypCnts;
			// Unlike the time-range methods, this path is reached only after validation. sCompType
			// is therefore -1 or 0..23 here.
			if ((adiDevIdList != null && adiDevIdList.length  > 0) 
				|| (sCompType > 0  && sCompType <= 23))
			{
				devTypCnts = countDevIdsByDevTyp(adiDevIdList, sCompType);
			}
			else
			{
				// Assume that all IDs are in fact present...
				devTypCnts = new short[11];
				for (int i = 0; i < devTypCnts.length; i++)
				{
					devTypCnts[i] = -1;
				}
			}
			
			// A null individ result => null for this type (no data present)
			for (indexTyp=1; indexTyp<=11; indexTyp++)
			{
				// only figure out querys for idTypes where it's possible that ids are present
				if ( devTypCnts[indexTyp-1] != 0 )
					devTypHndlr[indexTyp-1] = new PerfRepDevTypHndlr("getCompIdsWithPerfData", null, indexTyp);
			}
			
			try
			{
				for (indexTyp=1; indexTyp<=11; indexTyp++)
				{
					// null ofr a given index indicates that the devIds count was zero for the given device type but valid.
					if (devTypHndlr[indexTyp-1] != null)
					{
						individRslt = devTypHndlr[indexTyp-1].getCompIdsWithPerfData(this, sSummLevel, sCompType,
																					 adiDevIdList, devTypCnts[indexTyp-1],
																					 pat);
						// If anything came back in this dev type handler, add it to the list of indivd results.
						if(individRslt != null && individRslt.size()>0)
						{
							if(cumulative==null)
							{
								cumulative=new ArrayList();
							}
							
							// Ids from all device types are concatenated in device-type order. No
							// duplicate removal is done here.
							cumulative.addAll(individRslt);
						}
					}
				}
			}
			catch(IllegalArgumentException iae)
			{
				String iaeMsg = iae.getMessage();
				if (iaeMsg.indexOf("component") != -1)
					 throwFromIllegalArgument(2, "getCompIdsWithPerfData", Short.toString(sCompType),"sCompType", iae);
				else
					 throwFromIllegalArgument(1, "getCompIdsWithPerfData", Short.toString(sSummLevel),"sSummLevel", iae);
			}
			
			if(cumulative !=null && cumulative.size()>0)
			{
				compIdResults = (ComponentId[])cumulative.toArray(new ComponentId[cumulative.size()]);
				
				// Cannot include primordial MDG in list of compIds
				if (sCompType == 7)
				{
					// Exclude primordial MDG from list of compIds					
					ArrayList realMdiskGrps = new ArrayList();
					for (int i = 0; i < compIdResults.length; i++)
					{
						if (compIdResults[i] != null && !((StoragePoolId) compIdResults[i]).getPrimordial())
							realMdiskGrps.add(compIdResults[i]);
					}
					
					compIdResults = (ComponentId[]) realMdiskGrps.toArray(new ComponentId[realMdiskGrps.size()]);
				}
			}
			else
				compIdResults = new ComponentId[0];
				
			// Null ids are removed once more so that every component type is covered, not just
			// type 7.
			compIdResults = PerfReportingService.excludeNullCompIds(compIdResults, "getCompIdsWithPerfData");
		
			ils.traceExit(this, "getCompIdsWithPerfData", "numValuesReturned="+ ((compIdResults==null)?"0": Integer.toString(compIdResults.length)) );
			return compIdResults;
		}

	

	/**
     * getParentCompIds Return an array of component IDs with each component
     * companion the same index of the input.
     * 
     * @param sCompType
     *            -Component Type
     * @param acid
     *            -Array of ComponentIDs
     * @param calTime -
     *            the time as of which the component IDs are desired (will need
     *            to work through relationship interface to see if we have the
     *            historical content).
     * @return PerfComponentResult - Component ID Array
     * @see com.ibm.tpc.perf.api.report.IPerfReportingService#getParentCompIds(short, com.ibm.tpc.perf.identifier.ComponentId[], java.util.Calendar)
     */
	public PerfComponentResult getParentCompIds(short sCompType, ComponentId[] acid, Calendar calTime)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
        ils.traceEntry(this, "getParentCompIds",
                       "sCompType="+sCompType+             
                       ", acid=("+PerfReportingService.idListString(acid)+")"+
                       ", calTime="+((calTime==null)?"null":(calTime.toString())) );
		PerfComponentResult pcrRet=null;

		// The last argument chooses direction: false asks for parents and true for children.
		pcrRet = getParentOrChildCompIds(sCompType, acid, calTime, false);
		
		ils.traceExit(this, "getParentCompIds");
		return pcrRet;
	}
	
	
	/**
     * getChildCompIds Return an array of component IDs with each component
     * companion the same index of the input.
     * 
     * @param sCompType
     *            -Component Type
     * @param acid
     *            -Array of ComponentIDs
     * @param calTime -
     *            the time as of which the component IDs are desired (will need
     *            to work through relationship interface to see if we have the
     *            historical content).
     * @return PerfComponentResult - Component ID Array
     * @see com.ibm.tpc.perf.api.report.IPerfReportingService#getChildCompIds(short, com.ibm.tpc.perf.identifier.ComponentId[], java.util.Calendar)
     */
	public PerfComponentResult getChildCompIds(short sCompType, ComponentId[] acid, Calendar calTime)
	throws TPCRemoteException, TPCServerException, InvalidParameterException
		
	{
        ils.traceEntry(this, "getChildCompIds",
                "sCompType="+sCompType+             
                ", acid=("+PerfReportingService.idListString(acid)+")"+
                ", calTime="+((calTime==null)?"null":(calTime.toString())) );
        
        PerfComponentResult pcrRet=null;
	
        // The same helper as getParentCompIds, with true to ask for children.
        pcrRet = getParentOrChildCompIds(sCompType, acid, calTime, true);
        
		ils.traceExit(this, "getChildCompIds");
		return pcrRet;
	
	}
	/**
     * getCategoryList Obtain the list of PM categories or subcategories which
     * are available for query operations. This method can be used to utilize
     * supported filtering options to obtain information for categories used in
     * PM metrics, categories used in our naming of PM counters.
     * 
     * @param sSumType -
     *            SummaryType
     * @param sDevType -
     *            Device Type
     * @param sCompType -
     *            Component Type
     * @param bMetricList -
     *            true for the metric categories, false for the counter categories
     * @return ICategory - List of PM categories or subcategories which are
     *         available for query operations
     * @see com.ibm.tpc.perf.api.report.IPerfReportingService#getCategoryList(short, short, short, boolean)
     */
	public ICategory[] getCategoryList(short sSumType, short sDevType, short sCompType,boolean bMetricList) 
	throws InvalidParameterException,TPCRemoteException, TPCServerException
	{
		String METHOD = "getCategoryList";
        // thrw records any exception leaving the try block. The finally block traces it and logs
        // the exit only on the failure path, because a normal return already called traceExit.
        Throwable thrw = null;

        try
        {
            ICategory[] aiRetVal = null;
            
            ils.traceEntry(this, METHOD,
                           "sumType= "+sSumType+
                           ", devType= "+sDevType+
                           ", compType="+sCompType);
            // -1 means no filter for each argument. Otherwise the summary type must be 1..4, the
            // device type 1..11 and the component type 1..23. They are checked in argument order,
            // so only the first bad one is reported.
            if(sSumType!=-1 &&(sSumType <= 0 || sSumType > 4))
            {
            	TPCMessage msg = MsgUtil.getMsg(
                                            600,
                                            'E',
                                            new String[] {"1", METHOD, Short.toString(sSumType), "sSumType"});

                ils.logMsg(msg, null);
                throw new InvalidParameterException(1,msg);
            }
            
            if(sDevType!=-1 &&(sDevType <= 0 || sDevType > 11))
            {
            	TPCMessage msg = MsgUtil.getMsg(
                        600,
                        'E',
                        new String[] {"2", METHOD, Short.toString(sDevType), "sDevType"});

                   ils.logMsg(msg, null);
                   throw new InvalidParameterException(2,msg);
            }
            
            if(sCompType!=-1 &&(sCompType <= 0 || sCompType > 23))
            {
            	TPCMessage msg = MsgUtil.getMsg(
                        600,
                        'E',
                        new String[] {"3", METHOD, Short.toString(sCompType), "sCompType"});

                   ils.logMsg(msg, null);
                   throw new InvalidParameterException(3,msg);
            }
            
            if (bMetricList)
            {
            	// The metric or counter category list is chosen by bMetricList. Both take the same
            	// three filters.
            	aiRetVal = imds.getMetricCategoryList(sSumType, sDevType, sCompType);
            }
            else
            {
            	aiRetVal = imds.getCounterCategoryList(sSumType, sDevType, sCompType);
            }
            
            ils.traceExit(this, METHOD);
            
            return aiRetVal;
        }
		catch (TPCServerException tse)
        {
            thrw = tse;
            // Known exception types are rethrown unchanged and only recorded for tracing.
            throw tse;
        }
        catch (InvalidParameterException ipe)
        {
        	thrw = ipe;
            throw ipe;
        }
        catch (MissingParameterException mpe)
        {
            thrw = mpe;
            throw mpe;
        }
        catch (TPCRuntimeException tre)
        {
            thrw = tre;
            throw tre;
        }
        catch (Throwable t)
        {
            // Any other Throwable, including Errors, is wrapped as a TPCServerException with
            // message 99. Callers therefore see only the declared exception types or
            // TPCRuntimeException.
            thrw = new TPCServerException(MsgUtil.getMsg(99, 'E'), t);
            throw (TPCServerException)thrw;
        }
        finally
        {
            if (thrw != null)
            {
                ils.traceException(this, METHOD, thrw);
                ils.traceExit(this, METHOD, "Exiting with "+thrw.getClass().getName()+".");
            }
        }
	}
    protected ILoggingService ils = null;
    protected IMetaDataService imds = null;
    /** Trace of the reporting done for the performance manager, as the proxy subclass writes it. */
    protected static final ITracer traceLogger = LogAndTraceManager.getComponentTracer(ComponentType.PERF_MGR);
    protected IConfigDataService icds = null;
    private QueryState queryState = null;

    public IMetric[] getMetricList(short sSummLevel, short sCompTyp, DeviceId did)
        throws TPCRemoteException, TPCServerException, InvalidParameterException {
        ils.traceEntry(this, "getMetricList", "sSummLevel=" + sSummLevel +
            ", sCompType=" + sCompTyp + ", did=" + ((null==did) ? "null" : did.toString()));
        IMetric[] amRet = null;
        // The component type is checked against the device only when a device is given; with no
        // device it passes through unchecked.
        if( (null!=did) && !validCompType(sCompTyp, did)) {
            // throw InvalidParameterException
            TPCMessage msg = MsgUtil.getMsg(600, 
                    'E', new String[] {"2", "getMetricList", 
                    Short.toString(sCompTyp), "sCompType"});
            ils.logMsg(msg, null);
            throw new InvalidParameterException(2, msg);
        }

        if (sSummLevel<=0 || sSummLevel>4) {
            // throw InvalidParameterException
            TPCMessage msg = MsgUtil.getMsg(600, 
                    'E', new String[] {"1", "getMetricList", 
                            Short.toString(sSummLevel), "sSummLevel"});
            ils.logMsg(msg, null);
            throw new InvalidParameterException(1, msg);
        }

        if (null==did) {
            // With no device, -1 is passed in place of a device type.
            amRet = imds.getMetricList(sSummLevel, (short)-1, sCompTyp);
        } else {
            amRet = imds.getMetricList(sSummLevel, did.getDeviceType(), sCompTyp);
        }
        ils.traceExit(this, "getMetricList", "numValuesReturned=" +
                ((null==amRet) ? "0" : Integer.toString(amRet.length)));
        return(amRet);
    }

    public ICounter[] getCounterList(short sSummLevel, short sCompTyp, DeviceId did)
    throws TPCRemoteException, TPCServerException, InvalidParameterException {
    ils.traceEntry(this, "getCounterList", "sSummLevel=" + sSummLevel +
        ", sCompType=" + sCompTyp + ", did=" + ((null==did) ? "null" : did.toString()));
    ICounter[] acRet = null;
    // The component type is checked against the device only when a device is given; with no device
    // it passes through unchecked.
    if( (null!=did) && !validCompType(sCompTyp, did)) {
        // throw InvalidParameterException
        TPCMessage msg = MsgUtil.getMsg(600, 
                'E', new String[] {"2", "getCounterList", 
                Short.toString(sCompTyp), "sCompType"});
        ils.logMsg(msg, null);
        throw new InvalidParameterException(2, msg);
    }

    if (sSummLevel<=0 || sSummLevel>4) {
        // throw InvalidParameterException
        TPCMessage msg = MsgUtil.getMsg(600, 
                'E', new String[] {"1", "getCounterList", 
                Short.toString(sSummLevel), "sSummLevel"});
        ils.logMsg(msg, null);
        throw new InvalidParameterException(1, msg);
    }

    if (null==did) {
        // With no device, -1 is passed in place of a device type.
        acRet = imds.getCounterList(sSummLevel, (short)-1, sCompTyp);
    } else {
        acRet = imds.getCounterList(sSummLevel, did.getDeviceType(), sCompTyp);
    }
    ils.traceExit(this, "getCounterList", "numValuesReturned=" +
            ((null==acRet) ? "0" : Integer.toString(acRet.length)));
    return(acRet);
    }

    public PerfReportResult getPerfData(short sSummLevel, short sCompType, DeviceId[] aiIdList,
            PerfActivityTime pat, int[] aiReportColumns, IFilter[] filters, int[] sortOrder,
            int iMaxRows, int iTokenExpireTime, long lContinuationToken, boolean isConfigDataNeeded)
    throws TPCRemoteException, TPCServerException, InvalidParameterException {
        ils.traceEntry(this, "getPerfData", "sSummLevel=" + sSummLevel +
                ", sCompType=" + sCompType + ", aiIdList(DeviceId[])=(" + idListString(aiIdList) +
                "), pat=" + ((pat==null) ? "null" : pat.toString()) + ", aiReportColumns=" +
                ((aiReportColumns==null) ? "null" : intArrString(aiReportColumns)) + ", filters=" +
                ((null==filters) ? "null" : "(" + filters.toString() + ")") +
                ", sortOrder=" + ((sortOrder==null) ? "null" : intArrString(sortOrder)) +
                ", iMaxRows=" + iMaxRows + ", iTokenExpireTime=" + iTokenExpireTime +
                ", lContinuationToken=" + lContinuationToken +
                ", isConfigDataNeeded=" + isConfigDataNeeded);
        PerfReportResult prrRet = null;
        int rc = 0;
        TPCMessage msgRet = null;
        int parmNum = 0;
        String[] invalPInserts = new String[4];
        IPerfData[] mrgRslt = null;
        PerfRepDevTypHndlr[] devTypHndlr = new PerfRepDevTypHndlr[11];
        short indexTyp = 0;
        ArrayList tmpRslt = null;
        invalPInserts[1] = "getPerfData"; // All messages using these inserts use this method.

        // Validate the input parameters.
        if (lContinuationToken==0) { // Only validate parms if we're starting a new query.
            // Starting a new query first deals with any query state left from an earlier query on
            // this service.
            checkContinuation();

            // Check the "caller input" parameters.
            if (sSummLevel<=0 || sSummLevel>4) {
                parmNum = 1;
                invalPInserts[0] = "1"; invalPInserts[2] = Short.toString(sSummLevel);
                invalPInserts[3] = "sSummLevel";
            } else if (sCompType<=0 || sCompType>23) {
                parmNum = 2;
                invalPInserts[0] = "2"; invalPInserts[2] = Short.toString(sCompType);
                invalPInserts[3] = "sCompType";
            } else if (null==aiReportColumns) {
                parmNum = 5;
                invalPInserts[0] = Integer.toString(5); // Number relative to getPerfData.
                invalPInserts[2] = "null";
                invalPInserts[3] = "aiReportColumns";
            }

            if (0!=parmNum) {
                // throw InvalidParameterException
                TPCMessage msg = MsgUtil.getMsg(600, 'E', invalPInserts);
                ils.logMsg(msg, null);
                throw new InvalidParameterException(parmNum, msg);
            }
            // Check the report columns against the metadata of the component type.
            int i = validateMetrics4CompType(sSummLevel, sCompType, aiReportColumns, imds);
            // -1 means every report column fits the component type; any other value is reported in
            // the message as the offending column.
            if (-1!=i) {
                // throw InvalidParameterException
                TPCMessage msg = MsgUtil.getMsg(605, 'E', new String[] {"getPerfData",
                                " - ", Short.toString(sCompType), Integer.toString(i)});
                ils.logMsg(msg, null);
                throw new InvalidParameterException(5, msg);
            }

            // Return no rows if no id in the list is usable for the component type.
            if (null!=aiIdList) {
                // Scan for the first id that is non-null and valid for the component type. If the
                // scan runs off the end, no id is usable and an empty result is returned instead
                // of an exception. A null list skips this check.
                for (i=0; (i < aiIdList.length)
                    && ((null==aiIdList[i]) || !validCompType(sCompType, aiIdList[i])); i++) {}
                if (i >= aiIdList.length) {
                    // The whole array is bad. Set 0 rows returned, return. No exception.
                    prrRet = new PerfReportResult(0, null);
                    // The empty result still holds one null element, the same end-of-data marker
                    // callers get at the end of a normal query.
                    prrRet.setPerfData(new IPerfData[1]);
                    prrRet.setContinuationToken(0);
                    ils.traceExit(this, "getPerfData", "Total records returned: 0");
                    return(prrRet);
                }
            }

            // Create the QueryState object for this query.
            queryState = new QueryState("getPerfData", ils, 
                    11, 2500, aiReportColumns, sortOrder, 7);
            queryState.setLoggingService(ils);

            // Count the device ids by device type, and create the device type handlers.
            short[] devTypCnts = countDevIdsByDevTyp(aiIdList, sCompType);
            // Device types run from 1 to 11 and map to slots 0 to 10 of the count and handler
            // arrays; a handler is created only for a type that has at least one id.
            for (indexTyp=1; indexTyp<=11; ++indexTyp) {
                if (0!=devTypCnts[indexTyp-1]) { // Non-zero count of this type
                    devTypHndlr[indexTyp - 1] = new PerfRepDevTypHndlr("getPerfData", 
                                                        queryState, indexTyp);
                }
            }

            // Each device type handler runs its query, one type after the other.
            try {
                for (indexTyp=1; indexTyp<=11; ++indexTyp) {
                    // Register the handler's result with the query state.
                    if (null!=devTypHndlr[indexTyp - 1]) {
                        // The device id list goes to each handler, which is given its own type's
                        // count; the component id list is passed as null.
                        queryState.setQueryIter(devTypHndlr[indexTyp - 1].getPerfData(
                                    this, sSummLevel, sCompType, aiIdList, devTypCnts[indexTyp - 1], 
                                    null, pat, filters, iMaxRows, 
                                    5, 6), indexTyp-1);
                    }
                }
            } catch (IllegalArgumentException iae) {
                String iaeMsg = iae.getMessage();
                // The handler's message decides which parameter is blamed: any text containing
                // "component" is reported as sCompType (parameter 2), anything else as sSummLevel
                // (parameter 1).
                if (-1==iaeMsg.indexOf("component")) {
                    throwFromIllegalArgument(1, "getPerfData", 
                            Short.toString(sSummLevel), "sSummLevel", iae);
                } else {
                    throwFromIllegalArgument(2, "getPerfData", 
                            Short.toString(sCompType), "sCompType", iae);
                }
            }
        } else { // Validate that this is an appropriate continuation point.
            // A continuation call is accepted only when the caller passes token 1, a query state
            // is still held, and that state was left at token 1 by the previous call; any other
            // nonzero token, or a call after the state was released, is rejected as parameter 10.
            if ((1!=lContinuationToken)
                || ((null!=queryState) && (1!=queryState.getContinuationToken()))
                || (null==queryState)) {
                checkContinuation();
                TPCMessage msg = MsgUtil.getMsg(601, 'E', new String[0]);
                ils.logMsg(msg, null);
                throw new InvalidParameterException(10, msg);
            }
            queryState.setLoggingService(ils);
        }

        prrRet = new PerfReportResult(rc, msgRet);
        // Merge the IPerfData arrays and return the first load of them.
        if (rc!=8) {
            // Keep merging until a non-empty array comes back. When there is no more data the
            // array always gets a trailing null element, so the loop cannot spin on an empty end
            // of data.
            while ((null==mrgRslt) || (0==mrgRslt.length)) {
                tmpRslt = queryState.mergDataLists_perf(this, "getPerfData",
                        iMaxRows, isConfigDataNeeded);
                // Exclude nulls, and add a final null element when the end of data is reached.
                mrgRslt = (IPerfData[])excludeNullIdElements(tmpRslt, !queryState.hasMoreData());
            }
        } else { 
            // No data was read, so only the end-of-data marker is returned.
            mrgRslt = new IPerfData[1]; // One null element; done.
        }
        prrRet.setPerfData(mrgRslt);

        // Setup continuation values/object.
        if (null==mrgRslt[mrgRslt.length - 1]) {
            prrRet.setContinuationToken(0); // End of data has been reached. set to 0.
            queryState.close(); // and release the query state.
            queryState = null;
        } else { // More rows last time, we'll try to go back to the same state next time.
            queryState.setContinuationToken(1);
            prrRet.setContinuationToken(1);
        }
        int i = 0;
        // The reported count leaves out the trailing null end-of-data marker, so an array of 5
        // ending in null traces as 4 records.
        if ((null!=prrRet.getPerfData()) && (0!=prrRet.getPerfData().length)) {
            i = prrRet.getPerfData().length;
            if (null == prrRet.getPerfData()[i - 1]) {
                i -= 1;
            }
        }
        ils.traceExit(this, "getPerfData", "Total records returned: " + i);
        return(prrRet);
    }

    public PerfReportResult getPerfData(short sSummLevel, short sCompType, ComponentId[] aiIdList,
            PerfActivityTime pat, int[] aiReportColumns, IFilter[] filters, int[] sortOrder,
            int iMaxRows, int iTokenExpireTime, long lContinuationToken, boolean isConfigDataNeeded)
    throws TPCRemoteException, TPCServerException, InvalidParameterException {
        ils.traceEntry(this, "getPerfData", "sSummLevel=" + sSummLevel +
                ", sCompType=" + sCompType + ", aiIdList(ComponentId[])=(" + idListString(aiIdList) +
                "), pat=" + ((pat==null) ? "null" : pat.toString()) + ", aiReportColumns=" +
                ((aiReportColumns==null) ? "null" : intArrString(aiReportColumns)) + ", filters=" +
                ((null==filters) ? "null" : "(" + filters.toString() + ")") +
                ", sortOrder=" + ((sortOrder==null) ? "null" : intArrString(sortOrder)) +
                ", iMaxRows=" + iMaxRows + ", iTokenExpireTime=" + iTokenExpireTime +
                ", lContinuationToken=" + lContinuationToken +
                ", isConfigDataNeeded=" + isConfigDataNeeded);
        PerfReportResult prrRet = null;
        int rc = 0;
        TPCMessage msgRet = null;
        int parmNum = 0;
        String[] invalPInserts = new String[4];
        IPerfData[] mrgRslt = null;
        PerfRepDevTypHndlr[] devTypHndlr = new PerfRepDevTypHndlr[11];
        short indexTyp = 0;
        ArrayList tmpRslt = null;
        invalPInserts[1] = "getPerfData"; // All messages using these inserts use this method.
        short devType = -1;

        // Validate the input parameters.
        if (lContinuationToken==0) {
            // Starting a new query first deals with any query state left from an earlier query on
            // this service.
            checkContinuation();

            // Check the "caller input" parameters.
            if (sSummLevel<=0 || sSummLevel>4) {
                parmNum = 1;
                invalPInserts[0] = "1"; invalPInserts[2] = Short.toString(sSummLevel);
                invalPInserts[3] = "sSummLevel";
            } else if (sCompType<=0 || sCompType>23) {
                parmNum = 2;
                invalPInserts[0] = "2"; invalPInserts[2] = Short.toString(sCompType);
                invalPInserts[3] = "sCompType";
            } else if (null==aiReportColumns) {
                parmNum = 5;
                invalPInserts[0] = Integer.toString(5); // Number relative to getPerfData.
                invalPInserts[2] = "null";
                invalPInserts[3] = "aiReportColumns";
            }

            if (0!=parmNum) {
                // throw InvalidParameterException
                TPCMessage msg = MsgUtil.getMsg(600, 'E', invalPInserts);
                ils.logMsg(msg, null);
                throw new InvalidParameterException(parmNum, msg);
            }
            // Check the report columns against the metadata of the component type.
            int i = validateMetrics4CompType(sSummLevel, sCompType, aiReportColumns, imds);
            // -1 means every report column fits the component type; any other value is reported in
            // the message as the offending column.
            if (-1!=i) {
                // throw InvalidParameterException
                TPCMessage msg = MsgUtil.getMsg(605, 'E', new String[] {"getPerfData", 
                                " - ", Short.toString(sCompType), Integer.toString(i)});
                ils.logMsg(msg, null);
                throw new InvalidParameterException(5, msg);
            }

            // Return no rows if no id in the list is usable for the component type.
            if (null!=aiIdList) {
                // Scan for the first id that is non-null and valid for the component type, using
                // the device id inside each component id. If the scan runs off the end, an empty
                // result is returned instead of an exception.
                for (i=0; (i < aiIdList.length) 
                    && ((null==aiIdList[i]) || !validCompType(sCompType, aiIdList[i].getDeviceId()));
                    i++) {}
                if (i >= aiIdList.length) {
                    // The whole array is bad. Set 0 rows returned, return. No exception.
                    prrRet = new PerfReportResult(0, null);
                    // The empty result still holds one null element, the same end-of-data marker
                    // callers get at the end of a normal query.
                    prrRet.setPerfData(new IPerfData[1]);
                    prrRet.setContinuationToken(0);
                    ils.traceExit(this, "getPerfData", "Total records returned: 0");
                    return(prrRet);
                }
            }

            // Create the QueryState object for this query.
            queryState = new QueryState("getPerfData", ils, 
                    11, 2500, aiReportColumns, sortOrder, 7);
            queryState.setLoggingService(ils);

            // Count the component ids by device type, and create the device type handlers.
            short[] devTypCnts = countCompIdsByDevTyp(aiIdList, sCompType);
            // Device types run from 1 to 11 and map to slots 0 to 10 of the count and handler
            // arrays; a handler is created only for a type that has at least one id.
            for (indexTyp=1; indexTyp<=11; ++indexTyp) {
                if (0!=devTypCnts[indexTyp-1]) { // Non-zero count of this type
                    devTypHndlr[indexTyp - 1] = new PerfRepDevTypHndlr("getPerfData", 
                        queryState, indexTyp);
                    // devType ends as -1 when no type had ids, as the single type when all ids
                    // share one type, and as 0 once a second type is seen. For example, counts
                    // only at types 3 and 7 give 3, then 0.
                    if((-1==devType) || (devType==indexTyp)) {
                        devType = indexTyp; // Record the device type while only one is seen.
                    } else {
                        devType = 0; // More than one device type.
                    }
                }
            }

            // Each device type handler runs its query, one type after the other.
            try {
                for (indexTyp=1; indexTyp<=11; ++indexTyp) {
                    // Register the handler's result with the query state.
                    if (null!=devTypHndlr[indexTyp - 1]) {
                        // The component id list goes to each handler, which is given its own
                        // type's count; the device id slot is passed as null.
                        queryState.setQueryIter(devTypHndlr[indexTyp - 1].getPerfData(
                                    this, sSummLevel, sCompType, null, devTypCnts[indexTyp - 1], 
                                    aiIdList, pat, filters, iMaxRows, 
                                    5, 6), indexTyp-1);
                    }
                }
            } catch (IllegalArgumentException iae) {
                String iaeMsg = iae.getMessage();
                // The handler's message decides which parameter is blamed: any text containing
                // "component" is reported as sCompType (parameter 2), anything else as sSummLevel
                // (parameter 1).
                if (-1==iaeMsg.indexOf("component")) {
                    throwFromIllegalArgument(1, "getPerfData", 
                            Short.toString(sSummLevel), "sSummLevel", iae);
                } else {
                    throwFromIllegalArgument(2, "getPerfData", 
                            Short.toString(sCompType), "sCompType", iae);
                }
            }
        } else { // Validate that this is an appropriate continuation point.
            // A continuation call is accepted only when the caller passes token 1, a query state
            // is still held, and that state was left at token 1 by the previous call; any other
            // nonzero token, or a call after the state was released, is rejected as parameter 10.
            if ((1!=lContinuationToken)
                || ((null!=queryState) && (1!=queryState.getContinuationToken()))
                || (null==queryState)) {
                checkContinuation();
                TPCMessage msg = MsgUtil.getMsg(601, 'E', new String[0]);
                ils.logMsg(msg, null);
                throw new InvalidParameterException(10, msg);
            }
            queryState.setLoggingService(ils);
        }

        prrRet = new PerfReportResult(rc, msgRet);
        // Merge the IPerfData arrays and return the first load of them.
        if (rc!=8) {
            // Keep merging until a non-empty array comes back. When there is no more data the
            // array always gets a trailing null element, so the loop cannot spin on an empty end
            // of data.
            while ((null==mrgRslt) || (0==mrgRslt.length)) {
                tmpRslt = queryState.mergDataLists_perf(this, "getPerfData",
                        iMaxRows, isConfigDataNeeded);
                // Exclude nulls, and add a final null element when the end of data is reached.
                mrgRslt = (IPerfData[])excludeNullIdElements(tmpRslt, !queryState.hasMoreData());
            }
        } else { 
            // No data was read, so only the end-of-data marker is returned.
            mrgRslt = new IPerfData[1]; // One null element; done.
        }
        prrRet.setPerfData(mrgRslt);

        // Setup continuation values/object.
        if (null==mrgRslt[mrgRslt.length - 1]) {
            prrRet.setContinuationToken(0); // End of data has been reached. set to 0.
            queryState.close(); // and release the query state.
            queryState = null;
        } else { // More rows last time, we'll try to go back to the same state next time.
            queryState.setContinuationToken(1);
            prrRet.setContinuationToken(1);
        }
        int i = 0;
        // The reported count leaves out the trailing null end-of-data marker, so an array of 5
        // ending in null traces as 4 records.
        if ((null!=prrRet.getPerfData()) && (0!=prrRet.getPerfData().length)) {
            i = prrRet.getPerfData().length;
            if (null == prrRet.getPerfData()[i - 1]) {
                i -= 1;
            }
        }
        ils.traceExit(this, "getPerfData", "Total records returned: " + i);
        return(prrRet);
    }

    public void closePerfData() throws TPCRemoteException, TPCServerException {
        close();
    }

    public DeviceId[] getDeviceIdsWithExcData()
    throws TPCRemoteException, TPCServerException {
        ils.traceEntry(this, "getDeviceIdsWithExcData");
        DeviceId[] adidMd = null;

        adidMd = imds.getDeviceIds();
        // Drop the null ids, then fill in the ids from the config data.
        adidMd = excludeNullDevIds(adidMd, "getDeviceIdsWithExcData");
        adidMd = icds.populateDeviceIds(adidMd);
        ils.traceExit(this, "getDeviceIdsWithExcData", "numValuesReturned=" +
                ((null==adidMd) ? "0" : Integer.toString(adidMd.length)));
        return(adidMd);
    }

    public PerfTimeRange[] getTimeRangesWithExcData(short sCompType, DeviceId[] aiIdList)
    throws TPCRemoteException, TPCServerException, InvalidParameterException {
        ils.traceEntry(this, "getTimeRangesWithExcData", "sCompType=" + sCompType +
                ", aiIdList(DeviceId[])=(" + idListString(aiIdList) + ")");
        PerfTimeRange[] aptrRet = null;

        aptrRet = getTimeRangesWithExcData(sCompType, aiIdList, null);
        ils.traceExit(this, "getTimeRangesWithExcData", "numValuesReturned=" +
                ((null==aptrRet) ? "0" : Integer.toString(aptrRet.length)));
        return(aptrRet);
    }

    public PerfTimeRange[] getTimeRangesWithExcData(short sCompType, ComponentId[] aiIdList)
    throws TPCRemoteException, TPCServerException, InvalidParameterException {
        ils.traceEntry(this, "getTimeRangesWithExcData", "sCompType=" + sCompType +
                ", aiIdList(ComponentId[])=(" + idListString(aiIdList) + ")");
        PerfTimeRange[] aptrRet = null;
        int parmNum = 0;
        String[] invalPInserts = new String[4];

        invalPInserts[1] = "getTimeRangesWithExcData"; // All messages using these inserts use this method.
        // -1 is allowed for sCompType only when no id list is given; otherwise the type must be 1
        // to 23.
        if (((-1==sCompType) && (null!=aiIdList)) // Can't have a list of ids and sCompType -1
            || ((sCompType!=-1) && ((sCompType<=0) || (sCompType>23)))) {
            parmNum = 1;
            invalPInserts[0] = "1"; invalPInserts[2] = Short.toString(sCompType);
            invalPInserts[3] = "sCompType";
        }
        if (0!=parmNum) {
            // throw InvalidParameterException
            TPCMessage msg = MsgUtil.getMsg(600, 'E', invalPInserts);
            ils.logMsg(msg, null);
            throw new InvalidParameterException(parmNum, msg);
        }

        // The component id list goes into the third argument and the device id slot is null; the
        // device id overload fills the second slot instead.
        aptrRet = getTimeRangesWithExcData(sCompType, null, aiIdList);
        ils.traceExit(this, "getTimeRangesWithExcData", "numValuesReturned=" +
                ((null==aptrRet) ? "0" : Integer.toString(aptrRet.length)));
        return(aptrRet);
    }

	/**
	 * The CompPerDevBean aggregates a list of component ids for a particular
	 * device.
	 *
	 */
	class CompPerDevBean {
		private short compType;
		private DeviceId devId;
		private ArrayList compIdList;

		/**
		 * No-arg constructor -- leaves all fields at their defaults.
		 */
		public CompPerDevBean() {
		}

		/**
		 * Parameterizing constructor -- sets fields to the supplied values.
		 *
		 * @param compType
		 * @param devId
		 * @param compIdList
		 */
		public CompPerDevBean(short compType, DeviceId devId, ArrayList compIdList) {
			this.compType = compType;
			this.devId = devId;
			this.compIdList = compIdList;
		}

		/**
		 * @return the compType
		 */
		public short getCompType() {
			return compType;
		}

		/**
		 * @return the devId
		 */
		public DeviceId getDevId() {
			return devId;
		}

		/**
		 * @return the compIdList
		 */
		public ArrayList getCompIdList() {
			return compIdList;
		}

		/**
		 * @param compType
		 *            the compType to set
		 */
		public void setCompType(short compType) {
			this.compType = compType;
		}

		/**
		 * @param devId
		 *            the devId to set
		 */
		public void setDevId(DeviceId devId) {
			this.devId = devId;
		}

		/**
		 * @param compIdList
		 *            the compIdList to set
		 */
		public void setCompIdList(ArrayList compIdList) {
			this.compIdList = compIdList;
		}
	}

	/**
	 * Queries the meta-data service for the components of the given type that
	 * have threshold exception data within the time range. If no devices are
	 * supplied on the call, all devices returned by the meta-data service are
	 * used.
	 *
	 * @param sCompType
	 *            Returned component type.
	 * @param adiDevIdList
	 *            The list of devices to be querried for components of type
	 *            sCompType that have threshold exception data within the
	 *            specified time range.
	 * @param pat
	 *            Time range for which components will be found that have
	 *            exception data.
	 *
	 * @return ComponentIds of the components of the type specified that have
	 *         threshold exception data within the specified time range.
	 *
	 * @throws TPCRemoteException
	 *             If an error occurs with the remote call.
	 * @throws TPCServerException
	 *             If a fatal error occurs.
	 * @throws InvalidParameterException
	 *             If an invalid parameter is supplied to the call.
	 */
	public ComponentId[] getCompIdsWithExcData(short sCompType,
			DeviceId[] adiDevIdList, PerfActivityTime pat)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException {
		ils.traceEntry(
				this,
				"getCompIdsWithExcData",
				"sCompType=" + sCompType + ", adiDevIdList=("
						+ idListString(adiDevIdList) + "), pat="
						+ (pat == null ? "null" : pat.toString()));
		ComponentId[] acidRet = null;
		// Used to construct a useful error message for any
		// InvalidParameterException that might occur.
		int parmNum = 0;
		String[] invalPInserts = new String[4];
		ArrayList dev4CompTyp = null;
		ComponentId[][] aacidQuery = null;
		invalPInserts[1] = "getCompIdsWithExcData";

		// Validate parameters.
		if (sCompType <= 0 || sCompType > 23) {
			parmNum = 1;
			invalPInserts[0] = "1";
			invalPInserts[2] = Short.toString(sCompType);
			invalPInserts[3] = "sCompType";
		}
		if (parmNum != 0) {
			TPCMessage msg = MsgUtil.getMsg(600, 'E', invalPInserts);
			ils.logMsg(msg, null);
			throw new InvalidParameterException(parmNum, msg);
		}

		// The device-list filtering below needs a non-null array, so a null list is replaced by
		// every known device.
		if (adiDevIdList == null) { // use all devices if null
			adiDevIdList = imds.getDeviceIds();
		}
		/*
		 * Exclude from the device list passed into this method all devices not
		 * supposed to have components of the type specified.
		 */
		dev4CompTyp = new ArrayList();
		// Null entries are skipped, as are devices for which validCompType rejects this component
		// type, so neither is passed to the meta-data service.
		for (int j = 0; j < adiDevIdList.length; j++) {
			if (adiDevIdList[j] != null
					&& validCompType(sCompType, adiDevIdList[j])) {
				dev4CompTyp.add(adiDevIdList[j]);
			}
		}
		// For each device, call the meta-data service retrieving the list of
		// applicable component IDs.
		aacidQuery = new ComponentId[dev4CompTyp.size()][];
		int k = 0;
		for (int j = 0; j < dev4CompTyp.size(); j++) {
			DeviceId currDev = (DeviceId) dev4CompTyp.get(j);
			// A device may return null; the counting and copying loops below skip such entries
			// rather than failing.
			aacidQuery[k++] = imds.getCompIds(currDev, sCompType, pat);
		}
		// Count number of component IDs returned.
		k = 0;
		for (int i = 0; i < aacidQuery.length; i++) {
			if (aacidQuery[i] != null) {
				k += aacidQuery[i].length;
			}
		}
		// Create single component ID array and return it.
		acidRet = new ComponentId[k];
		k = 0;
		for (int i = 0; i < aacidQuery.length; i++) {
			if (aacidQuery[i] != null) {
				for (int j = 0; j < aacidQuery[i].length; j++) {
					acidRet[k++] = aacidQuery[i][j];
				}
			}
		}

		// Exclude all null component IDs.
		acidRet = excludeNullCompIds(acidRet, "getCompIdsWithExcData");
		// Populate the component IDs.
		acidRet = icds.populateComponentIds(acidRet);
		ils.traceExit(
				this,
				"getCompIdsWithExcData",
				"numValuesReturned="
						+ (acidRet == null ? "0" : Integer.toString(acidRet.length)));
		return acidRet;
	}
// end getCompIdsWithExcData()

	/**
	 * Returns counts of the number of threshold exceptions that occurred during
	 * the specified DateTime range for the specified devices.
	 *
	 * @param adid
	 *            The devices for which to return threshold exception counts.
	 * @param timeRange
	 *            Time range within which exceptions will be counted.
	 *
	 * @return Counts of the number of threshold exceptions that occurred during
	 *         the specified DateTime range for the specified devices.
	 *
	 * @throws TPCRemoteException
	 *             If an error occurs with the remote call.
	 * @throws TPCServerException
	 *             If a fatal error occurs.
	 * @throws InvalidParameterException
	 *             If an invalid parameter is supplied to the call.
	 */
	public int[] getExcDataCounts(DeviceId[] adid, PerfActivityTime timeRange)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException {
		final String METHOD = "getExcDataCounts";
		// Remember any exception that was thrown for the exit trace.
		Throwable thrw = null;
		try {
			// Return variable.
			int[] aiRetVal = null;
			// Trace entry here, listing at most 10 devices.
			String tmp = "";
			// Entries with index 10 or more add ", ..." and end the loop, so at most ten names are
			// traced. A null first device leaves no name, and the next one is then added with a
			// leading comma.
			for (int i = 0; adid != null && i < adid.length; i++) {
				if (adid[i] != null) {
					if (i == 0) {
						tmp = adid[i].getTraceName();
					} else if (i >= 10) {
						tmp += ", ...";
						break;
					} else {
						tmp += ", " + adid[i].getTraceName();
					}
				}
			}
			ils.traceEntry(this, "getExcDataCounts",
					"Devices: (" + tmp + "), TimeRange: "
							+ (timeRange == null ? "null" : timeRange));

			// Validate parameters.
			if (adid == null) {
				TPCMessage tm = MsgUtil.getMsg(8, 'E');
				ils.logMsg(tm, null);
				throw new MissingParameterException(1, tm);
			}

			// Call the meta data service.
			aiRetVal = imds.getThresholdExceptionCounts(adid, timeRange);
			// Trace exit and return here.
			ils.traceExit(this, "getExcDataCounts");
			return aiRetVal;
		} // Cleanup time
		// For the exception exits below, set "thrw" to the exception that was
		// caught
		// (which can be null if normal return) and re-throw, then the cleanup
		// code will handle tracing.
		catch (TPCServerException tse) {
			thrw = tse;
			throw tse;
		} catch (InvalidParameterException ipe) {
			thrw = ipe;
			throw ipe;
		} catch (MissingParameterException mpe) {
			thrw = mpe;
			throw mpe;
		} catch (TPCRuntimeException tre) {
			thrw = tre;
			throw tre;
		} // Wrap any other exception in a TPCServerException
		catch (Throwable t) {
			TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(99,
					'E'), t);
			thrw = tmp;
			throw tmp;
		} finally {
			if (thrw != null) {
				ils.traceException(this, METHOD, thrw);
				ils.traceExit(this, "getExcDataCounts", "Exiting with "
						+ thrw.getClass().getName() + ".");
			}
		}
	}
// end getExcDataCounts()

	// ------------------------------------------------------------------------
	/**
	 * Returns threshold alert exception records for the time range and the
	 * component type requested (or all component types if -1 is passed).
	 *
	 * @param sCompType
	 *            The type of components for which exception data is wanted, or
	 *            -1 if all component types are wanted.
	 * @param aiIdList
	 *            Device identifiers for which exception data is wanted.
	 * @param pat
	 *            Time range within which exceptions should be returned.
	 * @param iMaxRows
	 *            The maximum number of exception data rows to be returned in an
	 *            exception data result set.
	 * @param iTokenExpireTime
	 *            Token expiry time; only traced.
	 * @param lContinuationToken
	 *            A flag indicating whether or not this is a continuation get of
	 *            exception data. Set to zero for the first call, and then set
	 *            to whatever value is returned by the API.
	 * @return PerfReportResult
	 *
	 * @throws TPCRemoteException
	 *             If an error occurs with the remote call.
	 * @throws TPCServerException
	 *             If a fatal error occurs.
	 * @throws InvalidParameterException
	 *             If an invalid parameter is supplied to the call.
	 */
	public PerfReportResult getExcData(short sCompType, DeviceId[] aiIdList,
			PerfActivityTime pat, int iMaxRows, int iTokenExpireTime,
			long lContinuationToken) throws TPCRemoteException,
			TPCServerException, InvalidParameterException {
		ils.traceEntry(
				this,
				"getExcData",
				"sCompType="
						+ sCompType
						+ ", aiIdList(DeviceId[])=("
						+ idListString(aiIdList)
						+ "), pat="
						+ (pat == null ? "null" : pat.toString())
						+ ", iMaxRows="
						+ iMaxRows
						+ ", iTokenExpireTime="
						+ iTokenExpireTime
						+ ", lContinuationToken="
						+ lContinuationToken);
		PerfReportResult prrRet = null;
		// Used to construct a useful error message for any
		// InvalidParameterException that might occur.
		int parmNum = 0;
		String[] invalPInserts = new String[4];
		IExcData[] excDataRslt = null;
		invalPInserts[1] = "getExcData";
		if (lContinuationToken == 0) { // Initial call
			// Runs before validation so that any query state left from an earlier, unfinished
			// query is dealt with before a new one replaces it.
			checkContinuation();

			// Validate parameters.
			if (sCompType != -1
					&& (sCompType <= 0 || sCompType > 23)) {
				parmNum = 1;
				invalPInserts[0] = "1";
				invalPInserts[2] = Short.toString(sCompType);
				invalPInserts[3] = "sCompType";
			}
			if (parmNum != 0) {
				TPCMessage msg = MsgUtil.getMsg(600, 'E', invalPInserts);
				ils.logMsg(msg, null);
				throw new InvalidParameterException(parmNum, msg);
			}
			if (aiIdList == null) { // use all devices if null
				aiIdList = imds.getDeviceIds();
				if (sCompType != -1) {
					ArrayList alTmp = new ArrayList(aiIdList.length);
					// The type was already checked to be in 1..23, so it can index the map; the
					// map gives the device types that can hold this component type. The outer loop
					// over map entries groups the result by device type, so a device whose type
					// appears twice in the map would be added twice.
					short[] asTmp = ApiConstants.TYP_COMP_DEV_MAP[sCompType];
					for (int i = 0; i < asTmp.length; i++) {
						for (int j = 0; j < aiIdList.length; j++) {
							if (aiIdList[j].getDeviceType() == asTmp[i]) {
								alTmp.add(aiIdList[j]);
							}
						}
					}
					aiIdList = (DeviceId[]) alTmp.toArray(new DeviceId[alTmp
							.size()]);
				}
			}
			// Create the query state object and save it in global state.
			// The setters below fill in the fields used by this query.
			CompPerDevBean[] devBean = new CompPerDevBean[aiIdList.length];
			for (int i = 0; i < aiIdList.length; i++) {
				devBean[i] = new CompPerDevBean(sCompType, aiIdList[i], null);
			}
			// Each initial call replaces the single queryState field, so only one getExcData query
			// can be in progress per service instance; starting a new one abandons the old.
			queryState = new QueryState("getExcData", ils, 1, 2500,
					null, null, 0);
			queryState.setDevBean4exc(devBean);
			queryState.setTimeRng4exc(pat);
			queryState.setLoggingService(ils);
		} else if (lContinuationToken == 1
				&& (queryState == null || queryState.getContinuationToken() == 1)) {
			if (queryState != null) {
				queryState.setLoggingService(ils);
			} else {
				// Query state object does not exist.
				checkContinuation();
				TPCMessage msg = MsgUtil.getMsg(601, 'E');
				ils.logMsg(msg, null);
				throw new InvalidParameterException(10, msg);
			}
		} else {
			checkContinuation();
			// Invalid continuation token.
			TPCMessage msg = MsgUtil.getMsg(601, 'E');
			ils.logMsg(msg, null);
			throw new InvalidParameterException(10, msg);
		}

		// Do the query.
		prrRet = new PerfReportResult(0);
		excDataRslt = queryState.getExcData(this, "getExcData", iMaxRows);
		excDataRslt = (IExcData[]) excludeNullIdElements(excDataRslt, false);

		prrRet.setExcData(excDataRslt);
		// A null last entry means all data has been returned.
		if (excDataRslt[excDataRslt.length - 1] == null) {
			prrRet.setContinuationToken(0);
			// Closing and clearing the state at end of data means a later call with token 1 finds
			// queryState null and is rejected with message 601, so the caller must restart with
			// token 0.
			queryState.close();
			queryState = null;
		} else { // More data available
			queryState.setContinuationToken(1);
			prrRet.setContinuationToken(1);
		}
		ils.traceExit(this, "getExcData");
		return prrRet;
	}
// end getExcData(DeviceId)

	// ------------------------------------------------------------------------
	/**
	 * Returns threshold alert exception records for the time range and the
	 * component type requested.
	 *
	 * @param sCompType
	 *            The type of components for which exception data is wanted.
	 * @param aiIdList
	 *            Component identifiers for which exception data is wanted.
	 * @param pat
	 *            Time range within which exceptions should be returned.
	 * @param iMaxRows
	 *            The maximum number of exception data rows to be returned in an
	 *            exception data result set.
	 * @param iTokenExpireTime
	 *            Token expiry time; only traced.
	 * @param lContinuationToken
	 *            A flag indicating whether or not this is a continuation get of
	 *            exception data. Set to zero for the first call, and then set
	 *            to whatever value is returned by the API.
	 * @return PerfReportResult
	 *
	 * @throws TPCRemoteException
	 *             If an error occurs with the remote call.
	 * @throws TPCServerException
	 *             If a fatal error occurs.
	 * @throws InvalidParameterException
	 *             If an invalid parameter is supplied to the call.
	 */
	public PerfReportResult getExcData(short sCompType,
			ComponentId[] aiIdList, PerfActivityTime pat, int iMaxRows,
			int iTokenExpireTime, long lContinuationToken)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException {
		ils.traceEntry(
				this,
				"getExcData",
				"sCompType="
						+ sCompType
						+ ", aiIdList(ComponentId[])=("
						+ idListString(aiIdList)
						+ "), pat="
						+ (pat == null ? "null" : pat.toString())
						+ ", iMaxRows="
						+ iMaxRows
						+ ", iTokenExpireTime="
						+ iTokenExpireTime
						+ ", lContinuationToken="
						+ lContinuationToken);
		PerfReportResult prrRet = null;
		// Used to construct a useful error message for any
		// InvalidParameterException that might occur.
		int parmNum = 0;
		String[] invalPInserts = new String[4];
		IExcData[] excDataRslt = null;
		ArrayList dev4CompTyp = null;
		invalPInserts[1] = "getExcData";
		if (lContinuationToken == 0) { // Initial call
			// Runs before validation so that any state from an earlier, unfinished query is dealt
			// with before this one replaces it.
			checkContinuation();

			// Validate parameters.
			if (sCompType <= 0 || sCompType > 23) {
				parmNum = 1;
				invalPInserts[0] = "1";
				invalPInserts[2] = Short.toString(sCompType);
				invalPInserts[3] = "sCompType";
			}
			if (parmNum != 0) {
				TPCMessage msg = MsgUtil.getMsg(600, 'E', invalPInserts);
				ils.logMsg(msg, null);
				throw new InvalidParameterException(parmNum, msg);
			}
			if (aiIdList == null) { // use all devices if null
				DeviceId[] currDidList = imds.getDeviceIds();
				ArrayList alTmp = new ArrayList(currDidList.length);
				// The type is known to be in 1..23 here. One ComponentId is built per matching
				// device, using the device key as the component key, so each entry stands for all
				// components of that type on the device.
				short[] asTmp = ApiConstants.TYP_COMP_DEV_MAP[sCompType];
				for (int i = 0; i < asTmp.length; i++) {
					for (int j = 0; j < currDidList.length; j++) {
						if (currDidList[j].getDeviceType() == asTmp[i]) {
							alTmp.add(new ComponentId(currDidList[j],
									sCompType, currDidList[j].getDeviceKey(),
									null, null));
						}
					}
				}
				aiIdList = (ComponentId[]) alTmp.toArray(new ComponentId[alTmp
						.size()]);
			}

			// Reorganize the component IDs passed in to us by device ID.
			dev4CompTyp = new ArrayList();
			// Groups the ids by device with a linear search, so this is quadratic in the number of
			// ids; ids on the same device end up in one bean in their original order. A null
			// element in aiIdList would throw NullPointerException on getDeviceId.
			for (int i = 0; i < aiIdList.length; i++) {
				CompPerDevBean currDev = null;
				for (int j = 0; j < dev4CompTyp.size(); j++) {
					if (((CompPerDevBean) dev4CompTyp.get(j)).getDevId()
							.equals(aiIdList[i].getDeviceId())) {
						currDev = (CompPerDevBean) dev4CompTyp.get(j);
						break;
					}
				}
				if (currDev == null) {
					currDev = new CompPerDevBean(sCompType, aiIdList[i]
							.getDeviceId(), new ArrayList());
					dev4CompTyp.add(currDev);
				}
				// Always true inside this loop, because the loop only runs when aiIdList has
				// elements.
				if (aiIdList != null && aiIdList.length > 0) {
					currDev.getCompIdList().add(aiIdList[i]);
				}
			}
			CompPerDevBean[] devBean = (CompPerDevBean[]) dev4CompTyp
					.toArray(new CompPerDevBean[0]);

			// Create the query state object and save it in global state.
			// The setters below fill in the fields used by this query.
			queryState = new QueryState("getExcData", ils, 1, 2500,
					null, null, 0);
			queryState.setDevBean4exc(devBean);
			queryState.setTimeRng4exc(pat);
			queryState.setLoggingService(ils);
		} else if (lContinuationToken == 1
				&& (queryState == null || queryState.getContinuationToken() == 1)) {
			if (queryState != null) {
				queryState.setLoggingService(ils);
			} else {
				// Query state object does not exist.
				checkContinuation();
				TPCMessage msg = MsgUtil.getMsg(601, 'E');
				ils.logMsg(msg, null);
				throw new InvalidParameterException(10, msg);
			}
		} else {
			checkContinuation();
			// Invalid continuation token.
			TPCMessage msg = MsgUtil.getMsg(601, 'E');
			ils.logMsg(msg, null);
			throw new InvalidParameterException(10, msg);
		}

		// Do the query.
		prrRet = new PerfReportResult(0);
		excDataRslt = queryState.getExcData(this, "getExcData", iMaxRows);
		excDataRslt = (IExcData[]) excludeNullIdElements(excDataRslt, false);

		prrRet.setExcData(excDataRslt);
		// A null last entry means all data has been returned.
		if (excDataRslt[excDataRslt.length - 1] == null) {
			prrRet.setContinuationToken(0);
			// Clearing the state here makes any further call with token 1 fail with message 601
			// until a new query is started with token 0.
			queryState.close();
			queryState = null;
		} else { // More data available
			queryState.setContinuationToken(1);
			prrRet.setContinuationToken(1);
		}
		ils.traceExit(this, "getExcData");
		return prrRet;
	}
// end getExcData(ComponentId[])

	/**
	 * Closes the query state opened by prior getExcData calls.
	 *
	 * @throws TPCRemoteException
	 *             If an error occurs with the remote call.
	 * @throws TPCServerException
	 *             If a fatal error occurs.
	 */
	public void closeExcData() throws TPCRemoteException, TPCServerException {
		close();
	}
// End closeExcData()

	/**
	 * Returns the threshold report for one component and one threshold, using
	 * the configuration snapshot in effect at the given timestamp.
	 *
	 * @param iThresholdId
	 *            ThresholdId for which the report is to be returned
	 *
	 * @param cid
	 *            ComponentId for which the report is to be returned
	 *
	 * @param timeStamp
	 *            Timestamp for which the report is to be returned
	 *
	 * @param aiReportColumns
	 *            A list of the IDs of the columns the user has selected to
	 *            display on the report. Optional parm -- can be null.
	 *
	 * @param iMaxVols
	 *            The maximum number of components (such as volumes) for which
	 *            data is returned by this method.
	 *
	 * @return ThresholdReport
	 *
	 * @throws TPCServerException
	 *             If a fatal error occurs in the TPC server.
	 * @throws TPCRemoteException
	 *             If there is an error with the remote call.
	 * @throws InvalidParameterException
	 *             If there is a missing or bad parameter.
	 *
	 */
	public ThresholdReport getThresholdReport(int iThresholdId,
			ComponentId cid, Calendar timeStamp, int[] aiReportColumns,
			int iMaxVols) throws TPCServerException, TPCRemoteException,
			InvalidParameterException {

		String methodName = "getThresholdReport";

		ils.traceEntry(
				this,
				methodName,
				"iThresholdId="
						+ iThresholdId
						+ ", cid="
						+ (cid == null ? "null" : cid.toString())
						+ ", timeStamp="
						+ (timeStamp == null ? "null" : timeStamp.toString())
						+ ", aiReportColumns="
						+ (aiReportColumns == null ? "null"
								: intArrString(aiReportColumns)) + ", iMaxVols="
						+ iMaxVols);
		// Return variable.
		ThresholdReport thrRpt = null;

		// Used to construct a useful error message for any
		// InvalidParameterException that might occur.
		String[] invalPInserts = new String[4];
		int parmNum = 0;

		invalPInserts[1] = methodName;

		// Validate parameters.
		if (cid == null) {
			parmNum = 2;
			invalPInserts[0] = "2";
			invalPInserts[2] = "null";
			invalPInserts[3] = "cid";
		}
		// If both values are null this check wins, so the error reports parameter 3; no check
		// looks at iThresholdId.
		if (timeStamp == null) {
			parmNum = 3;
			invalPInserts[0] = "3";
			invalPInserts[2] = "null";
			invalPInserts[3] = "timeStamp";
		}
		if (parmNum != 0) {
			TPCMessage msg = MsgUtil.getMsg(600, 'E', invalPInserts);
			ils.logMsg(msg, null);
			throw new InvalidParameterException(parmNum, msg);
		}

		short deviceType = cid.getDeviceId().getDeviceType();

		// Only these device types support threshold reports.
		if (deviceType != 1
				&& deviceType != 2
				&& deviceType != 3
				&& deviceType != 7
				&& deviceType != 4) {
			TPCMessage msg = MsgUtil.getMsg(602, 'E', new String[] {
					DEVTYPE_TAGS[deviceType], methodName });
			ils.logMsg(msg, null);
			throw new TPCServerException(msg);
		}

		ThresholdReportingService trs = getThresholdReportingService(deviceType);
		// get the snapshot ID from the timestamp
		int snapshotId = -1;
		String[] inserts = new String[1];
		inserts[0] = cid.getDeviceId().generateName();
		// The message is built before the lookup so both failure paths below report the same
		// device name.
		TPCMessage msg = MsgUtil.getMsg(651, 'E', inserts);
		try {
			snapshotId = icds.getSnapshotId(cid.getDeviceId().getDeviceKey(),
					timeStamp);
		} catch (IllegalArgumentException e) {
			ils.traceException(this, methodName, e);
			ils.logMsg(msg, null);
			throw new TPCServerException(msg);
		} catch (TPCServerException e) {
			ils.traceException(this, methodName, e);
			ils.logMsg(msg, null);
			throw new TPCServerException(msg);
		}
		// This changes the caller's ComponentId: its device id is replaced with one that carries
		// the snapshot found for the timestamp.
		cid.setDeviceId(new DeviceId(cid.getDeviceId(), snapshotId));
		// invoke the ThresholdReportingService
		thrRpt = trs.getThresholdReport(iThresholdId, cid, timeStamp,
				aiReportColumns, iMaxVols);
		ils.traceExit(this, methodName);
		return thrRpt;

	}
// end getThresholdReport(int, ComponentId, Calendar, int[], int)

	/**
	 * Returns the threshold report for the specified threshold exception. It
	 * looks up the threshold type, component and timestamp of the exception
	 * in the database and then invokes the other signature of
	 * getThresholdReport.
	 *
	 * @param atlid
	 *            alert log id of the threshold exception for which the report
	 *            is to be returned.
	 *
	 * @param aiReportColumns
	 *            A list of the IDs of the columns the user has selected to
	 *            display on the report. Optional parm -- can be null.
	 *
	 * @param iMaxVols
	 *            The maximum number of components (such as volumes) for which
	 *            data is returned by this method.
	 *
	 * @return ThresholdReport, or null if no threshold exception is found
	 *
	 * @throws TPCRemoteException
	 *             If an error occurs with the remote call.
	 * @throws TPCServerException
	 *             If a fatal error occurs.
	 * @throws InvalidParameterException
	 *             If an invalid parameter is supplied to the call.
	 */
	public ThresholdReport getThresholdReport(int atlid, int[] aiReportColumns,
			int iMaxVols) throws TPCServerException, TPCRemoteException,
			InvalidParameterException {

		String methodName = "getThresholdReport";

		ils.traceEntry(this, methodName,
				"alertLogId="
						+ atlid
						+ ", aiReportColumns="
						+ (aiReportColumns == null ? "null"
								: intArrString(aiReportColumns)) + ", iMaxVols="
						+ iMaxVols);
		short threshType = -1;
		short devType = -1;
		short compType = -1;
		int devId = -1;
		int compId = -1;
		int snapshotId = -1;
		Calendar timestamp = Calendar.getInstance();

		DBConnection conn = null;
		DBResultSet resultSet = null;
		ThresholdReport thresholdReport = null;
		DeviceId deviceId = null;
		ComponentId componentId = null;

		StringBuffer buf = new StringBuffer();

		buf.append("SELECT  E.THRESH_TYPE,");
		buf.append(" T.DEV_ID,");
		buf.append(" T.DEV_TYPE,");
		buf.append(" E.COMP_ID,");
		buf.append(" T.COMP_TYPE,");
		buf.append(" T.SNAPSHOT_ID,");
		buf.append(" T.PRF_TIMESTAMP ");
		buf.append("FROM  T_PRF_EXCEPTION E ");
		buf.append(" JOIN T_PRF_TIMESTAMP T");
		buf.append("    ON T.TIME_ID = E.TIME_ID");
		// The id is an int, so concatenating it into the SQL text cannot add anything but digits.
		buf.append(" WHERE  ALERT_LOG_ID = ");
		buf.append(atlid);

		try {
			conn = PerfStatsUtils.getDBConnection(ils, 2, false);
		} catch (SQLException e) {
			ils.traceException(this, methodName, e,
					"Exception retrieving a database connection.");
			throw new TPCServerException(new TPCMessage("HWNPM3002E",
					new String[] {}), e);
		}

		try {
			resultSet = ComplexQuery.sqlQuery(conn, buf.toString(), null);

			// If no row matches, threshType keeps its -1 starting value, and that is what signals
			// "not found" below.
			if (resultSet != null) {
				if (resultSet.next()) {
					threshType = resultSet.getShort(1);
					devId = resultSet.getInt(2);
					devType = resultSet.getShort(3);
					compId = resultSet.getInt(4);
					compType = resultSet.getShort(5);
					snapshotId = resultSet.getInt(6);
					// A null timestamp column would throw NullPointerException here instead of an
					// SQLException.
					timestamp.setTimeInMillis(resultSet.getTimestamp(7)
							.getTime());
				}
			}
		} catch (SQLException e) {
			ils.traceException(this, methodName, e,
					"Exception executing the query.");
			throw new TPCServerException(new TPCMessage("HWNPM3002E",
					new String[] {}), e);
		} finally {
			// Closing the statement is taken to release the result set as well. A close failure is
			// only traced so it does not hide the query's outcome.
			try {
				if (resultSet != null) {
					resultSet.getStatement().close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e) {
				ils.traceException(this, methodName, e);
			}
		}
		// A null return, not an exception, means no exception record has this alert log id.
		if (threshType == -1) {
			ils
					.traceExit(this, methodName,
							"No thresholds found for alertLogId " + atlid);
			return null;
		}
		// Snapshot id, device type and key come from the row; the remaining device id fields are
		// left empty.
		deviceId = new DeviceId(snapshotId, devType, devId, (short) 0, null,
				null);
		componentId = new ComponentId(deviceId, compType, compId, null, null);

		// invoke another getThresholdReport method
		thresholdReport = getThresholdReport(threshType, componentId,
				timestamp, aiReportColumns, iMaxVols);

		ils.traceExit(this, methodName);
		return thresholdReport;

	}
// end getThresholdReport(int, int[], int)

	/**
	 * @return the ils
	 */
	ILoggingService getLoggingService() {
		return ils;
	}

	/**
	 * @return the icds
	 */
	IConfigDataService getConfigDataService() {
		return icds;
	}

	/**
	 * @return the imds
	 */
	IMetaDataService getMetaDataService() {
		return imds;
	}

	/**
	 * @return the ipds
	 */
	IPerfDataService getPerfDataService() {
		return ipds;
	}

	// returns the threshold reporting service for the device type, reusing the
	// current one when it already fits
	ThresholdReportingService getThresholdReportingService(short sDevType) {
		// Device types 2 and 3 share the DS service. For any other type the cached service is
		// returned unchanged, which may be null or one built for a different type.
		switch (sDevType) {
		case 1:
			// The single cached instance is replaced whenever the device type changes, so calls
			// that alternate between types create a new service each time.
			if (threshRptService == null || !(threshRptService instanceof ThresholdReportingServiceESS)) {
				threshRptService = new ThresholdReportingServiceESS();
			}
			break;
		case 2:
		case 3:
			if (threshRptService == null || !(threshRptService instanceof ThresholdReportingServiceDS)) {
				threshRptService = new ThresholdReportingServiceDS();
			}
			break;
		case 4:
			if (threshRptService == null || !(threshRptService instanceof ThresholdReportingServiceSVC)) {
				threshRptService = new ThresholdReportingServiceSVC();
			}
			break;
		case 7:
			if (threshRptService == null || !(threshRptService instanceof ThresholdReportingServiceXIV)) {
				threshRptService = new ThresholdReportingServiceXIV();
			}
			break;
		default:
			break;
		}

		return threshRptService;
	}

	// Utility methods
	static short[] countCompIdsByDevTyp(ComponentId[] compIds, short sCompType) {
		short[] asDevTypCnts = new short[11];

		// initialize, preserving original reference so it can be
		// checked later
		for (int i = 0; i < 11; i++) {
			asDevTypCnts[i] = 0;
		}

		// result of this check will guide how the map of device types per
		// component is accessed.
		if (compIds != null && compIds.length != 0) {
			for (int i = 0; i < compIds.length; i++) {
				if (compIds[i] != null) {
					// Device types are 1-based and the slots are 0-based, so type 1 counts in slot
					// 0; a type outside 1..11 throws ArrayIndexOutOfBoundsException.
					asDevTypCnts[compIds[i].getDeviceId().getDeviceType() - 1]++;
				}
			}

			// get rid of counts for devices that don't support this component
			// type (or, they won't be passed as parameters through their array)
			int j = 0;
			for (int i = 0; i < 11; i++) {
				if (asDevTypCnts[i] > 0) {
					// TYP_DEV_COMP_MAP is indexed by device type, hence i+1; a count is set back
					// to zero when that device type does not list sCompType.
					for (j = 0; j < TYP_DEV_COMP_MAP[i+1].length; j++) {
						if (TYP_DEV_COMP_MAP[i+1][j] == sCompType)
							break;
					}
					if (j >= TYP_DEV_COMP_MAP[i+1].length)
						asDevTypCnts[i] = 0;
				}
			}
		} else if (sCompType > 0 && sCompType <= 23) {
			// the input is a request for data for a component type,
			// so need to sign (but not count) device types that support
			// this component type
			for (int i = 0; i < TYP_COMP_DEV_MAP[sCompType].length; i++) {
				// With no ids given, -1 marks each device type that supports the component type,
				// which sets it apart from a count of zero.
				asDevTypCnts[TYP_COMP_DEV_MAP[sCompType][i] - 1] = -1;
			}
		}

		return asDevTypCnts;
	}

	static short[] countDevIdsByDevTyp(DeviceId[] devIds, short sCompType) {
		short[] asDevTypCnts = new short[11];

		// initialize, preserving original reference so it can be
		// checked later
		for (int i = 0; i < 11; i++) {
			asDevTypCnts[i] = 0;
		}

		// result of this check will guide how the map of device types per
		// component is accessed.
		if (devIds != null && devIds.length != 0) {
			for (int i = 0; i < devIds.length; i++) {
				if (devIds[i] != null) {
					// Device types are 1-based and the slots are 0-based, as in
					// countCompIdsByDevTyp.
					asDevTypCnts[devIds[i].getDeviceType() - 1]++;
				}
			}

			// get rid of counts for devices that don't support this component
			// type (or, they won't be passed as parameters through their array)
			int j = 0;
			for (int i = 0; i < 11; i++) {
				if (asDevTypCnts[i] > 0 && sCompType != -1) {
					for (j = 0; j < TYP_DEV_COMP_MAP[i+1].length; j++) {
						if (TYP_DEV_COMP_MAP[i+1][j] == sCompType)
							break;
					}
					if (j >= TYP_DEV_COMP_MAP[i+1].length)
						asDevTypCnts[i] = 0;
				}
			}
		} else if (sCompType > 0 && sCompType <= 23) {
			// the input is a request for data for a component type,
			// so need to sign (but not count) device types that support
			// this component type
			for (int i = 0; i < TYP_COMP_DEV_MAP[sCompType].length; i++) {
				// -1 marks a supporting device type that was not counted.
				asDevTypCnts[TYP_COMP_DEV_MAP[sCompType][i] - 1] = -1;
			}
		}

		return asDevTypCnts;
	}

	// copies the given id array or data list into a typed array without its null entries
	static Object[] excludeNullIdElements(Object idArray, boolean bAddNull) {
		Object[] retVal = null;
		ArrayList idList = new ArrayList();

		if (idArray instanceof DeviceId[] || idArray instanceof ComponentId[]) {
			for (int i = 0; i < ((Object[])idArray).length; i++) {
				if (((Object[])idArray)[i] != null) {
					idList.add(((Object[])idArray)[i]);
				}
			}
			if (idArray instanceof DeviceId[]) {
				retVal = (DeviceId[]) idList.toArray(new DeviceId[idList.size()]);
			} else {
				retVal = (ComponentId[]) idList.toArray(new ComponentId[idList.size()]);
			}
		} else if (idArray instanceof ArrayList) {
			// only PerfData objects *should* be in this list
			ArrayList perfDats = (ArrayList)idArray;
			for (int i = 0; i < perfDats.size(); i++) {
				if (perfDats.get(i) != null && ((IPerfData)perfDats.get(i)).getComponentId() != null) {
					idList.add(perfDats.get(i));
				}
			}
			// When bAddNull is set, the array gets one extra trailing element that is left null.
			retVal = (IPerfData[]) idList.toArray(
					new IPerfData[idList.size() + (bAddNull?1:0)]);
		} else if (idArray instanceof IExcData[]) {
			IExcData[] excDats = (IExcData[]) idArray;
			for (int i = 0; i < excDats.length; i++) {
				if (excDats[i] != null && (excDats[i]).getComponentId() != null) {
					idList.add(excDats[i]);
				}
			}
			// This array is sized to the input length, not the filtered count, so any dropped
			// entries leave null elements at the end.
			retVal = (IExcData[]) idList.toArray(new IExcData[excDats.length]);
		} else if (idArray instanceof IPerfFuncData[]) {
			IPerfFuncData[] perfDats = (IPerfFuncData[]) idArray;
			for (int i = 0; i < perfDats.length; i++) {
				if (perfDats[i] != null && (perfDats[i]).getComponentId() != null) {
					idList.add(perfDats[i]);
				}
			}
			retVal = (IPerfFuncData[]) idList.toArray(
					new IPerfFuncData[idList.size() + (bAddNull?1:0)]);
		}

		return retVal;
	}

	static void excludedIdMsgPrt(Object id, String methNm, String idTyp) {
		short type = 0;
		int internalIdCode = 0;

		char criticality = 'E';
		String methReceivedFrom = "-";
		String serviceReceivedFrom = "-";
		String receivedExceptionType;
		if (id instanceof DeviceId) {
			DeviceId devId = ((DeviceId) id);
			type = devId.getDeviceType();
			internalIdCode = devId.getDeviceKey();
		} else if (id instanceof ComponentId) {
			ComponentId compId = ((ComponentId) id);
			type = compId.getCompType();
			internalIdCode = compId.getCompKey();
		}
		receivedExceptionType = "(No actual exception was thrown.  This message is being logged "
			+ "to record the omission of data from the method's results due to failure to "
			+ "create an identifier object for a " + idTyp
			+ " of type " + type
			+ " and internal identification code " + internalIdCode
			+ ".)";
		// The message is written both to stderr and to the logging service as message 650.
		System.err.println("PerfReportingService.excludedIdMsgPrt: "+receivedExceptionType);
		ILoggingService ils = LoggingServiceFactory.getInstance();
		ils.logMsg(
				650,
				criticality,
				new String[] { methNm, receivedExceptionType,
						methReceivedFrom, serviceReceivedFrom }, null);
	}

	static ComponentId[] excludeNullCompIds(ComponentId[] compIds, String methNm) {
		ComponentId[] retVal;

		// Each null entry is logged before it is dropped, but the id passed to the logger is null,
		// so the logged type and code are always 0.
		for (int i = 0; i < compIds.length; i++) {
			if (compIds[i] == null) {
				excludedIdMsgPrt(compIds[i], methNm, "component");
			}
		}
		retVal = (ComponentId[]) excludeNullIdElements(compIds, false);
		return retVal;
	}

	static DeviceId[] excludeNullDevIds(DeviceId[] devIds, String methNm) {
		DeviceId[] retVal;

		for (int i = 0; i < devIds.length; i++) {
			if (devIds[i] == null) {
				excludedIdMsgPrt(devIds[i], methNm, "device");
			}
		}
		retVal = (DeviceId[]) excludeNullIdElements(devIds, false);
		return retVal;
	}

	// Debug utility
	static String idListString(DeviceId[] ids) {
		StringBuffer strIdList = new StringBuffer();
		if (ids != null) {
			if (ids.length > 0)
				strIdList.append(ids[0] == null ? "null" : ids[0].getInternalName());
			if (ids.length > 1) {
				strIdList.append(",");
				strIdList.append(ids[1] == null ? "null" : ids[1].getInternalName());
			}
			if (ids.length > 2)
				strIdList.append(", ...");
		}
		return "(" + strIdList.toString() + ")";
	}

	// Debug utility
	static String idListString(ComponentId[] ids) {
		StringBuffer strIdList = new StringBuffer();
		if (ids != null) {
			if (ids.length > 0)
				strIdList.append(ids[0] == null ? "null" : (ids[0].getInternalName() != null ? ids[0].getInternalName() : ids[0].getCompKey()));
			if (ids.length > 1) {
				strIdList.append(",");
				strIdList.append(ids[1] == null ? "null" : (ids[1].getInternalName() != null ? ids[1].getInternalName() : ids[1].getCompKey()));
			}
			if (ids.length > 2)
				strIdList.append(", ...");
		}
		return "(" + strIdList.toString() + ")";
	}

	// Debug utility
	static String intArrString(int[] aiInts) {
		StringBuffer strIntList = new StringBuffer();
		if (aiInts != null) {
			if (aiInts.length > 0)
				strIntList.append(aiInts[0]);
			if (aiInts.length > 1) {
				for (int i = 1; i < aiInts.length; i++) {
					strIntList.append("," + aiInts[i]);
				}
			}
		}
		return "(" + strIntList.toString() + ")";
	}

	// Debug utility
	static String perfFuncArrString(ApiConstants.PerfFunc[] perfFuncs) {
		StringBuffer strIntList = new StringBuffer();
		if (perfFuncs != null) {
			if (perfFuncs.length > 0)
				strIntList.append(perfFuncs[0]+"");
			if (perfFuncs.length > 1) {
				for (int i = 1; i < perfFuncs.length; i++) {
					strIntList.append("," + perfFuncs[i]);
				}
			}
		}
		return "(" + strIntList.toString() + ")";
	}

	/**
	 * Validate a set of metrics for presence of at least one not available
	 * for the specified component type.
	 * @param sSummLevel
	 * @param sCompTyp
	 * @param aiReportColumns
	 * @param imds reference
	 * @return the first unavailable metric or counter type, or -1 if all are available
	 */
	static int validateMetrics4CompType(short sSummLevel, short sCompTyp, int[] aiReportColumns,
			IMetaDataService imds) {
		int iRetVal = -1;

		MdMetric[] availMetric = imds.getMetricList(sSummLevel, (short) -1, sCompTyp);
		MdCounter[] availCounter = null;

		int j;
		// Each column is looked up among the metrics first, then among the counters; the counter
		// list is fetched once, only when first needed.
		for (int i = 0; i < aiReportColumns.length; i++) {
			for (j = 0; j < availMetric.length; j++) {
				if (availMetric[j].getMetricType() == aiReportColumns[i]) {
					break;
				}
			}

			if (j >= availMetric.length) {
				if (availCounter == null)
					availCounter = imds.getCounterList(sSummLevel, (short) -1, sCompTyp);
				for (j = 0; j < availCounter.length; j++) {
					if (availCounter[j].getCounterType() == aiReportColumns[i]) {
						break;
					}
				}

				if (j >= availCounter.length) {
					iRetVal = aiReportColumns[i];
					break;
				}
			}
		}

		return iRetVal;
	}

	/**
	 * Checks whether the type of the given device supports the given
	 * component type.
	 * @param sCompTyp
	 * @param devId
	 * @return true if the component type is supported
	 */
	static boolean validCompType(short sCompTyp, DeviceId devId) {
		boolean bRetVal = false;

		short sDevTyp = devId.getDeviceType();

		// Type 0 is accepted here and reads TYP_DEV_COMP_MAP[0], unlike the 1-based device type
		// indexing used elsewhere.
		if (0 <= sDevTyp && sDevTyp <= 11) {
			short[] asCompTyps = TYP_DEV_COMP_MAP[sDevTyp];
			for (int i = 0; i < asCompTyps.length; i++) {
				if (sCompTyp == asCompTyps[i]) {
					bRetVal = true;
					break;
				}
			}
		}

		return bRetVal;
	}

	/**
	 * Gets the parent or child component ids of the given component type,
	 * either for the given components or for all devices supporting it.
	 * @param sCompType
	 * @param acid
	 * @param calTime
	 * @param child
	 * @return
	 */
	private PerfComponentResult getParentOrChildCompIds(short sCompType, ComponentId[] acid,
		Calendar calTime, boolean child) throws TPCRemoteException, TPCServerException, InvalidParameterException {

		ils.traceEntry(
			this,
			"getParentOrChildCompIds",
			"sCompType=" + sCompType + ", acid=(" + idListString(acid) + "), calTime=" + (calTime==null?"null":calTime.toString()) +
			", child=" + child);

		PerfComponentResult pcrRet = null;
		ComponentId[] currCompList = null;
		DeviceId[] allDevices = null;
		DeviceId[] devsSupportingCompType = null;
		DeviceId currDevice = null;
		ComponentId[][] currProviderResponseLsts = null;
		ArrayList compsFor1Dev = new ArrayList();

		// for each device provider, build these in accumulating tables
		ArrayList actualTargetAccum = new ArrayList();
		ComponentId[] actualTargetList = null;
		ArrayList[] resultAccum = new ArrayList[24];
		ComponentId[][] resultsVal = new ComponentId[24][];
		ArrayList mapAccum = new ArrayList();

		// validate parms
		int parmNum = 0;
		String[] invalPInserts = new String[4];
		invalPInserts[1] = child ? "getChildCompIds" : "getParentCompIds";
		// Component types are valid only in 1..23; anything else is rejected as parameter 1 with
		// message 600.
		if (sCompType <= 0 || sCompType > 23) {
			parmNum = 1;
			invalPInserts[0] = "1";
			invalPInserts[2] = Short.toString(sCompType);
			invalPInserts[3] = "sCompType";
		}

		if (parmNum != 0) {
			TPCMessage msg = MsgUtil.getMsg(
					600, 'E', invalPInserts);
			ils.logMsg(msg, null);
			throw new InvalidParameterException(parmNum, msg);
		}

		int listLimit = 0;

		// if ComponentIds were supplied, walk them; otherwise walk all devices
		// that support the component type
		if (acid != null && acid.length > 0) {
			listLimit = acid.length;
		} else {
			allDevices = icds.getAllDevices();

			ArrayList subsetDevs = new ArrayList();
			for (int i = 0; i < allDevices.length; i++) {
				if (validCompType(sCompType, allDevices[i])) {
					subsetDevs.add(allDevices[i]);
				}
			}

			devsSupportingCompType =
				(DeviceId[]) subsetDevs.toArray(new DeviceId[subsetDevs.size()]);

			listLimit = devsSupportingCompType.length;
		}

		// send the currently-indicated component ids to the respective
		// device providers that currently-indicated component ids belong to
		int i = 0;
		while (i < listLimit) {

			if (acid != null && acid.length > 0) {
				if (acid[i] != null) {
					// package ComponentIds for this device provider for this call
					compsFor1Dev.clear();
					currDevice = acid[i].getDeviceId();
					// Collects a run of consecutive ids that share one device, so callers must
					// group ids by device; the same device split across the array is sent to its
					// provider in separate calls.
					for (; i < acid.length && currDevice != null && acid[i] != null
							&& currDevice.equals(acid[i].getDeviceId()); i++) {
						compsFor1Dev.add(acid[i]);
					}
					if (compsFor1Dev.size() > 0) {
						currCompList =
							(ComponentId[]) compsFor1Dev.toArray(new ComponentId[compsFor1Dev.size()]);
					} else {
						currCompList = null;
					}
				} else {
					// component id is null
					currDevice = null;
					i++;
				}
			} else {
				// specified component type is proved valid for the device provider
				currDevice = devsSupportingCompType[i++];
			}

			// A null id clears currDevice, so nothing is sent for it.
			if (currDevice != null) {
				if (child)
					currProviderResponseLsts = devProvider[currDevice.getDeviceType() - 1].getChildCompIds(
							sCompType, currCompList, calTime, currDevice);
				else
					currProviderResponseLsts = devProvider[currDevice.getDeviceType() - 1].getParentCompIds(
							sCompType, currCompList, calTime, currDevice);
				for (int j = 0; j < currProviderResponseLsts.length; j++) {
					// add to block and add map table for this provider
					if (currProviderResponseLsts[j] != null) {
						// accumulate actual target information
						actualTargetAccum.add(currProviderResponseLsts[j][0]);

						// for each component type, remember next available
						// index, then accumulate results and register in map
						int[] startingIndices = new int[resultAccum.length];
						int k;
						for (k = 0; k < resultAccum.length; k++) {
							if (resultAccum[k] != null)
								startingIndices[k] = resultAccum[k].size();
						}
						short currCompTyp;
						for (k = 1; k < currProviderResponseLsts[j].length; k++) {
							if (currProviderResponseLsts[j][k] != null) {
								currCompTyp = currProviderResponseLsts[j][k].getCompType();
								// The component type is used directly as an index into a 24-slot
								// array, so any type outside 0..23 throws
								// ArrayIndexOutOfBoundsException.
								if (resultAccum[currCompTyp] == null)
									resultAccum[currCompTyp] = new ArrayList();
								resultAccum[currCompTyp].add(currProviderResponseLsts[j][k]);
							}
						}

						// now build map section for for this target
						int[][] currPerTargetSubmap = new int[24][];
						for (k = 0; k < currPerTargetSubmap.length; k++) {
							if (resultAccum[k] != null) {
								int currLen = resultAccum[k].size() - startingIndices[k];
								if (currLen > 0) {
									currPerTargetSubmap[k] = new int[currLen];
									for (int currIdx = 0; currIdx < currLen; currIdx++) {
										currPerTargetSubmap[k][currIdx] = startingIndices[k] + currIdx;
									}
								}
							}
						}
						mapAccum.add(currPerTargetSubmap);
					}
				}
			}
		}

		if (actualTargetAccum.size() > 0) {
			// convert block values to external format
			try {
				actualTargetList = (ComponentId[]) actualTargetAccum.toArray(new ComponentId[actualTargetAccum.size()]);
				// populateComponentIds is applied to the target ids before they are returned; an
				// IllegalArgumentException or TPCServerException from the configuration service is
				// rethrown as a server exception.
				actualTargetList = icds.populateComponentIds(actualTargetList);
			} catch (IllegalArgumentException iae) {
				throwServerExcepFromReceived(
					child ? "getChildCompIds" : "getParentCompIds",
					'E', "IllegalArgumentException", "convertIntToExtIds",
					"IConfigDataService", iae);
			} catch (TPCServerException se) {
				throwServerExcepFromReceived(
					child ? "getChildCompIds" : "getParentCompIds",
					'E', "TPCServerException", "convertIntToExtIds",
					"IConfigDataService", se);
			}
		}
		for (i = 0; i < resultsVal.length; i++) {
			if (resultAccum[i] != null) {
				try {
					resultsVal[i] = (ComponentId[]) resultAccum[i].toArray(new ComponentId[resultAccum[i].size()]);
					resultsVal[i] = icds.populateComponentIds(resultsVal[i]);
				} catch (IllegalArgumentException iae) {
					throwServerExcepFromReceived(
						child ? "getChildCompIds" : "getParentCompIds",
						'E', "IllegalArgumentException", "convertIntToExtIds",
						"IConfigDataService", iae);
				} catch (TPCServerException se) {
					throwServerExcepFromReceived(
						child ? "getChildCompIds" : "getParentCompIds",
						'E', "TPCServerException", "convertIntToExtIds",
						"IConfigDataService", se);
				}
			}
		}

		// prepare return data
		pcrRet = new PerfComponentResult(0);
		pcrRet.setTargetCompIds(actualTargetList);
		pcrRet.setResultCompIds(resultsVal);
		// The mapping has one entry per target, in the same order as the target list.
		pcrRet.setResultMapping((int[][][]) mapAccum.toArray(new int[mapAccum.size()][][]));
		ils.traceExit(this, "getParentOrChildCompIds");

		return pcrRet;
	}

	// Inner class that handles the queries for one device type.
	class PerfRepDevTypHndlr
	{
		private String methodOfCaller = null; // What reporting api method called us, used for error msgs.
		private QueryState queryState = null;	// State of processing so far for a query continuation.
		private short devType = -1;
		private MdCounter[] counter; // Counters indexed by counter type.
		private transient MdCounter[] availCounter;

		// Constructors
		public PerfRepDevTypHndlr()
		{
			methodOfCaller = null;
			queryState = null;
			devType = -1;
		}
		public PerfRepDevTypHndlr(String methodOfCaller, QueryState qs, short dt)
		{
			this.methodOfCaller = methodOfCaller;
			queryState = qs;
			devType = dt;
		}

		// Getters
		public String getMethodOfCaller() { return methodOfCaller; }
		public int getDevType() { return devType; }
		public MdCounter getCounter(short counterType)
		{
			MdCounter ctrRet = null;
			// An unset or out-of-range counter type returns null rather than throwing; a negative
			// type would still throw.
			if (counter != null && counterType < counter.length)
			{
                ctrRet = counter[counterType];
			}
			return ctrRet;
		}

		// Setters
		public void setCounter(MdCounter ctrObj)
		{
			short counterType = ctrObj.getCounterType();
			if (counter == null || counterType >= counter.length)
			{	// Counter list is null or it needs to be expanded.
				// Grows to the next multiple of 1000 above the counter type, so the array always
				// holds index counterType; e.g. type 1234 gives 2000 slots, type 999 gives 1000
				// and type 1000 gives 2000.
				MdCounter[] newCounter = new MdCounter[((counterType + 1 + 999) / 1000) * 1000];
				if (counter != null)
				{	// We're adding to an existing array, so need to copy the old to the new.
					// Existing counters keep their indexes, because the lookup in getCounter
					// relies on the counter type being the array index.
					for (int i = 0; i < counter.length; ++i) newCounter[i] = counter[i];
				}
				counter = newCounter;
			}
			counter[counterType] = ctrObj;
		}

		// Determines the list of PerfTimeRanges for the metaData service, given a device type and
		// either an array of requested device ids or an array of requested component ids (or neither).
		// Parameters:
		//	sSummLevel - What summary level to get (basically a sanity check on counts)
    	//	sCompType  - What component type to get (though may be -1 for all types)
		public ArrayList getTimeRangesWithPerfData(
			PerfReportingService theService, // Allows autonomy of all dynamic state info.
			short sSummLevel,
			short sCompType,
			DeviceId[] adiDevIdList, // Possibly a subsetting list of devices
			int devTypCnt, // How many devices of our type are in the device list
			ComponentId[] aciCompIdList, // There may be a subsetting component id list instead of devices
			short sZoneOpt,
			TimeZone tzTimeZone)
				throws TPCRemoteException, TPCServerException, InvalidParameterException
		{
			ILoggingService ils = theService.getLoggingService();
			ils.traceEntry(this, "getTimeRangesWithPerfData");
			IPerfDataService ipds = theService.getPerfDataService();
			ArrayList alRet = null;
			PerfTimeRange[] aptrTemp = null;
			short[] compTyp = null;
			DeviceId[] currDidList = null; // Subset of device id list that applies to this hndlr
			ComponentId[] currCidList = null; // Subset of component id list that applies to this hndlr

			// First, determine if the differing component types for the device type apply
			// to the user's specified component type (if they specified one)
			if (sCompType == -1)
			{	// Special case: User wants all component types
				// The value -1 is passed on as is, so the data service itself covers all component
				// types.
				compTyp = new short[] { sCompType }; // Just pass it along to the IPerfDataService
			}
			else
			{
				int i;
				// This finds whether the device type supports sCompType; when the loop runs to the
				// end, compTyp stays null and no query is made.
				for (i = 0; i < ApiConstants.TYP_DEV_COMP_MAP[devType].length &&
					ApiConstants.TYP_DEV_COMP_MAP[devType][i] != sCompType; ++i);
						// Note empty for body.
				if (i < ApiConstants.TYP_DEV_COMP_MAP[devType].length)
				{
					compTyp = new short[] { sCompType };
				}
				// Otherwise, ignore this devType because it doesn't support this sCompType
			}

			// If device list and/or component id list were passed in, determine which intersections apply to us.
			if (adiDevIdList != null && devTypCnt > 0)
			{
				// The array is sized to devTypCnt and may not be full; trailing slots stay null if
				// fewer ids match. If more ids match than devTypCnt, the array index goes out of
				// bounds.
				currDidList = new DeviceId[devTypCnt]; // Don't ask for more than array allows (will always be an equal amount or less)
				int j = 0;
				for (int i = 0; i < adiDevIdList.length; ++i)
				{
					// Unlike getCompIdsWithPerfData, a null entry in the list is not skipped here.
					if (adiDevIdList[i].getDeviceType() == devType)
					{	// We match
						currDidList[j++] = adiDevIdList[i];
					}
					//else ignore it because it doesn't apply to our deviceType
				}
			}
			else if (aciCompIdList != null && devTypCnt > 0)
			{
				currCidList = new ComponentId[devTypCnt];
				int j = 0;
				for (int i = 0; i < aciCompIdList.length; ++i)
				{
					if (aciCompIdList[i].getDeviceId().getDeviceType() == devType)
					{	// We match
						currCidList[j++] = aciCompIdList[i];
					}
					//else ignore it because it doesn't apply to our deviceType
				}
			}
			if (compTyp != null)
			{	// We have applicable devices/components for our device type and a comp. type!
				// Call the IPerfDataService to get the time range info for us.
				try
				{	// Get the time ranges for this device type
					aptrTemp = ipds.queryTimeRanges(sSummLevel,
						compTyp[0], devType, currDidList, currCidList, sZoneOpt, tzTimeZone);
				}
				catch (LockingConflictException lce)
				{
					// This always throws, so aptrTemp stays null only on a path that does not
					// return normally.
					theService.throwServerExcepFromReceived(methodOfCaller, 'E',
						"LockingConflictException", "queryTimeRanges", "IPerfDataService", lce);
				}
				catch (PerfStatsException pse)
				{
					theService.throwServerExcepFromReceived(methodOfCaller, 'E',
						"PerfStatsException", "queryTimeRanges", "IPerfDataService", pse);
				}
			}
			// Only a non-empty result is added; with nothing found, the method returns null, not
			// an empty list.
			if (aptrTemp != null && aptrTemp.length > 0)
			{	// We have applicable results, so put 'em in a returnable list.
				if (alRet == null)
				{
					alRet = new ArrayList();
				}
				// The whole array is added as one element, so the list holds PerfTimeRange[]
				// entries.
				alRet.add(aptrTemp);
			}
			ils.traceExit(this, "getTimeRangesWithPerfData",
				"numValuesReturned=" + (alRet == null ? "0" : Integer.toString(alRet.size())));
			return alRet;
		}

		// Determines the list of summary times with time ranges for the metaData service,
		// given a device type and	either an array of requested device ids or an array of
		// requested component ids (or neither).
		// Parameters:
		//	sSummLevel - What summary level to get (basically a sanity check on counts)
    	//	sCompType  - What component type to get (though may be -1 for all types)
		public PerfSummTimeRange[] getTimeRangesWithPerfData(
			PerfReportingService theService, // Allows autonomy of all dynamic state info.
			short sSummLevel,
			short sCompType,
			DeviceId[] adiDevIdList, // Possibly a subsetting list of devices
			int devTypCnt, // How many devices of our type are in the device list
			ComponentId[] aciCompIdList, // There may be a subsetting component id list instead of devices
			short sZoneOpt,
			TimeZone tzTimeZone,
			PerfTimeRange timeRange)
				throws TPCRemoteException, TPCServerException, InvalidParameterException
		{
			ILoggingService ils = theService.getLoggingService();
			ils.traceEntry(this, "getTimeRangesWithPerfData");
			IPerfDataService ipds = theService.getPerfDataService();
			PerfSummTimeRange[] aptrTemp = null;
			short[] compTyp = null;
			DeviceId[] currDidList = null; // Subset of device id list that applies to this hndlr
			ComponentId[] currCidList = null; // Subset of component id list that applies to this hndlr

			// First, determine if the differing component types for the device type apply
			// to the user's specified component type (if they specified one)
			if (sCompType == -1)
			{	// Special case: User wants all component types
				compTyp = new short[] { sCompType }; // Just pass it along to the IPerfDataService
			}
			else
			{
				int i;
				for (i = 0; i < ApiConstants.TYP_DEV_COMP_MAP[devType].length &&
					ApiConstants.TYP_DEV_COMP_MAP[devType][i] != sCompType; ++i);
						// Note empty for body.
				if (i < ApiConstants.TYP_DEV_COMP_MAP[devType].length)
				{
					compTyp = new short[] { sCompType };
				}
				// Otherwise, ignore this devType because it doesn't support this sCompType
			}

			// If device list and/or component id list were passed in, determine which intersections apply to us.
			if (adiDevIdList != null && devTypCnt > 0)
			{
				// The array is sized to devTypCnt and may be partly null, as in the other
				// overload.
				currDidList = new DeviceId[devTypCnt]; // Don't ask for more than array allows (will always be an equal amount or less)
				int j = 0;
				for (int i = 0; i < adiDevIdList.length; ++i)
				{
					if (adiDevIdList[i].getDeviceType() == devType)
					{	// We match
						currDidList[j++] = adiDevIdList[i];
					}
					//else ignore it because it doesn't apply to our deviceType
				}
			}
			else if (aciCompIdList != null && devTypCnt > 0)
			{
				currCidList = new ComponentId[devTypCnt];
				int j = 0;
				for (int i = 0; i < aciCompIdList.length; ++i)
				{
					if (aciCompIdList[i].getDeviceId().getDeviceType() == devType)
					{	// We match
						currCidList[j++] = aciCompIdList[i];
					}
					//else ignore it because it doesn't apply to our deviceType
				}
			}
			if (compTyp != null)
			{	// We have applicable devices/components for our device type and a comp. type!
				// Call the IPerfDataService to get the time range info for us.
				try
				{	// Get the time ranges for this device type
					aptrTemp = ipds.queryTimeRanges(sSummLevel,
						compTyp[0], devType, currDidList, currCidList, sZoneOpt, tzTimeZone, timeRange);
				}
				catch (LockingConflictException lce)
				{
					theService.throwServerExcepFromReceived(methodOfCaller, 'E',
						"LockingConflictException", "queryTimeRanges", "IPerfDataService", lce);
				}
				catch (PerfStatsException pse)
				{
					theService.throwServerExcepFromReceived(methodOfCaller, 'E',
						"PerfStatsException", "queryTimeRanges", "IPerfDataService", pse);
				}
			}
			ils.traceExit(this, "getTimeRangesWithPerfData",
				"numValuesReturned=" + (aptrTemp == null ? "0" : Integer.toString(aptrTemp.length)));
			// This may be null when the device type does not support the component type or the
			// query found nothing.
			return aptrTemp;
		}

		// Utility method that attempts to get a list of componentId objects for the
		// metaData service, which is constrained by the inputs.
		// Parameters:
		//	sSummLevel - What summary level to get (basically a sanity check on counts)
    	//	sCompType  - What component type to get (though may be -1 for all types)
		private ArrayList getCompIdsWithPerfData(
			PerfReportingService theService, // Allows autonomy of all dynamic state info.
			short sSummLevel,
			short sCompType,
			DeviceId[] adiDevIdList, // Possibly a subsetting list of devices of all device types
			int devTypCnt, // How many devices of our type are in adiDevIdList
			PerfActivityTime pat)
				throws TPCRemoteException, TPCServerException, InvalidParameterException
		{
			// This uses the outer service's fields and methods, not a passed-in service, so the
			// handler must belong to a live PerfReportingService.
			ils.traceEntry(this, "getCompIdsWithPerfData");
			ArrayList alRet = null;
			ComponentId[] acidTemp = null;
			short[] compTyp = null;
			DeviceId[] currDidList = null; // Subset of device id list that applies to this hndlr

			// First, determine if the differing component types for the device type apply
			// to the user's specified component type (if they specified one)
			if (sCompType != -1)
			{	// Not interested in all comp types, so see if our subset contains this one.
				int i;
				for (i = 0; i < ApiConstants.TYP_DEV_COMP_MAP[devType].length &&
					ApiConstants.TYP_DEV_COMP_MAP[devType][i] != sCompType; ++i);
						// Note empty for body.
				if (i < ApiConstants.TYP_DEV_COMP_MAP[devType].length)
				{
					compTyp = new short[] { sCompType };
				}
				// Otherwise, ignore this devType because it doesn't support this sCompType
			}
			else
			{	// They want all comp types that this dev type supports.
				// Unlike the time range methods, -1 here is expanded to every component type of
				// this device type, with one query per type.
				compTyp = ApiConstants.TYP_DEV_COMP_MAP[devType];
			}

			// If device list was passed in, determine which intersections (may be all) apply to us.
			if (adiDevIdList != null && devTypCnt > 0)
			{
				currDidList = new DeviceId[devTypCnt]; // Don't ask for more than array allows (will always be an equal amount or less)
				int j = 0;
				for (int i = 0; i < adiDevIdList.length; ++i)
				{
					if (adiDevIdList[i] != null &&
						adiDevIdList[i].getDeviceType() == devType)
					{	// We match
						currDidList[j++] = adiDevIdList[i];
					}
					//else ignore it because it doesn't apply to our deviceType
				}
			}
			if (compTyp != null)
			{	// We have applicable device(s) from the device list and applicable component types!
				// Call the IPerfDataService to get the component ids for us,
				// one component type at a time.
				for (int i = 0; i < compTyp.length; ++i)
				{
					try
					{	// Get the component ids for this device type and activity time
						// acidTemp keeps the last type's result if a later query throws, but every
						// catch here throws, so a stale value is never used.
						acidTemp = ipds.queryComponentIds(sSummLevel, compTyp[i], devType, currDidList, pat);
					}
					catch (IllegalArgumentException iae)
					{	// Incoming arguments appear to be invalid. Find out by trying to figure out which one.
						String iaeMsg = iae.getMessage();
						// The message text is used to guess which argument was bad; a null message
						// would throw NullPointerException here.
						if (iaeMsg.indexOf("component") != -1)
						{	// Probably component type mismatch.
							throwFromIllegalArgument(2, methodOfCaller, Short.toString(sCompType),
								"sCompType", iae); // Won't return
						}
						else
						{	// Probably summary level mismatch
							throwFromIllegalArgument(1, methodOfCaller, Short.toString(sSummLevel),
								"sSummLevel", iae); // Won't return
						}
					}
					catch (LockingConflictException lce)
					{
						throwServerExcepFromReceived(methodOfCaller, 'E',
							"LockingConflictException", "queryComponentIds", "IPerfDataService", lce);
					}
					catch (PerfStatsException pse)
					{
						throwServerExcepFromReceived(methodOfCaller, 'E',
							"PerfStatsException", "queryComponentIds", "IPerfDataService", pse);
					}
					if (acidTemp != null && acidTemp.length > 0)
					{	// We have applicable results, so put 'em in a returnable list.
						if (alRet == null)
						{
							alRet = new ArrayList();
						}
						// We cannot simply toss the array of componentId objects into our returnable
						// list, else we'd end up with an ArrayList of Object[], rather than Object.
						for (int j = 0; j < acidTemp.length; ++j)
						{
							alRet.add(acidTemp[j]);
						}
					}
				}
			}
			ils.traceExit(this, "getCompIdsWithPerfData",
				"numValuesReturned=" + (alRet == null ? "0" : Integer.toString(alRet.size())));
			return alRet;
		}
		
		/*
		 * Method getPerfData() queries the performance data of this handler's device type
		 * (based on report columns, sort order, filters and time range) and returns the
		 * iterator from the perf data layer.
		 */
		public PdPerfDataIterator getPerfData(PerfReportingService theService, short sSummLevel, short sCompType,
				DeviceId[] adiDevIdList, int devTypCnt,
				ComponentId[] aciCompIdList, PerfActivityTime pat, IFilter[] filters, int iMaxRows, int repColParmNum,
				int fltrParmNum) throws TPCRemoteException, TPCServerException, InvalidParameterException {
			
			ILoggingService ils = theService.getLoggingService();
			
			ils.traceEntry(this, "getPerfData");
			
			IMetaDataService imds = theService.getMetaDataService();
			
	        IPerfDataService ipds = theService.getPerfDataService();
			
						
			// Declare all required variables
			DeviceId[] currDidList = null;
			ComponentId[] currCidList = null;
			PdPerfDataIterator itrRet = null;
			MdCounter[] currCtrList = null;
			PerfActivityTime pat4Call = null;
			ArrayList convertedFilters = null;
			
			int[] currSrtOrd = null;
			MdMetric[] availMetric = null;
			boolean sortKeyCanBeNull = false;
			
			if (adiDevIdList != null && devTypCnt > 0) {
				// The array is sized by devTypCnt, so it must equal the number of entries of this
				// device type; a larger count leaves null tail slots, a smaller one overflows.
				currDidList = new DeviceId[devTypCnt];
				 int j = 0;
				for(int i = 0; i < adiDevIdList.length; i++){

					if (adiDevIdList[i] != null && adiDevIdList[i].getDeviceType() == devType) {
						currDidList[j++] = adiDevIdList[i];
					}
				}
			} else if (aciCompIdList != null && devTypCnt > 0)  {
				// Null entries are skipped here, as in the device list above.
				currCidList = new ComponentId[devTypCnt];
				int j = 0;
				for(int i = 0; i < aciCompIdList.length; i++){
					if(aciCompIdList[i] != null && aciCompIdList[i].getDeviceId().getDeviceType() == devType)
						currCidList[j++] = aciCompIdList[i];
				}
								
			}
			
			pat4Call = pat;
			if (currCidList != null) {
				// Only the first entry is consulted because every entry in the list has this
				// handler's device type.
				availMetric = imds.getMetricList(sSummLevel, currCidList[0].getDeviceId().getDeviceType(), sCompType);
			} else if (currDidList != null) {
				availMetric = imds.getMetricList(sSummLevel, currDidList[0].getDeviceType(), sCompType);
			} else {
				// With neither list given, the metrics of all device types are requested with -1
				// and filtered to this handler's type below.
				availMetric = imds.getMetricList(sSummLevel, (short)-1, sCompType);
			}
			if (availMetric != null) {
				for (int i = 0; i < availMetric.length; i++) {
					if(availMetric[i].getDeviceType() == this.devType)
					setCounter(availMetric[i]);
				}
			}
			int[] reportColumns = queryState.getReportColumns();
			
			currCtrList = new MdCounter[reportColumns.length];
			short[] colDatatype = new short[reportColumns.length];
			for (int i = 0; i < reportColumns.length; i++) {
				MdCounter currCtr = getCounter((short)(reportColumns[i]));
				if (currCtr != null) {
					currCtrList[i] = currCtr;
					colDatatype[i] = currCtr.getDataType();
				} else {
					// Not a metric: load the counters of this device type once and look again
					if (availCounter == null) {
						// Counters are loaded at most once per handler, and only when a report
						// column is not a metric.
						availCounter = imds.getCounterList(sSummLevel, devType, sCompType);
						for (int j = 0; j < availCounter.length; j++) {
							setCounter(availCounter[j]);
						}
					}
					currCtr = getCounter((short)(reportColumns[i]));
					if (currCtr != null) {
						currCtrList[i] = currCtr;
						colDatatype[i] = currCtr.getDataType();
					} else {
						// A column unknown for this device type stays null so positions still
						// match the report columns; the data layer receives the null slot.
						currCtrList[i] = null;
					}
				}
			}
			
			int[] tmpSrtOrdColPos = queryState.getSortOrderColPos();
			int[] tmpSrtOrd = queryState.getSortOrder();
			// Build sort order array
			if (tmpSrtOrdColPos != null) {
				 int j = 0;
				for (int i = 0; i < tmpSrtOrdColPos.length; i++) {
					// Sort positions index the report columns, so each must lie within 0 and
					// reportColumns.length - 1.
					if (currCtrList[tmpSrtOrdColPos[i]] != null) {
						// j counts the sort columns available for this device type and sizes
						// currSrtOrd below.
						j++;
						// Some sort counters may have null values for some device types
						switch (devType) {
							case 1:
							case 2:
							case 3:
								switch (currCtrList[tmpSrtOrdColPos[i]].getCounterType()) {
									case 22:
									case 23:
									case 24:
									case 28:
									case 29:
									case 30:
									case 819:
									case 820:
									case 821:
									case 822:
									case 823:
									case 824:
									case 825:
									case 826:
									case 827:
										// No break follows, but this is the last case of the inner
										// switch, so nothing falls through.
										sortKeyCanBeNull = true;
								}
								break;
							case 4:
								break;
							case 5:
								sortKeyCanBeNull = true;
								break;
							case 6:
								switch (currCtrList[tmpSrtOrdColPos[i]].getCounterType()) {
									case 419:
									case 420:
									case 504:
									case 505:
									case 506:
									case 861:
									case 862:
									case 872:
									case 873:
									case 874:
										sortKeyCanBeNull = true;
										break;
								}
								break;
							default:
								sortKeyCanBeNull = true;
								break;
						}
					}
				}
				// A sort column not available for this device type leaves its sort key null
				if (j < tmpSrtOrdColPos.length) {
					sortKeyCanBeNull = true;
				}
				if (j > 0 ) {
					currSrtOrd = new int[j];
					j = 0;
					for (int i = 0; i < tmpSrtOrdColPos.length; i++) {
						if (currCtrList[tmpSrtOrdColPos[i]] != null) {
							// Position 0 becomes key 1 so the sign can carry direction; a
							// descending column at position 0 becomes -1.
							int k =  tmpSrtOrdColPos[i] + 1; // counters start at 1
							if (tmpSrtOrd[i] < 0) {
								currSrtOrd[j++] = (0 - k);
							} else {
								currSrtOrd[j++] = k;
							}
						}
					}
				}
				// The flag is only ever raised here, never cleared, so it stays set across device
				// types of the same query.
				if (sortKeyCanBeNull) {
					queryState.setSortKeyCanBeNull(true);
				} 
			}
			// Data types are taken from the first device type handled; later handlers keep that
			// array.
			if (queryState.getColDatatypes() == null) {
				queryState.setColDatatypes(colDatatype);
			}		
			// Build filters
			if(filters != null && filters.length > 0)  {
				// Filters may name counters that are not metrics, so the counter list is loaded
				// before building them.
				if (availCounter == null) {
					availCounter = imds.getCounterList(sSummLevel, devType, sCompType);
					for (int i = 0; i < availCounter.length; i++) {
						setCounter(availCounter[i]);
					}
				}
				convertedFilters = new ArrayList();
				PdReportFilter currFltr;
				for(int i = 0; i < filters.length; i++)  {
					
					if (filters[i] != null) {	
						currFltr = buildFilter(filters[i], fltrParmNum);
						if (currFltr != null) {
							convertedFilters.add(currFltr);
						}
					}
				}
			}
			// Try to query all required data
			try {
				// Skip the query if filters were given but none applies to this device type
				if (convertedFilters == null || (convertedFilters.size() != 0 )) {
				 itrRet = (PdPerfDataIterator) ipds.queryPerfStatsData(sSummLevel, sCompType, devType, currDidList,
						currCidList, pat4Call, currCtrList,                               
						(convertedFilters == null) ? (PdReportFilter[])null :
							(PdReportFilter[]) convertedFilters.toArray(new PdReportFilter[convertedFilters.size()]),
							currSrtOrd, iMaxRows);
				}
												
			} catch (LockingConflictException lce) {
				// The call is expected to throw, so itrRet stays null on these paths.
				theService.throwServerExcepFromReceived(methodOfCaller, 'E', "LockingConflictException", "queryPerfStatsData",
						"IPerfDataService", lce);		
			} catch (PerfStatsException pse) {
				theService.throwServerExcepFromReceived(methodOfCaller, 'E', "PerfStatsException", "queryPerfStatsData",
						"IPerfDataService", pse);
			}
			ils.traceExit(this, "getPerfData");
			return itrRet;
		}

		/*
		 * Method buildFilter() converts a filter provided by the caller into a PdReportFilter
		 * for the perf data layer. Logical filters are converted operand by operand. Relational
		 * filters need a counter known for this device type as first operand; numerical
		 * constants are scaled by the counter's precision.
		 * Returns null if the filter does not apply to this device type.
		 * throws InvalidParameterException if the first operand of a relational filter is no counter
		 */
		private PdReportFilter buildFilter(IFilter repFltr, int fltrParmNum) throws InvalidParameterException {
		   
			// The PdReportFilter instance to return
			PdReportFilter prfRet = null;
			
			Number numOp2 = null;
			MdCounter mcCtr = null;
			
			// A logical filter combines two subfilters with this operator; a relational one
			// compares a counter with a number.
			short operator = repFltr.getOperator();
			// We need to know the type of the current filter, i.e. whether it is a LogicalOpFilter or
			// a relational filter.
			if (repFltr instanceof LogicalOpFilter) {
							
				// Build filters for operand 1 and operand 2
				PdReportFilter bldRslt1 = buildFilter((IFilter)repFltr.getOperand1(), fltrParmNum);
				PdReportFilter bldRslt2 = buildFilter((IFilter)repFltr.getOperand2(), fltrParmNum);
				// A side that does not apply is dropped, so an AND or OR of one usable side
				// reduces to that side alone.
				if(bldRslt1 == null) {
					prfRet = bldRslt2;
				} else if(bldRslt2 == null) {
					prfRet = bldRslt1;
				} else {
					prfRet = new PdLogicalOpFilter(bldRslt1, operator, bldRslt2);
				}
			} else {
				// Relational filters must have a counter as first operand and a number
				 // as second operand. If the first operand is no ICounter log an error message.
				if (repFltr.getOperand1() instanceof ICounter && null != (mcCtr =
					getCounter(((ICounter)repFltr.getOperand1()).getCounterType()))) {
						// A non-numeric second operand throws ClassCastException here.
						numOp2 = (Number)repFltr.getOperand2();
						// scale the constant by the counter's precision
						if(mcCtr.getPrecision() > 0 && (mcCtr.getDataType() == 1 || mcCtr.getDataType() == 3 ||
								mcCtr.getDataType() == 2 )) {
							// Stored values are scaled integers, so the constant is scaled too.
							// Example: precision 2 turns 1.5 into 150.
							double factor = java.lang.Math.pow(10, mcCtr.getPrecision());
							if(mcCtr.getDataType() == 1) {
								// The casts truncate toward zero and wrap for values beyond the
								// type's range.
								numOp2 = new Integer((int)(factor * numOp2.doubleValue()));
							} else if(mcCtr.getDataType() == 3) {
								numOp2 = new Long((long)(factor * numOp2.doubleValue()));
							} else {
								numOp2 = new Short((short)(factor * numOp2.doubleValue()));
							}
						}
						prfRet = new PdRelationalOpFilter(mcCtr, repFltr.getOperator(),numOp2);
						
					} else if(repFltr.getOperand1() instanceof ICounter) {
                        // silently ignore any relational filter that has a counter, but
                        // that counter is not valid for this device type
                 
                    } else {
						// Message 600 reports the parameter number, the caller's method and the
						// bad operand before the parameter exception is thrown.
						TPCMessage msg = MsgUtil.getMsg(600, 'E', new String[]{
							Integer.toString(fltrParmNum), methodOfCaller, repFltr.getOperand1().toString(),
							"filters"});
						ils.logMsg(msg, null);
						throw new InvalidParameterException(fltrParmNum, msg);
					}
			}
			return prfRet;
		}
	}

	/**
 		This method takes an array of arrays of PerfTimeRange s which should
 		be sorted by their start time, intermixes them so a resultant array
 		contains the ranges sorted by begin-time, then summarizes that array
 		for the caller and returns it.

 		<b>Incoming Parameters Sanity Checking:</b></br>
 		This method assumes the incoming arguments are valid, since they
 		are driven by other internal methods. If the incoming arrays are
 		not clean, the outputs will not be either.

 		<b>Additional Description:</b></br>
 		Summarization means that if there are adjacent times in the
 		resulting time-range list from the input lists, they will be
 		combined into one time-range in the return list - using the start
 		time of the first and adjusting the ending time to the end time of
 		the last of those combined time ranges.

	 	@param aaptrTimeRanges (IN) 2-D array of time ranges that are already sorted by start time.

	 	@return Array of time ranges sorted by start time, then consolidated with neighboring
	 	adjacent time ranges. <b>null</b> is returned if the resulting list is empty.
	*/
	PerfTimeRange[] mergeTimeRangeLists(
		PerfTimeRange[][] aaptrTimeRanges, // Device type, device, and component constraints are already applied.
		short sSummLevel) // Summary level of the ranges.
			// Returns array of resultant time ranges.
	{
		ils.traceEntry(this, "mergeTimeRangeLists");
		PerfTimeRange[] aptrRet = null;
		int[] indexWithinTyp = new int[aaptrTimeRanges.length]; // Where we are in each array
		int winner = 0;
		PerfTimeRange currRsltRng = null; // The result range we're working with
		PerfTimeRange winnerRng = null; // The input range that wins an iteration competition
		ArrayList resultsSoFar = new ArrayList(); // List of PerfTimeRanges to return
		int numCompares = 1; // Dummy number (>0) at start, signifies if any array still had an entry to look at
		int i;

		// Collapse overlapping or adjacent ranges within each input array; the kept ranges
		// are moved to the front of the array and the collapsed ones are set to null.
		for (i = 0; i < aaptrTimeRanges.length; ++i)
		{
			if (aaptrTimeRanges[i] != null && aaptrTimeRanges[i].length > 0)
			{	// Possibly valid array.
				for (int j = 1; j < aaptrTimeRanges[i].length; ++j)
				{
					int currIdx = indexWithinTyp[i];
					long startTime = aaptrTimeRanges[i][j].getStartInMillis();
					long endTime = aaptrTimeRanges[i][currIdx].getStartInMillis();
					endTime += (1000L * aaptrTimeRanges[i][currIdx].getDuration());
					// Ranges are in whole seconds; a gap of up to one second still counts as
					// adjacent. E.g. a range at 0 ms lasting 10 s ends at 10000, so a next start
					// of 11000 merges and 11001 is kept separately.
					if (endTime + 1000L < startTime)
					{	// This one's totally disjoint from earlier ones, so keep it.
						aaptrTimeRanges[i][++currIdx] = aaptrTimeRanges[i][j];
						indexWithinTyp[i] = currIdx;
					}
					else
					{	// Needs to be made include our time-range. Determine new duration.
						// The next range only extends the kept one when it ends later; a range
						// lying fully inside the kept one is just dropped.
						if (endTime < (startTime + (1000L * aaptrTimeRanges[i][j].getDuration())))
						{	// We have something that needs extending.
							endTime = startTime + (1000L * aaptrTimeRanges[i][j].getDuration());
							startTime = aaptrTimeRanges[i][currIdx].getStartInMillis();
							// The kept range object is changed in place, so the caller's input
							// arrays are changed by this method.
							aaptrTimeRanges[i][currIdx].setDuration((int)((endTime - startTime) / 1000L));
						}
					}
					// Once a range has been moved forward or merged, its old slot is cleared, so
					// the second pass can skip it by testing for null.
					if (currIdx != j)
					{
						aaptrTimeRanges[i][j] = null; // Make sure 'this collapsed away' time range can't be confused with a real one.
					}
				}
			}
		}
		// Now go through all arrays looking for the array that contains the next time range
		// and iterate through till we've used up all the times in the resulting array.
		for (i = 0; i < indexWithinTyp.length; ++i)
		{
			// The write positions from the first pass are reset, so that the second pass reads
			// each array from its front again.
			indexWithinTyp[i] = 0;
		}
		// Each loop finds the earliest remaining start across all arrays, so the results come out
		// in start order, as in a k-way merge.
		while (numCompares > 0)
		{
			numCompares = 0;
			for (i = 0; i < aaptrTimeRanges.length; ++i)
			{	// Bid for time range availability - only if there's something left in this array and if we have an array
				if (aaptrTimeRanges[i] == null || indexWithinTyp[i] >= aaptrTimeRanges[i].length)
				{	// We don't have a range usable from our current array, so just continue
					continue;
				}
				// Weed out dups and overlapping insides...
				if (aaptrTimeRanges[i][indexWithinTyp[i]] == null)
				{	// Sorry, this one is identified as a delete...
					// A null slot still counts as a compare, so the loop goes on until every array
					// has been passed over to its end.
					++(indexWithinTyp[i]); // So force advance to next candidate, if any...
				}
				else if (winnerRng == null)
				{
					winner = i;
					winnerRng = aaptrTimeRanges[i][indexWithinTyp[i]];
				}
				else
				{	// We already have a winner, is this a bet to make?
					if (aaptrTimeRanges[i][indexWithinTyp[i]].getStartInMillis() <
						winnerRng.getStartInMillis())
					{	// Yes, this is a keeper...
						winner = i;
						winnerRng = aaptrTimeRanges[i][indexWithinTyp[i]];
					}
				}
				++numCompares;
			}
			if (winnerRng != null)
			{
				if (currRsltRng != null)
				{
					// The extra 1000 ms gives the same one-second adjacency rule as the first
					// pass, this time between the arrays.
					long currRsltEnd = currRsltRng.getStartInMillis() +
						(1000L * currRsltRng.getDuration()) + 1000L;
					if (winnerRng.getStartInMillis() < currRsltEnd)
					{	// Match! Need to just make our result range bigger, if need be...
						long winnerEnd = winnerRng.getStartInMillis() +
							(1000L * winnerRng.getDuration());
						// The result end includes the one-second slack, so a winner ending inside
						// that slack does not lengthen the result.
						if (winnerEnd > currRsltEnd)
						{	// Need to adjust our result to be bigger.
							// IMPORTANT CODING NOTE: there is no point at which our winner's range is less
							// than our result's range start, so make our current result in sync with the
							// increased knowledge about it based on our winner's start and end.
							int newDuration = (int) ((winnerEnd - currRsltRng.getStartInMillis()) / 1000L);
							currRsltRng.setDuration(newDuration);
						}
						// Else, the winner lies within the current result.
					}
					else
					{	// We have two disjoint ranges! Put away our current result, and start
						// with our winner as the next time range to build upon.
						resultsSoFar.add(currRsltRng);
						currRsltRng = winnerRng;
					}
				}
				else
				{	// Our winner is now our first result range.
					currRsltRng = winnerRng;
				}
				winnerRng = null;
				// Only the array that gave the winner moves forward; the other arrays offer their
				// same candidate again in the next loop.
				++(indexWithinTyp[winner]);
			}
		}
		// Now get the last result range into our results so far.
		if (currRsltRng != null)
		{
			resultsSoFar.add(currRsltRng);
		}
		if (resultsSoFar.size() > 0)
		{	// We have real result(s)
			// An empty result returns null, not an empty array.
			aptrRet = (PerfTimeRange[]) resultsSoFar.toArray(new PerfTimeRange[0]);
		}
		ils.traceExit(this, "mergeTimeRangeLists", "numValuesReturned=" +
			(aptrRet == null ? "0" : Integer.toString(aptrRet.length)));
		return aptrRet;
	}

   	// Checks any pending continuation state and then clears it.
    private void checkContinuation()
    {
    	if (queryState != null)
    	{
    		// The state is cleared after the check, so each continuation is checked at most once.
    		queryState.checkContinuation();
    		queryState = null;
    	}
    }

	// Determines the list of PerfTimeRanges for this deviceId/compId combination.
	// The time ranges of each device/component type combination are queried from metaData
	// and then merged by mergeTimeRangeLists().
	// Parameters:
	//	sCompType - component type, or -1 for all component types
	// 	compIdList - subset of compId list to query, or null
	private PerfTimeRange[] getTimeRangesWithExcData(
		short sCompType,
    	DeviceId[] devIdList,
    	ComponentId[] compIdList)
			throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		ils.traceEntry(this, "getTimeRangesWithExcData");
		PerfTimeRange[] aptrRet = null;

		// The 23 rows are indexed by component type minus one, so component types are expected to
		// run from 1 to 23.
		int[] devsPerCompTyp = new int[23]; // Devs based on combos of comp types and devs
		ArrayList[] dev4CompTyp = new ArrayList[23]; // 2D array because we combine devs and comp types
		ArrayList currCompIdLst = null; // Reuseable place as enumeration happens
		PerfTimeRange[][] aaptrQuery = (PerfTimeRange[][]) null;

		if (compIdList != null)
		{	// The user has submitted this list of component ids; group them by device.
			// A component id list requires sCompType to be a real type from 1 to 23; -1 here would
			// give a negative index.
			dev4CompTyp[sCompType - 1] = new ArrayList();
			for (int i = 0; i < compIdList.length; ++i)
			{
				CompPerDevBean currDev = null;
				// Component ids are grouped by the device they belong to, so there is one time
				// range query per device, not per component.
				for (int j = 0; j < dev4CompTyp[sCompType - 1].size(); ++j)
				{
					if (((CompPerDevBean)dev4CompTyp[sCompType - 1].get(j)).getDevId().equals(compIdList[i].getDeviceId()))
					{
						currDev = (CompPerDevBean)dev4CompTyp[sCompType - 1].get(j);
						break;
					}
				}
				if (currDev == null)
				{
					currDev = new CompPerDevBean(sCompType, compIdList[i].getDeviceId(), new ArrayList());
					dev4CompTyp[sCompType - 1].add(currDev);
					// The count per type sizes aaptrQuery later, so it must go up exactly when a
					// bean is added.
					++(devsPerCompTyp[sCompType - 1]);
				}
				currDev.getCompIdList().add(compIdList[i]);
			}
		}
		else
		{
			if (devIdList == null)
			{	// Didn't get a filtering list of devices, get all of them.
				// With no device list, every known device is considered.
				devIdList = imds.getDeviceIds();
			}
			if (sCompType == -1)
			{	// All component types requested.
				for (int i = 1; i <= 23; ++i)
				{	// Populate each row of our 2D array
					dev4CompTyp[i - 1] = new ArrayList();
					for (int j = 0; j < devIdList.length; ++j)
					{
						if (devIdList[j] != null &&
							validCompType((short)i, devIdList[j]))
						{	// We have a device of this type - record that fact.
							dev4CompTyp[i - 1].add(new CompPerDevBean((short)i, devIdList[j], null));
							++(devsPerCompTyp[i - 1]);
						}
					}
				}
			}
			else
			{
				dev4CompTyp[sCompType - 1] = new ArrayList();
				for (int j = 0; j < devIdList.length; ++j)
				{
					if (devIdList[j] != null &&
						validCompType(sCompType, devIdList[j]))
					{	// We have a device of this type - record that fact.
						dev4CompTyp[sCompType - 1].add(new CompPerDevBean(sCompType, devIdList[j], null));
						++(devsPerCompTyp[sCompType - 1]);
					}
				}
			}
		}
		// Now that we have a 2D array listing devices and component types, we know how many specific queries to service.
		int k = 0;
		for (int i = 0; i < devsPerCompTyp.length; ++i)
		{
			k += devsPerCompTyp[i];
		}
		// One query result row for each device and component type pair; a row may be null, and the
		// merge skips null rows.
		aaptrQuery = new PerfTimeRange[k][];
		k = 0;
		for (int i = 0; i < dev4CompTyp.length; ++i)
		{
			if (dev4CompTyp[i] != null)
			{
				for (int j = 0; j < dev4CompTyp[i].size(); ++j)
				{
					CompPerDevBean currDev = ((CompPerDevBean)dev4CompTyp[i].get(j));
					ComponentId[] currCompIds = null;
					currCompIdLst = currDev.getCompIdList();
					if (currCompIdLst != null)
					{
						currCompIds = (ComponentId[]) currCompIdLst.toArray(new ComponentId[currCompIdLst.size()]);
					}
					aaptrQuery[k++] = imds.getTimeRanges(currDev.getDevId(),
						currDev.getCompType(), currCompIds);
				}
			}
		}
		// The summary level passed here is 0; mergeTimeRangeLists does not use it in its logic.
		aptrRet = mergeTimeRangeLists(aaptrQuery, (short)0);
		ils.traceExit(this, "getTimeRangesWithExcData", "numValuesReturned=" +
			(aptrRet == null ? "0" : Integer.toString(aptrRet.length)));
		return aptrRet;
	}

	  	// Throws an InvalidParameterException as a result of receiving an IllegalArgumentException.
	  	private void throwFromIllegalArgument(int parmNum, String methNm, String parmValue,
	  		String parmName, IllegalArgumentException iae)
	  			throws InvalidParameterException
	  	{
            TPCMessage msg = MsgUtil.getMsg(600, 'E',
             new String[] {Integer.toString(parmNum), methNm, parmValue, parmName});
			ils.traceException(this, methNm, iae);
			ils.logMsg(msg, null);
			throw new InvalidParameterException(parmNum, msg);
	  	}

	    // Throws a TPCServerException as a result of receiving from another framework service one of
	  	// that service's non-TPCException-derived exceptions.
	  	private void throwServerExcepFromReceived(String methNm, char criticality,
	  		String receivedExceptionType, String methReceivedFrom, String serviceReceivedFrom,
	  		Exception rcvdExcep)
	  			throws TPCServerException
	  	{
            TPCMessage throwMsg = MsgUtil.getMsg(603, 'E',
            	new String[] {methNm, new Date().toString(), "HWNPM0650E"});
			ils.traceException(this, methNm, rcvdExcep);
			ils.logMsg(650, criticality,
				new String[] {methNm, receivedExceptionType, methReceivedFrom, serviceReceivedFrom},
				null);
			// This always throws; callers rely on this and do not go on after the call.
			throw new TPCServerException(throwMsg);
	  	}

	class PerfFuncRepHndlr extends PerfRepDevTypHndlr {

		/**
		 * The list of device types of the requested entities.
		 */
		private ArrayList<Short> devTypeList;
	
		/**
		 * This map contains for each device type the list of its DeviceId or ComponentId objects.
		 */
		private HashMap<Short,ArrayList<Object>> devType2EntityIdList;
	    
		/**
		 * This map contains for each device type an array of PerfFuncColumn objects.
		 */
		private HashMap<Short,PerfFuncColumn[]> devType2PerfFuncColumnList;
		
		
		/**
		 * The caller and query state are stored in the base handler so the shared filter and
		 * counter code reports under the caller's method name.
		 */
		public PerfFuncRepHndlr(String methodOfCaller, QueryState queryState) {
			super();			
			super.methodOfCaller = methodOfCaller;
			super.queryState = queryState;
		}
		
		
		public PdPerfDataIterator getPerfFuncData(PerfReportingService theService, short sSummLevel, short sCompType,
				DeviceId[] aiIdList, ComponentId[] aciCompIdList, PerfActivityTime pat,
	    		PerfFuncColumn[] mPerfFuncDataCol, int iMaxRows) throws TPCRemoteException,
	    		TPCServerException, InvalidParameterException {
	    
			ILoggingService ils = theService.getLoggingService();
				
			ils.traceEntry(this, "getPerfFuncData");
			
			PdPerfDataIterator itrRet = null;
		
			IPerfDataService ipds = theService.getPerfDataService();
				
			try {
				// Device ids take precedence; component ids are used only when no device list is
				// given.
				if (aiIdList != null) {
					buildDevTypeAndDevType2EntityIdList(sSummLevel, sCompType, aiIdList);
				} else if (aciCompIdList != null) {				
					buildDevTypeAndDevType2EntityIdList(sSummLevel, sCompType, aciCompIdList);
				}
			} catch (PerfStatsException pse) {
				theService.throwServerExcepFromReceived(super.methodOfCaller, 'E', "PerfStatsException", "buildDevTypeAndDevType2EntityIdList",
						"IPerfReportingService", pse);
			}

			if (mPerfFuncDataCol != null) {
				// This needs devTypeList from the step above, because columns are built once per
				// device type found there.
				buildDevType2PerfFuncColumnList(theService, sSummLevel, sCompType, mPerfFuncDataCol);
			}
			
	    	try {
	    		// If neither id list was given, devTypeList and the entity map remain null and are
	    		// passed as such.
	    		itrRet = (PdPerfDataIterator) ipds.queryPerfFuncStatsData(sSummLevel, sCompType, devTypeList,
	    			devType2EntityIdList, pat, devType2PerfFuncColumnList, iMaxRows);
	    	} catch (LockingConflictException lce) {
				theService.throwServerExcepFromReceived(super.methodOfCaller, 'E', "LockingConflictException", "queryPerfFuncStatsData",
						"IPerfDataService", lce);		
			} catch (PerfStatsException pse) {
				theService.throwServerExcepFromReceived(super.methodOfCaller, 'E', "PerfStatsException", "queryPerfFuncStatsData",
						"IPerfDataService", pse);
	    	} 
			ils.traceExit(this, "getPerfFuncData");
			return itrRet;
	    }
	    
	    private void buildDevTypeAndDevType2EntityIdList(short sSummLevel, short sCompType,  
	        Object[] entityIdList) throws PerfStatsException {
	            
	    	ils.traceEntry(this, "buildDevTypeAndDevType2EntityIdList");	            
	    	// An entity that is neither a DeviceId nor a ComponentId keeps the previous entity's
	    	// device type, or -1 if it is the first.
	    	short devType = -1;                
	                
	    	if(entityIdList != null && entityIdList.length > 0) {                	
	    		devTypeList = new ArrayList<Short>();
	    		devType2EntityIdList = new HashMap<Short, ArrayList<Object>>();
	                    
				for(int i = 0; i < entityIdList.length; i++){
					Object entity = entityIdList[i];                  	                    		
					if (entity instanceof DeviceId) {
						devType = ((DeviceId)entity).getDeviceType();
					}
					else if (entity instanceof ComponentId) {
						devType = ((ComponentId)entity).getDeviceId().getDeviceType();
					}
					// Add the found device type to the devTypeList only if that device type is not 
					// already in the list. If the device type is already in the lists its associated
					// entity (either DeviceId or ComponentId) must be added to the entry for that
					// device type in the HashMap devType2EntityIdList.
					if(!devTypeList.contains(new Short(devType))){ 
						devTypeList.add(new Short(devType));
						ArrayList<Object> entityList = new ArrayList<Object>();
					    entityList.add(entity);
					    devType2EntityIdList.put(new Short(devType), entityList);
					    
					} else {
						ArrayList<Object>entityList = devType2EntityIdList.get(new Short(devType));
					    entityList.add(entity);
					}
				}
			}
	    	ils.traceExit(this, "buildDevTypeAndDevType2EntityIdList");
		}
	    
	    private void buildDevType2PerfFuncColumnList(PerfReportingService theService, short sSummLevel, 
				short sCompType, PerfFuncColumn[] perfFuncCols) {
	        
	    	ils.traceEntry(this,"buildDevType2PerfFuncColumnList");

			IMetaDataService imds = theService.getMetaDataService();
			
			int j = 0;
			if(devTypeList != null && devTypeList.size() > 0){
				for (int index = 0; index < devTypeList.size(); index ++){       
					
					// The counter cache is cleared per device type so counters of one type never
					// answer lookups for another.
					super.counter = null;
					super.availCounter = null;
					MdMetric[] availMetric = null;
					Short devType =  devTypeList.get(index);

					availMetric = imds.getMetricList(sSummLevel, devType, sCompType);
					
					if (availMetric != null) {
						for (int i = 0; i < availMetric.length; i++) {
							setCounter(availMetric[i]);
				   		}
	   						
	   				} 
					
					PerfFuncColumn[] perfFuncColumnList =  new PerfFuncColumn[perfFuncCols.length];
					for (int k = 0; k < perfFuncCols.length; k++) {
						// The sign of the sort order carries direction: -2 becomes sort position
						// 2, descending, and 0 counts as ascending.
						perfFuncColumnList[k] = new PerfFuncColumn(perfFuncCols[k].getMetric(), perfFuncCols[k].getPerfFunc(),
								Math.abs(perfFuncCols[k].getSortOrder()), (perfFuncCols[k].getSortOrder() >= 0));
						MdCounter currCtr = getCounter((short)perfFuncCols[k].getMetric());
						if (currCtr != null) {
							perfFuncColumnList[k].setCounter(currCtr);
						} else {
							// Not a metric: load the counters of this device type once and look again
							if (super.availCounter == null) {
								super.availCounter = imds.getCounterList(sSummLevel, devType, sCompType);
								for (j = 0; j < super.availCounter.length; j++) {
						   			setCounter(super.availCounter[j]);
								}
							}
							currCtr = getCounter((short)perfFuncCols[k].getMetric());
							if (currCtr != null) {
								perfFuncColumnList[k].setCounter(currCtr);
							} else {
								// A metric unavailable for this device type keeps its column slot
								// with a null counter so column positions match across types.
								perfFuncColumnList[k].setCounter(null);
							}
						}
					}	
					// The map is created lazily and stays null when there are no device types.
					if(devType2PerfFuncColumnList == null)
						devType2PerfFuncColumnList = new HashMap<Short, PerfFuncColumn[]>();
	
					devType2PerfFuncColumnList.put(devType, perfFuncColumnList); 
				}
									
			}
		    ils.traceExit(this,"buildDevType2PerfFuncColumnList");
	    }
	}

	
	
	
	/**
	 * Holds the per-query cursor state between calls: iterators, sort layout, continuation token
	 * and row counts.
	 */
	private class QueryState {
		
		String methNm;
		private ILoggingService ils;
		/** Iterators over the query's response set */
		private PdPerfDataIterator[] queryIter;
		/** The threshold for number of rows to be returned per query */
		private int rowsPerQueryCall;
		
		private int[] aiReportColumns;// user supplied values
		private short[] colDatatype;  // derived from counter metadata
		/** Array of positive or negative sort indices */
		private int[] sortOrder;
		private int[] sortOrderColPos; // user supplied values
		private short[] sortOrderDatatype; // derived from counter metadata
		
		/** Token to enable continuation of query from where response size threshold
		 *  was reached. */
		private long continuationToken;
		
		/**Number of rows delivered so far for current query. */
		private int deliveredRows;
		
		private PdPerfDataIterator[] activStrm;
		private PdGenericData[] currFromStrm;
		private int activIterCnt;
		/** The current list of devices plus components that have
		 *  to be queried separately.
		 */
		private CompPerDevBean[] devBean4exc;
		
		private MdMetric[] currMetricTypes;

		
		/**The iterator over threshold data. */
		private MdThresholdIterator excStrm;
		
		/**An index for stepping through the current list of devices
		 * that have to be queried separately.
		 */
		private int devBeanIdx;

		/**The time range used when querying the devices of devBean4exc. */
		private PerfActivityTime timeRng4exc;
		/**
		 * Set to true when one of the sort keys of the queried performance data
		 * may be null.
		 */
		private boolean sortKeyCanBeNull;
		
		private PdGenericFuncData currFuncDataFromStrm;
		
		@Override
		protected void finalize() throws Throwable {
			// Closing at collection time ends any pending continuation if the caller never closed
			// the query.
			close();
			super.finalize();
		}
		
		public void close() {
			checkContinuation();
		}
		
		public QueryState(String methNm, ILoggingService ils, int iterListSize, int rowsPerQueryCall,
				int[] aiReportColumns, int[] sortOrder, int parmNum)
				throws InvalidParameterException {
		
			this.methNm = methNm;
			this.ils = ils;
			queryIter = new PdPerfDataIterator[iterListSize];
			this.rowsPerQueryCall = rowsPerQueryCall;
			// Sort positions refer to report columns, so the columns must be set before the sort
			// order.
			setReportColumns(aiReportColumns);
			setSortOrder(sortOrder, parmNum);
			activStrm = null;
			devBean4exc = null;
			excStrm = null;
			devBeanIdx = 0;
			timeRng4exc = null;
		}
		
		public ILoggingService getLoggingService() {
			return ils;
		}
		public PdPerfDataIterator[] getQueryIter() {
			return queryIter;
		}
		
		public PdPerfDataIterator getQueryIter(int index) {
			return queryIter[index];
		}
		
		public int getRowsPerQueryCall() {
			return rowsPerQueryCall;
		}
		
		public int[] getReportColumns() {
			return aiReportColumns;
		}
		
		public int getReportColumn(int index) {
			return aiReportColumns[index];
		}
		
		public short[] getColDatatypes() {
			return colDatatype;
		}
		
		public short	getColDatatype(int index) {
			return colDatatype[index];
		}
		
		
		public int [] getSortOrder() {
			return sortOrder;
		}
		
		
		public int [] getSortOrderColPos() {
			return sortOrderColPos;
		}
		
		public long getContinuationToken() {
			return continuationToken;
		}
		
		public int getDeliveredRows() {
			return deliveredRows;
		}
		
		public CompPerDevBean[] getDevBean4exc() {
			return devBean4exc;
		}
		
		public PerfActivityTime	getTimeRng4exc() {
			return timeRng4exc;
		}
		
		public boolean getSortKeyCanBeNull() {
			return sortKeyCanBeNull;
		}
		
		
		/**
		 * indicate whether the result set has more data that has not yet been returned to the caller. 
		 * @return true if not all streams have reached their end
		 */
		public boolean hasMoreData() {
			// There is more data exactly while at least one stream has not reached its end.
			return !endOfAllStreamsReached();
		}

		public void setLoggingService(ILoggingService ils) {
			this.ils = ils;
		}

		public void setQueryIter(PdPerfDataIterator[] queryIter) {
			this.queryIter = queryIter;
		}

		public void setQueryIter(PdPerfDataIterator anIter, int index) {
			queryIter[index] = anIter;
		}

		public void setRowsPerQueryCall(int rowsPerQueryCall) {
			this.rowsPerQueryCall = rowsPerQueryCall;
		}

		public void setReportColumns(int[] aiReportColumns) {
			this.aiReportColumns = aiReportColumns;
		}

		/**
		 * Column data types and sort order may be set in either order; whichever comes second
		 * derives the data type of each sort column.
		 */
		public void setColDatatypes(short[] colDatatype) {
			this.colDatatype = colDatatype;
			// if sortOrder already set, continue
			if (sortOrder != null) {
				sortOrderDatatype = new short[sortOrder.length];
				for (int i = 0; i < sortOrder.length; i++) {
					sortOrderDatatype[i] = colDatatype[sortOrderColPos[i]];
				}
			}
		}

		/**
		 * Each sort entry names a report column by its absolute value, and a negative entry sorts
		 * that column descending. Every entry must be one of the report columns, otherwise message
		 * 604 is logged and an InvalidParameterException is thrown for parameter parmNum with the
		 * 1-based position of the entry. If no report columns are set, the sort order is stored
		 * without checks.
		 */
		public void setSortOrder(int[] sortOrder, int parmNum) throws InvalidParameterException {
			int i, j, k;
			if ((aiReportColumns != null) && (sortOrder != null) && (sortOrder.length > 0)) {
				sortOrderColPos = new int[sortOrder.length];
				// The loop only ends through the break below when all entries matched, or through
				// the throw.
				for (i = 0;; i++) {
					if (i >= sortOrder.length) {
						break; // then everything went well, so leave the for loop
					}
					k = Math.abs(sortOrder[i]);
					for (j = 0; j < aiReportColumns.length; j++) {
						if (aiReportColumns[j] == k) {
							sortOrderColPos[i] = j;
							break;
						}
					}
					if (j >= aiReportColumns.length) {
						// Problem: use of sort column not also in report columns
						TPCMessage msg = MsgUtil.getMsg(604, 'E', new String[] { methNm, Integer.toString(i + 1) });
						ils.logMsg(msg, null);
						throw new InvalidParameterException(parmNum, msg);
					}
				}
				this.sortOrder = sortOrder;
				if (colDatatype != null) {
					sortOrderDatatype = new short[sortOrder.length];
					for (i = 0; i < sortOrder.length; i++) {
						sortOrderDatatype[i] = colDatatype[sortOrderColPos[i]];
					}
				}
			} else if ((sortOrder != null) && (sortOrder.length <= 0)) {
				// 0 length sortOrder array - keep as null so no sorting occurs
				this.sortOrder = null;
			} else {
				this.sortOrder = sortOrder;
			}
		}

		public void setContinuationToken(long continuationToken) {
			this.continuationToken = continuationToken;
		}

		public void setDeliveredRows(int deliveredRows) {
			this.deliveredRows = deliveredRows;
		}

		// used for exceptions only
		public void setDevBean4exc(CompPerDevBean[] devBean4exc) {
			this.devBean4exc = devBean4exc;
		}

		public void setTimeRng4exc(PerfActivityTime timeRng4exc) {
			this.timeRng4exc = timeRng4exc;
		}

		public void setSortKeyCanBeNull(boolean sortKeyCanBeNull) {
			this.sortKeyCanBeNull = sortKeyCanBeNull;
		}

		/**
		 * Closes and drops all query iterators once no further call is expected; queryIter is null
		 * afterwards, so a second call does nothing.
		 */
		void checkContinuation() {
			if (queryIter != null) {
				// close all query iterators: no continuation is required
				for (int i = 0; i < queryIter.length; i++) {
					if (queryIter[i] != null) {
						queryIter[i].close();
					}
				}
				queryIter = null;
			}
		}

		/**
		 * Fills one page of threshold exceptions across all device beans. The returned array may
		 * contain trailing null slots.
		 */
		IExcData[] getExcData(PerfReportingService theService, String methNm, int iMaxRows) throws TPCServerException {
			ExcData[] aedRet = null;
			MdThresholdException currThresEx = null;
			ExcData currExd = null;
			ComponentId currCompId = null;
			ComponentId[] compIds = null; // placeholder for fully populated
			// componentIds - get populated in response
			ArrayList compIdList = new ArrayList();
			Object currMetricValue = null;
			short currMetDataTyp = 0;
			// check what we should return this time: set delivery limit
			int deliveryLimit = ((iMaxRows != -1) && (rowsPerQueryCall >= (iMaxRows - deliveredRows))) ? (iMaxRows - deliveredRows)
					: rowsPerQueryCall;
			int deliveryCnt = 0, prevCnt = 0;
			short precision = 0;
			if (deliveryLimit > 0) {
				// we have at least 1 row to return
				if (deliveryLimit < rowsPerQueryCall) {
					// When the remainder is smaller than a full call the array gets one spare
					// slot; it stays null, so the check at the end sees a free last slot and ends
					// the continuation.
					aedRet = new ExcData[deliveryLimit + 1];
				} else {
					aedRet = new ExcData[deliveryLimit];
				}
				while (deliveryCnt < deliveryLimit) {
					// move to next stream if the current one has ended
					if ((excStrm == null) || (!excStrm.hasNext())) {
						if (excStrm != null) {
							// tracing purposes only: found all exceptions of a device
							ils.traceMsg(this, "getExcData", "Found " + (deliveryCnt - prevCnt) + " exceptions for device "
									+ devBean4exc[devBeanIdx - 1].getDevId().getDeviceKey());
							prevCnt = deliveryCnt;
						}
						// All device beans used up: stop filling, even if deliveryLimit is not
						// reached, leaving the remaining slots null.
						if (devBeanIdx >= devBean4exc.length) {
							break;
						}
						IMetaDataService imds = theService.getMetaDataService();
						CompPerDevBean currDev = devBean4exc[devBeanIdx++];
						currMetricTypes = imds.getMetricList((short) 1, currDev.getDevId().getDeviceType(), currDev.getCompType());
						excStrm = imds.getThresholdExceptions(currDev.getDevId(),
								currDev.getCompType(), timeRng4exc, currDev.getCompIdList() == null ? null : (ComponentId[]) (currDev.getCompIdList()
										.toArray(new ComponentId[0])));
					}
					if ((excStrm != null) && (excStrm.hasNext())) {
						currThresEx = (MdThresholdException) excStrm.next();
						if (currThresEx != null) {
							currCompId = new ComponentId(currThresEx.getDeviceId(), currThresEx.getCompType(), currThresEx.getCompId(), null, null);
							compIdList.add(currCompId);
							currMetricValue = currThresEx.getMetricValue(); // start by assuming the metric
							// is a string datatype
							currMetDataTyp = 6;
							for (int i = 0; i < currMetricTypes.length; i++) {
								if (currThresEx.getThreshType() == currMetricTypes[i].getMetricType()) {
									// look for data type & precision of threshold metric & apply it
									currMetDataTyp = currMetricTypes[i].getDataType();
									precision = currMetricTypes[i].getPrecision();
								}
							}
							try {
								// only process numeric metrics, leave others
								// alone (currMetricValue is string originally)
								double doubleVal = (Double.parseDouble((String) currMetricValue)) * Math.pow(10, precision);
								switch (currMetDataTyp) {
								case 1:
									currMetricValue = new Integer((int) doubleVal);
									break;
								case 2:
									currMetricValue = new Short((short) doubleVal);
									break;
								case 3:
									currMetricValue = new Long((long) doubleVal);
									break;
								case 4:
									currMetricValue = new Float((String) currMetricValue);
									break;
								case 5:
									currMetricValue = new Double((String) currMetricValue);
									break;
								}
							} catch (NumberFormatException nfe) {
								// it's not a numeric value: do NOT change the datatype of the metric internally - for
								// now it stays as String
							}
							short zoneOpt;
							// Zone option 1 picks device time and any other value, or a null time
							// range, picks server time; the chosen option is stored with each row.
							if ((timeRng4exc == null) || (timeRng4exc.getZoneOption() != 1)) {
								// if no zone option specified, use server time
								zoneOpt = 2;
							} else {
								// else follow client specification
								zoneOpt = 1;
							}
							currExd = new ExcData((zoneOpt == 1 ? currThresEx.getDeviceTime() : currThresEx.getServerTime()), // a1 :
									// Calendar
									currThresEx.getUtcTime(),
									currCompId, // a2 : ComponentId
									currThresEx.getCompType(), // a3 : short
									currThresEx.getThreshType(), // a4 : short
									currThresEx.getIntervalLength(), // a5 : short
									currMetricValue, // a6 : Object
									currThresEx.getBoundaryType(), // a7 : short
									currThresEx.getCriticalStress(), // a8 : float
									currThresEx.getWarnStress(), // a9 : float
									currThresEx.getWarnIdle(), // a10 : float
									currThresEx.getCritIdle(), // a11 : float
									zoneOpt);
							aedRet[deliveryCnt++] = currExd;
						}
					}
				}
				if (excStrm != null) {
					// tracing purposes only: found some exceptions of a device
					ils.traceMsg(this, "getExcData", "Found " + (deliveryCnt - prevCnt) + " exceptios for device "
							+ devBean4exc[devBeanIdx - 1].getDevId().getDeviceKey());
					prevCnt = deliveryCnt;
				}
				// No exception found: return one empty slot so the null last slot closes the
				// iterators below.
				if (deliveryCnt <= 0) {
					aedRet = new ExcData[1];
				}
				deliveredRows += deliveryCnt; // always increment the number of
				// delivered rows
				// get componentId details (no details for alternateId, nor keys)
				if (compIdList.size() > 0) { // populate only if we have data
					compIds = icds.populateComponentIds((ComponentId[]) compIdList.toArray(new ComponentId[compIdList.size()]));
					for (int i = 0; i < compIds.length; i++) {
						currExd = aedRet[i];
						currExd.setComponentId(compIds[i]);
						aedRet[i] = currExd;
					}
				}
			} else {
				aedRet = new ExcData[1];
			}
			// a free last slot means no further rows: end the continuation
			if (aedRet[(aedRet.length - 1)] == null) {
				checkContinuation();
			}
			ils.traceMsg(this, "getExcData", "Returning " + deliveryCnt + " exceptions.");
			return aedRet;
		}

		/**
		 * K-way merge of all non-null query iterators into one page. With no sort order rows come
		 * out by ascending timestamp, otherwise by the sort columns; each call picks the smallest
		 * head row, delivers it and advances its stream.
		 */
		ArrayList mergDataLists_perf(PerfReportingService theService, String methNm, int iMaxRows, boolean isConfigDataNeeded) throws TPCServerException {
			ils.traceEntry(this, "mergDataLists_perf");
			ArrayList alRet = new ArrayList(rowsPerQueryCall);
			ComponentId[] compIds = null; // placeholder for fully populated
			// componentIds - populated in response
			ComponentId[] altIds = null; // placeholder for fully populated
			// alternate componentIds - populated in response
			ArrayList compIdList = new ArrayList();
			ArrayList altIdList = new ArrayList();
			PdGenericData currPgd = null;
			// check what we should return this time: set delivery limit
			int deliveryLimit = ((iMaxRows != -1) && (rowsPerQueryCall >= (iMaxRows - deliveredRows))) ? (iMaxRows - deliveredRows)
					: rowsPerQueryCall;
			int deliveryCnt = 0;
			int i;
			if (deliveryLimit > 0) {
				// we have at least 1 row to return
				if (currFromStrm == null) {
					// build array of active streams
					if (activStrm == null) {
						int j = 0;
						for (i = 0; i < queryIter.length; i++) {
							if (queryIter[i] != null) {
								j++;
							}
						}
						activStrm = new PdPerfDataIterator[j];
					}
					for (i = 0; i < queryIter.length; i++) {
						if (queryIter[i] != null) {
							activStrm[activIterCnt++] = queryIter[i];
						}
					}
					// create an array for the rows of interest in each active
					// stream - and prime the array
					currFromStrm = new PdGenericData[activIterCnt];
					// mergData_removeEndedStream gets the index back, so the loop goes on with
					// whatever stream that call leaves at this position.
					for (i = 0; i < activIterCnt; i++) {
						if (!activStrm[i].hasNext()) {
							i = mergData_removeEndedStream(i);
						} else {
							currFromStrm[i] = (PdGenericData) activStrm[i].next();
						}
					}
				}
				if ((sortOrder == null) || (sortKeyCanBeNull)) {
					// no sort order (merge by timestamp) or sort key can be null
					int winner;
					// The merge runs only while two or more streams remain; the last one is
					// drained by the single-stream loop below without comparisons.
					while ((deliveryCnt < deliveryLimit) && (activIterCnt > 1)) {
						// Inside this branch the test holds only with a null sort order, so the
						// merge is by timestamp; with sort key nullable the null-checking compare
						// is used.
						if (sortOrder == null || !sortKeyCanBeNull) {
							// select winning stream of interest
							for (i = 1, winner = 0; i < activIterCnt; i++) {
								if (currFromStrm[i].getTimestamp().getTimeInMillis() < currFromStrm[winner].getTimestamp().getTimeInMillis()) {
									winner = i;
								}
							}
						} else { // else sort key can be null
							// select winning stream of interest
							for (i = 1, winner = 0; i < activIterCnt; i++) {
								if (mergData_compare_w_null_chk(currFromStrm[i], currFromStrm[winner]) < 0) {
									winner = i;
								}
							}
						}
						// process winner
						currPgd = currFromStrm[winner];
						// use delivered row
						alRet.add(currPgd);
						deliveryCnt++;
						compIdList.add(currPgd.getComponentId());
						if (currPgd.getAlternateCompId() != null) { // alternate component id is optional
							altIdList.add(currPgd.getAlternateCompId());
						}
						if (!activStrm[winner].hasNext()) {
							winner = mergData_removeEndedStream(winner);
							// no problem continuing here, even if there is only
							// 1 stream left
						} else {
							// move to next row in stream
							currFromStrm[winner] = (PdGenericData) activStrm[winner].next();
						}
					}
				} else { // sort order given and sort key cannot be null
					int winner;
					while ((deliveryCnt < deliveryLimit) && (activIterCnt > 1)) {
						// select winning stream of interest
						for (i = 1, winner = 0; i < activIterCnt; i++) {
							if (mergData_compare(currFromStrm[i], currFromStrm[winner]) < 0) {
								winner = i;
							}
						}
						// process winner
						currPgd = currFromStrm[winner];
						// use delivered row
						alRet.add(currPgd);
						deliveryCnt++;
						compIdList.add(currPgd.getComponentId());
						if (currPgd.getAlternateCompId() != null) { // alternate component id is optional
							altIdList.add(currPgd.getAlternateCompId());
						}
						if (!activStrm[winner].hasNext()) {
							winner = mergData_removeEndedStream(winner);
							// no problem continuing here, even if there is only
							// 1 stream left
						} else {
							// move to next row in stream
							currFromStrm[winner] = (PdGenericData) activStrm[winner].next();
						}
					}
				}
				// The loop delivers the head row before asking for the next one, so the primed
				// head row must exist on entry.
				if (activIterCnt == 1) {
					// we can process the one big remaining stream
					while (deliveryCnt < deliveryLimit) {
						// process single stream
						currPgd = currFromStrm[0];
						// use delivered row
						alRet.add(currPgd);
						deliveryCnt++;
						compIdList.add(currPgd.getComponentId());
						if (currPgd.getAlternateCompId() != null) { // alternate component id is optional
							altIdList.add(currPgd.getAlternateCompId());
						}
						// move to next row in stream
						if (!activStrm[0].hasNext()) {
							mergData_removeEndedStream(0);
							break; // the stream has ended
						} else {
							currFromStrm[0] = (PdGenericData) activStrm[0].next();
						}
					}
				}
				deliveredRows += deliveryCnt; // always increment the number of
				// delivered rows
				// get componentId details
				if ((isConfigDataNeeded) && (compIdList.size() > 0)) { // populate only if
					// we have data
					compIds = icds.populateComponentIds((ComponentId[]) compIdList.toArray(new ComponentId[compIdList.size()]));
					for (i = 0; i < compIds.length; i++) {
						((PdGenericData) alRet.get(i)).setComponentId(compIds[i]);
					}
					if (!altIdList.isEmpty()) { // if there exists altId to populate
						altIds = icds.populateComponentIds((ComponentId[]) altIdList.toArray(new ComponentId[altIdList.size()]));
						for (i = 0; i < altIds.length; i++) {
							((PdGenericData) alRet.get(i)).setAlternateCompId(altIds[i]);
						}
					}
				}
			}
			// end the continuation when the maximum is delivered or all streams have ended
			if ((deliveredRows == iMaxRows) || (endOfAllStreamsReached())) {
				checkContinuation();
			}
			ils.traceExit(this, "mergDataLists_perf", "numValuesReturned=" + (alRet == null ? "0" : Integer.toString(alRet.size())));
			return alRet;
		}

		// performance function data comes from a single stream
		ArrayList<PdGenericFuncData> getPerfFuncDataList(PerfReportingService theService, String methNm, int iMaxRows, boolean isConfigDataNeeded)
				throws TPCServerException {
			ils.traceEntry(this, "getPerfFuncDataList");
			ArrayList<PdGenericFuncData> alRet = new ArrayList<PdGenericFuncData>(rowsPerQueryCall);
			ComponentId[] compIds = null; // placeholder for fully populated
			// componentIds - get populated in response
			ArrayList<ComponentId> compIdList = new ArrayList<ComponentId>();
			int deliveryCnt = 0;
			// set delivery limit
			int deliveryLimit = ((iMaxRows != -1) && (rowsPerQueryCall >= (iMaxRows - deliveredRows))) ? (iMaxRows - deliveredRows)
					: rowsPerQueryCall;
			if (deliveryLimit > 0) {
				// we have at least 1 row to return
				if ((currFuncDataFromStrm == null) && (activStrm == null)) {
					activStrm = new PdPerfDataIterator[1];
					activStrm[0] = queryIter[0];
					activIterCnt = 1;
					// prime the pump
					if (!activStrm[0].hasNext()) {
						mergData_removeEndedStream(0);
					} else {
						currFuncDataFromStrm = (PdGenericFuncData) activStrm[0].next();
					}
				}
				// single stream.
				if (activIterCnt == 1) {
					while (deliveryCnt < deliveryLimit) {
						// use delivered row
						alRet.add(currFuncDataFromStrm);
						deliveryCnt++;
						compIdList.add(currFuncDataFromStrm.getComponentId());
						// move to next row in stream
						if (!activStrm[0].hasNext()) {
							mergData_removeEndedStream(0);
							break; // the stream has ended
						} else {
							currFuncDataFromStrm = (PdGenericFuncData) activStrm[0].next();
						}
					}
				}
				deliveredRows += deliveryCnt; // always increment the number of delivered rows
				// get componentId details
				if ((isConfigDataNeeded) && (compIdList.size() > 0)) { // populate only if we have data
					compIds = icds.populateComponentIds(compIdList.toArray(new ComponentId[compIdList.size()]));
					for (int i = 0; i < compIds.length; i++) {
						alRet.get(i).setComponentId(compIds[i]);
					}
				}
			}
			if ((deliveredRows == iMaxRows) || (endOfAllStreamsReached())) {
				checkContinuation();
			}
			ils.traceExit(this, "getPerfFuncDataList", "numValuesReturned=" + (alRet == null ? "0" : Integer.toString(alRet.size())));
			return alRet;
		}

		// compares two rows by the sort columns; negative sort entries sort descending
		private int mergData_compare(IPerfData row1, IPerfData row2) {
			int iRet = 0;
			Object[] row1Val = row1.getColumnValues();
			Object[] row2Val = row2.getColumnValues();
			for (int i = 0; (iRet == 0) && (i < sortOrder.length); i++) {
				switch (sortOrderDatatype[i]) {
				case 1:
					iRet = ((Integer) row1Val[sortOrderColPos[i]]).compareTo((Integer) row2Val[sortOrderColPos[i]]);
					break;
				case 2:
					iRet = ((Short) row1Val[sortOrderColPos[i]]).compareTo((Short) row2Val[sortOrderColPos[i]]);
					break;
				case 3:
					iRet = ((Long) row1Val[sortOrderColPos[i]]).compareTo((Long) row2Val[sortOrderColPos[i]]);
					break;
				case 4:
					iRet = ((Float) row1Val[sortOrderColPos[i]]).compareTo((Float) row2Val[sortOrderColPos[i]]);
					break;
				case 5:
					iRet = ((Double) row1Val[sortOrderColPos[i]]).compareTo((Double) row2Val[sortOrderColPos[i]]);
					break;
				case 6:
					iRet = ((String) row1Val[sortOrderColPos[i]]).compareTo((String) row2Val[sortOrderColPos[i]]);
					break;
				}
				// no difference yet, so keep trying the next sort column
				if (iRet == 0) {
					continue;
				}
				// if sorting should be descending, invert actual sorting.
				if (sortOrder[i] < 0) {
					iRet = -iRet;
				}
				break; // leave the for loop
			}
			return iRet;
		}
   
    /**
     * Compares two rows by the configured sort columns in priority order. The first column that
     * differs decides the result, and a negative sortOrder entry reverses it.
     */
    private int mergData_compare_w_null_chk (IPerfData row1,
          IPerfData row2) {
      int iRet = 0;
      
      Object row1Val[] = row1.getColumnValues();
      Object row2Val[] = row2.getColumnValues();
      
      // An unknown datatype code leaves iRet at 0, so that column counts as equal and the next
      // sort column is tried.
      for (int i=0; iRet==0 && i < sortOrder.length; i++)
      {
        if (row1Val[sortOrderColPos[i]]!=null &&
            row2Val[sortOrderColPos[i]]!=null)
        {
          switch (sortOrderDatatype[i])
          {
          case 1:
            iRet = ((Integer)row1Val[sortOrderColPos[i]]).
            compareTo((Integer)row2Val[sortOrderColPos[i]]);
            break;
            
          case 2:
            iRet = ((Short)row1Val[sortOrderColPos[i]]).
            compareTo((Short)row2Val[sortOrderColPos[i]]);
            break;
            
          case 3:
            iRet = ((Long)row1Val[sortOrderColPos[i]]).
            compareTo((Long)row2Val[sortOrderColPos[i]]);
            break;
            
          case 4:
            iRet = ((Float)row1Val[sortOrderColPos[i]]).
            compareTo((Float)row2Val[sortOrderColPos[i]]);
            break;
            
          case 5:
            iRet = ((Double)row1Val[sortOrderColPos[i]]).
            compareTo((Double)row2Val[sortOrderColPos[i]]);
            break;
            
          case 6:
            iRet = ((String)row1Val[sortOrderColPos[i]]).
            compareTo((String)row2Val[sortOrderColPos[i]]);
            break;

          default:
            break;
          }
        }
        else
        {
          // null values sort after non-null values, regardless of sort direction
          if (row1Val[sortOrderColPos[i]]!=null &&
              row2Val[sortOrderColPos[i]]==null)
          {
            // The null cases break before the descending flip below, so nulls sort last whether
            // the order is ascending or descending.
            iRet = -1;
            break;
          }
          else if (row1Val[sortOrderColPos[i]]==null &&
                   row2Val[sortOrderColPos[i]]!=null)
          {
            iRet = 1;
            break;
          }
        }
        if (iRet!=0)
        {
          // negative sort order means descending
          if (sortOrder[i]<0)
          {
            iRet = iRet * -1;
          }
          break;
        }
      }
      
      return iRet;
    }
// end of mergData_compare_w_null_chk
    
    /**
     * Removes the stream at index from the active arrays by shifting later entries down one place,
     * then closes it. The slot past the new activIterCnt is not cleared.
     */
    private int mergData_removeEndedStream (int index) {
      
      int i;
      
      PdPerfDataIterator endedStrm = this.activStrm[index];
      for (i = index+1; i < this.activIterCnt; i++) {
        this.currFromStrm[i-1] = this.currFromStrm[i];
        this.activStrm[i-1] = this.activStrm[i];
      }
      this.activIterCnt--;
      endedStrm.close();
      // mark ended stream in queryIter[]
      for (i = 0; i < this.queryIter.length; i++) {
        // Streams are matched by identity. Setting the slot to null is what lets
        // endOfAllStreamsReached report the end.
        if (endedStrm == this.queryIter[i]) {
          this.queryIter[i] = null;
        }
      }
      // Returns index-1 so that a caller's loop, which increments after this call, revisits the
      // same slot; that slot now holds the next stream.
      return index-1;
    }
    
    /**
     * Returns true when there is no query at all, or when every stream has been removed and its
     * slot set to null.
     */
    private boolean endOfAllStreamsReached() {
      
      boolean bRetVal = true;
      if (this.queryIter != null) {
        for (int i = 0; i < this.queryIter.length; i++) {
          if (this.queryIter[i] != null) {
            bRetVal = false;
            break;
          }
        }
      }
      return bRetVal;
    }
	}
// end of class QueryState

    /**
     * Starts a new report when lContinuationToken is 0 and returns the next batch of a running one
     * when it is 1; any other token is rejected. Only one query can be open at a time, because
     * each new start replaces the shared queryState.
     */
    public PerfReportResult getPerfFuncData(short sSummLevel, short sCompType,
            ComponentId[] aiIdList, PerfActivityTime pat, int[] aiReportColumns,
            ApiConstants.PerfFunc[] perfFunc, boolean isConfigDataNeeded,
            int iMaxRows, long lContinuationToken) throws TPCRemoteException,	
            TPCServerException, InvalidParameterException {

        final String thisMethodNm = "getPerfFuncData";

      ils.traceEntry(this, thisMethodNm,
              "sSummLevel="+sSummLevel+
              ", sCompType="+sCompType+
              ", aiIdList(ComponentId[])=("+idListString(aiIdList)+")"+
              ", pat="+(pat==null?"null":pat.toString())+
              ", aiReportColumns="+(aiReportColumns==null?"null":
                                                        intArrString(aiReportColumns))+
              ", perfFunc="+(perfFunc==null?"null":perfFuncArrString(perfFunc))+
              ", isConfigDataNeeded="+(isConfigDataNeeded?"true":"false")+
              ", iMaxRows="+iMaxRows+
              ", lContinuationToken="+lContinuationToken);

      PerfReportResult prrRet = null;
      int              rc = 0;
      int parmNum      = 0;                              // no invalid parm
      String invalPInserts[] = new String[4];
      
      invalPInserts[1]  = thisMethodNm;
      TPCMessage msgRet = null;
    IPerfFuncData mrgRslt[] = null;

      // Token 0 always begins a new query. Parameters are checked in order and only the first
      // failing one is reported, so its number (1 to 6) is the position passed to
      // InvalidParameterException.
      if (lContinuationToken == 0) {
        
    	  checkContinuation();
    	  
          if (sSummLevel <= 0 ||
              sSummLevel > 4) {
            parmNum = 1;
            invalPInserts[0] = "1";
            invalPInserts[2] = Short.toString(sSummLevel);
            invalPInserts[3] = "sSummLevel";
          }
          else {        
            if (sCompType <= 0 ||
                sCompType > 23) {
              parmNum = 2;
              invalPInserts[0] = "2";
              invalPInserts[2] = Short.toString(sCompType);
              invalPInserts[3] = "sCompType";
            }
            else
            {        
              if (aiIdList==null) {
                parmNum = 3;
                invalPInserts[0] = "3";
                invalPInserts[2] = "null";
                invalPInserts[3] = "aiIdList";
              }
              else
              {
                if (pat==null) {
                  parmNum = 4;
                  invalPInserts[0] = "4";
                  invalPInserts[2] = "null";
                  invalPInserts[3] = "pat";
                }                                                          
                else
                {        
                  if (aiReportColumns==null) {
                    parmNum = 5;
                    invalPInserts[0] = Integer.toString(5);
                    invalPInserts[2] = "null";
                    invalPInserts[3] = "aiReportColumns";
                  }
                  else {
                    if (perfFunc==null) {
                      parmNum = 6;
                      invalPInserts[0] = "6";
                      invalPInserts[2] = "null";
                      invalPInserts[3] = "perfFunc";
                    }                                              
                  }                                                
                }                                                  
              }                                                    
            }                                                      
          }                                                        
          if (parmNum != 0) {
            // have invalid parameter, cannot continue - throw InvalidParameterException
            TPCMessage msg = MsgUtil.getMsg(600, 'E', invalPInserts);
            ils.logMsg(msg, null);
            throw new InvalidParameterException(parmNum, msg);
          }  
        
	      // Validate metrics selected for summ_levl & comp_type
	             int i = validateMetrics4CompType(sSummLevel, sCompType,
	                                              aiReportColumns,this.imds);
	          if (i != -1) {
	            // have invalid metric for component, cannot continue
	              // -  throw InvalidParameterException
	              TPCMessage msg = MsgUtil.getMsg(605, 'E',
	                              new String[] {thisMethodNm, " - ",
	                                            Short.toString(sCompType),
	                                            Integer.toString(i)});
	            ils.logMsg(msg, null);
	            throw new InvalidParameterException(5, msg);
	          }
	     
        Object compIdList[] = validCompTypeDevType(sSummLevel, sCompType,
                                                  aiIdList);
          
        // When none of the ids resolve, the result is a one-element array holding null with token
        // 0. This is the same end-of-data shape callers see at the end of a normal query, so they
        // need no extra branch.
        if (compIdList== null || compIdList.length == 0) {
          // none of the identifers can be resolved
          prrRet = new PerfReportResult(0, null);
          prrRet.setPerfData(new IPerfFuncData[1]);  // dummy entry containing null
          prrRet.setContinuationToken(0L);

          ils.traceExit(this, thisMethodNm,"Total records returned: "+0);
          return prrRet;
        }
        // The resolved list can be shorter than the caller's list; from here on only the resolved
        // ids are queried.
        aiIdList                             = new ComponentId[compIdList.length];
        for (int index = 0; index < compIdList.length; index++) {
          aiIdList[index]                = (ComponentId)compIdList[index];
        }
        
        // build one PerfFuncColumn for each function and metric pair
        PerfFuncColumn mPerfFuncColumns[] = 
               getPerfFuncColumns(perfFunc, aiReportColumns);
         
         queryState = new QueryState("getPerfFuncData",
                               ils,
                               1,
                               2500,
                               null, 
                               null,
                               -1);
        
        queryState.setLoggingService(ils);
        PerfFuncRepHndlr funcRepHndlr = new PerfFuncRepHndlr("getPerfFuncData",
                                                queryState);
        
        // An IllegalArgumentException whose message contains "component" is reported against
        // sCompType (parameter 2); any other such exception is reported against sSummLevel
        // (parameter 1).
        try {
        	  queryState.setQueryIter(funcRepHndlr.getPerfFuncData(
                      this,                            sSummLevel, sCompType,
                      null, aiIdList,
                      pat, mPerfFuncColumns, iMaxRows), 0);
        } catch (IllegalArgumentException iae) {
            String iaeMsg = iae.getMessage();
            if (iaeMsg.indexOf("component") != -1) {
                throwFromIllegalArgument(2, thisMethodNm,
                Short.toString(sCompType), "sCompType", iae);
            }
            else {
                throwFromIllegalArgument(1, thisMethodNm,
                 Short.toString(sSummLevel), "sSummLevel", iae);
            }
        }
      }
      else {
          
        // A continuation is accepted only if the caller sends 1, a query state still exists and
        // that state was left at 1 by the previous batch. A finished query has set queryState to
        // null, so asking again after the end is rejected.
        if (lContinuationToken != 1 ||
            (queryState != null && queryState.getContinuationToken()!=1) ||
            queryState == null
           ) {
        	checkContinuation();
            // have bad continuation token (processing either completed or not started yet) 
            //  - throw InvalidParameterException
            TPCMessage msg = MsgUtil.getMsg(601, 'E', new String[0]);
            ils.logMsg(msg, null);
            throw new InvalidParameterException(10, msg);
            }
        
        // not the first time returning to get more data
        queryState.setLoggingService(ils);
      }
      
      prrRet = new PerfReportResult(rc, msgRet);
      
      if (rc != 8) {
  
          // fetch batches until at least one entry (or the end marker) is returned
      ArrayList                 tmpRslt;

      // A batch can come back empty once null-id entries are filtered out, so batches are pulled
      // until at least one entry or the end marker is present. This also guarantees that mrgRslt
      // is non-empty before its last element is read below.
      while (mrgRslt == null || mrgRslt.length == 0) {
        
        tmpRslt      = queryState.getPerfFuncDataList(this, "getPerfFuncData",
                iMaxRows, isConfigDataNeeded);
        
        // The second argument is true only when the state reports no more data, so the trailing
        // end-of-data null is kept only on the last batch.
        mrgRslt = (IPerfFuncData[])excludeNullIdElements(
            tmpRslt.toArray(new IPerfFuncData[0]),
            !queryState.hasMoreData());
      }
    } else {                                                       
        
      mrgRslt  = new IPerfFuncData[1];
    }
      
      prrRet.setPerfData(mrgRslt);
      
      // A trailing null marks the end of the merged result. Its presence closes the iterators and
      // drops the state, so the next call must start with token 0.
      if (mrgRslt[mrgRslt.length-1] == null) {
        prrRet.setContinuationToken(0);
        queryState.close();
        queryState = null;
        
      } else { // end of curr batch reached before end of merged result set
          
        // The token is stored in both the state and the result, because the next call checks that
        // the two agree.
        queryState.setContinuationToken(1);
        prrRet.setContinuationToken(1);
      }

      // The reported count leaves out the trailing end marker. For example, 5 rows plus a null
      // gives "Total records returned: 5".
      int i;
      if (prrRet.getPerfData() == null || prrRet.getPerfData().length == 0) {
        i = 0;
      } else {
        i = prrRet.getPerfData().length;
      
        if (prrRet.getPerfData()[i-1] == null) {
          // a trailing null marks the end of data, leave it out of the count
          i--;
        }
      }
      ils.traceExit(this, thisMethodNm,"Total records returned: "+i);
  
      return prrRet;
  }
  
  protected PerfFuncColumn[] getPerfFuncColumns (ApiConstants.PerfFunc[] perfFunc,
                               int[] metricList) {
    
      ils.traceEntry(this,"getPerfFuncColumns","perfFunc="+perfFuncArrString(perfFunc)+", metricList ="+(metricList==null?"null":intArrString(metricList)));
      
      // Both arrays must be non-null; the public caller checks this before calling.
      int metricLen = metricList.length;      
      PerfFuncColumn[] perfFuncCols = new PerfFuncColumn[perfFunc.length * metricLen];
      
      for (int m = 0; m < perfFunc.length; m++) {
        for (int j = 0; j < metricLen; j++) {
          perfFuncCols[j + m * metricLen] = new PerfFuncColumn(metricList[j], perfFunc[m], 0, true);
        }
      }
      
      ils.traceExit(this,"getPerfFuncColumns");
      return perfFuncCols;
  }

    /**
     * Delegates to the config data service. Either exception is traced and then rethrown
     * unchanged, and a null result is traced as 0 values.
     */
    public ComponentId[] getInternalResources(ComponentId[] componentIds,
            short targetCompType, Calendar startTime, Calendar endTime,
            HashMap<String,String> filterMap, HashMap<String,String> sortMap)
            throws IllegalArgumentException, TPCServerException {
        
        String methodName = "getInternalResources()";
        ils.traceEntry(this, methodName, "targetCompType="+targetCompType);
        
        ComponentId[] internalResources = null;
        try{
            internalResources = icds.getInternalResources(componentIds, targetCompType,
                                                   startTime, endTime,
                                                   filterMap, sortMap);
        } catch(TPCServerException t) {
            ils.traceException(this, methodName, t);
            ils.traceExit(this, methodName);
            throw t;
        } catch(IllegalArgumentException i) {
            ils.traceException(this, methodName, i);
            ils.traceExit(this, methodName);
            throw i;
        }
        ils.traceExit(this,methodName,"numValuesReturned="+
        		(internalResources==null?"0":internalResources.length));
        return internalResources;
    }
    
    /**
     * Same contract as getInternalResources, using related resources instead of internal ones.
     */
    public ComponentId[] getRelatedResources(ComponentId[] componentIds,
            short targetCompType, Calendar startTime, Calendar endTime,
            HashMap<String,String> filterMap, HashMap<String,String> sortMap)
            throws IllegalArgumentException, TPCServerException {
        
        String methodName = "getRelatedResources()";
        ils.traceEntry(this, methodName, "targetCompType="+targetCompType);
        
        ComponentId[] relatedResources = null;
        try{
            relatedResources = icds.getRelatedResources(componentIds, targetCompType,
                                                   startTime, endTime,
                                                   filterMap, sortMap);
        } catch(TPCServerException t) {
            ils.traceException(this, methodName, t);
            ils.traceExit(this, methodName);
            throw t;
        } catch(IllegalArgumentException i) {
            ils.traceException(this, methodName, i);
            ils.traceExit(this, methodName);
            throw i;
        }
        ils.traceExit(this,methodName,"numValuesReturned="+
        		(relatedResources==null?"0":relatedResources.length));
        return relatedResources;
    }
    
    /**
     * This overload takes prepared function columns instead of separate function and metric lists;
     * its token handling and batching follow the other overload.
     */
    public PerfReportResult getPerfFuncData(short sSummLevel, short sCompType,
            ComponentId[] aiIdList, PerfActivityTime pat, PerfFuncColumn[] perfFuncColumns,
            boolean isConfigDataNeeded, int iMaxRows, long lContinuationToken)
            throws TPCRemoteException, TPCServerException, InvalidParameterException {

        final String thisMethodNm = "getPerfFuncData";

       ils.traceEntry(this, thisMethodNm,
              "sSummLevel="+sSummLevel+
              ", sCompType="+sCompType+
              ", aiIdList(ComponentId[])=("+idListString(aiIdList)+")"+
              ", pat="+(pat==null?"null":pat.toString())+
              ", perfFuncColumns="+"...."+                                   
              ", isConfigDataNeeded="+(isConfigDataNeeded?"true":"false")+
              ", iMaxRows="+iMaxRows+
              ", lContinuationToken="+lContinuationToken);

      PerfReportResult prrRet = null;
      int              rc = 0;
      int parmNum      = 0;                              // no invalid parm
      String invalPInserts[] = new String[4];
      
      invalPInserts[1]  = thisMethodNm;
      TPCMessage msgRet = null;
    IPerfFuncData mrgRslt[] = null;

      if (lContinuationToken == 0) {
          
    	  checkContinuation();

          if (sSummLevel <= 0 ||
              sSummLevel > 4) {
            parmNum = 1;
            invalPInserts[0] = "1";
            invalPInserts[2] = Short.toString(sSummLevel);
            invalPInserts[3] = "sSummLevel";
          }
          else {        
            if (sCompType <= 0 ||
                sCompType > 23) {
              parmNum = 2;
              invalPInserts[0] = "2";
              invalPInserts[2] = Short.toString(sCompType);
              invalPInserts[3] = "sCompType";
            }
            else
            {        
              if (aiIdList==null) {
                parmNum = 3;
                invalPInserts[0] = "3";
                invalPInserts[2] = "null";
                invalPInserts[3] = "aiIdList";
              }
              else
              {
                if (pat==null) {
                  parmNum = 4;
                  invalPInserts[0] = "4";
                  invalPInserts[2] = "null";
                  invalPInserts[3] = "pat";
                }                                                          
                else
                {        
                  // An empty column array is rejected here as well, whereas the other overload
                  // rejects only null.
                  if (perfFuncColumns==null || perfFuncColumns.length==0) {
                    parmNum = 5;
                    invalPInserts[0] = Integer.toString(5);
                    invalPInserts[2] = "null";
                    invalPInserts[3] = "perfFuncColumns";
                  }
                }                                                          
              }                                                            
            }                                                              
          }                                                                
          if (parmNum != 0) {
            // have invalid parameter, cannot continue - throw InvalidParameterException
            TPCMessage msg = MsgUtil.getMsg(600, 'E', invalPInserts);
            ils.logMsg(msg, null);
            throw new InvalidParameterException(parmNum, msg);
          }  
        
       // Validate metrics selected for summ_levl & comp_type
      int[] reportColumns = getReportColumns(perfFuncColumns);
               int i = validateMetrics4CompType(sSummLevel, sCompType,
                                                reportColumns,this.imds);
            if (i != -1) {
              // have invalid metric for component, cannot continue
                // -  throw InvalidParameterException
                TPCMessage msg = MsgUtil.getMsg(605, 'E',
                                new String[] {thisMethodNm, " - ",
                                              Short.toString(sCompType),
                                              Integer.toString(i)});
              ils.logMsg(msg, null);
              throw new InvalidParameterException(5, msg);
            }
          
        Object compIdList[] = validCompTypeDevType(sSummLevel, sCompType,
                                                   aiIdList);
          
        if (compIdList== null || compIdList.length == 0) {
          // none of the identifers can be resolved
          prrRet = new PerfReportResult(0, null);
          prrRet.setPerfData(new IPerfFuncData[1]);  // dummy entry containing null
          prrRet.setContinuationToken(0L);

          ils.traceExit(this, thisMethodNm,"Total records returned: "+0);
          return prrRet;
        }

        aiIdList                             = new ComponentId[compIdList.length];
        for (int index = 0; index < compIdList.length; index++) {
          aiIdList[index]                = (ComponentId)compIdList[index];
        }
        
       queryState = new QueryState("getPerfFuncData",
                               ils,
                               1,
                               2500,
                               null, 
                               null,
                               -1);
        
        queryState.setLoggingService(ils);
        PerfFuncRepHndlr funcRepHndlr = new PerfFuncRepHndlr("getPerfFuncData",
                                                queryState);
        
        try {
          queryState.setQueryIter(funcRepHndlr.getPerfFuncData(
                                                this,
                                                sSummLevel,
                                                sCompType,
                                                null,
                                                aiIdList,
                                                pat,
                                                perfFuncColumns,
                                                iMaxRows), 0);
        } catch (IllegalArgumentException iae) {
          String iaeMsg = iae.getMessage();
          if (iaeMsg.indexOf("component") != -1) {
            throwFromIllegalArgument(2, thisMethodNm, Short.toString(sCompType), "sCompType", iae);
          }
          else {
            throwFromIllegalArgument(1, thisMethodNm, Short.toString(sSummLevel), "sSummLevel", iae);
          }
        }               
     
      }
      else {
          
        // This is the same acceptance rule as in the other overload: the caller must send 1, the
        // state must exist and the state's own token must still be 1.
        if ((lContinuationToken != 1 ||
            (queryState != null && queryState.getContinuationToken()!=1) ||
            queryState == null)
           ) {
        	checkContinuation();
            // have bad continuation token (processing either completed or not started yet) 
            //  - throw InvalidParameterException
            TPCMessage msg = MsgUtil.getMsg(601, 'E', new String[0]);
            ils.logMsg(msg, null);
            throw new InvalidParameterException(10, msg);
            }
        
        // not the first time returning to get more data
        queryState.setLoggingService(ils);
      }
      
      prrRet = new PerfReportResult(rc, msgRet);
      
      if (rc != 8) {
  
          // fetch batches until at least one entry (or the end marker) is returned
      ArrayList                 tmpRslt;

      // Batches are pulled until a non-empty one arrives, which keeps the mrgRslt.length-1 index
      // below in range.
      while (mrgRslt == null || mrgRslt.length == 0) {
        
        tmpRslt      = queryState.getPerfFuncDataList(this, "getPerfFuncData",
                iMaxRows, isConfigDataNeeded);
        
        mrgRslt = (IPerfFuncData[])excludeNullIdElements(
            tmpRslt.toArray(new IPerfFuncData[0]),
            !queryState.hasMoreData());
      }

    } else {                                                       
        
      mrgRslt = new IPerfFuncData[1];
    }
      
      prrRet.setPerfData(mrgRslt);
      
      // The end marker closes the query and clears the shared state, so any further continuation
      // is rejected.
      if (mrgRslt[mrgRslt.length-1] == null) {
        prrRet.setContinuationToken(0);
        queryState.close();
        queryState = null;
        
      } else { // end of curr batch reached before end of merged result set
          
        queryState.setContinuationToken(1);
        prrRet.setContinuationToken(1);
      }

      int i;
      if (prrRet.getPerfData() == null || prrRet.getPerfData().length == 0) {
        i = 0;
      } else {
        i = prrRet.getPerfData().length;
      
        if (prrRet.getPerfData()[i-1] == null) {
          // a trailing null marks the end of data, leave it out of the count
          i--;
        }
      }
      ils.traceExit(this, thisMethodNm,"Total records returned: "+i);
  
      return prrRet;
  }
	private IPerfDataService ipds = null;

	public PerfReportResult getPerfFuncData(short sSummLevel, short sCompType,
			DeviceId[] aiIdList, PerfActivityTime pat, int[] aiReportColumns,
			ApiConstants.PerfFunc[] perfFunc, boolean isConfigDataNeeded, int iMaxRows,
			long lContinuationToken) throws TPCRemoteException,
			TPCServerException, InvalidParameterException {
		ils.traceEntry(this, "getPerfFuncData", "sSummLevel=" + sSummLevel
				+ ", sCompType=" + sCompType + ", aiIdList(DeviceId[])=("
				+ idListString(aiIdList) + "), pat="
				+ (pat == null ? "null" : pat.toString())
				+ ", aiReportColumns="
				+ (aiReportColumns == null ? "null" : intArrString(aiReportColumns))
				+ ", perfFunc="
				+ (perfFunc == null ? "null" : perfFuncArrString(perfFunc))
				+ ", isConfigDataNeeded=" + (isConfigDataNeeded ? "true" : "false")
				+ ", iMaxRows=" + iMaxRows + ", lContinuationToken=" + lContinuationToken);
		PerfReportResult prrRet = null;
		PerfFuncRepHndlr funcRepHndlr = null;
		int rc = 0;
		int parmNum = 0;
		String[] invalPInserts = new String[4];
		TPCMessage msgRet = null;
		IPerfFuncData[] mrgRslt = null;
		invalPInserts[1] = "getPerfFuncData";
		// Token 0 starts a new query and replaces any stored query state; token 1 resumes the
		// stored one. The state lives in a field, so only one paged query per instance can be in
		// progress at a time.
		if (lContinuationToken == 0L) {
			checkContinuation();
			/* validate parameters */
			if (sSummLevel > 0 && sSummLevel <= 4) {
				if (sCompType > 0 && sCompType <= 23) {
					if (aiIdList == null) {
						parmNum = 3;
						invalPInserts[0] = "3";
						invalPInserts[2] = "null";
						invalPInserts[3] = "aiIdList";
					} else if (pat == null) {
						parmNum = 4;
						invalPInserts[0] = "4";
						invalPInserts[2] = "null";
						invalPInserts[3] = "pat";
					} else if (aiReportColumns == null) {
						parmNum = 5;
						invalPInserts[0] = Integer.toString(5);
						invalPInserts[2] = "null";
						invalPInserts[3] = "aiReportColumns";
					} else if (perfFunc == null) {
						parmNum = 6;
						invalPInserts[0] = "6";
						invalPInserts[2] = "null";
						invalPInserts[3] = "perfFunc";
					}
				} else {
					parmNum = 2;
					invalPInserts[0] = "2";
					invalPInserts[2] = Short.toString(sCompType);
					invalPInserts[3] = "sCompType";
				}
			} else {
				parmNum = 1;
				invalPInserts[0] = "1";
				invalPInserts[2] = Short.toString(sSummLevel);
				invalPInserts[3] = "sSummLevel";
			}
			if (parmNum != 0) {
				TPCMessage msg = MsgUtil.getMsg(600, 'E', invalPInserts);
				ils.logMsg(msg, null);
				throw new InvalidParameterException(parmNum, msg);
			}
			// Now validate the aiReportColumns and sCompTyp combination.
			int i = validateMetrics4CompType(sSummLevel, sCompType,
					aiReportColumns, imds);
			if (i != -1) {
				TPCMessage msg = MsgUtil.getMsg(605, 'E',
						new String[] { "getPerfFuncData", " - ",
								Short.toString(sCompType), Integer.toString(i) });
				ils.logMsg(msg, null);
				throw new InvalidParameterException(5, msg);
			}
			// Here we need to validate the sCompType and aiIdList combination
			// and return the
			// valid devices.
			Object[] devIdList = validCompTypeDevType(sSummLevel, sCompType,
					aiIdList);
			// No device matches the component type and summary level, so a one-element array
			// holding only the end-of-data null marker is returned with token 0, and no query
			// state is created.
			if (devIdList == null || devIdList.length == 0) {
				prrRet = new PerfReportResult(0, null);
				prrRet.setPerfData(new IPerfFuncData[1]);
				prrRet.setContinuationToken(0L);
				ils.traceExit(this, "getPerfFuncData", "Total records returned: 0");
				return prrRet;
			} else {
				// The caller's list is replaced by the filtered devices, so later steps see only
				// entities that passed validation.
				aiIdList = new DeviceId[devIdList.length];
				for (int index = 0; index < devIdList.length; index++) {
					aiIdList[index] = (DeviceId) devIdList[index];
				}
			}
			PerfFuncColumn[] mPerfFuncColumns = getPerfFuncColumns(
					perfFunc, aiReportColumns);
			// Construct the QueryState object
			queryState = new QueryState("getPerfFuncData", ils, 1, 2500,
					null, null, -1);
			queryState.setLoggingService(ils);
			funcRepHndlr = new PerfFuncRepHndlr(
					"getPerfFuncData", queryState);
			try {
				queryState.setQueryIter(funcRepHndlr.getPerfFuncData(
						this, sSummLevel, sCompType, aiIdList, null, pat,
						mPerfFuncColumns, iMaxRows), 0);
			} catch (IllegalArgumentException iae) {
				String iaeMsg = iae.getMessage();
				// The handler's IllegalArgumentException is mapped to a parameter error by its
				// message text: one mentioning "component" is blamed on sCompType, anything else
				// on sSummLevel.
				if (iaeMsg.indexOf("component") != -1) // compType
					throwFromIllegalArgument(2, "getPerfFuncData",
							Short.toString(sCompType), "sCompType", iae);
				else
					// summary level
					throwFromIllegalArgument(1, "getPerfFuncData",
							Short.toString(sSummLevel), "sSummLevel", iae);
			}
		} else if (lContinuationToken != 1
				|| (queryState != null && queryState.getContinuationToken() != 1)
				|| queryState == null) {
			checkContinuation();
			TPCMessage msg = MsgUtil.getMsg(601, 'E', new String[0]);
			ils.logMsg(msg, null);
			throw new InvalidParameterException(10, msg);
		} else
			queryState.setLoggingService(ils);

		int resMax = 0;
		prrRet = new PerfReportResult(rc, msgRet);
		// rc is always 0 here, so the fetch branch is the one that runs.
		if (rc != 8) {
			// Retrieve rows until a non-empty batch is found.
			ArrayList<PdGenericFuncData> tmpRslt = null;
			// The loop exits only on a non-empty array; excludeNullIdElements is passed whether
			// the query is exhausted, so a final batch is expected to end with a null marker that
			// keeps the array non-empty.
			while (mrgRslt == null || mrgRslt.length == 0) {
				tmpRslt = queryState
						.getPerfFuncDataList(this,
								"getPerfFuncData", iMaxRows,
								isConfigDataNeeded);
				mrgRslt = (IPerfFuncData[]) excludeNullIdElements(tmpRslt
						.toArray(new IPerfFuncData[0]),
						!queryState.hasMoreData());
			}
		} else
			mrgRslt = new IPerfFuncData[1];
		prrRet.setPerfData(mrgRslt);
		// Check continuation token
		if (mrgRslt[(mrgRslt.length - 1)] == null) {
			// No more data
			prrRet.setContinuationToken(0L);
			queryState.close();
			queryState = null;
		} else {
			// More data to come
			queryState.setContinuationToken(1L);
			prrRet.setContinuationToken(1L);
		}
		// The reported count leaves out the trailing null marker; for example, five rows plus the
		// marker give an array of length 6 and a count of 5.
		if (prrRet.getPerfData() == null
				|| prrRet.getPerfData().length == 0)
			resMax = 0;
		else {
			resMax = prrRet.getPerfData().length;
			if (prrRet.getPerfData()[(resMax - 1)] == null)
				resMax--;
		}
		ils.traceExit(this, "getPerfFuncData",
				"Total records returned: " + resMax);
		return prrRet;
	}

	/**
	 * Variant taking the columns as PerfFuncColumn objects; metric ids are taken from them for
	 * validation, and the objects are passed unchanged to the handler. An empty column array is
	 * rejected as parameter 5.
	 */
	public PerfReportResult getPerfFuncData(short sSummLevel, short sCompType,
			DeviceId[] aiIdList, PerfActivityTime pat,
			PerfFuncColumn[] perfFuncColumns, boolean isConfigDataNeeded,
			int iMaxRows, long lContinuationToken) throws TPCRemoteException,
			TPCServerException, InvalidParameterException {
		ils.traceEntry(this, "getPerfFuncData", new StringBuilder()
				.append("sSummLevel=").append(sSummLevel)
				.append(", sCompType=").append(sCompType)
				.append(", aiIdList(DeviceId[])=(").append(idListString(aiIdList))
				.append("), ").append("pat=")
				.append(pat == null ? "null" : pat.toString())
				.append(", perfFuncColumns=....")
				.append(", isConfigDataNeeded=")
				.append(isConfigDataNeeded ? "true" : "false")
				.append(", iMaxRows=").append(iMaxRows)
				.append(", lContinuationToken=").append(lContinuationToken)
				.toString());
		PerfReportResult prrRet = null;
		PerfFuncRepHndlr funcRepHndlr = null;
		int rc = 0;
		int parmNum = 0;
		String[] invalPInserts = new String[4];
		TPCMessage msgRet = null;
		IPerfFuncData[] mrgRslt = null;
		invalPInserts[1] = "getPerfFuncData";
		if (lContinuationToken == 0L) {
			checkContinuation();
			/* validate parameters */
			if (sSummLevel > 0 && sSummLevel <= 4) {
				if (sCompType > 0 && sCompType <= 23) {
					if (aiIdList == null) {
						parmNum = 3;
						invalPInserts[0] = "3";
						invalPInserts[2] = "null";
						invalPInserts[3] = "aiIdList";
					} else if (pat == null) {
						parmNum = 4;
						invalPInserts[0] = "4";
						invalPInserts[2] = "null";
						invalPInserts[3] = "pat";
					} else if (perfFuncColumns == null
							|| perfFuncColumns.length == 0) {
						parmNum = 5;
						invalPInserts[0] = Integer.toString(5);
						invalPInserts[2] = "null";
						invalPInserts[3] = "perfFuncColumns";
					}
				} else {
					parmNum = 2;
					invalPInserts[0] = "2";
					invalPInserts[2] = Short.toString(sCompType);
					invalPInserts[3] = "sCompType";
				}
			} else {
				parmNum = 1;
				invalPInserts[0] = "1";
				invalPInserts[2] = Short.toString(sSummLevel);
				invalPInserts[3] = "sSummLevel";
			}
			if (parmNum != 0) {
				TPCMessage msg = MsgUtil.getMsg(600, 'E', invalPInserts);
				ils.logMsg(msg, null);
				throw new InvalidParameterException(parmNum, msg);
			}
			int[] aiReportColumns = getReportColumns(perfFuncColumns);
			// Now validate the aiReportColumns and sCompTyp combination.
			int i = validateMetrics4CompType(sSummLevel, sCompType,
					aiReportColumns, imds);
			if (i != -1) {
				TPCMessage msg = MsgUtil.getMsg(605, 'E',
						new String[] { "getPerfFuncData", " - ",
								Short.toString(sCompType), Integer.toString(i) });
				ils.logMsg(msg, null);
				throw new InvalidParameterException(5, msg);
			}
			// Here we need to validate the sCompType and aiIdList combination
			// and return the
			// valid devices.
			Object[] devIdList = validCompTypeDevType(sSummLevel, sCompType,
					aiIdList);
			if (devIdList == null || devIdList.length == 0) {
				prrRet = new PerfReportResult(0, null);
				prrRet.setPerfData(new IPerfFuncData[1]);
				prrRet.setContinuationToken(0L);
				ils.traceExit(this, "getPerfFuncData", "Total records returned: 0");
				return prrRet;
			} else {
				aiIdList = new DeviceId[devIdList.length];
				for (int index = 0; index < devIdList.length; index++) {
					aiIdList[index] = (DeviceId) devIdList[index];
				}
			}
			// Construct the QueryState object
			queryState = new QueryState("getPerfFuncData", ils, 1, 2500,
					null, null, -1);
			queryState.setLoggingService(ils);
			funcRepHndlr = new PerfFuncRepHndlr(
					"getPerfFuncData", queryState);
			try {
				queryState.setQueryIter(funcRepHndlr.getPerfFuncData(
						this, sSummLevel, sCompType, aiIdList, null, pat,
						perfFuncColumns, iMaxRows), 0);
			} catch (IllegalArgumentException iae) {
				String iaeMsg = iae.getMessage();
				if (iaeMsg.indexOf("component") != -1) // compType
					throwFromIllegalArgument(2, "getPerfFuncData",
							Short.toString(sCompType), "sCompType", iae);
				else
					// summary level
					throwFromIllegalArgument(1, "getPerfFuncData",
							Short.toString(sSummLevel), "sSummLevel", iae);
			}
		} else if (lContinuationToken != 1
				|| (queryState != null && queryState.getContinuationToken() != 1)
				|| queryState == null) {
			checkContinuation();
			TPCMessage msg = MsgUtil.getMsg(601, 'E', new String[0]);
			ils.logMsg(msg, null);
			throw new InvalidParameterException(10, msg);
		} else
			queryState.setLoggingService(ils);

		int resMax = 0;
		prrRet = new PerfReportResult(rc, msgRet);
		if (rc != 8) {
			// Retrieve rows until a non-empty batch is found.
			ArrayList<PdGenericFuncData> tmpRslt = null;
			while (mrgRslt == null || mrgRslt.length == 0) {
				tmpRslt = queryState
						.getPerfFuncDataList(this,
								"getPerfFuncData", iMaxRows,
								isConfigDataNeeded);
				mrgRslt = (IPerfFuncData[]) excludeNullIdElements(tmpRslt
						.toArray(new IPerfFuncData[0]),
						!queryState.hasMoreData());
			}
		} else
			mrgRslt = new IPerfFuncData[1];
		prrRet.setPerfData(mrgRslt);
		// Check continuation token
		if (mrgRslt[(mrgRslt.length - 1)] == null) {
			// No more data
			prrRet.setContinuationToken(0L);
			queryState.close();
			queryState = null;
		} else {
			// More data to come
			queryState.setContinuationToken(1L);
			prrRet.setContinuationToken(1L);
		}
		if (prrRet.getPerfData() == null
				|| prrRet.getPerfData().length == 0)
			resMax = 0;
		else {
			resMax = prrRet.getPerfData().length;
			if (prrRet.getPerfData()[(resMax - 1)] == null)
				resMax--;
		}
		ils.traceExit(this, "getPerfFuncData",
				"Total records returned: " + resMax);
		return prrRet;
	}

	/**
	 * Takes the metric id from each column in order; the array must not be null or contain nulls.
	 */
	private int[] getReportColumns(PerfFuncColumn[] sortOrder) {
		ils.traceEntry(this, "getReportColumns");
		int[] ret = new int[sortOrder.length];
		for (int i = 0; i < sortOrder.length; i++) {
			ret[i] = sortOrder[i].getMetric();
		}
		ils.traceExit(this, "getReportColumns");
		return ret;
	}

	private Object[] validCompTypeDevType(short sSummLevel, short sCompType,
			Object[] entityList) {
		ils.traceEntry(this, "validCompTypeDevType");
		ArrayList<Object> ret = null;
		DeviceId devId = null;
		short devType = -1;
		// An entity that is neither a DeviceId nor a ComponentId keeps devId and devType from the
		// previous element, or null and -1 if it comes first.
		for (int i = 0; i < entityList.length; i++) {
			Object entity = entityList[i];
			if (entity instanceof DeviceId) {
				devId = (DeviceId) entity;
				devType = devId.getDeviceType();
			} else if (entity instanceof ComponentId) {
				devId = ((ComponentId) entity).getDeviceId();
				devType = devId.getDeviceType();
			}
			if (!validCompType(sCompType, devId)) {
				ils.debugMin(this, "validCompTypeDevType", "Entity (" + devId
						+ ") doesn't have compType=" + sCompType);
			} else {
				// The first index of the map depends on the summary level: 1 and 2 use level-1, 3
				// uses 1, and 4 uses 0, so levels 1 and 4 share row 0 and levels 2 and 3 share row
				// 1.
				String prfTable = null;
				if (sSummLevel == 3)
					prfTable = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[sSummLevel - 2][devType][sCompType];
				else if (sSummLevel == 4)
					prfTable = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[sSummLevel - 4][devType][sCompType];
				else prfTable = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[sSummLevel - 1][devType][sCompType];
				// A null or empty table name means this summary level, device type and component
				// type combination is not supported, so the entity is skipped.
				if (prfTable == null || prfTable.equals("")) {
					ils.debugMin(this, "validCompTypeDevType", "Performance monitor "
						+ "doesn't support sumLevel=" + sSummLevel
						+ ", deviceType=" + devType + ", compType=" + sCompType);
				} else {
					if (ret == null) {
						ret = new ArrayList<Object>();
					}
					ret.add(entity);
				}
			}
		}
		ils.traceExit(this, "validCompTypeDevType");
		// Returns null rather than an empty array when nothing qualifies; callers test for both.
		if (ret == null || ret.isEmpty())
			return null;
		else
			return (ret.toArray(new Object[0]));
	}

	/**
	 * Checked exceptions are traced and rethrown unchanged; an IllegalArgumentException becomes an
	 * invalid-parameter error against summaryLevel, reported as parameter 2.
	 */
	public PerfTimestamp[] getPerfTimestamps(DeviceId deviceId, short summaryLevel,
			PerfTimestamp startTimestamp) throws TPCServerException,
			InvalidParameterException, MissingParameterException, PerfStatsException {
		String methodName = "getPerfTimestamps";
		PerfTimestamp[] timestamps = null;
		try {
			timestamps = ipds.queryPerfTimestamps(deviceId, summaryLevel, startTimestamp);
		} catch (TPCServerException tse) {
			ils.traceException(this, methodName, tse);
			ils.traceExit(this, methodName);
			throw tse;
		} catch (PerfStatsException pse) {
			ils.traceException(this, methodName, pse);
			ils.traceExit(this, methodName);
			throw pse;
		} catch (IllegalArgumentException iae) {
			throwFromIllegalArgument(2, methodName, Short.toString(summaryLevel), "summaryLevel", iae);
		} catch (MissingParameterException mpe) {
			ils.traceException(this, methodName, mpe);
			ils.traceExit(this, methodName);
			throw mpe;
		}
		return timestamps;
	}
}
