/*
 * Reads and writes policy and policy-profile rows through the database and returns them as Policy
 * and PolicyProfile objects. Every read of a policy row ends in getPolicyInfoLocal, which builds a
 * Policy from the current row and, depending on POLICY_TYPE, attaches parameter definitions (type
 * 2) or parameter/value pairs (type 3). Creating a parametric policy asks ConfigurationChecker to
 * build a policy from a template, then updates the resulting T_PLAN_PMAC_POLICY row and inserts
 * its parameter values. Modifying a policy or a profile deletes it and recreates it under the same
 * ID. Each database method opens its own connection and commits and closes it in finally, and SQL
 * failures are logged and rethrown as TPCServerException through generateTPCServerException. The
 * loggers and the TRACE flag are static, so all instances share them.
 */
package com.ibm.tpc.policy.api;

import com.ibm.autonomic.policy.pss.PolicyHandle;
import com.ibm.autonomic.policy.pss.PolicyInfo;
import com.ibm.autonomic.policy.pss.TemplateHandle;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Database;
import com.ibm.tpc.infrastructure.database.objects.Parameter;
import com.ibm.tpc.infrastructure.database.objects.ParameterValues;
import com.ibm.tpc.infrastructure.database.objects.PmacPolicy;
import com.ibm.tpc.infrastructure.database.objects.PolicyProfile2policy;
import com.ibm.tpc.policy.ConfigurationCheckerMsgConsts;
import com.ibm.tpc.policy.configurationchecker.ConfigurationChecker;
import com.ibm.tpc.policy.configurationchecker.PolicyServiceConstants;
import com.ibm.tpc.policy.data.common.MessageHelper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * This class implements IPolicyServiceAPI interface for managing polices and policy profiles.
 * 
 */
public class PolicyServiceAPI implements IPolicyServiceAPI {

    final static int PARAMETRIC_POLICY_ID_START = 300;

    final static int TEMPLATE_MAXNUMZONE = 1;
    final static int TEMPLATE_MAXZONEMEMBERS = 2;

    private Database db;

    /**
     * Scope given to both the PolicyHandle and the TemplateHandle in createParametricPolicyLocal,
     * so the new policy and its template are looked up in the same scope.
     */
    final static String CONFIGURATION_SCOPE = "ConfigurationChecker";
    /**
     * Version string given to the same two handles.
     */
    final static String POLICY_VERSION = "1.0";

    // Name of the message logger

    /*
     *  msgLogger and traceLogger
     */

    public final static String MESSAGE_NAME = "san.ConfigCheckerMsgLogger";

    // Name of the trace logger
    public final static String TRACE_NAME = "san.logger.trace.ConfigCheckerTraceLogger";

    /**
     * Message file loaded into the message logger by the static initializer, so message constants
     * such as POLICY_SERVICE_SQL_ERROR resolve to text.
     */
    public static final String MSG_FILE = PolicyServiceConstants.MSG_FILE;
    /**
     * Shared by every instance and by the static generateTPCServerException; set once when the
     * class loads.
     */
    private static ILogger msgLogger = null;
    private static ILogger traceLogger = null;

    /**
     * Called only once at class loading time to initialize the class, and to do any other one-time initialization for the class.
     */
    static {
        // Runs once per class load, before any constructor or static method, so both loggers are
        // ready when generateTPCServerException is first called.
        msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        // The message file has to be set after the logger is obtained and before any message()
        // call that looks up a message constant.
        msgLogger.setMessageFile(MSG_FILE);
    }

    /**
     * Gives code in the package and in subclasses the same logger instances this class writes to.
     */
    protected static ILogger getMessageLogger() {
        return msgLogger;
    }

    protected static ILogger getTraceLogger() {
        return traceLogger;
    }

    /**
     * Source class name passed with every trace and message record this class writes.
     */
    static final String CLASSNAME = PolicyServiceAPI.class.getName();
    /**
     * Static, so the value read by the most recently built instance applies to all instances and
     * to generateTPCServerException; it stays false until an instance is constructed.
     */
    private static boolean TRACE = false;

    /**
     * constructor
     */
    public PolicyServiceAPI() {
        // With no trace logger TRACE keeps its previous value, and all trace calls are skipped
        // while it is false.
        if (traceLogger != null) {
            TRACE = traceLogger.isLogging();
        } //Else TRACE = false
    } //End of Constructor

    /**
     * Get all existing policies available.
     * @return an array of Policy objects
     * @throws TPCServerException
     * @throws TPCRemoteException
     */
    public Policy[] getAllPolicies() throws TPCServerException, TPCRemoteException {
        // The trailing space is part of the method name passed to the trace and message loggers.
        final String methodName = "getAllPolicies ";
        DBConnection con = null;

        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        Policy[] policyOutputArray = null;
        Vector vec = new Vector();
        DBPreparedStatement statement = null;
        DBResultSet resultSet = null;

        try {
            // The connection comes from ServiceUtils and belongs to this method until it is closed
            // in finally.
            con = ServiceUtils.getConnection();

            String query0 = "SELECT * FROM T_PLAN_PMAC_POLICY ";
            statement = con.prepareStatement(query0, true);

            resultSet = statement.executeQuery();

            // Each row is turned into a Policy by getPolicyInfoLocal, which opens a second
            // connection to load that policy's parameters and values.
            while (resultSet.next()) {
                Policy policyElement = getPolicyInfoLocal(resultSet);
                vec.add(policyElement);
            } //End of While

            // An empty table gives a zero-length array. The return below is reached only when no
            // exception was thrown, because generateTPCServerException always throws.
            policyOutputArray = (Policy[]) vec.toArray(new Policy[vec.size()]);

        } catch (SQLException exc) {
            generateTPCServerException(methodName, ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR, exc);
        } finally {
            try {
                if (con != null) {
                    // Commit and close run in finally, so they also run after a failed query. If
                    // they throw, their TPCServerException replaces the one from the catch block.
                    con.commit();
                    con.close(); //Return connection to DB
                }
            } //End of try
            catch (SQLException exc) {
                generateTPCServerException(methodName, ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR, exc);
            } //End of Catch
            if (TRACE) {
                traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
            }
        } //End of Finally

        return policyOutputArray;
    }

