/*
 * Maps one row of T_RES_VDISK_COPY_SNAPSHOT to an object and runs insert, update, delete and
 * retrieve on it through DBQueryAssistant. A row is identified by four key columns: SNAPSHOT_ID,
 * SUBSYSTEM_ID, VOLUME_ID and COPY_ID. The instance methods take the key either from member fields
 * or from a caller's Hashtable, and throw an SQLException when a key is unset or absent. Non-key
 * members reach the inherited htColsAndValues map through setNonKeyValues, and key values go into
 * the inherited htWhereClause map; each instance operation clears the maps it uses first.
 * setFields copies a result row back into the members and is shared by both retrieve methods and
 * the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVdiskCopySnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Instances carry the member fields inherited from TResVdiskCopySnapshotTable, while the static
 * update, deletes and retrieve work from Hashtables alone and need no prepared instance.
 */
public class VdiskCopySnapshot extends TResVdiskCopySnapshotTable
{

  /******************************************************************************
   * This class provides a database cursor for VdiskCopySnapshot resource.
   ******************************************************************************/
  public static class VdiskCopySnapshotCursor extends DBCursor
    {
      /**
       * One object reused by getAttributes, so every call refills and returns this same instance
       * rather than a new one.
       */
      private VdiskCopySnapshot element = new VdiskCopySnapshot();
      /**
       * Kept because setFields takes the connection along with the current result set.
       */
      private DBConnection con;

      public VdiskCopySnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector UnitCpGpColumns) throws SQLException
      {
	  // The table name fixes which table the base cursor reads; the filter map and UnitCpGpColumns
	  // are handed straight to DBCursor.
	  super("T_RES_VDISK_COPY_SNAPSHOT", con, htWhereClause, UnitCpGpColumns);
	  this.con = con;
      }


      /**
       * Builds a fresh object from the cursor's current row on every call, so objects taken from
       * earlier rows stay intact. When the inherited DBrs result set is null, it returns null
       * rather than throwing.
       */
      public VdiskCopySnapshot getObject() throws SQLException
      {
	  VdiskCopySnapshot el = null;

	  if(DBrs != null)
          {
	        el = new VdiskCopySnapshot();
		el.setFields(con, DBrs);
	  }
	  return el;
      }

      /**
       * Unlike getObject, this refills the shared element field, so an object obtained by an
       * earlier call is overwritten by the current row. A caller that keeps several rows must copy
       * each one before moving on. Returns null when DBrs is null.
       */
      public VdiskCopySnapshot getAttributes() throws SQLException
      {
	  if(DBrs != null)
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



   /******************************************************************************
    * Returns a cursor through which the table rows may be accessed one by one .
    ******************************************************************************/
   public static VdiskCopySnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause,  Vector UnitCpGpColumns) throws SQLException
	    {
	        // Each call opens a new cursor over T_RES_VDISK_COPY_SNAPSHOT, filtered by the
	        // caller's htWhereClause.
	        return new VdiskCopySnapshotCursor(con, htWhereClause, UnitCpGpColumns);
	    }

