/*
 * Stores and reads policies and templates as rows of one relational table through JDBC, each row
 * identified by flag, scope, name, version, path and simple group. Each operation that touches the
 * table gets a connection from createConnection, takes one of the SQL constants below, replaces
 * the path/simple-group marker with setPathAndSimpleGroup, and binds the key columns with
 * setUniquePolicyColumnsInPS. It then closes the result set, statement and connection in nested
 * finally blocks. Dates are shifted to GMT before writing and back to local time after reading.
 * SQL errors from the queries are rethrown as PolicyStorageException with a message key, and row
 * counts of zero or more than one become not-found or multiple-found errors.
 */
package com.ibm.tpc.policy.configurationchecker.pmac.pss;

import com.ibm.autonomic.policy.common.logging.IPolicyLogger;
import com.ibm.autonomic.policy.common.logging.Severity;
import com.ibm.autonomic.policy.common.logging.Situation;
import com.ibm.autonomic.policy.pss.AnyVersionPolicyHandle;
import com.ibm.autonomic.policy.pss.FilterOpAndValue;
import com.ibm.autonomic.policy.pss.PSSLogger;
import com.ibm.autonomic.policy.pss.PolicyAndInfo;
import com.ibm.autonomic.policy.pss.PolicyDAO;
import com.ibm.autonomic.policy.pss.PolicyFilter;
import com.ibm.autonomic.policy.pss.PolicyHandle;
import com.ibm.autonomic.policy.pss.PolicyInfo;
import com.ibm.autonomic.policy.pss.PolicyStorageException;
import com.ibm.autonomic.policy.pss.TemplateHandle;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import javax.sql.DataSource;

/**
 * Before any operation runs, subclasses or code in this package must supply either a DataSource in
 * ds or a ready Connection in conn with jdbcFlag set to true. They may also set
 * duplicateSqlErrorCode or duplicateCodeList so that insertPolicy can tell a duplicate-key failure
 * from other database errors.
 */
public abstract class AbstractPolicyDAO implements PolicyDAO {
	static final String COPYRIGHT_NOTICE_AbstractPolicyDAO =
	    "(C) Copyright IBM Corp. 2004, 2005";
	static final String CMVC_ID_AbstractPolicyDAO =
		"$Header: /usr/local/shiraz/device/com/ibm/tpc/policy/configurationchecker/pmac/pss/AbstractPolicyDAO.java,v 1.1 2005/07/31 18:04:19 devuser Exp $";
	static final String VERSION_AbstractPolicyDAO =
	    "File version $Revision: 1.1 $, last changed $Date: 2005/07/31 18:04:19 $";
    
	
	/**
	 * Source of connections when jdbcFlag is false. createConnection asks getDataSource for it on
	 * every call, and a null value there makes getDataSource throw DB_CONNECTION_ERROR.
	 */
	DataSource ds = null; // Datasource
	/**
	 * Single connection that createConnection returns unchanged when jdbcFlag is true.
	 * closeConnection then leaves it open, so whoever sets it also owns its lifetime and its
	 * transaction.
	 */
	Connection conn = null; // Connection
	/**
	 * Chooses the connection mode: true reuses conn for every operation, false opens a new
	 * connection from ds per operation and closes it afterwards.
	 */
	boolean jdbcFlag = false;



     /**
      * Fully qualified class name passed to each logger call. It is computed through
      * getAbstractPolicyDAOClass, which works during static initialisation because
      * abstractPolicyDAOClass has no initializer and is simply null until that method fills it.
      */
     private static final String CLASSNAME = getAbstractPolicyDAOClass().getName();
     /**
      * One logger shared by all instances and by the static date conversion helpers.
      */
     private static IPolicyLogger logger = PSSLogger.getLogger();
 	// SQL state that marks a duplicate key on insert
    int duplicateSqlErrorCode = -1;
	// SQL states that mark a duplicate key on insert; used instead of
	// duplicateSqlErrorCode when set.
	ArrayList duplicateCodeList = null;

	// Used as a marker in sql statements. Must NOT collide with any column values.
	protected final static String INCOMPLETE_PATH_SIMPLE_GROUP = "INCOMPLETE";

	// Columns of the policy table that filters may refer to.
	private static final java.util.List FILTER_COLUMNS = Arrays.asList(new String[] {
			"FLAG", "SCOPE", "NAME", "VERSION", "PATH", "SIMPLE_GROUP", "STATE",
			"STATE_CHANGED_DATE", "DECISION_NAME", "DECISION_TYPE", "STATUS",
			"BUSINESS_VALUE", "MODIFIED_DATE", "MODIFIED_BY", "LOCKED_DATE", "LOCKED_BY",
			"DESCRIPTION", "USER_NAME", "SPL_SYNTAX", "USER_ATTRIB1", "USER_ATTRIB2",
			"USER_ATTRIB3", "USER_ATTRIB4", "USER_ATTRIB5", "USER_ATTRIB6", "USER_ATTRIB7",
			"POLICY_OR_TEMPLATE"});

    // All attribute length used in PMAC.
    int KEY_LENGTH=16;
    /**
     * Limits on string length in characters, checked with a strict greater-than before binding in
     * insertPolicy and generatePSForUpdateInfo. A 256-character scope passes, but 257 characters
     * throws INVALID_ATTRIBUTE_LENGTH with "SCOPE" as its argument.
     */
    int SCOPE_LENGTH=256;
    int NAME_LENGTH=256;
    int VERSION_LENGTH=256;
    int PATH_LENGTH=256;
    int SIMPLE_GROUP_LENGTH=256;
    /**
     * "undeployed" has exactly 10 characters, so both state words written by this class fit within
     * this limit.
     */
    int STATE_LENGTH=10;
    int DECISION_NAME_LENGTH=256;
    int DECISION_TYPE_LENGTH=256;
    int STATUS_LENGTH=256;
    int BUSINESS_VALUE_LENGTH=256;
    int MODIFIED_BY_LENGTH=256;
    int LOCKED_BY_LENGTH=256;
    int USER_NAME_LENGTH=256;
    /**
     * One limit shared by all seven user attribute columns. The description has no constant; its
     * limit is read from the database by findDescriptionLength.
     */
    int USER_ATTRIB_LENGTH=256;
    
    // SQL statements used
    final String POLICY_TABLE_NAME = "pmac.policy_table";
	/**
	 * Returns 27 columns in the order findByFilter reads them: flag 1, scope 2, name 3, version 4,
	 * path 5, simple_group 6, state 7, then the dates and texts up to user_attrib7 at 26, and
	 * policy_or_template at 27. generateSQLByFilters appends its where clause after the t1 alias.
	 */
	final String SELECT_ALL_ATTRIB_CLAUSE = "select t1.flag, t1.scope, t1.name, " +
										"t1.version, t1.path, t1.simple_group, t1.state, t1.state_changed_date, " +
										"t1.decision_name, t1.decision_type, "+
										" t1.status, t1.business_value, " +
										"t1.modified_date, t1.modified_by, t1.locked_date, t1.locked_by, " +
										"t1.description, t1.user_name, t1.spl_syntax, " +
										"t1.user_attrib1, t1.user_attrib2, t1.user_attrib3, " +
										"t1.user_attrib4, t1.user_attrib5, t1.user_attrib6, " +
										"t1.user_attrib7, t1.policy_or_template from " +
										POLICY_TABLE_NAME + " t1 ";
	// Selects one policy or template by its unique columns and locks the record for update.
	protected String SELECT_WITH_POLICY_SQL = new StringBuffer().
							append("select t1.state, t1.state_changed_date, " +
							"t1.decision_name, t1.decision_type, "+
							"t1.status, t1.business_value, " +
							"t1.modified_date, t1.modified_by, t1.locked_date, t1.locked_by, " +
							"t1.description, t1.user_name, t1.spl_syntax, " +
							"t1.user_attrib1, t1.user_attrib2, t1.user_attrib3, " +
							"t1.user_attrib4, t1.user_attrib5, t1.user_attrib6, " +
							"t1.user_attrib7, t1.policy_or_template from " +
							POLICY_TABLE_NAME + "  t1 where "). 
							append(getUniquePolicyOrTemplatePreparedClause("t1")).
							append(" for update").
							toString();
						
	/**
	 * Same columns as SELECT_WITH_POLICY_SQL without policy_or_template, so only 20 columns come
	 * back. findPolicyIgnoreLog picks this one when the policy text is not wanted. Both statements
	 * end in "for update", which asks the database to lock the matched row until the transaction
	 * ends. Both still hold the marker until setPathAndSimpleGroup replaces it.
	 */
	protected String SELECT_WITHOUT_POLICY_SQL = new StringBuffer().
										append("select t1.state, t1.state_changed_date, " +
										"t1.decision_name, t1.decision_type, "+
										"t1.status, t1.business_value, " +
										"t1.modified_date, t1.modified_by, t1.locked_date, t1.locked_by, " +
										"t1.description, t1.user_name, t1.spl_syntax, " +
										"t1.user_attrib1, t1.user_attrib2, t1.user_attrib3, " +
										"t1.user_attrib4, t1.user_attrib5, t1.user_attrib6, " +
										"t1.user_attrib7 from " +
										POLICY_TABLE_NAME + "  t1 where "). 
										append(getUniquePolicyOrTemplatePreparedClause("t1")).
										append(" for update").
										toString();

	/**
	 * Lists the deployed policies (flag 'p') of one scope and takes the scope as its only
	 * parameter. Columns: name 1, version 2, path 3, simple_group 4, state_changed_date 5,
	 * policy_or_template 6.
	 */
	protected String SELECT_SCOPE_SQL = "select t1.name, t1.version, " +
								"t1.path, t1.simple_group, t1.state_changed_date, t1.policy_or_template from " +
								POLICY_TABLE_NAME + "  t1 where " +
								"t1.scope = ?  and t1.flag = 'p' and t1.state = 'deployed' for update";

	/**
	 * Inserts only the seven identifying columns, with pmac_key first; parameters 1 to 7 follow
	 * the column list.
	 */
	final String INSERT_SQL = "insert into " +
								POLICY_TABLE_NAME + " (pmac_key, flag, scope, name, version, path, simple_group) values (?, ?, ? , ?, ?, ?, ?)";

	/**
	 * Uses the unaliased key clause. After the marker is replaced, its parameters are flag, scope,
	 * name and version, followed by path and simple group only when they are non-null. This is the
	 * order setUniquePolicyColumnsInPS binds from index 1.
	 */
	final String DELETE_SQL =  new StringBuffer().append("delete from " + POLICY_TABLE_NAME + " where ").
	append(getUniquePolicyOrTemplatePreparedClause(null)).
	toString();

	/**
	 * Sets 21 columns: parameters 1 to 20 come from generatePSForUpdateInfo, 21 is the policy
	 * text, and the key clause starts at parameter 22.
	 */
	final String UPDATE_SQL =  new StringBuffer().append("update ").append(POLICY_TABLE_NAME)
	.append(" set state = ?, state_changed_date = ?, decision_name = ?, "+
		"decision_type = ?, status = ?, business_value = ?, modified_date = ?, " +
		"modified_by = ?, locked_date = ?, locked_by = ?, description = ?, " +
		"user_name = ?, spl_syntax = ?, user_attrib1 = ?, user_attrib2 = ?, " +
		"user_attrib3 = ?, user_attrib4 = ?, user_attrib5 = ?, user_attrib6 = ?, " +
		"user_attrib7 = ?, policy_or_template = ? where ").
		append(getUniquePolicyOrTemplatePreparedClause(null)).
		toString();

	/**
	 * Leaves policy_or_template untouched, so the key clause starts at parameter 21 instead of 22.
	 */
	final String UPDATE_INFO_SQL =  new StringBuffer().append("update ").append(POLICY_TABLE_NAME)
									.append(" set state = ?, state_changed_date = ?, decision_name = ?, "+
											"decision_type = ?, status = ?, business_value = ?, modified_date = ?, " +
											"modified_by = ?, locked_date = ?, locked_by = ?, description = ?, " +
											"user_name = ?, spl_syntax = ?, user_attrib1 = ?, user_attrib2 = ?, " +
											"user_attrib3 = ?, user_attrib4 = ?, user_attrib5 = ?, user_attrib6 = ?, " +
											"user_attrib7 = ? where ").
											append(getUniquePolicyOrTemplatePreparedClause(null)).
											toString();