    /**
     * Get the list of policies in a policy profile.
     * @param policyProfileID policy Profile ID
     * @return a PolicyProfile object
     * @throws TPCServerException
     * @throws TPCRemoteException
     */
    public PolicyProfile getPoliciesInProfile(int policyProfileID) throws TPCServerException, TPCRemoteException {
        // Returns null when no profile has the given ID. When one does, the policies of all its
        // link rows are attached to it.
        final String methodName = "getPoliciesInProfile ";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        DBPreparedStatement statement = null;
        DBResultSet resultSet = null;
        com.ibm.tpc.infrastructure.database.objects.PolicyProfile policyProfile = null;
        PolicyProfile2policy policyProfile2policy = null;
        DBConnection con = null;
        com.ibm.tpc.infrastructure.database.objects.PolicyProfile.PolicyProfileCursor profileCursor = null;
        PolicyProfile2policy.PolicyProfile2policyCursor profile2policyCursor = null;

        PolicyProfile policyProfileOutput = null;
        Policy[] policyOutputArray = null;

        int policyID = 0;
        PmacPolicy policy = null;
        PmacPolicy.PmacPolicyCursor pmacPolicyCursor = null;
        ParameterValues.ParameterValuesCursor parameterValuesCursor = null;
        Parameter.ParameterCursor parameterCursor = null;

        ParameterValues parameterValues = null;
        Parameter parameter = null;
        int pValueKey = 0;
        Policy policyElement = null;
        PolicyProfile policyProfileElement = null;

        Vector vec = new Vector();
        Vector valuesVector = new Vector();
        Vector parametersVector = new Vector();
        try {
            con = ServiceUtils.getConnection();

            Hashtable qryHT = new Hashtable();
            // The profile ID is passed as a string value in the column-to-value filter, here "" +
            // 7 gives "7".
            qryHT.put(policyProfile.getColumnInfo("POLICY_PROFILE_ID"), "" + policyProfileID);
            profileCursor = policyProfile.getCursor(con, qryHT, null);

            // While there are policy profile property sets, process them
            while (profileCursor.next()) {
                // The profile object read from the cursor is also the one whose getColumnInfo
                // builds later filters.
                policyProfile = profileCursor.getObject();

                // Policies are left null here and set after the link rows have been read.
                policyProfileElement = new PolicyProfile(policyProfile.getPolicyProfileId(), policyProfile.getName(), policyProfile.getCreator(),
                        policyProfile.getLastModifiedBy(), policyProfile.getLastModified(), policyProfile.getDescription(), null);

                Hashtable qryHT2 = new Hashtable();
                // Link rows are filtered by the requested profile ID, not by the ID read from the
                // cursor, which is the same value for a matching row.
                qryHT2.put(policyProfile2policy.getColumnInfo("POLICY_PROFILE_ID"), "" + policyProfileID);

                profile2policyCursor = policyProfile2policy.getCursor(con, qryHT2, null);

                // Prepared once per profile row and reused for each linked policy by rebinding its
                // single parameter.
                String query0 = "SELECT * FROM T_PLAN_PMAC_POLICY POLICY WHERE POLICY.USER_POLICY_ID = ?";
                statement = con.prepareStatement(query0, true);

                while (profile2policyCursor.next()) {
                    policyProfile2policy = profile2policyCursor.getObject();
                    // The link row carries the USER_POLICY_ID of the policy to load.
                    policyID = policyProfile2policy.getPolicyId();

                    statement.setInt(1, policyID);
                    resultSet = statement.executeQuery();

                    // A link whose policy row exists is expanded in full by getPolicyInfoLocal.
                    if (resultSet.next()) {
                        policyElement = getPolicyInfoLocal(resultSet);
                    } else {
                        // A link with no matching policy row still yields an entry: only the ID is
                        // set, with policy type 3 and GUI scope 0, so callers see every link.
                        policyElement = new Policy(policyID, null, null, null, null, null, 0, 3,
                                null, null, null, null, null, 0);
                    }

                    // vec is declared outside the profile loop, so if several profile rows
                    // matched, their policies would pile up in one array.
                    vec.add(policyElement);
                } //End of While for each element in policyProfile2policy

                // Rebuilt after each profile row. An empty link set gives a zero-length array
                // rather than null.
                policyOutputArray = (Policy[]) vec.toArray(new Policy[vec.size()]);
            }
            // If no profile matches the ID, policyProfileElement is still null here and null is
            // returned.
            if (policyProfileElement != null)
                policyProfileElement.setPolicies(policyOutputArray);

        } catch (SQLException exc) {
            generateTPCServerException(methodName, ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR, exc);
        } finally {
            try {

                if (con != null) {
                    con.commit();
                    con.close(); //Return connection to DB

                }
            } //End of try
            catch (SQLException exc) {
                generateTPCServerException(methodName, ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR, exc);
            } //End of Catch
            if (TRACE) {
                traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
            }
        } //End of Finally

        // Reached only when no exception was thrown, because generateTPCServerException always
        // throws.
        return policyProfileElement;

    }

