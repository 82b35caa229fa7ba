package com.ibm.tpc.infrastructure.database;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLType;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Hands every java.sql.PreparedStatement call on to the wrapped prepared statement.
 */
public class JDBCWrapperPreparedStatement extends JDBCWrapperStatement implements PreparedStatement
{
    /**
     * Every method below casts the inherited statement field to PreparedStatement. If that field
     * ever held a plain Statement, each call would throw ClassCastException.
     */
    protected JDBCWrapperPreparedStatement(PreparedStatement preparedStatement) throws SQLException
    {
        super(preparedStatement);
    }

    /**
     * Adds the current parameter values as one batch entry. The values stay set afterwards, so the
     * next entry only needs the parameters that change.
     */
    @Override
    public void addBatch() throws SQLException
    {
        ((PreparedStatement) statement).addBatch();
    }

    /**
     * Clears all values at once. Without it, values set for an earlier execution stay in force for
     * the next one.
     */
    @Override
    public void clearParameters() throws SQLException
    {
        ((PreparedStatement) statement).clearParameters();
    }

    /**
     * True means the first result is a ResultSet. False means an update count or no result at all.
     */
    @Override
    public boolean execute() throws SQLException
    {
        return ((PreparedStatement) statement).execute();
    }

    /**
     * Use this for counts above Integer.MAX_VALUE (2,147,483,647). A count of 3,000,000,000 rows,
     * for example, cannot come back as executeUpdate's int.
     */
    @Override
    public long executeLargeUpdate() throws SQLException
    {
        return ((PreparedStatement) statement).executeLargeUpdate();
    }

    /**
     * The result set is returned bare, not as a JDBCWrapperResultSet, so this method does not put
     * it under the leak tracker.
     */
    @Override
    public ResultSet executeQuery() throws SQLException
    {
        return ((PreparedStatement) statement).executeQuery();
    }

    @Override
    public int executeUpdate() throws SQLException
    {
        return ((PreparedStatement) statement).executeUpdate();
    }

    /**
     * May return null when the driver cannot describe the columns before the statement runs.
     */
    @Override
    public ResultSetMetaData getMetaData() throws SQLException
    {
        return ((PreparedStatement) statement).getMetaData();
    }

    @Override
    public ParameterMetaData getParameterMetaData() throws SQLException
    {
        return ((PreparedStatement) statement).getParameterMetaData();
    }

    /**
     * Parameter indexes start at 1. In "WHERE a = ? AND b = ?", b is index 2. This holds for every
     * setter here.
     */
    @Override
    public void setArray(int parameterIndex, Array array1) throws SQLException
    {
        ((PreparedStatement) statement).setArray(parameterIndex, array1);
    }

    /**
     * Without a length, the driver reads to end of stream whenever it needs the data. The stream
     * must therefore stay open until the statement runs.
     */
    @Override
    public void setAsciiStream(int parameterIndex, InputStream inputStream1) throws SQLException
    {
        ((PreparedStatement) statement).setAsciiStream(parameterIndex, inputStream1);
    }

    /**
     * The int and long length overloads differ only in range. A length above 2,147,483,647 needs
     * the long one.
     */
    @Override
    public void setAsciiStream(int parameterIndex, InputStream inputStream1, int value2) throws SQLException
    {
        ((PreparedStatement) statement).setAsciiStream(parameterIndex, inputStream1, value2);
    }

    @Override
    public void setAsciiStream(int parameterIndex, InputStream inputStream1, long length2) throws SQLException
    {
        ((PreparedStatement) statement).setAsciiStream(parameterIndex, inputStream1, length2);
    }

    @Override
    public void setBigDecimal(int parameterIndex, BigDecimal bigDecimal1) throws SQLException
    {
        ((PreparedStatement) statement).setBigDecimal(parameterIndex, bigDecimal1);
    }

    @Override
    public void setBinaryStream(int parameterIndex, InputStream inputStream1) throws SQLException
    {
        ((PreparedStatement) statement).setBinaryStream(parameterIndex, inputStream1);
    }

    @Override
    public void setBinaryStream(int parameterIndex, InputStream inputStream1, int value2) throws SQLException
    {
        ((PreparedStatement) statement).setBinaryStream(parameterIndex, inputStream1, value2);
    }

    @Override
    public void setBinaryStream(int parameterIndex, InputStream inputStream1, long length2) throws SQLException
    {
        ((PreparedStatement) statement).setBinaryStream(parameterIndex, inputStream1, length2);
    }

