/*
 * Configures volumes and pools on an SVC-style subsystem through CIM by extending the SMIS 1.1
 * plugin. It swaps in SVC12 variants of volume, mapping and hardware-ID management and keeps the
 * SMIS11 privilege management. Each getter builds its helper lazily from the shared cParams and
 * caches it in an inherited field, so later calls reuse one instance. The two operation methods
 * borrow a pooled CIM client for the cimom named in their parameter, set a 20-minute timeout and
 * store the client on the parameter. They then delegate to the SVC12 volume helper, record
 * failures in TPCAsyncResult objects and hand the client back to the pool in a finally block.
 */
package com.ibm.tpc.disk.control;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.interfaces.NotAvailableException;
import com.ibm.tpc.disk.common.CIM.CIMClientPool;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.disk.common.CIM.HardwareIDManagementSVC12;
import com.ibm.tpc.disk.common.CIM.HardwareIDMangement;
import com.ibm.tpc.disk.common.CIM.MappingManagement;
import com.ibm.tpc.disk.common.CIM.MappingManagementSVC12;
import com.ibm.tpc.disk.common.CIM.PrivilegeManagement;
import com.ibm.tpc.disk.common.CIM.PrivilegeManagementSMIS11;
import com.ibm.tpc.disk.common.CIM.VolumeManagement;
import com.ibm.tpc.disk.common.CIM.VolumeManagementSVC12;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;
import com.ibm.tpc.disk.control.util.CreateSVCStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.ModifyStoragePoolParameter;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import java.util.Vector;

import javax.cim.CIMObjectPath;

public class StorageConfigurationPluginSVC12 extends StorageConfigurationPluginSMIS11{

	public StorageConfigurationPluginSVC12(ConfigurationParameter pParams) {
		super(pParams);
		
	}
	
	/**
	 * Builds the SVC12 volume helper on first use and caches it; both operation methods cast this
	 * getter's result to VolumeManagementSVC12, which holds when this getter created the instance.
	 */
	public VolumeManagement getVolumeManagement() {
		if (cVolumeManagement == null) {
			cVolumeManagement = new VolumeManagementSVC12(this, cParams.getCIMClientWrapper(), 
					cParams.getStorageSubsystemCIMOP(), cParams.getStorageSubsystemID(), cParams.getToken());
		}
		return cVolumeManagement;
	}
	
	/**
	 * Same lazy caching as the volume helper, but this one also receives the capability from
	 * cParams.
	 */
	public MappingManagement getMappingManagement() {
		if (cMappingManagement == null) {
			cMappingManagement = new MappingManagementSVC12(this, cParams.getCIMClientWrapper(), 
					cParams.getStorageSubsystemCIMOP(), cParams.getCapability(), cParams.getStorageSubsystemID(), cParams.getToken());
		}
		return cMappingManagement;
	}
	
	/**
	 * Lazily creates and caches the SVC12 hardware-ID helper from the same cParams values.
	 */
	public HardwareIDMangement getHardwareIDManagement() {
		if (cHardwareIDManagement == null) {
			cHardwareIDManagement = new HardwareIDManagementSVC12(this, cParams.getCIMClientWrapper(), 
					cParams.getStorageSubsystemCIMOP(), cParams.getStorageSubsystemID(), cParams.getToken());
		}
		return cHardwareIDManagement;
	}
	
	/**
	 * Unlike the other three getters, privilege management stays on the SMIS11 implementation.
	 */
	public PrivilegeManagement getPrivilegeManagement() {
		if (cPrivilegeManagement == null) {
			cPrivilegeManagement = new PrivilegeManagementSMIS11(this, cParams.getCIMClientWrapper(), 
					cParams.getStorageSubsystemCIMOP(), cParams.getStorageSubsystemID(), cParams.getToken());
		}
		return cPrivilegeManagement;
	}
   
