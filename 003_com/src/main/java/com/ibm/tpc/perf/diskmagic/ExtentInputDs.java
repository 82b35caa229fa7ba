package com.ibm.tpc.perf.diskmagic;

/**
 * This class represents a DS extent with its workload variations. It is passed to
 * DiskMagicLibrary as an input.
 *
 */
public class ExtentInputDs extends ExtentInput {

    /**
     * This enumeration describes the DS volumes format with which the DiskMagic model call is
     * supposed to be able to proceed.
     *
     */
    public static enum ExtentFormat {
        /**
         * The values are the SSTYPE and LDTYPE codes passed to the DiskMagic library; both CKD
         * formats share SSTYPE 1.
         */
        FB_512(2, 6),
        FB_520(3, 6),
        CKD_3380(1, 4),
        CKD_3390(1, 7);

        private int sstype;
        private int ldtype;

        private ExtentFormat(int sstype, int ldtype) {
            this.sstype = sstype;
            this.ldtype = ldtype;
        }

        /**
         * Provides the SSTYPE enumeration value as required by the DiskMagic JNI library to get
         * the modelling right.
         *
         * <pre>
         * FB_512        2
         * FB_520        3
         * CKD_3380      1
         * CKD_3390      1
         * </pre>
         *
         * @return The short value equivalent of this ExtentFormat enumeration.
         */
        public final short getDiskMagicSstypeEnum() {
            return (short) this.sstype;
        }

        /**
         * Provides the LDTYPE enumeration value as required by the DiskMagic JNI library to get
         * the modelling right.
         *
         * <pre>
         * FB_512        6
         * FB_520        6
         * CKD_3380      4
         * CKD_3390      7
         * </pre>
         *
         * @return The short value equivalent of this ExtentFormat enumeration.
         */
        public final short getDiskMagicLdtypeEnum() {
            return (short) this.ldtype;
        }

        /**
         * This method returns the enumeration value for a storage volume format that is most
         * appropriate for supply to the DiskMagic model calls, since this is provided as part of
         * the extent input, similar to workload data.
         *
         * <pre>
         * 3, 4         FB_520
         * 5            CKD_3380
         * 6, 7, 8      CKD_3390
         * otherwise    FB_512
         * </pre>
         *
         * @param format
         *            The storage volume format code.
         * @return The DiskMagic counterpart of that volume format.
         */
        public static ExtentFormat mapStorageVolumeFormat(short format) {
            // Any unlisted code, including negative ones, falls back to FB_512.
            ExtentFormat retVal = FB_512;
            switch (format) {
                case 3:
                case 4:
                    retVal = FB_520;
                    break;
                case 5:
                    retVal = CKD_3380;
                    break;
                case 6:
                case 7:
                case 8:
                    retVal = CKD_3390;
                    break;
            }
            return retVal;
        }
    }


