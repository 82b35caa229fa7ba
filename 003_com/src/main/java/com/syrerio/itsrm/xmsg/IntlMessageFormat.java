/*
 * Wraps a java.text.MessageFormat and rebuilds its date, time and number subformats for a chosen
 * locale. applyPattern first runs fixPattern to double lone single quotes so apostrophes print
 * literally, and hands the result to the wrapped MessageFormat. It then scans the pattern for
 * {...} elements and replaces the subformat of each date, time or number element with one built
 * for the locale given to setLocale, or for the JVM default if none was given. Formatting,
 * parsing, equality and hashing all delegate to the wrapped MessageFormat.
 */
package com.syrerio.itsrm.xmsg;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

public class IntlMessageFormat extends Format {

  protected MessageFormat format_ = null;
  /**
   * Stays null until setLocale is called; while it is null, applyPattern builds its subformats for
   * Locale.getDefault().
   */
  private Locale locale_ = null;

  //  CONSTANTS
  private static final char SINGLE_QUOTE = '\'';
  private static final char CURLY_BRACE_LEFT = '{';
  private static final char CURLY_BRACE_RIGHT = '}';

  private static final int STATE_INITIAL = 0;
  private static final int STATE_SINGLE_QUOTE = 1;
  private static final int STATE_LITERAL_BRACE = 2;
  private static final int STATE_MSG_ELEMENT = 3;

  /**
   * The MessageFormat must exist before applyPattern runs because applyPattern writes into it;
   * locale_ is still null here, so the default locale applies.
   */
  public IntlMessageFormat(String pattern) {
    format_ = new MessageFormat(pattern);
    this.applyPattern(pattern);
  }

  /**
   * Only the wrapped formatter's locale changes, and subformats already installed keep the locale
   * they were built with. To make date, time and number elements use the new locale, call
   * applyPattern after this method.
   */
  public void setLocale(Locale theLocale) {
    locale_ = theLocale;
    format_.setLocale(locale_);
  }

  public Locale getLocale() {
    return format_.getLocale();
  }

