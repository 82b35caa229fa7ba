package com.syrerio.itsrm.install;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.syrerio.itsrm.common.GeneralException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Hashtable;

public class SilentDatabaseInstall {

	private Statement        stmt;

	private Connection       dbc;

	class DbAliasHandler {

		private static final String DEFAULT_SCHEMA = "TPC";

		public boolean isDefaultSchema(String dbSchema) {

			if ( DEFAULT_SCHEMA.equalsIgnoreCase(dbSchema)) {

				return true;
			}
			return false;
		}

		public void dropAliases() throws SilentInstallException {

			trace("dropAliases() Entry:");
			final String METHOD = "dropAliases";
			final String CLASS  = "SilentDatabaseInstall";

			PreparedStatement ps = null;
			PreparedStatement dropAliasStmt = null;
			ResultSet rs = null;

			try {

				getConnection(true);
				String aliasesQuery = "select tabname from syscat.tables"
					+ " where tabschema = '" +
					DEFAULT_SCHEMA + "'"
					+ " and type = 'A'";

				ps = dbc.prepareStatement(aliasesQuery);
				rs = ps.executeQuery();
				if (rs == null) {
					System.out.println(CLASS + " " + METHOD + ": resultSet is null for " +
						"" + "query" + " = "  + aliasesQuery);
					return;
				}

				while (rs.next()) {

					String tabName = rs.getString(1);

					String dropAliasQuery = "drop alias " + DEFAULT_SCHEMA + "." + tabName;

					dropAliasStmt = dbc.prepareStatement(dropAliasQuery);
					dropAliasStmt.executeUpdate();
				}

			} catch (Exception e) {
				e.printStackTrace();
				throw new SilentInstallException("INS2070E", null, null, e);
			} finally {

				try {

					if (rs != null) {
						rs.close();
					}

					if (dropAliasStmt != null) {
						dropAliasStmt.close();
					}

					if (ps != null) {
						ps.close();
					}

					closeConnection();

				} catch (SQLException e) {
					e.printStackTrace();
				}

			}

			trace("dropAliases() Exit:");

		}

		public void createAliases(String existingDbSchema) throws SilentInstallException {

			trace("createAliases() Entry: existingDbSchema = " + existingDbSchema);
			final String METHOD = "createAliases";
			final String CLASS  = "SilentDatabaseInstall";

			PreparedStatement ps = null;
			PreparedStatement createAliasStmt = null;
			ResultSet rs = null;

			try {

				getConnection(true);
				String tablesAndViewsQuery = "select tabname from syscat.tables"
					+ " where tabschema = ?" +
					" and type in ('S','T','V')";

				ps = dbc.prepareStatement(tablesAndViewsQuery);
				ps.setString(1, existingDbSchema);
				rs = ps.executeQuery();
				if (rs == null) {
					System.out.println(CLASS + " " + METHOD + ": resultSet is null for " +
						"" + "query" + " = "  + tablesAndViewsQuery);
					return;
				}

				while (rs.next()) {

					String tabName = rs.getString(1);

					String createAliasQuery = "create alias "  + DEFAULT_SCHEMA + "." + tabName + " for "
						+ existingDbSchema + "." + tabName;
					createAliasStmt = dbc.prepareStatement(createAliasQuery);
					createAliasStmt.executeUpdate();
				}

			} catch (Exception e) {
				e.printStackTrace();
				throw new SilentInstallException("INS2070E", null, null, e);
			} finally {

				try {

					if (rs != null) {
						rs.close();
					}

					if (createAliasStmt != null) {
						createAliasStmt.close();
					}

					if (ps != null) {
						ps.close();
					}

					closeConnection();

				} catch (SQLException e) {
					e.printStackTrace();
				}

			}

			trace("createAliases() Exit:");

		}

	} // end DbAliasHandler


