package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.common.MutableLong;

/**
 * Instances of this class are used as value editors for predicates over
 * integers, in the case where up to the possibility of multiple values is
 * allowed.
 */
public class IntegerMultipleEditor extends MultipleEditor
{
    // Constructor ============================================================

    /**
     * Called on to construct the parent constructor.
     * 
     * @param pFilter
     *            a filter for an integer value predicate
     * @param dialog
     *            dialog on which this editor is used
     */
    public IntegerMultipleEditor(ColumnFilter pFilter, ValueEditorDialog dialog)
    {
        super(pFilter, dialog);
    }

    // Data displayed on the list of values ===================================

    /**
     * Integer value as held on the list of values, displayed with the
     * column's scale.
     */
    private static class DisplayableInteger
    {
        /**
         * Constructor
         *
         * @param pScale
         *        scale for the actual value kept in this object,
         *        assumed to be non-negative
         * @param pObj
         *        actual value kept in this object
         */
        public DisplayableInteger(int pScale, MutableLong pObj)
        {
            // A scale of zero or less makes format print the raw integer.
            scale = pScale;
            obj = pObj;
        }

        /**
         * Actual value of this object.
         */
        public MutableLong obj;

        /**
         * Non-negative that tells the convert method how to widen
         * obj for display.
         */
        private int scale;

        /**
         * Convert the value of this object into its textual form.
         */
        public String toString()
        {
            String result = IntegerFreeForm.format(obj, scale);
            return result;
        }
    }

    // Inherited/overridden methods ===========================================

    /**
     * Create a free-form entry field for integers.
     */
    public FreeForm makeTextField(ColumnFilter pFilter)
    {
        return new IntegerFreeForm(pFilter);
    }

    /**
     * Wrap an integer kept in a column filter value so that it is displayed
     * with the column's scale on the list of values.
     */
    public Object toDisplayable(ColumnFilterValue value)
    {
        Object displayable = value.fvValue;
        Object result;
        // Values that are not MutableLong map to null, which is what lands on the list.
        if (!(displayable instanceof MutableLong))
        {
            result = null;
        }
        else
        {
            result =
                new DisplayableInteger(filter.clfColumn.cdScale,
                                       (MutableLong)displayable);
        }

        return result;
    }

    /**
     * Every representation for display that we face should faithfully
     * contain a MutableLong, so downcasting is unlikely to become
     * a problem.
     */
    public ColumnFilterValue toStored(Object displayable)
    {
        Object obj;
        // Anything other than a DisplayableInteger, including null, maps to a null stored value.
        if (displayable instanceof DisplayableInteger)
            obj = ((DisplayableInteger)displayable).obj;
        else
            obj = null;

        ColumnFilterValue result;
        if (obj != null)
            result = new ColumnFilterValue(obj);
        else
            result = null;

        return result;
    }
}
