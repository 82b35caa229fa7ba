/*
 * Keeps three rollup tables of SAN assets (all assets, connected devices, switches) in step with
 * the live fabric views in FabricDbAccess, writing every row with tpc_server_id -1. The list
 * constructor turns fabric ids into fabric WWNs, and copyLocalValues then runs, for each table in
 * turn, a delete of detectable rows for those WWNs followed by an update-else-insert of each asset
 * the views currently show, committing once at the end. The static markSanAssetsMissing clears the
 * detectable flag in all three tables, then sets it again for every key still present in the
 * views. processMissing hands the three table names to the inherited missing-row logic one at a
 * time.
 */
package com.ibm.tpc.rollup;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RUTable;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Vector;

public class RUProcessingInfoSanAsset extends RULatestPostProcessingInfo {

  /**
   * SQL that maps fabric ids to fabric WWNs; it is built by the list constructor and run once
   * there.
   */
  private String sql = "";
  /**
   * Fabric WWNs found by the constructor; stays null if the lookup fails or the no-argument
   * constructor is used, and copyLocalValues then does nothing.
   */
  private String[] ruFabricIds;

	// *************************************
	// Add support to process missing
	// *************************************
	private static final String PROCESS_MISSING_SAN_ASSETS_ALL_TABLE = "T_RES_RU_SAN_ASSET_ALL"; 
	private static final String PROCESS_MISSING_SAN_ASSETS_CONNECTED_TABLE = "T_RES_RU_SAN_ASSET_CONNECTED"; 
	private static final String PROCESS_MISSING_SAN_ASSETS_SWITCH_TABLE = "T_RES_RU_SAN_ASSET_SWITCH"; 
	/**
	 * Table returned by getMissingProceesorTableName; null until processMissing assigns it, and
	 * left on the connected-devices table afterwards.
	 */
	private String PROCESS_MISSING_SAN_ASSETS_CURRENT_TABLE = null;
	// *************************************
	
  private static final String INSERT_BASE_SQL = "insert into " + "t_res_ru_san_asset_all (" + "tpc_server_id, "
    + "fabric_id, " + "label, " + "dev_type, " + "type, " + "status, " + "identifier, " + "ru_probe_time, "
    + "fabric_wwn" + ") values (?,?,?,?,?,?,?,?,?)";

  /**
   * Six set values then four key values (tpc_server_id, fabric_id, label, identifier): ten
   * placeholders, bound in exactly this order in copyLocalValues.
   */
  private static final String UPDATE_BASE_SQL = "update " + "t_res_ru_san_asset_all " + "set " + "dev_type=?, " + "type=?, "
    + "status=?, " + "ru_probe_time=?, " + "detectable=?, " + "fabric_wwn=? " + "where " + "tpc_server_id=? and "
    + "fabric_id=? and " + "label=? and " + "identifier=?";

  private static final String INSERT_CONNECTED_SQL = "insert into " + "t_res_ru_san_asset_connected (" + "tpc_server_id, "
    + "fabric_id, " + "label, " + "dev_type, " + "type, " + "status, " + "identifier, " + "ru_probe_time, "
    + "fabric_wwn" + ") values (?,?,?,?,?,?,?,?,?)";

  private static final String UPDATE_CONNECTED_SQL = "update " + "t_res_ru_san_asset_connected " + "set " + "dev_type=?, "
    + "type=?, " + "status=?, " + "ru_probe_time=?, " + "detectable=?, " + "fabric_wwn=? " + "where "
    + "tpc_server_id=? and " + "fabric_id=? and " + "label=? and " + "identifier=?";

  /**
   * Twenty placeholders; unlike the other two tables the switch row is keyed by wwn rather than
   * identifier.
   */
  private static final String INSERT_SWITCH_SQL = "insert into " + "t_res_ru_san_asset_switch (" + "tpc_server_id, "
    + "fabric_id, " + "label, " + "wwn, " + "dev_type, " + "type, " + "ip_address, " + "vendor_id, " + "model, "
    + "version, " + "serial_number, " + "object_id, " + "management_id, " + "management_address, " + "domain, " + "contact, "
    + "location, " + "physical_switch_wwn, " + "ru_probe_time, " + "fabric_wwn"

