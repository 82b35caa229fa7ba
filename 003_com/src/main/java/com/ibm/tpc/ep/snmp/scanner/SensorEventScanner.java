package com.ibm.tpc.ep.snmp.scanner;

import com.ibm.log.PDLogger;
import com.ibm.tpc.discovery.snmp.scanner.interfaces.MissingUniqueIdException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.discovery.snmp.scanner.data.Entity;
import com.ibm.tpc.ep.snmp.scanner.data.Parameter;
import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.sanmgr.queryengine.data.Header;
import com.syrerio.snmp.SnmpSocketException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Vector;

public class SensorEventScanner extends SNMPScanner 
{
	static final String className = SensorEventScanner.class.getName();

	private String SCANNERNAME 	= "SensorEvent";		
	private String SCANNERTYPE 	= "outband";
	private int WWNSIZE				= 32;
    private String OUTBAND_SENSOREVENT_SCANNER	= "OutbandSensorEventScanner:";
    private String version                      = "5.4.9.0"; 

    public static final String Unknown_text = "Unknown";
    public static final String Unused_text = "Unused";
    public static final String OK_text = "OK";
    public static final String Warning_text = "Warning";
    public static final String Failed_text = "Failed";
    public static final String Online_text = "Online";
    public static final String Offline_text = "Offline";
    public static final String Other_text = "Other";
    public static final String Battery_text = "Battery";
    public static final String Fan_text = "Fan";
    public static final String PowerSupply_text = "Power-Supply";
    public static final String Transmitter_text = "Transmitter";
    public static final String Enclosure_text = "Enclosure";
    public static final String Board_text = "Board";
    public static final String Receiver_text = "Receiver";
    public static final String Temperature_text = "Temperature";
    public static final String Pressure_text = "Pressure";
    public static final String Emf_text = "Emf";
    public static final String CurrentValue_text = "Currentvalue";
    public static final String Airflow_text = "Airflow";
    public static final String Frequency_text = "Frequency";
    public static final String Door_text = "Door";
    public static final String Status_text = "Status";
    public static final String Configuration_text = "Configuration";
    public static final String Topology_text = "Topology";
    public static final String Chassis_text = "Chassis";
    public static final String Backplane_text = "Backplane";
    public static final String Container_text = "Container";
    public static final String Sensor_text = "Sensor";
    public static final String Module_text = "Module";
    public static final String Port_text = "Port";
    public static final String Power_text = "Power";

    String result = new String();
    Header header = null;
    
    Vector connUnitList = new Vector();
    Vector sensorList = new Vector();
    Vector eventList = new Vector();
    Vector sensorEntityList = new Vector();  // To store all Entity Details
    Vector sensorPwrList = new Vector();  // To store power details 
    Vector sensorFanList = new Vector();  // To store fan details

	/**
	 * This method convert the connUnit integer Values to String Values
	 *
	 * @param	plist	list of connUnit entities
	 */
	private void setConnUnitValues(Vector plist)
	{
		for(int i = 0; i <plist.size(); i++)
		{
			Entity pentity = (Entity) plist.elementAt(i);
			
			for(int k =0; k< pentity.getParameterList().size(); k++)
            {
				Parameter param = (Parameter) pentity.getParameterList().elementAt(k);

				if(param.getName().equals("Status"))
				{					
					String value = param.getActualValue();
					// Codes outside 1 to 5 get no setValue call, so the parameter keeps whatever
					// value it already had. The same holds for every mapping below.
					if(value.equals("1"))
						param.setValue(Unknown_text);
					else if (value.equals("2"))
						param.setValue(Unused_text);
					else if (value.equals("3"))
						param.setValue(OK_text);
					else if (value.equals("4"))
						param.setValue(Warning_text);
					else if (value.equals("5"))
						param.setValue(Failed_text);						
				}

				if(param.getName().equals("State"))
				{
					// State uses a separate scale with Online and Offline at 2 and 3, unlike
					// Status.
					if(param.getActualValue().equals("1"))
						param.setValue(Unknown_text);
					else if (param.getActualValue().equals("2"))
						param.setValue(Online_text);
					else if (param.getActualValue().equals("3"))
						param.setValue(Offline_text);										
				}
			}
		}
	}
	
