package com.ibm.tpc.disk.control.napi.essni;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.api.impl.param.VolumeOperationOD;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.epm.impl.BasicJavaExternalProcess;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Gathers the base properties and the numbered task properties for a DS external-process job and
 * writes both groups to the sub-job stream.
 */
public class ESSNIControlExternalProcess extends BasicJavaExternalProcess{

    private static final int MAX_HOST_LENGTH = 32;

    protected Properties subTaskProperties=null; // contains all of the actual creation, deletion, assignment tasks
    protected Properties baseProperties=null; // contains all the base parameters for a sub job, i.e. ip addresses, username, task count
    
    /**
     * Counts up across calls and becomes the last task index used. Tasks are numbered from 1.
     */
    private int currentTaskNumber = 0; // current track of the number of tasks in the sub job    
    
    public static final String SPECIFIED_VOLUMES="SPECIFIED_VOLUMES";    
    
    public ESSNIControlExternalProcess(Token pToken, NAPI pAPI,  DiskManagerConstants.ControlOperation pOp ) {                
        super(pAPI, null, null );
        napi=pAPI;
        
        if (pToken != null ) {
            populateJobIDs( pToken, pAPI ); 
        }
        
        // Reads napi's password even when the token is null. Only the job IDs are skipped in that
        // case.
        setDecryptedPassword( pAPI.getPassword() );     
                   
        String epClass = "com.ibm.tpc.ep.ds.EP_DS_CLI_Provisioning";
          
        // Mini probe is the only operation that swaps to a different external-process class, and
        // its operation name is fixed instead of mapped.
        if ( pOp.equals(DiskManagerConstants.ControlOperation.MINI_PROBE) ) {
            setOperation( "mini_probe" );
            epClass = "com.ibm.tpc.ep.ds.EP_DS_CLI_MiniProbe";
        }
        else {
            // An operation missing from the map is stored as a null operation.
            setOperation( controlOpToString.get(pOp) );
        }            
        
        setSJHdlrClassName( epClass );
        launch_BaseName = "ep_ds_napi";
        
        // set properties for base parameters
        baseProperties = new Properties();
        // Falls back to the secondary IP when there is no primary one.
        baseProperties.setProperty( "DEVICE_HMC" , getNAPIIP() );
        
        // secondary ip address
        String hmc2 = napi.getSecondaryIP();
        if (hmc2 != null) {
            baseProperties.setProperty( "DEVICE_HMC2" , napi.getSecondaryIP() );
        }
        
        baseProperties.setProperty( "DEVICE_USERNAME", napi.getUserId() );
        
        // contains all the task properties. i.e. map volume, create volume, etc...
        subTaskProperties = new Properties();             
    }
    
    // falls back to the secondary ip address when there is no primary one
    public String getNAPIIP() {
        String ip = napi.getNapiIP();
        if (ip ==null ) {
            ip = napi.getSecondaryIP();
        }
        return ip;
    }
    
    public Integer getCliId() {
        return napi.getCliId();
    }
    
    /*
     * Gets the ESSNI formatted subsystem name, i.e. "IBM.12345".  The internal
     * format of the subsystem name is 12345.  We have to just prepend "IBM." 
     * to the name.
     * 
     * @param volOD  The volume object descriptor used to get the subsystemName.
     * @return subsystemName The subsystem name.
     */
    protected String getESSNISubsystemName(DiskManagerOperation volOD) {
        String subsystemName = volOD.getStorageSubsystem().getName();
        // For example, a subsystem named 12345 becomes "IBM.12345". Later code depends on the
        // four-character prefix.
        subsystemName = "IBM." + subsystemName;
        
        return subsystemName;
    }
    
    public void addInputProperties( Map<String,String> props ) {        
        if( props!=null ) {
            // Entries put here override task properties that have the same key.
            subTaskProperties.putAll(props);
        }        
    }
    
