/*
 * Creates storage volumes through a CIM storage configuration service, then stores the new volume,
 * its pool and any thin-provisioning link in the database and starts a probe of the volume.
 * createStorageVolume builds the argument list for CreateOrModifyElementFromStoragePool. It picks
 * its Goal setting through getSetting, which reads the pool's RAID level from the database and
 * matches it against the settings returned by retrieveStorageSettingOfStorageCapabilities. After
 * the call, the returned element path is used to fetch the volume instance, the pool instance and
 * the thin-provisioning association from retrieveAllocatedFromThinProvisionPool, and these are
 * handed to a SubProbeVolume to be persisted. Success and failure are both reported inside the
 * returned TPCAsyncResult rather than thrown.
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
import com.ibm.tpc.disk.common.util.DiskReportingHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.disk.control.util.CreateStorageVolumesParameter;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.mapping.MapperResult;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

/**
 * Volume manager whose creation path adds a RAID-matched Goal setting and thin-provisioning
 * support on top of VolumeManagement.
 */
public class VolumeManagementHDS extends VolumeManagement {

	public VolumeManagementHDS(StorageConfigurationPlugin pPlugin,
			CIMClientWrapper pCIMClient, CIMObjectPath pStorageSystem,
			String pStorageSystemID, Token pToken) {
		super(pPlugin, pCIMClient, pStorageSystem, pStorageSystemID, pToken);
	}
	