	/**
	 * This method convert the sensor integer Values to String Values
	 *
	 * @param      plist             list of sensor entities
	 */
	private void setSensorValues(Vector plist)
   	{
		for(int i = 0; i <plist.size(); i++)
		{
			Entity pentity = (Entity) plist.elementAt(i);
           	for(int k =0; k< pentity.getParameterList().size(); k++)
			{
				Parameter param = (Parameter) pentity.getParameterList().elementAt(k);
					
				//To set the value("Status") from  integer to String Values
				 if(param.getName().equals("Status"))
				 {
					 String value = param.getActualValue();
				 	
					// Here code 2 means Other, while connUnit Status maps 2 to Unused.
					if(value.equals("1") ) 						
						param.setValue(Unknown_text);
					else if(value.equals("2") ) 
					    param.setValue(Other_text);
					else if(value.equals("3") ) 
						param.setValue(OK_text);
					else if(value.equals("4") )
						param.setValue(Warning_text);
					else if(value.equals("5") )
						param.setValue(Failed_text);
				 }
				
				//To set the value("Type") from  integer to String Values                   
				if(param.getName().equals("Type"))
				{
					String value = param.getActualValue();	
					
					if(value.equals("1") )
						param.setValue(Unknown_text);
					else if(value.equals("2") )
						param.setValue(Other_text);
					else if(value.equals("3") ) 
						param.setValue(Battery_text);
					else if(value.equals("4") ) 
						param.setValue(Fan_text);
					else if(value.equals("5") )
						param.setValue(PowerSupply_text);
					else if(value.equals("6") )
						param.setValue(Transmitter_text);
					else if(value.equals("7") )
						param.setValue(Enclosure_text);
					else if(value.equals("8") )
						param.setValue(Board_text);
					else if(value.equals("9") )
						param.setValue(Receiver_text);
				}
                
				//To set the value("Characteristic") from  integer to String Values
				 if(param.getName().equals("Characteristic"))
				 {
					String value = param.getActualValue();						
	
					// Characteristic codes 1 to 10 are mapped, with 9 as Power and 10 as Door.
					if(value.equals("1") )
						param.setValue(Unknown_text);
					else if(value.equals("2") )
						param.setValue(Other_text);
					else if(value.equals("3") )
						param.setValue(Temperature_text);
					else if(value.equals("4") )
						param.setValue(Pressure_text);
					else if(value.equals("5") )
						param.setValue(Emf_text);
					else if(value.equals("6") )
						param.setValue(CurrentValue_text);
					else if(value.equals("7") )
						param.setValue(Airflow_text);
					else if(value.equals("8") )
						param.setValue(Frequency_text);
					else if(value.equals("9") )
						param.setValue(Power_text);
					else if(value.equals("10") )
						param.setValue(Door_text);
				}

				//To set the Hexa-decimal value("Message") to ASCII Value
				if(param.getName().equals("Message"))
				{
					// The message arrives hex encoded and is stored as its ASCII text.
					String message = convertHexStringToAscii(param.getActualValue());
					param.setValue(message);
				}
			}
	        	
		}
   	}

	/**
	 * This method convert the event integer Values to String Values
	 *
	 * @param	plist			list of event entities
	 */
	private void setEventValues(Vector plist)
	{
		for(int i=0; i <plist.size(); i++)
		{
			Entity pentity = (Entity) plist.elementAt(i);
			for(int k =0; k< pentity.getParameterList().size(); k++)
			{
				Parameter param = (Parameter) pentity.getParameterList().elementAt(k);
				
				//To set the value("Type") from  integer to String Values
				if(param.getName().equals("Type"))
				{
					String value = param.getActualValue();
					
					if(value.equals("1") ) 							
						param.setValue(Unknown_text);
					else if(value.equals("2") ) 
						param.setValue(Other_text);
					else if(value.equals("3") ) 
						param.setValue(Status_text);
					else if(value.equals("4") )
						param.setValue(Configuration_text);
					else if(value.equals("5") ) 
						param.setValue(Topology_text);
				}

				//To set the Hexa-decimal value("Description") to ASCII Value
				if(param.getName().equals("Description"))
				{
					// Event descriptions are hex encoded like sensor messages and are decoded the
					// same way.
					String message = convertHexStringToAscii(param.getActualValue());
					param.setValue(message);
				}
			}
		}
	}
	
	/**
	 * This method convert the Cisco sensor integer Values to String Values
	 *
	 * @param      plist             list of sensor entities
	 */
	private void setCiscoSensorValues(Vector plist)
   	{
		for(int i = 0; i <plist.size(); i++)
		{
			Entity pentity = (Entity) plist.elementAt(i);
           	for(int k =0; k< pentity.getParameterList().size(); k++)
			{
				Parameter param = (Parameter) pentity.getParameterList().elementAt(k);
					
				//To set the value("Status") from  integer to String Values
				 if(param.getName().equals("Status"))
				 {
					 String value = param.getActualValue();
				 	
					// Cisco Status uses the Unknown/Online/Offline scale, not the
					// OK/Warning/Failed scale of the other sensor tables.
					if(value.equals("1") ) 						
						param.setValue(Unknown_text);
					else if(value.equals("2") ) 
					    param.setValue(Online_text);
					else if(value.equals("3") ) 
						param.setValue(Offline_text);
					 
				 }
				
				//To set the value("Type") from  integer to String Values                   
				if(param.getName().equals("Type"))
				{
					String value = param.getActualValue();	
					
					// In this table 1 maps to Other and 2 to Unknown, the reverse of
					// setSensorValues. Codes 1 to 10 are mapped.
					if(value.equals("1") )
						param.setValue(Other_text);
					else if(value.equals("2") )
						param.setValue(Unknown_text);
					else if(value.equals("3") ) 
						param.setValue(Chassis_text);
					else if(value.equals("4") ) 
						param.setValue(Backplane_text);
					else if(value.equals("5") )
						param.setValue(Container_text);
					else if(value.equals("6") )
						param.setValue(PowerSupply_text);
					else if(value.equals("7") )
						param.setValue(Fan_text);
					else if(value.equals("8") )
						param.setValue(Sensor_text);
					else if(value.equals("9") )
						param.setValue(Module_text);
					else if(value.equals("10") )
						param.setValue(Port_text);
						
				}
                
				if(param.getName().equals("Message"))
				{
					String message = convertHexStringToAscii(param.getActualValue());
					param.setValue(message);
				}
			}
	        	
		}
   	}

