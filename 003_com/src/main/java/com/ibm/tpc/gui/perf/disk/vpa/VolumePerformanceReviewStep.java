/*
 * Shows a read-only summary of the volume advisor's settings as caption and result pairs in a
 * grid. A caller first calls getComponent with two flags, which build the labels and then lay them
 * out. The exact-value flag gives rows for volume count and volume size; otherwise the rows show a
 * constraint plus a minimum and maximum that read as sizes or as counts, depending on the range
 * flag. The matching populate overload then fills the result labels, and both overloads end in
 * commonPopulate, which sets the yes/no answers and the profile name and installs the list and
 * tree models.
 */
package com.ibm.tpc.gui.perf.disk.vpa;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCWizardPage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.Locale;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/**
 * Review step of the volume performance advisor wizard.
 * It displays user selection of parameters.
 */
public class VolumePerformanceReviewStep extends TJCWizardPage {

	private JLabel titleLabel;
	private JLabel totalSpaceLabel;
	private JLabel totalSpaceResultLabel;
	private JLabel constrainLabel;
	private JLabel constrainResultLabel;
	private JLabel minLabel;
	private JLabel minResultLabel;
	private JLabel maxLabel;
	private JLabel maxResultLabel;
	private JLabel totalVolumesLabel;
	private JLabel totalVolumesResultLabel;
	private JLabel volumeSizeLabel;
	private JLabel volumeSizeResultLabel;
	private JLabel allocateVolumeLabel;
	private JLabel allocateVolumeResultLabel;
	private JLabel assignVolumeLabel;
	private JLabel assignVolumeResultLabel;
	private JLabel profileLabel;
	private JLabel profileResultLabel;
	private JLabel hostAttachLabel;
	private JList hostAttachList;
	private JLabel subcomponentsLabel;
	private JTree subcomponentsTree;
	/**
	 * These flags are set only by getComponent and decide which labels buildControls creates and
	 * which rows buildLayout adds, so the populate overload a caller uses must match them.
	 */
	private boolean isExactValueVolSel =  false;
	private boolean isRangeSizeVolSel =  false;

	/**
	 * No controls exist yet after construction; populate cannot be called until getComponent has
	 * built them.
	 */
	public VolumePerformanceReviewStep() {
		setName("Review");
		initButtons();
		setUpHelp(PerfConstants.PERF_VPA_REVIEW);
	}

	/**
	 * Each call builds new controls and a new panel, replacing every label field, so a later
	 * populate fills only the labels of the most recently returned panel.
	 */
	public JComponent getComponent(boolean isExactValue, boolean isRangeSize ) {
		isExactValueVolSel = isExactValue;
		isRangeSizeVolSel = isRangeSize;
		buildControls();
		return buildLayout();
	}

	private void buildControls() {
		titleLabel = new JLabel(Util.getString("PERF_TITLE_ANALYSIS_SETTINGS_STEP"));
		GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel.getText());

		totalSpaceLabel = new JLabel(Util.getString("PERF_LABEL_TOTAL_SPACE_REQUIRED"));
		totalSpaceResultLabel = new JLabel();
		GuiUtil.setAccessibleLabel(totalSpaceLabel, totalSpaceResultLabel, null, totalSpaceLabel.getText(), totalSpaceLabel.getText());

		// Exact mode never creates the constraint or min/max labels, and range mode never creates
		// the volume count and size labels; those fields stay null unless an earlier call created
		// them.
		if (isExactValueVolSel) {
			totalVolumesLabel = new JLabel(Util.getString("PERF_LABEL_TOTAL_NUMBER_VOLUMES"));
			totalVolumesResultLabel = new JLabel();
			volumeSizeLabel = new JLabel(Util.getString("PERF_LABEL_VOLUME_SIZE"));
			volumeSizeResultLabel = new JLabel();

			GuiUtil.setAccessibleLabel(totalVolumesLabel, totalVolumesResultLabel, null, totalVolumesLabel.getText(), totalVolumesLabel.getText());
			GuiUtil.setAccessibleLabel(volumeSizeLabel, volumeSizeResultLabel, null, volumeSizeLabel.getText(), volumeSizeLabel.getText());
		} else {
			constrainLabel = new JLabel(Util.getString("PERF_LABEL_CONSTRAIN"));
			constrainResultLabel = new JLabel();
			minLabel = new JLabel();
			minResultLabel = new JLabel();
			maxLabel = new JLabel();
			maxResultLabel = new JLabel();
			//Size or # LUNs Decision
			if(isRangeSizeVolSel) {
				minLabel.setText(Util.getString("PERF_LABEL_MIN_SIZE_VOLUME"));
				maxLabel.setText(Util.getString("PERF_LABEL_MAX_SIZE_VOLUME"));
			} else {
				minLabel.setText(Util.getString("PERF_LABEL_MIN_NUMBER_VOLUME"));
				maxLabel.setText(Util.getString("PERF_LABEL_MAX_NUMBER_VOLUME"));
			}
			GuiUtil.setAccessibleLabel(constrainLabel, constrainResultLabel, null, constrainLabel.getText(), constrainLabel.getText());
			GuiUtil.setAccessibleLabel(minLabel, minResultLabel, null, minLabel.getText(), minLabel.getText());
			GuiUtil.setAccessibleLabel(maxLabel, maxResultLabel, null, maxLabel.getText(), maxLabel.getText());
		}

