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

/**
 * Service facade for disk volume and pool operations. Each public method traces entry and
 * invocation, delegates to DiskManager.get(), and maps failures to the checked or runtime
 * exceptions its signature promises; no method holds state beyond the cached reporting service.
 */
public class DiskManagerService implements IDiskManagerService, IService, ICliDispatcher {

  private IPerfReportingService cPerfReportingService = null;
  static final String className = DiskManagerService.class.getName();

  public DiskManagerService() {
    // The constructor only records object creation in the trace; the finally block closes the
    // trace even if that recording throws.
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "DiskManagerService", null);
    
    try {
      mLTH.objectCreation(DiskManagerService.class.getName());
    } finally {
      mLTH.exit(null);
    }
  }

  /**
   * Synchronized so that concurrent first calls bind the registry service once and every caller
   * sees the same cached reference. If the lookup yields null, the next call tries the lookup
   * again.
   */
  private synchronized IPerfReportingService getPerfReportingService() {
    if(cPerfReportingService == null) {
      cPerfReportingService = (IPerfReportingService) ServiceRegistry.bindLocal("PerformanceManagerService", IPerfReportingService.class);
    }
    return cPerfReportingService;
  }
  

  /**
   * Array-based creation; sizes, storagePoolIDs and volumeNames are forwarded as given, so any
   * check that their lengths match happens in the delegate.
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public TPCAsyncResult createStorageVolumes(long[] sizes, String[] storagePoolIDs, String[] volumeNames, HashMap goal)
          throws TPCServerException, InvalidParameterException, MissingParameterException {

    // Start trace
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "createStorageVolumes", new Object[]{sizes, storagePoolIDs, volumeNames, goal});
    // Initialised to null so the finally block can trace and exit even when the delegate call
    // fails before assigning a result.
    TPCAsyncResult mReturn = null;

    try {
      // trace method invocation
      mLTH.traceDMInvokation(new Object[]{sizes, storagePoolIDs, volumeNames, goal});

      // invoke real functionality
      mReturn = DiskManager.get().createStorageVolumes(sizes, storagePoolIDs, volumeNames, goal);

      return mReturn;

    } catch (TPCRuntimeException pEx) {

      // This is our runtime exception, just rethrow it.
      mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);

      // TPCRuntimeException must be caught before RuntimeException; swapping the two catch blocks
      // would wrap already meaningful errors in the generic HWN021503E server exception.
      throw pEx;

    } catch (RuntimeException pEx) {
      // Any unexpected runtime failure is wrapped in a TPCServerException with message HWN021503E,
      // so callers only ever see declared exceptions or TPCRuntimeException, never a raw
      // NullPointerException or similar.
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
    } finally {
      // Runs on every exit path, so mReturn is still null here whenever the delegate threw; the
      // trace then records a null return rather than skipping it.
      mLTH.traceDMReturn(mReturn);
      mLTH.exit(mReturn);
    }
  }

  /**
   * List-based creation taking one VolumeModificationData per volume; error handling matches the
   * array-based overload.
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

  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public TPCAsyncResult deleteStorageVolumes(String[] storageVolumeIDs)
      throws TPCServerException, InvalidParameterException, MissingParameterException {

    // The short form keeps the default of not ignoring resource manager connection failures; pass
    // true through the two-argument form to proceed despite them.
    return deleteStorageVolumes(storageVolumeIDs, false);
  }

  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public TPCAsyncResult deleteStorageVolumes(String[] storageVolumeIDs, boolean ignoreFailingRMConnect)
          throws TPCServerException, InvalidParameterException, MissingParameterException {

    // Start trace
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteStorageVolumes", new Object[]{storageVolumeIDs});
    // Only the volume IDs are traced, not ignoreFailingRMConnect, so the flag value does not
    // appear in the entry or invocation trace.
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

  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public TPCAsyncResult assignStorageVolumesToWWPNs(String[] storageVolumeIDs, String[] subsystemPortIDs, String[] deviceNumbers, String[] hostWWPNs,
          int hostType, String hostTypeDescription, String[] hostNames, String[] activities, boolean force)
          throws TPCServerException, InvalidParameterException, MissingParameterException {

    // Start trace
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "assignStorageVolumesToWWPNs",
            new Object[]{storageVolumeIDs, subsystemPortIDs, deviceNumbers, hostWWPNs, new Integer(hostType), hostTypeDescription, hostNames, activities, new Boolean(force)});
    // hostType and force are boxed only so they fit in the Object array passed to the trace
    // helper; the delegate still receives the primitives.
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
   * List-based variant taking one VolumeAssignmentData per operation; it declares
   * TPCRemoteException in addition to the exceptions of the array-based form.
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
   * pUnMappingMode is passed through unchecked; any validation of its range is left to the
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
   * Three-argument overload without an unmapping mode; the delegate chooses how the unmapping is
   * done.
   */
  @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
  public TPCAsyncResult unassignStorageVolumesFromWWPNs(String[] storageVolumeIDs, String[] hostWWPNs, boolean force)
            throws TPCServerException, InvalidParameterException, MissingParameterException {

    // Start trace
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "unassignStorageVolumesFromWWPNs",
            new Object[]{storageVolumeIDs, hostWWPNs, new Boolean(force)});
    // The invocation trace below records only storageVolumeIDs, while the entry trace above also
    // holds hostWWPNs and force.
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
   * Both extent arrays go to the delegate unchanged, so a null or empty array for either side is
   * interpreted there, not here.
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
}
