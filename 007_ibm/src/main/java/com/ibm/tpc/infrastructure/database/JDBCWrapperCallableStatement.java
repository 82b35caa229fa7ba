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
    /**
     * Accepts only a CallableStatement. That is what lets every method below cast the inherited
     * statement back to that type; the casts hold only while statement is the object handed to
     * super here.
     */
    protected JDBCWrapperCallableStatement(CallableStatement callableStatement) throws SQLException
    {
        super(callableStatement);
    }

    @Override
    public Array getArray(int parameterIndex) throws SQLException
    {
        // Every method follows the same pattern: cast, call the wrapped statement, and return its
        // result unchanged. Any SQLException passes through as thrown.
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
    public BigDecimal getBigDecimal(int parameterIndex, int value1) throws SQLException
    {
        // value1 is the scale, as in the JDBC method this overrides.
        return ((CallableStatement) statement).getBigDecimal(parameterIndex, value1);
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
    public Date getDate(int parameterIndex, Calendar calendar1) throws SQLException
    {
        // The calendar gives the time zone the driver uses to build the date.
        return ((CallableStatement) statement).getDate(parameterIndex, calendar1);
    }

    @Override
    public Date getDate(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getDate(parameterName);
    }

    @Override
    public Date getDate(String parameterName, Calendar calendar1) throws SQLException
    {
        return ((CallableStatement) statement).getDate(parameterName, calendar1);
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
    public <T> T getObject(int parameterIndex, Class<T> class1) throws SQLException
    {
        // class1 is the Java type the driver converts the value to.
        return ((CallableStatement) statement).getObject(parameterIndex, class1);
    }

    @Override
    public Object getObject(int parameterIndex, Map<String, Class<?>> map1) throws SQLException
    {
        // map1 maps SQL type names to the Java classes used for user-defined types.
        return ((CallableStatement) statement).getObject(parameterIndex, map1);
    }

    @Override
    public Object getObject(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getObject(parameterName);
    }

    @Override
    public <T> T getObject(String parameterName, Class<T> class1) throws SQLException
    {
        return ((CallableStatement) statement).getObject(parameterName, class1);
    }

    @Override
    public Object getObject(String parameterName, Map<String, Class<?>> map1) throws SQLException
    {
        return ((CallableStatement) statement).getObject(parameterName, map1);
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
    public Time getTime(int parameterIndex, Calendar calendar1) throws SQLException
    {
        return ((CallableStatement) statement).getTime(parameterIndex, calendar1);
    }

    @Override
    public Time getTime(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getTime(parameterName);
    }

    @Override
    public Time getTime(String parameterName, Calendar calendar1) throws SQLException
    {
        return ((CallableStatement) statement).getTime(parameterName, calendar1);
    }

    @Override
    public Timestamp getTimestamp(int parameterIndex) throws SQLException
    {
        return ((CallableStatement) statement).getTimestamp(parameterIndex);
    }

    @Override
    public Timestamp getTimestamp(int parameterIndex, Calendar calendar1) throws SQLException
    {
        return ((CallableStatement) statement).getTimestamp(parameterIndex, calendar1);
    }

    @Override
    public Timestamp getTimestamp(String parameterName) throws SQLException
    {
        return ((CallableStatement) statement).getTimestamp(parameterName);
    }

    @Override
    public Timestamp getTimestamp(String parameterName, Calendar calendar1) throws SQLException
    {
        return ((CallableStatement) statement).getTimestamp(parameterName, calendar1);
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

    /**
     * value1 is a java.sql.Types code. Each OUT parameter has to be registered this way before
     * execution if its value is to be read with the getters.
     */
    @Override
    public void registerOutParameter(int parameterIndex, int value1) throws SQLException
    {
        ((CallableStatement) statement).registerOutParameter(parameterIndex, value1);
    }

    /**
     * value2 is the scale of a NUMERIC or DECIMAL result.
     */
    @Override
    public void registerOutParameter(int parameterIndex, int value1, int value2) throws SQLException
    {
        ((CallableStatement) statement).registerOutParameter(parameterIndex, value1, value2);
    }

    /**
     * string2 is the SQL type name, for user-defined and REF types.
     */
    @Override
    public void registerOutParameter(int parameterIndex, int value1, String string2) throws SQLException
    {
        ((CallableStatement) statement).registerOutParameter(parameterIndex, value1, string2);
    }

    @Override
    public void registerOutParameter(String parameterName, int value1) throws SQLException
    {
        ((CallableStatement) statement).registerOutParameter(parameterName, value1);
    }

    @Override
    public void registerOutParameter(String parameterName, int value1, int value2) throws SQLException
    {
        ((CallableStatement) statement).registerOutParameter(parameterName, value1, value2);
    }

    @Override
    public void registerOutParameter(String parameterName, int value1, String string2) throws SQLException
    {
        ((CallableStatement) statement).registerOutParameter(parameterName, value1, string2);
    }

    /**
     * The same registrations, with the type given as an SQLType instead of a Types code.
     */
    @Override
    public void registerOutParameter(int parameterIndex, SQLType sQLType1) throws SQLException
    {
        ((CallableStatement) statement).registerOutParameter(parameterIndex, sQLType1);
    }

    @Override
    public void registerOutParameter(int parameterIndex, SQLType sQLType1, int value2) throws SQLException
    {
        ((CallableStatement) statement).registerOutParameter(parameterIndex, sQLType1, value2);
    }

    @Override
    public void registerOutParameter(int parameterIndex, SQLType sQLType1, String string2) throws SQLException
    {
        ((CallableStatement) statement).registerOutParameter(parameterIndex, sQLType1, string2);
    }

    @Override
    public void registerOutParameter(String parameterName, SQLType sQLType1) throws SQLException
    {
        ((CallableStatement) statement).registerOutParameter(parameterName, sQLType1);
    }

    @Override
    public void registerOutParameter(String parameterName, SQLType sQLType1, int value2) throws SQLException
    {
        ((CallableStatement) statement).registerOutParameter(parameterName, sQLType1, value2);
    }

    @Override
    public void registerOutParameter(String parameterName, SQLType sQLType1, String string2) throws SQLException
    {
        ((CallableStatement) statement).registerOutParameter(parameterName, sQLType1, string2);
    }

    /**
     * From here on the setters take parameter names. The index-based setters are inherited from
     * JDBCWrapperPreparedStatement.
     */
    @Override
    public void setAsciiStream(String parameterName, InputStream inputStream1) throws SQLException
    {
        ((CallableStatement) statement).setAsciiStream(parameterName, inputStream1);
    }

    /**
     * value2 is the stream's length in bytes. The long form below takes the same for longer
     * streams.
     */
    @Override
    public void setAsciiStream(String parameterName, InputStream inputStream1, int value2) throws SQLException
    {
        ((CallableStatement) statement).setAsciiStream(parameterName, inputStream1, value2);
    }

    @Override
    public void setAsciiStream(String parameterName, InputStream inputStream1, long length2) throws SQLException
    {
        ((CallableStatement) statement).setAsciiStream(parameterName, inputStream1, length2);
    }

    @Override
    public void setBigDecimal(String parameterName, BigDecimal bigDecimal1) throws SQLException
    {
        ((CallableStatement) statement).setBigDecimal(parameterName, bigDecimal1);
    }

    @Override
    public void setBinaryStream(String parameterName, InputStream inputStream1) throws SQLException
    {
        ((CallableStatement) statement).setBinaryStream(parameterName, inputStream1);
    }

    @Override
    public void setBinaryStream(String parameterName, InputStream inputStream1, int value2) throws SQLException
    {
        ((CallableStatement) statement).setBinaryStream(parameterName, inputStream1, value2);
    }

    @Override
    public void setBinaryStream(String parameterName, InputStream inputStream1, long length2) throws SQLException
    {
        ((CallableStatement) statement).setBinaryStream(parameterName, inputStream1, length2);
    }

    @Override
    public void setBlob(String parameterName, InputStream inputStream1) throws SQLException
    {
        ((CallableStatement) statement).setBlob(parameterName, inputStream1);
    }

    @Override
    public void setBlob(String parameterName, InputStream inputStream1, long length2) throws SQLException
    {
        ((CallableStatement) statement).setBlob(parameterName, inputStream1, length2);
    }

    @Override
    public void setBlob(String parameterName, Blob blob1) throws SQLException
    {
        ((CallableStatement) statement).setBlob(parameterName, blob1);
    }

    @Override
    public void setBoolean(String parameterName, boolean boolean1) throws SQLException
    {
        ((CallableStatement) statement).setBoolean(parameterName, boolean1);
    }

    @Override
    public void setByte(String parameterName, byte byte1) throws SQLException
    {
        ((CallableStatement) statement).setByte(parameterName, byte1);
    }

    @Override
    public void setBytes(String parameterName, byte[] bytes1) throws SQLException
    {
        ((CallableStatement) statement).setBytes(parameterName, bytes1);
    }

    @Override
    public void setCharacterStream(String parameterName, Reader reader1) throws SQLException
    {
        ((CallableStatement) statement).setCharacterStream(parameterName, reader1);
    }

    @Override
    public void setCharacterStream(String parameterName, Reader reader1, int value2) throws SQLException
    {
        ((CallableStatement) statement).setCharacterStream(parameterName, reader1, value2);
    }

    @Override
    public void setCharacterStream(String parameterName, Reader reader1, long length2) throws SQLException
    {
        ((CallableStatement) statement).setCharacterStream(parameterName, reader1, length2);
    }

    @Override
    public void setClob(String parameterName, Reader reader1) throws SQLException
    {
        ((CallableStatement) statement).setClob(parameterName, reader1);
    }

    @Override
    public void setClob(String parameterName, Reader reader1, long length2) throws SQLException
    {
        ((CallableStatement) statement).setClob(parameterName, reader1, length2);
    }

    @Override
    public void setClob(String parameterName, Clob clob1) throws SQLException
    {
        ((CallableStatement) statement).setClob(parameterName, clob1);
    }

    @Override
    public void setDate(String parameterName, Date date1) throws SQLException
    {
        ((CallableStatement) statement).setDate(parameterName, date1);
    }

    @Override
    public void setDate(String parameterName, Date date1, Calendar calendar2) throws SQLException
    {
        ((CallableStatement) statement).setDate(parameterName, date1, calendar2);
    }

    @Override
    public void setDouble(String parameterName, double double1) throws SQLException
    {
        ((CallableStatement) statement).setDouble(parameterName, double1);
    }

    @Override
    public void setFloat(String parameterName, float float1) throws SQLException
    {
        ((CallableStatement) statement).setFloat(parameterName, float1);
    }

    @Override
    public void setInt(String parameterName, int value1) throws SQLException
    {
        ((CallableStatement) statement).setInt(parameterName, value1);
    }

    @Override
    public void setLong(String parameterName, long length1) throws SQLException
    {
        ((CallableStatement) statement).setLong(parameterName, length1);
    }

    @Override
    public void setNCharacterStream(String parameterName, Reader reader1) throws SQLException
    {
        ((CallableStatement) statement).setNCharacterStream(parameterName, reader1);
    }

    @Override
    public void setNCharacterStream(String parameterName, Reader reader1, long length2) throws SQLException
    {
        ((CallableStatement) statement).setNCharacterStream(parameterName, reader1, length2);
    }

    @Override
    public void setNClob(String parameterName, Reader reader1) throws SQLException
    {
        ((CallableStatement) statement).setNClob(parameterName, reader1);
    }

    @Override
    public void setNClob(String parameterName, Reader reader1, long length2) throws SQLException
    {
        ((CallableStatement) statement).setNClob(parameterName, reader1, length2);
    }

    @Override
    public void setNClob(String parameterName, NClob nClob1) throws SQLException
    {
        ((CallableStatement) statement).setNClob(parameterName, nClob1);
    }

    @Override
    public void setNString(String parameterName, String string1) throws SQLException
    {
        ((CallableStatement) statement).setNString(parameterName, string1);
    }

    /**
     * value1 is a java.sql.Types code.
     */
    @Override
    public void setNull(String parameterName, int value1) throws SQLException
    {
        ((CallableStatement) statement).setNull(parameterName, value1);
    }

    /**
     * string2 is the SQL type name of the user-defined or REF type.
     */
    @Override
    public void setNull(String parameterName, int value1, String string2) throws SQLException
    {
        ((CallableStatement) statement).setNull(parameterName, value1, string2);
    }

    @Override
    public void setObject(String parameterName, Object object1) throws SQLException
    {
        ((CallableStatement) statement).setObject(parameterName, object1);
    }

    @Override
    public void setObject(String parameterName, Object object1, int value2) throws SQLException
    {
        ((CallableStatement) statement).setObject(parameterName, object1, value2);
    }

    /**
     * value2 is the target java.sql.Types code and value3 the scale.
     */
    @Override
    public void setObject(String parameterName, Object object1, int value2, int value3) throws SQLException
    {
        ((CallableStatement) statement).setObject(parameterName, object1, value2, value3);
    }

    @Override
    public void setObject(String parameterName, Object object1, SQLType sQLType2) throws SQLException
    {
        ((CallableStatement) statement).setObject(parameterName, object1, sQLType2);
    }

    @Override
    public void setObject(String parameterName, Object object1, SQLType sQLType2, int value3) throws SQLException
    {
        ((CallableStatement) statement).setObject(parameterName, object1, sQLType2, value3);
    }

    @Override
    public void setRowId(String parameterName, RowId rowId1) throws SQLException
    {
        ((CallableStatement) statement).setRowId(parameterName, rowId1);
    }

    @Override
    public void setSQLXML(String parameterName, SQLXML sQLXML1) throws SQLException
    {
        ((CallableStatement) statement).setSQLXML(parameterName, sQLXML1);
    }

    @Override
    public void setShort(String parameterName, short short1) throws SQLException
    {
        ((CallableStatement) statement).setShort(parameterName, short1);
    }

    @Override
    public void setString(String parameterName, String string1) throws SQLException
    {
        ((CallableStatement) statement).setString(parameterName, string1);
    }

    @Override
    public void setTime(String parameterName, Time time1) throws SQLException
    {
        ((CallableStatement) statement).setTime(parameterName, time1);
    }

    @Override
    public void setTime(String parameterName, Time time1, Calendar calendar2) throws SQLException
    {
        ((CallableStatement) statement).setTime(parameterName, time1, calendar2);
    }

    @Override
    public void setTimestamp(String parameterName, Timestamp timestamp1) throws SQLException
    {
        ((CallableStatement) statement).setTimestamp(parameterName, timestamp1);
    }

    @Override
    public void setTimestamp(String parameterName, Timestamp timestamp1, Calendar calendar2) throws SQLException
    {
        ((CallableStatement) statement).setTimestamp(parameterName, timestamp1, calendar2);
    }

    @Override
    public void setURL(String parameterName, URL uRL1) throws SQLException
    {
        ((CallableStatement) statement).setURL(parameterName, uRL1);
    }

    @Override
    public boolean wasNull() throws SQLException
    {
        // Tells whether the last OUT parameter read was SQL NULL. Getters such as getInt return 0
        // for NULL, so this is the only way to tell the two apart; call it right after the read.
        return ((CallableStatement) statement).wasNull();
    }
}