    /**
     * Build a volume modification job for a single volume.
     * 
     * @param volOp The current volume operation that we use to collect the parameters.
     * @param pOp The volume modification operation that we are running
     * 
     */
    public void addProvisioningProperty(VolumeOperationOD volOp, DiskManagerConstants.ControlOperation pOp) {

        LogTraceHelper mLTH = LogTraceHelper.entry( this, "addProvisioningProperty",
                                new Object[] { volOp, pOp });

        switch (pOp) {
            case VOL_CREATE:
                operation = "create_volume";
                // Pre-increment gives the first task of this operation the next free number, for
                // example 1 on the first call.
                addVolumeCreationProvisioningProps(++currentTaskNumber, (ESSNIVolModificationOD) volOp);
                break;
    
            case VOL_DELETE:
                operation = "delete_volume";
                addVolumeDeletionProvisioningProps(++currentTaskNumber, (ESSNIVolModificationOD) volOp);
                break;
        
            case VOL_ASSIGN:
                operation = "map_volume";
                // Assignment can add several tasks, so the counter becomes the value returned
                // instead of the pre-incremented one.
                currentTaskNumber = addVolumeAssignmentTasks(++currentTaskNumber, (ESSNIVolAssignmentOD) volOp);
                break;
    
            case VOL_UNASSIGN:
                operation = "unmap_volume";
                currentTaskNumber = addVolumeAssignmentTasks(++currentTaskNumber, (ESSNIVolAssignmentOD) volOp);
                break;    
    
            case POOL_MODIFY_SIZE:
                operation = "increase_pool_vcap";
                setPoolVirtualCapacityProps(++currentTaskNumber, (ESSNIVolModificationOD) volOp);
                break;
    
            case VOL_MODIFY_SIZE:
                operation = "resize_volume";
                addVolumeResizeProvisioningProps(++currentTaskNumber, (ESSNIVolModificationOD) volOp);
                break;

            // The operation is not recorded for other operations. The counter and device name
            // still change if earlier calls added tasks.
            default:
                // do nothing
                break;
        }

        // Rewritten on each call so task_total_count always matches the last task number written.
        if (currentTaskNumber != 0) {
            baseProperties.setProperty("task_total_count", Integer.toString(currentTaskNumber));
            setDeviceName(volOp.getStorageSubsystem().getName());
            setDeviceID(volOp.getStorageSubsystem().getSubsystemId());
        }

        mLTH.exit(null);
    }
    
    public void addProvisioningProperties( List <VolumeOperationOD> volOperationOD, DiskManagerConstants.ControlOperation pOp ) {
        for( VolumeOperationOD volOp : volOperationOD ) {   
            addProvisioningProperty(volOp, pOp);
        }
           
        //set timeout...
        if (currentTaskNumber > 0) {            
            // For example, 3 tasks give a timeout of 8 times DEFAULT_TASK_TIMEOUT. An empty list
            // leaves the timeout unchanged.
            setOverallTimeout( (currentTaskNumber + 5) * DEFAULT_TASK_TIMEOUT );
        }                  
    }
    
