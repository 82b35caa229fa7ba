package com.ibm.tpc.infrastructure.database;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLType;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Hands every java.sql.CallableStatement call on to the wrapped callable statement.
 */
public class JDBCWrapperCallableStatement extends JDBCWrapperPreparedStatement implements CallableStatement
{
    protected JDBCWrapperCallableStatement(CallableStatement callableStatement) throws SQLException
    {
        super(callableStatement);
    }

    @Override
    public Array getArray(int parameterIndex) throws SQLException
    {
        return ((CallableStatement) statement).getArray(parameterIndex);
    }

    @Override
    public Array getArray(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getArray(parameterName);
    }

    @Override
    public BigDecimal getBigDecimal(int parameterIndex) throws SQLException
    {
        return ((CallableStatement) statement).getBigDecimal(parameterIndex);
    }

    @Override
    public BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException
    {
        return ((CallableStatement) statement).getBigDecimal(parameterIndex, scale);
    }

    @Override
    public BigDecimal getBigDecimal(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getBigDecimal(parameterName);
    }

    @Override
    public Blob getBlob(int parameterIndex) throws SQLException
    {
        return ((CallableStatement) statement).getBlob(parameterIndex);
    }

    @Override
    public Blob getBlob(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getBlob(parameterName);
    }

    @Override
    public boolean getBoolean(int parameterIndex) throws SQLException
    {
        return ((CallableStatement) statement).getBoolean(parameterIndex);
    }

    @Override
    public boolean getBoolean(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getBoolean(parameterName);
    }

    @Override
    public byte getByte(int parameterIndex) throws SQLException
    {
        return ((CallableStatement) statement).getByte(parameterIndex);
    }

    @Override
    public byte getByte(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getByte(parameterName);
    }

    @Override
    public byte[] getBytes(int parameterIndex) throws SQLException
    {
        return ((CallableStatement) statement).getBytes(parameterIndex);
    }

    @Override
    public byte[] getBytes(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getBytes(parameterName);
    }

    @Override
    public Reader getCharacterStream(int parameterIndex) throws SQLException
    {
        return ((CallableStatement) statement).getCharacterStream(parameterIndex);
    }

    @Override
    public Reader getCharacterStream(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getCharacterStream(parameterName);
    }

    @Override
    public Clob getClob(int parameterIndex) throws SQLException
    {
        return ((CallableStatement) statement).getClob(parameterIndex);
    }

    @Override
    public Clob getClob(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getClob(parameterName);
    }

    @Override
    public Date getDate(int parameterIndex) throws SQLException
    {
        return ((CallableStatement) statement).getDate(parameterIndex);
    }

    @Override
    public Date getDate(int parameterIndex, Calendar cal) throws SQLException
    {
        return ((CallableStatement) statement).getDate(parameterIndex, cal);
    }

    @Override
    public Date getDate(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getDate(parameterName);
    }

    @Override
    public Date getDate(String parameterName, Calendar cal) throws SQLException
    {
        return ((CallableStatement) statement).getDate(parameterName, cal);
    }

    @Override
    public double getDouble(int parameterIndex) throws SQLException
    {
        return ((CallableStatement) statement).getDouble(parameterIndex);
    }

    @Override
    public double getDouble(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getDouble(parameterName);
    }

    @Override
    public float getFloat(int parameterIndex) throws SQLException
    {
        return ((CallableStatement) statement).getFloat(parameterIndex);
    }

    @Override
    public float getFloat(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getFloat(parameterName);
    }

    @Override
    public int getInt(int parameterIndex) throws SQLException
    {
        return ((CallableStatement) statement).getInt(parameterIndex);
    }

    @Override
    public int getInt(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getInt(parameterName);
    }

    @Override
    public long getLong(int parameterIndex) throws SQLException
    {
        return ((CallableStatement) statement).getLong(parameterIndex);
    }

    @Override
    public long getLong(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getLong(parameterName);
    }

    @Override
    public Reader getNCharacterStream(int parameterIndex) throws SQLException
    {
        return ((CallableStatement) statement).getNCharacterStream(parameterIndex);
    }

    @Override
    public Reader getNCharacterStream(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getNCharacterStream(parameterName);
    }

    @Override
    public NClob getNClob(int parameterIndex) throws SQLException
    {
        return ((CallableStatement) statement).getNClob(parameterIndex);
    }

    @Override
    public NClob getNClob(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getNClob(parameterName);
    }

    @Override
    public String getNString(int parameterIndex) throws SQLException
    {
        return ((CallableStatement) statement).getNString(parameterIndex);
    }

    @Override
    public String getNString(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getNString(parameterName);
    }

