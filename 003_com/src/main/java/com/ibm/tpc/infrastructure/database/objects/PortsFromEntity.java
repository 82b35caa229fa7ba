/*
 * Maps rows of T_VIEW_PORTS_FROM_ENTITY to objects with five fields and runs inserts, updates,
 * deletes and reads through DBQueryAssistant. Instance methods first clear the inherited
 * hashtables htColsAndValues and htWhereClause, then fill them from the set fields. No column is
 * put into a where clause, so the instance update, delete and retrieve methods and the static
 * retrieve throw before any query is sent. Rows are written through insert, or changed and removed
 * through the static update and deletes with a caller-built where clause; they are read through
 * getCursor, whose cursor fills objects via setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewPortsFromEntityTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Implementation class for the table T_VIEW_PORTS_FROM_ENTITY.
 * The table has no primary key columns, so every key based operation fails.
 */
public class PortsFromEntity extends TViewPortsFromEntityTable
{
    /**
     * Cursor over the rows matching a where clause and column list, both handed to DBCursor; it
     * turns the current row DBrs into PortsFromEntity objects.
     */
    public static class PortsFromEntityCursor extends DBCursor
    {
        private DBConnection con;
        /**
         * One reusable object that getAttributes refills on every call.
         */
        private PortsFromEntity element = new PortsFromEntity();
        public PortsFromEntityCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException 
        {
            // calls parent constructor
            super("T_VIEW_PORTS_FROM_ENTITY",con,htWhereClause,columns);
            // Kept here because setFields needs the connection for each row.
            this.con = con;
        }
        /**
         * Builds a fresh object for the current row on each call, so earlier results stay valid
         * after the cursor moves; returns null when DBrs is null.
         */
        public PortsFromEntity getObject() throws SQLException
        {
            PortsFromEntity el = null;
            if (DBrs != null)
            {
                el = new PortsFromEntity();
                el.setFields(con,DBrs);
            }
            return el;
        }

        /**
         * Refills and returns the shared element, so an object from an earlier call changes when
         * this is called again; use getObject to keep several rows.
         */
        public PortsFromEntity getAttributes() throws SQLException
        {
            if (DBrs != null)
            {
                element.setFields(con,DBrs);
                return element;
            }
            else
            {
                return null;
            }
        }
    }
    public static PortsFromEntityCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException 
    {
        return new PortsFromEntityCursor(con, htWhereClause,columns);
    }

    public PortsFromEntity()
    {
        super();
        this.clear();
    }

    /**
     * Constructor for PortsFromEntity.
     */
    public PortsFromEntity(
                String Type,
                int PortId1,
                int PortId2,
                String PrefixId,
                int EntityId)
    {
        super();
        this.clear();

        // Fields are assigned after clear(), so the passed values win; passing Integer.MIN_VALUE
        // or DBConstants.INVALID_STRING_VALUE leaves a field counted as unset by setNonKeyValues.
        m_Type = Type;
    
        m_PortId1 = PortId1;
    
        m_PortId2 = PortId2;
    
        m_PrefixId = PrefixId;
    
        m_EntityId = EntityId;
    
    }

    /**
     * Puts every set column value into the given table.
     **/
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // Fields still holding the unset sentinels are skipped; strings are compared by reference,
        // so only the sentinel object itself counts as unset. Ints are stored as decimal strings,
        // e.g. PortId1 of 42 becomes "42".
        if (m_Type != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("TYPE"),
           m_Type);

        if (m_PortId1 != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("PORT_ID1"),String.valueOf(m_PortId1));

        if (m_PortId2 != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("PORT_ID2"),String.valueOf(m_PortId2));

        if (m_PrefixId != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("PREFIX_ID"),
           m_PrefixId);

