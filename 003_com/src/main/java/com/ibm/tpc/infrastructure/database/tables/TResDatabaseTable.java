package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 *   This class is a wrapper for T_RES_DATABASE table.
 */
public abstract class TResDatabaseTable extends DBTable {

    /**
     * Every ColumnInfo built in the static block carries this name, and getTablename() returns it.
     */
    protected static final String TABLE_NM = "T_RES_DATABASE";

    /**
     * Holds one entry per column, keyed by column name. It is static, so every subclass and
     * instance shares it. It is filled once in the static initializer and only read afterwards.
     */
    private static Hashtable m_colList = new Hashtable();
    
    /**
     * Each field matches one column constant below and one ColumnInfo entry in the static block.
     * Adding a column means updating all of these, plus the getter, setter, toString() and
     * clear().
     */
    protected int m_RdbmsId;
	protected int m_DatabaseId;
	protected int m_OwnerId;
	/**
	 * Held as double because the column type is DECIMAL, not INTEGER like the other ids.
	 */
	protected double m_Dbid;
	protected int m_GroupId;
	protected String m_Name;
	protected int m_BlockSize;
	protected String m_LogMode;
	protected String m_Status;
	protected short m_MaxInstances;
	protected int m_Tablespaces;
	protected int m_MaxDatafiles;
	protected int m_Datafiles;
	protected short m_MaxLogfiles;
	protected short m_Logfiles;
	protected double m_TotalSize;
    protected double m_Capacity;
    protected double m_Freespace;
    protected Timestamp m_CreateTime;
    protected Timestamp m_DiscoverTime;
    protected Timestamp m_RemoveTime;
    protected double m_LogSize;
    protected double m_Logfreesp;
    protected double m_LogOnlySize;
    protected double m_MirrorSize;
    protected String m_DbmsType;
	
	/**
	 * These strings are both the SQL column names and the keys of m_colList, so they must match
	 * the table's column names exactly.
	 */
	public static final String RDBMS_ID = "RDBMS_ID";
    public static final String DATABASE_ID = "DATABASE_ID";
    public static final String OWNER_ID = "OWNER_ID";
    public static final String DBID = "DBID";
    public static final String GROUP_ID = "GROUP_ID";
    public static final String NAME = "NAME";
    public static final String BLOCK_SIZE = "BLOCK_SIZE";
    public static final String LOG_MODE = "LOG_MODE";
    public static final String STATUS = "STATUS";
    public static final String MAX_INSTANCES = "MAX_INSTANCES";
    public static final String TABLESPACES = "TABLESPACES";
    public static final String MAX_DATAFILES = "MAX_DATAFILES";
    public static final String DATAFILES = "DATAFILES";
    public static final String MAX_LOGFILES = "MAX_LOGFILES";
    public static final String LOGFILES = "LOGFILES";
    public static final String TOTAL_SIZE = "TOTAL_SIZE";
    public static final String CAPACITY = "CAPACITY";
    public static final String FREESPACE = "FREESPACE";
    public static final String CREATE_TIME = "CREATE_TIME";
    public static final String DISCOVER_TIME = "DISCOVER_TIME";
    public static final String REMOVE_TIME = "REMOVE_TIME";
    public static final String LOG_SIZE = "LOG_SIZE";
    public static final String LOGFREESP = "LOGFREESP";
    public static final String LOG_ONLY_SIZE = "LOG_ONLY_SIZE";
    public static final String MIRROR_SIZE = "MIRROR_SIZE";
    public static final String DBMS_TYPE = "DBMS_TYPE";
    

