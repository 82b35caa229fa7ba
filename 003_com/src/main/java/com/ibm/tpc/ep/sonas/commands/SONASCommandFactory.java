/*
 * Maps each supported NapiOperation value to a new command object that carries out that operation
 * through the SONAS CLI. Every call constructs a new instance, so no command state is shared
 * between tasks.
 */
package com.ibm.tpc.ep.sonas.commands;

import com.ibm.tpc.common.ep.ExternalProcessConstants;

/*
 * Factory class to provide command object based
 * on required operation type
 */
public class SONASCommandFactory {
    
	
    /**
     * Null is rejected before the switch; switching on a null enum would also throw
     * NullPointerException, but without this message.
     */
    public static SONASCliCommand getCommand(ExternalProcessConstants.NapiOperation op){
        if (op == null)
            throw new NullPointerException("op is null");
         
        SONASCliCommand cmd = null;
        
        switch (op)
        {
        // Each case only constructs the command; as the command classes require, the caller must
        // still parse input and pass the result to setParameter before execute.
        case EXPORT_CREATE:
            cmd = new SONASCliExportCreateCmd();
            break;
        case EXPORT_CHANGE:
            cmd = new SONASCliExportChangeCmd();
            break;
        case EXPORT_REMOVE:
            cmd = new SONASCliExportRemoveCmd();
            break;
        case QUOTA_SET:
            cmd = new SONASCliQuotaSetCmd();
            break;
        case QUOTA_CHECK:
            cmd = new SONASCliQuotaCheckCmd();
            break;
        case FILESET_CREATE:
            cmd = new SONASCliFilesetCreateCmd();
            break;
        case FILESET_REMOVE:
            cmd = new SONASCliFilesetRemoveCmd();
            break;
        case FILESET_MODIFY:
            cmd = new SONASCliFilesetModifyCmd();
            break;
        case FILESET_LINK:
            cmd = new SONASCliFilesetLinkCmd();
            break;
        case FILESET_UNLINK:
            cmd = new SONASCliFilesetUnlinkCmd();
            break;
        case FILESYSTEM_CREATE:
            cmd = new SONASCliFilesystemCreateCmd();
            break;
        case FILESYSTEM_CHANGE:
            cmd = new SONASCliFilesystemChangeCmd();
            break;
        case FILESYSTEM_MOUNT:
            cmd = new SONASCliFilesystemMountCmd();
            break;
        case FILESYSTEM_UNMOUNT:
            cmd = new SONASCliFilesystemUnmountCmd();
            break;
        case FILESYSTEM_REMOVE:
            cmd = new SONASCliFilesystemRemoveCmd();
            break;
        case CACHESOURCE_CREATE:
            cmd = new SONASCliCachesourceCreateCmd();
            break;
        case CACHESOURCE_MODIFY:
            cmd = new SONASCliCachesourceModifyCmd();
            break;
        case CACHESOURCE_REMOVE:
            cmd = new SONASCliCachesourceRemoveCmd();
            break;
        case CACHE_CREATE:
            cmd = new SONASCliCacheCreateCmd();
            break;
        case CACHE_MODIFY:
            cmd = new SONASCliCacheModifyCmd();
            break;
        case CACHE_REMOVE:
            cmd = new SONASCliCacheRemoveCmd();
            break;
        case CACHENODE_CREATE:
            cmd = new SONASCliCachenodeCreateCmd();
            break;
        case CACHENODE_REMOVE:
            cmd = new SONASCliCachenodeRemoveCmd();
            break;
        case CACHE_CONTROL:
            cmd = new SONASCliCacheControlCmd();
            break;
        // Both prepop commands use SONASPrepopData but read different property names,
        // task_list_prepop_* for listing and task_runprepop_* for running.
        case PREPOP_LIST:
            cmd = new SONASCliPrepopListCmd();
            break;
        case PREPOP_RUN:
            cmd = new SONASCliRunPrepopCmd();
            break;
        // Any NapiOperation value not listed above reaches this branch and throws
        // IllegalArgumentException, so supporting another operation needs its own case.
        default:
            throw new IllegalArgumentException("Unsupported SONAS operation:"+ op);
        }
        
        return cmd;
    }
}
