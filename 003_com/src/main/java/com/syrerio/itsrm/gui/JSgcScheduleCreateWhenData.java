package com.syrerio.itsrm.gui;

import com.ibm.tpc.gui.jobmanagement.JobManagementDDI;
import com.ibm.tpc.gui.jobmanagement.JobManagementLaunchContext;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * The "when to run" panel of the job editors: run now, once at a given time,
 * or repeatedly from a given time (every so many minutes, hours, days, weeks
 * or months, or on chosen days of the week), in the server's time zone or in a
 * chosen one. It reads and writes the schedule fields of the job's
 * {@link ScheduleHeader}.
 */
public class JSgcScheduleCreateWhenData implements ActionListener {

    /** The job's header, whose schedule fields this panel edits. */
    protected ScheduleHeader header;

    protected JRadioButton runNow;
    protected JRadioButton runOnce;
    protected JRadioButton runRepeat;
    /** The caller's choice for a job that its application starts; may be null. */
    protected JRadioButton runApplicationDefined;
    /** The first (or only) run. */
    protected DateTimeSelector onceDateTime;
    protected JRadioButton tzServer;
    protected JRadioButton tzZone;
    protected JComboBox zoneName;

    private JRadioButton repeatInterval;
    private JTextField intervalNumber;
    private JComboBox intervalType;
    private JRadioButton repeatDays;
    private JCheckBox[] days;

    private short jobType;
    private CreateOrEditDDI DDI;
    private boolean repeatOnDaysOnly;
    private boolean noRepeats;
    private boolean plannerMode;
    private JPanel panel;

    /** The interval units, in ScheduleHeader's codes MINUTE to MONTH. */
    private static final String[] INTERVAL_UNITS = {
        GuiUtil.getString("PERF_MINUTES"), GuiUtil.getString("PERF_HOURS"), GuiUtil.getString("PERF_DAYS"),
        GuiUtil.getString("PERF_WEEKS"), GuiUtil.getString("SCHEDULE_MONTHS") };

    /** The week days, in Calendar's order from Sunday. */
    private static final String[] DAY_KEYS = { "PERF_SUNDAY", "PERF_MONDAY", "PERF_TUESDAY", "PERF_WEDNESDAY",
        "PERF_THURSDAY", "PERF_FRIDAY", "PERF_SATURDAY" };

    public JSgcScheduleCreateWhenData(short jobType, CreateOrEditDDI pDDI) {
        this(jobType, pDDI, false, false);
    }

    /**
     * @param repeatOnDaysOnly a repeated job runs on chosen days of the week only
     * @param noRepeats the job runs now or once only
     */
    public JSgcScheduleCreateWhenData(short jobType, CreateOrEditDDI pDDI, boolean repeatOnDaysOnly, boolean noRepeats) {
        this(jobType, pDDI, repeatOnDaysOnly, noRepeats, null);
    }

    /**
     * @param runApplicationDefined a further choice, for a job that its application starts
     *            (schedule type 4)
     */
    public JSgcScheduleCreateWhenData(short jobType, CreateOrEditDDI pDDI, boolean repeatOnDaysOnly, boolean noRepeats,
            JRadioButton runApplicationDefined) {
        this(jobType, pDDI, repeatOnDaysOnly, noRepeats, runApplicationDefined, false);
    }

    /**
     * @param plannerMode the planner tells of the submitted job itself
     */
    public JSgcScheduleCreateWhenData(short jobType, CreateOrEditDDI pDDI, boolean repeatOnDaysOnly, boolean noRepeats,
            JRadioButton runApplicationDefined, boolean plannerMode) {
        this.jobType = jobType;
        this.DDI = pDDI;
        this.repeatOnDaysOnly = repeatOnDaysOnly;
        this.noRepeats = noRepeats;
        this.runApplicationDefined = runApplicationDefined;
        this.plannerMode = plannerMode;
    }

