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
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLType;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Hands every java.sql.ResultSet call on to the wrapped result set; the leak tracker closes it if
 * it is dropped unclosed.
 */
public class JDBCWrapperResultSet implements ResultSet, ICloseable
{
    /** The wrapped JDBC result set; every call is handed on to it. */
    protected ResultSet resultSet;

    /**
     * The result set is stored before tracking, so the tracker never holds a wrapper with nothing
     * to close. Every result set wrapper is tracked; unlike JDBCWrapperConnection, there is no
     * untracked form.
     */
    protected JDBCWrapperResultSet(ResultSet resultSet) throws SQLException
    {
        this.resultSet = resultSet;
        DBLeakTracker.track(this);
    }

    /**
     * Needs a scrollable result set. Positive rows count from the start and negative rows from the
     * end. In a 10-row result, absolute(-1) is row 10 and absolute(-10) is row 1. absolute(0)
     * moves before the first row and returns false.
     */
    @Override
    public boolean absolute(int value0) throws SQLException
    {
        return resultSet.absolute(value0);
    }

    @Override
    public void afterLast() throws SQLException
    {
        resultSet.afterLast();
    }

    @Override
    public void beforeFirst() throws SQLException
    {
        resultSet.beforeFirst();
    }

    /**
     * Drops update calls on the current row that updateRow has not yet sent. If there are none, or
     * updateRow already ran, it has no effect.
     */
    @Override
    public void cancelRowUpdates() throws SQLException
    {
        resultSet.cancelRowUpdates();
    }

    @Override
    public void clearWarnings() throws SQLException
    {
        resultSet.clearWarnings();
    }

    /**
     * Closes the wrapped result set only. This method does not remove the tracker entry.
     */
    @Override
    public void close() throws SQLException
    {
        resultSet.close();
    }

    /**
     * Not allowed while the cursor is on the insert row.
     */
    @Override
    public void deleteRow() throws SQLException
    {
        resultSet.deleteRow();
    }

    /**
     * Labels match case-insensitively. When several columns share a label, the first matching
     * column wins. The same rule applies to every getter and updater that takes a label.
     */
    @Override
    public int findColumn(String name) throws SQLException
    {
        return resultSet.findColumn(name);
    }

    /**
     * Returns false when the result has no rows; last behaves the same.
     */
    @Override
    public boolean first() throws SQLException
    {
        return resultSet.first();
    }

    /**
     * Column indexes start at 1. Index 0, or one past the column count, makes the driver throw
     * SQLException.
     */
    @Override
    public Array getArray(int columnIndex) throws SQLException
    {
        return resultSet.getArray(columnIndex);
    }

    @Override
    public Array getArray(String columnLabel) throws SQLException
    {
        return resultSet.getArray(columnLabel);
    }

    /**
     * The stream must be read to its end before any other column is read, because the next getter
     * call closes it. The binary and character stream getters follow the same rule.
     */
    @Override
    public InputStream getAsciiStream(int columnIndex) throws SQLException
    {
        return resultSet.getAsciiStream(columnIndex);
    }

    @Override
    public InputStream getAsciiStream(String columnLabel) throws SQLException
    {
        return resultSet.getAsciiStream(columnLabel);
    }

    @Override
    public BigDecimal getBigDecimal(int columnIndex) throws SQLException
    {
        return resultSet.getBigDecimal(columnIndex);
    }

    /**
     * Deprecated in java.sql and forwarded because ResultSet still declares it.
     */
    @Override
    public BigDecimal getBigDecimal(int columnIndex, int value1) throws SQLException
    {
        return resultSet.getBigDecimal(columnIndex, value1);
    }

    @Override
    public BigDecimal getBigDecimal(String columnLabel) throws SQLException
    {
        return resultSet.getBigDecimal(columnLabel);
    }

    @Override
    public BigDecimal getBigDecimal(String columnLabel, int value1) throws SQLException
    {
        return resultSet.getBigDecimal(columnLabel, value1);
    }

    @Override
    public InputStream getBinaryStream(int columnIndex) throws SQLException
    {
        return resultSet.getBinaryStream(columnIndex);
    }