		allocateVolumeLabel = new JLabel(Util.getString("PERF_LABEL_CONSIDER_ALLOCATED_VOL"));
		allocateVolumeResultLabel = new JLabel();
		assignVolumeLabel = new JLabel(Util.getString("PERF_LABEL_ASSIGN_VOLUMES"));
		assignVolumeResultLabel = new JLabel();
		profileLabel = new JLabel(Util.getString("PERF_LABEL_WORKLOAD_PROFILE"));
		profileResultLabel = new JLabel();

		GuiUtil.setAccessibleLabel(allocateVolumeLabel, allocateVolumeResultLabel, null, allocateVolumeLabel.getText(), allocateVolumeLabel.getText());
		GuiUtil.setAccessibleLabel(assignVolumeLabel, assignVolumeResultLabel, null, assignVolumeLabel.getText(), assignVolumeLabel.getText());
		GuiUtil.setAccessibleLabel(profileLabel, profileResultLabel, null, profileLabel.getText(), profileLabel.getText());
		
		hostAttachLabel = new JLabel(Util.getString("PERF_LABEL_HOST_ATTACHMENTS"));
		hostAttachList = new JList();
		GuiUtil.setAccessibleLabel(hostAttachLabel, hostAttachList, null, hostAttachLabel.getText(), hostAttachLabel.getText());
		subcomponentsLabel = new JLabel(Util.getString("PERF_LABEL_SUBSYSTEM_COMPONENTS"));
		subcomponentsTree = new JTree();
		GuiUtil.setAccessibleLabel(subcomponentsLabel, subcomponentsTree, null, subcomponentsLabel.getText(), subcomponentsLabel.getText());
	} // buildControls()

	/**
	 * Reads the fields that buildControls creates, so it must run after buildControls. Components
	 * are added left to right and newRow moves to the next row, so the order of the add calls is
	 * the order on screen.
	 */
	private GridBagPanel buildLayout() {
		GridBagPanel result = new GridBagPanel();
		result.setPreferredSize(new Dimension(PerfConstants.VPA_WIZARD_WIDTH, PerfConstants.VPA_WIZARD_HEIGHT));
		result.setDefaultInsets(new Insets(5, 12, 2, 8));

		//title
		Font font = titleLabel.getFont();
		// The font is read before the title is made bold, so the description below gets the plain
		// form of the same font.
		titleLabel.setFont(font.deriveFont(Font.BOLD));

		JTextArea desc1 = new JTextArea(Util.getString("PERF_TEXT_ANALYSIS_SETTINGS"));
		desc1.setBorder(null);
		desc1.setFont(font.deriveFont(Font.PLAIN));
		desc1.setEditable(false);
		desc1.setLineWrap(true);
		desc1.setWrapStyleWord(GuiUtil.wrapAtWords());
		// With no border, no editing and the panel's background, the wrapping text area looks like
		// a label.
		desc1.setBackground(result.getBackground());

		result.add(titleLabel, 23);
		result.newRow();
		result.add(desc1,0,1,2);
		result.newRow();

		result.add(totalSpaceLabel);
		result.add(totalSpaceResultLabel);
		result.newRow();
		// The branch here must match the one in buildControls, because only that branch's labels
		// were created.
		if (isExactValueVolSel) {
			result.add(totalVolumesLabel);
			result.add(totalVolumesResultLabel);
			result.newRow();
			result.add(volumeSizeLabel);
			result.add(volumeSizeResultLabel);
			result.newRow();
		} else { //Range(min,max)
			result.newRow();
			result.add(constrainLabel);
			result.add(constrainResultLabel);
			result.newRow();
			result.add(minLabel);
			result.add(minResultLabel);
			result.newRow();
			result.add(maxLabel);
			result.add(maxResultLabel);
			result.newRow();
		}
		result.add(allocateVolumeLabel);
		result.add(allocateVolumeResultLabel);
		result.newRow();
		result.add(assignVolumeLabel);
		result.add(assignVolumeResultLabel);
		result.newRow();

		result.add(profileLabel);
		result.add(profileResultLabel);
		result.newRow();

		result.add(hostAttachLabel);
		result.add(this.getPane(hostAttachList),0,1,2);
		result.newRow();
		result.add(subcomponentsLabel);
		result.add(this.getPane(subcomponentsTree),0,1,1);
		return result;
	} 

	/**
	 * The scroll pane's preferred size is 100 by 80 pixels, and the BorderLayout center lets it
	 * fill whatever space the grid gives the wrapping panel.
	 */
	private JPanel getPane(JComponent component) {
		JScrollPane sp = new JScrollPane();
		sp.getViewport().add(component);
		sp.setPreferredSize(new Dimension(100, 80));

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(sp, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Exact-mode fill, which needs getComponent called with the exact flag true because it writes
	 * the count and size labels. Total space is totalNum times size, computed as a double, so 4
	 * volumes of 2.5 give 10.0; that value and the size are formatted for the default locale.
	 */
	public void populate(int totalNum, final double size,
			boolean bAllocateLuns, boolean bAssignLuns, String profileName, DefaultListModel listModel,
			DefaultTreeModel treeModel) {
		totalSpaceResultLabel.setText(GUIEntityUtil.getNumberString(new Double(totalNum*size), Locale.getDefault()));
		totalVolumesResultLabel.setText(String.valueOf(totalNum));
		volumeSizeResultLabel.setText(GUIEntityUtil.getNumberString(new Double(size), Locale.getDefault()));
		commonPopulate(bAllocateLuns, bAssignLuns, profileName, listModel, treeModel);
	}

	/**
	 * Range-mode fill, which needs getComponent called with the exact flag false because it writes
	 * the constraint and min/max labels. The total, min and max strings are shown exactly as
	 * passed, with no formatting or checking.
	 */
	public void populate(boolean isRangeSizeRBSelected, String total, String min, String max,
			boolean bAllocateLuns, boolean bAssignLuns, String profileName, DefaultListModel listModel,
			DefaultTreeModel treeModel) {
		// This flag only picks the constraint text, size or number; the min/max captions were
		// already fixed by the range flag given to getComponent.
		if (isRangeSizeRBSelected) {
			constrainResultLabel.setText(Util.getString("PERF_TEXT_SIZE"));
		} else {
			constrainResultLabel.setText(Util.getString("PERF_TEXT_NUMBER"));
		}
		totalSpaceResultLabel.setText(total);
		minResultLabel.setText(min);
		maxResultLabel.setText(max);
		commonPopulate(bAllocateLuns, bAssignLuns, profileName, listModel, treeModel);
	}

	/**
	 * Shared by both populate overloads. Each boolean becomes localized yes or no text, and the
	 * profile name is shown as given.
	 */
	private void commonPopulate(boolean bAllocateLuns, boolean bAssignLuns, String profile, DefaultListModel listModel, DefaultTreeModel treeModel) {
		if (bAllocateLuns) {
			allocateVolumeResultLabel.setText(Util.getString("PERF_TEXT_YES"));
		} else {
			allocateVolumeResultLabel.setText(Util.getString("PERF_TEXT_NO"));
		}

		if (bAssignLuns) {
			assignVolumeResultLabel.setText(Util.getString("PERF_TEXT_YES"));
		} else {
			assignVolumeResultLabel.setText(Util.getString("PERF_TEXT_NO"));
		}

		profileResultLabel.setText(profile);
		// The models are installed, not copied, so later changes the caller makes to them show up
		// in the list and tree.
		hostAttachList.setModel(listModel);
		subcomponentsTree.setModel(treeModel);
	}
	
	/**
	 * Called from the constructor, so the finish button is disabled while this page is built.
	 */
	private void initButtons() {
		//the finish button is disabled on this page
		getFinishButton().setEnabled(false);
	}
}
