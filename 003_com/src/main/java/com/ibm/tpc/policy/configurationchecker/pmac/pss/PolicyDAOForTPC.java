/*
 * Stores and reads policies and templates in one database table, where each row is keyed by a flag
 * ('p' or 't'), scope, name and version. Read methods bind those keys into prepared selects and
 * map each row into PolicyInfo or PolicyAndInfo, trimming text and shifting timestamps from GMT to
 * local time. Write methods check each value against a column length, shift dates from local time
 * to GMT, and fail unless exactly one row matches. The connection and the commit mode live in the
 * fields con and commitFlag, which every call shares. Single calls commit and close at the end of
 * each statement, while the batch methods set commitFlag to 2 so that one connection spans the
 * loop and is committed, or rolled back, once.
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
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Database;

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
 * Each operation opens its connection through ServiceUtils.getConnection and ends it through
 * closeConnection, so the value of commitFlag at that moment decides whether the work is
 * committed, rolled back or left open.
 */
public class PolicyDAOForTPC implements PolicyDAO {

    static final String COPYRIGHT_NOTICE_AbstractPolicyDAO = "(C) Copyright Example Corp. 2004, 2005";
    static final String CMVC_ID_AbstractPolicyDAO = "$Header: /cvs-repository/Policy/com/ibm/tpc/policy/configurationchecker/pmac/pss/PolicyDAOForTPC.java,v 1.3 2006/07/06 11:43:42 devuser Exp $";
    static final String VERSION_AbstractPolicyDAO = "File version $Revision: 1.3 $, last changed $Date: 2006/07/06 11:43:42 $";

    /**
     * Data source for database accesses.
     */
     DataSource ds = null;

    /**
     * Flag indicating whether to use a Data Source or JDBC to make database accesses. <br>
     * default value false (use a DataSource)
     */
    boolean jdbcFlag = false;

    /**
     * Flag for db commit
     */
    int commitFlag = 1;
    private Database db;

    private static final String CLASSNAME = AbstractPolicyDAO.class.getName();
    private static IPolicyLogger logger = PSSLogger.getLogger();

    /*
     * This is the sql Error Code which is returned if an insert fails because a
     * policy already exists with the same pk. This value can be set to a value
     * appropriate to the policy DB being used. Set this to -1 if this value is
     * not to be used.
     */
    int duplicateSqlErrorCode = -1;
    /**
     * When non-null, a failed insert counts as a duplicate if this list contains the SQLState
     * parsed into an Integer; when null, the SQLState is instead compared as text with
     * duplicateSqlErrorCode, so the default -1 matches only the text "-1".
     */
    ArrayList duplicateCodeList = null;


    /**
     * Marker word appended to every unique-key WHERE clause and to the version-lookup selects;
     * setPathAndSimpleGroup removes it before a statement is prepared, so it must never reach the
     * database.
     */
    protected static final String INCOMPLETE_PATH_SIMPLE_GROUP = "INCOMPLETE";

    /*
     * Lengths of the various columns and attributes in the database.
     */
    int KEY_LENGTH = 16;
    /**
     * All the limits below are checked with length > limit, so a value whose length equals its
     * limit is accepted; for example a 256-character scope passes and a 257-character one is
     * rejected before any SQL runs.
     */
    int SCOPE_LENGTH = 256;
    int NAME_LENGTH = 256;
    int VERSION_LENGTH = 256;
    int PATH_LENGTH = 256;
    int SIMPLE_GROUP_LENGTH = 256;
    /**
     * Ten characters fit "undeployed" exactly; generatePSForUpdateInfo and insertPolicyImpl reject
     * any longer state with INVALID_ATTRIBUTE_LENGTH.
     */
    int STATE_LENGTH = 10;
    int DECISION_NAME_LENGTH = 256;
    int DECISION_TYPE_LENGTH = 256;
    int STATUS_LENGTH = 256;
    int BUSINESS_VALUE_LENGTH = 256;
    int MODIFIED_BY_LENGTH = 256;
    int LOCKED_BY_LENGTH = 256;
    int USER_NAME_LENGTH = 256;
    int USER_ATTRIB_LENGTH = 256;
    /**
     * Shared connection for the current call; batch methods reset it to null so the first *Impl
     * call opens it and the later calls in the loop reuse it.
     */
    private DBConnection con = null;
    DBConnection connection = null;


    /*
     * Table name.
     */
    final String POLICY_TABLE_NAME = "T_PLAN_PMAC_POLICY";

    /*
     * SQL statements
     */
    /*
     * The common clause used when selecting every attribute from the database.
     */
    final String SELECT_ALL_ATTRIB_CLAUSE = "select t1.flag, t1.scope, t1.name, t1.version,"
            + "t1.modified_date, t1.modified_by, t1.locked_date, t1.locked_by, t1.state, t1.state_changed_date,"
            + "t1.description, t1.policy_or_template from " + POLICY_TABLE_NAME + " t1 ";


    /*
     * The select statements used to return a unique policy (and/or info). These
     * use the four keys (flag, scope, name, version).
     */
    protected String SELECT_WITH_POLICY_SQL = "select t1.state, t1.state_changed_date, "
            + "t1.modified_date, t1.modified_by, t1.locked_date, t1.locked_by, "
            + "t1.description,t1.policy_or_template from " + POLICY_TABLE_NAME
            + " t1 where "
            + getUniquePolicyOrTemplatePreparedClause("t1");


    /**
     * Same key clause as SELECT_WITH_POLICY_SQL but without the policy text column; state is the
     * first column in both, which is why findPolicyIgnoreLog can read it by index 1 for either
     * statement.
     */
    protected String SELECT_WITHOUT_POLICY_SQL = "select t1.state, t1.state_changed_date,"
            + "t1.modified_date, t1.modified_by, t1.locked_date, t1.locked_by, "
            + "t1.description from " + POLICY_TABLE_NAME + " t1 where "
            + getUniquePolicyOrTemplatePreparedClause("t1");

    /*
     * This is used in find policy by scope. It returns all policies that have the
     * same scope and are deployed
     */
    protected String SELECT_SCOPE_SQL = "select t1.name, t1.version,"
            + "t1.state_changed_date, t1.policy_or_template from "
            + POLICY_TABLE_NAME + "  t1 where t1.scope = ?  and t1.flag = 'p' and "
            + "t1.state = 'deployed'";

    final String INSERT_SQL = "insert into " + POLICY_TABLE_NAME
            + " (pmac_key, flag, scope, name, version, "
            + "USER_POLICY_ID ) values (?, ?, ? , ?, ?, ?)";

    /**
     * Built with a null alias because the delete names the bare table, so the key columns appear
     * unqualified; parameters 1 to 4 are flag, scope, name and version.
     */
    final String DELETE_SQL = "delete from " + POLICY_TABLE_NAME + " where "
            + getUniquePolicyOrTemplatePreparedClause(null);

    /**
     * Parameters 1 to 7 are filled by generatePSForUpdateInfo, 8 is the policy text, and 9 to 12
     * are the four key columns set by setUniquePolicyColumnsInPS.
     */
    final String UPDATE_SQL = "update " + POLICY_TABLE_NAME + " set modified_date = ?, modified_by = ?, "
        + "locked_date = ?, locked_by = ?, state = ?, state_changed_date = ?, description = ?, "
        + "policy_or_template = ? where "
        + getUniquePolicyOrTemplatePreparedClause(null);

    /**
     * Same layout as UPDATE_SQL minus the policy text, so the four key parameters start at index 8
     * instead of 9.
     */
    final String UPDATE_INFO_SQL = "update " + POLICY_TABLE_NAME + " set modified_date = ?, modified_by = ?, "
        + "locked_date = ?, locked_by = ?, state = ?, state_changed_date = ?, description = ? " + "where "
        + getUniquePolicyOrTemplatePreparedClause(null);



    /**
     * Takes flag, scope, name and state as parameters 1 to 4; version comes back as the first
     * column because the caller needs to learn which version is deployed.
     */
    protected String SELECT_UNDEPLOY_SQL = "select t1.version, t1.state_changed_date, t1.modified_date, "
            + "t1.modified_by, t1.locked_date, t1.locked_by, t1.description from " + POLICY_TABLE_NAME + " t1 "
            + "where t1.flag = ? and t1.scope = ? and t1.name = ? and t1.state = ?  INCOMPLETE";


    /**
     * Matches every version of a policy regardless of state; findByUndeployHandle reads version
     * and state by column index 1 and 2, so this column order must be kept.
     */
    protected String SELECT_NON_VERSION_SQL = "select t1.version, t1.state, t1.state_changed_date, t1.modified_date, "
            + "t1.modified_by, t1.locked_date, t1.locked_by, t1.description from " + POLICY_TABLE_NAME + " t1 "
            + "where t1.flag = ? and t1.scope = ? and t1.name = ?  INCOMPLETE";


    /**
     * Same shape as SELECT_UNDEPLOY_SQL; findSameVersionDeployedPolicy reads the version by index
     * 1.
     */
    final String SELECT_OTHER_DEPLOYED_SQL = "select t1.version, " +
            "t1.state_changed_date, t1.modified_date, t1.modified_by, t1.locked_date, t1.locked_by, t1.description from "
            + POLICY_TABLE_NAME + " t1 " + "where " + "t1.flag = ? and t1.scope = ? "
            + " and t1.name = ? and t1.state = ?  INCOMPLETE";


    /**
     * The condition 1 > 2 is always false, so the query returns no rows and is run only for its
     * result-set metadata, from which findDescriptionLength reads the column width.
     */
    final String FIND_DESCRIPTION_LENGTH_SQL = "select t1.description from " + POLICY_TABLE_NAME + " t1 where 1 > 2";


    final String INSERT_INFO_SQL = "insert into " + POLICY_TABLE_NAME
            + " (pmac_key, flag, scope, name, version, modified_date, modified_by, "
            + "locked_date, locked_by, state, state_changed_date, description, USER_POLICY_ID, policy_or_template) values "
            + "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";



    /*
     * The TimeZone object for the UTC String; needed when doing timestamp
     * conversion and time zone changes.
     */
    static final TimeZone tz = TimeZone.getTimeZone("Etc/GMT");


    /**
     * Encapsulates the logic to determine how to selection can be done to only
     * return the unique policy. This is required in all SQL invocations to in
     * order to get only the unique policy desired.
     *
     * @param policyTableAlias
     *            This is the alias to the policy_or_template table. This is of
     *            the style <CODE>policyTableName</CODE> <CODE>t</CODE>
     *            where t is the alias.
     *
     * @return the where clause for the SQL query.
     */
    protected String getUniquePolicyOrTemplatePreparedClause(
            String policyTableAlias) {
        // A null or blank alias yields unqualified column names, as the DELETE and UPDATE
        // statements need; the marker word is kept at the end in both forms.
        if (policyTableAlias == null || policyTableAlias.trim().equals("")) {
            return " flag = ? and "
                    + "scope = ? and name = ? and version = ? "
                    + INCOMPLETE_PATH_SIMPLE_GROUP;
        }

        // For alias "t1" this returns "t1.flag = ? and t1.scope = ? and t1.name = ? and t1.version
        // = ? " followed by the marker, giving four consecutive parameters in key order.
        return policyTableAlias + ".flag = ? and " + policyTableAlias
                + ".scope = ? and " + policyTableAlias + ".name = ? and "
                + policyTableAlias + ".version = ? "
                + INCOMPLETE_PATH_SIMPLE_GROUP;
    }

