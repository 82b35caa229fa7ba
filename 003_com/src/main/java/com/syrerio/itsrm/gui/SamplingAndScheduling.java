package com.syrerio.itsrm.gui;

import com.ibm.tpc.gui.jobmanagement.JobManagementDDI;
import com.ibm.tpc.gui.jobmanagement.JobManagementLaunchContext;
import com.ibm.tpc.perf.api.collector.IPerfCollectionRules;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.pm.common.PerfMonitor;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

/**
 * <p>Title: SamplingAndScheduling panel </p>
 * <p>Description: Displays panel where sampling rates are scheduled. </p>
 *
 */
public class SamplingAndScheduling implements ActionListener {
    protected GridBagConstraints gbcIndent = new GridBagConstraints(); // "default" gbc
    protected GridBagConstraints gbcIndentLast = new GridBagConstraints(); // "default" gbc
    protected GridBagConstraints gbcPlop = new GridBagConstraints(); // "default" gbc, no wrap
    protected GridBagConstraints gbcLast = new GridBagConstraints(); // "default" gbc, no wrap
    protected GridBagConstraints gbcThree = new GridBagConstraints(); // wrap, to span 3 columns
    protected GridBagConstraints gbcFour = new GridBagConstraints(); // indented, no wrap

    protected Insets inset0 = new Insets(0, 0, 0, 0);
    protected Insets insetA = new Insets(0, 18, 0, 0);
    protected Insets insetB = new Insets(0, 55, 0, 0);
    protected Insets insetC = new Insets(0, 36, 0, 0);
    protected Insets insetD = new Insets(3, 36, 0, 0);

    protected Insets insetE = new Insets(0, 18, 5, 0);
    protected Insets insetF = new Insets(20, 0, 0, 0);
    protected Insets insetH = new Insets(0, 0, 20, 0);

    protected Insets savedInsets;

    private JPanel panel;
    protected JPanel samplingPanel;
    private JPanel schedulingPanel;

    protected JLabel filler = new JLabel(" ");

    // Sampling and Scheduling section
    // -------------------------------
    private static final short FOR_INTERVAL = 0;
    private static final short FOR_FREQUENCY = 1;
    private static final short FOR_DURATION = 2;

    // sampling panel
    private JComboBox intervalComboBox;
    private JButton advancedButton;
    private static final String DEFAULT_INTERVAL_VALUE = "5";
    private JDialog advancedDialog;
    private JComboBox frequencyComboBox;
    private Object[] frequencyArray = null;
    private JButton advancedOKButton;
    private JButton advancedCancelButton;

    private static Dimension screenSize =
        Toolkit.getDefaultToolkit().getScreenSize(); // do this just once
    private static int MAX_X = Math.min(420, screenSize.width);
    private static int MAX_Y = Math.min(180, screenSize.height);

    private String frequency = null;
    private int minFrequency = 5;
    private JRadioButton contGatheringRadio;
    private JRadioButton contIndefinitelyRadio;

    private TTextField durationValueText;
    private JComboBox durationTermComboBox;
    private String durationTermDefault = GuiUtil.getString("PERF_HOURS");

    private int minDurationValue = 1;
    private int durationValue = 0;
    private boolean invalidDuration = false;

    /**
     * Stored in iDuration for "continue indefinitely". A positive value is a number of hours.
     */
    private static final int INDEFINITELY_DURATION_VALUE = -1;

    private static final String[] durationTerms = {
        GuiUtil.getString("PERF_HOURS"),
        GuiUtil.getString("PERF_DAYS"),
        GuiUtil.getString("PERF_WEEKS")};

    // hours per hour, day and week
    private static final int[] durationConvertValue =
        {1, 24, 168};

    private static final int INDEX_DURATION_TERM_HOURS = 0;
    private static final int INDEX_DURATION_TERM_DAYS = 1;
    private static final int INDEX_DURATION_TERM_WEEKS = 2;

    private static final int HOUR_PER_DAY = 24;
    private static final int HOUR_PER_WEEK = 168;
    private static final int SECOND_PER_MINUTE = 60;

    // scheduling panel
    private JRadioButton runNowRadio;
    private JRadioButton runLaterRadio;
    private DateTimeSelector runLaterDateTime;

    private JCheckBox recurringTaskCheckBox;
    private JLabel recurringInterval;
    private JComboBox recurringIntervalComboBox;
    private String recurringIntervalDefault = GuiUtil.getString("PERF_DAILY");

    private static final String[] recureIntervals = {
        GuiUtil.getString("PERF_DAILY"),
        GuiUtil.getString("PERF_WEEKLY"),
        GuiUtil.getString("PERF_MONTHLY")};
    // interval types for daily, weekly and monthly recurrence
    private static final byte[] recureIntervalMap = { 3, 4, 5 };

    /**
     * These indexes refer to the full recureIntervals list. Once the duration unit trims that
     * list, they no longer match positions in the combo.
     */
    private static final int INDEX_RECURRING_TERM_DAYLY = 0;
    private static final int INDEX_RECURRING_TERM_WEEKLY = 1;
    private static final int INDEX_RECURRING_TERM_MONTHLY = 2;

    private JCheckBox repeatOnDaysCheckBox;
    private JCheckBox repeatSunday;
    private JCheckBox repeatMonday;
    private JCheckBox repeatTuesday;
    private JCheckBox repeatWednesday;
    private JCheckBox repeatThursday;
    private JCheckBox repeatFriday;
    private JCheckBox repeatSaturday;

    private boolean repeatOnDaysOnly;

    int currentYear, currentMonth, currentDay, currentHour, currentMinute, currentAmPm;

    public Object[] msgParm = new String[1];

    private short startYear;
    private boolean serverJob;
    private PerfMonitor monitor;
    private CreateOrEditDDI DDI;
    private boolean noRepeats;
    private boolean internalErrorFlag = false; // flag when error exist for
                                                // monitor pages

    /**
     * Constructor
     *
     * @param pDDI -
     *            dialog where this is being used
     */
    public SamplingAndScheduling(CreateOrEditDDI pDDI) {
        this(pDDI, false, false);
    }

    /**
     * Constructor
     *
     * @param pDDI -
     *            dialog where this is being used
     * @param repeatOnDaysOnly -
     *            display only the repeat on days part of scheduling
     */
    public SamplingAndScheduling(
        CreateOrEditDDI pDDI,
        boolean repeatOnDaysOnly,
        boolean noRepeats) {
        DDI = pDDI;
        this.repeatOnDaysOnly = repeatOnDaysOnly;
        this.noRepeats = noRepeats;
        msgParm[0] = GuiUtil.getString("PERF_SAMPLING_AND_SCHEDULING");
    }

    public JPanel build(PerfMonitor monitor) {
        // set defaults
        this.monitor = monitor;
        // The defaults must be in place before setFields copies the monitor values into the
        // widgets.
        setDefaults();

        // constraints for the other panels
        gbcIndent.anchor = GridBagConstraints.WEST;
        gbcIndentLast.anchor = GridBagConstraints.WEST;
        gbcIndentLast.gridwidth = GridBagConstraints.REMAINDER;
        gbcIndentLast.insets = insetA;
        gbcPlop.anchor = GridBagConstraints.WEST;
        gbcLast.anchor = GridBagConstraints.WEST;
        gbcLast.gridwidth = GridBagConstraints.REMAINDER;
        gbcThree.anchor = GridBagConstraints.WEST;
        gbcThree.gridwidth = 3;
        gbcThree.insets = insetA;
        gbcFour.anchor = GridBagConstraints.WEST;
        gbcFour.insets = insetA;

        // build the panel
        makeSamplingPanel(); // northern part of monitor panel
        makeSchedulingPanel(); // center part of monitor panel

        panel = GuiMain.getPanel();
        panel.setLayout(new BorderLayout());
        panel.add(samplingPanel, BorderLayout.NORTH);
        panel.add(schedulingPanel, BorderLayout.CENTER);

        // Listeners are attached before setFields, so the radio and combo changes it makes also
        // run actionPerformed.
        addListeners();
        setFields();

        // Saving stays off until setPerfRules loads valid rule values.
        GuiMain.saveButton.setEnabled(false);
        GuiMain.fileSave.setEnabled(false);
        GuiMain.fileSaveAs.setEnabled(false);

        return panel;
    }

