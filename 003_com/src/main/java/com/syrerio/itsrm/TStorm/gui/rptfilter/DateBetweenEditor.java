package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Editor for a "between" date filter: two timestamp widgets, each shown as an absolute panel on
 * top and a relative panel below, with one shared pair of scale buttons.
 */
public class DateBetweenEditor implements ValueEditor, WidgetListener, ChangeListener
    {
    private ColumnFilter filter;
    private ValueEditorDialog dialog;
    private TimestampWidget leftWidget, rightWidget;
    private JComponent panel;
    private JLabel labels[];


    /**************************************************************************
    *
    * Make a panel with constant text above a component.  The text is part
    * of a JLabel which is put at the specified index in the 'labels' array.
    *
    * @param   Component     The widget.
    * @param   int           The index at which to stash the label.
    * @param   String        The message ID of the text.
    *
    * @return  Component     The labeled panel.
    *
    **************************************************************************
    */

    private Component makeLabeledPanel(Component content, int index, String titleMsgID)
        {
        // Only the two absolute (top) labels get a 3-pixel gap under the title; the relative
        // labels at indexes 2 and 3 get none.
        int vgap = (index < 2) ? 3 : 0;

        BorderLayout layout = new BorderLayout(0, vgap);
        Container result = new JPanel(layout);

        String title = MessageLog.getMessageNoID(titleMsgID);
        JLabel label = new JLabel(title);
        Font boldFont = label.getFont().deriveFont(Font.BOLD);
        label.setFont(boldFont);
        label.setForeground(Color.black);
        result.add(label, "North");
        result.add(Box.createHorizontalStrut(15), "West");
        result.add(content, "Center");

        // The label is kept so enableAppropriateLabels can grey it out later, so the labels array
        // must be allocated before this is called.
        labels[index] = label;
        return result;
        }


    /**************************************************************************
    *
    * Visually enable/disable the labels as either the absolute panel or the
    * relative panel is appropriate.
    *
    **************************************************************************
    */

    private void enableAppropriateLabels()
        {
        // Only the left widget's scale is read, because both widgets share one set of scale
        // buttons and so always hold the same scale.
        boolean relative = (leftWidget.scale == 0);
        labels[0].setEnabled(!relative);  // absolute left
        labels[1].setEnabled(!relative);  // absolute right
        labels[2].setEnabled(relative);  // relative left
        labels[3].setEnabled(relative);  // relative right
        }


    /**************************************************************************
    *
    * Constructor.
    *
    * @param   ColumnFilter   The filter the user is editing.
    *
    **************************************************************************
    */

    public DateBetweenEditor(ColumnFilter pFilter, ValueEditorDialog pDialog)
        {
        filter = pFilter;
        dialog = pDialog;
        // The filter's values form a linked list: the first node is the lower bound, and its
        // fvNext is the upper bound. A missing node gives a widget that starts at the current
        // time.
        ColumnFilterValue first = filter.clfValueList;
        ColumnFilterValue second = (first != null) ? first.fvNext : null;

        // The array must exist before makeLabeledPanel runs, because that method stores into it.
        labels = new JLabel[4];

        leftWidget = DateEditor.makeTimestampWidget(filter, first, this);
        rightWidget = DateEditor.makeTimestampWidget(filter, second, this);

        Component topLeft = leftWidget.makeAbsolutePanel();
        topLeft = makeLabeledPanel(topLeft, 0, "STG3271L");

        Component topRight = rightWidget.makeAbsolutePanel();
        topRight = makeLabeledPanel(topRight, 1, "STG3272L");

        Component bottomLeft = leftWidget.makeRelativePanel();
        bottomLeft = makeLabeledPanel(bottomLeft, 2, "STG3271L");

        Component bottomRight = rightWidget.makeRelativePanel();
        bottomRight = makeLabeledPanel(bottomRight, 3, "STG3272L");

        // This runs after all four labels are made; it reads labels[0] through labels[3].
        enableAppropriateLabels();

        leftWidget.enableAppropriateControls();
        rightWidget.enableAppropriateControls();

        // The two button arrays must appear to behave as one, so route the
        // left widget's buttons to this editor and have both widgets share them.

        for (int i = 0; i < rightWidget.buttons.length; i++)
            {
            // The loop runs to the right widget's button count but indexes the left widget's
            // buttons, so both widgets must have buttons arrays of the same length.
            leftWidget.buttons[i].removeChangeListener(leftWidget);
            leftWidget.buttons[i].addChangeListener(this);
            }

        // After this, the right widget's own buttons are dropped and never placed in the panel.
        // Its scale changes only through stateChanged below.
        rightWidget.buttons = leftWidget.buttons;

        panel = new JPanel(new GridBagLayout());
        String title = MessageLog.getMessageNoID("STG3063L");
        panel.setBorder(GuiUtil.getBorder(title));
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        int bigIndent = 25;
        int lilIndent = 5;
        c.insets.left = lilIndent;

        // Row 1 holds scale button 1, with the two absolute panels indented under it. Row 2 holds
        // button 0, with the two relative panels under it.
        panel.add(leftWidget.buttons[1], c);
        c.gridwidth = GridBagConstraints.REMAINDER;
        // This strut takes the rest of the row, so the button sits alone on its line.
        panel.add(Box.createHorizontalStrut(1), c);
        c.gridwidth = 1;

        c.insets.left = bigIndent;  // indent under scale #2
        c.insets.bottom = 17;
        c.fill = GridBagConstraints.BOTH;
        panel.add(topLeft, c);
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets.left = lilIndent;
        panel.add(topRight, c);
        c.gridwidth = 1;

        c.insets.bottom = 0;
        panel.add(leftWidget.buttons[0], c);
        c.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(Box.createHorizontalStrut(1), c);
        // This makes the last row fill the remaining height, so the relative panels sit at the
        // bottom.
        c.gridheight = GridBagConstraints.REMAINDER;
        c.gridwidth = 1;

        c.insets.left = bigIndent;  // indent under scale #1
        c.insets.bottom = 15;
        panel.add(bottomLeft, c);
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets.left = lilIndent;
        panel.add(bottomRight, c);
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
    * Get the data that the user wants in the filter.  If the two values are
    * out of order and the user confirms, they are swapped here.
    *
    **************************************************************************
    */

    public void getData() throws GeneralException
        {
        ColumnFilterValue left = DateEditor.makeValue(leftWidget, filter);
        ColumnFilterValue right = DateEditor.makeValue(rightWidget, filter);
        // Both values are cast to Comparable, which assumes makeValue gave both the same type
        // (both Date or both MutableLong). Since the scale is shared, they always match.
        Comparable leftValue = (Comparable)(left.fvValue);
        Comparable rightValue = (Comparable)(right.fvValue);

        // If the user cancels the swap dialog, userConfirmsValueSwap throws GeneralException, and
        // the filter is left as it was.
        if (leftValue.compareTo(rightValue) > 0
            && DurationBetweenEditor.userConfirmsValueSwap(this))
            {
            filter.clfValueList = right;
            right.fvNext = left;
            }
        else
            {
            filter.clfValueList = left;
            left.fvNext = right;
            }
        }


    /**************************************************************************
    *
    * Set the focus to start with the first of the two date timestamp widgets.
    *
    **************************************************************************
    */

    public void setFocus()
        {
        leftWidget.setFocus();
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
        // A delta of zero means the completeness did not change, so the OK state is left as it is.
        if (delta != 0)
            {
            // Enable ok only if neither widget is left empty.

            dialog.setOKEnabled(!leftWidget.isIncomplete()
                && !rightWidget.isIncomplete());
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
    /**
     * One shared button change drives both widgets, so they switch scale together. The labels are
     * then refreshed to match.
     */
    public void stateChanged(ChangeEvent event)
        {
        leftWidget.stateChanged(event);
        rightWidget.stateChanged(event);
        enableAppropriateLabels();
        }

    }
