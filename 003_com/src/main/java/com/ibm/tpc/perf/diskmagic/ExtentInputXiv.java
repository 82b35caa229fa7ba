package com.ibm.tpc.perf.diskmagic;

/**
 * Represents the parameters contributing to DiskMagic calculations for XIV storage pools.  This
 * class extends the base {@code ExtentInput} class to include HDD, used/available capacity, and
 * module items which are used in DiskMagic calculations.  Instances of this class will be used to
 * construct DiskMagic models of a single extent in a XIV storage pool.
 */
public class ExtentInputXiv extends ExtentInput {

    /**
     * This enumeration provides disk drive type options for modeling via DiskMagic, each carrying
     * the enumeration value used in DiskMagic calculations.  DiskMagic models of XIV storage
     * systems are based on hard disk drives (HDD) characteristics such as rotation speed (RPM),
     * capacity, and model.  Best effort mapping has been made based on RPM and capacity.  Where
     * there is a conflict between the two, the RPM rating takes precedence.
     * <p>
     * This enumeration provides a static constant for the default type used in DiskMagic
     * calculations which will be used as a fallback option where no match can be made.
     */
    public static enum HddType {

        /**
         * The scan order is significant, as in the SVC table: one RPM group with capacities
         * rising. Entries with equal RPM and capacity must stay next to each other so that the
         * model search can find them.
         */
        TYPE_1TB_GEM_SATA   (7200,  1000, null, 35),
        TYPE_2TB_HDS_SATA   (7200,  2000,  "A14", 38),
        /**
         * This entry and the next share a DiskMagic value. They differ only by model, which the
         * model pass in findBestMatch uses to choose between them.
         */
        TYPE_2TB_CN_NL      (7200,  2000,  "114", 63),
        TYPE_2TB_CN_NL_2    (7200,  2000,  "214", 63),
        /**
         * A match on this entry with a model other than "114" moves on to the "214" entry below.
         * Any unmatched model also ends on "214", because that is the last entry with the same RPM
         * and capacity.
         */
        TYPE_3TB_CN_7200    (7200,  3000,  "114", 70),
        TYPE_3TB_CN_7200_2  (7200,  3000,  "214", 70),
        TYPE_4TB_MG_7200    (7200,  4000, "214", 78);

        /** The rotation rate for array components in RPM */
        private int     rpm;
        /** The module capacity in GB */
        private int     cap;
        /** The model enhancement for this HDD */
        private String  model;
        /** The DiskMagic enumeration value corresponding (as closely as possible) to this type */
        private short   diskMagic;

        /** Default option for DiskMagic calculations. */
        public static final HddType DEFAULT = TYPE_1TB_GEM_SATA;

        /** RPM match tolerance */
        private static final int RPM_TOLERANCE = 200;
        /** Capacity match tolerance */
        private static final int CAP_TOLERANCE = 100;

        /**
         * Single constructor which defines the expected HDD type fields.  This constructor should
         * not be called externally.
         *
         * @param rpm Typical rotation rate in RPM (revolutions per minute)
         * @param cap Typical capacity in GB (gigabytes)
         * @param model The XIV-defined model enhancement for this HDD
         * @param enumVal The associated DiskMagic enumeration value (containing to produce like
         * results to actual DiskMagic modeling runs)
         */
        private HddType(int rpm, int cap, String model, int enumVal) {
            this.rpm = rpm;
            this.cap = cap;
            this.model = model;
            // The cast keeps only the low 16 bits. All listed values fit.
            this.diskMagic = (short)enumVal;
        }

        /* ----------- Getters ------------------------------------------------------------------*/