    + ") values " + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * Seventeen set values followed by four key values, twenty-one in all; the bind sequence in
   * copyLocalValues must match this order.
   */
  private static final String UPDATE_SWITCH_SQL = "update " + "t_res_ru_san_asset_switch " + "set " + "dev_type =?, "
    + "type=?, " + "ip_address=?, " + "vendor_id=?, " + "model=?, " + "version=?, " + "serial_number=?, "
    + "object_id=?, " + "management_id=?, " + "management_address=?, " + "domain=?, " + "contact=?, " + "location=?, "
    + "physical_switch_wwn=?, " + "ru_probe_time=?, " + "detectable=?, " + "fabric_wwn=? " + "where "
    + "tpc_server_id=? and " + "fabric_id=? and " + "label=? and " + "wwn=?";

  /**
   * Restores the flag only on rows this class writes (tpc_server_id -1); the three mark-missing
   * statements below clear it on every row regardless of server id.
   */
  private static final String MARK_BASE_ENTITY_AS_DETECTABLE_SQL = "update t_res_ru_san_asset_all set detectable = 1 "
    + "where tpc_server_id = -1 and fabric_id = ? and label = ? and identifier = ?";

  private static final String MARK_CONNECTED_ENTITY_AS_DETECTABLE_SQL = "update t_res_ru_san_asset_connected "
    + "set detectable = 1 " + "where tpc_server_id = -1 and fabric_id = ? and label = ? and identifier = ?";

  private static final String MARK_SWITCH_ENTITIY_AS_DETECTABLE_SQL = "update t_res_ru_san_asset_switch "
    + "set detectable = 1 " + "where tpc_server_id = -1 and fabric_id = ? and label = ? and wwn = ?";

  private static final String MARK_ALL_BASE_MISSING = "update t_res_ru_san_asset_all set detectable = 0";
  private static final String MARK_CONNECTED_MISSING = "update t_res_ru_san_asset_connected set detectable = 0";
  private static final String MARK_SWITCH_MISSING = "update t_res_ru_san_asset_switch set detectable = 0";

  /**
   * Uses the same view and the same non-null label and WWN filters as the entity queries, so the
   * keys it returns match the keys copyLocalValues writes.
   */
  private static final String GET_EXISTING_BASE_KEYS = "select fabric_id, label, wwn as identifier from "
    + "( select " + FabricDbAccess.SAN_ASSETS_ALL + ") as wrapper where label is not null " + " and wwn is not null ";

  private static final String GET_EXISTING_CONNECTED_KEYS = "select fabric_id, label, wwn as identifier from "
    + "( select " + FabricDbAccess.SAN_ASSETS_CONNECTED_DEV + ") as wrapper where label is not null " + " and wwn is not null ";

  private static final String GET_EXISTING_SWITCH_KEYS = "select fabric_id, label, switch_wwn as wwn from "
    + "(select " + FabricDbAccess.SAN_ASSETS_SWITCHES + ") as wrapper where label is not null "
    + " and switch_wwn is not null ";

  /**
   * Static, so copyLocalValues on any instance in the JVM runs one at a time against these tables.
   */
  private static Object lockoutAsyncCalls = new Object();

  /**
   * Takes the fabric ids and looks up the matching fabric WWNs.
   * 
   * @param fabricUniqueIds
   * @throws SQLException
   */
  public RUProcessingInfoSanAsset(List fabricUniqueIds) throws SQLException {
    super();
    // The ids are spliced into the SQL text by cat, not bound as parameters.
    sql = convertFabricUniqueIdsToSql(fabricUniqueIds);

    // retrieve the fabric wwns from the database
    DBConnection tmpDbc = null;
    DBPreparedStatement stmt = null;
    DBResultSet rs = null;
    Vector fabricWwnIds = new Vector();
    try {
      // A separate pooled connection, closed in the finally block, so the lookup does not touch
      // the connection later passed to copyLocalValues.
      tmpDbc = RUTable.createNewPooledConnection();
      stmt = tmpDbc.prepareStatement(sql);
      rs = stmt.executeQuery();
      while (rs.next()) {
        String wwn = rs.getString("fabric_wwn");
        fabricWwnIds.add(wwn);
      }
      // Reached only when the query succeeds; an empty result gives an empty array, which
      // copyLocalValues treats like null.
      ruFabricIds = (String[]) fabricWwnIds.toArray(new String[0]);
    } catch (SQLException e) {
      e.printStackTrace(MessageLog.getThreadLog());
    } finally {
      try {
        if (stmt != null) stmt.close();
      } catch (Exception e) {
        // do nothing
      }
      try {
        if (tmpDbc != null) tmpDbc.close();
      } catch (Exception e) {
        // do nothing
      }
    }
  }

