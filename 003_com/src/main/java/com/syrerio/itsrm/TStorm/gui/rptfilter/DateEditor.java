package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.common.MutableLong;

import java.awt.Component;
import java.util.Date;

/**
 * Single-value editor for a date filter. The value can be an absolute Date or a relative offset.
 */
public class DateEditor implements ValueEditor, WidgetListener
    {
    private ColumnFilter filter;
    private TimestampWidget widget;
    private Component panel;
    private ValueEditorDialog dialog;


    /**************************************************************************
    *
    * Make a TimestampWidget initialized to either the default (now) or the
    * given value.
    *
    * @param   ColumnFilter         The filter the user is editing.
    * @param   ColumnFilterValue    The value to initialize to.
    * @param   WidgetListener       The listener to be notified.
    *
    **************************************************************************
    */

    public static TimestampWidget makeTimestampWidget(ColumnFilter pFilter,
        ColumnFilterValue value, WidgetListener listener)
        {
        // The widget works in seconds, while Date and the stored offsets are in milliseconds. For
        // example, 90,000 ms becomes 90 s.
        short scale;
        long number;

        // With no value yet, the widget starts at the current time on the absolute scale.
        if (value == null)
            {
            scale = 1;  // absolute
            Date date = new Date();
            number = date.getTime();
            }
        else if (pFilter.clfDataType == 3)  // date
            {
            scale = 1;  // absolute
            Date date = (Date)(value.fvValue);
            number = date.getTime();
            }
        else
            {
            scale = 0;  // relative
            MutableLong offset = (MutableLong)(value.fvValue);
            number = offset.value;
            }

        return new TimestampWidget(number / 1000, scale, listener);
        }


    /**************************************************************************
    *
    * Create a column filter value from a timestamp widget.
    *
    * @param   TimestampWidget      The widget to convert into a filter value.
    * @param   ColumnFilter         The column filter to receive the datatype.
    *
    **************************************************************************
    */

    public static ColumnFilterValue makeValue(TimestampWidget pWidget,
        ColumnFilter pFilter)
        {
        Object obj;

        // This sets the filter's data type as a side effect, so the type always matches the value
        // object: 6 goes with MutableLong and 3 goes with Date.
        if (pWidget.scale == 0)  // relative
            {
            pFilter.clfDataType = 6;  // duration
            // This converts seconds back to milliseconds. For example, 3,600 s is stored as
            // 3,600,000 ms.
            obj = new MutableLong(pWidget.number * 1000);
            }
        else
            {
            pFilter.clfDataType = 3;  // date
            obj = new Date(pWidget.number * 1000);
            }

        return new ColumnFilterValue(obj);
        }


    /**************************************************************************
    *
    * Constructor.
    *
    * @param   ColumnFilter   The filter the user is editing.
    *
    **************************************************************************
    */

    public DateEditor(ColumnFilter pFilter, ValueEditorDialog pDialog)
        {
        filter = pFilter;
        dialog = pDialog;
        widget = makeTimestampWidget(filter, filter.clfValueList, this);
        // Passing false to makeSwitchable is what the widget receives; its meaning is defined
        // inside TimestampWidget.
        panel = widget.makeSwitchable(false);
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
        return panel;
        }


    /**************************************************************************
    *
    * Get the data that the user wants in the filter.
    *
    **************************************************************************
    */

    public void getData()
        {
        filter.clfValueList = makeValue(widget, filter);
        }


    /**************************************************************************
    *
    * Set the focus to start with the date timestamp widget.
    *
    **************************************************************************
    */

    public void setFocus()
        {
        widget.setFocus();
        }


    /**************************************************************************
    *
    * Notify this editor that the value within a widget has changed.
    * Enable/disable the OK button in the dialog.
    *
    **************************************************************************
    */

    public void valueChanged(int delta)
        {
        // A positive delta enables OK and a negative one disables it. Zero leaves OK unchanged.
        if (delta != 0)
            {
            dialog.setOKEnabled(delta > 0);
            }
        }


    /**************************************************************************
    *
    * Tell this editor that the user hit Enter in a text field.  Nothing is
    * done here.
    *
    **************************************************************************
    */

    public void notifyEnterStruck()
        {
        }

    }
