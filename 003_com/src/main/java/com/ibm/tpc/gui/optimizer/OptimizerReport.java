/*
 * Fetches an optimization report from the server and shows it as a Swing panel. The panel holds a
 * recommendation table, "before" heat maps built from per-pool utilization and "after" heat maps
 * built by applying plan entries to a copy of that data. The constructor sends the request, and
 * handleResponse calls buildPanel once the reply arrives. Rows chosen in the table, by mouse
 * click, Ctrl+A or the select-all check box, go to makeSelections or the check-box listener. These
 * rebuild only the after pane, from the chosen entries or from the unchanged before data. They
 * also refill hmlVec, the vector the view-by combo box holds.
 */
package com.ibm.tpc.gui.optimizer;

import com.ibm.tpc.gui.optimizer.heatmap.HeatMap;
import com.ibm.tpc.gui.optimizer.heatmap.HeatMapCell;
import com.ibm.tpc.gui.optimizer.heatmap.HeatMapData;
import com.ibm.tpc.gui.optimizer.heatmap.HeatMapTable;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * This class will display the optimization report GUI. It retrieves the
 * report data from the server. The table has a checkbox for select all
 * entries.
 * 
 */

public class OptimizerReport implements GuiRequestor {

	/**
	 * Root panel returned by getPanel and handed to the dialog; buildPanel places the steps
	 * section on its first edge and the rest in the centre.
	 */
	private JPanel optimizerReportPanel = new JPanel(new BorderLayout());
	/**
	 * Invoker given to the constructor; its analysis ids seed the report request, and its
	 * storageInputs and iogroupName are copied onto the server's reply.
	 */
	private OptimizerInvoker optimizerInvoker;
	// before optimization
	private List beforeHeatMapList;
	// after optimization
	private List afterHeatMapList;
	/**
	 * Reset by every getPane call, so it holds only the subsystem tables of the most recently
	 * built pane.
	 */
	private ArrayList tableList;
	/**
	 * Maps subsystem id to heat-map table for the last built pane; keyed by subsystem id alone, so
	 * a later I/O group of the same subsystem replaces an earlier one.
	 */
	private HashMap heatMapHM;
	/**
	 * Subsystem-id to subsystem-table map with the same reset and overwrite rules as heatMapHM.
	 */
	private HashMap heatTableHM;
	/**
	 * Before pane, built once in buildPanel and never rebuilt.
	 */
	private JTabbedPane beforePane;
	/**
	 * After pane, replaced in reportHeatMapPanel each time the table selection changes.
	 */
	private JTabbedPane afterPane;
	/**
	 * Keys are strings "subsystemId/ioGroupId" (I/O group -1 when there is none), each mapping to
	 * a map from Integer pool id to a map of utilization values keyed by the HeatMapData
	 * constants.
	 */
	private HashMap subSystemPoolListMap;
	/**
	 * Recommendation id to ReportPlanEntry; column 0 of the report table holds these same ids.
	 */
	private HashMap planEntryListMap;
	private GridBagPanel reportPanel;
	private GridBagPanel reportHeatMapPanel;
	/**
	 * Percentage taken from the invoker's performance inputs; it is shown in the top label and
	 * truncated to int when colouring heat-map cells.
	 */
	private double thresholdValue;
	private JTable rptTable;
	private JCheckBox tableCheckBox;
	/**
	 * View-by combo box; its current selection decides which utilization value colours each cell,
	 * so it must exist before any pane is built.
	 */
	private OptimizerComboBox vorb;
	/**
	 * Holds the before and after heat-map lists in that order; the same Vector is given to the
	 * combo box, so it is cleared and refilled in place whenever the after list changes.
	 */
	private Vector hmlVec = new Vector();
	private String name;
	private int dataType;

	/* constructor */
	public OptimizerReport(int optSchId, int optJobId, String jobName, int dtype,
			OptimizerInvoker invoker) {
		// The report request is sent at the end of this constructor, and submitReportRetrieve
		// reads optimizerInvoker, so the invoker must be stored before that call.
		super();
		this.optimizerInvoker = invoker;
		this.name = jobName;
		this.dataType = dtype;
		this.submitReportRetrieve(optSchId, optJobId);
	}

