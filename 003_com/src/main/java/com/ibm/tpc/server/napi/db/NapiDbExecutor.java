/*
 * Runs one query on a connection taken from ServiceUtils and keeps the connection, statement and
 * result set in fields that the iterator and close share. Callers execute first, then iterate,
 * then close; an instance holds one query at a time.
 */
package com.ibm.tpc.server.napi.db;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Iterator;

public class NapiDbExecutor implements DbExecutor<DBResultSet>
{
	DBConnection dbConnection = null;

	DBResultSet rs = null;

	DBPreparedStatement ps = null;

	@Override
	public DBResultSet execute(String query) throws SQLException
	{
		dbConnection = ServiceUtils.getConnection();
		ps = dbConnection.prepareStatement(query);
		rs = ps.executeQuery();
		return rs;
	}

	@Override
	public Iterator<?> iterator()
	{
		return new DBResultSetIterator();
	}

	@Override
	public void close()
	{
		safeClose(rs, ps, dbConnection);
	}

	/**
	 * hasNext advances the cursor, so it must be called exactly once before each next.
	 */
	final class DBResultSetIterator implements Iterator<DBResultSet>
	{
		@Override
		public boolean hasNext()
		{
			try {
				return rs.next();
			} catch (SQLException e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		}

		@Override
		public DBResultSet next()
		{
			// Returns the shared result set itself, positioned on the row the last hasNext moved
			// to.
			return NapiDbExecutor.this.rs;
		}

		@Override
		public void remove()
		{
			throw new UnsupportedOperationException(
					"remove is not supported on this iterator.");
		}
	}

	/**
	 * Closes result set, statement, then connection; each failure is printed and swallowed so the
	 * later resources still close.
	 */
	static void safeClose(DBResultSet rs, DBPreparedStatement ps,
			DBConnection dbConnection)
	{
		try {
			if (rs != null) {
				rs.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (ps != null) {
				ps.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (dbConnection != null) {
				dbConnection.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
