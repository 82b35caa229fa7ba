package com.ibm.tpc.disk.api.impl;

import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.identifier.ConversionUtil;
import com.ibm.tpc.disk.api.DiskVersion;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.api.IFilter;
import com.ibm.tpc.perf.api.report.PerfReportResult;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import java.util.ArrayList;

/**
 * Facade for disk and performance queries. Every method follows the same shape: an entry trace, an
 * invocation trace, string ids converted to typed ids, delegation, then a return and exit trace in
 * finally. Runtime failures are converted to TPCServerException unless they are already
 * TPCRuntimeException.
 */
public class DiskManagerService implements IDiskManagerService, IService, ICliDispatcher {

	/**
	 * Performance report over subsystems. pDid holds subsystem id strings and may be null to leave
	 * the device selection to the reporting service.
	 */
	public PerfReportResult getPerfDataForSubsystems(
			short pSummLevel,
			short pCompType,
			String pDid[],
			PerfActivityTime pPat,
      int pAiReportColumns[],
			IFilter pFilters[],
			int pSortOrder[],		
			int pIMaxRows,
			int pITokenExpireTime,
			long plContinuationToken) 
	throws TPCRemoteException,  TPCServerException, InvalidParameterException {

	      LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPerfDataForSubsystems",
	          new Object[] { new Short(pSummLevel), new Short(pCompType), pDid, pPat,   
	        		  pAiReportColumns, pFilters, pSortOrder, new Integer(pIMaxRows), 
	        		  new Integer(pITokenExpireTime), new Long(plContinuationToken)});
	      
	      PerfReportResult mReturn = null;