    @Override
    public InputStream getBinaryStream(String columnLabel) throws SQLException
    {
        return resultSet.getBinaryStream(columnLabel);
    }

    /**
     * A Blob or Clob read here stays valid at least for the transaction it was read in.
     */
    @Override
    public Blob getBlob(int columnIndex) throws SQLException
    {
        return resultSet.getBlob(columnIndex);
    }

    @Override
    public Blob getBlob(String columnLabel) throws SQLException
    {
        return resultSet.getBlob(columnLabel);
    }

    /**
     * SQL NULL reads as false.
     */
    @Override
    public boolean getBoolean(int columnIndex) throws SQLException
    {
        return resultSet.getBoolean(columnIndex);
    }

    @Override
    public boolean getBoolean(String columnLabel) throws SQLException
    {
        return resultSet.getBoolean(columnLabel);
    }

    @Override
    public byte getByte(int columnIndex) throws SQLException
    {
        return resultSet.getByte(columnIndex);
    }

    @Override
    public byte getByte(String columnLabel) throws SQLException
    {
        return resultSet.getByte(columnLabel);
    }

    @Override
    public byte[] getBytes(int columnIndex) throws SQLException
    {
        return resultSet.getBytes(columnIndex);
    }

    @Override
    public byte[] getBytes(String columnLabel) throws SQLException
    {
        return resultSet.getBytes(columnLabel);
    }

    @Override
    public Reader getCharacterStream(int columnIndex) throws SQLException
    {
        return resultSet.getCharacterStream(columnIndex);
    }

    @Override
    public Reader getCharacterStream(String columnLabel) throws SQLException
    {
        return resultSet.getCharacterStream(columnLabel);
    }

    @Override
    public Clob getClob(int columnIndex) throws SQLException
    {
        return resultSet.getClob(columnIndex);
    }

    @Override
    public Clob getClob(String columnLabel) throws SQLException
    {
        return resultSet.getClob(columnLabel);
    }

    @Override
    public int getConcurrency() throws SQLException
    {
        return resultSet.getConcurrency();
    }

    @Override
    public String getCursorName() throws SQLException
    {
        return resultSet.getCursorName();
    }

    /**
     * Without a Calendar, the driver uses the JVM's default time zone. The Calendar overloads use
     * that calendar's zone, and getTime and getTimestamp work the same way.
     */
    @Override
    public Date getDate(int columnIndex) throws SQLException
    {
        return resultSet.getDate(columnIndex);
    }

    @Override
    public Date getDate(int columnIndex, Calendar calendar1) throws SQLException
    {
        return resultSet.getDate(columnIndex, calendar1);
    }

    @Override
    public Date getDate(String columnLabel) throws SQLException
    {
        return resultSet.getDate(columnLabel);
    }

    @Override
    public Date getDate(String columnLabel, Calendar calendar1) throws SQLException
    {
        return resultSet.getDate(columnLabel, calendar1);
    }

    @Override
    public double getDouble(int columnIndex) throws SQLException
    {
        return resultSet.getDouble(columnIndex);
    }

    @Override
    public double getDouble(String columnLabel) throws SQLException
    {
        return resultSet.getDouble(columnLabel);
    }

    @Override
    public int getFetchDirection() throws SQLException
    {
        return resultSet.getFetchDirection();
    }

    @Override
    public int getFetchSize() throws SQLException
    {
        return resultSet.getFetchSize();
    }

    @Override
    public float getFloat(int columnIndex) throws SQLException
    {
        return resultSet.getFloat(columnIndex);
    }

    @Override
    public float getFloat(String columnLabel) throws SQLException
    {
        return resultSet.getFloat(columnLabel);
    }

    @Override
    public int getHoldability() throws SQLException
    {
        return resultSet.getHoldability();
    }

    /**
     * SQL NULL reads as 0. Call wasNull to tell it apart from a stored 0; getLong, getShort,
     * getDouble and getFloat behave alike.
     */
    @Override
    public int getInt(int columnIndex) throws SQLException
    {
        return resultSet.getInt(columnIndex);
    }

    @Override
    public int getInt(String columnLabel) throws SQLException
    {
        return resultSet.getInt(columnLabel);
    }

