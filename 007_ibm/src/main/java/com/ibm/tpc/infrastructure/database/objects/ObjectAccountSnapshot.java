package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResObjectAccountSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>
 * This class implements the T_RES_OBJECT_ACCOUNT_SNAPSHOT table.
 */
public class ObjectAccountSnapshot extends TResObjectAccountSnapshotTable
{
  
/**
 * This class implements the Cursor, and maintains pointers to keep track
 * of a list with multiple potential T_RES_OBJECT_ACCOUNT_SNAPSHOT
 * rows.
 */
 
  public static class ObjectAccountSnapshotCursor extends DBCursor  {  
    /**
     * Shared instance reused by getAttributes(); every call overwrites and returns this same
     * object, so a result kept from an earlier call changes with the next row.
     */
    private ObjectAccountSnapshot element = new ObjectAccountSnapshot();
    private DBConnection con;
    
    public ObjectAccountSnapshotCursor(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause, Vector<String> columns) throws SQLException {
      super("T_RES_OBJECT_ACCOUNT_SNAPSHOT", con, htWhereClause, columns);
      this.con=con;
    }
    /**
     * Builds a new object per call, so results can be kept across rows, unlike getAttributes().
     * Returns null when the cursor has no result set.
     */
    public ObjectAccountSnapshot getObject() throws SQLException {
  		ObjectAccountSnapshot el = null;
      if (DBrs!= null){
        el =  new ObjectAccountSnapshot();
        el.setFields(con, DBrs);
      }
      return el;
  	}
    
    /**
     * Cheaper than getObject() because nothing is allocated, but the caller must copy any values
     * it needs before reading the next row.
     */
    public ObjectAccountSnapshot getAttributes() throws SQLException {
  		if (DBrs!= null){
        element.setFields(con, DBrs);
        return element;
      }else{
        return null;
      }
  	}
  } //class
  
  /**
   * Each call opens a new cursor over the rows matching htWhereClause, reading only the given
   * columns.
   */
  public static ObjectAccountSnapshotCursor getCursor (DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause, Vector<String> columns ) throws SQLException {
  	return new ObjectAccountSnapshotCursor(con, htWhereClause, columns);
  }
  
  public ObjectAccountSnapshot() {
    super();
    clear();
  }
  
