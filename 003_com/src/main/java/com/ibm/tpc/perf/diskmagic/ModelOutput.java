package com.ibm.tpc.perf.diskmagic;

/**
 * Represents an entire modeling output data set containing varying units of utilization, in the
 * form of an array of {@link UtilOutput} objects.
 * <p>
 * <i>Implementation Note</i>  Platform-specific subclasses extend this class to provide a
 * unified interface irrespective of storage platform.
 */
public class ModelOutput {

    //-----------------------------------------  PRIVATE DATA MEMBERS  --------------------------------------

    /** List of individual component utilization objects */
    private UtilOutput[] utils = null;
    /** Aggregated utilization values from components in utils array. */
    protected UtilOutput aggreg = null;


    //-----------------------------------------  CONSTRUCTORS  ----------------------------------------------

    /**
     * Default constructor.  This constructor sets no utilization data.
     */
    public ModelOutput() {
        this.utils = null;
        this.aggreg = null;
    }

    /**
     * Constructor which allows specification of all {@code ModelOutput} fields.  Utilization
     * values are aggregated on first access.
     *
     * @param utilOutput List of utilization values captured during model execution
     */
    public ModelOutput(UtilOutput[] utilOutput) {
        // The array reference is stored as given, not copied. Changing its elements later without
        // calling setUtils leaves a stale aggregate.
        this.utils = utilOutput;
        this.aggreg = null;
    }

    //--------------------------------  DATA FIELD ACCESS METHODS -------------------------------------

    /**
     * Returns the component details array.
     *
     * @return {@code UtilOutput} array containing base-sampled utilization data
     */
    public final UtilOutput[] getUtils() {
        return utils;
    }

    /**
     * Override the default component details array contents.
     *
     * @param newUtils List of utilization values captured during model execution
     */
    public void setUtils(UtilOutput[] newUtils) {
        this.utils = newUtils;

        // Null out aggreg since no longer accurate
        this.aggreg = null;
    }

    //-----------------------------------  AGGREGATED UTILIZATION METHODS  -----------------------------------


    /**
     * Gets the interface (host) or port position utilization value as an aggregated component
     * value.
     *
     * @return Single interface device utilization
     */
    public final double getPortUtil() {
        // The aggregate is built lazily on first access. A null utils array makes
        // aggregateUtilOutput throw NullPointerException here.
        if (aggreg==null) aggregateUtilOutput();
        return aggreg.getPortUtil();
    }

    /**
     * Gets the HA utilization value as an aggregated component value.
     *
     * @return Combined HA utilization
     */
    public final double getHaUtil() {
        if (aggreg==null) aggregateUtilOutput();
        return aggreg.getHaUtil();
    }

    /**
     * Gets the bus utilization value as an aggregated component value.
     *
     * @return Bus utilization
     */
    public final double getBusUtil() {
        if (aggreg==null) aggregateUtilOutput();
        return aggreg.getBusUtil();
    }

    /**
     * Gets the HDD utilization value as an aggregated component value.
     *
     * @return HDD utilization
     */
    public final double getHddUtil() {
        if (aggreg==null) aggregateUtilOutput();
        return aggreg.getHddUtil();
    }

    //----------------------------------  ADAPTER-SPECIFIC WORKLOAD CALCULATIONS  ------------------------

    /**
     * Gets the most limiting utilization contribution for modeled pool.  This method selects the
     * highest utilization across all utilization categories.
     * <p>
     * <i>Implementation Note:</i>  This method will use the values returned from {@code
     * getPortUtil()}, {@code getHaUtil()}, {@code getBusUtil()}, and {@code getHddUtil()}
     * to calculate the maximum pool utilization.
     *
     * @return Estimated maximum utilization
     * @see #aggregateUtilOutput()
     */
    public double computeEstPoolUtilContrib() {
        // Each getter may trigger aggregation, but only the first call builds aggreg. The rest
        // reuse it.
        return Math.max( Math.max(getPortUtil(), getHaUtil()), Math.max(getBusUtil(), getHddUtil()));
    }

