package com.syrerio.itsrm.server;

import com.ibm.tpc.common.api.clientalert.ClientAlert;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResHostTable;
import com.ibm.tpc.monitor.clientalert.AlertDistribution;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.ibm.tpc.webgui.WebGuiHelper;
import com.syrerio.itsrm.TStorm.server.svp.ProbeAlerter;
import com.syrerio.itsrm.TStorm.server.svp.QuotaAlert;
import com.syrerio.itsrm.TStorm.server.svp.QuotaAlerter;
import com.syrerio.itsrm.TStorm.server.svp.StormAlerter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.ListElement;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.scheduler.ScheduleAlerter;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.AlertEmail;
import com.syrerio.itsrm.server.guireq.AlertLog;
import com.syrerio.itsrm.server.guireq.ConfigSettings;
import com.syrerio.itsrm.smtp.Email;
import com.syrerio.itsrm.snmp.SnmpUtil;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.itsrm.xmsg.NestableException;
import com.syrerio.snmp.SnmpTrap;
import com.syrerio.snmp.data.IPAddress;
import com.syrerio.snmp.data.OctetString;
import com.syrerio.snmp.data.TimeTicks;
import com.syrerio.tec.event_delivery.TECEvent;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The <code>Alert</code> class is the base class used to deliver alerts
 * to the alert log, SNMP, TEC and e-mail. Subclasses may add handling of
 * the format and/or content of the delivery. Through <code>ListElement</code>
 * alerts can be linked into a list.
 *
 */
