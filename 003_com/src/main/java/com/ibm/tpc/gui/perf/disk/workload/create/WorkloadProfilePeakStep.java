/*
 * Lets the user choose the peak-activity period to analyze and turns that choice into a
 * PerfActivityTime. The constructor places the result of getComponent on the page, and
 * getComponent first calls buildControls, which creates every control field, so the fields are
 * null until then. Checking the "all performance data" box disables the time reference, date and
 * daily-time controls and shows a warning. getPerfActivityTime then reads either that box alone or
 * the other controls, and throws on a reversed date range or on a duration longer than a day.
 */
package com.ibm.tpc.gui.perf.disk.workload.create;

import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.ibm.tpc.gui.perf.disk.workload.WorkloadProfileActivityTimePanel;
import com.ibm.tpc.perf.PerfActivityTime;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.DateSelector;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCWizardPage;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * The peak activity step panel of the Workload Profile Creation wizard.
 *
 */
public class WorkloadProfilePeakStep extends TJCWizardPage implements ActionListener
{
     private JLabel titleLabel;
     
     private JTextArea subtitle1Text;
     
     private JTextArea subtitle2Text;
     
     private JCheckBox allPerfDataCheckBox;
     
     private JLabel timeRefLabel;
     private JComboBox timeRefComboBox;
     
     private JLabel startDateLabel;
     private DateSelector startDate;
     private JLabel endDateLabel;
     private DateSelector endDate;
     
     private WorkloadProfileActivityTimePanel timePanel;
     
     public WorkloadProfilePeakStep()
    {
         setName("Peak");
         // getComponent rebuilds every control on each call, so the fields always refer to the
         // controls from the latest call.
         getContentPane().add(getComponent());
         initButtons();
         setUpHelp(PerfConstants.PERF_WORKLOAD_CREATE_PEAK);
     }
     
     /* (non-Javadoc)
      * @see com.syrerio.itsrm.gui.TJCWizardPage#getComponent()
      */
     public JComponent getComponent()
     {
         // Must run first: each field used below is null until buildControls assigns it.
         this.buildControls();
         JComponent result = new JPanel();
         result.setLayout(new GridBagLayout());
         GridBagConstraints c = new GridBagConstraints();
         c.anchor = GridBagConstraints.FIRST_LINE_START;
         result.setPreferredSize(new Dimension(PerfConstants.WORKLOAD_WIZARD_WIDTH, PerfConstants.WORKLOAD_WIZARD_HEIGHT));
         
         // The read-only text areas take the panel's background so they look like plain labels
         // rather than input boxes.
         subtitle1Text.setBackground(result.getBackground());
         subtitle2Text.setBackground(result.getBackground());
         
         c.insets = new Insets (20, 20, 0, 0);
         // REMAINDER ends the row after each component, so every control below stacks in its own
         // row in the order it is added.
         c.gridwidth = GridBagConstraints.REMAINDER;
         result.add(titleLabel, c);
         
         c.insets = new Insets (5, 30, 5, 30);
         // The text areas fill the row's width so that line wrapping has a width to wrap against.
         c.fill = GridBagConstraints.HORIZONTAL;
         result.add(subtitle1Text, c);
         
         c.insets = new Insets (5, 30, 5, 30);
         result.add(subtitle2Text, c);
         
         // Fill is reset so the check box and the controls after it keep their preferred sizes.
         c.fill = GridBagConstraints.NONE;
         
         c.insets = new Insets (5, 30, 5, 30);
         result.add(allPerfDataCheckBox, c);
         
         //Time Reference
         c.insets = new Insets (5, 30, 0, 0);
         result.add(timeRefLabel, c);
         c.insets = new Insets (2, 30, 5, 0);
         result.add(timeRefComboBox, c);
         
         //Start Date
         c.insets = new Insets (5, 30, 0, 0);
         result.add(startDateLabel, c);
         c.insets = new Insets (2, 30, 5, 0);
         result.add(startDate, c);
         
         //End Date
         c.insets = new Insets (5, 30, 0, 0);
         result.add(endDateLabel, c);
         c.insets = new Insets (2, 30, 5, 0);
         result.add(endDate, c);
         
         //Daily Intensive Time
         c.weightx = 1.0;
         c.weighty = 1.0;
         c.insets = new Insets (5, 30, 0, 0);
         result.add(timePanel.getComponent(), c);
         
         return result;
     }

