package com.ibm.tpc.saas.request;

/**
 * Outcome of a data collector upgrade.
 */
public enum DataCollectorUpgradeStatus {

    /**
     * The collector runs the new version.
     */
    SUCCESS,

    /**
     * The upgrade failed; the collector keeps its old version.
     */
    FAILED,

    /**
     * The upgrade failed and the collector is left stopped.
     */
    FAILED_STOPPED,

    /**
     * The upgrade failed after the old files were touched; the installation is inconsistent.
     */
    FAILED_INCONSISTENT,

    /**
     * The collector may not be upgraded.
     */
    NOT_ALLOWED;

    /**
     * The step of the upgrade that failed.
     */
    public enum UpgradeFailureDetail {
        /**
         * Constants serialize by name, so renaming one breaks reading results written with the old
         * name. Reordering changes only ordinal().
         */
        EMBEDDED_COLLECTOR,
        KILL_TASKS_FAILED,
        LAUNCH_REPLACE_FAILED,
        INVALID_PARAMETERS,
        LOCKED_FILES_DETECTED,
        UNINSTALL_SERVICE_FAILED,
        DELETE_OLD_FILES_FAILED,
        COPY_FILES_FAILED,
        INSTALL_SERVICE_FAILED,
        RESTART_COLLECTOR_FAILED;
    }
}
