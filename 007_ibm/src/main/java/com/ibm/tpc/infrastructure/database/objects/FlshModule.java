package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfFlshModuleTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
* The class FlshModule inserts, updates, deletes and retrieves the table values of T_PRF_FLSH_MODULE
* from the data base.
*/
public class FlshModule extends TPrfFlshModuleTable
{
    /**
	 * This class provides the capability to iterate through the retrieved table values.
	 */
	public static class FlshModuleCursor extends DBCursor{
        /**
         * The cursor reuses this single instance for getAttributes, so every call returns the same
         * object, overwritten with the current row. Callers that keep rows past the next move must
         * copy them or use getObject instead.
         */
        private FlshModule element = new FlshModule();
        /**
         * This is kept so that setFields receives the same connection the cursor's result set was
         * opened on.
         */
        private DBConnection con = null;
        /**
         * This FlshModuleCursor(con,htWhereClause,columns) constructor uses the DBCursor(tablename, con, htWhereClause, columns) constructor 
         * to pass the table name and then retrieve the column values with respect to htWhereClause, columns.
         * 
         * @param con DBConnection instance. Used to connect to the database.
         * @param htWhereClause  A hashtable which contains the column name and the corresponding value.
         * @param columns        A vector which contains column names.
         * @exception SQLException Thrown if there a problem in creating a query statement or error in sql query.
         **/
        public FlshModuleCursor(DBConnection con, Hashtable htWhereClause,Vector columns)throws SQLException{
           // The table name is fixed here, and the where clause and column list are passed on
           // unchanged.
           super("T_PRF_FLSH_MODULE", con, htWhereClause, columns);
           // keep the connection the result set comes from
           this.con = con;
        }
         
         /**
      	 * getObject()method returns a Object associated with the current position of the cursor or else returns null.
         * 
         * @return Object or null value
         * @exception SQLException Thrown if there is any SQL exception.
         * 
         */
        public FlshModule getObject() throws SQLException
        {
             // Unlike getAttributes, this builds a new FlshModule for each call, so the returned
             // objects stay independent as the cursor advances.
             FlshModule el = null;
             // A null DBrs means there is no current row, and the method then returns null instead
             // of an empty object.
             if (DBrs != null) 
             {
                 el = new FlshModule();
                 el.setFields(con, DBrs);
             }
             return el;
        }
        
        /**
      	 * getAttributes()method returns a Object associated with the current position of the cursor or else returns null.
         * 
         * @return Object or null value
         * @exception SQLException Thrown if there is any SQL exception.
         * 
         */
         public FlshModule getAttributes()throws SQLException
        {
            // There is no current row here, so null is returned and the shared element keeps
            // whatever values it last held.
            if (DBrs != null) 
            {
               element.setFields(con, DBrs);
               return element;
            }
            else 
                return null;
      	}
        
    }
    
    /**
	 * This method is used to retrieve the cursor and is used to iterate through the retrieved values.
	 * @see FlshModuleCursor
	 */
    public static FlshModuleCursor getCursor(DBConnection con, Hashtable htWhereClause,Vector columns) throws SQLException
    {
        // A new cursor is opened for each call.
        return new FlshModuleCursor(con, htWhereClause, columns);
    }

    /**
	 * This is a constructor of Class FlshModule
	 * @see clear
	 */
    public FlshModule() 
    {
        super();
        // clear() runs before any values are set, so every field begins in the state that clear()
        // defines.
        clear();
    }
    
