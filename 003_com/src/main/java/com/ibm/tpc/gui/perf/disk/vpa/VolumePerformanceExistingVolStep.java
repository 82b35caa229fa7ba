package com.ibm.tpc.gui.perf.disk.vpa;

import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCWizardPage;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
 * Volume planning step where the user decides whether to include unassigned existing volumes in 
 * the plan.  A warning message indicates that data on such volumes will be lost.
 *
 */
public class VolumePerformanceExistingVolStep extends TJCWizardPage
{
	private JCheckBox includeUnassignCheckBox;
	private JLabel titleLabel;
	
	
	/**
	 * Constructor for VolumePerformanceExistingVolStep
	 */
	public VolumePerformanceExistingVolStep()
	{ 
		setName("ExistingVolStep");
		getContentPane().add(getComponent());
		initButtons();
		setUpHelp(PerfConstants.PERF_VPA_VOLUME_USAGE);
	}

	/**
	 * Gets the component
	 * @return a JComponent object 
	 */
	public JComponent getComponent()
	{
		GridBagPanel result = new GridBagPanel();
		result.setPreferredSize(new Dimension(PerfConstants.VPA_WIZARD_WIDTH, PerfConstants.VPA_WIZARD_HEIGHT));

		titleLabel = new JLabel(Util.getString("PERF_TITLE_EXIST_VOLUME_STEP"));
		Font font = titleLabel.getFont();
		GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel.getText());
		titleLabel.setFont(font.deriveFont(Font.BOLD));
		JTextArea desc1 = new JTextArea(Util.getString("PERF_TEXT_EXIST_VOLUME"));
		desc1.setBorder(null);
		desc1.setFont(font.deriveFont(Font.PLAIN));
		desc1.setEditable(false);
		desc1.setLineWrap(true);
		desc1.setWrapStyleWord( GuiUtil.wrapAtWords() );
		desc1.setBackground(getBackground());
		JTextArea desc2 = new JTextArea(Util.getString("PERF_TEXT_WARNING_DATA_LOSS"));
		desc2.setBorder(null);
		desc2.setFont(font.deriveFont(Font.PLAIN));
		desc2.setEditable(false);
		desc2.setLineWrap(true);
		desc2.setWrapStyleWord( GuiUtil.wrapAtWords() );
		desc2.setBackground(getBackground());
		
		result.add(titleLabel                                     );
		result.newRow();
		result.add(desc1,                                       0, 1, 2);

		result.newRow();
		result.add(desc2,                                       0, 1, 2);
	
		result.newRow();
		includeUnassignCheckBox =   new JCheckBox(Util.getString("PERF_TEXT_INCLUDE_UNASSIGN"));
		GuiUtil.setAccessible(includeUnassignCheckBox, includeUnassignCheckBox.getText(), includeUnassignCheckBox.getText());
		result.add(includeUnassignCheckBox                             );
		// Empty label in column 1 takes the remaining row width so the check box stays at the
		// left.
		result.add(new JLabel(),                                        1);
		
		
		return result;
	}

	/**
	 * Gets the boolean value of whether "include unassigned" checkbox is selected
	 * @return boolean value
	 */
	public boolean bIncludeUnassign()
	{
		return includeUnassignCheckBox.isSelected();
	}
	
	/**
	 * Shut off the finish button.
	 */
	private void initButtons()
	{
		// Finish stays off here; the plan is finished on a later page.
		getFinishButton().setEnabled(false);
	}
}
