/*
 * Edits a single duration filter value through the relative-scale widget built by
 * DurationEditorHelper. getData replaces the whole value list with one node holding the widget's
 * number as it stands, with no factor of 1000 applied as in DateEditor.makeValue.
 */
package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.common.MutableLong;

import java.awt.Component;

public class DurationEditor implements ValueEditor
    {
    private ColumnFilter filter;
    private TimestampWidget widget;
    private Component panel;


    /**************************************************************************
    *
    * Constructor.
    *
    * @param   ColumnFilter   The filter the user is editing.
    *
    **************************************************************************
    */

    public DurationEditor(ColumnFilter pFilter)
        {
        filter = pFilter;
        DurationEditorHelper helper = new DurationEditorHelper(filter.clfValueList);
        widget = helper.widget;
        panel = helper.panel;
        }

    public Component getWholeComponent()
        {
        return panel;
        }

    public void getData()
        {
        // A new single node is stored, so any values that were chained after the first are
        // dropped.
        MutableLong obj = new MutableLong(widget.number);
        filter.clfValueList = new ColumnFilterValue(obj);
        }

    public void setFocus()
        {
        widget.setFocus();
        }

    }
