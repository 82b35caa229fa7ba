package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * This class provides an interface for accessing the
 * columns in the T_RES_DIR_LIMIT table.
 */
public abstract class TResDirLimitTable extends DBTable
{

    protected static final String TABLE_NM = "T_RES_DIR_LIMIT";
    /**
     * Private and filled only by the static block, so it always holds GROUP_ID, LIMIT and UNITS.
     */
    private static Hashtable m_colList = new Hashtable();

        protected int m_GroupId;
        protected int m_Limit;
        /**
         * UNITS is registered as SMALLINT, so the field, getter and setter all use short.
         */
        protected short m_Units;


    public static final String GROUP_ID = "GROUP_ID";
    public static final String LIMIT = "LIMIT";
    public static final String UNITS = "UNITS";


    static
    {
						
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName(GROUP_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(GROUP_ID, colInfo);
						
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName(LIMIT);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(LIMIT, colInfo);
						
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName(UNITS);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(UNITS, colInfo);
						
    }





    public int getGroupId(){ return m_GroupId; }
    public int getLimit(){ return m_Limit; }
    public short getUnits(){ return m_Units; }


    public void setGroupId( int GroupId )
    {
        m_GroupId = GroupId;
    }
    public void setLimit( int Limit )
    {
        m_Limit = Limit;
    }
    public void setUnits( short Units )
    {
        m_Units = Units;
    }


    public String toString()
    {
        StringBuffer output = new StringBuffer();
					
        output.append(GROUP_ID + ":\t\t");
        output.append((getGroupId()));
        output.append("\n"); 
					
        output.append(LIMIT + ":\t\t");
        output.append((getLimit()));
        output.append("\n"); 
					
        output.append(UNITS + ":\t\t");
        output.append((getUnits()));
        output.append("\n"); 
					
        return output.toString();
    }

    public void clear()
    {
		
        m_GroupId = Integer.MIN_VALUE;
					
        m_Limit = Integer.MIN_VALUE;
					
        // -32768 is Short.MIN_VALUE, the short counterpart of the Integer.MIN_VALUE unset marker
        // used for the int columns.
        m_Units = -32768;
					
    }
	
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * Get column information
     *
     * @param colName    Name of the column you want meta data for
     * @return           reference to ColumnInfo  object containing column meta data
     */
    public static ColumnInfo getColumnInfo( String colName )
    {
        return ( ColumnInfo ) m_colList.get( colName );
    }

    /**
     * Get a list of all the columns in this table
     *
     * @return   copy of the table mapping column names to their ColumnInfo
     */
    public static Hashtable getColumns()
    {
        // Shallow clone: the map can change freely, but its ColumnInfo values are the shared ones.
        return ( Hashtable ) m_colList.clone();
    }
}