    @Override
    public long getLong(int columnIndex) throws SQLException
    {
        return resultSet.getLong(columnIndex);
    }

    @Override
    public long getLong(String columnLabel) throws SQLException
    {
        return resultSet.getLong(columnLabel);
    }

    @Override
    public ResultSetMetaData getMetaData() throws SQLException
    {
        return resultSet.getMetaData();
    }

    @Override
    public Reader getNCharacterStream(int columnIndex) throws SQLException
    {
        return resultSet.getNCharacterStream(columnIndex);
    }

    @Override
    public Reader getNCharacterStream(String columnLabel) throws SQLException
    {
        return resultSet.getNCharacterStream(columnLabel);
    }

    @Override
    public NClob getNClob(int columnIndex) throws SQLException
    {
        return resultSet.getNClob(columnIndex);
    }

    @Override
    public NClob getNClob(String columnLabel) throws SQLException
    {
        return resultSet.getNClob(columnLabel);
    }

    @Override
    public String getNString(int columnIndex) throws SQLException
    {
        return resultSet.getNString(columnIndex);
    }

    @Override
    public String getNString(String columnLabel) throws SQLException
    {
        return resultSet.getNString(columnLabel);
    }

    /**
     * SQL NULL reads as null, so no wasNull check is needed.
     */
    @Override
    public Object getObject(int columnIndex) throws SQLException
    {
        return resultSet.getObject(columnIndex);
    }

    /**
     * Converts to the requested class. A conversion the driver does not support raises
     * SQLException.
     */
    @Override
    public <T> T getObject(int columnIndex, Class<T> class1) throws SQLException
    {
        return resultSet.getObject(columnIndex, class1);
    }

    @Override
    public Object getObject(int columnIndex, Map<String, Class<?>> map1) throws SQLException
    {
        return resultSet.getObject(columnIndex, map1);
    }

    @Override
    public Object getObject(String columnLabel) throws SQLException
    {
        return resultSet.getObject(columnLabel);
    }

    @Override
    public <T> T getObject(String columnLabel, Class<T> class1) throws SQLException
    {
        return resultSet.getObject(columnLabel, class1);
    }

    @Override
    public Object getObject(String columnLabel, Map<String, Class<?>> map1) throws SQLException
    {
        return resultSet.getObject(columnLabel, map1);
    }

    @Override
    public Ref getRef(int columnIndex) throws SQLException
    {
        return resultSet.getRef(columnIndex);
    }

    @Override
    public Ref getRef(String columnLabel) throws SQLException
    {
        return resultSet.getRef(columnLabel);
    }

    /**
     * Returns 0 when there is no current row, as before the first row or after the last.
     */
    @Override
    public int getRow() throws SQLException
    {
        return resultSet.getRow();
    }

    @Override
    public RowId getRowId(int columnIndex) throws SQLException
    {
        return resultSet.getRowId(columnIndex);
    }

    @Override
    public RowId getRowId(String columnLabel) throws SQLException
    {
        return resultSet.getRowId(columnLabel);
    }

    @Override
    public SQLXML getSQLXML(int columnIndex) throws SQLException
    {
        return resultSet.getSQLXML(columnIndex);
    }

    @Override
    public SQLXML getSQLXML(String columnLabel) throws SQLException
    {
        return resultSet.getSQLXML(columnLabel);
    }

    @Override
    public short getShort(int columnIndex) throws SQLException
    {
        return resultSet.getShort(columnIndex);
    }

    @Override
    public short getShort(String columnLabel) throws SQLException
    {
        return resultSet.getShort(columnLabel);
    }

    /**
     * Returned as the wrapped result set gives it. No wrapper is added here.
     */
    @Override
    public Statement getStatement() throws SQLException
    {
        return resultSet.getStatement();
    }

    @Override
    public String getString(int columnIndex) throws SQLException
    {
        return resultSet.getString(columnIndex);
    }

    @Override
    public String getString(String columnLabel) throws SQLException
    {
        return resultSet.getString(columnLabel);
    }

    @Override
    public Time getTime(int columnIndex) throws SQLException
    {
        return resultSet.getTime(columnIndex);
    }