    /**
     * The list in enumeration order with which TPC is able to provide an HDD type as part of the
     * DiskMagic configuration. Its main usage is supposed to conveniently convert between property
     * table paramters and the HDD types supported for an extent input. The selection and best fit
     * algorithm relies on the enumeration's natural ordering that shall be: rpm DESC, cap ASC,
     * non-encryptable before encryptable.<br>
     * <br>
     * Strictly, the capacity intervals aren't taken into account, especially with the requirement
     * of considering the constraints selectively depending on request to fulfill.
     *
     */
    public static enum HddType {
        //  HDD type name       rpm   cap enc  ssd  mach Dm  
        TYPE_73_ZS_SSD        (65000,   73, false, true,  null,  36),
        /**
         * The best-match search needs this order: rpm descending, then capacity ascending, with
         * the non-encrypting variant before the encrypting one. A new entry placed out of this
         * order changes the results.
         */
        TYPE_146_ZS_SSD       (65000,  146, false, true,  null,  37),
        TYPE_300_HK_SSD       (65000,  300, false, true,  null,  55),
        TYPE_400_US_SSD       (65000,  400, false, true,  null,  68),
        TYPE_600_ZS_SSD       (65000,  600, false, true,  null,  41),
        TYPE_73_CH_15         (15000,   73, false, false, null,  21),
        TYPE_146_CH_15        (15000,  146, false, false, null,  25),
        TYPE_146_CH_15_ENC    (15000,  146, true,  false, null,  42),
        TYPE_146_HN_15        (15000,  146, false, false, null,  57),
        TYPE_300_CH_15        (15000,  300, false, false, null,  27),
        TYPE_300_CH_15_ENC    (15000,  300, true,  false, null,  43),
        TYPE_300_YJ_15        (15000,  300, false, false, null,  66),
        TYPE_450_HU_15        (15000,  450, false, false, null,  34),
        TYPE_450_HU_15_ENC    (15000,  450, true,  false, null,  44),
        TYPE_600_HU_15        (15000,  600, false, false, null,  39),
        TYPE_600_HU_15_ENC    (15000,  600, true,  false, null,  45),
        TYPE_73_CH            (10000,   73, false, false, null,  19),
        TYPE_146_DAY          (10000,  146, false, false, null,  20),
        TYPE_300_INDY         (10000,  300, false, false, null,  22),
        TYPE_450_FS_10        (10000,  450, false, false, null,  48),
        TYPE_600_FS_10        (10000,  600, false, false, null,  49),
        TYPE_900_CP_10        (10000,  900, false, false, null,  69),
        /**
         * The nominal capacity here is 486, not 500; the capacity tolerance of 2 is measured
         * against 486.
         */
        TYPE_500_NL           ( 7200,  486, false, false, null,  26),
        TYPE_1TB_GEM_SATA     ( 7200, 1000, false, false, null,  35),
        TYPE_2TB_GEM_SATA     ( 7200, 2000, false, false, null,  40),
        TYPE_3TB_CN_7200      ( 7200, 3000, false, false, null,  70);

        /**
         * TYPE_146_CH_15 is the result when no entry passes the rpm filter.
         */
        public static final HddType DEFAULT = HddType.TYPE_146_CH_15;
        private static final int RPM_TOLERANCE = 200;
        private static final int CAP_TOLERANCE = 2;

        private int rpm;
        private int cap;
        private boolean enc;
        private boolean ssd;
        private String machType;
        private short diskMagic;

        private HddType(int rpm, int cap, boolean enc, boolean ssd, String machType, int enumVal) {
            this.rpm = rpm;
            this.cap = cap;
            this.enc = enc;
            this.ssd = ssd;
            this.machType = machType;
            this.diskMagic = (short) enumVal;
        }

        /**
         * Return the nominal RPM speed of that drive type.
         *
         * @return Drive spindles speed in RPM.
         */
        public final int getRpm() {
            return this.rpm;
        }

        /**
         * Return the nominal usable capacity of that drive type.
         *
         * @return Drive capacity in GB.
         */
        public final int getCapacity() {
            return this.cap;
        }

        /**
         * If the drive type is encryption-capable or just not.
         *
         * @return True if the drive model is the encryptable variant.
         */
        public final boolean isEncryptable() {
            return this.enc;
        }

        /**
         * If the drive type is represents a solid state drive or just not.
         *
         * @return True if the drive type is a SSD.
         */
        public final boolean isSsd() {
            return this.ssd;
        }

        /**
         * If the drive type is specifically supporting a machine type.
         *
         * @return The machine type support spec or NULL.
         */
        public final String getMachineType() {
            return this.machType;
        }

