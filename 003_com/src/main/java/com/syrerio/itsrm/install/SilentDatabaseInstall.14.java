package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/*******************************************************************************
 * The code below provides the capability to install a database in a silent mode.
 ******************************************************************************/
public class SilentDatabaseInstall {

  private int fileIndex;
  private Statement stmt;
  private String[] sqlFiles;
  private String m_PersistentLocation;

  /******************************************************************************
   * Import repository files
   *****************************************************************************/
  /**
   * Import files from the specified directory described in import.sql
   * 
   * @param fileDirectory directory to get the files from
   * @exception SilentInstallException
   */
  public void importFromFile(String fileDirectory) throws SilentInstallException {
    trace("DEBUG SDI importFromFile entry fileDirectory = " + fileDirectory);
    BufferedReader reader = null;
    String importFileScript = new File(new File(RepositoryInstall.SQL_DIRECTORY, "imports"),
        "import.sql").getPath();
    try {
      reader = new BufferedReader(new InputStreamReader(new FileInputStream(importFileScript)));
      getConnection(true);
      String line;
      StringBuffer buffer = new StringBuffer(256);
      StringBuffer qryBuffer = new StringBuffer(256);
      while ((line = reader.readLine()) != null) {
        String lineTrimmed = line.trim();
        if (lineTrimmed.length() == 0 || lineTrimmed.startsWith("--") || lineTrimmed.startsWith("#"))
          continue;

        if (!lineTrimmed.startsWith(";")) {
          if (buffer.length() > 0) {
            buffer.append(' ');
          }
          buffer.append(line);
        } else {
          StringTokenizer st = new StringTokenizer(buffer.toString());
          int j = 0;
          while (st.hasMoreTokens()) {
            String tk = st.nextToken();
            if (j == 2) {
              // replace filename with fullname
              tk = "\"" + fileDirectory + File.separator + tk + "\"";
            }
            if (j > 0) {
              qryBuffer.append(' ');
            }
            qryBuffer.append(tk);
            j++;
          } // while (st.hasMoreTokens())

          buffer.setLength(0);
          String qry = qryBuffer.toString();
          qryBuffer.setLength(0);
          executeImportOrLoadFromFile(qry);
        } // end if
      } // while loop
    } catch (IOException e) {
      MessageLog.logException("INS2069E", e, importFileScript);
      throw new SilentInstallException("INS2400E", null, null, e);
    } catch (GeneralException e) {
      e.print();
      throw new SilentInstallException("INS2400E", null, null, e);
    } finally {
      closeConnection();
      try {
        if (reader != null)
          reader.close();
      } catch (IOException e) {
      }
    }
    trace("DEBUG SDI importFromFile exit");
  }

  // import or load table data through the db2 admin_cmd procedure
  private void executeImportOrLoadFromFile(String sqlText) throws GeneralException {
    trace("DEBUG SDI executeImportOrLoadFromFile entry sqlText = " + sqlText);
    String sqlTextLC = sqlText.toLowerCase();
    if ((!sqlTextLC.startsWith("import from") && !sqlTextLC.startsWith("load from"))
        || !sqlTextLC.contains("replace into")) {
      String errorMsg = MessageLog.getMessage("INS2401E", sqlText);
      throw new GeneralException(errorMsg);
    }
    else {
      // the command is passed as a string literal, so single quotes must be doubled
      sqlText = "call admin_cmd('" + sqlText.replace("'", "''") + "')";
    }
    try {
      trace("Execute: " + sqlText);
      stmt.execute(sqlText);
    } catch (SQLException e) {
      Object[] args = {sqlText};
      String errorMsg = SQLUtil.getSQLExceptionMsg("INS2070E", e, args);
      throw new GeneralException(errorMsg);
    }
    trace("DEBUG SDI executeImportOrLoadFromFile exit");
  }