  /**
  * Constructor setting all column values
  */
  public ObjectAccountSnapshot(
    int SnapshotId, 
    int SnapshotToId, 
    int ObjectAccountId, 
    int SubsystemId, 
    int NasFilesetId, 
    String NasFilesetName, 
    String AccountUuid, 
    String Name, 
    String Domain, 
    Timestamp UpdateTimestamp, 
    double QuotaBytes, 
    double FilesetCapacity, 
    double NumContainers, 
    double NumObjects, 
    double TotalUsedBytes 
    )
  {
    // All fields are assigned right after clear(), so any value passed equal to a marker is
    // treated as unset by insert and update.
    clear();
    m_SnapshotId = SnapshotId ;
    m_SnapshotToId = SnapshotToId ;
    m_ObjectAccountId = ObjectAccountId ;
    m_SubsystemId = SubsystemId ;
    m_NasFilesetId = NasFilesetId ;
    m_NasFilesetName = NasFilesetName ;
    m_AccountUuid = AccountUuid ;
    m_Name = Name ;
    m_Domain = Domain ;
    m_UpdateTimestamp = UpdateTimestamp ;
    m_QuotaBytes = QuotaBytes ;
    m_FilesetCapacity = FilesetCapacity ;
    m_NumContainers = NumContainers ;
    m_NumObjects = NumObjects ;
    m_TotalUsedBytes = TotalUsedBytes ;
  } 

/**
  * Puts every non key value that is set (not the invalid marker)
  * into the given column-value table.
  */
  private void setNonKeyValues(Hashtable <ColumnInfo, Object> htColsAndValues)
  {  
    // Only fields that differ from their marker values are added, so an update touches just the
    // columns that were set and other columns keep their stored values.
    if (m_SnapshotToId != Integer.MIN_VALUE){
      htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"),String.valueOf( m_SnapshotToId ));
    }
    if (m_SubsystemId != Integer.MIN_VALUE){
      htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf( m_SubsystemId ));
    }
    if (m_NasFilesetId != Integer.MIN_VALUE){
      htColsAndValues.put(getColumnInfo("NAS_FILESET_ID"),String.valueOf( m_NasFilesetId ));
    }
    // String fields are compared to the marker by reference, so only the marker object itself is
    // left out; any other string, equal in content or not, is written.
    if (m_NasFilesetName != DBConstants.INVALID_STRING_VALUE){
      htColsAndValues.put(getColumnInfo("NAS_FILESET_NAME"),String.valueOf( m_NasFilesetName ));
    }
    if (m_AccountUuid != DBConstants.INVALID_STRING_VALUE){
      htColsAndValues.put(getColumnInfo("ACCOUNT_UUID"),String.valueOf( m_AccountUuid ));
    }
    if (m_Name != DBConstants.INVALID_STRING_VALUE){
      htColsAndValues.put(getColumnInfo("NAME"),String.valueOf( m_Name ));
    }
    if (m_Domain != DBConstants.INVALID_STRING_VALUE){
      htColsAndValues.put(getColumnInfo("DOMAIN"),String.valueOf( m_Domain ));
    }
    // The timestamp is stored as the Timestamp object itself, while every other column is turned
    // into its String form.
    if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE){
      htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
    }
    // Double.MIN_VALUE is the smallest positive double (about 4.9e-324), not the most negative
    // one, so 0.0 and negative values are still written.
    if (m_QuotaBytes != Double.MIN_VALUE){
      htColsAndValues.put(getColumnInfo("QUOTA_BYTES"),String.valueOf( m_QuotaBytes ));
    }
    if (m_FilesetCapacity != Double.MIN_VALUE){
      htColsAndValues.put(getColumnInfo("FILESET_CAPACITY"),String.valueOf( m_FilesetCapacity ));
    }
    if (m_NumContainers != Double.MIN_VALUE){
      htColsAndValues.put(getColumnInfo("NUM_CONTAINERS"),String.valueOf( m_NumContainers ));
    }
    if (m_NumObjects != Double.MIN_VALUE){
      htColsAndValues.put(getColumnInfo("NUM_OBJECTS"),String.valueOf( m_NumObjects ));
    }
    if (m_TotalUsedBytes != Double.MIN_VALUE){
      htColsAndValues.put(getColumnInfo("TOTAL_USED_BYTES"),String.valueOf( m_TotalUsedBytes ));
    }
  }
  
  /**
  * Inserts the information for this record into a T_RES_OBJECT_ACCOUNT_SNAPSHOT table
  * represented by the con object.
  * This method can throw simple SQLExceptions. Any transactions
  * should be committed as desired plus any possible RollBacks
  * are to be explicitly performed after an exception.
  */
  @Override
  public boolean insert(DBConnection con) throws SQLException {
     // The table is a member reused across calls, so it is cleared first so that no columns from
     // an earlier insert or update are carried into this one.
     htColsAndValues.clear();
     // Both key columns must be set; the check throws before anything is sent to the database.
     if (m_SnapshotId == Integer.MIN_VALUE){
     throw new SQLException ("ERROR: key SNAPSHOT_ID not found");
     }else{
       htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf( m_SnapshotId ));
    }
    if (m_ObjectAccountId == Integer.MIN_VALUE){
     throw new SQLException ("ERROR: key OBJECT_ACCOUNT_ID not found");
     }else{
       htColsAndValues.put(getColumnInfo("OBJECT_ACCOUNT_ID"),String.valueOf( m_ObjectAccountId ));
    }
    // Non-key columns are added after the keys; any non-key field still holding its marker is
    // simply left out of the insert.
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_RES_OBJECT_ACCOUNT_SNAPSHOT", con, htColsAndValues);
  }

  /**
  * Inserts the information for this record into a T_RES_OBJECT_ACCOUNT_SNAPSHOT table
  * represented by the con object.
  * This is a raw insert; only the presence of the key fields is checked,
  * any other field information is up to the caller.
  * This method can throw simple SQLExceptions. Any transactions
  * should be committed as desired plus any possible RollBacks
  * are to be explicitly performed after an exception.
  */
  @Override
  public boolean insert(DBConnection con, Hashtable<ColumnInfo,Object> htinput ) throws SQLException {
    // Only the presence of the two key entries is checked; all other entries in htinput are
    // inserted as given.
    if (con != null && htinput != null){
      if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null){
        throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
      }
      if (htinput.get(getColumnInfo("OBJECT_ACCOUNT_ID"))==null){
        throw new SQLException(" ERROR: key OBJECT_ACCOUNT_ID not found");
      }
      return DBQueryAssistant.performInsert("T_RES_OBJECT_ACCOUNT_SNAPSHOT", con, htinput );
    }else{
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
  * Updates the information for this record into a T_RES_OBJECT_ACCOUNT_SNAPSHOT
  * table represented by the con object.
  * This method can throw simple SQLExceptions. Any transactions
  * should be committed as desired plus any possible RollBacks
  * are to be explicitly performed after an exception.
  */
  @Override
  public int update(DBConnection con) throws SQLException{
     // Both member tables are cleared because they keep entries from previous calls on this
     // object.
     htColsAndValues.clear();
     htWhereClause.clear();
    // required key(s)
    if (m_SnapshotId == Integer.MIN_VALUE){
      throw new SQLException ("ERROR: key SNAPSHOT_ID not found");
    }
    else {
      // Keys go only into the where clause and never into the set list, so this update cannot
      // change a row's key.
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf( m_SnapshotId ));
    }
    if (m_ObjectAccountId == Integer.MIN_VALUE){
      throw new SQLException ("ERROR: key OBJECT_ACCOUNT_ID not found");
    }
    else {
      htWhereClause.put(getColumnInfo("OBJECT_ACCOUNT_ID"),String.valueOf( m_ObjectAccountId ));
    }
     // If no non-key field is set, htColsAndValues stays empty when it is passed to performUpdate.
     setNonKeyValues(htColsAndValues);
     if (htWhereClause.size() == 0){
         throw new SQLException("Method does not work as no primary keys are specified for this table");
     }
     return DBQueryAssistant.performUpdate("T_RES_OBJECT_ACCOUNT_SNAPSHOT", con, htColsAndValues, htWhereClause);
  }

  /**
  * Updates the information for this record into a T_RES_OBJECT_ACCOUNT_SNAPSHOT
  * table represented by the con object.
  * This is a raw update in that any column-value pair provided is assumed to be
  * treated by the caller.
  * This method can throw simple SQLExceptions. Any transactions
  * should be committed as desired plus any possible RollBacks
  * are to be explicitly performed after an exception.
  */
  @Override
  public int update(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException {
    // Keys are copied from htinput into the where clause, but htinput itself is passed as the set
    // list, so the key columns are also set to the same values they are matched on.
    if (con != null && htinput != null){
      htWhereClause.clear();
      if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null){
        throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
      }
      else {
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
      }
      if (htinput.get(getColumnInfo("OBJECT_ACCOUNT_ID"))==null){
        throw new SQLException(" ERROR: key OBJECT_ACCOUNT_ID not found");
      }
      else {
        htWhereClause.put(getColumnInfo("OBJECT_ACCOUNT_ID"), htinput.get(getColumnInfo("OBJECT_ACCOUNT_ID")));
      }
       if (htWhereClause.size() == 0){
         throw new SQLException("Method does not work as no primary keys are specified for this table");
       }
       return DBQueryAssistant.performUpdate("T_RES_OBJECT_ACCOUNT_SNAPSHOT", con, htinput, htWhereClause);
    }else{
      throw new SQLException("ERROR invalid input");
    }
  }

    /**
  * Deletes the information for this record from a T_RES_OBJECT_ACCOUNT_SNAPSHOT
  * table represented by the con object.
  * This method can throw simple SQLExceptions. Any transactions
  * should be committed as desired plus any possible RollBacks
  * are to be explicitly performed after an exception.
  */
  @Override
  public int delete(DBConnection con) throws SQLException {
    // Only the two key fields are used; every other field of this object has no effect on which
    // row is deleted.
    htWhereClause.clear();
    if ( m_SnapshotId == Integer.MIN_VALUE){
      throw new SQLException ("ERROR: key SNAPSHOT_ID not found");
    }else{
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf( m_SnapshotId ));
    }
    if ( m_ObjectAccountId == Integer.MIN_VALUE){
      throw new SQLException ("ERROR: key OBJECT_ACCOUNT_ID not found");
    }else{
      htWhereClause.put(getColumnInfo("OBJECT_ACCOUNT_ID"),String.valueOf( m_ObjectAccountId ));
    }
    if (htWhereClause.size() == 0){
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performDelete("T_RES_OBJECT_ACCOUNT_SNAPSHOT", con, htWhereClause);
   }

  
  /**
  * Deletes the information for this record from a T_RES_OBJECT_ACCOUNT_SNAPSHOT
  * table represented by the con object.
  * This is a raw delete; only the key fields are taken from htinput
  * and it is up to the caller to ensure that they are provided.
  * This method can throw simple SQLExceptions.  Any transactions
  * should be committed as desired plus any possible RollBacks
  * are to be explicitly performed after an exception.
  */
  @Override
  public int delete(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException {
    // Only the key entries of htinput go into the where clause; any other entries are ignored.
    if (con != null && htinput != null){
      htWhereClause.clear();
      if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null){
        throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
      }else{
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
      }
      if (htinput.get(getColumnInfo("OBJECT_ACCOUNT_ID"))==null){
        throw new SQLException(" ERROR: key OBJECT_ACCOUNT_ID not found");
      }else{
        htWhereClause.put(getColumnInfo("OBJECT_ACCOUNT_ID"), htinput.get(getColumnInfo("OBJECT_ACCOUNT_ID")));
      }
      if (htWhereClause.size() == 0){
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      return DBQueryAssistant.performDelete("T_RES_OBJECT_ACCOUNT_SNAPSHOT", con, htWhereClause);
    }else{
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
  * Retrieves the information for this record from a T_RES_OBJECT_ACCOUNT_SNAPSHOT
  * table represented by the con object.
  * If the row is found, return true, else return false.
  * This method can throw simple SQLExceptions. Any transactions
  * should be committed as desired plus any possible RollBacks
  * are to be explicitly performed after an exception.
  */
  @Override
  public boolean retrieve(DBConnection con) throws SQLException{
    // The key fields come from this object; on a match setFields overwrites every field with the
    // row's values.
    htWhereClause.clear();
    if ( m_SnapshotId == Integer.MIN_VALUE){
      throw new SQLException ("ERROR: key SNAPSHOT_ID not found");
    }else{
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf( m_SnapshotId ));
    } if ( m_ObjectAccountId == Integer.MIN_VALUE){
      throw new SQLException ("ERROR: key OBJECT_ACCOUNT_ID not found");
    }else{
      htWhereClause.put(getColumnInfo("OBJECT_ACCOUNT_ID"),String.valueOf( m_ObjectAccountId ));
    }
    if (htWhereClause.size() == 0){
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    DBResultSet DBrs = null;
    boolean res = false;
    // The statement is closed in finally so it is released even when next() or setFields throws.
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_ACCOUNT_SNAPSHOT", con, htWhereClause, null);
      if (DBrs.next()) {
        setFields(con, DBrs);
        // When no row matches, false is returned and the fields of this object keep their earlier
        // values.
        res = true;
      }
    } finally {
      if (DBrs != null)
        DBrs.getStatement().close();
    }
    return res;
}
  
  /**
  * Returns an Object from a  T_RES_OBJECT_ACCOUNT_SNAPSHOT
  * table represented by the con object.
  * If the row is found, return result, else return null
  * This method can throw simple SQLExceptions. Any transactions
  * should be committed as desired plus any possible RollBacks
  * are to be explicitly performed after an exception.
  */
  public static ObjectAccountSnapshot retrieve(DBConnection con, Hashtable<ColumnInfo,Object> htinput  ) throws SQLException{
    if (con!=null && htinput != null){
			// A local where table is used instead of the member one, since this static method has
			// no instance; the call leaves every other object's state untouched.
			Hashtable <ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object> ();
			ObjectAccountSnapshot el = null;
			if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null){
                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			}
			else {
                htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			}
			if (htinput.get(getColumnInfo("OBJECT_ACCOUNT_ID"))==null){
                throw new SQLException(" ERROR: key OBJECT_ACCOUNT_ID not found");
			}
			else {
                htWhereClause.put(getColumnInfo("OBJECT_ACCOUNT_ID"), htinput.get(getColumnInfo("OBJECT_ACCOUNT_ID")));
			}
			if (htWhereClause.size() == 0){
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			DBResultSet DBrs = null;
			try {
			    DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_ACCOUNT_SNAPSHOT", con, htWhereClause, null);
			    // Only the first matching row is read; null is returned when nothing matches.
			    if ( DBrs.next() ){
			      el =  new ObjectAccountSnapshot();
			      el.setFields(con, DBrs);
			    }
    
		    } finally {
		if (DBrs != null)
	  	DBrs.getStatement().close();
			}
			return el;
    }else{
      throw new SQLException("ERROR invalid input");
    }
  }
  
  /**
  * Updates items from T_RES_OBJECT_ACCOUNT_SNAPSHOT.
  *
  * This method can throw simple SQLExceptions. Any transactions
  * should be committed as desired plus any possible RollBacks
  * are to be explicitly performed after an exception.
  */
  public static int update(DBConnection con, Hashtable <ColumnInfo, Object> htinput, Hashtable <ColumnInfo, Object> htWhereClause)
   throws SQLException{
    // Only null inputs are rejected; the contents of both tables, keys included or not, are passed
    // on unchecked and may match many rows.
    if (con != null && htinput != null && htWhereClause != null){
       return DBQueryAssistant.performUpdate("T_RES_OBJECT_ACCOUNT_SNAPSHOT", con, htinput, htWhereClause);
    }else{
    throw new SQLException("ERROR invalid input");
    }
  }

   /**
  * Deletes information from T_RES_OBJECT_ACCOUNT_SNAPSHOT.
  *
  * This method can throw simple SQLExceptions. Any transactions
  * should be committed as desired plus any possible RollBacks
  * are to be explicitly performed after an exception.
  */
  public static int deletes(DBConnection con, Hashtable <ColumnInfo, Object> htWhereClause)
   throws SQLException{
    // No key check is made, so the where clause decides how many rows are deleted.
    if (con != null && htWhereClause != null){
      return DBQueryAssistant.performDelete("T_RES_OBJECT_ACCOUNT_SNAPSHOT", con, htWhereClause);
    }else{
    throw new SQLException("ERROR invalid input");
    }
  }


  /*
    * Sets the fields from the current T_RES_OBJECT_ACCOUNT_SNAPSHOT row.
    */

  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs ) throws SQLException{
    // Every column is read, so all fields of this object are replaced by the current row's values.
    setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
    setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
    setObjectAccountId(DBrs.getInt("OBJECT_ACCOUNT_ID"));
    setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
    setNasFilesetId(DBrs.getInt("NAS_FILESET_ID"));
    setNasFilesetName(DBrs.getString("NAS_FILESET_NAME"));
    setAccountUuid(DBrs.getString("ACCOUNT_UUID"));
    setName(DBrs.getString("NAME"));
    setDomain(DBrs.getString("DOMAIN"));
    setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    setQuotaBytes(DBrs.getDouble("QUOTA_BYTES"));
    setFilesetCapacity(DBrs.getDouble("FILESET_CAPACITY"));
    setNumContainers(DBrs.getDouble("NUM_CONTAINERS"));
    setNumObjects(DBrs.getDouble("NUM_OBJECTS"));
    setTotalUsedBytes(DBrs.getDouble("TOTAL_USED_BYTES"));
  }

}
