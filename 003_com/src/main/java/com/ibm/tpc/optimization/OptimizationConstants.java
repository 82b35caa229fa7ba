/*
 * Holds the optimizer's shared constants: numeric flags and sentinels, SQL fragments that callers
 * join into queries, and enums that pair each constant with a short or int code. Each coded enum
 * fills a static HashMap from that code back to the constant when the enum class initializes, and
 * its lookup method returns null for any code not in the map. The SQL fragments are built once, at
 * class initialization, and several are composed from one another, so editing a shared base string
 * changes every query built on it. GRAIN_SIZE also converts between raw kilobyte sizes, its own
 * codes and SVCCliVolModificationData.GrainSize.
 */
package com.ibm.tpc.optimization;

import com.ibm.tpc.ep.svc.model.impl.SVCCliVolModificationData;
import com.ibm.tpc.featuretoggle.Toggles;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Constants used within the Optimizer package that are not relevant to the
 * API.
 */
public class OptimizationConstants {

    /** Default reserve capability buffer. */
    public static final int DEFAULT_RESERVE_CAPABILITY_BUFFER = 80;
    
    /** The schedule id used for the default Optimization scheduling object. */
    public static final int OPTIMIZATION_SCHEDULE_ID_FOR_DEFAULTS = 0x80000000;
    
    /**
     * Value of a flag that is set.
     */
    public static final int FLAG_SET   = 0;
    
    /**
     * Value of a flag that is not set.
     */
    public static final int FLAG_UNSET = 1;
    
    /**
     * Sentinel -1 for the CP value.
     */
    public static final int IGNORE_CP  = -1;
    
    /**
     * Sentinel -1 for the tier; kept separate from INVALID_TIER so a tier marked as ignored and
     * one marked as invalid can be told apart.
     */
    public static final int IGNORE_TIER = -1;
    
    /**
     * 0x80000000 sets only the int sign bit, so this equals Integer.MIN_VALUE (-2147483648), the
     * same value as the default schedule id above, and differs from IGNORE_TIER.
     */
    public static final int INVALID_TIER = 0x80000000;
    
    /**
     * Direction codes: 0 for a move up a tier, 1 for a move down; any other int is neither.
     */
    public static final int UP_TIER   = 0;
    
    public static final int DOWN_TIER = 1;
    
    /**
     * Sentinel -1 for the SC value.
     */
    public static final int INVALID_SC = -1;
    
    /*
     * Optimization specific global setting for the max number of records
     * to return with the recommendations call
     */
    public static final String MAX_RECOMMENDATIONS     = "Max_Recommendations";
    
    /**
     * Same text as OPTIMIZATION_CONFIG_DATA_SETTINGS.CONTEXT, so either constant names the same
     * configuration context.
     */
    public static final String OPTIMIZATION_CONFIG_DATA_CONTEXT    = "Optimization";
    
    // shows the default number of recommendation requested
    public static final short DEFAULT_MAX_RECOMMENDATIONS = 5;
    /**
     * Key of a global setting; the short on the next line is its default value.
     */
    public static final String BALANCE_WITH_LEGACY_MODEL = "BalanceWithLegacyModel";
    public static final short DEFAULT_BALANCE_WITH_LEGACY_MODEL = 1;
    
    /**
     * Codes for the metric a comparator sorts by (size, I/O rate, I/O density), used together with
     * an order code of 0 or 1 below.
     */
    public static final short COMPARATOR_METRIC_SIZE = 0;
    public static final short COMPARATOR_METRIC_IORATE = 1;
    public static final short COMPARATOR_METRIC_IODENSITY = 2;

    // comparison order type
    public static final short COMPARATOR_ORDER_ASCENDING = 0;
    public static final short COMPARATOR_ORDER_DESCENDING = 1;
    
    public static final short DEFAULT_NUM_DAYS_OF_PM_TO_USE = 1;
    
