package com.ibm.tpc.discovery.snmp.scanner;

import com.ibm.tpc.discovery.snmp.scanner.data.Entity;
import com.ibm.tpc.discovery.snmp.scanner.data.Parameter;
import com.ibm.tpc.discovery.snmp.scanner.interfaces.MissingUniqueIdException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.sanmgr.queryengine.data.Header;
import com.syrerio.sanmgmt.sanmgr.queryengine.data.Response;
import com.syrerio.snmp.SnmpSocketException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Vector;

/**
 * Scanner for the sensor, event and connectivity-unit data of one switch. The lists below are
 * instance state: invoke fills them, rewrites them in place, prints them, and then drops three of
 * them.
 */
public class SensorEventScanner extends SNMPScanner {

	public static ILogger msgLogger = SNMPScanner.msgLogger;
	public static ILogger traceLogger = SNMPScanner.traceLogger;

	final static String className = SensorEventScanner.class.getName();
    private String SCANNERNAME="SensorEvent";
    private String SCANNERTYPE="outband";
    private int WWNSIZE=32;
    private String OUTBAND_SENSOREVENT_SCANNER="OutbandSensorEventScanner:";
    private String version="5.2.4.1";
    
    //Constants
	public static final String Unknown_text         = "Unknown";
	public static final String Unused_text          = "Unused";
	public static final String OK_text              = "OK";
	public static final String Warning_text         = "Warning";
	public static final String Failed_text          = "Failed";
	public static final String Online_text          = "Online";
	public static final String Offline_text         = "Offline";
	public static final String Other_text           = "Other";
	public static final String Battery_text         = "Battery";
	public static final String Fan_text             = "Fan";
	public static final String PowerSupply_text     = "Power-Supply";
	public static final String Transmitter_text     = "Transmitter";
	public static final String Enclosure_text       = "Enclosure";
	public static final String Board_text           = "Board";
	public static final String Receiver_text        = "Receiver";
	public static final String Temperature_text     = "Temperature";
	public static final String Pressure_text        = "Pressure";
	public static final String Emf_text             = "Emf";
	public static final String CurrentValue_text    = "Currentvalue";
	public static final String Airflow_text         = "Airflow";
	public static final String Frequency_text       = "Frequency";
	public static final String Door_text            = "Door";
	public static final String Status_text          = "Status";
	public static final String Configuration_text   = "Configuration";
	public static final String Topology_text        = "Topology";
	public static final String Chassis_text         = "Chassis";
	public static final String Backplane_text       = "Backplane";
	public static final String Container_text       = "Container";
	public static final String Sensor_text          = "Sensor";
	public static final String Module_text          = "Module";
	public static final String Port_text            = "Port";
	public static final String Power_text           = "Power";
	    
    /**
     * Holds the header text, and after invoke also the entity output appended to it. invoke
     * rebuilds it on every call.
     */
    String result = new String();
    Header header = null;
    
    /**
     * These lists are replaced on each invoke. invoke sets connUnitList, sensorList and eventList
     * to null before it returns, so sensorEventOutputGenerator only works while invoke is running.
     */
    Vector connUnitList = new Vector();
    Vector sensorList = new Vector();
    Vector eventList = new Vector();
    Vector sensorEntityList = new Vector();
    Vector sensorPwrList = new Vector();
    Vector sensorFanList = new Vector();
    
    /**
     * Set Connection Unit values from their numeric enumerated values to
     * string values.
     *
     * @param plist Connection Unit list to set the parameter values
     */
    private void setConnUnitValues (Vector plist)
    {
    	// Only values in the listed codes are translated. Any other code, or a non-numeric value,
    	// is left as it came from the query.
    	for (int i = 0; i < plist.size(); i++)
        {
            Entity pentity = (Entity) plist.elementAt (i);

            for (int k = 0; k < pentity.getParameterList().size(); k++)
            {
                Parameter param = (Parameter) pentity.getParameterList().elementAt(k);

                if (param.getName().equals(Status_text))
                {
                    String value = param.getActualValue();

                    // For a connectivity unit, code 2 means Unused. For a sensor, code 2 means
                    // Other (see setSensorValues), so the two tables cannot be merged.
                    if (value.equals("1"))                          // Status = Unknown
                             param.setValue(Unknown_text);
                    else if (value.equals("2"))                     // Status = Unused
                             param.setValue(Unused_text);
                    else if (value.equals("3"))                     // Status = OK
                             param.setValue(OK_text);
                    else if (value.equals("4"))                     // Status = Warning
                             param.setValue(Warning_text);
                    else if (value.equals("5"))                     // Status = Failed
                             param.setValue(Failed_text);
                }

                // State and Status are checked independently of each other. A parameter can match
                // at most one of them because its name is compared exactly.
                if (param.getName().equals("State"))                 // State for connUnit
                {
                    if (param.getActualValue().equals("1"))         // State = Unknown
                        param.setValue(Unknown_text);
                    else if (param.getActualValue().equals("2"))    // State = Online
                        param.setValue(Online_text);
                    else if (param.getActualValue().equals("3"))    // State = Offline
                        param.setValue(Offline_text);
                }
            }
        }
    }