    /**
     * Converts a char flag ('p' or 't') into a String for use in db access.
     *
     * @param cFlag
     *            the char denoting <CODE>flag</CODE>;
     *
     * @return the flag string <CODE>strFlag</CODE>;
     */
    protected String getStringFlag(char cFlag) {
        // The flag column holds a one-character string, so 'p' becomes "p" and 't' becomes "t".
        return String.valueOf(cFlag);
    }

    /**
     * Converts a String flag from the db into the char value of the flag.
     *
     * @param strFlag
     *            the string denoting <CODE>flag</CODE>;
     *
     * @return the flag char;
     */
    protected char getCharFlag(String strFlag) {
        // The value is trimmed first, so a padded "t " still yields 't'; any other value, null
        // included, maps to 'p'.
        if (getStringFlag('t').equals(trimString(strFlag))) {
            // this is a template.
            return 't';
        }
        return 'p';
    }


    /**
     * Fills in the PS with values for <CODE>flag</CODE>, <CODE>scope</CODE>,
     * <CODE>name</CODE>, <CODE>version</CODE>. These are the keys required to
     * uniquely identify a policy_or_template
     *
     * @param ps
     *            the prepared statement to fill with values.
     *
     * @param firstIndex
     *            the index to add the values to.
     *
     * @param flag
     *            must be <CODE>p</CODE> for a policy or <CODE>t</CODE> for
     *            a template
     *
     * @param scope
     *            the scope for the policy_or_template
     *
     * @param name
     *            the name for the policy_or_template
     *
     * @param version
     *            the version for the policy_or_template
     *
     * @throws SQLException
     *             error filling in PS values.
     */
    protected void setUniquePolicyColumnsInPS(DBPreparedStatement ps, int firstIndex,
            char flag, String scope, String name, String version)
            throws SQLException {
        // The four keys are bound to consecutive positions in the same order as the key clause;
        // with firstIndex 9 they fill positions 9 to 12 of UPDATE_SQL, and with firstIndex 1 they
        // fill positions 1 to 4 of a select.
        ps.setString(firstIndex, getStringFlag(flag));
        ps.setString(firstIndex + 1, scope);
        ps.setString(firstIndex + 2, name);
        ps.setString(firstIndex + 3, version);
        int i = 0;
    }

    /**
     * This method is provided so custom DAOs can extend and set path and
     * simpleGroup.
     *
     * @param sql
     *            the sql to edit
     * @param tableAlias
     *            The table alias
     *
     * @return the sql with path and simplegroup, if available.
     */
    protected String setPathAndSimpleGroup(String sql, String tableAlias) {
        // The buffer stays empty, so the marker is replaced with nothing and the statement ends
        // right after the version parameter.
        StringBuffer path_simpleGroup = new StringBuffer();
        path_simpleGroup.append("");

        // replaceFirst treats the marker as a regular expression, which works because the word has
        // no special characters; each statement that comes through here holds the marker once.
        String NEW_SQL = sql.replaceFirst(INCOMPLETE_PATH_SIMPLE_GROUP,
                path_simpleGroup.toString());

        return NEW_SQL;
    }

    /**
     * Returns a policy or template handle based on the input.
     *
     * @param flag
     *            the flag denoting policy or template
     *
     * @param scope
     *            the scope name
     *
     * @param name
     *            the policy or template name
     *
     * @param version
     *            the version
     *
     * @return the new policy or template handle
     */
    protected Object getNewPolicyOrTemplateHandle(char flag, String scope,
            String name, String version) {
        // Only 't' yields a TemplateHandle; every other flag value yields a PolicyHandle, matching
        // the rule in getCharFlag.
        if (flag == 't') {
            return new TemplateHandle(scope, name, version);
        }
        return new PolicyHandle(scope, name, version);
    }


    protected String getPolicyOrTemplateKey(char flag, String scope,
            String name, String version) {
        String methodName = "getPolicyOrTemplateKey";

        // The stored pmac_key is whatever PolicyHandle.getKey returns for these four values, and
        // insertPolicyImpl rejects it when longer than KEY_LENGTH.
        PolicyHandle myHandle = new PolicyHandle(scope, name, version, flag);

        return myHandle.getKey();
    }


