package com.ibm.tpc.util;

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

/**
 * Format that wraps a MessageFormat, escapes lone apostrophes in the pattern, and swaps in
 * locale-specific date, time and number formats for typed placeholders.
 */
public class IntlMessageFormat extends Format
{
   /**
    * The MessageFormat instance used by this formatter.
    */
   protected MessageFormat format_;

   /**
    * The default locale to use.
    */
   private java.util.Locale locale_;

   //variables and constants used by fixPattern():
   private static final char SINGLE_QUOTE = '\'';
   private static final char CURLY_BRACE_LEFT = '{';
   private static final char CURLY_BRACE_RIGHT = '}';
   private static final int STATE_INITIAL = 0;
   private static final int STATE_SINGLE_QUOTE = 1;
   private static final int STATE_LITERAL_BRACE = 2;
   private static final int STATE_MSG_ELEMENT = 3;

	/**
	 * The locale is null until setLocale is called, so applyPattern falls back to
	 * Locale.getDefault().
	 */
	public IntlMessageFormat(String pattern)
	{
      // no locale set yet, the default one is used
      locale_ = null;

      // create default format object
      format_ = new MessageFormat(pattern);

	  //Apply the pattern to the format.
      applyPattern(pattern);
   }

	/**
	 * Only format_ is updated; sub-formats built by an earlier applyPattern keep their old locale
	 * until the pattern is applied again.
	 */
	public void setLocale(Locale theLocale)
	{
      locale_ = theLocale;
      format_.setLocale(locale_);
   }

   public Locale getLocale()
   {
      return(format_.getLocale());
   }