    // Joins the hosts through T_RES_SHARE and the controller access down to the storage subsystem,
    // volume and pool tables; the caller appends the host filter.
    // Controller types: 5 svc; 6 comp; 15 ISCSI DISK (only with iSCSI support)
    public static final String getAssignedStorageFromServerFromAndWhereClauseBase = " from T_RES_HOST HOST       INNER JOIN T_RES_SHARE SHARE ON HOST.COMPUTER_ID = SHARE.COMPUTER_ID              INNER JOIN T_RES_PHYSICAL_VOLUME PHYSICAL_VOLUME ON SHARE.RESOURCE_ID = PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID       INNER JOIN T_RES_DEV_ACCESS ACCESS ON PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = ACCESS.DEVICE_ID       INNER JOIN T_RES_CONTROLLER CTLR ON ACCESS.CONTROLLER_ID = CTLR.CONTROLLER_ID AND "
                + (Toggles.ISCSI_SUPPORT.isToggleOn() ? "        (CTLR.CONTROLLER_TYPE = 5 or CTLR.CONTROLLER_TYPE = 6 or CTLR.CONTROLLER_TYPE = 15) " : "        (CTLR.CONTROLLER_TYPE = 5 OR CTLR.CONTROLLER_TYPE = 6) ")
                + "         AND CTLR.COMPUTER_ID = HOST.COMPUTER_ID "
                + "      LEFT OUTER JOIN T_RES_CHUNK  CHUNK  ON PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = CHUNK.DISK_ID   "
                + "      LEFT OUTER JOIN T_RES_LOGICAL_DISK LOGICAL_DISK ON LOGICAL_DISK.LOGICAL_DISK_ID = CHUNK.LOGICAL_DISK_ID OR LOGICAL_DISK.LOGICAL_DISK_ID = SHARE.RESOURCE_ID "
                + "      LEFT OUTER JOIN T_RES_VIEW_SSLUNCMP SSLUNCMP ON PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = SSLUNCMP.PHYSICAL_VOLUME_ID      "
                + "      LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM SS ON SSLUNCMP.SUBSYSTEM_ID = SS.SUBSYSTEM_ID OR SS.SERIAL_NUMBER = PHYSICAL_VOLUME.SUBSYSTEM_SERIAL_NUMBER  "
                + "      LEFT OUTER JOIN T_RES_STORAGE_VOLUME sv ON SSLUNCMP.SVID = sv.SVID AND sv.SUBSYSTEM_ID = SS.SUBSYSTEM_ID and sv.DETECTABLE=1 "
                + "      LEFT OUTER JOIN T_RES_STORAGE_POOL sp ON sv.POOL_ID = sp.POOL_ID "
                + "      LEFT OUTER JOIN T_RES_FILESYSTEM FS ON LOGICAL_DISK.LOGICAL_DISK_ID = FS.LOGICAL_DISK_ID Where "
                + "       (SS.SUBSYSTEM_ID IS NOT NULL) AND "
                + "    SHARE.COMPUTER_ID = HOST.COMPUTER_ID And SHARE.RESOURCE_ID = PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID And "
                + "    ((HOST.DETECTABLE <> 0 Or HOST.COMPUTER_ID In (Select "
                + "        T_STAT_COMPUTER.COMPUTER_ID From T_STAT_COMPUTER)) And "
                + "    SHARE.RESOURCE_TYPE = 10 And Year(SHARE.REMOVED_TIME) <= 1970 And ";
    
    // restricts the subsystems to the supported OS types
    public static final String getAssignedStorageFromServerAndClause = " and SS.SUBSYSTEM_ID is not null and SS.OS_TYPE in (38, 44, 21, 54) ";
    /**
     * Completes the base fragment for one bound host id. The base ends inside a parenthesis opened
     * at ((HOST.DETECTABLE, so the trailing ')' closes it after the OS type filter. The Toggles
     * check inside the base runs once, when this class initializes, so switching iSCSI support
     * later does not change these strings.
     */
    public static final String getAssignedStorageFromServerFromAndWhereClauses = getAssignedStorageFromServerFromAndWhereClauseBase +
            " HOST.COMPUTER_ID In (?) " + getAssignedStorageFromServerAndClause + ")";
    
    /**
     * Stops at 'HOST.COMPUTER_ID In ': the caller must append a parenthesized id list and the ')'
     * that closes the parenthesis left open by the base fragment, or the query will not parse.
     */
    public static final String getAssignedStorageFromMultipleServerFromAndWhereClause = getAssignedStorageFromServerFromAndWhereClauseBase +
    		"HOST.COMPUTER_ID In ";
    
