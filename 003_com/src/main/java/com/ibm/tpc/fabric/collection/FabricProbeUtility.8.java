package com.ibm.tpc.fabric.collection;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.fabric.CIMNames;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import javax.cim.CIMInstance;
import javax.wbem.CloseableIterator;

public class FabricProbeUtility implements CIMNames 
{
    private FabricLogTraceHelper mLTH = new FabricLogTraceHelper();
		
	/**
	 * Persists one switch port and the devices logged in through it. Returns 0 when everything was
	 * stored and 1 on the first failure. A failure to store the port, or any target port, stops
	 * the method at once; a failure to set the parent port is recorded, but the method still
	 * finishes.
	 */
	public int persistTopology(Request mRequest, FabricCIMProcessor mProcessor, String mScanId, FabricEntityData mSData, FabricEntityData mPortData, HashMap<String, Integer> mPortWWNToTrunkIdMap) throws Exception
	{		
		String mPortName = null;
		MapperResult mMapperRst = null; 
		String mPortId = null;
		String mSwitchWWN = null;
		final String mMethodName = "persistTopology";

        mLTH.traceEntry(this, mMethodName);
            
		final ILogger mJobLogger = mRequest.getJobLogger();

		int rc = 0;
		
		try
		{					
			//Get port perm (wwn) address or port name
			mPortName = (String)CIMInstanceHelper.getCIMProperyValue(mPortData.getInstance(""), "PermanentAddress");

			mSwitchWWN = mSData.getName();
			CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();
			
			//Persist BLADE_PORT
			try
			{
				// The port has to be stored before its targets, because the "ref_port_id" key it
				// yields is what each target row and the parent-port link refer to.
				mMapperRst = persistBladePort(mRequest, mPortData, mSwitchWWN, null, mCimom, -1, 
											  null, mProcessor, mScanId, mPortWWNToTrunkIdMap);
			}
			catch(Exception mex)
			{
				rc = 1;
				// The finally block still traces exit with rc 1 even though this returns early.
				return rc;
			}	
			
			if(mMapperRst!=null)
			{
				mPortId = (String)mMapperRst.getKeyReferences().get("ref_port_id");
			}
				
			// Without a port id the targets would have nothing to point at, so none of them are
			// stored.
			if(mPortId == null)
			{
				mLTH.traceWarning(this, mMethodName,"REF_PORT_ID is null from persisting T_RES_PORT for port "+mPortName);
				if(Configuration.debug)
					System.err.println("REF_PORT_ID is null from persisting T_RES_PORT for port "+mPortName);
				
				rc = 1;
				return rc;
			}

			ArrayList<FabricEntityData> mTgtPortList = mPortData.getSubEntities();	
			
			//No logged in devices/targets
			if(mTgtPortList==null || (mTgtPortList!=null && mTgtPortList.size()==0))
				return rc;
		
			//get Target Port info
			for(Iterator<FabricEntityData> tgtIterator = mTgtPortList.iterator(); tgtIterator.hasNext();)
			{
				FabricEntityData mTgtPortData = tgtIterator.next();
				CIMInstance mStgPortInst = mTgtPortData.getInstance("");

				//Persist TARGET data into T_RES_PORT, T_RES_HOST_PORT
				try
				{
					// Every target is linked to the same switch port id and port name.
					persistTgtPort(mRequest, mStgPortInst, mPortId, mPortName, null, mProcessor, mScanId,mPortWWNToTrunkIdMap);
				}
				catch(Exception mex)
				{
					mLTH.traceWarning(this, mMethodName,"Exception in Persist target port of "+CIMInstanceHelper.getCIMProperyValue(mStgPortInst, "PermanentAddress"));
					if(Configuration.debug)
						System.err.println("Exception in Persist target port of "+CIMInstanceHelper.getCIMProperyValue(mStgPortInst, "PermanentAddress"));
					
					if(mJobLogger!=null)
					{
                        mJobLogger.exception(IRecordType.TYPE_INFO,getClass().getName(),mMethodName,mex);
					}
								
					// One failed target abandons the remaining ones. Targets stored before it stay
					// stored.
					rc = 1;
					return rc;
				}
			}		

			// This runs only after every target was stored. A null result means there is no parent
			// port to link.
			String parentPortWWN=handleParentPhysicalPortWWN(mTgtPortList);
			if (parentPortWWN!=null){
			try {
					FabricDbAccess.setParentPort2PortID(parentPortWWN,mPortId);
				} catch (Exception e) {
					mLTH.traceWarning(this, mMethodName, "Exception in saving parent_por2port_id "+ parentPortWWN);
				if (mJobLogger!=null)
					mJobLogger.exception(IRecordType.TYPE_INFO,getClass().getName(),mMethodName,e);
				// rc is set here without returning, so the method falls through to the shared exit
				// trace and return.
				rc = 1;
				}	
			}
		}
		finally
		{
            mLTH.traceExit(this, mMethodName, rc);
		}

		return rc;
	}

