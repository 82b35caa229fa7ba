package com.ibm.tpc.perf.diskmagic;

/**
 * Represents the parameters contributing to DiskMagic calculations for SVC storage pools.  This
 * class extends the base {@code ExtentInput} class to include disk number, type, RAID level, and
 * array width items which are used in DiskMagic calculations.  Instances of this class will be used
 * to construct DiskMagic models of a single extent in a SVC storage pool.
 * <p>
 * To support a wide range of possible DiskMagic disk drive (HDD) types, the {@link HddType}
 * enumeration is designed to provide a reasonable - possibly approximate - mapping of physical
 * storage subsystem configurations onto DiskMagic options.
 */
public class ExtentInputSvc extends ExtentInput {

    //-------------------------------------  SVC ENUMERATIONS  ---------------------------------------



    /**
     * This enumeration provides disk drive type options for modeling via DiskMagic, each carrying
     * the enumeration value used in DiskMagic calculations.  DiskMagic models of SVC storage
     * systems are based on hard disk drives (HDD) characteristics such as rotation speed (RPM) and
     * capacity.  Best effort mapping has been made based on RPM and capacity.  Where there is a
     * conflict between the two, the RPM rating takes precedence.  SSD types carry a rotation rate
     * of 65000 RPM.
     * <p>
     * This enumeration provides a static constant for the default type used in DiskMagic
     * calculations which will be used as a fallback option where no match can be made.
     */
    public static enum HddType {


        /**
         * Declaration order is significant: findBestMatch scans top to bottom and takes the first
         * RPM group that is within tolerance, so SSDs must stay first, followed by falling RPM,
         * and within each RPM group capacities must rise.
         */
        TYPE_73_ZS_SSD   (65000,   73,  true,  null, 36),
        TYPE_146_ZS_SSD  (65000,  146,  true,  null, 37),
        TYPE_200_US_SSD  (65000,  200,  true,  null, 67),
        TYPE_300_ZS_SSD  (65000,  300,  true,  null, 58),
        TYPE_400_US_SSD  (65000,  400,  true,  null, 68),
        TYPE_400_AR2_SSD (65000,  400,  true,  null, 79),
        TYPE_800_SO_SSD  (65000,  800,  true,  null, 80),

        /**
         * From here on the entries run 15000, then 10000, then 7200 RPM. Inserting a higher-RPM
         * type after a lower-RPM one would let the RPM-group break in findBestMatch end the scan
         * early.
         */
        TYPE_146_HN2_15  (15000,  146, false,  null, 60),
        /**
         * Two entries can share RPM and capacity with different enum values. The first one
         * declared wins unless the machine-type pass in findBestMatch picks a later one, but every
         * machType here is null, so that pass never runs.
         */
        HDD_TYPE_146_YJ_15 (15000,  146, false,  null, 76),
        TYPE_300_YJ_15   (15000,  300, false,  null, 66),
        TYPE_300_FF_10   (10000,  300, false,  null, 47),
        HDD_TYPE_300_CB2_10 (10000,  300, false,  null, 74),
        TYPE_450_FS_10   (10000,  450, false,  null, 48),
        TYPE_600_FS_10   (10000,  600, false,  null, 49),
        TYPE_600_CB2_10   (10000,  600, false,  null, 75),
        TYPE_900_CB_10   (10000,  900, false, null, 71),
        TYPE_1200_CB_10   (10000,  1200, false,  null, 77),
        TYPE_500_CN_7200 ( 7200,  500, false,  null, 64),
        TYPE_1TB_CN_7200 ( 7200, 1000, false,  null, 65),
        TYPE_2TB_MU_NL   ( 7200, 2000, false,  null, 54),
        /**
         * Same RPM and capacity as the entry above. With a null machType, findBestMatch always
         * returns the earlier entry, so this one can only be reached through setHddType(HddType).
         */
        TYPE_2TB_MG_7200 ( 7200, 2000, false, null, 81),
        TYPE_3TB_CN_7200 ( 7200, 3000, false, null, 70),
        TYPE_3TB_MG_7200 ( 7200, 3000, false, null, 82),
        TYPE_4TB_MG_7200 ( 7200, 4000, false, null, 78);