	/**
	 * Parameters are flag, scope, name and state, then path and simple group as the marker
	 * replacement requires; version is not a condition. The columns start with version and include
	 * neither state nor spl_syntax, so the user attributes are columns 13 to 19.
	 */
	protected String SELECT_UNDEPLOY_SQL = "select t1.version, "+
								"t1.state_changed_date, t1.decision_name, t1.decision_type, "+
								"t1.status, t1.business_value, " +
								"t1.modified_date, t1.modified_by, t1.locked_date, t1.locked_by, " +
								"t1.description, t1.user_name, " +
								"t1.user_attrib1, t1.user_attrib2, t1.user_attrib3, " +
								"t1.user_attrib4, t1.user_attrib5, t1.user_attrib6, t1.user_attrib7 from " +
								POLICY_TABLE_NAME + " t1 where t1.flag = ? and " +
								"t1.scope = ? and t1.name = ? and t1.state = ? and "+ INCOMPLETE_PATH_SIMPLE_GROUP + " for update"; 
	
	// this statement will return all versions of a policy with the given scope and name
	protected String SELECT_NON_VERSION_SQL = "select t1.version, t1.state, "+
								"t1.state_changed_date, t1.decision_name, t1.decision_type, "+
								"t1.status, t1.business_value, " +
								"t1.modified_date, t1.modified_by, t1.locked_date, t1.locked_by, " +
								"t1.description, t1.user_name, " +
								"t1.user_attrib1, t1.user_attrib2, t1.user_attrib3, " +
								"t1.user_attrib4, t1.user_attrib5, t1.user_attrib6, t1.user_attrib7 from " +
								POLICY_TABLE_NAME + " t1 where t1.flag = ? and " +
								"t1.scope = ? and t1.name = ? and "+ INCOMPLETE_PATH_SIMPLE_GROUP + " for update"; 
	
	/**
	 * Same parameter and column layout as SELECT_UNDEPLOY_SQL but without "for update", so
	 * findSameVersionDeployedPolicy reads the deployed row without locking it.
	 */
	final String SELECT_OTHER_DEPLOYED_SQL = "select t1.version, "+
								"t1.state_changed_date, t1.decision_name, t1.decision_type, "+
								"t1.status, t1.business_value, " +
								"t1.modified_date, t1.modified_by, t1.locked_date, t1.locked_by, " +
								"t1.description, t1.user_name, " +
								"t1.user_attrib1, t1.user_attrib2, t1.user_attrib3, " +
								"t1.user_attrib4, t1.user_attrib5, t1.user_attrib6, t1.user_attrib7 from " +
								POLICY_TABLE_NAME + " t1 where t1.flag = ? and t1.scope = ? " +
								" and t1.name = ? and t1.state = ? and "+ INCOMPLETE_PATH_SIMPLE_GROUP; 

	/**
	 * The condition 1 > 2 never holds, so the query returns no rows; it runs only so the driver
	 * describes the description column in the result metadata.
	 */
	final String FIND_DESCRIPTION_LENGTH_SQL =  "select t1.description from "+
												POLICY_TABLE_NAME + " t1 where 1 > 2"; 

	/**
	 * Has 28 parameters in column order; insertPolicy binds them 1 to 28, with the policy text
	 * last.
	 */
	final String INSERT_INFO_SQL =  "insert into " + POLICY_TABLE_NAME +
									" (pmac_key, flag, scope, name, version, path, simple_group, " +
									"state, state_changed_date, decision_name, decision_type, status, business_value, " +
									"modified_date, modified_by, locked_date, locked_by, description, " +
									"user_name, spl_syntax, user_attrib1, user_attrib2, user_attrib3, user_attrib4, " +
									"user_attrib5, user_attrib6, user_attrib7, policy_or_template) values " +
									"(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    /** GMT/UTC timezone */
    static final TimeZone tz = TimeZone.getTimeZone("Etc/GMT");
    
    // Used to generate the set of columns which uniquely define a policy or template in 
    // "prepared" sql statements. The developer has to manually set the correct values
    // in the ? parameters. If an alias prefix is supplied, return the clause with prefixed
    // aliases.    
    protected String getUniquePolicyOrTemplatePreparedClause(String policyTableAlias) {
    	// A null or blank alias gives the unprefixed form used by DELETE_SQL, UPDATE_SQL and
    	// UPDATE_INFO_SQL. With alias "t1" the result is "t1.flag = ? and t1.scope = ? and t1.name
    	// = ? and t1.version = ? and INCOMPLETE".
    	if (policyTableAlias == null || policyTableAlias.trim().equals("")) {
    		return " flag = ? and scope = ? and name = ? and version = ? and " + INCOMPLETE_PATH_SIMPLE_GROUP;
    	}
    	// The marker is left without a prefix because setPathAndSimpleGroup adds the alias itself
    	// to both columns when it replaces the marker; a prefix here would leave a stray "t1." in
    	// front of the replacement.
    	return new StringBuffer().
		append(policyTableAlias).append(".flag = ? and ").
		append(policyTableAlias).append(".scope = ? and ").
		append(policyTableAlias).append(".name = ? and ").
		append(policyTableAlias).append(".version = ? and ").
		append(INCOMPLETE_PATH_SIMPLE_GROUP). // intentionally unprefixed
		toString();		
    }
    
    
	/**
	 * The flag column stores the flag as a one-character string, so 't' is written as "t" and 'p'
	 * as "p".
	 */
	protected String getStringFlag(char cFlag) {
		return String.valueOf(cFlag);
	}
	
	/**
	 * Reads a flag column back leniently: the value is trimmed first, so a padded "t " still means
	 * a template. A null value or any other text means a policy, 'p'.
	 */
	protected char getCharFlag(String strFlag) {
		if (getStringFlag('t').equals(trimString(strFlag))) { 
			return 't';
		}
		return 'p'; // any thing but 't' is a policy
	}
	

	// Sets flag, scope, name and version starting at firstIndex, then path and
	// simpleGroup in the following parameters, each only if it is not null.
	protected void setUniquePolicyColumnsInPS(PreparedStatement ps, int firstIndex, char flag, 
								String scope, String name, String version,
								String path, String simpleGroup) throws SQLException {
		// Parameter order mirrors getUniquePolicyOrTemplatePreparedClause. Callers must pass the
		// same path and simpleGroup that they gave to setPathAndSimpleGroup, so the number of
		// bound values matches the number of ? placeholders.
		ps.setString(firstIndex, getStringFlag(flag));
		ps.setString(firstIndex + 1, scope);
		ps.setString(firstIndex + 2, name);
		ps.setString(firstIndex + 3, version);
		// i moves the simple group one index further when a path placeholder comes before it. With
		// firstIndex 22, path "a" and group "b", the path goes to 26 and the group to 27; with a
		// null path the group goes to 26.
		int i = 0;
		if (path != null) {
			ps.setString(firstIndex + 4, path);
			i++;
		} 
		if (simpleGroup != null) {
			ps.setString(firstIndex + 4 + i, simpleGroup);
		}
	}

	// Replaces the INCOMPLETE_PATH_SIMPLE_GROUP marker with conditions on path and
	// simple_group: "is null" for a null value, a "?" parameter otherwise.
	protected String setPathAndSimpleGroup(String sql, String tableAlias, String path, String simpleGroup) {
		// Builds the text that replaces the marker. A null cannot be matched with "= ?", so a null
		// path or simple group becomes an "is null" test that consumes no parameter.
		StringBuffer path_simpleGroup = new StringBuffer();
		path_simpleGroup.append("");
		// The alias is added in front of each column separately. Alias "t1", path null and group
		// "g" give "t1.path is null and t1.simple_group = ?".
		if (tableAlias != null) {
			path_simpleGroup.append( tableAlias + ".");
		}
		if (path == null) {
			path_simpleGroup.append("path is null and ");
		} else {
			path_simpleGroup.append("path = ? and ");
		}
		if (tableAlias != null) {
			path_simpleGroup.append( tableAlias + ".");
		}
		if (simpleGroup == null) {
			path_simpleGroup.append("simple_group is null");
		} else {
			path_simpleGroup.append("simple_group = ?");
		}
		// replaceFirst treats the marker as a regular expression and the new text as a replacement
		// pattern. Neither contains special characters, so the text is inserted literally. Only
		// the first occurrence changes, and each statement here holds one marker.
		String NEW_SQL = sql.replaceFirst(INCOMPLETE_PATH_SIMPLE_GROUP, path_simpleGroup.toString());
		return NEW_SQL;
	}

	/**
	 * Builds the handle shown in error messages and log records. A template handle carries only
	 * scope, name and version; a policy handle also carries path and simple group.
	 */
	protected Object getNewPolicyOrTemplateHandle(char flag, String scope, String name, String version,
												String path, String simpleGroup) {
		if (flag == 't') {
			return new TemplateHandle(scope, name, version);
		}
		return new PolicyHandle(scope, name, version, path, simpleGroup);
	}
    
	protected String getPolicyOrTemplateKey(char flag, String scope, String name, String version,
													String path, String simpleGroup) {
		String methodName = "getPolicyOrTemplateKey";
		// The key comes entirely from PolicyHandle.getKey with the flag included, so the stored
		// pmac_key depends on that class. insertPolicy then checks its length against KEY_LENGTH.
		PolicyHandle myHandle = new PolicyHandle(scope, name, version, path, simpleGroup, flag);
		return myHandle.getKey();
	}

    /**
     * Deletes exactly one row matched on all six key parts and returns 1. Zero matches throws
     * POLICY_OR_TEMPLATE_NOT_FOUND, and more than one throws MULTIPLE_POLICIES_OR_TEMPLATES_FOUND.
     * Both checks run after executeUpdate, so the rows are already deleted by then unless the
     * connection's transaction is rolled back.
     */
    public int deletePolicy(char flag, String scope, String name, String version, String path, String simpleGroup)
																					throws PolicyStorageException  {
		String methodName = "deletePolicy";
		String strFlag = getStringFlag(flag);
        logger.entry(CLASSNAME, methodName, new Object[] {strFlag, scope, name, version, path, simpleGroup});
		// The connection is obtained before the try, so a connection failure throws straight out
		// without reaching the finally block; only the statement needs a null check there.
		Connection con = createConnection();
		PreparedStatement ps = null;
        int result = 0;
		
		try {
			// The marker must be replaced before prepareStatement, because the database cannot
			// prepare the literal marker word as a condition.
			String NEW_DELETE_SQL = setPathAndSimpleGroup(DELETE_SQL, null, path, simpleGroup);
			ps = con.prepareStatement(NEW_DELETE_SQL);
			setUniquePolicyColumnsInPS(ps, 1, flag, scope, name, version, path, simpleGroup);
	        result = ps.executeUpdate();	

			if (result == 0) {
				PolicyStorageException ex = new PolicyStorageException(1, 
																		"POLICY_OR_TEMPLATE_NOT_FOUND");
				logger.exitError(CLASSNAME, methodName, ex);
				throw ex;
			}
			else if (result > 1) {
				logger.error(CLASSNAME, methodName, "MULTIPLE_POLICIES_OR_TEMPLATES_FOUND",
											Situation.START,
											new Object[] {getNewPolicyOrTemplateHandle(flag, scope, name, version, path, simpleGroup)});
				PolicyStorageException ex = new PolicyStorageException(1, 
																	"MULTIPLE_POLICIES_OR_TEMPLATES_FOUND",
																	new Object[] {
																		getNewPolicyOrTemplateHandle(flag, scope, name, version, path, simpleGroup)
																	});
				logger.exitError(CLASSNAME, methodName, ex);
				throw ex;
			}
		} catch (SQLException e) {
			// Any SQLException from preparing, binding or executing becomes DATABASE_ACCESS_ERROR,
			// with the original exception attached as cause.
			logger.error(CLASSNAME, methodName, 
											"DATABASE_ACCESS_ERROR",
											Situation.START);
			PolicyStorageException ex = new PolicyStorageException(1, 
																		"DATABASE_ACCESS_ERROR", e);
			logger.exitError(CLASSNAME, methodName, ex);
			throw ex;
		} finally {
			// The statement is closed first, and the connection is closed in an inner finally so
			// it is released even when the statement close fails. Close failures are only logged
			// as warnings, so they never replace an exception already on its way out.
			try {
				if (ps != null) {
					ps.close();
				}
			} catch (SQLException e) {
				logger.warn(CLASSNAME, methodName,"DB_CLOSE_ERROR",
				   Situation.DEPENDENCY,
				   new Object[] {e.getMessage()});
			} finally {
				try {
					closeConnection(con);
				} catch (SQLException e) {
					logger.warn(CLASSNAME, methodName,"DB_CLOSE_ERROR",
						Situation.DEPENDENCY,
						new Object[] {e.getMessage()});
				}
			}
		}
        logger.exit(CLASSNAME, methodName);
	    // By this point result can only be 1, since both 0 and larger counts have thrown.
	    return result;
    }
    