  /**
   * Leaves ruFabricIds null, so this instance skips copying and is useful only for the
   * processMissing and flag behaviour.
   */
  public RUProcessingInfoSanAsset() {
    super();
  }

  @Override
  public void copyLocalValues(DBConnection dbc) throws SQLException {
    if (TraceLogger.enableTrace) TraceLogger.entry(RUProcessingInfoSanAsset.class.getName(), "RUProcessingInfoSanAsset",
      "copyLocalValues");

    DBPreparedStatement stmt = null;
    DBResultSet rs = null;
    String concatenatedIds = "";
    boolean completed = false;
    int baseDebugCtr = 0;
    int connDebugCtr = 0;
    int switchDebugCtr = 0;

    if (ruFabricIds == null || ruFabricIds.length == 0) {
      // nothing to copy without fabric wwns
      TraceLogger.traceMessage(1, "RUProcessingInfoSanAsset", "copyLocalValues",
        "no RU fabric ids (aka wwns) were found for the original fabric unique ids passed to the constructor");
      return;
    }

    // Quoted WWN list spliced into every delete and select below; cat is asked for quoting here,
    // unlike for the numeric fabric ids in the constructor.
    concatenatedIds = cat(ruFabricIds, true);
    
    // Delete, refill and commit for all three tables happen under one lock, so two instances
    // cannot interleave deletes and inserts on the same fabrics.
    synchronized (lockoutAsyncCalls) {
      try {
        // remove previously detected rows for these fabrics
        stmt = dbc.prepareStatement(getBaseRemoveSql(concatenatedIds));
        stmt.executeUpdate();

        // iterate through the currently detected entities
        stmt = dbc.prepareStatement(getBaseEntitiesSql(concatenatedIds));
        rs = stmt.executeQuery();

        // Each view row carries tpc_server_id -1 and the database's current timestamp from the
        // select.
        while (rs.next()) {
          baseDebugCtr++;
          int tpc_server_id = rs.getInt("tpc_server_id");
          String fabric_id = rs.getString("fabric_id");
          short dev_type = rs.getShort("dev_type");
          short type = rs.getShort("type");
          String label = rs.getString("label");
          short status = rs.getShort("status");
          String identifier = rs.getString("identifier");
          Timestamp ru_probe_time = rs.getTimestamp("ru_probe_time");
          // Every asset seen in the view is written as detectable, including one that matches a
          // surviving row previously flagged 0.
          short detectable = 1;
          String fabric_wwn = rs.getString("fabric_wwn");

          // try an update first
          stmt = dbc.prepareStatement(UPDATE_BASE_SQL);
          int index = 1;
          stmt.setShort(index++, dev_type);
          stmt.setShort(index++, type);
          stmt.setShort(index++, status);
          stmt.setTimestamp(index++, ru_probe_time);
          stmt.setShort(index++, detectable);
          stmt.setString(index++, fabric_wwn);
          stmt.setInt(index++, tpc_server_id);
          stmt.setString(index++, fabric_id);
          stmt.setString(index++, label);
          stmt.setString(index++, identifier);
          int numUpdated = stmt.executeUpdate();

          if (numUpdated == 0) {
            // the row did not exist, do an insert
            index = 1;
            // The update statement is closed before the insert is prepared because the same
            // variable is reused.
            stmt.close();
            stmt = dbc.prepareStatement(INSERT_BASE_SQL);
            stmt.setInt(index++, tpc_server_id);
            stmt.setString(index++, fabric_id);
            stmt.setString(index++, label);
            stmt.setShort(index++, dev_type);
            stmt.setShort(index++, type);
            stmt.setShort(index++, status);
            stmt.setString(index++, identifier);
            stmt.setTimestamp(index++, ru_probe_time);
            stmt.setString(index++, fabric_wwn);
            numUpdated = stmt.executeUpdate();
          }
          stmt.close();
        }

        // remove previously detected rows for these fabrics
        stmt = dbc.prepareStatement(getConnectedDeviceRemoveSql(concatenatedIds));
        stmt.executeUpdate();

        // iterate through the currently detected entities
        stmt = dbc.prepareStatement(getConnectedDeviceEntitiesSql(concatenatedIds));
        rs = stmt.executeQuery();

        while (rs.next()) {
          connDebugCtr++;
          int tpc_server_id = rs.getInt("tpc_server_id");
          String fabric_id = rs.getString("fabric_id");
          short dev_type = rs.getShort("dev_type");
          short type = rs.getShort("type");
          String label = rs.getString("label");
          short status = rs.getShort("status");
          String identifier = rs.getString("identifier");
          Timestamp ru_probe_time = rs.getTimestamp("ru_probe_time");
          short detectable = 1;
          String fabric_wwn = rs.getString("fabric_wwn");

          // try an update first
          stmt = dbc.prepareStatement(UPDATE_CONNECTED_SQL);
          int index = 1;
          stmt.setShort(index++, dev_type);
          stmt.setShort(index++, type);
          stmt.setShort(index++, status);
          stmt.setTimestamp(index++, ru_probe_time);
          stmt.setShort(index++, detectable);
          stmt.setString(index++, fabric_wwn);
          stmt.setInt(index++, tpc_server_id);
          stmt.setString(index++, fabric_id);
          stmt.setString(index++, label);
          stmt.setString(index++, identifier);
          int numUpdated = stmt.executeUpdate();

          if (numUpdated == 0) {
            // the row did not exist, do an insert
            index = 1;
            stmt.close();
            stmt = dbc.prepareStatement(INSERT_CONNECTED_SQL);
            stmt.setInt(index++, tpc_server_id);
            stmt.setString(index++, fabric_id);
            stmt.setString(index++, label);
            stmt.setShort(index++, dev_type);
            stmt.setShort(index++, type);
            stmt.setShort(index++, status);
            stmt.setString(index++, identifier);
            stmt.setTimestamp(index++, ru_probe_time);
            stmt.setString(index++, fabric_wwn);
            numUpdated = stmt.executeUpdate();
          }
          stmt.close();
        }

        // remove previously detected rows for these fabrics
        stmt = dbc.prepareStatement(getSwitchRemoveSql(concatenatedIds));
        stmt.executeUpdate();

        // iterate through the currently detected entities
        stmt = dbc.prepareStatement(getSwitchEntitiesSql(concatenatedIds));
        rs = stmt.executeQuery();

        while (rs.next()) {
          switchDebugCtr++;
          int tpc_server_id = rs.getInt("tpc_server_id");
          String fabric_id = rs.getString("fabric_id");
          short dev_type = rs.getShort("dev_type");
          short type = rs.getShort("type");
          String label = rs.getString("label");
          String ip_address = rs.getString("ip_address");
          String vendor_id = rs.getString("vendor_id");
          String model = rs.getString("model");
          String version = rs.getString("version");
          String serial_number = rs.getString("serial_number");
          // Comes from the view's switch_id column, renamed in getSwitchEntitiesSql.
          int object_id = rs.getInt("object_id");
          String managment_id = rs.getString("management_id");
          String managment_address = rs.getString("management_address");
          String domain = rs.getString("domain");
          String contact = rs.getString("contact");
          String wwn = rs.getString("wwn");
          String location = rs.getString("location");
          String physical_switch_wwn = rs.getString("physical_switch_wwn");
          Timestamp ru_probe_time = rs.getTimestamp("ru_probe_time");
          short detectable = 1;
          String fabric_wwn = rs.getString("fabric_wwn");

          // try an update first
          stmt = dbc.prepareStatement(UPDATE_SWITCH_SQL);
          int index = 1;
          stmt.setShort(index++, dev_type);
          stmt.setShort(index++, type);
          stmt.setString(index++, ip_address);
          stmt.setString(index++, vendor_id);
          stmt.setString(index++, model);
          stmt.setString(index++, version);
          stmt.setString(index++, serial_number);
          stmt.setInt(index++, object_id);
          stmt.setString(index++, managment_id);
          stmt.setString(index++, managment_address);
          stmt.setString(index++, domain);
          stmt.setString(index++, contact);
          stmt.setString(index++, location);
          stmt.setString(index++, physical_switch_wwn);
          stmt.setTimestamp(index++, ru_probe_time);
          stmt.setShort(index++, detectable);
          stmt.setString(index++, fabric_wwn);
          stmt.setInt(index++, tpc_server_id);
          stmt.setString(index++, fabric_id);
          stmt.setString(index++, label);
          stmt.setString(index++, wwn);
          int numUpdated = stmt.executeUpdate();

          if (numUpdated == 0) {
            // the row did not exist, do an insert
            index = 1;
            stmt.close();
            stmt = dbc.prepareStatement(INSERT_SWITCH_SQL);
            stmt.setInt(index++, tpc_server_id);
            stmt.setString(index++, fabric_id);
            stmt.setString(index++, label);
            stmt.setString(index++, wwn);
            stmt.setShort(index++, dev_type);
            stmt.setShort(index++, type);
            stmt.setString(index++, ip_address);
            stmt.setString(index++, vendor_id);
            stmt.setString(index++, model);
            stmt.setString(index++, version);
            stmt.setString(index++, serial_number);
            stmt.setInt(index++, object_id);
            stmt.setString(index++, managment_id);
            stmt.setString(index++, managment_address);
            stmt.setString(index++, domain);
            stmt.setString(index++, contact);
            stmt.setString(index++, location);
            stmt.setString(index++, physical_switch_wwn);
            stmt.setTimestamp(index++, ru_probe_time);
            stmt.setString(index++, fabric_wwn);
            numUpdated = stmt.executeUpdate();
          }
          stmt.close();

        }

        // A single commit covers all three tables on the caller's connection, so a failure part
        // way leaves nothing committed by this method.
        dbc.commit();
        completed = true;

      } catch (SQLException e) {
        TraceLogger.traceMessage(1, RUProcessingInfoSanAsset.class.getName(), "copyLocalValues",
          "last sql command: " + stmt);
        e.printStackTrace(MessageLog.getThreadLog());
        throw e;
      } finally {
        try {
          if (stmt != null) stmt.close();
        } catch (SQLException e) {
          // do nothing
        }
        // Runs on any exit that did not reach the commit, recording result code 8 through the
        // inherited updateResult.
        if (!completed) {
          updateResult(8);
        }
      }

    }

    if (TraceLogger.enableTrace) TraceLogger.exit(RUProcessingInfoSanAsset.class.getName(), "RUProcessingInfoSanAsset");
  }

