package com.syrerio.itsrm.xmsg.messages;

/**
 * Resource bundle for the database migration program. Each key constant names a row in contents,
 * and every text there starts with its own key, so a logged line carries its message ID even when
 * no ID is printed beside it.
 */
public class MigrateMessages extends java.util.ListResourceBundle
{
  /**
   * Text constant only. Nothing in this class reads it, and it is not a key in contents.
   */
  public static final String COPYRIGHT =
    "IBM Confidential (C) Copyright IBM Corp. 2008. 5608-VC4 IBM TotalStorage Productivity Center All Rights Reserved Licensed Material - Property of IBM The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U. S. Copyright Office.";

  /**
   * Fully qualified name of this class. It must change along with the package or class name if it
   * is used to look the bundle up by name.
   */
  public static final String CLASS_NAME =
    "com.syrerio.itsrm.xmsg.messages.MigrateMessages";

  /**
   * The Tivoli Storage Productivity Center 4.1 database migration program
   * version ({0}) is starting.
   */
  public static final String HWNMG0001I = "HWNMG0001I";

  /**
   * An error occurred during the migration.
   */
  public static final String HWNMG0002E = "HWNMG0002E";

  /**
   * Database migration does not support table {0}. This table will not be
   * migrated.
   */
  public static final String HWNMG0003W = "HWNMG0003W";

  /**
   * An error occurred while attempting to establish a database connection.
   */
  public static final String HWNMG0004E = "HWNMG0004E";

  /**
   * A database connection was not provided. The migration program cannot be
   * run.
   */
  public static final String HWNMG0005E = "HWNMG0005E";

  /**
   * Retrieving database connection properties.
   */
  public static final String HWNMG0006I = "HWNMG0006I";

  /**
   * Unable to retrieve database connection properties.
   */
  public static final String HWNMG0007E = "HWNMG0007E";

  /**
   * Unable to find the database properties file, {0}.
   */
  public static final String HWNMG0008E = "HWNMG0008E";

  /**
   * Unable to read the database properties file, {0}.
   */
  public static final String HWNMG0009E = "HWNMG0009E";

  /**
   * An error occurred when attempting to drop user-defined functions and
   * views. Unable to proceed with the database migration.
   */
  public static final String HWNMG0010E = "HWNMG0010E";

  /**
   * Table {0} has already been migrated.
   */
  public static final String HWNMG0011I = "HWNMG0011I";

  /**
   * Migrating table {0}.
   */
  public static final String HWNMG0012I = "HWNMG0012I";

  /**
   * Successfully migrated table {0}.
   */
  public static final String HWNMG0013I = "HWNMG0013I";

  /**
   * Failed to migrate table {0}.
   */
  public static final String HWNMG0014E = "HWNMG0014E";

  /**
   * Processed table {0} of {1}.
   */
  public static final String HWNMG0015I = "HWNMG0015I";

  /**
   * The Tivoli Storage Productivity Center 4.1 database migration program
   * finished migrating the tables.
   */
  public static final String HWNMG0016I = "HWNMG0016I";

  /**
   * Dropping views used by user-defined functions.
   */
  public static final String HWNMG0017I = "HWNMG0017I";

  /**
   * Unable to drop view {0}.
   */
  public static final String HWNMG0018W = "HWNMG0018W";

  /**
   * Dropping user-defined functions.
   */
  public static final String HWNMG0019I = "HWNMG0019I";

  /**
   * Unable to drop user-defined function {0}.
   */
  public static final String HWNMG0020W = "HWNMG0020W";

  /**
   * Creating user-defined functions.
   */
  public static final String HWNMG0021I = "HWNMG0021I";

  /**
   * Processing file: {0}, {1} SQL statements.
   */
  public static final String HWNMG0022I = "HWNMG0022I";

  /**
   * Failed processing SQL statement ({0}): \n {1}.
   */
  public static final String HWNMG0023E = "HWNMG0023E";

  /**
   * Failed to open file {0}.
   */
  public static final String HWNMG0024E = "HWNMG0024E";

  /**
   * An error occurred while recreating user-defined functions and views.
   */
  public static final String HWNMG0025E = "HWNMG0025E";

  /**
   * Unable to read UDF directory.
   */
  public static final String HWNMG0026E = "HWNMG0026E";

  /**
   * The UDF directory was empty.
   */
  public static final String HWNMG0027E = "HWNMG0027E";

  /**
   * The UDF.sql file was not found.
   */
  public static final String HWNMG0028E = "HWNMG0028E";

  /**
   * An unknown argument was specified: {0}.
   */
  public static final String HWNMG0029E = "HWNMG0029E";

  /**
   * Inserted {0} rows into table {1}.
   */
  public static final String HWNMG0030I = "HWNMG0030I";

  /**
   * An error occurred while parsing the input parameters: {0}.
   */
  public static final String HWNMG0031E = "HWNMG0031E";

  /**
   * Running a table or index reorganization for table {0}.
   */
  public static final String HWNMG0032I = "HWNMG0032I";