	/**
	 * Creates one volume per pool path, reading the pool, name, size and MDisk arrays at the same
	 * index, so those arrays must be at least as long as the pool path array. On failure the catch
	 * block pads the result list with failed entries from the failing point onward instead of
	 * rethrowing.
	 */
	public TPCAsyncResult[] createSVCVDisks(CreateSVCStorageVolumesParameter pParam) 
                                            throws NotAvailableException, Exception{
		 TPCAsyncResult[] mAsyncResult = null;		
		 LogTraceHelper mLTH = LogTraceHelper.entry(pParam.getToken(), this, "createSVCVDisks", new Object[]{pParam});
		 try {
			 Vector mResult = new Vector();
			 CIMObjectPath[] mStoragePoolCIMOPs = pParam.getStoragePoolCIMOPs();
			 StoragePool[] mStoragePools = pParam.getStoragePools();
			 String[] mVolumeNames = pParam.getVolumeNames();
			 long[] mSizes = pParam.getSizes();
			 CIMClientWrapper bCimClient = null;
			 int idx = 0;
	
			 try {
				 
				 // A connection failure here leaves idx at 0, so the catch block marks every pool
				 // as failed.
				 bCimClient = CIMClientPool.getClient(pParam.getCimom().getUserId(), pParam.getCimom().getPassword(),
			         	pParam.getCimom().getServiceUrl(), pParam.getCimom().getInteropSchemaNamespace());
				 // 20*60*1000 gives 1,200,000 ms, i.e. 20 minutes.
				 bCimClient.setTimeout((long)20*60*1000);
		         pParam.setCIMClientWrapper(bCimClient);
				 
			     // idx lives outside the try so the catch block knows which pool was being
			     // processed when the exception hit.
			     for (idx = 0; idx < mStoragePoolCIMOPs.length; idx++) {
			             
			     	 DiskMessageHelper.getTPCMessage("HWN021675I",  new Long(pParam.getSizes()[idx]), 
				             pParam.getStoragePools()[idx].getDisplayName(),pParam.getStorageSubsystem().getDisplayName(),  mLTH);
			         
			         // Placeholder handed to checkVolumeSize; it is replaced by the result of
			         // createStorageVolume below.
			         TPCAsyncResult bAsyncRes = new TPCAsyncResult(-1, -1);
			         
			         long[] bSizesSupported = getVolumeManagement().getSupportedSizeRange(mStoragePoolCIMOPs[idx], null);
					 String storagePoolID = (String) ExternalKeyConverter.getStoragePoolKey(mStoragePools[idx], pParam.getStorageSubsystem());
					 // The returned size, not the requested one, is what gets passed to
					 // createStorageVolume.
					 long bFinalSize = checkVolumeSize(mSizes[idx], bSizesSupported, mResult,
								bAsyncRes, storagePoolID, pParam.getStorageSubsystemID(), pParam.getToken());
					 
					 
					 // type 0 uses all MDisks, types 1 and 2 use the MDisk at the current index
					 CIMObjectPath[] bMDiskCIMOPs = null;
					 if (pParam.getVirtualizationType() == 0){
						 bMDiskCIMOPs = pParam.getMDiskCIMOPs(); 
					 } else if ((pParam.getVirtualizationType() == 1)
							 || (pParam.getVirtualizationType() == 2)){
						 bMDiskCIMOPs = new CIMObjectPath[1];
						 bMDiskCIMOPs[0] = pParam.getMDiskCIMOPs()[idx];
					 } else {
						 // Any other virtualization type passes a null MDisk list.
						 bMDiskCIMOPs = null;
					 }
					 
					 bAsyncRes = ( (VolumeManagementSVC12)getVolumeManagement()).createStorageVolume(storagePoolID, mStoragePoolCIMOPs[idx], 
								mVolumeNames[idx], bFinalSize, bMDiskCIMOPs, pParam.isFormatOnCreate(), pParam.getVirtualizationType(), pParam.getIoGroup());
			        		
			         DiskMessageHelper.getTPCMessage("HWN021676I",  pParam.getVolumeElementName(), new Long(pParam.getSizes()[idx]), 
								pParam.getStoragePools()[idx].getDisplayName(),pParam.getStorageSubsystem().getDisplayName(), mLTH);
					 
					 // Results are appended in pool order, so entry i belongs to pool i up to the
					 // first failure.
					 mResult.add(bAsyncRes);
			     }

			 } catch (Exception e) {
				 // Logs the error against the pool at idx, the index being processed when the
				 // exception was thrown.
				 DiskMessageHelper.getTPCMessage("HWN021677E",  new Long(pParam.getSizes()[idx]), 
				             pParam.getStoragePools()[idx].getDisplayName(),pParam.getStorageSubsystem().getDisplayName(),  mLTH);
			         
					 TPCServerException bException = null;
					 int bRC = 10001;
					 // check if a result with an already exception exists
					 for (int i=0; i < mResult.size(); i++) {
						 TPCAsyncResult bFailureResult = (TPCAsyncResult) mResult.elementAt(i);
						 if (bFailureResult.getReturnException() != null) {
							 bException = (TPCServerException) bFailureResult.getReturnException();
							 bRC = bFailureResult.getRc();
							 // remove those results from the current result set
							 while (mResult.size() > i) {
								 mResult.removeElementAt(i);
							 }
							 idx = i;
							 break;
						 }
					 }
					 
					// add failed results for the remaining storage pools
					 for (int i=idx; i < mStoragePoolCIMOPs.length; i++) {
						 String storagePoolID = (String) ExternalKeyConverter.getStoragePoolKey(mStoragePools[i], pParam.getStorageSubsystem());
						 
						 TPCAsyncResult bResult = new TPCAsyncResult();
						 // An earlier result's exception and rc take precedence; otherwise a
						 // TPCServerException is reused with rc 10001.
						 if (bException != null) {
							 setVolumeCreationSubjobFailed(bResult, storagePoolID,
									 bException, bRC, mLTH);
						 } else if (e instanceof TPCServerException) {
							 setVolumeCreationSubjobFailed(bResult, storagePoolID,
								     (TPCServerException) e, 10001, mLTH);
						 } else {
							 // Other exception types are wrapped in the HWN021503E server
							 // exception with the original as cause.
							 TPCServerException bException2 = DiskMessageHelper.getTPCServerException("HWN021503E",
									 null, e, mLTH);
							 setVolumeCreationSubjobFailed(bResult, storagePoolID,
								     bException2, 10001, mLTH);							 
						 }
						 mResult.add(bResult);
					 }

			       } finally {
			         	// bCimClient is still null if getClient threw, so nothing is returned to
			         	// the pool in that case.
			         	if (bCimClient != null){
			         		CIMClientPool.returnClient(bCimClient);
			         		bCimClient = null;
			         	}
			       }
			 // The Vector is copied into a typed array of exactly its size.
			 mAsyncResult = (TPCAsyncResult[]) mResult.toArray(new TPCAsyncResult[mResult.size()]);
			 
			 return mAsyncResult;
		} finally {
			// Traces mAsyncResult on exit; it is still null if an exception escaped before the
			// array was built.
			mLTH.exit(mAsyncResult);
		}
	}	
	
