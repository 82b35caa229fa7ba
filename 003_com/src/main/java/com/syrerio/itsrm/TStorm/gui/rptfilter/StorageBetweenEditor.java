package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableLong;

import java.awt.Component;

/**
 * This class implements support for editing conditions as they appearing in the RHS of "between x and y" predicates where x
 * and/or y is a storage value.
 */
public class StorageBetweenEditor implements ValueEditor
{
    private ColumnFilter leftFilter;

    private ColumnFilter rightFilter;

    private StorageEditor leftEditor;

    private StorageEditor rightEditor;

    /**
     * Panel combining the editors for both bounds.
     */
    private Component panel;

    /**
     * Constructor
     */
    public StorageBetweenEditor(ColumnFilter pFilter)
    {
        // Split the value list into the lower and the upper bound, each
        // kept in a filter of its own.
        ColumnFilterValue leftValue = pFilter.clfValueList;
        pFilter.clfValueList = null;
        leftFilter = pFilter;

        // The clone must not share the value list, because each half is assigned its own list
        // right after.
        rightFilter = (ColumnFilter)leftFilter.clone();

        ColumnFilterValue rightValue;
        if (leftValue == null)
        {
            rightValue = null;
        }
        else
        {
            rightValue = leftValue.fvNext;
            // The lower bound is cut off from the upper one so that each editor sees a single
            // value.
            leftValue.fvNext = null;
        }

        this.leftFilter.clfValueList = leftValue;
        this.rightFilter.clfValueList = rightValue;

        // Both editors take over the values in their own filters; the original filter is the left
        // one.
        this.leftEditor = new StorageEditor(leftFilter, false);
        this.rightEditor = new StorageEditor(rightFilter, false);

        Component left = this.leftEditor.getWholeComponent();
        Component right = this.rightEditor.getWholeComponent();
        this.panel = DurationBetweenEditor.makeBetweenPanel(left, right);
    }

    // ValueEditor definition
    // ===========================================

    /**
     * Return the panel holding the editors for both bounds.
     */
    public Component getWholeComponent()
    {
        return this.panel;
    }

    /**
     * Fill in data in one list block in the filter object.
     */
    public void getData() throws GeneralException
    {
        this.leftEditor.getData();
        this.rightEditor.getData();

        // If the lower bound exceeds the upper bound, ask the user whether
        // the two should be swapped.
        MutableLong left = (MutableLong)leftFilter.clfValueList.fvValue;
        MutableLong right = (MutableLong)rightFilter.clfValueList.fvValue;
        if (left.compareTo(right) <= 0)
        {
            leftFilter.clfValueList.fvNext = rightFilter.clfValueList;
        }
        else
            if (DurationBetweenEditor.userConfirmsValueSwap(this))
            { // Put the upper bound's value first, followed by the lower
                // bound's value.
                rightFilter.clfValueList.fvNext = leftFilter.clfValueList;
                leftFilter.clfValueList = rightFilter.clfValueList;
            }
    }

    /**
     * Set the keyboard focus to the editor for the lower bound.
     */
    public void setFocus()
    {
        leftEditor.setFocus();
    }
}
