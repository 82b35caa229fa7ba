/*
 * Reads and writes rows of the T_HOST_VOLUME_MAPPING table, one object per row, with the ID column
 * as the only key. Instance methods build their SQL maps from the object's own fields: numbers
 * become strings, and any field still holding its "unset" sentinel is skipped. Static methods and
 * the two-argument overloads take column maps built by the caller instead. The inherited
 * htColsAndValues and htWhereClause maps are cleared and refilled by each instance operation, so
 * one instance should not run two operations at the same time. Reads go through
 * DBQueryAssistant.performRetrieve or the nested cursor, and both end in setFields, which copies
 * every column into the fields.
 */
package com.ibm.tpc.infrastructure.database.objects.future;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.THostVolumeMappingTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The row fields (m_*), the two shared maps, getColumnInfo and clear() come from the superclass;
 * this class adds the SQL and key handling for one table.
 */
public class HostVolumeMapping extends THostVolumeMappingTable{

	/**
	 * A cursor over rows of the same table, filtered by a column-to-value map and limited to the
	 * listed columns; the query is set up by the DBCursor constructor.
	 */
	public static class THostVolumeMappingCursor extends DBCursor {
    	
		/**
		 * A single reused holder for getAttributes, created once per cursor and overwritten on
		 * every call.
		 */
		private HostVolumeMapping element = new HostVolumeMapping();
		private DBConnection con ;
		 
		public THostVolumeMappingCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
			super("T_HOST_VOLUME_MAPPING", con, htWhereClause, columns );	
			this.con = con;
		}

		/**
		 * Builds a new object from the current row on each call, so the results stay separate from
		 * each other; returns null when there is no result set.
		 */
		public HostVolumeMapping getObject() throws SQLException {
			HostVolumeMapping el = null;
			if (DBrs != null) {
				el = new HostVolumeMapping(); 
				el.setFields(con, DBrs);
			}		
			return el;
		}

