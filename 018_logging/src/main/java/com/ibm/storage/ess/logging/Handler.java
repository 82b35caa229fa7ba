package com.ibm.storage.ess.logging;

/**
 * Subclasses supply output. handle is synchronized, filters by level and formats the entry before
 * calling it.
 */
public abstract class Handler {

  // Default settings
  Formatter formatter = new SimpleFormatter();
  protected Level level = Level.LEVEL_ALL;
  
  // Accessors (setup)
  void setFormatter(Formatter formatter) {
    this.formatter = formatter;
  }
  
  void setLevel(Level level) {
    this.level = level;
  }
  
  boolean validate() {
    return level != null && formatter != null;
  }
  
  // Functional
  synchronized void handle(LogEntry entry) {
    // Passes when the entry level shares any bit with this handler's level. The default ALL passes
    // every single-bit level.
    if (level.contains(entry.getLevel())) {
      output(formatter.format(entry));
    }
  }
  
  void stopLogging() {
    stop();
  }
  
  // Abstract method to be implemented by subclasses
  protected abstract void output(FormattedLogEntry formatted);
  
  // Allow subclasses to stop their logging (close streams, etc.)
  protected void stop() {
    
  }
  
  // Decodes the log only when the binary formatter is in use, otherwise returns null
  StringBuffer decode() {
    // decodeLog is reached only when the formatter is a SimpleBinaryFormatter. Otherwise the
    // result is null.
    if (formatter instanceof SimpleBinaryFormatter) {
      return decodeLog();
    }
    return null;
  }

  // Allows subclasses to provide decode access, default implementation does nothing
  protected StringBuffer decodeLog() {
    return null;
  }
  
  // Allows subclasses to freeze their console
  // Default impl does nothing
  protected void freeze(double waitTime) {
  }
}
