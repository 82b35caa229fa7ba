package com.syrerio.itsrm.logging;

/**
 * Static entry point for tracing and auditing. Calls are forwarded to TraceLoggerFactory;
 * trace checks additionally require 'enableTrace' to be set.
 */
public class TraceLogger {
  /**
   * Every trace check below requires this flag, and since it is public static it can be switched
   * at run time.
   */
  public static boolean enableTrace = false;
  public static boolean enableAudit = false;

  /** Debug level 1 */
  public static final int DEBUG_MIN = 1;
  /** Debug level 2 */
  public static final int DEBUG_MID = 2;
  /** Debug level 3 */
  public static final int DEBUG_MAX = 3;

  /** Detail level is minimal: detail number 0 */
  public static final int DETAIL_MIN = 0;
  /** Detail level: detail number 1 */
  public static final int DETAIL_MIN1 = 1;
  /** Detail level: detail number 2 */
  public static final int DETAIL_MIN2 = 2;
  /** Detail level between minimal and medium: detail number 4 */
  public static final int DETAIL_MINMED = 4;
  /** Detail level is medium: detail number 8 */
  public static final int DETAIL_MED = 8;
  /** Detail level between medium and maximum: detail number 12 */
  public static final int DETAIL_MEDMAX = 12;
  /** Detail level is maximum: detail number 16 */
  public static final int DETAIL_MAX = 16;

  /** Default detail level for entry data */
  public static final int DETAIL_ENTRY = 8;
  /** Default detail level for exit data */
  public static final int DETAIL_EXIT = 12;

  /** Special detail level meaning that the value is not printed */
  public static final int DETAIL_NO_VALUE = -1;
  /** Special value to mark a parameter value that is not printed */
  public final static Object SKIP_VALUE = new Object();

  static {
    enableTrace = false;
  }


  /**
   * Traces entry into a method.
   *
   * @param className  Name of the Java class being traced
   * @param method     Name of the method being entered
   * @param args       Already formatted arguments of the method
   */
  public static void entry(String className, String method, String args) {
    // Forwarded as is; neither enableTrace nor any isTraceable check is applied here.
    TraceLoggerFactory.entry(className, method, args);
  }

  /**
   * Traces exit from a method.
   *
   * @param className  Name of the Java class being traced
   * @param method     Name of the method being left
   */
  public static void exit(String className, String method) {
    TraceLoggerFactory.exit(className, method);
  }

  /** Trace exit with the returned value. */
  public static void exit(String className, String method, Object returnVal) {
    exit(className, method, returnVal, DETAIL_EXIT);
  }

  /** Trace exit with the returned value. */
  public static void exit(String className, String method, boolean returnVal) {
    // Wrapped in a Boolean and passed to the Object overload, which applies DETAIL_EXIT.
    exit(className, method, new Boolean(returnVal));
  }

  /** Trace exit with the returned value. */
  public static void exit(String className, String method, int returnVal) {
    // Primitive return values are turned into strings first, so the detail level is applied to a
    // String, not to the number.
    exit(className, method, Integer.toString(returnVal));
  }

  /** Trace exit with the returned value. */
  public static void exit(String className, String method, short returnVal) {
    exit(className, method, Short.toString(returnVal));
  }

  /** Trace exit with the returned value. */
  public static void exit(String className, String method, char returnVal) {
    exit(className, method, Character.toString(returnVal));
  }

  /** Trace exit with the returned value. */
  public static void exit(String className, String method, byte returnVal) {
    exit(className, method, Byte.toString(returnVal));
  }

  /** Trace exit with the returned value. */
  public static void exit(String className, String method, long returnVal) {
    exit(className, method, Long.toString(returnVal));
  }

  /** Trace exit with the returned value. */
  public static void exit(String className, String method, float returnVal) {
    exit(className, method, Float.toString(returnVal));
  }

  /** Trace exit with the returned value. */
  public static void exit(String className, String method, double returnVal) {
    exit(className, method, Double.toString(returnVal));
  }


  /**
   * Traces an exception thrown in a method.
   *
   * @param className
   * @param method
   * @param e
  */
  public static void exception(String className, String method, Throwable e) {
    // Forwarded without checking enableTrace or isTraceableException.
    TraceLoggerFactory.exception(className, method, e);
  }


