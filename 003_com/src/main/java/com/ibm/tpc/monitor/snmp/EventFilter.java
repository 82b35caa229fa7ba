package com.ibm.tpc.monitor.snmp;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.SnmpTrap;
import com.ibm.tpc.infrastructure.database.objects.SnmpTrapOid;
import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;
import com.ibm.tpc.util.IntlMessageFormat;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.snmp.SnmpVarBind;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This object is used to filter incoming trap messages. An EventFilter contains the variables of the SNMPTrapPDU
 * (e.g., enterprise, generic trap ID, specific trap ID, and variable bindings). Trap messages are passed to filterTrap,
 * which returns the ID of the first filter the trap matches.
 * <p>
 * All EventFilters are stored in the database in T_RES_SNMP_TRAP and its associated tables.
 * <p>
 * The public static String methods of this class maintain the trap filters and return messages for display.
 */
public class EventFilter
{
  static ILogger msgLogger = EventCorrelatorFactory.msgLogger;
  static ILogger traceLogger = EventCorrelatorFactory.traceLogger;
  private static final String FILENAME = "com.ibm.tpc.discovery.snmp.scanner.SnmpMibOid";
  /** NLS language file resources */
  static ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.monitor.eventcorrelator.resources.EventFilterResources",
                                                      Locale.getDefault());

  static HashMap eventFilters = null;
  static HashMap eventFiltersByIp = null;
  static HashMap genericFilters = null;

  static final String className = EventFilter.class.getName();  

  
  /**
   * Get database connection from the DBConnPoolDataSource instance
   * 
   */
  private static com.ibm.tpc.infrastructure.database.DBConnection getConnection() {
    try  {
    	
    	// Returns null when no pooled connection can be obtained. Callers dereference the result
    	// without a check, so that case ends in a NullPointerException.
    	com.ibm.tpc.infrastructure.database.DBConnPoolDataSource ds = com.ibm.tpc.infrastructure.database.DBConnPoolDataSource.getInstance();
    	com.ibm.tpc.infrastructure.database.DBConnection conn =
    		(com.ibm.tpc.infrastructure.database.DBConnection)ds.getPooledConnection();
    
        return conn;
      } catch (Exception e) {
        e.printStackTrace(); 
        return null;
      }
	}
  
  /**
   * A snmp trap enterprise ObjectIdentifier.
   */
  OID enterprise = null;
  /**
   * The general trap ID.
   */
  Integer genericTrap = null;
  /**
   * The specific trap ID.
   */
  Integer specificTrap = null;

  /**
   * Variable bindings (attribute/value) for this filter.
   */
  HashMap varbinds = new HashMap();

  /**
   * Get all the EventFilter records out of the database and create an EventFilter for each and store them for filtering
   * of incoming trap messages.
   */
  private static void initializeEventFilters()
  {
    String methodName = "initializeEventFilter";
    
    if (traceLogger.isLogging())  traceLogger.entry(IRecordType.TYPE_API, className, methodName);
    
    // Fresh maps replace the old ones before the query runs. If the query fails, the caches stay
    // empty until the next successful reload, and callers see no filters.
    eventFilters = new HashMap();
    eventFiltersByIp = new HashMap();
    genericFilters = new HashMap();

	com.ibm.tpc.infrastructure.database.DBConnection conn = getConnection();
	
    try {
		// One row comes back per pair of IP address and variable binding of a filter. A filter
		// with two addresses and three bindings yields six rows, so the loop below must tolerate
		// repeated filters, bindings and addresses.
		String query =
			"select * from ("
				+ "(select "
				+ "\t\tfilter.SNMP_TRAP_ID, "
				+ "\t\tip.IP_ADDRESS, "
				+ "\t\tfilter.ENTERPRISE_TRAP, "
				+ "\t\tfilter.GENERIC_TRAP, "
				+ "\t\tfilter.SPECIFIC_TRAP from ("
				+ conn.getSchema() + ".T_RES_SNMP_TRAP filter "
				+ "\t\tleft outer join " + conn.getSchema() + ".T_RES_IP_ADDRESSES ip"
				+ " on (ip.OBJECT_TYPE="
				+ com.ibm.tpc.infrastructure.database.DBConstants.getValueFromKey("IP_Address_Type", "SNMP TRAP IP")
				+ " and filter.SNMP_TRAP_ID=ip.OBJECT_ID)) order by filter.SNMP_TRAP_ID)"
				+ " AS a "
				+ "left outer join "
				+ "\t\t(select "
				+ "\t\tfilter.SNMP_TRAP_ID, "
				+ "\t\tvalue.OBJECT_ID, "
				+ "\t\tvalue.VALUE "
				+ "from (" + conn.getSchema() + ".T_RES_SNMP_TRAP filter "
				+ "\t\tleft outer join " + conn.getSchema() + ".T_RES_SNMP_TRAP_OID value"
				+ " on (filter.SNMP_TRAP_ID=value.SNMP_TRAP_ID)))"
				+ " AS b"
				+ " on (a.SNMP_TRAP_ID=b.SNMP_TRAP_ID))";
		
		DBResultSet dbr = null;
		try
			{
				// Any failure while reading rows is logged and swallowed. The maps then hold only
				// the rows read before the failure.
				dbr = ComplexQuery.sqlQuery(conn, query, new Hashtable());
				while (dbr.next()) {
					String enterprise = dbr.getString("ENTERPRISE_TRAP");
					String genericTrap = dbr.getString("GENERIC_TRAP");
					String specificTrap = dbr.getString("SPECIFIC_TRAP");	
					String key = dbr.getString("SNMP_TRAP_ID");
					
					//a filter spans one row per variable binding; create it on its first row
					EventFilter filter = (EventFilter)eventFilters.get(key);
					// The constructor only runs on a filter's first row. The enterprise, generic
					// and specific columns on its later rows are the same values and are ignored.
					if (filter == null) {
						filter = new EventFilter(
							enterprise == null ? null : new OID(enterprise),
							genericTrap == null ? null : new Integer(genericTrap),
							specificTrap == null ? null : new Integer(specificTrap));
						eventFilters.put(key, filter);
					}
					String varOID = dbr.getString("OBJECT_ID");
					String varValue = dbr.getString("VALUE");
					// The outer joins give null OID and value columns for a filter without
					// bindings; such rows still register the filter and its address.
					if (varOID != null && varValue != null) {
						//add a variable bind to the filter
						filter.addVarBind(varOID, varValue);
					}
					
					
					String ipAddress = dbr.getString("IP_ADDRESS");
					//a filter without IP addresses applies to traps from any source
					//and is kept in the list of generic filters
					if (ipAddress == null) {
						genericFilters.put(key, filter);
					} else { 
						HashMap filters = (HashMap)eventFiltersByIp.get(ipAddress);
						if (filters == null) {
							filters = new HashMap();
	
							// The map is looked up by the IP string exactly as stored but
							// registered under its resolved form, so rows whose stored text
							// differs from the resolved text create a fresh map on each row.
							// filterTrap looks up by the resolved form, so only that entry is ever
							// consulted.
							eventFiltersByIp.put(InetAddress.getByName(ipAddress).getHostAddress(), filters);
						}
						filters.put(key, filter);
					}
				}
			}
			catch (Exception e)
			{
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
			finally
			{
				try
				{
					if(dbr != null)
						dbr.close();
				}
				catch(Exception e)
				{
					msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
					if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
	} finally {
		try
		{
			if(conn != null)
				conn.close();
		}
		catch (Exception e)
		{
			msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
			if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		}		
	}
	if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
  }

  /**
   * Lists all the EventFilters, returning a formatted string.
   * 
   * @return a formatted string containing all the postions of all the EventFilters
   */
  public static String list()
  {
    String methodName = "list";
    if (traceLogger.isLogging())  traceLogger.entry(IRecordType.TYPE_API, className, methodName);
    //initialize the filters if not yet initialized
    if(eventFilters == null) 
      initializeEventFilters();
    //there were no filters found return our message
    if(eventFiltersByIp.isEmpty() && genericFilters.isEmpty())
    {
      if (traceLogger.isLogging())  traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      return rb.getString("OutbandChangeAgent.NoFilters");
    }
    StringBuffer out = new StringBuffer();
    //all filters are maintained together, *-only filters and ip specific filters
    Iterator i = eventFilters.keySet().iterator();
    while (i.hasNext()) {
      String key = (String) i.next();
      out.append(IntlMessageFormat.format(rb.getString("OutbandChangeAgent.filterTitle"), new String[]{key, ((EventFilter) eventFilters.get(key)).toString()}));
      // A filter is listed either as applying to all addresses or with its specific addresses,
      // never both, matching how the caches are built.
      if(genericFilters.containsKey(key))
        out.append(rb.getString("OutbandChangeAgent.allAddresses"));
      else
      {
        boolean first = true;
        Iterator ai = eventFiltersByIp.keySet().iterator();
        while (ai.hasNext()) {
          String ipAddress = (String) ai.next();
          if (((HashMap)eventFiltersByIp.get(ipAddress)).containsKey(key)) {
            if (first)
              out.append(rb.getString("OutbandChangeAgent.addresses"));
            else
              out.append("\t\t");
            out.append(ipAddress + "\n");
            first = false;
          }     
        }
      }
      out.append("\n");
    }
    
    if (traceLogger.isLogging())  traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

    return out.toString();
  }
  
  /**
   * Add a new filter built from the provided enterprise, generic, specific and variable binding parameters.
   * 
   * @param args array containing the filter parameters in the form name=value, starting at index 1
   * @return a String containing the status of the addFilter
   */
  public static String addFilter(String[] args)
  {
    String methodName = "addFilter";
    boolean addOK = true;
    if (traceLogger.isLogging())  traceLogger.entry(IRecordType.TYPE_API, className, methodName, args);
    //initialize the filters before making additional filters
    if(eventFilters == null)
      initializeEventFilters();
    String ID = null;
    String enterprise = null;
    String generic = null;
    String specific = null;
    HashMap variables = new HashMap();
    for(int i=1;i<args.length;i++)
    {
      // Every argument after index 0 must contain '=' with at least one character before it.
      // Otherwise the whole call returns before anything is written.
      int equalsPos = args[i].indexOf("=");
      if(equalsPos < 1)
        return rb.getString("OutbandChangeAgent.InvalidParameter");
      // Keys are recognised by prefix, so "enterpriseX=..." is also read as enterprise. Anything
      // else is taken as a variable binding whose OID is the text before '='.
      if(args[i].startsWith("enterprise"))
        enterprise = args[i].substring(equalsPos+1);
      else if(args[i].startsWith("generic"))
        generic = args[i].substring(equalsPos+1);
      else if(args[i].startsWith("specific"))
        specific = args[i].substring(equalsPos+1);
      else
        variables.put(args[i].substring(0,equalsPos), args[i].substring(equalsPos+1));
    }

	com.ibm.tpc.infrastructure.database.DBConnection conn = getConnection();
	try
	{
	  conn.setAutoCommit(false);
	  // The new filter ID is taken from AutoIdentifier, and that string is returned to the user
	  // for the later address and removal commands.
	  int next_id = AutoIdentifier.getIdentifier(10, 1);    
	  ID = Integer.toString(next_id);
      SnmpTrapOid snmpTrapOid = new SnmpTrapOid();
      SnmpTrap snmpTrapTbl = new SnmpTrap();
      snmpTrapTbl.setSnmpTrapId(next_id);
      if(enterprise != null)
        snmpTrapTbl.setEnterpriseTrap(enterprise);
      // Trap numbers are parsed as int and narrowed to short. A non-numeric value throws
      // NumberFormatException, which is caught below, so the transaction is rolled back.
      if(generic != null)
        snmpTrapTbl.setGenericTrap((short)Integer.parseInt(generic));
      if(specific != null)
        snmpTrapTbl.setSpecificTrap((short)Integer.parseInt(specific));
     
	  // The trap row is inserted before its bindings because the bindings share its SNMP_TRAP_ID,
	  // and both go in one transaction.
	  snmpTrapTbl.insert(conn);

      // A single SnmpTrapOid object is reused for every binding; each insert writes its current
      // field values.
      snmpTrapOid.setSnmpTrapId(next_id);
      Iterator i = null;
      if(!variables.isEmpty())
      {
        i = variables.keySet().iterator();
        while(i.hasNext())
        {
          String objectId = (String)i.next();
          snmpTrapOid.setObjectId(objectId);
          snmpTrapOid.setValue((String)variables.get(objectId));
          
          snmpTrapOid.insert(conn);
        }
      }
	}
	catch(Exception e)
	{
	  msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
	  if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      
	  addOK = false;
	}
	finally
	{
	    try
	    {
          if(conn != null)
          {
        	if( addOK )
              conn.commit();
            else
              conn.rollback();
            conn.close();
          }
        }
        catch(Exception e)
        {
          msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
          if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
    	  addOK = false;  
        }
      }
    // The caches are rebuilt only after a successful commit, so they reflect what the database now
    // holds.
    if( addOK )
      initializeEventFilters();
    if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    
    if( addOK )
    return IntlMessageFormat.format(rb.getString("OutbandChangeAgent.filterAddOK"), new String[]{ID}) +
           rb.getString("OutbandChangeAgent.filterAllMsg");
    else
    return rb.getString("OutbandChangeAgent.filterAddErr");
  }

  /**
   * Add the provided IP addresses to an existing filter.
   * 
   * @param args array containing the filter ID at index 1 followed by the IP addresse(s) to be added
   * @return a String containing the status of the addAddress
   */
  public static String addAddress(String[] args)
  {
    String methodName = "addAddress";
    boolean addOK = true;
    if (traceLogger.isLogging())  traceLogger.entry(IRecordType.TYPE_API, className, methodName, args);
    //initialize the filters before making additional filters
    if(eventFilters == null)
      initializeEventFilters();
    // args[1] must be present; the filter ID is checked against the cache and not the database.
    String ID = args[1];
    if(eventFilters.get(ID) == null)
      return IntlMessageFormat.format(rb.getString("OutbandChangeAgent.noFilter"), new String[]{ID});
    
    com.ibm.tpc.infrastructure.database.DBConnection conn = getConnection();
    com.ibm.tpc.infrastructure.database.objects.IpAddresses ipAddress = null;
    int count = 0;
    try
    {
      conn.setAutoCommit(false);
      for(int i=2;i<args.length;i++)
      {
        String ip = args[i];
    	// Addresses are stored in their resolved form so they match the lookup in filterTrap. A
    	// name that cannot be resolved throws, and the whole batch is rolled back.
    	ip = InetAddress.getByName(ip).getHostAddress();
        
        ipAddress = new com.ibm.tpc.infrastructure.database.objects.IpAddresses(Integer.parseInt(ID),
                                                                                (short)Integer.valueOf(com.ibm.tpc.infrastructure.database.DBConstants.getValueFromKey(
                                                                                  "IP_Address_Type", "SNMP TRAP IP")).intValue()
                                                                                  , ip, null, null);
        
		ipAddress.insert(conn);
                
        // count only includes inserts made before any failure, and on failure an error message is
        // returned instead.
        count++;
     }
    }
    catch(Exception e)
    {
      msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
      if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      
      addOK = false;
    }
    finally
    {
      try
      {
        if(conn != null)
        {
        	if( addOK )
	          conn.commit();
	        else
	          conn.rollback();
	        conn.close();
        }
      }
      catch(Exception e)
      {
          msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
          if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
    	  addOK = false;  
      }
    }
    
    if( addOK ) {
      initializeEventFilters();
    }
    
    if (traceLogger.isLogging())  traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    
    if( addOK ) 
      return IntlMessageFormat.format(rb.getString("OutbandChangeAgent.addAddressOK"), 
                                      new String[]{Integer.toString(count), ID});
    else
      return rb.getString("OutbandChangeAgent.filterAddErr");
  }
  
  
  /**
   * Remove the provided filter ID from the database.   The filter ID is the unique ID 
   * assigned to the filter when the filter was created.
   * 
   * @param args array containing the filter ID to be removed at index 1
   * @return a formatted String indicating whether the filter was removed
   */
  public static String removeFilter(String[] args)
  {
    String methodName = "removeFilter";
    if (traceLogger.isLogging())  traceLogger.entry(IRecordType.TYPE_API, className, methodName, args);
    //initialize the filters before attempting a removal
    if(eventFilters == null)
      initializeEventFilters();
    
    String ID = args[1];
    if(eventFilters.get(ID) == null)
      return IntlMessageFormat.format(rb.getString("OutbandChangeAgent.noFilter"), new String[]{ID});
    
    int count = 0;
    boolean removeOK = true;
    
    com.ibm.tpc.infrastructure.database.DBConnection conn = getConnection();

    com.ibm.tpc.infrastructure.database.objects.SnmpTrap snmpTrapTbl = new com.ibm.tpc.infrastructure.database.objects.SnmpTrap();
    java.util.Hashtable h1, h2, h3;
    h1 = new java.util.Hashtable();
    h2 = new java.util.Hashtable();
    h3 = new java.util.Hashtable();
    // The same ID is used as the key in the binding, trap and address tables. Only address rows of
    // the SNMP trap type are deleted, so addresses of other object types with the same OBJECT_ID
    // are kept.
    h1.put(com.ibm.tpc.infrastructure.database.objects.SnmpTrapOid.getColumnInfo("SNMP_TRAP_ID"), ID);
    h2.put(com.ibm.tpc.infrastructure.database.objects.SnmpTrap.getColumnInfo("SNMP_TRAP_ID"), ID);
    h3.put(com.ibm.tpc.infrastructure.database.objects.IpAddresses.getColumnInfo("OBJECT_ID"), ID);
    h3.put(com.ibm.tpc.infrastructure.database.objects.IpAddresses.getColumnInfo("OBJECT_TYPE"), 
           com.ibm.tpc.infrastructure.database.DBConstants.getValueFromKey(
           "IP_Address_Type", "SNMP TRAP IP").toString());
    
    try
    {
      conn.setAutoCommit(false);

      // All three deletes run in one transaction, so a failure in any of them rolls back the
      // others.
      com.ibm.tpc.infrastructure.database.objects.SnmpTrapOid.deletes(conn, h1);
      count += snmpTrapTbl.delete(conn, h2);
      com.ibm.tpc.infrastructure.database.objects.IpAddresses.deletes(conn, h3);
    }
    catch(Exception e)
    {
      msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
      if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      
      removeOK = false;
    }
    finally
    {
      try
      {
        if(conn != null)
        {
          if( removeOK )
	          conn.commit();
	        else
	          conn.rollback();
	        conn.close();
        }
      }
      catch(Exception e)
      {
          msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
          if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
    	  removeOK = false;  
      }
    }
    
    if( removeOK )
      initializeEventFilters();
    if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, count);
    
    if(!removeOK)
      return IntlMessageFormat.format(rb.getString("OutbandChangeAgent.filterRemoveErr"), new String[]{ID});
    else    
      return IntlMessageFormat.format(rb.getString("OutbandChangeAgent.filterRemoveOK"), new String[]{ID});
  }

  /**
   * Remove the provided address from the filter.  The filter ID is the unique ID 
   * assigned to the filter when the filter was created.
   * 
   * @param args array containing the filterID and address(s) of the agent to be removed
   * @return a formatted String indicating the number of addresses removed
   */
  public static String removeAddress(String[] args)
  {
    String methodName = "removeAddress";
    boolean removeOK = true;
    if (traceLogger.isLogging())  traceLogger.entry(IRecordType.TYPE_API, className, methodName, args);
    // The address is used here without being resolved, so it only deletes a row whose stored text
    // is exactly the given string. count reports how many rows matched.
    String ID = args[1];
    //initialize the filters before attempting a removal
    if(eventFilters == null)
      initializeEventFilters();
    if(eventFilters.get(ID) == null)
      return IntlMessageFormat.format(rb.getString("OutbandChangeAgent.noFilter"), new String[]{ID});

    com.ibm.tpc.infrastructure.database.DBConnection conn = getConnection();
    com.ibm.tpc.infrastructure.database.objects.IpAddresses ipAddress = new com.ibm.tpc.infrastructure.database.objects.IpAddresses();
    Hashtable h = null;
    int count=0;
    try
    {
      conn.setAutoCommit(false);
      for(int i=2;i<args.length;i++)
      {
        String ip = args[i];

        h = new Hashtable();
        
        h.put(com.ibm.tpc.infrastructure.database.objects.IpAddresses.getColumnInfo("OBJECT_ID"), ID);
        h.put(com.ibm.tpc.infrastructure.database.objects.IpAddresses.getColumnInfo("OBJECT_TYPE"), 
             com.ibm.tpc.infrastructure.database.DBConstants.getValueFromKey(
             "IP_Address_Type", "SNMP TRAP IP").toString());
        h.put(com.ibm.tpc.infrastructure.database.objects.IpAddresses.getColumnInfo("IP_ADDRESS"), ip);
        
		count += ipAddress.delete(conn, h);
      }
    }
    catch(Exception e)
    {
      msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
      if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      
      removeOK = false;
    }
    finally
    {
      try
      {
        if(conn != null)
        {
          if( removeOK )
            conn.commit();
          else
            conn.rollback();
          conn.close();
        }
      }
      catch(Exception e)
      {
          msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
          if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
    	  removeOK = false;  
      }
    }
    if( removeOK )
      initializeEventFilters();
    if (traceLogger.isLogging())  traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    
    if( removeOK ) {
      String out = IntlMessageFormat.format(rb.getString("OutbandChangeAgent.removedAddresses"), 
                                          new String[]{Integer.toString(count), ID});
      // genericFilters is read after the reload, so a filter whose last address was just removed
      // is reported as applying to all addresses.
      if(genericFilters.get(ID) == null)
        return out;
      else
        return out + rb.getString("OutbandChangeAgent.filterAllMsg");
    }
    else 
      return IntlMessageFormat.format(rb.getString("OutbandChangeAgent.filterRemoveErr"), new String[]{ID});
  }  

  /**
   * Filter a TPC SNMP TRAP message against all associated registered EventFilters.
   * 
   * @param trap a trap message to be filtered.
   * @return the ID of the first matching filter, or null if no filter matches
   */
  public static String filterTrap(com.syrerio.snmp.SnmpTrap trap)
  {
    String methodName = "filterTrap";
    if (traceLogger.isLogging())  traceLogger.entry(IRecordType.TYPE_API, className, methodName);
    if(eventFilters == null)
      initializeEventFilters();
    HashMap filters = null;
	try {
		// The trap source is resolved the same way as the stored addresses, so both sides use the
		// same textual form of the address.
		filters = (HashMap)eventFiltersByIp.get(InetAddress.getByName(trap.agentAddr.getIpAddress()).getHostAddress());
	} catch (UnknownHostException e) {
	    if (traceLogger.isLogging())  traceLogger.text(IRecordType.TYPE_INFO, 
	    		                                       className, methodName, 
	    		                                       "Couldn't decipher trap's IP address in order " +
	    		                                       "to determine if filter applies. trap source IP " + 
	    		                                       trap.agentAddr.getIpAddress());
	}
	//filters is null if the address could not be resolved or has no filters; then only generic filters apply
    if(filters != null)
    {    
      Iterator i = filters.keySet().iterator();
      while(i.hasNext())
      {
    	String key = (String)i.next();
        if(((EventFilter)filters.get(key)).filter(trap)) {
          if (traceLogger.isLogging())  traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, key);        	
          
          return key;
        }  
      }
    }

    Iterator i = genericFilters.keySet().iterator();
    while(i.hasNext()) {
  	  String key = (String)i.next();
      if(((EventFilter)genericFilters.get(key)).filter(trap)) {
        if (traceLogger.isLogging())  traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, key);        	
        
        return key;
      }
    }

    if (traceLogger.isLogging())  traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, null);        	
    
    return null;
  }
  
  /**
   * Creates a filter with no variable bindings.
   * 
   * @param enterpriseOid the agent's Enterprise Object Identifier or null to indicate all
   * @param genericTrap the SNMPTrap's general trap ID or null to indicate all
   * @param specificTrap the SNMPTrap's specific trap ID or null to indicate all
   */
  private EventFilter(OID enterpriseOid, Integer genericTrap, Integer specificTrap)
  {
    this.genericTrap = genericTrap;
    this.specificTrap = specificTrap;
    this.enterprise = enterpriseOid;
  }
  
  /**
   * Adds a variable binding to the EventFilter
   * 
   * @param objectId the variable's Object Identifier
   * @param value the variable's value
   */
  private void addVarBind(String objectId, String value){
  	varbinds.put(objectId, value);
  }
  
  /**
   * Filter the provided trap message against the EventFilters attributes.  If the trap message is applicable, return true,
   * otherwise return false.
   * 
   * @param trap a trap message to be filtered.
   * @return true if the trap filters, otherwise false
   */
  private boolean filter(com.syrerio.snmp.SnmpTrap trap)
  {
    // A trap matches when its enterprise OID has the filter's enterprise as a prefix, so a filter
    // on a parent OID also accepts traps from every OID beneath it.
    if (enterprise != null && (!trap.enterprise.startsWith(enterprise))){
      return false;
  	}
    
    if(genericTrap != null && genericTrap.intValue() != trap.genericTrap) {
  	  return false;
  	}
    
    if(specificTrap != null && specificTrap.intValue() != trap.specificTrap) {
  		return false;
  	}
    
    // The variable bindings are alternatives, not a conjunction: one trap binding whose OID and
    // displayed value both equal a filter entry is enough. A trap with no bindings never matches a
    // filter that has any.
    if(!varbinds.isEmpty()) {
      Vector varList = trap.varBindList();
      Iterator i = varList.iterator();
      while (i.hasNext()) {
        SnmpVarBind varbind = (SnmpVarBind)i.next();
        // Octet strings are compared in their display form and all other values in their printable
        // form, so a stored value must be written in that same form to match.
        String trapValue = (varbind.get_value() instanceof OctetString) ? ((OctetString)varbind.get_value()).toDisplayString() :
          varbind.get_printable_value();
        // The lookup uses the printable OID, so the OID text in the stored filter has to match
        // that rendering character for character.
        String value = (String)varbinds.get(varbind.get_printable_oid());

        //a single trap binding matching one of the filter's bindings satisfies the filter
        if (value != null && (value.equals(trapValue))) {
          return true;
        }
      }
      return false;
    }
    
  	return true;
  }
  
  /**
   * Return the EventFilter as a String for display.
   * 
   * @return the EventFilter as a formatted String
   */
  @Override
  public String toString()
  {
    StringBuffer out = new StringBuffer();
    
    // A filter with no criteria at all matches every trap and is shown with the all-traps message.
    if(enterprise == null && genericTrap == null && specificTrap == null && varbinds.isEmpty()){
      return rb.getString("OutbandChangeAgent.allTrapsMsg");      
    }
    out.append("Enterprise:\t"+(enterprise == null ? rb.getString("OutbandChangeAgent.notSpecified") :enterprise.toString())+"\n"+
               "Generic Trap:\t"+(genericTrap == null ? rb.getString("OutbandChangeAgent.notSpecified") : genericTrap.toString())+"\n"+
               "Specific Trap:\t"+(specificTrap == null ? rb.getString("OutbandChangeAgent.notSpecified") : specificTrap.toString())+"\n");
    if(!varbinds.isEmpty()) {
      Iterator i = varbinds.keySet().iterator();
      while (i.hasNext()) {
        String oid = (String) i.next();      
        out.append("     "+oid+" = "+varbinds.get(oid)+"\n");   
      }
    }
    
    return out.toString();
  }
}