    /**
     * Set defaults to a new Profile. These can be changed by the user prior to saving the job.
     * Note: iFrequency and iIntervalLen appear on both the Advanced dialog and on the main panel,
     * but they are one and the same.
     */
    private void setDefaults() {

        // An executionMode of 0 marks a profile that has not been saved. Only then is the monitor
        // cleared and filled with defaults. Existing profiles keep their stored values.
        if (monitor.executionMode == 0) {
            // this is a new monitor profile, not yet saved, defaults are set
            monitor.clear();
            // The default interval is 5 minutes, stored as 300 seconds. Frequency starts equal to
            // it, so frequency is never below the interval length.
            monitor.iIntervalLen = Integer.parseInt(DEFAULT_INTERVAL_VALUE) * 60;
            monitor.iFrequency = monitor.iIntervalLen;
            monitor.iDuration = minDurationValue;
            monitor.scheduleType = 1;

            Calendar calendar = Calendar.getInstance();
            startYear = (short) calendar.get(Calendar.YEAR);
            // A clock set before 2000 is treated as 2000. startYear is then lowered to any earlier
            // stored start year.
            if (startYear < 2000)
                startYear = 2000; // user PC is probably not set correctly, but report in Y2K
            if (monitor.startYear < 2000) {
                monitor.startYear = startYear;
                monitor.startMonth = (short) (calendar.get(Calendar.MONTH) + 1);
                monitor.startDay = (short) calendar.get(Calendar.DAY_OF_MONTH);
                monitor.startHour = (short) calendar.get(Calendar.HOUR_OF_DAY);
                monitor.startMinute = (short) calendar.get(Calendar.MINUTE);
            }
            if (monitor.startYear < startYear)
                startYear = monitor.startYear;

            // default hardcoded intervalNumber and intervalType. These are not exposed in the GUI.
            monitor.intervalNumber = 0;
            monitor.intervalType = 3;

        }
    }

    protected void makeSchedulingPanel() {
        schedulingPanel = new JPanel();
        schedulingPanel.setBorder(GuiMain.getBorder(GuiUtil.getString("PERF_SCHEDULING")));
        schedulingPanel.setLayout(new BorderLayout());
        JPanel subPanel1 = getPanel1();
        if (!repeatOnDaysOnly) {
            schedulingPanel.add(subPanel1, BorderLayout.NORTH);
        }
        schedulingPanel.add(getPanel2(), BorderLayout.CENTER);
    }

    protected JPanel getPanel1() {
        JPanel panel1 = GuiMain.getPanel();

        // perform task
        runNowRadio = new JRadioButton(GuiUtil.getString("PERF_RUN_NOW"));
        JLabel runNowText = new JLabel(GuiUtil.getString("PERF_RUN_NOW_TEXT"));
        runLaterRadio = new JRadioButton(GuiUtil.getString("PERF_RUN_LATER"));

        JLabel runLaterText = new JLabel(GuiUtil.getString("PERF_RUN_LATER_TEXT"));

        runNowRadio.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_RUN_NOW"));
        runLaterRadio.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_RUN_REPEAT"));

        GuiUtil.setAccessible(
            runNowRadio,
            GuiUtil.getString("PERF_RUN_NOW"),
            GuiUtil.getString("PERF_RUN_NOW"));
        GuiUtil.setAccessible(
            runLaterRadio,
            GuiUtil.getString("PERF_RUN_LATER"),
            GuiUtil.getString("PERF_RUN_LATER"));

        ButtonGroup runGroup = new ButtonGroup();
        runGroup.add(runNowRadio);
        runGroup.add(runLaterRadio);

        //ROW:

        gbcIndentLast.insets = insetE; // indent & space below
        panel1.add(runNowRadio, gbcLast);
        panel1.add(runNowText, gbcIndentLast);

        //ROW
        panel1.add(runLaterRadio, gbcLast);
        panel1.add(runLaterText, gbcIndentLast);

        //ROW
        runLaterDateTime = new DateTimeSelector();

        GuiUtil.setAccessible(
            runLaterDateTime,
            GuiUtil.getString("LABEL_DATE_TIME_SELECTOR"),
            GuiUtil.getString("LABEL_DATE_TIME_SELECTOR"));

        gbcIndent.insets = insetA;
        panel1.add(runLaterDateTime, gbcIndent);

        GuiMain.completePanel(panel1);
        return panel1;
    } // panel1

    //-----------------------------------------------------------------
    protected JPanel getPanel2() {
        JPanel panel2 = GuiMain.getPanel();

        // recurring task checkbox
        recurringTaskCheckBox = new JCheckBox(GuiUtil.getString("PERF_RECURRING_TASK"));
        // recurring interval
        recurringInterval = new JLabel(GuiUtil.getString("PERF_RECURRING_INTERVAL"));
        // The first item is selected by default, so entry 0 matches recureIntervalMap[0].
        recurringIntervalComboBox = new TComboBox(recureIntervals);

        repeatOnDaysCheckBox = new JCheckBox(GuiUtil.getString("PERF_REPEAT_ON_DAYS"));

        GuiUtil.setAccessible(
            recurringTaskCheckBox,
            GuiUtil.getString("PERF_RECURRING_TASK"),
            GuiUtil.getString("PERF_RECURRING_TASK"));
        GuiUtil.setAccessibleLabel(
            recurringInterval,
            recurringIntervalComboBox,
            "MNEMONIC_NONE",
            GuiUtil.getString("PERF_RECURRING_INTERVAL"),
            GuiUtil.getString("PERF_RECURRING_INTERVAL"));
        GuiUtil.setAccessible(
            repeatOnDaysCheckBox,
            GuiUtil.getString("PERF_REPEAT_ON_DAYS"),
            GuiUtil.getString("PERF_REPEAT_ON_DAYS"));

        //ROW
        gbcLast.insets = insetA;
        panel2.add(recurringTaskCheckBox, gbcLast);

        //ROW
        gbcIndentLast.insets = new Insets(0, 36, 0, 0);
        panel2.add(recurringInterval, gbcIndentLast);
        panel2.add(recurringIntervalComboBox, gbcIndentLast);

        //ROW
        gbcIndentLast.insets = new Insets(5, 36, 0, 0);
        panel2.add(repeatOnDaysCheckBox, gbcIndentLast);

        // created after the checkbox so that the checkbox is first in the tab order
        createDaysButton();

        //ROW
        gbcIndent.insets = new Insets(0, 54, 0, 0);
        if (!noRepeats) {
            Calendar cal = Calendar.getInstance();
            // Locales whose week starts on Sunday show Sunday first. Hungarian is always shown
            // starting on Monday.
            boolean sundayIsFirstDay = cal.getFirstDayOfWeek() == Calendar.SUNDAY;
            //Work-around for hungarian SUNDAY issue
            if (Locale.getDefault().getLanguage().equals(new Locale("hu").getLanguage())) {
                sundayIsFirstDay = false;
            }

            // Build the displayed days in the order of the locale's week.
            if (sundayIsFirstDay) {
                // order = S M T W T F S

                // Sunday goes before Monday in the row
                //ROW
                panel2.add(repeatSunday, gbcIndent);
                panel2.add(repeatMonday, gbcPlop);
            } else {
                // order = M T W T F S S
                // Sunday goes last
                //ROW
                panel2.add(repeatMonday, gbcIndent);
            }
            // we have the same these days regardless of locale
            gbcLast.insets = inset0;
            // The last day in the row uses gbcLast, whose REMAINDER width ends the row.
            panel2.add(repeatTuesday, gbcPlop);
            panel2.add(repeatWednesday, gbcPlop);
            panel2.add(repeatThursday, gbcPlop);
            panel2.add(repeatFriday, gbcPlop);

            if (!sundayIsFirstDay) {
                // Monday first: end the line with Sunday
                panel2.add(repeatSaturday, gbcPlop);
                panel2.add(repeatSunday, gbcLast);
            } else {
                // Sunday first: end the line with Saturday
                panel2.add(repeatSaturday, gbcLast);
            }
        }
        GuiMain.completePanel(panel2);
        return panel2;
    } // end getPanel2