    /**
     * Filters the g2r alias by one group id, bound through the single placeholder.
     */
    public static final String singleAndGroupIDClause = " and g2r.GROUP_ID = ?";
    /**
     * Ends at 'in ' so the caller appends a parenthesized list of group ids.
     */
    public static final String multipleAndGroupIDClause = " and g2r.GROUP_ID in ";
    /**
     * Starts with a comma, so it is appended to a FROM list that already names the ss and sp
     * aliases; it adds the group table and begins the WHERE clause, matching a group member by
     * either subsystem id or pool id.
     */
    public static final String getAssignedStorageFromCapacityPoolFromAndWhereBaseClause = ", T_GROUP2RES g2r where (g2r.RESOURCE_ID = ss.SUBSYSTEM_ID OR g2r.RESOURCE_ID = sp.POOL_ID) and " + 
    " sp.SUBSYSTEM_ID = ss.SUBSYSTEM_ID and SS.OS_TYPE in (38, 44, 21, 54) ";

    /**
     * Base clause with an open group id list that the caller must supply.
     */
    public static final String getAssignedStorageFromCapacityPoolFromAndWhereMultipleClause = getAssignedStorageFromCapacityPoolFromAndWhereBaseClause + multipleAndGroupIDClause;
    	
    /**
     * Base clause bound to exactly one group id parameter; the two fragments below build on this
     * one, so they also take one parameter.
     */
    public static final String getAssignedStorageFromCapacityPoolFromAndWhereClause = getAssignedStorageFromCapacityPoolFromAndWhereBaseClause + singleAndGroupIDClause;
    
    /**
     * Also needs the sv alias in the caller's FROM list, tied to the same subsystem and pool and
     * limited to detectable volumes.
     */
    public static final String getAssignedVolumesFromCapacityPoolFromAndWhereClause = getAssignedStorageFromCapacityPoolFromAndWhereClause + 
    " and sv.SUBSYSTEM_ID = ss.SUBSYSTEM_ID and sv.POOL_ID = sp.POOL_ID  and sv.DETECTABLE=1 ";
    
    /**
     * Adds a detectable-pool condition on top of the single group id filter.
     */
    public static final String getAssignedPoolsFromCapacityPoolFromAndWhereClause= getAssignedStorageFromCapacityPoolFromAndWhereClause + "and sp.DETECTABLE=1 ";

    /**
     * Indicates the result for the evaluation of a destination pool / cap pool
     * compared with the particular source pool / volume
     *
     */
    public static enum DESTINATION_EVALUATION_RESULT {
        /**
         * Codes 0 to 12 follow declaration order with no gaps or repeats, so the lookup map holds
         * one entry per constant.
         */
        ACCEPTABLE((short) 0),
        WRONG_SUBSYSTEM((short) 1),
        INSUFFICIENT_SPACE((short) 2),
        EVALUATION_FAILED((short) 3),
        INSUFFICIENT_IO_DENSITY((short) 4),
        INSUFFICIENT_IO_RATE((short) 5),
        INSUFFICIENT_AGE((short) 6),
        NO_AGE_DATA_AVAILABLE((short) 7),
        DESTINATION_NOT_IN_CORRECT_GROUP((short) 8),
        EXCEEDS_DESIRED_DEVIATION((short) 9),
        POOL_ALREADY_CONTAINS_A_VOLUME_COPY((short) 10),
        DESTINATION_NOT_IN_CORRECT_SERVICE_CLASS((short) 11),
        DESTINATION_NOT_EVALUATED((short) 12);

        /**
         * Declared before the static block, so it is already assigned when the block fills it; the
         * enum constants are constructed before both, so getValue is ready for every constant.
         */
        private static final Map<Short,DESTINATION_EVALUATION_RESULT> lookup 
        = new HashMap<Short,DESTINATION_EVALUATION_RESULT>();

        static {
            // HashMap.put lets a repeated code replace an earlier constant, so each new constant
            // needs a code not already used above.
            for(DESTINATION_EVALUATION_RESULT s : EnumSet.allOf(DESTINATION_EVALUATION_RESULT.class))
                lookup.put(s.getValue(), s);
        }

        short value;

        private DESTINATION_EVALUATION_RESULT(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }

