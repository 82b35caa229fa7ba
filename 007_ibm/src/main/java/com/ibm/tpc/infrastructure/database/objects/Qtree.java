package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TQtreeTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class Qtree creates an instance of a Qtree object.
 *
 * This class has convenience methods that generate SQL for the table T_QTREE
 * and stores and retrieves Qtree objects to and from the database.
 */
public class Qtree extends TQtreeTable {
  /**
   * Class representing a cursor for the resultset of the query on table T_QTREE.
   *
   * This object provides methods to dynamically step through the results of the query
   * with methods to return a Qtree or a Qtree Attributes class populated with the
   * data.
   */
  public static class TQtreeCursor extends DBCursor {
    private Qtree element = new Qtree();
    private DBConnection con;

    /**
     * Constructs a TQtreeCursor and invoke the super constructor
     * to get the database resultset that is used for stepping through the
     * rows of data. The super constructor sets the value of DBrs.
     *
     * @param con the database connection object
     * @param htWhereClause the hashtable containing where clauses in the query
     * @param columns the columns in the result set
     * @throws SQLException if there is a database error
     */
    public TQtreeCursor(DBConnection con,
                         Hashtable<ColumnInfo, Object> htWhereClause,
                         Vector<String> columns) throws SQLException{
      super("T_QTREE", con, htWhereClause, columns);
      this.con = con;
    }

    /**
     * Returns a Qtree object populated with the current row of resultset.
     *
     * @return Qtree object
     * @throws SQLException if resultset is closed or on invalid position
     */
    public Qtree getObject() throws SQLException {
      Qtree el = null;

      // DBrs is set by the DBCursor constructor; when it is null the cursor has no rows to read
      // and null is returned.
      if (DBrs != null) {
        // A new Qtree per call, so objects returned for earlier rows stay unchanged.
        el = new Qtree();
        el.setFields(con, DBrs);
      }
      return el;
    }

    /**
     * Returns the Qtree attributes class object populated with the
     * current row of the resultset.
     *
     * @return the Qtree object
     * @throws SQLException if database error
     */
    public Qtree getAttributes() throws SQLException {
      if (DBrs != null) {
        // Unlike getObject, this refills and returns the same Qtree for every row, so a caller
        // that keeps the result sees it change on the next call.
        element.setFields(con, DBrs);
        return element;
      }
      return null;
    }
  }

  /**
   * Return the resultset of a resultset query on table T_QTREE
   * as a Qtree cursor.
   *
   * @param con the database connection object
   * @param htWhereClause the hashtable containing where conditions in the query
   * @param columns the columns in the result set
   * @return the TQtreeCursor object
   * @throws SQLException if database error
   */
  public static TQtreeCursor getCursor(DBConnection con,
                                        Hashtable<ColumnInfo, Object> htWhereClause,
                                        Vector<String> columns) throws SQLException {
    return new TQtreeCursor(con, htWhereClause, columns);
  }


