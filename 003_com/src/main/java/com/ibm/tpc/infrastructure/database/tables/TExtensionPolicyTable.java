package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
* This is the abstract superclass of a table.
* It provides access to the fields.
*/
public abstract class TExtensionPolicyTable extends DBTable
{
    // The name of the database table that contains this entry.
    protected static final String TABLE_NM =
        "T_EXTENSION_POLICY";

    /**
     * Column metadata for every field, keyed by the column-name constants below. It is filled once
     * in the static initializer and only read after that, so getColumnInfo and getColumns need no
     * locking of their own beyond what Hashtable gives.
     */
    private static Hashtable m_colList = new Hashtable();

    // The data elements for the fields
    protected int m_PolicyId;
    /**
     * The string fields are declared CHAR in the column map, so values read back may carry the
     * padding of a fixed-width column.
     */
    protected String m_ProvisionLun;
    protected String m_ProvisionScope;
    protected String m_ModelFsLun;
    protected int m_ExtendAmt;
    protected String m_ExtendAmtUnit;
    protected String m_ExtendAmtType;
    protected int m_MaxCapacity;
    protected String m_MaxCapacityUnit;
    protected String m_AssignLun;
    protected int m_AssignLunLimit;
    protected String m_CreateLun;
    protected int m_CreateLunSize;
    protected String m_CreateLunUnit;
    protected String m_AutoExtend;
    protected int m_TriggerAmt;
    protected String m_TriggerAmtUnit;
    protected String m_LogOnly;

    /**
     * These constants serve as the keys of m_colList and as the labels in toString. Their text
     * must equal the database column names.
     */
    public static final String POLICY_ID = "POLICY_ID";
    public static final String PROVISION_LUN = "PROVISION_LUN";
    public static final String PROVISION_SCOPE = "PROVISION_SCOPE";
    public static final String MODEL_FS_LUN = "MODEL_FS_LUN";
    public static final String EXTEND_AMT = "EXTEND_AMT";
    public static final String EXTEND_AMT_UNIT = "EXTEND_AMT_UNIT";
    public static final String EXTEND_AMT_TYPE = "EXTEND_AMT_TYPE";
    public static final String MAX_CAPACITY = "MAX_CAPACITY";
    public static final String MAX_CAPACITY_UNIT = "MAX_CAPACITY_UNIT";
    public static final String ASSIGN_LUN = "ASSIGN_LUN";
    public static final String ASSIGN_LUN_LIMIT = "ASSIGN_LUN_LIMIT";
    public static final String CREATE_LUN = "CREATE_LUN";
    public static final String CREATE_LUN_SIZE = "CREATE_LUN_SIZE";
    public static final String CREATE_LUN_UNIT = "CREATE_LUN_UNIT";
    public static final String AUTO_EXTEND = "AUTO_EXTEND";
    public static final String TRIGGER_AMT = "TRIGGER_AMT";
    public static final String TRIGGER_AMT_UNIT = "TRIGGER_AMT_UNIT";
    public static final String LOG_ONLY = "LOG_ONLY";

