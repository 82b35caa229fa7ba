/*
 * Holds one monitoring alert event: a display name, a creation time stamp kept as text, a counter
 * of publish attempts, the top-level resource type, id and category it belongs to, an optional
 * attached TPCTECEvent and SnmpTrap, and a flag to suppress alerts. The nested enums turn numeric
 * codes into resource types through static HashMaps filled once, when each enum class loads, and
 * only read after that. A code from the PM side goes first through
 * PMResourceTypeAdjuster.getAdjustedResourceType, and the id it returns can then be passed to
 * AlertResourceType.getAlertResourceType to get the enum constant.
 */
package com.ibm.tpc.monitor.eventcorrelator.data;

import com.syrerio.sanmgmt.middleware.messagingimpl.TESTopicImpl;
import com.syrerio.snmp.SnmpTrap;

import java.io.Serializable;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class TPCEvent extends TESTopicImpl implements Serializable, Cloneable {

    private static final String COPYRIGHT = "Licensed Materials - " +
                                            "Property of Example Corp\n" +
                                            "5725-F92, 5725-F93, " +
                                            "5725-G33, 5725-P45, 5725-P92\n" +
                                            "(C)Copyright Example Corp. " +
                                            "2000, 2014 All Rights Reserved.\n" +
                                            "US Government Users Restricted Rights - " +
                                            "Use, duplication \n" +
                                            "or disclosure restricted by GSA ADP Schedule " +
                                            "Contract with Example Corp.";

    /**
     * Data members
     */
    public  static final String className   = TPCEvent.class.getName();
    /**
     * Protected so subclasses can set their own name, which toString and getEventName report. The
     * no-argument constructor assigns the same value again, so any different name must be set
     * after the super constructor has run.
     */
    protected String     eventName = "TPC_EVENT";
    /**
     * Set once by the constructor from Date.toString, so it has the form "EEE MMM dd HH:mm:ss zzz
     * yyyy" in the JVM's default time zone. It is a String, not a Date, so comparing two stamps
     * needs parsing.
     */
    protected String     timeStamp = null;

    /**
     * Starts at 0 and changes only through incPublishTryCount, so it counts how many times a
     * caller has recorded a publish attempt on this instance.
     */
    protected int publishTryCount = 0;
    /**
     * These three fields stay null, 0 and null under the no-argument constructor until the setters
     * are called. The three-argument constructor fills them at creation.
     */
    protected AlertTopLevelType topLevelType;
 	protected int topLevelId;
 	protected AlertCat category;
    /**
     * Both attachments start as null and are only set through setTecEvent and setTrapEvent, so
     * readers must handle an event that carries neither.
     */
    private TPCTECEvent tecEvent    = null;
    private SnmpTrap    trapEvent   = null;
	/**
	 * Defaults to false, so alerts are not suppressed unless setSuppressAlerts(true) is called.
	 */
	protected boolean suppressAlerts = false;



    /**
     * Adjusts the i/p resourceTypeCode to match the resourceType of alert resourceId attribute
     *
     */
    public enum PMResourceTypeAdjuster {
        //From PM resource type , Resource type of alert's resourceId attribute
    	PM_SUBSYSTEM((short)1, AlertResourceType.STORAGESYSTEM.getId()),
    	/**
    	 * Each constant pairs a PM resource code with the id of an AlertResourceType. For example,
    	 * PM code 3 maps to CONTROLLER, whose id is 218.
    	 */
    	PM_SUBSYSTEM_PORT((short)2, AlertResourceType.PORT.getId()),
    	PM_SUBSYSTEM_CONTROLLER((short)3, AlertResourceType.CONTROLLER.getId()),
    	PM_SUBSYSTEM_POOL((short)7, AlertResourceType.POOL.getId()),
    	PM_SUBSYSTEM_IOGROUP((short)5 , AlertResourceType.IO_GROUP.getId()),
    	/**
    	 * Uses the same PM code 7 as PM_SUBSYSTEM_POOL and the same target POOL (209), so the
    	 * later put in the static block replaces an equal value and lookup(7) gives 209 either
    	 * way.
    	 */
    	PM_SUBSYSTEM_MDISKGROUP((short)7 , AlertResourceType.POOL.getId()),
    	/**
    	 * These two targets are raw shorts, not AlertResourceType ids. No AlertResourceType
    	 * constant has id 244 or 243, so getAlertResourceType returns null for them.
    	 */
    	PM_SUBSYSTEM_DEVICEADAPTER((short)8  , (short)244),
        PM_SUBSYSTEM_RANK((short)9, (short)243),
        PM_SUBSYSTEM_RAIDARRAY((short)10, AlertResourceType.RAID_ARRAY.getId()),
     	PM_SUBSYSTEM_MDISK((short)11, AlertResourceType.MANAGED_DISK.getId()),
     	PM_SUBSYSTEM_VOLUME((short)12, AlertResourceType.VOLUME.getId()),
     	/**
     	 * PM codes 15 and 16 both map to REDUNDANCY (233), so a lookup by id cannot tell which of
     	 * the two produced it.
     	 */
     	PM_SUBSYSTEM_NODE((short)15, AlertResourceType.REDUNDANCY.getId()),
     	PM_SUBSYSTEM_NNODE((short)16, AlertResourceType.REDUNDANCY.getId()),
     	PM_SUBSYSTEM_NMDISK((short)17, AlertResourceType.MANAGED_DISK.getId()),
     	PM_SUBSYSTEM_XIVVOLUME((short)18 , AlertResourceType.VOLUME.getId()),
     	PM_SUBSYSTEM_PORT2PORT((short)19 , AlertResourceType.PORT.getId()),
     	/**
     	 * Declared out of numeric order. That does no harm because lookups go through the map
     	 * keyed by pmId, not through ordinal or position.
     	 */
     	PM_SWITCH_PORT((short)14,AlertResourceType.PORT.getId());


        private final short pmId;
        private final short resourceId;

        PMResourceTypeAdjuster(short pmId, short resourceId) {
            this.pmId = pmId;
            this.resourceId = resourceId;
        }

        public short getPmId() {
            return pmId;
        }

        public short getMappedResourceId() {
            return resourceId;
        }

        /**
         * Built from every constant by the static block below. Field initializers and static
         * blocks run in text order after the enum constants exist, so this map must be declared
         * above the block that fills it.
         */
        private static final Map<Short, Short> lookup = new HashMap<Short, Short>();

        static{
            // EnumSet.allOf iterates in declaration order, so when two constants share a pmId, the
            // later one's value is the one kept.
            for(PMResourceTypeAdjuster o : EnumSet.allOf(PMResourceTypeAdjuster.class)){
                    lookup.put(o.getPmId(), o.getMappedResourceId());
            }
        }

        // Returns -1 when the code has no mapping
        public static short getAdjustedResourceType(Short pmResourceTypeCode) {
            try{
                // HashMap.get returns null for an unknown or null code, and unboxing that null
                // into a short throws NullPointerException, which the catch turns into -1. For
                // example, code 4 has no entry, so the result is -1. If -1 is then passed to
                // getAlertResourceType, it resolves to OTHER, whose id is -1.
                short resourceType = lookup.get(pmResourceTypeCode);
                return resourceType;
            } catch (Exception e){
                return -1;
            }
        }

    }

    /**
     * Each constant carries a lower-case key string, read through getMsgKey, separate from the
     * constant's name.
     */
    public enum AlertSeverity{
    	CRITICAL("critical"),
    	WARNING("warning"),
    	INFORMATIONAL("informational");

    	private final String msgKey;

    	AlertSeverity(String msgKey)
    	{
    		this.msgKey = msgKey;
    	}

    	public String getMsgKey()
    	{
    		return msgKey;

    	}
    }

    /**
     * Like AlertSeverity, each range carries a lower-case text key, such as "last hour", available
     * through getMsgKey.
     */
    public enum AlertTimeRange{
    	LAST_HOUR("last hour"),
    	LAST_DAY("last day"),
    	LAST_WEEK("last week");

    	private final String msgKey;

    	AlertTimeRange(String msgKey)
    	{
    		this.msgKey = msgKey;
    	}

    	public String getMsgKey()
    	{
    		return msgKey;

    	}
    }

    /**
     * Ids run from 1 to 11 with no gaps or repeats. No reverse lookup map exists here, so turning
     * an id back into a constant means scanning values().
     */
    public enum AlertCat {
    	REPLICATION ((short)1),
    	PERFORMANCE ((short)2),
    	SERVER ((short)3),
    	FABRIC ((short)4),
    	STORAGESYSTEM ((short)5),
    	TAPE ((short)6),
    	DATABASE ((short)7),
    	TPC ((short)8),
    	OTHER ((short)9),
    	MIGRATED ((short)10),
    	HYPERVISOR ((short)11);

    	private final short id;

    	AlertCat(short id)
    	{
    		this.id = id;
    	}

    	public short getId()
    	{
    		return id;
    	}
    }

    /**
     * Every constant except REPLICATIONSESSION has the same id and type string as the
     * AlertResourceType constant with the same name. REPLICATIONSESSION uses id 200 and
     * "replicationSession", while the replication session in AlertResourceType is RM_SESSION with
     * id 182 and "repSessions".
     */
    public enum AlertTopLevelType {
    	STORAGESYSTEM ((short)78, TPCEventConstants.STORAGESYSTEM),
    	FABRIC ((short)114 , TPCEventConstants.FABRICS),
    	SWITCH ((short)121 , TPCEventConstants.SWITCHES),
    	TAPELIBRARY ((short)134, TPCEventConstants.TAPELIBRARY),
    	SERVER ((short)1, TPCEventConstants.SERVER),
    	REPLICATIONSESSION ((short)200, TPCEventConstants.REPLICATIONSESSION),
    	HYPERVISOR ((short)163, TPCEventConstants.HYPERVISOR),
    	DATABASE ((short)47, TPCEventConstants.DATABASE),
    	CLUSTER ((short)245, TPCEventConstants.CLUSTER),
    	CLUSTER_RESOURCE_GROUP ((short)246, TPCEventConstants.CLUSTERRESOURCEGROUP),
    	/**
    	 * The id -1 here matches the -1 that PMResourceTypeAdjuster returns for an unknown code.
    	 */
    	OTHER ((short)-1, TPCEventConstants.OTHERS);

     	private final short id;
     	private final String type;

        AlertTopLevelType (short id, String type) {
            this.id = id;
            this.type = type;
        }

        public short getId() {
            return id;
        }

        /**
         * Overridden to return the type string, so string concatenation and logging show, for
         * example, "storageSystem" rather than "STORAGESYSTEM". Use name() when the enum
         * constant's own name is needed.
         */
        @Override
        public String toString() {
        	return type;
        }

        private static final Map<Short, AlertTopLevelType> lookup = new HashMap<Short, AlertTopLevelType>();

        static{
            for(AlertTopLevelType o : EnumSet.allOf(AlertTopLevelType.class)){
                    lookup.put(o.getId(), o);
            }
        }

        public static AlertTopLevelType getAlertTopLevelType(Short code) {
            try{
            	// Returns null for a code with no entry and for a null code. HashMap.get does not
            	// throw for either, so the catch does not change the result for those inputs. For
            	// example, 78 gives STORAGESYSTEM and 999 gives null.
            	AlertTopLevelType alertTopLevelType = lookup.get(code);
                return alertTopLevelType;
            } catch (Exception e){
                return null;
            }
        }
    }

    public static enum AlertResourceType {
    	STORAGESYSTEM ((short)78, TPCEventConstants.STORAGESYSTEM),
    	FABRIC ((short)114, TPCEventConstants.FABRICS),
    	SWITCH ((short)121, TPCEventConstants.SWITCHES),
    	TAPELIBRARY ((short)134 , TPCEventConstants.TAPELIBRARY),
    	SERVER  ((short)1 ,TPCEventConstants.SERVER),
    	PORT ((short)208 , TPCEventConstants.PORT),
    	POOL ((short)209 , TPCEventConstants.POOL),
    	VOLUME ((short)210 , TPCEventConstants.VOLUME),
    	DISK ((short)10 , TPCEventConstants.DISK),
    	PERF_THRESHOLD ((short)212 , TPCEventConstants.PREFTHRESHOLD),
    	MANAGED_DISK ((short)215 , TPCEventConstants.MDISK),
    	RAID_ARRAY ((short)217 , TPCEventConstants.RAIDARRAY),
    	CONTROLLER ((short)218 , TPCEventConstants.CONTROLLER),
    	BACKEND_CONTROLLER ((short)234 , TPCEventConstants.BACKENDCONTROLLER),
    	REDUNDANCY ((short)233 , TPCEventConstants.REDUNDANCY),
    	IO_GROUP ((short)221 , TPCEventConstants.IOGROUP),
    	REPLICATION_PATH ((short)222 , TPCEventConstants.REPLICATIONPATH),
    	FRAME ((short)223 , TPCEventConstants.FRAME),
    	ACCESS_PORT ((short)224 , TPCEventConstants.ACCESSPORT),
    	MEDIA_CHANGER ((short)225 , TPCEventConstants.MEDIACHANGER),
    	TAPE_DRIVE ((short)226 , TPCEventConstants.TAPEDRIVE),
    	CARTRIDGE ((short)227 , TPCEventConstants.CARTRIDGE),
    	COMPUTER_CONTROLLER ((short)228 , TPCEventConstants.COMPUTERCONTROLLE),
    	COMPUTER_DISK ((short)229 , TPCEventConstants.COMPUTERDISK),
    	DISK_GROUP ((short)230 , TPCEventConstants.DISKGROUP),
    	SHARE ((short)231 , TPCEventConstants.SHARE),
    	MONITORED_DIRECTORY ((short)5 , TPCEventConstants.MONITOREDDIRECTORY),
    	EXTERNAL ((short)128 , TPCEventConstants.EXTERNAL),
    	CIMOM_DISCOVERY ((short)104 , TPCEventConstants.DATACOLLECTION),
    	ENDPOINT_NODE ((short)138 , TPCEventConstants.ENDPOINTNODE),
    	ENDPOINT_PORT ((short)137 , TPCEventConstants.ENDPOINTPORT),
    	ENDPOINT_PERIPHERALENTITY ((short)139 , TPCEventConstants.ENDPOINTPERIPHERA),
    	BLADE ((short)213 , TPCEventConstants.BLADE),
    	FABRIC_ZONESET ((short)126 , TPCEventConstants.ZONESET),
    	FABRIC_ZONE ((short)127 , TPCEventConstants.ZONE),
    	FABRIC_ZONEALIAS ((short)174 , TPCEventConstants.ZONEALIAS),
    	HYPERVISOR ((short)163 , TPCEventConstants.HYPERVISOR),
    	VIRTUALMACHINE ((short)172 , TPCEventConstants.VIRTUALMACHINE),
    	DATABASE ((short)47 , TPCEventConstants.DATABASE),
    	FILESYSTEM ((short)3 , TPCEventConstants.FILESYSTEM),
    	LOGICAL_DISK ((short)11 , TPCEventConstants.LOGICALDISK),
    	/**
    	 * Shares id 228 with COMPUTER_CONTROLLER. The static block puts constants in declaration
    	 * order, so HBA overwrites that entry and getAlertResourceType(228) returns HBA, never
    	 * COMPUTER_CONTROLLER.
    	 */
    	HBA ((short)228 , TPCEventConstants.HBA),
    	CLUSTER ((short)245 , TPCEventConstants.CLUSTER),
    	CLUSTER_RESOURCE_GROUP ((short)246 , TPCEventConstants.CLUSTERRESOURCEGROUP),
    	NAS_FILESYSTEM  ((short)68 , TPCEventConstants.NASFILESYSTEM),
    	NAS_FILESET ((short)207 , TPCEventConstants.NASFILESET),
    	RM_SESSION ((short)182 , TPCEventConstants.REPSESSION),
    	RM_SERVER ((short)183 , TPCEventConstants.REPLICATIONSERVER),
    	RM_SUBSYSTEM ((short)202 , TPCEventConstants.REPLICATIONSUBSYSTEM),
    	RM_PATH ((short)184 , TPCEventConstants.REPPATH),
    	DB_INSTANCE ((short)45 , TPCEventConstants.DATABASEINSTANCE),
    	DB_TABLESPACE ((short)49 , TPCEventConstants.DATABASETABLESPACE),
    	DB_TABLE ((short)51 , TPCEventConstants.DATABASETABLE),
    	DB_NETWORK_STORAGE ((short)54 , TPCEventConstants.DATABASENETWORKSTORAGE),
    	DB_DEVICE ((short)74 , TPCEventConstants.DATABASEDEVICE),
    	EXPORT ((short)12 , TPCEventConstants.EXPORT),
    	NAS_EXPORT ((short)253 , TPCEventConstants.NASEXPORT),
    	NAS_NSD ((short)252 , TPCEventConstants.NSDS),
    	NAS_CLUSTER ((short)205 , TPCEventConstants.NASCLUSTER),
    	NAS_NODES ((short)206 , TPCEventConstants.NASNODE),
    	NAS_POOLS ((short)241 , TPCEventConstants.NASPOOLS),
    	OTHER ((short)-1, TPCEventConstants.OTHERS);

     	private final short id;
     	private final String resourceType;

     	AlertResourceType (short id, String resourceType) {
            this.id = id;
            this.resourceType = resourceType;
        }

        public short getId() {
            return id;
        }

        @Override
        public String toString() {
        	// Like AlertTopLevelType, returns the mapped constant string (for example "mdisk" for
        	// MANAGED_DISK), not the enum name.
        	return resourceType;
        }

        private static final Map<Short, AlertResourceType> lookup = new HashMap<Short, AlertResourceType>();

        static{
            for(AlertResourceType o : EnumSet.allOf(AlertResourceType.class)){
                    lookup.put(o.getId(), o);
            }
        }

        public static AlertResourceType getAlertResourceType(Short code) {
            try{
            	// Returns null for an unknown or null code. For example, 210 gives VOLUME, while
            	// 244 gives null.
            	AlertResourceType resourceType = lookup.get(code);
                return resourceType;
            } catch (Exception e){
                return null;
            }
        }
    }

    /**
     * Constructor
     */
    public TPCEvent() {
        // Taken at construction, so the stamp records when the object was built, not when it was
        // published.
        timeStamp = new Date(System.currentTimeMillis()).toString();
        eventName = "TPC_EVENT";
    }

    /**
     * Constructor
     */
    public TPCEvent(AlertTopLevelType topLevelType, int topLevelId, AlertCat category) {
        // Must come first so the time stamp and event name are set before the alert fields are
        // stored.
        this();
        this.topLevelType = topLevelType;
        this.topLevelId = topLevelId;
        this.category = category;
    }

    /**
     * Return event name
     */
    public String getEventName() {
        return eventName;
    }
    
    public String getTimeStamp () {
    	return this.timeStamp;
    }

    public int getPublishTryCount () {
    	return this.publishTryCount;
    }

    /**
     * Pre-increment, so the value returned already includes this attempt: the first call returns
     * 1.
     */
    public int incPublishTryCount () {
    	return ++this.publishTryCount;
    }

    @Override
    public String toString () {
    	// className is static and taken from TPCEvent.class, so a subclass instance still names
    	// TPCEvent here, while eventName reflects any subclass override.
    	return this.eventName+ " is generated for class " + className;
    }

     public void setTecEvent(TPCTECEvent myEvent) {
        this.tecEvent = myEvent;
    }

    public TPCTECEvent getTecEvent() {
        return this.tecEvent;
    }

     public void setTrapEvent(SnmpTrap myEvent) {
        this.trapEvent = myEvent;
    }

    public SnmpTrap getTrapEvent() {
        return this.trapEvent;
    }

	public AlertTopLevelType getTopLevelType() {
		return topLevelType;
	}

	public void setTopLevelType(AlertTopLevelType topLevelType) {
		this.topLevelType = topLevelType;
	}

	public int getTopLevelId() {
		return topLevelId;
	}

	public void setTopLevelId(int topLevelId) {
		this.topLevelId = topLevelId;
	}

	public AlertCat getCategory() {
		return category;
	}

	public void setCategory(AlertCat category) {
		this.category = category;
	}

	public boolean isSuppressAlerts() {
		return suppressAlerts;
	}

	public void setSuppressAlerts(boolean suppressAlerts) {
		this.suppressAlerts = suppressAlerts;
	}
}
