/*
 * Exposes the disk manager as a service. Most public methods follow one sequence: trace the entry
 * and the arguments through a LogTraceHelper, forward the call to DiskManager.get(), and trace the
 * result on the way out, usually in a finally block so the exit is logged even when the call
 * throws. A TPCRuntimeException from the delegate is traced and rethrown unchanged. Any other
 * RuntimeException is replaced by the exception DiskMessageHelper builds under message key
 * HWN021503E, and checked exceptions pass straight through. Performance and exception-data queries
 * go instead to an IPerfReportingService, which is bound lazily through the ServiceRegistry and
 * cached in one field, after ConversionUtil has turned the ID strings into typed IDs. NAPI
 * connection data is first passed through checkOsSlash, which rewrites the separator after the
 * ${device.conf} token in key and trust store paths.
 */
package com.ibm.tpc.disk.api.impl;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.VolumeAssignmentData;
import com.ibm.tpc.disk.api.VolumeModificationData;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.perf.api.report.IPerfReportingService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import java.util.HashMap;
import java.util.List;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.disk.api.PoolModificationData;
import com.ibm.tpc.disk.api.VolumeMigrationData;
import com.ibm.tpc.disk.api.SVCVolModificationData;
import com.ibm.tpc.disk.api.XIVVolModificationData;
import com.ibm.tpc.disk.api.HostType;
import java.util.Hashtable;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.syrerio.sanmgmt.middleware.data.Status;
import java.util.Locale;
import java.util.ResourceBundle;
import com.ibm.tpc.common.identifier.ConversionUtil;
import com.ibm.tpc.common.identifier.TPCSubsystemId;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.api.ICounter;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.report.PerfComponentResult;
import com.ibm.tpc.perf.api.report.ThresholdReport;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.SubsystemId;
import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.ReadLogResponse;
import java.util.ArrayList;
import java.util.Calendar;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.api.DiskVersion;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.api.IFilter;
import com.ibm.tpc.perf.api.report.PerfReportResult;
import com.ibm.tpc.common.api.UserProvidedDeviceProperties;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.common.api.napi.SSHKey;
import com.ibm.tpc.common.api.napi.UploadSshKeysInfo;
import java.io.File;
import java.util.regex.Matcher;
import com.ibm.tpc.disk.api.ExportData;
import com.ibm.tpc.disk.api.CacheNodeData;
import com.ibm.tpc.disk.api.CacheSourceData;
import com.ibm.tpc.disk.api.FilesetData;
import com.ibm.tpc.disk.api.FilesystemData;
import com.ibm.tpc.disk.api.QuotaData;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.api.CacheData;
import com.ibm.tpc.disk.api.PrepopData;

/**
 * Implements three interfaces at once: the disk API, the middleware service lifecycle and the CLI
 * dispatcher entry point. Apart from the cached performance reporting service it keeps no instance
 * state. Disk operations fetch DiskManager.get() on each call instead of holding a reference, so
 * this class keeps no copy of disk manager data between calls.
 */
public class DiskManagerService implements IDiskManagerService, IService, ICliDispatcher {

  /**
   * Null until getPerfReportingService first binds it. Every read in this class goes through that
   * synchronized accessor, so only one thread does the binding and later calls reuse the cached
   * reference. If the bind yields null, the field stays null and the next call tries again.
   */
  private IPerfReportingService cPerfReportingService = null;
  static final String className = DiskManagerService.class.getName();

  /**
   * Records the object creation in the trace log. The exit is traced from finally so the trace
   * stays balanced even if objectCreation throws. No field is set here, so the performance service
   * stays unbound until a performance method first needs it.
   */
  public DiskManagerService() {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "DiskManagerService", null);
    
