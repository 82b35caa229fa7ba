package com.syrerio.sanmgmt.event;

import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.event.data.NoSnmpDestinationException;
import com.syrerio.sanmgmt.event.data.SnmpAddress;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 *
 * This class is responsible for maintaining the lists of destinations.
 * Currently, there are two types of destinations: SNMP and TEC.
 *
 */

class DestinationFactory {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Group\n"
                                            + "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n"
                                            + "(C)Copyright Example Group 2000, 2014 All Rights Reserved.\n"
                                            + "US Government Users Restricted Rights - Use, duplication \n"
                                            + "or disclosure restricted by GSA ADP Schedule Contract with Example Group.";
                                            
  /**
   *  ILogger object used to log messages. 
   */
    private ILogger msgLogger        = null;

  /**
   *  ILogger object used to log traces. 
   */
    private ILogger traceLogger      = null;

  /**
   *  ISANDBParmsServiceR2 object to get user properties.
   */
    private ISANDBParmsServiceR2 dbParms = null;

  /**
   *  String defining the TEC Server location.
   */
    private static final String TEC_SERVER_LOCATION_KEY = "TECServerLocation";
    
  /**
   *  String defining the TEC Server port.
   */
    private static final String TEC_SERVER_PORT_KEY = "TECServerPort";
    
  /**
   *  String that indicates TEC Debug Mode.
   */
    private static final String TEC_DEBUG_MODE_KEY = "TECDebugMode";

  /**
   *  Default TEC Server port number.
   */
    public static final int DEFAULT_TEC_PORTNUM = 0;

  /**
   *  List of SnmpAddress objects.
   */
    private ArrayList snmpAddrList = null;
    
  /**
   *  TEC Server location.
   */
    private String tecServerLocation = null;

  /**
   *  TEC Server port number.
   */
    private int tecServerPort = 0;

  /**
   *  TEC Debug Mode variable.
   */
    private String tecDebugMode = "NO";

  /**
   *  String that identifies this class that will be passed to ISANDBParmService when registering.
   */
    private String callBackURL = null;

  /**
   *  Class name.
   */
    private static final String className = DestinationFactory.class.getName();
    
    
  /**
   *  Class constructor.
   *  We need this constructor to get ILogger handles, and ISANDBParmsServiceR2 handle
   */
    DestinationFactory (ILogger msgLogger, ILogger traceLogger, 
                           ISANDBParmsServiceR2 dbParms) {
        String methodName = "DestinationFactory";

        this.msgLogger = msgLogger;
        this.traceLogger = traceLogger;

        // traceLogger is used without a null check here and in init, close and propCallback, so it
        // must not be null. Other methods check for null first.
        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }
        
        this.dbParms        = dbParms;

	    if (traceLogger.isLogging())
	    {
	        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	    }

        return;
    }
    
