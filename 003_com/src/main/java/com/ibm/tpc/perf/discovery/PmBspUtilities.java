/*
 * Helpers that turn CIM block statistics data into PdBspStatsData samples and CIMComponentId
 * identifiers, and that decide from capability bit masks, database rows and the SMI-S version
 * whether a subsystem can be polled this way. At discovery time the collectors and buildCimId pair
 * each statistics record with its referent and let the device profile build an id stamped with the
 * record's InstanceID. At polling time buildStatsFromBssd or buildStatsListFromCsvStringList hand
 * that same InstanceID to the correlator to get the ComponentId back, and pick a BssdElementMap by
 * element type to know which counters to read. The only class-level state is the shared logging
 * service; each collector owns its own result Vector.
 */
package com.ibm.tpc.perf.discovery;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CimomAndDeviceStatus;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.CIMOMSelectorDbHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.BspBlockManifest;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.CimkeySubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.config.CIMComponentId;
import com.ibm.tpc.perf.config.CdCimomConfig;
import com.ibm.tpc.perf.counter.IConfCorrelator;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.BssdCounter;
import com.ibm.tpc.perf.stats.BssdElementMap;
import com.ibm.tpc.perf.stats.PdBspStatsData;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpSmisStats;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

public final class PmBspUtilities
{

   //  Tracing and logging
   
   private static final Class CLASS = PmBspUtilities.class;
   
   //  A static reference-variable for the logger.   
   private static ILoggingService LOGGING_SERVICE
      = PmControl.getInstance().getLoggingService();
   
   /**
    * Every trace call in this class, including those in the nested collectors, goes through this
    * accessor.
    */
   private static ILoggingService getLoggingService() { return LOGGING_SERVICE; }
   
   
  
   //////////////////////////////////////////////////////////////////////
   
   
   /** 
     *  Determines whether a specified supported operation is supported. 
     */
   private static final boolean isSyncMethodSupported( 
         int supportedSynchMethods, 
         int whichMethod )
   {
      // Shifts the wanted bit down to position 0 and masks it, e.g. mask 0x14 (binary 10100) with
      // whichMethod 2 gives 1 and is supported, while whichMethod 3 gives 0.
      return ( ( ( supportedSynchMethods >> whichMethod ) & 1 ) != 0 );
   }
   
   
   //  The second argument is the bit position of the method in the mask.
   
   public static boolean supportsExecQuery( int supportedSynchMethods )
   {
      // Tests bit 2 of the synchronization-method mask.
      return isSyncMethodSupported( 
             supportedSynchMethods, 
             2 );
   }

   
   public static boolean supportsIndications( int supportedSynchMethods )
   {
      // Tests bit 3 of the same mask.
      return isSyncMethodSupported( 
             supportedSynchMethods, 
             3 );
   }
   
   
   public static boolean supportsQueryCollection( int supportedSynchMethods )
   {
      // Tests bit 4 of the mask.
      return isSyncMethodSupported( 
             supportedSynchMethods, 
             4 );
   }
   
   
   public static boolean supportsGetStatisticsCollection( 
          int supportedSynchMethods )
   {
      // Tests bit 5 of the mask.
      return isSyncMethodSupported( 
             supportedSynchMethods, 
             5 );
   }
   
   
   public static boolean supportsManifestCreation( int supportedSynchMethods )
   {
      // Tests bit 6 of the mask.
      return isSyncMethodSupported( 
             supportedSynchMethods, 
             6 );
   }
   
   
   public static boolean supportsManifestModification( 
          int supportedSynchMethods )
   {
      // Tests bit 7 of the mask.
      return isSyncMethodSupported( 
             supportedSynchMethods, 
             7 );
   }
   
   
   public static boolean supportsManifestRemoval( int supportedSynchMethods )
   {
      // Tests bit 8 of the mask; together the seven wrappers cover bits 2 to 8 and leave bits 0
      // and 1 unchecked.
      return isSyncMethodSupported( 
             supportedSynchMethods, 
             8 );
   }
   
   
   ////////////////////////////////////////////////////////////////////////


   //  Element Type Methods
   
   
   /**
     *  Determines whether a specified element type is supported. 
     */
   private static final boolean isElementTypeSupported( 
         int supportedElementTypes, 
         int whichElementType )
   {
      // Same shift-and-mask test as isSyncMethodSupported, but the bit position comes from a
      // PmBspComponentType value instead of a literal.
      return ( ( ( supportedElementTypes >> whichElementType ) & 1 ) != 0 );
   }
  
