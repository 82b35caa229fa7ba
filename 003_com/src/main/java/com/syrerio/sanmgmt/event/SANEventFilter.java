/*
 * Decides whether a TEC event or an SNMP trap should be held back, by matching the event's
 * attributes against filter rules kept in database tables. One instance is created when the class
 * loads, and its constructor opens a connection with auto-commit on. Each check first calls
 * getTECAttributes, which copies severity, event class, entity type and unique id into static
 * fields. It then calls eventSuppressed, which binds those fields and the event type ("tec" or
 * "trap") into a prepared query. The lowest-numbered matching rule decides: an action named
 * "suppress" (any case) hides the event, while no match, another action or any error lets it
 * through.
 */
package com.syrerio.sanmgmt.event;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.sanmgmt.event.data.SANEvent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Package-private singleton; callers reach it only through instance(), because the constructor is
 * private.
 */
class SANEventFilter {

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
    static final String className = SANEventFilter.class.getName();

	/**
	 * Bound as the event type parameter of the filter query, so each value must equal a NAME row
	 * in SANM_EVENT_TYPE for type-specific rules to match.
	 */
	private static final String TEC_EVENT    = "tec";
	private static final String SNMP_TRAP    = "trap";
	/**
	 * Compared without regard to case against the EVENT_ACTION column of the first matching rule.
	 */
	private static final String SUPPRESS_EVENT	= "suppress";
	private static final String PUBLISH_EVENT	= "publish";

	/**
	 * Name of the severity, category and type rows that make a rule match any value in that
	 * column.
	 */
	private static final String UNSPECIFIED  = "unspecified";

	/**
	 * These static fields carry the current event's attributes from getTECAttributes to
	 * eventSuppressed, so the two calls must run as a pair, with nothing in between that changes
	 * them.
	 */
	private static String severity = null;
	private static String entityType = null;
	private static String eventCategory = null;
	private static String uniqueId = null;
	/**
	 * Serves both as the column alias in the query and as the label read back from the result set.
	 */
	static final String EVENT_ACTION = "EVENT_ACTION";

	/**
	 * The statement is prepared on the first eventSuppressed call and reused. The connection stays
	 * null if the constructor could not get one.
	 */
	DBPreparedStatement stmt = null;
	DBConnection connection = null;

	/**
	 * Created eagerly, so the database connection is opened when the class is first loaded.
	 */
	private static SANEventFilter instance = new SANEventFilter();

	public static SANEventFilter instance()
	{
		return instance;
	}

