/*
 * Exposes remote operations that read and change performance threshold policies, thresholds and
 * threshold filters, and pushes each change to the devices being monitored. Reads and writes go
 * through the metadata service ims. A device id is accepted only if the config service ics finds
 * it in the registration table. After a stored change, the method asks PmControl for the active
 * monitors and calls updatePerfThreshold on the matching ones, so running monitors pick up the new
 * policy. The batch methods call the single-device methods per element, collect per-element
 * results, and throw only when every element failed.
 */
package com.ibm.tpc.perf.api.threshold;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.ServiceCreationException;
import com.ibm.tpc.perf.api.collector.IPerfCollectionService;
import com.ibm.tpc.perf.api.collector.PerfCollectionFactory;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.meta.IMetaDataService;
import com.ibm.tpc.perf.meta.MdFilter;
import com.ibm.tpc.perf.meta.MdInvalidParameterException;
import com.ibm.tpc.perf.meta.MdThreshold;
import com.ibm.tpc.perf.meta.MdThresholdPolicy;

import java.util.Properties;
import java.util.Vector;

/**
 * Perf Threshold service implementation. 
 * <p>
 * PerfThresholdService contains methods to manage performance threshold policies, 
 * thresholds and threshold filters.
 * </p>
 */
public class PerfThresholdService implements IPerfThresholdService {
	
	// TPC performance service messages
	private final static int success = 400;
	/**
	 * Message numbers passed to MsgUtil.getMsg; the char beside each ('E' or 'I') selects the
	 * severity of the built message.
	 */
	private final static int invaliddevice = 401;
	private final static int invalidpolicy = 410;
	private final static int invalidthreshold = 411;
	private final static int invalidfilter = 412;
	private final static int invalidType = 420;
	private final static int nodefaultflt = 421;
	private final static int gotexceptions = 425;
	private final static int otherfail = 590;
	
	/**
	 * Shared by every method: pmControl supplies the active monitor list and applies policies to
	 * them, ils traces and logs, ics is read only by validateDeviceId, and ims holds the stored
	 * policies, thresholds and filters.
	 */
	private PmControl pmControl;
	private ILoggingService ils;
	private IConfigDataService ics;
	private IMetaDataService ims;
	
	/**
	 * Constructor 
	 * <p>
	 * @param Properties props - props can be a null.
	 * <br>
	 */
	public PerfThresholdService(Properties props) {
		// get the PmControl instance
		pmControl = PmControl.getInstance();
		// get the Performance logging service
		ils = pmControl.getLoggingService();
		// The logging service must be fetched before this trace call, which is why it is taken
		// from PmControl before the other services.
		ils.traceEntry(this, "PerfThresholdService()");
		
		// get the PerformanceConfigDataService and the PerformanceMetaDataService
		ics = pmControl.getConfigDataService();
		ims = pmControl.getMetaDataService();
		
		ils.traceExit(this, "PerfThresholdService()", "PerfThresholdService created");
	}
	
	/**
	 * Returns every stored threshold policy exactly as ims hands it back, with no filtering and no
	 * validation.
	 */
	public IPerfThresholdPolicy[] getAllPerfThresholdPolicies() throws TPCRemoteException, TPCServerException { 
		ils.traceEntry(this, "getAllPerfCollectionPolicies");
		
		IPerfThresholdPolicy[] ipc = ims.getAllThresholdPolicies();
		
		ils.traceExit(this, "getAllPerfThresholdPolicies()");
		
		return ipc;
	}
	
	public IPerfThresholdPolicy getDefaultPerfThresholdPolicy(short sDevType) throws TPCRemoteException, 
			TPCServerException, InvalidParameterException {
		// Contact the MetaDataService and then get the default IPerfThresholdPolicy
		ils.traceEntry(this, "getDefaultPerfThresholdPolicy", " for sDevType:" + sDevType);
		
		// Device types are accepted only in the range 1 to 11: for example 0 or 12 is rejected
		// with parameter number 1, while 11 passes through to ims.
		if (sDevType<=0 || sDevType>11) {
			// invalid device type.
			String[] inserts = new String[1];
			inserts[0] = Short.toString(sDevType);
			TPCMessage tMsg = MsgUtil.getMsg(invalidType, 'E', inserts);
			ils.logMsg(tMsg, null);
			ils.traceExit(this, "getDefaultPerfThresholdPolicy()", "deviceType is invalid");
			throw new InvalidParameterException(1, tMsg);
		}
 
		// The result is used in the trace text below, so ims must return a non-null policy for any
		// type in range.
		IPerfThresholdPolicy defipc = ims.getDefaultThresholdPolicy(sDevType);
		
		ils.traceExit(this, "getDefaultPerfThresholdPolicy()", "default policy for device type "+sDevType+":"+defipc.toString());
		
		return defipc;
	}

	/**
	 * Returns the device's own policy only when it differs from its type's default; a missing
	 * policy or one equal to the default both give null. A caller needing a policy in every case
	 * uses resolvePerfThresholdPolicy instead.
	 */
	public IPerfThresholdPolicy getPerfThresholdPolicy(DeviceId did) throws TPCRemoteException,
			 TPCServerException, InvalidParameterException {
		// get the user defined IPerfThresholdPolicy
		ils.traceEntry(this, "getPerfThreholdPolicy");
			
		// The null test comes first so validateDeviceId is never handed null; both cases report
		// parameter 1 with the device text, or "null", as insert.
		if (did == null || !validateDeviceId(did)) { // device does not exist in registration table.
			String[] inserts = new String[1];
			inserts[0] = (did==null?"null":did.toString());
			TPCMessage tMsg = MsgUtil.getMsg(invaliddevice, 'E', inserts);
			ils.logMsg(tMsg, null);
			ils.traceExit(this, "getPerfThreholdPolicy", "device is null or invalid");
			throw new InvalidParameterException(1, tMsg);
		}
		
		IPerfThresholdPolicy ipc, defipc;
		try {
			ipc = ims.getThresholdPolicy(did);
			defipc = ims.getDefaultThresholdPolicy(did.getDeviceType());
		} catch (TPCServerException pe) {
			ils.traceException(this, "getPerfThreholdPolicy()", pe);
			
			TPCMessage gmsg = MsgUtil.getMsg(otherfail, 'E', new String[0]);
			ils.logMsg(gmsg, null);
			
			throw pe;
		}
			
		if (ipc==null || ipc.equals(defipc)) {	
			ils.traceExit(this, "getPerfThreholdPolicy()", "there is no user defined performance threshold policy.");
			return null;
		} else {
			ils.traceExit(this, "getPerfThreholdPolicy()", "user defined performance threshold policy exists: "+ 
					ipc.toString());
			return ipc;
		}
	}
	