   /******************************************************************************
    * Default Constructor
    ******************************************************************************/
    public VdiskCopySnapshot()
        {
    	    // Starts from the inherited clear() state; before retrieve can be called on this
    	    // object, all four key members must be set, because retrieve builds its WHERE clause
    	    // only from them.
    	    clear();
   	}
    /******************************************************************************
     * Constructor
     ******************************************************************************/
     public VdiskCopySnapshot(int SnapshotId, int VdiskCopyId, int Svid, int SubsystemId, String VolumeId, short CopyId, int PoolId, short IsPrimary, short VdiskType, short IsSeVolume, Timestamp UpdateTimestamp, short Detectable, int GrainSize, short WarningLevel, short IsAutoexpand, long RealCapacity, long UsedCapacity, short IsCompressed, int SnapshotToId, long UncompressedUsedCapacity, long UnallocatableSpace, short SyncRate)
         {
             // clear() runs before the assignments, so every member ends up holding the argument
             // given. Passing MIN_VALUE for a non-key numeric argument leaves that column out of
             // inserts and updates; for a key argument, it makes insert, update, delete and
             // retrieve throw.
             clear();
             m_SnapshotId = SnapshotId;
             m_VdiskCopyId = VdiskCopyId;
             m_Svid = Svid;
             m_SubsystemId = SubsystemId;
             m_VolumeId = VolumeId;
             m_CopyId = CopyId;
             m_PoolId = PoolId;
             m_IsPrimary = IsPrimary;
             m_VdiskType = VdiskType;
             m_IsSeVolume = IsSeVolume;
	     m_UpdateTimestamp = UpdateTimestamp;
             m_Detectable = Detectable;
             m_GrainSize = GrainSize;
             m_WarningLevel = WarningLevel;
             m_IsAutoexpand = IsAutoexpand;
             m_RealCapacity = RealCapacity;
             m_UsedCapacity = UsedCapacity;
             m_IsCompressed = IsCompressed;
             m_SnapshotToId = SnapshotToId;
             m_UncompressedUsedCapacity = UncompressedUsedCapacity;
             m_UnallocatableSpace = UnallocatableSpace;
             m_SyncRate = SyncRate;
         }

   /******************************************************************************
    * Method to set a Hashtable with all the columns that are member of this object
    ******************************************************************************/
        private void setNonKeyValues(Hashtable htColsAndValues)
     	{
	  // Adds one entry for each non-key member that does not hold its unset marker, keyed by
	  // getColumnInfo of the column name. Numbers are stored as decimal strings. For example,
	  // m_GrainSize 256 adds GRAIN_SIZE -> "256", while m_GrainSize Integer.MIN_VALUE adds
	  // nothing, so an update leaves that column as it is in the row.
	  if (m_VdiskCopyId != Integer.MIN_VALUE)
	    {
	      htColsAndValues.put(getColumnInfo("VDISK_COPY_ID"), String.valueOf(m_VdiskCopyId));
	    }
	  if (m_Svid != Integer.MIN_VALUE)
	    {
	      htColsAndValues.put(getColumnInfo("SVID"), String.valueOf(m_Svid));
	    }
	  if (m_PoolId != Integer.MIN_VALUE)
	     {
               htColsAndValues.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
	     }
	  // Short-typed columns use Short.MIN_VALUE as their unset marker, and int columns use
	  // Integer.MIN_VALUE.
	  if (m_IsPrimary != Short.MIN_VALUE)
	    {
              htColsAndValues.put(getColumnInfo("IS_PRIMARY"), String.valueOf(m_IsPrimary));
            }
	  if (m_VdiskType != Short.MIN_VALUE)
	    {
              htColsAndValues.put(getColumnInfo("VDISK_TYPE"), String.valueOf(m_VdiskType));
	    }
	  if (m_IsSeVolume != Short.MIN_VALUE)
	    {
              htColsAndValues.put(getColumnInfo("IS_SE_VOLUME"), String.valueOf(m_IsSeVolume));
            }
          // The timestamp is tested against DBConstants.INVALID_TIMESTAMP_VALUE instead of a
          // MIN_VALUE, and it is put into the map as the Timestamp object itself, not as a string.
          if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
	    {
              htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
            }
	  if (m_Detectable != Short.MIN_VALUE)
	    {
              htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
	    }
	  if (m_GrainSize != Integer.MIN_VALUE)
	    {
              htColsAndValues.put(getColumnInfo("GRAIN_SIZE"), String.valueOf(m_GrainSize));
            }
          if (m_WarningLevel != Short.MIN_VALUE)
	    {
              htColsAndValues.put(getColumnInfo("WARNING_LEVEL"), String.valueOf(m_WarningLevel));
	    }
          if (m_IsAutoexpand != Short.MIN_VALUE)
	    {
              htColsAndValues.put(getColumnInfo("IS_AUTOEXPAND"), String.valueOf(m_IsAutoexpand));
	    }
	  // Capacity and space columns are longs and use Long.MIN_VALUE as their unset marker.
	  if (m_RealCapacity != Long.MIN_VALUE)
	    {
              htColsAndValues.put(getColumnInfo("REAL_CAPACITY"), String.valueOf(m_RealCapacity));
	    }
          if (m_UsedCapacity != Long.MIN_VALUE)
            {
              htColsAndValues.put(getColumnInfo("USED_CAPACITY"), String.valueOf(m_UsedCapacity));
            }
	  if (m_IsCompressed != Short.MIN_VALUE)
	    {
              htColsAndValues.put(getColumnInfo("IS_COMPRESSED"), String.valueOf(m_IsCompressed));
	    }
          if (m_SnapshotToId != Integer.MIN_VALUE)
	    {
              htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
	    }
          if (m_UncompressedUsedCapacity != Long.MIN_VALUE)
	    {
              htColsAndValues.put(getColumnInfo("UNCOMPRESSED_USED_CAPACITY"), String.valueOf(m_UncompressedUsedCapacity));
	    }
          if (m_UnallocatableSpace != Long.MIN_VALUE)
	    {
              htColsAndValues.put(getColumnInfo("UNALLOCATABLE_SPACE"), String.valueOf(m_UnallocatableSpace));
	    }

	  if (m_SyncRate != Short.MIN_VALUE)
	    {
              htColsAndValues.put(getColumnInfo("SYNC_RATE"), String.valueOf(m_SyncRate));
            }

	}

