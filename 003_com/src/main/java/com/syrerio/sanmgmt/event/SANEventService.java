/*
 * Runs a messaging service that publishes SAN events on a topic and subscribes to the same event
 * topic, handing each received message to a shared handler that sends it to configured
 * destinations. It also keeps event filter rules in a database table and edits them through text
 * commands. Startup creates the messaging factory, registers an exception listener and subscribes
 * with this object as the listener. Shutdown closes those in reverse. Filter commands enter
 * through dispatch, which parses attribute/value pairs into a map, checks and normalizes the
 * values against cached lookup tables, then inserts, updates, renumbers, deletes or lists rows in
 * one connection, committing on success and on failure.
 */
package com.syrerio.sanmgmt.event;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ICallback;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.event.data.SANEvent;
import com.syrerio.sanmgmt.event.data.SANEventExceptionHandler;
import com.syrerio.sanmgmt.event.data.SANEventUtil;
import com.syrerio.sanmgmt.event.data.SnmpAddress;
import com.syrerio.sanmgmt.event.interfaces.ISANEventServiceR2;
import com.syrerio.sanmgmt.event.interfaces.ISANSnmpControlR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.middleware.messaging.Factory;
import com.syrerio.sanmgmt.middleware.messaging.FactoryFactory;
import com.syrerio.sanmgmt.middleware.messaging.exception.FactoryCreationFailedException;
import com.syrerio.sanmgmt.middleware.messaging.exception.FactoryInvalidException;
import com.syrerio.sanmgmt.middleware.messaging.exception.UnknownFactoryTypeException;

import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TopicPublisher;
import javax.jms.TopicSubscriber;

/**
 * Most messaging state is static: the factory, message template, publisher, subscriber and
 * handlers. Every instance therefore shares one connection to the messaging layer, and the last
 * constructed instance's handlers are the ones in use.
 */
