package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewSwitch2hostTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_VIEW_SWITCH2HOST. Unset fields hold Integer.MIN_VALUE, Short.MIN_VALUE for
 * DETECTABLE, or DBConstants.INVALID_STRING_VALUE for HOST_URL. Unset fields are omitted from
 * inserts.
 */
public class Switch2host extends  TViewSwitch2hostTable{

    /**
     * Cursor over matching rows, giving either a fresh object per row or one reused object.
     */
    public static class Switch2hostCursor extends DBCursor
    {
        /**
         * Refilled by every getAttributes call, so references to it change as the cursor moves.
         */
        private Switch2host element = new Switch2host();
        private DBConnection con;
        public Switch2hostCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            super("T_VIEW_SWITCH2HOST",con,htWhereClause,columns);
            this.con=con;
        }
        /**
         * Returns a new object per call, safe to keep after advancing. Returns null when there is
         * no result set.
         */
        public Switch2host getObject() throws SQLException{
            Switch2host el = null;
            if (DBrs != null)
            {
                el = new Switch2host();
                el.setFields(con,DBrs);
            }
            return el;
        }
        /**
         * Reuses the shared element. The next row overwrites what an earlier caller received.
         * Returns null when there is no result set.
         */
        public Switch2host getAttributes() throws SQLException
        {
            if (DBrs != null)
            {
                element.setFields(con,DBrs);
                return element;
            }
            else
                return null;
        }
    }
/**
 * cursor over the rows of T_VIEW_SWITCH2HOST matching the where clause
 * @param con database connection
 * @param htWhereClause criteria, key - column name and value - column value
 * @param columns columns to select
 * @return Switch2hostCursor
 */
    public static Switch2hostCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{
        return new Switch2hostCursor(con,htWhereClause,columns);
    }
    
    
/**
 * Constructor - clear all values i.e . set values to constants defined in DBConstants
 */
    public Switch2host()
    {
        // Puts every field at its unset sentinel.
        clear();
    }

/**
 * Constructor - initialize column values
 * @see #setHostId(int)
 * @see #setHostUrl(String)
 * @see #setHostPortId(int)
 * @see #setSwitchId(int)
 * @see #setPort2portId(int)
 * @see #setDetectable(short)
 * @see #setSwitchPortId(int)
 * @see com.ibm.tpc.infrastructure.database.DBConstants
 */
    public Switch2host(
        int HostId,String HostUrl,int HostPortId,int SwitchId,int Port2portId,short Detectable,int SwitchPortId)
    {
        // clear() runs before the assignments, so the object starts from the sentinel state.
        // Passing a sentinel value, for example Short.MIN_VALUE for Detectable, leaves that column
        // unset.
        clear();
        m_HostId=HostId;
        m_HostUrl=HostUrl;
        m_HostPortId=HostPortId;
        m_SwitchId=SwitchId;
        m_Port2portId=Port2portId;
        m_Detectable=Detectable;
        m_SwitchPortId=SwitchPortId;
    }
/**
 * set values other than primary keys(non-key values) from the one which are set in the object into the hashtable.
 * @param htColsAndValues hashtable to be populated with all non-key values set in the object.
 */    
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // Each column is added only when its field differs from its type's sentinel. An object
        // with only HostId=5 yields a single HOST_ID="5" entry.
        if (m_HostId != Integer.MIN_VALUE)
            htColsAndValues.put(this.getColumnInfo("HOST_ID"),String.valueOf(m_HostId));
        if (m_HostUrl != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(this.getColumnInfo("HOST_URL"),m_HostUrl);
        if (m_HostPortId != Integer.MIN_VALUE)
            htColsAndValues.put(this.getColumnInfo("HOST_PORT_ID"),String.valueOf(m_HostPortId));
        if (m_SwitchId != Integer.MIN_VALUE)
            htColsAndValues.put(this.getColumnInfo("SWITCH_ID"),String.valueOf(m_SwitchId));
        if (m_Port2portId != Integer.MIN_VALUE)
            htColsAndValues.put(this.getColumnInfo("PORT2PORT_ID"),String.valueOf(m_Port2portId));
        // DETECTABLE is a short, so its sentinel is Short.MIN_VALUE rather than Integer.MIN_VALUE.
        if (m_Detectable != Short.MIN_VALUE)
            htColsAndValues.put(this.getColumnInfo("DETECTABLE"),String.valueOf(m_Detectable));
        if (m_SwitchPortId != Integer.MIN_VALUE)
            htColsAndValues.put(this.getColumnInfo("SWITCH_PORT_ID"),String.valueOf(m_SwitchPortId));
    }
    
/**
 * Inserts the values set in the object as a row in T_VIEW_SWITCH2HOST table in the database.
 * @param con database connection
 * @return result of the insert, throws SQLException on failure.
 * @exception java.sql.SQLException
 */
    public boolean insert(DBConnection con) throws SQLException
    {
        // The inherited map is cleared first so values from an earlier insert or update do not
        // carry over.
        htColsAndValues.clear();
        this.setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_VIEW_SWITCH2HOST",con,htColsAndValues);
    }

/**
 * Inserts a row in T_VIEW_SWITCH2HOST table in the database. The value for each column is taken as a key-value pair
 * from the hashtable
 * @param con database connection
 * @param htinput key - contains column name and value is the column value
 * @return result of the insert, throws SQLException on failure.
 * @exception java.sql.SQLException
 */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        // Null input is rejected as an SQLException before the helper sees it.
        if(con==null || htinput == null){
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performInsert("T_VIEW_SWITCH2HOST",con,htinput);
    }
    
