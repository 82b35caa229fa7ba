/*
 * Stand-in for the logging toolkit (com.ibm.log): the plain formatter, writing date, time and
 * text. It works out the text of every kind of event for its subclasses: texts and message
 * inserts are filled in by JUL's formatMessage and java.text.MessageFormat, messages are read
 * from their message file in the formatter's locale.
 */
package com.ibm.log;

import com.ibm.log.util.LogUtil;
import com.ibm.log.util.MessageCatalog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

public class Formatter extends LogEventFormatter {

    private Locale locale = Locale.getDefault();
    private String separator = " ";

    public Formatter() {
    }

    public Formatter(String name) {
        super(name);
    }

    /** Settings: separator, locale.language and locale.country. */
    @Override
    public void setConfig(Properties config) {
        super.setConfig(config);
        if (config != null) {
            separator = config.getProperty("separator", separator);
            String language = config.getProperty("locale.language");
            if (language != null && language.length() > 0) {
                locale = new Locale(language, config.getProperty("locale.country", ""));
            }
        }
    }

    public String format(LogEvent event) {
        long timeStamp = event.getTimeStamp();
        return getDate(timeStamp) + separator + getTime(timeStamp) + separator + getText(event);
    }

    public String getSeparator() {
        return separator;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", locale);
    }

    public SimpleDateFormat getTimeFormat() {
        return new SimpleDateFormat("HH:mm:ss.SSS", locale);
    }

    public String getDate(long timeStamp) {
        return getDateFormat().format(new Date(timeStamp));
    }

    public String getTime(long timeStamp) {
        return getTimeFormat().format(new Date(timeStamp));
    }

    /**
     * The text of the event: entries and exits as "Entry" or "Exit" followed by their values,
     * messages from their message file, texts with their inserts, exceptions with their stack.
     */
    public String getText(LogEvent event) {
        Object[] values = event.getParameters();
        switch (event.getType()) {
        case LogEvent.ENTRY:
        case LogEvent.EXIT:
            StringBuilder sb = new StringBuilder(event.getType() == LogEvent.ENTRY ? "Entry" : "Exit");
            if (values != null) {
                for (Object value : values) {
                    sb.append(", ").append(value == null ? LogUtil.getLogMsg("NULL_OBJECT") : value);
                }
            }
            return sb.toString();
        case LogEvent.MESSAGE:
            return new MessageCatalog(event.getResourceBundleName(), locale).getMessage(event.getMessage(), values);
        default:
            String text = event.getMessage() == null ? "" : formatMessage(event);
            Throwable thrown = event.getThrown();
            if (thrown != null) {
                StringWriter stack = new StringWriter();
                thrown.printStackTrace(new PrintWriter(stack));
                text = text.length() == 0 ? stack.toString() : text + System.lineSeparator() + stack;
            }
            return text;
        }
    }
}
