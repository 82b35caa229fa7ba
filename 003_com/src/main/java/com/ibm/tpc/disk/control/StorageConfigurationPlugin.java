package com.ibm.tpc.disk.control;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.IMQTRefresherService;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.MQTRefresher;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.control.interfaces.NotAvailableException;
import com.ibm.tpc.disk.api.VolumeAssignments;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.disk.collection.SubsystemPostCollectionProcess;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.disk.common.CIM.HardwareIDMangement;
import com.ibm.tpc.disk.common.CIM.MappingManagement;
import com.ibm.tpc.disk.common.CIM.PrivilegeManagement;
import com.ibm.tpc.disk.common.CIM.VolumeManagement;
import com.ibm.tpc.disk.common.TPCResultHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.exceptions.EntityNotFoundException;
import com.ibm.tpc.disk.control.util.AssignStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;
import com.ibm.tpc.disk.control.util.CreateSVCStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.CreateStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.DeleteStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.ModifyStoragePoolParameter;
import com.ibm.tpc.disk.control.util.ModifyStorageVolumeParameter;
import com.ibm.tpc.disk.control.util.ProtocolControllerToPrivileges;
import com.ibm.tpc.disk.control.util.StorageHardwareID;
import com.ibm.tpc.disk.control.util.TPCConfigurationResultHelper;
import com.ibm.tpc.disk.control.util.VolumeAssignmentModifyParams;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.DataPath;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.tables.TResDataPathTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.cim.CIMObjectPath;

/**
 * 
 * This class provides an implementation of the IStorageConfigurationPlugin interface
 * for the Configuration API.
 *
 */
public class StorageConfigurationPlugin implements IStorageConfigurationPlugin {

  protected ConfigurationParameter cParams;

  protected VolumeManagement cVolumeManagement = null;

  protected HardwareIDMangement cHardwareIDManagement = null;

  protected PrivilegeManagement cPrivilegeManagement = null;

  protected MappingManagement cMappingManagement = null;

  // Time to wait for volume creation/deletion (minutes * seconds * milliseconds)
  protected final long VOLUME_CREATION_TIMEOUT = 20 * 60 * 1000;

  public StorageConfigurationPlugin(ConfigurationParameter pParams) {
    this.cParams = pParams;
  }

  public VolumeManagement getVolumeManagement() {
    if (this.cVolumeManagement == null) {
      this.cVolumeManagement =
          new VolumeManagement(this, this.cParams.getCIMClientWrapper(),
              this.cParams.getStorageSubsystemCIMOP(), this.cParams.getStorageSubsystemID(),
              this.cParams.getToken());
    }

    return this.cVolumeManagement;
  }

  public HardwareIDMangement getHardwareIDManagement() {
    if (this.cHardwareIDManagement == null) {
      this.cHardwareIDManagement =
          new HardwareIDMangement(this, this.cParams.getCIMClientWrapper(),
              this.cParams.getStorageSubsystemCIMOP(), this.cParams.getStorageSubsystemID(),
              this.cParams.getToken());
    }

    return this.cHardwareIDManagement;
  }

  public PrivilegeManagement getPrivilegeManagement() {
    if (this.cPrivilegeManagement == null) {
      this.cPrivilegeManagement =
          new PrivilegeManagement(this, this.cParams.getCIMClientWrapper(),
              this.cParams.getStorageSubsystemCIMOP(), this.cParams.getStorageSubsystemID(),
              this.cParams.getToken());
    }

    return this.cPrivilegeManagement;
  }

  public MappingManagement getMappingManagement() {
    if (this.cMappingManagement == null) {
      this.cMappingManagement =
          new MappingManagement(this, this.cParams.getCIMClientWrapper(),
              this.cParams.getStorageSubsystemCIMOP(), this.cParams.getCapability(),
              this.cParams.getStorageSubsystemID(), this.cParams.getToken());
    }

    return this.cMappingManagement;
  }

  public TPCAsyncResult[] createStorageVolumes(CreateStorageVolumesParameter pParam)
      throws NotAvailableException, Exception {
    LogTraceHelper mLTH =
        LogTraceHelper.entry(pParam.getToken(), this, "createStorageVolumes", new Object[] {pParam});

    Vector<TPCAsyncResult> mResult = new Vector<TPCAsyncResult>();

    CIMObjectPath[] mStoragePoolCIMOPs = null;
    StoragePool[] mStoragePools = null;
    String[] mVolumeNames = null;
    long[] mSizes = null;
    CIMClientWrapper bCimClient = null;
    int idx = 0;

    try {
      mStoragePoolCIMOPs = pParam.getStoragePoolCIMOPs();
      mStoragePools = pParam.getStoragePools();
      mVolumeNames = pParam.getVolumeNames();
      mSizes = pParam.getSizes();

      bCimClient =
          new CIMClientWrapper(pParam.getCimom().getUserId(), pParam.getCimom().getPassword(), pParam.getCimom()
              .getServiceUrl(), pParam.getCimom().getInteropSchemaNamespace());
      // Volume creation and deletion can run long, so the CIM client timeout is raised to 20
      // minutes (20 * 60 * 1000 ms).
      bCimClient.setTimeout(VOLUME_CREATION_TIMEOUT);
      pParam.setCIMClientWrapper(bCimClient);

      DiskMessageHelper.getTPCMessage("HWN021703I", pParam.getCimom().getServiceUrl(), "", mLTH);

      for (idx = 0; idx < mStoragePoolCIMOPs.length; idx++) {
        DiskMessageHelper.getTPCMessage("HWN021675I", new Long(pParam.getSizes()[idx]), pParam.getStoragePools()[idx]
            .getDisplayName(), pParam.getStorageSubsystem().getDisplayName(), mLTH);

        TPCAsyncResult bAsyncRes = new TPCAsyncResult(-1, -1);

        long[] bSizesSupported =
            getDefaultSupportedVolumeSizeRange(pParam.getStoragePools()[idx], mStoragePoolCIMOPs[idx]);

        String storagePoolID =
            (String) ExternalKeyConverter.getStoragePoolKey(mStoragePools[idx], pParam.getStorageSubsystem());

        // Check if the provider returned correct supported satisfiable size
        if (bSizesSupported[0] == -1 || bSizesSupported[1] == -1 || bSizesSupported[2] == -1) {
          mLTH.traceInfo("getSupportedSizeRage returned an invalid value");

          TPCServerException bException = setVolumeCreationSubjobFailed(bAsyncRes, storagePoolID, mLTH);
          mResult.add(bAsyncRes);
          throw bException;
        }

        // A granularity of 0 is treated as 1
        if (bSizesSupported[2] == 0) {
          bSizesSupported[2] = 1;
        }

        long bFinalSize =
            checkVolumeSize(mSizes[idx], bSizesSupported, mResult, bAsyncRes, storagePoolID, ExternalKeyConverter
                .frameKeyStorageSubsystemFromPool(storagePoolID, mLTH), pParam.getToken());

        bAsyncRes =
            getVolumeManagement().createStorageVolume(storagePoolID, pParam.getCapability(), pParam.getStorageSubsystem(),
                pParam.getCimom(), mStoragePoolCIMOPs[idx], mVolumeNames[idx], bFinalSize);

        if (bAsyncRes.getRc() == 0) {
          DiskMessageHelper.getTPCMessage("HWN021676I", pParam.getVolumeElementName(),
              new Long(pParam.getSizes()[idx]), pParam.getStoragePools()[idx].getDisplayName(), pParam
                  .getStorageSubsystem().getDisplayName(), mLTH);
        }
        else {
          getVolumeCreationErrorMessage(pParam, idx, mLTH);
        }

        mResult.add(bAsyncRes);
      }

      // After volume creation, do an MQT refresh so Cognos reports have the correct data
      refreshMQTTablesForCognosSubsystemReports(mLTH);
    }
    catch (Exception e) {
      getVolumeCreationErrorMessage(pParam, idx, mLTH);

      TPCAsyncResult bResult = new TPCAsyncResult();
      TPCServerException bException = null;
      int bRC = 10001;

      // get exception if some volumes are not created due to some issues
      for (int i = 0; i < mResult.size(); ++i) {
        TPCAsyncResult bFailureResult = mResult.elementAt(i);

        // get the exception from the failed volumes
        if (bFailureResult.getReturnException() != null) {
          bException = (TPCServerException) bFailureResult.getReturnException();
          bRC = bFailureResult.getRc();
          break;
        }
      }

      // Failed volume creation
      for (int i = mResult.size(); i < mStoragePools.length; i++) {
        bResult = new TPCAsyncResult();
        String storagePoolID =
            (String) ExternalKeyConverter.getStoragePoolKey(mStoragePools[i], pParam.getStorageSubsystem());
        if (bException != null) {
          setVolumeCreationSubjobFailed(bResult, storagePoolID, bException, bRC, mLTH);
        }
        else {
          if (e instanceof TPCServerException) {
            setVolumeCreationSubjobFailed(bResult, storagePoolID, (TPCServerException) e,
                10001, mLTH);
          }
          else {
            setVolumeCreationSubjobFailed(bResult, storagePoolID, mLTH);
          }
        }
        mResult.add(bResult);
      }
    }
    finally {
      // The per-call CIM client is always closed, including when the loop is aborted by an
      // exception.
      if (bCimClient != null) {
        bCimClient.close();
        bCimClient = null;
      }
      mLTH.exit(mResult);
    }

    return mResult.toArray(new TPCAsyncResult[mResult.size()]);
  }

