/*
 * Subclass of CodeGenerator that overrides its output hooks so the generated class extends
 * RepositoryAccess. The generated code calls helpers such as prepareStmt, executeUpdate, close
 * methods and sqlError instead of raw JDBC. The emitted code also sets stmtPhase and colIndex
 * before each stage. It relies on inherited fields such as className, classVariable, stmtVariable,
 * stmtType and colArray.
 */
package com.syrerio.itsrm.sqlgenerator;

/**
 * This class is a specialization for Storm that generates
 * repository access classes.
 *
 * Set the "codeGeneratorClass" configuration variable to
 * "com.syrerio.itsrm.sqlgenerator.StormCodeGenerator" to activate
 * this specialization.
 */
public class StormCodeGenerator extends CodeGenerator {
	protected void outputSelectMethodSignature() {
		outputOpenBrace("public " + className + " select(...)" +
			" throws GeneralException");
	}

	protected void outputInsertMethodSignature() {
		outputOpenBrace("public boolean insert(" + className + " " + classVariable + ")" +
			" throws GeneralException");
	}

	protected void outputUpdateMethodSignature() {
		outputOpenBrace("public boolean update(" + className + " " +  classVariable + ")" +
			" throws GeneralException");
	}

	protected void outputPrepare(String sqlStmt) {
		output(stmtVariable + " = " + "prepareStmt" +
			"(" + sqlStmt + ");");
	}

	protected void outputExecuteQuery() {
		// The emitted code sets EXECUTE_PHASE before the query, as outputGetCols and outputSetCols
		// set GET_PHASE and SET_PHASE.
		output("stmtPhase = EXECUTE_PHASE;");
		output(resultSetVariable + " = " + stmtVariable + ".executeQuery();");
	}

	protected void outputExecute() {
		output("executeUpdate(" + stmtVariable + ");");
	}

	protected void outputCloseStmt() {
		// Capitalises the first letter of stmtType, so "select" emits "closeSelect();", and an
		// empty stmtType would throw here.
		output("close" + Character.toUpperCase(stmtType.charAt(0)) +
			stmtType.substring(1) + "();");
	}

	protected void outputCatchLogic() {
		// For stmtType "insert" this emits "stmtType = INSERT_STMT;" and then passes the caught
		// exception e to sqlError.
		output("stmtType = " + stmtType.toUpperCase() + "_STMT;");
		output("sqlError(e);");
	}

	protected void outputSqlClassPkgStmt() {
		output("package TrelliSoft.TStorm.repository;");
		output("");
	}

	protected void outputSqlClassImports() {
		output("import TrelliSoft.TStorm.common." + className + ";");
		output("import TrelliSoft.common.GeneralException;");
		// Emits these imports ahead of those from the base class.
		super.outputSqlClassImports();
	}

	protected void outputSqlClassDeclaration() {
		outputOpenBrace("public class " + genClassName() +
			" extends RepositoryAccess");
	}

	protected void outputSqlClassConstructor() {
		outputOpenBrace("public " + genClassName() + "(Connection " +
			connectionVariable + ")");
		output("super(" + connectionVariable + ");");
		// The table name is upper-cased, so "users" becomes "USERS".
		output("tableName = \"" + tableName.toUpperCase() + "\";");
		outputCloseBrace();
		output("");
		output("/*************************************************************************");
		output(" * SQL statements used by this object.");
		output(" *************************************************************************/");
	}

	protected void outputGetCols() {
		output("stmtPhase = GET_PHASE;");
		// The generated get calls take no column index, so they depend on colIndex starting at 1
		// and on columns following colArray order.
		output("colIndex = 1;");
		StringBuffer buffer = new StringBuffer(78);
		int i = 0;
		while (i < colArray.length) {
			ColInfo col = colArray[i++];
			// One buffer is reused, cleared for each column.
			buffer.setLength(0);
			buffer.append(classVariable);
			buffer.append('.');
			buffer.append(col.memberName);
			buffer.append(" = ");
			buffer.append("get");
			buffer.append(col.jdbcMethodSuffix);
			buffer.append('(');
			buffer.append(resultSetVariable);
			buffer.append(')');
			buffer.append(';');
			// With classVariable "obj", member "mName" and suffix "String", this emits "obj.mName
			// = getString(resultSet);".
			output(buffer.toString());
		}
	}

	protected void outputSetCols() {
		output("stmtPhase = SET_PHASE;");
		output("colIndex = 1;");
		StringBuffer buffer = new StringBuffer(78);
		int i = 0;
		while (i < colArray.length) {
			ColInfo col = colArray[i++];
			buffer.setLength(0);
			buffer.append("set");
			buffer.append(col.jdbcMethodSuffix);
			buffer.append('(');
			buffer.append(stmtVariable);
			buffer.append(", ");
			buffer.append(classVariable);
			buffer.append('.');
			buffer.append(col.memberName);
			buffer.append(");");
			// With stmtVariable "insertStmt", this emits, for example, "setString(insertStmt,
			// obj.mName);".
			output(buffer.toString());
		}
	}
}
