package com.ibm.srm.datacollectormanager.api;

import com.ibm.srm.utils.api.datamodel.SystemAction;
import com.ibm.srm.utils.api.datamodel.SystemActionList;
import com.ibm.srm.utils.api.datamodel.SystemActionResult;

/**
 *
 * Specifies the system action APIs between DCM service and the RAM/Reporting Service.
 *
 */
public interface ISystemAction {

    /** The system action resource name */
    public static final String SYSTEM_ACTION_RESOURCE_NAME = "system-actions";

    /** The sync system action resource name */
    public static final String SYNC_SYSTEM_ACTION_RESOURCE_NAME = "system-actions-sync";

    /** The store system action result resource name */
    public static final String SYSTEM_ACTION_RESULT_RESOURCE_NAME = "system-action-result";

    /** The query parameter for the storage system uuid */
    public static final String UUID_QUERY_PARAM = "uuid";

    /** The query parameter for the data collector name */
    public static final String DCNAME_QUERY_PARAM = "dcname";

    /** The query parameter associated with dcdir resource */
    public static final String DCDIR_QUERY_PARAM = "dcdir";

    /** The query parameter for request timeout */
    public static final String REQUEST_TIMEOUT = "timeout";

    /**
     * Returns the system action result based on the action submitted.
     *
     * @param action The {@link SystemAction} object to be executed.
     *
     * @return {@link SystemActionResult} object with action taken.
     *
     * @throws DataCollectorManagerException if an error occurred during the processing of the request
     * @throws TimeoutException if the timeout is exceeded and not able to
     * get system action result
     */
    public SystemActionResult execSystemAction(SystemAction action) throws DataCollectorManagerException, TimeoutException;


    /**
     * Returns the system action result based on the action submitted.
     *
     * @param action The {@link SystemAction} object to be executed.
     * @param timeout The time out in seconds for system action request
     *
     * @return {@link SystemActionResult} object with action taken.
     *
     * @throws DataCollectorManagerException if an error occurred during the processing of the request
     * @throws TimeoutException if the timeout is exceeded and not able to
     * get system action result
     */
    public SystemActionResult execSystemAction(SystemAction action, int timeout) throws DataCollectorManagerException, TimeoutException;

    /**
     * Returns the system action list from DCM. This method is being utilized by data collector to retrieve the list of actions (if any) pending execution.
     *
     * @param dcdir     directory name on data collector which is assigned to the storage system
     * @param dcname    hostname of the data collector assigned to the storage system
     * @param uuid      uuid of the storage system on the DCM
     *
     * @throws DataCollectorManagerException if an error occurred during the processing of the request
     */
    public SystemActionList getSystemActionList(String dcdir, String dcname, String uuid) throws DataCollectorManagerException;

    /*
     * Send synchronous system action command to data collector from DCM continuously till timeout
     * Returns the system action list from DCM. This method is being utilized by data collector to retrieve the list of actions (if any) pending execution.
     *
     * @param dcdir     directory name on data collector which is assigned to the storage system
     * @param dcname    hostname of the data collector assigned to the storage system
     * @param uuid      uuid of the storage system on the DCM
     *
     * @throws DataCollectorManagerException if an error occurred during the processing of the request
     */
    public SystemActionList syncSystemActionList(String dcdir, String dcname, String uuid) throws DataCollectorManagerException;

}
