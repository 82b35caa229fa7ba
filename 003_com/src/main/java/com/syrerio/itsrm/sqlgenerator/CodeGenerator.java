package com.syrerio.itsrm.sqlgenerator;

/**
 * <p>Java SQL code generator.  This class generates Java source code for
 * accessing a relational database.  The generated methods use the JDBC API.
 *
 * <p>This class is capable of generating Java code for statically defined
 * SQL SELECT, INSERT, and UPDATE statements.  Invoking the generate method
 * produces source code for a separate method for each of these statement types.
 * This class is also capable of generating all the Java source code needed for
 * a single database table.  The all in one approach produces a single Java class
 * that contains the three SQL statements described in the preceding paragraph,
 * as well as three separate methods that use these SQL statements and the
 * JDBC API.
 *
 * <p>This class could be enhanced to support dynamic SQL statements.  Note
 * that dynamic SQL statements are more complicated than static SQL statements,
 * and would require substantially more complex code generation.
 *
 * <p>This code generator uses the metadata of an existing database table.
 *
 * @see GenSql
 */
public class CodeGenerator
{
	/** Maximum SQL source code line length excluding terminating quotes */
	protected static final int MAX_LENGTH = 76;

	/** Used to perform fast character string indentation */
	protected static final String SPACES = "                                  ";

	/**
	 * Line buffer
	 */
	protected StringBuffer lineBuffer = new StringBuffer(79);

	/**
	 * Name of the database table for which the SQL is being generated.
	 *
	 * @see GenSql#tableName
	 */
	protected String tableName;


	/**
	 * Type of SQL statement to generate.
	 *
	 * @see GenSql#stmtType
	 */
	protected String stmtType;


	/**
	 * Name of the Java class for which the SQL is being generated.
	 *
	 * @see GenSql#className
	 */
	protected String className;


	/**
	 * Variable name for an object of type className
	 */
	protected String classVariable;


	/**
	 * Variable name for a ResultSet object
	 *
	 * @see GenSql#resultSetVariable
	 */
	protected String resultSetVariable;


	/**
	 * Variable name for a Connection object
	 *
	 * @see GenSql#connectionVariable
	 */
	protected String connectionVariable;


	/**
	 * Variable name for a PreparedStatement (SQL statement) object
	 */
	protected String stmtVariable;


	/**
	 * Master control object for this whole package
	 */
	protected GenSql genSql;


	/**
	 * An array of ColInfo objects.  There is a one to one correspondence
	 * between this array and the columns in the database table.
	 *
	 * @see ColInfo#getColInfo(GenSql)
	 */
	protected ColInfo[] colArray;


	/**
	 * Number of spaces to indent source code.
	 *
	 * @see GenSql#indentAmt
	 */
	protected int indentAmt = 3;


	/**
	 * Position in the current source code line where 1st character is
	 * to be placed
	 */
	protected int currentIndent = indentAmt;


	/**
	 * Flag set true if each open brace is to be output on a separate line
	 *
	 * @see GenSql#openBraceNewLine
	 */
	protected boolean openBraceNewLine = true;



	/**
	 * Constructs a CodeGenerator which uses the shared GenSql object as
	 * its configuration object.
	 */
	public CodeGenerator()
	{
		// All settings are copied once here, so changes made to the shared GenSql object after
		// construction are not seen by this generator.
		this.genSql = GenSql.genSql;
		this.tableName = genSql.tableName;
		this.stmtType = genSql.stmtType;
		this.className = genSql.className;
		this.colArray = genSql.colArray;
		this.indentAmt = genSql.indentAmt;
		this.openBraceNewLine = genSql.openBraceNewLine;
		this.resultSetVariable = genSql.resultSetVariable;
		this.connectionVariable = genSql.connectionVariable;

		// Class variable is class name with first letter as lower case
		classVariable = (new StringBuffer())
						.append(className.substring(0,1).toLowerCase())
						.append(className.substring(1)).toString();

		// Begin the SQL string literal
		lineBuffer.append("\"");
	}



