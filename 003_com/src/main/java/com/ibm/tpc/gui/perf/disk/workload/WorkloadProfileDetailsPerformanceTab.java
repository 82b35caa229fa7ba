package com.ibm.tpc.gui.perf.disk.workload;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * This is the performance panel for workload profile detail dialog.
 */
public class WorkloadProfileDetailsPerformanceTab 
										extends WorkloadProfilePerformancePanel {

	/**
	 * Never assigned; getComponent uses a local of the same name that shadows it.
	 */
	private WorkloadProfilePerformancePanel perfPanel;  

    /*
	 * Wraps the performance panel in a layout panel.
	 */
    @Override
    public JComponent getComponent(){
    	
    	// The inherited performance panel is built first and then wrapped, so this tab's component
    	// is the wrapper, not the base panel.
    	JComponent perfPanel = super.getComponent();
    	
		// panel to layout the perfPanel.
		JComponent result = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// Full weights with a top-left anchor pin the panel to the upper-left corner and let
		// surplus space collect below and to the right.
		c.anchor = GridBagConstraints.FIRST_LINE_START ;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.insets=new Insets(20, 30, 2, 0);
		c.gridwidth = GridBagConstraints.REMAINDER;
	    result.add(perfPanel, c);

	    return result;
	}

}
