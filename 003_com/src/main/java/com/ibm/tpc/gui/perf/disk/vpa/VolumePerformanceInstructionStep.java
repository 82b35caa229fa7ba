package com.ibm.tpc.gui.perf.disk.vpa;

import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCWizardPage;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;

/**   
 * First instruction step of Volume Performance Advisor Wizard .
 * <p>Title: 		VolumePerformanceInstructionStep.java   
 */
public class VolumePerformanceInstructionStep extends
		TJCWizardPage
{

	private JLabel titleLabel;

	/**
	 * Opening page of the wizard, so Previous and Finish start disabled.
	 */
	public VolumePerformanceInstructionStep()
	{
		setName("Instruction");
		getContentPane().add(getComponent());
		initButtons();
		setUpHelp(PerfConstants.PERF_VPA_WELCOME);
	}//f

	/**
	 * Get component to be added.
	 */
	public JComponent getComponent()
	{
		// add obj to the GridBagPanel
		GridBagPanel result = new GridBagPanel();
		result.setPreferredSize(new Dimension(
				PerfConstants.VPA_WIZARD_WIDTH,
				PerfConstants.VPA_WIZARD_HEIGHT));
		// Default insets apply to every add below that passes no insets of its own.
		result.setDefaultInsets(new Insets(5, 12, 5, 20));

		// create obj
		titleLabel = new JLabel(Util
				.getString("PERF_TITLE_VPA_INSTRUCTION_STEP"));
		Font font = titleLabel.getFont();
		GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel
				.getText());
		titleLabel.setFont(font.deriveFont(Font.BOLD));

		// Read-only, borderless, wrapping text that uses the panel background so it reads as a
		// label rather than an input field.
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
		result.add(titleLabel, 2, 2, 23);
		result.newRow();
		result.add(desc1, 0, 1, 2);
		result.newRow();
		result.add(desc2, 0, 1, 2);
		result.newRow();
		result.add(desc3, 0, 1, 2);
		result.newRow();
		result.add(new JLabel(), 1);

		return result;
	}//f

	private void initButtons()
	{
		// There is no earlier page, and nothing is ready to finish yet.
		getPreviousButton().setEnabled(false);
		getFinishButton().setEnabled(false);
	}//f
}//class
