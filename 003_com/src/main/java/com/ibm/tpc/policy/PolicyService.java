/*
 * Runs the configuration-checker service inside the middleware service framework. Startup seeds
 * initial policy data, gives an end time to snapshot metadata rows that lack one, and starts the
 * change-rover daemon plus the snapshot purge and event snapshot threads; shutdown stops those
 * same workers. The public status object moves through run-status codes as these steps proceed.
 * Policy, profile and checker calls each build a fresh PolicyServiceAPI or ConfigCheckerService
 * and delegate to it, so this class keeps no policy state of its own.
 */
package com.ibm.tpc.policy;

import com.ibm.autonomic.policy.pss.PolicyInfo;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResSnapshotMetadataTable;
import com.ibm.tpc.policy.api.ConfigCheckerRunResults;
import com.ibm.tpc.policy.api.IChangeRoverServiceAPI;
import com.ibm.tpc.policy.api.IConfigCheckerServiceAPI;
import com.ibm.tpc.policy.api.IPolicyServiceAPI;
import com.ibm.tpc.policy.api.Policy;
import com.ibm.tpc.policy.api.PolicyParameterValue;
import com.ibm.tpc.policy.api.PolicyProfile;
import com.ibm.tpc.policy.api.PolicyServiceAPI;
import com.ibm.tpc.policy.changerover.ChangeRoverDaemon;
import com.ibm.tpc.policy.changerover.DeviceSnapshotPurgeThread;
import com.ibm.tpc.policy.changerover.EventSnapshotCreateThread;
import com.ibm.tpc.policy.configurationchecker.ConfigCheckerService;
import com.ibm.tpc.policy.configurationchecker.init.InitPolicyPopulator;
import com.syrerio.sanmgmt.middleware.data.Status;

import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