  /**
   * Builds the WWN lookup from the fabric ids; for ids [7, null, "", 9] only "7" and "9" reach
   * cat.
   */
  private String convertFabricUniqueIdsToSql(List fabricUniqueIds) {
    Vector strs = new Vector();
    for (int i = 0; i < fabricUniqueIds.size(); i++) {
      Object o = fabricUniqueIds.get(i);
      if (o == null || o.toString().equals("")) continue;
      strs.add(o.toString());
    }
    String[] uidArray = (String[]) strs.toArray(new String[0]);
    String uids = cat(uidArray, false);
    return getUniqueFabricIdToTpcFabricIdSql(uids);
  }

  /**
   * Selects fabric_wwn for each t_res_fabric row whose fabric_id is in the given list.
   */
  private String getUniqueFabricIdToTpcFabricIdSql(String uids) {
    return " select " + "fabric_wwn " + "from t_res_fabric where fabric_id in (" + uids + " )";
  }

  /**
   * Rows come from the all-assets view; only rows with both label and wwn are kept, since both are
   * part of the update key.
   */
  public String getBaseEntitiesSql(String concatenatedIds) {
    String s = "select " + "-1 as tpc_server_id, " + "fabric_id, " + "label, " + "dev_type, " + "type, " + "status, "
      + "wwn as identifier, " + "current timestamp as ru_probe_time, " + "fabric_wwn " + "from ( select "
      + FabricDbAccess.SAN_ASSETS_ALL + ") as wrapper " + " where fabric_wwn in (" + concatenatedIds + ") "
      + " and label is not null " + " and wwn is not null ";

    return s;
  }

