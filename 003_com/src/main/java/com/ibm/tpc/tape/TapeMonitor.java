/*
 * Runs a background thread that takes CIM indications about tape libraries from a shared event
 * queue, one at a time, and turns each into a status update and an alert. For each indication,
 * processIndication finds the library in the database by system name, or by a frame serial number
 * if that fails. It then fetches the alerting element's current operational status from the CIM
 * client and raises the stored status of the matching drive, media changer or library.
 * sendToDataServer then builds a text alert, attaches the alert definitions found by
 * getAlertDefID, and passes it to the Notifier if the severity meets the configured level. Each
 * database step opens, commits and closes its own connection. shutdown sets a flag and interrupts
 * the thread so the loop in run ends.
 */
package com.ibm.tpc.tape;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.disk.monitor.DiskEventQueue;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.TapeDrive;
import com.ibm.tpc.infrastructure.database.objects.TapeFrame;
import com.ibm.tpc.infrastructure.database.objects.TapeLibrary;
import com.ibm.tpc.infrastructure.database.objects.TapeMediaChanger;
import com.ibm.tpc.monitor.dataservernotification.Notifier;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;

public class TapeMonitor extends Thread implements TapeManagerConstants
{
    private int[] PERSEV2OPSTAT =
            {/* Unknown */0, /* Other */1, /* Information */2, /* Degraded/Warning */3, /* Minor */3, /* Major */5, /* Critical */6, /* Fatal/NonRecoverable */7};

    /**
     * Labels for PerceivedSeverity values 0 to 7, indexed directly by the severity, so it must
     * keep exactly eight entries in that order; sendToDataServer only indexes it after checking
     * the 0..7 range.
     */
    private String[] PERSEV2STRING =
            {"Unknown", "Other", "Information", "Degraded/Warning", "Minor", "Major", "Critical", "Fatal/NonRecoverable"};

    protected static String className = TapeMonitor.class.getName();

    protected static ILogger msgLogger = null;

    protected static ILogger traceLogger = null;

    /**
     * Source of indications; run blocks on its remove until an event arrives or the thread is
     * interrupted.
     */
    private DiskEventQueue cEventQueue;

    /**
     * Set by shutdown and read once per pass of the run loop; the loop exits only after its
     * current wait or indication finishes.
     */
    private boolean cShutdown;

    /**
     * Lowest PerceivedSeverity that is still forwarded as an alert; it stays 0 unless the config
     * service supplies a value, so by default every severity from 0 upward is sent.
     */
    private int cTapeAlertNotificationLevel = 0;

    /**
     * Maps extra-info property names from indications to readable labels for alert text; names not
     * in this map are printed as they are.
     */
    private static HashMap<String, String> ibmExtDescMap = new HashMap<String, String>();

    /**
     * Sets up the shared loggers and their message resource, then fills the description map once
     * when the class loads, before any instance runs.
     */
    static
    {
        msgLogger = LogManagerFactory.getMessageLogger("san.TapeManagerMsgLogger");
        traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.TapeManagerTraceLogger");
        msgLogger.setMessageFile("com.ibm.tpc.tape.api.resources.TapeManagerMsgs");

        ibmExtDescMap.put("ibm3584MIBGroupDrvSN", "Drive Serial Number");
        ibmExtDescMap.put("ibm3584MIBGroupEA", "Element Address");
        ibmExtDescMap.put("ibm3584MIBGroupFFFD", "Failing Frame, Failing Drive");
        ibmExtDescMap.put("ibm3584MIBGroupFSC", "Fault Symptom Code");
        ibmExtDescMap.put("ibm3584MIBGroupHECHECQ", "Hardware Error Code");
        ibmExtDescMap.put("ibm3584MIBGroupLL", "Logical Library");
        ibmExtDescMap.put("ibm3584MIBGroupSCD", "Drive Single Character Display");
        ibmExtDescMap.put("ibm3584MIBGroupSKASCASCQ", "Sense Key, ASC, ASCQ");
        ibmExtDescMap.put("ibm3584MIBGroupURC", "URC");
        ibmExtDescMap.put("ibm3584MIBGroupVOLSER", "Cartridge Volume Serial Number");
        ibmExtDescMap.put("ibm3584MIBObjectsTA", "TapeAlert Flag");
    }

    /**
     * Constructor
     * 
     * @param pQ
     *            the event queue to listen on
     */
    public TapeMonitor(DiskEventQueue pQ)
    {
        // Names the thread so it can be picked out in thread dumps and logs.
        super("TapeMonitor");
        cEventQueue = pQ;

        // get notification level from the config service
        ISANDBParmsServiceR2 configSvcProxy = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
        // If the config service cannot be bound, or has no TapeAlertNotificationLevel property,
        // the level keeps its default of 0.
        if (configSvcProxy != null)
        {
            String mVal = configSvcProxy.getProperty("TapeAlertNotificationLevel", "TapeManager");
            if (mVal != null)
            {
                // The configured value must be a decimal integer; anything else makes
                // Integer.parseInt throw a NumberFormatException, and construction fails.
                cTapeAlertNotificationLevel = Integer.parseInt(mVal);
            }
        }
    }

