package com.ibm.tpc.perf.diskmagic;

/**
 * This class represents an extent with its workload variations. It is passed to
 * DiskMagicLibrary as an input.
 *
 */
public class ExtentInput {

    /**
     * This enumeration describes the RAID levels that are known to DiskMagic modeling for DS,
     * SVC or Storwize device types.
     *
     */
    public static enum RaidLevel {
        /**
         * The third value is the DiskMagic RAID code passed to the native library and must match
         * what that library expects. JBOD has a null level string so that it matches an empty
         * input.
         */
        JBOD(null, 0, 3),
        RAID_0("raid0", 0, 4),
        RAID_1("raid1", 0, 5),
        RAID_4("raid4", 0, 9),
        RAID_5("raid5", 0, 2),
        RAID_5_4DISK("raid5", 4, 7),
        RAID_6("raid6", 0, 6),
        RAID_6_LSF("raid6LSF", 0, 10),
        RAID_10("raid10", 0, 1),
        RAID_10_4DISK("raid10", 4, 8);

        private String level;
        private int disks;
        private short diskMagic;

        private RaidLevel(String level, int disks, int enumValue) {
            this.level = level;
            this.disks = disks;
            this.diskMagic = (short) enumValue;
        }

        /**
         * Return the exact string that is supposed to match the RAID level derived from the
         * binding device query.
         * 
         * @return RAID level string like raid6, raid5, raid10 or raid1.
         */
        public final String getLevelString() {
            return this.level;
        }

        /**
         * Return if the RAID level has the requirement of a specific number of disks per rank.
         * 
         * @return Number of disks per rank to match this most accurate RAID level.
         */
        public final int getDiskRestriction() {
            return this.disks;
        }

        /**
         * Provides the enumeration value required by the DiskMagic JNI library to get the
         * modelling right.
         * 
         * RAID_5 2 RAID_5_4_DISK 7 RAID_6 6 RAID_6_LSF 10 RAID_1 5 RAID_10 1 RAID_10_4_DISK 8 JBOD 3
         * RAID_0 4 RAID_4 9
         * 
         * @return The int value equivalent of this DiskMagic RAID level enumeration, that the
         *         native library knows.
         */
        public final short getDiskMagicEnum() {
            return this.diskMagic;
        }

        /**
         * This method tries to find the RAID level which best matches volume base information
         * retrieved from the device. Both, level string and number of disks are taken into account,
         * returning the RAID level for which most search parameters fit best. An empty or null
         * level string matches JBOD. If no match can be found, then null is returned.
         *
         * @param levelString
         *            Level name as retrieved from the device.
         * @param diskNumber
         *            Number of disks for the rank on which the volume resides.
         * @return The most fitting RaidLevel for the specified search criteria.
         */
        public static RaidLevel findBestMatch(String levelString, int diskNumber) {
            RaidLevel retVal = null;

            // The search runs from the first entry forwards, and a later hit overwrites an earlier
            // one. So for the same level string, the entry declared last wins. For example
            // "raid5" with 4 disks matches both RAID_5 and RAID_5_4DISK, and RAID_5_4DISK is returned.
            for (int i = 0; i < RaidLevel.values().length; i++) {
                RaidLevel curr = RaidLevel.values()[i];
                // A null or empty level string selects JBOD. Otherwise, a level string with no
                // matching name returns null.
                if (curr.level == null && (levelString == null || levelString.length() == 0)) {
                    retVal = curr;
                } else if (curr.level != null && levelString != null
                        && curr.level.compareToIgnoreCase(levelString) == 0
                        && (curr.disks <= 0 || curr.disks == diskNumber)) {
                    retVal = curr;
                }
            }
            return retVal;
        }
    }


    private String name;
    private WorkloadInput[] workloads;
    private double capacity;


    /**
     * Default constructor to be used when populating from device data.
     */
    public ExtentInput() {
        this.name = null;
        this.capacity = 0;
        this.workloads = null;
    }


    /**
     * Detailed constructor going with all constraints for user defined validation.
     *
     * @param name
     *            The name string of the ITPCExtent object.
     * @param capacity
     *            The total amount of storage, in GB, on which the extent I/O is aggregated.
     * @param workloads
     *            The array of WorkloadInput objects, providing I/O density and transfer
     *            characteristics for a given interval of time.
     */
    public ExtentInput(String name, double capacity, WorkloadInput[] workloads) {
        this.name = name;
        this.capacity = capacity;
        this.workloads = workloads;
    }


    /**
     * The full extent name string.<br>
     * <br>
     *
     * @return The full extent name string.
     */
    public final String getName() {
        return this.name;
    }


    /**
     * The storage backend space allocated to the extent, in GB.<br>
     * <br>
     *
     * @return The HDD space amount.
     */
    public final double getCapacity() {
        return this.capacity;
    }


    /**
     * The array of workload candidates for modeling, consisting of I/O density and transfer
     * characteristics for a given interval.<br>
     * <br>
     *
     * @return The array of Workload objects' results.
     */
    public final WorkloadInput[] getWorkloads() {
        return workloads;
    }


    /**
     * Set the name of the extent.
     *
     * @param newName
     *            The name of the extent.
     */
    public void setName(String newName) {
        this.name = newName;
    }


    /**
     * Set the capacity of the extent.
     *
     * @param newCap
     *            The usable capacity in GB.
     */
    public void setCapacity(double newCap) {
        this.capacity = newCap;
    }


    /**
     * Set the array of workloads to model on this extent.
     *
     * @param newLoad
     *            The array of workload to model.
     */
    public void setWorkloads(WorkloadInput[] newLoad) {
        this.workloads = newLoad;
    }


    /**
     * Return the one-line string representation of the extent input.
     *
     * @return The string setting up this extent input.
     */
    @Override
    public String toString() {
        // super.toString() adds the class name and identity hash before the fields.
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append(" --").append(" NAME=").append(this.name).append(" CAP=").append(this.capacity);

        return sb.toString();
    }

}
