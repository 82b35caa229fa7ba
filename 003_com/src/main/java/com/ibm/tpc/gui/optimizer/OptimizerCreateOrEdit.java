/*
 * Builds and drives the editor for a storage optimizer job, with steps text, a table of chosen
 * storage subsystems, a schedule section and a performance time interval. An existing job is
 * fetched first: build(int) sends a request, and handleResponse then calls create with the
 * returned invoker. A new job goes straight to create. create builds CreateAnalysisInputPanel,
 * whose constructor fills the shared fields treeTable, tunneling, selectionDialog, perfDataType,
 * the date and time selectors and scheduleDefiner. getData and validate read those fields back
 * into an OptimizerInvoker, so they must run only after create. ComboBoxListener keeps the time
 * controls in step with the chosen data type.
 */
package com.ibm.tpc.gui.optimizer;

import com.ibm.tpc.gui.optimizer.treetable.JSelectionTree;
import com.ibm.tpc.gui.optimizer.treetable.OptimizerInputData;
import com.ibm.tpc.gui.optimizer.treetable.OptimizerInputModel;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.DateSelector;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.gui.TimeSelector;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

public class OptimizerCreateOrEdit implements CreateOrEdit, GuiRequestor{

	/**
	 * Editor context shared with the host: it holds the panel to show, the tree node the edit
	 * started from, locale info and the header snapshot taken after loading.
	 */
	private CreateOrEditDDI DDI;
	
	//headerpanel parent
	private CreateHeaderPanel createHeaderPanel;
	
	//subtype params 
	private JSgcScheduleCreateWhenData scheduleDefiner;	
	/**
	 * Set through setSelectionInput and passed on to AddSelectionListener.processInput together
	 * with the storage table.
	 */
	private GraphModel selectionInputModel;
	private GraphModel pinSelectionInputModel;
	private HashSet selectionInput;
	
	/**
	 * Built in create; stays null until then, which is why setSelectionInput checks it.
	 */
	private CreateAnalysisInputPanel analyzer;
	
	/**
	 * Created by OptimizerStorageInputPanel and read by setSelectionInput, so it is null until the
	 * analysis panel exists.
	 */
	private JSelectionTree treeTable = null;
	private OptimizerTopologyTunneling tunneling;
	private InputDialogLauncher selectionDialog;
	
	private DateSelector startDate;
	private DateSelector endDate;
	private TimeSelector startTime;
	private TimeSelector endTime;
	private JTextArea dLabel;
	private JLabel sTimeLabel;
	private JLabel eTimeLabel;
	
	/**
	 * Combo box whose selected index is matched against DAILY, HOURLY and SAMPLE, so its three
	 * entries must stay in that index order. OptimizerStorageInputPanel creates it before
	 * getPerformanceTimeIntervalPanel adds it to the layout.
	 */
	public JComboBox perfDataType;
	/**
	 * Combo box indices for the performance data type; they also index the value stored in
	 * perfInputs.dataType.
	 */
	public static int SAMPLE = 2;
	public static int HOURLY = 1;
	public static int DAILY = 0;
	
	/**
	 * Sets the host's type code and subtype 149. The same subtype is used for the load request in
	 * build(int).
	 */
	public OptimizerCreateOrEdit(CreateOrEditDDI pDDI) {
		super();
		DDI = pDDI;
		DDI.showEnabled = false;
		DDI.typeCode = 5;
		DDI.subType = (short)149;
	}

	/**
	 * Fills the invoker from the header panel, then the schedule, then the analysis panel. Any
	 * exception from the last step is swallowed, so the invoker can come back with old or missing
	 * perfInputs and storageInputs; validate then catches an empty subsystem model.
	 */
	public CreateHeader getData() {
		OptimizerInvoker invoker = (OptimizerInvoker)createHeaderPanel.getData();
		scheduleDefiner.setHeader(invoker);
		scheduleDefiner.getData();
		try{
			this.gatherAllUserSelectionsFromAnalysisPanel(invoker);
		}
		catch(Exception exp){
			//ignore
		}
		return invoker;
	}
	
	/**
	 * Stores the topology selection and, once the analysis panel exists, merges it into the
	 * storage table at once. Before create runs, the values are only kept.
	 */
	public void setSelectionInput(HashSet selection, GraphModel model, GraphModel modelPinList){
		selectionInput = selection;
		selectionInputModel = model;
		pinSelectionInputModel = modelPinList;
		if (analyzer != null){
			AddSelectionListener.processInput(selectionInput,
					                          analyzer.storageInput.inputData, 
					                          selectionInputModel, 
					                          pinSelectionInputModel,
					                          treeTable);
		}
	}
	