public class PolicyService implements
	com.syrerio.sanmgmt.middleware.interfaces.IService,
    IPolicyServiceAPI, IConfigCheckerServiceAPI, IChangeRoverServiceAPI {

  /**
   * Begins at run status 5 with severity 6, per the inline labels. Startup and shutdown overwrite
   * the run status, and getStatus returns this same object, so callers see later changes.
   */
  public com.syrerio.sanmgmt.middleware.data.Status status =
		new com.syrerio.sanmgmt.middleware.data.Status(5 /*RUN_SAVED_STOPPED*/, 6 /*SEV_GOOD*/);

  /**
   * Static and shared by all instances; set in startup and read by shutdown, crSettingsUpdated and
   * createSnapshot, which each skip the daemon while this is null.
   */
  private static ChangeRoverDaemon crDaemon = null;
  /**
   * Per-instance, unlike the other two workers, so shutdown stops it only on the instance whose
   * startup created it.
   */
  private DeviceSnapshotPurgeThread dsPurgeThread = null;
  /**
   * Static so getEventSnapshotCreateThread can return it without an instance; stays as it was
   * until startup reaches the step that creates the thread.
   */
  private static EventSnapshotCreateThread eventCreateThread = null;

  public static final String SERVICE_NAME = "ConfigurationChecker";

	public static String className = PolicyService.class.getName();

	/**
	 * <code>getDescription</code>
	 *
	 * @return
	 * a string containing the service's description
	 */
	public String getDescription() {
		String mDesc = "Service that provides configuration analysis and history functions.";
		return mDesc;
	}

	/**
	 * <code>getName</code>
	 *
	 * @return
	 * a string containing the service's unique name
	 */
	public String getName() {
		return (SERVICE_NAME);
	}

	/**
	 * <code>getStats</code>
	 *
	 * @return
	 * a string containing the service's statistics
	 */
	public String getStats() {
		return ("OK");
	}

	/**
	 * <code>getStatus</code>
	 *
	 * @return
	 * a <code>Status</code> value
	 */
	public Status getStatus() {
		return (status);
	}

	/**
	 * <code>getVersion</code>
	 *
	 * @return
	 * a string containing the service's version
	 */
	public String getVersion() {
		return ("5.2.4.1");
	}

	/**
	 * <code>remove</code>
	 * specifies that the service should remove itself from the system
	 *
	 * @return
	 */
        @Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public boolean remove()
	{
		// No removal work is done; callers always get false.
		return (false);
	}

	/**
	 * <code>restore</code>
	 * restores the service's saved state
	 *
	 * @return
	 * restore's its saved state
	 */
        @Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public boolean restore()
	{
		return (false);
	}

	/**
	 * <code>saveState</code>
	 * saves the service's current state
	 *
	 * @return
	 * saves the service's current state
	 */
        @Authorize(functionGroups= FunctionGroup.TPC_ADMIN)
	public boolean saveState()
	{
		return (false);
	}

	/**
	 * <code>shutdown</code>
	 * shutdown the service
	 *
	 * @return
	 * shutdown the service
	 */
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public boolean shutdown() {
		// Sets 11 before stopping the workers and 10 once all three shutdown calls return; each
		// worker is skipped while its field is null, for example after a startup that failed
		// before creating it.
		status.setRunStatus(11);  //SHUTDOWN_IN_PROG

		if (crDaemon != null) crDaemon.shutdown();
		if (dsPurgeThread != null) dsPurgeThread.shutdown();
		if (eventCreateThread != null) eventCreateThread.shutdown();

		status.setRunStatus(10);  //SHUTDOWN

		// Reached only if no worker shutdown throws; an exception from one propagates and leaves
		// the run status at 11.
		return (true);
	}

	/**
	 * <code>startup</code>
	 * starts up the service
	 *
	 * @return
	 * a <code>boolean</code> value
	 */
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public boolean startup() {
		final String methodName = "startup";

		// Run status 9 holds until this method ends with 8 on success or 2 on any exception.
		status.setRunStatus(9); //STARTUP_IN_PROG

		try {
			// Constructed only for what its constructor does; the instance is not kept. An
			// exception here ends startup before any worker exists.
			new InitPolicyPopulator();

			// Runs before any worker starts, so rows still lacking an end time get one before new
			// snapshot work can begin; it catches its own errors and never fails startup.
			clearSnapshotProcessStatus();

			// Stored in the static field before initialize is called, so shutdown can still reach
			// the daemon if initialize throws.
			crDaemon = ChangeRoverDaemon.getInstance();
            crDaemon.initialize();

            dsPurgeThread = new DeviceSnapshotPurgeThread();
            dsPurgeThread.start();
            
            eventCreateThread = new EventSnapshotCreateThread();
            eventCreateThread.start();
	    } catch (Exception e) {
		    // Workers already started by this point keep running; only the status changes to 2 and
		    // false is returned.
		    e.printStackTrace();
		    status.setRunStatus(2); //FAILED
		    return (false);
	    }

		// Reached only when every step above finished without an exception.
		status.setRunStatus(8); //RUNNING
		return (true);
	}

    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public ConfigCheckerRunResults executeConfigChecker(PolicyProfile policyProfile,
														short dataScopeType,
														String dataScopeValue
	                                                   ) throws TPCServerException,
													   			TPCRemoteException,
													   		    InvalidParameterException,
													   		    MissingParameterException
	{
		System.out.println("test");

		// One ConfigCheckerService instance serves setup, run and close in that order. The setup
		// and close results are not returned, and an exception from the run propagates before
		// close is called.
		ConfigCheckerService cfgAPI = new ConfigCheckerService();
		TPCResult result = cfgAPI.startConfigCheckerSetup(policyProfile);

		ConfigCheckerRunResults results = cfgAPI.executeConfigChecker(policyProfile, dataScopeType, dataScopeValue);

		result = cfgAPI.closeConfigCheckerSetup();

		return results;
	}

	public TPCResult startConfigCheckerSetup(PolicyProfile profile) throws TPCServerException, TPCRemoteException {
		// Builds a ConfigCheckerService for this call only; closeConfigCheckerSetup builds a
		// separate one, so the two calls share no instance here.
		ConfigCheckerService cfgAPI = new ConfigCheckerService();
		TPCResult results = cfgAPI.startConfigCheckerSetup(profile);

		return results;
	}

	public TPCResult closeConfigCheckerSetup() throws TPCServerException, TPCRemoteException {
		ConfigCheckerService cfgAPI = new ConfigCheckerService();
		TPCResult results = cfgAPI.closeConfigCheckerSetup();

		return results;
	}

	public Policy[] getAllPolicies() throws TPCServerException, TPCRemoteException {
		// Like the other policy and profile methods below, builds a new PolicyServiceAPI per call
		// and returns its result unchanged.
		PolicyServiceAPI psAPI = new PolicyServiceAPI();
		Policy[] results = psAPI.getAllPolicies();

		return results;
	}

    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public TPCResult createParametricPolicy(int templateId, String policyName,
    	    							    String description,
    	    								PolicyParameterValue[] values)
    	    								throws TPCServerException,
    	    								TPCRemoteException, InvalidParameterException,
    	    								MissingParameterException
    {

		// Arguments are passed through without checks here, so the declared parameter exceptions
		// arise inside PolicyServiceAPI.
		PolicyServiceAPI psAPI = new PolicyServiceAPI();
		TPCResult results = psAPI.createParametricPolicy(templateId,
														 policyName,
														 description,
														 values
														);
		return results;
	}

    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public TPCResult deleteParametricPolicy(int policyId) throws TPCServerException, TPCRemoteException,
    														     InvalidParameterException, MissingParameterException
    {
		PolicyServiceAPI psAPI = new PolicyServiceAPI();
		TPCResult results = psAPI.deleteParametricPolicy(policyId);

    	return results;
    }

    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public TPCResult modifyParametricPolicy(int policyId,
											int templateId,
											String name,
											String description,
											PolicyParameterValue[] values
											) throws TPCServerException,
											  		 TPCRemoteException,
											  		 InvalidParameterException,
											  		 MissingParameterException
	{

		PolicyServiceAPI psAPI = new PolicyServiceAPI();
		TPCResult results = psAPI.modifyParametricPolicy(policyId,
														 templateId,
														 name,
														 description,
														 values
														);
		return results;
	}

    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public TPCResult createPolicyProfile(String name,
										 String description,
										 Policy[] policies
									    ) throws TPCServerException,
									   			 TPCRemoteException,
									   			 InvalidParameterException,
									   			 MissingParameterException
	{

		PolicyServiceAPI psAPI = new PolicyServiceAPI();
		TPCResult results = psAPI.createPolicyProfile(name, description, policies);

		return results;
	}

    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public TPCResult deletePolicyProfile(int policyProfileId) throws TPCServerException,
    													 TPCRemoteException,
       												     InvalidParameterException,
       												     MissingParameterException
	{
		PolicyServiceAPI psAPI = new PolicyServiceAPI();
		TPCResult results = psAPI.deletePolicyProfile(policyProfileId);

		return results;
	}

    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public TPCResult modifyPolicyProfile(int policyProfileId,
										 String name,
										 String description,
										 Policy[] policies
										) throws TPCServerException,
								   				 TPCRemoteException,
								   				 InvalidParameterException,
								   				 MissingParameterException
	{

		PolicyServiceAPI psAPI = new PolicyServiceAPI();
		TPCResult results = psAPI.modifyPolicyProfile(policyProfileId, name, description, policies);

		return results;
	}

	/**
	 * Read-only lookups such as this one carry no Authorize annotation, unlike the create, modify
	 * and delete calls.
	 */
	public Policy getPolicyInfo(int policyID) throws TPCServerException, TPCRemoteException {
		PolicyServiceAPI psAPI = new PolicyServiceAPI();
		Policy results = psAPI.getPolicyInfo(policyID);

		return results;
	}

	public PolicyProfile[] getAllPolicyProfiles() throws TPCServerException, TPCRemoteException {
		PolicyServiceAPI psAPI = new PolicyServiceAPI();
		PolicyProfile[] results = psAPI.getAllPolicyProfiles();

		return results;
	}

	public PolicyProfile getPoliciesInProfile(int policyProfileID) throws TPCServerException, TPCRemoteException {
		PolicyServiceAPI psAPI = new PolicyServiceAPI();
		PolicyProfile results = psAPI.getPoliciesInProfile(policyProfileID);

		return results;
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.middleware.interfaces.IService#getLocalizedName(java.util.Locale)
	 */
	public String getLocalizedName(Locale locale) {
		ResourceBundle rb = null;
		// Uses standard ResourceBundle fallback for the locale; a missing bundle or key throws
		// MissingResourceException instead of returning null.
		rb = ResourceBundle.getBundle(
        "com.ibm.tpc.resources.ServiceMessages", locale);
		return (rb.getString("ConfigurationChecker_Name"));
	}

	/* (non-Javadoc)
	 * @see com.syrerio.sanmgmt.middleware.interfaces.IService#getLocalizedDescription(java.util.Locale)
	 */
	public String getLocalizedDescription(Locale locale) {
		ResourceBundle rb = null;
		rb = ResourceBundle.getBundle(
        "com.ibm.tpc.resources.ServiceMessages", locale);
		// Same bundle as getLocalizedName, read under the description key.
		return (rb.getString("ConfigurationChecker_Description"));
	}

	public Policy getPolicyInfo1(PolicyInfo pInfo) throws TPCServerException,TPCRemoteException {
		PolicyServiceAPI psAPI = new PolicyServiceAPI();
		// Passes the PolicyInfo object itself, not an id, to PolicyServiceAPI.
		Policy results = psAPI.getPolicyInfo1(pInfo);

		return results;
	}

    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public void crSettingsUpdated() {
		// Does nothing before any startup has set the daemon, or after a startup that failed
		// before reaching it.
		if (crDaemon != null) crDaemon.crSettingsUpdated();
   }

    @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
    public void createSnapshot(String snapshotName) {
        // The name goes to the daemon unchecked; the call is skipped while no daemon is set.
        if (crDaemon != null) crDaemon.createSnapshot(snapshotName);
    }
	
	public static EventSnapshotCreateThread getEventSnapshotCreateThread(){
	    // Null until startup creates the thread. Shutdown does not clear the field, so a stopped
	    // thread can still be returned afterwards.
	    return eventCreateThread;
	}
    private void clearSnapshotProcessStatus() {

        // The trace entry is matched by an exit call on every path out of this method.
        final LogTraceHelper mLTH = LogTraceHelper.entry(this, "clearSnapshotProcessStatus", null);

        DBConnection con = ServiceUtils.getConnection();
        // Without a connection nothing is updated; the method returns quietly and startup goes on.
        if(con == null) {
            mLTH.traceError("No DB connection received", null);
            mLTH.exit(null);
            return;
        }

        try {
        	// The timestamp is obtained through the connection, and any failure here is caught
        	// below like an update failure.
        	Timestamp currTs = CurrentTime.getTimestamp(con);

            // close out snapshots left without an end time
            String mUpdateSQL =
                "UPDATE "
                + TResSnapshotMetadataTable.getTablename()
                + " " + "SET "
                + "SNAPSHOT_END_TIME"
                + " = '"
                + currTs
                + "' "
                + "WHERE "
                + "SNAPSHOT_END_TIME"
                + " IS NULL ";

            // The statement embeds the timestamp's string form in quotes and sets it on every row
            // whose end time is null; the full text is traced before it runs.
            mLTH.traceHigh(mUpdateSQL);
            // Failures are only traced in the catch below, so this step never propagates an
            // exception to startup.
            ComplexQuery.sqlUpdate(con, mUpdateSQL, new Hashtable<>());

        } catch( Exception e ) {
            mLTH.traceError("Error in clear snapshot process status", e);
        } finally {
            try {
                // Runs whether or not the update succeeded; errors from closing the connection are
                // discarded.
                if(con != null && !con.isClosed()) {
                    con.close();
                }
            } catch (Exception ignore) {}
        }

        // Reached after both a successful update and a caught error; the no-connection path exits
        // earlier.
        mLTH.exit(null);
    }
}
