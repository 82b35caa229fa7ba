/*
 * Holds one row of the T_RES_DEVICE_AGENT table as seven typed fields, along with static metadata
 * that describes those seven columns. A static block builds a shared map from column name to
 * ColumnInfo once, when the class is loaded. The static getters read that map by column name or
 * hand out a shallow copy of it. Subclasses fill the protected fields through the setters, clear()
 * resets them to per-type sentinel values, and toString() prints them one per line in column
 * order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * This class provides an interface for accessing the
 * columns in the T_RES_DEVICE_AGENT table.
 */
public abstract class TResDeviceAgentTable extends DBTable
{

    /**
     * Table name stamped into every ColumnInfo built in the static block and returned by
     * getTablename(); it is protected, so subclasses can use it too.
     */
    protected static final String TABLE_NM = "T_RES_DEVICE_AGENT";
    /**
     * Column-name-to-ColumnInfo map shared by all instances and filled only by the static block;
     * the block can use it because static initializers run in textual order and this one comes
     * first.
     */
    private static Hashtable m_colList = new Hashtable();

        /**
         * Row fields hold Java defaults (0 for int, null for String and Timestamp) until a setter
         * or clear() changes them.
         */
        protected int m_DeviceAgentId;
        protected int m_Port;
        protected int m_PolicyDomainId;
        protected Timestamp m_StatusLastChanged;
        protected String m_Status;
        protected String m_Version;
        protected int m_HostId;


    /**
     * Each column-name constant is both a key of m_colList and the label that toString() prints
     * for that field.
     */
    public static final String DEVICE_AGENT_ID = "DEVICE_AGENT_ID";
    public static final String PORT = "PORT";
    public static final String POLICY_DOMAIN_ID = "POLICY_DOMAIN_ID";
    public static final String STATUS_LAST_CHANGED = "STATUS_LAST_CHANGED";
    public static final String STATUS = "STATUS";
    public static final String VERSION = "VERSION";
    public static final String HOST_ID = "HOST_ID";


    /**
     * Runs once at class load and registers the seven columns, each with the JDBC type code that
     * matches its field: INTEGER for the four int fields, TIMESTAMP for STATUS_LAST_CHANGED, CHAR
     * for STATUS and VARCHAR for VERSION.
     */
    static
    {
						
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName(DEVICE_AGENT_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(DEVICE_AGENT_ID, colInfo);
						
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName(PORT);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(PORT, colInfo);
						
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName(POLICY_DOMAIN_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(POLICY_DOMAIN_ID, colInfo);
						
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName(STATUS_LAST_CHANGED);
        colInfo.setDataType(java.sql.Types.TIMESTAMP);
        m_colList.put(STATUS_LAST_CHANGED, colInfo);
						
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName(STATUS);
        colInfo.setDataType(java.sql.Types.CHAR);
        m_colList.put(STATUS, colInfo);
						
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName(VERSION);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(VERSION, colInfo);
						
        colInfo = new ColumnInfo();
        colInfo.setTableName( TABLE_NM );
        colInfo.setName(HOST_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(HOST_ID, colInfo);
						
    }





    public int getDeviceAgentId(){ return m_DeviceAgentId; }
    public int getPort(){ return m_Port; }
    public int getPolicyDomainId(){ return m_PolicyDomainId; }
    public Timestamp getStatusLastChanged(){ return m_StatusLastChanged; }
    public String getStatus(){ return m_Status; }
    public String getVersion(){ return m_Version; }
    public int getHostId(){ return m_HostId; }


    public void setDeviceAgentId( int DeviceAgentId )
    {
        m_DeviceAgentId = DeviceAgentId;
    }
    public void setPort( int Port )
    {
        m_Port = Port;
    }
    public void setPolicyDomainId( int PolicyDomainId )
    {
        m_PolicyDomainId = PolicyDomainId;
    }
    public void setStatusLastChanged( Timestamp StatusLastChanged )
    {
        m_StatusLastChanged = StatusLastChanged;
    }
    public void setStatus( String Status )
    {
        m_Status = Status;
    }
    public void setVersion( String Version )
    {
        m_Version = Version;
    }
    public void setHostId( int HostId )
    {
        m_HostId = HostId;
    }


    /**
     * Prints one line per column as the name, a colon, two tabs and the value; a null String or
     * Timestamp prints as the text null, and an int field after clear() prints as -2147483648.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
					
        output.append(DEVICE_AGENT_ID + ":\t\t");
        output.append((getDeviceAgentId()));
        output.append("\n"); 
					
        output.append(PORT + ":\t\t");
        output.append((getPort()));
        output.append("\n"); 
					
        output.append(POLICY_DOMAIN_ID + ":\t\t");
        output.append((getPolicyDomainId()));
        output.append("\n"); 
					
        output.append(STATUS_LAST_CHANGED + ":\t\t");
        output.append((getStatusLastChanged()));
        output.append("\n"); 
					
        output.append(STATUS + ":\t\t");
        output.append((getStatus()));
        output.append("\n"); 
					
        output.append(VERSION + ":\t\t");
        output.append((getVersion()));
        output.append("\n"); 
					
        output.append(HOST_ID + ":\t\t");
        output.append((getHostId()));
        output.append("\n"); 
					
        return output.toString();
    }

    /**
     * Resets every field to a sentinel instead of the Java default: Integer.MIN_VALUE for the four
     * int columns, and DBConstants invalid values for the Timestamp and the two Strings.
     */
    public void clear()
    {
		
        m_DeviceAgentId = Integer.MIN_VALUE;
					
        m_Port = Integer.MIN_VALUE;
					
        m_PolicyDomainId = Integer.MIN_VALUE;
					
        m_StatusLastChanged = DBConstants.INVALID_TIMESTAMP_VALUE;
					
        m_Status = DBConstants.INVALID_STRING_VALUE;
					
        m_Version = DBConstants.INVALID_STRING_VALUE;
					
        m_HostId = Integer.MIN_VALUE;
					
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
        // A Hashtable lookup returns null for a name that was never registered and throws
        // NullPointerException for a null name; matching is case-sensitive, so pass the constants
        // above.
        return ( ColumnInfo ) m_colList.get( colName );
    }

    /**
     * Get a list of all the columns in this table
     *
     * @return   copy of the table mapping column names to their ColumnInfo
     */
    public static Hashtable getColumns()
    {
        // The copy is shallow: callers may add or remove entries without touching the shared map,
        // but the ColumnInfo values are the same objects, so changing one changes the metadata
        // that every caller sees.
        return ( Hashtable ) m_colList.clone();
    }
}
