package com.syrerio.sanmgmt.diskmgr.manager;

import java.net.UnknownHostException;
import java.util.Hashtable;

/**
 * Static helpers that build SNMP traps and publish service events on the messaging topic; every
 * failure is logged and swallowed, so callers never see an exception.
 */
public final class Event {
   /**
    * Class name including fully qualified package name.
    */
   static final String className = Event.class.getName();

   /**
    * License and copyright statement.
    */
   static private final String copyright =
     "Licensed Materials - Property of Acme\n" +
     "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
     "(C)Copyright Acme Corp. 2000, 2014 All Rights Reserved.\n" +
     "US Government Users Restricted Rights - Use, duplication \n" +
     "or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

   /**
    * Creates an SnmpTrap to be sent for the particular SAN Disk Manager Services startup/shutdown event.
    * @param sysUpTime the time the service started
    * @param oid is the enterprise
    * @param specific will be the specific trap number
    * @param description the message description (private variable 1.3.6.1.4.1.2.6.173.1.1)
    * @param messageID the message ID (private variable 1.3.6.1.4.1.2.6.173.1.9)
    * @param serviceName is the SAN Disk Manager Service Name (private variable 1.3.6.1.4.1.2.6.173.1.59)
    * @param logs the global message log and trace log objects
    * @return the Snmp Trap object, or null if it could not be created
    */
   public static com.syrerio.snmp.SnmpTrap createServiceSnmpTrap(long sysUpTime, 
                                                                 com.syrerio.snmp.data.OID oid,
                                                                 int specific,
                                                                 String description,
                                                                 String messageID,
                                                                 String serviceName,
                                                                 LogTrace logs) {
     String methodName = "createServiceSnmpTrap";
     // Generic trap type 6 is the SNMP enterpriseSpecific type, which makes receivers read
     // specificTrap together with the enterprise OID.
     final int genericTrap = 6;
 
     if (logs.trace.isLogging()) {
         logs.trace.entry(className, methodName);
     } // fi
       
     com.syrerio.snmp.SnmpTrap myTrap = new com.syrerio.snmp.SnmpTrap();
       
     try
     {
       myTrap.genericTrap  = genericTrap;
       //////////////////////////////////////////////////////////
       //
       // Figure out what our ip address is.
       //
       //////////////////////////////////////////////////////////
       String ipAddress = java.net.InetAddress.getLocalHost().getHostAddress();
       // The local address is resolved back to a name so the trap carries both the IP address and
       // the host name.
       java.net.InetAddress inetAddress = java.net.InetAddress.getByName(ipAddress);
       String     hostName    = inetAddress.getHostName();
       myTrap.agentAddr = new com.syrerio.snmp.data.IPAddress(ipAddress);
       
       // sysUpTime is a start time in milliseconds, so this is elapsed uptime; for example 12,340
       // ms elapsed becomes 1,234 TimeTicks, because TimeTicks count hundredths of a second.
       long timeAtTrap = System.currentTimeMillis() - sysUpTime;

       myTrap.timeStamp = new com.syrerio.snmp.data.TimeTicks(timeAtTrap/10);
       myTrap.enterprise = oid;
       myTrap.specificTrap = specific;

       // Each varbind OID must stay aligned with the one in the javadoc for its value, since
       // receivers read the fields by OID.
       myTrap.addVarBind("1.3.6.1.4.1.2.6.173.1.1", new com.syrerio.snmp.data.OctetString(description, true));
       myTrap.addVarBind("1.3.6.1.4.1.2.6.173.1.9", new com.syrerio.snmp.data.OctetString(messageID, true));
       myTrap.addVarBind("1.3.6.1.4.1.2.6.173.1.59", new com.syrerio.snmp.data.OctetString(serviceName, true));
       myTrap.addVarBind("1.3.6.1.4.1.2.6.173.1.60", new com.syrerio.snmp.data.OctetString("startup/shutdown", true));
       myTrap.addVarBind("1.3.6.1.4.1.2.6.173.1.2", new com.syrerio.snmp.data.OctetString(hostName, true));
     }
     catch (Exception e)
     {
       logs.messages.exception(className, methodName, e);
       if (logs.trace.isLogging()) {
           logs.trace.exception(className, methodName, e);
       } // fi
 
       // Any failure, including an unresolvable local host, returns null rather than a half filled
       // trap; callers must check before firing it.
       myTrap = null;
     }
 
     if (logs.trace.isLogging()) {
         logs.trace.exit(className, methodName);
     } // fi
 
     return myTrap;
   }