    /**
     * pVolumeName and pCapData are only logged here; the name is not sent to the CIM method. The
     * result carries exactly one VolumeID on every path. Success gives rc 0, and any caught
     * failure gives rc 10001 together with a TPCServerException.
     */
    public TPCAsyncResult createStorageVolume(String pStoragePoolID, 
            CapabilityData pCapData, StorageSubsystem pStorageSubsystem, 
            CIMOM pCimom, CIMObjectPath pStoragePoolCIMOP, 
            String pVolumeName, long pSize, boolean thinProvision) {
        
        String cMethodName = "createStorageVolume";
       LogTraceHelper mLTH = LogTraceHelper.entry(this, cMethodName, 
               new Object[] {pStoragePoolID, pCapData, pStorageSubsystem, 
                              pCimom, pStoragePoolCIMOP, pVolumeName, 
                              String.valueOf(pSize)});
       
       // rc starts at -1, so the finally block reports status 0 unless the success branch set rc
       // to 0.
       TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
       
       // Created before the try so that every catch branch can return it, with at least the pool
       // ID filled in.
       VolumeID mRes = new VolumeID();
       mRes.setStoragePoolID(pStoragePoolID);

       try
       {
           // The four slots are ElementType, Goal, Size and InPool; the array is replaced by a
           // three-slot one when no Goal setting is found.
           final int ARRAY_SIZE = 4;
           
           CIMArgument<?>[] mInParams = new CIMArgument[ARRAY_SIZE];
           
           // Handed to invokeAsyncCIMMethod; the loop below reads the entry named TheElement from
           // it.
           CIMArgument<?>[] mOutParams = new CIMArgument[2];
           
           //Set the ElementType: 5 requests a thin provisioned volume, 2 a regular one
           UnsignedInteger16 elementType = null;
           if(thinProvision)
               elementType = new UnsignedInteger16(5);
           else
               elementType = new UnsignedInteger16(2);
               
           
           CIMArgument<Object> elementTypeArg = new CIMArgument<Object>(
                                   "ElementType",
                                   CIMDataType.UINT16_T, elementType);
           
           mInParams[0] = elementTypeArg;
           
           // Only the first capability of the pool is used below. An empty list throws at get(0)
           // and ends in the generic Exception branch.
           ArrayList<CIMObjectPath> mCapabilitiesOfPool = getCapabilitiesOfPool(pStoragePoolCIMOP);
           
           // The first key part of the pool ID is what getSetting compares with the pool's
           // INSTANCE_ID column.
           String[] keys = ExternalKeyConverter.obtainStoragePoolKeyParts(
                   pStoragePoolID, mLTH);

           String identifier = keys[0];
           CIMObjectPath stgSettingCOP = getSetting(mCapabilitiesOfPool.get(0), identifier);
           // The size is passed as a uint64 built from the decimal text of pSize, e.g. 1073741824
           // becomes UnsignedInteger64("1073741824").
           CIMArgument<Object> sizeArg = new CIMArgument<Object>("Size", 
                   CIMDataType.UINT64_T, new UnsignedInteger64(String.valueOf(pSize)));
           
           CIMArgument<Object> inPoolArg = new CIMArgument<Object>("InPool", 
                                             CIMDataType.getDataType(pStoragePoolCIMOP), pStoragePoolCIMOP);
           // With a setting, ElementType stays in slot 0 and Goal takes slot 1. Without one, the
           // array is rebuilt without Goal and ElementType is copied into the new slot 0.
           if (stgSettingCOP != null)
           {
               //para Goal: Use capabilities from 'capabilities of pool'
               CIMArgument<?> goalArg = 
                   new CIMArgument<Object>("Goal", 
                                    CIMDataType.getDataType(stgSettingCOP), stgSettingCOP);
               
               mInParams[1] = goalArg;
               mInParams[2] = sizeArg;
               mInParams[3] = inPoolArg;
           }else {
               mInParams = new CIMArgument[3];
               mInParams[0] = elementTypeArg;
               mInParams[1] = sizeArg;
               mInParams[2] = inPoolArg;
           }
           
           // The method is invoked on the configuration service associated with this storage
           // system. The last argument is a keyless path with the service's class name and
           // namespace.
           CIMObjectPath copAssStorConfServ = retrieveAssociatedStorageConfigurationService();
           invokeAsyncCIMMethod(copAssStorConfServ, 
                                "CreateOrModifyElementFromStoragePool", mInParams, mOutParams, 
                                "TheElement", 
                                "CIM_StorageVolume", new CIMObjectPath(copAssStorConfServ.getObjectName(), 
                                                                       copAssStorConfServ.getNamespace()));
           
           //Start volume probe, to persist the new volume into TPC db
           CIMInstance bNewVolInst = null;
           CIMInstance bPoolInst = null;
           CIMInstance allocatedFromThinProvisioningPoolInst = null;
           CIMObjectPath newVolumeCIMOP = null;
           
           // Null output slots and null values are skipped, so newVolumeCIMOP and bNewVolInst stay
           // null if no TheElement value comes back.
           for (int i = 0; i < mOutParams.length; i++)
           {
               CIMArgument<CIMObjectPath> out = (CIMArgument<CIMObjectPath>)mOutParams[i];
               if (out != null && out.getName().compareTo("TheElement") == 0)
               {
                   if (out.getValue() == null)
                   {
                       continue;
                   }
                   newVolumeCIMOP = out.getValue();
                   bNewVolInst = retrieveCIMInstance(newVolumeCIMOP);
               }
           }
           
           // The pool is read only once the new volume has been found; otherwise bPoolInst stays
           // null.
           if (bNewVolInst != null)
           {
               bPoolInst = retrieveCIMInstance(pStoragePoolCIMOP);
           }
           
          // A failed thin-pool lookup is only traced, and creation goes on without that
          // association.
          try {
            allocatedFromThinProvisioningPoolInst = retrieveAllocatedFromThinProvisionPool(newVolumeCIMOP);
        } catch (TPCServerException e) {
            mLTH.traceError("Internal error: CIMException", e);
        }
           
           //make subprobe
           SubProbeVolume mSubProbe = new SubProbeVolume(cPlugin.getParams(), this);
           // The row data read below come from this volume result; the result of persisting the
           // thin-pool association is not kept.
           MapperResult bRes = mSubProbe.persistVolumeOrPool(bNewVolInst, pStoragePoolID, newVolumeCIMOP);
           if(allocatedFromThinProvisioningPoolInst != null)      
               mSubProbe.persistVolumeOrPool(allocatedFromThinProvisioningPoolInst, pStoragePoolID, newVolumeCIMOP);
           
           // Rows are keyed by table name, and each table entry maps column info to the stored
           // value.
           Hashtable<?, ?> mInsertVals  = bRes.getAllRows();
           Hashtable<?, ?> mNewEntry = (Hashtable<?, ?>) mInsertVals.get(StorageVolume.getTablename());
           String bVolName = (String) mNewEntry.get(StorageVolume.getColumnInfo("NAME")); 
           String bVolNameFormat = (String) mNewEntry.get(StorageVolume.getColumnInfo("NAME_FORMAT"));
           
           ((CreateStorageVolumesParameter) cPlugin.getParams()).
               setVolumeElementName((String) mNewEntry.get(StorageVolume.getColumnInfo("DISPLAY_NAME")));
           
           // The volume key is framed from the persisted NAME and NAME_FORMAT plus the subsystem's
           // name and name format. A NAME_FORMAT that is not numeric throws NumberFormatException,
           // which ends in the generic handler.
           mRes.setStorageVolumeID(
                   ExternalKeyConverter.frameKeyStorageVolume(bVolName, 
                           Short.parseShort(bVolNameFormat), pStorageSubsystem.getName(), 
                           pStorageSubsystem.getNameFormat()));
           // The database auto ID comes from the ref_storagevolume_id key reference, parsed as an
           // int.
           mRes.setStorageVolumeAutoID(Integer.parseInt(bRes.getKeyReferences().get("ref_storagevolume_id")));
           
           // Persists the pool instance that was read after creation, passing no volume path.
           bRes = mSubProbe.persistVolumeOrPool(bPoolInst, pStoragePoolID, null);
           
           //Send the event notification for the UI
           indicateCreatedEntity(TResStorageVolumeTable.getTablename(), 
                             (String)mNewEntry.get(StorageVolume.getColumnInfo("SVID")), 
                             pStorageSubsystem.getSubsystemId());
           // The modified pool is identified by the POOL_ID stored in the new volume's row.
           indicateModifiedEntity(TResStoragePoolTable.getTablename(), 
                             (String)mNewEntry.get(StorageVolume.getColumnInfo("POOL_ID")));      
           
           //For each volume, probeStorageVolume should be called.
           DiskManager
               .get()
               .probeStorageVolume(
                       ExternalKeyConverter.escapeDelimiter(pStorageSubsystem.getName()) + "+"
                       + String.valueOf(pStorageSubsystem.getNameFormat()),
                   mRes.getStorageVolumeID(), 2);
           
           // rc 0 here is what makes the finally block keep status 1.
           mResult.setStatus(1);
           mResult.setRc(0);
           mResult.setResults(new VolumeID[] { mRes });
           mResult.setTPCMessage(new TPCMessage("HWN020001I", new String[] { cMethodName }));
       }
       catch (WBEMException ce)
       {
           // CIM failures are reported against getInstance and the client's string form, with rc
           // 10001.
           TPCMessage message;
           message = new TPCMessage("HWN021515E", new String[] { "getInstance", cCimClient.toString(), ce.toString() });
           mResult.setResults(new VolumeID[] { mRes });
           mResult.setTPCMessage(message);
           mResult.setRc(10001);
           mResult.setReturnException(DiskMessageHelper.getTPCServerException("HWN021515E", "getInstance", cCimClient.toString(), ce.toString(),
                   ce, mLTH));
           return mResult;
       } catch (DiskManagerTimeoutException e) {
           TPCMessage message;
           message = new TPCMessage("HWN021652E", new String[] { cCimClient.toString(), e.toString() });
           mResult.setResults(new VolumeID[] { mRes });
           mResult.setTPCMessage(message);
           mResult.setRc(10001);
           mLTH.traceError("Internal error: DiskManagerTimeoutException", e);
           mResult.setReturnException(DiskMessageHelper.getTPCServerException("HWN021650E", cCimClient, e, mLTH));
           return mResult;
       }
       catch (TPCServerException e)
       {
           // A TPCServerException from the helpers is returned unchanged as the result's
           // exception.
           TPCMessage message;
           message = new TPCMessage("HWN021503E", new String[] {});
           mResult.setResults(new VolumeID[] { mRes });
           mResult.setTPCMessage(message);
           mResult.setRc(10001);
           mResult.setReturnException(e);
           return mResult;
       }
       catch (Exception e)
       {
           // Catches everything else, including the runtime errors from empty capability lists,
           // missing rows or number parsing above.
           TPCMessage message;
           message = new TPCMessage("HWN021503E", new String[] {});
           mResult.setResults(new VolumeID[] { mRes });
           mResult.setTPCMessage(message);
           mResult.setRc(10001);
           mResult.setReturnException(DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH));
           
           return mResult;
       }
       finally
       {
           // The finally block runs after a catch block's return value has been chosen, but
           // mResult is the same object, so a failure still ends with status 0. For example, rc
           // 10001 gives status 0.
           if (mResult.getRc() == 0)
           {
               mResult.setStatus(1);
           }
           else
           {
               mResult.setStatus(0);
           }
           mLTH.exit(mResult);
       }
       