public class Alert extends ListElement {

static final long serialVersionUID = 1826896167609385913L;

protected long          firstAlertTime = 0;
protected long          lastAlertTime  = 0;
protected int           alertCount     = 1;

/*
 * Buffering specific members
 */
protected boolean       bufferType = false;
protected String        bufferKey = null;
protected int           alertCountParmIndex = -1;

protected AlertDefinition alertDef;
protected String[]   parms;
protected int[][]    varBindOID;
protected String[]   tecSlotNames;
protected int        resourceID;
protected int        computerID;
protected short      resourceType;
protected double     violatingValue;
protected double     previousValue;
protected int        violatorID;
protected short      violatorType;
protected int        trapType;
protected byte       dbmsType;
protected int        parentID;
protected String     resourceName = null;
protected String     resourceIP = null;
protected int[]      enterprise;
protected Hashtable  varBinds;
protected String     tecClass;
protected Hashtable  tecAttributes;
protected String     msgID;
protected Object[]   msgParms;
protected char       sev;
protected String     mExternalKey = null;
protected int        mExternalType = 0;
protected int        mAPIAlertType = 0;

/** 
 * The relayed statistics buffer for this alert.
 */
public StatDataWriter statWriter;

/** 
 * Job data associated with this alert.
 */
public Serializable jobData;

protected final String SOURCE_VALUE = "'IBM Tivoli Storage Productivity Center'";

protected String SOURCE = "source";
protected String ORIGIN = "origin";
protected String HOSTNAME = "hostname";
protected String ADAPTER_HOST = "adapter_host";
protected String SUB_SOURCE = "sub_source";
protected String SUB_ORIGIN = "sub_origin";
protected String COMPUTER_HLD_NAME = "highLevelDevice";
protected String ENTITY_TYPE = "entityType";
protected String ENTITY_TYPE_COMPUTER = "computer";
protected String MSG = "msg";
protected String MSG_ID = "messageID";
protected String ALERT_NAME = "alertName";
protected String ALERT_ID = "alertID";
protected String ALERT_URL = "alertURL";
protected String RESOURCE_URL = "resourceURL";

/**
 * IDs of the resources affected by this alert.
 */
public int[] affectedRes = null;
/**
 * Hosts affected by this alert.
 */
protected String affectedHosts = null;
/**
 * Flag that is set if the affectedRes array is filled.
 */
public boolean affectedResources = false;

protected boolean firstLog = false;

protected ClientAlert cClientAlert = null;
protected TPCEvent.AlertTopLevelType toplvlType = TPCEvent.AlertTopLevelType.OTHER;
protected int toplvlID = 0;
protected TPCEvent.AlertCat alertCat = TPCEvent.AlertCat.OTHER;

private AlertLogInfo alertLogInfo = null;
private static TipConnectionInfo tipConnectionInfo = null;
private String resourceUrl = null;
protected int alertLogId = -1;

/**
 * The first constructor to initialize generic members of the super-class.
 *
 * @param computerID requesting agent computer key
 * @param resourceID resource key being delivered
 * @param resourceType resource type of this alert deliver
 * @param alertDef alert definition for this delivery
 * @param parms variable parameters for log and email
 * @param trapType trap specific type for logging purposes
 * @param varBindOID array of varBind OIDs as integer arrays
 * @param tecSlotNames list of slot names associated with trap entries
 */
public Alert(int computerID, int resourceID, short resourceType,
             AlertDefinition alertDef, String[] parms, int trapType, 
             int[][] varBindOID, String[] tecSlotNames) {
        this(computerID, resourceID, resourceType, alertDef, parms, 
             trapType, varBindOID, tecSlotNames, -1.0, -1.0, -1, (short) -1); 
}

/**
 * The second constructor to initialize generic members of the super-class. 
 * This one takes a short name and TPC's toplvl info also.
 * @param computerID
 * @param resourceID
 * @param resourceType
 * @param alertDef
 * @param parms
 * @param trapType
 * @param varBindOID
 * @param tecSlotNames
 * @param resourceName
 * @param topLvlType
 * @param topLvlId
 * @param alertCat
 */
public Alert(int computerID, int resourceID, short resourceType,
        AlertDefinition alertDef, String[] parms, int trapType, 
        int[][] varBindOID, String[] tecSlotNames, 
        String resourceName, TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
        TPCEvent.AlertCat alertCat) {
        this(computerID, resourceID, resourceType, alertDef, parms, 
        trapType, varBindOID, tecSlotNames, -1.0, -1.0, -1, (short) -1, 
        resourceName, topLvlType, topLvlId, alertCat); 
}


/**
 * The second constructor to initialize members of the super-class with 
 * resource statistics specific entries.
 *
 * @param computerID requesting agent computer key
 * @param resourceID resource key being delivered
 * @param resourceType resource type of this alert deliver
 * @param alertDef alert definition for this delivery
 * @param parms variable parameters for log and email
 * @param trapType trap specific type for logging purposes
 * @param varBindOID array of varBind OIDs as integer arrays
 * @param tecSlotNames list of slot names associated with trap entries
 * @param violatingValue value that caused this alert
 * @param previousValue last sample value seen
 */
public Alert(int computerID, int resourceID, short resourceType,
             AlertDefinition alertDef, String[] parms, int trapType, 
             int[][] varBindOID, String[] tecSlotNames,
             double violatingValue, double previousValue) {
        this(computerID, resourceID, resourceType, alertDef, parms, 
             trapType, varBindOID, tecSlotNames, 
             violatingValue, previousValue, -1, (short) -1); 
}

/** 
 * The second constructor to initialize generic members of the super-class 
 * with shortnames, also.
 * @param computerID
 * @param resourceID
 * @param resourceType
 * @param alertDef
 * @param parms
 * @param trapType
 * @param varBindOID
 * @param tecSlotNames
 * @param violatingValue
 * @param previousValue
 * @param resourceName
 * @param toplvlType
 * @param toplvlID 
 * @param alertCat
 */
public Alert(int computerID, int resourceID, short resourceType,
        AlertDefinition alertDef, String[] parms, int trapType, 
        int[][] varBindOID, String[] tecSlotNames,
        double violatingValue, double previousValue, String resourceName, TPCEvent.AlertTopLevelType toplvlType,
        int toplvlID, TPCEvent.AlertCat alertCat) {
        this(computerID, resourceID, resourceType, alertDef, parms, 
        trapType, varBindOID, tecSlotNames, violatingValue, previousValue,
        -1, (short) -1, resourceName, toplvlType, toplvlID, alertCat);
}


/** 
 * The third constructor to initialize generic members of the super-class, 
 * with shortnames and toplevel info.
 * @param computerID
 * @param resourceID
 * @param resourceType
 * @param alertDef
 * @param parms
 * @param trapType
 * @param varBindOID
 * @param tecSlotNames
 * @param violatingValue
 * @param previousValue
 * @param dbmsType
 * @param parentID
 * @param resourceName
 * @param toplvlType
 * @param toplvlID 
 * @param alertCat
 */
public Alert(int computerID, int resourceID, short resourceType,
        AlertDefinition alertDef, String[] parms, int trapType, 
        int[][] varBindOID, String[] tecSlotNames,
        double violatingValue, double previousValue, byte dbmsType, int parentID,
        String resourceName, TPCEvent.AlertTopLevelType toplvlType, int toplvlID,
        TPCEvent.AlertCat alertCat) {
        this(computerID, resourceID, resourceType, alertDef, parms, 
        trapType, varBindOID, tecSlotNames, violatingValue, previousValue,
        -1, (short) -1, dbmsType, parentID, resourceName, toplvlType, toplvlID, alertCat);
}


/**
 * The third constructor to initialize members of the super-class with 
 * database resource statistics specific entries.
 *
 * @param computerID requesting agent computer key
 * @param resourceID resource key being delivered
 * @param resourceType resource type of this alert deliver
 * @param alertDef alert definition for this delivery
 * @param parms variable parameters for log and email
 * @param trapType trap specific type for logging purposes
 * @param varBindOID array of varBind OIDs as integer arrays
 * @param tecSlotNames list of slot names associated with trap entries
 * @param violatingValue value that caused this alert
 * @param previousValue last sample value seen
 * @param dbmsType type of DBMS used for database files
 * @param parentID parent of the database instance
 */
public Alert(int computerID, int resourceID, short resourceType,
             AlertDefinition alertDef, String[] parms, int trapType, 
             int[][] varBindOID, String[] tecSlotNames,
             double violatingValue, double previousValue, 
             byte dbmsType, int parentID) {
        this(computerID, resourceID, resourceType, alertDef, parms, 
             trapType, varBindOID, tecSlotNames, violatingValue, previousValue,
             -1, (short) -1, dbmsType, parentID); 
}

/** 
 * Second constructor for resource statistics alerts.
 * @param computerID
 * @param resourceID
 * @param resourceType
 * @param alertDef
 * @param parms
 * @param trapType
 * @param varBindOID
 * @param tecSlotNames
 * @param violatingValue
 * @param previousValue
 * @param violatorID
 * @param violatorType
 */
public Alert(int computerID, int resourceID, short resourceType,
        AlertDefinition alertDef, String[] parms, int trapType, 
        int[][] varBindOID, String[] tecSlotNames,
        double violatingValue, double previousValue,
        int violatorID, short violatorType) {
        this(computerID, resourceID, resourceType, alertDef, parms, 
        trapType, varBindOID, tecSlotNames, violatingValue, previousValue,
        violatorID, violatorType, (byte) 0, -1); 
}

/** 
 * Second constructor for resource statistics alerts.
 * @param computerID
 * @param resourceID
 * @param resourceType
 * @param alertDef
 * @param parms
 * @param trapType
 * @param varBindOID
 * @param tecSlotNames
 * @param violatingValue
 * @param previousValue
 * @param violatorID
 * @param violatorType
 * @param resourceName
 * @param toplvlType
 * @param toplvlID
 * @param alertCat
 */
public Alert(int computerID, int resourceID, short resourceType,
        AlertDefinition alertDef, String[] parms, int trapType, 
        int[][] varBindOID, String[] tecSlotNames,
        double violatingValue, double previousValue,
        int violatorID, short violatorType, 
        String resourceName, TPCEvent.AlertTopLevelType toplvlType, int toplvlID,
        TPCEvent.AlertCat alertCat) {
        // The four-value type, top level and category are set after delegation because the chained
        // constructor does not take them.
        this(computerID, resourceID, resourceType, alertDef, parms, 
        trapType, varBindOID, tecSlotNames, violatingValue, previousValue,
        violatorID, violatorType, (byte) 0, -1); 
        this.resourceName = resourceName;
        this.toplvlType = toplvlType;
        this.toplvlID = toplvlID;
        this.alertCat = alertCat;
}

/**
 * Third constructor for resource statistics alerts.
 * 
 * @param computerID
 * @param resourceID
 * @param resourceType
 * @param alertDef
 * @param parms
 * @param trapType
 * @param varBindOID
 * @param tecSlotNames
 * @param violatingValue
 * @param previousValue
 * @param violatorID
 * @param violatorType
 * @param dbmsType
 * @param parentID
 */
public Alert(int computerID, int resourceID, short resourceType,
             AlertDefinition alertDef, String[] parms, int trapType, 
             int[][] varBindOID, String[] tecSlotNames,
             double violatingValue, double previousValue,
             int violatorID, short violatorType, byte dbmsType, int parentID) {
        // Initialize members of super-class.
        this.computerID = computerID;
        this.resourceID = resourceID;
        this.resourceType = resourceType;
        this.alertDef = alertDef;
        this.parms = parms;
        this.trapType = trapType;    
        this.varBindOID = varBindOID;
        this.tecSlotNames = tecSlotNames;

        // Initialize resource statistics specific data.
        this.violatingValue = violatingValue;
        this.previousValue = previousValue;
        this.violatorID = violatorID;
        this.violatorType = violatorType;
        this.dbmsType = dbmsType;
        this.parentID = parentID;

        // Set the alert time from the database to this instance.
        setAlertTime();
}

/**
 * The fourth constructor to initialize generic members of the super-class,
 * with shortnames and toplevel info also.
 * @param computerID
 * @param resourceID
 * @param resourceType
 * @param alertDef
 * @param parms
 * @param trapType
 * @param varBindOID
 * @param tecSlotNames
 * @param violatingValue
 * @param previousValue
 * @param violatorID
 * @param violatorType
 * @param dbmsType
 * @param parentID
 * @param resourceName
 * @param toplvlType
 * @param toplvlID
 * @param alertCat
 */
public Alert(int computerID, int resourceID, short resourceType,
        AlertDefinition alertDef, String[] parms, int trapType, 
        int[][] varBindOID, String[] tecSlotNames,
        double violatingValue, double previousValue, int violatorID,
        short violatorType, byte dbmsType, int parentID, String resourceName,
        TPCEvent.AlertTopLevelType toplvlType, int toplvlID, TPCEvent.AlertCat alertCat) {
        this(computerID, resourceID, resourceType, alertDef, parms, 
        trapType, varBindOID, tecSlotNames, violatingValue, previousValue,
        violatorID, violatorType, dbmsType, parentID);
        this.resourceName = resourceName;
        this.toplvlType = toplvlType;
        this.toplvlID = toplvlID;
        this.alertCat = alertCat;
}

/**
 * The fourth constructor to initialize members of the super-class with
 * entries specific to SNMP or TEC events.
 *
 * @param computerID requesting agent computer key
 * @param resourceID resource key being delivered
 * @param resourceType resource type of this alert deliver
 * @param alertDef alert definition for this delivery
 * @param enterprise SNMP enterprise OID
 * @param trapType trap specific type for logging purposes
 * @param varBinds hashtable of varBinds OIDs (key)/value attributes
 * @param tecClass TEC event class description
 * @param tecAttributes hashtable of alert entries with event class attributes as keys
 * @param msgID message ID (key)
 * @param msgParms message parameters
 */
public Alert(int computerID, int resourceID, short resourceType, AlertDefinition alertDef, 
             int[] enterprise, int trapType, Hashtable varBinds, 
             String tecClass, Hashtable tecAttributes, String msgID, Object[] msgParms) {
        // Initialize members of super-class.
        this.computerID = computerID;
        this.resourceID = resourceID;
        this.resourceType = resourceType;
        this.alertDef = alertDef;
        this.enterprise = enterprise;
        this.trapType = trapType;
        this.varBinds = varBinds;
        this.tecClass = tecClass;
        this.tecAttributes = tecAttributes;
        this.msgID = msgID;
        this.msgParms = msgParms;

        // Get DBMS type from the alert definition.
        this.dbmsType = alertDef.aldDbmsType;
        
        // Set the alert time from the database to this instance.
        setAlertTime();

        // For logging, email and...
        if (msgParms != null) {
                // Each message parameter must be non-null here or toString throws; the later
                // constructor maps null entries to null.
                this.parms = new String[msgParms.length];
                for (int i = 0; i < msgParms.length; i++)
                        this.parms[i] = msgParms[i].toString();
        }

        // For TEC severity mapping to an alert log severity.
        if (msgID != null)
                this.sev = msgID.charAt(msgID.length() - 1);
}

/**
 * The fourth constructor to initialize members of the super-class with
 * entries specific to SNMP or TEC events and with toplevel info.
 * 
 * @param computerID
 * @param resourceID
 * @param resourceType
 * @param alertDef
 * @param enterprise
 * @param trapType
 * @param varBinds
 * @param tecClass
 * @param tecAttributes
 * @param msgID
 * @param msgParms
 * @param toplvlType
 * @param toplvlID 
 * @param alertCat
 */
public Alert(int computerID, int resourceID, short resourceType, AlertDefinition alertDef, 
        int[] enterprise, int trapType, Hashtable varBinds, 
        String tecClass, Hashtable tecAttributes, 
        String msgID, Object[] msgParms, TPCEvent.AlertTopLevelType toplvlType, int toplvlID, 
        TPCEvent.AlertCat alertCat) {
        this(computerID, resourceID, resourceType, alertDef, enterprise, trapType, varBinds, 
        tecClass, tecAttributes, msgID, msgParms);
        this.toplvlType = toplvlType;
        this.toplvlID = toplvlID;
        this.alertCat = alertCat;
}

/**
 * The fourth constructor to initialize members of the super-class with
 * entries specific to SNMP or TEC events.
 *
 * @param computerID requesting agent computer key
 * @param resourceID resource key being delivered
 * @param resourceType resource type of this alert deliver
 * @param alertDef alert definition for this delivery
 * @param enterprise SNMP enterprise OID
 * @param trapType trap specific type for logging purposes
 * @param varBinds hashtable of varBinds OIDs (key)/value attributes
 * @param tecClass TEC event class description
 * @param tecAttributes hashtable of alert entries with event class attributes as keys
 * @param msgID message ID (key)
 * @param msgParms message parameters
 * @param resourceName name of the specified resource
 */
public Alert(int computerID, int resourceID, short resourceType, AlertDefinition alertDef, 
     int[] enterprise, int trapType, Hashtable varBinds, 
     String tecClass, Hashtable tecAttributes, String msgID, Object[] msgParms, 
     String resourceName) {
        // Initialize members of super-class.
        this.computerID = computerID;
        this.resourceID = resourceID;
        this.resourceType = resourceType;
        this.alertDef = alertDef;
        this.enterprise = enterprise;
        this.trapType = trapType;
        this.varBinds = varBinds;
        this.tecClass = tecClass;
        this.tecAttributes = tecAttributes;
        this.msgID = msgID;
        this.msgParms = msgParms;

        // Get DBMS type from the alert definition.
        this.dbmsType = alertDef.aldDbmsType;
        
        // Set the resource name.
        this.resourceName = resourceName;
                
        // Set the alert time from the database to this instance, except
        // for alert definitions of type 41.
        if (alertDef.aldType != 41)
                setAlertTime();

        // For logging, email and...
        if (msgParms != null) {
                this.parms = new String[msgParms.length];
                for (int i = 0; i < msgParms.length; i++) {
                        if (msgParms[i] != null)
                                this.parms[i] = msgParms[i].toString();
                        else
                                this.parms[i] = null;
                }
        }

        // For TEC severity mapping to an alert log severity.
        if (msgID != null)
                this.sev = msgID.charAt(msgID.length() - 1);
}

/**
 * The fourth constructor to initialize members of the super-class with
 * entries specific to SNMP or TEC events and with toplevel info and short name.
 * 
 * @param computerID
 * @param resourceID
 * @param resourceType
 * @param alertDef
 * @param enterprise
 * @param trapType
 * @param varBinds
 * @param tecClass
 * @param tecAttributes
 * @param msgID
 * @param msgParms
 * @param resourceName
 * @param toplvlType
 * @param toplvlID 
 * @param alertCat
 */
public Alert(int computerID, int resourceID, short resourceType, AlertDefinition alertDef, 
        int[] enterprise, int trapType, Hashtable varBinds, 
        String tecClass, Hashtable tecAttributes, 
        String msgID, Object[] msgParms, String resourceName, TPCEvent.AlertTopLevelType toplvlType, 
        int toplvlID, TPCEvent.AlertCat alertCat) {
        this(computerID, resourceID, resourceType, alertDef, enterprise, trapType, varBinds, 
        tecClass, tecAttributes, msgID, msgParms);
        this.resourceName = resourceName;
        this.toplvlType = toplvlType;
        this.toplvlID = toplvlID;
        this.alertCat = alertCat;
}

/**
 * Returns the alert definition embedded in this alert.
 *
 * @return alert definition for this alert
 */
public AlertDefinition getAlertDefinition() {
        return(alertDef);
}

/**
 * Sets this alert's definition to a new definition.
 *
 * @param newAlertDef new alert definition to be set in this alert
 */
public void setAlertDefinition(AlertDefinition newAlertDef) {
        alertDef = newAlertDef;
}

/**
 * Returns the alert log entry representing this alert.
 *
 * @return an alert log representing this alerts content
 */
public AlertLog getAlertLog() {

        if (TraceLogger.enableTrace) TraceLogger.entry(Alert.class.getName(), "getAlertLog", "");

        // Set the flag indicating that this is the first log.
        firstLog = true;

        // Copy all appropriate data from this alert to a new alert log.
        AlertLog alertLog = new AlertLog();
        alertLog.alAlertID = alertDef.aldAlertID;
        alertLog.alNotifyUser = alertDef.aldNotifyOnLogin;
        alertLog.alProductID = alertDef.aldProductID;
        alertLog.alDbmsType = dbmsType;
        alertLog.alComputerID = computerID;
        alertLog.alResourceID = resourceID;
        alertLog.alParentID = parentID;
        alertLog.alResourceType = resourceType;
        alertLog.alAlertCondition = alertDef.aldCondition;
        alertLog.alThresholdType = alertDef.aldThresholdType;
        alertLog.alThresholdValue = alertDef.aldThresholdValue;
        alertLog.alViolatingValue = violatingValue;
        alertLog.alPreviousValue = previousValue;
        alertLog.alViolatorID = violatorID; 
        alertLog.alViolatorType = violatorType;
        alertLog.alFirstAlertTime = firstAlertTime;
        alertLog.alLastAlertTime = lastAlertTime;  
        alertLog.alAlertCount = alertCount;  
        alertLog.alMessage = getSimpleLogMsg();
        alertLog.alResourceName = resourceName;
        alertLog.alSeverity = sev;
        alertLog.alCategory = alertCat;
        alertLog.alToplevelType = toplvlType;
        alertLog.alToplevelID = toplvlID;

        // Reset firstLog-flag after the alert log engendered.
        firstLog = false;

        if (TraceLogger.enableTrace) TraceLogger.exit(Alert.class.getName(), "getAlertLog", alertLog);

        return(alertLog);
}

/**
 * Returns a formatted log message suitable for display in a graphical
 * user interface or writing to a log.
 * 
 * @return simple log message, at least message ID with parameters filled in
 */
public String getLogMsg() {

        if (TraceLogger.enableTrace) TraceLogger.entry(Alert.class.getName(), "getLogMsg", "");

        /* Construct and return a properly format alert message. */
        String msg = getSimpleLogMsg();
        msg = appendIDandURL(msg);

        if (TraceLogger.enableTrace) TraceLogger.exit(Alert.class.getName(), "getLogMsg", msg);

        return(msg);
}

/**
 * Creates a simple alert log message for GUI, e-mail, and log file.
 *
 * @return simple log message, at least message ID with parameters filled in
 */
public String getSimpleLogMsg() {

        if (TraceLogger.enableTrace) TraceLogger.entry(Alert.class.getName(), "getSimpleLogMsg", "");

        StringBuffer buf;

        // If any, retrieve alert-specific message ID.
        msgID = alertDef.getLogMsgID();
        if (msgID != null && msgID.length() > 0)
                sev = msgID.charAt(msgID.length() - 1);

        // Translate the name in the first parameter.
        if (msgID != null && msgID.equals("ALR0021W"))
                parms[0] = Util.getTranslatedName(parms[0]);

        // Use message ALR0003I when only the first two parameters are set.
        if (msgID != null && msgID.equals("ALR4323I") && parms != null && parms[0] != null && parms[1] != null && parms[2] == null)
                msgID = "ALR0003I";

        // Use message ALR0004E when only the first two parameters are set.
        if (msgID != null && msgID.equals("ALR4324W") && parms != null && parms[0] != null && parms[1] != null && parms[2] == null)
                msgID = "ALR0004E";

        String msg = null;
        // Without a message ID, the raw parameters are joined one per line; parms must then not be
        // null.
        if (msgID != null && msgID.length() > 0) {
                msg = MessageLog.getMessageNoTSBig(msgID, parms);
        } else {
                buf = new StringBuffer();
                for (int i = 0; i < parms.length; i++)
                        buf.append(parms[i] + LocalizableException.lineSeparator);
                msg = buf.toString();
        }

        // Append alert specific information for "ALR4275W".
        if (msgID != null && msgID.equals("ALR4275W")) {
                String[] alertParm = new String[2];
                alertParm[0] = parms[1];
                alertParm[1] = parms[0];
                String alertDetail = null;
                if (ProbeAlerter.MISSING.equals(parms[2]))
                        alertDetail = MessageLog.getMessageNoTSBig("ALR4032W", alertParm);
                else if (ProbeAlerter.DISCOVERED.equals(parms[2]))
                        alertDetail = MessageLog.getMessageNoTSBig("ALR4031I", alertParm);
                else if (ProbeAlerter.REDISCOVERED.equals(parms[2]))
                        alertDetail = MessageLog.getMessageNoTSBig("ALR4033I", alertParm);

                msg += "\n" + alertDetail;
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(Alert.class.getName(), "getSimpleLogMsg", msg);

        return(msg);
}

/**
 * Creates a TEC event based on the contents of this alert.
 *
 * @param dbc database connection used to look up hypervisor hosts
 * @return TEC event template based on this alert's content
 */
public TECEvent getTecEvent(Connection dbc) throws LocalizableException {
        
        if (TraceLogger.enableTrace) TraceLogger.entry(Alert.class.getName(), "getTecEvent", "");

        // Set TEC attributes.
        String server = HardwareID.getLocalHostName();
        TECEvent tecEvent = new TECEvent();
        try {
        // Look up and set the TEC class.
        tecClass = getTecClass();
        // A null class means no TEC class is known for this alert, so no event is produced.
        if(tecClass == null) {
                if(TraceLogger.enableTrace) TraceLogger.exit(Alert.class.getName(), "getTecEvent");
                throw new LocalizableException("SRV0207E", null);
        }
        tecEvent.setClassName(tecClass);
        
                // Set event slots based on the slot values correlation
                // defined with the given slot names above.
                for (int i = 0; tecSlotNames != null && parms != null && i < tecSlotNames.length; i++)
                        if (tecSlotNames.length == parms.length
                                        && tecSlotNames[i] != null
                                        && parms[i] != null)
                                tecEvent.setSlot(tecSlotNames[i], "'" + parms[i] + "'");
                        
                // Set the source of the event.
                tecEvent.setSlot(SOURCE, SOURCE_VALUE);

                
                tecEvent.setSlot(ADAPTER_HOST, server);
                String ipAddress = null;
                // If the local host name cannot be resolved, the UnknownHostException is rethrown
                // below as GEN0106E.
                ipAddress = InetAddress.getByName(server).getHostAddress();

                // Set the IP address or hostname of the event.
                if (ipAddress!=null)
                    tecEvent.setSlot(ORIGIN, ipAddress);
                else
                    tecEvent.setSlot(ORIGIN, server);
                tecEvent.setSlot(HOSTNAME, server);

                // Set the sub origin and source from the resource IP when there
                // is no computer, otherwise from the computer's host.
                if (this.computerID == -1) {
                    if (this.resourceIP != null) {
                        tecEvent.setSlot(SUB_ORIGIN, this.resourceIP);
                        tecEvent.setSlot(SUB_SOURCE, this.resourceIP);
                    }
                }
                else {
                        String hostAddressComputer = null;
                        String ipAddressComputer = null;
                        // Hypervisor alerts read the host name and IP from the host table instead
                        // of asking the agent manager; if several rows match, the last one wins.
                        if(this.toplvlType == TPCEvent.AlertTopLevelType.HYPERVISOR) {
                            // Get the host name and IP address from the host table.
                            ResultSet result = null;
                            PreparedStatement stmt = null;
                            try {
                                stmt = dbc.prepareStatement("SELECT HOST_NAME,IP_ADDRESS FROM "+TResHostTable.getTablename()+" HOST "
                                		+ "WHERE HOST." + "COMPUTER_ID" +" = ?");
                                stmt.setInt(1, this.computerID);
                                result = stmt.executeQuery();

                                while (result.next()) {
                                	hostAddressComputer = result.getString("HOST_NAME");
                                    ipAddressComputer = result.getString("IP_ADDRESS");
                                    
                                }

                                // Set the IP address and name of the computer.
                                if (ipAddressComputer != null) {
                                	
                                	tecEvent.setSlot(SUB_ORIGIN, ipAddressComputer);
                                	tecEvent.setSlot(SUB_SOURCE, ipAddressComputer);
                                }
                                else {
                                	// Empty slots are written when no IP is found so the event
                                	// always carries the sub origin and source.
                                	tecEvent.setSlot(SUB_ORIGIN, "");
                                	tecEvent.setSlot(SUB_SOURCE, "");
                                }
                                // ENTITY_TYPE and the host name are only filled when no earlier
                                // slot already set an entity type.
                                if (tecEvent.getSlot(ENTITY_TYPE) == null){
                                	tecEvent.setSlot(ENTITY_TYPE, ENTITY_TYPE_COMPUTER);
                                	if (hostAddressComputer != null) {
                                    	tecEvent.setSlot(COMPUTER_HLD_NAME,hostAddressComputer);
                                    }
                                	else
                                		tecEvent.setSlot(COMPUTER_HLD_NAME,"");
                                }

                            } 
                            catch (Exception e) {
                                if (TraceLogger.enableTrace) TraceLogger.exception(Alert.class.getName(), "getTecEvent", e);
                                e.printStackTrace();
                            } finally {
                                // close can throw SQLException here, which would then be handled
                                // by the outer catch and end slot filling early.
                                if (result != null) result.close();
                                if (stmt != null) stmt.close();
                            }
                        }
                        else {
                            AgentManager agentMgr = Server.getAgentManager();
                            hostAddressComputer = agentMgr.getHostAddress(this.computerID);
                            ipAddressComputer = InetAddress.getByName(hostAddressComputer).getHostAddress();

                            // Set the IP address and name of the client computer.
                            tecEvent.setSlot(SUB_ORIGIN, ipAddressComputer);
                            tecEvent.setSlot(SUB_SOURCE, ipAddressComputer);                        
                            if (tecEvent.getSlot(ENTITY_TYPE) == null){
                            	tecEvent.setSlot(ENTITY_TYPE, ENTITY_TYPE_COMPUTER);
                            	if (hostAddressComputer != null) {
                                	tecEvent.setSlot(COMPUTER_HLD_NAME,hostAddressComputer);
                                }
                            	else
                            		tecEvent.setSlot(COMPUTER_HLD_NAME,"");
                            }

                        }
                        
                }

                // Set the description of the event.
                String msg = getTecEventMsg();
                tecEvent.setSlot(MSG, "'" + msg + "'");
                
                setSlotsIDandURL(tecEvent);

                // Set the event id of the event.
                String msgID = getTecEventMsgID();
                tecEvent.setSlot(MSG_ID, msgID);
                
        String s = alertDef.aldCreator + '.' + alertDef.getAldName();
        tecEvent.setSlot(ALERT_NAME, "'" + s + "'");
        } catch (UnknownHostException e) {
                if (TraceLogger.enableTrace) TraceLogger.exception(Alert.class.getName(), "getTecEvent", e);
                if(TraceLogger.enableTrace) TraceLogger.exit(Alert.class.getName(), "getTecEvent");
            throw new NestableException("GEN0106E", null, e);
        } catch (LocalizableException e) {
                if (TraceLogger.enableTrace) TraceLogger.exception(Alert.class.getName(), "getTecEvent", e);
                throw e;
        } catch (Exception e) {
                if (TraceLogger.enableTrace) TraceLogger.exception(Alert.class.getName(), "getTecEvent", e);
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(Alert.class.getName(), "getTecEvent", tecEvent);

        return(tecEvent);
}


/**
 * Returns TEC class that defines the event slots.
 * @return TEC class
 */
private String getTecClass() {
        if (TraceLogger.enableTrace) TraceLogger.entry(Alert.class.getName(), "getTecClass", "");
        
        // Set the TEC event class for this event.
        String tecClass = null;
        // QuotaAlert and trapType 20 are checked first and win over the product lookup; for
        // products 0 and 3 and product 2, trapType must be a valid index into the class name
        // table.
        if (this instanceof QuotaAlert) {
                // Set event class to "Table_Quota_Exceeded" for resource
                // types 45 and 49.
                if (resourceType == 45
                                || resourceType == 49)
                        tecClass = "Table_Quota_Exceeded";
                else
                        tecClass = "Directory_Quota_Exceeded";
        } else if (trapType == 20) {
                tecClass = "JobFailure";
        } else if (alertDef.aldProductID == 0
                        || alertDef.aldProductID == 3) {
                tecClass = StormAlerter.tecClassNames[trapType];
        } else if (alertDef.aldProductID == 2) {
                tecClass = com.syrerio.itsrm.Db.server.svp.ProbeAlerter.tecClassNames[trapType];
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(Alert.class.getName(), "getTecClass", tecClass);
        return tecClass;
}

/**
 * Returns TEC event msg.
 * @return TEC event msg
 */
private String getTecEventMsg() {
        
        if (TraceLogger.enableTrace) TraceLogger.entry(Alert.class.getName(), "getTecEventMsg", "");

        // Set the TEC event msg for this event.
        String tecMsg = null;
        if (this instanceof QuotaAlert) {
                tecMsg = QuotaAlerter.QUOTA_VIOLATION_EVENT_MSG;
        } else if (trapType == 20) {
                tecMsg = ScheduleAlerter.FAILED_JOB_EVENT_MSG;
        } else if (trapType == 206) {
            tecMsg = MessageLog.getMessageNoID("ALR1349I", parms[0], parms[1], parms[2]);                   
        }else if (trapType == 207) {
            tecMsg = MessageLog.getMessageNoID("ALR1350W", parms[0], parms[1], parms[2]);            
        }else if (trapType == 208) {
            tecMsg = MessageLog.getMessageNoID("ALR1351W", parms[0], parms[1], parms[2]);            
        }
        else if (alertDef.aldProductID == 0
                        || alertDef.aldProductID == 3) {
                tecMsg = StormAlerter.tecEventMsgs[trapType];
        } else if (alertDef.aldProductID == 2) {
                tecMsg = com.syrerio.itsrm.Db.server.svp.ProbeAlerter.tecEventMsgs[trapType];
        }
        // An unmatched alert gets an empty message rather than null.
        if(tecMsg == null) tecMsg = "";

        if (TraceLogger.enableTrace) TraceLogger.exit(Alert.class.getName(), "getTecEventMsg", tecMsg);

        return tecMsg;
}

/**
 * Returns TEC event msg ID.
 * @return TEC event msg ID
 */
private String getTecEventMsgID() {
        
        if (TraceLogger.enableTrace) TraceLogger.entry(Alert.class.getName(), "getTecEventMsgID", "");

        // Set the TEC event msg ID for this event.
        String tecMsgID = null;
        if (this instanceof QuotaAlert) {
                tecMsgID = "ALR1313W";
        } else if (trapType == 20) {
                tecMsgID = "ALR1339W";
        } else if (alertDef.aldProductID == 0
                        || alertDef.aldProductID == 3) {
                tecMsgID = StormAlerter.tecEventMsgIDs[trapType];
        } else if (alertDef.aldProductID == 2) {
                tecMsgID = com.syrerio.itsrm.Db.server.svp.ProbeAlerter.tecEventMsgIDs[trapType];
        }
        // An unmatched alert gets an empty message ID rather than null.
        if(tecMsgID == null) tecMsgID = "";

        if (TraceLogger.enableTrace) TraceLogger.exit(Alert.class.getName(), "getTecEventMsgID", tecMsgID);

        return tecMsgID;
}


/**
 * Fills in the SNMP trap PDU of this alert.
 * All varBinds will be String types.
 *
 * @return trap PDU based on this alert's content
 */
public SnmpTrap getTrapPdu() throws LocalizableException {
        
        if (TraceLogger.enableTrace) TraceLogger.entry(Alert.class.getName(), "getTrapPdu", "");

        SnmpTrap trap = new SnmpTrap();
        try {
                String address = InetAddress.getLocalHost().getHostAddress();
                trap.agentAddr = new IPAddress(address);
        } catch (UnknownHostException e) {
                if (TraceLogger.enableTrace) TraceLogger.exception(Alert.class.getName(), "getTrapPdu", e);
                if(TraceLogger.enableTrace) TraceLogger.exit(Alert.class.getName(), "getTrapPdu");
            throw new NestableException("GEN0106E", null, e);
        }

        // Product 3 uses the enterprise OID of product 0.
        if (alertDef.aldProductID == 3) {
            trap.enterprise = SnmpUtil.tivoliSRMOID(AlertDefinition.productOID[0]);
        } else
                trap.enterprise = SnmpUtil.tivoliSRMOID(AlertDefinition.productOID[alertDef.aldProductID]);
        // Generic trap 6 is the SNMP enterprise-specific trap, so trapType is sent as the specific
        // trap number.
        trap.genericTrap = 6;
        trap.specificTrap = trapType;
        // The trap timestamp is the time since server start; SNMP TimeTicks count hundredths of a
        // second, so milliseconds are divided by 10 (for example 12,340 ms gives 1,234 ticks).
        long timeTicks = firstAlertTime - Server.startTime.getTime();
        trap.timeStamp = new TimeTicks(timeTicks / 10);
        // varBindOID and parms are indexed together, so parms must be at least as long as
        // varBindOID; entries with an empty OID or a null parameter are skipped.
        for (int i = 0; i < varBindOID.length; i++)
                if (varBindOID[i] != null && varBindOID[i].length != 0 && parms[i] != null)
                        trap.addVarBind(SnmpUtil.tivoliSRMOID(varBindOID[i]), 
                                new OctetString(parms[i], true));

        if (TraceLogger.enableTrace) TraceLogger.exit(Alert.class.getName(), "getTrapPdu", trap);

        return(trap);
}

/**
 * Returns the e-mail definition string for this alert.
 * @return an Email object based on alert info
 */
public Email getEmail() {
        if (TraceLogger.enableTrace) TraceLogger.entry(Alert.class.getName(), "getEmail", "");
    
        Email email = null;
        // If this alert has an e-mail template emanating from an alert 
        // definition associated with itself, then add these recipients and 
        // their respective subjects and contents to the common e-mail 
        // template for sending.
        AlertEmail emailDef = alertDef.aldEmailDef;
        if (emailDef != null) {
                // Get the subject for this particular e-mail.
                String subject;
                // An empty subject in the e-mail definition falls back to the definition's default
                // subject message.
                if (SQLUtil.isNullString(emailDef.aleSubject)) {
                        String msgID = alertDef.getEmailSubjectID();
                        subject = MessageLog.getMessageNoID(msgID);
                }
                else 
                        subject = emailDef.aleSubject;

                // Get the body and attachments for this particular e-mail.
                String text;

                // Get the server settings.
                ConfigSettings settings = Server.getSettings();

                // Get message depending whether the user wants to e-mail the entire 
                // alert message (with ID) or just the expanded parameters 
                // associated with a chosen message ID.
                StringBuffer textbuf = new StringBuffer(2048);
                // An empty body uses the definition's message ID; the same two-parameter
                // substitution as in getSimpleLogMsg applies.
                if (SQLUtil.isNullString(emailDef.aleText)) {
                        String msgID = alertDef.getEmailMsgID();
                        // Use message ALR0003I when only the first two parameters are set.
                        if (msgID != null && msgID.equals("ALR4323I") && parms != null && parms[0] != null && parms[1] != null && parms[2] == null)
                                msgID = "ALR0003I";

                        // Use message ALR0004E when only the first two parameters are set.
                        if (msgID != null && msgID.equals("ALR4324W") && parms != null && parms[0] != null && parms[1] != null && parms[2] == null)
                                msgID = "ALR0004E";
                        
                        text = MessageLog.getMessageNoIDBig(msgID, parms);
                } else if ((msgID != null) && (msgID.equals("ALR0003I") || msgID.equals("ALR0004E"))){ 
                    text = MessageLog.getMessageNoIDBig(msgID, parms);               
                }
                else {
                        Util.formatLine(emailDef.aleText, textbuf, parms);
                        text = textbuf.toString();
                }
                
                text = appendIDandURL(text);

                // Create an alert e-mail object with body and attachments.
                String from = MessageLog.getMessageNoID("ALR1200L", 
                        AlertDefinition.productName[alertDef.aldProductID], Server.getServerHostName());
                email = new Email(subject, text, from, settings.csSmtp.ssReplyTo, 
                                                  settings.csSmtp.ssReturn, settings.csSmtp.ssDfltDomain);

                // Add all recipients of this individual email definition.
                addRecipients(email, emailDef);
                
                // Add TPC administrator addresses to the recipients.
                if (emailDef.aleEmailTPCAdmin)                        
                    addTPCAdminToRecipients(email);                        
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(Alert.class.getName(), "getEmail", email);

        return(email);
}

/**
 * Sets the alert log ID and URL.
 * @param alertLogId
 */
void setAlertLogInfo(int alertLogId) {
    try {
        // Any failure while building the info leaves alertLogInfo unchanged, so messages and TEC
        // slots then carry no ID or URL.
        alertLogInfo = new AlertLogInfo(alertLogId);
    } catch(Exception e) {
        if(TraceLogger.enableTrace) TraceLogger.exception(Alert.class.getName(), "setAlertLogInfo", e);
    }    
}

public void setResourceUrl() {
    TipConnectionInfo tipInfo = getTipConnectionInfo();
    if(tipInfo != null) {
        this.resourceUrl = WebGuiHelper.getResourceURL(tipInfo.server, tipInfo.port, toplvlType.getId(), toplvlID, resourceType, resourceID);
    }
}

public String getResourceUrl() {
    return resourceUrl;
}

public void setAlertLogID(int alertLogId) {
    this.alertLogId = alertLogId;
}

/**
 * The ID from alertLogInfo, when present, overrides any value set through setAlertLogID.
 */
public int getAlertLogID() {
    if(alertLogInfo != null) alertLogId = alertLogInfo.getAlertLogId();
    return alertLogId;
}

public String getAlertLogUrl() {
    String alertLogUrl = null;
    if(alertLogInfo != null) alertLogUrl = alertLogInfo.getAlertLogUrl();
    return alertLogUrl;
}

/**
 * Gets the recipients from the alert email def and adds them to the email.
 *
 * @param email the mail object to receive the recipients
 * @param emailDef AlertEmail object that has the recipients
 */
protected void addRecipients(Email email, AlertEmail emailDef) {
        if (TraceLogger.enableTrace) TraceLogger.entry(Alert.class.getName(), "addRecipients", "email, emailDef");
        
        ArrayList recipientList = emailDef.parseRecipients();
        for(int i=0; i<recipientList.size(); i++){
                email.addRecipient((String)recipientList.get(i));
        }
        
        if (TraceLogger.enableTrace) TraceLogger.exit(Alert.class.getName(), "addRecipients");
}

/**
 * Adds the TPC Server administrator to the email recipient list.
 *
 * @param email the mail object to receive the recipients
 */
protected void addTPCAdminToRecipients(Email email) {
        if (TraceLogger.enableTrace) TraceLogger.entry(Alert.class.getName(), "addTPCAdminToRecipients", "email");
        
        ConfigSettings settings = Server.getSettings();

        // Add TPC administrator addresses to the recipients.
        if (settings != null && settings.csSmtp != null && settings.csSmtp.ssSrmAdmin != null) {
                // Get the list of administrators.
                String[] recipients = settings.csSmtp.ssSrmAdmin;
                for (int i = 0; i < recipients.length; i++)
                        email.addRecipient(recipients[i]);
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(Alert.class.getName(), "addRecipients");
}

/**
 * Sets the alert time to the one from the database or the system.
 */
protected void setAlertTime() {
        // Get the alert time from the database.
        long mAlertTime = 0;
        // The alert time comes from the database clock so times agree across servers; on
        // SQLException the local clock is used instead.
        try {
                mAlertTime = CurrentTime.getTimestamp().getTime();
        }
        catch (SQLException sqle) {
                sqle.printStackTrace();
                if (TraceLogger.enableTrace) TraceLogger.exception(Alert.class.getName(), "Alert", sqle);
                /* If an error occurs falling back on system time. */
                mAlertTime = System.currentTimeMillis();
        }
        finally {
                // Both first and last time start equal; only incrementAlertCount moves the last
                // time.
                firstAlertTime = mAlertTime;
                lastAlertTime = mAlertTime;
        }
}

/**
 * Creates a string representation of the instance variables to support debugging scenarios.
 */
public String toString() {
        // MSG_ID is the field name text, not this alert's message ID; getLogMsg also rewrites
        // msgID and may change parms[0].
        return (    "ComputerID : "+computerID       + " ResourceID :" + resourceID  +
                        " ResourceType :"+resourceType   + " MessageID : " + MSG_ID +
                        " Message :"+ getLogMsg() );
}

/**
 * Gets the resourceType.
 * @return resourceType - the resource type
 */
public short getResourceType() {
        return resourceType;
}

/**
 * Gets the resourceID.
 * @return resourceID - the resource key
 */
public int getResourceID() {
        return resourceID;
}

public synchronized ClientAlert getClientAlert() {    
    if (TraceLogger.enableTrace) TraceLogger.entry(Alert.class.getName(), "getClientAlert", "");

    // The ClientAlert is built once and cached, so later changes to parms, counts or times are not
    // reflected; if building fails, null is returned and the next call tries again.
    if (cClientAlert == null)
    {        
      // Set the IP address or hostname of the event.
      String hostAddress = null;
      String ipAddress = "";
      try {
              if (this.computerID == -1) {
                  hostAddress = java.net.InetAddress.getLocalHost().getHostName();
                  ipAddress = java.net.InetAddress.getByName(hostAddress).getHostAddress();
              }
              else {
            	  AgentManager agentMgr = Server.getAgentManager();
            	  hostAddress = agentMgr.getHostAddress(this.computerID);
                  ipAddress = java.net.InetAddress.getByName(hostAddress).getHostAddress();
              }
              // A non-numeric external key is dropped here because it is later passed to
              // Integer.parseInt; resetting it to null lets the resource ID take its place instead
              // of failing the whole ClientAlert.
              if (mExternalKey != null) // A non-numeric key falls back to the resource ID.
                    try { Integer.parseInt(mExternalKey);} catch (Exception e) { if (TraceLogger.enableTrace) TraceLogger.exception(Alert.class.getName(), "Alert get ClientAlert", e); mExternalKey = null; }
              if (mExternalKey == null) mExternalKey = Integer.toString(resourceID);
              if (mExternalType == 0) mExternalType = resourceType;                
              // This runs before the ClientAlert is built and also sets mAPIAlertType, which
              // isAPIType reads.
              mAPIAlertType = TPCEventDBAccessor.getAPIAlertType(this);
              cClientAlert =
                new ClientAlert(ipAddress,Integer.parseInt(mExternalKey),
                        AlertDistribution.getViewForResType(mExternalType), -1,
                        firstAlertTime, lastAlertTime, msgID, parms, getLogMsg(), mAPIAlertType, alertCount);
            
      } catch(Exception pEx) {
          if(TraceLogger.enableTrace) { TraceLogger.exception(Alert.class.getName(), "Alert get ClientAlert", pEx); }   
      }
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(Alert.class.getName(), "getClientAlert");

    return cClientAlert;
}

public void setAdditionalInfo(String pKey, int pType) {
    mExternalKey = pKey;
    mExternalType = pType;
}

public boolean isAPIType() {
    if (mAPIAlertType == 0) return false;
    return true;
}

public void enableBuffering(String pBufferKey, int parmIndex) {
    this.bufferType = true;
    // The key always begins with the definition's condition, so alerts of different conditions
    // never share a buffer even when pBufferKey is equal; a null pBufferKey groups every alert of
    // that condition under one key.
    this.bufferKey = pBufferKey != null ? alertDef.aldCondition+pBufferKey : String.valueOf(alertDef.aldCondition);
    if (parmIndex > -1)
    {
        alertCountParmIndex = parmIndex;
        // parmIndex must be a valid index into both msgParms and parms, and that entry must parse
        // as an integer, or this throws. A value below 1 (for example "0") is raised to "1" in
        // parms only; msgParms keeps the original.
        if (new Integer(msgParms[parmIndex].toString()).intValue() < 1 ) parms[parmIndex] = new Integer(1).toString();
    }
}

public void enableBuffering(String pBufferKey) {
    enableBuffering(pBufferKey, -1);
}

public boolean isBufferType() {
    return this.bufferType;
}

public String getBufferKey() {
    return this.bufferKey;
}

public long getFirstTriggeredTime() {
    return this.firstAlertTime;
}

public void incrementAlertCount(long pTriggeredTime) {
    if (this.alertCountParmIndex > -1)
    {
        // When a parameter carries the count, that parameter is incremented as text (for example
        // "3" becomes "4") and alertCount and lastAlertTime stay unchanged; otherwise the counter
        // and last time move instead.
        int count = new Integer(parms[alertCountParmIndex]);
        count++;
        parms[alertCountParmIndex] = new Integer(count).toString();
    }
    else
    {
        this.alertCount++;
        this.lastAlertTime = pTriggeredTime;
    }
    // The increment is passed down the linked list, so every alert after this one in the chain is
    // counted too, each under its own rule.
    if (nextElement!=null) ((Alert)nextElement).incrementAlertCount(pTriggeredTime);
}

public void disableBuffering() {
    this.bufferType = false;
    this.bufferKey = null;
}

protected String appendIDandURL(String msg) {
    if(alertLogInfo == null) {
        return msg;
    }
    
    msg += "\n "+MessageLog.getMessageNoID("ALR4536I", new String[] {Integer.toString(alertLogInfo.alertLogId)});
    if(alertLogInfo.getAlertLogUrl() != null) {
        msg += "\n "+MessageLog.getMessageNoID("ALR4537I", new String[] {alertLogInfo.getAlertLogUrl()});
    }
    // Alerts with condition 183 never get the resource URL line, though the log ID and log URL are
    // still added.
    if(resourceUrl != null && alertDef.aldCondition != 183) {
        msg += "\n "+MessageLog.getMessageNoID("ALR4538I", new String[] {resourceUrl});
    }
    return msg;
}

protected void setSlotsIDandURL(TECEvent tecEvent) {
    String alert_id = "";
    String alert_url = "";
    if(alertLogInfo != null)
    {
        alert_id = Integer.toString(alertLogInfo.getAlertLogId());
        if(alertLogInfo.getAlertLogUrl() != null) alert_url = alertLogInfo.getAlertLogUrl();
    }
    tecEvent.setSlot(ALERT_ID, "'" + alert_id + "'");
    tecEvent.setSlot(ALERT_URL, "'" + alert_url + "'");
    // The ID and URL slots are always set, as quoted empty strings when there is no log info, so
    // the event carries them on every path; the resource URL follows the same condition 183 rule
    // as appendIDandURL.
    if(resourceUrl != null && alertDef.aldCondition != 183) {
        tecEvent.setSlot(RESOURCE_URL, "'" + resourceUrl + "'");
    }
}

private class AlertLogInfo
{
    int alertLogId = Integer.MIN_VALUE;
    
    String alertLogUrl = null;
    
    /**
     * The URL is filled only when TIP connection info could be read; otherwise alertLogUrl stays
     * null and only the ID is reported.
     */
    public AlertLogInfo(int alertLogId) throws SQLException, NumberFormatException, GeneralException
    {
        this.alertLogId = alertLogId;
        DBConnection conn = null;
        try
        {
            conn = Server.getDBConnection();
            TipConnectionInfo tipConnectionInfo = getTipConnectionInfo();
            if(tipConnectionInfo != null) {
                alertLogUrl = getAlertURL(conn, tipConnectionInfo.server, tipConnectionInfo.port, alertLogId);
            }
        } finally
        {
            // The connection is closed here even though getAlertURL already committed it; a close
            // failure is ignored.
            if (conn != null) try {conn.close();} catch (SQLException e) { }
        }
    }
    
    int getAlertLogId()
    {
        return alertLogId;
    }
    
    String getAlertLogUrl()
    {
        return alertLogUrl;
    }
    
    private String getAlertURL(DBConnection conn, String tipServer, int tipPort, int alertLogId) {
        String alertURL = null;
        
        if (TraceLogger.enableTrace) TraceLogger.entry(Alert.class.getName(), "getAlertURL", "conn");
    
        try { 
            if(tipServer == null) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(1, Alert.class.getName(), "getAlertURL", "tipServer = "+(tipServer==null ? "null" : tipServer));
                    TraceLogger.traceMessage(1, Alert.class.getName(), "getAlertURL", "tipPort = "+tipPort);
                    TraceLogger.exit(Alert.class.getName(), "getAlertURL", "conn");
                }
                if (TraceLogger.enableTrace) TraceLogger.exit(Alert.class.getName(), "getAlertURL", alertURL);
                    return null;
            }
            // An alert log ID of -1 means no log entry yet, so no URL is built.
            if(alertLogId == -1) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(1, Alert.class.getName(), "getAlertURL", "alertLogID = -1");
                    TraceLogger.exit(Alert.class.getName(), "getAlertURL", "conn");
                }
                if (TraceLogger.enableTrace) TraceLogger.exit(Alert.class.getName(), "getAlertURL", alertURL);
                return null;
            }
    
            alertURL = WebGuiHelper.getAlertURL(tipServer, Integer.valueOf(tipPort), alertLogId);
    
            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, Alert.class.getName(), "getAlertURL", "Alert URL = " + alertURL);
    
        } catch (Exception e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(Alert.class.getName(), "getAlertURL", e);
        } finally { 
            if (conn != null) {
                try {
                	conn.commit();            		
                } catch (Exception ignore) {
                }
            }
        }
    
        if (TraceLogger.enableTrace) TraceLogger.exit(Alert.class.getName(), "getAlertURL", alertURL);    
        return alertURL;
    }            
}

private TipConnectionInfo getTipConnectionInfo()
{
    // Locking on the class guards the shared static cache across all alert instances.
    synchronized(Alert.class)
    {
        DBConnection conn = null;
        try
        {
            // The TIP server and port are cached for all alerts and reloaded only while the cache
            // is missing or still empty, so a missing server row costs a query on every call.
            if(tipConnectionInfo == null || tipConnectionInfo.isEmpty())
            {
                conn = Server.getDBConnection();
                tipConnectionInfo = new TipConnectionInfo(conn);
            } else
            {
                if(TraceLogger.enableTrace) TraceLogger.traceMessage(3, Alert.class.getName(), "getTipConnectionInfo", "Alert.tipConnectionInfo is not empty");
            }
        } catch(Exception e)
        {
            if(TraceLogger.enableTrace) TraceLogger.exception(Alert.class.getName(), "getTipConnectionInfo", e);
        } finally
        {
            if (conn != null) try {conn.close();} catch (SQLException e) { }
        }
        
        return tipConnectionInfo;
    }
}

private static String GETTIPINFO = "select server_name, port_number from t_res_server where server_type = 10";

private class TipConnectionInfo
{
    private String server = "";
    private int port = 0;
    
    private TipConnectionInfo(DBConnection conn) throws SQLException
    {
        
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        
        try
        {
            ps = conn.prepareStatement(GETTIPINFO); 
            if(TraceLogger.enableTrace) TraceLogger.traceMessage(3, Alert.class.getName(), "setTipServerAndPort", "Query = "+GETTIPINFO); 
            
            rs = ps.executeQuery();
            
            // Only the first matching row is used; with no row, server and port keep their initial
            // values and isEmpty reports true.
            if (rs.next()) {
                server = rs.getString(1);
                port = rs.getInt(2);
                if(TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, Alert.class.getName(), "setTipServerAndPort", "TIP Server = "+server);
                    TraceLogger.traceMessage(2, Alert.class.getName(), "setTipServerAndPort", "TIP Port = "+port);
                } 
            }
        } finally
        {
            // Commit runs before the result set and statement are closed, and each failure is
            // swallowed so cleanup continues.
            try { conn.commit(); } catch (Exception ignoere){}
            if(rs!=null) try { rs.close(); } catch (Exception ignore){}
            if(ps!=null) try { ps.close(); } catch (Exception ignore){}
        }           
    }
    
    private boolean isEmpty()
    {
        // Comparing by reference is true only while server still holds the initial literal; a row
        // whose server column is empty text is not treated as empty by this test, while a port of
        // 0 always is.
        if(server == "" || port == 0)
        {
            if(TraceLogger.enableTrace) TraceLogger.traceMessage(3, Alert.class.getName(), "isEmpty", "server or port are only initialized");
            return true;
        } else
        {
            if(TraceLogger.enableTrace) TraceLogger.traceMessage(3, Alert.class.getName(), "isEmpty", "server="+server+" port="+port);
            return false;
        }
    }
}

}