  protected void setVolumeCreationSubjobFailed(TPCAsyncResult pAsyncRes, String pStoragePoolID,
      TPCServerException pServerException, int pRC, LogTraceHelper mLTH) {
    // The rc is overwritten with 10001 at the end, so pRC has no effect on the final result.
    pAsyncRes.setRc(pRC);
    VolumeID bVolumeID = new VolumeID();
    bVolumeID.setStoragePoolID(pStoragePoolID);
    pAsyncRes.setResults(new Object[] {bVolumeID});
    pAsyncRes.setStatus(0);
    pAsyncRes.setReturnException(pServerException);
    pAsyncRes.setTPCMessage(pServerException.getTPCMessage());
    pAsyncRes.setRc(10001);
  }

  protected TPCServerException setVolumeCreationSubjobFailed(TPCAsyncResult pAsyncRes, String pStoragePoolID,
      LogTraceHelper mLTH) {
    TPCServerException bException = DiskMessageHelper.getTPCServerException("HWN021503E", null, mLTH);
    setVolumeCreationSubjobFailed(pAsyncRes, pStoragePoolID, bException, 10001, mLTH);
    return bException;
  }

  protected long checkVolumeSize(long pSize, long[] pSizesSupported, Vector<TPCAsyncResult> pResults,
      TPCAsyncResult pAsyncRes, String pStoragePoolID, String pStorageSystemID, Token pToken) {
    LogTraceHelper mLTH =
        LogTraceHelper.entry(pToken, this, "checkVolumeSize", new Object[] {new Long(pSize), pSizesSupported, pResults,
            pAsyncRes, pStoragePoolID, pToken});
    long bFinalSize = pSize;

    try {
      // now check if the volumesize specified in the TPC request is inside the supported range
      if (pSize >= pSizesSupported[0] && pSize <= pSizesSupported[1]) {
        // now check if the supported volume size is a consecutive range
        if (pSizesSupported[2] != -2) {
          // in this case we have a consecutive range
          if (pSize % pSizesSupported[2] != 0) {
            // when volume size is not multiple of supported granularity, we have to correct to the next
            // higher internal unit supplied by OMA
            bFinalSize = ((pSize + (pSizesSupported[2] - 1)) / pSizesSupported[2]) * pSizesSupported[2];
            // pSize is updated so the exit trace records the adjusted size rather than the
            // requested one.
            pSize = bFinalSize;
          }
          return bFinalSize;
        }

        // in this case we have a discrete set of volume sizes
        long[] bSupportedSizes = new long[pSizesSupported.length - 3];
        // Cut out the minimum, maximum and discrete size indicator
        System.arraycopy(pSizesSupported, 3, bSupportedSizes, 0, bSupportedSizes.length);
        // The list is sorted ascending so the first size at or above the request is the smallest
        // one that fits.
        Arrays.sort(bSupportedSizes);

        // If no discrete size is large enough, or the request is outside [min, max], control falls
        // through to the special-size hook and then to the error path.
        for (int i = 0; i < bSupportedSizes.length; i++) {
          if (bSupportedSizes[i] >= pSize) {
            return bSupportedSizes[i];
          }
        }
      }

      // check if a special case applies - subclasses may overwrite this method
      Long mSpecialVolumeSize = getSpecialVolumeSizeForTheseSupportedSizes(pSizesSupported, pSize);
      if (mSpecialVolumeSize == null) {
        TPCServerException bException = null;
        VolumeID mVolumeID = new VolumeID();
        mVolumeID.setStoragePoolID(pStoragePoolID);
        pAsyncRes.setResults(new Object[] {mVolumeID});
        pAsyncRes.setStatus(0);
        // A request above the maximum gets rc 10004. Any other failure, whether below the minimum
        // or with no fitting discrete size, gets rc 10005 and reports granularity, min and max.
        if (pSize > pSizesSupported[1]) {
          bException =
              DiskMessageHelper.getTPCServerException("HWN021535E", pStoragePoolID, pStorageSystemID, new Long(pSize),
                  mLTH);
          pAsyncRes.setRc(10004);
        }
        else {
          bException =
              DiskMessageHelper.getTPCServerException("HWN021610E", new Long(pSize), pStoragePoolID, new Long(
                  pSizesSupported[2]), new Long(pSizesSupported[0]), new Long(pSizesSupported[1]), mLTH);
          pAsyncRes.setRc(10005);
        }
        pAsyncRes.setReturnException(bException);
        pAsyncRes.setTPCMessage(bException.getTPCMessage());
        // The failed result is added here, before the throw, so that the caller's catch block sees
        // it in mResult and reuses its exception and rc for the remaining pools.
        pResults.add(pAsyncRes);
        throw bException;
      }
      return mSpecialVolumeSize.longValue();
    }
    finally {
      mLTH.exit(new Long(pSize));
    }
  }

  /**
   * Subclasses may override this method if they for instance want to support special sizes
   * 
   * @param pSizesSupported
   * @param pSize
   * @return Long the final size of the volume, if null then the volume creation request is not
   *         satisfyable
   */
  protected Long getSpecialVolumeSizeForTheseSupportedSizes(long[] pSizesSupported, long pSize) {
    return null;
  }

