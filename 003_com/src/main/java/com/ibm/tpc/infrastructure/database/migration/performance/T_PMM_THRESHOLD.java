package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Performs the migration for the table T_PMM_THRESHOLD.
 */
public class T_PMM_THRESHOLD extends ATable
{
	private final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Sample Vendor\n" +
		"(C)Copyright Sample Vendor 2004.\n" +
		"All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" +
		"or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

	private final String targetTableName = "T_PMM_THRESHOLD";

	/**
	 * The order here fixes the parameter and column positions used by Tuple.load and Tuple.store,
	 * and the update statement's key parameter number (17, one past the sixteen columns). Any
	 * added, removed or reordered column must be matched in all three places.
	 */
	private final String[] targetColNames = {	"POLICY_ID",
												"COMP_TYPE",
												"THRESH_TYPE",
												"THRESH_ID",
												"NAME_KEY",
												"DESC_KEY",
												"ORIGIN",
												"CONDITION",
												"ASCENDING",
												"ENABLED",
												"CRIT_STRESS",
												"WARN_STRESS",
												"WARN_IDLE",
												"CRIT_IDLE",
												"EVENT_LEVEL",
												"SUPPRESS"
											};
	
	/* Metrics from T_PMM_VTHRESHOLD and T_PMM_LTHRESHOLD */
	public static final String METRIC_Q_SAMP_DEV_UTIL_DG     = "Q_SAMP_DEV_UTIL_DG";
	public static final String METRIC_Q_CL_AVG_HOLD_TIME     = "Q_CL_AVG_HOLD_TIME";
	public static final String METRIC_Q_CL_NVS_FULL_PRCT     = "Q_CL_NVS_FULL_PRCT";
	public static final String METRIC_Q_CL_IO_RATE           = "Q_CL_IO_RATE";
	public static final String METRIC_Q_VD_TOT_RW_IO_VDIOG   = "Q_VD_TOT_RW_IO_VDIOG";
	public static final String METRIC_Q_VD_TOT_RW_BLK_VDIOG  = "Q_VD_TOT_RW_BLK_VDIOG";
	public static final String METRIC_Q_MD_TOT_RW_IO_MDMDG   = "Q_MD_TOT_RW_IO_MDMDG";
	public static final String METRIC_Q_MD_TOT_RW_BLK_MDMDG  = "Q_MD_TOT_RW_BLK_MDMDG";
	public static final String METRIC_Q_IO_SEQ_PRCT_DG		 = "Q_IO_SEQ_PRCT_DG";

	/* Threshold constants */
	// For both disk and rank type threshold
	public static final String THRESH_DISK_UTIL_PERC_NAME = "THRESH_DISK_UTIL_PERC_NAME";
	// For setting cache hold time on ESS
	public static final String THRESH_CACHE_HOLD_TIME_NAME = "THRESH_CACHE_HOLD_TIME_NAME";
	// Setting NVS full % checking
	public static final String THRESH_NVS_FULL_PERC_NAME = "THRESH_NVS_FULL_PERC_NAME";
	// Setting I/O rate for cluster, vdisk or volume groups/
	//     | Setting total I/O rate for cluster or total volume group total I/O rate on ESS 
	public static final String THRESH_IO_RATE_NAME = "THRESH_IO_RATE_NAME";
	//     | Setting total data rate for cluster or total volume group total data rate on ESS
	public static final String THRESH_DATA_RATE_NAME = "THRESH_DATA_RATE_NAME";
	// General Port constants
	//     | Setting total I/O rate for front end ports on group 
	private static final String THRESH_PORT_IO_RATE_NAME = "THRESH_PORT_IO_RATE_NAME";
	//     | Setting total data rate for front end ports on group
	private static final String THRESH_PORT_DATA_RATE_NAME = "THRESH_PORT_DATA_RATE_NAME";
	//     | Setting response time for front end ports on group
	private static final String THRESH_PORT_RESP_TIME_NAME = "THRESH_PORT_RESP_TIME_NAME";
	// Backend Port constants
	//     | Setting total I/O rate for back end ports on group 
	private static final String THRESH_BACK_IO_RATE_NAME = "THRESH_BACK_IO_RATE_NAME";
	//     | Setting total data rate for back end ports on group
	private static final String THRESH_BACK_DATA_RATE_NAME = "THRESH_BACK_DATA_RATE_NAME";
	//     | Setting response time for back end ports on group
	private static final String THRESH_BACK_RESP_TIME_NAME = "THRESH_BACK_RESP_TIME_NAME";

	//
	// Description texts
	//
	// For both disk and rank type threshold
	public static final String THRESH_DISK_UTIL_PERC_DESC = "THRESH_DISK_UTIL_PERC_DESC";
	// For setting cache hold time on ESS
	public static final String THRESH_CACHE_HOLD_TIME_DESC = "THRESH_CACHE_HOLD_TIME_DESC";
	// Setting NVS full % checking
	public static final String THRESH_NVS_FULL_PERC_DESC = "THRESH_NVS_FULL_PERC_DESC";
	// Setting I/O rate for cluster, vdisk or volume groups/
	//     | Setting total I/O rate for cluster or total volume group total I/O rate on ESS 
	public static final String THRESH_IO_RATE_DESC = "THRESH_IO_RATE_DESC";
	//     | Setting total data rate for cluster or total volume group total data rate on ESS
	public static final String THRESH_DATA_RATE_DESC = "THRESH_DATA_RATE_DESC";
	// General Port constants
	//     | Setting total I/O rate for front end ports on group 
	private static final String THRESH_PORT_IO_RATE_DESC = "THRESH_PORT_IO_RATE_DESC";
	//     | Setting total data rate for front end ports on group
	private static final String THRESH_PORT_DATA_RATE_DESC = "THRESH_PORT_DATA_RATE_DESC";
	//     | Setting response time for front end ports on group
	private static final String THRESH_PORT_RESP_TIME_DESC = "THRESH_PORT_RESP_TIME_DESC";
	// Backend Port constants
	//     | Setting total I/O rate for back end ports on group 
	private static final String THRESH_BACK_IO_RATE_DESC = "THRESH_BACK_IO_RATE_DESC";
	//     | Setting total data rate for back end ports on group
	private static final String THRESH_BACK_DATA_RATE_DESC = "THRESH_BACK_DATA_RATE_DESC";
	//     | Setting response time for back end ports on group
	private static final String THRESH_BACK_RESP_TIME_DESC = "THRESH_BACK_RESP_TIME_DESC";