    @Override
    public Time getTime(int columnIndex, Calendar calendar1) throws SQLException
    {
        return resultSet.getTime(columnIndex, calendar1);
    }

    @Override
    public Time getTime(String columnLabel) throws SQLException
    {
        return resultSet.getTime(columnLabel);
    }

    @Override
    public Time getTime(String columnLabel, Calendar calendar1) throws SQLException
    {
        return resultSet.getTime(columnLabel, calendar1);
    }

    @Override
    public Timestamp getTimestamp(int columnIndex) throws SQLException
    {
        return resultSet.getTimestamp(columnIndex);
    }

    @Override
    public Timestamp getTimestamp(int columnIndex, Calendar calendar1) throws SQLException
    {
        return resultSet.getTimestamp(columnIndex, calendar1);
    }

    @Override
    public Timestamp getTimestamp(String columnLabel) throws SQLException
    {
        return resultSet.getTimestamp(columnLabel);
    }

    @Override
    public Timestamp getTimestamp(String columnLabel, Calendar calendar1) throws SQLException
    {
        return resultSet.getTimestamp(columnLabel, calendar1);
    }

    @Override
    public int getType() throws SQLException
    {
        return resultSet.getType();
    }

    @Override
    public URL getURL(int columnIndex) throws SQLException
    {
        return resultSet.getURL(columnIndex);
    }

    @Override
    public URL getURL(String columnLabel) throws SQLException
    {
        return resultSet.getURL(columnLabel);
    }

    /**
     * Deprecated in java.sql and kept only because ResultSet declares it.
     */
    @Override
    public InputStream getUnicodeStream(int columnIndex) throws SQLException
    {
        return resultSet.getUnicodeStream(columnIndex);
    }

    @Override
    public InputStream getUnicodeStream(String columnLabel) throws SQLException
    {
        return resultSet.getUnicodeStream(columnLabel);
    }

    /**
     * The warning chain is cleared each time a new row is read, so it only covers the current row.
     */
    @Override
    public SQLWarning getWarnings() throws SQLException
    {
        return resultSet.getWarnings();
    }

    /**
     * Throws SQLException unless the cursor is on the insert row.
     */
    @Override
    public void insertRow() throws SQLException
    {
        resultSet.insertRow();
    }

    /**
     * Returns false for an empty result, as isBeforeFirst does.
     */
    @Override
    public boolean isAfterLast() throws SQLException
    {
        return resultSet.isAfterLast();
    }

    /**
     * Returns false when the result has no rows. A false right after the query can therefore mean
     * an empty result rather than a moved cursor.
     */
    @Override
    public boolean isBeforeFirst() throws SQLException
    {
        return resultSet.isBeforeFirst();
    }

    @Override
    public boolean isClosed() throws SQLException
    {
        return resultSet.isClosed();
    }

    @Override
    public boolean isFirst() throws SQLException
    {
        return resultSet.isFirst();
    }

    /**
     * To answer, the driver may have to fetch one row ahead, which can cost an extra round trip.
     */
    @Override
    public boolean isLast() throws SQLException
    {
        return resultSet.isLast();
    }

    @Override
    public boolean last() throws SQLException
    {
        return resultSet.last();
    }

    @Override
    public void moveToCurrentRow() throws SQLException
    {
        resultSet.moveToCurrentRow();
    }

    /**
     * The current position is remembered, and moveToCurrentRow returns to it. On the insert row,
     * only getters, updaters and insertRow may be called.
     */
    @Override
    public void moveToInsertRow() throws SQLException
    {
        resultSet.moveToInsertRow();
    }

    /**
     * The cursor starts before the first row, so the first call moves to row 1. A 3-row result
     * returns true three times, then false.
     */
    @Override
    public boolean next() throws SQLException
    {
        return resultSet.next();
    }

    @Override
    public boolean previous() throws SQLException
    {
        return resultSet.previous();
    }

    /**
     * Discards update calls made on this row since the last updateRow.
     */
    @Override
    public void refreshRow() throws SQLException
    {
        resultSet.refreshRow();
    }