/**
 *  This method is used to initiate all the DestinationFactory objects.  It does
 *  the following:
 *  
 *  1) Retrieves a list of current notification destinations (SnmpAddress objects)
 *     from the user properties table.
 *  2) Retrieves the TEC Server location (hostname or IP address) from the user
 *     properties table.  If the location could not be retrieved, the variable
 *     is set to null.
 *  3) Retrieves the TEC Server port (port number) from the user properties table.
 *     If the port could not be retrieved, it is set to 0.
 *  4) Registers callbacks for the TEC Server location and port properties.
 * 
 * @return      true if successful and false if there is an exception.
 */

    synchronized boolean init () {
        String methodName = "init";
        boolean successCode = false;

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
    
        try 
        {
          // Any exception before successCode is set leaves the fields that were already assigned
          // in place and returns false. Later fields and the callback registrations are skipped.
          snmpAddrList = retrieveAllSnmpAddr();
        
          tecServerLocation = retrieveTECServerLocation();
        
          tecServerPort = retrieveTECServerPort();

          tecDebugMode = retrieveTECDebugMode();

          // The callback identifier is "<manager.loc>:<manager.port>" from the "setup" group. For
          // example, "host1" and "9550" give "host1:9550". close passes the same string to
          // deRegister, so it must not change between init and close.
          String managerLoc = dbParms.getProperty("manager.loc", "setup");
          String managerPort = dbParms.getProperty("manager.port", "setup");

          callBackURL = managerLoc + ":" + managerPort;
          
          traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
                           "callBackURL=" + callBackURL);
          // The callbacks are registered last, after the fields are loaded. A callback that
          // arrives later overwrites the initial value instead of being overwritten by it.
          dbParms.register(TEC_SERVER_LOCATION_KEY,
                           "user",
                           callBackURL, 
                           "SANEvent");
  
          dbParms.register(TEC_SERVER_PORT_KEY,
                           "user",
                           callBackURL, 
                           "SANEvent");

          successCode = true; 
        }
        catch (Exception e) 
        {
          msgLogger.message(IRecordType.TYPE_ERR, className, methodName, 
                            "SANEventMessage_ErrorReadingSnmpTECAddresses", "user");
          msgLogger.exception(IRecordType.TYPE_ERROR_EXC,className, methodName, e);
          if (traceLogger.isLogging()) 
          {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
          }
        }

	    if (traceLogger.isLogging())
	    {
	        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	    }

        return successCode;
    }

/**
 *  This method removes callback registration on TEC related properties.
 */

    synchronized void close() {
        String methodName = "close";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // This relies on callBackURL having been set by a successful init. If init failed before
        // building it, null is passed.
        dbParms.deRegister(TEC_SERVER_LOCATION_KEY,
                           "user",
                           callBackURL,
                           "SANEvent");
        
        dbParms.deRegister(TEC_SERVER_PORT_KEY,
                           "user",
                           callBackURL,
                           "SANEvent");
  		
  	if (traceLogger.isLogging())
	    {
	        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	    }
	    return;
    }

/**
 *  This method sets the appropriate global variable to the passed in value.
 * 
 *  @param name  This key will be one of TEC_SERVER_LOCATION, TEC_SERVER_PORT.
 *  @param group The property group; only the 'user' group is handled.
 *  @param value This means the new property value.
 */

    public synchronized void propCallback (String name, String group, String value) {
        String methodName = "propCallback";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, 
                              "name=" + name + ", group=" + group + ", value=" + value);
        }
  	
        // Only the "user" group updates state, and only the two registered TEC keys are acted on.
        // TECDebugMode is not registered in init, so changes to it are not applied here. group and
        // name must be non-null, or equals throws.
        if (group.equals("user")) 
        {
            // save property values locally
	        if (name.equals(TEC_SERVER_LOCATION_KEY)) 
            {
	          tecServerLocation = value;
            }
            else if (name.equals(TEC_SERVER_PORT_KEY)) 
            {
              try
              {
                // A null or empty value resets the port to 0, the same result
                // retrieveTECServerPort gives for a missing property.
                if ((value != null) && (! (value.equals(""))))
                {
                    int port = Integer.parseInt(value);
                    tecServerPort = port;
                }
                else 
                {
                    tecServerPort = 0;
                }
              }
              catch (NumberFormatException e)
              {
                  if ((traceLogger != null) && (traceLogger.isLogging()))
                  {
                      traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                  }
              }
	        }
        }

        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, 
                             "tecServerLocation = " + tecServerLocation + 
                             ", tecServerPort = " + tecServerPort);
        }
        return;
    }

/**
 *  This method returns the list of SnmpAddress objects.
 */

    synchronized ArrayList getAllSnmpAddr() {
        // The live list is returned, not a copy. Changes made through it bypass this object's lock
        // and are not written to the database.
        return snmpAddrList;
    }

/**
 * This method returns the TEC Server location.
 */

    synchronized String getTECServerLocation() {
        return tecServerLocation;
    }