	/**
	 * Generates all needed Java source code based on the database table and
	 * statement type specified via the GenSql Javabean.
	 */
	public void generate()
	{
		// Matching is case-insensitive; any unrecognized type, including an empty one, falls
		// through to a plain data-object definition.
		if (stmtType.equalsIgnoreCase("select"))
		{
			stmtVariable = genSql.selectStmtVariable;
			genSelectStmt();
			genSelectMethod();
		}
		else if (stmtType.equalsIgnoreCase("insert"))
		{
			stmtVariable = genSql.insertStmtVariable;
			genInsertStmt();
			genInsertMethod();
		}
		else if (stmtType.equalsIgnoreCase("update"))
		{
			stmtVariable = genSql.updateStmtVariable;
			genUpdateStmt();
			genUpdateMethod();
		}
		else if (stmtType.equalsIgnoreCase("all"))
			genAll();
		else
			genObjectDefinition();
	}



	/**
	 * Generates a select statement
	 */
	private void genSelectStmt()
	{
		output("private static final String SELECT =");
		currentIndent += indentAmt;
		// Raw append with no leading blank, since the opening quote must be followed directly by
		// the keyword; later pieces go through append(), which adds the blank.
		lineBuffer.append("select");
		genColList();
		append("from " + tableName);
		terminateSqlStmt();
		// Restores the indent raised above so the following method output lines up with the
		// declaration.
		currentIndent -= indentAmt;
	}



	/**
	 * Generates a select method (the method which uses the select statement)
	 */
	private void genSelectMethod()
	{
		output("");
		// Resets the indent rather than trusting the current value, because the statement
		// generators leave it at its starting level.
		currentIndent = indentAmt;
		outputSelectMethodSignature();
		// The generated method keeps only the last row read; with no rows it returns null.
		output(className + " " + classVariable + " = null;");
		outputOpenBrace("try");
		outputPrepare("SELECT");
		outputExecuteQuery();
		outputWhileLoop();
		output(classVariable + " = new " + className + "();");
		outputGetCols();
		outputCloseBrace();
		outputCloseStmt();
		output("return " + classVariable + ";");
		outputCloseBrace();
		outputCatch();
		output("return null;");
		outputCloseBrace();
	}



	/**
	 * Generates an insert statement
	 */
	private void genInsertStmt()
	{
		output("private static final String INSERT =");
		currentIndent += indentAmt;
		lineBuffer.append("insert into");
		append(tableName);
		append("(");
		genColList();
		// Raw append so the closing parenthesis sits directly after the last column name, with no
		// blank and no line-length check.
		lineBuffer.append(')');
		StringBuffer valuesBuffer = new StringBuffer();
		valuesBuffer.append("values (");
		for (int i=0; i < colArray.length; i++)
		{
			valuesBuffer.append('?');
			valuesBuffer.append(',');
		}
		// Drops the trailing comma. With three columns the text becomes "values (?,?,?)"; with no
		// columns it removes the opening parenthesis's space character instead.
		valuesBuffer.setLength(valuesBuffer.length()-1);
		valuesBuffer.append(')');
		append(valuesBuffer.toString());
		terminateSqlStmt();
		currentIndent -= indentAmt;
	}



	/**
	 * Generates an insert method (the method which uses the insert statement)
	 */
	private void genInsertMethod()
	{
		output("");
		currentIndent = indentAmt;
		outputInsertMethodSignature();
		outputExecuteUpdate("INSERT");
		outputCloseBrace();
	}



	/**
	 * Generates an update statement
	 */
	private void genUpdateStmt()
	{
		output("private static final String UPDATE =");
		currentIndent += indentAmt;
		lineBuffer.append("update");
		append(tableName);
		append("set");
		for (int i=0; i < colArray.length; i++)
		{
			append(colArray[i].colName + " = ?,");
		}
		// Removes the comma after the last "col = ?". This assumes the last append did not wrap,
		// which holds because it ends with the text just appended.
		lineBuffer.setLength(lineBuffer.length()-1);
		terminateSqlStmt();
		currentIndent -= indentAmt;
	}



