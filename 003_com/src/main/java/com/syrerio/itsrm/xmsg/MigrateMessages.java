/*
 * Supplies the English texts for the database migration messages through the ListResourceBundle
 * protocol. Each public HWNMG constant holds a key whose value equals its own name. CONTENTS pairs
 * every one of those 36 keys with a text that begins with the same id, so the id appears in
 * whatever is logged. The bundle machinery calls getContents on the first lookup and builds its
 * own key map from the pairs; callers then fill positional placeholders such as {0} with their own
 * arguments.
 */
package com.syrerio.itsrm.xmsg;

import java.util.ListResourceBundle;

/**
 * This class contains the local texts for the error messages used
 * in the server for Migration message ids.
 */
public class MigrateMessages extends ListResourceBundle {


	/**
	 * A plain string constant that is not one of the CONTENTS keys, so a bundle lookup under that
	 * name does not find it here; only code that names the field directly reads it.
	 */
	public static final String COPYRIGHT =
		"IBM Confidential " +
			"(C) Copyright IBM Corp. 2008. " +
		"5608-VC4 IBM TotalStorage Productivity Center" +
		" All Rights Reserved " +
		"Licensed Material - Property of IBM " +
		"The source code for this program is not published " +
		"or otherwise divested of its trade secrets, " +
		"irrespective of what has been deposited with the " +
        "U. S. Copyright Office.";


	/**
	 * Matches the fully qualified class name, which is the base name ResourceBundle.getBundle
	 * expects for a class-backed bundle; it is a literal, so moving or renaming the class means
	 * editing it by hand.
	 */
	public static final String CLASS_NAME = "com.syrerio.itsrm.xmsg.MigrateMessages";

	/**
	 * Widens the protected method of ListResourceBundle to public and returns the shared static
	 * array itself, not a copy. The bundle reads it once, on its first lookup, to build its key
	 * map, so a row whose key or value is null makes that first lookup fail with a
	 * NullPointerException.
	 */
	public Object[][] getContents() {
		return CONTENTS;
	}

  public static final String HWNMG0001I = "HWNMG0001I";
  public static final String HWNMG0002E = "HWNMG0002E";
  public static final String HWNMG0003W = "HWNMG0003W";
  public static final String HWNMG0004E = "HWNMG0004E";
  public static final String HWNMG0005E = "HWNMG0005E";
  public static final String HWNMG0006I = "HWNMG0006I";
  public static final String HWNMG0007E = "HWNMG0007E";
  public static final String HWNMG0008E = "HWNMG0008E";
  public static final String HWNMG0009E = "HWNMG0009E";
  public static final String HWNMG0010E = "HWNMG0010E";
  public static final String HWNMG0011I = "HWNMG0011I";
  public static final String HWNMG0012I = "HWNMG0012I";
  public static final String HWNMG0013I = "HWNMG0013I";
  public static final String HWNMG0014E = "HWNMG0014E";
  /**
   * Takes two arguments in order, the position and then the total: 3 and 40 render as HWNMG0015I
   * Processed table 3 of 40.
   */
  public static final String HWNMG0015I = "HWNMG0015I";
  public static final String HWNMG0016I = "HWNMG0016I";
  public static final String HWNMG0017I = "HWNMG0017I";
  public static final String HWNMG0018W = "HWNMG0018W";
  public static final String HWNMG0019I = "HWNMG0019I";
  public static final String HWNMG0020W = "HWNMG0020W";
  public static final String HWNMG0021I = "HWNMG0021I";
  public static final String HWNMG0022I = "HWNMG0022I";
  /**
   * Its text holds a line break before {1}, so the second argument starts on a line of its own in
   * the rendered message.
   */
  public static final String HWNMG0023E = "HWNMG0023E";
  public static final String HWNMG0024E = "HWNMG0024E";
  public static final String HWNMG0025E = "HWNMG0025E";
  public static final String HWNMG0026E = "HWNMG0026E";
  public static final String HWNMG0027E = "HWNMG0027E";
  public static final String HWNMG0028E = "HWNMG0028E";
  public static final String HWNMG0029E = "HWNMG0029E";
  /**
   * Reverses the usual order: {0} is the row count and {1} the table, so 120 and SALES give
   * HWNMG0030I Inserted 120 rows into table SALES.
   */
  public static final String HWNMG0030I = "HWNMG0030I";
  public static final String HWNMG0031E = "HWNMG0031E";
  public static final String HWNMG0032I = "HWNMG0032I";
  public static final String HWNMG0033E = "HWNMG0033E";
  public static final String HWNMG0034E = "HWNMG0034E";
  public static final String HWNMG0035I = "HWNMG0035I";
  public static final String HWNMG0036W = "HWNMG0036W";