/**
 * Not supported: T_VIEW_SWITCH2HOST has no primary keys, so this always throws SQLException.
 * @param con database connection
 * @exception java.sql.SQLException
 */
    public int update(DBConnection con) throws SQLException
    {
        // The where clause is cleared and never filled, because the table has no key columns. The
        // check below always throws, and the setNonKeyValues work has no effect.
        htColsAndValues.clear();
        htWhereClause.clear();
        this.setNonKeyValues(htColsAndValues);
        
        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        return DBQueryAssistant.performUpdate("T_VIEW_SWITCH2HOST",con,htColsAndValues,htWhereClause);
    }    

/**
 * Not supported: T_VIEW_SWITCH2HOST has no primary keys, so this always throws SQLException.
 * @param con database connection
 * @param htinput key - contains column name and value is the column value
 * @exception java.sql.SQLException
 */
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con==null || htinput == null){
            throw new SQLException("ERROR invalid input");
        }
        // The where clause is always empty after this line, so the method always throws and
        // htinput is not used.
        htWhereClause.clear();
        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        return DBQueryAssistant.performUpdate("T_VIEW_SWITCH2HOST",con,htinput,htWhereClause);
    }    

/**
 * Not supported: T_VIEW_SWITCH2HOST has no primary keys, so this always throws SQLException.
 * @param con database connection
 * @exception java.sql.SQLException
 */
    public int delete(DBConnection con) throws SQLException
    {
        // An empty where clause makes this throw before performDelete is reached.
        htWhereClause.clear();
        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        return DBQueryAssistant.performDelete("T_VIEW_SWITCH2HOST",con,htWhereClause);
    }    

/**
 * Not supported: T_VIEW_SWITCH2HOST has no primary keys, so this always throws SQLException.
 * @param con database connection
 * @param htinput key - contains column name and value is the column value
 * @exception java.sql.SQLException
 */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con==null || htinput == null){
            throw new SQLException("ERROR invalid input");
        }
        // After the null checks, the where clause is emptied and the method always throws.
        htWhereClause.clear();

        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        return DBQueryAssistant.performDelete("T_VIEW_SWITCH2HOST",con,htWhereClause);
    }    
/**
 * Not supported: T_VIEW_SWITCH2HOST has no primary keys, so this always throws SQLException.
 * @param con database connection
 * @exception java.sql.SQLException
 */
        public boolean retrieve(DBConnection con) throws SQLException
        {
            // The where clause is always empty, so this throws before any query.
            htWhereClause.clear();
            if(htWhereClause.size()==0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
        
            DBResultSet DBrs=null;
            boolean res=false;
            try{
                DBrs = DBQueryAssistant.performRetrieve("T_VIEW_SWITCH2HOST",con,htWhereClause,null);
                if (DBrs.next())
                {
                    this.setFields(con,DBrs);
                    res=true;
                }
            }finally{
                // Guards against a null DBrs when performRetrieve throws, so finally does not mask
                // that exception. Closing the statement releases the result set too.
                if(DBrs!=null)
                    DBrs.getStatement().close();
            }
            return res;
        }
/**
 * Not supported: T_VIEW_SWITCH2HOST has no primary keys, so this always throws SQLException.
 * @param con database connection
 * @param htinput key - contains column name and value is the column value
 * @exception java.sql.SQLException
 */
    public static Switch2host retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con==null || htinput == null){
            throw new SQLException("ERROR invalid input");
        }
        // This local map is never filled from htinput, so the size check always throws.
        Hashtable htWhereClause = new Hashtable();
        Switch2host el=null;
        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs=null;

        try{
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_SWITCH2HOST",con,htWhereClause,null);
        
            if (DBrs.next())
            {
                el = new Switch2host();
                el.setFields(con,DBrs);
            }
        }finally{
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return el;
        
    }

/**
* Update rows in T_VIEW_SWITCH2HOST table w.r.t the key-value pairs in the 
 * hashtables - keys are column names.
 * @param con database connection
 * @param htinput contains new values for columns. Key - contains column name and value is the column value
 * @param htWhereClause contains criteria. Key - contains column name and value is the column value pair
 * @return number of rows updated, throws SQLException on failure.
 * @exception java.sql.SQLException
 */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
        // Null maps are rejected. Their contents, including an empty where clause, go unchecked to
        // performUpdate.
        if(con==null || htinput == null || htWhereClause == null){
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_VIEW_SWITCH2HOST",con,htinput,htWhereClause);
    }    

/**
 * Delete row(s) from T_VIEW_SWITCH2HOST as per value of the key-value pair of the hashtable.
 * @param con database connection
 * @param htWhereClause key - contains column name and value is the column value
 * @return number of rows deleted, throws SQLException on failure.
 * @exception java.sql.SQLException
 */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        // Only null is rejected here. The scope of a delete with an empty where clause is decided
        // by performDelete.
        if(con==null || htWhereClause == null){
            throw new SQLException("ERROR invalid input");
        }

        return DBQueryAssistant.performDelete("T_VIEW_SWITCH2HOST",con,htWhereClause);
    }    
    
    /**
     * Populates the fields of this object from the current row of the result set.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
    // Each setter takes the value read by column name. HOST_URL uses getString and DETECTABLE uses
    // getShort to match the field types.
    setHostId(DBrs.getInt("HOST_ID"));
    setHostUrl(DBrs.getString("HOST_URL"));
    setHostPortId(DBrs.getInt("HOST_PORT_ID"));
    setSwitchId(DBrs.getInt("SWITCH_ID"));
    setPort2portId(DBrs.getInt("PORT2PORT_ID"));
    setDetectable(DBrs.getShort("DETECTABLE"));
    setSwitchPortId(DBrs.getInt("SWITCH_PORT_ID"));
    }
    
}