        /**
         * Get the typical rotation rate for this HDD type.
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
         * Obtains the model for this HDD type.
         *
         * @return XIV-specific model
         */
        public final String getModel() {
            return model;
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
         * Finds the best fitting HDD type by matching rotation rate, capacity, and model.
         * This method will iterate through all {@code HddType} enumeration values and select the one
         * most representative of the provided values according to the implementation described in
         * the class description.  Any differences between the target values and the resulting match
         * are permitted for matching purposes.
         * <p>
         * Where the model does not match, later types with the same rotation rate and capacity are
         * considered; the first of them carrying the given model is selected, otherwise the last
         * of them.
         *
         * @param rpm Host HDD rotation rate from which to find an equivalent DiskMagic value
         * @param cap Host HDD capacity (in gigabytes) from which to find an equivalent DiskMagic
         * value
         * @param model Host HDD XIV model from which to find an equivalent DiskMagic value
         * @return HDD type whose settings align most closely with specified parameters
         */
        public static HddType findBestMatch(int rpm, int cap, String model) {
            HddType retVal = DEFAULT;
            int bestfitRpm = 0;

            int i;
            HddType curr = null;
            // i is declared outside the loop so that the model pass below resumes just past the
            // chosen entry.
            for (i=0; i<HddType.values().length; i++) {
                curr = HddType.values()[i];

                // Skip types past the RPM tolerance
                if (curr.rpm>rpm && curr.rpm-rpm>RPM_TOLERANCE) continue;

                // If no match yet, or this matches that RPM, get choice based on capacity
                if (bestfitRpm==0) {
                    bestfitRpm = curr.rpm;
                }

                if (curr.rpm!=bestfitRpm) {
                    // If no match for bestfitRpm, return the current choice
                    break;
                }

                retVal = curr;
                // A type is accepted when its capacity is at least the request minus 100. A
                // request larger than every entry plus 100 ends on the last entry,
                // TYPE_4TB_MG_7200.
                if (curr.cap<cap && cap-curr.cap>CAP_TOLERANCE) {
                    //capacity increased too much, skip to next RPM set
                    continue;
                }
                else {
                    //capacity matches
                    break;
                }
            }

            // The model pass is skipped when the chosen type has a null model, as
            // TYPE_1TB_GEM_SATA does, or when the caller gave none.
            if( (retVal.model!=null)
                && (model!=null)
                && (!retVal.model.equalsIgnoreCase(model))
                ) {
                i++;
                for(; i<HddType.values().length; i++) {
                    // Each same-size entry replaces retVal before its model is compared. If no
                    // model matches, the last same-size entry is returned.
                    if ((HddType.values()[i].rpm == retVal.rpm) && (HddType.values()[i].cap == retVal.cap)) {
                        retVal = HddType.values()[i];
                        // Calling equalsIgnoreCase on an entry's model requires that model to be
                        // non-null. Only the 1 TB entry has a null model, and it is never
                        // same-size with another entry.
                        if (HddType.values()[i].model.equalsIgnoreCase(model)) {
                            break;
                        }
                    }
                }
            }
            return retVal;
        }
    }


    //----------------------------------  DEFINE CAPACITY RATIOS FOR SHORT-STROKED MODELS  ------------------------

    private static final double SHORT_STROKE_CAP[] = {   // Short-stroked capacity, indexed by number of data modules
        0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 27264.0, 0.0, 0.0, 43087.0, 50285.0, 54649.0, 61744.0, 66160.0, 73238.0, 79113.0};


    //----------------------------------  PRIVATE CLASS MEMBERS  -------------------------------------

    /** HDD type */
    private HddType  type = null;
    /** Used capacity */
    private double usedCap;
    /** Number of modules */
    private int dataMods;



    //------------------------------------  CONSTRUCTORS  ---------------------------------------

    /**
     * Default constructor.
     */
    public ExtentInputXiv () {
        super();

        type = null;
        // The chained assignment converts the int 0 to 0.0 for usedCap.
        usedCap = dataMods = 0;
    }

    /**
     * Constructor which allows specification of all parameter values.
     *
     * @param name Unique and fully qualified name for the extent identification; may already
     * contain a managed disk name prefix
     * @param capacity Configured array capacity in GB; may be set to zero (0) to represent an
     * unallocated array
     * @param usedCapacity Used capacity in GB
     * @param numOfModules Number of XIV modules with CPU sources assigned to this RAID group
     * (generally matches module count per rank, but not enforced)
     * @param hddType Best fit HDD type enumeration value
     * @param workloads Array of derived device adapter interface workloads
     */
    public ExtentInputXiv(String name, double capacity, double usedCapacity, int numOfModules,
            HddType hddType, WorkloadInput[] workloads) {
        super(name, capacity, workloads);

        usedCap = usedCapacity;
        dataMods = numOfModules;
        type = hddType;
    }

