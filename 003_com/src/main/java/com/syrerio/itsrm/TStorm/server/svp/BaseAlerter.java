/*
 * Supplies shared machinery for alert checkers: subclasses fill the positional string array
 * alertParms with formatted values, then call a genAlert or genQuotaAlert variant. That variant
 * packs the computer ID, the current alertDef, alertParms, snmpOIDs and tecSlotNames into an Alert
 * or QuotaAlert and hands it to Alerter.queueAlert. The host name is looked up lazily through the
 * server's AgentManager, cached per computer, and reset whenever setComputer switches computers.
 * clearAlert deactivates matching alert-log rows through a TAlertLog accessor that it creates on
 * first use, and close releases that accessor and the alert-definition accessor. alertParms,
 * snmpOIDs and tecSlotNames must be assigned before the host-name setters or genAlert run, and
 * alertDef before clearAlert, because none of them is set here.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TAlertLog;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.Alerter;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.sql.Connection;
import java.text.DecimalFormat;

/**
 * Holds per-checker state: one database connection, one computer at a time, and the alert
 * definition currently being evaluated.
 */
public abstract class BaseAlerter {

    /**
     * Connection handed to every TAlertDefinition and TAlertLog accessor this class creates.
     */
    protected Connection dbc;
    /**
     * Definition being evaluated; clearAlert reads its ID, condition, creator and name, and every
     * generated alert carries it.
     */
    protected AlertDefinition alertDef;
    /**
     * Created and prepared by initAlertAccessor; close calls closeSelect on it and then sets it
     * back to null.
     */
    protected TAlertDefinition alertAccessor;
    /**
     * Positional alert parameters: setHostName writes index 0, setClusterInfo writes index 1, and
     * the setNumParm, setByteSizeParm and setParmFromMsg helpers write the index they are given;
     * the array is passed to each Alert built here.
     */
    protected String[] alertParms;
    /**
     * Cached agent name for computerID; null means it has not been looked up yet for the current
     * computer.
     */
    protected String hostName;
    protected int computerID;

    /**
     * Created lazily on the first clearAlert and prepared for deactivation once; it is reused
     * until close or a failed deactivate sets it back to null.
     */
    private TAlertLog logAccessor;

    /**
     * Shared by all instances and threads; its fraction-digit setting is changed on every use, so
     * every access goes through a lock on it. As a default DecimalFormat it follows the default
     * locale, so grouping separators can appear, e.g. 1234.5 may print as "1,234.5".
     */
    private static DecimalFormat formatter = new DecimalFormat();

    // Resource types
    protected static final int COMPUTER = 0;

    /**
     * Each OID below is a three-part suffix paired with the similarly named slot-name constant
     * further down.
     */
    public static final int[] COMPUTER_OID = {2, 1, 1};