	/**
	 * Generates an update method (the method which uses the update statement)
	 */
	private void genUpdateMethod()
	{
		output("");
		currentIndent = indentAmt;
		outputUpdateMethodSignature();
		outputExecuteUpdate("UPDATE");
		outputCloseBrace();
	}



	/**
	 * Outputs all Java statements for a complete table management class
	 */
	private void genAll()
	{
		// Starts at column zero so the package, imports and class line are not indented.
		currentIndent = 0;
		outputSqlClassPkgStmt();
		outputSqlClassImports();
		outputSqlClassComment();
		outputSqlClassDeclaration();
		outputSqlClassConstructor();
		genSelectStmt();
		output("");
		genInsertStmt();
		output("");
		genUpdateStmt();
		// stmtType and stmtVariable are switched before each method because the method generators
		// read the current statement variable.
		stmtType = "select";
		stmtVariable = genSql.selectStmtVariable;
		genSelectMethod();
		stmtType = "insert";
		stmtVariable = genSql.insertStmtVariable;
		genInsertMethod();
		stmtType = "update";
		stmtVariable = genSql.updateStmtVariable;
		genUpdateMethod();
		// Closes the class brace opened by outputSqlClassDeclaration.
		outputCloseBrace();
	}



	/**
	 * Generates a Java object (class) that contains information from the
	 * database table.  The object definition contains only data members;
	 * no methods are generated.  This object is suitable for use as a
	 * data transport object.
	 * <p>Enhancements to this method could include serialization methods,
	 * accessor methods, and a toString method.
	 */
	private void genObjectDefinition()
	{
		currentIndent = 0;
		output("package com.syrerio.itsrm...;");
		output("import java.io.Serializable;");
		outputOpenBrace("public class " + className + " implements Serializable");
		for (int i=0; i < colArray.length; i++)
		{
			ColInfo col = colArray[i];
			output("public " + col.javaType + " " + col.memberName + ";");
		}
		outputCloseBrace();
	}



	/**
	 * Generates "column,column..."
	 */
	private void genColList()
	{
		for (int i=0; i < colArray.length; i++)
		{
			append(colArray[i].colName + ",");
		}
		// Drops the final comma. An empty colArray would instead remove the last character already
		// in the buffer.
		lineBuffer.setLength(lineBuffer.length()-1);
	}



	/**
	 * Appends to the lineBuffer the specified String, preceded by a blank
	 */
	private void append(String text)
	{
		// Wraps before the text would push the line past MAX_LENGTH, counting the indent. The
		// leading blank is not counted, so a line can reach MAX_LENGTH plus one characters before
		// the closing quote.
		if (lineBuffer.length() + text.length() + currentIndent > MAX_LENGTH)
			continueSqlStmt();
		lineBuffer.append(" " + text);
	}



	/**
	 * Outputs a line of Java source code which ends with an open brace
	 */
	protected void outputOpenBrace(String text)
	{
		if (openBraceNewLine)
		{
			output(text);
			output("{");
		}
		else
			output(text + " {");
		// Each open brace raises the indent by indentAmt; outputCloseBrace must be called once per
		// call to keep the levels balanced.
		currentIndent += indentAmt;
	}



	/**
	 * Outputs a close brace and reduces indentation appropriately
	 */
	protected void outputCloseBrace()
	{
		currentIndent -= indentAmt;
		output("}");
	}



	/**
	 * Outputs a method signature for a select method
	 */
	protected void outputSelectMethodSignature()
	{
		outputOpenBrace("public " + className + " select(...)");
	}



	/**
	 * Outputs a method signature for an insert method
	 */
	protected void outputInsertMethodSignature()
	{
		outputOpenBrace("public boolean insert(" +
										className + " " +
										classVariable +
										")");
	}



