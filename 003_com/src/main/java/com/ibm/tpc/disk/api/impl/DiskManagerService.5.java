package com.ibm.tpc.disk.api.impl;

import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Raw HashMap arrays appear in the interface signatures, so unchecked warnings are suppressed for
 * the whole class.
 */
@SuppressWarnings("unchecked")
public class DiskManagerService implements IDiskManagerService, IService, ICliDispatcher {

	/**
	 * {@inheritDoc}
	 */
	public long[] getSupportedVolumeSizeRange(String storagePoolID, int dataRedundancy, int packageRedundancy,
            int deltaReservation) throws TPCServerException, InvalidParameterException, MissingParameterException{
		// Entry tracing runs before the try, so a failure here escapes without the HWN021503E
		// translation and without exit tracing.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSupportedVolumeSizeRange", new Object[] {storagePoolID, new Integer(dataRedundancy), new Integer(packageRedundancy), new Integer(deltaReservation)});		
		long[] mReturn = null;
		try{
			mLTH.traceDMInvokation(new Object[]{storagePoolID, new Integer(dataRedundancy), new Integer(packageRedundancy), new Integer(deltaReservation)});
			mReturn = DiskManager.get().getSupportedVolumeSizeRange(storagePoolID, dataRedundancy, packageRedundancy, deltaReservation);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			// Any other unchecked failure, such as a NullPointerException from the manager, is
			// wrapped as HWN021503E with the cause kept. Checked exceptions declared by the
			// manager pass through untouched.
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			// The finally block runs on every path, so exit is always traced. When the call threw,
			// mReturn is still null and null is what gets traced.
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public long[] getDefaultSupportedVolumeSizeRange(String storagePoolID) throws TPCServerException, InvalidParameterException, MissingParameterException{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDefaultSupportedVolumeSizeRange", new Object[] {storagePoolID});		
		long[] mReturn = null;
		try{
			mLTH.traceDMInvokation(new Object[]{storagePoolID});
			mReturn = DiskManager.get().getDefaultSupportedVolumeSizeRange(storagePoolID);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public HashMap[] getStorageSubsystemAggrInfo(String[] subsystemIDs, String[] attribList) throws TPCServerException, InvalidParameterException, MissingParameterException{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStorageSubsystemAggrInfo", new Object[] {subsystemIDs, attribList});
		HashMap[] mReturn = null;
		try{
			mLTH.traceDMInvokation(new Object[]{subsystemIDs, attribList});
			mReturn = DiskManager.get().getStorageSubsystemAggrInfo(subsystemIDs, attribList);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public TPCAsyncResult discoverStorageSubsystems(String[] cimomIDs) throws TPCServerException, InvalidParameterException, MissingParameterException{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "discoverStorageSubsystems", new Object[] {cimomIDs});
		TPCAsyncResult mReturn = null;
		try{
			mLTH.traceDMInvokation(new Object[]{cimomIDs});
			mReturn = DiskManager.get().discoverStorageSubsystems(cimomIDs);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public TPCAsyncResult discoverDevicesFromCIMOM(String[] cimomIDs) throws TPCServerException, InvalidParameterException, MissingParameterException{
		// Delegates with a null top-level type, which leaves any type filtering to DiskManager.
		return discoverDevicesFromCIMOM(cimomIDs, null);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public TPCAsyncResult discoverDevicesFromCIMOM(String[] cimomIDs, String toplevelType) throws TPCServerException, InvalidParameterException, MissingParameterException{
		// toplevelType is left out of the traced arguments, so traces do not show which of the two
		// overloads was used.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "discoverDevicesFromCIMOM", new Object[] {cimomIDs});
		TPCAsyncResult mReturn = null;
		try{
			mLTH.traceDMInvokation(new Object[]{cimomIDs});
			mReturn = DiskManager.get().discoverDevicesFromCIMOM(cimomIDs, toplevelType);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public TPCAsyncResult probeStorageSubsystems(String[] subsystemIDs, Integer collectionType) throws TPCServerException, InvalidParameterException, MissingParameterException{
		// A null collectionType throws NullPointerException from intValue() before the wrapped
		// overload is entered. That exception is neither traced nor converted to HWN021503E.
		return probeStorageSubsystems(subsystemIDs, collectionType.intValue());
	}
	
	/**
	 * {@inheritDoc}
	 */
	public TPCAsyncResult probeStorageSubsystems(String[] subsystemIDs, int collectionType) throws TPCServerException, InvalidParameterException, MissingParameterException{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "probeStorageSubsystems", new Object[] {subsystemIDs, new Integer(collectionType)});
		TPCAsyncResult mReturn = null;
		try{
			mLTH.traceDMInvokation(new Object[]{subsystemIDs, new Integer(collectionType)});
			mReturn = DiskManager.get().probeStorageSubsystems(subsystemIDs, collectionType);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getDescription() {
		// Descriptive and lifecycle methods delegate directly, with no tracing or exception
		// translation. Runtime failures from DiskManager reach the caller as they are.
		return DiskManager.get().getDescription();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getName() {
		return DiskManager.get().getName();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getLocalizedName(Locale locale) {
		// Uses standard ResourceBundle locale fallback. A missing bundle, or a missing key on the
		// next line, throws MissingResourceException.
		ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
		return rb.getString("DiskManagerService_Name");
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getLocalizedDescription(Locale locale) {
		ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
		return rb.getString("DiskManagerService_Description");
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getStats() {
		return DiskManager.get().getStats();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getVersion() {
		return DiskManager.get().getVersion();
	}

	/**
	 * {@inheritDoc}
	 */
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
	public boolean remove() {
		return DiskManager.get().remove();
	}

	/**
	 * {@inheritDoc}
	 */
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
	public boolean restore() {
		return DiskManager.get().restore();
	}

	/**
	 * {@inheritDoc}
	 */
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
	public boolean saveState() {
		return DiskManager.get().saveState();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public Status getStatus() {
		return DiskManager.get().getStatus();
	}


	/**
	 * {@inheritDoc}
	 */
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
	public boolean shutdown() {
		return DiskManager.get().shutdown();
	}

	/**
	 * {@inheritDoc}
	 */
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
	public boolean startup() {
		return DiskManager.get().startup();	
	}


	/**
	 * {@inheritDoc}
	 */
	public TPCAsyncResult discoverCIMOMs(String[] DAs, Boolean localSubnet) throws TPCServerException {
		// A null localSubnet throws NullPointerException here, outside the traced and translated
		// wrapper.
		return discoverCIMOMs(DAs, localSubnet.booleanValue()); 
	}


	/**
	 * {@inheritDoc}
	 */
	public TPCAsyncResult discoverCIMOMs(String[] DAs, boolean localSubnet) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "discoverCIMOMs", new Object[] {DAs, new Boolean(localSubnet)});
		TPCAsyncResult mReturn = null;
		try{
			mLTH.traceDMInvokation(new Object[]{DAs, new Boolean(localSubnet)});
			mReturn = DiskManager.get().discoverCIMOMs(DAs, localSubnet);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}


	/**
	 * {@inheritDoc}
	 */
	public CIMOM[] getCIMOMs() throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCIMOMs", null);
		CIMOM[] mReturn = null;
		try{
			// The operation takes no arguments, so null is traced as the argument list.
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().getCIMOMs();
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}


	/**
	 * {@inheritDoc}
	 */
	public String[] getCIMOMIDs() throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCIMOMIDs", null);
		String[] mReturn = null;
		try{
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().getCIMOMIDs();
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}


	/**
	 * {@inheritDoc}
	 */
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
	public void modifyCIMOMs(CIMOM[] cimoms) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyCIMOMs", new Object[] {cimoms});
		try{
			mLTH.traceDMInvokation(new Object[]{cimoms});
			DiskManager.get().modifyCIMOMs(cimoms);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			// The operation has no result, so null is traced as the return value.
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
	}


	/**
	 * {@inheritDoc}
	 */
	public int getCIMOMIDforServiceURL(String url) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCIMOMIDforServiceURL", new Object[]{ url });
		try{
			mLTH.traceDMInvokation(new Object [] { url } );
			// The int is returned directly from inside the try and is not captured, so the finally
			// block traces null rather than the returned ID.
			return DiskManager.get().getCIMOMIDforServiceURL(url);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper
					.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}

	}


	/**
	 * {@inheritDoc}
	 */
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
	public String[] addCIMOMs(CIMOM[] cimoms) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "addCIMOMs", new Object[] {cimoms});
		String[] mReturn = null;
		try{
			mLTH.traceDMInvokation(new Object[]{cimoms});
			mReturn = DiskManager.get().addCIMOMs(cimoms);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

    /**
     * {@inheritDoc}
     */
	public TPCResult testDeviceStatus(String pServiceUrl, String pDeviceID) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "testDeviceStatus", new Object[] {pServiceUrl, pDeviceID});
		TPCResult mReturn = null;
		try{
			mLTH.traceDMInvokation(new Object[]{pServiceUrl, pDeviceID});
			mReturn = DiskManager.get().testDeviceStatus(pServiceUrl, pDeviceID);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * {@inheritDoc}
	 */
	@Authorize(functionGroups = {FunctionGroup.TPC_ADMIN})
	public void deleteCIMOMs(String[] cimomIDs) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteCIMOMs", new Object[] {cimomIDs});
		try{
			mLTH.traceDMInvokation(new Object[]{cimomIDs});
			DiskManager.get().deleteCIMOMs(cimomIDs);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(null);
			mLTH.exit(null);
		}
	}
		

	/**
	 * {@inheritDoc}
	 */
	public CIMOMConnectionStatus[] testCIMOMConnection(CIMOM[] cimoms) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "testCIMOMConnection", new Object[] {cimoms});
		CIMOMConnectionStatus[] mReturn = null;
		try{
			mLTH.traceDMInvokation(new Object[]{cimoms});
			mReturn = DiskManager.get().testCIMOMConnection(cimoms);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * {@inheritDoc}
	 */
	public CIMOMConnectionStatus[] testCIMOMConnectionWait(CIMOM[] cimoms) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "testCIMOMConnectionWait", new Object[] {cimoms});
		CIMOMConnectionStatus[] mReturn = null;
		try{
			mLTH.traceDMInvokation(new Object[]{cimoms});
			mReturn = DiskManager.get().testCIMOMConnectionWait(cimoms);
			
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * Unlike the other traced operations, this method declares no checked exceptions, yet it
	 * follows the same wrapper and translation pattern.
	 */
	public TPCAsyncResult getJobStatus(String pJobId) {    
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getJobStatus", new Object[] {pJobId});
        TPCAsyncResult mReturn = null;
        try{
             mLTH.traceDMInvokation(new Object[]{pJobId});
             // Job lookup is delegated by ID. This method itself applies no handling for an
             // unknown or null ID.
             mReturn = DiskManager.get().getJobStatus(pJobId);

        } catch (TPCRuntimeException pEx) {
             mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
             throw pEx;
        } catch (RuntimeException pEx) {
             throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
             mLTH.traceDMReturn(mReturn);
             mLTH.exit(mReturn);
        }
        return mReturn;
   }


}