    /**
     * Moves from the current row, and relative(0) stays put. Moving past either end leaves the
     * cursor before the first or after the last row and returns false.
     */
    @Override
    public boolean relative(int value0) throws SQLException
    {
        return resultSet.relative(value0);
    }

    /**
     * False both when the row was not deleted and when the driver cannot detect deletions.
     * rowInserted and rowUpdated work the same way.
     */
    @Override
    public boolean rowDeleted() throws SQLException
    {
        return resultSet.rowDeleted();
    }

    @Override
    public boolean rowInserted() throws SQLException
    {
        return resultSet.rowInserted();
    }

    @Override
    public boolean rowUpdated() throws SQLException
    {
        return resultSet.rowUpdated();
    }

    /**
     * A hint only. A TYPE_FORWARD_ONLY result set rejects any direction other than FETCH_FORWARD
     * with SQLException.
     */
    @Override
    public void setFetchDirection(int columnIndex) throws SQLException
    {
        resultSet.setFetchDirection(columnIndex);
    }

    /**
     * A hint only; 0 leaves the choice to the driver.
     */
    @Override
    public void setFetchSize(int columnIndex) throws SQLException
    {
        resultSet.setFetchSize(columnIndex);
    }

    /**
     * Update methods change only the current row or the insert row in memory. Nothing reaches the
     * database until updateRow or insertRow, and the result set must be CONCUR_UPDATABLE.
     */
    @Override
    public void updateArray(int columnIndex, Array array1) throws SQLException
    {
        resultSet.updateArray(columnIndex, array1);
    }

    @Override
    public void updateArray(String columnLabel, Array array1) throws SQLException
    {
        resultSet.updateArray(columnLabel, array1);
    }

    /**
     * Without a length, the stream is read to its end when the row is written, so it must stay
     * open until updateRow or insertRow.
     */
    @Override
    public void updateAsciiStream(int columnIndex, InputStream inputStream1) throws SQLException
    {
        resultSet.updateAsciiStream(columnIndex, inputStream1);
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream inputStream1, int value2) throws SQLException
    {
        resultSet.updateAsciiStream(columnIndex, inputStream1, value2);
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream inputStream1, long length2) throws SQLException
    {
        resultSet.updateAsciiStream(columnIndex, inputStream1, length2);
    }

    @Override
    public void updateAsciiStream(String columnLabel, InputStream inputStream1) throws SQLException
    {
        resultSet.updateAsciiStream(columnLabel, inputStream1);
    }

    @Override
    public void updateAsciiStream(String columnLabel, InputStream inputStream1, int value2) throws SQLException
    {
        resultSet.updateAsciiStream(columnLabel, inputStream1, value2);
    }

    @Override
    public void updateAsciiStream(String columnLabel, InputStream inputStream1, long length2) throws SQLException
    {
        resultSet.updateAsciiStream(columnLabel, inputStream1, length2);
    }

    @Override
    public void updateBigDecimal(int columnIndex, BigDecimal bigDecimal1) throws SQLException
    {
        resultSet.updateBigDecimal(columnIndex, bigDecimal1);
    }

    @Override
    public void updateBigDecimal(String columnLabel, BigDecimal bigDecimal1) throws SQLException
    {
        resultSet.updateBigDecimal(columnLabel, bigDecimal1);
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream inputStream1) throws SQLException
    {
        resultSet.updateBinaryStream(columnIndex, inputStream1);
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream inputStream1, int value2) throws SQLException
    {
        resultSet.updateBinaryStream(columnIndex, inputStream1, value2);
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream inputStream1, long length2) throws SQLException
    {
        resultSet.updateBinaryStream(columnIndex, inputStream1, length2);
    }

    @Override
    public void updateBinaryStream(String columnLabel, InputStream inputStream1) throws SQLException
    {
        resultSet.updateBinaryStream(columnLabel, inputStream1);
    }

    @Override
    public void updateBinaryStream(String columnLabel, InputStream inputStream1, int value2) throws SQLException
    {
        resultSet.updateBinaryStream(columnLabel, inputStream1, value2);
    }

    @Override
    public void updateBinaryStream(String columnLabel, InputStream inputStream1, long length2) throws SQLException
    {
        resultSet.updateBinaryStream(columnLabel, inputStream1, length2);
    }

