package com.ibm.tpc.fabric.logging;

import com.ibm.log.Level;
import com.ibm.log.LogEvent;
import com.ibm.log.TraceFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes one line per event: date, time, thread, class, method, level and text, each field set off
 * by the separator.
 */
public class FabricTraceFormatter extends TraceFormatter
{

  /** Used in setColumnWidth() to designate the thread name column */
  public static final short THREAD_NAME = 1;

  /** Used in setColumnWidth() to designate the class name column */
  public static final short CLASS_NAME = 2;

  /** Used in setColumnWidth() to designate the method name column */
  public static final short METHOD_NAME = 3;

  /** Used in setColumnWidth() to designate the level name column */
  public static final short LEVEL_NAME = 4;

  /**
   * Read once when the class loads. Only whether the property exists matters, not its value; when
   * set, the level name is added again at the end of the line.
   */
  private static boolean showLevel = (System.getProperty("logFormatterShowLevel") != null);

  /**
   * Column widths are in characters; setColumnWidth changes them, and a width below 1 turns off
   * padding and shortening.
   */
  private int threadColumn = 15;

  private int classColumn = 30;

  private int methodColumn = 35;

  private int levelColumn = 10;

  /**
   * Creates a FabricTraceFormatter object.
   * 
   */
  public FabricTraceFormatter()
  {
    super();
  }

  /**
   * Creates a FabricTraceFormatter object.
   * 
   * @param name the name of the formatter
   */
  public FabricTraceFormatter(String name)
  {
    super(name);
  }

  /**
   * Formats a trace log event into a line of text.
   * 
   * @param event is the logged event
   * @return the formatted line
   */
  public String format(LogEvent event)
  {
    StringBuffer bfr = new StringBuffer(256);

    String sep = getSeparator();

    Date logEventDateTime = new Date(event.getTimeStamp());

    SimpleDateFormat sdf = getDateFormat();

    bfr.append(sdf.format(logEventDateTime));
    bfr.append(sep);
    sdf = getTimeFormat();
    bfr.append(sdf.format(logEventDateTime));
    // Each field below begins and ends with a separator, so two separators appear between fields.
    bfr.append(sep);

    /** ThreadName */
    String attr = event.getThreadName();
    if (attr == null)
    {
      attr = "";
    }
    else
    {
      // strip the "Processes (" prefix and the trailing ")" from the thread name
      if (attr.startsWith("Processes ("))
      {
        // Removes the last character whatever it is, on the expectation that such names end in
        // ")". For example, "Processes (Worker-7)" becomes "Worker-7".
        attr = attr.substring("Processes (".length(), attr.length() - 1);
      }
    }

    bfr.append(sep).append(column2(attr.trim(), threadColumn, 3)).append(sep);

    /** Class */
    attr = event.getLoggingClass();
    if (attr == null)
    {
      attr = "";
    }
    if (attr.lastIndexOf('.') != -1)
    {
      // Keeps only the simple class name. For example, "a.b.Foo" becomes "Foo".
      attr = attr.substring(attr.lastIndexOf('.') + 1);
    }
    bfr.append(sep).append(column(attr.trim(), classColumn)).append(sep);

    /** Method */
    attr = event.getLoggingMethod();
    if (attr == null)
    {
      attr = "";
    }
    if (attr.indexOf('(') != -1)
    {
      // Drops a parameter list that is part of the method name. For example, "run(int)" becomes
      // "run".
      attr = attr.substring(0, attr.indexOf('('));
    }
    bfr.append(sep).append(column(attr.trim(), methodColumn)).append(sep);

    attr = getText(event).trim();

    // For entry and exit records, the text before the first comma goes in the level column in
    // upper case and the rest becomes the message. Text with no comma leaves the message field
    // out.
    if (attr.startsWith("Entry") || attr.startsWith("Exit"))
    {
      String[] attrs = attr.split(",", 2);

      bfr.append(sep).append(column(attrs[0].toUpperCase(), levelColumn)).append(sep);
      if (attrs.length > 1)
        bfr.append(sep).append(attrs[1].trim()).append(sep);
    }
    else
    {
      /** Level */
      String level = (event.getLevel()).getName().trim();
      bfr.append(sep).append(column(level, levelColumn)).append(sep).append(sep).append(attr).append(sep);
    }

    Level level = event.getLevel();
    if (showLevel)
    {
      if (level != null)
      {
        bfr.append(level.getName());
        bfr.append(sep);
      }
    }

    return bfr.toString();
  }

  /**
   * Pads or truncates the text to exactly len characters; a len below 1
   * leaves the text unchanged. Truncated text ends with "...".
   * 
   * @param text the column text
   * @param len the column width
   * @return the text fitted to the column
   */

  private String column(String text, int len)
  {
    if (len < 1 || text.length() == len)
    {
      return text;
    }
    else if (text.length() > len)
    {
      // Needs len of at least 3; with len 1 or 2, substring gets a negative end and throws. For
      // example, with len 10, "ABCDEFGHIJKL" becomes "ABCDEFG...".
      text = text.substring(0, len - 3);
      text += "...";
      return text;
    }
    else
    {
      do
      {
        text += " ";
      }
      while (text.length() < len);

      return text;
    }
  }

  /**
   * Pads the text to len characters, or shortens it by replacing its middle
   * with ".." while keeping the last end characters; a len below 1 leaves
   * the text unchanged.
   * 
   * @param text the column text
   * @param len the column width
   * @param end the number of trailing characters kept when shortening
   * @return the text fitted to the column
   */

  private String column2(String text, int len, int end)
  {
    if (len < 1 || text.length() == len)
    {
      return text;
    }
    else if (text.length() > len)
    {
      // Needs end to be no more than the text length. For example, with len 15 and end 3, a
      // 20-character name keeps its first 10 characters, then "..", then its last 3, which is 15
      // in all. When len is less than end + 2, the result is longer than len.
      String strEnd = text.substring(text.length() - end);
      text = text.substring(0, Math.max(0, len - (end+2)));
      text += "..";
      text += strEnd;
      return text;
    }
    else
    {
      do
      {
        text += " ";
      }
      while (text.length() < len);

      return text;
    }
  }

  /**
   * Use this method to set the width of the various columns in the trace log
   * that keep this information
   * 
   * @param column - Can have the following values: LEVEL_NAME - the level (i.e. Entry, Exit,
   * Debug, etc. ) CLASS_NAME - the class trace was placed in METHOD_NAME - method name of the trace
   * THREAD_NAME - name of java thread that trace is from
   * @param length - length of the column
   */
  public void setColumnWidth(short column, int length)
  {
    // Unknown column numbers are ignored without any error.
    switch (column)
    {
    case THREAD_NAME:
      threadColumn = length;
      break;
    case CLASS_NAME:
      classColumn = length;
      break;
    case METHOD_NAME:
      methodColumn = length;
      break;
    case LEVEL_NAME:
      levelColumn = length;
      break;
    }
  }
}