   /**
    * Re-parses the pattern and replaces the sub-format of each placeholder that has a time, date
    * or number type.
    */
   public void applyPattern(String newPattern)
   {
      Vector tokens = new Vector();
      boolean part = false;
      boolean quoted = false;
      // Braces inside quoted text are skipped, so only real placeholders produce tokens and the
      // index passed to setFormat matches the parsed elements.
      char tokenBegin = '{'; // start of a placeholder outside quoted text
      char tokenEnd = '}';
      StringBuffer sb = null;

      // reset formats
      // Todo : check for number of vars, set default formats to keep locale usage
      tokens.clear();

      // We have to "quote-out" the {} in tokens so format_ doesn't mistakenly take
      //   the apostrophe as a quote (e.g. "This is one 'FUGLY' message").
      // The function to accomplish this is fixPattern().
      if (newPattern.indexOf(SINGLE_QUOTE) >= 0)
         newPattern = fixPattern(newPattern);

      // The escaped pattern must be applied first, since setFormat below only replaces formats on
      // elements that MessageFormat has already parsed.
      format_.applyPattern(newPattern);

      // Collects the text between each brace pair; for example "{0,date,short} at {1}" yields
      // "0,date,short" and "1".
      for (int i = 0; i < newPattern.length(); i++)
      {
         char ch = newPattern.charAt(i);

         if (!part)
         {
            if (ch == SINGLE_QUOTE)
               quoted = !quoted;
            else if (ch == tokenBegin && !quoted)
            {

               sb = new StringBuffer();
               part = true;
            }
         }
         else
         {
            if (ch == tokenEnd)
            {
               part = false;

               tokens.add(sb.toString());
            }
            else
               sb.append(ch);
         }
      }

      // check each token for things we support in format strings
      {
         Format newFormat = null;
         Locale locale;

         // Sub-formats are built for the locale in effect now; changing the locale later does not
         // rebuild them.
         if (locale_ == null)
            locale = Locale.getDefault();
         else
            locale = locale_;

         // Token order is used as the MessageFormat element index, so index i means the i-th
         // placeholder in the text, not argument number i.
         for (int i = 0; i < tokens.size(); i++)
         {
            StringTokenizer st = new StringTokenizer((String) tokens.elementAt(i), ",");

            //If either count is wrong, don't treat the message element as a formattable.
            if (st.countTokens() != 2 && st.countTokens() != 3)
               continue;

            // skip the argument index
            st.nextToken();
            String type = st.nextToken();

            if (type.equals("time"))
            {
               if (st.hasMoreTokens())
               {
                  String mode = st.nextToken();

                  // "medium" maps to DEFAULT, which in the JDK has the same value as MEDIUM.
                  if (mode.equals("short"))
                     newFormat = DateFormat.getTimeInstance(DateFormat.SHORT, locale);
                  else if (mode.equals("medium"))
                     newFormat = DateFormat.getTimeInstance(DateFormat.DEFAULT, locale);
                  else if (mode.equals("long"))
                     newFormat = DateFormat.getTimeInstance(DateFormat.LONG, locale);
                  else if (mode.equals("full"))
                     newFormat = DateFormat.getTimeInstance(DateFormat.FULL, locale);
                  else
                  {
                     // Any other mode is treated as a SimpleDateFormat pattern, for example
                     // "{0,time,HH:mm}"; an invalid pattern throws IllegalArgumentException.
                     newFormat = DateFormat.getTimeInstance(DateFormat.DEFAULT, locale);
                     ((SimpleDateFormat) newFormat).applyPattern(mode);
                  }
               }
               else
               {
                  newFormat = DateFormat.getTimeInstance(DateFormat.DEFAULT, locale);
               }

               format_.setFormat(i, newFormat);
            }
            else if (type.equals("date"))
            {
               if (st.hasMoreTokens())
               {
                  String mode = st.nextToken();

                  if (mode.equals("short"))
                     newFormat = DateFormat.getDateInstance(DateFormat.SHORT, locale);
                  else if (mode.equals("medium"))
                     newFormat = DateFormat.getDateInstance(DateFormat.DEFAULT, locale);
                  else if (mode.equals("long"))
                     newFormat = DateFormat.getDateInstance(DateFormat.LONG, locale);
                  else if (mode.equals("full"))
                     newFormat = DateFormat.getDateInstance(DateFormat.FULL, locale);
                  else
                  {
                     newFormat = DateFormat.getDateInstance(DateFormat.DEFAULT, locale);
                     ((SimpleDateFormat) newFormat).applyPattern(mode);
                  }
               }
               else
               {
                  newFormat = DateFormat.getDateInstance(DateFormat.DEFAULT, locale);
               }

               format_.setFormat(i, newFormat);
            }
            else if (type.equals("number"))
            {
               if (st.hasMoreTokens())
               {
                  String mode = st.nextToken();

                  if (mode.equals("currency"))
                     newFormat = NumberFormat.getCurrencyInstance(locale);
                  else if (mode.equals("percent"))
                     newFormat = NumberFormat.getPercentInstance(locale);
                  else if (mode.equals("integer"))
                  {
                     // With zero fraction digits, 3.7 formats as "4" and parsing stops at the
                     // decimal separator.
                     newFormat = NumberFormat.getNumberInstance(locale);
                     ((DecimalFormat) newFormat).setMaximumFractionDigits(0);
                     ((DecimalFormat) newFormat).setDecimalSeparatorAlwaysShown(false);
                     ((DecimalFormat) newFormat).setParseIntegerOnly(true);
                  }
                  else
                  {
                     // Any other mode is treated as a DecimalFormat pattern, for example
                     // "#,##0.00".
                     newFormat = NumberFormat.getInstance(locale);
                     ((DecimalFormat) newFormat).applyPattern(mode);
                  }
               }
               else
               {
                  newFormat = NumberFormat.getNumberInstance(locale);
               }

               format_.setFormat(i, newFormat);
            }
            //else we will treat the item as a string.
         }
      }
   }

   public String toPattern()
   {
      return(format_.toPattern());
   }

   public void setFormats(Format[] newFormats)
   {
      format_.setFormats(newFormats);
   }

   public void setFormat(int variable, Format newFormat)
   {
      format_.setFormat(variable, newFormat);
   }


   public Format[] getFormats()
   {
      return format_.getFormats();
   }

   public final StringBuffer format(Object[] source, StringBuffer result, FieldPosition ignore)
   {
      return(format_.format(source, result, ignore));
   }

   /**
    * Convenience method that builds a new formatter with the default locale on each call.
    */
   public static String format(String pattern, Object[] arguments)
   {
      IntlMessageFormat imf= new IntlMessageFormat(pattern);
      StringBuffer buf = new StringBuffer();
      buf = imf.format(arguments, buf, null);
      return(new String(buf));
   }

   @Override
   public final StringBuffer format(Object source, StringBuffer result, FieldPosition ignore)
   {
      // pass the baton
      return(format_.format(source, result, ignore));
   }

   public Object[] parse(String source, ParsePosition status)
   {
      return(format_.parse(source, status));
   }

   public Object[] parse(String source) throws ParseException
   {
      return(format_.parse(source));
   }

   @Override
   public Object parseObject(String text, ParsePosition status)
   {
      return(format_.parseObject(text, status));
   }