    public static final int[] RESOURCE_NAME_OID = {2, 1, 2};
    protected static final int[] RESOURCE_TYPE_OID = {2, 1, 3};
    public static final int[] THRESHOLD_OID = {2, 1, 4};
    public static final int[] NEW_VALUE_OID = {2, 1, 5};
    public static final int[] OLD_VALUE_OID = {2, 1, 6};
    protected static final int[] VIOLATOR_NAME_OID = {2, 1, 8};
    protected static final int[] VIOLATOR_TYPE_OID = {2, 1, 9};
    protected static final int[] FILER_NAME_OID = {2, 1, 10};
    protected static final int[] CURRENT_CAPACITY_OID = {2, 1, 11};
    protected static final int[] TARGET_CAPACITY_OID = {2, 1, 12};
    public static final int[] FREESPACE_OID = {2, 1, 13};
    protected static final int[] CLUSTER_RESOURCE_GROUP_NAME_OID = {2, 1, 14};
    protected static final int[] CLUSTER_NAME_OID = {2, 1, 15};
    protected static final int[] CURRENT_NODE_NAME_OID = {2, 1, 16};
    protected static final int[] OLD_NODE_NAME_OID = {2, 1, 17};
    protected static final int[] STORAGE_SUBSYSTEM_OID = {2, 1, 18};
    public static final int[] DEVICE_NAME_OID = {2, 1, 19};
    public static final int[] THRESHOLD_BOUNDARY_OID = {2, 1, 20};
    public static final int[] THRESHOLD_TIME_OID = {2, 1, 21};
    public static final int[] THRESHOLD_NAME_OID = {2, 1, 22};
    public static final int[] THRESH_DESCRIPTION_OID = {2, 1, 23};
    public static final int[] START_TIME_OID = {2, 1, 24};
    public static final int[] STOP_TIME_OID = {2, 1, 25};
    public static final int[] ERROR_OID = {2, 1, 26};
    public static final int[] RECORDS_CNT_OID = {2, 1, 27};
    public static final int[] SONAS_CLUSTER_ID_OID = {2, 1, 28};
    public static final int[] SONAS_FILE_SYSTEM_OID = {2, 1, 29};
    public static final int[] SONAS_FILE_PATTERN_OID = {2, 1, 30};
    public static final int[] SONAS_USAGE_RELATIVE_OID = {2, 1, 31};
    public static final int[] SONAS_FILE_SET_OID = {2, 1, 32};
    public static final int[] SONAS_SHARE_OID = {2, 1, 33};
    public static final int[] SONAS_DEVICE_COUNT_OID = {2, 1, 34};    
    public static final int[] RELATIVE_FREE_SPACE_OID = {2, 1, 35};    
    public static final int[] FILESYSTEM_MOUNT_POINT_OID = {2, 1, 36};    
    public static final int[] DEVICE_TYPE_OID = {2, 1, 37};    
    public static final int[] FREE_INODES_OID = {2, 1, 38};    
    public static final int[] RELATIVE_FREE_INODES_OID = {2, 1, 39};    
    public static final int[] PATH_OID = {2, 1, 40};    
    public static final int[] QUOTA_TYPE_OID = {2, 1, 41};    
    /**
     * Uses suffix 51, out of sequence; suffix 42 belongs to INODE_USAGE_OID below.
     */
    public static final int[] QUOTA_LIMIT_TYPE_OID = {2, 1, 51};    
    public static final int[] INODE_USAGE_OID = {2, 1, 42};    
    public static final int[] HARD_QUOTA_OID = {2, 1, 43};    
    public static final int[] SOFT_QUOTA_OID = {2, 1, 44};      
    public static final int[] HARD_INODE_QUOTA_OID = {2, 1, 45};    
    public static final int[] SOFT_INODE_QUOTA_OID = {2, 1, 46};    
    public static final int[] USAGE_OID = {2, 1, 47}; 
    public static final int[] NSD_OID = {2, 1, 48}; 
    public static final int[] DATA_SOURCE_NAME_OID = {2, 1, 49}; 
    public static final int[] LAST_COLLECTION_TIME_OID = {2, 1, 50}; 
    
     /**
     * The agent name slot name for the TEC event.
     */
    public static final String COMPUTER_SLOT = "hostname";