       return mResult;
    }
	
	/**
	 * Returns the first setting of pCapability whose InstanceID equals "RAID" plus the pool's RAID
	 * level, or null if none matches. Level 5 gives "RAID5". A level of -1 or a missing pool row
	 * gives "Unknown". The pool is looked up by pStoragePoolID in the INSTANCE_ID column.
	 */
	public CIMObjectPath getSetting(CIMObjectPath pCapability, String pStoragePoolID) throws TPCServerException {
        
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken,
                this,
                "getSetting",
                new Object[] { pCapability});
        
        CIMObjectPath mSetting = null;
        try{
            // Prepare the where clause
            HashMap<String, String> pAttributes = new HashMap<String, String> ();
            String sRaid = "Unknown";
            
            //Get the raidlevel from the pool and concatenate the String
            pAttributes.put("INSTANCE_ID", pStoragePoolID);
            // The connection and cursor are closed right after the single read, before any CIM
            // call, and errors while closing are ignored.
            DBConnection connection = ServiceUtils.getConnection();
            Hashtable mWhereClause = DiskReportingHelper.createWhereClauseMap(StoragePool.class,
                                                                                 pAttributes,
                                                                                 mLTH);
            StoragePool currInst = null;
            StoragePool.StoragePoolCursor spCursor = StoragePool.getCursor(connection, mWhereClause, null);
            // Only the first matching pool row is used.
            if(spCursor.next()){
                currInst = spCursor.getAttributes();
                int raidLevel = GUIEntityUtil.getRaidLevel(currInst.getDataRedundancyDef(), currInst.getPckRedundancyDef());
                if (raidLevel != -1) {
                    sRaid = "RAID" + raidLevel;
                }
            }
            // Close the cursor
            if (spCursor != null) {
                try {
                    spCursor.close();
                } catch (SQLException ignore) {
                }
            }
            if (connection != null) {
                try {
                    connection.close();
                } catch (SQLException ignore) {
                }
            }
            
            ArrayList<CIMObjectPath> mSettings = retrieveStorageSettingOfStorageCapabilities(pCapability);
            
            CIMObjectPath bSetting;
            for( int j = 0; j < mSettings.size(); j++){
                bSetting = mSettings.get(j);
                // The comparison is exact and case-sensitive on the string form of the InstanceID
                // key value.
                if(bSetting.getKey("InstanceID").getValue().toString().equals(sRaid)){
                    mSetting = bSetting;
                    break;
                }
            }

            return mSetting;
        }
        catch(SQLException pEx) {
            // Only SQL errors are converted here; CIM errors from the settings lookup already
            // arrive as TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), mLTH);
        }
        finally {
            mLTH.exit(null);
        }
    }
	
	/**
	 * Plain creation requests always go through the full method with thin provisioning off.
	 */
	@Override
	public TPCAsyncResult createStorageVolume(String pStoragePoolID, 
			CapabilityData pCapData, StorageSubsystem pStorageSubsystem, 
			CIMOM pCimom, CIMObjectPath pStoragePoolCIMOP, 
			String pVolumeName, long pSize) {
	    
	    return createStorageVolume(pStoragePoolID, pCapData, pStorageSubsystem, 
                pCimom, pStoragePoolCIMOP, pVolumeName, pSize, false);
	}
	
	/**
     * Retrieve Storage Setting from Storage Capabilities
     * @param pStorageCapability 
     * @return          CIM object paths of the storage settings associated 
     *                  with the given storage capabilities.
     * @throws TPCServerException 
     */
    public ArrayList<CIMObjectPath> retrieveStorageSettingOfStorageCapabilities(CIMObjectPath pStorageCapability) 
                    throws TPCServerException 
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, 
                    "retrieveStorageSettingOfStorageCapabilities", new Object[] {pStorageCapability});
        
        ArrayList<CIMObjectPath> mAssociatedSettings = new ArrayList<CIMObjectPath>();
        CloseableIterator<?> mSettings = null;
        try
        {
            // Follows the settings-to-capabilities association from the capability in the
            // Antecedent role to settings in the Dependent role, and fetches object names only.
            mSettings = cCimClient.associatorNames(pStorageCapability, 
                    "HITACHI_StorageSettingsAssociatedToCapabilities", 
                    "HITACHI_StorageSetting", 
                    "Antecedent", 
                    "Dependent", cLogTraceHelper);
            
            // Every returned path is kept, so an association with no settings gives an empty list
            // rather than null.
            while (mSettings.hasNext())
            {
                CIMObjectPath bSetting = (CIMObjectPath)mSettings.next();
                mAssociatedSettings.add(bSetting);
            }
        }
        catch (WBEMException e) {
            e.printStackTrace();
            mLTH.traceError("Internal error: CIMException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021515E", "associatorNames", cCimClient.toString(), e.toString(), e, mLTH);  
        }
        finally
        {
            // The iterator is closed on both success and failure before the exit trace.
            if (mSettings != null) mSettings.close();  
            mLTH.exit(mAssociatedSettings);
        }
        
        return mAssociatedSettings;
    }
    
    /**
     * Retrieve Thin Provision Pool from the volume
     * @param pVolume
     * @throws TPCServerException 
     */
    public CIMInstance retrieveAllocatedFromThinProvisionPool(CIMObjectPath pVolume) 
                    throws TPCServerException 
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, 
                    "retrieveAllocatedFromThinProvisionPool", new Object[] {pVolume});
        CIMInstance mAllocatedFromThinProvisionPool = null;
        CloseableIterator<?> mAllocatedFromThinProvisionPoolIterator = null;
        try
        {
            //get the association for thin provision
            mAllocatedFromThinProvisionPoolIterator = cCimClient.references(pVolume, 
                "HITACHI_AllocatedFromThinProvisioningPool",  
                "Dependent", 
                true, true, null, cLogTraceHelper);
            
            // references returns association instances, so this yields the first association
            // object referring to the volume as Dependent, not the pool itself. It yields null if
            // there is none.
            while (mAllocatedFromThinProvisionPoolIterator.hasNext())
            {
                mAllocatedFromThinProvisionPool = (CIMInstance)mAllocatedFromThinProvisionPoolIterator.next();
                break;
            }
        }
        catch (WBEMException e) {
            e.printStackTrace();
            mLTH.traceError("Internal error: CIMException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021515E", "associators", cCimClient.toString(), e.toString(), e, mLTH);  
        }
        finally
        {
            // The if covers only the try, so mLTH.exit still runs when the iterator is null;
            // errors while closing are ignored.
            if (mAllocatedFromThinProvisionPoolIterator != null) 
                try
                {
                    mAllocatedFromThinProvisionPoolIterator.close();
                }
                catch (Exception ignore)
                {/*ignore*/}
                mLTH.exit(mAllocatedFromThinProvisionPool);
        }
        
        return mAllocatedFromThinProvisionPool;
    }
	
}