	/**
	 * Minus one means no id has been handed out yet; the first call to getNextThreshID replaces it
	 * with the highest THRESH_ID already in the target table. The value is kept for the life of
	 * this object, so all three migration steps share one sequence.
	 */
	private int currentThreshId = -1;

	/**
	 * Invokes the various migration methods to migration values
	 *   for this table from the source data.
	 * @return The total number of rows inserted across all invocations of the table.
	 * @throws com.ibm.tpc.infrastructure.database.migration.MigrationException 
	 */
	public int migrate() throws MigrationException
	{
		// The order of the steps matters. The created policies are first filled from the source
		// thresholds. The defaults step then looks at what that step inserted and adds only the
		// threshold types that are still absent. The existing-policy step runs last and only
		// rewrites rows that still equal a default.
		int ret = 0;
		ret += migrateByCreatedPolicies();
		ret += createMissingThresholdsFromDefaults();
		ret += migrateByExistingPolicies();
		return ret;
	}

	/**
	 * Adds in any missing thresholds from the default threshold list.
	 * @return The total number of rows inserted across all invocations of the table.
	 * @throws MigrationException
	 */
	private int createMissingThresholdsFromDefaults() throws MigrationException {
		Tracer tracer = getTracer();
		Logger logger = getLogger();
		String METHOD = "migrateByCreatedPolicies";
		tracer.traceEntry(this, METHOD);

		int insertCount = 0;

		// For each created policy, see which thresholds are already listed
		// and add in the missing defaults based on the type of device
		Hashtable createdPolicies = T_PMM_THRESHOLD_POLICY.getCreatedPolicies();
		PreparedStatement psTypeQuery = null;
		ResultSet rsType = null;
		PreparedStatement psPidQuery = null;
		ResultSet rsPidQuery = null;
		PreparedStatement psInsert = null;
		try	{	
			psInsert = prepareInsertStatement(
					getTargetTableName(),
					getTargetColumnNames());

			// The keys are scope strings and the values are Integer policy ids. Enumeration order
			// is whatever Hashtable gives, so the threshold ids handed out do not follow policy
			// order.
			Enumeration e = createdPolicies.keys();
			while (e.hasMoreElements()) {
				String scope = (String)e.nextElement();
				int pId = ((Integer)createdPolicies.get(scope)).intValue();

				// First, load the default threshold settings for this type of device
				psTypeQuery = prepareQueryStatement(
						getTargetConnection(),
						getTargetSchema(),
						"T_PMM_THRESHOLD_POLICY",
						new String[] {"DEV_TYPE"},
						new String[] {"POLICY_ID"});
				psTypeQuery.setInt(1, pId);
				rsType = psTypeQuery.executeQuery();
				Hashtable defaultThresholds = null;
				if(rsType.next()) {
					short type = rsType.getShort(1);
					switch(type) {
					case 1:
					case 2:
					case 3:
						defaultThresholds = getDefaultESSThresholds();
						break;
					case 4:
						defaultThresholds = getDefaultSVCThresholds();
						break;
					default:
						break;
					}
				} else {
					getTracer().trace(8, this, "createMissingThresholdsFromDefaults()", "rsType ResultSet has no entries.");
				}

				if(defaultThresholds != null) {
					psPidQuery = prepareQueryStatement(
							getTargetConnection(),
							getTargetSchema(),
							"T_PMM_THRESHOLD",
							targetColNames,
							new String[] {"POLICY_ID"});
					psPidQuery.setInt(1, pId);
					rsPidQuery = psPidQuery.executeQuery();
					// One Tuple is reused for every row, because only THRESH_TYPE is read from it
					// before the next load.
					Tuple existingTuple = new Tuple();
					while (rsPidQuery.next()) {
						existingTuple.load(rsPidQuery);
						// The default tables are keyed by Short, so the lookup must box the type
						// as a Short. An Integer of the same value would never match.
						Short s = new Short(existingTuple.getTHRESH_TYPE());
						if (defaultThresholds.containsKey(s)) {
							// The default set is built fresh for each policy, so removing entries
							// here affects only this policy. Whatever is left afterwards is
							// exactly the set of missing types.
							defaultThresholds.remove(s);
						}
					}

					Enumeration p = defaultThresholds.keys();
					while(p.hasMoreElements()) {
						Tuple def = (Tuple)defaultThresholds.get(p.nextElement());
						// The default Tuples carry no policy, origin or id, so these three fields
						// are filled in just before the insert. Each insert takes a new id from
						// the shared sequence.
						def.setPOLICY_ID(pId);
						def.setORIGIN((short)3);
						def.setTHRESH_ID(getNextThreshID());
						def.store(psInsert);
						psInsert.execute();
						insertCount++;
					}
				}
			}
		} catch (SQLException e)	{
			tracer.traceException(this, METHOD, e);
			logger.logException((short)3, this, METHOD, e);
			throw new MigrationException(
					e.getLocalizedMessage(),
					(short)26);
		} finally {
			if (rsType != null) {
				try {
					Statement stmt = rsType.getStatement();
					rsType.close();
					stmt.close();
				} catch (SQLException e) {
					tracer.traceException(this, METHOD, e);
				}
			}
			if (rsPidQuery != null) {
				try {
					Statement stmt = rsPidQuery.getStatement();
					rsPidQuery.close();
					stmt.close();
				} catch (SQLException e) {
					tracer.traceException(this, METHOD, e);
				}
			}

			if (psTypeQuery != null) {
				try {
					psTypeQuery.close();
				} catch (SQLException e) {
					tracer.traceException(this, METHOD, e);
				}
			}
			if (psPidQuery != null) {
				try {
					psPidQuery.close();
				} catch (SQLException e) {
					tracer.traceException(this, METHOD, e);
				}
			}
			if (psInsert != null) {
				try {
					psInsert.close();
				} catch (SQLException e) {
					tracer.traceException(this, METHOD, e);
				}
			}
		}	// End finally
		return insertCount;
	}

