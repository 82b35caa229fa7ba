/*
 * Holds one row of T_RES_OBJECT_ACCOUNT as typed fields and keeps a static catalogue describing
 * each of its 13 columns. The column set matches TResObjectAccountSnapshotTable without the two
 * snapshot ids. Class initialization fills the catalogue, pairing each name constant with a
 * ColumnInfo that carries the table name and a java.sql.Types code. Callers query it through
 * getColumnInfo, or through getColumns, which returns a copy. Per-row values move through setters
 * and getters, clear() puts sentinels in every field, and toString() prints one labelled line per
 * column.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract and derived from DBTable, so concrete row objects come from a subclass, while the
 * static members here are used directly through this class.
 */
public abstract class TResObjectAccountTable extends DBTable
{
    // The table in the DB
    protected static final String TABLE_NM = "T_RES_OBJECT_ACCOUNT";

    // The available columns
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    // Fields (map directly to the columns)
    protected int                                m_ObjectAccountId;
    /**
     * The int ids cannot hold a database NULL themselves; Integer.MIN_VALUE set by clear() serves
     * as their unset value.
     */
    protected int                                m_SubsystemId;
    protected int                                m_NasFilesetId;
    protected String                             m_NasFilesetName;
    protected String                             m_AccountUuid;
    protected String                             m_Name;
    protected String                             m_Domain;
    protected Timestamp                          m_UpdateTimestamp;
    /**
     * These doubles back DECIMAL columns, so a value with more significant digits than a double
     * keeps is rounded once it is stored here.
     */
    protected double                             m_QuotaBytes;
    protected double                             m_FilesetCapacity;
    protected double                             m_NumContainers;
    protected double                             m_NumObjects;
    protected double                             m_TotalUsedBytes;
    
    // The list of variables representing the column names
    public static final String                   OBJECT_ACCOUNT_ID                     = "OBJECT_ACCOUNT_ID";
    public static final String                   SUBSYSTEM_ID                = "SUBSYSTEM_ID";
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
        // Executes once, before any static method returns, so the catalogue is complete with 13
        // entries by the time anything reads it. A new ColumnInfo is created for each column even
        // though the local variable is reused.
        ColumnInfo colInfo;
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OBJECT_ACCOUNT_ID);
        colInfo.setDataType(Types.INTEGER);
        // The key equals the name stored in the ColumnInfo, so getColumnInfo(OBJECT_ACCOUNT_ID)
        // returns this object; reusing a key later in the block would overwrite the entry.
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
        // The only column typed Types.TIMESTAMP, matching the java.sql.Timestamp field.
        m_colList.put(UPDATE_TIMESTAMP, colInfo);        
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(QUOTA_BYTES);
        colInfo.setDataType(Types.DECIMAL);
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
     * Returns the stored value directly; once clear() has run, this id reads as Integer.MIN_VALUE
     * and not 0.
     */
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
     * No validation is done, so any int, including a negative one, is stored and reported back
     * unchanged.
     */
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
     * Emits "NAME:\t\tvalue\n" per column; for example, a subsystem id of 7 gives
     * "SUBSYSTEM_ID:\t\t7\n". Null strings and timestamps appear as "null", and large doubles use
     * Java's exponent form, such as 2.0E10.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();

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
        
       // The timestamp comes last in the output even though its field is declared before the
       // numeric ones.
       output.append(UPDATE_TIMESTAMP);
        output.append(":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
       
                
        return (output.toString());
    }

    public void clear()
    {
        // Gives each field a sentinel so a cleared row is distinguishable from one holding real
        // zeros; all 13 fields are reset.
        m_ObjectAccountId = Integer.MIN_VALUE;

        m_SubsystemId = Integer.MIN_VALUE;

        m_NasFilesetId = Integer.MIN_VALUE;

        m_NasFilesetName = DBConstants.INVALID_STRING_VALUE;
        
        m_AccountUuid = DBConstants.INVALID_STRING_VALUE;
        
        m_Name = DBConstants.INVALID_STRING_VALUE;
        
        m_Domain = DBConstants.INVALID_STRING_VALUE;
        
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, so the numeric
        // sentinels are tiny positive values rather than negative ones.
        m_QuotaBytes = Double.MIN_VALUE;
        
        m_FilesetCapacity = Double.MIN_VALUE;
        
        m_NumContainers = Double.MIN_VALUE;

        m_NumObjects = Double.MIN_VALUE;

        m_TotalUsedBytes = Double.MIN_VALUE;

   }

    /**
     * Returns the same table name that the static block writes into each ColumnInfo, without
     * needing a row instance.
     */
    public static String getTablename()
    {
        return (TABLE_NM);
    }

    /**
     * The lookup matches the name exactly; an unrecognised name gives null, and passing null makes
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
        // The clone is shallow: removing keys from the result does not affect the catalogue, but
        // the ColumnInfo values are the same objects the catalogue holds. The cast is unchecked
        // because clone is declared to return Object.
        return ((Hashtable<String, ColumnInfo>) m_colList.clone());
    }
}