    private void buildControls()
    {
        titleLabel = new JLabel(Util.getString("PERF_TITLE_PEAK_ACTIVITY_STEP"), JLabel.LEFT);
        Font font = titleLabel.getFont();
        titleLabel.setFont(font.deriveFont(Font.BOLD));
        GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel.getText());
        
        // Information to user
        subtitle1Text = new JTextArea(Util.getString("PERF_TEXT_PEAK_ACTIVITY"));
        subtitle1Text.setBorder(null);
        subtitle1Text.setEditable(false);
        subtitle1Text.setLineWrap(true);
        subtitle1Text.setWrapStyleWord(GuiUtil.wrapAtWords());
        subtitle1Text.setFont(font.deriveFont(Font.PLAIN));
        GuiUtil.setAccessible(subtitle1Text, subtitle1Text.getText(), subtitle1Text.getText());
        
        // Information to user
        subtitle2Text = new JTextArea(Util.getString("PERF_TEXT_TIME_OPTION"));
        subtitle2Text.setBorder(null);
        subtitle2Text.setEditable(false);
        subtitle2Text.setLineWrap(true);
        subtitle2Text.setWrapStyleWord(GuiUtil.wrapAtWords());
        subtitle2Text.setFont(font.deriveFont(Font.PLAIN));
        GuiUtil.setAccessible(subtitle2Text, subtitle2Text.getText(), subtitle2Text.getText());
        
        //All Performance Data option
        allPerfDataCheckBox = new JCheckBox(Util.getString("PERF_USE_ALL_PERF_DATA"));
        // Routes check box clicks to actionPerformed, which enables or disables the other
        // controls.
        allPerfDataCheckBox.addActionListener(this);
        GuiUtil.setAccessible(allPerfDataCheckBox, allPerfDataCheckBox.getText(), allPerfDataCheckBox.getText());
        
        //Time Reference
        timeRefLabel = new JLabel(Util.getString("PERF_LABEL_TIME_REFERENCE"));
        timeRefComboBox = new JComboBox();
        // The label is tied to the combo box so assistive tools announce the label text for it.
        GuiUtil.setAccessibleLabel(timeRefLabel, timeRefComboBox, null, timeRefLabel.getText(), timeRefLabel.getText());
        
        // TimeOption uses: 0 == CLIENT, 1 == SERVER, 2 == GMT, 3 == DEVICE
        timeRefComboBox.addItem(Util.getString("PERF_CLIENT_TIME"));
        timeRefComboBox.addItem(Util.getString("PERF_SERVER_TIME"));
        timeRefComboBox.addItem(Util.getString("PERF_GMT_TIME"));
        timeRefComboBox.addItem(Util.getString("PERF_DEVICE_TIME"));
        // The item order must match the TimeOption codes, because getPerfActivityTime sends the
        // selected index as the time option. Index 3 makes DEVICE the default.
        timeRefComboBox.setSelectedIndex(3);
        
        //Start Date
        startDateLabel = new JLabel(Util.getString("PERF_LABEL_START_DATE"));
        Calendar startCal = Calendar.getInstance();
        // The start date defaults to one month before the current time.
        startCal.add(Calendar.MONTH, -1);
        startDate = new DateSelector(startCal.getTimeInMillis());
        GuiUtil.setAccessibleLabel(startDateLabel, startDate, null, startDateLabel.getText(), startDateLabel.getText());
        
        //End Date
        endDateLabel = new JLabel(Util.getString("PERF_LABEL_END_DATE"));
        endDate = new DateSelector();
        GuiUtil.setAccessibleLabel(endDateLabel, endDate, null, endDateLabel.getText(), endDateLabel.getText());
        
