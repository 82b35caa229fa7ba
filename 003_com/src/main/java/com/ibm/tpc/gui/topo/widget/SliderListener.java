/*
 * Reacts to changes of a two-thumb slider. Once dragging stops, it maps both thumb positions to
 * snapshot IDs through the change rover window and puts them in order. It then compares them with
 * the version held in the shared CRSnapshotSettings instance, and on a difference stores a new
 * CRVersion and has the controller app update its view models and refresh every view. Until
 * setControllerApp has been called, nothing is stored or refreshed.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.util.GraphDebug;
import com.ibm.tpc.gui.topo.widget.slider.MThumbSlider;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SliderListener implements ChangeListener {
    MThumbSlider mSlider;
    JTopoChangeRoverWindow changeRover;
    ControllerApp controllerApp;

    public SliderListener(MThumbSlider mSlider, JTopoChangeRoverWindow changeRover) {
        this.mSlider = mSlider;
        this.changeRover = changeRover;
    }

    public void setControllerApp(ControllerApp controllerApp) {
        this.controllerApp = controllerApp;
    }

    public void stateChanged(ChangeEvent changeEvent) {
        if (GraphDebug.isTraceVisible()) {
            GraphDebug.trace("JTopoChangeRoverWindow, SliderListener, stateChange(), changeEvent=" + changeEvent);
        }

        Object source = changeEvent.getSource();
        if (source instanceof JSlider) {
            int value1 = mSlider.getModelAt(1).getValue();
            int value2 = mSlider.getModelAt(0).getValue();
            if (GraphDebug.isTraceVisible()) {
                GraphDebug.trace("(SliderListener) value1: " + value1 + ", value2: " + value2);
            }
            // only react once the user has finished dragging
            if(!mSlider.getValueIsAdjusting()){
                Integer initialVersion = null;
                Integer finalVersion = null;
    
                // Ordering by slider position makes the lower thumb the initial version whichever
                // thumb moved: with thumbs at 7 and 3, initial is the ID at 3 and final the ID at
                // 7.
                if (value1 <= value2) {
                	initialVersion = changeRover.getSnapshotIDFromSliderPos(value1);
                	finalVersion = changeRover.getSnapshotIDFromSliderPos(value2);
                } else {
                	initialVersion = changeRover.getSnapshotIDFromSliderPos(value2);
                	finalVersion = changeRover.getSnapshotIDFromSliderPos(value1);
                }
    
    
                CRSnapshotSettings crSettings = CRSnapshotSettings.getInstance();
                boolean isChanged = CRSnapshotSettings.snapshotsChanged(crSettings.getVersion(), initialVersion,
                        finalVersion);
                // A null controllerApp also skips the settings update, so the stored version keeps
                // its old value.
                if (isChanged && (controllerApp != null)) {
                    CRVersion version = new CRVersion(initialVersion, finalVersion);
                    crSettings.setVersion(version);
                    controllerApp.updateCRViewModels(
                            initialVersion, finalVersion);
                    controllerApp.refreshAllViews();
                }
            }
        }
    }
}
