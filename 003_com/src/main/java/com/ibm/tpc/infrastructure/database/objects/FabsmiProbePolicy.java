package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResFabsmiProbePolicyTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 *    This class represents a row in the T_RES_FABSMI_PROBE_POLICY table.
 *
 */
public class FabsmiProbePolicy extends TResFabsmiProbePolicyTable
{

    /**
     * Cursor for {@link com.ibm.tpc.infrastructure.database.objects.FabsmiProbePolicy} objects.
     */
	public static class FabsmiProbePolicyCursor extends DBCursor {
        /**
         * Shared by getAttributes and overwritten on every call; callers must copy it if they need
         * to keep a row.
         */
        private FabsmiProbePolicy element = new FabsmiProbePolicy();
        private DBConnection con;
        
        /**
         * Creates a new cursor.
         * @param con an open connection
         * @param htWhereClause restrictions to apply
         * @param columns columns to fetch
         * @throws SQLException
         */
		public FabsmiProbePolicyCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{
			super("T_RES_FABSMI_PROBE_POLICY",con,htWhereClause,columns);
            this.con = con;
		}

		/**
		 * Read the current record and return a new {@link com.ibm.tpc.infrastructure.database.objects.FabsmiProbePolicy} object.
		 * @return a FabsmiProbePolicy object, or null if there is no current record
		 * @throws SQLException
		 */
		public FabsmiProbePolicy getObject() throws SQLException{
			FabsmiProbePolicy el = null;
			if (DBrs != null) {
				el = new FabsmiProbePolicy();
				el.setFields(con, DBrs);
			}
				return el;
		}

        /**
         * Read the current record and reuse the cursor's internal {@link com.ibm.tpc.infrastructure.database.objects.FabsmiProbePolicy} object.
         * <P>
         * The internal FabsmiProbePolicy object is modified to reflect the current record.
         * @return the cursor's internal FabsmiProbePolicy object, or null if there is no current record
         * @throws SQLException
         */
        public FabsmiProbePolicy getAttributes() throws SQLException
        {
            if(DBrs != null){
                element.setFields(con, DBrs);
                return element;
            }
    
            return null;
        }
	}
	