        /** The model rotation rate, or 65000 for SSDs. */
        private int     rpm;
        /** The model capacity in GB. */
        private int     cap;
        /** Whether or not this HDD type is an SSD. */
        private boolean ssd;
        /** The SVC/Storwize machine type */
        private String  machType;
        /** The associated DiskMagic enumeration value */
        private short   diskMagic;

        /** Default option for DiskMagic calculations. */
        public static final HddType DEFAULT = TYPE_300_FF_10;

        /** RPM match tolerance */
        private static final int RPM_TOLERANCE = 200;
        /** Capacity match tolerance */
        private static final int CAP_TOLERANCE = 2;

        /**
         * Single constructor which defines the expected HDD type fields.  This constructor should
         * not be called externally.
         *
         * @param rpm Typical rotation rate in RPM (revolutions per minute)
         * @param cap Typical capacity in GB (gigabytes)
         * @param ssd {@code true} if this is an SSD type; {@code false} if HDD
         * @param machType The SVC/Storwize machine type
         * @param enumVal The associated DiskMagic enumeration value (containing to produce like
         * results to actual DiskMagic modeling runs)
         */
        private HddType(int rpm, int cap, boolean ssd, String machType, int enumVal) {
            // All fields are set once here and never changed after, so every constant is fixed for
            // the life of the JVM.
            this.rpm = rpm;
            this.cap = cap;
            this.ssd = ssd;
            this.machType = machType;
            // The cast keeps only the low 16 bits. Values above 32767 would wrap, though every
            // value listed here fits.
            this.diskMagic = (short)enumVal;
        }

        /* ----------- Getters ------------------------------------------------------------------*/

        /**
         * Get the typical rotation rate for this HDD type.  Note that this value will be set to
         * 65,000 RPM to represent idealized SSDs.
         *
         * @return Rotation rate in revolutions per minute (RPM)
         */
        public final int getRpm() {
            return rpm;
        }

        /**
         * Get the typical capacity for this HDD type.
         *
         * @return HDD capacity in gigabytes
         */
        public final int getCapacity() {
            return cap;
        }

        /**
         * Identifies this HDD type as an SSD.
         *
         * @return {@code true} if this is an SSD type; {@code false} is HDD
         */
        public final boolean isSsd() {
            return ssd;
        }

        /**
         * Get the SVC/Storwize machine type.
         *
         * @return Machine type
         */
        public final String getMachineType() {
            return machType;
        }

        /**
         * Get the numeric DiskMagic enumeration value for this HDD type.
         *
         * @return DiskMagic HDD type enumeration value
         */
        public final short getDiskMagicEnum() {
            return diskMagic;
        }

        /* ----------- Utility Methods ----------------------------------------------------------*/