	/**
	 * Exceptions from the volume helper are not rethrown; they become status 0 with rc 10007 for
	 * TPCServerException and 10001 otherwise. Exceptions from the start message or from getClient
	 * do propagate.
	 */
	public TPCAsyncResult modifyStoragePoolSize(ModifyStoragePoolParameter pParam) throws NotAvailableException, Exception {
		// Default result with rc 10001; this is what exit tracing records if client acquisition
		// throws.
		TPCAsyncResult mResult = new TPCAsyncResult(10001, -1);
		LogTraceHelper mLTH = LogTraceHelper.entry(pParam.getToken(), this, "modifyStoragePoolSize", new Object[]{pParam});
		try {
			DiskMessageHelper.getTPCMessage("HWN021687I", pParam.getStoragePool().getDisplayName(), 
					pParam.getStorageSubsystem().getDisplayName(), mLTH);
			 
			 
			// The client is acquired outside the inner try, so a failure here skips both the catch
			// blocks and the pool return.
			CIMClientWrapper bCimClient = CIMClientPool.getClient(pParam.getCimom().getUserId(), pParam.getCimom().getPassword(),
		         	pParam.getCimom().getServiceUrl(), pParam.getCimom().getInteropSchemaNamespace());
			try {
				 bCimClient.setTimeout((long)20*60*1000);
		         pParam.setCIMClientWrapper(bCimClient);
		         mResult = ( (VolumeManagementSVC12)getVolumeManagement()).modifyStoragePoolSize(pParam);

		         DiskMessageHelper.getTPCMessage("HWN021688I", pParam.getStoragePool().getDisplayName(), 
		        		 pParam.getStorageSubsystem().getDisplayName(), mLTH);
		        // catch the TPCServerExceptions and include them into the TPCAsyncResult
		 
			} catch (TPCServerException e) {
				DiskMessageHelper.getTPCMessage("HWN021689E", pParam.getStoragePool().getDisplayName(), 
						pParam.getStorageSubsystem().getDisplayName(), mLTH);
				// Keeps the server exception's own message rather than the HWN021689E message
				// logged just above.
				mResult.setTPCMessage(e.getTPCMessage());
				mResult.setStatus(0);
		        mResult.setRc(10007);		         	
		         // catch any other exceptions
		     } catch (Exception e) {
		         // Non-server exceptions carry only the generic HWN021689E message, not the cause.
		         TPCMessage mMsg = DiskMessageHelper.getTPCMessage("HWN021689E", pParam.getStoragePool().getDisplayName(), 
							pParam.getStorageSubsystem().getDisplayName(), mLTH);
		         mResult.setTPCMessage(mMsg);
		         mResult.setStatus(0);
		         mResult.setRc(10001);		         	
		     } finally {
		         	// Returns the client even when an exception was caught, so pooled clients are
		         	// not leaked.
		         	if (bCimClient != null){
		         		CIMClientPool.returnClient(bCimClient);
		         		bCimClient = null;
		         	}
		     }
		} finally {
			mLTH.exit(mResult);
		}
		// Reached after both finally blocks; the result holds either the helper's result or the
		// failure status set above.
		return mResult;		
	}}