        /**
         * Return the DiskMagic constant of the drive type.
         * <pre>
         * DISK_73_ZS_SSD=36
         * DISK_146_ZS_SSD=37
         * DISK_300_HK_SSD=55
         * DISK_400_US_SSD=68
         * DISK_600_ZS_SSD=41
         * DISK_73_CH_15=21
         * DISK_146_CH_15=25
         * DISK_146_CH_15_ENC=42
         * DISK_146_HN_15=57
         * DISK_300_CH_15=27
         * DISK_300_CH_15_ENC=43
         * DISK_300_YJ_15=66
         * DISK_450_HU_15=34
         * DISK_450_HU_15_ENC=44
         * DISK_600_HU_15=39
         * DISK_600_HU_15_ENC=45
         * DISK_73_CH=19
         * DISK_146_DAY=20
         * DISK_300_INDY=22
         * DISK_450_FS_10=48
         * DISK_600_FS_10=49
         * DISK_900_CP_10=69
         * DISK_500_NL=26
         * DISK_1TB_GEM_SATA=35
         * DISK_2TB_GEM_SATA=40
         * DISK_3TB_CN_7200=70
         * </pre>
         * 
         * @return The DiskMagic HDD enumeration as number.
         */
        public final short getDiskMagicEnum() {
            return this.diskMagic;
        }

        /**
         * This method tries to find the HDD type which best matches physical drive information
         * retrieved from the device. Rpm, Capacity and Encryptable flag are taken into account
         * strictly, returning the HddType that best fits the specified search criteria. The only
         * element searched alternatively is the SSD flag - and the rotational speed is overridden,
         * if that flag is set true, normalized in a way such that all SSD drives are modeled with
         * rpm set above the normal HDD drives.
         *
         * @param targetRpm
         *            Rpm as retrieved from the device.
         * @param targetCap
         *            Capacity as retrieved from the device.
         * @param targetEnc
         *            Encryptable flag as retrieved from the device.
         * @param targetSsd
         *            Solid State Drives flag as retrieved from the device.
         * @param targetType
         *            Machine type when drive was purchased for supporting a machine type only.
         * @return The most fitting HddType for the specified search criteria.
         */
        public static HddType findBestMatch(int targetRpm, int targetCap, boolean targetEnc,
                boolean targetSsd, String targetType) {
            HddType retVal = DEFAULT;
            HddType curr = null;

            // All SSDs are listed with the same fixed rpm value, so the rpm is reset to that
            // value for SSDs.
            int bestfitRpm = 0;
            if (targetSsd) {
                // SSDs are all listed at 65000 rpm, so the reported rpm of an SSD is ignored.
                targetRpm = 65000;
            }

            // This code depends on the list of available HDD type records to be sorted in the
            // order rpm>capacity>encryptability.
            int i;
            for (i = 0; i < HddType.values().length; i++) {
                curr = HddType.values()[i];
                // Entries whose rpm is beyond the tolerance above the target are skipped. Once an
                // HddType is chosen, the search is over when the rpm changes, or when the capacity
                // fits the target within the tolerance or is bigger.
                if (curr.rpm <= targetRpm || curr.rpm - targetRpm <= RPM_TOLERANCE) {
                    if (bestfitRpm == 0) {
                        bestfitRpm = curr.rpm;
                    } else if (curr.rpm != bestfitRpm) {
                        // Only the first accepted rpm group is searched. If no capacity in that
                        // group is large enough, the largest one in the group is returned. For
                        // example, 15000 rpm with 700 GB gives TYPE_600_HU_15_ENC.
                        break;
                    }
                    retVal = curr;
                    // The first entry whose capacity is not more than 2 GB below the target is
                    // taken. For example, 15000 rpm with 299 GB stops at TYPE_300_CH_15.
                    if (curr.cap >= targetCap || targetCap - curr.cap <= CAP_TOLERANCE) {
                        break;
                    }
                }
            }
            // After finding the matching RPM, capacity tolerance or at least a higher capacity -
            // the matching depends on ascending order by the encryptable flag. So the search
            // continues far as the RPM and the capacity continues to be about the same value.
            if (retVal.enc != targetEnc) {
                // This starts after the entry where the loop stopped. If the loop ended by leaving
                // the rpm group, i points past that group, and the check below on a different rpm
                // ends the search at once.
                for (int j = i + 1; j < HddType.values().length; j++) {
                    HddType tmp = HddType.values()[j];
                    // The search is broken if the next item is differing in RPM or capacity beyond
                    // the defined tolerance - not having any entry with matching encryption spec.
                    if (tmp.rpm != retVal.rpm || Math.abs(tmp.cap - retVal.cap) > CAP_TOLERANCE) {
                        break;
                    }
                    // Still having the same rpm and about the same capacity but the encryption spec
                    // shall be a match this time.
                    if (tmp.enc == targetEnc) {
                        retVal = tmp;
                        break;
                    }
                }
            }
            // After finding a match by encryption spec as well, the search continues far possible
            // to find an entry which matches the specific machine type.
            if (retVal.machType != null && targetType != null
                    && !retVal.machType.equalsIgnoreCase(targetType)) {
                for (i++; i < HddType.values().length; i++) {
                    HddType tmp = HddType.values()[i];
                    // The search is broken if the next item is differing in RPM or capacity beyond
                    // the defined tolerance - not having any entry with matching machine type.
                    if (tmp.rpm != retVal.rpm || Math.abs(tmp.cap - retVal.cap) > CAP_TOLERANCE) {
                        break;
                    }
                    // Still having the same rpm and about the same capacity but the machine type
                    // shall be a match this time.
                    if (tmp.machType.equalsIgnoreCase(targetType)) {
                        retVal = tmp;
                        break;
                    }
                }
            }
            return retVal;
        }

    }


