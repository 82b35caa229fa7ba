package com.ibm.tpc.gui.topo.widget;

import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * A dialog for setting the topology refresh rate.
 *
 */
public class JTopoDialogRefreshSetting extends JDialog
{	
	private JComboBox refreshCB;

    //-------------------------------------------------------------------------
    // constructors
    //-------------------------------------------------------------------------

    /**
     * Constructor.
     *
     * @param frame        the parent frame
     * @param controllerApp the controller app
     */

    public JTopoDialogRefreshSetting(Frame frame, ControllerApp controllerApp)
    {
        // Modal, so the caller blocks until OK or Cancel disposes the dialog.
        super(frame, GuiUtil.getString("TOPO_LABEL_DIALOG_REFRESH_TITLE"), true);
        
        TopoSetting setting = controllerApp.getTopoSetting();
        int refreshRate = setting.getRefreshRate(); 

        // Setup the content pane

        JPanel content = (JPanel)getContentPane();

        content.setLayout(new BorderLayout());
        
        setResizable(false);

        // Create the main panel

        JPanel mainP = new JPanel();
        
        mainP.setBorder(new EmptyBorder(5, 5, 5, 5));

        // Three columns put each label, value and unit on one row: current rate first, new rate
        // second.
        TopoLayoutUtilities.VerticalGridLayout layout = new TopoLayoutUtilities.VerticalGridLayout(3);
        layout.setHorizontalAlignment(4);
        layout.setSpacing(5);

        mainP.setLayout(layout);

        content.add(mainP, BorderLayout.CENTER);

        // Add the components to the main panel
                
        JLabel oldTimeoutL = new JLabel(GuiUtil.getString("TOPO_LABEL_DIALOG_REFRESH_MSG1"));
        mainP.add(oldTimeoutL);
        
        // Shows the rate read once at construction; it does not update while the dialog is open.
        JLabel oldTimeoutValueL = new JLabel("" + refreshRate);
        mainP.add(oldTimeoutValueL);                        
        
        JLabel oldTimeoutUnitL = new JLabel(GuiUtil.getString("TOPO_LABEL_DIALOG_REFRESH_UNIT"));
        mainP.add(oldTimeoutUnitL);
        
        JLabel mewTimeoutL = new JLabel(GuiUtil.getString("TOPO_LABEL_DIALOG_REFRESH_MSG2"));
        mainP.add(mewTimeoutL);
        
        // The current rate is shown in a separate label and is also preselected here when it is
        // one of the items; otherwise the combo box opens on its first item, 1.
        refreshCB = new JComboBox();
        refreshCB.addItem("1");
        refreshCB.addItem("2");
        refreshCB.addItem("3");
        refreshCB.addItem("4");
        refreshCB.addItem("5");
        refreshCB.addItem("10");
        refreshCB.addItem("15");
        refreshCB.addItem("20");
        refreshCB.addItem("30");
        refreshCB.addItem("45");
        refreshCB.addItem("60");
        refreshCB.setSelectedItem("" + refreshRate);
        mainP.add(refreshCB);
        
        JLabel newTimeoutUnitL = new JLabel(GuiUtil.getString("TOPO_LABEL_DIALOG_REFRESH_UNIT"));
        mainP.add(newTimeoutUnitL);

        // Create the button panel
       
        JPanel buttonP = new JPanel();
        buttonP.setBorder(new EmptyBorder(10, 2, 2, 2));
        
        TopoLayoutUtilities.HorizontalLayout layout2 = new TopoLayoutUtilities.HorizontalLayout();
        layout2.setHorizontalJustify(4);
        
        buttonP.setLayout(layout2);

        content.add(buttonP, BorderLayout.SOUTH);       

        // Create the buttons 
        
        // "OK" Button
        
        JButton okB = new JButton(GuiUtil.getString("TOPO_LABEL_COMMON_OK"));
        okB.addActionListener(new PostAction(controllerApp));
        buttonP.add(okB);
       
        // "Cancel" Button
        
        JButton cancelB = new JButton(GuiUtil.getString("TOPO_LABEL_COMMON_CANCEL"));
        cancelB.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Cancel closes without touching the setting or the backend.
                dispose();
            }
        });
        buttonP.add(cancelB);

        // pack the dialog
        
        pack();

        // Center the dialog on the parent frame
        
        setLocationRelativeTo(frame);
    }

	/**
	 * Inner class so it can read refreshCB from the dialog; it writes the new rate both to the
	 * shared TopoSetting and to the backend.
	 */
	private class PostAction implements ActionListener
	{
		private ControllerApp controllerApp;

		public PostAction(ControllerApp controllerApp)
		{
			this.controllerApp = controllerApp;
		}

		public void actionPerformed(ActionEvent e) 
		{
			// Save the new setting
			
			TopoSetting setting = controllerApp.getTopoSetting();
			
			String s = (String)refreshCB.getSelectedItem();
			
			// getSelectedItem returns null only when nothing is selected; then neither the setting
			// nor the backend changes, and the dialog still closes.
			if (s != null)
			{
				// Every combo item is a plain decimal string, so parseInt cannot fail here; adding
				// a non-numeric item would throw on OK.
				int newRefreshRate = Integer.parseInt(s);
				// The stored setting keeps minutes, so the next dialog shows this same number as
				// the current rate.
				setting.setRefreshRate(newRefreshRate);
								
				// The combo box holds minutes and the backend timeout takes the same value times
				// 60, so 5 gives 300; the name of the unit shown comes from the resource label,
				// not from this code.
				int newTimeout = newRefreshRate * 60;
				controllerApp.getBackend().setTimeout(newTimeout);				
			}
			
            // We are completed with this dialog

            dispose();
		}
	}		
}