    /**
     * The resource name slot name for the TEC event.
     */
    public static final String RESOURCE_NAME_SLOT = "resourceName";
    /**
     * Slot names are the attribute keys used for the event form of an alert, alongside the SNMP
     * OIDs.
     */
    protected static final String RESOURCE_TYPE_SLOT = "resourceType";
    public static final String THRESHOLD_SLOT = "threshold";
    public static final String NEW_VALUE_SLOT = "currentValue";
    public static final String OLD_VALUE_SLOT = "previousValue";
    protected static final String VIOLATOR_NAME_SLOT = "violatorName";
    protected static final String VIOLATOR_TYPE_SLOT = "violatorType";
    protected static final String FILER_NAME_SLOT = "filerName";
    protected static final String RDBMS_TYPE_SLOT = "rdbmsType";
    protected static final String RDBMS_NAME_SLOT = "rdbmsName";
    protected static final String DATABASE_NAME_SLOT = "databaseName";
    protected static final String CURRENT_CAPACITY_SLOT = "currentCapacity";
    protected static final String TARGET_CAPACITY_SLOT = "targetCapacity";
    public static final String FREESPACE_SLOT = "freespace";
    protected static final String CLUSTER_RESOURCE_GROUP_NAME_SLOT = "crgName";
    protected static final String CLUSTER_NAME_SLOT = "clusterName";
    protected static final String CURRENT_NODE_NAME_SLOT = "currentNodeName";
    protected static final String OLD_NODE_NAME_SLOT = "previousNodeName";
    protected static final String STORAGE_SUBSYSTEM_NAME_SLOT = "storageSubsystemName";
    public static final String DEVICE_NAME_SLOT = "deviceName";
    public static final String THRESHOLD_BOUNDARY_SLOT = "thresholdBoundary";
    public static final String THRESHOLD_NAME_SLOT = "thresholdName";
    public static final String THRESHOLD_TIME_SLOT = "thresholdTime";
    public static final String THRESH_DESCRIPTION_SLOT = "threshDescription";
    public static final String START_TIME_SLOT = "startTime";
    public static final String STOP_TIME_SLOT = "stopTime";
    public static final String ERROR_SLOT = "error";
    public static final String RECORDS_CNT_SLOT = "recordCnt";
    public static final String SONAS_CLUSTER_ID_SLOT = "sonasClusterId";
    public static final String SONAS_FILE_SYSTEM_SLOT = "sonasFileSystem";
    public static final String SONAS_STATUS_SLOT = "sonasStatus";
    public static final String SONAS_FILE_PATTERN_SLOT = "sonasFilePattern";
    public static final String SONAS_USAGE_RELATIVE_SLOT = "sonasUsageRelative";
    public static final String SONAS_FILE_SET_SLOT = "sonasFileSet";
    public static final String SONAS_SHARE_SLOT = "sonasShare";
    public static final String SONAS_DEVICE_COUNT_SLOT = "sonasDeviceCount";
    public static final String FILESYSTEM_MOUNT_POINT_SLOT = "filesystemMountPoint";
    public static final String DEVICE_TYPE_SLOT = "deviceType";
    public static final String RELATIVE_FREE_SPACE_SLOT = "relativeFreeSpace";
    public static final String FREE_INODES_SLOT = "freeInodes";
    public static final String RELATIVE_FREE_INODES_SLOT = "relativeFreeInodes";
    public static final String PATH_SLOT = "path";
    public static final String QUOTA_TYPE_SLOT = "quotaType";
    public static final String QUOTA_LIMIT_TYPE_SLOT = "quotaLimitType";
    public static final String INODE_USAGE_SLOT = "inodeUsage";
    public static final String HARD_QUOTA_SLOT = "hardQuota";
    public static final String SOFT_QUOTA_SLOT = "softQuota";
    public static final String HARD_INODE_QUOTA_SLOT = "hardInodeQuota";
    public static final String SOFT_INODE_QUOTA_SLOT = "softInodeQuota";
    public static final String USAGE_SLOT = "usage";
    public static final String NSD_SLOT = "nsd";
    public static final String AGENT_NAME_SLOT = "agentName";
    public static final String LAST_COL_TIME_SLOT = "lastCollectionTime";

    /**
     * Neither array is filled in this class; subclasses must assign both before calling genAlert
     * or genQuotaAlert, which pass them unchanged to each Alert.
     */
    protected int[][] snmpOIDs;
    protected String[] tecSlotNames;

