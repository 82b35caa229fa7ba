/*
 * Maps rows of the T_RES_STORAGE_EXTENT table to StorageExtent objects and back. Every insert,
 * update, delete and lookup goes through DBQueryAssistant as Hashtables that map getColumnInfo
 * column descriptors to values. Rows are identified by the DEVICE_ID and SUBSYSTEM_ID pair, which
 * every instance method and single-row static method requires before it queries. Three columns
 * hold short ids that Normalizer converts to and from names: writes and queries swap a given name
 * for its id first, and setFields swaps each id read from a row back into its name. Instance
 * methods reuse the inherited htColsAndValues and htWhereClause tables, clearing them at the start
 * of each call, while static methods and the nested cursor rewrite the caller's own tables in
 * place.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The column values of a row live in the m_ fields inherited from TResStorageExtentTable. This
 * class adds three name fields that shadow the short id columns, plus the database operations that
 * read and write a row by its key pair.
 */
public class StorageExtent extends TResStorageExtentTable {

   /**
    * Name for the CREATION_CLASS_NAME_ID column. While it is null, the numeric
    * m_CreationClassNameId is written as it stands. Any non-null value replaces that id through
    * Normalizer.CreationClassNameGetID at the start of insert, update, delete and retrieve.
    */
   private String m_CreationClassNameId_str = null;

   public void setCreationClassName(String el) { m_CreationClassNameId_str = el; }


   /**
    * Returns the name set by the caller or, after setFields, the name Normalizer found for the id
    * read from the row.
    */
   public  String getCreationClassName() { return m_CreationClassNameId_str; }

   /**
    * Same role for SYSTEM_CREATION_CLASS_NAME_ID: a non-null name overrides
    * m_SystemCreationClassNameId on the next instance database call.
    */
   private String m_SystemCreationClassNameId_str = null;

   public void setSystemCreationClassName(String el) { m_SystemCreationClassNameId_str = el; }


   public  String getSystemCreationClassName() { return m_SystemCreationClassNameId_str; }

   /**
    * Same role for SYSTEM_NAMES_ID, resolved through Normalizer.SystemNamesGetID before the id
    * field is read.
    */
   private String m_SystemNamesId_str = null;

   public void setSystemNames(String el) { m_SystemNamesId_str = el; }


   public  String getSystemNames() { return m_SystemNamesId_str; }


	/**
	 * Cursor over T_RES_STORAGE_EXTENT rows that match a where table. The base DBCursor receives
	 * the table name, connection, converted where table and column list. The two getters turn its
	 * current-row field DBrs into StorageExtent objects.
	 */
	public static class StorageExtentCursor extends DBCursor {

		/**
		 * One object created per cursor and reused by getAttributes for every row, so a value
		 * returned earlier is overwritten when a later row is read through that getter.
		 */
		private StorageExtent element = new
		StorageExtent();
                /**
                 * Kept so setFields can resolve the three ids to names through Normalizer on the
                 * same connection the cursor was opened with.
                 */
                private DBConnection con ;
	                /**
	                 * Static because it is called inside the super(...) argument list, where Java
	                 * allows no instance code to run first. It replaces any name given for the
	                 * three normalized columns with the id text from Normalizer, then returns the
	                 * same Hashtable it was given, now changed.
	                 */
	                private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException
                 {
                    // A null where table is passed on to DBCursor as null, with no lookups made.
                    if(htWhereClause == null) return null;
                    // The empty then-branch skips columns that are absent. A present value must be
                    // a String, or the cast throws ClassCastException. For example, if the lookup
                    // returns id 12 for the given name, the entry becomes the text "12".
                    if( htWhereClause.get(TResStorageExtentTable.getColumnInfo("CREATION_CLASS_NAME_ID")) == null) ;
else {


htWhereClause.put( TResStorageExtentTable.getColumnInfo("CREATION_CLASS_NAME_ID"), 
  String.valueOf(Normalizer.CreationClassNameGetID( con, (String) htWhereClause.get(  TResStorageExtentTable.getColumnInfo("CREATION_CLASS_NAME_ID") ) 
                    )
                    )
                  );
 }

                    // Same conversion for SYSTEM_CREATION_CLASS_NAME_ID, through its own
                    // Normalizer lookup.
                    if( htWhereClause.get(TResStorageExtentTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) == null) ;
else {


htWhereClause.put( TResStorageExtentTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), 
  String.valueOf(Normalizer.SystemCreationClassNameGetID( con, (String) htWhereClause.get(  TResStorageExtentTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID") ) 
                    )
                    )
                  );
 }

                    // Same conversion for SYSTEM_NAMES_ID, through Normalizer.SystemNamesGetID.
                    if( htWhereClause.get(TResStorageExtentTable.getColumnInfo("SYSTEM_NAMES_ID")) == null) ;
else {


htWhereClause.put( TResStorageExtentTable.getColumnInfo("SYSTEM_NAMES_ID"), 
  String.valueOf(Normalizer.SystemNamesGetID( con, (String) htWhereClause.get(  TResStorageExtentTable.getColumnInfo("SYSTEM_NAMES_ID") ) 
                    )
                    )
                  );
 }

                   // The caller's table is returned, not a copy, so after the cursor is built the
                   // caller's where table holds id text instead of the names it was given.
                   return htWhereClause;
                 }
                 

		/**
		 * Builds a cursor over T_RES_STORAGE_EXTENT. The where table is converted before the base
		 * constructor sees it, and the column list is handed on unchanged.
		 */
		public StorageExtentCursor(DBConnection con, 
			Hashtable htWhereClause, Vector columns) throws SQLException 
		{
		// normalize runs here, before this.con is assigned, which is why it takes the connection
		// as a parameter instead of reading the field.
		super("T_RES_STORAGE_EXTENT",  con,  normalize(con, htWhereClause), columns); 
		this.con = con;
		}