    try {
      mLTH.objectCreation(DiskManagerService.class.getName());
    } finally {
      mLTH.exit(null);
    }
  }

  /**
   * Binds the local PerformanceManagerService registration as an IPerfReportingService on first
   * use and caches it. Because the method is synchronized on this instance, two concurrent first
   * callers cannot both bind: the second one sees the cached value. A null from bindLocal is not
   * cached, so the lookup is retried on the next call. A caller that dereferences that null gets a
   * NullPointerException, which its RuntimeException branch converts.
   */
  private synchronized IPerfReportingService getPerfReportingService() {
    if(cPerfReportingService == null) {
      cPerfReportingService = (IPerfReportingService) ServiceRegistry.bindLocal("PerformanceManagerService", IPerfReportingService.class);
    }
    return cPerfReportingService;
  }
  

  /**
   * Forwards parallel arrays of sizes, storage pool IDs and volume names, together with the goal
   * map, to the disk manager and returns its TPCAsyncResult. The arrays are passed on as given, so
   * any check on their lengths or nulls happens in the delegate. Checked exceptions from the
   * delegate propagate without the error trace, because only runtime exceptions are caught here.
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public TPCAsyncResult createStorageVolumes(long[] sizes, String[] storagePoolIDs, String[] volumeNames, HashMap goal)
          throws TPCServerException, InvalidParameterException, MissingParameterException {

    // Start trace
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "createStorageVolumes", new Object[]{sizes, storagePoolIDs, volumeNames, goal});
    // Starts as null so the finally block traces null whenever the delegate throws before the
    // assignment.
    TPCAsyncResult mReturn = null;

    // The invocation trace repeats the entry arguments. It marks the point just before control
    // leaves this layer for the disk manager.
    try {
      // trace method invocation
      mLTH.traceDMInvokation(new Object[]{sizes, storagePoolIDs, volumeNames, goal});

      // invoke real functionality
      mReturn = DiskManager.get().createStorageVolumes(sizes, storagePoolIDs, volumeNames, goal);

      // Returning from inside try still runs the finally block first, so the exit trace records
      // the same object the caller receives.
      return mReturn;

    } catch (TPCRuntimeException pEx) {

      // This is our runtime exception, just rethrow it.
      mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);

      // Kept ahead of the broader RuntimeException branch so this exception type reaches the
      // caller as it is instead of being converted to the HWN021503E server exception.
      throw pEx;

    } catch (RuntimeException pEx) {
      // Any other runtime failure, for example a NullPointerException raised inside the delegate,
      // is handed with the trace helper to DiskMessageHelper. The exception it builds under key
      // HWN021503E is thrown in its place, so clients see one message instead of a raw runtime
      // type.
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      // Runs on success and on failure alike, so every entry record gets a matching exit record.
      mLTH.traceDMReturn(mReturn);
      mLTH.exit(mReturn);
    }
  }

  /**
   * List form of volume creation: the VolumeModificationData elements go to DiskManager in a
   * single call. The trace records the list object itself, and a null list is forwarded unchanged,
   * because nothing here inspects it.
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public TPCAsyncResult createStorageVolumes(List<VolumeModificationData> pOpData)
          throws TPCServerException, InvalidParameterException, MissingParameterException {

    // Start trace
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "createStorageVolumes", new Object[]{pOpData});
    TPCAsyncResult mReturn = null;

    try {
      // trace method invocation
      mLTH.traceDMInvokation(new Object[]{pOpData});

      // invoke real functionality
      mReturn = DiskManager.get().createStorageVolumes(pOpData);

      return mReturn;

    } catch (TPCRuntimeException pEx) {

      // This is our runtime exception, just rethrow it.
      mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);

      throw pEx;

    } catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.traceDMReturn(mReturn);
      mLTH.exit(mReturn);
    }
  }

  /**
   * Shorthand that calls the two-argument overload with ignoreFailingRMConnect set to false.
   * Tracing, authorization and exception conversion therefore all come from that overload.
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public TPCAsyncResult deleteStorageVolumes(String[] storageVolumeIDs)
      throws TPCServerException, InvalidParameterException, MissingParameterException {

    return deleteStorageVolumes(storageVolumeIDs, false);
  }

  /**
   * Passes both the volume IDs and the ignoreFailingRMConnect flag to the disk manager. Only the
   * ID array goes into the entry and invocation traces, so the flag value cannot be read back from
   * the log.
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public TPCAsyncResult deleteStorageVolumes(String[] storageVolumeIDs, boolean ignoreFailingRMConnect)
          throws TPCServerException, InvalidParameterException, MissingParameterException {

    // Start trace
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteStorageVolumes", new Object[]{storageVolumeIDs});
    TPCAsyncResult mReturn = null;

    try {
      // trace method invocation
      mLTH.traceDMInvokation(new Object[]{storageVolumeIDs});

      // invoke real functionality
      mReturn = DiskManager.get().deleteStorageVolumes(storageVolumeIDs, ignoreFailingRMConnect);

      return mReturn;

    } catch (TPCRuntimeException pEx) {

      // This is our runtime exception, just rethrow it.
      mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);

      throw pEx;

    } catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.traceDMReturn(mReturn);
      mLTH.exit(mReturn);
    }
  }

  /**
   * Forwards nine values to the disk manager: volume IDs, subsystem port IDs, device numbers, host
   * WWPNs, host type code and description, host names, activities and the force flag. The int and
   * the boolean are boxed into Integer and Boolean because the trace methods take Object arrays.
   * The boxing is repeated for the invocation trace, and the primitives themselves go to the
   * delegate.
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public TPCAsyncResult assignStorageVolumesToWWPNs(String[] storageVolumeIDs, String[] subsystemPortIDs, String[] deviceNumbers, String[] hostWWPNs,
          int hostType, String hostTypeDescription, String[] hostNames, String[] activities, boolean force)
          throws TPCServerException, InvalidParameterException, MissingParameterException {

    // Start trace
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "assignStorageVolumesToWWPNs",
            new Object[]{storageVolumeIDs, subsystemPortIDs, deviceNumbers, hostWWPNs, new Integer(hostType), hostTypeDescription, hostNames, activities, new Boolean(force)});
    TPCAsyncResult mReturn = null;

    try {
      // trace method invocation
      mLTH.traceDMInvokation(new Object[]{storageVolumeIDs, subsystemPortIDs, deviceNumbers, hostWWPNs, new Integer(hostType), hostTypeDescription, hostNames, activities, new Boolean(force)});

      // invoke real functionality
      mReturn = DiskManager.get().assignStorageVolumesToWWPNs(storageVolumeIDs, subsystemPortIDs, deviceNumbers, hostWWPNs, hostType, hostTypeDescription, hostNames, activities, force);

      return mReturn;

    } catch (TPCRuntimeException pEx) {

      // This is our runtime exception, just rethrow it.
      mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);

      throw pEx;

    } catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.traceDMReturn(mReturn);
      mLTH.exit(mReturn);
    }
  }

  /**
   * Batch form taking VolumeAssignmentData elements. Unlike the array overload it also declares
   * TPCRemoteException, which, like the other checked exceptions, passes through without an error
   * trace.
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public TPCAsyncResult assignStorageVolumesToWWPNs(List<VolumeAssignmentData> pOpData)
          throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {

    // Start trace
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "assignStorageVolumesToWWPNs", new Object[]{pOpData});
    TPCAsyncResult mReturn = null;

    try {
      // trace method invocation
      mLTH.traceDMInvokation(new Object[]{pOpData});

      // invoke real functionality
      mReturn = DiskManager.get().assignStorageVolumesToWWPNs(pOpData);

      return mReturn;

    } catch (TPCRuntimeException pEx) {

      // This is our runtime exception, just rethrow it.
      mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);

      throw pEx;

    } catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.traceDMReturn(mReturn);
      mLTH.exit(mReturn);
    }
  }

  /**
   * Unassignment with an explicit pUnMappingMode and a force flag, both boxed for the trace
   * arrays. The mode value is forwarded untouched, so its accepted range is decided by the
   * delegate.
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public TPCAsyncResult unassignStorageVolumesFromWWPNs(String[] storageVolumeIDs, String[] hostWWPNs, int pUnMappingMode, boolean force)
          throws TPCServerException, InvalidParameterException, MissingParameterException {

    // Start trace
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "unassignStorageVolumesFromWWPNs",
            new Object[]{storageVolumeIDs, hostWWPNs, new Integer(pUnMappingMode), new Boolean(force)});
    TPCAsyncResult mReturn = null;

    try {
      // trace method invocation
      mLTH.traceDMInvokation(new Object[]{storageVolumeIDs, hostWWPNs, new Integer(pUnMappingMode), new Boolean(force)});

      // invoke real functionality
      mReturn = DiskManager.get().unassignStorageVolumesFromWWPNs(storageVolumeIDs, hostWWPNs, pUnMappingMode, force);

      return mReturn;

    } catch (TPCRuntimeException pEx) {

      // This is our runtime exception, just rethrow it.
      mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);

      throw pEx;

    } catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.traceDMReturn(mReturn);
      mLTH.exit(mReturn);
    }
  }

  /**
   * List form of unassignment, mirroring assignStorageVolumesToWWPNs(List). The
   * VolumeAssignmentData elements are forwarded in a single delegate call, and TPCRemoteException
   * is declared in addition.
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public TPCAsyncResult unassignStorageVolumesFromWWPNs(List<VolumeAssignmentData> pOpData)
          throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {

    // Start trace
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "unassignStorageVolumesFromWWPNs",
            new Object[]{pOpData});
    TPCAsyncResult mReturn = null;

    try {
      // trace method invocation
      mLTH.traceDMInvokation(new Object[]{pOpData});

      // invoke real functionality
      mReturn = DiskManager.get().unassignStorageVolumesFromWWPNs(pOpData);

      return mReturn;

    } catch (TPCRuntimeException pEx) {

      // This is our runtime exception, just rethrow it.
      mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);

      throw pEx;

    } catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.traceDMReturn(mReturn);
      mLTH.exit(mReturn);
    }
  }

  /**
   * Overload without an unmapping mode. The entry trace records the IDs, the WWPNs and force, but
   * the invocation trace records only the volume IDs, so log entries from this path show less than
   * those from the mode overload.
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public TPCAsyncResult unassignStorageVolumesFromWWPNs(String[] storageVolumeIDs, String[] hostWWPNs, boolean force)
            throws TPCServerException, InvalidParameterException, MissingParameterException {

    // Start trace
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "unassignStorageVolumesFromWWPNs",
            new Object[]{storageVolumeIDs, hostWWPNs, new Boolean(force)});
    TPCAsyncResult mReturn = null;

    try {
      // trace method invocation
      mLTH.traceDMInvokation(new Object[]{storageVolumeIDs});

      // invoke real functionality
      mReturn = DiskManager.get().unassignStorageVolumesFromWWPNs(storageVolumeIDs, hostWWPNs, force);

      return mReturn;

    } catch (TPCRuntimeException pEx) {

      // This is our runtime exception, just rethrow it.
      mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);

      throw pEx;

    } catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.traceDMReturn(mReturn);
      mLTH.exit(mReturn);
    }
  }

  /**
   * Forwards a pool ID with two arrays, the extents to add and the extents to remove, in one call.
   * Neither array is checked here, so a null for either one reaches the delegate as it is.
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public TPCAsyncResult modifyStoragePoolSize(String storagePoolID, String[] storageExtentIDsToAdd, String[] storageExtentIDsToRemove)
          throws TPCServerException, InvalidParameterException, MissingParameterException {

    // Start trace
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyStoragePoolSize",
            new Object[]{storagePoolID, storageExtentIDsToAdd, storageExtentIDsToRemove});
    TPCAsyncResult mReturn = null;

    try {
      // trace method invocation
      mLTH.traceDMInvokation(new Object[]{storagePoolID, storageExtentIDsToAdd, storageExtentIDsToRemove});

      // invoke real functionality
      mReturn = DiskManager.get().modifyStoragePoolSize(storagePoolID, storageExtentIDsToAdd, storageExtentIDsToRemove);

      return mReturn;

    } catch (TPCRuntimeException pEx) {

      // This is our runtime exception, just rethrow it.
      mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);

      throw pEx;

    } catch (RuntimeException pEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      mLTH.traceDMReturn(mReturn);
      mLTH.exit(mReturn);
    }
  }

    /**
     * Pool size changes given as PoolModificationData elements. The trace and conversion sequence
     * is the same as in the array form, written in the try-return-finally layout.
     */
    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCAsyncResult modifyStoragePoolSize(java.util.List<PoolModificationData> pOpData)
        throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyStoragePoolSize", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
            mReturn = DiskManager.get().modifyStoragePoolSize(pOpData);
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

    /**
     * Resize of a single volume. newSize is boxed to Long for both trace arrays and forwarded as a
     * primitive long, so no unit conversion happens in this layer.
     */
    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCAsyncResult modifyStorageVolumeSize(String storageVolumeID, long newSize)
        throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyStorageVolumeSize", new Object[]{storageVolumeID, new Long(newSize)});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{storageVolumeID, new Long(newSize)});
            mReturn = DiskManager.get().modifyStorageVolumeSize(storageVolumeID, newSize);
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

    /**
     * Batch resize from VolumeModificationData elements, the same element type that
     * createStorageVolumes(List) accepts. TPCRemoteException is declared here in addition to the
     * server and parameter exceptions.
     */
    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCAsyncResult modifyStorageVolumeSize(List<VolumeModificationData> pOpData) 
    throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyStorageVolumeSize", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
            mReturn = DiskManager.get().modifyStorageVolumeSize(pOpData);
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

    /**
     * First link in a chain of defaults. It calls the two-argument form with checkRM true, and
     * that form fixes deleteSubsystemEntry to true. So deleteStorageSubsystems(ids) behaves
     * exactly like deleteStorageSubsystems(ids, true, true).
     */
    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCResult[] deleteStorageSubsystems( String[] subsystemIDs )
    throws TPCServerException, InvalidParameterException, MissingParameterException {
        return deleteStorageSubsystems(subsystemIDs, true);
    }

    /**
     * Keeps the caller's checkRM and sets deleteSubsystemEntry to true before reaching the traced
     * three-argument overload.
     */
    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCResult[] deleteStorageSubsystems( String[] subsystemIDs, boolean checkRM )
    throws TPCServerException, InvalidParameterException, MissingParameterException {
        return deleteStorageSubsystems(subsystemIDs, checkRM, true);
    }

    /**
     * Returns the delegate's TPCResult array instead of an asynchronous handle. Both flags are
     * forwarded, but only subsystemIDs is traced, so log entries do not show whether the check or
     * the entry deletion was requested.
     */
    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCResult[] deleteStorageSubsystems( String[] subsystemIDs, boolean checkRM, boolean deleteSubsystemEntry)
    throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteStorageSubsystems", new Object[]{subsystemIDs});
        TPCResult[] mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{subsystemIDs});
            mReturn = DiskManager.get().deleteStorageSubsystems(subsystemIDs, checkRM, deleteSubsystemEntry);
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

    /**
     * The four-flag form is not reached by the shorter overloads, which stop at the three-argument
     * method. It calls the four-argument DiskManager method directly and, like the others, traces
     * only the IDs.
     */
    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCResult[] deleteStorageSubsystems( String[] subsystemIDs, boolean checkRM, boolean deleteSubsystemEntry, boolean deleteCimomIfPossible)
    throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteStorageSubsystems", new Object[]{subsystemIDs});
        TPCResult[] mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{subsystemIDs});
            mReturn = DiskManager.get().deleteStorageSubsystems(subsystemIDs, checkRM, deleteSubsystemEntry, deleteCimomIfPossible);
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

    /**
     * Takes int auto IDs instead of the string IDs used elsewhere, and returns a single TPCResult
     * for the whole array from DiskManager.removePhysicalVolumesFromDB.
     */
    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCResult removePhysicalVolumesFromDB(int[] pPhyVolumeAutoIDs)
    throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "removePhysicalVolumesFromDB", new Object[]{pPhyVolumeAutoIDs});
        TPCResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pPhyVolumeAutoIDs});
            mReturn = DiskManager.get().removePhysicalVolumesFromDB(pPhyVolumeAutoIDs);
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

    /**
     * Pool counterpart of removePhysicalVolumesFromDB: int auto IDs in, one TPCResult out, with
     * the same trace and exception conversion.
     */
    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCResult removeStoragePoolsFromDB(int[] pPoolAutoIDs)
    throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeStoragePoolsFromDB", new Object[]{pPoolAutoIDs});
        TPCResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pPoolAutoIDs});
            mReturn = DiskManager.get().removeStoragePoolsFromDB(pPoolAutoIDs);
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

    /**
     * Port counterpart of the database removal calls. The int array is traced as one object inside
     * the Object array, not element by element.
     */
    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCResult removePortsFromDB(int[] pPortAutoIDs)
    throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "removePortsFromDB", new Object[]{pPortAutoIDs});
        TPCResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pPortAutoIDs});
            mReturn = DiskManager.get().removePortsFromDB(pPortAutoIDs);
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

    /**
     * Volume counterpart of the database removal calls. Like its siblings it takes an int array
     * and returns one TPCResult.
     */
    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCResult removeStorageVolumesFromDB(int[] pVolumeIDs)
    throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeStorageVolumesFromDB", new Object[]{pVolumeIDs});
        TPCResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pVolumeIDs});
            mReturn = DiskManager.get().removeStorageVolumesFromDB(pVolumeIDs);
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

    /**
     * Seven-argument SVC VDisk creation: three parallel arrays, a format flag, the
     * virtualizationType and ioGroup codes, and an MDisk ID array. The boolean and the two ints
     * are boxed for tracing, and the values reach the delegate unconverted.
     */
    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCAsyncResult createSVCVDisks(long[] sizes, String[] svcMDiskGroupIDs, String[] svcVDiskNames, boolean formatOnCreate, int virtualizationType, int ioGroup, String[] svcMDiskIDs)
    throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "createSVCVDisks", new Object[]{sizes, svcMDiskGroupIDs, svcVDiskNames, new Boolean(formatOnCreate), new Integer(virtualizationType), new Integer(ioGroup), svcMDiskIDs});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{sizes, svcMDiskGroupIDs, svcVDiskNames, new Boolean(formatOnCreate), new Integer(virtualizationType), new Integer(ioGroup), svcMDiskIDs});
            mReturn = DiskManager.get().createSVCVDisks(sizes, svcMDiskGroupIDs, svcVDiskNames, formatOnCreate, virtualizationType, ioGroup, svcMDiskIDs);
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

    /**
     * Extended creation that adds real sizes, warning sizes, autoexpand and grain sizes. The entry
     * trace lists only the first seven arguments, while the invocation trace lists all eleven, so
     * the invocation record is the one that shows the extra values.
     */
    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCAsyncResult createSVCVDisks(long[] sizes, String[] svcMDiskGroupIDs, String[] svcVDiskNames, boolean formatOnCreate, int virtualizationType, int ioGroup, String[] svcMDiskIDs,
    long[] realSizes, short[] warningSizes, boolean autoexpand, short[] grainSizes)
    throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "createSVCVDisks", new Object[]{sizes, svcMDiskGroupIDs, svcVDiskNames, new Boolean(formatOnCreate), new Integer(virtualizationType), new Integer(ioGroup), svcMDiskIDs});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{sizes, svcMDiskGroupIDs, svcVDiskNames, new Boolean(formatOnCreate), new Integer(virtualizationType), new Integer(ioGroup), svcMDiskIDs,
                realSizes, warningSizes, new Boolean(autoexpand), grainSizes});
            mReturn = DiskManager.get().createSVCVDisks(sizes, svcMDiskGroupIDs, svcVDiskNames, formatOnCreate, virtualizationType, ioGroup, svcMDiskIDs,
                realSizes, warningSizes, autoexpand, grainSizes);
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

    /**
     * Migration requests as VolumeMigrationData elements, passed to DiskManager.migrateVolumes in
     * one call. The array-based migrateVolumes overload near the end of the class takes IDs and
     * flags instead.
     */
    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCAsyncResult migrateVolumes(java.util.List<VolumeMigrationData> pOpData)
    throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "migrateVolumes", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
            mReturn = DiskManager.get().migrateVolumes(pOpData);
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


	/**
	 * Passes the SVCVolModificationData list itself, not wrapped in an Object array, to the entry
	 * and invocation traces. The return follows the finally block and is reached only when no
	 * exception escaped, because both catch branches throw.
	 */
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public TPCAsyncResult addCopyToVDisk(List<SVCVolModificationData> pOpData)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "addCopyToVDisk", pOpData);
		TPCAsyncResult mReturn = null;
		try {
			mLTH.traceDMInvokation(pOpData);
			mReturn = DiskManager.get().addCopyToVDisk(pOpData);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}
	
	/**
	 * Same layout as addCopyToVDisk, forwarding the list to DiskManager.splitCopyFromVDisk. The
	 * result is traced in finally and returned afterwards.
	 */
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public TPCAsyncResult splitCopyFromVDisk(List<SVCVolModificationData> pOpData)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "splitCopyFromVDisk", pOpData);
		TPCAsyncResult mReturn = null;
		try {
			mLTH.traceDMInvokation(pOpData);
			mReturn = DiskManager.get().splitCopyFromVDisk(pOpData);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}
	
	/**
	 * Forwards the list to DiskManager.changeVDisk. It shares the SVCVolModificationData element
	 * type with the add, split and remove copy calls around it.
	 */
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public TPCAsyncResult changeVDisk(List<SVCVolModificationData> pOpData)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "changeVDisk", pOpData);
		TPCAsyncResult mReturn = null;
		try {
			mLTH.traceDMInvokation(pOpData);
			mReturn = DiskManager.get().changeVDisk(pOpData);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}

	/**
	 * Forwards to DiskManager.removeVDiskCopy. If the delegate throws, the assignment never
	 * happens and the exit trace shows null.
	 */
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})	
	public TPCAsyncResult removeVDiskCopy(List<SVCVolModificationData> pOpData)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeVDiskCopy", pOpData);
		TPCAsyncResult mReturn = null;
		try {
			mLTH.traceDMInvokation(pOpData);
			mReturn = DiskManager.get().removeVDiskCopy(pOpData);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}
	
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public TPCAsyncResult vDiskSyncProgress(List<SVCVolModificationData> pOpData)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "vDiskSyncProgress", pOpData);
		TPCAsyncResult mReturn = null;
		try {
			mLTH.traceDMInvokation(pOpData);
			mReturn = DiskManager.get().vDiskSyncProgress(pOpData);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}
	
	/**
	 * Annotated with the PROVISIONING_BASIC function group instead of TPC_ADMIN. Here a
	 * TPCRuntimeException from the delegate is not rethrown as it is: it is converted through
	 * DiskMessageHelper with HWN021503E, and it is the only exception type this method catches.
	 */
	@Authorize(functionGroups={FunctionGroup.PROVISIONING_BASIC})
	public TPCAsyncResult copyVolume(List<XIVVolModificationData> pOpData)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "copyVolume", pOpData);
		TPCAsyncResult mReturn = null;
		try {
			mLTH.traceDMInvokation(pOpData);
			mReturn = DiskManager.get().copyVolume(pOpData);
			
		}catch(TPCRuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}
	
	public java.lang.String[] getStorageSubsystems(java.util.HashMap pParams) throws com.ibm.tpc.common.api.TPCServerException,com.ibm.tpc.common.api.InvalidParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStorageSubsystems", pParams);
		java.lang.String[] mReturn = null;
		try {
			mLTH.traceDMInvokation(pParams);
			mReturn = DiskManager.get().getStorageSubsystems(pParams);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}

	/**
	 * Takes the subsystem IDs and the names of the attributes to fetch, and returns the delegate's
	 * HashMap array. Both arrays go to the entry and invocation traces as separate arguments.
	 */
	public java.util.HashMap[] getStorageSubsystemAttributes(java.lang.String[] pSubsystemID, java.lang.String[] pAttributes) throws com.ibm.tpc.common.api.TPCServerException, com.ibm.tpc.common.api.InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStorageSubsystemAttributes", pSubsystemID, pAttributes);
		java.util.HashMap[] mReturn = null;
		try {
			mLTH.traceDMInvokation(pSubsystemID, pAttributes);
			mReturn = DiskManager.get().getStorageSubsystemAttributes(pSubsystemID, pAttributes);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}

	/**
	 * Port ID lookup for one subsystem. The pParams map is forwarded untouched, and a null result
	 * from the delegate is traced and returned as it is.
	 */
	public java.lang.String[] getPortsForSubsystem(java.lang.String pSubsystemID, java.util.HashMap pParams) throws com.ibm.tpc.common.api.TPCServerException, com.ibm.tpc.common.api.InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPortsForSubsystem", pSubsystemID, pParams);
		java.lang.String[] mReturn = null;
		try {
			mLTH.traceDMInvokation(pSubsystemID, pParams);
			mReturn = DiskManager.get().getPortsForSubsystem(pSubsystemID, pParams);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}

	/**
	 * Attribute lookup for an array of port IDs. pAttributes selects the fields, and the HashMap
	 * array comes back from DiskManager.getPortAttributes.
	 */
	public java.util.HashMap[] getPortAttributes(java.lang.String[] pPortIDs, java.lang.String[] pAttributes)	throws com.ibm.tpc.common.api.TPCServerException,com.ibm.tpc.common.api.InvalidParameterException,MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPortAttributes", pPortIDs, pAttributes);
		java.util.HashMap[] mReturn = null;
		try {
			mLTH.traceDMInvokation(pPortIDs, pAttributes);
			mReturn = DiskManager.get().getPortAttributes(pPortIDs, pAttributes);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}



	/**
	 * IO group IDs for one SVC subsystem, forwarded to DiskManager.getIOGroupsForSVC with the
	 * parameter map as given.
	 */
	public java.lang.String[] getIOGroupsForSVC(java.lang.String pSubsystemID, java.util.HashMap pParams) throws com.ibm.tpc.common.api.TPCServerException, com.ibm.tpc.common.api.InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getIOGroupsForSVC", pSubsystemID, pParams);
		java.lang.String[] mReturn = null;
		try {
			mLTH.traceDMInvokation(pSubsystemID, pParams);
			mReturn = DiskManager.get().getIOGroupsForSVC(pSubsystemID, pParams);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}


	/**
	 * Returns attribute maps for IO group keys. MissingParameterException is declared, and like
	 * the other checked exceptions from the delegate it propagates without an error trace.
	 */
	public java.util.HashMap[] getIOGroupAttributes(java.lang.String[] pIOGroupKeys, java.lang.String[] pAttributes) throws com.ibm.tpc.common.api.TPCServerException, com.ibm.tpc.common.api.InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getIOGroupAttributes", pIOGroupKeys, pAttributes);
		java.util.HashMap[] mReturn = null;
		try {
			mLTH.traceDMInvokation(pIOGroupKeys, pAttributes);
			mReturn = DiskManager.get().getIOGroupAttributes(pIOGroupKeys, pAttributes);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}


	/**
	 * Declares TPCRemoteException but not MissingParameterException, unlike getPortsForSubsystem.
	 * The lookup is the same forward of ID and map, here to DiskManager.getExtentsForSubsystem.
	 */
	public java.lang.String[] getExtentsForSubsystem(java.lang.String pSubsystemID, java.util.HashMap pParams) throws com.ibm.tpc.common.api.TPCRemoteException, com.ibm.tpc.common.api.TPCServerException, com.ibm.tpc.common.api.InvalidParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getExtentsForSubsystem", pSubsystemID, pParams);
		java.lang.String[] mReturn = null;
		try {
			mLTH.traceDMInvokation(pSubsystemID, pParams);
			mReturn = DiskManager.get().getExtentsForSubsystem(pSubsystemID, pParams);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}

	/**
	 * Extent attribute lookup. A null or empty key array reaches the delegate unchanged, because
	 * nothing here inspects it.
	 */
	public java.util.HashMap[] getExtentAttributes(java.lang.String[] pExtentKeys, java.lang.String[] pAttributes) throws com.ibm.tpc.common.api.TPCServerException, com.ibm.tpc.common.api.InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getExtentAttributes", pExtentKeys, pAttributes);
		java.util.HashMap[] mReturn = null;
		try {
			mLTH.traceDMInvokation(pExtentKeys, pAttributes);
			mReturn = DiskManager.get().getExtentAttributes(pExtentKeys, pAttributes);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}


	/**
	 * Physical volume IDs for one subsystem, with the same throws clause as
	 * getExtentsForSubsystem.
	 */
	public java.lang.String[] getPhysicalVolumesForSubsystem(java.lang.String pSubsystemID, java.util.HashMap pParams) throws com.ibm.tpc.common.api.TPCRemoteException, com.ibm.tpc.common.api.TPCServerException, com.ibm.tpc.common.api.InvalidParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPhysicalVolumesForSubsystem", pSubsystemID, pParams);
		java.lang.String[] mReturn = null;
		try {
			mLTH.traceDMInvokation(pSubsystemID, pParams);
			mReturn = DiskManager.get().getPhysicalVolumesForSubsystem(pSubsystemID, pParams);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}

	/**
	 * Attribute maps for physical volume keys, taken from DiskManager.getPhysicalVolumeAttributes.
	 */
	public java.util.HashMap[] getPhysicalVolumeAttributes(java.lang.String[] pPhysicalVolumeKeys, java.lang.String[] pAttributes) throws com.ibm.tpc.common.api.TPCServerException, com.ibm.tpc.common.api.InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPhysicalVolumeAttributes", pPhysicalVolumeKeys, pAttributes);
		java.util.HashMap[] mReturn = null;
		try {
			mLTH.traceDMInvokation(pPhysicalVolumeKeys, pAttributes);
			mReturn = DiskManager.get().getPhysicalVolumeAttributes(pPhysicalVolumeKeys, pAttributes);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}


	/**
	 * Pool IDs for a subsystem via DiskManager.getStoragePoolsForSubsystem. getPoolsForSubsystem
	 * further down calls a different delegate method.
	 */
	public java.lang.String[] getStoragePoolsForSubsystem(java.lang.String pSubsystemID, java.util.HashMap pParams) throws com.ibm.tpc.common.api.TPCServerException, com.ibm.tpc.common.api.InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStoragePoolsForSubsystem", pSubsystemID, pParams);
		java.lang.String[] mReturn = null;
		try {
			mLTH.traceDMInvokation(pSubsystemID, pParams);
			mReturn = DiskManager.get().getStoragePoolsForSubsystem(pSubsystemID, pParams);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}


	/**
	 * Takes no arguments, so the entry and invocation traces receive null. The result maps Integer
	 * keys to attribute maps, exactly as DiskManager.getSTARBackendTypes returns it.
	 */
	public java.util.HashMap<Integer, HashMap<String, Object>> getSTARBackendTypes()
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSTARBackendTypes", null);
		HashMap<Integer, HashMap<String, Object>> mReturn = null;
		try {
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().getSTARBackendTypes();
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}


	/**
	 * RAID type counterpart of getSTARBackendTypes, with the same map shape and the same null
	 * argument traces.
	 */
	public java.util.HashMap<Integer, HashMap<String, Object>> getSTARBackendRAIDTypes()
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSTARBackendRAIDTypes", null);
		HashMap<Integer, HashMap<String, Object>> mReturn = null;
		try {
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().getSTARBackendRAIDTypes();
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}


	/**
	 * Disk type counterpart of getSTARBackendTypes. It also traces null arguments and returns the
	 * delegate's map unchanged.
	 */
	public java.util.HashMap<Integer, HashMap<String, Object>> getSTARBackendDiskTypes()
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSTARBackendDiskTypes", null);
		HashMap<Integer, HashMap<String, Object>> mReturn = null;
		try {
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().getSTARBackendDiskTypes();
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}

	@Override
	@Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
	public boolean deleteSTARBackendType(String typeName)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"deleteSTARBackendType", null);
		boolean mReturn = false;
		try {
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().deleteSTARBackendType(typeName);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	@Override
	public boolean deleteSTARBackendRAIDType(String typeName)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"deleteSTARBackendRAIDType", null);
		boolean mReturn = false;
		try {
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().deleteSTARBackendRAIDType(typeName);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * Disk type deletion with the same shape as deleteSTARBackendRAIDType: no annotation, an
	 * untraced name, and a false result traced when the delegate throws.
	 */
	@Override
	public boolean deleteSTARBackendDiskType(String typeName)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"deleteSTARBackendDiskType", null);
		boolean mReturn = false;
		try {
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().deleteSTARBackendDiskType(typeName);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * Hands the Hashtable of attributes to DiskManager.setSTARBackendType and returns its boolean.
	 * The attributes are not traced, because the entry and invocation calls receive null.
	 */
	@Override
	public boolean setSTARBackendType(Hashtable<String, Object> pAttrList)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"setSTARBackendType", null);
		boolean mReturn = false;
		try {
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().setSTARBackendType(pAttrList);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * RAID type setter with the same shape as setSTARBackendType. The Hashtable goes to the
	 * delegate untraced.
	 */
	@Override
	public boolean setSTARBackendRAIDType(Hashtable<String, Object> pAttrList)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"setSTARBackendRAIDType", null);
		boolean mReturn = false;
		try {
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().setSTARBackendRAIDType(pAttrList);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * Disk type setter with the same shape as setSTARBackendType.
	 */
	@Override
	public boolean setSTARBackendDiskType(Hashtable<String, Object> pAttrList)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"setSTARBackendDiskType", null);
		boolean mReturn = false;
		try {
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().setSTARBackendDiskType(pAttrList);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * Attribute maps for pools, selected by the subsystemIDs and attributeFilter arrays. Both are
	 * traced together in one Object array.
	 */
	@Override
	public HashMap[] getStoragePoolAttributes(String[] subsystemIDs,
			String[] attributeFilter) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getStoragePoolAttributes", new Object[] { subsystemIDs,
						attributeFilter });
		HashMap[] mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { subsystemIDs,
					attributeFilter });
			mReturn = DiskManager.get().getStoragePoolAttributes(subsystemIDs, attributeFilter);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * Forwards two pool-to-capacity maps, physical and virtual, for scheduleID. Only scheduleID is
	 * traced. Exit tracing follows the try instead of sitting in a finally block, so it runs only
	 * when the delegate returns normally, and on failure the log has an entry record but no exit
	 * record.
	 */
	@Override
	public boolean storeOptimizationPoolReservations(int scheduleID, HashMap<Integer, Long> pool2PhysicalCapacityReservation,
			HashMap<Integer, Long> pool2VirtualCapacityReservation)
					throws TPCRemoteException, TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"storeOptimizationPoolReservations", new Object[] { scheduleID });
		boolean successful = false;
		try {
			mLTH.traceDMInvokation(new Object[] { scheduleID });
			successful = DiskManager.get().storeOptimizationPoolReservations(scheduleID, pool2PhysicalCapacityReservation,
					pool2VirtualCapacityReservation);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		}
		mLTH.traceDMReturn(successful);
		mLTH.exit(successful);
		return successful;
	}

	/**
	 * Removes the reservations for scheduleID. It shares the post-try exit tracing of
	 * storeOptimizationPoolReservations, so an exception leaves no exit record.
	 */
	@Override
	public boolean removeOptimizationPoolReservations(int scheduleID)
			throws TPCRemoteException, TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"removeOptimizationPoolReservations", new Object[] { scheduleID });
		boolean successful = false;
		try {
			mLTH.traceDMInvokation(new Object[] { scheduleID });
			successful = DiskManager.get().removeOptimizationPoolReservations(scheduleID);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		}
		mLTH.traceDMReturn(successful);
		mLTH.exit(successful);
		return successful;
	}

	/**
	 * Forwards the subsystem IDs and one name-to-Integer attribute map and returns the delegate's
	 * boolean. The exit is traced only on a normal return.
	 */
	@Override
	public boolean setStoragePoolAttributes(String[] subsystemIDs,
			HashMap<String, Integer> attributes) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"setStoragePoolAttributes", new Object[] { subsystemIDs,
						attributes });
		boolean successful = false;
		try {
			mLTH.traceDMInvokation(new Object[] { subsystemIDs,
					attributes });
			successful = DiskManager.get().setStoragePoolAttributes(subsystemIDs, attributes);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		}
		mLTH.traceDMReturn(successful);
		mLTH.exit(successful);
		return successful;
	}

	/**
	 * Array form of the STAR attribute lookup: the delegate returns one Integer-valued map per
	 * STAR ID, as a generic array.
	 */
	@Override
	public HashMap<String, Integer>[] getStoragePoolSTARAttributes(
			String[] starIDs) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getStoragePoolSTARAttributes", new Object[] { starIDs });
		HashMap<String, Integer>[] mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { starIDs });
			mReturn = DiskManager.get().getStoragePoolSTARAttributes(starIDs);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public HashMap<String, Integer> getStoragePoolSTARAttributes(
			String starID) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		// Single-ID form of the STAR attribute lookup. It returns one map instead of an array and
		// traces it in finally.
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getStoragePoolSTARAttributes", new Object[] { starID });
		HashMap<String, Integer> mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { starID });
			mReturn = DiskManager.get().getStoragePoolSTARAttributes(starID);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * Forwards the subsystem IDs and one shared attribute map to the delegate and returns its
	 * boolean. The single-pool overload near the end of the class returns an int instead.
	 */
	@Override
	public boolean setStoragePoolSTARAttributes(String[] subsystemIDs,
			HashMap<String, Integer> attributes) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"setStoragePoolSTARAttributes", new Object[] { subsystemIDs,
						attributes });
		boolean successful = false;
		try {
			mLTH.traceDMInvokation(new Object[] { subsystemIDs,
					attributes });
			successful = DiskManager.get().setStoragePoolSTARAttributes(subsystemIDs, attributes);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		}
		mLTH.traceDMReturn(successful);
		mLTH.exit(successful);
		return successful;
	}

	/**
	 * Takes a map from Integer keys to attribute maps and forwards it in one call. The exit is
	 * traced only on a normal return.
	 */
	@Override
	public boolean updateStoragePoolSTARAttributes(
			HashMap<Integer, HashMap<String, Integer>> subsystemAttributes)
					throws TPCRemoteException, TPCServerException,
					InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"updateStoragePoolSTARAttributes", new Object[] { subsystemAttributes });
		boolean successful = false;
		try {
			mLTH.traceDMInvokation(new Object[] { subsystemAttributes });
			successful = DiskManager.get().updateStoragePoolSTARAttributes(subsystemAttributes);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		}
		mLTH.traceDMReturn(successful);
		mLTH.exit(successful);
		return successful;
	}

	/**
	 * Forwards the Integer-to-Integer map poolIDTierID2ValueMap unchanged and returns the
	 * delegate's boolean. The exit trace follows the try, as in the other reservation and
	 * attribute setters.
	 */
	@Override
	public boolean setStoragePoolTierID(
			HashMap<Integer, Integer> poolIDTierID2ValueMap)
					throws TPCRemoteException, TPCServerException,
					InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"setStoragePoolTierID", new Object[] { poolIDTierID2ValueMap });
		boolean successful = false;
		try {
			mLTH.traceDMInvokation(new Object[] { poolIDTierID2ValueMap });
			successful = DiskManager.get().setStoragePoolTierID(poolIDTierID2ValueMap);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		}
		mLTH.traceDMReturn(successful);
		mLTH.exit(successful);
		return successful;
	}

	/**
	 * Returns the backend subsystem IDs as Longs for an int pool ID. subsystemList has no
	 * initializer; reading it after the try compiles because every catch branch ends in a throw,
	 * so that read is reached only after the assignment.
	 */
	@Override
	public List<Long> retrieveBackendSubsystemsForStoragePool(int storagePoolID)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"retrieveBackendSubsystemsForStoragePool",
				new Object[] { storagePoolID });
		List<Long> subsystemList;
		try {
			mLTH.traceDMInvokation(new Object[] { storagePoolID });
			subsystemList = DiskManager.get().retrieveBackendSubsystemsForStoragePool(storagePoolID);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		}
		mLTH.traceDMReturn(subsystemList);
		mLTH.exit(subsystemList);
		return subsystemList;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String[] getStorageVolumesForPool(String subsystemID,
			HashMap filter) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		// Volume ID lookup that forwards the ID and the filter map to
		// DiskManager.getStorageVolumesForPool, with the finally-based tracing.
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getStorageVolumesForPool", new Object[] { subsystemID, filter });
		String[] mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { subsystemID, filter });
			mReturn = DiskManager.get().getStorageVolumesForPool(subsystemID, filter);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String[] getStorageVolumesForSubsystem(String subsystemID,
			HashMap filter) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		// Subsystem counterpart of getStorageVolumesForPool, forwarding to
		// DiskManager.getStorageVolumesForSubsystem.
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getStorageVolumesForSubsystem", new Object[] { subsystemID, filter });
		String[] mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { subsystemID, filter });
			mReturn = DiskManager.get().getStorageVolumesForSubsystem(subsystemID, filter);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public HashMap[] getStorageVolumeAttributes(String[] storageVolumeIDs,
			String[] attribFilter) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		// Attribute maps for volume IDs, with attribFilter choosing the attributes. Both arrays
		// are traced in one Object array.
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getStorageVolumeAttributes", new Object[] { storageVolumeIDs,
						attribFilter });
		HashMap[] mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { storageVolumeIDs,
					attribFilter });
			mReturn = DiskManager.get().getStorageVolumeAttributes(storageVolumeIDs, attribFilter);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public HashMap[] getStorageVolumeAssignments(String[] mvdsIDs, HashMap filter)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		// Returns the assignment maps for the mvdsIDs array, narrowed by the filter map. Both
		// inputs are traced.
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getStorageVolumeAssignments", new Object[] { mvdsIDs, filter });
		HashMap[] mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { mvdsIDs, filter });
			mReturn = DiskManager.get().getStorageVolumeAssignments(mvdsIDs, filter);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * Keeps its method name in a local constant that is used once, for the entry trace.
	 * includeHostVolumes is boxed for both traces and passed to the delegate as a primitive, and
	 * the HashMap result comes back unchanged.
	 */
	@Override
	public HashMap getHostInfo(String subsystem, HashMap filter,
			boolean includeHostVolumes) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		final String mMethodName = "getHostInfo";
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				mMethodName, new Object[] { subsystem, filter,
						new Boolean(includeHostVolumes) });
		HashMap mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { subsystem, filter,
					new Boolean(includeHostVolumes) });
			mReturn = DiskManager.get().getHostInfo(subsystem, filter, includeHostVolumes);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * Returns the delegate's HostType array for subParm. A null subParm is forwarded as it is.
	 */
	@Override
	public HostType[] getHostTypes(String subParm)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		final String mMethodName = "getHostTypes";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, mMethodName,
				new Object[] { subParm });
		HostType[] mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { subParm });
			mReturn = DiskManager.get().getHostTypes(subParm);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * {@inheritDoc}
	 */
	public long[] getSupportedVolumeSizeRange(String storagePoolID, int dataRedundancy, int packageRedundancy,
            int deltaReservation) throws TPCServerException, InvalidParameterException, MissingParameterException{
		// Boxes the three int values for tracing and forwards them with the pool ID. The long
		// array from DiskManager.getSupportedVolumeSizeRange is returned without inspection, so
		// its length and order are defined by the delegate.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSupportedVolumeSizeRange", new Object[] {storagePoolID, new Integer(dataRedundancy), new Integer(packageRedundancy), new Integer(deltaReservation)});		
		long[] mReturn = null;
		try{
			mLTH.traceDMInvokation(new Object[]{storagePoolID, new Integer(dataRedundancy), new Integer(packageRedundancy), new Integer(deltaReservation)});
			mReturn = DiskManager.get().getSupportedVolumeSizeRange(storagePoolID, dataRedundancy, packageRedundancy, deltaReservation);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public long[] getDefaultSupportedVolumeSizeRange(String storagePoolID) throws TPCServerException, InvalidParameterException, MissingParameterException{
		// Pool-only form of the size range query. It calls a separate delegate method instead of
		// the four-argument call with default values.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDefaultSupportedVolumeSizeRange", new Object[] {storagePoolID});		
		long[] mReturn = null;
		try{
			mLTH.traceDMInvokation(new Object[]{storagePoolID});
			mReturn = DiskManager.get().getDefaultSupportedVolumeSizeRange(storagePoolID);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public HashMap[] getStorageSubsystemAggrInfo(String[] subsystemIDs, String[] attribList) throws TPCServerException, InvalidParameterException, MissingParameterException{
		// Aggregated information maps for subsystems. attribList is traced and forwarded together
		// with the IDs.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStorageSubsystemAggrInfo", new Object[] {subsystemIDs, attribList});
		HashMap[] mReturn = null;
		try{
			mLTH.traceDMInvokation(new Object[]{subsystemIDs, attribList});
			mReturn = DiskManager.get().getStorageSubsystemAggrInfo(subsystemIDs, attribList);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public TPCAsyncResult discoverStorageSubsystems(String[] cimomIDs) throws TPCServerException, InvalidParameterException, MissingParameterException{
		// Forwards the CIMOM ID array to DiskManager.discoverStorageSubsystems and returns its
		// TPCAsyncResult.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "discoverStorageSubsystems", new Object[] {cimomIDs});
		TPCAsyncResult mReturn = null;
		try{
			mLTH.traceDMInvokation(new Object[]{cimomIDs});
			mReturn = DiskManager.get().discoverStorageSubsystems(cimomIDs);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public TPCAsyncResult discoverDevicesFromCIMOM(String[] cimomIDs) throws TPCServerException, InvalidParameterException, MissingParameterException{
		// Calls the two-argument overload with a null toplevelType.
		return discoverDevicesFromCIMOM(cimomIDs, null);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public TPCAsyncResult discoverDevicesFromCIMOM(String[] cimomIDs, String toplevelType) throws TPCServerException, InvalidParameterException, MissingParameterException{
		// toplevelType is forwarded but left out of both traces, so log entries look the same
		// whether or not a type was given.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "discoverDevicesFromCIMOM", new Object[] {cimomIDs});
		TPCAsyncResult mReturn = null;
		try{
			mLTH.traceDMInvokation(new Object[]{cimomIDs});
			mReturn = DiskManager.get().discoverDevicesFromCIMOM(cimomIDs, toplevelType);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public TPCAsyncResult probeStorageSubsystems(String[] subsystemIDs, Integer collectionType) throws TPCServerException, InvalidParameterException, MissingParameterException{
		// Unboxes collectionType before delegating. A null Integer throws NullPointerException
		// here, outside any try block, so it reaches the caller unconverted and untraced.
		return probeStorageSubsystems(subsystemIDs, collectionType.intValue());
	}
	
	/**
	 * {@inheritDoc}
	 */
	public TPCAsyncResult probeStorageSubsystems(String[] subsystemIDs, int collectionType) throws TPCServerException, InvalidParameterException, MissingParameterException{
		// The int collection type is boxed into Integer only for tracing; the primitive goes to
		// DiskManager.probeStorageSubsystems.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "probeStorageSubsystems", new Object[] {subsystemIDs, new Integer(collectionType)});
		TPCAsyncResult mReturn = null;
		try{
			mLTH.traceDMInvokation(new Object[]{subsystemIDs, new Integer(collectionType)});
			mReturn = DiskManager.get().probeStorageSubsystems(subsystemIDs, collectionType);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getDescription() {
		// Returns the delegate's description with no tracing and no exception conversion, so any
		// runtime exception reaches the middleware caller as it is.
		return DiskManager.get().getDescription();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getName() {
		// Delegates directly. getLocalizedName below reads a resource bundle instead of asking the
		// delegate.
		return DiskManager.get().getName();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getLocalizedName(Locale locale) {
		// Loads the ServiceMessages bundle for the requested locale and reads
		// DiskManagerService_Name. ResourceBundle falls back along the locale chain to the base
		// bundle, and throws MissingResourceException, which is not caught here, when neither the
		// bundle nor the key can be found.
		ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
		return rb.getString("DiskManagerService_Name");
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getLocalizedDescription(Locale locale) {
		// Same bundle lookup as getLocalizedName, with the DiskManagerService_Description key. The
		// bundle is requested on every call, and ResourceBundle's own cache serves the repeated
		// lookups.
		ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
		return rb.getString("DiskManagerService_Description");
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getStats() {
		// Returns the delegate's statistics string unchanged and untraced.
		return DiskManager.get().getStats();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getVersion() {
		// Returns the delegate's version string. getAPIVersion further down returns a DiskVersion
		// object instead.
		return DiskManager.get().getVersion();
	}

	/**
	 * {@inheritDoc}
	 */
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
	public boolean remove() {
		// Lifecycle call annotated with TPC_ADMIN. The delegate's boolean is returned without
		// tracing.
		return DiskManager.get().remove();
	}

	/**
	 * {@inheritDoc}
	 */
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
	public boolean restore() {
		// Restore counterpart of remove, delegated the same way.
		return DiskManager.get().restore();
	}

	/**
	 * {@inheritDoc}
	 */
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
	public boolean saveState() {
		// Delegates directly and returns the delegate's boolean, with TPC_ADMIN authorization.
		return DiskManager.get().saveState();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public Status getStatus() {
		// Status query. Unlike the lifecycle calls around it, it has no @Authorize annotation.
		return DiskManager.get().getStatus();
	}


	/**
	 * {@inheritDoc}
	 */
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
	public boolean shutdown() {
		// Shutdown, annotated with TPC_ADMIN and delegated directly without tracing.
		return DiskManager.get().shutdown();
	}

	/**
	 * {@inheritDoc}
	 */
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
	public boolean startup() {
		// Startup counterpart of shutdown.
		return DiskManager.get().startup();	
	}


	/**
	 * {@inheritDoc}
	 */
	public TPCAsyncResult discoverCIMOMs(String[] DAs, Boolean localSubnet) throws TPCServerException {
		// Unboxes localSubnet before delegating. A null Boolean throws NullPointerException here,
		// before any tracing happens.
		return discoverCIMOMs(DAs, localSubnet.booleanValue()); 
	}


	/**
	 * {@inheritDoc}
	 */
	public TPCAsyncResult discoverCIMOMs(String[] DAs, boolean localSubnet) throws TPCServerException {
		// Forwards the DAs array and the localSubnet flag to DiskManager.discoverCIMOMs. The flag
		// is boxed for tracing.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "discoverCIMOMs", new Object[] {DAs, new Boolean(localSubnet)});
		TPCAsyncResult mReturn = null;
		try{
			mLTH.traceDMInvokation(new Object[]{DAs, new Boolean(localSubnet)});
			mReturn = DiskManager.get().discoverCIMOMs(DAs, localSubnet);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}


	/**
	 * {@inheritDoc}
	 */
	public CIMOM[] getCIMOMs() throws TPCServerException {
		// Returns the delegate's CIMOM array. There are no arguments, so both traces get null.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCIMOMs", null);
		CIMOM[] mReturn = null;
		try{
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().getCIMOMs();
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}


	/**
	 * {@inheritDoc}
	 */
	public String[] getCIMOMIDs() throws TPCServerException {
		// ID-only form of getCIMOMs, returning strings from DiskManager.getCIMOMIDs.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCIMOMIDs", null);
		String[] mReturn = null;
		try{
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().getCIMOMIDs();
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}


	/**
	 * {@inheritDoc}
	 */
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
	public void modifyCIMOMs(CIMOM[] cimoms) throws TPCServerException {
		// Void update. The exit traces receive null because there is no result, so failures show
		// up only as the exceptions thrown.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyCIMOMs", new Object[] {cimoms});
		try{
			mLTH.traceDMInvokation(new Object[]{cimoms});
			DiskManager.get().modifyCIMOMs(cimoms);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
	}


	/**
	 * {@inheritDoc}
	 */
	public int getCIMOMIDforServiceURL(String url) throws TPCServerException {
		// Returns the int ID straight from inside the try. The finally block traces null, so the
		// ID never appears in the exit record.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCIMOMIDforServiceURL", new Object[]{ url });
		try{
			mLTH.traceDMInvokation(new Object [] { url } );
			return DiskManager.get().getCIMOMIDforServiceURL(url);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper
					.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}

	}


	/**
	 * {@inheritDoc}
	 */
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
	public String[] addCIMOMs(CIMOM[] cimoms) throws TPCServerException {
		// Forwards the CIMOMs and returns the String array from DiskManager.addCIMOMs, which the
		// finally block traces.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "addCIMOMs", new Object[] {cimoms});
		String[] mReturn = null;
		try{
			mLTH.traceDMInvokation(new Object[]{cimoms});
			mReturn = DiskManager.get().addCIMOMs(cimoms);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

    /**
     * {@inheritDoc}
     */
	public TPCResult testDeviceStatus(String pServiceUrl, String pDeviceID) throws TPCServerException {
		// Tests one device, given a service URL and a device ID, and returns the delegate's
		// TPCResult. Both strings are traced.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "testDeviceStatus", new Object[] {pServiceUrl, pDeviceID});
		TPCResult mReturn = null;
		try{
			mLTH.traceDMInvokation(new Object[]{pServiceUrl, pDeviceID});
			mReturn = DiskManager.get().testDeviceStatus(pServiceUrl, pDeviceID);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * {@inheritDoc}
	 */
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
	public void deleteCIMOMs(String[] cimomIDs) throws TPCServerException {
		// Void deletion by CIMOM ID. Like modifyCIMOMs, it traces null on exit.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteCIMOMs", new Object[] {cimomIDs});
		try{
			mLTH.traceDMInvokation(new Object[]{cimomIDs});
			DiskManager.get().deleteCIMOMs(cimomIDs);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
	}
		

	/**
	 * {@inheritDoc}
	 */
	public CIMOMConnectionStatus[] testCIMOMConnection(CIMOM[] cimoms) throws TPCServerException {
		// Returns the connection status array for the given CIMOMs from
		// DiskManager.testCIMOMConnection.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "testCIMOMConnection", new Object[] {cimoms});
		CIMOMConnectionStatus[] mReturn = null;
		try{
			mLTH.traceDMInvokation(new Object[]{cimoms});
			mReturn = DiskManager.get().testCIMOMConnection(cimoms);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * {@inheritDoc}
	 */
	public CIMOMConnectionStatus[] testCIMOMConnectionWait(CIMOM[] cimoms) throws TPCServerException {
		// Same inputs and result type as testCIMOMConnection, but it calls
		// DiskManager.testCIMOMConnectionWait.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "testCIMOMConnectionWait", new Object[] {cimoms});
		CIMOMConnectionStatus[] mReturn = null;
		try{
			mLTH.traceDMInvokation(new Object[]{cimoms});
			mReturn = DiskManager.get().testCIMOMConnectionWait(cimoms);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * Declares no checked exceptions. For this to compile, both exceptions thrown from the catch
	 * branches must be unchecked types, so callers of this method see runtime exceptions only.
	 */
	public TPCAsyncResult getJobStatus(String pJobId) {    
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getJobStatus", new Object[] {pJobId});
        TPCAsyncResult mReturn = null;
        try{
             mLTH.traceDMInvokation(new Object[]{pJobId});
             mReturn = DiskManager.get().getJobStatus(pJobId);

        } catch (TPCRuntimeException pEx) {
             mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
             throw pEx;
        } catch (RuntimeException pEx) {
             throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
             mLTH.traceDMReturn(mReturn);
             mLTH.exit(mReturn);
        }
        return mReturn;
   }
	/**
	 * Delegates the wait to DiskManager.waitForJobToComplete. In the finally block it writes the
	 * number of sub-job results and the result's string form to the trace, between separator
	 * lines, before the usual exit records.
	 */
	public TPCAsyncResult waitForJobToComplete(String pJobId)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "waitForJobToComplete", new Object[]
		{
				pJobId
		});

		TPCAsyncResult mReturn = null;
		// Stays 0 unless a result with non-null sub-job results exists when finally runs.
		int mSubJobLength = 0;

		try
		{
			mLTH.traceDMInvokation(new Object[]{pJobId});
			mReturn = DiskManager.get().waitForJobToComplete(pJobId);
		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;

		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			// Reading the sub-job results throws when mReturn is null, which includes the case
			// where the delegate threw. The catch keeps that exception from replacing the one
			// already propagating out of the try.
			try
			{
				if (mReturn.getSubJobResults() != null)
					mSubJobLength = mReturn.getSubJobResults().length;
			}
			catch (Exception ex)
			{
				// no result: the subresult count stays 0
			}

			// Example: a result holding three sub-job results traces a count of 3, and a null
			// result traces 0.
			mLTH.traceInfo("Received a TPCAsyncResult object with subresult count of: " + mSubJobLength);
			mLTH.traceInfo("------------------------------------------------------------");

			// Checked separately because calling toString on a null result would throw inside
			// finally.
			if (mReturn == null)
				mLTH.traceInfo("Received a null TPCAsyncResult object.");
			else
				mLTH.traceInfo("Received TPCAsyncResult object: " + mReturn.toString());

			mLTH.traceInfo("------------------------------------------------------------");

			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}

		return mReturn;
	}

	/**
	 * Void cancellation with TPC_ADMIN authorization. Like getJobStatus, it declares no checked
	 * exceptions.
	 */
	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public void cancelJob(String pJobId)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "cancelJob", new Object[]
		{
				pJobId
		});
		try
		{
			mLTH.traceDMInvokation(new Object[]{pJobId});
			DiskManager.get().cancelJob(pJobId);

		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
	}

	/**
	 * Reads log lines by name, direction, position and line count through the delegate. The
	 * finally block traces null instead of the response, so the log contents never reach the exit
	 * trace.
	 */
	public ReadLogResponse getLog(String name, byte direction, LogFilePos position, int linesDesired)
	throws TPCRemoteException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getLog", new Object[]
		{
			name, new Byte(direction), position, new Integer(linesDesired)
		});

		// This object is replaced by the delegate's response before the return. If the delegate
		// throws, it is never returned, because both catch branches throw.
		ReadLogResponse logResponse = new ReadLogResponse();

		try
		{
			mLTH.traceDMInvokation(new Object[]{name, new Byte(direction), position, new Integer(linesDesired)});
			logResponse = DiskManager.get().getLog(name, direction, position, linesDesired);
			return logResponse;
		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
	}

	/**
	 * Adds a search string to the first getLog form. The string is traced with the other arguments
	 * and forwarded unchanged.
	 */
	public ReadLogResponse getLog(String name, byte direction, LogFilePos position, String search, int linesDesired)
	throws TPCRemoteException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getLog", new Object[]
		{
			name, new Byte(direction), position, search, new Integer(linesDesired)
		});

		ReadLogResponse logResponse = new ReadLogResponse();

		try
		{
			mLTH.traceDMInvokation(new Object[]{name, new Byte(direction), position, search, new Integer(linesDesired)});
			logResponse = DiskManager.get().getLog(name, direction, position, search, linesDesired);
			return logResponse;
		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
	}

	/**
	 * Agent-qualified form: agentID is boxed for tracing and passed to the delegate as its first
	 * argument.
	 */
	public ReadLogResponse getLog(int agentID, String name, byte direction, LogFilePos position, int linesDesired)
	throws TPCRemoteException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getLog", new Object[]
		{
			new Integer(agentID), name, new Byte(direction), position, new Integer(linesDesired)
		});

		ReadLogResponse logResponse = new ReadLogResponse();

		try
		{
			mLTH.traceDMInvokation(new Object[]{new Integer(agentID), name, new Byte(direction), position, new Integer(linesDesired)});
			logResponse = DiskManager.get().getLog(agentID, name, direction, position, linesDesired);
			return logResponse;
		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
	}

	/**
	 * Agent-qualified search form that combines the two previous overloads. All four getLog
	 * overloads trace null on exit.
	 */
	public ReadLogResponse getLog(int agentID, String name, byte direction, LogFilePos position, String search, int linesDesired)
	throws TPCRemoteException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getLog", new Object[]
		{
			new Integer(agentID), name, new Byte(direction), position, search, new Integer(linesDesired)
		});

		ReadLogResponse logResponse = new ReadLogResponse();

		try
		{
			mLTH.traceDMInvokation(new Object[]{new Integer(agentID), name, new Byte(direction), position, search, new Integer(linesDesired)});
			logResponse = DiskManager.get().getLog(agentID, name, direction, position, search, linesDesired);
			return logResponse;
		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
	}

	/**
	 * @see com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher#dispatch(java.lang.String, java.lang.String[])
	 */
	@Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
	public String dispatch(String method, String[] args)
	{
		// Routes a CLI method name and its arguments to DiskCliDispatcher, passing this service
		// instance along. No tracing or exception conversion happens in this layer.
		return DiskCliDispatcher.dispatch(this, method, args);
	}

	/**
	 * Collects the string IDs of subsystems that have performance data at the given summary level.
	 * The device IDs come from the performance reporting service, not from the disk manager. Only
	 * SubsystemId entries are converted; other device types are skipped with an info trace. The
	 * exit trace records null.
	 */
	public String[] getSubsystemIdsWithPerfData(short pSummLevel) throws TPCRemoteException, TPCServerException,
			InvalidParameterException
	{
		// Raw ArrayList of the converted ID strings, filled by the loop below.
		ArrayList mDiskIds = new ArrayList();
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSubsystemIdsWithPerfData", new Object[]
		{
			new Short(pSummLevel)
		});
		String[] mReturn = null;
		try
		{
			mLTH.traceDMInvokation(new Object[]{new Short(pSummLevel)});
			IPerfReportingService mPerfReportingService = getPerfReportingService();
			DeviceId[] mDeviceId = mPerfReportingService.getDeviceIdsWithPerfData(pSummLevel);
			// A null array from getDeviceIdsWithPerfData would throw NullPointerException here,
			// which the RuntimeException branch converts.
			for (int bI = 0; bI < mDeviceId.length; bI++)
			{
				// Example: for three device IDs of which two are SubsystemId instances, the result
				// holds two strings and one info line is traced.
				if (mDeviceId[bI] instanceof SubsystemId)
				{
					// The cast expects getTPCDeviceId of a SubsystemId to yield a TPCSubsystemId.
					// Any other type would throw ClassCastException, which the RuntimeException
					// branch converts.
					mDiskIds.add(ConversionUtil.convertSubsystemIdToString((TPCSubsystemId) mDeviceId[bI].getTPCDeviceId()));
				}
				else
				{
					mLTH.traceInfo("not used type for : " + mDeviceId[bI]);
				}
			}
			// toArray with a zero-length String array returns a correctly typed array, which is
			// empty when no subsystem matched.
			if (mDiskIds != null) mReturn = (String[]) mDiskIds.toArray(new String[0]);
			else mReturn = new String[] {};

		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
		return mReturn;
	}

	/**
	 * When pDid is given, ConversionUtil turns it into a subsystem DeviceId. The performance
	 * service is then asked for the metric list at the summary level and component type. A null
	 * pDid passes a null DeviceId through.
	 */
	public IMetric[] getDiskMetricList(short pSummLevel, short pCompType, String pDid) throws TPCRemoteException,
			TPCServerException, InvalidParameterException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDiskMetricList", new Object[]
		{
				new Short(pSummLevel), new Short(pCompType), pDid
		});
		IMetric[] mReturn = null;
		try
		{
			mLTH.traceDMInvokation(new Object[]{new Short(pSummLevel), new Short(pCompType), pDid});
			DeviceId mDeviceId = null;
			if (pDid != null)
			{
				mDeviceId = ConversionUtil.convertStringToSubsystemId(pDid, 3, 1);
			}
			mReturn = getPerfReportingService().getMetricList(pSummLevel, pCompType, mDeviceId);
		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
		return mReturn;

	}

	/**
	 * Counter counterpart of getDiskMetricList, with the same conversion of pDid and the same null
	 * handling, calling getCounterList.
	 */
	public ICounter[] getDiskCounterList(short pSummLevel, short pCompType, String pDid) throws TPCRemoteException,
			TPCServerException, InvalidParameterException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDiskCounterList", new Object[]
		{
				new Short(pSummLevel), new Short(pCompType), pDid
		});
		ICounter[] mReturn = null;
		try
		{
			mLTH.traceDMInvokation(new Object[]{new Short(pSummLevel), new Short(pCompType), pDid});
			DeviceId mDeviceId = null;
			if (pDid != null)
			{
				mDeviceId = ConversionUtil.convertStringToSubsystemId(pDid, 3, 1);
			}
			mReturn = getPerfReportingService().getCounterList(pSummLevel, pCompType, mDeviceId);
		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
		return mReturn;
	}

	/**
	 * Exception-data counterpart of getSubsystemIdsWithPerfData, without a summary level. It
	 * applies the same SubsystemId filter, the same conversion and the same info trace for other
	 * types. The entry trace receives an array holding one null.
	 */
	public String[] getSubsystemIdsWithExcData() throws TPCRemoteException, TPCServerException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSubsystemIdsWithExcData", new Object[]
		{
			null
		});
		ArrayList mDiskIds = new ArrayList();
		String[] mReturn = null;
		try
		{
			mLTH.traceDMInvokation(new Object[]{null});
			DeviceId[] mDeviceId = getPerfReportingService().getDeviceIdsWithExcData();
			for (int bI = 0; bI < mDeviceId.length; bI++)
			{
				if (mDeviceId[bI] instanceof SubsystemId)
				{
					mDiskIds.add(ConversionUtil.convertSubsystemIdToString((TPCSubsystemId) mDeviceId[bI].getTPCDeviceId()));
				}
				else
				{
					mLTH.traceInfo("not used type for: " + mDeviceId[bI]);
				}
			}
			if (mDiskIds != null) mReturn = (String[]) mDiskIds.toArray(new String[0]);
			else mReturn = new String[] {};

		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
		return mReturn;
	}

	/**
	 * When pCompId is present, it is turned into a ComponentId typed by pCompType. The threshold
	 * report is then requested with the timestamp, the report columns and the maximum volume
	 * count. A null pCompId leaves the ComponentId null.
	 */
	public ThresholdReport getThresholdReport(int pIThresholdId, short pCompType, String pCompId, Calendar pTimeStamp,
			int[] pAiReportColumns, int pIMaxVols) throws TPCServerException, TPCRemoteException,
			InvalidParameterException
	{
		ThresholdReport mReturn = null;
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getThresholdReports", new Object[]
		{
				new Integer(pIThresholdId), new Short(pCompType), pCompId, pTimeStamp, pAiReportColumns,
				new Integer(pIMaxVols)
		});
		try
		{
			mLTH.traceDMInvokation(new Object[]{new Integer(pIThresholdId), new Short(pCompType), pCompId,
					pTimeStamp, pAiReportColumns, new Integer(pIMaxVols)});
			ComponentId pComponentId = null;
			if (pCompId != null)
			{
				pComponentId = ConversionUtil.convertStringToComponentId(pCompId, pCompType, 3);
			}
			mReturn = getPerfReportingService().getThresholdReport(pIThresholdId, pComponentId, pTimeStamp, pAiReportColumns, pIMaxVols);

		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
		return mReturn;
	}

	/**
	 * Converts each subsystem ID string to a DeviceId, passing the loop index as the third
	 * conversion argument, then asks the performance service for the time ranges that have data.
	 * Example: two IDs give a two-element DeviceId array in input order. A null pDid passes null.
	 */
	public PerfTimeRange[] getTimeRangesWithPerfDataForSubsystems(short pSummLevel, short pCompType, String[] pDid)
			throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getTimeRangesWithPerfDataForSubsystems", new Object[]
		{
				new Short(pSummLevel), new Short(pCompType), pDid
		});
		PerfTimeRange[] mReturn = null;
		try
		{
			mLTH.traceDMInvokation(new Object[]{new Short(pSummLevel), new Short(pCompType), pDid});
			DeviceId[] ids = null;
			if (pDid != null)
			{
				ids = new DeviceId[pDid.length];
				for (int i = 0; i < pDid.length; i++)
				{
					ids[i] = ConversionUtil.convertStringToSubsystemId(pDid[i], 3, i);
				}
			}
			mReturn = getPerfReportingService().getTimeRangesWithPerfData(pSummLevel, pCompType, ids);
		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
		return mReturn;
	}

	/**
	 * Component form: the whole ID array is converted in one ConversionUtil call typed by
	 * pCompType. The ComponentId array then goes to the same getTimeRangesWithPerfData method name
	 * as in the subsystem form.
	 */
	public PerfTimeRange[] getTimeRangesWithPerfDataForDiskComponents(short pSummLevel, short pCompType, String[] pDid)
			throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getTimeRangesWithPerfDataForDiskComponents", new Object[]
		{
				new Short(pSummLevel), new Short(pCompType), pDid
		});
		PerfTimeRange[] mReturn = null;
		try
		{
			mLTH.traceDMInvokation(new Object[]{new Short(pSummLevel), new Short(pCompType), pDid});
			ComponentId[] mComponentId = null;
			if (pDid != null)
			{
				mComponentId = ConversionUtil.convertStringToComponentId(pDid, pCompType, 3);
			}
			mReturn = getPerfReportingService().getTimeRangesWithPerfData(pSummLevel, pCompType, mComponentId);

		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
		return mReturn;
	}

	/**
	 * Converts the component ID strings, typed by pCompType, and asks the performance service for
	 * their parent component IDs at pTime. A null pCid passes null.
	 */
	public PerfComponentResult getParentCompIds(short pCompType, String[] pCid, Calendar pTime)
			throws TPCRemoteException, TPCServerException, InvalidParameterException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getParentCompIds", new Object[]
		{
				new Short(pCompType), pCid, pTime
		});
		PerfComponentResult mReturn = null;
		try
		{
			mLTH.traceDMInvokation(new Object[]{new Short(pCompType), pCid, pTime});
			ComponentId[] mComponentId = null;
			if (pCid != null)
			{
				mComponentId = ConversionUtil.convertStringToComponentId(pCid, pCompType, 2);
			}
			mReturn = getPerfReportingService().getParentCompIds(pCompType, mComponentId, pTime);

		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
		return mReturn;
	}

	/**
	 * Child counterpart of getParentCompIds, with the same conversion, calling getChildCompIds.
	 */
	public PerfComponentResult getChildCompIds(short pCompType, String[] pCid, Calendar pTime) throws TPCRemoteException,
			TPCServerException, InvalidParameterException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getChildCompIds", new Object[]
		{
				new Short(pCompType), pCid, pTime
		});
		PerfComponentResult mReturn = null;
		try
		{
			mLTH.traceDMInvokation(new Object[]{new Short(pCompType), pCid, pTime});
			ComponentId[] mComponentId = null;
			if (pCid != null)
			{
				mComponentId = ConversionUtil.convertStringToComponentId(pCid, pCompType, 2);
			}
			mReturn = getPerfReportingService().getChildCompIds(pCompType, mComponentId, pTime);

		}
		catch (TPCRuntimeException pEx)
		{
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx)
		{
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally
		{
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
		return mReturn;
	}

	/**
	 * Paged performance report for subsystems. Each ID is converted as in
	 * getTimeRangesWithPerfDataForSubsystems. The columns, filters, sort order, row limit, token
	 * expiry and continuation token then go to getPerfData with a trailing true. The report is
	 * returned from inside the try, and the exit trace records null.
	 */
	public PerfReportResult getPerfDataForSubsystems(
			short pSummLevel,
			short pCompType,
			String pDid[],
			PerfActivityTime pPat,
      int pAiReportColumns[],
			IFilter pFilters[],
			int pSortOrder[],		
			int pIMaxRows,
			int pITokenExpireTime,
			long plContinuationToken) 
	throws TPCRemoteException,  TPCServerException, InvalidParameterException {

	      LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPerfDataForSubsystems",
	          new Object[] { new Short(pSummLevel), new Short(pCompType), pDid, pPat,   
	        		  pAiReportColumns, pFilters, pSortOrder, new Integer(pIMaxRows), 
	        		  new Integer(pITokenExpireTime), new Long(plContinuationToken)});
	      
	      PerfReportResult mReturn = null;

	      try {
	        mLTH.traceDMInvokation(new Object[] {new Short(pSummLevel), new Short(pCompType), pDid, pPat,   
    		  pAiReportColumns, pFilters, pSortOrder, new Integer(pIMaxRows), 
    		  new Integer(pITokenExpireTime), new Long(plContinuationToken)});

	        DeviceId[] ids = null;
	        // A null pDid leaves ids null. Otherwise the array has one DeviceId per input string,
	        // in the same order.
	        if (pDid != null) {
	          ids = new DeviceId[pDid.length];
	          for (int i = 0; i < pDid.length; i++){
	            ids[i] = ConversionUtil.convertStringToSubsystemId(pDid[i], 3, i);
	          }
	        }
	                
	        mReturn = getPerfReportingService().getPerfData(pSummLevel, pCompType, ids, pPat, pAiReportColumns, 
	        		pFilters, pSortOrder,pIMaxRows, pITokenExpireTime, plContinuationToken, true);

	        return mReturn;
	      } catch (TPCRuntimeException pEx) {
	        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
	        throw pEx;
	      } catch (RuntimeException pEx) {
	        throw DiskMessageHelper.getTPCServerException("HWN021503E",
	            null, pEx, mLTH);
	      } finally {
	        mLTH.traceDMReturn(null);
	        mLTH.exit(null);
	      }
	    }

	/**
	 * Component form of the performance report. The IDs are converted in one call typed by
	 * pCompType, and the same trailing true is passed.
	 */
	public PerfReportResult getPerfDataForDiskComponents(
			short pSummLevel,
			short pCompType,
			String pDid[],
			PerfActivityTime pPat,
			int pAcReportColumns[],
			IFilter pFilters[],
			int pSortOrder[],
			int pIMaxRows, 
			int pITokenExpireTime,
			long plContinuationToken) throws TPCRemoteException, TPCServerException, InvalidParameterException {
			
			 LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPerfDataForDiskComponents",
				          new Object[] { new Short(pSummLevel), new Short(pCompType), pDid, pPat,   
				        		  pAcReportColumns, pFilters, pSortOrder, new Integer(pIMaxRows), 
				        		  new Integer(pITokenExpireTime), new Long(plContinuationToken)});
			      
			      PerfReportResult mReturn = null;

			      try {
			        mLTH.traceDMInvokation(new Object[] {new Short(pSummLevel), new Short(pCompType), pDid, pPat,   
				    		  pAcReportColumns, pFilters, pSortOrder, new Integer(pIMaxRows), 
				    		  new Integer(pITokenExpireTime), new Long(plContinuationToken)});

			        ComponentId[] mComponentId = null;
			        if (pDid != null) {			          
			          mComponentId = ConversionUtil.convertStringToComponentId(pDid, pCompType, 3);
			          
			        }
			        mReturn = getPerfReportingService().getPerfData(pSummLevel, pCompType, 
			        		mComponentId, pPat, pAcReportColumns, 
		        		pFilters, pSortOrder,pIMaxRows, pITokenExpireTime, 
		        		plContinuationToken, true);

			        return mReturn;
			      } catch (TPCRuntimeException pEx) {
			        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			        throw pEx;
			      } catch (RuntimeException pEx) {
			        throw DiskMessageHelper.getTPCServerException("HWN021503E",
			            null, pEx, mLTH);
			      } finally {
			        mLTH.traceDMReturn(null);
			        mLTH.exit(null);
			      }
			    }

	/**
	 * Time ranges with exception data. Unlike the performance-data forms, the subsystem IDs here
	 * are built by ConversionUtil.createSubsystemId from the whole array.
	 */
	public PerfTimeRange[] getTimeRangesWithExcDataForSubsystems(
			short pCompType, 
			String[] pDid) throws TPCRemoteException,
			TPCServerException, InvalidParameterException {
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getTimeRangesWithExcDataForSubsystems",
		          new Object[] { new Short(pCompType), pDid});
		
		PerfTimeRange[] mReturn = null;
    try {	
      mLTH.traceDMInvokation(new Object[] { new Short(pCompType), pDid});
      DeviceId[] mDeviceId = null;
      if (pDid != null) {
        mDeviceId = ConversionUtil.createSubsystemId(pDid);
      }            
      mReturn = getPerfReportingService().getTimeRangesWithExcData(pCompType, mDeviceId);
      return mReturn;
      } catch (TPCRuntimeException pEx) {
        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
        throw pEx;
      } catch (RuntimeException pEx) {
        throw DiskMessageHelper.getTPCServerException("HWN021503E",
            null, pEx, mLTH);
      } finally {
        mLTH.traceDMReturn(null);
        mLTH.exit(null);
      }
	}

	/**
	 * Component form of the exception-data time ranges, converting the IDs typed by pCompType.
	 */
	public PerfTimeRange[] getTimeRangesWithExcDataForDiskComponents(
			short pCompType, 
			String pDid[]) throws TPCRemoteException, TPCServerException, InvalidParameterException {
		
			LogTraceHelper mLTH = LogTraceHelper.entry(this, "getTimeRangesWithExcDataForDiskComponents",
			          new Object[] { new Short(pCompType), pDid });
			
			PerfTimeRange[] mReturn = null;
	    try {	
	      mLTH.traceDMInvokation(new Object[] { new Short(pCompType), pDid });
	      ComponentId[] mComponentId = null;
	      if (pDid != null) {
	        mComponentId = ConversionUtil.convertStringToComponentId(pDid, pCompType, 3);
	      }
	      mReturn = getPerfReportingService().getTimeRangesWithExcData(pCompType, mComponentId);
	      return mReturn;
	      } catch (TPCRuntimeException pEx) {
	        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
	        throw pEx;
	      } catch (RuntimeException pEx) {
	        throw DiskMessageHelper.getTPCServerException("HWN021503E",
	            null, pEx, mLTH);
	      } finally {
	        mLTH.traceDMReturn(null);
	        mLTH.exit(null);
	      }
	}

	/**
	 * Paged exception data for subsystems, with IDs converted by createSubsystemId. pIMaxRows is
	 * forwarded to getExcData but left out of both traces.
	 */
	public PerfReportResult getExcDataForSubsystems(
			short pCompType, 
			String pDid[],
			PerfActivityTime pPat, 	
			int pIMaxRows,
			int pITokenExpireTime,
			long plContinuationToken) throws TPCRemoteException,  TPCServerException, InvalidParameterException {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getExcDataForSubsystems",
		          new Object[] { new Short(pCompType), pDid, pPat, 
				  new Integer(pITokenExpireTime), new Long(plContinuationToken)});
		
		PerfReportResult mReturn = null;
    try {	
      mLTH.traceDMInvokation(new Object[] { new Short(pCompType), pDid, pPat, 
		  new Integer(pITokenExpireTime), new Long(plContinuationToken)});
      DeviceId[] mDeviceId = null;
      if (pDid != null) {
        mDeviceId = ConversionUtil.createSubsystemId(pDid);
      }
      
      mReturn = getPerfReportingService().getExcData(pCompType, mDeviceId, pPat, pIMaxRows,
    		  pITokenExpireTime, plContinuationToken);
      
      return mReturn;
      } catch (TPCRuntimeException pEx) {
        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
        throw pEx;
      } catch (RuntimeException pEx) {
        throw DiskMessageHelper.getTPCServerException("HWN021503E",
            null, pEx, mLTH);
      } finally {
        mLTH.traceDMReturn(null);
        mLTH.exit(null);
      }
	}

	/**
	 * Component form of the exception-data report. pIMaxRows is again forwarded without being
	 * traced.
	 */
	public PerfReportResult getExcDataForDiskComponents(
			short pCompType, 
			String[] pDid, 
			PerfActivityTime pPat,
			int pIMaxRows,
			int pITokenExpireTime,
			long plContinuationToken) throws TPCRemoteException,  TPCServerException, InvalidParameterException {
		
			LogTraceHelper mLTH = LogTraceHelper.entry(this, "getExcDataForDiskComponents",
			          new Object[] { new Short(pCompType), pDid, pPat, 
					  new Integer(pITokenExpireTime), new Long(plContinuationToken)});
			
			PerfReportResult mReturn = null;
	    try {	
	      mLTH.traceDMInvokation(new Object[] { new Short(pCompType), pDid, pPat, 
			  new Integer(pITokenExpireTime), new Long(plContinuationToken)});
	      
	      ComponentId[] mComponentId = null;
	      if (pDid != null) {
	        mComponentId = ConversionUtil.convertStringToComponentId(pDid, pCompType, 2);
	      }
	      mReturn = getPerfReportingService().getExcData(pCompType, mComponentId, pPat,
	    		  pIMaxRows, pITokenExpireTime, plContinuationToken);
	      return mReturn;
	      } catch (TPCRuntimeException pEx) {
	        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
	        throw pEx;
	      } catch (RuntimeException pEx) {
	        throw DiskMessageHelper.getTPCServerException("HWN021503E",
	            null, pEx, mLTH);
	      } finally {
	        mLTH.traceDMReturn(null);
	        mLTH.exit(null);
	      }
	}

	/**
	 * Forwards closeExcData to the performance service. The method is void, so it traces null on
	 * exit.
	 */
	public void closeExcData() throws TPCRemoteException, TPCServerException {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "closeExcData", null);
		    try {	
		      mLTH.traceDMInvokation(null);
          getPerfReportingService().closeExcData();
	      } catch (TPCRuntimeException pEx) {
	        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
	        throw pEx;
	      } catch (RuntimeException pEx) {
	        throw DiskMessageHelper.getTPCServerException("HWN021503E",
	            null, pEx, mLTH);
	      } finally {
	        mLTH.traceDMReturn(null);
	        mLTH.exit(null);
	      }
	}

	/**
	 * Converts the subsystem ID strings one by one and asks the performance service for the
	 * component IDs that have data in pPat. Each ComponentId is then turned back into a string.
	 * Example: two components found give two strings, and a null array from the service gives an
	 * empty array, never null.
	 */
	public String[] getDiskCompIdsWithPerfData(
			short pSummLevel,
			short pCompType,
			String[] pDid, 
			PerfActivityTime pPat) throws TPCRemoteException,
			TPCServerException, InvalidParameterException {
		
		 String[] mReturn = null;
		 ArrayList strCompIds = new ArrayList();
		 
		  LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDiskCompIdsWithPerfData",
		          new Object[] {new Short(pSummLevel), new Short(pCompType), pDid, pPat });
				try {
					mLTH.traceDMInvokation(new Object[] { new Short(pSummLevel), new Short(pCompType), pDid, pPat  });
					DeviceId[] mDeviceId = null;
				      if (pDid != null) {
				        mDeviceId = new DeviceId[pDid.length];
				        for (int i = 0; i < pDid.length; i++){
				          mDeviceId[i] = ConversionUtil.convertStringToSubsystemId(pDid[i], 3, i);
				        }
				      }
					ComponentId[] compIds = getPerfReportingService().getCompIdsWithPerfData(pSummLevel, pCompType, mDeviceId, pPat);
					
					// The two null checks are complementary, so exactly one of them assigns
					// mReturn.
					if(compIds != null){
						for (int i = 0; i < compIds.length; i++) {
							strCompIds.add(ConversionUtil.convertTPCComponentIdToString(compIds[i].getTPCComponentId()));
						}
						mReturn = (String[])strCompIds.toArray(new String[]{});
					}
					
					if(compIds == null){
						mReturn = new String[0];
					}	
					
					return mReturn;
					
				} catch (TPCRuntimeException pEx) {
					mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
					throw pEx;
				} catch (RuntimeException pEx) {
					throw DiskMessageHelper.getTPCServerException(
							"HWN021503E", null, pEx, mLTH);
				} finally {
					mLTH.traceDMReturn(null);
					mLTH.exit(null);
				}
		    }

	/**
	 * Exception-data counterpart of getDiskCompIdsWithPerfData, without a summary level. Its
	 * conversion loop passes 2 where the performance-data form passes 3 to
	 * convertStringToSubsystemId.
	 */
	public String[] getDiskCompIdsWithExcData(
			short pCompType,
			String[] pDid, 
			PerfActivityTime pPat) throws TPCRemoteException,
			TPCServerException, InvalidParameterException {
		
		ArrayList strCompIds = new ArrayList();
		String[] mReturn = null;
		
		  LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDiskCompIdsWithExcData",
		          new Object[] { new Short(pCompType), pDid, pPat });
		    try {	
		      mLTH.traceDMInvokation(new Object[] { new Short(pCompType), pDid, pPat });
		      
		      DeviceId[] mDeviceId  = null;
		      
		      if (pDid != null){
		          mDeviceId = new DeviceId[pDid.length];	          
		          for (int i = 0; i < pDid.length; i++){
		            mDeviceId[i] = ConversionUtil.convertStringToSubsystemId(pDid[i], 
		            		2, i);
		          }
		        }		         
		      ComponentId[] compIds =  getPerfReportingService().getCompIdsWithExcData(pCompType, mDeviceId, pPat);
		      
		      // Strings are collected only when the service returned an array. A null result gives
		      // a zero-length array instead.
		      if (compIds != null){
		          for (int i = 0; i < compIds.length; i++){
		            strCompIds.add(ConversionUtil.convertTPCComponentIdToString(compIds[i].getTPCComponentId()));
		          }            
		        }
		      
		      if (compIds != null){
		    	  mReturn = (String[])strCompIds.toArray(new String[]{});
		        }
		      
		     if(compIds == null){
		    	 mReturn = new String[0];
		     }
		      
		      return mReturn;

		      } catch (TPCRuntimeException pEx) {
		        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
		        throw pEx;
		      } catch (RuntimeException pEx) {
		        throw DiskMessageHelper.getTPCServerException("HWN021503E",
		            null, pEx, mLTH);
		      } finally {
		        mLTH.traceDMReturn(null);
		        mLTH.exit(null);
		      }
		    }

	/**
	 * Builds a new DiskVersion on each call, without a delegate call or tracing.
	 */
	public TPCVersion getAPIVersion() throws TPCRemoteException{
		return new DiskVersion();
	}
		
	/**
	 * Maps an int OS type code to a name through the delegate. The code is boxed for tracing, and
	 * the name appears in the exit trace.
	 */
	public String getOSNameFromOSType(int pOsType) throws TPCRemoteException, TPCServerException { 
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getOSNameFromOSType",
		          new Object[] {new Integer(pOsType)});
		String mReturn = null;
    try {	
      mLTH.traceDMInvokation(new Object[] {new Integer(pOsType)});

      mReturn = DiskManager.get().getOSNameFromOSType(pOsType);
      return mReturn;
      } catch (TPCRuntimeException pEx) {
        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
        throw pEx;
      } catch (RuntimeException pEx) {
        throw DiskMessageHelper.getTPCServerException("HWN021503E",
            null, pEx, mLTH);
      } finally {
        mLTH.traceDMReturn(mReturn);
        mLTH.exit(mReturn);
      }
	}
	/**
	 * Maps a port type code to a name, in the same way as getOSNameFromOSType.
	 */
	public String getPortNameFromPortType(int pPortType) throws TPCRemoteException, TPCServerException { 
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPortNameFromPortType",
		          new Object[] {new Integer(pPortType)});
		String mReturn = null;
    try {	
      mLTH.traceDMInvokation(new Object[] {new Integer(pPortType)});

      mReturn = DiskManager.get().getPortNameFromPortType(pPortType);
      return mReturn;
      } catch (TPCRuntimeException pEx) {
        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
        throw pEx;
      } catch (RuntimeException pEx) {
        throw DiskMessageHelper.getTPCServerException("HWN021503E",
            null, pEx, mLTH);
      } finally {
        mLTH.traceDMReturn(mReturn);
        mLTH.exit(mReturn);
      }
	}
		
	/**
	 * Maps a vendor ID to a name through the delegate, and traces the name on exit.
	 */
	public String getVendorNameFromID(int pVendorID) throws TPCRemoteException,
	TPCServerException {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getVendorNameFromID",
		          new Object[] {new Integer(pVendorID)});
		String mReturn = null;
    try {	
      mLTH.traceDMInvokation(new Object[] {new Integer(pVendorID)});

      mReturn = DiskManager.get().getVendorNameFromID(pVendorID);
      return mReturn;
      } catch (TPCRuntimeException pEx) {
        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
        throw pEx;
      } catch (RuntimeException pEx) {
        throw DiskMessageHelper.getTPCServerException("HWN021503E",
            null, pEx, mLTH);
      } finally {
        mLTH.traceDMReturn(mReturn);
        mLTH.exit(mReturn);
      }
	}
		
	/**
	 * Maps a model ID to a name through the delegate, and traces the name on exit.
	 */
	public String getModelNameFromID(int pModelID) throws TPCRemoteException, TPCServerException{
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getModelNameFromID",
		          new Object[] {new Integer(pModelID)});
		String mReturn = null;
    try {	
      mLTH.traceDMInvokation(new Object[] {new Integer(pModelID)});

      mReturn = DiskManager.get().getModelNameFromID(pModelID);
      return mReturn;
      } catch (TPCRuntimeException pEx) {
        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
        throw pEx;
      } catch (RuntimeException pEx) {
        throw DiskMessageHelper.getTPCServerException("HWN021503E",
            null, pEx, mLTH);
      } finally {
        mLTH.traceDMReturn(mReturn);
        mLTH.exit(mReturn);
      }
	}
		
	/**
	 * Returns the raw ArrayList that the delegate builds for the CIMOM URL. Its element type is
	 * not declared here.
	 */
	public ArrayList getCIMOMtoDevices(String pCIMOM_URL) throws TPCRemoteException, TPCServerException {
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCIMOMtoDevices",
		          new Object[] {pCIMOM_URL});
		ArrayList mReturn = null;
    try {	
      mLTH.traceDMInvokation(new Object[] {pCIMOM_URL});

      mReturn = DiskManager.get().getCIMOMtoDevices(pCIMOM_URL);
      return mReturn;
      } catch (TPCRuntimeException pEx) {
        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
        throw pEx;
      } catch (RuntimeException pEx) {
        throw DiskMessageHelper.getTPCServerException("HWN021503E",
            null, pEx, mLTH);
      } finally {
        mLTH.traceDMReturn(mReturn);
        mLTH.exit(mReturn);
      }
	}
		
	/**
	 * Normalises the key and trust store paths through checkOsSlash before tracing, so the
	 * invocation trace shows the rewritten paths, then returns the IDs from DiskManager.addNAPIs.
	 * A null array or a null element makes checkOsSlash throw NullPointerException, which the
	 * RuntimeException branch converts.
	 */
	@Authorize(
			functionGroups = { 
			FunctionGroup.TPC_ADMIN
	  })
	public String[] addNAPIs(NAPI[] pAddConnInfo) throws
	TPCServerException, TPCRemoteException {
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "addNAPIs",
		          new Object[] {pAddConnInfo});
		String[] mReturn = null;
    try {	
      // Reassigning the parameter keeps the rest of the method working on the array that
      // checkOsSlash returns.
      pAddConnInfo = checkOsSlash(pAddConnInfo);
      mLTH.traceDMInvokation(new Object[] {pAddConnInfo});

      mReturn =  DiskManager.get().addNAPIs(pAddConnInfo);
      return mReturn;
      } catch (TPCRuntimeException pEx) {
        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
        throw pEx;
      } catch (RuntimeException pEx) {
        throw DiskMessageHelper.getTPCServerException("HWN021503E",
            null, pEx, mLTH);
      } finally {
        mLTH.traceDMReturn(mReturn);
        mLTH.exit(mReturn);
      }
	}
	
	/**
	 * The entry trace gets an empty array, so the provider IDs appear only in the invocation
	 * trace.
	 */
	@Authorize(
			functionGroups = { 
			FunctionGroup.TPC_ADMIN
	})
	public void deleteNAPIs(String[] pProviderID) throws TPCRemoteException, 
	TPCServerException {
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteNAPIs",
		          new Object[] { });
    try {	
      mLTH.traceDMInvokation(new Object[] {pProviderID});

      DiskManager.get().deleteNAPIs(pProviderID);
      } catch (TPCRuntimeException pEx) {
        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
        throw pEx;
      } catch (RuntimeException pEx) {
        throw DiskMessageHelper.getTPCServerException("HWN021503E",
            null, pEx, mLTH);
      } finally {
        mLTH.traceDMReturn(null);
        mLTH.exit(null);
      }
	}

	/**
	 * Deprecated discovery without arguments. null is traced for both the entry and the
	 * invocation.
	 */
	@Deprecated
	public TPCAsyncResult discoverDevicesFromNAPI() throws TPCServerException {
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "discoverDevicesFromNAPI",
		          null);
		TPCAsyncResult mReturn = null;
    try {	
      mLTH.traceDMInvokation(null);

      mReturn = DiskManager.get().discoverDevicesFromNAPI();
      return mReturn;
      } catch (TPCRuntimeException pEx) {
        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
        throw pEx;
      } catch (RuntimeException pEx) {
        throw DiskMessageHelper.getTPCServerException("HWN021503E",
            null, pEx, mLTH);
      } finally {
        mLTH.traceDMReturn(mReturn);
        mLTH.exit(mReturn);
      }
	}
	
	/**
	 * Discover the devices from the list of NAPIs
	 */
	@Deprecated
	public TPCAsyncResult discoverDevicesFromNAPI(NAPI[] napis)
			throws TPCServerException {
		// Deprecated discovery from a NAPI array. The array passes through checkOsSlash first, and
		// the entry trace records null instead of the NAPIs.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "discoverDevicesFromNAPI", null);
		TPCAsyncResult mReturn = null;
		try {
			// Inside the try, so a null array is converted like any other runtime failure.
			napis = checkOsSlash(napis);
			mLTH.traceDMInvokation(new Object[] { napis });
			mReturn = DiskManager.get().discoverDevicesFromNAPI(napis);
			return mReturn;		
		}
		catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * discover devices based on the NAPI IP
	 */
	@Deprecated public TPCAsyncResult discoverDevicesFromNAPI(
			String[] napiIPs) throws MissingParameterException,
			InvalidParameterException, TPCServerException {
		// Deprecated discovery from an array of IPs. No path rewriting is involved because only
		// strings are given.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "discoverDevicesFromNAPI", null);
		TPCAsyncResult mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { napiIPs });
			mReturn = DiskManager.get().discoverDevicesFromNAPI(napiIPs);
			return mReturn;
		}
		catch (TPCRuntimeException pEx) {
		mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
		throw pEx;
	}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}



	/**
	 * discover devices based on the NAPI IP
	 */
	public TPCAsyncResult discoverDevicesFromNAPI(String napiIP)
			throws MissingParameterException, InvalidParameterException,
			TPCServerException {
		// Discovery from a single IP. It is the only discoverDevicesFromNAPI overload without
		// @Deprecated.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "discoverDevicesFromNAPI", null);
		TPCAsyncResult mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { napiIP });
			mReturn = DiskManager.get().discoverDevicesFromNAPI(napiIP);
			return mReturn;
		}
		catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Returns the IDs of all registered NAPIs.
	 */
	public String[] getNAPIIDs() throws TPCRemoteException, TPCServerException {
		// Returns the registered NAPI ID strings from the delegate and traces them on exit.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNAPIIDs", null);
		String[] mReturn = null;
		try {
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().getNAPIIDs();
			return mReturn;
		}
		catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Returns all registered NAPIs
	 * 
	 * @return registered NAPIS
	 */
	public NAPI[] getNAPIs() throws TPCRemoteException, TPCServerException {
		// Returns the delegate's NAPI objects without passing them through checkOsSlash.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNAPIs", null);
		NAPI[] mReturn = null;
		try {
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().getNAPIs();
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


	/**
	 * pcli_url is forwarded, but both traces get null, so the URL does not appear in the log.
	 */
	public ArrayList<String[]> getNAPItoDevices(String pcli_url)
			throws TPCRemoteException, TPCServerException {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNAPItoDevices", null);
		ArrayList<String[]> mReturn = null;
		try {
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().getNAPItoDevices(pcli_url);
			return mReturn;
		}
		catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {

			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}




	/**
	 * Modify the NAPI information
	 */
	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public void modifyNAPIs(NAPI[] clis)
			throws TPCRemoteException, TPCServerException {
		// Runs checkOsSlash inside the try so that a null array is converted like any other
		// runtime failure, then forwards the updated array to DiskManager.modifyNAPIs.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyNAPIs", clis);
		try {
		clis = checkOsSlash(clis);
		mLTH.traceDMInvokation(new Object[] { clis });
		DiskManager.get().modifyNAPIs(clis);
		}
		catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
	}

	/**
	 * 
	 * @return the NAPI ID for the URL
	 */
	public int getNAPIIDforURL(String pUrl) throws TPCServerException {
		// ret starts at -1, so a failed call traces -1 on exit. On success the delegate's int is
		// both traced and returned.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNAPIIDforURL", new Object[]{pUrl});
		int ret = -1;
		try {
			mLTH.traceDMInvokation(new Object[] { pUrl });
			ret = DiskManager.get().getNAPIIDforURL(pUrl);
			return ret;
		}
		catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {
			mLTH.traceDMReturn(ret);
			mLTH.exit(ret);
		}
	}
	
    /**
     * This method is only kept for backward compatibility
     */
    @Deprecated
    public SSConnectionInfoStatus[] testSSConnection(NAPI[] ss) throws TPCRemoteException, TPCServerException
    {
            // Deprecated alias that calls testNAPIConnection directly.
            return testNAPIConnection(ss);
    }

    
	/**
	 * Test the connection to a storage subsystem
	 */
    public SSConnectionInfoStatus[] testNAPIConnection(NAPI[] ss) throws TPCRemoteException, TPCServerException {

        LogTraceHelper mLTH = LogTraceHelper.entry(this, "testNAPIConnection", new Object[]{ss});
        SSConnectionInfoStatus[] mReturn = null;
        try {
			// Path normalisation runs before the connection test, so the delegate receives
			// separators that match this OS.
			ss = checkOsSlash(ss);	    
        	mLTH.traceDMInvokation(new Object[] { ss });
            mReturn = DiskManager.get().testNAPIConnection(ss);
            return mReturn;
        }
		catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
    
    }

	/**
	 * Replaces the separator after "${device.conf}" in the key and trust store
	 * locations with the separator of this OS.
	 */
	private NAPI[] checkOsSlash(NAPI[] ss) {
		// Walks each NAPI and, when it has SSH key info, rewrites any private key or trust store
		// path whose character at index 14 is not this OS's separator. Index 14 is the position
		// just after the 14-character ${device.conf} token when the path starts with it. Example
		// on Windows: ${device.conf}/keys/k.pem has '/' at index 14, so every '/' becomes a
		// backslash. The same array reference is returned.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "checkOsSlash", new Object[]{ss});
    	String privateKeyLocation;
    	String trustStoreLocation;
    	UploadSshKeysInfo sshKeysInfo;
    	// Iterating a null array throws NullPointerException, and so does the getSshKeysInfo call
    	// on a null element.
    	for (NAPI ss_tmp : ss) 
    	{
    		sshKeysInfo = ss_tmp.getSshKeysInfo();
    		// The trust store check sits inside this block, so a NAPI without SSH key info keeps
    		// its trust store path as it was.
    		if (sshKeysInfo != null) 
    		{
        		privateKeyLocation = sshKeysInfo.getPrivateKeyLocation();
        		trustStoreLocation = ss_tmp.getTrustStoreLocation();
        		if (privateKeyLocation != null && 
        				privateKeyLocation.indexOf("${device.conf}") >= 0 && 
        				privateKeyLocation.charAt(14) != File.separatorChar) {
        			// replaceAll treats its first argument as a regular expression.
        			// quoteReplacement escapes a backslash, so a backslash found at index 14
        			// becomes a pattern for a literal backslash. Every occurrence of that
        			// character in the path is replaced, not only the one after the token.
        			privateKeyLocation = privateKeyLocation.replaceAll(
        					Matcher.quoteReplacement(Character.toString(privateKeyLocation.charAt(14))),
        					Matcher.quoteReplacement(File.separator));
        			sshKeysInfo.setPrivateKeyLocation(privateKeyLocation);
        		}
            		
        		// Same rule for the trust store path, which is read from the NAPI itself instead
        		// of from the SSH key info.
        		if (trustStoreLocation != null && 
        				trustStoreLocation.indexOf("${device.conf}") >= 0 && 
        				trustStoreLocation.charAt(14) != File.separatorChar) {
        			trustStoreLocation = trustStoreLocation.replaceAll(
        					Matcher.quoteReplacement(Character.toString(trustStoreLocation.charAt(14))),
        					Matcher.quoteReplacement(File.separator));
        			ss_tmp.setTrustStoreLocation(trustStoreLocation);
        		}
        	}
		}
    	// Exit is traced with the array. There is no finally block, so an exception above leaves
    	// the entry without an exit record.
    	mLTH.exit(ss);
		return ss;
	}



    /**
     * Returns the CIM users of the given NAPI
     */
	public String[] getSVC5CIMUsers(NAPI napi) throws TPCServerException {
		// Forwards the NAPI to DiskManager.getSVC5CIMUsers. The NAPI is neither passed through
		// checkOsSlash nor traced.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSVC5CIMUsers", null);
        String[] mReturn = null;
		try {
			mLTH.traceDMInvokation(null);
		    mReturn = DiskManager.get().getSVC5CIMUsers(napi);
		    return mReturn;	    	
		}
		catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

    /**
     * Populate the NAPI ID for all the input NAPIs
     */
	public List<NAPI> populateNAPIIDs(NAPI[] napis) throws TPCServerException {
		// The entry trace receives the NAPI array, but the invocation trace gets null. The
		// returned List comes from the delegate unchanged.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateNAPIIDs", napis);
        List<NAPI> mReturn = null;
		try {
			mLTH.traceDMInvokation(null);
		    mReturn = DiskManager.get().populateNAPIIDs(napis);
		    return mReturn;	 	
		}
		catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

    /**
     * Has no catch blocks and no invocation trace. Any exception from the delegate reaches the
     * caller unconverted, while the finally block still records the exit.
     */
    public SSConnectionInfoStatus[] testStorageSubsystems(String[] ssKeys) throws TPCRemoteException, TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "testStorageSubsystems", new Object[]{ssKeys});
        SSConnectionInfoStatus[] mReturn = null;
    	try {
        	mReturn = DiskManager.get().testStorageSubsystems(ssKeys);
        	return mReturn;
    	}
    	finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
    }
    
    

    /** Tests the storage subsystem connection and updates its status. **/
    public TPCResult testStorageSubsystemsAndUpdateStatus(String ssKey) throws TPCRemoteException, TPCServerException
    {
        // Also has no catch blocks, so exceptions reach the caller unconverted.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "testStorageSubsystemsAndUpdateStatus", new Object[]{ssKey});
        // If the delegate throws, the finally block traces this TPCResult(-1) instead of a
        // returned result.
        TPCResult result = new TPCResult(-1);
    	try { 
        	result = DiskManager.get().testStorageSubsystemsAndUpdateStatus(ssKey);
        	return result;
    	}
    	finally {
			mLTH.traceDMReturn(result);
			mLTH.exit(result);
		}
    }


	/**
	 * Upload an SSH key.
	 */
	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public String uploadSSHKey(final SSHKey pKey)
			throws MissingParameterException, InvalidParameterException,
			TPCServerException {
		// Forwards the SSHKey to DiskManager.uploadSSHKey and returns its String. The key object
		// is handed to both traces.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "uploadSSHKey", new Object[]{pKey});
		String mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { pKey });
			mReturn = DiskManager.get().uploadSSHKey(pKey);
			return mReturn;
		}
		catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Remove the SSH key with the given name.
	 */
	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public String removeSSHKey(final String pKeyName)
			throws MissingParameterException, InvalidParameterException,
			TPCServerException {
		// Removes the key by name and returns the delegate's String, which the finally block
		// traces.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeSSHKey", new Object[]{pKeyName});
        String mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { pKeyName });
			mReturn = DiskManager.get().removeSSHKey(pKeyName);
			return mReturn;		
		}
		catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}
	
    /**
     * Looks up a NAPI by URL. A null result from the delegate is traced and returned as it is.
     */
    public NAPI findNAPI(String pUrl) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "findNAPI", new Object[] { pUrl });
        NAPI ret = null;
		try {
			mLTH.traceDMInvokation(new Object[] { pUrl });
		    ret = DiskManager.get().findNAPI(pUrl);
		    return ret;	 	
		}
		catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {
			mLTH.traceDMReturn(ret);
			mLTH.exit(ret);
		}
	}

	public TPCResult setUserProvidedAttributes(String subsystemID,
			UserProvidedDeviceProperties userProperties)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		// userProperties.toString() runs here, before the try, so a null userProperties throws
		// NullPointerException unconverted and untraced. The invocation trace records only
		// subsystemID.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "setUserProvidedAttributes", new Object[] { subsystemID, userProperties.toString() });
        TPCResult mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { subsystemID });
			mReturn = DiskManager.get().setUserProvidedAttributes(subsystemID, userProperties);
			return mReturn;
		}
		catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		}
		catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}
	

	/**
	 * Sets user-provided attributes of the specified pool
	 */
	public TPCResult setUserProvidedPoolAttributes(String poolID,
			UserProvidedDeviceProperties userProperties)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		// Pool form of setUserProvidedAttributes, with the same toString call before the try. Here
		// the invocation trace includes userProperties.
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"setUserProvidedPoolAttributes", new Object[] { poolID,
						userProperties.toString() });
		TPCResult mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { poolID, userProperties });
			mReturn = DiskManager.get().setUserProvidedPoolAttributes(poolID,
					userProperties);
			return mReturn;
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException(
					"HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Cluster IDs for a subsystem, forwarding the attributes map unchanged.
	 */
	public String[] getClustersForSubsystem(String subsystemID,
			HashMap attributes) throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getClustersForSubsystem", new Object[]{ subsystemID, attributes});
		String[] mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { subsystemID, attributes });
			mReturn = DiskManager.get().getClustersForSubsystem(subsystemID, attributes);
			return mReturn;
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException(
					"HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Attribute maps for cluster IDs. There is no argument here that selects attributes, unlike
	 * getPortAttributes.
	 */
	public HashMap[] getClusterAttributes(String[] clusterIDs)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getClusterAttributes", new Object[]{ clusterIDs});
		HashMap[] mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { clusterIDs });
			mReturn = DiskManager.get().getClusterAttributes(clusterIDs);
			return mReturn;
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException(
					"HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Node IDs for one cluster, with the attributes map forwarded unchanged.
	 */
	public String[] getNodesForCluster(String clusterID, HashMap attributes)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNodesForCluster", new Object[]{ clusterID, attributes});
		String[] mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { clusterID, attributes });
			mReturn = DiskManager.get().getNodesForCluster(clusterID, attributes);
			return mReturn;
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException(
					"HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Attribute maps for node IDs from DiskManager.getNodeAttributes.
	 */
	public HashMap[] getNodeAttributes(String[] nodeIDs)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNodeAttributes", new Object[]{ nodeIDs});
		HashMap[] mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { nodeIDs });
			mReturn = DiskManager.get().getNodeAttributes(nodeIDs);
			return mReturn;
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException(
					"HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Get a list of NSD ids for a storage subsystem.
	 * 
	 * @param subsystemID
	 *            unique identifier of the subsystem for which the NSDs are
	 *            requested.
	 * @param attributes
	 *            filter criteria
	 * @return String[]
	 */
	public String[] getNSDsForSubsystem(String subsystemID,
			HashMap attributes) throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		
		// Forwards the subsystem ID and map to DiskManager.getNSDsForSubsystem, with the
		// finally-based tracing.
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getNSDsForSubsystem", new Object[] { subsystemID, attributes });
		String[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { subsystemID, attributes });

			mReturn = DiskManager.get().getNSDsForSubsystem(subsystemID,
					attributes);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Get a list of NSD ids for a storage pool.
	 * 
	 * @param poolID
	 *            unique identifier of the pool for which the NSDs are
	 *            requested.
	 * @param attributes
	 *            filter criteria
	 * @return String[]
	 */
	public String[] getNSDsForPool(String poolID, HashMap attributes)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				
				// Pool-scoped NSD listing through DiskManager.getNSDsForPool.
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getNSDsForPool", new Object[] { poolID, attributes });
		String[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { poolID, attributes });

			mReturn = DiskManager.get().getNSDsForPool(poolID, attributes);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Get a list of NSD ids for a file system.
	 * 
	 * @param filesystemID
	 *            unique identifier of the file system for which the NSDs are
	 *            requested.
	 * @param attributes
	 *            filter criteria
	 * @return String[]
	 */
	public String[] getNSDsForFilesystem(String filesystemID, HashMap attributes)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				
				// File-system-scoped NSD listing through DiskManager.getNSDsForFilesystem.
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getNSDsForFileSystem", new Object[] { filesystemID, attributes });
		String[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { filesystemID, attributes });

			mReturn = DiskManager.get().getNSDsForFilesystem(filesystemID,
					attributes);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Get NSD attributes.
	 * 
	 * @param nsdIDs
	 *            unique identifiers of the NSDs.
	 * @return HashMap[]
	 */
	public HashMap[] getNSDAttributes(String[] nsdIDs) throws TPCRemoteException,
			TPCServerException, InvalidParameterException,
			MissingParameterException {
				
		// NSD attribute maps. A null ID array reaches the delegate unchanged.
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getNSDAttributes", new Object[] { nsdIDs });
		HashMap[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { nsdIDs });

			mReturn = DiskManager.get().getNSDAttributes(nsdIDs);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Lists the pools for a given storagesubsystem.
	 * 
	 * @param subsystemID
	 *            id of the storage subsystem.
	 * @param attributes
	 *            filter criteria
	 * @return String[]
	 */
	public String[] getPoolsForSubsystem(String subsystemID, HashMap attributes)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				
				// Pool IDs by subsystem through DiskManager.getPoolsForSubsystem, a different
				// delegate method from the one getStoragePoolsForSubsystem uses.
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getPoolsForSubsystem", new Object[] { subsystemID, attributes });
		String[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { subsystemID, attributes });

			mReturn = DiskManager.get().getPoolsForSubsystem(subsystemID,
					attributes);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Lists the pools for a given filesystem.
	 * 
	 * @param filesystemID
	 *            id of the file system.
	 * @param attributes
	 *            filter criteria
	 * @return String[]
	 */
	public String[] getPoolsForFilesystem(String filesystemID, HashMap attributes)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				
				// Pools of one file system, through DiskManager.getPoolsForFilesystem.
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getPoolsForFilesystem", new Object[] { filesystemID, attributes });
		String[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { filesystemID, attributes });

			mReturn = DiskManager.get().getPoolsForFilesystem(filesystemID,
					attributes);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Get pool attributes.
	 * 
	 * @param poolIDs
	 *            ids of the pools
	 * @return HashMap[]
	 */
	public HashMap[] getPoolAttributes(String[] poolIDs)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		// Pool attribute maps. getStoragePoolAttributes above also takes an attribute filter; this
		// method does not.
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getPoolAttributes", new Object[] { poolIDs });
		HashMap[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { poolIDs });

			mReturn = DiskManager.get().getPoolAttributes(poolIDs);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Lists the file systems for a given cluster.
	 * 
	 * @param clusterID
	 *            id of the cluster.
	 * @param attributes
	 *            filter criteria
	 * @return String[]
	 */
	public String[] getFilesystemsForCluster(String clusterID, HashMap attributes)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				// File systems of a cluster, through DiskManager.getFilesystemsForCluster.
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getFileSystemsForCluster", new Object[] { clusterID, attributes });
		String[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { clusterID, attributes });

			mReturn = DiskManager.get().getFilesystemsForCluster(clusterID,
					attributes);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Lists the file systems for a given pool.
	 * 
	 * @param poolID
	 *            id of the pool.
	 * @param attributes
	 *            filter criteria
	 * @return String[]
	 */
	public String[] getFilesystemsForPool(String poolID, HashMap attributes)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				// File systems in a pool, through DiskManager.getFilesystemsForPool.
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getFileSystemsForPool", new Object[] { poolID, attributes });
		String[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { poolID, attributes });

			mReturn = DiskManager.get().getFilesystemsForPool(poolID,
					attributes);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Lists the file systems for a given NSD.
	 * 
	 * @param nsdID
	 *            id of the NSD.
	 * @param attributes
	 *            filter criteria
	 * @return String[]
	 */
	public String[] getFilesystemsForNSD(String nsdID, HashMap attributes)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				// File systems that use an NSD, through DiskManager.getFilesystemsForNSD.
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getFileSystemsForNSD", new Object[] { nsdID, attributes });
		String[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { nsdID, attributes });

			mReturn = DiskManager.get().getFilesystemsForNSD(nsdID,
					attributes);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Get file system attributes.
	 * 
	 * @param filesystemIDs
	 *            ids of the file systems
	 * @return HashMap[]
	 */
	public HashMap[] getFilesystemAttributes(String[] filesystemIDs)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				// File system attribute maps, from DiskManager.getFilesystemAttributes.
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getFileSystemAttributes", new Object[] { filesystemIDs });
		HashMap[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { filesystemIDs });

			mReturn = DiskManager.get().getFilesystemAttributes(filesystemIDs);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Lists the filesets for a given filesystem.
	 * 
	 * @param filesystemID
	 *            id of the file system.
	 * @param attributes
	 *            filter criteria
	 * @return String[]
	 */
	public String[] getFilesetsForFilesystem(String filesystemID, HashMap attributes)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				// Filesets in a file system, through DiskManager.getFilesetsForFilesystem.
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getFilesetsForFilesystem", new Object[] { filesystemID, attributes });
		String[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { filesystemID, attributes });

			mReturn = DiskManager.get().getFilesetsForFilesystem(filesystemID,
					attributes);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Get fileset attributes.
	 * 
	 * @param filesetIDs
	 *            ids of the filesets
	 * @return HashMap[]
	 */
	public HashMap[] getFilesetAttributes(String[] filesetIDs)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				// Fileset attribute maps, from DiskManager.getFilesetAttributes.
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getFilesetAttributes", new Object[] { filesetIDs });
		HashMap[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { filesetIDs });

			mReturn = DiskManager.get().getFilesetAttributes(filesetIDs);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}
	/**
	 * Lists the quotas for a given subsystem.
	 * 
	 * @param subsystemID
	 *            id of the storage subsystem.
	 * @param attributes
	 *            filter criteria
	 * @return String[]
	 */
	public String[] getQuotasForSubsystem(String subsystemID, HashMap attributes)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				// Quota IDs for a subsystem, through DiskManager.getQuotasForSubsystem.
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getQuotasForSubsystem", new Object[] { subsystemID, attributes });
		String[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { subsystemID, attributes });

			mReturn = DiskManager.get().getQuotasForSubsystem(subsystemID,
					attributes);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Lists the quotas for a given filesystem.
	 * 
	 * @param filesystemID
	 *            id of the file system.
	 * @param attributes
	 *            filter criteria
	 * @return String[]
	 */
	public String[] getQuotasForFilesystem(String filesystemID, HashMap attributes)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				// Quota IDs for a file system, through DiskManager.getQuotasForFilesystem.
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getQuotasForFilesystem", new Object[] { filesystemID, attributes });
		String[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { filesystemID, attributes });

			mReturn = DiskManager.get().getQuotasForFilesystem(filesystemID,
					attributes);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * get quota attributes.
	 * 
	 * @param quotaIDs
	 *            ids of the quotas
	 * @return HashMap[]
	 */
	public HashMap[] getQuotaAttributes(String[] quotaIDs)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				// Quota attribute maps, from DiskManager.getQuotaAttributes.
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getQuotaAttributes", new Object[] { quotaIDs });
		HashMap[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { quotaIDs });

			mReturn = DiskManager.get().getQuotaAttributes(quotaIDs);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Lists the exports for a given cluster.
	 * 
	 * @param clusterID
	 *            id of the cluster.
	 * @param attributes
	 *            filter criteria
	 * @return String[]
	 */
	public String[] getExportsForCluster(String clusterID, HashMap attributes)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				// Export IDs for a cluster, through DiskManager.getExportsForCluster.
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getExportsForCluster", new Object[] { clusterID, attributes });
		String[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { clusterID, attributes });

			mReturn = DiskManager.get().getExportsForCluster(clusterID,
					attributes);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Lists the exports for a given filesystem.
	 * 
	 * @param filesystemID
	 *            id of the filesystem
	 * @param attributes
	 *            filter criteria
	 * @return String[]
	 */
	public String[] getExportsForFilesystem(String filesystemID, HashMap attributes)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				// Export IDs for a file system, through DiskManager.getExportsForFilesystem.
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getExportsForFilesystem", new Object[] { filesystemID, attributes });
		String[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { filesystemID, attributes });

			mReturn = DiskManager.get().getExportsForFilesystem(filesystemID,
					attributes);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Get export attributes.
	 * 
	 * @param exportIDs
	 *            ids of the exports
	 * @return HashMap[]
	 */
	public HashMap[] getExportAttributes(String[] exportIDs)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				// Export attribute maps, from DiskManager.getExportAttributes.
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getExportAttributes", new Object[] { exportIDs });
		HashMap[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { exportIDs });

			mReturn = DiskManager.get().getExportAttributes(exportIDs);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}


	/**
	 * Lists the NAS users.
	 * 
	 * @param napi
	 *            The NAPI object
	 *            
	 * @return String[]
	 *            The list of user names
	 */
	public String[] getNASUsers(NAPI napi)
			throws TPCServerException {

		// NAS user names for a NAPI. The NAPI is not traced, and its paths are not normalised
		// here.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNASUsers", null);

		String[] mReturn = null;

		try {
			mLTH.traceDMInvokation(null);

			mReturn = DiskManager.get().getNASUsers(napi);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
				"TPCRuntimeException during Disk Manager service method execution.",
				pEx);

			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH); //$NON-NLS-1$
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Creates exports.
	 * 
	 * @param pOpData
	 *            the exports to create
	 * @return TPCAsyncResult
	 */

	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public TPCAsyncResult createExports(List<ExportData> pOpData)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
				// Export creation from ExportData elements, restricted to TPC_ADMIN, returning the
				// delegate's TPCAsyncResult.
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"createExports", new Object[] { pOpData });
		TPCAsyncResult mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { pOpData });

			mReturn = DiskManager.get().createExports(pOpData);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Modifies exports.
	 * 
	 * @param pOpData
	 *            the exports to modify
	 * @return TPCAsyncResult
	 */

	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public TPCAsyncResult modifyExports(List<ExportData> pOpData)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
				// Export modification, using the same ExportData element type as createExports.
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"modifyExports", new Object[] { pOpData });
		TPCAsyncResult mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { pOpData });

			mReturn = DiskManager.get().modifyExports(pOpData);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Export removal from ExportData elements, written in the try-return-finally layout.
	 */
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult removeExports(List<ExportData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeExports", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
            mReturn = DiskManager.get().removeExports(pOpData);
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
	
	/**
	 * Sets quotas from QuotaData elements and returns the delegate's TPCAsyncResult.
	 */
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult setQuotas(List<QuotaData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "setQuotas", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
            mReturn = DiskManager.get().setQuotas(pOpData);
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
	
	/**
	 * Runs DiskManager.checkQuotas on QuotaData elements. Although it is named as a check, it
	 * carries the same TPC_ADMIN annotation as setQuotas.
	 */
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult checkQuotas(List<QuotaData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "checkQuotas", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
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
	
	/**
	 * Fileset creation from FilesetData elements.
	 */
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult createFilesets(List<FilesetData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "createFilesets", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
            mReturn = DiskManager.get().createFilesets(pOpData);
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
	
	/**
	 * Fileset removal, using the same FilesetData element type.
	 */
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult removeFilesets(List<FilesetData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeFilesets", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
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
	
	/**
	 * Fileset modification through DiskManager.modifyFilesets.
	 */
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult modifyFilesets(List<FilesetData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyFilesets", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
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
	
	/**
	 * Forwards FilesetData elements to DiskManager.linkFilesets.
	 */
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult linkFilesets(List<FilesetData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "linkFilesets", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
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
	
	/**
	 * Forwards FilesetData elements to DiskManager.unlinkFilesets.
	 */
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
	
	/**
	 * File system creation from FilesystemData elements.
	 */
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult createFilesystems(List<FilesystemData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "createFilesystems", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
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
	
	/**
	 * Forwards FilesystemData elements to DiskManager.modifyFilesystems and traces the returned
	 * TPCAsyncResult.
	 */
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult modifyFilesystems(List<FilesystemData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {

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
	
	/**
	 * Forwards FilesystemData elements to DiskManager.mountFilesystems.
	 */
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult mountFilesystems(List<FilesystemData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "mountFilesystems", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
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

	/**
	 * Forwards FilesystemData elements to DiskManager.unmountFilesystems.
	 */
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
	
	/**
	 * File system removal through DiskManager.removeFilesystems.
	 */
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult removeFilesystems(List<FilesystemData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeFilesystems", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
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
	
	/**
	 * Cache source creation from CacheSourceData elements.
	 */
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult createCacheSources(List<CacheSourceData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "createCacheSources", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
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
	
	/**
	 * Cache source modification, using the same CacheSourceData element type.
	 */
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
	
	/**
	 * Cache source removal through DiskManager.removeCacheSources.
	 */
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
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
	}

	/**
	 * Cache node creation from CacheNodeData elements.
	 */
	@Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public TPCAsyncResult createCacheNodes(List<CacheNodeData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException {
		
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "createCacheNodes", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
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

    /**
     * Cache node removal. The list itself is traced, not wrapped in an Object array, and the
     * return follows the finally block.
     */
    @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
    @Override
    public TPCAsyncResult removeCacheNodes(List<CacheNodeData> pOpData)
            throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeCacheNodes", pOpData);
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(pOpData);
            mReturn = DiskManager.get().removeCacheNodes(pOpData);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Cache creation from CacheData elements, returned after the finally block has traced it.
     */
    @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
    @Override
    public TPCAsyncResult createCaches(List<CacheData> pOpData)
            throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "createCaches", pOpData);
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(pOpData);
            mReturn = DiskManager.get().createCaches(pOpData);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Cache modification through DiskManager.modifyCaches.
     */
    @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
    @Override
    public TPCAsyncResult modifyCaches(List<CacheData> pOpData)
            throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyCaches", pOpData);
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(pOpData);
            mReturn = DiskManager.get().modifyCaches(pOpData);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Cache removal through DiskManager.removeCaches.
     */
    @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
    @Override
    public TPCAsyncResult removeCaches(List<CacheData> pOpData)
            throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeCaches", pOpData);
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(pOpData);
            mReturn = DiskManager.get().removeCaches(pOpData);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }

        return mReturn;
    }

    /**
     * @see com.ibm.tpc.disk.api.IDiskManagerService#getIFSConsoleIP(com.ibm.tpc.common.api.napi.NAPI)
     */
    @Override
    public String getIFSConsoleIP(NAPI napi)
            throws TPCServerException {
        // The invocation trace is called with a null Object array cast, and the NAPI is not
        // traced. The delegate's String is traced in finally and returned afterwards.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSoNASUsers", null);
        String mReturn = null;
        try {
            mLTH.traceDMInvokation((Object[]) null);
            mReturn = DiskManager.get().getIFSConsoleIP(napi);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * @see com.ibm.tpc.disk.api.IDiskManagerService#getCaches(String, java.util.HashMap)
     */
    @Override
    public String[] getCaches(String filesystemID, HashMap attributes)
            throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        // Caches of a file system. The helper is held in a final local named lth, and the ID and
        // map are traced as separate arguments.
        final LogTraceHelper lth = LogTraceHelper.entry(this, "getCaches", new Object[] { filesystemID, attributes });
        String[] mReturn = null;
        try {
            lth.traceDMInvokation(filesystemID, attributes);
            mReturn = DiskManager.get().getCaches(filesystemID, attributes);
        } catch (TPCRuntimeException pEx) {
            lth.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, lth);
        } finally {
            lth.traceDMReturn(mReturn);
            lth.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * @see com.ibm.tpc.disk.api.IDiskManagerService#getCacheAttributes(java.lang.String[])
     */
    @Override
    public HashMap[] getCacheAttributes(String[] cacheIDs)
            throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        // Cache attribute maps for the given cache IDs.
        final LogTraceHelper lth = LogTraceHelper.entry(this, "getCacheAttributes", new Object[] { cacheIDs });
        HashMap[] mReturn = null;
        try {
            lth.traceDMInvokation(new Object[] { cacheIDs });
            mReturn = DiskManager.get().getCacheAttributes(cacheIDs);
        } catch (TPCRuntimeException pEx) {
            lth.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, lth);
        } finally {
            lth.traceDMReturn(mReturn);
            lth.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * @see com.ibm.tpc.disk.api.IDiskManagerService#getCacheSources(String, java.util.HashMap)
     */
    @Override
    public String[] getCacheSources(String clusterID, HashMap attributes)
            throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        // Cache sources of a cluster, forwarded with the attributes map unchanged.
        final LogTraceHelper lth = LogTraceHelper.entry(this, "getCacheSources", new Object[] { clusterID, attributes });
        String[] mReturn = null;
        try {
            lth.traceDMInvokation(clusterID, attributes);
            mReturn = DiskManager.get().getCacheSources(clusterID, attributes);
        } catch (TPCRuntimeException pEx) {
            lth.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, lth);
        } finally {
            lth.traceDMReturn(mReturn);
            lth.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * @see com.ibm.tpc.disk.api.IDiskManagerService#getCacheSourceAttributes(java.lang.String[])
     */
    @Override
    public HashMap[] getCacheSourceAttributes(String[] cacheSourceIDs)
            throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        // Cache source attribute maps from DiskManager.getCacheSourceAttributes.
        final LogTraceHelper lth = LogTraceHelper.entry(this, "getCacheSourceAttributes", new Object[] { cacheSourceIDs });
        HashMap[] mReturn = null;
        try {
            lth.traceDMInvokation(new Object[] { cacheSourceIDs });
            mReturn = DiskManager.get().getCacheSourceAttributes(cacheSourceIDs);
        } catch (TPCRuntimeException pEx) {
            lth.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, lth);
        } finally {
            lth.traceDMReturn(mReturn);
            lth.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Forwards CacheData elements to DiskManager.controlCaches, with TPC_ADMIN authorization.
     */
    @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
    @Override
    public TPCAsyncResult controlCaches(List<CacheData> pOpData)
            throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "controlCaches", pOpData);
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(pOpData);
            mReturn = DiskManager.get().controlCaches(pOpData);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Forwards PrepopData elements to DiskManager.listPrepop. This listing carries the same
     * TPC_ADMIN annotation as runPrepop.
     */
    @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
    @Override
    public TPCAsyncResult listPrepop(List<PrepopData> pOpData)
            throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "listPrepop", pOpData);
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(pOpData);
            mReturn = DiskManager.get().listPrepop(pOpData);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Forwards PrepopData elements to DiskManager.runPrepop and returns the delegate's
     * TPCAsyncResult.
     */
    @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
    @Override
    public TPCAsyncResult runPrepop(List<PrepopData> pOpData)
            throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "runPrepop", pOpData);
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(pOpData);
            mReturn = DiskManager.get().runPrepop(pOpData);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }

        return mReturn;
    }

    /**
     * Array-and-flags form of migrateVolumes: volume IDs, an SVC ID, two recommendation flags, a
     * loop count and a schedule ID. The entry trace lists them all, while the invocation trace is
     * called with no arguments.
     */
    @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
    @Override
    public TPCAsyncResult migrateVolumes(String[] pVolumeIDs, String pSVCID, boolean pCreateRecommendations,
            boolean pExecuteRecommendations, int pLoop, int pScheduleID)
            throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "migrateVolumes", pVolumeIDs, pSVCID, pCreateRecommendations,
                pExecuteRecommendations, pLoop, pScheduleID);
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation();
            mReturn = DiskManager.get().migrateVolumes(pVolumeIDs, pSVCID, pCreateRecommendations, pExecuteRecommendations,
                    pLoop, pScheduleID);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }

        return mReturn;
    }

    /**
     * @see com.ibm.tpc.disk.api.IDiskManagerService#getStorageMigrationAnalysisResults(boolean, boolean, int)
     */
    @Override
    public TPCResult getStorageMigrationAnalysisResults(boolean pRetrieveMigrationGroupsStatus, boolean pCreateProcedureText,
            int pJobID)
            throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        // Forwards the two flags and the job ID to the delegate. The invocation trace is called
        // without arguments, and the TPCResult is traced in finally.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStorageMigrationAnalysisResults", pRetrieveMigrationGroupsStatus,
                pCreateProcedureText, pJobID);
        TPCResult mReturn = null;
        try {
            mLTH.traceDMInvokation();
            mReturn = DiskManager.get().getStorageMigrationAnalysisResults(pRetrieveMigrationGroupsStatus, pCreateProcedureText,
                    pJobID);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }

        return mReturn;
    }

    /**
     * @param poolId
     * @param pAttribList
     * @throws TPCRemoteException
     * @throws TPCServerException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @see com.ibm.tpc.disk.api.IDiskManagerService#setStoragePoolSTARAttributes(String, HashMap)
     */
    @Override
    public int setStoragePoolSTARAttributes(String poolId, HashMap<String, Integer> pAttribList)
            throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        // Single-pool STAR attribute setter that returns an int from the delegate instead of a
        // boolean. The value starts at 0, and exit tracing after the try runs only on a normal
        // return.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "setStoragePoolSTARAttributes", poolId, pAttribList);
        int theoreticalIOCap = 0;
        try {
            mLTH.traceDMInvokation(poolId, pAttribList);
            theoreticalIOCap = DiskManager.get().setStoragePoolSTARAttributes(poolId, pAttribList);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        }

        // Returned theoreticalIOCapacity (type int)
        mLTH.traceDMReturn(theoreticalIOCap);
        // Reached only when the delegate returned, because both catch branches throw.
        mLTH.exit(theoreticalIOCap);
        return theoreticalIOCap;

    }

    /**
     * @param nsdID
     * @param userProperties
     * @throws TPCServerException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @see com.ibm.tpc.disk.api.IDiskManagerService#setUserProvidedNSDAttributes(int, UserProvidedDeviceProperties)
     */
    @Override
    public TPCResult setUserProvidedNSDAttributes(int nsdID, UserProvidedDeviceProperties userProperties)
            throws TPCServerException, InvalidParameterException, MissingParameterException {
        // userProperties.toString() is evaluated for the entry trace before the try, so a null
        // userProperties throws NullPointerException unconverted. The NSD ID is an int here, not a
        // string.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "setUserProvidedNSDAttributes", nsdID, userProperties.toString());
        TPCResult mReturn = null;
        try {
            mLTH.traceDMInvokation(nsdID, userProperties);
            mReturn = DiskManager.get().setUserProvidedNSDAttributes(nsdID, userProperties);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }

        return mReturn;
    }

    /**
     * @param filesystemID
     * @param userProperties
     * @throws TPCServerException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @see com.ibm.tpc.disk.api.IDiskManagerService#setUserProvidedNASFileSystemAttributes(int, UserProvidedDeviceProperties)
     */
    @Override
    public TPCResult setUserProvidedNASFileSystemAttributes(int filesystemID, UserProvidedDeviceProperties userProperties)
            throws TPCServerException, InvalidParameterException, MissingParameterException {
        // File system counterpart of setUserProvidedNSDAttributes, with the same early toString
        // call and an int ID.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "setUserProvidedNASFileSystemAttributes", filesystemID,
                userProperties.toString());
        TPCResult mReturn = null;
        try {
            mLTH.traceDMInvokation(filesystemID, userProperties);
            mReturn = DiskManager.get().setUserProvidedNASFileSystemAttributes(filesystemID, userProperties);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }

        return mReturn;
    }

    /**
     * Forwards a CIMOM, an entity key and an entity type to the delegate. mReturn starts as
     * TPCResult(-1), so that object appears in the exit trace if the delegate throws.
     */
    @Override
    public TPCResult testDeviceConnectionAndUpdateEntityStatus(CIMOM cimom, String entityNaturalKey, String entityType)
            throws TPCRemoteException, TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "testDeviceConnectionAndUpdateEntityStatus", cimom, entityNaturalKey,
                entityType);
        TPCResult mReturn = new TPCResult(-1);
        try {
            mLTH.traceDMInvokation(cimom, entityNaturalKey, entityType);
            mReturn = DiskManager.get().testDeviceConnectionAndUpdateEntityStatus(cimom, entityNaturalKey, entityType);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Delegates straight to ServiceUtils.markActionForExternalProcess, bypassing DiskManager,
     * tracing and exception conversion.
     */
    @Override
    public boolean markActionForExternalProcess(int scheduleID, short actionType) {
        return ServiceUtils.markActionForExternalProcess(scheduleID, actionType);
    }
}
