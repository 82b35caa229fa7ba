/*
 * Finishes a SONAS filesystem creation. It resolves the storage subsystem from the first result's
 * first filesystem key, and refreshes SVC data when the run created disks and at least one command
 * succeeded. It then updates NSD data on IFS systems and runs logical disk and share processing.
 * After any success it adds the newly created T_RES_FILESYSTEM rows of the NAPIProcessor to the
 * attribute snapshot tables. Unlike the change flow, the SVC refresh here does not depend on the
 * system being IFS.
 */
package com.ibm.tpc.disk.control.napi.sonas;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.api.impl.NASReportingOperationsHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.SONASDBHelper;
import com.ibm.tpc.disk.discovery.SVC_CLI_PostProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.monitor.sonas.alert.SonasAlertingHelper;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

@SuppressWarnings("rawtypes")
public class SONAS_ControlFilesystemCreatePostProcess extends SONAS_ControlPostProcess {

	/**
	 * Package-private, created with the instance and reused for every call on it.
	 */
	SharePostProcessor sharePostProcessor = new SharePostProcessor();

	public SONAS_ControlFilesystemCreatePostProcess(Map<String, Object> pPostProcessData) {
		super(pPostProcessData);
	}

	@Override
	protected void doPostProcess(
			final BasicExternalProcess bEp,
			final NAPIProcessor np,
			final HashMap pParameters,
			final List<TPCAsyncResult> pResult)
	    throws ParameterException, SQLException {


		// Retrieve the storage subsystem
		String[] filesystems = (String[])pResult.get(0).getResults();
		// The third part of the first filesystem's key, split into three, names the subsystem; an
		// empty result list fails just above with IndexOutOfBoundsException.
		String[] mKey = NASReportingOperationsHelper.splitKey(filesystems[0],3);
		StorageSubsystem system = null;

		// Opened just for the lookup and closed in finally whatever happens; lookup errors become
		// a RuntimeException and close errors are dropped.
		DBConnection mCon = ServiceUtils.getConnection();
		try
		{
			system = ExternalKeyManager.getStorageSubsystem(mKey[2], mCon);
		}
		catch (Exception e)
		{
			throw new RuntimeException("Failed to retrieve subsystem.");
		}
		finally
		{
			if (mCon != null)
			{
				try
				{
					if (!mCon.isClosed()) mCon.close();
				}
				catch (SQLException ingore) {}
			}
		}

		int systemID = system.getSubsystemId();
		// Here the SVC refresh runs ahead of NSD and share processing and for any system type; its
		// parameters are added to the caller's map.
		if (isDiskCreateCmd(bEp) && oneOrMoreSuccessful(pResult)) {
			pParameters.put("SUBSYSTEMID", mKey[2]);
			pParameters.put("DEVICEID", ""+systemID);
			pParameters.put("CAPABILITY", new CapabilityData());
			SVC_CLI_PostProcess svcPostProcess = new SVC_CLI_PostProcess(null,false);
			try {
				svcPostProcess.dbPostProcess(null,pParameters);

			} catch (Exception e) {
			    throw new RuntimeException("SVC post process failed");
			}

		}

		if (SONASDBHelper.isIFS(systemID)) {
			NsdPostProcessor nsdpostprocessor = new NsdPostProcessor();
			nsdpostprocessor.process(pResult);
		}

		sharePostProcessor.process(pResult);

		// update the attribute snapshot tables for the new filesystems that were created
		if (oneOrMoreSuccessful(pResult)) {
		    // Runs last, after share processing, and only when at least one command reported
		    // status 1.
		    updateAttributeSnapshotTablesAfterProvisioning(np.getNewEntities());
		}
	}

	 /**
     * Inserts the newly created filesystems into the attribute snapshot tables.
     * @param newEntities list of all new entities that were created in the DB
     */
    public void updateAttributeSnapshotTablesAfterProvisioning(Map<String, List<String>> newEntities) {

        List<String> newFilesystemIDs_String = newEntities.get("T_RES_FILESYSTEM");
        List<Integer> newFilesystemIDs = new Vector<Integer>();
        // If newEntities has no T_RES_FILESYSTEM entry nothing is inserted; otherwise each id
        // string is parsed, e.g. ["42", "43"] becomes [42, 43], and a non-numeric id throws
        // NumberFormatException before the insert.
        if (newFilesystemIDs_String != null ) {
            for (String newFilesystemId_string : newFilesystemIDs_String) {
                newFilesystemIDs.add(Integer.parseInt(newFilesystemId_string));
            }
            SonasAlertingHelper.insertNewFilesystemsIntoAttributeSnapshotTables(newFilesystemIDs);
        }
    }

    private boolean isDiskCreateCmd(BasicExternalProcess bEp) {
		boolean isDiskCreateCmd = false;
		SONAS_ControlExternalProcess sEp =  null; // Control Specific external process data

		if (bEp != null) {
			sEp =   (SONAS_ControlExternalProcess)bEp;


			final Set<String> keys = sEp.opsData.keySet();
			if (keys!=null) {
				for (String key : keys) {
					// Prefix match on opsData keys, so any numbered variant of this task key also
					// counts; a null bEp gives false.
					if (key.startsWith("task_create_filesystem_create_disks")) {
						//we recognise the command but only want to do something after a successful run
						isDiskCreateCmd = true;
						break;
					}
				}
			}
		}

		return isDiskCreateCmd;
	}
}