  /**
   * Verifies the installed build is not below the minimum required for SQL alter scripts
   * 
   * @param installedVersion SoftwareVersion of the installed repository
   * @throws SilentInstallException if the minimum build version is above the installed build version
   * @throws Exception if an error occurs
   */
  public void verifyMinimumBuildRequirements(SoftwareVersion installedVersion)
      throws SilentInstallException, Exception {
    trace("DEBUG SDI verifyMinimumBuildRequirements entry");
    BufferedReader[] reader = null;
    try {
      sqlFiles = AlterFileList.appendFiles(SQL_FILES, SQL_FILES.length, installedVersion);
      String alterVersionFile = sqlFiles[sqlFiles.length-1];
      trace("DEBUG SDI latest alterVersion file is:"+alterVersionFile);
      int vrm = AlterFileList.getFileVRM(alterVersionFile);
      trace("DEBUG SDI vrm as an Integer is:"+vrm);
      SoftwareVersion newVersion = AlterFileList.decodeVRM(vrm);
      trace("DEBUG SDI newVersion is:" +newVersion.toString());
      if (newVersion.compareTo(installedVersion) != 0) {
        //If new version != old version, don't check for min build in this version.
        trace("DEBUG SDI verifyMinimumBuildRequirements exit");
        return;
      }
      reader = new BufferedReader[sqlFiles.length];
      String minBuildVersion = prepFiles(reader);
      String installedBuildVersion = installedVersion.svBuildLabel;
      trace("Installed build is: " + installedBuildVersion + ", minimum build required: " +
          minBuildVersion);
      if ((installedBuildVersion != null) && ((minBuildVersion == null) ||
          (minBuildVersion.compareTo(installedBuildVersion) > 0))) {
        StringBuilder message = new StringBuilder();
        message.append("Unable to upgrade the database schema.");
        message.append(" The minimum required build version is: ");
        message.append(minBuildVersion);
        trace(message.toString());        
        throw new SilentInstallException("BPCIN0129E", new String[] {minBuildVersion});
      }      
    }
    catch (GeneralException e) {
      throw new SilentInstallException("INS2070E", null, null, e);
    } catch (IOException e) {
      MessageLog.logException("INS2069E", e, sqlFiles[fileIndex]);
      throw new SilentInstallException("INS2071E", null, null, e);
    } catch (Exception e) {
      throw e;
    } finally {
      if (reader != null) {
        for (int i = 0; i < reader.length; i++) {
          if (reader[i] != null) {
            try {
              reader[i].close();
            } catch (IOException e) {              
            }
          }
        }
      }
    }
    trace("DEBUG SDI verifyMinimumBuildRequirements exit");
  }

  /**
   * Update the minimum required build tag in the appropriate file
   * 
   * @throws SilentInstallException
   * @throws Exception
   */
  protected void updateMinimumBuildTag() throws SilentInstallException, Exception {
    trace("DEBUG SDI updateMinimumBuildTag entry");
    sqlFiles = AlterFileList.appendFiles(SQL_FILES, SQL_FILES.length, null);
    if (sqlFiles == null || sqlFiles.length == 0) {
      trace("Unable to retrieve AlterVersion files.");
      throw new SilentInstallException();
    } else {
      MinimumBuildMarker marker = 
        new MinimumBuildMarker(m_PersistentLocation, RepositoryInstall.SQL_DIRECTORY , sqlFiles);
      SoftwareVersion sv = new SoftwareVersion();
      marker.updateMinimumBuildTag(sv.svBuildLabel);
    }
    trace("DEBUG SDI updateMinimumBuildTag exit");
  }
  /**
   * Replace the AlterVersion files in persistent storage with the latest "X" current AV files,
   * where X is defined by {@code MinimumBuildMarker.AV_FILES_TO_CHECK}, and write the minimum
   * build tag of the last AV file into the MINIMUM_BUILD file.
   * 
   * @throws SilentInstallException
   * @throws Exception
   */
  protected void persistNewAlterVersionFile() throws SilentInstallException, Exception {
    trace("DEBUG SDI persistNewAlterVersionFile entry");
    sqlFiles = AlterFileList.appendFiles(SQL_FILES, SQL_FILES.length, null);
    if (sqlFiles == null || sqlFiles.length == 0) {
      trace("Unable to retrieve AlterVersion files.");
      throw new SilentInstallException();
    } else {
      MinimumBuildMarker marker = 
        new MinimumBuildMarker(m_PersistentLocation, RepositoryInstall.SQL_DIRECTORY , sqlFiles);
      marker.persistNewAlterVersionFile();
    }
    trace("DEBUG SDI persistNewAlterVersionFile exit");
    
  }
  
  protected class MinimumBuildMarker {
    
    protected static final int AV_FILES_TO_CHECK = 10;
    /**
    * The minimum build marker.
    */
    protected static final String minimumBuildMarker = "minimumBuild";
    protected String persistentLocation;
    protected String currentLocation;
    protected String[] currentAVFiles;
    protected String lastAVFile;
    
