/*
 * Describes one row of the T_RES_CIMKEY_SWITCH table as Java fields, with a static map of
 * per-column metadata filled once at class load. Row values flow in through setters or are reset
 * by clear(), and flow out through getters or the text dump in toString(). The static accessors
 * read the shared metadata map without needing a row instance. The columns match those of the
 * snapshot table apart from its two snapshot id columns, and the field order differs.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract base for rows of this table; protected fields let subclasses fill them directly.
 */
public abstract class TResCimkeySwitchTable extends DBTable
{
	/**
	 * Returned by getTablename and set as the table name on every registered ColumnInfo.
	 */
	protected static final String TABLE_NM = "T_RES_CIMKEY_SWITCH";
	/**
	 * Shared column registry keyed by name constant; it must be declared before the static block
	 * below, since static initialisers run top to bottom and the block's put calls need the map to
	 * exist.
	 */
	private static Hashtable m_colList = new Hashtable();
	/**
	 * Primitive numeric fields cannot hold SQL NULL, so clear() uses MIN_VALUE as the unset
	 * marker.
	 */
	protected int m_CimkeySwitchId;
	protected String m_SwitchWwn;
	protected int m_CimNamespaceId;
	protected String m_Name;
	protected short m_NameFormat;
	protected short m_CreationClassNameId;
	protected short m_Active;
	protected int m_FabswCapabilityDataId;
	protected short m_OwnEmbedCimom;
	protected java.sql.Timestamp m_UpdateTimestamp;
	protected short m_IsCimomManaged;
	/**
	 * Each name constant serves as both the registry key and the toString label.
	 */
	public static final String CIMKEY_SWITCH_ID = "CIMKEY_SWITCH_ID";
	public static final String SWITCH_WWN = "SWITCH_WWN";
	public static final String CIM_NAMESPACE_ID = "CIM_NAMESPACE_ID";
	public static final String NAME = "NAME";
	public static final String NAME_FORMAT = "NAME_FORMAT";
	public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";
	public static final String ACTIVE = "ACTIVE";
	public static final String FABSW_CAPABILITY_DATA_ID = "FABSW_CAPABILITY_DATA_ID";
	public static final String OWN_EMBED_CIMOM = "OWN_EMBED_CIMOM";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	public static final String IS_CIMOM_MANAGED = "IS_CIMOM_MANAGED";
	static
	{
			// One new ColumnInfo is made per column, so registry entries never share an object.
			// Registration order differs from field order here, but Hashtable keeps no order, so
			// lookups are unaffected.
			ColumnInfo colInfo;
			colInfo = new ColumnInfo();
			colInfo.setTableName( TABLE_NM );
			colInfo.setName( CIMKEY_SWITCH_ID );
			colInfo.setDataType( Types.INTEGER );
			m_colList.put( CIMKEY_SWITCH_ID, colInfo );
			colInfo = new ColumnInfo();
			colInfo.setTableName( TABLE_NM );
			colInfo.setName( SWITCH_WWN );
			// Fixed-length CHAR, while NAME is VARCHAR, though both fields are Strings.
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
			colInfo.setName( FABSW_CAPABILITY_DATA_ID );
			colInfo.setDataType( Types.INTEGER );
			m_colList.put( FABSW_CAPABILITY_DATA_ID, colInfo );
			colInfo = new ColumnInfo();
			colInfo.setTableName( TABLE_NM );
			colInfo.setName( ACTIVE );
			colInfo.setDataType( Types.SMALLINT );
			m_colList.put( ACTIVE, colInfo );
			colInfo = new ColumnInfo();
			colInfo.setTableName( TABLE_NM );
			colInfo.setName( OWN_EMBED_CIMOM );
			colInfo.setDataType( Types.SMALLINT );
			m_colList.put( OWN_EMBED_CIMOM, colInfo );
			colInfo = new ColumnInfo();
			colInfo.setTableName( TABLE_NM );
			colInfo.setName( UPDATE_TIMESTAMP );
			colInfo.setDataType( Types.TIMESTAMP );
			m_colList.put( UPDATE_TIMESTAMP, colInfo );
			colInfo = new ColumnInfo();
			colInfo.setTableName( TABLE_NM );
			colInfo.setName( IS_CIMOM_MANAGED );
			colInfo.setDataType( Types.SMALLINT );
			m_colList.put( IS_CIMOM_MANAGED, colInfo );
		}
	// Constructor(s)
	public TResCimkeySwitchTable()
	{
	}
	// All Getter methods.
		public int getCimkeySwitchId()
		{
		// Returns 0 on a fresh instance, because the constructor leaves Java defaults rather than
		// calling clear().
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
		public java.sql.Timestamp getUpdateTimestamp()
		{
		return m_UpdateTimestamp;
		}
		public short getIsCimomManaged()
		{
		return m_IsCimomManaged;
		}
	// All setter functions
		public void setCimkeySwitchId( int CimkeySwitchId )
		{
			// Setters assign without validation; null Strings and negative ids are stored as
			// given.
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
		public void setUpdateTimestamp( java.sql.Timestamp UpdateTimestamp )
		{
			this.m_UpdateTimestamp = UpdateTimestamp;
		}
		public void setIsCimomManaged( short IsCimomManaged )
		{
			this.m_IsCimomManaged = IsCimomManaged;
		}
	/**
	 * Obtains a printable string of this object.
	 * @return String.
	 */
	public String toString()
	{
		// Emits "COLUMN:<tab><tab>value" lines in field order; for example, with Active set to 1,
		// the ACTIVE line reads "ACTIVE:\t\t1\n".
		StringBuffer output = new StringBuffer();
		output.append( CIMKEY_SWITCH_ID + ":\t\t" ).append(getCimkeySwitchId()).append( "\n" );
		// A null WWN is printed as the text "null" by StringBuffer.
		output.append( SWITCH_WWN + ":\t\t" ).append(getSwitchWwn()).append( "\n" );
		output.append( CIM_NAMESPACE_ID + ":\t\t" ).append(getCimNamespaceId()).append( "\n" );
		output.append( NAME + ":\t\t" ).append(getName()).append( "\n" );
		output.append( NAME_FORMAT + ":\t\t" ).append(getNameFormat()).append( "\n" );
		output.append( CREATION_CLASS_NAME_ID + ":\t\t" ).append(getCreationClassNameId()).append( "\n" );
		output.append( ACTIVE + ":\t\t" ).append(getActive()).append( "\n" );
		output.append( FABSW_CAPABILITY_DATA_ID + ":\t\t" ).append(getFabswCapabilityDataId()).append( "\n" );
		output.append( OWN_EMBED_CIMOM + ":\t\t" ).append(getOwnEmbedCimom()).append( "\n" );
		output.append( UPDATE_TIMESTAMP + ":\t\t" ).append(getUpdateTimestamp()).append( "\n" );
		output.append( IS_CIMOM_MANAGED + ":\t\t" ).append(getIsCimomManaged()).append( "\n" );
		return output.toString();
	}

	/**
	 * Resets everything to invalid values.
	 */
	public void clear()
	{
			// After clear(), int columns print as -2147483648 and short columns as -32768, which
			// makes unset values easy to spot in toString output.
			m_CimkeySwitchId = Integer.MIN_VALUE;
			// The string and timestamp sentinels come from DBConstants instead of null.
			m_SwitchWwn = DBConstants.INVALID_STRING_VALUE;
			m_CimNamespaceId = Integer.MIN_VALUE;
			m_Name = DBConstants.INVALID_STRING_VALUE;
			m_NameFormat = Short.MIN_VALUE;
			m_CreationClassNameId = Short.MIN_VALUE;
			m_Active = Short.MIN_VALUE;
			m_FabswCapabilityDataId = Integer.MIN_VALUE;
			m_OwnEmbedCimom = Short.MIN_VALUE;
			m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
			m_IsCimomManaged = Short.MIN_VALUE;
	}
	public static String getTablename()
	{
		// Static lookup of this class's own TABLE_NM.
		return TABLE_NM;
	}
	public static ColumnInfo getColumnInfo( String colName )
	{
		// Returns null for an unregistered or differently cased name; a null argument makes
		// Hashtable throw NullPointerException.
		return ( ColumnInfo ) m_colList.get( colName );
	}
	public static Hashtable getColumns()
	{
		// The clone is shallow: changing its entries leaves the registry as it was, but the
		// ColumnInfo values are shared, so changes made to them show up in getColumnInfo results.
		return ( Hashtable ) m_colList.clone();
	}
}