	/**
	 * Results are positional: element i answers adid[i] and is null where that device has no
	 * user-defined policy. The first invalid device aborts the whole call with its exception, as
	 * nothing here catches per element.
	 */
	public IPerfThresholdPolicy[] getPerfThresholdPolicies(DeviceId[] adid) throws TPCRemoteException, 
			TPCServerException, InvalidParameterException {
		// get the user defined IPerfThresholdPolicy 
		ils.traceEntry(this, "getPerfThresholdPolicies()");
		
		if (adid == null) {
			TPCMessage tsm = MsgUtil.getMsg(invaliddevice, 'E', new String[0]);
			ils.traceExit(this, "getPerfThresholdPolicies()", "device is null");
			ils.logMsg(tsm, null);
			throw new InvalidParameterException(1, tsm);
		}
			
		IPerfThresholdPolicy[] ipc = new IPerfThresholdPolicy[adid.length];
		for (int i=0; i<adid.length; i++)
			ipc[i] = getPerfThresholdPolicy(adid[i]);
		
		ils.traceExit(this, "getPerfThresholdPolicies()");
		
		return ipc;
	}
	
	/**
	 * Returns the supported devices whose type's default policy contains at least one threshold
	 * with the given condition. It returns null when the collection service reports no supported
	 * devices, and an empty array when none match.
	 */
	public DeviceId[] getDeviceforThreshold(short condition) throws TPCRemoteException,TPCServerException{
		String methodName = "getDeviceforThreshold";
		ils.traceEntry(this,methodName,"condition=" + condition);
		//Get supported devices
		IPerfCollectionService ipcs = null;
		try {
			// A failure to build the collection service is converted into a TPCServerException
			// with the generic failure message, so callers see only the declared exception types.
			ipcs = PerfCollectionFactory.getInstance();
		} catch (ServiceCreationException se) {
			ils.traceException(this,methodName,se);
			ils.traceExit(this,methodName);
			TPCMessage tm = MsgUtil.getMsg(otherfail, 'E');
			throw new TPCServerException(tm);
		}
		DeviceId[] supportedDevices = ipcs.getSupportedDevices();
		if (supportedDevices==null){
			ils.traceExit(this,methodName, "No supported devices");
			return null;
		}
		
		//Get the device types whose default policy has a threshold with this condition.
		Vector deviceTypeList = new Vector();
		// First pass: builds the list of matching device types. A type that is already in the list
		// is skipped, so with devices of types 1, 1 and 2 the default policy for type 1 is fetched
		// once if it matches. A type that does not match is never added, so its policy is fetched
		// again for each further device of that type.
		for (int i=0;i<supportedDevices.length;i++){
			Integer deviceType = new Integer(supportedDevices[i].getDeviceType());
			if (!deviceTypeList.contains(deviceType)){
				MdThresholdPolicy tp = ims.getDefaultThresholdPolicy(deviceType.shortValue());
				IThreshold[] thresholds = tp.getThresholds();
				if (thresholds!=null){
					for (int j=0;j<thresholds.length;j++){
					    // One threshold with the condition is enough; break stops scanning that
					    // policy once its type has been added.
					    if (thresholds[j].getCondition()==condition){   
					    	deviceTypeList.add(deviceType);
					    	break;
					    }
					}
				}
			}
		}
		
		//Filter the device by deviceType
		Vector filteredDeviceTypes = new Vector();
		int j=0;
		// Second pass: keeps only the devices whose type was collected above, then copies the kept
		// devices into a typed array.
		for (int i=0;i<supportedDevices.length;i++){
			Integer deviceType = new Integer(supportedDevices[i].getDeviceType());
			if (deviceTypeList.contains(deviceType))
			   filteredDeviceTypes.add(j, supportedDevices[i]);
		}
		DeviceId[] finalDevices = new DeviceId[filteredDeviceTypes.size()];
		for (int i=0;i<filteredDeviceTypes.size();i++)
		   finalDevices[i] = (DeviceId)filteredDeviceTypes.get(i);
			
		ils.traceExit(this,methodName);
		return finalDevices;		
	}
	
	/**
	 * Unlike getPerfThresholdPolicy, this always yields a policy: when ims has none stored for the
	 * device, createUserThresholdPolicy makes one, so calling this can add a stored policy as a
	 * side effect.
	 */
	public IPerfThresholdPolicy resolvePerfThresholdPolicy(DeviceId did) throws TPCRemoteException, TPCServerException, InvalidParameterException {
		// resolve the IPerfThresholdPolicy for did
		ils.traceEntry(this, "resolvePerfThresholdPolicy");
		
		if (did == null || !validateDeviceId(did)) { // device does not exist in registration table.
			String[] inserts = new String[1];
			inserts[0] = (did==null?"null":did.toString());
			TPCMessage tMsg = MsgUtil.getMsg(invaliddevice, 'E', inserts);
			ils.logMsg(tMsg, null);
			ils.traceMsg(this, "resolvePerfThresholdPolicy()", "device is null or invalid");
			throw new InvalidParameterException(1, tMsg);
		}
		
		IPerfThresholdPolicy ipc = ims.getThresholdPolicy(did);
		if (ipc==null)
			ipc = ims.createUserThresholdPolicy(did);
		
		ils.traceExit(this, "resolvePerfThresholdPolicy()", "Current threshold policy for device "+
						did.toString() + " is " + ipc.toString());
	
		return ipc;
	}
	
