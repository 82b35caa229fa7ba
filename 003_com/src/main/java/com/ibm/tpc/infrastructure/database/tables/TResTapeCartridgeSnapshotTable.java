package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * The data for client access to the T_RES_TAPE_CARTRIDGE_SNAPSHOT table. This class consists 
 * of methods to get and set the schema values and other table convenience methods.
 * 
 * 
 */
public abstract class TResTapeCartridgeSnapshotTable extends DBTable
{
	/** The table name */
	protected static final String TABLE_NM = "T_RES_TAPE_CARTRIDGE_SNAPSHOT";
	/** The list of columns */
	private static Hashtable m_colList = new Hashtable();

	static {
	       //Create the column descriptors once for each Table type
		ColumnInfo colInfo = new ColumnInfo();
		
		
		//create variables for each data field
		//and create a Hashtable of columns list
		colInfo.setTableName(TABLE_NM);
		// Column types here fix the Java field types: INTEGER to int, SMALLINT to short, BIGINT to
		// long, VARCHAR to String and TIMESTAMP to Timestamp.
		colInfo.setName( "SNAPSHOT_ID" );
   		colInfo.setDataType( java.sql.Types.INTEGER );
   		// The key must match the SNAPSHOT_ID constant exactly for lookups to succeed.
   		m_colList.put( "SNAPSHOT_ID", colInfo );
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setDataType( java.sql.Types.INTEGER );
		colInfo = new ColumnInfo();
		// SNAPSHOT_TO_ID is registered with its own new descriptor, keeping it separate from
		// SNAPSHOT_ID.
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "SNAPSHOT_TO_ID" );
   		colInfo.setDataType( java.sql.Types.INTEGER );
   		m_colList.put( "SNAPSHOT_TO_ID", colInfo );
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "TAG" );
   		colInfo.setDataType( java.sql.Types.VARCHAR );
   		m_colList.put( "TAG", colInfo );
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		// This column is a SMALLINT reference held in a short, so values are limited to
		// -32768..32767.
		colInfo.setName( "CREATION_CLASS_NAME_ID" );
   		colInfo.setDataType( java.sql.Types.SMALLINT );
   		m_colList.put( "CREATION_CLASS_NAME_ID", colInfo );
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		// CAPACITY is BIGINT and is held in a long, because an int would overflow above
		// 2147483647.
		colInfo.setName( "CAPACITY" );
   		colInfo.setDataType( java.sql.Types.BIGINT );
   		m_colList.put( "CAPACITY", colInfo );
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "MEDIA_TYPE" );
   		colInfo.setDataType( java.sql.Types.SMALLINT );
   		m_colList.put( "MEDIA_TYPE", colInfo );
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		// CLEANER_MEDIA and DUAL_SIDED are stored as SMALLINT numbers in short fields, not as
		// booleans.
		colInfo.setName( "CLEANER_MEDIA" );
   		colInfo.setDataType( java.sql.Types.SMALLINT );
   		m_colList.put( "CLEANER_MEDIA", colInfo );
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "DUAL_SIDED" );
   		colInfo.setDataType( java.sql.Types.SMALLINT );
   		m_colList.put( "DUAL_SIDED", colInfo );
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "PHYSICAL_LABEL" );
   		colInfo.setDataType( java.sql.Types.VARCHAR );
   		m_colList.put( "PHYSICAL_LABEL", colInfo );
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "LOCATION_ID" );
   		colInfo.setDataType( java.sql.Types.INTEGER );
   		m_colList.put( "LOCATION_ID", colInfo );
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "TAPE_LIBRARY_ID" );
   		colInfo.setDataType( java.sql.Types.INTEGER );
   		m_colList.put( "TAPE_LIBRARY_ID", colInfo );
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName( "MEDIA_DESCRIPTION" );
   		colInfo.setDataType( java.sql.Types.VARCHAR );
   		m_colList.put( "MEDIA_DESCRIPTION", colInfo );
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		// UPDATE_TIMESTAMP is the only TIMESTAMP column. Its field is a Timestamp object, so it
		// can be null.
		colInfo.setName( "UPDATE_TIMESTAMP" );
   		colInfo.setDataType( java.sql.Types.TIMESTAMP );
   		m_colList.put( "UPDATE_TIMESTAMP", colInfo );
    }

	/**
	 * FLD_DESCR:
	 * ID of the snapshot
	 *
	 */
	protected int m_SnapshotId;
	/** SnapshotId field */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	/**
	 * This is the second snapshot ID, written and cleared alongside m_SnapshotId. It has its own
	 * column key, SNAPSHOT_TO_ID.
	 */
	protected int m_SnapshotToId;
	/** SnapshotToId field */
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
	/**
	 * FLD_DESCR:
	 * Unique identifier of the tape
	 *
	 */
	protected String m_Tag;
	/** Tag field */
	public static final String TAG = "TAG";
	/**
	 * FLD_DESCR:
	 * Reference to the string representation of the creation class name in T_RES_CLASS_NAMES table
	 *
	 */
	protected short m_CreationClassNameId;
	/** CreationClassNameId field */
	public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";
	/**
	 * FLD_DESCR:
	 * Maximum amount of data the media can contain
	 *
	 */
	protected long m_Capacity;
	/** Capacity field */
	public static final String CAPACITY = "CAPACITY";
	/**
	 * FLD_DESCR:
	 * Type of media of the cartridge
	 *
	 */
	protected short m_MediaType;
	/** MediaType field */
	public static final String MEDIA_TYPE = "MEDIA_TYPE";
	/**
	 * FLD_DESCR:
	 * Specifies whether the media is used for cleaning
	 *
	 */
	protected short m_CleanerMedia;
	/** CleanerMedia field */
	public static final String CLEANER_MEDIA = "CLEANER_MEDIA";
	/**
	 * FLD_DESCR:
	 * Specifies whether the media in one side only or in both sides of the medium
	 *
	 */
	protected short m_DualSided;
	/** DualSided field */
	public static final String DUAL_SIDED = "DUAL_SIDED";
	/**
	 * FLD_DESCR:
	 * The cartridge manufacturer formatted Physical Label
	 *
	 */
	protected String m_PhysicalLabel;
	/** PhysicalLabel field */
	public static final String PHYSICAL_LABEL = "PHYSICAL_LABEL";
	/**
	 * FLD_DESCR:
	 * The cartridge location - library, vault, manually, on the road, etc.
	 *
	 */
	protected int m_LocationId;
	/** LocationId field */
	public static final String LOCATION_ID = "LOCATION_ID";
	/**
	 * FLD_DESCR:
	 * The id of the library in which the cartridge is physically located
	 *
	 */
	protected int m_TapeLibraryId;
	/** TapeLibraryId field */
	public static final String TAPE_LIBRARY_ID = "TAPE_LIBRARY_ID";
	/**
	 * FLD_DESCR:
	 * Description of the media
	 *
	 */
	protected String m_MediaDescription;
	/** MediaDescription field */
	public static final String MEDIA_DESCRIPTION = "MEDIA_DESCRIPTION";
	/**
	 * FLD_DESCR:
	 * The time of the last update to the row
	 *
	 */
	protected Timestamp m_UpdateTimestamp;
	/** UpdateTimestamp field */
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	
	/**
	 * Returns the value of SnapshotId
	 *
	 * @return The value of SnapshotId 
	 * 
	 */
	public int getSnapshotId( ) {
		// Returns Integer.MIN_VALUE after clear().
		return m_SnapshotId;
	}

	/**
	 * Returns the value of SnapshotToId
	 *
	 * @return The value of SnapshotToId 
	 * 
	 */
	public int getSnapshotToId( ) {
		return m_SnapshotToId;
	}

	/**
	 * Returns the value of Tag
	 *
	 * @return The value of Tag 
	 * 
	 */
	public String getTag( ) {
		return m_Tag;
	}

	/**
	 * Returns the value of CreationClassNameId
	 *
	 * @return The value of CreationClassNameId 
	 * 
	 */
	public short getCreationClassNameId( ) {
		return m_CreationClassNameId;
	}

	/**
	 * Returns the value of Capacity
	 *
	 * @return The value of Capacity 
	 * 
	 */
	public long getCapacity( ) {
		// Returns Long.MIN_VALUE after clear(), which is distinct from a real capacity of zero.
		return m_Capacity;
	}

	/**
	 * Returns the value of MediaType
	 *
	 * @return The value of MediaType 
	 * 
	 */
	public short getMediaType( ) {
		return m_MediaType;
	}

	/**
	 * Returns the value of CleanerMedia
	 *
	 * @return The value of CleanerMedia 
	 * 
	 */
	public short getCleanerMedia( ) {
		// Returns a SMALLINT code, not a boolean. Short.MIN_VALUE means cleared.
		return m_CleanerMedia;
	}

	/**
	 * Returns the value of DualSided
	 *
	 * @return The value of DualSided 
	 * 
	 */
	public short getDualSided( ) {
		return m_DualSided;
	}

	/**
	 * Returns the value of PhysicalLabel
	 *
	 * @return The value of PhysicalLabel 
	 * 
	 */
	public String getPhysicalLabel( ) {
		return m_PhysicalLabel;
	}

	/**
	 * Returns the value of LocationId
	 *
	 * @return The value of LocationId 
	 * 
	 */
	public int getLocationId( ) {
		return m_LocationId;
	}

	/**
	 * Returns the value of TapeLibraryId
	 *
	 * @return The value of TapeLibraryId 
	 * 
	 */
	public int getTapeLibraryId( ) {
		return m_TapeLibraryId;
	}

	/**
	 * Returns the value of MediaDescription
	 *
	 * @return The value of MediaDescription 
	 * 
	 */
	public String getMediaDescription( ) {
		return m_MediaDescription;
	}

	/**
	 * Returns the value of UpdateTimestamp
	 *
	 * @return The value of UpdateTimestamp 
	 * 
	 */
	public Timestamp getUpdateTimestamp( ) {
		// This is the same Timestamp instance that was set. It is mutable, so a change through it
		// alters this row.
		return m_UpdateTimestamp;
	}

	/**
	 * Sets the value of SnapshotId
	 *
	 * @param SnapshotId SnapshotId 
	 * 
	 */
	public void setSnapshotId( int SnapshotId ) {
		this.m_SnapshotId = SnapshotId;
	}
	
	/**
	 * Sets the value of SnapshotToId
	 *
	 * @param SnapshotToId SnapshotToId 
	 * 
	 */
	public void setSnapshotToId( int SnapshotToId ) {
		this.m_SnapshotToId = SnapshotToId;
	}
	
	/**
	 * Sets the value of Tag
	 *
	 * @param Tag Tag 
	 * 
	 */
	public void setTag( String Tag ) {
		this.m_Tag = Tag;
	}
	
	/**
	 * Sets the value of CreationClassNameId
	 *
	 * @param CreationClassNameId CreationClassNameId 
	 * 
	 */
	public void setCreationClassNameId( short CreationClassNameId ) {
		this.m_CreationClassNameId = CreationClassNameId;
	}
	
	/**
	 * Sets the value of Capacity
	 *
	 * @param Capacity Capacity 
	 * 
	 */
	public void setCapacity( long Capacity ) {
		// No range check is made; negative values, including the Long.MIN_VALUE sentinel, are
		// stored as given.
		this.m_Capacity = Capacity;
	}
	
	/**
	 * Sets the value of MediaType
	 *
	 * @param MediaType MediaType 
	 * 
	 */
	public void setMediaType( short MediaType ) {
		this.m_MediaType = MediaType;
	}
	
	/**
	 * Sets the value of CleanerMedia
	 *
	 * @param CleanerMedia CleanerMedia 
	 * 
	 */
	public void setCleanerMedia( short CleanerMedia ) {
		this.m_CleanerMedia = CleanerMedia;
	}
	
	/**
	 * Sets the value of DualSided
	 *
	 * @param DualSided DualSided 
	 * 
	 */
	public void setDualSided( short DualSided ) {
		this.m_DualSided = DualSided;
	}
	
	/**
	 * Sets the value of PhysicalLabel
	 *
	 * @param PhysicalLabel PhysicalLabel 
	 * 
	 */
	public void setPhysicalLabel( String PhysicalLabel ) {
		this.m_PhysicalLabel = PhysicalLabel;
	}
	
	/**
	 * Sets the value of LocationId
	 *
	 * @param LocationId LocationId 
	 * 
	 */
	public void setLocationId( int LocationId ) {
		this.m_LocationId = LocationId;
	}
	
	/**
	 * Sets the value of TapeLibraryId
	 *
	 * @param TapeLibraryId TapeLibraryId 
	 * 
	 */
	public void setTapeLibraryId( int TapeLibraryId ) {
		this.m_TapeLibraryId = TapeLibraryId;
	}
	
	/**
	 * Sets the value of MediaDescription
	 *
	 * @param MediaDescription MediaDescription 
	 * 
	 */
	public void setMediaDescription( String MediaDescription ) {
		this.m_MediaDescription = MediaDescription;
	}
	
	/**
	 * Sets the value of UpdateTimestamp
	 *
	 * @param UpdateTimestamp UpdateTimestamp 
	 * 
	 */
	public void setUpdateTimestamp( Timestamp UpdateTimestamp ) {
		// The reference is stored as given, so later changes to the caller's Timestamp show up
		// here.
		this.m_UpdateTimestamp = UpdateTimestamp;
	}
	
	/**
	 * Print set data fields as String
	 *
	 * @return string representing set data fields
	 * 
	 */
	@Override
	public String toString( ) {
		StringBuffer output = new StringBuffer( );
		output.append( "SNAPSHOT_ID:\t\t" ).append( getSnapshotId( ) ).append("\n");
		output.append( "SNAPSHOT_TO_ID:\t\t" ).append( getSnapshotToId( ) ).append("\n");
		// Fields print in column order, as the name, two tabs, the value and a newline.
		output.append( "TAG:\t\t" ).append( getTag( ) ).append("\n");
		output.append( "CREATION_CLASS_NAME_ID:\t\t" ).append( getCreationClassNameId( ) ).append("\n");
		// A cleared capacity prints as -9223372036854775808.
		output.append( "CAPACITY:\t\t" ).append( getCapacity( ) ).append("\n");
		output.append( "MEDIA_TYPE:\t\t" ).append( getMediaType( ) ).append("\n");
		output.append( "CLEANER_MEDIA:\t\t" ).append( getCleanerMedia( ) ).append("\n");
		output.append( "DUAL_SIDED:\t\t" ).append( getDualSided( ) ).append("\n");
		output.append( "PHYSICAL_LABEL:\t\t" ).append( getPhysicalLabel( ) ).append("\n");
		output.append( "LOCATION_ID:\t\t" ).append( getLocationId( ) ).append("\n");
		output.append( "TAPE_LIBRARY_ID:\t\t" ).append( getTapeLibraryId( ) ).append("\n");
		output.append( "MEDIA_DESCRIPTION:\t\t" ).append( getMediaDescription( ) ).append("\n");
		// A null timestamp prints as "null". A set one uses Timestamp.toString.
		output.append( "UPDATE_TIMESTAMP:\t\t" ).append( getUpdateTimestamp( ) ).append("\n");
		return output.toString( );
	}
	
	/**
	 * Clear all set elements
	 *
	 * 
	 */
	public void clear( ) {
			// Each field gets its type's minimum as the unset marker. These are int MIN_VALUE for
			// IDs, short MIN_VALUE (-32768) for SMALLINT fields, and long MIN_VALUE for capacity.
			m_SnapshotId = Integer.MIN_VALUE;
			m_SnapshotToId = Integer.MIN_VALUE;
			m_Tag = DBConstants.INVALID_STRING_VALUE;
			m_CreationClassNameId = Short.MIN_VALUE;
			// Long.MIN_VALUE is already a long, so the cast does not change the value.
			m_Capacity = Long.MIN_VALUE;
			m_MediaType = Short.MIN_VALUE;
			m_CleanerMedia = Short.MIN_VALUE;
			m_DualSided = Short.MIN_VALUE;
			m_PhysicalLabel = DBConstants.INVALID_STRING_VALUE;
			m_LocationId = Integer.MIN_VALUE;
			m_TapeLibraryId = Integer.MIN_VALUE;
			m_MediaDescription = DBConstants.INVALID_STRING_VALUE;
			// The timestamp takes the shared invalid marker rather than null, matching how the
			// string fields are cleared.
			m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
	}
	
	/**
	 * Gets the table name
	 *
	 * @return the table name
	 * 
	 */
	public static String getTablename( ) {
		return TABLE_NM;
	}
	
	/**
	 * Gets the column info
	 *
	 * @param colName column name
	 *
	 * @return the column info
	 * 
	 */
	public static ColumnInfo getColumnInfo( String colName ) {
		// Returns null for any name outside the registered columns.
		return (ColumnInfo)m_colList.get( colName );
	}
	
	/**
	 * Gets the Hashtable of columns
	 *
	 * @return the Hashtable of columns.
	 *
	 */
	public static Hashtable getColumns( ) {
		// This is a shallow copy of the column map. The ColumnInfo instances inside are shared
		// with this class.
		return (Hashtable)m_colList.clone( );
	}
	
}