	/**
	 * Outputs a method signature for an update method
	 */
	protected void outputUpdateMethodSignature()
	{
		outputOpenBrace("public boolean update(" +
										className + " " +
										classVariable +
										")");
	}



	/**
	 * Outputs Java code to create a PreparedStatement object
	 *
	 * @param sqlStmt name of a Java object containing the SQL
	 *                text for the prepared statement
	 */
	protected void outputPrepare(String sqlStmt)
	{
		output("PreparedStatement " + stmtVariable + ";");
		output(stmtVariable + " = " +
										connectionVariable + ".prepareStatement(" +
										sqlStmt + ");");
	}



	/**
	 * Outputs Java code to create a ResultSet object
	 */
	protected void outputExecuteQuery()
	{
		output("ResultSet " + resultSetVariable + " = " +
										stmtVariable + ".executeQuery();");
	}



	/**
	 * Outputs Java code for a while loop that processes the result set
	 * associated with a select statement
	 */
	protected void outputWhileLoop()
	{
		outputOpenBrace("while (" + resultSetVariable + ".next())");
	}



	/**
	 * Outputs Java code to retrieve a set of columns from a result set
	 * and assign them to a Java object
	 */
	protected void outputGetCols()
	{
		StringBuffer buffer = new StringBuffer(78);
		int i = 0;
		while (i < colArray.length)
		{
			// Postincrement makes i the one-based JDBC column index when it is used below. For
			// example, the first column is read with get...(1).
			ColInfo col = colArray[i++];

			// Boolean columns are read through SQLUtil instead of
			// directly from the result set.
			boolean isBoolean;
			if (col.jdbcMethodSuffix.equals("Boolean"))
				isBoolean = true;
			else
				isBoolean = false;
			buffer.setLength(0);
			buffer.append(classVariable);
			buffer.append('.');
			buffer.append(col.memberName);
			buffer.append(" = ");
			if (isBoolean)
				buffer.append("SQLUtil");
			else
				buffer.append(resultSetVariable);
			buffer.append(".get");
			buffer.append(col.jdbcMethodSuffix);
			buffer.append('(');
			if (isBoolean)
			{
				buffer.append(resultSetVariable);
				buffer.append(", ");
			}
			buffer.append(i);
			buffer.append(')');
			// Timestamp columns are stored as long, so the generated code converts them to
			// milliseconds.
			if (col.jdbcMethodSuffix.equals("Timestamp"))
				buffer.append(".getTime()");
			buffer.append(';');
			output(buffer.toString());
		}
	}



	/**
	 * Outputs Java code for a JDBC executeUpdate method
	 */
	private void outputExecuteUpdate(String sqlStmt)
	{
		outputOpenBrace("try");
		outputPrepare(sqlStmt);
		outputSetCols();
		outputExecute();
		outputCommit();
		outputCloseStmt();
		output("return true;");
		outputCloseBrace();
		outputCatch();
		// No closing brace is written here; genInsertMethod and genUpdateMethod close the method
		// body themselves.
		output("return false;");
	}



	/**
	 * Outputs Java code for a JDBC executeUpdate method
	 */
	protected void outputExecute()
	{
		output(stmtVariable + ".executeUpdate();");
	}



	/**
	 * Outputs Java code that loads a set of values from a Java object
	 * and sets a corresponding set of columns in a prepared statement
	 */
	protected void outputSetCols()
	{
		// Declares the shared Timestamp once, and only if at least one column needs it; break
		// stops a second declaration.
		for (int i=0; i < colArray.length; i++)
		{
			if (colArray[i].jdbcMethodSuffix.equals("Timestamp"))
			{
				outputTimestamp();
				break;
			}
		}
		StringBuffer buffer = new StringBuffer(78);
		int i = 0;
		while (i < colArray.length)
		{
			ColInfo col = colArray[i++];
			buffer.setLength(0);
			buffer.append(stmtVariable);
			buffer.append(".set");
			buffer.append(col.jdbcMethodSuffix);
			buffer.append('(');
			// i is already incremented, so the parameter indexes are one-based and line up with
			// the column order used in the INSERT and UPDATE text.
			buffer.append(i);
			buffer.append(", ");
			if (col.jdbcMethodSuffix.equals("Timestamp"))
			{
				// The shared timestamp object is reset from the long member before each Timestamp
				// parameter is bound.
				output("timestamp.setTime(" + classVariable + "." +
						col.memberName + ");");
				buffer.append("timestamp);");
			}
			else
			{
				buffer.append(classVariable);
				buffer.append('.');
				buffer.append(col.memberName);
				buffer.append(");");
			}
			output(buffer.toString());
		}
	}



