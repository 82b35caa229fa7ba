package com.ibm.tpc.disk.control;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.interfaces.NotAvailableException;
import com.ibm.tpc.disk.common.CIM.CIMClientPool;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.disk.common.CIM.HardwareIDMangement;
import com.ibm.tpc.disk.common.CIM.HardwareIDMangementSVC;
import com.ibm.tpc.disk.common.CIM.MappingManagement;
import com.ibm.tpc.disk.common.CIM.MappingManagementSVC;
import com.ibm.tpc.disk.common.CIM.VolumeManagement;
import com.ibm.tpc.disk.common.CIM.VolumeManagementSVC;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.DiskReportingHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.exceptions.EntityNotFoundException;
import com.ibm.tpc.disk.control.util.AssignStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;
import com.ibm.tpc.disk.control.util.CreateSVCStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.HardwareIDCollection;
import com.ibm.tpc.disk.control.util.ModifyStoragePoolParameter;
import com.ibm.tpc.disk.control.util.StorageHardwareID;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.IoGroup;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.cim.CIMObjectPath;

public class StorageConfigurationPluginSVC extends StorageConfigurationPlugin
{
	
    /**
     * public constructor
     */
    public StorageConfigurationPluginSVC (ConfigurationParameter pParams)
    {
        super(pParams);
    }

    /**
     * Returns the SVC volume management, created on first use.
     */
    public VolumeManagement getVolumeManagement ()
    {
        // Created once on first use and reused, so it keeps the client wrapper the parameters held
        // at that time.
        if (cVolumeManagement == null)
        {
            cVolumeManagement = new VolumeManagementSVC ( this
                                                        , this.cParams.getCIMClientWrapper()
                                                        , this.cParams.getStorageSubsystemCIMOP()
                                                        , this.cParams.getStorageSubsystemID()
                                                        , this.cParams.getToken()
                                                        );
        }
        
        return cVolumeManagement;
    } // End of getVolumeManagement

    /**
     * Returns the SVC mapping management, created on first use.
     */
    public MappingManagement getMappingManagement ()
    {
        // Created once on first use and reused afterwards.
        if (cMappingManagement == null)
        {
            cMappingManagement = new MappingManagementSVC ( this
                                                          , this.cParams.getCIMClientWrapper()
                                                          , this.cParams.getStorageSubsystemCIMOP()
                                                          , this.cParams.getCapability()
                                                          , this.cParams.getStorageSubsystemID()
                                                          , this.cParams.getToken()
                                                          );
        }
        
        return cMappingManagement;
    } // End of getMappingManagement

    /**
     * Returns the SVC hardware ID management, created on first use.
     */
    public HardwareIDMangement getHardwareIDManagement ()
    {
        // Created once on first use and reused afterwards.
        if (cHardwareIDManagement == null)
        {
            cHardwareIDManagement = new HardwareIDMangementSVC ( this
                                                               , this.cParams.getCIMClientWrapper()
                                                               , this.cParams.getStorageSubsystemCIMOP()
                                                               , this.cParams.getStorageSubsystemID()
                                                               , this.cParams.getToken()
                                                               );
        }
        
        return cHardwareIDManagement;
    } // End of getHardwareIDManagement