        //Intensive Time
        timePanel = new WorkloadProfileActivityTimePanel();
    }
    
    public void actionPerformed(ActionEvent e)
    {
        Object object = e.getSource();
        // Only the check box is handled; events from any other source are ignored.
        if (object == allPerfDataCheckBox)
        {
            timeRefLabel.setEnabled(! allPerfDataCheckBox.isSelected());
            timeRefComboBox.setEnabled(! allPerfDataCheckBox.isSelected());
            
            setDateEnabled(! allPerfDataCheckBox.isSelected());
            
            timePanel.setEnabled(! allPerfDataCheckBox.isSelected());
            
            // The warning appears only when the box becomes checked, not when it is cleared.
            if (allPerfDataCheckBox.isSelected())
            {
                JOptionPane.showMessageDialog(GuiMain.pGuiMain,
                        Util.getString("PMSG_WPAnalyzeAllPerfInfo"),
                        Util.getString("PERF_TITLE_WARNING"),
                        JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * Get the "Peak Activity" period, either based on the user selection regarding all data in the repository,
     * or calculated from the UI field value. 
     * 
     * @return the <code>PerfActivityTime</code> type object, with all field data set.
     */
    public PerfActivityTime getPerfActivityTime() throws Exception
    {
        PerfActivityTime time = new PerfActivityTime();
        
        if (allPerfDataCheckBox.isSelected())
        {
            // all performance data request, no need to set other fields.
            Calendar cal = Calendar.getInstance();
            // A repetition count of -1 marks a request for all data. The time option, repetition
            // start and date range are not set on this path.
            time.setMaxRepetitions((short) -1);
            
            // The window starts at hour 0, minute 0 of today and lasts a full day. Seconds and
            // milliseconds keep the values they had when the Calendar was created.
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            time.setActivityTime(cal);
            time.setActivityDuration((short) PerfConstants.MINUTES_PER_DAY);
        }
        else
        {
            // NOTE: TimeOption uses: 0 == CLIENT, 1 == SERVER, 2 == GMT, 3 == DEVICE
            short timeOption = (short) timeRefComboBox.getSelectedIndex();
            time.setTimeOption(timeOption);
            
            long lstart = startDate.getLongDate();
            long lend = endDate.getLongDate();
            
            Calendar startCal = Calendar.getInstance();
            // The start date is read again here and gives the same value as lstart.
            startCal.setTimeInMillis(startDate.getLongDate());
            time.setRepetitionStart(startCal);
            
            // Converts the millisecond difference into days. For example, a start of day 1 at
            // 10:00 and an end of day 31 at 09:00 gives 29.96, which the cast to short below
            // truncates to 29 repetitions. Equal dates give 0, which is accepted.
            double days = ((double) (lend - lstart)) / (PerfConstants.MILLISECONDS_PER_MINUTE * PerfConstants.MINUTES_PER_DAY);
            if (days < 0.0)
            {
                throw new Exception(Util.getString("PERF_INVALID_START_END_DATE"));
            }
            short shortDays = (short) days;
            time.setMaxRepetitions(shortDays);
      
            time.setActivityTime(timePanel.getActivityTime());
            
            short duration = timePanel.getActivityDuration();
            // The duration may be anywhere from 0 to one full day of minutes, inclusive. If it is
            // out of range, the exception is thrown after other fields have already been set, and
            // the partly filled object is discarded.
            if (duration < 0 || duration > PerfConstants.MINUTES_PER_DAY)
            {
                throw new Exception(Util.getString("PERF_INVALID_START_END_TIME"));
            }
         
            // The panel is read a second time here rather than reusing the duration that was just
            // checked.
            time.setActivityDuration(timePanel.getActivityDuration());
        }
        
        return time;
    }
    
    private void setDateEnabled(boolean enabled)
    {
        // Each label is disabled together with its selector so the whole row greys out when all
        // data is chosen.
        startDateLabel.setEnabled(enabled);
        startDate.setEnabled(enabled);
        
        endDateLabel.setEnabled(enabled);
        endDate.setEnabled(enabled);
    }
    
    private void initButtons()
    {
        // Finish stays disabled on this page, so the wizard can only move forward from here.
        this.getFinishButton().setEnabled(false);
    }
}
