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
    protected JDBCWrapperPreparedStatement(PreparedStatement preparedStatement) throws SQLException
    {
        super(preparedStatement);
    }

    @Override
    public void addBatch() throws SQLException
    {
        ((PreparedStatement) statement).addBatch();
    }

    @Override
    public void clearParameters() throws SQLException
    {
        ((PreparedStatement) statement).clearParameters();
    }

    @Override
    public boolean execute() throws SQLException
    {
        return ((PreparedStatement) statement).execute();
    }

    @Override
    public long executeLargeUpdate() throws SQLException
    {
        return ((PreparedStatement) statement).executeLargeUpdate();
    }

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

    @Override
    public void setArray(int parameterIndex, Array value) throws SQLException
    {
        ((PreparedStatement) statement).setArray(parameterIndex, value);
    }

    @Override
    public void setAsciiStream(int parameterIndex, InputStream inputStream) throws SQLException
    {
        ((PreparedStatement) statement).setAsciiStream(parameterIndex, inputStream);
    }

    @Override
    public void setAsciiStream(int parameterIndex, InputStream inputStream, int length) throws SQLException
    {
        ((PreparedStatement) statement).setAsciiStream(parameterIndex, inputStream, length);
    }

    @Override
    public void setAsciiStream(int parameterIndex, InputStream inputStream, long length) throws SQLException
    {
        ((PreparedStatement) statement).setAsciiStream(parameterIndex, inputStream, length);
    }

    @Override
    public void setBigDecimal(int parameterIndex, BigDecimal value) throws SQLException
    {
        ((PreparedStatement) statement).setBigDecimal(parameterIndex, value);
    }

    @Override
    public void setBinaryStream(int parameterIndex, InputStream inputStream) throws SQLException
    {
        ((PreparedStatement) statement).setBinaryStream(parameterIndex, inputStream);
    }

    @Override
    public void setBinaryStream(int parameterIndex, InputStream inputStream, int length) throws SQLException
    {
        ((PreparedStatement) statement).setBinaryStream(parameterIndex, inputStream, length);
    }

    @Override
    public void setBinaryStream(int parameterIndex, InputStream inputStream, long length) throws SQLException
    {
        ((PreparedStatement) statement).setBinaryStream(parameterIndex, inputStream, length);
    }

    @Override
    public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException
    {
        ((PreparedStatement) statement).setBlob(parameterIndex, inputStream);
    }

    @Override
    public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException
    {
        ((PreparedStatement) statement).setBlob(parameterIndex, inputStream, length);
    }

    @Override
    public void setBlob(int parameterIndex, Blob value) throws SQLException
    {
        ((PreparedStatement) statement).setBlob(parameterIndex, value);
    }

    @Override
    public void setBoolean(int parameterIndex, boolean value) throws SQLException
    {
        ((PreparedStatement) statement).setBoolean(parameterIndex, value);
    }

    @Override
    public void setByte(int parameterIndex, byte value) throws SQLException
    {
        ((PreparedStatement) statement).setByte(parameterIndex, value);
    }

    @Override
    public void setBytes(int parameterIndex, byte[] value) throws SQLException
    {
        ((PreparedStatement) statement).setBytes(parameterIndex, value);
    }

    @Override
    public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException
    {
        ((PreparedStatement) statement).setCharacterStream(parameterIndex, reader);
    }

    @Override
    public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException
    {
        ((PreparedStatement) statement).setCharacterStream(parameterIndex, reader, length);
    }

    @Override
    public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException
    {
        ((PreparedStatement) statement).setCharacterStream(parameterIndex, reader, length);
    }

    @Override
    public void setClob(int parameterIndex, Reader reader) throws SQLException
    {
        ((PreparedStatement) statement).setClob(parameterIndex, reader);
    }

    @Override
    public void setClob(int parameterIndex, Reader reader, long length) throws SQLException
    {
        ((PreparedStatement) statement).setClob(parameterIndex, reader, length);
    }

    @Override
    public void setClob(int parameterIndex, Clob value) throws SQLException
    {
        ((PreparedStatement) statement).setClob(parameterIndex, value);
    }

    @Override
    public void setDate(int parameterIndex, Date value) throws SQLException
    {
        ((PreparedStatement) statement).setDate(parameterIndex, value);
    }

    @Override
    public void setDate(int parameterIndex, Date value, Calendar cal) throws SQLException
    {
        ((PreparedStatement) statement).setDate(parameterIndex, value, cal);
    }

    @Override
    public void setDouble(int parameterIndex, double value) throws SQLException
    {
        ((PreparedStatement) statement).setDouble(parameterIndex, value);
    }

    @Override
    public void setFloat(int parameterIndex, float value) throws SQLException
    {
        ((PreparedStatement) statement).setFloat(parameterIndex, value);
    }

    @Override
    public void setInt(int parameterIndex, int value) throws SQLException
    {
        ((PreparedStatement) statement).setInt(parameterIndex, value);
    }

    @Override
    public void setLong(int parameterIndex, long value) throws SQLException
    {
        ((PreparedStatement) statement).setLong(parameterIndex, value);
    }

    @Override
    public void setNCharacterStream(int parameterIndex, Reader reader) throws SQLException
    {
        ((PreparedStatement) statement).setNCharacterStream(parameterIndex, reader);
    }

    @Override
    public void setNCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException
    {
        ((PreparedStatement) statement).setNCharacterStream(parameterIndex, reader, length);
    }

    @Override
    public void setNClob(int parameterIndex, Reader reader) throws SQLException
    {
        ((PreparedStatement) statement).setNClob(parameterIndex, reader);
    }

    @Override
    public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException
    {
        ((PreparedStatement) statement).setNClob(parameterIndex, reader, length);
    }

    @Override
    public void setNClob(int parameterIndex, NClob value) throws SQLException
    {
        ((PreparedStatement) statement).setNClob(parameterIndex, value);
    }

    @Override
    public void setNString(int parameterIndex, String value) throws SQLException
    {
        ((PreparedStatement) statement).setNString(parameterIndex, value);
    }

    @Override
    public void setNull(int parameterIndex, int sqlType) throws SQLException
    {
        ((PreparedStatement) statement).setNull(parameterIndex, sqlType);
    }

    @Override
    public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException
    {
        ((PreparedStatement) statement).setNull(parameterIndex, sqlType, typeName);
    }

    @Override
    public void setObject(int parameterIndex, Object value) throws SQLException
    {
        ((PreparedStatement) statement).setObject(parameterIndex, value);
    }

    @Override
    public void setObject(int parameterIndex, Object value, int targetSqlType) throws SQLException
    {
        ((PreparedStatement) statement).setObject(parameterIndex, value, targetSqlType);
    }

    @Override
    public void setObject(int parameterIndex, Object value, int targetSqlType, int scaleOrLength) throws SQLException
    {
        ((PreparedStatement) statement).setObject(parameterIndex, value, targetSqlType, scaleOrLength);
    }

    @Override
    public void setObject(int parameterIndex, Object value, SQLType targetSqlType) throws SQLException
    {
        ((PreparedStatement) statement).setObject(parameterIndex, value, targetSqlType);
    }

    @Override
    public void setObject(int parameterIndex, Object value, SQLType targetSqlType, int scaleOrLength) throws SQLException
    {
        ((PreparedStatement) statement).setObject(parameterIndex, value, targetSqlType, scaleOrLength);
    }

    @Override
    public void setRef(int parameterIndex, Ref value) throws SQLException
    {
        ((PreparedStatement) statement).setRef(parameterIndex, value);
    }

    @Override
    public void setRowId(int parameterIndex, RowId value) throws SQLException
    {
        ((PreparedStatement) statement).setRowId(parameterIndex, value);
    }

    @Override
    public void setSQLXML(int parameterIndex, SQLXML value) throws SQLException
    {
        ((PreparedStatement) statement).setSQLXML(parameterIndex, value);
    }

    @Override
    public void setShort(int parameterIndex, short value) throws SQLException
    {
        ((PreparedStatement) statement).setShort(parameterIndex, value);
    }

    @Override
    public void setString(int parameterIndex, String value) throws SQLException
    {
        ((PreparedStatement) statement).setString(parameterIndex, value);
    }

    @Override
    public void setTime(int parameterIndex, Time value) throws SQLException
    {
        ((PreparedStatement) statement).setTime(parameterIndex, value);
    }

    @Override
    public void setTime(int parameterIndex, Time value, Calendar cal) throws SQLException
    {
        ((PreparedStatement) statement).setTime(parameterIndex, value, cal);
    }

    @Override
    public void setTimestamp(int parameterIndex, Timestamp value) throws SQLException
    {
        ((PreparedStatement) statement).setTimestamp(parameterIndex, value);
    }

    @Override
    public void setTimestamp(int parameterIndex, Timestamp value, Calendar cal) throws SQLException
    {
        ((PreparedStatement) statement).setTimestamp(parameterIndex, value, cal);
    }

    @Override
    public void setURL(int parameterIndex, URL value) throws SQLException
    {
        ((PreparedStatement) statement).setURL(parameterIndex, value);
    }

    @Override
    public void setUnicodeStream(int parameterIndex, InputStream inputStream, int length) throws SQLException
    {
        ((PreparedStatement) statement).setUnicodeStream(parameterIndex, inputStream, length);
    }
}