   @Override
   public Object clone()
   {
      // format_ is cloned so that the copy's setLocale and setFormat calls do not change the
      // original.
      IntlMessageFormat other = (IntlMessageFormat) super.clone();

      other.format_ = (MessageFormat) format_.clone();
      return(other);
   }

   @Override
   public boolean equals(Object obj)
   {
      if (this == obj)
         return(true);

      if (obj == null || !(obj instanceof IntlMessageFormat))
         return(false);

      // Equality and hashCode rely only on the wrapped MessageFormat; the stored locale_ is not
      // compared.
      return(format_.equals(((IntlMessageFormat) obj).format_));
   }

   @Override
   public int hashCode()
   {
      return(format_.hashCode());
   }

   /**
    * Our MessageFormat handling of a pattern is braindead.  It scans for {}
    *  *even in single quotes*.
    * This means we have to convert a string like "It's {new}" to "It''s {new}"
    *  if we want "It's" to appear in the output message.  This function is run
    *  only on pattern strings that contain a single quote character
    *
    * This logic is prepared to deal with patterns fugly enough to make my eyes ache:
    *  e.g.   Error() = ':' by ''{''url=http://host.example/''} {'userId'} is not authorized to {5}''.
    */
   private static String fixPattern(String pattern)
   {
      // copy of incoming pattern to peck at & manipulate
      StringBuffer buf = new StringBuffer(pattern.length()*2);
      // States: INITIAL is plain text, SINGLE_QUOTE has just seen one apostrophe, LITERAL_BRACE is
      // inside a quoted brace, and MSG_ELEMENT is inside a placeholder.
      int state = STATE_INITIAL;

      // we are gonna go char by char....
      for (int i = 0, j = pattern.length(); i < j; i++)
      {
         char c = pattern.charAt(i);

         // See what we gotta do in this state with this char
         switch(state)
         {
            case STATE_INITIAL :
               // to get outta this state, something's gotta open
               switch(c)
               {
                  case CURLY_BRACE_LEFT : // braces are good things, we remember
                     state = STATE_MSG_ELEMENT;
                     break;

                  // Apostrophes inside a placeholder are not seen here, because MSG_ELEMENT
                  // ignores every character except '}'.
                  case SINGLE_QUOTE : // quotes are bad things, this will suck...
                     state = STATE_SINGLE_QUOTE;
                     break;

                  default : // anything else, we keep alive
                     break;
               }
               break;

            case STATE_SINGLE_QUOTE :
               // single quote state is now set, care comes back to justify their existence
               switch(c)
               {
                  // An apostrophe directly before a brace is kept as a real quote, so "'{x}'"
                  // stays literal text.
                  case CURLY_BRACE_LEFT : // opening a left before one terminates?? ok...
                  case CURLY_BRACE_RIGHT :
                     state = STATE_LITERAL_BRACE;
                     break;

                  // A doubled apostrophe is already escaped and passes through unchanged.
                  case SINGLE_QUOTE :  // If we double is, then it means we want 1
                     state = STATE_INITIAL;
                     break;

                  // any other stuff is cool, its quoted, escaped, protected...
                  default:
                     state = STATE_INITIAL;
					 // The extra apostrophe goes in before the current character, so "It's"
					 // becomes "It''s".
					 buf.append('\'');  // double the lone quote we came in with
                     break;
               }
               break;

            case STATE_LITERAL_BRACE :
               // we came here for one ', we can stay till  we find another, looks like sylvester stallone did the robot...
               switch(c)
               {
                  case SINGLE_QUOTE : // the closing quote ends the literal brace section
                     state = STATE_INITIAL;
                     break;

                  case CURLY_BRACE_LEFT :  // any number of chars can appear here, only
                  case CURLY_BRACE_RIGHT :
                     break;
               }
               break;

            case STATE_MSG_ELEMENT :
               // if we're already a message element, a right brace is all we want, except yelling out
               switch(c)
               {
                  case CURLY_BRACE_RIGHT :
                     state = STATE_INITIAL;
                     break;
               }
               break;

         } // switch on state
         // Every input character is copied; doubling only adds apostrophes and never removes any.
         buf.append(c);
      }  // for every char in the pattern

      // An apostrophe at the end of the pattern is still unpaired, so it is doubled here; for
      // example "Bob'" becomes "Bob''".
      if (state == STATE_SINGLE_QUOTE)
      	 buf.append('\'');

      return(new String(buf));
   }

}