    public MinimumBuildMarker(String persistentLocation,
                              String currentLocation,
                              String[] currentAlterVersionFiles) {
      File persLocFile = new File(persistentLocation);
      this.persistentLocation = persLocFile.getAbsolutePath();      
      File curLocFile = new File(currentLocation);
      this.currentLocation = curLocFile.getAbsolutePath();
      currentAVFiles = currentAlterVersionFiles;
      if (currentAlterVersionFiles != null && currentAlterVersionFiles.length > 0) {
        lastAVFile = currentAlterVersionFiles[currentAlterVersionFiles.length-1];
      }
    }
    /**
     * Examine and update the minimum required build tag in the appropriate file.
     * 
     * @param currentBuildLabel the label of the current build
     * @throws IOException An I/O error has occurred
     */
    public void updateMinimumBuildTag( String currentBuildLabel) throws IOException {
      trace("DEBUG SDI updateMinimumBuildTag entry");
      
      // The kept AV files are the "AV_FILES_TO_CHECK" most recent AV files in persistent storage,
      // They get compared to the current AV files.
      String[] keptAVFileNames = getAlterVersionFilesFromPersistentStorage();
      
      String newTag = determineMinimumBuildTag( currentBuildLabel, keptAVFileNames);
      updateMinimumBuildTagInFile( newTag);
      trace("DEBUG SDI updateMinimumBuildTag exit");
    }

    public void persistNewAlterVersionFile() throws IOException {
      trace("DEBUG SDI persistNewAlterVersionFile entry");
      String[] files = getAlterVersionFilesFromPersistentStorage();
      if (files != null) {
        for (String fileName : files) {
          File file = new File(fileName);
          file.delete();
        }
      }
      
      File location = new File(persistentLocation);
      if (!location.exists()) {
        if (location.mkdirs() == false) {
          System.err.println("Persistent location " + persistentLocation +
              " does not exists.\nI will not write the AlterVersion file.");
          return;
        }
      }
      
      int index = currentAVFiles.length - AV_FILES_TO_CHECK;
      if (index < 0) {
        index = 0;
      }
      StringBuilder builderSrc = new StringBuilder(currentLocation);
      StringBuilder builderTarget = new StringBuilder(persistentLocation);
      while (index < currentAVFiles.length) {
        builderSrc.setLength(currentLocation.length());
        builderTarget.setLength(persistentLocation.length());
        
        builderSrc.append(File.separator).append(currentAVFiles[index]);
        builderTarget.append(File.separator).append(currentAVFiles[index]);
        copyFile(builderSrc.toString(), builderTarget.toString());         
        ++index;        
      }
      
      // Now write out MINIMUM_BUILD file
      String lastAVFileName = new StringBuilder(currentLocation).
          append(File.separator).append(lastAVFile).toString();
      String minimumBuild = getMinimumBuildTagFromFile(lastAVFileName);

      if (minimumBuild != null) {
        String minBuildFilename = "MINIMUM_BUILD";
        builderTarget.setLength(persistentLocation.length());
        builderTarget.append(File.separator).append(minBuildFilename);
        BufferedWriter writer = null;
        try {
          writer = new BufferedWriter(new FileWriter(builderTarget.toString()));
          writer.write(minimumBuild);        
        } catch (IOException ex) {
          System.err.println("Unable to create minimum Build file, but continuing");
        }
        finally {
          try {
            if (writer != null) {
              writer.close();
            }
          }
          catch (IOException bEx) {            
          }
        }
      }
      trace("DEBUG SDI persistNewAlterVersionFile exit");        
    }
    
    /**
     * Get the AlterVersion files from persistent storage, sorted by their absolute path.
     *
     * @return  the AlterVersion files, or null if the persistent location could not be listed
     */
    protected String[] getAlterVersionFilesFromPersistentStorage() {
      trace("DEBUG SDI getAlterVersionFilesFromPersistentStorage entry");
      String[] fileArray = null;
      File directory = new File(persistentLocation);
      FilenameFilter filter = new FilenameFilter() {
        public boolean accept(File dir, String name) {
          return name.startsWith("AlterVersion");
        }
      };
      
      File[] files = directory.listFiles(filter);
      if (files != null) {
        List<String> fileNameList = new LinkedList<String>();
        int i = 0;
        for (File file : files) {          
          fileNameList.add(file.getAbsolutePath());
        }
        Collections.sort(fileNameList);
        fileArray = fileNameList.toArray(new String[0]);
      }
      trace("DEBUG SDI getAlterVersionFilesFromPersistentStorage exit");
      return fileArray;  
    }
    
