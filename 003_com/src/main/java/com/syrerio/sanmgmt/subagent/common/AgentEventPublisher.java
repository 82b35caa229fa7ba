package com.syrerio.sanmgmt.subagent.common;

import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.event.data.SANEvent;
import com.syrerio.sanmgmt.event.interfaces.ISANEventServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.snmp.SnmpTrap;
import com.syrerio.snmp.data.IPAddress;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;
import com.syrerio.snmp.data.TimeTicks;

import java.net.InetAddress;
import java.util.Hashtable;

import javax.jms.JMSException;

/**
 * AgentEventPublisher class is used to publish
 * events to the Manager Service.
 * 
 * Static class used to publish registration, SNMP
 * and TEC events.
 *
 */
public class AgentEventPublisher
{
    private static final String copyright =
    "Licensed Materials - Property of IBM\n"
            + "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n"
            + "(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n"
            + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Classname
     */
    static final String className = AgentEventPublisher.class.getName();

    /**
     * The manager location port flag
     * determines if the location and port of the 
     * manager host is available.
     */
    static boolean managerLocPortFlag = false;

    /**
     * manager location
     */
    static String managerLocation = null;

    /**
     * The manager port 
     */
    static int managerPort = 0;

    /**
     * The agent port
     */
    static int agentPort = 0;

    /**
     * The manager's event service
     */
    static ISANEventServiceR2 sfs = null;

    /**
     * Initializes the static variables in this class
     */
    public static void initStaticVars()
    {
    	// Resets the cached manager lookup so the next publish call repeats getManagerPort instead
    	// of reusing a stale location, port or bound service.
    	managerLocPortFlag = false;
    	managerLocation = null;
    	managerPort = 0;
    	agentPort = 0;
    	sfs = null;
    }
    
    
    /**
     * Looks up the ConfigService in the middleware.
     * Attempts to retrieve the SANManager Host Location and
     * SANManager Port Number, used to bind to the
     * manager's SANEvent service.
     * <p>
     * Also records the agent's listening port.
     * <p> 
     *
     */
    public static void getManagerPort(ILogger trace_logger)
    {
        String methodName = "getManagerPort";
        
		ISANDBParmsServiceR2 dbparm;
		try{
			// get the dbparms service from the local middleware
			dbparm = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService",
					com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2.class);

			// The flag is set before the port is parsed and the service bound, so a failure later
			// in this block still leaves it true and the lookup is never retried.
			if (dbparm != null){
				managerLocPortFlag = true;
				managerLocation = dbparm.getProperty("manager.loc","setup");
				String manPort  = dbparm.getProperty("manager.port","setup");
				// A missing or non-numeric manager.port makes this throw; the catch below only
				// logs it, leaving managerPort as it was and sfs possibly null.
				managerPort = (new Integer(manPort)).intValue();
				agentPort = Environment.getEnv().listeningPort();
				if (trace_logger.isLogging())
				{
					trace_logger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
							" AgentEventPublisher: ManagerPort="+manPort+"AgentPort="+agentPort);
				}

				// sfs is bound last, so any earlier exception leaves it null while
				// managerLocPortFlag is already true.
				sfs = (ISANEventServiceR2) ServiceRegistry.bind(managerLocation,managerPort,
						"SANEvent",com.syrerio.sanmgmt.event.interfaces.ISANEventServiceR2.class);
			}
		}catch (Exception e){
			if (trace_logger.isLogging())
			{
				trace_logger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		}
    }
    // end getManagerPort
    
    /**
     * Publish an agent registration event to the manager service.
     * <p>
     * Gets the manager port number if not done already.
     * <p>
     * The agent registration event is then forwarded to the manager's
     * event service.
     * 
     * @param evt	The Agent registration event to send
     * @param publisherId	the id of the publisher
     * @param trace_logger The logger
     * @return true if message was sent successfully
     */
    public static boolean publish(AgentRegistrationEvent evt, String publisherId, ILogger trace_logger)
    {	
        String methodName = "publish";
        boolean sent = false;

        if (trace_logger.isLogging())
        {
        	trace_logger.entry(IRecordType.TYPE_ENTRY, className, methodName, evt, publisherId);
        }

        try
        {        
           	// The lookup runs once per process; after the flag is set, later calls reuse the
           	// cached sfs without checking it again.
           	if (!managerLocPortFlag) getManagerPort(trace_logger);
           	// if the manager port and location were found
    		if (managerLocPortFlag){
	            // Invoke service call on the manager
	           	try
	            {
	        		// If the earlier bind failed, sfs is null here and the resulting exception
	        		// falls to the outer catch, so sent stays false.
	        		sfs.forwardEvent(evt,publisherId);
		        	sent = true;
	        	}
	        	catch(javax.jms.JMSException jms)
	        	{
	                if (trace_logger.isLogging())
                    {
                        trace_logger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName,jms);
                    }		        			                	
	        	}
    		} /* end if managerLocationPortFlag  */
        }
	    catch(Exception e)
        {
            if (trace_logger.isLogging())
            {
                trace_logger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }
        
        if (trace_logger.isLogging())
        {
        	trace_logger.exit(IRecordType.TYPE_EXIT, className, methodName, sent);
        }
       		
	    return sent;
    } // end publish

    
/**
 * Builds an enterprise-specific SNMP trap describing a service startup or shutdown; returns null
 * if any step throws.
 */
