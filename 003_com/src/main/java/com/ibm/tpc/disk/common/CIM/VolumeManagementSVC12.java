/*
 * Overrides volume creation so that the same CreateOrModifyElementFromStoragePool request passes
 * backend volumes as an array of full object paths, not as colon-stripped strings. After the
 * invocation it follows the same sequence as the parent: it reads TheElement, fetches the volume
 * and pool instances, persists both, flags the created and modified entities, and starts a probe
 * of the new volume. Error handling differs from the parent, because CIM and SQL failures are both
 * recorded in the returned result and neither is thrown. Pool resizing and putCOPsIntoString are
 * inherited unchanged.
 */
package com.ibm.tpc.disk.common.CIM;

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
import com.ibm.tpc.disk.control.util.CreateStorageVolumesParameter;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.mapping.MapperResult;

import java.sql.SQLException;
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
 * API for SVC 1.2 specific CIM operations.
 */
public class VolumeManagementSVC12 extends VolumeManagementSVC {

	public VolumeManagementSVC12(StorageConfigurationPlugin pPlugin, CIMClientWrapper pCIMClient,
			CIMObjectPath pStorageSystem, String pStorageSystemID, Token pToken){
		super(pPlugin, pCIMClient, pStorageSystem, pStorageSystemID, pToken);
	}
	