    protected void createDaysButton() {
        repeatSunday = new JCheckBox(GuiUtil.getString("PERF_SUNDAY"));
        repeatMonday = new JCheckBox(GuiUtil.getString("PERF_MONDAY"));
        repeatTuesday = new JCheckBox(GuiUtil.getString("PERF_TUESDAY"));
        repeatWednesday = new JCheckBox(GuiUtil.getString("PERF_WEDNESDAY"));
        repeatThursday = new JCheckBox(GuiUtil.getString("PERF_THURSDAY"));
        repeatFriday = new JCheckBox(GuiUtil.getString("PERF_FRIDAY"));
        repeatSaturday = new JCheckBox(GuiUtil.getString("PERF_SATURDAY"));

        GuiUtil.setAccessible(
            repeatSunday,
            GuiUtil.getString("PERF_SUNDAY"),
            GuiUtil.getString("PERF_SUNDAY"));
        GuiUtil.setAccessible(
            repeatMonday,
            GuiUtil.getString("PERF_MONDAY"),
            GuiUtil.getString("PERF_MONDAY"));
        GuiUtil.setAccessible(
            repeatTuesday,
            GuiUtil.getString("PERF_TUESDAY"),
            GuiUtil.getString("PERF_TUESDAY"));
        GuiUtil.setAccessible(
            repeatWednesday,
            GuiUtil.getString("PERF_WEDNESDAY"),
            GuiUtil.getString("PERF_WEDNESDAY"));
        GuiUtil.setAccessible(
            repeatThursday,
            GuiUtil.getString("PERF_THURSDAY"),
            GuiUtil.getString("PERF_THURSDAY"));
        GuiUtil.setAccessible(
            repeatFriday,
            GuiUtil.getString("PERF_FRIDAY"),
            GuiUtil.getString("PERF_FRIDAY"));
        GuiUtil.setAccessible(
            repeatSaturday,
            GuiUtil.getString("PERF_SATURDAY"),
            GuiUtil.getString("PERF_SATURDAY"));

    }

    /**
     * Create the panel used to collect or display the following values:
     * 		Interval Length
     * 		Duration
     */
    private void makeSamplingPanel() {
        // panel
        samplingPanel = GuiMain.getTitledBorderedPanel(GuiUtil.getString("PERF_SAMPLING"));

        //ROW
        // interval length
        JLabel intervalLength = new JLabel(GuiUtil.getString("PERF_LABEL_INTERVAL_LENGTH"));
        JLabel intervalLengthText = new JLabel(GuiUtil.getString("PERF_TEXT_INTERVAL_LENGTH"));

        //ROW
        // gather data is
        JLabel gatherData = new JLabel(GuiUtil.getString("PERF_GATHER_DATA"));
        intervalComboBox = new TComboBox();
        intervalComboBox.setEnabled(false);
        JLabel minutes = new JLabel(GuiUtil.getString("PERF_MINUTES"));
        advancedButton = new JButton(GuiUtil.getString("PERF_ADVANCED"));
        advancedButton.setEnabled(false);

        GuiUtil.setAccessible(
            intervalLength,
            intervalLength.getText(),
            intervalLength.getText());
        GuiUtil.setAccessible(
            intervalLengthText,
            intervalLengthText.getText(),
            intervalLengthText.getText());
        GuiUtil.setAccessible(
            intervalComboBox,
            GuiUtil.getString("PERF_GATHER_DATA"),
            GuiUtil.getString("PERF_GATHER_DATA"));

        GuiUtil.setAccessible(minutes, minutes.getText(), minutes.getText());
        GuiUtil.setAccessible(
            advancedButton,
            GuiUtil.getString("PERF_ADVANCED"),
            GuiUtil.getString("PERF_ADVANCED"));

        samplingPanel.add(intervalLength, gbcLast);
        //ROW
        gbcLast.insets = new Insets(5, 18, 0, 0);
        samplingPanel.add(intervalLengthText, gbcLast);

        //ROW
        gbcFour.insets = new Insets(5, 18, 0, 0);
        samplingPanel.add(gatherData, gbcFour);
        gbcPlop.insets = new Insets(5, 5, 0, 0);
        samplingPanel.add(filler, gbcPlop);
        samplingPanel.add(intervalComboBox, gbcPlop);
        samplingPanel.add(minutes, gbcPlop);
        samplingPanel.add(filler, gbcPlop);
        gbcLast.insets = new Insets(8, 0, 0, 0);
        samplingPanel.add(advancedButton, gbcLast);

        gbcLast.insets = inset0;
        gbcPlop.insets = inset0;

        // Duration
        JLabel duration = new JLabel(GuiUtil.getString("PERF_DURATION"));

        contGatheringRadio = new JRadioButton(GuiUtil.getString("PERF_GATHER_DATA_TEXT"));
        contIndefinitelyRadio = new JRadioButton(GuiUtil.getString("PERF_CONTINUE_INDEFINITELY"));
        GuiUtil.setAccessible(
            contGatheringRadio,
            GuiUtil.getString("PERF_GATHER_DATA_TEXT"),
            GuiUtil.getString("PERF_GATHER_DATA_TEXT"));
        GuiUtil.setAccessible(
            contIndefinitelyRadio,
            GuiUtil.getString("PERF_CONTINUE_INDEFINITELY"),
            GuiUtil.getString("PERF_CONTINUE_INDEFINITELY"));

        ButtonGroup durationGroup = new ButtonGroup();
        durationGroup.add(contGatheringRadio);
        durationGroup.add(contIndefinitelyRadio);

        durationValueText = TTextField.newTTextField(null, 10, 10, true);
        durationTermComboBox = new TComboBox(durationTerms);

        GuiUtil.setAccessible(
            durationValueText,
            GuiUtil.getString("PERF_GATHER_DATA_TEXT"),
            GuiUtil.getString("PERF_GATHER_DATA_TEXT"));
        GuiUtil.setAccessible(
            durationTermComboBox,
            GuiUtil.getString("PERF_GATHER_DATA_TEXT"),
            GuiUtil.getString("PERF_GATHER_DATA_TEXT"));

        //ROW
        gbcLast.insets = insetF;
        samplingPanel.add(duration, gbcLast);
        gbcLast.insets = inset0;

        //ROW
        gbcIndentLast.insets = insetA;
        samplingPanel.add(contGatheringRadio, gbcThree);

        samplingPanel.add(durationValueText, gbcPlop);
        samplingPanel.add(durationTermComboBox, gbcLast);

        //ROW
        samplingPanel.add(contIndefinitelyRadio, gbcIndentLast);

        // complete the looks to be just like the other panels
        GuiMain.completePanel(samplingPanel);
    }

