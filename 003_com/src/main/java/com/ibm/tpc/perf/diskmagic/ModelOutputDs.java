package com.ibm.tpc.perf.diskmagic;

/**
 * Represents an entire modeling output data set containing varying units of utilization, in the
 * form of an array of {@link UtilOutput} objects.
 * <p>
 * <i>Implementation Note</i>  This class extends {@code ModelOutput} with DS8K-specific
 * utilization values.
 */
public class ModelOutputDs extends ModelOutput {

    //-----------------------------------------  CONSTRUCTORS  ----------------------------------------------

    /**
     * Default constructor.  This constructor sets no utilization data.
     */
    public ModelOutputDs() {
        super();
    }

    /**
     * Constructor which allows specification of all {@code ModelOutputDs} fields.  Utilization
     * values are aggregated on first access.
     *
     * @param utilOutput List of utilization values captured during model execution
     */
    public ModelOutputDs(UtilOutput[] utilOutput) {
        super(utilOutput);
    }

    //-----------------------------------  AGGREGATED UTILIZATION METHODS  -----------------------------------


    /**
     * Gets the utilization value for the DS8K ESCON busses as an aggregated component value.
     *
     * @return ESCON interface utilization
     */
    public final double getEsconUtil() {
        if (aggreg==null) aggregateUtilOutput();
        // The cast holds only because this class's aggregateUtilOutput always creates a
        // UtilOutputDs before the base update.
        return ((UtilOutputDs)aggreg).getEsconUtil();
    }

    /**
     * Gets the utilization value for the FICON busses as an aggregated component value.
     *
     * @return FICON interface utilization
     */
    public final double getFiconUtil() {
        if (aggreg==null) aggregateUtilOutput();
        return ((UtilOutputDs)aggreg).getFiconUtil();
    }

    /**
     * Gets the utilization value for the DS8K Fibre/SCSI ports as an aggregated component
     * value.
     *
     * @return Fibre interface utilization
     */
    public final double getFibreUtil() {
        if (aggreg==null) aggregateUtilOutput();
        return ((UtilOutputDs)aggreg).getFibreUtil();
    }

    /**
     * Gets the utilization value for the DS8K CPUs as an aggregated component
     * value.
     *
     * @return CPU utilization
     */
    public final double getCpuUtil() {
        if (aggreg==null) aggregateUtilOutput();
        return ((UtilOutputDs)aggreg).getCpuUtil();
    }

    /**
     * Gets the utilization value for the DS8K device adapters as an aggregated component
     * value.
     *
     * @return DA utilization
     */
    public final double getDaUtil() {
        if (aggreg==null) aggregateUtilOutput();
        return ((UtilOutputDs)aggreg).getDaUtil();
    }

    /**
     * Gets the utilization value for the DS8K bus/wide fibre to connect DA to SATA disks as an
     * aggregated component value.
     *
     * @return SATA bus utilization
     */
    public final double getSataUtil() {
        if (aggreg==null) aggregateUtilOutput();
        return ((UtilOutputDs)aggreg).getSataUtil();
    }

    /**
     * Gets the utilization value for the DS8K bus/wide fibre to connect DA to SSD disks as an
     * aggregated component value.
     *
     * @return Solid-state storage bus utilization
     */
    public final double getSsdUtil() {
        if (aggreg==null) aggregateUtilOutput();
        return ((UtilOutputDs)aggreg).getSsdUtil();
    }

    //----------------------------------  ADAPTER-SPECIFIC WORKLOAD CALCULATIONS  ------------------------

    /**
     * Calculates the maximum HDD utilization from expected SAS (generic inherited), SATA, and SSD
     * HDD storage.  The method produces a maximum, not cumulative, value from the specified HDD
     * types.
     * <p>
     * Implementation Note:  This method will return the higher value of {@code getHddUtil()},
     * {@code getSataUtil()} and {@code getSsdUtil()}.  It can be invoked before or after other
     * calls.
     *
     * @return Calculates the HDD-specific maximum utilization value for the associated concrete
     * class
     */
    public double computeMaxHddUtil() {
        // This takes the highest single HDD-class value rather than a sum, so mixed drive types do
        // not add together.
        return Math.max( getHddUtil(), Math.max(getSataUtil(), getSsdUtil()));
    }