  /**
   * The scan below collects format elements in pattern order, so the i-th collected element text
   * matches the i-th format index that setFormat uses.
   */
  public void applyPattern(String newPattern) {
    Vector tokens = new Vector();
    boolean part = false;
    boolean quoted = false;
    char tokenBegin = '{';
    char tokenEnd = '}';
    StringBuffer sb = null;

    tokens.clear();

    // fixPattern runs only when the pattern contains a quote; it turns It's {0} into It''s {0}.
    if (newPattern.indexOf('\'') >= 0) {
      newPattern = fixPattern(newPattern);
    }

    format_.applyPattern(newPattern);

    // Collects the text between each unquoted { and the next }, so {0,date,short} yields
    // 0,date,short. A doubled quote flips quoted twice and leaves it unchanged.
    for (int i = 0; i < newPattern.length(); i++) {
      char ch = newPattern.charAt(i);
      if (!part) {
        if (ch == SINGLE_QUOTE) {
          quoted = !quoted;
        }
        else if (!quoted && ch == tokenBegin) {
          sb = new StringBuffer();
          part = true;
        }
      }
      else {
        if (ch == tokenEnd) {
          part = false;
          tokens.add(sb.toString());
        }
        else {
          sb.append(ch);
        }
      }
    }

    Format newFormat = null;
    Locale locale;

    if (locale_ == null) {
      locale = Locale.getDefault();
    }
    else {
      locale = locale_;
    }

    // An element with one part, such as {0}, or with more than three parts is skipped but still
    // uses up an index. Because the split is on commas, a custom pattern containing a comma, as in
    // {1,date,MMM d, yyyy}, gives four parts and keeps the subformat MessageFormat built.
    for (int i = 0; i < tokens.size(); i++) {
      StringTokenizer st = new StringTokenizer((String) tokens.elementAt(i), ",");
      if (st.countTokens() == 2 || st.countTokens() == 3) {
        st.nextToken();
        String type = st.nextToken();
        if (type.equals("time")) { //$NON-NLS-1$
          if (st.hasMoreTokens()) {
            String mode = st.nextToken();
            if (mode.equals("short")) { //$NON-NLS-1$
              newFormat = DateFormat.getTimeInstance(DateFormat.SHORT, locale);
            }
            else if (mode.equals("medium")) { //$NON-NLS-1$
              // DateFormat.DEFAULT is the MEDIUM style, so medium and an element with no style
              // give the same result.
              newFormat = DateFormat.getTimeInstance(DateFormat.DEFAULT, locale);
            }
            else if (mode.equals("long")) { //$NON-NLS-1$
              newFormat = DateFormat.getTimeInstance(DateFormat.LONG, locale);
            }
            else if (mode.equals("full")) { //$NON-NLS-1$
              newFormat = DateFormat.getTimeInstance(DateFormat.FULL, locale);
            }
            else {
              // Any other style word is applied as a SimpleDateFormat pattern on top of the
              // default instance, for example {0,time,HH:mm}.
              newFormat = DateFormat.getTimeInstance(DateFormat.DEFAULT, locale);
              ((SimpleDateFormat) newFormat).applyPattern(mode);
            }
          }
          else {
            newFormat = DateFormat.getTimeInstance(DateFormat.DEFAULT, locale);
          }
          format_.setFormat(i, newFormat);
        }
        else if (type.equals("date")) { //$NON-NLS-1$
          if (st.hasMoreTokens()) {
            String mode = st.nextToken();
            if (mode.equals("short")) { //$NON-NLS-1$
              newFormat = DateFormat.getDateInstance(DateFormat.SHORT, locale);
            }
            else if (mode.equals("medium")) { //$NON-NLS-1$
              newFormat = DateFormat.getDateInstance(DateFormat.DEFAULT, locale);
            }
            else if (mode.equals("long")) { //$NON-NLS-1$
              newFormat = DateFormat.getDateInstance(DateFormat.LONG, locale);
            }
            else if (mode.equals("full")) { //$NON-NLS-1$
              newFormat = DateFormat.getDateInstance(DateFormat.FULL, locale);
            }
            else {
              newFormat = DateFormat.getDateInstance(DateFormat.DEFAULT, locale);
              ((SimpleDateFormat) newFormat).applyPattern(mode);
            }
          }
          else {
            newFormat = DateFormat.getDateInstance(DateFormat.DEFAULT, locale);
          }
          format_.setFormat(i, newFormat);
        }
        else if (type.equals("number")) { //$NON-NLS-1$
          if (st.hasMoreTokens()) {
            String mode = st.nextToken();
            if (mode.equals("currency")) { //$NON-NLS-1$
              newFormat = NumberFormat.getCurrencyInstance(locale);
            }
            else if (mode.equals("percent")) { //$NON-NLS-1$
              newFormat = NumberFormat.getPercentInstance(locale);
            }
            else if (mode.equals("integer")) { //$NON-NLS-1$
              // integer drops fraction digits and the decimal separator and parses whole numbers
              // only; under DecimalFormat's default half-even rounding, 3.7 formats as 4.
              newFormat = NumberFormat.getNumberInstance(locale);
              ((DecimalFormat) newFormat).setMaximumFractionDigits(0);
              ((DecimalFormat) newFormat).setDecimalSeparatorAlwaysShown(false);
              ((DecimalFormat) newFormat).setParseIntegerOnly(true);
            }
            else {
              newFormat = NumberFormat.getInstance(locale);
              ((DecimalFormat) newFormat).applyPattern(mode);
            }
          }
          else {
            newFormat = NumberFormat.getNumberInstance(locale);
          }
          format_.setFormat(i, newFormat);
        }
      }
    }
  }

  public String toPattern() {
    return format_.toPattern();
  }