    @Override
    public Object getObject(int parameterIndex) throws SQLException
    {
        return ((CallableStatement) statement).getObject(parameterIndex);
    }

    @Override
    public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException
    {
        return ((CallableStatement) statement).getObject(parameterIndex, type);
    }

    @Override
    public Object getObject(int parameterIndex, Map<String, Class<?>> map) throws SQLException
    {
        return ((CallableStatement) statement).getObject(parameterIndex, map);
    }

    @Override
    public Object getObject(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getObject(parameterName);
    }

    @Override
    public <T> T getObject(String parameterName, Class<T> type) throws SQLException
    {
        return ((CallableStatement) statement).getObject(parameterName, type);
    }

    @Override
    public Object getObject(String parameterName, Map<String, Class<?>> map) throws SQLException
    {
        return ((CallableStatement) statement).getObject(parameterName, map);
    }

    @Override
    public Ref getRef(int parameterIndex) throws SQLException
    {
        return ((CallableStatement) statement).getRef(parameterIndex);
    }

    @Override
    public Ref getRef(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getRef(parameterName);
    }

    @Override
    public RowId getRowId(int parameterIndex) throws SQLException
    {
        return ((CallableStatement) statement).getRowId(parameterIndex);
    }

    @Override
    public RowId getRowId(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getRowId(parameterName);
    }

    @Override
    public SQLXML getSQLXML(int parameterIndex) throws SQLException
    {
        return ((CallableStatement) statement).getSQLXML(parameterIndex);
    }

    @Override
    public SQLXML getSQLXML(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getSQLXML(parameterName);
    }

    @Override
    public short getShort(int parameterIndex) throws SQLException
    {
        return ((CallableStatement) statement).getShort(parameterIndex);
    }

    @Override
    public short getShort(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getShort(parameterName);
    }

    @Override
    public String getString(int parameterIndex) throws SQLException
    {
        return ((CallableStatement) statement).getString(parameterIndex);
    }

    @Override
    public String getString(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getString(parameterName);
    }

    @Override
    public Time getTime(int parameterIndex) throws SQLException
    {
        return ((CallableStatement) statement).getTime(parameterIndex);
    }

    @Override
    public Time getTime(int parameterIndex, Calendar cal) throws SQLException
    {
        return ((CallableStatement) statement).getTime(parameterIndex, cal);
    }

    @Override
    public Time getTime(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getTime(parameterName);
    }

    @Override
    public Time getTime(String parameterName, Calendar cal) throws SQLException
    {
        return ((CallableStatement) statement).getTime(parameterName, cal);
    }

    @Override
    public Timestamp getTimestamp(int parameterIndex) throws SQLException
    {
        return ((CallableStatement) statement).getTimestamp(parameterIndex);
    }

    @Override
    public Timestamp getTimestamp(int parameterIndex, Calendar cal) throws SQLException
    {
        return ((CallableStatement) statement).getTimestamp(parameterIndex, cal);
    }

    @Override
    public Timestamp getTimestamp(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getTimestamp(parameterName);
    }

    @Override
    public Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException
    {
        return ((CallableStatement) statement).getTimestamp(parameterName, cal);
    }

    @Override
    public URL getURL(int parameterIndex) throws SQLException
    {
        return ((CallableStatement) statement).getURL(parameterIndex);
    }

    @Override
    public URL getURL(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getURL(parameterName);
    }

    @Override
    public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException
    {
        ((CallableStatement) statement).registerOutParameter(parameterIndex, sqlType);
    }

    @Override
    public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException
    {
        ((CallableStatement) statement).registerOutParameter(parameterIndex, sqlType, scale);
    }

    @Override
    public void registerOutParameter(int parameterIndex, int sqlType, String typeName) throws SQLException
    {
        ((CallableStatement) statement).registerOutParameter(parameterIndex, sqlType, typeName);
    }

    @Override
    public void registerOutParameter(String parameterName, int sqlType) throws SQLException
    {
        ((CallableStatement) statement).registerOutParameter(parameterName, sqlType);
    }

    @Override
    public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException
    {
        ((CallableStatement) statement).registerOutParameter(parameterName, sqlType, scale);
    }

    @Override
    public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException
    {
        ((CallableStatement) statement).registerOutParameter(parameterName, sqlType, typeName);
    }

    @Override
    public void registerOutParameter(int parameterIndex, SQLType sqlType) throws SQLException
    {
        ((CallableStatement) statement).registerOutParameter(parameterIndex, sqlType);
    }

    @Override
    public void registerOutParameter(int parameterIndex, SQLType sqlType, int scale) throws SQLException
    {
        ((CallableStatement) statement).registerOutParameter(parameterIndex, sqlType, scale);
    }

