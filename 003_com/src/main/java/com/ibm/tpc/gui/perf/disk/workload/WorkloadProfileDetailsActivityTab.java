/*
 * Activity tab of the workload profile details. It holds a time reference combo box, a repetition
 * period in days and a part-of-day time panel, and its getters return what the user chose.
 * getComponent builds the controls through buildControls and lays them out, so it must run before
 * populate or any getter. populate fills the controls from the profile's peak activity and
 * disables every input unless the profile is custom and the tab was created for an admin.
 * getRepetitionStart turns the period into the date that many days back from now.
 */
package com.ibm.tpc.gui.perf.disk.workload;

import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Calendar;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Activity tab for Workload Profile Details view.
 * 
 */
public class WorkloadProfileDetailsActivityTab extends JPanel {
	private static ImageIcon infoNewIcon = GuiUtil.createImageIcon("Information_24.gif");
	
	private JLabel infoLabel;
	private JTextArea wrappingLabel;
	
	private  JLabel timeRefLabel;
	private JComboBox timeRefComboBox;
	private JLabel timePeriodLabel;
	private JTextField timePeriodText;
	private JLabel timePeriodUnitLabel;
	private WorkloadProfileActivityTimePanel timePanel;
	/**
	 * Set by the constructor; together with the profile's custom flag in populate, it decides
	 * whether the inputs stay editable.
	 */
	private boolean properAdmin;
	/**
	 * Shown instead of a maximum repetition of -1, which populate treats as unlimited.
	 */
	private int DEFAULT_TIME_PERIOD = 30;
	
	public WorkloadProfileDetailsActivityTab(boolean admin)
	{
		 properAdmin = admin;
	}
	
	public JComponent getComponent() {
		// The controls are created here and not in the constructor, so each call replaces the
		// previous set.
		buildControls();
		
		JComponent result = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
		
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		c.insets = new Insets(20, 30, 0, 0);
		result.add(infoLabel, c);
		// Matching the panel background makes the read-only text area look like a label. The
		// HORIZONTAL fill gives it the row's width, so its text wraps inside the panel.
		wrappingLabel.setBackground(result.getBackground());
		c.insets = new Insets(20, 0, 0, 35);
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
		result.add(wrappingLabel, c);

		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(10, 30, 0, 0);
		result.add(timeRefLabel, c);
		c.insets = new Insets(2, 30, 0, 0);
		result.add(timeRefComboBox, c);
		
        c.insets = new Insets(10, 30, 0, 0);
        result.add(timePeriodLabel, c);
        // The period field and its unit label share one row: gridwidth 1 leaves the row open, and
        // REMAINDER on the unit label ends it.
        c.gridwidth = 1;
        c.insets = new Insets(2, 30, 0, 0);
        result.add(timePeriodText, c);
        c.insets = new Insets(2, 2, 0, 0);
        c.gridwidth = GridBagConstraints.REMAINDER;
        result.add(timePeriodUnitLabel, c);
	
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(10, 30, 0, 0);
        result.add(timePanel.getComponent(), c);
        
		return result;
	}
	
	private void buildControls() {
		infoLabel = new JLabel(infoNewIcon);
		wrappingLabel = new JTextArea(Util.getString("PERF_LABEL_WORKLOAD_ACTIVITY_INFO"));
		wrappingLabel.setBorder(null);
		wrappingLabel.setEditable(false);
		wrappingLabel.setLineWrap(true);
		wrappingLabel.setWrapStyleWord(GuiUtil.wrapAtWords());
		wrappingLabel.setFont(infoLabel.getFont().deriveFont(Font.PLAIN));
		GuiUtil.setAccessible(wrappingLabel, wrappingLabel.getText(), wrappingLabel.getText());
	    
	    timeRefLabel = new JLabel(Util.getString("PERF_LABEL_TIME_REFERENCE"));
	    timeRefComboBox = new JComboBox();
	    GuiUtil.setAccessibleLabel(timeRefLabel, timeRefComboBox, null, timeRefLabel.getText(), timeRefLabel.getText());
	    timeRefComboBox.addItem(Util.getString("PERF_CLIENT_TIME"));
	    timeRefComboBox.addItem(Util.getString("PERF_SERVER_TIME"));
	    timeRefComboBox.addItem(Util.getString("PERF_GMT_TIME"));
	    timeRefComboBox.addItem(Util.getString("PERF_DEVICE_TIME"));
	    // The combo box index serves as the time option number in both directions (populate and
	    // getTimeOption), so the order of these four items must match the option values. Index 3,
	    // device time, is the default.
	    timeRefComboBox.setSelectedIndex(3);
	    
		timePeriodLabel = new JLabel(Util.getString("PERF_LABEL_TIME_PERIOD"));
		timePeriodText = TTextField.newTTextField(5, true);
		GuiUtil.setAccessibleLabel(timePeriodLabel, timePeriodText, null, timePeriodLabel.getText(), timePeriodLabel.getText());
		timePeriodUnitLabel = new JLabel(Util.getString("PERF_LABEL_DAYS_UNIT"));
		GuiUtil.setAccessible(timePeriodUnitLabel, timePeriodUnitLabel.getText(), timePeriodUnitLabel.getText());
		timePanel = new WorkloadProfileActivityTimePanel();
	}
	
