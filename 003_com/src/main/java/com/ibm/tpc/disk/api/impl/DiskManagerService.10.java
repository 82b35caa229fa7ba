package com.ibm.tpc.disk.api.impl;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.CacheNodeData;
import com.ibm.tpc.disk.api.CacheSourceData;
import com.ibm.tpc.disk.api.ExportData;
import com.ibm.tpc.disk.api.FilesetData;
import com.ibm.tpc.disk.api.FilesystemData;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.QuotaData;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import java.util.List;

/**
 * Disk manager service. These service methods remove exports, set and
 * check quotas, manage filesets, filesystems, cache sources and cache
 * nodes, and delegate each call to the disk manager with authorization
 * and logging around it.
 */
public class DiskManagerService implements IDiskManagerService, IService, ICliDispatcher {

	/**
	 * Only callers in the TPC_ADMIN function group may call this. Every other method in this class
	 * uses the same group, so a new operation should carry this annotation too.
	 */
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult removeExports(List<ExportData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        // The entry trace records the caller's list reference as given. No null or empty check is
        // made here, so a null or empty list goes straight to DiskManager, which decides how to
        // handle it.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeExports", new Object[]{pOpData});
        // Starts as null so the finally block can always read it. When DiskManager throws, the
        // return trace and the exit trace both record null.
        TPCAsyncResult mReturn = null;
        try {
            // This traces the arguments separately from the method entry. In the log it marks the
            // point where control passes to DiskManager.
            mLTH.traceDMInvokation(new Object[]{pOpData});
            // DiskManager is looked up on every call rather than held in a field, so this service
            // keeps no state of its own between calls. The result is an asynchronous handle, and
            // the removal may still be in progress when it returns.
            mReturn = DiskManager.get().removeExports(pOpData);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            // This catch must stay ahead of the generic RuntimeException catch. A
            // TPCRuntimeException is logged and rethrown as is, so the caller keeps its original
            // type instead of getting the generic HWN021503E wrapper.
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // Catch-all for unchecked failures other than TPCRuntimeException. The cause is
            // wrapped in a TPCServerException that carries message HWN021503E and no message
            // arguments. The helper gets mLTH so the wrapping is traced in this call's context.
            // Checked exceptions thrown by DiskManager are not caught here and reach the caller
            // unchanged.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            // This runs after the return value is computed and on every exception path, so each
            // entry trace gets exactly one return trace and one exit trace. The return trace must
            // come before exit so that it appears inside this call's trace scope.
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
			
	}
	
	/**
	 * Same admin-only guard as the other operations.
	 */
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult setQuotas(List<QuotaData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "setQuotas", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
            // The quota list is passed through without any change. Any validation, and the
            // InvalidParameterException or MissingParameterException it may raise, comes from
            // DiskManager.
            mReturn = DiskManager.get().setQuotas(pOpData);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            // Logged at error level before the rethrow, so the failure is recorded even if the
            // caller discards it.
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
	}
	
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult checkQuotas(List<QuotaData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "checkQuotas", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
            // Checking quotas still returns an asynchronous handle, so the outcome has to be read
            // from the TPCAsyncResult and not from this method returning normally.
            mReturn = DiskManager.get().checkQuotas(pOpData);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
	}
	
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult createFilesets(List<FilesetData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "createFilesets", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
            // The list is handed over whole in one call. Whether a failure on one fileset stops
            // the others is decided by DiskManager.
            mReturn = DiskManager.get().createFilesets(pOpData);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // The message id is shared by every method in this class, so the log entry and not the
            // id tells which operation failed.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
	}
	
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult removeFilesets(List<FilesetData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeFilesets", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
            // A removal failure that surfaces as a plain RuntimeException is reported to the
            // caller only as HWN021503E. The original exception remains as the cause.
            mReturn = DiskManager.get().removeFilesets(pOpData);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
	}
	
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult modifyFilesets(List<FilesetData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyFilesets", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
            // Same delegation pattern as createFilesets, and the list is passed unchanged.
            mReturn = DiskManager.get().modifyFilesets(pOpData);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
	}
	
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult linkFilesets(List<FilesetData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "linkFilesets", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
            // Linking and unlinking are separate DiskManager operations, each with its own method
            // here.
            mReturn = DiskManager.get().linkFilesets(pOpData);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
	}
	
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult unlinkFilesets(List<FilesetData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "unlinkFilesets", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
            mReturn = DiskManager.get().unlinkFilesets(pOpData);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
	}
	
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult createFilesystems(List<FilesystemData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "createFilesystems", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
            // Filesystem operations take FilesystemData, not FilesetData. The two list types are
            // not interchangeable.
            mReturn = DiskManager.get().createFilesystems(pOpData);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
	}
	
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult modifyFilesystems(List<FilesystemData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {

        // Trace entries for modifyFilesystems are recorded under the name changeFilesystems.
        // Search the logs by that name when following this call.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "changeFilesystems", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
            mReturn = DiskManager.get().modifyFilesystems(pOpData);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
	}
	
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult mountFilesystems(List<FilesystemData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "mountFilesystems", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
            // Mount and unmount go through the same wrapper as the other operations, so their
            // errors are traced and wrapped the same way.
            mReturn = DiskManager.get().mountFilesystems(pOpData);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
	}

	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult unmountFilesystems(List<FilesystemData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "unmountFilesystems", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
            mReturn = DiskManager.get().unmountFilesystems(pOpData);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
	}
	
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult removeFilesystems(List<FilesystemData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeFilesystems", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
            // As with the other removals, the call returns once DiskManager hands back its result.
            mReturn = DiskManager.get().removeFilesystems(pOpData);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
	}
	
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult createCacheSources(List<CacheSourceData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "createCacheSources", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
            // Cache source operations are wrapped the same way as filesystem operations.
            mReturn = DiskManager.get().createCacheSources(pOpData);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
	}
	
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult modifyCacheSources(List<CacheSourceData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyCacheSources", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
            mReturn = DiskManager.get().modifyCacheSources(pOpData);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
	}
	
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult removeCacheSources(List<CacheSourceData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
				
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeCacheSources", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
            mReturn = DiskManager.get().removeCacheSources(pOpData);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // If the message helper throws instead of returning, that exception propagates, and
            // the finally block still traces and exits.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
	}

	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult createCacheNodes(List<CacheNodeData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "createCacheNodes", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
            // This is the only cache node operation in this class. It follows the same trace,
            // delegate and wrap sequence as the others.
            mReturn = DiskManager.get().createCacheNodes(pOpData);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
	}
}
