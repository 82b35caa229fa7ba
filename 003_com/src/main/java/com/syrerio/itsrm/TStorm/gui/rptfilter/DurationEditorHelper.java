/*
 * Builds a relative-scale widget and its panel from a MutableLong duration value, passing the
 * number through unscaled and starting at zero when no value is given.
 */
package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.common.MutableLong;

import java.awt.Component;

class DurationEditorHelper
    {
    public TimestampWidget widget;
    public Component panel;

    public DurationEditorHelper(ColumnFilterValue value)
        {
        long number = 0;
        if (value != null)
            {
            MutableLong obj = (MutableLong)value.fvValue;
            number = obj.value;
            }
        // No listener is passed, so no editor is handed to the widget for change reports.
        widget = new TimestampWidget(number, (short) 0, null);  // relative scale
        panel = widget.makeRelativePanel();
        widget.enableAppropriateControls();
        }
    }
