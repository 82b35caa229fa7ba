package com.syrerio.itsrm.sqlgenerator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;

/**
 * Column information.
 * <p>This class is distinctly JDBC dependent.  All JDBC dependencies are
 * resolved within its getColInfo method.
 *
 * <p>Provide all JDBC-dependent info for a given column.
 * Note that supporting a new database or JDBC driver may require
 * an addition to the switch statement in setJavaType.
 *
 * @see GenSql
 */
public class ColInfo
{
	/**
	 * Name of the column in the database table.  This string is forced
	 * to lowercase.
	 */
	protected String colName;


	/**
	 * Name of the Java member variable corresponding to the column name
	 * for use by the generated code.  Typically, this value is mixed case.
	 */
	protected String memberName;


	/**
	 * Type of the Java member variable corresponding to the column name
	 */
	protected String javaType;


	/**
	 * Suffix for the correct JDBC method for this database table column
	 */
	protected String jdbcMethodSuffix;



	/**
	 * Name of the table
	 */
	private static String tableName;


	/**
	 * Column properties, derived from GenSql object
	 *
	 * @see GenSql#colProperties
	 */
	private static Properties colProperties;


	/**
	 * Member variable prefix
	 *
	 * @see GenSql#memberPrefix
	 */
	private static String memberPrefix;



	/**
	 * Static load method which returns an array of ColInfo objects.  These
	 * objects represent the attributes of the columns in the specified table.
	 *
	 * @param genSql master configuration object
	 * @return an array of ColInfo objects, one for each column in the
	 *         specified table
	 */
	public static ColInfo[] getColInfo(GenSql genSql)
				throws SQLException
	{
		// The lowercase table name is kept static so that setMemberName can build its override
		// keys from it.
		tableName = genSql.tableName.toLowerCase();
		colProperties = genSql.colProperties;
		memberPrefix = genSql.memberPrefix;

		Connection dbc = genSql.dbc;
		// The query is only used to read result-set metadata; its rows are never fetched.
		String sqlText = "select * from " + tableName;

		try
		{
			PreparedStatement stmt = dbc.prepareStatement(sqlText);
			ResultSet resultSet = stmt.executeQuery();
			ResultSetMetaData colMetaData = resultSet.getMetaData();

			int colCount = colMetaData.getColumnCount();
			ColInfo[] colArray = new ColInfo[colCount];
			int i = 0;
			while (i < colCount)
			{
				ColInfo colInfo = new ColInfo();
				// Pre-increment leaves i as the one-based metadata column index used on the next
				// lines.
				colArray[i++] = colInfo;
				colInfo.colName = colMetaData.getColumnName(i).toLowerCase();
				colInfo.setMemberName();
				// setMemberName must run first, because setJavaType looks up overrides keyed by
				// memberName.
				colInfo.setJavaType(colMetaData, i);
			}
			return colArray;
		}
		catch (SQLException e)
		{
			System.out.println("Unable to get column attributes for table: " +
										tableName);
			System.out.println(e.getMessage());
		}

		// Callers receive null instead of an exception when any column fails, including on an
		// unrecognized type.
		return null;
	}



	/**
	 * Generates a Java member name for this object, based on column name.
	 * <p>Convert column name to lower case mixed case.  Symbol suffix
	 * identifiers such as "ID" to all uppercase.
	 *
	 * @see GenSql#colProperties
	 */
	private void setMemberName()
	{
		// Check for an override
		String colKey = tableName + "." + colName;
		String property;
		// Override keys have the form "table.column", both lowercase; the value replaces the
		// derived name, and the prefix is still added.
		if ((property = colProperties.getProperty(colKey)) != null)
		{
			memberName = memberPrefix + property;
			return;
		}

		// Default
		boolean uppercase = true;
		StringBuffer buffer = new StringBuffer(32);
		for (int i=0; i < colName.length(); i++)
		{
			char c = colName.charAt(i);
			if (c == '_')
				uppercase = true;
			else if (uppercase)
			{
				uppercase = false;
				buffer.append(Character.toUpperCase(c));
			}
			else
				buffer.append(c);
		}
		// Needs at least two characters left after underscores are removed. A single-character
		// name throws here, and an empty one fails on the first charAt. Example: "user_id" gives
		// "UserID".
		if (buffer.charAt(buffer.length()-1) == 'd')
		{
			char penUltimate = buffer.charAt(buffer.length()-2);
			if ((penUltimate == 'i') || (penUltimate == 'I'))
			{
				buffer.setLength(buffer.length()-2);
				buffer.append("ID");
			}
		}
		memberName = memberPrefix + buffer.toString();
	}



