/*
 * Turns a DBResultSet into one XML string: a q_res element holds a t_head section with the column
 * count and one c element of JDBC metadata per column, followed by a data section with one row
 * element per result row. getResultXML drives the whole walk, writing through a SimpleXMLBuilder
 * bound to the same StringWriter whose content it returns. Column names are worked out while the
 * metadata is written and then reused for every row value's name attribute, so the head must be
 * written before the rows. The writer is never reset, so a second call on the same instance
 * returns the earlier document followed by the new one.
 */
package com.ibm.tpc.srvmon.util;

import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.io.StringWriter;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class RS2XML
{
    private DBResultSet cResultSet;             // the rs that will be converted to XML

    private ResultSetMetaData cMetaData;        // metadata of result set

    private SimpleXMLBuilder cBuilder;          // SimpleXMLBuilder for doing the work

    private StringWriter cWriter = new StringWriter(); //object for target output

    private int cColumnCount;                   // number of columns in result set

    private String[] cColumnNames;              // names of columns

    /**
     * Attribute-name list for the name attribute that every c element carries, both in the head
     * and in rows.
     */
    private static String[] ARRAY_COLUMN_NAME = { "name" };
    
    public RS2XML()
    {
        super();
        // The builder writes into cWriter, the same buffer that receives the XML declaration
        // directly and that getResultXML returns.
        cBuilder = new SimpleXMLBuilder(cWriter);
    }

    public RS2XML(String pNameSpace)
    {
        super();
        cBuilder = new SimpleXMLBuilder(cWriter, " ", pNameSpace);
    }

    public String getResultXML(DBResultSet pResultSet)
            throws SQLException
    {
        cResultSet = pResultSet;
        // The rows of pResultSet are consumed by calling next until it returns false, so the
        // result set is exhausted afterwards.
        cMetaData = cResultSet.getMetaData();
        // open xml document
        cWriter.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");

        // open result table
        cBuilder.open("q_res");

        // open table head
        cBuilder.open("t_head");

        // write column meta data
        writeTableMetaData();

        // open config section
        cBuilder.open("cs");

        // write all columns configs
        for (int i = 1; i <= cColumnCount; i++)
        {
            // JDBC column indices start at 1; writeTableMetaData must already have set
            // cColumnCount and sized cColumnNames.
            writeColumnMetaData(i);
        }

        // close table config
        cBuilder.close("cs");

        // close table head
        cBuilder.close("t_head");

        // open table data
        cBuilder.open("data");

        // write all rows
        while (cResultSet.next())
        {
            writeRowData();
        }

        // close table data
        cBuilder.close("data");

        // close result table
        cBuilder.close("q_res");

        // Returns the whole buffer content, not just the output of this call.
        return cWriter.toString();
    }

    public void close()
    {
        // close everything
        cBuilder.closeAll();
    }

    private void writeTableMetaData()
            throws SQLException
    {
        // Sets the count and allocates the name array that writeColumnMetaData fills and
        // writeRowData reads.
        cColumnCount = cMetaData.getColumnCount();
        cColumnNames = new String[cColumnCount];

        cBuilder.element("cc", Integer.toString(cColumnCount));
    }

    private void writeColumnMetaData(int index)
            throws SQLException
    {
        String name = cMetaData.getColumnName(index);

        // column names starting with digits get a prefix
        if (name.matches("[\\d]+[\\w]*"))
            name = "QS" + name;

        // The name is stored after any prefix is added, so row values carry the same name as their
        // head entry; for example, 9X is stored as QS9X.
        cColumnNames[index - 1] = name;
        cBuilder.open("c", ARRAY_COLUMN_NAME, new String[]
        { name });

        writeColumnLabel(index);
        writeColumnTableName(index);
        writeColumnDisplaySize(index);
        writeColumnType(index);
        writeColumnTypeName(index);
        writeColumnPrecision(index);
        writeColumnScale(index);
        writeColumnAutoIncrement(index);
        writeColumnCaseSensitive(index);
        writeColumnCurrency(index);
        writeColumnNullable(index);
        writeColumnSigned(index);

        cBuilder.close("c");
    }

    private void writeRowData()
            throws SQLException
    {
        cBuilder.open("row");

        String tmpString = null;
        String[] mColNames = new String[1];

        for (int i = 1; i <= cColumnCount; i++)
        {
            // A SQL NULL is written as the text NULL, so it cannot be told apart from a stored
            // string NULL.
            tmpString = cResultSet.getString(i);
            if (tmpString == null)
                tmpString = "NULL";
            else
            {
                // The ampersand is replaced first so that the & in entities added by the later
                // replacements is not escaped again.
                tmpString = tmpString.replaceAll("&", "&amp;");
                tmpString = tmpString.replaceAll("'", "&apos;");
                tmpString = tmpString.replaceAll("<", "&lt;");
                tmpString = tmpString.replaceAll(">", "&gt;");
                tmpString = tmpString.replaceAll("\"", "&quot;");
            }
            mColNames[0] = cColumnNames[i - 1];
            // The value is trimmed after escaping; one name array is reused for every column of
            // the row.
            cBuilder.element("c", tmpString.trim(), ARRAY_COLUMN_NAME, mColNames);
        }

        cBuilder.close("row");

    }

    private void writeColumnLabel(int index)
            throws SQLException
    {
        String label = cMetaData.getColumnLabel(index);

        cBuilder.element("label", label);

    }

    private void writeColumnTableName(int index)
            throws SQLException
    {
        String tableName = cMetaData.getTableName(index);
        cBuilder.element("t_name", tableName);
    }

    private void writeColumnDisplaySize(int index)
            throws SQLException
    {
        int displaySize = cMetaData.getColumnDisplaySize(index);

        cBuilder.element("d_size", new Integer(displaySize).toString());

    }

    private void writeColumnType(int index)
            throws SQLException
    {
        int columnType = cMetaData.getColumnType(index);

        cBuilder.element("c_type", Integer.toString(columnType));
    }

    private void writeColumnTypeName(int index)
            throws SQLException
    {
        String columnTypeName = cMetaData.getColumnTypeName(index);
        cBuilder.element("ty_name", columnTypeName);
    }

    private void writeColumnPrecision(int index)
            throws SQLException
    {
        int precision = cMetaData.getPrecision(index);

        cBuilder.element("prec", Integer.toString(precision));
    }

    private void writeColumnScale(int index)
            throws SQLException
    {
        int scale = cMetaData.getScale(index);

        cBuilder.element("scale", Integer.toString(scale));
    }

    private void writeColumnAutoIncrement(int index)
            throws SQLException
    {
        boolean columnAutoIncrement = cMetaData.isAutoIncrement(index);

        cBuilder.element("a_increment", new Boolean(columnAutoIncrement).toString());

    }

    private void writeColumnCaseSensitive(int index)
            throws SQLException
    {
        boolean columnCaseSensitive = cMetaData.isCaseSensitive(index);

        cBuilder.element("c_sensitive", new Boolean(columnCaseSensitive).toString());

    }

    private void writeColumnCurrency(int index)
            throws SQLException
    {
        boolean columnCurrency = cMetaData.isCurrency(index);

        cBuilder.element("currency", new Boolean(columnCurrency).toString());
    }

    private void writeColumnNullable(int index)
            throws SQLException
    {
        int columnNullable = cMetaData.isNullable(index);
        String result;
        switch (columnNullable)
        {
            // columnNoNulls maps to false, columnNullable to true, and columnNullableUnknown or
            // any other code to unknown.
            case ResultSetMetaData.columnNoNulls:
                result = "false";
                break;
            case ResultSetMetaData.columnNullable:
                result = "true";
                break;
            default:
                result = "unknown";
        }

        cBuilder.element("nullable", result);
    }

    private void writeColumnSigned(int index)
            throws SQLException
    {
        boolean columnSigned = cMetaData.isSigned(index);
        cBuilder.element("signed", new Boolean(columnSigned).toString());

    }

}