	/**
	 * Adds device personality rows for block storage subsystems and NAS filers
	 * that do not have one yet.
	 */
	private void updateDevicePersonality() throws SilentInstallException, GeneralException
	{

		trace("DEBUG SDI updateDevicePersonality entry");
		class devPers{
			private int devicePersonalityId = -1;

			private int subsystemId = -1;

			private int computerId = -1;

			private char isNasFiler = '0';

			private char isBlockStorage = '0';

			private int detectable = 0;

			private Timestamp updateTimeStamp = null;

			/**
			 * Returns the devicePersonalityId.
			 * @return int
			 */
			public int getDevicePersonalityId() {
				return devicePersonalityId;
			}

			/**
			 * Sets the devicePersonalityId.
			 * @param devicePersonalityId The devicePersonalityId to set
			 */
			public void setDevicePersonalityId(int devicePersonalityId) {
				this.devicePersonalityId = devicePersonalityId;
			}

			/**
			 * Returns the subsystemId.
			 * @return int
			 */
			public int getSubsystemId() {
				return subsystemId;
			}

			/**
			 * Returns the computerId.
			 * @return int
			 */
			public int getComputerId() {
				return computerId;
			}

			/**
			 * Sets the subsystemId.
			 * @param subsystemId The subsystemId to set
			 */
			public void setSubsystemId(int subsystemId) {
				this.subsystemId = subsystemId;
			}

			/**
			 * Sets the computerId.
			 * @param computerId The computerId to set
			 */
			public void setComputerId(int computerId) {
				this.computerId = computerId;
			}

			/**
			 * Returns the isNasFiler.
			 * @return char
			 */
			public char getIsNasFiler() {
				return isNasFiler;
			}

			/**
			 * Sets the isNasFiler.
			 * @param isNasFiler The isNasFiler to set
			 */
			public void setIsNasFiler(char isNasFiler) {
				this.isNasFiler = isNasFiler;
			}

			/**
			 * Returns the isBlockStorage.
			 * @return char
			 */
			public char getIsBlockStorage() {
				return isBlockStorage;
			}

			/**
			 * Sets the isBlockStorage.
			 * @param isBlockStorage The isBlockStorage to set
			 */
			public void setIsBlockStorage(char isBlockStorage) {
				this.isBlockStorage = isBlockStorage;
			}

			/**
			 * Returns the detectable.
			 * @return int
			 */
			public int getDetectable() {
				return detectable;
			}

			/**
			 * Sets the detectable.
			 * @param detectable The detectable to set
			 */
			public void setDetectable(int detectable) {
				this.detectable = detectable;
			}

			/**
			 * Returns the updateTimeStamp.
			 * @return Timestamp
			 */
			public Timestamp getUpdateTimeStamp() {
				return updateTimeStamp;
			}

			/**
			 * Sets the updateTimeStamp.
			 * @param updateTimeStamp The updateTimeStamp to set
			 */
			public void setUpdateTimeStamp(Timestamp updateTimeStamp) {
				this.updateTimeStamp = updateTimeStamp;
			}
			/**
			 * @see java.lang.Object#toString()
			 */
			public String toString() {
				return "DEVICE_PERSONALITY_ID= " + getDevicePersonalityId()
				+ ", SUBSYSTEM_ID: " + getSubsystemId()
				+ ", COMPUTER_ID: " + getComputerId()
				+ ", IS_NAS_FILER: " + getIsNasFiler()
				+ ", IS_BLOCK_STORAGE: " + getIsBlockStorage()
				+ ", DETECTABLE: " + getDetectable()
				+ ", UPDATE_TIMESTAMP: " + getUpdateTimeStamp();
			} // end toString
		}// end class devPers


		Hashtable<Integer,devPers> devPersValues = new Hashtable<Integer,devPers>();
		ResultSet rs = null;
		PreparedStatement selStmt = null;
		PreparedStatement insStmt = null;
		PreparedStatement delBlockStmt = null;
		PreparedStatement delFilerStmt = null;
		PreparedStatement updateStmt = null;
		devPers dp = null;
		String getSS = "select subsystem_id, display_name, detectable, update_timestamp"
			+ " from t_res_storage_subsystem where os_type not in (44,39)"
			+ " and subsystem_id not in (select subsystem_id from t_res_device_personality) ";
		try
		{
			getConnection(true);
			selStmt = dbc.prepareStatement(getSS);
			rs = selStmt.executeQuery();
			while(rs.next())
			{
				dp = new devPers();
				dp.setSubsystemId(rs.getInt(1));
				dp.setIsBlockStorage('1');
				dp.setDetectable(rs.getInt(3));
				dp.setUpdateTimeStamp(rs.getTimestamp(4));
				int newID = AutoIdentifier.getIdentifier(1,1);
				dp.setDevicePersonalityId(newID);
				devPersValues.put(Integer.valueOf(dp.getSubsystemId()),dp);
			}
			String getNetapps = "select host.computer_id, ss.subsystem_id, "
				+ "case when (ss.detectable = 0 "
				+ "and host.detectable = 0) then '0' else '1' end as detectable, "
				+ "current timestamp as update_timestamp "
				+ "from t_res_host host inner join t_stat_computer sc on "
				+ "sc.computer_id = host.computer_id "
				+ "left outer join t_res_storage_subsystem ss on ss.serial_number = sc.serial_number "
				+ "where host.os_type = 10 and host.computer_id not in "
				+ "(select computer_id from t_res_device_personality)";
			selStmt = dbc.prepareStatement(getNetapps);
			rs = selStmt.executeQuery();
			while(rs.next())
			{
				dp = new devPers();
				dp.setComputerId(rs.getInt(1));
				dp.setSubsystemId(rs.getInt(2)==0?-1:rs.getInt(2));
				dp.setIsNasFiler('1');
				dp.setDetectable(rs.getInt(3));
				dp.setUpdateTimeStamp(rs.getTimestamp(4));
				if (devPersValues.containsKey(Integer.valueOf(dp.getSubsystemId()))){
					devPersValues.get(Integer.valueOf(dp.getSubsystemId())).setComputerId(dp.getComputerId());
					devPersValues.get(Integer.valueOf(dp.getSubsystemId())).setIsNasFiler('1');
					devPersValues.get(Integer.valueOf(dp.getSubsystemId())).setUpdateTimeStamp(dp.getUpdateTimeStamp());
					if ((devPersValues.get(Integer.valueOf(dp.getSubsystemId())).getDetectable() == 0)
						&& (dp.getDetectable() == 0))
					{
						devPersValues.get(Integer.valueOf(dp.getSubsystemId())).setDetectable(0);
					}
					else{
						devPersValues.get(Integer.valueOf(dp.getSubsystemId())).setDetectable(1);
					}
				}
				else{
					dp.setDevicePersonalityId(AutoIdentifier.getIdentifier(1,1));
					devPersValues.put(Integer.valueOf(dp.getComputerId()),dp);
				}
			}
			String insertSS = "insert into t_res_device_personality(device_personality_id, "
				+ "computer_id, subsystem_id,is_nas_filer,is_block_storage,detectable,update_timestamp) "
				+ "values(?, ?, ?, ?, ?, ?, ?) ";
			insStmt = dbc.prepareStatement(insertSS);
			Enumeration<devPers> e = devPersValues.elements();
			String delBlock = "delete from t_res_device_personality where "
				+ "subsystem_id = ?";
			String delFiler = "delete from t_res_device_personality where "
				+ "computer_id = ?";
			delBlockStmt = dbc.prepareStatement(delBlock);
			delFilerStmt = dbc.prepareStatement(delFiler);
			while (e.hasMoreElements())
			{
				dp = e.nextElement();
				trace("Updating device personality: " + dp);
				if (dp.getSubsystemId() > 0)
				{
					delBlockStmt.setInt(1, dp.getSubsystemId());
					delBlockStmt.executeUpdate();
				}
				else if (dp.getComputerId() > 0)
				{
					delFilerStmt.setInt(1, dp.getComputerId());
					delFilerStmt.executeUpdate();
				}
				insStmt.setInt(1,dp.getDevicePersonalityId());
				insStmt.setInt(2,dp.getComputerId());
				insStmt.setInt(3,dp.getSubsystemId());
				insStmt.setString(4,String.valueOf(dp.getIsNasFiler()));
				insStmt.setString(5,String.valueOf(dp.getIsBlockStorage()));
				insStmt.setInt(6,dp.getDetectable());
				insStmt.setTimestamp(7,dp.getUpdateTimeStamp());
				insStmt.executeUpdate();
			}
			String updateIFS = "update t_res_device_personality set is_block_storage = 1 where subsystem_id in "
				+ "(select subsystem_id from t_res_storage_subsystem where os_type = 44)"
				+ " and is_block_storage = 0";
			updateStmt = dbc.prepareStatement(updateIFS);
			updateStmt.executeUpdate();
			dbc.commit();
		}
		catch (SQLException sqle)
		{
			try
			{
				dbc.rollback();
			}
			catch (SQLException ignore)
			{
			}
			sqle.printStackTrace();
			throw new SilentInstallException("INS2070E", null, null, sqle);
		}
		finally
		{
			if (selStmt != null)
				try
				{
					selStmt.close();
				}
			catch (Exception ignore)
			{
			}
			if (insStmt != null)
				try
				{
					insStmt.close();
				}
			catch (Exception ignore)
			{
			}
			if (delBlockStmt != null)
				try
				{
					delBlockStmt.close();
				}
			catch (Exception ignore)
			{
			}
			if (delFilerStmt != null)
				try
				{
					delFilerStmt.close();
				}
			catch (Exception ignore)
			{
			}
			if (updateStmt != null)
				try
				{
					updateStmt.close();
				}
			catch (Exception ignore)
			{
			}

			closeConnection();
		}
		trace("DEBUG SDI updateDevicePersonality exit");
	}


