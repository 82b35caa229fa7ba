package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySwitchTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_RES_CIMKEY_SWITCH. Rows are identified by SWITCH_WWN together with
 * CIM_NAMESPACE_ID, and the creation class is held both as a numeric id and as a name, which is
 * turned into the id before each database call.
 */
public class CimkeySwitch extends TResCimkeySwitchTable
{
  /**
   * Creation class name as text. When it is non-null, insert, update, delete and retrieve
   * overwrite m_CreationClassNameId with the id looked up for this name, so a name set here wins
   * over an id set directly.
   */
  private String m_CreationClassNameId_str;
  public void     setCreationClassName(String el) {
		m_CreationClassNameId_str= el;
	}
	public String   getCreationClassName() {
		return             m_CreationClassNameId_str;
	}

	/**
	* The cursor class for TResCimkeySwitchTable
	*/
	public static class CimkeySwitchCursor extends DBCursor
	{
    private CimkeySwitch element= new CimkeySwitch();
    private DBConnection con;

    /**
     * Rewrites the CREATION_CLASS_NAME_ID entry of the filter from a class name to its numeric id,
     * as a String, so callers can filter by name. The caller's Hashtable is changed in place and
     * returned, and null is passed through as null.
     */
    private static java.util.Hashtable normalize(DBConnection con,
                                                 java.util.Hashtable htWhereClause)
    throws SQLException
    {
      if (htWhereClause == null) return null;
      // The entry is only converted when present, so filters without a creation class are passed
      // on unchanged.
      if (htWhereClause.get(
          TResCimkeySwitchTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
      {
        htWhereClause.put
        (
          TResCimkeySwitchTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
          String.valueOf(
            Normalizer.CreationClassNameGetID(con,
                                                (String)htWhereClause.get
                                                (
                                                  TResCimkeySwitchTable.getColumnInfo
                                                  (
                                                    "CREATION_CLASS_NAME_ID"
                                                  )
                                                )
                                              )
                        )
        );
      }
      return htWhereClause;
    }

	/**
	* The constructor of the cursor class
	* @param DBConnection The database connection
	* @param htWhereClause Pairs of where clause and values as String (@see DBQueryAssistant)
	* @param Columns Columns to retrieve
	* @exception SQLException
	*/
    public CimkeySwitchCursor(DBConnection con, java.util.Hashtable htWhereClause, Vector Columns)
    throws SQLException
    {
      // Normalization runs before the superclass builds the query, because the filter must already
      // hold the id at that point.
      super("T_RES_CIMKEY_SWITCH", con, normalize(con, htWhereClause), Columns);
      // Kept so each fetched row can turn its class id back into a name in setFields.
      this.con= con;
    }

	/**
	* Retrieves the current object from the ResultSet of this cursor
	* @return Object The object or null if there is no result set
	* @exception SQLException
	*/
    public CimkeySwitch getObject() throws SQLException
    {
		// A new object is built for every call, so the returned rows can be kept after the cursor
		// moves on.
		CimkeySwitch el= null;
        if (DBrs != null)
        {
  			el = new CimkeySwitch();
	    	el.setFields(con, DBrs);
  	    }
  	    return el;
    }

	/**
	* Fills the reusable element of this cursor with the current row
	* @return Attributes
	* @exception SQLException
	*/
    public CimkeySwitch getAttributes() throws SQLException
    {
      // Returns the same element instance on every call, overwritten with the current row. Copy it
      // or use getObject if a row must outlive the next move of the cursor.
      if (DBrs != null)
      {
        element.setFields(con, DBrs);
        return element;
      }
      return null;
    }

	}

  /**
  * Creates the cursor for the specified attributes
  * @exception SQLException
  */
  public static CimkeySwitchCursor getCursor(DBConnection con, java.util.Hashtable htWhereClause, Vector Columns)
  throws SQLException
  {
    return new CimkeySwitchCursor(con, htWhereClause, Columns);
  }

  /**
  * This constructor clears the object, which gives a possibility to insert the values via set methods
  */
  public CimkeySwitch()
  {
  	// clear() puts every field into its "not set" marker state, such as MIN_VALUE or the
  	// DBConstants invalid values, which the write methods use to skip columns.
  	this.clear();
  }

  /**
  * This constructor clears the object and sets the primary key and all non primary mandatory fields
  */
  public CimkeySwitch(int CimkeySwitchId, String SwitchWwn, int CimNamespaceId, String Name, short NameFormat, short CreationClassNameId, int FabswCapabilityDataId, short Active, short OwnEmbedCimom, Timestamp UpdateTimestamp, short IsCimomManaged)
  {
  	// Clearing first leaves every field not passed here in the "not set" state, so it is left out
  	// of inserts and updates.
  	this.clear();
    m_CimkeySwitchId= CimkeySwitchId;
    m_SwitchWwn= SwitchWwn;
    m_CimNamespaceId= CimNamespaceId;
    m_Name= Name;
    m_NameFormat= NameFormat;
    m_CreationClassNameId= CreationClassNameId;
    m_Active= Active;
    m_FabswCapabilityDataId= FabswCapabilityDataId;
    m_OwnEmbedCimom= OwnEmbedCimom;
    m_UpdateTimestamp= UpdateTimestamp;
    m_IsCimomManaged= IsCimomManaged;
  }

  /**
  * fills the Hashtable htColsAndValues with all datafields of this object (not the primary keys)
  */
  private void setNonKeyValues(java.util.Hashtable htColsAndValues)
  {
    // Each column is added only when its field differs from its "not set" marker, so an update
    // changes only the fields that were set. A field that really holds MIN_VALUE is treated as
    // unset. The String and Timestamp markers are compared by reference, so they match only the
    // exact DBConstants instances.
    if ( m_CimkeySwitchId != java.lang.Integer.MIN_VALUE)  htColsAndValues.put(getColumnInfo("CIMKEY_SWITCH_ID"), String.valueOf(m_CimkeySwitchId));
    if ( m_Name != DBConstants.INVALID_STRING_VALUE)  htColsAndValues.put(getColumnInfo("NAME"), m_Name);
    if ( m_NameFormat != java.lang.Short.MIN_VALUE)  htColsAndValues.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
    if ( m_CreationClassNameId != java.lang.Short.MIN_VALUE)  htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId));
    if ( m_Active != java.lang.Short.MIN_VALUE)  htColsAndValues.put(getColumnInfo("ACTIVE"), String.valueOf(m_Active));
    if ( m_FabswCapabilityDataId != java.lang.Integer.MIN_VALUE)  htColsAndValues.put(getColumnInfo("FABSW_CAPABILITY_DATA_ID"), String.valueOf(m_FabswCapabilityDataId));
    if ( m_OwnEmbedCimom != java.lang.Short.MIN_VALUE)  htColsAndValues.put(getColumnInfo("OWN_EMBED_CIMOM"), String.valueOf(m_OwnEmbedCimom));
    // The Timestamp is put in as an object, while the numeric columns are put in as Strings.
    if ( m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)  htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
    if ( m_IsCimomManaged != java.lang.Short.MIN_VALUE)  htColsAndValues.put(getColumnInfo("IS_CIMOM_MANAGED"), String.valueOf(m_IsCimomManaged));
  }

