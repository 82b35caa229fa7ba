package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.ibm.tpc.perf.api.IMetric;
import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MetricValue;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;

/**
 * Instances of this class implement free-form entry of ITPC metrics values. At present, we do not implement any kind of value
 * range extension for this class.
 */
public class MetricFreeForm extends FreeForm
{
    // Constructor ============================================================

    /**
     * Standard constructor
     *
     * @param pFilter
     *        a filter for a metric value predicate
     * @param metric
     *        a real or heuristically improvised metrics object
     */
    public MetricFreeForm(ColumnFilter pFilter, IMetric metric)
    {
        super(pFilter);
        this.metric = metric;
    }

    /**
     * Metrics object whose data type and precision govern how values are formatted and parsed.
     */
    private IMetric metric;

    // Data
    // ===========================================================================

    /**
     * Decimal number formatter, without grouping and with up to ten fraction digits.
     */
    private static NumberFormat decimalFormatter = new DecimalFormat();
    /**
     * The formatters are static and shared; NumberFormat is not thread safe, so they are only fit
     * for use on one thread, such as the event thread.
     */
    static
    {
        decimalFormatter.setGroupingUsed(false);
        decimalFormatter.setMaximumFractionDigits(10);
    }

    /**
     * Integer number formatter, without grouping.
     */
    private static NumberFormat integerFormatter = NumberFormat.getNumberInstance();
    static
    {
        integerFormatter.setGroupingUsed(false);
        // Parsing stops at a decimal point, and parseNumber then rejects the leftover text, so
        // "89.5" is an error for a metric with precision 0.
        integerFormatter.setParseIntegerOnly(true);
    }

    // Operations =============================================================

    /**
     * Format the value for user display
     *
     * @param x
     *        value to be converted to a string.
     *
     * @return a string for x
     */
    public String format(Object x)
    {
        String s = "";
        Number n;
        switch (metric.getDataType())
        {
            case 4:
                n = (Number)x;
                return decimalFormatter.format(n.doubleValue());

            case 6:
                return (String)x;

            case 1:
            case 2:
            case 3:
                String formattedNumber = null;
                n = (Number)x;
                if (metric.getPrecision() == 0)
                {
                    // longValue truncates toward zero.
                    formattedNumber = integerFormatter.format(n.longValue());
                }
                else
                {
                    formattedNumber = decimalFormatter.format(n.doubleValue());
                }
                return formattedNumber;

            case 5:
                n = (Number)x;
                return decimalFormatter.format(n.doubleValue());
        }

        // Reached only for a data type code not listed in the switch.
        throw new IllegalStateException("Invalid data type: " + metric.getDataType());
    }

    /**
     * Parse a string, possibly containing a decimal point, and return the corresponding appropriately typed value
     *
     * @param s
     *        string to convert
     *
     * @return a Double for numeric metrics or the string itself otherwise
     *
     * @exception GeneralException
     *            if the value is not well-formed
     */
    public Comparable parse(String s) throws GeneralException
    {
        try
        {
            Number n;
            switch (metric.getDataType())
            {
                case 4:
                    n = parseNumber(decimalFormatter, s);
                    // All numeric types are returned as Double, even at precision 0, so
                    // comparisons use one type.
                    return new Double(n.doubleValue());

                case 6:
                    return s;

                case 1:
                case 2:
                case 3:
                    if (metric.getPrecision() == 0)
                    {
                        n = parseNumber(integerFormatter, s);
                    }
                    else
                    {
                        n = parseNumber(decimalFormatter, s);
                    }
                    return new Double(n.doubleValue());

                case 5:
                    n = parseNumber(decimalFormatter, s);
                    return new Double(n.doubleValue());
            }
        }
        catch (ParseException ex)
        {
            Object[] parms = {s};
            String msg = MessageLog.getMessageNoTS("STG3266E", parms);
            throw new GeneralException(msg);
        }

        // Reached only for an unknown type code; a parse failure leaves through the catch instead.
        throw new IllegalStateException("Invalid data type: " + metric.getDataType());
    } // parse

    /**
     * Update {@link #textField} with the current value of the column filter found in {@link #filter}.
     */
    public void refresh()
    {
        String s = "";
        ColumnFilterValue value = filter.clfValueList;
        if (value != null)
        {
            Object obj = value.fvValue;
            if (!(obj instanceof MetricValue))
            {
                s = "***ERROR***";
            }
            else
            {
                MetricValue x = (MetricValue)obj;
                Object v = x.getValue();
                s = format(v);
            }
        }

        textField.setText(s);
    }

    /**
     * Pull data into this object's filter. The values for the filter are taken from {@link #textField}.
     */
    public void getData() throws GeneralException
    {
        ensureNonEmpty();
        String s = textField.getText().trim();
        Comparable v = parse(s);
        MetricValue mv = new MetricValue(v, metric);
        filter.clfValueList = new ColumnFilterValue(mv);
    }

    /**
     * Common code for the case where we parse a number. We dance around in the strings here in an effort to avoid converting say
     * 89.12345 to just 89. This function is rather paranoid, but partial parses are not really useful here at all. We will not
     * allow them.
     *
     * @param formatter
     *        a formatter for a given number subtype
     *
     * @param s
     *        string to parse
     */
    private static Number parseNumber(NumberFormat formatter, String s) throws ParseException
    {
        ParsePosition pp = new ParsePosition(0);
        // On an empty string or no leading number the index stays at 0; for a non-empty string
        // that fails the length check.
        Number n = formatter.parse(s, pp);
        // A partial parse counts as a failure, so "89.1x" is rejected instead of being read as
        // 89.1.
        if (pp.getIndex() < s.length())
            throw new ParseException(s, pp.getIndex());
        return n;
    }
}
