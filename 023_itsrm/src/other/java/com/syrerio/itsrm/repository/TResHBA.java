package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.TStorm.common.HBAInfo;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

/**
 * This class manages access to the T_RES_HBA table in the
 * repository */
public class TResHBA extends RepositoryAccessor
{
/** SQL SELECT for retrieving a HBA's identifier */
private static final String
    SELECT_HBA_ID =
    "select hba_id, name from t_res_hba " + "where hba_wwn = ? and host_id = ?";
/** SQL SELECT for retrieving the HBA identifiers of a host */
private static final String
    SELECT_HBA_ID2 = "select hba_id from t_res_hba " + "where host_id = ?";
/**
  * SQL SELECT for retrieving the associated identifier for the
  * node WWN
*/
private static final String
    SELECT_NODE_ID = "select node_id from t_res_node where name = ?";

/**
  * SQL SELECT for returning information from the t_res_node2hba
  * table
*/
private static final String
    SELECT_NODE2HBA_ID =
    "select node2hba_id from t_res_node2hba " + "where node_id = ? " +
    "and hba_id = ?";
/**
  * SQL SELECT for retrieving the associated identifier for the port WWN
*/
private static final String
    SELECT_PORT_ID =
    "select port_id from t_res_port where name = ? " + "and name_format = ?";
/** SQL SELECT for retrieving a HBA list */
private static final String SELECT_HBA_LIST =
    "select case when hba.name is not null then hba.name else hba.hba_wwn end as identifier, " +
    "hba.driver_version as version, " +
    "hba.firmware_version as firm_version, " +
    "hba.rom_version as rom_version, " +
    "hba.hw_version as hardware_version, " +
    "hba.hba_wwn, " +
    "model.model_description " +
    "from t_res_hba hba, t_res_model model where hba.host_id = ? and hba.detectable = 1 and hba.model_id = model.model_id";
/** SQL WHERE for excluding HBAs with a given update timestamp */
private static final String WHERE_HBA_UPDATE_TIME = " and update_timestamp != ?";
/** SQL INSERT for inserting into the t_res_hba table */
private static final String
    INSERT_HBA =
    "insert into t_res_hba (vendor_id, " +
    "model_id, hba_wwn, hba_id, name, " +
    "serial_number, driver_version, driver_name, rom_version, hw_version, " +
    "firmware_version, host_id, detectable, update_timestamp) " +
    "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
/**
  * SQL INSERT for inserting an occurrence of a NODE into the
  * t_res_node table
*/
private static final String
    INSERT_NODE =
    "insert into t_res_node (scsi_support, " +
    "node_id, name, name_format, other_name, platform_type, rnid_type, " +
    "detectable) values (?,?,?,?,?,?,?,?)";
/**
  * SQL INSERT for inserting into the t_res_node2hba table
*/
private static final String
    INSERT_NODE2HBA =
    "insert into t_res_node2hba (node2hba_id, " +
    "node_id, hba_id, detectable)  " + "values (?,?,?,?)";
/**
  * SQL INSERT for inserting an occurrence of a PORT into the
  * t_res_port table
*/
private static final String
    INSERT_PORT =
    "insert into t_res_port (port_id, " +
    "name, name_format,  detectable, fc_port_id, hba_id, update_timestamp) " +
    "values (?,?,?,?,?,?,?)";
/** The update statement for the HBA table */
private static final String
    UPDATE_HBA =
    "update t_res_hba set vendor_id = ?, " +
    "model_id = ? , name= ? ," +
    "serial_number = ? , driver_version = ? , driver_name = ? , rom_version = ? , " +
    "firmware_version = ? , detectable = ? , update_timestamp = ? " +
    "where hba_id = ? ";
/* The update statement for the port table */
private static final String
    UPDATE_PORT =
    "update t_res_port set hba_id = ? ,  detectable = ? , fc_port_id = ? , " +
    "update_timestamp = ? where port_id = ?";

/**
 * Constructor for the TResHBA object
 *
 * @param dbc The database connection to use
 */
public TResHBA(Connection dbc)
{
   super(dbc);
   if (TraceLogger.enableTrace)
      TraceLogger.entry(TResVendorModel.class.getName(),
                        "TResVendorModel", "dbc"); 
   if (TraceLogger.enableTrace)
      TraceLogger.exit(TResVendorModel.class.getName(),
                       "TResVendorModel"); 
}

/**
 * Return the HBA identifier associated with an WWN, creating the
 * HBA if there is no association and updating it otherwise
 *
 * @param strNodeWWN The HBA WWN
 * @param sVendorID The HBA vendor ID
 * @param sModelID The HBA model ID
 * @param strName The HBA name
 * @param iHostID The ID of the host associated with this HBA.
 * @param strSerialNumber The serial number
 * @param strDriverVersion The driver version
 * @param strDriverName The driver name
 * @param strROMVersion The ROM version
 * @param strHWVersion The HW version
 * @param strFirmwareVersion The firmware version
 * @param sDetectable The detectable flag
 * @param lUpdateTimestamp The update timestamp
 * @return iID The HBA identifier associated with the node WWN
 * @throws GeneralException if an error occurs
 */
public int getHBAID(
               String strNodeWWN, short sVendorID, short sModelID,
               String strName, int iHostID, String strSerialNumber,
               String strDriverVersion, String strDriverName,
               String strROMVersion, String strHWVersion,
               String strFirmwareVersion, short sDetectable, long lUpdateTimestamp)
   throws GeneralException
{ if (TraceLogger.enableTrace)
      TraceLogger.entry(TResVendorModel.class.getName(), 
                        "getHBAID", strNodeWWN);
  // The -1 is returned only when sqlError returns instead of throwing.
  int iID = -1;
  String iName=null;
  try
  {
     selectStmt = prepareStmt(SELECT_HBA_ID);
     colIndex = 1;
     stmtPhase = 0;
     setString(selectStmt, strNodeWWN);
     setInt(selectStmt, iHostID);
     stmtPhase = 3;
     resultSet = selectStmt.executeQuery();
     colIndex = 1;
     if (nextResult())
     {  stmtPhase = 1;
        iID = getInt(resultSet);
        iName = getString(resultSet);
        // The null check lets a stored null name compare against a supplied name without a
        // NullPointerException.
        if (iName == null ? strName != null : !iName.equals(strName)){
            //the name changed: reset the found flag of the probe status
            //for this element
            String update1 = "update t_res_element_probe_status set found = 0 where element_id = ? and scanner_id  like 'PI2:%' ";
            updateStmt = prepareStmt(update1);
            stmtPhase = 0;
            colIndex = 1;
            setInt(updateStmt,iID); //element_id
            stmtPhase = 3;
            updateStmt.executeUpdate();
            dbc.commit();
        }
        // The update has no host_id or hw_version parameters, so a found HBA keeps its host and
        // hardware version from the insert.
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
        setInt(updateStmt, iID);
        stmtPhase = 3;
        updateStmt.executeUpdate();
        dbc.commit();
     }
     else
     {  iID = SQLUtil.getIdentifier(1, 1, dbc);
        insertStmt = prepareStmt(INSERT_HBA);
        colIndex = 1;
        stmtPhase = 0;
        setShort(insertStmt, sVendorID);
        setShort(insertStmt, sModelID);
        // The insert parameters must follow the column order in INSERT_HBA; the WWN goes in third,
        // before the new ID.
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
    {  if (TraceLogger.enableTrace)
          TraceLogger.exception(TAlertLog.class.getName(), "getHBAID", e);
       // The statement type is reset so sqlError reports against the current statement state.
       stmtType = 0;
       sqlError(e);
    }
    finally
   { closeInsert();
     closeSelect();
     closeUpdate();
     closeResultSet();
   }
  if (TraceLogger.enableTrace)
    TraceLogger.exit(TAlertLog.class.getName(), "getHBAID",
                     iID);
   return iID;
}

/**
 * Return the HBA identifiers for a specified host, excluding any HBA
 * whose update timestamp equals the given one
 *
 * @param iHostID The ID of the host associated with this HBA.
 * @param lUpdateTimeStamp A value of 0 does not exclude any HBAs
 * @return vctHBA A vector of HBA identifiers
 * @throws GeneralException if an error occurs
 */
public Vector getHBAID(int iHostID, long lUpdateTimeStamp)
   throws GeneralException
{ if (TraceLogger.enableTrace)
      TraceLogger.entry(TResVendorModel.class.getName(), 
                        "getHBAID", iHostID + ":" + lUpdateTimeStamp);
  Vector vctHBA = new Vector();
  try
  {  StringBuffer strStatement = new StringBuffer(256);
     strStatement.append(SELECT_HBA_ID2);
     // Only a positive timestamp adds the exclusion clause and its parameter, so 0 or a negative
     // value returns every HBA of the host.
     if (lUpdateTimeStamp > 0)
        strStatement.append(WHERE_HBA_UPDATE_TIME);
     selectStmt = prepareStmt(strStatement.toString());
     colIndex = 1;
     stmtPhase = 0;
     setInt(selectStmt, iHostID);
     if (lUpdateTimeStamp > 0)
        setTimestamp(selectStmt, lUpdateTimeStamp);
     stmtPhase = 3;
     resultSet = selectStmt.executeQuery();
     colIndex = 1;
     // colIndex is reset on each row because getInt advances it after each read.
     while (nextResult())
     {  stmtPhase = 1;
        colIndex = 1;
        int iHBA_ID = getInt(resultSet);
        vctHBA.add(new Integer(iHBA_ID));
     }
   }
   catch (SQLException e)
   {  if (TraceLogger.enableTrace)
         TraceLogger.exception(TAlertLog.class.getName(), "getHBAID", e);
      stmtType = 0;
      sqlError(e);
   }
   finally
   { closeSelect();
     closeResultSet();
  }
  if (TraceLogger.enableTrace)
    TraceLogger.exit(TAlertLog.class.getName(), "getHBAID",
                 iHostID+":"+lUpdateTimeStamp);
   return vctHBA;
}

/**
 * Return the node identifier associated with an WWN, creating the
 * node if there is no association
 *
 * @param strNodeWWN The node WWN
 * @param sSCSISupport The SCSI support flag
 * @param sNameFormat The format of the name
 * @param strOtherName The other name
 * @param sPlatformType The platform type
 * @param sRNIDType The RNID type
 * @param sDetectable The detectable flag
 * @return iID The ID of the node
 * @throws GeneralException if an error occurs
 */
public int getNodeID(String strNodeWWN, short sSCSISupport, short sNameFormat,
                     String strOtherName, short sPlatformType, short sRNIDType,
                     short sDetectable)
                     throws GeneralException
{  if (TraceLogger.enableTrace)
      TraceLogger.entry(TResVendorModel.class.getName(), 
                         "getNodeID", strNodeWWN);
   int iID = -1;
   try
   {  selectStmt = prepareStmt(SELECT_NODE_ID);
      colIndex = 1;
      stmtPhase = 0;
      setString(selectStmt, strNodeWWN);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      colIndex = 1;
      if (nextResult())
      {  stmtPhase = 1;
         iID = getInt(resultSet);
      }
      else
      {  iID = SQLUtil.getIdentifier(1, 1, dbc);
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
    {  if (TraceLogger.enableTrace)
          TraceLogger.exception(TAlertLog.class.getName(), "getNodeID", e);
       stmtType = 0;
       sqlError(e);
    }
    finally
    { closeInsert();
      closeSelect();
      closeResultSet();
    }
   if (TraceLogger.enableTrace)
     TraceLogger.exit(TAlertLog.class.getName(), "getNodeID",
                      iID);
    return iID;
  }

  /**
   * Return the identifier of the association between a node and HBA,
   * creating the association if it does not exist
   *
   * @param iNodeID The node ID
   * @param iHBAID The HBA ID
   * @param sDetectable The detectable flag
   * @return iID The node2HBA ID
   * @throws GeneralException if an error occurs
   */
  public int getNode2HBAID(int iNodeID, int iHBAID, short sDetectable)
     throws GeneralException
  {  if (TraceLogger.enableTrace)
        TraceLogger.entry(TResVendorModel.class.getName(), 
                          "getNode2HBAID", iNodeID + ":" + iHBAID);
     int iID = -1;
     try
     {  selectStmt = prepareStmt(SELECT_NODE2HBA_ID);
        colIndex = 1;
        stmtPhase = 0;
        setInt(selectStmt, iNodeID);
        setInt(selectStmt, iHBAID);
        stmtPhase = 3;
        resultSet = selectStmt.executeQuery();
        colIndex = 1;
        // An existing association is returned as found; the detectable flag is written only when
        // the association is created.
        if (nextResult())
        {  stmtPhase = 1;
           iID = getInt(resultSet);
        }
        else
        {  iID = SQLUtil.getIdentifier(1, 1, dbc);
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
      {  if (TraceLogger.enableTrace)
            TraceLogger.exception(TAlertLog.class.getName(), "getNode2HBAID", e);
         stmtType = 0;
         sqlError(e);
      }
      finally
      { closeInsert();
        closeSelect();
        closeResultSet();
      }
     if (TraceLogger.enableTrace)
       TraceLogger.exit(TAlertLog.class.getName(), "getNode2HBAID",
                        iID);
      return iID;
    }

   /**
    * Return the port identifier associated with a port WWN, creating
    * the port if one does not exist and updating it otherwise
    *
    * @param strPortWWN The port WWN
    * @param sNameFormat The format of the name
    * @param sDetectable The detectable flag
    * @param iFCPortID The FC port ID
    * @param iHBAID The HBA ID
    * @param lUpdateTimestamp The update timestamp
    * @return iID The ID of the port
    * @throws GeneralException if an error occurs
    */
   public int getPortID(String strPortWWN, short sNameFormat,short sDetectable,int iFCPortID,int iHBAID,long lUpdateTimestamp)
      throws GeneralException
   {  if (TraceLogger.enableTrace)
         TraceLogger.entry(TResVendorModel.class.getName(), 
                           "getPortID", strPortWWN);
      int iID = -1;
      try
      {  selectStmt = prepareStmt(SELECT_PORT_ID);
         colIndex = 1;
         stmtPhase = 0;
         setString(selectStmt, strPortWWN);
         setShort(selectStmt, sNameFormat);
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
         colIndex = 1;
         // A port is matched on both WWN and name format, and a found port is reassigned to the
         // given HBA with new detection values.
         if (nextResult())
         {  stmtPhase = 1;
            iID = getInt(resultSet);
            updateStmt = prepareStmt(UPDATE_PORT);
            colIndex = 1;
            stmtPhase = 0;
            // The update parameters must follow UPDATE_PORT order: HBA, detectable, FC port ID,
            // timestamp, then port_id last for the WHERE clause.
            setInt(updateStmt, iHBAID);
            setShort(updateStmt, sDetectable);
            setInt(updateStmt, iFCPortID);
            setTimestamp(updateStmt,lUpdateTimestamp);
            setInt(updateStmt,iID);
            stmtPhase = 3;
            updateStmt.executeUpdate();
            dbc.commit();
         }
         else
         {  iID = SQLUtil.getIdentifier(1, 1, dbc);
            insertStmt = prepareStmt(INSERT_PORT);
            colIndex = 1;
            stmtPhase = 0;
            setInt(insertStmt, iID);
            setString(insertStmt, strPortWWN);
            setShort(insertStmt, sNameFormat);
            setShort(insertStmt, sDetectable);
            setInt(insertStmt, iFCPortID);
            setInt(insertStmt, iHBAID);
            setTimestamp(insertStmt,lUpdateTimestamp);
            stmtPhase = 3;
            insertStmt.executeUpdate();
            dbc.commit();
         }
       }
       catch (SQLException e)
       {  if (TraceLogger.enableTrace)
             TraceLogger.exception(TAlertLog.class.getName(), "getPortID", e);
          stmtType = 0;
          sqlError(e);
       }
       finally
       { closeInsert();
         closeSelect();closeUpdate();
         closeResultSet();
       }
      if (TraceLogger.enableTrace)
        TraceLogger.exit(TAlertLog.class.getName(), "getPortID",
                         iID);
       return iID;
    }
   /**
    * Return a linked list of the detectable HBAs of a computer
    *
    * @param computerID The ID of the computer
    * @return The head of the HBA list, or null if there is none
    * @throws GeneralException if an error occurs
    */
   public HBAInfo getHBAInfo(int computerID)
           throws GeneralException {
	      if (TraceLogger.enableTrace) TraceLogger.entry(TResHBA.class.getName(),
	        "getHBAInfo", "computerID");
	
	      HBAInfo hbaInfoList = null;
		  try{
		    selectStmt = prepareStmt(SELECT_HBA_LIST);
		    colIndex   = 1;
		    stmtPhase  = 0;
	          
		    setInt(selectStmt, computerID);
			stmtPhase = 3;
		    resultSet = selectStmt.executeQuery();
		     
		    colIndex = 1;
		    // Each row is pushed onto the head of the list, so the list comes out in reverse of
		    // the result-set order.
		    while (nextResult()) {
		        HBAInfo hbaInfo = new HBAInfo();
	            fetchHBAInfo(hbaInfo);
	            hbaInfo.hbaNext=hbaInfoList;
	            hbaInfoList=hbaInfo;
		    }
	       } catch (SQLException e) {
	   	     if (TraceLogger.enableTrace) {
	   	    	 TraceLogger.exception(TAlertLog.class.getName(), "getNode2HBAID", e);
	   	     }
	   	     stmtType = 0;
	   			 sqlError(e);
	       } finally{
	    	 // Only the select is closed here, and the result set is left to later close calls.
	    	 closeSelect();
	       }
		          
		 if (TraceLogger.enableTrace) TraceLogger.exit(TResHBA.class.getName(), "getHBAInfo");
		 return hbaInfoList;
   }
   /**
    * Fill an HBAInfo from the current row of the result set
    *
    * @param hba The HBAInfo to fill
    */
   public void fetchHBAInfo(HBAInfo hba)
	      throws SQLException, GeneralException
	  {
	     if (TraceLogger.enableTrace) TraceLogger.entry(TResHBA.class.getName(),"fetchHBAInfo", "hba");
		 // Columns are read by position, so this order must match the select list of
		 // SELECT_HBA_LIST.
		 colIndex=1;
		 // The name field gets the HBA name, or the WWN when the stored name is null, as the query
		 // chooses.
		 hba.name = getString(resultSet);
	     hba.driver_version = getString(resultSet);
	     hba.firmware_version = getString(resultSet);
	     hba.rom_version = getString(resultSet);
	     hba.hardware_version = getString(resultSet);
	     hba.hba_wwn = getString(resultSet);
	     hba.model_description = getString(resultSet);

		 if (TraceLogger.enableTrace) TraceLogger.exit(TResHBA.class.getName(),"fetchHBAInfo");
   }
}
