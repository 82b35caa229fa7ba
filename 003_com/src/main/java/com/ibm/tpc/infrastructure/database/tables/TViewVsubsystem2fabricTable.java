package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract table definition for:
 *    t_view_vsubsystem2fabric
 *
 */

public abstract class TViewVsubsystem2fabricTable extends DBTable 
{
    protected static final String TABLE_NM = "T_VIEW_VSUBSYSTEM2FABRIC"; //$NON-NLS-1$
    /**
     * Shared by every instance; built once when the class loads and keyed by the column-name
     * constants.
     */
    private static Hashtable m_colList = new Hashtable();

    protected String    m_PrefixId;
    protected int       m_SubsystemId;
    protected int       m_FabricId;
    
    public static final String PREFIX_ID = "PREFIX_ID"; //$NON-NLS-1$
    public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID"; //$NON-NLS-1$
    public static final String FABRIC_ID = "FABRIC_ID"; //$NON-NLS-1$
    
    //  Initialize our column list
    static 
    {
       // A new ColumnInfo for each column, since the map keeps references and a shared object
       // would end up holding only the last column's settings.
       ColumnInfo colInfo = new ColumnInfo();
       
    
       colInfo.setTableName( TViewVsubsystem2fabricTable.TABLE_NM );
       colInfo.setName( TViewVsubsystem2fabricTable.PREFIX_ID );
       colInfo.setDataType( Types.VARCHAR );
       m_colList.put( TViewVsubsystem2fabricTable.PREFIX_ID, colInfo);

       colInfo = new ColumnInfo();
       colInfo.setTableName( TViewVsubsystem2fabricTable.TABLE_NM );
       colInfo.setName( TViewVsubsystem2fabricTable.SUBSYSTEM_ID );
       colInfo.setDataType( Types.INTEGER );
       m_colList.put( TViewVsubsystem2fabricTable.SUBSYSTEM_ID, colInfo);

       colInfo = new ColumnInfo();
       colInfo.setTableName( TViewVsubsystem2fabricTable.TABLE_NM );
       colInfo.setName( TViewVsubsystem2fabricTable.FABRIC_ID );
       colInfo.setDataType( Types.INTEGER );
       m_colList.put( TViewVsubsystem2fabricTable.FABRIC_ID, colInfo);
    }

    //  Getters
    public String getPrefixId() {return m_PrefixId;}
    
    public int getSubsystemId() {return m_SubsystemId;}
    

    public int getFabricId() {return m_FabricId;}
    

    //  Setters
    public void setPrefixId(String PrefixId) {m_PrefixId = PrefixId;}
    
    public void setSubsystemId(int SubsystemId) {m_SubsystemId = SubsystemId;}
    

    public void setFabricId(int FabricId) {m_FabricId = FabricId;}
    

    /**
     * Dump contents to string.
     *
     * @return String containing all the records fields.
     */
    @Override
    public String toString() 
    {
        // Lines come out in declaration order as "NAME:<tab><tab>value"; an unset prefix prints
        // its sentinel, and a null one prints "null".
        StringBuffer output = new StringBuffer();
        
        output.append(TViewVsubsystem2fabricTable.PREFIX_ID + ":\t\t"); //$NON-NLS-1$
        output.append(getPrefixId());
        output.append("\n"); //$NON-NLS-1$
        output.append(TViewVsubsystem2fabricTable.SUBSYSTEM_ID + ":\t\t"); //$NON-NLS-1$
        output.append(getSubsystemId());
        output.append("\n"); //$NON-NLS-1$
        output.append(TViewVsubsystem2fabricTable.FABRIC_ID + ":\t\t"); //$NON-NLS-1$
        output.append(getFabricId());
        output.append("\n"); //$NON-NLS-1$

        return output.toString();

    }

    /**
     * Clear all set values within this object.
     *
     */
    public void clear()
    {
        
        // The string sentinel comes from DBConstants rather than null, matching the other table
        // classes.
        m_PrefixId = DBConstants.INVALID_STRING_VALUE;
        // Integer.MIN_VALUE marks the ID as unset, so a real ID of that value cannot be told apart
        // from a cleared one.
        m_SubsystemId = Integer.MIN_VALUE;
        m_FabricId = Integer.MIN_VALUE;
        
    }

    /**
     * Method to retrieve the Table name associated with this record
     *
     * @return table name 
     *
     */
    public static String getTablename()
    {
        return (TViewVsubsystem2fabricTable.TABLE_NM);
    }

    /**
     * Method to return a ColumnInfo object for the column specified
     *
     * @param colName  Name of the column to return information for
     *
     * @return ColumnInfo object, or null if not found.
     *
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Exact, case-sensitive key match; an unknown name returns null.
        return((ColumnInfo)TViewVsubsystem2fabricTable.m_colList.get(colName));
    }

    /**
     *  Get all defined column information in this table
     *
     * @return Hashtable of all Column Information for this class
     *
     */
    public static Hashtable getColumns()
    {
        // A shallow copy: callers may change the returned map freely, but its ColumnInfo entries
        // are the shared instances.
        return((Hashtable)TViewVsubsystem2fabricTable.m_colList.clone());
    }

}