    /**
	 * This is a constructor of Class FlshModule and initializes the fields with the parameters submitted.
	 * 
	 * @param TimeId 	Specifies the acquisition time for the data. the date and time at which the performance data is collected
	 * @param DevId  device id
	 * @param ElementId indicates the Flash Module
	 * @param IntervalLen  Interval value for the row
	 * @param ReadHost   Host Read
	 * @param ReadRaid5  FMC RAID-5 Read
	 * @param ReadRaidv  FMC RAID-V Read 
	 * @param ReadRmw  FMC RAID-5 Read Mod Write 
	 * @param ReadGc  GC Read 
	 * @param ReadHc  HC/REBL/CAL Read 
	 * @param WriteHost  Host Writes 
	 * @param WriteRaid5  FMC RAID-5 Writes 
	 * @param WriteRaidv  FMC RAID-V Writes 
	 * @param WriteGc  GC Writes 
	 * @param WriteCoalesce  Coalesce Writes 
	 * @param ReadCorrSucc  Read Corrected Successful 
	 * @param ReadCorrFail  Read Corrected Failed 
	 * @param HealthPerc  Module Health Percent 
	 * @param LbaHotPerc  Module LBA Hot Percent 
	 * @param LbaWrmPerc  Module LBA Warm Percent 
	 * @param LbaCldPerc  Module LBA Cold Percent 
	 * @param WriteAmpPerc  Module Write Amplification Percent 
	 * @param BlkWearAvg  Module Block Wear Avg 
	 * @param BlkWearMin  Module Block Wear Min 
	 * @param BlkWearMax  Module Block Wear Max 
	 * @param BadBlks  Module Bad Blocks 
	 * @param HcCalibrtn  Host Calibration 
	 * @param HcLeveling  Host Leveling 
	 * @param TempMax  Module Temperature Max 
	 *
	 */
    public FlshModule(int TimeId, int DevId, int ElementId, int IntervalLen, long ReadHost,
						long ReadRaid5, long ReadRaidv, long ReadRmw, long ReadGc, long ReadHc,
						long WriteHost, long WriteRaid5, long WriteRaidv, long WriteGc, long WriteCoalesce,
						long ReadCorrSucc, long ReadCorrFail, short HealthPerc, short LbaHotPerc,
						short LbaWrmPerc, short LbaCldPerc, short WriteAmpPerc, short BlkWearAvg,
						short BlkWearMin, short BlkWearMax, long BadBlks, long HcCalibrtn,
						long HcLeveling, short TempMax)                  
    {
        super();
        // clear() runs before the assignments below, so every field starts from the state that
        // clear() defines and is then replaced by its argument.
        clear();
        this.m_TimeId = TimeId;
		this.m_DevId = DevId;
		this.m_ElementId = ElementId;
        this.m_IntervalLen = IntervalLen;
        this.m_ReadHost = ReadHost;
        this.m_ReadRaid5 = ReadRaid5;
        this.m_ReadRaidv = ReadRaidv;
        this.m_ReadRmw = ReadRmw;
        this.m_ReadGc = ReadGc;
        this.m_ReadHc = ReadHc;
        this.m_WriteHost = WriteHost;
        this.m_WriteRaid5 = WriteRaid5;
        this.m_WriteRaidv = WriteRaidv;
        this.m_WriteGc = WriteGc;
        this.m_WriteCoalesce = WriteCoalesce;
        this.m_ReadCorrSucc = ReadCorrSucc;
        this.m_ReadCorrFail = ReadCorrFail;
        this.m_HealthPerc = HealthPerc;
        this.m_LbaHotPerc = LbaHotPerc;
        this.m_LbaWrmPerc = LbaWrmPerc;
        this.m_LbaCldPerc = LbaCldPerc;
        this.m_WriteAmpPerc = WriteAmpPerc;
        this.m_BlkWearAvg = BlkWearAvg;
        this.m_BlkWearMin = BlkWearMin;
        this.m_BlkWearMax = BlkWearMax;
        this.m_BadBlks = BadBlks;
        this.m_HcCalibrtn = HcCalibrtn;
        this.m_HcLeveling = HcLeveling;
        this.m_TempMax = TempMax;
        
    }
    