    /**
     * Generate the volume assignment tasks, one for each task of every task set
     * of the assignment operation.
     * 
     * @param taskCount The number of tasks in the jobfile so far.
     * @param volAssignOD A pointer to the assignment operation.
     * 
     * @return The new number of tasks after these have been added
     * 
     * @deprecated This is a legacy function.
     */
    @Deprecated
    private int addVolumeAssignmentTasks(int taskCount, ESSNIVolAssignmentOD volAssignOD) {
        ArrayList<ESSNIVolAssignmentOD.AssignTaskSet> taskSetList = volAssignOD.getTaskSetList();
        int count = 0;

        String subsystemName = getESSNISubsystemName(volAssignOD);
        
        for ( ESSNIVolAssignmentOD.AssignTaskSet taskSet : taskSetList ) {
            String volumeGroupID = taskSet.getVolGrpID();
            if (volumeGroupID == null) {
                // "-100" appears to mark a missing ID, and the host ID check uses the same value.
                volumeGroupID = "-100";
            }

            String hex = taskSet.getHostID();
            if (hex != null && !hex.equals("-100")) {
                // A decimal host ID becomes lowercase hex, so 255 becomes "ff". Anything that is
                // not a number throws NumberFormatException.
                hex = Integer.toHexString(Integer.valueOf(taskSet.getHostID()));
            }

            // Each task gets its own index, taskCount + count, so tasks from all task sets are
            // numbered one after another with no gaps.
            for (ESSNIVolAssignmentOD.ASSIGNMENT_TASKS task : taskSet.getTasks()) {
                switch (task) {

                    case CREATE_HOST:
                        subTaskProperties.setProperty("DEVICE_TASK_" + (taskCount + count), "create_host");
                        subTaskProperties.setProperty("task_subsystem_id_" + (taskCount + count), subsystemName);

                        String hostName = taskSet.getInitiatorPort().getName();
                        
                        if ( hostName == null ) {
                            hostName = "NOT_SET";
                        } else if (hostName.length() > MAX_HOST_LENGTH){
                            // substring keeps only MAX_HOST_LENGTH - 1 characters, so a long name
                            // ends up 31 characters long.
                            hostName = hostName.substring(0, MAX_HOST_LENGTH - 1);
                        }
                        
                        subTaskProperties.setProperty("task_host_port_name_" + (taskCount + count),
                                                      hostName);
                        subTaskProperties.setProperty("task_host_port_profile_" + (taskCount + count),
                                                      volAssignOD.getHostType());
                        
                        // the description is only set when there is one
                        String desc = volAssignOD.getHostTypeDescription();
                        if (desc != null) {
                            subTaskProperties.setProperty("task_host_port_description_" + (taskCount + count),
                                    volAssignOD.getHostTypeDescription());
                        }
                        
                        break;

                    case ASSIGN_HOST_TO_VOLUME_GROUP:
                        subTaskProperties.setProperty("DEVICE_TASK_" + (taskCount + count),
                                                      "assign_host_to_volume_group");
                        subTaskProperties.setProperty("task_subsystem_id_" + (taskCount + count), subsystemName);
                        subTaskProperties.setProperty("task_volume_group_number_" + (taskCount + count), volumeGroupID);
                        subTaskProperties.setProperty("task_host_port_number_" + (taskCount + count), hex);
                        break;

                    case CREATE_VOLUME_GROUP:
                        subTaskProperties.setProperty("DEVICE_TASK_" + (taskCount + count), "create_volume_group");
                        subTaskProperties.setProperty("task_volume_group_type_" + (taskCount + count),
                                                      volAssignOD.getVolumeGroupType().toString());
                        subTaskProperties.setProperty("task_subsystem_id_" + (taskCount + count), subsystemName);
                        subTaskProperties.setProperty("task_volume_group_name_" + (taskCount + count),"TPC_VG");
                        break;

                    case ADD_TO_VOLUME_GROUP:
                        subTaskProperties.setProperty("DEVICE_TASK_" + (taskCount + count), "add_to_volume_group");
                        subTaskProperties.setProperty("task_subsystem_id_" + (taskCount + count), subsystemName);
                        subTaskProperties.setProperty("task_volume_group_number_" + (taskCount + count), volumeGroupID);
                        subTaskProperties.setProperty("task_host_port_number_" + (taskCount + count), hex);

                        // The hex LSS is padded to two digits, so 5 becomes "05".
                        String lssStr = Integer.toHexString(volAssignOD.getStorageVolume().getLss());
                        if (lssStr.length() == 1) {
                            lssStr = "0" + lssStr;
                        }
                        subTaskProperties.setProperty("task_lss_" + (taskCount + count), lssStr);

                        String volNum = Short.toString(volAssignOD.getStorageVolume().getVolumeNumber());
                        subTaskProperties.setProperty("task_volume_number_" + (taskCount + count), volNum);
                        break;

                    case REMOVE_FROM_VOLUME_GROUP:
                        subTaskProperties.setProperty("DEVICE_TASK_" + (taskCount + count), "remove_from_volume_group");
                        subTaskProperties.setProperty("task_subsystem_id_" + (taskCount + count), subsystemName);
                        subTaskProperties.setProperty("task_volume_group_number_" + (taskCount + count), volumeGroupID);

                        String lssStr1 = Integer.toHexString(volAssignOD.getStorageVolume().getLss());
                        if (lssStr1.length() == 1) {
                            lssStr1 = "0" + lssStr1;
                        }
                        subTaskProperties.setProperty("task_lss_" + (taskCount + count), lssStr1);

                        String volNum1 = Short.toString(volAssignOD.getStorageVolume().getVolumeNumber());
                        subTaskProperties.setProperty("task_volume_number_" + (taskCount + count), volNum1);
                        break;
                }

                // Set for every task type, including create_volume_group, which always needs an
                // assignment volume and an initiator port.
                subTaskProperties.setProperty("task_tpc_volume_id_" + (taskCount + count), 
                                              volAssignOD.getVolumeID());
                subTaskProperties.setProperty("task_host_port_wwpn_" + (taskCount + count), 
                                              taskSet.getInitiatorPort().getPort());
                count++;
            }
        }

        // taskCount already counts the first of the added tasks
        if (count != 0) {
            // For example, taskCount 4 plus 3 new tasks (indexes 4 to 6) returns 6. With no tasks,
            // taskCount is returned unchanged even though nothing was written at that index.
            taskCount += count - 1;    
        }

        return taskCount;
    }
    