	/**
	 * Copies the time interval, the data type index and a subsystem-only copy of the table model
	 * into the invoker, and gives it fresh, empty report inputs. It throws if create has not yet
	 * built analyzer and perfDataType.
	 */
	public void gatherAllUserSelectionsFromAnalysisPanel(OptimizerInvoker invoker)throws Exception{
		invoker.perfInputs = this.getPerformanceTimeInterval(analyzer.perfInputs);
		invoker.perfInputs.dataType = perfDataType.getSelectedIndex();
		invoker.storageInputs = analyzer.storageInput.getUserSelectedSubsystems();
		invoker.optimizationReportInputs = new StorageOptimizerReportInputs();
	}
	
	/**
	 * Checks run in order: schedule first, then the time interval, then the subsystem list. The
	 * first failure is the one thrown. The job is accepted only when at least one entity is left
	 * in the storage model; otherwise message GUI0276E is raised.
	 */
	public void validate(CreateHeader newHeader) throws GeneralException {
		OptimizerInvoker probe = (OptimizerInvoker) newHeader;
		
		//for When tab
		scheduleDefiner.validate(probe);
		
		analyzer.perfInputs.validate(probe);
		
		if ((probe.storageInputs.optimizerInputModel != null) && !(probe.storageInputs.optimizerInputModel.isEmpty())){
			return;
		}
		String s = MessageLog.getMessageNoTS("GUI0276E", null);
		throw new GeneralException(s);
	}

	/**
	 * Builds the whole editor around the given invoker and hands the header panel to the host
	 * through DDI.panel before showing it. Setting type to 1 marks the invoker as being edited, as
	 * opposed to type 2, which marks a load request.
	 */
	public void create(OptimizerInvoker invoker) {
		createHeaderPanel = new CreateHeaderPanel(invoker, this, DDI, GuiUtil.getString("STG9308L"));
		invoker.type = 1;
		analyzer = new CreateAnalysisInputPanel(invoker);
		createHeaderPanel.add(analyzer.getPanel(),"Center");
		DDI.panel = createHeaderPanel;
		DDI.show();
		gettingFocus();
	}

	/**
	 * Refreshes only the header and schedule parts; the storage table and time interval keep what
	 * they show.
	 */
	public void replace(CreateHeader newHeader) {
		OptimizerInvoker invoker = (OptimizerInvoker)newHeader;
		createHeaderPanel.replace(invoker);
		scheduleDefiner.replace(invoker);
	}

