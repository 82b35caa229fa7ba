package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * This is a class for table T_RES_NODE_ATTRIBUTE_SNAPSHOT of the TPC database.
 * 
 */
public abstract class TResNodeAttributeSnapshotTable extends DBTable
{

    /**
    * Name of the table Constant
    */
    protected static final String TABLE_NM = "T_RES_NODE_ATTRIBUTE_SNAPSHOT";
       
    /**
    * Key information about all the columns in the table
    */
    private static Hashtable m_colList = new Hashtable ();   
              
    /**
    * Node_Id column member
    * 
    */
    protected int m_NodeId;
    /**
    * Detectable column member
    * 
    */
    protected short m_Detectable;
    /**
    * Operational_Status column member
    * 
    */
    protected int m_OperationalStatus;
    
    /**
    * Columns refereced in T_RES_NODE_ATTRIBUTE_SNAPSHOT table
    */
    public static final String NODE_ID = "NODE_ID";
    public static final String DETECTABLE = "DETECTABLE";
    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
            
    /**
     * Static initializer to collect all the column information into 
     * a Hashtable
     */
    static
    {

        // Each column gets a fresh ColumnInfo because the map stores the instance itself, so
        // reusing one object would make every key point at the last column described.
        ColumnInfo colInfo = null;
        colInfo = new ColumnInfo ();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NODE_ID);
        // The JDBC type must match the field's Java type: INTEGER for int, SMALLINT for short.
        // Changing one without the other breaks the pairing callers depend on.
        colInfo.setDataType(Types.INTEGER);
        // The key is the same constant used as the column name, so getColumnInfo must be called
        // with these constants and the lookup is case-sensitive.
        m_colList.put(NODE_ID, colInfo);
        colInfo = new ColumnInfo ();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DETECTABLE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DETECTABLE, colInfo);
        colInfo = new ColumnInfo ();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OPERATIONAL_STATUS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OPERATIONAL_STATUS, colInfo);
                                                                                                 
    }
    
    /**
     * Returns NODE_ID
     * 
     * @return int
     */
   public int getNodeId()
   {
       return(  this.m_NodeId ); 
   }    
   /**
     * Returns DETECTABLE
     * 
     * @return short
     */
   public short getDetectable()
   {
       return(  this.m_Detectable ); 
   }    
   /**
     * Returns OPERATIONAL_STATUS
     * 
     * @return int
     */
   public int getOperationalStatus()
   {
       return(  this.m_OperationalStatus ); 
   }    
    /**
     * Sets NODE_ID
     * 
     * @param NodeId
     */
   public void setNodeId(int NodeId)
   {
       this.m_NodeId = NodeId; 
   }    
   /**
     * Sets DETECTABLE
     * 
     * @param Detectable
     */
   public void setDetectable(short Detectable)
   {
       this.m_Detectable = Detectable; 
   }    
   /**
     * Sets OPERATIONAL_STATUS
     * 
     * @param OperationalStatus
     */
   public void setOperationalStatus(int OperationalStatus)
   {
       this.m_OperationalStatus = OperationalStatus; 
   }    
    /**
     * Return the table information in the form of a String
     * 
     * @return String
     */
    public String toString()
    {
        // Each column prints as its name, two tabs, the value and a newline. For example, a node
        // id of 5 prints "NODE_ID:\t\t5\n". After clear(), the numeric fields print their
        // MIN_VALUE sentinels, such as -2147483648.
        StringBuffer output = new StringBuffer();
        output.append(NODE_ID+":\t\t");
        output.append(getNodeId());
        output.append("\n");
        output.append(DETECTABLE+":\t\t");
        output.append(getDetectable());
        output.append("\n");
        output.append(OPERATIONAL_STATUS+":\t\t");
        output.append(getOperationalStatus());
        output.append("\n");
        return output.toString();
    }

    /**
     * Resets every field to a sentinel instead of 0, so a value of 0 that was actually read can be
     * told apart from one never set. Integer.MIN_VALUE (-2147483648) and Short.MIN_VALUE (-32768)
     * mark "no value". A real column value equal to either would be indistinguishable from the
     * cleared state.
     */
    public void clear() {
        m_NodeId = Integer.MIN_VALUE;
        m_Detectable = Short.MIN_VALUE;
        m_OperationalStatus = Integer.MIN_VALUE;
    }
	    
    /**
     * Returns the table name.
     * 
     * @return String
     */
    public static String getTablename()
    {
        return( TABLE_NM );
    }

    /**
     * Returning the colInfo for the specified column
     * 
     * @param colName
     * @return ColumnInfo
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns null for a name that is not one of the three column constants. A null colName
        // makes Hashtable throw NullPointerException.
        return( (ColumnInfo)m_colList.get(colName) );
    }

    /**
    * Returns a list of column information for this table 
    * 
    * @return Hashtable
    */
    public static Hashtable getColumns()
    {
        // Hashtable.clone is shallow. Callers may add or remove entries in the copy without
        // touching the table's own map, but the ColumnInfo objects are shared, so changing one
        // changes it for every caller.
        return( (Hashtable)m_colList.clone() );
    }
}