    /**
    * Use the values in the monitor structure to set the fields on the panel.
    */
    public void setFields() {

        // iFrequency is stored in seconds, and the panel works in whole minutes. For example, 300
        // becomes "5".
        frequency = String.valueOf(monitor.iFrequency / 60);

        // set duration radio buttons and duration stuff.
        int durationType = INDEX_DURATION_TERM_HOURS;
        // -1 means gathering continues indefinitely. The text field still gets the minimum value,
        // so it is filled if the user switches back.
        if (monitor.iDuration == INDEFINITELY_DURATION_VALUE) {
            contIndefinitelyRadio.setSelected(true);
            setDurationValue(minDurationValue, durationType);
        } else {
            contGatheringRadio.setSelected(true);

            // get duration type for non nowtime job
            if (monitor.iDuration > 0) {
                // Reads the duration unit from the arguments string. The fourth ';'-separated
                // field is split on spaces, and its fourth word must be "hours", "days" or
                // "weeks". Any other layout leaves the unit at hours.
                String arguments = monitor.arguments;
                StringTokenizer st = new StringTokenizer(arguments, ";");
                int i = 0;
                while (st.hasMoreTokens()) {
                    String value = st.nextToken().trim();
                    if (value == null)
                        break;
                    if (i == 3) { // find string including "Interval Duration"
                        StringTokenizer st1 = new StringTokenizer(value, " ");
                        int j = 0;
                        while (st1.hasMoreTokens()) // find string contains duration time type
                            {
                            String sDuration = st1.nextToken().trim();
                            if (sDuration == null)
                                break;
                            if (j == 3) {
                                if (sDuration.equals("hours")) {
                                    durationType = INDEX_DURATION_TERM_HOURS;
                                } else if (sDuration.equals("days")) {
                                    durationType = INDEX_DURATION_TERM_DAYS;
                                } else if (sDuration.equals("weeks")) {
                                    durationType = INDEX_DURATION_TERM_WEEKS;
                                }
                            }
                            j++;
                        }

                    }
                    i++;
                }
                // iDuration is stored in hours, and setDurationValue divides it by the unit. For
                // example, 336 with weeks is shown as 2.
                setDurationValue(monitor.iDuration, durationType);
            } else // iDuration == 0
                {
                setDurationValue(minDurationValue, durationType);
            }
        } // else
        contIndefinitelyRadioAction(contGatheringRadio.isSelected());

        // scheduler/recur
        if (monitor.scheduleType == 1) {
            runNowRadio.setSelected(true);
            runLaterDateTime.setEnabled(false);
        } else {
            runLaterRadio.setSelected(true);
            runLaterDateTime.setEnabled(true);
            contIndefinitelyRadioAction(contGatheringRadio.isSelected());

            if (monitor.scheduleType != 2) {
                recurringTaskCheckBox.setSelected(true);

                // The combo was shortened according to the duration unit, so the saved recurrence
                // type is turned back into a position in that shorter list. For example, monthly
                // with weeks is position 0, with days position 1, and with hours position 2.
                if (monitor.intervalType == 5)// month
                    {
                    if (durationType == INDEX_DURATION_TERM_WEEKS) {
                        recurringIntervalComboBox.setSelectedIndex(INDEX_RECURRING_TERM_DAYLY);
                        // with weeks only the monthly entry is left, at the top of the combo box
                    } else if (durationType == INDEX_DURATION_TERM_DAYS) {
                        recurringIntervalComboBox.setSelectedIndex(INDEX_RECURRING_TERM_WEEKLY);
                    } else if (durationType == INDEX_DURATION_TERM_HOURS) {
                        recurringIntervalComboBox.setSelectedIndex(INDEX_RECURRING_TERM_MONTHLY);
                    }
                } else if (monitor.intervalType == 4)// week
                    {
                    if (durationType == INDEX_DURATION_TERM_DAYS) {
                        recurringIntervalComboBox.setSelectedIndex(INDEX_RECURRING_TERM_DAYLY);
                    } else if (durationType == INDEX_DURATION_TERM_HOURS) {
                        recurringIntervalComboBox.setSelectedIndex(INDEX_RECURRING_TERM_WEEKLY);
                    }
                } else if (monitor.intervalType == 3)// day
                    {
                    recurringIntervalComboBox.setSelectedIndex(INDEX_RECURRING_TERM_DAYLY);
                }

                // repeat on days -- only applies to weekly recurring tasks
                if (monitor.repeatType == 2) {
                    recurringIntervalComboBox.setSelectedItem(GuiUtil.getString("PERF_WEEKLY"));
                    repeatOnDaysCheckBox.setSelected(true);
                    enableDaysButtons(true);

                    if (monitor.runSunday == 2) {
                        repeatSunday.setSelected(true);
                    }
                    if (monitor.runMonday == 2) {
                        repeatMonday.setSelected(true);
                    }
                    if (monitor.runTuesday == 2) {
                        repeatTuesday.setSelected(true);
                    }
                    if (monitor.runWednesday == 2) {
                        repeatWednesday.setSelected(true);
                    }
                    if (monitor.runThursday == 2) {
                        repeatThursday.setSelected(true);
                    }
                    if (monitor.runFriday == 2) {
                        repeatFriday.setSelected(true);
                    }
                    if (monitor.runSaturday == 2) {
                        repeatSaturday.setSelected(true);
                    }
                } else {
                    enableDaysButtons(false);
                } // repeatType == weekly
                setRecurringEnabled(true);
            } // scheduleType == recuring

            runLaterDateTime.setDateTime(
                monitor.startYear,
                monitor.startMonth,
                monitor.startDay,
                monitor.startHour,
                monitor.startMinute);

        } // scheduleType == run later
    } // setFields

    /**
     * Set the value of duration field
     *
     * @param durationValue -
     *            the value of duration field
     * @param durationType -
     *            the parameter to select duration value time term
     */
    private void setDurationValue(int durationValue, int durationType) {
        if (durationType == INDEX_DURATION_TERM_HOURS) {
            // display Hours for iDuration value
            durationTermComboBox.setSelectedIndex(INDEX_DURATION_TERM_HOURS);
            durationValueText.setText(Integer.toString(durationValue));
        } else if (durationType == INDEX_DURATION_TERM_DAYS) {
            // display Days for iDuration value
            durationTermComboBox.setSelectedIndex(INDEX_DURATION_TERM_DAYS);
            // Integer division truncates any hours that are not a whole number of days or weeks.
            // For example, 30 hours shown in days is 1.
            durationValueText.setText(Integer.toString(durationValue / HOUR_PER_DAY));
        } else if (durationType == INDEX_DURATION_TERM_WEEKS) {
            // display Weeks for iDuration value
            durationTermComboBox.setSelectedIndex(INDEX_DURATION_TERM_WEEKS);
            durationValueText.setText(Integer.toString(durationValue / HOUR_PER_WEEK));
        }

    }

    // -------------------------------------------------------------------------
    private void addListeners() {
        contGatheringRadio.addActionListener(this);
        contIndefinitelyRadio.addActionListener(this);
        durationTermComboBox.addActionListener(this);

        runNowRadio.addActionListener(this);
        runLaterRadio.addActionListener(this);
        advancedButton.addActionListener(this);

        recurringTaskCheckBox.addActionListener(this);
        recurringIntervalComboBox.addActionListener(this);
        repeatOnDaysCheckBox.addActionListener(this);

    }

