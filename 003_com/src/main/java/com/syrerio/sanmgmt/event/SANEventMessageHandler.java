/*
 * Receives JMS ObjectMessages carrying a SANEvent and writes each event to the message log. The
 * constructor looks up the trace and message loggers and keeps the destination factory it is
 * given. onMessage unwraps the event and passes it to logEvent. If either step fails, the error is
 * logged and the message is skipped. close() stops and removes every SNMP trap processor held in
 * snmpThreads, then stops the TEC processor if one is set.
 */
package com.syrerio.sanmgmt.event;

import com.syrerio.sanmgmt.event.data.SANEvent;
import com.syrerio.sanmgmt.event.data.SnmpAddress;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.snmp.data.OctetString;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

public class SANEventMessageHandler implements MessageListener
{
	private static final String COPYRIGHT =
	"Licensed Materials - Property of Northwind Systems\n" +
	"5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
	"(C)Copyright Northwind Systems 2000, 2014 All Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication \n" +
	"or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

	private static final long serialVersionUID = 20001130L;

	// Instantiation of the properties for communicating with the Msg and Trace log report utility
    protected transient ILogger msgLogger = null;
    protected transient ILogger traceLogger = null;
    static final String className = SANEventMessageHandler.class.getName();

	// Factory used to find JMS Destinations
	private DestinationFactory destFactory = null;

	// Thread used to process TEC events.
	private TecEventProcessor tecEventThread = null;

	// Table of threads handling SNMP traps for each SNMP trap host.
	private Hashtable snmpThreads = new Hashtable();

	/**
	 * Loggers are looked up by name here. The factory is stored as passed, and a null factory is
	 * accepted.
	 */
	public SANEventMessageHandler(DestinationFactory destFactory)
	{
		String methodName = "SANEventMessageHandler";

		traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.eventTrace");
		msgLogger = LogManagerFactory.getMessageLogger("san.eventLog");
		if (msgLogger != null) {
			msgLogger.setMessageFile("com.syrerio.sanmgmt.event.resources.SANEventService");
		}

		this.destFactory = destFactory;
	}

	/**
	 * Called by the JMS provider once per delivered message.
	 */
	public void onMessage(Message message)
	{
		String methodName = "onMessage";

		if ((traceLogger != null) && (traceLogger.isLogging()))
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		// This cast runs outside the try block, so a message that is not an ObjectMessage throws
		// ClassCastException back to the provider.
		ObjectMessage objectMessage = (ObjectMessage) message;
		SnmpAddress defaultSnmpAddress = new SnmpAddress();
		OctetString defaultCommunityString = new OctetString("public", true);
		ArrayList snmpList = null;

		SANEvent myEvent = null;

		SANEventFilter eventFilter = null;

		try
		{
			// A payload that is not a SANEvent fails this cast and is handled by the catch below,
			// the same way as a logging failure.
			myEvent = (SANEvent)objectMessage.getObject();

			logEvent(myEvent);
		}
		catch (Exception e)
		{
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERR, className, methodName, "SANEventMessage_errorProcessingEvent");
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}

			if ((traceLogger != null) && (traceLogger.isLogging()))
			{
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
			// Returning early skips the exit trace for a failed message.
			return;
		}

		if ((traceLogger != null) && (traceLogger.isLogging()))
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

    // Write the event to the message log.
    private void logEvent(SANEvent event) throws IOException, JMSException
    {
    	String methodName = "logEvent";

		// The event is passed as the argument to the "SANEventService_logEvent" entry of the
		// message file set in the constructor.
		msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "SANEventService_logEvent", event);
    }

	/**
	 * Trap processors are shut down before the TEC processor.
	 */
	public void close()
	{
		String methodName = "close";

		if ((traceLogger != null) && (traceLogger.isLogging()))
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		// Remove each SNMP trap host's SnmpTrapProcessor from the table.
		Enumeration keys = snmpThreads.keys();
		String key;
	  	while (keys.hasMoreElements() == true)
	   	{
            key = (String)keys.nextElement();
            // Each key is removed from snmpThreads while the key enumeration is still being read.
            removeSnmpTrapProcessor(key);
		}

		// Stop the TEC processor.
		if (tecEventThread != null)
		{
			// Stopped only when a TEC processor has been assigned. It stays referenced after
			// stopping.
			tecEventThread.stop();
		}

		if ((traceLogger != null) && (traceLogger.isLogging()))
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	// Destroy the SNMP trap processor for the specified trap host.
    private void removeSnmpTrapProcessor(String key)
    {
    	// A key with no processor is still removed from the table. If stop() throws, the remove is
    	// skipped, the entry stays, and the error goes only to the trace log.
    	String methodName = "removeSnmpTrapProcessor";
	    SnmpTrapProcessor spt = null;
        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // Kill off the SNMP thread.
        try
        {
            // Stop the trap processor.
            spt = (SnmpTrapProcessor)snmpThreads.get(key);
			if (spt != null)
			{
            	spt.stop();
			}
            // Remove from hashtable
            snmpThreads.remove(key);
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "SnmpTrapProcessor for " + key + " removed.");
        }
        catch (Exception ee)
        {
            if (traceLogger.isLogging())
            {
            	String messageInfo = "Can't remove SnmpTrapProcessor for " + key + " from hashtable.";
            	traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, messageInfo);
            	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ee);
            }
        }

        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }


}