    /**
     * Reads one row with the locking select and returns the policy text from column 21 together
     * with a PolicyInfo built from columns 1 to 20. Unlike findPolicyIgnoreLog, it reads the first
     * row and only then checks whether a second one exists.
     */
    public PolicyAndInfo loadPolicy(char flag, String scope, String name, String version,
    							 		String path, String simpleGroup) throws PolicyStorageException {
        String methodName = "loadPolicy";
        String strFlag = getStringFlag(flag);
        logger.entry(CLASSNAME, methodName);
		Connection con = createConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		// The key fields of the returned info come from the arguments, not from the row; only
		// state, dates and attributes are taken from the database.
		PolicyInfo info = new PolicyInfo(scope, name, version, path, simpleGroup, flag);
		PolicyAndInfo returnInfo = null;
		String state = null;
		try {
			String NEW_SELECT_SQL = setPathAndSimpleGroup(SELECT_WITH_POLICY_SQL, "t1", path, simpleGroup);
			ps = con.prepareStatement(NEW_SELECT_SQL);
			setUniquePolicyColumnsInPS(ps, 1, flag, scope, name, version, path, simpleGroup);
			rs = ps.executeQuery();
			if (rs.next() == false) {
		    	logger.error(CLASSNAME, methodName, "POLICY_OR_TEMPLATE_NOT_FOUND", Situation.START);
				PolicyStorageException ex = new PolicyStorageException(1, 
																		"POLICY_OR_TEMPLATE_NOT_FOUND");
				logger.exitError(CLASSNAME, methodName, ex);
				throw ex;
			}
			
			state = rs.getString(1);
			if (state == null) {
				// data is not consistent. Any policy in the table should have state either deployed or undeployed.
				// Set the state to undeployed and continue
				state = "undeployed";
			}
			else {
				state = trimString(state);
			}
			
			// The state is compared ignoring case after trimming, so "DEPLOYED " counts as
			// deployed. Any other word throws INVALID_POLICY_STATE with the flag string and all
			// five other key parts.
			if (state.equalsIgnoreCase("deployed")) {
				info.setDeployedState();
			} 
			else if (state.equalsIgnoreCase("undeployed")) {
				info.setUndeployedState();
			}
			else { // invalid state
				logger.error(CLASSNAME, methodName, "INVALID_POLICY_STATE",
											Situation.START,
											new Object[] {strFlag, scope, name, version,
																		path, simpleGroup});
				PolicyStorageException ex = new PolicyStorageException(1, 
								"INVALID_POLICY_STATE",
								new Object[] {strFlag, scope, name, version,
												path, simpleGroup});
				logger.exitError(CLASSNAME, methodName, ex);
				throw ex;
			}

			// Stored timestamps are GMT; convertGMTToLocalTime shifts them to the JVM's default
			// zone, and a null column stays null.
			info.setStateChangedDate(convertGMTToLocalTime(rs.getTimestamp(2)));
			info.setDecisionName(trimString(rs.getString(3)));
			info.setDecisionType(trimString(rs.getString(4)));
			info.setStatus(trimString(rs.getString(5)));
			info.setBusinessValue( trimString(rs.getString(6)));
			info.setModifiedDate(convertGMTToLocalTime(rs.getTimestamp(7)));
			info.setModifiedBy(  trimString(rs.getString(8)));
			info.setLockedDate(convertGMTToLocalTime(rs.getTimestamp(9)));
			
			info.setLockedBy( trimString(rs.getString(10)));
			info.setDescription( trimString(rs.getString(11)));
			info.setUserName( trimString(rs.getString(12)));
			info.setSplSyntax( trimString(rs.getString(13)));
			info.setUserAttrib1( trimString(rs.getString(14)));
			info.setUserAttrib2( trimString(rs.getString(15)));
			info.setUserAttrib3( trimString(rs.getString(16)));
			info.setUserAttrib4( trimString(rs.getString(17)));
			info.setUserAttrib5( trimString(rs.getString(18)));
			info.setUserAttrib6( trimString(rs.getString(19)));
			info.setUserAttrib7( trimString(rs.getString(20)));
			
			// The policy text in column 21 is passed on untrimmed, unlike the other string
			// columns.
			returnInfo = new PolicyAndInfo(rs.getString(21), info);
			// A second row for the same key means the key is not unique in the table. The error is
			// raised only after the first row has been fully read.
			if (rs.next()) {
				logger.error(CLASSNAME, methodName, "MULTIPLE_POLICIES_OR_TEMPLATES_FOUND",
											Situation.START,
											new Object[] {getNewPolicyOrTemplateHandle(flag, scope, name, version, path, simpleGroup)});
				PolicyStorageException ex = new PolicyStorageException(1, 
																	"MULTIPLE_POLICIES_OR_TEMPLATES_FOUND",
																	new Object[] {
																			getNewPolicyOrTemplateHandle(flag, scope, name, version, path, simpleGroup)
																	});
		        logger.exitError(CLASSNAME, methodName, ex);
				throw ex;
			}
		} catch (SQLException e) {
			logger.error(CLASSNAME, methodName, 
										"DATABASE_ACCESS_ERROR",
										Situation.START);
			PolicyStorageException ex = new PolicyStorageException(1, 
														"DATABASE_ACCESS_ERROR", e);
			logger.exitError(CLASSNAME, methodName, ex);
			throw ex;
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
			} catch (SQLException e) {
				logger.warn(CLASSNAME, methodName,"DB_CLOSE_ERROR",
						Situation.DEPENDENCY,
						new Object[] {e.getMessage()});
			} finally {
				try {
					closeConnection(con);
				} catch (SQLException e) {
					logger.warn(CLASSNAME, methodName,"DB_CLOSE_ERROR",
							Situation.DEPENDENCY,
							new Object[] {e.getMessage()});
				}
			}
		}
        logger.exit(CLASSNAME, methodName, " Returning policy and info");
	    return returnInfo;
    }
    
    /**
     * Overwrites the 20 info columns and the policy text of one existing row. A count of 0 or more
     * than 1 raises the matching error after executeUpdate has already run.
     */
    public void updatePolicy(PolicyAndInfo andInfo) throws PolicyStorageException {
        String methodName = "updatePolicy";
        logger.entry(CLASSNAME, methodName);
		Connection con = createConnection();
		PreparedStatement ps = null;
		
		PolicyInfo info = andInfo.getPolicyInfo();
		
		try {
			// The marker is replaced using the path and simple group of andInfo.getPolicyHandle(),
			// while the key bound at parameter 22 comes from info.getPolicyHandle(). Both must
			// carry the same null/non-null path and simple group, or the placeholder count will
			// not match.
			String NEW_UPDATE_SQL = setPathAndSimpleGroup(UPDATE_SQL, null, 
								andInfo.getPolicyHandle().getPath(),andInfo.getPolicyHandle().getSimpleGroup());
			ps = con.prepareStatement(NEW_UPDATE_SQL);
			//Set parameters 1 to 20 from the info
		    generatePSForUpdateInfo(ps, andInfo.getPolicyInfo());
			// Parameter 21 is the policy_or_template column of UPDATE_SQL.
			ps.setString(21, andInfo.getPolicy());
			setUniquePolicyColumnsInPS(ps, 22, info.getPolicyHandle().getFlag(),
									    info.getPolicyHandle().getScope(), info.getPolicyHandle().getName(),
									    info.getPolicyHandle().getVersion(), info.getPolicyHandle().getPath(),
									    info.getPolicyHandle().getSimpleGroup());
			int count = ps.executeUpdate();
			if (count == 0) {
				PolicyStorageException ex = new PolicyStorageException(1, "POLICY_OR_TEMPLATE_NOT_FOUND");
        		logger.exitError(CLASSNAME, methodName, ex);
				throw ex;
			}
			else if (count > 1) {
				logger.error(CLASSNAME, methodName, "MULTIPLE_POLICIES_OR_TEMPLATES_FOUND",
											Situation.START,
											new Object[] {getNewPolicyOrTemplateHandle(andInfo.getPolicyHandle().getFlag(),
													andInfo.getPolicyHandle().getScope(), andInfo.getPolicyHandle().getName(),
													andInfo.getPolicyHandle().getVersion(), andInfo.getPolicyHandle().getPath(),
													andInfo.getPolicyHandle().getSimpleGroup())});
				PolicyStorageException ex = new PolicyStorageException(1, 
											"MULTIPLE_POLICIES_OR_TEMPLATES_FOUND",
											new Object[] {
												getNewPolicyOrTemplateHandle(
													andInfo.getPolicyHandle().getFlag(),
													andInfo.getPolicyHandle().getScope(), andInfo.getPolicyHandle().getName(),
													andInfo.getPolicyHandle().getVersion(), andInfo.getPolicyHandle().getPath(),
													andInfo.getPolicyHandle().getSimpleGroup())});
		        logger.exitError(CLASSNAME, methodName, ex);
				throw ex;
			}
		} catch (SQLException e) {
			logger.error(CLASSNAME, methodName, 
												"DATABASE_ACCESS_ERROR",
												Situation.START);
			PolicyStorageException ex = new PolicyStorageException(1,
														"DATABASE_ACCESS_ERROR", e);
			logger.exitError(CLASSNAME, methodName, ex);
			throw ex;
		} finally {
			try {
				if (ps != null) {
					ps.close();
				}
			} catch (SQLException e) {
				logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR",
						Situation.DEPENDENCY,
						new Object[] {e.getMessage()});
			} finally {
				try {				
					closeConnection(con);
				} catch (SQLException e) {
					logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR",
							Situation.DEPENDENCY,
							new Object[] {e.getMessage()});
				}
			}
		}
        logger.exit(CLASSNAME, methodName);
    }

    /**
     * Same as the other updatePolicy but leaves the policy text column as it is. Because
     * UPDATE_INFO_SQL has one fewer column, the key binding starts at parameter 21.
     */
    public void updatePolicy(PolicyInfo info) throws PolicyStorageException {
        String methodName = "updatePolicy";
        logger.entry(CLASSNAME, methodName);
		Connection con = createConnection();
		PreparedStatement ps = null;
		
		try {
			String NEW_UPDATE_SQL = setPathAndSimpleGroup(UPDATE_INFO_SQL, null, info.getPolicyHandle().getPath(),
								info.getPolicyHandle().getSimpleGroup());
			ps = con.prepareStatement(NEW_UPDATE_SQL);
			//Set parameters 1 to 20 from the info
		    generatePSForUpdateInfo(ps, info);
			setUniquePolicyColumnsInPS(ps, 21, info.getPolicyHandle().getFlag(),
										info.getPolicyHandle().getScope(), info.getPolicyHandle().getName(),
										info.getPolicyHandle().getVersion(), info.getPolicyHandle().getPath(),
										info.getPolicyHandle().getSimpleGroup());
			int count = ps.executeUpdate();
			if (count == 0) {
				PolicyStorageException ex = new PolicyStorageException(1, 
																	"POLICY_OR_TEMPLATE_NOT_FOUND");
		        logger.exitError(CLASSNAME, methodName, ex);
				throw ex;
			}
			else if (count > 1) {
				logger.error(CLASSNAME, methodName, "MULTIPLE_POLICIES_OR_TEMPLATES_FOUND",
											Situation.START,
											new Object[] {getNewPolicyOrTemplateHandle(
												info.getPolicyHandle().getFlag(),
												info.getPolicyHandle().getScope(), info.getPolicyHandle().getName(),
												info.getPolicyHandle().getVersion(), info.getPolicyHandle().getPath(),
												info.getPolicyHandle().getSimpleGroup())});
				PolicyStorageException ex = new PolicyStorageException(1, 
																	"MULTIPLE_POLICIES_OR_TEMPLATES_FOUND",
																	new Object[] {
																		getNewPolicyOrTemplateHandle(
																			info.getPolicyHandle().getFlag(),
																			info.getPolicyHandle().getScope(), info.getPolicyHandle().getName(),
																			info.getPolicyHandle().getVersion(), info.getPolicyHandle().getPath(),
																			info.getPolicyHandle().getSimpleGroup())});
		        logger.exitError(CLASSNAME, methodName, ex);
				throw ex;
			}
		} catch (SQLException e) {
			logger.error(CLASSNAME, methodName, 
												"DATABASE_ACCESS_ERROR", Situation.START);
			PolicyStorageException ex = new PolicyStorageException(1,
														"DATABASE_ACCESS_ERROR", e);
	        logger.exitError(CLASSNAME, methodName, ex);
			throw ex;
		} finally {
			try {
				if (ps != null) {
					ps.close();
				}
			} catch (SQLException e) {
				logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR",
						Situation.DEPENDENCY,
						new Object[] {e.getMessage()});
			} finally {
				try {
					closeConnection(con);
				} catch (SQLException e) {
					logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR",
							Situation.DEPENDENCY,
							new Object[] {e.getMessage()});
				}
			}
		}
        logger.exit(CLASSNAME, methodName);
    }


	/**
	 * Binds parameters 1 to 20 in the column order that UPDATE_SQL and UPDATE_INFO_SQL share,
	 * checking each limited string first. It throws on the first oversized value, which can leave
	 * earlier parameters bound, but the caller then never executes the statement. Dates are
	 * shifted from local time to GMT and wrapped as Timestamp; null dates are bound as SQL NULL.
	 */
	private void generatePSForUpdateInfo(PreparedStatement ps, 
			PolicyInfo info) throws
		PolicyStorageException {
        String methodName = "generatePSForUpdateInfo";
        logger.entry(CLASSNAME, methodName);
        try {
            // Each value is checked against its column length before it is set.
            String localState = info.getState();
            if (localState != null && localState.length() > STATE_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1,"INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "STATE" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            ps.setString(1, localState);
            // Example: with a default zone two hours ahead of GMT, a state-changed date of 14:00
            // local time is stored as 12:00.
            if (info.getStateChangedDate()!=null) {
                ps.setTimestamp(2, new java.sql.Timestamp(
                        convertLocalTimeToGMT(info.getStateChangedDate()).getTime()));
            } else {
                ps.setTimestamp(2, null);
            }
            
            String localDecisionName = info.getDecisionName();
            
            if (localDecisionName != null && localDecisionName.length() > DECISION_NAME_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1,"INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "DECISION_NAME" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            ps.setString(3, localDecisionName);
            String localDecisionType = info.getDecisionType();
           
            if (localDecisionType != null && localDecisionType.length() > DECISION_TYPE_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "DECISION_TYPE" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
           
            ps.setString(4, localDecisionType);
            String localStatus = info.getStatus();
            
            if (localStatus != null && localStatus.length() > STATUS_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "STATUS" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            
            ps.setString(5, localStatus);
            String localBusinessValue = info.getBusinessValue();

            if (localBusinessValue != null && localBusinessValue.length() > BUSINESS_VALUE_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "BUSINESS_VALUE" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            
            ps.setString(6, localBusinessValue);
            if (info.getModifiedDate()!=null) {
                ps.setTimestamp(7, new java.sql.Timestamp(
                 convertLocalTimeToGMT(info.getModifiedDate()).getTime()));
            } else {
                ps.setTimestamp(7,null);
            }
            
            String localModifiedBy = info.getModifiedBy();
            if (localModifiedBy != null && localModifiedBy.length() > MODIFIED_BY_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "MODIFIED_BY" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            ps.setString(8, localModifiedBy);
            if (info.getLockedDate()!=null) {
                ps.setTimestamp(9, new java.sql.Timestamp(
                        convertLocalTimeToGMT(info.getLockedDate()).getTime()));
            } else {
                ps.setTimestamp(9, null);
            }
            
            String localLockedBy = info.getLockedBy();
            if (localLockedBy != null && localLockedBy.length() > LOCKED_BY_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "LOCKED_BY" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            ps.setString(10, localLockedBy);
            String localDescription = info.getDescription();
            // The description limit is not a constant. For any non-empty description,
            // findDescriptionLength runs a metadata query through its own createConnection call;
            // an empty or null description skips the check and is bound as given.
            if (localDescription != null && localDescription.length() > 0) {
                long maxDescriptionLength = findDescriptionLength();
                if (localDescription.length() > maxDescriptionLength) { 
                 // PS exception
                    PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "DESCRIPTION" });
			        logger.exitError(CLASSNAME, methodName, pse);
                    throw pse;
                }
            }
            ps.setString(11, localDescription);
            
            String localUserName = info.getUserName();
            if (localUserName != null && localUserName.length() > USER_NAME_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "USER_NAME" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            ps.setString(12, localUserName);
            ps.setString(13, info.getSplSyntax());
            
            String localUserAttrib1 = info.getUserAttrib1();
            if (localUserAttrib1 != null && localUserAttrib1.length() > USER_ATTRIB_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "USER_ATTRIB1" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            ps.setString(14, localUserAttrib1);
            String localUserAttrib2 = info.getUserAttrib2();
            if (localUserAttrib2 != null && localUserAttrib2.length() > USER_ATTRIB_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "USER_ATTRIB2" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            ps.setString(15, localUserAttrib2);
            String localUserAttrib3 = info.getUserAttrib3();
            if (localUserAttrib3 != null && localUserAttrib3.length() > USER_ATTRIB_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "USER_ATTRIB3" });
                logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            ps.setString(16, localUserAttrib3);
            String localUserAttrib4 = info.getUserAttrib4();
            if (localUserAttrib4 != null && localUserAttrib4.length() > USER_ATTRIB_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "USER_ATTRIB4" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            ps.setString(17, localUserAttrib4);
            String localUserAttrib5 = info.getUserAttrib5();
            if (localUserAttrib5 != null && localUserAttrib5.length() > USER_ATTRIB_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "USER_ATTRIB5" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            ps.setString(18, localUserAttrib5);
            String localUserAttrib6 = info.getUserAttrib6();
            if (localUserAttrib6 != null && localUserAttrib6.length() > USER_ATTRIB_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "USER_ATTRIB6" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            ps.setString(19, localUserAttrib6);
            String localUserAttrib7 = info.getUserAttrib7();
            if (localUserAttrib7 != null && localUserAttrib7.length() > USER_ATTRIB_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "USER_ATTRIB7" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            ps.setString(20, localUserAttrib7);
            } catch (SQLException e) {
                logger.error(CLASSNAME, methodName, 
                        "DATABASE_ACCESS_ERROR", Situation.START);
		        PolicyStorageException ex = new PolicyStorageException(1,
	    														"DATABASE_ACCESS_ERROR", e);
		        logger.exitError(CLASSNAME, methodName, ex);
			    throw ex;
    		}
        logger.exit(CLASSNAME, methodName);		        
	}


	/**
	 * Adds one row and fills all 28 columns in a single insert. The key comes from
	 * getPolicyOrTemplateKey, and each limited value is checked the same way
	 * generatePSForUpdateInfo checks it before binding.
	 */
	public void insertPolicy(PolicyAndInfo policyAndInfo) throws PolicyStorageException {
		String methodName = "insertPolicy";
        logger.entry(CLASSNAME, methodName, new Object[] {policyAndInfo});
        PolicyInfo info = policyAndInfo.getPolicyInfo(); 
		String key = getPolicyOrTemplateKey(info.getFlag(), info.getScope(), info.getName(), 
									info.getVersion(), info.getPath(), info.getSimpleGroup());
		
		Connection con = createConnection();
		PreparedStatement ps = null;
		
		try {
  			ps = con.prepareStatement(INSERT_INFO_SQL);
            
            // PMAC_KEY
  			if (key != null && key.length() > KEY_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "PMAC_KEY" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
    		}
  			ps.setString(1, key);
            ps.setString(2, getStringFlag(info.getFlag()));

            String value = info.getScope();
			if (value != null && value.length() > SCOPE_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "SCOPE" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
    		}
			ps.setString(3, value);

			value = info.getName();
			if (value != null && value.length() > NAME_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "NAME" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
    		}
			ps.setString(4, value);

			value = info.getVersion();
			if (value != null && value.length() > VERSION_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "VERSION" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
    		}
			ps.setString(5, value);

			value = info.getPath();
			if (value != null && value.length() > PATH_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "PATH" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
    		}
			ps.setString(6, value);

			value = info.getSimpleGroup();
			if (value != null && value.length() > SIMPLE_GROUP_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "SIMPLE_GROUP" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
    		}
			ps.setString(7, value);

            String localState = info.getState();
            if (localState != null && localState.length() > STATE_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1,"INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "STATE" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            ps.setString(8, localState);
            if (info.getStateChangedDate()!=null) {
                ps.setTimestamp(9, new java.sql.Timestamp(
                        convertLocalTimeToGMT(info.getStateChangedDate()).getTime()));
            } else {
                ps.setTimestamp(9, null);
            }
            
            String localDecisionName = info.getDecisionName();
            
            if (localDecisionName != null && localDecisionName.length() > DECISION_NAME_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1,"INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "DECISION_NAME" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            ps.setString(10, localDecisionName);
            String localDecisionType = info.getDecisionType();
           
            if (localDecisionType != null && localDecisionType.length() > DECISION_TYPE_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "DECISION_TYPE" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
           
            ps.setString(11, localDecisionType);
            String localStatus = info.getStatus();
            
            if (localStatus != null && localStatus.length() > STATUS_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "STATUS" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            
            ps.setString(12, localStatus);
            String localBusinessValue = info.getBusinessValue();
            
            if (localBusinessValue != null && localBusinessValue.length() > BUSINESS_VALUE_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "BUSINESS_VALUE" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            
            ps.setString(13, localBusinessValue);
             
            if (info.getModifiedDate()!=null) {
                ps.setTimestamp(14, new java.sql.Timestamp(
                 convertLocalTimeToGMT(info.getModifiedDate()).getTime()));
            } else {
                ps.setTimestamp(14,null);
            }
            
            String localModifiedBy = info.getModifiedBy();
            if (localModifiedBy != null && localModifiedBy.length() > MODIFIED_BY_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "MODIFIED_BY" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            ps.setString(15, localModifiedBy);
            if (info.getLockedDate()!=null) {
                ps.setTimestamp(16, new java.sql.Timestamp(
                        convertLocalTimeToGMT(info.getLockedDate()).getTime()));
            } else {
                ps.setTimestamp(16, null);
            }
            
            String localLockedBy = info.getLockedBy();
            if (localLockedBy != null && localLockedBy.length() > LOCKED_BY_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "LOCKED_BY" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            ps.setString(17, localLockedBy);
            String localDescription = info.getDescription();
            if (localDescription != null && localDescription.length() > 0) {
                long maxDescriptionLength = findDescriptionLength();
                if (localDescription.length() > maxDescriptionLength) {
                 // PS exception
                    PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "DESCRIPTION" });
			        logger.exitError(CLASSNAME, methodName, pse);
                    throw pse;
                }
            }
            ps.setString(18, localDescription);
            
            String localUserName = info.getUserName();
            if (localUserName != null && localUserName.length() > USER_NAME_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "USER_NAME" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            ps.setString(19, localUserName);
            ps.setString(20, info.getSplSyntax());
            
            String localUserAttrib1 = info.getUserAttrib1();
            if (localUserAttrib1 != null && localUserAttrib1.length() > USER_ATTRIB_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "USER_ATTRIB1" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            ps.setString(21, localUserAttrib1);
            String localUserAttrib2 = info.getUserAttrib2();
            if (localUserAttrib2 != null && localUserAttrib2.length() > USER_ATTRIB_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "USER_ATTRIB2" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            ps.setString(22, localUserAttrib2);
            String localUserAttrib3 = info.getUserAttrib3();
            if (localUserAttrib3 != null && localUserAttrib3.length() > USER_ATTRIB_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "USER_ATTRIB3" });
                logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            ps.setString(23, localUserAttrib3);
            String localUserAttrib4 = info.getUserAttrib4();
            if (localUserAttrib4 != null && localUserAttrib4.length() > USER_ATTRIB_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "USER_ATTRIB4" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            ps.setString(24, localUserAttrib4);
            String localUserAttrib5 = info.getUserAttrib5();
            if (localUserAttrib5 != null && localUserAttrib5.length() > USER_ATTRIB_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "USER_ATTRIB5" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            ps.setString(25, localUserAttrib5);
            String localUserAttrib6 = info.getUserAttrib6();
            if (localUserAttrib6 != null && localUserAttrib6.length() > USER_ATTRIB_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "USER_ATTRIB6" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            ps.setString(26, localUserAttrib6);
            String localUserAttrib7 = info.getUserAttrib7();
            if (localUserAttrib7 != null && localUserAttrib7.length() > USER_ATTRIB_LENGTH) {
                // PS exception
                PolicyStorageException pse = new PolicyStorageException(1, "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "USER_ATTRIB7" });
		        logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }
            ps.setString(27, localUserAttrib7);

			// Parameter 28 is the policy text; it is bound without a length check.
			ps.setString(28, policyAndInfo.getPolicy());
			ps.executeUpdate();
		} catch (SQLException e) {
			// Return proper policyStorageException
			boolean duplicateSQLState = false;
			// Tells a duplicate key apart from other failures. Without a list, the SQL state
			// string must equal duplicateSqlErrorCode written in decimal, so with the default -1
			// only a state of "-1" matches.
			if (duplicateCodeList == null) {
				duplicateSQLState = ( e.getSQLState().equals(
														new Integer(duplicateSqlErrorCode).toString()));
			}
			else {
				// When a list is set, the SQL state is converted to an Integer and looked up, so
				// the list must hold Integer objects for any match to occur.
				duplicateSQLState = duplicateCodeList.contains(new Integer(e.getSQLState()));
			}
			if (duplicateSQLState) {
				// A duplicate is reported as POLICY_OR_TEMPLATE_ALREADY_EXISTS carrying the
				// handle. Every other SQL failure falls through to DATABASE_ACCESS_ERROR.
				logger.error(CLASSNAME, methodName, "POLICY_OR_TEMPLATE_ALREADY_EXISTS",
										Situation.START,
										new Object[] {getNewPolicyOrTemplateHandle(info.getFlag(),
																					info.getScope(), info.getName(), info.getVersion(),
																					info.getPath(), info.getSimpleGroup())});
				PolicyStorageException ex = new PolicyStorageException(1, 
																		"POLICY_OR_TEMPLATE_ALREADY_EXISTS", 
																		new Object[] {
																			getNewPolicyOrTemplateHandle(info.getFlag(),
																											info.getScope(), info.getName(), info.getVersion(),
																											info.getPath(), info.getSimpleGroup())
																		});
		        logger.exitError(CLASSNAME, methodName, ex);
		        throw ex;
			}
			logger.error(CLASSNAME, methodName, "DATABASE_ACCESS_ERROR",
									Situation.START);
			PolicyStorageException ex = new PolicyStorageException(1,
														"DATABASE_ACCESS_ERROR");
	        logger.exitError(CLASSNAME, methodName, ex);
			throw ex;
		} finally {
			try {
				if (ps != null) {
					ps.close();
				}
			} catch (SQLException e) {
				logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR",
						Situation.DEPENDENCY,
						new Object[] {e.getMessage()});
			} finally {
				try {
					closeConnection(con);
				} catch (SQLException e) {
					logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR",
							Situation.DEPENDENCY,
							new Object[] {e.getMessage()});
				}
			}
		}
        logger.exit(CLASSNAME, methodName);
	}	

    /**
     * Returns only the info without the policy text; a missing row is logged as an error and
     * thrown as POLICY_OR_TEMPLATE_NOT_FOUND.
     */
    public PolicyInfo findPolicyInfo(char flag, String scope, String name, String version, String path, String simpleGroup)
           															throws PolicyStorageException {
        String methodName = "findPolicyInfo";
        logger.entry(CLASSNAME, methodName);
		PolicyAndInfo policyAndInfo = findPolicyIgnoreLog(flag, scope, name, version, path, simpleGroup, false, false);
	    logger.exit(CLASSNAME, methodName, "Returning policy info.");
	    return policyAndInfo.getPolicyInfo();
    }
    
    /**
     * Passes policyFlag true, so the returned object also carries the policy text from column 21.
     */
    public PolicyAndInfo findPolicyAndInfo(char flag, String scope, String name, String version, String path, String simpleGroup)
           													throws PolicyStorageException {
        String methodName = "findPolicyAndInfo";
        logger.entry(CLASSNAME, methodName);
		PolicyAndInfo policyAndinfo =findPolicyIgnoreLog(flag, scope, name, version, path, simpleGroup, true, false);
	    logger.exit(CLASSNAME, methodName, "Returning policy and info.");
        return policyAndinfo;
    }

    /**
     * Passes ignoreFlag true: a missing row still throws POLICY_OR_TEMPLATE_NOT_FOUND but produces
     * no error or exitError log entry.
     */
    public PolicyInfo findForSavePolicy(char flag, String scope, String name, String version, String path, String simpleGroup)
           															throws PolicyStorageException {
        String methodName = "findForSavePolicy";
        logger.entry(CLASSNAME, methodName);
		PolicyAndInfo policyAndinfo = findPolicyIgnoreLog(flag, scope, name, version, path, simpleGroup, false, true);
	    
        logger.exit(CLASSNAME, methodName, "Returning policy info.");
        return policyAndinfo.getPolicyInfo();
    }
        
    /**
     * Shared lookup behind the three find methods above. It runs the locking select, counts every
     * row and copies each one into the same info, so only the last row's values would survive. For
     * that reason a count above one throws instead of returning. policy stays null when policyFlag
     * is false.
     */
    protected PolicyAndInfo findPolicyIgnoreLog(char flag, String scope, String name, 
    					String version, String path, String simpleGroup, boolean policyFlag, boolean ignoreFlag) 
    																			throws PolicyStorageException {
        String methodName = "findPolicyIgnoreLog";
        logger.entry(CLASSNAME, methodName);
		Connection con = createConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		String policyOrtemplate = null;
		int count = 0;
		PolicyInfo info = new PolicyInfo(scope, name, version, path, simpleGroup, flag);
		
		PolicyAndInfo andInfo = null; 
		String policy = null;
		try {
			// The statement choice decides whether column 21 exists at all. The read at column 21
			// is guarded by the same flag, because the other statement has only 20 columns.
			String sql = 	policyFlag ? SELECT_WITH_POLICY_SQL : SELECT_WITHOUT_POLICY_SQL;
			String NEW_SELECT_SQL = setPathAndSimpleGroup(sql, "t1", path, simpleGroup);
			ps = con.prepareStatement(NEW_SELECT_SQL);
			setUniquePolicyColumnsInPS(ps, 1, flag, scope, name, version, path, simpleGroup);
			rs = ps.executeQuery();
			
			while (rs.next()) {
				count++;
				
				String state = rs.getString(1);
				if (state == null) {
					// data is not consistent. Any policy in the table should have state either deployed or undeployed.
					// Set the state to undeployed and continue
					 state = "undeployed";
				}
				else {
					state = trimString(state);
				}
				
				if (state.equalsIgnoreCase("deployed")) {
					info.setDeployedState();
				} 
				else if (state.equalsIgnoreCase("undeployed")) {
					info.setUndeployedState();	
				}
				else { // invalid state
					logger.error(CLASSNAME, methodName, "INVALID_POLICY_STATE",
												Situation.START,
												new Object[] {getStringFlag(flag), scope, name, version,
																			path, simpleGroup});
					PolicyStorageException ex = new PolicyStorageException(1,
																				"INVALID_POLICY_STATE", 												
																				new Object[] {getStringFlag(flag), scope, name, version,
																							path, simpleGroup});
					logger.exitError(CLASSNAME, methodName, ex);
					throw ex;
				}

				info.setStateChangedDate(convertGMTToLocalTime(rs.getTimestamp(2)));
				info.setDecisionName(trimString(rs.getString(3)));
				info.setDecisionType(trimString(rs.getString(4)));
				info.setStatus( trimString(rs.getString(5)));
				info.setBusinessValue(trimString(rs.getString(6)));
				info.setModifiedDate(convertGMTToLocalTime(rs.getTimestamp(7)));
				info.setModifiedBy( trimString(rs.getString(8)));
				info.setLockedDate(convertGMTToLocalTime(rs.getTimestamp(9)));
				
				info.setLockedBy(trimString(rs.getString(10)));
				info.setDescription(trimString(rs.getString(11)));
				info.setUserName(trimString(rs.getString(12)));
				info.setSplSyntax(trimString(rs.getString(13)));
				info.setUserAttrib1(trimString(rs.getString(14)));
				info.setUserAttrib2(trimString(rs.getString(15)));
				info.setUserAttrib3(trimString(rs.getString(16)));
				info.setUserAttrib4(trimString(rs.getString(17)));
				info.setUserAttrib5(trimString(rs.getString(18)));
				info.setUserAttrib6(trimString(rs.getString(19)));
				info.setUserAttrib7(trimString(rs.getString(20)));
				
				//if the policy flag, get the policy as well.
				if (policyFlag) {
					policy = rs.getString(21);
				}
			}
			// Not-found and multiple-found are decided only after the loop, once all rows have
			// been counted.
			if (count == 0) {
				if (ignoreFlag) {
					// do not log an error or exitError as an exception is expected.
					PolicyStorageException ex = new PolicyStorageException(1, 
																		"POLICY_OR_TEMPLATE_NOT_FOUND");
					throw ex;
				} else {
			    	logger.error(CLASSNAME, methodName, "POLICY_OR_TEMPLATE_NOT_FOUND", Situation.START);
					PolicyStorageException ex = new PolicyStorageException(1, 
																		"POLICY_OR_TEMPLATE_NOT_FOUND");
					logger.exitError(CLASSNAME, methodName, ex);
					throw ex;
				}
			} 
			else if (count > 1) {
				logger.error(CLASSNAME, methodName, "MULTIPLE_POLICIES_OR_TEMPLATES_FOUND", Situation.START,
																new Object[] {getNewPolicyOrTemplateHandle(flag, 
																											scope,  name, version, path, simpleGroup)});
				PolicyStorageException ex = new PolicyStorageException(1, 
																"MULTIPLE_POLICIES_OR_TEMPLATES_FOUND",
																new Object[] {
																		getNewPolicyOrTemplateHandle(flag, scope, name, version, path, simpleGroup)
																});
				logger.exitError(CLASSNAME, methodName, ex);
		        throw ex;
			}
		} catch (SQLException e) {
			logger.error(CLASSNAME, methodName, "DATABASE_ACCESS_ERROR", Situation.START);
			PolicyStorageException ex = new PolicyStorageException(1, 
																			"DATABASE_ACCESS_ERROR", e);
			logger.exitError(CLASSNAME, methodName, ex);
			throw ex;
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
			} catch (SQLException e) {
				logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR", Situation.DEPENDENCY,
											new Object[] {e.getMessage()});
			} finally {
				try {
					closeConnection(con);
				} catch (SQLException e) {
					logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR", Situation.DEPENDENCY,
								new Object[] {e.getMessage()});
				}
			}
		}
		andInfo = new PolicyAndInfo(policy, info);
        logger.exit(CLASSNAME, methodName, "Returning policy and info.");
        return andInfo;
    }

    
    /**
     * Finds a policy (flag 'p') by scope, name, path and simple group, whatever its version. If
     * exactly one version is deployed, only that one is returned. If none is deployed, every
     * version in any state is returned. Finding nothing at all throws
     * POLICY_OR_TEMPLATE_NOT_FOUND, so an empty array is never returned. Apart from version and
     * state, the strings are not trimmed here.
     */
    public PolicyInfo[] findByUndeployHandle(String scope, String name, String path, String simpleGroup) 
    																			throws PolicyStorageException {
        String methodName = "findByUndeployHandle";
        logger.entry(CLASSNAME, methodName);
		Connection con = createConnection();
		PreparedStatement ps = null;
		PreparedStatement ps1 = null;
		ResultSet rs = null;
		ResultSet rs1 = null;
		int count = 0;
		ArrayList infoArray = new ArrayList();
		
		try {

			//first try the query to find any version of a deployed policy 
			int i = 0;
			String NEW_SELECT_UNDEPLOY_SQL = setPathAndSimpleGroup(SELECT_UNDEPLOY_SQL, "t1", path, simpleGroup);
			ps = con.prepareStatement(NEW_SELECT_UNDEPLOY_SQL);
            // Binding follows the SELECT_UNDEPLOY_SQL parameter order. With path null and group
            // "g" the values are flag 1, scope 2, name 3, "deployed" 4, group 5.
            ps.setString(	++i, 	getStringFlag('p'));
			ps.setString(	++i, 	scope);
			ps.setString(	++i, 	name);
			ps.setString(	++i, 	"deployed");
			if (path != null) ps.setString(++i, path);
			if (simpleGroup != null) ps.setString(++i, simpleGroup);
			
			rs = ps.executeQuery();
    		String returnVersion;
			while (rs.next()) {
				count++;
				// A second deployed row aborts inside the loop, before its columns are read.
				if (count > 1) {
					logger.error(CLASSNAME, methodName, "MULTIPLE_POLICIES_OR_TEMPLATES_FOUND", Situation.START,
													new Object[] {new AnyVersionPolicyHandle(scope, name, path, simpleGroup)});
					PolicyStorageException ex = new PolicyStorageException(1, 
																				"MULTIPLE_DEPLOYED_POLICIES_FOUND",
																				new Object[] {scope, name, path, simpleGroup});
					logger.exitError(CLASSNAME, methodName, ex);
					throw ex;
				}
				returnVersion = trimString(rs.getString(1));
				PolicyInfo returnInfo = new PolicyInfo(scope, name, returnVersion, path, simpleGroup);
			
				// The state is set without reading it, because the where clause already limited
				// the rows to "deployed".
				returnInfo.setDeployedState();

				returnInfo.setStateChangedDate(convertGMTToLocalTime(rs.getTimestamp(2)));
				returnInfo.setDecisionName(rs.getString(3));
				returnInfo.setDecisionType(rs.getString(4));
				returnInfo.setStatus(rs.getString(5));
				returnInfo.setBusinessValue(rs.getString(6));
				returnInfo.setModifiedDate(convertGMTToLocalTime(rs.getTimestamp(7)));
				returnInfo.setModifiedBy( rs.getString(8));
				returnInfo.setLockedDate(convertGMTToLocalTime(rs.getTimestamp(9)));
				
				returnInfo.setLockedBy(rs.getString(10));
				returnInfo.setDescription(rs.getString(11));
				returnInfo.setUserName(rs.getString(12));
			
				returnInfo.setUserAttrib1(rs.getString(13));
				returnInfo.setUserAttrib2(rs.getString(14));
				returnInfo.setUserAttrib3(rs.getString(15));
				returnInfo.setUserAttrib4(rs.getString(16));
				returnInfo.setUserAttrib5(rs.getString(17));
				returnInfo.setUserAttrib6(rs.getString(18));
				returnInfo.setUserAttrib7(rs.getString(19));
				infoArray.add(returnInfo);
			}
				
			// With no deployed row, the method falls back to listing every version, whatever its
			// state.
			if (count == 0) {
				// This means there are no deployed versions. See if there are any undeployed versions
				String NEW_SELECT_NON_VERSION_SQL = setPathAndSimpleGroup(SELECT_NON_VERSION_SQL, "t1", 
										path, simpleGroup);
				ps1 = con.prepareStatement(NEW_SELECT_NON_VERSION_SQL);
				
                ps1.setString(	1, getStringFlag('p'));
				ps1.setString(	2, scope);
				ps1.setString(	3, name);
				// i1 starts at 3 because the fallback query has no state parameter, so path or
				// group come next at index 4.
				int i1 = 3;
				if (path != null) ps1.setString(++i1, path);
				if (simpleGroup != null) ps1.setString(++i1, simpleGroup);
	
				rs1 = ps1.executeQuery();
				while (rs1.next()) {
					String returnVersion1 = trimString(rs1.getString(1));
					PolicyInfo returnInfo1 = new PolicyInfo(scope, name, returnVersion1, path, simpleGroup);
					
					String returnState = trimString(rs1.getString(2));
				
					// The state must equal lowercase "deployed" exactly after trimming. Anything
					// else, null included, is treated as undeployed here, whereas loadPolicy and
					// findPolicyIgnoreLog throw on unknown states.
					if ("deployed".equals(returnState)) {
						returnInfo1.setDeployedState();
					}
					else {
						returnInfo1.setUndeployedState();
					}
					returnInfo1.setStateChangedDate(convertGMTToLocalTime(rs1.getTimestamp(3)));
					returnInfo1.setDecisionName(rs1.getString(4));
					returnInfo1.setDecisionType(rs1.getString(5));
					returnInfo1.setStatus(rs1.getString(6));
					returnInfo1.setBusinessValue(rs1.getString(7));
					returnInfo1.setModifiedDate(convertGMTToLocalTime(rs1.getTimestamp(8)));
					returnInfo1.setModifiedBy( rs1.getString(9));
					returnInfo1.setLockedDate(convertGMTToLocalTime(rs1.getTimestamp(10)));
					
					returnInfo1.setLockedBy(rs1.getString(11));
					returnInfo1.setDescription(rs1.getString(12));
					returnInfo1.setUserName(rs1.getString(13));
				
					returnInfo1.setUserAttrib1(rs1.getString(14));
					returnInfo1.setUserAttrib2(rs1.getString(15));
					returnInfo1.setUserAttrib3(rs1.getString(16));
					returnInfo1.setUserAttrib4(rs1.getString(17));
					returnInfo1.setUserAttrib5(rs1.getString(18));
					returnInfo1.setUserAttrib6(rs1.getString(19));
					returnInfo1.setUserAttrib7(rs1.getString(20));
					infoArray.add(returnInfo1);
					count++;
				}
				// count is still 0 only if neither query returned a row.
				if (count == 0) {
					logger.error(CLASSNAME, methodName, "POLICY_OR_TEMPLATE_NOT_FOUND",
										Situation.START,
										new Object[] {
											new AnyVersionPolicyHandle(scope, name, path, simpleGroup)});
					PolicyStorageException ex = new PolicyStorageException(1,
																			"POLICY_OR_TEMPLATE_NOT_FOUND",
																			new Object[] {
																				new AnyVersionPolicyHandle(scope, name, path, simpleGroup)});
					logger.exitError(CLASSNAME, methodName, ex);
					throw ex;
				}
				
			} // deployed count is 0
			else if (count > 1) {
				logger.error(CLASSNAME, methodName, "MULTIPLE_DEPLOYED_POLICIES_FOUND", Situation.START,
											new Object[] {scope, name, path, simpleGroup});
				PolicyStorageException ex = new PolicyStorageException(1,
															"MULTIPLE_DEPLOYED_POLICIES_FOUND",
															new Object[] {scope, name, path, simpleGroup});
		        logger.exitError(CLASSNAME, methodName, ex);
				throw ex;
			}
			
		} catch (SQLException e) {
			logger.error(CLASSNAME, methodName, "DATABASE_ACCESS_ERROR", Situation.START);
			PolicyStorageException ex = new PolicyStorageException(1, 
												"DATABASE_ACCESS_ERROR", e);
			logger.exitError(CLASSNAME, methodName, ex);
			throw ex;
		} finally {
			// Both statements and result sets are closed, including the fallback ones; these stay
			// null when the first query found a row.
			try {
				if (rs != null) {
					rs.close();
				}
				if (rs1 != null) {
					rs1.close();
				}
				if (ps != null) {
					ps.close();
				}
				if (ps1 != null) {
					ps1.close();
				}
			} catch (SQLException e) {
				logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR", Situation.DEPENDENCY,
											new Object[] {e.getMessage()});
			} finally {
				try {
					closeConnection(con);
				} catch (SQLException e) {
					logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR", Situation.DEPENDENCY,
											new Object[] {e.getMessage()});
				}
			}
		}
		// The whole list goes into the trace only at trace level 2; otherwise only its length is
		// logged.
		if (logger.isTraceLevel2Enabled()) {
			logger.exit(CLASSNAME, methodName, infoArray);
		} else {
			logger.exit(CLASSNAME, methodName, "Returning a policyInfo array of length " +infoArray.size());
		}
		// A correctly sized PolicyInfo array is passed to toArray, so the result has the right
		// element type and needs no copy.
		PolicyInfo[] retInfo = new PolicyInfo[infoArray.size()];
		return (PolicyInfo[])infoArray.toArray(retInfo);
	}
    
    
   /**
    * Lists every deployed policy of one scope as PolicyAndInfo objects. An empty list is returned
    * rather than a not-found error. Only name, version, path, simple group and the state-changed
    * date are filled, plus the policy text when policyFlag is set.
    */
   public ArrayList findDeployedPolicyAndInfoByScope(String scope, boolean policyFlag)
												throws PolicyStorageException {
		
		String methodName = "findDeployedPolicyAndInfoByScope";
        logger.entry(CLASSNAME, methodName, new Object[] {scope, Boolean.valueOf(policyFlag)});
		
		Connection con = createConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		ArrayList policyAndInfo = new ArrayList();
		try {
			ps = con.prepareStatement(SELECT_SCOPE_SQL);
			ps.setString(1, scope);
			rs = ps.executeQuery();
			
			while (rs.next()) {
				// The scope in each result comes from the argument, not from the row.
				String localScope = scope;
				String localName = trimString(rs.getString(1));
				String localVersion = trimString(rs.getString(2));
				String localPath = trimString(rs.getString(3));
				String localSimpleGroup = trimString(rs.getString(4));
				String policy = null;
				PolicyInfo policyInfo = new PolicyInfo(localScope, localName, localVersion, localPath, localSimpleGroup);
				
				policyInfo.setStateChangedDate(convertGMTToLocalTime(rs.getTimestamp(5)));
				
				if (policyFlag) {
					policy = rs.getString(6);
				}
				policyAndInfo.add(new PolicyAndInfo(policy, policyInfo));
			}
		} catch (SQLException e) {
			logger.error(CLASSNAME, methodName, "DATABASE_ACCESS_ERROR", Situation.START);
			PolicyStorageException ex = new PolicyStorageException(1,
														"DATABASE_ACCESS_ERROR", e);
	        logger.exitError(CLASSNAME, methodName, ex);
	        throw ex;
    
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
			} catch (SQLException e) {
				logger.warn(CLASSNAME, methodName,"DB_CLOSE_ERROR",
									Situation.DEPENDENCY,
									new Object[] {e.getMessage()});
			} finally {
				try {
					closeConnection(con);
				} catch (SQLException e) {
					logger.warn(CLASSNAME, methodName,"DB_CLOSE_ERROR",
										Situation.DEPENDENCY,
										new Object[] {e.getMessage()});
				}
			}
		}
		
		if (logger.isTraceLevel2Enabled()) {
			logger.exit(CLASSNAME, methodName, policyAndInfo);
		} else {
			logger.exit(CLASSNAME, methodName, "Returning a policyAndInfo array of length " +policyAndInfo.size());
		}
		return policyAndInfo;
	}
 
   
   
   
   /**
    * Turns the filters into one select with generateSQLByFilters and binds the collected values in
    * order. It then reads all 27 columns per row and keeps the first row for each handle. An
    * unknown filter attribute ends up as DATABASE_ACCESS_ERROR, because generateSQLByFilters
    * reports it as a SQLException.
    */
   public Collection findByFilter(PolicyFilter[] filters, boolean policyFlag)
												throws PolicyStorageException {
		
		String methodName = "findByFilter";
        logger.entry(CLASSNAME, methodName);
	
		Connection con = createConnection();
		
		PreparedStatement ps = null;
		ResultSet rs = null;
		ArrayList policyAndinfoArray = new ArrayList();
		ArrayList keyArray = new ArrayList();
		try {
			PolicyInfo info = null;
			PolicyAndInfo policyAndinfo = null;
			ArrayList filterValues = new ArrayList();
			String sqlStatement = generateSQLByFilters(filters, filterValues);					
			ps = con.prepareStatement(sqlStatement);	
			// Values are bound in the order generateSQLByFilters added them. Converted dates are
			// bound as Timestamp, and anything else goes through String.valueOf, so an Integer 5
			// is bound as "5". Null values never reach this list because they became "is null"
			// tests.
			for (int k = 0; k < filterValues.size(); k++) {
				Object filterValue = filterValues.get(k);
				if (filterValue instanceof Timestamp) {
					ps.setTimestamp(k + 1, (Timestamp)filterValue);
				} else {
					ps.setString(k + 1, String.valueOf(filterValue));
				}
			}
			rs = ps.executeQuery();
			
			while (rs.next()) {
				// getCharFlag maps a stored "t" to a template and anything else to a policy.
				char localFlag = getCharFlag(rs.getString(1));
				String localScope = trimString(rs.getString(2));
				String localName = trimString(rs.getString(3));
				String localVersion = trimString(rs.getString(4));
				String localPath = trimString(rs.getString(5));
				String localSimpleGroup = trimString(rs.getString(6));
				
				info = new PolicyInfo(localScope, localName, localVersion, localPath, localSimpleGroup, localFlag);
				
				PolicyHandle handle = info.getPolicyHandle();
				// Rows are de-duplicated by handle, so the first row for a key wins and later ones
				// are skipped before their state is checked. contains scans the list and relies on
				// PolicyHandle's equality.
				if (keyArray.contains(handle)) {
					continue;
				}

				keyArray.add(handle);
				
				// A null state becomes undeployed, and an unknown one throws INVALID_POLICY_STATE,
				// as in loadPolicy.
				String state = rs.getString(7);
				if (state == null) {
					// data is not consistent. Any policy in the table should have state either deployed or undeployed.
					// Set the state to undeployed and continue
					 state = "undeployed";
				}
				else {
					state = trimString(state);
				}
				
				if (state.equalsIgnoreCase("deployed")) {
					info.setDeployedState();
				} 
				else if (state.equalsIgnoreCase("undeployed")) {
					info.setUndeployedState();	
				}
				else { // invalid state
					logger.error(CLASSNAME, methodName, "INVALID_POLICY_STATE",
												Situation.START,
												new Object[] {getStringFlag(localFlag), localScope, localName, localVersion,
															localPath, localSimpleGroup});
			        PolicyStorageException ex = new PolicyStorageException(1,
																"INVALID_POLICY_STATE", 	
																new Object[] {getStringFlag(localFlag), localScope, localName, localVersion,
																				localPath, localSimpleGroup});
					logger.exitError(CLASSNAME, methodName, ex);
					throw ex;
				}
				info.setStateChangedDate(convertGMTToLocalTime(rs.getTimestamp(8)));
				info.setDecisionName(trimString(rs.getString(9)));
				info.setDecisionType(trimString(rs.getString(10)));
				info.setStatus(trimString(rs.getString(11)));
				info.setBusinessValue(trimString(rs.getString(12)));
				info.setModifiedDate(convertGMTToLocalTime(rs.getTimestamp(13)));
				info.setModifiedBy(trimString(rs.getString(14)));
				info.setLockedDate(convertGMTToLocalTime(rs.getTimestamp(15)));
				
				info.setLockedBy(trimString(rs.getString(16)));
				info.setDescription(trimString(rs.getString(17)));
				info.setUserName(trimString(rs.getString(18)));
				info.setSplSyntax(trimString(rs.getString(19)));
				info.setUserAttrib1(trimString(rs.getString(20)));
				info.setUserAttrib2(trimString(rs.getString(21)));
				info.setUserAttrib3(trimString(rs.getString(22)));
				info.setUserAttrib4(trimString(rs.getString(23)));
				info.setUserAttrib5(trimString(rs.getString(24)));
				info.setUserAttrib6(trimString(rs.getString(25)));
				info.setUserAttrib7(trimString(rs.getString(26)));
				String policy = null;
                if (policyFlag) {
                    // Here the policy text is trimmed, unlike in loadPolicy and
                    // findPolicyIgnoreLog.
                    policy = trimString(rs.getString(27));
                }
				policyAndinfo = new PolicyAndInfo(policy, info);
				//Add the Information
				policyAndinfoArray.add(policyAndinfo);
			}
		} catch (SQLException e) {
			logger.error(CLASSNAME, methodName, "DATABASE_ACCESS_ERROR", Situation.START);
			PolicyStorageException ex = new PolicyStorageException(1, "DATABASE_ACCESS_ERROR", e);
	        logger.exitError(CLASSNAME, methodName, ex);
		    throw ex;    
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
			} catch (SQLException e) {
				logger.warn(CLASSNAME, methodName,"DB_CLOSE_ERROR",
										Situation.DEPENDENCY,
										new Object[] {e.getMessage()});
			} finally {
				try {
					closeConnection(con);
				} catch (SQLException e) {
					logger.warn(CLASSNAME, methodName,"DB_CLOSE_ERROR",
										Situation.DEPENDENCY,
										new Object[] {e.getMessage()});
				}
			}
		}
		if (logger.isTraceLevel2Enabled()) {
			// At trace level 2 the list is logged in full, or as null when it is empty.
			logger.exit(CLASSNAME, methodName, policyAndinfoArray.size() > 0 ? Arrays.asList(policyAndinfoArray.toArray()) :  null );
		} else {
			logger.exit(CLASSNAME, methodName, "Returning an array of size " +policyAndinfoArray.size());
		}
		return (Collection)policyAndinfoArray;
	}

    /**
     * Checks whether a policy with the same scope, name, path and simple group is deployed under a
     * version other than the given one. It returns null when no version is deployed or when the
     * deployed version equals the given one. Otherwise it returns that other version's info
     * without policy text. A second deployed row throws MULTIPLE_POLICIES_OR_TEMPLATES_FOUND.
     */
    public PolicyInfo findSameVersionDeployedPolicy(String scope, String name, String version, String path, String simpleGroup) 
    																							throws PolicyStorageException {
        String methodName = "findSameVersionDeployedPolicy";
        logger.entry(CLASSNAME, methodName, new Object[] {scope, name, version, path, simpleGroup});
		
		PolicyInfo returnInfo = null;

		Connection con = createConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {

			//first try the query to find any version of a deployed policy 
			int i = 0;
			String NEW_SELECT_OTHER_DEPLOYED_SQL = setPathAndSimpleGroup(SELECT_OTHER_DEPLOYED_SQL, "t1", path, simpleGroup);
			ps = con.prepareStatement(NEW_SELECT_OTHER_DEPLOYED_SQL);
            ps.setString(	++i, 	getStringFlag('p'));
			ps.setString(	++i, 	scope);
			ps.setString(	++i, 	name);
			ps.setString(	++i, 	"deployed");
			if (path != null) ps.setString(++i, path);
			if (simpleGroup != null) ps.setString(++i, simpleGroup);
			
			rs = ps.executeQuery();
    		
			if (rs.next()) {
				String returnVersion = trimString(rs.getString(1));
				// Example: with version "2" deployed, asking for "2" returns null, while asking
				// for "3" returns the info of version "2".
				if (returnVersion.equals(version)) {
					returnInfo = null; // same version, so return null
				}
				else {
					// Return the info of the other deployed version, without the policy.
					returnInfo = new PolicyInfo(scope, name, returnVersion, path, simpleGroup);
					returnInfo.setStateChangedDate(convertGMTToLocalTime(rs.getTimestamp(2)));
					returnInfo.setDecisionName(rs.getString(3));
					returnInfo.setDecisionType(rs.getString(4));
					returnInfo.setStatus(rs.getString(5));
					returnInfo.setBusinessValue(rs.getString(6));
					returnInfo.setModifiedDate(convertGMTToLocalTime(rs.getTimestamp(7)));
					returnInfo.setModifiedBy( rs.getString(8));
					returnInfo.setLockedDate(convertGMTToLocalTime(rs.getTimestamp(9)));
			
					returnInfo.setLockedBy(rs.getString(10));
					returnInfo.setDescription(rs.getString(11));
					returnInfo.setUserName(rs.getString(12));
					returnInfo.setUserAttrib1(rs.getString(13));
					returnInfo.setUserAttrib2(rs.getString(14));
					returnInfo.setUserAttrib3(rs.getString(15));
					returnInfo.setUserAttrib4(rs.getString(16));
					returnInfo.setUserAttrib5(rs.getString(17));
					returnInfo.setUserAttrib6(rs.getString(18));
					returnInfo.setUserAttrib7(rs.getString(19));
				}
				// The uniqueness check comes after the first row has been turned into an info
				// object, which is then discarded by the throw.
				if (rs.next()) {
					logger.error(CLASSNAME, methodName, "MULTIPLE_POLICIES_OR_TEMPLATES_FOUND", Situation.START,
							new Object[] {
								new PolicyHandle(scope, name, version, path, simpleGroup)
							});
					PolicyStorageException ex = new PolicyStorageException(1,
																		"MULTIPLE_POLICIES_OR_TEMPLATES_FOUND",
																		new Object[] {
																			new PolicyHandle(scope, name, version, path, simpleGroup)
																		});
					logger.exitError(CLASSNAME, methodName, ex);
					throw ex;
				}
			}
			else returnInfo = null; 
		} catch (SQLException e) {
			logger.error(CLASSNAME, methodName, "DATABASE_ACCESS_ERROR", Situation.START);
			PolicyStorageException ex = new PolicyStorageException(1, 
																"DATABASE_ACCESS_ERROR", e);
			logger.exitError(CLASSNAME, methodName, ex);
			throw ex;
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
			} catch (SQLException e) {
				logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR", Situation.DEPENDENCY,
									new Object[] {e.getMessage()});
			} finally {
				try {
					closeConnection(con);
				} catch (SQLException e) {
					logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR", Situation.DEPENDENCY,
													new Object[] {e.getMessage()});
				}
			}
		}
        logger.exit(CLASSNAME, methodName);
		return returnInfo;
	}

    /**
     * Returns the display size that the driver reports for the description column, read from the
     * metadata of a query that returns no rows. For example, a reported size of 1024 makes
     * insertPolicy and generatePSForUpdateInfo reject a description of 1025 characters. It opens
     * its own connection through createConnection.
     */
    public long findDescriptionLength() throws PolicyStorageException {
        String methodName = "findDescriptionLength";
        logger.entry(CLASSNAME, methodName);
		Connection con = createConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		ResultSetMetaData rsmd = null;
		long descLength = 0;
		try {
			// the query returns no rows; only the column metadata is read
			ps = con.prepareStatement(FIND_DESCRIPTION_LENGTH_SQL);
			rs = ps.executeQuery();
			rsmd = rs.getMetaData();
			descLength = rsmd.getColumnDisplaySize(1);
		} catch (SQLException e) { // error accessing database
			logger.error(CLASSNAME, methodName, 
										"DATABASE_ACCESS_ERROR",
										Situation.START);
			PolicyStorageException ex = new PolicyStorageException(1,
														"DATABASE_ACCESS_ERROR", e);
	        logger.exitError(CLASSNAME, methodName, ex);
			throw ex;
			
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
			} catch (SQLException e) {
				logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR",
						Situation.DEPENDENCY,
						new Object[] {e.getMessage()});
			} finally {
				try {
					closeConnection(con);
				} catch (SQLException e) {
					logger.warn(CLASSNAME, methodName, "DATABASE_ACCESS_ERROR",
							Situation.DEPENDENCY,
							new Object[] {e.getMessage()});
				}
			}
		}
        logger.exit(CLASSNAME, methodName);
        
        return descLength;
    }
    
	/**
     * <p>Used to create a connection.</P>
	 * @return java.sql.Connection the Connection.
	 * @throws PolicyStorageException, exception in creating a JDBC connection.
     */
	protected Connection createConnection() throws PolicyStorageException {
		// With jdbcFlag set, returns the shared conn without consulting ds. Otherwise it opens a
		// new connection on each call and reports a SQLException as DB_CONNECTION_ERROR. A
		// PolicyStorageException from getDataSource passes through unchanged.
		String methodName = "createConnection";
        logger.entry(CLASSNAME, methodName);
		if (jdbcFlag) {
       		logger.exit(CLASSNAME, methodName);
			return conn;
		}
		Connection con = null;
		
		//Get a connection from the data source created for the database
		try {
			con = getDataSource().getConnection();
		} catch (SQLException e) {
			logger.error(CLASSNAME, methodName, "DB_CONNECTION_ERROR",
										Situation.START);
			PolicyStorageException ex = new PolicyStorageException(1, 
													"DB_CONNECTION_ERROR", e);
	        logger.exitError(CLASSNAME, methodName, ex);
	        throw ex;
		}
       	logger.exit(CLASSNAME, methodName);
		return con;
    }

	/**
     * <p>Used to close the DB connections.</P>
	 * @param con java.sql.Connection the connection to close.
	 * @throws SQLException, exception in accessing the JDBC connection.
     */
	protected void closeConnection(Connection con) throws SQLException {
		// Does nothing with jdbcFlag set, so the shared connection stays open across operations.
		// Otherwise it closes the connection given, and null is ignored.
		String methodName = "closeConnection";
        logger.entry(CLASSNAME, methodName);
		if (jdbcFlag) {
       		logger.exit(CLASSNAME, methodName);
			return;
		}
		if (con != null) {
			con.close();
		}
       	logger.exit(CLASSNAME, methodName);
    }
    
    /**
     * A missing DataSource is reported as DB_CONNECTION_ERROR without a cause, the same key used
     * for a failed getConnection.
     */
    private DataSource getDataSource() throws PolicyStorageException {
		String methodName = "getDataSource";
        logger.entry(CLASSNAME, methodName);
		if (ds == null) {
			logger.error(CLASSNAME, methodName, "DB_CONNECTION_ERROR", Situation.START);
	        PolicyStorageException ex = new PolicyStorageException(1,
	    											"DB_CONNECTION_ERROR");
	        logger.exitError(CLASSNAME, methodName, ex);
	        throw ex;
		}
       	logger.exit(CLASSNAME, methodName);
		return ds;
    }
    
    /**
     * Trims whitespace from both ends. Null passes through unchanged, so the many column reads
     * that use it need no null check.
     */
    protected String trimString(String inString) {
    	if (inString != null) {
    		inString = inString.trim();
    	}
    	return inString;
    }
    /**
     * Builds only the SQL text and discards the collected values. An unknown attribute is reported
     * as IllegalArgumentException with the same message instead of SQLException.
     */
    protected String generateSQLByFilters(PolicyFilter[] filters) {
    	try {
    		return generateSQLByFilters(filters, new ArrayList());
    	} catch (SQLException e) {
    		throw new IllegalArgumentException(e.getMessage());
    	}
    }

    /**
     * Conditions within one filter are ANDed and filters are ORed, each filter in parentheses.
     * Example: filters {name: = "a"} and {status: = "x", modifiedDate: > d} give "where (t1.name =
     * ?) OR (t1.STATUS = ? and t1.MODIFIED_DATE > ?)" with values "a", "x" and a GMT Timestamp.
     * Within a filter, order follows the map's key iteration.
     */
    private String generateSQLByFilters(PolicyFilter[] filters, ArrayList values) throws SQLException {
		String methodName = "generateSQLByFilters";
   		logger.entry(CLASSNAME, methodName, new Object[] {filters});
		
		String sqlStatement = SELECT_ALL_ATTRIB_CLAUSE;
		boolean isFirstFilter = true;
		
		// Filter conditions are ORed.
		StringBuffer where_clause = new StringBuffer();
		where_clause.append("");
		
		for (int i=0; i < filters.length; i++) {
			boolean isFirstVal = true;
			Map filterMap = filters[i].getFilter();
			Iterator iterator = filterMap.keySet().iterator();
			//clauses withing a filter are AND'ed
			StringBuffer where_subclause = new StringBuffer();
			where_subclause.append("");
			// " OR " is written before every filter after the first, once the clause already holds
			// text.
			if (isFirstFilter == false && !where_clause.toString().equals("")) {
				where_clause.append( " OR ");
			}
			while (iterator.hasNext()) {
				String attribName = (String)iterator.next();
				
				ArrayList opValues = (ArrayList)filterMap.get(attribName);
				
				attribName = convertIntoDBAttr(attribName);
				// Attribute names are spliced into the SQL text, so only names that, after mapping
				// and upper-casing, appear in FILTER_COLUMNS get through; any other name throws
				// SQLException. Values always go through ? parameters.
				if (attribName == null || !FILTER_COLUMNS.contains(attribName.toUpperCase())) {
					throw new SQLException("Unknown filter attribute: " + attribName);
				}
					
				for (int j = 0; j < opValues.size(); j++) {
					
					FilterOpAndValue opValue = (FilterOpAndValue)opValues.get(j);
					int op = opValue.getOp();
					Object value = opValue.getValue();
					
					// For the three date columns a non-null value must be a java.util.Date. It is
					// shifted to GMT and wrapped as a Timestamp, matching how these dates are
					// stored.
					if (value != null &&
						(attribName.equals("MODIFIED_DATE") || 
						attribName.equals("STATE_CHANGED_DATE") ||
						attribName.equals("LOCKED_DATE"))) {
						
						value = new Timestamp(convertLocalTimeToGMT((Date)value).getTime());
					}

					// Each condition after the first in the same filter is joined with " and ".
					if (isFirstVal == false) {
						where_subclause.append(" and ");
					}

					// A null value matches a null column.
					if (value == null) {		
						where_subclause.append("t1." + attribName + " is null");
					}
					else {
							// Operator codes: 1 adds "= ?", 2 adds "> ?", 3 adds "< ?". Each
							// comparison adds exactly one value to the list, in the same order as
							// its placeholder.
							if (op == 1) {
								where_subclause.append("t1." + attribName + " = ?");
								values.add(value);
							}
							if (op == 3) {
								where_subclause.append( "t1." + attribName + " < ?");
								values.add(value);
							}
							if (op == 2) {
								where_subclause.append( "t1." + attribName + " > ?");
								values.add(value);
							}
					}
					isFirstVal = false;
				}
			}
			// A filter that produced no conditions adds no parentheses.
			if (where_subclause.toString().equals("") == false) {
				where_clause.append("(" + where_subclause + ")");
			}
			
			isFirstFilter = false;
		}
		// With no conditions at all, the statement has no where clause and selects the whole
		// table.
		if (where_clause.toString().equals("") == false) {
			sqlStatement += " where " + where_clause;
		}
       	logger.exit(CLASSNAME, methodName, new Object[] {sqlStatement});
		return sqlStatement;
    }
    
    protected String convertIntoDBAttr(String attribName) {
        String attr=null;
        if (attribName.equals("stateChangedDate")) {
            attr="STATE_CHANGED_DATE";
        } else if (attribName.equals("decisionName")) {
            attr="DECISION_NAME";
        } else if (attribName.equals("decisionType")) {
            attr="DECISION_TYPE";
        } else if (attribName.equals("businessValue")) {
            attr="BUSINESS_VALUE";
        } else if (attribName.equals("modifiedDate")) {
            attr="MODIFIED_DATE";
        } else if (attribName.equals("modifiedBy")) {
            attr="MODIFIED_BY";
        } else if (attribName.equals("lockedDate")) {
            attr="LOCKED_DATE";
        } else if (attribName.equals("lockedBy")) {
            attr="LOCKED_BY";
        } else if (attribName.equals("userName")) {
            attr="USER_NAME";
        } else if (attribName.equals("userAttrib1")) {
            attr="USER_ATTRIB1";
        } else if (attribName.equals("userAttrib2")) {
            attr="USER_ATTRIB2";
        } else if (attribName.equals("userAttrib3")) {
            attr="USER_ATTRIB3";
        } else if (attribName.equals("userAttrib4")) {
            attr="USER_ATTRIB4";
        } else if (attribName.equals("userAttrib5")) {
            attr="USER_ATTRIB5";
        } else if (attribName.equals("userAttrib6")) {
            attr="USER_ATTRIB6";
        } else if (attribName.equals("userAttrib7")) {
            attr="USER_ATTRIB7";
        } else if (attribName.equals("simpleGroup")) {
            attr="SIMPLE_GROUP";
        } else if (attribName.equals("splSyntax")) {
            attr="SPL_SYNTAX";
        } else {
            attr=attribName;
        }
        // Names are compared exactly, including case. Unlisted names pass through unchanged:
        // "name" stays "name" and still passes the FILTER_COLUMNS check as "NAME", while
        // "LockedBy" passes through and is then rejected.
        return attr;
    }

  	/**
	 * Converts a local time to GMT/UTC.
	 * 
	 * @param localTime
	 *            local time to be converted
	 * @return GMT/UTC time
	 */
	static Date convertLocalTimeToGMT(Date localTime) {
		// Moves the instant back by the default zone's offset at that instant, daylight saving
		// included, so a zone-less timestamp column ends up holding GMT wall-clock time. Example:
		// a +02:00 zone gives an offset of 7,200,000 ms, and 14:00 local becomes 12:00. A null
		// date returns null.
		String methodName = "convertLocalTimeToGMT";
        logger.entry(CLASSNAME, methodName, new Object[] {localTime});
    	Date GMTTime = null;
		if (localTime != null) {
			// get system's time zone.
			TimeZone tz = TimeZone.getDefault();
	
			// Current time zone offset for the given time
			int offset = tz.getOffset(localTime.getTime());
        	logger.trace(Severity.TRACE_LEVEL3, CLASSNAME, methodName,
										"Current time, time zone offset : " + (offset/60000) + " minutes.");

			// Get system's calendar.
			Calendar c1 = new GregorianCalendar();
			c1.setTime(localTime);

			//Get time to convert to GMT.
			logger.trace(Severity.TRACE_LEVEL3, CLASSNAME, methodName,
						"local time : " + c1.getTime());

			// subtract offset
			c1.add(Calendar.MILLISECOND, -offset);
	
			//Get GMT time.
			GMTTime = c1.getTime();
			logger.trace(Severity.TRACE_LEVEL3, CLASSNAME, methodName,
					"gmt time : " + GMTTime);
			}
           	logger.exit(CLASSNAME, methodName, new Object[] {GMTTime});
			return GMTTime;
	}

	/**
	 * Converts a GMT/UTC time to local time.
	 * 
	 * @param GMTTime
	 *            GMT/UTC time to be converted
	 * @return local time
	 */
	static Date convertGMTToLocalTime(Date GMTTime) {
		// The inverse shift: it adds the default zone's offset, taken at the given instant, so
		// 12:00 stored in a +02:00 zone reads back as 14:00. A null date returns null.
		String methodName = "convertGMTToLocalTime";
        logger.entry(CLASSNAME, methodName, new Object[] {GMTTime});
    	
        Date localTime = null;
		if (GMTTime != null) {
			// get system's time zone.
			TimeZone tz = TimeZone.getDefault();
	
			// Current time zone offset for the given time
			int offset = tz.getOffset(GMTTime.getTime());
        	logger.trace(Severity.TRACE_LEVEL3, CLASSNAME, methodName,
										"Current time, time zone offset : " + (offset/60000) + " minutes.");
	
			// Get system's calendar.
			Calendar c1 = new GregorianCalendar();
			c1.setTime(GMTTime);
			logger.trace(Severity.TRACE_LEVEL3, CLASSNAME, methodName,
						"GMT time : " + c1.getTime());

			// add offset 
			c1.add(Calendar.MILLISECOND, offset);
	
			// Get Local time for this system.
			localTime = c1.getTime();
			logger.trace(Severity.TRACE_LEVEL3, CLASSNAME, methodName,
					"Local time : " + localTime);
		}
       	logger.exit(CLASSNAME, methodName, new Object[] {localTime});
		return localTime;
	}
	
	 /**
	  * A missing class is rethrown as NoClassDefFoundError, an Error, so a failure during static
	  * initialisation stops class loading instead of being caught as an ordinary exception.
	  */
	 static Class classForName(String className) {
	        try {
	            return Class.forName(className);
	        } catch (ClassNotFoundException e) {
	            throw new NoClassDefFoundError(e.getMessage());
	        }
	    }

     /**
      * Caches the class object loaded by getAbstractPolicyDAOClass.
      */
     static Class abstractPolicyDAOClass;

    /**
     * The first call loads the class by name through classForName and stores it; later calls
     * return the cached value.
     */
    private static Class getAbstractPolicyDAOClass() {        
        if (abstractPolicyDAOClass == null) {
            abstractPolicyDAOClass = classForName("com.ibm.tpc.policy.configurationchecker.pmac.pss.AbstractPolicyDAO");
        }        
        return abstractPolicyDAOClass;
    } 
}