	      try {
	        mLTH.traceDMInvokation(new Object[] {new Short(pSummLevel), new Short(pCompType), pDid, pPat,   
    		  pAiReportColumns, pFilters, pSortOrder, new Integer(pIMaxRows), 
    		  new Integer(pITokenExpireTime), new Long(plContinuationToken)});

	        DeviceId[] ids = null;
	        // A null id array is passed on as null to the reporting service, not as an empty
	        // array. An empty input array produces an empty DeviceId array.
	        if (pDid != null) {
	          ids = new DeviceId[pDid.length];
	          for (int i = 0; i < pDid.length; i++){
	            // Each string is converted separately and given its index i. A failure can then be
	            // reported against the position of the bad id.
	            ids[i] = ConversionUtil.convertStringToSubsystemId(pDid[i], 3, i);
	          }
	        }
	                
	        // The trailing true and the converted DeviceId array are the only differences from the
	        // caller's arguments. All other values are forwarded as received.
	        mReturn = getPerfReportingService().getPerfData(pSummLevel, pCompType, ids, pPat, pAiReportColumns, 
	        		pFilters, pSortOrder,pIMaxRows, pITokenExpireTime, plContinuationToken, true);

	        return mReturn;
	      } catch (TPCRuntimeException pEx) {
	        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
	        throw pEx;
	      } catch (RuntimeException pEx) {
	        // Any other unchecked exception is wrapped in a TPCServerException with message
	        // HWN021503E. Remote callers then get a declared checked exception instead of a raw
	        // runtime failure.
	        throw DiskMessageHelper.getTPCServerException("HWN021503E",
	            null, pEx, mLTH);
	      } finally {
	        // Runs on success and on every exception path, so each entry trace is always paired
	        // with a return and exit trace. Null is recorded here because the report result is not
	        // traced.
	        mLTH.traceDMReturn(null);
	        mLTH.exit(null);
	      }
	    }

	/**
	 * Performance report over components of type pCompType. pDid holds component id strings,
	 * converted according to that type.
	 */
	public PerfReportResult getPerfDataForDiskComponents(
			short pSummLevel,
			short pCompType,
			String pDid[],
			PerfActivityTime pPat,
			int pAcReportColumns[],
			IFilter pFilters[],
			int pSortOrder[],
			int pIMaxRows, 
			int pITokenExpireTime,
			long plContinuationToken) throws TPCRemoteException, TPCServerException, InvalidParameterException {
			
			 LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPerfDataForDiskComponents",
				          new Object[] { new Short(pSummLevel), new Short(pCompType), pDid, pPat,   
				        		  pAcReportColumns, pFilters, pSortOrder, new Integer(pIMaxRows), 
				        		  new Integer(pITokenExpireTime), new Long(plContinuationToken)});
			      
			      PerfReportResult mReturn = null;

			      try {
			        mLTH.traceDMInvokation(new Object[] {new Short(pSummLevel), new Short(pCompType), pDid, pPat,   
				    		  pAcReportColumns, pFilters, pSortOrder, new Integer(pIMaxRows), 
				    		  new Integer(pITokenExpireTime), new Long(plContinuationToken)});

			        ComponentId[] mComponentId = null;
			        if (pDid != null) {			          
			          // The whole array is converted in one call, keyed by the component type. The
			          // subsystem variants convert one id at a time instead.
			          mComponentId = ConversionUtil.convertStringToComponentId(pDid, pCompType, 3);
			          
			        }
			        // Same call as for subsystems, but with ComponentId values. The overload
			        // chosen depends on the id array type.
			        mReturn = getPerfReportingService().getPerfData(pSummLevel, pCompType, 
			        		mComponentId, pPat, pAcReportColumns, 
		        		pFilters, pSortOrder,pIMaxRows, pITokenExpireTime, 
		        		plContinuationToken, true);

			        return mReturn;
			      } catch (TPCRuntimeException pEx) {
			        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			        throw pEx;
			      } catch (RuntimeException pEx) {
			        throw DiskMessageHelper.getTPCServerException("HWN021503E",
			            null, pEx, mLTH);
			      } finally {
			        mLTH.traceDMReturn(null);
			        mLTH.exit(null);
			      }
			    }

	/**
	 * Time ranges with exception data for the given subsystems. A null pDid is forwarded as null.
	 */
	public PerfTimeRange[] getTimeRangesWithExcDataForSubsystems(
			short pCompType, 
			String[] pDid) throws TPCRemoteException,
			TPCServerException, InvalidParameterException {
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getTimeRangesWithExcDataForSubsystems",
		          new Object[] { new Short(pCompType), pDid});
		
		PerfTimeRange[] mReturn = null;
    try {	
      mLTH.traceDMInvokation(new Object[] { new Short(pCompType), pDid});
      DeviceId[] mDeviceId = null;
      if (pDid != null) {
        // The ids are built by createSubsystemId from the whole array, unlike the per-index
        // conversion used by the report methods.
        mDeviceId = ConversionUtil.createSubsystemId(pDid);
      }            
      mReturn = getPerfReportingService().getTimeRangesWithExcData(pCompType, mDeviceId);
      return mReturn;
      } catch (TPCRuntimeException pEx) {
        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
        throw pEx;
      } catch (RuntimeException pEx) {
        throw DiskMessageHelper.getTPCServerException("HWN021503E",
            null, pEx, mLTH);
      } finally {
        mLTH.traceDMReturn(null);
        mLTH.exit(null);
      }
	}

	/**
	 * Time ranges with exception data for components of type pCompType.
	 */
	public PerfTimeRange[] getTimeRangesWithExcDataForDiskComponents(
			short pCompType, 
			String pDid[]) throws TPCRemoteException, TPCServerException, InvalidParameterException {
		
			LogTraceHelper mLTH = LogTraceHelper.entry(this, "getTimeRangesWithExcDataForDiskComponents",
			          new Object[] { new Short(pCompType), pDid });
			
			PerfTimeRange[] mReturn = null;
	    try {	
	      mLTH.traceDMInvokation(new Object[] { new Short(pCompType), pDid });
	      ComponentId[] mComponentId = null;
	      if (pDid != null) {
	        mComponentId = ConversionUtil.convertStringToComponentId(pDid, pCompType, 3);
	      }
	      mReturn = getPerfReportingService().getTimeRangesWithExcData(pCompType, mComponentId);
	      return mReturn;
	      } catch (TPCRuntimeException pEx) {
	        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
	        throw pEx;
	      } catch (RuntimeException pEx) {
	        throw DiskMessageHelper.getTPCServerException("HWN021503E",
	            null, pEx, mLTH);
	      } finally {
	        mLTH.traceDMReturn(null);
	        mLTH.exit(null);
	      }
	}

	/**
	 * Pages exception data for subsystems within the activity time pPat.
	 */
	public PerfReportResult getExcDataForSubsystems(
			short pCompType, 
			String pDid[],
			PerfActivityTime pPat, 	
			int pIMaxRows,
			int pITokenExpireTime,
			long plContinuationToken) throws TPCRemoteException,  TPCServerException, InvalidParameterException {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getExcDataForSubsystems",
		          new Object[] { new Short(pCompType), pDid, pPat, 
				  new Integer(pITokenExpireTime), new Long(plContinuationToken)});
		
		PerfReportResult mReturn = null;
    try {	
      mLTH.traceDMInvokation(new Object[] { new Short(pCompType), pDid, pPat, 
		  new Integer(pITokenExpireTime), new Long(plContinuationToken)});
      DeviceId[] mDeviceId = null;
      if (pDid != null) {
        mDeviceId = ConversionUtil.createSubsystemId(pDid);
      }
      
      // Exception data is paged by pIMaxRows, pITokenExpireTime and plContinuationToken. A
      // follow-up call passes the token returned earlier.
      mReturn = getPerfReportingService().getExcData(pCompType, mDeviceId, pPat, pIMaxRows,
    		  pITokenExpireTime, plContinuationToken);
      
      return mReturn;
      } catch (TPCRuntimeException pEx) {
        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
        throw pEx;
      } catch (RuntimeException pEx) {
        throw DiskMessageHelper.getTPCServerException("HWN021503E",
            null, pEx, mLTH);
      } finally {
        mLTH.traceDMReturn(null);
        mLTH.exit(null);
      }
	}

	/**
	 * Pages exception data for components of type pCompType within pPat.
	 */
	public PerfReportResult getExcDataForDiskComponents(
			short pCompType, 
			String[] pDid, 
			PerfActivityTime pPat,
			int pIMaxRows,
			int pITokenExpireTime,
			long plContinuationToken) throws TPCRemoteException,  TPCServerException, InvalidParameterException {
		
			LogTraceHelper mLTH = LogTraceHelper.entry(this, "getExcDataForDiskComponents",
			          new Object[] { new Short(pCompType), pDid, pPat, 
					  new Integer(pITokenExpireTime), new Long(plContinuationToken)});
			
			PerfReportResult mReturn = null;
	    try {	
	      mLTH.traceDMInvokation(new Object[] { new Short(pCompType), pDid, pPat, 
			  new Integer(pITokenExpireTime), new Long(plContinuationToken)});
	      
	      ComponentId[] mComponentId = null;
	      if (pDid != null) {
	        // Same conversion as the other component methods, but with 2 as the last argument
	        // instead of 3.
	        mComponentId = ConversionUtil.convertStringToComponentId(pDid, pCompType, 2);
	      }
	      mReturn = getPerfReportingService().getExcData(pCompType, mComponentId, pPat,
	    		  pIMaxRows, pITokenExpireTime, plContinuationToken);
	      return mReturn;
	      } catch (TPCRuntimeException pEx) {
	        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
	        throw pEx;
	      } catch (RuntimeException pEx) {
	        throw DiskMessageHelper.getTPCServerException("HWN021503E",
	            null, pEx, mLTH);
	      } finally {
	        mLTH.traceDMReturn(null);
	        mLTH.exit(null);
	      }
	}

	/**
	 * Releases exception-data state held by the reporting service. It takes no arguments, so it
	 * does not target a particular continuation token.
	 */
	public void closeExcData() throws TPCRemoteException, TPCServerException {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "closeExcData", null);
		    try {	
		      mLTH.traceDMInvokation(null);
          getPerfReportingService().closeExcData();
	      } catch (TPCRuntimeException pEx) {
	        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
	        throw pEx;
	      } catch (RuntimeException pEx) {
	        throw DiskMessageHelper.getTPCServerException("HWN021503E",
	            null, pEx, mLTH);
	      } finally {
	        mLTH.traceDMReturn(null);
	        mLTH.exit(null);
	      }
	}

	/**
	 * String ids of components that have performance data at the given summary level.
	 */
	public String[] getDiskCompIdsWithPerfData(
			short pSummLevel,
			short pCompType,
			String[] pDid, 
			PerfActivityTime pPat) throws TPCRemoteException,
			TPCServerException, InvalidParameterException {
		
		 String[] mReturn = null;
		 // Accumulates the string form of each returned component id before it is copied into the
		 // result array.
		 ArrayList strCompIds = new ArrayList();
		 
		  LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDiskCompIdsWithPerfData",
		          new Object[] {new Short(pSummLevel), new Short(pCompType), pDid, pPat });
				try {
					mLTH.traceDMInvokation(new Object[] { new Short(pSummLevel), new Short(pCompType), pDid, pPat  });
					DeviceId[] mDeviceId = null;
				      if (pDid != null) {
				        mDeviceId = new DeviceId[pDid.length];
				        for (int i = 0; i < pDid.length; i++){
				          mDeviceId[i] = ConversionUtil.convertStringToSubsystemId(pDid[i], 3, i);
				        }
				      }
					// The service may return null. Both null and an empty array end up as an empty
					// String array for the caller.
					ComponentId[] compIds = getPerfReportingService().getCompIdsWithPerfData(pSummLevel, pCompType, mDeviceId, pPat);
					
					// Each ComponentId is reduced to its TPC component id and then rendered as a
					// string, in the order the service returned them.
					if(compIds != null){
						for (int i = 0; i < compIds.length; i++) {
							strCompIds.add(ConversionUtil.convertTPCComponentIdToString(compIds[i].getTPCComponentId()));
						}
						mReturn = (String[])strCompIds.toArray(new String[]{});
					}
					
					// Guarantees a non-null result, so callers never need a null check on the
					// returned array.
					if(compIds == null){
						mReturn = new String[0];
					}	
					
					return mReturn;
					
				} catch (TPCRuntimeException pEx) {
					mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
					throw pEx;
				} catch (RuntimeException pEx) {
					throw DiskMessageHelper.getTPCServerException(
							"HWN021503E", null, pEx, mLTH);
				} finally {
					mLTH.traceDMReturn(null);
					mLTH.exit(null);
				}
		    }

	/**
	 * String ids of components that have exception data within pPat.
	 */
	public String[] getDiskCompIdsWithExcData(
			short pCompType,
			String[] pDid, 
			PerfActivityTime pPat) throws TPCRemoteException,
			TPCServerException, InvalidParameterException {
		
		ArrayList strCompIds = new ArrayList();
		String[] mReturn = null;
		
		  LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDiskCompIdsWithExcData",
		          new Object[] { new Short(pCompType), pDid, pPat });
		    try {	
		      mLTH.traceDMInvokation(new Object[] { new Short(pCompType), pDid, pPat });
		      
		      DeviceId[] mDeviceId  = null;
		      
		      if (pDid != null){
		          mDeviceId = new DeviceId[pDid.length];	          
		          for (int i = 0; i < pDid.length; i++){
		            // Conversion here passes 2 where the perf-data variant passes 3.
		            mDeviceId[i] = ConversionUtil.convertStringToSubsystemId(pDid[i], 
		            		2, i);
		          }
		        }		         
		      // A null mDeviceId is forwarded when no ids were supplied.
		      ComponentId[] compIds =  getPerfReportingService().getCompIdsWithExcData(pCompType, mDeviceId, pPat);
		      
		      if (compIds != null){
		          for (int i = 0; i < compIds.length; i++){
		            strCompIds.add(ConversionUtil.convertTPCComponentIdToString(compIds[i].getTPCComponentId()));
		          }            
		        }
		      
		      // Separate null checks keep the same outcome as the perf-data variant: converted ids
		      // when present, otherwise an empty array.
		      if (compIds != null){
		    	  mReturn = (String[])strCompIds.toArray(new String[]{});
		        }
		      
		     if(compIds == null){
		    	 mReturn = new String[0];
		     }
		      
		      return mReturn;

		      } catch (TPCRuntimeException pEx) {
		        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
		        throw pEx;
		      } catch (RuntimeException pEx) {
		        throw DiskMessageHelper.getTPCServerException("HWN021503E",
		            null, pEx, mLTH);
		      } finally {
		        mLTH.traceDMReturn(null);
		        mLTH.exit(null);
		      }
		    }

	/**
	 * Returns a new DiskVersion on every call. It is not traced and reaches no other service.
	 */
	public TPCVersion getAPIVersion() throws TPCRemoteException{
		return new DiskVersion();
	}
		
	public String getOSNameFromOSType(int pOsType) throws TPCRemoteException, TPCServerException { 
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getOSNameFromOSType",
		          new Object[] {new Integer(pOsType)});
		String mReturn = null;
    try {	
      mLTH.traceDMInvokation(new Object[] {new Integer(pOsType)});

      // Lookup is delegated to the DiskManager singleton. Tracing here records the returned name
      // on exit, unlike the report methods.
      mReturn = DiskManager.get().getOSNameFromOSType(pOsType);
      return mReturn;
      } catch (TPCRuntimeException pEx) {
        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
        throw pEx;
      } catch (RuntimeException pEx) {
        throw DiskMessageHelper.getTPCServerException("HWN021503E",
            null, pEx, mLTH);
      } finally {
        // mReturn is still null if the lookup threw, so a failed call traces a null return.
        mLTH.traceDMReturn(mReturn);
        mLTH.exit(mReturn);
      }
	}
	public String getPortNameFromPortType(int pPortType) throws TPCRemoteException, TPCServerException { 
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPortNameFromPortType",
		          new Object[] {new Integer(pPortType)});
		String mReturn = null;
    try {	
      mLTH.traceDMInvokation(new Object[] {new Integer(pPortType)});

      // Same delegation and exit-tracing pattern as the OS name lookup.
      mReturn = DiskManager.get().getPortNameFromPortType(pPortType);
      return mReturn;
      } catch (TPCRuntimeException pEx) {
        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
        throw pEx;
      } catch (RuntimeException pEx) {
        throw DiskMessageHelper.getTPCServerException("HWN021503E",
            null, pEx, mLTH);
      } finally {
        mLTH.traceDMReturn(mReturn);
        mLTH.exit(mReturn);
      }
	}
		
	public String getVendorNameFromID(int pVendorID) throws TPCRemoteException,
	TPCServerException {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getVendorNameFromID",
		          new Object[] {new Integer(pVendorID)});
		String mReturn = null;
    try {	
      mLTH.traceDMInvokation(new Object[] {new Integer(pVendorID)});

      // Same delegation and exit-tracing pattern as the OS name lookup.
      mReturn = DiskManager.get().getVendorNameFromID(pVendorID);
      return mReturn;
      } catch (TPCRuntimeException pEx) {
        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
        throw pEx;
      } catch (RuntimeException pEx) {
        throw DiskMessageHelper.getTPCServerException("HWN021503E",
            null, pEx, mLTH);
      } finally {
        mLTH.traceDMReturn(mReturn);
        mLTH.exit(mReturn);
      }
	}
		
	public String getModelNameFromID(int pModelID) throws TPCRemoteException, TPCServerException{
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getModelNameFromID",
		          new Object[] {new Integer(pModelID)});
		String mReturn = null;
    try {	
      mLTH.traceDMInvokation(new Object[] {new Integer(pModelID)});

      // Same delegation and exit-tracing pattern as the OS name lookup.
      mReturn = DiskManager.get().getModelNameFromID(pModelID);
      return mReturn;
      } catch (TPCRuntimeException pEx) {
        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
        throw pEx;
      } catch (RuntimeException pEx) {
        throw DiskMessageHelper.getTPCServerException("HWN021503E",
            null, pEx, mLTH);
      } finally {
        mLTH.traceDMReturn(mReturn);
        mLTH.exit(mReturn);
      }
	}
		
	public ArrayList getCIMOMtoDevices(String pCIMOM_URL) throws TPCRemoteException, TPCServerException {
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCIMOMtoDevices",
		          new Object[] {pCIMOM_URL});
		ArrayList mReturn = null;
    try {	
      mLTH.traceDMInvokation(new Object[] {pCIMOM_URL});

      // The URL string is passed through as given. Its format is checked only by DiskManager, if
      // anywhere.
      mReturn = DiskManager.get().getCIMOMtoDevices(pCIMOM_URL);
      return mReturn;
      } catch (TPCRuntimeException pEx) {
        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
        throw pEx;
      } catch (RuntimeException pEx) {
        throw DiskMessageHelper.getTPCServerException("HWN021503E",
            null, pEx, mLTH);
      } finally {
        mLTH.traceDMReturn(mReturn);
        mLTH.exit(mReturn);
      }
	}
		
	/**
	 * Restricted to callers in the TPC_ADMIN function group by the Authorize aspect, before the
	 * method body runs.
	 */
	@Authorize(
			functionGroups = { 
			FunctionGroup.TPC_ADMIN
	  })
	public String[] addNAPIs(NAPI[] pAddConnInfo) throws
	TPCServerException, TPCRemoteException {
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "addNAPIs",
		          new Object[] {pAddConnInfo});
		String[] mReturn = null;
    try {	
      // Normalizes the connection entries through checkOsSlash before anything else sees them.
      // Tracing and DiskManager therefore both get the adjusted array, not the caller's original.
      pAddConnInfo = checkOsSlash(pAddConnInfo);
      // Traced after the normalization, so the invocation trace shows what DiskManager actually
      // receives.
      mLTH.traceDMInvokation(new Object[] {pAddConnInfo});

      mReturn =  DiskManager.get().addNAPIs(pAddConnInfo);
      return mReturn;
      } catch (TPCRuntimeException pEx) {
        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
        throw pEx;
      } catch (RuntimeException pEx) {
        throw DiskMessageHelper.getTPCServerException("HWN021503E",
            null, pEx, mLTH);
      } finally {
        mLTH.traceDMReturn(mReturn);
        mLTH.exit(mReturn);
      }
	}
	
	/**
	 * Deletion requires the same TPC_ADMIN group as adding.
	 */
	@Authorize(
			functionGroups = { 
			FunctionGroup.TPC_ADMIN
	})
	public void deleteNAPIs(String[] pProviderID) throws TPCRemoteException, 
	TPCServerException {
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteNAPIs",
		          new Object[] { });
    try {	
      // The provider ids are traced at invocation, though the entry trace is given an empty
      // argument array.
      mLTH.traceDMInvokation(new Object[] {pProviderID});

      DiskManager.get().deleteNAPIs(pProviderID);
      } catch (TPCRuntimeException pEx) {
        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
        throw pEx;
      } catch (RuntimeException pEx) {
        throw DiskMessageHelper.getTPCServerException("HWN021503E",
            null, pEx, mLTH);
      } finally {
        mLTH.traceDMReturn(null);
        mLTH.exit(null);
      }
	}

	/**
	 * Still delegates to DiskManager and returns its asynchronous result handle unchanged.
	 */
	@Deprecated
	public TPCAsyncResult discoverDevicesFromNAPI() throws TPCServerException {
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "discoverDevicesFromNAPI",
		          null);
		TPCAsyncResult mReturn = null;
    try {	
      mLTH.traceDMInvokation(null);

      mReturn = DiskManager.get().discoverDevicesFromNAPI();
      return mReturn;
      } catch (TPCRuntimeException pEx) {
        mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
        throw pEx;
      } catch (RuntimeException pEx) {
        throw DiskMessageHelper.getTPCServerException("HWN021503E",
            null, pEx, mLTH);
      } finally {
        mLTH.traceDMReturn(mReturn);
        mLTH.exit(mReturn);
      }
	}
	
}