    /**
     * Builds the panel and fills it from the header. The panel returned lays the choices out in
     * its centre (BorderLayout), so that a caller may add beside them (the optimizer adds its
     * time interval on the west).
     */
    public JPanel build(ScheduleHeader header) {
        this.header = header;
        panel = GuiMain.getPanel();
        JPanel bordered = new JPanel(new BorderLayout());
        bordered.setBorder(GuiMain.getBorder(GuiUtil.getString("PERF_SCHEDULING")));
        bordered.add(panel, BorderLayout.CENTER);

        GridBagConstraints row = new GridBagConstraints();
        row.anchor = GridBagConstraints.WEST;
        row.gridwidth = GridBagConstraints.REMAINDER;
        GridBagConstraints indented = (GridBagConstraints) row.clone();
        indented.insets = new Insets(0, 18, 0, 0);
        GridBagConstraints indented2 = (GridBagConstraints) row.clone();
        indented2.insets = new Insets(0, 36, 0, 0);

        ButtonGroup runGroup = new ButtonGroup();
        runNow = radio("PERF_RUN_NOW", runGroup);
        runOnce = radio("SCHEDULE_RUN_ONCE", runGroup);
        runRepeat = radio("SCHEDULE_RUN_REPEATEDLY", runGroup);
        panel.add(runNow, row);
        panel.add(runOnce, row);
        onceDateTime = new DateTimeSelector();
        GuiUtil.setAccessible(onceDateTime, GuiUtil.getString("LABEL_DATE_TIME_SELECTOR"),
            GuiUtil.getString("LABEL_DATE_TIME_SELECTOR"));
        panel.add(onceDateTime, indented);

        if (!noRepeats) {
            panel.add(runRepeat, row);
            ButtonGroup repeatGroup = new ButtonGroup();
            repeatInterval = new JRadioButton(GuiUtil.getString("SCHEDULE_REPEAT_EVERY"));
            repeatDays = new JRadioButton(GuiUtil.getString("PERF_REPEAT_ON_DAYS"));
            repeatGroup.add(repeatInterval);
            repeatGroup.add(repeatDays);
            repeatInterval.addActionListener(this);
            repeatDays.addActionListener(this);
            intervalNumber = new JTextField(4);
            intervalType = new JComboBox(INTERVAL_UNITS);
            if (!repeatOnDaysOnly) {
                JPanel every = new JPanel();
                every.setOpaque(false);
                every.add(repeatInterval);
                every.add(intervalNumber);
                every.add(intervalType);
                panel.add(every, indented);
            }
            JPanel onDays = new JPanel();
            onDays.setOpaque(false);
            onDays.add(repeatDays);
            days = new JCheckBox[DAY_KEYS.length];
            for (int i = 0; i < days.length; i++) {
                days[i] = new JCheckBox(GuiUtil.getString(DAY_KEYS[i]));
                onDays.add(days[i]);
            }
            panel.add(onDays, indented);
        }
        if (runApplicationDefined != null) {
            runGroup.add(runApplicationDefined);
            runApplicationDefined.addActionListener(this);
            panel.add(runApplicationDefined, row);
        }

        ButtonGroup tzGroup = new ButtonGroup();
        tzServer = radio("PERF_SERVER_TIME", tzGroup);
        tzZone = radio("SCHEDULE_TIMEZONE_ZONE", tzGroup);
        String[] zones = TimeZone.getAvailableIDs();
        Arrays.sort(zones);
        zoneName = new JComboBox(zones);
        zoneName.setSelectedItem(TimeZone.getDefault().getID());
        panel.add(new JLabel(" "), row);
        panel.add(tzServer, row);
        JPanel zone = new JPanel();
        zone.setOpaque(false);
        zone.add(tzZone);
        zone.add(zoneName);
        panel.add(zone, row);
        GuiMain.completePanel(panel);

        setFields();
        return bordered;
    }

    private JRadioButton radio(String key, ButtonGroup group) {
        JRadioButton button = new JRadioButton(GuiUtil.getString(key));
        GuiUtil.setAccessible(button, button.getText(), button.getText());
        group.add(button);
        button.addActionListener(this);
        return button;
    }

    /**
     * Takes another header and shows it, when the panel is built.
     */
    public void setHeader(ScheduleHeader header) {
        this.header = header;
        if (panel != null)
            setFields();
    }