    private ExtentFormat format;
    private HddType type;
    private RaidLevel raid;
    private int rankCount;
    private int volCount;


    /**
     * Default constructor to be used when populating from device data.
     */
    public ExtentInputDs() {
        super();
        this.format = null;
        this.type = null;
        this.raid = null;
        this.volCount = 0;
        this.rankCount = 0;
    }


    /**
     * Detailed constructor going with all constraints for user defined validation. If the actual
     * storage volume is to be used, use one of the other available constructors. As defined here,
     * we just keep track of the number of volumes on that extent.
     *
     * @param name
     *            The name string of the ITPCExtent object.
     * @param capacity
     *            The total amount of storage, in GB, on which the extent I/O is aggregated.
     * @param ranks
     *            Number of ranks on which the extent is located on.
     * @param volumes
     *            Number of volumes in the extent.
     * @param formatType
     *            Format type in which an extent has to be programmed.
     * @param diskType
     *            Type of hard disk or solid state drive on which the extent is located on.
     * @param raidType
     *            Type of RAID level on which the extent is located on.
     * @param workload
     *            The array of WorkloadInput objects, providing I/O density and transfer
     *            characteristics for a given interval of time.
     */
    public ExtentInputDs(String name, double capacity, int ranks, int volumes,
            ExtentFormat formatType, HddType diskType, RaidLevel raidType, WorkloadInput[] workload) {
        super(name, capacity, workload);
        this.rankCount = ranks;
        this.volCount = volumes;
        this.format = formatType;
        this.type = diskType;
        this.raid = raidType;
        // A null argument is replaced with a default: FB_512, HddType.DEFAULT or RAID_5.
        if (this.format == null) this.format = ExtentFormat.FB_512;
        if (this.type == null) this.type = HddType.DEFAULT;
        if (this.raid == null) this.raid = RaidLevel.RAID_5;
        // When the extent is defined by a number of ranks, the storage capacity is left undefined.
        if (this.rankCount > 0) {
            this.setCapacity(0);
        }
    }


