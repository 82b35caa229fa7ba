package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.EditableList;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.ListElementEditor;
import com.syrerio.itsrm.gui.TTextField;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class implements support for editing conditions as they appearing in the RHS of list predicates, that is, those of the
 * form x IN (a, b, c). We need to remember that we have some number of these values, so this class uses a list manager to keep
 * them straight.
 * <p>
 * Instances of this class are used as value editors for predicates over integers, text, and so on.
 */
abstract public class MultipleEditor implements ValueEditor, ListElementEditor, ActionListener
{
    // Abstract operations
    // =====================================================

    /**
     * Depending on how this class is used, the editors supporting multiple values require different types of {@link FreeForm}
     * objects. This method configures a {@link FreeForm} object for the current situation.
     *
     * @return a {@link FreeForm} object
     */
    abstract protected FreeForm makeTextField(ColumnFilter pFilter);

    /**
     * Convert a value to a string or other datastructure that can be displayed on a list of values.
     *
     * @param value
     *        column filter value object
     *
     * @return an object which can be displayed in the list of values by {@link EditableList}
     */
    abstract protected Object toDisplayable(ColumnFilterValue value);

    /**
     * Convert an object on the list of values to some sort of column filter value. We are assuming a one-to-one relationship
     * here: one displayed object we convert to a column filter value.
     *
     * @param displayable
     *        an object which is being displayed on the list of values
     *
     * @return a stored value object that corresponds to displayable
     */
    abstract protected ColumnFilterValue toStored(Object displayable);

    // Attributes
    // ===================================================================

    /**
     * A filter for the column of interest.
     */
    protected ColumnFilter filter;

    /**
     * A list to display the values we have and to allow the user to add them.
     */
    private EditableList list;

    /**
     * Used to create an editor that works outside of its normal context. In the normal context the editors appearing here must
     * deal with just a single value and not a whole list of values, but in this case we need to allow multiple values.
     */
    private FreeForm smartTextField;

    /**
     * If we have had to pop up a dialog, then we need a reference to it as well.
     */
    protected ValueEditorDialog dialog;

    // Operations
    // =============================================================

    /**
     * Standard constructor. We give the user a text entry box and a list.
     *
     * @param pFilter
     *        a filter for a predicate
     * @param pDialog
     *        dialog to be changed to reflect when OK should be enabled
     */
    public MultipleEditor(ColumnFilter pFilter, ValueEditorDialog pDialog)
    {
        this.filter = pFilter;
        this.dialog = pDialog;

        // Take the existing values out of the filter
        ColumnFilterValue values = filter.clfValueList;
        // With no starting values OK stays disabled until the user adds one.
        if (values == null)
            dialog.setOKEnabled(false);

        // The filter is emptied so that the free-form field works on one value at a time; the list
        // holds the real values until getData.
        filter.clfValueList = null;

        // Create the set of text entry fields
        this.smartTextField = makeTextField(filter);

        // Install a tailored action listener on the entry field
        TTextField cast = (TTextField)smartTextField.textField;
        // The field's own action listener is replaced so that Enter adds the value to the list
        // instead of doing the field's default action.
        cast.removeActionListener(cast);
        cast.addActionListener(this);

        // Make the list and fill it in with the objects we got from above
        this.list = new EditableList("", this, null, 15);
        while (values != null)
        {
            // Values that toDisplayable cannot convert are added as null.
            list.addObject(toDisplayable(values));
            values = values.fvNext;
        }

        this.list.setAddEnabled(true);
    }

    // Inherited methods
    // ================================================

    /**
     * Get the GUI component for this editor.
     */
    public Component getComponent()
    {
        return smartTextField.getComponent();
    }

    /**
     * Return the list of values as the whole GUI component of this editor.
     */
    public Component getWholeComponent()
    {
        return this.list;
    }

    /**
     * Take the values on the list and generate IN list value objects for them.
     */
    public void getData()
    {
        Object[] array = list.getElements();
        ColumnFilterValue tail = null;
        filter.clfValueList = null;
        // Rebuilt in list order; an entry that toStored turns into null is skipped.
        for (int i = 0; i < array.length; ++i)
        {
            ColumnFilterValue value = toStored(array[i]);
            if (value == null)
                continue;
            if (tail != null)
                tail.fvNext = value;
            else
                filter.clfValueList = value;

            tail = value;
        }
    }

    /**
     * Set the keyboard focus to the edit field.
     */
    public void setFocus()
    {
        smartTextField.textField.requestFocus();
    }

    /**
     * Show the given object from the list of values in the entry field.
     */
    public void setObject(Object obj)
    {
        ColumnFilterValue value = toStored(obj);
        // Uses the filter as scratch space so that refresh can show this one value.
        filter.clfValueList = value;
        smartTextField.refresh();
    }

    /**
     * Ignored; this editor does not change its enabled state.
     */
    public void setEnabled(boolean ignored)
    {}

    /**
     * This function is called when the user presses the add button; it should return the object to be displayed on a list of
     * values, or else null otherwise. Any sort of error condition must be detected with a popup alert.
     *
     * @return an object that should appear on the list of values, or null
     */
    public Object getObject()
    {
        try
        {
            smartTextField.getData();
        }
        catch (GeneralException e)
        {
            Toolkit.getDefaultToolkit().beep();
            GuiMain.displayException(e);
            // Returning null tells the list to add nothing; the text stays as typed so it can be
            // corrected.
            return null;
        }

        // If all went well, transfer the value in the filter object to the
        // list field object, and then bop the existing value out of the
        // filter object
        ColumnFilterValue value = filter.clfValueList;
        // The filter is cleared again and the field refreshed, which empties it for the next
        // entry.
        filter.clfValueList = null;
        smartTextField.refresh();

        dialog.setOKEnabled(true);

        return toDisplayable(value);
    }

    /**
     * Called on when an item is removed from the list of values or choices; here we disable the OK button once the list is
     * empty, so that the user isn't allowed to continue without entering any values.
     *
     * @param ignored
     *        object being removed from the list
     */
    public void objectRemoved(Object ignored)
    {
        // The size is read from the model, so this depends on the removal having already taken
        // place.
        if (list.editList.getModel().getSize() <= 0)
            dialog.setOKEnabled(false);
    }

    // Implementation of ActionListener
    // ===============================================

    /**
     * Since this class is used not just as a row editor for lists of values, but also as a convenient way to use the
     * EditableList GUI component directly, we have to add code to pick up action events from the text entry field.
     * The event is forwarded to the list as if it came from its add button.
     * 
     * @param original
     *        original event that originated this one
     */
    public void actionPerformed(ActionEvent original)
    {
        // The source is changed to the add button so the list treats Enter the same as a click on
        // Add.
        ActionEvent forwarded = new ActionEvent(list.addButton, original.getID(), original.getActionCommand(), original.getModifiers());
        list.actionPerformed(forwarded);
    }
}