	/**
	 * Rows are key and text pairs; their order does not matter to lookup, and if a key appeared
	 * twice the later row would replace the earlier one in the bundle's map.
	 */
	private static final Object[][] CONTENTS = {
    {HWNMG0001I, "HWNMG0001I The Tivoli Storage Productivity Center 4.1 database migration program version ({0}) is starting."},
    {HWNMG0002E, "HWNMG0002E An error occurred during the migration."},
    {HWNMG0003W, "HWNMG0003W Database migration does not support table {0}. This table will not be migrated."},
    {HWNMG0004E, "HWNMG0004E An error occurred while attempting to establish a database connection."},
    {HWNMG0005E, "HWNMG0005E A database connection was not provided. The migration program cannot be run."},
    {HWNMG0006I, "HWNMG0006I Retrieving database connection properties."},
    {HWNMG0007E, "HWNMG0007E Unable to retrieve database connection properties."},
    {HWNMG0008E, "HWNMG0008E Unable to find the database properties file, {0}."},
    {HWNMG0009E, "HWNMG0009E Unable to read the database properties file, {0}."},
    {HWNMG0010E, "HWNMG0010E An error occurred when attempting to drop user-defined functions and views. Unable to proceed with the database migration."},
    {HWNMG0011I, "HWNMG0011I Table {0} has already been migrated."},
    {HWNMG0012I, "HWNMG0012I Migrating table {0}."},
    {HWNMG0013I, "HWNMG0013I Successfully migrated table {0}."},
    {HWNMG0014E, "HWNMG0014E Failed to migrate table {0}."},
    {HWNMG0015I, "HWNMG0015I Processed table {0} of {1}."},
    {HWNMG0016I, "HWNMG0016I The Tivoli Storage Productivity Center 4.1 database migration program finished migrating the tables."},
    {HWNMG0017I, "HWNMG0017I Dropping views used by user-defined functions."},
    {HWNMG0018W, "HWNMG0018W Unable to drop view {0}."},
    {HWNMG0019I, "HWNMG0019I Dropping user-defined functions."},
    {HWNMG0020W, "HWNMG0020W Unable to drop user-defined function {0}."},
    {HWNMG0021I, "HWNMG0021I Creating user-defined functions."},
    {HWNMG0022I, "HWNMG0022I Processing file: {0}, {1} SQL statements."},
    {HWNMG0023E, "HWNMG0023E Failed processing SQL statement ({0}): \n {1}."},
    {HWNMG0024E, "HWNMG0024E Failed to open file {0}."},
    {HWNMG0025E, "HWNMG0025E An error occurred while recreating user-defined functions and views."},
    {HWNMG0026E, "HWNMG0026E Unable to read UDF directory."},
    {HWNMG0027E, "HWNMG0027E The UDF directory was empty."},
    {HWNMG0028E, "HWNMG0028E The UDF.sql file was not found."},
    {HWNMG0029E, "HWNMG0029E An unknown argument was specified: {0}."},
    {HWNMG0030I, "HWNMG0030I Inserted {0} rows into table {1}."},
    {HWNMG0031E, "HWNMG0031E An error occurred while parsing the input parameters: {0}."},
    {HWNMG0032I, "HWNMG0032I Running a table or index reorganization for table {0}."},
    {HWNMG0033E, "HWNMG0033E The Tivoli Storage Productivity Center 4.1 database migration program does not support the current database schema."},
    {HWNMG0034E, "HWNMG0034E The Tivoli Storage Productivity Center 4.1 database migration program does not support the current DB2 version."},
    {HWNMG0035I, "HWNMG0035I Migrating data for subsystem or switch ID {0} for table {1}."},
    {HWNMG0036W, "HWNMG0036W The Tivoli Storage Productivity Center 4.1 database migration program is unable to partition database tables. The migration will proceed with multidimensional clustering support only."}
    };

}