	/*                    
	 * This method pass the appropriate connected index value to the connUnitSensor 
	 * table 
     *
	 * @param	connUnitList		list of connUnit entities
	 * @param	plist			list of sensor or event entities
	 */
	private void fixConnUnitAndIndexValues(Vector connUnitList, Vector plist)
	{
        String index = null;
        
        // Loop through the sensor list to find the unit with no index value
        for(int i = 0; i <plist.size(); i++)
		{
			Entity pentity = (Entity) plist.elementAt(i);

            for(int k =0; k< pentity.getParameterList().size(); k++)
            {
                Parameter param = (Parameter) pentity.getParameterList().elementAt(k);

                if(param.getName().equals("Index"))
                {
                    index = param.getActualValue();
                    // Rows with an empty Index get their one-based position in the list, so the
                    // second loop can parse every Index. Only the first Index parameter of each
                    // entity is looked at.
                    if(index.equals(""))
                    {
            			// The value of the index column is equal to ""
            			// most likely it is a Cisco switch
            			// so set the index to a new value which is
            			// greater than before
            			index = Integer.toString(i + 1);
            			param.setValue(index);
            			break;
                   	}
                	else
                	{
                		// The value of the index column is supplied
                		// nothing needs to be done
                		break;
                	}
                }
            		
            }
            
		}
        // Setup for next loop 
       	int numberConnUnitIds = connUnitList.size();
        int connUnitNumber = 0;
        int lastIndex = 0;
        int thisIndex = 0;

        // Now compare and assign the appropriate connectedUnitId based on indexes
        for(int i = 0; i <plist.size(); i++)
		{
			boolean setConnUnitId = false;
			Entity pentity = (Entity) plist.elementAt(i);

            for(int k =0; k< pentity.getParameterList().size(); k++)
            {
                Parameter param = (Parameter) pentity.getParameterList().elementAt(k);

                // to find the associated Index
                if(param.getName().equals("Index"))
                {
                    index = param.getActualValue();
					// Index must parse as a decimal integer here, or valueOf throws
					// NumberFormatException. If an entity has no Index parameter, thisIndex keeps
					// the previous entity's value.
					thisIndex = java.lang.Integer.valueOf(index).intValue();
                }

            	// to find the associated WWN
               	if(param.getName().equals("ConnUnitWWN"))
       			{
               		// basically check if the WWN exists, if not need to set the flag to true
           			String WWN = param.getActualValue();
           			// Only rows without a WWN get a unit assigned. A row that already carries a
           			// WWN still updates lastIndex below.
           			if(WWN.equals(""))
       				{
               			setConnUnitId = true;
       				}
				}

            }

       	    // the flag is set since wwn was not found so now set the connectedUnit vals
       		if (setConnUnitId)
       		{
               	// Unit assignment relies on sensor or event rows arriving grouped by unit, each
               	// group restarting its Index. A drop in Index marks the next unit. For example,
               	// indexes 1,2,3,1,2 go to units 0,0,0,1,1. A drop past the last unit keeps using
               	// the last unit.
               	if (thisIndex < lastIndex)
               	{
               		// the current index is smaller than the previous index,
					// so increment the connected unit id number to the next value
               		connUnitNumber = connUnitNumber + 1;
               		
               		// Need to make sure we don't go past the end of the table,
               		// so use the last value if we do go past the end of the table
               		if (connUnitNumber > (numberConnUnitIds - 1))
               			connUnitNumber = numberConnUnitIds - 1;
               	}
               	
               	// Grab the associated record number of the connUnitid
				Entity entity = (Entity) connUnitList.elementAt(connUnitNumber);
				String connUnitWWN = entity.getUniqueId();
			
				for(int k =0; k< pentity.getParameterList().size(); k++)
            	{
			
                 	Parameter param = (Parameter) pentity.getParameterList().elementAt(k);

  					// When found set the connUnitID to the wwn of the connected unit id
                	if(param.getName().equals("ConnUnitWWN"))
       				{
               			// taken from above
           				String WWN = param.getActualValue();
           				if(WWN.equals(""))
       					{
                    		// This copies the unit's unique id, which resetUniqueId has already
                    		// shortened. invoke must keep that call before this method.
                    		param.setValue(connUnitWWN);       					
       					}					
       					break;
					}

                }	
			
			}
			// lastIndex is updated for every row, not just assigned ones, so the drop test always
			// compares neighbouring rows.
			lastIndex = thisIndex;
		}
		
	}
    
