package com.syrerio.itsrm.pm.utils;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCKeyedInsertsMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.AlertDefinition;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.api.report.IPerfReportingService;
import com.ibm.tpc.perf.api.report.PerfComponentResult;
import com.ibm.tpc.perf.api.threshold.IPerfThresholdService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.TopLevCompId;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

public class DeviceUtils
{
    /* --------------------------------- CONSTANTS --------------------------------- */
    /**
     * Device server service name
     */
    static final public String PM_SERVICE = "PerformanceManagerService";

    /**
     * Indicates performance data retrieval request
     */
    static public final short PERFORMANCE_DATA = 0;

    /**
     * Indicates exception data retrieval request
     */
    static public final short EXCEPTION_DATA = 1;

    /**
     * Seconds in a day
     */
    public static final int SECONDS_PER_DAY = 86400;
    
    /**
     * Defines the attribute of the Hashtable in getAvailableDevices(...)
     */
    private static final Object EMPTY = new Object();

    /* ---------------------------------- METHODS ---------------------------------- */
    // private constructor to prevent initialization/construction
    private DeviceUtils () {}

    /**
     * Checks for a valid input based on the input ranges specified. This method will
     * return <code>true</code> if there is at least one range for which the input value 
     * falls into, else <code>false</code>.
     *
     * @param validRanges the expected valid ranges
     * @param value       the input value to be checked
     *
     * @return <code>true</code> if the value is in the valid range;
     *         <code>false</code> if the value is not in range
     */
    public static boolean validInput (int[][] validRanges, int value)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.entry("DeviceUtils", "validInput", "validRanges, value");

      // An empty ranges array accepts nothing and returns false.
      for (int range=0; range<validRanges.length; range++)
      {
        int min  = validRanges[range][0]; // minimum value of this range
        int max  = validRanges[range][1]; // maximum value of this range
        int step = validRanges[range][2]; // step of this range

        // Both bounds are inclusive. Ranges are tried in order, and the first range that accepts
        // the value returns true. Each row must hold at least three entries: min, max and step.
        if ((value >= min) && (value <= max))
        {
          // Steps are counted from the range minimum, not from zero. For example, with range {5,
          // 20, 5}, the values 5, 10, 15 and 20 pass and 7 fails. With {3, 20, 5}, the values 3,
          // 8, 13 and 18 pass.
          int adjustedValue = value - min;
          // if the step value is "0" no step was defined so it is not used, else check it
          if ((step == 0) || ((adjustedValue % step) == 0))
          {
            if (TraceLogger.enableTrace)
              TraceLogger.exit("DeviceUtils", "validInput", "true");

            return true;
          }
        }
      }
      if (TraceLogger.enableTrace)
        TraceLogger.exit("DeviceUtils", "validInput", "false");