    /**
     * @param policyInfoArray
     *            the infos of all the policies which have to be deleted.
     *
     * @return the number of rows deleted by the last delete
     *
     * @throws PolicyStorageException
     *             an error occured in deleting the policies.
     */
    public int deletePolicies(PolicyInfo[] policyInfoArray)
            throws PolicyStorageException {
        int i = 0;
        int result = 0;
        String methodName = "DeletePolicies";
        logger.entry(CLASSNAME, methodName);
        // Mode 2 with con cleared makes the first deletePolicyImpl call open a connection and
        // every later call reuse it, while the closeConnection in each impl's finally leaves it
        // open.
        commitFlag = 2;
        con = null;
        try {
            for (i = 0; i < policyInfoArray.length; i++) {
           		// Each call overwrites result, and deletePolicyImpl throws unless exactly one row
           		// was removed, so after a full loop result is 1; an empty array skips the loop and
           		// returns 0.
           		result =  deletePolicyImpl(policyInfoArray[i]);
            }
            // Switching to mode 1 before closing makes closeConnection commit every delete of the
            // batch at once and then close.
            commitFlag = 1;
            try {
                closeConnection(con);
            } catch (SQLException exc) {
                // This exception is raised inside the outer try, so the catch below also handles
                // it and sets mode 0 for a rollback attempt before rethrowing.
                throw new PolicyStorageException(1, "DATABASE_ACCESS_ERROR", exc);
            }
        } catch (PolicyStorageException e) {
            // Mode 0 makes closeConnection roll back every delete done so far in the batch, then
            // close the connection.
            commitFlag = 0;
            try {
                closeConnection(con);
            } catch (SQLException exc) {
                logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR",
                        Situation.DEPENDENCY, new Object[] { e.getMessage() });
            }
            throw e;
        }
        logger.exit(CLASSNAME, methodName);
        return result;
    }

    public int deletePolicy(PolicyInfo policyInfo)
            throws PolicyStorageException {
        int result = 0;

        // Mode 1 makes deletePolicyImpl open its own connection and commit and close it in its
        // finally block.
        commitFlag = 1;
        result =  deletePolicyImpl(policyInfo);
        return result;
    }

  // returns the number of deleted rows
  private int deletePolicyImpl(PolicyInfo policyInfo)
      throws PolicyStorageException {
        String methodName = "deletePolicy";
        // A new connection is taken for single calls, and in batch mode only when none is open
        // yet; otherwise the batch's connection is reused.
        if (commitFlag != 2 || con == null) {
            con = ServiceUtils.getConnection();
        }

        DBPreparedStatement ps = null;

        int result = 0;

        char flag = policyInfo.getFlag();
        String scope = policyInfo.getScope();
        String name = policyInfo.getName();
        String version = policyInfo.getVersion();
        String strFlag = getStringFlag(flag);

        logger.entry(CLASSNAME, methodName, new Object[] { strFlag, scope, name,
                version });

        try {

            // A null alias matches the unqualified key clause in DELETE_SQL; the call only strips
            // the marker word.
            String NEW_DELETE_SQL = setPathAndSimpleGroup(DELETE_SQL, null);

            ps = con.prepareStatement(NEW_DELETE_SQL, true);

            setUniquePolicyColumnsInPS(ps, 1, flag, scope, name,
                    version);

            // The result must be exactly one row: zero means no such key and more than one means
            // the key was not unique, and both throw.
            result = ps.executeUpdate();

            if (result == 0) {
                PolicyStorageException ex = new PolicyStorageException(1,
                        "POLICY_OR_TEMPLATE_NOT_FOUND");
                logger.exitError(CLASSNAME, methodName, ex);
                throw ex;
            }

            /*
             * Check if more than one policy has been deleted.
             */
            if (result > 1) {
                logger.error(CLASSNAME, methodName,
                        "MULTIPLE_POLICIES_OR_TEMPLATES_FOUND",
                        Situation.START, new Object[] { getNewPolicyOrTemplateHandle(
                                flag, scope, name, version) });

                PolicyStorageException ex = new PolicyStorageException(1,
                        "MULTIPLE_POLICIES_OR_TEMPLATES_FOUND",
                        new Object[] { getNewPolicyOrTemplateHandle(flag,
                                scope, name, version) });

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
            // In mode 1 this commits and closes even when an exception is leaving the method; in
            // batch mode 2 it leaves the connection open for the next call.
            try {
                closeConnection(con);
            } catch (SQLException e) {
              logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR",
                          Situation.DEPENDENCY,
                          new Object[] { e.getMessage() });
            }

        }

        logger.exit(CLASSNAME, methodName);
        return result;
    }


    /**
     * Retrieves the named policy from policy store together with additional
     * information for that policy.
     *
     * @param flag
     *            must be <CODE>p</CODE> for a policy or <CODE>t</CODE>
     *            for a template
     * @param scope
     *            the scope of the policy.
     * @param name
     *            the name given to a particular policy.
     * @param version
     *            this identifies the version of a particular policy.
     * @param path
     *            not used.
     * @param simpleGroup
     *            not used.
     *
     * @exception PolicyStorageException
     *                if there is an error accessing the policy store, or the
     *                policy is not found or not unique.
     *
     * @return the retrieved policy and info
     */
    public PolicyAndInfo loadPolicy(char flag, String scope, String name,
            String version, String path, String simpleGroup)
            throws PolicyStorageException {

        String methodName = "loadPolicy";
        String strFlag = getStringFlag(flag);
        logger.entry(CLASSNAME, methodName);

        // Reads always run in mode 1, so the connection obtained next is committed and closed in
        // the finally block.
        commitFlag = 1;

        con = ServiceUtils.getConnection();

        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        PolicyInfo info = new PolicyInfo(scope, name, version, flag);
        PolicyAndInfo returnInfo = null;
        try {

            // The alias "t1" matches the qualified key clause in SELECT_WITH_POLICY_SQL.
            String NEW_SELECT_SQL = setPathAndSimpleGroup(SELECT_WITH_POLICY_SQL,
                    "t1");

            ps = con.prepareStatement(NEW_SELECT_SQL, true);

            setUniquePolicyColumnsInPS(ps, 1, flag, scope, name,
                    version);

            rs = ps.executeQuery();

            if (rs.next()) {
                String state = rs.getString("STATE");

                // A null state column is read as undeployed; any other text is trimmed and
                // compared without regard to case, so "Deployed " also counts as deployed.
                if (state == null) {
                    state = "undeployed";
                } else {
                    state = trimString(state);
                }

                if (state.equalsIgnoreCase("deployed")) {
                    info.setDeployedState();
                } else if (state.equalsIgnoreCase("undeployed")) {
                    info.setUndeployedState();
                }
                else {
                    // should not happen.
                    logger.error(CLASSNAME, methodName,
                            "INVALID_POLICY_STATE", Situation.START,
                            new Object[] { strFlag, scope, name, version });
                    PolicyStorageException ex = new PolicyStorageException(1,
                    "INVALID_POLICY_STATE",
                    new Object[] { strFlag, scope, name, version });
                    logger.exitError(CLASSNAME, methodName, ex);

                    throw ex;
                }

             		// Dates are stored in GMT, so each timestamp is shifted by the local offset
             		// before being put into the info.
             		info.setStateChangedDate(convertGMTToLocalTime(rs.getTimestamp("STATE_CHANGED_DATE")));

                info.setModifiedDate(convertGMTToLocalTime(rs.getTimestamp("MODIFIED_DATE")));
                info.setModifiedBy(trimString(rs.getString("MODIFIED_BY")));
                info.setLockedDate(convertGMTToLocalTime(rs.getTimestamp("LOCKED_DATE")));
                info.setLockedBy(trimString(rs.getString("LOCKED_BY")));
                info.setDescription(trimString(rs.getString("DESCRIPTION")));

                // The policy text is taken as stored, without trimming, unlike the other text
                // columns.
                returnInfo = new PolicyAndInfo(
                        rs.getString("POLICY_OR_TEMPLATE"), info);

                // Check if more than one policy or template returned.

                if (rs.next()) {
                    logger.error(CLASSNAME, methodName,
                            "MULTIPLE_POLICIES_OR_TEMPLATES_FOUND",
                            Situation.START, new Object[] { getNewPolicyOrTemplateHandle(
                                    flag, scope, name, version) });

                    PolicyStorageException ex = new PolicyStorageException(1,
                            "MULTIPLE_POLICIES_OR_TEMPLATES_FOUND",
                            new Object[] { getNewPolicyOrTemplateHandle(flag,
                                    scope, name, version) });

                    logger.exitError(CLASSNAME, methodName, ex);

                    throw ex;
                }
            } else {
                logger.error(CLASSNAME, methodName,
                        "POLICY_OR_TEMPLATE_NOT_FOUND", Situation.START);

                PolicyStorageException ex = new PolicyStorageException(1,
                        "POLICY_OR_TEMPLATE_NOT_FOUND");

                logger.exitError(CLASSNAME, methodName, ex);

                throw ex;
            }
        } catch (SQLException e) {
            logger.error(CLASSNAME, methodName, "DATABASE_ACCESS_ERROR",
                    Situation.START);

            PolicyStorageException ex = new PolicyStorageException(1,
                    "DATABASE_ACCESS_ERROR", e);

            logger.exitError(CLASSNAME, methodName, ex);

            throw ex;
        } finally {
            // The result set is closed first, and the connection close sits in a nested finally so
            // it still runs if closing the result set fails.
            try {
                if (rs != null) {
                    rs.close();
                }

            } catch (SQLException e) {
                logger.warn(CLASSNAME, methodName,
                        "DB_CLOSE_ERROR", Situation.DEPENDENCY,
                        new Object[] { e.getMessage() });

            } finally {
                try {
                    closeConnection(con);
                } catch (SQLException e) {
                    logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR",
                            Situation.DEPENDENCY,
                            new Object[] { e.getMessage() });
                }
            }

        }
        logger.exit(CLASSNAME, methodName, " Returning policy and info");

        return returnInfo;
    }

    /**
     * Puts an updated policy into the policy store together with additional
     * information for that policy.
     *
     * @param andInfo
     *            the policy itself together with its information.
     *
     * @exception PolicyStorageException
     *                thrown if there is an error accessing the policy store, or
     *                the policy is not found or not unique.
     */

    public void updatePolicy(PolicyAndInfo andInfo)
            throws PolicyStorageException {
        // Mode 1 gives the update its own connection, committed and closed in updatePolicyImpl's
        // finally block.
        commitFlag = 1;
        updatePolicyImpl(andInfo);
    }

    /**
     * Updates every entry under one deferred commit. The first failure sets commitFlag 0, rolls
     * back, closes and stops the loop; the exception is rethrown to the caller.
     */
    public void updatePolicies(PolicyAndInfo[] policyAndInfoArray)
            throws PolicyStorageException {
        int i = 0;
        String methodName = "updatePolicies";
        logger.entry(CLASSNAME, methodName);
        commitFlag = 2; // defer commit and close until all updates are done
        con = null;
        try {
            for (i = 0; i < policyAndInfoArray.length; i++) {
                updatePolicyImpl(policyAndInfoArray[i]);
            }
            commitFlag = 1;
            try {
                closeConnection(con);
            } catch (SQLException exc) {
                throw new PolicyStorageException(1, "DATABASE_ACCESS_ERROR", exc);
            }
        } catch (PolicyStorageException e) {
            commitFlag = 0;
            try {
                closeConnection(con);
            } catch (SQLException exc) {
                logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR",
                        Situation.DEPENDENCY, new Object[] { e.getMessage() });
            }
            throw e;
        }

        logger.exit(CLASSNAME, methodName);
    }

    /**
     * Shares the batch protocol of deletePolicyImpl: it reuses con only when commitFlag is 2 and a
     * connection is already open.
     */
    private void updatePolicyImpl(PolicyAndInfo andInfo)
            throws PolicyStorageException {
        String methodName = "updatePolicy";
        logger.entry(CLASSNAME, methodName);
        if (commitFlag != 2 || con == null) {
            con = ServiceUtils.getConnection();
        }

        DBPreparedStatement ps = null;
        PolicyInfo info = andInfo.getPolicyInfo();

        try {
            String NEW_UPDATE_SQL = setPathAndSimpleGroup(UPDATE_SQL, null);
            ps = con.prepareStatement(NEW_UPDATE_SQL, true);
            // Fills positions 1 to 7 (dates, users, state, description) after checking their
            // lengths; this must run before the key columns are bound at 9 onward.
            generatePSForUpdateInfo(ps, andInfo.getPolicyInfo());
            // Position 8 is the policy_or_template column, the only value UPDATE_SQL sets beyond
            // the info attributes.
            ps.setString(8, andInfo.getPolicy());
            // The keys come from the info's handle, so a row is matched by the stored flag, scope,
            // name and version, and those four columns are never changed by this update.
            setUniquePolicyColumnsInPS(ps, 9, info.getPolicyHandle().getFlag(),
                    info.getPolicyHandle().getScope(), info.getPolicyHandle()
                            .getName(), info.getPolicyHandle().getVersion());

            int count = ps.executeUpdate();

            // Zero rows means no row has these keys; more than one, checked next, means the key is
            // not unique; both cases throw.
            if (count == 0) {
                PolicyStorageException ex = new PolicyStorageException(1,
                        "POLICY_OR_TEMPLATE_NOT_FOUND");
                logger.exitError(CLASSNAME, methodName, ex);
                throw ex;
            }
            if (count > 1) {
                logger.error(CLASSNAME, methodName,
                        "MULTIPLE_POLICIES_OR_TEMPLATES_FOUND",
                        Situation.START, new Object[] { getNewPolicyOrTemplateHandle(
                                andInfo.getPolicyHandle().getFlag(),
                                andInfo.getPolicyHandle().getScope(),
                                andInfo.getPolicyHandle().getName(),
                                andInfo.getPolicyHandle().getVersion()) });

                PolicyStorageException ex = new PolicyStorageException(1,
                        "MULTIPLE_POLICIES_OR_TEMPLATES_FOUND",
                        new Object[] { getNewPolicyOrTemplateHandle(
                                andInfo.getPolicyHandle().getFlag(),
                                andInfo.getPolicyHandle().getScope(),
                                andInfo.getPolicyHandle().getName(),
                                andInfo.getPolicyHandle().getVersion()) });

                logger.exitError(CLASSNAME, methodName, ex);
                throw ex;
            }

        } catch (SQLException e) {
            logger.error(CLASSNAME, methodName, "DATABASE_ACCESS_ERROR",
                    Situation.START);
            PolicyStorageException ex = new PolicyStorageException(1,
                    "DATABASE_ACCESS_ERROR", e);
            logger.exitError(CLASSNAME, methodName, ex);
            throw ex;
        } finally {
            try {
                // In mode 1 this commits and closes even after a failure; in batch mode 2 it does
                // nothing and the batch method decides at the end.
                closeConnection(con);
            } catch (SQLException e) {
                logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR",
                        Situation.DEPENDENCY, new Object[] { e.getMessage() });
            }
        }

        logger.exit(CLASSNAME, methodName);
    }


    /**
     * Puts updated information for a policy into the policy store.
     *
     * @param info
     *            <CODE>info</CODE> holds the handle and the non-identifying
     *            information for a policy.
     *
     * @exception PolicyStorageException
     *                thrown if there is an error accessing the policy store, or
     *                the policy is not found or not unique.
     */
    public void updatePolicy(PolicyInfo info)
            throws PolicyStorageException {
        // Mode 1 makes the info-only update open, commit and close its own connection.
        commitFlag = 1;
        updatePolicyImpl(info);
    }

    /**
     * Info-only batch: the same deferred-commit protocol as the PolicyAndInfo batch, but the
     * policy text columns are left untouched.
     */
    public void updatePolicies(PolicyInfo[] policyInfoArray)
            throws PolicyStorageException {
        int i = 0;
        // The name differs from the method name so log entries tell this overload apart from the
        // other updatePolicies.
        String methodName = "updatePoliciesInfoOnly";
        logger.entry(CLASSNAME, methodName);
        commitFlag = 2; // defer commit and close until all updates are done
        con = null;
        try {
            for (i = 0; i < policyInfoArray.length; i++) {
                updatePolicyImpl(policyInfoArray[i]);
            }
            commitFlag = 1;
            try {
                closeConnection(con);
            } catch (SQLException exc) {
                throw new PolicyStorageException(1, "DATABASE_ACCESS_ERROR", exc);
            }
        } catch (PolicyStorageException e) {
            commitFlag = 0;
            try {
                closeConnection(con);
            } catch (SQLException exc) {
                logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR",
                        Situation.DEPENDENCY, new Object[] { e.getMessage() });
            }
            throw e;
        }
        logger.exit(CLASSNAME, methodName);
    }

    /**
     * Same flow as the PolicyAndInfo variant but uses UPDATE_INFO_SQL, which has no policy text
     * parameter.
     */
    private void updatePolicyImpl(PolicyInfo info)
            throws PolicyStorageException {
        String methodName = "updatePolicy";
        logger.entry(CLASSNAME, methodName);
        if (commitFlag != 2 || con == null) {
            con = ServiceUtils.getConnection();
        }

        DBPreparedStatement ps = null;
        try {
            String NEW_UPDATE_SQL = setPathAndSimpleGroup(UPDATE_INFO_SQL, null);
            ps = con.prepareStatement(NEW_UPDATE_SQL, true);
            generatePSForUpdateInfo(ps, info);

            // Key columns start at 8 because UPDATE_INFO_SQL has only seven value parameters
            // before its WHERE clause.
            setUniquePolicyColumnsInPS(ps, 8, info.getPolicyHandle().getFlag(),
                info.getPolicyHandle().getScope(), info.getPolicyHandle()
                                    .getName(), info.getPolicyHandle()
                                .getVersion());

            int count = ps.executeUpdate();

            if (count == 0) {
                PolicyStorageException ex = new PolicyStorageException(1,
                        "POLICY_OR_TEMPLATE_NOT_FOUND");
                logger.exitError(CLASSNAME, methodName, ex);
                throw ex;
            }

          if (count > 1) {
            logger.error(CLASSNAME, methodName,
                    "MULTIPLE_POLICIES_OR_TEMPLATES_FOUND",
                Situation.START, new Object[] { getNewPolicyOrTemplateHandle(
                      info.getPolicyHandle().getFlag(), info.getPolicyHandle().getScope(), 
                    		  info.getPolicyHandle().getName(), 
                            info.getPolicyHandle().getVersion()) });

                PolicyStorageException ex = new PolicyStorageException(1,
                        "MULTIPLE_POLICIES_OR_TEMPLATES_FOUND",
                        new Object[] { getNewPolicyOrTemplateHandle(
                              info.getPolicyHandle().getFlag(), info.getPolicyHandle().getScope(), 
                              info.getPolicyHandle().getName(), 
                              info.getPolicyHandle().getVersion()) });

                logger.exitError(CLASSNAME, methodName, ex);
                throw ex;
            }

        } catch (SQLException e) {
            logger.error(CLASSNAME, methodName, "DATABASE_ACCESS_ERROR",
                    Situation.START);
            PolicyStorageException ex = new PolicyStorageException(1,
                    "DATABASE_ACCESS_ERROR", e);
            logger.exitError(CLASSNAME, methodName, ex);
            throw ex;
        } finally {
            try {
                closeConnection(con);
            } catch (SQLException e) {
                logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR",
                        Situation.DEPENDENCY, new Object[] { e.getMessage() });
            }
        }

        logger.exit(CLASSNAME, methodName);
    }

    /**
     * Binds the seven info columns shared by UPDATE_SQL and UPDATE_INFO_SQL, so the positions here
     * must follow their set clause: modified_date, modified_by, locked_date, locked_by, state,
     * state_changed_date, description.
     */
    private void generatePSForUpdateInfo(DBPreparedStatement ps, PolicyInfo info)
            throws PolicyStorageException {

        String methodName = "generatePSForUpdateInfo";
        logger.entry(CLASSNAME, methodName);

        try {

            // set the attributes into the query.
            // state(5), stateChangedDate(6), modifiedDate(1), modifiedBy(2),
            // lockedDate(3), lockedBy(4), description(7);

            // state

            String localState = info.getState();

            // Length is checked before binding, so an over-long state fails with
            // INVALID_ATTRIBUTE_LENGTH naming the column instead of raising a database error.
            if (localState != null && localState.length() > STATE_LENGTH) {
                PolicyStorageException pse = new PolicyStorageException(1,
                        "INVALID_ATTRIBUTE_LENGTH", new Object[] { "STATE" });
                logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }

            ps.setString(5, localState);
            // state changed date

            if (info.getStateChangedDate() != null) {
                // The local date is shifted to GMT before storing, which is the reverse of the
                // shift done on every read.
                ps.setTimestamp(6, new Timestamp(convertLocalTimeToGMT(
                        info.getStateChangedDate()).getTime()));
            } else {
                // A null date is bound as a typed SQL null so the column is cleared.
                ps.setNull(6, java.sql.Types.TIMESTAMP);
            }

            // modified date

            if (info.getModifiedDate() != null) {

                ps.setTimestamp(1, new Timestamp(convertLocalTimeToGMT(
                        info.getModifiedDate()).getTime()));
            } else {
                ps.setNull(1, java.sql.Types.TIMESTAMP);
            }
            // modified by

            String localModifiedBy = info.getModifiedBy();

            if (localModifiedBy != null
                    && localModifiedBy.length() > MODIFIED_BY_LENGTH) {
                PolicyStorageException pse = new PolicyStorageException(1,
                        "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "MODIFIED_BY" });
                logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }

            ps.setString(2, localModifiedBy);

            // locked date

            if (info.getLockedDate() != null) {
                ps.setTimestamp(3, new Timestamp(convertLocalTimeToGMT(
                        info.getLockedDate()).getTime()));
            } else {
                ps.setNull(3, java.sql.Types.TIMESTAMP);
            }

            // locked by
            String localLockedBy = info.getLockedBy();
            if (localLockedBy != null
                    && localLockedBy.length() > LOCKED_BY_LENGTH) {
                PolicyStorageException pse = new PolicyStorageException(1,
                        "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "LOCKED_BY" });
                logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }

            ps.setString(4, localLockedBy);

            // description
            String localDescription = info.getDescription();
            // The maximum is looked up only for a non-empty description, which avoids the extra
            // metadata query; null or empty descriptions are bound as given.
            if (localDescription != null && localDescription.length() > 0) {
                // findDescriptionLength opens its own connection, so this check does not disturb
                // con or the batch commit mode.
                long maxDescriptionLength = findDescriptionLength();
                if (localDescription.length() > maxDescriptionLength) {
                    PolicyStorageException pse = new PolicyStorageException(1,
                            "INVALID_ATTRIBUTE_LENGTH",
                            new Object[] { "DESCRIPTION" });
                    logger.exitError(CLASSNAME, methodName, pse);
                    throw pse;
                }

            }

            ps.setString(7, localDescription);

        } catch (SQLException e) {
            logger.error(CLASSNAME, methodName, "DATABASE_ACCESS_ERROR",
                    Situation.START);

            PolicyStorageException ex = new PolicyStorageException(1,
            "DATABASE_ACCESS_ERROR", e);

            logger.exitError(CLASSNAME, methodName, ex);

            throw ex;
        }

        logger.exit(CLASSNAME, methodName);
    }

    /**
     * Inserts each entry under one deferred commit; the first failure sets commitFlag 0, rolls
     * back everything inserted so far and closes. The exception is rethrown.
     */
    public void insertPolicies(PolicyAndInfo[] policyAndInfoArray)
            throws PolicyStorageException {
        // Follows the same protocol as deletePolicies: mode 2 keeps one connection open for the
        // whole loop, mode 1 then commits everything, and mode 0 rolls everything back.
        int i = 0;
        String methodName = "insertPolicies";
        logger.entry(CLASSNAME, methodName);
        commitFlag = 2;
        con = null;
        try {
            for (i = 0; i < policyAndInfoArray.length; i++) {
                insertPolicyImpl(policyAndInfoArray[i]);
            }
            commitFlag = 1;
            try {
                closeConnection(con);
            } catch (SQLException exc) {
                // Raised inside the outer try, so the catch below sets mode 0 and attempts a
                // rollback before rethrowing.
                throw new PolicyStorageException(1, "DATABASE_ACCESS_ERROR", exc);
            }
        } catch (PolicyStorageException e) {
            commitFlag = 0;
            try {
                closeConnection(con);
            } catch (SQLException exc) {
                logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR",
                        Situation.DEPENDENCY,
                        new Object[] { e.getMessage() });
            }
            throw e;
        }
        logger.exit(CLASSNAME, methodName);
    }


    public void insertPolicy(PolicyAndInfo policyAndInfo)
            throws PolicyStorageException {
        // Mode 1 makes insertPolicyImpl open its own connection and commit and close it in its
        // finally block.
        commitFlag = 1;
        insertPolicyImpl(policyAndInfo);
    }


    private void insertPolicyImpl(PolicyAndInfo policyAndInfo)
            throws PolicyStorageException {
        String methodName = "insertPolicy";
        logger.entry(CLASSNAME, methodName, new Object[] { policyAndInfo });
        PolicyInfo info = policyAndInfo.getPolicyInfo();

        // The key is derived before any SQL runs so its length can be checked; it goes into the
        // pmac_key column at position 1.
        String key = getPolicyOrTemplateKey(info.getFlag(), info.getScope(),
                info.getName(), info.getVersion());
        // In batch mode the open connection is reused; otherwise a new one is taken for this
        // insert alone.
        if (commitFlag != 2 || con == null) {
            con = ServiceUtils.getConnection();
        }

        DBPreparedStatement ps = null;
        try {

            // The fourteen parameters follow the column list: 1 key, 2 flag, 3 to 5 scope, name
            // and version, 6 to 9 modified and locked data, 10 state, 11 state-changed date, 12
            // description, 13 user policy id, 14 policy text.
            ps = con.prepareStatement("insert into " + POLICY_TABLE_NAME
                    + " (pmac_key, flag, scope, name, version, " +
                    "modified_date, modified_by, locked_date, locked_by, " +
                    "state, state_changed_date, description, USER_POLICY_ID, policy_or_template) values " +
                    "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", true);

            String value;

            // A key longer than KEY_LENGTH (16) is rejected before it is bound.
            if (key != null && key.length() > KEY_LENGTH) {
                PolicyStorageException pse = new PolicyStorageException(1,
                        "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "PMAC_KEY" });
                logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }

            ps.setString(1, key);

            ps.setString(2, getStringFlag(info.getFlag()));

            // The same length rule is applied to scope, name and version in turn, each failing
            // with the column name as the message argument.
            value = info.getScope();
            if (value != null && value.length() > SCOPE_LENGTH) {
                PolicyStorageException pse = new PolicyStorageException(1,
                        "INVALID_ATTRIBUTE_LENGTH", new Object[] { "SCOPE" });
                logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }

            ps.setString(3, value);

            value = info.getName();
            if (value != null && value.length() > NAME_LENGTH) {
                PolicyStorageException pse = new PolicyStorageException(1,
                        "INVALID_ATTRIBUTE_LENGTH", new Object[] { "NAME" });
                logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }

            ps.setString(4, value);

            value = info.getVersion();
            if (value != null && value.length() > VERSION_LENGTH) {
                PolicyStorageException pse = new PolicyStorageException(1,
                        "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "VERSION" });
                logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }

            ps.setString(5, value);


            // state

            String localState = info.getState();

            if (localState != null && localState.length() > STATE_LENGTH) {
                PolicyStorageException pse = new PolicyStorageException(1,
                        "INVALID_ATTRIBUTE_LENGTH", new Object[] { "STATE" });
                logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }

            ps.setString(10, localState);

            // state changed date

            if (info.getStateChangedDate() != null) {
                // As on update, a local date is stored as GMT and a null date becomes a typed SQL
                // null.
                ps.setTimestamp(11, new Timestamp(convertLocalTimeToGMT(
                        info.getStateChangedDate()).getTime()));
            } else {
                ps.setNull(11, java.sql.Types.TIMESTAMP);
            }

            // modified date

            if (info.getModifiedDate() != null) {

                ps.setTimestamp(6, new Timestamp(convertLocalTimeToGMT(
                        info.getModifiedDate()).getTime()));
            } else {
                ps.setNull(6, java.sql.Types.TIMESTAMP);
            }
            // modified by

            String localModifiedBy = info.getModifiedBy();

            if (localModifiedBy != null
                    && localModifiedBy.length() > MODIFIED_BY_LENGTH) {
                PolicyStorageException pse = new PolicyStorageException(1,
                        "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "MODIFIED_BY" });
                logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }

            ps.setString(7, localModifiedBy);

            // locked date

            if (info.getLockedDate() != null) {
                ps.setTimestamp(8, new Timestamp(convertLocalTimeToGMT(
                        info.getLockedDate()).getTime()));
            } else {
                ps.setNull(8, java.sql.Types.TIMESTAMP);
            }

            // locked by

            String localLockedBy = info.getLockedBy();

            if (localLockedBy != null
                    && localLockedBy.length() > LOCKED_BY_LENGTH) {
                PolicyStorageException pse = new PolicyStorageException(1,
                        "INVALID_ATTRIBUTE_LENGTH",
                        new Object[] { "LOCKED_BY" });
                logger.exitError(CLASSNAME, methodName, pse);
                throw pse;
            }

            ps.setString(9, localLockedBy);

            // description
            String localDescription = info.getDescription();
            if (localDescription != null && localDescription.length() > 0) {
                // Same description rule as on update: the database column width is looked up only
                // when there is text to check.
                long maxDescriptionLength = findDescriptionLength();
                if (localDescription.length() > maxDescriptionLength) {
                    PolicyStorageException pse = new PolicyStorageException(1,
                            "INVALID_ATTRIBUTE_LENGTH",
                            new Object[] { "DESCRIPTION" });
                    logger.exitError(CLASSNAME, methodName, pse);
                    throw pse;
                }

            }
            ps.setString(12, localDescription);

            // the user policy id is always 1
            ps.setInt(13,1);
            
            // The policy text goes into the last parameter as given, with no length check.
            ps.setString(14, policyAndInfo.getPolicy());

           
            ps.executeUpdate();
            } catch (SQLException e) {
            e.printStackTrace();
            // Classifies the failure: a duplicate-key SQLState becomes
            // POLICY_OR_TEMPLATE_ALREADY_EXISTS, and any other SQL error becomes
            // DATABASE_ACCESS_ERROR.
            boolean duplicateSQLState = false;

            /*
             * The codes are the SQLStates which indicate an insert failure
             * because a policy_or_template with same pk already exists.
             */
            if (duplicateCodeList == null) {

                // With no list configured, the SQLState text is compared with
                // duplicateSqlErrorCode written as a decimal string.
                duplicateSQLState = e.getSQLState().equals(
                        new Integer(duplicateSqlErrorCode).toString());

            } else {
                // The SQLState is parsed as an Integer so it can be looked up in the configured
                // list of codes.
                duplicateSQLState = duplicateCodeList.contains(new Integer(e
                        .getSQLState()));
            }
            if (duplicateSQLState) {
                logger.error(CLASSNAME, methodName,
                        "POLICY_OR_TEMPLATE_ALREADY_EXISTS",
                        Situation.START, new Object[] { getNewPolicyOrTemplateHandle(
                                info.getFlag(), info.getScope(),
                                info.getName(), info.getVersion()) });

                PolicyStorageException ex = new PolicyStorageException(1,
                        "POLICY_OR_TEMPLATE_ALREADY_EXISTS",
                        new Object[] { getNewPolicyOrTemplateHandle(info.getFlag(),
                                info.getScope(), info.getName(),
                                info.getVersion()) });

                logger.exitError(CLASSNAME, methodName, ex);

                throw ex;
            }
            logger.error(CLASSNAME, methodName, "DATABASE_ACCESS_ERROR",
                    Situation.START);

            // Unlike the other DATABASE_ACCESS_ERROR paths, this exception is built without the
            // SQLException as its cause.
            PolicyStorageException ex = new PolicyStorageException(1,
                    "DATABASE_ACCESS_ERROR");
            logger.exitError(CLASSNAME, methodName, ex);
            throw ex;
        } finally {
            try {
                // In mode 1 this commits and closes even after a failed insert; in batch mode 2 it
                // leaves the connection for the batch method to end.
                closeConnection(con);
            } catch (SQLException e) {
                logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR",
                        Situation.DEPENDENCY, new Object[] { e.getMessage() });
            }
        }

        logger.exit(CLASSNAME, methodName);
    }

    public PolicyInfo findPolicyInfo(char flag, String scope, String name,
            String version, String path, String simpleGroup)
            throws PolicyStorageException {
        String methodName = "findPolicyInfo";
        logger.entry(CLASSNAME, methodName);
        // Neither the policy text nor a quiet not-found is wanted here, so both flags are false;
        // path and simpleGroup are not passed on.
        PolicyAndInfo policyAndInfo = findPolicyIgnoreLog(flag, scope, name, version,
                false, false);

        logger.exit(CLASSNAME, methodName, "Returning policy info.");
        return policyAndInfo.getPolicyInfo();
    }

    public PolicyAndInfo findPolicyAndInfo(char flag, String scope,
            String name, String version, String path, String simpleGroup)
            throws PolicyStorageException {
        String methodName = "findPolicyAndInfo";
        logger.entry(CLASSNAME, methodName);

        // Passes policyFlag true so the select includes the policy text, and keeps normal error
        // logging.
        PolicyAndInfo policyAndinfo = findPolicyIgnoreLog(flag, scope, name,
                version, true, false);

        logger.exit(CLASSNAME, methodName, "Returning policy and info.");

        return policyAndinfo;

    }

    public PolicyInfo findForSavePolicy(char flag, String scope, String name,
            String version, String path, String simpleGroup)
            throws PolicyStorageException {
        String methodName = "findForSavePolicy";
        logger.entry(CLASSNAME, methodName);

        // ignoreFlag true makes a missing row throw POLICY_OR_TEMPLATE_NOT_FOUND without writing
        // an error to the log; the policy text is not read.
        PolicyAndInfo policyAndinfo = findPolicyIgnoreLog(flag, scope, name,
                version, false, true);

        logger.exit(CLASSNAME, methodName, "Returning policy info.");

        return policyAndinfo.getPolicyInfo();
    }


    /**
     * Selects the row for the four keys, with or without the policy text depending on policyFlag,
     * and returns it only when exactly one row matches; ignoreFlag only changes whether a
     * not-found case is logged.
     */
    protected PolicyAndInfo findPolicyIgnoreLog(char flag, String scope, String name,
            String version, boolean policyFlag, boolean ignoreFlag)
            throws PolicyStorageException {
        String methodName = "findPolicyIgnoreLog";
        logger.entry(CLASSNAME, methodName);
        // Each find takes a fresh connection; commitFlag keeps whatever value the last write set,
        // and that value decides how closeConnection ends this connection.
        con = ServiceUtils.getConnection();

        DBPreparedStatement ps = null;
        DBResultSet rs = null;

        String policyOrtemplate = null;

        int count = 0;

        PolicyInfo info = new PolicyInfo(scope, name, version, flag);

        String policy = null;


        try {

            // Both statements share the key clause and start with the state column, so the binding
            // and the index-based read below work for either.
            String sql = policyFlag ? SELECT_WITH_POLICY_SQL
                    : SELECT_WITHOUT_POLICY_SQL;

            String NEW_SELECT_SQL = setPathAndSimpleGroup(sql, "t1");

            ps = con.prepareStatement(NEW_SELECT_SQL, true);

            setUniquePolicyColumnsInPS(ps, 1, flag, scope, name,
                    version);

            try {
                rs = ps.executeQuery();
            } catch (Exception e) {
                System.out.println("query " + NEW_SELECT_SQL);
                e.printStackTrace();

            }

            // All rows are counted before deciding, so info holds the last row's values and the
            // count checks after the loop decide whether the result is used.
            while (rs.next()) {
                count++;

                // Read by position because state is the first column of both possible statements.
                String state = rs.getString(1);

                if (state == null) {
                    state = "undeployed";
                } else {
                    state = trimString(state);
                }

                if (state.equalsIgnoreCase("deployed")) {
                    info.setDeployedState();
                } else if (state.equalsIgnoreCase("undeployed")) {
                    info.setUndeployedState();
                }
                else {
                    // should not happen.
                    logger.error(CLASSNAME, methodName,
                            "INVALID_POLICY_STATE", Situation.START,
                            new Object[] { getStringFlag(flag), scope, name, version });
                    PolicyStorageException ex = new PolicyStorageException(1,
                    "INVALID_POLICY_STATE",
                    new Object[] { getStringFlag(flag), scope, name, version });
                    logger.exitError(CLASSNAME, methodName, ex);

                    throw ex;
                }


                info.setStateChangedDate(convertGMTToLocalTime(
                        rs.getTimestamp("STATE_CHANGED_DATE")));
                info.setModifiedDate(convertGMTToLocalTime(
                        rs.getTimestamp("MODIFIED_DATE")));
                info.setModifiedBy(trimString(rs.getString("MODIFIED_BY")));
                info.setLockedDate(convertGMTToLocalTime(
                        rs.getTimestamp("LOCKED_DATE")));
                info.setLockedBy(trimString(rs.getString("LOCKED_BY")));
                info.setDescription(trimString(rs.getString("DESCRIPTION")));

                // The text column exists only in SELECT_WITH_POLICY_SQL, so it is read only when
                // that statement was chosen; otherwise policy stays null.
                if (policyFlag) {
                    policy = rs.getString("POLICY_OR_TEMPLATE");
                }


            }

            if (count == 0) {
                // With ignoreFlag the same exception is thrown, but the error and exit-error log
                // entries are skipped.
                if (ignoreFlag) {
                    PolicyStorageException ex = new PolicyStorageException(1,
                            "POLICY_OR_TEMPLATE_NOT_FOUND");

                    throw ex;
                }

                logger.error(CLASSNAME, methodName,
                        "POLICY_OR_TEMPLATE_NOT_FOUND", Situation.START);

                PolicyStorageException ex = new PolicyStorageException(1,
                        "POLICY_OR_TEMPLATE_NOT_FOUND");

                logger.exitError(CLASSNAME, methodName, ex);

                throw ex;
            }

            // Check if more than one policy or template returned.

            if (count > 1) {
                logger.error(CLASSNAME, methodName,
                        "MULTIPLE_POLICIES_OR_TEMPLATES_FOUND",
                        Situation.START, new Object[] { getNewPolicyOrTemplateHandle(
                                flag, scope, name, version) });

                PolicyStorageException ex = new PolicyStorageException(1,
                        "MULTIPLE_POLICIES_OR_TEMPLATES_FOUND",
                        new Object[] { getNewPolicyOrTemplateHandle(flag,
                                scope, name, version) });

                logger.exitError(CLASSNAME, methodName, ex);
                throw ex;
            }

        } catch (SQLException e) {
            logger.error(CLASSNAME, methodName, "DATABASE_ACCESS_ERROR",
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

            } catch (SQLException e) {
                logger.warn(CLASSNAME, methodName,
                        "DB_CLOSE_ERROR", Situation.DEPENDENCY,
                        new Object[] { e.getMessage() });

            } finally {
                try {
                    closeConnection(con);
                } catch (SQLException e) {
                    logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR",
                            Situation.DEPENDENCY,
                            new Object[] { e.getMessage() });
                }
            }
        }
        // Built only after a single row passed the checks; policy is null when policyFlag was
        // false.
        PolicyAndInfo andInfo = new PolicyAndInfo(
                policy, info);

        logger.exit(CLASSNAME, methodName, "Returning policy and info.");
        return andInfo;
    }


    /**
     * Looks for the deployed version of one policy; when none is deployed it returns every stored
     * version with its state, and it throws when nothing is stored or when more than one version
     * is deployed.
     */
    public PolicyInfo[] findByUndeployHandle(String scope,
            String name, String path, String simpleGroup)
            throws PolicyStorageException {

        String methodName = "findByUndeployHandle";
        logger.entry(CLASSNAME, methodName);
        con = ServiceUtils.getConnection();

        DBPreparedStatement ps = null;
        DBPreparedStatement ps1 = null;
        DBResultSet rs = null;
        DBResultSet rs1 = null;
        int count = 0;
        ArrayList infoArray = new ArrayList();
        try {
            String NEW_SELECT_UNDEPLOY_SQL =
                setPathAndSimpleGroup(SELECT_UNDEPLOY_SQL, "t1");
            ps = con.prepareStatement(NEW_SELECT_UNDEPLOY_SQL, true);
            // Only policies ('p') are searched; parameter 4 restricts the first query to rows
            // whose state is "deployed".
            ps.setString(1, getStringFlag('p'));
            ps.setString(2, scope);
            ps.setString(3, name);
            ps.setString(4, "deployed");
            int i = 0;

            rs = ps.executeQuery();
            while (rs.next()) {
                // The count is raised before the check, so a second deployed row throws at once,
                // before it is mapped.
                if (++count > 1) {
                    logger.error(CLASSNAME, methodName,
                            "MULTIPLE_POLICIES_OR_TEMPLATES_FOUND",
                            Situation.START,
                          new Object[] { new AnyVersionPolicyHandle(
                                 scope, name) });

                    PolicyStorageException ex = new PolicyStorageException(1,
                            "MULTIPLE_DEPLOYED_POLICIES_FOUND",
                          new Object[] {  scope, name});

                    logger.exitError(CLASSNAME, methodName, ex);
                    throw ex;

                }
                // name and scope have same values as arguments.
                String returnVersion = trimString(rs.getString("VERSION"));

                PolicyInfo returnInfo = new PolicyInfo(scope, name,
                        returnVersion);
                // Every row of this query matched state "deployed", so the state is set directly
                // instead of being read.
                returnInfo.setDeployedState();

                returnInfo.setStateChangedDate(convertGMTToLocalTime(
                        rs.getTimestamp("STATE_CHANGED_DATE")));
                returnInfo.setModifiedDate(convertGMTToLocalTime(
                        rs.getTimestamp("MODIFIED_DATE")));
                // Unlike findPolicyIgnoreLog, these text columns are stored without trimming.
                returnInfo.setModifiedBy(rs.getString("MODIFIED_BY"));
                returnInfo.setLockedDate(convertGMTToLocalTime(
                        rs.getTimestamp("LOCKED_DATE")));
                returnInfo.setLockedBy(rs.getString("LOCKED_BY"));
                returnInfo.setDescription(rs.getString("DESCRIPTION"));
                infoArray.add(returnInfo);
            }

            // No deployed version, so the fallback query lists every version of the policy in any
            // state.
            if (count == 0) {

                String NEW_SELECT_NON_VERSION_SQL =
                    setPathAndSimpleGroup(SELECT_NON_VERSION_SQL, "t1");
                ps1 = con.prepareStatement(NEW_SELECT_NON_VERSION_SQL, true);
                ps1.setString(1, getStringFlag('p'));
                ps1.setString(2, scope);
                ps1.setString(3, name);

                i = 0;

                rs1 = ps1.executeQuery();

                while (rs1.next()) {
                    String returnVersion = trimString(rs1.getString(1));

                    PolicyInfo returnInfo = new PolicyInfo(scope, name,
                            returnVersion);

                    String returnState = trimString(rs1.getString(2));

                    // The comparison is exact, unlike the case-insensitive checks elsewhere, so
                    // any value other than "deployed", null included, is mapped to undeployed.
                    if ("deployed".equals(returnState)) {
                        returnInfo.setDeployedState();
                    } else {
                        returnInfo.setUndeployedState();
                    }

                    returnInfo.setStateChangedDate(convertGMTToLocalTime(
                            rs1.getTimestamp("STATE_CHANGED_DATE")));
                    returnInfo.setModifiedDate(convertGMTToLocalTime(
                            rs1.getTimestamp("MODIFIED_DATE")));
                    returnInfo.setModifiedBy(rs1.getString("MODIFIED_BY"));
                    returnInfo.setLockedDate(convertGMTToLocalTime(
                            rs1.getTimestamp("LOCKED_DATE")));
                    returnInfo.setLockedBy(rs1.getString("LOCKED_BY"));
                    returnInfo.setDescription(rs1.getString("DESCRIPTION"));

                    infoArray.add(returnInfo);

                    count++;
                }

                // Zero rows after the fallback means the policy has no version at all.
                if (count == 0) {
                    logger.error(CLASSNAME, methodName,
                            "POLICY_OR_TEMPLATE_NOT_FOUND", Situation.START,
                            new Object[] { new AnyVersionPolicyHandle(scope,
                                    name) });

                    PolicyStorageException ex = new PolicyStorageException(1,
                            "POLICY_OR_TEMPLATE_NOT_FOUND",
                            new Object[] { new AnyVersionPolicyHandle(scope,
                                    name) });

                    logger.exitError(CLASSNAME, methodName, ex);
                    throw ex;
                }

            }

            // Check if more than one policy or template returned. If there
            // exists another
            // record, it is an error and so throw an exception
            else if (count > 1) {
                logger.error(CLASSNAME, methodName,
                        "MULTIPLE_DEPLOYED_POLICIES_FOUND", Situation.START,
                        new Object[] {scope, name});

                PolicyStorageException ex = new PolicyStorageException(1,
                        "MULTIPLE_DEPLOYED_POLICIES_FOUND",
                        new Object[] { scope, name });
                logger.exitError(CLASSNAME, methodName, ex);
                throw ex;
            }

        } catch (SQLException e) {

            logger.error(CLASSNAME, methodName, "DATABASE_ACCESS_ERROR",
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
                if (rs1 != null) {
                    rs1.close();
                }

            } catch (SQLException e) {
                logger.warn(CLASSNAME, methodName,
                        "DB_CLOSE_ERROR", Situation.DEPENDENCY,
                        new Object[] { e.getMessage() });

            } finally {
                try {
                    closeConnection(con);
                } catch (SQLException e) {
                    logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR",
                            Situation.DEPENDENCY,
                            new Object[] { e.getMessage() });
                }
            }
        }

        // The full list is logged only at trace level 2; otherwise just its size.
        if (logger.isTraceLevel2Enabled()) {
            logger.exit(CLASSNAME, methodName, infoArray);
        } else {
            logger.exit(CLASSNAME, methodName,
                    "Returning a policyInfo array of length "
                    + infoArray.size());
        }
        PolicyInfo[] retInfo = new PolicyInfo[infoArray.size()];

        // A correctly sized array is passed in so toArray fills it and returns it with the
        // PolicyInfo element type.
        return (PolicyInfo[]) infoArray.toArray(retInfo);
    }

    /**
     * Returns one PolicyAndInfo per deployed policy in the scope; an empty list, not an exception,
     * means none was found.
     */
    public ArrayList findDeployedPolicyAndInfoByScope(String scope,
            boolean policyFlag) throws PolicyStorageException {
        String methodName = "findDeployedPolicyAndInfoByScope";
        logger.entry(CLASSNAME, methodName, new Object[] { scope,
                Boolean.valueOf(policyFlag) });
        con = ServiceUtils.getConnection();

        DBPreparedStatement ps = null;
        DBResultSet rs = null;

        ArrayList policyAndInfo = new ArrayList();

        try {
            // SELECT_SCOPE_SQL contains no marker word, so it is prepared without
            // setPathAndSimpleGroup; the flag 'p' and state "deployed" are fixed in its text.
            ps = con.prepareStatement(SELECT_SCOPE_SQL, true);
            ps.setString(1, scope);

            rs = ps.executeQuery();

            while (rs.next()) {

                // The returned rows all match the bound scope, so the argument is reused instead
                // of reading a scope column.
                String localScope = scope;
                String localName = trimString(rs.getString("NAME"));
                String localVersion = trimString(rs.getString("VERSION"));
                String policy = null;

                PolicyInfo policyInfo = new PolicyInfo(localScope, localName,
                        localVersion);
                // Only the state-changed date is mapped, because the scope query returns no other
                // date or user columns.
                policyInfo.setStateChangedDate(convertGMTToLocalTime(
                        rs.getTimestamp("STATE_CHANGED_DATE")));

                if (policyFlag) {
                    // With policyFlag false, each entry carries a null policy.
                    policy = rs.getString("POLICY_OR_TEMPLATE");
                }

                policyAndInfo.add(new PolicyAndInfo(policy, policyInfo));

            }
        } catch (SQLException e) {
            logger.error(CLASSNAME, methodName, "DATABASE_ACCESS_ERROR",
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

            } catch (SQLException e) {
                logger.warn(CLASSNAME, methodName,
                        "DB_CLOSE_ERROR", Situation.DEPENDENCY,
                        new Object[] { e.getMessage() });

            } finally {
                try {
                    closeConnection(con);
                } catch (SQLException e) {
                    logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR",
                            Situation.DEPENDENCY,
                            new Object[] { e.getMessage() });
                }
            }
        }

        if (logger.isTraceLevel2Enabled()) {
            logger.exit(CLASSNAME, methodName, policyAndInfo);
        } else {
            logger.exit(CLASSNAME, methodName,
                    "Returning a policyAndInfo array of length "
                    + policyAndInfo.size());
        }

        return policyAndInfo;
    }


    /**
     * Runs the select built from the filters and returns one PolicyAndInfo per distinct policy;
     * template rows are skipped.
     */
    public Collection findByFilter(PolicyFilter[] filters, boolean policyFlag)
            throws PolicyStorageException {

        String methodName = "findByFilter";
        logger.entry(CLASSNAME, methodName);
        con = ServiceUtils.getConnection();

        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        ArrayList policyAndinfoArray = new ArrayList();
        ArrayList keyArray = new ArrayList();


        try {

            PolicyInfo info = null;
            PolicyAndInfo policyAndinfo = null;

            ArrayList filterValues = new ArrayList();
            // generateSQLByFilters appends one value to filterValues per "?" it writes, in order,
            // so index k here binds parameter k + 1.
            String sqlStatement = generateSQLByFilters(filters, filterValues);

            ps = con.prepareStatement(sqlStatement, true);

            for (int k = 0; k < filterValues.size(); k++) {
                Object filterValue = filterValues.get(k);
                // Date filters were already turned into GMT Timestamps while building the SQL;
                // every other value is bound as its string form.
                if (filterValue instanceof Timestamp) {
                    ps.setTimestamp(k + 1, (Timestamp) filterValue);
                } else {
                    ps.setString(k + 1, String.valueOf(filterValue));
                }
            }

            rs = ps.executeQuery();

            while (rs.next()) {

                // getCharFlag trims the flag, so a padded value still classifies correctly;
                // anything not 't' is treated as a policy.
                char localFlag = getCharFlag(rs.getString("FLAG"));

                // Only policy rows are kept; template rows are read but dropped.
                if (localFlag == 'p') {
                    String localScope = trimString(rs.getString("SCOPE"));
                    String localName = trimString(rs.getString("NAME"));
                    String localVersion = trimString(rs.getString("VERSION"));


                    info = new PolicyInfo(localScope,
                        localName, localVersion, localFlag);

                    PolicyHandle handle = info.getPolicyHandle();


                    // each policy is returned only once
                    if (!keyArray.contains(handle)) {

                        keyArray.add(handle);

                        String state = rs.getString("STATE");

                        if (state == null) {
                            state = "undeployed";
                        } else {
                            state = trimString(state);
                        }

                        if (state.equalsIgnoreCase("deployed")) {
                            info.setDeployedState();
                        } else if (state.equalsIgnoreCase("undeployed")
                           ) {
                            info.setUndeployedState();
                        }
                        else {
                            // should not happen.
                            logger.error(CLASSNAME, methodName,
                                         "INVALID_POLICY_STATE", Situation.START,
                                         new Object[] { getStringFlag(localFlag), localScope, localName, localVersion });
                            PolicyStorageException ex = new
                            PolicyStorageException(1,
                                "INVALID_POLICY_STATE",
                                new Object[] { getStringFlag(localFlag), localScope, localName, localVersion });
                            logger.exitError(CLASSNAME, methodName, ex);

                            throw ex;
                        }

                        info.setStateChangedDate(convertGMTToLocalTime(
                                rs.getTimestamp("STATE_CHANGED_DATE")));
                        info.setModifiedDate(convertGMTToLocalTime(
                                rs.getTimestamp("MODIFIED_DATE")));
                        info.setModifiedBy(trimString(
                                rs.getString("MODIFIED_BY")));
                        info.setLockedDate(convertGMTToLocalTime(
                                rs.getTimestamp("LOCKED_DATE")));
                        info.setLockedBy(trimString(
                                rs.getString("LOCKED_BY")));
                        info.setDescription(trimString(rs.getString("DESCRIPTION")));


                        String policy = null;

                        if (policyFlag) {
                            // Unlike the other readers, this path trims the policy text.
                            policy = trimString(
                                rs.getString("POLICY_OR_TEMPLATE"));
                        }

                        policyAndinfo = new PolicyAndInfo(policy, info);

                        policyAndinfoArray.add(policyAndinfo);
                    }


                }
            }


        } catch (SQLException e) {
            e.printStackTrace();
            logger.error(CLASSNAME, methodName, "DATABASE_ACCESS_ERROR",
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

            } catch (SQLException e) {
                logger.warn(CLASSNAME, methodName,
                        "DB_CLOSE_ERROR", Situation.DEPENDENCY,
                        new Object[] { e.getMessage() });

            } finally {
                try {
                    closeConnection(con);
                } catch (SQLException e) {
                    logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR",
                            Situation.DEPENDENCY,
                            new Object[] { e.getMessage() });
                }
            }
        }

        if (logger.isTraceLevel2Enabled()) {
            // Trace level 2 logs the full list, or null when it is empty; otherwise only the size.
            logger.exit(CLASSNAME, methodName,
                    (policyAndinfoArray.size() > 0) ? Arrays.asList(
                            policyAndinfoArray.toArray()) : null);
        } else {
            logger.exit(CLASSNAME, methodName,
                    "Returning an array of size "
                            + policyAndinfoArray.size());
        }
        return policyAndinfoArray;
    }


    /**
     * Returns the deployed version of the policy only when it differs from the given version;
     * returns null when no version is deployed or when the deployed one is the given version.
     */
    public PolicyInfo findSameVersionDeployedPolicy(String scope,
            String name, String version, String path, String simpleGroup)
            throws PolicyStorageException {

        String methodName = "findSameVersionDeployedPolicy";
        logger.entry(CLASSNAME, methodName, new Object[] { scope, name, version });

        PolicyInfo returnInfo = null;
        con = ServiceUtils.getConnection();

        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        try {
            // this is very like findBy Undeployed.
            String NEW_SELECT_OTHER_DEPLOYED_SQL = setPathAndSimpleGroup(
                    SELECT_OTHER_DEPLOYED_SQL, "t1");

            ps = con.prepareStatement(NEW_SELECT_OTHER_DEPLOYED_SQL, true);
            // Only policies ('p') in state "deployed" are selected; the given version is not part
            // of the query and is compared after the row is read.
            ps.setString(1, getStringFlag('p'));
            ps.setString(2, scope);
            ps.setString(3, name);
            ps.setString(4, "deployed");

            int i = 0;

            rs = ps.executeQuery();

            if (rs.next()) {
                String returnVersion = trimString(rs.getString(1));

                // trimString returns non-null here only when the column has a value; for example a
                // deployed "2.0" against the given "1.0" yields info for "2.0", while a deployed
                // "1.0" yields null.
                if (!returnVersion.equals(version)) {
                    returnInfo = new PolicyInfo(scope, name, returnVersion);
                    returnInfo.setStateChangedDate(convertGMTToLocalTime(
                            rs.getTimestamp("STATE_CHANGED_DATE")));
                    returnInfo.setModifiedDate(convertGMTToLocalTime(
                            rs.getTimestamp("MODIFIED_DATE")));
                    returnInfo.setModifiedBy(rs.getString("MODIFIED_BY"));
                    returnInfo.setLockedDate(convertGMTToLocalTime(
                            rs.getTimestamp("LOCKED_DATE")));
                    returnInfo.setLockedBy(rs.getString("LOCKED_BY"));
                    returnInfo.setDescription(rs.getString("DESCRIPTION"));
                }
                else {
                    returnInfo = null;
                }

                // If there exists another, that is an error so throw an
                // exception.
                if (rs.next()) {
                    logger.error(CLASSNAME, methodName,
                            "MULTIPLE_POLICIES_OR_TEMPLATES_FOUND",
                            Situation.START,
                          new Object[] { new PolicyHandle(
                                 scope, name, version)});

                    PolicyStorageException ex = new PolicyStorageException(1,
                            "MULTIPLE_POLICIES_OR_TEMPLATES_FOUND",
                          new Object[] {  new
                                    PolicyHandle(
                                     scope, name, version)});

                    logger.exitError(CLASSNAME, methodName, ex);
                    throw ex;

                }

            }

            else {
                returnInfo = null;
            }
        } catch (SQLException e) {
            logger.error(CLASSNAME, methodName, "DATABASE_ACCESS_ERROR",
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

            } catch (SQLException e) {
                logger.warn(CLASSNAME, methodName,
                        "DB_CLOSE_ERROR", Situation.DEPENDENCY,
                        new Object[] { e.getMessage() });

            } finally {
                try {
                    closeConnection(con);
                } catch (SQLException e) {
                    logger.warn(CLASSNAME, methodName, "DB_CLOSE_ERROR",
                            Situation.DEPENDENCY,
                            new Object[] { e.getMessage() });
                }
            }
        }
        logger.exit(CLASSNAME, methodName);

        return returnInfo;
    }

    /**
     * Reads the maximum description length from the result set metadata of a query that returns no
     * rows. It runs on a new connection of its own, which it commits and closes itself.
     */
    public long findDescriptionLength() throws PolicyStorageException {

        String methodName = "findDescriptionLength";
        logger.entry(CLASSNAME, methodName);
        // A connection of its own, separate from con, so calls from inside a batch neither reuse
        // nor end the batch connection.
        DBConnection descCon = ServiceUtils.getConnection();

        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        ResultSetMetaData rsmd = null;
        long descLength = 0;
        try {
            ps = descCon.prepareStatement(FIND_DESCRIPTION_LENGTH_SQL, true);
            rs = ps.executeQuery();
            rsmd = rs.getMetaData();
            // Column 1 is description; its display size from the metadata becomes the limit for
            // description text.
            descLength = rsmd.getColumnDisplaySize(1);

        } catch (SQLException e) {
            logger.error(CLASSNAME, methodName, "DATABASE_ACCESS_ERROR",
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

            } catch (SQLException e) {
                logger.warn(CLASSNAME, methodName,
                        "DB_CLOSE_ERROR", Situation.DEPENDENCY,
                        new Object[] { e.getMessage() });

            } finally {
                try {
                    // This connection is committed and closed directly, without closeConnection,
                    // so commitFlag does not affect it; when jdbcFlag is true it is left open.
                    if (!jdbcFlag && descCon != null) {
                        descCon.commit();
                        descCon.close();
                    }
                } catch (SQLException e) {
                    logger.warn(CLASSNAME, methodName, "DATABASE_ACCESS_ERROR",
                            Situation.DEPENDENCY,
                            new Object[] { e.getMessage() });
                }
            }
        }
        logger.exit(CLASSNAME, methodName);
        return descLength;
    }

    /**
     * Commit work and close connection
     *
     * @param con
     *            database connection
     *
     * @throws SQLException
     *             Attempt to close connection failed.
     *
     */
    protected void closeConnection(DBConnection con) throws SQLException {
        String methodName = "closeConnection";
        logger.entry(CLASSNAME, methodName);
        // With jdbcFlag set the connection is neither committed nor closed.
        if (jdbcFlag) {
            logger.exit(CLASSNAME, methodName);
            return;
        }
        if (con != null) {
            // Mode 1 commits then closes, mode 0 rolls back then closes, and mode 2 leaves the
            // connection open and untouched so a batch can keep using it; any other value also
            // does nothing.
            if (commitFlag == 1) {
                con.commit();
                con.close();
            } else if (commitFlag == 0) {
                con.rollback();
                con.close();
            } else if (commitFlag == 2) {
                // do nothing
            }
        }

        logger.exit(CLASSNAME, methodName);
    }


   private DataSource getDataSource() throws PolicyStorageException {
    String methodName = "getDataSource";

    logger.entry(CLASSNAME, methodName);

    // A missing data source is reported as DB_CONNECTION_ERROR instead of returning null.
    if (ds == null) {
    	logger.error(CLASSNAME, methodName, "DB_CONNECTION_ERROR", Situation.START);

        PolicyStorageException ex = new PolicyStorageException(1, "DB_CONNECTION_ERROR");
        logger.exitError(CLASSNAME, methodName, ex);
        throw ex;
    }

    logger.exit(CLASSNAME, methodName);
    return ds;
  }                       

    /**
     * If the argument string is not null, then the string is trimmed.
     *
     * @param inString
     *            the string to trim, may be null
     *
     * @return the trimmed string, or null
     */
    protected String trimString(String inString) {
        // Null passes through unchanged, so callers may pass column values that can be null.
        if (inString != null) {
            inString = inString.trim();
        }
        return inString;
    }


    /**
     * Goes through the filters in <CODE>filters</CODE> and generates a SQL
     * statement. <br>
     * See this sample:
     * <code>select * from policy_or_template where (stateChangedDate = ?) OR (modifiedBy = ? AND modifiedDate = ?) OR (name = ?)</code>
     * <br>
     * The values are written into the SQL as statement parameters.
     *
     * @param filters
     *            one or more filters.
     *
     * @return the sql generated
     */
    protected String generateSQLByFilters(PolicyFilter[] filters) {
        // The bound values are collected into a throwaway list, so the returned SQL holds "?"
        // placeholders whose values are lost.
        return generateSQLByFilters(filters, new ArrayList());
    }

    /**
     * Each filter becomes one parenthesised group whose conditions are joined with AND, and the
     * groups are joined with OR. For example, filters {modifiedBy: [= "x"]} and {name: [= "y"]}
     * give SELECT_ALL_ATTRIB_CLAUSE + " where (t1.MODIFIED_BY = ?) OR (t1.name = ?)" with params
     * ["x", "y"].
     */
    private String generateSQLByFilters(PolicyFilter[] filters, ArrayList params) {
        String methodName = "generateSQLByFilters";
        logger.entry(CLASSNAME, methodName, new Object[] { filters });
        // Starts from the select of every column, so findByFilter can read any attribute by name.
        String sqlStatement = SELECT_ALL_ATTRIB_CLAUSE;

        boolean isFirstFilter = true;

        StringBuffer where_clause = new StringBuffer();
        where_clause.append("");

        for (int i = 0; i < filters.length; i++) {
            boolean isFirstVal = true;
            Map filterMap = filters[i].getFilter();
            Iterator iterator = filterMap.keySet().iterator();

            StringBuffer where_subclause = new StringBuffer();
            where_subclause.append("");

            // filters are joined with OR
            if (!isFirstFilter && !where_clause.toString().equals("")) {
                where_clause.append(" OR ");
            }

            while (iterator.hasNext()) {
                String attribName = (String) iterator.next();
                ArrayList opValues = (ArrayList) filterMap.get(attribName);

                // Filter names are mapped to column names; unknown names pass through as they are.
                attribName = convertIntoDBAttr(attribName);

                // Column names are concatenated into the SQL, so only identifier characters are
                // accepted; a name such as "name;x" throws IllegalArgumentException.
                if (attribName == null
                        || !attribName.matches("[A-Za-z_][A-Za-z0-9_]*")) {
                    throw new IllegalArgumentException(
                            "Invalid filter attribute: " + attribName);
                }

                // Each attribute can carry several operator and value pairs, all joined with AND
                // in the same group.
                for (int j = 0; j < opValues.size(); j++) {
                    FilterOpAndValue opValue = (FilterOpAndValue) opValues.get(
                            j);
                    int op = opValue.getOp();
                    Object value = opValue.getValue();

                    // if the attribute is date then need to change the value
                    // for comparison
                    if (attribName.equals("MODIFIED_DATE") ||
                        attribName.equals("STATE_CHANGED_DATE") ||
                        attribName.equals("LOCKED_DATE")) {

                        // Date values are shifted from local time to GMT because stored dates are
                        // GMT; the value must then be a Date.
                        value = new
                                Timestamp(convertLocalTimeToGMT(
                                        (Date) value).getTime());
                    }

                    if (!isFirstVal) {
                        where_subclause.append(" and ");
                    }

                    // A null value yields an IS NULL test with no parameter, so params stays
                    // aligned with the placeholders.
                    if (value == null) {
                        where_subclause.append("t1." + attribName + " is null");
                    } else {
                        // Operator 1 gives "=", operator 3 gives "<" and operator 2 gives ">";
                        // each adds exactly one parameter.
                        if (op == 1) {
                            where_subclause.append("t1." + attribName + " = ?");
                            params.add(value);
                        }
                        if (op == 3) {
                            where_subclause.append("t1." + attribName + " < ?");
                            params.add(value);
                        }
                        if (op == 2) {
                            where_subclause.append("t1." + attribName + " > ?");
                            params.add(value);
                        }
                    }
                    // and for next value.
                    isFirstVal = false;
                }

            }

            // A filter with an empty map adds nothing, not even empty parentheses.
            if (!where_subclause.toString().equals("")) {
                where_clause.append("(" + where_subclause + ")");

            }

            isFirstFilter = false;

        }

        // With no conditions at all the statement has no WHERE clause and selects every row.
        if (!where_clause.toString().equals("")) {
            sqlStatement = sqlStatement + " where " + where_clause;
        }

        logger.exit(CLASSNAME, methodName, new Object[] { sqlStatement });

        return sqlStatement;
    }


    /**
     * convert the attribute names in the filter into field names in the
     * database.
     *
     * @return the attribute name in the db
     *
     * @param attribName
     *            the attribute name used in the filter.
     */
    protected String convertIntoDBAttr(String attribName) {

        String attr = null;

        // Maps the camel-case filter names to column names; "stateChangedDate" becomes
        // STATE_CHANGED_DATE, while a name like "scope" is returned unchanged.
        if (attribName.equals("stateChangedDate")) {
            attr = "STATE_CHANGED_DATE";
        } else if (attribName.equals("modifiedDate")) {
            attr = "MODIFIED_DATE";
        } else if (attribName.equals("modifiedBy")) {
            attr = "MODIFIED_BY";
        } else if (attribName.equals("lockedDate")) {
            attr = "LOCKED_DATE";
        } else if (attribName.equals("lockedBy")) {
            attr = "LOCKED_BY";
        } else {
            attr = attribName;
        }
        return attr;
    }


    /**
     * Returns null for null input; otherwise subtracts the default zone's offset at that instant,
     * for example a local 12:00 in a zone at +2 hours (offset 7,200,000 ms) becomes 10:00 GMT.
     */
    static Date convertLocalTimeToGMT(Date localTime) {
        String methodName = "convertLocalTimeToGMT";
        logger.entry(CLASSNAME, methodName, new Object[] { localTime });
        Date GMTTime = null;
        if (localTime != null) {
            TimeZone tz = TimeZone.getDefault();
            // getOffset includes daylight saving time at the given instant, so the shift can
            // differ by season.
            int offset = tz.getOffset(localTime.getTime());
            logger.trace(Severity.TRACE_LEVEL3, CLASSNAME, methodName,
                    "Current time, time zone offset : " +
                    (offset / 60000) + " minutes.");
            // create a new calendar
            Calendar c1 = new GregorianCalendar();
            c1.setTime(localTime);
            logger.trace(Severity.TRACE_LEVEL3, CLASSNAME, methodName,
                    "local time : " + c1.getTime());

            // Subtracting the offset turns local wall time into GMT; a zone west of GMT has a
            // negative offset, so the time moves later.
            c1.add(Calendar.MILLISECOND, -offset);
            GMTTime = c1.getTime();
            logger.trace(Severity.TRACE_LEVEL3, CLASSNAME, methodName,
                    "gmt time : " + GMTTime);
        }
        logger.exit(CLASSNAME, methodName, new Object[] { GMTTime });
        return GMTTime;
    }

    /**
     * Inverse of convertLocalTimeToGMT: adds the default zone's offset, so 10:00 GMT read in a +2
     * hour zone becomes 12:00; null stays null.
     */
    static Date convertGMTToLocalTime(Date GMTTime) {
        String methodName = "convertGMTToLocalTime";
        logger.entry(CLASSNAME, methodName, new Object[] { GMTTime });
        Date localTime = null;
        if (GMTTime != null) {
            TimeZone tz = TimeZone.getDefault();
            // The offset is taken at the stored GMT instant, not at the resulting local time.
            int offset = tz.getOffset(GMTTime.getTime());
            logger.trace(Severity.TRACE_LEVEL3, CLASSNAME, methodName,
                    "Current time, time zone offset : " +
                    (offset / 60000) + " minutes.");
            // create a new calendar
            Calendar c1 = new GregorianCalendar();
            c1.setTime(GMTTime);
            logger.trace(Severity.TRACE_LEVEL3, CLASSNAME, methodName,
                    "GMT time : " + c1.getTime());
            c1.add(Calendar.MILLISECOND, offset);
            localTime = c1.getTime();
            logger.trace(Severity.TRACE_LEVEL3, CLASSNAME, methodName,
                    "Local time : " + localTime);
        }
        logger.exit(CLASSNAME, methodName, new Object[] { localTime });
        return localTime;
    }


	public PolicyInfo [] findDeployedPolicyInfo(String scope, String policyName)
	  throws PolicyStorageException {
		   // Always returns null without querying the database.
		   return null;
	}

	public PolicyInfo findSameVersionDeployedPolicy(String scope,
	                                                String policyName,
	                                                String version)
	       throws PolicyStorageException {
		   // Delegates to the five-argument form with null path and simpleGroup, which that method
		   // does not use.
		   return findSameVersionDeployedPolicy(scope, policyName, version, null,null);
	} 

	public int deletePolicy (char flag, String scope, String policyName, String version, String path, String simpleGroup)
			   throws PolicyStorageException {
		// flag, scope, name and version select the row; path and simpleGroup are not used.
		return deletePolicy (new PolicyInfo(scope, policyName, version, flag));
		}

	 /**
	  * Runs the whole array as one batch: all inserts commit together, or on the first failure all
	  * are rolled back.
	  */
	 public void insertPolicy(PolicyAndInfo [] policyAndinfo)
			    throws PolicyStorageException {
			insertPolicies(policyAndinfo); 
		}


}