public class SANEventService implements ISANEventServiceR2, ISANSnmpControlR2,
		IService, Serializable, ICallback, MessageListener, ICliDispatcher {

	private static final String COPYRIGHT =
			"Licensed Materials - Property of Example Corp\n"
			+ "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n"
			+ "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication \n"
			+ "or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Corp.";

	/**
	 * Fixed serial version, so serialized instances stay compatible as long as this value is
	 * unchanged.
	 */
	private static final long serialVersionUID = 20001130L;
	/**
	 * Names passed to the log manager to look up the trace and factory trace loggers.
	 */
	final static String TRACE_NAME = "san.logger.trace.eventTrace";
	final static String TRACE_FACTORY_NAME = "san.eventFactoryTrace";

	/**
	 * Message logger name and the bundle that holds its message texts.
	 */
	final static String MESSAGE_NAME = "san.eventLog";
	final static String BUNDLENAME = "com.syrerio.sanmgmt.event.resources.SANEventService";
	final static String TEXT_BUNDLENAME = "com.syrerio.sanmgmt.event.resources.SANEventText";

	/**
	 * Localized command texts (help entries and the invalid-command reply), loaded in the
	 * constructor for the default locale.
	 */
	private ResourceBundle rb = null;
	/**
	 * Transient loggers are not serialized, so a deserialized instance has them null until they
	 * are set again. Most service methods check for null before logging, but the filter-rule
	 * methods call traceLogger and msgLogger directly.
	 */
	protected transient ILogger msgLogger = null;
	protected transient ILogger traceLogger = null;
	protected transient ILogger traceFactoryLogger = null;
	final static String className = SANEventService.class.getName();
	/**
	 * Configuration service bound in the constructor. Startup uses it to store the domain ID, and
	 * DestinationFactory receives it as well.
	 */
	private static ISANDBParmsServiceR2 dbParms = null;

	/**
	 * Created lazily by forwardEvent or startup, whichever runs first, and shared by publishing
	 * and subscribing until shutdown closes it.
	 */
	private static Factory factory = null;
	/**
	 * A single reusable message whose string properties are cleared and refilled on every publish,
	 * so its properties always reflect the latest call only.
	 */
	private static Message template = null;

	/**
	 * Subscriber name, subscriber and publisher are static. initStaticVars resets them together
	 * with the rest of the shared state.
	 */
	static String subscriberName = null;
	/**
	 * Set by startup. shutdown closes it.
	 */
	static TopicSubscriber subscriber;
	/**
	 * Holds the publisher created by the latest forwardEvent call. It is closed at the end of that
	 * call.
	 */
	static TopicPublisher publisher = null;
	/**
	 * Replaced by every constructor call. onMessage forwards incoming messages to the current one,
	 * and shutdown closes it.
	 */
	static SANEventMessageHandler messagePrinter = null;
	static SANEventExceptionHandler exceptionPrinter = null;

	/**
	 * Per-instance destination manager. The SNMP address methods and property callbacks delegate
	 * to it.
	 */
	private DestinationFactory destFactory = null;

	private static final String NEW_LINE = "\n";
	public static final String COMMA = ",";

	/**
	 * Reported by isAlive. No code here changes it after construction.
	 */
	boolean aliveStatus = true;
	/**
	 * Run status object returned by getStatus. startup and shutdown step it through several
	 * numeric states.
	 */
	private Status status = new Status(5, 9);
	private String statistics = "Running";
	private String description = "Generic service for publishing SNMP traps and TEC events.";

	/**
	 * Lookup-table name caches, filled on first use by the get* methods and then reused for every
	 * later check until initStaticVars clears them.
	 */
	private static ArrayList entityTypes = null;
	private static ArrayList eventCategories = null;
	private static ArrayList eventSeverities = null;
	private static ArrayList eventTypes = null;
	private static ArrayList eventActions = null;

	/**
	 * Column names in the filter table and result aliases from listRules. The same strings serve
	 * as keys in rule maps.
	 */
	final static String EVENT_SEVERITY = "EVENT_SEVERITY";
	final static String ENTITY_TYPE = "ENTITY_TYPE";
	final static String UNIQUE_ID = "UNIQUE_ID";
	final static String EVENT_TYPE = "EVENT_TYPE";
	final static String EVENT_CATEGORY = "EVENT_CATEGORY";
	final static String RULE_ID = "RULE_ID";
	final static String EVENT_ACTION = "EVENT_ACTION";
	/**
	 * Short attribute names accepted on the command line. addCriteria maps them to the full names.
	 * The event type short form is the same text as the full name.
	 */
	final static String EVENT_SEVERITY_SHORT = "SEV";
	final static String ENTITY_TYPE_SHORT = "ENT";
	final static String UNIQUE_ID_SHORT = "UID";
	final static String EVENT_TYPE_SHORT = "EVENT_TYPE";
	final static String EVENT_CATEGORY_SHORT = "CAT";
	final static String RULE_ID_SHORT = "RULE";
	final static String EVENT_ACTION_SHORT = "ACT";
	/**
	 * Placeholder stored for omitted severity, category and type. listFilterRules hides fields
	 * with this value.
	 */
	final static String UNSPECIFIED = "unspecified";

	/**
	 * Resets every static field, including the lookup caches, so the next use rebuilds the
	 * factory, template and cached lists from scratch.
	 */
	public static void initStaticVars() {
		dbParms = null;
		factory = null;
		template = null;
		subscriberName = null;
		subscriber = null;
		publisher = null;
		messagePrinter = null;
		exceptionPrinter = null;
		entityTypes = null;
		eventCategories = null;
		eventSeverities = null;
		eventTypes = null;
		eventActions = null;
	}

	/**
	 * Default rules defined for filtering events.
	 */
	// 2 rules that filter all HBA2Node Events.
	private static HashMap defaultRule1 = new HashMap();

	static {
		// Each default rule pairs one entity type or severity with action "suppress" for both
		// event types "tec" and "trap", numbered 1 to 20 in array order. Rules 1 and 2 cover
		// HBA2Node, for example.
		defaultRule1.put("EVENT_ACTION", "suppress");
		defaultRule1.put(EVENT_TYPE, "tec");
		defaultRule1.put(RULE_ID, "1");
		defaultRule1.put(ENTITY_TYPE, "HBA2Node");
	}

	private static HashMap defaultRule2 = new HashMap();

	static {
		defaultRule2.put("EVENT_ACTION", "suppress");
		defaultRule2.put(EVENT_TYPE, "trap");
		defaultRule2.put(RULE_ID, "2");
		defaultRule2.put(ENTITY_TYPE, "HBA2Node");
	}

	// 2 rules that filter all PE2Node events
	private static HashMap defaultRule3 = new HashMap();

	static {
		defaultRule3.put("EVENT_ACTION", "suppress");
		defaultRule3.put(EVENT_TYPE, "tec");
		defaultRule3.put(RULE_ID, "3");
		defaultRule3.put(ENTITY_TYPE, "PE2Node");
	}

	private static HashMap defaultRule4 = new HashMap();

	static {
		defaultRule4.put("EVENT_ACTION", "suppress");
		defaultRule4.put(EVENT_TYPE, "trap");
		defaultRule4.put(RULE_ID, "4");
		defaultRule4.put(ENTITY_TYPE, "PE2Node");
	}

	// 2 rules that filter all PV2LUN Events.
	private static HashMap defaultRule5 = new HashMap();

	static {
		defaultRule5.put("EVENT_ACTION", "suppress");
		defaultRule5.put(EVENT_TYPE, "tec");
		defaultRule5.put(RULE_ID, "5");
		defaultRule5.put(ENTITY_TYPE, "PV2LUN");
	}

	private static HashMap defaultRule6 = new HashMap();

	static {
		defaultRule6.put("EVENT_ACTION", "suppress");
		defaultRule6.put(EVENT_TYPE, "trap");
		defaultRule6.put(RULE_ID, "6");
		defaultRule6.put(ENTITY_TYPE, "PV2LUN");
	}

	// 2 rules that filter all minor Events.
	private static HashMap defaultRule7 = new HashMap();

	static {
		defaultRule7.put("EVENT_ACTION", "suppress");
		defaultRule7.put(EVENT_TYPE, "tec");
		defaultRule7.put(RULE_ID, "7");
		defaultRule7.put(EVENT_SEVERITY, "minor");
	}

	private static HashMap defaultRule8 = new HashMap();

	static {
		defaultRule8.put("EVENT_ACTION", "suppress");
		defaultRule8.put(EVENT_TYPE, "trap");
		defaultRule8.put(RULE_ID, "8");
		defaultRule8.put(EVENT_SEVERITY, "minor");
	}

	// 2 rules that filter all OS2FS Events.
	private static HashMap defaultRule9 = new HashMap();

	static {
		defaultRule9.put("EVENT_ACTION", "suppress");
		defaultRule9.put(EVENT_TYPE, "tec");
		defaultRule9.put(RULE_ID, "9");
		defaultRule9.put(ENTITY_TYPE, "OS2FS");
	}

	private static HashMap defaultRule10 = new HashMap();

	static {
		defaultRule10.put("EVENT_ACTION", "suppress");
		defaultRule10.put(EVENT_TYPE, "trap");
		defaultRule10.put(RULE_ID, "10");
		defaultRule10.put(ENTITY_TYPE, "OS2FS");
	}

	// 2 rules that filter all OS2LV Events.
	private static HashMap defaultRule11 = new HashMap();

	static {
		defaultRule11.put("EVENT_ACTION", "suppress");
		defaultRule11.put(EVENT_TYPE, "tec");
		defaultRule11.put(RULE_ID, "11");
		defaultRule11.put(ENTITY_TYPE, "OS2LV");
	}

	private static HashMap defaultRule12 = new HashMap();

	static {
		defaultRule12.put("EVENT_ACTION", "suppress");
		defaultRule12.put(EVENT_TYPE, "trap");
		defaultRule12.put(RULE_ID, "12");
		defaultRule12.put(ENTITY_TYPE, "OS2LV");
	}

	// 2 rules that filter all OS2PV Events.
	private static HashMap defaultRule13 = new HashMap();

	static {
		defaultRule13.put("EVENT_ACTION", "suppress");
		defaultRule13.put(EVENT_TYPE, "tec");
		defaultRule13.put(RULE_ID, "13");
		defaultRule13.put(ENTITY_TYPE, "OS2PV");
	}

	private static HashMap defaultRule14 = new HashMap();

	static {
		defaultRule14.put("EVENT_ACTION", "suppress");
		defaultRule14.put(EVENT_TYPE, "trap");
		defaultRule14.put(RULE_ID, "14");
		defaultRule14.put(ENTITY_TYPE, "OS2PV");
	}

	// 2 rules that filter all OS2VG Events
	private static HashMap defaultRule15 = new HashMap();

	static {
		defaultRule15.put("EVENT_ACTION", "suppress");
		defaultRule15.put(EVENT_TYPE, "tec");
		defaultRule15.put(RULE_ID, "15");
		defaultRule15.put(ENTITY_TYPE, "OS2VG");
	}

	private static HashMap defaultRule16 = new HashMap();

	static {
		defaultRule16.put("EVENT_ACTION", "suppress");
		defaultRule16.put(EVENT_TYPE, "trap");
		defaultRule16.put(RULE_ID, "16");
		defaultRule16.put(ENTITY_TYPE, "OS2VG");
	}

	// 2 rules that filter all Port Events
	private static HashMap defaultRule17 = new HashMap();

	static {
		defaultRule17.put("EVENT_ACTION", "suppress");
		defaultRule17.put(EVENT_TYPE, "tec");
		defaultRule17.put(RULE_ID, "17");
		defaultRule17.put(ENTITY_TYPE, "Port");
	}

	private static HashMap defaultRule18 = new HashMap();

	static {
		defaultRule18.put("EVENT_ACTION", "suppress");
		defaultRule18.put(EVENT_TYPE, "trap");
		defaultRule18.put(RULE_ID, "18");
		defaultRule18.put(ENTITY_TYPE, "Port");
	}

	// 2 rules that filter all Node Events
	private static HashMap defaultRule19 = new HashMap();

	static {
		defaultRule19.put("EVENT_ACTION", "suppress");
		defaultRule19.put(EVENT_TYPE, "tec");
		defaultRule19.put(RULE_ID, "19");
		defaultRule19.put(ENTITY_TYPE, "Node");
	}

	private static HashMap defaultRule20 = new HashMap();

	static {
		defaultRule20.put("EVENT_ACTION", "suppress");
		defaultRule20.put(EVENT_TYPE, "trap");
		defaultRule20.put(RULE_ID, "20");
		defaultRule20.put(ENTITY_TYPE, "Node");
	}

	/**
	 * setDefaultFilterRules saves these maps in array order. initializeValues adds placeholder
	 * keys to these shared static maps in place on the first run, and the maps keep them
	 * afterwards.
	 */
	private static HashMap[] defaultFilterRules = {defaultRule1, defaultRule2,
			defaultRule3, defaultRule4, defaultRule5, defaultRule6,
			defaultRule7, defaultRule8, defaultRule9, defaultRule10,
			defaultRule11, defaultRule12, defaultRule13, defaultRule14,
			defaultRule15, defaultRule16, defaultRule17, defaultRule18,
			defaultRule19, defaultRule20

	};

	/**
	 * Main Constructor
	 * 
	 * @throws IOException
	 */
	public SANEventService() throws IOException, JMSException {
		// The constructor loads loggers, binds the configuration service and builds the
		// destination and message handlers. It does no messaging work; that waits for startup.
		String methodName = "SANEventService";

		// Create Trace Factory
		this.traceLogger = LogManagerFactory
				.getTraceLogger(SANEventService.TRACE_NAME);
		// The trace logger is null-checked before each call because the log manager may return no
		// logger.
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE,
					SANEventService.className, "SANEventService");
		}

		// Create Message Factory
		this.msgLogger = LogManagerFactory
				.getMessageLogger(SANEventService.MESSAGE_NAME);

		// Message keys used with msgLogger resolve against BUNDLENAME.
		if (msgLogger != null) {
			msgLogger.setMessageFile(SANEventService.BUNDLENAME);
		}

		// Create Factory Trace Logger
		this.traceFactoryLogger = LogManagerFactory
				.getTraceLogger(SANEventService.TRACE_FACTORY_NAME);

		// Get Database Properties
		this.dbParms = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal(
				"ConfigService",
				com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2.class);

		// DestinationFactory needs dbParms, so the binding above must come first.
		this.destFactory = new DestinationFactory(msgLogger, traceLogger,
				dbParms);
		// These assignments go through this but set static fields, replacing the handlers of any
		// earlier instance.
		this.messagePrinter = new SANEventMessageHandler(destFactory);
		this.exceptionPrinter = new SANEventExceptionHandler();
		// Uses the JVM default locale. Command replies from dispatch are always in that language.
		Locale loc = Locale.getDefault();
		rb = ResourceBundle.getBundle(TEXT_BUNDLENAME, loc);

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					"SANEventService");
		}
	}

	/**
	 * Always true. Nothing in this class sets it false.
	 */
	public boolean isAlive() {
		return aliveStatus;
	}

	/**
	 * SNMP address management is handled entirely by destFactory. The boolean result is whatever
	 * it returns.
	 */
	public boolean deleteSnmpAddr(SnmpAddress snmpAddr) {
		return destFactory.deleteSnmpAddr(snmpAddr);
	}

	/**
	 * Wraps the publisher ID into a one-entry property table, so the published message carries a
	 * "PublisherID" string property.
	 */
	public void forwardEvent(SANEvent event, String publisherID)
			throws JMSException {

		// A Hashtable rejects a null publisherID with a NullPointerException before anything is
		// published.
		Hashtable props = new Hashtable();
		props.put("PublisherID", publisherID);

		forwardEvent(event, props);
	}

	/**
	 * Synchronized because template and publisher are shared. Two concurrent publishes through
	 * this instance would otherwise overwrite each other's template properties.
	 */
	public synchronized void forwardEvent(SANEvent event,
			Hashtable templateProperties) throws JMSException {
		String methodName = "forwardEvent";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					event);
		}

		try {

			// Creates the factory on demand, so events can be published even if startup has not
			// run yet.
			if (SANEventService.factory == null) {
				SANEventService.factory = FactoryFactory.createFactory(2, null);
			}

			// The template is built once from a null payload and then reused. Only its properties
			// change per call.
			if (SANEventService.template == null)
				SANEventService.template = SANEventService.factory
						.createMessage(null);
			// Clears the previous call's properties so that keys left over from an earlier event
			// are not attached to this one.
			SANEventService.template.clearProperties();
			String key = null;
			String value = null;
			// Every key and value must be a String. Any other type fails the cast with
			// ClassCastException before anything is published.
			for (Enumeration e1 = templateProperties.keys(); e1
					.hasMoreElements();) {
				key = (String) e1.nextElement();
				value = (String) templateProperties.get(key);
				SANEventService.template.setStringProperty(key, value);
			}

			// The topic name is the event's runtime class name, so a subclass of SANEvent
			// publishes to its own topic. A new publisher is created on each call and closed in
			// the finally block.
			SANEventService.publisher = factory.createPublisher(
					event.getClass().getName(), SANEventService.template);

			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
						methodName, "Publisher = "
								+ SANEventService.publisher);
			}

			// The event itself becomes the message body. The template only supplies the properties
			// for the publisher.
			Message msg = SANEventService.factory.createMessage(event);
			// Sets a JMS priority of 2 on every forwarded event.
			msg.setJMSPriority(2);
			SANEventService.publisher.publish(msg);
		} catch (JMSException e) {
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERR,
						SANEventService.className, methodName,
						"SANEventException_JMSException", e);

			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
						SANEventService.className, methodName, e);
			}
			// JMS failures are logged and then rethrown, so the caller still sees the publish
			// failure.
			throw e;
		} finally {
			// The publisher is closed even after a failed publish. A null check covers the case
			// where creation threw before assignment.
			try {
				if (SANEventService.publisher != null)
					SANEventService.publisher.close();
			} catch (JMSException jmse) {
				if (msgLogger != null) {
					msgLogger
							.message(
									IRecordType.TYPE_ERR,
									SANEventService.className,
									methodName,
									"SANEventException_JMSException",
									jmse);

				}
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							SANEventService.className, methodName, jmse);
				}
				// An exception thrown from finally replaces any JMSException already propagating
				// from the try block. The caller then sees the close failure.
				throw jmse;
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Returns the address list kept by destFactory.
	 */
	public ArrayList getAllSnmpAddr() {
		return destFactory.getAllSnmpAddr();
	}

	/**
	 * Adds or changes an SNMP destination through destFactory and returns its success flag.
	 */
	public boolean setSnmpAddr(SnmpAddress snmpAddr) {
		return destFactory.setSnmpAddr(snmpAddr);
	}

	public String getDescription() {
		return description;
	}

	/**
	 * The fixed service name reported to the registry. getLocalizedName reads its text from a
	 * resource bundle instead.
	 */
	public String getName() {
		return "SANEvent";
	}

	/**
	 * Both localized getters read the shared service-message bundle for the given locale. A
	 * missing key throws MissingResourceException.
	 */
	public String getLocalizedName(Locale locale) {
		ResourceBundle rb = ResourceBundle.getBundle(
				"com.ibm.tpc.resources.ServiceMessages", locale);
		return rb.getString("MessagingService_Name");
	}

	public String getLocalizedDescription(Locale locale) {
		ResourceBundle rb = ResourceBundle.getBundle(
				"com.ibm.tpc.resources.ServiceMessages", locale);
		return rb.getString("MessagingService_Description");
	}

	/**
	 * Fixed text. No code here updates it.
	 */
	public String getStats() {
		return statistics;
	}

	public Status getStatus() {
		return status;
	}

	public String getVersion() {
		return "5.2.4.1";
	}

	/**
	 * remove reports false while restore and saveState report true, without doing any work.
	 */
	public boolean remove() {
		return false;
	}

	public boolean restore() {
		return true;
	}

	public boolean saveState() {
		return true;
	}

	/**
	 * Closes the destination manager and message handler first, then the subscriber and factory.
	 * Any exception is logged and the method still returns true.
	 */
	public boolean shutdown() {
		String methodName = "shutdown";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		// The status moves through a transitional value while closing and ends at the value set in
		// finally.
		status.setRunStatus(11);
		// deregister listeners
		destFactory.close();
		// The subscriber is closed after the message handler is, so a message still in flight may
		// reach a closed handler.
		SANEventService.messagePrinter.close();
		// If startup never ran, subscriber is null and the call throws. The catch below logs that
		// exception like any other.
		try {
			subscriber.close();
			factory.close();
		} catch (Exception e) {
			if (msgLogger != null) {
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
			// Returning from catch still runs finally, so the final status is set on both paths.
			return true;
		} finally {
			// Final run status after shutdown, reached whether or not the closes succeeded.
			status.setRunStatus(10);
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}
		return true;
	}

	/**
	 * Steps must run in order: the factory must exist before the exception listener and subscriber
	 * are registered on it. Each step logs its own failures and startup continues, so it always
	 * returns true.
	 */
	public boolean startup() {

		String methodName = "startup";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		// Transitional run status while starting. It changes to the ready value near the end.
		status.setRunStatus(9);
		// Prepares destinations before any subscription exists, so onMessage already has somewhere
		// to send events.
		destFactory.init();

		try {
			// Stores this installation's unique qualifier as the "SANDomainID" user property. A
			// nonzero return code is logged as a warning and startup continues.
			int rc = dbParms.setProperty("SANDomainID", "user",
					SANEventUtil.getUniqueQualifier());
			// Any nonzero code counts as a failure. The message names the user properties file.
			if (rc != 0) {
				if (msgLogger != null) {
					msgLogger.message(IRecordType.TYPE_ERR, className,
							methodName,
							"SANEventMessage_DomainIDNotSaved",
							"user.properties");
				}
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger
							.text(IRecordType.TYPE_WARN,
									className,
									methodName,
									"Unable to save the DomainID (SANDomainID) to the properties file: RC = "
											+ rc);
				}
			}
		} catch (Exception e) {
			if (msgLogger != null) {
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
		}

		// Skipped when forwardEvent has already created the factory. If creation fails here,
		// factory stays null and the next two steps fail.
		if (SANEventService.factory == null) {
			try {
				SANEventService.factory = FactoryFactory.createFactory(
						2, (String) null);
			} catch (FactoryCreationFailedException fcfe) {
				if (msgLogger != null) {
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
							methodName, fcfe);
				}
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, fcfe);
				}
			} catch (UnknownFactoryTypeException ufte) {
				if (msgLogger != null) {
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
							methodName, ufte);
				}
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, ufte);
				}
			}
		}

		if (traceFactoryLogger != null && traceFactoryLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
					"Created Factory");
		}

		// Registers the shared exception handler so that asynchronous messaging errors are
		// reported there.
		try {
			SANEventService.factory
					.setExceptionListener(SANEventService.exceptionPrinter);
		} catch (FactoryInvalidException fie) {
			if (msgLogger != null) {
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, fie);
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, fie);
			}
		} catch (JMSException je) {
			if (msgLogger != null) {
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, je);
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, je);
			}
		}

		/*
		 * This subscribes to the SANEvent topic. This service is registered as
		 * the listener and hands each received event to the messagePrinter.
		 */

		SANEventService.subscriberName =
		SANEventUtil.getUniqueSubscriberId(SANEventService.className);

		// A fresh SANEvent is created only for its class name, which is the topic that
		// forwardEvent uses for plain SANEvent instances.
		Object target = new SANEvent();

		// Passes this object as the listener, so every message on the topic arrives at onMessage
		// below.
		try {
			// Factory creates Event Subscribers - 1 for all events.
			SANEventService.subscriber = SANEventService.factory
					.createSubscriber(target.getClass().getName(), null, null,
							this);
		} catch (FactoryInvalidException fie) {
			if (msgLogger != null) {
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, fie);
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, fie);
			}
		} catch (JMSException je) {
			if (msgLogger != null) {
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, je);
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, je);
			}
		}

		// Marks the service as running even if a step above failed and was only logged.
		status.setRunStatus(8);

		if (msgLogger != null) {
			msgLogger.message(IRecordType.TYPE_INFO, className, methodName,
					"SANEventService_ready");

		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		// Always true. Callers cannot tell from the result whether the subscription exists.
		return true;
	}

	/**
	 * Returns the shared static factory, which may be null before startup or forwardEvent.
	 */
	private Factory getFactory() {
		return factory;
	}

	/**
	 * Configuration property changes are forwarded to destFactory, which owns the destination
	 * settings.
	 */
	public void propCallback(String name, String group, String value) {
		// Pass along this call to be handled by the destination factory
		destFactory.propCallback(name, group, value);
	}

	/**
	 * Called by the messaging layer for each message on the subscribed topic.
	 */
	public void onMessage(Message message) {
		String methodName = "onMessage";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		// Messages that arrive before a handler exists are dropped without logging.
		if (SANEventService.messagePrinter != null) {
			SANEventService.messagePrinter.onMessage(message);
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

	}

	/**
	 * Dispatches invoked commands related to the EventService. Executes
	 * commands for filter rule operations.
	 * 
	 * @param methodName
	 *            - String containing the functional name of the command
	 * @param args
	 *            - string array of command input
	 */
	public String dispatch(String methodName, String[] args) {
		// Expects traceLogger to be non-null, unlike the service lifecycle methods.
		String functionName = "dispatch";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, className,
					functionName);
		}
		String output = "";

		// Command names match case-insensitively. For example, "ListFilterRules" and
		// "listfilterrules" both reach listFilterRules.
		methodName = methodName.toLowerCase();
		if (methodName.equals("insertfilterrule")) {
			output = insertFilterRule(args);
		} else if (methodName.equals("updatefilterrule")) {
			output = updateFilterRule(args);
		} else if (methodName.equals("listfilterrules")) {
			output = listFilterRules(args);
		} else if (methodName.equals("changefilterrulepriority")) {
			output = changeFilterRulePriority(args);
		} else if (methodName.equals("setdefaultfilterrules")) {
			output = setDefaultFilterRules(args);
		} else if (methodName.equals("deletefilterrule")) {
			output = deleteFilterRule(args);
		} else if (methodName.equals("help")) {
			output = help(args);
		} else
			output = rb.getString("invalidCmd");

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this, className, methodName);
		}
		// Handlers return the literal "invalid" on failure, and it is replaced by the localized
		// invalid-command text. Any other output, including an empty result for success, is
		// returned unchanged.
		if (output.equals("invalid"))
			return rb.getString("invalidCmd");

		return output;

	}

	/**
	 * Inserts the rule into the database
	 * 
	 * @param args
	 *            - rule attributes as pairs of: <ATTRIBUTE> <VALUE>
	 */
	private String insertFilterRule(String[] args) {

		String methodName = "insertFilterRule";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, className,
					methodName);
		}

		// Returns an empty result on success and "invalid" when parsing, validation or the
		// database step fails.
		String result = new String();
		String criteria = new String();
		String value = new String();
		String ruleId = new String();
		// Collects the parsed attributes under their full column names. It is filled by
		// addCriteria and later completed by isCommandValid and initializeValues.
		HashMap ruleMap = new HashMap(12);
		boolean validCommand = true;
		DBConnection connection = null;

		// Without a connection the command fails at once, before the arguments are read.
		try {
			connection = ServiceUtils
					.getConnectionOrException();
		} catch (SQLException e) {

			result = "invalid";
			return result;
		}

		int i = 0;
		// Each iteration reads two elements, so args must hold complete attribute/value pairs. An
		// odd count reads past the end and throws ArrayIndexOutOfBoundsException.
		while (i < args.length) {
			criteria = args[i++].toUpperCase();
			// Only the full UNIQUE_ID name keeps the value's case. With the short form UID, the
			// value is lower-cased like every other value.
			if (criteria.equals(UNIQUE_ID))
				value = args[i++];
			else
				value = args[i++].toLowerCase();

			// The rule ID is captured separately because the shifting step below needs it before
			// the map is saved.
			if (criteria.equalsIgnoreCase(RULE_ID)
					|| criteria.equalsIgnoreCase(RULE_ID_SHORT))
				ruleId = value;

			// An unknown attribute name stops parsing and fails the command. Repeating an
			// attribute keeps its last value.
			validCommand = addCriteria(ruleMap, criteria, value);

			if (!validCommand) {
				result = "invalid";
				result = "invalid";
				return result;
			}
		}

		if (validCommand) {
			// Enforces the required fields and replaces typed values with the exact names from the
			// lookup tables. Any failure rejects the command.
			validCommand = isCommandValid(connection, ruleMap);

			if (!validCommand) {
				result = "invalid";
				return result;
			}

			// Runs after validation, so a missing severity or category is stored as "unspecified".
			// Event type is required, so its placeholder is not needed here.
			initializeValues(ruleMap);

			try {
				// Inserting at an occupied ID shifts that rule and every later one up by one. For
				// example, with rules 1, 2 and 3, inserting rule 2 moves the old 2 and 3 to 3 and
				// 4, and the new rule takes 2.
				if (isRuleInUse(ruleId, connection)) {
					incrementRuleIds(ruleId, connection);
				}

				// saveRule parses the rule ID as an int. A non-numeric ID throws
				// NumberFormatException, which is not caught here.
				saveRule(ruleMap, connection);
				// The shift and the insert are committed together, so readers never see the
				// shifted IDs without the new rule.
				connection.commit();

			} catch (SQLException except) {
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, except);
				}
				// if rule was not inserted commit the changes made (locks)
				try {
					connection.commit();
				} catch (SQLException e) {

				}
				result = "invalid";
			}
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this, className, methodName);
		}

		return result;
	}

	/**
	 * Updates the rule in the database
	 * 
	 * @param args
	 *            - rule attributes as pairs of: <ATTRIBUTE> <VALUE>
	 */
	private String updateFilterRule(String[] args) {

		String methodName = "updateFilterRule";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, className,
					methodName);
		}

		String result = new String();
		String criteria = new String();
		String value = new String();
		String ruleId = new String();
		// Parsing and validation work the same as in insertFilterRule. The difference is that the
		// rule must already exist.
		HashMap ruleMap = new HashMap();
		boolean validCommand = true;
		DBConnection connection = null;

		try {
			connection = connection = ServiceUtils
					.getConnectionOrException();
		} catch (SQLException e) {
			// Close the Connection
			if (connection != null) {
				try {
					connection.commit();
				} catch (SQLException ex) {
				}
			}

			result = "invalid";
			return result;
		}

		int i = 0;
		// Arguments are read as attribute/value pairs in the same way as for insert, with the same
		// case rules.
		while (i < args.length) {
			criteria = args[i++].toUpperCase();
			if (criteria.equals(UNIQUE_ID))
				value = args[i++];
			else
				value = args[i++].toLowerCase();

			if (criteria.equalsIgnoreCase(RULE_ID)
					|| criteria.equalsIgnoreCase(RULE_ID_SHORT))
				ruleId = value;

			validCommand = addCriteria(ruleMap, criteria, value);

			if (!validCommand) {
				result = "invalid";
				result = "invalid";
				return result;
			}
		}

		if (validCommand) {
			validCommand = isCommandValid(connection, ruleMap);

			if (!validCommand) {
				result = "invalid";
				return result;
			}

			initializeValues(ruleMap);

			try {
				// Updating a rule ID that does not exist fails the command. The commit here ends
				// the transaction that the lookup started.
				if (!isRuleInUse(ruleId, connection)) {
					connection.commit();
					result = "invalid";
					return result;
				}

				// The update overwrites every column. Attributes left out of this command are
				// reset: severity and category become "unspecified", and entity type and unique ID
				// become null.
				updateRule(ruleMap, connection);
				connection.commit();

			} catch (SQLException e) {

				try {
					connection.commit();
				} catch (SQLException except) {
				}
				result = "invalid";
				return result;
			}
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this, className, methodName);
		}
		return result;
	}

	/**
	 * Changes a rules priority in the database
	 * 
	 * @param args
	 *            - the current rule ID followed by the new rule ID
	 */
	private String changeFilterRulePriority(String[] args) {
		String methodName = "changeFilterRulePriority";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, className,
					methodName);
		}

		String result = new String("");

		// Exactly two arguments are expected: the rule ID to move, then its target ID.
		if (args.length != 2) {
			result = "invalid";
			return result;
		}
		String oldRule = args[0];
		String newRule = args[1];
		// Moving a rule to its own ID changes nothing and returns an empty result. The comparison
		// is textual, so "2" and "02" count as different.
		if (oldRule.equals(newRule))
			return result;

		DBConnection connection = null;

		try {
			connection = ServiceUtils
					.getConnectionOrException();
			// The rule being moved must exist, or the command fails.
			boolean commandValid = isRuleInUse(oldRule, connection);

			if (!commandValid) {
				connection.commit();

				result = "invalid";
				return result;
			}

			// If the target ID is taken, rules from the target upward are shifted up by one first.
			// If the moving rule was among them, its ID has also grown by one and is adjusted to
			// match.
			if (isRuleInUse(newRule, connection)) {
				int intNewRule = Integer.parseInt(newRule);
				int intOldRule = Integer.parseInt(oldRule);

				// Example: rules 1 to 5, move 4 to 2. The target 2 is lower, so the old ID becomes
				// 5. IDs 2 to 5 shift to 3 to 6, and rule 5 (formerly 4) is then renamed 2. When
				// moving upward, such as 2 to 4, only 4 and above shift, and rule 2 is renamed 4.
				if (intNewRule < intOldRule) {
					intOldRule++;
					oldRule = Integer.toString(intOldRule);
				}

				// Both IDs must parse as integers. incrementRuleIds and updateRuleId parse them
				// again.
				incrementRuleIds(newRule, connection);
			}
			// When the target ID was free, this rename is the only change.
			updateRuleId(oldRule, newRule, connection);
			connection.commit();

		} catch (SQLException e) {
			try {
				if (connection != null) {
					connection.commit();
				}
			} catch (SQLException except) {
			}
			result = "invalid";
			return result;
		}
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this, className, methodName);
		}

		return result;
	}

	/**
	 * Deletes a rule from the database
	 * 
	 * @param args
	 *            - the ID of the rule to delete
	 */
	private String deleteFilterRule(String[] args) {

		String methodName = "deleteFilterRule";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, className,
					methodName);
		}

		String result = new String("");

		// Reads only the first argument. An empty args array throws ArrayIndexOutOfBoundsException
		// here.
		String ruleId = args[0].toLowerCase();

		DBConnection connection = null;

		try {
			connection = ServiceUtils
					.getConnectionOrException();

			// A rule ID that does not exist gives "invalid". Remaining rules are not renumbered
			// after a deletion, so a gap stays in the IDs.
			if (isRuleInUse(ruleId, connection)) {
				deleteRule(ruleId, connection);
				connection.commit();
			} else {
				connection.commit();
				result = "invalid";
			}
		} catch (SQLException e) {
			if (connection != null) {
				try {
					connection.commit();
				} catch (SQLException ex) {
				}
			}
		}
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this, className, methodName);
		}

		return result;
	}

	/**
	 * Set default filtering rule
	 * 
	 */
	private String setDefaultFilterRules(String[] args) {

		String methodName = "setDefaultFilterRules";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, className,
					methodName);
		}

		DBConnection connection = null;

		try {
			connection = ServiceUtils
					.getConnectionOrException();

			// Replaces the whole rule table: delete everything, then insert the defaults, all in
			// one commit.
			deleteAllFilterRules(connection);

			// Array order gives the rules IDs 1 to 20, as set in the maps.
			for (int i = 0; i < defaultFilterRules.length; i++) {
				initializeValues(defaultFilterRules[i]);
				saveRule(defaultFilterRules[i], connection);
			}
			// Always returns an empty result. A database error is logged by the helpers and does
			// not change the reply.
			connection.commit();

		} catch (SQLException e) {
			if (connection != null) {
				try {
					connection.commit();
				} catch (SQLException ex) {
				}
			}
		}

		String result = new String("");

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this, className, methodName);
		}

		return result;
	}

	/**
	 * This function lists all event filter rules.
	 * 
	 * 
	 */
	private String listFilterRules(String[] args) {

		String methodName = "listFilterRules";
		DBResultSet resultSet = null;
		String sev = "";
		String entityType = "";
		String uid = "";
		String eventType = "";
		String category = "";
		int intRuleId = 0;
		String ruleId = "";
		String action = "";
		String output = "";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, className,
					methodName);
		}

		DBConnection connection = null;

		try {
			// Get connection
			connection = ServiceUtils
					.getConnectionOrException();
			// listRules returns null if its query failed. In that case the output stays empty.
			resultSet = listRules(connection);

			if (resultSet != null) {
				// Rows arrive ordered by RULE_ID, so the text lists rules in priority order.
				while (resultSet.next()) {
					sev = resultSet.getString(EVENT_SEVERITY);
					entityType = resultSet.getString(ENTITY_TYPE);
					uid = resultSet.getString(UNIQUE_ID);
					eventType = resultSet.getString(EVENT_TYPE);
					category = resultSet.getString(EVENT_CATEGORY);
					// Rule ID is read as an integer and formatted back, which keeps the text free
					// of padding or leading zeros.
					intRuleId = resultSet.getInt(RULE_ID);
					ruleId = Integer.toString(intRuleId);
					action = resultSet.getString(EVENT_ACTION);

					// Each rule block starts on a new line with its ID, followed by the fields
					// that are set, in the order severity, entity type, unique ID, type, category
					// and action. Example: "\nRule_ID: 1\nEntity_Type: HBA2Node\nEvent_Type:
					// tec\nEvent_Action: suppress\n".
					output = output + NEW_LINE + "Rule_ID: " + ruleId;

					// A null field comes from an outer join with no matching lookup row. Such
					// fields and "unspecified" placeholders are both left out.
					if (sev != null && !sev.equals(UNSPECIFIED)) {
						output = output + NEW_LINE + "Event_Severity: " + sev;
					}
					if (entityType != null && !entityType.equals(UNSPECIFIED)) {
						output = output + NEW_LINE + "Entity_Type: "
								+ entityType;
					}
					if (uid != null && !uid.equals(UNSPECIFIED)) {
						output = output + NEW_LINE + "Unique_ID: " + uid;
					}
					if (eventType != null && !eventType.equals(UNSPECIFIED)) {
						output = output + NEW_LINE + "Event_Type: "
								+ eventType;
					}
					if (category != null && !category.equals(UNSPECIFIED)) {
						output = output + NEW_LINE + "Event_Category: "
								+ category;
					}
					// Only the action line adds a trailing newline, which separates one rule's
					// block from the next.
					if (action != null && !action.equals(UNSPECIFIED)) {
						output = output + NEW_LINE + "Event_Action: " + action
								+ NEW_LINE;
					}
				}
				resultSet.close();

			}

		} catch (SQLException e) {
			if (connection != null) {
				try {
					connection.commit();
				} catch (SQLException ex) {
				}
			}

		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this, className, methodName);
		}

		return output;
	}

	/**
	 * This function provides the help menu.
	 * 
	 * 
	 */
	private String help(String[] args) {

		String methodName = "help";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, className,
					methodName);
		}

		String output = new String();

		// Builds the help text from bundle entries: a command summary followed by a description of
		// each command. The parameter descriptions are repeated for insert and update.
		try {
			output = rb.getString("header1") + NEW_LINE + NEW_LINE
					+ rb.getString("header2")

					+ NEW_LINE + NEW_LINE + rb.getString("insert") + NEW_LINE
					+ rb.getString("update") + NEW_LINE
					+ rb.getString("changePri") + NEW_LINE
					+ rb.getString("setDefault") + NEW_LINE
					+ rb.getString("delete") + NEW_LINE + rb.getString("list")
					+ NEW_LINE + rb.getString("help") + NEW_LINE + NEW_LINE

					+ rb.getString("insertDesc") + rb.getString("parms")
					+ rb.getString("validParms") + rb.getString("optParms")
					+ NEW_LINE + NEW_LINE + rb.getString("updateDesc")
					+ rb.getString("parms") + rb.getString("validParms")
					+ rb.getString("optParms") + NEW_LINE + NEW_LINE
					+ rb.getString("changePriDesc") + NEW_LINE + NEW_LINE
					+ rb.getString("setDefaultDesc") + NEW_LINE + NEW_LINE
					+ rb.getString("deleteDesc") + NEW_LINE + NEW_LINE
					+ rb.getString("listDesc") + NEW_LINE + NEW_LINE
					+ rb.getString("helpDesc");

		} catch (Exception e) {

			// A missing bundle key throws MissingResourceException. It is traced, and the help
			// output stays empty because the assignment never completes.
			if (traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this,
						"dispatch(help)", e);
		}
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this, className, methodName);
		}
		return output;
	}

	/**
	 * This function adds a criteria in the form of: <ATTRIBUTE> <VALUE> to the
	 * map ruleMap which contains all the criteria. Short attribute names are
	 * mapped to their full names. NOTE: calling functions must perform
	 * validation on all criteria
	 * 
	 * 
	 */
	private boolean addCriteria(HashMap ruleMap, String criteria, String value) {
		// Returns true and stores the value under the full attribute name. An unknown name returns
		// false and leaves the map unchanged.
		boolean validCriteria = true;

		// Full names are accepted in any case, but they are stored under the spelling the caller
		// passed. insert and update upper-case names before calling, so the keys match the
		// constants.
		if (criteria.equalsIgnoreCase(EVENT_ACTION)
				|| criteria.equalsIgnoreCase(RULE_ID)
				|| criteria.equalsIgnoreCase(EVENT_CATEGORY)
				|| criteria.equalsIgnoreCase(EVENT_SEVERITY)
				|| criteria.equalsIgnoreCase(ENTITY_TYPE)
				|| criteria.equalsIgnoreCase(EVENT_TYPE)
				|| criteria.equalsIgnoreCase(UNIQUE_ID)) {
			validCriteria = true;
		} else if (criteria.equalsIgnoreCase(EVENT_ACTION_SHORT)) {
			// Short names are rewritten to the full constant before being stored. For example,
			// "SEV" is stored as "EVENT_SEVERITY".
			criteria = EVENT_ACTION;
		} else if (criteria.equalsIgnoreCase(RULE_ID_SHORT)) {
			criteria = RULE_ID;
		} else if (criteria.equalsIgnoreCase(EVENT_CATEGORY_SHORT)) {
			criteria = EVENT_CATEGORY;
		} else if (criteria.equalsIgnoreCase(EVENT_SEVERITY_SHORT)) {
			criteria = EVENT_SEVERITY;
		} else if (criteria.equalsIgnoreCase(ENTITY_TYPE_SHORT)) {
			criteria = ENTITY_TYPE;
		} else if (criteria.equalsIgnoreCase(EVENT_TYPE_SHORT)) {
			// EVENT_TYPE_SHORT has the same text as EVENT_TYPE, so the first test already matches
			// it and this branch is never reached.
			criteria = EVENT_TYPE;
		} else if (criteria.equalsIgnoreCase(UNIQUE_ID_SHORT)) {
			criteria = UNIQUE_ID;
		} else {
			validCriteria = false;
		}

		// The map keeps the last value given for each key. A later pair for the same attribute
		// replaces an earlier one.
		if (validCriteria) {
			ruleMap.put(criteria, value);
		}

		return validCriteria;
	}

	/**
	 * If a component of the filter rule was not specified, initialize it to
	 * "unspecified"
	 */
	private void initializeValues(HashMap ruleMap) {
		// Only severity, category and type get placeholders. Entity type and unique ID stay absent
		// and are bound as null when saved.
		String parmValue = null;

		parmValue = (String) ruleMap.get(EVENT_SEVERITY);
		if (parmValue == null) {
			parmValue = UNSPECIFIED;
			ruleMap.put(EVENT_SEVERITY, parmValue);
		}
		parmValue = (String) ruleMap.get(EVENT_CATEGORY);
		if (parmValue == null) {
			parmValue = UNSPECIFIED;
			ruleMap.put(EVENT_CATEGORY, parmValue);
		}
		parmValue = (String) ruleMap.get(EVENT_TYPE);
		if (parmValue == null) {
			parmValue = UNSPECIFIED;
			ruleMap.put(EVENT_TYPE, parmValue);
		}
	}

	/**
	 * Checks if a filtering rule is valid and converts its values to the
	 * case used in the database. A rule needs an event action, an event type
	 * and a rule ID; a unique ID requires an entity type.
	 * 
	 */
	private boolean isCommandValid(DBConnection connection, HashMap ruleMap) {
		boolean validCommand = true;

		// Action, type and rule ID must be present and non-empty, or the rule is rejected before
		// any database lookup.
		if (ruleMap.get(EVENT_ACTION) == null
				|| ruleMap.get(EVENT_ACTION).equals("")
				|| ruleMap.get(EVENT_TYPE) == null
				|| ruleMap.get(EVENT_TYPE).equals("")
				|| ruleMap.get(RULE_ID) == null
				|| ruleMap.get(RULE_ID).equals("")) {
			validCommand = false;
			return validCommand;
		}

		// A unique ID only makes sense together with an entity type. If one is given without the
		// other, the rule is rejected.
		if (ruleMap.get(UNIQUE_ID) != null
				&& !ruleMap.get(UNIQUE_ID).equals("")
				&& (ruleMap.get(ENTITY_TYPE) == null || ruleMap.get(ENTITY_TYPE)
						.equals(""))) {
			validCommand = false;
			return validCommand;
		}

		// Each set value is replaced by its exact spelling from the lookup table. A value with no
		// match throws inside the converter, and that rejects the whole command.
		if (ruleMap.get(ENTITY_TYPE) != null
				&& !ruleMap.get(ENTITY_TYPE).equals("")) {
			try {
				String tempEntityType = convertEntityTypeToProperCase(
						connection, (String) ruleMap.get(ENTITY_TYPE));
				ruleMap.put(ENTITY_TYPE, tempEntityType);
			} catch (Exception e) {
				validCommand = false;
				return validCommand;
			}
		}

		if (ruleMap.get(EVENT_CATEGORY) != null
				&& !ruleMap.get(EVENT_CATEGORY).equals("")) {
			try {
				String tempEventCategory = convertEventCategoryToProperCase(
						connection, (String) ruleMap.get(EVENT_CATEGORY));
				ruleMap.put(EVENT_CATEGORY, tempEventCategory);
			} catch (Exception e) {
				validCommand = false;
				return validCommand;
			}
		}

		if (ruleMap.get(EVENT_SEVERITY) != null
				&& !ruleMap.get(EVENT_SEVERITY).equals("")) {
			try {
				String tempEventSeverity = convertEventSeverityToProperCase(
						connection, (String) ruleMap.get(EVENT_SEVERITY));
				ruleMap.put(EVENT_SEVERITY, tempEventSeverity);
			} catch (Exception e) {
				validCommand = false;
				return validCommand;
			}
		}

		if (ruleMap.get(EVENT_ACTION) != null
				&& !ruleMap.get(EVENT_ACTION).equals("")) {
			try {
				String tempEventAction = convertEventActionToProperCase(
						connection, (String) ruleMap.get(EVENT_ACTION));
				ruleMap.put(EVENT_ACTION, tempEventAction);
			} catch (Exception e) {
				validCommand = false;
				return validCommand;
			}
		}

		if (ruleMap.get(EVENT_TYPE) != null
				&& !ruleMap.get(EVENT_TYPE).equals("")) {
			try {
				String tempEventType = convertEventTypeToProperCase(connection,
						(String) ruleMap.get(EVENT_TYPE));
				ruleMap.put(EVENT_TYPE, tempEventType);
			} catch (Exception e) {
				validCommand = false;
				return validCommand;
			}
		}

		return validCommand;
	}

	/**
	 * This function checks if a rule exists in the database.
	 * 
	 */

	private boolean isRuleInUse(String ruleId, DBConnection connection)
			throws SQLException {

		String methodName = "isRuleInUse";
		DBResultSet resultSet = null;
		boolean ruleIsInUse = false;

		try {
			// Compares RULE_ID against the string form of the ID. The database converts it for the
			// comparison.
			String query = new String(
					"select ITSANM.SANM_EVENT_FILTER.RULE_ID as ruleId"
							+ " from ITSANM.SANM_EVENT_FILTER"
							+ " where RULE_ID = ?");

			DBPreparedStatement stmt = connection
					.prepareStatement(query);

			// Any error in the query, including a non-numeric ID, is logged and reported as "not
			// in use" rather than thrown.
			stmt.setString(1, ruleId);

			resultSet = stmt.executeQuery();

			// A null result set is treated as "rule not found".
			if (resultSet == null)
				return false;

			if (resultSet.next()) {
				ruleIsInUse = true;
			}
			resultSet.close();
		} catch (Exception e) {

			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);

			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
		} finally {
			try {
				if (resultSet != null) {
					resultSet.close();
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);

				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, e);
				}
			}

		}

		return ruleIsInUse;

	}

	/**
	 * This function saves a filtering rule in the database. Each database field
	 * is assigned the ID of the matching entry in its lookup table.
	 * 
	 */
	private void saveRule(HashMap ruleMap, DBConnection connection)
			throws SQLException {

		String methodName = "saveRule";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, "dispatch",
					"entered");
		}

		try {

			// Every lookup-backed column is stored as the ID returned by a sub-select on its name.
			// A name with no matching row stores NULL. UNIQUE_ID and RULE_ID are stored as given.
			String sql = new String(
					"INSERT INTO "
							+ "ITSANM.SANM_EVENT_FILTER"
							+ " ("
							+ EVENT_SEVERITY
							+ " , "
							+ ENTITY_TYPE
							+ ", "
							+ UNIQUE_ID
							+ ", "
							+ EVENT_TYPE
							+ ", "
							+ EVENT_ACTION
							+ ", "
							+ RULE_ID
							+ ", "
							+ EVENT_CATEGORY
							+ ") "
							+ "VALUES ((select id from "
							+ "ITSANM.SANM_EVENT_SEVERITY"
							+ " WHERE NAME=?), "
							+ "(select id from "
							+ "ITSANM.SANM_DEV_KEYS"
							+ " WHERE NAME=?), (?), "
							+ " (select id from "
							+ "ITSANM.SANM_EVENT_TYPE"
							+ " WHERE NAME=?), "
							+ "(select id from "
							+ "ITSANM.SANM_EVENT_ACTION"
							+ " WHERE NAME=?), "
							+ " (?), (select id from "
							+ "ITSANM.SANM_EVENT_CATEGORY"
							+ " WHERE NAME=?))");

			DBPreparedStatement stmt = connection
					.prepareStatement(sql);

			// A non-numeric rule ID throws NumberFormatException, which the SQLException handler
			// below does not catch.
			int rule = Integer.parseInt((String) ruleMap.get(RULE_ID));

			// The parameter order must follow the placeholders in the SQL above. Here action is
			// bound fifth and category seventh.
			stmt.setString(1, (String) ruleMap.get(EVENT_SEVERITY));
			stmt.setString(2, (String) ruleMap.get(ENTITY_TYPE));
			stmt.setString(3, (String) ruleMap.get(UNIQUE_ID));
			stmt.setString(4, (String) ruleMap.get(EVENT_TYPE));
			stmt.setString(5, (String) ruleMap.get(EVENT_ACTION));
			stmt.setInt(6, rule);
			stmt.setString(7, (String) ruleMap.get(EVENT_CATEGORY));

			stmt.executeUpdate();
		} catch (SQLException e) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);

			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
			throw e;
		}
	}

	/**
	 * Updates the database table with new event filter rules
	 * 
	 */
	private void updateRule(HashMap ruleMap, DBConnection connection)
			throws SQLException {

		String methodName = "updateRule";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this, className,
					methodName);
		}

		try {

			// Replaces all lookup-backed columns of one rule, matched by RULE_ID. The rule ID
			// itself is unchanged; updateRuleId handles renumbering.
			String sql = new String(
					"UPDATE ITSANM.SANM_EVENT_FILTER SET "

					+ "EVENT_SEVERITY= (SELECT ID FROM "
							+ "ITSANM.SANM_EVENT_SEVERITY" + " WHERE NAME=?), "
							+ "ENTITY_TYPE= (SELECT ID FROM "
							+ "ITSANM.SANM_DEV_KEYS" + " WHERE NAME=?), "
									+ "UNIQUE_ID=?, "
									+ "EVENT_TYPE= (SELECT ID FROM "
									+ "ITSANM.SANM_EVENT_TYPE" + " WHERE NAME=?), "
									+ "EVENT_CATEGORY= (SELECT ID FROM "
									+ "ITSANM.SANM_EVENT_CATEGORY" + " WHERE NAME=?), "
									+ "EVENT_ACTION= (SELECT ID FROM " + "ITSANM.SANM_EVENT_ACTION"
									+ " WHERE NAME=?) " + "WHERE RULE_ID=?");

			DBPreparedStatement stmt = connection
					.prepareStatement(sql);

			// Binding order here differs from saveRule: category is bound fifth and action sixth,
			// matching this statement's column order.
			int rule = Integer.parseInt((String) ruleMap.get(RULE_ID));

			stmt.setString(1, (String) ruleMap.get(EVENT_SEVERITY));
			stmt.setString(2, (String) ruleMap.get(ENTITY_TYPE));
			stmt.setString(3, (String) ruleMap.get(UNIQUE_ID));
			stmt.setString(4, (String) ruleMap.get(EVENT_TYPE));
			stmt.setString(5, (String) ruleMap.get(EVENT_CATEGORY));
			stmt.setString(6, (String) ruleMap.get(EVENT_ACTION));
			stmt.setInt(7, rule);

			stmt.executeUpdate();
		} catch (SQLException e) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);

			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
			throw e;
		}
	}

	/**
	 * This function increments the rule IDs from the given starting rule ID.
	 * 
	 * 
	 */
	private void incrementRuleIds(String ruleId, DBConnection connection)
			throws SQLException {

		String methodName = "incrementRuleIds";

		try {

			// One statement shifts every rule at or above the given ID up by one, which frees that
			// ID for an insert or move.
			String sql = new String("UPDATE " + "ITSANM.SANM_EVENT_FILTER"
					+ " SET RULE_ID=RULE_ID+" + 1 + " " + "WHERE RULE_ID>=?");
			DBPreparedStatement stmt = connection
					.prepareStatement(sql);

			int intRule = Integer.parseInt(ruleId);

			stmt.setInt(1, intRule);

			stmt.executeUpdate();
		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);

			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
			// Only SQL errors reach the caller. A non-numeric ID is logged, and the shift is
			// skipped.
			if (e instanceof SQLException)
				throw (SQLException) e;

		}
	}

	/**
	 * This function updates the rule ID for a specified filter rule.
	 * 
	 * 
	 */
	private void updateRuleId(String oldRuleId, String newRuleId,
			DBConnection connection) throws SQLException {

		String methodName = "updateRuleId";

		try {

			// Renames a single rule. If the new ID is already taken, the caller must have shifted
			// rules first.
			String sql = new String("UPDATE "
					+ "ITSANM.SANM_EVENT_FILTER"
					+ " SET RULE_ID=? WHERE RULE_ID=?");

			DBPreparedStatement stmt = connection
					.prepareStatement(sql);

			int oldRule = Integer.parseInt(oldRuleId);
			int newRule = Integer.parseInt(newRuleId);
			stmt.setInt(1, newRule);
			stmt.setInt(2, oldRule);

			stmt.executeUpdate();
		} catch (Exception e) {
			// Every error, including SQL errors, is logged here and not rethrown, so the caller
			// still commits.
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);

			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}

		}
	}

	/**
	 * This function deletes 1 filter rule from the database.
	 * 
	 * 
	 */
	private void deleteRule(String ruleId, DBConnection connection)
			throws SQLException {

		String methodName = "deleteRule";
		try {

			String sql = new String("DELETE FROM "
					+ "ITSANM.SANM_EVENT_FILTER" + " WHERE RULE_ID=?");

			DBPreparedStatement stmt = connection
					.prepareStatement(sql);

			// Errors from parsing or the delete are logged and not rethrown.
			int intRule = Integer.parseInt(ruleId);

			stmt.setInt(1, intRule);

			stmt.executeUpdate();
		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);

			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}

		}
	}

	/**
	 * This function deletes all filter rules from the database.
	 * 
	 * 
	 */
	private void deleteAllFilterRules(DBConnection connection)
			throws SQLException {

		String methodName = "deleteAllFilterRules";
		try {

			// Deletes every filter rule. setDefaultFilterRules then inserts the defaults in the
			// same transaction.
			String sql = new String("DELETE FROM "
					+ "ITSANM.SANM_EVENT_FILTER");

			DBPreparedStatement stmt = connection
					.prepareStatement(sql);

			stmt.executeUpdate();
		} catch (Exception e) {

			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);

			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
			// SQL errors are rethrown so that setDefaultFilterRules stops before inserting into a
			// table that was not cleared.
			if (e instanceof SQLException)
				throw (SQLException) e;

		}
	}

	/**
	 * This function lists all event filter rules.
	 * 
	 * 
	 */
	private DBResultSet listRules(DBConnection connection) throws SQLException {

		String methodName = "listRules";
		DBResultSet resultSet = null;
		boolean ruleIsInUse = false;

		try {
			// Outer joins keep filter rows whose lookup IDs are NULL or unmatched, so every rule
			// is listed. Columns are aliased to the constant names that listFilterRules reads.
			String query = new String(
					" SELECT   ITSANM.SANM_EVENT_FILTER.RULE_ID AS RULE_ID,"
							+ "   ITSANM.SANM_EVENT_SEVERITY.NAME AS EVENT_SEVERITY,"
							+ "   ITSANM.SANM_DEV_KEYS.NAME AS ENTITY_TYPE,"
							+ "   ITSANM.SANM_EVENT_FILTER.UNIQUE_ID AS UNIQUE_ID,"
							+ "   ITSANM.SANM_EVENT_TYPE.NAME AS EVENT_TYPE,"
							+ "   ITSANM.SANM_EVENT_CATEGORY.NAME AS EVENT_CATEGORY,"
							+ "   ITSANM.SANM_EVENT_ACTION.NAME AS EVENT_ACTION"
							+ " FROM    ITSANM.SANM_DEV_KEYS RIGHT OUTER JOIN ITSANM.SANM_EVENT_FILTER"
							+ "       ON ( ITSANM.SANM_DEV_KEYS.ID = ITSANM.SANM_EVENT_FILTER.ENTITY_TYPE )"
							+ "     LEFT OUTER JOIN ITSANM.SANM_EVENT_CATEGORY"
							+ "       ON ( ITSANM.SANM_EVENT_CATEGORY.ID = ITSANM.SANM_EVENT_FILTER.EVENT_CATEGORY )"
							+ "     LEFT OUTER JOIN ITSANM.SANM_EVENT_TYPE"
							+ "       ON ( ITSANM.SANM_EVENT_TYPE.ID = ITSANM.SANM_EVENT_FILTER.EVENT_TYPE )"
							+ "     LEFT OUTER JOIN ITSANM.SANM_EVENT_ACTION"
							+ "       ON ( ITSANM.SANM_EVENT_ACTION.ID = ITSANM.SANM_EVENT_FILTER.EVENT_ACTION )"
							+ "     LEFT OUTER JOIN ITSANM.SANM_EVENT_SEVERITY"
							+ "       ON ( ITSANM.SANM_EVENT_SEVERITY.ID = ITSANM.SANM_EVENT_FILTER.EVENT_SEVERITY )"
							+ "  ORDER BY     RULE_ID");

			DBPreparedStatement stmt = connection
					.prepareStatement(query);

			resultSet = stmt.executeQuery();

		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);

			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
		}
		// The caller owns the returned result set and must close it. The value is null when the
		// query failed.
		return resultSet;
	}

	/**
	 * This function returns the entity type in proper format. It does a ignore
	 * case search.
	 * 
	 */
	private String convertEntityTypeToProperCase(DBConnection connection,
			String entityType) throws Exception {

		// Underscores become spaces, so a command-line value such as "host_bus" matches a lookup
		// entry "host bus" in any case.
		String tmpEntityType = entityType.replace('_', ' ');
		ArrayList types;

		types = getEntityTypes(connection);

		if (!types.isEmpty()) {
			for (int i = 0; i < types.size(); i++) {
				if (tmpEntityType.equalsIgnoreCase((String) types.get(i))) {

					return (String) types.get(i);
				}
			}
		}

		// A value that matches no cached entry throws an Exception, which isCommandValid treats as
		// an invalid command.
		throw new Exception();
	}

	/**
	 * Loads and caches the Entity Types arraylist on first use.
	 * 
	 */
	synchronized private ArrayList getEntityTypes(DBConnection connection) {

		String methodName = "getIntityTypes";

		// The cache is static and filled only once, so rows added to the lookup table later are
		// not seen until initStaticVars runs.
		if (entityTypes != null) {
			return entityTypes;
		}

		// The list is assigned before the query runs, so whatever rows were read before an error
		// stay cached and are returned to later calls.
		entityTypes = new ArrayList();

		DBResultSet resultSet = null;

		try {
			String query = new String("SELECT " + "ITSANM.SANM_DEV_KEYS"
					+ ".NAME  as name FROM " + "ITSANM.SANM_DEV_KEYS");

			DBPreparedStatement stmt = connection
					.prepareStatement(query);

			resultSet = stmt.executeQuery();

			int i = 0;
			// Rows are appended in result order. Matching in the converter depends only on the
			// content, not on the order.
			while (resultSet.next()) {
				entityTypes.add(i, resultSet.getString("name"));
				i++;
			}

		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);

			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
		}

		return entityTypes;
	}

	/**
	 * This function returns the event category in proper format. It does a
	 * ignore case search.
	 * 
	 */
	private String convertEventCategoryToProperCase(DBConnection connection,
			String category) throws Exception {
		ArrayList categories;

		categories = getEventCategories(connection);

		// Matching ignores case and returns the table's own spelling. For example, "PERFORMANCE"
		// returns "Performance" if that is the stored name. No match throws.
		if (!categories.isEmpty()) {
			for (int i = 0; i < categories.size(); i++) {
				if (category.equalsIgnoreCase((String) categories.get(i))) {

					return (String) categories.get(i);
				}
			}
		}
		throw new Exception();
	}

	/**
	 * Loads and caches the Event Category arraylist on first use.
	 * 
	 */
	synchronized private ArrayList getEventCategories(DBConnection connection) {

		String methodName = "getEventCategories";

		// Cached the same way as entity types: loaded once per static reset and kept even if the
		// load was partial.
		if (eventCategories != null) {
			return eventCategories;
		}

		eventCategories = new ArrayList();

		DBResultSet resultSet = null;

		try {
			String query = new String("SELECT " + "ITSANM.SANM_EVENT_CATEGORY"
					+ ".NAME  as name FROM "
					+ "ITSANM.SANM_EVENT_CATEGORY");

			DBPreparedStatement stmt = connection
					.prepareStatement(query);

			resultSet = stmt.executeQuery();

			int i = 0;
			while (resultSet.next()) {
				eventCategories.add(i, resultSet.getString("name"));
				i++;
			}

		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);

			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
		}

		return eventCategories;
	}

	/**
	 * This function returns the event severity in proper format. It does a
	 * ignore case search.
	 * 
	 */
	private String convertEventSeverityToProperCase(DBConnection connection,
			String severity) throws Exception {
		ArrayList severityList;

		severityList = getEventSeverities(connection);

		// Case-insensitive lookup against cached severity names. For example, "minor" matches a
		// stored "Minor" and returns that spelling.
		if (!severityList.isEmpty()) {
			for (int i = 0; i < severityList.size(); i++) {
				if (severity.equalsIgnoreCase((String) severityList.get(i))) {

					return (String) severityList.get(i);
				}
			}
		}

		throw new Exception();
	}

	/**
	 * Loads and caches the Event Severity arraylist on first use.
	 * 
	 */
	synchronized private ArrayList getEventSeverities(DBConnection connection) {

		String methodName = "getEventSeverities";
		// The first call loads all severity names. Later calls return the cached list without
		// querying.
		if (eventSeverities != null) {
			return eventSeverities;
		}

		eventSeverities = new ArrayList();

		DBResultSet resultSet = null;

		try {
			String query = new String("SELECT " + "ITSANM.SANM_EVENT_SEVERITY"
					+ ".NAME  as name FROM "
					+ "ITSANM.SANM_EVENT_SEVERITY");

			DBPreparedStatement stmt = connection
					.prepareStatement(query);

			resultSet = stmt.executeQuery();

			int i = 0;
			while (resultSet.next()) {
				eventSeverities.add(i, resultSet.getString("name"));
				i++;
			}
		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);

			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
		}

		return eventSeverities;
	}

	/**
	 * This function returns the event action in proper format. It does a ignore
	 * case search.
	 * 
	 */
	private String convertEventActionToProperCase(DBConnection connection,
			String eventAction) throws Exception {

		ArrayList eventActionList;

		eventActionList = getEventActions(connection);

		// The action is required by isCommandValid, so this lookup always runs for insert and
		// update.
		if (!eventActionList.isEmpty()) {
			for (int i = 0; i < eventActionList.size(); i++) {
				if (eventAction.equalsIgnoreCase((String) eventActionList
						.get(i))) {

					return (String) eventActionList.get(i);
				}
			}
		}
		throw new Exception();
	}

	/**
	 * Loads and caches the Event Action arraylist on first use.
	 * 
	 */
	synchronized private ArrayList getEventActions(DBConnection connection) {

		String methodName = "getEventActions";

		// Loaded once per static reset, like the other lookup caches.
		if (eventActions != null) {
			return eventActions;
		}

		eventActions = new ArrayList();

		DBResultSet resultSet = null;

		try {
			String query = new String("SELECT " + "ITSANM.SANM_EVENT_ACTION"
					+ ".NAME  as name FROM " + "ITSANM.SANM_EVENT_ACTION");

			DBPreparedStatement stmt = connection
					.prepareStatement(query);

			resultSet = stmt.executeQuery();

			int i = 0;
			while (resultSet.next()) {
				eventActions.add(i, resultSet.getString("name"));
				i++;
			}

		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);

			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
		}

		return eventActions;
	}

	/**
	 * This function returns the event type in proper format. It does a ignore
	 * case search.
	 * 
	 */
	private String convertEventTypeToProperCase(DBConnection connection,
			String eventType) throws Exception {
		ArrayList eventTypeList;

		eventTypeList = getEventTypes(connection);

		// The type is required, so an unknown type such as a misspelled "tec" rejects every insert
		// and update that uses it.
		if (!eventTypeList.isEmpty()) {
			for (int i = 0; i < eventTypeList.size(); i++) {
				if (eventType
						.equalsIgnoreCase((String) eventTypeList.get(i))) {

					return (String) eventTypeList.get(i);
				}
			}
		}
		throw new Exception();
	}

	/**
	 * Loads and caches the Event Type arraylist on first use.
	 * 
	 */
	synchronized private ArrayList getEventTypes(DBConnection connection) {

		String methodName = "getEventTypes";

		// The first call reads all type names. Later calls reuse the static list.
		if (eventTypes != null) {
			return eventTypes;
		}

		eventTypes = new ArrayList();

		DBResultSet resultSet = null;

		try {
			String query = new String("SELECT " + "ITSANM.SANM_EVENT_TYPE"
					+ ".NAME  as name FROM " + "ITSANM.SANM_EVENT_TYPE");

			DBPreparedStatement stmt = connection
					.prepareStatement(query);

			resultSet = stmt.executeQuery();

			int i = 0;
			while (resultSet.next()) {
				eventTypes.add(i, resultSet.getString("name"));
				i++;
			}

		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);

			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
		}

		return eventTypes;
	}

	/**
	 * Returns two new empty tables, a role map then a license map, on every call.
	 */
	public Hashtable[] getRoleAndLicenseMaps() {
		Hashtable roleMap = new Hashtable();
		Hashtable licenseMap = new Hashtable();

		return new Hashtable[] { roleMap, licenseMap };
	}
}