/**
 * This method returns the TEC Server port.
 */

    synchronized int getTECServerPort() {
        return tecServerPort;
    }

/**
 * This method returns the TEC Debug mode.
 */

    synchronized String getTECDebugMode() {
        return tecDebugMode;
    }

/**
 *  This method retrieves all the SNMP addresses from the user properties table.
 * 
 *  @return an arrayList of SnmpAddress objects.
 */

    ArrayList retrieveAllSnmpAddr() {
        String methodName = "retrieveAllSnmpAddr";
        if (traceLogger.isLogging()) {
          traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        ArrayList snmpList = new ArrayList();

        ArrayList keys = dbParms.getKeys("user");
        
        if (! keys.isEmpty()) {
            String key = null;
            SnmpAddress temp = null;
      		
            for (int i=0; i < keys.size() ; i++) {
	        key = (String)keys.get(i);
          		
	        // getProperty is called for every key in the "user" group. If a listed key has no
	        // value, this equals call throws NullPointerException, which fails init.
	        if (dbParms.getProperty(key,"user").
                                equals("SnmpAddress")) {
	          temp = stringToSnmpAddr(key);
                  
	          // stringToSnmpAddr returns null when the key has no tokens or SnmpAddress rejects
	          // the destination. Such entries are skipped instead of aborting the load.
	          if (temp != null) {
	            snmpList.add(temp);
	            if (traceLogger.isLogging()) {
                      try {
	                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
	                 "Snmp Destination = " + temp.getSnmpDestination() + 
                         ", port = " + temp.getSnmpPort() + 
                         ", community = " + temp.getCommunityName());
	                } catch (NoSnmpDestinationException e) {
                          // no-op - if temp != null, there is destination in place
                        }
		    }
	        }
            }
            } // for
        } // if
   
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
        }
                  
        return snmpList;
    }

/**
 *  This method retrieves the TEC Server location (hostname or IP address) from
 *  the user properties table.  If the location could not be retrieved, the variable
 *  is set to null.
 */

  String retrieveTECServerLocation () {
    String methodName = "retrieveTECServerLocation";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
    }

    String location = null;
    location = dbParms.getProperty(TEC_SERVER_LOCATION_KEY, 
                                   "user");
    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName,
                       "TEC Server location = " + location);
    }
    
    return location;
  }

/**
 *  This method retrieves the TEC Server port from the user properties
 *  table.  If the property can't be retrieved, then 0 is returned.
 */

  int retrieveTECServerPort () {
      String methodName = "getTECServerPort";

      if (traceLogger.isLogging()) {
          traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
      }

      // DEFAULT_TEC_PORTNUM is 0. It is kept when the property is absent or empty, and also when
      // parsing fails, because the exception is caught below.
      int port = DEFAULT_TEC_PORTNUM; 
      String serverPort = null;

      try {
          serverPort = dbParms.getProperty(TEC_SERVER_PORT_KEY, 
                                           "user");
          if ((serverPort != null) && 
              (! (serverPort.equals("")))) {
              port = Integer.parseInt(serverPort);
          }
      }
      catch (Exception e) {
          if (msgLogger != null)
              msgLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName, e);
          
          if ((traceLogger != null) && (traceLogger.isLogging())) {
              traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName, e);
          }
      }

      if (traceLogger.isLogging()) {
          traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName,
                           "TEC Server port = " + port);
      }

      return port;
  }

/**
 *  This method retrieves the TEC Debug Mode from the user properties
 *  table.  If the property is empty, then "NO" is returned.
 */
 
    String retrieveTECDebugMode(){
        String methodName = "retrieveTECDebugMode";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY,className,methodName);
        }
        
        String debugMode = null;
        
        try {
            debugMode = dbParms.getProperty(TEC_DEBUG_MODE_KEY, 
                                            "user");
            // Debug Mode by default is NO
            if(debugMode == null || debugMode.equals("")){
                debugMode = "NO";
            }
        }
            catch (Exception e) {
            if (msgLogger != null)
                    msgLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName, e);
                    
            if ((traceLogger != null) && (traceLogger.isLogging())) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName, e);
            }
        }
  
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName,
                             "TEC Debug Mode = " + debugMode);
        }
            
        return debugMode;
    }
    
    
    