	/**
	 * Populate the fields from the given data.
	 * 
	 */
	public void populate(Planner_WorkloadProfile data) {
	    // data is used without a null check, so callers must pass a profile.
	    boolean isCustom = data.isCustom();
	    
	    PerfActivityTime actTime = data.getPeakActivity();
	    if (actTime != null) {
	      // The option is applied as an index, so a value outside 0 to 3 makes JComboBox throw
	      // IllegalArgumentException.
	      timeRefComboBox.setSelectedIndex(actTime.getTimeOption());
	      
	      int repetition = new Integer(actTime.getMaxRepetitions());
	      // -1 stands for unlimited. For example, a stored -1 shows 30 in the field, and a stored
	      // 14 shows 14.
	      if (repetition == -1)
	      { //when max repetition is unlimited
	    	repetition = DEFAULT_TIME_PERIOD;
	      }
	      timePeriodText.setText(String.valueOf(repetition));
	      
	      timePanel.populate(actTime);
	    }
	    
	    // Inputs remain editable only for a custom profile shown to an admin. populate never
	    // re-enables them, so otherwise they keep the enabled state they had when created.
	    if (!isCustom || !properAdmin) {
	      timeRefLabel.setEnabled(false);
	      timeRefComboBox.setEnabled(false);
	      
	      timePeriodLabel.setEnabled(false);
	      timePeriodText.setEnabled(false);
	      timePeriodUnitLabel.setEnabled(false);
	      
	      timePanel.setEnabled(false);
	    }
	}
	
	/**
	 * Return the time option selected.
	 * 
	 */
	public final short getTimeOption() {
		return (short) timeRefComboBox.getSelectedIndex();
	}
	
	
	/**
	 * Get the repetition number in days, i.e.,
	 * the maximum repetition.
	 * 
	 * @return repetition back number of days.
	 * 
	 * @throws Exception Repetition entry requires non-blank value.
	 * 
	 */
	public short getMaxRepetitions() throws Exception {
		// Only an empty field is rejected with the localized message. Non-numeric text, or a value
		// outside the short range, makes Short.parseShort throw NumberFormatException instead.
		if (timePeriodText.getText().length() == 0)
			throw new Exception(Util.getString("PERF_TEXT_REQUIRED_FIELD_MISSING"));
		return Short.parseShort(timePeriodText.getText());
	}

	/**
	 * Return the start time of the activity.
	 * 
	 */
	public Calendar getActivityTime() {
		return timePanel.getActivityTime();
	}

	/**
	 * Return the duration of the activity in minutes.
	 * 
	 */
	public short getActivityDuration() {
		return timePanel.getActivityDuration();
	}
	
	public Calendar getRepetitionStart()
	{
		Calendar startDate = Calendar.getInstance();
		short maxRep = 0;
		try
		{   
			// Any failure, whether an empty field or a parse error, leaves maxRep at 0, so the
			// result is today.
			maxRep = getMaxRepetitions();
		}
		catch (Exception e)
		{
			// invalid or missing entry leaves the start date at today
		}
		// Subtracting the period from now gives the start of the repetition window. For example,
		// 30 gives the date 30 days ago at the current time of day.
		startDate.add(Calendar.DATE, -maxRep);
		
		return startDate;
	}	
}