	/**
	 * Retrieves a new/unique thresh ID for use during the migration.
	 * @return the next threshold id, one above the highest id handed out so far.
	 * @throws SQLException
	 */
	private int getNextThreshID() throws SQLException {
		// The table is read only once. Later calls just increment the cached value. Example: if
		// the highest existing THRESH_ID is 41, the calls return 42, 43, 44 and so on. On an empty
		// table MAX gives SQL NULL, getInt reads it as 0, and the first id returned is 1.
		if(currentThreshId == -1) {
			// This is never perfectly reliable but will work in most cases
			String sql = "SELECT MAX(THRESH_ID) FROM " + getTargetSchema() + "." + "T_PMM_THRESHOLD";
			ResultSet rs = null;
			PreparedStatement ps = null;
			try {
				ps = getTargetConnection().prepareStatement(sql);
				rs = ps.executeQuery();
				// With no row, the value stays at -1 and the increment below yields 0.
				if (rs.next()) {
					currentThreshId = rs.getInt(1);
				}
			} finally {
				if(rs != null) {
					try { rs.close(); } catch (Exception e) {}
				}
				if(ps != null) {
					try { ps.close(); } catch (Exception e) {}
				}
			}
		}
		
		currentThreshId++;
		
		return currentThreshId;
	}

	/**
	 * Creates a hash table of the default unsupressed thresholds on an SVC.
	 * @return A Hashtable that is pre-populated with the default thresholds for an SVC.
	 */
	private Hashtable getDefaultSVCThresholds() {
		// The keys are Short threshold types and the values are Tuples. The values are compared
		// with Tuple.equals when existing rows are checked against the defaults. Disabled entries
		// have -1 for both stress limits.
		Hashtable ret = new Hashtable(5);

		Tuple tup809 = new Tuple();
		tup809.setCOMP_TYPE((short)5);
		tup809.setTHRESH_TYPE((short)809);
		tup809.setNAME_KEY(THRESH_IO_RATE_NAME);
		tup809.setDESC_KEY(THRESH_IO_RATE_DESC);
		tup809.setCONDITION(82);
		tup809.setASCENDING((short)0);
		tup809.setENABLED((short)0);
		tup809.setCRIT_STRESS(-1);
		tup809.setWARN_STRESS(-1);
		tup809.setEVENT_LEVEL((short)1);
		ret.put(new Short((short)809), tup809);

		Tuple tup821 = new Tuple();
		tup821.setCOMP_TYPE((short)5);
		tup821.setTHRESH_TYPE((short)821);
		tup821.setNAME_KEY(THRESH_DATA_RATE_NAME);
		tup821.setDESC_KEY(THRESH_DATA_RATE_DESC);
		tup821.setCONDITION(83);
		tup821.setASCENDING((short)0);
		tup821.setENABLED((short)0);
		tup821.setCRIT_STRESS(-1);
		tup821.setWARN_STRESS(-1);
		tup821.setEVENT_LEVEL((short)1);
		ret.put(new Short((short)821), tup821);

		Tuple tup837 = new Tuple();
		tup837.setCOMP_TYPE((short)7);
		tup837.setTHRESH_TYPE((short)837);
		tup837.setNAME_KEY(THRESH_BACK_IO_RATE_NAME);
		tup837.setDESC_KEY(THRESH_BACK_IO_RATE_DESC);
		tup837.setCONDITION(79);
		tup837.setASCENDING((short)0);
		tup837.setENABLED((short)0);
		tup837.setCRIT_STRESS(-1);
		tup837.setWARN_STRESS(-1);
		tup837.setEVENT_LEVEL((short)1);
		ret.put(new Short((short)837), tup837);

		Tuple tup840 = new Tuple();
		tup840.setCOMP_TYPE((short)7);
		tup840.setTHRESH_TYPE((short)840);
		tup840.setNAME_KEY(THRESH_BACK_DATA_RATE_NAME);
		tup840.setDESC_KEY(THRESH_BACK_DATA_RATE_DESC);
		tup840.setCONDITION(80);
		tup840.setASCENDING((short)0);
		tup840.setENABLED((short)0);
		tup840.setCRIT_STRESS(-1);
		tup840.setWARN_STRESS(-1);
		tup840.setEVENT_LEVEL((short)1);
		ret.put(new Short((short)840), tup840);

		Tuple tup843 = new Tuple();
		tup843.setCOMP_TYPE((short)11);
		tup843.setTHRESH_TYPE((short)843);
		tup843.setNAME_KEY(THRESH_BACK_RESP_TIME_NAME);
		tup843.setDESC_KEY(THRESH_BACK_RESP_TIME_DESC);
		tup843.setCONDITION(81);
		tup843.setASCENDING((short)0);
		tup843.setENABLED((short)0);
		tup843.setCRIT_STRESS(-1);
		tup843.setWARN_STRESS(-1);
		tup843.setEVENT_LEVEL((short)1);
		ret.put(new Short((short)843), tup843);

		return ret;
	}