   public static boolean supportsTopLevelComputerSystemStatistics( 
         int supportedElementTypes )
   {
      // The bit position is whatever getBspValue returns for the component type, so the mask
      // layout follows that enum rather than anything fixed in this class.
      return isElementTypeSupported( 
             supportedElementTypes, 
             PmBspComponentType.COMPUTER_SYSTEM.getBspValue() );
   }
   
   
   public static boolean supportsFrontEndPortStatistics( 
          int supportedElementTypes )
   {
      return isElementTypeSupported( 
             supportedElementTypes, 
             PmBspComponentType.FRONT_END_PORT.getBspValue() );
   }
   
   
   public static boolean supportsVolumeStatistics( int supportedElementTypes )
   {
      return isElementTypeSupported( 
             supportedElementTypes, 
             PmBspComponentType.VOLUME.getBspValue() );
   }
   
   
   public static boolean supportsDiskDriveStatistics( 
          int supportedElementTypes )
   {
      return isElementTypeSupported( 
             supportedElementTypes, 
             PmBspComponentType.DISK_DRIVE.getBspValue() );
   }
   
   
   public static boolean supportsControllerStatistics( 
          int supportedElementTypes )
   {
      // Despite its name, this tests the FRONT_END_COMPUTER_SYSTEM bit.
      return isElementTypeSupported( 
             supportedElementTypes, 
             PmBspComponentType.FRONT_END_COMPUTER_SYSTEM.getBspValue() );
   }
   
   
   /**
    * Private so the class is used only through its static members and nested collectors.
    */
   private PmBspUtilities() {}
   
   
   /**
    * Names of CIM properties read from statistics instances, association instances and ports by
    * the extraction calls below.
    */
   public final static String PROP_STATISTIC_TIME = "StatisticTime";
   public final static String PROP_ELEMENT_TYPE = "ElementType";
   public final static String PROP_INSTANCE_ID = "InstanceID";
   public final static String PROP_MANAGED_ELEMENT = "ManagedElement";
   public final static String PROP_STATS = "Stats";
   public final static String PROP_USAGE_RESTRICTION = "UsageRestriction";
   
   /**
    * Raw-id type under which an InstanceID is handed to the correlator when mapping statistics
    * back to a ComponentId.
    */
   public final static String RAW_ID_TYPE_BSP_INSTANCE_ID = "BSP_TYPE";
   
   /**
    * Interval length given to every PdSmpSmisStats sample built here, since the counters are raw
    * cumulative values read at one point in time.
    */
   private static final int INTERVAL_LEN_FOR_RAW_COUNTERS = 0;
   
   
   public static final CIMComponentId buildCimIdFromBssdAndReferent( CIMInstance bssd,
            CIMInstance referent,
            DeviceId deviceId,
            PmBspDeviceProfile deviceProfile  )
   {
      // Stays null when the profile builds no id for this element type, and the caller receives
      // that null.
      CIMComponentId cimId = null; 
      
      String instanceId = 
         PmCimUtilities.extractStringProperty( bssd, PROP_INSTANCE_ID );
      // The element type decides which kind of id the profile builds from the referent.
      int elementType = 
         PmCimUtilities.extractShortProperty( bssd, PROP_ELEMENT_TYPE );
      
      //  RAW KEY:  StatisticsData.InstanceID
      
      cimId = deviceProfile.buildCimId( elementType, deviceId, referent );
      
      if ( cimId != null )
      {
         // Stores the statistics InstanceID on the id, the same string later passed to the
         // correlator with RAW_ID_TYPE_BSP_INSTANCE_ID to find this component again.
         cimId.setPollingTimeRawId( instanceId  );
      }
      
      return cimId;

   }
   
   
   private static long extractCounterValueFromBssd(
       CIMInstance instance,
       BssdCounter counter )
   {
      // Reads the CIM property whose name the counter carries.
      return PmCimUtilities.extractLongProperty( instance,
                                                 counter.getPropertyName() );
   }
   
   
   private static void populateStatCountersFromBssd( CIMInstance bssd,
                                              PdBspStatsData data )
   {
      // With no data or no element map the call does nothing, so a sample built without a matching
      // map keeps no counter values.
      if ( data != null )
      {
         BssdElementMap bssdElementMap = data.getElementMap();
         if ( bssdElementMap != null )
         {
            List counterList = data.getElementMap().getCounterList();
            Iterator it = counterList.iterator();
            while ( it.hasNext() )
            {
               BssdCounter counter = (BssdCounter)it.next();
               long value = extractCounterValueFromBssd( bssd, counter );
               // A counter that yields -1 is skipped and is not set on the sample.
               if ( value != -1 )
               {
                  data.setBssdCounterValue( counter, value );
               }
            }
         }
      }
   }
   
