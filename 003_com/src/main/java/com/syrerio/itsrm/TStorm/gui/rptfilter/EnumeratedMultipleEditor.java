package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.EditableList;
import com.syrerio.itsrm.gui.ListElementEditor;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Multiple-choice enumerated editor. Each value is in either the combo box or the list, never
 * both.
 */
public class EnumeratedMultipleEditor implements ValueEditor, ListElementEditor
    {
    private ColumnFilter filter;
    private JComboBox comboBox;
    private DefaultComboBoxModel model;
    private EditableList list;
    private ValueEditorDialog dialog;


    /**************************************************************************
    *
    * Constructor.
    *
    * @param   ColumnFilter   The filter the user is editing.
    * @param   ValueEditorDialog  The dialog containing this editor, so the
    *                       OK button can be disabled when necessary.
    *
    **************************************************************************
    */

    public EnumeratedMultipleEditor(ColumnFilter pFilter,
        ValueEditorDialog pDialog)
        {
        filter = pFilter;
        dialog = pDialog;

        // Create a combo box with everything in it.
        // Get its model (list of things in the combo box).

        EnumeratedFreeForm obj = new EnumeratedFreeForm(filter);
        comboBox = obj.combo;
        model = (DefaultComboBoxModel)comboBox.getModel();

        // Create an empty list.

        list = new EditableList("", this, null, 15);

        // For each list item the user already has in the filter, move that
        // value from the combo box to the list.

        for (ColumnFilterValue value = filter.clfValueList; value != null;
            value = value.fvNext)
            {
            // This assumes every stored ID is still a valid value. An index of -1 would fail here.
            int index = obj.getItemIndex(value);
            Object element = comboBox.getItemAt(index);
            list.addObject(element);
            // Removing the item from the combo keeps a value from being chosen twice.
            comboBox.removeItemAt(index);
            }

        // If not everything has been moved, allow additions from the combo
        // box.  If NOTHING has been moved, disable the OK button.

        if (model.getSize() > 0)
            list.setAddEnabled(true);

        // An empty starting list leaves OK disabled until getObject adds something.
        if (filter.clfValueList == null)
            dialog.setOKEnabled(false);
        }


    /**************************************************************************
    *
    * Get the part of this ValueEditor that should be put into the actual
    * popup window.
    *
    **************************************************************************
    */

    public Component getWholeComponent()
        {
        return list;
        }


    /**************************************************************************
    *
    * Get the data that the user wants in the filter.
    *
    **************************************************************************
    */

    public void getData()
        {
        Object[] array = list.getElements();
        ColumnFilterValue tail = null;

        // The value list is rebuilt from scratch in list order. An empty list leaves it null.
        filter.clfValueList = null;

        for (int i = 0; i < array.length; i++ )
            {
            NameList element = (NameList)array[i];
            ColumnFilterValue value = new ColumnFilterValue();
            value.fvValueID = element.nlID;

            if (tail != null)
                tail.fvNext = value;
            else
                filter.clfValueList = value;
            tail = value;
            }
        }


    /**************************************************************************
    *
    * Set the focus to be on the combo box.
    *
    **************************************************************************
    */

    public void setFocus()
        {
        comboBox.requestFocus();
        }


    /**************************************************************************
    *
    * Interface method - unused in this editor.
    *
    **************************************************************************
    */

    public void setObject(Object ignored)
        {
        }


    /**************************************************************************
    *
    * Interface method - unused in this editor.
    *
    **************************************************************************
    */

    public void setEnabled(boolean ignored)
        {
        }


    /**************************************************************************
    *
    * Get the combo box component to the list of objects.
    *
    **************************************************************************
    */

    public Component getComponent()
        {
        return comboBox;
        }


    /**************************************************************************
    *
    * Get the next item the user wants, so it can be added to the list.
    *
    **************************************************************************
    */

    public Object getObject()
        {
        Object item = comboBox.getSelectedItem();
        // The chosen item leaves the combo so it cannot be added again.
        comboBox.removeItem(item);

        // If the last item was just added, disable the combo box, and
        // disable the editable list so no-one tries to add another thing.

        if (model.getSize() <= 0)
            {
            list.setAddEnabled(false);
            comboBox.setEnabled(false);
            }

        // Since the list has at least one item in it, enable the OK button.

        dialog.setOKEnabled(true);
        return item;
        }


    /**************************************************************************
    *
    * An object has been removed from the list of objects.  Put it back into
    * the combo box.
    *
    **************************************************************************
    */

    public void objectRemoved(Object uncast)
        {
        // If the combo box used to be empty, re-enable it and the
        // list's add button.

        int nItems = model.getSize();

        // The count is taken before the insert. Zero means the combo had been disabled by
        // getObject.
        if (nItems <= 0)
            {
            list.setAddEnabled(true);
            comboBox.setEnabled(true);
            }

        // Insert the element in the combo box where it used to live.

        NameList element = (NameList)uncast;
        boolean going = true;
        int index = 0;

        // The combo is kept sorted by nlID2, so the element goes before the first item whose
        // original position is not lower.
        while (going && index < nItems)
            {
            NameList alreadyThere = (NameList)(comboBox.getItemAt(index));

            if (element.nlID2 > alreadyThere.nlID2)
                index++;
            else
                going = false;
            }

        comboBox.insertItemAt(element, index);

        // Select the item, if no items were previously in the combo box.

        if (nItems <= 0)
            comboBox.setSelectedIndex(0);

        // If the list box is now empty, disable the OK button.

        if (list.editList.getModel().getSize() <= 0)
            dialog.setOKEnabled(false);
        }
    }