  /** Tracing a debug statement identified by a debugLevel to a specific class and method. */
  public static void traceMessage(int debugLevel, String className, String method, String msg) {
    // Forwarded without checking enableTrace; the factory receives the debug level unchanged.
    TraceLoggerFactory.traceMessage(debugLevel, className, method, msg);
  }


  /** Auditing of messages is tracked here. */
  public static void auditMessage(String className, String method, String msg) {
    // Forwarded as is; neither enableAudit nor enableTrace is checked here.
    TraceLoggerFactory.auditMessage(className, method, msg);
  }


  /** Trace an exit from a process/method also considering details required for parameters. */
  public static void exit(String className, String method, Object returnVal, int detailLevel) {
    // The return value is formatted only when exits are traceable, so a disabled trace never
    // converts it.
    if (isTraceableExit()) {
      TraceLoggerFactory.exit(className, method, Cnvts.ts(returnVal, detailLevel));
    }
  }


  /** Trace an exit from a process/method also which is considering a list of returned variables. */
  public static void exitChain(String className, String method, Object returnVal, int detailLevel) {
    // With DETAIL_NO_VALUE the exit is forwarded directly to the factory, without the enableTrace
    // check that guards the branch below.
    if ( detailLevel == DETAIL_NO_VALUE ) {
      TraceLoggerFactory.exit(className, method);
    }
    else if (isTraceableExit()) {
      TraceLoggerFactory.exit(className, method, Cnvts.tsChain(returnVal, detailLevel));
    }
  }

  /** Trace a return from a process using defaults. */
  public static void exitChain(String className, String method, Object returnVal) {
    exitChain(className, method, returnVal, DETAIL_EXIT);
  }


  /** Trace an entry to a method without arguments. */
  public static void entry(String className, String method) {
    // An entry without arguments is reported with an empty argument string.
    TraceLoggerFactory.entry(className, method, "");
  }


  /**
   * Trace an entry to a method with named argument values.
   *   NOTE: This is typically called by the other entry methods
   */
  public static void entry(String className, String method, boolean[] wholeChain,
      int[] detailLevel, String[] argName, Object[] argValue) {
    
    boolean crtBool;
    // Nothing below runs unless entries are traceable, so the arrays are neither copied nor
    // formatted while tracing is off.
    if (isTraceableEntry()) {
      // Null name or value arrays are treated as empty; with both empty the factory receives an
      // empty argument string.
      if (argName == null) argName = new String[0];
      if (argValue == null) argValue = new Object[0];

      // Drop trailing blank names and trailing skipped values.
      // Note that it is permitted to NOT have a name.
      int n = argName.length;
      n--;
      // n becomes the count of names up to the last non-blank one. For names {"a", "", null}, n is
      // 1, so the two trailing blanks add no entries of their own.
      for (; n >= 0 && (argName[n] == null || argName[n].trim().length() == 0); n--) {}
      n++;
      int m = argValue.length;
      m--;
      // m becomes the count of values up to the last one that is not SKIP_VALUE. For values {x,
      // SKIP_VALUE, y, SKIP_VALUE}, m is 3; the inner SKIP_VALUE is kept and filtered when
      // printing.
      for (; m >= 0 && argValue[m] == SKIP_VALUE; m--) {}
      m++;

      // Extend wholeChain to one flag per value, repeating the last given flag
      boolean[] tmpBool = new boolean[m];
      int m1 = wholeChain == null ? 0 : wholeChain.length;
      crtBool = false;
      // A missing or empty wholeChain gives false for every value. Otherwise the last given flag
      // is repeated, so {true} with 3 values yields {true, true, true}.
      for (int i = 0; i < m; i++) {
        if (i < m1) {
          crtBool = wholeChain[i];
        }
        tmpBool[i] = crtBool;
      }
      // Only the local reference is replaced, so the caller's arrays are never modified.
      wholeChain = tmpBool;
      tmpBool = null;

      // Extend detailLevel to one level per value, repeating the last given level
      int[] tmpInt = new int[m];
      m1 = detailLevel == null ? 0 : detailLevel.length;
      // A missing or empty detailLevel gives DETAIL_ENTRY (8) for every value. Otherwise the last
      // given level is repeated, so {4, 16} with 3 values yields {4, 16, 16}.
      int crtInt = DETAIL_ENTRY;
      for (int i = 0; i < m; i++) {
        if (i < m1) {
          crtInt = detailLevel[i];
        }
        tmpInt[i] = crtInt;
      }
      detailLevel = tmpInt;
      tmpInt = null;

      // Build the output.
      // (the names are obtained from the provided argument names else from a counter)
      StringBuffer args = new StringBuffer();
      int nm = n;
      // Entries are printed up to the larger of the two counts. Names past the last value print
      // without " = ...", and values past the last name print as "parm i+1". With n=1 and m=3 the
      // output is "a = .., parm 2 = .., parm 3 = ..".
      if (nm < m) nm = m;
      for (int i = 0; i < nm; i++) {
        if (i > 0) {
          args.append(", ");
        }
        // A blank name inside the list falls back to the 1-based counter, so names {"", "b"} print
        // as "parm 1, b".
        if (i < n && argName[i] != null && argName[i].trim().length() > 0) {
          args.append(argName[i].trim());
        }
        else {
          args.append("parm ").append(i + 1);
        }
        // The i < m guard is needed because wholeChain and detailLevel hold only m elements. A
        // level of DETAIL_NO_VALUE or a SKIP_VALUE inside the list keeps the name but omits the
        // value.
        if (i < m && detailLevel[i] != DETAIL_NO_VALUE && argValue[i] != SKIP_VALUE) {
          args.append(" = ").append(wholeChain[i] ? Cnvts.tsChain(argValue[i], detailLevel[i]) : Cnvts.ts(argValue[i], detailLevel[i]));
        }
      }
      TraceLoggerFactory.entry(className, method, args.toString());
    }
  }