	/**
	 * Gathers product, access point, software, zone capability and capability data for one switch,
	 * then persists the switch. Each step has its own catch, so a failure only sets rc to 1 and
	 * the later steps still run. The return value says whether any step failed, not which one.
	 */
	public int populateEmbedSingleSwitch(Request pRequest, FabricEntityData mSData, String mFabricWWN, FabricCIMProcessor mProcessor)
	{		
		String method = "populateEmbedSingleSwitch";
		
		mLTH.traceEntry(this, method);
		
		ILogger mJobLogger = pRequest.getJobLogger();
		
		int rc = 0;
		
		try
		{		
		
			try
			{
				getProductOfSwitchViaCIMEnum(mSData, pRequest);
			}			
			catch(Exception me)
			{
				mLTH.traceWarning(this, method,"Cannot get PhysicalPackage/Product for Switch "+mSData.getName());
				if(Configuration.debug)
					System.out.println("Cannot get PhysicalPackage/Product for Switch "+mSData.getName());
				
				if(mJobLogger!=null)
				{
                    mJobLogger.exception(IRecordType.TYPE_INFO,getClass().getName(),method,me);
				}				
				
				rc = 1;
			}
		
			try
			{				
				getSAPForSystemViaCIMEnum(mSData, pRequest);
			}
			catch(Exception mep)
			{
				mLTH.traceWarning(this, method,"Cannot get RemoteAccessPoint for Switch "+mSData.getName());
				if(Configuration.debug)
					System.out.println("Cannot get RemoteAccessPoint for Switch "+mSData.getName());
				
				if(mJobLogger!=null)
				{
                    mJobLogger.exception(IRecordType.TYPE_INFO,getClass().getName(),method,mep);
				}
								
				rc = 1;
			}
		
		
			try
			{
				getSoftwareOfDeviceViaCIMEnum(mSData, pRequest);
			}
			catch(Exception mep)
			{
				mLTH.traceWarning(this, method,"Cannot get softwareidentity for Switch "+mSData.getName());
				if(Configuration.debug)
					System.out.println("Cannot get softwareidentity for Switch "+mSData.getName());
				
				if(mJobLogger!=null)
				{
                    mJobLogger.exception(IRecordType.TYPE_INFO,getClass().getName(),method,mep);
				}	
				
				rc = 1;
			}		
		
//			If no zone capabilities instance is held for the switch yet, either generate a default one
//			or retrieve it from the switch, depending on the firmware level.
			CIMInstance mZoneCap = mSData.getInstance("ZONECAPABILITY");
			
			// A zone capability instance already held on the switch data is reused as is.
			if (mZoneCap == null)
			{
				try
				{
//					Don't try to do this on firmware levels < v5.2.1b
					
					if (!FabricDbAccess.verifySwitchFirmwareInFabric(mFabricWWN, "5", "2", "1", "b", true))
					{
						mZoneCap = FabricDbAccess.createDefaultBrocadeSMISZoneCapabilityInstance(mSData.getName(), mSData.getInstance("").getObjectPath().getNamespace());
						mLTH.traceWarning(this, method, "Using a generated zone capabilities instance for fabric "+mFabricWWN +" and switch " + mSData.getName());
					}
					else
					{
						mZoneCap = getZoneCapabilityFrmComputerSystemViaCIMEnum(pRequest, mSData);
					}
				}
				catch(Exception mep)
				{
					mLTH.traceWarning(this, method,"Cannot get zone capabilities");
					if(Configuration.debug)
						System.out.println("Cannot get zone capabilities");
					
					if(mJobLogger!=null)
					{
                        mJobLogger.exception(IRecordType.TYPE_INFO,getClass().getName(),method,mep);
					}	
					
					rc = 1;
				}
			}

			// This stays -1 when the switch is not new or when persisting the capability fails,
			// and -1 is what persistSwitch receives in those cases.
			int mFabswCapId = -1;
		
			try
			{
				if(mSData.isNewEntity())
				{
					// If the capability lookup above failed, mZoneCap may still be null at this
					// point.
					mFabswCapId = persistFabSWCapabilityData(pRequest, mSData, mZoneCap);
				}	
				else
				{
					updateFabSWCapabilityData(pRequest, mSData, mZoneCap);
				}
			}
			catch(Exception mfsw)
			{
				mLTH.traceWarning(this, method,"Cannot set FabSwCapabilityData for Switch "+mSData.getName());
				if(Configuration.debug)
					System.out.println("Cannot set FabSwCapabilityData for Switch "+mSData.getName());
				
				if(mJobLogger!=null)
				{
                    mJobLogger.exception(IRecordType.TYPE_INFO,getClass().getName(),method,mfsw);
				}	
				
				rc = 1;
			}
			
			try
			{
				// The switch is persisted even when earlier steps failed, using whatever data they
				// produced.
				persistSwitch(pRequest, mSData, mFabricWWN, mFabswCapId, null, mProcessor);
			}
			catch(Exception mth)
			{
				mLTH.traceWarning(this, method,"Failed to persist data for Switch "+mSData.getName());
				if(Configuration.debug)
					System.out.println("Failed to persist data for Switch for Switch "+mSData.getName());	
				
				if(mJobLogger!=null)
				{
                    mJobLogger.exception(IRecordType.TYPE_INFO,getClass().getName(),method,mth);
				}					
				
				rc = 1;
			}
		}
		finally
		{
            mLTH.traceExit(this, method, rc);
		}
		return rc;
	}
	