	/**
	 * A positive ID means an existing job: an invoker with that ID is sent to the server as a
	 * must-complete subtype 149 request, and the editor is built later in handleResponse.
	 * Otherwise a blank invoker is edited at once and a clone is kept as the starting snapshot.
	 */
	public void build(int ID) {
		if (ID > 0) {
			OptimizerInvoker invoker = new OptimizerInvoker(DDI.nlInfo);
			OptimizerNode parentNode = null;

			if ((DDI.treeNode != null) && (DDI.treeNode instanceof OptimizerNode)) {
				parentNode = (OptimizerNode)DDI.treeNode;
			}

			invoker.ID = ID;
			// The run number comes from the parent tree node's nlID2. It falls back to 1 when
			// there is no OptimizerNode parent or nlID2 is 0; for example, nlID2 = 7 gives 7 and
			// nlID2 = 0 gives 1.
			invoker.highRunNumber = parentNode != null ? (parentNode.element.nlID2 != 0 ? parentNode.element.nlID2 : 1) : 1;
			Request request = GuiRequest.newRequest((short)149, invoker);
			// Type 2 tags the invoker as a load, which handleResponse checks before building the
			// panel.
			invoker.type = 2;
			request.flags = Request.MUST_COMPLETE;
			GuiClient.doRequest(this, request);
		} else {
			try {
				OptimizerInvoker invoker = new OptimizerInvoker(DDI.nlInfo);
				create(invoker);
				DDI.oldCreateHeader = (CreateHeader)invoker.clone();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Edits an invoker supplied by the caller with no server round trip and no snapshot.
	 */
	public void build(CreateHeader createHeader) {
		OptimizerInvoker optimizerInvoker = (OptimizerInvoker) createHeader;
		create(optimizerInvoker);
	}

	/**
	 * The tunneler exists only after the storage panel was built, so both fields are checked
	 * before shutting it down.
	 */
	public void losingFocus() {
		if(tunneling != null && selectionDialog != null) {
			selectionDialog.shutdownTunneler();
		}
		createHeaderPanel.losingFocus();
	}

	public void gettingFocus() {
		createHeaderPanel.gettingFocus();
	}

	/**
	 * Has no tabs to switch; the call is ignored.
	 */
	public void showTab(int tabIndex) {
		return;
	}

	public CreateHeaderPanel getHeaderPanel() {
		return createHeaderPanel;
	}

	/**
	 * Status above 4 is treated as a failed request: any returned invoker is reset to type 1 and
	 * nothing is shown. If the server set errorMsgID, the message, with errorInsert when present,
	 * is shown and the editor is not built. Only a type 2 reply opens the editor and records its
	 * clone as the snapshot.
	 */
	public void handleResponse(short status, Response response) {
		if (status > 4) {
			if (response != null) {
				OptimizerInvoker invoker = (OptimizerInvoker)response.responseData;
				if (invoker != null) {
					invoker.type = 1;
				}
			}
			return;
		}
		if (response != null && response.responseData instanceof OptimizerInvoker) {
			OptimizerInvoker invoker = (OptimizerInvoker)response.responseData;

			if (invoker.errorMsgID != null) {
				String errorMsg = null;
				if (invoker.errorInsert != null) {
					errorMsg = GuiUtil.getString(invoker.errorMsgID, invoker.errorInsert);
				} else {
					errorMsg = GuiUtil.getString(invoker.errorMsgID);
				}

				GuiMain.displayMessage(GuiMain.pGuiMain, errorMsg, 1);

				return;
			}

			int type = invoker.type;

			if (type == 2) {  
				create(invoker);
				DDI.oldCreateHeader = (CreateHeader)invoker.clone();
			}
		}
	}

	/**
	 * The same help topic is returned for every tab index.
	 */
	public String getHelpID(int tab) {
		return "fqz0_r_analytics_strg_opt_create";
	}

	/**
	 * Converts the date and time selectors into start and end Calendars on ret, rounding to the
	 * data type's grain. Example, hourly with 14:37 to 16:20 gives 14:00:00 to 16:59:59. Sample
	 * keeps the minutes: 14:37:00 to 16:20:59. Daily ignores the time fields: 00:00:00 to
	 * 23:59:59.
	 */
	public StorageOptimizerInputs getPerformanceTimeInterval(
			StorageOptimizerInputs ret) {

		int START_HOUR = 0;
		int START_MINUTE = 0;
		int START_SECONDS = 0;

		int END_HOUR = 23;
		int END_MINUTE = 59;
		int END_SECONDS = 59;

		ret.startDate = Calendar.getInstance();
		// Index 0 is the year, 1 the month and 2 the day. The selectors are built from
		// Calendar.get(MONTH), so the month goes back into Calendar.set unchanged.
		short[] startArr = startDate.getDate();

		short[] startTimeArr = startTime.getTime();

		// Any index that is neither SAMPLE nor HOURLY falls into the daily branch.
		if (perfDataType.getSelectedIndex() == SAMPLE) {
			ret.startDate.set(startArr[0], startArr[1], startArr[2],
					startTimeArr[0], startTimeArr[1],START_SECONDS);
		} else if (perfDataType.getSelectedIndex() == HOURLY) {
			ret.startDate.set(startArr[0], startArr[1], startArr[2],
					startTimeArr[0], START_MINUTE,START_SECONDS);
		} else {
			ret.startDate.set(startArr[0], startArr[1], startArr[2],
					START_HOUR, START_MINUTE,START_SECONDS);
		}

		ret.endDate = Calendar.getInstance();
		short[] endArr = endDate.getDate();

		short[] endTimeArr = endTime.getTime();

		if (perfDataType.getSelectedIndex() == SAMPLE) {
			ret.endDate.set(endArr[0], endArr[1], endArr[2], endTimeArr[0],
					endTimeArr[1],END_SECONDS);

		} else if (perfDataType.getSelectedIndex() == HOURLY) {
			ret.endDate.set(endArr[0], endArr[1], endArr[2], endTimeArr[0],
					END_MINUTE,END_SECONDS);
		} else {
			ret.endDate.set(endArr[0], endArr[1], endArr[2], END_HOUR,
					END_MINUTE,END_SECONDS);
		}

		return ret;
	}

	/**
	 * Builds the interval section and, as a side effect, creates the startDate, endDate,
	 * startTime, endTime, dLabel, sTimeLabel and eTimeLabel fields used by
	 * getPerformanceTimeInterval and ComboBoxListener. perfDataType must already exist. The
	 * initial enabled state follows perfInputs.dataType, and ComboBoxListener takes over after
	 * that.
	 */
	public JPanel getPerformanceTimeIntervalPanel(
			StorageOptimizerInputs perfInputs) {

		GridBagConstraints  gbcIndent = new GridBagConstraints();
		GridBagConstraints  gbcLast = new GridBagConstraints();

		final Insets insetA=new Insets(0, 18, 0, 0);

		gbcIndent.anchor = GridBagConstraints.WEST;
		gbcLast.anchor = GridBagConstraints.WEST;

		gbcLast.gridwidth = GridBagConstraints.REMAINDER;

		JPanel timeInterval = GuiMain
				.getTitledBorderedPanel(GuiUtil.getString("STG9398L"));
		timeInterval.setLayout(new BoxLayout(timeInterval,
				BoxLayout.PAGE_AXIS));

		JPanel desc = new JPanel();
		desc.setLayout(new BoxLayout(desc, BoxLayout.LINE_AXIS));

		JTextArea descLabel = new JTextArea(GuiUtil.getString("STG9358M")) {
			private static final long serialVersionUID = 1L;

			// Swaps a look-and-feel background for the panel colour, so the read-only text area
			// blends in after a theme change while keeping any colour set explicitly.
			public void updateUI() {
				super.updateUI();
				if ((getBackground() == null)
						|| (getBackground() instanceof UIResource)) {
					setBackground(UIManager.getColor("Panel.background"));
				}

			}
		};
		descLabel.setBorder(null);
		descLabel.setOpaque(false);
		descLabel.setFont(new JLabel().getFont().deriveFont(Font.PLAIN));
		descLabel.setEditable(false);
		descLabel.setLineWrap(true);
		descLabel.setWrapStyleWord(GuiUtil.wrapAtWords());
		descLabel.setBackground(desc.getBackground());
		descLabel.setMargin(new Insets(10, 10, 10, 10));
		desc.add(descLabel);
		
		timeInterval.add(desc);

		JPanel pDataType = GuiMain.getPanel();
		JLabel dataTypeLabel = new JLabel();
		dataTypeLabel.setText(GuiUtil.getString("STG9428L"));
		pDataType.add(dataTypeLabel,gbcLast);
        gbcIndent.insets=insetA;
		pDataType.add(perfDataType, gbcIndent);
		JPanel dfill = GuiMain.getPanel();
		dfill.setLayout(new BoxLayout(dfill, BoxLayout.Y_AXIS));
		// The loop runs once and adds a single blank label as vertical spacing; each later filler
		// loop does the same.
		for (int i = 0; i < 1; i++) {
			JPanel fillerPanel = GuiMain.getPanel();
			JLabel l = new JLabel(" ");
			fillerPanel.add(l);
			dfill.add(fillerPanel, gbcIndent);
		}
		GuiMain.completePanel(dfill);
		pDataType.add(dfill);
		GuiMain.completePanel(pDataType);
		timeInterval.add(pDataType);

		JPanel startDatePanel = GuiMain.getPanel();
		JLabel sdateLabel = new JLabel();
		sdateLabel.setText(GuiUtil.getString("STG9305L"));
		startDatePanel.add(sdateLabel,gbcLast);

		// The selectors start from the dates already in perfInputs; the month is Calendar's value,
		// which starts at 0.
		startDate = new DateSelector((short) perfInputs.startDate
				.get(Calendar.YEAR), (short) perfInputs.startDate
				.get(Calendar.MONTH), (short) perfInputs.startDate
				.get(Calendar.DATE));
		startDatePanel.add(startDate, gbcIndent);
		JPanel sfill = GuiMain.getPanel();
		sfill.setLayout(new BoxLayout(sfill, BoxLayout.Y_AXIS));
		for (int i = 0; i < 1; i++) {
			JPanel fillerPanel = GuiMain.getPanel();
			JLabel l = new JLabel(" ");
			fillerPanel.add(l);
			sfill.add(fillerPanel, gbcIndent);
		}
		GuiMain.completePanel(sfill);
		startDatePanel.add(sfill);

		GuiMain.completePanel(startDatePanel);

		JPanel endDatePanel = GuiMain.getPanel();
		JLabel edateLabel = new JLabel();
		edateLabel.setText(GuiUtil.getString("STG9306L"));
		endDatePanel.add(edateLabel, gbcLast);

		endDate = new DateSelector((short) perfInputs.endDate
				.get(Calendar.YEAR), (short) perfInputs.endDate
				.get(Calendar.MONTH), (short) perfInputs.endDate
				.get(Calendar.DATE));
		endDatePanel.add(endDate, gbcIndent);

		JPanel efill = GuiMain.getPanel();
		efill.setLayout(new BoxLayout(efill, BoxLayout.Y_AXIS));
		for (int i = 0; i < 1; i++) {
			JPanel fillerPanel = GuiMain.getPanel();
			JLabel l = new JLabel(" ");
			fillerPanel.add(l);
			efill.add(fillerPanel, gbcIndent);
		}
		GuiMain.completePanel(efill);
		endDatePanel.add(efill);

		GuiMain.completePanel(endDatePanel);

		JPanel startendDatePanel = GuiMain.getPanel();
		startendDatePanel.setLayout(new BoxLayout(startendDatePanel,
				BoxLayout.LINE_AXIS));
		startendDatePanel.add(startDatePanel);
		startendDatePanel.add(endDatePanel);
		GuiMain.completePanel(startendDatePanel);
		timeInterval.add(startendDatePanel);

		dLabel = new JTextArea(GuiUtil.getString("STG9429L")) {
			private static final long serialVersionUID = 1L;

			public void updateUI() {
				super.updateUI();
				if ((getBackground() == null)
						|| (getBackground() instanceof UIResource)) {
					setBackground(UIManager.getColor("Panel.background"));
				}

			}
		};
		dLabel.setBorder(null);
		dLabel.setOpaque(false);
		dLabel.setFont(new JLabel().getFont().deriveFont(Font.PLAIN));
		dLabel.setEditable(false);
		dLabel.setLineWrap(true);
		dLabel.setWrapStyleWord(GuiUtil.wrapAtWords());
		dLabel.setBackground(desc.getBackground());
		dLabel.setMargin(new Insets(10, 10, 10, 10));
		
		// The time rows matter only for hourly and sample data, so for daily they are shown
		// disabled.
		if ((perfInputs.dataType == SAMPLE) || (perfInputs.dataType == HOURLY)){
			dLabel.setEnabled(true);
		} else {
			dLabel.setEnabled(false);
		}
		
		JPanel lt = new JPanel();
		lt.setLayout(new BoxLayout(lt, BoxLayout.LINE_AXIS));
		lt.add(dLabel);
		timeInterval.add(lt);

		JPanel sTime = GuiMain.getPanel();
		sTimeLabel = new JLabel();
		sTimeLabel.setText(GuiUtil.getString("STG9430L"));
		if ((perfInputs.dataType == SAMPLE) || (perfInputs.dataType == HOURLY)){
			sTimeLabel.setEnabled(true);
		} else{
			sTimeLabel.setEnabled(false);
		}
		sTime.add(sTimeLabel, gbcLast);
		startTime = new TimeSelector();
		// Hourly data shows the start on a whole hour, matching how getPerformanceTimeInterval
		// zeroes the minutes.
		if (perfInputs.dataType == HOURLY){
			startTime.setTime((short) perfInputs.startDate
				.get(Calendar.HOUR_OF_DAY), (short) 0);
		}else{
			startTime.setTime((short) perfInputs.startDate
					.get(Calendar.HOUR_OF_DAY), (short) perfInputs.startDate
					.get(Calendar.MINUTE));
		}
		if ((perfInputs.dataType == SAMPLE) || (perfInputs.dataType == HOURLY)){
			startTime.setEnabled(true);
		} else{
			startTime.setEnabled(false);
		}
		sTime.add(startTime, gbcIndent);

		JPanel stfill = GuiMain.getPanel();
		stfill.setLayout(new BoxLayout(stfill, BoxLayout.Y_AXIS));
		for (int i = 0; i < 1; i++) {
			JPanel fillerPanel = GuiMain.getPanel();
			JLabel l = new JLabel(" ");
			fillerPanel.add(l);
			stfill.add(fillerPanel, gbcIndent);
		}
		GuiMain.completePanel(stfill);
		pDataType.add(stfill);
		GuiMain.completePanel(sTime);

		JPanel eTime = GuiMain.getPanel();
		eTimeLabel = new JLabel();
		eTimeLabel.setText(GuiUtil.getString("STG9431L"));
		if ((perfInputs.dataType == SAMPLE) || (perfInputs.dataType == HOURLY)){
			eTimeLabel.setEnabled(true);
		} else{
			eTimeLabel.setEnabled(false);
		}
		eTime.add(eTimeLabel, gbcLast);
		endTime = new TimeSelector();
		// Same hourly rounding as the start time, for the end selector.
		if (perfInputs.dataType == HOURLY){
			endTime.setTime((short) perfInputs.endDate
					.get(Calendar.HOUR_OF_DAY), (short) 0);
		} else{
			endTime.setTime((short) perfInputs.endDate
					.get(Calendar.HOUR_OF_DAY), (short) perfInputs.endDate
					.get(Calendar.MINUTE));
		}
		if ((perfInputs.dataType == SAMPLE) || (perfInputs.dataType == HOURLY)){
			endTime.setEnabled(true);
		} else{
			endTime.setEnabled(false);
		}
		eTime.add(endTime, gbcIndent);

		JPanel etfill = GuiMain.getPanel();
		etfill.setLayout(new BoxLayout(etfill, BoxLayout.Y_AXIS));
		for (int i = 0; i < 1; i++) {
			JPanel fillerPanel = GuiMain.getPanel();
			JLabel l = new JLabel(" ");
			fillerPanel.add(l);
			etfill.add(fillerPanel, gbcIndent);
		}
		GuiMain.completePanel(etfill);
		pDataType.add(etfill);
		GuiMain.completePanel(eTime);

		JPanel startendTimePanel = GuiMain.getPanel();
		startendTimePanel.setLayout(new BoxLayout(startendTimePanel,
				BoxLayout.LINE_AXIS));
		startendTimePanel.add(sTime);
		startendTimePanel.add(eTime);
		GuiMain.completePanel(startendTimePanel);
		timeInterval.add(startendTimePanel);

		JPanel performance = GuiMain.getPanel();
		performance.setLayout(new BorderLayout());
		performance.add(timeInterval, BorderLayout.NORTH);
		return performance;

	}

	
	/**
	 * Reacts to data type changes. Daily disables the time rows; hourly and sample enable them,
	 * and hourly also resets both minute fields to 0. The null guard covers the first time the
	 * combo fires, from setSelectedIndex in OptimizerStorageInputPanel, when the selectors do not
	 * exist yet.
	 */
	class ComboBoxListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (((JComboBox)e.getSource()).getSelectedIndex() == DAILY){
				if (sTimeLabel != null && eTimeLabel != null && dLabel != null && startTime != null && endTime != null){
					startTime.setEnabled(false);
					endTime.setEnabled(false);
					dLabel.setEnabled(false);
					sTimeLabel.setEnabled(false);
					eTimeLabel.setEnabled(false);
				}
			} else{
				if (sTimeLabel != null && eTimeLabel != null && dLabel != null && startTime != null && endTime != null){
					startTime.setEnabled(true);
					endTime.setEnabled(true);
					dLabel.setEnabled(true);
					sTimeLabel.setEnabled(true);
					eTimeLabel.setEnabled(true);
					if (((JComboBox)e.getSource()).getSelectedIndex() == HOURLY){
						// Keeps the chosen hour and drops the minutes; for example, 09:45 becomes
						// 09:00.
						int shour = startTime.getTime()[0];
						startTime.setTime((short) shour , (short) 0);
						int ehour = endTime.getTime()[0];
						endTime.setTime((short) ehour , (short) 0);
					}
				}
			}
		}
	}
		
	
	/**
	 * Builds the storage subsystem section: a description, a selection tree table over an
	 * OptimizerInputData, and Add and Remove buttons. It also creates the perfDataType combo. The
	 * incoming model is first cut down to subsystem entities, then to those named in the report's
	 * sourceEntities, when given. Add opens InputDialogLauncher over the topology tunneler, and
	 * Remove acts on the table's current selection.
	 */
	class OptimizerStorageInputPanel implements ModelInputDataIF{
		private String removeLabel = GuiUtil.getString("PLAN_LABEL_REMOVE");
		private String addLabel = GuiUtil.getString("PLAN_LABEL_ADD");
		JPanel inputPanel;
		JPanel addRemovePanel;
		SelectionGraphModel selectionGraphModel;
		OptimizerInputData inputData;

		/**
		 * Needs inputs.storageInputs, inputs.optimizationReportInputs and inputs.perfInputs to be
		 * non-null, since each is read without a check.
		 */
		public OptimizerStorageInputPanel(OptimizerInvoker inputs){
			SelectionGraphModel input = inputs.storageInputs;
			inputPanel = GuiMain.getTitledBorderedPanel(GuiUtil.getString("STG9309L"));
			inputPanel.setLayout(new BoxLayout(inputPanel, BoxLayout.PAGE_AXIS));
						
			//add title text area
			String inputString = GuiUtil.getString("STG9310L");
			JTextArea inputDescribe = new JTextArea(inputString) {
				private static final long serialVersionUID = 1L;
				public void updateUI() {
					super.updateUI();
					if ((getBackground() == null) || (getBackground() instanceof UIResource)) {
						setBackground(UIManager.getColor("Panel.background"));
					}
				}
			};
			inputDescribe.setBorder(null);
			inputDescribe.setOpaque(false);
			inputDescribe.setFont(new JLabel().getFont().deriveFont(Font.PLAIN));
			inputDescribe.setEditable(false);
			inputDescribe.setLineWrap(true);
			inputDescribe.setWrapStyleWord(GuiUtil.wrapAtWords());
			inputDescribe.setBackground(inputPanel.getBackground());
			inputDescribe.setMargin(new Insets(2,15,5,15));
			inputPanel.add(inputDescribe);
			
			// keep only storage subsystems in the model
			if(input.optimizerInputModel != null){
				// Keys are entity types; every type other than subsystem is removed from the
				// store, so the table lists only subsystems.
				Hashtable entityStore = input.optimizerInputModel.getStore();
				Enumeration keys = entityStore.keys();
				while (keys.hasMoreElements()) {
					GraphEntity.Type graphType = (GraphEntity.Type) keys.nextElement();
					if (!graphType.toString().equals(GraphSubsystem.TYPE.toString())){
						entityStore.remove(graphType);
					}
				}
			}
			
			// drop subsystems that are not listed in the report's source entities
			if(inputs.optimizationReportInputs.sourceEntities != null){
				// sourceEntities is a comma list such as "A(x),B(y)"; only subsystems whose prefix
				// plus suffix ID is in the parsed set remain.
				String[] ssList = parseEntity(inputs.optimizationReportInputs.sourceEntities); 
				if(input.optimizerInputModel != null){
					HashSet ht = new HashSet<String>();
					for(int i=0; i< ssList.length; i++){
						ht.add(ssList[i]);
					}
					Enumeration subEnum = input.optimizerInputModel.enumerate(GraphSubsystem.TYPE);
					while (subEnum.hasMoreElements()) {
						GraphSubsystem subsystem = (GraphSubsystem) subEnum.nextElement();
						String subsystemid = subsystem.getEntityID().getIDPrefix() + subsystem.getEntityID().getIDSufix();
						if(!ht.contains(subsystemid)){
							input.optimizerInputModel.remove(subsystem.getEntityID());
						}
					}
				}
			}
			//add input table content panel
			inputData = new OptimizerInputData(input.optimizerInputModel);
			
			// The table model and the data object are both handed to the remove listener, so
			// removals update the table and the data together.
			OptimizerInputModel inputModel = inputData.getInputModel();
			treeTable = new JSelectionTree(inputModel);
			treeTable.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
			JScrollPane scrollpane = new JScrollPane(treeTable);
			scrollpane.setPreferredSize(new Dimension(500,200));
			scrollpane.setMinimumSize(new Dimension(480,180));
			JPanel holder = new JPanel();
			holder.setLayout(new BoxLayout(holder, BoxLayout.LINE_AXIS));
			holder.add(Box.createRigidArea(new Dimension(15,0)));
			holder.add(scrollpane);
			holder.add(Box.createHorizontalGlue());
			inputPanel.add(holder);

			//add buttons panel
			JButton addButton = new JButton(addLabel);
			JButton removeButton = new JButton(removeLabel);
			
			// With no incoming model, the listener is given the model that inputData built, so
			// later selections have a model to act on.
			if (input.optimizerInputModel == null){
				input.optimizerInputModel = inputData.getModel();
			}
			
			TSelectionListener listener = new TSelectionListener(treeTable, removeButton, input.optimizerInputModel);
			treeTable.getSelectionModel().addTreeSelectionListener(listener);
			 
			RemoveSelectionListener removeSelection = new RemoveSelectionListener(inputData, inputModel, listener);
			removeButton.addActionListener(removeSelection);
			
			// Starts disabled because nothing is selected yet; the button is passed to
			// TSelectionListener.
			removeButton.setEnabled(false);
				
			// The tunneler and dialog launcher are stored in the outer fields so losingFocus can
			// shut the tunneler down.
			tunneling = new OptimizerTopologyTunneling();

			selectionDialog = new InputDialogLauncher(tunneling,inputData,treeTable,removeSelection, this);
			
			addButton.addActionListener(selectionDialog);
			
			addButton.setAlignmentX(Component.LEFT_ALIGNMENT);
			removeButton.setAlignmentX(Component.LEFT_ALIGNMENT);
			
			addRemovePanel = new JPanel();
			addRemovePanel.setLayout(new BoxLayout(addRemovePanel, BoxLayout.LINE_AXIS));
			addRemovePanel.setBorder(BorderFactory.createEmptyBorder(10,15,10,10));
			addRemovePanel.add(addButton);
			addRemovePanel.add(Box.createRigidArea(new Dimension(10,0)));
			addRemovePanel.add(removeButton);
			addRemovePanel.add(Box.createHorizontalGlue());
			String[] pdt =	{
				GuiUtil.getString("STG9432L"),
				GuiUtil.getString("STG9434L"),
				GuiUtil.getString("STG9433L")
			};
			ComboBoxListener cListener = new ComboBoxListener();
			perfDataType = new JComboBox<String>(pdt);
			perfDataType.addActionListener(cListener);
			// A stored data type of 0 and the else branch both select index 0 (daily). Each call
			// also fires ComboBoxListener.
			if (inputs.perfInputs.dataType != 0){
				perfDataType.setSelectedIndex(inputs.perfInputs.dataType);
			} else {
				perfDataType.setSelectedIndex(0);
			}
			inputPanel.add(addRemovePanel);
			}
		
		/**
		 * Keeps the text before the first '(' of each comma-separated entry: "SS1(a),SS2(b)" gives
		 * ["SS1","SS2"]. An entry with no '(' makes substring throw
		 * StringIndexOutOfBoundsException.
		 */
		private String[] parseEntity(String entity) {
			String entities = entity;
			String [] ss = entities.split(",");
			String [] subsystemList = new String[ss.length];
			for(int i=0; i< ss.length; i++){
				String temp = ss[i].substring(0,ss[i].indexOf('('));
				    subsystemList[i] = temp;
			}
			return subsystemList;
		}

		/**
		 * Wraps the table's current model in a new SelectionGraphModel after removing every
		 * non-subsystem type from its store. This store comes from inputData.getModel(), so the
		 * removal applies to that model.
		 */
		public SelectionGraphModel getUserSelectedSubsystems(){
			SelectionGraphModel input = new SelectionGraphModel();
			input.optimizerInputModel = inputData.getModel();
			
			Hashtable entityStore = input.optimizerInputModel.getStore();
			Enumeration  keys = entityStore.keys();
			while (keys.hasMoreElements()) {
				GraphEntity.Type graphType = (GraphEntity.Type) keys.nextElement();
				if (!graphType.toString().equals(GraphSubsystem.TYPE.toString())){
					entityStore.remove(graphType);
				}
			}
			
			return input;
		}
				
		/**
		 * Replaces the data behind getUserSelectedSubsystems; the tree table keeps the model it
		 * was built with.
		 */
		public void setInputData(OptimizerInputData newInputData){
			inputData = newInputData;
		}
		
		public JPanel getPanel(){
			return inputPanel; 
		}
		
		public OptimizerInputData getInputData(){
			return inputData;
		}
	}
	
	/**
	 * Assembles the full editor body top to bottom: numbered steps, the storage subsystem section,
	 * then the schedule panel with the time interval placed on its west side. The storage section
	 * must be built before the time interval, because it creates the perfDataType combo that the
	 * interval panel lays out.
	 */
	class CreateAnalysisInputPanel{
		
		JPanel optimizerInputsPanel;
		OptimizerStorageInputPanel storageInput;
		StorageOptimizerInputs perfInputs = null;

		
		public CreateAnalysisInputPanel(OptimizerInvoker inputs){
			GridBagPanel subPanel1 = new GridBagPanel();
			subPanel1.setDefaultInsets(new Insets(0,0,0,0));
			
			JPanel stepsPanel = GuiMain.getTitledBorderedPanel(GuiUtil.getString("STG9395L"));
			stepsPanel.setLayout(new BoxLayout(stepsPanel, BoxLayout.PAGE_AXIS));
						
			String[] stepsArray = new String[4];
			stepsArray [0] = GuiUtil.getString("STG9407L");
			stepsArray [1] = GuiUtil.getString("STG9408L");
			stepsArray [2] = GuiUtil.getString("STG9409L");
			stepsArray [3] = GuiUtil.getString("STG9410L");
							
			OptimizerTextArea stepsArea = OptimizerUtil.getSteps(stepsArray);
			stepsArea.setMargin(new Insets(2,15,5,15));
			stepsArea.setFont(new JLabel().getFont().deriveFont(Font.PLAIN));
			stepsArea.setOpaque(false);
			
			JScrollPane jsteps = new JScrollPane(stepsArea,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jsteps.setBorder(BorderFactory.createEmptyBorder());
			stepsPanel.add(jsteps);
		
			subPanel1.add(stepsPanel,0,1,GridBagConstraints.HORIZONTAL);
			subPanel1.newRow();
						
			//Storage Subsystem Panel
			JPanel ipanel = createAnalysisStorageInputPanel(inputs);
			
			subPanel1.add(ipanel,0,1,GridBagConstraints.HORIZONTAL);
			subPanel1.newRow();
				
			scheduleDefiner = new JSgcScheduleCreateWhenData(DDI.nlInfo,DDI,false,true,null,false);	
			JPanel whenPanel = scheduleDefiner.build(inputs);
			// A missing perfInputs is replaced with a new StorageOptimizerInputs, so the interval
			// panel always has dates to read.
			if (inputs.perfInputs == null)  
			  perfInputs = new StorageOptimizerInputs();
			else perfInputs = inputs.perfInputs;
			JPanel timeInterval = getPerformanceTimeIntervalPanel(perfInputs);
			whenPanel.add(timeInterval, BorderLayout.WEST);
			subPanel1.add(whenPanel,GridBagConstraints.WEST,1,GridBagConstraints.HORIZONTAL);
			
			optimizerInputsPanel = new JPanel();
			optimizerInputsPanel.setLayout(new BorderLayout(5,5));
			optimizerInputsPanel.add(subPanel1,BorderLayout.NORTH);
		}
		
		public JPanel getPanel(){
			return optimizerInputsPanel;
		}
		
		/**
		 * Also stores the section in storageInput, which getData and setSelectionInput reach
		 * through analyzer.
		 */
		private JPanel createAnalysisStorageInputPanel(OptimizerInvoker inputs){
			storageInput = new OptimizerStorageInputPanel(inputs);
			return storageInput.getPanel();
		}
		
	}
}