   public static PerfTimestamp
   buildSampleTimeCalFromCimString( String timeString )
   throws ParseException
   {
      // Returns a timestamp in every case: the parsed device time, or the current time when
      // parsing gives null.
      PerfTimestamp pts = null;
      
      //  Convert the SMI-S standard time format into a Timestamp object.

      pts = PerfTimestamp.convertCimDateTimeToTimestamp( timeString );
      if ( pts == null )
      {
         //  No timestamp from the device: mark the statistics with the
         //  current time.
         
        pts = new PerfTimestamp();
      }
      
      return pts;
   }
   
   public static StorageSubsystem
      buildSubsystemFromDeviceId( DeviceId subsystemDeviceId )
      throws SQLException
   {
      // Looks up one subsystem row by its key and returns a new, empty StorageSubsystem when no
      // row matches or the query fails.
      final String METHOD = "buildSubsystemFromDeviceId";
      getLoggingService().traceEntry(CLASS.getName(),METHOD,
         " subsystemDeviceId=" + subsystemDeviceId );
      
      DBConnection con = ServiceUtils.getConnection();
      
      Hashtable dbRows = new Hashtable();
      
      StorageSubsystem.StorageSubsystemCursor subsystemCursor = null;
      
      StorageSubsystem subsystem = new StorageSubsystem();
      
      // The filter value is the device key written as a decimal string, e.g. key 42 becomes "42".
      dbRows.put(StorageSubsystem.getColumnInfo("SUBSYSTEM_ID"),
         new Integer( subsystemDeviceId.getDeviceKey()).toString());
      
      try
      {
         subsystemCursor = StorageSubsystem.getCursor(con, dbRows, null);
         // Only the first matching row is read.
         if (subsystemCursor.next())
         {
            subsystem = subsystemCursor.getObject();
         }
         // Commits the read-only transaction so the connection is returned with no open work.
         con.commit();
      } catch (SQLException e) {
         getLoggingService().traceException(CLASS.getName(), METHOD, e);
         try
         {
            // An SQLException from the query is traced and rolled back but not rethrown, so
            // callers cannot tell a failed lookup from a missing row.
            con.rollback();
         } catch (SQLException exc)
         {
            getLoggingService().traceException(CLASS.getName(), METHOD, exc);
         }
         
      } finally {
         // Cursor and connection are closed on every path, the cursor first since it depends on
         // the connection.
         if (subsystemCursor != null)
            subsystemCursor.close();
         if (con != null)
            con.close();
      }
      
      getLoggingService().traceExit(CLASS.getName(),METHOD);
      return subsystem;
      
   }
   
   
   //////////////////////////////////////////////////////////////////////
   
   
   public static class CimIdCollector implements PmDiscoveryProxy.IOutputHandler
   {
      
      //  The accumulation list of component identifiers
      private Vector  idList_ = new Vector();
      
      private final DeviceId  deviceId_;
      private final PmBspDeviceProfile deviceProfile_;
      
      /**
       * Holds the device id and profile passed on to buildCimIdFromBssdAndReferent for each output
       * pair.
       */
      public CimIdCollector( DeviceId  deviceId, 
             PmBspDeviceProfile deviceProfile
             )
      {
         final String METHOD = "CimIdCollector";
         PmBspUtilities.getLoggingService().traceEntry(
               this.getClass().getName(), METHOD, 
               "" + deviceId, "" + deviceProfile );
         deviceId_ = deviceId;
         deviceProfile_ = deviceProfile;
         PmBspUtilities.getLoggingService().traceExit(
               this.getClass().getName(), METHOD );
      }
      
      public void handleOutput( Object outputObject, int position, 
            Object contextObject )
      {
         final String METHOD = "handleOutput";
         PmBspUtilities.getLoggingService().traceEntry(
               this.getClass().getName(), METHOD, "" + outputObject, 
               "" + position );
               
         // Output that is not an ArrayList is ignored without a trace.
         if ( outputObject != null && outputObject instanceof ArrayList )
         {
            ArrayList aList = (ArrayList)outputObject;
            // Expects exactly a statistics instance followed by its referent, e.g. [bssd, volume];
            // any other list shape is traced as an exception and dropped.
            if ( aList.size() == 2 && 
               (   aList.get(0) instanceof CIMInstance && 
                   aList.get(1) instanceof CIMInstance ) )
            {
               CIMComponentId cimId = 
                  PmBspUtilities.buildCimIdFromBssdAndReferent( 
                     (CIMInstance) aList.get( 0 ), 
                     (CIMInstance)aList.get( 1 ), 
                     deviceId_, 
                     deviceProfile_ );
               // Pairs for which the profile builds no id are skipped, so the list may be shorter
               // than the number of outputs.
               if ( cimId != null )
               {
                  idList_.add( cimId );
               }
            }
            else
            {
               PmBspUtilities.getLoggingService().traceException(
               this.getClass().getName(), METHOD,
               new Throwable( "Unexpected output object type" ) );
            }
         }
         
         PmBspUtilities.getLoggingService().traceExit(
               this.getClass().getName(), METHOD );
      }
      