    // Construct the colList
    static
    {
        // The POLICY_ID field
        ColumnInfo colInfo = new ColumnInfo();
        // This repeats the literal instead of using TABLE_NM, so renaming the table means changing
        // it here and in every block below.
        colInfo.setTableName("T_EXTENSION_POLICY");
        colInfo.setName(POLICY_ID);  // name

        // The data type codes are java.sql.Types values: 4 is INTEGER and 1 is CHAR. They must
        // agree with the Java field type, int for 4 and String for 1, for the reads and writes
        // built from this map.
        colInfo.setDataType(4);  //Types.INTEGER
        m_colList.put(POLICY_ID, colInfo);

        // The PROVISION_LUN field
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_EXTENSION_POLICY");
        colInfo.setName(PROVISION_LUN);  // name

        colInfo.setDataType(1);  //Types.CHAR
        m_colList.put(PROVISION_LUN, colInfo);

        // The PROVISION_SCOPE field
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_EXTENSION_POLICY");
        colInfo.setName(PROVISION_SCOPE);  // name

        colInfo.setDataType(1);  //Types.CHAR
        m_colList.put(PROVISION_SCOPE, colInfo);

        // The MODEL_FS_LUN field
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_EXTENSION_POLICY");
        colInfo.setName(MODEL_FS_LUN);  // name

        colInfo.setDataType(1);  //Types.CHAR
        m_colList.put(MODEL_FS_LUN, colInfo);

        // The EXTEND_AMT field
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_EXTENSION_POLICY");
        colInfo.setName(EXTEND_AMT);  // name

        colInfo.setDataType(4);  //Types.INTEGER
        m_colList.put(EXTEND_AMT, colInfo);

        // The EXTEND_AMT_UNIT field
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_EXTENSION_POLICY");
        colInfo.setName(EXTEND_AMT_UNIT);  // name

        colInfo.setDataType(1);  //Types.CHAR
        m_colList.put(EXTEND_AMT_UNIT, colInfo);

        // The EXTEND_AMT_TYPE field
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_EXTENSION_POLICY");
        colInfo.setName(EXTEND_AMT_TYPE);  // name

        colInfo.setDataType(1);  //Types.CHAR
        m_colList.put(EXTEND_AMT_TYPE, colInfo);

        // The MAX_CAPACITY field
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_EXTENSION_POLICY");
        colInfo.setName(MAX_CAPACITY);  // name

        colInfo.setDataType(4);  //Types.INTEGER
        m_colList.put(MAX_CAPACITY, colInfo);

        // The MAX_CAPACITY_UNIT field
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_EXTENSION_POLICY");
        colInfo.setName(MAX_CAPACITY_UNIT);  // name

        colInfo.setDataType(1);  //Types.CHAR
        m_colList.put(MAX_CAPACITY_UNIT, colInfo);

        // The ASSIGN_LUN field
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_EXTENSION_POLICY");
        colInfo.setName(ASSIGN_LUN);  // name

        colInfo.setDataType(1);  //Types.CHAR
        m_colList.put(ASSIGN_LUN, colInfo);

        // The ASSIGN_LUN_LIMIT field
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_EXTENSION_POLICY");
        colInfo.setName(ASSIGN_LUN_LIMIT);  // name

        colInfo.setDataType(4);  //Types.INTEGER
        m_colList.put(ASSIGN_LUN_LIMIT, colInfo);

        // The CREATE_LUN field
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_EXTENSION_POLICY");
        colInfo.setName(CREATE_LUN);  // name

        colInfo.setDataType(1);  //Types.CHAR
        m_colList.put(CREATE_LUN, colInfo);

        // The CREATE_LUN_SIZE field
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_EXTENSION_POLICY");
        colInfo.setName(CREATE_LUN_SIZE);  // name

        colInfo.setDataType(4);  //Types.INTEGER
        m_colList.put(CREATE_LUN_SIZE, colInfo);

        // The CREATE_LUN_UNIT field
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_EXTENSION_POLICY");
        colInfo.setName(CREATE_LUN_UNIT);  // name

        colInfo.setDataType(1);  //Types.CHAR
        m_colList.put(CREATE_LUN_UNIT, colInfo);

        // The AUTO_EXTEND field
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_EXTENSION_POLICY");
        colInfo.setName(AUTO_EXTEND);  // name

        colInfo.setDataType(1);  //Types.CHAR
        m_colList.put(AUTO_EXTEND, colInfo);

        // The TRIGGER_AMT field
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_EXTENSION_POLICY");
        colInfo.setName(TRIGGER_AMT);  // name

        colInfo.setDataType(4);  //Types.INTEGER
        m_colList.put(TRIGGER_AMT, colInfo);

        // The TRIGGER_AMT_UNIT field
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_EXTENSION_POLICY");
        colInfo.setName(TRIGGER_AMT_UNIT);  // name

        colInfo.setDataType(1);  //Types.CHAR
        m_colList.put(TRIGGER_AMT_UNIT, colInfo);

        // The LOG_ONLY field
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_EXTENSION_POLICY");
        colInfo.setName(LOG_ONLY);  // name

        colInfo.setDataType(1);  //Types.CHAR
        m_colList.put(LOG_ONLY, colInfo);

    }