  public TPCAsyncResult[] deleteStorageVolumes(DeleteStorageVolumesParameter pParam) throws NotAvailableException,
      Exception {
    LogTraceHelper mLTH =
        LogTraceHelper.entry(pParam.getToken(), this, "deleteStorageVolumes", new Object[] {pParam});
    String OPERATION = "deleteStorageVolumes";
    Vector<TPCAsyncResult> mAllResults = new Vector<TPCAsyncResult>();
    CIMClientWrapper bCimClient = null;
    int idx = 0;
    DBConnection mDBConnection = null;
    boolean mVolUpdate = false;
    boolean mPoolUpdate = false;

    try {
      HashMap<String, LinkedList<String>> mTouchedEntities = new HashMap<String, LinkedList<String>>();

      CIMObjectPath[] mStorageVolumeCIMOPs = pParam.getStorageVolumeCIMOPs();
      StorageVolume[] mStorageVolumes = pParam.getStorageVolumes();

      // Get a new connection to the database
      mDBConnection = ServiceUtils.getConnectionOrException();

      bCimClient =
          new CIMClientWrapper(pParam.getCimom().getUserId(), pParam.getCimom().getPassword(), pParam.getCimom()
              .getServiceUrl(), pParam.getCimom().getInteropSchemaNamespace());
      bCimClient.setTimeout(VOLUME_CREATION_TIMEOUT);
      pParam.setCIMClientWrapper(bCimClient);

      DiskMessageHelper.getTPCMessage("HWN021703I", pParam.getCimom().getServiceUrl(), "", mLTH);

      // Loop to delete the volumes one by one
      for (idx = 0; idx < mStorageVolumeCIMOPs.length; idx++) {
        DiskMessageHelper.getTPCMessage("HWN021684I", pParam.getStorageVolumes()[idx].getDisplayName(), pParam
            .getStorageSubsystem().getDisplayName(), mLTH);

        String storageVolumeID =
            (String) ExternalKeyConverter.getStorageVolumeKey(mStorageVolumes[idx], pParam.getStorageSubsystemID(),
                mLTH);

        TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
        VolumeID mRes = new VolumeID();
        mRes.setStorageVolumeID(storageVolumeID);
        mResult.setResults(new VolumeID[] {mRes});

        // Delete the volume in the storage
        getVolumeManagement().deleteStorageVolume(storageVolumeID, mStorageVolumeCIMOPs[idx],
            mStorageVolumes[idx]);

        // Update the volume information in the database
        mVolUpdate = getVolumeManagement().removeVolumeFromDB(mStorageVolumes[idx], mTouchedEntities, mDBConnection);

        // Update the pool information in the database
        mPoolUpdate =
            getVolumeManagement().updatePool(pParam, mStorageVolumes[idx], mStorageVolumeCIMOPs[idx], mTouchedEntities);

        // Status 1 with rc 0 means full success. Status 3 with rc -10001 means the volume is gone
        // from the storage but the database update failed.
        if (mVolUpdate && mPoolUpdate) {
          // The full use case was successful
          mResult.setTPCMessage("HWN020001I", new String[] {OPERATION});
          mResult.setRc(0);
          mResult.setStatus(1);
        }
        else {
          // The volume was deleted in the storage but the database update was not successful
          mResult.setTPCMessage("HWN021693W", new String[] {});
          mResult.setRc(-10001);
          mResult.setStatus(3);
        }
        mAllResults.add(mResult);

        DiskMessageHelper.getTPCMessage("HWN021685I", pParam.getStorageVolumes()[idx].getDisplayName(), pParam
            .getStorageSubsystem().getDisplayName(), mLTH);
      }

      // Do a full subsystem postCollection if deletion was successful
      if (mVolUpdate && mPoolUpdate) {
        doSubsystemPostCollection(pParam, mTouchedEntities);
        getVolumeManagement().processChangeDetection(mDBConnection, mTouchedEntities,
            TPCEvent.AlertTopLevelType.STORAGESYSTEM, pParam.getStorageSubsystem().getSubsystemId(),
            TPCEvent.AlertCat.STORAGESYSTEM);
      }
      // After volume deletion, do an MQT refresh so Cognos reports have the correct data
      refreshMQTTablesForCognosSubsystemReports(mLTH);
    }
    catch (Exception e) {
      // idx still points at the volume that was being processed when the exception was thrown.
      DiskMessageHelper.getTPCMessage("HWN021686E", pParam.getStorageVolumes()[idx].getDisplayName(), pParam
          .getStorageSubsystem().getDisplayName(), mLTH);

      TPCAsyncResult bResult = new TPCAsyncResult();
      TPCServerException bException = null;
      int bRC = 10001;

      // get exception if some volumes are not deleted due to some issues
      for (int i = 0; i < mAllResults.size(); ++i) {
        TPCAsyncResult bFailureResult = mAllResults.elementAt(i);

        // get the exception from the failed volumes
        if (bFailureResult != null) {
          if (bFailureResult.getReturnException() != null) {
            bException = (TPCServerException) bFailureResult.getReturnException();
            bRC = bFailureResult.getRc();
            break;
          }
        }
      }
      mLTH.traceError(e.getMessage(), e);

      // Failed volume deletion
      for (int i = mAllResults.size(); i < pParam.getStorageVolumes().length; i++) {
        bResult = new TPCAsyncResult();
        String bVolumeID =
            (String) ExternalKeyConverter.getStorageVolumeKey(pParam.getStorageVolumes()[i], pParam
                .getStorageSubsystemID(), mLTH);

        if (bException != null) {
          setVolumeDeletionSubjobFailed(bResult, null, bVolumeID, bException, bRC, mLTH);
        }
        else {
          // A database failure is wrapped as HWN021802E with the SQL message, so the subjob
          // reports a database error rather than the generic one.
          if (e instanceof SQLException) {
            TPCServerException tpcEx =
                new TPCServerException(new TPCMessage("HWN021802E", new String[] {e.getMessage()}), e);
            setVolumeDeletionSubjobFailed(bResult, null, bVolumeID, tpcEx, 10001, mLTH);
          }
          else if (e instanceof TPCServerException) {
            setVolumeDeletionSubjobFailed(bResult, null, bVolumeID, (TPCServerException) e, 10001, mLTH);
          }
          else {
            setVolumeDeletionSubjobFailed(bResult, null, bVolumeID, mLTH);
          }
        }
        mAllResults.add(bResult);
      }
    }
    finally {
      if (bCimClient != null) {
        bCimClient.close();
        bCimClient = null;
      }

      // close connection
      if (mDBConnection != null) {
        try {
          mDBConnection.close();
        }
        catch (SQLException e) {
          // A failure while closing the connection is thrown from the finally block and replaces
          // any result or exception from the try block.
          throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
        }
      }
      mLTH.exit(mAllResults);
    }
    return mAllResults.toArray(new TPCAsyncResult[0]);
  }

  protected boolean doSubsystemPostCollection(DeleteStorageVolumesParameter pParam,
      HashMap<String, LinkedList<String>> pTouchedEntities) {
    LogTraceHelper mLTH =
        LogTraceHelper.entry(pParam.getToken(), this, "doSubsystemPostCollection", new Object[] {pParam});
    boolean mSuccess = false;
    try {
      HashMap<String, String> mParameters = new HashMap<String, String>();
      mParameters.put("DEVICEID", String.valueOf(pParam.getStorageSubsystem().getSubsystemId()));
      mParameters.put("SUBSYSTEMID", pParam.getStorageSubsystemID());

      // Do subsystem post processing
      SubsystemPostCollectionProcess mProcess = new SubsystemPostCollectionProcess();
      // The post-collection process runs with the device ID and subsystem ID as its parameters.
      // Its failures are logged as HWN021693W and reported through the false return value, not
      // thrown.
      mProcess.process(null, mParameters);

      // Update touched entities
      LinkedList<String> list = new LinkedList<String>();
      list.add(String.valueOf(pParam.getStorageSubsystem().getSubsystemId()));
      // The subsystem is recorded as a touched entity so change detection covers it.
      pTouchedEntities.put(TResStorageSubsystemTable.getTablename(), list);

      mSuccess = true;
    }
    catch (Exception e) {
      DiskMessageHelper.getTPCServerException("HWN021693W", null, e, mLTH);
    }
    finally {
      mLTH.exit(new Boolean(mSuccess));
    }
    return mSuccess;
  }