  /**
   * Trace an entry to a method with named argument values.
   */
  public static void entry(String className, String method, int[] detailLevel, String[] argName, Object[] argValue) {
    // The single false flag is repeated for every value, so no value is printed as a chain.
    entry(className, method, new boolean[] {false}, detailLevel, argName, argValue);
  }


  /**
   * Trace an entry to a method with named argument values.
   */
  public static void entry(String className, String method, int detailLevel, String[] argName, Object[] argValue) {
    entry(className, method, new boolean[] {false}, new int[] {detailLevel}, argName, argValue);
  }


  /**
   * Trace an entry to a method with named argument values.
   */
  public static void entry(String className, String method, String[] argName, Object[] argValue) {
    entry(className, method, new boolean[] {false}, new int[] {DETAIL_ENTRY}, argName, argValue);
  }


  /**
   * Trace an entry to a method with named argument values, printed as chains.
   */
  public static void entryChain(String className, String method, int[] detailLevel, String[] argName, Object[] argValue) {
    // The single true flag is repeated for every value, so every value is printed as a chain.
    entry(className, method, new boolean[] {true}, detailLevel, argName, argValue);
  }


  /**
   * Trace an entry to a method with named argument values, printed as chains.
   */
  public static void entryChain(String className, String method, int detailLevel, String[] argName, Object[] argValue) {
    entry(className, method, new boolean[] {true}, new int[] {detailLevel}, argName, argValue);
  }


  /**
   * Trace an entry to a method with named argument values, printed as chains.
   */  
  public static void entryChain(String className, String method, String[] argName, Object[] argValue) {
    entry(className, method, new boolean[] {true}, new int[] {DETAIL_ENTRY}, argName, argValue);
  }


  /**  
   * Trace an entry to a method with named argument values.
   */  
  public static void entry(String className, String method, boolean[] wholeChain, int detailLevel, String[] argName, Object[] argValue) {
    entry(className, method, wholeChain, new int[] {detailLevel}, argName, argValue);
  }


  /**
   * Trace an entry to a method with named argument values.
   */
  public static void entry(String className, String method, boolean[] wholeChain, String[] argName, Object[] argValue) {
    entry(className, method, wholeChain, new int[] {DETAIL_ENTRY}, argName, argValue);
  }


