package com.ibm.tpc.infrastructure.database;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Clob;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class DBQueryAssistant {
	public static final boolean USE_BIGDECIMAL_WORKAROUND = true;
	
	// Maximum number of rows removed by one delete statement in performDeleteInChunks
	public static final int CHUNK_SIZE = 50000;
	
	public static Method bigDecimalToPlainStringMethod = null;
	
	static {
		try {
			// The lookup runs once per class load. If toPlainString cannot be found, the field
			// stays null and DECIMAL values are bound exactly as given.
			bigDecimalToPlainStringMethod = BigDecimal.class.getMethod("toPlainString", null);
		}
		
		catch(Exception e) {
			
		}
	}
	
	/** This is a utility class which does not have to be instantiated;
	 * it's an unnecessary overhead
	 */
	private DBQueryAssistant() {
	}
	
	/** Given a column name and the hashtable holding the data, convert a
	 * "true"/"false" value into "1"/"0".
	 *  
	 * @param col
	 * @param htInput
	 */
	public static void processBoolean(ColumnInfo col, Hashtable htInput) {
		// Only String values are rewritten. Values other than "true" or "false" (ignoring case)
		// are left unchanged, and a missing key leaves the table untouched.
		String booleanValue = (String)htInput.get(col);
		if (booleanValue != null) {
			if (booleanValue.equalsIgnoreCase("true")) {
				htInput.put(col, "1");
			} else if (booleanValue.equalsIgnoreCase("false")) {
				htInput.put(col, "0");
			}
		}
	}
	
	/** Close both the ResultSet and the Statement
	 * 
	 * @param rs
	 * @throws SQLException
	 */
	public static void closeResultSet(DBResultSet rs) throws SQLException {
        	// Closes the result set and then the statement it came from, so rs must not be null.
        	rs.closeAll();
	}
	
	/** Build the generalized where clause for the condition; each column is compared
	 * with its operator (equality by default) or tested with IS NULL.
	 * 
	 * @param htWhereClause
	 * @return where part of the SQL statement
	 */
	private static String buildWhereClause(Hashtable htWhereClause) {
		StringBuffer sb = new StringBuffer();
		// Sort the columns by the ColumnInfo ordering
		TreeMap tMap = new TreeMap(htWhereClause);
		// query() binds parameters in this same sorted order and skips Null values. The
		// placeholders built here therefore line up with the parameter numbers only while both
		// sides keep iterating the same TreeMap ordering.
		Iterator iterator = tMap.keySet().iterator();
		for (; iterator.hasNext(); ) {
                	ColumnInfo colInfo = (ColumnInfo)iterator.next();
			sb.append(transformReservedNameIfNeeded(colInfo.getName()));
			// Null case is first
			if (htWhereClause.get(colInfo).getClass() != Null.class) {
				if (colInfo.getOperator() != null)
					sb.append(colInfo.getOperator());
				else 
					sb.append("=");

				sb.append("?");
			} else {
				// Null value is tested with IS NULL
				sb.append(" IS NULL");
			}

			// Check if we need to add an 'AND' for this group
			if (iterator.hasNext()) {
				sb.append(" AND ");
			}
		}

		return sb.toString();
	}
	
	/** Perform an insertion using a PreparedStatement
	 * 
	 * @param stmt
	 * @return true if exactly one row was inserted.
	 * @throws SQLException
	 */
        private static boolean insert (DBPreparedStatement stmt, Hashtable htColsAndValues) throws SQLException {
		if (stmt == null) {
			throw new SQLException ("Error - prepared statemetn is null");
		}
		if (htColsAndValues == null) {
			throw new SQLException ("Error - data input is null");
		}
		
		// sort
		TreeMap tMap = new TreeMap(htColsAndValues);
		// The sorted order must match buildInsertPreparedStatement. There the columns and
		// placeholders come from the same TreeMap ordering, so parameter N binds the Nth listed
		// column.
		Iterator iterator = tMap.keySet().iterator();
	
		int paramCounter = 1;
		for (; iterator.hasNext(); ) {
			ColumnInfo colInfo = (ColumnInfo)iterator.next();
			setPreparedStatementParameter (stmt, colInfo, paramCounter, htColsAndValues);
			paramCounter++;
		}

                int rowCount = stmt.executeUpdate();

                // An insert that affects zero or several rows returns false rather than throwing.
                return (rowCount == 1);
	}

	/**
	 * Perform an update using a PreparedStatement.
	 * .
	 * @param stmt - the prepared update statement.
	 * @param htColsAndValues - the columns and values to update.
	 * @param htWhereClause - the where clause for the update.
	 * @return the number of rows updated
	 * @throws SQLException
	 */
        private static int update(DBPreparedStatement stmt, Hashtable htColsAndValues, Hashtable htWhereClause) throws SQLException {
        // Check the input arguments
                if (stmt == null) {
                        throw new SQLException("Error - statement is null");
                }
                if (htColsAndValues == null) {
                        throw new SQLException("Error - column/value hashtable is null");
                }
                if (htWhereClause == null) {
                        throw new SQLException("Error - where clause hashtable is null");
                }

                ColumnInfo colInfo = null;
                TreeMap tMap = new TreeMap(htColsAndValues);
                Iterator iterator = tMap.keySet().iterator();
                int paramCounter = 1;
                // SET parameters are bound first, starting at 1. buildUpdatePreparedStatement
                // places the SET list before the WHERE list in the SQL text.
                for (; iterator.hasNext(); ) {
                        colInfo = (ColumnInfo)iterator.next();
                        setPreparedStatementParameter (stmt, colInfo, paramCounter, htColsAndValues);
                        paramCounter++;
                }

                tMap = null;
                iterator = null;

                tMap = new TreeMap(htWhereClause);
                iterator = tMap.keySet().iterator();

                // The numbering continues from the SET count. With 2 SET columns and 3 WHERE
                // columns, the WHERE values take parameters 3, 4 and 5.
                for (; iterator.hasNext(); ) {
                        colInfo = (ColumnInfo)iterator.next();
                        if (htWhereClause.get(colInfo).getClass() != Null.class) {
                                setPreparedStatementParameter (stmt, colInfo, paramCounter, htWhereClause);
                                paramCounter++;
                        }
                }

                tMap = null;
                iterator = null;

                int rowCount = stmt.executeUpdate();

                return rowCount;
        }
	
	/** Perform the SELECT query; note that it is the caller responsibility to close
	 * the ResultSet
	 * 
	 * @param stmt
	 * @param htWhereClause
	 * @return  the resultset representing the query
	 */
        private static DBResultSet query (DBPreparedStatement stmt, Hashtable htWhereClause) throws SQLException {
                DBResultSet resultSet = null;

                if (stmt == null) {
                        throw new SQLException("Error - prepared statement is null");
                }

                // Without a where clause there are no parameters to set; null values
                // are handled by IS NULL and take no parameter
                if (htWhereClause != null) {
                        ColumnInfo colInfo = null;
                        TreeMap tMap = new TreeMap(htWhereClause);
                        Iterator iterator = tMap.keySet().iterator();

                        int paramCounter = 1;
                        // Null entries are skipped without advancing paramCounter. This matches
                        // buildWhereClause, which emits IS NULL with no placeholder for them.
                        for (; iterator.hasNext(); ) {
                                colInfo = (ColumnInfo)iterator.next();

                                if (htWhereClause.get(colInfo).getClass() != Null.class) {
                                        setPreparedStatementParameter (stmt, colInfo, paramCounter, htWhereClause);
                                        paramCounter++;
                                }
                        }
                }

                // Execute
                resultSet = stmt.executeQuery();

                return resultSet;
        }

	/** Perform the delete of the input rows.
	 * 
	 * @param stmt
	 * @return the number of rows deleted
	 * @throws SQLException
	 */
        private static int delete (DBPreparedStatement stmt, Hashtable htWhereClause) throws SQLException {
        if (stmt == null) {
            throw new SQLException ("Error - prepared statemetn is null");
        }

        // A null where clause means no parameters are bound. The statement then deletes from the
        // whole table, or from the first chunk of it.
        if (htWhereClause != null) {
            TreeMap tMap = new TreeMap(htWhereClause);
            Iterator iterator = tMap.keySet().iterator();
            int paramCounter = 1;
            for (; iterator.hasNext(); ) {
                ColumnInfo colInfo = (ColumnInfo)iterator.next();
                if (htWhereClause.get(colInfo).getClass() != Null.class) {
                    setPreparedStatementParameter (stmt, colInfo, paramCounter, htWhereClause);
                    paramCounter++;
                }
            }
        }

                int rowCount = stmt.executeUpdate();
                return rowCount;
	}

	/** Build the prepared statement for the given columns and values
	 * 
	 * @param tableName table name
	 * @param con
	 * @param whereClause hashtable of column/value pairs
	 * @param columns vector of columns to select
	 * @return a SQL String for use in perpared statement
	 * @throws SQLException if the table name is null
	 */
        private static String buildQueryPreparedStatement(String tableName, DBConnection con, Hashtable whereClause, Vector columns) throws SQLException
        {
                // Check input
                if (tableName == null) {
                        throw new SQLException("Error - table name is null");
                }

                // Fill it up
                StringBuffer sqlStatement = new StringBuffer ("SELECT ");

                // look at the columns vector now
                if (columns == null || columns.isEmpty()) {
                        sqlStatement.append("* FROM ");
                }
                else {
                        for (int i=0; i<columns.size(); i++) {
                        	sqlStatement.append(columns.elementAt(i));
                                if (i < columns.size()-1)
                                        sqlStatement.append(",");
                        }
                        sqlStatement.append(" FROM ");
                }

                sqlStatement.append(tableName);

                // Build the where clause - do not bomb if not there
                if (whereClause != null && !whereClause.isEmpty()) {
                        sqlStatement.append(" WHERE ");
                        // Put the conjunction of the WHERE clause here; delegated down
                        // to build the column conditions
                        String whereString = buildWhereClause(whereClause);
                        sqlStatement.append(whereString);
                }

                return sqlStatement.toString();
	}

	/** Given the hashtable with column and value information, build a
	 * prepared SQL statement string for INSERT.
	 * 
	 * @param tableName
	 * @param con
	 * @param colsAndValues
	 * @return the INSERT statement string
	 * @throws SQLException
	 */
	private static String buildInsertPreparedStatement(String tableName, DBConnection con, Hashtable colsAndValues) throws SQLException
	{
		if (tableName == null) {
			throw new SQLException ("Invalid call - null table name");
		}
		if (colsAndValues == null) {
			throw new SQLException ("Invalid call - null column/value hashtable");
		}

		// Fill it up
		StringBuffer columnsPart = new StringBuffer ("INSERT INTO ");
		StringBuffer valuesPart = new StringBuffer (" VALUES (");

		columnsPart.append(tableName);
		columnsPart.append (" (");

		TreeMap tMap = new TreeMap(colsAndValues);
		Iterator iterator = tMap.keySet().iterator();
	
		for (; iterator.hasNext(); ) {
			ColumnInfo colInfo = (ColumnInfo)iterator.next();
			columnsPart.append(transformReservedNameIfNeeded(colInfo.getName()));
			valuesPart.append("?");

			if (iterator.hasNext()) {
				columnsPart.append(",");
				valuesPart.append(",");
			}
		}
		columnsPart.append (")");
		valuesPart.append (")");

		// A table with columns A and B gives "INSERT INTO t (A,B) VALUES (?,?)". An empty table
		// gives "INSERT INTO t () VALUES ()".
		return columnsPart.append(valuesPart).toString();
	}

	/** Build the prepared SQL statement for UPDATE statement.
	 * 
	 * @param tableName
	 * @param con
	 * @param htColsAndValues
	 * @param htWhereClause
	 * @return the UPDATE statement string
	 * @throws SQLException
	 */
        private static String buildUpdatePreparedStatement(String tableName, DBConnection con, Hashtable htColsAndValues, Hashtable htWhereClause) throws SQLException
        {
                if (tableName == null) {
                        throw new SQLException("Error - table name is null");
                }
                if (htColsAndValues == null) {
                        throw new SQLException("Error - column/value hashtable name is null");
                }
                if (htWhereClause == null) {
                        throw new SQLException("Error - where clause hashtable name is null");
                }

                // Fill it up
                StringBuffer setPart = new StringBuffer("UPDATE ");
                StringBuffer wherePart = new StringBuffer("WHERE ");

                setPart.append(tableName);
                setPart.append(" SET ");

                // The WHERE text is built first, but it is appended after the SET text. Parameter
                // binding in update() follows that final order: SET values, then WHERE values.
                TreeMap tMap = new TreeMap(htWhereClause);
                Iterator iterator = tMap.keySet().iterator();
                for (; iterator.hasNext(); ) {
                        ColumnInfo colInfo = (ColumnInfo)iterator.next();
                        wherePart.append(transformReservedNameIfNeeded(colInfo.getName()));
			// A non-null operator is inserted verbatim between the column name and the
			// placeholder, so it must carry its own spacing if any is needed.
			if (htWhereClause.get(colInfo).getClass() == Null.class) {
				wherePart.append(" IS NULL ");
			} else {
			if (colInfo.getOperator() != null)
				wherePart.append(colInfo.getOperator());
			else
        	                wherePart.append("=");

                        wherePart.append("? ");
			}

                        // Check if we need to add an 'AND' for this group
                        if (iterator.hasNext()) {
                                wherePart.append("AND ");
                        }
                }

                tMap = null;
                iterator = null;

                ColumnInfo colInfo = null;
                // Add the column from the first hashtable
                tMap = new TreeMap(htColsAndValues);
                iterator = tMap.keySet().iterator();
                for (; iterator.hasNext(); ) {
                        colInfo = (ColumnInfo)iterator.next();
                        setPart.append(transformReservedNameIfNeeded(colInfo.getName()));
                        setPart.append(" = ?");

                        if (iterator.hasNext()) {
                                setPart.append(",");
                        }
                }

                setPart.append(" ");
                // For SET {A} and WHERE {K}, the result is "UPDATE t SET A = ? WHERE K=? ".
                return setPart.append(wherePart).toString();
        }

        // A positive chunkSize limits the delete to that many rows
        private static String buildDeletePreparedStatement(String tableName, DBConnection con, Hashtable htWhereClause, long chunkSize) throws SQLException
        {
        if (tableName == null) {
            throw new SQLException("Error -table name is null");
        }

        StringBuffer sql = new StringBuffer ("DELETE FROM ");
        StringBuffer whereClause = null;

        // With a positive chunkSize, the target becomes a fullselect limited by FETCH FIRST. For
        // example, "DELETE FROM (SELECT 1 FROM t WHERE K=? FETCH FIRST 50000 ROWS ONLY)". This
        // removes at most chunkSize rows per execution.
        if (chunkSize > 0) {
            sql.append("(SELECT 1 FROM ");
        }

        sql.append(tableName);

                if (htWhereClause != null) {
                        whereClause = prepareWhereClause(htWhereClause);
                }

        if (chunkSize > 0) {
            // Without a where clause, the limit still needs the closing parenthesis that matches
            // "(SELECT 1 FROM ".
            if (whereClause == null) {
                whereClause = new StringBuffer();
            }
            whereClause.append(" FETCH FIRST ");
            whereClause.append(chunkSize);
            whereClause.append(" ROWS ONLY)");
        }

                String result;
                if (whereClause == null)  {result =  sql.toString();}
                else  {result = sql.append(whereClause).toString();}
              return result;
	}

	/**
	 * Given a PreparedStatement, a column information object, parameter number and the values,
	 * set the appropriate value in the PreparedStatement at right position.
	 *  
	 * @param stmt
	 * @param colInfo
	 * @param paramNum
	 * @param htValues
	 * @throws SQLException
	 */
	public static void setPreparedStatementParameter (DBPreparedStatement stmt, ColumnInfo colInfo, int paramNum, Map<ColumnInfo, ? extends Object> htValues) throws SQLException {
		byte[] bytes;
		String stringValue;
		Date dateValue;
		Time timeValue;
		Timestamp timestampValue;
		Clob clobValue;
		
		// Null case is first
		if (htValues.get(colInfo).getClass() != Null.class) {

			try {
				switch (colInfo.getDataType()) {
				case Types.BIT:
					throw new SQLException ("Error - Unsupported type - BIT for column " + colInfo.getName());
				case Types.TINYINT:
					throw new SQLException ("Error - Unsupported type - TINYINT for column " + colInfo.getName());
				case Types.SMALLINT: {
					Object value = htValues.get(colInfo);
					// The MIN_VALUE initial values in these cases are always overwritten or
					// followed by a throw, so they never reach the statement.
					short shortValue = Short.MIN_VALUE;

					if (value instanceof Short) {
						shortValue = (Short)value; 
					}
					else if (value instanceof String){
						shortValue = Short.parseShort((String)value);
					}
					else {
						throw new SQLException ("Error - unable to conver " + value.getClass() + " to a Java short for column " + colInfo.getName());
					}
					// The short value is widened and bound through setInt.
					stmt.setInt(paramNum, shortValue);
					break;
				}

				case Types.INTEGER: {
					Object value = htValues.get(colInfo);
					int intValue = Integer.MIN_VALUE;

					if (value instanceof Integer) {
						intValue = (Integer)value; 
					}
					else if (value instanceof String){
						intValue = Integer.parseInt((String)value);
					}
					else {
						throw new SQLException ("Error - unable to conver " + value.getClass() + " to a Java int for column " + colInfo.getName());
					}
					stmt.setInt(paramNum, intValue);
					break;
				}

				case Types.BIGINT: {
					Object value = htValues.get(colInfo);
					long longValue = Long.MIN_VALUE;

					// BIGINT can be Long, BigInteger or String
					if (value instanceof BigInteger) {
						// longValue() keeps only the low 64 bits, so a BigInteger outside the long
						// range is bound as a different number.
						longValue = ((BigInteger)value).longValue(); 
					}
					else if (value instanceof Long) {
						longValue = (Long)value;
					}
					else if (value instanceof String){
						longValue = Long.parseLong((String)value);
					}
					else {
						throw new SQLException ("Error - unable to conver " + value.getClass() + " to a Java long for column " + colInfo.getName());
					}
					stmt.setLong(paramNum, longValue);
					break;
				}

				case Types.REAL: {
					Object value = htValues.get(colInfo);
					float floatValue = Float.MIN_VALUE;

					if (value instanceof Float) {
						floatValue = (Float)value; 
					}
					else if (value instanceof String){
						floatValue = Float.parseFloat((String)value);
					}
					else {
						throw new SQLException ("Error - unable to conver " + value.getClass() + " to a Java float for column " + colInfo.getName());
					}
					stmt.setFloat(paramNum, floatValue);
					break;
				}

				case Types.FLOAT:
				case Types.DOUBLE: {
					Object value = htValues.get(colInfo);
					double doubleValue = Double.MIN_VALUE;

					if (value instanceof Double) {
						doubleValue = (Double)value; 
					}
					else if (value instanceof String){
						doubleValue = Double.parseDouble((String)value);
					}
					else {
						throw new SQLException ("Error - unable to conver " + value.getClass() + " to a Java double for column " + colInfo.getName());
					}
					stmt.setDouble(paramNum, doubleValue);
					break;
				}

				case Types.NUMERIC:
					throw new SQLException ("Error - Unsupported type - NUMERIC for column " + colInfo.getName());

				case Types.DECIMAL: {
					Object value = htValues.get(colInfo);
					BigDecimal bigDecimal = DBConstants.INVALID_BIGDECIMAL_VALUE;
					if (value instanceof BigDecimal) {
						bigDecimal = (BigDecimal)value; 
					}
					else if (value instanceof String){
						bigDecimal = new BigDecimal((String)value);
					}
					else {
						throw new SQLException ("Error - unable to conver " + value.getClass() + " to a Java bigdecimal for column " + colInfo.getName());
					}
		
					// Re-create the value from its plain string form to avoid scientific notation
					if (USE_BIGDECIMAL_WORKAROUND && bigDecimalToPlainStringMethod != null) {
						try {
							String plainString = (String) bigDecimalToPlainStringMethod.invoke(bigDecimal, null);
							bigDecimal = new BigDecimal(plainString);
						}
					
						catch(Exception e) {
							
						}
					}
					
					stmt.setBigDecimal(paramNum, bigDecimal);
					break;
				}

				case Types.CHAR:
				case Types.VARCHAR:
				case Types.LONGVARCHAR: {
					stringValue = (String)htValues.get(colInfo);                    
					stmt.setString(paramNum, stringValue);
					break;
				}

				case Types.BINARY:
				case Types.VARBINARY:
				case Types.LONGVARBINARY: {
					// A byte array is bound as it is. A String is turned into bytes with the platform
					// default charset, so its stored bytes depend on the JVM's encoding.
					Object value = htValues.get(colInfo);
					bytes = value instanceof byte[] ? (byte[])value : ((String)value).getBytes();
					stmt.setByteArray(paramNum, bytes);
					break;
				}

				case Types.DATE: {
					dateValue = (Date)htValues.get(colInfo);
					stmt.setDate (paramNum, dateValue);
					break;
				}

				case Types.TIME: {
					timeValue = (Time)htValues.get(colInfo);
					stmt.setTime(paramNum, timeValue);
					break;
				}

				case Types.TIMESTAMP: {
					Object value = htValues.get(colInfo);

					if (value instanceof Timestamp) {
						timestampValue = (Timestamp)value; 
					}
					else if (value instanceof String){
						timestampValue = Timestamp.valueOf((String)value);
					}
					else {
						throw new SQLException ("Error - unable to conver " + value.getClass() + " to a Java timestamp for column " + colInfo.getName());
					}
					stmt.setTimestamp (paramNum, timestampValue);
					break;
				}

				case Types.BOOLEAN: {
					short booleanAsShort = 0;
					// Only "true" (ignoring case) is bound as 1. Every other string is bound as 0.
					stringValue = (String)htValues.get(colInfo);

					if (stringValue.equalsIgnoreCase("true"))
						booleanAsShort = 1;
					else
						booleanAsShort = 0;

					stmt.setShort(paramNum, booleanAsShort);
					break;
				}
				case Types.ARRAY:
					throw new SQLException ("Error - Unsupported type - ARRAY for column " + colInfo.getName());
				case Types.DATALINK:
					throw new SQLException ("Error - Unsupported type - DATALINK for column " + colInfo.getName());
				case Types.BLOB:		
					throw new SQLException ("Error - Unsupported type - BLOB for column " + colInfo.getName());
				case Types.CLOB: {					
					clobValue = (Clob)htValues.get(colInfo);
					stmt.setClob(paramNum, clobValue);
					break;
				}
		
				default:
					throw new SQLException ("Error - Unknown type encountered - " + colInfo.getDataType() + " for column " + colInfo.getName());
				}
			}
			catch (NumberFormatException e) {
				String emsg = "Number Format exception on " + htValues.get(colInfo) + " and field " + colInfo.getName();
				System.out.println (emsg);
				throw new SQLException (emsg);
			}

		} else {
			// The SQL type of the null is taken from the ColumnInfo
			stmt.setNull(paramNum, colInfo.getDataType());
		}


	}

	/**This method performs the SQL Insert
	 * 
	 * @param tableName
	 * @param con
	 * @param htColsAndValues
	 * @return a boolean true, if success.
	 * @throws SQLException
	 */
	public static boolean performInsert(String tableName, DBConnection con, Hashtable htColsAndValues) throws SQLException {
		boolean result = false;
		String sqlStatement = DBQueryAssistant.buildInsertPreparedStatement(tableName, con, htColsAndValues);
		DBPreparedStatement pStmt = null;

		try {
			pStmt = con.prepareStatement(sqlStatement);
			result = DBQueryAssistant.insert(pStmt, htColsAndValues);

		}
		catch (SQLException sqle) {
			throw sqle;
		}

		finally {
			if (pStmt != null) {
				try {
					pStmt.close();
				}
				catch (Exception f) {}
				pStmt = null;
			}
		}
		return result;
	}

	/**
	 * Perform an update for the specified table.
	 * .
	 * @param tableName - the table to update.
	 * @param con - database connection.
	 * @param htColsAndValues - the columns and values to update.
	 * @param htWhereClause - the where clause for the update.
	 * @return the number of rows updated
	 * @throws SQLException
	 */
	public static int performUpdate(String tableName, DBConnection con, Hashtable htColsAndValues, Hashtable htWhereClause) throws SQLException {
        	String sqlStatement = DBQueryAssistant.buildUpdatePreparedStatement(tableName, con, htColsAndValues, htWhereClause);
	        int result = 0;
        	DBPreparedStatement pStmt = null;

	        try {
        		pStmt = con.prepareStatement(sqlStatement);
		        result = DBQueryAssistant.update(pStmt, htColsAndValues, htWhereClause);
		} catch (SQLException sqle) {
			throw sqle;
		} finally {
			if (pStmt != null) {
				try {
					pStmt.close();
				}
				catch (Exception f) {}
				pStmt = null;
			}
		}
		return result;
	}
	
	/** Query the database to retrieve a ResultSet.
	 * 
	 * @param tableName
	 * @param con
	 * @param htWhereClause
	 * @param columns
	 * @return ResultSet from JDBC
	 * @throws SQLException
	 */
	public static DBResultSet performRetrieve(String tableName, DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		DBResultSet resultSet = null;
		String sqlString = DBQueryAssistant.buildQueryPreparedStatement(tableName, con, htWhereClause, columns);
                DBPreparedStatement pStmt = null;

                try {
	                pStmt = con.prepareStatement(sqlString);
                        // On success the statement is left open. It is closed when the caller
                        // closes the returned result set, because of
                        // setCloseStatementAutomatically.
                        resultSet = DBQueryAssistant.query(pStmt, htWhereClause);
                        resultSet.setCloseStatementAutomatically();
		        return resultSet;
		} catch (SQLException sqle) {
			// On failure the statement is closed here, since no result set exists to close it
			// later.
			if (null != pStmt)
		    		pStmt.close();
			throw sqle;
		}
	}

	/** Table delete method
	 * 
	 * @param tableName
	 * @param con
	 * @param htWhereClause
	 * @return the number of rows deleted
	 * @throws SQLException
	 */
	public static int performDelete(String tableName, DBConnection con, Hashtable htWhereClause) throws SQLException {
		if (tableName == null) {
			throw new SQLException ("ERROR - table name is null");
		}

		if (con == null) {
			throw new SQLException ("ERROR - DBConnection is null");
		}

                int rowCount = 0;
		String sqlString = null;
                DBPreparedStatement pStmt = null;

                // A chunk size of 0 builds a plain, unlimited DELETE.
                sqlString = buildDeletePreparedStatement(tableName, con, htWhereClause, 0);
                try {
                        pStmt = con.prepareStatement(sqlString);
                        rowCount = DBQueryAssistant.delete(pStmt, htWhereClause);
                }
                catch (SQLException sqle) {
	        	throw sqle;
		}

                finally {
                	if (pStmt != null) {
                                try {
                                     		 pStmt.close();
                                } catch (Exception f) {}
	                       	pStmt = null;
	              	}
       		}

                return rowCount;
	}

        /**
         * Table delete in chunks method.  The matching rows are deleted at most
         * CHUNK_SIZE rows at a time, committing after each chunk, until no more
         * rows are deleted.
         * 
         * @param tableName
         * @param con
         * @param htWhereClause
         * @return the number of rows deleted
         * @throws SQLException
         */
        public static int performDeleteInChunks(String tableName, DBConnection con, Hashtable htWhereClause) throws SQLException {
                if (tableName == null) {
                        throw new SQLException ("ERROR - table name is null");
                }

                if (con == null) {
                        throw new SQLException ("ERROR - DBConnection is null");
                }

                int rowCount = 0;
                int totalCount = 0;
	        String sqlString = null;
                DBPreparedStatement pStmt = null;

                try {
                        long chunkSize = CHUNK_SIZE;
                        sqlString = buildDeletePreparedStatement(tableName, con, htWhereClause, chunkSize);
                        pStmt = con.prepareStatement(sqlString);
                        // Each pass deletes up to CHUNK_SIZE rows and commits before the next one.
                        // The loop ends on the first pass that deletes nothing. For example,
                        // 120000 matching rows give 50000, 50000, 20000 and then 0, which is four
                        // executions and four commits. Chunks already committed stay deleted if a
                        // later pass fails.
                        do {
                                rowCount = DBQueryAssistant.delete(pStmt, htWhereClause);
                                con.commit();
                                totalCount += rowCount;
                        } while (rowCount > 0);
                }
                catch (SQLException sqle) {
	        	throw sqle;
		}

                finally {
                	if (pStmt != null) {
                                try {
                                     		 pStmt.close();
                                } catch (Exception f) {}
	                       	pStmt = null;
	              	}
       		}

                return totalCount;
	}

 	private static StringBuffer prepareWhereClause(Hashtable htWhereClause) {
		StringBuffer clause = new StringBuffer();
		// A null table yields an empty buffer. buildDeletePreparedStatement only calls this method
		// with a non-null table.
		if (htWhereClause != null) {
			clause = new StringBuffer (" WHERE ");

	    	// Sort the columns by the ColumnInfo ordering
			TreeMap tMap = new TreeMap(htWhereClause);
			Iterator iterator = tMap.keySet().iterator();

        	ColumnInfo colInfo = null;
			while (iterator.hasNext()) {
                		colInfo = (ColumnInfo)iterator.next();
				clause.append(transformReservedNameIfNeeded(colInfo.getName()));
			
				if (htWhereClause.get(colInfo).getClass() == Null.class) {
					clause.append(" IS NULL");
				} else {
				if (colInfo.getOperator() != null)
					clause.append(colInfo.getOperator());
				else 
                        		clause.append("=");

				clause.append("?");
				}

				if (iterator.hasNext()) {
					clause.append(" AND ");
				}
			}
		}
		return clause;
	}

	private static String transformReservedNameIfNeeded(String pColumnName) {
		// Only "partition" (matched ignoring case) is quoted. It is quoted in lowercase, so the
		// quoted identifier is case-sensitive.
		if (pColumnName.equalsIgnoreCase("partition")) {
			return "\"partition\"";
		} else {
			return pColumnName;
		}
	}
}