      return false;
    }

    /**
     * Determines a storage subsystem's database ID by querying the database.
     *
     * @param name the name of the storage subsystem
     * @param nameFormat the name format of the storage subsystem
     *
     * @return the subsystem id of the subsystem with the given name
     * @throws GeneralException
     */
    public static int getStorageSubsystemID (String name,
                                             short nameFormat)
      throws GeneralException
    {
      if (TraceLogger.enableTrace)
        TraceLogger.entry("DeviceUtils", "getStorageSubsystemID", "name, nameFormat");

      // initialize the device ID
      int deviceID = -1;

      /* ----------------------------------------------------------------------------
       * Open database connection
       * ---------------------------------------------------------------------------- */
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, "DeviceUtils", "getStorageSubsystemID",
                                    "Requesting a database connection.");

      DBConnection connection = null;
      try
      {
        DBConnPoolDataSource dataSource = DBConnPoolDataSource.getInstance();
        connection = (DBConnection)dataSource.getPooledConnection();
      }
      catch (SQLException sqle)
      {
        if (TraceLogger.enableTrace)
          TraceLogger.exception("DeviceUtils", "getStorageSubsystemID", sqle);

        if (TraceLogger.enableTrace)
          TraceLogger.exit("DeviceUtils", "getStorageSubsystemID");

        throw new GeneralException("SRV0600E", null);
      }

      /* ----------------------------------------------------------------------------
       * Query the database with the name of the storage subsystem.
       * ---------------------------------------------------------------------------- */
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, "DeviceUtils", "getStorageSubsystemID",
                                    "Querying database for requested storage subsystem [" + name + "].");

      try
      {
        // create and set the storage subsystem we're looking for
        StorageSubsystem device = new StorageSubsystem();
        device.setName(name);
        device.setNameFormat(nameFormat);

        // retrieve the storage subsystem
        if (device.retrieve(connection) == true)
        {
          deviceID = device.getSubsystemId();
        }
      }
      catch (SQLException sqle)
      {
        // something went wrong, throw a generalexception
        if (TraceLogger.enableTrace)
          TraceLogger.exception("DeviceUtils", "getStorageSubsystemID", sqle);

        if (TraceLogger.enableTrace)
          TraceLogger.exit("DeviceUtils", "getStorageSubsystemID", null);

        throw new GeneralException("SRV0603E", null);
      }
      finally
      {
        // return the connection to the pool
        try { connection.close(); }
        catch (SQLException ex) { }
      }

      if (TraceLogger.enableTrace)
        TraceLogger.exit("DeviceUtils", "getStorageSubsystemID", "deviceIDs");

      return deviceID;
    }

    /**
     * Determines a switch's database ID by querying the database.
     *
     * @param wwpn the wwpn of the switch
     *
     * @return the switch id of the switch with the given wwpn
     * @throws GeneralException
     */
    public static int getSwitchID (String wwpn) throws GeneralException
    {
      if (TraceLogger.enableTrace)
        TraceLogger.entry("DeviceUtils", "getSwitchID", "wwpn");

      // initialize the device ID
      int deviceID = -1;

      /* ----------------------------------------------------------------------------
       * Open database connection
       * ---------------------------------------------------------------------------- */
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, "DeviceUtils", "getSwitchID",
                                    "Requesting a database connection.");

      DBConnection connection = null;
      try
      {
        DBConnPoolDataSource dataSource = DBConnPoolDataSource.getInstance();
        connection = (DBConnection)dataSource.getPooledConnection();
      }
      catch (SQLException sqle)
      {
        if (TraceLogger.enableTrace)
          TraceLogger.exception("DeviceUtils", "getSwitchID", sqle);

        if (TraceLogger.enableTrace)
          TraceLogger.exit("DeviceUtils", "getSwitchID");

        throw new GeneralException("SRV0600E", null);
      }

      /* ----------------------------------------------------------------------------
       * Query the database with the wwpn of the switch.
       * ---------------------------------------------------------------------------- */
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, "DeviceUtils", "getSwitchID",
                                    "Querying database for requested switch [" + wwpn + "].");

      try
      {
        // create and set the switch we're looking for
        Switch device = new Switch();
        device.setSwitchWwn(wwpn);

        // retrieve the switch
        if (device.retrieve(connection) == true)
        {
          deviceID = device.getSwitchId();
        }
      }
      catch (SQLException sqle)
      {
        // something went wrong, throw a generalexception
        if (TraceLogger.enableTrace)
          TraceLogger.exception("DeviceUtils", "getSwitchID", sqle);

        if (TraceLogger.enableTrace)
           TraceLogger.exit("DeviceUtils", "getSwitchID", null);

        throw new GeneralException("SRV0606E", null);
      }
      finally
      {
        // return the connection to the pool
        try { connection.close(); }
        catch (SQLException ex) { }
      }

      if (TraceLogger.enableTrace)
        TraceLogger.exit("DeviceUtils", "getSwitchID", "deviceIDs");

      return deviceID;
    }

    /**
     * Examines the devices which apply to the specified condition and compares them with the
     * devices associated with the alert definitions for that condition. From those comparisons, 
     * determines which devices remain available for use for the given alert. 
     *
     * @param dbc alerts database connection
     * @param alertType the alert type for the available devices
     * @param condition the condition that an alert triggers on
     * @param alertID the identifier of the current alert
     *
     * @return the set of available devices, or null if the device server
     *         returns no applicable devices
     * @throws GeneralException
     */
    public static DeviceId[] getAvailableDevices (Connection dbc,
                                                  short alertType,
                                                  short condition,
                                                  int alertID)
      throws GeneralException
    {
      if (TraceLogger.enableTrace)
        TraceLogger.entry("DeviceUtils", "getAvailableDevices", "dbc, alertType, condition, alertID");

      /* ----------------------------------------------------------------------------
       * Retrieve device server API
       * ---------------------------------------------------------------------------- */
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, "DeviceUtils", "deviceAPI",
                                    "Retrieving IPerfThresholdService proxy.");

      DeviceRequest dr = new DeviceRequest();
      // The device server host and port are filled into dr by this call. The bind below uses those
      // values, so this call must come first.
      DeviceRequestHndlr.initDeviceServerComm(dr);

      IPerfThresholdService deviceAPI = null;
      try
      {
        deviceAPI = (IPerfThresholdService)ServiceRegistry.bind (
                        dr.deviceServerHost,
                        dr.deviceServerPort,
                        PM_SERVICE,
                        IPerfThresholdService.class);
      }
      catch (RuntimeException ex)
      {
        if (TraceLogger.enableTrace)
          TraceLogger.exception("DeviceUtils", "getAvailableDevices", ex);

        throw new GeneralException("GEN7056E", null);
      }

      /* ----------------------------------------------------------------------------
       * Retrieve the devices from the device server that apply to the specified condition.
       * ---------------------------------------------------------------------------- */
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, "DeviceUtils", "getAvailableDevices",
                                    "Retrieving applicable devices from the device server.");

      String stem        = "SRV085400E"; // message stem
      String specific    = "SRV085537L"; // message specific
      
      DeviceId applicableDevices[] = null;
      try
      {
        applicableDevices = deviceAPI.getDeviceforThreshold(condition);
        
        // return null if no applicable devices are found
        if (applicableDevices == null)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exit("DeviceUtils", "getAvailableDevices", null);
            // Returning here happens before any connection is taken, so nothing needs releasing.
            return null;
        }
      }
      catch (TPCServerException tse)
      {
          if (TraceLogger.enableTrace)
              TraceLogger.exception("DeviceUtils", "getAvailableDevices", tse);
          throw new GeneralException("GEN7043E", new Object[] { new Short(condition) });
      }
      catch (TPCRemoteException tre)
      {
          if (TraceLogger.enableTrace)
              TraceLogger.exception("DeviceUtils", "getAvailableDevices", tre);
          throw new GeneralException("GEN7044E", new Object[] { new Short(condition) });
      }
      catch (RuntimeException re) 
      {
          if (TraceLogger.enableTrace)
              TraceLogger.exception("DeviceUtils", "getAvailableDevices", re);
          throw new GeneralException("GEN7043E", new Object[] { new Short(condition) });
      }    
      catch (Throwable rt)
      {
          if (TraceLogger.enableTrace)
              TraceLogger.exception("DeviceUtils", "getAvailableDevices", rt);
          throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem,specific));
      }     

      /* ----------------------------------------------------------------------------
       * Open database connection
       * ---------------------------------------------------------------------------- */
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, "DeviceUtils", "getAvailableDevices",
                                    "Requesting a database connection.");

      DBConnection connection = null;
      try
      {
        DBConnPoolDataSource dataSource = DBConnPoolDataSource.getInstance();
        connection = (DBConnection)dataSource.getPooledConnection();
      }
      catch (SQLException sqle)
      {
        if (TraceLogger.enableTrace)
          TraceLogger.exception("DeviceUtils", "getAvailableDevices", sqle);

        if (TraceLogger.enableTrace)
          TraceLogger.exit("DeviceUtils", "getAvailableDevices");

        throw new GeneralException("SRV0600E", null);
      }

      /* ----------------------------------------------------------------------------
       * Retrieve the alert definitions that apply to the specified condition from
       * the database.
       * ---------------------------------------------------------------------------- */
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, "DeviceUtils", "getAvailableDevices",
                                    "Querying database for alert definitions.");

      Vector alertDefinitions = new Vector();

      AlertDefinition.AlertDefinitionCursor curAlertDefs = null;
      try
      {
        // initialize the filter values
        Hashtable filter = new Hashtable();
        filter.put(AlertDefinition.getColumnInfo("CONDITION"), String.valueOf(condition));

        // get the cursor for the filter values
        curAlertDefs = AlertDefinition.getCursor(connection, filter, null);

        if (curAlertDefs != null)
        {
          // step through the cursor
          while (curAlertDefs.next())
          {
            // get the alert definition
            AlertDefinition alertDefinition = curAlertDefs.getObject();

            // if the alert definition matches the current alert, skip over it
            if (alertDefinition.getAlertId() == alertID)
              continue;

            // add the current alert definition to the vector
            alertDefinitions.add(alertDefinition);
          }
        }
      }
      catch (SQLException sqle)
      {
        if (TraceLogger.enableTrace)
          TraceLogger.exception("DeviceUtils", "getAvailableDevices", sqle);

        if (TraceLogger.enableTrace)
          TraceLogger.exit("DeviceUtils", "getAvailableDevices", null);

        throw new GeneralException("SRV0607E", null);
      }
      finally
      {
        // close the cursor if necessary and return the connection to the pool
        try
        {
          if (curAlertDefs != null)
            curAlertDefs.close();
          connection.close();
        }
        catch (SQLException ex) { }
      }

      /* ----------------------------------------------------------------------------
       * Determine the type of device to retrieve for the alerts
       * ---------------------------------------------------------------------------- */
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, "DeviceUtils", "getAvailableDevices",
                                    "Determining the alert attribute type.");

      short attributeType = -1;

      // alert type 24 maps to attribute type 124
      if (alertType == 24)
      {
        attributeType = 124;
      }

      // alert type 25 maps to attribute type 125
      if (alertType == 25)
      {
        attributeType = 125;
      }

      if (attributeType == -1)
      {   
        if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(1, "DeviceUtils", "getAvailableDevices",
                    "Attribute type could not be determined from alert type [" + alertType + "].");
            
        if (TraceLogger.enableTrace)
          TraceLogger.exit("DeviceUtils", "getAvailableDevices", null);

        throw new GeneralException("GEN7054E", new Object[] { new Short(alertType) });
      }

      /* ----------------------------------------------------------------------------
       * Retrieve devices for the alert definitions
       * ---------------------------------------------------------------------------- */
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, "DeviceUtils", "getAvailableDevices",
                                    "Retrieving devices for the identified alerts.");

      Hashtable associatedDevices = new Hashtable();

      for (int alertIndex=0; alertIndex<alertDefinitions.size(); alertIndex++)
      {
        AlertDefinition vDevice = (AlertDefinition)alertDefinitions.get(alertIndex);

        // get the devices for the current alert
        DeviceId[] alertDevices = DataUtils.getDevicesInAlert(dbc,
                                                              vDevice.getAlertId(),
                                                              attributeType);

        // store the devices in the table
        for (int deviceIndex=0; deviceIndex<alertDevices.length; deviceIndex++)
        {
          // The table is used as a set. Each key is a device already tied to another alert
          // definition for this condition, and EMPTY is only a placeholder value. A device listed
          // by several alerts is stored once. The lookup relies on DeviceId equality and hashing,
          // not on object identity.
          associatedDevices.put(alertDevices[deviceIndex], EMPTY);
        }
      }

      /* ----------------------------------------------------------------------------
       * Add the available devices into a vector
       * ---------------------------------------------------------------------------- */
      if (TraceLogger.enableTrace)
        TraceLogger.traceMessage(1, "DeviceUtils", "getAvailableDevices",
                                    "Filtering available devices.");

      Vector availableDevices = new Vector();
      // Duplicates in the server's list are kept, because only membership in the associated table
      // is checked.
      for (int i=0; i<applicableDevices.length; i++)
      {
        DeviceId device = applicableDevices[i];
        // Only applicable devices not claimed by any other alert definition for the same condition
        // stay available. The current alert's own devices were never added to the table, so they
        // stay in the result.
        if (!associatedDevices.containsKey(device))
        {
          availableDevices.add(device);
        }
      }
      
      /* ----------------------------------------------------------------------------
       * Remove any available devices whose type does not match the requested type.
       * Alert type 24 expects device category 1, alert type 25 device category 2.
       * ---------------------------------------------------------------------------- */
      if (TraceLogger.enableTrace)
          TraceLogger.traceMessage(1, "DeviceUtils", "getAvailableDevices",
                                      "Removing available devices of the incorrect type.");

      for (int i=0; i<availableDevices.size(); i++) 
      {
          DeviceId availDev = (DeviceId)availableDevices.get(i);
          if (((alertType == 24) && (availDev.getDeviceCategory() != 1))    ||
              ((alertType == 25) && (availDev.getDeviceCategory() != 2))) {
              // Removing at index i shifts every later element down by one, so the index is
              // stepped back to re-test the element that moved into this slot. Without the
              // decrement, of two adjacent mismatching devices only the first would be removed.
              // For example, with [A, B, C], where A and B mismatch: at i=0 A is removed, i
              // becomes -1 and then 0, and B, now at index 0, is tested next.
              availableDevices.remove(i--);
          }
      }

      /* ----------------------------------------------------------------------------
       * Move the the devices from a vector to an array and return it
       * ---------------------------------------------------------------------------- */
      DeviceId[] devices = new DeviceId[availableDevices.size()];
      
      for (int i=0; i<availableDevices.size(); i++)
      {
        devices[i] = (DeviceId)availableDevices.elementAt(i);
      }

      if (TraceLogger.enableTrace)
        TraceLogger.exit("DeviceUtils", "getAvailableDevices", "devices");

      return devices;
    }

    /**
     * Returns the component IDs for the specified component type that have performance
     * data for the specified summarization level within the specified time frame or
     * has exception data. If data type is performance; for non top-level devices will 
     * need to do a drill-up/down report to obtain component IDs.
     * 
     * @param reportProxy performance reporting service interface
     * @param dataType PERFORMANCE_DATA or EXCEPTION_DATA
     * @param summationLevel summarization level of the component requested. This should be
     *        the level of the report being produced or drilled-down to.
     * @param componentType component type requested (top-level comp or device, i.e. 1 or 13)
     * @param timeRange time range requested for the component list.  For drill-up/down, 
     *        this parameter signifies what time frame to request component IDs for.
     * @param pmReportDrillDirection drill-up drill-down type
     * @param componentDrilled the component that was drilled-up/down (null if not drilled)
     * @return component IDs within the specified time frame or exception data
     * @throws TPCRemoteException thrown by the reporting service
     * @throws TPCServerException thrown by the reporting service
     * @throws InvalidParameterException thrown by the reporting service
     */
    public static ComponentId[] getComponentIDs(IPerfReportingService reportProxy, short dataType,
                                                short summationLevel, short componentType,
                                                PerfActivityTime timeRange, short pmReportDrillDirection,
                                                ComponentId componentDrilled)
    throws TPCRemoteException, TPCServerException, InvalidParameterException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry("DeviceUtils", "getComponentIDs", "reportProxy, dataType, componentType");     

        final String methodname = "getComponentIDs"; 
        
        if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(1, "DeviceUtils", "getComponentIDs", "Retrieving component IDs.");
        
        ComponentId[] componentIDs = null;
        // The drill branches ignore summationLevel. Only the drill direction, the start time and
        // componentType matter there.
        if (dataType == PERFORMANCE_DATA)
        {
            if (componentDrilled != null)
            {   
                // obtain the comp IDs using a drill-up/down report
                PerfComponentResult result = null;
                
                // The drill reports query at a single instant, the start of the time range, so a
                // range must be supplied. Without it the start time could not be taken.
                if (timeRange == null)
                    throw new IllegalArgumentException("Invalid timestamp (null) was specified for drill-up/down report.");                   
                Calendar calTime = timeRange.getStartAsCalendar();
                
                short typeDrilled = componentDrilled.getCompType();
                
                // array of components which were drilled-up/down
                ComponentId compIDsDrilled[] = { componentDrilled };
                
                if (pmReportDrillDirection == GuiReportReq.PM_REPORT_DRILL_DOWN) 
                {
                    final String stem     = "SRV085400E";
                    final String specific = "SRV085538L";
                    
                    try 
                    {
                        // A drill-down asks for the children of the drilled component at the range
                        // start time.
                        result = reportProxy.getChildCompIds(componentDrilled.getCompType(), 
                            compIDsDrilled, calTime);
                    }
                    catch (TPCServerException e)
                    {
                        // Checked reporting errors are logged with the keyed message and then
                        // rethrown unchanged, so the caller sees the original type.
                        MessageLog.logThrowableWithStackAndKeyedInserts(stem,e, specific);  
                        throw e;
                    } 
                    catch (TPCRemoteException e) 
                    {
                        MessageLog.logThrowableWithStackAndKeyedInserts(stem,e, specific);
                        throw e;
                    } 
                    catch (InvalidParameterException e) 
                    {
                        MessageLog.logThrowableWithStackAndKeyedInserts(stem,e, specific);
                        throw e;
                    }
                    catch (Throwable rt)
                    {
                        if (TraceLogger.enableTrace)
                            TraceLogger.exception("DeviceUtils", methodname, rt);                    
                        throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem,specific));
                    }    
                    
                }
                else if (pmReportDrillDirection == GuiReportReq.PM_REPORT_DRILL_UP) 
                {
                    final String stem     = "SRV085400E";
                    final String specific = "SRV085539L";
                    
                    try 
                    {
                        // A drill-up asks for the parents of the drilled component at the range
                        // start time.
                        result = reportProxy.getParentCompIds(typeDrilled, compIDsDrilled, calTime);    
                    }
                    catch (TPCServerException e)
                    {
                        MessageLog.logThrowableWithStackAndKeyedInserts(stem,e, specific);  
                        throw e;
                    } 
                    catch (TPCRemoteException e) 
                    {
                        MessageLog.logThrowableWithStackAndKeyedInserts(stem,e, specific);
                        throw e;
                    } 
                    catch (InvalidParameterException e) 
                    {
                        MessageLog.logThrowableWithStackAndKeyedInserts(stem,e, specific);
                        throw e;
                    }
                    catch (Throwable rt)
                    {
                        if (TraceLogger.enableTrace)
                            TraceLogger.exception("DeviceUtils", methodname, rt);                    
                        throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem,specific));
                    }                
                
                }
                
                // Neither drill branch assigns result when the direction is not drill-up or
                // drill-down, so result is still null here and this call throws a
                // NullPointerException. The components returned are narrowed to the requested
                // componentType relative to the drilled component.
                componentIDs = result.getResultComps(componentType, componentDrilled);
            }
            else if (summationLevel > 0 && summationLevel <= 4)
            {    
                // if drill-up/down not being performed, then obtain the CompIDs with perfdata 
                // for only the specified report summarization level
                
                final String stem     = "SRV085400E";
                final String specific = "SRV085540L";
                try 
                {
                    // collect all components with the specified report and component type
                    componentIDs = reportProxy.getCompIdsWithPerfData(summationLevel, componentType, null, timeRange);    
                }
                catch (TPCServerException e)
                {
                    MessageLog.logThrowableWithStackAndKeyedInserts(stem,e, specific);  
                    throw e;
                } 
                catch (TPCRemoteException e) 
                {
                    MessageLog.logThrowableWithStackAndKeyedInserts(stem,e, specific);
                    throw e;
                } 
                catch (InvalidParameterException e) 
                {
                    MessageLog.logThrowableWithStackAndKeyedInserts(stem,e, specific);
                    throw e;
                }
                catch (Throwable rt)
                {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception("DeviceUtils", methodname, rt);                    
                    throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem,specific));
                }     
            }
            else
            {
                // if drill-up/down not being performed, then obtain the CompIDs with perfdata 
                // for summarization levels 1 to 3.
                // Place all component IDs collected into a hash set to eliminate duplicates
                HashSet components = new HashSet();
                
                // This loop covers levels 1 to 3 only, not 4. A component with data at several
                // levels would be returned once per level, so the HashSet keeps one copy, based on
                // ComponentId equality. The order of the resulting array is not defined.
                for (short summLevel=1; summLevel<=3; summLevel++)
                {
                    // collect all components with the specified report and component type
                    ComponentId compIDs[] = null;
                    final String stem     = "SRV085400E";
                    final String specific = "SRV085540L";
                    try 
                    {
                        compIDs = reportProxy.getCompIdsWithPerfData(summLevel, componentType, null, timeRange);       
                    }
                    catch (TPCServerException e)
                    {
                        MessageLog.logThrowableWithStackAndKeyedInserts(stem,e, specific);  
                        throw e;
                    } 
                    catch (TPCRemoteException e) 
                    {
                        MessageLog.logThrowableWithStackAndKeyedInserts(stem,e, specific);
                        throw e;
                    } 
                    catch (InvalidParameterException e) 
                    {
                        MessageLog.logThrowableWithStackAndKeyedInserts(stem,e, specific);
                        throw e;
                    }
                    catch (Throwable rt)
                    {
                        if (TraceLogger.enableTrace)
                            TraceLogger.exception("DeviceUtils", methodname, rt);                    
                        throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem,specific));
                    }                
                    // A null result from any level makes compIDs.length throw here. An empty array
                    // just adds nothing.
                    for (int i=0;i<compIDs.length;i++)
                        components.add(compIDs[i]);
                }
                
                // Convert the hash set to an array.
                componentIDs = (ComponentId[]) components.toArray(new ComponentId[components.size()]);
            }
        }
        else if (dataType == EXCEPTION_DATA)
        {
            // this variable stores all device IDs from the metrics server and then
            // store only the top-lev component IDs of the device IDs in componentIDs[].
            DeviceId[] deviceIDs = null;
            final String stem     = "SRV085400E";
            final String specific = "SRV085541L";
            try 
            {
                deviceIDs = reportProxy.getDeviceIdsWithExcData();     
            }
            catch (TPCServerException e)
            {
                MessageLog.logThrowableWithStackAndKeyedInserts(stem,e, specific);  
                throw e;
            } 
            catch (TPCRemoteException e) 
            {
                MessageLog.logThrowableWithStackAndKeyedInserts(stem,e, specific);
                throw e;
            } 
            catch (InvalidParameterException e) 
            {
                MessageLog.logThrowableWithStackAndKeyedInserts(stem,e, specific);
                throw e;
            }
            catch (Throwable rt)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception("DeviceUtils", methodname, rt);                    
                throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem,specific));
            }                
            // A null device list leaves componentIDs null, while a non-null but filtered-out list
            // yields an empty array. Callers therefore see two different results for no data.
            if (deviceIDs != null)
            {
                if (TraceLogger.enableTrace) 
                    TraceLogger.traceMessage (1, "DeviceUtils", "getComponentIDs",
                                                 "There are " + deviceIDs.length + " unfiltered device IDs.");

                Vector vCompIDs = new Vector();
                for (int i=0; i<deviceIDs.length; i++)
                {
                    short deviceCat = deviceIDs[i].getDeviceCategory();
                    
                    if (TraceLogger.enableTrace) 
                        TraceLogger.traceMessage (3, "DeviceUtils", "getComponentIDs",
                                                     "Device category [" + i + "] is " + deviceCat + ".");

                    // component type 1 matches device category 1, component type 13 matches device category 2
                    if ((componentType == 1) && (deviceCat == 1) ||
                        (componentType == 13) && (deviceCat == 2))
                    {
                        if (TraceLogger.enableTrace) 
                            TraceLogger.traceMessage (3, "DeviceUtils", "getComponentIDs",
                                                         "Device ID [" + i + "] is being converted to component ID.");

                        // Each matching device is wrapped as its top-level component ID. Exception
                        // data is always reported at device level.
                        ComponentId compID = new TopLevCompId(deviceIDs[i]);
                        vCompIDs.add(compID);
                    }
                }
                
                if (TraceLogger.enableTrace) 
                    TraceLogger.traceMessage (1, "DeviceUtils", "getComponentIDs",
                                                 "There are " + vCompIDs.size() + " filtered component IDs.");
                
                // Convert the filtered vector of device IDs back to an array.
                componentIDs = new ComponentId[vCompIDs.size()];
                for (int j=0; j<vCompIDs.size(); j++)
                {
                    componentIDs[j] = (ComponentId)vCompIDs.get(j);
                    
                    // Building this message converts every ID to a string, so it is done only when
                    // level-3 tracing is on.
                    if (TraceLogger.isTraceable(3))
                        if (TraceLogger.enableTrace) 
                            TraceLogger.traceMessage (3, "DeviceUtils", "getComponentIDs",
                                                         "Component ID [" + j + "] is " + componentIDs[j] + ".");
                }
            }
            else 
            {
                if (TraceLogger.enableTrace) 
                    TraceLogger.traceMessage (1, "DeviceUtils", "getComponentIDs",
                                                 "There were no device IDs to retrieve component IDs.");
            }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit("DeviceUtils", "getComponentIDs", "componentIDs"); 
        
        // The result is null when dataType is neither PERFORMANCE_DATA nor EXCEPTION_DATA, and
        // also when no exception device IDs came back.
        return componentIDs;
    }

    /**
     * Performs a commit and closes the database connection.
     *
     * @param con database connection
     */
    public static void dbDisconnect (DBConnection con) {
        // A null connection is ignored. If the commit fails, close is skipped, and the
        // SQLException is only traced, never rethrown.
        if (con != null) {
            try {
                con.commit();
                con.close();
                // Setting con to null changes only the local parameter. The caller's reference is
                // left as it was.
                con = null;
            } catch (SQLException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(
                        1,
                        "DeviceUtils",
                        "dbDisconnect()",
                        e.toString());
            }
        }
    }

}