	/**
	 * Returns a TPCAsyncResult holding one VolumeID on every path that reaches the final return. A
	 * success sets rc 0 and status 1.
	 */
	public TPCAsyncResult createStorageVolume(String pStoragePoolID, CIMObjectPath pStoragePoolCIMOP,
			String pVolumeName, long pSize, CIMObjectPath[] pStorageExtents,
			boolean pFormatOnCreate, int pVirtualizationType,
			CIMObjectPath pIOGroup) throws TPCServerException{
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createStorageVolume", new Object[]{pStoragePoolID, pStoragePoolCIMOP, pVolumeName, new Long(pSize), pStorageExtents, new Boolean(pFormatOnCreate), new Integer(pVirtualizationType), pIOGroup});
        TPCAsyncResult mResult = new TPCAsyncResult(10001, -1);
        final String [] OPERATION = new String[]{"CreateStorageVolumeOnSVC"};
        VolumeID mRes = new VolumeID();
        // The pool id is set before the try block, so it is reported even when creation fails.
        mRes.setStoragePoolID(pStoragePoolID);
        try{
            Vector mInParams = new Vector();
            CIMArgument[] mOutParams = new CIMArgument[5];        
            if (pVolumeName != null){
                CIMArgument arg1 = new CIMArgument("ElementName", CIMDataType.STRING_T, pVolumeName);            
                mInParams.add(arg1);
            }
            // ElementType is fixed at 2 for every call, as it is in the parent.
            UnsignedInteger16 elementType = new UnsignedInteger16(2);
            CIMArgument arg2 = new CIMArgument("ElementType", CIMDataType.UINT16_T, elementType);            
            mInParams.add(arg2);

            CIMObjectPath stgSettingCOP = null;
            // Goal goes out as a null CIM_StorageSetting reference, so no storage setting is
            // requested.
            CIMArgument arg3 = new CIMArgument("Goal", new CIMDataType("CIM_StorageSetting"), stgSettingCOP);
            mInParams.add(arg3);
        
            CIMArgument arg4 = new CIMArgument("Size", CIMDataType.UINT64_T, new UnsignedInteger64(String.valueOf(pSize)));
            mInParams.add(arg4);
        
            CIMArgument arg5 = new CIMArgument("InPool", CIMDataType.getDataType(pStoragePoolCIMOP), pStoragePoolCIMOP);
            mInParams.add(arg5);
            
            // The virtualization type is narrowed to short before it is wrapped as an unsigned
            // 8-bit value.
            CIMArgument arg6 = new CIMArgument("VirtualizationType", CIMDataType.UINT8_T, new UnsignedInteger8((short)pVirtualizationType));
            mInParams.add(arg6);

            if (pIOGroup != null){
                CIMArgument arg7 = new CIMArgument("IOGroup", CIMDataType.getDataType(pIOGroup), pIOGroup);
                mInParams.add(arg7);
            }
            CIMArgument arg8 = new CIMArgument("Format", CIMDataType.BOOLEAN_T, new Boolean(pFormatOnCreate));
            mInParams.add(arg8);
            

            if (pStorageExtents != null){
                // putCOPsIntoString is not applied here, so each path keeps its full string form,
                // including the part before the first colon.
                CIMArgument arg9 = new CIMArgument("BackendVolumes", CIMDataType.getDataType(pStorageExtents), pStorageExtents);
                // backend volumes are passed as a reference array
                mInParams.add(arg9);
            }
            
            retrieveAssociatedStorageConfigurationService();
            // retrieveAssociatedStorageConfigurationService runs just before this call, which
            // targets cStorageConfigurationService.
            invokeCIMMethod(cStorageConfigurationService, "CreateOrModifyElementFromStoragePool", (CIMArgument[]) mInParams.toArray(new CIMArgument[0]), mOutParams);
        
            CIMInstance bNewVolInst = null;
            CIMInstance bPoolInst = null;
            CIMObjectPath newVolumeCIMOP = null; 
            /** process out parms**/ 
            for (int i = 0; i < mOutParams.length; i++){
                CIMArgument out = mOutParams[i];
                // If TheElement is absent, the volume and pool instances both stay null.
                // That case is reported as a CIM failure below.
                if (out != null && out.getName().compareTo("TheElement") == 0){
                    newVolumeCIMOP = (CIMObjectPath)out.getValue();
                    bNewVolInst = cCimClient.getInstance(newVolumeCIMOP, true, true, null, cLogTraceHelper);
                }
            }
            // The pool instance is fetched only when the volume instance exists, so both are
            // available to the persist calls below.
            if (bNewVolInst != null){
                bPoolInst = cCimClient.getInstance(pStoragePoolCIMOP, false, true, null, cLogTraceHelper);
            } else {
                throw new WBEMException(WBEMException.CIM_ERR_FAILED, "TheElement not returned");
            }
        
            SubProbeVolume mSubProbe = new SubProbeVolume(cPlugin.getParams(), this);

            /** persist the instance **/
            MapperResult bRes = mSubProbe.persistVolumeOrPool(bNewVolInst, pStoragePoolID, newVolumeCIMOP);
            // The inserted StorageVolume row is looked up by its table name to find the columns
            // used for the external key and the entity flags.
            Hashtable mInsertVals = bRes.getAllRows();
            /** get the inserted entry **/
            Hashtable mNewEntry = (Hashtable)mInsertVals.get(StorageVolume.getTablename());
                // find out key values that need to be passed to DiskManager for probing the volume just created
            String bVolName = (String)mNewEntry.get(StorageVolume.getColumnInfo("NAME"));
            String bVolNameFormat = (String)mNewEntry.get(StorageVolume.getColumnInfo("NAME_FORMAT"));
                // set the element name of the created volume in the parameters
            ((CreateStorageVolumesParameter)cPlugin.getParams()).setVolumeElementName((String)mNewEntry.get(StorageVolume.getColumnInfo("DISPLAY_NAME")));
            // The volume id is built from the row's NAME and parsed NAME_FORMAT together with the
            // subsystem's name and name format.
            mRes.setStorageVolumeID(ExternalKeyConverter.frameKeyStorageVolume(bVolName,
                                                                    Short.parseShort(bVolNameFormat), 
                                                                    cPlugin.getParams().getStorageSubsystem().getName(),
                                                                    cPlugin.getParams().getStorageSubsystem().getNameFormat()));
            /** update Pool */
            bRes = mSubProbe.persistVolumeOrPool(bPoolInst, pStoragePoolID, null);
                 
            indicateCreatedEntity(TResStorageVolumeTable.getTablename(),(String)mNewEntry.get(StorageVolume.getColumnInfo("SVID")), cPlugin.getParams().getStorageSubsystem().getSubsystemId());
            indicateModifiedEntity(TResStoragePoolTable.getTablename(),(String)mNewEntry.get(StorageVolume.getColumnInfo("POOL_ID")));
                
            StorageSubsystem mStorageSubsystem = ((CreateStorageVolumesParameter)cPlugin.getParams()).getStorageSubsystem();
            // For example, a subsystem named "ABC" with name format 1 gives the key "ABC+1".
            String mStorageSubsystemID = String.valueOf(mStorageSubsystem.getName()).concat("+").concat(String.valueOf(mStorageSubsystem.getNameFormat()));
            DiskManager.get().probeStorageVolume(mStorageSubsystemID, mRes.getStorageVolumeID(), 2);

            mResult.setStatus(1);
            mResult.setRc(0);
            mResult.setTPCMessage(new TPCMessage("HWN020001I", OPERATION));
            
        } catch(WBEMException ce){
              // The message built here is attached to the result. A CIM failure leaves rc
              // 10001 and status 0.
              final TPCMessage message = new TPCMessage("HWN021515E", new String[]{});
              mResult.setRc(10001);
              mResult.setStatus(0);
              mResult.setTPCMessage(message);
        } catch(SQLException sqlEx){
    		// SQL errors set rc -10001 and status 3 and are not rethrown, so the caller still gets
    		// a VolumeID through the return below.
    		mResult.setRc(-10001);
    		mResult.setStatus(3);
    		DiskMessageHelper.getTPCMessage("HWN021693W", null, null, mLTH);
        } finally{
            mLTH.exit(mRes);
        }
        
        // Reached after success and after either caught failure, so the caller always gets the
        // VolumeID, even when it has only a pool id.
        mResult.setResults(new VolumeID[]{mRes});
        return mResult;
	}
	

}
