package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.api.ApiConstants;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.config.CdAgentConfig;
import com.ibm.tpc.perf.config.CdConfigObjects;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.counter.CounterDataService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.meta.IMetaDataService;
import com.ibm.tpc.perf.meta.MdMonitorPolicy;
import com.ibm.tpc.perf.meta.MdMonitorState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

/**
 * Public entry point for performance collection. It checks devices and policies, stores policies
 * through the meta data service, and drives running monitors through the control engine.
 */
public class PerfCollectionService implements IPerfCollectionService {

	// Message numbers for device checks and start/stop/kill operations
	private static final int success = 200;
	private static final int invaliddevice = 201;
	private static final int invalidCat = 202;
	private static final int invalidType = 203;
	private static final int startfail = 210;
	private static final int stopfail = 220;
	private static final int gotexceptions = 300;
	private static final int otherfail = 390;
	
	// Result codes
	private static final int RC_NOT_PROCESSED = -1;
	private static final int RC_NO_OP = 2;
	
	// Message numbers
	private static final int MSG_BAD_DEVTYPE = 3;
	private static final int MSG_INVALID_VAL = 7;
	private static final int MSG_MISSING_VAL = 8;
	private static final int MSG_BAD_DEVID = 21;
	private static final int MSG_INTERNAL_ERROR = 99;
	private static final int MSG_BAD_POLICY = 230;
	private static final int MSG_UNNEEDED_POLICY = 231;
	private static final int MSG_BAD_ILENGTH = 232;
	private static final int MSG_BAD_FREQUENCY = 233;
	private static final int MSG_BAD_DURATION = 234;
	private static final int MSG_ERR_POL_UPDATE = 240;
	private static final int MSG_ERR_POL_RESET = 241;
	private static final int MSG_ERR_MONITOR_UPD = 249;
	private static final int MSG_MISS_DEF_POL = 250; 
	
