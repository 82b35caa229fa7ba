/*
 * Maps rows of T_RES_HOST_SNAPSHOT to objects and back, with each row identified by the pair
 * COMPUTER_ID and SNAPSHOT_ID. Instance methods turn the fields inherited from
 * TResHostSnapshotTable into column/value hashtables and hand them to DBQueryAssistant to insert,
 * update, delete or retrieve a row; Hashtable overloads take caller-built maps instead. The vendor
 * is carried as a name string and Normalizer turns it into a numeric id before any write or
 * lookup, and back into a name when a row is read. A nested cursor walks multi-row results and
 * applies the same vendor conversion to its where clause. Most instance methods first clear the
 * inherited htColsAndValues and htWhereClause maps and then refill them, so one object must not
 * serve two calls at the same time.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResHostSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class HostSnapshot extends TResHostSnapshotTable
{

   /**
    * Vendor name kept beside the numeric m_VendorId. No field initializer sets it, so it starts as
    * null. When it is non-null, the instance insert, update, delete and retrieve overwrite
    * m_VendorId with the id that Normalizer.VendorGetID returns for it. setFields fills it back in
    * from the id.
    */
   private String m_VendorId_str;

   public void      setVendor(String el) { m_VendorId_str = el; }
   public String    getVendor() { return m_VendorId_str; }

   /**
    * Cursor over T_RES_HOST_SNAPSHOT rows. It passes the where clause through normalize so that
    * callers can filter by vendor name rather than by id.
    */
   public static class HostSnapshotCursor extends DBCursor
   {

		/**
		 * One shared instance that getAttributes refills for each row. A reference a caller keeps
		 * from an earlier row will show the values of later rows.
		 */
		private HostSnapshot element = new HostSnapshot();
		private DBConnection con;
		/**
		 * Rewrites the VENDOR_ID entry of the caller's map in place, replacing the vendor name
		 * with the string form of its id. The entry's value must be a String, or the cast throws
		 * ClassCastException. A null map is returned as null and a map without VENDOR_ID is
		 * returned unchanged. The method is static because it runs inside the super(...) argument,
		 * before the instance exists.
		 */
		private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException
	    {
	  	  if(htWhereClause == null)
	  	  {
	  		  return null;
	  	  }
	  	  if(htWhereClause.get(TResHostSnapshotTable.getColumnInfo("VENDOR_ID"))!=null)
	  	  {
	  		  htWhereClause.put(TResHostSnapshotTable.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htWhereClause.get(TResHostSnapshotTable.getColumnInfo("VENDOR_ID")))));
	  	  }
	  	  return htWhereClause;
	    }

		public HostSnapshotCursor(DBConnection con, Hashtable htWhereClause,
				Vector columns) throws SQLException
		{
			// The conversion has to happen before the DBCursor constructor receives the where
			// clause, which is why normalize is called inline here.
			super("T_RES_HOST_SNAPSHOT", con, normalize(con, htWhereClause), columns);
			// The connection is kept because setFields needs it to look up vendor names for every
			// row.
			this.con = con;
		}

		/**
		 * Builds a new HostSnapshot from the current DBrs on each call, so the results can be kept
		 * safely across rows. It returns null when DBrs is null.
		 */
		public HostSnapshot getObject() throws SQLException
		{
			HostSnapshot el = null;
			if (DBrs != null)
			{
				el = new HostSnapshot();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Same as getObject, except that it reuses the single element instance instead of
		 * allocating a new one.
		 */
		public HostSnapshot getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);

				return element;
			}
			else
				return null;
		}

   }

   /**
    * Factory that only wraps the cursor constructor. The where map is normalized in place, as
    * described above.
    */
   public static HostSnapshotCursor getCursor(DBConnection con,
			Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new HostSnapshotCursor(con, htWhereClause, columns);
	}


   /**
    * clear() runs after super() so that every inherited column field starts at the value the
    * superclass uses for a new object.
    */
   public HostSnapshot()
   {
      super();
      clear();
   }


   /**
    * Takes the numeric VendorId directly and leaves m_VendorId_str null. Later calls therefore use
    * this id unless setVendor is called afterwards.
    */
   public HostSnapshot(int       SnapshotId,
              String     Guid,
              String     HostUrl,
              short      OsType,
              String     OsVersion,
              String     NetworkName,
              String     DomainName,
              int        ComputerId,
              String     HostName,
              byte[]     HardwareId,
              short      VendorId,
              String     TimeZone,
              Timestamp  DiscoveredTime,
              byte[]     ProductStates,
              short      CpuArchitecture,
              String     OriginalAlias,
              String     IpAddress,
              short      Detectable,
              int        OperationalStatus,
              short      ConsolidatedStatus,
              short      PropagatedStatus,
              Timestamp  ChangedTimestamp,
              Timestamp  UpdateTimestamp,
              String     UserAttrib1,
              String     UserAttrib2,
              String     UserAttrib3,
              int        SnapshotToId,
              Timestamp  LastProbeTime,
              String     UserProvidedLocation,
              short      AckStatus)
   {
      // setup attributes and default value
      super();
      clear();

      // override defaults
      m_SnapshotId          = SnapshotId;
      // Each parameter replaces the default that clear() set. The byte arrays HardwareId and
      // ProductStates are stored by reference, not copied, so a later change to the caller's array
      // is visible here.
      m_Guid                = Guid;
      m_HostUrl             = HostUrl;
      m_OsType              = OsType;
      m_OsVersion           = OsVersion;
      m_NetworkName         = NetworkName;
      m_DomainName          = DomainName;
      m_ComputerId          = ComputerId;
      m_HostName            = HostName;
      m_HardwareId          = HardwareId;
      m_VendorId            = VendorId;
      m_TimeZone            = TimeZone;
      m_DiscoveredTime      = DiscoveredTime;
      m_ProductStates       = ProductStates;
      m_CpuArchitecture     = CpuArchitecture;
      m_OriginalAlias       = OriginalAlias;
      m_IpAddress           = IpAddress;
      m_Detectable          = Detectable;
      m_OperationalStatus   = OperationalStatus;
      m_ConsolidatedStatus  = ConsolidatedStatus;
      m_PropagatedStatus    = PropagatedStatus;
      m_ChangedTimestamp    = ChangedTimestamp;
      m_UpdateTimestamp     = UpdateTimestamp;
      m_UserAttrib1         = UserAttrib1;
      m_UserAttrib2         = UserAttrib2;
      m_UserAttrib3         = UserAttrib3;
      m_SnapshotToId        = SnapshotToId;
      m_LastProbeTime       = LastProbeTime;
      m_UserProvidedLocation= UserProvidedLocation;
      m_AckStatus           = AckStatus;
   }

   // Helper Method enters non-key values in htColsAndValues
   private void setNonKeyValues(Hashtable htColsAndValues)
   {
		// Non- key Attributes

		if (m_Guid != DBConstants.INVALID_STRING_VALUE)
		{
			// Adds only non-key columns whose field differs from its "unset" marker: DBConstants
			// INVALID_* for strings, timestamps and byte arrays; -32768 for shorts;
			// Integer.MIN_VALUE for ints. Updates therefore write only the fields that were set.
			// For example, if only m_OsType = 3 is set, the map gets just OS_TYPE -> "3". Numbers
			// are stored as decimal strings, while timestamps and byte arrays are stored as
			// objects.
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("GUID"), m_Guid);
		}
		if (m_HostUrl != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("HOST_URL"), m_HostUrl);
		}
		if (m_OsType != -32768)
		{
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("OS_TYPE"), String.valueOf(m_OsType));
		}
		if (m_OsVersion != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("OS_VERSION"), m_OsVersion);
		}
		if (m_NetworkName != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("NETWORK_NAME"), m_NetworkName);
		}
		if (m_DomainName != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("DOMAIN_NAME"), m_DomainName);
		}
		if (m_HostName != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("HOST_NAME"), m_HostName);
		}
		if (m_HardwareId != DBConstants.INVALID_BYTE_ARRAY_VALUE)
		{
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("HARDWARE_ID"), m_HardwareId);
		}
		if (m_VendorId != -32768)
		{
			// Uses m_VendorId as it stands. The public callers convert m_VendorId_str into it
			// before they call this method.
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId));
		}
		if (m_TimeZone != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("TIME_ZONE"), m_TimeZone);
		}
		if (m_DiscoveredTime != DBConstants.INVALID_TIMESTAMP_VALUE)
		{
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("DISCOVERED_TIME"), m_DiscoveredTime);
		}
		if (m_ProductStates != DBConstants.INVALID_BYTE_ARRAY_VALUE)
		{
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("PRODUCT_STATES"), m_ProductStates);
		}
		if (m_CpuArchitecture != -32768)
		{
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("CPU_ARCHITECTURE"), String.valueOf(m_CpuArchitecture));
		}
		if (m_OriginalAlias != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("ORIGINAL_ALIAS"), m_OriginalAlias);
		}
		if (m_IpAddress != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("IP_ADDRESS"), m_IpAddress);
		}
		if (m_Detectable != -32768)
		{
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		}
		if (m_OperationalStatus != Integer.MIN_VALUE)
		{
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
		}
		if (m_ConsolidatedStatus != -32768)
		{
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
		}
		if (m_PropagatedStatus != -32768)
		{
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
		}
		if (m_ChangedTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
		{
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("CHANGED_TIMESTAMP"), m_ChangedTimestamp);
		}
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
		{
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		}
		if (m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);
		}
		if (m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);
		}
		if (m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);
		}
		if (m_SnapshotToId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
		}
		if (m_LastProbeTime != DBConstants.INVALID_TIMESTAMP_VALUE)
		{
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("LAST_PROBE_TIME"), m_LastProbeTime);
		}
		if (m_UserProvidedLocation != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("USER_PROVIDED_LOCATION"), m_UserProvidedLocation);
		}
		if (m_AckStatus != -32768)
		{
			htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
		}
   }


   // INSERT

   public boolean insert(DBConnection con)
      throws SQLException
   {
	  // Removes the columns left over from any earlier operation on this object, so only this
	  // call's values are inserted.
	  htColsAndValues.clear() ;

      // The vendor name is resolved before setNonKeyValues runs, so that the VENDOR_ID column
      // carries the looked-up id.
      if (m_VendorId_str != null)
      {
         m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
      }
      // Both key columns are mandatory. A key still at Integer.MIN_VALUE means it was never set,
      // and the insert is rejected before any database work is done.
      if (m_ComputerId == Integer.MIN_VALUE)
          throw new SQLException ("ERROR: key COMPUTER_ID not found");
      htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
      if (m_SnapshotId == Integer.MIN_VALUE)
          throw new SQLException ("ERROR: key SNAPSHOT_ID not found");
      htColsAndValues.put(TResHostSnapshotTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

      setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert(
			"T_RES_HOST_SNAPSHOT",
			con,
			htColsAndValues);

   }

   /**
    * Inserts the caller's map as given, without using this object's fields or htColsAndValues. A
    * String vendor name under VENDOR_ID is replaced in the caller's map by its id.
    */
   public boolean insert(DBConnection con, Hashtable htinput)
      throws SQLException
   {
	  if ((con == null) || (htinput == null))
          throw new SQLException ("ERROR invalid input");

      if (htinput.get(TResHostSnapshotTable.getColumnInfo("VENDOR_ID"))!=null)
      {
         htinput.put(TResHostSnapshotTable.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htinput.get(TResHostSnapshotTable.getColumnInfo("VENDOR_ID")))));
      }

      // Only checks that the key is present. The value itself is passed to the insert unchanged.
      if (htinput.get(TResHostSnapshotTable.getColumnInfo("COMPUTER_ID"))!=null)
      {
      }
      else
         throw new SQLException (" ERROR: key COMPUTER_ID not found");


      if (htinput.get(TResHostSnapshotTable.getColumnInfo("SNAPSHOT_ID"))!=null)
      {
      }
      else
         throw new SQLException (" ERROR: key SNAPSHOT_ID not found");

 		return DBQueryAssistant.performInsert(
			"T_RES_HOST_SNAPSHOT",
			con,
			htinput);

   }

   // UPDATE

   public int update(DBConnection con)
      throws SQLException
   {
      // Both shared maps are reset, because the keys go into the where clause and every other set
      // field goes into the SET list.
      htColsAndValues.clear() ;
      htWhereClause.clear() ;

      if (m_VendorId_str != null)
      {
         m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
      }

      if (m_ComputerId == Integer.MIN_VALUE)
            throw new SQLException ("ERROR: key COMPUTER_ID not found");
      // The keys are placed only in the where clause. setNonKeyValues never adds them, so the key
      // columns themselves are not updated.
      htWhereClause.put(TResHostSnapshotTable.getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));

      if (m_SnapshotId == Integer.MIN_VALUE)
            throw new SQLException ("ERROR: key SNAPSHOT_ID not found");
      htWhereClause.put(TResHostSnapshotTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

      setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
		{
			throw new SQLException(
				"Method does not work as no primary keys are specified for this table");
		}
		// The SET list and the key filter are passed to performUpdate, whose int result is
		// returned unchanged.
		return DBQueryAssistant.performUpdate(
			"T_RES_HOST_SNAPSHOT",
			con,
			htColsAndValues,
			htWhereClause);
   }

   /**
    * The caller's map serves as the SET list exactly as given. Because it must contain both key
    * columns, those keys are also written back with the same values they are filtered on.
    */
   public int update(DBConnection con, Hashtable htinput)
      throws SQLException
   {
	   if ((con == null) || (htinput == null))
          throw new SQLException ("ERROR invalid input");

      htWhereClause.clear();

      if (htinput.get(TResHostSnapshotTable.getColumnInfo("VENDOR_ID"))!=null)
      {
         htinput.put(TResHostSnapshotTable.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htinput.get(TResHostSnapshotTable.getColumnInfo("VENDOR_ID")))));
      }

      if (htinput.get(TResHostSnapshotTable.getColumnInfo("COMPUTER_ID"))!=null)
      {
         // The key value is copied into the where clause as the caller supplied it, in whatever
         // type that is.
         htWhereClause.put(TResHostSnapshotTable.getColumnInfo("COMPUTER_ID"), htinput.get(TResHostSnapshotTable.getColumnInfo("COMPUTER_ID")));
      }
      else
         throw new SQLException (" ERROR: key COMPUTER_ID not found");

      if (htinput.get(TResHostSnapshotTable.getColumnInfo("SNAPSHOT_ID"))!=null)
      {
         htWhereClause.put(TResHostSnapshotTable.getColumnInfo("SNAPSHOT_ID"), htinput.get(TResHostSnapshotTable.getColumnInfo("SNAPSHOT_ID")));
      }
      else
         throw new SQLException (" ERROR: key SNAPSHOT_ID not found");

      if (htWhereClause.size() == 0)
      {
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      }

		return DBQueryAssistant.performUpdate(
			"T_RES_HOST_SNAPSHOT",
			con,
			htinput,
			htWhereClause);

   }

   // DELETE

   public int delete(DBConnection con)
      throws SQLException
   {
      // Only the where clause is needed to delete a row, so htColsAndValues is left untouched.
      htWhereClause.clear();

      if (m_VendorId_str != null)
      {
         m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
      }
      // The row is addressed only by COMPUTER_ID and SNAPSHOT_ID, so the other fields do not limit
      // which row is deleted.
      if (m_ComputerId != Integer.MIN_VALUE)
      {
         htWhereClause.put(TResHostSnapshotTable.getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
      }
      else
         throw new SQLException("ERROR: key COMPUTER_ID not found");
      if (m_SnapshotId != Integer.MIN_VALUE)
      {
         htWhereClause.put(TResHostSnapshotTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
      }
      else
         throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		if (htWhereClause.size() == 0)
		{
			throw new SQLException(
				"Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete(
			"T_RES_HOST_SNAPSHOT",
			con,
			htWhereClause);
   }

   /**
    * Builds the delete filter only from the two key entries of the caller's map; any other entries
    * do not narrow the delete. A VENDOR_ID name in the map is still replaced by its id in place.
    */
   public int delete(DBConnection con, Hashtable htinput)
      throws SQLException
   {
		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}
      htWhereClause.clear();

      if (htinput.get(TResHostSnapshotTable.getColumnInfo("VENDOR_ID"))!=null)
      {
         htinput.put(TResHostSnapshotTable.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htinput.get(TResHostSnapshotTable.getColumnInfo("VENDOR_ID")))));
      }

      if (htinput.get(TResHostSnapshotTable.getColumnInfo("COMPUTER_ID"))!=null)
      {
         htWhereClause.put(TResHostSnapshotTable.getColumnInfo("COMPUTER_ID"), htinput.get(TResHostSnapshotTable.getColumnInfo("COMPUTER_ID")));
      }
      else
         throw new SQLException (" ERROR: key COMPUTER_ID not found");

      if (htinput.get(TResHostSnapshotTable.getColumnInfo("SNAPSHOT_ID"))!=null)
      {
         htWhereClause.put(TResHostSnapshotTable.getColumnInfo("SNAPSHOT_ID"), htinput.get(TResHostSnapshotTable.getColumnInfo("SNAPSHOT_ID")));
      }
      else
         throw new SQLException (" ERROR: key SNAPSHOT_ID not found");

      if (htWhereClause.size() == 0)
      {
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      }

		return DBQueryAssistant.performDelete(
			"T_RES_HOST_SNAPSHOT",
			con,
			htWhereClause);

   }

   // RETRIEVE

   public boolean retrieve(DBConnection con) throws SQLException
	{

		// Loads this object's fields from the row that matches its current COMPUTER_ID and
		// SNAPSHOT_ID.
		htWhereClause.clear();

      if (m_VendorId_str != null)
      {
         m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
      }
      if (m_ComputerId != Integer.MIN_VALUE)
      {
         htWhereClause.put(TResHostSnapshotTable.getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
      }
      else
         throw new SQLException("ERROR: key COMPUTER_ID not found");
      if (m_SnapshotId != Integer.MIN_VALUE)
      {
         htWhereClause.put(TResHostSnapshotTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
      }
      else
         throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		if (htWhereClause.size() == 0)
		{
			throw new SQLException(
				"Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;

		// The finally block closes the statement even when the query or setFields throws. DBrs
		// stays null if performRetrieve itself fails, and the null check covers that case.
		try
		{
			DBrs =
				DBQueryAssistant.performRetrieve(
					"T_RES_HOST_SNAPSHOT",
					con,
					htWhereClause,
					null);

			// Only the first matching row is read. When there is none, the fields keep their
			// previous values and the method returns false.
			if (DBrs.next())
			{
				setFields(con, DBrs);


				res = true;
			}
		}
		finally
		{
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;

   }


   /**
    * Uses a local where map instead of the inherited one, so no instance state is touched. It
    * returns a new object built from the first matching row, or null when no row matches.
    */
   public static HostSnapshot retrieve(DBConnection con, Hashtable htinput)
			throws SQLException
   {
	   if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}

		Hashtable htWhereClause = new Hashtable();

		HostSnapshot el = null;

      if (htinput.get(TResHostSnapshotTable.getColumnInfo("VENDOR_ID"))!=null)
      {
         htinput.put(TResHostSnapshotTable.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htinput.get(TResHostSnapshotTable.getColumnInfo("VENDOR_ID")))));
      }
      if (htinput.get(TResHostSnapshotTable.getColumnInfo("COMPUTER_ID"))!=null)
      {
         htWhereClause.put(TResHostSnapshotTable.getColumnInfo("COMPUTER_ID"), htinput.get(TResHostSnapshotTable.getColumnInfo("COMPUTER_ID")));
      }
      else
         throw new SQLException(" ERROR: key COMPUTER_ID not found");
      if (htinput.get(TResHostSnapshotTable.getColumnInfo("SNAPSHOT_ID"))!=null)
      {
         htWhereClause.put(TResHostSnapshotTable.getColumnInfo("SNAPSHOT_ID"), htinput.get(TResHostSnapshotTable.getColumnInfo("SNAPSHOT_ID")));
      }
      else
         throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		if (htWhereClause.size() == 0)
		{
			throw new SQLException(
				"Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;

		try
		{
			DBrs =
				DBQueryAssistant.performRetrieve(
					"T_RES_HOST_SNAPSHOT",
					con,
					htWhereClause,
					null);

			if (DBrs.next())
			{
				el = new HostSnapshot();
				el.setFields(con, DBrs);
			}

		}
		finally
		{
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return el;

   }

   /**
    * Updates every row that matches an arbitrary where clause, and requires no key columns.
    * VENDOR_ID names in either map are replaced in place by their ids. For example, a where map
    * holding only VENDOR_ID becomes a filter on that id and updates every snapshot of that vendor.
    */
   public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
      throws SQLException
   {
		if ((con == null) || (htinput == null) || (htWhereClause == null))
		{
			throw new SQLException("ERROR invalid input");
		}

      if (htinput.get(TResHostSnapshotTable.getColumnInfo("VENDOR_ID"))!=null)
      {
         htinput.put(TResHostSnapshotTable.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htinput.get(TResHostSnapshotTable.getColumnInfo("VENDOR_ID")))));
      }

      if (htWhereClause.get(TResHostSnapshotTable.getColumnInfo("VENDOR_ID"))!=null)
      {
         htWhereClause.put(TResHostSnapshotTable.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htWhereClause.get(TResHostSnapshotTable.getColumnInfo("VENDOR_ID")))));
      }

      return DBQueryAssistant.performUpdate("T_RES_HOST_SNAPSHOT", con, htinput, htWhereClause);

   }

   /**
    * Deletes every row that matches the caller's where clause, after turning a VENDOR_ID name into
    * its id. Unlike the instance delete, no key columns are required.
    */
   public static int deletes(DBConnection con, Hashtable htWhereClause)
      throws SQLException
   {
		if ((con == null) || (htWhereClause == null))
		{
			throw new SQLException("ERROR invalid input");
		}

      if (htWhereClause.get(TResHostSnapshotTable.getColumnInfo("VENDOR_ID"))!=null)
      {
         htWhereClause.put(TResHostSnapshotTable.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String) htWhereClause.get(TResHostSnapshotTable.getColumnInfo("VENDOR_ID")))));
      }

      return DBQueryAssistant.performDelete("T_RES_HOST_SNAPSHOT", con, htWhereClause);

   }



   // Protected methods
   protected void setFields(DBConnection con, DBResultSet DBrs)
      throws SQLException
   {

      // Copies every column of the current row into the matching field through its setter. This is
      // shared by both retrieve methods and by the cursor.
      setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
      setGuid(DBrs.getString("GUID"));
      setHostUrl(DBrs.getString("HOST_URL"));
      setOsType(DBrs.getShort("OS_TYPE"));
      setOsVersion(DBrs.getString("OS_VERSION"));
      setNetworkName(DBrs.getString("NETWORK_NAME"));
      setDomainName(DBrs.getString("DOMAIN_NAME"));
      setComputerId(DBrs.getInt("COMPUTER_ID"));
      setHostName(DBrs.getString("HOST_NAME"));
      setHardwareId(DBrs.getBytes("HARDWARE_ID"));
      // Order matters here: the id has to be stored first, because the next line looks up the
      // vendor name from m_VendorId rather than reading it from the result set.
      setVendorId(DBrs.getShort("VENDOR_ID"));
      setVendor(Normalizer.VendorGetName(con, m_VendorId));
      setTimeZone(DBrs.getString("TIME_ZONE"));
      setDiscoveredTime(DBrs.getTimestamp("DISCOVERED_TIME"));
      setProductStates(DBrs.getBytes("PRODUCT_STATES"));
      setCpuArchitecture(DBrs.getShort("CPU_ARCHITECTURE"));
      setOriginalAlias(DBrs.getString("ORIGINAL_ALIAS"));
      setIpAddress(DBrs.getString("IP_ADDRESS"));
      setDetectable(DBrs.getShort("DETECTABLE"));
      setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
      setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
      setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
      setChangedTimestamp(DBrs.getTimestamp("CHANGED_TIMESTAMP"));
      setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
      setUserAttrib1(DBrs.getString("USER_ATTRIB1"));
      setUserAttrib2(DBrs.getString("USER_ATTRIB2"));
      setUserAttrib3(DBrs.getString("USER_ATTRIB3"));
      setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
      setLastProbeTime(DBrs.getTimestamp("LAST_PROBE_TIME"));
      setUserProvidedLocation(DBrs.getString("USER_PROVIDED_LOCATION"));
      setAckStatus(DBrs.getShort("ACK_STATUS"));

   }

}