    /**
     * Set Sensor values from their numeric enumerated values to
     * string values.
     *
     * @param plist Sensor list to set the parameter values
     */
    private void setSensorValues (Vector plist)
    {
        for (int i = 0; i < plist.size(); i++)
        {
            Entity pentity = (Entity) plist.elementAt (i);

            for (int k = 0; k < pentity.getParameterList().size(); k++)
            {
                Parameter param = (Parameter) pentity.getParameterList().elementAt(k);

                if (param.getName().equals(Status_text))
                {
                    String value = param.getActualValue();

                    if (value.equals("1"))                  // Status = Unknown
                             param.setValue(Unknown_text);
                    else if (value.equals("2"))             // Status = Other
                             param.setValue(Other_text);
                    else if (value.equals("3"))             // Status = OK
                             param.setValue(OK_text);
                    else if (value.equals("4"))             // Status = Warning
                             param.setValue(Warning_text);
                    else if (value.equals("5"))             // Status = Failed
                             param.setValue(Failed_text);
                }
                // Type here follows the sensor table, where 1 is Unknown and 2 is Other. The Cisco
                // table in setCiscoSensorValues swaps these two codes.
                if (param.getName().equals("Type"))
                {
                    String value = param.getActualValue();

                    if (value.equals("1"))                  // Type = Unknown
                             param.setValue(Unknown_text);
                    else if (value.equals("2"))             // Type = Other
                             param.setValue(Other_text);
                    else if (value.equals("3"))             // Type = Battery
                             param.setValue(Battery_text);
                    else if (value.equals("4"))             // Type = Fan
                             param.setValue(Fan_text);
                    else if (value.equals("5"))             // Type = Power-Supply
                             param.setValue(PowerSupply_text);
                    else if (value.equals("6"))             // Type = Transmitter
                             param.setValue(Transmitter_text);
                    else if (value.equals("7"))             // Type = Enclosure
                             param.setValue(Enclosure_text);
                    else if (value.equals("8"))             // Type = Board
                             param.setValue(Board_text);
                    else if (value.equals("9"))             // Type = Receiver
                             param.setValue(Receiver_text);
                }
                // Codes 1 to 10 are mapped. Code 9 becomes Power and code 10 becomes Door.
                // Anything else keeps its raw value.
                if (param.getName().equals("Characteristic"))
                {
                    String value = param.getActualValue();

                    if (value.equals("1"))                  // Characteristic = Unknown
                             param.setValue(Unknown_text);
                    else if (value.equals("2"))             // Characteristic = Other
                             param.setValue(Other_text);
                    else if (value.equals("3"))             // Characteristic = Temperature
                             param.setValue(Temperature_text);
                    else if (value.equals("4"))             // Characteristic = Pressure
                             param.setValue(Pressure_text);
                    else if (value.equals("5"))             // Characteristic = Emf
                             param.setValue(Emf_text);
                    else if (value.equals("6"))             // Characteristic = Currentvalue
                             param.setValue(CurrentValue_text);
                    else if (value.equals("7"))             // Characteristic = Airflow
                             param.setValue(Airflow_text);
                    else if (value.equals("8"))             // Characteristic = Frequency
                             param.setValue(Frequency_text);
                    else if (value.equals("9"))             // Characteristic = Power
                             param.setValue(Power_text);
                    else if (value.equals("10"))            // Characteristic = Door
                             param.setValue(Door_text);
                }
                // The message arrives hex-encoded and is stored as ASCII text.
                if (param.getName().equals("Message"))
                {
                    String message = convertHexStringToAscii (param.getActualValue());
                    param.setValue (message);
                }
            }
        }
    }

    /**
     * Set Event values from their integer values to
     * string values.
     *
     * @param plist Event list to set the parameter values
     */
    private void setEventValues (Vector plist)
    {
        for (int i = 0; i < plist.size(); i++)
        {
            Entity pentity = (Entity) plist.elementAt (i);

            for (int k = 0; k < pentity.getParameterList().size(); k++)
            {
                Parameter param = (Parameter) pentity.getParameterList().elementAt(k);

                // Event Type codes 3 to 5 reuse the Status, Configuration and Topology texts.
                // Codes outside 1 to 5 are left unchanged.
                if (param.getName().equals("Type"))
                {
                    String value = param.getActualValue();

                    if (value.equals("1"))                  // Type = Unknown
                             param.setValue(Unknown_text);
                    else if (value.equals("2"))             // Type = Other
                             param.setValue(Other_text);
                    else if (value.equals("3"))             // Type = Status
                             param.setValue(Status_text);
                    else if (value.equals("4"))             // Type = Configuration
                             param.setValue(Configuration_text);
                    else if (value.equals("5"))             // Type = Topology
                             param.setValue(Topology_text);
                }

                // The event description arrives hex-encoded, like the sensor message.
                if (param.getName().equals("Description"))
                {
                    String message = convertHexStringToAscii (param.getActualValue());
                    param.setValue (message);
                }
            }
        }
    }

