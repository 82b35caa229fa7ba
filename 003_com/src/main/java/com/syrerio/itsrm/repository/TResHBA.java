/*
 * Persists host bus adapters and their fibre-channel nodes and ports for one host. Each lookup
 * finds a row by its natural key, or inserts one with a fresh identifier from AutoIdentifier when
 * none exists, then commits. Every method works through the statement, result set, colIndex and
 * stmtPhase fields inherited from RepositoryAccessor, so calls on one instance must not overlap.
 * Each method resets colIndex to 1 before binding and before reading, because the setters and
 * getters take their positions from it in call order. The two list readers return singly linked
 * HBAInfo chains built by prepending.
 */
package com.syrerio.itsrm.repository;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.syrerio.itsrm.TStorm.common.HBAInfo;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

/**
 * This class is used to get the HBA Properties, vendor ID, model ID HBA WWN,
 * update Timestamp and host ID.
 */
public class TResHBA extends RepositoryAccessor {
	/**
	 * Columns come back as id, name, driver version, firmware version, the order getHBAProps reads
	 * them; the key is the WWN together with the host, so one WWN may have a row per host.
	 */
	private static final String SELECT_HBA_PROPS = "select hba_id, name, driver_version, firmware_version from t_res_hba where hba_wwn = ? and host_id = ?";
	/**
	 * Base query for getHBAID; it ends in a placeholder so WHERE_HBA_UPDATE_TIME, which starts
	 * with a space, can be appended directly.
	 */
	private static final String SELECT_HBA_ID2 = "select hba_id from t_res_hba where host_id = ?";
	private static final String SELECT_NODE_ID = "select node_id from t_res_node where name = ?";
	private static final String SELECT_NODE2HBA_ID = "select node2hba_id from t_res_node2hba where node_id = ? and hba_id = ?";
	/**
	 * Ports are keyed by name and name format together, and getPortID reads the three columns in
	 * this order.
	 */
	private static final String SELECT_PORT_ID = "select port_id, operational_status, consolidated_status from t_res_port where name = ? and name_format = ?";
	
	/**
	 * The identifier column falls back to the WWN when the name is null; only detectable HBAs
	 * joined to a model row are returned, and fetchHBAInfo reads the seven columns in this order.
	 */
	private static final String SELECT_HBA_LIST = "select " +
		"case when hba.name is not null then hba.name else hba.hba_wwn end as identifier, " +
			"hba.driver_version as version, hba.firmware_version as firm_version," +
			" hba.rom_version as rom_version, hba.hw_version as hardware_version, hba.hba_wwn, model.model_description from t_res_hba hba, t_res_model model where hba.host_id = ? and hba.detectable = 1 and hba.model_id = model.model_id";
	/**
	 * Unlike SELECT_HBA_LIST this has no detectable filter and no model join; getHBAFullList reads
	 * its four columns in this order.
	 */
	private static final String SELECT_HBA_ALL = "select " +
    	"hba.hba_id, case when hba.name is not null then hba.name else hba.hba_wwn end as identifier, " +
    		"hba.hba_wwn, hba.detectable from t_res_hba hba where hba.host_id = ?";
	
	/**
	 * Appended only when a positive timestamp is given; under SQL rules, rows whose
	 * update_timestamp is null do not match the != test either.
	 */
	private static final String WHERE_HBA_UPDATE_TIME = " and update_timestamp != ?";
	
