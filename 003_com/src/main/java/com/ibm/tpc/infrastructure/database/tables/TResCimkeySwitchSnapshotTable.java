/*
 * Describes one row of the T_RES_CIMKEY_SWITCH_SNAPSHOT table as plain Java fields, plus a static
 * registry of column metadata built once when the class loads. Callers fill a row through the
 * setters or reset it with clear(), then read it back through the getters or dump it with
 * toString(). The static getTablename, getColumnInfo and getColumns methods read the shared
 * registry and need no instance. Each registered column's key is the same string constant that
 * toString prints as its label.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so rows are built through subclasses; the row fields are protected so those subclasses
 * can read and write them directly.
 */
public abstract class TResCimkeySwitchSnapshotTable extends DBTable
{
	/**
	 * Returned by getTablename and stamped into every ColumnInfo that the static block builds.
	 */
	protected static final String TABLE_NM = "T_RES_CIMKEY_SWITCH_SNAPSHOT";
	/**
	 * Maps column-name constant to ColumnInfo and is shared by all instances. It must be declared
	 * above the static block, because Java runs static initialisers in textual order and the block
	 * would otherwise call put on a null map.
	 */
	private static Hashtable m_colList = new Hashtable();
	/**
	 * Numeric columns are held in primitives, so they cannot hold SQL NULL; clear() marks them
	 * unset with MIN_VALUE instead.
	 */
	protected int m_SnapshotId;
	protected int m_SnapshotToId;
	protected int m_CimkeySwitchId;
	protected String m_SwitchWwn;
	protected int m_CimNamespaceId;
	protected String m_Name;
	protected short m_NameFormat;
	protected short m_CreationClassNameId;
	protected short m_Active;
	protected int m_FabswCapabilityDataId;
	protected short m_OwnEmbedCimom;
	protected short m_IsCimomManaged;
	protected java.sql.Timestamp m_UpdateTimestamp;
	/**
	 * Each constant is both the registry key for getColumnInfo and the label that toString prints,
	 * so renaming one changes both lookups and output.
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
	public static final String CIMKEY_SWITCH_ID = "CIMKEY_SWITCH_ID";
	public static final String SWITCH_WWN = "SWITCH_WWN";
	public static final String CIM_NAMESPACE_ID = "CIM_NAMESPACE_ID";
	public static final String NAME = "NAME";
	public static final String NAME_FORMAT = "NAME_FORMAT";
	public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";
	public static final String ACTIVE = "ACTIVE";
	public static final String FABSW_CAPABILITY_DATA_ID = "FABSW_CAPABILITY_DATA_ID";
	public static final String OWN_EMBED_CIMOM = "OWN_EMBED_CIMOM";
	public static final String IS_CIMOM_MANAGED = "IS_CIMOM_MANAGED";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	static
	{
			// A fresh ColumnInfo is allocated for each column, so no two registry entries share an
			// object; each carries the table name, the column name and a java.sql.Types code.
			ColumnInfo colInfo;
			colInfo = new ColumnInfo();
			colInfo.setTableName( TABLE_NM );
			colInfo.setName( SNAPSHOT_ID );
			colInfo.setDataType( Types.INTEGER );
			m_colList.put( SNAPSHOT_ID, colInfo );
			colInfo = new ColumnInfo();
			colInfo.setTableName( TABLE_NM );
			colInfo.setName( SNAPSHOT_TO_ID );
			colInfo.setDataType( Types.INTEGER );
			m_colList.put( SNAPSHOT_TO_ID, colInfo );
			colInfo = new ColumnInfo();
			colInfo.setTableName( TABLE_NM );
			colInfo.setName( CIMKEY_SWITCH_ID );
			colInfo.setDataType( Types.INTEGER );
			m_colList.put( CIMKEY_SWITCH_ID, colInfo );
			colInfo = new ColumnInfo();
			colInfo.setTableName( TABLE_NM );
			colInfo.setName( SWITCH_WWN );
			// Registered as fixed-length CHAR, unlike NAME, which is VARCHAR, although both are
			// held in String fields.
			colInfo.setDataType( Types.CHAR );
			m_colList.put( SWITCH_WWN, colInfo );
			colInfo = new ColumnInfo();
			colInfo.setTableName( TABLE_NM );
			colInfo.setName( CIM_NAMESPACE_ID );
			colInfo.setDataType( Types.INTEGER );
			m_colList.put( CIM_NAMESPACE_ID, colInfo );
			colInfo = new ColumnInfo();
			colInfo.setTableName( TABLE_NM );
			colInfo.setName( NAME );
			colInfo.setDataType( Types.VARCHAR );
			m_colList.put( NAME, colInfo );
			colInfo = new ColumnInfo();
			colInfo.setTableName( TABLE_NM );
			colInfo.setName( NAME_FORMAT );
			colInfo.setDataType( Types.SMALLINT );
			m_colList.put( NAME_FORMAT, colInfo );
			colInfo = new ColumnInfo();
			colInfo.setTableName( TABLE_NM );
			colInfo.setName( CREATION_CLASS_NAME_ID );
			colInfo.setDataType( Types.SMALLINT );
			m_colList.put( CREATION_CLASS_NAME_ID, colInfo );
			colInfo = new ColumnInfo();
			colInfo.setTableName( TABLE_NM );
			colInfo.setName( ACTIVE );
			colInfo.setDataType( Types.SMALLINT );
			m_colList.put( ACTIVE, colInfo );
			colInfo = new ColumnInfo();
			colInfo.setTableName( TABLE_NM );
			colInfo.setName( FABSW_CAPABILITY_DATA_ID );
			colInfo.setDataType( Types.INTEGER );
			m_colList.put( FABSW_CAPABILITY_DATA_ID, colInfo );
			colInfo = new ColumnInfo();
			colInfo.setTableName( TABLE_NM );
			colInfo.setDataType( Types.INTEGER );
			colInfo = new ColumnInfo();
			colInfo.setTableName( TABLE_NM );
			colInfo.setName( OWN_EMBED_CIMOM );
			colInfo.setDataType( Types.SMALLINT );
			m_colList.put( OWN_EMBED_CIMOM, colInfo );
			colInfo = new ColumnInfo();
			colInfo.setTableName( TABLE_NM );
			colInfo.setName( IS_CIMOM_MANAGED );
			colInfo.setDataType( Types.SMALLINT );
			m_colList.put( IS_CIMOM_MANAGED, colInfo );
			colInfo = new ColumnInfo();
			colInfo.setTableName( TABLE_NM );
			colInfo.setName( UPDATE_TIMESTAMP );
			// The TIMESTAMP type matches the java.sql.Timestamp field m_UpdateTimestamp.
			colInfo.setDataType( Types.TIMESTAMP );
			m_colList.put( UPDATE_TIMESTAMP, colInfo );
		}
	// Constructor(s)
	public TResCimkeySwitchSnapshotTable()
	{
	}
	// All Getter methods.
		public int getSnapshotId()
		{
		// Getters return the last value set. On a fresh instance that is 0 or null, not the
		// MIN_VALUE sentinels, because the constructor does not call clear().
		return m_SnapshotId;
		}
		public int getSnapshotToId()
		{
		return m_SnapshotToId;
		}
		public int getCimkeySwitchId()
		{
		return m_CimkeySwitchId;
		}
		public String getSwitchWwn()
		{
		return m_SwitchWwn;
		}
		public int getCimNamespaceId()
		{
		return m_CimNamespaceId;
		}
		public String getName()
		{
		return m_Name;
		}
		public short getNameFormat()
		{
		return m_NameFormat;
		}
		public short getCreationClassNameId()
		{
		return m_CreationClassNameId;
		}
		public short getActive()
		{
		return m_Active;
		}
		public int getFabswCapabilityDataId()
		{
		return m_FabswCapabilityDataId;
		}
		public short getOwnEmbedCimom()
		{
		return m_OwnEmbedCimom;
		}
		public short getIsCimomManaged()
		{
		return m_IsCimomManaged;
		}
		public java.sql.Timestamp getUpdateTimestamp()
		{
		return m_UpdateTimestamp;
		}
	// All setter functions
		public void setSnapshotId( int SnapshotId )
		{
			// Setters store values as given, with no range or null check, and do not touch the
			// column registry.
			this.m_SnapshotId = SnapshotId;
		}
		public void setSnapshotToId( int SnapshotToId )
		{
			this.m_SnapshotToId = SnapshotToId;
		}
		public void setCimkeySwitchId( int CimkeySwitchId )
		{
			this.m_CimkeySwitchId = CimkeySwitchId;
		}
		public void setSwitchWwn( String SwitchWwn )
		{
			this.m_SwitchWwn = SwitchWwn;
		}
		public void setCimNamespaceId( int CimNamespaceId )
		{
			this.m_CimNamespaceId = CimNamespaceId;
		}
		public void setName( String Name )
		{
			this.m_Name = Name;
		}
		public void setNameFormat( short NameFormat )
		{
			this.m_NameFormat = NameFormat;
		}
		public void setCreationClassNameId( short CreationClassNameId )
		{
			this.m_CreationClassNameId = CreationClassNameId;
		}
		public void setActive( short Active )
		{
			this.m_Active = Active;
		}
		public void setFabswCapabilityDataId( int FabswCapabilityDataId )
		{
			this.m_FabswCapabilityDataId = FabswCapabilityDataId;
		}
		public void setOwnEmbedCimom( short OwnEmbedCimom )
		{
			this.m_OwnEmbedCimom = OwnEmbedCimom;
		}
		public void setIsCimomManaged( short IsCimomManaged )
		{
			this.m_IsCimomManaged = IsCimomManaged;
		}
		public void setUpdateTimestamp( java.sql.Timestamp UpdateTimestamp )
		{
			this.m_UpdateTimestamp = UpdateTimestamp;
		}
	/**
	 * Obtains a printable string of this object.
	 * @return String.
	 */
	public String toString()
	{
		// Builds one "COLUMN:<tab><tab>value" line per column, in field order, ending with a
		// newline.
		StringBuffer output = new StringBuffer();
		// Example: after setSnapshotId(5) this line appends "SNAPSHOT_ID:\t\t5\n".
		output.append( SNAPSHOT_ID + ":\t\t" ).append(getSnapshotId()).append( "\n" );
		output.append( SNAPSHOT_TO_ID + ":\t\t" ).append(getSnapshotToId()).append( "\n" );
		output.append( CIMKEY_SWITCH_ID + ":\t\t" ).append(getCimkeySwitchId()).append( "\n" );
		// A null String field is appended by StringBuffer as the text "null", so an unset fresh
		// row prints "SWITCH_WWN:\t\tnull".
		output.append( SWITCH_WWN + ":\t\t" ).append(getSwitchWwn()).append( "\n" );
		output.append( CIM_NAMESPACE_ID + ":\t\t" ).append(getCimNamespaceId()).append( "\n" );
		output.append( NAME + ":\t\t" ).append(getName()).append( "\n" );
		// Short values append as decimal numbers, so a cleared row prints -32768 here.
		output.append( NAME_FORMAT + ":\t\t" ).append(getNameFormat()).append( "\n" );
		output.append( CREATION_CLASS_NAME_ID + ":\t\t" ).append(getCreationClassNameId()).append( "\n" );
		output.append( ACTIVE + ":\t\t" ).append(getActive()).append( "\n" );
		output.append( FABSW_CAPABILITY_DATA_ID + ":\t\t" ).append(getFabswCapabilityDataId()).append( "\n" );
		output.append( OWN_EMBED_CIMOM + ":\t\t" ).append(getOwnEmbedCimom()).append( "\n" );
		output.append( IS_CIMOM_MANAGED + ":\t\t" ).append(getIsCimomManaged()).append( "\n" );
		output.append( UPDATE_TIMESTAMP + ":\t\t" ).append(getUpdateTimestamp()).append( "\n" );
		return output.toString();
	}