  public TPCAsyncResult assignStorageVolumesToWWPNs(AssignStorageVolumesParameter pParams)
      throws NotAvailableException, TPCServerException {
    LogTraceHelper mLTH =
        LogTraceHelper.entry(pParams.getToken(), this, "assignStorageVolumesToWWPNs", new Object[] {pParams});
    // A fresh result with an empty subjob array is set before validation, so the catch blocks
    // always have a result to add to.
    pParams.setTPCAsyncResult(new TPCAsyncResult());
    // set sub job results to be an empty array
    pParams.getTPCAsyncResult().setSubJobResults(new TPCAsyncResult[0]);
    try {
      pParams.setAPIMethodName("assignStorageVolumesToWWPNs");
      // Validation can add mappings to modify through checkForTargetPortChanges. This changes
      // which messages logAssignmentMessage uses below.
      validateAssignAccess(pParams);

      DiskMessageHelper.getTPCMessage("HWN021703I", pParams.getCimom().getServiceUrl(), "", mLTH);

      logAssignmentMessage("HWN021678I", pParams, mLTH);

      ArrayList<StorageHardwareID> mNewHardwareIDs = new ArrayList<StorageHardwareID>();
      // Search and create HardwareIDs
      ArrayList<StorageHardwareID> mStorageHardwareIDs =
          this.getHardwareIDManagement().getStorageHardwareIDs(pParams.getInitiatorWWPNs(),
              pParams.getHostNames(), pParams.getClientSettingDataCOP(), mNewHardwareIDs);

      // Search and create ProtocolControllers
      ArrayList<ProtocolControllerToPrivileges> mProtocolControllers =
          this.getMappingManagement().getProtocolControllersForMappings(mStorageHardwareIDs,
              mNewHardwareIDs, pParams);

      // Search and create MaskingGroups, ProtocolEndpoint mappings and StoragePrivileges between
      // ProtocolEndpoints and MaskingGroups
      this.cMappingManagement.mapVolumesToPorts(mProtocolControllers, pParams);

      logAssignmentMessage("HWN021679I", pParams, mLTH);

    }
    catch (TPCServerException e) {
      mLTH.traceError("Internal error: TPCServerException", e);
      ArrayList<VolumeAssignments> bResults =
          TPCConfigurationResultHelper.createEmptyMappingResultsForMissingMappings(pParams
              .getTPCAsyncResult(), pParams.getVolumeIDs(), pParams.getInitiatorWWPNsArray(), pParams
              .getStorageSubsystemID(), "HWN021679I", "HWN021680E", pParams.getToken());
      TPCResultHelper.addAsyncSubResultsException(pParams.getTPCAsyncResult(), bResults,
          -1, e.getTPCMessage(), e);
      pParams.getTPCAsyncResult().setReturnException(e);
    }
    catch (Exception e) {
      mLTH.traceError("Internal error: Exception", e);
      ArrayList<VolumeAssignments> bResults =
          TPCConfigurationResultHelper.createEmptyMappingResultsForMissingMappings(pParams
              .getTPCAsyncResult(), pParams.getVolumeIDs(), pParams.getInitiatorWWPNsArray(), pParams
              .getStorageSubsystemID(), "HWN021679I", "HWN021680E", pParams.getToken());
      TPCMessage bMsg = new TPCMessage("HWN021503E", new String[0]);
      TPCResultHelper.addAsyncSubResultsException(pParams.getTPCAsyncResult(), bResults,
          -1, bMsg, e);
      pParams.getTPCAsyncResult().setReturnException(e);
    }
    finally {
      // The CIM client taken from the parameters is closed whether the call succeeds or fails.
      if (pParams != null && pParams.getCIMClientWrapper() != null) {
        pParams.getCIMClientWrapper().close();
      }
      mLTH.exit(pParams.getTPCAsyncResult());
    }
    return pParams.getTPCAsyncResult();
  }

  /**
   * Logs a message for each combination of volume and initiator port
   * 
   * @param pMessageID
   * @param pParams
   * @param pLTH
   */
  protected void logAssignmentMessage(String pMessageID, AssignmentParameter pParams, LogTraceHelper pLTH) {
    // Use the modification messages if existing mappings are modified
    if (pParams.getMappingsToModify() != null && pParams.getMappingsToModify().size() > 0) {
      if (pMessageID.equalsIgnoreCase("HWN021678I")) {
        pMessageID = "HWN021622I";
      }
      else if (pMessageID.equalsIgnoreCase("HWN021679I")) {
        pMessageID = "HWN021623I";
      }
      else if (pMessageID.equalsIgnoreCase("HWN021680E")) {
        pMessageID = "HWN021624E";
      }
      VolumeAssignmentModifyParams[] bModifyMappings = null;
      for (int i = 0; i < pParams.getVolumeIDs().length; i++) {
        for (int j = 0; j < pParams.getInitiatorWWPNs().size(); j++) {
          bModifyMappings =
              VolumeAssignmentModifyParams.getAssignmentsOfInitiatorPortAndVolume(pParams.getMappingsToModify(),
                  pParams.getInitiatorWWPNsArray()[j], pParams.getVolumeIDs()[i]);
          // This assumes at least one modify entry exists for every volume and initiator pair. An
          // empty match causes an index error.
          DiskMessageHelper.getTPCMessage(pMessageID, pParams.getVolumes()[i].getDisplayName(), pParams
              .getStorageSubsystem().getDisplayName(), pParams.getInitiatorWWPNs().get(j),
              bModifyMappings[0].getTargetPortsToAddWWPNs(), bModifyMappings[0].getTargetPortsToRemoveWWPNs(), pLTH);
        }
      }
    }
    else {
      for (int i = 0; i < pParams.getVolumeIDs().length; i++) {
        for (int j = 0; j < pParams.getInitiatorWWPNs().size(); j++) {
          DiskMessageHelper.getTPCMessage(pMessageID, pParams.getVolumes()[i].getDisplayName(), pParams
              .getStorageSubsystem().getDisplayName(), pParams.getInitiatorWWPNs().get(j), pLTH);
        }
      }
    }
  }

  public TPCAsyncResult unassignStorageVolumesFromWWPNs(AssignmentParameter pParams) {
    LogTraceHelper mLTH =
        LogTraceHelper.entry(pParams.getToken(), this, "unassignStorageVolumesFromWWPNs", new Object[] {pParams});
    try {
      pParams.setTPCAsyncResult(new TPCAsyncResult());
      // set sub job results to be an empty array
      pParams.getTPCAsyncResult().setSubJobResults(new TPCAsyncResult[0]);
      pParams.setAPIMethodName("unassignStorageVolumesFromWWPNs");
      validateUnAssignAccess(pParams);

      DiskMessageHelper.getTPCMessage("HWN021703I", pParams.getCimom().getServiceUrl(), "", mLTH);

      logAssignmentMessage("HWN021681I", pParams, mLTH);

      ArrayList<StorageHardwareID> mHardwareIDs =
          this.getHardwareIDManagement().retrieveStorageHardwareIDs(pParams.getInitiatorWWPNs(), true);

      ArrayList<ProtocolControllerToPrivileges> mProtocolControllers =
          this.getMappingManagement().retrieveProtocolControllersForUnmapping(mHardwareIDs,
              pParams.getVolumeCOPs());

      this.cMappingManagement.unmapVolumesFromPorts(mProtocolControllers, pParams, mHardwareIDs);

      logAssignmentMessage("HWN021682I", pParams, mLTH);
    }
    catch (TPCServerException e) {
      mLTH.traceError("Internal error: TPCServerException", e);
      ArrayList<VolumeAssignments> bResults =
          TPCConfigurationResultHelper.createEmptyMappingResultsForMissingMappings(pParams
              .getTPCAsyncResult(), pParams.getVolumeIDs(), pParams.getInitiatorWWPNsArray(), pParams
              .getStorageSubsystemID(), "HWN021682I", "HWN021683E", pParams.getToken());
      TPCResultHelper.addAsyncSubResultsException(pParams.getTPCAsyncResult(), bResults,
          -1, e.getTPCMessage(), e);
      pParams.getTPCAsyncResult().setReturnException(e);
    }
    catch (Exception e) {
      mLTH.traceError("Internal error: Exception", e);
      ArrayList<VolumeAssignments> bResults =
          TPCConfigurationResultHelper.createEmptyMappingResultsForMissingMappings(pParams
              .getTPCAsyncResult(), pParams.getVolumeIDs(), pParams.getInitiatorWWPNsArray(), pParams
              .getStorageSubsystemID(), "HWN021682I", "HWN021683E", pParams.getToken());
      TPCMessage bMsg = new TPCMessage("HWN021503E", new String[0]);
      TPCResultHelper.addAsyncSubResultsException(pParams.getTPCAsyncResult(), bResults,
          -1, bMsg, e);
      pParams.getTPCAsyncResult().setReturnException(e);
    }
    finally {
      if (pParams != null && pParams.getCIMClientWrapper() != null) {
        pParams.getCIMClientWrapper().close();
      }
      mLTH.exit(pParams.getTPCAsyncResult());
    }
    return pParams.getTPCAsyncResult();
  }

