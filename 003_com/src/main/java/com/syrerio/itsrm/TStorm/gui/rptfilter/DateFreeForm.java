/*
 * Shows a filter's single date or duration value as read-only text and refuses to continue when
 * the filter has no value. refresh reads the first value in the filter's list: data type 3 is
 * formatted as a date and time, and any other type goes through formatDuration. formatDuration
 * splits a count of seconds into whole days plus an "hh:mm:ss" string and passes both to a message
 * template. getData sets no value itself; it only checks that one is present.
 */
package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Date;

public class DateFreeForm extends FreeForm
    {

    /**
     * Writes x as exactly two decimal digits, so x must be 0 to 99; for example, 7 becomes "07".
     */
    private static void twoDigits(int x, StringBuffer out)
        {
        out.append((char)('0' + x / 10));
        out.append((char)('0' + x % 10));
        }


    /**
     * Returns "***ERROR***" instead of throwing when the value is not a MutableLong. Type 6 holds
     * milliseconds and every other type holds seconds. For example, 93784 seconds gives 1 day with
     * 7384 left over, which is 2 hours, 3 minutes and 4 seconds, or "02:03:04".
     */
    private static String formatDuration(ColumnFilterValue v, short dataType)
        {
        String result;
        Object obj = v.fvValue;

        if (!(obj instanceof MutableLong))
            {
            result = "***ERROR***";
            }
        else
            {
            MutableLong x = (MutableLong)obj;
            int duration = (int)(x.value);
            if (dataType == 6)  // duration in milliseconds
                duration = (int)(x.value / 1000);
            // For a non-negative duration, removing whole days first keeps hours below 24 and
            // minutes and seconds below 60, which keeps each part within twoDigits' range.
            long days = duration / 86400;
            duration -= days * 86400;
            StringBuffer buf = new StringBuffer(8);
            int y = duration / 3600;
            DateFreeForm.twoDigits(y, buf);
            buf.append(':');
            duration -= y * 3600;
            y = duration / 60;
            DateFreeForm.twoDigits(y, buf);
            buf.append(':');
            duration -= y * 60;
            DateFreeForm.twoDigits(duration, buf);

            String msgID;
            // Type 4 selects a different message template from all other duration types; both
            // templates receive the same day count and time string.
            if (dataType == 4)
                msgID = "STG3269T";
            else
                msgID = "STG3268T";
            Object parms[] =
                {
                new Long(days),
                buf.toString()
                };
            result = MessageLog.getMessageNoID(msgID, parms);
            }

        return result;
        }


    private static String formatDate(ColumnFilterValue v)
        {
        String result;
        Object obj = v.fvValue;

        if (obj instanceof Date)
            {
            Date date = (Date)obj;
            result = Util.formatDateTime(date);
            }
        else
            {
            result = "***ERROR***";
            }

        return result;
        }


    public DateFreeForm(ColumnFilter pFilter)
        {
        super(pFilter);
        // The user cannot type a value, so the text changes only when refresh copies the filter's
        // value into it.
        textField.setEditable(false);
        }


    // Get the data that the user wants in the filter.  If none was given,
    // throw an exception and let the user know.

    public void getData() throws GeneralException
        {
        // Throws with the STG3265E message text; when a value exists, the filter is left
        // untouched.
        if (filter.clfValueList == null)
            {
            String s = MessageLog.getMessageNoTS("STG3265E");
            throw new GeneralException(s);
            }
        }


    // Set up the text field with the given filter value.

    public void refresh()
        {
        ColumnFilterValue value = filter.clfValueList;
        // With no value, the text field keeps whatever it already shows.
        if (value == null)
            return;

        String s;
        short dataType = filter.clfDataType;

        if (dataType == 3)  // date
            {
            s = DateFreeForm.formatDate(value);
            }
        else
            {
            s = DateFreeForm.formatDuration(value, dataType);
            }

        textField.setText(s);
        }

    }