    /**
     * Get a list of all policy profiles.
     * @return a list of PolicyProfile objects
     * @throws TPCServerException
     * @throws TPCRemoteException
     */
    public PolicyProfile[] getAllPolicyProfiles() throws TPCServerException, TPCRemoteException {
        // Returns profiles without their policies (the policies field is null).
        // getPoliciesInProfile fills them in.
        final String methodName = "getAllPolicyProfiles ";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        com.ibm.tpc.infrastructure.database.objects.PolicyProfile policyProfile = null;
        DBConnection con = null;
        com.ibm.tpc.infrastructure.database.objects.PolicyProfile.PolicyProfileCursor cursor = null;
        PolicyProfile[] policyProfileOutputArray = null;

        Vector vec = new Vector();

        try {
            con = ServiceUtils.getConnection();

            Hashtable qryHT = new Hashtable();
            // A null filter reads every profile row.
            cursor = policyProfile.getCursor(con, null, null);

            // While there are property sets, process them
            while (cursor.next()) {
                policyProfile = cursor.getObject();

                // Only the profile's own columns are copied, so each profile costs one row read
                // and no extra queries.
                PolicyProfile policyProfileElement = new PolicyProfile(policyProfile.getPolicyProfileId(), policyProfile.getName(), policyProfile
                        .getCreator(), policyProfile.getLastModifiedBy(), policyProfile.getLastModified(), policyProfile.getDescription(), null);

                vec.add(policyProfileElement);
            }

            // An empty profile table gives a zero-length array.
            policyProfileOutputArray = (PolicyProfile[]) vec.toArray(new PolicyProfile[vec.size()]);
        } catch (SQLException exc) {
            generateTPCServerException(methodName, ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR, exc);
        } finally {
            try {

                if (con != null) {
                    con.commit();
                    con.close(); //Return connection to DB

                }
            } //End of try
            catch (SQLException exc) {
                generateTPCServerException(methodName, ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR, exc);
            } //End of Catch
            if (TRACE) {
                traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
            }
        } //End of Finally

        return policyProfileOutputArray;
    }

    /**
     * Creates a new policy with specified name and parameter values using a template.
     * @param templateId
     * @param policyName
     * @param description
     * @param values parameter/value pairs
     * @return A Result object
     * @throws TPCServerException
     * @throws TPCRemoteException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     */
    public TPCResult createParametricPolicy(int templateId, String policyName, String description, PolicyParameterValue[] values)
            throws TPCServerException, TPCRemoteException, InvalidParameterException, MissingParameterException {
        TPCResult result = new TPCResult(0);

        // Passing -1 as the policy ID makes the local variant generate a new ID, starting from
        // PARAMETRIC_POLICY_ID_START.
        result = createParametricPolicyLocal(-1, templateId, policyName, description, values);

        return result;
    }