    /**
     * Returns the POLICY_ID value.
     */
    public int getPolicyId()
    {
        // After clear() this returns Integer.MIN_VALUE until a value is set.
        return m_PolicyId;
    }

    /**
     * Returns the PROVISION_LUN value.
     */
    public String getProvisionLun()
    {
        return m_ProvisionLun;
    }

    /**
     * Returns the PROVISION_SCOPE value.
     */
    public String getProvisionScope()
    {
        return m_ProvisionScope;
    }

    /**
     * Returns the MODEL_FS_LUN value.
     */
    public String getModelFsLun()
    {
        return m_ModelFsLun;
    }

    /**
     * Returns the EXTEND_AMT value.
     */
    public int getExtendAmt()
    {
        return m_ExtendAmt;
    }

    /**
     * Returns the EXTEND_AMT_UNIT value.
     */
    public String getExtendAmtUnit()
    {
        return m_ExtendAmtUnit;
    }

    /**
     * Returns the EXTEND_AMT_TYPE value.
     */
    public String getExtendAmtType()
    {
        return m_ExtendAmtType;
    }

    /**
     * Returns the MAX_CAPACITY value.
     */
    public int getMaxCapacity()
    {
        return m_MaxCapacity;
    }

    /**
     * Returns the MAX_CAPACITY_UNIT value.
     */
    public String getMaxCapacityUnit()
    {
        return m_MaxCapacityUnit;
    }

    /**
     * Returns the ASSIGN_LUN value.
     */
    public String getAssignLun()
    {
        return m_AssignLun;
    }

    /**
     * Returns the ASSIGN_LUN_LIMIT value.
     */
    public int getAssignLunLimit()
    {
        return m_AssignLunLimit;
    }

    /**
     * Returns the CREATE_LUN value.
     */
    public String getCreateLun()
    {
        return m_CreateLun;
    }

    /**
     * Returns the CREATE_LUN_SIZE value.
     */
    public int getCreateLunSize()
    {
        return m_CreateLunSize;
    }

    /**
     * Returns the CREATE_LUN_UNIT value.
     */
    public String getCreateLunUnit()
    {
        return m_CreateLunUnit;
    }

    /**
     * Returns the AUTO_EXTEND value.
     */
    public String getAutoExtend()
    {
        return m_AutoExtend;
    }

    /**
     * Returns the TRIGGER_AMT value.
     */
    public int getTriggerAmt()
    {
        return m_TriggerAmt;
    }

    /**
     * Returns the TRIGGER_AMT_UNIT value.
     */
    public String getTriggerAmtUnit()
    {
        return m_TriggerAmtUnit;
    }

    /**
     * Returns the LOG_ONLY value.
     */
    public String getLogOnly()
    {
        return m_LogOnly;
    }

    /**
     * Sets the POLICY_ID value.
     */
    public void setPolicyId(int PolicyId)
    {
        // The setters store the value as given, with no range or null check. A null string or a
        // MIN_VALUE int passed here cannot be told apart from a cleared field.
        m_PolicyId = PolicyId;
    }

    /**
     * Sets the PROVISION_LUN value.
     */
    public void setProvisionLun(String ProvisionLun)
    {
        m_ProvisionLun = ProvisionLun;
    }

    /**
     * Sets the PROVISION_SCOPE value.
     */
    public void setProvisionScope(String ProvisionScope)
    {
        m_ProvisionScope = ProvisionScope;
    }

    /**
     * Sets the MODEL_FS_LUN value.
     */
    public void setModelFsLun(String ModelFsLun)
    {
        m_ModelFsLun = ModelFsLun;
    }

    /**
     * Sets the EXTEND_AMT value.
     */
    public void setExtendAmt(int ExtendAmt)
    {
        m_ExtendAmt = ExtendAmt;
    }