    /**
     * Loops until shutdown is flagged, handling one indication per pass. A RuntimeException from
     * processing is only logged, so one bad indication does not stop the thread. Each indication
     * is closed after handling, whether or not it failed.
     */
    @Override
    public void run()
    {
        String methodName = "run";
        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // cShutdown is checked only between indications, so a shutdown request takes effect after
        // the current remove or processIndication returns.
        while (!cShutdown)
        {
            CIMIndicationEvent bIndication;
            // An InterruptedException from remove, as sent by shutdown, is swallowed on purpose so
            // control goes back to the loop test and the loop ends once cShutdown is true.
            try
            {
                // wait for next indication
                bIndication = cEventQueue.remove();
                // A null from the queue is skipped without processing and the loop waits again.
                if (bIndication != null)
                {
                    try
                    {
                        // Catching RuntimeException here keeps the monitor thread alive;
                        // TPCServerException from a failed commit or close in processIndication
                        // lands here too if it is unchecked.
                        processIndication(bIndication);
                    }
                    catch (RuntimeException pEx)
                    {
                        if (traceLogger.isLogging())
                        {
                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
                        }
                    }
                    finally
                    {
                        // Runs in finally so the indication's resources are released even when
                        // processing throws.
                        bIndication.close();
                    }
                }
            }
            catch (InterruptedException e)
            {
                // if this is signal to shutdown, fall through
            }
        }
        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Process a received indication
     */
    public void processIndication(CIMIndicationEvent pCie)
    {
        // Tries the status update in order: test-trap check, AlertingElementFormat check, path
        // parse, CIM instance fetch, then the status read. Any failure forwards the alert with a
        // null attribute list, so the alert has no element name and resource attribute -1. An
        // indication whose library cannot be found is dropped without any alert.
        String methodName = "processIndication";
        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // All later property reads use this instance; it carries SystemName, PerceivedSeverity,
        // EventID and AlertingManagedElement.
        CIMInstance ci = pCie.getCIMInstance();

        // If SystemName is absent, the default "UnknownSystem" skips the database lookup below and
        // leads to the ignore branch.
        String mSysName = getStringProperty(ci, "SystemName", "UnknownSystem");
        // In debug mode only, the first match of this regular expression at the start of the
        // system name is replaced before the lookup, so debug runs resolve to a different stored
        // name.
        if (Configuration.debug)
        {
            mSysName = mSysName.replaceFirst("^203.0.113.107", "203.0.113.90");
        }

        if (Configuration.debug)
            System.out.println("TapeMonitor: Received indication! SystemName: " + mSysName);

        // first, update operational status for specific indication
        TapeLibrary mLib;
        // The placeholder name is never looked up, which saves a database round trip for
        // indications that lack SystemName.
        if (!mSysName.equals("UnknownSystem"))
        {
            mLib = getLibForName(mSysName);
        }
        else
        {
            mLib = null;
        }

        if (mLib != null)
        {
            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_ENTRY, className, methodName, "Found tape library for " + mSysName);
            }

            // A missing PerceivedSeverity counts as 0 (Unknown); with the default notification
            // level of 0 such an alert is still sent.
            int perSev = getUInt16Property(ci, "PerceivedSeverity", new UnsignedInteger16(0)).intValue();
            String mEventID = getStringProperty(ci, "EventID", "");
            // EventID "408" is treated as a test trap: it is forwarded as an alert but never
            // changes any stored status.
            if (mEventID.equals("408"))
            {
                // this is a test trap, don't update status
                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Identified indication as test trap, not updating status");
                }
                if (Configuration.debug)
                    System.out.println("TapeMonitor: Identified indication as test trap, not updating status");

                // attrList is null here, so the alert carries no affected element name and
                // resource attribute -1.
                sendToDataServer(pCie, mLib, perSev, null);
                return;
            }

