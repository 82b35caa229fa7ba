/*
 * Generates Java SQL-access source for one database table from the command line. main stores the
 * four arguments in the shared static instance and has ConfigParser fill the rest from ".gensql".
 * It then opens a JDBC connection and loads per-column metadata through ColInfo.getColInfo. The
 * connection is closed before a CodeGenerator, chosen by class name, is created and run. If any
 * step fails, main stops without generating anything.
 */
package com.syrerio.itsrm.sqlgenerator;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * main program for sql generator
 */
public class GenSql {
    //configuration variables
    protected String jdbcDriver, jdbcURL, dbUser, dbPassword;
    protected Properties dbProperties = new Properties();
    protected Properties colProperties = new Properties();
    protected boolean openBraceNewLine = false;
    protected int indentAmt = 4;

    //user variables
    protected String stmtType;					//'select', 'insert', 'update', 'all', or 'object'
    protected String tableName;					//name of database table
    protected String className;					//name of generated class
    protected String memberPrefix;				//prefix for member variables

    //internal configuration variables
    protected String codeGeneratorClass = "com.syrerio.itsrm.sqlgenerator.CodeGenerator";
    protected String resultSetVariable = "resultSet";
    protected String selectStmtVariable = "selectStmt";
    protected String insertStmtVariable = "insertStmt";
    protected String updateStmtVariable = "updateStmt";
    protected String connectionVariable = "connection";

    //internal variables
    protected ColInfo colArray[];				//meta-data for each column
    protected Connection dbc;

    /**
     * The single shared instance that main fills in and that the static helpers take as a
     * parameter.
     */
    protected static GenSql genSql = new GenSql();

    public static void main(String[] args) throws Exception {
        // Fewer than four arguments prints usage and exits, and any extra arguments are ignored.
        if (args.length < 4) {
            System.out.println("Usage: GenSql <statement-type>\n" +
                    "              <table-name>\n" +
                    "              <java-object-class-name>\n" +
                    "              <object-member-prefix>");
            System.out.println("where <statement-type> is one of:\n" +
                    " select | insert | update | all | object");
            return;
        }
        genSql.stmtType = args[0];
        genSql.tableName = args[1];
        genSql.className = args[2];
        genSql.memberPrefix = args[3];
        // getConnection reads the JDBC driver, URL and properties, which main never sets itself,
        // so the configuration must be parsed before connecting.
        ConfigParser parser = new ConfigParser(".gensql", genSql);
        if (!parser.parse())
            return;
        if (!getConnection(genSql))
            return;
        genSql.colArray = ColInfo.getColInfo(genSql);
        if (genSql.colArray == null)
            return;
        // The connection is only needed for reading metadata, so it is closed before code
        // generation, which works from colArray alone.
        genSql.dbc.close();
        CodeGenerator codeGenerator = getGenerator(genSql);
        if (codeGenerator != null)
            codeGenerator.generate();
    }

    private static boolean getConnection(GenSql genSql) {
        try {
            // Loading the driver class lets it register with DriverManager, so the getDriver call
            // below can find it.
            Class.forName(genSql.jdbcDriver);
            // Picks the registered driver that accepts this URL, and throws SQLException if none
            // does.
            Driver dbDriver = DriverManager.getDriver(genSql.jdbcURL);
            //connect through the driver directly, passing the configured
            //connection properties
            genSql.dbc = dbDriver.connect(genSql.jdbcURL, genSql.dbProperties);
            // Turns off autocommit and sets read-committed isolation for the metadata reads.
            genSql.dbc.setAutoCommit(false);
            genSql.dbc.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
            return true;
        } catch (ClassNotFoundException e) {
            System.out.println("Unable to load jdbc driver");
            System.out.println(e.getMessage());
        } catch (SQLException e) {
            System.out.println("Unable to connect to database: " + genSql.jdbcURL);
            System.out.println(e.getMessage());
        }
        // Reached after either failure, once the message has been printed, so main ends quietly.
        return false;
    }

    /**
     * Prints the column name, member name, Java type and JDBC method suffix of each column, with a
     * blank line after each column.
     */
    private static void printColArray(ColInfo colArray[]) {
        for (int i = 0; i < colArray.length; i++) {
            ColInfo col = colArray[i];
            System.out.println(col.colName);
            System.out.println(col.memberName);
            System.out.println(col.javaType);
            System.out.println(col.jdbcMethodSuffix);
            System.out.println("");
        }
    }

    /**
     * Creating the class by name lets configuration swap in a subclass such as StormCodeGenerator
     * without changing this code.
     */
    private static CodeGenerator getGenerator(GenSql genSql) {
        String className = genSql.codeGeneratorClass;
        Class codeGenClass;
        try {
            codeGenClass = Class.forName(className);
            // Needs an accessible no-argument constructor, and a class that is not a CodeGenerator
            // fails at the cast, which is caught below.
            return (CodeGenerator)codeGenClass.newInstance();
        } catch (Exception e) {
            System.out.println("Unable to instantiate class " + className);
            System.out.println(e.getMessage());
        }
        return null;
    }
}
