/*
 * Turns drags on the two-thumb date slider into a day-aligned timestamp interval stored on the
 * window. Each thumb value is scaled by daysPerUnit into whole days after the first snapshot date.
 * The earlier date is widened to the start of its day and the later one to the end of its day. The
 * window then looks up snapshots in that range: if some are found, it enables Apply and refreshes
 * the snapshot slider; if none are, it clears the selection and disables Apply.
 */
package com.ibm.tpc.gui.topo.widget;

import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.event.MouseInputAdapter;

class JTopoChangeRoverWindowClosure extends MouseInputAdapter {
	
	private final JTopoChangeRoverWindow window;
	
	JTopoChangeRoverWindowClosure(JTopoChangeRoverWindow window){
		this.window = window;
	}
	
	public void mouseDragged( MouseEvent e ) {
		
		int value1 = window.dateSlider.getModelAt(0).getValue();
		int value2 = window.dateSlider.getModelAt(1).getValue();
		
		// Only recompute when a thumb moved since the last drag event.
		if ((window.oldDateSelection1 != value1) || (window.oldDateSelection2 != value2)) {
			GregorianCalendar cal1 = new GregorianCalendar();
			cal1.setTime(window.firstSnapshot);
			GregorianCalendar cal2 = null;

			// Cloning before adding days lets both calendars count from firstSnapshot.
			cal2 = (GregorianCalendar) (cal1.clone());
			// For example, value 4 with daysPerUnit 2.5 adds 10 days.
			int daysToAdd = (int) Math.round(value1 * window.daysPerUnit);
			cal1.add(Calendar.DATE, daysToAdd);
			daysToAdd = (int) Math.round(value2 * window.daysPerUnit);
			cal2.add(Calendar.DATE, daysToAdd);
			Timestamp t1 = null;
			Timestamp t2 = null;
			
			// Thumbs can cross, so the later calendar always becomes the end of the interval.
			if (cal1.after(cal2)) {
				JTopoChangeRoverWindow.initCalendarForDayStart(cal2);
				JTopoChangeRoverWindow.initCalendarForDayEnd(cal1);
				t1 = new Timestamp(cal2.getTime().getTime());
				t2 = new Timestamp(cal1.getTime().getTime());
			}
			else {
				JTopoChangeRoverWindow.initCalendarForDayStart(cal1);
				JTopoChangeRoverWindow.initCalendarForDayEnd(cal2);
				t1 = new Timestamp(cal1.getTime().getTime());
				t2 = new Timestamp(cal2.getTime().getTime());
			}
			window.oldDateSelection1 = value1;
			window.oldDateSelection2 = value2;
			window.timestampStartInterval = t1;
			window.timestampEndInterval = t2;
			// cal1 and cal2 are still in thumb order here, so each label matches its own thumb.
			window.updateDateSliderLabels(value1, value2, cal1.getTime(), cal2.getTime());
			try {
				int[] snapshotIndex = window.getAvailableSnapshots(t1, t2);
				window.applyButton.setEnabled(true);
				window.updateSnapshotSlider(snapshotIndex);
				window.noSnapshotAvailable = false;
			}
			catch (NoAvailableSnapshotsInRange exception) {
				window.updateSnapshotForNoSelection();
				// This flag makes the snapshot slider listener ignore drags.
				window.noSnapshotAvailable = true;
				window.applyButton.setEnabled(false);
			}
		}
	}
	
}