        /**
         * Autoboxes the short to a Short key; a code with no constant, such as 13, returns null,
         * so callers must check for null before use.
         */
        public static DESTINATION_EVALUATION_RESULT getEnumFromValue(short value) {
            return lookup.get(value);
        }
    }

    /**
     * Indicates the result for the evaluation of a transformation action against
     * a particular volume
     *
     */
    public static enum TRANSFORM_EVALUATION_RESULT {
        /**
         * Codes 0 to 5; 0 is ACCEPTABLE here as in DESTINATION_EVALUATION_RESULT, but
         * EVALUATION_FAILED is 5 here and 3 there, so codes cannot be passed between the two
         * enums.
         */
        ACCEPTABLE((short) 0),
        NOT_COMPRESSED_AND_TP((short) 1),
        NOT_THIN_PROVISIONED((short) 2),
        ALREADY_IN_TARGET_POOL((short) 3),
        NOT_IMAGE_MODE((short) 4),
        EVALUATION_FAILED((short) 5);

        private static final Map<Short,TRANSFORM_EVALUATION_RESULT> lookup 
        = new HashMap<Short,TRANSFORM_EVALUATION_RESULT>();

        static {
            for(TRANSFORM_EVALUATION_RESULT s : EnumSet.allOf(TRANSFORM_EVALUATION_RESULT.class))
                lookup.put(s.getValue(), s);
        }

        short value;

        private TRANSFORM_EVALUATION_RESULT(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }

        /**
         * Returns null for codes outside 0 to 5.
         */
        public static TRANSFORM_EVALUATION_RESULT getEnumFromValue(short value) {
            return lookup.get(value);
        }
    }

    /**
     * Specifies the manner in which a cross device mirror volume should be handled.
     *
     */
    public static enum MIRROR_HANDLING_OPTIONS {

        /** revert the secondary back */
        REVERT_SECONDARY_BACK_TO_SECONDARY((short) 1),
        /** elevate the secondary */
        KEEP_SECONDARY_ELEVATED_TO_PRIMARY((short) 2),
        /** ignore */
        IGNORE((short) 3);

        private static final Map<Short,MIRROR_HANDLING_OPTIONS> lookup 
        = new HashMap<Short,MIRROR_HANDLING_OPTIONS>();

        static {
            for(MIRROR_HANDLING_OPTIONS s : EnumSet.allOf(MIRROR_HANDLING_OPTIONS.class))
                lookup.put(s.getValue(), s);
        }

        short value;

        private MIRROR_HANDLING_OPTIONS(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }

        /**
         * Codes start at 1, so 0, the default value of an unassigned short field, returns null.
         */
        public static MIRROR_HANDLING_OPTIONS getEnumFromValue(short value) {
            return lookup.get(value);
        }
    }

    /**
     * Optimization Algorithms
     *
     */
    public static enum OPTIMIZATION_ALGORITHMS {
        /**
         * Codes begin at 2; there is no constant for 0 or 1, so getEnumFromValue returns null for
         * them.
         */
        TRANSFORM((short) 2),
        AUTOMATIC((short) 3),
        TIERING((short) 4),
        BALANCE((short) 5),
        /** find the volumes that could be reclaimed and optionally perform the reclamation */
        VOLUME_RECLAMATION((short) 6),
        /** this calculates the planning recommendations for the tiering algorithm */
        TIER_PLANNING((short) 7);

        private static final Map<Short,OPTIMIZATION_ALGORITHMS> lookup 
        = new HashMap<Short,OPTIMIZATION_ALGORITHMS>();

        static {
            for(OPTIMIZATION_ALGORITHMS s : EnumSet.allOf(OPTIMIZATION_ALGORITHMS.class))
                lookup.put(s.getValue(), s);
        }

        short value;

        private OPTIMIZATION_ALGORITHMS(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }

        public static OPTIMIZATION_ALGORITHMS getEnumFromValue(short value) {
            return lookup.get(value);
        }
    }
    