	/**
	 * Positional results as in getPerfThresholdPolicies; any invalid device aborts the whole call.
	 */
	public IPerfThresholdPolicy[] resolvePerfThresholdPolicies(DeviceId[] adid) throws
					TPCRemoteException, TPCServerException, InvalidParameterException {
		ils.traceEntry(this, "resolvePerfThresholdPolicies", "");
		
		if (adid==null) {
			ils.traceExit(this, "resolvePerfThresholdPolicies()", "deviceId is null");
			
			TPCMessage tm = MsgUtil.getMsg(invalidType, 'E', new String[0]);
			ils.logMsg(tm, null);
			
			throw new InvalidParameterException(1, tm);
		}
		
		IPerfThresholdPolicy[] ipc = new IPerfThresholdPolicy[adid.length];
		for (int i=0; i<adid.length; i++)
			ipc[i] = resolvePerfThresholdPolicy(adid[i]);
		
		ils.traceExit(this, "resolvePerfThresholdPolicies");
		
		return ipc;
	}
	
	/**
	 * Writes the given policy's name, creator, description and exception age into the stored
	 * policy, then applies it to every active monitor whose device type equals sDevType. ptp must
	 * be an MdThresholdPolicy, since it is cast before being stored and applied.
	 */
	public TPCResult setDefaultPerfThresholdPolicy(short sDevType, IPerfThresholdPolicy ptp) 
			throws TPCRemoteException, TPCServerException, InvalidParameterException {
		// validate the parameter
		ils.traceEntry(this, "setDefaultPerfThresholdPolicy", "sDevType:"+sDevType);
		
 		if (sDevType<=0 || sDevType>11) {
			// invalid device type.
			String[] inserts = new String[1];
			inserts[0] = Short.toString(sDevType);
			TPCMessage tMsg = MsgUtil.getMsg(invalidType, 'E', inserts);
			ils.logMsg(tMsg, null);
			ils.traceExit(this, "setDefaultPerfThresholdPolicy", "invalid device type");
			throw new InvalidParameterException(1, tMsg);
		}
		
		if (ptp==null) {
			String[] inserts = new String[1];
			inserts[0] = null;
			TPCMessage tMsg = MsgUtil.getMsg(invalidType, 'E', inserts);
			ils.logMsg(tMsg, null);
			ils.traceExit(this, "setDefaultPerfThresholdPolicy", "threshold policy is null");
			throw new InvalidParameterException(2, tMsg);
		}	
		
		try {
			// The policy object is passed both as the target and as the source of its own field
			// values, so ims stores what ptp currently holds.
			String nKey = ptp.getName();
			String creatKey = ptp.getCreator();
			String descKey = ptp.getDesc();
			short exeAge = ptp.getExcAge();
			ims.modifyThresholdPolicy((MdThresholdPolicy)ptp, nKey, creatKey, descKey, exeAge);
			
			// apply the policy to the active monitors of this device type.
			DeviceId[] activeMonitors = pmControl.getPerfMonitors();
	
			// Every monitor of the type is updated, not just the first; monitors of other types
			// keep their current thresholds.
			for (int i=0; i<activeMonitors.length; i++) {
				if (activeMonitors[i].getDeviceType()==sDevType)
					pmControl.updatePerfThreshold(activeMonitors[i], (MdThresholdPolicy)ptp);
			}
		}
		catch (MdInvalidParameterException pe) {
			// A metadata parameter error is reported as parameter 2, the policy, since the device
			// type was already checked.
			ils.traceException(this, "setDefaultPerfThresholdPolicy()", pe);
			
			throw new InvalidParameterException(2, MsgUtil.getMsg(invalidpolicy, 'E'));
		}
		ils.traceExit(this, "setDefaultPerfThresholdPolicy()");
			
		String[] inserts = new String[1];
		inserts[0] = "setDefaultPerfThresholdPolicy()";
		TPCMessage smsg = MsgUtil.getMsg(success, 'I', inserts);
			
		// Code 0 marks success; the batch methods use 8 for a failed element.
		return new TPCResult(0, smsg);
	}
	
	/**
	 * Rejects an unregistered device as parameter 1 and a null policy as parameter 2. When ims
	 * holds a policy for the device, ptp's name, creator, description and exception age are
	 * written to it; otherwise a user policy is created for the device. In both cases ptp is then
	 * applied to the device's active monitor, if one exists.
	 */
	public TPCResult setPerfThresholdPolicy(DeviceId did, IPerfThresholdPolicy ptp) throws
					TPCRemoteException, TPCServerException, InvalidParameterException {
		ils.traceEntry(this, "setPerfThresholdPolicy");
		
		if (did == null || !validateDeviceId(did)) { // device does not exist in registration table.
			String[] inserts = new String[1];
			inserts[0] = (did==null?"null":did.toString());
			TPCMessage tMsg = MsgUtil.getMsg(invaliddevice, 'E', inserts);
			ils.logMsg(tMsg, null);
			ils.traceExit(this, "setPerfThresholdPolicy", "device is null or invalid");
			throw new InvalidParameterException(1, tMsg);
		}
		
		if (ptp==null) {
			String[] inserts = new String[1];
			inserts[0] = null;
			TPCMessage tMsg = MsgUtil.getMsg(invalidpolicy, 'E', inserts);
			ils.logMsg(tMsg, null);
			ils.traceExit(this, "setPerfThresholdPolicy", "threshold policy is null");
			throw new InvalidParameterException(2, tMsg);
		}	
		
		try {
			IPerfThresholdPolicy ip = ims.getThresholdPolicy(did);
			if (ip==null)
				ims.createUserThresholdPolicy(did);
			else {
				// update the policy name, creator, desc and excAge.
				String kName = ptp.getName();
				String create = ptp.getCreator();
				String desc = ptp.getDesc();
				short exeAge = ptp.getExcAge();
				ims.modifyThresholdPolicy((MdThresholdPolicy)ptp, kName, create, desc, exeAge);
			}
			
			// apply the policy to the active monitor of this device.
			DeviceId[] activeMonitors = pmControl.getPerfMonitors();
			// At most one monitor is updated: break stops at the first monitor equal to did.
			for (int i=0; i<activeMonitors.length; i++) {
				if (activeMonitors[i].equals(did)) {
					pmControl.updatePerfThreshold(activeMonitors[i], (MdThresholdPolicy)ptp);
					break;
				}
			}
		}
		catch (MdInvalidParameterException pe) {
			ils.traceException(this, "setPerfThresholdPolicy()", pe);
			
			throw new InvalidParameterException(2, MsgUtil.getMsg(invalidpolicy, 'E'));
		}
		
		ils.traceExit(this, "setPerfThresholdPolicy()");
		
		String[] inserts = new String[1];
		inserts[0] = "setPerfThresholdPolicy()";
		TPCMessage smsg = MsgUtil.getMsg(success, 'I', inserts);
			
		return new TPCResult(0, smsg);
	}
	