    /**
     * Only stores the connection and computer; no accessors are opened here, so initAlertAccessor
     * must be called separately before alertAccessor is used.
     */
    protected BaseAlerter(Connection dbc, int computerID) {
        // Entry and exit tracing is guarded by enableTrace throughout, so the argument arrays and
        // boxed values are built only when tracing is on.
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(BaseAlerter.class.getName(), "BaseAlerter",
              new String[] {"dbc", "computerID"}, new Object[] {dbc, new Integer(computerID)});
        }
        this.dbc = dbc;
        // Going through setComputer leaves hostName null, so the first host-name setter performs
        // the lookup.
        setComputer(computerID);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(BaseAlerter.class.getName(), "BaseAlerter");
        }
    }

    /**
     * Builds a TAlertDefinition on dbc and prepares its select-by-ID statement; close undoes this
     * through closeSelect.
     */
    protected void initAlertAccessor() throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(BaseAlerter.class.getName(), "initAlertAccessor", "");
        }
        alertAccessor = new TAlertDefinition(dbc);
        alertAccessor.prepSelectByID(false, true);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(BaseAlerter.class.getName(), "initAlertAccessor");
        }
    }

    /**
     * Clearing hostName is what keeps a cached name from leaking across computers; without it,
     * setHostName would keep writing the previous computer's name into alertParms.
     */
    protected void setComputer(int computerID) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(BaseAlerter.class.getName(), "setComputer",
              new String[] {"computerID"}, new Object[] {new Integer(computerID)});
        }
        this.computerID = computerID;
        hostName = null;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(BaseAlerter.class.getName(), "setComputer");
        }
    }

    /**
     * Resolves the agent name the same way as setHostName but stores it at index 1, so alertParms
     * must have at least two entries.
     */
    protected void setClusterInfo() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(BaseAlerter.class.getName(), "setClusterInfo", "");
        }
        // The lookup happens at most once per computer; later calls reuse the cached name.
        if (hostName == null) {
            AgentManager agentMgr = Server.getAgentManager();
            hostName = agentMgr.getAgentName(computerID);
        }
        alertParms[1] = hostName;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(BaseAlerter.class.getName(), "setClusterInfo");
        }
    }

    /**
     * Looks up the agent name for computerID on first use, caches it, and writes it to index 0;
     * alertParms must already exist or this throws NullPointerException.
     */
    protected void setHostName() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(BaseAlerter.class.getName(), "setHostName", "");
        }
        if (hostName == null) {
            AgentManager agentMgr = Server.getAgentManager();
            hostName = agentMgr.getAgentName(computerID);
        }
        alertParms[0] = hostName;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(BaseAlerter.class.getName(), "setHostName");
        }
    }

    /**
     * Switches to another computer and then refreshes index 0; because setComputer clears the
     * cache, the name is always looked up again here, even if the ID is unchanged.
     */
    protected void setHostName(int computerID) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(BaseAlerter.class.getName(), "setHostName",
              new String[] {"computerID"}, new Object[] {new Integer(computerID)});
        }
        setComputer(computerID);
        setHostName();
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(BaseAlerter.class.getName(), "setHostName");
        }
    }

    /**
     * Instance shortcuts that write into this object's alertParms through the static formatters.
     */
    protected void setNumParm(int parmKey, long value, String suffix) {
        setNumParm(alertParms, parmKey, value, suffix);
    }

    protected void setNumParm(int parmKey, double value, String suffix) {
        setNumParm(alertParms, parmKey, value, suffix);
    }

    /**
     * Formats with Long.toString, so no grouping or fractions appear: 1500 with suffix " MB" gives
     * "1500 MB". A null suffix adds nothing, and the previous value at parmKey is overwritten.
     */
    private static void setNumParm(String[] parms, int parmKey, long value, String suffix) {
        String s = Long.toString(value);
        if (suffix != null) {
            s += suffix;
        }
        parms[parmKey] = s;
    }

    /**
     * Defaults to at most two fraction digits, e.g. 3.14159 becomes "3.14".
     */
    public static void setNumParm(String[] parms, int parmKey, double value, String suffix) {
        setNumParm(parms, parmKey, value, suffix, 2);
    }

    /**
     * Rounds through the shared formatter; 2.5 with maxFractDigits 0 gives "2" under
     * DecimalFormat's default half-even rounding.
     */
    public static void setNumParm(String[] parms, int parmKey, double value, String suffix,
      int maxFractDigits) {
        String s;
        // The digit setting and the format call must happen under one lock, or another thread
        // could change the digit count between them and this value would be rounded wrongly.
        synchronized (formatter) {
            formatter.setMaximumFractionDigits(maxFractDigits);
            s = formatter.format(value);
        }
        if (suffix != null) {
            s += suffix;
        }
        parms[parmKey] = s;
    }

    /**
     * The long argument widens to double, so this goes through the static byte-size formatter and
     * its two-digit rounding.
     */
    protected void setByteSizeParm(int parmKey, long value) {
        setByteSizeParm(alertParms, parmKey, value);
    }

    /**
     * Treats value as a count of 512-byte sectors and picks a unit by size: fewer than 2 sectors
     * are shown in bytes, fewer than 2048 sectors (1 MB) in KB, fewer than 2,097,152 sectors (1
     * GB) in MB, and anything larger in GB. For example, 3072 sectors lands in the MB branch as
     * 3072 / 2048 = "1.5 MB", and 1 sector gives "512 bytes".
     */
    public static void setByteSizeParm(String[] parms, int parmKey, double value) {
        if (value < 2) {
            setNumParm(parms, parmKey, value * 512, " bytes"); // sector size
        } else if (value < 2 * 1024) {
            setNumParm(parms, parmKey, value / 2, " KB"); // sector size
        } else if (value < 2 * 1024 * 1024) {
            setNumParm(parms, parmKey, value / (2 * 1024), " MB"); // sector size
        } else {
            setNumParm(parms, parmKey, value / (2 * 1024 * 1024), " GB"); // sector size
        }
    }

    /**
     * Unlike setByteSizeParm, the unit is fixed by thresholdType rather than by the value's
     * magnitude.
     */
    public static void formatSizeParm(String[] parms, int parmKey, double value, byte thresholdType) {
    	double TWO = 2.0;
    	double K = 1024.0;
    	// value is in 512-byte sectors; thresholdType selects the displayed unit
    	switch (thresholdType) {
    	// Type 2 is a percentage, so the value is written unscaled, e.g. 87.456 becomes "87.46 %".
    	case 2:
    		setNumParm(parms, parmKey, value, " %");
    		break;
    	// Types 3 to 6 divide by 2 sectors per KB and then by 1024 per further unit; for type 6,
    	// 3,221,225,472 sectors divided by 2 * 1024^3 gives "1.5 TB".
    	case 3:
    		setNumParm(parms, parmKey, value/TWO, " KB");
    		break;
    	case 4:
    		setNumParm(parms, parmKey, value/(TWO * K), " MB");
    		break;
    	case 5:
    		setNumParm(parms, parmKey, value/(TWO * K * K), " GB");
    		break;
    	case 6:
    		setNumParm(parms, parmKey, value/(TWO * K * K * K), " TB");
    		break;
    	// Any other type writes nothing, so parms[parmKey] keeps whatever it held before, possibly
    	// null.
    	default:
    		break;
    	}
    }	
    
    /**
     * Stores the text returned by MessageLog.getMessageNoID for msgID, called with null as its
     * second argument, at parmKey in alertParms.
     */
    protected void setParmFromMsg(int parmKey, String msgID) {
       if (TraceLogger.enableTrace) {
            TraceLogger.entry(BaseAlerter.class.getName(), "setParmFromMsg",
              new String[] {"parmKey", "msgID"}, new Object[] {new Integer(parmKey), msgID});
        }   
        alertParms[parmKey] = MessageLog.getMessageNoID(msgID, null);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(BaseAlerter.class.getName(), "setParmFromMsg");
        }
    }

    /**
     * Passes -1 and (short)-1 as the violator ID and type, marking that no violator narrows the
     * deactivation.
     */
    protected void clearAlert(int resourceID, short resourceType) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(BaseAlerter.class.getName(), "clearAlert",
              new String[] {"resourceID", "resourceType"},
              new Object[] {new Integer(resourceID), new Short(resourceType)});
        }
        clearAlert(resourceID, resourceType, -1, (short)-1);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(BaseAlerter.class.getName(), "clearAlert");
        }
    }

    /**
     * Deactivates log entries keyed by the definition's alert ID and condition, this computer, the
     * resource, and the violator. alertDef must be set first, or the call fails with
     * NullPointerException.
     */
    protected void clearAlert(int resourceID, short resourceType, int violatorID, short violatorType) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(BaseAlerter.class.getName(), "clearAlert",
              new String[] {"resourceID", "resourceType", "violatorID", "violatorType"},
              new Object[] {new Integer(resourceID), new Short(resourceType), new Integer(violatorID),
              new Short(violatorType)});
        }
        try {
            // The deactivate statement is prepared once and reused across calls until close sets
            // the accessor back to null.
            if (logAccessor == null) {
                logAccessor = new TAlertLog(dbc);
                logAccessor.prepDeactivate();
            }
            logAccessor.deactivate(alertDef.aldAlertID, computerID, resourceID, resourceType,
              alertDef.aldCondition, violatorID, violatorType);
        } catch (GeneralException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(BaseAlerter.class.getName(), "clearAlert", e);
            }
            // On failure both accessors are closed and nulled: the next clearAlert rebuilds the
            // log accessor, but alertAccessor stays null until initAlertAccessor runs again. The
            // exception is logged under STS0078E with the definition's creator and name and is not
            // rethrown, so the caller carries on.
            close();
            MessageLog.logException("STS0078E", e, alertDef.aldCreator, alertDef.getAldName());
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(BaseAlerter.class.getName(), "clearAlert");
        }
    }

    /**
     * Builds an Alert from the current computerID, alertDef, alertParms, snmpOIDs and tecSlotNames
     * plus the given values, and queues it; toplvlType and alertCat must be non-null when tracing
     * is on, because their toString is called.
     */
    protected void genAlert(int resourceID, short resourceType, int trapType, int violatingValue,
      int oldValue, String resourceName, TPCEvent.AlertTopLevelType toplvlType, int toplvlID,
      TPCEvent.AlertCat alertCat) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(BaseAlerter.class.getName(), "genAlert",
              new String[] {"resourceID", "resourceType", "trapType", "violatingValue", "oldValue",
              "resourceName", "toplvlType", "toplvlID", "alertCat"},
              new Object[] {new Integer(resourceID), new Short(resourceType), new Integer(trapType),
              new Integer(violatingValue), new Integer(oldValue), resourceName, toplvlType.toString(),
              new Integer(toplvlID), alertCat.toString()});
        }
        Alert alert = new Alert(computerID, resourceID, resourceType, alertDef, alertParms,
          trapType, snmpOIDs, tecSlotNames, violatingValue, oldValue, resourceName, toplvlType,
          toplvlID, alertCat);
        Alerter.queueAlert(alert);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(BaseAlerter.class.getName(), "genAlert");
        }
    }

    /**
     * Uses the target-value constructor with (short)-1 in the following position; jobData is
     * attached after construction because no constructor takes it.
     */
    protected void genAlert(int resourceID, short resourceType, int trapType, int violatingValue,
      int oldValue, int targetValue, Serializable jobData, String resourceName,
      TPCEvent.AlertTopLevelType toplvlType, int toplvlID, TPCEvent.AlertCat alertCat) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(BaseAlerter.class.getName(), "genAlert",
              new String[] {"resourceID", "resourceType", "trapType", "violatingValue", "oldValue",
              "targetValue", "jobData", "resourceName", "toplvlType", "toplvlID", "alertCat"},
              new Object[] {new Integer(resourceID), new Short(resourceType), new Integer(trapType),
              new Integer(violatingValue), new Integer(oldValue), new Integer(targetValue), jobData,
              resourceName, toplvlType.toString(), new Integer(toplvlID), alertCat.toString()});
        }
        Alert alert = new Alert(computerID, resourceID, resourceType, alertDef, alertParms,
          trapType, snmpOIDs, tecSlotNames, violatingValue, oldValue, targetValue, (short)-1,
          resourceName, toplvlType, toplvlID, alertCat);
        alert.jobData = jobData;
        Alerter.queueAlert(alert);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(BaseAlerter.class.getName(), "genAlert");
        }
    }

    /**
     * Carries the DBMS type and parent ID in place of a target value.
     */
    protected void genAlert(int resourceID, short resourceType, int trapType, int violatingValue,
      int oldValue, byte dbmsType, int parentID, String resourceName,
      TPCEvent.AlertTopLevelType toplvlType, int toplvlID, TPCEvent.AlertCat alertCat) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(BaseAlerter.class.getName(), "genAlert",
              new String[] {"resourceID", "resourceType", "trapType", "violatingValue", "oldValue",
              "dbmsType", "parentID", "toplvlType", "toplvlID", "alertCat"},
              new Object[] {new Integer(resourceID), new Short(resourceType), new Integer(trapType),
              new Integer(violatingValue), new Integer(oldValue), new Byte(dbmsType),
              new Integer(parentID), toplvlType.toString(), new Integer(toplvlID), alertCat.toString()});
        }
        Alert alert = new Alert(computerID, resourceID, resourceType, alertDef, alertParms,
          trapType, snmpOIDs, tecSlotNames, violatingValue, oldValue, dbmsType, parentID,
          resourceName, toplvlType, toplvlID, alertCat);
        Alerter.queueAlert(alert);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(BaseAlerter.class.getName(), "genAlert");
        }
    }

    /**
     * Violator variant with no old value: -1.0 is passed in that position, followed by the
     * violator ID and type.
     */
    protected void genAlert(int resourceID, short resourceType, int trapType, int violatingValue,
      int violatorID, short violatorType, String resourceName, TPCEvent.AlertTopLevelType toplvlType,
      int toplvlID, TPCEvent.AlertCat alertCat) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(BaseAlerter.class.getName(), "genAlert",
              new String[] {"resourceID", "resourceType", "trapType", "violatingValue", "violatorID",
              "violatorType", "toplvlType", "toplvlID", "alertCat"},
              new Object[] {new Integer(resourceID), new Short(resourceType), new Integer(trapType),
              new Integer(violatingValue), new Integer(violatorID), new Short(violatorType),
              toplvlType.toString(), new Integer(toplvlID), alertCat.toString()});
        }
        Alert alert = new Alert(computerID, resourceID, resourceType, alertDef, alertParms,
          trapType, snmpOIDs, tecSlotNames, violatingValue, -1.0, violatorID, violatorType,
          resourceName, toplvlType, toplvlID, alertCat);
        Alerter.queueAlert(alert);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(BaseAlerter.class.getName(), "genAlert");
        }
    }

    /**
     * Combines the violator fields with the DBMS type and parent ID; the old value is again passed
     * as -1.0.
     */
    protected void genAlert(int resourceID, short resourceType, int trapType, int violatingValue,
      int violatorID, short violatorType, byte dbmsType, int parentID, String resourceName,
      TPCEvent.AlertTopLevelType toplvlType, int toplvlID, TPCEvent.AlertCat alertCat) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(BaseAlerter.class.getName(), "genAlert",
              new String[] {"resourceID", "resourceType", "trapType", "violatingValue", "violatorID",
              "violatorType", "dbmsType", "parentID", "resourceName", "toplvlType", "toplvlID",
              "alertCat"},
              new Object[] {new Integer(resourceID), new Short(resourceType), new Integer(trapType),
              new Integer(violatingValue), new Integer(violatorID), new Short(violatorType),
              new Byte(dbmsType), new Integer(parentID), resourceName, toplvlType.toString(),
              new Integer(toplvlID), alertCat.toString()});
        }
        Alert alert = new Alert(computerID, resourceID, resourceType, alertDef, alertParms,
          trapType, snmpOIDs, tecSlotNames, violatingValue, -1.0, violatorID, violatorType, dbmsType,
          parentID, resourceName, toplvlType, toplvlID, alertCat);
        Alerter.queueAlert(alert);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(BaseAlerter.class.getName(), "genAlert");
        }
    }

    /**
     * Delegates with dbmsType 0 and parentID -1, the values used when there is no database
     * context.
     */
    protected void genQuotaAlert(int resourceID, short resourceType, int violatingValue,
      String dirName, UserOrGroup ug, int violatorID, short violatorType, Settings settings,
      String resourceName, TPCEvent.AlertTopLevelType toplvlType, int toplvlID,
      TPCEvent.AlertCat alertCat) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(BaseAlerter.class.getName(), "genQuotaAlert",
              new String[] {"resourceID", "resourceType", "violatingValue", "dirName", "ug",
              "violatorID", "violatorType", "settings", "toplvlType", "toplvlID", "alertCat"},
              new Object[] {new Integer(resourceID), new Short(resourceType), new Integer(violatingValue),
              dirName, ug, new Integer(violatorID), new Short(violatorType), settings,
              toplvlType.toString(), new Integer(toplvlID), alertCat.toString()});
        }
        genQuotaAlert(resourceID, resourceType, violatingValue, dirName, ug, violatorID, violatorType,
          settings, (byte)0, -1, resourceName, toplvlType, toplvlID, alertCat);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(BaseAlerter.class.getName(), "genQuotaAlert");
        }
    }

    /**
     * Builds a QuotaAlert rather than a plain Alert; unlike the genAlert variants, no trap type is
     * passed.
     */
    protected void genQuotaAlert(int resourceID, short resourceType, int violatingValue,
      String dirName, UserOrGroup ug, int violatorID, short violatorType, Settings settings,
      byte dbmsType, int parentID, String resourceName, TPCEvent.AlertTopLevelType toplvlType,
      int toplvlID, TPCEvent.AlertCat alertCat) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(BaseAlerter.class.getName(), "genQuotaAlert",
              new String[] {"resourceID", "resourceType", "violatingValue", "dirName", "ug",
              "violatorID", "violatorType", "settings", "dbmsType", "parentID", "toplvlType",
              "toplvlID", "alertCat"},
              new Object[] {new Integer(resourceID), new Short(resourceType), new Integer(violatingValue),
              dirName, ug, new Integer(violatorID), new Short(violatorType), settings, new Byte(dbmsType),
              new Integer(parentID), toplvlType.toString(), new Integer(toplvlID), alertCat.toString()});
        }
        Alert alert = new QuotaAlert(computerID, resourceID, resourceType, alertDef, alertParms,
          snmpOIDs, tecSlotNames, violatingValue, dirName, ug, violatorID, violatorType, settings,
          dbmsType, parentID, resourceName, toplvlType, toplvlID, alertCat);
        Alerter.queueAlert(alert);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(BaseAlerter.class.getName(), "genQuotaAlert");
        }
    }

    /**
     * Releases both accessors; a failure in either close is only traced, and the next accessor is
     * still closed.
     */
    protected void close() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(BaseAlerter.class.getName(), "close", "");
        }
        if (logAccessor != null) {
            try {
                logAccessor.closeUpdate();
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(BaseAlerter.class.getName(), "close", e);
                }
            } finally {
                // Nulling in finally drops the reference even when closing fails, so a later close
                // skips it and clearAlert creates a fresh log accessor.
                logAccessor = null;
            }
        }
        if (alertAccessor != null) {
            try {
                alertAccessor.closeSelect();
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(BaseAlerter.class.getName(), "close", e);
                }
            } finally {
                alertAccessor = null;
            }
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(BaseAlerter.class.getName(), "close");
        }
    }
}
