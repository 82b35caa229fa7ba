package com.ibm.tpc.gui.perf.disk.vpa;

import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextArea;

/**   
 * Panel of Volume Performance Advisor.
 * <p>Title: 		VolumePerformancePanel.java
 */
public class VolumePerformancePanel extends GridBagPanel implements
		ActionListener
{
	private JButton vpaButton;

	private JLabel titleLabel;

	private JDialog vpaDialog;

	/**
	 * Constructor.
	 *  
	 */
	public VolumePerformancePanel()
	{	
		setDefaultInsets(new Insets(5, 12, 5, 8));

		// create obj
		titleLabel = new JLabel(Util
				.getString("PERF_TITLE_VPA_INSTRUCTION_STEP"));
		Font font = titleLabel.getFont();
		GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel
				.getText());
		titleLabel.setFont(font.deriveFont(Font.BOLD));

		JTextArea desc1 = new JTextArea(Util
				.getString("PERF_TEXT_VPA_INSTRUCTION_1"));
		desc1.setBorder(null);
		desc1.setFont(font.deriveFont(Font.PLAIN));
		desc1.setEditable(false);
		desc1.setLineWrap(true);
		desc1.setWrapStyleWord(GuiUtil.wrapAtWords());
		// set background of these text areas to be the same as
		// the 'main' window
		desc1.setBackground(getBackground());

		JTextArea desc2 = new JTextArea(Util
				.getString("PERF_TEXT_VPA_INSTRUCTION_2"));
		desc2.setBorder(null);
		desc2.setFont(font.deriveFont(Font.PLAIN));
		desc2.setEditable(false);
		desc2.setLineWrap(true);
		desc2.setWrapStyleWord(GuiUtil.wrapAtWords());
		// set background of these text areas to be the same as
		// the 'main' window
		desc2.setBackground(getBackground());
		JTextArea desc3 = new JTextArea(Util
				.getString("PERF_TEXT_VPA_INSTRUCTION_3"));
		desc3.setBorder(null);
		desc3.setFont(font.deriveFont(Font.PLAIN));
		desc3.setEditable(false);
		desc3.setLineWrap(true);
		desc3.setWrapStyleWord(GuiUtil.wrapAtWords());
		// set background of these text areas to be the same as
		// the 'main' window
		desc3.setBackground(getBackground());

		// add obj to the GridBagPanel
		add(titleLabel, 2, 2, 23);
		newRow();
		add(desc1, 0, 1, 2);
		newRow();
		add(desc2, 0, 1, 2);
		newRow();
		add(desc3, 0, 1, 2);
		newRow();

		
		vpaButton = new JButton(Util
				.getString("PERF_BUTTON_START_VPA"));
		// This panel is the listener; actionPerformed reacts only when the event comes from this
		// button.
		vpaButton.addActionListener(this);

		GuiUtil.setAccessible(vpaButton, vpaButton.getText(), vpaButton
				.getText());
		add(vpaButton);
		// An empty label with weight 1 takes up leftover space so the content stays at the top
		// left.
		add(new JLabel(), 1);

	}//f

	/**
	 * Handles events
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if (source == vpaButton)
		{
			// start VPA
			launchVPA();
		}
	}// end actionPerformed

	/**
	 * Opens the wizard in a new modal dialog owned by the main GUI frame. show() blocks until the
	 * dialog closes, and each click builds a new wizard.
	 */
	public void launchVPA()
	{
		vpaDialog = new JDialog(GuiMain.pGuiMain);
		vpaDialog.setModal(true);
		vpaDialog.setSize(new Dimension(PerfConstants.VPA_WIZARD_WIDTH, PerfConstants.VPA_WIZARD_HEIGHT));
		vpaDialog.setTitle(Util.getString("PERF_TITLE_VPA_WIZARD"));
		
		//create wizard
		VolumePerformanceWizard vpaWizard = new VolumePerformanceWizard(this);
		vpaDialog.getContentPane().add(vpaWizard);

		vpaDialog.setResizable(false);
		GuiUtil.centerDialog(vpaDialog);
		// pack() runs after centering and resizes the dialog to its preferred size, which can
		// replace the size set above.
		vpaDialog.pack();
		vpaDialog.show();
	}//f

}// end class