    /**
     * Add the volume resize tasks to the jobfile
     * 
     * @param taskCount The number of tasks in the jobile so far.
     * @param volModOD A pointer to the operation object descriptor with the resize information.
     */
    private void addVolumeResizeProvisioningProps(int taskCount, ESSNIVolModificationOD volModOD) {
        
        String task = "resize_volume";
        long blockSize = volModOD.getStorageVolume().getBlockSize();
        
        subTaskProperties.setProperty("DEVICE_TASK_"+taskCount, task);
        
        String subsystemName = getESSNISubsystemName(volModOD);
        subTaskProperties.setProperty("task_subsystem_id_"+taskCount, subsystemName );      
            
        subTaskProperties.setProperty("task_lss_"+taskCount, volModOD.getLSS() );
        
        // set the volume number and ID in the volume resize job
        subTaskProperties.setProperty("task_volume_number_"+taskCount, Integer.toString( volModOD.getVolumeNumber() ) );
        subTaskProperties.setProperty("task_tpc_volume_id_"+taskCount, volModOD.getVolumeID() );
        
        // Sizes are turned into block counts by integer division, which rounds down. A block size
        // of zero throws ArithmeticException.
        subTaskProperties.setProperty("task_size_"+taskCount, Long.toString( volModOD.getSize() / blockSize ) );
        subTaskProperties.setProperty("task_original_size_"+taskCount, Long.toString( volModOD.getOriginalSize() / blockSize ) );
    }
    
    /*
     * Add the volume deletion tasks to the jobfile
     * 
     * @param taskCount The number of tasks in the jobfile so far.
     * @param volModOD A pointer to the operation object with the deletion details.
     */
    private void addVolumeDeletionProvisioningProps(int taskCount, ESSNIVolModificationOD volModOD) {
        
        String task = "delete_volume";
        
        subTaskProperties.setProperty("DEVICE_TASK_"+taskCount, task);
        
        // set the storage subsystem name in the volume deletion job
        String subsystemName = getESSNISubsystemName(volModOD);
        subTaskProperties.setProperty("task_subsystem_id_"+taskCount, subsystemName );
        
        // set the LSS in volume deletion job
        subTaskProperties.setProperty("task_lss_"+taskCount, volModOD.getLSS() );
        
        // set the volume number and ID in the volume deletion job
        subTaskProperties.setProperty("task_volume_number_"+taskCount, Integer.toString( volModOD.getVolumeNumber() ) );
        subTaskProperties.setProperty("task_tpc_volume_id_"+taskCount, volModOD.getVolumeID() );
    }
    
