package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Editor for a "between" duration filter. It has two relative widgets and no scale switching.
 */
public class DurationBetweenEditor implements ValueEditor
    {
    private ColumnFilter filter;
    private TimestampWidget leftWidget, rightWidget;
    private Component panel;


    /**************************************************************************
    *
    * Make a panel with a titled border and a component surrounded by
    * spacing on the left, right, and bottom.
    *
    * @param   Component     The contained widget.
    * @param   String        The message ID of the text.
    *
    * @return  Component     The labeled panel.
    *
    **************************************************************************
    */

    private static Component makeBorderedPanel(Component contained, String msgID)
        {
        JComponent result = new JPanel(new BorderLayout());
        String s = MessageLog.getMessageNoID(msgID);
        result.setBorder(GuiUtil.getBorder(s));
        // The struts add 5-pixel padding on the left, right and bottom inside the titled border.
        result.add(Box.createHorizontalStrut(5), "West");
        result.add(Box.createHorizontalStrut(5), "East");
        result.add(Box.createVerticalStrut(5), "South");
        result.add(contained, "Center");
        return result;
        }


    /**************************************************************************
    *
    * Make a "between" panel with one thing on the left and one on the right.
    *
    * @param   Component     The left thing.
    * @param   Component     The right thing.
    *
    * @return  Component     The labeled panel.
    *
    **************************************************************************
    */

    public static Component makeBetweenPanel(Component left, Component right)
        {
        Component leftPanel = makeBorderedPanel(left, "STG3271L");
        Component rightPanel = makeBorderedPanel(right, "STG3272L");

        Container result = new JPanel(new BorderLayout());
        result.add(leftPanel, "West");
        result.add(rightPanel, "East");
        // This strut puts a 15-pixel gap between the left and right panels.
        result.add(Box.createHorizontalStrut(15), "Center");
        return result;
        }


    /**************************************************************************
    *
    * Ask the user if the 'between' values ought to be swapped, and return the
    * result.
    *
    * @return  boolean       Yes -> proceed.
    *
    **************************************************************************
    */

    static boolean userConfirmsValueSwap(ValueEditor editor) throws GeneralException
        {
        // A "no" answer throws instead of returning false, so callers that see true always swap,
        // and a cancel aborts the whole getData.
        if (GuiUtil.getConfirmation(editor.getWholeComponent().getParent(),
            "STG3284L", "STG3283T", true) == false)
            throw new GeneralException();  // user cancelled
        return true;
        }


    /**************************************************************************
    *
    * Constructor.
    *
    * @param   ColumnFilter   The filter the user is editing.
    *
    **************************************************************************
    */

    public DurationBetweenEditor(ColumnFilter pFilter)
        {
        filter = pFilter;
        ColumnFilterValue first = filter.clfValueList;
        ColumnFilterValue second = (first != null) ? first.fvNext : null;

        // A null value gives a widget at 0. This happens for the second bound when no value list
        // exists.
        DurationEditorHelper helper = new DurationEditorHelper(first);
        leftWidget = helper.widget;
        Component leftComponent = helper.panel;

        helper = new DurationEditorHelper(second);
        rightWidget = helper.widget;
        Component rightComponent = helper.panel;

        panel = makeBetweenPanel(leftComponent, rightComponent);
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
    * Get the data that the user entered.
    *
    **************************************************************************
    */

    public void getData() throws GeneralException
        {
        MutableLong leftObj, rightObj;
        // Durations are compared and stored as the widget's raw number, with no millisecond
        // conversion, unlike the date editor.
        long leftNumber = leftWidget.number;
        long rightNumber = rightWidget.number;

        if (leftNumber > rightNumber && userConfirmsValueSwap(this))
            {
            leftObj = new MutableLong(rightNumber);
            rightObj = new MutableLong(leftNumber);
            }
        else
            {
            leftObj = new MutableLong(leftNumber);
            rightObj = new MutableLong(rightNumber);
            }

        filter.clfValueList = new ColumnFilterValue(leftObj);
        filter.clfValueList.fvNext = new ColumnFilterValue(rightObj);
        }

    public void setFocus()
        {
        leftWidget.setFocus();
        }
    }