    /**
     * Creates the SVC virtual disks, handling the different virtual disk types 
     * (space efficient/sequential/striped) given by the parameter object.
     */
    public TPCAsyncResult[] createSVCVDisks(final CreateSVCStorageVolumesParameter pParam) throws NotAvailableException, Exception
    {
    	// Stays null unless the result array is built, which is the value the exit trace logs on
    	// failure.
    	TPCAsyncResult[] mAsyncResult = null;

    	LogTraceHelper mLTH = LogTraceHelper.entry(pParam.getToken(), StorageConfigurationPluginSVC.this, "createSVCVDisks", new Object[] {pParam});
    	
    	try
    	{
	
	    	// we call the solid VolumeManagementAPI.
	    	Vector mResult = new Vector();
	    	
	    	// ok, we're looping over all CIMOPs of the required storage pools.
	    	CIMObjectPath[] mStoragePoolCIMOPs = pParam.getStoragePoolCIMOPs();
	    	
	    	// this might be handy later on.
	    	StoragePool[] mStoragePools = pParam.getStoragePools();
	    	
	    	// it makes sense, to have a volume name for a volume ...
	    	String[] mVolumeNames = pParam.getVolumeNames();
	    	
	    	// for each volume a dedicated size has to be specified.
	    	long[] mSizes = pParam.getSizes();
	    	
	    	// Declared outside the inner try so the finally block can hand the client back to the
	    	// pool even when creation fails partway.
	    	CIMClientWrapper bCimClient = null;
	    	
	    	// Kept outside the loop on purpose: the catch block reads it to learn which pool index
	    	// failed and fills in failure results from that index to the end.
	    	int idx = 0;
	    	
	    	try
	    	{
	            bCimClient = CIMClientPool.getClient(pParam.getCimom().getUserId(),
	                                             pParam.getCimom().getPassword(),
	                                             pParam.getCimom().getServiceUrl(),
	                                             pParam.getCimom().getInteropSchemaNamespace());
	
	                // 1200000 ms is a 20 minute timeout, applied to the pooled client before it is
	                // shared through the parameter object, so every CIM call in the loop below
	                // runs under it.
	                bCimClient.setTimeout(1200000L);
	                pParam.setCIMClientWrapper(bCimClient);
	                
		    	// The pool CIMOP, pool, name, size and MDisk arrays are read by the same index, so
		    	// they must all have at least as many entries as the pool CIMOP array.
		    	for (idx = 0; idx < mStoragePoolCIMOPs.length; idx++) 
		    	{
		    		DiskMessageHelper.getTPCMessage("HWN021675I", 
		    			new Long(pParam.getSizes()[idx]),
		    			pParam.getStoragePools()[idx].getDisplayName(),
		    			pParam.getStorageSubsystem().getDisplayName(),
		    			mLTH);
		    		
		    		// ok, here, we can prepare an "async result" ...
		    		TPCAsyncResult bAsyncRes = new TPCAsyncResult(-1, -1);
		    		
		    		// ok, we need to get the allowed range of sizes from API
		    		long[] bSizesSupported = getVolumeManagement().getSupportedSizeRange(mStoragePoolCIMOPs[idx], null);
		    		
		    		// ok, now, we have to adopt the size accordingly ...
		    		String storagePoolID = (String) ExternalKeyConverter.getStoragePoolKey(mStoragePools[idx], pParam.getStorageSubsystem());
		    		/// a little helper to crunch the size.
		    		long bFinalSize = checkVolumeSize(mSizes[idx], bSizesSupported, mResult, bAsyncRes,  storagePoolID, pParam.getStorageSubsystemID(), pParam.getToken());
		    		
		    		
		    		// Type 0 passes the whole MDisk list, types 1 and 2 pass only the MDisk at
		    		// this index, and any other type passes null.
		    		CIMObjectPath[] bMDiskCIMOPs = null;
		    		// depending on the virtualization type set by the parameter obj, we make
		    		// the MDisk-param the full list, an array with one CIMOP entry or null.
		    		if(pParam.getVirtualizationType() == 0) 
		    		{
		    			bMDiskCIMOPs = pParam.getMDiskCIMOPs();
		    		
		    		} else if (pParam.getVirtualizationType() == 1 ||
		    				   pParam.getVirtualizationType() == 2) 
		    		{
		    		
		    			// For types 1 and 2 the MDisk array must line up with the pool array by
		    			// index.
		    			bMDiskCIMOPs = new CIMObjectPath[1];
		    			bMDiskCIMOPs[0] = pParam.getMDiskCIMOPs()[idx];	
		    		
		    		} else 
	    		{
	    			bMDiskCIMOPs = null;
	    		}		    		
		    		
		    		bAsyncRes = ((VolumeManagementSVC)getVolumeManagement()).createStorageVolume(storagePoolID, mStoragePoolCIMOPs[idx], mVolumeNames[idx], bFinalSize, bMDiskCIMOPs, pParam.isFormatOnCreate(), pParam.getVirtualizationType(), pParam.getIoGroup());
		    		
		    		// let's assume this to be a success now
		    		DiskMessageHelper.getTPCMessage("HWN021676I", 
		    			pParam.getVolumeElementName(),
		    			new Long(pParam.getSizes()[idx]),
		    			pParam.getStoragePools()[idx].getDisplayName(),
		    			pParam.getStorageSubsystem().getDisplayName(), mLTH);
		    		
		    		// finally, we add the async Result to the result vector ...
		    		mResult.add(bAsyncRes);
		    		
		    	}
	    	} 
	    	catch (Exception e)
	    	{
	    		// idx still holds the index of the pool being worked on when the exception was
	    		// thrown, so this message names the failing pool.
	    		DiskMessageHelper.getTPCMessage("HWN021677E", 
	    			new Long(pParam.getSizes()[idx]),
	    			pParam.getStoragePools()[idx].getDisplayName(),
	    			pParam.getStorageSubsystem().getDisplayName(), mLTH);
	    		
	    		TPCServerException bException = null;
	    		// 10001 is the return code used when no earlier result carries its own exception.
	    		int bRC = 10001;
	    		// Trick: We assume, that the order in which the async results are being added to the vector with the result
	    		// is the same as the order in the CIMOP-array passed to this method.
	    		// So, the first of the "bad ones has to be found" .
	    		for(int i=0; i<mResult.size(); i++) 
	    		{
	    			// the result
	    			TPCAsyncResult bFailureResult = (TPCAsyncResult) mResult.elementAt(i);
	    			
	    			// the return-exception ....
	    			if(bFailureResult.getReturnException() != null) 
	    			{
	    				// this has to be injected, for the next element in the array ...
	    				bException = (TPCServerException) bFailureResult.getReturnException();
	    				// The first result holding an exception supplies the exception and return
	    				// code that are copied into every failure result added below.
	    				bRC = bFailureResult.getRc();
	    				
	    				// but we have to delete this and the rest of the array.
	    				for(int j=mResult.size()-1; j>=i; j--) 
	    				{
	    					// Removes from the end back to i, so the indexes still to be removed
	    					// stay valid and the entries before i are kept.
	    					mResult.removeElementAt(j);
	    				}
	    				idx = i;
	    				break;
	    			} //if
	    			
	    		} //for
	    		
	    		// ok, we have to add error-results for the failed index and all following ones.  
	    		for(int i=idx; i<mStoragePoolCIMOPs.length; i++) 
	    		{
	
	    			// Failure results start at idx, so in the returned array the entries before
	    			// idx are the volumes that were created and the rest are failures, one per
	    			// requested pool.
	    			String storagePoolID = (String) ExternalKeyConverter.getStoragePoolKey(mStoragePools[i], pParam.getStorageSubsystem());
	    			
	        		// ok, we create a generic one.
	    			TPCAsyncResult bResult =  new TPCAsyncResult();
	        		
	        		// and set this to the TPC Exception signaling a failure condition.
	        		if(bException != null ) 
	        		{
	        			// simple ...
	        			setVolumeCreationSubjobFailed(bResult, storagePoolID, bException, bRC, mLTH);
	        			
	        		} 
	        		else 
	        		{
	        				        			
	        			// A server exception is passed through as it is; any other exception is
	        			// wrapped in a generic internal error message.
	        			if(e instanceof TPCServerException) 
	        			{
	        				//simple again.
	        				setVolumeCreationSubjobFailed(bResult, storagePoolID, (TPCServerException)e, 10001, mLTH);
	        				
	        			} 
	        			else 
	        			{
	        				// dirty. we create an internal server exception, based on the given error ...
	        				TPCServerException bException2 = DiskMessageHelper.getTPCServerException("HWN021503E",  null, e, mLTH);
	        				setVolumeCreationSubjobFailed(bResult, storagePoolID, bException2, 10001, mLTH);
	        				
	        			}
	        			
	        		} // if
	        		
	        		// add the result, to the outgoing result-list
	        		mResult.add(bResult);
	        		
	    		} //for
	    		
	    	}
	    	finally 
	    	{
	    		if (bCimClient != null)
	    		{
	    			// Always gives the client back to the pool, on success and on failure, so the
	    			// pool does not run out of clients.
	    			CIMClientPool.returnClient(bCimClient);
	                bCimClient = null;
	                
	    		} // if
	    		
	    	} // try
	    	
	    	// and, at last, we assemble the result array
	    	mAsyncResult = (TPCAsyncResult[]) mResult.toArray(
						new TPCAsyncResult[mResult.size()]);	    	
	    	
	    	return mAsyncResult;
    	
    	}
    	finally
    	{
    		// Runs even when an exception escapes, in which case null is logged because the result
    		// array was never built.
    		mLTH.exit(mAsyncResult);
    		
    	}
    }
    
    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Extend Storage Pool
    /////////////////////////////////////////////////////////////////////////////////////////////////
    /**
	 * Modify a Storage Pool 
	 * 
	 * @return the async result of the modification
	 */
	public TPCAsyncResult modifyStoragePoolSize(final ModifyStoragePoolParameter pParam) throws NotAvailableException, Exception
	{		
		// now we create the async-result-object, which has to be send to the caller, as the result of the operation ...
		TPCAsyncResult mResult = new TPCAsyncResult(10001, -1);
		
		LogTraceHelper mLTH = LogTraceHelper.entry(pParam.getToken(), StorageConfigurationPluginSVC.this, "modifyStoragePoolSize", new Object[] {pParam});
		
		// Exceptions are not thrown on to the caller; the failure is recorded in the returned
		// async result instead.
		try 
		{		
			// ok, inform the client ...
			DiskMessageHelper.getTPCMessage("HWN021687I", pParam.getStoragePool().getDisplayName(), pParam.getStorageSubsystem().getDisplayName(), mLTH);
						
		    CIMClientWrapper bCimClient = CIMClientPool.getClient( pParam.getCimom().getUserId()
	                                                             , pParam.getCimom().getPassword()
	                                                             , pParam.getCimom().getServiceUrl()
	                                                             , pParam.getCimom().getInteropSchemaNamespace()
	                                                             );
		    
			try
			{
				// ok, we need to set the time out ...
				bCimClient.setTimeout(1200000L);
				pParam.setCIMClientWrapper(bCimClient);
				
				// now we call the method which is responsible for the CIM-operations - if things are ok ...
				mResult = ((VolumeManagementSVC)getVolumeManagement()).modifyStoragePoolSize(pParam);					
			
				// ok, looks like it worked
				DiskMessageHelper.getTPCMessage("HWN021688I", pParam.getStoragePool().getDisplayName(), pParam.getStorageSubsystem().getDisplayName(), mLTH);
				
			}
			catch (TPCServerException e)
			{
				// ok, this is not good. we just swallow the exception, and print out a message ...
				DiskMessageHelper.getTPCMessage("HWN021689E", pParam.getStoragePool().getDisplayName(), pParam.getStorageSubsystem().getDisplayName(), mLTH);
				
				// now we alter the status of the async result to indicate a failure condition.
	    		mResult.setTPCMessage(e.getTPCMessage());
	    		// A server exception keeps its own message and is reported with return code 10007;
	    		// other exceptions get a generic message and 10001.
	    		mResult.setStatus(0);
	    		mResult.setRc(10007);		
	    		
			}
			catch (Exception e)
			{
				// ok, this is not good. we just swallow the exception, and print out a message ...
				TPCMessage mMsg = DiskMessageHelper.getTPCMessage("HWN021689E", pParam.getStoragePool().getDisplayName(), pParam.getStorageSubsystem().getDisplayName(), mLTH);
				
				// now we alter the status of the async result to indicate a failure condition.
	    		mResult.setTPCMessage(mMsg);
	    		mResult.setStatus(0);
	    		mResult.setRc(10001);		
	    		
			}
			finally 
			{
				if (bCimClient != null)
				{
					// The client goes back to the pool whatever the outcome of the modification.
					CIMClientPool.returnClient(bCimClient);
					bCimClient = null;
					
				}
				
			}
			
		} 
		finally
		{
			mLTH.exit(mResult);
			
		}
				
		// Returns the result from the volume management call on success, or the pre-built one
		// marked as failed.
		return mResult;
		
	}
	
    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Utility-methods
    /////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * This methods extends the superclass's implementation of the validation method which is responsible
	 * for evaluating the WWPNs to be used for assigment for the risk for data corruption.
     */
    protected void validateAssignAccess (AssignStorageVolumesParameter pParam) throws TPCServerException
    {
    	LogTraceHelper mLTH = LogTraceHelper.entry(pParam.getToken(), StorageConfigurationPluginSVC.this, "validateAssignAccess", new Object[] {pParam});
    	
    	try 
    	{
	    	
	    	// ok, the general method.
	    	super.validateAssignAccess(pParam);    	
	
	        // ok, and we get a db-connection.
	        try
	        {
	        	DBConnection mConnection = ServiceUtils.getConnection();

	        	try
	        	{	        		
	        		// The IO groups are set on the parameter before the port checks, so they are
	        		// in place even if the check below throws.
	        		setIoGroups(pParam, mConnection, mLTH);
	        		
	
					// first, we have to get a list with the affected ports	        	
					ArrayList mInitiatorPorts = pParam.getInitiatorPortList();
	
		            // now, we're calling a method for retrieving additionally affected ports.
					ArrayList mAffectedInitiatorPorts = retrieveAffectedInitiatorPorts(mConnection, pParam);
					
					// now, we check, if there are any ports in the given affected ports, 
					// which are not covered by the originally requested mapping.
					List mCollateralPorts = extractUniquePorts(mInitiatorPorts, mAffectedInitiatorPorts);
					
					// any collateral ports ?
					if (mCollateralPorts.size() > 0)
					{
						// retrieve the original mapping, then append the newly found ones ...
						mInitiatorPorts.addAll(mCollateralPorts);
						
						// Only the newly found ports are converted, so the error below lists just
						// the WWPNs that were not requested.
						String[] mCollateralWWPNs = convertPortListToStringArray(mCollateralPorts);
						
						ArrayList mInitiatorWWPNs = pParam.getInitiatorWWPNs();

						mInitiatorWWPNs.addAll(Arrays.asList(mCollateralWWPNs));
						
						// now, we set the new thingy...
						pParam.setInitiatorPorts(mInitiatorPorts);
						
						// new on top ...
						pParam.setInitiatorWWPNs(mInitiatorWWPNs);

						// The parameter already holds the widened port and WWPN lists when this
						// throws, so a caller reusing the object sees the extended lists.
						if (!pParam.isForce())
						{
							// ok, the way to the surface has many layers ...
							throw DiskMessageHelper.getTPCServerException("HWN021606E",
								mCollateralWWPNs, "", mLTH);

						} 
						
						// ok, now, we inform the client about the additionally affected ports
						TPCMessage tpcMsg = DiskMessageHelper.getTPCMessage("HWN021605I", null, null, mLTH);
						
						// Only the message of the existing async result is replaced; its status
						// and return code stay as they were.
						TPCAsyncResult mResult = pParam.getTPCAsyncResult();
						
						mResult.setTPCMessage(tpcMsg);
						
						// set it to the result again.
						pParam.setTPCAsyncResult(mResult);						
						
					} // if
	        	}
	        	finally
	        	{
		            // The connection is closed in every case, including when the force check
		            // throws.
		            if (mConnection != null)
		            {
		                mConnection.close();

		            } // if
	        		
	        	} // try

	        } 
	        catch (SQLException sqlEx)
			{
	        	// Database errors are reported as the generic internal server error, carrying the
	        	// SQL message.
	        	throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH);

			}
			
    	}
    	finally
    	{
    		mLTH.exit(null);
    		
    	}

    }

	/**
	 * Determines all host-side ports affected by the WWPNs of the given parameter, including
	 * those sharing a hardware ID collection with them.
	 * 
	 * @param pConnection
	 * @param pParam
	 * @return ArrayList
	 */
	private ArrayList retrieveAffectedInitiatorPorts(DBConnection pConnection, AssignmentParameter pParam)
	{
		// ok, the return-value.
    	ArrayList mFinalInitiatorPorts = null;
    	    	
    	// we need the wwpns of the original mapping to be applied and transformed into host-side-ports ...
    	pParam.getInitiatorPorts();
    	// These WWPNs are mapped to hardware IDs, which may include inactive ones the user still
    	// wants to map.
    	ArrayList mInitiatorWWPNs = pParam.getInitiatorWWPNs();
    	
    	// a hwmgmt comes in handy ...
    	HardwareIDMangement mHwIdMgmt = new HardwareIDMangement(this, pParam.getCIMClientWrapper(), pParam.getStorageSubsystemCIMOP(), String.valueOf(pParam.getStorageSubsystem().getSubsystemId()), pParam.getToken());

    	// we have to map the given wwpns to hardwareids because we might have inactive hardwareids the users wants to map.
    	ArrayList mOriginalHwIds = mHwIdMgmt.retrieveStorageHardwareIDs(mInitiatorWWPNs, false);
    	
    	// retrieve all collections associated with the hardwareids and determine all hardwareids
    	// that belong to these collections
    	ArrayList mFinalHwIds = new ArrayList();
    	
    	// The collections of the original hardware IDs are looked up, and every hardware ID in
    	// those collections is added to the final list.
    	ArrayList mCollections = mHwIdMgmt.retrieveCollectionsForStorageHardwareIDs(mOriginalHwIds, mFinalHwIds);
    	for (int i = 0; i < mCollections.size(); i++) {
    		mFinalHwIds.addAll(mHwIdMgmt.retrieveStorageHardwareIDsOfHardwareIDCollection((HardwareIDCollection)mCollections.get(i)));
    	}

    	
    	
    	// ok, this done, we retrieve through all of them and get the associated host-side-ports, 
    	// having in mind, that it is possible that hardwareids exists for the affected subsystem 
    	// which are not active.
    	mFinalInitiatorPorts = new ArrayList();
    	
    	// Each hardware ID is turned into a port of this subsystem through the database.
    	for (int i = 0; i < mFinalHwIds.size(); i++)
    	{
    		try {
    			StorageHardwareID mId = (StorageHardwareID)mFinalHwIds.get(i);
    			// A WWPN without a port entry in the database is skipped, so the returned list can
    			// be shorter than the list of hardware IDs.
    			mFinalInitiatorPorts.add(ExternalKeyManager.getPort(mId.getWWPN(), pParam.getStorageSubsystem().getSubsystemId(), pConnection));
    		} 
    		catch (EntityNotFoundException enfe) 
			{
    			// this is okay.
			}
    	}
    	
    	// Never null; an empty list means no known port is affected.
    	return mFinalInitiatorPorts;
    	
	}
	
	/**
	 * Fills two arrays that line up with the volumes by index: the IO group ID and its CIM object
	 * path for each volume.
	 */
	private void setIoGroups(AssignStorageVolumesParameter pParam, DBConnection pConnection, LogTraceHelper pLTH) throws SQLException
	{
		// determine SVC IO-groups
		StorageVolume[] mStorageVols = pParam.getVolumes();
		
		Integer[] bIOGroupIDs = new Integer[mStorageVols.length];
		
		CIMObjectPath[] bIOGroupCOPs = new CIMObjectPath[mStorageVols.length];
		
		
		for(int i = 0; i < mStorageVols.length; i++) 
		{
			// ok, we look up the io group of the volume
    		Hashtable mWhereClause = new Hashtable();

    		// The lookup uses the volume's IO group ID as an equality filter on the IO group
    		// table.
    		ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(IoGroup.class, "IO_GROUP_ID", pLTH);
    		
    		// this works as "equal-ity" .
    		mWhereClause.put(mInfo, String.valueOf(mStorageVols[i].getIoGroupId()));
			
    		IoGroup.IoGroupCursor mCursor = IoGroup.getCursor(pConnection, mWhereClause, null);

    		// Only the first matching row is used.
    		if (mCursor.next())
    		{
    			IoGroup ioGroup = mCursor.getObject();
    			    			
    			// Set the Iogroup ID
    			bIOGroupIDs[i] = new Integer(ioGroup.getGroupId());
    			
    			// Set the CIMOP
    			bIOGroupCOPs[i] = ExternalKeyManager.getIOGroupCIMObjectPath(pParam.getStorageSubsystem().getIpAddress(), ioGroup.getGroupId(), "IBMTSSVC_IOGroup", pParam.getStorageSubsystemCIMOP().getNamespace());
    			
    		}
    		else 
    		{
    			// Any volume without an IO group row stops the whole assignment, so no partial IO
    			// group list is ever set.
    			throw DiskMessageHelper.getTPCServerException("HWN021503E",  "No io group entry for SVC volume in db", pLTH);
    			
    		}
    		
		}
		
		// now we create the "param"-entry:
		pParam.setIOGroups(bIOGroupIDs, bIOGroupCOPs);
		
	}
	
    /**
     * This method extends the superclass's implementation by methods to be used in this scope.
	 * This method checks the given wwpns for their risk of corrupting data or pooling for the 
	 * un-assignment of volumes.
     */
    protected void validateUnAssignAccess (AssignmentParameter pParam) throws TPCServerException
    {
    	LogTraceHelper mLTH = LogTraceHelper.entry(pParam.getToken(), StorageConfigurationPluginSVC.this, "validateUnAssignAccess", new Object[] {pParam});
    	
    	try 
    	{
	    	// ok, the general method.
	    	super.validateUnAssignAccess(pParam);
	
	        // ok, and we get a db-connection.
	        try
	        {
	        	DBConnection mConnection = ServiceUtils.getConnection();
	
	        	try
	        	{
	        		// ok, the original hostsideports from the given parameter object.
					Port[] mOriginalInitiatorPorts = pParam.getInitiatorPorts();
					
		            // now, we're calling a method for retrieving additionally affected ports.
					ArrayList mAffectedInitiatorPorts = retrieveAffectedInitiatorPorts(mConnection, pParam);
					
					// The parameter is replaced with the full affected list before the force
					// check, so it is widened even when the check throws.
					String[] mAffectedInitiatorPortWWPNs = convertPortListToStringArray(mAffectedInitiatorPorts);
					
					// the parameter object gets the full list of affected ports and wwpns.
					pParam.setInitiatorPorts(mAffectedInitiatorPorts);
					pParam.setInitiatorWWPNs(mAffectedInitiatorPortWWPNs);
					
					// more affected ports than originally requested ?
					if (mOriginalInitiatorPorts.length < mAffectedInitiatorPorts.size())
					{
						// we check, if the requested unassignment of volumes still has colliding associations .
						List mAdditionalPorts = extractUniquePorts(Arrays.asList(mOriginalInitiatorPorts), mAffectedInitiatorPorts);
						
						// ok, we check for force.
						if (!pParam.isForce()){
							
							// this is not good. we immediately dump the operation
							throw DiskMessageHelper.getTPCServerException("HWN021604E", 
								mAffectedInitiatorPortWWPNs, 
								convertPortListToStringArray(mAdditionalPorts),
								pParam.getVolumeIDs(),
								"", mLTH);
						}
						
						
						// ok, now, we inform the client about the additionally affected ports
						TPCMessage tpcMsg = DiskMessageHelper.getTPCMessage("HWN021603W", null, null, mLTH);
	
						
						// Only the message is replaced; status and return code of the async result
						// stay unchanged.
						TPCAsyncResult mResult = pParam.getTPCAsyncResult();
						
						mResult.setTPCMessage(tpcMsg);
						
						pParam.setTPCAsyncResult(mResult);
					}
	        	} 
	        	finally 
	        	{
		            // The connection is closed in every case, including when the force check
		            // throws.
		            if (mConnection != null)
		            {
		                mConnection.close();

		            } // if
	        		
	        	} // try
	        	
	        } 
	        catch (SQLException sqlEx)
	        {
	            mLTH.traceError("SQLException during db traversal.", sqlEx);

	            // Database errors are traced and then reported as the generic internal server
	            // error.
	            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH);
	        }
	        
	        
    	}
    	finally
    	{
    		mLTH.exit(null);
    		
    	}
    }    
    
	
}