  public TPCAsyncResult[] createSVCVDisks(CreateSVCStorageVolumesParameter pParam)
      throws NotAvailableException, Exception {

    return null;
  }

  public TPCAsyncResult modifyStoragePoolSize(ModifyStoragePoolParameter pParam)
      throws NotAvailableException, Exception {

    return null;
  }

  public TPCAsyncResult modifyStorageVolumeSize(ModifyStorageVolumeParameter pParam)
      throws NotAvailableException, Exception {

    return getVolumeManagement().modifyStorageVolumeSize(pParam);
  }

  public long[] getSupportedVolumeSizeRange(StoragePool pStoragePool, CIMObjectPath pStoragePoolCIMOP,
      int pDataRedundancy, int pPackageRedundancy, int pDeltaReservation) throws TPCServerException,
      InvalidParameterException, MissingParameterException {

    // getting the supported range for the storage pool
    try {
      return getVolumeManagement().getSupportedSizeRange(pStoragePoolCIMOP, pDataRedundancy,
          pPackageRedundancy, (short) pDeltaReservation);
    }
    catch (TPCServerException e) {
      // HWN021514E with "2" as its third insert is rethrown here. Every other provider error falls
      // back to listing discrete supported sizes.
      if (e.getTPCMessage().getMsgId().compareTo("HWN021514E") == 0
          && e.getTPCMessage().getMsgInserts()[2].compareTo("2") == 0) {
        throw e;
      }

      return getVolumeManagement().getSupportedSizes(pStoragePoolCIMOP, null);
    }
  }

  public long[] getDefaultSupportedVolumeSizeRange(StoragePool pStoragePoolOP, CIMObjectPath pStoragePoolCIMOP)
      throws TPCServerException, InvalidParameterException, MissingParameterException {

    // getting the supported range for the storage pool
    try {
      return getVolumeManagement().getSupportedSizeRange(pStoragePoolCIMOP, null);
    }
    catch (TPCServerException e) {
      // Here the same HWN021514E/"2" case is the one that falls back, to sizes under the pool's
      // default setting. All other errors are rethrown.
      if (e.getTPCMessage().getMsgId().compareTo("HWN021514E") == 0
          && e.getTPCMessage().getMsgInserts()[2].compareTo("2") == 0) {
        return getDefaultSupportedVolumeSizes(pStoragePoolCIMOP);
      }

      throw e;
    }
  }

  public long[] getDefaultSupportedVolumeSizes(CIMObjectPath pStoragePoolCIMOP) throws TPCServerException,
      InvalidParameterException, MissingParameterException {
    LogTraceHelper mLTH =
        LogTraceHelper.entry(getParams().getToken(), this, "getDefaultSupportedVolumeSizes",
            new Object[] {pStoragePoolCIMOP});
    long[] mResult = null;
    try {
      ArrayList<CIMObjectPath> mCapabilitiesOfPool =
          getVolumeManagement().getCapabilitiesOfPool(pStoragePoolCIMOP);

      // Only the first capability of the pool is used to derive the setting.
      CIMObjectPath mSetting = getVolumeManagement().getSetting(mCapabilitiesOfPool.get(0));
      mResult = getVolumeManagement().getSupportedSizes(pStoragePoolCIMOP, mSetting);
      return mResult;
    }
    finally {
      mLTH.exit(mResult);
    }
  }