	/*
	 * build the report panel from the optimizer data returned by the server
	 */
	public void buildPanel(OptimizerInvoker invoker) {

		// Invoker passed in is the server's reply; the I/O group names used in pane titles come
		// from the constructor's invoker.
		invoker.iogroupName = this.optimizerInvoker.iogroupName;
		if (invoker != null)
			this.thresholdValue = invoker.perfInputs.threshold;
		else
			this.thresholdValue = 80;

		// The dialog is created first because the Print button in the top section uses it as its
		// action listener.
		ViewOptimizationReport dialog = new ViewOptimizationReport(
				GuiMain.pGuiMain, name, dataType);

		// The threshold must be set before this line and the combo box before the getPane calls,
		// since the cell-colouring code reads both.
		this.vorb = new OptimizerComboBox((int) thresholdValue);
		vorb.cb.setAlignmentY(Component.TOP_ALIGNMENT);
		vorb.getPanel().setAlignmentY(Component.TOP_ALIGNMENT);

		JPanel stepsSection = this.getStepsSection();

		// Builds the report table from the reply invoker; its selection drives every later rebuild
		// of the after pane.
		JPanel recommendationSection = this.getRecommendationSection(invoker);

		/* Get the HeatMaps before optimization */
		this.subSystemPoolListMap = invoker.subsysPoolListHashMap;
		// Both maps are kept in fields because the selection listeners recompute the after heat
		// maps from them.
		this.planEntryListMap = invoker.planEntryList;

		this.beforeHeatMapList = new ArrayList();
		// Before pane uses the server's pool utilization data as it is.
		this.beforePane = this.getPane(this.subSystemPoolListMap,
				this.optimizerInvoker,
				GuiUtil.getString("STG9386L"), GuiUtil.getString("STG9386L"), this.beforeHeatMapList); //$NON-NLS-1$ //$NON-NLS-2$

		/* Get the HeatMaps after optimization */
		this.afterHeatMapList = new ArrayList();

		// Applies every plan entry to a copy of the pool data, so the first after view shows all
		// recommendations, matching the table's default select-all.
		HashMap planHashMap = this.getHeatMapSet(this.subSystemPoolListMap,
				this.planEntryListMap);

		this.afterPane = this.getPane(planHashMap, this.optimizerInvoker,
				GuiUtil.getString("STG9387L"), GuiUtil.getString("STG9387L"),this.afterHeatMapList); //$NON-NLS-1$ //$NON-NLS-2$

		// Before list at index 0 and after list at index 1, the order the listeners keep when they
		// refill hmlVec.
		hmlVec.add(this.beforeHeatMapList);
		hmlVec.add(this.afterHeatMapList);
		vorb.setHeatMapListVec(hmlVec);

		/*
		 * Create the top level panel to which we add the top section (heatmap
		 * details) the middle section (before optimization) and the last
		 * section (after optimization)
		 */
		this.reportPanel = new GridBagPanel();

		// Top row: threshold label, Print button and the view-by combo box.
		JPanel topSectionPanel = this.getReportTopSection(dialog);
		this.reportPanel.add(topSectionPanel, GridBagConstraints.HORIZONTAL);
		this.reportPanel.newRow();

		// Before and after panes sit side by side in this panel so the after pane can be removed
		// and re-added alone.
		this.reportHeatMapPanel = new GridBagPanel();
		this.reportHeatMapPanel.add(this.beforePane,
				GridBagConstraints.FIRST_LINE_START);
		this.reportHeatMapPanel.add(this.afterPane);
		this.reportPanel.add(this.reportHeatMapPanel);
		this.reportPanel.newRow();

		JPanel heapMapSection = new JPanel();
		heapMapSection.setBorder(GuiUtil
				.getBorder(GuiUtil.getString("STG9381M")));//$NON-NLS-1$
		heapMapSection.setLayout(new BoxLayout(heapMapSection,
				BoxLayout.PAGE_AXIS));		
		
		heapMapSection.add(reportPanel);
		
		JPanel legendPanel = new JPanel();
		JLabel legendTitle = new JLabel(GuiUtil.getString("STG9349L"));//$NON-NLS-1$
		legendPanel.add(legendTitle);
		legendPanel.add(OptimizerUtil.getHeatMapLegend(invoker));
		heapMapSection.add(legendPanel);

		// Heat maps and legend scroll together in both directions, since the panes have fixed
		// preferred sizes.
		JScrollPane heapMapPane = new JScrollPane(heapMapSection, 
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
					JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		heapMapPane.setBorder(BorderFactory.createEmptyBorder());

		boolean gbp = true;
		// With gbp fixed to true, the recommendation section and heat maps are stacked in a
		// GridBagPanel, the heat maps taking the remaining space through BOTH fill.
		if (gbp) {
			GridBagPanel cont = new GridBagPanel(new Insets(0, 0, 0, 0));
			cont.add(recommendationSection, GridBagConstraints.HORIZONTAL);
			cont.newRow();
			cont.add(heapMapPane, GridBagConstraints.BOTH);
			this.optimizerReportPanel.add(stepsSection, "First");
			this.optimizerReportPanel.add(cont, "Center");
		} else {
			// Alternate layout placing the three sections on the first, centre and last edges of a
			// BorderLayout.
			this.optimizerReportPanel.setLayout(new BorderLayout());
			this.optimizerReportPanel.add(stepsSection, "First");
			this.optimizerReportPanel.add(recommendationSection, "Center");
			this.optimizerReportPanel.add(heapMapPane, "Last");
		}
		// The dialog receives the finished panel together with this report, the reply invoker and
		// the combo box.
		dialog.openDialog(this.optimizerReportPanel, this, invoker, this.vorb);
	}

	/**
	 * Builds the bordered, word-wrapped help text listing three steps, with a fixed 830-pixel
	 * width.
	 */
	private JPanel getStepsSection() {
		JPanel stepsSection = new JPanel();
		stepsSection.setLayout(new BoxLayout(stepsSection,
				BoxLayout.PAGE_AXIS));
		stepsSection.setBorder(GuiUtil
				.getBorder(GuiUtil.getString("STG9395L")));//$NON-NLS-1$
		
		/*
		 * Use an explicit size, taller for the Metal and Motif look and feels
		 */
		LookAndFeel lf = UIManager.getLookAndFeel();
		// Height is 130 pixels under the Metal look and feel or the Motif class named by GuiMain,
		// and 70 otherwise; a null look and feel keeps 70.
		int panelHeight = 70;
		 if (lf != null) {
		     if (lf instanceof MetalLookAndFeel)
		       	panelHeight = 130;
		     else if (lf.getClass().getName().equals(GuiMain.LAF_MOTIF_CLASS))
		     	panelHeight = 130;
		 }
		stepsSection.setPreferredSize(new Dimension(830, panelHeight));
		
		String[] stepsArray = { GuiUtil.getString("STG9411L"),
				GuiUtil.getString("STG9412L"), GuiUtil.getString("STG9413L") };

		OptimizerTextArea stepsArea = OptimizerUtil.getSteps(stepsArray);
		stepsArea.setWrapStyleWord(true);
		stepsArea.setFont(stepsSection.getFont().deriveFont(Font.PLAIN));
		// Horizontal scrolling is off so the text wraps at the panel width, and vertical scrolling
		// covers text taller than the fixed height.
		JScrollPane jsteps = new JScrollPane(stepsArea,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		jsteps.setBorder(BorderFactory.createEmptyBorder());
		stepsSection.add(jsteps);

		/* return steps section */
		return stepsSection;
	}

	/* create the recommendation section panel */
	private JPanel getRecommendationSection(OptimizerInvoker invoker) {
		// Bordered section with a preamble row (check box and label, or a no-recommendations
		// message) above the report table.
		GridBagPanel recommendationSection = new GridBagPanel(new Insets(0, 0,
				0, 0));
		
		recommendationSection.setBorder(GuiUtil
				.getBorder(GuiUtil.getString("STG9380M")));//$NON-NLS-1$

		JPanel tablePreamblePanel = new JPanel();
		tablePreamblePanel.setLayout(new BoxLayout(tablePreamblePanel,
				BoxLayout.PAGE_AXIS));

		/* when this is selected we make all rows in table selected */
		this.tableCheckBox = new JCheckBox(GuiUtil.getString("STG9385L")); //$NON-NLS-1$
		// Starts checked to match the table's default of all rows selected.
		this.tableCheckBox.setSelected(true);
		this.tableCheckBox.addActionListener(new SelectTableEntitiesListener());

		/*
		 * Create the table of resources and actions. By default all entries
		 * are selected.
		 */
		JPanel reportTablePanel = new ReportTable(invoker);
		// The cast relies on reportTablePanel having been created as a ReportTable on the line
		// above.
		this.rptTable = ((ReportTable) reportTablePanel).getTable();

		// A mouse click clears the select-all check box and recomputes the after heat maps from
		// the clicked selection.
		ReportTableMouseListener rtml = new ReportTableMouseListener(
				this.rptTable);
		this.rptTable.addMouseListener(rtml);

		// Ctrl+A sets the check box and selects every row before recomputing.
		ReportTableKeyListener rtkl = new ReportTableKeyListener(this.rptTable);
		this.rptTable.addKeyListener(rtkl);

		/* and select only the rows - default */
		this.rptTable.selectAll();

		// With zero rows the check box is not shown at all; a fixed 830 by 33 wrapped message
		// takes its place.
		if (this.rptTable.getRowCount() == 0) {
			OptimizerTextArea nrArea = new OptimizerTextArea();
			nrArea.append(GuiUtil.getString("STG9373M"));//$NON-NLS-1$
			nrArea.setEditable(false);
			nrArea.setLineWrap(true);
			nrArea.setWrapStyleWord(true);
			nrArea.setFont(reportTablePanel.getFont());
			nrArea.setPreferredSize(new Dimension(830, 33));
			tablePreamblePanel.add(nrArea);
			recommendationSection.add(tablePreamblePanel,
					GridBagConstraints.HORIZONTAL);
		} else {
			tablePreamblePanel.add(this.tableCheckBox);
			JLabel tableLabel = new JLabel(GuiUtil.getString("STG9388L")); //$NON-NLS-1$
			tablePreamblePanel.add(tableLabel);

			recommendationSection.add(tablePreamblePanel);
		}

		recommendationSection.newRow();
		recommendationSection.add(reportTablePanel,
				GridBagConstraints.BOTH);

		/* Set the recommendation section as close to preferred size as possible */
		Dimension dim1 = tablePreamblePanel.getPreferredSize();
		Dimension dim2 = reportTablePanel.getPreferredSize();
		recommendationSection.setPreferredSize(new Dimension(830, dim1.height
				+ dim2.height));
		recommendationSection.setMinimumSize(new Dimension(830, dim1.height
				+ dim2.height));

		return recommendationSection;
	}

	/* get the top section of the report */
	private JPanel getReportTopSection(ViewOptimizationReport dialog) {

		// Threshold label sits on the leading edge and Print on the trailing edge; the combo box
		// goes on a second row below.
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BorderLayout());
		topPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		/*
		 * Add a label showing the variation threshold specified and a Print
		 * button.
		 */
		JLabel thresholdLabel = new JLabel(
				GuiUtil.getString("STG9371M") + " " + this.thresholdValue + " %"); //$NON-NLS-1$ //$NON-NLS-2$
		JPanel thresholdPanel = new JPanel();
		thresholdPanel.add(thresholdLabel);
		topPanel.add(thresholdPanel, BorderLayout.LINE_START);

		JButton printButton = new JButton();
		printButton.addActionListener(dialog);
		printButton.setIcon(IconFactory.getPrintIcon());
		printButton.setRolloverIcon(IconFactory.getRolloverPrintIcon());
		printButton.setText(GuiUtil.getString("STG9376M"));
		topPanel.add(printButton, BorderLayout.LINE_END);

		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(new BorderLayout());
		bottomPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		/* Add the view by combo box */
		bottomPanel.add(vorb.getPanel(), BorderLayout.LINE_START);

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.PAGE_AXIS));
		mainPanel.add(topPanel);