      /**
       * Returns the live accumulation Vector, not a copy.
       */
      public Vector getIdList() { return idList_; }
   }
   
   
   
   
   
   //////////////////////////////////////////////////////////////////////
   
   
   public static class CimInstanceCollector implements PmDiscoveryProxy.IOutputHandler
   {
      
      //  The accumulation list of CIM instances
      private Vector  idList_ = new Vector();
      
      /**
       * Nothing to set up; the constructor only traces entry and exit.
       */
      public CimInstanceCollector( )
      {
         final String METHOD = "CimInstanceCollector";
         PmBspUtilities.getLoggingService().traceEntry(
               this.getClass().getName(), METHOD );
         PmBspUtilities.getLoggingService().traceExit(
               this.getClass().getName(), METHOD );
      }
      
      public void handleOutput( Object outputObject, int position, 
            Object contextObject )
      {
         final String METHOD = "handleOutput";
               
         if ( outputObject != null && outputObject instanceof ArrayList )
         {
            ArrayList aList = (ArrayList)outputObject;
            // Accepts only a single-element list holding a CIMInstance; other lists are traced and
            // dropped, and non-lists are ignored.
            if ( aList.size() == 1 && 
               (   aList.get(0) instanceof CIMInstance   ) )
            {
               idList_.add( aList.get(0)  );
            }
            else
            {
               PmBspUtilities.getLoggingService().traceException(
               this.getClass().getName(), METHOD,
               new Throwable( "Unexpected object type - not a CIM Instance" ) );
            }
         }
      }
      
      /**
       * Returns the live Vector of collected instances.
       */
      public Vector getInstanceList() { return idList_; }
   }
   
   
   
   ////////////////////////////////////////////////////////////////////
   
   private static PdBspStatsData parseCountersFromRecord( 
         StringTokenizer tokenizer, 
         List counterList,
         PdBspStatsData statsDataIn )
      {
         // Pairs counters with the remaining tokens by position: the first counter takes the first
         // value token, the second the next, and so on.
         final String METHOD = "parseCountersFromRecord";
         PdBspStatsData statsData = statsDataIn;
         Iterator it = counterList.iterator();
         while ( it.hasNext() )
         {
            // Stops when tokens run out, so a short record leaves the trailing counters unset,
            // e.g. three counters and "5;7" set only the first two; extra tokens beyond the
            // counter list are left unread.
            if ( ! tokenizer.hasMoreTokens() )
            {
               break;
            }
            BssdCounter counter = (BssdCounter)it.next();
            // Because StringTokenizer drops empty tokens, an empty field between two semicolons
            // shifts every later value onto the counter before it.
            String valueToken = tokenizer.nextToken();
            if ( valueToken != null )
            {
               try
               {
                  statsData.setBssdCounterValue( 
                        counter, 
                        PdPerfStatsData.parseULong( valueToken ) );
               }
               catch( NumberFormatException e )
               {
                  // One unparsable value discards the whole record: the method returns null, not a
                  // partly filled sample.
                  getLoggingService().traceException( 
                           CLASS.getName(), METHOD, e, 
                           "Data discarded for bad format." );
                  statsData = null;
                  break;
               }
            }
         }
         return statsData;
      }
   
   
private static PdBspStatsData computeStatsFromCsvTokenizer( 
   IConfCorrelator correlator,
   DeviceId       deviceId,
   StringTokenizer tokenizer, 
   Map elementListMap,
   PmBspDeviceProfile deviceProfile )
throws ParseException, NumberFormatException
{
   // Each record starts with InstanceID, element type and statistic time, e.g.
   // "abc;2;<time>;10;20" gives id "abc", type 2 and counter values 10 and 20; fewer than three
   // tokens makes nextToken throw NoSuchElementException.
   String instanceId = tokenizer.nextToken();
   String elementType = tokenizer.nextToken();
   String timeString = tokenizer.nextToken();
   // A bad time string throws ParseException and aborts the whole bulk conversion, not just this
   // record.
   PerfTimestamp sampleTimeCal = buildSampleTimeCalFromCimString( timeString );
   
   // A null ComponentId means the correlator knows no component for this InstanceID, and the
   // record yields null.
   ComponentId componentId = correlator.convertRawIdToCompId(
      deviceId, RAW_ID_TYPE_BSP_INSTANCE_ID, instanceId );
   PdBspStatsData result = null;
   if ( componentId != null )
   {
      // A non-numeric element type throws NumberFormatException to the caller, which also stops
      // the whole list.
      Integer elementTypeInt = new Integer( elementType );
      Object mapObj = elementListMap.get( elementTypeInt );
      // Element types with no entry in the map yield null, so only types with a known counter
      // layout are kept.
      if ( mapObj != null )
      {
         BssdElementMap counterMap = (BssdElementMap)mapObj;
         result = new PdSmpSmisStats( 
            sampleTimeCal, 
            INTERVAL_LEN_FOR_RAW_COUNTERS,
            componentId );

         result.setElementMap( counterMap );
         
         // Returns the filled sample, or null when a counter value failed to parse.
         result = parseCountersFromRecord( 
            tokenizer, 
            counterMap.getCounterList(), 
            result );
      }
   }
   return result;
}


