/*
 * Holds one row of T_RES_OBJECT_ACCOUNT_SNAPSHOT in memory as typed fields, together with a
 * class-wide catalogue of the table's columns. A static block builds that catalogue once, when the
 * class loads. It maps each column-name constant to a ColumnInfo that records the table name and a
 * java.sql.Types code, and getColumnInfo and getColumns read from it. Instance fields are written
 * and read through plain setters and getters. clear() resets them to sentinel values, and
 * toString() renders them as one labelled line per column. The class is abstract and extends
 * DBTable, so rows are handled through a subclass.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Instance state belongs to a single row, while the column catalogue below is static and is shared
 * by every instance and every subclass.
 */
public abstract class TResObjectAccountSnapshotTable extends DBTable
{
    // The table in the DB
    protected static final String TABLE_NM = "T_RES_OBJECT_ACCOUNT_SNAPSHOT";

    // The available columns
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    // Fields (map directly to the columns)
    protected int                                m_SnapshotId;
    /**
     * The id columns are held as primitive int, so the field itself cannot hold a database NULL;
     * clear() uses Integer.MIN_VALUE as the unset marker instead.
     */
    protected int                                m_SnapshotToId;
    protected int                                m_ObjectAccountId;
    protected int                                m_SubsystemId;
    protected int                                m_NasFilesetId;
    protected String                             m_NasFilesetName;
    protected String                             m_AccountUuid;
    protected String                             m_Name;
    protected String                             m_Domain;
    protected Timestamp                          m_UpdateTimestamp;
    /**
     * The five measurement columns are catalogued as DECIMAL but held as double, so a value with
     * more significant digits than a double carries loses precision once it is stored here.
     */
    protected double                             m_QuotaBytes;
    protected double                             m_FilesetCapacity;
    protected double                             m_NumContainers;
    protected double                             m_NumObjects;
    protected double                             m_TotalUsedBytes;
    
    // The list of variables representing the column names
    public static final String                   SNAPSHOT_ID                     = "SNAPSHOT_ID";
    /**
     * Each constant is both the SQL column name and the key of its ColumnInfo in m_colList, so
     * changing a constant's text also changes the key that getColumnInfo must be given.
     */
    public static final String                   SNAPSHOT_TO_ID                = "SNAPSHOT_TO_ID";
    public static final String                   OBJECT_ACCOUNT_ID                = "OBJECT_ACCOUNT_ID";
    public static final String                   SUBSYSTEM_ID                    = "SUBSYSTEM_ID";
    public static final String                   NAS_FILESET_ID                = "NAS_FILESET_ID";
    public static final String                   NAS_FILESET_NAME                = "NAS_FILESET_NAME";
    public static final String                   ACCOUNT_UUID                  = "ACCOUNT_UUID";
    public static final String                   NAME                = "NAME";
    public static final String                   DOMAIN                = "DOMAIN";
    public static final String                   UPDATE_TIMESTAMP                = "UPDATE_TIMESTAMP";
    public static final String                   QUOTA_BYTES                = "QUOTA_BYTES";
    public static final String                   FILESET_CAPACITY                = "FILESET_CAPACITY";
    public static final String                   NUM_CONTAINERS                = "NUM_CONTAINERS";
    public static final String                   NUM_OBJECTS                = "NUM_OBJECTS";
    public static final String                   TOTAL_USED_BYTES                = "TOTAL_USED_BYTES";