    /**
     * build a monitor structure the structure will be saved or replace the current one. All data
     * will be validated by PerfMonitor
     */
    public ScheduleHeader getData(PerfMonitor monitor) {
        // don't do anything if an internal error exists
        if (internalErrorFlag)
            return monitor;

        // The interval combo holds minutes as strings. It may be empty when no rules have been
        // applied, and then the monitor keeps its existing interval length.
        String interval = (String) intervalComboBox.getSelectedItem();
        if (interval != null) {
            monitor.iIntervalLen = Integer.parseInt(interval) * 60;
        }

        // frequency holds minutes as text, and the monitor stores seconds. A frequency below the
        // interval length is raised to match it, so every sample period is at least as long as the
        // interval.
        monitor.iFrequency = Integer.parseInt(frequency) * 60;
        // Frequency must not be less than interval length.
        if (monitor.iFrequency < monitor.iIntervalLen) {
            monitor.iFrequency = monitor.iIntervalLen;
        }

        // duration value: 0: Gather duration for 0 hours; -1: Continue gathering indefinitely
        // others: Continue gathering for iDuration hours
        invalidDuration = false;
        if (contGatheringRadio.isSelected()) {
            String durationText = durationValueText.getText();
            try {
                // An empty field counts as 0 hours, which validate() then reports as a duration
                // that was not specified.
                if (durationText.length() != 0) {
                    durationValue = Integer.parseInt(durationValueText.getText());
                }
                else {
                    durationValue = 0;
                }
                if (durationValue > 0) {
                    // convert duration time to hours for current selected duration type
                    durationValue *=
                        durationConvertValue[durationTermComboBox.getSelectedIndex()];
                    // get the selected duration type
                    monitor.iDurationType = durationTermComboBox.getSelectedIndex();

                    // duration value overflow
                    if (durationValue < 0)
                        invalidDuration = true;
                }
            } catch (NumberFormatException nfe) {
                invalidDuration = true;
            }
        } else {
            durationValue = INDEFINITELY_DURATION_VALUE; // indefinite

        }
        monitor.iDuration = durationValue;
        // These saved start values are not read again in this method.
        short savedYear = monitor.startYear;
        short savedMonth = monitor.startMonth;
        short savedDay = monitor.startDay;

        // keep the arguments across clear()
        String arguments = monitor.arguments;
        monitor.clear();
        monitor.arguments = arguments;

        if (runNowRadio.isSelected()) {
            monitor.scheduleType = 1; // run now
        } else {
            // scheduled = run later is selected
            short[] dateTime = runLaterDateTime.getDateTime(); // year, then calendar month, day, hour, minute
            monitor.startYear = dateTime[0];
            monitor.startMonth = (short) (dateTime[1] + 1); // calendar month is displayed 0 - 11, not 1-12
            monitor.startDay = dateTime[2];
            monitor.startHour = dateTime[3];
            monitor.startMinute = dateTime[4];

            if ((recurringTaskCheckBox.isEnabled()) && (recurringTaskCheckBox.isSelected())) {
                monitor.scheduleType = 3; // recurring

                // recurring interval
                int intervalIndex = recurringIntervalComboBox.getSelectedIndex();
                // recuring interval type needs to be adjusted since recurrence types
                // may be reduced due to selected duration unit in combo box
                int fixedIntervalIndex =
                    adjustIntervalIndexBasedOnDurationUnit(intervalIndex, monitor.iDurationType);
                // set the monitor dialog values
                monitor.intervalType = recureIntervalMap[fixedIntervalIndex];

                if (repeatOnDaysCheckBox.isEnabled() && repeatOnDaysCheckBox.isSelected()) {
                    getRepeatOnDaysData(monitor);
                }

            } else
                // not a recurring task
                monitor.scheduleType = 2;
        }
        return monitor;
    }

    /**
     * @param monitor
     *            -
     *            <p>
     *            the PerfMonitor header structure
     */
    private void getRepeatOnDaysData(PerfMonitor monitor) {
        // Repeat-on-days forces intervalType to 3 (the daily entry in recureIntervalMap), even
        // though the user chose weekly. Only the days flagged with 2 are run.
        monitor.repeatType = 2;
        // repeat on days - this does not mean that the schedule type is weekly, just the repeats
        monitor.intervalType = 3;

        if (repeatSunday.isSelected()) {
            monitor.runSunday = 2;
        }
        if (repeatMonday.isSelected()) {
            monitor.runMonday = 2;
        }
        if (repeatTuesday.isSelected()) {
            monitor.runTuesday = 2;
        }
        if (repeatWednesday.isSelected()) {
            monitor.runWednesday = 2;
        }
        if (repeatThursday.isSelected()) {
            monitor.runThursday = 2;
        }
        if (repeatFriday.isSelected()) {
            monitor.runFriday = 2;
        }
        if (repeatSaturday.isSelected()) {
            monitor.runSaturday = 2;
        }

    }

    //---------------------------------------------------------------------------------------------
    /**
     * Validate the monitor errors
     *
     * @param header
     *            the schedule header to check
     *
     */
    public void validate(ScheduleHeader header) throws GeneralException {

        // When repeat-on-days is set, at least one day must be flagged 2. Otherwise there is
        // nothing to schedule.
        if ((header.repeatType == 2)
            && ((header.runSunday != 2)
            && (header.runMonday != 2)
            && (header.runTuesday != 2)
            && (header.runWednesday != 2)
            && (header.runThursday != 2)
            && (header.runFriday != 2)
            && (header.runSaturday != 2))) {
            throw new GeneralException(MessageLog.getMessageNoTS("GUI0262E"));
        }

        if (contGatheringRadio.isSelected()) {
            if (invalidDuration) {
                Object[] parms = { GuiUtil.getString("PERF_DURATION") };
                throw new GeneralException(MessageLog.getMessageNoTS("INS2060E", parms));
            } else if (durationValue <= 0) {
                throw new GeneralException(Util.getString("PMSG_PMDurationNotSpecify"));
            }
        }
        // validate start time/date
        if (GuiMain.enableDeviceManagement && runLaterRadio.isSelected()) {
            // A start time in the past is allowed only for a recurring task that was edited and is
            // not just a panel switch, and then the user only gets a notice. In every other case
            // the past start is an error.
            if (runLaterDateTime.getMilliseconds() < Calendar.getInstance().getTimeInMillis()) {
                if ((recurringTaskCheckBox.isEnabled())
                    && (recurringTaskCheckBox.isSelected())
                    && (DDI.isModified())
                    && !(DDI.isSwitchPanel())) {
                    JOptionPane.showMessageDialog(
                        GuiMain.pGuiMain,
                        MessageLog.getMessageNoTS("GUI0273W"),
                        GuiUtil.getString("PERF_NOTICE"),
                        JOptionPane.INFORMATION_MESSAGE);
                } else {
                    throw new GeneralException(MessageLog.getMessageNoTS("GUI0272E"));
                }
            }
        }

    } //validate end

