/*
 * Stores a CIM_StorageSetting instance for the CIM_StorageVolume passed with it. process resolves
 * the namespace ID once and caches it, then asks the processor for the volume's keys. Only when
 * the keys' subsystem equals DEVICEID does it add reference properties to the setting and hand it
 * to handleEntity. A volume with no keys, or one belonging to another subsystem, is traced and
 * still counts as success. Errors become rc -1001, and the followers run only at rc 0.
 */
package com.ibm.tpc.disk.collection.step;

import com.ibm.tpc.IStep;
import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.ProbePerfTracker;
import com.ibm.tpc.discovery.TrackProbePerformance;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.parser.CIMProcessor;
import com.ibm.tpc.disk.CIMNames;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Map;

import javax.cim.CIMInstance;

public
class PersistStorageSettingForVolume extends AbstractDiscoverStep implements IStep, CIMNames
{

    private DiskCIMProcessor cDiskCIMProcessor = null;
    /**
     * Holds the namespace ID resolved on the first call. While it is null, each call retries the
     * lookup.
     */
    private String cNamespaceID = null;

    public  PersistStorageSettingForVolume(DiskCIMProcessor pDiskCIMProcessor)
    {
        cDiskCIMProcessor = pDiskCIMProcessor;
    	LogTraceHelper mLTH = LogTraceHelper.entry(this, "PersistStorageSettingForVolume", (Object[])null);
    	mLTH.exit((Object)null);
    }

    public boolean process(String pDiscoverRequest, Map pParameters) throws Exception
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[] {pDiscoverRequest});

        // The action is finished in the finally block, so the timing covers the persist attempt
        // even when it fails. It does not cover the followers run afterwards.
        ProbePerfTracker.ProbeAction mProbeAction = TrackProbePerformance.startProbeAction(Router.getRouter().getRequest(pDiscoverRequest).getScannerId(), ProbePerfTracker.STEP_PERSIST_STORAGESETTING);
            TPCResult mReturn = new TPCResult(0);
            Integer mVolumeID = new Integer(Integer.MIN_VALUE);
            String mCIMServiceURL = null;
            String mCIMNamespace = null;
            // These lookups and conversions run before the try. An exception here therefore goes
            // straight to the caller instead of becoming rc -1001.
            CIMInstance mStorageVolumeInstance = (CIMInstance)pParameters.get("CIM_StorageVolume");
            String mVolumeCOP = mStorageVolumeInstance.getObjectPath().toString();
            Map mStorageVolumeProperties = CIMProcessor.convertPropertiesToHashtable(mStorageVolumeInstance.getProperties(), new Hashtable());
            CIMInstance mStorageSettingInstance = (CIMInstance)pParameters.get("CIM_StorageSetting");
            Hashtable mStorageSettingProperties = CIMProcessor.convertPropertiesToHashtable(mStorageSettingInstance.getProperties(), new Hashtable());
        try
        {
            // DEVICEID arrives as a String. A value that is not a number is caught by the
            // Throwable handler and becomes rc -1001.
            int mSubsystemID = Integer.parseInt((String)pParameters.get("DEVICEID"));         
            // The service URL is read on every call, as the job's resource id; the namespace only
            // while the namespace ID is not cached.
            mCIMServiceURL = ((String[])pParameters.get("CIMOM"))[0];
            if (cNamespaceID == null)
            {
                mCIMNamespace  = ((String[])pParameters.get("CIMOM"))[1];
                cNamespaceID = cDiskCIMProcessor.getNamespaceID(mCIMServiceURL, mCIMNamespace, mLTH);
            }
            
            if (cNamespaceID != null) {
                // As read here, the keys array holds: [0] the name String, [1] the name format
                // Integer, [2] the subsystem ID Integer, and [3] the volume ID Integer. A null
                // result means the volume is unknown.
                Object[] mVolKeys = cDiskCIMProcessor.getVolumeKeys((Hashtable)mStorageVolumeProperties, Integer.parseInt(cNamespaceID));                   
                if (mVolKeys != null)
                {
                    // For example, with DEVICEID "7" and a subsystem key of 7 the setting is
                    // stored. With a key of 8, the volume is only traced and rc stays 0.
                    if (((Integer)mVolKeys[2]).intValue() == mSubsystemID)
                    {
                        JobInfo bJob = new JobInfo();
                        bJob.setResourceId(mCIMServiceURL);
                        // The volume's keys are added to the setting's properties as strings under
                        // ref_ names before the setting is passed to handleEntity.
                        mStorageSettingProperties.put("ref_name", (String) mVolKeys[0]);
                        mStorageSettingProperties.put("ref_name_format", ((Integer) mVolKeys[1]).toString());
                        mStorageSettingProperties.put("ref_storagevolume_id", ((Integer)mVolKeys[3]).toString());
                        mStorageSettingProperties.put("originalcimclassname", "CIM_StorageSetting");
                        mLTH.traceInfo("update StorageSettingData for Volume " + mVolumeID);
                        cDiskCIMProcessor.handleEntity(bJob, mStorageSettingInstance.getClassName(), mStorageSettingProperties);
                    }
                    else
                    {
                        mLTH.traceInfo("Volume "+ mVolumeCOP + " does not belong to subsystem " + mSubsystemID);
                    }
                }
                else
                {
                    mLTH.traceInfo("Volume " + mVolumeCOP + " not found in CIM_KEY_VOLUME.");
                }
            }
            else { 
                mLTH.traceWarning("Namespace ID not found for Volume: " + mVolumeCOP);
            }
        }
        catch (SQLException bSQLEx)
        {
            // handleSQLException decides the outcome. If it returns normally, rc stays 0 and the
            // followers run. Only if it throws is the original exception traced and the step
            // failed.
            try
            {
                cDiskCIMProcessor.handleSQLException(mLTH, bSQLEx, "PersistStorageSettingForVolume.process");
            }
            catch (SQLException bInnerEx)
            {
                mLTH.traceError("HWN021503E", bSQLEx);
                mReturn.setRc(-1001);
            }
        }
        catch (Throwable bEx)
        {
            mLTH.traceError("HWN021503E", bEx);
            mReturn.setRc(-1001);
        }
        finally
        {
            TrackProbePerformance.finishedProbeAction(mProbeAction);
            mLTH.exit(mReturn);
        }
        // Place Execution in next steps
        if (mReturn.getRc() == 0)
        {
            boolean bReturn = processNext(pDiscoverRequest, pParameters);
            // A follower failure is reported here as -1001, where the other steps use 1.
            mReturn.setRc(bReturn ? 0 : -1001);
        }
        return mReturn.getRc() == 0;
    }

}