    @Override
    public void updateBlob(int columnIndex, InputStream inputStream1) throws SQLException
    {
        resultSet.updateBlob(columnIndex, inputStream1);
    }

    @Override
    public void updateBlob(int columnIndex, InputStream inputStream1, long length2) throws SQLException
    {
        resultSet.updateBlob(columnIndex, inputStream1, length2);
    }

    @Override
    public void updateBlob(int columnIndex, Blob blob1) throws SQLException
    {
        resultSet.updateBlob(columnIndex, blob1);
    }

    @Override
    public void updateBlob(String columnLabel, InputStream inputStream1) throws SQLException
    {
        resultSet.updateBlob(columnLabel, inputStream1);
    }

    @Override
    public void updateBlob(String columnLabel, InputStream inputStream1, long length2) throws SQLException
    {
        resultSet.updateBlob(columnLabel, inputStream1, length2);
    }

    @Override
    public void updateBlob(String columnLabel, Blob blob1) throws SQLException
    {
        resultSet.updateBlob(columnLabel, blob1);
    }

    @Override
    public void updateBoolean(int columnIndex, boolean boolean1) throws SQLException
    {
        resultSet.updateBoolean(columnIndex, boolean1);
    }

    @Override
    public void updateBoolean(String columnLabel, boolean boolean1) throws SQLException
    {
        resultSet.updateBoolean(columnLabel, boolean1);
    }

    @Override
    public void updateByte(int columnIndex, byte byte1) throws SQLException
    {
        resultSet.updateByte(columnIndex, byte1);
    }

    @Override
    public void updateByte(String columnLabel, byte byte1) throws SQLException
    {
        resultSet.updateByte(columnLabel, byte1);
    }

    @Override
    public void updateBytes(int columnIndex, byte[] bytes1) throws SQLException
    {
        resultSet.updateBytes(columnIndex, bytes1);
    }

    @Override
    public void updateBytes(String columnLabel, byte[] bytes1) throws SQLException
    {
        resultSet.updateBytes(columnLabel, bytes1);
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader reader1) throws SQLException
    {
        resultSet.updateCharacterStream(columnIndex, reader1);
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader reader1, int value2) throws SQLException
    {
        resultSet.updateCharacterStream(columnIndex, reader1, value2);
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader reader1, long length2) throws SQLException
    {
        resultSet.updateCharacterStream(columnIndex, reader1, length2);
    }

    @Override
    public void updateCharacterStream(String columnLabel, Reader reader1) throws SQLException
    {
        resultSet.updateCharacterStream(columnLabel, reader1);
    }

    @Override
    public void updateCharacterStream(String columnLabel, Reader reader1, int value2) throws SQLException
    {
        resultSet.updateCharacterStream(columnLabel, reader1, value2);
    }

    @Override
    public void updateCharacterStream(String columnLabel, Reader reader1, long length2) throws SQLException
    {
        resultSet.updateCharacterStream(columnLabel, reader1, length2);
    }

    @Override
    public void updateClob(int columnIndex, Reader reader1) throws SQLException
    {
        resultSet.updateClob(columnIndex, reader1);
    }

    @Override
    public void updateClob(int columnIndex, Reader reader1, long length2) throws SQLException
    {
        resultSet.updateClob(columnIndex, reader1, length2);
    }

    @Override
    public void updateClob(int columnIndex, Clob clob1) throws SQLException
    {
        resultSet.updateClob(columnIndex, clob1);
    }

    @Override
    public void updateClob(String columnLabel, Reader reader1) throws SQLException
    {
        resultSet.updateClob(columnLabel, reader1);
    }

    @Override
    public void updateClob(String columnLabel, Reader reader1, long length2) throws SQLException
    {
        resultSet.updateClob(columnLabel, reader1, length2);
    }

    @Override
    public void updateClob(String columnLabel, Clob clob1) throws SQLException
    {
        resultSet.updateClob(columnLabel, clob1);
    }

    @Override
    public void updateDate(int columnIndex, Date date1) throws SQLException
    {
        resultSet.updateDate(columnIndex, date1);
    }

