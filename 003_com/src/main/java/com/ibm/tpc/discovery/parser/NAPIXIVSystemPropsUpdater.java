/*
 * Reads an XML command response with SAX and pulls out two results: a device clock reading and a
 * subsystem name. An anonymous handler tracks whether it is inside a TIME_LIST or a CONFIG_GET
 * command_body and collects attribute values into a shared table. When a return element closes, it
 * either joins date and time and passes them to updateSystemTime, which parses them and stores
 * milliseconds through NAPIXIVParserUtil keyed by the device IP, or builds ssName from machine
 * type and serial number. getSubSystemName returns an empty string until updateTimeStamp has
 * parsed a CONFIG_GET with both fields.
 */
package com.ibm.tpc.discovery.parser;

import java.io.File;
import java.io.Reader;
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

public class NAPIXIVSystemPropsUpdater {

	/*
	 *
	 * Context denotes the XML tags being parsed in the response.
	 */
	enum Context {

		CONTEXT_NONE, CONTEXT_TIME_LIST, CONTEXT_RETURN, CONTEXT_CONFIG_GET;

		/**
		 * Case-insensitive match against the constant names; returns null when nothing matches.
		 */
		public static Context asCONTEXT(String str) {
			for (Context attr : values()) {
				if (attr.name().equalsIgnoreCase(str))
					return attr;
			}
			return null;
		}
	}

	enum Key_XML_Attributes {

		CODE, NAME, VALUE, TIME_LIST, COMMAND_BODY, RETURN;

		/**
		 * The handler calls this before valueOf, because valueOf with an unknown tag name would
		 * throw IllegalArgumentException.
		 */
		public static Key_XML_Attributes asKey_XML_Attributes(String str) {
			for (Key_XML_Attributes attr : values()) {
				if (attr.name().equalsIgnoreCase(str))
					return attr;
			}
			return null;
		}
	}

	/**
	 * Created anew on each updateTimeStamp call and used by updateSystemTime to persist the parsed
	 * time.
	 */
	private NAPIXIVParserUtil xivParserUtil = null;
	/**
	 * Taken from the ip attribute of a TIME_LIST command_body; the last value seen stays in place
	 * if a later one has no ip.
	 */
	private String deviceIP = "";
	/**
	 * Built as machine_type + "." + machine_serial_number; for example, type "A" and serial "B"
	 * give "A.B".
	 */
	private String ssName = "";
	
	public void updateTimeStamp(String filename) {
		updateTimeStamp(new File(filename));

	}

