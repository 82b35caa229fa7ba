package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Base value object representing a table's row.
 */
public abstract class TAlertEmailTable extends DBTable {

    /**
     * The table name is stored in every ColumnInfo and returned by getTablename().
     */
    protected static final String TABLE_NM = "T_ALERT_EMAIL";

    ///////////////////////////////////////////
    // Metadata Available From This Table
    ///////////////////////////////////////////
    private static Hashtable m_colList = new Hashtable();

    /**
     * mapped from column name to value object member.
     */
    protected int m_AlertId;
    protected String m_Subject;
    protected String m_Text;
    protected String m_Recipients;
    protected String m_QuotaViolator;

    /**
     * column name constant ALERT_ID.
     */
    public static final String ALERT_ID = "ALERT_ID";

    /**
     * column name constant SUBJECT.
     */
    public static final String SUBJECT = "SUBJECT";

    /**
     * column name constant TEXT.
     */
    public static final String TEXT = "TEXT";

    /**
     * column name constant RECIPIENTS.
     */
    public static final String RECIPIENTS = "RECIPIENTS";

    /**
     * column name constant QUOTA_VIOLATOR.
     */
    public static final String QUOTA_VIOLATOR = "QUOTA_VIOLATOR";

    static {
        // Runs once when the class loads. It fills the static map shared by every subclass and
        // instance, keyed by the column-name constants below.
        ColumnInfo colInfo = null;

        /** Metadata for ALERT_ID */
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ALERT_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(ALERT_ID, colInfo);
        /** Metadata for SUBJECT */
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SUBJECT);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(SUBJECT, colInfo);
        /** Metadata for TEXT */
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TEXT);
        // TEXT is registered as LONGVARCHAR, not VARCHAR, so code that binds by this type treats
        // the message body as long character data.
        colInfo.setDataType(java.sql.Types.LONGVARCHAR);
        m_colList.put(TEXT, colInfo);
        /** Metadata for RECIPIENTS */
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RECIPIENTS);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(RECIPIENTS, colInfo);
        /** Metadata for QUOTA_VIOLATOR */
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(QUOTA_VIOLATOR);
        // QUOTA_VIOLATOR is fixed-width CHAR, yet its member is a String. Values read back may
        // carry trailing padding from the database.
        colInfo.setDataType(java.sql.Types.CHAR);
        m_colList.put(QUOTA_VIOLATOR, colInfo);
    }

    /**
     * Returns the value of the 'ALERT_ID' property.
     */
    public int getAlertId() {
        return m_AlertId;
    }

    /**
     * Returns the value of the 'SUBJECT' property.
     */
    public String getSubject() {
        return m_Subject;
    }

    /**
     * Returns the value of the 'TEXT' property.
     */
    public String getText() {
        return m_Text;
    }

    /**
     * Returns the value of the 'RECIPIENTS' property.
     */
    public String getRecipients() {
        return m_Recipients;
    }

    /**
     * Returns the value of the 'QUOTA_VIOLATOR' property.
     */
    public String getQuotaViolator() {
        return m_QuotaViolator;
    }

    /**
     * Sets the value of the 'ALERT_ID' property.
     */
    public void setAlertId(int AlertId) {
        m_AlertId = AlertId;
    }

    /**
     * Sets the value of the 'SUBJECT' property.
     */
    public void setSubject(String Subject) {
        m_Subject = Subject;
    }

    /**
     * Sets the value of the 'TEXT' property.
     */
    public void setText(String Text) {
        m_Text = Text;
    }

    /**
     * Sets the value of the 'RECIPIENTS' property.
     */
    public void setRecipients(String Recipients) {
        m_Recipients = Recipients;
    }

    /**
     * Sets the value of the 'QUOTA_VIOLATOR' property.
     */
    public void setQuotaViolator(String QuotaViolator) {
        m_QuotaViolator = QuotaViolator;
    }

    /**
     * return a string representation of this object's property values.
     */
    @Override
    public String toString() {
        // Each line is "NAME:\t\tvalue" and ends with a newline. A null field prints as the text
        // "null", and a cleared id prints as -2147483648.
        StringBuffer output = new StringBuffer();
        output.append(ALERT_ID);
        output.append(":\t\t");
        output.append(getAlertId());
        output.append("\n");
        output.append(SUBJECT);
        output.append(":\t\t");
        output.append(getSubject());
        output.append("\n");
        output.append(TEXT);
        output.append(":\t\t");
        output.append(getText());
        output.append("\n");
        output.append(RECIPIENTS);
        output.append(":\t\t");
        output.append(getRecipients());
        output.append("\n");
        output.append(QUOTA_VIOLATOR);
        output.append(":\t\t");
        output.append(getQuotaViolator());
        output.append("\n");
        return (output.toString());
    }

    /**
     * clear all values of this object.
     */
    public void clear() {
        // Integer.MIN_VALUE marks the id as unset, because an int has no null. Code that reads a
        // cleared row must test for this value rather than for 0.
        m_AlertId = Integer.MIN_VALUE;
        // The string fields get the same "invalid" marker rather than null, so a cleared row can
        // be told apart from a column that really held null.
        m_Subject = DBConstants.INVALID_STRING_VALUE;
        m_Text = DBConstants.INVALID_STRING_VALUE;
        m_Recipients = DBConstants.INVALID_STRING_VALUE;
        m_QuotaViolator = DBConstants.INVALID_STRING_VALUE;
    }

    /**
     * Return this table's name
     */
    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Return a column's metadata given its name
     */
    public static ColumnInfo getColumnInfo(String colName) {
        // Lookup is by exact key, so the name must match a constant such as ALERT_ID in the same
        // case. An unknown name gives null, and a null name makes Hashtable throw
        // NullPointerException.
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Return all of this table's columns metadata
     */
    public static Hashtable getColumns() {
        // Returns a shallow copy, so adding or removing entries in the result leaves the shared
        // column map untouched. The ColumnInfo objects inside are the same instances, so changing
        // one changes it for every caller.
        return (Hashtable) m_colList.clone();
    }

} // end TAlertEmailTable