        /**
         * Finds the best fitting HDD type by matching rotation rate, capacity, and machine type.
         * This method will iterate through all {@code HddType} enumeration values and select the
         * one most representative of the provided values according to the implementation described
         * in the class description.  Any differences between the target values and the resulting
         * match are permitted for matching purposes.
         * <p>
         * Where multiple options qualify, the first matching enumeration value (sort order is
         * based on the source code order of definitions) is selected.
         *
         * @param rpm Host HDD rotation rate from which to find an equivalent DiskMagic value
         * (ignored if {@code ssd} is {@code true})
         * @param cap Host HDD capacity (in gigabytes) from which to find an equivalent DiskMagic
         * value
         * @param ssd Host HDD type (HDD or SSD) from which to find an equivalent DiskMagic value
         * @param type Host HDD ahrdware type from which to find an equivalent DiskMagic value
         * @return HDD type whose settings align most closely with specified parameters
         */
        public static HddType findBestMatch(int rpm, int cap, boolean ssd, String type) {
            // Kept as the result only when every entry has RPM more than RPM_TOLERANCE above the
            // request, for example rpm 5400 or anything below 7000.
            HddType retVal = DEFAULT;
            // A value of 0 means no RPM group has been picked yet. Every listed rpm is positive,
            // so 0 cannot clash with a real group.
            int bestfitRpm = 0;

            // SSD requests are forced into the 65000 group, so the given rpm is ignored. For
            // example, (0, 400, true, null) resolves to TYPE_400_US_SSD.
            if (ssd) rpm = 65000;

            int i;
            HddType curr = null;
            // The loop variable i is declared outside the loop because the machine-type pass below
            // resumes from the index where this loop stopped.
            for (i=0; i<HddType.values().length; i++) {
                curr = HddType.values()[i];

                // Skip types past the RPM tolerance
                if (curr.rpm>rpm && curr.rpm-rpm>RPM_TOLERANCE) continue;

                // If no match yet, or this matches that RPM, get choice based on capacity
                if (bestfitRpm==0) {
                    bestfitRpm = curr.rpm;
                }

                // Reaching a different RPM group means no capacity in the chosen group was close
                // enough. retVal then stays as the largest type in that group. For example,
                // (15000, 600, false, null) yields TYPE_300_YJ_15.
                if (curr.rpm!=bestfitRpm) {
                    // If no match for bestfitRpm, return the current choice
                    break;
                }

                // Updated before the capacity test so that running out of the group or the list
                // leaves the largest capacity seen in the group.
                retVal = curr;
                // A type is accepted when its capacity is at least the requested capacity minus
                // CAP_TOLERANCE. For example, a request of 302 matches a 300 GB type, but a
                // request of 303 moves on to the next type.
                if (curr.cap<cap && cap-curr.cap>CAP_TOLERANCE) {
                    //capacity increased too much, skip to next RPM set
                    continue;
                }
                else {
                    //capacity matches
                    break;
                }
            }

            // The model pass runs only when both the chosen type and the caller carry a machine
            // type. Every constant here has a null machType, so this block is currently never
            // entered.
            if( (retVal.machType!=null)
                && (type!=null)
                && (!retVal.machType.equalsIgnoreCase(type))
                ) {
                // The search continues after the index where the first loop stopped. If that loop
                // ran to the end, i++ moves past the last index and the inner loop does not run.
                i++;
                for(; i<HddType.values().length; i++) {
                    if ( (HddType.values()[i].rpm == retVal.rpm)
                         && (HddType.values()[i].cap == retVal.cap)
                         && (HddType.values()[i].machType.equalsIgnoreCase(type)) ) {
                        retVal = HddType.values()[i];
                        break;
                    }
                }
            }
            // The result is never null. If no entry qualifies, DEFAULT is returned.
            return retVal;
        }
    }


    //----------------------------------  PRIVATE CLASS MEMBERS  -------------------------------------

    /** Disk count */
    private int         diskCount = 0;
    /** Disk type */
    private HddType     type = null;
    /** RAID level */
    private RaidLevel   raid = null;
    /** Array width */
    private int         width = 0;


    //------------------------------------  CONSTRUCTORS  ---------------------------------------

    /**
     * Default constructor.
     */
    public ExtentInputSvc() {
        super();
    }