		/**
		 * Builds a new StorageExtent from the current row on each call, so results can be kept
		 * safely across rows. It costs one allocation and one set of Normalizer lookups per call.
		 */
		public StorageExtent getObject() throws SQLException 
		{
    	  StorageExtent el = null;
		  // DBrs is the result set field inherited from DBCursor; when it is null no object is
		  // built and null is returned.
		  if (DBrs != null) {
	    	el = new StorageExtent();
	    	el.setFields(con, DBrs);;
	      }
    	  return el;
		}

    	/**
    	 * Fills and returns the shared element instead of a new object. A caller that keeps the
    	 * result will see it change when this getter is called for a later row. Returns null when
    	 * DBrs is null.
    	 */
    	public StorageExtent getAttributes() throws SQLException 
			{
    		  if (DBrs != null) {
    	    	// Every field of the shared element is rewritten from the current row, including
    	    	// the three name fields refilled through Normalizer.
    	    	element.setFields( con, DBrs);;
				return element;
    	      }
             return null;
			}

		
	}
	/**
	 * Factory that only forwards to the StorageExtentCursor constructor, so the caller's where
	 * table is converted in place here as well.
	 */
	public static StorageExtentCursor getCursor(DBConnection con, 
			Hashtable htWhereClause, Vector columns) throws SQLException 
		{
		 return new StorageExtentCursor(con ,
                                        htWhereClause,
                                        columns);
		}


  /**
   * Starts from the state clear() sets, with the three name fields null, so insert and update
   * write the numeric ids until a name is given.
   */
  public StorageExtent() { clear(); }