	/**
	 * Fourteen placeholders, which getHBAProps binds in exactly this column order, so a new column
	 * means changing both together.
	 */
	private static final String INSERT_HBA = "insert into t_res_hba (vendor_id, model_id, hba_wwn, hba_id, " +
			"name, serial_number, driver_version, driver_name, rom_version, hw_version, firmware_version, " +
			"host_id, detectable, update_timestamp) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String INSERT_NODE = "insert into t_res_node (scsi_support, node_id," +
			" name, name_format, other_name, platform_type, rnid_type, detectable) values (?,?,?,?,?,?,?,?)";
	private static final String INSERT_NODE2HBA = "insert into t_res_node2hba (node2hba_id, node_id, hba_id," +
			" detectable)  values (?,?,?,?)";
	private static final String INSERT_PORT = "insert into t_res_port (port_id, name, name_format, " +
			" detectable, fc_port_id, hba_id, update_timestamp, operational_status, consolidated_status) values (?,?,?,?,?,?,?,?,?)";
	
	/**
	 * The WWN, host and hardware version are not in the set list, so an existing row keeps them;
	 * the last placeholder is the row ID.
	 */
	private static final String UPDATE_HBA = "update t_res_hba set " +
			"vendor_id = ?, model_id = ? , name= ? ,serial_number = ? , driver_version = ? , " +
			"driver_name = ? , rom_version = ? , firmware_version = ? , detectable = ? ," +
			" update_timestamp = ? where hba_id = ? ";
	
	/**
	 * The seventh placeholder is the port ID that selects the row.
	 */
	private static final String UPDATE_PORT = "update t_res_port set " +
			"operational_status = ? , consolidated_status = ? , hba_id = ? ,  detectable = ? ," +
			" fc_port_id = ? , update_timestamp = ? where port_id = ?";

	/**
	  * Creates a new <code>TResHBA</code> instance. 
	  * 
	  * @param dbc	a Connection to database
	  */
	public TResHBA(Connection dbc)
	{
    	super(dbc);
        if (TraceLogger.enableTrace) 
            TraceLogger.entry(TResVendorModel.class.getName(), "TResVendorModel", "dbc");
        if (TraceLogger.enableTrace) 
            TraceLogger.exit(TResVendorModel.class.getName(), "TResVendorModel");
	}

	/**
	 * Finds the HBA by WWN and host ID, then either updates it from the arguments or inserts it.
	 * Returns its ID together with the driver and firmware versions stored before this call.
	 */
	public HBAProps getHBAProps(String strNodeWWN, short sVendorID, short sModelID, String strName, int iHostID, String strSerialNumber,
		String strDriverVersion, String strDriverName, String strROMVersion, String strHWVersion, String strFirmwareVersion, short sDetectable,
		long lUpdateTimestamp) throws GeneralException
	{
		if(TraceLogger.enableTrace) TraceLogger.entry(TResVendorModel.class.getName(), "getHBAProps", strNodeWWN);
		int iID = -1;
		String iName = null;
		String oldDrv = null;
		String oldFw = null;
		try
		{
			selectStmt = prepareStmt(SELECT_HBA_PROPS);
			
			colIndex = 1;
			stmtPhase = 0;
			setString(selectStmt, strNodeWWN);
			setInt(selectStmt, iHostID);
			
			//SearchResults
			stmtPhase = 3;

			resultSet = selectStmt.executeQuery();
			colIndex = 1;
			
			// if there is a row already
			if(nextResult())
			{				
				stmtPhase = 1;
				
				iID = getInt(resultSet);
				iName = getString(resultSet);
				oldDrv = getString(resultSet);
				oldFw = getString(resultSet);
				String update1;
				// Null-aware name comparison: stored "hba0" against new "hba1", or stored null
				// against new "hba1", runs the reset, while null against null or two equal strings
				// skip it. The reset clears found on probe status rows for this element whose
				// scanner_id starts with PI2:, and it is committed on its own before the attribute
				// update.
				if (iName == null ? strName != null : !iName.equals(strName)) {
					update1 = "update t_res_element_probe_status set found = 0 where element_id = ? and scanner_id  like 'PI2:%' ";
					updateStmt = prepareStmt(update1);
					stmtPhase = 0;
					colIndex = 1;
					setInt(updateStmt, iID);
					stmtPhase = 3;
					updateStmt.executeUpdate();
					dbc.commit();
				}
				// Update all HBA attributes
				updateStmt = prepareStmt(UPDATE_HBA);
				colIndex = 1;
				stmtPhase = 0;
				setShort(updateStmt, sVendorID);
				setShort(updateStmt, sModelID);
				setString(updateStmt, strName);
				setString(updateStmt, strSerialNumber);
				setString(updateStmt, strDriverVersion);
				setString(updateStmt, strDriverName);
				setString(updateStmt, strROMVersion);
				setString(updateStmt, strFirmwareVersion);
				setShort(updateStmt, sDetectable);
				setTimestamp(updateStmt, lUpdateTimestamp);
				// The ID read from the existing row goes last, to match the where clause of
				// UPDATE_HBA.
				setInt(updateStmt, iID);
				
				stmtPhase = 3;
				updateStmt.executeUpdate();
				
				dbc.commit();
			}
			else {
				
			// else, row did not exist, insert new row
				iID = AutoIdentifier.getIdentifier(1, 1);
				
				// The new ID is taken from AutoIdentifier first because INSERT_HBA supplies hba_id
				// explicitly; arguments are bound in INSERT_HBA column order, which differs from
				// the UPDATE_HBA order.
				insertStmt = prepareStmt(INSERT_HBA);
				colIndex = 1;
				stmtPhase = 0;
				setShort(insertStmt, sVendorID);
				setShort(insertStmt, sModelID);
				setString(insertStmt, strNodeWWN);
				setInt(insertStmt, iID);
				setString(insertStmt, strName);
				setString(insertStmt, strSerialNumber);
				setString(insertStmt, strDriverVersion);
				setString(insertStmt, strDriverName);
				setString(insertStmt, strROMVersion);
				setString(insertStmt, strHWVersion);
				setString(insertStmt, strFirmwareVersion);
				setInt(insertStmt, iHostID);
				setShort(insertStmt, sDetectable);
				setTimestamp(insertStmt, lUpdateTimestamp);
				
				stmtPhase = 3;
				insertStmt.executeUpdate();
				
				dbc.commit();
			}
		}
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace) TraceLogger.exception(TAlertLog.class.getName(), "getHBAProps", e);

            stmtType = 0;
            sqlError(e);
        }
        finally
        {
        	closeInsert();
            closeSelect();
            closeUpdate();
        	closeResultSet();
        }
        