  /**
  * This method does an insert into the current database connection, primary key values must be set otherwise a SQLException is thrown
  * @param DBConnection
  * @return boolean true: The insert was done and was successful
  * @exception SQLException
  */
  @Override
  public boolean insert(DBConnection con) throws SQLException
  {
    // The shared table is cleared so that values left from an earlier call on this object are not
    // written again.
    htColsAndValues.clear();
    // the creation class name is normalized to its id
    if (m_CreationClassNameId_str != null) m_CreationClassNameId= Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
    // Both key columns must be set. Otherwise the call fails before any SQL is run.
    if ( m_SwitchWwn == DBConstants.INVALID_STRING_VALUE)
      throw new SQLException("ERROR: key SWITCH_WWN not found");
    htColsAndValues.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
    if ( m_CimNamespaceId == java.lang.Integer.MIN_VALUE)
      throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
    htColsAndValues.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_RES_CIMKEY_SWITCH", con, htColsAndValues);
  }

  /**
  * This method does an update into the current database connection, primary key values must be set, other element values are updated if they are valid
  * values
  * @param DBConnection
  * @return int
  * @exception SQLException
  */
  @Override
  public int update(DBConnection con) throws SQLException
  {
    // Both shared tables are cleared. Old where entries would otherwise narrow the update to the
    // wrong rows.
    htColsAndValues.clear();
    htWhereClause.clear();
    // the creation class name is normalized to its id
    if (m_CreationClassNameId_str != null) m_CreationClassNameId= Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
    if ( m_SwitchWwn == DBConstants.INVALID_STRING_VALUE)
      throw new SQLException("ERROR: key SWITCH_WWN not found");
    htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
    if ( m_CimNamespaceId == java.lang.Integer.MIN_VALUE)
      throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
    htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
    // Key columns go only into the where clause, and the remaining set fields become the SET list.
    setNonKeyValues(htColsAndValues);
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performUpdate("T_RES_CIMKEY_SWITCH", con, htColsAndValues, htWhereClause);
  }

