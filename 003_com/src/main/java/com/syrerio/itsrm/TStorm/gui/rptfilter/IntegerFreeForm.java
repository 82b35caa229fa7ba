package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.text.DecimalFormatSymbols;

/**
 * Instances of this class implement free-form entry of integers
 */
public class IntegerFreeForm extends FreeForm
{
    // Class variables ========================================================

    /**
     * Decimal point character. Initialized by the static initializer
     */
    public static char decimalPoint;

    // Class code ========================================================

    static
    {
        // Taken once for the default locale at class load; a locale change later does not update
        // decimalPoint.
        DecimalFormatSymbols thingy = new DecimalFormatSymbols();
        decimalPoint = thingy.getDecimalSeparator();
    }

    /**
     * Minus sign text.
     * <p>
     * For completeness, we should allow the user to change this somehow. However,
     * such a task is left for the future; probably, this field should be
     * initialized by a static initializer, rather than a compile-time constant
     * string.
     */
    public static char sign = '-';

    /**
     * Boolean flag to indicate whether negative numbers are allowed.
     * By default, the answer is no.
     * <p>
     * The flag must be managed globally.
     */
    public static boolean negativeAllowed = false;

    /**
     * Flag indicating the need to detect overflow for short integers.
     */
    public static boolean maxShort = false;

    // Class operations =======================================================

    /**
     * Format a MutableLong value for user display, with possible insertion of a
     * decimal point.
     * 
     * @param x
     *            value to be converted to a string
     * @param scale
     *            number of decimal places to display
     * 
     * @return string for x with the decimal point inserted in the correct
     *         position
     */
    public static String format(MutableLong x, int scale)
    {
        // The sign is removed from the digit string before the separator is placed and added back
        // in front.
        String result = Long.toString(x.value);
        if (scale <= 0)
            return result;

        boolean negative = result.charAt(0) == '-';
        if (negative)
            result = result.substring(1);
        while (result.length() <= scale)
            result = "0" + result;
        int length = result.length();
        StringBuffer buf = new StringBuffer(length + 2);
        if (negative)
            buf.append(sign);
        // With scale 2, 12345 gives "123.45". When the number has no more digits than the scale,
        // it is padded with leading zeros: 5 with scale 2 gives "0.05".
        int decimalHere = length - scale;
        for (int i = 0; i < length; ++i)
        {
            if (i == decimalHere)
                buf.append(decimalPoint);
            buf.append(result.charAt(i));
        }

        result = buf.toString();
        return result;
    }

    /**
     * Parse a string, possibly containing a decimal point, and return the
     * corresponding MutableLong object.
     * 
     * @param s
     *            a string containing a possible decimal point. If the decimal
     *            point is missing, it is assumed to be just to the right of the
     *            rightmost character in s.
     * @param scale
     *            number of decimal places
     * 
     * @return a MutableLong for s
     * 
     * @exception GeneralException
     *                if the value is not well-formed
     */
    public static MutableLong parse(String s, int scale) throws GeneralException
    {
        // First, check well-formedness
        int length = s.length();
        int radixPos = length;
        boolean wellFormed = true;
        boolean negative = false;
        for (int i = 0; wellFormed && i < length; ++i)
        {
            char c = s.charAt(i);
            // A minus sign is accepted only in the first position, only when negatives are
            // allowed, and only when a digit can follow, so "-" alone is rejected.
            if (negativeAllowed && i == 0 && c == sign && length > 1)
            {
                negative = true;
            }
            else
                if (Character.isDigit(c))
                {
                    // OK
                }
                else
                    if (c == decimalPoint && radixPos >= length)
                    {
                        radixPos = i;
                    }
                    else
                        wellFormed = false;
        }

        if (!wellFormed)
        {
            Object[] parms = { s };
            String msg = MessageLog.getMessageNoTS("STG3266E", parms);
            throw new GeneralException(msg);
        }

        // Assemble the "pure" number string
        StringBuffer numberBuf = new StringBuffer();
        // Skip the sign; the sign is applied after parsing so the overflow test can check the
        // magnitude.
        int i = 0;
        if (negative)
            i++;
        for (; i < radixPos; ++i)
            numberBuf.append(s.charAt(i));

        // The increment steps past the decimal point. Fraction digits are padded with zeros or cut
        // to exactly scale digits with no rounding: "1.5" at scale 2 gives 150, and "1.239" gives
        // 123.
        for (i++; scale > 0; --scale)
        {
            if (i < length)
                numberBuf.append(s.charAt(i++));
            else
                numberBuf.append('0');
        }

        // Convert to long
        try
        {
            // An empty digit string, such as "." or "-.", and values too large for a long raise
            // NumberFormatException and are reported as ill-formed.
            long result = Long.parseLong(numberBuf.toString());

            // The short limits apply to the scaled integer: at scale 2, "327.68" gives 32768 and
            // is rejected.
            if (maxShort && ((!negative && result > Short.MAX_VALUE) || (negative && (-1L * result) < Short.MIN_VALUE)))
            {
                Object[] parms = { s };
                String msg = MessageLog.getMessageNoTS("STG7871E", parms);
                throw new GeneralException(msg);
            }

            if (negative)
            {
                result *= -1L;
            }

            MutableLong value = new MutableLong(result);
            return value;
        }
        catch (NumberFormatException e)
        {
            Object[] parms = { s };
            String msg = MessageLog.getMessageNoTS("STG3266E", parms);
            throw new GeneralException(msg);
        }
    }

    // Instance operations ====================================================

    /**
     * Standard constructor
     * 
     * @param pFilter
     *            a filter for an integer value predicate
     */
    public IntegerFreeForm(ColumnFilter pFilter)
    {
        super(pFilter);
        // The scale is read once here, so a later change to the column's scale is not picked up.
        escala = pFilter.clfColumn.cdScale;
    }

    /**
     * Scale for the value we're messing with.
     */
    private int escala;

    // Inherited/overridden operations
    // ---------------------------------------------

    /**
     * Update {@link #textField} with the current value of the column filter
     * found in {@link #filter}.
     */
    public void refresh()
    {
        String s = "";
        ColumnFilterValue value = filter.clfValueList;
        if (value != null)
        {
            Object obj = value.fvValue;
            MutableLong x;
            if (!(obj instanceof MutableLong))
            {
                // A value of the wrong type is shown as a marker string; getData would then fail
                // to parse it, so it cannot be saved back unchanged.
                s = "***ERROR***";
            }
            else
            {
                x = (MutableLong)obj;
                s = format(x, escala);
            }
        }

        textField.setText(s);
    }

    /**
     * Pull data into this object's filter. The values for the filter are taken
     * from {@link #textField}.
     */
    public void getData() throws GeneralException
    {
        ensureNonEmpty();
        // The text is trimmed before parsing, so surrounding blanks are accepted.
        String s = textField.getText().trim();
        MutableLong datum = parse(s, escala);
        ColumnFilterValue value = new ColumnFilterValue(datum);
        // Replaces the whole value list with the single parsed value.
        filter.clfValueList = value;
    }
}
