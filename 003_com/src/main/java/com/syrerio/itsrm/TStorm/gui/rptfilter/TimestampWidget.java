package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.SizeLimitedDocument;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Contains sub-widgets for specifying a timestamp, either absolutely or
 *  relative to now.
 */
 
public class TimestampWidget implements DocumentListener, ItemListener,
        ActionListener, ChangeListener {
    /**
     * Indicates that the value of this object is relative to now.
     */
    public final static short RELATIVE = 0;
    
    
    /**
     * Indicates that the value of this object is actual seconds past
     *  Jan. 1 1970 GMT.
     */
    public final static short ABSOLUTE = 1;
    
    
    private final static short N_SCALE = 2;
    
    
    /**
     * A constant that may be used as a GridBagConstraints.insets.left value
     *  to provide the proper amount of indentation of a widget subordinate
     *  to a radio button.
     */
    public final static int BIG_INDENT = 25;
    
    
    /**
     * Light indentation, e.g., for the name of a widget
     */
    public final static int LIL_INDENT = 5;
    
    
    private static final int REL_YEARS_FIELD = 0;
    private static final int REL_WEEKS_FIELD = 1;
    private static final int REL_DAYS_FIELD = 2;
    private static final int REL_HOURS_FIELD = 3;
    private static final int REL_MINS_FIELD = 4;
    private static final int N_REL_FIELDS = 5;
    
    
    /**
     * Maximum characters per relative field, in the order years, weeks, days, hours, minutes;
     * years is capped at 2 digits and weeks and days at 3.
     */
    private static final int[] relLengths = { 2, 3, 3, 2, 2 };
    
    
    /**
     * Label slots follow the field slots in relComponents, so labels occupy indexes 5 through 9
     * after the five text fields.
     */
    private static final int REL_YEARS_LABEL = N_REL_FIELDS;
    private static final int REL_WEEKS_LABEL = REL_YEARS_LABEL + 1;
    private static final int REL_DAYS_LABEL = REL_YEARS_LABEL + 2;
    private static final int REL_HOURS_LABEL = REL_YEARS_LABEL + 3;
    private static final int REL_MINS_LABEL = REL_YEARS_LABEL + 4;
    private static final int N_REL_LABELS = N_REL_FIELDS;
    
    
    /**
     * Message IDs for the relative labels, in the same order as the relative fields.
     */
    private static final String relIDs[] = {
            "STG3066L", "STG3070L", "STG3058T", "STG3071L", "STG3072L" };
    
    
    private static final int ABS_YEAR_FIELD = 0;
    private static final int ABS_HOUR_FIELD = 1;
    private static final int ABS_MIN_FIELD = 2;
    private static final int N_ABS_FIELDS = 3;
    
    
    /**
     * Field widths for year, hour and minute; the last two are the ones padded to two digits by
     * fillFieldArray.
     */
    private static final int[] absLengths = { 4, 2, 2 };
    
    
    /**
     * The month and day combos follow the three text fields in absComponents, at indexes 3 and 4.
     */
    private static final int ABS_MONTH_COMBO = N_ABS_FIELDS;
    private static final int ABS_DAY_COMBO = N_ABS_FIELDS + 1;
    private static final int N_ABS_COMBOS = 2;
    
    
    /**
     * Indexes into absFieldValues; the first three match the text field order, so
     * absFieldValues[i] belongs to absFields[i] for i below 3.
     */
    private static final int YEAR_OFFSET = 0;
    private static final int HOUR_OFFSET = 1;
    private static final int MIN_OFFSET = 2;
    private static final int MONTH_OFFSET = 3;
    private static final int DAY_OFFSET = 4;
    
    
    private static final String[] monthNameIDs = {
        "GUI2001T", "GUI2002T", "GUI2003T", "GUI2004T", "GUI2005T",
        "GUI2006T", "GUI2007T", "GUI2008T", "GUI2009T", "GUI2010T",
        "GUI2011T", "GUI2012T"
    };
    
    
    /**
     * The value of this timestamp in seconds, interpreted according to
     *  scale.
     */
    public long number;
    
    
    /**
     * One of RELATIVE or ABSOLUTE.  If RELATIVE, then the value is a number
     *  of seconds older than now.  If ABSOLUTE, the value is seconds past
     *  Jan. 1 1970 GMT.  The remaining fields of this object are primarily
     *  user interface aids.
     */
    public short scale;
    
    
    /**
     * Radio buttons representing the more global state that this object is
     *  in: relative to now or absolute.
     */
    public transient JRadioButton[] buttons;
    
    
    private transient JTextField[] relFields;
    private transient Document[] relDocuments;
    
    
    /**
     * Holds the "name" of the widget and the various lists to select
     *  available choices in more detail if the Relative radio button is
     *  selected.
     */
    private transient Component[] relComponents;
    
    
    private transient int[] relFieldValues;
    private transient JTextField[] absFields;
    private transient Document[] absDocuments;
    private transient int[] absFieldValues;
    
    
    /**
     * Holds the "name" of the widget and the various lists to select
     *  available choices in more detail if the Absolute radio button is
     *  selected.
     */
    private transient Component[] absComponents;
    
    
    private transient JComboBox monthList;
    private transient JComboBox dayList;
    private transient WidgetListener listener;
    
    
    /**
     * Determines if my value is greater than another value.
     */    
    public boolean isGreaterThan(long otherNumber, short otherScale) {
        // Values on different scales are not comparable, so the result is false rather than a
        // comparison.
        if (scale != otherScale)
            return false;
        return number > otherNumber;
    }
    
    
    /**
     * Determines if the timestamp represented by this object is not fully
     *  specified.  Perhaps the scale is absolute, and the year is in the
     *  form YY rather than YYYY, so that it can be known fully specified
     *  only when the remaining fields are specified.
     */
    public boolean isIncomplete() {
        // A negative entry marks a field the user has emptied (removeUpdate stores -1); relative
        // values are never incomplete.
        if (scale == RELATIVE || absFieldValues == null)
            return false;
        return absFieldValues[YEAR_OFFSET] < 0
                || absFieldValues[HOUR_OFFSET] < 0
                || absFieldValues[MIN_OFFSET] < 0;
    }
    
    
    /**
     * Makes the subordinate widgets corresponding to the selected scale
     *  radio button to be enabled, and the others not to be enabled.
     */
    public void enableAppropriateControls() {
        Component[] enabled;
        Component[] disabled;
        
        if (scale == RELATIVE) {
            enabled = relComponents;
            disabled = absComponents;
        } else {
            enabled = absComponents;
            disabled = relComponents;
        }
        
        // Disable first since some controls may not be initialized yet.
        
        if (disabled != null)
            for (int i = 0; i < disabled.length; i++)
                disabled[i].setEnabled(false);
        // enabled can be null if the matching panel has not been built yet, in which case this
        // loop throws.
        for (int i = 0; i < enabled.length; i++)
            enabled[i].setEnabled(true);
    }
    
    
    /**
     * @param array an array of JTextField references, which should
     *      point to newly allocated objects.
     * @param lengths an array of maximum lengths intended for the fields.
     * @param documents an array of Document objects which will be
     *      initialized by this function corresponding to the fields in the
     *      array.
     * @param initialValues the initial values that will be displayed
     *      by the fields before the user intervenes in a time stamp scale.
     * @param isAbsolute if this function is supposed to initialize absolute
     *      fields as required to supply leading zeros.
     */
    private void fillFieldArray(JTextField[] array, int[] lengths,
            Document[] documents, int[] initialValues, boolean isAbsolute) {
        for (int i = 0; i < array.length; i++) {
            documents[i] = new SizeLimitedDocument(lengths[i], true);
            int value = initialValues[i];
            String text = Integer.toString(value);
            // Only the last two fields (hour and minute for the absolute panel) get the leading
            // zero; 7 becomes "07", the year never does.
            if (isAbsolute && i >= array.length - 2
                    && value < 10)
                // Add a leading zero if this is an absolute time entry,
                //  and the field is one of the smaller fields we want
                //  leading zeros on, and our value itself is single digit.
                text = '0' + text;
            array[i] = new JTextField(documents[i], text, lengths[i]);
            array[i].addActionListener(this);
            documents[i].addDocumentListener(this);
            
            GuiUtil.setAccessible(array[i], text, text);
        }
    }
    
    
    private void fillLabelArray(Component[] array, int offset, String[] IDs) {
        for (int i = 0; i < IDs.length; i++)
            array[offset + i] = new JLabel(MessageLog.getMessageNoID(IDs[i]));
    }
    
    
    /**
     * Fixed 365-day year, ignoring leap days, so converting to fields and back stays exact.
     */
    private static int CANONICAL_YEAR = 365 * 24 * 3600;
    private static int ONE_WEEK = 7 * 24 * 3600;
    
    
    /**
     * Sets the various relative field values from the number field, in
     *  accordance with the scale.
     */
    private void decomposeRelative() {
        // Split the magnitude into years, weeks, days, hours and minutes;
        //  leftover seconds are dropped.
        
        int remaining;
        
        // An absolute scale shows all relative fields as zero.
        if (scale == ABSOLUTE)
            remaining = 0;
        else {
            // Narrowed to int, so magnitudes above about 68 years wrap; the sign is dropped and
            // only the size is shown.
            remaining = (int) number;
            if (remaining < 0)
                remaining = -remaining;
        }
        
        // Example: 90061 seconds gives 0 years, 0 weeks, 1 day, 1 hour, 1 minute; the trailing 1
        // second is lost.
        relFieldValues[REL_YEARS_FIELD] = remaining / CANONICAL_YEAR;
        remaining %= CANONICAL_YEAR;
        relFieldValues[REL_WEEKS_FIELD] = remaining / ONE_WEEK;
        remaining %= ONE_WEEK;
        relFieldValues[REL_DAYS_FIELD] = remaining / 86400;
        remaining %= 86400;
        relFieldValues[REL_HOURS_FIELD] = remaining / 3600;
        remaining %= 3600;
        relFieldValues[REL_MINS_FIELD] = remaining / 60;
    }
    
    
    private void reconstructRelative() {
        // Inverse of decomposeRelative; sums in int before widening, so a large year count can
        // overflow before the value reaches number.
        number = relFieldValues[REL_MINS_FIELD] * 60;
        number += relFieldValues[REL_HOURS_FIELD] * 3600;
        number += relFieldValues[REL_DAYS_FIELD] * 86400;
        number += relFieldValues[REL_WEEKS_FIELD] * ONE_WEEK;
        number += relFieldValues[REL_YEARS_FIELD] * CANONICAL_YEAR;
    }
    
    
    /**
     * Changes the fields of this object to display the components of a
     *  timestamp absolutely.
     */
    private void decomposeAbsolute() {
        Date date;
        
        // Update the fields if the scale is either absolute or now.
        //  The difference between absolute and now is that now is
        //  represented by the RELATIVE scale, but it points to the
        //  same date as the ABSOLUTE.
        
        if (scale == RELATIVE)
            date = new Date();
        else
            date = new Date(number * 1000L);
        
        // Uses the default time zone, so the displayed fields are local time while number stays
        // seconds since the epoch.
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        absFieldValues[YEAR_OFFSET] = cal.get(Calendar.YEAR);
        absFieldValues[HOUR_OFFSET] = cal.get(Calendar.HOUR_OF_DAY);
        absFieldValues[MIN_OFFSET] = cal.get(Calendar.MINUTE);
        absFieldValues[MONTH_OFFSET] = cal.get(Calendar.MONTH);
        absFieldValues[DAY_OFFSET] = cal.get(Calendar.DATE);
    }


    /**
     * Seconds are set to zero, while milliseconds keep whatever the new calendar held from the
     * current time; dividing by 1000 drops them.
     */
    private void reconstructAbsolute() {
        Calendar cal = new GregorianCalendar();
        cal.set(absFieldValues[YEAR_OFFSET], absFieldValues[MONTH_OFFSET],
                absFieldValues[DAY_OFFSET], absFieldValues[HOUR_OFFSET],
                absFieldValues[MIN_OFFSET], 0);
        Date date = cal.getTime();
        number = date.getTime() / 1000L;
    }
    
    
    /**
     * Sets the widget's internal value from the components of whatever
     *  absolute value is most visible currently.
     */
    private void reconstruct() {
        if (scale == RELATIVE)
            reconstructRelative();
        else
            reconstructAbsolute();
    }
    
    
    private static final int[] monthDays = {
        31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31
    };
    
    
    /**
     * It would be nice if GregorianCalendar would give us this as a
     *  static method.
     */
    private boolean yearIsLeap(int year) {
        // Every fourth year counts as leap; century exceptions are not applied.
        return (year & 3) == 0;
    }
    
    
    /**
     * It would be nice if GregorianCalendar would give us this as a method.
     */
    private int daysInMonth(int year, int month) {
        // month is zero-based as in Calendar, so month 1 is February.
        int result = monthDays[month];
        if (month == 1 && yearIsLeap(year))
            result++;
        return result;
    }
    
    
    /**
     * Typical construction.  The value of the widget is specified.  The
     *  scale is specified as one of RELATIVE or ABSOLUTE.  Relative means the
     *  value is a number of seconds older than now.  Absolute means the
     *  value is time_t format, i.e., seconds past Jan. 1 1970 GMT.
     */    
    public TimestampWidget(long pNumber, short pScale,
            WidgetListener pListener, String relativeMsgID) {
        number = pNumber;
        scale = pScale;
        listener = pListener;
        
        buttons = new JRadioButton[2];
        
        String s = MessageLog.getMessageNoID(relativeMsgID);
        buttons[0] = new JRadioButton(s);
        GuiUtil.setAccessible(buttons[0], s, s);
        s = MessageLog.getMessageNoID("STG3065L");
        buttons[1] = new JRadioButton(s);
        GuiUtil.setAccessible(buttons[1], s, s);
        
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(buttons[0]);
        buttonGroup.add(buttons[1]);
        // scale indexes the array directly, so it must be RELATIVE (0) or ABSOLUTE (1).
        buttons[scale].setSelected(true);
    } 
    
    
    /**
     * The same as the other constructor, except that the test for the
     *  relative radio button is given the "relative now" message ID:
     *  STG3270L.
     */      
    public TimestampWidget(long pNumber, short pScale,
            WidgetListener pListener) {
        this(pNumber, pScale, pListener, "STG3270L");
    }
    
    
    /**
     * @return a panel containing the components that make up the timestamp
     *      relative, except the buttons[RELATIVE] button.  This function should
     *      only be called once for any particular widget.
     */
    public Component makeRelativePanel() {
        relFields = new JTextField[N_REL_FIELDS];
        relDocuments = new Document[N_REL_FIELDS];
        relFieldValues = new int[N_REL_FIELDS];
        decomposeRelative();
        fillFieldArray(relFields, relLengths, relDocuments, relFieldValues,
                false);
        // Fields fill slots 0 to 4 and labels slots 5 to 9.
        relComponents = new JComponent[N_REL_FIELDS + N_REL_LABELS];
        int i;
        for (i = 0; i < N_REL_FIELDS; i++)
            relComponents[i] = relFields[i];
        fillLabelArray(relComponents, N_REL_FIELDS, relIDs);
        
        buttons[0].addChangeListener(this);
        
        Container result = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets.left = 3;
        c.insets.right = 3;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.NONE;
        // The labels form the first row; the last label ends the row with REMAINDER.
        for (i = N_REL_FIELDS; i < relComponents.length - 1; i++)
            result.add(relComponents[i], c);
        c.gridwidth = GridBagConstraints.REMAINDER;
        result.add(relComponents[i], c);
        
        c.gridwidth = 1;            // move to next line
        for (i = 0; i < N_REL_FIELDS - 1; i++)
            result.add(relFields[i], c);
        // Only the last field gets horizontal weight, so spare width goes to its right.
        c.weightx = 1.0;
        result.add(relFields[i], c);
        c.gridheight = GridBagConstraints.REMAINDER;
        
        c.weightx = 0.0;            // don't apply extra space to the right of
                                    //  the fields
        c.weighty = 1.0;
        result.add(Box.createVerticalStrut(30), c);
        return result;
    }
    
    
    /**
     * @return a panel with the absolute fields arranged properly.  It
     *  supplies the appropriate Day of Month list depending on the year
     *  and the month.
     *  <p>
     *  This function should be only called once for any particular
     *  widget.
     */
    public Component makeAbsolutePanel() {
        absFields = new JTextField[N_ABS_FIELDS];
        absDocuments = new Document[N_ABS_FIELDS];
        absFieldValues = new int[N_ABS_FIELDS + N_ABS_COMBOS];
        // Must run before fillFieldArray, which reads absFieldValues for the initial text.
        decomposeAbsolute();
        fillFieldArray(absFields, absLengths, absDocuments, absFieldValues,
                true);
        absComponents = new JComponent[N_ABS_FIELDS + N_ABS_COMBOS];
        int i;
        for (i = 0; i < N_ABS_FIELDS; i++)
            absComponents[i] = absFields[i];
        
        Object[] monthNames = new Object[monthNameIDs.length];
        for (i = 0; i < monthNameIDs.length; i++)
            monthNames[i] = MessageLog.getMessageNoID(monthNameIDs[i]);
        monthList = new TComboBox(monthNames);
        monthList.setSelectedIndex(absFieldValues[MONTH_OFFSET]);
        absComponents[ABS_MONTH_COMBO] = monthList;
        
        // Now fill the day of month list, arranged depending on the month and
        //  year.  There is no need to add a listener to the year.
        
        dayList = new TComboBox();
        int dayCount = daysInMonth(absFieldValues[YEAR_OFFSET],
                absFieldValues[MONTH_OFFSET]);
        for (i = 1; i <= dayCount; i++)
            dayList.addItem(Integer.toString(i));
        // Day values are 1-based while combo indexes are 0-based.
        dayList.setSelectedIndex(absFieldValues[DAY_OFFSET] - 1);
        absComponents[ABS_DAY_COMBO] = dayList;
        
        dayList.addItemListener(this);
        monthList.addItemListener(this);
        GuiUtil.setAccessible(monthList,
                GuiUtil.getString("NAME_MONTHSLIST"),
                GuiUtil.getString("DESCRIPTION_MONTHSLIST"));
        GuiUtil.setAccessible(dayList,
                GuiUtil.getString("NAME_DAYSLIST"),
                GuiUtil.getString("DESCRIPTION_DAYSLIST"));
        
        buttons[1].addChangeListener(this);
        
        Container result = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets.left = 3;
        c.insets.right = 3;
        c.gridheight = GridBagConstraints.REMAINDER;
        c.weighty = 1.0;
        
        // Field order follows the locale: year first, or month-day-year for en_US, otherwise
        // day-month-year.
        if (!GuiUtil.wrapAtWords()) {
            result.add(absFields[YEAR_OFFSET], c);
            result.add(monthList, c);
            result.add(dayList, c);
        } else if (Locale.getDefault().toString().equals("en_US")) {
            result.add(monthList, c);
            result.add(dayList, c);
            result.add(absFields[YEAR_OFFSET], c);
        } else {
            result.add(dayList, c);
            result.add(monthList, c);
            result.add(absFields[YEAR_OFFSET], c);
        }
        
        c.insets.right = 2;
        result.add(absFields[HOUR_OFFSET], c);
        c.insets.left = 0;
        c.insets.right = 0;
        JLabel colon = new JLabel(":");
        Font font = colon.getFont();
        colon.setFont(font.deriveFont(Font.BOLD));
        colon.setForeground(Color.black);
        result.add(colon, c);
        c.insets.left = 2;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1.0;
        c.anchor = GridBagConstraints.WEST;
        c.insets.right = 15;
        result.add(absFields[MIN_OFFSET], c);
        return result;
    }
    
    
    /**
     * @param relativeAbove if the Relative radio button should have its
     *  panel above the Absolute radio button and panel.  The relative panel
     *  is more common, so such an arrangement is commonly advisable.
     *  <p>
     *  Perhaps the relative panel and/or the absolute panel should be
     *  enclosed in its own border.
     *  <p>
     *  Calling this function also enables the appropriate buttons based on
     *  the value of scale.  It is an error to call this method more than
     *  once for any particular object.
     */
    public Component makeSwitchable(boolean relativeAbove) {
        // Both panels must exist before enableAppropriateControls, which touches both component
        // arrays.
        Component relativePanel = makeRelativePanel();
        Component absolutePanel = makeAbsolutePanel();
        enableAppropriateControls();
        
        short scaleAbove;
        short scaleBelow;
        Component componentAbove;
        Component componentBelow;
        
        if (relativeAbove) {
            scaleAbove = RELATIVE;
            scaleBelow = ABSOLUTE;
            componentAbove = relativePanel;
            componentBelow = absolutePanel;
        } else {
            scaleAbove = ABSOLUTE;
            scaleBelow = RELATIVE;
            componentAbove = absolutePanel;
            componentBelow = relativePanel;
        }
        
        JComponent result = new JPanel(new GridBagLayout());
        String s = MessageLog.getMessageNoID("STG3063L");
        result.setBorder(GuiUtil.getBorder(s));
        GridBagConstraints c = new GridBagConstraints();
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets.left = LIL_INDENT;
        result.add(buttons[scaleAbove], c);
        c.weighty = 0.0;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets.left = BIG_INDENT;
        c.insets.right = 0;
        c.insets.bottom = 5;
        result.add(componentAbove, c);
        c.insets.left = LIL_INDENT;
        c.insets.bottom = 0;
        result.add(buttons[scaleBelow], c);
        c.insets.left = BIG_INDENT;
        c.insets.right = 0;
        c.insets.bottom = 15;
        result.add(componentBelow, c);
        return result;
    }
    
    
    /**
     * Requests Java focus corresponding to the scale.  It is only necessary
     *  to call this method for the upper-level Java method corresponding
     *  to the component most near the top of the screen.
     *  <p>
     *  A common reason to call is is that the client wants focus when
     *  the Enter key is pressed.
     */
    public void setFocus() {
        JComponent component;
        if (scale == RELATIVE)
            component = relFields[REL_DAYS_FIELD];
        else
            component = absFields[ABS_YEAR_FIELD];
        
        component.requestFocus();
    }
    
    
    /**
     * Determines which document an event belongs to.  Returns the index of
     *  a relative document, the complement of the index of an absolute
     *  document, or Integer.MAX_VALUE if the document does not match the
     *  current scale or is unknown.
     */
    private int whichDocument(DocumentEvent event) {
        Document doc = event.getDocument();
        
        int i = 0;
        
        // A document found among the relative ones is accepted only while the scale is relative.
        while (i < relDocuments.length && relDocuments[i] != doc)
            i++;
        if (i < relDocuments.length)
            if (scale == RELATIVE)
                return i;
            else
                return Integer.MAX_VALUE;   // Shouldn't really happen
        
        i = 0;
        while (i < absDocuments.length && absDocuments[i] != doc)
            i++;
        
        if (i >= absDocuments.length || scale != ABSOLUTE)
            return Integer.MAX_VALUE;
        else
            return ~i;
            
    }


    /**
     * Sets the number of days in the combo box of days of the month
     *  according to the current month and year.
     */
    private void possiblyAdjustDays() {
        int days = daysInMonth(absFieldValues[YEAR_OFFSET],
                absFieldValues[MONTH_OFFSET]);
        int current = dayList.getItemCount();
        if (days != current) {
            // Adds or removes trailing day entries one at a time until the count matches, e.g. 31
            // down to 28 when switching to a non-leap February.
            if (days > current)
                do {
                    current++;
                    dayList.addItem(Integer.toString(current));
                } while (current < days);
            else
                do {
                    current--;
                    dayList.removeItemAt(current);
                } while (current > days);
        }
    }


    /**
     * Invoked when the value of a document corresponding to either the
     *  relative field value or the absolute fields value changes and the
     *  value becomes greater.
     */
    public void insertUpdate(DocumentEvent event) {
        int i = whichDocument(event);
        if (i == Integer.MAX_VALUE)
            return;
        
        boolean relative = i >= 0;
        boolean notifyValueChanged;
        String s = null;
        int delta = 0;
        
        // Note that it is difficult to not propagate changes because of
        //  the long sequence of updates that can occur when changing the
        //  entire content of a field.
        
        if (relative) {
            Document doc = relDocuments[i];
            int length = doc.getLength();
            try {
                s = doc.getText(0, length);
            } catch (BadLocationException e) {}
            // Text that is not a number throws NumberFormatException here; the document type is
            // expected to keep it numeric.
            relFieldValues[i] = Integer.parseInt(s);
            reconstructRelative();
            notifyValueChanged = true;
        } else {
            i = ~i;
            // A field going from empty to filled reports delta 1 to the listener.
            if (absFieldValues[i] < 0)
                delta = 1;
            Document doc = absDocuments[i];
            int length = doc.getLength();
            try {
                s = doc.getText(0, length);
            } catch (BadLocationException e) {}
            absFieldValues[i] = Integer.parseInt(s);
            
            // Index 0 is the year, which can change February's length.
            if (i == 0)
                possiblyAdjustDays();
            
            notifyValueChanged = !isIncomplete();
            if (notifyValueChanged)
                reconstructAbsolute();
        }
        
        if (notifyValueChanged && listener != null)
            listener.valueChanged(delta);
    }


    /**
     * Invoked when the value of a document corresponding to either the
     *  relative field value or the absolute fields value changes and the
     *  value becomes lesser.
     */
    public void removeUpdate(DocumentEvent event) {
        int i = whichDocument(event);
        if (i == Integer.MAX_VALUE)
            return;
        
        boolean relative = i >= 0;
        boolean notifyValueChanged;
        String s = null;
        int delta = 0;
        
        if (relative) {
            Document doc = relDocuments[i];
            int length = doc.getLength();
            
            if (length == 0)
                relFieldValues[i] = 0;
            else {
                try {
                    s = doc.getText(0, length);
                } catch (BadLocationException e) {}
                relFieldValues[i] = Integer.parseInt(s);
            }
            reconstructRelative();
            notifyValueChanged = true;
        } else {
            // Completeness is tested before the field is updated, so clearing a field still
            // notifies once with delta -1.
            notifyValueChanged = !isIncomplete();   // May become less than 0
            
            i = ~i;
            Document doc = absDocuments[i];
            int length = doc.getLength();
            if (length == 0) {
                // -1 marks the field as empty, making isIncomplete true until it is refilled.
                absFieldValues[i] = -1;
                delta = -1;
            } else {
                try {
                    s = doc.getText(0, length);
                } catch (BadLocationException e) {}
                absFieldValues[i] = Integer.parseInt(s);
            }
            
            if (i == 0)
                possiblyAdjustDays();
            
            // The absolute number is not rebuilt while a field is empty.
            if (notifyValueChanged && delta == 0)
                reconstructAbsolute();
        }
        if (notifyValueChanged && listener != null)
            listener.valueChanged(delta);
    }


    /**
     * Called when the value of a document corresponding to either the
     *  relative field value or the absolute fields value changes.
     */
    public void changedUpdate(DocumentEvent event) {}
    
    
    /**
     * Invoked when the state of either the Relative radio button or the
     *  Absolute radio button changes.
     */
    public void stateChanged(ChangeEvent event) {
        Object source = event.getSource();
        
        int i;
        JRadioButton button = null;
        // Finds which scale button raised the event; its index is the new scale.
        for (i = 0; i < N_SCALE && (button = buttons[i]) != source; i++)
            ;
        // Deselection events from the button group are ignored so only the newly selected button
        // acts.
        if (i >= N_SCALE || !button.isSelected())
            return;             // Ignore those generated changes
        
        scale = (short) i;
        enableAppropriateControls();
        
        // The listener receives -1 when the new absolute value is incomplete and 1 otherwise.
        if (isIncomplete())
            i = -1;
        else {
            reconstruct();      // Store the new current field selections.
            i = 1;
        }
        
        if (listener != null)
            listener.valueChanged(i);
    }
    
    
    /**
     * Changes the in-memory field value and the in-memory number.  If a
     *  month item state has changed, then the day of the month list box
     *  is adjusted appropriately.  The listener's valueChanged method is
     *  called.
     */
    public void itemStateChanged(ItemEvent event) {
        Object source = event.getSource();
        
        if (source == dayList)
            absFieldValues[DAY_OFFSET] = dayList.getSelectedIndex() + 1;
        else if (source == monthList) {
            absFieldValues[MONTH_OFFSET] = monthList.getSelectedIndex();
            possiblyAdjustDays();
        } else
            return;
        
        // The number is rebuilt even when incomplete, but the listener is told only for a complete
        // value.
        reconstructAbsolute();
        if (!isIncomplete() && listener != null)
            listener.valueChanged(0);
    }


    /**
     * Called when the Enter key is pressed.  If the panel is not complete,
     *  this method beeps; otherwise, the listener's notifyEnterStruck()
     *  method is called.
     */
    public void actionPerformed(ActionEvent event) {
        if (isIncomplete())
            Toolkit.getDefaultToolkit().beep();
        else if (listener != null)
            listener.notifyEnterStruck();
    }

}