  /**
  * This method does an insert into the given database connection using the Hashtable as input values
  * @param DBConnection
  * @param Hashtable htColsAndValues 
  * @return boolean true: The insert was done and was successful (@see DBQueryAssistant)
  * @exception SQLException
  */
  @Override
  public boolean insert(DBConnection con, Hashtable htColsAndValues) throws SQLException
  {
    // The caller's Hashtable is used directly. Its CREATION_CLASS_NAME_ID entry, if present, is
    // replaced by the numeric id as a side effect.
    if ((con == null) || (htColsAndValues == null))
      throw new SQLException("ERROR invalid input");
    // the creation class name is normalized to its id
    if (htColsAndValues.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
      htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htColsAndValues.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
    if (htColsAndValues.get(getColumnInfo("SWITCH_WWN")) == null)
      throw new SQLException(" ERROR: key SWITCH_WWN not found");
    if (htColsAndValues.get(getColumnInfo("CIM_NAMESPACE_ID")) == null)
      throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
    return DBQueryAssistant.performInsert("T_RES_CIMKEY_SWITCH", con, htColsAndValues);
  }

  /**
  * This method does an update into the given database connection using the Hashtable as input values, the key values are taken from it as where clause
  * @param DBConnection
  * @param Hashtable htColsAndValues
  * @return int  (@see DBQueryAssistant)
  * @exception SQLException
  */
  @Override
  public int update(DBConnection con, Hashtable htColsAndValues) throws SQLException
  {
    if ((con == null) || (htColsAndValues == null))
      throw new SQLException("ERROR invalid input");
    // Key values are copied from htColsAndValues into the where clause but also stay in it, so
    // they are written back unchanged as part of the SET list.
    htWhereClause.clear();
    // the creation class name is normalized to its id
    if (htColsAndValues.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
      htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htColsAndValues.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
    if (htColsAndValues.get(getColumnInfo("SWITCH_WWN")) == null)
      throw new SQLException(" ERROR: key SWITCH_WWN not found");
    htWhereClause.put(getColumnInfo("SWITCH_WWN"), htColsAndValues.get(getColumnInfo("SWITCH_WWN")));
    if (htColsAndValues.get(getColumnInfo("CIM_NAMESPACE_ID")) == null)
      throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
    htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), htColsAndValues.get(getColumnInfo("CIM_NAMESPACE_ID")));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performUpdate("T_RES_CIMKEY_SWITCH", con, htColsAndValues, htWhereClause);
  }

