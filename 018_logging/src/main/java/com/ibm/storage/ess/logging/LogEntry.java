package com.ibm.storage.ess.logging;

/**
 * Log entry is the basic unit of information used in logging across an application, 
 * normally getting created from a call to one of the logger interface methods.  This
 * is used to track information about the application, then have the message output
 * via appropriate handlers.
 */
public class LogEntry {
  
  // Used in implementation
  private Level level;
  private Logger logger;
  private long timeStamp;
  private String className;
  private String methodName;
  private String message;
  private Object[] data;

  LogEntry(Level level, Logger logger, long timeStamp, String className,
      String methodName, String message, Object[] data) {
    this.level = level;
    this.logger = logger;
    this.timeStamp = timeStamp;
    this.className = className;
    this.methodName = methodName;
    this.message = message;
    this.data = data;
    // If either name is missing, both are replaced by names found on the call stack, discarding
    // the one that was passed in.
    if (this.className == null || this.methodName == null) {
      setClassAndMethodNames();
    }
  }
 
  /**
   * Walks outward from this frame to the first class outside the logging package whose name
   * contains neither "Exception" nor "Throwable". Both names stay "" if no such frame exists.
   */
  private void setClassAndMethodNames() {

    className = "";
    methodName = "";

    StackTraceElement[] stack = (new Throwable()).getStackTrace();
    if (stack == null || stack.length <= 0) {
      return;
    }
   
    // We want the class and method name of original caller
    // before any throwables and logging class were used in
    // delegation
    String saveClassName = "";
    for (int i = 0; i < stack.length; i++) {
      String saveClass = stack[i].getClassName();
      // The test is on the class name only, so application classes whose names contain these words
      // are skipped too.
      if (saveClass.indexOf("Exception") != -1 || // Throwable
          saveClass.indexOf("Throwable") != -1 || // Throwable
          saveClass.startsWith("com.ibm.storage.ess.logging")) { // logging class
        continue;
      } else { // We found it
        className = saveClass;
        methodName = stack[i].getMethodName();
        return;
      }
    }
  }

  /**
   * Get the level for this entry
   * 
   * @return level
   */
  public Level getLevel() {
    return level;
  }
  
  /**
   * Get the logger for this entry
   * 
   * @return Logger
   */
  Logger getLogger() {
    return logger;
  }
  
  /**
   * The timestamp on this entry
   * 
   * @return Long representing the timestamp
   */
  public long getTimeStamp() {
    return timeStamp;
  }
  
  /**
   * Class name when entry was made
   * 
   * @return name of class
   */
  public String getClassName() {
    // Keeps the text from "ni." onward, e.g. "a.b.ni.c.D" becomes "ni.c.D". The shortened name is
    // stored, and later calls return it unchanged.
    int index = className.lastIndexOf(".ni.");
    if (index != -1) { // drop everything before the last ".ni." package segment
      className = className.substring(index + 1);
    }
    return className;
  }
  
  /**
   * The method name from this entry
   * 
   * @return Method Name
   */
  public String getMethodName() {
    return methodName;
  }
  
  /**
   * The message with this entry
   * 
   * @return The message
   */
  public String getMessage() {
    // A null message is replaced by "" on first read and kept that way.
    if (message == null) {
      message = "";
    }
    return message;
  }
  
  /**
   * The data that was sent along with this entry
   * 
   * @return Array pointer containing the data, or an empty array if null
   */
  public Object [] getData() {
    // Null data becomes an empty array, so callers never see null here.
    if (data == null) {
      data = new Object[0];
    }
    return data;
  }
}