        if (m_EntityId != Integer.MIN_VALUE)
         htColsAndValues.put(getColumnInfo("ENTITY_ID"),String.valueOf(m_EntityId));

    }


    /**
    * @see TViewPortsFromEntityTable#insert(DBConnection)
    */
    @Override
    public boolean insert(DBConnection con) throws SQLException 
    
    {            
        // The map is an inherited field reused across calls, so entries left from an earlier
        // insert or update would otherwise be written again.
        htColsAndValues.clear();


        // Every column goes in as data since none is a key; with only TYPE and ENTITY_ID set, the
        // insert names just those two columns.
        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_VIEW_PORTS_FROM_ENTITY", con, htColsAndValues);
    }

    /**
    * @see TViewPortsFromEntityTable#insert(DBConnection,Hashtable)
    */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        if( (con == null) || (htinput == null ) )
          throw new SQLException("ERROR invalid input");

        // The caller's map goes to the insert unchanged, so its keys must be column info objects
        // like those getColumnInfo returns.
        return DBQueryAssistant.performInsert("T_VIEW_PORTS_FROM_ENTITY", con, htinput);

    }

    /**
    * @see TViewPortsFromEntityTable#update(DBConnection)
    */
    @Override
    public int update(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();

        htWhereClause.clear();

            // Values are gathered, but nothing is added to the where clause, so the size check
            // below throws before any update is sent.
            setNonKeyValues(htColsAndValues);


        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");


        return DBQueryAssistant.performUpdate("T_VIEW_PORTS_FROM_ENTITY", con, htColsAndValues, htWhereClause);
    }

    /**
    * @see TViewPortsFromEntityTable#update(DBConnection,Hashtable)
    */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        if( (con == null) || (htinput == null ) )
          throw new SQLException("ERROR invalid input");

        htWhereClause.clear();

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_VIEW_PORTS_FROM_ENTITY", con, htinput, htWhereClause);

    }

    /**
    * @see TViewPortsFromEntityTable#delete(DBConnection)
    */
    @Override
    public int delete(DBConnection con) throws SQLException 
    
    {            
        htWhereClause.clear();


        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_VIEW_PORTS_FROM_ENTITY", con, htWhereClause);

    }

    /**
    * @see TViewPortsFromEntityTable#delete(DBConnection,Hashtable)
    */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if( (con == null) || (htinput == null ) )
          throw new SQLException("ERROR invalid input");

        htWhereClause.clear();

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_VIEW_PORTS_FROM_ENTITY", con, htWhereClause);
    }

    /**
    * @see TViewPortsFromEntityTable#retrieve(DBConnection)
    */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException 
    
    {            
        htWhereClause.clear();


        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;

        boolean res = false;

        // Only the first row is used, and the finally block closes the statement behind the result
        // set even when setFields throws.
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_PORTS_FROM_ENTITY", con, htWhereClause, null);

            if (DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }

        }
        finally
        {
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;

    }

    public static PortsFromEntity retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if( (con == null) || (htinput == null ) )
          throw new SQLException("ERROR invalid input");

        // A fresh local where clause that nothing fills, so the size check below throws for any
        // input.
        Hashtable htWhereClause = new Hashtable();

        PortsFromEntity el = null;

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;

        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_PORTS_FROM_ENTITY", con, htWhereClause, null);

            if (DBrs.next())
            {
                el = new PortsFromEntity();

                el.setFields(con,DBrs);
            }

        }
        finally
        {
            if (DBrs != null)
                DBrs.getStatement().close();
        }

        return el;
    }

    /**
     * Passes both maps straight to performUpdate with no empty where-clause check, which makes it
     * the way to change rows of this table by a caller-chosen condition.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
        if( (con == null) || (htinput == null ) || (htWhereClause == null) )
          throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performUpdate("T_VIEW_PORTS_FROM_ENTITY", con, htinput, htWhereClause);

    }

    /**
     * The same pass-through for deletes, matching rows by the caller's where clause.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        if( (con == null) || (htWhereClause == null) )
          throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performDelete("T_VIEW_PORTS_FROM_ENTITY", con, htWhereClause);

    }

    /**
    * @see TViewPortsFromEntityTable#setFields(DBConnection,DBResultSet)
    */ 
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs)
                       throws SQLException
    {
        // Reads the five columns by name into the fields that insert and setNonKeyValues later
        // write back.
        setType(DBrs.getString("TYPE"));

        setPortId1(DBrs.getInt("PORT_ID1"));

        setPortId2(DBrs.getInt("PORT_ID2"));

        setPrefixId(DBrs.getString("PREFIX_ID"));

        setEntityId(DBrs.getInt("ENTITY_ID"));

    }

}