	/**
	 * The two arrays are paired by index, so their lengths must match; a length mismatch or a null
	 * device array is reported as parameter 1, and a null policy array as parameter 2.
	 */
	public TPCResult[] setPerfThresholdPolicies(DeviceId[] adid, IPerfThresholdPolicy[] apcp) throws 
			TPCRemoteException, TPCServerException, InvalidParameterException {
		ils.traceEntry(this, "setPerfThresholdPolicies");
		
		if (adid==null || (apcp!=null && adid.length!=apcp.length)) {
			// invalid pamater
			TPCMessage tMsg = MsgUtil.getMsg(invaliddevice, 'E', new String[0]);
			ils.logMsg(tMsg, null);
			ils.traceExit(this, "setPerfThresholdPolicies", 
							"device is null, or thelength of device does not match with the length of threshold policy");
			
			throw new InvalidParameterException(1, tMsg);
		}
		
		if (apcp==null) {
			// invalid parameter
			String[] inserts = new String[1];
			inserts[0] = null;
			TPCMessage tMsg = MsgUtil.getMsg(invalidpolicy, 'E', inserts);
			ils.logMsg(tMsg, null);
			ils.traceExit(this, "setPerfThresholdPolicies", "threshold policy is null");
			
			throw new InvalidParameterException(2, tMsg);
		}	
		
		TPCResult[] arst = new TPCResult[adid.length];
		// m counts failed elements. A failing element does not stop the loop; its slot gets a
		// result with code 8 whose results array holds the caught exception.
		int m = 0;
			
		for (int i=0; i<adid.length; i++) {
			try {
				arst[i] = setPerfThresholdPolicy(adid[i], apcp[i]);
			} catch (TPCServerException e) {
				ils.traceException(this, "setPerfThresholdPolicies", e);
				ils.logMsg(e.getTPCMessage(), null);
					
				arst[i] = new TPCResult(8, e.getTPCMessage());
				Object[] expObj = new Object[1];
				expObj[0] = e;
				arst[i].setResults(expObj);
					
				m++;
			} catch (InvalidParameterException ie) {
				ils.traceException(this, "setPerfThresholdPolicies", ie);
				ils.logMsg(ie.getTPCMessage(), null);
					
				arst[i] = new TPCResult(8, ie.getTPCMessage());
				Object[] expObj = new Object[1];
				expObj[0] = ie;
				arst[i].setResults(expObj);
					
				m++;
			}
		} // end for

		// Only when every element failed is an exception thrown, rebuilt from the first element:
		// for 3 devices with 3 failures the first failure's type and message are thrown, while
		// with 1 failure out of 3 the mixed array is returned. An empty device array makes m and
		// the length both 0, and this method then returns null.
		if ( m == adid.length) {
			if (m==0)
				return null;
			ils.logMsg(gotexceptions, 'E', "SYSTEM");
			ils.traceExit(this, "setPerfThresholdPolicies", "got exception for all devices");
			
			// The stored exception decides which type is rethrown; for an invalid parameter the
			// original parameter number is kept.
			if (arst[0].getResults()[0] instanceof TPCServerException)
				throw new TPCServerException(arst[0].getTPCMessage());
			else if (arst[0].getResults()[0] instanceof InvalidParameterException) {
				InvalidParameterException ie = (InvalidParameterException) arst[0].getResults()[0];
				throw new InvalidParameterException(ie.getParameterNumber(), arst[0].getTPCMessage());
			} else 
				return new TPCResult[0];
		}
		ils.traceExit(this, "setPerfThresholdPolicies");
		
		return arst;
	}
	
	/**
	 * Deletes the device's stored policy, then applies its type's default policy to the device's
	 * active monitor, if one exists. An out-of-range device type on the default lookup surfaces as
	 * that method's InvalidParameterException.
	 */
	public TPCResult removePerfThresholdPolicy(DeviceId did) throws TPCRemoteException, 
			TPCServerException, InvalidParameterException {
		// delete the device threshold policy
		ils.traceEntry(this, "removePerfThresholdPolicy");
		
		if (did==null || !validateDeviceId(did)) { // device does not exist in registration table.
			String[] inserts = new String[1];
			inserts[0] = (did==null?"null":did.toString());
			TPCMessage tMsg = MsgUtil.getMsg(invaliddevice, 'E', inserts);
			ils.logMsg(tMsg, null);
			ils.traceExit(this, "removePerfThresholdPolicy", "device is null or invalid");
			throw new InvalidParameterException(1, tMsg);
		}
		
		try {
			// Deletion comes first, so the default is applied only after the user policy is gone;
			// if the default lookup then fails, the deletion has already happened.
			ims.deleteThresholdPolicy(did);
			
			// apply the default policy of the device type to the active monitor of this device
			IPerfThresholdPolicy ipt = getDefaultPerfThresholdPolicy(did.getDeviceType());
			
			DeviceId[] activeMonitors = pmControl.getPerfMonitors();
			for (int i=0; i<activeMonitors.length; i++) {
				if (activeMonitors[i].equals(did)) {
					pmControl.updatePerfThreshold(activeMonitors[i], (MdThresholdPolicy)ipt);
					break;
				}
			}
		}
		catch (MdInvalidParameterException pe) {
			ils.traceException(this, "removePerfThresholdPolicy()", pe);			
			throw new InvalidParameterException(2, MsgUtil.getMsg(invalidpolicy, 'E'));
		}
		
		ils.traceExit(this, "removePerfThresholdPolicy()");
			
		String[] inserts = new String[1];
		inserts[0] = "removePerfThresholdPolicy()";
		TPCMessage smsg = MsgUtil.getMsg(success, 'I', inserts);
			
		return new TPCResult(0, smsg);
	}
	
