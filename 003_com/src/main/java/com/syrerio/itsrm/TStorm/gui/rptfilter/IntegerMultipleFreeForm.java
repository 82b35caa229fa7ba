package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;

import java.util.Iterator;
import java.util.List;

/**
 * Instances of this class implement free-form entry of lists a of integers
 */
public class IntegerMultipleFreeForm extends FreeForm
{
    // Constructor ============================================================

    /**
     * Standard constructor
     *
     * @param pFilter
     *        a filter for an integer value predicate
     */
    public IntegerMultipleFreeForm(ColumnFilter pFilter)
    {
        super(pFilter);
        // The scale is shared by every value on the line.
        escala = pFilter.clfColumn.cdScale;
    }

    /**
     * Scale for the value we're messing with.
     */
    private int escala;

    // Inherited/overridden operations ========================================

    /**
     * Update {@link #textField} with the current value of the column filter
     * found in {@link #filter}.
     */
    public void refresh()
    {
        StringBuffer buf = new StringBuffer(200);
        boolean needSpace = false;
        for (ColumnFilterValue value = filter.clfValueList;
             value != null;
             value = value.fvNext)
        {
            // Values are separated by single spaces, which is the form getData splits on again.
            if (needSpace)
                buf.append(' ');
            else
                needSpace = true;

            Object obj = value.fvValue;
            MutableLong x;
            if (!(obj instanceof MutableLong))
            {
                buf.append("***ERROR***");
            }
            else
            {
                x = (MutableLong)obj;
                buf.append(IntegerFreeForm.format(x, escala));
            }
        }

        textField.setText(buf.toString());
    }

    /**
     * Pull data into this object's filter. The values for the filter are taken
     * from {@link #textField}.
     */
    public void getData() throws GeneralException
    {
        ensureNonEmpty();

        ColumnFilterValue tail = null;
        // The list is cleared before parsing, so a parse error part way through leaves only the
        // values parsed so far.
        filter.clfValueList = null;

        ColumnFilterValue value;
        String s = textField.getText();
        // Each token from the line is parsed on its own with the column's scale; one bad token
        // rejects the entry.
        List list = Util.splitLine(s, 0);
        for (Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            s = (String)iterator.next();
            MutableLong x = IntegerFreeForm.parse(s, escala);
            value = new ColumnFilterValue(x);
            // New values are appended at the tail, which keeps the order they were typed in.
            if (tail != null)
                tail.fvNext = value;
            else
                filter.clfValueList = value;
            tail = value;
        }
    }
}