    /**
     * Set CiscoSensor values from their integer values to
     * string values.
     *
     * @param plist ciscoSensor list to set the parameter values
     */
    private void setCiscoSensorValues (Vector plist)
    {
        for (int i = 0; i < plist.size(); i++)
        {
            Entity pentity = (Entity) plist.elementAt (i);

            for (int k = 0; k < pentity.getParameterList().size(); k++)
            {
                Parameter param = (Parameter) pentity.getParameterList().elementAt(k);

                // For Cisco sensors, Status uses the same three codes as the connectivity-unit
                // State: Unknown, Online, Offline. It does not use the five-value sensor status.
                if (param.getName().equals("Status"))
                {
                    String value = param.getActualValue();

                    if (value.equals("1"))              // Status = Unknown
                             param.setValue(Unknown_text);
                    else if (value.equals("2"))         // Status = Online
                             param.setValue(Online_text);
                    else if (value.equals("3"))         // Status = Offline
                             param.setValue(Offline_text);
                }

                if (param.getName().equals("Type"))
                {
                    String value = param.getActualValue();

                    // In this table code 1 is Other and code 2 is Unknown, the reverse of the
                    // sensor Type table.
                    if (value.equals("1"))              // Type = Other
                             param.setValue(Other_text);
                    else if (value.equals("2"))         // Type = Unknown
                             param.setValue(Unknown_text);
                    else if (value.equals("3"))         // Type = Chassis
                             param.setValue(Chassis_text);
                    else if (value.equals("4"))         // Type = Backplane
                             param.setValue(Backplane_text);
                    else if (value.equals("5"))         // Type = Container
                             param.setValue(Container_text);
                    else if (value.equals("6"))         // Type = Power-Supply
                             param.setValue(PowerSupply_text);
                    else if (value.equals("7"))         // Type = Fan
                             param.setValue(Fan_text);
                    else if (value.equals("8"))         // Type = Sensor
                             param.setValue(Sensor_text);
                    else if (value.equals("9"))         // Type = Module
                             param.setValue(Module_text);
                    else if (value.equals("10"))        // Type = Port
                             param.setValue(Port_text);
                }

                if (param.getName().equals("Message"))
                {
                    String message = convertHexStringToAscii (param.getActualValue());
                    param.setValue (message);
                }
            }
        }
    }