	/**
	 * Converts a column to an identity column, starting after its current maximum value.
	 * @param query the query containing the column and table name
	 * @throws SilentInstallException if conversion fails
	 */
	private void convertColumnToIdentity(String query) throws SilentInstallException {
		trace("DEBUG SDI convertColumnToIdentity entry query = " + query);
		ResultSet rs = null;
		int startValue = 1;
		String columnName = query.substring(query.indexOf("column ") + 7, query.indexOf(" of ")).trim();
		String table = InstallData.udbSchema + "." + query.substring(query.indexOf(" of ") + 4).trim();
		String selectStartValue = "select max(" + columnName + ") from " + table;
		try {
			try {
				rs = stmt.executeQuery(selectStartValue);
				if (rs.next()) startValue = rs.getInt(1) + 1;
				rs.close(); rs = null;
			} catch (SQLException se) {
				trace("Unable to retrieve start value for " + columnName);
				trace("Query: " + selectStartValue);
				trace("SQLException: " + se);
				exitFailure();
			}
			String convertColumn = "alter table " + table + " alter column " + columnName
				+ " set generated as identity" + " (start with " + startValue + " increment by 1 no cache)";
			try {
				stmt.executeUpdate(convertColumn);
				dbc.commit();
			} catch (SQLException se) {
				trace("Failed to convert " + columnName + " on table " + table);
				trace("Query: " + convertColumn);
				trace("SQLException: " + se);
				exitFailure();
			}
		} finally {
			if (rs != null) {try {rs.close();} catch (SQLException se) {}}
		}
		trace("DEBUG SDI convertColumnToIdentity exit");
	}
}