   /**
    * Creates and publishes SnmpTrap event.
    * @param pKey  is the publisher's key
    * @param pName is the publisher's name
    * @param trap  is the SNMPTrap object to be sent.
    * @param logs the global message log and trace log objects
    */
   public static synchronized void fireSNMPEvent(String pKey, 
                                                 String pName, 
                                                 com.syrerio.snmp.SnmpTrap trap,
                                                 LogTrace logs) {
     String methodName = "fireSNMPEvent";
     if (logs.trace.isLogging()) {
         logs.trace.entry(className, methodName);
     } // fi
     com.syrerio.sanmgmt.middleware.messaging.Factory factory = null;
     javax.jms.TopicPublisher publisher = null;
 
     // A fresh factory and publisher are built for each event and closed in finally, so nothing is
     // held open between calls.
     try {
       factory = 
         com.syrerio.sanmgmt.middleware.messaging.FactoryFactory.createFactory(2,null);
 
       // Create a SnmpTrap event with this SnmpTrap.
       com.syrerio.sanmgmt.event.data.SANEvent event = new com.syrerio.sanmgmt.event.data.SANEvent(trap);
       // Event class and severity are fixed; these helpers only emit harmless service startup or
       // shutdown events.
       event.setTECEventClass("ServiceEvent");
       event.setTECSeverity("HARMLESS");
 
       // Create an empty Message for this Publisher with non-empty Properties.
       javax.jms.Message template = factory.createMessage(null);
       // The template's pKey property tags every message from this publisher with the requester
       // name pName.
       template.setStringProperty(pKey, pName);
 
       // Create a publisher on this dest. topic with the Message.
       publisher = factory.createPublisher(event.getClass().getName(),
                                           template);
       // Create a MessageBody type Message to be published for our Requester.
       javax.jms.Message publishedEvent = factory.createMessage(event);
       // Publish the Message.
       publisher.publish(publishedEvent);

     }
     catch (Exception e)
     { 
       logs.messages.exception(className, methodName, e);
       if (logs.trace.isLogging()) {
           logs.trace.exception(className, methodName, e);
       } // fi
     }
     finally {
       try {
         // The publisher is closed before its factory; if publisher.close throws, factory.close is
         // skipped for this call.
         if (publisher != null) publisher.close();
         if (factory != null) factory.close();
       } catch (Exception e) {
         logs.messages.exception(className, methodName, e);
         if (logs.trace.isLogging()) {
             logs.trace.exception(className, methodName, e);
         } // fi
       }
     }
 
     if (logs.trace.isLogging()) {
         logs.trace.exit(className, methodName);
     } // fi
   }

   /**
    * Creates and publishes TEC Event.
    * @param pKey            Key to the properties which has the origin 
    *                        Name and ID that sent the request.
    * @param pName           Name of the requester.
    * @param comp            Component of the SAN Disk Manager that generated the event.
    * @param func            Function of the SAN Disk Manager that generated the event.
    * @param msgID           The id of the SAN Disk Manager message associated with the event.
    * @param msg             Message to be displayed for the event.
    * @param sev             Severity of the event; not used, the event is always sent as HARMLESS
    * @param logs            the global message log and trace log objects
    */
   public static synchronized void fireTECEvent(String pKey, 
                                                String pName, 
                                                String comp, 
                                                String func, 
                                                String msgID, 
                                                String msg,
                                                String sev,
                                                LogTrace logs) {
     String methodName = "fireTECEvent";
     if (logs.trace.isLogging()) {
         logs.trace.entry(className, methodName, comp, msg);
     } // fi
     com.syrerio.sanmgmt.middleware.messaging.Factory factory = null;
     javax.jms.TopicPublisher publisher = null;
 
     try {
       factory = 
         com.syrerio.sanmgmt.middleware.messaging.FactoryFactory.createFactory(2,null);
 
       com.syrerio.sanmgmt.event.data.SANEvent event = new com.syrerio.sanmgmt.event.data.SANEvent();
       // The serviceState attribute is the fixed text "startup/shutdown"; it does not tell which
       // of the two happened.
       Hashtable attributes = new Hashtable();	  // attributes serviceName, serviceState=startup/shutdown 
       attributes.put("serviceName",func);
       attributes.put("serviceState","startup/shutdown");
       // Empty defaults are kept when the local host can't be resolved, so the event is still sent
       // without its source address.
       String hostName = "";
       String ipAddress = "";
       try 	// get hostname and ipaddress; left empty if we can't get them	
        {
         ipAddress = java.net.InetAddress.getLocalHost().getHostAddress();
         java.net.InetAddress inetAddress = java.net.InetAddress.getByName(ipAddress);
         hostName = inetAddress.getHostName();
       } catch (UnknownHostException uhe) 
       {
    	   if (logs.trace.isLogging()) {
    	         logs.trace.exception(className, methodName, uhe);
    	       } // fi	  
       }
       // The sev parameter is ignored and severity is always HARMLESS; comp is used only in the
       // entry trace.
       event.setTECAttributes("ServiceEvent",
                              hostName,
                              ipAddress,                                 // source address
                              "Acme SAN Fabric Manager",                 // source component
                              func,                                      // source subcomponent
                              msgID,                                     // msgid
                              msg,                                       // msg
                              "HARMLESS",                                // sev
                              attributes);		          // attributes

       // Create an empty Message for this Publisher with non-empty Properties.
       javax.jms.Message template = factory.createMessage(null);
       template.setStringProperty(pKey, pName);

       // Create the publisher on the event's topic
       // with the non-empty Properties template Message.
       publisher = factory.createPublisher(event.getClass().getName(),
                                           template);
       // Create a brand new Message for every Publish and publish it.
       javax.jms.Message publishedEvent = factory.createMessage(event);
       // fireTECEvent sends a SANEvent with TEC attributes only, whereas fireSNMPTECEvent also
       // wraps a trap in the same event.
       publisher.publish(publishedEvent);
       // The request has now been sent on the topic.
     }
     catch (Exception e)
     {
       logs.messages.exception(className, methodName, e);
       if (logs.trace.isLogging()) {
           logs.trace.exception(className, methodName, e);
       } // fi
     }
     finally {
       try {
         if (publisher != null) publisher.close();
         if (factory != null) factory.close();
       } catch (Exception e) {
         logs.messages.exception(className, methodName, e);
         if (logs.trace.isLogging()) {
             logs.trace.exception(className, methodName, e);
         } // fi
       }
     }

     if (logs.trace.isLogging()) {
         logs.trace.exit(className, methodName);
     } // fi
   }