	/**
	 * Only a File or a Reader is parsed; any other input does nothing, and parse errors are
	 * printed, not thrown.
	 */
	protected void updateTimeStamp(Object input) {

		xivParserUtil = new NAPIXIVParserUtil();

		try {

			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser saxParser = factory.newSAXParser();

			DefaultHandler handler = new DefaultHandler() {

				Context currentContext = Context.CONTEXT_NONE;
				boolean saveAttribs = false;
				// Cleared once a time has been stored, so later known tags in the document are no
				// longer handled.
				boolean pAct = true;
				private static final String VALUE = "value";
				private static final String NAME = "name";
				private String config_name = "";
				private String config_value = "";
				private String MACHINE_TYPE = "machine_type";
				private String MACHINE_SERIAL_NUMBER = "machine_serial_number";

				String systemTime = "";
				// The date and time attributes, joined by a space, must match this pattern;
				// otherwise updateSystemTime fails to parse them and stores nothing.
				String dateFormat = "yyyy-MM-dd HH:mm:ss";

				// Shared by startElement and endElement; keys are lowercased tag names or
				// CONFIG_GET names; cleared when a new command_body starts.
				Hashtable<Object, Object> htAttributes = new Hashtable<Object, Object>();

				@Override
				public void startElement(String uri, String localName,
						String qName, Attributes attributes)
								throws SAXException {

					// Tags with no matching constant, such as date or time, fall through to the
					// saveAttribs branch.
					if (pAct && Key_XML_Attributes.asKey_XML_Attributes(qName) != null) {
						switch (Key_XML_Attributes.valueOf(qName
								.toUpperCase())) {
						case COMMAND_BODY:

							if (attributes.getValue("name") != null
									&& attributes.getValue("name")
									.equalsIgnoreCase("TIME_LIST")) {
								currentContext = Context.CONTEXT_TIME_LIST;
								htAttributes.clear();
								if (attributes.getValue("ip") != null)
									deviceIP = attributes.getValue("ip");

							} else if (attributes.getValue("name") != null
									&& attributes.getValue("name")
									.equalsIgnoreCase("CONFIG_GET")) {
								currentContext = Context.CONTEXT_CONFIG_GET;
								htAttributes.clear();
							}

							break;

						// In CONFIG_GET, the value attribute is held as the pending key for the
						// following value tag; in other contexts it is stored under "name".
						case NAME:

							if (currentContext
									.equals(Context.CONTEXT_CONFIG_GET)) {
								if (attributes.getValue(VALUE) != null
										&& attributes.getValue(VALUE).length() > 0) {
									config_name = attributes.getValue(VALUE);
								}
							} else {
								if (attributes.getValue(VALUE) != null) {
									htAttributes.put(qName.toLowerCase(),
											attributes.getValue(VALUE));
								}
							}
							break;
						// A pending name pairs with this value: name value="machine_type" followed
						// by value value="X" stores machine_type to X. Outside CONFIG_GET the tag
						// is ignored.
						case VALUE:
							if (currentContext
									.equals(Context.CONTEXT_CONFIG_GET)) {
								if (config_name.length() != 0
										&& attributes.getValue(VALUE) != null
										&& attributes.getValue(VALUE).length() > 0) {

									config_value = attributes.getValue(VALUE);
									htAttributes.put(config_name, config_value);
								} else {
									if (attributes.getValue(VALUE) != null) {
										htAttributes.put(qName.toLowerCase(),
												attributes.getValue(VALUE));
									}
								}
							}
							break;

						// While set, nested unknown tags such as date and time are recorded by
						// their value attribute.
						case RETURN:
							saveAttribs = true;
							break;

						}

					} else if (saveAttribs) {

						// The default branch applies in every context.
						switch (currentContext) {
						default:
							// Store the value attribute of the nested node
							if (attributes.getValue(VALUE) != null) {
								htAttributes.put(qName.toLowerCase(),
										attributes.getValue(VALUE));
							}
							break;
						}
					}

				}

				@Override
				public void endElement(String uri, String localName,
						String qName) throws SAXException {

					try {
						if (pAct && Key_XML_Attributes.asKey_XML_Attributes(qName) != null) {
							switch (Key_XML_Attributes.valueOf(qName
									.toUpperCase())) {

							case COMMAND_BODY:
								setCurrentContext(Context.CONTEXT_NONE);
								break;

							// For TIME_LIST, both date and time must be present; date "d" and time
							// "t" give "d t". pAct is cleared only after that call is made.
							case RETURN:
								saveAttribs = false;
								if (currentContext
										.equals(Context.CONTEXT_TIME_LIST)) {
									// call the parser utility class
									if (htAttributes.get("date") != null
											&& htAttributes.get("time") != null) {
										systemTime = htAttributes.get("date")
												+ " "
												+ htAttributes.get("time");
										updateSystemTime(deviceIP,
												dateFormat, systemTime);
										pAct = false;
									}
								} else if (currentContext
										.equals(Context.CONTEXT_CONFIG_GET)) {

									if (htAttributes.get(MACHINE_TYPE) != null
											&& htAttributes
											.get(MACHINE_SERIAL_NUMBER) != null) {

										ssName = htAttributes.get(MACHINE_TYPE)
												+ "."
												+ htAttributes
												.get(MACHINE_SERIAL_NUMBER);

									}
									// The table is emptied after each CONFIG_GET return, so fields
									// do not carry over between returns.
									htAttributes.clear();
								} else {
									setCurrentContext(Context.CONTEXT_NONE);
								}

								break;

							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				public void setCurrentContext(Context mContext) {
					this.currentContext = mContext;
				}
			};

			// A Reader is wrapped in an InputSource so the same handler can parse it.
			if (input instanceof File)
				saxParser.parse((File) input, handler);
			else if (input instanceof Reader)
				saxParser.parse(new InputSource((Reader) input), handler);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Converts the text to epoch milliseconds before storing it; a parse failure, or any exception
	 * from the utility, returns true without storing.
	 */
	boolean updateSystemTime(String ipAddress, String dtFormat,
			String systemTime) {

		SimpleDateFormat sdf = new SimpleDateFormat(dtFormat);
		try {
			Date systemDate = sdf.parse(systemTime);
			try {
				return xivParserUtil.updateSystemTime(dtFormat, ipAddress,
						systemDate.getTime());
			} catch (Exception e) {
				return true;
			}
		} catch (ParseException pe) {
			return true;
		}
	}
	
	public String getSubSystemName() {
		return ssName;
	}
}
