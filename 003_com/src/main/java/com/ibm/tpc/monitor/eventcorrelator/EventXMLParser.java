/*
 * Collects attribute values from event and source elements as a SAX parser walks an event XML
 * document, then returns them as string arrays. The parser calls startElement for each opening
 * tag. That method appends time stamps and event types for event elements, and names, addresses
 * and specific data for source elements. The getters copy those lists into arrays, so they are
 * meant to be called after parsing ends. Parse problems are only traced, except that a fatal one
 * is also reported through the message logger.
 */
package com.ibm.tpc.monitor.eventcorrelator;

import com.ibm.tpc.monitor.eventcorrelator.data.LogConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class EventXMLParser extends DefaultHandler {
        private final static String COPYRIGHT =
                "Licensed Materials - Property of IBM\n" +
                        "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
                        "(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\n" +
                        "US Government Users Restricted Rights - Use, duplication \n" +
                        "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // logger initalize.
    static ILogger msgLogger = LogConstants.msgLogger;
    static ILogger traceLogger = LogConstants.traceLogger;
    final static String className = EventXMLParser.class.getName();

    /**
     * Filled by startElement in document order, so index i of xEventType and xTimeStamp describes
     * the i-th event element. Nothing clears these lists, so values from every document parsed
     * with one instance accumulate.
     */
    private Vector xEventType = new Vector();
    private Vector xTimeStamp = new Vector();
    private Vector xSourceName = new Vector();
    private Vector xSourceAddress = new Vector();
    private Vector xSourceSpecific = new Vector();


    /**
     * Starts with empty lists; the body only traces entry and exit.
     */
    public EventXMLParser()
    {
        String methodName = "EventXMLParser" ;
        
        if (traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        if (traceLogger.isLogging()){
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
    }

    /**
     * This method traces a parsing error
     *
     * @param exception The error condition encountered while parsing
     */
    public void error (SAXParseException exception) 
    {
        String methodName = "error" ;

        if (traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        // The exception is not rethrown, so the parser may carry on past this error; it goes only
        // to the trace log.
        if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,  "An error was encountered parsing Event XML: " + exception.getMessage());  
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, exception);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }



    /**
     * This method traces a parsing warning
     *
     * @param exception The warning condition encountered while parsing
     */
    public void warning(SAXParseException exception) 
    {
        String methodName = "warning" ;
        
        if (traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
        
        if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,  "A warning was encountered parsing Event XML: " + exception.getMessage());  
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, exception);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }
    
    /**
     * This method logs and traces a fatal error
     *
     * @param exception The error condition encountered while parsing
     */
    public void fatalError(SAXParseException exception) 
    {
        String methodName = "fatalError" ;
        
        if (traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
        
        // Unlike error and warning, a fatal error is also reported by message key through
        // msgLogger, even when tracing is off.
        msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "EventCorrelator_XMLparsingError");

        if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,  "A fatal error was encountered parsing Event XML: " + exception.getMessage());
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, exception);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Collects time stamp and event type of event elements and the
     * name, address and specific data of source elements.
     */
    public void startElement(String namespaceURI,
                             String localName,
                             String qName,
                             Attributes atts)throws SAXException
    {
        
        // Tags match on the qualified name, ignoring case. Both event kinds push one time stamp
        // and one event type, so those two lists stay the same length. A SmartEvent supplies its
        // type from EventId, and an InbandEvent from EventType.
        if(qName.equalsIgnoreCase("SmartEvent"))
        {
            // getValue returns null for a missing attribute, and that null is stored, which keeps
            // positions aligned. A SmartEvent with TimeStamp="t1" followed by an InbandEvent
            // without one yields time stamps {"t1", null}.
            xTimeStamp.addElement(atts.getValue("TimeStamp"));
            xEventType.addElement(atts.getValue("EventId"));
    
        } 
        else if(qName.equalsIgnoreCase("InbandEvent"))
        {
            xTimeStamp.addElement(atts.getValue("TimeStamp"));
            xEventType.addElement(atts.getValue("EventType"));
        }
        else if(qName.equalsIgnoreCase("Source"))
        {
            // The source lists grow independently of the event lists, so their lengths differ when
            // the document has more or fewer Source tags than events.
            xSourceName.addElement(atts.getValue("Name"));
            xSourceAddress.addElement(atts.getValue("Address"));
            xSourceSpecific.addElement(atts.getValue("Specific"));
        }

    }

    public String[] getEventIds()
    {
        // The array is sized exactly to the list, so toArray fills it in place; an empty list
        // gives a zero-length array.
        String[] strEventIds = new String[xEventType.size()];
        xEventType.toArray(strEventIds);

        return strEventIds;
    }

    public String[] getTimeStamps()
    {
        String[] strTimeStamps = new String[xTimeStamp.size()];
        xTimeStamp.toArray(strTimeStamps);

        return strTimeStamps;
    }

    public String[] getSourceNames()
    {
        String[] strSourceNames = new String[xSourceName.size()];
        xSourceName.toArray(strSourceNames);

        return strSourceNames;
    }

    public String[] getSourceAddresses()
    {
        String[] strSourceAddresses= new String[xSourceAddress.size()];
        xSourceAddress.toArray(strSourceAddresses);

        return strSourceAddresses;
    }

    public String[] getSourceSpecifics()
    {
        String[] strSourceSpecifics= new String[xSourceSpecific.size()];
        xSourceSpecific.toArray(strSourceSpecifics);

        return strSourceSpecifics;
    }

}
