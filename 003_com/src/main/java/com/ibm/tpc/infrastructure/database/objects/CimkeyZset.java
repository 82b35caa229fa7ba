/*
 * Maps rows of table T_RES_CIMKEY_ZSET to CimkeyZset objects and runs insert, update, delete and
 * retrieve through DBQueryAssistant. Each operation works either from the object's own fields or
 * from a caller's hashtable keyed by column info. The creation class name moves through the code
 * as a string and is turned into its numeric id with Normalizer before any write or match;
 * setFields turns the id back into the name after a read. Instance operations build their key
 * match from CIM_NAMESPACE_ID and ZSET_ID and clear the reused hashtables htColsAndValues and
 * htWhereClause first. A nested cursor normalizes a where clause and hands it to DBCursor for
 * row-by-row reads.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyZsetTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class CimkeyZset extends TResCimkeyZsetTable
{
	  /**
	   * Name form of the creation class. When non-null, insert, update, delete and retrieve
	   * replace m_CreationClassNameId with Normalizer's id for it, so the name wins over a
	   * separately set id.
	   */
	  private String m_CreationClassNameId_str;

	  public void setCreationClassName(String el)
	  {
	    m_CreationClassNameId_str = el;
	  }

	  public String getCreationClassName()
	  {
	    return m_CreationClassNameId_str;
	  }
	  public static class CimkeyZsetCursor extends DBCursor
	  {
	    /**
	     * Single object that getAttributes refills on every call, so a reference kept from an
	     * earlier row changes when the cursor moves on; getObject returns a fresh object instead.
	     */
	    private CimkeyZset element = new CimkeyZset();
	    private DBConnection con;

	    /**
	     * Rewrites the caller's hashtable in place, replacing the creation class name string with
	     * its id as a decimal string. If Normalizer returns 7, the entry becomes "7". The value
	     * must be a String or the cast fails. A null table is passed through as null.
	     */
	    private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws java.sql.SQLException {
	    	
		    if (htWhereClause == null)
		    {
		      return null;
		    }
	    	
		    if (htWhereClause.get(TResCimkeyZsetTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
		    {
		      htWhereClause.put(TResCimkeyZsetTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
		          String.valueOf(Normalizer.CreationClassNameGetID(con,
		              (String) htWhereClause.get(TResCimkeyZsetTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
		    }
		    return htWhereClause;
	    }
	    
	     public CimkeyZsetCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws java.sql.SQLException
	    {
	      // Normalization has to run inside the super call, because nothing may execute before it;
	      // the connection is kept afterwards for setFields.
	      super("T_RES_CIMKEY_ZSET", con, normalize(con, htWhereClause), columns);
	      this.con = con;
	    }
	 
	     public CimkeyZset getObject() throws java.sql.SQLException
	    {
		      CimkeyZset el = null;
		      // DBrs is the cursor's current result set; when it is null there is no row and null
		      // is returned.
		      if (DBrs != null)
		      {
		        el = new CimkeyZset();
		        el.setFields(con, DBrs);
		      }
	      return el;
	    }		   

	     /**
	      * Same read as getObject but reuses the shared element object, avoiding one allocation
	      * per row.
	      */
	     public CimkeyZset getAttributes() throws java.sql.SQLException
	    {
	      if (DBrs != null)
	      {
	        element.setFields(con, DBrs);
	        return element;
	      }
	      else
	      {
	        return null;
	      }
	    }
	  }

	   /**
	    * Factory that only delegates to the cursor constructor, so the caller's where clause is
	    * also rewritten in place.
	    */
	   public static CimkeyZsetCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
	      throws java.sql.SQLException
	  {
	    return new CimkeyZsetCursor(con, htWhereClause, columns);
	  }
	     /**
	      * Starts from clear(), so every field holds what clear() sets until a setter or setFields
	      * runs.
	      */
	     public CimkeyZset()
	    {
	      clear();
	    }

	    /**
	     * Sets the ids directly; the creation class is given as a numeric id here, not as a name.
	     */
	    public CimkeyZset(int CimkeyZsetId, int CimNamespaceId, int ZsetId,  String InstanceId, short CreationClassNameId)
	    {
	      clear();

	      m_CimkeyZsetId = CimkeyZsetId;
	      m_CimNamespaceId = CimNamespaceId;
	      m_ZsetId = ZsetId;
	      m_InstanceId = InstanceId;
	      m_CreationClassNameId = CreationClassNameId;
	    }

	  /**
	   * Set non-key values of the object in the hashtable
	   * @param htColsAndValues
	   */
	    private void setNonKeyValues(Hashtable htColsAndValues)
	    {

	      // Each column is added only when its field differs from its unset marker
	      // (Integer.MIN_VALUE, the invalid-string constant, Short.MIN_VALUE), so unset fields are
	      // left out of the insert or SET list.
	      if (m_CimkeyZsetId != Integer.MIN_VALUE)
	      {
	        htColsAndValues.put(TResCimkeyZsetTable.getColumnInfo("CIMKEY_ZSET_ID"), String.valueOf(m_CimkeyZsetId));
	      }

	      if (m_InstanceId != DBConstants.INVALID_STRING_VALUE)
	      {
	        htColsAndValues.put(TResCimkeyZsetTable.getColumnInfo("INSTANCE_ID"), m_InstanceId);
	      }

	      if (m_CreationClassNameId != Short.MIN_VALUE)
	      {
	        htColsAndValues.put(TResCimkeyZsetTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
	            String.valueOf(m_CreationClassNameId));
	      }

	    }



	  @Override
	  public boolean insert(DBConnection con) throws java.sql.SQLException
	  
	  {
	    // The hashtable is reused across calls, so leftovers from an earlier operation must be
	    // removed first.
	    htColsAndValues.clear();
	    if (m_CreationClassNameId_str != null)
	    {
	      m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
	    }

	    // Both key columns are required; the check throws before any database call is made.
	    if (m_CimNamespaceId == Integer.MIN_VALUE)
	    {
	      throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
	    }
	    htColsAndValues.put(TResCimkeyZsetTable.getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));

	    if (m_ZsetId == Integer.MIN_VALUE)
	    {
	      throw new SQLException("ERROR: key ZSET_ID not found");
	    }
	    htColsAndValues.put(TResCimkeyZsetTable.getColumnInfo("ZSET_ID"), String.valueOf(m_ZsetId));

	    // Non-key columns are added after the keys, so the insert carries the keys plus every set
	    // non-key field.
	    setNonKeyValues(htColsAndValues);
	    return DBQueryAssistant.performInsert("T_RES_CIMKEY_ZSET", con, htColsAndValues);
	  }

	  /**
	   * Inserts the caller's map as it is after name normalization; the map is changed in place
	   * and only the two key columns are checked for presence.
	   */
	  @Override
	  public boolean insert (DBConnection con, Hashtable htinput) throws java.sql.SQLException
	  {
	    if (con == null || htinput == null)
	    throw new SQLException("ERROR invalid input");

	    // Replaces a creation class name with its id string in the caller's map, as the cursor's
	    // normalize does.
	    if (htinput.get(TResCimkeyZsetTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
	    {
	      htinput.put(TResCimkeyZsetTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
	          String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(TResCimkeyZsetTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
	    }

	    if (htinput.get(TResCimkeyZsetTable.getColumnInfo("CIM_NAMESPACE_ID")) == null)
	    {
	      throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found"); 

	    }
	    if (htinput.get(TResCimkeyZsetTable.getColumnInfo("ZSET_ID")) == null)
	    {
	      throw new SQLException(" ERROR: key ZSET_ID not found"); 

	    }
	    return DBQueryAssistant.performInsert("T_RES_CIMKEY_ZSET", con, htinput);
	  }

	  @Override
	  public int update (DBConnection con) throws java.sql.SQLException
	  {
	    // Both reused maps are cleared, because the SET list and the match list are built again
	    // from the fields.
	    htColsAndValues.clear();
	    htWhereClause.clear();

	    if (m_CreationClassNameId_str != null)
	    {
	      m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
	    }

	    if (m_CimNamespaceId == Integer.MIN_VALUE)
	    {
	      throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
	    }
	    // Key columns go only into the where clause, so an update never changes the row's key
	    // values.
	    htWhereClause.put(TResCimkeyZsetTable.getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));

	    if (m_ZsetId == Integer.MIN_VALUE)
	    {
	      throw new SQLException("ERROR: key ZSET_ID not found");
	    }
	    htWhereClause.put(TResCimkeyZsetTable.getColumnInfo("ZSET_ID"), String.valueOf(m_ZsetId));

	    // The SET list holds only non-key fields that are set; unset ones keep their stored
	    // values.
	    setNonKeyValues(htColsAndValues);

	    if (htWhereClause.size() == 0)
	    {
	      throw new SQLException("Method does not work as no primary keys are specified for this table");
	    }
	    return DBQueryAssistant.performUpdate("T_RES_CIMKEY_ZSET", con, htColsAndValues, htWhereClause);
	  }

	  /**
	   * The caller's map serves as the SET list, key columns included, while those same key values
	   * are copied into the where clause. The matched row's keys are therefore written back
	   * unchanged.
	   */
	  @Override
	  public int update (DBConnection con, Hashtable htinput) throws java.sql.SQLException
	  {

	    if (con == null || htinput == null)
	    throw new SQLException("ERROR invalid input");

	      // Only the where clause is rebuilt here; htColsAndValues is not used by this overload.
	      htWhereClause.clear();

	    if (htinput.get(TResCimkeyZsetTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
	    {
	      htinput.put(TResCimkeyZsetTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
	          String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(TResCimkeyZsetTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
	    }

	    if (htinput.get(TResCimkeyZsetTable.getColumnInfo("CIM_NAMESPACE_ID")) == null)
	    {
	      throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
	    }
	    // The key value is copied as given, without String.valueOf, so its type is whatever the
	    // caller stored.
	    htWhereClause.put(TResCimkeyZsetTable.getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(TResCimkeyZsetTable.getColumnInfo("CIM_NAMESPACE_ID")));

	    if (htinput.get(TResCimkeyZsetTable.getColumnInfo("ZSET_ID")) == null)
	    {
	      throw new SQLException(" ERROR: key ZSET_ID not found");
	    }
	    htWhereClause.put(TResCimkeyZsetTable.getColumnInfo("ZSET_ID"), htinput.get(TResCimkeyZsetTable.getColumnInfo("ZSET_ID")));

	    if (htWhereClause.size() == 0)
	    {
	      throw new SQLException("Method does not work as no primary keys are specified for this table");
	    }
	    return DBQueryAssistant.performUpdate("T_RES_CIMKEY_ZSET", con, htinput, htWhereClause);
	  }

	  /**
	   * Deletes the row that matches this object's two key fields; non-key fields play no part.
	   */
	  @Override
	  public int delete (DBConnection con) throws java.sql.SQLException
	  {
	    htWhereClause.clear();
	    // The name is still normalized here even though delete matches only on the keys.
	    if (m_CreationClassNameId_str != null)
	    {
	      m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
	    }

	    if (m_CimNamespaceId == Integer.MIN_VALUE)
	    {
	      throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
	    }
	    htWhereClause.put(TResCimkeyZsetTable.getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));

	    if (m_ZsetId == Integer.MIN_VALUE)
	    {
	      throw new SQLException("ERROR: key ZSET_ID not found");
	    }
	    htWhereClause.put(TResCimkeyZsetTable.getColumnInfo("ZSET_ID"), String.valueOf(m_ZsetId));

	    if (htWhereClause.size() == 0)
	    {
	      throw new SQLException("Method does not work as no primary keys are specified for this table");
	    }
	    return DBQueryAssistant.performDelete("T_RES_CIMKEY_ZSET", con, htWhereClause);
	  }

	  /**
	   * Deletes by the two key values in the caller's map; other entries are normalized but not
	   * used in the match.
	   */
	  @Override
	  public int delete (DBConnection con, Hashtable htinput) throws java.sql.SQLException
	  {
	    if (con == null || htinput == null)
	    throw new SQLException("ERROR invalid input");

	      htWhereClause.clear();

	    if (htinput.get(TResCimkeyZsetTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
	    {
	      htinput.put(TResCimkeyZsetTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
	          String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(TResCimkeyZsetTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
	    }

	    if (htinput.get(TResCimkeyZsetTable.getColumnInfo("CIM_NAMESPACE_ID")) == null)
	    {
	      throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");

	    }
	    htWhereClause.put(TResCimkeyZsetTable.getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(TResCimkeyZsetTable.getColumnInfo("CIM_NAMESPACE_ID")));

	    if (htinput.get(TResCimkeyZsetTable.getColumnInfo("ZSET_ID")) == null)
	    {
	      throw new SQLException(" ERROR: key ZSET_ID not found");

	    }
	    htWhereClause.put(TResCimkeyZsetTable.getColumnInfo("ZSET_ID"), htinput.get(TResCimkeyZsetTable.getColumnInfo("ZSET_ID")));

	    if (htWhereClause.size() == 0)
	    {
	      throw new SQLException("Method does not work as no primary keys are specified for this table");
	    }
	    return DBQueryAssistant.performDelete("T_RES_CIMKEY_ZSET", con, htWhereClause);
	  }

	  /**
	   * Fills this object from the row that matches its keys and returns true. When no row matches
	   * it returns false and leaves the fields as they were.
	   */
	  @Override
	  public boolean retrieve(DBConnection con) throws java.sql.SQLException
	  {
	    htWhereClause.clear();
	    if (m_CreationClassNameId_str != null)
	    {
	      m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
	    }

	    if (m_CimNamespaceId == Integer.MIN_VALUE)
	    {
	      throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
	    }
	    htWhereClause.put(TResCimkeyZsetTable.getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));

	    if (m_ZsetId == Integer.MIN_VALUE)
	    {
	      throw new SQLException("ERROR: key ZSET_ID not found");
	    }
	    htWhereClause.put(TResCimkeyZsetTable.getColumnInfo("ZSET_ID"), String.valueOf(m_ZsetId));

	    if (htWhereClause.size() == 0)
	    {
	      throw new SQLException("Method does not work as no primary keys are specified for this table");
	    }
	    com.ibm.tpc.infrastructure.database.DBResultSet DBrs = null;
	    boolean res = false;
	    try
	    {
	      // Only the first row is read; further matches are ignored.
	      DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_ZSET", con, htWhereClause, null);
	      if (DBrs.next())
	      {
	        setFields(con, DBrs);
	        res = true;
	      }
	    }
	    finally
	    {
	      // The statement is closed in a finally block, so it is released even if next or
	      // setFields throws; if performRetrieve throws, DBrs stays null and nothing is closed.
	      if (DBrs != null)
	      {
	        DBrs.getStatement().close();
	      }
	    }
	    return res;
	  }

	  /**
	   * A static variant that uses a local where clause instead of the instance maps. It returns a
	   * new object for the first matching row, or null when none matches.
	   */
	  public static CimkeyZset retrieve (DBConnection con, Hashtable htinput) throws java.sql.SQLException
	  {
	    if (con == null || htinput == null)
	    throw new SQLException("ERROR invalid input");

	    Hashtable htWhereClause = new Hashtable();
	    CimkeyZset el = null;
	    if (htinput.get(TResCimkeyZsetTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
	    {
	      htinput.put(TResCimkeyZsetTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
	          String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(TResCimkeyZsetTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
	    }

	    if (htinput.get(TResCimkeyZsetTable.getColumnInfo("CIM_NAMESPACE_ID")) == null)
	    {
	      throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
	    }
	    // Keys are copied from the caller's map without conversion; any other entries in it are
	    // not part of the match.
	    htWhereClause.put(TResCimkeyZsetTable.getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(TResCimkeyZsetTable.getColumnInfo("CIM_NAMESPACE_ID")));

	    if (htinput.get(TResCimkeyZsetTable.getColumnInfo("ZSET_ID")) == null)
	    {
	      throw new SQLException(" ERROR: key ZSET_ID not found");
	    }
	    htWhereClause.put(TResCimkeyZsetTable.getColumnInfo("ZSET_ID"), htinput.get(TResCimkeyZsetTable.getColumnInfo("ZSET_ID")));

	    if (htWhereClause.size() == 0)
	    {
	      throw new SQLException("Method does not work as no primary keys are specified for this table");
	    }
	    com.ibm.tpc.infrastructure.database.DBResultSet DBrs = null;
	    try
	    {
	      DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_ZSET", con, htWhereClause, null);
	      if (DBrs.next())
	      {
	        el = new CimkeyZset();
	        el.setFields(con, DBrs);
	      }
	    }
	    finally
	    {
	      if (DBrs != null)
	      {
	        DBrs.getStatement().close();
	      }
	    }
	    return el;
	  }

	  /**
	   * Updates every row that matches an arbitrary where clause. Neither map has to contain key
	   * columns, and both are normalized in place.
	   */
	  public static int update (DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws java.sql.SQLException
	  {
	    if (con == null || htinput == null || htWhereClause == null)
	    throw new java.sql.SQLException("ERROR invalid input");
	    if (htinput.get(TResCimkeyZsetTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
	    {
	      htinput.put(TResCimkeyZsetTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
	          String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(TResCimkeyZsetTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
	    }

	    // The where clause may also match on creation class name, so it is converted to an id the
	    // same way.
	    if (htWhereClause.get(TResCimkeyZsetTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
	    {
	      htWhereClause.put(TResCimkeyZsetTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
	          String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(TResCimkeyZsetTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
	    }
	    return DBQueryAssistant.performUpdate("T_RES_CIMKEY_ZSET", con, htinput, htWhereClause);
	  }

	  /**
	   * Deletes every row that matches the given where clause. The map is not checked for key
	   * columns, only normalized in place.
	   */
	  public static int deletes (DBConnection con, Hashtable htWhereClause) throws java.sql.SQLException
	  {
	    if (con == null || htWhereClause == null)
	    throw new java.sql.SQLException("ERROR invalid input");
	    if (htWhereClause.get(TResCimkeyZsetTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
	    {
	      htWhereClause.put(TResCimkeyZsetTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
	          String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(TResCimkeyZsetTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
	    }

	    return DBQueryAssistant.performDelete("T_RES_CIMKEY_ZSET", con, htWhereClause);
	  }
	  
	  /**
	   * Sets the fields from the resultset
	   * @param con
	   * @param DBrs
	   * @throws java.sql.SQLException
	   */
	  @Override
	  protected void setFields (DBConnection con, DBResultSet DBrs) throws java.sql.SQLException
	  {
	    setCimkeyZsetId(DBrs.getInt("CIMKEY_ZSET_ID"));
	    setCimNamespaceId(DBrs.getInt("CIM_NAMESPACE_ID"));
	    setZsetId(DBrs.getInt("ZSET_ID"));
	    setInstanceId(DBrs.getString("INSTANCE_ID"));
	    setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
	    setCreationClassName(Normalizer.CreationClassNameGetName(con, m_CreationClassNameId));
	  }
}