    /** Shows the schedule of the header. */
    private void setFields() {
        switch (header.scheduleType) {
        case ScheduleHeader.ONCE:
            runOnce.setSelected(true);
            break;
        case ScheduleHeader.REPEATEDLY:
            (noRepeats ? runOnce : runRepeat).setSelected(true);
            break;
        case ScheduleHeader.APPLICATION_DEFINED:
            (runApplicationDefined != null ? runApplicationDefined : runNow).setSelected(true);
            break;
        default:
            runNow.setSelected(true);
        }
        if (header.startYear > 0)
            onceDateTime.setDateTime(header.startYear, header.startMonth, header.startDay, header.startHour,
                header.startMinute);
        if (!noRepeats) {
            boolean onDays = repeatOnDaysOnly || header.repeatType == ScheduleHeader.DAYS;
            (onDays ? repeatDays : repeatInterval).setSelected(true);
            intervalNumber.setText(Short.toString(header.intervalNumber));
            int unit = header.intervalType >= ScheduleHeader.MINUTE && header.intervalType <= ScheduleHeader.MONTH
                ? header.intervalType : ScheduleHeader.DAY;
            intervalType.setSelectedIndex(unit - ScheduleHeader.MINUTE);
            byte[] run = { header.runSunday, header.runMonday, header.runTuesday, header.runWednesday,
                header.runThursday, header.runFriday, header.runSaturday };
            for (int i = 0; i < days.length; i++)
                days[i].setSelected(run[i] == ScheduleHeader.YES);
        }
        boolean zoned = header.timezoneType == ScheduleHeader.ZONE;
        (zoned ? tzZone : tzServer).setSelected(true);
        if (zoned && header.timezone != null && header.timezone.trim().length() > 0)
            zoneName.setSelectedItem(header.timezone.trim());
        enableFields();
    }

    /** Enables the fields that belong to the choices made. */
    private void enableFields() {
        boolean timed = runOnce.isSelected() || runRepeat.isSelected();
        onceDateTime.setEnabled(timed);
        tzServer.setEnabled(timed);
        tzZone.setEnabled(timed);
        zoneName.setEnabled(timed && tzZone.isSelected());
        if (noRepeats)
            return;
        boolean repeat = runRepeat.isSelected();
        repeatInterval.setEnabled(repeat);
        repeatDays.setEnabled(repeat);
        intervalNumber.setEnabled(repeat && repeatInterval.isSelected());
        intervalType.setEnabled(repeat && repeatInterval.isSelected());
        for (int i = 0; i < days.length; i++)
            days[i].setEnabled(repeat && repeatDays.isSelected());
    }

    public void actionPerformed(ActionEvent event) {
        if (panel != null)
            enableFields();
    }

    /**
     * Writes the schedule shown into the header.
     *
     * @return the header
     */
    public ScheduleHeader getData() {
        if (panel == null)
            return header;
        header.jobType = jobType;
        if (runApplicationDefined != null && runApplicationDefined.isSelected())
            header.scheduleType = ScheduleHeader.APPLICATION_DEFINED;
        else if (runRepeat.isSelected())
            header.scheduleType = ScheduleHeader.REPEATEDLY;
        else if (runOnce.isSelected())
            header.scheduleType = ScheduleHeader.ONCE;
        else
            header.scheduleType = ScheduleHeader.NOW;

        if (header.scheduleType == ScheduleHeader.ONCE || header.scheduleType == ScheduleHeader.REPEATEDLY) {
            short[] dateTime = onceDateTime.getDateTime();
            header.startYear = dateTime[0];
            header.startMonth = (short) (dateTime[1] + 1); // calendar months are 0 - 11
            header.startDay = dateTime[2];
            header.startHour = dateTime[3];
            header.startMinute = dateTime[4];
            header.timezoneType = tzZone.isSelected() ? ScheduleHeader.ZONE : ScheduleHeader.SERVER;
            header.timezone = tzZone.isSelected() ? (String) zoneName.getSelectedItem() : " ";
        }
        if (header.scheduleType == ScheduleHeader.REPEATEDLY) {
            if (repeatDays.isSelected()) {
                header.repeatType = ScheduleHeader.DAYS;
                byte[] run = new byte[days.length];
                for (int i = 0; i < days.length; i++)
                    run[i] = days[i].isSelected() ? ScheduleHeader.YES : ScheduleHeader.NO;
                header.runSunday = run[0];
                header.runMonday = run[1];
                header.runTuesday = run[2];
                header.runWednesday = run[3];
                header.runThursday = run[4];
                header.runFriday = run[5];
                header.runSaturday = run[6];
            } else {
                header.repeatType = ScheduleHeader.INTERVAL;
                header.intervalType = (byte) (intervalType.getSelectedIndex() + ScheduleHeader.MINUTE);
                try {
                    header.intervalNumber = Short.parseShort(intervalNumber.getText().trim());
                } catch (NumberFormatException e) {
                    header.intervalNumber = 0; // refused by validate
                }
            }
        }
        return header;
    }

