/*
 * Maps each supported NAPI operation to a new SVC CLI command object, so callers choose a command
 * by operation rather than by class. Every call builds a fresh instance, so no state is shared
 * between the commands it returns. A null operation raises NullPointerException, and an operation
 * with no case raises IllegalArgumentException naming that operation.
 */
package com.ibm.tpc.ep.svc;

import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.ep.svc.commands.SVCCliAddMDiskToMDiskgroupCmd;
import com.ibm.tpc.ep.svc.commands.SVCCliAddPortsToHostCmd;
import com.ibm.tpc.ep.svc.commands.SVCCliAddVDiskCopyCmd;
import com.ibm.tpc.ep.svc.commands.SVCCliAssignHostCmd;
import com.ibm.tpc.ep.svc.commands.SVCCliChangeHostCmd;
import com.ibm.tpc.ep.svc.commands.SVCCliCommand;
import com.ibm.tpc.ep.svc.commands.SVCCliCreateHostCmd;
import com.ibm.tpc.ep.svc.commands.SVCCliCreateVDiskCmd;
import com.ibm.tpc.ep.svc.commands.SVCCliDeleteHostCmd;
import com.ibm.tpc.ep.svc.commands.SVCCliDeleteVDiskCmd;
import com.ibm.tpc.ep.svc.commands.SVCCliListCommand;
import com.ibm.tpc.ep.svc.commands.SVCCliModifyVDiskCmd;
import com.ibm.tpc.ep.svc.commands.SVCCliRemoveVDiskCopyCmd;
import com.ibm.tpc.ep.svc.commands.SVCCliResizeVDiskCmd;
import com.ibm.tpc.ep.svc.commands.SVCCliUnassignHostCmd;

public class SVCCommandFactory {

    public static SVCCliCommand getCommand(ExternalProcessConstants.NapiOperation op) {
        
        // A switch on a null enum would also throw, but this check gives the exception a clear
        // message.
        if (op == null) {
            throw new NullPointerException("op is null");
        }
        
        SVCCliCommand cmd = null;
        
        switch (op) {
            case VOL_CREATE:
                cmd = new SVCCliCreateVDiskCmd();
                break;
            case VOL_DELETE:
                cmd = new SVCCliDeleteVDiskCmd();
                break;
            case VOL_ASSIGN:
                cmd = new SVCCliAssignHostCmd();
                break;
            case HOST_CREATE:
                cmd = new SVCCliCreateHostCmd();
                break;
            case ADD_PORTS_TO_HOST:
                cmd = new SVCCliAddPortsToHostCmd();
                break;
            case HOST_DELETE:
                cmd = new SVCCliDeleteHostCmd();
                break;
            case CHANGE_HOST:
                cmd = new SVCCliChangeHostCmd();
                break;
            case VOL_UNASSIGN:
                cmd = new SVCCliUnassignHostCmd();
                break;
            case ADD_MDISK_TO_MDISKGROUP:
                cmd = new SVCCliAddMDiskToMDiskgroupCmd();
                break;
            case VDISK_ADD_COPY:
                cmd = new SVCCliAddVDiskCopyCmd();
                break;
            case VDISK_MODIFY:
                cmd = new SVCCliModifyVDiskCmd();
                break;
            case VDISK_REMOVE_COPY:
                cmd = new SVCCliRemoveVDiskCopyCmd();
                break;
            // Sync progress is read with the generic list command rather than a dedicated class.
            case VDISK_SYNC_PROGRESS:
                cmd = new SVCCliListCommand();
                break;
            case VOL_RESIZE:
                cmd = new SVCCliResizeVDiskCmd();
                break;
            // Every listed case assigns cmd before break, so the method never returns null. Any
            // operation not listed ends here instead.
            default:
                throw new IllegalArgumentException("Unsupported SVC operation:" + op);
        }
        
        return cmd;        
    }
    
}
