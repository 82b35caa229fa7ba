package com.syrerio.itsrm.TStorm.repository;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.syrerio.itsrm.TStorm.common.DevPersonality;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class TResDevPersonality extends RepositoryAccess {

	private Timestamp tsCurr = new Timestamp(0);
	private long currentTime;
	protected ResultSet resultSet;
	protected PreparedStatement insertNetAppStmt;
	protected PreparedStatement updateNetAppStmt;

	public static final String GET_DEVICE_PERS_BY_COMPUTER ="SELECT * FROM T_RES_DEVICE_PERSONALITY "+ 
											" WHERE COMPUTER_ID = ?";
	
	public static final String GET_DEVICE_PERS_BY_SS = "SELECT * FROM T_RES_DEVICE_PERSONALITY "+ 
											" WHERE SUBSYSTEM_ID = ?";
	
	private static final String	UPDATE_DEVICE_PERSONALITY = " UPDATE T_RES_DEVICE_PERSONALITY "+
			" SET COMPUTER_ID = ?, IS_NAS_FILER = ?, IS_BLOCK_STORAGE = ? , "+ 
			" DETECTABLE = ?, SUBSYSTEM_ID = ?, UPDATE_TIMESTAMP = ? "+
			" WHERE DEVICE_PERSONALITY_ID = ? ";
		
	private static final String INSERT_DEVICE_PERSONALITY =
		 " INSERT INTO T_RES_DEVICE_PERSONALITY (  DEVICE_PERSONALITY_ID, COMPUTER_ID, IS_NAS_FILER ," +
		 " IS_BLOCK_STORAGE , DETECTABLE ,SUBSYSTEM_ID ,UPDATE_TIMESTAMP) " +
		 " VALUES (?,?,?,?,?,?,?) ";
	
	private static final String DELETE_DEVICE_PERSONALITY = " DELETE FROM T_RES_DEVICE_PERSONALITY "+
			" WHERE DEVICE_PERSONALITY_ID = ? " ;
	
	// Where clauses in descending order 
	private static final String SQLWHERE_S_C = "SUBSYSTEM_ID = ? AND COMPUTER_ID = ?";
	private static final String SQLWHERE_S_M1 = "SUBSYSTEM_ID = ? AND COMPUTER_ID = -1";
	private static final String SQLWHERE_S_ANY = "SUBSYSTEM_ID = ?";
	private static final String SQLWHERE_M1_C = "SUBSYSTEM_ID = -1 AND COMPUTER_ID = ?";
	private static final String SQLWHERE_ANY_C = "COMPUTER_ID = ?";


	public TResDevPersonality(Connection dbc) {
		super(dbc);
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevPersonality.class.getName(), "TResDevPersonality", "dbc");

		try {
			// The database clock is used rather than the local clock; if it cannot be read,
			// currentTime stays 0 and later inserts are stamped with that.
			currentTime = SQLUtil.getTimestamp(this.dbc).getTime();

		} catch (Exception e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResDevPersonality.class.getName(), "TResDevPersonality", e);
			return;
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResDevPersonality.class.getName(), "TResDevPersonality");
	}

	/**
	 * getting a Device object by specifying the computerID
	 * @param computerID
	 * @return
	 * @throws GeneralException
	 */
	public DevPersonality getDevPersByCmp(int computerID) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevPersonality.class.getName(),"getDevPersByCmp", "computerID");
		DevPersonality compDevPers = new DevPersonality();
		try {
			// getPersFromDB returns null when no row exists, and that null is returned to the
			// caller.
			compDevPers = getPersFromDB(this.dbc, computerID, GET_DEVICE_PERS_BY_COMPUTER);
		} catch (Exception e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResDevPersonality.class.getName(),"getDevPersByCmp", e);
			if (e instanceof SQLException) {
				sqlError((SQLException) e);
			} 
			// On failure the caller gets an empty DevPersonality instead of null, unless sqlError
			// throws first.
			return compDevPers;
			
		} finally {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(TResDevPersonality.class.getName(),"getDevPersByCmp", compDevPers);
		}
		return compDevPers;
	}
	
	/**
	 * getting a Device Personality object by specifying ssID
	 * @param ssID
	 * @return
	 * @throws GeneralException
	 */
	public DevPersonality getDevPersBySSID(int ssID) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevPersonality.class.getName(),"getDevPersBySSID", "ssID");
		DevPersonality blockDevPers = new DevPersonality();
		try {
			blockDevPers = getPersFromDB(this.dbc, ssID, GET_DEVICE_PERS_BY_SS);
		} catch (Exception e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResDevPersonality.class.getName(),"getDevPersBySSID", e);
			if (e instanceof SQLException) {
				sqlError((SQLException) e);
			} 
			return blockDevPers;
			
		} finally {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(TResDevPersonality.class.getName(),"getDevPersBySSID", blockDevPers);
		}
		return blockDevPers;
	}


	/**
	 * creates a new "empty" DevPers object
	 * @return
	 * @throws GeneralException
	 */

	private DevPersonality createDevPersObject() throws GeneralException
	{
		// Defaults are -1 for "no ID" and "0" for flags; fetchDevPersObj and
		// updateDevicePersonality test for these values.
		DevPersonality devPers = new DevPersonality();
		devPers.devPersID = -1;
		devPers.subsystemID = -1;
		devPers.computerID = -1;
		devPers.isBlockStorage = "0";
		devPers.isNasFiler = "0";
		devPers.detectable = 0;
		devPers.devDiscoveryTime = currentTime;
		return devPers;
	}


	/**
	 *  inserts a new DevPers into the DB
	 * @param devPers
	 */

	private void insertDevicePersonality(DevPersonality devPers) throws SQLException, GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevPersonality.class.getName(),"insertDevicePersonality", "devPers");

		if (devPers == null)
			return;
		try {
			// The new row ID comes from AutoIdentifier and is bound as the first column.
			int devPersId = AutoIdentifier.getIdentifier(1, 1);
			// stmtType, stmtPhase and colIndex are state read by the inherited set helpers;
			// colIndex starts at 1 and each set call binds the next placeholder, so calls must
			// follow the INSERT column order.
			this.stmtType = 1;
			this.stmtPhase = 0;
			this.colIndex = 1;

			this.insertStmt = prepareStmt(INSERT_DEVICE_PERSONALITY);
			setInt(this.insertStmt, devPersId);   	
			setInt(this.insertStmt, devPers.computerID);
			setString(this.insertStmt, devPers.isNasFiler);
			setString(this.insertStmt, devPers.isBlockStorage);
			setInt(this.insertStmt, devPers.detectable);
			setInt(this.insertStmt, devPers.subsystemID);
			// currentTime is read once in the constructor, so every row written by one instance
			// gets the same UPDATE_TIMESTAMP.
			setTimestamp(this.insertStmt,currentTime, tsCurr);
			this.stmtPhase = 3;
			this.insertStmt.executeUpdate();
			this.dbc.commit();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResDevice.class.getName(), "insertFilerPersonality", e);
			sqlError(e);
		} finally {
			closeInsert();
			if (TraceLogger.enableTrace)
				TraceLogger.exit(TResDevice.class.getName(), "insertDevicePersonality");
		}

	}

	/**
	 * updates the Device Personality Entry in the DB;
	 * @param devPers
	 */

	public void updateDevicePersonality(DevPersonality devPers) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevPersonality.class.getName(),"updateDevicePersonality", "devPers");

		try {

			// A positive row ID means the entry exists and is updated; otherwise a new row is
			// inserted only if it references a subsystem or a computer, and with neither nothing
			// is written.
			if (devPers.devPersID >  0) 
			{
				updatePersDBEntry(this.dbc,devPers);       
			} 

			else if (devPers.subsystemID > 0 || devPers.computerID >0)
			{
				insertDevicePersonality(devPers);
			}
		} catch (Exception e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResDevice.class.getName(), "updateDevicePersonality", e);
			
			if (e instanceof SQLException) {
				sqlError((SQLException) e);
			}
			if (e instanceof GeneralException) {
				throw (GeneralException) e;
			}
		} finally {
			closeUpdate();
			if (TraceLogger.enableTrace)
				TraceLogger.exit(TResDevice.class.getName(), "updateFilerPersonality");
		}

	}


