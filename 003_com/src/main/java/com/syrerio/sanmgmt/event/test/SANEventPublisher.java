/*
 * Builds one SNMP trap describing a service startup, wraps it in a SANEvent together with
 * event-console attributes, and publishes that event once over a JMS topic named after the event's
 * class. A messaging Factory supplies both the messages and the TopicPublisher. Any publisher or
 * factory that was created is closed in the finally block, whether or not publishing succeeded.
 * Creation and JMS errors are printed rather than rethrown; main still declares JMSException
 * because the close calls can throw it.
 */
package com.syrerio.sanmgmt.event.test;

import com.syrerio.sanmgmt.event.data.SANEvent;
import com.syrerio.sanmgmt.middleware.messaging.Factory;
import com.syrerio.sanmgmt.middleware.messaging.FactoryFactory;
import com.syrerio.sanmgmt.middleware.messaging.exception.FactoryCreationFailedException;
import com.syrerio.sanmgmt.middleware.messaging.exception.UnknownFactoryTypeException;
import com.syrerio.snmp.SnmpTrap;
import com.syrerio.snmp.data.IPAddress;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;
import com.syrerio.snmp.data.TimeTicks;

import java.util.Hashtable;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TopicPublisher;

class SANEventPublisher {


    /**
     * Publishes one SAN event instance on the topic named after the event class.
     */
    public static void main(String[] args) throws JMSException {

        Factory factory = null;
        TopicPublisher topicPublisher = null;

        // Taken just before the trap timestamp so that their difference approximates an uptime for
        // the trap's TimeTicks field.
        long sysUpTime = System.currentTimeMillis();
        try {
            // The factory is created with type 1 and no further settings; an unknown type or a
            // failed creation lands in the matching catch below.
            factory = FactoryFactory.createFactory(1, null);
            // This message carries no payload and is only handed to createPublisher below; the
            // message actually published is built from the event later.
            Message message = factory.createMessage(null);
            message.setStringProperty("PUBLISHER_ID", "TESPublisher");
            SANEvent sanTrapEvent = new SANEvent();

            String trapSymptom = "BTAxxxxxE";
            String trapSymptomDesc = "SAN Manager Service has been started successfully";
            String hostName = "sanhost.example";
            String hostAddress = "203.0.113.71";

            long trapTimeStamp = System.currentTimeMillis();
            // Construct a SnmpTrap object for the Tivoli Enterprise Console.
            SnmpTrap trap = new SnmpTrap();
            // In SNMPv1, generic trap 6 means enterprise-specific, which is why the enterprise OID
            // and specificTrap below identify the trap.
            trap.genericTrap = 6;
            // The agent address reported in the trap is the fixed test host address, not the
            // address of the machine running this code.
            trap.agentAddr = new IPAddress(hostAddress);
            // Set the time stamp to the appropriate SNMP time ticks.
            trap.timeStamp = new TimeTicks((trapTimeStamp - sysUpTime) / 10);
            // Set the OID
            trap.enterprise = new OID("1.3.6.1.4.1.2.6.173.5.1");
            // Set the specific trap
            trap.specificTrap = 1;
            // Set the payload
            trap.addVarBind("1.3.6.1.4.1.2.6.173.1.1", new OctetString(trapSymptomDesc, true));
            trap.addVarBind("1.3.6.1.4.1.2.6.173.1.9", new OctetString(trapSymptom, true));
            trap.addVarBind("1.3.6.1.4.1.2.6.173.1.59", new OctetString("SanManger", true));

            trap.addVarBind("1.3.6.1.4.1.2.6.173.1.60", new OctetString("startup/shutdown", true));
            // The trap must be fully populated before it is attached, because the event is
            // serialized into a message only after all fields are set.
            sanTrapEvent.setsanTrap(trap);

            Hashtable attributes = new Hashtable();
            attributes.put("serviceName", "SanManager");
            attributes.put("serviceState", "startup/shutdown");
            //     EventCategory, EventSourceIPAddress, EventSourceHostname, ManagedResourceType,
            //    ManagedResourceName, EventCategoryDescription, EventIdentifier, EventSeverity, details
            sanTrapEvent.setTECAttributes("ServiceEvent", "",
                                          "",
                                          "IBM TotalStorage Productivity Center for Fabric",
                                          "SANManagerService", trapSymptomDesc, trapSymptom,
                                          "HARMLESS", attributes);
            // The topic name is the fully qualified class name of SANEvent, so subscribers must
            // listen on that same name.
            Class theClass = sanTrapEvent.getClass();
            topicPublisher = factory.createPublisher(theClass.getName(), message);

            // Replaces the placeholder message with one built from the event; the priority must be
            // set on this new message, not the earlier one.
            message = factory.createMessage(sanTrapEvent);

            message.setJMSPriority(2);

            topicPublisher.publish(message);
        } catch (UnknownFactoryTypeException e) {
            System.out.println("UnknownFactoryTypeException: " + e.toString());
        } catch (FactoryCreationFailedException e1) {
            System.out.println("FactoryCreationFailedException: " + e1.toString());
        } catch (JMSException e4) {
            System.out.println("JMSException: " + e4.toString());
        } finally {
            // Either reference stays null if an earlier step threw, so each is closed only if it
            // was actually created.
            if (topicPublisher != null) {
                topicPublisher.close();
            }
            if (factory != null) {
                factory.close();
            }
        }
    }  // end method main ...

}  // end class SANEventPublisher