public static SnmpTrap createServiceSnmpTrap(long sysUpTime,
				     				         OID oid,
				                             int specific,
				                             String description,
				                             String messageID,
				                             String serviceName,                             
				                             ILogger trace_logger)
{
	String methodName = "createServiceSnmpTrap";
    // Generic trap type 6 marks the trap as enterprise-specific, so specificTrap carries the
    // actual code.
    final int        genericTrap = 6;  
  
	if (trace_logger.isLogging())
	{
		trace_logger.entry(IRecordType.TYPE_ENTRY, className, methodName);
	}
	SnmpTrap myTrap = new SnmpTrap();
	String service_state = "startup/shutdown";
	
	try
    {				
		// generic
		myTrap.genericTrap = genericTrap;
		
		String ipAddress = InetAddress.getLocalHost().getHostAddress();
    	// A reverse lookup on the local address; this can block on name resolution.
    	String hostName = InetAddress.getByName( ipAddress).getHostName();
				
		// current agent address	 		
		myTrap.agentAddr = new IPAddress(ipAddress);			

		// The difference between now and sysUpTime, converted from milliseconds to hundredths of a
		// second for TimeTicks, e.g. 12,340 ms gives 1,234 ticks.
		long timeAtTrap =  System.currentTimeMillis() - sysUpTime;
		myTrap.timeStamp = new TimeTicks(timeAtTrap/10l);

		myTrap.enterprise = oid;

	    myTrap.specificTrap = specific;
	    
	    // varbinds
	    // description
	    myTrap.addVarBind("1.3.6.1.4.1.2.6.173.1.1", new OctetString(description,true));
	    // Message ID
	    myTrap.addVarBind("1.3.6.1.4.1.2.6.173.1.9", new OctetString(messageID,true));		
	    // serviceName
	    myTrap.addVarBind("1.3.6.1.4.1.2.6.173.1.59", new OctetString(serviceName,true));
	    // service state
	    myTrap.addVarBind("1.3.6.1.4.1.2.6.173.1.60", new OctetString(service_state,true));		
	    // host name
	    myTrap.addVarBind("1.3.6.1.4.1.2.6.173.1.2", new OctetString(hostName,true));	    		      	    
	    
	}
	catch (Exception e) 
	{
      // This call is not guarded by isLogging, unlike the one below, so the exception is logged
      // even when tracing is off.
      trace_logger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      if (trace_logger.isLogging())
      {
        trace_logger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      }
      myTrap = null; 
	}	
	
	if (trace_logger.isLogging())
    {
        trace_logger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    
	return myTrap;
}

/**
 * Forwards an SNMP trap as an event to the manager.
 * 
 */
	public static void fireSNMPEvent(String publisherId, SnmpTrap trap, ILogger trace_logger)
	{
		String methodName = "fireSNMPEvent";
		boolean sent = false;

		if (trace_logger.isLogging())
		{
			trace_logger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		try
		{        
				if (!managerLocPortFlag) getManagerPort(trace_logger);
				// if the manager port and location were found
				if (managerLocPortFlag){
					SANEvent event = new SANEvent(trap);
					// Invoke service call on the manager
					try
					{
						sfs.forwardEvent(event,publisherId);
						sent = true;           	
					}
					catch(javax.jms.JMSException jms)
					{
						if (trace_logger.isLogging())
						{
							trace_logger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName,jms);
						}		        
					}
				} /* end if managerLocationPortFlag  */
		}// end try
		catch(Exception e)
		{
			if (trace_logger.isLogging())
			{
				trace_logger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		}
		if (trace_logger.isLogging())
		{
			trace_logger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Fires a TEC service event to the manager.
	 * 
	 */
		public static void fireTECEvent(String publisherId, String comp, String func, String msgID, String msg, String sev, ILogger trace_logger)
		{
			String methodName = "fireTECEvent";
			boolean sent = false;

			if (trace_logger.isLogging())
			{
				trace_logger.entry(IRecordType.TYPE_ENTRY, className, methodName);
			}

			try
			{        
					if (!managerLocPortFlag) getManagerPort(trace_logger);
					// if the manager port and location were found
					if (managerLocPortFlag){
						SANEvent   event = new SANEvent();
						Hashtable <String, String> attributes = new Hashtable<String,String>();
						// set serviceName and service state
						attributes.put ("serviceName", publisherId); 
						attributes.put ("serviceState", "startup/shutdown");
						
						String ipAddress = InetAddress.getLocalHost().getHostAddress();
						String hostName = InetAddress.getByName( ipAddress).getHostName();
						event.setTECAttributes ("ServiceEvent",
								hostName, ipAddress, "IBM Tivoli Storage Productivity Center for Fabric", publisherId, 
								msgID, msg, "HARMLESS", attributes);
						
						// Invoke service call on the manager
						try
						{
							sfs.forwardEvent(event,publisherId);
							sent = true;           	
						}
						catch(javax.jms.JMSException jms)
						{
						if (trace_logger.isLogging())
						{
							trace_logger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName,jms);
						}		        
						}
					} /* end if managerLocationPortFlag  */
			}// end try
			catch(Exception e)
			{
				if (trace_logger.isLogging())
				{
					trace_logger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
			if (trace_logger.isLogging())
			{
				trace_logger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}

		/**
		 * Forces the one-time manager lookup, since agentPort is only filled in there; returns "0"
		 * if that lookup failed before reading the port.
		 */
		public static String getAgentPort(ILogger trace_logger) {
			if (!managerLocPortFlag) getManagerPort(trace_logger);
			return String.valueOf(agentPort);
		}

}
