package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.VolumeAssignments;
import com.ibm.tpc.disk.common.TPCExceptionHelper;
import com.ibm.tpc.disk.common.TPCResultHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ParameterHelper;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import com.ibm.tpc.disk.control.util.HardwareIDCollection;
import com.ibm.tpc.disk.control.util.PrivilegeToWWPNs;
import com.ibm.tpc.disk.control.util.ProtocolControllerToPrivileges;
import com.ibm.tpc.disk.control.util.StorageHardwareID;
import com.ibm.tpc.disk.control.util.TPCConfigurationResultHelper;

import java.util.ArrayList;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

/**
 * This class manages the Privileges.
 */
public class PrivilegeManagement extends CIMManagement
{
	
	/**
	 * The PrivilegeManagementService of the storage system
	 */
	private CIMObjectPath cPrivilegeManagementService; // PrivilegeManagementService
	
	/**
	 * This constructor creates an object of this class.
	 * 
	 * @param pPlugin
	 *            The plugin to which this instance belongs.
	 * @param pCIMClient
	 *            The CIM client to retrieve and set data
	 * @param pStorageSystem
	 *            The StorageSystem.
	 * @param pStorageSystemID 
	 *            The ID of the StorageSystem.
	 * @param pToken
	 *            The current TPC authentication token.
	 */
	public PrivilegeManagement(com.ibm.tpc.disk.control.StorageConfigurationPlugin pPlugin, CIMClientWrapper pCIMClient, CIMObjectPath pStorageSystem, String pStorageSystemID, com.ibm.tpc.control.data.Token pToken)
	{
		super(pPlugin, pCIMClient, pStorageSystem, pStorageSystemID, pToken);
	}
	
	/**
	 * Retrieves the PrivilegeManagementService hosted by the storage system.
	 * 
	 * @return The PrivilegeManagementService.
	 * @throws TPCServerException
	 *             when the (CIM) call fails.
	 */
	private CIMObjectPath retrieveAssociatedControllerConfigurationService() throws TPCServerException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry( cToken, this, "retrieveAssociatedControllerConfigurationService", null);
		