  public void setFormats(Format[] newFormats) {
    format_.setFormats(newFormats);
  }

  public void setFormat(int variable, Format newFormat) {
    format_.setFormat(variable, newFormat);
  }

  public Format[] getFormats() {
    return format_.getFormats();
  }

  public final StringBuffer format(Object[] source, StringBuffer result, FieldPosition ignore) {
    return format_.format(source, result, ignore);
  }

  /**
   * Builds a new instance on every call, so the default locale always applies here.
   */
  public static String format(String pattern, Object[] arguments) {
    IntlMessageFormat imf = new IntlMessageFormat(pattern);

    StringBuffer buf = new StringBuffer();
    buf = imf.format(arguments, buf, null);

    return new String(buf);
  }

  public final StringBuffer format(Object source, StringBuffer result, FieldPosition ignore) {
    return format_.format(source, result, ignore);
  }

  public Object[] parse(String source, ParsePosition status) {
    return format_.parse(source, status);
  }

  public Object[] parse(String source) throws ParseException {
    return format_.parse(source);
  }

  public Object parseObject(String text, ParsePosition status) {
    return format_.parseObject(text, status);
  }

  /**
   * super.clone copies fields shallowly, so format_ is cloned on its own; otherwise applyPattern
   * or setFormat on the copy would change the original.
   */
  public Object clone() {
    IntlMessageFormat other = (IntlMessageFormat) super.clone();

    other.format_ = (MessageFormat) format_.clone();

    return other;
  }

  /**
   * Both equals and hashCode depend only on the wrapped formatter and ignore locale_, which keeps
   * the two consistent.
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null || !(obj instanceof IntlMessageFormat)) {
      return false;
    }

    return format_.equals(((IntlMessageFormat) obj).format_);
  }

  public int hashCode() {
    return format_.hashCode();
  }

  /**
   * Doubles every lone single quote outside {...} elements. Two quotes in a row, and a quote that
   * opens a literal brace as in '{', are left as they are. The buffer is sized for the worst case,
   * in which every character is a quote.
   */
  private static String fixPattern(String pattern) {
    char c;
    int state = STATE_INITIAL;
    StringBuffer buf = new StringBuffer(pattern.length() * 2);

    for (int i = 0, j = pattern.length(); i < j; i++) {
      c = pattern.charAt(i);

      switch (state) {
        case STATE_INITIAL:
          switch (c) {
            case SINGLE_QUOTE:
              state = STATE_SINGLE_QUOTE;
              break;

            case CURLY_BRACE_LEFT:
              state = STATE_MSG_ELEMENT;
              break;

            default:
          }
          break;

        case STATE_SINGLE_QUOTE:
          switch (c) {
            case SINGLE_QUOTE:
              // already an escaped quote, keep it as it is
              state = STATE_INITIAL;
              break;

            case CURLY_BRACE_LEFT:
            case CURLY_BRACE_RIGHT:
              // the quote starts a quoted literal brace
              state = STATE_LITERAL_BRACE;
              break;

            default: // a lone quote: double it so it stays literal
              buf.append(SINGLE_QUOTE);
              state = STATE_INITIAL;
          }
          break;

        case STATE_LITERAL_BRACE:
          switch (c) {
            case SINGLE_QUOTE:
              state = STATE_INITIAL;
              break;

            default:
          }
          break;

        // Inside a format element nothing is changed, so quotes within a date or number style keep
        // their quoting meaning.
        case STATE_MSG_ELEMENT:
          switch (c) {
            case CURLY_BRACE_RIGHT:
              state = STATE_INITIAL;
              break;

            default:
          }
          break;

        default:
      } // switch (state)

      buf.append(c);
    } // for

    // A quote in the last position has no following character to trigger doubling, so it is
    // doubled here.
    if (state == STATE_SINGLE_QUOTE) {
      buf.append(SINGLE_QUOTE);
    }

    return new String(buf);
  }

}