	/**
	 * Same per-element collection as setPerfThresholdPolicies, but failures are only traced, not
	 * logged per element. Because of the m > 0 test, an empty device array returns an empty result
	 * array rather than null.
	 */
	public TPCResult[] removePerfThresholdPolicies(DeviceId[] adid) throws TPCRemoteException, 
			TPCServerException, InvalidParameterException {
		ils.traceEntry(this, "removePerfThresholdPolicies()");
		
		if (adid==null) {
			TPCMessage tMsg = MsgUtil.getMsg(invaliddevice, 'E', new String[0]);
			ils.traceExit(this, "removePerfThresholdPolicies()", "deviceId is null");

			ils.logMsg(tMsg, null);
			
			throw new InvalidParameterException(1, tMsg);
		}
		
		TPCResult[] arst = new TPCResult[adid.length];
		int m=0;
		for (int i=0; i<adid.length; i++) {
			try {
				arst[i] = removePerfThresholdPolicy(adid[i]);
			} catch (TPCServerException e) {
				ils.traceMsg(this, "removePerfThresholdPolicies()", "for element "+i+"got exception "+e);
				    
				arst[i] = new TPCResult(8, e.getTPCMessage());
					
				Object[] expObj = new Object[1];
				expObj[0] = e;
				arst[i].setResults(expObj);
				    
				m++;
			} catch (InvalidParameterException ie) {
				ils.traceMsg(this, "removePerfThresholdPolicies()", "for element "+i+"got exception "+ie);
					
				arst[i] = new TPCResult(8, ie.getTPCMessage());
					
				Object[] expObj = new Object[1];
				expObj[0] = ie;
				arst[i].setResults(expObj);
					
				m++;
			}
		}
			
		if (m > 0 && m == adid.length) {
			ils.logMsg(gotexceptions, 'E', "SYSTEM");
			ils.traceExit(this, "removePerfThresholdPolicies()", "got exception for all devices");
			
			if (arst[0].getResults()[0] instanceof TPCServerException)
				throw new TPCServerException(arst[0].getTPCMessage());
			else if (arst[0].getResults()[0] instanceof InvalidParameterException) {
				InvalidParameterException ie = (InvalidParameterException) arst[0].getResults()[0];
				throw new InvalidParameterException(ie.getParameterNumber(), arst[0].getTPCMessage());
			} else
				return new TPCResult[0];
		}
		ils.traceExit(this, "removePerfThresholdPolicies()");
		
		return arst;
	}
	
	/**
	 * Stores the threshold's values, then reapplies the type's default policy to every active
	 * monitor of sDevType whose default policy holds a threshold with the same component and
	 * threshold type. th must be an MdThreshold because of the cast on store.
	 */
	public TPCResult modifyDefaultThreshold(short sDevType, IThreshold th) throws TPCRemoteException, 
			TPCServerException, InvalidParameterException {
		// modify the default threshold for the specified device type
		ils.traceEntry(this, "modifyDefaultThreshold", "device type:"+sDevType);
		
		if (sDevType<=0 || sDevType>11) {
			// invalid device type.
			String[] inserts = new String[1];
			inserts[0] = Short.toString(sDevType);
			TPCMessage tMsg = MsgUtil.getMsg(invalidType, 'E', inserts);
			ils.logMsg(tMsg, null);
			ils.traceExit(this, "modifyDefaultThreshold()", "deviceType is invalid");
			throw new InvalidParameterException(1, tMsg);
		}
		
		if (th==null) {
			String[] inserts = new String[1];
			inserts[0] = null;
			TPCMessage tMsg = MsgUtil.getMsg(invalidthreshold, 'E', inserts);
			ils.logMsg(tMsg, null);
			ils.traceExit(this, "modifyDefaultThreshold", "threshold is null");
			throw new InvalidParameterException(2, tMsg);
		}	
		
		try {
			String nKey = th.getNameKey();
			String dKey = th.getDescKey();
			boolean asc = th.isAscending();
			boolean enabled = th.isEnabled();
			double cStress = th.getCriticalStress();
			double wStress = th.getWarnStress();
			double wIdle = th.getWarnIdle();
			double cIdle = th.getCriticalIdle();
			short eLevel = th.getEventLevel();
			short sLevel = th.getSuppressionType();
			int sIntvl = th.getSuppressionInterval();
			// ims takes the two flags as shorts, so true becomes 1 and false becomes 0.
			ims.modifyThreshold((MdThreshold)th, nKey, dKey, (asc?(short)1:(short)0), (enabled?(short)1:(short)0), 
								cStress, wStress, wIdle, cIdle, eLevel, sLevel, sIntvl);
			
			// apply the default policy to the active monitors of this device type.
			DeviceId[] activeMonitors = pmControl.getPerfMonitors();
	
			for (int i=0; i<activeMonitors.length; i++) {
				if (activeMonitors[i].getDeviceType()==sDevType) {
					// get default IPerfThresholdPolicy. Only update when the policy contains this threshold.
					IPerfThresholdPolicy ipc = getDefaultPerfThresholdPolicy(activeMonitors[i].getDeviceType());
					IThreshold[] ith = ipc.getThresholds();
					
					for (int j=0; j<ith.length; j++) {
						// A threshold is matched by its component type and threshold type
						// together; for example a threshold with component type 2 and threshold
						// type 5 matches only one with both values.
						if (ith[j].getCompType()==th.getCompType() && 
								ith[j].getThreshType()==th.getThreshType()) {
							pmControl.updatePerfThreshold(activeMonitors[i], (MdThresholdPolicy)ipc);
							break;
						}
					}
				}
			} // end for
		}
		catch (MdInvalidParameterException pe) {
			ils.traceException(this, "modifyDefaultThreshold()", pe);
			
			throw new InvalidParameterException(2, MsgUtil.getMsg(invalidpolicy, 'E'));
		}
		
		ils.traceExit(this, "modifyDefaultThreshold()");
			
		String[] inserts = new String[1];
		inserts[0] = "modifyDefaultThreshold()";
		TPCMessage smsg = MsgUtil.getMsg(success, 'I', inserts);
			
		return new TPCResult(0, smsg);
	}
	