    // Static initializer
    static
    {
        // Runs once during class initialization, which any static method call triggers first, so
        // getColumnInfo and getColumns always see all 15 entries. One local reference is reused,
        // but each block assigns a new ColumnInfo, so every entry is a distinct object.
        ColumnInfo colInfo;

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_ID);
        colInfo.setDataType(Types.INTEGER);
        // An entry put under a name that is already present would replace the earlier one, so each
        // column name must appear only once in this block.
        m_colList.put(SNAPSHOT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_TO_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAPSHOT_TO_ID, colInfo);


        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OBJECT_ACCOUNT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OBJECT_ACCOUNT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBSYSTEM_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SUBSYSTEM_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAS_FILESET_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NAS_FILESET_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAS_FILESET_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAS_FILESET_NAME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ACCOUNT_UUID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(ACCOUNT_UUID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DOMAIN);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DOMAIN, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);        
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(QUOTA_BYTES);
        colInfo.setDataType(Types.DECIMAL);
        // The numeric measures are recorded as Types.DECIMAL and the ids above as Types.INTEGER;
        // callers read back this recorded type through getColumnInfo.
        m_colList.put(QUOTA_BYTES, colInfo);     
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FILESET_CAPACITY);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(FILESET_CAPACITY, colInfo);     
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_CONTAINERS);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(NUM_CONTAINERS, colInfo);        
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_OBJECTS);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(NUM_OBJECTS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TOTAL_USED_BYTES);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(TOTAL_USED_BYTES, colInfo);
        
    }

    /**
     * Getters return the stored value without conversion, so after clear() an id getter returns
     * Integer.MIN_VALUE rather than 0.
     */
    public int getSnapshotId()
    {
        return m_SnapshotId;
    }
    
    public int getSnapshotToId()
    {
        return m_SnapshotToId;
    }   

    public int getObjectAccountId()
    {
        return m_ObjectAccountId;
    }
    
    public int getSubsystemId()
    {
        return m_SubsystemId;
    }
    
    public int getNasFilesetId()
    {
        return m_NasFilesetId;
    }

    public String getNasFilesetName()
    {
        return m_NasFilesetName;
    }     
    
    public String getAccountUuid()
    {
        return m_AccountUuid;
    } 
    
    public String getName()
    {
        return m_Name;
    } 
    
    public String getDomain()
    {
        return m_Domain;
    } 
    public Timestamp getUpdateTimestamp()
    {
        return m_UpdateTimestamp;
    }    
    
    public double getQuotaBytes()
    {
        return m_QuotaBytes;
    } 
    
    public double getFilesetCapacity()
    {
        return m_FilesetCapacity;
    } 
    
    public double getNumContainers()
    {
        return m_NumContainers;
    } 
    
    public double getNumObjects()
    {
        return m_NumObjects;
    } 
    
    public double getTotalUsedBytes()
    {
        return m_TotalUsedBytes;
    } 

    /**
     * Setters store values as given, with no range or null check, so a negative id or a null
     * string is kept and later shows up in toString.
     */
    public void setSnapshotId(int SnapshotId)
    {
        m_SnapshotId = SnapshotId;
    }
    
    public void setSnapshotToId(int SnapshotToId)
    {
        m_SnapshotToId = SnapshotToId;
    }

    public void setObjectAccountId(int ObjectAccountId)
    {
        m_ObjectAccountId = ObjectAccountId;
             
    }
    public void setSubsystemId(int SubsystemId)
    {
        m_SubsystemId = SubsystemId;
    }
    public void setNasFilesetId(int NasFilesetId)
    {
        m_NasFilesetId = NasFilesetId;
    }
    public void setNasFilesetName(String NasFilesetName)
    {
        m_NasFilesetName = NasFilesetName;
    }
    public void setAccountUuid(String AccountUuid)
    {
        m_AccountUuid = AccountUuid;
    }
    public void setName(String Name)
    {
        m_Name = Name;
    }
    public void setDomain(String Domain)
    {
        m_Domain = Domain;
    }
    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        m_UpdateTimestamp = UpdateTimestamp;
    }
    public void setQuotaBytes(double QuotaBytes)
    {
        m_QuotaBytes = QuotaBytes;
    }
    public void setFilesetCapacity(double FilesetCapacity)
    {
        m_FilesetCapacity = FilesetCapacity;
    }
    public void setNumContainers(double NumContainers)
    {
        m_NumContainers = NumContainers;
    }
    public void setNumObjects(double NumObjects)
    {
        m_NumObjects = NumObjects;
    }
    public void setTotalUsedBytes(double TotalUsedBytes)
    {
        m_TotalUsedBytes = TotalUsedBytes;
    }


    /**
     * Builds one line per column as the name, a colon, two tabs, the value and a newline; for
     * example, a snapshot id of 42 gives "SNAPSHOT_ID:\t\t42\n". A null string or timestamp
     * appends the text "null", and doubles use Java's default formatting, so 1.5e9 prints as
     * 1.5E9.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();

        output.append(SNAPSHOT_ID);
        output.append(":\t\t");
        output.append(getSnapshotId());
        output.append("\n");
        
        output.append(SNAPSHOT_TO_ID);
        output.append(":\t\t");
        output.append(getSnapshotToId());
        output.append("\n");

        output.append(OBJECT_ACCOUNT_ID);
        output.append(":\t\t");
        output.append(getObjectAccountId());
        output.append("\n");
        
        output.append(SUBSYSTEM_ID);
        output.append(":\t\t");
        output.append(getSubsystemId());
        output.append("\n");
 
        output.append(NAS_FILESET_ID);
        output.append(":\t\t");
        output.append(getNasFilesetId());
        output.append("\n");        
      
        output.append(NAS_FILESET_NAME);
        output.append(":\t\t");
        output.append(getNasFilesetName());
        output.append("\n");        


        output.append(ACCOUNT_UUID);
        output.append(":\t\t");
        output.append(getAccountUuid());
        output.append("\n");        
        
        output.append(NAME);
        output.append(":\t\t");
        output.append(getName());
        output.append("\n");
        
        output.append(DOMAIN);
        output.append(":\t\t");
        output.append(getDomain());
        output.append("\n");
        
        output.append(QUOTA_BYTES);
        output.append(":\t\t");
        output.append(getQuotaBytes());
        output.append("\n");
        
        output.append(FILESET_CAPACITY);
        output.append(":\t\t");
        output.append(getFilesetCapacity());
        output.append("\n");
        
        output.append(NUM_CONTAINERS);
        output.append(":\t\t");
        output.append(getNumContainers());
        output.append("\n");
        
        output.append(NUM_OBJECTS);
        output.append(":\t\t");
        output.append(getNumObjects());
        output.append("\n");

        output.append(TOTAL_USED_BYTES);
        output.append(":\t\t");
        output.append(getTotalUsedBytes());
        output.append("\n");
        
       // The timestamp is printed after the numeric columns even though its field is declared
       // before them, so output order differs from declaration order.
       output.append(UPDATE_TIMESTAMP);
        output.append(":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");        
                
        return (output.toString());
    }

    public void clear()
    {
        
        // Sets every field to a sentinel rather than 0 or null, so an unset value can be told
        // apart from a real zero; it covers the same 15 columns as the catalogue.
        m_SnapshotId = Integer.MIN_VALUE;
        
        m_SnapshotToId = Integer.MIN_VALUE;

        m_ObjectAccountId = Integer.MIN_VALUE;

        m_SubsystemId = Integer.MIN_VALUE;

        m_NasFilesetId = Integer.MIN_VALUE;

        m_NasFilesetName = DBConstants.INVALID_STRING_VALUE;
        
        m_AccountUuid = DBConstants.INVALID_STRING_VALUE;
        
        m_Name = DBConstants.INVALID_STRING_VALUE;
        
        m_Domain = DBConstants.INVALID_STRING_VALUE;

        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not a negative number,
        // so the numeric sentinels are tiny positive values and toString prints them as 4.9E-324.
        m_QuotaBytes = Double.MIN_VALUE;
        
        m_FilesetCapacity = Double.MIN_VALUE;
        
        m_NumContainers = Double.MIN_VALUE;

        m_NumObjects = Double.MIN_VALUE;

        m_TotalUsedBytes = Double.MIN_VALUE;
    }

    /**
     * Static, so the table name is available without a row instance; it is the same constant
     * stored in every ColumnInfo.
     */
    public static String getTablename()
    {
        return (TABLE_NM);
    }

    /**
     * The lookup is exact and case-sensitive. An unknown name returns null, and a null name makes
     * Hashtable throw NullPointerException.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return (m_colList.get(colName));
    }

    /**
     * You can't modify the internal HashTable used by this class so this method
     * will return a cloned one.
     */
    @SuppressWarnings("unchecked")
    public static Hashtable<String, ColumnInfo> getColumns()
    {
        // Hashtable.clone copies the key-to-entry structure but not the ColumnInfo objects. Adding
        // or removing keys in the copy leaves the catalogue unchanged, but changes made to a
        // returned ColumnInfo are seen by every later caller. The cast is unchecked because clone
        // returns Object.
        return ((Hashtable<String, ColumnInfo>) m_colList.clone());
    }
}