    /**
     * Creates a parametric policy from a template; a policy ID of -1 generates a new ID.
     * @param policyId
     * @param templateID
     * @param policyName
     * @param description
     * @param values
     * @return
     * @throws TPCServerException
     * @throws TPCRemoteException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     */
    public TPCResult createParametricPolicyLocal(int policyId, int templateID, String policyName, String description, PolicyParameterValue[] values)
            throws TPCServerException, TPCRemoteException, InvalidParameterException, MissingParameterException {
        // Given an ID, it creates a policy from the template row whose USER_POLICY_ID equals
        // templateID, stamps its own columns onto the created row, and stores one parameter-value
        // row per entry in values. The new ID is returned as the only element of the result.
        final String methodName = "createParametricPolicyLocal ";

        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        DBConnection con = null;

        ParameterValues parameterValues = null;

        TPCResult result = new TPCResult(0);

        int rc = 0;
        int index = 0;

        PmacPolicy.PmacPolicyCursor PMACPolicycursor = null;
        String templateName = null;
        int guiScope = 0;

        DBPreparedStatement statement = null;
        DBResultSet resultSet = null;

        try {
            // -1 is the only value that triggers ID generation. modifyParametricPolicy passes the
            // existing ID so that the recreated policy keeps it.
            if (policyId == -1) {
                policyId = PARAMETRIC_POLICY_ID_START + AutoIdentifier.getIdentifier(1, 1);
            }

            Properties pTemplate = new Properties();
            // Templates 12 and 13 each take one property, read from values[0], so for them values
            // must contain at least one element. Every other template ID gets an empty Properties.
            if (templateID == 12) {
                values[0].getParameter();
                pTemplate.put("MaxNumberOfZones", values[0].getValue());
            } else if (templateID == 13) {
                values[0].getParameter();
                pTemplate.put("MaxNumberOfZoneMembers", values[0].getValue());
            }

            // The policy's handle name is the numeric ID as text, for example "305". The NAME
            // lookup further down relies on this.
            PolicyHandle policyHandle = new PolicyHandle(CONFIGURATION_SCOPE, policyId + "", POLICY_VERSION);

            con = ServiceUtils.getConnection();

            String query0 = "SELECT * FROM T_PLAN_PMAC_POLICY POLICY WHERE POLICY.USER_POLICY_ID = ?";
            statement = con.prepareStatement(query0, true);

            // Templates are rows of the same policy table, found by USER_POLICY_ID.
            statement.setInt(1, templateID);
            resultSet = statement.executeQuery();

            // If no template row matches, templateName stays null and guiScope stays 0, and both
            // are still passed on.
            if (resultSet.next()) {
                templateName = resultSet.getString("NAME");
                guiScope = resultSet.getInt("GUI_SCOPE");
            }

            TemplateHandle templateHandle = new TemplateHandle(CONFIGURATION_SCOPE, templateName, POLICY_VERSION);

            // The status returned here is overwritten by the update count below and is not
            // otherwise checked.
            rc = ConfigurationChecker.createPolicyUsingTemplate(policyHandle, templateHandle, pTemplate);
            // Commits the work done so far on this connection before the created row is looked up
            // and updated.
            con.commit();

            final String UPDATEACTION = "UPDATE T_PLAN_PMAC_POLICY set USER_POLICY_ID = ?, SEVERITY = ?, POLICY_TYPE = ?, TEMPLATE_ID = ?, CREATOR = ?, POLICY_NAME = ?, GUI_SCOPE = ?, DESCRIPTION = ? where PMAC_KEY = ? ";
            // Matches the created row by NAME, which equals the policy ID as text, as given to the
            // PolicyHandle.
            final String GETPMACPOLICIES = "SELECT * FROM T_PLAN_PMAC_POLICY WHERE NAME = ? ";

            String pmacKey = null;
            DBResultSet updateResultSet = null;

            // Fixed values stamped onto every policy created here: severity 2 and policy type 3,
            // the type that getPolicyInfoLocal expands into parameter/value pairs.
            String creator = "TPCUser";
            int severity = 2;
            String name = null;
            int policyType = 3;
            String flag = null;

            DBPreparedStatement lookupStatement = con.prepareStatement(GETPMACPOLICIES, true);

            // The ID is bound as a string because it is compared with the NAME column.
            lookupStatement.setString(1, policyId + "");

            DBPreparedStatement updateStatement = con.prepareStatement(UPDATEACTION, true);
            DBResultSet lookupResultSet = lookupStatement.executeQuery();

            int userID = 0;
            int underScoreIndex = 0;

            // Only the first matching row is updated. If none matches, no update is made, but the
            // parameter values below are still inserted.
            if (lookupResultSet.next()) {
                userID = 0;
                pmacKey = lookupResultSet.getString("PMAC_KEY");
                name = lookupResultSet.getString("NAME");
                flag = lookupResultSet.getString("FLAG");
                // The name is the same as the USER_POLICY_ID
                userID = policyId;

                // Update policy entries with the template ID and creator name
                updateStatement.setInt(4, templateID);
                // Placeholders are bound by position in UPDATEACTION: 1 user policy ID, 2
                // severity, 3 policy type, 4 template ID, 5 creator, 6 policy name, 7 GUI scope, 8
                // description and 9 PMAC_KEY in the WHERE clause.
                updateStatement.setInt(1, userID);
                updateStatement.setInt(2, severity);
                updateStatement.setInt(3, policyType);
                updateStatement.setString(5, creator);
                updateStatement.setString(6, policyName);
                updateStatement.setInt(7, guiScope);

                updateStatement.setString(8, description);
                updateStatement.setString(9, pmacKey);
                // The update count replaces the earlier status in rc.
                rc = updateStatement.executeUpdate();

            }

            //Insert parameter and value pairs
            for (index = 0; index < values.length; index++) {
                // A fresh filter table and row object for each value, so no column carries over
                // from the previous entry.
                Hashtable qryHT = new Hashtable();

                parameterValues = new ParameterValues();
                // Each row stores the parameter's type, the policy ID, the parameter ID and the
                // value, all as strings. For example, policy 305, parameter 4 and value "10" give
                // a row that getPolicyInfoLocal later reads back by PARAMETRIC_POLICY_ID 305.
                qryHT.put(parameterValues.getColumnInfo("POLICY_TYPE"), "" + values[index].getParameter().getType());
                qryHT.put(parameterValues.getColumnInfo("PARAMETRIC_POLICY_ID"), "" + policyId);
                qryHT.put(parameterValues.getColumnInfo("PARAMETER_ID"), "" + values[index].getParameter().getParameterId());
                qryHT.put(parameterValues.getColumnInfo("VALUE"), "" + values[index].getValue());
                parameterValues.insert(con, qryHT);
            } //End of For [Parameters]

            // The single result element is the policy ID, whether it was generated or passed in.
            result.setResults(new Integer[] { new Integer(policyId) });
        } //End of Try
        catch (SQLException e) {
            generateTPCServerException(methodName, ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR, e);
        } finally {
            try {
                // Runs in finally, so work done on this connection before a failure is committed
                // as well.
                con.commit();
                con.close();
            } //End of try
            catch (SQLException exc) {
                generateTPCServerException(methodName, ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR, exc);
            } //End of Catch
            if (TRACE) {
                traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
            }
        } //End of finally

        return result;

    }

