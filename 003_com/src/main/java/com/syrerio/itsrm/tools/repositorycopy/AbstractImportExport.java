/*
 * Declares the shared constants and callbacks for copying a repository in or out: direction codes,
 * names of files and folders, table types to include, history tables to skip, per-database queries
 * that list repository tables, and summary property keys with their indexes. An implementation
 * supplies message output, a stop flag, running of external commands, the connection, schema and
 * catalog.
 */
package com.syrerio.itsrm.tools.repositorycopy;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public interface AbstractImportExport {

   // export directions
   final int IMPORT = 1;
   final int EXPORT = 2;

   // export constants
   final String ZIPFILENAME = "Repocopy";
   final String SUMMARYFILENAME = "RepocopySummary";
   final String REPODIRNAME = "RepocopyDir";
   final String PARTITIONFILENAME = "TablePartitions";
   final String EXPORTLISTNAME = "db2move.lst";
   final String LOBS_FOLDER = "lobs";
   /**
    * Export also takes materialized query tables; import only takes plain tables.
    */
   final String[] tabTypesExport = {"TABLE","MATERIALIZED QUERY TABLE"};
   final String[] tabTypesImport = {"TABLE"};
   final String[] tabHistTablesToSkip = {"T_STAT_COMP_HIST", "T_STAT_DB_SUM_HIST", "T_STAT_FS_HIST", "T_STAT_FTYPE_HIST",
                        "T_STAT_GROUP_HIST", "T_STAT_PING_HIST", "T_STAT_SPACE_HIST", "T_STAT_TIME_HIST",
                        "T_STAT_USER_HIST"};

   // for import and schema creation
   final String MSSQL_OBJECTS =
 "select distinct object_name(i.id) from  sysindexes i where i.name like 't_%' and i.indid < 2 ";
   /**
    * ESCAPE '/' makes the underscore literal, so only names starting with "T_" match. In the MSSQL
    * query the '_' stays a wildcard, and indid < 2 keeps one sysindexes row per table.
    */
   final String ORACLE_OBJECTS = "select table_name from sys.all_tables where table_name like 'T/_%' ESCAPE '/'";
   final String INTERBASE_OBJECTS =
 "select distinct rdb$relation_name  from rdb$relations where rdb$relation_name like 'T%'order by 1 ";

   /**
    * Indexed by the TPCVersion, ExportMethod and DB2LookFile constants below: 0, 1 and 2.
    */
   final String[] summaryProperties =
 { "TPCVersion", "ExportMethod", "DB2LookFile", };

   // Command indexes, followed by the positions of the entries in summaryProperties
   final short EXPORTCMD = 0;
   final short IMPORTCMD = 1;
   final short TPCVersion = 0;
   final short ExportMethod = 1;
   final short DB2LookFile = 2;
   final String EXPORTDB2 = "DB2";
   final String EXPORTREPO = "REPO";
   final String UTF8_JAVA = "UTF-8";
   /**
    * 1208 is the DB2 code page for UTF-8.
    */
   final String UTF8_DB2 = "1208";


   public void addMessage(String message);

   public boolean getStop();

   public int executeCommand(String[] command,
                             File workDir,
                             String stdOut);

   public String verboseCommand(String[] cmd);

   /**
    * direction is a short, so the int constants IMPORT and EXPORT need a cast when passed.
    */
   public ResultSet getSubsetTables(short direction) throws SQLException;

   // OptionInfo holds options used during operation
   public OptionInfo getOptInfo();

   public boolean isSilentImport();

   // Connection used for db operations
   public Connection getConnection();

   public Object getDbConfig();

   public Object getDbRun();

   public Object getDbCancel();

   // String schema = Repository Schema
   public String getSchema();

   // String cat = Catalog
   public String getCat();

   // flag checking to produce DB2Look file
   public boolean isDB2nLocal();

   public boolean isSilentExport();

}