	// The perf. monitoring control engine object
	private PmControl pmControl = PmControl.getInstance();
	// The logging/tracing plug-in
	private ILoggingService	loggingService = pmControl.getLoggingService();
	// The config data plug-in 
	private IConfigDataService configDataService;
	// The meta data plug-in
	private IMetaDataService metaDataService;
	
	
	/**
	 * No special initialization needed
	 * @param props The properties to use for initializing this instance.
	 */
	public PerfCollectionService(Properties props) {
		// The service plug-ins are taken from the shared PmControl instance. The properties are
		// not used.
		loggingService.traceEntry(this, "PerfCollectionService()");
		configDataService = pmControl.getConfigDataService();
		metaDataService = pmControl.getMetaDataService();
		loggingService.traceExit(this, "PerfCollectionService()", "PerfCollectionService created");
	}

	
	/**
	 * Returns an array of the device IDs that can be monitored.
	 *  
	 * 	@return DeviceId[] An array of device ID objects.  The array will have zero
	 *  length if there are no devices that can be monitored.
	 *    
	 *  @throws TPCServerException TPC Server Exception
	 */
	public DeviceId[] getSupportedDevices()  throws TPCServerException {
		
		// TRACING DATA
		String METHOD = "getSupportedDevices";
		  Throwable thrw = null;
		  try {
		  loggingService.traceEntry(this, METHOD);
		  Object[][] results = null;	
		  ArrayList retVal = new ArrayList();
		// determineSupport returns rows of {DeviceId, Short status, TPCMessage}, which the casts
		// in these methods depend on.
		results = CounterDataService.determineSupport(null);
		for(int i=0; i<results.length; i++) {
			// A status of 0 marks a device that can be monitored. All other entries are left out.
			if( ((Short)results[i][1]).shortValue() == 0 ) {
				retVal.add(results[i][0]);
			}
		}
		loggingService.traceExit(this, METHOD, retVal.size() + " devices.");
		return (DeviceId[])retVal.toArray(new DeviceId[retVal.size()]);
		  } catch (TPCServerException tse) {
			  // Known exception types are rethrown unchanged. Any other throwable is wrapped in a
			  // TPCServerException with a generic failure message.
			  thrw = tse;
			  throw tse;
		  } catch (TPCRuntimeException tre) {
			  thrw =tre;
			  throw tre;
		  } catch (Throwable t) {
			  TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(otherfail,'E'), t);
			  thrw = tmp;
			  throw tmp;
		  } finally {
			  // The finally block traces only failures, because every successful path has already
			  // traced its own exit.
			  if (thrw != null) {
				  loggingService.traceException(this, METHOD, thrw);
				  loggingService.traceExit(this, METHOD, "Exiting with " + thrw.getClass().getName() + "." );
			  }
		  }
	}

	
	/**
	 * Returns an array of the device IDs that can be monitored and that match the
	 * device category and/or type specified.
	 * 
	 * @param sDevCat The device category of interest; 
	 * can be -1 for all categories.
	 * @param sDevType The device type of interest; 
	 * can be -1 for all device types.  Note that if both sDevCat and sDevType
	 * are not -1, the device type must match the specified device category.
	 *  
	 * @return DeviceId[] An array of device ID objects.  The array will have zero
	 *  length if there are no devices that can be monitored.
	 *    
	 *  @throws TPCServerException TPC Server Exception
	 * @throws InvalidParameterException The invalid parms exception
	 */
	public DeviceId[] getSupportedDevices(short sDevCat, short sDevType) throws TPCServerException, InvalidParameterException{
		
		// TRACING DATA
		String METHOD = "getSupportedDevices";
		  Throwable thrw = null;
		  try {
		  loggingService.traceEntry(this, METHOD, "sDevCat=" + sDevCat
				  + ", sDevType=" + sDevType);
		  Object[][] results = null;	
		  ArrayList retVal = new ArrayList();
		
		  // A category of -1 means all categories. Any other value must be between 1 and 4.
		  if ( (sDevCat != -1) &&
			   ((sDevCat <= 0) || (sDevCat > 4)) ) {
			  loggingService.traceMsg(this, METHOD, "The specified device category (" + sDevCat + ") "
					  + "is invalid.");
			  throw new InvalidParameterException(1, 
					  MsgUtil.getMsg(invalidCat, 'E',  Short.toString(sDevCat)));
		  }
		  // A type of -1 means all types. Any other value must be between 1 and 11.
		  if ( (sDevType != -1) && (
				(sDevType <= 0) || (sDevType > 11)) ) {
			  loggingService.traceMsg(this, METHOD, "The specified device type (" + sDevType + ") "
					  + "is invalid.");
			  throw new InvalidParameterException(2, 
					  MsgUtil.getMsg(invalidType, 'E',  Short.toString(sDevType)));
		  }
		  // DEV_TYPE_CAT_MAP is indexed by device type. The range check above keeps the index
		  // between 1 and 11 before the category is compared.
		  if ( (sDevCat != -1) && (sDevType != -1) &&
			    (ApiConstants.DEV_TYPE_CAT_MAP[sDevType] != sDevCat) ) {
			  loggingService.traceMsg(this, METHOD, "The specified device category (" + sDevCat + ") "
					  + "does not match with the specified device type (" + sDevType + ").");
			  throw new InvalidParameterException(2, 
					  MsgUtil.getMsg(invalidType, 'E', Short.toString(sDevType)));			  
		  }
		  
		results = CounterDataService.determineSupport(sDevCat, sDevType);
		for(int i=0; i<results.length; i++) {
			if( ((Short)results[i][1]).shortValue() == 0 ) {
				retVal.add(results[i][0]);
			}
		}
		loggingService.traceExit(this, METHOD, retVal.size() + " devices.");
		return (DeviceId[])retVal.toArray(new DeviceId[retVal.size()]);
		  } catch (TPCServerException tse) {
			  thrw = tse;
			  throw tse;
		  } catch (InvalidParameterException ipe) {
			  thrw = ipe;
			  throw ipe;
		  } catch (TPCRuntimeException tre) {
			  thrw =tre;
			  throw tre;
		  } catch (Throwable t) {
			  TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(otherfail,'E'), t);
			  thrw = tmp;
			  throw tmp;
		  } finally {
			  if (thrw != null) {
				  loggingService.traceException(this, METHOD, thrw);
				  loggingService.traceExit(this, METHOD, "Exiting with " + thrw.getClass().getName() + "." );
			  }
		  }
	}

	
	/**
	 * Returns an array of objects that show for each possible device ID whether 
	 * it can be monitored.
	 * 
	 * @return PerfDevSupportResult[] An array of objects, one per entry reported
	 * by the counter data service, that show whether the corresponding device can 
	 * be monitored.
	 * 
	 *  @throws TPCServerException TPC Server Exception 
	 */
	public PerfDevSupportResult[] getPerfDeviceSupport() throws TPCServerException {
		
		// TRACING DATA
		String METHOD = "getPerfDeviceSupport";
		  Throwable thrw = null;
		  try {
		  loggingService.traceEntry(this, METHOD);
		  Object[][] results = null;
		  PerfDevSupportResult[] retVal = null;

		results = CounterDataService.determineSupport(null);
		// Every row is returned, one result per row, whatever its status.
		retVal = new PerfDevSupportResult[results.length];
		for(int i=0; i<retVal.length; i++) {
			retVal[i] = new PerfDevSupportResult((DeviceId)results[i][0],
				  ((Short)results[i][1]).shortValue(),
				  (TPCMessage)results[i][2]);
		}

		loggingService.traceExit(this, METHOD, retVal.length + " devices.");
		return retVal;
		  } catch (TPCServerException tse) {
			  thrw = tse;
			  throw tse;
		  } catch (TPCRuntimeException tre) {
			  thrw =tre;
			  throw tre;
		  } catch (Throwable t) {
			  TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(otherfail,'E'), t);
			  thrw = tmp;
			  throw tmp;
		  } finally {
			  if (thrw != null) {
				  loggingService.traceException(this, METHOD, thrw);
				  loggingService.traceExit(this, METHOD, "Exiting with " + thrw.getClass().getName() + "." );
			  }
		  }
	}

	
	/**
	 * Returns an array of objects that show for each possible device ID that shares
	 * the specified device type and category whether it can be monitored.
	 * Either or both of sDevCat and sDevType can be -1, meaning all categories
	 * or all types.
	 * 
	 * @param sDevCat The device category of interest; 
	 * can be -1 for all categories.
	 * @param sDevType The device type of interest; 
	 * can be -1 for all device types.  Note that if both sDevCat and sDevType
	 * are not -1, the device type must match the specified device category.
	 * 
	 * @return PerfDevSupportResult[] An array of objects that show for each
	 * matching device whether it can be monitored.
	 * 
	 *  @throws TPCServerException TPC Server Exception
	 * @throws InvalidParameterException The invalid parms exception
	 */
	public PerfDevSupportResult[] getPerfDeviceSupport(short sDevCat, short sDevType) 
	  throws InvalidParameterException, TPCServerException {
		
		// TRACING DATA
		String METHOD = "getPerfDeviceSupport";
		Throwable thrw = null;
		try {
		loggingService.traceEntry(this, METHOD, "sDevCat=" + sDevCat
				  + ", sDevType=" + sDevType);
		  Object[][] results = null;
		  PerfDevSupportResult[] retVal = null;
	
		  if ( (sDevCat != -1) &&
			   ((sDevCat <= 0) || (sDevCat > 4)) ) {
			  loggingService.traceMsg(this, METHOD, "The specified device category (" + sDevCat + ") "
					  + "is invalid.");
			  throw new InvalidParameterException(1, 
					  MsgUtil.getMsg(invalidCat, 'E', Short.toString(sDevCat)));
		  }
		  if ( (sDevType != -1) && (
					(sDevType <= 0) || (sDevType > 11)) ) {
			  loggingService.traceMsg(this, METHOD, "The specified device type (" + sDevType + ") "
					  + "is invalid.");
			  throw new InvalidParameterException(2, 
					  MsgUtil.getMsg(invalidType, 'E',  Short.toString(sDevType)));
		  }
		  if ( (sDevCat != -1) && (sDevType != -1) && 
				    (ApiConstants.DEV_TYPE_CAT_MAP[sDevType] != sDevCat) ) {
			  loggingService.traceMsg(this, METHOD, "The specified device category (" + sDevCat + ") "
					  + "does not match with the specified device type (" + sDevType + ").");
			  throw new InvalidParameterException(2, 
					  MsgUtil.getMsg(invalidType, 'E', Short.toString(sDevType)));			  
		  }
		  results = CounterDataService.determineSupport(sDevCat, sDevType);
		  retVal = new PerfDevSupportResult[results.length];
		  for (int i = 0; i < retVal.length; i++) {
			  retVal[i] = new PerfDevSupportResult((DeviceId)results[i][0],
					  ((Short)results[i][1]).shortValue(),
					  (TPCMessage)results[i][2]);
		  }
	
		  loggingService.traceExit(this, METHOD, retVal.length + " devices.");
		  return retVal;
		  } catch (TPCServerException tse) {
			  thrw = tse;
			  throw tse;
		  } catch (InvalidParameterException ipe) {
			  thrw = ipe;
			  throw ipe;
		  } catch (TPCRuntimeException tre) {
			  thrw =tre;
			  throw tre;
		  } catch (Throwable t) {
			  TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(otherfail,'E'), t);
			  thrw = tmp;
			  throw tmp;
		  } finally {
			  if (thrw != null) {
				  loggingService.traceException(this, METHOD, thrw);
				  loggingService.traceExit(this, METHOD, "Exiting with " + thrw.getClass().getName() + "." );
			  }
		  }
	}

	
	/**
	 * Returns an object describing the collection rules associated with a 
	 * given device ID.  Rules describe what monitoring intervals, frequencies
	 * and durations can be used.
	 * 
	 * @param did An object describing the ID of the device of interest.
	 * @return IPerfCollectionRules The perfomance collection rules that apply
	 *         to the given device.
	 * @throws TPCServerException TPC Server Exception
	 * @throws InvalidParameterException if the device ID is not registered
	 * @throws MissingParameterException if a parameter was not specified
	 */
	public IPerfCollectionRules getPerfCollectionRules(DeviceId did) 
	  throws TPCServerException, InvalidParameterException, MissingParameterException {
		// TRACING DATA
		String METHOD = "getPerfCollectionRules";
		  Throwable thrw = null;
		  try {
		IPerfCollectionRules pcr = null;
		HashMap agents = null;

		  loggingService.traceEntry(this, METHOD, did == null ? "null" : did.getTraceName());

		  if (did == null) {
			  TPCMessage tm = MsgUtil.getMsg(MSG_MISSING_VAL, 'E');
			  loggingService.logMsg(tm,null);
			  throw new MissingParameterException(1, tm);
		  }
		  if (! validateDeviceId(did)) {
			  TPCMessage tm = MsgUtil.getMsg(MSG_BAD_DEVID, 'E', new String[] {did.getTraceName()});
			  loggingService.logMsg(tm,null);
			  throw new InvalidParameterException(1, tm);
		  }

		  // Device types 5 and 6 need no agent lookup. For them, agents stays null and the rules
		  // are built from the device type alone.
		  if ( (did.getDeviceType() != 5) &&
			  (did.getDeviceType() != 6) ) {
			  agents = configDataService.getAllAgents(did, (short) -1);
		  }
		  pcr = getPerfCollectionRules(did, did.getDeviceType(), agents);
		  loggingService.traceExit(this, METHOD);
		  return pcr;
		  } catch (TPCServerException tse) {
			  thrw = tse;
			  throw tse;
		  } catch (InvalidParameterException ipe) {
			  thrw = ipe;
			  throw ipe;
		  } catch (MissingParameterException mpe) {
			  thrw = mpe;
			  throw mpe;
		  } catch (TPCRuntimeException tre) {
			  thrw = tre;
			  throw tre;
		  } catch (Throwable t) {
			  TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(MSG_INTERNAL_ERROR,'E'), t);
			  thrw = tmp;
			  throw tmp;
		  } finally {
			  if (thrw != null) {
				  loggingService.traceException(this, METHOD, thrw);
				  loggingService.traceExit(this,  METHOD, "Exiting with " + thrw.getClass().getName() + "." );
			  }
		  }
	}


	/**
	 * Returns an array of objects describing the collection rules associated 
	 * with each of the devices in a given array of device IDs.
	 * 
	 * @param adid An array of objects describing the IDs of the devices of interest.
	 * @return IPerfCollectionRules[] An array of perfomance collection rules that 
	 *         apply to the given devices.  Entries for null device IDs are null.
	 * @throws TPCServerException TPC Server Exception
	 * @throws MissingParameterException if a parameter was not specified
	 * @throws InvalidParameterException The invalid parms exception 
	 */
	public IPerfCollectionRules[] getPerfCollectionRules(DeviceId[] adid) 
	  throws TPCServerException, InvalidParameterException, MissingParameterException {
		// TRACING DATA
		String METHOD = "getPerfCollectionRules";
		  Throwable thrw = null;
		  try {
		IPerfCollectionRules[] apcr = null;
		HashMap agents = null;
		boolean bNeedAgents = false;
		String tmp = "";

		  // Only the first ten non-null device names are traced, followed by "...", to keep the
		  // trace entry short.
		  for (int i=0; adid != null && i<adid.length; i++) {
			  if (adid[i] != null) {
				  if (i == 0) {
					  tmp = adid[i].getTraceName();
				  } else if (i < 10) {
					  tmp = tmp + ", " + adid[i].getTraceName();
				  } else {
					  tmp = tmp + ", ...";
					  break;
				  }
			  }
		  }
		  loggingService.traceEntry(this, METHOD, tmp);

		  if (adid == null) {
			  TPCMessage tm = MsgUtil.getMsg(MSG_MISSING_VAL, 'E');
			  loggingService.logMsg(tm,null);
			  throw new MissingParameterException(1, tm);
		  }
		  for (int i=0; i<adid.length; i++) {
			  if (adid[i] != null) {
				  if (! validateDeviceId(adid[i])) {
					  TPCMessage tm = MsgUtil.getMsg(MSG_BAD_DEVID, 'E', new String[] {adid[i].getTraceName()});
					  loggingService.logMsg(tm,null);
					  throw new InvalidParameterException(1, i+1, tm);
				  }
				  // Agents are fetched only if at least one non-null device needs them, that is a
				  // type other than 5 or 6.
				  if ( (adid[i].getDeviceType() != 5) &&
						(adid[i].getDeviceType() != 6) ) {
					  bNeedAgents = true;
				  }
			  }
		  }
		  if (bNeedAgents) {
			  // For a single device, agents are fetched for just that device. Otherwise all agents
			  // are fetched in one call and shared.
			  if (adid.length == 1) {
				  agents = configDataService.getAllAgents(adid[0], (short) -1);
			  } else {
				  agents = configDataService.getAllAgents(null, (short) -1);
			  }
		  }
		  // The results are aligned with the input. A null device ID leaves a null entry instead
		  // of failing.
		  apcr = new IPerfCollectionRules[adid.length];
		  for (int i=0; i<adid.length; i++) {
			  if (adid[i] != null) {
				  apcr[i] = getPerfCollectionRules(adid[i], (short) -1, agents);
			  }
		  }

		  loggingService.traceExit(this, METHOD);
		  return apcr;
		  } catch (TPCServerException tse) {
			  thrw = tse;
			  throw tse;
		  } catch (InvalidParameterException ipe) {
			  thrw = ipe;
			  throw ipe;
		  } catch (MissingParameterException mpe) {
			  thrw = mpe;
			  throw mpe;
		  } catch (TPCRuntimeException tre) {
			  thrw = tre;
			  throw tre;
		  } catch (Throwable t) {
			  TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(MSG_INTERNAL_ERROR,'E'), t);
			  thrw = tmp;
			  throw tmp;
		  } finally {
			  if (thrw != null) {
				  loggingService.traceException(this, METHOD, thrw);
				  loggingService.traceExit(this,  METHOD, "Exiting with " + thrw.getClass().getName() + "." );
			  }
		  }
	}

	
	/**
	 * Internal method, called by the first two getPerfCollectionRules() methods.
	 * @param did The device ID of interest, may be null
	 * @param sDevType The device type, used only if did is null
	 * @param agents Agents and agent types available.  Key=CdConfigObjects object, 
	 * value = array of CdAgentConfig objects.  When several agents exist for the
	 * device, the rules with the smallest minimum interval length are returned.
	 * @return IPerfCollectionRules Performance collection rules obtained 
	 * as a function of the input parms.
	 * @throws TPCServerException TPC Server Exception
	 */
	  private IPerfCollectionRules getPerfCollectionRules(DeviceId did, short sDevType, HashMap agents) 
	  throws TPCServerException {
		CdConfigObjects cco = null;
		ComponentId cid = null;
		CdAgentConfig[] cac = null;

		short type = -1;
		IPerfCollectionRules pcr = null;
		IPerfCollectionRules tmp = null;
		// The agent map is copied into a local map, so the lookup below never iterates the
		// caller's map directly. A null map simply leaves the copy empty.
		HashMap mLocalAgents  = new HashMap();
		if (agents != null) {
			mLocalAgents.putAll(agents);
		}
		try {
			// The agent array is found by comparing the device with each key's component device
			// ID. Only the first matching key is used.
			if (mLocalAgents != null && ! mLocalAgents.isEmpty() && did != null) {
				Iterator itr = mLocalAgents.keySet().iterator();
				while (itr.hasNext()) {
					cco = (CdConfigObjects) itr.next();
					cid = (cco != null ? cco.getComponentId() : null);
					if (cid != null && did.equals(cid.getDeviceId())) {
						cac = (CdAgentConfig[]) mLocalAgents.get(cco);
						break;
					}
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		} catch(Throwable ex) {
			ex.printStackTrace();
		}
		int iCnt = 0;
		// The loop runs once per agent configured for the device, or exactly once when no agent
		// array was found. type stays -1 in that case, and the rules are built for the device type
		// alone.
		do {
			if (cac != null && cac.length > 0) {
				type = cac[iCnt].getAgentType();
			}
			// The device type from the device ID always overrides sDevType. The parameter only
			// matters when did is null, as for a default policy with no device.
			if (did != null)  {
				sDevType = did.getDeviceType();
			}

			// Device types 3, 4, 6 and 7 choose a lab variant of their rules when the
			// PerfDefaultsForLab toggle is on. Types 10 and 11 share the same rules class.
			switch(sDevType) {
			case 4:
				if (Toggles.PerfDefaultsForLab.isToggleOn()) {
					tmp = new PerfCollectionRules(new PerfCollRulesSvcLab(did, type));
				} else {
					tmp = new PerfCollectionRules(new PerfCollRulesSvc(did, type));
				}
				break;

			case 3:
				if (Toggles.PerfDefaultsForLab.isToggleOn()) {
					tmp = new PerfCollectionRules(new PerfCollRulesDs8kLab(did, type));
				} else {
					tmp = new PerfCollectionRules(new PerfCollRulesDs8k(did, type));
				}
				break;

			case 7:
				if (Toggles.PerfDefaultsForLab.isToggleOn()) {
					tmp = new PerfCollectionRules(new PerfCollRulesXivLab(did, type));
				} else {
					tmp = new PerfCollectionRules(new PerfCollRulesXiv(did, type));
				}
				break;
				
			case 1:
				tmp = new PerfCollectionRules(new PerfCollRulesEss(did, type));
				break;

			case 10:
			case 11:
				tmp = new PerfCollectionRules(new PerfCollRulesSonas(did, type));
				break;
				
			case 2:
				tmp = new PerfCollectionRules(new PerfCollRulesDs6k(did, type));
				break;
			
			case 6:
				if (Toggles.PerfDefaultsForLab.isToggleOn()) {
					tmp = new PerfCollectionRules(new PerfCollRulesFcLab(did, type));
				} else {
					tmp = new PerfCollectionRules(new PerfCollRulesFc(did, type));
				}
				break;

			case 5:
				tmp = new PerfCollectionRules(new PerfCollRulesBsp(did, type));
				break;

			// For a device type not listed above, tmp is not reassigned in this pass, so it still
			// holds whatever the previous pass built, or null.
			default:
				break;
			}
			// Across several agents, the rules with the smallest minimum interval length are kept.
			// For example, agents whose rules allow minimum intervals of 300 and 60 yield the
			// rules with 60. On the first pass pcr is null, so the first rules built are always
			// taken.
			if (pcr == null || pcr.getMinIntervalLen() > tmp.getMinIntervalLen()) {
				pcr = tmp;
			}
			if (cac == null) {
				break;  // If no agent of any type, no need to check for multiple agents!
			}
		} while (++iCnt < cac.length);

		return pcr;
	}

	
	/**
	 * Returns all monitoring policies stored in the database.
	 * @return IPerfCollectionPolicy[] An array of the collection policies.  
	 * At least one policy will be returned; entries that could not be
	 * converted are left out.
	 * @throws TPCServerException TPC Server Exception
	 */
	public IPerfCollectionPolicy[] getAllPerfCollectionPolicies()
	throws TPCServerException {
		// TRACING DATA
		String METHOD = "getAllPerfCollectionPolicies";
		  Throwable thrw = null;
		  try {
		  IPerfCollectionPolicy[] apcpTmp = null;
		  IPerfCollectionPolicy[] apcpRet = null;
		  int iCnt = 0;
		  loggingService.traceEntry(this, METHOD);
			
		MdMonitorPolicy[] ammp = metaDataService.getMonitorPolicies(
				new DeviceId[0],
				new short[0],
				false);
		// A null result from the meta data service is reported as missing default policies.
		if (ammp == null) {
			loggingService.traceMsg(this, METHOD, "All default policies are missing in the database.");
			throw new TPCServerException(MsgUtil.getMsg(MSG_MISS_DEF_POL, 'E'));			
		}
		apcpTmp = convertIntToExtPolicies(ammp);
		for (int i=0; i<apcpTmp.length; i++) {
			if (apcpTmp[i] != null) {
				iCnt++;
			}
		}
		// If no policy could be converted, this is an internal error rather than an empty result.
		if (iCnt == 0) {
			loggingService.traceMsg(this, METHOD, "There are no external policies to return.");
			throw new TPCServerException(MsgUtil.getMsg(MSG_INTERNAL_ERROR,'E'));
		}
		
		// Null entries are removed while the remaining policies keep their order. For example, [A,
		// null, B] becomes [A, B]: the walk goes backward and fills from the end.
		if (iCnt == apcpTmp.length) {
			apcpRet = apcpTmp;
		} else {
			apcpRet = new IPerfCollectionPolicy[iCnt];
			for (int i=apcpTmp.length-1; i>=0; i--) {
				if (apcpTmp[i] != null) {
					apcpRet[--iCnt] = apcpTmp[i];
				}
			}
		}
		loggingService.traceExit(this, METHOD, "Returning " + apcpRet.length + " policies.");
		return apcpRet;
		  } catch (TPCServerException tse) {
			  thrw = tse;
			  throw tse;
		  } catch (TPCRuntimeException tre) {
			  thrw = tre;
			  throw tre;
		  } catch (Throwable t) {
			  TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(MSG_INTERNAL_ERROR,'E'), t);
			  thrw = tmp;
			  throw tmp;
		  } finally {
			  if (thrw != null) {
				  loggingService.traceException(this, METHOD, thrw);
				  loggingService.traceExit(this,  METHOD, "Exiting with " + thrw.getClass().getName() + "." );
			  }
		  }
	}

	
	/**
	 * Returns the default monitoring policy for all supported device types.
	 * @return IPerfCollectionPolicy[] An array of the default collection policies.  
	 * At least one policy will be returned; entries that could not be
	 * converted are left out.
	 * 
	 * @throws TPCServerException TPC Server Exception
	 */
	public IPerfCollectionPolicy[] getAllDefaultPerfCollectionPolicies()
	throws TPCServerException {
		// TRACING DATA
		String METHOD = "getAllDefaultPerfCollectionPolicies";
		  Throwable thrw = null;
		  try {
		IPerfCollectionPolicy[] apcpTmp = null;
		IPerfCollectionPolicy[] apcpRet = null;
		int iCnt = 0;
		  loggingService.traceEntry(this, METHOD);
			
		MdMonitorPolicy[] ammp = metaDataService.getMonitorPolicies(
				null,
				new short[0],
				false);
		if (ammp == null) {
			loggingService.traceMsg(this, METHOD, "All default policies are missing in the database.");
			throw new TPCServerException(MsgUtil.getMsg(MSG_MISS_DEF_POL, 'E'));			
		}
		apcpTmp = convertIntToExtPolicies(ammp);
		for (int i=0; i<apcpTmp.length; i++) {
			if (apcpTmp[i] != null) {
				iCnt++;
			}
		}
		if (iCnt == 0) {
			loggingService.traceMsg(this, METHOD, "There are no external policies to return.");
			throw new TPCServerException(MsgUtil.getMsg(MSG_INTERNAL_ERROR,'E'));
		}
		
		if (iCnt == apcpTmp.length) {
			apcpRet = apcpTmp;
		} else {
			apcpRet = new IPerfCollectionPolicy[iCnt];
			for (int i=apcpTmp.length-1; i>=0; i--) {
				if (apcpTmp[i] != null) {
					apcpRet[--iCnt] = apcpTmp[i];
				}
			}
		}
		loggingService.traceExit(this, METHOD, "Returning " + apcpRet.length + " policies.");
		return apcpRet;
		  } catch (TPCServerException tse) {
			  thrw = tse;
			  throw tse;
		  } catch (TPCRuntimeException tre) {
			  thrw = tre;
			  throw tre;
		  } catch (Throwable t) {
			  TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(MSG_INTERNAL_ERROR,'E'), t);
			  thrw = tmp;
			  throw tmp;
		  } finally {
			  if (thrw != null) {
				  loggingService.traceException(this, METHOD, thrw);
				  loggingService.traceExit(this,  METHOD, "Exiting with " + thrw.getClass().getName() + "." );
			  }
		  }
	}

	
	/**
	 * Returns an array of defined performance collection policies that
	 * are different from the default policies.  That is, these are policies 
	 * that are applied to specific devices.  The Custom policies take 
	 * precedence over any default policies that may be defined for a device.  
	 * 
	 * @return IPerfCollectionPolicy[] An array of defined policies different 
	 * from the default.  The array may have zero length if no such policies 
	 * have been defined.  Entries that could not be converted are left out.
	 * @throws TPCServerException TPC Server Exception
	 */
	public IPerfCollectionPolicy[] getAllCustomPerfCollectionPolicies()
	throws TPCServerException {
		// TRACING DATA
		String METHOD = "getAllCustomPerfCollectionPolicies";
		  Throwable thrw = null;
		  try {
		IPerfCollectionPolicy[] apcpTmp = null;
		IPerfCollectionPolicy[] apcpRet = null;
		int iCnt = 0;
		loggingService.traceEntry(this, METHOD);
		
		MdMonitorPolicy[] ammp = metaDataService.getMonitorPolicies(
				new DeviceId[0],
				null,
				false);
		// Unlike the default variants, this method does not treat a null or empty result as an
		// error, so it may return a zero-length array.
		apcpTmp = convertIntToExtPolicies(ammp);
		for (int i=0; i<apcpTmp.length; i++) {
			if (apcpTmp[i] != null) {
				iCnt++;
			}
		}
		if (iCnt == apcpTmp.length) {
			apcpRet = apcpTmp;
		} else {
			apcpRet = new IPerfCollectionPolicy[iCnt];
			for (int i=apcpTmp.length-1; i>=0; i--) {
				if (apcpTmp[i] != null) {
					apcpRet[--iCnt] = apcpTmp[i];
				}
			}
		}
		loggingService.traceExit(this, METHOD, "Returning " + apcpRet.length + " policies.");
		return apcpRet;
		  } catch (TPCServerException tse) {
			  thrw = tse;
			  throw tse;
		  } catch (TPCRuntimeException tre) {
			  thrw = tre;
			  throw tre;
		  } catch (Throwable t) {
			  TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(MSG_INTERNAL_ERROR,'E'), t);
			  thrw = tmp;
			  throw tmp;
		  } finally {
			  if (thrw != null) {
				  loggingService.traceException(this, METHOD, thrw);
				  loggingService.traceExit(this,  METHOD, "Exiting with " + thrw.getClass().getName() + "." );
			  }
		  }
	}

	
	/**
	 * Returns the default monitoring policy for a particular device type.
	 *  
	 * @param sDevType The device type desired
	 * 
	 * @return IPerfCollectionPolicy The default monitoring policy for the indicated device type.
	 * @throws TPCServerException TPC Server Exception
	 * @throws InvalidParameterException The invalid parms exception 
	 */
	public IPerfCollectionPolicy getDefaultPerfCollectionPolicy(short sDevType)
	throws TPCServerException, InvalidParameterException {
		try {
			IPerfCollectionPolicy[] apcp = getDefaultPerfCollectionPolicies(new short[] {sDevType});
			if (apcp != null && apcp.length > 0) {
				return apcp[0];
			}
			return null;
		} catch (InvalidParameterException ipe) {
			// The single-item wrappers reset the item number to 0 because the list call reported
			// the error against a one-element array.
			ipe.setItemNumber(0);
			throw ipe;
		}
	}
	
	/**
	 * Returns the default monitoring policies for a list of device types.
	 *  
	 * @param asDevTypes the list of device types desired
	 * 
	 * @return IPerfCollectionPolicy[] The default monitoring policies for the indicated device types.
	 * @throws TPCServerException TPC Server Exception
	 * @throws InvalidParameterException The invalid parms exception 
	 * @throws MissingParameterException if a parameter was not specified
	 */
	public IPerfCollectionPolicy[] getDefaultPerfCollectionPolicies(short[] asDevTypes)
	throws TPCServerException, InvalidParameterException, MissingParameterException  {
		// TRACING DATA
		String METHOD = "getDefaultPerfCollectionPolicies";
		Throwable thrw = null;
		try {
			loggingService.traceEntry(this, METHOD);
			
			if (asDevTypes == null) {
				loggingService.traceMsg(this, METHOD, "A null devtype array was specified.");
				throw new MissingParameterException(1, MsgUtil.getMsg(MSG_MISSING_VAL, 'E'));
			}

			for (int i=0; i<asDevTypes.length; i++) {
				if ((asDevTypes[i] <= 0) || (asDevTypes[i] > 11)) {
					loggingService.traceMsg(this, METHOD, "An invalid device type (" + asDevTypes[i] + " was specified.");
					throw new InvalidParameterException(
							1,
							i, 
							MsgUtil.getMsg(MSG_BAD_DEVTYPE, 'E', new String[] {
									Integer.toString((int) asDevTypes[i]),
									Integer.toString(1), 
									Integer.toString(11)}));
				}
			}

			// Trace input
			if (loggingService.isTracing(3)) {
				StringBuffer sbTmp = new StringBuffer(512);
				for (int i=0; i<asDevTypes.length; i++) {
					if (i != 0) {
						sbTmp.append(", ").append(asDevTypes[i]);
					} else {
						sbTmp.append(asDevTypes[i]);						
					}
				}
				loggingService.debugMid(this, METHOD, "asDevTypes: " + sbTmp.toString());
			}
			
			MdMonitorPolicy[] ammp = metaDataService.getDefaultMonitorPolicies(asDevTypes, false);
			// A single missing default policy sets the whole array to null, so the call fails
			// instead of returning a partial list.
			for (int i=0; ammp!= null && i<ammp.length; i++) {
				if (ammp[i] == null) {
					ammp = null;
				}
			}
			if (ammp == null) {
				loggingService.traceMsg(this, METHOD, "The default policies for one or more devtypes are missing in the database.");
				throw new TPCServerException(MsgUtil.getMsg(MSG_MISS_DEF_POL, 'E'));			
			}
			IPerfCollectionPolicy[] apcpRet = convertIntToExtPolicies(ammp);
			// Every requested type must convert, so the result has one policy per requested type
			// in the same order.
			for (int i=0; i<apcpRet.length; i++) {
				if (apcpRet[i] == null) {
					loggingService.traceMsg(this, METHOD, "The default policies for one or more devtypes could not be converted.");
					throw new TPCServerException(MsgUtil.getMsg(MSG_INTERNAL_ERROR, 'E'));
				}
			}
			// Trace output
			if (loggingService.isTracing(3)) {
				for (int i=0; i<apcpRet.length; i++) {
					loggingService.debugMid(this, METHOD, "Policy " + i + ": " + 
							(apcpRet[i] == null ? "null" : apcpRet[i].toString()));
				}
			}
			loggingService.traceExit(this, METHOD, "Returning " + apcpRet.length + " policies.");
			return apcpRet;
		} catch (TPCServerException tse) {
			thrw = tse;
			throw tse;
		} catch (InvalidParameterException ipe) {
			thrw = ipe;
			throw ipe;
		} catch (MissingParameterException mpe) {
			thrw = mpe;
			throw mpe;
		} catch (TPCRuntimeException tre) {
			thrw = tre;
			throw tre;
		} catch (Throwable t) {
			TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(MSG_INTERNAL_ERROR,'E'), t);
			thrw = tmp;
			throw tmp;
		} finally {
			if (thrw != null) {
				loggingService.traceException(this, METHOD, thrw);
				loggingService.traceExit(this,  METHOD, "Exiting with " + thrw.getClass().getName() + "." );
			}
		}
	}	

	
	/**
	 * Returns the custom monitoring policy, if any, for the specified device.
	 * Custom policies take precedence over defined default policies for a device.
	 *  
	 * @param did An object giving the identity of the desired device.
	 * 
	 * @return IPerfCollectionPolicy The custom monitoring policy for the indicated 
	 * device if one is defined, otherwise null.
	 * @throws TPCServerException TPC Server Exception
	 * @throws InvalidParameterException The invalid parms exception 
	 * @throws MissingParameterException if a parameter was not specified
	 */
	public IPerfCollectionPolicy getCustomPerfCollectionPolicy(DeviceId did)
	throws TPCServerException, InvalidParameterException, MissingParameterException {
		// TRACING DATA
		final String METHOD = "getCustomPerfCollectionPolicy";
		
		if (did == null) {
			loggingService.traceMsg(this, METHOD, "A null device ID was specified.");
			throw new MissingParameterException(1, MsgUtil.getMsg(MSG_MISSING_VAL, 'E'));
		}
		
		try {
			IPerfCollectionPolicy[] apcp = getCustomPerfCollectionPolicies(new DeviceId[] {did});
			if (apcp != null && apcp.length > 0) {
				return apcp[0];
			}
			return null;
		} catch (InvalidParameterException ipe) {
			ipe.setItemNumber(0);
			throw ipe;
		}
	}
	
	
	/**
	 * Returns an array of objects describing the custom monitoring policies for 
	 * the specified devices.
	 * 
	 * @param adid An array of objects describing the devices of interest.
	 * @return IPerfCollectionPolicy[] Array of monitoring policy objects that have been
	 * defined for the devices of interest.
	 * @throws TPCServerException TPC Server Exception
	 * @throws InvalidParameterException The invalid parms exception 
	 * @throws MissingParameterException if a parameter was not specified
	 */
	public IPerfCollectionPolicy[] getCustomPerfCollectionPolicies(DeviceId[] adid)
	throws TPCServerException, InvalidParameterException, MissingParameterException {
		// TRACING DATA
		final String METHOD = "getCustomPerfCollectionPolicies";
		Throwable thrw = null;
		
		try {
		loggingService.traceEntry(this, METHOD, adid == null ? "adid=null" : "adid=" + adid.length);
		
		if (adid == null) {
			loggingService.traceMsg(this, METHOD, "A null devID array was specified.");
			throw new MissingParameterException(1, MsgUtil.getMsg(MSG_MISSING_VAL, 'E'));
		}
		for (int i=0; i<adid.length; i++) {
			if (adid[i] == null) {
				loggingService.traceMsg(this, METHOD, "A null devID obj was specified.");
				throw new InvalidParameterException(1, i, MsgUtil.getMsg(MSG_INVALID_VAL, 'E', "null"));
			}
		}
		// Trace input
		if (loggingService.isTracing(3)) {
			for (int i=0; i<adid.length; i++) {
				loggingService.debugMid(this, METHOD, "DeviceId " + i + ": " + adid[i].toString());
			}
		}

		// The custom policies are passed on without null checks or compaction, so entries may be
		// null.
		MdMonitorPolicy[] ammp = metaDataService.getCustomMonitorPolicies(adid);
		IPerfCollectionPolicy[] apcpRet = convertIntToExtPolicies(ammp);
		// Trace output
		if (loggingService.isTracing(3)) {
			for (int i=0; i<apcpRet.length; i++) {
				loggingService.debugMid(this, METHOD, "Policy " + i + ": " + 
						(apcpRet[i] == null ? "null" : apcpRet[i].toString()));
			}
		}
		loggingService.traceExit(this, METHOD, "Returning " + (apcpRet == null ? 0 : apcpRet.length) + " policies.");
		return apcpRet;
		} catch (TPCServerException tse) {
			thrw = tse;
			throw tse;
		} catch (InvalidParameterException ipe) {
			thrw = ipe;
			throw ipe;
		} catch (MissingParameterException mpe) {
			thrw = mpe;
			throw mpe;
		} catch (TPCRuntimeException tre) {
			thrw = tre;
			throw tre;
		} catch (Throwable t) {
			TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(MSG_INTERNAL_ERROR,'E'), t);
			thrw = tmp;
			throw tmp;
		} finally {
			if (thrw != null) {
				loggingService.traceException(this, METHOD, thrw);
				loggingService.traceExit(this,  METHOD, "Exiting with " + thrw.getClass().getName() + "." );
			}
		}
	}
	
	
	/**
	 * Return the performance monitoring policy that applies to the 
	 * specified device, whether this policy is user-defined or
	 * defaulted.
	 * 
	 * @param did The device whose policy is of interest
	 * @return IPerfCollectionPolicy The monitoring policy for the device 
	 * (custom, if one is defined, otherwise default)
	 * @throws TPCServerException TPC Server Exception
	 * @throws InvalidParameterException The invalid parms exception 
	 * @throws MissingParameterException if a parameter was not specified
	 */
	public IPerfCollectionPolicy resolvePerfCollectionPolicy(DeviceId did)
	throws TPCServerException, InvalidParameterException, MissingParameterException {
		// TRACING DATA
		final String METHOD = "resolvePerfCollectionPolicy";

		if (did == null) {
			loggingService.traceMsg(this, METHOD, "A null device ID was specified.");
			throw new MissingParameterException(1, MsgUtil.getMsg(MSG_MISSING_VAL, 'E'));
		}
		
		try {
			IPerfCollectionPolicy[] apcp = resolvePerfCollectionPolicies(new DeviceId[] {did});
			if (apcp != null && apcp.length > 0) {
				return apcp[0];
			}
			return null;
		} catch (InvalidParameterException ipe) {
			ipe.setItemNumber(0);
			throw ipe;
		}	
	}
	
	
	/**
	 * Return the performance monitoring policies that apply to the 
	 * specified devices, whether these policies are user-defined or
	 * defaulted.
	 * 
	 * @param adid The array of device IDs of interest.
	 * @return IPerfCollectionPolicy[] The effective monitoring policies for the
	 * devices
	 * @throws TPCServerException TPC Server Exception
	 * @throws InvalidParameterException The invalid parms exception 
	 * @throws MissingParameterException if a parameter was not specified
	 */
	public IPerfCollectionPolicy[] resolvePerfCollectionPolicies(DeviceId[] adid)
	throws TPCServerException, InvalidParameterException, MissingParameterException {
		// TRACING DATA
		Throwable thrw = null;
		final String METHOD = "resolvePerfCollectionPolicies";
		
		try {
			MdMonitorPolicy[] ammp = null;
			HashMap hmDefs = null;
			HashMap hmCusts = null;
			int iCnt = 0;
			short[] as = null;
			
			loggingService.traceEntry(this, METHOD, adid == null ? "adid=null" : "adid=" + adid.length);
			
			if (adid == null) {
				loggingService.traceMsg(this, METHOD, "A null devID array was specified.");
				throw new MissingParameterException(1, MsgUtil.getMsg(MSG_MISSING_VAL, 'E'));
			}
			for (int i=0; i<adid.length; i++) {
				if (adid[i] == null) {
					loggingService.traceMsg(this, METHOD, "A null devID obj was specified.");
					throw new InvalidParameterException(1, i, MsgUtil.getMsg(MSG_INVALID_VAL, 'E', "null"));
				}
			}
			// Trace input
			if (loggingService.isTracing(4)) {
				for (int i=0; i<adid.length; i++) {
					loggingService.debugMax(this, METHOD, "DeviceId " + i + ": " + adid[i].toString());
				}
			}

			// Get all the device types we need to search for policies for the specified device IDs.
			boolean[] abTypes = new boolean[12];
			for (int i=0; i<adid.length; i++) {
				if (adid[i] == null) {
					throw new InvalidParameterException(1, i, MsgUtil.getMsg(MSG_BAD_DEVID, 'E', adid[i].toString()));
				}
				if (! abTypes[adid[i].getDeviceType()]) {
					abTypes[adid[i].getDeviceType()] = true;
					iCnt++;
				}
			}
			if (iCnt > 0) {
				as = new short[iCnt];
				// Walking the flags downward and filling the array from its end produces the
				// distinct device types in ascending order. For example, devices of types 7, 3 and
				// 7 give as = {3, 7}.
				for (int i=abTypes.length-1; i>=0; i--) {
					if (abTypes[i]) {
						as[--iCnt] = (short)i;
					}
				}
			}
			// Get all the desired policies from the database.
			ammp = metaDataService.getMonitorPolicies(adid, as, false);
			hmDefs = new HashMap();
			hmCusts = new HashMap();
			if (ammp != null) {
				for (int i=0; i<ammp.length; i++) {
					// Origin 3 marks a device-specific policy. Every other origin is treated as a
					// default policy keyed by device type, so a later default for the same type
					// replaces an earlier one in the map.
					if (ammp[i].getOrigin() != 3) {
						hmDefs.put(new Short(ammp[i].getDeviceType()), ammp[i]);
					} else {
						hmCusts.put(ammp[i].getDeviceId(), ammp[i]);
					}
				}
			}
			// Build the policy list that corresponds to the device list.
			ammp = new MdMonitorPolicy[adid.length];
			// The result is aligned with adid. A device's custom policy takes precedence, then the
			// default for its type. A device with neither aborts the whole call with the
			// missing-default error.
			for (int i=0; i<ammp.length; i++) {
				ammp[i] = (MdMonitorPolicy)hmCusts.get(adid[i]);
				if (ammp[i] == null) {
					ammp[i] = (MdMonitorPolicy)hmDefs.get(new Short(adid[i].getDeviceType()));
				}
				if (ammp[i] == null) {
					loggingService.traceMsg(this, METHOD, "The default policy for devtype " + adid[i].getDeviceType()
							+ " is missing in the database.");
					throw new TPCServerException(MsgUtil.getMsg(MSG_MISS_DEF_POL, 'E'));			
				}
			}
			IPerfCollectionPolicy[] apcpRet = convertIntToExtPolicies(ammp);
			// A single policy that cannot be converted fails the whole call, so callers never
			// receive null entries.
			for (int i=0; i<apcpRet.length; i++) {
				if (apcpRet[i] == null) {
					loggingService.traceMsg(this, METHOD, "The policy for device " + adid.toString() + " could not be converted.");
					throw new TPCServerException(MsgUtil.getMsg(MSG_INTERNAL_ERROR, 'E'));
				}
			}
			// Trace output
			if (loggingService.isTracing(4)) {
				for (int i=0; i<apcpRet.length; i++) {
					loggingService.debugMax(this, METHOD, "Policy " + i + ": " + 
							(apcpRet[i] == null ? "null" : apcpRet[i].toString()));
				}
			}
			loggingService.traceExit(this, METHOD, "Returning " + (apcpRet == null ? 0 : apcpRet.length) + " policies.");
			return apcpRet;
	} catch (TPCServerException tse) {
		thrw = tse;
		throw tse;
	} catch (InvalidParameterException ipe) {
		thrw = ipe;
		throw ipe;
	} catch (MissingParameterException mpe) {
		thrw = mpe;
		throw mpe;
	} catch (TPCRuntimeException tre) {
		thrw = tre;
		throw tre;
	} catch (Throwable t) {
		TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(MSG_INTERNAL_ERROR,'E'), t);
		thrw = tmp;
		throw tmp;
	} finally {
		if (thrw != null) {
			loggingService.traceException(this, METHOD, thrw);
			loggingService.traceExit(this,  METHOD, "Exiting with " + thrw.getClass().getName() + "." );
		}
	}
}
	
	
	/**
	 * Sets a custom performance collection policy.  If a policy already exists 
	 * for the given device it is replaced by the specified policy.  Such a custom 
	 * policy takes precedence over any default policy for a given device type.
	 * 
	 * @param pcp An object describing the monitoring policy desired.
	 * 
	 * @return TPCResult Return code and possible message for the update operation.
	 * @throws TPCServerException TPC Server Exception 
	 * @throws InvalidParameterException if a passed parameter was not acceptable
	 * @throws MissingParameterException if a mandatory parameter was missing
	 */
	public TPCResult setPerfCollectionPolicy(IPerfCollectionPolicy pcp)
	throws TPCServerException, InvalidParameterException, MissingParameterException {
		// TRACING DATA
		final String METHOD = "setPerfCollectionPolicy";
		
		if (pcp == null) {
			loggingService.traceMsg(this, METHOD, "A null policy object was specified.");
			throw new MissingParameterException(1, MsgUtil.getMsg(MSG_MISSING_VAL, 'E'));
		}
		
		try {
			TPCResult[] ares = setPerfCollectionPolicies(new IPerfCollectionPolicy[] {pcp});
			if (ares != null && ares.length > 0) {
				return ares[0];
			}
			return null;
		} catch (InvalidParameterException ipe) {
			ipe.setItemNumber(0);
			throw ipe;
		}
	}
	
	
	/**
	 * Sets performance collection policies.  A policy that specifies a device ID
	 * is stored as a custom policy for that device; a policy without a device ID
	 * is stored as a default policy.
	 * Note that before updating any policies a check will
	 * be made for all the policies in the input array, and none will be updated
	 * if any of them do not adhere to the collection rules for that device 
	 * type.  Running monitors are then told about the new policies.
	 * 
	 * @param apcp An array of objects describing policies to be set.
	 * 
	 * @return TPCResult[] Return codes and possible messages for the update operations.
	 * @throws TPCServerException TPC Server Exception 
	 * @throws InvalidParameterException if a passed parameter was not acceptable
	 * @throws MissingParameterException  if a mandatory parameter was missing
	 */ 
	public TPCResult[] setPerfCollectionPolicies(IPerfCollectionPolicy[] apcp)
	throws TPCServerException, InvalidParameterException, MissingParameterException {
		// TRACING DATA
		final String METHOD = "setPerfCollectionPolicies";
		Throwable thrw = null;
		try {
			TPCMessage tm = null;
			HashMap hmAgents = null;
			boolean bNeedAgents = false;
			MdMonitorPolicy[] ammp = null;
			int iResult = 0;
			TPCResult[] atrRes = null;

			loggingService.traceEntry(this, METHOD, apcp == null ? "apcp=null" : "apcp=" + apcp.length);

			if (apcp == null) {
				loggingService.traceMsg(this, METHOD, "A null policy array was specified.");
				throw new MissingParameterException(1, MsgUtil.getMsg(MSG_MISSING_VAL, 'E'));
			}
			for (int i=0; i<apcp.length; i++) {
				if (apcp[i] == null) {
					loggingService.traceMsg(this, METHOD, "A null policy obj was specified.");
					throw new InvalidParameterException(1, i, MsgUtil.getMsg(MSG_INVALID_VAL, 'E', "null"));
				}
			}
			// Trace input
			if (loggingService.isTracing(3)) {
				for (int i=0; i<apcp.length; i++) {
					loggingService.debugMid(this, METHOD, "Policy " + i + ": " + apcp[i].toString());
				}
			}

			// Convert the policies into the internal format.  Note that any single 
			// invalid policy will abort the operation.
			ammp = convertExtToIntPolicies(apcp);
			if (ammp == null) {
				loggingService.traceMsg(this, METHOD, "The policies could not be converted.");
				throw new InvalidParameterException(1, MsgUtil.getMsg(MSG_BAD_POLICY, 'E'));
			}
			for (int i=0; i<ammp.length; i++) {
				if (ammp[i] == null) {
					loggingService.traceMsg(this, METHOD, "The policy (" + apcp[i].toString() + ") could not be converted.");
					throw new InvalidParameterException(1, i, MsgUtil.getMsg(MSG_BAD_POLICY, 'E'));
				}
				DeviceId tmp = ammp[i].getDeviceId();
				// Agents are only needed for device-specific policies on device types other than 5
				// and 6. Default policies and those two types are validated without agent data.
				if ( tmp != null && (tmp.getDeviceType() != 5) &&
						(tmp.getDeviceType() != 6) ) {
					bNeedAgents = true;
				}
			}
			if (bNeedAgents) {
				// For a single policy, agents are fetched for just that device. Otherwise all
				// agents are fetched once and shared by every validation.
				if (ammp.length == 1) {
					hmAgents = configDataService.getAllAgents(ammp[0].getDeviceId(), (short) -1);
				} else {
					hmAgents = configDataService.getAllAgents(null, (short) -1);
				}
			}
			// Make sure each of the policies adheres to the rules for the corresponding device.
			// Note that any single invalid policy will abort the operation.
			for (int i=0; i<ammp.length; i++) {
				tm = validatePolicyRules(apcp[i], hmAgents);
				if (tm != null) {
					loggingService.traceMsg(this, METHOD, "Specified policy does not adhere to the performance collection rules.");
					throw new InvalidParameterException(1, i, tm);
				}
			}

			// Update the database with the new policies
			iResult = metaDataService.setMonitorPolicies(ammp);
			// setMonitorPolicies must report at least one updated entry per policy. Fewer counts
			// as a failed update, even though some rows may already have been written.
			if (iResult < ammp.length) {
				loggingService.traceMsg(this, METHOD, "Unable to update all policies.");
				throw new TPCServerException(MsgUtil.getMsg(MSG_ERR_POL_UPDATE, 'E'));
			}

			// Tell any currently running performance collectors about these changes.
			try {
				atrRes = updateRunningMonitors(ammp, null);
				for (int i=0; i<atrRes.length; i++) {
					// Here no running monitor (RC_NO_OP) counts as plain success, and a monitor
					// update failure (8) is reduced to a warning (4). The policy itself was saved
					// either way.
					if (atrRes[i].getRc() == RC_NO_OP) {
						atrRes[i].setRc(0);
					} else if (atrRes[i].getRc() == 8) {
						atrRes[i].setRc(4);
					}
				}
			} catch (Throwable th) {
				loggingService.traceException(this, METHOD, th, "Unable to update running monitors.");
				// Tell the caller about it, but let them still think that the attempt to save
				// the new policies could have been ok.
				atrRes = new TPCResult[apcp.length];
				tm = MsgUtil.getMsg(MSG_ERR_MONITOR_UPD, 'W');
				for (int i=0; i<apcp.length; i++) {
					atrRes[i] = new TPCResult(4, tm);
				}
			}
			
			// Trace output
			if (loggingService.isTracing(3)) {
				for (int i=0; i<atrRes.length; i++) {
					loggingService.traceMsg(this, METHOD, "RC for policy " + i + ": " 
							+ atrRes[i].getRc()
							+ (atrRes[i].getTPCMessage() == null ? 
									"."
									: ".  Msg=" + atrRes[i].getTPCMessage().getMessageSansId()));
				}
			}
			loggingService.traceExit(this, METHOD);
			return atrRes;
		} catch (TPCServerException tse) {
			thrw = tse;
			throw tse;
		} catch (InvalidParameterException ipe) {
			thrw = ipe;
			throw ipe;
		} catch (MissingParameterException mpe) {
			thrw = mpe;
			throw mpe;
		} catch (TPCRuntimeException tre) {
			thrw = tre;
			throw tre;
		} catch (Throwable t) {
			TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(MSG_INTERNAL_ERROR,'E'), t);
			thrw = tmp;
			throw tmp;
		} finally {
			if (thrw != null) {
				loggingService.traceException(this, METHOD, thrw);
				loggingService.traceExit(this, METHOD, "Exiting with " + thrw.getClass().getName() + "." );
			}
		}
	}

	
	/**
	 * Reset all default policies back to their original values.
	 * 
	 * @return TPCResult The result with the highest return code among the
	 * results for the individual device types.
	 * @throws TPCServerException TPC Server Exception 
	 */ 
	public TPCResult resetAllDefaultPerfCollectionPolicies()
	throws TPCServerException {
		// The types 1 through 11 are filled in, for example asDevTypes[0] = 1 and asDevTypes[10] =
		// 11. This matches the 1..11 range accepted by the reset method.
		short[] asDevTypes = new short[11];
		for (int i=(asDevTypes.length-1); i>=0; i--) {
			asDevTypes[i] = (short)(i+1);
		}
		TPCResult[] ares = resetDefaultPerfCollectionPolicies(asDevTypes);
		int iIdx = -1;
		for (int i=0; ares != null && i<ares.length; i++) {
			if (ares[i] != null) {
				// The first result with the highest return code is kept, so a single warning or
				// failure outweighs any number of successes.
				if (iIdx < 0 || ares[i].getRc() > ares[iIdx].getRc()) {
					iIdx = i;
				}
			}
		}
		if (iIdx >= 0) {
			return ares[iIdx];
		}
		// This is reached only when the reset returned no non-null results.
		throw new TPCServerException(MsgUtil.getMsg(MSG_INTERNAL_ERROR, 'E'));
	}

	
	/**
	 * Reset a default policy back to its original value.
	 * 
	 * @param sDevType The device type whose policy is to be reset
	 * @return TPCResult Return code and possible message for the operation.
	 * @throws TPCServerException TPC Server Exception
	 * @throws InvalidParameterException The invalid parms exception 
	 */ 
	public TPCResult resetDefaultPerfCollectionPolicy(short sDevType)
	throws TPCServerException, InvalidParameterException {
		try {
			TPCResult[] ares = resetDefaultPerfCollectionPolicies(new short[] {sDevType});
			if (ares != null && ares.length > 0) {
				return ares[0];
			}
			return null;
		} catch (InvalidParameterException ipe) {
			ipe.setItemNumber(0);
			throw ipe;
		}
	}
	
	
	/**
	 * Reset default policies back to their original values.
	 * 
	 * @param asDevTypes The list of device types whose policies are to be 
	 * 	      reset.
	 * @return TPCResult[] Return code and possible message for the operation.
	 * @throws TPCServerException TPC Server Exception
	 * @throws InvalidParameterException The invalid parms exception 
	 * @throws MissingParameterException if a parameter was not specified
	 */ 
	public TPCResult[] resetDefaultPerfCollectionPolicies(short[] asDevTypes)
	throws TPCServerException, InvalidParameterException, MissingParameterException {
		// TRACING DATA
		final String METHOD = "resetDefaultPerfCollectionPolicies";
		Throwable thrw = null;
		
		try {
			TPCMessage tm = null;
			int iResult = 0;
			TPCResult[] atrRes = null;

			loggingService.traceEntry(this, METHOD, "asDevTypes=" + 
					(asDevTypes == null ? "null" : "" + asDevTypes.length));

			if (asDevTypes == null) {
				loggingService.traceMsg(this, METHOD, "A null devType array was specified.");
				throw new MissingParameterException(1, MsgUtil.getMsg(MSG_MISSING_VAL, 'E'));
			}

			for (int i=0; i<asDevTypes.length; i++) {
				if ((asDevTypes[i] <= 0) || (asDevTypes[i] > 11)) {
					loggingService.traceMsg(this, METHOD, "An invalid device type (" + asDevTypes[i] + " was specified.");
					throw new InvalidParameterException(
							1,
							i, 
							MsgUtil.getMsg(MSG_BAD_DEVTYPE, 'E', new String[] {
									Integer.toString((int) asDevTypes[i]),
									Integer.toString(1), 
									Integer.toString(11)}));
				}
			}
			// Trace input
			if (loggingService.isTracing(3)) {
				StringBuffer sbTmp = new StringBuffer(512);
				for (int i=0; i<asDevTypes.length; i++) {
					if (i != 0) {
						sbTmp.append(", ").append(asDevTypes[i]);
					} else {
						sbTmp.append(asDevTypes[i]);						
					}
				}
				loggingService.debugMid(this, METHOD, "asDevTypes: " + sbTmp.toString());
			}

			// Retrieve the original policies and have the DB store them.
			iResult = metaDataService.resetMonitorPolicies(asDevTypes);
			// A reset that reports no affected rows is treated as a failure. Any positive count is
			// accepted, even if it is less than the number of types.
			if (iResult <= 0) {
				loggingService.traceMsg(this, METHOD, "Unable to reset all policies.");
				throw new TPCServerException(MsgUtil.getMsg(MSG_ERR_POL_RESET, 'E'));
			}

			// Tell any currently running performance collectors about these changes.
			try {
				// The defaults are read back after the reset, so running monitors receive the
				// restored values.
				MdMonitorPolicy[] ammp = metaDataService.getDefaultMonitorPolicies(asDevTypes, false);
				atrRes = updateRunningMonitors(ammp, null);
				// As with setting policies, a no-op becomes success and a failed monitor update
				// becomes a warning.
				for (int i=0; i<atrRes.length; i++) {
					if (atrRes[i].getRc() == RC_NO_OP) {
						atrRes[i].setRc(0);
					} else if (atrRes[i].getRc() == 8) {
						atrRes[i].setRc(4);
					}
				}
			} catch (Throwable th) {
				loggingService.traceException(this, METHOD, th, "Unable to update running monitors.");
				// Tell the caller about it, but let them still think that the attempt to save
				// the new policies could have been ok.
				atrRes = new TPCResult[asDevTypes.length];
				tm = MsgUtil.getMsg(MSG_ERR_MONITOR_UPD, 'W');
				for (int i=0; i<asDevTypes.length; i++) {
					atrRes[i] = new TPCResult(4, tm);
				}
			}

			// Trace output
			if (loggingService.isTracing(3)) {
				for (int i=0; i<atrRes.length; i++) {
					loggingService.traceMsg(this, METHOD, "RC for policy " + i + ": " 
							+ atrRes[i].getRc()
							+ (atrRes[i].getTPCMessage() == null ? 
									"."
									: ".  Msg=" + atrRes[i].getTPCMessage().getMessageSansId()));
				}
			}
			loggingService.traceExit(this, METHOD);
			return atrRes;
		} catch (TPCServerException tse) {
			thrw = tse;
			throw tse;
		} catch (InvalidParameterException ipe) {
			thrw = ipe;
			throw ipe;
		} catch (MissingParameterException mpe) {
			thrw = mpe;
			throw mpe;
		} catch (TPCRuntimeException tre) {
			thrw = tre;
			throw tre;
		} catch (Throwable t) {
			TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(MSG_INTERNAL_ERROR,'E'), t);
			thrw = tmp;
			throw tmp;
		} finally {
			if (thrw != null) {
				loggingService.traceException(this, METHOD, thrw);
				loggingService.traceExit(this, METHOD, "Exiting with " + thrw.getClass().getName() + "." );
			}
		}
	}
	
	
	/**
	 * Remove a custom policy for a specific device.  After calling this, the 
	 * default policy for the device type will apply.
	 * 
	 * @param did An object describing the device whose custom policy is to be
	 * removed.
	 * 
	 * @return TPCResult Return code and possible message for the operation.
	 * @throws TPCServerException TPC Server Exception
	 * @throws InvalidParameterException The invalid parms exception 
	 * @throws MissingParameterException if a parameter was not specified
	 */ 
	public TPCResult removeCustomPerfCollectionPolicy(DeviceId did)
	throws TPCServerException, InvalidParameterException, MissingParameterException {
		// TRACING DATA
		final String METHOD = "removeCustomPerfCollectionPolicy";
		
		if (did == null) {
			loggingService.traceMsg(this, METHOD, "A null deviceID object was specified.");
			throw new MissingParameterException(1, MsgUtil.getMsg(MSG_MISSING_VAL, 'E'));
		}

		try {
			TPCResult[] ares = removeCustomPerfCollectionPolicies(new DeviceId[] {did});
			if (ares != null && ares.length > 0) {
				return ares[0];
			}
			return null;
		} catch (InvalidParameterException ipe) {
			ipe.setItemNumber(0);
			throw ipe;
		}
	}
	
	
	/**
	 * Remove custom policies for specific devices.  After calling this,
	 * the default policies for the device types will apply.
	 * 
	 * @param adid An array of objects describing the devices whose custom 
	 * policies are to be removed.
	 * 
	 * @return TPCResult[] Return codes and possible messages for the operation.
	 * The length of the array will equal the length of the input array.
	 * @throws TPCServerException TPC Server Exception
	 * @throws InvalidParameterException The invalid parms exception 
	 * @throws MissingParameterException if a parameter was not specified
	 */ 
	public TPCResult[] removeCustomPerfCollectionPolicies(DeviceId[] adid)
	throws TPCServerException, InvalidParameterException, MissingParameterException {
		// TRACING DATA
		final String METHOD = "removeCustomPerfCollectionPolicies";
		Throwable thrw = null;
		
		try {
			TPCMessage tm = null;
			int iResult = 0;
			TPCResult[] atrRes = null;

			loggingService.traceEntry(this, METHOD, adid == null ? "adid=null" : "adid=" + adid.length);

			if (adid == null) {
				loggingService.traceMsg(this, METHOD, "A null devId array was specified.");
				throw new MissingParameterException(1, MsgUtil.getMsg(MSG_MISSING_VAL, 'E'));
			}
			for (int i=0; i<adid.length; i++) {
				if (adid[i] == null) {
					loggingService.traceMsg(this, METHOD, "A null devID obj was specified.");
					throw new InvalidParameterException(1, i, MsgUtil.getMsg(MSG_INVALID_VAL, 'E', "null"));
				}
			}
			// Trace input
			if (loggingService.isTracing(3)) {
				for (int i=0; i<adid.length; i++) {
					loggingService.debugMid(this, METHOD, "DeviceId " + i + ": " + adid[i].toString());
				}
			}

			iResult = metaDataService.removeMonitorPolicies(adid);
			// A partial removal is only traced. The call goes on to update the monitors and does
			// not fail.
			if (iResult < adid.length) {
				loggingService.traceMsg(this, METHOD, "Custom monitor policy removal failed.  Only " + iResult
						+ " out of " + adid.length + " policies were successfully removed.");
			}

			// Tell any currently running performance collectors about these changes.
			try {
				// An empty type array is passed to request the default policies. Every active
				// device listed in adid is then updated to the default policy of its type.
				MdMonitorPolicy[] ammp = metaDataService.getDefaultMonitorPolicies(new short[] {}, false);
				TPCResult[] atrTmp = updateRunningMonitors(ammp, adid);
				atrRes = new TPCResult[adid.length];
				for (int i=0; i<adid.length; i++) {
					// removeMonitorPolicies leaves each device on the default for its type. Each
					// device therefore reports the monitor-update result of its type's default
					// policy. A device whose type has no default policy keeps a null result.
					for (int j=0; j<ammp.length; j++) {
						if (adid[i].getDeviceType() == ammp[j].getDeviceType()) {
							// Use the result of the default policy for the device's type.
							if (atrTmp[j].getRc() == RC_NO_OP) {
								atrTmp[j].setRc(0);
							} else if (atrTmp[j].getRc() == 8) {
								atrTmp[j].setRc(4);
							}
							atrRes[i] = atrTmp[j];
							break;
						}
					}
				}
			} catch (Throwable th) {
				loggingService.traceException(this, METHOD, th, "Unable to update running monitors.");
				// Tell the caller about it, but let them still think that the attempt to save
				// the new policies could have been ok.
				atrRes = new TPCResult[adid.length];
				tm = MsgUtil.getMsg(MSG_ERR_MONITOR_UPD, 'W');
				for (int i=0; i<adid.length; i++) {
					atrRes[i] = new TPCResult(4, tm);
				}
			}
			
			// Trace output
			if (loggingService.isTracing(3)) {
				for (int i=0; i<atrRes.length; i++) {
					loggingService.traceMsg(this, METHOD, "RC for policy " + i + ": " 
							+ atrRes[i].getRc()
							+ (atrRes[i].getTPCMessage() == null ? 
									"."
									: ".  Msg=" + atrRes[i].getTPCMessage().getMessageSansId()));
				}
			}
			loggingService.traceExit(this, METHOD);
			return atrRes;
	} catch (TPCServerException tse) {
		thrw = tse;
		throw tse;
	} catch (InvalidParameterException ipe) {
		thrw = ipe;
		throw ipe;
	} catch (MissingParameterException mpe) {
		thrw = mpe;
		throw mpe;
	} catch (TPCRuntimeException tre) {
		thrw = tre;
		throw tre;
	} catch (Throwable t) {
		TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(MSG_INTERNAL_ERROR,'E'), t);
		thrw = tmp;
		throw tmp;
	} finally {
		if (thrw != null) {
			loggingService.traceException(this, METHOD, thrw);
			loggingService.traceExit(this, METHOD, "Exiting with " + thrw.getClass().getName() + "." );
		}
	}
	}
	
	
	/**
	 *	Start performance data collection for the indicated device.  A return code
	 *	of 0 indicates successful initiation; a return code of 4 indicates that
	 *	monitoring was started with an accompanying warning message.
	 *  
	 * 	@param did Identifies the device for which perf monitoring is to 
	 * 	be started.
	 *  @param sid  the scheduler used by the caller
	 *  @param bRecur flag passed on to the control engine when starting the monitor
	 * 
	 * @return A results object that indicates success or warning.
	 *    
	 *  @throws TPCServerException TPC Server Exception 
	 * @throws InvalidParameterException The invalid parms exception 
	 * @throws MissingParameterException if a parameter was not specified
	 * @throws PerfCollectionException Performance collection exception
	 */
	public TPCResult startPerfCollection(DeviceId did, IScheduleId sid, boolean bRecur)
	  throws TPCServerException, InvalidParameterException, MissingParameterException,
	    PerfCollectionException {
		// TRACING DATA
		final String METHOD = "startPerfCollection";
		Throwable thrw = null;
		  try {
		loggingService.traceEntry(this, METHOD, did == null ? "null" : did.toString(),
				sid == null ? "null" : sid.toString(), bRecur ? "true" : "false");
		TPCMessage tMsg = null;
		
		// Make sure that we have an actual device ID
		if (did == null) {
			loggingService.traceMsg(this, METHOD, "A null device ID was specified.");
			throw new MissingParameterException(1, MsgUtil.getMsg(invaliddevice, 'E'));
		}

		// The control engine returns null for a clean start or a warning message. That maps to
		// return code 0 or 4.
		tMsg = pmControl.startPerfMonitor(did, null, null, sid, bRecur);

		if (tMsg == null) { 
			loggingService.traceExit(this, METHOD, "Performance collection started ok.");
		} else {
			loggingService.traceExit(this, METHOD, "Performance collection started with warning message: " 
					+ tMsg.getMessage());			
		}
		return new TPCResult((tMsg == null ? 0 : 4), tMsg);
		  } catch (TPCServerException tse) {
			  thrw = tse;
			  throw tse;
		  } catch (InvalidParameterException ipe) {
			  thrw = ipe;
			  throw ipe;
		  } catch (MissingParameterException mpe) {
			  thrw = mpe;
			  throw mpe;
		  } catch (PerfCollectionException pce) {
			  thrw = pce;
			  throw pce;
		  } catch (TPCRuntimeException tre) {
			  thrw = tre;
			  throw tre;
		  } catch (Throwable t) {
			  TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(startfail,'E'), t);
			  thrw = tmp;
			  throw tmp;
		  } finally {
			  if (thrw != null) {
				  loggingService.traceException(this, METHOD, thrw);
				  loggingService.traceExit(this, METHOD, "Exiting with " + thrw.getClass().getName() + "." );
			  }
		  }
	}
	
	
	/**
	 * Start performance data collection for the indicated device, with the
	 * recurrence flag set to false.
	 *
	 * @param did Identifies the device for which perf monitoring is to 
	 * 	be started.
	 *  @param sid  the scheduler used by the caller
	 * 
	 * @return A results object that indicates success or warning.
	 *     
	 *  @throws TPCServerException TPC Server Exception 
	 * @throws InvalidParameterException The invalid parms exception 
	 * @throws MissingParameterException if a parameter was not specified
	 * @throws PerfCollectionException Performance Collection exception
	 */
	public TPCResult startPerfCollection(DeviceId did, IScheduleId sid)
	  throws TPCServerException, InvalidParameterException, MissingParameterException, PerfCollectionException {
		return startPerfCollection(did, sid, false);
	}


	/**
	 * Start performance data collection for the indicated array of devices.
	 * Failures for single devices are reported in the returned results with
	 * a return code of 8.
	 * @param adid Identifies the devices for which perf monitoring is to be started.
	 * @param asid Identifies the corresponding schedules, may be null
	 * @param abRecur the corresponding recurrence flags
	 * @return the result of the start collection
	 * @throws TPCServerException TPC Server Exception 
	 * @throws InvalidParameterException The invalid parms exception 
	 * @throws MissingParameterException if a parameter was not specified
	 */
	public TPCResult[] startPerfCollection(DeviceId[] adid, IScheduleId[] asid, boolean[] abRecur)
	  throws TPCServerException, InvalidParameterException, MissingParameterException {
		// TRACING DATA
		final String METHOD = "startPerfCollection";
		Throwable thrw = null;
		  try {
		loggingService.traceEntry(this, METHOD, "devices: " + (adid == null ? 0 : adid.length));
		TPCResult[] arst = null;
		int iSuccCnt = 0;
		int iWarnCnt = 0;
		int iFailCnt = 0;
		
		if (adid == null) {
			loggingService.traceMsg(this, METHOD, "A null device ID array was specified.");
			throw new MissingParameterException(1, MsgUtil.getMsg(invaliddevice, 'E'));
		}
		
		// asid may be null, but when it is given its length must equal adid's. abRecur is indexed
		// for every device, so it must be at least as long as adid.
		if (asid != null && adid.length != asid.length) {
			loggingService.traceMsg(this, METHOD, "The lengths of the two specified arrays are unequal."
					+ "  atdid.length=" + adid.length + ", asid.length=" + asid.length);
			throw new InvalidParameterException(2, MsgUtil.getMsg(invaliddevice, 'E'));			
		}
		
		arst = new TPCResult[adid.length];
		// Each device is started independently. A failure becomes result 8 with the exception
		// stored in the results, and the remaining devices are still started.
		for (int i=0; i<adid.length; i++) {
			try {
				arst[i] = startPerfCollection(adid[i], asid  != null ?  asid[i] : null,abRecur[i]);
				switch (arst[i].getRc()) {
				case 0:
					iSuccCnt++;
					break;
				case 4:
					iWarnCnt++;
					break;
				case 8:
					iFailCnt++;
					break;
				default:
					break;
				}
			} catch(TPCException te) {
				arst[i] = new TPCResult(8, te.getTPCMessage());
				arst[i].setResults(new Object[] { te });
				iFailCnt++;				
			} catch (TPCRuntimeException tre) {
				arst[i] = new TPCResult(8, tre.getTPCMessage());
				arst[i].setResults(new Object[] { tre });
				iFailCnt++;								
			}
		}
		
		loggingService.traceExit(this, METHOD, "Success/Warning/Failed: " 
				+ iSuccCnt + "/" + iWarnCnt + "/" + iFailCnt
				+ " out of " + adid.length + " total.");
		return arst;
		  } catch (TPCServerException tse) {
			  thrw = tse;
			  throw tse;
		  } catch (InvalidParameterException ipe) {
			  thrw = ipe;
			  throw ipe;
		  } catch (MissingParameterException mpe) {
			  thrw = mpe;
			  throw mpe;
		  } catch (TPCRuntimeException tre) {
			  thrw = tre;
			  throw tre;
		  } catch (Throwable t) {
			  TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(startfail,'E'), t);
			  thrw = tmp;
			  throw tmp;
		  } finally {
			  if (thrw != null) {
				  loggingService.traceException(this, METHOD, thrw);
				  loggingService.traceExit(this, METHOD, "Exiting with " + thrw.getClass().getName() + "." );
			  }
		  }
	}

	/**
	 * Start performance data collection for the indicated array of devices,
	 * with all recurrence flags set to false.
	 * @param adid Identifies the devices for which perf monitoring is to be started.
	 * @param asid Identifies the corresponding schedules, may be null
	 * @return the result of the start collection
	 * @throws TPCServerException TPC Server Exception 
	 * @throws InvalidParameterException The invalid parms exception 
	 * @throws MissingParameterException if a parameter was not specified
	 */
	public TPCResult[] startPerfCollection(DeviceId[] adid, IScheduleId[] asid)
	  throws TPCServerException, InvalidParameterException, MissingParameterException {
		// With no recurrence flags given, a new boolean array supplies false for every device. A
		// null adid is passed through so that the called method reports it.
		return startPerfCollection(adid, asid, adid == null ? null : new boolean[adid.length]);
	}

	/**
	* Stop performance data collection for the indicated device.  A return code
	* of 0 indicates success; a return code of 4 indicates that there was a
	* warning message.
	*  
	* @param did Identifies the device for which perf monitoring is 
	* 			to be stopped.
	* @return a results object that indicates success or warning
	*
	 * @throws TPCServerException TPC Server Exception 
	 * @throws InvalidParameterException The invalid parms exception 
	 * @throws MissingParameterException if a parameter was not specified
	 * @throws PerfCollectionException The perf collection exception
	 */
	public TPCResult stopPerfCollection(DeviceId did) throws TPCServerException, InvalidParameterException, MissingParameterException, PerfCollectionException {
		// TRACING DATA
		final String METHOD = "stopPerfCollection";
		Throwable thrw = null;
		  try {
		loggingService.traceEntry(this, METHOD, did == null ? "null" : did.toString());
		TPCMessage tMsg = null;

		// Make sure that we have an actual device ID
		if (did == null) {
			loggingService.traceMsg(this, METHOD, "A null device ID was specified.");
			throw new MissingParameterException(1, MsgUtil.getMsg(invaliddevice, 'E'));
		}

		// As with start, no message means return code 0 and a message means return code 4.
		tMsg = pmControl.stopPerfMonitor(did);

		if (tMsg == null) { 
			loggingService.traceExit(this, METHOD, "Performance collection stopped ok.");
		} else {
			loggingService.traceExit(this, METHOD, "Performance collection stopped with warning message: "
					+ tMsg.getMessage());			
		}
		return new TPCResult((tMsg == null ? 0 : 4), tMsg);
		  } catch (TPCServerException tse) {
			  thrw = tse;
			  throw tse;
		  } catch (InvalidParameterException ipe) {
			  thrw = ipe;
			  throw ipe;
		  } catch (MissingParameterException mpe) {
			  thrw = mpe;
			  throw mpe;
		  } catch (PerfCollectionException pce) {
			  thrw = pce;
			  throw pce;
		  } catch (TPCRuntimeException tre) {
			  thrw = tre;
			  throw tre;
		  } catch (Throwable t) {
			  TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(stopfail,'E'), t);
			  thrw = tmp;
			  throw tmp;
		  } finally {
			  if (thrw != null) {
				  loggingService.traceException(this, METHOD, thrw);
				  loggingService.traceExit(this, METHOD, "Exiting with " + thrw.getClass().getName() + "." );
			  }
		  }
	}

	
	/**
	 * Stop performance data collection for the indicated devices.
	 * Failures for single devices are reported in the returned results with
	 * a return code of 8.
	 *
	 * @param adid Identifies the devices for which perf monitoring is 
	 *        to be stopped.
	 * @return the result code and any possible message for the operation.
  	 * @throws TPCServerException TPC Server Exception 
	 * @throws MissingParameterException if a parameter was not specified
	 *
	 */
	public TPCResult[] stopPerfCollection(DeviceId[] adid) throws TPCServerException, MissingParameterException {
		// TRACING DATA
		final String METHOD = "stopPerfCollection";
		Throwable thrw = null;
		  try {
		loggingService.traceEntry(this, METHOD, "devices: " + (adid == null ? 0 : adid.length));		
		TPCResult[] arst = null;
		int iSuccCnt = 0;
		int iWarnCnt = 0;
		int iFailCnt = 0;
		
		if (adid == null) {
			loggingService.traceMsg(this, METHOD, "A null device ID array was specified.");
			throw new MissingParameterException(1, MsgUtil.getMsg(invaliddevice, 'E'));
		}
		
		// Each device is stopped independently. Failures become return code 8, so the result array
		// always matches the input length.
		arst = new TPCResult[adid.length];
		for (int i=0; i<adid.length; i++) {
			try {
				arst[i] = stopPerfCollection(adid[i]);
				switch (arst[i].getRc()) {
				case 0:
					iSuccCnt++;
					break;
				case 4:
					iWarnCnt++;
					break;
				case 8:
					iFailCnt++;
					break;
				default:
					break;
				}
			} catch(TPCException te) {
				arst[i] = new TPCResult(8, te.getTPCMessage());
				arst[i].setResults(new Object[] { te });
				iFailCnt++;
			} catch (TPCRuntimeException tre) {
				arst[i] = new TPCResult(8, tre.getTPCMessage());
				arst[i].setResults(new Object[] { tre });
				iFailCnt++;				
			}
		}
		loggingService.traceExit(this, METHOD, "Success/Warning/Failed: " 
				+ iSuccCnt + "/" + iWarnCnt + "/" + iFailCnt
				+ " out of " + adid.length + " total.");
		return arst;
		  } catch (TPCServerException tse) {
			  thrw = tse;
			  throw tse;
		  } catch (MissingParameterException mpe) {
			  thrw = mpe;
			  throw mpe;
		  } catch (TPCRuntimeException tre) {
			  thrw = tre;
			  throw tre;
		  } catch (Throwable t) {
			  TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(stopfail,'E'), t);
			  thrw = tmp;
			  throw tmp;
		  } finally {
			  if (thrw != null) {
				  loggingService.traceException(this, METHOD, thrw);
				  loggingService.traceExit(this, METHOD, "Exiting with " + thrw.getClass().getName() + "." );
			  }
		  }
	}


	/**
	 * Return information about all of the monitoring jobs stored in the 
	 * database.
	 *
	 * @param bCurrentOnly Passed on to the meta data service to restrict
	 *                 the result to current states.
	 * @return A list of objects that describe the monitoring jobs.  The list
	 *         has zero length if there are none.
	 * @throws TPCServerException TPC Server Exception
	 *
	 */
	public PerfCollectionState[] getAllPerfCollectionStates(boolean bCurrentOnly) throws TPCServerException {
		// TRACING DATA
		final String METHOD = "getAllPerfCollectionStates";
		Throwable thrw = null;
		  try {
		loggingService.traceEntry(this, METHOD);
		PerfCollectionState[] apcsRet = null;
		MdMonitorState[] amms = metaDataService.getAllMonitorStates(bCurrentOnly);
		// An empty or null result becomes a zero-length array, so consolidation and the trace
		// never see null.
		if (amms != null && amms.length > 0) { 
			apcsRet = convertIntToExtStates(amms);
		} else {
			apcsRet = new PerfCollectionState[0];
		}
		apcsRet = consolidateCollThreadState(apcsRet);
			
		loggingService.traceExit(this, METHOD, "Returning " + apcsRet.length + " states.");
		return apcsRet;
		  } catch (TPCServerException tse) {
			  thrw = tse;
			  throw tse;
		  } catch (TPCRuntimeException tre) {
			  thrw = tre;
			  throw tre;
		  } catch (Throwable t) {
			  TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(MSG_INTERNAL_ERROR,'E'), t);
			  thrw = tmp;
			  throw tmp;
		  } finally {
			  if (thrw != null) {
				  loggingService.traceException(this, METHOD, thrw);
				  loggingService.traceExit(this, METHOD, "Exiting with " + thrw.getClass().getName() + "." );
			  }
		  }
	  }

	
	/**
	 * Return information about the monitoring jobs for a certain device.
	 *
	 * @param did Identifies the device whose perf collection state desired.
	 * @param bCurrentOnly Passed on to the meta data service to restrict
	 *                 the result to current states.
	 * @return A list of objects that describe the monitoring
	 *         jobs.
	 * @throws MissingParameterException if a parameter was not specified
  	 * @throws InvalidParameterException The invalid parms exception 
	 * @throws TPCServerException TPC Server Exception
	 *
	 */
	public PerfCollectionState[] getPerfCollectionStates(DeviceId did, boolean bCurrentOnly)
	  throws TPCServerException, InvalidParameterException, MissingParameterException {
		// TRACING DATA
		final String METHOD = "getPerfCollectionStates";
		Throwable thrw = null;
		  if (did == null) {
			  TPCMessage tm = MsgUtil.getMsg(MSG_MISSING_VAL, 'E');
			  loggingService.logMsg(tm,null);
			  throw new MissingParameterException(1, tm);
		  }
		  if (! validateDeviceId(did)) {
			  TPCMessage tm = MsgUtil.getMsg(MSG_BAD_DEVID, 'E', new String[] {did.getTraceName()});
			  loggingService.logMsg(tm,null);
			  throw new InvalidParameterException(1, tm);
		  }
		  try {
			  return getPerfCollectionStates(new DeviceId[] {did}, bCurrentOnly);
		  } catch (TPCServerException tse) {
			  thrw = tse;
			  throw tse;
		  } catch (TPCRuntimeException tre) {
			  thrw = tre;
			  throw tre;
		  } catch (Throwable t) {
			  TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(MSG_INTERNAL_ERROR,'E'), t);
			  thrw = tmp;
			  throw tmp;
		  } finally {
			  if (thrw != null) {
				  loggingService.traceException(this, METHOD, thrw);
				  loggingService.traceExit(this, METHOD, "Exiting with " + thrw.getClass().getName() + "." );
			  }
		  }
	}
	  
	
	/**
	 * Return information about the monitoring jobs for certain devices.
	 *
	 * @param adid Identifies the devices whose perf collection state desired.
	 * @param bCurrentOnly Passed on to the meta data service to restrict
	 *                 the result to current states.
	 * @return A list of objects that describe the monitoring
	 *         jobs.
	 * @throws MissingParameterException if a parameter was not specified
  	 * @throws InvalidParameterException The invalid parms exception 
	 * @throws TPCServerException TPC Server Exception
	 *
	 */
	public PerfCollectionState[] getPerfCollectionStates(DeviceId[] adid , boolean bCurrentOnly)
	  throws TPCServerException, InvalidParameterException, MissingParameterException {
		// TRACING DATA
		final String METHOD = "getPerfCollectionStates";
		Throwable thrw = null;
		  try {
		loggingService.traceEntry(this, METHOD);
		PerfCollectionState[] apcsRet = null;
		  if (adid == null) {
			  TPCMessage tm = MsgUtil.getMsg(MSG_MISSING_VAL, 'E');
			  loggingService.logMsg(tm,null);
			  throw new MissingParameterException(1, tm);
		  }
		  for (int i=0; i<adid.length; i++) {
			  if (adid[i] == null || ! validateDeviceId(adid[i])) {
				  TPCMessage tm = MsgUtil.getMsg(MSG_BAD_DEVID, 'E',
						  (adid[i] == null ? new String[] { "null" } : new String[] { adid[i].getTraceName()} ) );
				  loggingService.logMsg(tm,null);
				  throw new InvalidParameterException(1, i, tm);				  
			  }
		  }
		MdMonitorState[] amms = metaDataService.getMonitorStates(adid, bCurrentOnly);
		if (amms != null && amms.length > 0) { 
			apcsRet = convertIntToExtStates(amms);
		} else {
			apcsRet = new PerfCollectionState[0];
		}
		apcsRet = consolidateCollThreadState(apcsRet);
			
		loggingService.traceExit(this, METHOD, "Returning " + apcsRet.length + " states.");
		return apcsRet;
		  } catch (TPCServerException tse) {
			  thrw = tse;
			  throw tse;
		  } catch (TPCRuntimeException tre) {
			  thrw = tre;
			  throw tre;
		  } catch (Throwable t) {
			  TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(MSG_INTERNAL_ERROR,'E'), t);
			  thrw = tmp;
			  throw tmp;
		  } finally {
			  if (thrw != null) {
				  loggingService.traceException(this, METHOD, thrw);
				  loggingService.traceExit(this, METHOD, "Exiting with " + thrw.getClass().getName() + "." );
			  }
		  }
	}
	  
	
	/**
	 * Return information about all of the monitoring jobs within a 
	 * time range.
	 *
	 * @param ptrRange the time range of interest
	 * @return A list of objects that describe the monitoring jobs.
	 * @throws TPCRemoteException A TPCRemoteException
	 * @throws MissingParameterException if a parameter was not specified
	 * @throws TPCServerException TPC Server Exception
	 *
	 */
	public PerfCollectionState[] getAllPerfCollectionStates(PerfTimeRange ptrRange)
	  throws TPCRemoteException, TPCServerException, MissingParameterException {
		// TRACING DATA
		final String METHOD = "getAllPerfCollectionStates";
		Throwable thrw = null;
		  try {
		loggingService.traceEntry(this, METHOD);
		PerfCollectionState[] apcsRet = null;
		  if (ptrRange == null) {
			  TPCMessage tm = MsgUtil.getMsg(MSG_MISSING_VAL, 'E');
			  loggingService.logMsg(tm,null);
			  throw new MissingParameterException(1, tm);
		  }
		MdMonitorState[] amms = metaDataService.getAllMonitorStates(ptrRange);
		if (amms != null && amms.length > 0) { 
			apcsRet = convertIntToExtStates(amms);
		} else {
			apcsRet = new PerfCollectionState[0];
		}
		apcsRet = consolidateCollThreadState(apcsRet);
			
		loggingService.traceExit(this, METHOD, "Returning " + apcsRet.length + " states.");
		return apcsRet;
		  } catch (TPCServerException tse) {
			  thrw = tse;
			  throw tse;
		  } catch (TPCRuntimeException tre) {
			  thrw = tre;
			  throw tre;
		  } catch (Throwable t) {
			  TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(MSG_INTERNAL_ERROR,'E'), t);
			  thrw = tmp;
			  throw tmp;
		  } finally {
			  if (thrw != null) {
				  loggingService.traceException(this, METHOD, thrw);
				  loggingService.traceExit(this, METHOD, "Exiting with " + thrw.getClass().getName() + "." );
			  }
		  }
	  }

	
	/**
	 * Return information about the monitoring jobs of a certain device
	 * within a time range.
	 *
	 * @param did Identifies the device whose perf collection state desired.
	 * @param ptrRange the time range of interest
	 * @return A list of objects that describe the monitoring
	 *         jobs.
	 * @throws MissingParameterException if a parameter was not specified
  	 * @throws InvalidParameterException The invalid parms exception 
  	 * @throws TPCRemoteException A RemoteException 
	 * @throws TPCServerException TPC Server Exception
	 *
	 */
	public IPerfCollectionState[] getPerfCollectionStates(DeviceId did , PerfTimeRange ptrRange)
	  throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
		// TRACING DATA
		final String METHOD = "getPerfCollectionStates";
		Throwable thrw = null;
		  if (did == null) {
			  TPCMessage tm = MsgUtil.getMsg(MSG_MISSING_VAL, 'E');
			  loggingService.logMsg(tm,null);
			  throw new MissingParameterException(1, tm);
		  }
		  if (! validateDeviceId(did)) {
			  TPCMessage tm = MsgUtil.getMsg(MSG_BAD_DEVID, 'E', new String[] {did.getTraceName()});
			  loggingService.logMsg(tm,null);
			  throw new InvalidParameterException(1, tm);
		  }
		  if (ptrRange == null) {
			  TPCMessage tm = MsgUtil.getMsg(MSG_MISSING_VAL, 'E');
			  loggingService.logMsg(tm,null);
			  throw new MissingParameterException(2, tm);
		  }
		  try {
			  return getPerfCollectionStates(new DeviceId[] {did}, ptrRange);
		  } catch (TPCServerException tse) {
			  thrw = tse;
			  throw tse;
		  } catch (TPCRuntimeException tre) {
			  thrw = tre;
			  throw tre;
		  } catch (Throwable t) {
			  TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(MSG_INTERNAL_ERROR,'E'), t);
			  thrw = tmp;
			  throw tmp;
		  } finally {
			  if (thrw != null) {
				  loggingService.traceException(this, METHOD, thrw);
				  loggingService.traceExit(this, METHOD, "Exiting with " + thrw.getClass().getName() + "." );
			  }
		  }
	}
	  
	
	/**
	 * Return information about the monitoring jobs of certain devices
	 * within a time range.
	 *
	 * @param adid Identifies the devices whose perf collection state desired.
	 * @param ptrRange the time range of interest
	 * @return A list of objects that describe the monitoring
	 *         jobs.
	 * @throws MissingParameterException if a parameter was not specified
  	 * @throws InvalidParameterException The invalid parms exception 
  	 * @throws TPCRemoteException A RemoteException 
	 * @throws TPCServerException TPC Server Exception
	 *
	 */
	public PerfCollectionState[] getPerfCollectionStates(DeviceId[] adid , PerfTimeRange ptrRange)
	  throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
		// TRACING DATA
		final String METHOD = "getPerfCollectionStates";
		Throwable thrw = null;
		  try {
		loggingService.traceEntry(this, METHOD);
		PerfCollectionState[] apcsRet = null;
		  if (adid == null) {
			  TPCMessage tm = MsgUtil.getMsg(MSG_MISSING_VAL, 'E');
			  loggingService.logMsg(tm,null);
			  throw new MissingParameterException(1, tm);
		  }
		  if (ptrRange == null) {
			  TPCMessage tm = MsgUtil.getMsg(MSG_MISSING_VAL, 'E');
			  loggingService.logMsg(tm,null);
			  throw new MissingParameterException(2, tm);
		  }
		  for (int i=0; i<adid.length; i++) {
			  if ( (adid[i] == null) || (! validateDeviceId(adid[i])) ) {
				  TPCMessage tm = MsgUtil.getMsg(MSG_BAD_DEVID, 'E',
						  (adid[i] == null ? new String[] { "null" } : new String[] { adid[i].getTraceName()} ) );
				  loggingService.logMsg(tm,null);
				  throw new InvalidParameterException(1, i, tm);				  
			  }
		  }
		MdMonitorState[] amms = metaDataService.getMonitorStates(adid, ptrRange);
		if (amms != null && amms.length > 0) { 
			apcsRet = convertIntToExtStates(amms);
		} else {
			apcsRet = new PerfCollectionState[0];
		}
		apcsRet = consolidateCollThreadState(apcsRet);
			
		loggingService.traceExit(this, METHOD, "Returning " + apcsRet.length + " states.");
		return apcsRet;
		  } catch (TPCServerException tse) {
			  thrw = tse;
			  throw tse;
		  } catch (TPCRuntimeException tre) {
			  thrw = tre;
			  throw tre;
		  } catch (Throwable t) {
			  TPCServerException tmp = new TPCServerException(MsgUtil.getMsg(MSG_INTERNAL_ERROR,'E'), t);
			  thrw = tmp;
			  throw tmp;
		  } finally {
			  if (thrw != null) {
				  loggingService.traceException(this, METHOD, thrw);
				  loggingService.traceExit(this, METHOD, "Exiting with " + thrw.getClass().getName() + "." );
			  }
		  }
	}
	  
	  
	/**
	 * Internal method that sets, on each state object, the interval length 
	 * of the collection currently running for its device, if there is one.
	 * @param apcsStateObjs the array of collection states.  The same array
	 * 	 is returned.
	 */
	private PerfCollectionState[] consolidateCollThreadState(PerfCollectionState[] apcsStateObjs) {
		PmControl pmc = PmControl.getInstance();
		// Only a positive interval length from the control engine is copied onto a state. States
		// of devices without a running collection keep their stored value.
		for(PerfCollectionState curr : apcsStateObjs) {
			short sIntLen = pmc.getRunningIntvlLen(curr.getDeviceId());
			if (sIntLen > 0)
				curr.setRunningIntvlLen(sIntLen);
		}
		return apcsStateObjs;
	}
	
	
	/**
	 * Internal method to verify that a device ID is in the registration table.
	 * @param did The device ID to verify
	 * @return Whether it is a valid ID; return is false if any  errors occur
	 */
	private boolean validateDeviceId(DeviceId did) {
		boolean validId = false;
		// Any exception from the registration lookup counts as an unregistered device, so callers
		// report a bad device ID instead of a server error.
		try {
			validId = configDataService.isDeviceIdInRegTable(did);
		} catch (Exception ex) {
			loggingService.traceException(this, "validateDeviceId", ex);
			validId = false;
		}
		return validId;
	}
	
	
	/**
	 * Shutdown the monitoring for the indicated device ID.
	 * 
	 * @param	did Identifies the device whose monitoring is to be
	 *          stopped.
	 *         
	 * @return A result object; the return code is 0 if the control engine 
	 *         reported no message, otherwise the number of the reported message.
	 * @see PerfCollectionService#stopPerfCollection(DeviceId)
	 * @throws TPCServerException TPC Server Exception
	 * @throws InvalidParameterException The invalid parms exception 
	 * @throws MissingParameterException if a parameter was not specified
	 * @throws PerfCollectionException The Perf Collection exception
	 */
	public TPCResult killPerfCollection(DeviceId did) throws TPCServerException, InvalidParameterException, MissingParameterException, PerfCollectionException {
	    loggingService.traceEntry(this, "killPerfCollection");
	    // A null device ID produces an InvalidParameterException here, unlike stop and start,
	    // which throw MissingParameterException.
	    if (did == null) {
	    	String[] inserts = new String[1];
			inserts[0] = null;
			TPCMessage tsm = MsgUtil.getMsg(invaliddevice, 'E', inserts);
			loggingService.traceExit(this, "killPerfCollection", "device is null or invalid");
			throw new InvalidParameterException(1, tsm);
	    }
	    TPCMessage tMsg = null;
	    try {
	    	tMsg = pmControl.killPerfMonitor(did);
	    } catch(PerfCollectionException ePerf) {
	    	loggingService.traceException(this, "killPerfCollection()", ePerf);
	    	loggingService.logCollectorMsg(ePerf.getTPCMessage(), did);
	    	throw ePerf;
	    } catch (TPCServerException tse) {
	    	loggingService.traceException(this, "killPerfCollection()", tse);
	    	loggingService.logCollectorMsg(tse.getTPCMessage(), did);
	    	throw tse;
	    }
	    // When the control engine reports no message, a success message is logged and returned
	    // with code 0.
	    if (tMsg == null) {
			String[] inserts = new String[1];
			inserts[0] = "killPerfCollection()";
			TPCMessage smsg = MsgUtil.getMsg(success, 'I', inserts);
			loggingService.logCollectorMsg(smsg, did);
			loggingService.traceExit(this, "killPerfCollection()");
			return new TPCResult(0, smsg);
		} else {
			loggingService.logCollectorMsg(tMsg, did);
			loggingService.traceExit(this, "killPerfCollection()");
			// Here the return code is the message number itself, not 0, 4 or 8, so callers must
			// not compare it with the usual codes.
			return new TPCResult(tMsg.getMsgNum(), tMsg);
		}
	}

	
	/**
	 * Stops monitoring for the indicated devices.
	 * Note that the TPCResult array that is returned will be the same length as the
	 * input array of device objects.  If every device fails, an exception
	 * matching the first failure is thrown.
	 * 
	 * @param adid An array of objects describing the devices whose monitoring jobs
	 *        are to be stopped.
	 *         
	 * @return An array of result objects where each result indicates success or failure.
	 * @see PerfCollectionService#stopPerfCollection(DeviceId[])
	 * @throws TPCServerException TPC Server Exception
	 * @throws InvalidParameterException The invalid parms exception 
	 * @throws MissingParameterException if a parameter was not specified
	 * @throws PerfCollectionException The perf collection exception
	 */
	public TPCResult[] killPerfCollection(DeviceId[] adid) throws TPCServerException, InvalidParameterException, MissingParameterException, 
		PerfCollectionException {
		loggingService.traceEntry(this, "killPerfCollection");
		if (adid == null) {
			loggingService.traceExit(this, "killPerfCollection()", "device is null, or the length of device does not match the length of scheduler");
			TPCMessage tm = MsgUtil.getMsg(otherfail, 'E');
			throw new InvalidParameterException(1, tm);
		}
		TPCResult[] arst = new TPCResult[adid.length];
		int m = 0;
		// Each device is killed on its own. A failure is recorded as return code 8 with the
		// exception stored in the results, and the loop moves on to the next device.
		for (int i=0; i<adid.length; i++) {
			try {
				arst[i] = killPerfCollection(adid[i]);
			} catch(InvalidParameterException ie) {
				loggingService.traceMsg(this, "killPerfCollection", "for element " + i + "got exception " + ie);
				loggingService.logMsg(ie.getTPCMessage(), null);
				arst[i] = new TPCResult(8, ie.getTPCMessage());
				Object[] expObj = new Object[1];
				expObj[0] = ie;
				arst[i].setResults(expObj);
				m++;
			} catch(PerfCollectionException pe) {
				loggingService.traceMsg(this, "killPerfCollection", "for element " + i + "got exception " + pe);
				loggingService.logCollectorMsg(pe.getTPCMessage(), adid[i]);
				arst[i] = new TPCResult(8, pe.getTPCMessage());
				Object[] expObj = new Object[1];
				expObj[0] = pe;
				arst[i].setResults(expObj);
				m++;
			} catch (TPCServerException e) {
				loggingService.traceMsg(this, "killPerfCollection", "for element " + i + "got exception " + e);
				loggingService.logCollectorMsg(e.getTPCMessage(), adid[i]);
				arst[i] = new TPCResult(8, e.getTPCMessage());
				Object[] expObj = new Object[1];
				expObj[0] = e;
				arst[i].setResults(expObj);
				m++;
			}
		}
		// The exception is thrown only if every device failed, and its type follows the failure of
		// the first device. With at least one success, all failures are reported only in the
		// result array. An empty input array never throws, because m must be above 0.
		if (m > 0 && m == adid.length) {
			loggingService.logMsg(gotexceptions, 'E', "SYSTEM");
			loggingService.traceExit(this, "killPerfCollection", "got exception for all devices");
			// Throw the exception we got
			if (arst[0].getResults()[0] instanceof TPCServerException) {
				throw new TPCServerException(arst[0].getTPCMessage());
			} else if (arst[0].getResults()[0] instanceof InvalidParameterException) {
				InvalidParameterException ie = (InvalidParameterException)arst[0].getResults()[0];
				throw new InvalidParameterException(ie.getParameterNumber(), arst[0].getTPCMessage());
			} else if(arst[0].getResults()[0] instanceof PerfCollectionException) {
				// For a control engine failure, a new exception with the stop-failure message
				// number is thrown instead of reusing the original message.
				throw new PerfCollectionException(stopfail, null, null);
			} else {
				return new TPCResult[0];
			}
		}
		loggingService.traceExit(this, "killPerfCollection");
		return arst;
	}
	
	
	/**
	 * Internal method to convert from internal to external policies.
	 */
	private IPerfCollectionPolicy[] convertIntToExtPolicies(MdMonitorPolicy[] ammp) {
		// Converts internal policies to external ones, index for index. A null entry stays null,
		// and a null array returns null.
		IPerfCollectionPolicy[] apcpRet = null;
		final String METHOD = "convertIntToExtPolicies";
		
		if (ammp == null) { 
			return null;
		}
		
		loggingService.traceEntry(this, METHOD);
		
		apcpRet = new IPerfCollectionPolicy[ammp.length];
		for (int i=0; i<ammp.length; i++) {
			if (ammp[i] != null) {
				apcpRet[i] = new PerfCollectionPolicy(ammp[i]);
			}
		}
		
		loggingService.traceExit(this, METHOD);
		return apcpRet;
	}
	
	
	/**
	 * Internal method to convert from external to internal policies.
	 */
	private MdMonitorPolicy[] convertExtToIntPolicies(IPerfCollectionPolicy[] apcp) {
		// Converts external policies to the internal form, index for index, with the origin set
		// from whether a device ID is present. A null array returns null.
		MdMonitorPolicy[] aRet = null;
		DeviceId didCur = null;
		final String METHOD = "convertExtToIntPolicies";
		
		if (apcp == null) { 
			return null;
		}
		
		loggingService.traceEntry(this, METHOD);
		
		// The result has the same length as the input. A null input entry leaves a null at the
		// same index, which setPerfCollectionPolicies rejects.
		aRet = new MdMonitorPolicy[apcp.length];
		for (int i=0; i<apcp.length; i++) {
			if (apcp[i] != null) {
				didCur = apcp[i].getDeviceId();
				// Origin 2 for a default policy, 3 for a device-specific one
				short sOrig = didCur == null ? (short) 2 
						: (short) 3;
				if ( (apcp[i].getDeviceId() == null) || (didCur != null) ) {
					aRet[i] = new MdMonitorPolicy(
							apcp[i].getDeviceType(),
							didCur,
							apcp[i].getName(),
							apcp[i].getCreator(),
							apcp[i].getDescription(),
							apcp[i].getIntervalLength(),
							apcp[i].getFrequency(),
							apcp[i].getDuration(),
							apcp[i].getRetentionPeriod((short) 1),
							apcp[i].getRetentionPeriod((short) 2),
							apcp[i].getRetentionPeriod((short) 3),
							apcp[i].getMaxStatusLogs(),
							apcp[i].getMaxStatusLogSize(),
							apcp[i].getMaxConsecWarnings(),
							apcp[i].getWarningAction(),
							sOrig);
				}
			}
		}
		
		loggingService.traceExit(this, METHOD);
		return aRet;
	}
	
	
	/**
	 * Internal method to convert from internal to external per.coll.states.
	 */
	private PerfCollectionState[] convertIntToExtStates(MdMonitorState[] amms) {
		// Converts internal monitor states to external ones, index for index. A null entry stays
		// null, and a null array returns null.
		PerfCollectionState[] apcsRet = null;
		final String METHOD = "convertIntToExtStates";
		
		if (amms == null) { 
			return null;
		}
		
		loggingService.traceEntry(this, METHOD);
		
		apcsRet = new PerfCollectionState[amms.length];
		for (int i=0; i<amms.length; i++) {
			if (amms[i] != null) {
				apcsRet[i] = new PerfCollectionState(amms[i]);
			}
		}
		
		loggingService.traceExit(this, METHOD);
		return apcsRet;
	}
	
	
	/**
	 * Internal method to validate a perf. collection policy against a set of rules
	 * @param policy The policy to check.
	 * @param agents Agents and agent types available.  Key=CdConfigObjects object, 
	 * 		value = array of CdAgentConfig objects.
	 * @return Null if the policy is okay, or a TPCMessage giving the problem if it isn't.
	 * 
	 */
	private TPCMessage validatePolicyRules(IPerfCollectionPolicy policy, HashMap agents) {
		// Returns null when the policy's interval length, frequency and duration all fit the rules
		// for its device or device type, otherwise the message for the first value that fails.
		TPCMessage msg = null;
		IPerfCollectionRules rule = null;
		final String METHOD = "validatePolicyRules";
		loggingService.traceEntry(this, METHOD, "policy=" + policy.toString());
		// The rules come from the same method used by getPerfCollectionRules, so validation and
		// the advertised rules always agree for a given agent map.
		rule = getPerfCollectionRules(policy.getDeviceId(), policy.getDeviceType(), agents);
		
		// Check interval length (1), frequency (2) and duration (3) in turn
		for (int n=1; msg == null && n<=3; n++) {
			int[][] aiRange = null; 
			int iValue = 0;
			
			switch (n) {
			case 1:
				aiRange = rule.getValidIntervalLens();
				iValue = policy.getIntervalLength();
				// msg is preset to the failure message and only cleared when a range accepts the
				// value. If the range array is empty, the value is rejected.
				msg = MsgUtil.getMsg(MSG_BAD_ILENGTH, 'E');
				break;
				
			case 2:
				aiRange = rule.getValidFrequencies();
				iValue = policy.getFrequency();
				msg = MsgUtil.getMsg(MSG_BAD_FREQUENCY, 'E');
				break;
				
			default:
				aiRange = rule.getValidDurations();
				iValue = policy.getDuration();
				msg = MsgUtil.getMsg(MSG_BAD_DURATION, 'E');
				// A duration of -1 is replaced by the lower bound of the first duration range
				// before checking, so it always passes that range.
				if (iValue == -1) {
					iValue = aiRange[0][0];
				}
				break;
			}

			// Each range is {min, max, step}; a step of 0 allows any value in the range
			for (int i=0; msg != null && i<aiRange.length; i++) {
				if ( (iValue >= aiRange[i][0]) && (iValue <= aiRange[i][1]) && 
						( (aiRange[i][2] == 0) || 
						((iValue - aiRange[i][0]) % aiRange[i][2] == 0) ) ) {
					msg = null;
				}
			}
		}

		loggingService.traceExit(this, METHOD, msg == null ? "Policy is valid." : msg.getMessage());
		return msg;
	}
	
	
	/**
	 * Internal method to change the policy for any currently-active perf. monitors to 
	 * agree with the new policy.
	 * @param ammpPol The new policies to apply.  Note that one of them can be a default
	 * policy that applies to more than one device.
	 * 
	 * @param adidFilt A list of device IDs to be used as a filter for updates.  If
	 *        null then there is no filter (all matching devices will be updated).
	 *        Nulls may not occur in the array.
	 * 
	 * @return The results of this processing, one for each element of the input 
	 * policy array, or null if the input array is null.  The return code can be 
	 * 	0 if the policy was used to update a running monitor,
	 * 	2 (RC_NO_OP) if no monitor corresponding to the policy is running (or none
	 *    matches adidFilt, if provided),
	 * 	4 if a matching monitor was found but none was left to update,
	 * 	8 if an update failed.
	 */
	private TPCResult[] updateRunningMonitors(MdMonitorPolicy[] ammpPol, DeviceId[] adidFilt) {
		// Updates every running monitor that a given policy applies to and returns one result per
		// policy. The codes are 0 when updated, 2 when nothing matched, 4 when the matches were
		// consumed by another policy, and 8 when an update failed. A null policy array returns
		// null.
		TPCResult[] atrRes = null;
		MdMonitorPolicy[] ammpTmp = null;
		DeviceId[] adidActive = null;
		int iDefCnt = 0;
		final String METHOD = "updateRunningMonitors";
		loggingService.traceEntry(this, METHOD, "apcpPol: " + (ammpPol == null ? "null" : "" + ammpPol.length));
		if (ammpPol == null) { 
			loggingService.traceExit(this, METHOD);
			return null;
		}
		// The result array always has the same length as the policy array, one result per policy
		// index. Callers index it by policy position.
		atrRes = new TPCResult[ammpPol.length];
		// Assume no run/rc matches for each policy, and count the default policies
		for (int i=0; i<ammpPol.length; i++) {
			// Every result starts as RC_NOT_PROCESSED. If an exception cuts the work short, the
			// catch block can then tell which policies were never reached and mark only those as
			// failed.
			atrRes[i] = new TPCResult(RC_NOT_PROCESSED);
			if (ammpPol[i] != null) {
				if (ammpPol[i].getDeviceId() == null) {
					iDefCnt++;
				}
			}
		}
		try {
			adidActive = pmControl.getPerfMonitors();
			
			// A default policy only applies to an active monitor that has no custom policy,
			// so get the custom policies of the active monitors.
			if (iDefCnt > 0) {
				// The custom policies are fetched for exactly the active device list, in the same
				// order. The matching code relies on ammpTmp[j] belonging to adidActive[j].
				ammpTmp = metaDataService.getCustomMonitorPolicies(adidActive);
			}

			// Eliminate active monitors that are not in the given filter (if any)
			if (adidFilt != null) {
				int j = 0;
				for (int idxActive=0; idxActive<adidActive.length; idxActive++) {
					for (j=0; j<adidFilt.length; j++) {
						if (adidActive[idxActive].equals(adidFilt[j])) {
							break;
						}
					}
					if (j >= adidFilt.length) {
						adidActive[idxActive] = null;
					}
				}
			}
			
			// For each policy, look for a corresponding active perf. monitor.  If there is no such monitor, there
			// is no need to update it, as it isn't running!
			int j = 0;
			for (int idxPol=0; idxPol<ammpPol.length; idxPol++) {
				for (j=0; j<adidActive.length; j++) {
					// A device policy matches only its own device. A default policy (null device
					// ID) matches an active monitor of the same device type only when that monitor
					// has no custom policy. ammpTmp is indexed in parallel with adidActive, so
					// both arrays must come from the same getPerfMonitors result.
					if ( (adidActive[j] != null) && 
							( (ammpPol[idxPol].getDeviceId() != null && ammpPol[idxPol].getDeviceId().equals(adidActive[j])) ||
							  (ammpPol[idxPol].getDeviceId() == null && ammpTmp[j] == null &&
							   ammpPol[idxPol].getDeviceType() == adidActive[j].getDeviceType()) ) ) {
						break;
					}
				}
				// No active monitor matched this policy, so it is marked as a no-op and skipped by
				// the update loop below.
				if (j >= adidActive.length) {
					atrRes[idxPol].setRc(RC_NO_OP);
				}
			}
			
			// For each remaining policy, issue an update to every matching active perf. monitor
			// to change its properties to agree with the new policy.  Bear in mind that the 
			// device ID can be null (default policy).
			for (int idxPol=ammpPol.length-1; idxPol>=0; idxPol--) {
				// Policies are walked from last to first, and each active monitor is cleared once
				// a policy has been applied to it. So when two policies in one call match the same
				// monitor, the one later in the input array wins. Changing the walk order would
				// change which policy a monitor ends up with.
				if (atrRes[idxPol].getRc() != RC_NO_OP) {
					int iSuccCnt = 0;  // -1 = failure, 0 = NO OP, > 0 = successful updates
					for (int idxActive=0; idxActive<adidActive.length; idxActive++) {
						if ( (adidActive[idxActive] != null) &&
								( (ammpPol[idxPol].getDeviceId() != null && ammpPol[idxPol].getDeviceId().equals(adidActive[idxActive])) ||
								  (ammpPol[idxPol].getDeviceId() == null && ammpTmp[idxActive] == null &&
								   ammpPol[idxPol].getDeviceType() == adidActive[idxActive].getDeviceType()) ) ) {
							// One of the given policies matches an active monitor
							TPCMessage tmErr = pmControl.updatePerfMonitor(adidActive[idxActive], ammpPol[idxPol]);
							// On failure, the return code becomes 8 and the warning message from
							// the control engine is kept. If several updates fail for the same
							// policy, the last message is the one kept.
							if (tmErr != null) {
								loggingService.traceMsg(this, METHOD, "Unable to update running monitor for device "
										+ adidActive[idxActive].getDisplayName() + ".  Warning message: "
										+ tmErr.getMessageSansId());
								atrRes[idxPol].setRc(8);
								atrRes[idxPol].setTPCMessage(tmErr);
								iSuccCnt = -1;
							} else {
								// Once any update for this policy has failed, the count stays at
								// -1, so later successes cannot turn the result back into 0.
								if (iSuccCnt != -1) {  // don't recount failures
									iSuccCnt++;
								}
							}
							// Clearing the slot stops a monitor from being updated by more than
							// one policy in this call. It also means a policy processed later can
							// find all of its matches already used. That case ends with iSuccCnt
							// at 0 and return code 4.
							adidActive[idxActive] = null;  //don't match active monitors more than once
						}
					}
					if (iSuccCnt > 0) {
						atrRes[idxPol].setRc(0);
						atrRes[idxPol].setTPCMessage(null);
					} else if (iSuccCnt == 0) {
						atrRes[idxPol].setRc(4);
						atrRes[idxPol].setTPCMessage(MsgUtil.getMsg(MSG_UNNEEDED_POLICY, 'W'));
					}
				}
			}
			
		} catch (Throwable th) {
			loggingService.traceException(this, METHOD, th, "Unable to update running monitors.");
			// Mark every policy not yet processed as failed.
			TPCMessage tmErr = MsgUtil.getMsg(MSG_ERR_MONITOR_UPD, 'W');
			for (int idxPol=0; idxPol<ammpPol.length; idxPol++) {
				// Results already set to 0, 2 or 4 before the exception keep their value. Only
				// untouched entries become 8 with the monitor-update warning.
				if (ammpPol[idxPol] != null && atrRes[idxPol].getRc() == RC_NOT_PROCESSED) {
					atrRes[idxPol].setRc(8);
					atrRes[idxPol].setTPCMessage(tmErr);
				}
			}
		} finally {

			// The finally block only counts results for the trace. A result still at
			// RC_NOT_PROCESSED, for example one for a null policy entry, falls into the default
			// case and is not counted.
			int iSuccesses = 0;
			int iNoOps = 0;
			int iWarnings = 0;
			int iFailures = 0;
			for (int i=0; i<atrRes.length; i++) {
				switch (atrRes[i].getRc()) {
				case 0:
					iSuccesses++;
					break;

				case RC_NO_OP:
					iNoOps++;
					break;
					
				case 4:
					iWarnings++;
					break;
					
				case 8:
					iFailures++;
					break;

				default:
					break;
				}
			}
			loggingService.traceExit(this, METHOD, "successes=" + iSuccesses + ", noOps=" + iNoOps
					+ ", warnings=" + iWarnings + ", failures=" + iFailures
					+ ".");
		}
		return atrRes;
	}
}