	/**
	 * Creates a hash table of the default unsupressed thresholds on an ESS.
	 * @return A Hashtable that is pre-populated with the default thresholds for an ESS.
	 */
	private Hashtable getDefaultESSThresholds() {
		// The same layout is used as for the SVC defaults. Only the 832, 834 and 850 entries are
		// enabled with real limits. In 834, ASCENDING is 1 and the critical limit (30) is below
		// the warning limit (60), while the others use ASCENDING 0 with critical above warning.
		Hashtable ret = new Hashtable(8);

		Tuple tup809 = new Tuple();
		tup809.setCOMP_TYPE((short)3);
		tup809.setTHRESH_TYPE((short)809);
		tup809.setNAME_KEY(THRESH_IO_RATE_NAME);
		tup809.setDESC_KEY(THRESH_IO_RATE_DESC);
		tup809.setCONDITION(82);
		tup809.setASCENDING((short)0);
		tup809.setENABLED((short)0);
		tup809.setCRIT_STRESS(-1);
		tup809.setWARN_STRESS(-1);
		tup809.setEVENT_LEVEL((short)1);
		ret.put(new Short((short)809), tup809);

		Tuple tup821 = new Tuple();
		tup821.setCOMP_TYPE((short)3);
		tup821.setTHRESH_TYPE((short)821);
		tup821.setNAME_KEY(THRESH_DATA_RATE_NAME);
		tup821.setDESC_KEY(THRESH_DATA_RATE_DESC);
		tup821.setCONDITION(83);
		tup821.setASCENDING((short)0);
		tup821.setENABLED((short)0);
		tup821.setCRIT_STRESS(-1);
		tup821.setWARN_STRESS(-1);
		tup821.setEVENT_LEVEL((short)1);
		ret.put(new Short((short)821), tup821);

		Tuple tup832 = new Tuple();
		tup832.setCOMP_TYPE((short)3);
		tup832.setTHRESH_TYPE((short)832);
		tup832.setNAME_KEY(THRESH_NVS_FULL_PERC_NAME);
		tup832.setDESC_KEY(THRESH_NVS_FULL_PERC_DESC);
		tup832.setCONDITION(84);
		tup832.setASCENDING((short)0);
		tup832.setENABLED((short)1);
		tup832.setCRIT_STRESS(10);
		tup832.setWARN_STRESS(3);
		tup832.setEVENT_LEVEL((short)1);
		ret.put(new Short((short)832), tup832);

		Tuple tup834 = new Tuple();
		tup834.setCOMP_TYPE((short)3);
		tup834.setTHRESH_TYPE((short)834);
		tup834.setNAME_KEY(THRESH_CACHE_HOLD_TIME_NAME);
		tup834.setDESC_KEY(THRESH_CACHE_HOLD_TIME_DESC);
		tup834.setCONDITION(85);
		tup834.setASCENDING((short)1);
		tup834.setENABLED((short)1);
		tup834.setCRIT_STRESS(30);
		tup834.setWARN_STRESS(60);
		tup834.setEVENT_LEVEL((short)1);
		ret.put(new Short((short)834), tup834);

		Tuple tup850 = new Tuple();
		tup850.setCOMP_TYPE((short)10);
		tup850.setTHRESH_TYPE((short)850);
		tup850.setNAME_KEY(THRESH_DISK_UTIL_PERC_NAME);
		tup850.setDESC_KEY(THRESH_DISK_UTIL_PERC_DESC);
		tup850.setCONDITION(78);
		tup850.setASCENDING((short)0);
		tup850.setENABLED((short)1);
		tup850.setCRIT_STRESS(80);
		tup850.setWARN_STRESS(50);
		tup850.setEVENT_LEVEL((short)1);
		ret.put(new Short((short)850), tup850);

		Tuple tup854 = new Tuple();
		tup854.setCOMP_TYPE((short)2);
		tup854.setTHRESH_TYPE((short)854);
		tup854.setNAME_KEY(THRESH_PORT_IO_RATE_NAME);
		tup854.setDESC_KEY(THRESH_PORT_IO_RATE_DESC);
		tup854.setCONDITION(86);
		tup854.setASCENDING((short)0);
		tup854.setENABLED((short)0);
		tup854.setCRIT_STRESS(-1);
		tup854.setWARN_STRESS(-1);
		tup854.setEVENT_LEVEL((short)1);
		ret.put(new Short((short)854), tup854);

		Tuple tup860 = new Tuple();
		tup860.setCOMP_TYPE((short)2);
		tup860.setTHRESH_TYPE((short)860);
		tup860.setNAME_KEY(THRESH_PORT_DATA_RATE_NAME);
		tup860.setDESC_KEY(THRESH_PORT_DATA_RATE_DESC);
		tup860.setCONDITION(87);
		tup860.setASCENDING((short)0);
		tup860.setENABLED((short)0);
		tup860.setCRIT_STRESS(-1);
		tup860.setWARN_STRESS(-1);
		tup860.setEVENT_LEVEL((short)1);
		ret.put(new Short((short)860), tup860);

		Tuple tup865 = new Tuple();
		tup865.setCOMP_TYPE((short)2);
		tup865.setTHRESH_TYPE((short)865);
		tup865.setNAME_KEY(THRESH_PORT_RESP_TIME_NAME);
		tup865.setDESC_KEY(THRESH_PORT_RESP_TIME_DESC);
		tup865.setCONDITION(88);
		tup865.setASCENDING((short)0);
		tup865.setENABLED((short)0);
		tup865.setCRIT_STRESS(-1);
		tup865.setWARN_STRESS(-1);
		tup865.setEVENT_LEVEL((short)1);
		ret.put(new Short((short)865), tup865);

		return ret;
	}
	