  /**
   * Constructs an object and initializes key and non-key class variables.
   *
   */
  public Qtree(){
    // clear() puts the fields into the reset state that setNonKeyValues and the key checks test
    // against.
    clear();
  }
   /**
   * Constructor which takes the values of all columns.
   *
   * @param Id    		Primary Key
   * @param UpdateId    UpdateId
   * @param ConsolidatedStatus    ConsolidatedStatus
   * @param AckStatus    AckStatus
   * @param Name    Name
   * @param StorageSystemId    StorageSystemId
   * @param StorageSystemName    StorageSystemName
   * @param OsType    OsType
   * @param StorageVirtualMachineId    StorageVirtualMachineId
   * @param StorageVirtualMachineName    StorageVirtualMachineName
   * @param VolumeId    VolumeId
   * @param VolumeName    VolumeName
   * @param VolumeIcon    VolumeIcon
   * @param ExportPolicy    ExportPolicy
   * @param Oplocks    Oplocks
   * @param SecurityStyle    SecurityStyle
   * @param MountPath    MountPath
   * @param UpdateTimestamp    UpdateTimestamp
   *
   */
  public Qtree(int Id,
			String UpdateId,
			short ConsolidatedStatus,
			short AckStatus,
			String Name,
			int StorageSystemId,
			String StorageSystemName,
			short OsType,
			int StorageVirtualMachineId,
			String StorageVirtualMachineName,
			int VolumeId,
			String VolumeName,
			short VolumeIcon,
			String ExportPolicy,
			short Oplocks,
			short SecurityStyle,
			String MountPath,
			Timestamp UpdateTimestamp){
    // clear() runs first so every field starts from its reset state before the given values are
    // assigned.
    clear();

    m_Id = Id;
    m_UpdateId = UpdateId;
    m_ConsolidatedStatus = ConsolidatedStatus;
    m_AckStatus = AckStatus;
    m_Name = Name;
    m_StorageSystemId = StorageSystemId;
    m_StorageSystemName = StorageSystemName;
    m_OsType = OsType;
    m_StorageVirtualMachineId = StorageVirtualMachineId;
    m_StorageVirtualMachineName = StorageVirtualMachineName;
    m_VolumeId = VolumeId;
    m_VolumeName = VolumeName;
    m_VolumeIcon = VolumeIcon;
    m_ExportPolicy = ExportPolicy;
    m_Oplocks = Oplocks;
    m_SecurityStyle = SecurityStyle;
    m_MountPath = MountPath;
    m_UpdateTimestamp = UpdateTimestamp;

  }
   /**
   * set non key column values to Hashtable - not incl. primary keys and/or auto incremented.
   *
   * @param htColsAndValues A Hashtable object containing Column info and values
   *
   */
  private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues){

	      // String fields are compared by reference to DBConstants.INVALID_STRING_VALUE, so only
	      // that exact instance counts as unset; an equal but separate string is still written.
	      if (m_UpdateId != DBConstants.INVALID_STRING_VALUE)
	      {
	        htColsAndValues.put(getColumnInfo("UPDATE_ID"),m_UpdateId);
	      }

	      // -32768 is Short.MIN_VALUE, the unset marker for short fields; a field equal to it is
	      // left out of the map so the column is not written. A real value of -32768 can therefore
	      // never be stored through this path.
	      if (m_ConsolidatedStatus != -32768)
	      {
	        // Numeric values go into the map as their decimal text, e.g. status 3 becomes "3".
	        htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"),String.valueOf(m_ConsolidatedStatus));
	      }

	      if (m_AckStatus != -32768)
	      {
	        htColsAndValues.put(getColumnInfo("ACK_STATUS"),String.valueOf(m_AckStatus));
	      }

	      if (m_Name != DBConstants.INVALID_STRING_VALUE)
	      {
	        htColsAndValues.put(getColumnInfo("NAME"),m_Name);
	      }

	      // Integer.MIN_VALUE marks an unset int field; such columns are skipped rather than
	      // written.
	      if (m_StorageSystemId != Integer.MIN_VALUE)
	      {
	        htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_ID"),String.valueOf(m_StorageSystemId));
	      }

	      if (m_StorageSystemName != DBConstants.INVALID_STRING_VALUE)
	      {
	        htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_NAME"),m_StorageSystemName);
	      }

	      if (m_OsType != -32768)
	      {
	        htColsAndValues.put(getColumnInfo("OS_TYPE"),String.valueOf(m_OsType));
	      }

	      if (m_StorageVirtualMachineId != Integer.MIN_VALUE)
	      {
	        htColsAndValues.put(getColumnInfo("STORAGE_VIRTUAL_MACHINE_ID"),String.valueOf(m_StorageVirtualMachineId));
	      }

	      if (m_StorageVirtualMachineName != DBConstants.INVALID_STRING_VALUE)
	      {
	        htColsAndValues.put(getColumnInfo("STORAGE_VIRTUAL_MACHINE_NAME"),m_StorageVirtualMachineName);
	      }

	      if (m_VolumeId != Integer.MIN_VALUE)
	      {
	        htColsAndValues.put(getColumnInfo("VOLUME_ID"),String.valueOf(m_VolumeId));
	      }

	      if (m_VolumeName != DBConstants.INVALID_STRING_VALUE)
	      {
	        htColsAndValues.put(getColumnInfo("VOLUME_NAME"),m_VolumeName);
	      }

	      if (m_VolumeIcon != -32768)
	      {
	        htColsAndValues.put(getColumnInfo("VOLUME_ICON"),String.valueOf(m_VolumeIcon));
	      }

	      if (m_ExportPolicy != DBConstants.INVALID_STRING_VALUE)
	      {
	        htColsAndValues.put(getColumnInfo("EXPORT_POLICY"),m_ExportPolicy);
	      }

	      if (m_Oplocks != -32768)
	      {
	        htColsAndValues.put(getColumnInfo("OPLOCKS"),String.valueOf(m_Oplocks));
	      }

	      if (m_SecurityStyle != -32768)
	      {
	        htColsAndValues.put(getColumnInfo("SECURITY_STYLE"),String.valueOf(m_SecurityStyle));
	      }

	      if (m_MountPath != DBConstants.INVALID_STRING_VALUE)
	      {
	        htColsAndValues.put(getColumnInfo("MOUNT_PATH"),m_MountPath);
	      }

	      // The timestamp is compared by reference as well and is put into the map as a Timestamp,
	      // not converted to a String like the numeric fields.
	      if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
	      {
	        htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
	      }

  }

   /**
   * inserts row into the table 'T_QTREE'
   * using internal variables of this object
   *
   * @param con A DBConnection object containing connection object
   * @return true for successful insert, false-otherwise
   * @throws SQLException exception
   */
  @Override
  public boolean insert(DBConnection con) throws SQLException {

	// htColsAndValues is a field shared by calls on this object, so it is emptied first to drop
	// columns left from an earlier insert or update.
	htColsAndValues.clear();

    // The ID column is always written on insert, so an unset key is refused before any SQL is run.
    if (m_Id == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key ID not found");
    }

    htColsAndValues.put(getColumnInfo("ID"), String.valueOf(m_Id));

    // ID is added before the non-key columns and setNonKeyValues never adds it, so the key is
    // written once.
    setNonKeyValues(htColsAndValues);

    return DBQueryAssistant.performInsert("T_QTREE", con , htColsAndValues);
  }

  /**
   * inserts row into the table 'T_QTREE'
   * using the hashtable input given as parameter
   *
   * @param con A DBConnection object containing connection object
   * @param htinput A Hashtable object containing Column and input value pairs to be inserted.
   * @return true for successful insert, false-otherwise
   * @throws SQLException exception
   */
  @Override
  public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
	 if (con == null || htinput == null){
       throw new SQLException("ERROR invalid input");
     }
	 // The key check tests only that an ID entry is present; its value is passed on as given.
	 if(htinput.get(getColumnInfo("ID"))==null) {
		throw new SQLException(" ERROR: key ID not found");
	 }

   return DBQueryAssistant.performInsert("T_QTREE", con , htinput);
  }

  /**
   * updates row with given input(updated data) into table 'T_QTREE'
   * using internal variables of this object
   *
   * @param con A DBConnection object containing connection object
   * @return The number of rows affected number of rows updated into table
   * @throws SQLException exception
   */
  @Override
  public int update(DBConnection con) throws SQLException {

	 // Both shared maps are cleared so no column or condition from an earlier call leaks into this
	 // update.
	 htColsAndValues.clear();
	 htWhereClause.clear();
	 if(m_Id==Integer.MIN_VALUE) {
		 throw new SQLException("ERROR: key ID not found");
	 }
	 // The row is matched on ID alone; ID itself is not in the SET values.
	 htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));

	 setNonKeyValues(htColsAndValues);

	 // With ID always added just above, this map is never empty here.
	 if (htWhereClause.size() == 0) {
       throw new SQLException(
           "Method does not work as no primary keys are specified for this table");
     }

     return DBQueryAssistant.performUpdate("T_QTREE", con, htColsAndValues, htWhereClause);
  }

   /**
   * updates row with given input(updated data) into table 'T_QTREE'
   *
   * @param con A DBConnection object containing connection object
   * @param htinput A Hashtable object containing Column and input value pairs to be updated
   * @return The number of rows affected number of rows updated into table
   * @throws SQLException exception
   */
  @Override
  public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
	 if (con == null || htinput == null){
       throw new SQLException("ERROR invalid input");
     }

	 // htinput is used as the SET values unchanged, so an ID entry in it is also written back as a
	 // column value alongside the WHERE condition.
	 htWhereClause.clear();
	 if(htinput.get(getColumnInfo("ID"))==null) {
		 throw new SQLException(" ERROR: key ID not found");
	 }
	 htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));

	 if (htWhereClause.size() == 0) {
       throw new SQLException(
           "Method does not work as no primary keys are specified for this table");
     }

     return DBQueryAssistant.performUpdate("T_QTREE", con, htinput, htWhereClause);
  }

  /**
   * delete a row from table 'T_QTREE'
   * using internal variables of this object
   *
   * @param con A DBConnection object containing connection object
   * @return The number of rows affected number of rows deleted
   * @throws SQLException exception
   */
  @Override
  public int delete(DBConnection con) throws SQLException {

	 // Only htWhereClause is cleared; delete does not use htColsAndValues.
	 htWhereClause.clear();
	 if(m_Id==Integer.MIN_VALUE) {
	   throw new SQLException("ERROR: key ID not found");
	 }

	 htWhereClause.put(getColumnInfo("ID"),String.valueOf(m_Id));

	 if(htWhereClause.size()==0)
	 {
   		throw new SQLException("Method does not work as no primary keys are specified for this table");
	 }

	 return DBQueryAssistant.performDelete("T_QTREE", con, htWhereClause);
   }

   /**
   * delete a row from table 'T_QTREE'
   *
   * @param con A DBConnection object containing connection object
   * @param htinput A Hashtable object containing columns and value pairs
   * @return The number of rows affected number of rows deleted
   * @throws SQLException exception
   */
  @Override
  public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

    if (con == null || htinput == null){
      throw new SQLException("ERROR invalid input");
    }

	htWhereClause.clear();
    if(htinput.get(getColumnInfo("ID"))==null) {
      throw new SQLException(" ERROR: key ID not found");
    }
    htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));

	 if(htWhereClause.size()==0)
	 {
   		throw new SQLException("Method does not work as no primary keys are specified for this table");
	 }
    return DBQueryAssistant.performDelete("T_QTREE", con, htWhereClause);
  }

 /**
   * retrieve row from table 'T_QTREE'
   * using internal variables of this object
   *
   * @param con A DBConnection object containing connection object
   * @return true if successfully retrieved - false otherwise
   * @throws SQLException exception
   */
 @Override
 public boolean retrieve(DBConnection con) throws SQLException {

   htWhereClause.clear();
   if(m_Id==Integer.MIN_VALUE) {
     throw new SQLException("ERROR: key ID not found");
   }
   htWhereClause.put(getColumnInfo("ID"),String.valueOf(m_Id));

   if(htWhereClause.size()==0)
	 {
   		throw new SQLException("Method does not work as no primary keys are specified for this table");
	 }

   DBResultSet DBrs = null ;
   boolean res=false;
   try{
     // A null column list is passed for the query; which columns come back depends on
     // DBQueryAssistant.
     DBrs = DBQueryAssistant.performRetrieve("T_QTREE", con, htWhereClause, null);

     // Only the first matching row is read; since the match is on ID, at most one row is expected.
     if(DBrs.next())
     {
	     // On a match every field, including the key, is overwritten from the row; on no match the
	     // object is left unchanged and false is returned.
	     setFields(con, DBrs);
         res=true;
     }
   }finally{
	  // The statement is closed in finally so it is released on both success and SQLException; it
	  // is skipped if performRetrieve threw before DBrs was set.
	  if(DBrs!=null)
      DBrs.getStatement().close();
   }
   return res;
 }

  /**
   * retrieve row from table 'T_QTREE'
   *
   * @param con A DBConnection object containing connection object
   * @param htinput A Hashtable object containing Column and value pairs
   * @return Qtree object on successful retrieve, null otherwise.
   * @throws SQLException exception
   */
  public static Qtree retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

	 if (con == null || htinput == null){
       throw new SQLException("ERROR invalid input");
     }

	 // A local map is used because this method is static and cannot touch the instance fields.
	 Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
     Qtree el = null;

	 if(htinput.get(getColumnInfo("ID"))==null) {
		throw new SQLException(" ERROR: key ID not found");
	 }
     htWhereClause.put(getColumnInfo("ID"),htinput.get(getColumnInfo("ID")));

	 if(htWhereClause.size()==0)
	 {
   		throw new SQLException("Method does not work as no primary keys are specified for this table");
	 }

      DBResultSet DBrs=null;
	 try{
	      DBrs=DBQueryAssistant.performRetrieve("T_QTREE", con, htWhereClause, null);

	     if(DBrs.next())
	     {
         // The Qtree is created only when a row exists, so null means no row matched the given ID.
         el = new Qtree();
	     el.setFields(con, DBrs);
	     }
     }finally{
      if(DBrs!=null)
      DBrs.getStatement().close();
     }

     return el;
  }

  /**
   * updates row in table 'T_QTREE'
   *
   * @param con A DBConnection object containing connection object
   * @param htinput A Hashtable object containing Column and value pairs to be updated into the table.
   * @param htWhereClause A Hashtable object containing Where conditions
   * @return The number of rows affected number of rows updated into table
   * @throws SQLException exception
   */
  public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

	 if (con == null || htinput == null || htWhereClause == null){
       throw new SQLException("ERROR invalid input");
     }
	// No key check here: the caller's where clause is used as given, so it can match many rows,
	// and an empty clause is passed on unchanged.
	return DBQueryAssistant.performUpdate("T_QTREE", con, htinput, htWhereClause);
  }

  /**
   * delete rows from table 'T_QTREE'
   *
   * @param con A DBConnection object containing connection object
   * @param htWhereClause A Hashtable object containing column and value pairs
   * @return The number of rows affected number of rows deleted
   * @throws SQLException exception
   */
  public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

    if (con == null || htWhereClause == null){
	      throw new SQLException("ERROR invalid input");
	    }

	  // Every row matching htWhereClause is removed, not only one; no primary-key condition is
	  // required.
	  return DBQueryAssistant.performDelete("T_QTREE", con, htWhereClause);
  }
   /**
   * Sets the column member values (non key members and the key ) to Object from current row of the Resultset.
   *
   * @param con A DBConnection object containing connection object
   * @param DBrs resultset object
   * @throws SQLException exception while setting values to columns
   */
  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{

	  // Column names here must match T_QTREE exactly; each value goes through its setter, and the
	  // read order has no effect on the result.
	  setId(DBrs.getInt("ID"));
    setUpdateId(DBrs.getString("UPDATE_ID"));
    setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
    setAckStatus(DBrs.getShort("ACK_STATUS"));
    setName(DBrs.getString("NAME"));
    setStorageSystemId(DBrs.getInt("STORAGE_SYSTEM_ID"));
    setStorageSystemName(DBrs.getString("STORAGE_SYSTEM_NAME"));
    setOsType(DBrs.getShort("OS_TYPE"));
    setStorageVirtualMachineId(DBrs.getInt("STORAGE_VIRTUAL_MACHINE_ID"));
    setStorageVirtualMachineName(DBrs.getString("STORAGE_VIRTUAL_MACHINE_NAME"));
    setVolumeId(DBrs.getInt("VOLUME_ID"));
    setVolumeName(DBrs.getString("VOLUME_NAME"));
    setVolumeIcon(DBrs.getShort("VOLUME_ICON"));
    setExportPolicy(DBrs.getString("EXPORT_POLICY"));
    setOplocks(DBrs.getShort("OPLOCKS"));
    setSecurityStyle(DBrs.getShort("SECURITY_STYLE"));
    setMountPath(DBrs.getString("MOUNT_PATH"));
    setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
  }

}