    @Override
    public void registerOutParameter(int parameterIndex, SQLType sqlType, String typeName) throws SQLException
    {
        ((CallableStatement) statement).registerOutParameter(parameterIndex, sqlType, typeName);
    }

    @Override
    public void registerOutParameter(String parameterName, SQLType sqlType) throws SQLException
    {
        ((CallableStatement) statement).registerOutParameter(parameterName, sqlType);
    }

    @Override
    public void registerOutParameter(String parameterName, SQLType sqlType, int scale) throws SQLException
    {
        ((CallableStatement) statement).registerOutParameter(parameterName, sqlType, scale);
    }

    @Override
    public void registerOutParameter(String parameterName, SQLType sqlType, String typeName) throws SQLException
    {
        ((CallableStatement) statement).registerOutParameter(parameterName, sqlType, typeName);
    }

    @Override
    public void setAsciiStream(String parameterName, InputStream inputStream) throws SQLException
    {
        ((CallableStatement) statement).setAsciiStream(parameterName, inputStream);
    }

    @Override
    public void setAsciiStream(String parameterName, InputStream inputStream, int length) throws SQLException
    {
        ((CallableStatement) statement).setAsciiStream(parameterName, inputStream, length);
    }

    @Override
    public void setAsciiStream(String parameterName, InputStream inputStream, long length) throws SQLException
    {
        ((CallableStatement) statement).setAsciiStream(parameterName, inputStream, length);
    }

    @Override
    public void setBigDecimal(String parameterName, BigDecimal value) throws SQLException
    {
        ((CallableStatement) statement).setBigDecimal(parameterName, value);
    }

    @Override
    public void setBinaryStream(String parameterName, InputStream inputStream) throws SQLException
    {
        ((CallableStatement) statement).setBinaryStream(parameterName, inputStream);
    }

    @Override
    public void setBinaryStream(String parameterName, InputStream inputStream, int length) throws SQLException
    {
        ((CallableStatement) statement).setBinaryStream(parameterName, inputStream, length);
    }

    @Override
    public void setBinaryStream(String parameterName, InputStream inputStream, long length) throws SQLException
    {
        ((CallableStatement) statement).setBinaryStream(parameterName, inputStream, length);
    }

    @Override
    public void setBlob(String parameterName, InputStream inputStream) throws SQLException
    {
        ((CallableStatement) statement).setBlob(parameterName, inputStream);
    }

    @Override
    public void setBlob(String parameterName, InputStream inputStream, long length) throws SQLException
    {
        ((CallableStatement) statement).setBlob(parameterName, inputStream, length);
    }

    @Override
    public void setBlob(String parameterName, Blob value) throws SQLException
    {
        ((CallableStatement) statement).setBlob(parameterName, value);
    }

    @Override
    public void setBoolean(String parameterName, boolean value) throws SQLException
    {
        ((CallableStatement) statement).setBoolean(parameterName, value);
    }

    @Override
    public void setByte(String parameterName, byte value) throws SQLException
    {
        ((CallableStatement) statement).setByte(parameterName, value);
    }

    @Override
    public void setBytes(String parameterName, byte[] value) throws SQLException
    {
        ((CallableStatement) statement).setBytes(parameterName, value);
    }

    @Override
    public void setCharacterStream(String parameterName, Reader reader) throws SQLException
    {
        ((CallableStatement) statement).setCharacterStream(parameterName, reader);
    }

    @Override
    public void setCharacterStream(String parameterName, Reader reader, int length) throws SQLException
    {
        ((CallableStatement) statement).setCharacterStream(parameterName, reader, length);
    }

    @Override
    public void setCharacterStream(String parameterName, Reader reader, long length) throws SQLException
    {
        ((CallableStatement) statement).setCharacterStream(parameterName, reader, length);
    }

    @Override
    public void setClob(String parameterName, Reader reader) throws SQLException
    {
        ((CallableStatement) statement).setClob(parameterName, reader);
    }

    @Override
    public void setClob(String parameterName, Reader reader, long length) throws SQLException
    {
        ((CallableStatement) statement).setClob(parameterName, reader, length);
    }

    @Override
    public void setClob(String parameterName, Clob value) throws SQLException
    {
        ((CallableStatement) statement).setClob(parameterName, value);
    }

    @Override
    public void setDate(String parameterName, Date value) throws SQLException
    {
        ((CallableStatement) statement).setDate(parameterName, value);
    }

    @Override
    public void setDate(String parameterName, Date value, Calendar cal) throws SQLException
    {
        ((CallableStatement) statement).setDate(parameterName, value, cal);
    }