    /**
     * Constructor which allows specification of all parameter values.
     * <p>
     * Callers must be aware that if this constructor is invoked with a capacity <b>and</b> disk
     * count both set to zero (0) or less, the values for disk type, RAID level, and array width are
     * reset, <i>irrespective of any settings specified in the parameters</i>.
     *
     * @param name Unique and fully qualified name for the extent identification; may already
     * contain a managed disk name prefix
     * @param capacity Configured array capacity in GB; may be set to zero (0) to represent an
     * unallocated array
     * @param disks Total number of disks over which the array is spread
     * @param arrayWidth Width of arrays defined across all disks in pool
     * @param diskType Best fit HDD type enumeration value
     * @param raidType Best fit RAID type enumeration value
     * @param workloads Array of derived device adapter interface workloads
     */
    public ExtentInputSvc(String name, double capacity, int disks, int arrayWidth, HddType diskType,
            RaidLevel raidType, WorkloadInput[] workloads) {
        super(name, capacity, workloads);

        // The raw arguments are stored first. The zero-capacity check below may then clear them.
        diskCount = disks;
        width = arrayWidth;
        type = diskType;
        raid = raidType;

        // Both capacity and disks must be zero or negative. The extent is then treated as
        // unallocated, and width, type and RAID are cleared even if the caller supplied them.
        if ( (capacity<=0) && (disks<=0) ) {
            width = 0;
            type = null;
            raid = null;
        }
    }

    /**
     * Constructor which allows specification of base parameters and remaining string- and
     * integer-based fields to be mapped to the DiskMagic workload input enumeration equivalents.
     *
     * @param name Unique and fully qualified name for the extent identification; may already
     * contain a managed disk name prefix
     * @param capacity Configured array capacity in GB; may be set to zero (0) to represent an
     * unallocated array
     * @param disks Total number of disks over which the array is spread
     * @param arrayWidth Total number of disks in array
     * @param hddSpeed Host HDD rotation rate from which to find an equivalent DiskMagic value
     * @param hddCapacity Host HDD capacity (in gigabytes) from which to find an equivalent
     * DiskMagic value
     * @param ssd Host HDD type (HDD or SSD) from which to find an equivalent DiskMagic value
     * @param machType Host HDD ahrdware type from which to find an equivalent DiskMagic value
     * @param apparentRaidLevel Descriptive string (from TPC) of apparent RAID level; may include
     * hyphens and/or spaces
     * @param workloads Array of derived device adapter interface workloads
     */
    public ExtentInputSvc(String name, double capacity, int disks, int arrayWidth, int hddSpeed,
            int hddCapacity, boolean ssd, String machType, String apparentRaidLevel,
            WorkloadInput[] workloads) {
        super(name, capacity, workloads);

        diskCount = disks;
        width = arrayWidth;
        // findBestMatch never returns null, so before the reset below type is always set, to
        // DEFAULT at worst.
        type = HddType.findBestMatch(hddSpeed, hddCapacity, ssd, machType);
        raid = RaidLevel.findBestMatch(apparentRaidLevel, disks);
        // A null RAID result is allowed only for an unallocated extent. Any positive capacity or
        // disk count with an unrecognised RAID string throws.
        if (raid==null && (capacity>0 || disks>0)) {
            throw new IllegalArgumentException("The given RAID level (" + apparentRaidLevel +
                ") is not supported by DiskMagic.");
        }

        // This runs after the RAID check, so an unallocated extent never throws even when the RAID
        // string is unknown.
        if ( (capacity<=0) && (disks<=0) ) {
            width = 0;
            type = null;
            raid = null;
        }
    }

    //----------------------------------------  GETTERS  ---------------------------------------

    /**
     * Gets the physical disk count used to provide the capacity represented within this extent
     * spread uniformly throughout a storage pool.
     *
     * @return Disk drives (spindles) per extent in pool
     */
    public final int getNumOfDisks() {
        return diskCount;
    }

    /**
     * Gets the type of HDD (spindles) used to provide the capacity represented within this extent
     * allocated from a storage pool.
     *
     * @return HDD type
     */
    public final HddType getHddType() {
        return type;
    }

    /**
     * Gets the standard RAID level of the HDD array.  The provided value will be the cannonical form
     * of apparent RAID level, regardless of the string provided in the constructor.
     *
     * @return RAID level
     */
    public final RaidLevel getRaidLevel() {
        return raid;
    }

    /**
     * Gets the number of physical HDDs which comprise each RAID array feeding the storage pool
     * represented by this extent.
     *
     * @return Width of arrays comprising storage in pool
     */
    public final int getArrayWidth() {
        return width;
    }


