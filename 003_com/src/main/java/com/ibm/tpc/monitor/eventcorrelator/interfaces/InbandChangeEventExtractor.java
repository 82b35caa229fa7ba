/*
 * Turns an XML event document into SmartEvent objects. extractEvent parses the text with a
 * validating SAX parser whose EventXMLParser handler collects parallel arrays of event ids,
 * timestamps, source names and source addresses. For each id, createSmartEvent reads the event's
 * type, priority, description and action settings from the DataManager and builds a Source, a
 * SmartAction and a SmartEvent. A failure while building one event is replaced by a placeholder
 * event, but a parse failure aborts the whole call. Tracing goes through the shared static loggers
 * and runs only when tracing is on.
 */
package com.ibm.tpc.monitor.eventcorrelator.interfaces;

import com.ibm.tpc.monitor.eventcorrelator.EventXMLParser;
import com.ibm.tpc.monitor.eventcorrelator.data.LogConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class InbandChangeEventExtractor {
	
	////////////////////////////////////////////////////////////////
	//              Static Class Variables
	////////////////////////////////////////////////////////////////
  	static ILogger msgLogger = LogConstants.msgLogger;
	static ILogger traceLogger=LogConstants.traceLogger;
	/**
	 * Passed as the class name in every trace entry, text, exit and exception record.
	 */
	static final String className=InbandChangeEventExtractor.class.getName();
    
   

	public InbandChangeEventExtractor(){
		
	}
	/**
	 * Returns one SmartEvent per event id found in the document, in document order, so a document
	 * with no ids yields an empty array. The DataManager is only handed on to createSmartEvent for
	 * lookups.
	 */
	public SmartEvent[] extractEvent(DataManager dataManager,String event) throws ExtractEventFailedException{

		final String methodName = "extractEvent";
		
		if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_API, className, methodName,
				"Input Parameter= " + dataManager + " and " + event);
		
		// Create a vector to store SmartEvents
		Vector smartEvents=new Vector();
		
		// Parse the XML using SAX
		XMLReader xmlReader=null;
		
		// Declare the key SmartEvent elements
		int i=0;
		String xEventTypes[]=null;
		String xTimeStamps[]=null;
		String xSourceNames []=null;
		String xSourceAddresses []=null;
		
		// Parse the XML and return the event Types and timestamps
		try{
			
			if (traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "In InbandChangeEventExtractor " +
						"Parsing Data from xml");
			
			// using the sax parser factory get the sax parser.
			SAXParserFactory spfactory = SAXParserFactory.newInstance();
			//Set the parser to validating true.
			spfactory.setValidating(true);
			// do not resolve external general entities
			spfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// do not resolve external parameter entities
			spfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			// create the SAX parser
			SAXParser saxParser = spfactory.newSAXParser();
			// get the xmlreader from the saxparser
			xmlReader = saxParser.getXMLReader();
			EventXMLParser ep=new EventXMLParser();
			// configure it with event handlers
			xmlReader.setContentHandler(ep);
			
			// The same handler also receives validation and parse errors, so how it reacts to them
			// decides whether a malformed document reaches the catch below.
			xmlReader.setErrorHandler(ep);
			
			// never fetch external DTDs or entities
			xmlReader.setEntityResolver(new EntityResolver() {
				// Every external DTD or entity reference is answered with an empty in-memory
				// input, so the validating parser never opens a file or network resource.
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			
			xmlReader.parse(new InputSource(new StringReader(event)));
			
			// These four arrays are read with the same index in the loop below, so they are
			// treated as parallel, with one slot per event.
			xEventTypes=ep.getEventIds();
			xTimeStamps=ep.getTimeStamps();
			xSourceNames=ep.getSourceNames();
			xSourceAddresses=ep.getSourceAddresses();
		
			if (traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "In SnmpSanEventExtractor.extractEvent " +
							"Parsing Data from xml-done");
			
		}
		catch(Exception e){
			if (traceLogger.isLogging()) traceLogger.
					exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			// Any setup, parse or handler failure ends the whole call here, so no partial result
			// is returned.
			throw new ExtractEventFailedException();
		}

		// Create a SmartEvent for each event type
		for(i=0;i<xEventTypes.length;i++){

			SmartEvent smartEvent=null;
			
			// A failure for one entry does not end the loop. The catch logs it and adds a fixed
			// placeholder event with zero type and priority and the current time, so the result
			// keeps one slot per event id. Only a failure while building that placeholder aborts
			// the call.
			try{
				
				smartEvent=createSmartEvent(xEventTypes[i],xTimeStamps[i], xSourceNames[i], xSourceAddresses[i],dataManager);
				
			}
			catch(ExtractEventFailedException eefe){
				
				if (traceLogger.isLogging()) traceLogger.
						exception(IRecordType.TYPE_ERROR_EXC, className, methodName, eefe);
				
				try{
					// Default SmartEvent
					smartEvent=new SmartEvent("name","address","Specific Info","ActionTarget",0,"ActionDescription",0, 0, "description",Calendar.getInstance());
					
				}
				catch(Exception e){
					// TODO need to add some more exception handlers 
					throw new ExtractEventFailedException();
				}

			}
			smartEvents.add(smartEvent);	
		}

		// Create SmartEvent[]
		SmartEvent[] events=new SmartEvent[smartEvents.size()];
		// copyInto keeps insertion order, so events[i] matches the i-th event id.
		smartEvents.copyInto(events);

		if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return events;

	}
	
	
	/**
	 * Builds one event from settings keyed by the event id. Any missing or unusable setting
	 * surfaces as ExtractEventFailedException, so the caller can fall back to its placeholder.
	 */
	private SmartEvent createSmartEvent(String xEventType, String xTimeStamp, String xSourceName, String xSourceAddress, DataManager dataManager) throws ExtractEventFailedException{
		
		final String methodName = "createSmartEvent";
		
		if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		
		SmartEvent smartEvent=null;

    	try{
    		
    		// Define the common tag for querying
    		String queryKeyTag=null;
    			    		
    		int eventType, eventPriority, eventActionType;
    		
    		// For an event id E, the lookups use keys such as E.Inband.SmartEvent.Priority and
    		// E.Inband.SmartEvent.SmartAction.Target.
    		queryKeyTag=xEventType+"."+"Inband";
    		
    		String eventTypeStr=dataManager.getData(queryKeyTag+".SmartEvent.EventType");
    		// Integer.parseInt throws NumberFormatException for a null or non-numeric value. That
    		// is a RuntimeException, so the outer handler catches it and turns it into
    		// ExtractEventFailedException.
    		eventType=Integer.parseInt(eventTypeStr);
    		
    		String eventPriorityStr=dataManager.getData(queryKeyTag+".SmartEvent.Priority");
    		eventPriority=Integer.parseInt(eventPriorityStr);
    		
    		String eventDescription=dataManager.getData(queryKeyTag+".SmartEvent.Description");

    		String eventActionTarget=dataManager.getData(queryKeyTag+".SmartEvent.SmartAction.Target");
    		
    		String eventActionTypeStr=dataManager.getData(queryKeyTag+".SmartEvent.SmartAction.ActionType");
    		eventActionType=Integer.parseInt(eventActionTypeStr);
    		
    		String eventActionDescription=dataManager.getData(queryKeyTag+".SmartEvent.SmartAction.ActionDescription");

    		if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "In InbandChangeEventExtractor.extractEvent " +
    				"Dot the descriptions");
    		
    		
    		// SimpleDateFormat to create the calendar
    		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd G 'at' hh:mm:ss a zzz"); 
    		// The current time is the fallback. If the timestamp does not match the pattern
    		// (year.month.day, era, 12-hour time with an AM/PM marker, and zone), the
    		// ParseException is swallowed and the event is stamped with the moment of extraction.
    		Date date =new java.util.Date();
    				
    		try {
    			date = sdf.parse(xTimeStamp);
		     }
    		 catch(ParseException pe){}
		     Calendar calendar = Calendar.getInstance();
		     calendar.setTime( date );
		     
		     if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "In InbandChangeEventExtractor.extractEvent " +
     				"Created the calendar");
    			     	
    		// An InvalidParameterException from the Source, SmartAction or SmartEvent constructors
    		// is translated here into the single failure type this method declares.
    		try{    		
    			// Create the source
    			Source source=new Source(xSourceName,xSourceAddress,null);
    			
    			// Create the smartaction
				SmartAction smartAction=new SmartAction(eventActionTarget,eventActionType,eventActionDescription);
				
				// Create the smartEvent
				smartEvent=new SmartEvent(source, smartAction,eventType, eventPriority, eventDescription, calendar);
        	}
    		catch(InvalidParameterException ipe){
    			if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ipe);
    			throw new ExtractEventFailedException();
    		}
    		
    		if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_MISC_DATA, this, methodName, "In InbandChangeEventExtractor.extractEvent: Created SmartEvent");
    		    		
       	} catch(RuntimeException re){

       		// Catches runtime failures from the lookups and number parsing above, so callers see
       		// only ExtractEventFailedException.
       		if (traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, re);

      		throw new ExtractEventFailedException();
       	}

    	if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

       return smartEvent;
	}
	
}
