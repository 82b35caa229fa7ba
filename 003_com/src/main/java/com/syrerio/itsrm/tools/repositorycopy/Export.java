/*
 * Exports a repository database to files in an output directory and can then pack them into
 * size-limited zip archives. execute drives the run: it may first run db2look, writes a summary
 * file, writes table partition ranges for one connection type and makes a lobs subdirectory. It
 * then either generates and runs a DB2 export script or streams each table through doExport into a
 * delimited UTF-8 text file. doExport stores LOB values as separate numbered files under lobs and
 * writes other binary columns as hexadecimal text. The shared ieMain object supplies options, the
 * connection, the message log and the stop flag, and the canceled field carries a stop request
 * from doExport back to execute so that zipping is skipped.
 */
package com.syrerio.itsrm.tools.repositorycopy;

import com.syrerio.itsrm.tools.Service.Service;

import java.awt.Image;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Vector;
import java.util.zip.ZipOutputStream;

import javax.swing.JButton;

public class Export
{
    /**
     * Source of every option, the database connection, the message log, command execution and the
     * stop flag; set once in the constructor and dereferenced by every method.
     */
    AbstractImportExport ieMain = null;
    /**
     * Set when the stop flag is seen during export; execute reads it to skip zipping and to report
     * cancellation instead of completion.
     */
    boolean canceled = false;
    /**
     * Hex digit table indexed by a nibble value from 0 to 15, used to turn each byte of a binary
     * column into two characters.
     */
    static String TO_HEX = "0123456789ABCDEF";
    /**
     * Name of the table currently being exported; execute sets it before each doExport call, and
     * doExport reads it to decide whether a column named text is treated as binary.
     */
    String tname;
    /**
     * Static, so LOB file numbers keep rising across tables and across Export instances in the
     * same process, giving each LOB its own file name under lobs.
     */
    static long mBlobCounter = 0;
    /**
     * Output file of db2look, written into the export directory and named in the summary file.
     */
    private final String DB2LOOKFILE = "db2look.sql";
    private final String EXPORTCOMMANDS = "db2export.sql";
    /**
     * Return code of the last db2look run; it stays 0 when db2look is not run, and
     * writeSummaryInfo names DB2LOOKFILE only when this is 0 and the database is local.
     */
    private int db2LookRC = 0;
    /**
     * Shell script names generated under the installation's server/tools directory on systems
     * other than Windows.
     */
    private final String DB2LOOKSCRIPT = "tpcdb2look";
    private final String DB2MOVESCRIPT = "tpcdb2move";
    /**
     * Log file in the export directory that receives the output of the DB2 export command.
     */
    private static final String EXPORT_OUT = "EXPORT.out";

    public Export(AbstractImportExport iemain)
    {
        ieMain = iemain;
    }

    /**
     * Runs a full export of the named tables and always finishes by optionally zipping,
     * re-enabling the buttons and posting a final status. Exceptions from any step are caught here
     * and logged, so the finally block still runs. The zip step needs no cancellation and a zero
     * rc; only the DB2 tools path changes rc, and the per-table path leaves it at 0.
     */
    public void execute(Vector<String> tablist)
    {
        // Delimiter and quote are read once and used for every table file.
        String delim = ieMain.getOptInfo().getDelim();
        String quote = ieMain.getOptInfo().getQuote();
        int rc = 0;

        try
        {
            // db2look runs before writeSummaryInfo because the summary mentions its output only
            // when db2LookRC is 0.
            if (ieMain.isDB2nLocal())
                db2LookRC = runDB2Look();

            writeSummaryInfo();

            // Partition ranges are written only for connection type 0, and before any table data.
            if (ImportExport.connInfo.getDbmsType() == 0)
                exportTablePartitions(tablist);

            // make subdir
            String dir = ieMain.getOptInfo().getDirLoc() + "lobs";
            // getDirLoc is joined without a separator here and in doExport, so the LOB files
            // written later land in this same directory, which doExport needs to exist.
            File directory = new File(dir);
            // Continues when the directory is already writable or mkdir creates it; otherwise no
            // table is exported and only a message is posted.
            if ((directory.exists() && directory.isDirectory() && directory.canWrite()) || directory.mkdir())
            {

                // The DB2 path exports the tables chosen by the export type option rather than
                // those in tablist.
                if(ieMain.getOptInfo().isUseDB2Export())
                {
                    rc = exportUsingDB2Tools();
                }
                else
                {
                    // export individual tables
                    for(int i = 0; i < tablist.size(); i++)
                    {
                    	tname = tablist.get(i);

                    	// Selects every column of the table, qualified by getFullTableName
                    	// according to the connection type.
                    	String query = "SELECT * FROM " + getFullTableName(tname);

                    	//construct export file name
                        String fileName = ieMain.getOptInfo().getDirLoc() + tname.trim() + ".txt";

                        ieMain.addMessage("Import/Export: Exporting table " + tname.trim() + " into file " + fileName + "\n");
                        System.out.println("Import/Export: Exporting table " + tname.trim() + " into file " + fileName);

                        doExport(query, fileName, delim, quote);

                        // Ends the current transaction after each table, before the next table is
                        // read.
                        ieMain.getConnection().commit();

                        // Checked after each table; doExport may already have set canceled and
                        // stopped mid-table, and this break keeps the remaining tables from
                        // starting.
                        if( ieMain.getStop() )
                        {
                         canceled = true;
                         break;
                        }
                    }
                }
            }
            else
            {
                ieMain.addMessage("Import/Export: Could not create directory " + directory.getAbsolutePath() + "\n");
                System.out.println("Import/Export: Could not create directory " + directory.getAbsolutePath());
            }
        }
        catch(Exception e1)
        {
            ieMain.addMessage("Import/Export: Error: " + e1.getMessage() + "\n\n");
            System.out.println("Import/Export: Error: " + e1.getMessage());
        }
        finally {
            // Zipping runs only when the option is on, nothing was canceled and rc is 0; files
            // come from getDirLoc and the archives go to getOrigDirLoc.
            if (ieMain.getOptInfo().isCreateZipFile())
            {
                if(!canceled && rc == 0)
                  zipNdelAll(ieMain.getOptInfo().getOrigDirLoc(), ieMain.getOptInfo().getDirLoc());
            }

            // re-enable the buttons (the silent export has none)
            if (!ieMain.isSilentExport())
            {
                ((JButton) ieMain.getDbConfig()).setEnabled(true);
                ((JButton) ieMain.getDbRun()).setEnabled(true);
                ((JButton) ieMain.getDbCancel()).setEnabled(false);
            }

            //show status msg to the user
            if(canceled)
                ieMain.addMessage("Import/Export: Export Canceled!\n");
            else
            {
                // The file location is shown only when the files are kept after zipping.
                if( !ieMain.getOptInfo().isDelFilesAfterZip() )
                    ieMain.addMessage("\n\nImport/Export: Files are exported under " + ieMain.getOptInfo().getDirLoc()
                        + "\n");

                ieMain.addMessage("Import/Export: Export Completed!\n");
            }
        }
    }