   public static PdBspStatsData buildStatsFromBssd( 
         PmBspDeviceProfile deviceProfile,
         IConfCorrelator correlator,
         DeviceId deviceId,
         CIMInstance bssd,
         Map elementMapMap
         )
   throws ParseException
   {
      // Same id and timestamp handling as the CSV path, but values come from the instance's named
      // properties instead of positional tokens.
      String instanceId = 
         PmCimUtilities.extractStringProperty( bssd, PROP_INSTANCE_ID );
      int elementType = 
         PmCimUtilities.extractShortProperty( bssd, PROP_ELEMENT_TYPE );

      PerfTimestamp sampleTimeCal = buildSampleTimeCalFromCimString( 
         PmCimUtilities.extractStringProperty( bssd, PROP_STATISTIC_TIME ) );
      
      ComponentId componentId = correlator.convertRawIdToCompId(
         deviceId, RAW_ID_TYPE_BSP_INSTANCE_ID, instanceId );
      PdBspStatsData result = null;
      // A record with an unknown component or an element type of -1 yields null.
      if ( componentId != null && elementType != -1 )
      {
         Integer elementTypeInt = new Integer( elementType  );
         // May be null when the map has no entry for this type; the sample is still built, but
         // populateStatCountersFromBssd then sets no counters.
         BssdElementMap elementMap = (BssdElementMap)
            elementMapMap.get( elementTypeInt );
         result = new PdSmpSmisStats( 
            sampleTimeCal, 
            INTERVAL_LEN_FOR_RAW_COUNTERS,
            componentId );
                           
         result.setElementMap( elementMap );
         
         populateStatCountersFromBssd( bssd, result );
      }

      return result;
   }