	/**
	 * Outputs Java code that uses a Timestamp object
	 */
	protected void outputTimestamp()
	{
		output("Timestamp timestamp = new Timestamp(0);");
	}



	/**
	 * Outputs Java code that closes a PreparedStatement
	 */
	protected void outputCloseStmt()
	{
		output(stmtVariable + ".close();");
	}



	/**
	 * Outputs Java code to commit a SQL transaction
	 */
	protected void outputCommit()
	{
		output(connectionVariable + ".commit();");
	}



	/**
	 * Outputs Java code for a catch block
	 */
	protected void outputCatch()
	{
		outputOpenBrace("catch (SQLException e)");
		outputCatchLogic();
		outputCloseBrace();
	}



	/**
	 * Outputs code for handling the SQLException in a catch block
	 */
	protected void outputCatchLogic()
	{
	}



	/**
	 * Outputs Java package statement
	 */
	protected void outputSqlClassPkgStmt()
	{
		output("package com.syrerio.itsrm...;");
		output("");
	}



	/**
	 * Outputs Java import statements
	 */
	protected void outputSqlClassImports()
	{
		output("import com.syrerio.itsrm.repository.SQLUtil;");
		output("import com.syrerio.itsrm.xmsg.MessageLog;");
		output("import java.sql.*;");
		output("");
	}



	/**
	 * Outputs Java comment statements for the class we're about to generate
	 */
	protected void outputSqlClassComment()
	{
		output("/*");
		output(" * This class manages all access to table " +
									tableName.toUpperCase());
		output(" */");
	}



	/**
	 * Outputs Java class statement
	 */
	protected void outputSqlClassDeclaration()
	{
		outputOpenBrace("public class " + genClassName());
	}



	/**
	 * Derives a mixed case class name from the table name, dropping
	 * underscores and capitalizing the letter after each one.
	 */
	protected String genClassName()
	{
		boolean uppercase = true;
		StringBuffer buffer = new StringBuffer(32);
		for (int i=0; i < tableName.length(); i++)
		{
			char c = tableName.charAt(i);
			// Example: "user_account" gives "UserAccount". Consecutive underscores are simply
			// dropped.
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
		return buffer.toString();
	}


	/**
	 * Outputs a Java constructor
	 */
	protected void outputSqlClassConstructor()
	{
	}



	/**
	 * Terminates a static definition of a SQL statement
	 */
	private void terminateSqlStmt()
	{
		lineBuffer.append("\";");
		output();
	}



	/**
	 * Terminates a line of a static definition of a SQL statement and
	 * begins the next line.  The statement is left unterminated.
	 */
	private void continueSqlStmt()
	{
		lineBuffer.append("\"+");
		output();
	}



	/**
	 * Writes a line of text to standard output
	 */
	protected void output(String buffer)
	{
		// currentIndent must stay between zero and the length of SPACES (34), or substring throws.
		System.out.println(SPACES.substring(0,currentIndent) + buffer);
	}



	/**
	 * Writes lineBuffer to standard output, resets the buffer.
	 */
	protected void output()
	{
		output(lineBuffer.toString());
		lineBuffer.setLength(0);
		// Every emitted SQL line is terminated, so the next one must open with a fresh quote.
		lineBuffer.append('"');
	}
}
