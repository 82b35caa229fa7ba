package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResDatafileNewTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * DatafileNew class
 * Represents a DatafileNew_T_RES_DATAFILE_NEW table row
 *
 */
public class DatafileNew extends TResDatafileNewTable
{
	/**
	 * Cursor over T_RES_DATAFILE_NEW rows. Each row is read through the protected setFields of
	 * this class.
	 */
	public static class DatafileNewCursor extends DBCursor
	{
		/**
		 * One reused instance handed back by getAttributes. Every call overwrites it, so its
		 * values are only good until the next row is read.
		 */
		private DatafileNew element = new DatafileNew();
		private DBConnection con;

		/**
		 * Constructor with connection and condition
		 *
		 * @param con - connection
		 * @param htWhereClause - condition to search
		 * @param columns - specific columns (null for all columns)
		 * @exception SQLException
		 */
		public DatafileNewCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			// The table name must match the literal used by the other methods of DatafileNew.
			super("T_RES_DATAFILE_NEW", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Get a new DatafileNew object instance.
		 * 
		 * @return the current row as an object instance.
		 * 
		 * @exception SQLException
		 */
		public DatafileNew getObject() throws SQLException
		{
			// A fresh instance per call, so each result stays valid after the cursor moves on.
			DatafileNew el = null;
			// With no current result set, null is returned instead of throwing.
			if(DBrs != null)
			{
				el = new DatafileNew();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Get a DatafileNew object instance populated with attributes.
		 * 
		 * @return the current row as an object instance.
		 * 
		 * @exception SQLException
		 */
		public DatafileNew getAttributes() throws SQLException
		{
			// Returns the shared element. Callers holding an earlier result see it change.
			if(DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			else
				return null;
		}

	}

	/**
	 * Get a cursor of the table rows that satisfy the WHERE clause
	 * specified by htWhereClause.
	 *
	 * @param con - connection to the database.
	 * @param htWhereClause (column name,column values) pairs.
	 * @param columns Vector for specific columns (null for all columns).
	 * @return A cursor over the matching rows.
	 *
	 * @exception SQLException
	 */
	public static DatafileNewCursor getCursor(DBConnection con, Hashtable htWhereClause , Vector columns) throws SQLException
	{
		return new DatafileNewCursor(con, htWhereClause, columns);
	}

	/**
	 * Constructor - initializes an object with default values.
	 */
	public DatafileNew()
	{
		// clear sets every field to its unset marker, so setNonKeyValues leaves out any field
		// never assigned.
		this.clear();
	}

        /**
         * Constructor - initializes an object with attributes.
         */
        public DatafileNew(int TablespaceId, int FileId, int Oid, String Name, String Status, String Autoextend, double MaxSize, String FileType, int FilesystemId, double TotalSize, double Freespace, int FreeExtents, int CoalescedExtents, int MinFreeExtent, int MaxFreeExtent, Timestamp CreateTime, Timestamp DiscoverTime, String DbmsType)
        {
           // Clearing first keeps any field left unassigned at its unset marker.
           this.clear();
           m_TablespaceId		= TablespaceId;
           m_FileId		      	= FileId;
           m_Oid		      	= Oid;
           m_Name		      	= Name;
           m_Status		       	= Status;
           m_Autoextend       		= Autoextend;
           m_MaxSize		  	= MaxSize;
           m_FileType		  	= FileType;
           m_FilesystemId		= FilesystemId;
           m_TotalSize		  	= TotalSize;
           m_Freespace		  	= Freespace;
           m_FreeExtents		= FreeExtents;
           m_CoalescedExtents   	= CoalescedExtents;
           m_MinFreeExtent      	= MinFreeExtent;
           m_MaxFreeExtent      	= MaxFreeExtent;
           m_CreateTime		      	= CreateTime;
           m_DiscoverTime	      	= DiscoverTime;
           m_DbmsType		   	= DbmsType;
        }


	/**
	 * Get the field values for a row and convert them to a form suitable
	 * for inserting in a database.
	 *
	 * @param htColsAndValues Hashtable that is filled during method execution.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
	   // Integer.MIN_VALUE marks an int field as unset, and that column is then left out of the
	   // map.
	   if (this.m_TablespaceId != Integer.MIN_VALUE)
	   {
	      htColsAndValues.put(getColumnInfo("TABLESPACE_ID"), String.valueOf(this.m_TablespaceId));
	   }
	   if (this.m_FileId != Integer.MIN_VALUE)
	   {
	      htColsAndValues.put(getColumnInfo("FILE_ID"), String.valueOf(this.m_FileId));
	   }
	   if (this.m_Oid != Integer.MIN_VALUE)
	   {
	      htColsAndValues.put(getColumnInfo("OID"), String.valueOf(this.m_Oid));
	   }
	   // Reference inequality against the shared marker decides whether a string column is
	   // written.
	   if (this.m_Name != DBConstants.INVALID_STRING_VALUE)
	   {
	      htColsAndValues.put(getColumnInfo("NAME"), this.m_Name);
	   }
	   if (this.m_Status != DBConstants.INVALID_STRING_VALUE)
	   {
	      htColsAndValues.put(getColumnInfo("STATUS"), this.m_Status);
	   }
	   if (this.m_Autoextend != DBConstants.INVALID_STRING_VALUE)
	   {
	      htColsAndValues.put(getColumnInfo("AUTOEXTEND"), this.m_Autoextend);
	   }
	   // Double.MIN_VALUE is the unset test for the double size columns. The test is exact
	   // equality, so any other value, including 0.0 and negative values, is written.
	   if (this.m_MaxSize != Double.MIN_VALUE)
	   {
	      // String.valueOf on a double gives text such as "1024.0", not an integer form.
	      htColsAndValues.put(getColumnInfo("MAX_SIZE"), String.valueOf(this.m_MaxSize));
	   }
	   if (this.m_FileType != DBConstants.INVALID_STRING_VALUE)
	   {
	      htColsAndValues.put(getColumnInfo("FILE_TYPE"), this.m_FileType);
	   }
	   if (this.m_FilesystemId != Integer.MIN_VALUE)
	   {
	      htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(this.m_FilesystemId));
	   }
	   if (this.m_TotalSize != Double.MIN_VALUE)
	   {
	      htColsAndValues.put(getColumnInfo("TOTAL_SIZE"), String.valueOf(this.m_TotalSize));
	   }
	   if (this.m_Freespace != Double.MIN_VALUE)
	   {
	      htColsAndValues.put(getColumnInfo("FREESPACE"), String.valueOf(this.m_Freespace));
	   }
	   if (this.m_FreeExtents != Integer.MIN_VALUE)
	   {
	      htColsAndValues.put(getColumnInfo("FREE_EXTENTS"), String.valueOf(this.m_FreeExtents));
	   }
	   if (this.m_CoalescedExtents != Integer.MIN_VALUE)
	   {
	      htColsAndValues.put(getColumnInfo("COALESCED_EXTENTS"), String.valueOf(this.m_CoalescedExtents));
	   }
	   if (this.m_MinFreeExtent != Integer.MIN_VALUE)
	   {
	      htColsAndValues.put(getColumnInfo("MIN_FREE_EXTENT"), String.valueOf(this.m_MinFreeExtent));
	   }
	   if (this.m_MaxFreeExtent != Integer.MIN_VALUE)
	   {
	      htColsAndValues.put(getColumnInfo("MAX_FREE_EXTENT"), String.valueOf(this.m_MaxFreeExtent));
	   }
	   // The Timestamp is stored as an object, not as a string like the numbers.
	   if (this.m_CreateTime != DBConstants.INVALID_TIMESTAMP_VALUE)
	   {
	      htColsAndValues.put(getColumnInfo("CREATE_TIME"), this.m_CreateTime);
	   }
	   if (this.m_DiscoverTime != DBConstants.INVALID_TIMESTAMP_VALUE)
	   {
	      htColsAndValues.put(getColumnInfo("DISCOVER_TIME"), this.m_DiscoverTime);
	   }
	   if (this.m_DbmsType != DBConstants.INVALID_STRING_VALUE)
	   {
	      htColsAndValues.put(getColumnInfo("DBMS_TYPE"), this.m_DbmsType);
	   }
	}

	/**
	 * Inserts a row in the database using the object fields.
	 *
	 * @param con - connection to the database.
	 * 
	 * @return true if successful.
	 * 
	 * @exception SQLException
	 */
	public boolean insert(DBConnection con) throws SQLException
	{
		// The shared map is cleared so that values from an earlier call are not inserted again.
		htColsAndValues.clear();
		// Only assigned columns go into the INSERT. Any others get the database default.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_DATAFILE_NEW", con, htColsAndValues);
	}

	/**
	 * Inserts a row in the database using the hashtable.
	 *
	 * @param con - connection to the database.
	 * @param htinput - Column Names and Values to be inserted
	 * @return true if successful.
	 * 
	 * @exception SQLException
	 */
	public boolean insert(DBConnection con ,Hashtable htinput) throws SQLException
	{
		// Null arguments are reported as an SQLException, not a NullPointerException.
		if ((con != null) && (htinput != null))
		{
			return DBQueryAssistant.performInsert("T_RES_DATAFILE_NEW", con, htinput);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Update a row in the database using the object fields.
	 *
	 * @param con - connection to the database.
	 * 
	 * @return the number of rows updated.
	 * 
	 * @exception SQLException
	 */
	public int update(DBConnection con) throws SQLException
	{
		// Both shared maps are reset before this UPDATE is built.
		htColsAndValues.clear();
		htWhereClause.clear();
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_DATAFILE_NEW", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Update a row in the database using the hashtable.
	 *
	 * @param con - connection to the database.
	 * @param htinput - Column Names and Values to be updated
	 * @return the number of rows updated.
	 * 
	 * @exception SQLException
	 */
	public int update(DBConnection con ,Hashtable htinput) throws SQLException
	{
		if ((con != null) && (htinput != null))
		{
			htWhereClause.clear();
			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performUpdate("T_RES_DATAFILE_NEW", con, htinput, htWhereClause);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Delete a row from the database using the object fields.
	 *
	 * @param con - connection to the database.
	 * 
	 * @return the number of rows deleted.
	 * 
	 * @exception SQLException
	 */
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_DATAFILE_NEW", con, htWhereClause);
	}

	/**
	 * Delete a row from the database using the hashtable.
	 *
	 * @param con - connection to the database.
	 * @param htinput - Column Names and Values to be used to delete 
	 * @return the number of rows deleted.
	 * 
	 * @exception SQLException
	 */
	public int delete(DBConnection con ,Hashtable htinput) throws SQLException
	{
		if ((con != null) && (htinput != null))
		{
			htWhereClause.clear();
			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performDelete("T_RES_DATAFILE_NEW", con, htWhereClause);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Populates the object fields for the row in the database.
	 *
	 * @param con - connection to the database.
	 * 
	 * @return true if successful.
	 * 
	 * @exception SQLException
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// The local DBrs hides any inherited field of the same name. It is owned by this call and
		// closed in finally.
		DBResultSet	DBrs = null;
		boolean res = false;

		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_DATAFILE_NEW", con, htWhereClause, null);
			// Only the first matching row is read. When no row matches, false is returned and the
			// fields are left unchanged.
			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			if (DBrs != null)
			{
				// Closing the statement also releases its result set, and this runs even if
				// setFields throws.
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * Returns a new object instance populated with the specified
	 * row from the database.
	 *
	 * @param con - connection to the database.
	 * @param htinput - Column Names and Values used to retrieve
	 * @return the new object instance.
	 * 
	 * @exception SQLException
	 */
	public static DatafileNew retrieve(DBConnection con ,Hashtable htinput) throws SQLException
	{
		if ((con != null) && (htinput != null))
		{
			// A local map, because this static method cannot reach the instance field.
			Hashtable htWhereClause= new Hashtable();
			DatafileNew el = null;
			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			DBResultSet		DBrs = null;

			try
			{
				DBrs = DBQueryAssistant.performRetrieve("T_RES_DATAFILE_NEW", con, htWhereClause, null);
				// Only the first row is used. When nothing matches, null is returned.
				if (DBrs.next())
				{
					el = new DatafileNew();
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
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Updates table rows that satisfy the WHERE clause specified
	 * by htWhereClause.
	 *
	 * @param con - connection to the database.
	 * @param htinput - Column Names and Values to be updated.
	 * @param htWhereClause (column name,column values) pairs.
	 * @return - the number of rows updated.
	 *
	 * @exception SQLException
	 */
	public static int update(DBConnection con ,Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		// An empty but non-null WHERE map is passed on unchanged to performUpdate.
		if ((con != null) && (htinput != null) && (htWhereClause != null))
		{
			return DBQueryAssistant.performUpdate("T_RES_DATAFILE_NEW", con, htinput, htWhereClause);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Delete rows from the database that satisfy the WHERE clause
	 * specified by htWhereClause.
	 *
	 * @param con - connection to the database.
	 * @param htWhereClause (column name,column values) pairs.
	 * @return - the number of rows deleted.
	 *
	 * @exception SQLException
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		// An empty but non-null WHERE map is passed on unchanged to performDelete.
		if ((con != null) && (htWhereClause != null))
		{
			return DBQueryAssistant.performDelete("T_RES_DATAFILE_NEW", con, htWhereClause);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Set the field values for a row.
	 *
	 * @param con - connection to the database.
	 * @param DBrs - ResultSet pointing to a row in the database.
	 * 
	 * @exception SQLException
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
	   setTablespaceId(DBrs.getInt("TABLESPACE_ID"));
	   setFileId(DBrs.getInt("FILE_ID"));
	   setOid(DBrs.getInt("OID"));
	   setName(DBrs.getString("NAME"));
	   setStatus(DBrs.getString("STATUS"));
	   setAutoextend(DBrs.getString("AUTOEXTEND"));
	   // The size columns are read with getDouble to match the double fields. A SQL NULL reads as
	   // 0.0 under JDBC rules, not as the unset marker.
	   setMaxSize(DBrs.getDouble("MAX_SIZE"));
	   setFileType(DBrs.getString("FILE_TYPE"));
	   setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
	   setTotalSize(DBrs.getDouble("TOTAL_SIZE"));
	   setFreespace(DBrs.getDouble("FREESPACE"));
	   setFreeExtents(DBrs.getInt("FREE_EXTENTS"));
	   setCoalescedExtents(DBrs.getInt("COALESCED_EXTENTS"));
	   setMinFreeExtent(DBrs.getInt("MIN_FREE_EXTENT"));
	   setMaxFreeExtent(DBrs.getInt("MAX_FREE_EXTENT"));
	   // A SQL NULL timestamp comes back as null and is stored as is.
	   setCreateTime(DBrs.getTimestamp("CREATE_TIME"));
	   setDiscoverTime(DBrs.getTimestamp("DISCOVER_TIME"));
	   setDbmsType(DBrs.getString("DBMS_TYPE"));
	}
}
