package com.ibm.tpc.monitor.eventcorrelator.interfaces;

import com.ibm.tpc.monitor.eventcorrelator.EventXMLParser;
import com.ibm.tpc.monitor.eventcorrelator.data.LogConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
  * SnmpSanEventExtractor extracts SmartEvents from XML-formatted SNMP events.
  * This class calls the xml parser to parse the xml events. For specfic event
  * attributes it gathers that information from the data manager
  */
public class SnmpSanEventExtractor {
	
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" + 
		"(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" + 
		"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	static ILogger msgLogger = LogConstants.msgLogger;
	static ILogger traceLogger = LogConstants.traceLogger;
	static final String className = SnmpSanEventExtractor.class.getName();

	/**
	 * Extracts a SmartEvent from a XML event.  This method uses xml parsing to get the 
	 * attributes of the event and obtains the rest from the information in dataManager.
	 * @param dataManager An object which can be used to query saved data.
	 * @param xmlEvent The xml event to extract from
	 * @return The SmartEvents to be correlated
	 * @throws ExtractEventFailedException
	 */
	
	public SmartEvent[ ] extractEvent(DataManager dataManager, String xmlEvent)
	throws ExtractEventFailedException {
	
		String methodName = "extractEvent";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API,
							className,
							methodName,
							"Input Parameter= "
							+ dataManager + " and " +
							 xmlEvent);
		}
		SmartEvent smartEvent = null;
		if (traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_MISC_DATA,
					className, methodName,
					"In SnmpSanEventExtractor.extractEvent Parsing Data from xml");
			
		}
		XMLReader xmlReader = null;

		String xEventType = null;
		String xTimeStamp = null;
		String xSourceName = null;
		String xSourceAddress = null;
		String xSourceSpecific = null;
		try {
		// get the xml data
		// create the handerlers 
		// Initialize a sax parse to be used by the xml parsers.
			SAXParserFactory spfactory = 
     		   SAXParserFactory.newInstance();
    	   	// Validation makes the parser check the document against its declared grammar; errors
    	   	// are reported to the handler set below.
    	   	spfactory.setValidating(true);
    	   	// do not resolve external entities
    	   	spfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    	   	// Both entity features are off so the parser reads nothing outside the given string.
    	   	spfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
       		SAXParser saxParser = spfactory.newSAXParser();
       		xmlReader = saxParser.getXMLReader();
       		// external entities and the external DTD resolve to empty input
       		xmlReader.setEntityResolver(new EntityResolver() {
       			public InputSource resolveEntity(String publicId, String systemId) {
       				return new InputSource(new StringReader(""));
       			}
       		});
        
       		// create the desired event parser
        	EventXMLParser ep = new EventXMLParser ();
        
        	// assign the parsers parsers to the desired handler methods
       		xmlReader.setContentHandler(ep);
        	xmlReader.setErrorHandler(ep);
        
			//      parse the data
        	   xmlReader.parse(new InputSource( new StringReader(xmlEvent)));

			//get event type, timestamp,etc..
			xEventType = ep.getEventIds()[0];
			// Only the first parsed entry is used; an empty result throws
			// ArrayIndexOutOfBoundsException, which the catch below reports as an extraction
			// failure.
			xTimeStamp = ep.getTimeStamps()[0];
	
			//get source info
			xSourceName = ep.getSourceNames()[0];
			xSourceAddress = ep.getSourceAddresses()[0];
			xSourceSpecific = ep.getSourceSpecifics()[0];
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA,
						className, methodName,
						"In SnmpSanEventExtractor.extractEvent Parsing Data from xml-done");
				
			}
		}
		catch (Exception ex){
			try {
				// parsing failed, report the extraction failure
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className,
							methodName,
							ex);
				}
				throw new ExtractEventFailedException(); }
				
			
			catch (Exception exx){
				throw new ExtractEventFailedException();
				}
		}
		// get all the data manager data
		String queryKeyTag = xEventType +"."+"Snmp";
	
		// get event info
		String eventTypeStr =  dataManager.getData(queryKeyTag+".SmartEvent.EventType");
		// The lookup keys follow the form "<eventId>.Snmp.SmartEvent.<field>"; a missing or
		// non-numeric value throws NumberFormatException, which is not caught here.
		int eventType = Integer.parseInt(eventTypeStr);
		
		String eventPriorityStr =  dataManager.getData(queryKeyTag+".SmartEvent.Priority");
		int eventPriority = Integer.parseInt(eventPriorityStr);
		String eventDescription =  dataManager.getData(queryKeyTag+".SmartEvent.Description");
	
		//get action
		String eventActionTarget =  
			dataManager.getData(queryKeyTag+".SmartEvent.SmartAction.Target");
	
		String eventActionTypeStr =
		dataManager.getData(queryKeyTag+".SmartEvent.SmartAction.ActionType");
		int eventActionType = Integer.parseInt(eventActionTypeStr);
		
		String eventActionDescription =
			dataManager.getData(queryKeyTag+".SmartEvent.SmartAction.ActionDescription");	
		if (traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_MISC_DATA,
					className, methodName,
					"In SnmpSanEventExtractor.extractEvent Dot the descriptions");
			
		}
		// get the time and create a caledar
		    Date date=null;
			try {
			// Timestamps must match this pattern exactly, for example "2001.07.04 AD at 12:08:56
			// PM PDT"; parsing uses the default locale.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd G 'at' hh:mm:ss a zzz");
    		date = sdf.parse(xTimeStamp);
			}
			catch (Exception ep) {
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className,
							methodName,
							ep);
				}
				 throw new ExtractEventFailedException();
			}
						
			Calendar calendar= Calendar.getInstance();
    	   	calendar.setTime(date);
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA,
						className, methodName,
						"In SnmpSanEventExtractor.extractEvent Created the calendar");
				
			}
		//create the return SmartEvent
		try {
			// The source name and address from the XML must be non-empty, or the event is rejected
			// as an extraction failure.
			Source source = new Source(xSourceName, xSourceAddress, xSourceSpecific);
			SmartAction smartAction = new SmartAction(eventActionTarget,
				                                  eventActionType,
				                                  eventActionDescription);
			smartEvent = new SmartEvent(source, smartAction,
				                        eventType, eventPriority, 
				                        eventDescription, calendar );	
			}
		catch (InvalidParameterException ex) { 
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
						className,
						methodName,
						ex);
			}

			throw new ExtractEventFailedException();
		}
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT,
				className,
				methodName);
		}
		return (new SmartEvent[]{smartEvent});
	}
}
