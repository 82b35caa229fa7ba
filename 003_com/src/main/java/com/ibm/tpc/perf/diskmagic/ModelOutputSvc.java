package com.ibm.tpc.perf.diskmagic;

/**
 * Represents an entire modeling output data set containing varying units of utilization, in the
 * form of an array of {@link UtilOutput} objects.
 * <p>
 * <i>Implementation Note</i>  This class extends {@code ModelOutput} with SVC/Storwize-specific
 * utilization values.
 */
public class ModelOutputSvc extends ModelOutput {

    //-----------------------------------------  CONSTRUCTORS  ----------------------------------------------

    /**
     * Default constructor.  This constructor sets no utilization data.
     */
    public ModelOutputSvc() {
        super();
    }

    /**
     * Constructor which allows specification of all {@code ModelOutputSvc} fields.  Utilization
     * values are aggregated on first access.
     *
     * @param utilOutput List of utilization values captured during model execution
     */
    public ModelOutputSvc(UtilOutput[] utilOutput) {
        super(utilOutput);
    }

    //-----------------------------------  AGGREGATED UTILIZATION METHODS  -----------------------------------

    /**
     * Gets the utilization value for the SVC/Storwize CPUs as an aggregated component
     * value.
     *
     * @return CPU utilization
     */
    public final double getCpuUtil() {
        if (aggreg==null) aggregateUtilOutput();
        // The cast holds because aggregateUtilOutput here always creates a UtilOutputSvc first.
        return ((UtilOutputSvc)aggreg).getCpuUtil();
    }

    /**
     * Gets the utilization value for the SVC/Storwize device adapters as an aggregated component
     * value.
     *
     * @return DA utilization
     */
    public final double getDaUtil() {
        if (aggreg==null) aggregateUtilOutput();
        return ((UtilOutputSvc)aggreg).getDaUtil();
    }

    //----------------------------------  ADAPTER-SPECIFIC WORKLOAD CALCULATIONS  ------------------------

    /**
     * Gets the most limiting utilization contribution for modeled pool.  This method selects the
     * highest utilization across all utilization categories.
     * <p>
     * <i>Implementation Note:</i>  This method will use the values returned from {@code
     * getHaUtil()}, {@code getCpuUtil()}, {@code getDaUtil()} and {@code getHddUtil()} to
     * calculate the maximum pool utilization.
     *
     * @return Estimated maximum utilization
     * @see #aggregateUtilOutput()
     */
    @Override
    public double computeEstPoolUtilContrib() {
        // Port and bus utilization are not used for SVC. CPU and DA values are used in their
        // place.
        return Math.max( Math.max(getHaUtil(), getCpuUtil()), Math.max(getDaUtil(), getHddUtil()));
    }

    //---------------------------------------  OVERRIDDEN OBJECT METHODS  ----------------------------------

    /**
     * Aggregates the SVC/Storwize-specific component utilization values and then invokes the
     * base-level aggregator method to aggregate the common fields.
     *
     * @see ModelOutput#aggregateUtilOutput()
     */
    @Override
    protected void aggregateUtilOutput() {
        double cpuUtil = 0.0;
        double daUtil  = 0.0;

        // Aggregate utilization based on components
        for (UtilOutput uo: super.getUtils()) {
            if (null != uo) {
                // Every non-null element must be a UtilOutputSvc, or this cast throws
                // ClassCastException.
                cpuUtil += ((UtilOutputSvc)uo).getCpuUtil();
                daUtil  += ((UtilOutputSvc)uo).getDaUtil();
            }
        }

        // Creating the subtype before the parent call keeps the CPU and DA fields. Otherwise the
        // base method would create a plain UtilOutput.
        if (aggreg==null) {
            // Create a new object
            aggreg = new UtilOutputSvc();
        }

        // Update specific fields of existing object
        ((UtilOutputSvc)aggreg).setCpuUtil(cpuUtil);
        ((UtilOutputSvc)aggreg).setDaUtil(daUtil);

        // Invoke parent to set the common fields of aggreg
        super.aggregateUtilOutput();
    }

    /**
     * {@inheritDoc} Implementation of this method returns the essential output fields which are
     * supported by all DiskMagic calculation utilization output, extended to include SVC/Storwize-
     * specific fields.
     *
     * @return String representation of the object, suitable for development debugging
     * @see #aggregateUtilOutput()
     * @see ModelOutput#toString(WorkloadInput[])
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append(" --")
            .append(" CPU=")
            .append(this.getCpuUtil())
            .append(" DA=")
            .append(this.getDaUtil());
        return sb.toString();
    }

}