    /**
     * Adds in all of the jobfile parameters for volume creation.
     * 
     * @param taskCount The current number of tasks in the jobfile.     
     * @param volModOD A pointer to the operation object with the creation details.
     */
    private void addVolumeCreationProvisioningProps(int taskCount, ESSNIVolModificationOD volModOD) {
        
        String task = "create_volume";

        subTaskProperties.setProperty("DEVICE_TASK_"+taskCount, task);

        // set the storage subsystem name in the volume creation job        
        String subsystemName = getESSNISubsystemName(volModOD);
        subTaskProperties.setProperty("task_subsystem_id_"+taskCount, subsystemName );
        
        // set the pool in the volume creation job
        subTaskProperties.setProperty("task_pool_"+taskCount, volModOD.getPoolID() );
        subTaskProperties.setProperty("task_number_"+taskCount, "1");
        
        subTaskProperties.setProperty("task_size_"+taskCount, Long.toString( volModOD.getSize() ) );
        // The size is passed unchanged and is labelled GB, so getSize is taken to be in gigabytes
        // here, unlike the block counts used for resize.
        subTaskProperties.setProperty("task_size_unit_"+taskCount, "GB");

        subTaskProperties.setProperty("task_name_"+taskCount, volModOD.getName() );
        
        // set the LSS in volume creation job
        subTaskProperties.setProperty("task_lss_"+taskCount, volModOD.getLSS() );
        
        subTaskProperties.setProperty("task_volume_number_"+taskCount, Integer.toString(volModOD.getVolumeNumber()));
            
        // set volume data type for volume creation job
        subTaskProperties.setProperty("task_data_type_"+taskCount, volModOD.getVDT().toString());
        
        subTaskProperties.setProperty("task_volume_type_"+taskCount, volModOD.getVT().toString());
        subTaskProperties.setProperty("task_storage_alloc_method_"+taskCount, volModOD.getSAM().toString());
        subTaskProperties.setProperty("task_extent_alloc_method_"+taskCount, volModOD.getEAM().toString());
        
        // store the volume ID in the volume creation job
        String volName  = subsystemName.replace('.', '-').replaceFirst("-", ".") + "-"  + volModOD.getLSS();
        String volNumber = Integer.toHexString(volModOD.getVolumeNumber());
        // The volume number is padded to two hex digits, so 7 becomes "07".
        if( volNumber.length() == 1 ) {
            volNumber = "0" + volNumber;
        }
        subTaskProperties.setProperty( "task_tpc_volume_id_"+taskCount,
                                       ExternalKeyConverter.frameKeyStorageVolume(volName+volNumber, (short)1, subsystemName.substring(4), (short)0) );
        // tell EP the current TPC display name of this storage system
        subTaskProperties.setProperty("task_subsystem_display_name_"+taskCount, getDeviceDisplayName()); 
    }
    
    private void setPoolVirtualCapacityProps(int taskCount, ESSNIVolModificationOD volModOD) {
        
        String task = "increase_pool_vcap";

        subTaskProperties.setProperty("DEVICE_TASK_"+taskCount, task);

        // set the storage subsystem name in the pool capacity job        
        String subsystemName = getESSNISubsystemName(volModOD);
        subTaskProperties.setProperty("task_subsystem_id_"+taskCount, subsystemName );
       
        // set the pool ID in the pool capacity job
        subTaskProperties.setProperty("task_pool_"+taskCount, volModOD.getPoolID() );
        
        // set the new pool virtual capacity in the modification job
        subTaskProperties.setProperty("task_pool_virtual_capacity_"+taskCount, 
                Long.toString( volModOD.getRequestedPoolVirtualCapacity() ) );
    }
    
    @Override
    protected void storeSubJobProperties(OutputStream outStream) throws IOException {        
        // Base parameters are written first, and tasks are written only when the task set exists.
        baseProperties.store( outStream, "Base parameters");
        if (subTaskProperties != null) {
            subTaskProperties.store( outStream, "Task params");
        }
    }

    @Override
    protected void generateSubJobProperties(Properties inputProperties) {
       inputProperties.putAll( subTaskProperties );
    }
}