/**
 *  This method inserts an snmp address to the database.  It is also added to the list
 *  if it doesn't already exist.
 */

    public synchronized boolean setSnmpAddr (SnmpAddress snmpAddr) {
        String methodName = "setSnmpAddr";

        if ((traceLogger != null) && (traceLogger.isLogging()))
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        boolean result = false;
        String key = snmpAddrToString(snmpAddr);

        if (key != null) {
            try
            {
                int rc = dbParms.setProperty(key,"user",
                                             "SnmpAddress");
		if (rc != 0) {
          		if (msgLogger != null)
                		msgLogger.message(IRecordType.TYPE_ERR, className, methodName, 
                                  "SANEventMessage_snmpAddrNotSaved", "user.properties");
                    
			if ((traceLogger != null) && (traceLogger.isLogging())) {
                            traceLogger.text(IRecordType.TYPE_WARNING, className, 
                                             methodName,"Unable to save SnmpAddr entry to "
                                             + "USER Properties table.");
        	}

                } else {
	                 // The in-memory list is changed only after setProperty returns 0, so the list
	                 // and the stored properties stay in step. indexOf relies on
	                 // SnmpAddress.equals to avoid adding a duplicate.
	                 int index = snmpAddrList.indexOf(snmpAddr);
                	 if (index == -1) {
			   snmpAddrList.add(snmpAddr);
                	 }
                }
            }
            catch(Exception e)
            {
               if (msgLogger != null)
                    msgLogger.exception(IRecordType.TYPE_ERROR_EXC,className,
                                        methodName, e);
                    
              if ((traceLogger != null) && (traceLogger.isLogging()))
              {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,
                                          methodName, e);
              }
            }
        }
        // Result is set to true on every path, including a null key, a non-zero return code or an
        // exception. Callers cannot learn from the return value whether the address was saved.
        result = true;

        if ((traceLogger != null) && (traceLogger.isLogging()))
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return result;
    }
       

/**
 *  This method removes an snmp address from the database.  It is also removed from the list
 *  if it exists.
 */

    public synchronized boolean deleteSnmpAddr (SnmpAddress snmpAddr) {
        String methodName = "deleteSnmpAddr";

        if ((traceLogger != null) && (traceLogger.isLogging()))
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        boolean result = false;
        String key = snmpAddrToString(snmpAddr);

        if (key != null) {
            try
            {
                int rc = dbParms.remove(key, "user");
                if (rc != 0)
                {
                    if ((traceLogger != null) && (traceLogger.isLogging()))
                    {
                         traceLogger.text(IRecordType.TYPE_WARNING, className, 
                                          methodName, 
                                          "Unable to delete SnmpAddr entry from the "
                                    	+ "USER Properties table.");
                    }

                    if (msgLogger != null)
                        msgLogger.message(IRecordType.TYPE_ERR, className, methodName, 
                                          "SANEventMessage_snmpAddrNotRemoved", 
                                          "user.properties");
                } else {
                    // The entry is removed from the list only when the database delete succeeded.
                    // A failed delete leaves both the table and the list unchanged.
                    int index = snmpAddrList.indexOf(snmpAddr);
                    if (index != -1) {
                        snmpAddrList.remove(index);
                    }
                }
            }
            catch(Exception e)
            {
               if (msgLogger != null)
                    msgLogger.exception(IRecordType.TYPE_ERROR_EXC,className, 
                                        methodName, e);
                    
              if ((traceLogger != null) && (traceLogger.isLogging()))
              {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className, 
                                          methodName, e);
              }
            }
        }
        // As in setSnmpAddr, true is returned even when the key was null or the delete failed.
        result = true;

        if ((traceLogger != null) && (traceLogger.isLogging()))
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return result;
    }