	/**
	 * Migration helper invoked when policies have already been defined on the system. This
	 *   is the case on migrations when there is already some content in the database prior
	 *   to performing the migration. 
	 * @return The total number of rows updated for pre-existing policies.
	 * @throws MigrationException
	 */
	private int migrateByExistingPolicies()	throws MigrationException
	{
		Tracer tracer = getTracer();
		Logger logger = getLogger();
		String METHOD = "migrateByCreatedPolicies";
		tracer.traceEntry(this, METHOD);

		int insertCount = 0;

		VTHRESHOLD vt = new VTHRESHOLD(logger, tracer);
		LTHRESHOLD lt = new LTHRESHOLD(logger, tracer);

		PreparedStatement psVQuery = null;
		PreparedStatement psLQuery = null;
		ResultSet rsV = null;
		ResultSet rsL = null;
		PreparedStatement psUpdate = null;

		// The keys are scope strings and the values are Integer policy ids, the same as for
		// created policies.
		Hashtable existingPolicies = T_PMM_THRESHOLD_POLICY.getExistingPolicies();
		
		PreparedStatement psTypeQuery = null;
		ResultSet rsType = null;
		PreparedStatement psExistingQuery = null;
		ResultSet rsExisting = null;
		try {
			// These two source queries are prepared once and re-executed with a new SCOPE for
			// every matching existing row.
			psVQuery = prepareQueryStatement(
					getSourceConnection(),
					getSourceSchema(),
					vt.getSourceTableName(),
					vt.getSourceColumnNames(),
					new String[] {"SCOPE"});
			psLQuery = prepareQueryStatement(
					getSourceConnection(),
					getSourceSchema(),
					lt.getSourceTableName(),
					lt.getSourceColumnNames(),
					new String[] {"SCOPE"});
			// The SET list covers all sixteen target columns, and the WHERE clause keys on
			// THRESH_ID as parameter 17.
			psUpdate = prepareUpdateStatement(
					getTargetConnection(),
					getTargetSchema(),
					"T_PMM_THRESHOLD",
					targetColNames,
					new String[] {"THRESH_ID"});
			
			Enumeration e = existingPolicies.keys();
			while (e.hasMoreElements()) {
				String scope = (String)e.nextElement();
				int pId = ((Integer)existingPolicies.get(scope)).intValue();

				psTypeQuery = prepareQueryStatement(
						getTargetConnection(),
						getTargetSchema(),
						"T_PMM_THRESHOLD_POLICY",
						new String[] {"DEV_TYPE"},
						new String[] {"POLICY_ID"});
				psTypeQuery.setInt(1, pId);
				rsType = psTypeQuery.executeQuery();
				
				Hashtable defaultThresholds = null;
				if(rsType.next()) {
					short type = rsType.getShort(1);
					switch(type) {
					case 1:
					case 2:
					case 3:
						defaultThresholds = getDefaultESSThresholds();
						break;
					case 4:
						defaultThresholds = getDefaultSVCThresholds();
						break;
					default:
						break;
					}
				} else {
					getTracer().trace(8, this, "migrateByExistingPolicies()", "rsType ResultSet has no entries.");
				}

				// Update existing records but keep the thresh ID
				psExistingQuery = prepareQueryStatement(
						getTargetConnection(),
						getTargetSchema(),
						"T_PMM_THRESHOLD",
						targetColNames,
						new String[] {"POLICY_ID"});
				psExistingQuery.setInt(1, pId);
				rsExisting = psExistingQuery.executeQuery();
				
				// All rows are read into memory before any update runs, so the updates cannot
				// disturb the open result set.
				ArrayList existingTuples = new ArrayList();
				while (rsExisting.next()) {
					Tuple existingTuple = new Tuple();
					existingTuple.load(rsExisting);
					existingTuples.add(existingTuple);
				}
				
				for(int i = 0; i < existingTuples.size(); i++) {
					Tuple t = (Tuple)existingTuples.get(i);
					// Hashtable.contains searches the values and uses Tuple.equals. That
					// comparison ignores POLICY_ID, THRESH_ID, ORIGIN and WARN_IDLE. Only a row
					// that still holds a default's settings is rewritten, so rows that have been
					// customized are left alone. A policy with no default set is skipped entirely.
					if(defaultThresholds != null && defaultThresholds.contains(existingTuples.get(i))) {
						VTHRESHOLD.Tuple vTupple = new VTHRESHOLD.Tuple();
						// Rows from both the V and L source tables are read into the VTHRESHOLD
						// tuple layout.
						VTHRESHOLD.Tuple lTuppple = new VTHRESHOLD.Tuple();
				
						psVQuery.setString(1, scope);
						psLQuery.setString(1, scope);
						rsV = psVQuery.executeQuery();
						rsL = psLQuery.executeQuery();
						
						Tuple temp = null;
						while (rsV.next()) {
							vTupple.load(rsV);
							temp = createThreshTuple(vTupple, pId);
							// A source row replaces this existing row only when it maps to the
							// same component type, threshold type, and name and description keys.
							// createThreshTuple has already used up a new id for it, and that id
							// is replaced here by the existing one.
							if(temp != null && t != null &&
									temp.getCOMP_TYPE() == t.getCOMP_TYPE() &&
									temp.getTHRESH_TYPE() == t.getTHRESH_TYPE() &&
									temp.getNAME_KEY().equals(t.getNAME_KEY()) &&
									temp.getDESC_KEY().equals(t.getDESC_KEY())) {
								// store writes this id as a column value, and parameter 17 repeats
								// it as the key, so the row keeps its id.
								temp.setTHRESH_ID(t.getTHRESH_ID());
								temp.store(psUpdate);
								psUpdate.setInt(17, t.getTHRESH_ID());
								psUpdate.execute();
								// This counts updated rows, not inserts. If several source rows
								// match one existing row, each of them updates it and each is
								// counted.
								insertCount++;
							}
						}
						
						while (rsL.next()) {
							lTuppple.load(rsL);
							temp = createThreshTuple(lTuppple, pId);
							if(temp != null && t != null &&
									temp.getCOMP_TYPE() == t.getCOMP_TYPE() &&
									temp.getTHRESH_TYPE() == t.getTHRESH_TYPE() &&
									temp.getNAME_KEY().equals(t.getNAME_KEY()) &&
									temp.getDESC_KEY().equals(t.getDESC_KEY())) {
								temp.setTHRESH_ID(t.getTHRESH_ID());
								temp.store(psUpdate);
								psUpdate.setInt(17, t.getTHRESH_ID());
								psUpdate.execute();
								insertCount++;
							}
						}
					}
				}
			}
		}
		catch (SQLException e) {
			tracer.traceException(this, METHOD, e);
			logger.logException ((short)3, this, METHOD, e);
			e.printStackTrace();
			throw new MigrationException(
				e.getLocalizedMessage(),
				(short)26);
		} finally {
			if (rsV != null) {
				try {
					Statement stmt = rsV.getStatement();
					rsV.close();
					stmt.close();
				} catch (SQLException e) {
					tracer.traceException(this, METHOD, e);
				}
			}
			if (rsL != null) {
				try {
					Statement stmt = rsL.getStatement();
					rsL.close();
					stmt.close();
				} catch (SQLException e) {
					tracer.traceException(this, METHOD, e);
				}
			}
			if (rsType != null) {
				try {
					Statement stmt = rsType.getStatement();
					rsType.close();
					stmt.close();
				} catch (SQLException e) {
					tracer.traceException(this, METHOD, e);
				}
			}
			if (rsExisting != null) {
				try {
					Statement stmt = rsExisting.getStatement();
					rsExisting.close();
					stmt.close();
				} catch (SQLException e) {
					tracer.traceException(this, METHOD, e);
				}
			}
			if (psVQuery != null) {
				try {
					psVQuery.close();
				} catch (SQLException e) {
					tracer.traceException(this, METHOD, e);
				}
			}
			if (psLQuery != null) {
				try {
					psLQuery.close();
				} catch (SQLException e) {
					tracer.traceException(this, METHOD, e);
				}
			}
			if (psUpdate != null) {
				try {
					psUpdate.close();
				} catch (SQLException e) {
					tracer.traceException(this, METHOD, e);
				}
			}
			if (psTypeQuery != null) {
				try {
					psTypeQuery.close();
				} catch (SQLException e) {
					tracer.traceException(this, METHOD, e);
				}
			}
			if (psExistingQuery != null) {
				try {
					psExistingQuery.close();
				} catch (SQLException e) {
					tracer.traceException(this, METHOD, e);
				}
			}
		}	// End finally

		return insertCount;
	}