    @Override
    public void updateDate(String columnLabel, Date date1) throws SQLException
    {
        resultSet.updateDate(columnLabel, date1);
    }

    @Override
    public void updateDouble(int columnIndex, double double1) throws SQLException
    {
        resultSet.updateDouble(columnIndex, double1);
    }

    @Override
    public void updateDouble(String columnLabel, double double1) throws SQLException
    {
        resultSet.updateDouble(columnLabel, double1);
    }

    @Override
    public void updateFloat(int columnIndex, float float1) throws SQLException
    {
        resultSet.updateFloat(columnIndex, float1);
    }

    @Override
    public void updateFloat(String columnLabel, float float1) throws SQLException
    {
        resultSet.updateFloat(columnLabel, float1);
    }

    @Override
    public void updateInt(int columnIndex, int value1) throws SQLException
    {
        resultSet.updateInt(columnIndex, value1);
    }

    @Override
    public void updateInt(String columnLabel, int value1) throws SQLException
    {
        resultSet.updateInt(columnLabel, value1);
    }

    @Override
    public void updateLong(int columnIndex, long length1) throws SQLException
    {
        resultSet.updateLong(columnIndex, length1);
    }

    @Override
    public void updateLong(String columnLabel, long length1) throws SQLException
    {
        resultSet.updateLong(columnLabel, length1);
    }

    @Override
    public void updateNCharacterStream(int columnIndex, Reader reader1) throws SQLException
    {
        resultSet.updateNCharacterStream(columnIndex, reader1);
    }

    @Override
    public void updateNCharacterStream(int columnIndex, Reader reader1, long length2) throws SQLException
    {
        resultSet.updateNCharacterStream(columnIndex, reader1, length2);
    }

    @Override
    public void updateNCharacterStream(String columnLabel, Reader reader1) throws SQLException
    {
        resultSet.updateNCharacterStream(columnLabel, reader1);
    }

    @Override
    public void updateNCharacterStream(String columnLabel, Reader reader1, long length2) throws SQLException
    {
        resultSet.updateNCharacterStream(columnLabel, reader1, length2);
    }

    @Override
    public void updateNClob(int columnIndex, Reader reader1) throws SQLException
    {
        resultSet.updateNClob(columnIndex, reader1);
    }

    @Override
    public void updateNClob(int columnIndex, Reader reader1, long length2) throws SQLException
    {
        resultSet.updateNClob(columnIndex, reader1, length2);
    }

    @Override
    public void updateNClob(int columnIndex, NClob nClob1) throws SQLException
    {
        resultSet.updateNClob(columnIndex, nClob1);
    }

    @Override
    public void updateNClob(String columnLabel, Reader reader1) throws SQLException
    {
        resultSet.updateNClob(columnLabel, reader1);
    }

    @Override
    public void updateNClob(String columnLabel, Reader reader1, long length2) throws SQLException
    {
        resultSet.updateNClob(columnLabel, reader1, length2);
    }

    @Override
    public void updateNClob(String columnLabel, NClob nClob1) throws SQLException
    {
        resultSet.updateNClob(columnLabel, nClob1);
    }

    @Override
    public void updateNString(int columnIndex, String string1) throws SQLException
    {
        resultSet.updateNString(columnIndex, string1);
    }

    @Override
    public void updateNString(String columnLabel, String string1) throws SQLException
    {
        resultSet.updateNString(columnLabel, string1);
    }

    @Override
    public void updateNull(int columnIndex) throws SQLException
    {
        resultSet.updateNull(columnIndex);
    }

    @Override
    public void updateNull(String columnLabel) throws SQLException
    {
        resultSet.updateNull(columnLabel);
    }

    @Override
    public void updateObject(int columnIndex, Object object1) throws SQLException
    {
        resultSet.updateObject(columnIndex, object1);
    }

    @Override
    public void updateObject(int columnIndex, Object object1, int value2) throws SQLException
    {
        resultSet.updateObject(columnIndex, object1, value2);
    }

    @Override
    public void updateObject(String columnLabel, Object object1) throws SQLException
    {
        resultSet.updateObject(columnLabel, object1);
    }