    /**
     * Deletes a zoning policy given the policy ID
     */
    public TPCResult deleteParametricPolicy(int policyId) throws TPCServerException, TPCRemoteException, InvalidParameterException,
            MissingParameterException {
        // Removes the policy row whose USER_POLICY_ID matches, then every parameter-value row
        // stored for that ID. The result carries no values.
        final String methodName = "deleteParametricPolicy ";

        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        DBConnection con = null;
        PmacPolicy policy = null;

        ParameterValues.ParameterValuesCursor cursor = null;
        ParameterValues parameterValues = null;

        PmacPolicy.PmacPolicyCursor cursor2 = null;

        TPCResult result = new TPCResult(0);
        String key = null;

        DBPreparedStatement statement = null, deleteStatement = null;
        DBResultSet resultSet = null, deleteResultSet = null;

        final String query0 = "SELECT * FROM T_PLAN_PMAC_POLICY POLICY WHERE POLICY.USER_POLICY_ID = ?";
        // Deletes one parameter-value row by matching all four of its columns, so each row read
        // from the cursor removes only itself.
        final String query1 = "DELETE FROM T_PLAN_PARAMETER_VALUES WHERE PARAMETER_ID = ? AND PARAMETRIC_POLICY_ID=? AND POLICY_TYPE = ? AND VALUE = ? ";
        try {
            con = ServiceUtils.getConnection();

            // Get the pmac_key corresponding to the policy ID
            statement = con.prepareStatement(query0, true);
            // Finds the policy's PMAC_KEY, which is the key the row delete uses.
            statement.setInt(1, policyId);

            resultSet = statement.executeQuery();

            // The policy row is deleted only if it exists. Parameter values are deleted either
            // way.
            if (resultSet.next()) {
                key = resultSet.getString("PMAC_KEY");

                Hashtable qryHT = new Hashtable();
                // Filters the delete by PMAC_KEY alone.
                qryHT.put(policy.getColumnInfo("PMAC_KEY"), key);

                policy = new PmacPolicy();
                policy.delete(con, qryHT);
            }

            Hashtable qryHT2 = new Hashtable();
            // Selects every parameter-value row stored under this policy ID, matching how
            // createParametricPolicyLocal inserts them.
            qryHT2.put(parameterValues.getColumnInfo("PARAMETRIC_POLICY_ID"), "" + policyId);
            cursor = ParameterValues.getCursor(con, qryHT2, null);
            parameterValues = new ParameterValues();
            while (cursor.next()) {
                // A new statement is prepared for each row and closed right after its update.
                deleteStatement = con.prepareStatement(query1);

                parameterValues = cursor.getObject();
                // Binds the current row's own column values, so the delete targets exactly that
                // row.
                deleteStatement.setInt(1, parameterValues.getParameterId());
                deleteStatement.setInt(2, parameterValues.getParametricPolicyId());
                deleteStatement.setShort(3, parameterValues.getPolicyType());
                deleteStatement.setString(4, parameterValues.getValue());

                deleteStatement.executeUpdate();
                deleteStatement.close();
            }

        } //End of try
        catch (SQLException exc) {
            generateTPCServerException(methodName, ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR, exc);
        } finally {
            try {
                if (con != null) {
                    con.commit();
                    con.close(); //Return connection to DB

                }
            } //End of try
            catch (SQLException exc) {
                generateTPCServerException(methodName, ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR, exc);
            } //End of Catch
            if (TRACE) {
                traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
            }
        } //End of finally

        // Always the empty TPCResult(0). Callers learn of failure only through exceptions.
        return result;
    }

    /**
     * Modifies the template ID, name, description, and parameter values of a policy.
     * @param policyId
     * @param templateId
     * @param name
     * @param description
     * @param values
     * @return
     * @throws TPCServerException
     * @throws TPCRemoteException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     */
    public TPCResult modifyParametricPolicy(int policyId, int templateId, String name, String description, PolicyParameterValue[] values)
            throws TPCServerException, TPCRemoteException, InvalidParameterException, MissingParameterException {
        final String methodName = "modifyParametricPolicy ";

        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        TPCResult rc = new TPCResult(0);

        // Delete and recreate use separate connections, each committed, so they are not one
        // transaction. If the create fails, the policy stays deleted. The recreated policy keeps
        // policyId because it is passed instead of -1.
        rc = deleteParametricPolicy(policyId);
        rc = createParametricPolicyLocal(policyId, templateId, name, description, values);

        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }

