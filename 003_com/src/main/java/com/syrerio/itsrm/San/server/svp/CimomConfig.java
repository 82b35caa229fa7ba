package com.syrerio.itsrm.San.server.svp;

import com.syrerio.itsrm.backend.SectionedConfigParser;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;

/**
 * This class provides some Cimom configuration settings.
 */
public class CimomConfig
{
  /**
   * Row indexes into threadKeys; they must stay in line with that array's order.
   */
  private static final int THREAD_POOL_SIZE_KEY = 0;  ///< The number of threads in the threadPool
  private static final int MAX_THREADS_KEY = 1;   ///< The maximum number of threads
  private static final int SPAWN_THREAD_TRIGGER_KEY = 2; ///< Number of available threads before a spawn

  public static final String CIMOM_CONFIG = "Cimom.config";
  private static final String configFile = "config" + File.separator + CIMOM_CONFIG;

  // This is an array (parallel to the sectionKeyWords array) that contains string that precede each section.
  public static final String[] SECTION_NAMES = { "threads"};

  // List of key words in the threads section.
  public String[][] threadKeys =
  {
      {"threadPoolSize", Integer.toString(2) },
      {"maxThreads", Integer.toString(5) },
      {"spawnThreadTrigger", Integer.toString(2) }
  };

  // List of key words in this section.
  public String[][][] sectionKeyWords =
  {
      threadKeys
  };

  /**
   * These defaults match the defaults in threadKeys and the defaults passed to getNumber; keep all
   * three in step.
   */
  int threadPoolSize = 2;  /* the initial number of threads in the thread pool */
  int maxThreads = 5;   /* the maximum number of threads in the thread pool */
  int spawnThreadTrigger = 2;  /* number of available threads before spawning more */

  /**
   * This method reads the Cimom config file, and modifies any settings which are configured in it.
   * @throws LocalizableException
   */
  void getConfigSettings() throws LocalizableException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(CimomConfig.class.getName(), "getConfigSettings", "");

    // Check for existence of file.
    if (!(new File(configFile)).exists())
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(CimomConfig.class.getName(), "getConfigSettings");
      return;
    }
    MessageLog.logMessage("STS0001I", configFile);

    SectionedConfigParser cp = null;

    try
    {
      cp = new SectionedConfigParser(configFile, SECTION_NAMES, sectionKeyWords);

      // skip first section
      cp.nextSection();

      // Get the threadPoolSize value.
      threadPoolSize = getNumber(THREAD_POOL_SIZE_KEY, 2, 1, 10);
      // Get the maxThreads value.
      maxThreads = getNumber(MAX_THREADS_KEY, 5, 1, 16);
      // Get the spawnThreadTrigger value.
      spawnThreadTrigger = getNumber(SPAWN_THREAD_TRIGGER_KEY, 2, 1, 10);
    }
    catch (LocalizableException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(CimomConfig.class.getName(), "getConfigSettings", e);
      e.print();
    }
    finally
    {
      // make sure we close the parser even if there is an exception
      if (cp != null)
        cp.close();
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(CimomConfig.class.getName(), "getConfigSettings");
  }

  /*
   * Subroutine to return a numeric value from the config file values specified by 'key'.
   * Checks return value against minimum and maximum values, and if either the value
   * is out of range or a numeric conversion error occurs, logs a warning message
   * and returns the given default value.
   */
  private int getNumber(int key, int defaultValue, int min, int max)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(CimomConfig.class.getName(), "getNumber", "key, defaultValue, min, max");

    int returnValue = defaultValue;
    boolean bad = false;

    // Reads column 1 of the key's row, which starts out holding the default as a string.
    String value = threadKeys[key][1];
    if (value == null)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(CimomConfig.class.getName(), "getNumber", defaultValue);
      return defaultValue;
    }

    try
    {
      returnValue = Integer.parseInt(value);
      // Range check is inclusive; for example maxThreads accepts 1 to 16, and 17 falls back to 5.
      if (returnValue < min || returnValue > max)
        bad = true;
    }
    catch (NumberFormatException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(CimomConfig.class.getName(), "getNumber", e);
      bad = true;
    }

    if (bad == true)
    {
      // The warning gives the key name, the allowed range and the default that is used instead.
      Object[] args = { threadKeys[key][0], Integer.toString(min), Integer.toString(max), Integer.toString(defaultValue)};

      MessageLog.logMessage("JSS0062W", args);
      returnValue = defaultValue;
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(CimomConfig.class.getName(), "getNumber", returnValue);
    return returnValue;
  }

}