    /**
     * Sets the EXTEND_AMT_UNIT value.
     */
    public void setExtendAmtUnit(String ExtendAmtUnit)
    {
        m_ExtendAmtUnit = ExtendAmtUnit;
    }

    /**
     * Sets the EXTEND_AMT_TYPE value.
     */
    public void setExtendAmtType(String ExtendAmtType)
    {
        m_ExtendAmtType = ExtendAmtType;
    }

    /**
     * Sets the MAX_CAPACITY value.
     */
    public void setMaxCapacity(int MaxCapacity)
    {
        m_MaxCapacity = MaxCapacity;
    }

    /**
     * Sets the MAX_CAPACITY_UNIT value.
     */
    public void setMaxCapacityUnit(String MaxCapacityUnit)
    {
        m_MaxCapacityUnit = MaxCapacityUnit;
    }

    /**
     * Sets the ASSIGN_LUN value.
     */
    public void setAssignLun(String AssignLun)
    {
        m_AssignLun = AssignLun;
    }

    /**
     * Sets the ASSIGN_LUN_LIMIT value.
     */
    public void setAssignLunLimit(int AssignLunLimit)
    {
        m_AssignLunLimit = AssignLunLimit;
    }

    /**
     * Sets the CREATE_LUN value.
     */
    public void setCreateLun(String CreateLun)
    {
        m_CreateLun = CreateLun;
    }

    /**
     * Sets the CREATE_LUN_SIZE value.
     */
    public void setCreateLunSize(int CreateLunSize)
    {
        m_CreateLunSize = CreateLunSize;
    }

    /**
     * Sets the CREATE_LUN_UNIT value.
     */
    public void setCreateLunUnit(String CreateLunUnit)
    {
        m_CreateLunUnit = CreateLunUnit;
    }

    /**
     * Sets the AUTO_EXTEND value.
     */
    public void setAutoExtend(String AutoExtend)
    {
        m_AutoExtend = AutoExtend;
    }

    /**
     * Sets the TRIGGER_AMT value.
     */
    public void setTriggerAmt(int TriggerAmt)
    {
        m_TriggerAmt = TriggerAmt;
    }

    /**
     * Sets the TRIGGER_AMT_UNIT value.
     */
    public void setTriggerAmtUnit(String TriggerAmtUnit)
    {
        m_TriggerAmtUnit = TriggerAmtUnit;
    }

    /**
     * Sets the LOG_ONLY value.
     */
    public void setLogOnly(String LogOnly)
    {
        m_LogOnly = LogOnly;
    }

    /**
     * Overrides the toString method.
     *
     * @return  a string representation of the contents of this entry
     */
    @Override
    public String toString()
    {
        // Builds one "NAME:<tab><tab>value" line per column, in declaration order. A null String
        // field prints as "null", and a cleared int prints as -2147483648.
        StringBuffer output = new StringBuffer();
        output.append(POLICY_ID + ":\t\t");
        output.append(getPolicyId());
        output.append("\n");
        output.append(PROVISION_LUN + ":\t\t");
        output.append(getProvisionLun());
        output.append("\n");
        output.append(PROVISION_SCOPE + ":\t\t");
        output.append(getProvisionScope());
        output.append("\n");
        output.append(MODEL_FS_LUN + ":\t\t");
        output.append(getModelFsLun());
        output.append("\n");
        output.append(EXTEND_AMT + ":\t\t");
        output.append(getExtendAmt());
        output.append("\n");
        output.append(EXTEND_AMT_UNIT + ":\t\t");
        output.append(getExtendAmtUnit());
        output.append("\n");
        output.append(EXTEND_AMT_TYPE + ":\t\t");
        output.append(getExtendAmtType());
        output.append("\n");
        output.append(MAX_CAPACITY + ":\t\t");
        output.append(getMaxCapacity());
        output.append("\n");
        output.append(MAX_CAPACITY_UNIT + ":\t\t");
        output.append(getMaxCapacityUnit());
        output.append("\n");
        output.append(ASSIGN_LUN + ":\t\t");
        output.append(getAssignLun());
        output.append("\n");
        output.append(ASSIGN_LUN_LIMIT + ":\t\t");
        output.append(getAssignLunLimit());
        output.append("\n");
        output.append(CREATE_LUN + ":\t\t");
        output.append(getCreateLun());
        output.append("\n");
        output.append(CREATE_LUN_SIZE + ":\t\t");
        output.append(getCreateLunSize());
        output.append("\n");
        output.append(CREATE_LUN_UNIT + ":\t\t");
        output.append(getCreateLunUnit());
        output.append("\n");
        output.append(AUTO_EXTEND + ":\t\t");
        output.append(getAutoExtend());
        output.append("\n");
        output.append(TRIGGER_AMT + ":\t\t");
        output.append(getTriggerAmt());
        output.append("\n");
        output.append(TRIGGER_AMT_UNIT + ":\t\t");
        output.append(getTriggerAmtUnit());
        output.append("\n");
        output.append(LOG_ONLY + ":\t\t");
        output.append(getLogOnly());
        output.append("\n");
        return output.toString();
    }

