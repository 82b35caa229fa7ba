package com.ibm.tpc.saas.request;

/**
 * Result of a data collector upgrade: its status, the failed step, whether the collector is
 * stopped, and the version that an upgrade installed.
 */
public class DataCollectorUpgradeResult extends Result {

    private static final long serialVersionUID = -6742385913407768212L;

    private DataCollectorUpgradeStatus upgradeStatus = null;
    private DataCollectorUpgradeStatus.UpgradeFailureDetail failureDetail = null;
    private boolean stopped = false;
    private String version = null;

    /**
     * Constructor of a result that is not successful.
     */
    public DataCollectorUpgradeResult(int processID, DataCollectorUpgradeStatus upgradeStatus,
            DataCollectorUpgradeStatus.UpgradeFailureDetail failureDetail) {
        // A result built this way is not marked stopped.
        this(processID, upgradeStatus, failureDetail, false);
    }

    /**
     * Constructor of a result that is not successful, telling whether the collector is stopped.
     */
    public DataCollectorUpgradeResult(int processID, DataCollectorUpgradeStatus upgradeStatus,
            DataCollectorUpgradeStatus.UpgradeFailureDetail failureDetail, boolean stopped) {
        // The success flag given to Result follows the status, so passing SUCCESS here marks the
        // result successful. These results carry no working directory and no version.
        super(processID, null, upgradeStatus == DataCollectorUpgradeStatus.SUCCESS);
        this.upgradeStatus = upgradeStatus;
        this.failureDetail = failureDetail;
        this.stopped = stopped;
    }

    /**
     * Constructor of a successful upgrade to the given version.
     */
    public DataCollectorUpgradeResult(int processID, String version, boolean stopped) {
        // This result is always successful and carries no failure detail.
        super(processID, null, true);
        this.upgradeStatus = DataCollectorUpgradeStatus.SUCCESS;
        this.version = version;
        this.stopped = stopped;
    }

    public DataCollectorUpgradeStatus getUpgradeStatus() {
        return upgradeStatus;
    }

    /**
     * Only the status changes; the success flag given to Result at construction keeps its value.
     */
    public void setUpgradeStatus(DataCollectorUpgradeStatus upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    public DataCollectorUpgradeStatus.UpgradeFailureDetail getFailureDetail() {
        return failureDetail;
    }

    public void setFailureDetail(DataCollectorUpgradeStatus.UpgradeFailureDetail failureDetail) {
        this.failureDetail = failureDetail;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    @Override
    public String toString() {
        // version is null in every result built without one.
        return "DataCollectorUpgradeResult[" + super.toString() + ", upgradeStatus=" + upgradeStatus
                + ", failureDetail=" + failureDetail + ", stopped=" + stopped + ", version=" + version + "]";
    }
}