  /**
   * Same shape as getBaseEntitiesSql but over the connected-devices view.
   */
  public String getConnectedDeviceEntitiesSql(String concatenatedIds) {

    return "select " + " -1 as tpc_server_id, " + "fabric_id, " + "label, " + "dev_type, " + "type, " + "status, "
      + "wwn as identifier, " + "current timestamp as ru_probe_time, " + "fabric_wwn " + "from (  select "
      + FabricDbAccess.SAN_ASSETS_CONNECTED_DEV + ") as wrapper " + " where fabric_wwn in (" + concatenatedIds + ") "
      + " and label is not null " + " and wwn is not null ";

  }

  /**
   * Renames view columns to table columns: vendor_name to vendor_id, model_name to model,
   * switch_id to object_id, mgmt_url_addr to management_address, switch_wwn to wwn,
   * parent_switch_wwn to physical_switch_wwn.
   */
  public String getSwitchEntitiesSql(String concatenatedIds) {
    String s = "select " + "-1 as tpc_server_id, " + "fabric_id, " + "label, " + "dev_type, " + "type, " + "ip_address, "
      + "vendor_name as vendor_id, " + "model_name as model, " + " version, " + "serial_number, "
      + "switch_id as object_id, " + "management_id, " + " mgmt_url_addr as management_address, " + "domain, "
      + " contact, " + "switch_wwn as wwn, " + "location, " + " parent_switch_wwn as physical_switch_wwn, "
      + "current timestamp as ru_probe_time, " + "fabric_wwn " + "from ( select " + FabricDbAccess.SAN_ASSETS_SWITCHES
      + ") as wrapper " + " where fabric_wwn in (" + concatenatedIds + ") " + " and label is not null "
      + " and switch_wwn is not null ";

    return s;
  }