    /**
	 * The method setNonKeyValues(htColsAndValues)which stores the column names and the corresponding values 
	 * only if the values are not -32768, -2147483648 or -9223372036854775808 (the unset markers).
	 * <p>
	 * It is a private method which is used by insert(con), update(con) to set the column values for only for non primary key columns. 
	 * 
	 * @param  htColsAndValues Hashtable which stores column name and value.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
        
        // Each field is written only when it differs from its type's minimum value, which this
        // class treats as "not set". An omitted column is left out of the insert or update instead
        // of being written with the marker. As a result, a real measurement equal to
        // Integer.MIN_VALUE, Long.MIN_VALUE or -32768 can never be stored through this path.
        if (this.m_IntervalLen != Integer.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(this.m_IntervalLen));
        }
        if (this.m_ReadHost != Long.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("READ_HOST"),String.valueOf(this.m_ReadHost));
        }
        if (this.m_ReadRaid5 != Long.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("READ_RAID5"),String.valueOf(this.m_ReadRaid5));
        }
        if (this.m_ReadRaidv != Long.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("READ_RAIDV"),String.valueOf(this.m_ReadRaidv));
        }
        if (this.m_ReadRmw != Long.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("READ_RMW"),String.valueOf(this.m_ReadRmw));
        }
        if (this.m_ReadGc != Long.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("READ_GC"),String.valueOf(this.m_ReadGc));
        }
        if (this.m_ReadHc != Long.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("READ_HC"),String.valueOf(this.m_ReadHc));
        }
        if (this.m_WriteHost != Long.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("WRITE_HOST"),String.valueOf(this.m_WriteHost));
        }
        if (this.m_WriteRaid5 != Long.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("WRITE_RAID5"),String.valueOf(this.m_WriteRaid5));
        }
        if (this.m_WriteRaidv != Long.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("WRITE_RAIDV"),String.valueOf(this.m_WriteRaidv));
        }
        if (this.m_WriteGc != Long.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("WRITE_GC"),String.valueOf(this.m_WriteGc));
        }
        if (this.m_WriteCoalesce != Long.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("WRITE_COALESCE"),String.valueOf(this.m_WriteCoalesce));
        }
        if (this.m_ReadCorrSucc != Long.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("READ_CORR_SUCC"),String.valueOf(this.m_ReadCorrSucc));
        }
        if (this.m_ReadCorrFail != Long.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("READ_CORR_FAIL"),String.valueOf(this.m_ReadCorrFail));
        }
        // The short fields are compared with -32768, which is Short.MIN_VALUE, after promotion to
        // int. A short holding -32768 therefore counts as unset.
        if (this.m_HealthPerc != -32768) 
        {
            htColsAndValues.put(getColumnInfo("HEALTH_PERC"),String.valueOf(this.m_HealthPerc));
        }
        if (this.m_LbaHotPerc != -32768) 
        {
            htColsAndValues.put(getColumnInfo("LBA_HOT_PERC"),String.valueOf(this.m_LbaHotPerc));
        }
        if (this.m_LbaWrmPerc != -32768) 
        {
            htColsAndValues.put(getColumnInfo("LBA_WRM_PERC"),String.valueOf(this.m_LbaWrmPerc));
        }
        if (this.m_LbaCldPerc != -32768) 
        {
            htColsAndValues.put(getColumnInfo("LBA_CLD_PERC"),String.valueOf(this.m_LbaCldPerc));
        }
        if (this.m_WriteAmpPerc != -32768) 
        {
            htColsAndValues.put(getColumnInfo("WRITE_AMP_PERC"),String.valueOf(this.m_WriteAmpPerc));
        }
        if (this.m_BlkWearAvg != -32768) 
        {
            htColsAndValues.put(getColumnInfo("BLK_WEAR_AVG"),String.valueOf(this.m_BlkWearAvg));
        }
        if (this.m_BlkWearMin != -32768) 
        {
            htColsAndValues.put(getColumnInfo("BLK_WEAR_MIN"),String.valueOf(this.m_BlkWearMin));
        }
        if (this.m_BlkWearMax != -32768) 
        {
            htColsAndValues.put(getColumnInfo("BLK_WEAR_MAX"),String.valueOf(this.m_BlkWearMax));
        }
        if (this.m_BadBlks != Long.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("BAD_BLKS"),String.valueOf(this.m_BadBlks));
        }
        if (this.m_HcCalibrtn != Long.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("HC_CALIBRTN"),String.valueOf(this.m_HcCalibrtn));
        }
        if (this.m_HcLeveling != Long.MIN_VALUE) 
        {
            htColsAndValues.put(getColumnInfo("HC_LEVELING"),String.valueOf(this.m_HcLeveling));
        }
        if (this.m_TempMax != -32768) 
        {
            htColsAndValues.put(getColumnInfo("TEMP_MAX"),String.valueOf(this.m_TempMax));
        }
	}
    
    /**
	 * Takes the primary key values and all the set non primary key column values and inserts them into the database.
	 * @param con  Reference to DBConnection instance. Used for inserting record into the database.
	 * @return Boolean value. If the insertion is successful, the method returns 'true' else 'false'.
	 * @exception  SQLException will be thrown if a primary key value is not set.
	 * 
	 */
    public boolean insert(DBConnection con)throws SQLException
	{
		// htColsAndValues is an instance field shared by insert and update. Clearing it first
		// stops columns left from an earlier call on the same object from leaking into this
		// statement.
		htColsAndValues.clear();
        // The keys are checked in the order TIME_ID, ELEMENT_ID, DEV_ID, so only the first missing
        // key is reported. Nothing is sent to the database unless all three are set.
        if (this.m_TimeId == Integer.MIN_VALUE) {
            throw (new SQLException("ERROR: key TIME_ID not found"));
        }
        htColsAndValues.put(getColumnInfo("TIME_ID"),String.valueOf(this.m_TimeId));
		if (this.m_ElementId == Integer.MIN_VALUE) {
            throw (new SQLException("ERROR: key ELEMENT_ID not found"));
        }
        htColsAndValues.put(getColumnInfo("ELEMENT_ID"),String.valueOf(this.m_ElementId));
        if (this.m_DevId == Integer.MIN_VALUE) {
            throw (new SQLException("ERROR: key DEV_ID not found"));
        }
        htColsAndValues.put(getColumnInfo("DEV_ID"),String.valueOf(this.m_DevId));
        
		// The non-key columns are added after the keys. An object with only its keys set inserts a
		// row holding just TIME_ID, ELEMENT_ID and DEV_ID.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PRF_FLSH_MODULE", con, htColsAndValues);
    }
	