  /**
   * Sets every column field from the arguments, while the three name fields stay null. Insert and
   * update therefore write the short ids given here without any Normalizer lookup. Passing a
   * type's unset marker, for example Integer.MIN_VALUE for PoolId, leaves that column out of later
   * inserts and updates.
   */
  public StorageExtent(
                                                      int StorageExtentId,
                                                      int NumExtents,
                                                      int ExtentType,
                                                      int PoolId,
                                                      double TotalCapacity,
                                                      double FreeSpace,
                                                      int VolsInStorageExtent,
                                                      String Name,
                                                      String ElementName,
                                                      String OtherName,
                                                      String RankId,
                                                      String Config,
                                                      int VolGroupId,
                                                      String GroupId,
                                                      String DeviceId,
                                                      short CreationClassNameId,
                                                      short SystemCreationClassNameId,
                                                      short SystemNamesId,
                                                      int SubsystemId,
                                                      int BlockSize,
                                                      double NumOfBlocks,
                                                      double ConsumableBlocks,
                                                      int OperationalStatus,
                                                      short NativeStatus,
                                                      int Mode,
                                                      String DisplayName,
                                                      Timestamp UpdateTimestamp,
                                                      int BackendControllerId,
                                                      String SerialNumber,
                                                      String ArrayIds,
                                                      int Redundancy,
                                                      short IsVirtual,
                                                      String EncryptionGroupId,
                                                      String SlotLocation,
                                                      String NodeId,
                                                      String NodeName,
                                                      String RaidLevel,
                                                      String RaidStatus,
                                                      int FastWriteState,
                                                      int StripSize,
                                                      short WriteVerify,
                                                      int SpareGoal,
                                                      int SpareProtectionMin,
                                                      int Balanced,
                                                      short ConsolidatedStatus,
                                                      short PropagatedStatus,
                                                      short AckStatus                                                         
	)
		{
		// clear() runs before the assignments so that it cannot undo them.
		clear();
		  m_StorageExtentId             =      StorageExtentId;
		  m_NumExtents                  =      NumExtents;
		  m_ExtentType                  =      ExtentType;
		  m_PoolId                      =      PoolId;
		  m_TotalCapacity               =      TotalCapacity;
		  m_FreeSpace                   =      FreeSpace;
		  m_VolsInStorageExtent         =      VolsInStorageExtent;
		  m_Name                        =      Name;
		  m_ElementName                 =      ElementName;
		  m_OtherName                   =      OtherName;
		  m_RankId                      =      RankId;
		  m_Config                      =      Config;
		  m_VolGroupId                  =      VolGroupId;
		  m_GroupId                     =      GroupId;
		  m_DeviceId                    =      DeviceId;
		  // The three ids arrive as shorts. A name set afterwards through the matching setter
		  // still replaces them on the next database call.
		  m_CreationClassNameId         =      CreationClassNameId;
		  m_SystemCreationClassNameId   =      SystemCreationClassNameId;
		  m_SystemNamesId               =      SystemNamesId;
		  m_SubsystemId                 =      SubsystemId;
		  m_BlockSize                   =      BlockSize;
		  m_NumOfBlocks                 =      NumOfBlocks;
		  m_ConsumableBlocks            =      ConsumableBlocks;
		  m_OperationalStatus           =      OperationalStatus;
		  m_NativeStatus                =      NativeStatus;
		  m_Mode                        =      Mode;
		  m_DisplayName                 =      DisplayName;
		  m_UpdateTimestamp             =      UpdateTimestamp;
		  m_BackendControllerId         =      BackendControllerId;
		  m_SerialNumber                =      SerialNumber;
		  m_ArrayIds                    =      ArrayIds;
		  m_Redundancy                  =      Redundancy;
		  m_IsVirtual                   =      IsVirtual;
		  m_EncryptionGroupId           =      EncryptionGroupId;
		  m_SlotLocation                =      SlotLocation;
		  m_NodeId                      =      NodeId;
		  m_NodeName                    =      NodeName;
		  m_RaidLevel                   =      RaidLevel;
		  m_RaidStatus                  =      RaidStatus;
		  m_FastWriteState              =      FastWriteState;
		  m_StripSize                   =      StripSize;
		  m_WriteVerify                 =      WriteVerify;
		  m_SpareGoal                   =      SpareGoal;
		  m_SpareProtectionMin          =      SpareProtectionMin;
		  m_Balanced                    =      Balanced;
		  m_ConsolidatedStatus          =      ConsolidatedStatus;
		  m_PropagatedStatus            =      PropagatedStatus;
		  m_AckStatus                   =      AckStatus;
		}

	 
                    /**
                     * Adds every column except the DEVICE_ID and SUBSYSTEM_ID keys to the given
                     * table. Any field still equal to its type's unset marker is skipped, so that
                     * column is not sent. Numbers go in as decimal text via String.valueOf,
                     * strings as they are, and the timestamp as a Timestamp object.
                     * STORAGE_EXTENT_ID is included, so update(con) can change it.
                     */
                    private void setNonKeyValues(Hashtable htColsAndValues) {
                             // Integer fields use Integer.MIN_VALUE as the unset marker. A real 0
                             // is written: m_StorageExtentId of 0 becomes "0".
                             if(m_StorageExtentId != Integer.MIN_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("STORAGE_EXTENT_ID"),
                                                                String.valueOf(m_StorageExtentId));
                             if(m_NumExtents != Integer.MIN_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("NUM_EXTENTS"),
                                                                String.valueOf(m_NumExtents));
                             if(m_ExtentType != Integer.MIN_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("EXTENT_TYPE"),
                                                                String.valueOf(m_ExtentType));
                             if(m_PoolId != Integer.MIN_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("POOL_ID"),
                                                                String.valueOf(m_PoolId));
                             // This is an exact comparison with Double.MIN_VALUE, the smallest
                             // positive double. A stored 0.0 is written as "0.0", and 1024.5 as
                             // "1024.5".
                             if(m_TotalCapacity != Double.MIN_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("TOTAL_CAPACITY"),
                                                                String.valueOf(m_TotalCapacity));
                             if(m_FreeSpace != Double.MIN_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("FREE_SPACE"),
                                                                String.valueOf(m_FreeSpace));
                             if(m_VolsInStorageExtent != Integer.MIN_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("VOLS_IN_STORAGE_EXTENT"),
                                                                String.valueOf(m_VolsInStorageExtent));
                             // Strings are compared by reference, so only the
                             // DBConstants.INVALID_STRING_VALUE object itself counts as unset. A
                             // null string reaches Hashtable.put, which throws
                             // NullPointerException for a null value, so string fields must hold
                             // text or that marker.
                             if(m_Name != DBConstants.INVALID_STRING_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("NAME"),
                                                               m_Name);
                             if(m_ElementName != DBConstants.INVALID_STRING_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("ELEMENT_NAME"),
                                                               m_ElementName);
                             if(m_OtherName != DBConstants.INVALID_STRING_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("OTHER_NAME"),
                                                               m_OtherName);
                             if(m_RankId != DBConstants.INVALID_STRING_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("RANK_ID"),
                                                               m_RankId);
                             if(m_Config != DBConstants.INVALID_STRING_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("CONFIG"),
                                                               m_Config);
                             if(m_VolGroupId != Integer.MIN_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("VOL_GROUP_ID"),
                                                                String.valueOf(m_VolGroupId));
                             if(m_GroupId != DBConstants.INVALID_STRING_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("GROUP_ID"),
                                                               m_GroupId);
                             // -32768 is Short.MIN_VALUE, the unset marker for short fields. In
                             // insert and update, these three ids are read after the name lookups
                             // have already replaced them.
                             if(m_CreationClassNameId != -32768 ) 
                                 htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
                                                                String.valueOf(m_CreationClassNameId));
                             if(m_SystemCreationClassNameId != -32768 ) 
                                 htColsAndValues.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                                                                String.valueOf(m_SystemCreationClassNameId));
                             if(m_SystemNamesId != -32768 ) 
                                 htColsAndValues.put(getColumnInfo("SYSTEM_NAMES_ID"),
                                                                String.valueOf(m_SystemNamesId));
                             if(m_BlockSize != Integer.MIN_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("BLOCK_SIZE"),
                                                                String.valueOf(m_BlockSize));
                             if(m_NumOfBlocks != Double.MIN_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("NUM_OF_BLOCKS"),
                                                                String.valueOf(m_NumOfBlocks));
                             if(m_ConsumableBlocks != Double.MIN_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("CONSUMABLE_BLOCKS"),
                                                                String.valueOf(m_ConsumableBlocks));
                             if(m_OperationalStatus != Integer.MIN_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"),
                                                                String.valueOf(m_OperationalStatus));
                             if(m_NativeStatus != -32768 ) 
                                 htColsAndValues.put(getColumnInfo("NATIVE_STATUS"),
                                                                String.valueOf(m_NativeStatus));
                             if(m_Mode != Integer.MIN_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("MODE"),
                                                                String.valueOf(m_Mode));
                             if(m_DisplayName != DBConstants.INVALID_STRING_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("DISPLAY_NAME"),
                                                               m_DisplayName);
                             // This is the only column put in as an object rather than text. Its
                             // unset marker is DBConstants.INVALID_TIMESTAMP_VALUE, compared by
                             // reference.
                             if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),
                                                                m_UpdateTimestamp);
                             if(m_BackendControllerId != Integer.MIN_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("BACKEND_CONTROLLER_ID"),
                                                                String.valueOf(m_BackendControllerId));
                             if(m_SerialNumber != DBConstants.INVALID_STRING_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"),
                                                               m_SerialNumber);
                             if(m_ArrayIds != DBConstants.INVALID_STRING_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("ARRAY_IDS"),
                                                               m_ArrayIds);
                             if(m_Redundancy != Integer.MIN_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("REDUNDANCY"),
                                                                String.valueOf(m_Redundancy));
                             if(m_IsVirtual != -32768 ) 
                                 htColsAndValues.put(getColumnInfo("IS_VIRTUAL"),
                                                                String.valueOf(m_IsVirtual));
                             if(m_EncryptionGroupId != DBConstants.INVALID_STRING_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("ENCRYPTION_GROUP_ID"),
                                                               m_EncryptionGroupId);
                             if(m_SlotLocation != DBConstants.INVALID_STRING_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("SLOT_LOCATION"),
                                                               m_SlotLocation);
                             if(m_NodeId != DBConstants.INVALID_STRING_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("NODE_ID"),
                                                               m_NodeId);
                             if(m_NodeName != DBConstants.INVALID_STRING_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("NODE_NAME"),
                                                               m_NodeName);
                             if(m_RaidLevel != DBConstants.INVALID_STRING_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("RAID_LEVEL"),
                                                               m_RaidLevel);
                             if(m_RaidStatus != DBConstants.INVALID_STRING_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("RAID_STATUS"),
                                                               m_RaidStatus);
                             if(m_FastWriteState != Integer.MIN_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("FAST_WRITE_STATE"),
                                                                String.valueOf(m_FastWriteState));
                             if(m_StripSize != Integer.MIN_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("STRIP_SIZE"),
                                                                String.valueOf(m_StripSize));
                             if(m_WriteVerify != -32768 ) 
                                 htColsAndValues.put(getColumnInfo("WRITE_VERIFY"),
                                                                String.valueOf(m_WriteVerify));
                             if(m_SpareGoal != Integer.MIN_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("SPARE_GOAL"),
                                                                String.valueOf(m_SpareGoal));
                             if(m_SpareProtectionMin != Integer.MIN_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("SPARE_PROTECTION_MIN"),
                                                                String.valueOf(m_SpareProtectionMin));
                             if(m_Balanced != Integer.MIN_VALUE ) 
                                 htColsAndValues.put(getColumnInfo("BALANCED"),
                                                                String.valueOf(m_Balanced));
                             if(m_ConsolidatedStatus != -32768 ) 
                                 htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"),
                                                                String.valueOf(m_ConsolidatedStatus));
                             if(m_PropagatedStatus != -32768 ) 
                                 htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"),
                                                                String.valueOf(m_PropagatedStatus));
                             if(m_AckStatus != -32768 ) 
                                 htColsAndValues.put(getColumnInfo("ACK_STATUS"),
                                                                String.valueOf(m_AckStatus));
                     }

	 /**
	  * Insert this object in the database. The key fields DEVICE_ID and
	  * SUBSYSTEM_ID must be set.
	  * @param con - database connection.
	  * @return boolean - false indicates insert failed, true indicates success. 
	  * An exception is thrown if an error occurred or if any of the keys are not specified.
	  */
	public boolean insert(DBConnection con) throws SQLException 
	{
                // htColsAndValues is shared with update(con), so it is emptied before filling.
                // Entries left over from an earlier call would otherwise be inserted as well.
                htColsAndValues.clear();
		// Names are resolved before setNonKeyValues reads the id fields; moving this later would
		// insert the old ids. These lookups run even when a key check below then fails.
		if( m_CreationClassNameId_str  != null)   {
		m_CreationClassNameId = Normalizer.CreationClassNameGetID( con,  m_CreationClassNameId_str);
	}
		if( m_SystemCreationClassNameId_str  != null)   {
		m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID( con,  m_SystemCreationClassNameId_str);
	}
		if( m_SystemNamesId_str  != null)   {
		m_SystemNamesId = Normalizer.SystemNamesGetID( con,  m_SystemNamesId_str);
	}
            // Keys are checked before any column is added. A missing key throws SQLException
            // rather than returning false.
            if (m_DeviceId == DBConstants.INVALID_STRING_VALUE)
                  throw new SQLException("ERROR: key DEVICE_ID not found");
              htColsAndValues.put(getColumnInfo("DEVICE_ID"), 
                                  m_DeviceId);
            // SUBSYSTEM_ID is an int key whose unset marker is Integer.MIN_VALUE. Zero counts as a
            // valid key and is stored as "0".
            if (m_SubsystemId == Integer.MIN_VALUE)
                  throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
              htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), 
                                  String.valueOf(m_SubsystemId));
            // Non-key columns go in after the keys. Because setNonKeyValues never writes the two
            // key columns, neither group overwrites the other.
            setNonKeyValues(htColsAndValues);
	    // The boolean comes straight from performInsert; this method gives false no meaning of its
	    // own.
	    return DBQueryAssistant.performInsert( "T_RES_STORAGE_EXTENT", con, htColsAndValues);
	}

	/**
	 * Insert the given column values into the database.
	 * @param con - database connection.
	 * @param tinput - column values to insert, including the keys.
	 * @return boolean - true is success, false on the contrary.
	 */
	public boolean insert(DBConnection con, Hashtable tinput) throws SQLException 
	{
	  // A null connection or table throws SQLException rather than returning false, so the boolean
	  // only reports performInsert's outcome.
	  if ( con != null  && tinput != null ) {
                 // htinput is the caller's own table, not a copy, so name values are overwritten
                 // with id text in place. Passing the same table again would send that id text to
                 // the lookup as if it were a name.
                 Hashtable htinput = tinput;
		// Only entries that are present are converted. Each must be a String, or the cast throws
		// ClassCastException.
		if( htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)   {
		htinput.put( getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf( Normalizer.CreationClassNameGetID( con, (String)htinput.get( getColumnInfo("CREATION_CLASS_NAME_ID"))   )  )  )  ;
	}
		if( htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)   {
		htinput.put( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf( Normalizer.SystemCreationClassNameGetID( con, (String)htinput.get( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))   )  )  )  ;
	}
		if( htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)   {
		htinput.put( getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf( Normalizer.SystemNamesGetID( con, (String)htinput.get( getColumnInfo("SYSTEM_NAMES_ID"))   )  )  )  ;
	}
              // Keys are only checked for presence, and their values go to performInsert
              // unchanged. The object's own fields play no part in this overload.
              if (htinput.get( getColumnInfo("DEVICE_ID") ) != null)
              { 
              } else {
                  throw new SQLException(" ERROR: key DEVICE_ID not found");
              }
              if (htinput.get( getColumnInfo("SUBSYSTEM_ID") ) != null)
              { 
              } else {
                  throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
              }
	    // performInsert receives the whole converted caller table, so every column it holds is
	    // inserted, not only the keys.
	    return DBQueryAssistant.performInsert( "T_RES_STORAGE_EXTENT", con, htinput);
	   } else {
	       throw new SQLException("ERROR invalid input");
	     }
	}

	/**
	 * Update the database row matching the primary key of this object.
	 * @param con - database connection.
	 * @return int - number of rows updated.
	 */
        public int update(DBConnection con) throws SQLException 
        {
                // Both shared tables are emptied first because this call fills them afresh. Stale
                // entries would otherwise be passed on to performUpdate.
                htColsAndValues.clear();
		htWhereClause.clear();
		if( m_CreationClassNameId_str  != null)   {
		m_CreationClassNameId = Normalizer.CreationClassNameGetID( con,  m_CreationClassNameId_str);
	}
		if( m_SystemCreationClassNameId_str  != null)   {
		m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID( con,  m_SystemCreationClassNameId_str);
	}
		if( m_SystemNamesId_str  != null)   {
		m_SystemNamesId = Normalizer.SystemNamesGetID( con,  m_SystemNamesId_str);
	}
                 // Rows are matched on the DEVICE_ID and SUBSYSTEM_ID pair only. A missing key
                 // throws before any update is sent, although the name lookups above have already
                 // run.
                 if (m_DeviceId == DBConstants.INVALID_STRING_VALUE)
                  throw new SQLException("ERROR: key DEVICE_ID not found");
              // The device key text goes in as given, while SUBSYSTEM_ID below becomes decimal
              // text; for example, 7 becomes "7".
              htWhereClause.put(getColumnInfo("DEVICE_ID"), 
                                  m_DeviceId);
                 if (m_SubsystemId == Integer.MIN_VALUE)
                  throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
              htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), 
                                  String.valueOf(m_SubsystemId));
                // Fields still at their unset marker are not included in the values sent, so
                // performUpdate is given only the columns that were set.
                setNonKeyValues( htColsAndValues);
            if(htWhereClause.size() == 0) 
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            // Returns performUpdate's row count unchanged.
            return DBQueryAssistant.performUpdate( "T_RES_STORAGE_EXTENT", con, 
                                                    htColsAndValues,
                                                    htWhereClause);
	}

	/**
	 * Update the database row matching the primary key given in the input.
  	 * @param con - database connection.
	 * @param tinput - column values to update, including the keys.
	 * @return int - number of rows updated.
	 */
	public int update(DBConnection con, Hashtable tinput) throws SQLException 
	{
	  // Unlike update(con), the values come from tinput instead of the object's fields. The key
	  // columns stay in htinput, so they are also passed as values to write.
	  if ( con != null  && tinput != null ) {
		Hashtable htinput = tinput;
		// Only the shared where table is reset, because htColsAndValues is not used in this
		// overload.
		htWhereClause.clear();
		if( htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)   {
		htinput.put( getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf( Normalizer.CreationClassNameGetID( con, (String)htinput.get( getColumnInfo("CREATION_CLASS_NAME_ID"))   )  )  )  ;
	}
		if( htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)   {
		htinput.put( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf( Normalizer.SystemCreationClassNameGetID( con, (String)htinput.get( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))   )  )  )  ;
	}
		if( htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)   {
		htinput.put( getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf( Normalizer.SystemNamesGetID( con, (String)htinput.get( getColumnInfo("SYSTEM_NAMES_ID"))   )  )  )  ;
	}
              // Each key value is copied into the where table as given. A missing key throws
              // before the update is sent, but by then the lookups above have already changed
              // tinput.
              if (htinput.get( getColumnInfo("DEVICE_ID") ) != null)
              { 
                 htWhereClause.put( getColumnInfo("DEVICE_ID"),  htinput.get(getColumnInfo("DEVICE_ID")));
              } else {
                  throw new SQLException(" ERROR: key DEVICE_ID not found");
              }
              if (htinput.get( getColumnInfo("SUBSYSTEM_ID") ) != null)
              { 
                 htWhereClause.put( getColumnInfo("SUBSYSTEM_ID"),  htinput.get(getColumnInfo("SUBSYSTEM_ID")));
              } else {
                  throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
              }
              if (htWhereClause.size() == 0) 
                throw new SQLException("Method does not work as no primary keys are specified for this table");
              // htinput, still holding the keys and any converted ids, is passed whole as the
              // values to write.
              return DBQueryAssistant.performUpdate( "T_RES_STORAGE_EXTENT", con, 
                                                    htinput,
                                                    htWhereClause);
	    } else {
	       throw new SQLException("ERROR invalid input");
	     }

	}

      /**
	 * Removes this object in the database, if a row with the
	 * primary key can be found. 
	 * @param con - database connection
	 * @return int - number of rows removed.
	 * @exception Throws exception if error occurred or a primary key
	 * of this object is not specified.
	 */
	public int delete(DBConnection con) throws SQLException 
	{
                // A delete needs only the where table, so htColsAndValues is left as it is.
                htWhereClause.clear();
		if( m_CreationClassNameId_str  != null)   {
		m_CreationClassNameId = Normalizer.CreationClassNameGetID( con,  m_CreationClassNameId_str);
	}
		if( m_SystemCreationClassNameId_str  != null)   {
		m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID( con,  m_SystemCreationClassNameId_str);
	}
		if( m_SystemNamesId_str  != null)   {
		m_SystemNamesId = Normalizer.SystemNamesGetID( con,  m_SystemNamesId_str);
	}
                // As in update(con), the key pair alone selects the rows, and a missing key throws
                // before performDelete is called.
                if (m_DeviceId == DBConstants.INVALID_STRING_VALUE)
                  throw new SQLException("ERROR: key DEVICE_ID not found");
              htWhereClause.put(getColumnInfo("DEVICE_ID"), 
                                  m_DeviceId);
                if (m_SubsystemId == Integer.MIN_VALUE)
                  throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
              htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), 
                                  String.valueOf(m_SubsystemId));
                    if(htWhereClause.size() == 0) 
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            // Returns performDelete's count of removed rows.
            return DBQueryAssistant.performDelete( "T_RES_STORAGE_EXTENT", con, 
                                                    htWhereClause);
	  }
	/**
	 * Removes the row in the database matching the primary key given
	 * in the input.
	 * @param DBConnection con - database connection
	 * @param Hashtable tinput  -  column values, including the keys
	 * @return int - number of rows removed.
	 * @exception Throws exception if error occurred or a primary key
	 * is not specified.
	 */
	public int delete(DBConnection con, Hashtable tinput) throws SQLException 
	{

	     // Throws for a null connection or table. tinput is changed in place by the name lookups
	     // below, even though only its keys are used.
	     if ( con != null  && tinput != null ) {
	       Hashtable htinput = tinput;
               htWhereClause.clear();
		if( htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)   {
		htinput.put( getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf( Normalizer.CreationClassNameGetID( con, (String)htinput.get( getColumnInfo("CREATION_CLASS_NAME_ID"))   )  )  )  ;
	}
		if( htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)   {
		htinput.put( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf( Normalizer.SystemCreationClassNameGetID( con, (String)htinput.get( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))   )  )  )  ;
	}
		if( htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)   {
		htinput.put( getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf( Normalizer.SystemNamesGetID( con, (String)htinput.get( getColumnInfo("SYSTEM_NAMES_ID"))   )  )  )  ;
	}
              // Only the two key values go into the where table, so other entries of tinput do not
              // narrow the delete.
              if (htinput.get( getColumnInfo("DEVICE_ID") ) != null)
              { 
                 htWhereClause.put( getColumnInfo("DEVICE_ID"),  htinput.get(getColumnInfo("DEVICE_ID")));
              } else {
                  throw new SQLException(" ERROR: key DEVICE_ID not found");
              }
              if (htinput.get( getColumnInfo("SUBSYSTEM_ID") ) != null)
              { 
                 htWhereClause.put( getColumnInfo("SUBSYSTEM_ID"),  htinput.get(getColumnInfo("SUBSYSTEM_ID")));
              } else {
                  throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
              }
              if (htWhereClause.size() == 0) 
                throw new SQLException("Method does not work as no primary keys are specified for this table");
              // Deletes by key pair and returns performDelete's row count.
              return DBQueryAssistant.performDelete( "T_RES_STORAGE_EXTENT", con, 
                                                    htWhereClause);
	     } else {
	      throw new SQLException("ERROR invalid input");
	    }
	}

	/**
	 * Retrieves a row from the database using the key values. Throws
	 * exception if error occurred or key(s) not specified correctly.
	 * @param DBConnection con - database connection
	 * @returns boolean - true if a row was found, false otherwise.
	 */
        public boolean retrieve(DBConnection con) throws SQLException 
        {
                // The object is both the query and the target: its key fields select the row, and
                // setFields overwrites its fields with the row that is found.
                htWhereClause.clear();
		if( m_CreationClassNameId_str  != null)   {
		m_CreationClassNameId = Normalizer.CreationClassNameGetID( con,  m_CreationClassNameId_str);
	}
		if( m_SystemCreationClassNameId_str  != null)   {
		m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID( con,  m_SystemCreationClassNameId_str);
	}
		if( m_SystemNamesId_str  != null)   {
		m_SystemNamesId = Normalizer.SystemNamesGetID( con,  m_SystemNamesId_str);
	}
                // As in update(con), names become ids first, then a missing key throws before any
                // query is sent.
                if (m_DeviceId == DBConstants.INVALID_STRING_VALUE)
                  throw new SQLException("ERROR: key DEVICE_ID not found");
              htWhereClause.put(getColumnInfo("DEVICE_ID"), 
                                  m_DeviceId);
                if (m_SubsystemId == Integer.MIN_VALUE)
                  throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
              htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), 
                                  String.valueOf(m_SubsystemId));
            if(htWhereClause.size() == 0) 
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            // DBrs is local so the finally block can close it whether a row is found, none is
            // found, or setFields throws.
            DBResultSet DBrs = null ;
            boolean res = false;
            try {
              // Passes null as the column list. Only the first row returned is read, even if more
              // rows match.
              DBrs = DBQueryAssistant.performRetrieve( "T_RES_STORAGE_EXTENT", con, 
                                                    htWhereClause, null);
             // When no row matches, res stays false and the object's fields keep their previous
             // values.
             if (DBrs.next
                 ()) {
                setFields( con, DBrs);
                res = true;
              }
            } finally {
              // Closes the statement behind the result set. If performRetrieve throws, DBrs is
              // still null and nothing is closed here.
              if(DBrs != null)
                 DBrs.getStatement().close();
            }
            return res;
	  }
          /**
	 * Retrieves a row from the database using the key values. Throws
	 * exception if error occurred or key(s) not specified correctly.
	 */
	public static StorageExtent retrieve(DBConnection con,  Hashtable tinput) throws SQLException {
	     // Static lookup by the key values in tinput. It returns a new filled StorageExtent, or
	     // null when no row matches, and leaves existing objects alone.
	     if ( con != null  && tinput != null ) {
	       // A fresh where table is built on each call, so this method does not touch any object's
	       // inherited tables. tinput still has its names replaced in place.
	       Hashtable htWhereClause = new Hashtable();
	       StorageExtent el = null;
	       Hashtable htinput = tinput;
		if( htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)   {
		htinput.put( getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf( Normalizer.CreationClassNameGetID( con, (String)htinput.get( getColumnInfo("CREATION_CLASS_NAME_ID"))   )  )  )  ;
	}
		if( htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)   {
		htinput.put( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf( Normalizer.SystemCreationClassNameGetID( con, (String)htinput.get( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))   )  )  )  ;
	}
		if( htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)   {
		htinput.put( getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf( Normalizer.SystemNamesGetID( con, (String)htinput.get( getColumnInfo("SYSTEM_NAMES_ID"))   )  )  )  ;
	}
              if (htinput.get( getColumnInfo("DEVICE_ID") ) != null)
              { 
                 // Only the two key columns select the row; other entries of tinput are converted
                 // but do not affect the query.
                 htWhereClause.put( getColumnInfo("DEVICE_ID"),  htinput.get(getColumnInfo("DEVICE_ID")));
              } else {
                  throw new SQLException(" ERROR: key DEVICE_ID not found");
              }
              if (htinput.get( getColumnInfo("SUBSYSTEM_ID") ) != null)
              { 
                 htWhereClause.put( getColumnInfo("SUBSYSTEM_ID"),  htinput.get(getColumnInfo("SUBSYSTEM_ID")));
              } else {
                  throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
              }
	       if (htWhereClause.size() == 0) 
                 throw new SQLException("Method does not work as no primary keys are specified for this table");
               // run the query
                DBResultSet DBrs = null;
               try {
                 DBrs = DBQueryAssistant.performRetrieve( "T_RES_STORAGE_EXTENT", con, 
                                                    htWhereClause, null);
                  // Only the first matching row is read, and el stays null when there is none.
                  if (DBrs.next()) {
                      el = new StorageExtent() ;
                      el.setFields( con, DBrs);
                   }
               } finally {
                if(DBrs != null)
                   DBrs.getStatement().close();
                 }
             // A null result here means no matching row; errors surface as SQLException instead.
             return (el) ;
	    } else {
	      throw new SQLException("ERROR invalid input");
	    }
	}

	/**
	 * Updates rows in the database using the htinput hashtable.
	 * @param tinput - hashtable of column values to update
	 * @param htWhereClause - columns to identify rows to update
	 * @return number of rows updated
	 */
	public static int update(DBConnection con, Hashtable tinput, Hashtable htWhereClause) throws SQLException 
	{
          // Updates every row that matches an arbitrary where table. No key columns are required,
          // so the where table alone decides how many rows change.
          if ( con != null  && tinput != null  && htWhereClause != null) {

             Hashtable htinput  = tinput;
		if( htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)   {
		htinput.put( getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf( Normalizer.CreationClassNameGetID( con, (String)htinput.get( getColumnInfo("CREATION_CLASS_NAME_ID"))   )  )  )  ;
	}
		if( htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)   {
		htinput.put( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf( Normalizer.SystemCreationClassNameGetID( con, (String)htinput.get( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))   )  )  )  ;
	}
		if( htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)   {
		htinput.put( getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf( Normalizer.SystemNamesGetID( con, (String)htinput.get( getColumnInfo("SYSTEM_NAMES_ID"))   )  )  )  ;
	}
		// The where table is converted too, so callers can filter on a name as well as set one.
		// Both tables are changed in place.
		if( htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)   {
		htWhereClause.put( getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf( Normalizer.CreationClassNameGetID( con, (String)htWhereClause.get( getColumnInfo("CREATION_CLASS_NAME_ID"))   )  )  )  ;
	}
		if( htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)   {
		htWhereClause.put( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf( Normalizer.SystemCreationClassNameGetID( con, (String)htWhereClause.get( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))   )  )  )  ;
	}
		if( htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)   {
		htWhereClause.put( getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf( Normalizer.SystemNamesGetID( con, (String)htWhereClause.get( getColumnInfo("SYSTEM_NAMES_ID"))   )  )  )  ;
	}
             // Both converted caller tables are passed on, and performUpdate's row count is
             // returned.
             return DBQueryAssistant.performUpdate( "T_RES_STORAGE_EXTENT", con, 
                                                    htinput,
                                                    htWhereClause);
	
 } else {
	      throw new SQLException("ERROR invalid input");
	    }
     }