        return rc;
    }

    /**
     * Creates a new policy profile with the set of specified policies.
     * @param name
     * @param description
     * @param policies
     * @return
     * @throws TPCServerException
     * @throws TPCRemoteException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     */
    public TPCResult createPolicyProfile(String name, String description, Policy[] policies) throws TPCServerException, TPCRemoteException,
            InvalidParameterException, MissingParameterException {
        TPCResult result = null;

        // 0 asks the local variant to generate the profile ID. Profiles use 0 as this marker,
        // while policies use -1.
        result = createPolicyProfileLocal(0, name, description, policies);
        return result;
    }

    /**
     * Creates a new profile with the given ID; an ID of 0 generates a new ID.
     * @param policyProfileID
     * @param name
     * @param description
     * @param policies
     * @return
     * @throws TPCServerException
     * @throws TPCRemoteException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     */
    public TPCResult createPolicyProfileLocal(int policyProfileID, String name, String description, Policy[] policies) throws TPCServerException,
            TPCRemoteException, InvalidParameterException, MissingParameterException {
        // Inserts one profile row and then one link row per given policy, and returns the profile
        // ID as the only result element.
        final String methodName = "createPolicyProfileLocal ";

        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        com.ibm.tpc.infrastructure.database.objects.PolicyProfile policyProfile = null;
        PolicyProfile2policy policyProfile2policy = null;
        DBConnection con = null;
        int index = 0;
        TPCResult result = new TPCResult(0);
        com.ibm.tpc.infrastructure.database.objects.PolicyProfile.PolicyProfileCursor cursor = null;
        PolicyProfile[] policyProfileOutputArray = null;

        try {
            con = ServiceUtils.getConnection();
            // Only 0 triggers generation. modifyPolicyProfile passes the existing ID so that it is
            // kept.
            if (policyProfileID == 0)
                policyProfileID = AutoIdentifier.getIdentifier(1, 1);

            // New profiles get a fixed creator name, the current time as last modified, and a
            // single space as last-modified-by.
            policyProfile = new com.ibm.tpc.infrastructure.database.objects.PolicyProfile();
            policyProfile.setPolicyProfileId(policyProfileID);
            policyProfile.setName(name);
            policyProfile.setDescription(description);
            policyProfile.setCreator("TPCUser");
            policyProfile.setLastModified(new Timestamp(System.currentTimeMillis()));
            policyProfile.setLastModifiedBy(" ");
            // The profile row is inserted before its links, which refer to its ID.
            policyProfile.insert(con);

            //Add all the policies to the profile
            policyProfile2policy = new PolicyProfile2policy();
            // One link object is reused, and all three fields are set again before each insert. An
            // empty array gives a profile with no links, and a null array throws before any link
            // is written.
            for (index = 0; index < policies.length; ++index) {
                policyProfile2policy.setPolicyProfileId(policyProfileID);
                policyProfile2policy.setPolicyId(policies[index].getPolicyId());
                // Policy type is narrowed to short to fit the link row's type field.
                policyProfile2policy.setPolicyType((short) (policies[index].getPolicyType()));
                policyProfile2policy.insert(con);
            } //End of For [Policies]

            // The result holds the profile ID, whether it was generated or passed in.
            result.setResults(new Integer[] { new Integer(policyProfileID) });
        } //End of Try
        catch (SQLException exc) {
            generateTPCServerException(methodName, ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR, exc);
        } finally {
            try {
                if (con != null) {
                    con.commit();
                    con.close(); //Return connection to DB

                }
            } //End of try
            catch (SQLException exc) {
                generateTPCServerException(methodName, ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR, exc);
            } //End of Catch
            if (TRACE) {
                traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
            }
        } //End of Finally

        return result;

    }

    /**
     * Delete policy profile.
     * @param policyProfileId
     * @return
     * @throws TPCServerException
     * @throws TPCRemoteException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     */
    public TPCResult deletePolicyProfile(int policyProfileId) throws TPCServerException, TPCRemoteException, InvalidParameterException,
            MissingParameterException {
        // Deletes the profile's link rows one by one and then the profile row itself. The result
        // carries no values.
        final String methodName = "deletePolicyProfile ";

        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        DBConnection con = null;
        com.ibm.tpc.infrastructure.database.objects.PolicyProfile dbPolicyProfile = null;
        Policy[] policyArray = null;

        TPCResult result = new TPCResult(0);

        PolicyProfile policyProfile2policies = null;
        PolicyProfile2policy policyProfile2Policy = new PolicyProfile2policy();
        Hashtable qryHT2 = new Hashtable();

        try {
            // getPoliciesInProfile uses and closes its own connection, so the links are read
            // before this method opens its connection.
            policyProfile2policies = getPoliciesInProfile(policyProfileId);
            // An unknown profile returns null and is treated as having no policies, so only the
            // profile-row delete is attempted.
            policyArray = (policyProfile2policies != null) ? policyProfile2policies.getPolicies() : new Policy[0];

            con = ServiceUtils.getConnection();
            for (int i = 0; i < policyArray.length; i++) {
                // One filter table is reused: each pass overwrites the same three keys, so every
                // delete matches one profile, type and policy ID.
                qryHT2.put(policyProfile2Policy.getColumnInfo("POLICY_PROFILE_ID"), "" + policyProfileId);
                qryHT2.put(policyProfile2Policy.getColumnInfo("POLICY_TYPE"), "" + policyArray[i].getPolicyType());
                qryHT2.put(policyProfile2Policy.getColumnInfo("POLICY_ID"), "" + policyArray[i].getPolicyId());
                policyProfile2Policy.delete(con, qryHT2);
            } // End of For [Delete all Policies from the Profile]

            Hashtable qryHT = new Hashtable();
            // The profile row is deleted after its link rows.
            qryHT.put(dbPolicyProfile.getColumnInfo("POLICY_PROFILE_ID"), "" + policyProfileId);
            dbPolicyProfile = new com.ibm.tpc.infrastructure.database.objects.PolicyProfile();
            dbPolicyProfile.delete(con, qryHT);
        } //End of Try
        catch (SQLException exc) {
            generateTPCServerException(methodName, ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR, exc);
        } finally {
            try {
                if (con != null) {
                    con.commit();
                    con.close(); //Return connection to DB

                }
            } //End of try
            catch (SQLException exc) {
                generateTPCServerException(methodName, ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR, exc);
            } //End of Catch
            if (TRACE) {
                traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
            }
        } //End of finally
        return result;
    }

    /**Modifies a policy profile. Deletes all previous entries in the profile and then adds the policies 
     * specified in the input.
     * @param policyProfileId
     * @param name
     * @param description
     * @param policies
     * @return
     * @throws TPCServerException
     * @throws TPCRemoteException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     */
    public TPCResult modifyPolicyProfile(int policyProfileId, String name, String description, Policy[] policies) throws TPCServerException,
            TPCRemoteException, InvalidParameterException, MissingParameterException {
        final String methodName = "modifyPolicyProfile ";

        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        Policy[] policyArray = null;
        PolicyProfile policyProfile = null;
        PolicyProfile2policy policyProfile2policy = null;

        TPCResult result = new TPCResult(0);

        try {
            // Delete then create with the same ID, so the profile keeps its ID while its policies
            // are replaced. Each step commits on its own connection.
            result = deletePolicyProfile(policyProfileId);
            result = createPolicyProfileLocal(policyProfileId, name, description, policies);
        } catch (Exception exc) {
            // Any exception from either step, including a TPCServerException already built, is
            // wrapped again under the SQL-error message constant.
            generateTPCServerException(methodName, ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR, exc);
        }
        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }
        return result;
    }

    /**
     * Returns a Policy object for the policy matching the scope, name and version of the specified PolicyInfo.
     */
    public Policy getPolicyInfo1(PolicyInfo pInfo) throws TPCServerException, TPCRemoteException {

        // Looks up a policy by its scope, name and version rather than by numeric ID.
        final String methodName = "getPolicyInfo1 ";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }
        DBPreparedStatement statement = null;
        DBConnection con = null;
        DBResultSet resultSet = null;

        Policy policyElement = null;

        try {
            con = ServiceUtils.getConnection();

            String query0 = "SELECT * FROM T_PLAN_PMAC_POLICY POLICY WHERE POLICY.SCOPE = ? AND POLICY.NAME=? AND POLICY.VERSION=? ";
            statement = con.prepareStatement(query0, true);
            statement.setString(1, pInfo.getScope());
            statement.setString(2, pInfo.getName());
            statement.setString(3, pInfo.getVersion());

            resultSet = statement.executeQuery();
            // Only the first matching row is used. Null is returned when none matches.
            if (resultSet.next()) {
                policyElement = getPolicyInfoLocal(resultSet);
            }
        } //End of try
        catch (SQLException exc) {
            generateTPCServerException(methodName, ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR, exc);
        } finally {
            try {

                if (con != null) {
                    con.commit();
                    con.close(); //Return connection to DB

                }
            } //End of try
            catch (SQLException exc) {
                generateTPCServerException(methodName, ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR, exc);
            } //End of Catch
            if (TRACE) {
                traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
            }
        } //End of finally

        return policyElement;
    }

    /**
     * Returns a Policy object containing the information for the existing policy matching the specified Policy ID.
     * @param policyID
     * @return a Policy object
     * @throws TPCServerException
     * @throws TPCRemoteException
     */
    public Policy getPolicyInfo(int policyID) throws TPCServerException, TPCRemoteException {
        final String methodName = "getPolicyInfo ";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        DBPreparedStatement statement = null;
        DBConnection con = null;
        DBResultSet resultSet = null;

        Policy policyElement = null;

        try {
            con = ServiceUtils.getConnection();

            // USER_POLICY_ID is the policy ID that link rows and parameter values refer to.
            String query0 = "SELECT * FROM T_PLAN_PMAC_POLICY POLICY WHERE POLICY.USER_POLICY_ID = ?";
            statement = con.prepareStatement(query0, true);
            statement.setInt(1, policyID);

            resultSet = statement.executeQuery();
            // Null is returned when no row has this ID.
            if (resultSet.next()) {
                policyElement = getPolicyInfoLocal(resultSet);
            }
        } //End of try
        catch (SQLException exc) {
            generateTPCServerException(methodName, ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR, exc);
        } finally {
            try {

                if (con != null) {
                    con.commit();
                    con.close(); //Return connection to DB

                }
            } //End of try
            catch (SQLException exc) {
                generateTPCServerException(methodName, ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR, exc);
            } //End of Catch
            if (TRACE) {
                traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
            }
        } //End of finally

        return policyElement;
    }

    /**
     * Builds a Policy from the row the caller's result set is on, and does not advance or close
     * that result set. Parameters and values are loaded over a second connection that this method
     * opens and closes itself.
     */
    public Policy getPolicyInfoLocal(DBResultSet resultSet) throws TPCServerException, TPCRemoteException {
        final String methodName = "getPolicyInfoLocal ";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        Policy policyElement = null;
        // The connection is opened before the try block and is closed in finally.
        DBConnection con = ServiceUtils.getConnection();

        ParameterValues.ParameterValuesCursor parameterValuesCursor = null;
        Parameter.ParameterCursor valueParameterCursor = null, parameterCursor = null;

        ParameterValues parameterValues = null;
        Parameter parameter = null;
        int pValueKey = 0;

        int policytype = -1;
        Vector valuesVector = new Vector();
        Vector parametersVector = new Vector();

        try {
            // The description and explanation keys are made from POLICY_NAME plus a suffix:
            // "MaxZones" gives "MaxZones_Description" and "MaxZones_Explanation". Values and
            // parameters start as null and are filled in below by type.
            policyElement = new Policy(resultSet.getInt("USER_POLICY_ID"), resultSet.getString("POLICY_NAME"), resultSet
                    .getString("CREATOR"), resultSet.getString("MODIFIED_BY"), resultSet.getTimestamp("MODIFIED_DATE"), resultSet
                    .getString("DESCRIPTION"), resultSet.getInt("TEMPLATE_ID"), resultSet.getInt("POLICY_TYPE"), null, null,
                    resultSet.getString("NAME"), resultSet.getString("POLICY_NAME") + "_Description", resultSet
                            .getString("POLICY_NAME")
                            + "_Explanation", resultSet.getInt("GUI_SCOPE"));
            policytype = resultSet.getInt("POLICY_TYPE");
            // Type 2 rows are templates: they get the parameter definitions whose TEMPLATE_ID is
            // this row's USER_POLICY_ID, and no values.
            if (policytype == 2) {
                Hashtable qryHT5 = new Hashtable();
                qryHT5.put(Parameter.getColumnInfo("TEMPLATE_ID"), "" + resultSet.getInt("USER_POLICY_ID"));

                // Each template parameter becomes one PolicyParameter, in cursor order.
                valueParameterCursor = Parameter.getCursor(con, qryHT5, null);

                //Parameters Only - not values 
                parametersVector = new Vector();
                while (valueParameterCursor.next()) {
                    parameter = valueParameterCursor.getObject();
                    PolicyParameter parameterType = new PolicyParameter(parameter.getParameterId(), parameter.getName(), parameter.getDataType(),
                            parameter.getDescription());
                    parametersVector.add(parameterType);
                } //End of While

                //Set the vectors into the result
                policyElement.setValues(null);
                // Setting values to null tells callers that a template has no values.
                policyElement.setParameters((PolicyParameter[]) parametersVector.toArray(new PolicyParameter[parametersVector
                        .size()]));
                if (valueParameterCursor != null) {
                    valueParameterCursor.close();
                } //End of If [valueParameterCursor not null]

            } //End of If condition

            else if (policytype == 3) {

                //Retrieve both, values and parameters
                Hashtable qryHT2 = new Hashtable();
                // Type 3 rows are parametric policies: their values are keyed by
                // PARAMETRIC_POLICY_ID, which createParametricPolicyLocal sets to the policy ID.
                qryHT2.put(parameterValues.getColumnInfo("PARAMETRIC_POLICY_ID"), "" + resultSet.getInt("USER_POLICY_ID"));
                parameterValuesCursor = ParameterValues.getCursor(con, qryHT2, null);

                //Set as vectors so that can be easily resized
                valuesVector = new Vector();
                parametersVector = new Vector();
                // One filter table is reused, and its single PARAMETER_ID key is overwritten on
                // each pass.
                Hashtable qryHT3 = new Hashtable();
                String pValue = null;
                while (parameterValuesCursor.next()) {
                    parameterValues = parameterValuesCursor.getObject();
                    pValue = parameterValues.getValue();
                    pValueKey = parameterValues.getParameterId();

                    qryHT3.put(parameter.getColumnInfo("PARAMETER_ID"), "" + pValueKey);
                    // The definition for each value is looked up by parameter ID, one query per
                    // value.
                    parameterCursor = Parameter.getCursor(con, qryHT3, null);
                    if (parameterCursor.next())
                        parameter = parameterCursor.getObject();
                    // Parameters and values are added in step, so values[i] wraps parameters[i].
                    PolicyParameter parameterType = new PolicyParameter(parameter.getParameterId(), parameter.getName(), parameter.getDataType(),
                            parameter.getDescription());
                    parametersVector.add(parameterType);

                    PolicyParameterValue parameterValue = new PolicyParameterValue(parameterType, pValue);
                    valuesVector.add(parameterValue);

                    // The per-value cursor is closed before the next lookup opens another.
                    if (parameterCursor != null) {
                        parameterCursor.close();
                    }

                } //End of While

                if (parameterValuesCursor != null) {
                    // Rows of any other policy type keep null values and parameters.
                    parameterValuesCursor.close();
                }

                //Set the vectors into the result
                policyElement.setValues((PolicyParameterValue[]) valuesVector.toArray(new PolicyParameterValue[valuesVector
                        .size()]));
                policyElement.setParameters((PolicyParameter[]) parametersVector.toArray(new PolicyParameter[parametersVector
                        .size()]));
            } //End of ELSE IF - Zoning Policy

        } //End of Try
        catch (SQLException exc) {
            generateTPCServerException(methodName, ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR, exc);
        } finally {
            try {

                // Commits and closes only this method's own connection. The caller's result set
                // and connection are untouched.
                con.commit();
                con.close();
            } //End of try
            catch (SQLException exc) {
                generateTPCServerException(methodName, ConfigurationCheckerMsgConsts.POLICY_SERVICE_SQL_ERROR, exc);
            } //End of Catch
            if (TRACE) {
                traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
            }
        } //End of finally

        return policyElement;
    }

    /**
     * Always throws: it traces the exception when TRACE is set, logs an error message, then throws
     * a TPCServerException built from the same message constant and text. Code after a call to it
     * runs only through finally blocks.
     */
    public static void generateTPCServerException(String methodName, String CCMsgConst, Exception exc) throws TPCServerException {
        if (TRACE) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, exc);
        }

        // The exception is turned into one string, which becomes the only message argument.
        String messageString = MessageHelper.toMessageString(exc);

        // The log record and the thrown exception carry the same constant and argument, so a
        // logged error can be matched with what the caller received.
        msgLogger.message(IRecordType.TYPE_ERROR, CLASSNAME, methodName, CCMsgConst, new String[] { messageString });
        throw new TPCServerException(new TPCMessage(CCMsgConst, new String[] { messageString }));
    } //end generateTPCServerException
}