  /**
   * The Tivoli Storage Productivity Center 4.1 database migration program does
   * not support the current database schema.
   */
  public static final String HWNMG0033E = "HWNMG0033E";

  /**
   * The Tivoli Storage Productivity Center 4.1 database migration program does
   * not support the current DB2 version.
   */
  public static final String HWNMG0034E = "HWNMG0034E";

  /**
   * Migrating data for subsystem or switch ID {0} for table {1}.
   */
  public static final String HWNMG0035I = "HWNMG0035I";

  /**
   * The Tivoli Storage Productivity Center 4.1 database migration program is
   * unable to partition database tables. The migration will proceed with
   * multidimensional clustering support only.
   */
  public static final String HWNMG0036W = "HWNMG0036W";

  /**
   * ListResourceBundle builds its lookup table from this array when it first needs it. If a key is
   * listed twice, the later row replaces the earlier one.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row pairs a key constant with its MessageFormat pattern, and {0} and {1} are filled from
   * the caller's arguments in order. For example, HWNMG0015I with arguments 3 and 40 reads
   * "Processed table 3 of 40." A key constant with no row here makes getString throw
   * MissingResourceException. In HWNMG0023E the "\n" is a real line break inside the message.
   */
  private static final Object[][] contents = {
    { HWNMG0001I,
      "HWNMG0001I The Tivoli Storage Productivity Center 4.1 database migration"
        + " program version ({0}) is starting." },
    { HWNMG0002E, "HWNMG0002E An error occurred during the migration." },
    { HWNMG0003W, "HWNMG0003W Database migration does not support table {0}."
                    + " This table will not be migrated." },
    { HWNMG0004E, "HWNMG0004E An error occurred while attempting to"
        + " establish a database connection." },
    { HWNMG0005E, "HWNMG0005E A database connection was not provided. The"
        + " migration program cannot be run." },
    { HWNMG0006I, "HWNMG0006I Retrieving database connection properties." },
    { HWNMG0007E,
      "HWNMG0007E Unable to retrieve database connection properties." },
    { HWNMG0008E,
      "HWNMG0008E Unable to find the database properties file, {0}." },
    { HWNMG0009E,
      "HWNMG0009E Unable to read the database properties file, {0}." },
    { HWNMG0010E, "HWNMG0010E An error occurred when attempting to drop user"
        + "-defined functions and views. Unable to proceed with the database"
        + " migration." },
    { HWNMG0011I, "HWNMG0011I Table {0} has already been migrated." },
    { HWNMG0012I, "HWNMG0012I Migrating table {0}." },
    { HWNMG0013I, "HWNMG0013I Successfully migrated table {0}." },
    { HWNMG0014E, "HWNMG0014E Failed to migrate table {0}." },
    { HWNMG0015I, "HWNMG0015I Processed table {0} of {1}." },
    { HWNMG0016I, "HWNMG0016I The Tivoli Storage Productivity Center 4.1"
        + " database migration program finished migrating the tables." },
    {
      HWNMG0017I, "HWNMG0017I Dropping views used by user-defined functions."
    },
    { HWNMG0018W, "HWNMG0018W Unable to drop view {0}." },
    { HWNMG0019I, "HWNMG0019I Dropping user-defined functions." },
    { HWNMG0020W, "HWNMG0020W Unable to drop user-defined function {0}." },
    { HWNMG0021I, "HWNMG0021I Creating user-defined functions." },
    { HWNMG0022I, "HWNMG0022I Processing file: {0}, {1} SQL statements." },
    { HWNMG0023E,
      "HWNMG0023E Failed processing SQL statement ({0}): \n {1}." },
    { HWNMG0024E, "HWNMG0024E Failed to open file {0}." },
    { HWNMG0025E, "HWNMG0025E An error occurred while recreating user-defined"
        + " functions and views." },
    { HWNMG0026E, "HWNMG0026E Unable to read UDF directory." },
    { HWNMG0027E, "HWNMG0027E The UDF directory was empty." },
    { HWNMG0028E, "HWNMG0028E The UDF.sql file was not found." },
    { HWNMG0029E, "HWNMG0029E An unknown argument was specified: {0}." },
    { HWNMG0030I, "HWNMG0030I Inserted {0} rows into table {1}." },
    { HWNMG0031E, "HWNMG0031E An error occurred while parsing the input"
        + " parameters: {0}." },
    { HWNMG0032I, "HWNMG0032I Running a table or index reorganization for"
                    + " table {0}." },
    { HWNMG0033E, "HWNMG0033E The Tivoli Storage Productivity Center 4.1"
        + " database migration program does not support the current database"
        + " schema." },
    { HWNMG0034E, "HWNMG0034E The Tivoli Storage Productivity Center 4.1"
        + " database migration program does not support the current DB2"
        + " version." },
    { HWNMG0035I, "HWNMG0035I Migrating data for subsystem or switch ID {0}"
        + " for table {1}." },
    { HWNMG0036W, "HWNMG0036W The Tivoli Storage Productivity Center 4.1"
        + " database migration program is unable to partition database tables."
        + " The migration will proceed with multidimensional clustering"
        + " support only." }
  };
}
