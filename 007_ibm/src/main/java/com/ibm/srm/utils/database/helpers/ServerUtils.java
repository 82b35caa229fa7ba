/*
 * Looks up one server record by its numeric type code and copies its name, password, port and id
 * into a Server object. The enum maps each server kind to the integer stored in the SERVER_TYPE
 * column, and getServerByType binds that integer as the single query parameter, keyed by the
 * table's column info.
 */
package com.ibm.srm.utils.database.helpers;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Server;
import com.ibm.tpc.infrastructure.database.tables.TResServerTable;

import java.sql.SQLException;
import java.util.Hashtable;

public class ServerUtils {

	public static enum ServerType {
		
		DATA_SERVER (0),
		DEVICE_SERVER (1),
		REPLICATION_SERVER (2),
		JAZZSM_SERVER (9),
		WEBGUI_SERVER (10),
		ALERT_SERVER (12),
		EXPORT_SERVER (13);
		
		/**
		 * The code, not the ordinal, is what the query compares, so the gaps in the numbering
		 * matter.
		 */
		final int type;
		
		private ServerType(int type) {
			this.type = type;
		}
		
		public int getType() {
			return type;
		}
	}
	
	public static Server getServerByType(ServerType serverType) {
		Server server = new Server();
		Hashtable params = new Hashtable();
		
		final String SERVER_BY_TYPE = "SELECT SERVER_NAME, PASSWORD, PORT_NUMBER, SERVER_ID FROM T_RES_SERVER WHERE SERVER_TYPE = ?";
		
		ColumnInfo colInfo = TResServerTable.getColumnInfo("SERVER_TYPE");
		params.put(colInfo, serverType.getType());
		
		// The result set is closed before the connection, even when reading throws.
		try (DBConnection dbc = ((DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection());
			 DBResultSet rs = ComplexQuery.sqlQuery(dbc, SERVER_BY_TYPE, params)) {
			
			// Only the first row is read; with no match the Server keeps its default fields.
			if(rs.next()) {
				server.setServerName(rs.getString(1));
				server.setPassword(rs.getString(2));
				server.setPortNumber(rs.getInt(3));
				server.setServerId(rs.getInt(4));
			}
		}
		catch (SQLException e) {
			// on failure the unfilled Server is returned
		}
		return server;
	}
}
