package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.VolumeAssignments;
import com.ibm.tpc.disk.common.TPCResultHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.disk.control.util.AssignStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import com.ibm.tpc.disk.control.util.ProtocolControllerToPrivileges;
import com.ibm.tpc.disk.control.util.TPCConfigurationResultHelper;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;

import java.util.ArrayList;
import java.util.Vector;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMObjectPath;

/**
 * LUN mapping using the AttachDeviceS and DetachDeviceS methods of the controller configuration
 * service.
 */
public class MappingManagementESS
extends MappingManagement
{
	/** The class name */
	static public final String className = MappingManagement.class.getName();
	
	public MappingManagementESS( //
			StorageConfigurationPlugin pPlugin, //
			CIMClientWrapper pCIMClient, //
			CIMObjectPath pStorageSystem, //
			CapabilityData pCapablities, //
			String pStorageSystemID, //
			Token pToken) //
	{
		super(pPlugin, pCIMClient, pStorageSystem, pCapablities, pStorageSystemID, pToken);
	}
	
	/**
	 * creates an assignment between volumes
	 * and a protocol controller
	 * 
	 * @param pProtocolController The protocol controllers used for the operations
	 * @param pVolumeCOPs The volume COPs which the volume assignments use
	 * @param pVolumeIDs The IDs, as stored in the DB, of the volumes. Needed for creating the VolumeAssignment instance.
	 * @param pDeviceNumbers The user can specify an optional device number
	 * @param pParams The used UI parameters
	 * @return An array of created volume assignments
	 * @throws TPCServerException In an error case
	 */
	@Override
	@SuppressWarnings("unchecked")
	public ArrayList<VolumeAssignments> attachDevices( //
			ProtocolControllerToPrivileges pProtocolController, //
			CIMObjectPath[] pVolumeCOPs, //
			String[] pVolumeIDs, //
			String[] pDeviceNumbers, //
			AssignStorageVolumesParameter pParams) throws TPCServerException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "attachDevices", //
					new Object[] { pProtocolController, pVolumeCOPs, pVolumeIDs, pDeviceNumbers });
		ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList<VolumeAssignments>();
		String[] mFCPortWWPNs = null;

		/** prepare an optional output array for the device numbers */
		String[] mDeviceNumbers = new String[pVolumeCOPs.length];

		try
		{

			/**
			 * initialize mFCPortWWPNs to check, 
			 * if it is possible to execute an assignment between
			 * a protocol controller and the volumes
			 */
			mFCPortWWPNs = getFCPortWWPNs(pProtocolController.getProtocolController());

			/**
			 * remove hostsystem from name string 
			 * CIMObjectPath.toString() we have to remove everything before and including 
			 * the ":" character in the resulting string
			 */
			String[] mVolumeCOPsStr = putCOPsIntoString(pVolumeCOPs);

			// Fixed room for the CIM arguments; slot 2 is left unused and only slots 0, 1 and 3
			// are filled.
			int ARRAY_SIZE = 10;
			CIMArgument<?>[] mInParams = new CIMArgument[ARRAY_SIZE];
			CIMArgument<?>[] mOutParams = new CIMArgument[ARRAY_SIZE];

			mInParams[0] = //
					new CIMArgument("ProtocolController", //
								CIMDataType.getDataType(pProtocolController.getProtocolController()), //
								pProtocolController.getProtocolController());
			mInParams[1] = new CIMArgument("Devices", CIMDataType.STRING_ARRAY_T, mVolumeCOPsStr); //array_t

			// Device numbers are passed only if the capability allows client-selectable numbers
			// and every entry is non-null; otherwise the provider picks them.
			if ((cCapablities.getClntSelctblDevno() == 1) //
						&& (pDeviceNumbers != null)
			)
			{
				boolean bAnyDeviceNumberNull = false;
				for (int i = 0; i < pDeviceNumbers.length; i++)
				{
					if (pDeviceNumbers[i] == null)
					{
						bAnyDeviceNumberNull = true;
						break;
					}
				}
				if (!bAnyDeviceNumberNull)
				{
					/** we have ALL device numbers */
					mInParams[3] = new CIMArgument("DeviceNumber", CIMDataType.STRING_ARRAY_T, //array_t
								pDeviceNumbers);
				}
			}

			/** Invoke the CIM method AttachDeviceS */
			invokeCIMMethod(getControllerConfigurationService(), // 
						"AttachDeviceS", // 
						mInParams, // 
						mOutParams);

			/** retrieve the device numbers */
			for (int j = 0; j < mOutParams.length; j++)
			{
				// Scans all ten output slots; slots not filled by the call stay empty and are skipped.
				CIMArgument<?> bOut = mOutParams[j];

				if (bOut != null && bOut.getName().compareTo("DeviceNumber") == 0)
				{
					Vector<?> bDeviceNumbers = (Vector<?>) bOut.getValue();
					// Copies the returned numbers by position into the per-volume array; more
					// numbers than volumes would overflow it.
					for (int i = 0; i < bDeviceNumbers.size(); i++)
					{
						mDeviceNumbers[i] = (String) bDeviceNumbers.get(i);
					}
				}
			}

			/** create the VolumeAssignments, objects used in the DB and output array */
			mNewVolumeAssignments.addAll(TPCConfigurationResultHelper.createMappingResults(//
						pProtocolController.getPrivilegeToWWPNs(), //
						pVolumeIDs, mDeviceNumbers, mFCPortWWPNs, //
						pProtocolController.getProtocolController(), //
						cToken));

			/** add the mapping result information to the asynchronous result */
			pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(//
						pParams.getTPCAsyncResult(), //
						mNewVolumeAssignments, //
						pParams.getAPIMethodName()));

		}
		finally
		{
			mLTH.exit(mNewVolumeAssignments);
		}

		return mNewVolumeAssignments;
	}
	
	/**
	 * Removes an assignment between volumes and a protocol controller
	 * by invoking DetachDeviceS.
	 * 
	 * @param pProtocolController The protocol controller CIM objects
	 * @param pVolumeCOPs The volume COPs which the volume assignments use
	 * @param pVolumeIDs The IDs, as stored in the DB, of the volumes. Needed for creating the VolumeAssignment instance.
	 * @param pParams An AssignmentParameter instance which was used for calling the API
	 * @return An array of new volume assignments
	 */
	@Override
	@SuppressWarnings("unchecked")
	public ArrayList<VolumeAssignments> detachDevices(
			ProtocolControllerToPrivileges pProtocolController, //
			CIMObjectPath[] pVolumeCOPs, //
			String[] pVolumeIDs, //
			AssignmentParameter pParams) throws TPCServerException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, className, "detachDevices", //
					new Object[] { pProtocolController, pVolumeCOPs, pVolumeIDs, pParams });
		ArrayList<VolumeAssignments> mNewVolumeAssignments = new ArrayList<VolumeAssignments>();

		try
		{

			String[] mVolumeCOPsStr = putCOPsIntoString(pVolumeCOPs);
			int ARRAY_SIZE = 10;

			CIMArgument<?>[] bInParams = new CIMArgument[ARRAY_SIZE];
			CIMArgument<?>[] bOutParams = new CIMArgument[ARRAY_SIZE];

			bInParams[0] = new CIMArgument("ProtocolController", //
						CIMDataType.getDataType(pProtocolController.getProtocolController()), //
						pProtocolController.getProtocolController());
			bInParams[1] = new CIMArgument("Devices", CIMDataType.STRING_ARRAY_T,
						mVolumeCOPsStr); //array_t

			/** Invoke the CIM method DetachDeviceS */
			invokeCIMMethod(getControllerConfigurationService(), //
						"DetachDeviceS", //
						bInParams, //
						bOutParams);

			/** create the VolumeAssignments, objects used in the DB and output array */
			mNewVolumeAssignments.addAll(TPCConfigurationResultHelper.createUnMappingResults(//
						pProtocolController.getPrivilegeToWWPNs(), //
						pVolumeIDs, //
						cToken));

			/** add the unmapping result information to the asynchronous result */
			pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(//
						pParams.getTPCAsyncResult(), //
						mNewVolumeAssignments, //
						pParams.getAPIMethodName()));

		}
		finally
		{
			mLTH.exit(mNewVolumeAssignments);
		}

		return mNewVolumeAssignments;
	}
	
	/**
	 * Builds the strings for the volume COPs in a pre-determined way needed for invoking
	 * the SMI-S methods AttachDeviceS/DetachDeviceS
	 * 
	 * @return An array of strings
	 */
	@Override
	protected String[] putCOPsIntoString(CIMObjectPath[] pCOPs)
	{
		String[] bCOPStrings = new String[pCOPs.length];
		for (int i = 0; i < bCOPStrings.length; i++)
		{
			bCOPStrings[i] = pCOPs[i].toString();
			// Keeps everything after the first ':', dropping the host part, e.g. "host:a.b=1"
			// becomes "a.b=1"; with no ':' the string stays whole, since indexOf gives -1 and the
			// start index is 0.
			bCOPStrings[i] = //
			bCOPStrings[i].substring(bCOPStrings[i].indexOf(":") + 1);
		}

		return bCOPStrings;
	}
}