    /**
     * With a length, the stream must hold exactly that many bytes, or the driver throws
     * SQLException when the statement runs.
     */
    @Override
    public void setBlob(int parameterIndex, InputStream inputStream1) throws SQLException
    {
        ((PreparedStatement) statement).setBlob(parameterIndex, inputStream1);
    }

    @Override
    public void setBlob(int parameterIndex, InputStream inputStream1, long length2) throws SQLException
    {
        ((PreparedStatement) statement).setBlob(parameterIndex, inputStream1, length2);
    }

    @Override
    public void setBlob(int parameterIndex, Blob blob1) throws SQLException
    {
        ((PreparedStatement) statement).setBlob(parameterIndex, blob1);
    }

    @Override
    public void setBoolean(int parameterIndex, boolean boolean1) throws SQLException
    {
        ((PreparedStatement) statement).setBoolean(parameterIndex, boolean1);
    }

    @Override
    public void setByte(int parameterIndex, byte byte1) throws SQLException
    {
        ((PreparedStatement) statement).setByte(parameterIndex, byte1);
    }

    @Override
    public void setBytes(int parameterIndex, byte[] bytes1) throws SQLException
    {
        ((PreparedStatement) statement).setBytes(parameterIndex, bytes1);
    }

    /**
     * Length overloads for readers count characters, not bytes. The stream must stay open until
     * execution, as for the byte streams.
     */
    @Override
    public void setCharacterStream(int parameterIndex, Reader reader1) throws SQLException
    {
        ((PreparedStatement) statement).setCharacterStream(parameterIndex, reader1);
    }

    @Override
    public void setCharacterStream(int parameterIndex, Reader reader1, int value2) throws SQLException
    {
        ((PreparedStatement) statement).setCharacterStream(parameterIndex, reader1, value2);
    }

    @Override
    public void setCharacterStream(int parameterIndex, Reader reader1, long length2) throws SQLException
    {
        ((PreparedStatement) statement).setCharacterStream(parameterIndex, reader1, length2);
    }

    @Override
    public void setClob(int parameterIndex, Reader reader1) throws SQLException
    {
        ((PreparedStatement) statement).setClob(parameterIndex, reader1);
    }

    /**
     * The reader must supply exactly the given number of characters, or execution fails with
     * SQLException.
     */
    @Override
    public void setClob(int parameterIndex, Reader reader1, long length2) throws SQLException
    {
        ((PreparedStatement) statement).setClob(parameterIndex, reader1, length2);
    }

    @Override
    public void setClob(int parameterIndex, Clob clob1) throws SQLException
    {
        ((PreparedStatement) statement).setClob(parameterIndex, clob1);
    }

    /**
     * Without a Calendar, the driver builds the value in the JVM's default time zone. The Calendar
     * overloads use that calendar's zone instead. The same applies to setTime and setTimestamp.
     */
    @Override
    public void setDate(int parameterIndex, Date date1) throws SQLException
    {
        ((PreparedStatement) statement).setDate(parameterIndex, date1);
    }

    @Override
    public void setDate(int parameterIndex, Date date1, Calendar calendar2) throws SQLException
    {
        ((PreparedStatement) statement).setDate(parameterIndex, date1, calendar2);
    }

    @Override
    public void setDouble(int parameterIndex, double double1) throws SQLException
    {
        ((PreparedStatement) statement).setDouble(parameterIndex, double1);
    }

    @Override
    public void setFloat(int parameterIndex, float float1) throws SQLException
    {
        ((PreparedStatement) statement).setFloat(parameterIndex, float1);
    }

    @Override
    public void setInt(int parameterIndex, int value1) throws SQLException
    {
        ((PreparedStatement) statement).setInt(parameterIndex, value1);
    }

    @Override
    public void setLong(int parameterIndex, long length1) throws SQLException
    {
        ((PreparedStatement) statement).setLong(parameterIndex, length1);
    }

    @Override
    public void setNCharacterStream(int parameterIndex, Reader reader1) throws SQLException
    {
        ((PreparedStatement) statement).setNCharacterStream(parameterIndex, reader1);
    }

    @Override
    public void setNCharacterStream(int parameterIndex, Reader reader1, long length2) throws SQLException
    {
        ((PreparedStatement) statement).setNCharacterStream(parameterIndex, reader1, length2);
    }

    @Override
    public void setNClob(int parameterIndex, Reader reader1) throws SQLException
    {
        ((PreparedStatement) statement).setNClob(parameterIndex, reader1);
    }