   public static List 
   buildStatsListFromCsvStringList(
      DeviceId       deviceId,
      List bulkDataList,
      IConfCorrelator correlator,
      Map elementListMap,
      PmBspDeviceProfile deviceProfile )
      throws ParseException, NumberFormatException
   {
      // Returns one sample per well-formed record across all strings of all arrays, in input
      // order; records with no component, unknown type or a bad counter value are dropped.
      final String METHOD = "buildStatsListFromCsvStringList";
      getLoggingService().traceEntry( 
            CLASS.getName(), METHOD, "" + deviceId, "" + bulkDataList, "" + correlator,
            "" + elementListMap, "" + deviceProfile );
      List outputList = new Vector();
      
      Iterator bulkDataIt = bulkDataList.iterator();
      while ( bulkDataIt.hasNext() )
      {
         String[] statStrings = (String[])bulkDataIt.next();
         // Null arrays are skipped, but a null string inside an array would make the
         // StringTokenizer constructor throw NullPointerException.
         if ( statStrings == null ) { continue; }
         for ( int i = 0; i < statStrings.length; ++i )
         {
            // Tabs, newlines, carriage returns and form feeds separate records; spaces do not, so
            // they stay inside a record's fields.
            StringTokenizer recordTokenizer = new StringTokenizer( 
               statStrings[ i ], "\t\n\r\f" );
            while ( recordTokenizer.hasMoreTokens() )
            {
               String record = recordTokenizer.nextToken();
               // Fields within a record are separated by semicolons.
               StringTokenizer tokenizer = new StringTokenizer( record, ";" );
               PdBspStatsData statsData = computeStatsFromCsvTokenizer( 
                  correlator, 
                  deviceId,
                  tokenizer, 
                  elementListMap,
                  deviceProfile ); 
               if ( statsData != null )
               {
                  outputList.add( statsData );
               }
            }
         }
      }
      
      getLoggingService().traceExit( CLASS.getName(), METHOD, "" + outputList );
      
      return outputList;
   }

   
   public static List enumerateReportedCounters( 
      BspBlockManifest manifest )
   {
      // Builds the ordered list of counters the manifest marks as reported.
      final String METHOD = "enumerateReportedCounters";
      getLoggingService().traceEntry( CLASS.getName(), METHOD );
      getLoggingService().debugMax( 
         CLASS.getName(), 
         METHOD, " manifest=" + manifest );
      // The capacity is only a size hint; the list holds just the flagged counters.
      ArrayList reportedCounters = new ArrayList( 
         BssdCounter.NUMBER_OF_INDEX_VALUES );
      // A flag counts only when it equals exactly 1; any other value leaves the counter out.
      if ( manifest.getTotalIops() == 1 ) 
      {
         reportedCounters.add( BssdCounter.TOTAL_IOS ); 
      }
      if ( manifest.getKbytesTransferred() == 1 ) 
      {
         reportedCounters.add( BssdCounter.KBYTES_TRANSFERRED ); 
      }
      if ( manifest.getIoTimeCounter() == 1 ) 
      {
         reportedCounters.add( BssdCounter.IO_TIME_COUNTER ); 
      }
      if ( manifest.getReadIops() == 1 ) 
      {
         reportedCounters.add( BssdCounter.READ_IOS ); 
      }
      if ( manifest.getReadHitIops() == 1 ) 
      {
         reportedCounters.add( BssdCounter.READ_HIT_IOS ); 
      }
      if ( manifest.getReadIoTimeCounter() == 1 ) 
      {
         reportedCounters.add( BssdCounter.READ_IO_TIME_COUNTER ); 
      }
      if ( manifest.getReadHitIoTimeCounter() == 1 ) 
      {
         reportedCounters.add( BssdCounter.READ_HIT_IO_TIME_COUNTER ); 
      }
      if ( manifest.getKbytesRead() == 1 )
      {
         reportedCounters.add( BssdCounter.KBYTES_READ ); 
      }
      if ( manifest.getWriteIops() == 1 ) 
      {
         reportedCounters.add( BssdCounter.WRITE_IOS ); 
      }
      if ( manifest.getWriteHitIops() == 1 ) 
      {
         reportedCounters.add( BssdCounter.WRITE_HIT_IOS ); 
      }
      if ( manifest.getWriteIoTimeCounter() == 1 ) 
      {
         reportedCounters.add( BssdCounter.WRITE_IO_TIME_COUNTER ); 
      }
      if ( manifest.getWriteHitIoTimeCounter() == 1 ) 
      {
         reportedCounters.add( BssdCounter.WRITE_HIT_IO_TIME_COUNTER ); 
      }
      if ( manifest.getKbytesWritten() == 1 ) 
      {
         reportedCounters.add( BssdCounter.KBYTES_WRITTEN ); 
      }
      if ( manifest.getIdleTimeCounter() == 1 ) 
      {
         reportedCounters.add( BssdCounter.IDLE_TIME_COUNTER ); 
      }
      if ( manifest.getMaintIops() == 1 ) 
      {
         reportedCounters.add( BssdCounter.MAINT_OP ); 
      }
      if ( manifest.getMaintTimeCounter() == 1 ) 
      {
         reportedCounters.add( BssdCounter.MAINT_TIME_COUNTER ); 
      }
      
      // The result is read-only, so the order fixed by the checks above cannot be changed by
      // callers.
      List resultList = Collections.unmodifiableList( reportedCounters );
      
      getLoggingService().traceExit( 
         CLASS.getName(), 
         METHOD, 
         " resultList=" + resultList );
      return resultList;
   }
   
   public static BssdElementMap findMatchingElementMap(
      BspBlockManifest manifest )
   {
      // Passes the ordered counter list on, so two manifests with the same flags get the element
      // map for the same list.
      return BssdElementMap.findOrBuildElementMap(
         enumerateReportedCounters( manifest ) );
   }
   