    public static void displayJobSubmittedMessage(Object[] msgParms, int scheduleID) {
        String msg = null;
        // msgParms must have at least two elements. A null second element picks the one-parameter
        // message.
        if (msgParms[1] == null) { // only called with one parm
            msg = GuiUtil.getString("PERF_SUBMITTED_ONE", (String[]) msgParms);
        } else {
            msg = GuiUtil.getString("PERF_SUBMITTED_TWO", (String[]) msgParms);
        }
        int ret = -1; // not pushed
        // Alert configuration jobs may show a plain saved message instead of the confirm dialog
        // when data sources are off. Then the job panel opens only if that dialog returns 0.
        if (msgParms[0]
            .toString()
            .equals(GuiUtil.getString("PERF_SWITCH_PERF_ALERT_CFG"))
            || msgParms[0].toString().equals(GuiUtil.getString("PERF_SWITCH_PERF_ALERT_CFGS"))
            || msgParms[0].toString().equals(GuiUtil.getString("PERF_SUBSYSTEM_PERF_ALERT_CFG"))
            || msgParms[0].toString().equals(
                GuiUtil.getString("PERF_SUBSYSTEM_PERF_ALERT_CFGS"))) {
            if (GuiMain.enableDataSources) {
                ret = GuiMain.displayConfirmMessage(GuiMain.pGuiMain, msg, 0, false);
            } else {
                ret =
                    GuiMain.displayMessage(
                        GuiMain.pGuiMain,
                        GuiUtil.getString("PERF_ALERT_CONFIG_SAVED", (String[]) msgParms),
                        JOptionPane.INFORMATION_MESSAGE);
            }
        } else {
            ret = GuiMain.displayConfirmMessage(GuiMain.pGuiMain, msg, 0, false);
        }

        // 0 is the confirm dialog's Yes. It opens job management on the job that was just
        // submitted.
        if (ret == 0) { // Yes was pushed
            JobManagementLaunchContext launchContext =
                new JobManagementLaunchContext(scheduleID);
            JobManagementDDI.displayJobManagementPanel(launchContext);
        }
    } // end displayJobSubmittedMessage

    public void replace(PerfMonitor monitor) {
        this.monitor = monitor; // the header structure is now current
        // displayJobSubmittedMessage when new task schedule to run at now
        if (monitor.scheduleType == 1
            && monitor.enabled
            && (DDI.responseStatus <= 4)) {
            displayJobSubmittedMessage(DDI.msgParm, DDI.ID);
        }
    }

    /**
     * Enables the duration fields and the recurring options for the given duration selection.
     */
    private void contIndefinitelyRadioAction(boolean flag) {
        durationValueText.setEnabled(flag);
        durationTermComboBox.setEnabled(flag);
        // Recurrence needs both a run-later start and a set duration.
        setRecurringEnabled(flag && runLaterRadio.isSelected());
    } // contIndefinitelyRadioAction

    private void setRecurringEnabled(boolean flag) {
        recurringTaskCheckBox.setEnabled(flag);
        if (flag){
        	recurringTaskCheckBox.setToolTipText(null);
        }
        else{
        	recurringTaskCheckBox.setToolTipText(GuiUtil.getString("PERF_RECURRING_TASK_TOOLTIP_TEXT"));
        }
        recurringInterval.setEnabled(flag);
        recurringIntervalComboBox.setEnabled(recurringTaskCheckBox.isSelected() && recurringTaskCheckBox.isEnabled());
        enableRepeatOnDaysCheckBox();

    } // setRecurringEnabled

    private void enableRepeatOnDaysCheckBox() {
        if (recurringIntervalComboBox.isEnabled()
            && recurringIntervalComboBox.getSelectedItem() == GuiUtil.getString("PERF_WEEKLY")) {
            repeatOnDaysCheckBox.setEnabled(true);
            enableDaysButtons(repeatOnDaysCheckBox.isSelected());
        } else {
            repeatOnDaysCheckBox.setEnabled(false);
            enableDaysButtons(false);
        }
    }

    private void enableDaysButtons(boolean flag) {
        repeatSunday.setEnabled(flag);
        repeatMonday.setEnabled(flag);
        repeatTuesday.setEnabled(flag);
        repeatWednesday.setEnabled(flag);
        repeatThursday.setEnabled(flag);
        repeatFriday.setEnabled(flag);
        repeatSaturday.setEnabled(flag);
    }

    // ------------------------------------------------------------------------------------------
    private void processAdvanced() {
        advancedDialog = new JDialog(GuiMain.pGuiMain, true);
        advancedDialog.setTitle(GuiUtil.getString("PERF_ADVANCED_DIALOG_TITLE"));

        Container pane = advancedDialog.getContentPane();
        createAdvancePanel(pane);

        // The current frequency is selected after createAdvancePanel has filtered the list. If
        // that value was removed, the selection does not change.
        frequencyComboBox.setSelectedItem(frequency); // advanced dialog configure underlying type

        advancedOKButton.addActionListener(this); // advanced dialog
        advancedCancelButton.addActionListener(this); // advanced dialog
        advancedDialog.getRootPane().setDefaultButton(advancedOKButton);

        advancedDialog.setSize(new Dimension(MAX_X + 50, MAX_Y + 150));
        advancedDialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        GuiUtil.centerDialog(advancedDialog);
        advancedDialog.pack();
        advancedDialog.show();

    } // processAdvanced

