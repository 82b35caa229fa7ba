package com.ibm.tpc.perf.diskmagic;

/**
 * Represents an entire modeling output data set containing varying units of utilization, in the
 * form of an array of {@link UtilOutput} objects.
 * <p>
 * <i>Implementation Note</i>  This class extends {@code ModelOutput} with XIV-specific
 * utilization values.
 */
public class ModelOutputXiv extends ModelOutput {

    //-----------------------------------------  CONSTRUCTORS  ----------------------------------------------

    /**
     * Default constructor.  This constructor sets no utilization data.
     */
    public ModelOutputXiv() {
        super();
    }

    /**
     * Constructor which allows specification of all {@code ModelOutputXiv} fields.  Utilization
     * values are aggregated on first access.
     *
     * @param utilOutput List of utilization values captured during model execution
     */
    public ModelOutputXiv(UtilOutput[] utilOutput) {
        super(utilOutput);
    }

    //-----------------------------------  AGGREGATED UTILIZATION METHODS  -----------------------------------

    /**
     * Gets the utilization value for the XIV SCSI ports as an aggregated component
     * value.
     *
     * @return SCSI interface utilization
     */
    public final double getScsiUtil() {
        if (aggreg==null) aggregateUtilOutput();
        // The cast holds because aggregateUtilOutput here always creates a UtilOutputXiv first.
        return ((UtilOutputXiv)aggreg).getScsiUtil();
    }

    /**
     * Gets the utilization value for the XIV Fibre Channel ports as an
     * aggregated component value.
     *
     * @return FC interface utilization
     */
    public final double getFcUtil() {
        if (aggreg==null) aggregateUtilOutput();
        return ((UtilOutputXiv)aggreg).getFcUtil();
    }

    /**
     * Gets the utilization value for the XIV intmod CPU ports as an aggregated component
     * value.
     *
     * @return Intmod CPU utilization
     */
    public final double getIntfModCpuUtil() {
        if (aggreg==null) aggregateUtilOutput();
        return ((UtilOutputXiv)aggreg).getIntfModCpuUtil();
    }

    /**
     * Gets the utilization value for the XIV datamod CPU ports as an aggregated component
     * value.
     *
     * @return Datamod CPU utilization
     */
    public final double getDataModCpuUtil() {
        if (aggreg==null) aggregateUtilOutput();
        return ((UtilOutputXiv)aggreg).getDataModCpuUtil();
    }

    //----------------------------------  ADAPTER-SPECIFIC WORKLOAD CALCULATIONS  ------------------------

    /**
     * Gets the most limiting utilization contribution for modeled pool.  This method selects the
     * highest utilization across all utilization categories.
     * <p>
     * <i>Implementation Note:</i>  This method will use the values returned from
     * {@code getHaUtil()}, {@code getIntfModCpuUtil()}, {@code getHddUtil()} and {@code getDataModCpuUtil()}
     * to calculate the maximum pool utilization.
     *
     * @return Estimated maximum utilization contribution from all system components active during
     * modeling calculations
     * @see #aggregateUtilOutput()
     */
    @Override
    public double computeEstPoolUtilContrib() {
        // The SCSI and FC port values are aggregated but not counted in this maximum.
        return Math.max( Math.max(getHaUtil(), getIntfModCpuUtil()), Math.max(getHddUtil(), getDataModCpuUtil()));
    }

    //---------------------------------------  OVERRIDDEN OBJECT METHODS  ----------------------------------

    /**
     * Aggregates the XIV-specific component utilization values and then invokes the base-level
     * aggregator method to aggregate the common fields.
     *
     * @see ModelOutput#aggregateUtilOutput()
     */
    @Override
    protected void aggregateUtilOutput() {
        double scsUtil = 0.0;
        double fcUtil  = 0.0;
        double imUtil  = 0.0;
        double dmUtil  = 0.0;

        // Aggregate utilization based on components
        for (UtilOutput uo: super.getUtils()) {
            if (null != uo) {
                // Every non-null element must be a UtilOutputXiv, or this cast throws
                // ClassCastException.
                scsUtil += ((UtilOutputXiv)uo).getScsiUtil();
                fcUtil  += ((UtilOutputXiv)uo).getFcUtil();
                imUtil  += ((UtilOutputXiv)uo).getIntfModCpuUtil();
                dmUtil  += ((UtilOutputXiv)uo).getDataModCpuUtil();
            }
        }

        // The XIV subtype must exist before the parent call, so that the common fields are written
        // into it rather than into a new base object.
        if (aggreg==null) {
            // Create a new object
            aggreg = new UtilOutputXiv();
        }

        // Update specific fields of existing object
        ((UtilOutputXiv)aggreg).setScsiUtil(scsUtil);
        ((UtilOutputXiv)aggreg).setFcUtil(fcUtil);
        ((UtilOutputXiv)aggreg).setIntfModCpuUtil(imUtil);
        ((UtilOutputXiv)aggreg).setDataModCpuUtil(dmUtil);

        // Invoke parent to set the common fields of aggreg
        super.aggregateUtilOutput();
    }

    /**
     * {@inheritDoc} Implementation of this method returns the essential output fields which are
     * supported by all DiskMagic calculation utilization output, extended to include XIV-specific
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
            .append(" SCSI=")
            .append(this.getScsiUtil())
            .append(" FC=")
            .append(this.getFcUtil())
            .append(" IM=")
            .append(this.getIntfModCpuUtil())
            .append(" DM=")
            .append(this.getDataModCpuUtil());
        return sb.toString();
    }

}