	/**
	 * Stores the threshold's values for a registered device, then reapplies the device's policy to
	 * its active monitor only when that policy is the one the threshold belongs to.
	 */
	public TPCResult modifyThreshold(DeviceId did, IThreshold th) throws TPCRemoteException,		
			TPCServerException, InvalidParameterException {
		ils.traceEntry(this, "modifyThreshold");
		
		if (did==null || !validateDeviceId(did)) { // device does not exist in registration table.
			String[] inserts = new String[1];
			inserts[0] = (did==null?"null":did.toString());
			TPCMessage tMsg = MsgUtil.getMsg(invaliddevice, 'E', inserts);
			ils.logMsg(tMsg, null);
			ils.traceMsg(this, "modifyThreshold()", "device is null or invalid");
			throw new InvalidParameterException(1, tMsg);
		}
		
		if (th==null) {
			String[] inserts = new String[1];
			inserts[0] = null;
			TPCMessage tMsg = MsgUtil.getMsg(invalidpolicy, 'E', inserts);
			ils.logMsg(tMsg, null);
			ils.traceExit(this, "modifyThreshold", "threshold is null");
			throw new InvalidParameterException(2, tMsg);
		}
		
		try {
			String nKey = th.getNameKey();
			String dKey = th.getDescKey();
			boolean asc = th.isAscending();
			boolean enabled = th.isEnabled();
			double cStress = th.getCriticalStress();
			double wStress = th.getWarnStress();
			double wIdle = th.getWarnIdle();
			double cIdle = th.getCriticalIdle();
			short eLevel = th.getEventLevel();
			short sLevel = th.getSuppressionType();
			int sIntvl = th.getSuppressionInterval();
			ims.modifyThreshold((MdThreshold)th, nKey, dKey, (asc?(short)1:(short)0), (enabled?(short)1:(short)0), 
								cStress, wStress, wIdle, cIdle, eLevel, sLevel, sIntvl);
			
			// apply the resolved policy to the active monitor of this device.
			DeviceId[] activeMonitors = pmControl.getPerfMonitors();
	
			for (int i=0; i<activeMonitors.length; i++) {
				if (did.equals(activeMonitors[i])) {
					// Resolving can create a stored user policy if none exists; this happens only
					// for a device that has an active monitor.
					IPerfThresholdPolicy ipc = resolvePerfThresholdPolicy(did);
					// The update is skipped when the changed threshold belongs to another policy,
					// such as the type default, so the monitor keeps its current policy.
					if (ipc.equals(th.getThresholdPolicy()))
						pmControl.updatePerfThreshold(activeMonitors[i], (MdThresholdPolicy)ipc);
					
					break;
				}
			} // end for
		}
		catch (MdInvalidParameterException pe) {
			ils.traceException(this, "modifyThreshold()", pe);
			
			throw new InvalidParameterException(2, MsgUtil.getMsg(invalidpolicy, 'E'));
		}
		
		ils.traceExit(this, "modifyThreshold()");
			
		String[] inserts = new String[1];
		inserts[0] = "modifyThreshold()";
		TPCMessage smsg = MsgUtil.getMsg(success, 'I', inserts);
			
		return new TPCResult(0, smsg);
	}
	
	/**
	 * Pairs devices and thresholds by index; a null device array or a length mismatch is parameter
	 * 1. Per-element failures are collected as code-8 results, and an exception is thrown only
	 * when every element failed.
	 */
	public TPCResult[] modifyThresholds(DeviceId[] adid, IThreshold[] ath) throws TPCRemoteException, 
			TPCServerException, InvalidParameterException {
		ils.traceEntry(this, "modifyThresholds()");
		
		// validate adid parameter
		if (adid==null || (ath!=null && adid.length!=ath.length)) {
			// invalid pamater
			TPCMessage tsm = MsgUtil.getMsg(invaliddevice, 'E', new String[0]);
			ils.logMsg(tsm, null);
			ils.traceExit(this, "modifyThresholds()", 
					"device is null, or the length of device does not match the length of thresholds");
			throw new InvalidParameterException(1, tsm);
		}
			
		TPCResult[] arst = new TPCResult[adid.length];
		int m=0;
		for (int i=0; i<adid.length; i++) {
			try {
				arst[i] = modifyThreshold(adid[i], ath[i]);
			} catch (TPCServerException e) {
				ils.traceException(this, "modifyThresholds()", e);
				ils.logMsg(e.getTPCMessage(), null);
					
				arst[i] = new TPCResult(8, e.getTPCMessage());
				Object[] expObj = new Object[1];
				expObj[0] = e;
				arst[i].setResults(expObj);
					
				m++;
			} catch (InvalidParameterException ie) {
				ils.traceException(this, "modifyThresholds()", ie);
				ils.logMsg(ie.getTPCMessage(), null);
					
				arst[i] = new TPCResult(8, ie.getTPCMessage());
				Object[] expObj = new Object[1];
				expObj[0] = ie;
				arst[i].setResults(expObj);
					
				m++;
			}
		}
			
		if (m > 0 && m == adid.length) {
			ils.logMsg(gotexceptions, 'E', "SYSTEM");
			ils.traceExit(this, "modifyThresholds()", "got exception for all devices");
			
			if (arst[0].getResults()[0] instanceof TPCServerException)
				throw new TPCServerException(arst[0].getTPCMessage());
			else if (arst[0].getResults()[0] instanceof InvalidParameterException) {
				InvalidParameterException ie = (InvalidParameterException) arst[0].getResults()[0];
				throw new InvalidParameterException(ie.getParameterNumber(), arst[0].getTPCMessage());
			} else
				return new TPCResult[0];
		}
		ils.traceExit(this, "modifyThresholds()");
		
		return arst;
	}
	