	/**
	 * Performs the migration for the policies created by this migration
	 * @return The total number of rows inserted
	 * @throws MigrationException 
	 */
	private int migrateByCreatedPolicies()	throws MigrationException {
		Tracer tracer = getTracer();
		Logger logger = getLogger();
		String METHOD = "migrateByCreatedPolicies";
		tracer.traceEntry(this, METHOD);

		int insertCount = 0;

		VTHRESHOLD vt = new VTHRESHOLD(logger, tracer);
		LTHRESHOLD lt = new LTHRESHOLD(logger, tracer);
		
		Hashtable createdPolicies = T_PMM_THRESHOLD_POLICY.getCreatedPolicies();

		PreparedStatement psVQuery = null;
		PreparedStatement psLQuery = null;
		ResultSet rsV = null;
		ResultSet rsL = null;
		PreparedStatement psInsert = null;
		try {
			psVQuery = prepareQueryStatement(
					getSourceConnection(),
					getSourceSchema(),
					vt.getSourceTableName(),
					vt.getSourceColumnNames(),
					new String[] {"SCOPE"});
			psLQuery = prepareQueryStatement(
					getSourceConnection(),
					getSourceSchema(),
					lt.getSourceTableName(),
					lt.getSourceColumnNames(),
					new String[] {"SCOPE"});
			psInsert = prepareInsertStatement(
					getTargetTableName(),
					getTargetColumnNames());

			// One source tuple per table is reused across all rows and scopes, because load
			// overwrites every field before it is used.
			VTHRESHOLD.Tuple vTupple = new VTHRESHOLD.Tuple();
			VTHRESHOLD.Tuple lTuppple = new VTHRESHOLD.Tuple();
			Enumeration e = createdPolicies.keys();
			while (e.hasMoreElements()) {
					String scope = (String)e.nextElement();
					int pId = ((Integer)createdPolicies.get(scope)).intValue();

					// Every scope is one created policy. All V and L threshold rows for that scope
					// are inserted under the policy's id.
					psVQuery.setString(1, scope);
				psLQuery.setString(1, scope);
					rsV = psVQuery.executeQuery();
				rsL = psLQuery.executeQuery();
					while (rsV.next())	{
						vTupple.load(rsV);
					insertCount += insertThreshold(vTupple, pId, psInsert);
				}
				while (rsL.next())	{
					lTuppple.load(rsL);
					insertCount += insertThreshold(lTuppple, pId, psInsert);
				}
			}
		}
		catch (SQLException e) {
			tracer.traceException(this, METHOD, e);
			logger.logException ((short)3, this, METHOD, e);
			throw new MigrationException(
				e.getLocalizedMessage(),
				(short)26);
		} finally {
			if (rsV != null) {
				try {
					Statement stmt = rsV.getStatement();
					rsV.close();
					stmt.close();
				} catch (SQLException e) {
					tracer.traceException(this, METHOD, e);
				}
			}
			if (rsL != null) {
				try {
					Statement stmt = rsL.getStatement();
					rsL.close();
					stmt.close();
				} catch (SQLException e) {
					tracer.traceException(this, METHOD, e);
				}
			}
			if (psVQuery != null) {
				try {
					psVQuery.close();
				} catch (SQLException e) {
					tracer.traceException(this, METHOD, e);
				}
			}
			if (psLQuery != null) {
				try {
					psLQuery.close();
				} catch (SQLException e) {
					tracer.traceException(this, METHOD, e);
				}
			}
			if (psInsert != null) {
				try {
					psInsert.close();
				} catch (SQLException e) {
					tracer.traceException(this, METHOD, e);
				}
			}
		}	// End finally

		return insertCount;
	}

	/**
	 * Inserts a specific threshold and associates it with a particular policy
	 * @param sourceTuple an in memory threshold loaded from the source data
	 * @param id the policy id that this threshold will be associated with
	 * @param ps a prepared statement that represents the insert SQL
	 * @return the number of rows inserted
	 * @throws SQLException
	 */
	private int insertThreshold(VTHRESHOLD.Tuple sourceTuple, int id, PreparedStatement ps)
		throws SQLException {
			int ret = 0;
			
			// A null return means the metric is skipped or unknown. Nothing is inserted and 0 is
			// added to the count.
			Tuple targetTuple = createThreshTuple(sourceTuple, id);
			
			if(targetTuple != null) {
				targetTuple.store(ps);
				ret += ps.executeUpdate();
			}
			
			return ret;
	}

