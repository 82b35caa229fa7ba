package com.ibm.tpc.infrastructure.database;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Provides access to the results of a query.
 */
public class DBCursor implements ICloseable
{
    protected DBResultSet DBrs = null;
    private String tableName = null;
    private Vector<String> columns = null;

    public DBCursor(String tableName, DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
        throws SQLException
    {
        this.tableName = tableName;
        this.columns = columns;
        DBrs = DBQueryAssistant.performRetrieve(tableName, con, htWhereClause, columns);
    }

    /**
     * Advances to the next row in the result set
     * @return true if the result set contains more rows, false if not.
     */
    public boolean next()
        throws SQLException
    {
        boolean result = false;
        // After close, DBrs is null and next simply returns false.
        if (DBrs != null) {
            if (!DBrs.isAfterLast())
                result = DBrs.next();
        }

        return result;
    }

    /**
     * Returns the column values of the current row in an Object array.
     * @return the column values of the current row in an Object array.
     */
    public Object[] getAttribute(Vector<String> attributeNameVec)
        throws SQLException
    {
        // An empty request returns null, not an empty array.
        if (attributeNameVec.size() <= 0) {
            return null;
        }

        Object[] returnVec = new Object[attributeNameVec.size()];
        for (int i = 0; i < attributeNameVec.size(); i++) {
            // JDBC columns are 1-based, so a name at list index 0 maps to column 1. A name not in
            // columns gives index 0, which is not a valid JDBC column index.
            int attributeIndex = columns.indexOf(attributeNameVec.elementAt(i)) + 1;
            returnVec[i] = DBrs.getObject(attributeIndex);
        }
        return returnVec;
    }

    /**
     * Close the result set.
     */
    @Override
    public void close()
        throws SQLException
    {
        // Calling close again is harmless because DBrs is null after the first call.
        if ( DBrs != null) {
            DBrs.closeAll();
            DBrs = null;
        }
    }

    /**
     * Returns true if the result set is closed.
     * @return true if the result set is closed.
     */
    @Override
    public boolean isClosed()
        throws SQLException
    {
        return (DBrs == null || DBrs.isClosed());
    }
}
