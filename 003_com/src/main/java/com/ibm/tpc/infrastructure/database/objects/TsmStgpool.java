package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTsmStgpoolTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class TsmStgpool extends TResTsmStgpoolTable{


    public static class TsmStgpoolCursor extends DBCursor {

        private TsmStgpool element = new TsmStgpool();
        private DBConnection    con;

        public TsmStgpoolCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_RES_TSM_STGPOOL", con, htWhereClause,columns);
            this.con = con;
        }
        public TsmStgpool getObject() throws SQLException {
            TsmStgpool el = null;
            if (DBrs != null) {
                el = new TsmStgpool();
                el.setFields(con, DBrs);
            }
            return el;
        }
        public TsmStgpool getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }
    /**
     * @param con
     * @param htWhereClause Hashtable containing the where clause entries
     * @param columns A vector containing the desired columns
     * @return A cursor object for the records
     * @throws SQLException
     *
     * @generated
     */
    public static TsmStgpoolCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return new TsmStgpoolCursor( con , htWhereClause , columns);
    }


    /**
     *
     * Constructor
     *
     * @generated
     */
    public TsmStgpool() {
        super();
        // Clear Table Object
        clear();
    }
    /**
     *
     * Constructor
     *
     * @param TsmStgpoolId (int)
     * @param TsmDevclassId (int)
     * @param StgpoolName (String)
     * @param Pooltype (String)
     * @param EstCapacityMb (double)
     * @param NextstgpoolId (int)
     * @param PctUtilized (double)
     * @param PctMigr (double)
     * @param PctLogical (double)
     * @param Description (String)
     * @param Maxscratch (int)
     * @param Numscratchused (int)
     * @param Detectable (short)
     * @param UpdateTimestamp (Timestamp)
     *
     * @generated
     */
    public TsmStgpool(int TsmStgpoolId, int TsmDevclassId, String StgpoolName, String Pooltype, double EstCapacityMb, int NextstgpoolId, double PctUtilized, double PctMigr, double PctLogical, String Description, int Maxscratch, int Numscratchused, short Detectable, java.sql.Timestamp UpdateTimestamp) {
        super();
        // Clear Table Object
        clear();
        // Initialize Table Object
        // Set Attributes in the Table Object
        m_TsmStgpoolId = TsmStgpoolId;
        m_TsmDevclassId = TsmDevclassId;
        m_StgpoolName = StgpoolName;
        m_Pooltype = Pooltype;
        m_EstCapacityMb = EstCapacityMb;
        m_NextstgpoolId = NextstgpoolId;
        m_PctUtilized = PctUtilized;
        m_PctMigr = PctMigr;
        m_PctLogical = PctLogical;
        m_Description = Description;
        m_Maxscratch = Maxscratch;
        m_Numscratchused = Numscratchused;
        m_Detectable = Detectable;
        m_UpdateTimestamp = UpdateTimestamp;
    }
    //Private method to set all the Non-Key values ..
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        if(m_TsmStgpoolId != java.lang.Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TSM_STGPOOL_ID") , String.valueOf(m_TsmStgpoolId));
        if(m_Pooltype != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("POOLTYPE") , m_Pooltype);
        if(m_EstCapacityMb != java.lang.Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("EST_CAPACITY_MB") , String.valueOf(m_EstCapacityMb));
        if(m_NextstgpoolId != java.lang.Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("NEXTSTGPOOL_ID") , String.valueOf(m_NextstgpoolId));
        if(m_PctUtilized != java.lang.Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PCT_UTILIZED") , String.valueOf(m_PctUtilized));
        if(m_PctMigr != java.lang.Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PCT_MIGR") , String.valueOf(m_PctMigr));
        if(m_PctLogical != java.lang.Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PCT_LOGICAL") , String.valueOf(m_PctLogical));
        if(m_Description != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("DESCRIPTION") , m_Description);
        if(m_Maxscratch != java.lang.Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MAXSCRATCH") , String.valueOf(m_Maxscratch));
        if(m_Numscratchused != java.lang.Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("NUMSCRATCHUSED") , String.valueOf(m_Numscratchused));
        if(m_Detectable != java.lang.Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("DETECTABLE") , String.valueOf(m_Detectable));
        if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP") , m_UpdateTimestamp);
    }

    /**
     *
     * Inserts an Table  into its mapped database system table
     * using the accessor attributes
     * @param con Database Connection Object
     * @throws SQLException returns a SQLException
     * @return true if the operation succeeds, otherwise false
     *
     * @generated
     */
    public boolean insert(com.ibm.tpc.infrastructure.database.DBConnection con) throws SQLException {
        htColsAndValues.clear();
        if(m_TsmDevclassId != java.lang.Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TSM_DEVCLASS_ID") , String.valueOf(m_TsmDevclassId));
        else
            throw new SQLException("ERROR: key TSM_DEVCLASS_ID not found");
        if(m_StgpoolName != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("STGPOOL_NAME") , m_StgpoolName);
        else
            throw new SQLException("ERROR: key STGPOOL_NAME not found");
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_TSM_STGPOOL",con, htColsAndValues);
    }

    /**
     *
     * Inserts a Table into its mapped database system table using the
     * column-value pairs in the input hashtable.
     * @param con Database Connection Object
     * @param htinput Contains column-value pairs for insertion
     * @throws SQLException returns a SQLException
     * @return true if operation is succesful, otherwise false
     *
     * @generated
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        if(con == null || htinput == null) throw new SQLException("ERROR invalid input");
		
        if (htinput.get(getColumnInfo("TSM_DEVCLASS_ID"))== null)
            throw new SQLException(" ERROR: key TSM_DEVCLASS_ID not found");
        if (htinput.get(getColumnInfo("STGPOOL_NAME"))== null)
            throw new SQLException(" ERROR: key STGPOOL_NAME not found");
        return DBQueryAssistant.performInsert("T_RES_TSM_STGPOOL",con, htinput);
    }

    /**
     *
     * Updates TsmStgpool in its mapped database system table using the
     * accessor attributes
     * @param con Database Connection Object
     * @throws SQLException returns a SQLException
     * @return Number of rows affected
     *
     * @generated
     */
    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        htWhereClause.clear();
        if(m_TsmDevclassId != java.lang.Integer.MIN_VALUE)
             htWhereClause.put(getColumnInfo("TSM_DEVCLASS_ID") , String.valueOf(m_TsmDevclassId));
        else
            throw new SQLException("ERROR: key TSM_DEVCLASS_ID not found");
        if(m_StgpoolName != DBConstants.INVALID_STRING_VALUE)
             htWhereClause.put(getColumnInfo("STGPOOL_NAME") , m_StgpoolName);
        else
            throw new SQLException("ERROR: key STGPOOL_NAME not found");
        setNonKeyValues(htColsAndValues);
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_RES_TSM_STGPOOL",con, htColsAndValues, htWhereClause);

    }

    /**
     *
     * Updates a Table in its mapped database system table using the
     * column-value pairs in the input hashtable.
     * @param con Database Connection Object
     * @param htinput Contains column-value pairs for update
     * @throws SQLException returns a SQLException
     * @return Number of rows affected
     *
     * @generated
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if(con == null || htinput == null) throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
		
        if (htinput.get(getColumnInfo("TSM_DEVCLASS_ID"))== null)
            throw new SQLException(" ERROR: key TSM_DEVCLASS_ID not found");
        htWhereClause.put(getColumnInfo("TSM_DEVCLASS_ID"), htinput.get(getColumnInfo("TSM_DEVCLASS_ID")));
        if (htinput.get(getColumnInfo("STGPOOL_NAME"))== null)
            throw new SQLException(" ERROR: key STGPOOL_NAME not found");
        htWhereClause.put(getColumnInfo("STGPOOL_NAME"), htinput.get(getColumnInfo("STGPOOL_NAME")));
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_RES_TSM_STGPOOL",con, htinput, htWhereClause);
    }

    /**
     *
     * Deletes TsmStgpool from its mapped database system table using the
     * accessor attributes
     * @param con Database Connection Object
     * @throws SQLException returns a SQLException
     * @return Number of rows affected
     *
     * @generated
     */
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if(m_TsmDevclassId != java.lang.Integer.MIN_VALUE)
             htWhereClause.put(getColumnInfo("TSM_DEVCLASS_ID") , String.valueOf(m_TsmDevclassId));
        else
            throw new SQLException("ERROR: key TSM_DEVCLASS_ID not found");
        if(m_StgpoolName != DBConstants.INVALID_STRING_VALUE)
             htWhereClause.put(getColumnInfo("STGPOOL_NAME") , m_StgpoolName);
        else
            throw new SQLException("ERROR: key STGPOOL_NAME not found");
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_RES_TSM_STGPOOL",con, htWhereClause);
    }

    /**
     *
     * Deletes a Table from its mapped database system table using the
     * column-value pairs in the input hashtable.
     * @param con Database Connection Object
     * @param htinput Contains column-value pairs for deletion
     * @throws SQLException returns a SQLException
     * @return Number of rows affected
     *
     * @generated
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if(con == null || htinput == null) throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
		
        if (htinput.get(getColumnInfo("TSM_DEVCLASS_ID"))== null)
            throw new SQLException(" ERROR: key TSM_DEVCLASS_ID not found");
        htWhereClause.put(getColumnInfo("TSM_DEVCLASS_ID"), htinput.get(getColumnInfo("TSM_DEVCLASS_ID")));
        if (htinput.get(getColumnInfo("STGPOOL_NAME"))== null)
            throw new SQLException(" ERROR: key STGPOOL_NAME not found");
        htWhereClause.put(getColumnInfo("STGPOOL_NAME"), htinput.get(getColumnInfo("STGPOOL_NAME")));
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_RES_TSM_STGPOOL",con, htWhereClause);
    }

    /**
     *
     * Loads by primary key an Table from its mapped database system table
     * into its corresponding accessor attributes
     * @param con Database Connection Object
     * @throws SQLException returns a SQLException
     * @return true if the operation succeeds, otherwise false
     *
     * @generated
     */
    public boolean retrieve(com.ibm.tpc.infrastructure.database.DBConnection con) throws SQLException {
        htWhereClause.clear();
        if(m_TsmDevclassId != java.lang.Integer.MIN_VALUE)
             htWhereClause.put(getColumnInfo("TSM_DEVCLASS_ID") , String.valueOf(m_TsmDevclassId));
        else
            throw new SQLException("ERROR: key TSM_DEVCLASS_ID not found");
        if(m_StgpoolName != DBConstants.INVALID_STRING_VALUE)
             htWhereClause.put(getColumnInfo("STGPOOL_NAME") , m_StgpoolName);
        else
            throw new SQLException("ERROR: key STGPOOL_NAME not found");
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs  = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TSM_STGPOOL",con, htWhereClause, null);
            if (DBrs.next())
             {
                setFields(con, DBrs);
                res = true;
             }
        } finally {
           if(DBrs != null)
                DBrs.getStatement().close();
        }
        return res;        
    }

    /**
     *
     * Loads by primary key a Table from its mapped database system table
     * using the column-value pairs in the input hashtable.
     * @param con Database Connection Object
     * @param htinput Contains the primary key column-value pairs
     * @throws SQLException returns a SQLException
     * @return the loaded object, or null if no row matches
     *
     * @generated
     */
    public static TsmStgpool retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if(con == null || htinput == null) throw new SQLException("ERROR invalid input");
        Hashtable htWhereClause = new Hashtable();
        TsmStgpool el = null;
        if (htinput.get(getColumnInfo("TSM_DEVCLASS_ID")) == null)
            throw new SQLException(" ERROR: key TSM_DEVCLASS_ID not found");
        htWhereClause.put(getColumnInfo("TSM_DEVCLASS_ID"), htinput.get(getColumnInfo("TSM_DEVCLASS_ID")));
        if (htinput.get(getColumnInfo("STGPOOL_NAME")) == null)
            throw new SQLException(" ERROR: key STGPOOL_NAME not found");
        htWhereClause.put(getColumnInfo("STGPOOL_NAME"), htinput.get(getColumnInfo("STGPOOL_NAME")));
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs  = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TSM_STGPOOL",con,htWhereClause, null);		
            if (DBrs.next()) {
                el = new TsmStgpool();
                el.setFields(con, DBrs);
            }
        } finally {
           if(DBrs != null)
             DBrs.getStatement().close();
        }
        return el;
    }

    /**
     *
     * Updates its mapped database system table using the
     * column-value pairs in the input hashtable and the given where clause
     * @param con Database Connection Object
     * @param htWhereClause The HashTable containing the WHERE clause
     * @param htinput Contains column-value pairs for update
     * @throws SQLException returns a SQLException
     * @return int Number of rows affected
     *
     * @generated
     */
    public static int update(DBConnection con,Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        if(con == null || htinput == null || htWhereClause == null) 	
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performUpdate("T_RES_TSM_STGPOOL",con, htinput, htWhereClause);
    }

    /**
     *
     * Deletes from its DB-mapped table based on the where clause
     * @param con Database Connection Object
     * @param htWhereClause The HashTable containing the WHERE clause
     * @throws SQLException returns a SQLException
     * @return Number of rows affected
     *
     * @generated
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        if(con == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performDelete("T_RES_TSM_STGPOOL", con,htWhereClause);
    }

    /**
     *
     * Sets the values in the attributes from a ResultSet
     * @param con Database Connection Object
     * @param DBrs The DBResultSet to be used to set the attributes
     * @throws SQLException returns a SQLException
     *
     * @generated
     */
    protected void setFields(com.ibm.tpc.infrastructure.database.DBConnection con, com.ibm.tpc.infrastructure.database.DBResultSet DBrs) throws SQLException {
        // get the results from the RS 
         setTsmStgpoolId(DBrs.getInt("TSM_STGPOOL_ID"));
        // get the results from the RS 
         setTsmDevclassId(DBrs.getInt("TSM_DEVCLASS_ID"));
        // get the results from the RS 
         setStgpoolName(DBrs.getString("STGPOOL_NAME"));
        // get the results from the RS 
         setPooltype(DBrs.getString("POOLTYPE"));
        // get the results from the RS 
         setEstCapacityMb(DBrs.getDouble("EST_CAPACITY_MB"));
        // get the results from the RS 
         setNextstgpoolId(DBrs.getInt("NEXTSTGPOOL_ID"));
        // get the results from the RS 
         setPctUtilized(DBrs.getDouble("PCT_UTILIZED"));
        // get the results from the RS 
         setPctMigr(DBrs.getDouble("PCT_MIGR"));
        // get the results from the RS 
         setPctLogical(DBrs.getDouble("PCT_LOGICAL"));
        // get the results from the RS 
         setDescription(DBrs.getString("DESCRIPTION"));
        // get the results from the RS 
         setMaxscratch(DBrs.getInt("MAXSCRATCH"));
        // get the results from the RS 
         setNumscratchused(DBrs.getInt("NUMSCRATCHUSED"));
        // get the results from the RS 
         setDetectable(DBrs.getShort("DETECTABLE"));
        // get the results from the RS 
         setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    }

}
