package com.ibm.tpc.ep.ds;

/**
 * This class contains internal DS specific constants.
 */
public class EP_DS_Constants {

    /**
     * Device Task key
     */
    public static final String DEVICE_TASK = "DEVICE_TASK";

    /**
     * Device Task name
     */
    public static final String ASSIGNTASK = "map_volume";

    /**
     * Device Task name
     */
    public static final String UNASSIGNTASK = "unmap_volume";

    /**
     * Device Task key
     */
    public static final String TASK_COUNT = "task_total_count";

    /**
     * Device Task key
     */
    public static final String TASK_RAID = "task_RAID";

    /**
     * Device Task key
     */
    public static final String TASK_SUBSYSTEM_ID = "task_subsystem_id";

    /**
     * Device Task key
     */
    public static final String TASK_POOL = "task_pool";

    /**
     * Device Task key
     */
    public static final String TASK_NUMBER = "task_number";

    /**
     * Device Task key
     */
    public static final String TASK_SIZE = "task_size";

    /**
     * Device Task key
     */
    public static final String TASK_SIZE_UNIT = "task_size_unit";

    /**
     * Device Task key
     */
    public static final String TASK_ORGIGINAL_SIZE = "task_original_size";

    /**
     * Device Task key
     */
    public static final String TASK_VOLUME_NAME = "task_name";

    /**
     * Device Task key
     */
    public static final String TASK_LSS = "task_lss";

    /**
     * Device Task key
     */
    public static final String TASK_VOLUME_TPC_ID = "task_tpc_volume_id";

    /**
     * Device Task key
     */
    public static final String TASK_VOLUME_NUMBER = "task_volume_number";

    /**
     * Device Task key
     */
    public static final String TASK_DATA_TYPE = "task_data_type";

    /**
     * Device Task key
     */
    public static final String TASK_VOLUME_TYPE = "task_volume_type";

    /**
     * Device Task key
     */
    public static final String TASK_STORAGE_ALLOC_METHOD = "task_storage_alloc_method";

    /**
     * Device Task key
     */
    public static final String TASK_EXTENT_ALLOC_METHOD = "task_extent_alloc_method";

    /**
     * Device Task key
     */
    public static final String TASK_VOLUME_GROUP_NUMBER = "task_volume_group_number";

    /**
     * Device Task key
     */
    public static final String TASK_VOLUME_GROUP_NAME = "task_volume_group_name";

    /**
     * Device Task key
     */
    public static final String TASK_VOLUME_GROUP_TYPE = "task_volume_group_type";

    /**
     * Device Task key
     */
    public static final String TASK_HOST_PORT_NUMBER = "task_host_port_number";

    /**
     * Device Task key
     */
    public static final String TASK_HOST_PORT_PROFILE = "task_host_port_profile";

    /**
     * Device Task key
     */
    public static final String TASK_HOST_PORT_WWPN = "task_host_port_wwpn";

    /**
     * Device Task key
     */
    public static final String TASK_HOST_PORT_NAME = "task_host_port_name";

    /**
     * Device Task key
     */
    public static final String TASK_HOST_PORT_DESCRIPTION = "task_host_port_description";

    /**
     * Device Task key
     */
    public static final String TASK_NEW_POOL_VIRTUAL_CAPACITY = "task_pool_virtual_capacity";

    /**
     * Device Task key
     */
    public static final String TASK_SUBSYSTEM_DISPLAY_NAME = "task_subsystem_display_name";

    /**
     * Device Task key
     */
    public static final String TASK_HOST_ELEMENT_NAME = "task_host_element_name";

    /**
     * Device Task key
     */
    public static final String TASK_HOST_PORT_GROUP = "task_host_port_group";

    /**
     * Device Task key
     */
    public static final String TASK_LOGICAL_HOST_NAME = "task_logical_host_name";

    /**
     * Create volume task name.
     */
    public static final String CREATEVOLUMETASKNAME = "create_volume";

    /**
     * Delete volume task name.
     */
    public static final String DELETEVOLUMETASKNAME = "delete_volume";

    /**
     * Create volume group task name.
     */
    public static final String CREATEVOLUMEGROUPTASKNAME = "create_volume_group";

    /**
     * This task is used to add a volume to a volume group.
     */
    public static final String ADDTOVOLUMEGROUPTASKNAME = "add_to_volume_group";

    /**
     * This task is used to remove a volume from a volume group.
     */
    public static final String REMOVEFROMVOLUMEGROUPTASKNAME = "remove_from_volume_group";

    /**
     * Delete volume group task name.
     */
    public static final String DELETEVOLUMEGROUPTASKNAME = "delete_volume_group";

    /**
     * Assigns host to an existing volume group.
     */
    public static final String ASSIGNHOSTTOVOLUMEGROUPTASKNAME = "assign_host_to_volume_group";

    /**
     * Create host task name.
     */
    public static final String CREATEHOSTTASKNAME = "create_host";

    /**
     * Delete host task name.
     */
    public static final String DELETEHOSTTASKNAME = "delete_host";

    /**
     * Change pool virtual capacity task name.
     */
    public static final String CHANGEPOOLVIRTUALCAPACITYTASKNAME = "increase_pool_vcap";

    /**
     * Expand volume size task name.
     */
    public static final String RESIZEVOLUMETASKNAME = "resize_volume";

    /**
     * Fatal - Cannot Connect to the host
     */
    public static final int CONNECTION_UNKNOWN_HOST = -5000;

    /**
     * Fatal - general authentication error
     */
    public static final int CONNECTION_AUTHENTICATION_ERROR = -5001;

    /**
     * Fatal - account locked
     */
    public static final int CONNECTION_ACCOUNT_LOCKED = -5002;

    /**
     * Fatal - username wrong
     */
    public static final int CONNECTION_USERNAME_WRONG = -5003;

    /**
     * Fatal - password wrong
     */
    public static final int CONNECTION_PASSWORD_WRONG = -5004;

    /**
     * Fatal - refused
     */
    public static final int CONNECTION_REFUSED = -5005;

    /**
     * Fatal - Unknown connect error
     */
    public static final int CONNECTION_UNKNOWN_ERROR = -5006;

    /**
     * Key written before the secondary HMC address when EP_DS_Test_Connection prints it to the job
     * output, so the result reads as a HMC2=address line. Not to be confused with the integer HMC
     * number EP_DS_Test_Connection.HMC2.
     */
    public static final String HMC2 = "HMC2";

}