	/**
	 * Resets everything to invalid values.
	 */
	public void clear()
	{
			// Integer.MIN_VALUE (-2147483648) marks the column as unset; a real id equal to that
			// value could not be told apart from a cleared one.
			m_SnapshotId = Integer.MIN_VALUE;
			m_SnapshotToId = Integer.MIN_VALUE;
			m_CimkeySwitchId = Integer.MIN_VALUE;
			// String and timestamp columns use the sentinel objects from DBConstants rather than
			// null.
			m_SwitchWwn = DBConstants.INVALID_STRING_VALUE;
			m_CimNamespaceId = Integer.MIN_VALUE;
			m_Name = DBConstants.INVALID_STRING_VALUE;
			m_NameFormat = Short.MIN_VALUE;
			m_CreationClassNameId = Short.MIN_VALUE;
			m_Active = Short.MIN_VALUE;
			m_FabswCapabilityDataId = Integer.MIN_VALUE;
			m_OwnEmbedCimom = Short.MIN_VALUE;
			m_IsCimomManaged = Short.MIN_VALUE;
			m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
	}
	public static String getTablename()
	{
		// Static, so it resolves to this class's TABLE_NM and needs no instance.
		return TABLE_NM;
	}
	public static ColumnInfo getColumnInfo( String colName )
	{
		// The lookup is an exact, case-sensitive key match: "SNAPSHOT_ID" finds the entry, while
		// "snapshot_id" or any unregistered name returns null, and a null name makes Hashtable
		// throw NullPointerException.
		return ( ColumnInfo ) m_colList.get( colName );
	}
	public static Hashtable getColumns()
	{
		// Hashtable.clone is shallow, so callers can add or remove entries without changing the
		// registry, but the ColumnInfo values are the same objects, and calling setters on them
		// changes what getColumnInfo returns afterwards.
		return ( Hashtable ) m_colList.clone();
	}
}