		/**
		 * Unlike getObject, this returns the same instance each time, so a caller that keeps the
		 * result will see it change on the next call; copy it first if you need to keep it.
		 */
		public HostVolumeMapping getAttributes( ) throws SQLException {
			if(DBrs != null){
				element.setFields(con, DBrs);			
				return element;
			}
			return null;
		}
	}
	
	/**
	 * Factory that only forwards to the cursor constructor, passing the connection, filter and
	 * column list unchanged.
	 */
	public static THostVolumeMappingCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException{
		return new THostVolumeMappingCursor(con, htWhereClause,columns);
	}
	
	/**
	 * Starts from clear() so that a fresh object has no column set until a setter or setFields
	 * gives it a value.
	 */
	public  HostVolumeMapping (){
		clear();
	}	
	
	   /**
	    * Takes one argument for every column, in table order, and assigns each one to its field
	    * without any check; a sentinel value passed here is still treated as unset by insert and
	    * update.
	    */
	   public HostVolumeMapping (int Id           , String UpdateId         , String ClusterName     , String VolumeGroupName       , int HostId         
 , String HostName       , String HostType         , int StorageSystemId
 , String StorageSystemName , short StorageSystemOsType   , int ComputerId       , short ComputerOsType         
 , String ConnectedDeviceName, int ConnectedDeviceId   , short ConnectedDeviceOsType , short ConnectedDeviceIsVm
 , int NumPorts     , int VolumeId         , String VolumeName      , short VolumeThinProvisioned     
 , short VolumeIsEncryptable  , short VolumeIsEncrypted   , short VolumeIsPrimary        , short VolumeIsCompressed    
 , short VolumeIsMeta         , short VolumeIsVisible           , long VolumeTotalCapacity         
 , long VolumeUsedSpace       , String PoolName            , int PoolId 
 , int PoolNumChildPools, int AssociatedScId         , String AssociatedScName       , int AssociatedCpId      
 , String AssociatedCpName , Timestamp UpdateTimestamp                      
 ){
		// clear() runs first, but every field is then overwritten, so the object ends up holding
		// exactly the arguments.
		clear();   		
 m_Id =  Id;			
 m_UpdateId =  UpdateId;			
 m_ClusterName =  ClusterName;			
 m_VolumeGroupName =  VolumeGroupName;			
 m_HostId =  HostId;			
 m_HostName =  HostName;			
 m_HostType =  HostType;			
 m_StorageSystemId =  StorageSystemId;			
 m_StorageSystemName =  StorageSystemName;			
 m_StorageSystemOsType =  StorageSystemOsType;			
 m_ComputerId =  ComputerId;			
 m_ComputerOsType =  ComputerOsType;			
 m_ConnectedDeviceName =  ConnectedDeviceName;			
 m_ConnectedDeviceId =  ConnectedDeviceId;			
 m_ConnectedDeviceOsType =  ConnectedDeviceOsType;			
 m_ConnectedDeviceIsVm =  ConnectedDeviceIsVm;			
 m_NumPorts =  NumPorts;			
 m_VolumeId =  VolumeId;			
 m_VolumeName =  VolumeName;			
 m_VolumeThinProvisioned =  VolumeThinProvisioned;			
 m_VolumeIsEncryptable =  VolumeIsEncryptable;			
 m_VolumeIsEncrypted =  VolumeIsEncrypted;			
 m_VolumeIsPrimary =  VolumeIsPrimary;			
 m_VolumeIsCompressed =  VolumeIsCompressed;			
 m_VolumeIsMeta =  VolumeIsMeta;			
 m_VolumeIsVisible =  VolumeIsVisible;			
 m_VolumeTotalCapacity =  VolumeTotalCapacity;			
 m_VolumeUsedSpace =  VolumeUsedSpace;			
 m_PoolName =  PoolName;			
 m_PoolId =  PoolId;			
 m_PoolNumChildPools =  PoolNumChildPools;			
 m_AssociatedScId =  AssociatedScId;			
 m_AssociatedScName =  AssociatedScName;			
 m_AssociatedCpId =  AssociatedCpId;			
 m_AssociatedCpName =  AssociatedCpName;			
 m_UpdateTimestamp =  UpdateTimestamp;			
 		
	   }
	   
	   /**
	    * Adds every non-key column whose field is set; ID is never added here, so an update by ID
	    * cannot change the key. Example: with m_HostId = 42 the map gets HOST_ID = "42", and with
	    * m_HostId = Integer.MIN_VALUE the column is left out of the statement.
	    */
	   private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
	    {		  		  
	  		   // String and Timestamp fields are stored as they are, while numeric fields are
	  		   // turned into strings with String.valueOf.
	  		   if (m_UpdateId != DBConstants.INVALID_STRING_VALUE)
	  		    htColsAndValues.put(getColumnInfo("UPDATE_ID"), m_UpdateId);	      
	  		   if (m_ClusterName != DBConstants.INVALID_STRING_VALUE)
	  		    htColsAndValues.put(getColumnInfo("CLUSTER_NAME"), m_ClusterName);	      
	  		   if (m_VolumeGroupName != DBConstants.INVALID_STRING_VALUE)
	  		    htColsAndValues.put(getColumnInfo("VOLUME_GROUP_NAME"), m_VolumeGroupName);	      
	  		   // Integer.MIN_VALUE is the unset marker for int columns, so a real stored value of
	  		   // Integer.MIN_VALUE can never be written through this path.
	  		   if (m_HostId != Integer.MIN_VALUE)
	  		      htColsAndValues.put(getColumnInfo("HOST_ID"), String.valueOf(m_HostId));	     
	  		   if (m_HostName != DBConstants.INVALID_STRING_VALUE)
	  		    htColsAndValues.put(getColumnInfo("HOST_NAME"), m_HostName);	      
	  		   if (m_HostType != DBConstants.INVALID_STRING_VALUE)
	  		    htColsAndValues.put(getColumnInfo("HOST_TYPE"), m_HostType);	      
	  		   if (m_StorageSystemId != Integer.MIN_VALUE)
	  		      htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_ID"), String.valueOf(m_StorageSystemId));
	  		   if (m_StorageSystemName != DBConstants.INVALID_STRING_VALUE)
	  		    htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_NAME"), m_StorageSystemName);	      
	  		   // -32768 equals Short.MIN_VALUE and is the unset marker for short columns; for
	  		   // example, a field of 1 is written as "1".
	  		   if (m_StorageSystemOsType != -32768)
	  		      htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_OS_TYPE"), String.valueOf(m_StorageSystemOsType));
	  		   if (m_ComputerId != Integer.MIN_VALUE)
	  		      htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
	  		   if (m_ComputerOsType != -32768)
	  		      htColsAndValues.put(getColumnInfo("COMPUTER_OS_TYPE"), String.valueOf(m_ComputerOsType));
	  		   if (m_ConnectedDeviceName != DBConstants.INVALID_STRING_VALUE)
	  		    htColsAndValues.put(getColumnInfo("CONNECTED_DEVICE_NAME"), m_ConnectedDeviceName);	      
	  		   if (m_ConnectedDeviceId != Integer.MIN_VALUE)
	  		      htColsAndValues.put(getColumnInfo("CONNECTED_DEVICE_ID"), String.valueOf(m_ConnectedDeviceId));
	  		   if (m_ConnectedDeviceOsType != -32768)
	  		      htColsAndValues.put(getColumnInfo("CONNECTED_DEVICE_OS_TYPE"), String.valueOf(m_ConnectedDeviceOsType));
	  		   if (m_ConnectedDeviceIsVm != -32768)
	  		      htColsAndValues.put(getColumnInfo("CONNECTED_DEVICE_IS_VM"), String.valueOf(m_ConnectedDeviceIsVm));
	  		   if (m_NumPorts != Integer.MIN_VALUE)
	  		      htColsAndValues.put(getColumnInfo("NUM_PORTS"), String.valueOf(m_NumPorts));
	  		   if (m_VolumeId != Integer.MIN_VALUE)
	  		      htColsAndValues.put(getColumnInfo("VOLUME_ID"), String.valueOf(m_VolumeId));
	  		   if (m_VolumeName != DBConstants.INVALID_STRING_VALUE)
	  		    htColsAndValues.put(getColumnInfo("VOLUME_NAME"), m_VolumeName);	      
	  		   if (m_VolumeThinProvisioned != -32768)
	  		      htColsAndValues.put(getColumnInfo("VOLUME_THIN_PROVISIONED"), String.valueOf(m_VolumeThinProvisioned));
	  		   if (m_VolumeIsEncryptable != -32768)
	  		      htColsAndValues.put(getColumnInfo("VOLUME_IS_ENCRYPTABLE"), String.valueOf(m_VolumeIsEncryptable));
	  		   if (m_VolumeIsEncrypted != -32768)
	  		      htColsAndValues.put(getColumnInfo("VOLUME_IS_ENCRYPTED"), String.valueOf(m_VolumeIsEncrypted));
	  		   if (m_VolumeIsPrimary != -32768)
	  		      htColsAndValues.put(getColumnInfo("VOLUME_IS_PRIMARY"), String.valueOf(m_VolumeIsPrimary));
	  		   if (m_VolumeIsCompressed != -32768)
	  		      htColsAndValues.put(getColumnInfo("VOLUME_IS_COMPRESSED"), String.valueOf(m_VolumeIsCompressed));
	  		   if (m_VolumeIsMeta != -32768)
	  		      htColsAndValues.put(getColumnInfo("VOLUME_IS_META"), String.valueOf(m_VolumeIsMeta));
	  		   if (m_VolumeIsVisible != -32768)
	  		      htColsAndValues.put(getColumnInfo("VOLUME_IS_VISIBLE"), String.valueOf(m_VolumeIsVisible));
	  		   // Long.MIN_VALUE is the unset marker for the long capacity and space columns.
	  		   if (m_VolumeTotalCapacity != Long.MIN_VALUE)
	  		      htColsAndValues.put(getColumnInfo("VOLUME_TOTAL_CAPACITY"), String.valueOf(m_VolumeTotalCapacity));
	  		   if (m_VolumeUsedSpace != Long.MIN_VALUE)
	  		      htColsAndValues.put(getColumnInfo("VOLUME_USED_SPACE"), String.valueOf(m_VolumeUsedSpace));
	  		   if (m_PoolName != DBConstants.INVALID_STRING_VALUE)
	  		    htColsAndValues.put(getColumnInfo("POOL_NAME"), m_PoolName);	      
	  		   if (m_PoolId != Integer.MIN_VALUE)
	  		      htColsAndValues.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
	  		   if (m_PoolNumChildPools != Integer.MIN_VALUE)
	  		      htColsAndValues.put(getColumnInfo("POOL_NUM_CHILD_POOLS"), String.valueOf(m_PoolNumChildPools));
	  		   if (m_AssociatedScId != Integer.MIN_VALUE)
	  		      htColsAndValues.put(getColumnInfo("ASSOCIATED_SC_ID"), String.valueOf(m_AssociatedScId));
	  		   if (m_AssociatedScName != DBConstants.INVALID_STRING_VALUE)
	  		    htColsAndValues.put(getColumnInfo("ASSOCIATED_SC_NAME"), m_AssociatedScName);	      
	  		   if (m_AssociatedCpId != Integer.MIN_VALUE)
	  		      htColsAndValues.put(getColumnInfo("ASSOCIATED_CP_ID"), String.valueOf(m_AssociatedCpId));
	  		   if (m_AssociatedCpName != DBConstants.INVALID_STRING_VALUE)
	  		    htColsAndValues.put(getColumnInfo("ASSOCIATED_CP_NAME"), m_AssociatedCpName);	      
	  		   // The timestamp is put in as a Timestamp object, not as a string.
	  		   if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
	  		    htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);	      
	    }
		
	   /**
	    * Inserts this object's set fields as one row.
	    */
	   @Override
	   public boolean insert(DBConnection con) throws SQLException {
		   
		   // Clearing first stops columns left over from an earlier call on this instance from
		   // being inserted.
		   htColsAndValues.clear();	   
		   
		   // The key must be set, or no insert is attempted at all.
		   if (m_Id != Integer.MIN_VALUE) 
		     htColsAndValues.put(getColumnInfo("ID"), String.valueOf(m_Id));
		   else 
		    throw new SQLException("ERROR: key ID not found");
		   
		   // ID is put in first and the other columns are added after it, so the map holds the key
		   // plus only the fields that are set.
		   setNonKeyValues(htColsAndValues);
			
		   return DBQueryAssistant.performInsert("T_HOST_VOLUME_MAPPING", con, htColsAndValues);
		   
	   }  
	   
	   /**
	    * Inserts the caller's map exactly as given; only the presence of ID is checked, and none
	    * of this object's fields are used.
	    */
	   @Override
	   public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		   if(con != null && htinput != null){
			   // The lookup needs the same ColumnInfo key that getColumnInfo("ID") returns, or the
			   // key counts as missing.
			   if (htinput.get(getColumnInfo("ID")) == null)
				    throw new SQLException(" ERROR: key ID not found");
				     
			   return DBQueryAssistant.performInsert("T_HOST_VOLUME_MAPPING", con, htinput);
		   }else{
			   throw new SQLException("ERROR invalid input");   
		   }
	   }

	   /**
	    * Updates the row whose ID matches m_Id, setting only the columns whose fields are set.
	    */
	   @Override
	   public int update(DBConnection con) throws SQLException {
		   
		   htColsAndValues.clear();
		   // Both shared maps are reset so that neither the values nor the filter carry over from
		   // an earlier call.
		   htWhereClause.clear();
		   // The key goes only into the WHERE map, because setNonKeyValues leaves ID out of the
		   // SET columns.
		   if ( m_Id != Integer.MIN_VALUE ) 
		    htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));
		   else 
		    throw new SQLException("ERROR: key ID not found");
		   
		   setNonKeyValues(htColsAndValues);
				
		if (htWhereClause.size() == 0)
		  throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		// Returns the count reported by performUpdate.
		return DBQueryAssistant.performUpdate("T_HOST_VOLUME_MAPPING", con, htColsAndValues, htWhereClause);
	   }
	   
	   /**
	    * Updates from a caller map: the whole map becomes the SET values, and its ID entry also
	    * becomes the filter.
	    */
	   @Override
	   public  int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		   
		  if(con != null && htinput != null){
			   htWhereClause.clear();
			    if ( (htinput.get(getColumnInfo("ID")) == null))
				   throw new SQLException(" ERROR: key ID not found");
			    // Since htinput still holds ID, the ID column is also among the values written,
			    // with the same value it is matched on.
			    htWhereClause.put(getColumnInfo("ID"), (htinput.get(getColumnInfo("ID"))));
			       
		     if (htWhereClause.size() == 0)
			  throw new SQLException("Method does not work as no primary keys are specified for this table");
		   
			   // The caller's map is used as it is, so every entry in it is written, not only the
			   // fields of this object.
			   return DBQueryAssistant.performUpdate("T_HOST_VOLUME_MAPPING", con, htinput ,htWhereClause);
		   }else{
			   throw new SQLException("ERROR invalid input");   
		   }
		   
	   }

	   /**
	    * Deletes the row whose ID equals m_Id; other fields are ignored.
	    */
	   @Override
	   public int delete(DBConnection con) throws SQLException {
		   htWhereClause.clear();
		   // An unset ID throws before any SQL runs, so this method cannot delete without a key.
		   if ( m_Id != Integer.MIN_VALUE ) 
		    htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));
		   else 
		    throw new SQLException("ERROR: key ID not found");
		   
		if (htWhereClause.size() == 0)
		  throw new SQLException("Method does not work as no primary keys are specified for this table");
	 
		return DBQueryAssistant.performDelete("T_HOST_VOLUME_MAPPING", con, htWhereClause);
	   }
	   
	   /**
	    * Deletes by the ID taken from the caller map; all other entries in htinput are ignored.
	    */
	   @Override
	   public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		   if(con != null && htinput != null){
			   htWhereClause.clear();
			   if ( (htinput.get(getColumnInfo("ID")) == null))
				   throw new SQLException(" ERROR: key ID not found");
			       
			    // The value is copied as it is, without the String.valueOf conversion that the
			    // field-based methods use.
			    htWhereClause.put(getColumnInfo("ID"), (htinput.get(getColumnInfo("ID"))));
			    
			     if (htWhereClause.size() == 0)
				  throw new SQLException("Method does not work as no primary keys are specified for this table");
		    
				return DBQueryAssistant.performDelete("T_HOST_VOLUME_MAPPING", con, htWhereClause);
		   }else{
			   throw new SQLException("ERROR invalid input");   
		   }
	   }

	   /**
	    * Loads the row matching m_Id into this object and returns whether a row was found.
	    */
	   @Override
	   public boolean retrieve(DBConnection con) throws SQLException {
			htWhereClause.clear();
			//get primary key values from data member and put them in htWhereClause
			
			if ( m_Id != Integer.MIN_VALUE ) 
			    htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));
			   else 
			    throw new SQLException("ERROR: key ID not found");
		
			if(htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		    // A local DBrs, separate from the cursor's field of the same name.
		    DBResultSet DBrs = null;
		    boolean res = false;
			try{
		    	// Passing null as the column list leaves the choice of columns to performRetrieve;
		    	// setFields then reads every column by name.
		    	DBrs = DBQueryAssistant.performRetrieve("T_HOST_VOLUME_MAPPING", con, htWhereClause, null);
		    	//set the data members
		    	if (DBrs.next() ) {
		    		//if record found, return true
		    		setFields (con, DBrs);
		    		// Only the first matching row is read; when no row matches, the fields keep
		    		// their earlier values and false is returned.
		    		res = true;
			    }
			}finally{
				// The statement is closed in finally, so it is released even when next() or
				// setFields throws.
				if (DBrs != null) DBrs.getStatement().close();
			}
		    return res;
		 }
	
	   /**
	    * Static lookup by the ID in htinput; returns a new object, or null when no row matches.
	    */
	   public static HostVolumeMapping retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		   if(con != null && htinput != null){
			   // A local filter map is used because a static method has no instance maps to reuse.
			   Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
			   HostVolumeMapping el =null;
				
			   if ( (htinput.get(getColumnInfo("ID")) == null))
				   throw new SQLException(" ERROR: key ID not found");
			       
			    htWhereClause.put(getColumnInfo("ID"), (htinput.get(getColumnInfo("ID"))));
			     if (htWhereClause.size() == 0)
				  throw new SQLException("Method does not work as no primary keys are specified for this table");
			     
			     DBResultSet DBrs = null;
			     try{
			    	 DBrs = DBQueryAssistant.performRetrieve("T_HOST_VOLUME_MAPPING", con, htWhereClause, null);
			    	 // Only the first row is used, and the object is created only when a row
			    	 // exists, which is why the result stays null when nothing matches.
			    	 if(DBrs.next()){
			    		 el = new HostVolumeMapping();
			    		 el.setFields(con,DBrs);
			    	 }
			     }finally{
			   		if (DBrs != null) DBrs.getStatement().close();
			   	 }
			     return el;
		   }else{
			   throw new SQLException("ERROR invalid input");   
		   }
	   }
	   
	   
	   /**
	    * Updates with a caller-built filter and applies no key check, so a filter on a non-key
	    * column can change several rows in one call.
	    */
	   public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		   
		  if(con != null && htinput != null && htWhereClause != null){

			   return DBQueryAssistant.performUpdate("T_HOST_VOLUME_MAPPING", con, htinput ,htWhereClause);
		   }else{
			   throw new SQLException("ERROR invalid input");   
		   }
		   
	   }


	/**
	 * Deletes by any caller-built filter, without requiring ID, so every row that matches is
	 * removed.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
	if(con != null && htWhereClause != null){
	    return DBQueryAssistant.performDelete("T_HOST_VOLUME_MAPPING", con, htWhereClause);
   }else{
	   throw new SQLException("ERROR invalid input");   
   }
	}
	
	
	   /**
	    * Copies one row into the fields through the setters; the cursor and both retrieve methods
	    * all rely on it.
	    */
	   @Override
	   protected void setFields(DBConnection con , DBResultSet DBrs) throws SQLException{
		// Each column is read by name with the getter that matches its field type: getInt,
		// getShort, getLong, getString or getTimestamp.
		setId(DBrs.getInt("ID"));
		setUpdateId(DBrs.getString("UPDATE_ID"));
		setClusterName(DBrs.getString("CLUSTER_NAME"));
		setVolumeGroupName(DBrs.getString("VOLUME_GROUP_NAME"));
		setHostId(DBrs.getInt("HOST_ID"));
		setHostName(DBrs.getString("HOST_NAME"));
		setHostType(DBrs.getString("HOST_TYPE"));
		setStorageSystemId(DBrs.getInt("STORAGE_SYSTEM_ID"));
		setStorageSystemName(DBrs.getString("STORAGE_SYSTEM_NAME"));
		setStorageSystemOsType(DBrs.getShort("STORAGE_SYSTEM_OS_TYPE"));
		setComputerId(DBrs.getInt("COMPUTER_ID"));
		setComputerOsType(DBrs.getShort("COMPUTER_OS_TYPE"));
		setConnectedDeviceName(DBrs.getString("CONNECTED_DEVICE_NAME"));
		setConnectedDeviceId(DBrs.getInt("CONNECTED_DEVICE_ID"));
		setConnectedDeviceOsType(DBrs.getShort("CONNECTED_DEVICE_OS_TYPE"));
		setConnectedDeviceIsVm(DBrs.getShort("CONNECTED_DEVICE_IS_VM"));
		setNumPorts(DBrs.getInt("NUM_PORTS"));
		setVolumeId(DBrs.getInt("VOLUME_ID"));
		setVolumeName(DBrs.getString("VOLUME_NAME"));
		setVolumeThinProvisioned(DBrs.getShort("VOLUME_THIN_PROVISIONED"));
		setVolumeIsEncryptable(DBrs.getShort("VOLUME_IS_ENCRYPTABLE"));
		setVolumeIsEncrypted(DBrs.getShort("VOLUME_IS_ENCRYPTED"));
		setVolumeIsPrimary(DBrs.getShort("VOLUME_IS_PRIMARY"));
		setVolumeIsCompressed(DBrs.getShort("VOLUME_IS_COMPRESSED"));
		setVolumeIsMeta(DBrs.getShort("VOLUME_IS_META"));
		setVolumeIsVisible(DBrs.getShort("VOLUME_IS_VISIBLE"));
		setVolumeTotalCapacity(DBrs.getLong("VOLUME_TOTAL_CAPACITY"));
		setVolumeUsedSpace(DBrs.getLong("VOLUME_USED_SPACE"));
		setPoolName(DBrs.getString("POOL_NAME"));
		setPoolId(DBrs.getInt("POOL_ID"));
		setPoolNumChildPools(DBrs.getInt("POOL_NUM_CHILD_POOLS"));
		setAssociatedScId(DBrs.getInt("ASSOCIATED_SC_ID"));
		setAssociatedScName(DBrs.getString("ASSOCIATED_SC_NAME"));
		setAssociatedCpId(DBrs.getInt("ASSOCIATED_CP_ID"));
		setAssociatedCpName(DBrs.getString("ASSOCIATED_CP_NAME"));
		// The timestamp column is read last, so all 36 columns are copied before the method
		// returns.
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		} 
}
