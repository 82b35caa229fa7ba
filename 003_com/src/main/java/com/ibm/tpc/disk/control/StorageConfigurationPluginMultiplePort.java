/*
 * Checks, before volumes are assigned to or unassigned from host initiators, whether the change
 * would also reach volumes or initiator ports that the request did not name. Both validation
 * methods first run the inherited check. They then find the protocol controllers tied to the
 * requested volumes, collect the volumes and initiator WWPNs those controllers expose, and compare
 * them with the request. Any extra ("collateral") items are appended to the request parameter in
 * place: ports, WWPNs, volume paths, volumes, volume IDs and names. Without the force flag this
 * ends in an error; with it, a message is set on the async result. A database connection is opened
 * for each validation and closed in a finally block.
 */
package com.ibm.tpc.disk.control;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.CIM.HardwareIDMangement;
import com.ibm.tpc.disk.common.CIM.MappingManagement;
import com.ibm.tpc.disk.common.CIM.MappingManagementMultiplePort;
import com.ibm.tpc.disk.common.CIM.PrivilegeManagement;
import com.ibm.tpc.disk.common.CIM.VolumeManagement;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.exceptions.EntityNotFoundException;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.control.util.AssignStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;
import com.ibm.tpc.disk.control.util.PrivilegeToWWPNs;
import com.ibm.tpc.disk.control.util.ProtocolControllerToPrivileges;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.WBEMException;

/**
 * Adds collateral detection to the inherited validation hooks and swaps in the multiple-port
 * mapping manager.
 */
public class StorageConfigurationPluginMultiplePort extends StorageConfigurationPlugin
{

	public StorageConfigurationPluginMultiplePort(ConfigurationParameter pParams)
	{
		super(pParams);
	}

	/**
	 * Built on the first call from this plugin and the client wrapper, subsystem object path,
	 * capability, subsystem ID and token in cParams, then cached in the inherited field; later
	 * calls return the same object and do not re-read cParams.
	 */
	public MappingManagement getMappingManagement()
	{
		if (cMappingManagement == null)
			cMappingManagement = new MappingManagementMultiplePort
                                   (this,
							        cParams.getCIMClientWrapper(),
								    cParams.getStorageSubsystemCIMOP(),
								    cParams.getCapability(),
								    cParams.getStorageSubsystemID(),
								    cParams.getToken());
		return cMappingManagement;
	}

