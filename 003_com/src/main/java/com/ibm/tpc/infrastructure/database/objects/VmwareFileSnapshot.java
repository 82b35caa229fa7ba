/*
 * Maps rows of the T_RES_VMWARE_FILE_SNAPSHOT table to objects and back. Instance methods build
 * column-to-value Hashtables from the m_ fields, with FILESYSTEM_ID, PATH and SNAPSHOT_ID as the
 * row identity, and pass them to DBQueryAssistant to insert, update, delete or retrieve. The
 * Hashtable overloads and static methods do the same with maps the caller supplies. Rows read
 * back, by retrieve or by the nested cursor, reach the fields through setFields. A key field still
 * at its sentinel value makes the operation throw, while a non-key field at its sentinel is left
 * out of the written columns.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareFileSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class VmwareFileSnapshot extends TResVmwareFileSnapshotTable
{
    /**
     * Walks query results on this table: the superclass runs the query from the where clause and
     * column list, and these methods turn the current row into a VmwareFileSnapshot.
     */
    public static class VmwareFileSnapshotCursor extends DBCursor
    {

        /**
         * One reusable instance that getAttributes refills on every call, so references it
         * returned earlier change as the cursor moves.
         */
        private VmwareFileSnapshot element = new VmwareFileSnapshot();
        /**
         * Kept because setFields takes the connection along with the row.
         */
        private DBConnection       con     = null;

        public VmwareFileSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            super("T_RES_VMWARE_FILE_SNAPSHOT", con, htWhereClause, columns);
            this.con = con;
        }

        /** Generate an element corresponding to the current position of the cursor */
        public VmwareFileSnapshot getObject() throws SQLException
        {
            VmwareFileSnapshot el = null;
            // With no result set there is no row to copy, so null comes back; otherwise a fresh
            // object is built per call and stays valid after the cursor moves.
            if( DBrs != null )
            {
                el = new VmwareFileSnapshot();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /** Updates an element for the value corresponding to the current position of the cursor and returns that element */
        public VmwareFileSnapshot getAttributes() throws SQLException
        {
            // Unlike getObject, nothing is allocated: the same element is overwritten and
            // returned, so copy out any values needed before advancing.
            if( DBrs != null )
            {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }

    }

    public static VmwareFileSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
        return new VmwareFileSnapshotCursor(con, htWhereClause, columns);
    }

	
	public VmwareFileSnapshot(){
		this.clear();
	}
	/**
	 * Runs clear() and then overwrites all ten fields, so passing Integer.MIN_VALUE or
	 * DBConstants.INVALID_TIMESTAMP_VALUE marks that column as unset for later writes.
	 */
	public VmwareFileSnapshot(int SnapshotId, int SnapshotToId, int VmwareFileId, int FilesystemId, String Path, double LogicalSize, Timestamp ModificationTime, short Type, Timestamp UpdateTimestamp,int HypervisorId) {
		this.clear();				 
		this.m_SnapshotId = SnapshotId;				 

		this.m_SnapshotToId = SnapshotToId;				 

		this.m_VmwareFileId = VmwareFileId;				 

		this.m_FilesystemId = FilesystemId;				 

		this.m_Path = Path;				 

		this.m_LogicalSize = LogicalSize;				 

		this.m_ModificationTime = ModificationTime;				 

		this.m_Type = Type;				 

		this.m_UpdateTimestamp = UpdateTimestamp;				 

		this.m_HypervisorId = HypervisorId;			 
	} 


	/**
	 * Adds each non-key column whose field is not at its sentinel, so unset values are skipped
	 * rather than written. Numbers go in as strings via String.valueOf, while the two timestamps
	 * go in as Timestamp objects. Example: m_Type 4 adds TYPE -> "4", while m_Type -32768
	 * (Short.MIN_VALUE) leaves TYPE out.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {

		if ( m_SnapshotToId != Integer.MIN_VALUE ) {
			//include the column
			htColsAndValues.put( getColumnInfo( "SNAPSHOT_TO_ID") , String.valueOf( m_SnapshotToId ) );
		}

		if ( m_VmwareFileId != Integer.MIN_VALUE ) {
			//include the column
			htColsAndValues.put( getColumnInfo( "VMWARE_FILE_ID") , String.valueOf( m_VmwareFileId ) );
		}

		// The double column uses Double.MIN_VALUE as its sentinel, compared by exact equality.
		if ( m_LogicalSize != Double.MIN_VALUE ) {
			//include the column
			htColsAndValues.put( getColumnInfo( "LOGICAL_SIZE") , String.valueOf( m_LogicalSize ) );
		}

		if ( m_ModificationTime != DBConstants.INVALID_TIMESTAMP_VALUE ) {
			//include the column
			htColsAndValues.put( getColumnInfo( "MODIFICATION_TIME") , m_ModificationTime );
		}

		if ( m_Type != -32768 ) {
			//include the column
			htColsAndValues.put( getColumnInfo( "TYPE") , String.valueOf( m_Type ) );
		}

		if ( m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE ) {
			//include the column
			htColsAndValues.put( getColumnInfo( "UPDATE_TIMESTAMP") , m_UpdateTimestamp );
		}

		if ( m_HypervisorId != Integer.MIN_VALUE ) {
			//include the column
			htColsAndValues.put( getColumnInfo( "HYPERVISOR_ID") , String.valueOf( m_HypervisorId ) );
		}
	}

	  /** 
	   * Clears the hashtable, puts the m_ field values into it
	   * and inserts them.
	   */
	  public boolean insert(DBConnection con) throws SQLException { 
		// Cleared first so columns from an earlier call on this object do not carry into this
		// insert.
		htColsAndValues.clear();

		// All three key columns are required, and the first one left at its sentinel throws before
		// anything is sent. Example: FILESYSTEM_ID 7, PATH "/vm/a.vmdk" and SNAPSHOT_ID 3 add "7",
		// the path and "3", and the non-key fields follow.
		if (m_FilesystemId == Integer.MIN_VALUE ) { 
		   throw new SQLException("ERROR: key FILESYSTEM_ID not found"); 
		} else { 
		   htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId)); 
		} 

		if (m_Path == DBConstants.INVALID_STRING_VALUE ) { 
		   throw new SQLException("ERROR: key PATH not found"); 
		} else { 
		   htColsAndValues.put(getColumnInfo("PATH"), m_Path); 
		} 

		if (m_SnapshotId == Integer.MIN_VALUE ) { 
		   throw new SQLException("ERROR: key SNAPSHOT_ID not found"); 
		} else { 
		   htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId)); 
		} 

		// Keys are checked first so a missing key fails before any non-key values are gathered.
		setNonKeyValues( htColsAndValues ); 
  	    return DBQueryAssistant.performInsert( "T_RES_VMWARE_FILE_SNAPSHOT", con, htColsAndValues);
	  }

	  /**
	   * Passes htinput straight through as the column map; only the presence of the three key
	   * entries is checked, not their types or values.
	   */
	  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException{ 
		   if( (con==null) || (htinput==null) ){
			  throw new SQLException("ERROR invalid input");
		   }
		   if ( htinput.get(getColumnInfo("FILESYSTEM_ID")) == null ) {
			  throw new SQLException(" ERROR: key FILESYSTEM_ID not found");
		   }
		   if ( htinput.get(getColumnInfo("PATH")) == null ) {
			  throw new SQLException(" ERROR: key PATH not found");
		   }
		   if ( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null ) {
			  throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		   }
		   return DBQueryAssistant.performInsert( "T_RES_VMWARE_FILE_SNAPSHOT", con, htinput );
	   }

	   /**
	    * Key fields go to the where clause and set non-key fields to the value map, so only
	    * non-key columns change, on rows matching all three keys.
	    */
	   public int update(DBConnection con) throws SQLException { 
		
		  htColsAndValues.clear(); 
 		  htWhereClause.clear(); 
  
		  if (m_FilesystemId == Integer.MIN_VALUE ) { 
			 throw new SQLException("ERROR: key FILESYSTEM_ID not found"); 
		  } else { 
			 htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId)); 
		  } 

		  if (m_Path == DBConstants.INVALID_STRING_VALUE ) { 
			 throw new SQLException("ERROR: key PATH not found"); 
		  } else { 
			 htWhereClause.put(getColumnInfo("PATH"), m_Path); 
		  } 

		  if (m_SnapshotId == Integer.MIN_VALUE ) { 
			 throw new SQLException("ERROR: key SNAPSHOT_ID not found"); 
		  } else { 
			 htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId)); 
		  } 

		  setNonKeyValues( htColsAndValues ); 
	
		if ( htWhereClause.size() == 0 ) { 
			 throw new SQLException("Method does not work as no primary keys are specified for this table"); 
		   } 
		return DBQueryAssistant.performUpdate( "T_RES_VMWARE_FILE_SNAPSHOT", con, htColsAndValues, htWhereClause ); 

		  } 

		  /**
		   * htinput serves both as the new values and as the source of the three key values; since
		   * the keys stay in htinput, they are also written, with the same values they match on.
		   */
		  public int update(DBConnection con, Hashtable htinput) throws SQLException{ 
		   if( (con==null) || (htinput==null) ){
			  throw new SQLException("ERROR invalid input");
		   }
		 htWhereClause.clear(); 
		 if ( htinput.get(getColumnInfo("FILESYSTEM_ID")) == null ) { 
			  throw new SQLException(" ERROR: key FILESYSTEM_ID not found");
		  	} 
		 htWhereClause.put( getColumnInfo("FILESYSTEM_ID"), htinput.get( getColumnInfo("FILESYSTEM_ID") ) );

		if ( htinput.get(getColumnInfo("PATH")) == null ) { 
			  throw new SQLException(" ERROR: key PATH not found");
		  	} 
		 htWhereClause.put( getColumnInfo("PATH"), htinput.get( getColumnInfo("PATH") ) );

		if ( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null ) { 
			  throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		  	} 
		 htWhereClause.put( getColumnInfo("SNAPSHOT_ID"), htinput.get( getColumnInfo("SNAPSHOT_ID") ) );


		   if ( htWhereClause.size() == 0 ) {
			  throw new SQLException("Method does not work as no primary keys are specified for this table");
		   }
		   return DBQueryAssistant.performUpdate( "T_RES_VMWARE_FILE_SNAPSHOT", con, htinput, htWhereClause );
		  }

	  /**
	   * Deletes by the three key fields alone; non-key fields play no part.
	   */
	  public int delete(DBConnection con) throws SQLException { 

		  htWhereClause.clear(); 

		  if (m_FilesystemId == Integer.MIN_VALUE ) { 
			 throw new SQLException("ERROR: key FILESYSTEM_ID not found"); 
		  } else { 
			 htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId)); 
		  } 

		  if (m_Path == DBConstants.INVALID_STRING_VALUE ) { 
			 throw new SQLException("ERROR: key PATH not found"); 
		  } else { 
			 htWhereClause.put(getColumnInfo("PATH"), m_Path); 
		  } 

		  if (m_SnapshotId == Integer.MIN_VALUE ) { 
			 throw new SQLException("ERROR: key SNAPSHOT_ID not found"); 
		  } else { 
			 htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId)); 
		  } 

		 if ( htWhereClause.size() == 0 ) { 
			 throw new SQLException("Method does not work as no primary keys are specified for this table"); 
		   } 
		 return DBQueryAssistant.performDelete("T_RES_VMWARE_FILE_SNAPSHOT", con, htWhereClause);
		 } 

		  /**
		   * The where clause gets only the three key entries of htinput; any other entries in the
		   * map are ignored.
		   */
		  public int delete(DBConnection con, Hashtable htinput) throws SQLException{ 
		   if( (con==null) || (htinput==null) ){
			  throw new SQLException("ERROR invalid input");
		   }
		 htWhereClause.clear(); 
		 if ( htinput.get(getColumnInfo("FILESYSTEM_ID")) == null ) { 
			  throw new SQLException(" ERROR: key FILESYSTEM_ID not found");
		  	} 

		htWhereClause.put( getColumnInfo("FILESYSTEM_ID"), htinput.get( getColumnInfo("FILESYSTEM_ID") ) );
		if ( htinput.get(getColumnInfo("PATH")) == null ) { 
			  throw new SQLException(" ERROR: key PATH not found");
		  	} 

		htWhereClause.put( getColumnInfo("PATH"), htinput.get( getColumnInfo("PATH") ) );
		if ( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null ) { 
			  throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		  	} 

		htWhereClause.put( getColumnInfo("SNAPSHOT_ID"), htinput.get( getColumnInfo("SNAPSHOT_ID") ) );
		   if ( htWhereClause.size() == 0 ) {
			  throw new SQLException("Method does not work as no primary keys are specified for this table");
		   }
		   return DBQueryAssistant.performDelete( "T_RES_VMWARE_FILE_SNAPSHOT", con, htWhereClause );
		} 

	  /**
	   * Looks up by the three keys and, on a hit, overwrites every field of this object from the
	   * row and returns true; with no match it returns false and leaves the fields as they were.
	   * Only the first row is read.
	   */
	  public boolean retrieve(DBConnection con) throws SQLException { 
		  boolean res=false; 
		  htWhereClause.clear(); 

		  if (m_FilesystemId == Integer.MIN_VALUE ) { 
			 throw new SQLException("ERROR: key FILESYSTEM_ID not found"); 
		  } else { 
			 htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId)); 
		  } 

		  if (m_Path == DBConstants.INVALID_STRING_VALUE ) { 
			 throw new SQLException("ERROR: key PATH not found"); 
		  } else { 
			 htWhereClause.put(getColumnInfo("PATH"), m_Path); 
		  } 

		  if (m_SnapshotId == Integer.MIN_VALUE ) { 
			 throw new SQLException("ERROR: key SNAPSHOT_ID not found"); 
		  } else { 
			 htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId)); 
		  } 

		  if ( htWhereClause.size() == 0 ) { 
			 throw new SQLException("Method does not work as no primary keys are specified for this table"); 
		   } 

		  // A local result set, distinct from the cursor's field of the same name.
		  DBResultSet DBrs = null; 
		  try { 
			 // execute sql 
			 DBrs = DBQueryAssistant.performRetrieve("T_RES_VMWARE_FILE_SNAPSHOT", con, htWhereClause, null);
			// fetch data from resultset 
			if( DBrs.next() ) { 
				this.setFields(con,DBrs); 
				res = true ; 
			} 
		} finally { 
			// Closing the statement in finally releases it even when next() or setFields throws;
			// the null check covers performRetrieve failing before DBrs is assigned.
			if( DBrs != null ) DBrs.getStatement().close();	 
		} 
		return res; 
	} 

	 /**
	  * Static form: takes the key values from htinput and returns a new object for the first
	  * matching row, or null when none matches; other entries in htinput are not used.
	  */
	 public static VmwareFileSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		   if( (con==null) || (htinput==null) ){
			  throw new SQLException("ERROR invalid input");
		   }
		   // A local where clause, so this static method uses no object's tables.
		   Hashtable htWhereClause = new Hashtable();
		   VmwareFileSnapshot el = null;
		
		if ( htinput.get(getColumnInfo("FILESYSTEM_ID")) == null ) { 
			  throw new SQLException(" ERROR: key FILESYSTEM_ID not found");
			} 

		htWhereClause.put( getColumnInfo("FILESYSTEM_ID"), htinput.get( getColumnInfo("FILESYSTEM_ID") ) );
		if ( htinput.get(getColumnInfo("PATH")) == null ) { 
			  throw new SQLException(" ERROR: key PATH not found");
			} 

		htWhereClause.put( getColumnInfo("PATH"), htinput.get( getColumnInfo("PATH") ) );
		if ( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null ) { 
			  throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			} 

		htWhereClause.put( getColumnInfo("SNAPSHOT_ID"), htinput.get( getColumnInfo("SNAPSHOT_ID") ) );
		   if ( htWhereClause.size() == 0 ) {
			  throw new SQLException("Method does not work as no primary keys are specified for this table");
		   }
		   DBResultSet DBrs = null;
		   try{
			   DBrs = DBQueryAssistant.performRetrieve( "T_RES_VMWARE_FILE_SNAPSHOT", con, htWhereClause, null );
			   if ( DBrs.next() ){
				   el = new VmwareFileSnapshot();
				   el.setFields( con, DBrs );
			   }
		   } finally {
			   if ( DBrs != null ) { 
					DBrs.getStatement().close();
			   }
		   }
		   return el;
		} 


	   /**
	    * No key checks: the caller's where clause goes through as given, so it may match many
	    * rows.
	    */
	   public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException{
		  if( (con==null) || (htinput==null) || (htWhereClause==null) ){
			  throw new SQLException("ERROR invalid input");
		  }

		  return DBQueryAssistant.performUpdate( "T_RES_VMWARE_FILE_SNAPSHOT", con, htinput, htWhereClause );
	   }
	   /**
	    * Like delete, but with any where clause the caller builds, which may match several rows;
	    * no key columns are required.
	    */
	   public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException{
		  if( (con==null) || (htWhereClause == null) ){
			  throw new SQLException("ERROR invalid input");
		  }

		  return DBQueryAssistant.performDelete( "T_RES_VMWARE_FILE_SNAPSHOT", con, htWhereClause );
	   } 

	/**
	 * Copies all ten columns by name from the current row through the setters, whatever columns
	 * the query selected. retrieve and both cursor methods depend on it.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{ 
		setSnapshotId( DBrs.getInt("SNAPSHOT_ID")); 
		setSnapshotToId( DBrs.getInt("SNAPSHOT_TO_ID")); 
		setVmwareFileId( DBrs.getInt("VMWARE_FILE_ID")); 
		setFilesystemId( DBrs.getInt("FILESYSTEM_ID")); 
		setPath( DBrs.getString("PATH")); 
		setLogicalSize( DBrs.getDouble("LOGICAL_SIZE")); 
		setModificationTime( DBrs.getTimestamp("MODIFICATION_TIME")); 
		setType( DBrs.getShort("TYPE")); 
		setUpdateTimestamp( DBrs.getTimestamp("UPDATE_TIMESTAMP")); 
		setHypervisorId( DBrs.getInt("HYPERVISOR_ID")); 
	} 	
}