    /**
     * Checks the schedule of the header: a repeat needs a day or an interval,
     * and a run once may not start in the past; a repeat that starts in the
     * past is only noted.
     */
    public void validate(ScheduleHeader header) throws GeneralException {
        if (header.scheduleType == ScheduleHeader.REPEATEDLY) {
            if (header.repeatType == ScheduleHeader.DAYS && header.runSunday != ScheduleHeader.YES
                && header.runMonday != ScheduleHeader.YES && header.runTuesday != ScheduleHeader.YES
                && header.runWednesday != ScheduleHeader.YES && header.runThursday != ScheduleHeader.YES
                && header.runFriday != ScheduleHeader.YES && header.runSaturday != ScheduleHeader.YES)
                throw new GeneralException(MessageLog.getMessageNoTS("GUI0262E"));
            if (header.repeatType == ScheduleHeader.INTERVAL && header.intervalNumber <= 0) {
                Object[] parms = { GuiUtil.getString("SCHEDULE_REPEAT_EVERY") };
                throw new GeneralException(MessageLog.getMessageNoTS("INS2060E", parms));
            }
        }
        if (header.scheduleType != ScheduleHeader.ONCE && header.scheduleType != ScheduleHeader.REPEATEDLY)
            return;
        Calendar start = Calendar.getInstance(header.timezoneType == ScheduleHeader.ZONE
            ? TimeZone.getTimeZone(header.timezone.trim()) : TimeZone.getDefault());
        start.clear();
        start.set(header.startYear, header.startMonth - 1, header.startDay, header.startHour, header.startMinute);
        // a start in the minute now passing is still due
        if (start.getTimeInMillis() + 60000 >= System.currentTimeMillis())
            return;
        if (header.scheduleType == ScheduleHeader.ONCE)
            throw new GeneralException(MessageLog.getMessageNoTS("GUI0272E"));
        JOptionPane.showMessageDialog(GuiMain.pGuiMain, MessageLog.getMessageNoTS("GUI0273W"),
            GuiUtil.getString("PERF_NOTICE"), JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Takes the header that the server saved; a job saved to run now is
     * reported as submitted.
     */
    public void replace(ScheduleHeader header) {
        this.header = header;
        if (panel != null)
            setFields();
        if (!plannerMode && header.scheduleType == ScheduleHeader.NOW && header.enabled
            && DDI != null && DDI.responseStatus <= Response.WARNING)
            displayJobSubmittedMessage(DDI.msgParm, DDI.ID);
    }

    /**
     * Tells that a job was submitted and offers to show it in job management.
     *
     * @param msgParms the job's name, and a second insert or null
     * @param scheduleID the job's schedule, shown in job management
     */
    public static void displayJobSubmittedMessage(Object[] msgParms, int scheduleID) {
        String[] inserts = new String[msgParms.length];
        for (int i = 0; i < msgParms.length; i++)
            inserts[i] = msgParms[i] == null ? null : msgParms[i].toString();
        String msg = GuiUtil.getString(inserts.length < 2 || inserts[1] == null ? "PERF_SUBMITTED_ONE"
            : "PERF_SUBMITTED_TWO", inserts);
        if (GuiMain.displayConfirmMessage(GuiMain.pGuiMain, msg, JOptionPane.YES_NO_OPTION, false) == JOptionPane.YES_OPTION)
            JobManagementDDI.displayJobManagementPanel(new JobManagementLaunchContext(scheduleID));
    }
}