    /**
     * Compare Connection Unit unique Ids with Sensor and Event Unique Id parameters.
     * If the sensors' and events' Connection Unit WWN is not set, set from the Connection Unit information.
     *
     * @param connUnitList Connection Unit list
     * @param plist Sensor list to compare the unique Id
     */
    private void fixConnUnitAndIndexValues (Vector connUnitList, Vector plist)
    {
             // Must run after resetUniqueId on connUnitList, because the unique IDs copied into
             // the entries below should already be shortened.
             String index = null;

        //
        //  Assign Index value to any entry that does not have one
        //  assuming the Index are either missing or are in ascending numbered order.
        //

        for (int i = 0; i < plist.size(); i++)
        {
            Entity pentity = (Entity) plist.elementAt (i);

            for (int k = 0; k < pentity.getParameterList().size(); k++)
            {
                Parameter param = (Parameter) pentity.getParameterList().elementAt(k);

                // Only the first Index parameter of each entity is considered. An empty one is
                // replaced by the entity's 1-based position; for example, the third entry becomes
                // "3".
                if (param.getName().equals("Index"))
                {
                    index = param.getActualValue();
                    if (index.equals(""))
                    {
                        index = Integer.toString(i + 1);
                        param.setValue(index);
                    }
                    // Stops at the first Index, so any later Index parameter is left as it is.
                    break;
                }
            }
        }

        //
        //  Fill in the Connectivity unit Id's for entries that have empty values.
        //  Note: this assumes the connIds are in ascending order
        //

        int numberConnUnitIds = connUnitList.size();
        // connUnitNumber points into connUnitList. invoke throws before this point if that list is
        // empty, so index 0 always exists here.
        int connUnitNumber = 0;
        int lastIndex = 0;
        int thisIndex = 0;

        for (int i = 0; i < plist.size(); i++)
        {
            boolean setConnUnitId = false;
            Entity pentity = (Entity) plist.elementAt (i);

            for (int k = 0; k < pentity.getParameterList().size(); k++)
            {
                Parameter param = (Parameter) pentity.getParameterList().elementAt(k);

                if (param.getName().equals("Index"))
                {
                    index = param.getActualValue();
                    // Index must now be numeric. A non-numeric value makes Integer.valueOf throw a
                    // NumberFormatException, which propagates out of invoke.
                    thisIndex = Integer.valueOf(index).intValue();
                }

                if (param.getName().equals("ConnUnitWWN"))
                {
                    String WWN = param.getActualValue();

                    if (WWN.equals(""))
                    {
                        // Only entries whose WWN is empty get a connectivity unit assigned.
                        // Entries that already have one keep it.
                        setConnUnitId = true;
                    }
                }
            }
            //
            // check to see if we need to fix up the connUnitId's
            //

            if (setConnUnitId)
            {
                //
                //  Bump up to the next connection unit Id if the index has restarted
                //  and if we haven't already reached the last connection unit id
                //

                if (thisIndex < lastIndex)
                {
                    connUnitNumber = connUnitNumber + 1;
                    // Clamps to the last connectivity unit, so extra restarts never index past the
                    // end of the list.
                    if (connUnitNumber > (numberConnUnitIds-1))
                    {
                        connUnitNumber = numberConnUnitIds - 1;
                    }
                }

                //
                //  Set the Connection Unit Id
                //

                Entity e = (Entity) connUnitList.elementAt (connUnitNumber);
                String connUnitWWN = e.getUniqueId();

                for (int k = 0; k < pentity.getParameterList().size(); k++)
                {
                    Parameter param = (Parameter) pentity.getParameterList().elementAt(k);

                    if (param.getName().equals("ConnUnitWWN"))
                    {
                        String WWN = param.getActualValue();

                        if (WWN.equals(""))
                        {
                            param.setValue(connUnitWWN);
                        }

                        // Only the first ConnUnitWWN parameter is filled in.
                        break;
                    }
                }
            }
            // Updated for every entry, including those that already had a WWN, so a restart is
            // detected even when it begins on an entry that was not fixed.
            lastIndex = thisIndex;
        }
    }

    /**
     * Generate Sensor and Event Unique IDs using Connection Unit reference
     * 
     * @param plist Sensor or Event list to set the Unique ID.
     */
    private void setSensorEventUniqueIds (Vector plist)
    {
             // Declared outside the loop, so an entity without an Index or ConnUnitWWN parameter
             // reuses the previous entity's value. The very first such entity gets the text
             // "null".
             String index = null;
             String connUnitWWN = null;

        for (int i = 0; i < plist.size(); i++)
        {
            Entity pentity = (Entity) plist.elementAt (i);

            for (int k = 0; k < pentity.getParameterList().size(); k++)
            {
                Parameter param = (Parameter) pentity.getParameterList().elementAt(k);

                if (param.getName().equals("Index"))
                {
                    index = param.getActualValue();
                }

                if (param.getName().equals("ConnUnitWWN"))
                {
                    connUnitWWN = param.getActualValue();
                }
            }

            //
            //  Set Sensor and Event unique ids as connUnitId:Index
            //

            pentity.setUniqueId(connUnitWWN + ":" + index);
        }
    }

