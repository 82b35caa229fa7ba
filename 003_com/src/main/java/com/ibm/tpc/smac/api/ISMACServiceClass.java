/*
 * Describes a storage service class through read-only getters for its identity, capacity figures,
 * restriction lists and authorized users, plus four nested groups of block and file attributes and
 * advanced properties. Every nested enum pairs a display label, returned by toString, with an
 * explicit short id. Each one fills a static id-to-constant map when the enum loads, names a
 * default constant, and has a static lookup by id that returns null for an unknown id. The int and
 * double constants give the permitted bounds named for the numeric attributes.
 */
package com.ibm.tpc.smac.api;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ISMACServiceClass
{
    public int getId();
    
    public String getName();
    
    public String getDescription();
    
    /**
     * Returns a constant of the delivery-unit type enum declared in ISMACDeliveryUnit, so a
     * service class and a delivery unit use one set of type values.
     */
    public ISMACDeliveryUnit.DUType getType();
    
    public long getTotalSpace();
    
    public long getFreeCapacity();
    
    public long getUnavailableCapacity();
    
    public long getMaxDuSize();
    
    public List<Long> getFreeCapacityList();
    
    public boolean isRestrictedToCapacityPools();
    
    public List<Integer> getRestrictedCapacityPoolIdList();
    
    public boolean isRequiringResourceTags();
    
    public List<String> getRequiredResourceTagList();
    
    public boolean hasAuthorizedUsers();
    
    public List<String> getAuthorizedUsersList();
    
    public int getApprovalRequired();
    
    /**
     * Block settings are split into two groups: ISMACSCBlockAttributes holds the core choices and
     * ISMACSCBlockAdvancedProperties holds the values named by the ADV_PROP_ keys.
     */
    public ISMACSCBlockAttributes getBlockTypeAttributes();

    public ISMACSCBlockAdvancedProperties getBlockTypeAdvancedProperties();

    public ISMACSCFileAttributes getFileTypeAttributes();
    
    public ISMACSCFileAdvancedProperties getFileTypeAdvancedProperties();

    public static interface ISMACSCBlockAttributes
    {
        /**
         * At -1 this sits below STORAGE_TIER_PERMITTED_MIN, so it cannot collide with any tier in
         * the permitted range of 1 to 10.
         */
        public static final int STORAGE_TIER_DISABLED = -1;
        public static final int STORAGE_TIER_PERMITTED_MIN = 1;
        public static final int STORAGE_TIER_PERMITTED_MAX = 10;
        /**
         * Bounds for getOverallocationLimit, from 100 to 10000.
         */
        public static final int OVERALLOCATION_LIMIT_PERMITTED_MIN = 100;
        public static final int OVERALLOCATION_LIMIT_PERMITTED_MAX = 10000;
        /**
         * Bounds for getIODensity, held as doubles from 0.0 to 10.0.
         */
        public static final double IO_DENSITY_PERMITTED_MIN = 0.0;
        public static final double IO_DENSITY_PERMITTED_MAX = 10.0;

        public int getStorageTierRangeMin();

        public int getStorageTierRangeMax();
        
        public int getOverallocationLimit();

        public double getIODensity();

        public boolean getUseIoDensity();

        public RaidLevel getRaidLevel();

        public ThinProvisioningStatus getThinProvisioningStatus();

        public EncryptionStatus getEncryptionStatus();

        public CompressionStatus getCompressionStatus();

        public boolean getUseRedundantFabrics();
        
        /**
         * Unlike the boolean getUseRedundantFabrics, this getter and getUseVdiskMirroring return
         * two-state enums. A stored id of 0 or 1 converts back through getVirtualization or
         * getUseVdiskMirroring.
         */
        public Virtualization getUseVirtualization();
        
        public VdiskMirroring getUseVdiskMirroring();
        
        /**
         * Ids follow the RAID number, with ANY at -1. For example, getRaidLevel((short) 5) yields
         * RAID5 and getRaidLevel((short) 10) yields RAID10, while an id such as 2, which no
         * constant carries, yields null.
         */
        public static enum RaidLevel implements HasGetId
        {
            ANY         ("Any",    (short) -1),
            RAID1       ("RAID 1", (short) 1),
            RAID5       ("RAID 5", (short) 5),
            RAID6       ("RAID 6", (short) 6),
            RAID10      ("RAID 10", (short) 10);
            
            /**
             * The map is keyed by Short, and the short argument of a lookup is boxed, so a short 5
             * finds the Short key 5.
             */
            private static final Map<Short, RaidLevel> lookup = new HashMap<Short, RaidLevel>();

            /**
             * Static initializers run in source order after the enum constants exist, so this
             * block must stay below the lookup declaration. Ids must stay unique, because a
             * repeated id would overwrite the earlier constant in the map and hide it from
             * getRaidLevel.
             */
            static
            {
                for (RaidLevel s : EnumSet.allOf(RaidLevel.class))
                    lookup.put(s.getId(), s);
            }
            
            private final String label;
            private final short id;
            
            private RaidLevel(String pLabel, short pId)
            {
                this.label = pLabel;
                this.id = pId;
            }

            /**
             * Returns the display label, for example "RAID 10", not the constant name; code that
             * needs the constant name must call name().
             */
            @Override
            public String toString()
            {
                return label;
            }
            
            public short getId()
            {
                return id;
            }
            
            /**
             * ANY is the default and is also the only RaidLevel constant with a negative id.
             */
            public static RaidLevel getDefault()
            {
                return ANY;
            }
            
            public static RaidLevel getRaidLevel(short pId)
            {
                return lookup.get(pId);
            }
        }
        
        /**
         * A two-state enum with DISABLED at 0 and ENABLED at 1. getThinProvisioningStatus((short)
         * 1) returns ENABLED, and any id other than 0 or 1 returns null.
         */
        public static enum ThinProvisioningStatus implements HasGetId
        {
            DISABLED    ("Disabled",    (short) 0),
            ENABLED     ("Enabled",     (short) 1);

            private static final Map<Short, ThinProvisioningStatus> lookup = new HashMap<Short, ThinProvisioningStatus>();

            static
            {
                for (ThinProvisioningStatus s : EnumSet.allOf(ThinProvisioningStatus.class))
                    lookup.put(s.getId(), s);
            }

            private final String label;
            private final short id;

            private ThinProvisioningStatus(String pLabel, short pId)
            {
                this.label = pLabel;
                this.id = pId;
            }

            @Override
            public String toString()
            {
                return label;
            }

            public short getId()
            {
                return id;
            }

            /**
             * The default is DISABLED, as it is for EncryptionStatus, CompressionStatus and
             * VdiskMirroring.
             */
            public static ThinProvisioningStatus getDefault()
            {
                return DISABLED;
            }

            public static ThinProvisioningStatus getThinProvisioningStatus(short pId)
            {
                return lookup.get(pId);
            }
        }

        /**
         * Uses the same 0 and 1 scheme as the other two-state enums, so
         * getEncryptionStatus((short) 0) returns DISABLED.
         */
        public static enum EncryptionStatus implements HasGetId
        {
            DISABLED    ("Disabled",    (short) 0),
            ENABLED     ("Enabled",     (short) 1);

            private static final Map<Short, EncryptionStatus> lookup = new HashMap<Short, EncryptionStatus>();

            static
            {
                for (EncryptionStatus s : EnumSet.allOf(EncryptionStatus.class))
                    lookup.put(s.getId(), s);
            }

            private final String label;
            private final short id;

            private EncryptionStatus(String pLabel, short pId)
            {
                this.label = pLabel;
                this.id = pId;
            }

            @Override
            public String toString()
            {
                return label;
            }

            public short getId()
            {
                return id;
            }

            public static EncryptionStatus getDefault()
            {
                return DISABLED;
            }

            public static EncryptionStatus getEncryptionStatus(short pId)
            {
                return lookup.get(pId);
            }
        }

        public static enum CompressionStatus implements HasGetId
        {
            DISABLED    ("Disabled",    (short) 0),
            ENABLED     ("Enabled",     (short) 1);

            private static final Map<Short, CompressionStatus> lookup = new HashMap<Short, CompressionStatus>();

            static
            {
                for (CompressionStatus s : EnumSet.allOf(CompressionStatus.class))
                    lookup.put(s.getId(), s);
            }

            private final String label;
            private final short id;

            private CompressionStatus(String pLabel, short pId)
            {
                this.label = pLabel;
                this.id = pId;
            }

            @Override
            public String toString()
            {
                return label;
            }

            public short getId()
            {
                return id;
            }

            public static CompressionStatus getDefault()
            {
                return DISABLED;
            }

            /**
             * Returns null for any id other than 0 or 1; getDefault is not applied here, so a
             * caller converting a stored value must handle null itself.
             */
            public static CompressionStatus getCompressionStatus(short pId)
            {
                return lookup.get(pId);
            }
        }

        public static enum Virtualization implements HasGetId
        {
            DISABLED    ("Disabled",    (short) 0),
            ENABLED     ("Enabled",     (short) 1);

            private static final Map<Short, Virtualization> lookup = new HashMap<Short, Virtualization>();

            static
            {
                for (Virtualization s : EnumSet.allOf(Virtualization.class))
                    lookup.put(s.getId(), s);
            }

            private final String label;
            private final short id;

            private Virtualization(String pLabel, short pId)
            {
                this.label = pLabel;
                this.id = pId;
            }

            @Override
            public String toString()
            {
                return label;
            }

            public short getId()
            {
                return id;
            }

            /**
             * Among the enums that have an ENABLED constant, this is the only one whose default is
             * ENABLED.
             */
            public static Virtualization getDefault()
            {
                return ENABLED;
            }

            public static Virtualization getVirtualization(short pId)
            {
                return lookup.get(pId);
            }
        }
        
        public static enum VdiskMirroring implements HasGetId
        {
            DISABLED    ("Disabled",    (short) 0),
            ENABLED     ("Enabled",     (short) 1);

            private static final Map<Short, VdiskMirroring> lookup = new HashMap<Short, VdiskMirroring>();

            static
            {
                for (VdiskMirroring s : EnumSet.allOf(VdiskMirroring.class))
                    lookup.put(s.getId(), s);
            }

            private final String label;
            private final short id;

            private VdiskMirroring(String pLabel, short pId)
            {
                this.label = pLabel;
                this.id = pId;
            }

            @Override
            public String toString()
            {
                return label;
            }

            public short getId()
            {
                return id;
            }

            public static VdiskMirroring getDefault()
            {
                return DISABLED;
            }

            /**
             * Maps 0 to DISABLED and 1 to ENABLED; any other id gives null.
             */
            public static VdiskMirroring getUseVdiskMirroring(short pId)
            {
                return lookup.get(pId);
            }
        }
    }

    /**
     * Each ADV_PROP_ string constant names one advanced property, and each _PERMITTED_ pair bounds
     * one of the numeric values.
     */
    public static interface ISMACSCBlockAdvancedProperties
    {
        public static final String ADV_PROP_THIN_PROVISIONING_TYPE = "TPTYpe";
        public static final String ADV_PROP_ALLOCATED_SPACE = "Allocated Space";
        public static final String ADV_PROP_AUTO_EXPAND = "Auto Expand";
        public static final String ADV_PROP_GRAIN_SIZE = "Grain Size";
        public static final String ADV_PROP_WARNING_LEVEL = "Warning Level";
        public static final String ADV_PROP_LOCKING_BEHAVIOR = "Locking Behavior";
        public static final String ADV_PROP_PATHS_NUMBER = "Number of Paths";
        public static final String ADV_PROP_SERVER_MULTIPATHING_MODE = "Server Multi-pathing Mode";
        public static final String ADV_PROP_VMWARE_MULTIPATHING_MODE = "VMware Multi-pathing Mode";
        public static final String ADV_PROP_ENCRYPTION_GROUP = "Encryption Group";
        public static final String ADV_PROP_SYNC_RATE = "Sync Rate";

        /**
         * Bounds for getAllocatedSpace, from 0 to 100.
         */
        public static final int ADV_PROP_ALLOCATED_SPACE_PERMITTED_MIN = 0;
        public static final int ADV_PROP_ALLOCATED_SPACE_PERMITTED_MAX = 100;

        /**
         * The warning-level maximum is 99, one below the allocated-space maximum.
         */
        public static final int ADV_PROP_WARNING_LEVEL_PERMITTED_MIN = 0;
        public static final int ADV_PROP_WARNING_LEVEL_PERMITTED_MAX = 99;

        /**
         * The path-count bounds are shorts from 0 to 16, while getNumberOfPaths returns an int, so
         * a comparison between them widens the short.
         */
        public static final short ADV_PROP_PATH_NUMBER_PERMITTED_MIN = 0;
        public static final short ADV_PROP_PATH_NUMBER_PERMITTED_MAX = 16;

        public static final int ADV_PROP_ENC_GROUP_LENGTH_MAX = 256;

        public ThinProvisioningType getThinProvisioningType();
        public int getAllocatedSpace();
        public boolean getAutoExpand();
        public GrainSize getGrainSize();
        public int getWarningLevel();
        public LockBehavior getLockBehavior();
        public int getNumberOfPaths();
        public ServerMultiPathingMode getServerMultiPathingMode();
        public VMwareMultiPathingMode getVMwareMultiPathingMode();
        public String getEncryptionGroup();
        public short getSyncRate();

        /**
         * Each label equals its constant name. ESE, with id 0, is the default, and TSE is id 1.
         */
        public static enum ThinProvisioningType implements HasGetId
        {
            ESE ("ESE", (short) 0),
            TSE ("TSE", (short) 1);

            private static final Map<Short, ThinProvisioningType> lookup = new HashMap<Short, ThinProvisioningType>();

            static
            {
                for (ThinProvisioningType s : EnumSet.allOf(ThinProvisioningType.class))
                    lookup.put(s.getId(), s);
            }

            private final String label;
            private final short id;

            private ThinProvisioningType(String pLabel, short pId)
            {
                this.label = pLabel;
                this.id = pId;
            }

            @Override
            public String toString()
            {
                return label;
            }

            public short getId()
            {
                return id;
            }

            public static ThinProvisioningType getDefault()
            {
                return ESE;
            }

            public static ThinProvisioningType getThinProvisioningType(short pId)
            {
                return lookup.get(pId);
            }
        }

        /**
         * Each constant carries two numbers: the id is a position from 0 to 3, and the size is the
         * grain value shown in the label. Lookup goes by id only, so getGrainSize((short) 2) gives
         * GS128, whose getSize() is 128, while getGrainSize((short) 128) gives null.
         */
        public static enum GrainSize implements HasGetId
        {
            GS32    ("32",  (short) 0, 32),
            GS64    ("64",  (short) 1, 64),
            GS128   ("128", (short) 2, 128),
            GS256   ("256",  (short) 3, 256);

            private static final Map<Short, GrainSize> lookup = new HashMap<Short, GrainSize>();

            static
            {
                for (GrainSize s : EnumSet.allOf(GrainSize.class))
                    lookup.put(s.getId(), s);
            }

            private final String label;
            private final short id;
            private final int size;

            private GrainSize(String pLabel, short pId, int pSize)
            {
                this.label = pLabel;
                this.id = pId;
                this.size = pSize;
            }

            @Override
            public String toString()
            {
                return label;
            }

            public short getId()
            {
                return id;
            }

            /**
             * Returns the numeric grain size, for example 256 for GS256; this value is separate
             * from the id used for lookup.
             */
            public int getSize()
            {
                return size;
            }

            public static GrainSize getDefault()
            {
                return GS32;
            }

            public static GrainSize getGrainSize(short pId)
            {
                return lookup.get(pId);
            }
        }

        /**
         * Ids run from 0 to 2. The default NO_PREFERENCE has the highest id rather than 0, so an
         * id of 0 maps to READ_ONLY.
         */
        public static enum LockBehavior implements HasGetId
        {
            READ_ONLY       ("Read only",       (short) 0),
            NO_IO           ("No I/O",          (short) 1),
            NO_PREFERENCE   ("No Preference",   (short) 2);

            private static final Map<Short, LockBehavior> lookup = new HashMap<Short, LockBehavior>();

            static
            {
                for (LockBehavior s : EnumSet.allOf(LockBehavior.class))
                    lookup.put(s.getId(), s);
            }

            private final String label;
            private final short id;

            private LockBehavior(String pLabel, short pId)
            {
                this.label = pLabel;
                this.id = pId;
            }

            @Override
            public String toString()
            {
                return label;
            }

            public short getId()
            {
                return id;
            }

            public static LockBehavior getDefault()
            {
                return NO_PREFERENCE;
            }

            public static LockBehavior getLockBehavior(short pId)
            {
                return lookup.get(pId);
            }
        }

        /**
         * NONE takes id -1 and is the default, which leaves 0 for LOAD_BALANCING. As a result,
         * getMultiPathingMode((short) 0) returns LOAD_BALANCING, not NONE.
         */
        public static enum ServerMultiPathingMode implements HasGetId
        {
            NONE                ("None",            (short) -1),
            LOAD_BALANCING      ("Load Balancing",  (short) 0),
            ROUND_ROBIN         ("Round Robin",     (short) 1),
            FAIL_OVER           ("Fail-Over",       (short) 2);

            private static final Map<Short, ServerMultiPathingMode> lookup = new HashMap<Short, ServerMultiPathingMode>();

            static
            {
                for (ServerMultiPathingMode s : EnumSet.allOf(ServerMultiPathingMode.class))
                    lookup.put(s.getId(), s);
            }

            private final String label;
            private final short id;

            private ServerMultiPathingMode(String pLabel, short pId)
            {
                this.label = pLabel;
                this.id = pId;
            }

            @Override
            public String toString()
            {
                return label;
            }

            public short getId()
            {
                return id;
            }

            public static ServerMultiPathingMode getDefault()
            {
                return NONE;
            }

            public static ServerMultiPathingMode getMultiPathingMode(short pId)
            {
                return lookup.get(pId);
            }
        }

        /**
         * Uses the same -1 for NONE as ServerMultiPathingMode but gives its own meanings to ids 0
         * to 2. An id must therefore be decoded with the enum it came from: id 1 is ROUND_ROBIN in
         * both, but id 2 is FAIL_OVER in one and MOST_RECENTLY_USED in the other.
         */
        public static enum VMwareMultiPathingMode implements HasGetId
        {
            NONE                ("None",                 (short) -1),
            DEFAULT             ("Default",              (short) 0),
            ROUND_ROBIN         ("Round Robin",          (short) 1),
            MOST_RECENTLY_USED  ("Most Recently Used",   (short) 2);

            private static final Map<Short, VMwareMultiPathingMode> lookup = new HashMap<Short, VMwareMultiPathingMode>();

            static
            {
                for (VMwareMultiPathingMode s : EnumSet.allOf(VMwareMultiPathingMode.class))
                    lookup.put(s.getId(), s);
            }

            private final String label;
            private final short id;

            private VMwareMultiPathingMode(String pLabel, short pId)
            {
                this.label = pLabel;
                this.id = pId;
            }

            @Override
            public String toString()
            {
                return label;
            }

            public short getId()
            {
                return id;
            }

            public static VMwareMultiPathingMode getDefault()
            {
                return NONE;
            }

            /**
             * Has the same name as ServerMultiPathingMode's lookup, so the enum qualifier in the
             * call decides which map is consulted.
             */
            public static VMwareMultiPathingMode getMultiPathingMode(short pId)
            {
                return lookup.get(pId);
            }
        }
    }

    /**
     * File-type service classes carry a single attribute, storage isolation.
     */
    public static interface ISMACSCFileAttributes
    {
        public StorageIsolation getStorageIsolation();

        /**
         * SHARED_STORAGE is id 0 and the default; DEDICATED_STORAGE is id 1.
         */
        public static enum StorageIsolation implements HasGetId
        {
            SHARED_STORAGE   ("Shared Storage",       (short) 0),
            DEDICATED_STORAGE    ("Dedicated Storage",       (short) 1);

            private static final Map<Short, StorageIsolation> lookup = new HashMap<Short, StorageIsolation>();

            static
            {
                for (StorageIsolation s : EnumSet.allOf(StorageIsolation.class))
                    lookup.put(s.getId(), s);
            }

            private final String label;
            private final short id;

            private StorageIsolation(String pLabel, short pId)
            {
                this.label = pLabel;
                this.id = pId;
            }

            @Override
            public String toString()
            {
                return label;
            }

            public short getId()
            {
                return id;
            }

            public static StorageIsolation getDefault()
            {
                return SHARED_STORAGE;
            }

            public static StorageIsolation getStorageIsolation(short pId)
            {
                return lookup.get(pId);
            }
        }
    }

    /**
     * The two string keys name the file advanced properties, and each one has a typed getter
     * below.
     */
    public static interface ISMACSCFileAdvancedProperties
    {
        public static final String ADV_PROP_FILESET_TYPE = "Fileset Type";
        public static final String ADV_PROP_ACCESSPATH_HOST_PEPLACEMENT = "AccessPath Host Replacement";

        public FileSetType getFileSetType();
        public AccessPathHostReplacement getAccessPathHostReplacement();

        /**
         * DEPENDENT, with id 0, is the default; INDEPENDENT is id 1.
         */
        public static enum FileSetType implements HasGetId
        {
            DEPENDENT   ("Dependent",   (short) 0),
            INDEPENDENT ("Independent", (short) 1);

            private static final Map<Short, FileSetType> lookup = new HashMap<Short, FileSetType>();

            static
            {
                for (FileSetType s : EnumSet.allOf(FileSetType.class))
                    lookup.put(s.getId(), s);
            }

            private final String label;
            private final short id;

            private FileSetType(String pLabel, short pId)
            {
                this.label = pLabel;
                this.id = pId;
            }

            @Override
            public String toString()
            {
                return label;
            }

            public short getId()
            {
                return id;
            }

            public static FileSetType getDefault()
            {
                return DEPENDENT;
            }

            public static FileSetType getFileSetType(short pId)
            {
                return lookup.get(pId);
            }
        }

        /**
         * Ids run from 0 to 3, with NONE at 0 as the default. Each custom tag number matches its
         * id, so getAccessPathHostReplacement((short) 3) returns CUSTOM_TAG_3 and an id of 4
         * returns null.
         */
        public static enum AccessPathHostReplacement implements HasGetId
        {
            NONE        ("None",        (short) 0),
            CUSTOM_TAG_1("Custom Tag 1",(short) 1),
            CUSTOM_TAG_2("Custom Tag 2",(short) 2),
            CUSTOM_TAG_3("Custom Tag 3",(short) 3);

            private static final Map<Short, AccessPathHostReplacement> lookup = new HashMap<Short, AccessPathHostReplacement>();

            static
            {
                for (AccessPathHostReplacement s : EnumSet.allOf(AccessPathHostReplacement.class))
                    lookup.put(s.getId(), s);
            }

            private final String label;
            private final short id;

            private AccessPathHostReplacement(String pLabel, short pId)
            {
                this.label = pLabel;
                this.id = pId;
            }

            @Override
            public String toString()
            {
                return label;
            }

            public short getId()
            {
                return id;
            }

            public static AccessPathHostReplacement getDefault()
            {
                return NONE;
            }

            public static AccessPathHostReplacement getAccessPathHostReplacement(short pId)
            {
                return lookup.get(pId);
            }
        }
    }

    /**
     * Every nested enum above implements this, so code can read a short id from any of them
     * without knowing the concrete enum. Ids are set explicitly rather than taken from ordinals,
     * so reordering constants leaves the ids unchanged.
     */
    public static interface HasGetId
    {
        public short getId();
    }
}