	/**
	 * Builds the list of top entities for a zone probe and returns a map from each top entity's
	 * object path to the list of fabric object paths under it. For a fabric whose class name
	 * contains "cisco", the top entity is its VSAN rather than the fabric. mTopEntityList is
	 * filled in place.
	 */
	public Hashtable getTopFabricEntity4ZoneProbe(Request mRequest, Hashtable mFList, ArrayList mTopEntityList)
	{
            String method = "getTopFabricEntity4ZoneProbe (Hashtable)";
            
            mLTH.traceEntry(this, method);
            
            ArrayList mvlist = new ArrayList();
            try
            {	
		CIMInstance mFInst = null;
		FabricEntityData mFData = null;
		ArrayList mFablist = null;
		String mSubProfile=null;
		Hashtable mTopEntity2Fabric = new Hashtable();
		// The order of a Hashtable enumeration is not defined, so which fabric first creates a
		// shared VSAN entry can change from run to run.
		for(Enumeration mFinalFabs = mFList.elements(); mFinalFabs.hasMoreElements();)
		{
                    mFablist = new ArrayList();
                    mFData = (FabricEntityData)mFinalFabs.nextElement();
                    mFInst = mFData.getInstance("");

                    String mCName = mFInst.getClassName().toLowerCase();

                    if(mCName.indexOf("cisco")!=-1)
                    {
                        //Get the VSan
			CIMOMSelector.SwitchConnectionData mCimomInfo = mFData.getCIMOM();
			Hashtable mParam = new Hashtable();
			mParam.put("IN_SYSTEM_ADMINDOMAIN", mFInst);
			String[] cimomString = {(String)mCimomInfo.getCimom().getServiceUrl(),(String)mCimomInfo.getCimNamespace(),
                                                                mCimomInfo.getCimom().getUserId(),mCimomInfo.getCimom().getEncryptedPassword()};
			mParam.put("CIMOM",cimomString); 
			setTimeout(mRequest, mParam);
			try{
                            CloseableIterator mVsanEnum = getEntityFromCIM(mRequest, mParam,"collectVSANFromFabric");
                            // Only the first VSAN returned is used, even if more are returned.
                            if(mVsanEnum.hasNext())
                            {
				CIMInstance mVsanInst = (CIMInstance)mVsanEnum.next();
                                String mKey = mVsanInst.getObjectPath().toString();
                                // If two fabrics resolve to the same VSAN path, the VSAN is added
                                // only once and both fabrics are mapped to it. For example,
                                // fabrics A and B sharing VSAN V give V -> [A, B].
                                if(!mvlist.contains(mKey))
				{	
                                    FabricEntityData mVsanData = new FabricEntityData();
                                    mVsanData.setDataFromInstance("", mVsanInst);
                                    mVsanData.setCIMOM(mCimomInfo);
                                    // The subprofile comes from the fabric and is set on the VSAN
                                    // entity; the fabric entity itself is left unchanged on this
                                    // branch.
                                    mSubProfile=mFData.getSubProfile();
                                    if (mSubProfile == null)
                                    {
                                        try 
                                        {
                                            mSubProfile=FabricDbAccess.getSupportedSubProfile(mFData.getName());
                                        }
                                        catch(Exception ex) {}
					}
                                    if (mSubProfile!=null)
                                        mVsanData.setSubProfile(mSubProfile);
                                    mTopEntityList.add(mVsanData);
                                    mvlist.add(mKey);
                                    //Map the top entity to Fabric
                                    mFablist.add(mFInst.getObjectPath().toString());
                                    mTopEntity2Fabric.put(mKey, mFablist);		                                                                
				}
				else //if instance is already there we should still map the top entity to Fabric
                                {
                                    ArrayList mflist = (ArrayList)mTopEntity2Fabric.get(mKey);
                                    mflist.add(mFInst.getObjectPath().toString());
				}
			}
			// This is reached only when no exception is thrown, so the enumeration is closed on
			// the normal path only.
			closeEnumeration(mVsanEnum);	
			} 
				
			catch(Exception ml)
			{
                            mLTH.traceWarning(this, method,"Failed to retrieve VSAN for Fabric "+mFData.getName());
                            if(Configuration.debug)
                                System.out.println("Failed to retrieve VSAN for Fabric "+mFData.getName());
			}
                    }
                    else
                    {
			mSubProfile=mFData.getSubProfile();
			if (mSubProfile == null)
			{
                            try 
                            {
                                mSubProfile=FabricDbAccess.getSupportedSubProfile(mFData.getName());
                            }
                            catch(Exception ex) {}
                            if (mSubProfile!=null)
                                mFData.setSubProfile(mSubProfile);
			}	
			mTopEntityList.add(mFData);
			mFablist.add(mFInst.getObjectPath().toString());
			//map the top entity to fabric
			mTopEntity2Fabric.put(mFInst.getObjectPath().toString(), mFablist);
                }		
            }
            return mTopEntity2Fabric;
            }
        finally
            {
                mLTH.traceExit(this, method);
            }
	}
	
