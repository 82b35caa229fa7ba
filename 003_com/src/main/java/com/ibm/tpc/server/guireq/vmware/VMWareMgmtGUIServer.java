/*
 * Implements IVMManagerService as a lazily created singleton. Apart from
 * markActionForExternalProcess, which delegates to ServiceUtils, no method does any work: methods
 * that return objects or arrays return null, the boolean lifecycle methods return false, and void
 * methods return without effect. None of the declared checked exceptions is ever thrown, so
 * callers going through getInstance must expect null results rather than errors.
 */
package com.ibm.tpc.server.guireq.vmware;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.common.api.vmware.VMWareConnectionStatus;
import com.ibm.tpc.common.api.vmware.VMWareDatasource;
import com.ibm.tpc.vmmgr.api.IVMManagerService;
import com.ibm.tpc.vmmgr.api.VMWareHypervisor;
import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.sanmgmt.middleware.data.Status;

import java.security.cert.Certificate;
import java.util.Hashtable;
import java.util.Locale;

/**
 * This class represents the VMWare GUI (representation) more or less the GUI Facade
 */
public class VMWareMgmtGUIServer implements IVMManagerService{
	
	/**
	 * Created on the first getInstance call and kept from then on.
	 */
	private static VMWareMgmtGUIServer instance = null;
	
	// singleton factory method
	public static synchronized IVMManagerService getInstance()
	{
		// Because the method is synchronized, the null check and the creation happen as one step,
		// so concurrent first calls still create only one instance.
		if (instance == null) {
			instance = new VMWareMgmtGUIServer();
		
		}
		// Callers see only the IVMManagerService interface, not this class.
		return instance;
	}

	/**
	 * Returns null rather than an array of IDs, so a caller must check for null before indexing
	 * the result.
	 */
	@Override
	public String[] addVMWareDatasources(VMWareDatasource[] ds)
			throws TPCRemoteException, TPCServerException {
		return null;
	}

	@Override
	public VMWareDatasource[] getVMwareDatasources()
			throws TPCRemoteException, TPCServerException {
		return null;
	}

	@Override
	public VMWareDatasource[] getVMwareDatasources(String[] dsHosts)
			throws TPCRemoteException, TPCServerException {
		return null;
	}

	@Override
	public String[] getDatasourceIDs() throws TPCRemoteException,
			TPCServerException {
		return null;
	}

	/**
	 * Accepts the datasources and returns without reading them, also when the array is null.
	 */
	@Override
	public void modifyDatasources(VMWareDatasource[] ds)
			throws TPCRemoteException, TPCServerException {
	}

	@Override
	public void deleteDatasources(String[] dsHosts) throws TPCRemoteException,
			TPCServerException {
	}

	/**
	 * Returns null instead of one status per datasource, so this object never supplies a
	 * connection result.
	 */
	@Override
	public VMWareConnectionStatus[] testConnection(VMWareDatasource[] dss)
			throws TPCRemoteException, TPCServerException {
		return null;
	}

	@Override
	public VMWareHypervisor[] getVMwareHypervisors(String[] hypervisorIDs)
			throws TPCRemoteException, TPCServerException {
		return null;
	}

	@Override
	public VMWareHypervisor[] getVMwareHypervisor() throws TPCRemoteException,
			TPCServerException {
		return null;
	}

	@Override
	public VMWareHypervisor[] getHypervisorsForDatasources(
			String[] datasourceIDs) throws TPCRemoteException,
			TPCServerException {
		return null;
	}

