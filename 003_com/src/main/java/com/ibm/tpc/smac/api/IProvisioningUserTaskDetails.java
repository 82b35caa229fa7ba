/*
 * Describes one provisioning task as a user sees it: schedule and run data, the delivery unit it
 * targets, and lists of per-resource records (volumes, mappings, zones, multipath settings,
 * filesystems, filesets, shares), each carrying its own Action and Status through IResource. The
 * four nested enums (Action, Status, ShareProtocolType, MultiPathMode) share one pattern: each
 * constant stores a code and a label, and two static maps, built once when the enum loads, turn a
 * code or a label back into its constant. Lookups need an exact match and return null for any code
 * or label that no constant declares.
 */
package com.ibm.tpc.smac.api;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.smac.api.impl.ProvisioningUserTaskDetails;

import java.io.Serializable;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IProvisioningUserTaskDetails extends Serializable {
    
    /**
     * Each action pairs a display label, which toString returns, with a short id running 0 to 6.
     * getAction goes through the map and not ordinal(), so reordering constants leaves its results
     * unchanged as long as every id stays unique; a repeated id would leave only the later
     * constant reachable.
     */
    public static enum Action {
        CREATE("Create", (short)0),
        MODIFY("Modify", (short)1),
        EXPAND("Expand", (short)2),
        DELETE("Delete", (short)3),
        ASSIGN("Assign", (short)4),
        UNASSIGN("Unassign", (short)5),
        CREATE_VDISK_COPY("Create VDisk Copy", (short) 6),
        ;
        final private String label;
        final private short id;
        
        /**
         * The maps are filled in the static block and not in the constructor, because an enum
         * constructor may not read the type's non-constant static fields. The block runs only
         * after every constant exists. Keys are boxed Short values, so getAction(short) autoboxes
         * its argument to match.
         */
        static final private Map<Short, Action> lookupById = 
            new HashMap<Short, Action>();
        static final private Map<String, Action> lookupByLabel = 
            new HashMap<String, Action>();
        static {
            for (Action action : EnumSet.allOf(Action.class)) {
                lookupById.put(action.getId(), action);
                // Keyed by toString(), that is the label, so getAction("Create VDisk Copy")
                // returns CREATE_VDISK_COPY, while "CREATE_VDISK_COPY" or "create" returns null
                // because the match is exact and case-sensitive.
                lookupByLabel.put(action.toString(), action);
            }
        }

        private Action(String pLabel, short pId) {
            this.label = pLabel;
            this.id = pId;
        }
    
        @Override
        public String toString() {
            return this.label;
        }

        public short getId() {
            return this.id;
        }

        /**
         * Returns null for an id that no constant declares, e.g. getAction((short) 7).
         */
        static public Action getAction(short pId) {
            return lookupById.get(pId);
        }

        static public Action getAction(String pLabel) {
            return lookupByLabel.get(pLabel);
        }
    }

    /**
     * Status codes are characters, not numbers: getStatus('1') gives SUCCESS, while
     * getStatus((char) 1) finds no key and gives null.
     */
    public static enum Status {
        UNKNOWN("unknown", 'x'),
        WARNING("warning", '3'),
        RUNNING("running", '2'),
        SUCCESS("success", '1'),
        FAILED("failed", '0'),
        INFO ("info", 'i');
        
        final private String label;
        final private char id;
        
        static final private Map<Character, Status> lookupById = 
            new HashMap<Character, Status>();
        static final private Map<String, Status> lookupByLabel = 
            new HashMap<String, Status>();
        static {
            for (Status status : EnumSet.allOf(Status.class)) {
                lookupById.put(status.getId(), status);
                // Label keys are the lowercase strings such as "success", so getStatus("Success")
                // returns null.
                lookupByLabel.put(status.toString(), status);
            }
        }

        private Status(String pLabel, char pId) {
            this.label = pLabel;
            this.id = pId;
        }
    
        @Override
        public String toString() {
            return this.label;
        }

        public char getId() {
            return this.id;
        }

        static public Status getStatus(char pId) {
            return lookupById.get(pId);
        }

        static public Status getStatus(String pLabel) {
            return lookupByLabel.get(pLabel);
        }
    }
    
    int getScheduleID();
    String getPlanName();
    String getOwner();
    Status getPlanStatus();
    long getSchedStart();
    long getDuration();
    boolean isEnabled();
    boolean isExecutable();
    boolean isDeletable();
    long getStartTime();
    long getFinishTime();
    String getScheduleCreator();
    int getSidRunNumber();
    int getJobRunNumber();
    int getDuID(); 
    long getDuTotalCapacity(); 
    String getDuName();
    int getDuCapacityPoolId();
    String getDuCapacityPoolName();
    String getDuServiceClassName();
    int getDuServiceClassId();
    String getUserDefinedTicketLabel();
    ISMACDeliveryUnit.DUType getDuType();
    boolean isAdminApprovalRequired();
    
    /**
     * These list getters return the concrete nested classes of ProvisioningUserTaskDetails, not
     * the I-prefixed interfaces declared further down.
     */
    List<ProvisioningUserTaskDetails.Volume> getVolumes();
    List<ProvisioningUserTaskDetails.VolumeMapping> getVolumeMappings();
    List<ProvisioningUserTaskDetails.Zone> getZones();
    List<ProvisioningUserTaskDetails.MultiPathing> getMultiPathMappings();
    ProvisioningUserTaskDetails.Filesystem getFilesystem();
    ProvisioningUserTaskDetails.FileSet getFileset();
    /**
     * The list forms of the filesystem and fileset getters are marked deprecated, next to the
     * single-value getFilesystem and getFileset above.
     */
    @Deprecated
    List<ProvisioningUserTaskDetails.Filesystem> getFilesystems();
    @Deprecated
    List<ProvisioningUserTaskDetails.FileSet> getFilesets();
    List<ProvisioningUserTaskDetails.Share> getShares();
    List<TPCMessage> getZoneMessages();
    List<TPCMessage> getMultipathingMessages();
    
    /**
     * Ids are not contiguous (0, 1, 6, 7), so getShareProtocolType((short) 2) returns null. Label
     * lookups use getDisplayName, e.g. "NFS", and are case-sensitive.
     */
    public static enum ShareProtocolType {
        PROTOCOL_NFS ((short)0, "NFS"), 
        PROTOCOL_CIFS ((short)1, "CIFS"),
        PROTOCOL_UNKNOWN((short)6, "Unknown"),
        PROTOCOL_WSS((short)7,"WSS");

        final private short shortType;
        final private String displayName;
        
        static final private Map<Short, ShareProtocolType> lookupById = 
            new HashMap<Short, ShareProtocolType>();
        static final private Map<String, ShareProtocolType> lookupByLabel = 
            new HashMap<String, ShareProtocolType>();
        static {
            for (ShareProtocolType protocol : EnumSet.allOf(ShareProtocolType.class)) {
                lookupById.put(protocol.getShortType(), protocol);
                lookupByLabel.put(protocol.getDisplayName(), protocol);
            }
        }
        
        private ShareProtocolType(short tType, String displayName) {
            this.shortType = tType;
            this.displayName = displayName;
        }

        public short getShortType() {
            return shortType;
        }
        
        public String getDisplayName() {
            return displayName;
        }
        
        static public ShareProtocolType getShareProtocolType(short shortType) {
            return lookupById.get(shortType);
        }
        
        static public ShareProtocolType getShareProtocolType(String displayName) {
            return lookupByLabel.get(displayName);
        }
    }
        
    /**
     * Ids fall into two groups, 2 to 4 and 19 to 22, plus 99 for the not-supported case.
     */
    public static enum MultiPathMode {

        MULTIPATH_POLICY_LOAD_BALANCING ((short)2, "Load Balancing"),
        MULTIPATH_POLICY_ROUND_ROBIN((short)3, "Round Robin"),
        MULTIPATH_POLICY_FAILOVER((short)4, "Fail-Over"),

        VMWARE_MULTIPATH_NONE((short)19, "None"),
        VMWARE_MULTIPATH_DEFAULT((short)20, "Default"),
        VMWARE_MULTIPATH_ROUND_ROBIN((short)21, "Round Robin"),
        VMWARE_MULTIPATH_MOST_RECENTLY_USED((short)22, "Most Recently Used"),
        MULTIPATH_NOT_SUPPORTED((short)99, "Multipath not supported");
        
        final private short shortType;
        final private String displayName;
        
        /**
         * Holds 20, the same value as the id of VMWARE_MULTIPATH_DEFAULT; the short cast widens
         * back to int on assignment.
         */
        public static int VMWARE_MP_INDEX_OFFSET = (short)20;
        
        static final private Map<Short, MultiPathMode> lookupById = 
            new HashMap<Short, MultiPathMode>();
        static final private Map<String, MultiPathMode> lookupByLabel = 
            new HashMap<String, MultiPathMode>();
        static {
            for (MultiPathMode protocol : EnumSet.allOf(MultiPathMode.class)) {
                lookupById.put(protocol.getShortType(), protocol);
                // Two constants share the label "Round Robin". EnumSet.allOf iterates in
                // declaration order, so VMWARE_MULTIPATH_ROUND_ROBIN overwrites the earlier entry,
                // and getMultiPathPolicy("Round Robin") returns it. Lookup by id still reaches
                // both constants, through 3 and 21.
                lookupByLabel.put(protocol.getDisplayName(), protocol);
            }
        }
        
        private MultiPathMode(short tMode, String displayName) {
            this.shortType = tMode;
            this.displayName = displayName;
        }

        public short getShortType() {
            return shortType;
        }
        
        public String getDisplayName() {
            return displayName;
        }
        
        static public MultiPathMode getMultiPathPolicy(short shortType) {
            return lookupById.get(shortType);
        }
        
        static public MultiPathMode getMultiPathPolicy(String displayName) {
            return lookupByLabel.get(displayName);
        }
    }
  
    public static interface IVolume extends IResource, Serializable {
        int getVolID();
        int getDuID();
        String getVolName();    
        int getVolSsID(); 
        String getVolSsName();
        String getSsType();
        int getVolPoolID(); 
        String getVolPoolName();
        long getVolSize();
        boolean isThinProvisioned();
        int getThinProvisioningType();
        boolean isCompressed();
        boolean isEncrypted();
        boolean isVdiskCopy();
    }
    
    
    public static interface IVolumeMapping extends IResource, Serializable {
        String getHostName();
        int getHostID();
        /**
         * The host OS type here is a raw short, not one of the enums in this file.
         */
        short getHostOStype(); 
        List<String> getInitiatorPorts();
        ProvisioningUserTaskDetails.Volume getMapVolume();
        boolean isHypervisor();
        String getClusterName();
        int getClusterId();        
    }
    
    public static interface IMultiPathing extends IResource, Serializable {
        String getMp_hostName();
        int getMp_hostID();
        /**
         * The policy is exposed both as a raw int and as a MultiPathMode. To look up the int
         * through MultiPathMode.getMultiPathPolicy, it must first be cast to short, because the
         * map keys are Short; for example 21 gives VMWARE_MULTIPATH_ROUND_ROBIN.
         */
        int getMp_policyID();
        MultiPathMode getMultiPathPolicy();
        boolean isHypervisor();
        int getClusterId();
        String getClusterName();
    }
    
    
    public static interface IZone extends IResource, Serializable {
        String getZoneName();
        int getZoneID();
        int getFabricID();
        String getFabricDisplayName();
        String getFabricWWN();
        List<String> getWWPNs();
        int getZoneSetID();
        String getZoneSetName();
    }
    
    
    public static interface IFilesystem extends IResource, Serializable {
        int getFsID();
        String getFsName();
        List<ProvisioningUserTaskDetails.Nsd> getListNSD();
        long getFsCapacity();
        String getFilerName();
        String getFilerType();
        int getFilerID();
    }
    
    
    public static interface IFileSet extends IResource, Serializable {
        int getfSetID();
        String getfSetName();
        long getQuotaSize();
        int getFsID();
        int getDuID();
        String getFsName();
        String getFsMountPoint();
        String getOwner();
        String getGroup();
        int getFilerID();
        String getFilerName();
        String getFilerType();
    }
    
    /**
     * A share also carries a list of per-protocol entries. Each entry holds its own protocol type
     * and Action, and both can be changed through the entry's setters.
     */
    public static interface IShare extends IResource, Serializable {
        int getShareID();
        String getShareName();
        List<IProtocolStatus> getProtocols();
        
        interface IProtocolStatus {
            ShareProtocolType getProtocolType();
            void setProtocolType(ShareProtocolType pProtocolType);
            
            Action getProtocolAction();
            void setProtocolAction(Action pAction);
        }
    }
    
    /**
     * Common base of every per-resource record: getSubJobStatus gives the Status of that
     * resource's sub-job, and getAction the Action applied to it.
     */
    public static interface IResource extends Serializable {
        Status getSubJobStatus();
        Action getAction();
    }
    
    public static interface INsd extends IResource, Serializable {
        int getNsdID();
        String getNsdName();
    }

    List<ProvisioningUserTaskDetails.VolumeMapping> getVolumeMappingsByVolName(String VolName); 
}