            UnsignedInteger16 aeFormat = getUInt16Property(ci, "AlertingElementFormat", new UnsignedInteger16(0));
            // Only format value 2 means AlertingManagedElement holds an object path string that
            // parseToCOP can read; a missing property defaults to 0 and is rejected here.
            if (aeFormat.intValue() != 2) // not in CIMObjectPath-Format
            {
                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "AlertingManagedElement not in CIMObjectPath format, can't update status");
                }

                sendToDataServer(pCie, mLib, perSev, null);
                return;
            }

            // An empty default leads parseToCOP to return null, because the split on ':' gives a
            // single piece; that case is handled by the null check below.
            String strCop = getStringProperty(ci, "AlertingManagedElement", "");
            CIMObjectPath cop = null;

            try
            {
                // parseToCOP can throw index errors on malformed strings, for example a path
                // without '.' or a key without '='; they are caught here and treated like a failed
                // parse.
                cop = parseToCOP(strCop);
            }
            catch (Exception e)
            {
                // COP Parsing fehlgeschlagen
                if (traceLogger.isLogging())
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e, "Exception from parseToCOP");
                }

                sendToDataServer(pCie, mLib, perSev, null);
                return;
            }

            // null means the string had no namespace separator ':'.
            if (cop == null)
            {
                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "Error while parsing AlertingManagedElement as CIMObjectPath, can't update status");
                }

                sendToDataServer(pCie, mLib, perSev, null);
                return;
            }

            int newOpStat = -1;
            CIMInstance ciAE = null;

            try
            {
                // Asks the CIM server that delivered the indication for the element's current
                // state; the two false flags leave out local-only and qualifier data, and null
                // property and class-origin arguments fetch the default set.
                ciAE = pCie.getCIMClient().getInstance(cop, false, false, null, null);
            }
            catch (WBEMException e)
            {
                // can't retrieve object, so no info on new Operational Status
                if (traceLogger.isLogging())
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e, "Could not retrieve CIMInstance for AlertingManagedElement");
                }

                sendToDataServer(pCie, mLib, perSev, null);
                return;
            }

            if (ciAE != null)
            {
                // get the first Operational Status value of the element
                CIMProperty cp = ciAE.getProperty("operationalstatus");
                // Requires a non-empty UnsignedInteger16 array in operationalstatus; only its
                // first entry is used as the element's new status.
                if (cp == null || !cp.getDataType().isArray() || ((UnsignedInteger16[]) cp.getValue()).length <= 0)
                {
                    if (traceLogger.isLogging())
                    {
                        traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "Could not get operational status for AlertingManagedElement:\n" + ciAE);
                    }

                    sendToDataServer(pCie, mLib, perSev, null);
                    return;
                }

                // For example, an array [2, 3] gives newOpStat 2.
                newOpStat = ((UnsignedInteger16[]) cp.getValue())[0].intValue();
            }

            // calculate new status for element
            DBConnection mConn = ServiceUtils.getConnection();
            String affElDispName = "";
            // retList stays null if updateElementOpStatus throws, so the final forward then sends
            // the alert without element details, as the early exits do.
            List<Object> retList = null;

            try
            {
                // Index 0 of the returned list is the element's display name, and index 1 is its
                // resource attribute code as a Short.
                retList = updateElementOpStatus(mConn, ciAE, newOpStat, mLib);
                affElDispName = (String) retList.get(0);

                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "updateElementOpStatus returned: " + affElDispName);
                }
            }
            catch (SQLException pEx)
            {
                if (traceLogger.isLogging())
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx, "Exception in updateElementOpStatus");
                }
            }
            finally
            {
                // The commit and close run even after an SQLException, so a partly done update is
                // committed rather than rolled back.
                if (mConn != null)
                {
                    try
                    {
                        mConn.commit();
                        mConn.close();
                    }
                    catch (SQLException pEx)
                    {
                        if (traceLogger.isLogging())
                        {
                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
                        }
                        // A failed commit or close is rethrown as TPCServerException with the
                        // driver message, and the indication is then not forwarded.
                        throw new TPCServerException(new TPCMessage("HWNTM1503E", new String[]
                        { pEx.getMessage() }));
                    }
                }
            }

            // then forward indication to Data Server
            sendToDataServer(pCie, mLib, perSev, retList);

            if (traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }

            return;
        }
        else
        {
            // Nothing is sent to the data server when no library matches, because an alert needs a
            // library ID.
            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "No tape library found for SystemName \"" + mSysName + "\", ignoring");
            }
        }
    }

    /**
     * Retrieves a property from a CIMInstance by its name and returns it as String
     * 
     * @param pCi
     *            the CIMInstance to retrieve from
     * @param pProp
     *            name of the property
     * @param pDefault
     *            default value to return if the property cannot be found
     * @return the property as String, or the default value
     */
    private String getStringProperty(CIMInstance pCi, String pProp, String pDefault)
    {
        // A property that exists but has a null value returns null, not the default; the default
        // applies only when the property is absent. A non-String value raises a
        // ClassCastException.
        String val;
        CIMProperty cp = pCi.getProperty(pProp);
        if (cp != null)
        {
            val = (String) cp.getValue();
        }
        else
        {
            val = pDefault;
        }
        return val;
    }

    /**
     * Retrieves a property from a CIMInstance by its name and returns it as UnsignedInteger16
     * 
     * @param pCi
     *            the CIMInstance to retrieve from
     * @param pProp
     *            name of the property
     * @param pDefault
     *            default value to return if the property cannot be found
     * @return the property as UnsignedInteger16, or the default value
     */
    private UnsignedInteger16 getUInt16Property(CIMInstance pCi, String pProp, UnsignedInteger16 pDefault)
    {
        // As with getStringProperty, the default is used only for an absent property; a present
        // one must hold an UnsignedInteger16 or the cast fails.
        UnsignedInteger16 val;
        CIMProperty cp = pCi.getProperty(pProp);
        if (cp != null)
        {
            val = (UnsignedInteger16) cp.getValue();
        }
        else
        {
            val = pDefault;
        }
        return val;
    }
    

    /**
     * Picks the database row by the CIM class name of the alerting element and raises its
     * operational and consolidated status. It never lowers them: it writes only when the new bit
     * value is greater than the stored one. It returns a two-entry list of display name and
     * resource attribute code. For an unmatched class or a missing row the list holds "" and the
     * code for that branch, or -1 for an unknown class. A null ciAE makes getClassName throw.
     */
    private List<Object> updateElementOpStatus(DBConnection pDbConn, CIMInstance ciAE, int pNewOpStat, TapeLibrary pLib) throws SQLException
    {
        String methodName = "updateElementOpStatus";
        String dispName = "";   //passed to data server
        short resourceAtribute = -1;
        List<Object> retList = new ArrayList<Object>(); // this will be result
        
        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        boolean result = false;

        String cn = ciAE.getClassName();
        int opStat;
        short consStat;

        // update object in question with new status
        consStat = Short.parseShort(DBConstants.getValueFromKey("Operational2ConsolidatedStatus", Integer.toString(pNewOpStat)));
        // The single status is wrapped in a vector because the converter takes a whole
        // operational-status array and encodes it as one decimal bit value; that string is parsed
        // back to an int for the comparisons below.
        Vector<String> opVec = new Vector<String>();
        opVec.add(new Integer(pNewOpStat).toString());
        String opBitVal = DBConstants.convertOperationalstatusArrayToBitValue(opVec);
        opStat = Integer.parseInt(opBitVal);

        if (traceLogger.isLogging())
        {
            traceLogger.text(IRecordType.TYPE_ENTRY, className, methodName, "Class name of AlertingManagedElement: " + cn);
        }

        // Drives are matched by either the vendor class name or the generic CIM class, ignoring
        // case.
        if (cn.equalsIgnoreCase("IBMTSSML3584_TapeDrive") || cn.equalsIgnoreCase("CIM_MediaAccessDevice"))
        {
            // Drive
            resourceAtribute = 226;
            // mDrive stays null when DeviceID is missing, which leads to the warning branch and an
            // empty display name.
            TapeDrive mDrive = null;
            TapeDrive.TapeDriveCursor mCursor;
            
            Hashtable mWhereClause = new Hashtable();
            String devId = getStringProperty(ciAE, "DeviceID", "unknown");
            // "unknown" is the sentinel default, so no query runs for an element without DeviceID.
            if (!devId.equals("unknown"))
            {
                if (Configuration.debug)
                    devId = devId.replaceFirst("^203.0.113.107", "203.0.113.90");
                
                // The drive row is identified by library ID plus device ID; both values go into
                // the where clause as strings.
                mWhereClause.put(TapeDrive.getColumnInfo("TAPE_LIBRARY_ID"), new Integer(pLib.getTapeLibraryId()).toString());
                mWhereClause.put(TapeDrive.getColumnInfo("DEVICE_ID"), devId);
                mCursor = TapeDrive.getCursor(pDbConn, mWhereClause, null);
                
                // Only the first matching row is used; further matches are ignored.
                if (mCursor.next())
                {
                    mDrive = mCursor.getObject();
                }
                mCursor.close();
                // Commits the read so the later update runs in a fresh unit of work on the same
                // connection.
                pDbConn.commit();
            }
            
            
            if (mDrive != null)
            {
                // Stored status is only raised: for example, a stored value of 8 with a new value
                // of 2 leaves the row unchanged, but the display name is still returned.
                if (opStat > mDrive.getOperationalStatus())
                {
                    mDrive.setOperationalStatus(opStat);
                    mDrive.setConsolidatedStatus(consStat);
                    result = mDrive.update(pDbConn) > 0;
                }
                // The display name is returned even when no update was needed, so the alert can
                // still name the element.
                dispName = mDrive.getDisplayName();
            }
            else
            {
                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "No matching drive found in database for devId: " + devId + ", libId: "
                            + pLib.getTapeLibraryId());
                }
            }
        }
        else if (cn.equalsIgnoreCase("IBMTSSML3584_ChangerDevice") || cn.equalsIgnoreCase("CIM_ChangerDevice"))
        {
            // Changer
            resourceAtribute = 225;
            // Same lookup as for drives, except the library ID filters the SYSTEM_NAMES_ID column.
            TapeMediaChanger mChanger = null;
            TapeMediaChanger.TapeMediaChangerCursor mCursor;

            Hashtable mWhereClause = new Hashtable();
            String devId = getStringProperty(ciAE, "DeviceID", "unknown");
            if (!devId.equals("unknown"))
            {
                if (Configuration.debug)
                    devId = devId.replaceFirst("^203.0.113.107", "203.0.113.90");
                
                mWhereClause.put(TapeMediaChanger.getColumnInfo("SYSTEM_NAMES_ID"), new Integer(pLib.getTapeLibraryId()).toString());
                mWhereClause.put(TapeMediaChanger.getColumnInfo("DEVICE_ID"), devId);
                mCursor = TapeMediaChanger.getCursor(pDbConn, mWhereClause, null);
                
                if (mCursor.next())
                {
                    mChanger = mCursor.getObject();
                }
                mCursor.close();
                pDbConn.commit();
            }
            
            // A missing changer row only logs a warning; the returned name stays "" while the
            // resource attribute is still 225.
            if (mChanger != null)
            {
                if (opStat > mChanger.getOperationalStatus())
                {
                    mChanger.setOperationalStatus(opStat);
                    mChanger.setConsolidatedStatus(consStat);
                    result = mChanger.update(pDbConn) > 0;
                }
                dispName = mChanger.getDisplayName();
            }
            else
            {
                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "No matching media changer found in database for devId: " + devId + ", libId: "
                            + pLib.getTapeLibraryId());
                }
            }
        }
        else if (cn.equalsIgnoreCase("IBMTSSML3584_TapeLibrary") || cn.equalsIgnoreCase("CIM_ComputerSystem"))
        {
            // Library itself
            resourceAtribute = 134;
            // For the library itself no query is needed: the object found by processIndication is
            // compared and updated directly.
            if (opStat > pLib.getOperationalStatus())
            {
                pLib.setOperationalStatus(opStat);
                pLib.setConsolidatedStatus(consStat);
                result = pLib.update(pDbConn) > 0;
            }
            dispName = pLib.getDisplayName();
        }
        else
        {
            // An unknown class leaves resourceAtribute at -1 and dispName empty, and no row is
            // touched.
            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Alert came from unknown element \"" + cn + "\"");
            }
        }

        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, result);
        }

        // The order matters: sendToDataServer reads index 0 as the String name and index 1 as the
        // Short attribute.
        retList.add(dispName);
        retList.add(new Short(resourceAtribute));
        
        return retList;
    }

    /**
     * Parses a WBEM String (instance path) into a CIMObjectPath
     * 
     * @param strCop
     *            the WBEM string including namespace
     * @return the parsed CIMObjectPath, or null if something went wrong
     * 
     *         NB: this procedure expects strings in the following syntax: <pre>
     * Namespace1:Classname1.Key1="Value",Key2="Value",...
     * </pre> Whitespaces are not permitted in any part Key-Value pairs must be separated by comma (not semicolon), and must not contain whitespaces, equals sign, nor comma If values contain escape
     * sequences eg. double quotes, they must be passed through as is, but quoted "like this"
     */
    private CIMObjectPath parseToCOP(String strCop)
    {
        // Splits on the first ':' only, so the namespace ends at the first colon and later colons
        // stay in the class or keys. For example, ns:Cls.K1="a",K2="b" gives namespace "ns", class
        // "Cls" and string keys K1=a and K2=b. Only the surrounding quotes are stripped from each
        // value.
        String[] splitStr = strCop.split(":", 2);
        if (splitStr.length < 2)
        {
            return null;
        }

        String ns = splitStr[0];
        strCop = splitStr[1];
        // Splits on the first '.' only; if there is none, reading index 1 below throws
        // ArrayIndexOutOfBoundsException.
        splitStr = strCop.split("\\.", 2);
        String cn = splitStr[0];
        strCop = splitStr[1];
        // Key pairs are split on every comma, so a quoted value that contains a comma is broken
        // apart.
        splitStr = strCop.split(",");
        ArrayList<CIMProperty> keys = new ArrayList<CIMProperty>();

        for (int i = 0; i < splitStr.length; i++)
        {
            String[] prop = splitStr[i].split("=");
            // split("=") keeps only the text between the first and second '=' as the value; a pair
            // without '=' throws. Every key is typed as a string.
            CIMProperty<String> cp = new CIMProperty<String>(prop[0], CIMDataType.STRING_T, prop[1].replaceAll("^\"|\"$", ""));
            keys.add(cp);
        }

        // The keys are passed as an array in the order they appeared in the string.
        CIMObjectPath cop = new CIMObjectPath(cn, ns, keys.toArray(new CIMProperty[keys.size()]));
        return cop;
    }

    /**
     * Sends tape alerts to threshold manager, if level of perceived severity fits
     * 
     * @param pCie      the received indication
     * @param pLib      tape library of affected element
     * @param pPerSev   perceived severity
     * @param attrList  display name and resource attribute of affected element, may be null
     */
    private void sendToDataServer(CIMIndicationEvent pCie, TapeLibrary pLib, int pPerSev, List<Object> attrList)
    {
        // Builds an alert only when the severity meets the configured level; otherwise it only
        // logs. The alert text is a list of lines: cause, optional affected element, severity with
        // label, event ID, then vendor extra-info lines. The extra-info lines are sorted
        // alphabetically among themselves, while the header lines keep their order.
        String methodName = "sendToDataServer";
        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        boolean result = true;
        String pElName = "";    // name of affected element
        short resAttribute = -1;
        
        // A null list, used on every early exit of processIndication, leaves the name empty and
        // the resource attribute at -1.
        if(attrList != null){
            pElName = (String) attrList.get(0);
            resAttribute = ((Short) attrList.get(1)).shortValue();
        }

        // Inclusive comparison: with level 3, severity 3 is sent and severity 2 is not.
        if (pPerSev >= cTapeAlertNotificationLevel)
        {
            CIMInstance ci = pCie.getCIMInstance();

            String cause = getStringProperty(ci, "ProbableCauseDescription", "Cause unknown");

            ArrayList<String> al = new ArrayList<String>();
            // The trailing newline separates the cause from the detail lines in the alert text.
            al.add(cause + "\n");

            // The affected-element line is left out when the name is empty, for example after an
            // early exit or an unmatched drive.
            if (pElName != null && pElName.length() > 0)
            {
                al.add("Affected Element: " + pElName);
            }

            // Only 0 to 7 have labels; severity 4 reads "Perceived Severity: 4 (Minor)", while 9
            // reads just "Perceived Severity: 9".
            if (pPerSev >= 0 && pPerSev <= 7)
            {
                al.add("Perceived Severity: " + pPerSev + " (" + PERSEV2STRING[pPerSev] + ")");
            }
            else
            {
                al.add("Perceived Severity: " + pPerSev);
            }
            String mEventID = getStringProperty(ci, "EventID", "not specified");
            al.add("Event ID: " + mEventID + "\n");

            // vendor specific extra info, sorted by description
            CIMProperty xProp = ci.getProperty("ExtraInfoDescriptions");
            CIMProperty xPropVals = ci.getProperty("ExtraInfoValues");
            // Bounds of the extra-info range in the list; they stay -1 when either array is
            // absent, which skips sorting.
            int sortFrom = -1;
            int sortTo = -1;
            if (xProp != null && xPropVals != null)
            {
                // The range starts after the fixed header lines so only the vendor lines are
                // sorted.
                sortFrom = al.size();
                Object[] xPropArr = (Object[]) xProp.getValue();
                Object[] xPropValsArr = (Object[]) xPropVals.getValue();
                // Descriptions and values are paired by index and the loop stops at the shorter
                // array, so surplus entries in the longer one are dropped.
                for (int iProp = 0; iProp < xPropArr.length && iProp < xPropValsArr.length; iProp++)
                {
                    String prop = (String) xPropArr[iProp];
                    String val = (String) xPropValsArr[iProp];
                    String desc = ibmExtDescMap.get(prop);
                    if (desc != null)
                    {
                        // A TapeAlert flag of "0" is shown as "None"; any other value is printed
                        // as it is.
                        if (prop.equals("ibm3584MIBObjectsTA") && val.equals("0"))
                        {
                            al.add(desc + ": None");
                        }
                        else
                        {
                            al.add(desc + ": " + val);
                        }
                    }
                    else
                    {
                        al.add(prop + ": " + val);
                    }
                }
                sortTo = al.size();
            }
            // convert list to array
            String[] parms = al.toArray(new String[0]);

            // Sorting the formatted strings orders the vendor lines by their label text, for
            // example "Element Address: ..." before "Fault Symptom Code: ...".
            if (sortFrom > -1 && sortTo > -1)
            {
                Arrays.sort(parms, sortFrom, sortTo);
            }

            // processIndication always passes a library, so -1 only applies to other callers.
            int libId = pLib != null ? pLib.getTapeLibraryId() : -1;

            AlertDefinition alertDef = new AlertDefinition();
            ArrayList remainingAlertIDs = new ArrayList();
            // Fills remainingAlertIDs as a side effect; the first matching definition ID becomes
            // this alert's ID, or -1 if none is found or the query fails.
            alertDef.aldAlertID = getAlertDefID(remainingAlertIDs);

            // The library ID is used both as the resource ID and as the top-level ID, and the
            // element name and resource attribute from attrList are carried along.
            Alert alert = new Alert(-1, libId, resAttribute, alertDef, parms, 0, (int[][]) null, null, pElName, TPCEvent.AlertTopLevelType.TAPELIBRARY, libId,
                    TPCEvent.AlertCat.TAPE);
            // Attaches the library ID as a string of additional information.
            addAlertInfo(alert, Integer.toString(libId));
            // Must run after addAlertInfo so the chain is built from the fully populated alert.
            cloneAlert(alert, remainingAlertIDs); // add other alerts as well

            Notifier notif = Notifier.getInstance();

            // The result only feeds the log and debug messages; a failed send is not retried.
            result = notif.sendAlert(alert);

            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Alert " + (result ? "successfully " : "couldn't be ") + "sent to Data Server");
            }

            if (Configuration.debug)
                System.out.println("Alert " + (result ? "successfully " : "couldn't be ") + "sent to Data Server");
        }
        else
        {
            // Below-threshold indications are still logged when tracing is on, so dropped alerts
            // can be traced.
            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                        "PerceivedSeverity of indication lower than TapeAlertNotificationLevel (" + pPerSev + " < " + cTapeAlertNotificationLevel + "), "
                                + "not sending to data server");
            }
            if (Configuration.debug)
                System.out.println("PerceivedSeverity of indication lower than TapeAlertNotificationLevel (" + pPerSev + " < " + cTapeAlertNotificationLevel + "), "
                        + "not sending to data server");
        }

        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, result);
        }
    }

    /**
     * Stores the given name as additional information under the code the alert uses for the
     * library ID.
     */
    private void addAlertInfo(Alert pAlert, String pName)
    {
        pAlert.setAdditionalInfo(pName, 503); // here it is the id of the lib
    }

    /**
     * Passes the alert and the leftover definition IDs to TPCEventDBAccessor to build the alert
     * chain. The reassignment changes only the local parameter, so the caller keeps its own
     * reference.
     */
    private void cloneAlert(Alert pAlert, ArrayList pRemainingAlertDefs)
    {
        pAlert = TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(pAlert, pRemainingAlertDefs);
    }

    /**
     * Reads every alert definition with condition 109 on a fresh connection. The first row's ID is
     * returned, and the IDs of the other rows are appended to remainingAlertIDs for cloning. With
     * no rows it returns -1 and leaves the list unchanged.
     */
    private int getAlertDefID(ArrayList remainingAlertIDs)
    {
        String methodName = "getAlertDefID";

        int alDefID = -1;
        com.ibm.tpc.infrastructure.database.objects.AlertDefinition mAlDefTable = null;
        DBConnection mConn = ServiceUtils.getConnection();
        com.ibm.tpc.infrastructure.database.objects.AlertDefinition.AlertDefinitionCursor mCursor = null;

        try
        {
            Hashtable mWhereClause = new Hashtable();
            // The condition value is matched as a string, like the other where-clause values.
            mWhereClause.put(com.ibm.tpc.infrastructure.database.objects.AlertDefinition.getColumnInfo("CONDITION"), new Integer(109).toString());

            mCursor = com.ibm.tpc.infrastructure.database.objects.AlertDefinition.getCursor(mConn, mWhereClause, null);

            // first definition is the alert itself, the others are cloned from it
            if (mCursor.next())
            {
                // Order follows the cursor, so which definition counts as "first" depends on the
                // query's result order.
                mAlDefTable = mCursor.getAttributes();
                alDefID = mAlDefTable.getAlertId();
            }

            // This loop continues from the same cursor, so it only sees rows after the first.
            while (mCursor.next())
            {
                mAlDefTable = mCursor.getAttributes();
                remainingAlertIDs.add(Integer.valueOf(mAlDefTable.getAlertId()));
            }

            mCursor.close();
            mConn.commit();
        }
        catch (SQLException pEx)
        {
            if (traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
            }

            // On an SQLException the ID read so far, or -1, is returned, and IDs already added to
            // the list stay there; the finally block still closes the connection.
            return alDefID;
        }
        finally
        {
            if (mConn != null)
            {
                try
                {
                    // Unlike the other lookups, this method commits only on success; the finally
                    // block only closes the connection.
                    mConn.close();
                }
                catch (SQLException pEx)
                {
                    if (traceLogger.isLogging())
                    {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
                    }

                    throw new TPCServerException(new TPCMessage("HWNTM1503E", new String[]
                    { pEx.getMessage() }));
                }
            }
        }

        return alDefID;
    }

    /**
     * Obtain TapeLibrary object from DB for the given SystemName
     * 
     * @param pSysName name of the system to query for
     * @return The TapeLibrary object. Null if db query yielded no result or an error occured
     */
    private TapeLibrary getLibForName(String pSysName)
    {
        // First looks up the library by exact NAME. If that fails, it takes the last
        // space-separated word of the system name, strips one leading '+', and uses it as a frame
        // serial number, then loads the library that owns that frame. It returns null when nothing
        // matches or a query fails. Both cursors are closed and the connection is committed and
        // closed in finally.
        String methodName = "getLibForName";

        DBConnection mConn = ServiceUtils.getConnection();
        TapeLibrary.TapeLibraryCursor mCursor = null;
        TapeFrame.TapeFrameCursor mFrameCursor = null;
        TapeFrame frame;
        
        try
        {
            TapeLibrary lib = null;
            Hashtable mWhereClause = new Hashtable();
            // The match is exact, so a system name that differs from the stored NAME in case or
            // spacing falls through to the frame lookup.
            mWhereClause.put(TapeLibrary.getColumnInfo("NAME"), pSysName);

            mCursor = TapeLibrary.getCursor(mConn, mWhereClause, null);

            if (mCursor.next())
            {
                lib = mCursor.getObject();
            }
            
            // not found by name: look up the frame by the serial number taken
            // from the last word of the system name
            if (lib == null)
            {
                // A name without spaces gives a single piece, so the whole name is tried as the
                // serial.
                String[] pieces = pSysName.split(" ");
                // For example, "Lib +12345" gives serial "12345".
                String mSerial = pieces[pieces.length -1].replaceFirst("^\\+", "");

                if (Configuration.debug)
                {
                    System.out.println("Library not found for SystemName " + pSysName);
                    System.out.println("Trying to locate via Frame for serial " + mSerial);
                }

                frame = null;
                // The where-clause table is reused, so it must be cleared before each new query,
                // or the old NAME condition would still apply.
                mWhereClause.clear();
                mWhereClause.put(TapeFrame.getColumnInfo("SERIAL_NUMBER"), mSerial);
                mFrameCursor = TapeFrame.getCursor(mConn, mWhereClause, null);
                if (mFrameCursor.next())
                {
                    frame = mFrameCursor.getAttributes();
                }

                if (frame != null)
                {
                    mWhereClause.clear();
                    mWhereClause.put(TapeLibrary.getColumnInfo("TAPE_LIBRARY_ID"), new Integer(frame.getTapeLibraryId()).toString());
                    // Closes the name cursor before it is replaced; otherwise it would leak, since
                    // finally only closes the last cursor assigned.
                    mCursor.close();
                    mCursor = TapeLibrary.getCursor(mConn, mWhereClause, null);

                    if (mCursor.next())
                    {
                        lib = mCursor.getObject();
                    }
                }
                if (Configuration.debug)
                    System.out.println("Library " + (lib != null ? "" : "not") + " found via Frame");

            }
            
            return lib;
        }
        catch (SQLException pEx)
        {
            if (traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
            }

            // Returning null makes processIndication ignore the indication, so no alert is sent.
            return null;
        }
        finally
        {
            // Commits and closes even after a successful return; a failure here becomes a
            // TPCServerException that replaces the normal return value.
            if (mConn != null)
            {
                try
                {
                    if (mCursor != null)
                    {
                        mCursor.close();
                    }
                    if (mFrameCursor != null)
                    {
                        mFrameCursor.close();
                    }
                    mConn.commit();
                    mConn.close();
                }
                catch (SQLException pEx)
                {
                    if (traceLogger.isLogging())
                    {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
                    }
                    throw new TPCServerException(new TPCMessage("HWNTM1503E", new String[]
                    { pEx.getMessage() }));
                }
            }
        }
    }

    /**
     * Stops the monitor thread
     */
    public void shutdown()
    {
        // Sets the stop flag before interrupting so that run, once woken, sees it and leaves the
        // loop. It then waits at most 30000 ms for the thread to end.
        String methodName = "shutdown";
        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        if (Configuration.debug)
            System.out.println("TapeMonitor shutting down");

        // Setting this before interrupt matters: an interrupt with the flag still false would only
        // restart the wait.
        cShutdown = true;

        // interrupt listener thread to terminate gracefully
        Thread mThread = this;
        if (mThread != null)
        {
            try
            {
                // wait for thread to terminate
                mThread.interrupt();
                // If the thread has not finished within 30 seconds, shutdown returns anyway; a
                // join that is itself interrupted is caught and logged.
                mThread.join(30000);
            }
            catch (Exception pEx)
            {
                if (traceLogger.isLogging())
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, pEx);
                }
            }
        }

        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }
}
