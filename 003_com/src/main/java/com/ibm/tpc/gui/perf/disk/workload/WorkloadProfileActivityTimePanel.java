/*
 * Builds a check box plus start and end time selectors that limit an activity to part of a day,
 * and converts between that UI state and a start Calendar with a duration in minutes. getComponent
 * creates every control the other methods use, so it must run before populate, the getters or
 * setEnabled. populate loads a PerfActivityTime into the controls, and getActivityTime and
 * getActivityDuration read the user's choice back. Check box clicks (actionPerformed) and panel
 * enabling (setEnabled) both end in setTimeEnabled. A clear check box means a whole day: the
 * duration is PerfConstants.MINUTES_PER_DAY and the start is midnight of 1 January 1970.
 */
package com.ibm.tpc.gui.perf.disk.workload;

import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.ibm.tpc.perf.PerfActivityTime;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TimeSelector;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel to create a check box and start and end time selectors.
 * 
 */
public class WorkloadProfileActivityTimePanel 
  extends JPanel
  implements ActionListener
{
	/**
	 * Selected means only part of the day is used; its state decides whether the four time
	 * controls below are enabled.
	 */
	private JCheckBox partOfDayCheckBox;
	private JLabel startTimeLabel;
	private TimeSelector startTime;
	private JLabel endTimeLabel;
	private TimeSelector endTime;
	
	/**
	 * Build the panel with the check box and the time selectors.
	 * 
	 */
	public JComponent getComponent() 
	{
		// Each call creates new controls and replaces these fields, so state put into earlier
		// controls does not carry over.
		partOfDayCheckBox = new JCheckBox(Util.getString("PERF_CB_PARTIAL_DAY"));
		partOfDayCheckBox.addActionListener(this);
		GuiUtil.setAccessible(partOfDayCheckBox, partOfDayCheckBox.getText(), partOfDayCheckBox.getText());
		
		startTimeLabel = new JLabel(Util.getString("PERF_LABEL_START_TIME"));
		// The time controls start disabled to match the check box, which starts clear.
		startTimeLabel.setEnabled(false);
		startTime = new TimeSelector();
		startTime.setEnabled(false);
		GuiUtil.setAccessibleLabel(startTimeLabel, startTime, null, startTimeLabel.getText(), startTimeLabel.getText());
		
		endTimeLabel = new JLabel(Util.getString("PERF_LABEL_END_TIME"));
		endTimeLabel.setEnabled(false);
		endTime = new TimeSelector();
		endTime.setEnabled(false);
		GuiUtil.setAccessibleLabel(endTimeLabel, endTime, null, endTimeLabel.getText(), endTimeLabel.getText());
		
		JComponent result = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        // A single column: gridwidth REMAINDER puts each control on its own row. Left insets of 0,
        // 20 and 40 indent the labels under the check box and each selector under its label.
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.fill = GridBagConstraints.NONE;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1.0;
        
        c.insets = new Insets(5, 0, 0, 0);
        result.add(partOfDayCheckBox, c);
        
        c.insets = new Insets(5, 20, 0, 0);
        result.add(startTimeLabel, c);
        
        c.insets = new Insets(2, 40, 0, 0);
        result.add(startTime, c);
       
        c.insets = new Insets(5, 20, 0, 0);
        result.add(endTimeLabel, c);
        
        c.insets = new Insets(2, 40, 0, 0);
        // Only the last row gets weighty, so all spare height goes below it and the rows stay
        // packed at the top.
        c.weighty = 1.0;
        result.add(endTime, c);
        
        return result;
	}
	
	/**
	 * Populate the start and end dates or disable the time selectors
	 * when activity duration is 24 hours.
	 * 
	 */
	public void populate(PerfActivityTime actTime) {
		  if (actTime != null) {
		      short duration = actTime.getActivityDuration();
		      // A full-day duration means no part-of-day limit, so the selectors are disabled and
		      // keep whatever times they already showed.
		      if (duration == PerfConstants.MINUTES_PER_DAY) {
		          partOfDayCheckBox.setSelected(false);
		          setTimeEnabled(false);
		      }
		      else {
		          partOfDayCheckBox.setSelected(true);
		          setTimeEnabled(true);
		          Calendar start = actTime.getActivityTime();
		          // Only the hour and minute of the stored start are kept, placed on 1 January
		          // 1970 with zero seconds and milliseconds, so the end can be found by adding
		          // milliseconds.
		          Calendar cal1 = Calendar.getInstance();
		          cal1.set(1970, 0, 1, start.get(Calendar.HOUR_OF_DAY), start
					.get(Calendar.MINUTE), 0);
		          cal1.set(Calendar.MILLISECOND, 0);
        
		          long time1 = cal1.getTime().getTime();
		          // The end is the start plus the duration in minutes; for example, a start of
		          // 08:15 with a duration of 90 gives an end of 09:45.
		          long time2 = time1 + duration * PerfConstants.MILLISECONDS_PER_MINUTE;
        
		          startTime.setTime(time1);
		          endTime.setTime(time2);
		      }
		  }
	}
	
	/**
	 * Return the start time, or midnight of 1 January 1970
	 * when the whole day is used.
	 * 
	 */
	public Calendar getActivityTime() {
		  // This starts from the current date and time. In the part-of-day branch only the hour
		  // and minute are replaced, so the date, seconds and milliseconds are those of the moment
		  // of the call.
		  Calendar cal = Calendar.getInstance();
          if (partOfDayCheckBox.isSelected()) {
            // The selector's result is read as hour at index 0 and minute at index 1.
            short [] actStart = startTime.getTime();
            cal.set(Calendar.HOUR_OF_DAY, actStart[0]);
            cal.set(Calendar.MINUTE, actStart[1]);
          }
          else {
            // A whole day is reported with the same fixed 1 January 1970 midnight base that
            // populate uses.
            cal.set(1970, 0, 1, 0, 0, 0);
            cal.set(Calendar.MILLISECOND, 0);
          }
		  
          return cal;
	}
	
	/**
	 * Return the duration in minutes, or a whole day
	 * when no part of the day is selected.
	 * 
	 */
	public short getActivityDuration() {
		  short duration = 0;
          if (partOfDayCheckBox.isSelected()) {
            short [] actEnd = endTime.getTime();
        
            // The end is set on a clone of the start, so both share the date, seconds and
            // milliseconds, and their difference comes only from the hour and minute.
            Calendar startCal = getActivityTime();
            Calendar endCal = (Calendar) startCal.clone();
            endCal.set(Calendar.HOUR_OF_DAY, actEnd[0]);
            endCal.set(Calendar.MINUTE, actEnd[1]);
        
            long end = endCal.getTimeInMillis();
            long start = startCal.getTimeInMillis();
        
            // For example, 08:15 to 09:45 gives 90. Because both times use the same date, an end
            // before the start gives a negative result: 22:00 to 02:00 gives -1200.
            duration = (short) ((end - start) / PerfConstants.MILLISECONDS_PER_MINUTE);
          }
          else {
        	duration = (short) PerfConstants.MINUTES_PER_DAY;
          }

          return duration;
	}
	
	/**
	 * Implementation of ActionListener interface.
	 * 
	 */
	public void actionPerformed(ActionEvent e) 
	{
		Object source = e.getSource();
		
		// Only the check box is registered with this listener, in getComponent.
		if (source == partOfDayCheckBox) 
		{
			setTimeEnabled(partOfDayCheckBox.isSelected());
		}
	}
	
	/**
	 * Enable or disable the check box and, when it is selected,
	 * the start and end time fields.
	 * 
	 */
	@Override
	public void setEnabled(boolean enabled) {
		  partOfDayCheckBox.setEnabled(enabled);
        
		  // The time controls are enabled only when the panel is enabled and the check box is
		  // selected. Disabling the panel leaves the check box's selection unchanged.
		  if (partOfDayCheckBox.isSelected() && enabled) {
		    setTimeEnabled(true);
		  }
		  else {
		    setTimeEnabled(false);
		  }
	}
	
	/**
	 * Enable or disable the start and end time fields.
	 * 
	 */
	private void setTimeEnabled(boolean enabled) {
		  startTimeLabel.setEnabled(enabled);
		  startTime.setEnabled(enabled);
        
		  endTimeLabel.setEnabled(enabled);
		  endTime.setEnabled(enabled);
	}
}