    @Override
    public void updateObject(String columnLabel, Object object1, int value2) throws SQLException
    {
        resultSet.updateObject(columnLabel, object1, value2);
    }

    @Override
    public void updateObject(int columnIndex, Object object1, SQLType sQLType2) throws SQLException
    {
        resultSet.updateObject(columnIndex, object1, sQLType2);
    }

    @Override
    public void updateObject(int columnIndex, Object object1, SQLType sQLType2, int value3) throws SQLException
    {
        resultSet.updateObject(columnIndex, object1, sQLType2, value3);
    }

    @Override
    public void updateObject(String columnLabel, Object object1, SQLType sQLType2) throws SQLException
    {
        resultSet.updateObject(columnLabel, object1, sQLType2);
    }

    @Override
    public void updateObject(String columnLabel, Object object1, SQLType sQLType2, int value3) throws SQLException
    {
        resultSet.updateObject(columnLabel, object1, sQLType2, value3);
    }

    @Override
    public void updateRef(int columnIndex, Ref ref1) throws SQLException
    {
        resultSet.updateRef(columnIndex, ref1);
    }

    @Override
    public void updateRef(String columnLabel, Ref ref1) throws SQLException
    {
        resultSet.updateRef(columnLabel, ref1);
    }

    /**
     * Sends the pending update calls to the database. It cannot be called on the insert row, and
     * moving the cursor before calling it loses those updates.
     */
    @Override
    public void updateRow() throws SQLException
    {
        resultSet.updateRow();
    }

    @Override
    public void updateRowId(int columnIndex, RowId rowId1) throws SQLException
    {
        resultSet.updateRowId(columnIndex, rowId1);
    }

    @Override
    public void updateRowId(String columnLabel, RowId rowId1) throws SQLException
    {
        resultSet.updateRowId(columnLabel, rowId1);
    }

    @Override
    public void updateSQLXML(int columnIndex, SQLXML sQLXML1) throws SQLException
    {
        resultSet.updateSQLXML(columnIndex, sQLXML1);
    }

    @Override
    public void updateSQLXML(String columnLabel, SQLXML sQLXML1) throws SQLException
    {
        resultSet.updateSQLXML(columnLabel, sQLXML1);
    }

    @Override
    public void updateShort(int columnIndex, short short1) throws SQLException
    {
        resultSet.updateShort(columnIndex, short1);
    }

    @Override
    public void updateShort(String columnLabel, short short1) throws SQLException
    {
        resultSet.updateShort(columnLabel, short1);
    }

    @Override
    public void updateString(int columnIndex, String string1) throws SQLException
    {
        resultSet.updateString(columnIndex, string1);
    }

    @Override
    public void updateString(String columnLabel, String string1) throws SQLException
    {
        resultSet.updateString(columnLabel, string1);
    }

    @Override
    public void updateTime(int columnIndex, Time time1) throws SQLException
    {
        resultSet.updateTime(columnIndex, time1);
    }

    @Override
    public void updateTime(String columnLabel, Time time1) throws SQLException
    {
        resultSet.updateTime(columnLabel, time1);
    }

    @Override
    public void updateTimestamp(int columnIndex, Timestamp timestamp1) throws SQLException
    {
        resultSet.updateTimestamp(columnIndex, timestamp1);
    }

    @Override
    public void updateTimestamp(String columnLabel, Timestamp timestamp1) throws SQLException
    {
        resultSet.updateTimestamp(columnLabel, timestamp1);
    }

    /**
     * Refers only to the column read last. getInt on a NULL column returns 0, and only this call
     * then tells it apart from a stored 0.
     */
    @Override
    public boolean wasNull() throws SQLException
    {
        return resultSet.wasNull();
    }

    /**
     * The question goes to the wrapped result set only, so JDBCWrapperResultSet itself is never
     * considered.
     */
    @Override
    public boolean isWrapperFor(Class<?> class0) throws SQLException
    {
        return resultSet.isWrapperFor(class0);
    }

    /**
     * Unwrapping yields whatever the wrapped result set gives. This wrapper is not one of the
     * candidates.
     */
    @Override
    public <T> T unwrap(Class<T> class0) throws SQLException
    {
        return resultSet.unwrap(class0);
    }
}
