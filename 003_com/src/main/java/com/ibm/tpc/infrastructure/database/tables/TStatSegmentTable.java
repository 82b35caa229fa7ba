/*
 * Represents one row of the T_STAT_SEGMENT table as typed fields, alongside a static catalogue
 * describing that table's columns. When the class is initialized, a static block builds one
 * ColumnInfo per column, holding the table name, column name and java.sql.Types code, and files it
 * in a shared Hashtable keyed by column name; getColumnInfo and getColumns read from that map.
 * Instance fields are read and written through plain accessors. toString prints every field as a
 * labelled line, and clear overwrites every field with a minimum-value or invalid-string sentinel.
 * The class is abstract, so rows are handled through subclasses.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TStatSegmentTable extends DBTable
{
	/**
	 * Holds the same literal that the static block passes to every setTableName call, so renaming
	 * the table means changing all of them together.
	 */
	protected  static final String TABLE_NM = "T_STAT_SEGMENT";
	
    /**
     * Filled once when the class is initialized and shared by every instance; keys are the exact
     * column-name strings, and Hashtable lookup is case-sensitive.
     */
    private static Hashtable m_colList = new Hashtable();
    //-- fields
    protected int m_StatisticId;
    /**
     * String fields hold the CHAR and VARCHAR columns; a freshly built object has null here until
     * a setter or clear assigns a value.
     */
    protected String m_StatisticType;
    protected int m_CreatorId;
    protected int m_TablespaceId;
    protected int m_Oid;
    protected String m_Name;
    protected String m_Partition;
    protected String m_Tablespace;
    /**
     * The short fields match the columns registered as SMALLINT: SEGMENT_TYPE, PCT_INCREASE and
     * FREELIST_GROUPS.
     */
    protected short m_SegmentType;
    protected int m_Extents;
    protected int m_InitialExtent;
    protected int m_NextExtent;
    protected int m_MinExtents;
    protected int m_MaxExtents;
    protected short m_PctIncrease;
    /**
     * TOTAL_SIZE and UNUSED_SPACE are registered as DECIMAL but held as double, so exact decimal
     * digits may be rounded to the nearest binary value.
     */
    protected double m_TotalSize;
    protected double m_UnusedSpace;
    protected int m_FreelistBlocks;
    protected short m_FreelistGroups;
    protected int m_ParentCreatorId;
    protected String m_ParentName;
    protected String m_ParentType;
    //-- columns
    public static final String STATISTIC_ID = "STATISTIC_ID";
    public static final String STATISTIC_TYPE = "STATISTIC_TYPE";
    public static final String CREATOR_ID = "CREATOR_ID";
    public static final String TABLESPACE_ID = "TABLESPACE_ID";
    public static final String OID = "OID";
    public static final String NAME = "NAME";
    /**
     * Unlike every other column, both the constant name and its value are lowercase. Looking up
     * "PARTITION" in getColumnInfo therefore returns null, and only "partition" finds the entry.
     */
    public static final String partition = "partition";
    public static final String TABLESPACE = "TABLESPACE";
    public static final String SEGMENT_TYPE = "SEGMENT_TYPE";
    public static final String EXTENTS = "EXTENTS";
    public static final String INITIAL_EXTENT = "INITIAL_EXTENT";
    public static final String NEXT_EXTENT = "NEXT_EXTENT";
    public static final String MIN_EXTENTS = "MIN_EXTENTS";
    public static final String MAX_EXTENTS = "MAX_EXTENTS";
    public static final String PCT_INCREASE = "PCT_INCREASE";
    public static final String TOTAL_SIZE = "TOTAL_SIZE";
    public static final String UNUSED_SPACE = "UNUSED_SPACE";
    public static final String FREELIST_BLOCKS = "FREELIST_BLOCKS";
    public static final String FREELIST_GROUPS = "FREELIST_GROUPS";
    public static final String PARENT_CREATOR_ID = "PARENT_CREATOR_ID";
    public static final String PARENT_NAME = "PARENT_NAME";
    public static final String PARENT_TYPE = "PARENT_TYPE";
        
    static {
        // A new ColumnInfo is built for each column before it is put in the map. The map stores
        // references, so reusing one object would leave every key pointing at the last column's
        // settings.
        ColumnInfo colInfo;
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_SEGMENT");
	    colInfo.setName( "STATISTIC_ID" );
	    colInfo.setDataType( java.sql.Types.INTEGER );
		// The map keys are literals rather than the column constants above; they currently match
		// those constants character for character, and lookups depend on that.
		m_colList.put("STATISTIC_ID",colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_SEGMENT");
	    colInfo.setName( "STATISTIC_TYPE" );
	    colInfo.setDataType( java.sql.Types.CHAR );
		m_colList.put("STATISTIC_TYPE",colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_SEGMENT");
	    colInfo.setName( "CREATOR_ID" );
	    colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put("CREATOR_ID",colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_SEGMENT");
	    colInfo.setName( "TABLESPACE_ID" );
	    colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put("TABLESPACE_ID",colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_SEGMENT");
	    colInfo.setName( "OID" );
	    colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put("OID",colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_SEGMENT");
	    colInfo.setName( "NAME" );
	    colInfo.setDataType( java.sql.Types.VARCHAR );
		m_colList.put("NAME",colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_SEGMENT");
	    colInfo.setName( "partition" );
	    colInfo.setDataType( java.sql.Types.VARCHAR );
		m_colList.put("partition",colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_SEGMENT");
	    colInfo.setName( "TABLESPACE" );
	    colInfo.setDataType( java.sql.Types.VARCHAR );
		m_colList.put("TABLESPACE",colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_SEGMENT");
	    colInfo.setName( "SEGMENT_TYPE" );
	    colInfo.setDataType( java.sql.Types.SMALLINT );
		m_colList.put("SEGMENT_TYPE",colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_SEGMENT");
	    colInfo.setName( "EXTENTS" );
	    colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put("EXTENTS",colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_SEGMENT");
	    colInfo.setName( "INITIAL_EXTENT" );
	    colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put("INITIAL_EXTENT",colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_SEGMENT");
	    colInfo.setName( "NEXT_EXTENT" );
	    colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put("NEXT_EXTENT",colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_SEGMENT");
	    colInfo.setName( "MIN_EXTENTS" );
	    colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put("MIN_EXTENTS",colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_SEGMENT");
	    colInfo.setName( "MAX_EXTENTS" );
	    colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put("MAX_EXTENTS",colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_SEGMENT");
	    colInfo.setName( "PCT_INCREASE" );
	    colInfo.setDataType( java.sql.Types.SMALLINT );
		m_colList.put("PCT_INCREASE",colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_SEGMENT");
	    colInfo.setName( "TOTAL_SIZE" );
	    // DECIMAL is the only type code here without a same-width Java field; callers converting
	    // values must bridge it to the double fields.
	    colInfo.setDataType( java.sql.Types.DECIMAL );
		m_colList.put("TOTAL_SIZE",colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_SEGMENT");
	    colInfo.setName( "UNUSED_SPACE" );
	    colInfo.setDataType( java.sql.Types.DECIMAL );
		m_colList.put("UNUSED_SPACE",colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_SEGMENT");
	    colInfo.setName( "FREELIST_BLOCKS" );
	    colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put("FREELIST_BLOCKS",colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_SEGMENT");
	    colInfo.setName( "FREELIST_GROUPS" );
	    colInfo.setDataType( java.sql.Types.SMALLINT );
		m_colList.put("FREELIST_GROUPS",colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_SEGMENT");
	    colInfo.setName( "PARENT_CREATOR_ID" );
	    colInfo.setDataType( java.sql.Types.INTEGER );
		m_colList.put("PARENT_CREATOR_ID",colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_SEGMENT");
	    colInfo.setName( "PARENT_NAME" );
	    colInfo.setDataType( java.sql.Types.VARCHAR );
		m_colList.put("PARENT_NAME",colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_STAT_SEGMENT");
	    colInfo.setName( "PARENT_TYPE" );
	    colInfo.setDataType( java.sql.Types.CHAR );
		m_colList.put("PARENT_TYPE",colInfo);
    }

    //-- getter methods
    public int getStatisticId()
    {
        // Getters return the stored value unchanged, so after clear the int getters return
        // -2147483648 and the String getters return DBConstants.INVALID_STRING_VALUE, not null.
        return m_StatisticId;
    }
    
    public String getStatisticType()
    {
        return m_StatisticType;
    }
    
    public int getCreatorId()
    {
        return m_CreatorId;
    }
    
    public int getTablespaceId()
    {
        return m_TablespaceId;
    }
    
    public int getOid()
    {
        return m_Oid;
    }
    
    public String getName()
    {
        return m_Name;
    }
    
    public String getPartition()
    {
        return m_Partition;
    }
    
    public String getTablespace()
    {
        return m_Tablespace;
    }
    
    public short getSegmentType()
    {
        return m_SegmentType;
    }
    
    public int getExtents()
    {
        return m_Extents;
    }
    
    public int getInitialExtent()
    {
        return m_InitialExtent;
    }
    
    public int getNextExtent()
    {
        return m_NextExtent;
    }
    
    public int getMinExtents()
    {
        return m_MinExtents;
    }
    
    public int getMaxExtents()
    {
        return m_MaxExtents;
    }
    
    public short getPctIncrease()
    {
        return m_PctIncrease;
    }
    
    public double getTotalSize()
    {
        return m_TotalSize;
    }
    
    public double getUnusedSpace()
    {
        return m_UnusedSpace;
    }
    
    public int getFreelistBlocks()
    {
        return m_FreelistBlocks;
    }
    
    public short getFreelistGroups()
    {
        return m_FreelistGroups;
    }
    
    public int getParentCreatorId()
    {
        return m_ParentCreatorId;
    }
    
    public String getParentName()
    {
        return m_ParentName;
    }
    
    public String getParentType()
    {
        return m_ParentType;
    }

    //-- setter methods
    public void setStatisticId( int StatisticId )
    {
        // Setters store the argument as given, with no range or null check; a null String is kept
        // and later printed as "null" by toString.
        m_StatisticId  = StatisticId;
    }
    
    public void setStatisticType( String StatisticType )
    {
        m_StatisticType  = StatisticType;
    }
    
    public void setCreatorId( int CreatorId )
    {
        m_CreatorId  = CreatorId;
    }
    
    public void setTablespaceId( int TablespaceId )
    {
        m_TablespaceId  = TablespaceId;
    }
    
    public void setOid( int Oid )
    {
        m_Oid  = Oid;
    }
    
    public void setName( String Name )
    {
        m_Name  = Name;
    }
    
    public void setPartition( String Partition )
    {
        m_Partition  = Partition;
    }
    
    public void setTablespace( String Tablespace )
    {
        m_Tablespace  = Tablespace;
    }
    
    public void setSegmentType( short SegmentType )
    {
        m_SegmentType  = SegmentType;
    }
    
    public void setExtents( int Extents )
    {
        m_Extents  = Extents;
    }
    
    public void setInitialExtent( int InitialExtent )
    {
        m_InitialExtent  = InitialExtent;
    }
    
    public void setNextExtent( int NextExtent )
    {
        m_NextExtent  = NextExtent;
    }
    
    public void setMinExtents( int MinExtents )
    {
        m_MinExtents  = MinExtents;
    }
    
    public void setMaxExtents( int MaxExtents )
    {
        m_MaxExtents  = MaxExtents;
    }
    
    public void setPctIncrease( short PctIncrease )
    {
        m_PctIncrease  = PctIncrease;
    }
    
    public void setTotalSize( double TotalSize )
    {
        m_TotalSize  = TotalSize;
    }
    
    public void setUnusedSpace( double UnusedSpace )
    {
        m_UnusedSpace  = UnusedSpace;
    }
    
    public void setFreelistBlocks( int FreelistBlocks )
    {
        m_FreelistBlocks  = FreelistBlocks;
    }
    
    public void setFreelistGroups( short FreelistGroups )
    {
        m_FreelistGroups  = FreelistGroups;
    }
    
    public void setParentCreatorId( int ParentCreatorId )
    {
        m_ParentCreatorId  = ParentCreatorId;
    }
    
    public void setParentName( String ParentName )
    {
        m_ParentName  = ParentName;
    }
    
    public void setParentType( String ParentType )
    {
        m_ParentType  = ParentType;
    }

    //-- usefull methods
    public String toString()
    {
        // Builds one "LABEL:<tab><tab>value" line per field, in column-declaration order, with
        // each line ending in a newline. Values come from the getters, so a subclass that
        // overrides a getter changes what is printed here. The label for the partition field is
        // lowercase to match its column name.
        StringBuffer output = new StringBuffer();
        output.append("STATISTIC_ID:\t\t");
        output.append(getStatisticId());
        output.append("\n");
        output.append("STATISTIC_TYPE:\t\t");
        output.append(getStatisticType());
        output.append("\n");
        output.append("CREATOR_ID:\t\t");
        output.append(getCreatorId());
        output.append("\n");
        output.append("TABLESPACE_ID:\t\t");
        output.append(getTablespaceId());
        output.append("\n");
        output.append("OID:\t\t");
        output.append(getOid());
        output.append("\n");
        output.append("NAME:\t\t");
        output.append(getName());
        output.append("\n");
        output.append("partition:\t\t");
        output.append(getPartition());
        output.append("\n");
        output.append("TABLESPACE:\t\t");
        output.append(getTablespace());
        output.append("\n");
        output.append("SEGMENT_TYPE:\t\t");
        output.append(getSegmentType());
        output.append("\n");
        output.append("EXTENTS:\t\t");
        output.append(getExtents());
        output.append("\n");
        output.append("INITIAL_EXTENT:\t\t");
        output.append(getInitialExtent());
        output.append("\n");
        output.append("NEXT_EXTENT:\t\t");
        output.append(getNextExtent());
        output.append("\n");
        output.append("MIN_EXTENTS:\t\t");
        output.append(getMinExtents());
        output.append("\n");
        output.append("MAX_EXTENTS:\t\t");
        output.append(getMaxExtents());
        output.append("\n");
        output.append("PCT_INCREASE:\t\t");
        output.append(getPctIncrease());
        output.append("\n");
        output.append("TOTAL_SIZE:\t\t");
        output.append(getTotalSize());
        output.append("\n");
        output.append("UNUSED_SPACE:\t\t");
        output.append(getUnusedSpace());
        output.append("\n");
        output.append("FREELIST_BLOCKS:\t\t");
        output.append(getFreelistBlocks());
        output.append("\n");
        output.append("FREELIST_GROUPS:\t\t");
        output.append(getFreelistGroups());
        output.append("\n");
        output.append("PARENT_CREATOR_ID:\t\t");
        output.append(getParentCreatorId());
        output.append("\n");
        output.append("PARENT_NAME:\t\t");
        output.append(getParentName());
        output.append("\n");
        output.append("PARENT_TYPE:\t\t");
        output.append(getParentType());
        output.append("\n");
        return(output.toString());
    }

    /**
     * Resets every field to a sentinel that marks it as unset: Integer.MIN_VALUE (-2147483648) for
     * ints, Short.MIN_VALUE (-32768) for shorts, and DBConstants.INVALID_STRING_VALUE for Strings.
     * Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not a negative number. As
     * a result, TOTAL_SIZE and UNUSED_SPACE end up just above zero rather than at a large negative
     * marker, and a test such as value < 0 will not detect them as cleared. The class declares no
     * constructor, so nothing here runs automatically and fields keep Java defaults until clear is
     * called.
     */
    public void clear()
    {
		m_StatisticId = Integer.MIN_VALUE;
        m_StatisticType = DBConstants.INVALID_STRING_VALUE;
		m_CreatorId = Integer.MIN_VALUE;
		m_TablespaceId = Integer.MIN_VALUE;
		m_Oid = Integer.MIN_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_Partition = DBConstants.INVALID_STRING_VALUE;
        m_Tablespace = DBConstants.INVALID_STRING_VALUE;
		m_SegmentType = Short.MIN_VALUE;
		m_Extents = Integer.MIN_VALUE;
		m_InitialExtent = Integer.MIN_VALUE;
		m_NextExtent = Integer.MIN_VALUE;
		m_MinExtents = Integer.MIN_VALUE;
		m_MaxExtents = Integer.MIN_VALUE;
		m_PctIncrease = Short.MIN_VALUE;
		m_TotalSize = Double.MIN_VALUE;
		m_UnusedSpace = Double.MIN_VALUE;
		m_FreelistBlocks = Integer.MIN_VALUE;
		m_FreelistGroups = Short.MIN_VALUE;
		m_ParentCreatorId = Integer.MIN_VALUE;
        m_ParentName = DBConstants.INVALID_STRING_VALUE;
        m_ParentType = DBConstants.INVALID_STRING_VALUE;
    }
            
    /**
     * Static so the table name is available without an instance; it returns the same constant the
     * column metadata uses.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }
    
    /**
     * Returns the shared ColumnInfo object itself, so changes made to it are seen by every later
     * caller. For a name that is not a key, Hashtable.get returns null, for example with
     * "PARTITION" or "total_size". Passing a null name makes Hashtable throw NullPointerException.
     */
    public static ColumnInfo getColumnInfo( String colName )
    {
        return (ColumnInfo)m_colList.get(colName);
    }
    
    /**
     * Hashtable.clone copies the table but not its entries. A caller can add or remove keys in the
     * result without touching the static map, yet the ColumnInfo values are the same objects that
     * getColumnInfo hands out.
     */
    public static Hashtable getColumns()
    {
        return (Hashtable)m_colList.clone();
    }
}