        if(TraceLogger.enableTrace) TraceLogger.exit(TAlertLog.class.getName(), "getHBAProps", iID);
        // On the insert path oldDrv and oldFw were never read, so the returned HBAProps carries
        // nulls for them.
        return new HBAProps(iID, oldDrv, oldFw);
	}
	
	/**
	 * Returns the host's HBA IDs as Integer objects in result order. With a timestamp above zero,
	 * only HBAs whose update_timestamp differs from it are listed; a timestamp of 0 or below lists
	 * every HBA of the host. For example, getHBAID(7, 0) runs SELECT_HBA_ID2 alone with one bound
	 * parameter.
	 */
	public Vector getHBAID(int iHostID, long lUpdateTimeStamp) throws GeneralException
	{
		if(TraceLogger.enableTrace) TraceLogger.entry(TResVendorModel.class.getName(), "getHBAID", iHostID + ":" + lUpdateTimeStamp);
		Vector vctHBA = new Vector();
		try
		{
			StringBuffer strStatement = new StringBuffer(256);
			strStatement.append(SELECT_HBA_ID2);
			if(lUpdateTimeStamp > 0)
				strStatement.append(WHERE_HBA_UPDATE_TIME);
			
			selectStmt = prepareStmt(strStatement.toString());
			colIndex = 1;
			stmtPhase = 0;
			setInt(selectStmt, iHostID);
			// Must test the same condition as the append above, or the number of placeholders and
			// bound values would differ.
			if(lUpdateTimeStamp > 0)
				setTimestamp(selectStmt, lUpdateTimeStamp);
			
			//SearchResults
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			colIndex = 1;
			while(nextResult())
			{				
				stmtPhase = 1;
				// Reset for each row because every getter advances the column position.
				colIndex = 1;
				int iHBA_ID = getInt(resultSet);
				vctHBA.add(new Integer(iHBA_ID));
			}
		}
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace)
                    TraceLogger.exception(TAlertLog.class.getName(), "getHBAID", e);

            stmtType = 0;
            sqlError(e);
        }
        finally
        {
            closeSelect();
        	closeResultSet();
        }
        
        if(TraceLogger.enableTrace) TraceLogger.exit(TAlertLog.class.getName(), "getHBAID", iHostID + ":" + lUpdateTimeStamp);
		return vctHBA;
	}
	
	/**
	 * Returns the ID of the node whose name equals the WWN, inserting one if none exists; the
	 * other arguments are written only on insert, so an existing node keeps its stored attributes.
	 */
	public int getNodeID(String strNodeWWN, short sSCSISupport, short sNameFormat, String strOtherName,
		short sPlatformType, short sRNIDType, short sDetectable) throws GeneralException
	{
		if(TraceLogger.enableTrace) TraceLogger.entry(TResVendorModel.class.getName(), "getNodeID", strNodeWWN);
		int iID = -1;
		try
		{
			selectStmt = prepareStmt(SELECT_NODE_ID);
			
			colIndex = 1;
			stmtPhase = 0;
			setString(selectStmt, strNodeWWN);
			
			//SearchResults
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			colIndex = 1;

			// if there is a row already
			if(nextResult())
			{				
				stmtPhase = 1;
				iID = getInt(resultSet);
			}
			else
			{
			// else, row did not exist, insert new row
				iID = AutoIdentifier.getIdentifier(1, 1);
				
				insertStmt = prepareStmt(INSERT_NODE);
				colIndex = 1;
				stmtPhase = 0;
				setShort(insertStmt, sSCSISupport);
				setInt(insertStmt, iID);
				setString(insertStmt, strNodeWWN);
				setShort(insertStmt, sNameFormat);
				setString(insertStmt, strOtherName);
				setShort(insertStmt, sPlatformType);
				setShort(insertStmt, sRNIDType);
				setShort(insertStmt, sDetectable);
				
				stmtPhase = 3;
				insertStmt.executeUpdate();
				
				dbc.commit();
			}
		}
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace) TraceLogger.exception(TAlertLog.class.getName(), "getNodeID", e);

            stmtType = 0;
            sqlError(e);
        }
        finally
        {
        	closeInsert();
            closeSelect();
        	closeResultSet();
        }
        
        if(TraceLogger.enableTrace) TraceLogger.exit(TAlertLog.class.getName(), "getNodeID", iID);
        return iID;
	}
	
	/**
	 * Returns the ID of the link row between a node and an HBA, creating it with the given
	 * detectable flag when the pair is not yet linked; an existing link is left unchanged.
	 */
	public int getNode2HBAID(int iNodeID, int iHBAID, short sDetectable) throws GeneralException
	{
		if(TraceLogger.enableTrace) TraceLogger.entry(TResVendorModel.class.getName(), "getNode2HBAID", String.valueOf(iNodeID) + ":" + String.valueOf(iHBAID));
		int iID = -1;
		try
		{
			selectStmt = prepareStmt(SELECT_NODE2HBA_ID);
			
			colIndex = 1;
			stmtPhase = 0;
			setInt(selectStmt, iNodeID);
			setInt(selectStmt, iHBAID);
			
			//SearchResults
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			colIndex = 1;

			// if there is a row already
			if(nextResult())
			{				
				stmtPhase = 1;
				iID = getInt(resultSet);
			}
			else
			{
				// else, row did not exist, insert new row
				iID = AutoIdentifier.getIdentifier(1, 1);
				
				insertStmt = prepareStmt(INSERT_NODE2HBA);
				colIndex = 1;
				stmtPhase = 0;
				setInt(insertStmt, iID);
				setInt(insertStmt, iNodeID);
				setInt(insertStmt, iHBAID);
				setShort(insertStmt, sDetectable);
				
				stmtPhase = 3;
				insertStmt.executeUpdate();
				
				dbc.commit();
			}
		}
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace) TraceLogger.exception(TAlertLog.class.getName(), "getNode2HBAID", e);

            stmtType = 0;
            sqlError(e);
        }
        finally
        {
        	closeInsert();
            closeSelect();
        	closeResultSet();
        }
        
        if(TraceLogger.enableTrace) TraceLogger.exit(TAlertLog.class.getName(), "getNode2HBAID", iID);
        return iID;
	}
	
	/**
	 * Finds the port by WWN and name format, then updates its HBA, detectable flag, FC port ID and
	 * timestamp, or inserts it; either way the row ends up pointing at iHBAID.
	 */
	public int getPortID(String strPortWWN, short sNameFormat, short sDetectable, int iFCPortID, int iHBAID, long lUpdateTimestamp) throws GeneralException
	{
		if(TraceLogger.enableTrace) TraceLogger.entry(TResVendorModel.class.getName(), "getPortID", strPortWWN);
		int iID = -1;
		try
		{
			selectStmt = prepareStmt(SELECT_PORT_ID);
			
			colIndex = 1;
			stmtPhase = 0;
			setString(selectStmt, strPortWWN);
			setShort(selectStmt, sNameFormat);
			
			//SearchResults
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			colIndex = 1;

			// if there is a row already
			if(nextResult())
			{				
				stmtPhase = 1;
				iID = getInt(resultSet);
				int operationalStatus = getInt(resultSet);
				short consolidatedStatus = getShort(resultSet);
				
				// Update statuses, HBA ID, detectable, FC port ID and timestamp
				updateStmt = prepareStmt(UPDATE_PORT);
				colIndex = 1;
				stmtPhase = 0;
				// A stored operational status of 0 is rewritten as 4, the value a new port row
				// also gets; any other value is kept, so 2 stays 2 and 0 becomes 4.
				if(operationalStatus != 0)
					setInt(updateStmt, operationalStatus);
				else
					setInt(updateStmt, 4);

				// Both branches write the value just read, so the consolidated status carries over
				// unchanged.
				if(consolidatedStatus != 0)
					setShort(updateStmt, consolidatedStatus);
				else
					setShort(updateStmt, (short)0);
				
				setInt(updateStmt, iHBAID);
				setShort(updateStmt, sDetectable);
				setInt(updateStmt, iFCPortID);
				setTimestamp(updateStmt, lUpdateTimestamp);
				setInt(updateStmt, iID);
				
				stmtPhase = 3;
				updateStmt.executeUpdate();
				
				dbc.commit();
			}
			else
			{
			// else, row did not exist, insert new row
				iID = AutoIdentifier.getIdentifier(1, 1);
				
				insertStmt = prepareStmt(INSERT_PORT);
				colIndex = 1;
				stmtPhase = 0;
				setInt(insertStmt, iID);
				setString(insertStmt, strPortWWN);
				setShort(insertStmt, sNameFormat);
				setShort(insertStmt, sDetectable);
				setInt(insertStmt, iFCPortID);
				setInt(insertStmt, iHBAID);
				setTimestamp(insertStmt, lUpdateTimestamp);
				// The status columns of a new port are fixed at 4 and 0 rather than taken from the
				// arguments.
				setInt(insertStmt, 4);
				setShort(insertStmt, (short)0);
				
				stmtPhase = 3;
				insertStmt.executeUpdate();
				
				dbc.commit();
			}
		}
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace) TraceLogger.exception(TAlertLog.class.getName(), "getPortID", e);

            stmtType = 0;
            sqlError(e);
        }
        finally
        {
        	closeInsert();
            closeSelect();
            closeUpdate();
        	closeResultSet();
        }
        
        if(TraceLogger.enableTrace) TraceLogger.exit(TAlertLog.class.getName(), "getPortID", iID);
        return iID;
	}

	/**
	 * This method obtains the HBAInfo for the given computerID.
	 * 
	 * @param computerID computer whose HBAInfo needs to be obtained.
	 * 
	 * @return the list of HBAInfo.
	 * 
	 * @throws GeneralException
	 */
	public HBAInfo getHBAInfo(int computerID) throws GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(TResHBA.class.getName(), "getHBAInfo", "computerID");
		HBAInfo hbaInfoList = null;
		try
		{
			selectStmt = prepareStmt(SELECT_HBA_LIST);
			colIndex = 1;
			stmtPhase = 0;
			
			setInt(selectStmt, computerID);
			
			// SearchResults
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			colIndex = 1;
			
			// loop thru returned resultset
			while (nextResult())
			{
				// Each row is prepended, so the chain comes out in reverse result order; it is
				// null when the host has no detectable HBA with a model. For rows A, B, C the
				// returned head is C.
				HBAInfo hbaInfo = new HBAInfo();
				fetchHBAInfo(hbaInfo);
				hbaInfo.hbaNext = hbaInfoList;
				hbaInfoList = hbaInfo;
			}
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(TAlertLog.class.getName(), "getNode2HBAID", e);
			
			stmtType = 0;
			sqlError(e);
		}
		finally
		{
			closeSelect();
		}
		
		if (TraceLogger.enableTrace) TraceLogger.exit(TResHBA.class.getName(), "getHBAInfo");
		return hbaInfoList;
	}

	// Lists every HBA of the host, detectable or not, with its ID, identifier, WWN and detectable flag.
	public HBAInfo getHBAFullList(int computerID)
				throws GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(TResHBA.class.getName(), "getHBAFullList", "computerID");
		HBAInfo hbaInfoList = null;
		try
		{
			selectStmt = prepareStmt(SELECT_HBA_ALL);
			colIndex = 1;
			stmtPhase = 0;
			setInt(selectStmt, computerID);
			
			// SearchResults
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			colIndex = 1;
			
			// loop thru returned resultset
			while (nextResult())
			{
				HBAInfo hbaInfo = new HBAInfo();
				
				colIndex = 1;
				hbaInfo.hba_id = getInt(resultSet);
				// Receives the identifier column, which is the name or else the WWN.
				hbaInfo.name = getString(resultSet);
				hbaInfo.hba_wwn = getString(resultSet);
				hbaInfo.detectable = getShort(resultSet);
				
				hbaInfo.hbaNext = hbaInfoList;
				hbaInfoList = hbaInfo;
			}
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(TAlertLog.class.getName(), "getHBAFullList", e);
			
			stmtType = 0;
			sqlError(e);
		}
		finally
		{
			closeSelect();
		}
		
		if (TraceLogger.enableTrace) TraceLogger.exit(TResHBA.class.getName(), "getHBAFullList");
		return hbaInfoList;
	}

	/**
	 * Copies the current row of the shared resultSet into hba, so it needs a row positioned by
	 * nextResult on a SELECT_HBA_LIST result. Resetting colIndex makes the seven columns read in
	 * that query's order, and hba.name gets the identifier, not necessarily the stored name.
	 */
	public void fetchHBAInfo(HBAInfo hba) throws SQLException, GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(TResHBA.class.getName(), "fetchHBAInfo", "hba");
		colIndex = 1;
		hba.name = getString(resultSet);
		hba.driver_version = getString(resultSet);
		hba.firmware_version = getString(resultSet);
		hba.rom_version = getString(resultSet);
		hba.hardware_version = getString(resultSet);
		hba.hba_wwn = getString(resultSet);
		hba.model_description = getString(resultSet);
		if (TraceLogger.enableTrace) TraceLogger.exit(TResHBA.class.getName(), "fetchHBAInfo");
	}
	
}
