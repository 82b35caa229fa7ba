package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Data Object of DB table T_BACKUP_ACTION
 **/
public abstract class TBackupActionTable extends DBTable {
    /**
     * Table name stamped into every ColumnInfo below and returned by getTablename(), so it must
     * match the database table exactly.
     */
    protected static final String TABLE_NM = "T_BACKUP_ACTION";

    /**
     * Column name to ColumnInfo map, filled once in the static block and only read afterwards;
     * getColumns() hands out copies of it.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int     m_BackupId;
    protected String  m_BackupType;
    protected String  m_DeleteFile;
    protected String  m_BackupOptions;

    public static final String BACKUP_ID             = "BACKUP_ID";
    public static final String BACKUP_TYPE           = "BACKUP_TYPE";
    public static final String DELETE_FILE           = "DELETE_FILE";
    public static final String BACKUP_OPTIONS        = "BACKUP_OPTIONS";


    static {
        // Each column gets its own ColumnInfo keyed by its name constant, so a lookup with
        // BACKUP_ID finds the entry typed Types.INTEGER.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BACKUP_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(BACKUP_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BACKUP_TYPE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(BACKUP_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DELETE_FILE);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(DELETE_FILE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BACKUP_OPTIONS);
        // BACKUP_OPTIONS is the only variable-length text column; BACKUP_TYPE and DELETE_FILE are
        // fixed-length CHAR.
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(BACKUP_OPTIONS, colInfo);

    }

    /**
     * Getter method for BackupId
     *
     * @return int
     */
    public int getBackupId(){
        return m_BackupId;
    }
    /**
     * Getter method for BackupType
     *
     * @return String
     */
    public String getBackupType(){
        return m_BackupType;
    }
    /**
     * Getter method for DeleteFile
     *
     * @return String
     */
    public String getDeleteFile(){
        return m_DeleteFile;
    }
    /**
     * Getter method for BackupOptions
     *
     * @return String
     */
    public String getBackupOptions(){
        return m_BackupOptions;
    }
    /**
     * Setter method for BackupId
     */
    public void setBackupId(int BackupId){
        m_BackupId = BackupId;
    }
    /**
     * Setter method for BackupType
     */
    public void setBackupType(String BackupType){
        m_BackupType = BackupType;
    }
    /**
     * Setter method for DeleteFile
     */
    public void setDeleteFile(String DeleteFile){
        m_DeleteFile = DeleteFile;
    }
    /**
     * Setter method for BackupOptions
     */
    public void setBackupOptions(String BackupOptions){
        m_BackupOptions = BackupOptions;
    }
    /**
     * Return a string representation of this row
     * @return String
     */
    public String toString(){
        // Prints one "NAME:<tab><tab>value" line per column in declaration order; a null string
        // field prints as "null".
        StringBuffer  output = new StringBuffer();

        output.append(BACKUP_ID + ":" + "\t\t");
        output.append(getBackupId());
        output.append("\n");
        output.append(BACKUP_TYPE + ":" + "\t\t");
        output.append(getBackupType());
        output.append("\n");
        output.append(DELETE_FILE + ":" + "\t\t");
        output.append(getDeleteFile());
        output.append("\n");
        output.append(BACKUP_OPTIONS + ":" + "\t\t");
        output.append(getBackupOptions());
        output.append("\n");

        return output.toString();
    }
    /**
     * Reset all fields of this row to their invalid values
     */
    public void clear(){
        // Integer.MIN_VALUE and DBConstants.INVALID_STRING_VALUE mark a field as unset, so a
        // cleared row can be told apart from one whose id is 0.
        m_BackupId = Integer.MIN_VALUE;
        m_BackupType = DBConstants.INVALID_STRING_VALUE;
        m_DeleteFile = DBConstants.INVALID_STRING_VALUE;
        m_BackupOptions = DBConstants.INVALID_STRING_VALUE;
    }
    /**
     * Return name of this table
     * @return String tablename
     */
    public static String getTablename() {
        return TABLE_NM;
    }
    /**
     * Return a ColumnInfo object describing the column
     * @param colName The column to look up
     * @return ColumnInfo
     */
    public static ColumnInfo getColumnInfo(String colName){
        // Returns null for a name that is not one of the four column constants; a null colName
        // makes Hashtable throw NullPointerException.
        return (ColumnInfo)m_colList.get(colName);
    }
    /**
     * Return a list of the columns in this table
     * @return Hashtable
     */
    public static Hashtable getColumns(){
        // Shallow copy: callers may add or remove keys without touching the shared map, but the
        // ColumnInfo values are the same objects.
        return (Hashtable)m_colList.clone();
    }
}