  /**
   * Left empty, so the inherited latest-value step does nothing for SAN assets.
   */
  @Override
  protected void updateLatest() {
  }

	// *************************************
	// Customize processMissing for SANs
	// *************************************

	@Override
	public boolean isShouldWait() {
		// Always false for this class.
		return false;
	}

	@Override
	public String getMissingProceesorTableName() {
		// Reports whichever of the three tables processMissing assigned last; null before the
		// first call.
		return PROCESS_MISSING_SAN_ASSETS_CURRENT_TABLE;
	}

	@Override
	public int processMissing() {
		
		// Start at 0 and keep the largest result; for results 2, 0 and 8 the method returns 8, and
		// negative results all yield 0.
		int ret = 0;

		// process asset all table
		PROCESS_MISSING_SAN_ASSETS_CURRENT_TABLE = PROCESS_MISSING_SAN_ASSETS_ALL_TABLE;
		int temp = super.processMissing();
		if (temp > ret)
			ret = temp;

    // process switch table
		PROCESS_MISSING_SAN_ASSETS_CURRENT_TABLE = PROCESS_MISSING_SAN_ASSETS_SWITCH_TABLE;
		// Switch table is processed second, before connected devices; the order changes only which
		// table the field holds at the end.
		temp = super.processMissing();
		if (temp > ret)
			ret = temp;
    
    // process asset connected table
		PROCESS_MISSING_SAN_ASSETS_CURRENT_TABLE = PROCESS_MISSING_SAN_ASSETS_CONNECTED_TABLE;
		temp = super.processMissing();
		if (temp > ret)
			ret = temp;

		return ret;

	}