   /******************************************************************************
    * Database operation that inserts the values of the VdiskCopySnapshot object into the T_RES_VDISK_COPY_SNAPSHOT table
    ******************************************************************************/
    @Override
    public boolean insert(DBConnection con)
      throws SQLException
	{

	  boolean res;
	  // Clearing drops columns left from an earlier operation on this object; without it they
	  // would be inserted as well.
	  htColsAndValues.clear();


	  // Key columns are required and are checked in this order. The first one still holding its
	  // unset marker aborts with an SQLException before any database call. For example, an object
	  // with only SNAPSHOT_ID and SUBSYSTEM_ID set fails on VOLUME_ID.
	  if (m_SnapshotId != Integer.MIN_VALUE)
	    {
	        htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
            }
	  else
	     {
	       throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	     }

	  if (m_SubsystemId != Integer.MIN_VALUE)
	    {
	        htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
            }
	  else
	     {
	       throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
	     }

	  // VOLUME_ID is the one string key. It counts as unset when it holds
	  // DBConstants.INVALID_STRING_VALUE, and it is stored as the string itself rather than
	  // through String.valueOf.
	  if (m_VolumeId != DBConstants.INVALID_STRING_VALUE)
	    {
	        htColsAndValues.put(getColumnInfo("VOLUME_ID"), m_VolumeId);
            }
	  else
	    {
	      throw new SQLException("ERROR: key VOLUME_ID not found");
	    }

	  if (m_CopyId != Short.MIN_VALUE)
	    {
	        htColsAndValues.put(getColumnInfo("COPY_ID"), String.valueOf(m_CopyId));
            }
	  else
	     {
	       throw new SQLException("ERROR: key COPY_ID not found");
	     }


	  // Non-key columns are optional, and those still unset are left out of the INSERT, so the row
	  // gets whatever the table supplies for them.
	  setNonKeyValues(htColsAndValues);
	  // Inserts the single row built from htColsAndValues and returns performInsert's result as
	  // is.
	  res = DBQueryAssistant.performInsert("T_RES_VDISK_COPY_SNAPSHOT", con, htColsAndValues);
	  return res;
       }