	/**
	 * Iterate through the T_RES_FABSMI_PROBE_POLICY table.
	 * @param con an open connection
	 * @param htWhereClause restrictions to apply
	 * @param columns columns to fetch
	 * @return a new cursor
	 * @throws SQLException
	 */
	public static FabsmiProbePolicyCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new FabsmiProbePolicyCursor(con, htWhereClause, columns);
	}
    
	/**
     *  Creates an empty object.
	 */
	public FabsmiProbePolicy() {
	clear();
	}

	/**
	 * Creates an object with the given field values.
	 */
	public FabsmiProbePolicy(int FabsmiProbePolicyId, int ScheduleId, short BeginEntityType, short CimAlg, 
	short BlockInband) {
	// Fields not assigned below keep the "unset" marker set by clear().
	clear();

	m_FabsmiProbePolicyId = FabsmiProbePolicyId;  
	m_ScheduleId = ScheduleId;  
	m_BeginEntityType = BeginEntityType;  
	m_CimAlg = CimAlg;  
	m_BlockInband = BlockInband;  
	}


	/**
	 * With no key column, every field is written, the id included, and a field equal to its
	 * MIN_VALUE marker is omitted.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if  (m_FabsmiProbePolicyId!= Integer.MIN_VALUE)
				htColsAndValues.put(getColumnInfo("FABSMI_PROBE_POLICY_ID"), String.valueOf(m_FabsmiProbePolicyId));
		if  (m_ScheduleId!= Integer.MIN_VALUE)
				htColsAndValues.put(getColumnInfo("SCHEDULE_ID"), String.valueOf(m_ScheduleId));
		if  (m_BeginEntityType!= Short.MIN_VALUE)
				htColsAndValues.put(getColumnInfo("BEGIN_ENTITY_TYPE"), String.valueOf(m_BeginEntityType));
		if  (m_CimAlg!= Short.MIN_VALUE)
				htColsAndValues.put(getColumnInfo("CIM_ALG"), String.valueOf(m_CimAlg));
		if  (m_BlockInband!= Short.MIN_VALUE)
				htColsAndValues.put(getColumnInfo("BLOCK_INBAND"), String.valueOf(m_BlockInband));
	}

	/**
	 * Inserts into the db using the connection passed.
	 * @param con - valid db connection
	 * @return true if row inserted , else false
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException  {
	htColsAndValues.clear();

		// No key check: an object with every field unset leaves an empty column map, and what
		// happens then depends on DBQueryAssistant.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_FABSMI_PROBE_POLICY", con, htColsAndValues);
	}

    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException{

        if (con == null || htinput == null)
          throw new SQLException("ERROR invalid input");


       // htinput is inserted as given; its keys must be column info objects from getColumnInfo.
       return DBQueryAssistant.performInsert("T_RES_FABSMI_PROBE_POLICY", con, htinput);
	}


	/**
	 * Always fails, as this table has no primary key to build the where clause from.
     * @return - number of rows updated
     */
	@Override
	public int update(DBConnection con) throws SQLException{
	htColsAndValues.clear();
	// No condition is ever added after this, so the size check below always throws.
	htWhereClause.clear();

		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) 
		    throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_FABSMI_PROBE_POLICY", con, htColsAndValues, htWhereClause);
	}

    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {

        if (con == null || htinput == null)
          throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

        
		// The where map stays empty because this table defines no key, so this always throws and
		// no SQL is issued.
		if (htWhereClause.size() == 0) 
    	    throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_FABSMI_PROBE_POLICY", con, htinput, htWhereClause);
    }


	/**
	 * Always fails, as this table has no primary key to build the where clause from.
     * @return - number of rows deleted
     */
	@Override
	public int delete(DBConnection con) throws SQLException {
	htWhereClause.clear();

		// Always throws; use the static deletes with explicit conditions to remove rows.
		if (htWhereClause.size() == 0) 
		    throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_FABSMI_PROBE_POLICY", con, htWhereClause);
	}

       @Override
       public int delete(DBConnection con, Hashtable htinput) throws SQLException
       {
       if (con == null || htinput == null)
       throw new SQLException("ERROR invalid input");

        htWhereClause.clear();

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_RES_FABSMI_PROBE_POLICY", con, htWhereClause);
       }


	/**
	 * Always fails, as this table has no primary key to build the where clause from.
     * @return true if succeeded
     */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException  {
	htWhereClause.clear();

		// Always throws before any query runs, so the code below is never reached.
		if (htWhereClause.size() == 0) 
		    throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs=null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_FABSMI_PROBE_POLICY", con, htWhereClause, null);
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		}
		finally {
			if (DBrs != null)
			DBrs.getStatement().close();
		}
		return res;
	}
	
	public static FabsmiProbePolicy retrieve(DBConnection con, Hashtable htinput) 
	throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		
		// Nothing from htinput is copied in, so the check below always throws; use getCursor with
		// a where clause to read rows.
		Hashtable htWhereClause = new Hashtable();
		FabsmiProbePolicy el = null;

		if (htWhereClause.size() == 0) 
		    throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		DBResultSet DBrs=null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_FABSMI_PROBE_POLICY", con, htWhereClause, null);
			if (DBrs.next()) {
				el = new FabsmiProbePolicy();
				el.setFields(con, DBrs);
			}
		}
		finally {
			if (DBrs != null)
			DBrs.getStatement().close();
		}
		return el;
	}

	/**
	 * The only update path that works for this table, because the caller supplies the conditions.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) 
	throws SQLException
	{
		if (con == null || htinput == null || htWhereClause == null )
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_RES_FABSMI_PROBE_POLICY", con, htinput, htWhereClause);
	}
	
	/**
	 * The only delete path that works for this table; the conditions come from the caller.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
	throws SQLException
	{
		if (con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performDelete("T_RES_FABSMI_PROBE_POLICY", con, htWhereClause);
	}
	
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs)
	 throws SQLException
	{
		// Each getter must match the column's SQL type; for example, SCHEDULE_ID is read as an
		// int.
		setFabsmiProbePolicyId(DBrs.getInt("FABSMI_PROBE_POLICY_ID")); 
		setScheduleId(DBrs.getInt("SCHEDULE_ID")); 
		setBeginEntityType(DBrs.getShort("BEGIN_ENTITY_TYPE")); 
		setCimAlg(DBrs.getShort("CIM_ALG")); 
		setBlockInband(DBrs.getShort("BLOCK_INBAND")); 
	}

    

}
