package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTextField;

/**
 * Instances of this class implement free-form entry of text for a
 * predicate value.
 */
public abstract class FreeForm
{
    // Constants ==============================================================

    /**
     * Minimum width to display for the text field, in units of pixels.
     */
    public static final int MINIMUM_WIDTH = 100;

    /**
     * Default number if "display columns" for a text field; needed to make the
     * text field comfortablely wide, at present.
     */
    protected static final int DEFAULT_DISPLAY_COLUMNS = 20;

    // Attributes =============================================================

    /**
     * Field for entering text. Initialized by {@link #createTextField()}.
     */
    protected JTextField textField;

    /**
     * ColumnFilter with a list of values we are messing about with.
     */
    protected ColumnFilter filter;

    /**
     * Flag that indicates usage on a dialog.
     */
    protected boolean onDialog;

    // Operations =============================================================

    /**
     * Standard constructor
     */
    public FreeForm(ColumnFilter pFilter, boolean pOnDialog)
    {
        this.filter = pFilter;
        this.onDialog = pOnDialog;
        // Subclass constructors run after this returns, so the text field already exists when they
        // read their own fields, but it must not depend on subclass state.
        createTextField();
    }

    /**
     * Alternative constructor for non-dialog usage.
     */
    public FreeForm(ColumnFilter pFilter)
    {
        this(pFilter, false);
    }

    /**
     * Initialize {@link #textField}.
     */
    protected void createTextField()
    {
        this.textField =
            TTextField.newTTextField(DEFAULT_DISPLAY_COLUMNS,
                                     32767,
                                     false);

        // Only the width is forced; the preferred height is kept so the minimum stays one text
        // line tall.
        Dimension size = textField.getPreferredSize();
        size.width = MINIMUM_WIDTH;
        textField.setMinimumSize(size);
    }

    /**
     * Get the GUI component. This version returns {@link #textField}.
     */
    public Component getComponent()
    {
        return this.textField;
    }

    /**
     * Return this object's filter.
     */
    public ColumnFilter getFilter()
    {
        return filter;
    }

    /**
     * Update {@link #textField} with the current value of the column filter
     * found in {@link #filter}.
     */
    public abstract void refresh();

    /**
     * Pull data into this object's filter. The values for the filter are taken
     * from {@link #textField}.
     */
    public abstract void getData() throws GeneralException;

    /**
     * Check whether {@link #textField} is empty. If it is, throw an exception.
     * Since the user has not yet entered a value in the entry field, we can't
     * allow him or her to press the OK button now.
     * 
     * @throws GeneralException
     *             if the text field is empty
     */
    protected void ensureNonEmpty() throws GeneralException
    {
        String s = textField.getText();
        // Util.isEmpty decides what counts as empty, so a field holding only blanks is handled
        // there, not here.
        if (Util.isEmpty(s))
        {
            String msg = MessageLog.getMessageNoTS("STG3265E");
            throw new GeneralException(msg);
        }
    }

    /**
     * Adjust x as if the user had keyed in a smidgen more of its input
     * units. We do this in connection with value ranges, where for values
     * given in the form let's say "a to b", the "to" constraint should
     * include all the values that share a match on the leftmost elements
     * in "b". In other words, the right side means "up to and including".
     */
    public MutableLong adjustForRounding(MutableLong x)
    {
        short inputUnit = filter.clfValueList.fvInputUnit;
        // A unit of zero or less means the value was keyed in base units, so no rounding allowance
        // is added.
        if (inputUnit > 0)
        {
            // The allowance is StorageFreeForm.addAmt times the size of one input unit, so it
            // grows with the unit the user typed in.
            x.value += StorageFreeForm.addAmt * longFromUnit(inputUnit);
        }

        return x;
    }

    /**
     * Compute a constant we need for the adjustments.
     */
    protected static long longFromUnit(short inputUnit)
    {
        long result = 1;
        // Each unit step is a factor of 1024: unit 1 gives 1024, unit 2 gives 1048576. A unit of 7
        // or more shifts by 70 or more bits, and Java masks long shift counts to six bits, so the
        // result wraps.
        result <<= (10 * inputUnit);
        return result;
    }
}
