/*
 * Creates storage volumes in a pool through the CIM method CreateOrModifyElementsFromStoragePool
 * and reports one TPCAsyncResult per requested volume. The in-parameters are built first. The
 * associated storage configuration service lookup runs before invokeCIMMethod, which uses
 * cStorageConfigurationService. The TheElements paths and ReturnCodes out-parameters are then
 * matched by index. Each usable volume instance is persisted through SubProbeVolume, turned into a
 * VolumeID, signalled for data collection and probed. The pool instance is then re-read and
 * persisted so its changed data reaches the database. Failures inside the main try block are
 * written into the result entries instead of being thrown.
 */
package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.collection.SubProbeVolume;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.mapping.MapperResult;

import java.sql.SQLException;
import java.util.Hashtable;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * Subclass of VolumeManagementDS that overrides only volume creation and keeps the parent's
 * constructor arguments and helpers.
 */
public class VolumeManagementDS11 extends VolumeManagementDS 
  {
  public VolumeManagementDS11(final StorageConfigurationPlugin pPlugin,
                              final CIMClientWrapper pCIMClient,
                              final CIMObjectPath pStorageSystem,
                              final String pStorageSystemID,
                              final Token pToken)
    {
    super(pPlugin, pCIMClient, pStorageSystem, pStorageSystemID, pToken);
    }

  @Override
  public TPCAsyncResult[] createStorageVolumes(final String pStoragePoolID,
                                               final CapabilityData pCapData,
                                               final StorageSubsystem pStorageSubsystem,
                                               final CIMOM pCimom,
                                               final CIMObjectPath pStoragePoolCIMOP,
                                               String[] pVolumeNames,
                                               final long pSize,
                                               final int pNumVolumes)
    {
    // The trace entry is closed in the finally block with the result array, so every exit path
    // after this point is traced.
    final LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createStorageVolumes",
                                                     new Object[]{pStoragePoolID,
                                                                  pCapData,
                                                                  pStorageSubsystem,
                                                                  pCimom,
                                                                  pStoragePoolCIMOP,
                                                                  pVolumeNames,
                                                                  String.valueOf(pSize),
                                                                  String.valueOf(pNumVolumes)});
    final String[] OPERATION = {"CreateStorageVolumesOnDS"}; 
    int ARRAY_SIZE = 10;
    CIMArgument<?>[] mInParams = new CIMArgument[ARRAY_SIZE]; /* in */
    CIMArgument<?>[] mOutParams = new CIMArgument[ARRAY_SIZE]; /* out */
    // Sized by pNumVolumes rather than by the number of names, so the result count follows the
    // requested quantity.
    TPCAsyncResult[] mResult = new TPCAsyncResult[pNumVolumes];
    DBConnection con = null;
    int idx = 0;
    try
      {
      // Each slot gets a placeholder first so later setters and the outer catch never meet a null
      // entry.
      for (idx=0 ; idx<mResult.length ; idx++)
        {
        mResult[idx] = new TPCAsyncResult(-1,-1);
        }
      // Reset to 0 so an exception before the per-volume loop makes the outer catch mark every
      // entry as failed.
      idx = 0;
      // Get a connection from the connection pool
      con = ServiceUtils.getConnection();
      // In case one or more volume names are null, the whole volume names
      // array is passed as null
      boolean nullCheck = false;
      // A null pVolumeNames array throws here and ends in the outer catch, which marks all entries
      // failed.
      for (int volNamesIdx=0; volNamesIdx<pVolumeNames.length; volNamesIdx++)
        {
        if (pVolumeNames[volNamesIdx] == null)
          {
          nullCheck = true;
          break;
          }
        }
      if (nullCheck)
        {
        pVolumeNames = null;
        } 
      // 1. Set the in-params
      CIMArgument<Object> arg1 = new CIMArgument("ElementNames", CIMDataType.STRING_ARRAY_T , pVolumeNames);
      mInParams[0] = arg1;
      UnsignedInteger16 elementType = new UnsignedInteger16(2);
      CIMArgument<Object> arg2 = new CIMArgument("ElementType", CIMDataType.UINT16_T , elementType);
      mInParams[1] = arg2;
      CIMObjectPath stgSettingCOP = null;
      // Goal is sent as a null reference, so no storage setting is passed.
      CIMArgument<Object> arg3 = new CIMArgument("Goal", new CIMDataType("CIM_StorageSetting"), stgSettingCOP);
      mInParams[2] = arg3;
      // The size goes through its decimal string into an unsigned 64-bit value, which rejects a
      // negative pSize; that exception reaches the outer catch.
      CIMArgument<Object> arg4 = new CIMArgument("Size", CIMDataType.UINT64_T, new UnsignedInteger64(String.valueOf(pSize)));
      mInParams[3] = arg4;
      CIMArgument<Object> arg5 = new CIMArgument("InPool", CIMDataType.getDataType(pStoragePoolCIMOP), pStoragePoolCIMOP);
      mInParams[4] = arg5;
      String[] theElements = null; // This is an out parameter, so we just set it to null.
      CIMArgument<Object> arg6 = new CIMArgument("TheElements", CIMDataType.STRING_ARRAY_T, theElements);
      mInParams[5] = arg6;
      // An unsigned 16-bit Quantity rejects pNumVolumes above 65535 or below 0, again ending in
      // the outer catch.
      CIMArgument<Object> arg7 = new CIMArgument("Quantity", CIMDataType.UINT16_T , new UnsignedInteger16(pNumVolumes));
      mInParams[6] = arg7;
        
      // 2. Retrieve the StorageConfigurationService from the CIMOM
      retrieveAssociatedStorageConfigurationService();
          
      // 3. Call the cim function "CreateOrModifyElementsFromStoragePool"
      invokeCIMMethod(cStorageConfigurationService, "CreateOrModifyElementsFromStoragePool", mInParams, mOutParams);
              
      // 4. Handle the return parameters
      CIMInstance[] mNewVolumeCIMInst = null;
      CIMObjectPath[] mNewVolumeCIMOP = null;
      UnsignedInteger32[] results = null;
      // Out-parameters are matched by name, not by position, and unnamed empty slots in the array
      // are skipped.
      for (int  i=0; i < mOutParams.length; i++)
        {
        CIMArgument<?> out = mOutParams[i];
        if (out != null)
          {
          if (out.getName().compareTo("TheElements") == 0)
            {
            CIMObjectPath[] vTheElementRetVals = (CIMObjectPath[])out.getValue();
            mNewVolumeCIMOP = vTheElementRetVals;
            }
          if (out.getName().compareTo("ReturnCodes") == 0)
            {
            UnsignedInteger32[] vResults = (UnsignedInteger32[])out.getValue();
            results = vResults;
            }
          }
        }
      // Simple plausibility check
      if ((results != null) && (results.length > 0) && (mNewVolumeCIMOP != null) && (mNewVolumeCIMOP.length <= results.length))
        {
        // The check needs at least one return code and no more paths than codes, so results[v]
        // exists for every path. For example, three paths with two codes fail the check, throw
        // HWN021515E at the else branch and fail all entries.
        mNewVolumeCIMInst = new CIMInstance[mNewVolumeCIMOP.length];
        for (int v=0 ; v<mNewVolumeCIMOP.length ; v++)
          {
          // With code 0, a failing instance fetch is not caught here; it reaches the outer catch
          // while idx is still 0, so every entry fails.
          if (results[v].longValue() == 0)
            {
            mNewVolumeCIMInst[v] = retrieveCIMInstance(mNewVolumeCIMOP[v]);
            }
          else if (mNewVolumeCIMOP[v] != null)
            {
            // Sometimes CreateOrModifyElementsFromStoragePool says that some errors
            // occurred, but the created volumes were returned and can be handled 
            // correctly. This volumes should be returned as success.
            try
              {
              mNewVolumeCIMInst[v] = retrieveCIMInstance(mNewVolumeCIMOP[v]);
              }
            catch (Exception ex)
              {
              if (mLTH.isTraceHighEnabled())
                {
                mLTH.traceHigh("Volume was created but remote system reported error code: " + results[v].longValue());
                mLTH.traceError("Retrieve of CIM instance failed.", ex);      
                }
              // A null slot is reported as a failed volume in the loop below.
              mNewVolumeCIMInst[v] = null;
              }
            }
          }
        // For all new volumes:
        SubProbeVolume mSubProbe = new SubProbeVolume(cPlugin.getParams(), this);
        // Walks all pNumVolumes slots. If three volumes were requested but only two paths and two
        // codes came back, slot 2 takes the else branch, where results[2] throws, and the inner
        // catch records HWN021503E for it.
        for (idx=0 ; idx<mResult.length ; idx++)
          {
          VolumeID mRes = null;
          try
            {
            if (idx < mNewVolumeCIMInst.length)
              {
              if (mNewVolumeCIMInst[idx] == null)
                {
                mResult[idx].setStatus(0); 
                mResult[idx].setTPCMessage(new TPCMessage("HWN021601E", OPERATION));
                mResult[idx].setRc(10001);
                mResult[idx].setResults(new VolumeID[]{mRes});
                // The device's return code for this slot is passed along as detail of the
                // HWN021514E exception.
                mResult[idx].setReturnException(DiskMessageHelper.getTPCServerException("HWN021514E", "CreateOrModifyElementsFromStoragePool", pCimom.getServiceUrl(), results[idx], mLTH));
                }
              else
                {
                // Get the CIM-OP of the new volume and store it in the DB
                final MapperResult bRes = mSubProbe.persistVolumeOrPool(mNewVolumeCIMInst[idx], pStoragePoolID, mNewVolumeCIMOP[idx]);
                // The mapper's key references supply the persisted volume's name, name format and
                // database id used below.
                final Hashtable<?, ?> mKeyReferences = bRes.getKeyReferences();
                String bVolName = (String) mKeyReferences.get("ref_name");
                String bVolNameFormat = (String) mKeyReferences.get("ref_name_format");
                
                //  Finally report the created VolumeID to the caller
                mResult[idx].setStatus(1); 
                mResult[idx].setRc(0);
                mResult[idx].setTPCMessage(new TPCMessage("HWN020001I", OPERATION));
                mRes = new VolumeID();
                mRes.setStoragePoolID(pStoragePoolID);
                // Status 1 is already set above, so a parse failure here is overwritten by the
                // inner catch, which marks only this slot failed.
                mRes.setStorageVolumeID(ExternalKeyConverter.frameKeyStorageVolume(bVolName,
                                                                                   Short.parseShort(bVolNameFormat),
                                                                                   pStorageSubsystem.getName(),
                                                                                   pStorageSubsystem.getNameFormat()));
                mRes.setStorageVolumeAutoID(Integer.parseInt(bRes.getKeyReferences().get("ref_storagevolume_id")));
                // After the result is filled, the volume row is signalled for data collection and
                // a probe is started using the subsystem key name + "+" + format. A failure in
                // either still turns this slot to failed through the inner catch.
                mResult[idx].setResults(new VolumeID[]{mRes});

                // Indicate the new volume for the data collection
                indicateCreatedEntity(TResStorageVolumeTable.getTablename(), 
                                      (String)mKeyReferences.get("ref_storagevolume_id"),
                                      pStorageSubsystem.getSubsystemId());
                    
                // Trigger a standalone "Probe Volume" for the new volume
                DiskManager.get().probeStorageVolume(String.valueOf(pStorageSubsystem.getName() + "+" + String.valueOf(pStorageSubsystem.getNameFormat())),
                                                     mRes.getStorageVolumeID(), 2);
                }
              }
            else
              {              
              // Set a dummy entry for indicating that it was not possible to create the volume 
              mResult[idx].setStatus(0); 
              mResult[idx].setTPCMessage(new TPCMessage("HWN021601E", OPERATION));
              mResult[idx].setRc(10001);
              mResult[idx].setResults(new VolumeID[]{mRes});
              mResult[idx].setReturnException(DiskMessageHelper.getTPCServerException("HWN021514E", "CreateOrModifyElementsFromStoragePool", pCimom.getServiceUrl(), results[idx], mLTH));
              }
            }
          catch (Exception e)
            {
            // The inner catch confines a failure to this slot, so the loop continues with the next
            // volume.
            mResult[idx].setStatus(0); 
            mResult[idx].setTPCMessage(new TPCMessage("HWN021601E", OPERATION));
            mResult[idx].setRc(10001);
            mResult[idx].setResults(new VolumeID[]{mRes});
            mResult[idx].setReturnException(DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH));
            }
          }
        // And update the CIMInstance of the storage pool
        CIMInstance bPoolInst = retrieveCIMInstance(pStoragePoolCIMOP);
        // The pool is persisted with a null path. A failure here reaches the outer catch with idx
        // equal to mResult.length, so no entry is changed.
        final MapperResult bRes = mSubProbe.persistVolumeOrPool(bPoolInst, pStoragePoolID, null);
        final Hashtable<?, ?> mInsertVals = bRes.getAllRows();
        // The pool row is taken from all mapped rows under the StoragePool table name, and its
        // POOL_ID column identifies the modified pool.
        Hashtable<?, ?> mNewEntry = (Hashtable<?, ?>)mInsertVals.get(StoragePool.getTablename());
        indicateModifiedEntity(TResStoragePoolTable.getTablename(), 
                               (String)mNewEntry.get(StoragePool.getColumnInfo("POOL_ID")));
        }
      else
        {
        // Thrown so the outer catch applies its uniform failure marking to every entry.
        throw DiskMessageHelper.getTPCServerException("HWN021515E", null, mLTH);
        }
      }
    catch (Exception e)
      {
      // Starting at idx keeps entries already settled by the per-volume loop. Only entries from
      // idx onward get a failure result with a pool-only VolumeID.
      for (int i=idx ; i<mResult.length ; i++)
        {
        mResult[i].setStatus(0); 
        VolumeID mRes = new VolumeID();
        mRes.setStoragePoolID(pStoragePoolID);
        mRes.setStorageVolumeID(null);
        mResult[i].setRc(10001);
        mResult[i].setResults(new VolumeID[]{mRes});
        if (e instanceof SQLException)
          {
          mResult[i].setTPCMessage(new TPCMessage("HWN021503E", new String[]{}));
          mResult[i].setReturnException(DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH));
          }
        else if (e instanceof WBEMException)
          {
          mResult[i].setTPCMessage(new TPCMessage("HWN021515E", new String[]{}));
          // WBEM failures carry the HWN021515E message but an HWN021503E exception.
          mResult[i].setReturnException(DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH));
          }
        else if (e instanceof DiskManagerTimeoutException)
          {
          mResult[i].setTPCMessage(new TPCMessage("HWN021652E", new String[]{cCimClient.toString(), e.toString()}));
          mResult[i].setReturnException(DiskMessageHelper.getTPCServerException("HWN021650E", cCimClient, e, mLTH));
          mLTH.traceError("Internal error: DiskManagerTimeoutException", e);
          }
        else 
          {
          if (e instanceof TPCServerException)
            {
            // A TPCServerException keeps its own message and is passed through unchanged.
            mResult[i].setTPCMessage(((TPCServerException)e).getTPCMessage());
            mResult[i].setReturnException(e);
            }
          else
            {
            mResult[i].setTPCMessage(new TPCMessage("HWN021503E", new String[]{}));
            mResult[i].setReturnException(DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH));
            }
          }
        }
      }
    finally
      {
      // The pooled connection is returned even after a failure; a close error is only traced and
      // never replaces the results.
      if (con != null)
        {
        try
          {
          con.close();
          }
        catch (SQLException pEx)
          {
          if (mLTH.isTraceHighEnabled())
            {
            mLTH.traceWarning(pEx.getMessage());
            }
          }
        }
      mLTH.exit(mResult);
      }
    return mResult;
    }
  }