    @Override
    public void setDouble(String parameterName, double value) throws SQLException
    {
        ((CallableStatement) statement).setDouble(parameterName, value);
    }

    @Override
    public void setFloat(String parameterName, float value) throws SQLException
    {
        ((CallableStatement) statement).setFloat(parameterName, value);
    }

    @Override
    public void setInt(String parameterName, int value) throws SQLException
    {
        ((CallableStatement) statement).setInt(parameterName, value);
    }

    @Override
    public void setLong(String parameterName, long value) throws SQLException
    {
        ((CallableStatement) statement).setLong(parameterName, value);
    }

    @Override
    public void setNCharacterStream(String parameterName, Reader reader) throws SQLException
    {
        ((CallableStatement) statement).setNCharacterStream(parameterName, reader);
    }

    @Override
    public void setNCharacterStream(String parameterName, Reader reader, long length) throws SQLException
    {
        ((CallableStatement) statement).setNCharacterStream(parameterName, reader, length);
    }

    @Override
    public void setNClob(String parameterName, Reader reader) throws SQLException
    {
        ((CallableStatement) statement).setNClob(parameterName, reader);
    }

    @Override
    public void setNClob(String parameterName, Reader reader, long length) throws SQLException
    {
        ((CallableStatement) statement).setNClob(parameterName, reader, length);
    }

    @Override
    public void setNClob(String parameterName, NClob value) throws SQLException
    {
        ((CallableStatement) statement).setNClob(parameterName, value);
    }

    @Override
    public void setNString(String parameterName, String value) throws SQLException
    {
        ((CallableStatement) statement).setNString(parameterName, value);
    }

    @Override
    public void setNull(String parameterName, int sqlType) throws SQLException
    {
        ((CallableStatement) statement).setNull(parameterName, sqlType);
    }

    @Override
    public void setNull(String parameterName, int sqlType, String typeName) throws SQLException
    {
        ((CallableStatement) statement).setNull(parameterName, sqlType, typeName);
    }

    @Override
    public void setObject(String parameterName, Object value) throws SQLException
    {
        ((CallableStatement) statement).setObject(parameterName, value);
    }

    @Override
    public void setObject(String parameterName, Object value, int targetSqlType) throws SQLException
    {
        ((CallableStatement) statement).setObject(parameterName, value, targetSqlType);
    }

    @Override
    public void setObject(String parameterName, Object value, int targetSqlType, int scaleOrLength) throws SQLException
    {
        ((CallableStatement) statement).setObject(parameterName, value, targetSqlType, scaleOrLength);
    }

    @Override
    public void setObject(String parameterName, Object value, SQLType targetSqlType) throws SQLException
    {
        ((CallableStatement) statement).setObject(parameterName, value, targetSqlType);
    }

    @Override
    public void setObject(String parameterName, Object value, SQLType targetSqlType, int scaleOrLength) throws SQLException
    {
        ((CallableStatement) statement).setObject(parameterName, value, targetSqlType, scaleOrLength);
    }

    @Override
    public void setRowId(String parameterName, RowId value) throws SQLException
    {
        ((CallableStatement) statement).setRowId(parameterName, value);
    }

    @Override
    public void setSQLXML(String parameterName, SQLXML value) throws SQLException
    {
        ((CallableStatement) statement).setSQLXML(parameterName, value);
    }

    @Override
    public void setShort(String parameterName, short value) throws SQLException
    {
        ((CallableStatement) statement).setShort(parameterName, value);
    }

    @Override
    public void setString(String parameterName, String value) throws SQLException
    {
        ((CallableStatement) statement).setString(parameterName, value);
    }

    @Override
    public void setTime(String parameterName, Time value) throws SQLException
    {
        ((CallableStatement) statement).setTime(parameterName, value);
    }

    @Override
    public void setTime(String parameterName, Time value, Calendar cal) throws SQLException
    {
        ((CallableStatement) statement).setTime(parameterName, value, cal);
    }

    @Override
    public void setTimestamp(String parameterName, Timestamp value) throws SQLException
    {
        ((CallableStatement) statement).setTimestamp(parameterName, value);
    }

    @Override
    public void setTimestamp(String parameterName, Timestamp value, Calendar cal) throws SQLException
    {
        ((CallableStatement) statement).setTimestamp(parameterName, value, cal);
    }

    @Override
    public void setURL(String parameterName, URL value) throws SQLException
    {
        ((CallableStatement) statement).setURL(parameterName, value);
    }

    @Override
    public boolean wasNull() throws SQLException
    {
        return ((CallableStatement) statement).wasNull();
    }
}