   public static final boolean isBspSupported( Integer subsystemId, 
                                               Integer cimNamespaceId )
   throws SQLException
   {
      final String METHOD = "isBspSupported";
      getLoggingService().traceEntry( CLASS.getName(), METHOD,
         " subsystemId=" + subsystemId  + "cimNamespaceId=" + cimNamespaceId );
      
      // Starts as false and stays false on every path that fails a check.
      boolean result = false;
      
      //  Before we try contacting the device, determine if BSP is supported on
      //  this device at all.
      
      try
      {
         StorageSubsystem subSystem = 
            CIMOMSelectorDbHelper.Subsystem.getSubsystem( subsystemId );
         
         String subsystemType = null;
         if ( subSystem == null )
         {
            getLoggingService().traceMsg( CLASS.getName(),METHOD,
                  "subsystemType=null" );
         }
         else
         {
            subsystemType = subSystem.getType();            
            getLoggingService().traceMsg( CLASS.getName(),METHOD,
                  "subsystemType=" + subsystemType );
            // Subsystems whose type matches entry 1, 2 or 3 of DEVTYPE_TAGS, ignoring case, return
            // false before the capability data is read; a subsystem with no database row continues
            // to the checks below.
            if ( subsystemType.equalsIgnoreCase( 
                  PmConstants.DEVTYPE_TAGS[ 1 ] ) || 
                  subsystemType.equalsIgnoreCase( 
                        PmConstants.DEVTYPE_TAGS[ 2 ] ) ||
                  subsystemType.equalsIgnoreCase( 
                        PmConstants.DEVTYPE_TAGS[ 3 ] ) )
            {
               getLoggingService().traceExit( 
                  CLASS.getName(), METHOD,
                  " result=" + result );
               return result;
            }
         }
      }
      catch (SQLException e)
      {
         getLoggingService().traceException(
               CLASS.getName(),METHOD,e);
         // Database errors are traced and rethrown, not turned into false.
         throw e;
      }
      
      CapabilityData capData = null;
      try
      {
         capData = 
            CIMOMSelectorDbHelper.getCapabilityData( 
               CIMOMSelectorDbHelper.Subsystem.getCorrespondingCapabilityDataId( 
                     cimNamespaceId, subsystemId ) );
      }
      catch (SQLException e)
      {
         getLoggingService().traceException(
               CLASS.getName(),METHOD,e);
         throw e;
      }
   
      // No capability row, or an SMI-S version shorter than three characters, leaves the result
      // false.
      if ( capData != null )
      {
         String smisVersion = capData.getSmisVersion();
         if ( smisVersion != null && smisVersion.length() >= 3 )
         {
            // Reads the major number from the first character and the release from the third, e.g.
            // "1.2.0" gives major 1, release 2 and passes; "1.0.2" gives release 0 and stays
            // false; a non-digit at either position makes parseInt throw NumberFormatException,
            // which is not caught here.
            int major = Integer.parseInt( smisVersion.substring(0, 1) );
            int release = Integer.parseInt( smisVersion.substring( 2, 3 ) );
            if (    major == 1 && release >= 1 ||
                    major >  1 )
            {
               // Only for version 1.1 or later does the result depend on whether the subprofile
               // list names "BSP".
               result = CIMInstanceHelper.isSupportedSubprofile( "BSP", capData.getSmisSubProfiles() );
            }
         }
      }
      
      getLoggingService().traceExit( 
         CLASS.getName(), 
         METHOD, " result=" + result );
      return result;
   }
   
   public static boolean testCIMOMConnection( DeviceId    did,
                                              CdCimomConfig cimomConfig )
   throws SQLException
   {
      String methodName = "testCIMOMConnection";
      // True only when the CIMOM answers and the subsystem is not reported as disconnected.
      boolean connection = false;
      getLoggingService().traceEntry( CLASS.getName(), methodName, 
            "CimomKey = " + cimomConfig.getCimomKey() +
            ",NamespaceKey = " + cimomConfig.getNamespaceId() +
            ",Namespace = " + cimomConfig.getNamespace());
      
      CIMOM bCimom = CIMOMSelectorDbHelper.getCimom( cimomConfig.getCimomKey() );
      CIMObjectPath bPath = getSubsystemOP( did.getDeviceKey(), 
                                            cimomConfig.getNamespace(), 
                                            cimomConfig.getNamespaceId() ); 
      // Tests a single CIMOM, so index 0 in the status arrays refers to it.
      CimomAndDeviceStatus bStatus = 
         CIMOMManager.getCIMOMManager().testCIMOMConnection( 
               new CIMOM[] { bCimom }, bPath );
      if ( bStatus.getCimomStatus( 0 ).isSuccess() && 
           ! bStatus.getDeviceStatus( 0 ).isDisconnected() ) 
      {
         connection = true;
      }
      getLoggingService().traceExit( CLASS.getName(), methodName, 
            "connection = " + connection );
      return connection;
   }
   