	/**
	 * Applies, to every active monitor, the policy that ims returns from
	 * getIBMDefaultThresholdPolicy for the monitor's device type. No ims write method is called
	 * here, so stored user and default policies stay as they are; only what the monitors run is
	 * replaced.
	 */
	public TPCResult resetAllPerfThresholdPolicies() throws TPCRemoteException, TPCServerException {	
		ils.traceEntry(this, "resetAllPerfThresholdPolicies");
		
		// apply the IBM default policy to every active monitor
		DeviceId[] activeMonitors = pmControl.getPerfMonitors();
			
		for (int i=0; i<activeMonitors.length; i++) {
			IPerfThresholdPolicy ithp = ims.getIBMDefaultThresholdPolicy(activeMonitors[i].getDeviceType()); 
			pmControl.updatePerfThreshold(activeMonitors[i], (MdThresholdPolicy)ithp);
		}
		
		ils.traceExit(this, "resetAllPerfThresholdPolicies");
			
		String[] inserts = new String[1];
		inserts[0] = "resetAllPerfThresholdPolicies()";
		TPCMessage smsg = MsgUtil.getMsg(success, 'I', inserts);
			
		return new TPCResult(0, smsg);
	}
	
	/**
	 * Stores the filter's values, then reapplies the type's default policy to each active monitor
	 * of sDevType whose default policy holds a threshold matching compType and thresholdType. A
	 * null filter is reported as parameter 4, the filter's position in the argument list.
	 */
	public TPCResult modifyDefaultFilter(short sDevType, short compType, short thresholdType, IThresholdFilter flt) 
			throws TPCRemoteException, TPCServerException, InvalidParameterException {
		// validate the parameter
		ils.traceEntry(this, "modifyDefaultFilter()");
		
		if (sDevType<=0 || sDevType>11) {
			// invalid device type.
			String[] inserts = new String[1];
			inserts[0] = Short.toString(sDevType);
			TPCMessage tMsg = MsgUtil.getMsg(invalidType, 'E', inserts);
			ils.logMsg(tMsg, null);
			
			ils.traceExit(this, "modifyDefaultFilter()", "invalid Device Type");
			throw new InvalidParameterException(1, tMsg);
		}
		
		if (flt==null) {
			String[] inserts = new String[1];
			inserts[0] = null;
			TPCMessage tMsg = MsgUtil.getMsg(invalidfilter, 'E', inserts);
			ils.logMsg(tMsg, null);
			ils.traceExit(this, "modifyDefaultFilter()", "filter is null");
			throw new InvalidParameterException(4, tMsg);
		}	
		
		try {
			String nKey = flt.getNameKey();
			String dKey = flt.getDescKey();
			short tLevel = flt.getThresholdLevel();
			double value = flt.getBoundary();
			boolean enabled = flt.isEnabled();
			
			// The monitor list is read before the filter is stored; the store itself does not
			// depend on any monitor being active.
			DeviceId[] activeMonitors = pmControl.getPerfMonitors();
	
			// update the filter values
			ims.modifyFilter((MdFilter)flt, nKey, dKey, (enabled?(short)1:(short)0), tLevel, value);
			for (int i=0; i<activeMonitors.length; i++) {
				if (activeMonitors[i].getDeviceType()==sDevType) {
					// get default IPerfThresholdPolicy. Only update when the policy contains the matching threshold.
					IPerfThresholdPolicy ipc = getDefaultPerfThresholdPolicy(sDevType);
					
					// A missing default policy skips only the current monitor; the loop continues
					// with the next one and the call still ends in success.
					if (ipc==null) {
						TPCMessage tMsg = MsgUtil.getMsg(nodefaultflt, 'E', new String[0]);
						ils.logMsg(tMsg, null);
						
						ils.traceExit(this, "modifyDefaultFilter()", 
							"no default threshold policy exist, therefore no default filter exist.");
						continue;
					}
					
					IThreshold[] ith = ipc.getThresholds();
	
					for (int j=0; j<ith.length; j++) {
						if (ith[j].getCompType()==compType && ith[j].getThreshType()==thresholdType) {
							pmControl.updatePerfThreshold(activeMonitors[i], (MdThresholdPolicy)ipc);
							break;
						}
					}
					
				}
			} // end for
		}
		catch (MdInvalidParameterException pe) {
			ils.traceException(this, "modifyDefaultFilter()", pe);
			
			throw new InvalidParameterException(2, MsgUtil.getMsg(invalidpolicy, 'E'));
		}
		
		ils.traceExit(this, "modifyDefaultFilter()");
			
		String[] inserts = new String[1];
		inserts[0] = "modifyDefaultFilter()";
		TPCMessage smsg = MsgUtil.getMsg(success, 'I', inserts);
			
		return new TPCResult(0, smsg);
	}
	