/*
 * in this method I validate and fetch the devPers Object for CM,DS3xxx and Netapp devices
 * paramter SubsysPers is PErsObj from the subsystem and computerPers from the computer
 * i have values for ssID and cmpID, but I dont know if i can use the DB entries from subsystem or/and Computer
 * bc of difference values for IsNA or IsCONT, If Values are different after getting the DB entries from subsys and CMp, then take computer DB Entry
 * if devPers DB Entry is for the same subsys, but both subsysObj and computerObj have inconsistent values(isBlock vs isFiler) then delete devPers DB Entry
 */
	public DevPersonality fetchDevPersObj(DevPersonality subsysPers, DevPersonality computerPers, int ssID, int computerID, String isNAS, String isBlock)
	throws GeneralException
	{	
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevPersonality.class.getName(),"fetchDevPersObj", "block, filer, ssID, computerID" );
		DevPersonality  devPers = new DevPersonality();
		devPers = createDevPersObject();

		// Values passed in are taken first; entries already stored for the computer or subsystem
		// then override them below.
		if (computerID > 0){
			devPers.computerID = computerID;
			devPers.isNasFiler = isNAS;
		}

		// The subsystem ID is used only when it is greater than 0, so 0 leaves the -1
		// default.
		if (ssID > 0){
		devPers.subsystemID = ssID;
		devPers.isBlockStorage = isBlock;
		}
		// A stored computer entry wins, supplying the row ID, computer ID and NAS flag; the block
		// flag comes from isBlock only when no subsystem was set above.
		if (computerPers != null)
		{
			devPers.devPersID =  computerPers.devPersID;
			devPers.computerID = computerPers.computerID;
			devPers.isNasFiler = computerPers.isNasFiler;
			if (devPers.subsystemID  == -1)
				devPers.isBlockStorage = isBlock;
		}
		if (subsysPers != null){

		// When the computer supplied no row, the stored subsystem entry is reused and its block
		// flag kept.
		if (devPers.devPersID ==  -1)
		{
			devPers.devPersID =  subsysPers.devPersID;
			if (devPers.computerID  == -1)
				devPers.isNasFiler = isNAS;
			devPers.subsystemID = subsysPers.subsystemID;
			devPers.isBlockStorage = subsysPers.isBlockStorage;
		}
		else if (devPers.devPersID != subsysPers.devPersID)
		{
			// The two entries point to different rows; if the computer's row already covers this
			// subsystem with the same block flag, the separate subsystem row is removed. The flags
			// are compared by value.
			if (devPers.subsystemID == subsysPers.subsystemID &&
					(devPers.isBlockStorage == null ? subsysPers.isBlockStorage == null
							: devPers.isBlockStorage.equals(subsysPers.isBlockStorage))){

				deleteDevPersonality(subsysPers);
			}
		}
		}
		// Every personality returned here is marked detectable and stamped with the time read when
		// this object was built.
		devPers.detectable = 1;
		devPers.devDiscoveryTime = currentTime;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResDevPersonality.class.getName(),"fetchDevPersObj" );
		return devPers;

	}



	/**
	 * delete a Device Personality in the DB
	 * @param devPers
	 */
	public void deleteDevPersonality(DevPersonality devPers) throws GeneralSQLException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResDevPersonality.class.getName(),"deleteDevPersonality", "dev");		
		// Rows with no positive ID have never been stored, so nothing is deleted.
		if (devPers.devPersID > 0) 
		{
			try {
				this.deleteStmt = prepareStmt(DELETE_DEVICE_PERSONALITY);
				this.stmtPhase = 0;
				this.colIndex = 1;
				setInt(this.deleteStmt, devPers.devPersID);
				this.stmtPhase = 3;
				executeUpdate(this.deleteStmt);
				this.dbc.commit();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(TResDevice.class.getName(), "insertFilerPersonality", e);
				sqlError(e);
			} finally {
				closeUpdate();
				if (TraceLogger.enableTrace)
					TraceLogger.exit(TResDevPersonality.class.getName(), "deleteDev");
			}

		} 

	}

	/**
	 * Loads DevPers object  from the database.
	 * 
	 * @param id	id bound to the single parameter of the query
	 * @return Device Personality object, or null if no row matches
	 * @throws SQLException 
	 */
	public static DevPersonality getPersFromDB(Connection dbc, int id, String query) throws SQLException {

		DevPersonality devPers = new DevPersonality();

		// Create statement and result set
		PreparedStatement selectStatement = null;
		ResultSet rs = null;

		try {
			selectStatement = dbc.prepareStatement (query);
			selectStatement.setInt(1, id);

			rs = selectStatement.executeQuery();

			dbc.commit();

			// Process Info..
			if ( rs.next() )
			{
				devPers.devPersID  = rs.getInt(1);
				devPers.computerID = rs.getInt(2);
				devPers.isNasFiler = rs.getString(3);
				devPers.isBlockStorage = rs.getString(4);
				devPers.detectable = rs.getInt(5);
				devPers.subsystemID= rs.getInt(6);
			} 
			else {devPers = null;}
			selectStatement.close();

		} catch (SQLException e) {
			throw new SQLException(e);
		}

		// Return a Device obj  
		return devPers;
	}

	/**
	 * Updates a Device Personality entry in the database
	 * @param dbc			
	 * @param devPers 		- the payload
	 *             
	 * @return Integer	- Rows affected 
	 */
	public static Integer updatePersDBEntry(Connection dbc, DevPersonality devPers)
	throws SQLException {
		int rc = 0;
		try{
			PreparedStatement updateStmt = null;

			// Create a new time stamp based on current time
			Timestamp currTimeStmp = new Timestamp(SQLUtil.getTimestamp(dbc).getTime());	

			updateStmt = dbc.prepareStatement ( UPDATE_DEVICE_PERSONALITY ); 
			updateStmt.setInt(1,  devPers.computerID );
			updateStmt.setString(2, devPers.isNasFiler);
			updateStmt.setString(3, devPers.isBlockStorage);
			updateStmt.setInt(4, devPers.detectable);
			updateStmt.setInt(5, devPers.subsystemID);
			updateStmt.setTimestamp(6,  currTimeStmp );
			// The row is matched by DEVICE_PERSONALITY_ID; the return value is the affected row
			// count, 0 if that ID is absent.
			updateStmt.setInt(7 ,  devPers.devPersID );

			rc = updateStmt.executeUpdate ();
			dbc.commit();
			updateStmt.close();

		} catch (SQLException e) {
			throw new SQLException (e);
		}
		return rc;


	}
	
	@Override
	public void closeInsert() throws GeneralSQLException
	{
	    super.closeInsert();
	}

	@Override
	public void closeDelete() throws GeneralSQLException 
	{
	    super.closeDelete();
	}


	/**
	 * Loads Device Personality object  from the database.
	 * 
	 * @param dbc Database connection
	 * @param paramsArray
	 * @param query
	 * @return Device Personality object
	 * @throws SQLException
	 */
	private static DevPersonality getPersFromDB(Connection dbc, int paramsArray[], String query) throws SQLException {

		DevPersonality devPers = null;

		// Create statement and result set
		PreparedStatement selectStatement = null;
		ResultSet rs = null;

		try {
			selectStatement = dbc.prepareStatement (query);
			// Parameters are bound strictly by position, so paramsArray must hold exactly one
			// value per '?' in the combined query.
			for (int i = 0; i < paramsArray.length; i++) {
				selectStatement.setInt(i + 1, paramsArray[i]);
			}

			rs = selectStatement.executeQuery();

			// Process Info..
			if ( rs.next() )
			{
				devPers = new DevPersonality();
				devPers.devPersID  = rs.getInt(1);
				devPers.computerID = rs.getInt(2);
				devPers.isNasFiler = rs.getString(3);
				devPers.isBlockStorage = rs.getString(4);
				devPers.detectable = rs.getInt(5);
				devPers.subsystemID= rs.getInt(6);
			} 
		} finally {
			if (selectStatement != null) {
				try {
					selectStatement.close();
				} catch (SQLException ignored) {
				}
			}
		}

		// Return a Device obj  
		return devPers;
	}

	/**
	 * Loads Device Personality object  from the database.
	 * 
	 * @param dbc Database connection
	 * @param subsystemID
	 * @param computerID
	 * @param checkComputerIdFirst true if Computer ID should be used for first to determine the Device Personality
	 * @return Device Personality object
	 * @throws SQLException
	 */
	public static DevPersonality getPersFromDB(Connection dbc, int subsystemID, 
			int computerID, boolean checkComputerIdFirst) throws SQLException {

		String whereArray[] = null;
		int paramsArray[] = null;

		// Each branch lists WHERE clauses from most to least specific; paramsArray holds one value
		// per '?' across all clauses in that order, e.g. S_C, S_M1, M1_C, ANY_C take subsystemID,
		// computerID, subsystemID, computerID, computerID.
		if (subsystemID != -1 && computerID != -1 && !checkComputerIdFirst) {
			whereArray = new String[] { SQLWHERE_S_C, SQLWHERE_S_M1, SQLWHERE_M1_C, SQLWHERE_ANY_C };
			paramsArray = new int[] { subsystemID, computerID, subsystemID, computerID, computerID };

		} else if (subsystemID != -1 && computerID == -1 && !checkComputerIdFirst) {
			whereArray = new String[] { SQLWHERE_S_M1, SQLWHERE_S_ANY };
			paramsArray = new int[] { subsystemID, subsystemID };


		} else if (subsystemID != -1 && computerID != -1 && checkComputerIdFirst) {
			// With the computer checked first, a row for this computer beats one bound only to the
			// subsystem; the five parameters again follow the placeholders: S_C takes two, M1_C
			// and ANY_C one computerID each, S_M1 one subsystemID.
			whereArray = new String[] { SQLWHERE_S_C, SQLWHERE_M1_C, SQLWHERE_ANY_C, SQLWHERE_S_M1 };
			paramsArray = new int[] { subsystemID, computerID, computerID, computerID, subsystemID };

		} else if (subsystemID == -1 && computerID != -1 && checkComputerIdFirst) {
			whereArray = new String[] { SQLWHERE_M1_C, SQLWHERE_ANY_C };
			paramsArray = new int[] { computerID, computerID };
		} else {
			return null;
		}
		
		// create a UNION ALL query whose parts are ranked by ORDER_INDEX
		StringBuffer sql = new StringBuffer( 256 );				
		// Each part carries its position as ORDER_INDEX, so after sorting the first row comes from
		// the most specific clause that matched; UNION ALL keeps duplicates, which is harmless
		// because only the first row is read.
		for (int i = 0; i < whereArray.length; i++) {
			if (i > 0)
				sql.append(" UNION ALL ");
			sql.append("SELECT DEVICE_PERSONALITY_ID, COMPUTER_ID, IS_NAS_FILER, IS_BLOCK_STORAGE, DETECTABLE, SUBSYSTEM_ID, UPDATE_TIMESTAMP, ");
			sql.append(i);
			sql.append(" AS ORDER_INDEX FROM T_RES_DEVICE_PERSONALITY WHERE ");
			sql.append(whereArray[i]);
		}
		sql.append(" ORDER BY ORDER_INDEX ASC");
		
		return getPersFromDB(dbc, paramsArray, sql.toString());

	}
}
