package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTsmUniqueNameTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 ****************************************************************************** 
 * 
 * @table T_RES_TSM_UNIQUE_NAME
 * 
 * @generated
 ******************************************************************************
 */
public class TsmUniqueName extends TResTsmUniqueNameTable{


    public static class TsmUniqueNameCursor extends DBCursor {

        private TsmUniqueName element = new TsmUniqueName();
        private DBConnection    con;

        public TsmUniqueNameCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_RES_TSM_UNIQUE_NAME", con, htWhereClause,columns);
            this.con = con;
        }
        public TsmUniqueName getObject() throws SQLException {
            TsmUniqueName el = null;
            if (DBrs != null) {
                el = new TsmUniqueName();
                el.setFields(con, DBrs);
            }
            return el;
        }
        public TsmUniqueName getAttributes() throws SQLException {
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
    public static TsmUniqueNameCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return new TsmUniqueNameCursor( con , htWhereClause , columns);
    }


    /**
     *
     * Constructor
     *
     * @generated
     */
    public TsmUniqueName() {
        super();
        // Clear Table Object
        clear();
    }
    /**
     *
     * Constructor
     *
     * @param Name (String)
     * @param TsmUniqueNameId (int)
     *
     * @generated
     */
    public TsmUniqueName(String Name, int TsmUniqueNameId) {
        super();
        // Clear Table Object
        clear();
        // Initialize Table Object
        // Set Attributes in the Table Object
        m_Name = Name;
        m_TsmUniqueNameId = TsmUniqueNameId;
    }
    //Private method to set all the Non-Key values ..
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        if(m_TsmUniqueNameId != java.lang.Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TSM_UNIQUE_NAME_ID") , String.valueOf(m_TsmUniqueNameId));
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
        if(m_Name != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("NAME") , m_Name);
        else
            throw new SQLException("ERROR: key NAME not found");
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_TSM_UNIQUE_NAME",con, htColsAndValues);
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
		
        if (htinput.get(getColumnInfo("NAME"))== null)
            throw new SQLException(" ERROR: key NAME not found");
        return DBQueryAssistant.performInsert("T_RES_TSM_UNIQUE_NAME",con, htinput);
    }

    /**
     *
     * Updates TsmUniqueName in its mapped database system table using the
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
        if(m_Name != DBConstants.INVALID_STRING_VALUE)
             htWhereClause.put(getColumnInfo("NAME") , m_Name);
        else
            throw new SQLException("ERROR: key NAME not found");
        setNonKeyValues(htColsAndValues);
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_RES_TSM_UNIQUE_NAME",con, htColsAndValues, htWhereClause);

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
		
        if (htinput.get(getColumnInfo("NAME"))== null)
            throw new SQLException(" ERROR: key NAME not found");
        htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_RES_TSM_UNIQUE_NAME",con, htinput, htWhereClause);
    }

    /**
     *
     * Deletes TsmUniqueName from its mapped database system table using the
     * accessor attributes
     * @param con Database Connection Object
     * @throws SQLException returns a SQLException
     * @return Number of rows affected
     *
     * @generated
     */
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if(m_Name != DBConstants.INVALID_STRING_VALUE)
             htWhereClause.put(getColumnInfo("NAME") , m_Name);
        else
            throw new SQLException("ERROR: key NAME not found");
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_RES_TSM_UNIQUE_NAME",con, htWhereClause);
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
		
        if (htinput.get(getColumnInfo("NAME"))== null)
            throw new SQLException(" ERROR: key NAME not found");
        htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_RES_TSM_UNIQUE_NAME",con, htWhereClause);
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
        if(m_Name != DBConstants.INVALID_STRING_VALUE)
             htWhereClause.put(getColumnInfo("NAME") , m_Name);
        else
            throw new SQLException("ERROR: key NAME not found");
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs  = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TSM_UNIQUE_NAME",con, htWhereClause, null);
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
    public static TsmUniqueName retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if(con == null || htinput == null) throw new SQLException("ERROR invalid input");
        Hashtable htWhereClause = new Hashtable();
        TsmUniqueName el = null;
        if (htinput.get(getColumnInfo("NAME")) == null)
            throw new SQLException(" ERROR: key NAME not found");
        htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
        if(htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs  = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TSM_UNIQUE_NAME",con,htWhereClause, null);		
            if (DBrs.next()) {
                el = new TsmUniqueName();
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
        return DBQueryAssistant.performUpdate("T_RES_TSM_UNIQUE_NAME",con, htinput, htWhereClause);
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
        return DBQueryAssistant.performDelete("T_RES_TSM_UNIQUE_NAME", con,htWhereClause);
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
         setName(DBrs.getString("NAME"));
        // get the results from the RS 
         setTsmUniqueNameId(DBrs.getInt("TSM_UNIQUE_NAME_ID"));
    }

}
