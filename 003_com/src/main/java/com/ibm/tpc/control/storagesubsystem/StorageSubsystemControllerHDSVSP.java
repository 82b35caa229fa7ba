package com.ibm.tpc.control.storagesubsystem;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.control.ControlEngine;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ParameterHelper;
import com.ibm.tpc.disk.control.util.AssignStorageVolumesParameter;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.Port;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.cim.CIMObjectPath;

/**
 * This class is the controller for perform a storage subsystem operation on HDS VSP subsystems.<br>
 * In contrast to DS8k, the following methods are overwritten:<br>
 * prepareCIMVolAssignment<br>
 *
 */
public class StorageSubsystemControllerHDSVSP extends StorageSubsystemController {

	/**
	 * Creates the storage subsystem controller.
	 * 
	 * @param pControlEngine         the control engine that called on that object
	 * @param pToken                 the control token that describes the control operation
	 * @param pControlEngineMethod   the control engine method that called on that object
	 * @param pParameters            the parameter for the sub method
	 */
	protected StorageSubsystemControllerHDSVSP(ControlEngine pControlEngine, Token pToken, Method pControlEngineMethod,	Object[] pParameters) {
		super(pControlEngine, pToken, pControlEngineMethod, pParameters);
	}
	
	
	
	
	/**
	 * Builds one AssignStorageVolumesParameter per storage subsystem that owns any of the given
	 * volumes. Each one carries its own CIM connection, ports and host data.
	 */
	@Override
	protected AssignStorageVolumesParameter[] prepareCIMVolAssignment(String[] pStorageVolumeIDs,
			String[] pSubsystemPortIDs, String[] pDeviceNumbers, String[] pHostWWPNs, int pHostType,
			String pHostTypeDescription, String[] pHostNames, String[] pActivities, boolean pForce) {
		
	    // Primitives are boxed so they can sit in the Object[] of traced arguments.
	    LogTraceHelper mLTH = LogTraceHelper.entry(this.getToken(), this, "prepareCIMVolAssignment", new Object[]{pStorageVolumeIDs, pSubsystemPortIDs, pDeviceNumbers, pHostWWPNs, new Integer(pHostType), pHostTypeDescription, pHostNames, pActivities, new Boolean(pForce)});
		
	    // Kept outside the try so the finally block can close it. It stays null if the constructor
	    // throws.
	    DBHelper mDBHelper = null;
		// The configuration parameters for all given storage subsystems
		AssignStorageVolumesParameter[] mParamsArray = null;

		try { 
		    mDBHelper = new DBHelper();
			// First fill the AssignStorageVolumesParameter object with all IDs.
			// In the next step the objects are combined by subsystem ids.
			AssignStorageVolumesParameter mParamsAllSubsystems = new AssignStorageVolumesParameter();
			mParamsAllSubsystems.setVolumeIDs(pStorageVolumeIDs);
			mDBHelper.getStorageVolumesAndSubsystemObjects(mParamsAllSubsystems, pStorageVolumeIDs);
		    //
			// Now combine AssignStorageVolumesParameter by storage subsystem
			// Each storage subsystem has it own cim connection and has it's own assignment parameters.
		    //
			// The returned list contains the AssignStorageVolumesParameter objects of the subsystems,
			// where the volumes should be queried.
			// At this stage we have the storage volume objects, which have a parent with the id of the storage subsystem.
			//
			// hint: Because we query the volume objects now, we always have the parent subsystem.
			Collection mSubsystemToParamsList = ParameterHelper.combineConfigurationParametersByStorageSystem(mParamsAllSubsystems);
			// The zero-length array only fixes the runtime element type. toArray allocates a
			// correctly sized array.
			mParamsArray = (AssignStorageVolumesParameter[])
					mSubsystemToParamsList.toArray(new AssignStorageVolumesParameter[0]);

			boolean mPortsGiven = ( pSubsystemPortIDs != null );
			for (int i = 0; i < mParamsArray.length; i++) {
				// Every subsystem entry gets the same operation name, the lower-cased VOL_ASSIGN
				// constant.
				mParamsArray[i].setAPIMethodName(DiskManagerConstants.ControlOperation.VOL_ASSIGN.toString().toLowerCase());
				
				// Get CIMOM connection data
				int mTempSSystemId = mParamsArray[i].getStorageSubsystem().getSubsystemId();
				CIMOMSelector bCimomSelector = CIMOMSelector.getSelector();
				CIMOMSelector.SubsystemConnectionData bCIMConnectionData = bCimomSelector.getCimomForSubsystem(mTempSSystemId);
				
				mParamsArray[i].setCIMClientWrapper(bCIMConnectionData.getClientWrapper());
				mParamsArray[i].setCimom( bCIMConnectionData.getCimom() );
				
				// pSubsystemPortIDs is a parameter reassigned below. This branch runs for every
				// subsystem when the caller gave no ports, so each subsystem gets its own ports.
				if ( !mPortsGiven ) {
					// If the user doesn't specify target ports choose the
					// most unused target ports from the same fabric.
					// The number target ports configured for hds,
					// if no count is set, then assume the default count of 4
					int maxPorts = DiskManagerConfigSvc.getIntConfigValue(
							"Configuration.HDSVSPTargetPortsCount",
							4);
					Set<String> fabricWWPNSForHost = FabricDbAccess.getFabricWWNForPorts(pHostWWPNs);
					// A null or empty fabric set means the host WWPNs were found in no fabric. The
					// else branch then uses every target port.
					if ( (null != fabricWWPNSForHost) &&
							(!fabricWWPNSForHost.isEmpty()) ) {
						List<String> subSysTargetPortsInSameFabric = 
								FabricDbAccess.getPortsForFabric(mTempSSystemId, fabricWWPNSForHost);
						List<String> mostUnusedTargetPorts = mDBHelper.getMostUnusedTargetPortNames(
								subSysTargetPortsInSameFabric, maxPorts);
						// A null or empty result falls back to all target ports of the subsystem
						// instead of assigning with none.
						if(null != mostUnusedTargetPorts && 
								0 != mostUnusedTargetPorts.size()) {
							pSubsystemPortIDs = 
									mostUnusedTargetPorts.toArray(new String[mostUnusedTargetPorts.size()]);
						}
						else {
							// All the target ports are used, so we have to use the all target ports 
							TreeSet<String> mTPorts = mDBHelper.getTargetPortNames(mTempSSystemId);
							// The TreeSet yields the port names in sorted order.
							pSubsystemPortIDs = mTPorts.toArray(new String[0]);
							// Set the allTargetPortUsed indicator, so while creating the 
							// cim request the port cops list is consumed correctly 
							mParamsArray[i].setAllTargetPortsAreUsed(true);
						}
					}
					else {
						// No fabric found for the host ports, so use all target ports 
						TreeSet<String> mTPorts = mDBHelper.getTargetPortNames(mTempSSystemId);
						pSubsystemPortIDs = mTPorts.toArray(new String[0]);
						// Set the allTargetPortUsed indicator, so while creating the 
						// cim request the port cops list is consumed correctly 
						mParamsArray[i].setAllTargetPortsAreUsed(true);
					}
				}
				
				
				// Check, if the storage subsystem has the required capabilities
				CapabilityData bCapabilities = bCIMConnectionData.getCapability();
				// Only an access assignment capability of exactly 1 allows the operation. Any
				// other value aborts the whole preparation with HWN021536E before anything more is
				// set for this subsystem.
				if( bCapabilities.getAccessAssignment() != 1 ) {
					throw DiskMessageHelper.getTPCServerException("HWN021536E", mParamsArray[i].getStorageSubsystemID(), "prepareCIMVolAssignment",
							mLTH);
				}
				mParamsArray[i].setCapability(bCapabilities);

				mParamsArray[i].setVolumeCOPs(
						mDBHelper.getVolumeAndSubsystemCOPs(bCIMConnectionData, mParamsArray[i]));

				// Get additional information for subsystem, volumes and ports
				if( pSubsystemPortIDs != null ) {
					// Skipped when no ports were given and none were chosen above.
					ParameterHelper.getTargetPorts(mDBHelper, bCIMConnectionData, pSubsystemPortIDs, mParamsArray[i]);
				}
				
				// Now fill the initiator port objects, from the given wwpn list
				// Add port objects as list in volume parameter class.
				ArrayList<Port> mInitiatorPortList = new ArrayList<Port>();  
				Port[] mInitiatorPortObjs = mDBHelper.getInitiatorPortObjects(mParamsArray[i], pHostWWPNs);
				// Copies the initiator port array into the list form the parameter object expects.
				for (int mIniPortsIdx = 0; mIniPortsIdx < mInitiatorPortObjs.length; mIniPortsIdx++) {
					mInitiatorPortList.add(mInitiatorPortObjs[mIniPortsIdx]);
				}				
				mParamsArray[i].setInitiatorPorts(mInitiatorPortList);

				// Get client setting data COP, if the client type is given
				if( pHostType != -1 ) {
					CIMObjectPath mClientSettingDataCOP = 
							mDBHelper.getClientSettingDataCOP(bCIMConnectionData,
									mParamsArray[i].getStorageSubsystem().getSubsystemId(), pHostType, pHostTypeDescription, mParamsArray[i]);
					mParamsArray[i].setClientSettingDataCOP(mClientSettingDataCOP);
				}

				// Add necessary attributes to assign parameters.
				if( pDeviceNumbers != null ) {
					// Device numbers stay unset when the caller passes null.
					mParamsArray[i].setDeviceNumbers(pDeviceNumbers);
				}
				// These values are set on every subsystem entry, including null ones.
				mParamsArray[i].setInitiatorWWPNs(pHostWWPNs);
				mParamsArray[i].setHostNames(pHostNames);
				mParamsArray[i].setForce(pForce);
			}
		
		} catch (SQLException pEx) {
			// Only SQLException is converted to HWN021503E. Other exceptions, including the
			// capability error above, propagate unchanged.
			mLTH.traceError("Internal error: SQLException", pEx);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			// Runs on success and on failure. The helper is closed and the exit is traced even
			// when mParamsArray is still null.
			if( mDBHelper != null ) {mDBHelper.close();}
			mLTH.exit(mParamsArray);
		}
		
		// Null is never returned here, because the only path that leaves mParamsArray null ends in
		// an exception.
		return mParamsArray;
	}
}