    /**
     * Endpoint Policy Specification Types
     *
     */
    public static enum OPTIMIZATION_POLICY_TYPE {
        /**
         * Codes 1 to 10 in declaration order; enabling and disabling thin provisioning and
         * compression have separate codes (5 and 6, 7 and 8).
         */
        AGE((short) 1),
        IODENSITY((short) 2),
        FORCE_MOVE((short) 3),
        IMAGE_TO_MANAGED_TRANSFORM((short) 4),
        THIN_PROVISIONING((short) 5),
        DISABLE_THIN_PROVISIONING((short) 6),
        COMPRESSION((short) 7),
        DISABLE_COMPRESSION((short) 8),
        IORATE((short) 9),
        ACTIVITY_LIMIT((short) 10);

        private static final Map<Short,OPTIMIZATION_POLICY_TYPE> lookup 
        = new HashMap<Short,OPTIMIZATION_POLICY_TYPE>();

        static {
            for(OPTIMIZATION_POLICY_TYPE s : EnumSet.allOf(OPTIMIZATION_POLICY_TYPE.class))
                lookup.put(s.getValue(), s);
        }

        short value;

        private OPTIMIZATION_POLICY_TYPE(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }

        /**
         * Unknown codes, including 0 and anything above 10, return null.
         */
        public static OPTIMIZATION_POLICY_TYPE getEnumFromValue(short value) {
            return lookup.get(value);
        }
    }
    
    /**
     * Optimization Input Types
     *
     */
    public static enum OPTIMIZATION_TASK_INPUT_TYPE {
        /**
         * Codes 1 to 30, each used once, so the map built below resolves each of them to exactly
         * one input type.
         */
        VOLUME_INPUT((short) 1),
        POOL_INPUT((short) 2),
        SUBSYSTEM_INPUT((short) 3),
        SERVER_INPUT((short) 4),
        CAPACITY_POOL_INPUT((short) 5),
        TARGET_CAPACITY_POOL((short) 6),
        /** only for Balance */
        TARGET_STORAGE_POOL((short) 7),
        /** 
         * only for Tiering.  If true, and you ask for a high-to-low
         * this will move at the same time as a low-to-high
         */
        AGGRESSIVE_UP((short) 8),
        /** Policy id use in the tiering to indicate which policy to use */
        POLICY_ID((short) 9),
        /** the option for what to do with MIRROR volumes - see {@link MIRROR_HANDLING_OPTIONS} */
        MIRROR_OPTION((short) 10),
        /** indicates that it's in place optimization that is being requested */
        INPLACE_FLAG((short) 11),
        /** which algorithm we should use - {@link OPTIMIZATION_ALGORITHMS} */
        ALGORITHM((short) 12),
        /** The reserve capability % */
        RESERVE_CAPABILITY_PERCENT((short) 13),
        /** The job num of the volume analysis session for tiering and reclamation */
        ANALYSIS_RUN_JOB_NUMBER((short) 14),
        /** The job num of the optimization run session for reclamation */
        AUTOMATION_RUN_JOB_NUMBER((short) 15),
        /** Extra option for inplace optimization for transforms, indicates to set on thin provisioning or off */
        THIN_PROVISIONING_ON((short) 16),
        /** The capacity required for thin provisoned to be set on, or transformed volumes */
        VIRTUAL_CAPACITY((short) 17),
        /** The warning level, or autoexpand, for thin provisioned volumes */
        WARNING_LEVEL((short) 18),
        /** The capacity units for warning level and capacity required 
         * @see CAPACITY_UNITS */
        CAPACITY_UNITS((short) 19),
        /** Enables autoexpand */
        AUTO_EXPAND((short) 20),
        /** The grain size for thin provisioned volumes
         * @see GRAIN_SIZE */
        GRAIN_SIZE((short) 21),
        /** Indicates if we should compress the target volume 
         * @see THIN_PROVISIONING_ON */
        COMPRESSION_ON((short) 22),
        /** Indicates that the optimizer has noticed a pause request */
        PAUSE_REQUEST_ISSUED((short) 23),
        NUM_DAYS_OF_PM_TO_USE((short) 24),
        IGNORE_LIST_VOLUME((short) 25),
        BALANCE_WITHIN_CAPACITY_POOL_BOUNDARIES((short) 26),
        COLOCATE_VOLUMES((short) 27),
        /** vdisk primary copy input */
        VDISK_PRIMARY_COPY_INPUT((short) 28),
        /** vdisk secondary copy input */
        VDISK_SECONDARY_COPY_INPUT((short) 29),
        /** flash copy input */
        FLASH_COPY((short) 30);