		try {
			// The service is found through CIM_HostedService, where the storage system is the
			// Antecedent and the service is the Dependent.
			this.cPrivilegeManagementService = retrieveAssociatedService("CIM_PrivilegeManagementService", "CIM_HostedService", "Antecedent","Dependent");
		}
		finally {
			mLTH.exit( this.cPrivilegeManagementService);
		}
		return this.cPrivilegeManagementService ;
	}
	
	/**
	 * 
	 * @return Always null.
	 */
	@SuppressWarnings("unchecked")
	public CIMObjectPath getPrivilege() {
		return null;
	}

	
	/**
	 * Retrieves PrivilegesForProtocolControllers of the Initiators for this ProtokolController and links PrivilegeToWWPNs Objects with the Initiator.
	 * 
	 * @param pProtocolController   The ProtokolController
	 * @param pPrivilegesToWWPNs Array of PrivilegeToWWPNs where the CIMObjectPath and the complete WWPN can be found 
	 * @return A list with the PrivilegeToWWPNs of the PrivilegesForProtocolControllers.
	 * @throws TPCServerException
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<PrivilegeToWWPNs> retrievePrivilegesForProtocolController(CIMObjectPath pProtocolController, ArrayList<PrivilegeToWWPNs> pPrivilegesToWWPNs) throws TPCServerException
	{
		ArrayList<PrivilegeToWWPNs> mPrivilegeToWWPNs = new ArrayList<PrivilegeToWWPNs>();
		
		LogTraceHelper mLTH = LogTraceHelper.entry( cToken, this, "retrievePrivilegesForProtocolController", new Object[]{pProtocolController});

		CloseableIterator mPrivileges = null;
		
		try {
			mPrivileges = this.cCimClient.associatorNames(pProtocolController, null, "CIM_AuthorizedPrivilege", "TargetElement", "Privilege",cLogTraceHelper);
			while(mPrivileges.hasNext())
			{
				PrivilegeToWWPNs bPrivilegeToWWPN = new PrivilegeToWWPNs((CIMObjectPath)mPrivileges.next());
				// A privilege already described in pPrivilegesToWWPNs is reused from that list.
				// Only unknown privileges trigger an extra query for their initiators.
				int bIndex = pPrivilegesToWWPNs.indexOf(bPrivilegeToWWPN);
				if (bIndex!=-1)
				{
					mPrivilegeToWWPNs.add(pPrivilegesToWWPNs.get(bIndex));
				}
				else
				{
					bPrivilegeToWWPN = this.cPlugin.getHardwareIDManagement().retrieveInitiatorsOfPrivilege(bPrivilegeToWWPN);			
					mPrivilegeToWWPNs.add(bPrivilegeToWWPN);
				}
			}
		} catch (WBEMException e) {
			mLTH.traceError("Internal error: CIMException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021515E", "associatorNames", this.cCimClient.toString(), e.toString(), e, mLTH);
		}
		finally
		{
			if (mPrivileges!=null)
			{
				mPrivileges.close();
			}
			mLTH.exit(mPrivilegeToWWPNs);
		}
		return mPrivilegeToWWPNs;
	}
	
	/**
	 * Retrieves all Privileges that are associated with the input-StorageHardwareIDs or HardwareIDCollections. 
	 * 
	 * 
	 * @param pStorageHardwareIDsOrCollections	List with the StorageHardwareIDs or HardwareIDCollections which associated Privileges are retrieved
	 * @param pStorageHardwareIDsOrCollectionsWithoutPrivileges	Receives the entries without Privileges; if null, such an entry causes an exception
	 * @return A ArrayList with PrivilegeToWWPNs Objects containing the privileges and the list of Initiators associated with the privileges  
	 * @throws TPCServerException
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<PrivilegeToWWPNs> retrievePrivilegesForStorageHardwareIDsOrHardwareIDCollections(ArrayList pStorageHardwareIDsOrCollections, ArrayList pStorageHardwareIDsOrCollectionsWithoutPrivileges) throws TPCServerException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this.cToken, this, "retrievePrivilegesForStorageHardwareIDsOrHardwareIDCollections", new Object[]{pStorageHardwareIDsOrCollections, pStorageHardwareIDsOrCollectionsWithoutPrivileges});
		ArrayList<PrivilegeToWWPNs> mAssociatedPrivileges = new ArrayList<PrivilegeToWWPNs>();
		
		try
		{
			for (int i=0; i < pStorageHardwareIDsOrCollections.size(); i++)
			{
				CIMObjectPath bInitiatorCOP = null;
				// Any entry that is not a StorageHardwareID is cast to HardwareIDCollection. A
				// list holding some other type fails with a ClassCastException.
				if (pStorageHardwareIDsOrCollections.get(i) instanceof StorageHardwareID)
				{
					bInitiatorCOP = ((StorageHardwareID)pStorageHardwareIDsOrCollections.get(i)).getStorageHardwareIDCOP();
				}
				else
				{
					bInitiatorCOP = ((HardwareIDCollection)pStorageHardwareIDsOrCollections.get(i)).getHardwareIDCollectionCOP();
				}
				CloseableIterator bPrivileges = this.cCimClient.associatorNames(bInitiatorCOP, "CIM_AuthorizedSubject" , "CIM_AuthorizedPrivilege" , "PrivilegedElement" , "Privilege" , cLogTraceHelper);
				try
				{
					// An ID or collection with no associated privilege either raises an exception
					// or is reported in the caller's list, depending on whether that list is null.
					if(!bPrivileges.hasNext())
					{
						if (pStorageHardwareIDsOrCollectionsWithoutPrivileges==null)
						{
							TPCServerException bEx = TPCExceptionHelper.generateHardwareIDsHaveNoMappingsException(pStorageHardwareIDsOrCollections.get(i), this.cPlugin.getParams().getStorageSubsystemID(), mLTH);
							throw bEx;
						}
						else
						{
							pStorageHardwareIDsOrCollectionsWithoutPrivileges.add(pStorageHardwareIDsOrCollections.get(i));
						}
					}
					else
					{
						while(bPrivileges.hasNext())
						{
							CIMObjectPath bPrivilege = (CIMObjectPath)bPrivileges.next();
							// The lookup uses PrivilegeToWWPNs.equals on a probe object. When
							// several initiators share one privilege, they are merged into a
							// single entry instead of producing duplicates.
							int bIndex = mAssociatedPrivileges.indexOf(new PrivilegeToWWPNs(bPrivilege));
							if (bIndex==-1)
							{
								//Create the PrivilegeToWWPNs and add it to the list
								PrivilegeToWWPNs mPrivToWWPN = new PrivilegeToWWPNs(bPrivilege, pStorageHardwareIDsOrCollections.get(i));
								mAssociatedPrivileges.add(mPrivToWWPN);
							}
							else
							{
								//Add the initiator to the privilege and exchange the value in the list with the new PrivilegeToWWPNs
								PrivilegeToWWPNs mPrivToWWPN = mAssociatedPrivileges.get(bIndex);
								mPrivToWWPN.addInitiator(pStorageHardwareIDsOrCollections.get(i));
								// set() puts back the same object that get() returned, so the list
								// already reflects addInitiator before this call.
								mAssociatedPrivileges.set(bIndex, mPrivToWWPN);
							}
							
						}// end while()
					}//end else
				}
				finally
				{
					// The iterator is closed for every element, including when an exception is
					// thrown for an ID without privileges.
					bPrivileges.close();
				}

			}
		}
		catch(WBEMException e)
		{
			mLTH.traceError("Internal error: CIMException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021515E", "associatorNames", this.cCimClient.toString(), e.toString(), e, mLTH);
		}
		finally
		{
			mLTH.exit(mAssociatedPrivileges);
		}
		return mAssociatedPrivileges;
	}
	
	/**
	 * Retrieves the Privileges of the StorageHardwareIDs of the HardwareIDCollectionsCollections.
	 * 
	 * @param pStorageHardwareIDs	List with all StorageHardwareIDs for which to retrieve the Privileges
	 * @param pStorageHardwareIDsWithoutPrivileges	Receives the StorageHardwareIDs without Privileges; if null, such an ID causes an exception
	 * @return The Privileges of the StorageHardwareIDs of the HardwareIDCollections.
	 * @throws TPCServerException
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<PrivilegeToWWPNs> retrievePrivilegesForHardwareIDsOfCollections(ArrayList<StorageHardwareID> pStorageHardwareIDs, ArrayList<StorageHardwareID> pStorageHardwareIDsWithoutPrivileges) throws TPCServerException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this.cToken, this, "retrievePrivilegesForHardwareIDsOfCollections", 
				new Object[]{pStorageHardwareIDs, pStorageHardwareIDsWithoutPrivileges});
		
		ArrayList<PrivilegeToWWPNs> mAssociatedPrivileges = new ArrayList<PrivilegeToWWPNs>();
		
		try
		{
			
			ArrayList<StorageHardwareID> mHardwareIDsWithoutCollection = new ArrayList<StorageHardwareID>();
			
			//First Get the HardwareIDCollections for the StorageHardwareIDs
			ArrayList<HardwareIDCollection> bStorageHardwareIDCollections = this.cPlugin.getHardwareIDManagement().retrieveCollectionsForStorageHardwareIDs(pStorageHardwareIDs, mHardwareIDsWithoutCollection);
			// IDs that belong to no collection are treated the same as IDs without privileges.
			// With a null result list, the first such ID ends the call with an exception.
			if (!mHardwareIDsWithoutCollection.isEmpty())
			{
				if (pStorageHardwareIDsWithoutPrivileges==null)
				{
					TPCServerException bEx = TPCExceptionHelper.generateHardwareIDsHaveNoMappingsException(mHardwareIDsWithoutCollection.get(0), this.cPlugin.getParams().getStorageSubsystemID(), mLTH);
					throw bEx;
				}
				else
				{
					pStorageHardwareIDsWithoutPrivileges.addAll(mHardwareIDsWithoutCollection);
				}
			}
			
			//Now we have all HardwareIDCollections for the Initiators
			//Retrieve the associates Privileges for all HardWareIDCollections
			ArrayList<HardwareIDCollection> mHardwareIDCollectionsWithoutPrivilege = null;

			// This mirrors the caller's choice: a null list makes the collection lookup throw for
			// a collection without privileges, instead of collecting it.
			if (pStorageHardwareIDsWithoutPrivileges!=null)
			{
				mHardwareIDCollectionsWithoutPrivilege = new ArrayList<HardwareIDCollection>();
			}
			
			ArrayList<PrivilegeToWWPNs> mPrivileges = retrievePrivilegesForStorageHardwareIDsOrHardwareIDCollections(bStorageHardwareIDCollections, mHardwareIDCollectionsWithoutPrivilege);
			mAssociatedPrivileges.addAll(mPrivileges);
			if (mHardwareIDCollectionsWithoutPrivilege!=null)
			{
				if (!mHardwareIDCollectionsWithoutPrivilege.isEmpty())
				{
					for (int i=0;i<mHardwareIDCollectionsWithoutPrivilege.size();i++)
					{
						// A collection without privileges reports all of its member
						// StorageHardwareIDs as unprivileged.
						pStorageHardwareIDsWithoutPrivileges.addAll(mHardwareIDCollectionsWithoutPrivilege.get(i).getStorageHardwareIDs());
					}
				}
			}
		}
		finally
		{
			mLTH.exit(mAssociatedPrivileges);
		}
		return mAssociatedPrivileges;
	}
	
	/**
	 * AssignAccess grants an ValueSet to a control access list (ACL) so that it is allowed to 
	 * use the volumes for data access operations or re-configure the port . The access to perform 
	 * those operations may be restricted to explicitly enumerated volumes.This method is a 
	 * representation for the CIM:AssignAccess() method.
	 * 
	 * @param pProtocolController 	The ProtocolController
	 * @param pStorageHardwareIDs	The StorageHardwareIDs for which the Privileges are applied.
	 * @param pParams				The Parameter of the operation.
	 * @return		The VolumeAssignments of the operation.
	 * @throws TPCServerException		If the operation fails.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<VolumeAssignments> assignAccess(ProtocolControllerToPrivileges pProtocolController, ArrayList<StorageHardwareID> pStorageHardwareIDs, AssignmentParameter pParams) throws TPCServerException
	{
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this.cToken, this, "assignAccess", new Object[]{pProtocolController, pStorageHardwareIDs, this.cToken});
		ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList<VolumeAssignments>();
		String[] mFCPortWWPNs = null;
		String[] mDeviceNumbers = null;
		
		int i = 0;
		try
		{
			// The WWPNs and device numbers are read before any access is granted. The catch block
			// passes them on, so partial-failure reporting has them even when a later call fails;
			// if one of these two calls fails, it gets null instead.
			mFCPortWWPNs = this.cPlugin.getMappingManagement().getFCPortWWPNs(pProtocolController.getProtocolController());
			mDeviceNumbers = this.cPlugin.getMappingManagement().getDeviceNumbers(pProtocolController.getProtocolController(), pParams.getVolumeCOPs());
			// Both parameter arrays are given a fixed capacity of 10. Only indices 0 to 3 are set
			// as inputs, and the rest stay null.
			final int ARRAY_SIZE=10;
			
			CIMObjectPath[] mPrivileges = new CIMObjectPath[pStorageHardwareIDs.size()];
			
			for (i = 0;i<mPrivileges.length;i++)
			{
				//Prepare the parameters
				CIMArgument[] mInParams = new CIMArgument[ARRAY_SIZE];
				CIMArgument[] mOutParams = new CIMArgument[ARRAY_SIZE];
				
				// Each initiator gets its own AssignAccess call, and the loop counter i lives
				// outside the try block. When a call fails, i is the index of the failing
				// StorageHardwareID, so processPartialMaskingFailure can tell the IDs already
				// granted (indices below i) from the rest.
				mInParams[0] = new CIMArgument("Subject", CIMDataType.getDataType(pStorageHardwareIDs.get(i).getStorageHardwareIDCOP()), pStorageHardwareIDs.get(i).getStorageHardwareIDCOP());
				mInParams[1] = new CIMArgument("Target", CIMDataType.getDataType(pProtocolController.getProtocolController()), pProtocolController.getProtocolController());
				mInParams[2] = new CIMArgument("PrivilegeGranted", CIMDataType.BOOLEAN_T, new Boolean(true));  // True 
				// Activities granted by the privilege
				mInParams[3] = new CIMArgument("Activities", CIMDataType.UINT16_ARRAY_T, new UnsignedInteger16[] {new UnsignedInteger16(5), new UnsignedInteger16(6)});	

				this.invokeCIMMethod(this.getPrivilegeManagementService(), "AssignAccess", mInParams, mOutParams);
				
				// This loop reads every entry of mOutParams and skips the slots that
				// invokeCIMMethod left null. If no output is named "Privilege",
				// mPrivileges[i] stays null.
				for (int j=0; j<mOutParams.length;j++)
				{
					CIMArgument bOut = mOutParams[j];
					if (bOut != null && bOut.getName().compareTo("Privilege")==0)
					{
						mPrivileges[i] = (CIMObjectPath) bOut.getValue();
					}
				}
				
			}//end for()
	
			//Create the mapping results for the StorageHardwareIDs
			mNewVolumeAssignments.addAll(TPCConfigurationResultHelper.createMappingResultsForStorageHardwareIDs(mFCPortWWPNs,
														  pStorageHardwareIDs,
														  pParams.getVolumeIDs(),
														  mDeviceNumbers,
														  pParams,
														  this.cPlugin.getHardwareIDManagement(),
														  pProtocolController.getProtocolController(),
														  cToken));
			
			pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(), mNewVolumeAssignments, pParams.getAPIMethodName()));
		}
		catch (TPCServerException e)
		{
			mLTH.traceError("Internal error: TPCServerException", e);
			TPCConfigurationResultHelper.processPartialMaskingFailure(pStorageHardwareIDs,
										  pParams,
										  mNewVolumeAssignments,
										  i, 
										  pParams.getVolumeIDs(),
										  mDeviceNumbers,
										  mFCPortWWPNs,
										  this.cPlugin.getHardwareIDManagement(),
										  pProtocolController.getProtocolController(),
										  e,
										  cToken);
			
			throw e;
		}
		finally
		{
			mLTH.exit(mNewVolumeAssignments);
		}
		return mNewVolumeAssignments;
	}
	
	/**
	 * Revoke a host system's access to the volumes it formerly had.
	 * 
	 * @param pProtocolController	The ProtocolController for which the Privileges are valid.
	 * @param pStorageHardwareIDs	The StorageHardwareIDs for which the Privileges are not valid
	 * @param pParams				The Parameters of the Command-Execution
	 * @return	The VolumeAssignments for the removed Priviliges
	 * @throws TPCServerException
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<VolumeAssignments> removeAccess(ProtocolControllerToPrivileges pProtocolController, ArrayList<StorageHardwareID> pStorageHardwareIDs, AssignmentParameter pParams) throws TPCServerException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this.cToken, this, "removeAccess", new Object[]{pProtocolController, pStorageHardwareIDs, this.cToken});
		ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList<VolumeAssignments>();
		// The counter is declared outside the try block so the catch block can pass
		// processPartialUnmaskingFailure the index of the privilege being worked on when a
		// RemoveAccess call failed. Privileges at lower indices have already been revoked.
		int i = 0;
		try
		{
			ArrayList<PrivilegeToWWPNs> mPrivileges = pProtocolController.getPrivilegeToWWPNs();
			ArrayList<PrivilegeToWWPNs> mRemovedPrivileges = new ArrayList<PrivilegeToWWPNs>();
			for (i = 0;i<mPrivileges.size();i++)
			{
				PrivilegeToWWPNs bPrivilegeToWWPNs = mPrivileges.get(i);
				for (int j=0; j<pStorageHardwareIDs.size();j++)
				{
					// A privilege is revoked for every selected initiator whose WWPN is in that
					// privilege's WWPN list. The match ignores case.
					if (ParameterHelper.listContainsStringIgnoreCase(bPrivilegeToWWPNs.getWWPNs(), pStorageHardwareIDs.get(j).getWWPN()))
					{
						//The Privilege should be removed for this initiator -> Remove this
						final int ARRAY_SIZE=10;
						CIMArgument[] mInParams = new CIMArgument[ARRAY_SIZE];
						CIMArgument[] mOutParams = new CIMArgument[ARRAY_SIZE];
						mInParams[0] = new CIMArgument("Subject", CIMDataType.getDataType(pStorageHardwareIDs.get(j).getStorageHardwareIDCOP()), pStorageHardwareIDs.get(j).getStorageHardwareIDCOP());
						mInParams[1] = new CIMArgument("Target", CIMDataType.getDataType(pProtocolController.getProtocolController()), pProtocolController.getProtocolController());
						mInParams[2] = new CIMArgument("Privilege", CIMDataType.getDataType(bPrivilegeToWWPNs.getPrivilege()), bPrivilegeToWWPNs.getPrivilege());
						this.invokeCIMMethod(this.getPrivilegeManagementService(), "RemoveAccess", mInParams, mOutParams);			
						// If several initiators match the same privilege, that privilege is added
						// to mRemovedPrivileges once for each match, so createUnMappingResults can
						// receive duplicates.
						mRemovedPrivileges.add(bPrivilegeToWWPNs);
					}
				}
				

			}
			mNewVolumeAssignments.addAll(TPCConfigurationResultHelper.createUnMappingResults(mRemovedPrivileges, pParams.getVolumeIDs(), cToken));
			pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(), mNewVolumeAssignments, pParams.getAPIMethodName()));
		}
		catch (TPCServerException e)
		{
			mLTH.traceError("Internal error: TPCServerException", e);
			TPCConfigurationResultHelper.processPartialUnmaskingFailure(pProtocolController.getPrivilegeToWWPNs(), pParams, mNewVolumeAssignments, i, pParams.getVolumeIDs(), e, cToken);
			
			throw e;
		}
		finally
		{
			mLTH.exit(mNewVolumeAssignments);
		}
		return mNewVolumeAssignments;
	}
	
	/**
	 * Retrieves the Privileges of the Initiators.
	 * 
	 * @param pStorageHardwareIDs	The Initiators for which the Privileges are retrieved. 
	 * @param pStorageHardwareIDsWithoutPrivileges	Receives the Initiators without Privileges; set this to null if every Initiator must have a Privilege
	 * @return The Privileges of the Initiators
	 * @throws TPCServerException
	 */

	@SuppressWarnings("unchecked")
	public ArrayList<PrivilegeToWWPNs> retrievePrivilegesForInitiators(ArrayList<StorageHardwareID> pStorageHardwareIDs, ArrayList<StorageHardwareID> pStorageHardwareIDsWithoutPrivileges) throws TPCServerException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrievePrivilegesForInitiators", new Object[]{pStorageHardwareIDs, pStorageHardwareIDsWithoutPrivileges});
		
		ArrayList<PrivilegeToWWPNs> mPrivileges = null;
		
		try
		{
			//First check if the storagehardwareIDs should have a privilege
			//If the method should succeed then every privilege must have an associated initiator
			boolean mMustHaveAssociatedPrivileges = (pStorageHardwareIDsWithoutPrivileges==null);
			// A ControllerSuppColl value of exactly 1 means the array supports
			// HardwareIDCollections. Any other value sends the unmatched IDs straight back to the
			// caller.
			boolean mSupportsCollections = (((AssignmentParameter)cPlugin.getParams()).getCapability().getControllerSuppColl() == 1);
			
			//Collect the StorageHardwareIDs without privileges if they are checked against the
			//HardwareIDCollections or reported to the caller
			ArrayList<StorageHardwareID> mHWIDsOrCollectionsWithoutPrivilege = null;
			// The list for unmatched IDs is needed even when the caller passed null, if
			// collections are supported. Otherwise the first ID with no direct privilege would
			// throw before its collection is checked.
			if (mSupportsCollections || pStorageHardwareIDsWithoutPrivileges!=null)
			{
				mHWIDsOrCollectionsWithoutPrivilege = new ArrayList<StorageHardwareID>();
			}

			// Each ID is searched for directly first. Only the IDs left over are then looked up
			// through their HardwareIDCollections.
			mPrivileges = retrievePrivilegesForStorageHardwareIDsOrHardwareIDCollections(pStorageHardwareIDs, mHWIDsOrCollectionsWithoutPrivilege);
			
			if (mHWIDsOrCollectionsWithoutPrivilege!=null)
			{
				if (!mHWIDsOrCollectionsWithoutPrivilege.isEmpty())
				{
					if (mSupportsCollections)
					{
						//This array supports HardwareIDCollections
						//So we check for the StorageHardwareIDs that are not associated with privileges if they
						//are associated with a HardwareIDCollectionCollection 
						ArrayList<StorageHardwareID> bStorageHardwareIDsInCollectionWithoutPrivilege = null;
						// When every ID must have a privilege, null is passed down. The collection
						// lookup then throws for the first ID that has neither a collection nor a
						// collection privilege.
						if (!mMustHaveAssociatedPrivileges)
						{
							bStorageHardwareIDsInCollectionWithoutPrivilege = new ArrayList<StorageHardwareID>();
						}
						ArrayList<PrivilegeToWWPNs> bPrivilegesOfCollections = 
							retrievePrivilegesForHardwareIDsOfCollections(mHWIDsOrCollectionsWithoutPrivilege, bStorageHardwareIDsInCollectionWithoutPrivilege);
						
						if (bStorageHardwareIDsInCollectionWithoutPrivilege!=null
								&& !bStorageHardwareIDsInCollectionWithoutPrivilege.isEmpty())
						{
							pStorageHardwareIDsWithoutPrivileges.addAll(bStorageHardwareIDsInCollectionWithoutPrivilege);
						}
						else if (pStorageHardwareIDsWithoutPrivileges!=null)
						{
							//So now we know all initiators have a privilege
							pStorageHardwareIDsWithoutPrivileges.clear();
						}
						
						// contains() relies on PrivilegeToWWPNs.equals, so a privilege found both
						// directly and through a collection is kept only once.
						for (int i=0;i<bPrivilegesOfCollections.size();i++)
						{
							if (!mPrivileges.contains(bPrivilegesOfCollections.get(i)))
							{
								mPrivileges.add(bPrivilegesOfCollections.get(i));
							}
						}
						
					}
					else
					{
						pStorageHardwareIDsWithoutPrivileges.addAll(mHWIDsOrCollectionsWithoutPrivilege);
					}
				}
			}
			
			//Keep only the privileges that belong to the PrivilegeManagementService of this storage system
			mPrivileges = this.removeWrongPrivileges(mPrivileges);
		}
		finally
		{
			mLTH.exit(mPrivileges);
		}
		return mPrivileges;
	}
	
	/**
	 * Verifies that the privileges belong to the PrivilegeManagementService of this storage system
	 * and drops the others.
	 * 
	 * @param pPrivileges		List with PrivilegeToWWPNs representing the associations of initiatos to privileges
	 * @return					List with PrivilegeToWWPNs representing the associations of initiatos to privileges belonging to this storage system
	 * @throws TPCServerException
	 */
	@SuppressWarnings("unchecked")
	private ArrayList<PrivilegeToWWPNs> removeWrongPrivileges(ArrayList<PrivilegeToWWPNs> pPrivileges) throws TPCServerException{

		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "removeWrongPrivileges", new Object[]{pPrivileges});
		
		ArrayList<PrivilegeToWWPNs> mReturnedPrivileges = new ArrayList<PrivilegeToWWPNs>();
		
		try {
			CIMObjectPath mReferenceService = getPrivilegeManagementService();
			for(int i=0;i<pPrivileges.size();i++){
				//Obtaining the list of PrivilegeService objects
				CIMObjectPath bPrivilegeCOP = pPrivileges.get(i).getPrivilege();
				// The association goes from the privilege, as Dependent, to its managing service,
				// as Antecedent, via CIM_ConcreteDependency.
				CloseableIterator bPrivilegeServices = this.cCimClient.associatorNames(bPrivilegeCOP, "CIM_ConcreteDependency", "CIM_PrivilegeManagementService", "Dependent", "Antecedent", cLogTraceHelper);
				try {
					//validate if the reference PrivilegeService is in the list
					while(bPrivilegeServices.hasNext()){
						CIMObjectPath bPrivilegeService = (CIMObjectPath) bPrivilegeServices.next();
						// If one privilege is linked to the reference service more than once, it
						// is added once per match.
						if (bPrivilegeService.equals(mReferenceService)) {
							mReturnedPrivileges.add(pPrivileges.get(i));
						}//end-if
					}//for each PrivilegeService
				} finally {
					bPrivilegeServices.close();
				}
			}//for each privilege
		} catch (WBEMException e) {
			mLTH.traceError("Internal error: CIMException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021515E", "associatorNames", this.cCimClient.toString(), e.toString(), e, mLTH);
		} finally {
			mLTH.exit(mReturnedPrivileges);
		}
		
		return mReturnedPrivileges;
	}
	
	/**
	 * 
	 * @return The PrivilegeManagementService of this instance
	 * @throws TPCServerException
	 */
	public CIMObjectPath getPrivilegeManagementService() throws TPCServerException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this.cToken, this, "getPrivilegeManagementService", new Object[]{null});
		try
		{
			// The service path is looked up once and cached in this field. Later calls reuse it
			// without a CIM query.
			if (this.cPrivilegeManagementService==null)
			{
				this.retrieveAssociatedControllerConfigurationService();
			}
		}
		finally
		{
			mLTH.exit(this.cPrivilegeManagementService);
		}
		return this.cPrivilegeManagementService;
	}
	
}
