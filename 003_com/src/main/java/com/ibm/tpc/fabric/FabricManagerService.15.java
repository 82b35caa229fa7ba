package com.ibm.tpc.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.common.identifier.ConversionUtil;
import com.ibm.tpc.common.identifier.TPCSwitchId;
import com.ibm.tpc.discovery.RemoveMissingProcessor;
import com.ibm.tpc.discovery.interfaces.IRemoveMissingProcessor;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.fabric.interfaces.IFabricInternalService;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.api.ICounter;
import com.ibm.tpc.perf.api.IFilter;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.report.IPerfReportingService;
import com.ibm.tpc.perf.api.report.PerfReportResult;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.SwitchId;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import javax.jms.MessageListener;

public class FabricManagerService implements IService,
		IFabricInternalService, ICliDispatcher, MessageListener {   

	private IPerfReportingService perfServiceProxy = null;
	private static ILogger msgLogger;
	private static ILogger traceLogger;
	static final String className;
  
  /////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////
	// Performance Measurement Interfaces
	/////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////
	
	/**
	 * 
	 * Gets the performance data for a set of components and metrics.
	 * Provides a means of retrieving all metrics and component details for a
	 * component, a list of component, or a specific metric.
   *
   * A continuation token is returned in the PerfReportResult object
   * when there is more data available to be returned by this call.
   * To get the next chunk of data, this call should be reissed, but the
   * <code>lContinuationToken</code> should be set to token provided in
   * the <code>PerfReportResult</code>.
	 *  
	 * @param sSummLevel LEVEL_DETAIL or LEVEL_SUMMARY
	 * @param sCompType Type of components passed in 
	 * @param aiIdList List of component IDs associated to the component type passed in 
	 * @param pat Activity time period desired
	 * @param aiReportColumns metrcis desired in the result set
	 * @param filters optionally used for filtering active components 
	 * @param sortOrder specify if the result set should be in ascending or descending order 
	 * @param iMaxRows maximum number of rows
   * @param iTokenExpireTime time after which token is invalid
	 * @param lContinuationToken If the continue token was passed back, this is the token ID
	 * @return instance of <code>PerfReportResult</code>
	 */
	public PerfReportResult getPerfDataForFabricComponents (short sSummLevel, 
      short sCompType, String[] aiIdList, PerfActivityTime pat,
      int[] aiReportColumns, IFilter[] filters, int[] sortOrder, int iMaxRows,
      int iTokenExpireTime, long lContinuationToken)
      throws TPCRemoteException, TPCServerException, InvalidParameterException {
		
		PerfReportResult prr = null;
		
		final String methodName = "getPerfDataForFabricComponents";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		// The return value is ignored. The method reads the cached field, which stays null when
		// the lookup fails, leading to PM_NOT_OPERATIONAL below.
		getPerfServiceProxy();
		
		if (perfServiceProxy != null) {
			// Parameters are validated only after the proxy is available. A missing proxy is
			// therefore reported before invalid input.
			checkMandatoryParam(aiIdList, "aiIdList", 3, methodName);
			ComponentId[] ids = ConversionUtil.
				convertStringToComponentId(aiIdList, sCompType, 3);
      
			// The trailing true is passed through unchanged to the reporting service's
			// getPerfData.
			prr = perfServiceProxy.getPerfData(sSummLevel, sCompType, ids, pat,
					aiReportColumns, filters, sortOrder, iMaxRows, iTokenExpireTime,
          lContinuationToken, true);
			
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}			
			return prr;
		}
		
		// Unable to get performance proxy
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
					"Could not get PM Proxy");
		}
		// This is reached only when the performance service cannot be bound. Callers cannot tell
		// this case apart from other server errors except by the message ID.
		throw new TPCServerException(new TPCMessage(
                FabricMsgConsts.PM_NOT_OPERATIONAL, null));
	}

  /**
   * Get time ranges for which excessive component data exists for 
   * the switches in a list.
   * The <code>sCompType</code> parameter can be used to
   * narrow the result set to a set of only a single component type.
   *
   * @param sCompType specifies the kind of components
   * @param switchIds the string set of the fabric switch IDs
   * @return array (in order chronological order) of the time ranges for
   * which excessive data exists for a list of chosen components.
   */
  public PerfTimeRange[] getTimeRangesWithExcDataForSwitches(short sCompType,
      String[] switchIds)
      throws TPCRemoteException, TPCServerException, InvalidParameterException {
    
    PerfTimeRange[] ptrs = null;
    
    final String methodName = "getTimeRangesWithExcDataForSwitches";
    
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    
    getPerfServiceProxy();
    
    if (perfServiceProxy != null) {
      checkMandatoryParam(switchIds, "switchIds", 2, methodName);
      // Each switch ID string is converted one by one into a DeviceId, keeping the caller's order.
      DeviceId[] ids = new DeviceId[switchIds.length];
      
      for (int i = 0; i < switchIds.length; i++)  {
        ids[i] = ConversionUtil.convertStringToSwitchId(switchIds[i]);
      }
      ptrs = perfServiceProxy.getTimeRangesWithExcData(sCompType, ids);
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
      return ptrs;
    }
        
    // Unable to get performance proxy
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
          "Could not get PM Proxy");
    }
    throw new TPCServerException(new TPCMessage(
        FabricMsgConsts.PM_NOT_OPERATIONAL, null));
  }
  
  
  /**
   * Get time ranges for which excessive component data exists.
   * The <code>sCompType</code> parameter can be used to
   * narrow the result set to a set of only a single component type.
   *
   * @param sCompType specifies the kind of components
   * @param aiIdList the string set of the component IDs
   * @return array (in order chronological order) of the time ranges for
   * which excessive data exists for a list of chosen components.
   */
  public PerfTimeRange[] getTimeRangesWithExcDataForFabricComponents(short sCompType,
      String[] aiIdList)
      throws TPCRemoteException, TPCServerException, InvalidParameterException {
    
    PerfTimeRange[] ptrs = null;
    
    final String methodName = "getTimeRangesWithExcDataForFabricComponents";
    
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    
    getPerfServiceProxy();
    
    if (perfServiceProxy != null) {
      checkMandatoryParam(aiIdList, "aiIdList", 2, methodName);
      ComponentId[] ids = ConversionUtil.
          convertStringToComponentId(aiIdList, sCompType, 2);
  
      ptrs = perfServiceProxy.getTimeRangesWithExcData(sCompType, ids);
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
      return ptrs;
    }
        
    // Unable to get performance proxy
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
          "Could not get PM Proxy");
    }
    throw new TPCServerException(new TPCMessage(
        FabricMsgConsts.PM_NOT_OPERATIONAL, null));
  }
  
  /**
   * Get components with excessive data in a given time range.
   * If no components are found then an empty array will be returned.
   * 
   * @param sCompType component type we are looking for
   * @param switchIds the fabric switch string set IDs
   * @param pat time range in which we are looking for excessive data
   * @return an array of string IDs for the components with excessive data
   * @throws TPCRemoteException
   * @throws TPCServerException
   * @throws InvalidParameterException
   */
  public String[] getFabricCompIdsWithExcData(short sCompType,
      String[] switchIds, PerfActivityTime pat) 
      throws TPCRemoteException, TPCServerException, InvalidParameterException {

    final String methodName = "getFabricCompIdsWithExcData";
    
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    
    ArrayList strCompIds = new ArrayList();
    
    getPerfServiceProxy();
    
    if (perfServiceProxy != null) {
      checkMandatoryParam(switchIds, "switchIds", 2, methodName);
      DeviceId[] ids = new DeviceId[switchIds.length];
      
      for (int i = 0; i < switchIds.length; i++)  {
        ids[i] = ConversionUtil.convertStringToSwitchId(switchIds[i]);
      }

      ComponentId[] compIds = perfServiceProxy.
          getCompIdsWithExcData(sCompType, ids, pat);
      
      // A null result from the reporting service gives an empty array, never null.
      if (compIds != null) {
        for (int i = 0; i < compIds.length; i ++) {
          strCompIds.add(ConversionUtil.convertTPCComponentIdToString(
              compIds[i].getTPCComponentId()));
        }
      }
    
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }

      // The string IDs come back in the same order as the ComponentIds returned by the reporting
      // service.
      return (String[])strCompIds.toArray(new String[0]);
    }

    // Unable to get performance proxy
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
          "Could not get PM Proxy");
    }
    throw new TPCServerException(new TPCMessage(
        FabricMsgConsts.PM_NOT_OPERATIONAL, null));
  }
  
	/**
	 * 
   * This method retrieves excessive data at a specific time interval
   * for a given list of switches.
   *
   * A continuation token is returned in the PerfReportResult object
   * when there is more data available to be returned by this call.
   * To get the next chunk of data, this call should be reissed, but the
   * <code>lContinuationToken</code> should be set to token provided in
   * the <code>PerfReportResult</code>.
   *
	 * @param sCompType specifies the kind of components
   * @param switchIds the string set of the fabric switch IDs
	 * @param pat specifies the time interval of interest
	 * @param iMaxRows maximum number of rows
   * @param iTokenExpireTime time after which token is invalid
	 * @param lContinuationToken  If the continue token was passed back, this is the token ID
	 * @return instance of <code>PerfReportResult</code>
	 */
	public PerfReportResult getExcDataForSwitches (short sCompType, String[] switchIds,
      PerfActivityTime pat, int iMaxRows,
      int iTokenExpireTime, long lContinuationToken)
      throws TPCRemoteException, TPCServerException, InvalidParameterException {

		PerfReportResult prr = null;
		
		final String methodName = "getExcDataForSwitches";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		getPerfServiceProxy();
		
		if (perfServiceProxy != null) {
      checkMandatoryParam(switchIds, "switchIds", 2, methodName);
      DeviceId[] ids = new DeviceId[switchIds.length];
      
      for (int i = 0; i < switchIds.length; i++)  {
        ids[i] = ConversionUtil.convertStringToSwitchId(switchIds[i]);
      }
      // The continuation token and its expiry are passed through unchanged. Paging state is held
      // by the reporting service, not here.
      prr = perfServiceProxy.getExcData(sCompType, ids, pat, iMaxRows,
          iTokenExpireTime, lContinuationToken);
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
			return prr;
		}
		
		// Unable to get performance proxy
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
					"Could not get PM Proxy");
		}
		throw new TPCServerException(new TPCMessage(
                FabricMsgConsts.PM_NOT_OPERATIONAL, null));
	}
  
	/**
	 * 
   * This method retrieves excessive data at a specific time interval
   * for a given list of components.
   *
   * A continuation token is returned in the PerfReportResult object
   * when there is more data available to be returned by this call.
   * To get the next chunk of data, this call should be reissed, but the
   * <code>lContinuationToken</code> should be set to token provided in
   * the <code>PerfReportResult</code>.
   *
	 * @param sCompType specifies the kind of components
   * @param aiIdList the string set of the component IDs
	 * @param pat specifies the time interval of interest
	 * @param iMaxRows maximum number of rows
   * @param iTokenExpireTime time after which token is invalid
	 * @param lContinuationToken  If the continue token was passed back, this is the token ID
	 * @return instance of <code>PerfReportResult</code>
	 */
	public PerfReportResult getExcDataForFabricComponents (short sCompType, String[] aiIdList,
      PerfActivityTime pat, int iMaxRows,
      int iTokenExpireTime, long lContinuationToken)
      throws TPCRemoteException, TPCServerException, InvalidParameterException {
		
		PerfReportResult prr = null;
		
		final String methodName = "getExcDataForFabricComponents";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		getPerfServiceProxy();
		
		if (perfServiceProxy != null) {
      checkMandatoryParam(aiIdList, "aiIdList", 2, methodName);
      ComponentId[] ids = ConversionUtil.
          convertStringToComponentId(aiIdList, sCompType, 2);
		
			// The continuation token and its expiry are passed through unchanged. Paging state is
			// held by the reporting service, not here.
			prr = perfServiceProxy.getExcData(sCompType, ids, pat, iMaxRows,
          iTokenExpireTime, lContinuationToken);
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
			return prr;
		}
		
		// Unable to get performance proxy
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
					"Could not get PM Proxy");
		}
		throw new TPCServerException(new TPCMessage(
                FabricMsgConsts.PM_NOT_OPERATIONAL, null));
	}
	
  /**
   *
   * Closes the excessive data held by the performance service.
   * This method should be called after the excessive data has been read.
   *
   * @throws TPCRemoteException
   * @throws TPCServerException
   */
	public void closeExcData () 
      throws TPCRemoteException, TPCServerException {
		String methodName = "closeExcData";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		// This local is never read.
		PerfReportResult prr = null;
    
    getPerfServiceProxy();
    
    if (perfServiceProxy != null) {
      // The reporting service is told to release any excessive data it is holding. This takes no
      // IDs, so it is not scoped to one caller's request.
      perfServiceProxy.closeExcData();
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
      return;
    }
    
    // Unable to get performance proxy
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
          "Could not get PM Proxy");
    }
    throw new TPCServerException(new TPCMessage(
        FabricMsgConsts.PM_NOT_OPERATIONAL, null));
	}

	/**
	 * 
	 * Returns a list of metric types that are available for a certain summary
   * level and component type.
	 * 
	 * @param sSummLevel LEVEL_DETAIL or LEVEL_SUMMARY
	 * @param sCompType Type of components to get metric list for 
	 * @param switchId the id of the switch
   * @return metrics the list of metric types
	 */
	public IMetric[] getFabricMetricList (short sSummLevel, short sCompType,
    String switchId) 
    throws TPCRemoteException, TPCServerException, InvalidParameterException {
	
		IMetric[] metrics = null;
		
		final String methodName = "getFabricMetricList";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		getPerfServiceProxy();
		
		if (perfServiceProxy != null) {
			checkMandatoryParam(switchId, "switchId", 3, methodName);
      // The single switch ID string is converted to a DeviceId before the metric lookup.
      DeviceId id = ConversionUtil.convertStringToSwitchId(switchId);
		
			metrics = perfServiceProxy.getMetricList(sSummLevel, sCompType, id);
			
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}			
			return metrics;
		}
		
		// Unable to get performance proxy
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
					"Could not get PM Proxy");
		}
		throw new TPCServerException(new TPCMessage(
                FabricMsgConsts.PM_NOT_OPERATIONAL, null));
	}

	/**
	 * 
	 * Returns a list of counters that are valid for the summary
   * level and component type.
	 * 
	 * @param sSummLevel LEVEL_DETAIL or LEVEL_SUMMARY
	 * @param sCompType Type of components to get counter list for
   * @param switchId the id of the switch
   * @return <code>ICounter</code> array
	 */
	public ICounter[] getFabricCounterList (short sSummLevel, short sCompType,
    String switchId) 
    throws TPCRemoteException, TPCServerException, InvalidParameterException {
	
		ICounter[] cntrs = null;
		
		final String methodName = "getFabricCounterList";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		getPerfServiceProxy();
		
		if (perfServiceProxy != null) {
      checkMandatoryParam(switchId, "switchId", 3, methodName);
      // The single switch ID string is converted to a DeviceId before the counter lookup.
      DeviceId id = ConversionUtil.convertStringToSwitchId(switchId);
			cntrs = perfServiceProxy.getCounterList(sSummLevel, sCompType, id);
			
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}			
			return cntrs;
		}
		
		// Unable to get performance proxy
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
					"Could not get PM Proxy");
		}
		throw new TPCServerException(new TPCMessage(
                FabricMsgConsts.PM_NOT_OPERATIONAL, null));
	}

  /**
   *
   * This method retrieves all switch IDs for which we have
   * excessive data.
   *
   * @return string set of switch IDs
   * @throws TPCRemoteException
   * @throws TPCServerException
   */
  public String[] getSwitchIdsWithExcData()
      throws TPCRemoteException, TPCServerException {
    
    final String methodName = "getSwitchIdsWithExcData";
    
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    ArrayList switchIds = new ArrayList();
    
    getPerfServiceProxy();
    
    if (perfServiceProxy != null) {
      DeviceId[] deviceIds = perfServiceProxy.getDeviceIdsWithExcData();
      // A null device list gives an empty array.
      if (deviceIds != null) {
        for (int i = 0; i < deviceIds.length; i++) {
          // Only SwitchId entries are kept. Other device kinds returned by the reporting service
          // are skipped.
          if (deviceIds [i] instanceof SwitchId) {
            switchIds.add(ConversionUtil.
                convertSwitchIdToString((TPCSwitchId)deviceIds[i].getTPCDeviceId()));
          }
        }
      }
      
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
      
      return (String[])
          switchIds.toArray(new String[0]);
    }
    
    // Unable to get performance proxy
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
          "Could not get PM Proxy");
    }
    throw new TPCServerException(new TPCMessage(
        FabricMsgConsts.PM_NOT_OPERATIONAL, null));
  }
  
	/**
	 * Lookup the Performance Manager Service
	 * 
	 * @return an instance of the <code>IPerfReportingService</code> interface
	 */
	private IPerfReportingService getPerfServiceProxy() {
		// The proxy is bound lazily and cached. While the registry lookup returns null, every call
		// retries the lookup.
		if (perfServiceProxy == null) {
			perfServiceProxy = (IPerfReportingService) ServiceRegistry.
					bindLocal("PerformanceManagerService",
					IPerfReportingService.class);
		}
		return perfServiceProxy;
	}

  /////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////
	// Discovery Methods
	/////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////
  
  /**
   * Deletes the devices that are selected in Discovery interface
   * 
   * @param entitySet the set of entities that refer to element IDs - fabrics
   * or switches
   *
   * @throws TPCServerException
   */
  @Authorize(functionGroups=FunctionGroup.TPC_ADMIN)
  public void deleteMissingDevices(String[] entitySet) throws TPCServerException,
      InvalidParameterException
  {
    final String methodName = "deleteMissingDevices";
    // Unlike the performance methods, this method does not null-check traceLogger. It assumes the
    // logger has been set before the method is called.
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    }
    String[] msgInserts = new String[2];
    Set fabricsToDeleteSchedules = new HashSet();
    // This starts at a nonzero value, so schedule, CIMOM and SNMP agent cleanup run only when the
    // removal call below actually returns 0.
    short deletionResult = 12;
    
    try {
      Set entityIDs = new HashSet(); // set of fabric and switch IDs
      
      // Extract fabric and switch IDs
      for (String entity : entitySet) { // entity is the element ID
        
        // Each element ID carries a type prefix followed by one separator character. The substring
        // skips both, so an ID of the form "fabric" + one character + "42" yields "42". Any entity
        // not starting with "fabric" is treated as a switch.
        if (entity.startsWith("fabric")){ // entity is fabric
          String fabricId = entity.substring("fabric".length()+1);
          
          if (fabricId != null) {
            // add the fabric ID to the fabrics to be deleted schedules
            fabricsToDeleteSchedules.add(fabricId);
            
            // Add the Fabric ID to the entity IDs
            entityIDs.add(new Integer(fabricId));
            
            // Get the switches beneath the fabric
            // and add them to the entity IDs
            ArrayList switchList = FabricDbAccess.getSwitchIdsFromFabric(
                Integer.parseInt(fabricId));
            // A fabric with no switches adds only its own ID.
            if (switchList != null && switchList.size() > 0){
              entityIDs.addAll(switchList);
            }
          }
        } else { // entity is switch, add to set of IDs to delete
          // A non-numeric remainder makes the Integer constructor throw NumberFormatException,
          // which the catch below turns into OPERATION_FAILED.
          String switchIDStr = entity.substring("switch".length()+1);
          Integer switchID = new Integer(switchIDStr);
          entityIDs.add(switchID);
        }    
      } // end for (String entity : entitySet)
      
      // Agents that scanned the entities
      Set snmpAgents = new HashSet(); 
      Set cimomAgents = new HashSet(); 
      
      // Extract the agent addresses
      for (Integer entityId : (Set<Integer>) entityIDs) {  
        String[] scannerIDs = 
            FabricDbAccess.getScannerIDsForElement(entityId.toString());
        
        for (String scannerID : scannerIDs) {
          
          // Scanner IDs are sorted by prefix into CIMOM URLs and SNMP addresses. The prefix and
          // one separator character are stripped off. Scanner IDs with any other prefix are
          // ignored.
          if (scannerID.startsWith("DS2")) {
            // Get url and get rid of the "DS2"
           String cimomURL = scannerID.substring("DS2".length()+1);
           cimomAgents.add(cimomURL);
          }
          else if (scannerID.startsWith("PO2")) {
            // Get snmp ip address and get rid of the "PO2"
           String snmpIP = scannerID.substring("PO2".length()+1);
           snmpAgents.add(snmpIP);
          }

        }
      }
       
      // Details for fabric schedules deletion
      // Key: fabric ID, Value: set of schedules to delete
      Map schedulesToDelete = new HashMap();
      
      if (!fabricsToDeleteSchedules.isEmpty()) {
        
        // For each fabric to be deleted find the schedules
        for (String fabricID : (Set<String>) fabricsToDeleteSchedules) 
        {
          // Get the set of schedules found in the jobs of that fabric
          Set schedules = getSchedulesOfFabricJobs(fabricID);

          // Set of schedules that can be deleted
          Set schForFabrToDel = new HashSet();  
          
          for (String schedule : (Set<String>)schedules) 
          {
            // A schedule is kept for deletion only if checkScheduleCanBeDeleted accepts it against
            // the whole set of fabrics being removed.
            if (checkScheduleCanBeDeleted(fabricsToDeleteSchedules, schedule))
            {
              schForFabrToDel.add(schedule);
            }
          }
          // A fabric is recorded even when none of its schedules qualify, in which case it maps to
          // an empty set.
          schedulesToDelete.put(fabricID, schForFabrToDel);  
        }
      }

      // Call the Device Server deleteMissing.
      if (traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
            methodName, "Calling Device Server delete missing.");
      }
      
      // We will block other operations until the missing entities are removed
      synchronized(this) {
        IRemoveMissingProcessor missP = new RemoveMissingProcessor();
        deletionResult =
            missP.performDeletionForSelectedMissingEntities(entitySet);
      }
      
      // Converts input parameters to message format as string to be stored in Audit Trail
      String inputParms = DiskMessageHelper.toMsgString(new Object[] {entitySet});
      
      // Write to audit log
      ServiceUtils.recordInAuditLog("FabricManagerService",
          methodName, inputParms, "");
      
      // Schedules and agents are cleaned up only after the entities themselves are gone. Any
      // nonzero result leaves them untouched, though the audit record above is still written.
      if (deletionResult == 0) {
        
        // Deletion of missing entities was successful so delete the schedules  
        if (!schedulesToDelete.isEmpty()) {
          
          // Each fabric's qualifying schedules are deleted together with their jobs. A failure
          // here aborts the remaining agent cleanup and is reported as OPERATION_FAILED.
          Iterator iter = schedulesToDelete.entrySet().iterator();
          while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String fabricID = (String) entry.getKey();
            Set scheduleIDs = (Set) entry.getValue();
            
            // delete the job and the schedule
            deleteFabricSchedules(scheduleIDs, fabricID);
          }
        }
        
        // delete CIMOMs that have no assigned devices
        Iterator cimomIt = cimomAgents.iterator();
        while (cimomIt.hasNext()) {
          String cimomURL = (String) cimomIt.next();
          
          // A URL with no positive CIMOM ID stays in the set and is still passed to deleteCIMOMs.
          if (getCIMOMIDforServiceURL(cimomURL) <= 0)     
            continue;
          ArrayList list = getCIMOMtoDevices (cimomURL);  
          
          // If there are still devices assigned to this agent, it will not be deleted 
          if (list != null && list.size() > 0) {
            cimomIt.remove();
          }
        }
        if (cimomAgents.size() > 0){
          // The agents still in the set, those with no devices left or no positive ID, are removed
          // in a single call.
          String[] cimomArray = (String[]) cimomAgents.toArray(new String[0]);
          deleteCIMOMs(cimomArray);
        }
              
        // delete SNMP agents
        if (snmpAgents.size() > 0){
          String[] snmpAgentArray = (String[]) snmpAgents.toArray(new String[0]);
          
          try {
            deleteSNMPAgents(snmpAgentArray);
          } catch (TPCServerException ex) {
            // An SNMP agent that is already gone is not an error here. Any other failure is
            // rethrown and becomes OPERATION_FAILED in the catch below.
            if (!ex.getTPCMessage().getMsgId().equals(FabricMsgConsts.AGENT_NOT_FOUND)){
              throw ex;
            }
          }
        }
      }     
    } catch (Exception exc) {
      msgInserts[0] = "FabricManagerService.deleteMissingDevices";  
      msgLogger.message(IRecordType.TYPE_ERROR, this,
          methodName , FabricMsgConsts.OPERATION_FAILED, msgInserts);
      if (traceLogger.isLogging()) {
        traceLogger.exception(IRecordType.TYPE_ERROR, className,
            methodName, exc);
      }
      throw new TPCServerException(new TPCMessage(
          FabricMsgConsts.OPERATION_FAILED, msgInserts));
    } finally {
      if (traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className,
            methodName);
      }
    }
  }
}