	private void setSensorEventUniqueIds(Vector plist)
	{
		String index = null;
		String connUnitWWN = null;
	
		// Loop through the sensor or event list to find values for 
		// Index and ConnUnitWWN and use these to set the asset ID
		for(int i = 0; i <plist.size(); i++)
		{
			Entity pentity = (Entity) plist.elementAt(i);

      	for(int k =0; k< pentity.getParameterList().size(); k++)
      	{
       		Parameter param = (Parameter) pentity.getParameterList().elementAt(k);

			// Retrieve index value
       		if(param.getName().equals("Index"))
       		{
       			index = param.getActualValue();
       		}
       		
			// Retrieve wwn
      		if(param.getName().equals("ConnUnitWWN"))
       		{
       			connUnitWWN = param.getActualValue();
       		}

      	}	
			// The id has the form "<wwn>:<index>". index and connUnitWWN are declared outside the
			// loop, so an entity missing either parameter reuses the previous entity's value. On
			// the first entity a missing one prints as "null".
			pentity.setUniqueId(connUnitWWN+":"+index);

		}
	}    

	/**
	  * This method pass the appropriate String value. If the value is at least
	  * WWNSIZE characters long and everything from index 16 on is zeros, return
	  * the first 16 characters, otherwise the value unchanged
	  *
	  * @return     the shortened or unchanged value
	  *
	  * @param      wwn	value to check
	  */
	 
	private String getSubstring(String wwn)
	{
		String methodName="getSubString";
		if((traceLogger!=null)&&(traceLogger.isLogging()))
		{
			traceLogger.entry(IRecordType.TYPE_API,className,methodName,"Input Parameter= " + wwn);
		}
		// The value is cut only when it has at least WWNSIZE (32) characters and everything from
		// position 16 on is '0'. For example, 16 hex digits followed by 16 zeros become the first
		// 16 digits. Shorter values come back unchanged, which keeps substring(16) in
		// isZeroSubstring in range.
		if((wwn.length()>=WWNSIZE) && isZeroSubstring(wwn))
		{
			String newid = wwn.substring(0,16);
			if((traceLogger!=null)&&(traceLogger.isLogging()))
		 	{
		 		traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		 	}
			return newid;
				
		}
		if((traceLogger!=null)&&(traceLogger.isLogging()))
	 	{
			traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		}
		return wwn;
	}
	
	private boolean isZeroSubstring(String wwn)
	{
		// The caller guarantees length >= 32, so sub is never empty. With an empty sub, flag would
		// stay true.
		String sub = wwn.substring(16,wwn.length());
		boolean flag = true;
		for(int i=0;i < sub.length();i++)
		{
			if(sub.charAt(i) != '0')
			{
				flag = false;
				break;
			}
			else{
				flag = true;
			}
		}
		if(flag)
		{
			return true;
		}
		return false;
		
	}
	