    private void createAdvancePanel(Container pane) {

        GridBagPanel advancedPanel = new GridBagPanel();
        advancedPanel.setPreferredSize(new Dimension(MAX_X, MAX_Y));
        advancedPanel.setDefaultInsets(new Insets(5, 18, 0, 18));

        JLabel frequencyLabel = new JLabel(GuiUtil.getString("PERF_FREQUENCY"));
        JTextArea frequencyDesc = new JTextArea(GuiUtil.getString("PERF_TEXT_FREQUENCY_DESCRIPTION"));
        frequencyDesc.setBorder(null);
        frequencyDesc.setEditable(false);
        frequencyDesc.setLineWrap(true);
        frequencyDesc.setWrapStyleWord(GuiUtil.wrapAtWords());
        frequencyDesc.setFont(frequencyLabel.getFont().deriveFont(Font.PLAIN));
        frequencyDesc.setBackground(advancedPanel.getBackground());

        JLabel frequencyText = new JLabel(GuiUtil.getString("PERF_TEXT_FREQUENCY"));
        // With no rule values loaded, the frequency combo is created empty and disabled.
        if (frequencyArray == null) {
            frequencyComboBox = new TComboBox();
            frequencyComboBox.setEnabled(false);
        } else {
            frequencyComboBox = new TComboBox(frequencyArray);
            frequencyComboBox.setEnabled(true);
        }

        setFrequencyComboboxValues();

        JLabel minutes = new JLabel(GuiUtil.getString("PERF_MINUTES"));

        GuiUtil.setAccessible(
            frequencyLabel,
            frequencyLabel.getText(),
            frequencyLabel.getText());
        GuiUtil.setAccessible(frequencyDesc, frequencyDesc.getText(), frequencyDesc.getText());
        GuiUtil.setAccessible(frequencyComboBox, frequencyText.getText(), frequencyText.getText());
        GuiUtil.setAccessible(minutes, minutes.getText(), minutes.getText());

        //lets fill in the panels -----------------------------------
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER)); // for two buttons at bottom
        advancedOKButton = new JButton(GuiUtil.getString("PERF_BUTTON_OK"));
        advancedCancelButton = new JButton(GuiUtil.getString("PERF_BUTTON_CANCEL"));

        GuiUtil.setAccessible(
            advancedOKButton,
            advancedOKButton.getText(),
            advancedOKButton.getText());
        GuiUtil.setAccessible(
            advancedCancelButton,
            advancedCancelButton.getText(),
            advancedCancelButton.getText());

        //ROW
        advancedPanel.add(frequencyLabel, 23);

        //ROW "explanation of frequency"
        advancedPanel.newRow();
        advancedPanel.setDefaultInsets(new Insets(5, 36, 0, 18));
        advancedPanel.add(frequencyDesc, 0, 1, 2);

        //ROW
        advancedPanel.newRow();
        advancedPanel.add(frequencyText, new Insets(5, 36, 0, 0));
        advancedPanel.add(frequencyComboBox, new Insets(5, 5, 0, 0));
        advancedPanel.add(minutes, new Insets(5, 5, 0, 0));
        advancedPanel.add(new JLabel(), 1); // filler to edge of panel

        buttonPanel.add(advancedOKButton);
        buttonPanel.add(advancedCancelButton);
        pane.add(advancedPanel, BorderLayout.NORTH);
        pane.add(buttonPanel, BorderLayout.SOUTH);

        String helpID = "fqz0_r_monitoring_advanced_page";
        Help.setHelpID(advancedPanel, helpID);
        advancedPanel.registerKeyboardAction(
            Help.getDisplayHelpFromSource(),
            KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
            JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    // ------------------------------------------------------------------------------------------
    /**
     * Remove any values in the frequency combobox that are less than intervalComboBox
     */
    private void setFrequencyComboboxValues() {
        // Both combos hold minutes as strings. Frequencies shorter than the chosen interval are
        // removed, starting from the end so the remaining indexes stay valid.
        int minValue = Integer.parseInt((String) intervalComboBox.getSelectedItem());
        for (int i = frequencyComboBox.getItemCount() - 1; i >= 0; i--) {
            int value = Integer.parseInt((String) frequencyComboBox.getItemAt(i));
            if (value < minValue) {
                frequencyComboBox.removeItemAt(i);
            }
        }
    }

    /**
     * Remove entries from the array and return a new array of values based on duration term index.
     * The range of item in Recurrence combo box depends on the duration value of duration term. For
     * hours, all. days, a bit less. weeks, monthly only.
     *
     *
     */
    private void modifyRecurringIntervalTermValues() {
        // Rebuilds the recurrence list from the selected duration unit onward. Hours keep daily,
        // weekly and monthly, days keep weekly and monthly, and weeks keep only monthly. getData
        // and setFields both depend on this offset between combo position and recurrence type.
        recurringIntervalComboBox.removeAllItems();
        int durationTermIndex = durationTermComboBox.getSelectedIndex();
        //update item for present duration term index
        for (int i = durationTermIndex; i < recureIntervals.length; i++) {
            recurringIntervalComboBox.addItem(recureIntervals[i]);
        }
        recurringIntervalComboBox.setSelectedIndex(0);
    }

    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();

        if (source == durationTermComboBox) {
            modifyRecurringIntervalTermValues();

        } else if (source == runNowRadio) {
            runLaterDateTime.setEnabled(!runNowRadio.isSelected());
            setRecurringEnabled(runLaterRadio.isSelected() && contGatheringRadio.isSelected());
        } else if (source == runLaterRadio) {
            runLaterDateTime.setEnabled(runLaterRadio.isSelected());
            setRecurringEnabled(runLaterRadio.isSelected() && contGatheringRadio.isSelected());

        } else if (source == repeatOnDaysCheckBox) {
            enableDaysButtons(repeatOnDaysCheckBox.isSelected());
        } else if (source == recurringTaskCheckBox) {
            // Only the interval combo follows the checkbox here. The label and the checkbox's own
            // enabled state are handled by setRecurringEnabled.
            recurringIntervalComboBox.setEnabled(recurringTaskCheckBox.isSelected());
            enableRepeatOnDaysCheckBox();
        } else if (source == recurringIntervalComboBox) {
            enableRepeatOnDaysCheckBox();
        } else if (source == contGatheringRadio) {
            contIndefinitelyRadioAction(contGatheringRadio.isSelected()); // gather the data
        } else if (source == contIndefinitelyRadio) {
            // contIndefinitelyRadioAction takes "duration fields enabled", so the selection of the
            // indefinite radio is inverted before being passed.
            contIndefinitelyRadioAction(!contIndefinitelyRadio.isSelected()); // contin.
        } else if (source == advancedButton) {
            // advanced
            processAdvanced();
        } else if (source == advancedOKButton) {
            // Only OK copies the chosen frequency back. Cancel or closing the window leaves it
            // unchanged.
            frequency = (String) frequencyComboBox.getSelectedItem();
            advancedDialog.dispose();
        } else if (source == advancedCancelButton) {
            advancedDialog.dispose();
        }
    } //actionPerformed

    //=============================================================================================================

    /**
     * create the values array, in minutes, from an array of ranges in seconds.
     * each range contains three values as
     * 		[0]. start value
     * 		[1]. end value
     * 		[2]. step value
     * for example 60, 600, 0 means the start value only
     * example 60, 600, 60 means every 60 from 60 to 600
     */
    private Object[] valueDecipher(int[][] valueArray) throws GeneralException {
        Vector valuesVector = new Vector();
        int rangeValue[];
        //decipher all index array
        int rangeSize = valueArray.length;
        for (int i = 0; i < rangeSize; i++) {
            rangeValue = valueArray[i];

            //value of the index array
            if ((rangeValue[0] < 0)
                || (rangeValue[1] < 0)
                || (rangeValue[2] < 0)
                || (rangeValue[0] > rangeValue[1])) {
                throw new GeneralException(MessageLog.getMessageNoTS("STA0114E", null));
            }
            // Each range yields start, start+step, ... up to end, in seconds, and each value is
            // stored in whole minutes. For example, {60, 300, 120} gives "1", "3", "5". With a
            // step of 0 the loop would never advance, so it stops after the start value.
            for (int value = rangeValue[0];
                value <= rangeValue[1];
                value += rangeValue[2]) {
                // Integer division drops any remainder, so a range value like 90 seconds is listed
                // as "1".
                valuesVector.addElement(new String(String.valueOf(value / SECOND_PER_MINUTE)));
                // step 0: only the start value
                if (rangeValue[2] == 0)
                    break;
            } // for string in range
        } // index
        return valuesVector.toArray();
    } // end valueDecipher
    //------------------------------------------------------------------------------------

    // Set the values for the interval combo box
    private void setIntervalCombobox(Object[] intervalValuesArray, int minIntervalLenInSeconds)
        throws GeneralException {
        // Load the interval array into the interval combo box.
        intervalComboBox.removeAllItems();
        for (int i = 0; i < intervalValuesArray.length; i++)
            {
            intervalComboBox.addItem(intervalValuesArray[i]);
        }
        // The default in seconds is selected as minutes. If that value is not in the common list,
        // the selection stays as it was.
        intervalComboBox.setSelectedItem(Integer.toString(minIntervalLenInSeconds / 60));

    } //end setIntervalCombobox

    // ---------------------------------------------------------------------
    /**
     * Set combo box items
     * @param freqValues values allowed on the frequency combo box list
     * @param minFrequencyValueInSeconds minimum frequency to set
     */
    private void setFreqCombobox(Object[] freqValues, int minFrequencyValueInSeconds)
        throws GeneralException {
        frequencyArray = freqValues;
        // The rule minimum in seconds is turned into minutes. The current frequency is raised to
        // it if it is lower.
        minFrequency = minFrequencyValueInSeconds / 60;

        // Frequency must not be less than the minimum frequency.
        if (minFrequency > Integer.parseInt(frequency))
            frequency = Integer.toString(minFrequency);
    } //end setFreqCombobox

    // ---------------------------------------------------------------------
    /**
    * Sets the enabled components based on the rules.
    */
    public void setPerfRules(IPerfCollectionRules[] paPerfRules) {
        IPerfCollectionRules[] perfRules = paPerfRules;
        try {
            // Loads the values common to all rules, and the largest defaults. An invalid range
            // turns off the interval, advanced and save controls, and sets internalErrorFlag so
            // that getData changes nothing.
            setIntervalCombobox(
                getCommonValueArray(perfRules, FOR_INTERVAL),
                getGreatestDefaultValue(perfRules, FOR_INTERVAL));
            setFreqCombobox(
                getCommonValueArray(perfRules, FOR_FREQUENCY),
                getGreatestDefaultValue(perfRules, FOR_FREQUENCY));

            intervalComboBox.setEnabled(true);
            advancedButton.setEnabled(true);
            GuiMain.saveButton.setEnabled(true);
            GuiMain.fileSave.setEnabled(true);
            GuiMain.fileSaveAs.setEnabled(true);
            DDI.displayUnsavedChangeMsg = true;
            internalErrorFlag = false;

            // Duration is a special case and handled separately.
            // we override the user's setting with the rule-mandated value
            // Update duration.
            minDurationValue = getGreatestDefaultValue(perfRules, FOR_DURATION);
            // If Duration is less than the rule's minimum, then change it
            if (contGatheringRadio.isSelected()) {
                String durationText = durationValueText.getText();
                // An entered duration below the rule minimum is raised to it. Non-numeric text
                // here throws NumberFormatException, which this try block does not catch.
                if (durationText.length() != 0) {
                    durationValue = Integer.parseInt(durationValueText.getText());
                    int convert = durationConvertValue[durationTermComboBox.getSelectedIndex()];
                    if ((long) durationValue * convert < minDurationValue)
                        durationValueText.setText(
                            Integer.toString((minDurationValue + convert - 1) / convert));
                }
            }

        } catch (GeneralException e) {
            GuiMain.displayException(e);
            intervalComboBox.setEnabled(false);
            advancedButton.setEnabled(false);
            GuiMain.saveButton.setEnabled(false);
            GuiMain.fileSave.setEnabled(false);
            GuiMain.fileSaveAs.setEnabled(false);
            DDI.displayUnsavedChangeMsg = false;
            internalErrorFlag = true;
        }

    } // end setPerfRules
    // ------------------------------------------------------------------------------

    /**
    * initialize the frequency and interval on the monitor profile using the
    * perfRules defaults
    */
    public void initFreqIntervalCombo(IPerfCollectionRules[] paPerfRules) {

        // frequency must be set before setPerfRules, because setFreqCombobox compares the rule
        // minimum against it.
        frequency = String.valueOf(monitor.iFrequency / 60); // 300 secs / 60 secs per min
        setPerfRules(paPerfRules); // compare the rules to the defaults
        // now set the intervalComboBox to the monitor's interval length
        if (intervalComboBox.isEnabled())
            intervalComboBox.setSelectedItem(Integer.toString(monitor.iIntervalLen / 60));

    } // end initFreqIntervalCombo

    // Sampling and Scheduing
    //---------------------------------------------------------------------------------
    /**
     * create the values array from the rule's ranges
     * @param rule a perfRule
     * @param valueType one of the value fields to get:interval or freq
     */
    private int[] getValueArray(IPerfCollectionRules rule, short valueType)
        throws GeneralException {
        int[][] value;
        Object[] valuesArray = null;

        switch (valueType) {
            case FOR_INTERVAL :
                value = rule.getValidIntervalLens();
                valuesArray = valueDecipher(value);
                break;
            case FOR_FREQUENCY :
                value = rule.getValidFrequencies();
                valuesArray = valueDecipher(value);
                break;
            default :
                return null;
        } // switch
        return convertObjectToIntArray(valuesArray);
    } // getValueArray
    //---------------------------------------------------------------------------------

    /**
     * get the values common to all rules in the perfRule array
     */
    private Object[] getCommonValueArray(IPerfCollectionRules[] perfRules, short valueType)
        throws GeneralException {
        // perfRules must hold at least one rule, because the first one seeds the list that each
        // later rule narrows.
        int[] intArray;
        intArray =
            getValueArray(perfRules[0], valueType); // gets values from the dimensional arrays
        for (int i = 1; i < perfRules.length; i++) {
            int[] newIntArray = getValueArray(perfRules[i], valueType);
            intArray = getCommonArray(intArray, newIntArray);
        }

        //conver int to Object for common values
        Object[] objectValues = convertIntToObjectArray(intArray);
        return objectValues;
    } //getCommonValueArray

    /**
     * give two ordered array, or value in array are in increml order
     * valueArray1, array to be compared
     * valueArray2, array to compare
     */
    private int[] getCommonArray(int[] array1, int[] array2) {
        Vector tempVector = new Vector();
        int i, j, startIndex = 0, value;

        for (i = 0; i < array1.length; i++) {
            value = array1[i];
            //search for the same value in array2
            for (j = startIndex; j < array2.length; j++) {
                if (value >= array2[j]) {
                    if (value == array2[j]) {
                        tempVector.addElement(new String(String.valueOf(value)));
                        startIndex = j + 1; //for next value
                        break;
                    }
                } //if value> tempValue
                else {
                    break;
                }
            } //for j
        } //for i
        int[] value2 = convertObjectToIntArray(tempVector.toArray());
        return value2;
    } //getCommonValue Array

    //---------------------------------------------------------------------------------
    /**
     * @param perfRules
     *            the perf collection rules
     * @param valueType
     *            FOR_INTERVAL, FOR_FREQUENCY, FOR_DURATION
     */
    private int getGreatestDefaultValue(IPerfCollectionRules[] perfRules, short valueType) {
        int defValue = getDefaultValue(perfRules[0], valueType);

        for (int i = 1; i < perfRules.length; i++) {
            int tempValue = getDefaultValue(perfRules[i], valueType);
            // Keeps the largest default across all rules. For duration, a -1 from any later rule
            // wins outright, whatever value is already held.
            if (defValue < tempValue || (tempValue == -1 && valueType == FOR_DURATION)) {
                defValue = tempValue;
            }
        }
        return defValue;
    } //getGreatestDefaultValue

    /**
     * @param rule
     *            the perf collection rule
     * @param valueType
     *            FOR_INTERVAL, FOR_FREQUENCY, FOR_DURATION
     */
    private int getDefaultValue(IPerfCollectionRules rule, short valueType) {
        switch (valueType) {
            case FOR_INTERVAL :
                return rule.getDefaultIntervalLen();
            case FOR_FREQUENCY :
                return rule.getDefaultFrequency();
            case FOR_DURATION :
                return rule.getMinDuration();
            default :
                return 0;
        }
    } //getDefaultValue

    //---------------------------------------------------------------------------------
    private int[] convertObjectToIntArray(Object[] objectArray) {
        int[] intArray = new int[objectArray.length];

        for (int i = 0; i < objectArray.length; i++) {
            intArray[i] = Integer.parseInt(objectArray[i].toString());
        }
        return intArray;
    } // convertObjectToIntArray

    private Object[] convertIntToObjectArray(int[] intArray) {
        Vector ObjectVector = new Vector();
        for (int i = 0; i < intArray.length; i++) {
            ObjectVector.addElement(new String(String.valueOf(intArray[i])));
        }
        Object[] ObjectArray = ObjectVector.toArray();
        return ObjectArray;
    } // convertIntToObjectArray

    /**
     * Get the recurrence index to use, recurrence types may be reduced if durations are different.
     *
     * @param intervalIndex
     *            Index value of selected recurrence interval on the combo box
     * @param durationType
     *            the selected duration term index
     * @return int value. The index into the full list of recurrence types.
     *
     */
    private int adjustIntervalIndexBasedOnDurationUnit(
        int intervalIndex,
        int durationType) {
        // Maps a position in the shortened recurrence combo back to the full recureIntervals
        // index. The combo drops one leading entry per duration unit above hours. For example,
        // with days selected, index 0 (weekly) becomes 1, and with weeks, index 0 becomes 2
        // (monthly).
        int adjustedIntervalIndex = intervalIndex;
        if (durationType == INDEX_DURATION_TERM_DAYS) {
            adjustedIntervalIndex = intervalIndex + 1;
        } else if (durationType == INDEX_DURATION_TERM_WEEKS) {
            adjustedIntervalIndex = intervalIndex + 2;
        }
        return adjustedIntervalIndex;
    }

} // SamplingAndScheduling