    /**
     * Copy a file from a source to an target location
     * 
     * @param source the path of the source location
     * @param target the path of the target location
     * @exception IOException
     */
    protected void copyFile(String source, String target) throws IOException {
      trace("DEBUG SDI copyFile entry source = " + source + ", target = " + target);      
      File orgFile = new File(source);
      File targetFile = new File(target);
      InputStream in = null;
      OutputStream out = null;
      try {
        in = new FileInputStream(orgFile);
        out = new FileOutputStream(targetFile);
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
          out.write(buf, 0, len);
        }
      } finally {
        try {
          if (in != null) {
            in.close();
          }
        } catch (IOException e) {}
        try {
          if (out != null) {
            out.close();
          }
        } catch (IOException e) {}
      }
      trace("DEBUG SDI copyFile exit");
    }

    /**
     * Update the minimum required build tag in the appropriate file
     * 
     * @param minimumBuild the build number of the minimum required build
     * @throws IOException An I/O error has occurred
     */
    protected void updateMinimumBuildTagInFile(String minimumBuild) throws IOException {
      trace("DEBUG SDI updateMinimumBuildTagInFile entry minimumBuild = " + minimumBuild);
      String alterVersionFileName = new StringBuilder(currentLocation).append(
          File.separator).append(lastAVFile).toString();      
      String tempFilename = new StringBuilder(alterVersionFileName).append("_temp").toString();
      File orgFile = null;
      File newFile = null;
      BufferedReader reader = null;
      PrintWriter writer = null;
      try {
        orgFile = new File(alterVersionFileName);
        newFile = new File(tempFilename);
        reader = new BufferedReader(new FileReader(orgFile));
        writer = new PrintWriter(new BufferedWriter(new FileWriter(tempFilename)));
        String line;
        boolean firstLine = true;
        do {
          line = reader.readLine();
          if (line != null) {
            if (firstLine) {
              StringBuilder newLine = new StringBuilder();
              newLine.append(minimumBuildMarker).append(" = ").append(minimumBuild).append(" # Set automatically in build");
              line = newLine.toString();
              firstLine = false;
            }
            writer.println(line);
          }
        } while (line != null);
        writer.close();
        reader.close();
        orgFile.delete();
        newFile.renameTo(orgFile);
      } finally {
        if (writer != null) {
          writer.close();
        }
        if (reader != null) {
          try {
            reader.close();
          } catch (IOException e) {}
        }
      }
      trace("DEBUG SDI updateMinimumBuildTagInFile exit");
    }

    
    /**
     * Determine the minimum build to write into the current AV file.
     * 
     * The current build tag is used if:
     *      1)  there are no persisted AV files,
     *      2)  the last persisted AV file is not the last current AV file,
     *      3)  an earlier persisted AV file differs from the current one of the same name, or
     *      4)  the lines of the last persisted AV file differ from those of the last current AV file.
     * Otherwise the minimum build tag of the last persisted AV file is kept.
     * If the current build tag is used but is null, a timestamp is used instead.
     * 
     * @param currentBuildLabel
     * @param keptAVFileNames
     * @return the minimum build tag
     */
    protected String determineMinimumBuildTag( String currentBuildLabel,  String[] keptAVFileNames ) {
      trace("DEBUG SDI determineMinimumBuildTag entry currentBuildLabel = " + currentBuildLabel +
          ", keptAVFileName = " + Arrays.deepToString(keptAVFileNames) +
          ", newAVFileName = " + lastAVFile);
      
      String newTag = null;
      File keptFile = null;
      File newFile = null;
      String newAVFileName = new StringBuilder(currentLocation).append(
          File.separator).append(lastAVFile).toString();      
      boolean useCurrentBuildTag = false;
      BufferedReader oldFileReader = null;  
      BufferedReader newFileReader = null;  

      // Determine if the last persisted AV file is the same as the last installed AV file.
      try {
        if (keptAVFileNames == null || keptAVFileNames.length == 0) {
          trace("DEBUG SDI determineMinimumBuildTag: No persisted AV files.");
          useCurrentBuildTag = true;
        }
        else {
          keptFile = new File(keptAVFileNames[keptAVFileNames.length-1]);
          newFile = new File(newAVFileName);

          if (newFile.getAbsoluteFile().getName().compareTo(
              keptFile.getAbsoluteFile().getName()) != 0) {
            trace("DEBUG SDI determineMinimumBuildTag: Last persisted AV file != last current AV file.");
            useCurrentBuildTag = true;
          }
        }

        // Check that the other persisted AV files match those in our current AV file location.
        if (!useCurrentBuildTag) {
          StringBuilder strBuild = new StringBuilder();
          for (int i = 0; i < keptAVFileNames.length-1 && !useCurrentBuildTag; ++i) {
            File keptAVFile = new File (keptAVFileNames[i]);
            strBuild.setLength(0);
            strBuild.append(currentLocation).append(File.separator).append(
                keptAVFile.getAbsoluteFile().getName());
            File compareAVFile = new File (strBuild.toString());
            if (!compareFiles(keptAVFile, compareAVFile)) {
              trace("DEBUG SDI determineMinimumBuildTag: Content changed for " + 
                  keptAVFile.getName());
              useCurrentBuildTag = true;
            }
          }
        }

        // Now compare the lines after the minimum build statement in the persisted AV file
        // to those in the new AV file.
        if (!useCurrentBuildTag) {
          oldFileReader = new BufferedReader(new FileReader(keptFile));
          newFileReader = new BufferedReader(new FileReader(newFile));
          String oldLine;
          String newLine;
          String keptTag = null;

          while (newTag == null) {
            oldLine = readLine( oldFileReader);
            newLine = readLine( newFileReader);
            if (keptTag == null) {
              keptTag = getMinimumBuildTag( oldLine);
            } else if (oldLine == null) {
              newTag = keptTag;
            } else if (newLine == null || (oldLine.compareToIgnoreCase(newLine) != 0)) {
              newTag = currentBuildLabel;
            }
          }
        }

        if (useCurrentBuildTag) {
          newTag = currentBuildLabel;
          if (newTag == null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmm");
            newTag = sdf.format(new Date());
          }
        }
      }
      catch (IOException ex) {        
      }
      finally {
        if (oldFileReader != null) {
          try {  oldFileReader.close();  } catch (IOException e) {}
        }
        if (newFileReader != null) {
          try {  newFileReader.close();  } catch (IOException e) {}
        }
      }
      trace("DEBUG SDI determineMinimumBuildTag exit newTag = " + newTag);
      return newTag;            
    }
    