    @Override
    public void setNClob(int parameterIndex, Reader reader1, long length2) throws SQLException
    {
        ((PreparedStatement) statement).setNClob(parameterIndex, reader1, length2);
    }

    @Override
    public void setNClob(int parameterIndex, NClob nClob1) throws SQLException
    {
        ((PreparedStatement) statement).setNClob(parameterIndex, nClob1);
    }

    @Override
    public void setNString(int parameterIndex, String string1) throws SQLException
    {
        ((PreparedStatement) statement).setNString(parameterIndex, string1);
    }

    /**
     * java.sql requires the parameter's SQL type to go with a NULL value.
     */
    @Override
    public void setNull(int parameterIndex, int value1) throws SQLException
    {
        ((PreparedStatement) statement).setNull(parameterIndex, value1);
    }

    /**
     * The type name only matters for user-defined and REF parameters. Drivers ignore it for other
     * types.
     */
    @Override
    public void setNull(int parameterIndex, int value1, String string2) throws SQLException
    {
        ((PreparedStatement) statement).setNull(parameterIndex, value1, string2);
    }

    /**
     * The driver picks the SQL type from the object's Java class. A class it cannot map raises
     * SQLException.
     */
    @Override
    public void setObject(int parameterIndex, Object object1) throws SQLException
    {
        ((PreparedStatement) statement).setObject(parameterIndex, object1);
    }

    @Override
    public void setObject(int parameterIndex, Object object1, int value2) throws SQLException
    {
        ((PreparedStatement) statement).setObject(parameterIndex, object1, value2);
    }

    @Override
    public void setObject(int parameterIndex, Object object1, int value2, int value3) throws SQLException
    {
        ((PreparedStatement) statement).setObject(parameterIndex, object1, value2, value3);
    }

    @Override
    public void setObject(int parameterIndex, Object object1, SQLType sQLType2) throws SQLException
    {
        ((PreparedStatement) statement).setObject(parameterIndex, object1, sQLType2);
    }

    @Override
    public void setObject(int parameterIndex, Object object1, SQLType sQLType2, int value3) throws SQLException
    {
        ((PreparedStatement) statement).setObject(parameterIndex, object1, sQLType2, value3);
    }

    @Override
    public void setRef(int parameterIndex, Ref ref1) throws SQLException
    {
        ((PreparedStatement) statement).setRef(parameterIndex, ref1);
    }

    @Override
    public void setRowId(int parameterIndex, RowId rowId1) throws SQLException
    {
        ((PreparedStatement) statement).setRowId(parameterIndex, rowId1);
    }

    @Override
    public void setSQLXML(int parameterIndex, SQLXML sQLXML1) throws SQLException
    {
        ((PreparedStatement) statement).setSQLXML(parameterIndex, sQLXML1);
    }

    @Override
    public void setShort(int parameterIndex, short short1) throws SQLException
    {
        ((PreparedStatement) statement).setShort(parameterIndex, short1);
    }

    @Override
    public void setString(int parameterIndex, String string1) throws SQLException
    {
        ((PreparedStatement) statement).setString(parameterIndex, string1);
    }

    @Override
    public void setTime(int parameterIndex, Time time1) throws SQLException
    {
        ((PreparedStatement) statement).setTime(parameterIndex, time1);
    }

    @Override
    public void setTime(int parameterIndex, Time time1, Calendar calendar2) throws SQLException
    {
        ((PreparedStatement) statement).setTime(parameterIndex, time1, calendar2);
    }

    @Override
    public void setTimestamp(int parameterIndex, Timestamp timestamp1) throws SQLException
    {
        ((PreparedStatement) statement).setTimestamp(parameterIndex, timestamp1);
    }

    @Override
    public void setTimestamp(int parameterIndex, Timestamp timestamp1, Calendar calendar2) throws SQLException
    {
        ((PreparedStatement) statement).setTimestamp(parameterIndex, timestamp1, calendar2);
    }

    @Override
    public void setURL(int parameterIndex, URL uRL1) throws SQLException
    {
        ((PreparedStatement) statement).setURL(parameterIndex, uRL1);
    }

    /**
     * Deprecated in java.sql and forwarded only because PreparedStatement still declares it.
     * Drivers that lack it throw SQLFeatureNotSupportedException.
     */
    @Override
    public void setUnicodeStream(int parameterIndex, InputStream inputStream1, int value2) throws SQLException
    {
        ((PreparedStatement) statement).setUnicodeStream(parameterIndex, inputStream1, value2);
    }
}