	/**
	 * Retrieves the column names and its values and inserts into the database.
	 * @param con  Reference to DBConnection instance. Used for inserting record into the database.
	 * @param htinput Hashtable contains the column name and its values.
	 * @return Boolean value. If the insertion is successful, the method returns 'true' else 'false'.
	 * @exception  SQLException will be thrown if the primary keys user didn't specified
	 * 
	 */    
	public boolean insert(DBConnection con, Hashtable htinput)throws SQLException
	{
		// The keys must be present in htinput, but the other entries are passed through unchecked.
		// htinput is used directly as the column list.
		if (con == null || htinput==null) {
            throw new SQLException("ERROR invalid input");
        }
        if (htinput.get(getColumnInfo("TIME_ID")) == null){
                throw (new SQLException(" ERROR: key TIME_ID not found"));
        }
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null){
                throw (new SQLException(" ERROR: key ELEMENT_ID not found"));
        }
		if (htinput.get(getColumnInfo("DEV_ID")) == null){
                throw (new SQLException(" ERROR: key DEV_ID not found"));
        }
		// Unlike insert(con), this does not go through htColsAndValues. The caller's hashtable is
		// what gets inserted.
		return DBQueryAssistant.performInsert("T_PRF_FLSH_MODULE", con, htinput);
	}
    
    /**
	 * Takes all the set non primary key column values for which the primary key values are specified and updates the values into the database.
	 * @param con  Reference to DBConnection instance. Used for updating record into the database.
	 * @return Returns Number of affected records.
	 * @exception  SQLException will be thrown if the primary keys user didn't specified
	 */
        
     public int update(DBConnection con) throws SQLException
    {
		// Both shared hashtables are reset here because this object may already have been used for
		// an insert, delete or retrieve.
		htColsAndValues.clear();
		htWhereClause.clear();

        if (this.m_TimeId == Integer.MIN_VALUE) 
        {
            throw (new SQLException("ERROR: key TIME_ID not found"));
        }
        // The three keys go only into the where clause, never into the SET list. This means
        // update(con) cannot change a row's key values.
        htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(this.m_TimeId));
        if (this.m_ElementId == Integer.MIN_VALUE) {
            throw (new SQLException("ERROR: key ELEMENT_ID not found"));
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(this.m_ElementId));
        if (this.m_DevId == Integer.MIN_VALUE) 
        {
            throw (new SQLException("ERROR: key DEV_ID not found"));
        }
        htWhereClause.put(getColumnInfo("DEV_ID"),String.valueOf(this.m_DevId));
        
        // Only the fields that are set are written. Any column still holding its unset marker
        // keeps its current value in the database.
        setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) {
                throw (new SQLException("Method does not work as no primary keys are specified for this table"));

        }
		return DBQueryAssistant.performUpdate("T_PRF_FLSH_MODULE", con, htColsAndValues, htWhereClause);
    }	
    
    /**
	 * Updates the non primary key column values in htinput into the database.
	 * @param con  Reference to DBConnection instance. Used for updating record into the database.
	 * @param htinput  Hashtable which contain the non primary key column name and its values.
	 * @exception  SQLException will be thrown if the primary keys user didn't specified
	 * @return Number of affected records.
	 */	
    public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput==null) {
            throw new SQLException("ERROR invalid input");
        }
		// The where clause is rebuilt from the three key entries of htinput.
		htWhereClause.clear();
        if (htinput.get(getColumnInfo("TIME_ID")) == null){
                throw (new SQLException(" ERROR: key TIME_ID not found"));
        }
        // htinput is passed unchanged as the SET list below, so the key columns are also written,
        // with the same values they are matched on.
        htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));        
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null){
                throw (new SQLException(" ERROR: key ELEMENT_ID not found"));
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID"))); 
        if (htinput.get(getColumnInfo("DEV_ID")) == null){
                throw (new SQLException(" ERROR: key DEV_ID not found"));
        }
        htWhereClause.put(getColumnInfo("DEV_ID"),htinput.get(getColumnInfo("DEV_ID")));         
        if (htWhereClause.size() == 0) {
             throw (new SQLException("Method does not work as no primary keys are specified for this table"));
        
		}
		// Any non-key column found in htinput is updated. Columns that are absent are left
		// untouched.
		return DBQueryAssistant.performUpdate("T_PRF_FLSH_MODULE", con, htinput, htWhereClause);
	}	

    
    /**
	 * Deletes the particular row from the database for the specified primary key values.
	 * @param con  Reference to a DBConnection to establish connection.
	 * @exception  SQLException will be thrown if the primary keys user didn't specified
	 * @return  Number of affected records (mostly 1).
	*/
	
     public int delete(DBConnection con)throws SQLException
	{
		// The row is identified by all three keys. Missing any one of them throws before anything
		// is deleted, so this method never deletes on a partial key.
		htWhereClause.clear();
		if (this.m_TimeId == Integer.MIN_VALUE) {
                throw (new SQLException("ERROR: key TIME_ID not found"));
        }
        htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(this.m_TimeId));
        if (this.m_ElementId == Integer.MIN_VALUE) {
                throw (new SQLException("ERROR: key ELEMENT_ID not found"));
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(this.m_ElementId));
        if (this.m_DevId == Integer.MIN_VALUE) {
                throw (new SQLException("ERROR: key DEV_ID not found"));
        }
		htWhereClause.put(getColumnInfo("DEV_ID"),String.valueOf(this.m_DevId));        
        if (htWhereClause.size() == 0) {
                throw (new SQLException("Method does not work as no primary keys are specified for this table"));
		}
		return DBQueryAssistant.performDelete("T_PRF_FLSH_MODULE", con, htWhereClause);
	}	
	
	/**
	 * Deletes the particular row from the database for the values in htinput.
	 * @param con  Reference to a DBConnection to establish connection.
	 * @param htinput htinput contain the primary column column name and its values.
	 * @exception  SQLException will be thrown if the primary keys user didn't specified
	 * @return  Number of affected records (mostly 1).
	*/
	
     public int delete(DBConnection con, Hashtable htinput)throws SQLException
	{	
		if (con == null || htinput==null) {
            throw new SQLException("ERROR invalid input");
        }
		// Only the three key entries of htinput are copied into the where clause. Any other
		// columns in htinput do not narrow the delete.
		htWhereClause.clear();
        if (htinput.get(getColumnInfo("TIME_ID"))==null) 
        {
                throw (new SQLException(" ERROR: key TIME_ID not found"));
        }
        htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID"))); 
        if (htinput.get(getColumnInfo("ELEMENT_ID"))==null) 
        {
                throw (new SQLException(" ERROR: key ELEMENT_ID not found"));
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID"))); 
        if (htinput.get(getColumnInfo("DEV_ID"))==null) 
        {
                throw (new SQLException(" ERROR: key DEV_ID not found"));
        }        
		htWhereClause.put(getColumnInfo("DEV_ID"),htinput.get(getColumnInfo("DEV_ID")));         
        if (htWhereClause.size() == 0) 
        {
                throw (new SQLException("Method does not work as no primary keys are specified for this table"));
		}
		return DBQueryAssistant.performDelete("T_PRF_FLSH_MODULE", con, htWhereClause);
	}	

    /**
     * This method finds the row in the database with the specified primary key values and 
     * sets the values of the fields.
	 * 
	 * @return  boolean True if a row was found and the fields have been set, otherwise false
	 * @exception SQLException will be thrown if a primary key value is not set.
	 */
    public boolean retrieve(DBConnection con) throws SQLException
    {
		// retrieve(con) fills this object from the row that matches its own key fields.
		htWhereClause.clear();
        if (this.m_TimeId == Integer.MIN_VALUE) {
                throw (new SQLException("ERROR: key TIME_ID not found"));
        }
        htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(this.m_TimeId));
        if (this.m_ElementId == Integer.MIN_VALUE) {
                throw (new SQLException("ERROR: key ELEMENT_ID not found"));
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(this.m_ElementId));
        
        if (this.m_DevId == Integer.MIN_VALUE) {
                throw (new SQLException("ERROR: key DEV_ID not found"));
        }
        htWhereClause.put(getColumnInfo("DEV_ID"),String.valueOf(this.m_DevId));
        if (htWhereClause.size() == 0) {
                throw (new SQLException("Method does not work as no primary keys are specified for this table"));
		}
        DBResultSet DBrs = null;
        boolean res = false;
        try 
        {
             // The last argument of null is passed for the column list.
             DBrs = DBQueryAssistant.performRetrieve("T_PRF_FLSH_MODULE", con, htWhereClause, null);
             // Only the first matching row is read. When no row matches, the fields are left
             // exactly as they were and false is returned.
             if (DBrs.next()) 
             {
                this.setFields(con, DBrs);
                res = true;
             }

        } 
        finally 
        {      
      		// If performRetrieve throws, DBrs stays null and there is no statement to close.
      		// Otherwise the statement is closed whether or not a row was found, and even if
      		// setFields throws.
      		if (DBrs != null) 
      		{
               // close the statement behind the result set
               DBrs.getStatement().close();
            }   
    	}
        return res;  
	}

	/**
	 * This method finds the row in the database with the specified primary key values stored in htinput, and  
     *  return the result as FlshModule object.
	 * 
	 * @param con  Reference to DBConnection instance.
	 * @param htinput hash table having the column names and their values.
	 * @return FlshModule object or null if no result is found.
	 * @exception SQLException will be thrown if the input is invalid or a primary key value is missing.
	 */
     public static FlshModule retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        // This static form keeps its own local where hashtable instead of an instance's shared
        // one, so calling it does not disturb any FlshModule object.
        if (con == null || htinput==null) {
            throw new SQLException("ERROR invalid input");
        }
        Hashtable htWhereClause = new Hashtable();
        // el stays null when no row matches, and the method returns it to the caller as null.
        FlshModule el = null;
        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
                throw (new SQLException(" ERROR: key TIME_ID not found"));
        }
        htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
                throw (new SQLException(" ERROR: key ELEMENT_ID not found"));
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
        
	     if (htinput.get(getColumnInfo("DEV_ID")) == null) {
                throw (new SQLException(" ERROR: key DEV_ID not found"));
        }
        htWhereClause.put(getColumnInfo("DEV_ID"),htinput.get(getColumnInfo("DEV_ID")));
        if (htWhereClause.size() == 0) {
                throw (new SQLException("Method does not work as no primary keys are specified for this table"));
		}
        DBResultSet DBrs = null;
        try 
        {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_FLSH_MODULE", con, htWhereClause, null);
            // A new object is created only for a matching row, and it is filled by the same
            // setFields used by the cursor.
            if (DBrs.next()) {
                el = new FlshModule();
                el.setFields(con, DBrs);
            }
        } 
         finally 
        {      
      		if (DBrs != null) 
      		{
               // close the statement behind the result set
               DBrs.getStatement().close();
            }   
    	}
        return el;  
	}
    
    /**
	 * The method updates the values in htinput,based on the where clause specified in htWhereClause.
	 * @param con Reference to DBConnection instance. Used for updating the values.
	 * @param htinput Hashtable which inputs the column nane and values to be updated.
	 * @param htWhereClause Hashtable contains the list of primary key or non primary key names with their values.
	 * @return Integer value. Returns number of affected records.
	 * @exception SQLException will be thrown if the value of con, htinput or htWhereClause is null.
	 */
    public static int update(DBConnection con, Hashtable htinput,Hashtable htWhereClause)throws SQLException
	{
		// Neither htinput nor htWhereClause is checked for key columns here. The where clause may
		// name any columns, so this method can affect more than one row.
		if (con == null || htinput==null || htWhereClause==null) {
            throw new SQLException("ERROR invalid input");
        }
		return DBQueryAssistant.performUpdate("T_PRF_FLSH_MODULE", con, htinput, htWhereClause);
	}	
	
	/**
	 * This method deletes all the records related to the condition specified in htWhereClause data from the database.
	 * @param con Reference to DBConnection instance. Used for connecting to the database.
	 * @param htWhereClause Hashtable which contains the where clause condition.
	 * @return  Number of affected records.
	 * @exception SQLException will be thrown if the htWhereClause or con value is null.
	 */
     public static int deletes(DBConnection con, Hashtable htWhereClause)throws SQLException
	{
		// No key columns are required in htWhereClause, so every row matching its conditions is
		// deleted.
		if (con==null || htWhereClause==null) {
            throw new SQLException("ERROR invalid input");
        }
		return DBQueryAssistant.performDelete("T_PRF_FLSH_MODULE", con, htWhereClause);
	}






    /**
     * This method assigns each column value of the current row to the corresponding field as int, short or long.
     * <p>
     * This protected function is used within the above functions and the cursor to map data base values to the class fields.
     * 
     * @param DBrs DBResultSet instance. Used to get the column values.
	 * @param con Reference to DBConnection instance.
     * @return nothing
     * @throws SQLException An SQL Exception is thrown in case of a database access error.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        // Every column is read on each call, so the column list used by the query must include all
        // of them. Each column is read with the same width as its field: int, long or short.
        this.setTimeId(DBrs.getInt("TIME_ID"));
		this.setDevId(DBrs.getInt("DEV_ID"));
		this.setElementId(DBrs.getInt("ELEMENT_ID"));
        this.setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
        this.setReadHost(DBrs.getLong("READ_HOST"));
        this.setReadRaid5(DBrs.getLong("READ_RAID5"));
        this.setReadRaidv(DBrs.getLong("READ_RAIDV"));
        this.setReadRmw(DBrs.getLong("READ_RMW"));
        this.setReadGc(DBrs.getLong("READ_GC"));
        this.setReadHc(DBrs.getLong("READ_HC"));
        this.setWriteHost(DBrs.getLong("WRITE_HOST"));
        this.setWriteRaid5(DBrs.getLong("WRITE_RAID5"));
        this.setWriteRaidv(DBrs.getLong("WRITE_RAIDV"));
        this.setWriteGc(DBrs.getLong("WRITE_GC"));
        this.setWriteCoalesce(DBrs.getLong("WRITE_COALESCE"));
        this.setReadCorrSucc(DBrs.getLong("READ_CORR_SUCC"));
        this.setReadCorrFail(DBrs.getLong("READ_CORR_FAIL"));
        this.setHealthPerc(DBrs.getShort("HEALTH_PERC"));
        this.setLbaHotPerc(DBrs.getShort("LBA_HOT_PERC"));
        this.setLbaWrmPerc(DBrs.getShort("LBA_WRM_PERC"));
        this.setLbaCldPerc(DBrs.getShort("LBA_CLD_PERC"));
        this.setWriteAmpPerc(DBrs.getShort("WRITE_AMP_PERC"));
        this.setBlkWearAvg(DBrs.getShort("BLK_WEAR_AVG"));
        this.setBlkWearMin(DBrs.getShort("BLK_WEAR_MIN"));
        this.setBlkWearMax(DBrs.getShort("BLK_WEAR_MAX"));
        this.setBadBlks(DBrs.getLong("BAD_BLKS"));
        this.setHcCalibrtn(DBrs.getLong("HC_CALIBRTN"));
        this.setHcLeveling(DBrs.getLong("HC_LEVELING"));
        this.setTempMax(DBrs.getShort("TEMP_MAX"));
    }
}
