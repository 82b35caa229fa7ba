package com.ibm.storage.ess.logging;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Builds the named handlers and the logger from settings, e.g.
 * <pre>
 * level=ERROR WARNING TRACE
 * handlers=console,buffer
 * console.class=com.ibm.storage.ess.logging.ConsoleHandler
 * console.level=ERROR WARNING
 * buffer.class=com.ibm.storage.ess.logging.TriggeredHandler
 * buffer.level=TRACE
 * buffer.triggerLevel=ERROR
 * buffer.handlers=file
 * file.class=com.ibm.storage.ess.logging.FileHandler
 * file.formatter=com.ibm.storage.ess.logging.SimpleBinaryFormatter
 * file.file=logs/trace
 * </pre>
 * Each "name.class" makes a handler; "name.level" and "name.formatter" set its level and
 * formatter, and any other "name.x" is given to its setX(String). "level" and "handlers" are the
 * logger's level and the handlers it writes to.
 */
public class LogManager {

  private static final String CLASS = "class";
  private static final String LEVEL = "level";
  private static final String FORMATTER = "formatter";
  private static final String HANDLERS = "handlers";

  /**
   * Maps each handler name to its Handler. Every public method is synchronized on the class, and
   * configure calls the package-level helpers only while holding that lock.
   */
  private static final Map handlers = new HashMap();
  /**
   * Until configure runs, the level is NONE and there are no handlers, so nothing is written.
   */
  private static Logger logger = new Logger(Level.LEVEL_NONE, new Handler[0]);

  /**
   * Stops the handlers of an earlier configuration and builds the new ones.
   */
  public static synchronized void configure(Properties properties) {
    // Stops the old handlers first so that their files are closed before new handlers may open the
    // same ones.
    shutdown();
    // Every handler is made before any is set up, so a triggered handler can name the others
    for (Enumeration e = properties.propertyNames(); e.hasMoreElements();) {
      String key = (String)e.nextElement();
      if (key.endsWith("." + CLASS)) {
        try {
          // The handler name is the key without ".class"; for example, "console.class" gives
          // "console". A class that cannot be loaded or made is printed and left out.
          handlers.put(key.substring(0, key.length() - CLASS.length() - 1),
              Class.forName(properties.getProperty(key)).getDeclaredConstructor().newInstance());
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }
    // The loop walks a copy of the names because it may remove handlers from the map.
    Iterator names = new Vector(handlers.keySet()).iterator();
    while (names.hasNext()) {
      String name = (String)names.next();
      Handler handler = (Handler)handlers.get(name);
      for (Enumeration e = properties.propertyNames(); e.hasMoreElements();) {
        String key = (String)e.nextElement();
        if (key.startsWith(name + ".")) {
          setProperty(handler, key.substring(name.length() + 1), properties.getProperty(key).trim());
        }
      }
      if (!handler.validate()) {
        System.err.println("Log handler " + name + " has no valid level or formatter, left out");
        handlers.remove(name);
      }
    }
    // Without settings, the logger level is ALL and the handler list is empty.
    logger = new Logger(buildLevelObject(properties.getProperty(LEVEL, "ALL")),
        buildHandlerList(properties.getProperty(HANDLERS, "")));
  }

  private static void setProperty(Handler handler, String property, String value) {
    if (property.equals(CLASS)) {
      return;
    }
    if (property.equals(LEVEL)) {
      try {
        handler.setLevel(buildLevelObject(value));
      } catch (Exception e) {
        // A null level marks the handler as invalid for the validate() check after setup.
        handler.setLevel(null);
      }
    } else if (property.equals(FORMATTER)) {
      try {
        handler.setFormatter((Formatter)Class.forName(value).getDeclaredConstructor().newInstance());
      } catch (Exception e) {
        handler.setFormatter(null);
      }
    } else {
      try {
        // For example, "triggerLevel" calls setTriggerLevel(String). Only methods declared on the
        // handler's own class are found, not inherited ones.
        String setter = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
        handler.getClass().getDeclaredMethod(setter, new Class[] {String.class}).invoke(handler, new Object[] {value});
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * The logger, as configured last; a logger taken before configure writes nothing.
   */
  public static synchronized LoggerInterface getLogger() {
    return new LoggerWrapper(logger);
  }

  /**
   * Stops every handler (closing its files) and forgets them.
   */
  public static synchronized void shutdown() {
    Iterator i = handlers.values().iterator();
    while (i.hasNext()) {
      ((Handler)i.next()).stopLogging();
    }
    handlers.clear();
    // Resetting the logger keeps any later call from reaching the handlers stopped above.
    logger = new Logger(Level.LEVEL_NONE, new Handler[0]);
  }

  /**
   * Level names separated by spaces or commas, as Level.toString writes them, e.g.
   * "ERROR WARNING"; the level holds the bits of all of them.
   *
   * @throws IllegalArgumentException for a name that is no level
   */
  static Level buildLevelObject(String level) {
    // Names are Level field names in any case; "error, warning" gives the ERROR bits ORed with the
    // WARNING bits. An empty string gives NONE.
    int value = Level.NONE;
    StringTokenizer tokenizer = new StringTokenizer(level, " ,");
    while (tokenizer.hasMoreTokens()) {
      String name = tokenizer.nextToken().toUpperCase();
      try {
        value |= Level.class.getField(name).getInt(null);
      } catch (Exception e) {
        throw new IllegalArgumentException("Unknown log level " + name);
      }
    }
    return new Level(value);
  }

  /**
   * The handlers named in a comma-separated list; names with no handler are skipped.
   */
  static Handler[] buildHandlerList(String handlerList) {
    Vector list = new Vector();
    // Names are trimmed, so "console, buffer" works.
    StringTokenizer tokenizer = new StringTokenizer(handlerList, ",");
    while (tokenizer.hasMoreTokens()) {
      Handler handler = (Handler)handlers.get(tokenizer.nextToken().trim());
      if (handler != null) {
        list.add(handler);
      }
    }
    return (Handler[])list.toArray(new Handler[list.size()]);
  }
}
