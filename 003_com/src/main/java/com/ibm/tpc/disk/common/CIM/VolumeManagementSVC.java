/*
 * Carries out storage pool resizing and volume creation on an SVC subsystem through a CIM storage
 * configuration service, then brings the local database in line with what the CIM agent reports.
 * Each operation builds a Vector of named CIMArgument inputs, calls
 * retrieveAssociatedStorageConfigurationService and then invokeCIMMethod, and reads the changed
 * instances back with cCimClient.getInstance so that SubProbeVolume can persist them. Pool
 * resizing then probes the added and removed extents with SubProbeSVCExtent. Volume creation
 * records the created volume and the modified pool, then asks DiskManager to probe the new volume.
 * Results go into a TPCAsyncResult that starts with rc 10001 and status -1, and status becomes 1
 * only when every step in the try block has completed.
 */
package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.collection.SubProbeSVCExtent;
import com.ibm.tpc.disk.collection.SubProbeVolume;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.disk.control.util.CreateStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.ModifyStoragePoolParameter;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.mapping.MapperResult;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.wbem.WBEMException;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;

/**
 * Volume management CIM operations for SVC.
 */
public class VolumeManagementSVC extends VolumeManagement {

	/**
	 * Constructor for VolumeManagementSVC
	 */
	public VolumeManagementSVC(StorageConfigurationPlugin pPlugin, CIMClientWrapper pCIMClient, CIMObjectPath pStorageSystem, String pStorageSystemID, Token pToken) {
		super(pPlugin, pCIMClient, pStorageSystem, pStorageSystemID, pToken);
	}

