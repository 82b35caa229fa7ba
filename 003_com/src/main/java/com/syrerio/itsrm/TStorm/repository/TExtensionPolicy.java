/*
 * Reads and writes extension policy rows in t_extension_policy through the statement helpers
 * inherited from RepositoryAccess. insert binds the policy ID from the header, then each attribute
 * of its ExtensionPolicy in ALL_COLUMNS order. selectByID runs a joined select and copies the row
 * back in that same order, so the bind order, the column list and fetchAttributes must change
 * together. The select statement lives in selectStmt: prepSelectByID prepares it, and selectByID
 * either prepares and closes it itself or reuses one the caller already prepared. SQL errors are
 * passed to sqlError.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.ExtensionPolicy;
import com.syrerio.itsrm.TStorm.common.GuiExtensionPolicy;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.EditableObjectProxy;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Data access for t_extension_policy.
 */
public class TExtensionPolicy extends RepositoryAccess {

  /**
   * Object type.
   */
  public static final String OBJECT_TYPE  = MessageLog.getMessageNoID("STS0304L");
  
  /**
   * Name of the ID column
   */
  public static final String ID_COLUMN_NAME = "policy_id";
  
  /*
   * Columns
   */
  private static final String ALL_COLUMNS = 
    " provision_lun" +
    ", provision_scope" + 
    ", model_fs_lun" + 
    ",  extend_amt" +
    ", extend_amt_unit" +
    ", extend_amt_type" +
    ", max_capacity" +
    ", max_capacity_unit" +
    ", assign_lun" +
    ", assign_lun_limit" +
    ", create_lun" +
    ", create_lun_size" +
    ", create_lun_unit" +
    ", auto_extend" +
    ", trigger_amt" +
    ", trigger_amt_unit" +
    ", log_only";

  /*
   * SQL statements
   */
  private static final String INSERT = 
    "insert into t_extension_policy (" +
    "policy_id, " +
    ALL_COLUMNS +
    " ) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * The join takes creator, name and enabled from the t_schedule row whose schedule_id equals the
   * policy ID, so a policy with no matching schedule row is not returned. These three columns come
   * before ALL_COLUMNS, the order in which selectByID reads them.
   */
  private static final String SELECT_BY_POLICY_ID =
    "select s.creator, s.name, s.enabled, " +
    ALL_COLUMNS +
    " from t_extension_policy, t_schedule s where policy_id = ? and s.schedule_id = policy_id";

  
  /**
   * Appended after the where clause, this condition narrows the lookup to rows whose auto_extend
   * column holds '1'; for any other policy the query finds no row.
   */
  private static final String AUTO_EXTEND_POLICIES = " and auto_extend = '1'";