    /**
     * Parse a line to retrieve the minimum build tag (it should start with "minimumBuild").
     * If line is null, or it does not start with "minimumBuild", then return null.
     * 
     * @param line The line to parse
     * @return the minimumBuild
     */
    protected String getMinimumBuildTag(String line) {
      trace("DEBUG SDI getMinimumBuildTag entry line = " + line);    
      String result = null;
      if (line != null && line.startsWith(minimumBuildMarker)) {
        StringTokenizer t =  new StringTokenizer(line, " =", false);
        try {
          t.nextToken(); // minimum build marker
          result = t.nextToken();
        } catch( NoSuchElementException e) {
          // Do nothing, there is no value after the marker
        }
      }
      trace("DEBUG SDI getMinimumBuildTag exit result = "+result);
      return result;    
    }
    protected String getMinimumBuildTagFromFile( String fileName) {
      String minBuild = null;
      BufferedReader reader = null;
      try {
        reader = new BufferedReader( new FileReader( new File(fileName)));
        String line = reader.readLine();
        if (line != null) {
          minBuild = getMinimumBuildTag( line);
        }        
      }
      catch ( IOException bEx) {
        
      }
      finally {
        try {
          if (reader != null) {
            reader.close();
          }
        }
        catch (IOException e1) {            
        }
      }
      return minBuild;
    }
    
    /**
     * Compare two files byte by byte.
     * 
     * @param file1 the first file
     * @param file2 the second file
     * @return true if both files exist and their contents match, false otherwise
     * @throws IOException An I/O error has occurred
     */
    protected boolean compareFiles(File file1, File file2) throws IOException {
      boolean retValue = false;
      trace("DEBUG SDI compareFiles entry source = " + file1.getAbsoluteFile() + 
          ", target = " + file2.getAbsoluteFile());      
      InputStream in1 = null;
      InputStream in2 = null;
      try {
        if (file1.exists() && file2.exists()) {
          if (file1.length() == file2.length()) {
            in1 = new BufferedInputStream(new FileInputStream(file1));
            in2 = new BufferedInputStream(new FileInputStream(file2));
            int byte1 = 0;
            int byte2 = 0;
            do {
              if (byte1 == -1) {
                return retValue;
              }
              else {              
                byte1 = in1.read();
                byte2 = in2.read();
                if (byte1 != byte2) {
                  retValue = false;
                  return retValue;
                }
              }
            } while (byte1 != -1);
            retValue = true;
            return retValue;
          }
          else {
            // not a match because there are different sized files.
            retValue = false;
          }          
        }
        else {
          // not a match because the file does not exist somewhere.
          retValue = false;
        }
      } finally {
        try {
          if (in1 != null) {
            in1.close();
          }
        } catch (IOException e) {}
        try {
          if (in2 != null) {
            in2.close();
          }
        } catch (IOException e) {}
        trace("DEBUG SDI compareFiles exit");
      }
      return retValue;
    }

  }
}