/**
	 * Removes rows in the database using the htWhereClause hashtable.
	 * @param htWhereClause - columns to identify rows to delete
	 * @return number of rows deleted
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException 
	{
     // Deletes every row that matches the where table. There is no key check here, so the where
     // table alone decides which rows are removed.
     if ( con != null   && htWhereClause != null) {
		// A name given for a normalized column becomes its id text first, so callers may filter on
		// the name. The table is changed in place.
		if( htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)   {
		htWhereClause.put( getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf( Normalizer.CreationClassNameGetID( con, (String)htWhereClause.get( getColumnInfo("CREATION_CLASS_NAME_ID"))   )  )  )  ;
	}
		if( htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)   {
		htWhereClause.put( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"), String.valueOf( Normalizer.SystemCreationClassNameGetID( con, (String)htWhereClause.get( getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"))   )  )  )  ;
	}
		if( htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)   {
		htWhereClause.put( getColumnInfo("SYSTEM_NAMES_ID"), String.valueOf( Normalizer.SystemNamesGetID( con, (String)htWhereClause.get( getColumnInfo("SYSTEM_NAMES_ID"))   )  )  )  ;
	}
             // Returns performDelete's count of removed rows.
             return DBQueryAssistant.performDelete( "T_RES_STORAGE_EXTENT", con, 
                                                    htWhereClause);
	       } else {
	      throw new SQLException("ERROR invalid input");
	    }
     }
	/**
	 * Extract column values from the database result set.
	 * @param DBrs - database result set table
	 * @exception SQL Exception
	 */
	protected void setFields( DBConnection con, DBResultSet DBrs) throws SQLException 
	{
		// Reads each column by name into its field through the inherited setters. The connection
		// is used only for the three name lookups below.
		setStorageExtentId                    (       DBrs.getInt("STORAGE_EXTENT_ID"));
		setNumExtents                         (       DBrs.getInt("NUM_EXTENTS"));
		setExtentType                         (       DBrs.getInt("EXTENT_TYPE"));
		setPoolId                             (       DBrs.getInt("POOL_ID"));
		setTotalCapacity                      (    DBrs.getDouble("TOTAL_CAPACITY"));
		setFreeSpace                          (    DBrs.getDouble("FREE_SPACE"));
		setVolsInStorageExtent                (       DBrs.getInt("VOLS_IN_STORAGE_EXTENT"));
		setName                               (    DBrs.getString("NAME"));
		setElementName                        (    DBrs.getString("ELEMENT_NAME"));
		setOtherName                          (    DBrs.getString("OTHER_NAME"));
		setRankId                             (    DBrs.getString("RANK_ID"));
		setConfig                             (    DBrs.getString("CONFIG"));
		setVolGroupId                         (       DBrs.getInt("VOL_GROUP_ID"));
		setGroupId                            (    DBrs.getString("GROUP_ID"));
		// DEVICE_ID here and SUBSYSTEM_ID below are the key pair, so an object filled here can be
		// passed straight to update(con), delete(con) or retrieve(con).
		setDeviceId                           (    DBrs.getString("DEVICE_ID"));
                // Each id setter must run before its GetName call, because that call reads
                // m_CreationClassNameId rather than the value just read from the row.
                setCreationClassNameId                (     DBrs.getShort("CREATION_CLASS_NAME_ID"));
		// Fills the name field. An object loaded here will therefore, on its next insert, update,
		// delete or retrieve, turn that name back into an id through Normalizer.
		setCreationClassName( Normalizer.CreationClassNameGetName( con, m_CreationClassNameId) );
                setSystemCreationClassNameId          (     DBrs.getShort("SYSTEM_CREATION_CLASS_NAME_ID"));
		// Same pairing for SYSTEM_CREATION_CLASS_NAME_ID: set the id first, then look up its name
		// from the field.
		setSystemCreationClassName( Normalizer.SystemCreationClassNameGetName( con, m_SystemCreationClassNameId) );
                setSystemNamesId                      (     DBrs.getShort("SYSTEM_NAMES_ID"));
		// Same pairing for SYSTEM_NAMES_ID; the looked-up name is what getSystemNames returns
		// afterwards.
		setSystemNames( Normalizer.SystemNamesGetName( con, m_SystemNamesId) );
		setSubsystemId                        (       DBrs.getInt("SUBSYSTEM_ID"));
		setBlockSize                          (       DBrs.getInt("BLOCK_SIZE"));
		setNumOfBlocks                        (    DBrs.getDouble("NUM_OF_BLOCKS"));
		setConsumableBlocks                   (    DBrs.getDouble("CONSUMABLE_BLOCKS"));
		setOperationalStatus                  (       DBrs.getInt("OPERATIONAL_STATUS"));
                setNativeStatus                       (     DBrs.getShort("NATIVE_STATUS"));
		setMode                               (       DBrs.getInt("MODE"));
		setDisplayName                        (    DBrs.getString("DISPLAY_NAME"));
		// The timestamp is read as a Timestamp and stored as an object, matching the Timestamp
		// that setNonKeyValues puts back into the column table.
		setUpdateTimestamp                    (   DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setBackendControllerId                (       DBrs.getInt("BACKEND_CONTROLLER_ID"));
		setSerialNumber                       (    DBrs.getString("SERIAL_NUMBER"));
		setArrayIds                           (    DBrs.getString("ARRAY_IDS"));
		setRedundancy                         (       DBrs.getInt("REDUNDANCY"));
                setIsVirtual                          (     DBrs.getShort("IS_VIRTUAL"));
		setEncryptionGroupId                  (    DBrs.getString("ENCRYPTION_GROUP_ID"));
		setSlotLocation                       (    DBrs.getString("SLOT_LOCATION"));
		setNodeId                             (    DBrs.getString("NODE_ID"));
		setNodeName                           (    DBrs.getString("NODE_NAME"));
		setRaidLevel                          (    DBrs.getString("RAID_LEVEL"));
		setRaidStatus                         (    DBrs.getString("RAID_STATUS"));
		setFastWriteState                     (       DBrs.getInt("FAST_WRITE_STATE"));
		setStripSize                          (       DBrs.getInt("STRIP_SIZE"));
                setWriteVerify                        (     DBrs.getShort("WRITE_VERIFY"));
		setSpareGoal                          (       DBrs.getInt("SPARE_GOAL"));
		setSpareProtectionMin                 (       DBrs.getInt("SPARE_PROTECTION_MIN"));
		setBalanced                           (       DBrs.getInt("BALANCED"));
                setConsolidatedStatus                 (     DBrs.getShort("CONSOLIDATED_STATUS"));
                setPropagatedStatus                   (     DBrs.getShort("PROPAGATED_STATUS"));
                setAckStatus                          (     DBrs.getShort("ACK_STATUS"));

   }      

}