  /**
   * This function checks if the provided volumes are in the db for the given initiator ports
   * 
   * @param pParam
   * @throws TPCServerException If not all the volumes provided were found in the db
   */
  protected void validateAssignAccess(AssignStorageVolumesParameter pParam) throws TPCServerException {
    String methodName = "validateAssignAccess";

    LogTraceHelper mLTH = LogTraceHelper.entry(pParam.getToken(), this, methodName, new Object[] {pParam});

    try {
      // the exceptions frame thru the order in which the Objects are passed as parameters to the API
      StorageVolume[] mStorageVols = pParam.getVolumes();

      // Target Port should be same across all volumes & initiator ports
      Port[] mTargetPortInput = pParam.getTargetPorts();

      // Initiator Ports to check if the Assignment is same as what is coming up
      Port[] mSrcPorts = pParam.getInitiatorPorts();

      try {
        DBConnection con = ServiceUtils.getConnectionOrException();

        try {

          // Iterate over the volumes set by set
          for (int idx = 0; idx < mStorageVols.length; idx++) {
            Hashtable<ColumnInfo, String> bDataPathInfo = new Hashtable<ColumnInfo, String>();
            
            // Join Volumes--- Multiple initiator Ports and so build the where condition appropriately
            bDataPathInfo.put(TResDataPathTable.getColumnInfo("VOLUME_ID"), String.valueOf(mStorageVols[idx]
                .getSvid()));

            // Iterate over the initiator ports in DP, check if the target port IDs match
            for (int idx2 = 0; idx2 < mSrcPorts.length; idx2++) {
              if (mSrcPorts[idx2] != null) {
                bDataPathInfo.put(TResDataPathTable.getColumnInfo("INITIATOR_PORT_ID"), String.valueOf(mSrcPorts[idx2]
                    .getPortId()));
                DataPath.DataPathCursor cursor = DataPath.getCursor(con, bDataPathInfo, null);

                // A data path for this volume and initiator means an assignment already exists. It
                // may only be changed by giving target ports, on a system with 3 ports per view
                // and an SMI-S version that is not 1.0.x.
                if (cursor.next()) {
                  if (mTargetPortInput == null || mTargetPortInput.length == 0) {
                    cursor.close();
                    throw DiskMessageHelper.getTPCServerException("HWN021612E", mStorageVols[idx].getDisplayName(),
                        mSrcPorts[idx2].getName(), mLTH);
                  }

                  // Changing the target ports of an existing assignment needs 3 ports per view
                  // and an SMI-S version other than 1.0.x
                  else if (pParam.getCapability().getPortsPerView() != 3 || pParam.getCapability().getSmisVersion().startsWith("1.0.")) {
                    cursor.close();
                    throw DiskMessageHelper.getTPCServerException("HWN021618E", pParam.getStorageSubsystemID(), mLTH);
                  }
                  else {
                    checkForTargetPortChanges(pParam, cursor, mTargetPortInput, mStorageVols[idx], pParam
                        .getVolumeIDs()[idx], mSrcPorts[idx2], con);
                  }
                }
                else if (pParam.getMappingsToModify().isEmpty() == false) {
                  cursor.close();
                  // There are mappings to modify which are not in the DB, this should fail
                  throw DiskMessageHelper.getTPCServerException("HWN021621E", pParam.getMappingsToModify(), mLTH);
                }

                // The cursor is closed on every path that does not throw, and also before each
                // throw above.
                cursor.close();
              }
            }
          }
          
          if (pParam.getMappingsToModify().isEmpty() == false) {

            /*
             * Check if the modifications are valid
             * 1) Do the currently mapped Volumes stay the same
             *    ====> Find all mapped LUN of the container
             *    ====> Find all modified LUNs
             *    ====> Find all unmodified Volumes
             *
             * If there are any collateral volumes - the api has been called incorrectly
             * as the volume mappings cannot be changed
             */
            Hashtable<ColumnInfo, String> bDataPathInfo = new Hashtable<ColumnInfo, String>();
            
            // For each initiator, every volume mapped on this subsystem must appear in the modify
            // set. Any other volume would be affected as collateral, so the call is rejected with
            // HWN021619E.
            for (int i = 0; i < mSrcPorts.length; i++) {
              // Get the Mappings for each initiator-port, check consistency
              VolumeAssignmentModifyParams[] mMappingsToModify =
                VolumeAssignmentModifyParams.getAssignmentsOfInitiatorPort(pParam.getMappingsToModify(),
                    String.valueOf(mSrcPorts[i].getName()));

              // Get all Volumes mapped on the container
              bDataPathInfo.put(TResDataPathTable.getColumnInfo("INITIATOR_PORT_ID"),
                  String.valueOf(mSrcPorts[i].getPortId()));
              bDataPathInfo.put(TResDataPathTable.getColumnInfo("SUBSYSTEM_ID"),
                  String.valueOf(pParam.getStorageSubsystem().getSubsystemId()));
              // Get Data Paths on the Initiator Port ID on the Storage Subsystem
              DataPath.DataPathCursor cursor = DataPath.getCursor(con, bDataPathInfo, null);
              ArrayList<String> bAllVolumes = new ArrayList<String>();
              while (cursor.next()) {
                if (bAllVolumes.contains(String.valueOf(cursor.getObject().getVolumeId())) == false) {
                  bAllVolumes.add(String.valueOf(cursor.getObject().getVolumeId()));
                }
              }
              cursor.close();

              ArrayList<String> mVolumesToModify = VolumeAssignmentModifyParams.getVolumeSVIDs(mMappingsToModify);
              ArrayList<String> mColleteralVolumes = new ArrayList<String>();

              // Check for length
              if (bAllVolumes.size() > mMappingsToModify.length) {
                // Collect the mapped volumes which are not being modified
                for (int j = 0; j < bAllVolumes.size(); j++) {
                  if (mVolumesToModify.contains(bAllVolumes.get(j)) == false) {
                    mColleteralVolumes.add(bAllVolumes.get(j));
                  }
                }

                ArrayList<VolumeAssignmentModifyParams> mMappingsImpacted =
                  new ArrayList<VolumeAssignmentModifyParams>();
                Hashtable<ColumnInfo, Object> bVolumeInfo = new Hashtable<ColumnInfo, Object>();
                StorageVolume mVolume = null;
                ArrayList<String> mVolumesToMap = new ArrayList<String>();
                for (int nVol = 0; nVol < mMappingsToModify.length; nVol++) {
                  if (mVolumesToMap.contains(mMappingsToModify[nVol].getVolume().getDisplayName()) == false) {
                    mVolumesToMap.add(mMappingsToModify[nVol].getVolume().getDisplayName());
                  }
                }
                for (int nCoVol = 0; nCoVol < mColleteralVolumes.size(); nCoVol++) {
                  bVolumeInfo.put(TResStorageVolumeTable.getColumnInfo("SVID"),
                      String.valueOf(mColleteralVolumes.get(nCoVol)));
                  StorageVolume.StorageVolumeCursor volcursor = StorageVolume.getCursor(con, bVolumeInfo, null);
                  if (volcursor.next()) {
                    mVolume = volcursor.getObject();
                    mMappingsImpacted.add(new VolumeAssignmentModifyParams(mColleteralVolumes.get(nCoVol),
                        mVolume, mSrcPorts[i].getName()));
                  }
                  volcursor.close();
                }
                throw DiskMessageHelper.getTPCServerException("HWN021619E", mSrcPorts[i].getName(), mVolumesToMap,
                    mMappingsImpacted, mLTH);
              }
            }
          }

          if (mTargetPortInput != null) {
            // Check if the target ports are all across the same subsystem
            StorageSubsystem mStgSubsystem = pParam.getStorageSubsystem();
            for (int idx = 0; idx < mTargetPortInput.length; idx++) {
              // All target ports must belong to the subsystem being configured.
              if (mTargetPortInput[idx].getSubsystemId() != mStgSubsystem.getSubsystemId()) {
                throw DiskMessageHelper.getTPCServerException("HWN021608E", null, mLTH);
              }
              
              // Restrict the port usage from being used to the host mappings
              if (mTargetPortInput[idx].getUsageRestriction() == 3) {
                throw DiskMessageHelper.getTPCServerException("HWN025011E", mTargetPortInput[idx].getName(), mLTH);
              }
            }
          }
        }
        finally {
          if (con != null) {
            con.close();
          }
        }
      }
      catch (SQLException sqlEx) {
        throw DiskMessageHelper.getTPCServerException("HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
      }
      catch (EntityNotFoundException e) {
        throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mLTH);
      }
    }
    finally {
      mLTH.exit(null);
    }
  }
  
  /**
   * This function determines if the target ports of the current mapped volume 
   * do match the new target ports from the API call. If they do not match those
   * target ports are added to the {@link AssignmentParameter} of the method call. 
   * If the target ports are the same an exception is thrown.
   * 
   * @param pParams The parameters of the API call
   * @param pCursor the {@link DataPath.DataPathCursor} to the Volume and initiator port
   * @param pTargetPortInput the target port for the storage volume and source (initiator) Port
   * @param pStorageVol the storage volume for which the target ports are checked
   * @param pVolumeID the ID of the storage volume for additional information
   * @param pSrcPort the initiator port
   * @param pDBConnection the {@link DBConnection}
   * @throws SQLException
   * @throws EntityNotFoundException 
   */
  private void checkForTargetPortChanges(AssignStorageVolumesParameter pParams, DataPath.DataPathCursor pCursor,
      Port[] pTargetPortInput, StorageVolume pStorageVol, String pVolumeID, Port pSrcPort, DBConnection pDBConnection) throws SQLException, EntityNotFoundException {
    LogTraceHelper mLTH =
      LogTraceHelper.entry(this, "checkForTargetPortChanges", new Object[]{});
    try {
      
      ArrayList<String> mTargetPortIDs = new ArrayList<String>();
      ArrayList<Port> mTargetPortsMapped = new ArrayList<Port>();
      ArrayList<Port> mTargetPortsNotMapped = new ArrayList<Port>();
      ArrayList<String> mTargetPortsMappedIDs = new ArrayList<String>();
      ArrayList<Port> mTargetPortsToRemove = new ArrayList<Port>();
      
      // fill mTargetPortIDs with all target ports currently used for the volume/initiator port
      // combination
      mTargetPortIDs.add(String.valueOf(pCursor.getObject().getTargetPortId()));
      while (pCursor.next()) {
        mTargetPortIDs.add(String.valueOf(pCursor.getObject().getTargetPortId()));
      }
      
      for (int i = 0; i < pTargetPortInput.length; i++) {
        if (mTargetPortIDs.contains(String.valueOf(pTargetPortInput[i].getPortId()))) {
          mTargetPortsMapped.add(pTargetPortInput[i]);
          mTargetPortsMappedIDs.add(String.valueOf(pTargetPortInput[i].getPortId()));
        }
        else {
          mTargetPortsNotMapped.add(pTargetPortInput[i]);
        }
      }
      
      for (int i = 0; i < mTargetPortIDs.size(); i++) {
        String mPortID = mTargetPortIDs.get(i);
        // A currently mapped port that is missing from the requested list is scheduled for
        // removal. A requested port that is not yet mapped is scheduled for addition.
        if (mTargetPortsMappedIDs.contains(mPortID) == false) {
          Port bPort = ExternalKeyManager.getPort(mPortID, pDBConnection);
          mTargetPortsToRemove.add(bPort);
        }
      }
      
      // check if there is nothing to do
      if (mTargetPortsNotMapped.isEmpty() && mTargetPortsToRemove.isEmpty()) {
        pCursor.close();
        throw DiskMessageHelper.getTPCServerException("HWN021612E", pStorageVol
            .getDisplayName(), pSrcPort.getName(), mLTH);
      }
      
      // Add the mapping to modify if they are valid
      VolumeAssignmentModifyParams mMapping =
        new VolumeAssignmentModifyParams(pVolumeID, pStorageVol, pSrcPort.getName());
      mMapping.setTargetPortsToAdd(mTargetPortsNotMapped);
      mMapping.setTargetPortsToRemove(mTargetPortsToRemove);
      pParams.addMappingsToModify(mMapping);
    }
    finally {
      mLTH.exit(null);
    }
  }