    private void writeSummaryInfo()
    {
        String outputFileName = ieMain.getOptInfo().getDirLoc() + File.separator + "RepocopySummary";
        File outputFile = new File(outputFileName);
        // The old file is deleted first; the result is not checked, and FileWriter below
        // overwrites the file in any case.
        outputFile.delete();

        BufferedWriter out = null;
        ieMain.addMessage("Import/Export: Writing summary file " + outputFileName + "\n");
        try
        {
            out = new BufferedWriter(new FileWriter(outputFileName));
            out.write(ImportExport.summaryProperties[0] + " = "
                + 5 + "."
                + 2 + "."
                + 4 + "."
                + 1 + "\n");
            out.flush();
            if (ieMain.getOptInfo().isUseDB2Export())
              out.write(ImportExport.summaryProperties[1] + " = "
                  + "DB2" + "\n");
            else
              out.write(ImportExport.summaryProperties[1] + " = "
                  + "REPO" + "\n");
            out.flush();
            if (ieMain.isDB2nLocal() && db2LookRC == 0)
            {
              out.write(ImportExport.summaryProperties[2] + " = "
                  + DB2LOOKFILE + "\n");
              out.flush();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally
        {
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (Exception ignore) {}
        }
    }

    /**
     * Builds the DB2 export script and command, runs it with the export directory as working
     * directory and its output captured in EXPORT.out, and returns the command's return code. A
     * non-zero code is posted as an error, and execute then skips zipping.
     */
    private int exportUsingDB2Tools()
    {
      int rc = 0;
      String[] db2Cmd = null;
      String outputDir = ieMain.getOptInfo().getDirLoc();
      short tableOption = ieMain.getOptInfo().getExportType();

      File workingDir = null;
      try {
        workingDir = new File(outputDir);
        db2Cmd = buildDB2ExportCommand(tableOption);
        String verboseCmd = ieMain.verboseCommand(db2Cmd);
        System.out.println("executing: " + verboseCmd);
        ieMain.addMessage("Import/Export: Executing: " + verboseCmd + "\n");
        rc = ieMain.executeCommand(db2Cmd, workingDir, workingDir +
            File.separator + EXPORT_OUT);

        if (rc != 0)
        {
            ieMain.addMessage("Import/Export: Export finished with return code " + rc + "\n");
            System.out.println("Import/Export: Export finished with return code " + rc);
            ieMain.addMessage("Import/Export: Error running the command\n");
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }

      return rc;
    }

    /**
     * Runs db2look with no working directory and no output capture; the command itself writes
     * db2look.sql into the export directory. Returns the command's return code; an exception is
     * printed and leaves rc unchanged.
     */
    private int runDB2Look()
    {
        String[] db2Cmd = null;
        int rc = 0;
        try
        {
            db2Cmd = buildDB2LookCommand();
            System.out.println("executing: " + ieMain.verboseCommand(db2Cmd));

            ieMain.addMessage("\nImport/Export: Running db2look command.\n");
            rc = ieMain.executeCommand(db2Cmd, null, null);
            if (rc != 0) {
                System.out.println("error running the command");
                ieMain.addMessage("Import/Export: Error running db2look command.\n");
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return rc;
    }

    /**
     * Returns the argument array for db2look. On Windows it calls db2look directly with an
     * absolute output path; elsewhere it regenerates a shell script and returns only the script
     * path, and the script runs db2look as the connection user.
     */
    private String[] buildDB2LookCommand()
    {
        String[] db2lookCmd = null;
        // The operating system counts as Windows when os.name starts with win, ignoring case.
        String OSName = System.getProperty("os.name").toLowerCase();

        // building the command string
        if (OSName.startsWith("win"))
        {
            db2lookCmd = new String[] { "db2look", "-e", "-fd", "-l", "-d",
                ImportExport.connInfo.getDatabase(), "-a", "-o", ieMain.getOptInfo().getDirLoc() + File.separator +
                DB2LOOKFILE };
        } else {
          // The script must exist before the chmod below marks it executable, so that
          // executeCommand can run it directly.
          createDB2LookScriptUnix();
          String script = ImportExport.config.installation.tiHome + File.separator +
              "server/tools/" + DB2LOOKSCRIPT;
          db2lookCmd = new String[] {script};
          // make that script executable
          chmodScriptUnix(script, "+x");
        }

        return db2lookCmd;
    }

  /**
   * Writes a shell script that gives the connection user ownership of the export directory,
   * switches to that user with su, changes into the directory and runs db2look with a relative
   * output file, so db2look.sql lands in the export directory. For user U, directory D and
   * database DB the body is chown -R U D, then su - U -c "cd D; db2look -e -fd -l -d DB -a -o
   * db2look.sql".
   */
  private void createDB2LookScriptUnix()
  {
    String scriptFileName = ImportExport.config.installation.tiHome +
        "/server/tools/" + DB2LOOKSCRIPT;
    File scriptFile = new File(scriptFileName);
    // An existing script is removed and a missing one created; FileWriter below then writes the
    // full content either way.
    if (scriptFile.exists())
        scriptFile.delete();
    else
    {
        try {
            scriptFile.createNewFile();
        } catch (IOException e1)
        {
            e1.printStackTrace();
        }
    }

    BufferedWriter out = null;
    ieMain.addMessage("Import/Export: Creating db2look script " + DB2LOOKSCRIPT + "\n");
    try
    {

        out = new BufferedWriter(new FileWriter(scriptFileName));
        out.append("#!/bin/sh \n\n");
        // chown comes first so the user switched to afterwards can write the output file into the
        // directory.
        out.append("chown -R ").append(ImportExport.connInfo.getUser()).append(" ");
        out.append(ieMain.getOptInfo().getDirLoc()).append("\n");
        out.append("su - ");
        out.append(ImportExport.connInfo.getUser());
        out.append(" -c \"cd ");
        out.append(ieMain.getOptInfo().getDirLoc());
        out.append("; ");
        out.append("db2look -e -fd -l -d ");
        out.append(ImportExport.connInfo.getDatabase());
        out.append(" -a -o ");
        out.append(DB2LOOKFILE);
        out.append("\"");
        out.flush();
    } catch (Exception e)
    {
        e.printStackTrace();
    }
    finally
    {
        if (out != null)
        {
            try {
                out.flush();
            } catch (IOException ignore) {}
            try {
                out.close();
            }
            catch (Exception ignore) {} //ignore it
        }
    }
  }

  /**
   * Runs chmod with the given mode on the script; a non-zero return code is only reported, not
   * thrown.
   */
  private void chmodScriptUnix(String script, String mode)
  {
    String[] cmd = {"chmod", mode, script};

    int rc = ieMain.executeCommand(cmd, null, null);
    if (rc != 0) {
        System.out.println("error running the command");
        ieMain.addMessage("Import/Export: Error running chmod command. \n");
    }
  }

  /**
   * Writes db2export.sql with one DB2 EXPORT statement per selected table and a companion
   * db2move.lst, then returns the command that runs the script. Returns null after posting a
   * message if writing either file or reading the table list throws.
   */
  private String[] buildDB2ExportCommand(short exportType)
  {
    String[] exportCommand = null;
    BufferedWriter out = null;
    PrintWriter outExportlist = null;

    ieMain.addMessage("Import/Export: Creating DB2 export script " + EXPORTCOMMANDS + "\n");
    String exportCommandFilename = ieMain.getOptInfo().getDirLoc() + File.separator + EXPORTCOMMANDS;
    boolean isWindows = System.getProperty("os.name").toLowerCase().startsWith("win");

    try
    {
        out = new BufferedWriter(new FileWriter(exportCommandFilename));
        // The list pairs each exported table with its IXF and message file names.
        outExportlist = new PrintWriter(new FileOutputStream(
                ieMain.getOptInfo().getDirLoc() + File.separator + "db2move.lst"));
        out.append("connect to ").append(ImportExport.connInfo.getDatabase()).append(";\n\n");

        // Rows give the schema in column 1 and the table name in column 2; only the schema is
        // trimmed.
        ResultSet rs = ieMain.getSubsetTables(exportType);
        if (rs != null)
        {
          String schema;
          String table;
          // counter is incremented before use, so the first table goes to tab1.ixf and tab1.msg,
          // the second to tab2.ixf and tab2.msg.
          int counter = 0;
          while (rs.next())
          {
            counter++;
            schema = rs.getString(1).trim();
            table = rs.getString(2);
            // Example for the second table S.T with directory D: export to D/tab2.ixf of IXF lobs
            // to lobs modified by codepage=1208 messages D/tab2.msg select * from S.T; the lobs
            // target is a relative name, unlike the IXF and message paths.
            out.append("export to ");
            out.append(ieMain.getOptInfo().getDirLoc()).append(File.separator);
            out.append("tab").append(String.valueOf(counter)).append(".ixf");
            out.append(" of IXF");
            out.append(" lobs to ").append("lobs");
            out.append(" modified by codepage=").append("1208");
            out.append(" messages ");
            out.append(ieMain.getOptInfo().getDirLoc()).append(File.separator);
            out.append("tab").append(String.valueOf(counter)).append(".msg");
            out.append(" select * from ").append(schema).append(".").append(table).append(";\n");

            //append to the db2move list
            outExportlist.append("\"").append(schema).append("\".\"").append(table).append("\"");
            outExportlist.append("!tab").append(String.valueOf(counter)).append(".ixf!");
            outExportlist.append("tab").append(String.valueOf(counter)).append(".msg!\n");
          }

          out.flush();
          out.close();
          outExportlist.flush();
          outExportlist.close();
          rs.close();
        }
    }
    catch (Exception e)
    {
        ieMain.addMessage("Error creating export file. " + e.getLocalizedMessage() + "\n");
        e.printStackTrace();
        return null;
    }

    // On Windows db2cmd runs db2 -tvf on the script directly; elsewhere the same db2 call is
    // wrapped in a generated shell script that runs as the connection user.
    if (isWindows)
      exportCommand = new String[]{"db2cmd", "/c", "/w", "/i", "db2", "-tvf", exportCommandFilename};
    else {
      String db2command = "db2 -tvf " + exportCommandFilename;
      String script = buildExportScriptUnix(db2command);
      exportCommand = new String[] {script};
      // make the script executable
      chmodScriptUnix(script, "+x");
    }

    return exportCommand;
  }

  /**
   * Writes tpcdb2move under the installation's server/tools directory with the same chown, su and
   * cd steps as the db2look script, with db2cmd as the final command, and returns the script path.
   * Write errors are printed only, and the path is returned in every case.
   */
  private String buildExportScriptUnix(String db2cmd)
  {
      String scriptFileName = ImportExport.config.installation.tiHome +
                  "/server/tools/" + DB2MOVESCRIPT;
          File scriptFile = new File(scriptFileName);
          if (scriptFile.exists())
              scriptFile.delete();
          else
          {
              try {
                  scriptFile.createNewFile();
              } catch (IOException e1)
              {
                  e1.printStackTrace();
              }
          }

          BufferedWriter out = null;
          ieMain.addMessage("Import/Export: Creating db2move script " + DB2MOVESCRIPT + "\n");
          try
          {

              out = new BufferedWriter(new FileWriter(scriptFileName));
              out.append("#!/bin/sh \n\n");
              out.append("chown -R ").append(ImportExport.connInfo.getUser()).append(" ");
              out.append(ieMain.getOptInfo().getDirLoc()).append("\n");
              out.append("su - ");
              out.append(ImportExport.connInfo.getUser());
              out.append(" -c \"cd ");
              out.append(ieMain.getOptInfo().getDirLoc());
              out.append("; ");
              out.append(db2cmd);
              out.append("\"");
              out.flush();
          } catch (Exception e)
          {
              e.printStackTrace();
          }
          finally
          {
              if (out != null)
              {
                  try {
                      out.flush();
                  } catch (IOException ignore) {}
                  try {
                      out.close();
                  }
                  catch (Exception ignore) {} //ignore it
              }
          }

          return scriptFileName;
  }

    /**
     * Packs every file of dirName and of its immediate subdirectories into zip archives in
     * origDirName, starting a new archive before any file that would push the running total of
     * uncompressed sizes past 5 GB. Archives are named base.zip, then base1.zip, base2.zip and so
     * on, where base is the configured zip name. When delete-after-zip is set, each file is
     * deleted right after it is added and each directory after its files. The finally block lists
     * every archive name that was started.
     */
    private void zipNdelAll(String origDirName, String dirName)
    {
          ZipOutputStream outF = null;
          long zipFileSize = 0;
          // The inner product 1,073,741,824 still fits in an int, and multiplying by 5L makes the
          // result a long of 5,368,709,120, which an int could not hold.
          long MAX_ZIPFILESIZE = 5L * (1024 * 1024 * 1024); //5GB
          // Names of every archive started so far; used both to skip them while scanning and for
          // the final listing.
          Vector<String> zipFilesVect = new Vector<String>(2);

          try
          {
              String zipFileName;

              zipFileName = origDirName + File.separator + ieMain.getOptInfo().getZipFileName();

              // Base name without .zip, reused to build the numbered names of later archives.
              String savedZipFileName = zipFileName;
              zipFileName += ".zip";
              //save the zip file names
              zipFilesVect.add(zipFileName);
              ieMain.addMessage("Import/Export: Creating zip file " + zipFileName + "\n");

              File repoFile = new File(zipFileName);
              // A leftover archive of the same name is removed before writing.
              if (repoFile.exists()) repoFile.delete();
              outF = new ZipOutputStream(new FileOutputStream(zipFileName));

              File f = new File(dirName);
              // Only one level of subdirectories is read; deeper directories are neither added nor
              // entered.
              String[] files = f.list();
              int zipFileCounter = 1;

              for (int i = 0; i < files.length; i++)
              {
                  // create file name
                  String fileName = dirName + File.separator + files[i];
                  File fileToAdd = new File(fileName);

                  // if it is a zip file we have already created, skip
                if (fileToAdd.isFile())
                {
                  // Skips the archives being written, which matters when origDirName and dirName
                  // are the same directory, and also any other .zip file.
                  if (isZipFile(zipFilesVect, fileName))
                      continue;

                  long fileSize = fileToAdd.length();
                  // Split check on sizes before compression: with 4.5 GB already added, a 0.8 GB
                  // file exceeds the limit, so the current archive is closed and the file starts
                  // base1.zip with the count reset to 0. A single file larger than the limit ends
                  // up alone in a new archive.
                  if ((zipFileSize + fileSize) > MAX_ZIPFILESIZE)
                  {
                      //need a new zip file
                      closeZipFile(outF); //close the current zip file

                      //create a new numbered zip file
                      zipFileName = savedZipFileName +
                              String.valueOf(zipFileCounter++);
                      zipFileName += ".zip";
                      //save the zip file names
                      zipFilesVect.add(zipFileName);
                      File tempFile = new File(zipFileName);
                      if (tempFile.exists())
                              tempFile.delete();

                      ieMain.addMessage("Import/Export: Creating zip file " + zipFileName + "\n");
                      outF = new ZipOutputStream(new FileOutputStream(zipFileName));
                      zipFileSize = 0;
                  }

                  System.out.println("Adding " + fileName + " to zip file.");
                  Service.zipIt( outF, fileName, false );
                  zipFileSize += fileSize;

                    //delete the file if requested
                    if (ieMain.getOptInfo().isDelFilesAfterZip())
                    {
                        File tempFile = new File(fileName);
                        System.out.println("deleting " + fileName);
                    tempFile.delete();
                    }
                }
                else if (fileToAdd.isDirectory() )
                {
                    //get sub dir files
                    String subDirName = dirName + File.separator + fileToAdd.getName();
                    f = new File(subDirName);
                    String[] subFiles = f.list();

                    for (int j = 0; j < subFiles.length; j++)
                    {
                        fileName = subDirName + File.separator + subFiles[j];
                        fileToAdd = new File(fileName);

                        // if it is a zip file we have already created, skip
                        if (fileToAdd.isFile())
                {
                                if (isZipFile(zipFilesVect, fileName))
                        continue;

                            long fileSize = fileToAdd.length();
                            if ((zipFileSize + fileSize) > MAX_ZIPFILESIZE)
                            {
                                //need a new zip file
                                closeZipFile(outF); //close the current zip file

                                //create a new numbered zip file
                                zipFileName = savedZipFileName +
                                        String.valueOf(zipFileCounter++);
                                zipFileName += ".zip";
                                //save the zip file names
                                zipFilesVect.add(zipFileName);
                                File tempFile = new File(zipFileName);
                                if (tempFile.exists()) tempFile.delete();

                                ieMain.addMessage("Import/Export: Creating zip file " + zipFileName + "\n");
                                outF = new ZipOutputStream(new FileOutputStream(zipFileName));
                                zipFileSize = 0;
                            }

                            System.out.println("Adding " + fileName + " to zip file.");
                            Service.zipIt(outF, fileName, false);
                            zipFileSize += fileSize;

                          //delete the file if requested
                          if (ieMain.getOptInfo().isDelFilesAfterZip())
                          {
                              File tempFile = new File(fileName);
                              System.out.println("deleting " + fileName);
                          tempFile.delete();
                          }
                        }
                    }

                    //delete the directory if requested
                    if (ieMain.getOptInfo().isDelFilesAfterZip())
                    {
                        // The subdirectory is removed once its files have been deleted one by one
                        // above.
                        removeDirectory(subDirName);
                    }
                }
            }

            //done with the packing
            closeZipFile(outF);
            outF = null;

            //delete the directory if requested
            if (ieMain.getOptInfo().isDelFilesAfterZip())
            {
                // The export directory itself is removed last, after its files and subdirectories.
                removeDirectory(dirName);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            closeZipFile(outF);
            if (zipFilesVect != null)
            {
                // The heading is posted only before the first name, so nothing is printed when no
                // archive name was recorded.
                for (int i = 0, size = zipFilesVect.size(); i < size; i++) {
                    if (i == 0)
                        ieMain.addMessage("Import/Export: Following zip files were created: \n");

                    ieMain.addMessage("\t\t " + zipFilesVect.elementAt(i) + "\n");
                }
            }
        }
    }

    /**
     * Deletes the directory if it exists; File.delete returns false without deleting a non-empty
     * directory, and that result is ignored, so callers delete the contents first.
     */
    private void removeDirectory(String dirName)
    {
        File dir = new File(dirName);
        try {
            if (dir.exists())
        dir.delete();
        } catch (Exception ignore)
        {
            ignore.printStackTrace();
        }

        return;
    }

    /**
     * True when fileName equals any name in the list, ignoring case, or when the text after its
     * last dot is zip in any case. Example: /d/REPO.ZIP matches by extension, while /d/lobs/7.lob
     * does not match.
     */
    private boolean isZipFile(Vector<String> zipFilesVector, String fileName)
    {
        boolean match = false;
        String name;

        for (int i = 0, vectSize = zipFilesVector.size(); i < vectSize; i++)
        {
            name = zipFilesVector.elementAt(i);
            if (name.compareToIgnoreCase(fileName) == 0) {
                match = true;
                break;
            }
        }

        int index = -1;
        if ((index = fileName.lastIndexOf(".")) != -1) {
          String extension = fileName.substring(index+1);
          if (extension.compareToIgnoreCase("zip") == 0)
            match = true;
        }

        return match;
    }

  /**
   * Flushes, finishes, closes the entry and closes the stream, each in its own try so that one
   * failure does not skip the rest; a null handle does nothing, so repeated calls after nulling
   * are allowed.
   */
  private void closeZipFile(ZipOutputStream zipFileHandle)
  {
    if(zipFileHandle != null)
    {
      try { zipFileHandle.flush(); }
      catch (Exception ignore) {}
      try { zipFileHandle.finish(); }
      catch (Exception ignore) {}
      try { zipFileHandle.closeEntry(); }
      catch (Exception ignore) {}
      try { zipFileHandle.close(); }
      catch (Exception ignore) {}
    }
  }

    private void doExport(String query, String fileName, String delim, String quote)
        throws SqlException
    {
        Statement statement = null;
        ResultSet resultset = null;
        int i,j;
        //Array containing column numbers of columns to export as binary
        int [] colnum = new int[10];
        // Count of slots used, which is also the index of the next free slot in colnum.
        int bincols = 0;
        Writer printwriter = null;
        // colnum has ten slots, each set to -1 so that an unused slot never matches a zero-based
        // column index.
        for (i = 0; i < colnum.length; i++)
        {
          colnum[i] = -1;
        }

        // A FileNotFoundException is wrapped in SqlException and ends the call before any query
        // runs.
        try {
            printwriter =
                    new OutputStreamWriter( new FileOutputStream( fileName ),
                                       Charset.forName("UTF-8") );
        } catch (FileNotFoundException fnfe)
        {
            ieMain.addMessage("Import/Export: Error doExport file not found\n");
            ieMain.addMessage("Import/Export: " + fnfe.getMessage() + "\n");
            System.out.println("Import/Export: Error doExport file not found\n");
            System.out.println("Import/Export: " + fnfe.getMessage());
            throw new SqlException(fnfe);
        }
        catch (Exception e1)
        {
            ieMain.addMessage("Import/Export: Error: " + e1.getMessage() + "\n\n");
            System.out.println("Import/Export: Error: " + e1.getMessage());
        }

        try {
            // Connection type 2 gets a scrollable, updatable statement; every other type uses the
            // default statement.
            if (ImportExport.connInfo.getDbmsType() == 2)
            {
                statement = ieMain.getConnection().createStatement(ResultSet.TYPE_SCROLL_SENSITIVE,
                                                                ResultSet.CONCUR_UPDATABLE);
                statement.setFetchDirection(ResultSet.FETCH_UNKNOWN);
            }
            else statement = ieMain.getConnection().createStatement();

            resultset = statement.executeQuery(query);
            ResultSetMetaData resultsetmetadata = resultset.getMetaData();
            // i holds the column count for the rest of the method; j is the zero-based column
            // index, so JDBC calls use j + 1.
            i = resultsetmetadata.getColumnCount();

            //Mark the columns to export in binary mode, and export headings if they are turned on
            boolean headings = ieMain.getOptInfo().getHeadings();
            {
              //Loop through columns
              for(j = 0; j < i; j++){
                //Get column name
                String colname = resultsetmetadata.getColumnName(j + 1);
                // A column is marked binary when its JDBC type is CLOB or BLOB, or its name is
                // definition, product_versions, product_states, hardware_id or text, except that
                // text in table t_alert_email stays a normal column. Example: any column named
                // hardware_id at index 3 stores 3 in the next free slot.
                int coltype = resultsetmetadata.getColumnType(j +1);
                // Check if this needs to be exported in binary format
                if (coltype == Types.CLOB || coltype == Types.BLOB)
                {
                  colnum[bincols++] = j;
                }
                else if(colname.equalsIgnoreCase("definition") ||
                        colname.equalsIgnoreCase("product_versions") ||
                        colname.equalsIgnoreCase("product_states") ||
                        colname.equalsIgnoreCase("hardware_id") ||
                        (colname.equalsIgnoreCase("text") &&
                            !(tname.trim().equalsIgnoreCase("t_alert_email")) ))
                {
                  colnum[bincols++] = j;
                }
                // Marking happens before this check, so binary columns are recognised even when
                // headings are off.
                if (!headings)
                  continue;
                //Print column name
                printwriter.append("\"" + colname + "\"");
               //If it is not the last column output the delim
                if(j < i - 1){
                  // Heading example for columns A and B with delim comma: "A","B" followed by a
                  // newline.
                  printwriter.append(delim);
                }
                else{
                  printwriter.append("\n");
                }
              }
            }

            Object value = null;
            //cycle through the resultset
            while(resultset.next())
            {
                //cycle through the columns
                for(j = 0; j < i; j++)
                {
                  value = null;
                  boolean binary = false;

                  //Does this column need to be in binary mode?
                  for(int b = 0; b < colnum.length; b++)
                  {
                    // All ten slots are scanned; unused ones hold -1 and never match.
                    if(colnum[b] == j)
                    {
                      binary = true;
                    }
                  }

                  if(binary == true)
                  {
                    //Is it a blob?
                    if(resultsetmetadata.getColumnType(j + 1) == Types.BLOB)
                    {
                      Blob blob = resultset.getBlob(j+1);
                      // A null BLOB leaves value null, so the cell is written as the text null
                      // without quotes.
                      if (blob != null)
                      {
                        //Get the filename
                        mBlobCounter = mBlobCounter + 1;
                        // mBlobCounter is incremented before use, so the first LOB of the run is
                        // lobs/1.lob; the cell holds only the reference @lobs/1.lob@ with the
                        // platform separator, while the bytes go to that file under the export
                        // directory.
                        String filename = "lobs" + File.separator + String.valueOf(mBlobCounter) + ".lob";
                        //Set the value to just the filename
                        value = "@" + filename + "@";
                        //Write the binary stream to a file
                        filename = ieMain.getOptInfo().getDirLoc() + filename;
                        // Copied 1024 bytes at a time; a write error is logged and the row
                        // continues with the reference already set.
                        InputStream reader = blob.getBinaryStream();
                        int bytesread = 0;
                        byte[] buffer = new byte[1024];
                        try
                        {
                          FileOutputStream writer = new FileOutputStream(filename);
                          while ((bytesread = reader.read(buffer, 0, buffer.length)) != -1)
                            writer.write(buffer, 0, bytesread);
                          writer.close();
                        }
                        catch (IOException e)
                        {
                          ieMain.addMessage("Import/Export: Error exporting LOB into a file\n");
                          ieMain.addMessage("Import/Export: " + e.getMessage() + "\n");
                          System.out.println("Import/Export: Error exporting LOB into a file\n");
                          System.out.println("Import/Export: " + e.getMessage());
                        }
                        try
                        {
                          reader.close();
                        }
                        catch (IOException e) { }
                      }
                    }
                    //Is it a clob?
                    else if(resultsetmetadata.getColumnType(j + 1) == Types.CLOB)
                    {

                      Clob clob = resultset.getClob(j+1);
                      if (clob != null)
                      {
                        //Get the filename
                        mBlobCounter = mBlobCounter + 1;
                        String filename = "lobs" + File.separator + String.valueOf(mBlobCounter) + ".lob";
                        //Set the value to just the filename
                        value = "@" + filename + "@";
                        //Write the character stream to a file
                        filename = ieMain.getOptInfo().getDirLoc() + filename;
                        // Characters are written with FileWriter in the platform default encoding,
                        // unlike the UTF-8 table file.
                        Reader reader = clob.getCharacterStream();
                        int bytesread = 0;
                        char[] buffer = new char[1024];
                        try
                        {
                          Writer writer = new FileWriter(filename);
                          while ((bytesread = reader.read(buffer, 0, buffer.length)) != -1)
                            writer.write(buffer, 0, bytesread);
                          writer.close();
                        }
                        catch (IOException e)
                        {
                          ieMain.addMessage("Import/Export: Error exporting LOB into a file\n");
                          ieMain.addMessage("Import/Export: " + e.getMessage() + "\n");
                          System.out.println("Import/Export: Error exporting LOB into a file\n");
                          System.out.println("Import/Export: " + e.getMessage());
                        }
                        try
                        {
                          reader.close();
                        }
                        catch (IOException e) { }
                      }
                    }
                    else
                    {
                      // Other marked columns are read as a byte stream into 512-byte pieces, then
                      // joined into one array of the exact total length. Example: 1100 bytes read
                      // as pieces of 512, 512 and 76 give len 1100 and copy offsets 0, 512 and
                      // 1024.
                      InputStream is = null;
                      //Use binary stream to get the array.
                      ArrayList<BinaryColumnPiece> list = new ArrayList<BinaryColumnPiece>();
                      try
                      {
                        is = resultset.getBinaryStream(j + 1);
                        // An SQL NULL gives a null stream, leaving value null.
                        if (is == null) {
                            value = null;
                        } else {
                          int len = 0;
                          BinaryColumnPiece bp = new BinaryColumnPiece();
                          // Each piece keeps its own buffer and the count actually read, so short
                          // reads are joined correctly.
                          while ((bp.length = is.read(bp.data)) != -1)
                          {
                            len += bp.length;
                            list.add(bp);
                            bp = new BinaryColumnPiece();
                          }

                          byte[] bb = new byte[len];
                          int offset = 0;
                          for (int k = 0, size = list.size(); k < size; k++)
                          {
                            bp = list.get(k);
                            System.arraycopy(bp.data, 0, bb, offset, bp.length);
                            offset += bp.length;
                          }

                          value = bb;
                        }
                      }
                      catch (SQLException sqle)
                      {
                        // Errors here are logged and the column is written with value still null,
                        // so the row is kept.
                        ieMain.addMessage("Import/Export: Sql Error getBinaryStream\n");
                        ieMain.addMessage("Import/Export: " + sqle.getMessage() + "\n");
                        System.out.println("Import/Export: Sql Error getBinaryStream");
                        System.out.println("Import/Export: " + sqle.getMessage());
                      }
                      catch (Exception e1)
                      {
                        e1.printStackTrace();
                        ieMain.addMessage("Import/Export: Error getBinaryStream\n");
                        ieMain.addMessage("Import/Export: " + e1.getMessage() + "\n");
                        System.out.println("Import/Export: Error getBinaryStream");
                        System.out.println("Import/Export: " + e1.getMessage());
                      }
                    }

                  }
                  else
                  {
                      //Not a binary column, just get the object data and export.
                      value = resultset.getObject(j + 1);
                  }

                // Starts with the quote; it is dropped below for any value that is not a String,
                // Timestamp or Image.
                String wrapper = quote;
                //strip all double quotes from a string
                if(value instanceof String)
                {
                    String text = (String)value;
                    // Double quotes become spaces so a value cannot close its own quoting, and CR
                    // and LF become spaces so each row stays on one line.
                    String replaced = text.replace('"', ' ');
                    //Replace remaining CR & LF's with spaces
                    text = replaced.replace('\n', ' ');
                    replaced = text.replace('\r', ' ');
                    text = replaced;

                    // Only the exact text -1.0 is changed, to -1.
                    if(text.equals("-1.0"))
                        text = new String("-1");

                    value = text;
                }

                if ( ! ( value instanceof String ) &&
                     ! ( value instanceof Timestamp) &&
                     ! ( value instanceof Image ) )

                  wrapper = "";

                // Byte arrays become two uppercase hex digits per byte, high nibble first.
                // Example: byte -93 masks to 163 (0xA3), giving A then 3; an empty array gives an
                // empty string.
                if(( value instanceof byte[] ) || (value instanceof Image))
                {
                  StringBuffer buf = new StringBuffer();
                  byte[] b1 = (byte[]) value;
                  for (int n = 0; n < b1.length; n += 1)
                  {
                    int b = b1[n] & 0xff;
                    buf.append(TO_HEX.charAt(b >>> 4));
                    buf.append(TO_HEX.charAt(b & 0x0f));
                  }
                  value = buf;
                }

                // With quote set to a double quote, the String abc is written as "abc", the
                // Integer 5 as 5, and a null value as the text null without quotes.
                printwriter.append(wrapper + value + wrapper);
                //If it is not the last column output the delim
                if(j < i - 1)
                {
                    printwriter.append(delim);
                }
                else
                {
                    printwriter.append("\n");
                }
            }

          // Checked after each row; a stop request sets canceled and ends this table, and
          // execute's own check then ends the whole export.
          if( ieMain.getStop() )
          {
            canceled = true;
            break;
          }
        }

        printwriter.flush();

      }
      catch (SQLException sqle)
      {
          ieMain.addMessage("Import/Export: Error doExport\n");
          ieMain.addMessage("Import/Export: " + sqle.getMessage() + "\n");
          System.out.println("Import/Export: Error doExport");
          System.out.println("Import/Export: " + sqle.getMessage());
          throw new SqlException(sqle);
      } catch (IOException ioe)
      {
          ieMain.addMessage("Import/Export: Error doExport\n");
          ieMain.addMessage("Import/Export: " + ioe.getMessage() + "\n");
          System.out.println("Import/Export: Error doExport");
          System.out.println("Import/Export: " + ioe.getMessage());
          throw new SqlException(ioe);
      }
      finally
      {
          // The statement is closed before its result set; a close error is logged, not thrown.
          try {
              if (statement != null)
                  statement.close();

              if (resultset != null)
                  resultset.close();
          } catch (SQLException sqle)
          {
              ieMain.addMessage("Import/Export: Sql Error doExport close statement\n");
              ieMain.addMessage("Import/Export: " + sqle.getMessage() + "\n");
              System.out.println("Import/Export: Sql Error doExport close statement");
              System.out.println("Import/Export: " + sqle.getMessage());
          }

          // The output file is closed in its own try so a failed statement close does not leave it
          // open.
          try {
            if (printwriter != null)
                printwriter.close();
        } catch (IOException ioe)
        {
              ieMain.addMessage("Import/Export: IO Error doExport close statement\n");
              ieMain.addMessage("Import/Export: " + ioe.getMessage() + "\n");
              System.out.println("Import/Export: IO Error doExport close statement");
              System.out.println("Import/Export: " + ioe.getMessage());
        }
      }
    }

    /**
     * Writes TABNAME:LOWVALUE lines, both trimmed, for the data partitions of tables in the
     * connection's creator schema, ordered by table and low value, to TablePartitions.txt. Rows
     * with a blank name or low value, or whose table is not in tablist, are skipped; a null
     * tablist keeps every table. The file is created only on the first kept row, and errors are
     * logged and rethrown as SqlException.
     */
    private void exportTablePartitions(Vector<String> tablist)
        throws SqlException
    {
        String fileName = ieMain.getOptInfo().getDirLoc() + "TablePartitions" + ".txt";
        File xfile = new File(fileName);
        // An old file is deleted first, so a run with no qualifying partitions leaves no file
        // behind.
        if(xfile.exists())
            xfile.delete();

        PrintWriter pw = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            String queryPartitions = "SELECT TABNAME, LOWVALUE FROM SYSIBM.SYSDATAPARTITIONS "
                + "WHERE TABSCHEMA=? "
                + "ORDER BY TABNAME, LOWVALUE";

            stmt = ieMain.getConnection().prepareStatement(queryPartitions);
            stmt.setString(1, ImportExport.connInfo.getCreator());
            rs = stmt.executeQuery();

            while (rs.next())
            {
                String tableName = rs.getString(1);
                if (tableName == null || tableName.trim().equals(""))
                       continue;

                // Matching uses equals on the trimmed name, so it is exact and case-sensitive.
                if((tablist != null) && !tablist.contains(tableName.trim()))
                    continue;

                String partition = rs.getString(2);
                if (partition == null || partition.trim().equals(""))
                    continue;

                if(pw == null)
                {
                  ieMain.addMessage("Import/Export: Exporting table partitions into file " + fileName + "\n");
                  System.out.println("Import/Export: Exporting table partitions into file " + fileName);

                  try
                  {
                      pw = new PrintWriter(new FileOutputStream(xfile));
                  } catch (FileNotFoundException fnf)
                  {
                      ieMain.addMessage("Import/Export: exportTablePartitions - file not created\n");
                      ieMain.addMessage("Import/Export: " + fnf.getMessage() + "\n");
                      System.out.println("Import/Export: exportTablePartitions - file not created\n");
                      System.out.println("Import/Export: " + fnf.getMessage());
                      throw new SqlException(fnf);
                  }
                  catch (Exception e)
                  {
                      ieMain.addMessage("Import/Export: Error: " + e.getMessage() + "\n\n");
                      System.out.println("Import/Export: Error: " + e.getMessage());
                      throw new SqlException(e);
                  }
                }

                pw.println(tableName.trim() + ":" + partition.trim());
            }
        } catch (SQLException se)
        {
            ieMain.addMessage("Import/Export: Error exportTablePartitions\n");
            ieMain.addMessage("Import/Export: " + se.getMessage() + "\n");
            System.out.println("Import/Export: Error exportTablePartitions");
            System.out.println("Import/Export: " + se.getMessage());
            throw new SqlException(se);
        }
        finally
        {
            if (pw != null)
            {
                pw.flush();
                pw.close();
            }

            try
            {
                if (stmt != null)
                    stmt.close();

                if (rs != null)
                    rs.close();
            } catch (SQLException se)
            {
                ieMain.addMessage("Import/Export: exportTablePartitions - close statement\n");
                ieMain.addMessage("Import/Export: " + se.getMessage() + "\n");
                System.out.println("Import/Export: exportTablePartitions - close statement");
                System.out.println("Import/Export: " + se.getMessage());
            }

        }

    }

    /**
     * One chunk of a binary stream: data is a 512-byte buffer and length is the number of bytes
     * read into it.
     */
    private class BinaryColumnPiece {
        int length;
        BinaryColumnPiece(){}
        byte[] data = new byte[512];
    }

    /**
     * Qualifies the trimmed table name by connection type: types 0 and 1 give CREATOR.TABLE, types
     * 2 and 3 give DATABASE.CREATOR.TABLE, and any other type gives the bare name.
     */
    private String getFullTableName(String tableName)
    {
      String fullTableName;
      int dbmsType = ImportExport.connInfo.getDbmsType();
      switch(dbmsType)
      {
        case 0:
        case 1:
          fullTableName = ImportExport.connInfo.getCreator() + "." +
                          tableName.trim();
          break;
        case 2:
        case 3:
          fullTableName = ImportExport.connInfo.getDatabase() + "." +
                          ImportExport.connInfo.getCreator() + "." +
                          tableName.trim();
          break;
        default:
          fullTableName = tableName.trim();
      }

      return fullTableName;
    }
}