	/**
	 * If no connection can be obtained, the error is only logged. Later filter queries then throw
	 * inside eventSuppressed, are caught there, and report "not suppressed".
	 */
	private SANEventFilter()
	{
		String methodName = "SANEventFilter";
		traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.eventTrace");

		if ((traceLogger != null) && (traceLogger.isLogging()))
		{
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
		}

       	msgLogger = LogManagerFactory.getMessageLogger("san.eventLog");
		if (msgLogger != null) {
			msgLogger.setMessageFile("com.syrerio.sanmgmt.event.resources.SANEventService");
		}

		try {
			connection = ServiceUtils.getConnectionOrException();
			// With auto-commit on, each filter query completes without an explicit commit.
			connection.setAutoCommit(true);
		}
		catch (Exception e)
		{
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if ((traceLogger != null) && (traceLogger.isLogging()))
			{
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		}

		if ((traceLogger != null) && (traceLogger.isLogging()))
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	private void getTECAttributes(SANEvent sanEvent)
	{
		String methodName = "getTECAttributes";

		if ((traceLogger != null) && (traceLogger.isLogging()))
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		// Get TEC event specific attributes for filtering
		String tecEvent = sanEvent.serializedTEC;

		if ((traceLogger != null) && (traceLogger.isLogging()))
		{
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Event Filter received TEC event: " + tecEvent);

			String msg = "tecMessage = " + sanEvent.tecMessage + ";\n" +
						 "tecMessageId = " + sanEvent.tecMessageId + ";\n" +
						 "tecComponent = " + sanEvent.tecComponent + ";\n" +
						 "tecFunction = " + sanEvent.tecFunction + ";\n" +
						 "tecHostName = " + sanEvent.tecHostName + ";\n" +
                         "tecIPAddress = " + sanEvent.tecIPAddress + ";\n" +
						 "tecSeverity = " + sanEvent.tecSeverity + ".\n";

			String messageInfo = "Received an event with the following data:\n" + msg;

			traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, messageInfo);
		}

		Hashtable eventAttributes = sanEvent.getTECAttributes();

		// The reset matters for entityType and uniqueId: when the event has no attribute table,
		// they stay null instead of keeping the previous event's values.
		severity = null;
		eventCategory = null;
		entityType = null;
		uniqueId = null;

		// Lowercased before binding, so for example "CRITICAL" is looked up as "critical". A null
		// tecSeverity throws NullPointerException out of this method and out of both check
		// methods.
		severity = sanEvent.tecSeverity.toLowerCase();
		eventCategory = sanEvent.getTECEventClass();

		// A missing "entityType" or "uniqueId" key leaves that field null. Only rules whose column
		// is NULL, the wildcard in the query, can then match on it.
		if (eventAttributes != null) {
			entityType = (String)eventAttributes.get("entityType");
			uniqueId = (String)eventAttributes.get("uniqueId");
		}

		if ((traceLogger != null) && (traceLogger.isLogging()))
		{
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "severity = " + severity + " category = " + eventCategory + " type = " + entityType + " uniqueId = " + uniqueId);
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}


	// Check if this event has been suppressed from being sent out.
    boolean snmpTrapSuppressed(SANEvent sanEvent)
    {
    	String methodName = "snmpTrapSuppressed";

		if ((traceLogger != null) && (traceLogger.isLogging()))
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

       	// Get TEC event specific attributes for filtering
		getTECAttributes(sanEvent);

		// The "trap" key limits matching to rules typed for SNMP traps or left unspecified or
		// NULL.
		boolean suppressed = eventSuppressed(SNMP_TRAP);

		if ((traceLogger != null) && (traceLogger.isLogging()))
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "suppressed = " + suppressed);
		}
		return (suppressed);
    }

    /**
     * Same flow as snmpTrapSuppressed, but rules are matched with the "tec" event type.
     */
    boolean tecEventSuppressed(SANEvent sanEvent)
    {
    	String methodName = "tecEventSuppressed";

		if ((traceLogger != null) && (traceLogger.isLogging()))
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

       	// Get TEC event specific attributes for filtering
		getTECAttributes(sanEvent);

    	boolean suppressed = eventSuppressed(TEC_EVENT);

		if ((traceLogger != null) && (traceLogger.isLogging()))
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "suppressed = " + suppressed);
		}
    	return (suppressed);
    }

    /**
     * Severity, category and type each match a rule when the rule's column equals the event's
     * value, the "unspecified" row, or NULL. Unique id and entity type match on equality or NULL.
     * For example, rule 5 with NULL severity, an unspecified category, type "trap" and action
     * "suppress" comes before rule 7 with action "publish", so a trap hits rule 5 and is
     * suppressed.
     */
    private boolean eventSuppressed(String eventType)
    {
    	String methodName = "eventSuppressed";

		if ((traceLogger != null) && (traceLogger.isLogging()))
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

    	String action = null;
		boolean suppressEvent = false;

		DBResultSet resultSet = null;

		try {
    		// Create a statement that will return prioritized ordering of
    		// event filter rules that the event should match.
    		String query = new String(" SELECT ITSANM.SANM_EVENT_FILTER.RULE_ID AS RULE_ID, " +
										"ITSANM.SANM_EVENT_ACTION.NAME AS " + EVENT_ACTION +
									" FROM ITSANM.SANM_EVENT_FILTER, ITSANM.SANM_EVENT_ACTION " +
									" WHERE ((ITSANM.SANM_EVENT_ACTION.ID = ITSANM.SANM_EVENT_FILTER.EVENT_ACTION) " +
											" AND (ITSANM.SANM_EVENT_FILTER.EVENT_SEVERITY = " +
																" (SELECT ID FROM ITSANM.SANM_EVENT_SEVERITY WHERE NAME = ?) " +
																" OR ITSANM.SANM_EVENT_FILTER.EVENT_SEVERITY = " +
																" (SELECT ID FROM ITSANM.SANM_EVENT_SEVERITY WHERE NAME = '" + UNSPECIFIED + "') " +
																" OR (ITSANM.SANM_EVENT_FILTER.EVENT_SEVERITY IS NULL)) " +
											" AND (ITSANM.SANM_EVENT_FILTER.EVENT_CATEGORY =  " +
																" (SELECT ID FROM ITSANM.SANM_EVENT_CATEGORY WHERE NAME = ?) " +
																" OR ITSANM.SANM_EVENT_FILTER.EVENT_CATEGORY =  " +
																" (SELECT ID FROM ITSANM.SANM_EVENT_CATEGORY WHERE NAME = '" + UNSPECIFIED + "') " +
																" OR (ITSANM.SANM_EVENT_FILTER.EVENT_CATEGORY IS NULL)) " +
											" AND (ITSANM.SANM_EVENT_FILTER.EVENT_TYPE = " +
																" (SELECT ID FROM ITSANM.SANM_EVENT_TYPE WHERE NAME = ?) " +
																" OR ITSANM.SANM_EVENT_FILTER.EVENT_TYPE = " +
																" (SELECT ID FROM ITSANM.SANM_EVENT_TYPE WHERE NAME = '" + UNSPECIFIED + "') " +
																" OR (ITSANM.SANM_EVENT_FILTER.EVENT_TYPE IS NULL)) " +
											" AND (ITSANM.SANM_EVENT_FILTER.UNIQUE_ID = ? " +
																" OR (ITSANM.SANM_EVENT_FILTER.UNIQUE_ID IS NULL)) " +
											" AND (ITSANM.SANM_EVENT_FILTER.ENTITY_TYPE = " +
																" (SELECT ID FROM ITSANM.SANM_DEV_KEYS WHERE NAME = ?) " +
																" OR (ITSANM.SANM_EVENT_FILTER.ENTITY_TYPE IS NULL))" +
									        ") " +
											" ORDER BY RULE_ID ASC");

				// The query text is fixed, so it is prepared once and only the parameters change
				// between calls.
				if (stmt == null)
				{
					stmt = connection.prepareStatement(query);
				}

    			if (stmt != null)
    			{
    				// Parameters follow the placeholder order in the query: severity, category,
    				// event type, unique id, entity type.
    				stmt.setString(1, severity);
    				stmt.setString(2, eventCategory);
    				stmt.setString(3, eventType);
    				stmt.setString(4, uniqueId);
    				stmt.setString(5, entityType);

        			resultSet = stmt.executeQuery();
    			}

        	if (resultSet != null)
        	{
            	// Only the first row is read. Because of ORDER BY RULE_ID ASC, that is the lowest
            	// rule id, and later matches are ignored.
            	if (resultSet.next())
            	{
                	action = resultSet.getString(EVENT_ACTION);

					if ((traceLogger != null) && (traceLogger.isLogging()))
					{
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "action = " + action);
					}

               		// Any other action, "publish" included, leaves the event unsuppressed.
               		if ((action != null) && (action.equalsIgnoreCase(SUPPRESS_EVENT)))
               		{
                  		suppressEvent = true;
               		}
            	}
        	}
		} catch (Exception e) {
			// Any failure, including a missing connection, falls through to return false, so the
			// event is sent rather than dropped.
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if (traceLogger.isLogging())
			{
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		} finally {
			// Done with query - clean up result set.
			if (resultSet != null) {
				try {
					// Only the result set is closed here. The statement stays open because it is
					// reused by later calls.
					resultSet.close();
				} catch (Exception e) {
					msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
					if ((traceLogger != null) && (traceLogger.isLogging()))
					{
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
				}
			}
    	}

		if ((traceLogger != null) && (traceLogger.isLogging()))
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

    	return (suppressEvent);
    }

    // Execute the query, retrying on SQL errors, and commit after each attempt.
    // Any other exception ends the retries.
    private DBResultSet executeQuery(DBPreparedStatement stmt) {

    	String methodName = "executeQuery";

    	if ((traceLogger != null) && (traceLogger.isLogging())) {
    		traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
    	}

        // Three attempts in total. For example, SQLExceptions on the first two tries and success
        // on the third return the result set. Three SQLExceptions print the last stack trace and
        // return null.
        int retry = 3;
    	boolean done = false;
    	DBResultSet rs = null;
        while (!done && retry > 0) {
      		rs = null;
      		try {
      			rs = stmt.executeQuery();
      			done = true;
      		} catch (SQLException e) {
          		// If there is an error, then retry up to three times.
          		// If we exhaust all of the retries, then print the
          		// stack trace.
          		if (--retry == 0) {
              		e.printStackTrace();
          		}
      		} catch (Exception e) {
      			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);

      			if ((traceLogger != null) && (traceLogger.isLogging())) {
      				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      			}
      			// Any exception other than SQLException stops further attempts at once.
      			retry = 0;
      		} finally {
      			try {
      				// Commit the transaction.
      				connection.commit();
      			} catch (Exception e) {
      				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);

      				if ((traceLogger != null) && (traceLogger.isLogging())) {
      					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      				}
      			}
      		}
      	}

    	if ((traceLogger != null) && (traceLogger.isLogging())) {
    		traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    	}

        // Only return the ResultSet object if we succeeded in executing the
        // query, otherwise return null.
        return done ? rs : null;
    }
}
