package com.syrerio.itsrm.Db.agent.oracle;

import com.syrerio.itsrm.logging.TraceLogger;

import java.io.File;
import java.io.FilenameFilter;
import java.math.BigDecimal;

/**
 * ITSRM class to hold information about an Oracle installation.
 */
public class OracleHome implements FilenameFilter
{
  public OracleHome ohNext;           // ptr to next Oracle home
  public String  ohHome;              // Oracle home for this install
  public String  ohJdbcDriver;        // pathname to JDBC driver
  /**
   * The driver version starts at zero and stays zero when no driver file is found.
   */
  public BigDecimal ohJdbcVersion = zero;  // extracted from JDBC driver name
  
  private static final String jdbcPrefix = "classes";  //$NON-NLS-1$
  private static final String jdbcSuffix = ".zip";     //$NON-NLS-1$
  
  /**
   * Shared by getVersion as its result for short or unparsable names, so a comparison against it
   * never ranks above a real version.
   */
  private static final BigDecimal zero  = new BigDecimal(0.0);
  
  private static StringBuffer buf = new StringBuffer(8);
  
  /**
   * Constructor.
   * @param home Path to base directory for this Oracle Home.
   */
  public OracleHome(String home)
  {
    ohHome = home;
    setJdbcDriver();
  }

  /**
   * Function returns an array of Strings containing the complete path to the
   * JDBC driver.  This array has length 1 for easy use as a classpath argument
   * for **args to a Java program, or return null if no matching Oracle homes
   * were found.
   * @param homeList List of known Oracle homes.
   * @return Array containing path to JDBC driver, or null if driver not found.
   */
  public static String[] getJdbcDriver(OracleHome homeList)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(OracleHome.class.getName(), "getJdbcDriver", "homeList"); //$NON-NLS-1$ //$NON-NLS-2$

    // Search for JDBC driver with highest version number
    OracleHome maxDriver = null;
    for (OracleHome home = homeList; home != null; home = home.ohNext)
    {
      if (home.ohJdbcDriver != null)
      {
        // Ties keep the earlier home in list order, because only a strictly greater version
        // replaces maxDriver.
        if (maxDriver == null || home.ohJdbcVersion.compareTo(maxDriver.ohJdbcVersion) > 0)
          maxDriver = home;
      }
    }
    
    // Return highest-level JDBC driver, if one was found
    String[] result = (maxDriver == null) ? null : new String[] { maxDriver.ohJdbcDriver };

    if (TraceLogger.enableTrace)
      TraceLogger.exit(OracleHome.class.getName(), "getJdbcDriver", result); //$NON-NLS-1$ 

    return result;
  }
  
  private void setJdbcDriver()
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(OracleHome.class.getName(), "setJdbcDriver", ""); //$NON-NLS-1$

    // Get a list of files that potentially contain the desired JDBC driver
    StringBuffer buf = new StringBuffer(128);
    buf.append(ohHome);
    buf.append(File.separatorChar);
    buf.append("jdbc"); //$NON-NLS-1$
    buf.append(File.separatorChar);
    buf.append("lib");  //$NON-NLS-1$
    File dir = new File(buf.toString());
    String[] files = dir.list(this);
    if (files == null)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(OracleHome.class.getName(), "setJdbcDriver"); //$NON-NLS-1$

      return;  // no JDBC driver found
    }

    // Search for JDBC driver with highest version number
    int fileIndex = -1;
    for (int i=0; i<files.length; i++)
    {
      // Check this file's version number
      BigDecimal version = getVersion(files[i]);
      
      // Is this JDBC driver more recent?
      if (ohJdbcVersion.compareTo(version) < 0 || fileIndex < 0)
      {
        ohJdbcVersion = version;
        fileIndex = i;
      }
    }

    // If a best-version JDBC driver was found, get its absolute path
    if (fileIndex >= 0)
    {
      buf.append(File.separatorChar);
      buf.append(files[fileIndex]);
      ohJdbcDriver = buf.toString();
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(OracleHome.class.getName(), "setJdbcDriver"); //$NON-NLS-1$
  }
  
  /**
   * Private function to extract and return the Oracle version number from a
   * JDBC driver file name.  These are in form classesXXXX.zip, where the XXXX
   * number is an Oracle version number.
   * @param fileName Name of the Oracle JDBC driver file.
   * @return Oracle version number included in the file name.
   */
  private static BigDecimal getVersion(String fileName)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(OracleHome.class.getName(), "getVersion", "fileName"); //$NON-NLS-1$ //$NON-NLS-2$

    // File name must be classesXXXX.zip, where XXXX is a floating point number
    int fnLength = fileName.length();
    int pfxLength = jdbcPrefix.length();
    // A name must have more than four characters beyond the prefix, i.e. at least one after
    // "classes" plus ".zip", or the version is zero.
    if (pfxLength + 4 >= fnLength)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(OracleHome.class.getName(), "getVersion", zero); //$NON-NLS-1$

      return zero;
    }

    // Create the version number from XXXX with a decimal point after its first digit
    buf.setLength(0);
    int versionLength = fnLength - jdbcSuffix.length();
    // A decimal point follows the first digit, so "classes111.zip" gives 1.11 and "classes12.zip"
    // gives 1.2.
    for (int i=pfxLength; i<versionLength; i++)
    {
      buf.append(fileName.charAt(i));
      if (i == pfxLength)
        buf.append('.');
    }
    
    // Extract version number as a BigDecimal
    BigDecimal result = zero;
    try
    {
      result = new BigDecimal(buf.toString());
    }
    catch (NumberFormatException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(OracleHome.class.getName(), "getVersion", e);  //$NON-NLS-1$

      result = zero;
    }    

    if (TraceLogger.enableTrace)
      TraceLogger.exit(OracleHome.class.getName(), "getVersion", result); //$NON-NLS-1$

    return result;
  }
  
  /**
   * Implement FilenameFilter interface.  Accept only files in the form
   * classesXXXX.zip.
   */
  public boolean accept(File dir, String name)
  {
    // Matching is case sensitive: "Classes12.zip" or "classes12.ZIP" is not accepted.
    return (name.startsWith(jdbcPrefix) && name.endsWith(jdbcSuffix));
  }
}