	static {
        // Initialize T_RES_DATABASE column list.
        ColumnInfo colInfo;

        // Each column follows the same three steps: table name, column name, then java.sql.Types
        // code. The map key is always the same constant passed to setName, so
        // getColumnInfo(X).getName() equals X.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RDBMS_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(RDBMS_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DATABASE_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DATABASE_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OWNER_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OWNER_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DBID);
        // DBID is registered as DECIMAL, but the member is a double. Values beyond the exact
        // integer range of a double (2^53) lose precision when read into m_Dbid.
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(DBID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GROUP_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(GROUP_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAME, colInfo);
	
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BLOCK_SIZE);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(BLOCK_SIZE, colInfo);
	
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOG_MODE);
        // LOG_MODE, STATUS and DBMS_TYPE are CHAR columns, so values read back may carry trailing
        // blank padding from the database.
        colInfo.setDataType(Types.CHAR);
        m_colList.put(LOG_MODE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STATUS);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MAX_INSTANCES);
        // SMALLINT columns are held in short fields: MAX_INSTANCES, MAX_LOGFILES and LOGFILES. A
        // new SMALLINT column should follow the same pairing.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(MAX_INSTANCES, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TABLESPACES);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TABLESPACES, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MAX_DATAFILES);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(MAX_DATAFILES, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DATAFILES);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DATAFILES, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MAX_LOGFILES);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(MAX_LOGFILES, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOGFILES);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(LOGFILES, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TOTAL_SIZE);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(TOTAL_SIZE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CAPACITY);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(CAPACITY, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FREESPACE);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(FREESPACE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CREATE_TIME);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(CREATE_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISCOVER_TIME);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(DISCOVER_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(REMOVE_TIME);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(REMOVE_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOG_SIZE);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(LOG_SIZE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOGFREESP);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(LOGFREESP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOG_ONLY_SIZE);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(LOG_ONLY_SIZE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MIRROR_SIZE);
        colInfo.setDataType(Types.DECIMAL);
        m_colList.put(MIRROR_SIZE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DBMS_TYPE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(DBMS_TYPE, colInfo);
	}
    
	/**
	 * Get the value of the member.
	 * @return int
	 */
	public int getRdbmsId() {
		return m_RdbmsId;
	}

	/**
	 * Get the value of the member.
	 * @return int
	 */
	public int getDatabaseId() {
		return m_DatabaseId;
	}

	/**
	 * Get the value of the member.
	 * @return int
	 */
	public int getOwnerId() {
		return m_OwnerId;
	}

	/**
	 * Get the value of the member.
	 * @return double
	 */
	public double getDbid() {
		return m_Dbid;
	}

	/**
	 * Get the value of the member.
	 * @return int
	 */
	public int getGroupId() {
		return m_GroupId;
	}

	/**
	 * Get the value of the member.
	 * @return String
	 */
	public String getName() {
		return m_Name;
	}

	/**
	 * Get the value of the member.
	 * @return int
	 */
	public int getBlockSize() {
		return m_BlockSize;
	}

	/**
	 * Get the value of the member.
	 * @return String
	 */
	public String getLogMode() {
		return m_LogMode;
	}

	/**
	 * Get the value of the member.
	 * @return String
	 */
	public String getStatus() {
		return m_Status;
	}

	/**
	 * Get the value of the member.
	 * @return short
	 */
	public short getMaxInstances() {
		return m_MaxInstances;
	}

	/**
	 * Get the value of the member.
	 * @return int
	 */
	public int getTablespaces() {
		return m_Tablespaces;
	}

	/**
	 * Get the value of the member.
	 * @return int
	 */
	public int getMaxDatafiles() {
		return m_MaxDatafiles;
	}

	/**
	 * Get the value of the member.
	 * @return int
	 */
	public int getDatafiles() {
		return m_Datafiles;
	}

	/**
	 * Get the value of the member.
	 * @return short
	 */
	public short getMaxLogfiles() {
		return m_MaxLogfiles;
	}

	/**
	 * Get the value of the member.
	 * @return short
	 */
	public short getLogfiles() {
		return m_Logfiles;
	}

	/**
	 * Get the value of the member.
	 * @return double
	 */
	public double getTotalSize() {
		return m_TotalSize;
	}

	/**
     * Get the value of the member.
     * @return double
     */
    public double getCapacity() {
        return m_Capacity;
    }

    /**
	 * Get the value of the member.
	 * @return double
	 */
	public double getFreespace() {
		return m_Freespace;
	}

	/**
	 * Get the value of the member.
	 * @return Timestamp
	 */
	public Timestamp getCreateTime() {
		return m_CreateTime;
	}

	/**
	 * Get the value of the member.
	 * @return Timestamp
	 */
	public Timestamp getDiscoverTime() {
		return m_DiscoverTime;
	}

	/**
	 * Get the value of the member.
	 * @return Timestamp
	 */
	public Timestamp getRemoveTime() {
		return m_RemoveTime;
	}

	/**
     * Get the value of the member.
     * @return double
     */
    public double getLogSize() {
        return m_LogSize;
    }

    /**
     * Get the value of the member.
     * @return double
     */
    public double getLogfreesp() {
        return m_Logfreesp;
    }

    /**
     * Get the value of the member.
     * @return double
     */
    public double getLogOnlySize() {
        return m_LogOnlySize;
    }

    /**
     * Get the value of the member.
     * @return double
     */
    public double getMirrorSize() {
        return m_MirrorSize;
    }

    /**
     * Get the value of the member.
     * @return String
     */
    public String getDbmsType() {
        return m_DbmsType;
    }

    
	/**
	 * Set the value for the member.
	 * @param RdbmsId
	 */
	public void setRdbmsId(int RdbmsId) {
	    m_RdbmsId = RdbmsId;
	}

	/**
	 * Set the value for the member.
	 * @param DatabaseId
	 */
	public void setDatabaseId(int DatabaseId) {
	    m_DatabaseId = DatabaseId;
	}

	/**
	 * Set the value for the member.
	 * @param OwnerId
	 */
	public void setOwnerId(int OwnerId) {
	    m_OwnerId = OwnerId;
	}

	/**
	 * Set the value for the member.
	 * @param Dbid
	 */
	public void setDbid(double Dbid) {
	    m_Dbid = Dbid;
	}

	/**
	 * Set the value for the member.
	 * @param GroupId
	 */
	public void setGroupId(int GroupId) {
	    m_GroupId = GroupId;
	}

	/**
	 * Set the value for the member.
	 * @param Name
	 */
	public void setName(String Name) {
	    m_Name = Name;
	}

	/**
	 * Set the value for the member.
	 * @param BlockSize
	 */
	public void setBlockSize(int BlockSize) {
	    m_BlockSize = BlockSize;
	}

	/**
	 * Set the value for the member.
	 * @param LogMode
	 */
	public void setLogMode(String LogMode) {
	    m_LogMode = LogMode;
	}

	/**
	 * Set the value for the member.
	 * @param Status
	 */
	public void setStatus(String Status) {
	    m_Status = Status;
	}

	/**
	 * Set the value for the member.
	 * @param MaxInstances
	 */
	public void setMaxInstances(short MaxInstances) {
	    m_MaxInstances = MaxInstances;
	}

	/**
	 * Set the value for the member.
	 * @param Tablespaces
	 */
	public void setTablespaces(int Tablespaces) {
	    m_Tablespaces = Tablespaces;
	}

	/**
	 * Set the value for the member.
	 * @param MaxDatafiles
	 */
	public void setMaxDatafiles(int MaxDatafiles) {
	    m_MaxDatafiles = MaxDatafiles;
	}

	/**
	 * Set the value for the member.
	 * @param Datafiles
	 */
	public void setDatafiles(int Datafiles) {
	    m_Datafiles = Datafiles;
	}

	/**
	 * Set the value for the member.
	 * @param MaxLogfiles
	 */
	public void setMaxLogfiles(short MaxLogfiles) {
	    m_MaxLogfiles = MaxLogfiles;
	}

	/**
	 * Set the value for the member.
	 * @param Logfiles
	 */
	public void setLogfiles(short Logfiles) {
	    m_Logfiles = Logfiles;
	}

	/**
	 * Set the value for the member.
	 * @param TotalSize
	 */
	public void setTotalSize(double TotalSize) {
	    m_TotalSize = TotalSize;
	}

	/**
     * Set the value for the member.
     * @param Capacity
     */
    public void setCapacity(double Capacity) {
        m_Capacity = Capacity;
    }
    
    /**
	 * Set the value for the member.
	 * @param Freespace
	 */
	public void setFreespace(double Freespace) {
	    m_Freespace = Freespace;
	}

	/**
	 * Set the value for the member.
	 * @param CreateTime
	 */
	public void setCreateTime(Timestamp CreateTime) {
	    m_CreateTime = CreateTime;
	}

	/**
	 * Set the value for the member.
	 * @param DiscoverTime
	 */
	public void setDiscoverTime(Timestamp DiscoverTime) {
	    m_DiscoverTime = DiscoverTime;
	}

	/**
	 * Set the value for the member.
	 * @param RemoveTime
	 */
	public void setRemoveTime(Timestamp RemoveTime) {
	    m_RemoveTime = RemoveTime;
	}

	/**
     * Set the value for the member.
     * @param LogSize
     */
    public void setLogSize(double LogSize) {
        m_LogSize = LogSize;
    }

    /**
     * Set the value for the member.
     * @param Logfreesp
     */
    public void setLogfreesp(double Logfreesp) {
        m_Logfreesp = Logfreesp;
    }

    /**
     * Set the value for the member.
     * @param LogOnlySize
     */
    public void setLogOnlySize(double LogOnlySize) {
        m_LogOnlySize = LogOnlySize;
    }

    /**
     * Set the value for the member.
     * @param MirrorSize
     */
    public void setMirrorSize(double MirrorSize) {
        m_MirrorSize = MirrorSize;
    }

    /**
     * Set the value for the member.
     * @param DbmsType
     */
    public void setDbmsType(String DbmsType) {
        m_DbmsType = DbmsType;
    }

    /**
	 * Return the properties for all columns in a string.
     *
	 * @return java.lang.String
	 */
	public String toString() {
        // Output is one "NAME:<tab><tab>value" line per column, in the same order as the static
        // block. A null String field is appended as the text "null". A cleared field shows its
        // sentinel value, for example -2147483648 for an int.
        StringBuffer output = new StringBuffer();
		
		// The two tabs are char literals added after a String, so they join as characters rather
		// than being summed as numbers.
		output.append(RDBMS_ID +":" + '\t' + '\t');
		output.append(getRdbmsId());
		output.append("\n");
		output.append(DATABASE_ID +":" + '\t' + '\t');
		output.append(getDatabaseId());
		output.append("\n");
		output.append(OWNER_ID +":" + '\t' + '\t');
		output.append(getOwnerId());
		output.append("\n");
		output.append(DBID +":" + '\t' + '\t');
		output.append(getDbid());
		output.append("\n");
		output.append(GROUP_ID +":" + '\t' + '\t');
		output.append(getGroupId());
		output.append("\n");
		output.append(NAME +":" + '\t' + '\t');
		output.append(getName());
		output.append("\n");
		output.append(BLOCK_SIZE +":" + '\t' + '\t');
		output.append(getBlockSize());
		output.append("\n");
		output.append(LOG_MODE +":" + '\t' + '\t');
		output.append(getLogMode());
		output.append("\n");
		output.append(STATUS +":" + '\t' + '\t');
		output.append(getStatus());
		output.append("\n");
		output.append(MAX_INSTANCES +":" + '\t' + '\t');
		output.append(getMaxInstances());
		output.append("\n");
		output.append(TABLESPACES +":" + '\t' + '\t');
		output.append(getTablespaces());
		output.append("\n");
		output.append(MAX_DATAFILES +":" + '\t' + '\t');
		output.append(getMaxDatafiles());
		output.append("\n");
		output.append(DATAFILES +":" + '\t' + '\t');
		output.append(getDatafiles());
		output.append("\n");
		output.append(MAX_LOGFILES +":" + '\t' + '\t');
		output.append(getMaxLogfiles());
		output.append("\n");
		output.append(LOGFILES +":" + '\t' + '\t');
		output.append(getLogfiles());
		output.append("\n");
		output.append(TOTAL_SIZE +":" + '\t' + '\t');
		output.append(getTotalSize());
		output.append("\n");
        output.append(CAPACITY +":" + '\t' + '\t');
        output.append(getCapacity());
        output.append("\n");
		output.append(FREESPACE +":" + '\t' + '\t');
		output.append(getFreespace());
		output.append("\n");
		output.append(CREATE_TIME +":" + '\t' + '\t');
		output.append(getCreateTime());
		output.append("\n");
		output.append(DISCOVER_TIME +":" + '\t' + '\t');
		output.append(getDiscoverTime());
		output.append("\n");
		output.append(REMOVE_TIME +":" + '\t' + '\t');
		output.append(getRemoveTime());
		output.append("\n");
        output.append(LOG_SIZE +":" + '\t' + '\t');
        output.append(getLogSize());
        output.append("\n");
        output.append(LOGFREESP +":" + '\t' + '\t');
        output.append(getLogfreesp());
        output.append("\n");
        output.append(LOG_ONLY_SIZE +":" + '\t' + '\t');
        output.append(getLogOnlySize());
        output.append("\n");
        output.append(MIRROR_SIZE +":" + '\t' + '\t');
        output.append(getMirrorSize());
        output.append("\n");
        output.append(DBMS_TYPE +":" + '\t' + '\t');
        output.append(getDbmsType());
        output.append("\n");
		
		
		// Every line, including the last one, ends with a newline.
		return output.toString();
	}

    /*
     * Clear values.
     */
    public void clear() {
        // clear() puts every field into a "not set" state. Numeric fields get the MIN_VALUE of
        // their own Java type, and strings and timestamps get the DBConstants invalid values. Code
        // that tests for a cleared field must compare against the same constant used here.
        m_RdbmsId = Integer.MIN_VALUE;
        m_DatabaseId = Integer.MIN_VALUE;
        m_OwnerId = Integer.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double, not a negative number. A cleared
        // double therefore passes a "> 0" test, and only an exact comparison with Double.MIN_VALUE
        // detects it.
        m_Dbid = Double.MIN_VALUE;
        m_GroupId = Integer.MIN_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_BlockSize = Integer.MIN_VALUE;
        m_LogMode = DBConstants.INVALID_STRING_VALUE;
        m_Status = DBConstants.INVALID_STRING_VALUE;
        // Short.MIN_VALUE, not Integer.MIN_VALUE, because the field is a short and the int value
        // would not fit without a cast.
        m_MaxInstances = Short.MIN_VALUE;
        m_Tablespaces = Integer.MIN_VALUE;
        m_MaxDatafiles = Integer.MIN_VALUE;
        m_Datafiles = Integer.MIN_VALUE;
        m_MaxLogfiles = Short.MIN_VALUE;
        m_Logfiles = Short.MIN_VALUE;
        m_TotalSize = Double.MIN_VALUE;
        m_Capacity = Double.MIN_VALUE;
        m_Freespace = Double.MIN_VALUE;
        // Timestamp fields share the DBConstants sentinel rather than null. An unset time
        // therefore still prints as a value in toString().
        m_CreateTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_DiscoverTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_RemoveTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_LogSize = Double.MIN_VALUE;
        m_Logfreesp = Double.MIN_VALUE;
        m_LogOnlySize = Double.MIN_VALUE;
        m_MirrorSize = Double.MIN_VALUE;
        m_DbmsType = DBConstants.INVALID_STRING_VALUE;
    }
    
    
    /**
	 * Return the table name.
	 * @return java.lang.String
	 */
	public static String getTablename() {
		// Static, so it can be called without an instance. It returns the same constant that every
		// ColumnInfo in m_colList carries.
		return TABLE_NM;
	}

	/**
	 * Return the column information for this column name.
	 * @param colName
	 * @return ColumnInfo
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// Returns null for any name that is not one of the column constants above. Lookup is an
		// exact, case-sensitive match on the key strings.
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Return a list of columns.
	 * @return java.util.Hashtable
	 */
	public static Hashtable getColumns() {
		// A shallow copy: callers may add or remove keys without changing the shared column list,
		// but the ColumnInfo objects inside are the same instances, so changing one of them
		// changes it for every user of this table.
		return (Hashtable) m_colList.clone();
	}



}