	/**
	 * This method pass the appropriate uniqueID value.
	 *
	 * @param       alist (list of entities)
	 */
	private void resetUniqueId(final Vector alist)
	{
		final String methodName = "resetUniqueId";
		if ((traceLogger!=null)&&(traceLogger.isLogging())) {
		  traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
	   	for(int i = 0; i < alist.size(); i++)
      	{
        	Entity entity = (Entity) alist.elementAt(i);
                if ((traceLogger!=null)&&(traceLogger.isLogging())) {
                  traceLogger.text(IRecordType.TYPE_MISC_DATA,this,methodName,"Entity's Unique ID Value = "+entity.getUniqueId());
		}
        	
        	// Take out the trailing zeros
        	String newID = getSubstring(entity.getUniqueId());
        	
        
        	entity.setUniqueId(newID);
        	
        	Vector plist = entity.getParameterList();
        	
        	// Loop through the parameters and do the same
        
        	for(int j = 0; j < plist.size(); j++)
        	{
        		Parameter param = (Parameter) plist.elementAt(j);
        		// getSubstring calls length() on this value, so each parameter needs a non-null
        		// actual value.
        		String value = param.getActualValue();
                        if ((traceLogger!=null)&&(traceLogger.isLogging())) {
                          traceLogger.text(IRecordType.TYPE_MISC_DATA,this,methodName,"Parameter Value = "+value);
                        }           	
        		String newvalue = getSubstring(value);
			param.setValue(newvalue);
        	}
        }
	if ((traceLogger!=null)&&(traceLogger.isLogging())) {
          traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}

	}

	/** 
	 * The method adds the given parameter to every entity of the list
	 *
	 * @param	sanList	list of entities
	 * @param	name	parameter name
	 * @param	value	parameter value
	 */
	private void hardcodeValue(Vector sanList, String name, String value)
	{	
		for(int index=0;index < sanList.size();index++)
		{				
			Entity pentity = (Entity) sanList.elementAt(index);
			pentity.addParameter(name,value);			
		}
	}


	/** 
	* The method returns the result string for XML Generation
	* 
	* @return     String
	*/
	public String getScannerHeader(String scannerName, String targetIp)
	{
		String	result = null;
		String	ipaddress = null;
		
		// The header is built once and reused. invoke always replaces it. If the lookup fails,
		// ipaddress stays null and the scanner id ends in "null".
		if (header == null) {
			//Get the ip address from the host name or ip address
			try {
				InetAddress ia = InetAddress.getByName(targetIp);
				ipaddress = ia.getHostAddress();
			} catch (Exception e) {
			}

			// Create the header
			header = new Header(targetIp,
		                        scannerName,
		                        SCANNERTYPE,
				                OUTBAND_SENSOREVENT_SCANNER + ipaddress,
		                        version);
		}

		//header
		result=header.toString();

		return result;

	}    

	/**
	 * The method invoke pass the target device to the scanner
	 * and collect sensor data from the target device
	 *
	 * @param       scannerName        name of the scanner
	 * @param       targetIP           target device
	 *
	 * @exception   SnmpSocketException 
	 * @exception   UnknownHostException 
	 * @exception   MissingUniqueIdException
	 */
	@Override
	public void invoke(String scannerName, SNMPAgent targetIP)
				throws SnmpSocketException, UnknownHostException, Exception, MissingUniqueIdException 
	{

		final String methodName = "invoke(scannerName, targetIp)";

		if ((traceLogger!=null)&&(traceLogger.isLogging())) {
		  traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		invoke(scannerName, targetIP, null, null, 0);
		if ((traceLogger!=null)&&(traceLogger.isLogging())) {
		  traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	@Override
	public void invoke(String scanName, SNMPAgent targetDevice, PDLogger jobLogger, PDLogger traceLog, int snmpTimeout)
				throws SnmpSocketException, UnknownHostException, Exception, MissingUniqueIdException
	{
           // Set the loggers
         msgLogger = jobLogger;
         traceLogger = traceLog;
         this.snmpTimeout = snmpTimeout;
         if (msgLogger != null) {
             msgLogger.setMessageFile("com.syrerio.sanmgmt.sanmgr.resources.MibQueryEngineTMS");
         }
		 boolean isCiscoSwitch = false;
					
		final String methodName="invoke";

		initializeVectors(true);
							
		if ((traceLogger!=null)&&(traceLogger.isLogging())) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		switchIpAddress=targetDevice.getIpAddress();

		String[] connUnitParam = {
			CONNUNITGLOBALID,
			CONNUNITSTATE,
			CONNUNITSTATUS
		};
                String[] connUnitParam_old = {
                        CONNUNITGLOBALID_OLD,
                        CONNUNITSTATE_OLD,
                        CONNUNITSTATUS_OLD
                };
                String[] sensorParam = {
                        CONNUNITSENSORNAME,
                        CONNUNITSENSORSTATUS,
                        CONNUNITSENSORINFO,
                        CONNUNITSENSORMESSAGE,
                        CONNUNITSENSORTYPE,
                        CONNUNITSENSORCHARACTERISTIC
                };
                String[] sensorParam_old = {
                        CONNUNITSENSORUNITID_OLD,
                        CONNUNITSENSORINDEX_OLD,
                        CONNUNITSENSORNAME_OLD,
                        CONNUNITSENSORSTATUS_OLD,
                        CONNUNITSENSORINFO_OLD,
                        CONNUNITSENSORMESSAGE_OLD,
                        CONNUNITSENSORTYPE_OLD,
                        CONNUNITSENSORCHARACTERISTIC_OLD
                };
                String[] eventParam = {
                        CONNUNITEVENTINDEX,
                        CONNUNITREVENTTIME,
                        CONNUNITSEVENTTIME,
                        CONNUNITEVENTSEVERITY,
                        CONNUNITEVENTTYPE,
                        CONNUNITEVENTOBJECT,
                        CONNUNITEVENTDESCR
                };
                String[] eventParam_old = {
                        CONNUNITEVENTUNITID_OLD,
                        CONNUNITEVENTINDEX_OLD,
                        CONNUNITREVENTTIME_OLD,
                        CONNUNITSEVENTTIME_OLD,
                        CONNUNITEVENTSEVERITY_OLD,
                        CONNUNITEVENTTYPE_OLD,
                        CONNUNITEVENTOBJECT_OLD,
                        CONNUNITEVENTDESCR_OLD
                };
                String[] ciscoConnUnitParam = {
						CISCOFCFEELEMENTNAME
				};
				String[] ciscoEntityParam = {
						ENTPHYSICALNAME,
						ENTPHYSICALCLASS,
						ENTPHYSICALDESCR
				};
				String[] ciscoPwrParam = {
						
						CEFCFRUPOWEROPERSTATUS
				};
				String[] ciscoFanParam = {
						
						CEFCFANTRAYOPERSTATUS
				};



		//Get the ip address from the host name or ip address
		InetAddress ia = InetAddress.getByName(targetDevice.getDnsName());		
		String ipaddress = ia.getHostAddress();

		//Header
		// scanner type should be outband
		header = new Header(targetDevice.getIpAddress(),
		                    scanName,
                            SCANNERTYPE,
			                OUTBAND_SENSOREVENT_SCANNER + ipaddress,
                            version);

		result=header.toString();
		
		// Only a return value of exactly 1 selects the Cisco tables.
		if (isCiscoMdsSwitch(targetDevice) == 1 )
		{
			isCiscoSwitch = true;
		}

		setScanType(2);	
						
		//Logic to extract the data from the target device based on the 
		// oid name.
		if (isCiscoSwitch) 
		{
			// Fetching the Fabric Element WWN from the cisco connUnit Table
			// Cisco string is ciscoConnUnitParam[] = {CISCOFCFEELEMENTNAME}
			connUnitList = runProcess(targetDevice, ciscoConnUnitParam);
			
			// Without a unit WWN no ids can be formed, so the scan stops with
			// MissingUniqueIdException. The entity, power and fan tables only log when empty.
			if (connUnitList.isEmpty())
			{
				if ((traceLogger!=null)&&(traceLogger.isLogging())) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA,this,methodName,
				 	 "Failed to get Fabric Element WWN for target device "+targetDevice);
				 }
				 throw new MissingUniqueIdException();
			}
									
			setScanType(4);
			// running the runProcess to extract sensor data on the basis of Entity database
			sensorEntityList = runProcess(targetDevice, ciscoEntityParam);
			
			if (sensorEntityList.isEmpty()) 
			{				
				if ((traceLogger!=null)&&(traceLogger.isLogging())) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA,this,methodName,
				 	 "Failed to get Entity data for target device "+targetDevice);
				}	
			}	
			
			//To get the power information
			sensorPwrList = runProcess(targetDevice, ciscoPwrParam);
			
			if (sensorPwrList.isEmpty()) 
			{				
				if ((traceLogger!=null)&&(traceLogger.isLogging())) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA,this,methodName,
				 	 "Failed to get Power options for target device "+targetDevice);
				}	
			}	
			
			
			//To get the Fan information
			sensorFanList = runProcess(targetDevice, ciscoFanParam);
			