        private static final Map<Short,OPTIMIZATION_TASK_INPUT_TYPE> lookup 
        = new HashMap<Short,OPTIMIZATION_TASK_INPUT_TYPE>();

        static {
            for(OPTIMIZATION_TASK_INPUT_TYPE s : EnumSet.allOf(OPTIMIZATION_TASK_INPUT_TYPE.class))
                lookup.put(s.getValue(), s);
        }

        short value;

        private OPTIMIZATION_TASK_INPUT_TYPE(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }

        /**
         * Returns null for codes outside 1 to 30.
         */
        public static OPTIMIZATION_TASK_INPUT_TYPE getEnumFromValue(short value) {
            return lookup.get(value);
        }
    }
    
    /**
     * Age buckets used by age based optimization policies
     *
     */
    public static enum OPTIMIZATION_POLICY_AGE_UNIT {
        /**
         * Each constant pairs a display name with a bucket number 1 to 8, ordered from the
         * shortest age to the longest.
         */
        DAY1("1DAY", 1),
        WEEK1("1WEEK", 2),
        MONTH1("1MONTH", 3),
        MONTH2("2MONTHS", 4),
        MONTH3("3MONTHS", 5),
        MONTH6("6MONTHS", 6),
        MONTH9("9MONTHS", 7),
        YEAR1("1YEAR", 8);

        /**
         * Keyed by the Integer bucket number rather than by a short code as in the other enums.
         */
        private static final Map<Integer,OPTIMIZATION_POLICY_AGE_UNIT> lookup 
        = new HashMap<Integer,OPTIMIZATION_POLICY_AGE_UNIT>();

        static {
            for(OPTIMIZATION_POLICY_AGE_UNIT s : EnumSet.allOf(OPTIMIZATION_POLICY_AGE_UNIT.class))
                lookup.put(s.getBucketNumber(), s);
        }

        /**
         * These initial values are overwritten by the constructor for every constant, so no
         * constant keeps null or -1.
         */
        String bucketName = null;
        int bucketNumber = -1; 

        private OPTIMIZATION_POLICY_AGE_UNIT(String name, int bucket) {
            bucketName = name;
            bucketNumber = bucket;
        }

        public String getUserFriendlyName() {
            return bucketName;
        }

        public int getBucketNumber() {
            return bucketNumber;
        }

        /**
         * Looks up by bucket number; 0 or 9 returns null.
         */
        public static OPTIMIZATION_POLICY_AGE_UNIT getEnum(int bucketNumber) {
            return lookup.get(bucketNumber);
        }

        /**
         * A null name returns null instead of throwing.
         */
        public static OPTIMIZATION_POLICY_AGE_UNIT getEnum(String bucketName) {
            if(bucketName == null)
                return null;

            // Scans in declaration order and returns the first match: an exact match ignoring
            // case, or a display name that starts with the upper-cased input. For example,
            // '6month' becomes '6MONTH', a prefix of '6MONTHS', so MONTH6 is returned; '1' returns
            // DAY1 because '1DAY' is the first name starting with '1'.
            for(OPTIMIZATION_POLICY_AGE_UNIT ageValue : OPTIMIZATION_POLICY_AGE_UNIT.values()) {
                if(ageValue.getUserFriendlyName().equalsIgnoreCase(bucketName) || 
                        ageValue.getUserFriendlyName().startsWith(bucketName.toUpperCase())) {
                    return ageValue;
                }
            }
            // Reached when no name matches, for example 'WEEK', since every display name begins
            // with a digit.
            return null;
        }
    }
    
    /**
     * Codes 1 to 4 for the unit of a capacity or warning level value; PERCENTAGE is the only unit
     * that is not a byte size.
     */
    public static enum CAPACITY_UNITS {
        MEGA_BYTES((short) 1), 
        GIGA_BYTES((short) 2),
        TERA_BYTES((short) 3),
        /** used for warning level (autoexpand) option */
        PERCENTAGE((short) 4);

        private static final Map<Short,CAPACITY_UNITS> lookup 
        = new HashMap<Short,CAPACITY_UNITS>();

        static {
            for(CAPACITY_UNITS s : EnumSet.allOf(CAPACITY_UNITS.class))
                lookup.put(s.getValue(), s);
        }

        short value;