    /**
     * Resets every field to a sentinel rather than to zero or null. Integer columns get
     * Integer.MIN_VALUE and string columns get DBConstants.INVALID_STRING_VALUE, so a legitimate
     * stored 0 or empty value can still be told apart from "never set". A field added to this
     * class must also be reset here, or it keeps the value from the previous row.
     */
    public void clear()
    {
        // Integer.MIN_VALUE is the "no value" marker for int columns, so it cannot also be used as
        // a real POLICY_ID, EXTEND_AMT, MAX_CAPACITY, ASSIGN_LUN_LIMIT, CREATE_LUN_SIZE or
        // TRIGGER_AMT.
        m_PolicyId = Integer.MIN_VALUE;
        m_ProvisionLun = DBConstants.INVALID_STRING_VALUE;
        m_ProvisionScope = DBConstants.INVALID_STRING_VALUE;
        m_ModelFsLun = DBConstants.INVALID_STRING_VALUE;
        m_ExtendAmt = Integer.MIN_VALUE;
        m_ExtendAmtUnit = DBConstants.INVALID_STRING_VALUE;
        m_ExtendAmtType = DBConstants.INVALID_STRING_VALUE;
        m_MaxCapacity = Integer.MIN_VALUE;
        m_MaxCapacityUnit = DBConstants.INVALID_STRING_VALUE;
        m_AssignLun = DBConstants.INVALID_STRING_VALUE;
        m_AssignLunLimit = Integer.MIN_VALUE;
        m_CreateLun = DBConstants.INVALID_STRING_VALUE;
        m_CreateLunSize = Integer.MIN_VALUE;
        m_CreateLunUnit = DBConstants.INVALID_STRING_VALUE;
        m_AutoExtend = DBConstants.INVALID_STRING_VALUE;
        m_TriggerAmt = Integer.MIN_VALUE;
        m_TriggerAmtUnit = DBConstants.INVALID_STRING_VALUE;
        m_LogOnly = DBConstants.INVALID_STRING_VALUE;
    }

    /**
     * This method returns the name of the database table that contains this entry.
     *
     * @return  The name of the table.
     */
    public static String getTablename()
    {
        // This returns the same name that each ColumnInfo in m_colList records as its table name.
        return TABLE_NM;
    }

    /**
     * This static method returns the ColumnInfo for a given column name.
     *
     * @param colName  Gets the Column Information for the ColumnName.
     *
     * @return ColumnInfo containing information about the column.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Lookup is by exact column name, so the key must match one of the constants above in case
        // and spelling. Any other name, including one from a different table, gets null; a null
        // name makes Hashtable throw NullPointerException.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Returns a shallow clone, so callers may add or remove entries without touching the shared
     * map. The ColumnInfo objects inside are the same instances, so changing one changes it for
     * every caller.
     */
    public static Hashtable getColumns()
    {
        return (Hashtable)m_colList.clone();
    }
}