    /**
     * Gets the most limiting utilization contribution for modeled pool.  This method selects the
     * highest utilization across all utilization categories.
     * <p>
     * <i>Implementation Note:</i>  This method will use the values returned from {@code
     * getHaUtil()}, {@code getCpuUtil()}, {@code getDaUtil()} and {@code computeMaxHddUtil()}
     * to calculate the maximum pool utilization.
     *
     * @return Estimated maximum utilization
     * @see #aggregateUtilOutput()
     */
    @Override
    public double computeEstPoolUtilContrib() {
        // Port utilization is left out here, unlike the base version, and the HDD term covers SAS,
        // SATA and SSD.
        return Math.max( Math.max(getHaUtil(), getCpuUtil()), Math.max(getDaUtil(), computeMaxHddUtil()));
    }

    //---------------------------------------  OVERRIDDEN OBJECT METHODS  ----------------------------------

    /**
     * Aggregates the DS8K-specific component utilization values and then invokes the base-level
     * aggregator method to aggregate the common fields.
     *
     * @see ModelOutput#aggregateUtilOutput()
     */
    @Override
    protected void aggregateUtilOutput() {
        double esconUtil = 0.0;
        double ficonUtil = 0.0;
        double fibreUtil = 0.0;
        double cpuUtil   = 0.0;
        double daUtil    = 0.0;
        double sataUtil  = 0.0;
        double ssdUtil   = 0.0;

        // Aggregate utilization based on components
        for (UtilOutput uo: super.getUtils()) {
            if (null != uo) {
                // Every non-null element must be a UtilOutputDs, or this cast throws
                // ClassCastException.
                esconUtil += ((UtilOutputDs)uo).getEsconUtil();
                ficonUtil += ((UtilOutputDs)uo).getFiconUtil();
                fibreUtil += ((UtilOutputDs)uo).getFibreUtil();
                cpuUtil   += ((UtilOutputDs)uo).getCpuUtil();
                daUtil    += ((UtilOutputDs)uo).getDaUtil();
                sataUtil  += ((UtilOutputDs)uo).getSataUtil();
                ssdUtil   += ((UtilOutputDs)uo).getSsdUtil();
            }
        }

        // The subtype is created first so that the base method, seeing a non-null aggreg, updates
        // it in place instead of replacing it with a plain UtilOutput.
        if (aggreg==null) {
            // Create a new object
            aggreg = new UtilOutputDs();
        }

        // Update specific fields of existing object
        ((UtilOutputDs)aggreg).setEsconUtil(esconUtil);
        ((UtilOutputDs)aggreg).setFiconUtil(ficonUtil);
        ((UtilOutputDs)aggreg).setFibreUtil(fibreUtil);
        ((UtilOutputDs)aggreg).setCpuUtil(cpuUtil);
        ((UtilOutputDs)aggreg).setDaUtil(daUtil);
        ((UtilOutputDs)aggreg).setSataUtil(sataUtil);
        ((UtilOutputDs)aggreg).setSsdUtil(ssdUtil);

        // Invoke parent to set the common fields of aggreg
        super.aggregateUtilOutput();
    }

    /**
     * {@inheritDoc} Implementation of this method returns the essential output fields which are
     * supported by all DiskMagic calculation utilization output, extended to include DS8K-specific
     * fields.
     *
     * @return String representation of the object, suitable for development debugging
     * @see #aggregateUtilOutput()
     * @see ModelOutput#toString(WorkloadInput[])
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append(" --")
            .append(" ESCON=")
            .append(this.getEsconUtil())
            .append(" FICON=")
            .append(this.getFiconUtil())
            .append(" FIBRE=")
            .append(this.getFibreUtil())
            .append(" CPU=")
            .append(this.getCpuUtil())
            .append(" DA=")
            .append(this.getDaUtil())
            .append(" SATA=")
            .append(this.getSataUtil())
            .append(" SSD=")
            .append(this.getSsdUtil());
        return sb.toString();
    }

}