  /**
   * Trace a parameter with a message using any debug level and detail level.
   */
  public static void traceMessageAndObject(int debugLevel, String className, String method, String msg, Object argVal, int detailLevel) {
    if (isTraceable(debugLevel)) {
      if (msg == null) {
        msg = "";
      }
      // A space separates the message from the value unless the message already ends in a space or
      // tab. A null message therefore yields " " followed by the value.
      if (!msg.endsWith(" ") && !msg.endsWith("\t")) {
        msg = msg + " ";  
      }
      msg += Cnvts.ts(argVal, detailLevel);
      TraceLoggerFactory.traceMessage(debugLevel, className, method, msg);
    }
  }


  /**
   * Trace a parameter with a message using any debug level and default detail level.
   *  The detail level is derived from the debug level:
   *  DEBUG_MIN = DETAIL_MAX, DEBUG_MID = DETAIL_EXIT, DEBUG_MAX = DETAIL_ENTRY
   */
  public static void traceMessageAndObject(int debugLevel, String className, String method, String msg, Object argVal) {
    // A higher debug level maps to a lower detail level (1 gives 16, 2 gives 12, 3 gives 8). Any
    // other debug level keeps DETAIL_MAX.
    int detailLevel = DETAIL_MAX;
    switch(debugLevel) {
      case DEBUG_MIN: detailLevel = DETAIL_MAX;  break;
      case DEBUG_MID: detailLevel = DETAIL_EXIT; break;
      case DEBUG_MAX: detailLevel = DETAIL_ENTRY;  break;
    }
    traceMessageAndObject(debugLevel, className, method, msg, argVal, detailLevel);
  }

  
  /**
   * Trace a parameter including a list of objects and using any debug level and detail level.
   */
  public static void traceMessageAndObjectChain(int debugLevel, String className, String method, String msg, Object argVal, int detailLevel) {
    if (isTraceable(debugLevel)) {
      if (msg == null) {
        msg = "";
      }
      if (!msg.endsWith(" ") && !msg.endsWith("\t")) {
        msg = msg + " ";  
      }
      // Same as traceMessageAndObject, except the value is formatted as a chain.
      msg += Cnvts.tsChain(argVal, detailLevel);
      TraceLoggerFactory.traceMessage(debugLevel, className, method, msg);
    }
  }


  /**
   * Trace a parameter including a list of objects and using any debug level and default detail level.
   *  The detail level is derived from the debug level:
   *  DEBUG_MIN = DETAIL_MAX, DEBUG_MID = DETAIL_EXIT, DEBUG_MAX = DETAIL_ENTRY
   */
  public static void traceMessageAndObjectChain(int debugLevel, String className, String method, String msg, Object argVal) {
    // Same mapping as traceMessageAndObject; unknown debug levels keep DETAIL_MAX.
    int detailLevel = DETAIL_MAX;
    switch(debugLevel) {
      case DEBUG_MIN: detailLevel = DETAIL_MAX;  break;
      case DEBUG_MID: detailLevel = DETAIL_EXIT; break;
      case DEBUG_MAX: detailLevel = DETAIL_ENTRY;  break;
    }
    traceMessageAndObjectChain(debugLevel, className, method, msg, argVal, detailLevel);
  }



  /** Returns true if tracing is enabled and the factory traces the given debug level. */
  public static boolean isTraceable(int debugLevel) {
    // Because of short-circuit evaluation, the factory is consulted only while enableTrace is
    // true.
    return enableTrace && TraceLoggerFactory.isTraceable(debugLevel);
  }


  /** Returns true if tracing is enabled and the factory traces method entries. */
  public static boolean isTraceableEntry() {
    return enableTrace && TraceLoggerFactory.isTraceableEntry();
  }


  /** Returns true if tracing is enabled and the factory traces method exits. */
  public static boolean isTraceableExit() {
    return enableTrace && TraceLoggerFactory.isTraceableExit();
  }


  /** Returns true if tracing is enabled and the factory traces exceptions. */
  public static boolean isTraceableException() {
    return enableTrace && TraceLoggerFactory.isTraceableException();
  }
}