	/**
	 * Clears the detectable flag on every row of the three tables, then sets it to 1 for each -1
	 * row whose key is still in the live views, all in one transaction on its own pooled
	 * connection.
	 */
	public static void markSanAssetsMissing() {
    DBPreparedStatement stmt = null;
    DBResultSet rs = null;
    DBConnection dbc = null;
    DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
    
    try {
      dbc = (DBConnection) ds.getPooledConnection();
      // Autocommit is off so the clear and restore steps commit together at the end; another
      // reader never sees the whole table flagged 0 in isolation.
      dbc.setAutoCommit(false);      
      
      // Mark all records as NOT detectable
      stmt = dbc.prepareStatement(MARK_ALL_BASE_MISSING);
      stmt.executeUpdate();
      
      stmt = dbc.prepareStatement(MARK_CONNECTED_MISSING);
      stmt.executeUpdate();
      
      stmt = dbc.prepareStatement(MARK_SWITCH_MISSING);
      stmt.executeUpdate();
      
      // Update records that were definitely detected
      stmt = dbc.prepareStatement(GET_EXISTING_BASE_KEYS);
      rs = stmt.executeQuery();
      stmt = dbc.prepareStatement(MARK_BASE_ENTITY_AS_DETECTABLE_SQL);
      while (rs.next()) {
        int index = 1;
        stmt.setString(index++, rs.getString("fabric_id"));
        stmt.setString(index++, rs.getString("label"));
        stmt.setString(index++, rs.getString("identifier"));
        stmt.executeUpdate();
      }
      
      stmt = dbc.prepareStatement(GET_EXISTING_CONNECTED_KEYS);
      rs = stmt.executeQuery();
      stmt = dbc.prepareStatement(MARK_CONNECTED_ENTITY_AS_DETECTABLE_SQL);
      while (rs.next()) {
        int index = 1;
        stmt.setString(index++, rs.getString("fabric_id"));
        stmt.setString(index++, rs.getString("label"));
        stmt.setString(index++, rs.getString("identifier"));
        stmt.executeUpdate();
      }     

      stmt = dbc.prepareStatement(GET_EXISTING_SWITCH_KEYS);
      rs = stmt.executeQuery();
      stmt = dbc.prepareStatement(MARK_SWITCH_ENTITIY_AS_DETECTABLE_SQL);
      while (rs.next()) {
        int index = 1;
        stmt.setString(index++, rs.getString("fabric_id"));
        stmt.setString(index++, rs.getString("label"));
        // The switch key query exposes switch_wwn as wwn, matching the wwn column in the switch
        // table.
        stmt.setString(index++, rs.getString("wwn"));        
        stmt.executeUpdate();
      }   
      
      // Reached only if every step succeeded; on an SQLException the error is printed and
      // swallowed, and the connection is closed without this commit.
      dbc.commit();
    }
    catch(SQLException e) {
      e.printStackTrace(MessageLog.getThreadLog());
    }
    finally {
      try {
        if (stmt != null) stmt.close();
      }
      catch (SQLException e) {
      }
      try {
        if (dbc != null) dbc.close();
      }
      catch (SQLException e) {
      }
    }
	}



  /**
   * Deletes only this class's detectable rows for the given WWNs; rows flagged missing stay so the
   * missing-row processing can still see them.
   */
  private String getBaseRemoveSql(String concatenatedIds) {
    return " delete from t_res_ru_san_asset_all s where s.tpc_server_id = -1 and detectable = 1 " + "and fabric_wwn in ("
      + concatenatedIds + ")";
  }

  private String getConnectedDeviceRemoveSql(String concatenatedIds) {
    return " delete from t_res_ru_san_asset_connected s where s.tpc_server_id = -1 and detectable = 1 "
      + "and fabric_wwn in (" + concatenatedIds + ")";
  }

  private String getSwitchRemoveSql(String concatenatedIds) {
    return " delete from t_res_ru_san_asset_switch s where s.tpc_server_id = -1 and detectable = 1 "
      + "and fabric_wwn in (" + concatenatedIds + ")";
  }

}