    /**
     * Shorten a WWN to its first 16 characters when the rest of it is all zeros
     * 
     * @param wwn WWN value.
     */
       private String getSubstring(String wwn)   
       {
           String methodName = "getSubString";
           if (traceLogger != null && traceLogger.isLogging())
               traceLogger.entry(IRecordType.TYPE_API, className, methodName,"Input Parameter= "+wwn);
           String newid;
           // Only values of at least WWNSIZE (32) characters are considered. Shorter values,
           // including empty ones, are returned unchanged. A value that is null would throw here.
           if (wwn.length() >= WWNSIZE)
           {
                boolean flag = isZeroSubstring(wwn);
                if (flag==true)
                {
                     // For example, a 32-character value whose last 16 characters are all '0'
                     // becomes its first 16 characters. A 40-character value needs all 24 trailing
                     // characters to be '0'.
                     newid=wwn.substring(0, 16);
                     if (traceLogger != null && traceLogger.isLogging())
                           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);   
                     return newid;
                }
                else
                {
                     if (traceLogger != null && traceLogger.isLogging())
                           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);   
                     return wwn;
                }
           }
           else
           {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);   
                return wwn;
           }
       }
       
       /**
         * Check if all characters after the first 16 are zeros
         * 
         * @param wwn WWN value.
         */
       private boolean isZeroSubstring(String wwn)
       {
               // Called only when the length is at least 32, so substring(16) always succeeds and
               // the tail has at least 16 characters.
               String sub= wwn.substring(16, wwn.length());
               boolean flag=true;
               for (int i=0; i< sub.length(); i++)
               {
                     char slt=sub.charAt(i);
                     // Any character other than '0' ends the check with false. An empty tail would
                     // yield true.
                     if (slt=='0')
                     {
                          flag=true;
                          continue;
                     }
                     else
                     {
                          flag=false;
                          break;
                     }
                     
                }
               if (flag==true)
               return true;
               else
               return false;
       }
       
       /**
     * Modify the WWN with new value
     *
     * @param alist Connection Unit list or Sensor list to set the unique Id
     */
    private void resetUniqueId(Vector alist)
    {
        String methodName = "resetUniqueId";
        if (traceLogger != null && traceLogger.isLogging())
             traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        
        for (int i=0; i< alist.size(); i++)
        {
             Entity entity = (Entity)alist.elementAt(i);
             if (traceLogger != null && traceLogger.isLogging())
                  traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Entity's Unique ID Value = "+entity.getUniqueId());
             // The unique ID and every parameter value are shortened, not only WWN fields. Any
             // parameter value of at least 32 characters that ends in the 16 zeros is cut to 16
             // characters.
             String newID=getSubstring(entity.getUniqueId());
             entity.setUniqueId(newID);
             
             Vector plist=entity.getParameterList();
             for (int j=0; j<plist.size(); j++)
             {
                  Parameter param = (Parameter)plist.elementAt(j);
                  String value=param.getActualValue();
                  if (traceLogger != null && traceLogger.isLogging())
                  traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Parameter Value = "+value);
                  String newvalue=getSubstring(value);
                  param.setValue(newvalue);
             }
        }
        if (traceLogger != null && traceLogger.isLogging())
             traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    /**
     * Adds the same parameter to every entity in the list. Duplicates are not checked.
     */
    private void hardcodeValue(Vector sanList, String name, String value)
    {
         for (int i=0; i< sanList.size(); i++)
         {
              Entity entity = (Entity)sanList.elementAt(i);
              entity.addParameter(name,value);
         }
    }    
    
    /**
     * Create scanner header information
     *
     * @param scannerName The name of the FCM instance
     * @param targetIp The IPAddress of the switch
     * @return String that is the scanner header
         */
	public String getScannerHeader(String scannerName, String targetIp) {
		String result = null;
		String ipaddress = null;
		// The header is built only once per instance. Later calls return the cached text, even for
		// a different target.
		if (header == null) {
			InetAddress ia;
			try {
				ia = InetAddress.getByName(targetIp);
				ipaddress = ia.getHostAddress();
			} catch (Exception e) {
				// the header is still built, with a null address
			}
			// If name resolution failed, ipaddress is still null and the text "null" is appended
			// to the prefix.
			header = new Header(targetIp, scannerName, this.SCANNERTYPE,
					OUTBAND_SENSOREVENT_SCANNER + ipaddress, this.version);
		}
		result = header.toString();
		return result;
	}
	
    /**
     * Discover the Sensor and Event MIB information for the FCM instance.
     *
     * @param scannerName The name of the FCM instance
     * @param targetIp The IPAddress of the switch
     * @return A Response object that contains the response code and the actual result data.
         * 
     * @throws Exception When a critical or unrecoverable problem is encountered.
     * @throws MissingUniqueIdException When one of the storage elements the scanners encounter during execution
     *                                  does not have the information required in order to create unique
     *                                  identification for that element.
     * @throws SnmpSocketException 
     */
    public Response invoke (String scannerName, String[] targetIp)
           throws SnmpSocketException, UnknownHostException, Exception, MissingUniqueIdException
    {
        String methodName="invoke(scannerName, targetIp)";
        Response r;
                if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        // Delegates with no job logger. Unlike the other methods, this one calls traceLogger
        // without first checking it for null.
        r = invoke(scannerName, targetIp, null);
                if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return r; 
    }
    
    /**
     * Discover the Sensor and Event MIB information for the FCM instance.
     *
     * @param scannerName The name of the FCM instance
     * @param target The IPAddress of the switch
         * @param jobLogger The job logger
     * @return A Response object that contains the response code and the actual result data.
     * 
         * @throws Exception When a critical or unrecoverable problem is encountered.
     * @throws MissingUniqueIdException When one of the storage elements the scanners encounter during execution
     *                                  does not have the information required in order to create unique
     *                                  identification for that element.
     * @throws SnmpSocketException 
     */
    public Response invoke (String scannerName, String[] target, ILogger jobLogger)
            throws SnmpSocketException, UnknownHostException, Exception, MissingUniqueIdException
    {
        boolean isCiscoSwitch = false;

        String methodName = "invoke";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry (IRecordType.TYPE_API, className, methodName);
        
        // Only the first target address is used. An empty array throws
        // ArrayIndexOutOfBoundsException.
        switchIpAddress = target[0];
         
        //Connection Unit Attributes
        String [] connUnitParam = {CONNUNITGLOBALID, CONNUNITSTATE, CONNUNITSTATUS};
        // The _OLD arrays are the fallback queries used when the current MIB returns nothing.
        String [] connUnitParam_old = {CONNUNITGLOBALID_OLD, CONNUNITSTATE_OLD, CONNUNITSTATUS_OLD};

        //Sensor Attributes
        String [] sensorParam = {CONNUNITSENSORNAME, CONNUNITSENSORSTATUS, CONNUNITSENSORINFO, 
                                 CONNUNITSENSORMESSAGE, CONNUNITSENSORTYPE, CONNUNITSENSORCHARACTERISTIC};
	
        String [] sensorParam_old = {CONNUNITSENSORUNITID_OLD, CONNUNITSENSORINDEX_OLD, CONNUNITSENSORNAME_OLD, 
                                     CONNUNITSENSORSTATUS_OLD, CONNUNITSENSORINFO_OLD, CONNUNITSENSORMESSAGE_OLD, 
                                     CONNUNITSENSORTYPE_OLD, CONNUNITSENSORCHARACTERISTIC_OLD};

        //Event Attributes
        String [] eventParam = {CONNUNITEVENTINDEX, CONNUNITREVENTTIME, CONNUNITSEVENTTIME, 
                                CONNUNITEVENTSEVERITY, CONNUNITEVENTTYPE, CONNUNITEVENTOBJECT, CONNUNITEVENTDESCR};
        String [] eventParam_old = {CONNUNITEVENTUNITID_OLD, CONNUNITEVENTINDEX_OLD, CONNUNITREVENTTIME_OLD, 
                                    CONNUNITSEVENTTIME_OLD, CONNUNITEVENTSEVERITY_OLD, CONNUNITEVENTTYPE_OLD, 
                                    CONNUNITEVENTOBJECT_OLD, CONNUNITEVENTDESCR_OLD};
           
        // Connection Unit Attributes for Cisco Switches
        String [] ciscoConnUnitParam = {CISCOFCFEELEMENTNAME};
                
        //Cisco sensor attributes for CISCO SWITCHES
        String [] ciscoEntityParam = {ENTPHYSICALNAME, ENTPHYSICALCLASS, ENTPHYSICALDESCR};
        String [] ciscoPwrParam = {CEFCFRUPOWEROPERSTATUS};
        String [] ciscoFanParam = {CEFCFANTRAYOPERSTATUS};   

        //Initialize scanner header information
        InetAddress ia = InetAddress.getByName(target[0]);
        String ipaddress = ia.getHostAddress();

        header = new Header(target[0], scannerName, this.SCANNERTYPE, OUTBAND_SENSOREVENT_SCANNER + ipaddress, this.version);
        result = header.toString();

        //check for MDS model
        if (isCiscoMdsSwitch(target[0]) == 1)
        {
            isCiscoSwitch = true;
        }//if (isCiscoMdsSwitch(target[0]))

        // The scan type is set before each group of queries; runProcess is called only after it.
        setScanType(2);

        if (isCiscoSwitch)
        {
            // Cisco switches have no event data; the list may have been cleared by an earlier invoke
            eventList = new Vector();

            //Target device is a Cisco MDS switch,  so query the ciscoConnUnit table.
            connUnitList = runProcess(target[0], ciscoConnUnitParam);
            if (connUnitList.isEmpty())
            {   
                if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                                                          "Failed to get Fabric Element WWN for target device " + target[0]);
                // Without a connectivity unit, no sensor can be assigned a WWN, so the scan stops
                // here.
                throw new MissingUniqueIdException();
            }

            //Query for physicalClass, physicalDescr, physicalName MIBs.
            setScanType(4);
            sensorEntityList = runProcess(target[0], ciscoEntityParam);
            // Entity, power and fan queries that return empty are only logged. The scan continues
            // with whatever data it has.
            if (sensorEntityList.isEmpty()) // Failed to get the Entity List
            {   
                if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                                               "Failed to get Entity data for target device " + target[0]);
            }

            sensorPwrList = runProcess(target[0], ciscoPwrParam);
            if (sensorPwrList.isEmpty())
            {
             if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                                                          "Failed to get Power options for target device " + target[0]);
            }
            
            sensorFanList = runProcess(target[0], ciscoFanParam);
            if (sensorFanList.isEmpty())
            {
             if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                                                          "Failed to get Fan data for target device " + target[0]);
            }
            
            HashMap entityMap = createEntityHashMap(sensorEntityList);
            // On Cisco switches, the sensor list holds only the power and fan entries, enriched
            // with the matching entity data.
            sensorList = compileSensorData(entityMap, sensorPwrList, sensorFanList);
            
        }//if (isCiscoSwitch)
        else 
        {//switch is not cisco MDS switch
            //Query ConnUnit MIBs
            connUnitList = runProcess(target[0], connUnitParam);
            
            // An empty result from the current MIB triggers one retry with the old MIB attributes.
            if (connUnitList.isEmpty())
            { //Failed to get the ConnUnit list
                if (traceLogger != null && traceLogger.isLogging()) 
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,"The target device " + target[0] + " supports old FC MGMT MIB");

                //query for old Mibs
                connUnitList = runProcess(target[0], connUnitParam_old);
            }

            //if no connUnitList exist, throw the error back to the caller
            if (connUnitList.isEmpty())
            {         
            	// Thrown only if both the current and the old connectivity-unit queries returned
            	// nothing.
            	throw new MissingUniqueIdException();            
            }

            //Query for Sensor Related MIBs.
            setScanType(4);   
            // The sensor and event lists may still be empty after the fallback. That is allowed
            // and only produces less output.
            sensorList = runProcess(target[0], sensorParam);
            if (sensorList.isEmpty())
            {
                if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                                                          "The target device " + target[0] + " supports old FC MGMT MIB");

                //Query for old Sensor Related Mibs
                sensorList = runProcess(target[0], sensorParam_old);
            }

            //Query for Event Related MIBs.
            setScanType(5);
            eventList = runProcess(target[0], eventParam);

            if (eventList.isEmpty())
            {
                if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,  "The target device " + target[0] + " supports old FC MGMT MIB");
                //Query for old event related MIBs
                eventList = runProcess(target[0], eventParam_old);
            }
        }

        // Shortening must happen before the WWNs are copied and the unique IDs are composed, so
        // that references match the shortened unit IDs.
        resetUniqueId(connUnitList);      
        resetUniqueId(sensorList);      
        resetUniqueId(eventList); 

        // Fill in missing index and connUnit WWN values of the sensors and events
        fixConnUnitAndIndexValues(connUnitList, sensorList);
        // Events use the same restart rule against the same unit list as the sensors.
        fixConnUnitAndIndexValues(connUnitList, eventList);

        setSensorEventUniqueIds (sensorList);
        setSensorEventUniqueIds (eventList);

        // The numeric-to-text conversion runs last, after the Index and WWN logic that relies on
        // the raw values.
        setConnUnitValues (connUnitList);
        
        if (isCiscoSwitch)
        {   
         // Cisco sensors use their own code tables; see setCiscoSensorValues.
         setCiscoSensorValues(sensorList);
        }
        else
        {
         setSensorValues (sensorList);
        }
        setEventValues (eventList);
  
        // Output order is connectivity units, then sensors, then events, appended after the
        // header.
        result = result.concat(sensorEventOutputGenerator());

        if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, result);
        Response r = new Response(com.ibm.tpc.discovery.snmp.scanner.interfaces.Response.RETURN_CODE_OK, result);

        // The lists are dropped after the output is built. A later Cisco invoke recreates
        // eventList; the other lists are reassigned by the queries.
        eventList = null;
        connUnitList = null;
        sensorList = null;

        if (traceLogger != null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return r;
     }
    /**
     * createEntityHashMap creates a hashmap with index value as key and enity object.
         * 
         * @param sensorEntityList - vector containing the entity list.
         */
    private HashMap createEntityHashMap(Vector sensorEntityList)
    {  
        HashMap entityMap = new HashMap();
        String methodName = "createEntityHashMap";
        if (traceLogger != null && traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_API, className, methodName);
                      
        for (int i = 0; i < sensorEntityList.size(); i++)
        {
            Entity pentity = (Entity) sensorEntityList.elementAt(i);
            String eName = pentity.getName();
            // The key is the text after the last '.' of the entity name, or the whole name if
            // there is no dot. For example, "a.b.22" gives key "22". If two entities share a
            // suffix, the later one wins.
            String Index = eName.substring(eName.lastIndexOf(".")+1);
            entityMap.put(Index, pentity);
        }
        if (traceLogger != null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return entityMap;   
    }
    
    /**
     * compileSensorData compiles the Fan, Power and Entity data.
     * @param entityMap - entitylist needed to get the Entity Name, Description, Class and Entity data
         * @param sensorPwrList - power options for cisco switches
         * @param sensorFanList - fan data for cisco switches
     * 
     * @throws Exception When a critical or unrecoverable problem is encountered.
     */
    private Vector compileSensorData(HashMap entityMap, Vector sensorPwrList, Vector sensorFanList) throws Exception
    { 
        Vector newVector = new Vector();
        String methodName = "compileSensorData";
        if (traceLogger != null && traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        
        // Power entries come before fan entries, and this order is kept in the output.
        newVector.addAll(sensorPwrList);
        newVector.addAll(sensorFanList);
        
        //get the Entity Name, Entity Descr & Entity Class info for each of the fans and power modules
        getIndex(entityMap, newVector);
        
        if (traceLogger != null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return newVector; 
    }//compileSensorData
    
    /**
     * getIndex copies the entity data into each power/fan entry and sets its index parameter.
     * 
         * @param entityMap - index to entity information mapping
         * @param newVector - vector list that stores power and fan data
         * 
         * @throws Exception When a critical or unrecoverable problem is encountered.
     */  
    private void getIndex(HashMap entityMap, Vector newVector) throws Exception
    {
        Entity pentity = null;
        String Index = null;
        Entity mapEntity = null;
        String methodName = "getIndex";
        if (traceLogger != null && traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        
        for (int i = 0; i < newVector.size(); i++)
        {
            pentity = (Entity) newVector.elementAt(i);
            String eName = pentity.getName();
            Index = eName.substring(eName.lastIndexOf(".")+1);
            // The entity is matched on the same name suffix used by createEntityHashMap. Without a
            // match, nothing is copied but Index is still set.
            mapEntity = (Entity)entityMap.get(Index);
            if (mapEntity!= null)
            {           
                for (int j = 0; j < mapEntity.getParameterList().size(); j++)
                {          
                    String paramName = mapEntity.getParamNameAt(j); 
                    // Only the Name, Info and Type parameters are copied. They are appended, so an
                    // entry that already has one of them ends up with both.
                    if ((paramName != null) && (paramName.equals("Name") || paramName.equals("Info") || paramName.equals("Type")))
                        {
                        pentity.addParameter(paramName, mapEntity.getParamValueAt(j));
                    }
                }
            }
            
            for (int j = 0; j < pentity.getParameterList().size(); j++)
            {                  
                // The first Index parameter receives the name suffix. An entry without one gets no
                // Index, and its unique ID then reuses the previous entry's index.
                if (pentity.getParamNameAt(j).equals("Index"))
                {
                    pentity.setParamValueAt(j, Index);
                    break;
                }
            }            
        }
        
        if (traceLogger != null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }//getIndex
    
    public String sensorEventOutputGenerator()
    {
        String methodName = "sensorEventOutputGenerator";
        if (traceLogger != null && traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_API, className, methodName);

        String result = new String();
        Entity pentity;

        // Throws NullPointerException if called after invoke has returned, because the lists are
        // null by then.
        for (int i = 0; i < connUnitList.size(); i++)
        {
            pentity = (Entity) connUnitList.elementAt(i);
            result = result.concat(pentity.toString());
        }
        
        for (int i = 0; i < sensorList.size(); i++)
        {
            pentity = (Entity) sensorList.elementAt(i);
            result = result.concat(pentity.toString());
        }

        for (int i = 0; i < eventList.size(); i++)
        {
            pentity = (Entity) eventList.elementAt(i);
            result = result.concat(pentity.toString());
        }
        if (traceLogger != null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return result;
    }
    
    private Vector runProcess(String ipaddress, String[] alist)
            throws SnmpSocketException, UnknownHostException, Exception 
    {
        String methodName = "runProcess";  
        if (traceLogger != null && traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_API, className, methodName);

        Vector result = new Vector();
        
        boolean isContacted = false;
        // One initial attempt plus queryRetryCount retries. For example, a retry count of 2 gives
        // 3 attempts.
        int attempts = queryRetryCount+1;
        for (int i=0; i<attempts; i++)
        {           
            result = runSnmpQuery(ipaddress, alist);
            if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                                         "--------> Statistics:: runProcess: " + ipaddress + " counter =" + i);
            // ERROR_FLAG is read after each query. An empty result without the flag counts as
            // contact and is returned as is.
            if (!ERROR_FLAG)
            {
                isContacted=true;
                break;
            }
        }
        
        if (!isContacted)
        { 
            // Only a persistent failure to contact the host throws. Callers treat an empty vector
            // as "no data", not as an error.
            throw new Exception ("Unable to contact the host " + ipaddress + " after " + attempts + " attempts!") ;
        }
        if (traceLogger != null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return result;
    }

	public static void main(String[] args) {
		SensorEventScanner seneventScanner;
		try 
		{
			seneventScanner = new SensorEventScanner();
			String[] targetIp = {"203.0.113.57"};
			Response output;
			for(int i=0; i<targetIp.length; i++)
			{
				output=seneventScanner.invoke("SensorEvent",targetIp);
				System.out.println(output);
				System.out.println("==================");
			}
		} 
		catch (Exception e) 
		{  
			System.out.println("Main: " + e);
		}
	}

}
