package com.ibm.tpc.rollup;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;

/**
 * Interface extendable RUProcessorInfo classes can implement to indicate that
 * they manipulate primary tables without row level qualifications and therefore
 * need their primary table information processed in one batch/transaction.
 * 
 * 
 */
public interface RUWholeTableCopyable {
	/**
	 * Must recompute and write the implementer's primary table rows in one pass and on the given
	 * connection.
	 */
	public void copyWholeTable(DBConnection dbc) throws SQLException;
}
