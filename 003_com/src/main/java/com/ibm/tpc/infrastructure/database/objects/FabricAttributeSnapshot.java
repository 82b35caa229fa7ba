/*
 * Maps rows of T_RES_FABRIC_ATTRIBUTE_SNAPSHOT, keyed by FABRIC_WWN, to objects holding ACTIVE,
 * DETECTABLE and OPERATIONAL_STATUS values, and passes inserts, updates, deletes and lookups to
 * DBQueryAssistant. Instance methods fill the inherited htColsAndValues and htWhereClause maps
 * from the object's fields, clearing them first, so each call overwrites what the previous call on
 * the same object left there. The overloads that take a Hashtable use the caller's map instead and
 * only check that it holds a FABRIC_WWN entry. A nested cursor steps through query results, and
 * setFields copies the four columns of the current row into an object.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResFabricAttributeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class FabricAttributeSnapshot extends TResFabricAttributeSnapshotTable{

/**
 * Walks the rows of a query on this table, turning the row the cursor is on into a
 * FabricAttributeSnapshot.
 */
public static class FabricAttributeSnapshotCursor extends DBCursor
  {
    /**
     * Shared by every getAttributes call, so each call overwrites the object handed out by the
     * previous one.
     */
    private FabricAttributeSnapshot el = new FabricAttributeSnapshot();
    private DBConnection con;
    public FabricAttributeSnapshotCursor(DBConnection con,Hashtable htWhereClause,Vector cols) throws SQLException
    {
    	super("T_RES_FABRIC_ATTRIBUTE_SNAPSHOT",con,htWhereClause,cols);
    	this.con = con;
    }
    public FabricAttributeSnapshot getObject() throws SQLException
    {   FabricAttributeSnapshot el = null;
    	// DBrs comes from DBCursor; when it is null there is no result set and the method returns
    	// null.
    	if(DBrs!=null)
    	{	el = new FabricAttributeSnapshot();
    		el.setFields(con,DBrs);
    	}
    	return el;
    }
	/**
	 * Reuses el rather than allocating, so callers must copy any values they want to keep before
	 * moving to the next row.
	 */
	public FabricAttributeSnapshot getAttributes() throws SQLException
    {
    	if(DBrs!=null)
    	{   el.setFields(con,DBrs);
    		return el;
    	}
    	else
    		return null;
    }
  }
    public static FabricAttributeSnapshotCursor  getCursor(DBConnection con,Hashtable htWhereClause,Vector cols) throws SQLException
    {
    	return new FabricAttributeSnapshotCursor  (con,htWhereClause,cols);
    }
    public FabricAttributeSnapshot()
    {
        super();
        clear();
    }
    /**
     * Passing -32768 for a short value or Integer.MIN_VALUE for the status marks that column as
     * unset, so setNonKeyValues leaves it out of inserts and updates.
     */
    public FabricAttributeSnapshot(String FabricWwn,short Active,short Detectable,int OperationalStatus)
    {
        super();
        clear();
       	m_FabricWwn=FabricWwn;
       	m_Active=Active;
		m_Detectable=Detectable;
		m_OperationalStatus=OperationalStatus;
    }
    /**
     * Adds only columns whose field differs from its sentinel, and stores the values as strings.
     * Example: Active=1, Detectable=-32768 and OperationalStatus=2 put ACTIVE "1" and
     * OPERATIONAL_STATUS "2", while DETECTABLE is left out.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        	if(m_Active!=-32768)
        		htColsAndValues.put(getColumnInfo("ACTIVE"),String.valueOf(m_Active));
        	if(m_Detectable!=-32768)
        		htColsAndValues.put(getColumnInfo("DETECTABLE"),String.valueOf(m_Detectable));
        	if(m_OperationalStatus!=Integer.MIN_VALUE)
        		htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"),String.valueOf(m_OperationalStatus));
    }
    public boolean insert(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();
        // The key test uses != against DBConstants.INVALID_STRING_VALUE, so only that exact String
        // instance is treated as missing.
        if(m_FabricWwn!=DBConstants.INVALID_STRING_VALUE)
        { htColsAndValues.put(getColumnInfo("FABRIC_WWN"),m_FabricWwn);
          setNonKeyValues(htColsAndValues);
          return DBQueryAssistant.performInsert("T_RES_FABRIC_ATTRIBUTE_SNAPSHOT",con,htColsAndValues);
        }
        else
            throw new SQLException("ERROR: key FABRIC_WWN not found");
    }
    /**
     * Inserts the caller's map unchanged. Its keys must be the objects returned by getColumnInfo,
     * or the FABRIC_WWN lookup fails and the call throws.
     */
    public boolean insert(DBConnection con,Hashtable htinput) throws SQLException
    {
        if(con!=null&&htinput!=null)
        {   if(htinput.get(getColumnInfo("FABRIC_WWN"))!=null)
            return DBQueryAssistant.performInsert("T_RES_FABRIC_ATTRIBUTE_SNAPSHOT",con,htinput);
            else
            throw new SQLException(" ERROR: key FABRIC_WWN not found");
        }
        else
          throw new SQLException("ERROR invalid input");
    }

    /**
     * Targets the single row whose FABRIC_WWN equals this object's key, and sets only the non-key
     * columns that are not at their sentinels.
     */
    public int update(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();
        htWhereClause.clear();
        if(m_FabricWwn!=DBConstants.INVALID_STRING_VALUE)
            htWhereClause.put(getColumnInfo("FABRIC_WWN"),m_FabricWwn);
        else
            throw new SQLException("ERROR: key FABRIC_WWN not found");
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size()==0)
          throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_RES_FABRIC_ATTRIBUTE_SNAPSHOT",con,htColsAndValues,htWhereClause);
    }

    /**
     * The whole htinput map becomes the SET list, including its FABRIC_WWN entry. That key value
     * is also copied into the where clause, so the row is matched by the key and the key is
     * written back unchanged.
     */
    public int update(DBConnection con,Hashtable htinput) throws SQLException
    {
        if(con!=null&&htinput!=null)
        {
        htWhereClause.clear();
        if(htinput.get(getColumnInfo("FABRIC_WWN"))!=null)
            htWhereClause.put(getColumnInfo("FABRIC_WWN"),htinput.get(getColumnInfo("FABRIC_WWN")));
        else
            throw new SQLException(" ERROR: key FABRIC_WWN not found");
      if (htWhereClause.size()==0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_RES_FABRIC_ATTRIBUTE_SNAPSHOT",con,htinput,htWhereClause);
        }
        else
        throw new SQLException("ERROR invalid input");
    }


    /**
     * Deletes the row whose FABRIC_WWN equals this object's key; the other fields play no part.
     */
    public int delete(DBConnection con) throws SQLException
    {
        htWhereClause.clear();
        if(m_FabricWwn!=DBConstants.INVALID_STRING_VALUE)
            htWhereClause.put(getColumnInfo("FABRIC_WWN"),m_FabricWwn);
        else
            throw new SQLException("ERROR: key FABRIC_WWN not found");
        if (htWhereClause.size()==0)
          throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_RES_FABRIC_ATTRIBUTE_SNAPSHOT",con,htWhereClause);
    }

    /**
     * Only the FABRIC_WWN entry of htinput is used; any other entries are ignored.
     */
    public int delete(DBConnection con,Hashtable htinput) throws SQLException
    {
        if(con!=null&&htinput!=null)
        {
        htWhereClause.clear();
        if(htinput.get(getColumnInfo("FABRIC_WWN"))!=null)
            htWhereClause.put(getColumnInfo("FABRIC_WWN"),htinput.get(getColumnInfo("FABRIC_WWN")));
        else
            throw new SQLException(" ERROR: key FABRIC_WWN not found");
      if (htWhereClause.size()==0)
     	 throw new SQLException("Method does not work as no primary keys are specified for this table");
       return  DBQueryAssistant.performDelete("T_RES_FABRIC_ATTRIBUTE_SNAPSHOT",con,htWhereClause);
        }
        else
        throw new SQLException("ERROR invalid input");
    }
    /**
     * Fills this object from the first row matching its key and returns true, or returns false and
     * leaves the fields untouched when no row matches.
     */
    public boolean retrieve(  DBConnection con) throws SQLException
    {
        htWhereClause.clear();
        if(m_FabricWwn!=DBConstants.INVALID_STRING_VALUE)
            htWhereClause.put(getColumnInfo("FABRIC_WWN"),m_FabricWwn);
        else
            throw new SQLException("ERROR: key FABRIC_WWN not found");
        if (htWhereClause.size()==0)
          throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        boolean res = false;
        try{
          	DBrs=DBQueryAssistant.performRetrieve("T_RES_FABRIC_ATTRIBUTE_SNAPSHOT",con,htWhereClause,null);
            // Only the first row is read; any further matching rows are skipped.
            if(DBrs.next()) {
            setFields(con,DBrs);
            res = true;
            }
        }finally{
          // Runs in finally, so the statement is closed even if next or setFields throws.
          if (DBrs != null)
            DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Builds a local where clause, so the inherited maps of an existing instance are left alone.
     * Returns a new object, or null when no row matches.
     */
    public static FabricAttributeSnapshot retrieve(DBConnection con,Hashtable htinput) throws SQLException
    {
        if(con!=null&&htinput!=null)
        {
          Hashtable htWhereClause = new Hashtable();
          FabricAttributeSnapshot el = null;
          if(htinput.get(getColumnInfo("FABRIC_WWN"))!=null)
              htWhereClause.put(getColumnInfo("FABRIC_WWN"),htinput.get(getColumnInfo("FABRIC_WWN")));
          else
              throw new SQLException(" ERROR: key FABRIC_WWN not found");
          if (htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

          DBResultSet DBrs = null;
          try{
              	DBrs=DBQueryAssistant.performRetrieve("T_RES_FABRIC_ATTRIBUTE_SNAPSHOT",con,htWhereClause,null);
                if(DBrs.next()) {
                el = new FabricAttributeSnapshot();
    	        el.setFields(con,DBrs);
                }
            }finally{
               if (DBrs != null)
            DBrs.getStatement().close();
        }
          return el;
        }
        else
        throw new SQLException("ERROR invalid input");
    }

    /**
     * No key check is made here, so any where clause is accepted, and a broad one can update many
     * rows at once.
     */
    public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException
    {
      if(con!=null&&htinput!=null&&htWhereClause!=null)
      {
        return DBQueryAssistant.performUpdate("T_RES_FABRIC_ATTRIBUTE_SNAPSHOT",con,htinput,htWhereClause);
      }
      else
        throw new SQLException("ERROR invalid input");
    }

    /**
     * Deletes every row that matches the given where clause; an empty map is passed to
     * performDelete as it is.
     */
    public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException
    {
        if(con!=null&&htWhereClause!=null)
        {
        return  DBQueryAssistant.performDelete("T_RES_FABRIC_ATTRIBUTE_SNAPSHOT",con,htWhereClause);
        }
        else
        throw new SQLException("ERROR invalid input");
    }
   /**
    * Reads the four columns by name from the current row. Both the cursor and retrieve call it
    * after positioning DBrs on a row.
    */
   protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException
    {
     setFabricWwn(DBrs.getString("FABRIC_WWN"));
     setActive(DBrs.getShort("ACTIVE"));
     setDetectable(DBrs.getShort("DETECTABLE"));
     setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
    }
}