/****************************************************************************
 *                                                                           *
 *      All private methods below deal with various formatting issues.       *
 *                                                                           *
 ****************************************************************************/


    private String snmpAddrToString(SnmpAddress snmpAddr) {
        String methodName = "snmpAddrToString";

        if ((traceLogger != null) && (traceLogger.isLogging()))
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        String destination = null;
        String port = null;
        String communityName = null;
        
        try 
          {
            destination = snmpAddr.getSnmpDestination();
          }
          catch (NoSnmpDestinationException ex) 
          {
            if (msgLogger != null)
              msgLogger.message(IRecordType.TYPE_ERR, className, methodName, 
                                "SANEventMessage_NoSnmpDestinationException");

            if ((traceLogger != null) && (traceLogger.isLogging()))
            {
              traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                                    className, methodName, ex);
            }
          }

        // A null destination means no key can be built. Callers treat a null return as "nothing to
        // store or remove" and skip the database call.
        if (destination == null) {
          if ((traceLogger != null) && (traceLogger.isLogging()))
            {
              traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
          return null;
        }

        try {
          port = Integer.toString(snmpAddr.getSnmpPort());
        }
        catch (Exception ex) {
          // If the port cannot be read, "-1" is written into the key. stringToSnmpAddr also uses
          // -1 when no port token is present, so both directions use the same value for a missing
          // port.
          port = "-1";
        }
        
        communityName = snmpAddr.getCommunityName();
        if (communityName == null) {
            communityName = "";
        }
        
        if ((traceLogger != null) && (traceLogger.isLogging()))
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        // The stored key packs destination, port and community into one string separated by "?".
        // For example, host "nms1", port 162 and community "public" become "nms1?162?public". Its
        // property value is "SnmpAddress", which is how retrieveAllSnmpAddr picks these keys out
        // of the "user" group.
        return (destination + "?" + port + "?" + communityName);
    }

    
    private SnmpAddress stringToSnmpAddr(String key)  {
        String methodName = "stringToSnmpAddr";

        if ((traceLogger != null) && (traceLogger.isLogging()))
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        String destination = null;
        int port = -1;
        String communityName = null;

        // StringTokenizer skips empty tokens. A key like "nms1??public" therefore yields only two
        // tokens, and "public" is parsed as the port. A key written from an empty community, such
        // as "nms1?162?", yields no third token, so the community falls back to "".
        StringTokenizer st = new StringTokenizer(key, "?");
        
        if (st.hasMoreTokens()) {
            destination = st.nextToken();
        }
        else {
            if ((traceLogger != null) && (traceLogger.isLogging()))
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            return null;
        }
        
        if (st.hasMoreTokens()) {
            // A non-numeric port token throws NumberFormatException, which is not caught here. It
            // propagates through retrieveAllSnmpAddr and makes init return false.
            port = Integer.parseInt(st.nextToken());
        } else {
            port = -1;
        } 
        
        if (st.hasMoreTokens()) {
            communityName = st.nextToken();
        } else {
            communityName = "";
        }
        
        SnmpAddress snmpAddr = null;
        try {
            snmpAddr = new SnmpAddress(destination, port, communityName);
        }
        catch (NoSnmpDestinationException ex) 
          {
            if (msgLogger != null)
              msgLogger.message(IRecordType.TYPE_ERR, className, methodName, 
                                "SANEventMessage_NoSnmpDestinationException");

            if ((traceLogger != null) && (traceLogger.isLogging()))
            {
              traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                                    className, methodName, ex);
            }
          }
        
        
        if ((traceLogger != null) && (traceLogger.isLogging()))
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return snmpAddr;
    }

} // End of the DestinationFactory class.