    /**
     * Constructor for how the framework creates an extent to be configured properly for
     * corresponding modeling request. All the parameters as derived from physical and logical
     * volume data are mapped to DiskMagic extent spec parameters.<br>
     *
     * @param name
     *            The name string of the ITPCExtent object.
     * @param capacity
     *            The total amount of storage, in GB, on which the extent I/O is aggregated.
     * @param ranks
     *            Number of ranks on which the extent is located on.
     * @param volumes
     *            Number of volumes in the extent.
     * @param volFormat
     *            Format type in which an extent has to be programmed.
     * @param diskRpm
     *            Rpm of hard disks or solid state drives on which the extent is located on.
     * @param diskCap
     *            Drive capacity of the disks on which the extent is located on, in GB.
     * @param isEncryptable
     *            True if the disks on which the extent is located on are encryptable models.
     * @param isSsd
     *            True if the disks on which the extent is located on are solid state drives.
     * @param machType
     *            Machine type when drive was purchased for supporting a machine type only.
     * @param raidLevel
     *            Type of RAID level on which the extent is located on.
     * @param disks
     *            Number of disks per rank in which the extent is located on.
     * @param workload
     *            The array of WorkloadInput objects, providing I/O density and transfer
     *            characteristics for a given interval of time.
     */
    public ExtentInputDs(String name, double capacity, int ranks, int volumes, short volFormat,
            int diskRpm, int diskCap, boolean isEncryptable, boolean isSsd, String machType,
            String raidLevel, int disks, WorkloadInput[] workload) {
        super(name, capacity, workload);
        this.rankCount = ranks;
        this.volCount = volumes;
        this.setFormat(volFormat);
        // The HDD type always falls back to a default, but setRaidLevel below throws on a RAID
        // level that is not supported, so construction can fail.
        this.setHddType(diskRpm, diskCap, isEncryptable, isSsd, machType);
        this.setRaidLevel(raidLevel, disks);
        // When the extent is defined by a number of ranks, the storage capacity is left undefined.
        if (this.rankCount > 0) {
            this.setCapacity(0);
        }
    }


    /**
     * The format in which the extent is actually located on the disks<br>
     * <br>
     *
     * @return Extent format type.
     */
    public final ExtentFormat getFormat() {
        return this.format;
    }


    /**
     * The type of physical disks of which the extent is located on<br>
     * <br>
     *
     * @return Physical hard disk or solid state drive type.
     */
    public final HddType getHddType() {
        return this.type;
    }


    /**
     * The most fitting RaidLevel for the specified physical rank RAID level specification.<br>
     * <br>
     *
     * @return RAID level of the physical rank where the extent is located in.
     */
    public final RaidLevel getRaidLevel() {
        return this.raid;
    }


    /**
     * The number of ranks accross which a logical subsystem stripes the extent in an attempt to
     * spread out the workload and avoid contention.<br>
     * <br>
     *
     * @return Number of ranks in extent pool.
     */
    public final int getNumOfRanks() {
        return this.rankCount;
    }


    /**
     * The number of volumes in the extent<br>
     * <br>
     *
     * @return Number of volumes in storage extent.
     */
    public final int getNumOfVols() {
        return this.volCount;
    }


    /**
     * The extent format type to be defined.<br>
     * <br>
     *
     * @param newType
     *            Extent format type.
     */
    public void setFormat(ExtentFormat newType) {
        this.format = newType;
    }


    /**
     * The extent format type to be defined.<br>
     * <br>
     *
     * @param volFormat
     *            Storage volume format code, mapped to the extent format type.
     */
    public void setFormat(short volFormat) {
        this.format = ExtentFormat.mapStorageVolumeFormat(volFormat);
    }


    /**
     * The type of physical disks of which the extent is specified to be located on<br>
     * <br>
     *
     * @param newType
     *            Physical hard disk or solid state drive type.
     */
    public void setHddType(HddType newType) {
        this.type = newType;
    }


    /**
     * The type of physical disks of which the extent is specified to be located on<br>
     * <br>
     *
     * @param hddRpm
     *            Rpm as retrieved from the device.
     * @param hddCap
     *            Capacity as retrieved from the device.
     * @param isEncryptable
     *            Encryptable flag as retrieved from the device.
     * @param isSsd
     *            Solid State Drives flag as retrieved from the device.
     * @param machType
     *            Machine type when drive was purchased for supporting a machine type only.
     */
    public void setHddType(int hddRpm, int hddCap, boolean isEncryptable, boolean isSsd,
            String machType) {
        this.type = HddType.findBestMatch(hddRpm, hddCap, isEncryptable, isSsd, machType);
    }