  /**
   * This function checks if the provided volumes are not in the db for the given initiator ports
   * 
   * @param pParam {@link AssignmentParameter}
   * @throws TPCServerException, if there is no assignment on the host WWPNs of the system
   */
  protected void validateUnAssignAccess(AssignmentParameter pParam) throws TPCServerException {
    String methodName = "validateUnAssignAccess";

    LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, new Object[] {pParam});

    try {
      /*
       * Get a connection to the DataBase
       */
      DBConnection mConnection = ServiceUtils.getConnectionOrException();

      try {
        // the exceptions frame thru the order in which the Objects are passed as parameters to the
        // API
        StorageVolume[] mStorageVols = pParam.getVolumes();

        // Initiator Ports to check if the Assignment is same as what is coming up
        Port[] mSrcPorts = setInitiatorPorts(pParam, mConnection, mLTH);

        boolean alreadyAssigned = false;

        for (int idx = 0; idx < mStorageVols.length; idx++) {
          Hashtable<ColumnInfo, String> bDataPathInfo = new Hashtable<ColumnInfo, String>();
          // Join Volumes--- Multiple initiator Ports and so build the where condition appropriately
          bDataPathInfo.put(TResDataPathTable.getColumnInfo("VOLUME_ID"), String.valueOf(mStorageVols[idx]
              .getSvid()));

          // Iterate over the initiator ports in DP, check if the target port IDs match
          for (int idx2 = 0; idx2 < mSrcPorts.length; idx2++) {
            if (mSrcPorts[idx2] != null) {
              bDataPathInfo.put(TResDataPathTable.getColumnInfo("INITIATOR_PORT_ID"), String
                  .valueOf(mSrcPorts[idx2].getPortId()));
              DataPath.DataPathCursor cursor = DataPath.getCursor(mConnection, bDataPathInfo, null);

              // One existing data path for any volume and initiator is enough to allow the
              // unassign. The break only leaves the inner loop, and the cursor is not closed.
              if (cursor.next()) {
                alreadyAssigned = true;
                break;
              }
            }
          }
        }
        
        // If no volume is assigned to any of the given WWPNs, the unassign fails with HWN021522E,
        // listing all the volume names.
        if (alreadyAssigned == false) {
          ArrayList<String> bDisplayName = new ArrayList<String>();
          
          for (int i = 0 ; i < pParam.getVolumes().length; i++) {
            bDisplayName.add(pParam.getVolumes()[i].getDisplayName());
          }
          
          throw DiskMessageHelper.getTPCServerException("HWN021522E", pParam.getInitiatorWWPNs(), bDisplayName, mLTH);
        }
      }
      finally {
        if (mConnection != null) {
          mConnection.close();
        }
      }

    }
    catch (SQLException sqlEx) {
      throw DiskMessageHelper.getTPCServerException("HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
    }
    finally {
      mLTH.exit(null);
    }
  }

  public ConfigurationParameter getParams() {
    return this.cParams;
  }

  // Helper methods which set the volume deletion subjob failed
  protected void setVolumeDeletionSubjobFailed(TPCAsyncResult pAsyncRes, String pStoragePoolID,
      String pStorageVolumeID, TPCServerException pServerException, int pRC, LogTraceHelper mLTH) {
    pAsyncRes.setRc(pRC);
    VolumeID bVolumeID = new VolumeID();
    bVolumeID.setStoragePoolID(pStoragePoolID);
    bVolumeID.setStorageVolumeID(pStorageVolumeID);
    pAsyncRes.setResults(new Object[] {bVolumeID});
    pAsyncRes.setStatus(0);
    pAsyncRes.setReturnException(pServerException);
    pAsyncRes.setTPCMessage(pServerException.getTPCMessage());
    pAsyncRes.setRc(10001);
  }

  protected TPCServerException setVolumeDeletionSubjobFailed(TPCAsyncResult pAsyncRes, String pStoragePoolID,
      String pStorageVolumeID, LogTraceHelper mLTH) {
    TPCServerException bException = DiskMessageHelper.getTPCServerException("HWN021503E", null, mLTH);
    setVolumeDeletionSubjobFailed(pAsyncRes, pStoragePoolID, pStorageVolumeID, bException,
        10001, mLTH);
    return bException;
  }
  
  /**
   * Looks up the initiator ports for the WWPNs of pParams in the db and sets them if they are not set yet
   * @param pParams The {@link AssignmentParameter} object
   * @param pConnection The connection to the db
   * @param pLTH The {@link LogTraceHelper}
   * @return {@link Port}[] with the initiator ports
   * @throws SQLException If a SQLException occurs during the initialisation of the Ports
   */
  private Port[] setInitiatorPorts(AssignmentParameter pParams, DBConnection pConnection, LogTraceHelper pLTH) throws SQLException {
    // Initiator Ports - set the Initiator Ports in the params object
    if (pParams.getInitiatorPorts() == null) {
      ArrayList<String> mInitiatorWWPNs = pParams.getInitiatorWWPNs();
      ArrayList<Port> mPorts = new ArrayList<Port>(mInitiatorWWPNs.size());
      for (int i = 0; i < mInitiatorWWPNs.size(); i++) {
        // find initiator ports in db
        String mWWPN = mInitiatorWWPNs.get(i);
  
        // the port is looked up by its wwpn
        Port mPort = new Port();
        mPort.setName(mWWPN);
        // The port is looked up by name with name format 1. The WWPN is tried as given, then in
        // upper case, then in lower case.
        mPort.setNameFormat((short) 1);
        
        if (mPort.retrieve(pConnection)) {
          mPorts.add(mPort);
        }
        else {
          // retrieve with UpperCase
          mPort.setName(mWWPN.toUpperCase());

          if (mPort.retrieve(pConnection)) {
            mPorts.add(mPort);
          }
          else {
            // retrieve with LowerCase
            mPort.setName(mWWPN.toLowerCase());

            if (mPort.retrieve(pConnection)) {
              mPorts.add(mPort);
            }
            else {
              // port not found
              pLTH.traceInfo("No port found in db for WWPN " + mWWPN);
            }
          }
        }
      }
      // Ports are cached on the parameters and reused on later calls, because the lookup only runs
      // when they are null.
      pParams.setInitiatorPorts(mPorts);
    }
    return pParams.getInitiatorPorts();
  }