			if (sensorFanList.isEmpty()) 
			{				
				if ((traceLogger!=null)&&(traceLogger.isLogging())) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA,this,methodName,
				 	 "Failed to get Fan data for target device "+targetDevice);
				}	
			}
			
			//To iterate the sensorEntityList and to form a Hashmap
			HashMap entityMap = createEntityHashMap(sensorEntityList);
			
			//To iterate the sensorPwrlist and to set the index value from the entity data
			//To iterate the sensorFanlist   and to set the index value from the entity data
			sensorList = compileSensorData(entityMap,sensorPwrList,sensorFanList);
		}
		
		else
		{
			connUnitList = runProcess(targetDevice, connUnitParam);									
			
			// This switch should support the old FC MGMT MIB.
			// Try the old OID's ...
			if (connUnitList.isEmpty()) {
				
				if ((traceLogger!=null)&&(traceLogger.isLogging())) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA,this,methodName,"The target device "+targetDevice
									        +" supports old FC MGMT MIB");
				}

				connUnitList = runProcess(targetDevice, connUnitParam_old);
			}
			if (connUnitList.isEmpty())
				throw new MissingUniqueIdException();

			setScanType(4);
			sensorList = runProcess(targetDevice, sensorParam);		
			
			// The sensor and event tables fall back to the old OIDs the same way, but an empty
			// result here does not stop the scan.
			if (sensorList.isEmpty()) {
				
				if ((traceLogger!=null)&&(traceLogger.isLogging())) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA,this,methodName,"The target device "+targetDevice
									        +" supports old FC MGMT MIB");
				}
															
				sensorList = runProcess(targetDevice,sensorParam_old);		
			}
			
			setScanType(5);
			eventList = runProcess(targetDevice, eventParam);		
			
			if (eventList.isEmpty()) {
				
				if ((traceLogger!=null)&&(traceLogger.isLogging())) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA,this,methodName,"The target device "+targetDevice
									        +" supports old FC MGMT MIB");
				}
															
				eventList = runProcess(targetDevice, eventParam_old);		
			}
		}
	 	
		// If the wwn ends in a run of zeros then take only 
		// the first 16 characters of that wwn
		
		resetUniqueId(connUnitList);
		resetUniqueId(sensorList);
		// On the Cisco path eventList is never queried, so it stays as initializeVectors left it.
		resetUniqueId(eventList);
		
		
		//Mapping all SensorName / Index / Status from sensorlist to connUnitList
		fixConnUnitAndIndexValues(connUnitList, sensorList);
			
		//Mapping all Index / Description from eventlist to connUnitList
		fixConnUnitAndIndexValues(connUnitList, eventList);		
		
		setSensorEventUniqueIds(sensorList);
		setSensorEventUniqueIds(eventList);
		
		
		//connUnitList having integer values. It convert into String values
		setConnUnitValues(connUnitList);

		//sensorlist having integer values. It convert into String values
		if (isCiscoSwitch) 
		{
			setCiscoSensorValues(sensorList);
		}
		else
		{
			setSensorValues(sensorList);
		}
		
		//eventlist having integer values. It convert into String values
		setEventValues(eventList);		
			
			// This must run before initializeVectors(false), because the generator reads the lists
			// that call sets to null.
			result=result.concat(sensorEventOutputGenerator());
			
			if ((traceLogger!=null)&&(traceLogger.isLogging())) {
		 	 traceLogger.text(IRecordType.TYPE_MISC_DATA,this,methodName,result);
		 	}
		 		
			// The scan id has to match the header's fourth field so the delta scan compares
			// against the same device's earlier output.
			scanId = OUTBAND_SENSOREVENT_SCANNER+ipaddress;
			
			//Perform the comparison and send the output to XML Parser
            processXMLDeltaScan(scanId, result, 0, "MibQueryEngine");
		
		// Releasing the lists means any later call to sensorEventOutputGenerator outside invoke
		// would find null lists.
		initializeVectors(false);
		if ((traceLogger!=null)&&(traceLogger.isLogging())) {
		 	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		 }
				
	}
	
	/**
	 * The method is used to Initialize the Vectors.
	 *
	 * @param       b	true to create missing lists, false to release them
	 */
	private void initializeVectors(boolean b)
	{
		if(b)
		{
			// Lists are only created when null, so a list left from an earlier call is reused, not
			// cleared.
			if(null == connUnitList)
			{
				connUnitList = new Vector();
			}
			
			if(null == sensorList)
			{
				sensorList = new Vector();
			}
			
			if(null == eventList)
			{
				eventList = new Vector();
			}
			
			if(null == sensorEntityList)
			{
				sensorEntityList = new Vector();
			}
			
			if(null == sensorPwrList)
			{
				sensorPwrList = new Vector();
			}
			
			if(null == sensorFanList)
			{
				sensorFanList = new Vector();
			}
		}
		else
		{
			 // Release the lists once the scan is done
			 eventList = null;
			 connUnitList = null;
			 sensorList = null; 
			 sensorEntityList = null;
			 sensorPwrList = null; 
			 sensorFanList = null;						 
		}	
	}
	
	/**
	 * The method iterates the Entity list and populates the index value into a hashmap.
	 *
	 * @return      HashMap
	 *
	 * @param       sensorEntityList	list of entity records
	 */
	private HashMap createEntityHashMap(Vector sensorEntityList)
	{
		HashMap entityMap = new HashMap();
		final String methodName="createEntityHashMap";
		
		if ((traceLogger!=null)&&(traceLogger.isLogging())) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		
		for(int i=0; i <sensorEntityList.size(); i++)
		{
			Entity pentity = (Entity) sensorEntityList.elementAt(i);
			String eName = pentity.getName();
			// The key is the text after the last dot of the entity name. For example, "x.y.22"
			// gives "22", and a name with no dot is used whole. A later entity with the same
			// suffix replaces the earlier one.
			String Index = eName.substring(eName.lastIndexOf(".")+1);
			entityMap.put(Index,pentity);
		}
		
		if ((traceLogger!=null)&&(traceLogger.isLogging())) {
		 traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
		return entityMap;
	}

		
	/**
	 * The method receives the hashmap and the powervector and fanVector.
	 * It iterates the powervector and fanvector one by one and sets the Index value for
	 * each record in the respective list
	 *
	 * @return      the combined power and fan records
	 *
	 * @param       entityMap
	 * @param       sensorPwrList
	 * @param       sensorFanList
	 */
	
	private Vector compileSensorData(HashMap entityMap, Vector sensorPwrList, Vector sensorFanList)
		throws Exception {
		Vector newVector = new Vector();
		final String methodName="compileSensorData";
		
		if ((traceLogger!=null)&&(traceLogger.isLogging())) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		// Power rows come before fan rows, and that order is kept in sensorList.
		newVector.addAll(sensorPwrList);
		newVector.addAll(sensorFanList);
		
		getIndex(entityMap,newVector);
		
		if ((traceLogger!=null)&&(traceLogger.isLogging())) {
		 traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
		return newVector;
	}
	
	/**
	 * The method iterates the hashmap and vector and then gets the index value to set.
	 *
	 * @param       entityMap
	 * @param       newVector
	 *
	 * @exception   Exception
	 */
	private void getIndex(HashMap entityMap, Vector newVector)
		throws Exception {
		final String methodName="getIndex";
		if ((traceLogger!=null)&&(traceLogger.isLogging())) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		for(int i=0;i<newVector.size(); i++) 
		{
			Entity pentity = (Entity) newVector.elementAt(i);
			String eName = pentity.getName();
			// The suffix is taken the same way as in createEntityHashMap, so power and fan rows
			// find their entity record by that shared suffix.
			String Index = eName.substring(eName.lastIndexOf(".")+1);
			Entity mapEntity = (Entity)entityMap.get(Index);
		
			// With the hashmap , iterating the entity records
			if(mapEntity != null) 
			{					 
				for(int j=0; j < mapEntity.getParameterList().size();j++) 
				{							
					
					 String paramName = mapEntity.getParamNameAt(j);					
					// With the help of index matching the entity records are copied to sensor entities
					//copying the information  to power vector and fan vector from entity list
					if (paramName != null )
					{
						// Only Name, Info and Type are copied from the entity record. Rows with no
						// matching record keep just their own parameters.
						if (paramName.equals("Name") || paramName.equals("Info") || paramName.equals("Type")) 
						{
							pentity.addParameter(paramName,mapEntity.getParamValueAt(j));						
						}	
					}	
					
									
				}
			}						
		
			for(int j=0; j < pentity.getParameterList().size();j++) 
			{		
				// The row's first Index parameter is overwritten with the name suffix, even when
				// no entity record matched. Later steps then parse this suffix as the index.
				if(pentity.getParamNameAt(j).equals("Index")) 
				{ 								 
					pentity.setParamValueAt(j,Index);							 
					break;
				}							 		
			}			
		}
		if ((traceLogger!=null)&&(traceLogger.isLogging())) {
		 traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}	
	}

	/** 
	 * The method returns the result string for parse
	 *
	 * @return	String
	 */
	public String sensorEventOutputGenerator()
	{	
		final String methodName="sensorEventOutputGenerator";
		if ((traceLogger!=null)&&(traceLogger.isLogging())) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}

		String result = new String();

		// The output order is connUnit rows, then sensor rows, then event rows.
		for(int i = 0; i <connUnitList.size(); i++)
		{
			Entity pentity = (Entity) connUnitList.elementAt(i);
			result = result.concat(pentity.toString());
		}	

		for(int i = 0; i <sensorList.size(); i++)
		{
			Entity pentity = (Entity) sensorList.elementAt(i);
			result = result.concat(pentity.toString());	
		}	

		for(int i = 0; i <eventList.size(); i++)
		{
			Entity pentity = (Entity) eventList.elementAt(i);
			result = result.concat(pentity.toString());
		}	

		if ((traceLogger!=null)&&(traceLogger.isLogging())) {
		 	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return result;
	}

	private Vector runProcess(SNMPAgent targetDevice, String[] plist)
		throws SnmpSocketException, UnknownHostException, Exception
	{
		final String methodName="runProcess";
		if ((traceLogger!=null)&&(traceLogger.isLogging())) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		Vector result = new Vector();
		boolean isContacted = false;

		String ipaddress = targetDevice.getIpAddress();

		// Retry the query until the device answers or the attempts run out
		int attempts = queryRetryCount + 1;

		for (int i = 0; i < attempts; i++)
		{
			result = runSnmpQuery(targetDevice, plist);

			if ((traceLogger!=null)&&(traceLogger.isLogging())) {
			 traceLogger.text(IRecordType.TYPE_MISC_DATA,this,methodName,"--------> Statistics:: runProcess: "+ipaddress+" counter ="+i);
			}
			
			// ERROR_FLAG is read after each runSnmpQuery call. The first query that leaves it
			// false ends the loop, and its result is returned.
			if (!ERROR_FLAG) {
				isContacted = true;
				break;
			}
		}

		if (!isContacted) {
			// Once every attempt fails, the scan stops with code -7002 instead of returning an
			// empty list.
			throw new EPHdlrRunException(-7002, "Unable to contact the host " + ipaddress + " after "
				+ attempts + " attempts!");
		}
		if ((traceLogger!=null)&&(traceLogger.isLogging())) {
		 traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return result;
	}

}