  /**
  * This method does a delete from the current database connection, primary key values must be set
  * @param DBConnection
  * @return int
  * @exception SQLException
  */
  @Override
  public int delete(DBConnection con) throws SQLException
  {
    // Only the two key columns limit the delete. The normalized class id is computed but not used
    // for the where clause.
    htWhereClause.clear();
    // the creation class name is normalized to its id
    if (m_CreationClassNameId_str != null) m_CreationClassNameId= Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
    if ( m_SwitchWwn == DBConstants.INVALID_STRING_VALUE)
      throw new SQLException("ERROR: key SWITCH_WWN not found");
    htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
    if ( m_CimNamespaceId == java.lang.Integer.MIN_VALUE)
      throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
    htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_RES_CIMKEY_SWITCH", con, htWhereClause);
  }

  /**
  * This method does a delete from the given database connection using the key values of the Hashtable as where clause
  * @param DBConnection
  * @param Hashtable htColsAndValues 
  * @return int  (@see DBQueryAssistant)
  * @exception SQLException
  */
  @Override
  public int delete(DBConnection con, Hashtable htColsAndValues) throws SQLException
  {
    if ((con == null) || (htColsAndValues == null))
      throw new SQLException("ERROR invalid input");
    // Only SWITCH_WWN and CIM_NAMESPACE_ID from the table limit the delete, and other entries are
    // ignored.
    htWhereClause.clear();
    // the creation class name is normalized to its id
    if (htColsAndValues.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
      htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htColsAndValues.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
    if (htColsAndValues.get(getColumnInfo("SWITCH_WWN")) == null)
      throw new SQLException(" ERROR: key SWITCH_WWN not found");
    htWhereClause.put(getColumnInfo("SWITCH_WWN"), htColsAndValues.get(getColumnInfo("SWITCH_WWN")));
    if (htColsAndValues.get(getColumnInfo("CIM_NAMESPACE_ID")) == null)
      throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
    htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), htColsAndValues.get(getColumnInfo("CIM_NAMESPACE_ID")));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_RES_CIMKEY_SWITCH", con, htWhereClause);
  }

  /**
  * This method does a retrieve from the current database connection, primary key values must be set.
  * A found row is filled into this object.
  * @param DBConnection
  * @return boolean true if a row was found and false otherwise
  * @exception SQLException
  */
  @Override
  public boolean retrieve(DBConnection con) throws SQLException
  {
    // Fills this object from the first matching row. If no row matches, the fields keep their
    // current values and false is returned.
    htWhereClause.clear();
    // the creation class name is normalized to its id
    if (m_CreationClassNameId_str != null) m_CreationClassNameId= Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
    if ( m_SwitchWwn == DBConstants.INVALID_STRING_VALUE)
      throw new SQLException("ERROR: key SWITCH_WWN not found");
    htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
    if ( m_CimNamespaceId == java.lang.Integer.MIN_VALUE)
      throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
    htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    DBResultSet DBrs= null;

	boolean res= false;
    try
    {
      DBrs= DBQueryAssistant.performRetrieve("T_RES_CIMKEY_SWITCH", con, htWhereClause, null);
      // Only the first row is read. With both key columns set, at most one row is expected.
      if (DBrs.next())
      {
		setFields(con, DBrs);
		res= true;
      }
      
    }
    finally
    {
      // Closing the statement also releases its result set. A null check is needed because
      // performRetrieve may throw before DBrs is assigned.
      if (DBrs != null) DBrs.getStatement().close();
    }
    return res;
  }

  /**
   * Static lookup by the key values in htColsAndValues. It returns a new object for the first
   * match, or null when no row matches. The CREATION_CLASS_NAME_ID entry of the table is rewritten
   * to its id in place.
   */
  public static CimkeySwitch retrieve(DBConnection con, Hashtable htColsAndValues) throws SQLException
  {
    if ((con == null) || (htColsAndValues == null))
      throw new SQLException("ERROR invalid input");
    // A local where clause is used, because a static method has no access to the instance tables.
    java.util.Hashtable htWhereClause= new java.util.Hashtable();
    CimkeySwitch el= null;
    // the creation class name is normalized to its id
    if (htColsAndValues.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
      htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htColsAndValues.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
    if (htColsAndValues.get(getColumnInfo("SWITCH_WWN")) == null)
      throw new SQLException(" ERROR: key SWITCH_WWN not found");
    htWhereClause.put(getColumnInfo("SWITCH_WWN"), htColsAndValues.get(getColumnInfo("SWITCH_WWN")));
    if (htColsAndValues.get(getColumnInfo("CIM_NAMESPACE_ID")) == null)
      throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
    htWhereClause.put(getColumnInfo("CIM_NAMESPACE_ID"), htColsAndValues.get(getColumnInfo("CIM_NAMESPACE_ID")));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    DBResultSet DBrs= null;
    try
    {
      DBrs= DBQueryAssistant.performRetrieve("T_RES_CIMKEY_SWITCH", con, htWhereClause, null);
      if (DBrs.next())
      {
        el= new CimkeySwitch();
        el.setFields(con, DBrs);
      }
      
    }
    finally
    {
      if (DBrs != null) DBrs.getStatement().close();
    }
    return el;
  }

  /**
  * This method does an update into the given database connection using the Hashtables as input values 
  * @param DBConnection
  * @param Hashtable htColsAndValues, htWhereClause
  * @return int  (@see DBQueryAssistant)
  * @exception SQLException
  */
  public static int update(DBConnection con, Hashtable htColsAndValues, Hashtable htWhereClause) throws SQLException
  {
    if ((con == null) || (htColsAndValues == null) || (htWhereClause == null))
      throw new SQLException("ERROR invalid input");
    // the creation class name is normalized to its id
    if (htColsAndValues.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
      htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htColsAndValues.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
    // WHERE clause is normalized
    if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
      htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
    return DBQueryAssistant.performUpdate("T_RES_CIMKEY_SWITCH", con, htColsAndValues, htWhereClause);
  }

  /**
  * This method does a delete from the given database connection using the Hashtable as input values 
  * @param DBConnection
  * @param Hashtable htWhereClause as where clause and values (@see DBQueryAssistant)
  * @return int  (@see DBQueryAssistant)
   * @exception SQLException
  */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
  {
    if ((con == null) || (htWhereClause == null))
      throw new SQLException("ERROR invalid input");
    // WHERE clause is normalized
    if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
      htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
    return DBQueryAssistant.performDelete("T_RES_CIMKEY_SWITCH", con, htWhereClause);
  }

  /**
  * This method fills the current object with the values from the current row in the ResultSet rs
  * @param DBConnection
  * @param DBResultSet Current Result set from a complete select * query
  * @exception SQLException
  */
  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
  {
    // Reads the columns by name from a select * row, so every column listed here must be present
    // in the result set.
    setCimkeySwitchId(DBrs.getInt("CIMKEY_SWITCH_ID"));
    setSwitchWwn(DBrs.getString("SWITCH_WWN"));
    setCimNamespaceId(DBrs.getInt("CIM_NAMESPACE_ID"));
    setName(DBrs.getString("NAME"));
    setNameFormat(DBrs.getShort("NAME_FORMAT"));
    setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
    // Must come after setCreationClassNameId, because the name lookup reads m_CreationClassNameId.
    // Setting the name here also means a later write on this object converts it back to the same
    // id.
    setCreationClassName(Normalizer.CreationClassNameGetName(con,m_CreationClassNameId));
    setActive(DBrs.getShort("ACTIVE"));
    setFabswCapabilityDataId(DBrs.getInt("FABSW_CAPABILITY_DATA_ID"));
    setOwnEmbedCimom(DBrs.getShort("OWN_EMBED_CIMOM"));
    setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    setIsCimomManaged(DBrs.getShort("IS_CIMOM_MANAGED"));
  }

}