        private CAPACITY_UNITS(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }

        /**
         * Returns null for codes outside 1 to 4.
         */
        public static CAPACITY_UNITS getEnumFromValue(short value) {
            return lookup.get(value);
        }
    }
    
    /**
     * Codes 1 to 4 stand for 32, 64, 128 and 256 KB; the code is not the size itself, so use
     * convertGRAIN_SIZE for a raw size and getEnumFromValue for a stored code.
     */
    public static enum GRAIN_SIZE {
        KB_32((short) 1), 
        KB_64((short) 2),
        KB_128((short) 3),
        KB_256((short) 4);

        private static final Map<Short,GRAIN_SIZE> lookup 
        = new HashMap<Short,GRAIN_SIZE>();

        static {
            for(GRAIN_SIZE s : EnumSet.allOf(GRAIN_SIZE.class))
                lookup.put(s.getValue(), s);
        }

        short value;

        private GRAIN_SIZE(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }

        /**
         * Takes the code, so getEnumFromValue(2) gives KB_64 while getEnumFromValue(64) gives
         * null.
         */
        public static GRAIN_SIZE getEnumFromValue(short value) {
            return lookup.get(value);
        }

        /**
         * Takes the size in KB, not the code: convertGRAIN_SIZE(64) returns KB_64, while
         * convertGRAIN_SIZE(2), or any other size not listed, returns null.
         */
        public static GRAIN_SIZE convertGRAIN_SIZE(Short grainSize)
        {
            GRAIN_SIZE g=null;
            // Switching on the Short unboxes it, so a null argument throws NullPointerException
            // instead of returning null.
            switch(grainSize)
            {
                case 32:
                    g=KB_32;
                    break;
                case 64:
                    g=KB_64;
                    break;
                case 128:
                    g=KB_128;
                    break;
                case 256:
                    g=KB_256;
                    break;
            }
            return g;
        }
        /**
         * Maps each constant to the SVCCliVolModificationData.GrainSize of the same size, so a
         * size chosen here can be handed to that class.
         */
        public static SVCCliVolModificationData.GrainSize convertGrainSize(GRAIN_SIZE grainSize)
        {
            // A null argument throws NullPointerException when the switch reads it.
            switch(grainSize)
            {
                case KB_32:
                    return SVCCliVolModificationData.GrainSize.GS_32;
                case KB_64:
                    return SVCCliVolModificationData.GrainSize.GS_64;
                case KB_128:
                    return SVCCliVolModificationData.GrainSize.GS_128;
                case KB_256:
                    return SVCCliVolModificationData.GrainSize.GS_256;
            }
            // Reached only for a constant without a case above; all four current constants return
            // inside the switch.
            return null;          
        }
    }
    
    
    /**
     * Global settings specific to optimization that aren't user facing.
     *
     */
    public static enum OPTIMIZATION_CONFIG_DATA_SETTINGS {

        /**
         * Each setting holds its attribute name, its default value as text and a lookup key; the
         * default is a string such as "75", so numeric use requires parsing it.
         */
        ALLOWED_DEVIATION_FOR_BALANCE("AllowedDeviationForBalance", "10", (short) 1),
        MINIMUM_REQUIRED_IMPROVEMENT("MinimumRequiredImprovement", "10", (short) 2),
        MAX_NUMBER_OF_CONCURRENT_SYNCHRONIZATIONS_PER_SS_PER_TASK("MaxConcurrentSyncPerSSPerTask", "10", (short) 3),
        DEFAULT_OPTIMIZATION_SYNC_RATE("DefaultOptimizationSyncRate", "75", (short) 4);

        private static final Map<Short,OPTIMIZATION_CONFIG_DATA_SETTINGS> lookup 
        = new HashMap<Short,OPTIMIZATION_CONFIG_DATA_SETTINGS>();

        static {
            // Keyed by getKey, the short third constructor argument, not by declaration order.
            for(OPTIMIZATION_CONFIG_DATA_SETTINGS setting : EnumSet.allOf(OPTIMIZATION_CONFIG_DATA_SETTINGS.class))
                lookup.put(setting.getKey(), setting);
        }

        short key;
        String attributeName;
        String attributeValue;
        /**
         * Same text as OPTIMIZATION_CONFIG_DATA_CONTEXT at the top of the class.
         */
        public static final String CONTEXT = "Optimization";

