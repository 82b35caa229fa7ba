/*
 * Stores the same row shape as its parent, but in t_res_ru_san_asset_connected, and overrides only
 * the three SQL strings. Binding, null-key screening and by-name conversion are inherited, so the
 * column lists and their placeholder order must stay identical to the parent's.
 */
package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.SQLException;

public class TRUFabricSanAssetConnected extends TRUFabricSanAssetAll {

	/**
	 * The implicit super() call opens the pooled connection before these trace calls run.
	 */
	public TRUFabricSanAssetConnected() throws SQLException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TRUFabricSanAssetConnected.class.getName(),
					"TRUFabricSanAssetConnected", "dbc");
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TRUFabricSanAssetConnected.class.getName(),
					"TRUFabricSanAssetConnected");
	}

	protected String getSelectSQL() {
		return "select ss.server_name, ss.display_name, sc.fabric_id, sc.label, sc.dev_type, sc.type,"
				+ " sc.identifier, sc.status from t_res_ru_san_asset_connected sc, t_res_ru_slave_servers ss "
				+ "where ss.server_id = sc.tpc_server_id order by display_name, server_name";
	}

	public String getInsertSQL() {
		return "insert into t_res_ru_san_asset_connected "
				+ "(tpc_server_id, fabric_id,label, identifier, dev_type, type, status, ru_probe_time, detectable, fabric_wwn) "
				+ "values (?,?,?,?,?,?,?,?,?,?)";
	}

	public String getUpdateSQL() {
		return "update t_res_ru_san_asset_connected set dev_type=?, type=?, status=?,ru_probe_time=?, "
				+ "detectable=?, fabric_wwn=? where tpc_server_id=? and fabric_id=? and label=? and identifier=? ";
	}

}
