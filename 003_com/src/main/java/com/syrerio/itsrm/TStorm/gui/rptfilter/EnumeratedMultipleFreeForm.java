package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.TStorm.common.ColumnDescriptor;
import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.xmsg.MessageLog;

/**************************************************************************
*
* The Enumerated Multiple data type is used to specify a list of values.
*
* Prior to the creation of a list of values for a column, however, provision
* has to be made to let the user know that nothing has been selected.  For
* this reason a read-only text field is used.  The dialog box (see
* ValueEditorDialog) is used for getting the list of values.
*
**************************************************************************
*/

public class EnumeratedMultipleFreeForm extends FreeForm
    {
    /**************************************************************************
    *
    * Tell my superclass to make my text field, and tell it that the user
    * may not edit my text field.
    *
    * @param   ColumnFilter    My filter
    *
    **************************************************************************
    */

    public EnumeratedMultipleFreeForm(ColumnFilter pFilter)
        {
        // Display-only summary of the chosen values. They are edited in the dialog.
        super(pFilter);

        textField.setEditable(false);
        }


    /**************************************************************************
    *
    * Get the data that the user wants in the filter.  If none was given,
    * throw an exception and let the user know.
    *
    **************************************************************************
    */

    public void getData() throws GeneralException
        {
        // At least one value is required, so a filter with no choices cannot be accepted.
        if (filter.clfValueList == null)
            {
            String s = MessageLog.getMessageNoTS("STG3265E");
            throw new GeneralException(s);
            }
        }


    /**************************************************************************
    *
    * Set up the text field with the given filter value.
    * Don't forget that multiple values are possible.
    *
    **************************************************************************
    */

    public void refresh()
        {
        boolean needSpace = false;
        StringBuffer buf = new StringBuffer(200);

        // The values are joined with single spaces. An empty list clears the field.
        for (ColumnFilterValue value = filter.clfValueList; value != null;
            value = value.fvNext)
            {
            if (needSpace)
                buf.append(' ');
            else
                needSpace = true;
            buf.append(ColumnDescriptor.getValue(value.fvValueID));
            }

        textField.setText(buf.toString());
        }

    }
