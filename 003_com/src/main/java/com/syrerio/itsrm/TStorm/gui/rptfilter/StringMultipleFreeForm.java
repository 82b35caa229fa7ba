package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;

/**
 * The text field in a dialog box that supports multiple values for
 * filter return of string type values.
 */
public class StringMultipleFreeForm
extends FreeForm {

  // Description:
  //   Creates the free form
  // Input:
  //   pFilter - The filter
  // Output: -
  public StringMultipleFreeForm(ColumnFilter pFilter) {
    super(pFilter);
  }

  // Description:
  //   Checks whether the string has embedded space characters
  // Input:
  //   s - The string
  // Output:
  //   true if there is at least one space character
  private static boolean hasSpaces(String s) {
    boolean result = false;
    int length = s.length();
    int pos = 0;
    while (!result && (pos < length)) {
      char c = s.charAt(pos);
      if (Character.isWhitespace(c)) 
        result = true;
      else
        ++pos;
    }
    return result;
  }

  // Description:
  //   Returns the quoting character that appears at a specific location in
  //   the string.
  // Input:
  //   s - The string
  //   pos - The position in the string
  // Output:
  //   0 for non-quote, the value for a quote.
  public static char quoteAt(String s, int pos) {
    char c = 0;
    if (s.length() > pos) {
      char d = s.charAt(pos);
      switch (d) {
        case '"':
        case '\'':
          c = d;
          break;
      }
    }
    return c;
  }

  // Description:
  //   Checks whether the string starts  with a quoting punctuation character
  // Input:
  //   s - The string
  // Output:
  //   true if the string starts with a quote character
  private static boolean startsWithQuote(String s) {
    return (quoteAt(s, 0) != 0);
  }

  // Description:
  //   Checks whether the string needs quotes around it
  // Input:
  //   s - The string
  // Output:
  //   true if quotes needed
  private static boolean needsQuoting(String s) {
    return hasSpaces(s) || startsWithQuote(s);
  }

  // Description:
  //   Converts a string to quoted form, appending the result to a buffer
  // Input:
  //   buf - The buffer
  //   s - The string
  // Output: -
  public static void appendQuoted(StringBuffer buf, String s) {
    int length = s.length();
    // Always uses a double quote, even when the value starts with a single quote; the outer quotes
    // keep that leading quote as part of the value.
    buf.append('"');
    int pos = 0;
    while (pos < length) {
      // Any " are doubled up
      int newPos = s.indexOf('"', pos);
      boolean addQuote;
      if (newPos >= 0) {
        addQuote = true;
        // The double quote that was found is copied, and then another one is added to double it.
        ++newPos;
      } else {
        addQuote = false;
        newPos = length;
      }
      buf.append(s.substring(pos, newPos));
      if (addQuote)
        buf.append('"');
      pos = newPos;
    }
    buf.append('"');
  }

  // Description:
  //   Resets the field.
  // Input: -
  // Output: -
  @Override
  public void refresh() {
    boolean needSpace = false;
    StringBuffer buf = new StringBuffer(200);
    for (ColumnFilterValue fv = filter.clfValueList; fv != null; fv = fv.fvNext) {
      if (needSpace)
        buf.append(' ');
      else
        needSpace = true;
      Object obj = fv.fvValue;
      if (!(obj instanceof String))
        buf.append("***ERROR***");
      else {
        String s = (String)obj;
        // Values with whitespace or a leading quote are quoted so that getData splits them back
        // into the same values.
        if (needsQuoting(s))
          appendQuoted(buf, s);
        else
          buf.append(s);
      }
    } 
    textField.setText(buf.toString());
  }

  // Description:
  //   Advances pos over any spaces in a string
  // Input:
  //   s - The string
  //   pos - The index of the current position in the string
  // Output:
  //   pos is the index of the first non-space or the length of the string
  public static void breezeBySpace(String s, MutableInteger pos) {
    int length = s.length();
    boolean going = true;
    while (going && (pos.value < length)) {
      char c = s.charAt(pos.value);
      if (Character.isWhitespace(c))
        ++pos.value;
      else
        going = false;
    }
  }

  // Description:
  //   Advances pos over so long as chracters are non-space
  // Input:
  //   s - The string
  //   pos - The index of the current position in the string
  // Output:
  //   pos is the index of the first space or the length of the string
  public static void breezeByNonSpace(String s, MutableInteger pos) {
    int length = s.length();
    boolean going = true;
    while (going && (pos.value < length)) {
      char c = s.charAt(pos.value);
      if (Character.isWhitespace(c))
        going = false;
      else
        ++pos.value;
    }
  }

  // Description:
  //   Parses an object whose form is that of a quoted string.  Two consecutive quotes is one
  //   quote character from the string.
  //   pos is left after the ending quote, if any, or at the end of the string if not.
  // Input:
  //   s - The string to convert
  //   pos - The index in the string at which to start, which must be the
  //     position of the initial quote.
  //   quoteChar - The quoting character
  // Output:
  //   The part of the string found
  private static String quotedSegment(String s, MutableInteger pos, char quoteChar) {
    int length = s.length();
    StringBuffer buf = new StringBuffer(length);
    boolean going = true;
    ++pos.value;
    while (going && (pos.value < length)) {
      int newPos = s.indexOf(quoteChar, pos.value);
      // An unclosed quote takes the rest of the string as the value.
      if (newPos < 0) {
        buf.append(s.substring(pos.value));
        pos.value = length;
      } else {
        char c;
        // A quote at the end of the string acts as though a space follows it, which closes the
        // segment.
        if (newPos == (length - 1))
          c = ' ';
        else
          c = s.charAt(newPos+1);
        int skip = 1;
        // A quote followed by whitespace ends the segment. A doubled quote is kept once, and any
        // other character keeps the lone quote as literal text.
        if (Character.isWhitespace(c))
          going = false;
        else {
          ++newPos;
          if (c != quoteChar)
            skip = 0;
        }
        buf.append(s.substring(pos.value, newPos));
        pos.value = newPos + skip;
      }
    }
    return buf.toString();
  }

  // Description:
  //   Parses an object whose form is that of an unquoted string.
  //   pos is left at the next space character or end of string, as appropriate.
  // Input:
  //   s - The string to convert
  //   pos - The index in the string at which to start, which must be the
  //     position of the first character.
  // Output:
  //   The part of the string found
  private static String spaceDelimitedSegment(String s, MutableInteger pos) {
    int start = pos.value;
    breezeByNonSpace(s, pos);
    return s.substring(start, pos.value);
  }

  // Description:
  //   Converts the data in the field to the ColumnFilter.
  // Input: -
  // Output: -
  @Override
  public void getData()
  throws GeneralException {
    ensureNonEmpty();
    ColumnFilterValue tail = null;
    filter.clfValueList = null;
    String s = textField.getText();
    int length = s.length();
    MutableInteger pos = new MutableInteger();
    while (pos.value < length) {
      String segment;
      char quoteChar = quoteAt(s, pos.value);
      if (quoteChar != 0)
        segment = quotedSegment(s, pos, quoteChar);
      else
        segment = spaceDelimitedSegment(s, pos); 
      ColumnFilterValue value = new ColumnFilterValue(segment);
      if (tail != null)
        tail.fvNext = value;
      else
        filter.clfValueList = value;
      tail = value;
      // Skips the spaces between values, so trailing spaces do not produce an empty value at the
      // end.
      breezeBySpace(s, pos);
    }
  }
}
