package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.Script;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;

/**
 Provides methods to query, insert, update and delete t_script entries.

 */
public class TScript extends RepositoryAccessor
{
	/**
	 * The ID is appended directly to this text, so the statement only becomes complete with it.
	 */
	static final String SELECT =
		"select script_name" +
		" from t_script where script_id = ";

	static final String INSERT =
		"insert into t_script " +
		"(script_id, script_name)" +
		" values (";

	static final String UPDATE =
		"update t_script "
			+ "set script_name = '";

	/**
	 * Closes the name literal opened in UPDATE, then starts the ID condition.
	 */
	static final String UPDATE_WHERE = "' where script_id = ";

	static final String DELETE =
		"delete from t_script where script_id = ";


	public TScript(Connection dbc)
	{
		super(dbc);
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TScript.class.getName(), "TScript", "dbc");

		tableName = "t_script";

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TScript.class.getName(), "TScript");
	}


	/**
	Selects the name of a script based on its ID.
	
	@return	name of script
	@param	ID	script id
	*/
	public String select(int ID) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TScript.class.getName(), "select", "ID");
		String script = null;
		try
		{
			staticStmt = createStatement();
			StringBuffer sql = new StringBuffer(SELECT);
			sql.append(ID);
			resultSet = staticStmt.executeQuery(sql.toString());
            stmtPhase = 1;
			// If several rows match, the last one wins. If none match, the method returns null.
			while (nextResult())
			{
				colIndex = 1;
				script = getString(resultSet);
			}
			closeStaticStmt();
		}
		catch (SQLException ec)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TScript.class.getName(), "select", ec);
			stmtType = 0;
			sqlError(ec);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TScript.class.getName(), "select", script);
		return(script);
	}


	/**
	Insert a script record into the repository.

	@param	script	the script description
	*/
	public void insert(Script script) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TScript.class.getName(), "insert", "script");
		StringBuffer sql = new StringBuffer(INSERT);
		sql.append(script.ID);
		sql.append(", ");
		sql.append('\'');
		// scrName is escaped so that embedded single quotes do not end the literal. A null name
		// becomes the text "null" inside quotes.
		sql.append(quote(script.scrName));
		sql.append('\'');
		sql.append(')');
		try
		{
			staticStmt = createStatement();
			staticStmt.executeUpdate(sql.toString());
			dbc.commit();
			closeStaticStmt();
		}
		catch (SQLException ec)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TScript.class.getName(), "insert", ec);
			stmtType = 2;
			sqlError(ec);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TScript.class.getName(), "insert");
	}


	/**
	Update a script record in the repository.

	@param	script	the script description
	*/
	public void update(Script script) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TScript.class.getName(), "update", "script");
		StringBuffer sql = new StringBuffer(UPDATE);
		sql.append(quote(script.scrName));
		sql.append(UPDATE_WHERE);
		sql.append(script.ID);
		try
		{
			staticStmt = createStatement();
			// An update that changes zero rows is treated as a missing script and raises NAG0005E.
			// This happens before the commit, and the statement is not closed in that case.
			if (staticStmt.executeUpdate(sql.toString()) == 0)
			{
				if (TraceLogger.enableTrace)
					TraceLogger.exit(TScript.class.getName(), "update");
				throw new GeneralException(MessageLog.getMessage("NAG0005E"));
			}
			dbc.commit();
			closeStaticStmt();
		}
		catch (SQLException ec)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TScript.class.getName(), "update", ec);
			stmtType = 2;
			sqlError(ec);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TScript.class.getName(), "update");
	}


	/**
	Delete a script record in the repository.

	@param	ID	the script description id
	*/
	public void delete(int ID) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TScript.class.getName(), "delete", "ID");
		StringBuffer sql = new StringBuffer(DELETE);
		sql.append(ID);
		try
		{
			staticStmt = createStatement();
			// Unlike insert and update, delete does not commit. The caller owns the transaction.
			staticStmt.executeUpdate(sql.toString());
			closeStaticStmt();
		}
		catch (SQLException ec)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TScript.class.getName(), "delete", ec);
			stmtType = 3;
			sqlError(ec);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TScript.class.getName(), "delete");
	}


	/**
	Doubles single quotes so the value can be used inside an SQL string literal.

	@param	value	the raw value, may be null
	*/
	private static String quote(String value)
	{
		// Example: O'Neil becomes O''Neil. Null is returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}

}