        /**
         * The argument order (name, value, key) differs from the field order, so a new constant
         * must put its key last.
         */
        private OPTIMIZATION_CONFIG_DATA_SETTINGS(String attributeName, String value, short key) {
            this.key = key;
            this.attributeName = attributeName;
            this.attributeValue = value;
        }

        public short getKey() {
            return key;
        }

        /**
         * Returns null for keys outside 1 to 4.
         */
        public static OPTIMIZATION_CONFIG_DATA_SETTINGS getEnumFromKey(short key) {
            return lookup.get(key);
        }

        public String getAttributeName() {
            return attributeName;
        }

        public String getAttributeValue() {
            return attributeValue;
        }

    }

    /**
     * Indicates the result for validating a Input VolumeView object
     *
     */
    public static enum INPUT_VALIDATION_RESULT {
        /**
         * VALID is 1, not 0, unlike the evaluation result enums, where the acceptable result is 0;
         * a check for a valid input must compare with VALID's code rather than with 0.
         */
        VALID((short) 1),
        IFS((short) 2),
        HAS_MIRROR((short) 3),
        IGNORE((short) 4),
        /** This mainly occurs when the pojoObj is invalid. */
        GENERIC_INVALID((short) 5),
        /** Device has no Capacity (zero in capacity) */
        NO_CAPACITY((short) 6);

        private static final Map<Short,INPUT_VALIDATION_RESULT> lookup 
        = new HashMap<Short,INPUT_VALIDATION_RESULT>();

        static {
            for(INPUT_VALIDATION_RESULT s : EnumSet.allOf(INPUT_VALIDATION_RESULT.class))
                lookup.put(s.getValue(), s);
        }

        short value;

        private INPUT_VALIDATION_RESULT(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }

        /**
         * Returns null for 0 and for codes above 6.
         */
        public static INPUT_VALIDATION_RESULT getEnumFromValue(short value) {
            return lookup.get(value);
        }
    }
    
    public static enum OPTIMIZATION_RECOMMEND_TYPE {

        /**
         * Codes 1 to 3; getEnumFromValue returns null for any other short.
         */
        MIGRATE_TO_POOL((short) 1),
        MIGRATE_TO_TIER((short) 2),
        RECLAMATION((short) 3);

        private static final Map<Short,OPTIMIZATION_RECOMMEND_TYPE> lookup 
        = new HashMap<Short,OPTIMIZATION_RECOMMEND_TYPE>();

        static {
            for(OPTIMIZATION_RECOMMEND_TYPE s : EnumSet.allOf(OPTIMIZATION_RECOMMEND_TYPE.class))
                lookup.put(s.getValue(), s);
        }

        short value;

        private OPTIMIZATION_RECOMMEND_TYPE(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }

        public static OPTIMIZATION_RECOMMEND_TYPE getEnumFromValue(short value) {
            return lookup.get(value);
        }
    }

    public static enum OPTIMIZATION_RECOMMEND_REASON {

        /**
         * Codes 1 to 7 give the reason for a recommendation; they overlap the numbers used by
         * OPTIMIZATION_RECOMMEND_TYPE, so a stored code only has meaning together with the enum it
         * came from.
         */
        HOT((short) 1),
        COLD((short) 2),
        UTILIZATION((short) 3),
        COLOCATION((short) 4),
        NO_IO((short) 5),
        NO_HOST_ASSIGNMENT((short) 6),
        TARGET_VOLUME_OF_A_CANDIDATE_SOURCE((short) 7);

        private static final Map<Short,OPTIMIZATION_RECOMMEND_REASON> lookup 
        = new HashMap<Short,OPTIMIZATION_RECOMMEND_REASON>();

        static {
            for(OPTIMIZATION_RECOMMEND_REASON s : EnumSet.allOf(OPTIMIZATION_RECOMMEND_REASON.class))
                lookup.put(s.getValue(), s);
        }

        short value;

        private OPTIMIZATION_RECOMMEND_REASON(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }

        /**
         * Returns null for any code other than 1 to 7.
         */
        public static OPTIMIZATION_RECOMMEND_REASON getEnumFromValue(short value) {
            return lookup.get(value);
        }
    }
    
}