	/**
	 * Given JDBC meta data, this method sets two values:
	 *
	 *	javaType, our appoximation of a Java type
	 *	jdbcMethodSuffix, correct JDBC method name (e.g. "Short")
	 *
	 * @see GenSql#colProperties
	 */
	private void setJavaType(ResultSetMetaData colMetaData, int colNo)
				throws SQLException
	{
		// Check for an override
		String property;
		// An override has the form "javaType,suffix". Without a comma it is ignored and the
		// metadata mapping applies.
		if ((property = colProperties.getProperty(memberName)) != null)
		{
			int i = property.indexOf(',');
			if (i != -1)
			{
				javaType = property.substring(0, i);
				jdbcMethodSuffix = property.substring(i+1);
				return;
			}
		}

		// Default
		int colType = colMetaData.getColumnType(colNo);
		int displaySize = colMetaData.getColumnDisplaySize(colNo);
		int precision = colMetaData.getPrecision(colNo);
		int scale = colMetaData.getScale(colNo);
		switch (colType)
		{
			case Types.LONGVARBINARY:
			case Types.VARBINARY:
			case Types.BINARY:
				// Type strings are padded to a fixed width so the generated member declarations
				// line up.
				javaType = "byte[] ";
				jdbcMethodSuffix = "Bytes";
				break;
			case Types.CHAR:
				if (displaySize == 1)
				{
					javaType = "byte   ";
					jdbcMethodSuffix = "Byte";
					break;
				}
				// Longer CHAR columns are treated as strings
			case Types.LONGVARCHAR:
			case Types.VARCHAR:
				javaType = "String ";
				jdbcMethodSuffix = "String";
				break;
			case Types.NUMERIC:
			case Types.DECIMAL:
				if (scale == 0)
				{
					// Precision 5 or 10 maps to short or int, and every other precision at scale 0
					// maps to long.
					if (precision == 5)
					{
						javaType = "short  ";
						jdbcMethodSuffix = "Short";
					}
					else if (precision == 10)
					{
						javaType = "int    ";
						jdbcMethodSuffix = "Int";
					}
					else
					{
						javaType = "long   ";
						jdbcMethodSuffix = "Long";
					}
				}
				else
				{
					javaType = "double ";
					jdbcMethodSuffix = "Double";
				}
				break;
			case Types.INTEGER:
				javaType = "int    ";
				jdbcMethodSuffix = "Int";
				break;
			case Types.SMALLINT:
				javaType = "short  ";
				jdbcMethodSuffix = "Short";
				break;
			case Types.FLOAT:
			case Types.DOUBLE:
				javaType = "double ";
				jdbcMethodSuffix = "Double";
				break;
			case Types.REAL:
				javaType = "float  ";
				jdbcMethodSuffix = "Float";
				break;
			case Types.DATE:
				javaType = "Date   ";
				jdbcMethodSuffix = "Date";
				break;
			case Types.TIME:
				javaType = "Time   ";
				jdbcMethodSuffix = "Time";
				break;
			case Types.TIMESTAMP:
				// Timestamps are kept as a long; the generated code converts them through
				// Timestamp.getTime and setTime.
				javaType = "long   ";
				jdbcMethodSuffix = "Timestamp";
				break;
			default:
				System.out.println("Unrecognized column datatype: "+colType);
				throw new SQLException();
		}
	}
}