   public static CIMInstance 
   getSubystemCIMInstance( 
         StorageSubsystem subsystem, String[] cimomData )
   throws SQLException
   {
      String methodName = "getSubystemCIMInstance";
      getLoggingService().traceEntry( CLASS.getName(), methodName );
      
      // Index 1 of cimomData is taken as the namespace and index 5 as the namespace id in decimal;
      // a non-numeric index 5 makes parseInt throw NumberFormatException.
      CIMObjectPath bPath = 
         getSubsystemOP( subsystem.getSubsystemId(), 
            cimomData[ 1 ], Integer.parseInt( cimomData[5] ) );
      // The instance carries only the key properties of the path, not a full fetch from the CIMOM.
      CIMInstance subsystemCim = new CIMInstance(bPath, bPath.getKeys());
      
      getLoggingService().traceExit( CLASS.getName(), methodName );
      return subsystemCim;
   
   }
   
   public static CIMObjectPath getSubsystemOP( int subsystemId, 
                                               String namespace,
                                               int namespaceId ) 
   throws SQLException 
   {
      String methodName = "getSubsystemOP";
      getLoggingService().traceEntry( CLASS.getName(), methodName,
      "subsystemId = " + subsystemId +
      ",Namespace = " + namespace +
      ",NamespaceId = " + namespaceId
);
      // Maps the subsystem and namespace id to the stored CIM key row, which is then turned into
      // an object path under the given namespace.
      CimkeySubsystem bSubsystemMapping = 
         CIMOMSelectorDbHelper.Subsystem.getCimNamespaceMapping( 
               subsystemId, namespaceId );
      CIMObjectPath bPath = ExternalKeyManager.getCIMObjectPath( 
               bSubsystemMapping, namespace ); 
      getLoggingService().traceExit( CLASS.getName(), methodName );
      return bPath;
   }
   /**
    * Like buildCimIdFromBssdAndReferent, this method returns null if the profile builds no id
    * for the element type.
    */
   public static final CIMComponentId buildCimIdFromBssdOPAndReferent(
         CIMObjectPath bssd,
         int elementType,
         CIMInstance referent,
         DeviceId deviceId,
         PmBspDeviceProfile deviceProfile  )
   {
     CIMComponentId cimId = null; 
     
     // Takes InstanceID from the key of the statistics object path instead of from instance
     // properties, so the caller must supply the element type.
     String instanceId = (String)bssd.getKey("InstanceID").getValue();
     cimId = deviceProfile.buildCimId( elementType, deviceId, referent );
     if ( cimId != null )
     {
        // Same tagging with the InstanceID as in buildCimIdFromBssdAndReferent, so both paths give
        // ids the correlator can match.
        cimId.setPollingTimeRawId( instanceId  );
     }


     return cimId;

  }
  
  public static CIMComponentId buildCimId(CIMInstance inst,
                                          int elementType, 
                                          Vector assoVec,
                                          DeviceId deviceId, 
                                          PmBspDeviceProfile deviceProfile
                                          )
  {
     String methodName = "buildCimId";
     CIMComponentId cimid = null;
     // Scans associations for the first whose ManagedElement reference equals the path of inst,
     // and uses that association's Stats reference as the statistics path; no match returns null.
     for ( int i = 0; i < assoVec.size(); i++ ) 
     {
        CIMInstance assoInst = (CIMInstance)assoVec.get( i );
        CIMObjectPath elemt = 
           (CIMObjectPath)assoInst.getProperty( PROP_MANAGED_ELEMENT ).getValue();
        CIMObjectPath stats = 
           (CIMObjectPath)assoInst.getProperty( PROP_STATS ).getValue();
        if ( elemt.equals( inst.getObjectPath() ) ) 
        {
           cimid = buildCimIdFromBssdOPAndReferent( stats, elementType, inst, deviceId, deviceProfile );
           // Stops at the first match, so later associations for the same element are ignored.
           break;
        }
     }
     getLoggingService().debugMax( CLASS.getName(), methodName, 
           "cimd id=" + cimid );
     return cimid;     
  }
  
  public static boolean isBackEndPort(CIMInstance portInst)
  {
     int value = 
        PmCimUtilities.extractShortProperty( portInst, PROP_USAGE_RESTRICTION );
     // True only when UsageRestriction equals 3; any other value, including whatever the extractor
     // returns for a missing property, gives false.
     if(value == 3) 
     {
        return true;
     }
     return false;
  }
  

}