		mainPanel.add(bottomPanel);

		return mainPanel;
	}
	
	public JTable getReportTable(){
		return this.rptTable;
	}
	
	public GridBagPanel getRptPanel(){
		return this.reportPanel;
	}

	/**
	 * Adds one plan entry's source or target performance values to a pool's utilization map in
	 * place and then recomputes AGG_UTIL. For example, HA_UTIL 40.0 with a source HA value of 5.0
	 * becomes 45.0. Each key read here must already hold a Double.
	 */
	private void updatePoolUtilMapWithPlanEntry(HashMap poolUtilMap,
			ReportPlanEntry rpe, boolean isSource) {
		
		// Identify the target pool is SVC or XIV then we dont have to sum the cache
		String type = OptimizerUtil.getEntitySubsystemType(optimizerInvoker,
				new Integer(rpe.getTgt_ss_id()),1);

		poolUtilMap.put(HeatMapData.HA_UTIL,
				new Double(
						((Double) poolUtilMap.get(HeatMapData.HA_UTIL))
								.doubleValue()
								+ ((isSource) ? rpe.getSrc_ha_util() : rpe
										.getTgt_ha_util())));
		// On the target side, when the target subsystem is of the SVC or XIV model and the entry's
		// target DA value is 0, DA_UTIL is set to -1 instead of being summed. The -1 then never
		// wins in getMaxUtil unless every other value is lower.
		if (((type.equals(GraphSubsystem.MODEL_SVC) || (type.equals(GraphSubsystem.MODEL_XIV))))
				&& (rpe.getTgt_da_util() == 0) && !isSource) {
			poolUtilMap.put(HeatMapData.DA_UTIL, new Double(-1));
		} else {
			poolUtilMap.put(HeatMapData.DA_UTIL,
					new Double(
							((Double) poolUtilMap.get(HeatMapData.DA_UTIL))
									.doubleValue()
									+ ((isSource) ? rpe.getSrc_da_util() : rpe
											.getTgt_da_util())));
		}
		poolUtilMap.put(HeatMapData.SMP_UTIL,
				new Double(
						((Double) poolUtilMap.get(HeatMapData.SMP_UTIL))
								.doubleValue()
								+ ((isSource) ? rpe.getSrc_smp_util() : rpe
										.getTgt_smp_util())));
		poolUtilMap.put(HeatMapData.HDD_UTIL,
				new Double(
						((Double) poolUtilMap.get(HeatMapData.HDD_UTIL))
								.doubleValue()
								+ ((isSource) ? rpe.getSrc_hdd_util() : rpe
										.getTgt_hdd_util())));
		// Aggregate must be recalculated last, after all four component values have been updated.
		poolUtilMap.put(HeatMapData.AGG_UTIL, this.getMaxUtil(poolUtilMap));
	}

	/**
	 * Returns the largest of HA, DA, SMP and HDD utilization. It starts from HA rather than zero,
	 * so the result can be negative. Example: HA 30, DA -1, SMP 20, HDD 55 gives 55.0. SPACE_UTIL
	 * is not part of it.
	 */
	private Double getMaxUtil(HashMap poolUtilMap) {
		double dblMaxUtil = 0.0D;
		dblMaxUtil = ((Double) poolUtilMap.get(HeatMapData.HA_UTIL))
				.doubleValue();
		if (((Double) poolUtilMap.get(HeatMapData.DA_UTIL)).doubleValue() > dblMaxUtil)
			dblMaxUtil = ((Double) poolUtilMap.get(HeatMapData.DA_UTIL))
					.doubleValue();
		if (((Double) poolUtilMap.get(HeatMapData.SMP_UTIL)).doubleValue() > dblMaxUtil)
			dblMaxUtil = ((Double) poolUtilMap.get(HeatMapData.SMP_UTIL))
					.doubleValue();
		if (((Double) poolUtilMap.get(HeatMapData.HDD_UTIL)).doubleValue() > dblMaxUtil)
			dblMaxUtil = ((Double) poolUtilMap.get(HeatMapData.HDD_UTIL))
					.doubleValue();
		return new Double(dblMaxUtil);
	}

	/**
	 * Space counterpart of updatePoolUtilMapWithPlanEntry: adds the source or target space value
	 * to SPACE_UTIL only, leaving AGG_UTIL unchanged.
	 */
	private void updatePoolSpaceUtilMapPlanEntry(HashMap poolUtilMap,
			ReportPlanEntry rpe, boolean isSource) {
		poolUtilMap.put(HeatMapData.SPACE_UTIL,
				new Double(
						((Double) poolUtilMap.get(HeatMapData.SPACE_UTIL))
								.doubleValue()
								+ ((isSource) ? rpe.getSrc_space_util()
										: rpe.getTgt_space_util())));
	}

	/**
	 * Returns a deep-enough copy of the pool data with each plan entry applied, leaving inHashMap
	 * untouched so the before pane stays valid. An empty input map or a null plan map returns the
	 * copy unchanged.
	 */
	public HashMap getHeatMapSet(HashMap inHashMap, HashMap planEntryMap) {
		HashMap planHashMap = this.cloneHeatMap(inHashMap);

		if ((inHashMap.size() != 0) && (planEntryMap != null)) {
			// Entries are applied in sorted key order; the TreeSet needs the plan keys to be
			// mutually comparable.
			Set recoSet = new TreeSet(planEntryMap.keySet());
			Iterator recoSetIter = recoSet.iterator();

			while (recoSetIter.hasNext()) {
				ReportPlanEntry rpe = (ReportPlanEntry) planEntryMap
						.get(recoSetIter.next());

				int src_ssid = rpe.getSrc_ss_id();
				int src_pool_id = rpe.getSrc_pool_id();
				int src_io_group_id = rpe.getSrc_io_group_id();
				int tgt_ssid = rpe.getTgt_ss_id();
				int tgt_pool_id = rpe.getTgt_pool_id();
				int tgt_io_group_id = rpe.getTgt_io_group_id();

				// 1.Update the PERF Utilization Values for src-ss to tgt-ss for
				// the pool in the Map
				HashMap poolMap = (HashMap) planHashMap.get(src_ssid + "/"
						+ src_io_group_id);

				if (poolMap.size() != 0) {
					HashMap utilMap = (HashMap) poolMap.get(new Integer(
							src_pool_id));
					this.updatePoolUtilMapWithPlanEntry(utilMap, rpe, true);

					poolMap = (HashMap) planHashMap.get(tgt_ssid + "/"
							+ tgt_io_group_id);
					utilMap = (HashMap) poolMap
							.get(new Integer(tgt_pool_id));
					this.updatePoolUtilMapWithPlanEntry(utilMap, rpe, false);
				}

				// Space pass walks every key of the copy. A key on the source subsystem gets the
				// source space value for src_pool_id. If that subsystem is also the target, the
				// same key gets the target value for tgt_pool_id. Example with key "5/-1", source
				// pool 3 and target pool 4 both on subsystem 5: pool 3 gets the source value, then
				// pool 4 the target value.
				Iterator ssiter = planHashMap.keySet().iterator();
				while (ssiter.hasNext()) {
					String ssname = ssiter.next().toString();
					String ssiogroup[] = ssname.split("/");
					int ssid = new Integer(ssiogroup[0]).intValue();
					int iogroupid = new Integer(ssiogroup[1]).intValue();

					if (ssid == src_ssid) {
						HashMap spacepoolMap = (HashMap) planHashMap
								.get(ssid + "/" + iogroupid);
						if (spacepoolMap.size() != 0) {
							HashMap utilMap = (HashMap) spacepoolMap
									.get(new Integer(src_pool_id));
							this.updatePoolSpaceUtilMapPlanEntry(utilMap, rpe,
									true);
							if (ssid == tgt_ssid) {
								spacepoolMap = (HashMap) planHashMap
										.get(tgt_ssid + "/" + iogroupid);
								utilMap = (HashMap) spacepoolMap
										.get(new Integer(tgt_pool_id));
								this.updatePoolSpaceUtilMapPlanEntry(utilMap,
										rpe, false);
							}
						}
					} else if (ssid == tgt_ssid && iogroupid == tgt_io_group_id) {
						HashMap spacepoolMap = (HashMap) planHashMap
								.get(tgt_ssid + "/" + tgt_io_group_id);
						if (spacepoolMap.size() != 0) {
							HashMap utilMap = (HashMap) spacepoolMap
									.get(new Integer(tgt_pool_id));
							this.updatePoolSpaceUtilMapPlanEntry(utilMap, rpe,
									false);
						}
					}
				}

			}
		}
		return planHashMap;
	}

	/**
	 * Copies the outer map, each pool map and each utilization map, so that the plan updates,
	 * which replace values in the utilization maps, never reach the caller's maps. The Double
	 * values themselves are immutable and can be shared.
	 */
	private HashMap cloneHeatMap(HashMap inHeatMap) {

		HashMap hMap = new HashMap();
		Iterator ssidIter = inHeatMap.keySet().iterator();
		while (ssidIter.hasNext()) {
			String ssiogroupid = ssidIter.next().toString();
			String ssiogroup[] = ssiogroupid.split("/");
			Integer ssid = new Integer(ssiogroup[0]);
			Integer iogroupid = new Integer(ssiogroup[1]);
			HashMap poolMap = (HashMap) inHeatMap.get(ssiogroupid);
			HashMap nPoolMap = (HashMap) poolMap.clone();
			Iterator utilIter = nPoolMap.keySet().iterator();

			while (utilIter.hasNext()) {

				Integer sspoolid = (Integer) utilIter.next();
				HashMap utilList = (HashMap) nPoolMap.get(sspoolid);
				HashMap nuUtilMap = (HashMap) utilList.clone();
				// Replacing the value of an existing key while iterating the key set is not a
				// structural change, so the iterator stays valid.
				nPoolMap.put(sspoolid, nuUtilMap);
			}
			hMap.put(ssiogroupid, nPoolMap);
		}
		return hMap;
	}

	/**
	 * Builds one two-tab pane: a heat-map tab and a table tab, each listing every
	 * subsystem/I-O-group key in order. It appends each heat-map table to heatMapList for the
	 * combo box. It also resets and refills tableList, heatMapHM and heatTableHM.
	 */
	private JTabbedPane getPane(HashMap heatmap, OptimizerInvoker invoker,
			String heatmapheader, String tableHeader,List heatMapList) {
		this.tableList = new ArrayList();
		this.heatMapHM = new HashMap();
		this.heatTableHM = new HashMap();
		JScrollPane scrollPanelTable = new JScrollPane();
		JScrollPane scrollPanelTable1 = new JScrollPane();
		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.setPreferredSize(new Dimension(350, 400));
		tabbedPane.setMinimumSize(new Dimension(340, 400));
		GridBagPanel heatMapPanel = new GridBagPanel();
		GridBagPanel heatTablePanel = new GridBagPanel();

		// The TreeMap orders keys as strings, so "10/0" comes before "9/0".
		Map reportHeatMap = new TreeMap(heatmap);

		if (reportHeatMap.size() != 0) {
			Set ssidSet = reportHeatMap.keySet();
			Iterator ssidIter = ssidSet.iterator();
			while (ssidIter.hasNext()) {

				ArrayList dataList = new ArrayList();
				String ssiogroupid = ssidIter.next().toString();
				String ssiogroup[] = ssiogroupid.split("/");
				int ssid = new Integer(ssiogroup[0]).intValue();
				int iogroupid = new Integer(ssiogroup[1]).intValue();
				HashMap ssPoolMap = (HashMap) reportHeatMap.get(ssid + "/"
						+ iogroupid);
				// Pools within a subsystem are ordered by their Integer id.
				Map sortedpoolMap = new TreeMap(ssPoolMap);

				if (sortedpoolMap.size() != 0) {

					Set sspoolSet = sortedpoolMap.keySet();
					Iterator sspoolIter = sspoolSet.iterator();

					while (sspoolIter.hasNext()) {

						Integer sspoolId = (Integer) sspoolIter.next();
						HashMap utilMap = (HashMap) sortedpoolMap.get(sspoolId);

						HeatMapData hmd = new HeatMapData(ssid, iogroupid,
								sspoolId.intValue(), utilMap);
						dataList.add(hmd);
					}

					JTable hmp = this.getViewReportHeatMapTable(dataList,
							invoker);
					// The heat-map table's name is parsed as an Integer entity id, so HeatMap must
					// name its table with a numeric subsystem id.
					String name = hmp.getName();
					// I/O group -1 means none, so the title is the subsystem name alone. Otherwise
					// the group's name from invoker.iogroupName is appended.
					if (iogroupid != -1) {
						hmp.setName(OptimizerUtil.getEntityName(invoker,
								new Integer(name), 1)
								+ " - (IO_GROUP_ID: "
								+ invoker.iogroupName.get(new Integer(
										iogroupid)) + ")");
					} else {
						hmp.setName(OptimizerUtil.getEntityName(invoker,
								new Integer(name), 1));
					}
					heatMapList.add(hmp);
					this.heatMapHM.put(ssid, hmp);

					/* Add a label and the heat-map for the subsystem */
					JLabel hmpLabel = new JLabel(heatmapheader);
					JLabel hmpName = new JLabel(hmp.getName());
					

					heatMapPanel.add(hmpLabel,
							GridBagConstraints.LINE_START);
					heatMapPanel.newRow();
					heatMapPanel.add(hmpName, GridBagConstraints.LINE_START);
					heatMapPanel.newRow();
					
					heatMapPanel.add(hmp, GridBagConstraints.LINE_START);
					heatMapPanel.newRow();

					JPanel fillPanel = createFill();
					heatMapPanel.add(fillPanel, GridBagConstraints.LINE_START);
					heatMapPanel.newRow();

					JTable sst = this.getViewReportSubSystemTable(dataList,
							invoker);
					// Subsystem table is titled the same way as its heat map, using the name read
					// from the heat-map table.
					if (iogroupid != -1) {
						sst.setName(OptimizerUtil.getEntityName(invoker,
								new Integer(name), 1)
								+ " - (IO_GROUP_ID: "
								+ invoker.iogroupName.get(new Integer(
										iogroupid)) + ")");
					} else {
						sst.setName(OptimizerUtil.getEntityName(invoker,
								new Integer(name), 1));
					}
					this.tableList.add(sst);
					this.heatTableHM.put(ssid, sst);
					JScrollPane scrollPane = new JScrollPane(sst);
					// The fixed 270 by 100 viewport keeps each subsystem table small inside the
					// pane's 350-pixel width.
					scrollPane.setPreferredSize(new Dimension(270, 100));

					/* Add a label and the table for the subsystem */
					JLabel ssLabel = new JLabel(tableHeader + " "
							+ sst.getName());
					ssLabel.setFont(ssLabel.getFont().deriveFont(Font.BOLD));
					
					heatTablePanel.add(ssLabel, GridBagConstraints.LINE_START);
					heatTablePanel.newRow();
					heatTablePanel
							.add(scrollPane, GridBagConstraints.LINE_START);
					heatTablePanel.newRow();

					JPanel fillPanel1 = createFill();
					heatTablePanel.add(fillPanel1,
							GridBagConstraints.LINE_START);
					
					heatTablePanel.newRow();
				} else {
					// A subsystem key with no pools gets a message naming the subsystem in both
					// tabs instead of a heat map and table.
					JLabel statsLabel = new JLabel();
					statsLabel.setText(GuiUtil.getString("STG9416L")
							+ OptimizerUtil.getEntityName(invoker, Integer.valueOf(ssid) , 1));

					JLabel tableLabel = new JLabel();
					tableLabel.setText(GuiUtil.getString("STG9416L")
							+ OptimizerUtil.getEntityName(invoker, Integer.valueOf(ssid) , 1));
				
					heatMapPanel.add(statsLabel,
							GridBagConstraints.CENTER);
					heatMapPanel.newRow();
					heatMapPanel.add(createFill(), GridBagConstraints.LINE_START);
					heatMapPanel.newRow();

					heatTablePanel.add(tableLabel,
							GridBagConstraints.CENTER);
					heatTablePanel.newRow();
					heatTablePanel.add(createFill(), GridBagConstraints.LINE_START);
					heatTablePanel.newRow();
					
				}
			}

		}

		else {
			// With no subsystems at all, each tab shows a single message and nothing else.
			JLabel statsLabel = new JLabel();
			statsLabel.setText(GuiUtil.getString("STG9414L"));
			
			JLabel tableStatsLabel = new JLabel();
			tableStatsLabel.setText(GuiUtil.getString("STG9415L"));


			heatMapPanel.add(statsLabel);
			heatMapPanel.newRow();

			heatTablePanel.add(tableStatsLabel);
			heatTablePanel.newRow();

		}
		

		scrollPanelTable = new JScrollPane(heatMapPanel,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPanelTable.setBorder(BorderFactory.createEmptyBorder());

		scrollPanelTable1 = new JScrollPane(heatTablePanel,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPanelTable1.setBorder(BorderFactory.createEmptyBorder());
		
		tabbedPane.addTab(GuiUtil.getString("STG9351L"), scrollPanelTable);
		// Alt+1 and Alt+2 switch between the heat-map tab and the table tab.
		tabbedPane.setMnemonicAt(0, KeyEvent.VK_1);

		tabbedPane.addTab(GuiUtil.getString("STG9352L"), scrollPanelTable1);
		tabbedPane.setMnemonicAt(1, KeyEvent.VK_2);

		return tabbedPane;
	}

	/**
	 * Blank one-label panel used as vertical spacing after each subsystem block.
	 */
	private JPanel createFill() {
		JPanel fillerPanel = GuiMain.getPanel();
		fillerPanel.setLayout(new BoxLayout(fillerPanel, BoxLayout.Y_AXIS));
		fillerPanel.setSize(20, 20);
		JLabel filler = new JLabel(" ");
		fillerPanel.add(filler);
		return fillerPanel;
	}

	/* populate the table with all required properties */
	public JTable getViewReportHeatMapTable(ArrayList hmdList,
			OptimizerInvoker inputs) {
		// A threshold of 80.9 would colour cells against 80.
		int threshold = (int)this.thresholdValue;
		List hmcList = new ArrayList();

		if (hmdList != null) {
			Iterator iter = hmdList.iterator();
			while (iter.hasNext()) {
				HeatMapData hmd = (HeatMapData) iter.next();
				// Subsystem and pool names are filled in on each HeatMapData before it is wrapped
				// in a cell; entity type 1 is used for subsystems and 2 for pools.
				hmd.setSubsystemName(OptimizerUtil.getEntityName(inputs,
						new Integer(hmd.getSubsystemId()), 1));
				hmd.setSubsystemPoolName(OptimizerUtil.getEntityName(inputs,
						new Integer(hmd.getSubsystemPoolId()), 2));
				HeatMapCell hmc = new HeatMapCell();
				short sSSD = OptimizerUtil.getSolidStateValue(inputs,
						new Integer(hmd.getSubsystemPoolId()), 2);
				short mixPool = OptimizerUtil.getMixPoolValue(inputs,
						new Integer(hmd.getSubsystemPoolId()), 2);
				hmc.setHmd(hmd);
				
				// The cell colour uses the utilization value whose localized label matches the
				// combo box's current text, compared ignoring case. If no label matches, setColor
				// is not called for the cell.
				if (this.vorb.cb.getSelectedItem().toString().equalsIgnoreCase(
						GuiUtil.getString("STG9374L")))
					hmc.setColor(threshold, HeatMapData.AGG_UTIL);
				else if (this.vorb.cb.getSelectedItem().toString()
						.equalsIgnoreCase(GuiUtil.getString("STG9375L")))
					hmc.setColor(threshold, HeatMapData.HA_UTIL);
				else if (this.vorb.cb.getSelectedItem().toString()
						.equalsIgnoreCase(GuiUtil.getString("STG9376L")))
					hmc.setColor(threshold, HeatMapData.HDD_UTIL);
				else if (this.vorb.cb.getSelectedItem().toString()
						.equalsIgnoreCase(GuiUtil.getString("STG9377L")))
					hmc.setColor(threshold, HeatMapData.SMP_UTIL);
				else if (this.vorb.cb.getSelectedItem().toString()
						.equalsIgnoreCase(GuiUtil.getString("STG9378L")))
					hmc.setColor(threshold, HeatMapData.DA_UTIL);
				else if (this.vorb.cb.getSelectedItem().toString()
						.equalsIgnoreCase(GuiUtil.getString("STG9394L")))
					hmc.setColor(threshold, HeatMapData.SPACE_UTIL);

				// When the pool's mix value is 3, the cell shows 3; otherwise it shows the
				// solid-state value.
				hmc.setSsdText(((mixPool == 3) ? mixPool : sSSD));
				hmcList.add(hmc);
			}
		}

		// The heat map gets the combo box as well as the cells and the invoker.
		HeatMap hmt = new HeatMap(hmcList, inputs, this.vorb);
		return hmt.getTable();
	}

	/* populate the table with all required properties */
	public JTable getViewReportSubSystemTable(ArrayList hmdList,
			OptimizerInvoker inputs) {
		// Builds the tabular view of the same pools with the same colouring rule as the heat map.
		// It sets no solid-state text and does not use the combo box.
		int threshold = (int) this.thresholdValue;
		List hmcList = new ArrayList();

		if (hmdList != null) {
			Iterator iter = hmdList.iterator();
			while (iter.hasNext()) {
				HeatMapData hmd = (HeatMapData) iter.next();
				hmd.setSubsystemName(OptimizerUtil.getEntityName(inputs,
						new Integer(hmd.getSubsystemId()), 1));
				hmd.setSubsystemPoolName(OptimizerUtil.getEntityName(inputs,
						new Integer(hmd.getSubsystemPoolId()), 2));
				HeatMapCell hmc = new HeatMapCell();
				hmc.setHmd(hmd);
				if (this.vorb.cb.getSelectedItem().toString().equalsIgnoreCase(
						GuiUtil.getString("STG9374L")))
					hmc.setColor(threshold, HeatMapData.AGG_UTIL);
				else if (this.vorb.cb.getSelectedItem().toString()
						.equalsIgnoreCase(GuiUtil.getString("STG9375L")))
					hmc.setColor(threshold, HeatMapData.HA_UTIL);
				else if (this.vorb.cb.getSelectedItem().toString()
						.equalsIgnoreCase(GuiUtil.getString("STG9376L")))
					hmc.setColor(threshold, HeatMapData.HDD_UTIL);
				else if (this.vorb.cb.getSelectedItem().toString()
						.equalsIgnoreCase(GuiUtil.getString("STG9377L")))
					hmc.setColor(threshold, HeatMapData.SMP_UTIL);
				else if (this.vorb.cb.getSelectedItem().toString()
						.equalsIgnoreCase(GuiUtil.getString("STG9378L")))
					hmc.setColor(threshold, HeatMapData.DA_UTIL);
				else if (this.vorb.cb.getSelectedItem().toString()
						.equalsIgnoreCase(GuiUtil.getString("STG9394L")))
					hmc.setColor(threshold, HeatMapData.SPACE_UTIL);

				hmcList.add(hmc);
			}
		}
		HeatMapTable hmt = new HeatMapTable(hmcList);
		return hmt.getTable();
	}

	public Request submitReportRetrieve(int optimizationScheduleId,
			int optimizationJobId) {

		// A new invoker carries the three analysis ids from the constructor's invoker plus the
		// optimization schedule id and job run number given here.
		OptimizerInvoker invoker = new OptimizerInvoker((short) 0);
		invoker.perfInputs = new StorageOptimizerInputs();
		invoker.optimizationReportInputs = new StorageOptimizerReportInputs();

		invoker.optimizationReportInputs.analysisScheduleID = this.optimizerInvoker.optimizationReportInputs.analysisScheduleID;
		invoker.optimizationReportInputs.analysisJobNumber = this.optimizerInvoker.optimizationReportInputs.analysisJobNumber;
		invoker.optimizationReportInputs.analysisJobID = this.optimizerInvoker.optimizationReportInputs.analysisJobID;
		invoker.perfInputs.scheduleId = optimizationScheduleId;
		invoker.perfInputs.jobRunNumber = optimizationJobId;
		// The request carries this invoker, and its type is set to 7; handleResponse builds the
		// panel only when the reply's invoker has type 7.
		Request request = GuiRequest.newRequest((short) 149,
				invoker);
		invoker.type = 7;

		// Response arrives later through handleResponse on this requestor; the return value is
		// only the request that was sent.
		request.flags = Request.MUST_COMPLETE;

		/* Send the request to the server to process it. */
		GuiClient.doRequest(this, request);
		return request;
	}

	/*
	 * Called when the server has processed the request.
	 */
	public void handleResponse(short status, Response response) {

		// Status values above 4 build nothing and only set the reply invoker's type to 1 when
		// there is one. Lower values build the panel when the reply is an OptimizerInvoker of type
		// 7.
		if (status > 4) {
			if (response != null) {
				OptimizerInvoker invoker = (OptimizerInvoker) response.responseData;
				if (invoker != null) {
					invoker.type = 1; /* pass back the type if not OK */
				}
			}

		} else {
			// A response with status 4 or below must be non-null here, since responseData is read
			// without a null check.
			if (response.responseData instanceof OptimizerInvoker) {
				/* get OptimizerInvoker object with lists from server */
				OptimizerInvoker invoker = (OptimizerInvoker) response.responseData;
				/* transfer the storageInputs to the invoker */
				invoker.storageInputs = this.optimizerInvoker.storageInputs;
				int type = invoker.type;
				if (type == 7) {
					/* build the report panel from the returned data */
					this.buildPanel(invoker);
				}
			}
		}
	}

	/* Return the optimizer report panel */
	public JPanel getPanel() {
		// Filled by buildPanel, so it is empty until the server reply has been handled.
		return this.optimizerReportPanel;
	}

	/* listener for the select all entities check box */
	private class SelectTableEntitiesListener implements ActionListener {

		/* action has been taken */
		public void actionPerformed(ActionEvent e) {

			// Checked: all rows are selected and the after pane is rebuilt from every plan entry.
			// Unchecked: the selection is cleared and the after pane shows the unchanged before
			// data under the before header.
			if (((JCheckBox) e.getSource()).isSelected()) {
				/* select all rows in the table */
				rptTable.selectAll();

				/*
				 * Get a HeatMapSet with all ReportPlanValues selected and
				 * update the after pane with the new HeapMapSet
				 */
				HashMap planHashMap = OptimizerReport.this.getHeatMapSet(
						OptimizerReport.this.subSystemPoolListMap,
						OptimizerReport.this.planEntryListMap);

				// The old after pane is removed first so the add below places the new one in its
				// position beside the before pane.
				OptimizerReport.this.reportHeatMapPanel
						.remove(OptimizerReport.this.afterPane);
				
				OptimizerReport.this.afterHeatMapList = new ArrayList();
				OptimizerReport.this.afterPane = OptimizerReport.this.getPane(
						planHashMap, OptimizerReport.this.optimizerInvoker,
						GuiUtil.getString("STG9387L"),GuiUtil.getString("STG9387L"),OptimizerReport.this.afterHeatMapList); //$NON-NLS-1$ //$NON-NLS-2$
				// The vector is cleared and refilled in place because the combo box holds this
				// same instance.
				OptimizerReport.this.hmlVec.removeAllElements();
				OptimizerReport.this.hmlVec
						.add(OptimizerReport.this.beforeHeatMapList);
				OptimizerReport.this.hmlVec
						.add(OptimizerReport.this.afterHeatMapList);

				OptimizerReport.this.reportHeatMapPanel
						.add(OptimizerReport.this.afterPane);
				// updateUI forces the panel to lay out and repaint with the new pane.
				OptimizerReport.this.reportHeatMapPanel.updateUI();

			} else {
				/*
				 * No rows in the table are selected. Update the HeatMap
				 * accordingly.
				 */
				rptTable.clearSelection();

				OptimizerReport.this.reportHeatMapPanel
						.remove(OptimizerReport.this.afterPane);
				OptimizerReport.this.afterHeatMapList = new ArrayList();
				OptimizerReport.this.afterPane = OptimizerReport.this.getPane(
						OptimizerReport.this.subSystemPoolListMap,
						OptimizerReport.this.optimizerInvoker,
						GuiUtil.getString("STG9386L"),GuiUtil.getString("STG9386L"),OptimizerReport.this.afterHeatMapList); //$NON-NLS-1$ //$NON-NLS-2$
				OptimizerReport.this.hmlVec.removeAllElements();
				OptimizerReport.this.hmlVec
						.add(OptimizerReport.this.beforeHeatMapList);
				OptimizerReport.this.hmlVec
						.add(OptimizerReport.this.afterHeatMapList);

				OptimizerReport.this.reportHeatMapPanel
						.add(OptimizerReport.this.afterPane);
				OptimizerReport.this.reportHeatMapPanel.updateUI();
			}
		}
	}

	/**
	 * Any click on the report table treats the selection as manual: it clears the select-all box
	 * and recomputes the after heat maps.
	 */
	private class ReportTableMouseListener implements MouseListener {

		private JTable table;

		private void forwardEventToButton(MouseEvent e) {
			// Setting the check box from code does not fire its ActionListener, so the full-plan
			// rebuild in SelectTableEntitiesListener does not run here.
			OptimizerReport.this.tableCheckBox.setSelected(false);
			/*
			 * Make the selections and update the heatmap accordingly
			 */
			OptimizerReport.this.makeSelections(table);

		}

		public ReportTableMouseListener(JTable table) {
			this.table = table;
		}

		public void mouseClicked(MouseEvent e) {
			/* handle mouse clicks */
			forwardEventToButton(e);
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		public void mousePressed(MouseEvent e) {
		}

		public void mouseReleased(MouseEvent e) {
		}
	}

	/**
	 * Handles only Ctrl+A on the report table; the other key events do nothing.
	 */
	private class ReportTableKeyListener implements KeyListener {

		private JTable table;

		public ReportTableKeyListener(JTable table) {
			super();
			this.table = table;
		}

		public void keyPressed(KeyEvent e) {
			/*
			 * Check for the CTRL-A select all key combination and if selected
			 * make all selections and update the heatmap accordingly
			 */
			if (e.isControlDown()) {
				// Ctrl +A
				if (e.getKeyCode() == KeyEvent.VK_A) {
					// Checks the box to match the full selection; makeSelections then rebuilds
					// from every row.
					OptimizerReport.this.tableCheckBox.setSelected(true);
					table.selectAll();

					/*
					 * Make the selections and update the heatmap accordingly
					 */
					OptimizerReport.this.makeSelections(table);

				}
			}
		}

		public void keyTyped(KeyEvent e) {/* not used */
		}

		public void keyReleased(KeyEvent e) {
			/* not used */

		}

	}

	/**
	 * Rebuilds the after pane from the table's selected rows. Column 0 of each row must hold an
	 * Integer key of planEntryListMap. Example: rows 0 and 2 holding ids 12 and 15 give a
	 * two-entry plan map, and only those two entries are applied to the copied pool data.
	 */
	public void makeSelections(JTable table) {

		/* Get the selected rows in the table */
		int[] selectedRows = table.getSelectedRows();

		HashMap lPlanEntryMap = new HashMap();

		if (selectedRows.length != 0) {
			for (int r = 0; r < selectedRows.length; r++) {
				Integer recoId = (Integer) table.getValueAt(selectedRows[r], 0);
				ReportPlanEntry repoPlan = (ReportPlanEntry) OptimizerReport.this.planEntryListMap
						.get(recoId);
				lPlanEntryMap.put(recoId, repoPlan);
			}

			/*
			 * Get a HeatMapSet with the selected ReportPlanValues and update
			 * the after pane with the new HeapMapSet
			 */
			HashMap planHashMap = OptimizerReport.this.getHeatMapSet(
					OptimizerReport.this.subSystemPoolListMap, lPlanEntryMap);

			// Remove, rebuild, refill hmlVec, re-add and updateUI must stay in this order, as in
			// the check-box listener, so the combo box and the display see the same new list.
			OptimizerReport.this.reportHeatMapPanel
					.remove(OptimizerReport.this.afterPane);
			
			OptimizerReport.this.afterHeatMapList = new ArrayList();
			OptimizerReport.this.afterPane = OptimizerReport.this.getPane(
					planHashMap, OptimizerReport.this.optimizerInvoker,
					GuiUtil.getString("STG9387L"),GuiUtil.getString("STG9387L"),OptimizerReport.this.afterHeatMapList); //$NON-NLS-1$ //$NON-NLS-2$
			OptimizerReport.this.hmlVec.removeAllElements();
			OptimizerReport.this.hmlVec
					.add(OptimizerReport.this.beforeHeatMapList);
			OptimizerReport.this.hmlVec
					.add(OptimizerReport.this.afterHeatMapList);

			OptimizerReport.this.reportHeatMapPanel
					.add(OptimizerReport.this.afterPane);
			OptimizerReport.this.reportHeatMapPanel.updateUI();
			table.repaint();
		} else {
			/*
			 * Update the HeatMap for the no selected rows condition.
			 */
			OptimizerReport.this.reportHeatMapPanel
					.remove(OptimizerReport.this.afterPane);
			// No rows selected: the after pane shows the unchanged pool data with the before
			// header, the same as unchecking select-all.
			OptimizerReport.this.afterHeatMapList = new ArrayList();
			OptimizerReport.this.afterPane = OptimizerReport.this.getPane(
					OptimizerReport.this.subSystemPoolListMap,
					OptimizerReport.this.optimizerInvoker,
					GuiUtil.getString("STG9386L"),GuiUtil.getString("STG9386L"),OptimizerReport.this.afterHeatMapList); //$NON-NLS-1$ //$NON-NLS-2$
			OptimizerReport.this.hmlVec.removeAllElements();
			OptimizerReport.this.hmlVec
					.add(OptimizerReport.this.beforeHeatMapList);
			OptimizerReport.this.hmlVec
					.add(OptimizerReport.this.afterHeatMapList);
			OptimizerReport.this.reportHeatMapPanel
					.add(OptimizerReport.this.afterPane);
			OptimizerReport.this.reportHeatMapPanel.updateUI();
			table.repaint();
		}
	}

	/**
	 * Exposes the select-all box so it can be read or set from outside this class.
	 */
	public JCheckBox getTableCheckBox() {
		return this.tableCheckBox;
	}

}
