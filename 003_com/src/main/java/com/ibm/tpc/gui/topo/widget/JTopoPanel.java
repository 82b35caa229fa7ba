/*
 * Provides a topology unit with a BorderLayout and a DefaultTopoUnitModel as its widget model. Its
 * reattach, its overlay setters and setArrange leave the panel unchanged.
 */
package com.ibm.tpc.gui.topo.widget;

import java.awt.BorderLayout;
import java.awt.LayoutManager;

public class JTopoPanel extends AbstractJTopoUnit {

	protected void reattach() {
		
	}

	protected Object createWidgetModel() {
		return new DefaultTopoUnitModel();
	}

	protected JTopoPanel(){
		// Passes no unit model and true for the listener flag.
		this(null, true);
	}
	
	protected JTopoPanel(ITopoUnitModel unitModel, boolean isWidgetModelListener){
		super(unitModel, isWidgetModelListener);
	}
	
	public void setOverlayHealthEnabled(boolean b) {
	}

	public void setOverlayPerfEnabled(boolean b) {
	}

	public void setOverlayAlertEnabled(boolean b) {
	}

	public void setOverlayChangeRoverEnabled(boolean b) {
	}

	public void setArrange(AbstractJTopoCanvas.ArrangeRecord r) {
		
	}
	
    protected LayoutManager createDefaultLayout() {
    	return new BorderLayout();
    }
	
}
