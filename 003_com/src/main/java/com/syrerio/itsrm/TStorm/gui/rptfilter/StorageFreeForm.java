package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.text.NumberFormat;
import java.text.ParseException;

/**
 * The text field in a dialog box that supports single values formatted for storage data.
 */
public class StorageFreeForm
extends FreeForm {
  private static final int FRACTION_DIGITS = 2;

  // a very small value used to avoid rounding problems
  public static double addAmt = 0.005;
  public static double subAmt = -0.005;

  private static final String UNITS = "bkMGT";
  private static final String CAPITAL_UNITS = UNITS.toUpperCase();

  // Description:
  //   The character used to create a unit string from a unit value
  // Input:
  //   inputUnit - The unit index
  // Output:
  //   The character that represents the unit, or 0 if the unit is out of range
  private static char getUnitLetter(short inputUnit) {
    char result = 0;
    if ((inputUnit >= 0) && (inputUnit < UNITS.length()))
      result = UNITS.charAt(inputUnit);
    return result;
  }

  // Description:
  //   Checks whether the string contains a number
  // Input:
  //   s - The input string
  //   pos - The location in the string at which to start; upon
  //     return it is the location after the number
  // Output:
  //   true if the numeric syntax is OK
  private static boolean validateNumber(String s, MutableInteger pos) {
    boolean foundDecimal = false;
    boolean foundDigit = false;
    int length = s.length();
    boolean going = true;
    while (going && (pos.value < length)) {
      char c = s.charAt(pos.value);
      if (Character.isDigit(c))
        foundDigit = true;
      else if ((c == IntegerFreeForm.decimalPoint) && !foundDecimal)
        foundDecimal = true;
      else
        going = false;
      if (going)
        ++pos.value;
    }
    return foundDigit;
  }

  // Description:
  //   Parses a ColumnFilterValue from the string at the current position.
  //   See {@link #parse(String, MutableInteger, boolean, boolean, double)} for more details.
  // Input:
  //   s - The input string
  //   pos - The location in the string at which to start; upon
  //     return it is the location after the number
  //   allowMore - true if characters are allowed to follow the field
  //     in the string.
  // Output:
  //   The parsed value; never null.
  //
  public static ColumnFilterValue parse(String s, MutableInteger pos, boolean allowMore)
  throws GeneralException {
    return parse(s, pos, allowMore, false, 0.0);
  }

  // Description:
  //   Parses a ColumnFilterValue from the string at the current position.
  //   This method can also adjust the value based on rounding in the display
  //   scheme.  This is needed when generating queries based on inexact values.
  //   (Example:  a user sees 1.6G and enters 1.6G.  We want to generate a query
  //   that includes all values that will round to 1.6G, but not others.)
  // Input:
  //   s - The input string
  //   pos - The location in the string at which to start; upon
  //     return it is the location after the number
  //   allowMore - true if characters are allowed to follow the field
  //     in the string.
  //   adjustForRounding - true to add adjAmt (in the entered unit) to the value
  //   adjAmt - an amount, applicable if adjustForRounding is true.  For example,
  //     display rounds to 2 digits, so adjAmt should be 0.005 or -0.005
  // Output:
  //   The parsed value; never null.
  //
  public static ColumnFilterValue parse(String s, MutableInteger pos, boolean allowMore, boolean adjustForRounding,
                                        double adjAmt)
  throws GeneralException {
    StringMultipleFreeForm.breezeBySpace(s, pos);
    ColumnFilterValue result = null;
    int start = pos.value;
    if (validateNumber(s, pos)) {
      boolean looksOK = true;
      short inputUnit = 0;
      String numberString = s.substring(start, pos.value);
      // If bytes, it is the number.  Otherwise, it is a count of some scaled unit.
      int length = s.length();
      StringMultipleFreeForm.breezeBySpace(s, pos);
      if (pos.value < length) {
        char c = Character.toUpperCase(s.charAt(pos.value));
        // The match is case-insensitive, so 'm' and 'M' select the same unit.
        short index = (short)CAPITAL_UNITS.indexOf(c);
        if (index >= 0) {
          inputUnit = index;
          ++ pos.value;
          // Skips the rest of a unit word such as a full label from the combo box, so only its
          // first letter matters.
          StringMultipleFreeForm.breezeByNonSpace(s, pos);
        } else if (!allowMore)
          looksOK = false;
      }
      if (looksOK) {
        long value = -1;
        if (inputUnit == 0) {
          try {
            // A bytes value must be a plain integer; a decimal point or an overflow leaves value
            // at -1 and the parse fails.
            value = Long.parseLong(numberString);
          } catch (NumberFormatException foo) {
            // its OK
          }
        } else {
          // Ignore superfluous digits after the hundredths place.
          numberString = trimDecimal(numberString);

          NumberFormat formatter = NumberFormat.getInstance();
          Number number = null;
          try {
            number = formatter.parse(numberString);
          } catch (ParseException shouldNotHappen) {
            // its OK
          }
          if (number != null) {
            // Now adjust for the unit.
            double x = number.doubleValue();
            // Scales a count of units to bytes; for example 1.5 in the unit at index 3 becomes 1.5
            // times that unit's byte count, with the fraction truncated by the long cast.
            x *= longFromUnit(inputUnit);
            if (adjustForRounding)
              x += adjAmt*longFromUnit(inputUnit);
            value = (long)x;
          }
        }
        // Negative results, including the -1 left by a failed parse, are rejected with the error
        // below.
        if (value >= 0) {
          MutableLong obj = new MutableLong(value);
          result = new ColumnFilterValue(obj, inputUnit);
        }
      }
    }
    if (result == null) {
      // The error message quotes the text from the start of this value, so the user sees where
      // parsing failed.
      Object[] parms = new Object[] { s.substring(start) };
      // EXTERNALIZE START
      String msg = MessageLog.getMessageNoTS("STG3267E", parms);
      // EXTERNALIZE END
      throw new GeneralException(msg);
    }
    return result;
  }

  // Description:
  //   Converts a MutableLong to string form, for display to the user.
  // Input:
  //   obj - The object to convert
  //   inputUnit - The unit index
  // Ouput:
  //   A string representation, in terms of the given unit.
  //
  public static String format(MutableLong obj, short inputUnit) {
    long value = obj.value;
    String result;
    // Unit 0 and negative units print the raw byte count with no letter.
    if (inputUnit <= 0)
      result = Long.toString(value);
    else {
      long scale = longFromUnit(inputUnit);
      // For example 1610612736 bytes in the unit at index 3 gives 1.5 when that unit is 1073741824
      // bytes; it is shown with at most two decimals and no grouping, so it reads back through
      // parse.
      double converted = (double)value / scale;
      NumberFormat formatter = NumberFormat.getInstance();
      formatter.setMaximumFractionDigits(FRACTION_DIGITS);
      formatter.setGroupingUsed(false);

      StringBuffer buf = new StringBuffer(40);
      buf.append(formatter.format(converted));

      char c = getUnitLetter(inputUnit);
      if (c != 0)
        buf.append(c);

      result = buf.toString();
    }
    return result;
  }

  // Description:
  //   Creates the free form
  // Input:
  //   pFilter - The filter
  // Output: -
  public StorageFreeForm(ColumnFilter pFilter) {
    super(pFilter);
  }

  // Description:
  //   Resets the field.
  // Input:
  //   adjustForRounding - If true, result tweaked as appropriate so value rounds correctly.
  // Output: -
  public void refresh(boolean adjustForRounding) {
    String s = "";
    ColumnFilterValue fv = filter.clfValueList;
    if (fv != null) {
      Object obj = fv.fvValue;
      if (!(obj instanceof MutableLong))
        s = "***ERROR***";
      else {
        MutableLong x = (MutableLong)obj;
	if (adjustForRounding)
	  x = adjustForRounding(x);
        s = format(x, fv.fvInputUnit);
      }
    }
    textField.setText(s);
  }

  // Description:
  //   Resets the field.
  // Input: -
  // Output: -
  @Override
  public void refresh() {
    refresh(false);
  }

  // Description:
  //   Converts the data in the field to the ColumnFilter, adjusting the
  //   value for rounding.
  // Input:
  //   adjAmt - an amount, in the entered unit, added to the parsed value
  //     (for example addAmt or subAmt).
  // Output: -
  public void getAdjustedData(double adjAmt)
  throws GeneralException {
    ensureNonEmpty();
    String s = textField.getText();
    byte op = (byte)filter.clfCondition;

    filter.clfValueList = parse(s, new MutableInteger(), false, true, adjAmt);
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
    filter.clfValueList = parse(s, new MutableInteger(), false);
  }

  // Description:
  //   Trims unneeded digits past 2 places after the decimal
  // Input:
  //   numberString - original string
  // Output: The adjusted string, if necessary
  //
  public static String trimDecimal(String numberString) {
    // Trim unneeded digits past 2 places
    int newIndex = numberString.indexOf(IntegerFreeForm.decimalPoint);
    if (newIndex >= 0) {
      // Keeps the decimal point plus FRACTION_DIGITS digits; for example "1.2345" becomes "1.23".
      newIndex += FRACTION_DIGITS;
      if (numberString.length() > newIndex + 1)
	numberString = numberString.substring(0, newIndex+1);
    }
    return numberString;
  }

}