	/**
	 * Stores the filter's values for a registered device, then reapplies the device's resolved
	 * policy to its active monitor if that policy holds a threshold with the given component and
	 * threshold type. A null filter is reported as parameter 4.
	 */
	public TPCResult modifyFilter(DeviceId did, short compType, short thType, IThresholdFilter flt) throws 
			TPCRemoteException, TPCServerException, InvalidParameterException {
		// modify user defined filter
		ils.traceEntry(this, "modifyFilter");
		
		if (did==null || !validateDeviceId(did)) { // device does not exist in registration table.
			String[] inserts = new String[1];
			inserts[0] = (did==null?"null":did.toString());
			TPCMessage tMsg = MsgUtil.getMsg(invaliddevice, 'E', inserts);
			ils.logMsg(tMsg, null);
			ils.traceMsg(this, "modifyFilter()", "device is null or invalid");
			throw new InvalidParameterException(1, tMsg);
		}
		
		if (flt==null) {
			String[] inserts = new String[1];
			inserts[0] = null;
			TPCMessage tMsg = MsgUtil.getMsg(invalidfilter, 'E', inserts);
			ils.logMsg(tMsg, null);
			ils.traceExit(this, "modifyFilter", "filter is null");
			throw new InvalidParameterException(4, tMsg);
		}	
		
		try {
			String nKey = flt.getNameKey(); 
			String dKey = flt.getDescKey();
			short tLevel = flt.getThresholdLevel();
			double value = flt.getBoundary();
			boolean enabled = flt.isEnabled();
			
			// The filter is always stored before the monitors are checked, so the change persists
			// even when the device has no active monitor.
			ims.modifyFilter((MdFilter)flt, nKey, dKey, (enabled?(short)1:(short)0), tLevel, value);
			
			DeviceId[] activeMonitors = pmControl.getPerfMonitors();
	
			for (int i=0; i<activeMonitors.length; i++) {
				if (did.equals(activeMonitors[i])) {
					// Resolving can create a stored user policy when the device has none, so the
					// monitor always receives a non-null policy.
					IPerfThresholdPolicy ipc = resolvePerfThresholdPolicy(did);
					IThreshold[] ith = ipc.getThresholds();
					
					for (int j=0; j<ith.length; j++) {
						if (ith[j].getCompType()==compType && ith[j].getThreshType()==thType) {
							pmControl.updatePerfThreshold(activeMonitors[i], (MdThresholdPolicy)ipc);
							break;
						}
					}
					
					// This break ends the monitor scan once the device's monitor has been handled;
					// the inner break only ends the threshold scan.
					break;
				}
			} // end for
		}
		catch (MdInvalidParameterException pe) {
			ils.traceException(this, "modifyFilter()", pe);
			
			throw new InvalidParameterException(2, MsgUtil.getMsg(invalidpolicy, 'E'));
		}
		
		ils.traceExit(this, "modifyFilter()");
			
		String[] inserts = new String[1];
		inserts[0] = "modifyFilter()";
		TPCMessage smsg = MsgUtil.getMsg(success, 'I', inserts);
			
		return new TPCResult(0, smsg);
	}
	
	/**
	 * The four arrays are paired by index, but only the device and filter arrays are
	 * length-checked. Each element goes through modifyFilter and failures are collected as code-8
	 * results, with an exception thrown only when every element failed.
	 */
	public TPCResult[] modifyFilters(DeviceId[] adid, short[] compTypes, short[] thresholdTypes, 
			IThresholdFilter[] flts) throws TPCRemoteException, TPCServerException, 
			InvalidParameterException {
		ils.traceEntry(this, "modifyFilters()");
		
		if (adid==null || (flts!=null && adid.length!=flts.length)) {
			// invalid pamater
			TPCMessage tsm = MsgUtil.getMsg(invaliddevice, 'E', new String[0]);
			ils.logMsg(tsm, null);
			ils.traceExit(this, "modifyFilters()", 
					"device is null, or the length of device does not match the length of thresholds");
			throw new InvalidParameterException(1, tsm);
		}
			
		TPCResult[] arst = new TPCResult[adid.length];
		int m=0;
		for (int i=0; i<adid.length; i++) {
			try {
				arst[i] = modifyFilter(adid[i], compTypes[i], thresholdTypes[i], flts[i]); 
			} catch (TPCServerException e) {
				ils.traceException(this, "modifyFilters()", e);
				ils.logMsg(e.getTPCMessage(), null);
					
				arst[i] = new TPCResult(8, e.getTPCMessage());
				Object[] expObj = new Object[1];
				expObj[0] = e;
				arst[i].setResults(expObj);
					
				m++;
			} catch (InvalidParameterException ie) {
				ils.traceException(this, "modifyFilters()", ie);
				ils.logMsg(ie.getTPCMessage(), null);
					
				arst[i] = new TPCResult(8, ie.getTPCMessage());
				Object[] expObj = new Object[1];
				expObj[0] = ie;
				arst[i].setResults(expObj);
					
				m++;
			}
		}
			
		if (m > 0 && m == adid.length) {
			ils.logMsg(gotexceptions, 'E', "SYSTEM");
			ils.traceExit(this, "modifyFilters()", "got exception for all devices");
			
			if (arst[0].getResults()[0] instanceof TPCServerException)
				throw new TPCServerException(arst[0].getTPCMessage());
			else if (arst[0].getResults()[0] instanceof InvalidParameterException) {
				InvalidParameterException ie = (InvalidParameterException) arst[0].getResults()[0];
				throw new InvalidParameterException(ie.getParameterNumber(), arst[0].getTPCMessage());
			} else
				return new TPCResult[0];
		}
		ils.traceExit(this, "modifyFilters()");
		
		return arst;
	}
	
	/**
	 * Every exception from the registration lookup is traced and turned into false, so callers
	 * report a lookup failure as an invalid device, parameter 1, rather than as a server error.
	 */
	private boolean validateDeviceId(DeviceId did) {
		boolean validId = false;
		
		// check if the device exist in the registration table.
		try {
			validId = ics.isDeviceIdInRegTable(did);
		} catch (Exception ex) {
			ils.traceException(this, "validateDeviceId", ex);
			return false;
		} 
		
		return validId;
	} 
	
}