	/**
	 * Same as the Hashtable overload, except that fabrics are visited in list order, so for a
	 * shared VSAN the first fabric in the list creates the entry.
	 */
	public Hashtable getTopFabricEntity4ZoneProbe(Request mRequest, ArrayList mFList, ArrayList mTopEntityList)
	 {
		String method = "getTopFabricEntity4ZoneProbe (ArrayList)";
		
		mLTH.traceEntry(this, method);
		
        ArrayList mvlist = new ArrayList();
		Hashtable mTopEntity2Fabric = new Hashtable();
		try
		{
		FabricEntityData mFData = null;
		CIMInstance mFInst = null;
		ArrayList mFablist = null;
		String mSubProfile=null;
		for(int i=0; i<mFList.size(); i++)
		{
			mFablist = new ArrayList();
			mFData = (FabricEntityData)mFList.get(i);
			
			mFInst = mFData.getInstance("");
			String mCName = mFInst.getClassName().toLowerCase();
			
			if(mCName.indexOf("cisco")!=-1)
			{
				//Get the VSan
				CIMOMSelector.SwitchConnectionData mCimomInfo = mFData.getCIMOM();
				Hashtable mParam = new Hashtable();
				mParam.put("IN_SYSTEM_ADMINDOMAIN", mFInst);
				String[] cimomString = {(String)mCimomInfo.getCimom().getServiceUrl(),(String)mCimomInfo.getCimNamespace(),mCimomInfo.getCimom().getUserId(),mCimomInfo.getCimom().getEncryptedPassword()};
				mParam.put("CIMOM",cimomString); 
				setTimeout(mRequest, mParam);

				try{
				CloseableIterator mVsanEnum = getEntityFromCIM(mRequest, mParam,"collectVSANFromFabric");
				if(mVsanEnum.hasNext())
				{
					CIMInstance mVsanInst = (CIMInstance)mVsanEnum.next();
					String mKey = mVsanInst.getObjectPath().toString();
					if(!mvlist.contains(mKey))
					{
					FabricEntityData mVsanData = new FabricEntityData();
					mVsanData.setDataFromInstance("", mVsanInst);
					mVsanData.setCIMOM(mCimomInfo);
					mSubProfile=mFData.getSubProfile();
					if (mSubProfile == null)
					{
						try 
						{
							mSubProfile=FabricDbAccess.getSupportedSubProfile(mFData.getName());
						}
						catch(Exception ex) {}
					}
					if (mSubProfile!=null)
						mVsanData.setSubProfile(mSubProfile);
					mTopEntityList.add(mVsanData);
					mvlist.add(mKey);
					//Map the top entity to Fabric
					mFablist.add(mFInst.getObjectPath().toString());
					mTopEntity2Fabric.put(mKey, mFablist);		                                                                
				    }
					//if instance is already there we should still map the top entity to Fabric
					else 
                    {
                        ArrayList mflist = (ArrayList)mTopEntity2Fabric.get(mKey);
                        mflist.add(mFInst.getObjectPath().toString());
                    }
				}
				
				closeEnumeration(mVsanEnum);	
				} 
				catch(Exception ml)
				{
					mLTH.traceWarning(this, method,"Failed to retrieve VSAN for Fabric "+mFData.getName());
					if(Configuration.debug)
						System.out.println("Failed to retrieve VSAN for Fabric "+mFData.getName());
				}
				
			}
			else
			{
				mSubProfile=mFData.getSubProfile();
				if (mSubProfile == null)
				{
					try 
					{
						mSubProfile=FabricDbAccess.getSupportedSubProfile(mFData.getName());
					}
					catch(Exception ex) {}
					if (mSubProfile!=null)
						mFData.setSubProfile(mSubProfile);
				}	
				
				mTopEntityList.add(mFData);
				mFablist.add(mFInst.getObjectPath().toString());
				//map the top entity to fabric
				mTopEntity2Fabric.put(mFInst.getObjectPath().toString(), mFablist);	
			}
			
		}
		

		}
		finally
		{
            mLTH.traceExit(this, method);
		}
		
		return mTopEntity2Fabric;
	}
	