    /**
     * Constructor which allows specification of base parameters and remaining string- and
     * integer-based fields to be mapped to the DiskMagic workload input enumeration equivalents.
     *
     * @param name Unique and fully qualified name for the extent identification; may already
     * contain a managed disk name prefix
     * @param capacity Configured array capacity in GB; may be set to zero (0) to represent an
     * unallocated array
     * @param usedCapacity Used capacity in GB
     * @param numOfModules Number of XIV modules with CPU sources assigned to this RAID group
     * (generally matches module count per rank, but not enforced)
     * @param hddSpeed Host HDD rotation rate from which to find an equivalent DiskMagic value
     * @param hddCapacity Host HDD capacity (in gigabytes) from which to find an equivalent DiskMagic
     * value
     * @param hddModel Host HDD model representing model enhancements from which to find an
     * equivalent DiskMagic value
     * @param workloads Array of derived device adapter interface workloads
     */
    public ExtentInputXiv(String name, double capacity, double usedCapacity, int numOfModules,
            int hddSpeed, int hddCapacity, String hddModel, WorkloadInput[] workloads) {
        super(name, capacity, workloads);

        usedCap = usedCapacity;
        dataMods = numOfModules;
        // findBestMatch never returns null, so this constructor always sets a type, unlike the
        // first constructor, which may be passed null.
        type = HddType.findBestMatch( hddSpeed, hddCapacity, hddModel);
    }

    //----------------------------------------  GETTERS  ---------------------------------------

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
     * Gets the actual capacity currently in use by volumes allocated within this allocation/pool.
     *
     * @return Used capacity (GB units)
     */
    public final double getUsedCapacity() {
        return usedCap;
    }

    /**
     * Gets the number of data modules contributing capacity/CPU resources to this storage pool.
     *
     * @return Number of modules
     */
    public final int getNumOfModules() {
        return dataMods;
    }

    //---------------------------------------  SETTERS  ----------------------------------------

    /**
     * Sets the HDD type to this extent.
     *
     * @param newType HDD type
     */
    public void setHddType(HddType newType) {
        type = newType;
    }

    /**
     * Sets the actual capacity currently in use by volumes allocated within this allocation/pool.
     *
     * @param usedCapacity Used capacity (GB units)
     */
    public void setUsedCapacity(double usedCapacity) {
        usedCap = usedCapacity;
    }

    /**
     * Sets the number of data modules contributing capacity/CPU resources to this storage pool.
     *
     * @param dataModules Number of modules
     */
    public void setNumOfModules(int dataModules) {
        dataMods = dataModules;
    }

    /**
     * Gets the HDD enumeration value for this array to be used in DiskMagic calculations.
     *
     * @return HDD enumeration value
     */
    public int getHddTypeEnum() {
        // A null type is reported as 0 instead of a DiskMagic type value.
        return (type!=null? type.getDiskMagicEnum(): 0);
    }

    //-----------------------------------  CAPACITY CORRECTION  ------------------------------------

    /**
     * Sets the used capacity corrected to compensate for DiskMagic short-stroking.
     * <dl>
     * <dt>Short-stroking false</dt>
     * <dd>Sets the <i>usedCap</i> field to 0.0.</dd>
     * <dt>Short-stroking true</dt>
     * <dd>Sets the short-stroked capacity for the number of data modules into <i>usedCap</i>
     * field.</dd>
     * <dt>Short-stroking, out of range data mods {@code <0} or {@code >15}</dt>
     * <dd>Set short stroking compensation to 0.0.</dd>
     * </dl>
     * 
     * @param bShort {@code true} if short-stroking defaults used for calculations
     */
    public void correctUsedCapacity(boolean bShort) {
        if(!bShort) {
            usedCap =0.0;
        }
        else {
            // Indexes below 0 or at the array length (16) and above would throw
            // ArrayIndexOutOfBoundsException, so they map to 0.0 instead.
            if( (dataMods<0)
                || (dataMods>=SHORT_STROKE_CAP.length)) {
                usedCap = 0.0;
            }
            else {
                usedCap = SHORT_STROKE_CAP[dataMods];
            }
        }
    }


    //------------------------------------  CORE OVERRIDDEN METHODS  ---------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append(" --")
            .append(" HDD=")
            .append(this.type)
            .append(" USED=")
            .append(this.usedCap)
            .append(" MODS=")
            .append(this.dataMods);
        return sb.toString();
    }

}