   /******************************************************************************
    * Database operation that inserts the values from the hashtable object into T_RES_VDISK_COPY_SNAPSHOT table
    ******************************************************************************/
	@Override
	public boolean insert(DBConnection con, Hashtable htinput)
	throws SQLException
	    {
	        // Only checks that the four key columns are present in htinput, then inserts the map
	        // as given. This object's member fields play no part, and htColsAndValues is left
	        // untouched.
	        boolean res ;
	        // A null connection or map throws "ERROR invalid input" instead of reaching
	        // performInsert.
	        if((con != null) && (htinput != null))
                {
                   // Lookups use what getColumnInfo returns as the key, so htinput must be keyed
                   // by equal objects for its entries to be found.
                   if( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
                      {
                       throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
                      }


                   if( htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
                      {
                       throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
                      }

                   if( htinput.get(getColumnInfo("VOLUME_ID")) == null)
                      {
                       throw new SQLException(" ERROR: key VOLUME_ID not found");
                      }

                   if( htinput.get(getColumnInfo("COPY_ID")) == null)
                      {
                       throw new SQLException(" ERROR: key COPY_ID not found");
                      }


                  res = DBQueryAssistant.performInsert("T_RES_VDISK_COPY_SNAPSHOT", con, htinput);
                }
                else
                {
                    throw new SQLException("ERROR invalid input");
                }
                return res;
         }



   /******************************************************************************
    * Database operation that updates the values for the columns in the VdiskCopySnapshot object
    * for the existing VdiskCopySnapshot table Row
    ******************************************************************************/
    @Override
    public int update(DBConnection con)
	throws SQLException
	{
        	// Keys go into htWhereClause and non-key members into htColsAndValues. The row is
        	// found by its four key values and only set non-key columns change; this method never
        	// rewrites a key column.
        	int result;
	        // Both maps are cleared so that entries from a previous operation on this object
	        // cannot leak into the SET list or the WHERE clause.
	        htColsAndValues.clear();
                htWhereClause.clear();


	  // Same key rules and order as insert, but here the key values build the WHERE clause instead
	  // of the column map.
	  if (m_SnapshotId != Integer.MIN_VALUE)
	    {
	        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
            }
	  else
	     {
	       throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	     }

	  if (m_SubsystemId != Integer.MIN_VALUE)
	    {
	        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
            }
	  else
	     {
	       throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
	     }

	  if (m_VolumeId != DBConstants.INVALID_STRING_VALUE)
	    {
	        htWhereClause.put(getColumnInfo("VOLUME_ID"), m_VolumeId);
            }
	  else
	    {
	      throw new SQLException("ERROR: key VOLUME_ID not found");
	    }

	  if (m_CopyId != Short.MIN_VALUE)
	    {
	        htWhereClause.put(getColumnInfo("COPY_ID"), String.valueOf(m_CopyId));
            }
	  else
	     {
	       throw new SQLException("ERROR: key COPY_ID not found");
	     }



	     // Only set non-key members become SET columns. For example, an object holding the four
	     // keys plus m_UsedCapacity 1024 updates just USED_CAPACITY to "1024". If every non-key
	     // member is unset, htColsAndValues goes to performUpdate empty.
	     setNonKeyValues(htColsAndValues);

            if (htWhereClause.size() == 0)
            {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            else
            {
        	    result = (DBQueryAssistant.performUpdate("T_RES_VDISK_COPY_SNAPSHOT", con, htColsAndValues, htWhereClause));
            }
            return result;
        }

   /******************************************************************************
    * Database operation that updates the values for the columns using values
    * in Hashtable for the existing VdiskCopySnapshot table Row
    ******************************************************************************/
	@Override
	public int update(DBConnection con, Hashtable htinput)
	throws SQLException
	{
        	// Builds the WHERE clause from the four key values found in htinput, then passes
        	// htinput itself as the column values. The key columns therefore also appear among the
        	// updated columns, with the same values they are matched on.
        	int result;
	if((con != null) && (htinput !=null))
        {

                  // Only htWhereClause is reset here; htColsAndValues plays no part when the
                  // values come from htinput.
                  htWhereClause.clear();
                  if( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
                     {
                        throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
                     }
                  // The key value is copied as stored in htinput, with no conversion to string,
                  // unlike the member-based methods.
                  htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));


                  if( htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
                     {
                        throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
                     }
                  htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));


                  if( htinput.get(getColumnInfo("VOLUME_ID")) == null)
                     {
                        throw new SQLException(" ERROR: key VOLUME_ID not found");
                     }
                  htWhereClause.put(getColumnInfo("VOLUME_ID"), htinput.get(getColumnInfo("VOLUME_ID")));


                  if( htinput.get(getColumnInfo("COPY_ID")) == null)
                     {
                        throw new SQLException(" ERROR: key COPY_ID not found");
                     }
                  htWhereClause.put(getColumnInfo("COPY_ID"), htinput.get(getColumnInfo("COPY_ID")));

                   if (htWhereClause.size() == 0)
		    {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		    }
		    else
		    {
                        result = (DBQueryAssistant.performUpdate("T_RES_VDISK_COPY_SNAPSHOT", con, htinput, htWhereClause));
		    }
            }
            else
            {
            	throw new SQLException("ERROR invalid input");
            }
		return result;

        }


   /******************************************************************************
    * Database operation that deletes the VdiskCopySnapshot table Row identified
    * by the key values of this object
    ******************************************************************************/
    @Override
    public int delete(DBConnection con) throws SQLException
      {

        // Deletes by the four key members only and ignores every non-key member. resp starts at 0,
        // but each path either throws or assigns it from performDelete.
        int resp = 0;
        htWhereClause.clear();


	  // A missing key throws before anything is deleted, so an object with only some keys set
	  // never runs a delete on a partial key.
	  if (m_SnapshotId != Integer.MIN_VALUE)
	    {
	        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
            }
	  else
	     {
	       throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	     }

	  if (m_SubsystemId != Integer.MIN_VALUE)
	    {
	        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
            }
	  else
	     {
	       throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
	     }

	  if (m_VolumeId != DBConstants.INVALID_STRING_VALUE)
	    {
	        htWhereClause.put(getColumnInfo("VOLUME_ID"), m_VolumeId);
            }
	  else
	    {
	      throw new SQLException("ERROR: key VOLUME_ID not found");
	    }

	  if (m_CopyId != Short.MIN_VALUE)
	    {
	        htWhereClause.put(getColumnInfo("COPY_ID"), String.valueOf(m_CopyId));
            }
	  else
	     {
	       throw new SQLException("ERROR: key COPY_ID not found");
	     }




      if (htWhereClause.size() == 0)
	{
	  throw new SQLException("Method does not work as no primary keys are specified for this table");
	}
      else
	{
	  // Returns performDelete's result for the rows matching all four key values.
	  resp = DBQueryAssistant.performDelete("T_RES_VDISK_COPY_SNAPSHOT", con, htWhereClause);
	}


      return resp;

    }

	@Override
	public int delete(DBConnection con, Hashtable htinput)
	throws SQLException
		{
        	    // Same key checks as update with a map, but only the four key entries of htinput
        	    // are used. Any other entries in it are ignored, because nothing but the WHERE
        	    // clause reaches performDelete.
        	    int result;
			if((con != null) && (htinput !=null))
		        {


                            htWhereClause.clear();
                            if( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
                            {
                                 throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
                            }
                            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));


                            if( htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
                            {
                                 throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
                            }
                            htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));


                            if( htinput.get(getColumnInfo("VOLUME_ID")) == null)
                            {
                                 throw new SQLException(" ERROR: key VOLUME_ID not found");
                            }
                            htWhereClause.put(getColumnInfo("VOLUME_ID"), htinput.get(getColumnInfo("VOLUME_ID")));


                            if( htinput.get(getColumnInfo("COPY_ID")) == null)
                            {
                                 throw new SQLException(" ERROR: key COPY_ID not found");
                            }
                            htWhereClause.put(getColumnInfo("COPY_ID"), htinput.get(getColumnInfo("COPY_ID")));

                            if (htWhereClause.size() == 0)
                            {
                                  throw new SQLException("Method does not work as no primary keys are specified for this table");
                            }
                            else
                            {
                                result = (DBQueryAssistant.performDelete("T_RES_VDISK_COPY_SNAPSHOT", con, htWhereClause));
                            }
			}
                        else
                        {
                                throw new SQLException("ERROR invalid input");
                        }
                        return result;

		}


    /******************************************************************************
     * Database operation that retrieves the values of all columns of the respective
     * Vdiskcopysnapshot table Row
     ******************************************************************************/
      @Override
      public boolean retrieve(DBConnection con) throws SQLException
      {
          // Looks up the row by the four key members. When a row is found, setFields overwrites
          // every member of this object and the method returns true. When none is found, it
          // returns false and leaves the members unchanged.
          DBResultSet DBrs = null;
	  boolean res = false;

	  htWhereClause.clear();


	  // As in delete, a missing key throws rather than running a lookup on a partial key.
	  if (m_SnapshotId != Integer.MIN_VALUE)
	    {
	        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
            }
	  else
	     {
	       throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	     }

	  if (m_SubsystemId != Integer.MIN_VALUE)
	    {
	        htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
            }
	  else
	     {
	       throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
	     }

	  if (m_VolumeId != DBConstants.INVALID_STRING_VALUE)
	    {
	        htWhereClause.put(getColumnInfo("VOLUME_ID"), m_VolumeId);
            }
	  else
	    {
	      throw new SQLException("ERROR: key VOLUME_ID not found");
	    }

	  if (m_CopyId != Short.MIN_VALUE)
	    {
	        htWhereClause.put(getColumnInfo("COPY_ID"), String.valueOf(m_CopyId));
            }
	  else
	     {
	       throw new SQLException("ERROR: key COPY_ID not found");
	     }


          if (htWhereClause.size() == 0)
            {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            else
            {
                try
                {
                    DBrs = DBQueryAssistant.performRetrieve("T_RES_VDISK_COPY_SNAPSHOT", con, htWhereClause, null);
                    // Only the first row returned is copied into this object; any further rows are
                    // not read.
                    if (DBrs.next())
                    {
                        // setFields overwrites all members, including any the caller had set
                        // besides the keys.
                        setFields(con, DBrs);
                        res = true;
                    }
                    else
                      {
                        res = false;
                      }
                  } // try
                  finally
                  {
                    // The finally block closes the statement behind the result set on the found
                    // path, the not-found path, and when setFields throws.
                    if (DBrs != null)
                      {
                        DBrs.getStatement().close();
                      }
                  }
	}

        return res;
      }

    /******************************************************************************
    * Database operation that retrives the values of for columns in the respective
    * VdiskCopySnapshot table Row using values from Hashtable object
    ******************************************************************************/

    public static VdiskCopySnapshot retrieve(DBConnection con, Hashtable htinput)
            throws SQLException
            {
	        // A null connection or map throws "ERROR invalid input" instead of returning null, so
	        // a null result always means no matching row.
	        if((con != null) && (htinput !=null))
	        {

                  // Being static, this method builds its own local WHERE map instead of the
                  // inherited htWhereClause field. It returns a new object for the first matching
                  // row, or null when nothing matches.
                  VdiskCopySnapshot el = null;
                  DBResultSet DBrs = null;
                  Hashtable htWhereClause = new Hashtable();


                  if( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
                     {
                        throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
                     }
                  htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));


                  if( htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
                     {
                        throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
                     }
                  htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));


                  if( htinput.get(getColumnInfo("VOLUME_ID")) == null)
                     {
                        throw new SQLException(" ERROR: key VOLUME_ID not found");
                     }
                  htWhereClause.put(getColumnInfo("VOLUME_ID"), htinput.get(getColumnInfo("VOLUME_ID")));


                  if( htinput.get(getColumnInfo("COPY_ID")) == null)
                     {
                        throw new SQLException(" ERROR: key COPY_ID not found");
                     }
                  htWhereClause.put(getColumnInfo("COPY_ID"), htinput.get(getColumnInfo("COPY_ID")));


                if (htWhereClause.size() == 0)
                    {
                        throw new SQLException("Method does not work as no primary keys are specified for this table");
                    }
                else
                    {
                    try
		        {
			    DBrs = DBQueryAssistant.performRetrieve("T_RES_VDISK_COPY_SNAPSHOT", con, htWhereClause, null);
			    if (DBrs.next())
				{
			            el = new VdiskCopySnapshot();
				    el.setFields(con, DBrs);
			        }
		        } // try
		        finally
		            {
			        if (DBrs != null)
			            {
			                // Closed in finally, as in the instance retrieve, so the statement is
			                // released even if setFields throws.
			                DBrs.getStatement().close();
			            }
		            }
                 }
          return el;
        }
        else
        {
            throw new SQLException("ERROR invalid input");
         }
        }

    /******************************************************************************
    * Database operation that updates the columns in the T_RES_VDISK_COPY_SNAPSHOT object for the
    * existing T_RES_VDISK_COPY_SNAPSHOT table Row(s) which match the specified
    * search condition(s) using values from Hashtable objects
    ******************************************************************************/

	public static int update(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput, Hashtable htWhereClause)
		   			throws SQLException
		{
        	    // Updates every row matching the caller's htWhereClause with the columns in
        	    // htinput. Unlike the instance methods it requires no key columns, so a broad
        	    // clause can change many rows. Only null arguments are rejected.
        	    int result;
			if((con != null) && (htinput !=null)&&(htWhereClause !=null))
		        {
		        		result = (DBQueryAssistant.performUpdate("T_RES_VDISK_COPY_SNAPSHOT", con, htinput, htWhereClause));
			}
			else
			{
                        throw new SQLException("ERROR invalid input");
			}
			return result;
		}


    /******************************************************************************
    * Database operation that deletes the T_RES_VDISK_COPY_SNAPSHOT object for the
    * existing TResVdiskCopySnapshot table Row(s) that match the specified
    * search condition(s).
    ******************************************************************************/
        public static int deletes(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htWhereClause)
			throws SQLException
		{

        	    // Deletes every row matching htWhereClause. No key check is made, so the caller's
        	    // clause alone decides which rows are removed; only null arguments are rejected.
        	    int result;
			if((con != null) && (htWhereClause !=null))
		        {
		        		result = (DBQueryAssistant.performDelete("T_RES_VDISK_COPY_SNAPSHOT", con, htWhereClause));
			}
			else
			{
                        throw new SQLException("ERROR invalid input");
			}
			return result;
	        }
    /******************************************************************************
    * Initializes the data members of the VdiskCopySnapshot object
    * from the ResultSet object(s)
    ******************************************************************************/
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
        {
            // Copies every column of the current row, keys included, into the members through
            // their setters, reading each by column name so column order does not matter. Both
            // retrieve methods and the cursor share this method, so a new column needs a line here
            // as well as in setNonKeyValues and the full constructor.
            setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
            setVdiskCopyId(DBrs.getInt("VDISK_COPY_ID"));
            setSvid(DBrs.getInt("SVID"));
	    setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
	    setVolumeId(DBrs.getString("VOLUME_ID"));
	    setCopyId(DBrs.getShort("COPY_ID"));
            setPoolId(DBrs.getInt("POOL_ID"));
            setIsPrimary(DBrs.getShort("IS_PRIMARY"));
            setVdiskType(DBrs.getShort("VDISK_TYPE"));
            setIsSeVolume(DBrs.getShort("IS_SE_VOLUME"));
            // Read as a Timestamp to match the Timestamp member that setNonKeyValues later puts
            // into the map unchanged.
            setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
            setDetectable(DBrs.getShort("DETECTABLE"));
            setGrainSize(DBrs.getInt("GRAIN_SIZE"));
            setWarningLevel(DBrs.getShort("WARNING_LEVEL"));
            setIsAutoexpand(DBrs.getShort("IS_AUTOEXPAND"));
            setRealCapacity(DBrs.getLong("REAL_CAPACITY"));
            setUsedCapacity(DBrs.getLong("USED_CAPACITY"));
            setIsCompressed(DBrs.getShort("IS_COMPRESSED"));
            setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
            setUncompressedUsedCapacity(DBrs.getLong("UNCOMPRESSED_USED_CAPACITY"));
            setUnallocatableSpace(DBrs.getLong("UNALLOCATABLE_SPACE"));
            setSyncRate(DBrs.getShort("SYNC_RATE"));

        }


}