   /**
    * Creates and publishes SnmpTrap event with TEC attributes.
    * @param pKey Key to the properties which has the origin Name
    *             and ID that sent the request.
    * @param pName Name of the requester.
    * @param trap The SNMPTrap object to be sent.
    * @param comp            Component of the SAN Disk Manager that generated the event.
    * @param func            Function of the SAN Disk Manager that generated the event.
    * @param msgID           The id of the SAN Disk Manager message associated with the event.
    * @param msg             Message to be displayed for the event.
    * @param sev             Severity of the event; not used, the event is always sent as HARMLESS
    * @param logs the global message log and trace log objects
    */
   public static synchronized void fireSNMPTECEvent(String pKey, 
                                                 String pName, 
                                                 com.syrerio.snmp.SnmpTrap trap,
                                                 String comp, 
                                                 String func, 
                                                 String msgID, 
                                                 String msg,
                                                 String sev,
                                                 LogTrace logs) {
     String methodName = "fireSNMPTECEvent";
     if (logs.trace.isLogging()) {
         logs.trace.entry(className, methodName);
     } // fi
     com.syrerio.sanmgmt.middleware.messaging.Factory factory = null;
     javax.jms.TopicPublisher publisher = null;
 
     try {
       factory = 
         com.syrerio.sanmgmt.middleware.messaging.FactoryFactory.createFactory(2,null);

       // Create a com.syrerio.sanmgmt.event.data.SANEvent with this SnmpTrap.
       com.syrerio.sanmgmt.event.data.SANEvent event = new com.syrerio.sanmgmt.event.data.SANEvent(trap);
       Hashtable attributes = new Hashtable();	  // attributes serviceName, serviceState=startup/shutdown 
       attributes.put("serviceName",func);
       attributes.put("serviceState","startup/shutdown");
       String hostName = "";
       String ipAddress = "";
       try 	// get hostname and ipaddress; left empty if we can't get them	
        {
         ipAddress = java.net.InetAddress.getLocalHost().getHostAddress();
         java.net.InetAddress inetAddress = java.net.InetAddress.getByName(ipAddress);
         hostName = inetAddress.getHostName();
       } catch (UnknownHostException uhe) 
       {
    	   if (logs.trace.isLogging()) {
    	         logs.trace.exception(className, methodName, uhe);
    	       } // fi	  
       }
       event.setTECAttributes("ServiceEvent",
                              hostName,
                              ipAddress,                                 // source address
                              "Acme SAN Fabric Manager",                 // source component
                              func,                                      // source subcomponent
                              msgID,                                     // msgid
                              msg,                                       // msg
                              "HARMLESS",                                // sev
                              attributes);		          // attributes
       // Create an empty Message for this Publisher with non-empty Properties.
       javax.jms.Message template = factory.createMessage(null);
       template.setStringProperty(pKey, pName);

       // Create a publisher on this dest. topic with the Message.
       publisher = factory.createPublisher(event.getClass().getName(),
                                           template);
       // Create a MessageBody type Message to be published for our Requester.
       javax.jms.Message publishedEvent = factory.createMessage(event);
       // Publish the Message.
       publisher.publish(publishedEvent);

     }
     catch (Exception e)
     { 
       logs.messages.exception(className, methodName, e);
       if (logs.trace.isLogging()) {
           logs.trace.exception(className, methodName, e);
       } // fi
     }
     finally {
       try {
         if (publisher != null) publisher.close();
         if (factory != null) factory.close();
       } catch (Exception e) {
         logs.messages.exception(className, methodName, e);
         if (logs.trace.isLogging()) {
             logs.trace.exception(className, methodName, e);
         } // fi
       }
     }

     if (logs.trace.isLogging()) {
         logs.trace.exit(className, methodName);
     } // fi
   }
}