	/**
	 * Sends CreateOrModifyStoragePool for the pool in pParam, re-reads and persists that pool, and
	 * then probes the extents that were added or removed. WBEM and SQL failures are returned as rc
	 * 10007 with status 0 rather than thrown.
	 */
	public TPCAsyncResult modifyStoragePoolSize(ModifyStoragePoolParameter pParam) throws TPCServerException{
      LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "modifyStoragePoolSize", new Object[]{pParam});
      // The initial rc 10001 and status -1 stay in place unless the try block reaches its end or a
      // catch block overwrites them, and the finally block logs whatever values are present at
      // that point.
      TPCAsyncResult mResult = new TPCAsyncResult(10001, -1);
      final String [] OPERATION = new String[]{"ModifyStoragePoolSizeOnSVC"};
      try{

            Vector mInParams = new Vector();
            // invokeCIMMethod receives this five-slot array for output arguments, but this method
            // never reads it afterwards.
            CIMArgument[] mOutParams = new CIMArgument[5];
        
            String[] mInPools = null;
            // InPools is sent with a null value, so the request names no source pools.
            CIMArgument arg1 = new CIMArgument("InPools", CIMDataType.STRING_ARRAY_T, mInPools);
            mInParams.add(arg1);            
        
            CIMArgument arg2 = null;
            String[] mInExtents = null;
            // Adding takes precedence over removing. For example, with add [e1] and remove [e2],
            // InExtents carries only e1. Both lists are still probed further down.
            if(pParam.getStorageExtentsToAddCIMOP() != null && pParam.getStorageExtentsToAddCIMOP().length > 0){
            	CIMObjectPath[] bCIMOPs = pParam.getStorageExtentsToAddCIMOP();
            	mInExtents = putCOPsIntoString(bCIMOPs);   	
            } else if(pParam.getStorageExtentsToRemoveCIMOP() != null){
            	CIMObjectPath[] bCIMOPs = pParam.getStorageExtentsToRemoveCIMOP();
            	mInExtents = putCOPsIntoString(bCIMOPs);   
                        	
                CIMArgument sizeArg = new CIMArgument("Size", CIMDataType.UINT64_T, new UnsignedInteger64("0"));
                mInParams.add(sizeArg);  
                
                CIMArgument forceArg = new CIMArgument("Force", CIMDataType.BOOLEAN_T, new Boolean(false));
                mInParams.add(forceArg);
            }
            // If neither branch ran, InExtents is sent with a null value.
            arg2 = new CIMArgument("InExtents", CIMDataType.STRING_ARRAY_T, mInExtents);
            mInParams.add(arg2);        
        
            // The data type comes from the pool's object path, so Pool goes out as a reference to
            // that path.
            CIMArgument arg3 = new CIMArgument("Pool", CIMDataType.getDataType(pParam.getStoragePoolCIMOP()), pParam.getStoragePoolCIMOP());
            mInParams.add(arg3);  
			// Called immediately before the invocation, which targets
			// cStorageConfigurationService.
			retrieveAssociatedStorageConfigurationService();
            invokeCIMMethod(cStorageConfigurationService, "CreateOrModifyStoragePool", (CIMArgument[]) mInParams.toArray(new CIMArgument[0]), mOutParams);
        
            /** instance of the modified storage pool **/
            CIMInstance bPoolInst = cCimClient.getInstance(pParam.getStoragePoolCIMOP(), false, true, null, cLogTraceHelper);
                
            // Persistence is delegated to a volume sub-probe that is built from the plugin's
            // parameters and this object.
            SubProbeVolume mSubProbe = new SubProbeVolume(cPlugin.getParams(), this);
            /** persist the instance **/
            String bPoolID = ExternalKeyConverter.frameKeyStoragePool(pParam.getStoragePool().getInstanceId(),
                                                                      pParam.getStorageSubsystem().getName(),
                                                                      pParam.getStorageSubsystem().getNameFormat());
            // The pool row is keyed by an external key made from the pool instance id and the
            // subsystem's name and name format. The null third argument means no new object path
            // is associated with it.
            mSubProbe.persistVolumeOrPool(bPoolInst, bPoolID, null);
            
            /** query newly added extents **/
            String mPoolIDNumber = String.valueOf(pParam.getStoragePool().getPoolId());
            // Added extents are probed with the pool's numeric id as text, while removed extents
            // below are probed with null for that argument.
            ArrayList mExtentCOPs = new ArrayList();
            mExtentCOPs.addAll(Arrays.asList(pParam.getStorageExtentsToAddCIMOP()));
            if (mExtentCOPs.size()>0){
                SubProbeSVCExtent mExtentProbe = new SubProbeSVCExtent();
                mExtentProbe.performProbe(cCimClient, pParam.getStorageSubsystem(), pParam.getCimom(), pParam.getCapability(), mPoolIDNumber, mExtentCOPs);
            }
                
            
            /** probe removed extents **/
            ArrayList mExtentCOPsToRemove = new ArrayList();
            // This list is probed on its own, whether or not the add list was the one sent in the
            // request.
            mExtentCOPsToRemove.addAll(Arrays.asList(pParam.getStorageExtentsToRemoveCIMOP()));
            if (mExtentCOPsToRemove.size()>0){
                SubProbeSVCExtent mExtentProbeForRemoves = new SubProbeSVCExtent();
                mExtentProbeForRemoves.performProbe(cCimClient, pParam.getStorageSubsystem(), pParam.getCimom(), pParam.getCapability(), null, mExtentCOPsToRemove);
            }

            
            // Success is reported only after the invocation, the pool persist and both extent
            // probes have all returned.
            mResult.setRc(0);
            mResult.setStatus(1);
            mResult.setTPCMessage(new TPCMessage("HWN020001I", OPERATION));
            
      } catch(WBEMException ce){
            // A WBEM failure and an SQL failure produce the same rc 10007, status 0 and message
            // code, each carrying the operation name.
            final TPCMessage message = new TPCMessage("HWN021515E", OPERATION);
            mResult.setRc(10007);
            mResult.setStatus(0);
            mResult.setTPCMessage(message);
      } catch(SQLException sqlEx){
          final TPCMessage message = new TPCMessage("HWN021515E", OPERATION);
          mResult.setRc(10007);
          mResult.setStatus(0);
          mResult.setTPCMessage(message);  
      } finally{
          mLTH.exit(mResult);
      }
      