	/**
	 * Creates an in memory representation of threshold from the source tuple
	 * @param sourceTuple the tuple from which to load values
	 * @param id the id of the policy this threshold will be related to
	 * @return A threshold tuple that is ready to be inserted, or null for an unused metric.
	 * @throws SQLException
	 */
	private Tuple createThreshTuple(VTHRESHOLD.Tuple sourceTuple, int id)
		throws SQLException {
			Tuple targetTuple = new Tuple();
			
			targetTuple.setPOLICY_ID(id);
			
			String metric = sourceTuple.getMETRIC();
			
			// The metric name alone decides the component type, threshold type and message keys.
			// The volume and cluster I/O metrics both map to threshold type 809 and differ only in
			// component type (3 or 5).
			if (metric.equals(METRIC_Q_SAMP_DEV_UTIL_DG)) {
				/* Set disk util threshold */
				targetTuple.setCOMP_TYPE((short)10);
				targetTuple.setTHRESH_TYPE((short)850);
				targetTuple.setNAME_KEY(THRESH_DISK_UTIL_PERC_NAME);
				targetTuple.setDESC_KEY(THRESH_DISK_UTIL_PERC_DESC);
			} else if(metric.equals(METRIC_Q_CL_AVG_HOLD_TIME)) {
				/* Set hold time threshold for ESS cluster */
				targetTuple.setCOMP_TYPE((short)3);
				targetTuple.setTHRESH_TYPE((short)834);
				targetTuple.setNAME_KEY(THRESH_CACHE_HOLD_TIME_NAME);
				targetTuple.setDESC_KEY(THRESH_CACHE_HOLD_TIME_DESC);
			} else if(metric.equals(METRIC_Q_CL_NVS_FULL_PRCT)) {
				/* Set NVS full % threshold for ESS cluster */
				targetTuple.setCOMP_TYPE((short)3);
				targetTuple.setTHRESH_TYPE((short)832);
				targetTuple.setNAME_KEY(THRESH_NVS_FULL_PERC_NAME);
				targetTuple.setDESC_KEY(THRESH_NVS_FULL_PERC_DESC);
			} else if(metric.equals(METRIC_Q_CL_IO_RATE)) {
				/* Set total I/O rate threshold for ESS cluster */
				targetTuple.setCOMP_TYPE((short)3);
				targetTuple.setTHRESH_TYPE((short)809);
				targetTuple.setNAME_KEY(THRESH_IO_RATE_NAME);
				targetTuple.setDESC_KEY(THRESH_IO_RATE_DESC);
			} else if(metric.equals(METRIC_Q_VD_TOT_RW_IO_VDIOG)) {
				/* Set total I/O rate threshold for volume group */
				targetTuple.setCOMP_TYPE((short)5);
				targetTuple.setTHRESH_TYPE((short)809);
				targetTuple.setNAME_KEY(THRESH_IO_RATE_NAME);
				targetTuple.setDESC_KEY(THRESH_IO_RATE_DESC);
			} else if(metric.equals(METRIC_Q_VD_TOT_RW_BLK_VDIOG)) {
				/* Set total data rate threshold for volume group */
				targetTuple.setCOMP_TYPE((short)5);
				targetTuple.setTHRESH_TYPE((short)821);
				targetTuple.setNAME_KEY(THRESH_DATA_RATE_NAME);
				targetTuple.setDESC_KEY(THRESH_DATA_RATE_DESC);
			} else if(metric.equals(METRIC_Q_MD_TOT_RW_IO_MDMDG)) {
				/* Set total back end I/O rate threshold for back end group */
				targetTuple.setCOMP_TYPE((short)7);
				targetTuple.setTHRESH_TYPE((short)837);
				targetTuple.setNAME_KEY(THRESH_BACK_IO_RATE_NAME);
				targetTuple.setDESC_KEY(THRESH_BACK_IO_RATE_DESC);
			} else if(metric.equals(METRIC_Q_MD_TOT_RW_BLK_MDMDG)) {
				/* Set total back end data rate threshold for back end group */
				targetTuple.setCOMP_TYPE((short)7);
				targetTuple.setTHRESH_TYPE((short)840);
				targetTuple.setNAME_KEY(THRESH_BACK_DATA_RATE_NAME);
				targetTuple.setDESC_KEY(THRESH_BACK_DATA_RATE_DESC);
			} else if (metric.equals(METRIC_Q_IO_SEQ_PRCT_DG)) {
				/* 
				 * Metric not migrated, so skip
				 */
				return null;
			} else {
				getTracer().trace(9, this, "createThreshTuple", metric + " is an unknown metric -- ignoring");
				return null;
			}
			/*
			 * Set the ID to a value greater than the highest existing threshold id
			 */
			targetTuple.setTHRESH_ID(getNextThreshID());
			targetTuple.setORIGIN((short)3);
			
			/* CONDITION is not taken from the source data */
			targetTuple.setCONDITION(-1);
			
			// Any TYPE other than "U", including a padded or lower-case value, maps to 2.
			if(sourceTuple.getTYPE().equals("U"))
				targetTuple.setASCENDING((short)1);
			else
				targetTuple.setASCENDING((short)2);
			
			// Only an exact "Y" enables the threshold. Every other value disables it.
			if(sourceTuple.getCHECKING().equals("Y"))
				targetTuple.setENABLED((short)1);
			else
				targetTuple.setENABLED((short)0);
			
			// The source values are cast to long, so any fraction is dropped. For example, 75.9 is
			// stored as 75.
			targetTuple.setCRIT_STRESS((long)sourceTuple.getCVALUE());
			targetTuple.setWARN_STRESS((long)sourceTuple.getWVALUE());
			
			// Not part of old data
			targetTuple.setWARN_IDLE(-1);
			targetTuple.setCRIT_IDLE(-1);
			
			// A TOALERT value other than "N", "C" or "Y" leaves EVENT_LEVEL at the Tuple's initial
			// -1.
			if(sourceTuple.getTOALERT().equals("N"))
				targetTuple.setEVENT_LEVEL((short)0);
			else if(sourceTuple.getTOALERT().equals("C"))
				targetTuple.setEVENT_LEVEL((short)1);
			else if(sourceTuple.getTOALERT().equals("Y"))
				targetTuple.setEVENT_LEVEL((short)2);
			
			// Limit to short
			int sup = sourceTuple.getSUPPRESSINTERVAL();
			if(sup > Short.MAX_VALUE)
				sup = Short.MAX_VALUE;
			targetTuple.setSUPPRESS((short)sup);
			
			return targetTuple;
	}
	
	/*
	 * Return the target table name and columns and the (empty) source columns.
	 *   
	 * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getTargetTableName()
	 */
	public String getTargetTableName() {
		return targetTableName;
	}
	public String[] getTargetColumnNames() {
		return targetColNames;
	}
	/**
	 * This table has no source table of its own, since the rows come from the VTHRESHOLD and
	 * LTHRESHOLD sources.
	 */
	public String[] getSourceColumnNames() {
		return new String[0];
	}

	public TupleBean createTupleBean()
	{
		return new Tuple();
	}

	/**
	 * An in memory representation of a threshold.
	 */
	public class Tuple implements TupleBean
	{
		private final String COPYRIGHT =
			"\n\nLicensed Materials - Property of Sample Vendor\n" +
			"(C)Copyright Sample Vendor 2004.\n" +
			"All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication \n" +
			"or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

		/**
		 * The -1 and empty-string starting values mark fields that have not been set yet. These
		 * values do get written if a caller never sets the field.
		 */
		private int POLICY_ID = -1;
		private short COMP_TYPE = -1;
		private short THRESH_TYPE = -1;
		private int	THRESH_ID = -1;
		private String NAME_KEY = "";
		private String DESC_KEY = "";
		private short ORIGIN = -1;
		private int CONDITION = -1;
		private short ASCENDING = -1;
		private short ENABLED = -1;
		private long CRIT_STRESS = -1;
		private long WARN_STRESS = -1;
		private long WARN_IDLE = -1;
		private long CRIT_IDLE = -1;
		private short EVENT_LEVEL = -1;
		private short SUPPRESS = 0;
		