    /**
     * Setting the RaidLevel for the physical rank. A null level is rejected.<br>
     * <br>
     *
     * @param newLevel
     *            RAID level of the physical rank where the extent is located in.
     */
    public void setRaidLevel(RaidLevel newLevel) {
        // The null check is the only validation here. Unlike the string overload, JBOD, RAID_0,
        // RAID_4 and RAID_6_LSF are accepted.
        if (newLevel == null) {
            throw new IllegalArgumentException("The given RAID level (" + newLevel
                    + ") is not supported by DiskMagic.");
        }
        this.raid = newLevel;
    }


    /**
     * Setting the most fitting RaidLevel for the specified physical rank RAID level. Only RAID1,
     * RAID5, RAID6 and RAID10 are supported.<br>
     * <br>
     *
     * @param levelString
     *            Level name as retrieved from the device.
     * @param diskNumber
     *            Number of disks for the rank on which the volume resides.
     */
    public void setRaidLevel(String levelString, int diskNumber) {
        RaidLevel lev = RaidLevel.findBestMatch(levelString, diskNumber);
        // Only these six levels are accepted for DS types. A null match, JBOD, RAID_0, RAID_4 and
        // RAID_6_LSF all throw, and the previous value is kept.
        if (lev == RaidLevel.RAID_1 || lev == RaidLevel.RAID_5 || lev == RaidLevel.RAID_5_4DISK
                || lev == RaidLevel.RAID_10 || lev == RaidLevel.RAID_10_4DISK
                || lev == RaidLevel.RAID_6) {
            this.raid = lev;
        } else {
            throw new IllegalArgumentException("The given RAID level (" + levelString
                    + ") is not supported by DiskMagic for DS6K/DS8K.");
        }
    }


    /**
     * The number of ranks accross which a logical subsystem stripes the extent in an attempt to
     * spread out the workload and avoid contention.<br>
     * <br>
     *
     * @param ranks
     *            Number of ranks in extent pool.
     */
    public void setNumOfRanks(int ranks) {
        this.rankCount = ranks;
    }


    /**
     * The number of volumes in the extent<br>
     * <br>
     *
     * @param volumes
     *            Number of volumes in storage extent.
     */
    public void setNumOfVols(int volumes) {
        this.volCount = volumes;
    }


    /**
     * Gets the SSTYPE enumeration of the extent format.<br>
     * <br>
     *
     * @return The short value equivalent of this ExtentFormat enumeration.
     */
    public int getSsTypeEnum() {
        // A return value of 0 means no value is set; every real SSTYPE and LDTYPE code is 1 or
        // more.
        return (this.format != null) ? this.format.getDiskMagicSstypeEnum() : 0;
    }


    /**
     * Gets the LDTYPE enumeration of the extent format.<br>
     * <br>
     *
     * @return The short value equivalent of this ExtentFormat enumeration.
     */
    public int getLdTypeEnum() {
        return (this.format != null) ? this.format.getDiskMagicLdtypeEnum() : 0;
    }


    /**
     * Returns internal enumeration element for the hard disk type.
     *
     * @return The enumeration element for the hard disk type.
     */
    public int getHddTypeEnum() {
        // A return value of 0 means no HDD type is set; every listed DiskMagic drive code is 19 or
        // more.
        return (this.type != null) ? (int) this.type.getDiskMagicEnum() : 0;
    }


    /**
     * Returns internal enumeration element for the RAID level determined to be applicable for the
     * extent to model.
     *
     * @return The DiskMagic enumeration value of the RAID level, or 0 if none is set.
     */
    public int getRaidLevelEnum() {
        return (this.raid != null) ? this.raid.getDiskMagicEnum() : 0;
    }


    /**
     * Return the one-line string representation of the extent input.
     *
     * @return The string setting up this extent input.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append(" --").append(" FRMT=").append(this.format).append(" HDD=").append(this.type)
                .append(" RAID=").append(this.raid).append(" RNKS=").append(this.rankCount)
                .append(" VOLS=").append(this.volCount);

        return sb.toString();
    }

}