    /**
     * Gets the average host IO response time, weighted according to the given workloads.  The
     * response time is calculated as
     * <br><pre><code>   (SUM over i of {[IO Rate](i) * [Resp Time](i)})
     *   -------------------------------------------
     *     SUM over i of {[IO Rate](i)}</code></pre>
     *
     * @param workloads Workloads which contribute system load and therefore indirect queueing
     * @return Estimated response time in milliseconds
     */
    public final double computeEstRespTime(WorkloadInput[] workloads) {
        long ios = 0;
        double accum = 0.0;
        UtilOutput uo;
        WorkloadInput wi;

        // Components are paired with workloads by index. The loop stops at the shorter array, so
        // extra entries on either side are ignored.
        for (int i=0; i<utils.length && workloads.length>i; i++) {
            uo = utils[i];
            wi = workloads[i];
            if (uo == null || wi == null)
                continue;           // Skip null items to avoid exception

            // Weight by corresponding IO rate
            ios += wi.getIoRate();
            accum += (wi.getIoRate() * uo.getEstRespTime());
        }

        // With no weight, accum is still 0.0, so the result is 0 rather than NaN. For example,
        // rates 10 and 30 with times 2 ms and 4 ms give (20 + 120) / 40 = 3.5 ms.
        return (ios!=0? accum / ios : accum);
    }

    //---------------------------------------  OVERRIDDEN OBJECT METHODS  ----------------------------------

    /**
     * Aggregates the component utilization values into the aggregated utilization object.  This
     * implementation contains only information included in the base-level utilization class.
     */
    protected void aggregateUtilOutput() {
        double prtUtil  = 0.0;
        double haUtil   = 0.0;
        double busUtil  = 0.0;
        double hddUtil   = 0.0;

        // Aggregate utilization based on components
        for (UtilOutput uo: utils) {
            if (null != uo) {
                prtUtil += uo.getPortUtil();
                haUtil += uo.getHaUtil();
                busUtil += uo.getBusUtil();
                hddUtil += uo.getHddUtil();
            }
        }

        // Subclasses create aggreg as their own subtype before calling this. The common fields
        // must be updated in place, not replaced, or the subtype fields would be lost.
        if (aggreg==null) {
            // Create a new object
            aggreg = new UtilOutput(prtUtil, haUtil, busUtil, hddUtil, 0.0d);
        }
        else {
            // Update existing object
            aggreg.setPortUtil(prtUtil);
            aggreg.setHaUtil(haUtil);
            aggreg.setBusUtil(busUtil);
            aggreg.setHddUtil(hddUtil);
        }
    }

    /**
     * {@inheritDoc} Implementation of this method returns the essential output fields which are
     * supported by all DiskMagic calculation utilization output.
     *
     * @return String representation of the object, suitable for development debugging
     * @see #aggregateUtilOutput()
     */
    @Override
    public String toString() {
        // Object.toString supplies the class name and hash. The getters below force aggregation,
        // so printing an instance with null utils throws.
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append(" --")
            .append(" PRT=")
            .append(this.getPortUtil())
            .append(" HA=")
            .append(this.getHaUtil())
            .append(" BUS=")
            .append(this.getBusUtil())
            .append(" HDD=")
            .append(this.getHddUtil());
        return sb.toString();
    }

    /**
     * String representation of this object, providing modeling utilization values and includes estimated
     * response time (ERT) value (which depends on supplied workloads).
     *
     * @param workloads Workloads which contribute system load and therefore indirect queueing.
     * @return String representation of the object, suitable for development debugging.
     * @see #aggregateUtilOutput()
     * @see #computeEstRespTime(WorkloadInput[])
     */
    public String toString(WorkloadInput[] workloads) {
        StringBuilder sb = new StringBuilder(this.toString());
        sb.append( " ERT=")
            .append(this.computeEstRespTime(workloads));
        return sb.toString();
    }

}