    //---------------------------------------  SETTERS  ----------------------------------------

    /**
     * Sets the physical disk count used to provide the capacity represented within this extent
     * spread uniformly throughout a storage pool.
     *
     * @param disks Disk drives (spindles) per extent in pool
     */
    public void setNumOfDisks(int disks) {
        diskCount = disks;
    }

    /**
     * Overrides the HDD type for this extent.  Because the {@link HddType} enumeration values are
     * not intended to correspond on a one-one basis to actual enumeration values in DiskMagic, this
     * method is provided to support any unusual circumstances.  Normal operations should use {@link
     * #setHddType(int, int, boolean, String)} to set HDD type derived from the physical
     * characteristics.
     *
     * @param newType Assigned HDD type
     */
    public void setHddType(HddType newType) {
        type = newType;
    }

    /**
     * Sets the type of HDD (spindles) used to provide the capacity represented within this extent
     * allocated from a storage pool, specifying parameters which are mapped to the best-match
     * DiskMagic HDD enumeration.
     *
     * @param hddSpeed Host HDD rotation rate from which to find an equivalent DiskMagic value
     * @param hddCapacity Host HDD capacity (in gigabytes) from which to find an equivalent
     * DiskMagic value
     * @param ssd {code true} if the HDD is a special instance of a flash drive; {@code false}
     * otherwise
     * @param machType Host HDD ahrdware type from which to find an equivalent DiskMagic value
     */
    public void setHddType( int hddSpeed, int hddCapacity, boolean ssd, String machType) {
        // The type is re-derived the same way as in the constructor, but the unallocated reset is
        // not applied here.
        type = HddType.findBestMatch(hddSpeed, hddCapacity, ssd, machType);
    }

    /**
     * Sets the RAID level for just this extent.
     *
     * @param newLevel Assigned RAID level
     */
    public void setRaidLevel(RaidLevel newLevel) {
        raid = newLevel;
    }

    /**
     * Sets the RAID level for just this extent, specifying the apparent RAID level, with best match
     * determined internally.
     *
     * @param apparentRaidLevel Descriptive string (from TPC) of apparent RAID level; may include
     * hyphens and/or spaces
     * @param totalDisks Total number of physical disks consumed by the array implementing this RAID
     * level
     */
    public void setRaidLevel(String apparentRaidLevel, int totalDisks) {
        // Unlike the string constructor, this may store null without throwing. getRaidLevelEnum
        // then reports 0.
        raid = RaidLevel.findBestMatch(apparentRaidLevel, totalDisks);
    }

    /**
     * Sets the number of physical HDDs which comprise each RAID array feeding the storage pool
     * represented by this extent.
     *
     * @param newWidth Width of arrays comprising storage in pool
     */
    public void setArrayWidth(int newWidth) {
        width = newWidth;
    }

    //----------------------------  SUPPORT FOR DISKMAGIC CALCULATIONS  -------------------------

    /**
     * Gets the HDD enumeration value for this array to be used in DiskMagic calculations.
     *
     * @return HDD enumeration value
     */
    public int getHddTypeEnum() {
        // A null type, for example after the unallocated reset, is reported as 0 instead of a
        // DiskMagic type value.
        return (type!=null? type.getDiskMagicEnum(): 0);
    }

    /**
     * Gets the RAID level enumeration value for this array to be used in DiskMagic calculations.
     *
     * @return RAID level enumeration value
     */
    public int getRaidLevelEnum() {
        return (raid!=null? raid.getDiskMagicEnum(): 0);
    }

    //------------------------------------  CORE OVERRIDDEN METHODS  ---------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append(" --")
            .append(" DSKS=")
            .append(this.diskCount)
            .append(" HDD=")
            .append(this.type)
            .append(" RAID=")
            .append(this.raid)
            .append(" WDTH=")
            .append(this.width);
        return sb.toString();
    }

}
