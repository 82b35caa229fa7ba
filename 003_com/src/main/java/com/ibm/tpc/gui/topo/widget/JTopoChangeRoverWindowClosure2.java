/*
 * Tracks drags on the two-thumb snapshot slider, recording each thumb position and the snapshot ID
 * it maps to, then refreshing the labels. Drags are ignored while the date-slider listener has
 * flagged that no snapshots fall in the chosen range.
 */
package com.ibm.tpc.gui.topo.widget;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

class JTopoChangeRoverWindowClosure2 extends MouseInputAdapter {
	
	private final JTopoChangeRoverWindow window;
	
	JTopoChangeRoverWindowClosure2(JTopoChangeRoverWindow window){
		this.window = window;
	}
	
	public void mouseDragged( MouseEvent e ) {
		if (!window.noSnapshotAvailable) {
			int value1 = window.snapshotSlider.getModelAt(0).getValue();
			int value2 = window.snapshotSlider.getModelAt(1).getValue();
			// Skip work unless a thumb moved since the last event.
			if ((window.oldSnapshotSelection1 != value1) || (window.oldSnapshotSelection2 != value2)) {
				window.oldSnapshotSelection1 = value1;
				window.oldSnapshotSelection2 = value2;
				window.oldSnapshot1 = window.getSnapshotIDFromSliderPos(window.oldSnapshotSelection1);
				window.oldSnapshot2 = window.getSnapshotIDFromSliderPos(window.oldSnapshotSelection2);
				window.refreshSnapshotLabels(value1, value2);
			}
		}
	}
	
	public void mouseEntered( MouseEvent e ){
		// Writes the entered component to standard output.
		e.getPoint();
		System.out.println(e.getComponent());
	}
	
}
