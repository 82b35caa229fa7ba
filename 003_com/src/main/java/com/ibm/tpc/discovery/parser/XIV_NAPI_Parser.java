package com.ibm.tpc.discovery.parser;

import java.io.Reader;
import java.util.Hashtable;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses the XML output of an XIV probe or control job (the command bodies of the XIV command
 * line, as NAPIXIVEventsParser reads the event list) and persists each returned entity through
 * the given handler, under its command's name as the section: every element in a command's
 * return is an entity, the value attributes of its elements its attributes. A config_get return
 * is one entity of all its name/value pairs; each LUN of a mapping in all_mappings_list is one
 * entity with the mapping's id.
 */
public class XIV_NAPI_Parser {

	private static final String COMMAND_BODY = "command_body";
	private static final String RETURN = "return";
	private static final String CONFIG_GET = "config_get";
	private static final String ALL_MAPPINGS_LIST = "all_mappings_list";
	private static final String VALUE = "value";
	private static final String ID = "id";

	private final PersistHandler persistHandler;

	public XIV_NAPI_Parser(PersistHandler pH) {
		this.persistHandler = pH;
	}

	/**
	 * Parses the output and persists its entities; a failure to read or persist is thrown on
	 * (IllegalStateException with the cause), so that the job fails.
	 */
	public void parseAndPersist(Reader pOutput) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser saxParser = factory.newSAXParser();
			saxParser.parse(new InputSource(pOutput), new Handler());
		} catch (Exception e) {
			throw new IllegalStateException("Cannot parse the XIV output: " + e.getMessage(), e);
		}
	}

	private class Handler extends DefaultHandler {
		/** The command whose output is read, the section of its entities. */
		private String section = null;
		/** Depth below the command's return element: 1 is an entity, deeper are its attributes. */
		private int depth = -1;
		private String configName = null;
		private String mappingId = null;
		private Hashtable<Object, Object> attributes = new Hashtable<Object, Object>();

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attrs) throws SAXException {
			String tag = qName.toLowerCase();
			if (COMMAND_BODY.equals(tag)) {
				section = attrs.getValue("name") == null ? null : attrs.getValue("name").toLowerCase();
				depth = -1;
				return;
			}
			if (section == null)
				return;
			if (depth < 0) {
				if (RETURN.equals(tag)) {
					depth = 0;
					attributes.clear();
				}
				return;
			}
			depth++;
			if (CONFIG_GET.equals(section)) {
				// config name/value pairs: <config><name value=".."/><value value=".."/></config>
				if ("name".equals(tag))
					configName = attrs.getValue(VALUE);
				else if (VALUE.equals(tag) && configName != null && attrs.getValue(VALUE) != null)
					attributes.put(configName, attrs.getValue(VALUE));
				return;
			}
			if (depth == 1) {
				attributes.clear();
				if (ALL_MAPPINGS_LIST.equals(section))
					mappingId = attrs.getValue(ID);
				if (attrs.getValue(ID) != null)
					attributes.put(ID, attrs.getValue(ID));
			} else if (ALL_MAPPINGS_LIST.equals(section) && "lun".equals(tag)) {
				if (attrs.getValue(ID) != null)
					attributes.put("lun_id", attrs.getValue(ID));
			} else if (attrs.getValue(VALUE) != null) {
				attributes.put(tag, attrs.getValue(VALUE));
			}
		}

		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException {
			String tag = qName.toLowerCase();
			if (section == null || depth < 0)
				return;
			try {
				if (depth == 0) {
					// end of the return
					if (CONFIG_GET.equals(section) && !attributes.isEmpty())
						persist(attributes);
				} else if (ALL_MAPPINGS_LIST.equals(section) && depth == 2 && "lun".equals(tag)) {
					Hashtable<Object, Object> lun = new Hashtable<Object, Object>(attributes);
					if (mappingId != null)
						lun.put(ID, mappingId);
					persist(lun);
				} else if (depth == 1 && !CONFIG_GET.equals(section) && !ALL_MAPPINGS_LIST.equals(section)) {
					persist(attributes);
				}
			} catch (Exception e) {
				throw new SAXException(e);
			}
			depth--;
		}

		private void persist(Hashtable<Object, Object> pEntity) throws Exception {
			Hashtable<Object, Object> mEntity = new Hashtable<Object, Object>(pEntity);
			mEntity.put("ref_classname", section);
			persistHandler.persist(mEntity);
			pEntity.clear();
		}
	}
}
