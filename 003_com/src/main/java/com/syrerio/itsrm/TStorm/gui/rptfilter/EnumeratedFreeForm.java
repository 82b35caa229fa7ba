package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.TStorm.common.ColumnDescriptor;
import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.TComboBox;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box of a column's valid enumerated values. The text field is replaced by the combo.
 */
public class EnumeratedFreeForm extends FreeForm
    {
    public JComboBox combo;

    private DefaultComboBoxModel model;


    public EnumeratedFreeForm(ColumnFilter pFilter)
        {
        super(pFilter);
        // The text field is nulled, so inherited code that uses it must not run on this class.
        textField = null;

        ColumnDescriptor descriptor = pFilter.clfColumn;

        // Make the typed names array so we can make the combo box.

        int length = descriptor.cdValidValue.length;
        NameList items[] = new NameList[length];

        // Each item gets its position in cdValidValue as nlID2, which EnumeratedMultipleEditor
        // uses to put removed items back in their original order.
        while (length > 0)
            {
            length--;
            NameList item = new NameList();
            item.nlID = descriptor.cdValidValue[length];
            item.nlID2 = length;  // stuff the real order in the second ID
            item.nlName = ColumnDescriptor.getValue(item.nlID);
            items[length] = item;
            }

        // Get the combo box and its model; save the model off.

        combo = new TComboBox(items);
        model = (DefaultComboBoxModel)(combo.getModel());
        }

    public Component getComponent()
        {
        return combo;
        }


    public void refresh()
        {
        // Refresh the user's previous choice, if one was made.

        ColumnFilterValue value = filter.clfValueList;
        // A negative value ID means no prior choice was made, so the default selection is kept.
        if (value == null || value.fvValueID < 0)
            return;

        int index = getItemIndex(value);
        if (index >= 0)
            combo.setSelectedIndex(index);
        }


    /**
     * Returns the combo position of the item with the value's ID, or -1 if no item has that ID.
     */
    public int getItemIndex(ColumnFilterValue value)
        {
        NameList item;
        int nItems = model.getSize();

        // Search for the item having "value" as its ID.

        for (int i = 0; i < nItems; i++)
            {
            item = (NameList)(combo.getItemAt(i));

            if (item.nlID == value.fvValueID)
                return i;
            }

        return -1;
        }


    public void getData()
        {
        ColumnFilterValue value = new ColumnFilterValue();
        // This assumes an item is selected. An empty combo would give null here.
        NameList selected = (NameList)combo.getSelectedItem();
        value.fvValueID = selected.nlID;
        filter.clfValueList = value;
        }

    }