  /**
   * Extract all the ports from the list 2nd argument list which are not present in the 1st argument
   * The input is a list of ports, both either the initiator ports or the target ports
   * 
   * @param pPrimary
   * @param pSecondary
   * @return {@link ArrayList} of the unique {@link Port} objects between the 2 lists
   */
  protected List<Port> extractUniquePorts(List<Port> pPrimary, List<Port> pSecondary) {
    ArrayList<Port> mResult = new ArrayList<Port>();

    int i = 0, k = 0;

    for (i = 0; i < pSecondary.size(); i++) {
      for (k = 0; k < pPrimary.size(); k++) {
        if ((pPrimary.get(k)).getName().equals((pSecondary.get(i)).getName())) {
          break;
        }
        // An element is added only when the inner loop reaches the last primary element without a
        // match. If the primary list is empty, nothing is ever added.
        if (k == pPrimary.size() - 1) {
          mResult.add(pSecondary.get(i));
        }
      }
    }
    return mResult;
  }

  /**
   * Extract all the elements from the 2nd argument list which are not present in the 1st argument,
   * compared with the given comparator
   * 
   * @param pPrimary
   * @param pSecondary
   * @param pComparator
   * @return {@link ArrayList} of the elements of the 2nd list not found in the 1st list
   */
  protected List<Object> extractUnique(List pPrimary, List pSecondary, Comparator pComparator) {
    ArrayList<Object> mResult = new ArrayList<Object>();

    int i = 0, k = 0;

    for (i = 0; i < pSecondary.size(); i++) {
      for (k = 0; k < pPrimary.size(); k++) {
        if (pComparator.compare(pPrimary.get(k), pSecondary.get(i)) == 0) {
          break;
        }
        // As with ports, an empty primary list yields an empty result instead of the whole
        // secondary list.
        if (k == pPrimary.size() - 1) {
          mResult.add(pSecondary.get(i));
        }
      }
    }
    return mResult;
  }

  protected String[] convertPortListToStringArray(List<Port> pPortList) {
    String[] mInitiatorPortsFinalStr = new String[pPortList.size()];
    for (int i = 0; i < mInitiatorPortsFinalStr.length; i++) {
      mInitiatorPortsFinalStr[i] = String.valueOf(pPortList.get(i).getName());
    }
    return mInitiatorPortsFinalStr;
  }

  
  /**
   * Refresh the Cognos MQT Tables for the Storage Subsystem, Storage Virtualizer 
   * 
   * @param pLTH
   */
  protected void refreshMQTTablesForCognosSubsystemReports(LogTraceHelper pLTH)
  {
    IMQTRefresherService mqtService = MQTRefresher.getInstance();
    try {
      mqtService.performMQTRefresh(IMQTRefresherService.MQTRefreshType.StorageVirtualizer);
      mqtService.performMQTRefresh(IMQTRefresherService.MQTRefreshType.StorageSubsystem);
    } catch (Exception e) {
      pLTH.traceError("Could not refresh Cognos MQT Tables for Storage Subsystem or Storage Virtualizer reports", e);
    }
  }

  @Override
  public ArrayList<StorageHardwareID> deleteStorageHardwareID(AssignmentParameter pParams, ArrayList<StorageHardwareID> pStorageHardwareIDs){
    return new ArrayList<StorageHardwareID>();
  }
  
  /**
   * Checks if the volume being unmapped is the last volume of the host definition.
   * This implementation always returns false.
   * 
   * @param pParams The current {@link AssignmentParameter} of the method call
   * @param stHDID The {@link StorageHardwareID} to check
   * @return false
   */
  protected boolean checkIfLastVolumeForHostDef(AssignmentParameter pParams, StorageHardwareID stHDID){
    return false;
  }
  
  @Override
  public ArrayList<StorageHardwareID> cleanDanglingStorageHardwareID(AssignmentParameter pParams, ArrayList<StorageHardwareID> pStorageHardwareIDs) {
    LogTraceHelper mLTH =
      LogTraceHelper.entry(this, "cleanDanglingStorageHardwareID", new Object[] {pParams, pStorageHardwareIDs});
    
    ArrayList<StorageHardwareID> removeHDDIDList = new ArrayList<StorageHardwareID>();

    // With tpconly, only hardware IDs created in TPC that have no privileges are removed. With
    // all, a single ID lacking privileges causes the whole list to be removed.
    if (pParams.getHostCleanupSetting().equals(AssignmentParameter.CONFIG_SSHOST_ALIAS_CLEANUP.tpconly)) {
      // Everything below this line applies to a action to be taken depending
      // on the setting configured
      
      //Getting list of StorageHardwareId's which we probably can delete
      for(StorageHardwareID sthidi : pStorageHardwareIDs){
        //check if we (TPC) have created the storageHardwareId
        if(sthidi.isCreatedInTPC()){
          //check for privileges on the storage
          if(!getHardwareIDManagement().hasPrivileges(sthidi)){
            removeHDDIDList.add(sthidi);
          }          
        }        
      }            
    }else if(pParams.getHostCleanupSetting().equals(AssignmentParameter.CONFIG_SSHOST_ALIAS_CLEANUP.all)){
      
      //check the whole list, if any StorageHardwareId has not a privileg,
      //then this means we should delete them all
      for(StorageHardwareID sthidi : pStorageHardwareIDs){
        if(!getHardwareIDManagement().hasPrivileges(sthidi)){
          //mark them all for removal
          removeHDDIDList.addAll(pStorageHardwareIDs);
          break;
        }        
      }
    }    
    
    
    mLTH.traceInfo("Number of StorageHardwareIDs propsed for being deleted from storage: "+removeHDDIDList.size());
    if(removeHDDIDList.size() > 0){
      getHardwareIDManagement().deleteStorageHardwareIds(removeHDDIDList);
    }
    
    mLTH.exit(removeHDDIDList);
    return removeHDDIDList;
  }
  
  /**
   * Get the number of volumes on a storagepool. Returns -1 if unable to determine
   * 
   * @param instanceId instance id of the pool
   * @return Returns number or volumes
   */
  protected int getNumVolumesForPool(String instanceId)
  {
    LogTraceHelper mLTH =
      LogTraceHelper.entry(this, "getNumVolumesForPool", new Object[] {instanceId});
    
    // This stays -1 if no pool row matches or the query fails.
    int ret = -1;
    // quotes in the id are doubled so the value stays inside the SQL literal
    String query = "select number_of_storage_volumes as volcount from t_res_storage_pool where instance_id ='"
        + String.valueOf(instanceId).replace("'", "''") + "'";
    mLTH.traceInfo("query = " + query);
    DBConnection connection = ServiceUtils.getConnection();
    DBResultSet dbr = null;
    try {
      dbr = ComplexQuery.sqlQuery(connection, query, new Hashtable<ColumnInfo, String>());
      if (dbr.next()) {
        ret = dbr.getInt("volcount");
      }
      // The read is committed, or rolled back on error, so the connection is not returned with an
      // open transaction.
      connection.commit();
    } catch (Exception e) {
      try {
        connection.rollback();
      } catch (SQLException ignore) {
        
      }
      mLTH.traceError("Unable to get number of volumes for pool " + instanceId, e);
    } finally {
      try {
        if (dbr != null)
          dbr.getStatement().close();
      } catch (Exception e) {
        mLTH.traceError("Error closing statement and resultset", e);
      }
      try {
        if (connection != null)
          connection.close();
      } catch (Exception e) {
        mLTH.traceError("Error closing statement and resultset", e);
      }
    }   
    mLTH.exit(new Integer(ret));
    return ret;
  }
  
  protected TPCMessage getVolumeCreationErrorMessage(CreateStorageVolumesParameter pParam, int idx, LogTraceHelper mLTH)
  {
    return DiskMessageHelper.getTPCMessage("HWN021677E", new Long(pParam.getSizes()[idx]), 
        pParam.getStoragePools()[idx].getDisplayName(), 
        pParam.getStorageSubsystem().getDisplayName(), mLTH);
  }

}