	/**
	 * Asks the CIM server for the zone capability of a top entity, using the given command name.
	 * Returns the first instance, or null when there is none or the query fails. A failure is
	 * logged to the job log as an error and is not thrown.
	 */
	public CIMInstance getZoneCapability(Request mRequest, FabricEntityData mTopEntityData, String mCmd)
	{
		String method = "getZoneCapability";
		mLTH.traceEntry(this, method);
		
		CIMInstance mZoneCapabilityInst = null;
		
		try
		{
			ILogger mJobLogger = mRequest.getJobLogger();
		
			CIMOMSelector.SwitchConnectionData mCimomInfo = mTopEntityData.getCIMOM();
			CIMInstance mTopInst = mTopEntityData.getInstance("");
			Hashtable mParam = new Hashtable();
			mParam.put("IN_SYSTEM_TOPENTITY", mTopInst);
			String[] cimomString = {(String)mCimomInfo.getCimom().getServiceUrl(),
									(String)mCimomInfo.getCimNamespace(),
									mCimomInfo.getCimom().getUserId(),
									mCimomInfo.getCimom().getEncryptedPassword()
									};
			mParam.put("CIMOM",cimomString); 
			setTimeout(mRequest, mParam);
	
			CloseableIterator mZCEnum = null;
			
			try
			{
				mZCEnum = getEntityFromCIM(mRequest, mParam, mCmd);
				if(mZCEnum.hasNext())
				{
					mZoneCapabilityInst = (CIMInstance)mZCEnum.next();
				}
			}
			catch (Exception e)
			{
				mLTH.traceWarning(this, method, "Failed to retrieve ZoneCapability for TopEntity "+mTopInst.getObjectPath());
				if(Configuration.debug)
					System.out.println("Failed to retrieve ZoneCapability for Fabric "+mTopInst.getObjectPath());
				
				if(mJobLogger!=null)
					mJobLogger.message(IRecordType.TYPE_ERROR, getClass().getName(), method, "BTAFM5007E", "CIM_ZoneCapabilities");
			}
			finally
			{
				// mZCEnum is still null if getEntityFromCIM threw, so closeEnumeration may be
				// called with null here.
				closeEnumeration(mZCEnum);
			}
		}
		finally
		{
			// The returned instance is included in the exit trace only when tracing at level 4 is
			// on.
			if (mLTH.isTracing(4))	
				mLTH.traceExit(this, method, mZoneCapabilityInst);
			else
				mLTH.traceExit(this, method);
		}

		return mZoneCapabilityInst;
	}

}