      return mResult;
	}

	/**
	 * Sends CreateOrModifyElementFromStoragePool, looks up the new volume from the TheElement
	 * output, persists both the volume and its pool, flags them as created and modified, and
	 * starts a probe of the new volume. The returned result always holds one VolumeID.
	 */
	public TPCAsyncResult createStorageVolume(String pStoragePoolID, CIMObjectPath pStoragePoolCIMOP,
			String pVolumeName, long pSize, CIMObjectPath[] pStorageExtents,
			boolean pFormatOnCreate, int pVirtualizationType,
			CIMObjectPath pIOGroup) throws TPCServerException{
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createStorageVolume", new Object[]{pStoragePoolID, pStoragePoolCIMOP, pVolumeName, new Long(pSize), pStorageExtents, new Boolean(pFormatOnCreate), new Integer(pVirtualizationType), pIOGroup});
        TPCAsyncResult mResult = new TPCAsyncResult(10001, -1);
        final String [] OPERATION = new String[]{"CreateStorageVolumeOnSVC"};
        // The pool id is set before the try block, so even a CIM failure returns a VolumeID that
        // names the pool.
        VolumeID mRes = new VolumeID();
        mRes.setStoragePoolID(pStoragePoolID);
        try{

            Vector mInParams = new Vector();
            CIMArgument[] mOutParams = new CIMArgument[5];        

            // When the name is null the ElementName argument is left out entirely, not sent with a
            // null value.
            if (pVolumeName != null){
                CIMArgument arg1 = new CIMArgument("ElementName", CIMDataType.STRING_T, pVolumeName);            
                mInParams.add(arg1);
            }
            
            UnsignedInteger16 elementType = new UnsignedInteger16(2);
            CIMArgument arg2 = new CIMArgument("ElementType", CIMDataType.UINT16_T, elementType);            
            mInParams.add(arg2);

            CIMObjectPath stgSettingCOP = null;
        
            // Goal is sent as a null CIM_StorageSetting reference, so no storage setting is
            // requested.
            CIMArgument arg3 = new CIMArgument("Goal", new CIMDataType("CIM_StorageSetting"), stgSettingCOP);
            mInParams.add(arg3);
        
            CIMArgument arg4 = new CIMArgument("Size", CIMDataType.UINT64_T, new UnsignedInteger64(String.valueOf(pSize)));
            // The size goes through a decimal string into UnsignedInteger64. For example, 1073741824
            // becomes "1073741824". A negative long makes a string that UnsignedInteger64 is not
            // expected to accept.
            mInParams.add(arg4);
        
            CIMArgument arg5 = new CIMArgument("InPool", CIMDataType.getDataType(pStoragePoolCIMOP), pStoragePoolCIMOP);
            mInParams.add(arg5);
            
            // The int is narrowed to short before it is wrapped. For example, 2 becomes (short)2,
            // while values outside the short range would wrap around first.
            CIMArgument arg6 = new CIMArgument("VirtualizationType", CIMDataType.UINT8_T, new UnsignedInteger8((short)pVirtualizationType));
            mInParams.add(arg6);

            if (pIOGroup != null){
                CIMArgument arg7 = new CIMArgument("IOGroup", CIMDataType.getDataType(pIOGroup), pIOGroup);
                mInParams.add(arg7);
            }
            
            CIMArgument arg8 = new CIMArgument("Format", CIMDataType.BOOLEAN_T, new Boolean(pFormatOnCreate));
            mInParams.add(arg8);

            if (pStorageExtents != null){
                // Backend volumes are passed as strings with everything up to and including the
                // first colon removed.
                String[] mBackendVols = putCOPsIntoString(pStorageExtents);
                CIMArgument arg9 = new CIMArgument("BackendVolumes", CIMDataType.STRING_ARRAY_T, mBackendVols);
                mInParams.add(arg9);
            }
            
            retrieveAssociatedStorageConfigurationService();
            invokeCIMMethod(cStorageConfigurationService, "CreateOrModifyElementFromStoragePool", (CIMArgument[]) mInParams.toArray(new CIMArgument[0]), mOutParams);
        
            CIMInstance bNewVolInst = null;
            CIMInstance bPoolInst = null;
            CIMObjectPath newVolumeCIMOP = null; 
            /** process out parms**/ 
            for (int i = 0; i < mOutParams.length; i++){
                CIMArgument out = mOutParams[i];
                if (out != null && out.getName().compareTo("TheElement") == 0){
                    newVolumeCIMOP = (CIMObjectPath)out.getValue();
                    bNewVolInst = cCimClient.getInstance(newVolumeCIMOP, true, true, null, cLogTraceHelper);
                }
            }
            // The pool is read only after the volume instance has been obtained. A missing
            // TheElement becomes a WBEMException and is handled by the catch block below.
            if (bNewVolInst != null){
                bPoolInst = cCimClient.getInstance(pStoragePoolCIMOP, false, true, null, cLogTraceHelper);
            } else {
                throw new WBEMException(WBEMException.CIM_ERR_FAILED, "TheElement not returned");
            }
        
            SubProbeVolume mSubProbe = new SubProbeVolume(cPlugin.getParams(), this);

            /** persist the instance **/
            MapperResult bRes = mSubProbe.persistVolumeOrPool(bNewVolInst, pStoragePoolID, newVolumeCIMOP);
            // The rows are keyed by table name. The StorageVolume row supplies NAME, NAME_FORMAT,
            // DISPLAY_NAME, SVID and POOL_ID for the steps that follow.
            Hashtable mInsertVals = bRes.getAllRows();
            /** get the inserted entry **/
            Hashtable mNewEntry = (Hashtable)mInsertVals.get(StorageVolume.getTablename());
                // find out key values that need to be passed to DiskManager for probing the volume just created
            String bVolName = (String)mNewEntry.get(StorageVolume.getColumnInfo("NAME"));
            String bVolNameFormat = (String)mNewEntry.get(StorageVolume.getColumnInfo("NAME_FORMAT"));
                // set the element name of the created volume in the parameters
            ((CreateStorageVolumesParameter)cPlugin.getParams()).setVolumeElementName((String)mNewEntry.get(StorageVolume.getColumnInfo("DISPLAY_NAME")));
            // NAME_FORMAT is stored as text and parsed as a short here. A non-numeric value would
            // throw NumberFormatException, which none of the catch blocks handle.
            mRes.setStorageVolumeID(ExternalKeyConverter.frameKeyStorageVolume(bVolName,
                                                                    Short.parseShort(bVolNameFormat), 
                                                                    cPlugin.getParams().getStorageSubsystem().getName(),
                                                                    cPlugin.getParams().getStorageSubsystem().getNameFormat()));
            /** update Pool */
            bRes = mSubProbe.persistVolumeOrPool(bPoolInst, pStoragePoolID, null);
                 
            // The created volume is flagged under its SVID and subsystem id, and the pool is
            // flagged as modified under the POOL_ID column of the new row.
            indicateCreatedEntity(TResStorageVolumeTable.getTablename(),(String)mNewEntry.get(StorageVolume.getColumnInfo("SVID")), cPlugin.getParams().getStorageSubsystem().getSubsystemId());
            indicateModifiedEntity(TResStoragePoolTable.getTablename(),(String)mNewEntry.get(StorageVolume.getColumnInfo("POOL_ID")));
                
            StorageSubsystem mStorageSubsystem = ((CreateStorageVolumesParameter)cPlugin.getParams()).getStorageSubsystem();
            // Builds the subsystem key as name, "+" and name format. For example, name "ABC" with
            // format 1 gives "ABC+1".
            String mStorageSubsystemID = String.valueOf(mStorageSubsystem.getName()).concat("+").concat(String.valueOf(mStorageSubsystem.getNameFormat()));
            DiskManager.get().probeStorageVolume(mStorageSubsystemID, mRes.getStorageVolumeID(), 2);

            mResult.setStatus(1);
            mResult.setRc(0);
            mResult.setTPCMessage(new TPCMessage("HWN020001I", OPERATION));
            
        } catch(WBEMException ce){
              // On a WBEMException the rc is still set to 0 and the status keeps its initial -1, so
              // a CIM failure does not show as an error code here. Timeout and SQL errors, by
              // contrast, are rethrown as TPCServerException.
              final TPCMessage message = new TPCMessage("HWN021515E", new String[]{"getInstance",cCimClient.toString(), ce.toString()});
              // The results are filled in here as well, and the same VolumeID is set again after
              // the try block.
              mResult.setResults(new VolumeID[]{mRes});
              mResult.setTPCMessage(message);
              mResult.setRc(0);
        } catch(SQLException sqlEx){
            // SQL errors leave this method as a TPCServerException, although the finally block
            // still logs mRes.
            throw DiskMessageHelper.getTPCServerException("HWN021515E", sqlEx.getMessage(), mLTH);  
        } finally{
            mLTH.exit(mRes);
        }
        
        // Reached on success and after a WBEM failure, so in both cases the caller gets the
        // VolumeID, even when it has only a pool id.
        mResult.setResults(new VolumeID[]{mRes});
        return mResult;
	}
	
    /** 
     * puts each CIMObjectPath of the array as a String into an array 
     * and removes everything up to and including the first colon
     */
    protected String[] putCOPsIntoString(CIMObjectPath[] pCOPs){        
        // An empty input array gives an empty output array. A path string with no colon is kept
        // whole, because indexOf returns -1 and the substring then starts at 0. For example,
        // "a:b:c" becomes "b:c".
        String[] bCOPStrings = new String[pCOPs.length];
        for (int i = 0; i < bCOPStrings.length; i++){
            bCOPStrings[i] = pCOPs[i].toString();
            /** strip the prefix up to the first colon **/
            bCOPStrings[i] = bCOPStrings[i].substring(bCOPStrings[i].indexOf(":")+1);
        }
        return bCOPStrings;
    }

}
