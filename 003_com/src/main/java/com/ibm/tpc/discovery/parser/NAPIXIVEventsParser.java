package com.ibm.tpc.discovery.parser;

import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.monitor.napi.xiv.XIVEventHandler;
import com.ibm.tpc.disk.monitor.napi.xiv.XIVMapVolumeHandler;
import com.ibm.tpc.disk.monitor.napi.xiv.XIVPoolDeleteEventHandler;
import com.ibm.tpc.disk.monitor.napi.xiv.XIVUnmapVolumeHandler;
import com.ibm.tpc.disk.monitor.napi.xiv.XIVVolumeDeleteEventHandler;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class NAPIXIVEventsParser {
	// enum to get constants for the XML tags
	// If there are not enough/more tags to support, add the corresponding
	// enumerated constants and update the contexts and constants below
	enum Context {
		CONTEXT_NONE, CONTEXT_CONFIG_GET, CONTEXT_VERSION_GET, CONTEXT_TIME_LIST, CONTEXT_POOL_LIST, CONTEXT_EVENT_LIST, 
		CONTEXT_FC_PORT_LIST, CONTEXT_HOST_LIST, CONTEXT_ALL_MAPPINGS_LIST,
		CONTEXT_VOLUME_CREATE, CONTEXT_VOLUME_DELETE, CONTEXT_VOLUME_MOVE, CONTEXT_VOLUME_RENAME, CONTEXT_VOLUME_RESIZE, 
		CONTEXT_MAP_VOLUME, CONTEXT_UNMAP_VOLUME, CONTEXT_POOL_CREATE, CONTEXT_POOL_CREATE_THIN, CONTEXT_POOL_RENAME, 
		CONTEXT_POOL_RESIZE, CONTEXT_POOL_RESIZE_THIN, CONTEXT_POOL_RESIZE_SNAPSHOTS, CONTEXT_POOL_DELETE,
		CONTEXT_SYSTEM_HARD_CAPACITY_CHANGED, CONTEXT_SYSTEM_SOFT_CAPACITY_CHANGED, CONTEXT_RETURN; 

		/**
		 * Matches a constant name ignoring case and returns null when nothing matches.
		 */
		public static Context asCONTEXT( String strCONTEXTName ) {
			for( Context contextName : values() ){
				if( contextName.name().equalsIgnoreCase( strCONTEXTName ) )
					return contextName;
			}
			return null;
		}
	};

	// The XML sections to process. 		
	// If there are not enough/more tags to support, add the corresponding 
	// enumerated constants and update the contexts and constants below
	enum CommandMode {
		PARSE_NONE, PARSE_EVENTS_LIST, PARSE_CONFIG_GET, PARSE_POOL_LIST;

		public static CommandMode asCommandMode( String strCommandMode ) {
			for( CommandMode commandMode : values() ){
				// The input is given without the prefix. For example, "events_list" maps to
				// PARSE_EVENTS_LIST.
				if( commandMode.name().equalsIgnoreCase( "PARSE_" + strCommandMode ) ) {
					return commandMode;
				}
			}
			return null;
		}
	};

	enum Key_XML_Attributes {
		// enumeration name must match The XML text
		CODE, EVENT, POOL, CONFIG,
		NAME, VALUE, FC_PORT, LUN, MAP, HOST,	
		EVENT_LIST, POOL_LIST, CONFIG_GET, VERSION_GET, TIME_LIST,
		// important XIV context in the events list XML
		VOLUME_CREATE, VOLUME_DELETE, VOLUME_MOVE, VOLUME_RENAME, VOLUME_RESIZE, 
		MAP_VOLUME, UNMAP_VOLUME, POOL_CREATE, POOL_CREATE_THIN, POOL_RENAME, 
		POOL_RESIZE, POOL_RESIZE_THIN, POOL_RESIZE_SNAPSHOTS, POOL_DELETE,
		// FOR STORING third level result ATTRIBUTES 
		COMMAND_BODY, RETURN; 

		/*
		 * Returns a Key_XML_Attributes enumeration value matching the specified string.
		 * Note: A value of null is returned if no match is found.
		 */
		public static Key_XML_Attributes asKey_XML_Attributes( String strKey_XML_Attributes ) {
			// Returns null when no constant matches, ignoring case.
			for( Key_XML_Attributes key_XML_Attributes : values()){
				if( key_XML_Attributes.name().equalsIgnoreCase( strKey_XML_Attributes ) )
					return key_XML_Attributes;
			}
			return null; 
		}
	};

	private int SYSTEM_ID = -1;

	private NAPIProcessor napiProcessor = null;
	private NAPIXIVParserUtil xivParserUtil = null;
	private String deviceIP = "";
	private String ssName = "";

	/**
	 * This method will parse the input stream and then persist the parsed data into database.
	 * @param input 		the Events XML to be persisted  
	 */
	public void parseAndPersist(Reader input, int subsystemAutoid) {
		parse_persist(input, subsystemAutoid);
	}

	/**
	 * This method will parse the input stream and then persist the parsed data into database.
	 * @param outputFilename 		the Events XML to be persisted  
	 */
	public void parseAndPersist(String outputFilename, int subsystemAutoid) {
		parse_persist(new File(outputFilename), subsystemAutoid);
	}

	/**
	 * This method will parse the input stream and then persist the parsed data into database.
	 * @param outputFile 		the Events XML to be persisted  
	 */
	public void parseAndPersist(File outputFile, int subsystemAutoid) {
		parse_persist(outputFile, subsystemAutoid);
	}

	/*
	 * This method will parse the input stream 
	 * @param obj 		the Events XML to be persisted/parsed 
	 */
	protected void parse_persist(Object obj, int subsystemAutoid) {
		String subsys_id = "IV1:";
		// The subsystem id is kept for the event objects built during parsing.
		SYSTEM_ID = subsystemAutoid;
		// Each call builds a new processor and util, so an instance must not parse two inputs at
		// once.
		napiProcessor = new NAPIProcessor(subsys_id, 101, null);
		napiProcessor.setDeviceModel("NAPI_XIV");
		napiProcessor.setSubsystemID(subsystemAutoid);
		xivParserUtil = new NAPIXIVParserUtil();
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser saxParser = factory.newSAXParser();
			DefaultHandler handler = new DefaultHandler() {
				// The handler state lives for one parse. The context starts at none and is set by
				// COMMAND_BODY, CODE and RETURN.
				Context currentContext = Context.CONTEXT_NONE;
				boolean saveAttribs = false; 

				// Predefined XML element attribute field names
				private static final String VALUE = "value";
				private static final String ID = "id";
				private static final String NAME = "name";
				private static final String TIMESTAMP = "timestamp";
				private static final String MACHINE_TYPE = "machine_type";
				private static final String MACHINE_SERIAL_NUMBER = "machine_serial_number";
				private static final String WWPN = "wwpn";
				private static final String DUMMY_WWPN = "0000000000000000";
				// config parse values
				private String config_name = "";
				private String config_value = "";
				// Get the system time and offset from the results
				// of the config_get command responses
				String systemTime = "";
				// Dates from the XIV were given as:yyyy-MM-dd HH:mm:ss
				String dateFormat = "yyyy-MM-dd HH:mm:ss";

				// XML element names
				final String SECTION_VOL_LIST ="vol_list";			
				final String SECTION_POOL_LIST ="pool_list";	
				final String SECTION_CONFIG_GET ="config_get";			
				final String SECTION_FC_PORT_LIST ="fc_port_list";	
				final String SECTION_ALL_MAPPINGS_LIST ="all_mappings_list";	
				final String SECTION_HOST_LIST ="host_list";	

				// One shared table collects the attributes of the entity currently being built.
				// Each entity's end or start clears it.
				Hashtable<Object, Object> htAttributes = new Hashtable<Object, Object>();
				
				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
					// See if this tag is known
					if (Key_XML_Attributes.asKey_XML_Attributes(qName) != null ) {
						// This is a known tag

						switch(Key_XML_Attributes.valueOf(qName.toUpperCase())) {				
						case COMMAND_BODY:
							// Starting a config_get command clears the attributes and starts the
							// processor under the device IP when one is given. The finally block
							// stops the processor under the same key, so both must use the same
							// form.
							if (attributes.getValue(NAME) !=null && attributes.getValue(NAME).equalsIgnoreCase("CONFIG_GET")) {
								// now process config get events
								htAttributes.clear();
								if (attributes.getValue("ip") != null) {
									deviceIP = attributes.getValue("ip");
									// deviceIP is remembered here for the stop call, the event
									// objects and the time filter. If config_get carries no ip
									// attribute, it stays empty.
									napiProcessor.start("IV1:" + deviceIP, 101);}
								else
									napiProcessor.start("IV1:", 101);
								currentContext = Context.CONTEXT_CONFIG_GET;
							} else if (attributes.getValue(NAME) !=null && attributes.getValue(NAME).equalsIgnoreCase("VERSION_GET")) {
								// now process version get events
								currentContext = Context.CONTEXT_VERSION_GET;
							} else if (attributes.getValue(NAME) !=null && attributes.getValue(NAME).equalsIgnoreCase("TIME_LIST")) {
								// now process time list events
								currentContext = Context.CONTEXT_TIME_LIST;							
							} else if (attributes.getValue(NAME) !=null && attributes.getValue(NAME).equalsIgnoreCase("POOL_LIST")) {
								// now process pool list events
								currentContext = Context.CONTEXT_POOL_LIST;							
							} else if (attributes.getValue(NAME) !=null && attributes.getValue(NAME).equalsIgnoreCase("EVENT_LIST")) {
								// now process event list events
								currentContext = Context.CONTEXT_EVENT_LIST;							
							}else if (attributes.getValue(NAME) !=null && attributes.getValue(NAME).equalsIgnoreCase("FC_PORT_LIST")) {
								// now process FC port list events
								currentContext = Context.CONTEXT_FC_PORT_LIST;							
							}else if (attributes.getValue(NAME) !=null && attributes.getValue(NAME).equalsIgnoreCase("HOST_LIST")) {
								// now process host list events
								currentContext = Context.CONTEXT_HOST_LIST;							
							}else if (attributes.getValue(NAME) !=null && attributes.getValue(NAME).equalsIgnoreCase("ALL_MAPPINGS_LIST")) {
								// now process mappings list events
								currentContext = Context.CONTEXT_ALL_MAPPINGS_LIST;							
							}
							break;

						case POOL:
							if (currentContext.equals(Context.CONTEXT_POOL_CREATE)&& 
									currentContext.equals(Context.CONTEXT_POOL_CREATE_THIN)&&
									currentContext.equals(Context.CONTEXT_POOL_DELETE)&&
									currentContext.equals(Context.CONTEXT_POOL_LIST)&&
									currentContext.equals(Context.CONTEXT_POOL_RENAME)&&
									currentContext.equals(Context.CONTEXT_POOL_RESIZE)) break;
							if (attributes.getValue(VALUE) == null) break;
							htAttributes.put(qName.toLowerCase(), attributes.getValue(VALUE));
							break;

						case CONFIG:
							// start of a new config name/value pair
							if (currentContext.equals(Context.CONTEXT_CONFIG_GET)){

								// Each CONFIG element resets the pair, so a value cannot attach to
								// the name from the previous pair.
								config_name = "";
								config_value = "";
							}
							break;

						case NAME:
							if (currentContext.equals(Context.CONTEXT_CONFIG_GET)){
								if (attributes.getValue(VALUE) != null 
									&& attributes.getValue(VALUE).length() > 0) {
									config_name = attributes.getValue(VALUE);
								}
							} else {
								if (attributes.getValue(VALUE) != null){
									htAttributes.put(qName.toLowerCase(), attributes.getValue(VALUE));}								
							}
							break;

						case FC_PORT:
							if (currentContext.equals(Context.CONTEXT_FC_PORT_LIST)){
								htAttributes.clear();
								if (attributes.getValue(ID) != null)
									htAttributes.put(ID, attributes.getValue(ID));}
							break;

						case VALUE:
							if (currentContext.equals(Context.CONTEXT_CONFIG_GET)){
								// A value becomes a config entry only after a NAME element has set
								// config_name. Otherwise it is stored under the plain key "value",
								// and the next value overwrites it.
								if (config_name.length()!=0 && attributes.getValue(VALUE) != null 
									&& attributes.getValue(VALUE).length() > 0) {
									config_value = attributes.getValue(VALUE);										
									htAttributes.put(config_name, config_value);
								} else {
									// handle multiple attribs per event
									if (attributes.getValue(VALUE) != null){
										htAttributes.put(qName.toLowerCase(), attributes.getValue(VALUE));}
								}									
							}
							break;
							
						case HOST:
							if (currentContext.equals(Context.CONTEXT_HOST_LIST)){
								htAttributes.clear();
								if (attributes.getValue(ID) != null)
									htAttributes.put(ID, attributes.getValue(ID));}
							else {
								// handle multiple attribs per event
								if (attributes.getValue(VALUE) != null){
									htAttributes.put(qName.toLowerCase(), attributes.getValue(VALUE));}
							}
							break;
							
						case MAP:
							if (currentContext.equals(Context.CONTEXT_ALL_MAPPINGS_LIST)){
								htAttributes.clear();
								if (attributes.getValue(ID) != null)
									htAttributes.put(ID, attributes.getValue(ID));}
							else {
								// handle multiple attribs per event
								if (attributes.getValue(VALUE) != null)
									htAttributes.put(qName.toLowerCase(), attributes.getValue(VALUE));
							}
							break;
							
						case LUN:
							if (currentContext.equals(Context.CONTEXT_ALL_MAPPINGS_LIST)){
								if (attributes.getValue(ID) != null)
									htAttributes.put("lun_id", attributes.getValue(ID));
							}
							else {
								// handle multiple attribs per event
								if (attributes.getValue(VALUE) != null)
									htAttributes.put(qName.toLowerCase(), attributes.getValue(VALUE));
							}
							break;
							
						// A CODE element moves the context from the event list to one specific
						// event type. Endings of later elements in the same event, including EVENT
						// itself, are then routed by that type. Unrecognised codes leave the
						// context unchanged.
						case CODE:
							String val = attributes.getValue(VALUE);
							if (val != null){
								// check for volume and mapping event codes
								if (val.equalsIgnoreCase("VOLUME_CREATE"))
									currentContext = Context.CONTEXT_VOLUME_CREATE;
								else if (val.equalsIgnoreCase("MAP_VOLUME"))
									currentContext = Context.CONTEXT_MAP_VOLUME;
								else if (val.equalsIgnoreCase("VOLUME_RESIZE"))
									currentContext = Context.CONTEXT_VOLUME_RESIZE;
								else if (val.equalsIgnoreCase("VOLUME_RENAME"))
									currentContext = Context.CONTEXT_VOLUME_RENAME;
								else if (val.equalsIgnoreCase("UNMAP_VOLUME"))
									currentContext = Context.CONTEXT_UNMAP_VOLUME;
								else if (val.equalsIgnoreCase("VOLUME_DELETE"))
									currentContext = Context.CONTEXT_VOLUME_DELETE;
								else if (val.equalsIgnoreCase("VOLUME_MOVE"))
									currentContext = Context.CONTEXT_VOLUME_MOVE;
								else if (val.equalsIgnoreCase("POOL_DELETE"))
									currentContext = Context.CONTEXT_POOL_DELETE;
							}									
							break;							

						case RETURN:
							// now process return blocks							
							saveAttribs = true;							
							break;

						}
					} else { // This may not be a known tag
						// Not a well known xml attribute
						if (saveAttribs) { 
							// Tags that are not in Key_XML_Attributes are recorded only while
							// inside a RETURN block, and only when they carry a value attribute.
							// The tag name is lower-cased and used as the key, so a repeated tag
							// overwrites the earlier value.
							switch (currentContext) {
							case CONTEXT_EVENT_LIST:
								if (attributes.getValue(VALUE) != null) {
									htAttributes.put(qName.toLowerCase(), attributes.getValue(VALUE));
								}									
								break;
							case CONTEXT_POOL_LIST:
								if (attributes.getValue(VALUE) != null) {
									htAttributes.put(qName.toLowerCase(), attributes.getValue(VALUE));
								}									
								break;							
							default:
								if (attributes.getValue(VALUE) != null)
									htAttributes.put(qName.toLowerCase(), attributes.getValue(VALUE));
								break;
							}
						}
					}
				}

				@Override
				public void endElement(String uri, String localName,
						String qName) throws SAXException {

					try
					{					
						// See if this tag is known
						if (Key_XML_Attributes.asKey_XML_Attributes(qName) != null ) {
							// This is a known tag

							switch(Key_XML_Attributes.valueOf(qName.toUpperCase())) {				
							case COMMAND_BODY:
								// Closing a command resets the context, so tags between commands
								// are not routed to the previous command.
								setCurrentContext(Context.CONTEXT_NONE);
								break;

							// Pools are persisted only in a pool_list command. In event contexts
							// the pool value just stays in htAttributes for the event handlers.
							case POOL:
								if (currentContext.equals(Context.CONTEXT_POOL_LIST)) {
									// store the pool information into the database
									htAttributes.put("ref_classname", "pool_list");									
									persistEntity(htAttributes);								
									htAttributes.clear();
								} else if (currentContext.equals(Context.CONTEXT_MAP_VOLUME)){
									
								}
								break;

							case FC_PORT:
								if (currentContext.equals(Context.CONTEXT_FC_PORT_LIST)){
									// store only if wwpn is not a dummy
									String wwpn = (String)htAttributes.get(WWPN);
									// Ports whose WWPN is missing or is the all-zero placeholder
									// are not persisted. The attributes are still cleared, so the
									// next port starts empty.
									if (wwpn!= null && !wwpn.equals(DUMMY_WWPN)) {
										htAttributes.put("ref_classname", "fc_port_list");									
										persistEntity(htAttributes);
									}
									htAttributes.clear();
								} 
								break;
								
							case HOST:
								if (currentContext.equals(Context.CONTEXT_HOST_LIST)) {
									// store the host information into the database
									htAttributes.put("ref_classname", "host_list");									
									persistEntity(htAttributes);								
									htAttributes.clear();
								}
								break;
								
							case MAP:
								if (currentContext.equals(Context.CONTEXT_ALL_MAPPINGS_LIST)) {
									htAttributes.clear();
								}
								break;
								
							// Each LUN inside a mapping is persisted with the mapping id taken
							// from the enclosing MAP start. lun_id is overwritten on every LUN,
							// and the set is cleared only when the MAP closes.
							case LUN:
								if (currentContext.equals(Context.CONTEXT_ALL_MAPPINGS_LIST)) {
									// store information into the database
									htAttributes.put("ref_classname", "all_mappings_list");									
									persistEntity(htAttributes);								
								}
								break;
								
							case RETURN:
								// Collection stops at the end of each return block, except in
								// config_get, which turns it back on.
								saveAttribs = false;
								if (currentContext.equals(Context.CONTEXT_VERSION_GET)) {
									// store the version information into the database
									htAttributes.put("ref_classname", "config_get");
									// The subsystem name is "type.serial", for example type T and
									// serial S give "T.S". It is set only when both are present
									// and is passed to every later event object. Events handled
									// before version_get get an empty name.
									if ((htAttributes.get(MACHINE_TYPE)!=null)&&(htAttributes.get(MACHINE_SERIAL_NUMBER)!=null))
										ssName = htAttributes.get(MACHINE_TYPE) + "." + htAttributes.get(MACHINE_SERIAL_NUMBER);
									persistEntity(htAttributes);
									htAttributes.clear();
								} else if (currentContext.equals(Context.CONTEXT_TIME_LIST)) {
									// get system time
									if ((htAttributes.get("date")!=null)&&(htAttributes.get("time")!=null))
										systemTime =  htAttributes.get("date") + " " + htAttributes.get("time"); 
								} else if (currentContext.equals(Context.CONTEXT_CONFIG_GET)) {									
									// A config_get return leaves saveAttribs on after the block
									// closes, while the context still drops to none. Unknown tags
									// that follow keep being collected into htAttributes.
									saveAttribs = true;
								}
								setCurrentContext(Context.CONTEXT_NONE);
								break;

							case EVENT:
								// skip events without a timestamp or rejected by the time filter
								String eventTime = (String)htAttributes.get(TIMESTAMP);
								// An event is dropped when it has no timestamp or when filterEvent
								// says so. filterEvent also returns true when either time fails to
								// parse, so until a TIME_LIST return has filled systemTime, every
								// event is skipped.
								if (eventTime == null || eventTime.length()== 0 || filterEvent(eventTime, deviceIP, dateFormat, systemTime)) {
									currentContext = Context.CONTEXT_EVENT_LIST;
									htAttributes.clear();
									break;
								}

								if (currentContext.equals(Context.CONTEXT_VOLUME_CREATE)||
										currentContext.equals(Context.CONTEXT_VOLUME_RESIZE)||
										currentContext.equals(Context.CONTEXT_VOLUME_RENAME)||
										currentContext.equals(Context.CONTEXT_VOLUME_MOVE)) {
									// store the Volume information into the database
									htAttributes.put("ref_classname", "vol_list");									
									persistEntityEvents(htAttributes);
									htAttributes.clear();
								} else if (currentContext.equals(Context.CONTEXT_UNMAP_VOLUME)) {
									// unmap volume event received - do event processing prior to persisting
							        XIVUnmapVolumeHandler eventHandler = (XIVUnmapVolumeHandler)XIVUnmapVolumeHandler.getInstance();
							        if (eventHandler != null) {
										// set the event details
										eventHandler.setEventInfo(htAttributes);
										// create new event obj
										NAPIEvent napiEvent = new NAPIEvent(ssName, deviceIP, "XIVEvent", null, SYSTEM_ID);
										// handle the event
										eventHandler.handleEvent(napiEvent, null);
							        }
									htAttributes.clear();
								} else if (currentContext.equals(Context.CONTEXT_MAP_VOLUME)) {
									// map volume event received - do event processing prior to persisting									
									XIVMapVolumeHandler eventHandler = (XIVMapVolumeHandler)XIVMapVolumeHandler.getInstance();
									if (eventHandler != null) {
										// set the event details
										eventHandler.setEventInfo(htAttributes);
										// create new event obj
										NAPIEvent napiEvent = new NAPIEvent(ssName, deviceIP, "XIVEvent", null, SYSTEM_ID);
										// handle the event
										eventHandler.handleEvent(napiEvent, null);
							        }
									htAttributes.clear();
								} else if (currentContext.equals(Context.CONTEXT_POOL_DELETE)) {
									// pool delete event received - do event processing prior to persisting									
									XIVEventHandler eventHandler = XIVPoolDeleteEventHandler.getInstance();
									// set the event details
									eventHandler.setEventInfo(htAttributes);
									// create new event obj
									NAPIEvent napiEvent = new NAPIEvent(ssName, deviceIP, "XIVEvent", null, SYSTEM_ID);
									// handle the event
									eventHandler.handleEvent(napiEvent, null);
									htAttributes.clear();
								} else if (currentContext.equals(Context.CONTEXT_VOLUME_DELETE)) {
									// volume delete event received - do event processing prior to persisting							        
									XIVVolumeDeleteEventHandler eventHandler = (XIVVolumeDeleteEventHandler)XIVVolumeDeleteEventHandler.getInstance();
									if (eventHandler != null) {										
										// set the event details
										eventHandler.setEventInfo(htAttributes);										
										// create new event obj
										NAPIEvent napiEvent = new NAPIEvent(ssName, deviceIP, "XIVEvent", null, SYSTEM_ID);
										// handle the event
										eventHandler.handleEvent(napiEvent, null);										
							        }
									htAttributes.clear();
								}
								//restore the event list context
								currentContext = Context.CONTEXT_EVENT_LIST;
								break;

							} // end switch statement
						}
					} //end try statement
					catch (Exception e) {
						e.printStackTrace();
					} //end exception
				}// end endElement method.

				/**
				 * @param htEntity the entity attributes to store into the database
				 */
				private void persistEntity(Hashtable<Object, Object> htEntity) throws DiscoveryException {
					napiProcessor.persist(htEntity);
				}// end persistEntity()

				/**
				 * @param htEntity the event attributes to store into the database
				 */
				private void persistEntityEvents(Hashtable<Object, Object> htEntity) throws DiscoveryException {
					napiProcessor.persist(htEntity);
				}// end persistEntityEvents()

				public void setCurrentContext(Context mContext) {
					currentContext = mContext;
				}// end setCurrentContext(mContext)
			};// end DefaultHandler

			// process the XML defined input here
			if (obj instanceof File) {
				// Use the default (non-validating) parser
				saxParser.parse( (File) obj, handler);
			} else if (obj instanceof Reader) {
				saxParser.parse(new InputSource((Reader)obj), handler);
			}
		} // end try
		catch (Exception e) {
			e.printStackTrace();
		} 
		finally {
			// end processing
			if (deviceIP != null && deviceIP.length() > 0)
				napiProcessor.stop(true, "IV1:" + deviceIP);
			else
				napiProcessor.stop(true, "IV1:");
			napiProcessor.closeDbConnection();
		}
	}// end parse(Object obj)

	/**
	 * Returns true if the event should be skipped; also true when the times cannot be evaluated.
	 */
	boolean filterEvent(String eventTime, String deviceIP, String dateFormat, String systemTime){
		// A new formatter is made on each call because SimpleDateFormat instances are not
		// thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);

		try {
			Date eventDate = sdf.parse(eventTime);			
			Date systemDate = sdf.parse(systemTime);			

			try {
				// Any failure inside the util counts as "skip the event".
				return xivParserUtil.filterEvent(eventDate.getTime(), systemDate.getTime());
			} catch (Exception e) {
				return true;				
			}

		} catch(ParseException pe) {
			return true;
		}
	}


	/**
	 * This method tests the scanner 
	 */
	public static void main(String[] argv) {
		// Local DB info
		String dbDriver = "com.ibm.db2.jcc.DB2Driver";
		String dbURL = "jdbc:db2://db.example:50000/TPCDB4";
		String dbSchema = "TPC";
		String dbUser = "db2admin";
		String dbPasswd = "<password>";
		int dbPoolmax = 50;
		System.setProperty( "tpc.environment", "Device_Server" );
		System.setProperty( "tsnm.baseDir", "C:\\dev_cmvc_tpc42\\tpc_r4.2\\device" );	
		// Create an LogManagerFactory running in Device_server 
		// Needed to avoid get errors in database classes and others
		LogManagerFactory.getLogManagerFactory();

		String outputFilename = "C:\\xivmsg\\bin\\XIV--6_output.txt";

		Reader input = null;

		// set db info
		DBConnPoolDataSource.initialize(dbDriver, dbURL, 
				dbSchema, dbUser, dbPasswd, dbPoolmax);
		DBConnection dbConn = null;
		DiskCIMProcessor diskCIMProcessor = null;
		try {
			// persist into XIV DB
			dbConn = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
			diskCIMProcessor = new DiskCIMProcessor("101");
			diskCIMProcessor.setDeviceModel( "NAPI_XIV");
			diskCIMProcessor.start(101);
			new NAPIXIVEventsParser();
		} catch ( Exception e ) {
			e.printStackTrace();
		} finally {
			// Ending and shutting down the processor comes before the connection and pool are
			// closed.
			if ( diskCIMProcessor != null ) {
				diskCIMProcessor.end( true, 101 );
				diskCIMProcessor.shutdown();
				diskCIMProcessor = null;
			}
			// The pool is closed only when a connection was obtained.
			if ( dbConn != null ) {
				try
				{
					dbConn.close();
				}
				catch ( SQLException e )
				{
				}
				try
				{
					DBConnPoolDataSource.closeInstance();
				}
				catch ( SQLException e )
				{
					e.printStackTrace();
				}
			}
			if ( input != null ) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	} // end main()
}// end class