	/**
	 * Both job-starting calls return null rather than a TPCAsyncResult, so they yield no job to
	 * pass to getJobStatus or waitForJobToComplete.
	 */
	@Override
	public TPCAsyncResult discoverHypervisors(String[] datasourceIDs)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		return null;
	}

	@Override
	public TPCAsyncResult probeHypervisors(String[] hypervisorIDs)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		return null;
	}

	/**
	 * Job queries return null for any job ID, and cancelJob does nothing.
	 */
	@Override
	public TPCAsyncResult getJobStatus(String jobId) throws TPCRemoteException {
		return null;
	}

	@Override
	public TPCAsyncResult waitForJobToComplete(String jobId)
			throws TPCRemoteException {
		return null;
	}

	@Override
	public void cancelJob(String jobId) throws TPCRemoteException {
	}

	/**
	 * All four getLog overloads return null, whatever path, position or search string is given.
	 */
	@Override
	public ReadLogResponse getLog(String logFilePath, byte logFileType,
			LogFilePos startPosition, int minLines) throws TPCRemoteException {
		return null;
	}

	@Override
	public ReadLogResponse getLog(String logFilePath, byte logFileType,
			LogFilePos startPosition, String searchStr, int minLines)
			throws TPCRemoteException {
		return null;
	}

	@Override
	public ReadLogResponse getLog(int agentId, String logFilePath,
			byte logFileType, LogFilePos startPosition, int minLines)
			throws TPCRemoteException {
		return null;
	}

	@Override
	public ReadLogResponse getLog(int agentId, String logFilePath,
			byte logFileType, LogFilePos startPosition, String searchStr,
			int minLines) throws TPCRemoteException {
		return null;
	}

	/**
	 * getAPIVersion, getVersion and getName return null, as do the description, status, stats and
	 * localized-name queries below.
	 */
	@Override
	public TPCVersion getAPIVersion() throws TPCRemoteException {
		return null;
	}

	@Override
	public String getVersion() {
		return null;
	}

	@Override
	public String getName() {
		return null;
	}

	/**
	 * saveState, restore, remove, startup and shutdown all report false.
	 */
	@Override
	public boolean saveState() {
		return false;
	}

	@Override
	public boolean restore() {
		return false;
	}

	@Override
	public boolean remove() {
		return false;
	}

	@Override
	public boolean startup() {
		return false;
	}

	@Override
	public boolean shutdown() {
		return false;
	}

	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public Status getStatus() {
		return null;
	}

	@Override
	public String getStats() {
		return null;
	}

	@Override
	public String getLocalizedName(Locale locale) {
		return null;
	}

	@Override
	public String getLocalizedDescription(Locale locale) {
		return null;
	}

	/**
	 * Unlike the methods around it, this one is not marked as an override; it returns null.
	 */
	public Hashtable[] getRoleAndLicenseMaps() {
		return null;
	}

	/**
	 * Takes no action on the certificate and throws nothing.
	 */
	@Override
	public void importCertificate(String hypervisorIP,
			Certificate certificates, boolean shouldIgnore)
			throws TPCServerException {
	}

	@Override
	public TPCResult[] deleteHypervisors(String[] hypervisorIDs)
			throws TPCRemoteException, TPCServerException {
		return null;
	}

	@Override
	public Certificate getCertificateFromDatasource(
			VMWareDatasource vmwareDatasource) throws TPCRemoteException,
			TPCServerException {
		return null;
	}

	@Override
	public boolean[] getDatasourceAdminRole(VMWareDatasource[] ds)
			throws TPCRemoteException, TPCServerException {
		return null;
	}

	/**
	 * Returns null whichever datasource name or object is passed.
	 */
	@Override
	public TPCResult testDeviceConnectionAndUpdateStatus(
			String vmwareDatasource, VMWareDatasource blockDatasource)
			throws TPCServerException, TPCRemoteException {
		return null;
	}

	/**
	 * The credentials passed to both registration methods are neither read nor stored.
	 */
	@Override
	public void registerVMWareExtension(VMWareDatasource datasource,
			String vmwareExtUserName, String vmwareExtPassword,
			String tpcUserName, String tpcPassword) throws TPCRemoteException,
			TPCServerException {
	}

	@Override
	public void registerVASAProvider(VMWareDatasource datasource,
			String vasaProviderUserName, String vasaProviderPassword,
			String tpcUserName, String tpcPassword) throws TPCRemoteException,
			TPCServerException {
	}

	/**
	 * The only method here that does anything: it hands both arguments to ServiceUtils and returns
	 * that answer unchanged.
	 */
	@Override
	public boolean markActionForExternalProcess(int actionIndicator,
			short actionType) {
		return ServiceUtils.markActionForExternalProcess(actionIndicator, actionType);
	}

}