		/**
		 * The result set's columns must appear in targetColNames order. NAME_KEY and DESC_KEY are
		 * trimmed so that padded CHAR values compare equal to the constants, and a SQL NULL in
		 * either of them throws a NullPointerException.
		 */
		public void load(ResultSet rs) throws SQLException {
			int i = 1;
			setPOLICY_ID(rs.getInt(i++));
			setCOMP_TYPE(rs.getShort(i++));
			setTHRESH_TYPE(rs.getShort(i++));
			setTHRESH_ID(rs.getInt(i++));
			setNAME_KEY(rs.getString(i++).trim());
			setDESC_KEY(rs.getString(i++).trim());
			setORIGIN(rs.getShort(i++));
			setCONDITION(rs.getInt(i++));
			setASCENDING(rs.getShort(i++));
			setENABLED(rs.getShort(i++));
			setCRIT_STRESS(rs.getLong(i++));
			setWARN_STRESS(rs.getLong(i++));
			setWARN_IDLE(rs.getLong(i++));
			setCRIT_IDLE(rs.getLong(i++));
			setEVENT_LEVEL(rs.getShort(i++));
			setSUPPRESS(rs.getShort(i++));
		}

		/**
		 * Parameters 1 to 16 are set in targetColNames order. This works both for the insert and
		 * for the update, whose key parameter comes after them.
		 */
		public void store(PreparedStatement ps) throws SQLException	{
			int i = 1;
			ps.setInt(i++,getPOLICY_ID());
			ps.setShort(i++,getCOMP_TYPE());
			ps.setShort(i++,getTHRESH_TYPE());
			ps.setInt(i++,getTHRESH_ID());
			ps.setString(i++,getNAME_KEY());
			ps.setString(i++,getDESC_KEY());
			ps.setShort(i++,getORIGIN());
			ps.setInt(i++,getCONDITION());
			ps.setShort(i++,getASCENDING());
			ps.setShort(i++,getENABLED());
			ps.setLong(i++,getCRIT_STRESS());
			ps.setLong(i++,getWARN_STRESS());
			ps.setLong(i++,getWARN_IDLE());
			ps.setLong(i++,getCRIT_IDLE());
			ps.setShort(i++,getEVENT_LEVEL());
			ps.setShort(i++,getSUPPRESS());
		}
		
		public short getASCENDING() {
			return ASCENDING;
		}
		public void setASCENDING(short ascending) {
			ASCENDING = ascending;
		}
		public short getCOMP_TYPE() {
			return COMP_TYPE;
		}
		public void setCOMP_TYPE(short comp_type) {
			COMP_TYPE = comp_type;
		}
		public int getCONDITION() {
			return CONDITION;
		}
		public void setCONDITION(int condition) {
			CONDITION = condition;
		}
		public long getCRIT_IDLE() {
			return CRIT_IDLE;
		}
		public void setCRIT_IDLE(long crit_idle) {
			CRIT_IDLE = crit_idle;
		}
		public long getCRIT_STRESS() {
			return CRIT_STRESS;
		}
		public void setCRIT_STRESS(long crit_stress) {
			CRIT_STRESS = crit_stress;
		}
		public String getDESC_KEY() {
			return DESC_KEY;
		}
		public void setDESC_KEY(String desc_key) {
			DESC_KEY = desc_key;
		}
		public short getENABLED() {
			return ENABLED;
		}
		public void setENABLED(short enabled) {
			ENABLED = enabled;
		}
		public short getEVENT_LEVEL() {
			return EVENT_LEVEL;
		}
		public void setEVENT_LEVEL(short event_level) {
			EVENT_LEVEL = event_level;
		}
		public String getNAME_KEY() {
			return NAME_KEY;
		}
		public void setNAME_KEY(String name_key) {
			NAME_KEY = name_key;
		}
		public short getORIGIN() {
			return ORIGIN;
		}
		public void setORIGIN(short origin) {
			ORIGIN = origin;
		}
		public int getPOLICY_ID() {
			return POLICY_ID;
		}
		public void setPOLICY_ID(int policy_id) {
			POLICY_ID = policy_id;
		}
		public short getSUPPRESS() {
			return SUPPRESS;
		}
		public void setSUPPRESS(short suppress) {
			SUPPRESS = suppress;
		}
		public int getTHRESH_ID() {
			return THRESH_ID;
		}
		public void setTHRESH_ID(int thresh_id) {
			THRESH_ID = thresh_id;
		}
		public short getTHRESH_TYPE() {
			return THRESH_TYPE;
		}
		public void setTHRESH_TYPE(short thresh_type) {
			THRESH_TYPE = thresh_type;
		}
		public long getWARN_IDLE() {
			return WARN_IDLE;
		}
		public void setWARN_IDLE(long warn_idle) {
			WARN_IDLE = warn_idle;
		}
		public long getWARN_STRESS() {
			return WARN_STRESS;
		}
		public void setWARN_STRESS(long warn_stress) {
			WARN_STRESS = warn_stress;
		}

		/**
		 * POLICY_ID, THRESH_ID, ORIGIN and WARN_IDLE take no part in the comparison, so a default
		 * Tuple with no policy can equal a stored row. The argument must be a Tuple, since it is
		 * cast without a check.
		 */
		public boolean equals(Object obj)
		{
			boolean ret = true;
			Tuple comp = ( Tuple ) obj;
			
			if(COMP_TYPE != comp.getCOMP_TYPE()
					|| THRESH_TYPE != comp.getTHRESH_TYPE()
					|| !NAME_KEY.equals(comp.getNAME_KEY())
					|| !DESC_KEY.equals(comp.getDESC_KEY())
					|| CONDITION != comp.getCONDITION()
					|| ASCENDING != comp.getASCENDING()
					|| ENABLED != comp.getENABLED()
					|| CRIT_STRESS != comp.getCRIT_STRESS()
					|| WARN_STRESS != comp.getWARN_STRESS()
					|| CRIT_IDLE != comp.getCRIT_IDLE()
					|| EVENT_LEVEL != comp.getEVENT_LEVEL()
					|| SUPPRESS != comp.getSUPPRESS())
				ret = false;
			
			return ret;
		}

		/*
		 * @see java.lang.Object#hashCode()
		 */
		public int hashCode() {
			// Example: policy 2, component type 3 and threshold type 809 give 20000 + 3000 + 80900
			// = 103900. The threshold type overlaps the other digits, so this is a spread and not
			// a unique key. POLICY_ID is included here even though equals ignores it.
			return POLICY_ID * 10000 + COMP_TYPE * 1000 + THRESH_TYPE * 100;
		}
	}
}
