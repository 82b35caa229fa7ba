package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.common.GeneralException;

/**
 * The text field in a dialog box that supports single string
 * type values.
 */
public class StringFreeForm
extends FreeForm {

  // Description:
  //   Creates the free form
  // Input:
  //   pFilter - The filter
  // Output: -
  public StringFreeForm(ColumnFilter pFilter) {
    super(pFilter);
  }

  // Description:
  //   Resets the field.
  // Input: -
  // Output: -
  @Override
  public void refresh() {
    String s = "";
    ColumnFilterValue fv = filter.clfValueList;
    if (fv != null) {
      Object obj = fv.fvValue;
      if (!(obj instanceof String))
        s = "***ERROR***";
      else {
        s = (String)obj;
        // A value that itself looks quoted is quoted again, so that
        // getData gives back the same value.
        char quoteChar = StringMultipleFreeForm.quoteAt(s, 0);
        if (quoteChar != 0) {
          int length = s.length();
          if ((length > 1) && (s.charAt(length - 1) == quoteChar)) {
            StringBuffer buf = new StringBuffer(200);
            StringMultipleFreeForm.appendQuoted(buf, s);
            s = buf.toString();
          }
        }
      }
    }
    textField.setText(s);
  }

  // Description:
  //   Removes any double quotes
  // Input:
  //   s - The input string
  //   quoteChar - The quoting character
  // Output:
  //   The adjusted string
  private static String undoubleQuotes(String s, char quoteChar) {
    int length = s.length();
    StringBuffer buf = new StringBuffer(length);
    boolean wasQuote = false;
    for (int pos = 0; pos < length; ++pos) {
      char c = s.charAt(pos);
      boolean isQuote = (c == quoteChar);
      // A pair of quote characters collapses to one; for example, with a double quote as the quote
      // character, the text a""b becomes a"b.
      if (wasQuote && isQuote)
        wasQuote = false;
      else {
        buf.append(c);
        wasQuote = isQuote;
      }
    }
    return buf.toString();
  }

  // Description:
  //   Converts the data in the field to the ColumnFilter.
  // Input: -
  // Output: -
  @Override
  public void getData()
  throws GeneralException {
    ensureNonEmpty();
    String s = textField.getText();
    char quoteChar = StringMultipleFreeForm.quoteAt(s, 0);
    if (quoteChar != 0) {
      int length = s.length();
      if ((length > 1) && (s.charAt(length - 1) == quoteChar)) {
        // Quotes are removed only when the same quote character both opens and closes the text;
        // otherwise the text is stored exactly as typed.
        s = s.substring(1, length - 1);
        s = undoubleQuotes(s, quoteChar);
      }
    }
    filter.clfValueList = new ColumnFilterValue(s);
  }
}
