package com.ibm.tpc.perf.logging;

import com.ibm.log.Level;
import com.ibm.log.LogEvent;
import com.ibm.log.TraceFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * TraceFormatter that writes each event as fixed-width columns for the thread,
 * class, method and level, followed by the event text.
 */
public class TraceFormatterTpc extends TraceFormatter
{
    /** Column id for the thread name column width */
    public static final short THREAD_NAME = 1;
    /** Column id for the class name column width */
    public static final short CLASS_NAME = 2;
    /** Column id for the method name column width */
    public static final short METHOD_NAME = 3;
    /** Column id for the level name column width */
    public static final short LEVEL_NAME = 4;

    /**
     * This is read once when the class loads. Any value of the property, including an empty one,
     * turns on the extra level name at the end of the line.
     */
    private static boolean showLevel = System.getProperty("logFormatterShowLevel") != null;
    private int threadColumn = 15;
    private int classColumn = 30;
    private int methodColumn = 30;
    private int levelColumn = 10;

    private static final long serialVersionUID = 235057116654717071L;

    /**
     * Create a new TraceFormatterTpc instance.
     */
    public TraceFormatterTpc() {
        super();
    }

    /**
     * Create a new TraceFormatterTpc instance with the specified name.
     *
     * @param name The name of the formatter.
     */
    public TraceFormatterTpc(String name) {
        super(name);
    }

    /* (non-Javadoc)
     * @see com.ibm.log.TraceFormatter#format(com.ibm.log.LogEvent)
     */
    @Override
    public String format(LogEvent event)
    {
        // Output order: date, time, thread, class, method, level, then the event text. Every field
        // after the date is wrapped in separators on both sides, so neighbouring fields end up
        // separated by two separators.
        StringBuffer bfr = new StringBuffer(256);

        String sep = getSeparator();
        Date logEventDateTime = new Date(event.getTimeStamp());

        SimpleDateFormat sdf = getDateFormat();
        bfr.append(sdf.format(logEventDateTime));
        bfr.append(sep);

        sdf = getTimeFormat();
        bfr.append(sdf.format(logEventDateTime));
        bfr.append(sep);

        String attr;

        // thread names are shortened in the middle so that their ending stays visible
        attr = event.getThreadName();
        if (attr == null)
            attr = "";
        // The last 3 characters of the thread name are kept when it is shortened. Names are
        // trimmed first, so surrounding blanks do not count toward the width.
        bfr.append(sep).append(column2(attr.trim(), threadColumn, 3)).append(sep);

        attr = event.getLoggingClass();
        if (attr == null)
            attr = "";
        // Keeps only the simple class name. For example, "a.b.Foo" becomes "Foo".
        if (attr.lastIndexOf('.') != -1)
            attr = attr.substring(attr.lastIndexOf('.') + 1);
        bfr.append(sep).append(column(attr.trim(), classColumn)).append(sep);

        attr = event.getLoggingMethod();
        if (attr == null)
            attr = "";
        // Drops the parameter list. For example, "run(int)" becomes "run".
        if (attr.indexOf('(') != -1)
            attr = attr.substring(0, attr.indexOf('('));

        bfr.append(sep).append(column(attr.trim(), methodColumn)).append(sep);

        // entry/exit texts put their first part into the level column
        attr = getText(event).trim();
        // Entry and Exit texts are split at the first comma only. The upper-cased first part goes
        // in the level column and the remainder becomes the event text. A text with no comma adds
        // no text field.
        if (attr.startsWith("Entry") || attr.startsWith("Exit")) {
            String[] attrs = attr.split(",", 2);

            bfr.append(sep).append(column(attrs[0].toUpperCase(), levelColumn)).append(sep);

            if (attrs.length > 1)
                bfr.append(sep).append(attrs[1].trim()).append(sep);
        } else {
            String level = event.getLevel().getName();
            level = level.trim();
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
        return(bfr.toString());
    }

    private String column(String text, int length)
    {
        // A width below 1 turns padding and truncation off for this column.
        if (length < 1 || text.length() == length)
            return text;

        // Cuts the text to width minus 3 and adds "...". For example, width 30 and a 40-character
        // text gives 27 characters plus "...", which is exactly 30.
        if (text.length() > length) {
            text = text.substring(0, length - 3);
            text = text + "...";
            return text;
        }

        // Here the text is shorter than the width, so at least one blank is always added before
        // the text reaches the width.
        do {
            text = text + " ";
        } while((text.length()) < length);

        return text;
    }

    /**
     * Variant that keeps the last characters of the text - some strings cannot be truncated in the end
     * (e.g. thread names) and carry valuable information in the last characters.
     *
     * @param text The text to fit into the column
     * @param length The column width
     * @param suffixLength The number of trailing characters to keep when shortening
     * @return The padded or shortened text
     */
    private String column2(String text, int length, int suffixLength)
    {
        if (length < 1 || text.length() == length)
            return text;

        if (text.length() > length) {
            String strEnd = text.substring(text.length() - suffixLength);
            text = text.substring(0, length - (suffixLength+2));
            text = text + ".." + strEnd;
            return text;
        }

        do {
            text = text + " ";
        } while((text.length()) < length);

        return text;
    }

    /**
     * Sets the width of the specified column to the given length. If the length specified
     * is less than 1, the column text is neither padded nor truncated.
     *
     * @param column The column to set the width of
     * @param length The length to set the column to
     */
    public void setColumnWidth(short column, int length)
    {
        // Unknown column ids are ignored.
        switch (column) {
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
            default:
                break;
        }
    }
}