	protected void validateAssignAccess(AssignStorageVolumesParameter pParam)
			throws TPCServerException
	{
		LogTraceHelper mLTH =
				LogTraceHelper.entry(pParam.getToken(), this,
						"validateAssignAccess", new Object[] { pParam });

		try
		{
			// The parent check runs first, so if it throws, no connection is opened and no CIM
			// queries are made.
			super.validateAssignAccess(pParam);

			try
			{
				DBConnection mConnection =
						ServiceUtils.getConnectionOrException();
				try
				{
					// Passing false selects the assign path, which also adds controllers reached
					// through the requested initiators' hardware IDs and keeps only validated
					// controllers.
					List mProtocolControllerCops = retrieveInvolvedProtocolControllers(pParam, false);
					List mAffectedVolumeCops = retrieveAffectedVolumes(pParam, mProtocolControllerCops);
					// This comparator gives only a match or no-match answer: 0 when the object
					// paths are equal and 1 otherwise, with no ordering.
					List mCollateralVolumeCops = extractUnique(
							Arrays.asList(pParam.getVolumeCOPs()), mAffectedVolumeCops,
							new Comparator()
					{
						public int compare(Object pO1, Object pO2)
						{
							return ((CIMObjectPath) pO1).equals(pO2) ? 0 : 1;
						}
					});
					List mAffectedInitiatorPortWWPNs = retrieveAffectedInitiatorPortWWPNs(pParam, mProtocolControllerCops);
					// WWPNs are compared after upper-casing, so "ab12" and "AB12" count as the
					// same port.
					List mCollateralPortWWPNs =
							extractUnique(pParam.getInitiatorWWPNs(),
								    		  mAffectedInitiatorPortWWPNs,
								    		  new Comparator()
							{
								public int compare(Object pO1, Object pO2)
								{
									return ((String) pO1).toUpperCase()
									.compareTo(((String) pO2).toUpperCase());
								}
							});
					// The returned list has one entry per collateral WWPN, including null entries
					// for WWPNs absent from the database, so its size matches the WWPN count.
					List mCollateralPorts =
					getPortsFromWWPNs(mConnection, pParam,
									  mCollateralPortWWPNs);

					// The request is changed only when something collateral was found; otherwise
					// it passes through untouched.
					if ((mCollateralVolumeCops.size() > 0)
							|| (mCollateralPorts.size() > 0))
					{
						// The parameter is widened before the force check, so it ends up enlarged
						// whether the check then throws or only records a message.
						ArrayList mAllPorts =
							  new ArrayList(pParam.getInitiatorPortList());
						mAllPorts.addAll(mCollateralPorts);
						pParam.setInitiatorPorts(mAllPorts);
						ArrayList mAllWWPNs =
							  new ArrayList(pParam.getInitiatorWWPNs());
						mAllWWPNs.addAll(mCollateralPortWWPNs);
						pParam.setInitiatorWWPNs(mAllWWPNs);

						ArrayList mAllVolumeCops = new ArrayList(Arrays
								.asList(pParam.getVolumeCOPs()));
						mAllVolumeCops.addAll(mCollateralVolumeCops);
						pParam
								.setVolumeCOPs((CIMObjectPath[]) mAllVolumeCops
										.toArray(new CIMObjectPath[mAllVolumeCops
										                               .size()]));

						// Only volumes that load from the database are returned, so the volume, ID
						// and name arrays can grow by fewer entries than the object-path array
						// did.
						List mCollateralVolumes = getVolumes(mConnection,
								pParam, mCollateralVolumeCops);
						ArrayList mAllVolumes = new ArrayList(Arrays
								.asList(pParam.getVolumes()));
						mAllVolumes.addAll(mCollateralVolumes);
						pParam
								.setVolumes((StorageVolume[]) mAllVolumes
										.toArray(new StorageVolume[mAllVolumes
										                           .size()]));

						List mCollateralVolumeIds = getVolumeIds(mCollateralVolumes);
						ArrayList mAllVolumeIds = new ArrayList(Arrays.asList(pParam.getVolumeIDs()));
						mAllVolumeIds.addAll(mCollateralVolumeIds);
						pParam.setVolumeIDs((String[]) mAllVolumeIds.toArray(new String[mAllVolumeIds.size()]));

						List mCollateralVolumeNames =
								getVolumeNames(mCollateralVolumes);
						ArrayList mAllVolumeNames = new ArrayList(Arrays
								.asList(pParam.getVolumeNames()));
						mAllVolumeNames.addAll(mCollateralVolumeNames);
						pParam
								.setVolumeNames((String[]) mAllVolumeNames
										.toArray(new String[mAllVolumeNames
										                    .size()]));
						
						// Without force, the error carries the collateral WWPNs and volume names.
						// With force, the informational message replaces whatever message the
						// async result held.
						if (!pParam.isForce())
						{
							throw DiskMessageHelper
									.getTPCServerException(
											"HWN021606E",
											mCollateralPortWWPNs,
											mCollateralVolumeNames, mLTH);
						} else
						{
							TPCMessage tpcMsg =
									DiskMessageHelper.getTPCMessage(
											"HWN021605I", null, null, mLTH);
							TPCAsyncResult mResult =
									pParam.getTPCAsyncResult();
							mResult.setTPCMessage(tpcMsg);
							pParam.setTPCAsyncResult(mResult);
						}
					}
				} catch (WBEMException e)
				{
					// CIM failures are reported with their message text only; the exception itself
					// is not passed on.
					throw DiskMessageHelper.getTPCServerException(
							"HWN021529E", e.getMessage(), mLTH);
				} finally
				{
					// A failure while closing is only traced, so it cannot replace the exception
					// or result already produced in the try block.
					if (mConnection != null)
						try
						{
							mConnection.close();
						} catch (Exception pEx)
						{
							mLTH.traceError(
									"SQLException closing DB connection", pEx);
						}
				}
			} catch (SQLException sqlEx)
			{
				// Covers failures both in obtaining the connection and in loading volumes from the
				// database.
				throw DiskMessageHelper.getTPCServerException(
						"HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
			} catch (DiskManagerTimeoutException dmEx)
			{
				throw DiskMessageHelper.getTPCServerException(
						"HWN021503E", dmEx.getMessage(), mLTH);
			}
		} finally
		{
			mLTH.exit(null);
		}
	}
	
	/**
	 * Returns one name per volume in input order; an empty input gives an empty list.
	 */
	private List getVolumeNames(List pVolumes)
	{
		ArrayList mResult = new ArrayList(pVolumes.size());
		for (Iterator mIter = pVolumes.iterator(); mIter.hasNext();)
		{
			StorageVolume mVolume = (StorageVolume) mIter.next();
			mResult.add(mVolume.getName());
		}
		return mResult;
	}

	/**
	 * Builds each ID as name, name format and subsystem ID joined by '+', so a volume "V1" with
	 * format 2 on subsystem "S" becomes "V1+2+S".
	 */
	private List getVolumeIds(List pVolumes)
	{
		ArrayList mResult = new ArrayList(pVolumes.size());
		for (Iterator mIter = pVolumes.iterator(); mIter.hasNext();)
		{
			StorageVolume mVolume = (StorageVolume) mIter.next();
			mResult.add(mVolume.getName() + '+' + mVolume.getNameFormat()
					+ '+' + this.getParams().getStorageSubsystemID());
		}
		return mResult;
	}

	/**
	 * For each object path, fetches the CIM instance to read NameFormat, builds a StorageVolume
	 * keyed by DeviceID, name format and subsystem ID, and keeps it only when retrieve finds it in
	 * the database.
	 */
	private List getVolumes(DBConnection pConnection, AssignmentParameter pParam,
							List pVolumeCops) throws SQLException, WBEMException,
							     			         DiskManagerTimeoutException
	{
		ArrayList mResult = new ArrayList(pVolumeCops.size());
		for (Iterator iter = pVolumeCops.iterator(); iter.hasNext();)
		{
			CIMObjectPath mVolumeCop = (CIMObjectPath) iter.next();
			CIMInstance mVolumeInstance = pParam.getCIMClientWrapper().
								getInstance(mVolumeCop, false, false, null,null);
			StorageVolume mVolume = new StorageVolume();
			// The name comes from the path's DeviceID key, not from the fetched instance.
			mVolume.setName((String) mVolumeCop.getKey("DeviceID").getValue());
			mVolume.setNameFormat(((Number) mVolumeInstance.getProperty(
					"NameFormat").getValue()).shortValue());
			mVolume.setSubsystemId(pParam.getStorageSubsystem()
					.getSubsystemId());
			if (mVolume.retrieve(pConnection))
				mResult.add(mVolume);
		}
		return mResult;
	}

	/**
	 * Resolves each WWPN to a port of this subsystem, keeping input order and count.
	 */
	private List getPortsFromWWPNs(DBConnection pConnection, AssignmentParameter pParam,
							List pPortWWPNs)
	{
		List mResult = new LinkedList();
		for (Iterator iter = pPortWWPNs.iterator(); iter.hasNext();)
		{
			try
			{
				Port mPort = ExternalKeyManager.getPort(((String) iter.next()),
														pParam.getStorageSubsystem().getSubsystemId(),
														pConnection);
				mResult.add(mPort);
				}
				catch (EntityNotFoundException e)
				{
					mResult.add(null); //the hardware ID(WWPN) is in the reported Hardware ID but doesn't record in DB, 
				                       //it may be in the instances that were discovered but not persisted
				}
		}
		return mResult;
	}

	/**
	 * Concatenates the volumes of each controller in turn. A volume exposed by two controllers
	 * appears twice.
	 */
	private List retrieveAffectedVolumes(AssignmentParameter pParam,
										 List pProtocolControllerCops)
	{
	   VolumeManagement mVM = getVolumeManagement();
	   List mResult = new LinkedList();
	   for (Iterator iter = pProtocolControllerCops.iterator(); iter.hasNext();)
		{
			List mVolumes = mVM
					.retrieveVolumesOfProtocolController((CIMObjectPath) iter
							.next());
			mResult.addAll(mVolumes);
		}
		return mResult;
	}

	/**
	 * Works in two passes: it first gathers privileges from every controller, then flattens each
	 * privilege's WWPN list. Duplicates are kept.
	 */
	private List retrieveAffectedInitiatorPortWWPNs(AssignmentParameter pParam,
													List pProtocolControllerCops)
	{
       PrivilegeManagement mPrivMgt = getPrivilegeManagement();
       List mPrivileges = new LinkedList();
       for (Iterator iter = pProtocolControllerCops.iterator(); iter.hasNext();)
		{
			CIMObjectPath mProtocolControllerCop = (CIMObjectPath) iter.next();
			mPrivileges.addAll(mPrivMgt.retrievePrivilegesForProtocolController(
					mProtocolControllerCop, new ArrayList()));
		}
		List mWWPNs = new LinkedList();
		for (Iterator privIter = mPrivileges.iterator(); privIter.hasNext();)
		{
			PrivilegeToWWPNs mPriv2Wwpn = (PrivilegeToWWPNs) privIter.next();
			mWWPNs.addAll(mPriv2Wwpn.getWWPNs());
		}
		return mWWPNs;
	}

	/**
	 * Starts from the controllers mapped to the requested volumes. On unassign it stops there. On
	 * assign it adds the controllers found through the initiators' hardware IDs and drops any
	 * entry whose controller validateProtocolController rejects with null. Only the controller
	 * paths are returned.
	 */
	private List retrieveInvolvedProtocolControllers(AssignmentParameter pParam, boolean pIsUnassign)
	{
	       ArrayList mUnMappedVolumes = new ArrayList();
	       MappingManagement mMMgr = getMappingManagement();
	       List mProtocolControllerToPrivileges = new LinkedList();

	       mProtocolControllerToPrivileges.addAll(
	        	   mMMgr.retrieveProtocolControllersForVolumes(pParam.getVolumeCOPs(),
	                                                           mUnMappedVolumes));
	       if(pIsUnassign == false)
	       {
	    	   ArrayList mOriginalInitiatorWWPNs = pParam.getInitiatorWWPNs();
	    	   HardwareIDMangement mHwIdMgmt = getHardwareIDManagement();
		       ArrayList mHwIds = mHwIdMgmt.retrieveStorageHardwareIDs(mOriginalInitiatorWWPNs, false);
		       ArrayList mUnMappedHwIds = new ArrayList();
		       mProtocolControllerToPrivileges.addAll(
		    		   mMMgr.retrieveProtocolControllersForStorageHardwareIDs(mHwIds, mUnMappedHwIds));
		       ArrayList mProtocolControllerToPrivilegesChecked = new ArrayList();
		       // Validation covers both the volume-derived and the hardware-ID-derived entries,
		       // since both were appended to the same list.
		       for(int i = 0; i < mProtocolControllerToPrivileges.size(); i++)
		       {
		    	   CIMObjectPath mPC = getMappingManagement().validateProtocolController(((ProtocolControllerToPrivileges)mProtocolControllerToPrivileges.get(i)).getProtocolController());
		    	   if(mPC != null)
		    	   {
		    		   mProtocolControllerToPrivilegesChecked.add(mProtocolControllerToPrivileges.get(i));
		    	   }
		       }
		       mProtocolControllerToPrivileges = mProtocolControllerToPrivilegesChecked;
	       }   
	 	   // A controller reached through both a volume and a hardware ID appears twice, and its
	 	   // volumes and WWPNs are then collected twice downstream.
	 	   List mResult = new ArrayList(mProtocolControllerToPrivileges.size());
		   for (Iterator iter = mProtocolControllerToPrivileges.iterator(); iter.hasNext();)
		   {
			   mResult.add(((ProtocolControllerToPrivileges) iter.next()).getProtocolController());
		   }
		return mResult;
	}

	
	
	/**
	 * Unassign variant. The mapping mode decides which side is checked: MAP skips the volume check
	 * and MASK skips the port check. Finding collateral ports can switch the mode on the parameter
	 * before the same widen-then-force handling as assignment.
	 */
	protected void validateUnAssignAccess(AssignmentParameter pParam) throws TPCServerException
	{
		LogTraceHelper mLTH =
				LogTraceHelper.entry(pParam.getToken(), this,
						"validateUnAssignAccess", new Object[] { pParam });

		try
		{
			super.validateUnAssignAccess(pParam);

			try
			{
				DBConnection mConnection =
						ServiceUtils.getConnectionOrException();
				try
				{
					List mProtocolControllerCops =
							retrieveInvolvedProtocolControllers(pParam, true);
					List mAffectedVolumeCops = new LinkedList();
					List mCollateralVolumeCops = new LinkedList();
					
					if(pParam.getMappingMode() != AssignmentParameter.MAP)
					{
					    mAffectedVolumeCops =
							retrieveAffectedVolumes(pParam,
													mProtocolControllerCops);
					    mCollateralVolumeCops =
							extractUnique(
									Arrays.asList(pParam.getVolumeCOPs()),
									mAffectedVolumeCops, new Comparator()
							{
								public int compare(Object pO1, Object pO2)
								{
									return ((CIMObjectPath) pO1).equals(pO2) ? 0
											                                 : 1;
								}
							});
					}
					
					List mAffectedInitiatorPortWWPNs = new LinkedList();
					List mCollateralPortWWPNs = new LinkedList();
					List mCollateralPorts = new LinkedList();
					
					// Runs in every mode except MASK, including MAP, where the volume block above
					// was skipped.
					if(pParam.getMappingMode() != AssignmentParameter.MASK)
					{
					     mAffectedInitiatorPortWWPNs =
							retrieveAffectedInitiatorPortWWPNs(pParam,
															   mProtocolControllerCops);
					     mCollateralPortWWPNs =
							extractUnique(pParam.getInitiatorWWPNs(),
										  mAffectedInitiatorPortWWPNs,
										  new Comparator()
							{
								public int compare(Object pO1, Object pO2)
								{
									return ((String) pO1).toUpperCase()
											.compareTo(((String) pO2).toUpperCase());
								}
							});
									// May hold null entries for WWPNs missing from the database;
									// these still count toward the size test below.
									mCollateralPorts =
											getPortsFromWWPNs(mConnection, pParam,
															  mCollateralPortWWPNs);
					
										 // if conflicting volumes can be unmapped/unmasked separately for the conflicting hardware IDs	
										if (mCollateralPorts.size() >0)
											{
												// The volumes are recomputed here even if the
												// earlier block already computed them, because in
												// MAP mode that block did not run.
												mAffectedVolumeCops =
													retrieveAffectedVolumes(pParam,
							                                                mProtocolControllerCops);
												mCollateralVolumeCops =
																extractUnique(
										Arrays.asList(pParam.getVolumeCOPs()),
										mAffectedVolumeCops, new Comparator()
										{
														public int compare(Object pO1, Object pO2)
														{
															return ((CIMObjectPath) pO1).equals(pO2) ? 0
																	                                 : 1;
														}
										});
							
											// Example: the request names volume A and port P1, and
											// the controller exposes only A but also grants P2. No
											// collateral volumes are found and P2 is a collateral
											// port. If the capability value is not 1, the mode
											// becomes MASK and the ports are dropped, so nothing
											// collateral remains and no error follows. If the
											// value is 1, the mode becomes MAP and P2 stays
											// collateral.
											if (mCollateralVolumeCops.size() == 0)
											{
												if (pParam.getCapability().getControllerSuppColl() != 1)
												{
													pParam.setMappingMode(AssignmentParameter.MASK);
													mCollateralPorts = new ArrayList();
                                                }
											    else
                                                {
												    pParam.setMappingMode(AssignmentParameter.MAP);
                                                }
					
											}
											else
											{
										        // When both volumes and ports are collateral, the
										        // volumes are cleared, so only the ports are added
										        // to the request and reported.
										        mCollateralVolumeCops = new ArrayList();
											}
										}
					}
				// Both lists can be non-empty only when the port side did not run (MASK mode).
				// Otherwise at most one side contributes.
				if ((mCollateralVolumeCops.size() > 0)
					|| (mCollateralPorts.size() > 0))
					{
					ArrayList mAllPorts =
						  new ArrayList(pParam.getInitiatorPortList());
					mAllPorts.addAll(mCollateralPorts);
					pParam.setInitiatorPorts(mAllPorts);
					ArrayList mAllWWPNs =
						  new ArrayList(pParam.getInitiatorWWPNs());
					mAllWWPNs.addAll(mCollateralPortWWPNs);
					pParam.setInitiatorWWPNs(mAllWWPNs);

					ArrayList mAllVolumeCops =
									   new ArrayList(Arrays.asList(pParam.getVolumeCOPs()));
					mAllVolumeCops.addAll(mCollateralVolumeCops);
					pParam.setVolumeCOPs((CIMObjectPath[]) mAllVolumeCops.toArray(new CIMObjectPath[mAllVolumeCops.size()]));

					List mCollateralVolumes =
						getVolumes(mConnection, pParam, mCollateralVolumeCops);
					ArrayList mAllVolumes =
						   new ArrayList(Arrays.asList(pParam.getVolumes()));
					mAllVolumes.addAll(mCollateralVolumes);
					pParam.setVolumes((StorageVolume[]) mAllVolumes.toArray(new StorageVolume[mAllVolumes.size()]));

					List mCollateralVolumeIds = getVolumeIds(mCollateralVolumes);
					ArrayList mAllVolumeIds = new ArrayList(Arrays.asList(pParam.getVolumeIDs()));
					mAllVolumeIds.addAll(mCollateralVolumeIds);
					pParam.setVolumeIDs((String[])mAllVolumeIds.toArray(new String[mAllVolumeIds.size()]));

					List mCollateralVolumeNames = getVolumeNames(mCollateralVolumes);
					ArrayList mAllVolumeNames = new ArrayList(Arrays.asList(pParam.getVolumeNames()));
					mAllVolumeNames.addAll(mCollateralVolumeNames);
					pParam
					.setVolumeNames((String[]) mAllVolumeNames
							.toArray(new String[mAllVolumeNames
							                    .size()]));

				// The error carries the affected and collateral WWPNs, the volume IDs for the
				// volume paths, and the collateral volume names.
				if (!pParam.isForce())
					{
					throw DiskMessageHelper
							.getTPCServerException(
									"HWN021604E",
									mAffectedInitiatorPortWWPNs,
									mCollateralPortWWPNs,
									pParam.getVolumeIDsForCOPs((CIMObjectPath[]) mAllVolumeCops.toArray(new CIMObjectPath[mAffectedVolumeCops.size()])),
									mCollateralVolumeNames, mLTH);
				} else
					{
					// With force, a warning-level message replaces the async result's message and
					// the widened request proceeds.
					TPCMessage tpcMsg =
							DiskMessageHelper.getTPCMessage(
									"HWN021603W", null, null, mLTH);
					TPCAsyncResult mResult =
							pParam.getTPCAsyncResult();
					mResult.setTPCMessage(tpcMsg);
							pParam.setTPCAsyncResult(mResult);
					}
			}
			} catch (WBEMException e)
			{
				throw DiskMessageHelper.getTPCServerException(
						"HWN021529E", e.getMessage(), mLTH);
			} finally
			{
				// Unlike the assign path, the close call here is not wrapped, so an exception from
				// it propagates to the catch blocks below.
				if (mConnection != null)
					mConnection.close();
			}
			} catch (SQLException sqlEx)
			{
				throw DiskMessageHelper
					.getTPCServerException("HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
			} catch (DiskManagerTimeoutException dmEx)
			{
				throw DiskMessageHelper
					.getTPCServerException("HWN021503E", dmEx.getMessage(), mLTH);
			}
		} finally
		{
			mLTH.exit(null);
		}
	}

}