  /**
   * Constructor.
   *
   * @param dbc Database connection.
   */
  public TExtensionPolicy(Connection dbc)
  {
    super(dbc);
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TExtensionPolicy.class.getName(), "TExtensionPolicy", "dbc");
    tableName = "t_extension_policy";
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TExtensionPolicy.class.getName(), "TExtensionPolicy");
  }

  /**
   * Insert a record for this policy.
   *
   * @param policyHeader Policy header.
   * @throws StorageException On error.
   */
  public void insert(GuiExtensionPolicy policyHeader) throws StorageException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TExtensionPolicy.class.getName(), "insert", "policyHeader");
    // The insert statement is prepared on every call and closed by closeInsert only after the
    // update succeeds.
    insertStmt = prepareStmt(INSERT);
    ExtensionPolicy policy = policyHeader.gpPolicy;
    try {
      setPhase();
      // The policy ID comes from the header and every other value from its gpPolicy; there are 18
      // placeholders, policy_id plus the 17 columns. Since the setters are given no explicit
      // index, the order of these calls alone decides which column each value fills, so it must
      // match ALL_COLUMNS.
      setInt(insertStmt, policyHeader.ID); // id
      SQLUtil.setBoolean(insertStmt, colIndex++, policy.epProvisionLun);
      setByte(insertStmt, policy.epProvisionScope);
      SQLUtil.setBoolean(insertStmt, colIndex++, policy.epModelFsLun);
      setInt(insertStmt, policy.epExtendAmt);
      setByte(insertStmt, policy.epExtendAmtUnit);
      setByte(insertStmt, policy.epExtendAmtType);
      setInt(insertStmt, policy.epMaxCapacity);
      setByte(insertStmt, policy.epMaxCapacityUnit);
      SQLUtil.setBoolean(insertStmt, colIndex++, policy.epAssignLun);
      setInt(insertStmt, policy.epAssignLunLimit);
      SQLUtil.setBoolean(insertStmt, colIndex++, policy.epCreateLun);
      setInt(insertStmt, policy.epCreateLunSize);
      setByte(insertStmt, policy.epCreateLunUnit);
      SQLUtil.setBoolean(insertStmt, colIndex++, policy.epAutoExtend);
      setInt(insertStmt, policy.epTriggerAmt);
      setByte(insertStmt, policy.epTriggerAmtUnit);
      SQLUtil.setBoolean(insertStmt, colIndex++, policy.epLogOnly);
      executeUpdate(insertStmt);
      closeInsert();
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TExtensionPolicy.class.getName(), "insert", e);
      sqlError(e);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TExtensionPolicy.class.getName(), "insert");
  }
  
  /**
   * Delete the specified extension policy.
   *
   * @param policyID Policy ID.
   * @throws StorageException If an error occurs.
   */
  public void deleteByID(int policyID) throws StorageException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TExtensionPolicy.class.getName(), "deleteByID", "policyID");
    EditableObjectProxy proxy = new EditableObjectProxy(this, null, OBJECT_TYPE);
    // Removal goes through EditableObjectProxy, matching rows on the policy_id column and passing
    // OBJECT_TYPE as the object type.
    proxy.deleteByID(policyID, ID_COLUMN_NAME);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TExtensionPolicy.class.getName(), "deleteByID");
  }

  /**
   * Prepare for select by ID.
   *
   * @param autoExtendOnly True if only auto extend policies are to be returned.
   * @throws StorageException If an error occurs.
   */
  public void prepSelectByID(boolean autoExtendOnly) throws StorageException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TExtensionPolicy.class.getName(), "prepSelectByID", "autoExtendOnly");
    String sqlText = SELECT_BY_POLICY_ID;
    if (autoExtendOnly)
      sqlText += AUTO_EXTEND_POLICIES;
    // The prepared statement replaces selectStmt, where selectByID with prepSelect false expects
    // to find it.
    selectStmt = prepareStmt(sqlText);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TExtensionPolicy.class.getName(), "prepSelectByID");
  }

  /**
   * Return the specified extension policy.
   *
   * @param policyID Policy ID.
   * @return Policy.
   * @throws StorageException If an error occurs.
   */
  public ExtensionPolicy selectByID(int policyID) throws StorageException
  {
    // Prepares the statement without the auto-extend filter and closes it afterwards, so a single
    // lookup returns the policy whatever its auto_extend value.
    return selectByID(policyID, true);
  }
  
  /**
   * Return the specified extension policy.
   *
   * @param policyID Policy ID.
   * @param prepSelect True if the statement must be prepared.
   * @return Policy.
   * @throws StorageException If an error occurs.
   */
  public ExtensionPolicy selectByID(int policyID, boolean prepSelect) throws StorageException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TExtensionPolicy.class.getName(), "selectByID", "policyID, prepSelect");
    ExtensionPolicy policy = null;
    // When prepSelect is false, the caller must already have called prepSelectByID; the statement
    // is then left open so further IDs can be bound, and closing it is up to the caller.
    if (prepSelect)
      prepSelectByID(false);
    try {
      getPhase();
      setInt(selectStmt, policyID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      // Only the first row is read; if none matches, policy stays null and null is returned. For
      // example, selectByID(7, false) after prepSelectByID(true) returns null when policy 7 has an
      // auto_extend value other than '1'.
      if (resultSet.next()) {
        policy = new ExtensionPolicy();
        policy.epPolicyID = policyID;
        getPhase();
        // The three schedule columns are read first, matching the select list, and fetchAttributes
        // continues from the next column.
        policy.epCreator = getString(resultSet);
        policy.epName = getString(resultSet);
        policy.epEnabled = getBoolean(resultSet);
        fetchAttributes(policy);
      }
      if (prepSelect)
        closeSelect();
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TExtensionPolicy.class.getName(), "selectByID", e);
      stmtType = 0;
      sqlError(e);
    }
    ExtensionPolicy traceResult = policy;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TExtensionPolicy.class.getName(), "selectByID", traceResult);
    return traceResult;
  }

  /**
   * Fetch policy attributes.
   *
   * @param policy Policy that will receive the attributes.
   * @throws SQLException On error.
   */
  private void fetchAttributes(ExtensionPolicy policy)
    throws SQLException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TExtensionPolicy.class.getName(), "fetchAttributes", "policy");
    // The getters take no column index, so the order of these calls alone maps columns to fields;
    // it must follow ALL_COLUMNS and mirror the binds in insert, or values land in the wrong
    // fields.
    policy.epProvisionLun = getBoolean(resultSet);
    policy.epProvisionScope = getByte(resultSet);
    policy.epModelFsLun = getBoolean(resultSet);
    policy.epExtendAmt = getInt(resultSet);
    policy.epExtendAmtUnit = getByte(resultSet);
    policy.epExtendAmtType = getByte(resultSet);
    policy.epMaxCapacity = getInt(resultSet);
    policy.epMaxCapacityUnit = getByte(resultSet);
    policy.epAssignLun = getBoolean(resultSet);
    policy.epAssignLunLimit = getInt(resultSet);
    policy.epCreateLun = getBoolean(resultSet);
    policy.epCreateLunSize = getInt(resultSet);
    policy.epCreateLunUnit = getByte(resultSet);
    policy.epAutoExtend = getBoolean(resultSet);
    policy.epTriggerAmt = getInt(resultSet);
    policy.epTriggerAmtUnit = getByte(resultSet);
    policy.epLogOnly = getBoolean(resultSet);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TExtensionPolicy.class.getName(), "fetchAttributes");
  }
  
}
