package com.ibm.tpc.gui.jobmanagement;

import com.ibm.tpc.gui.optimizer.OptimizerInvoker;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableModel;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCell;
import com.ibm.tpc.perf.api.collector.IScheduleId;
import com.ibm.tpc.perf.api.collector.ScheduleIdTpc;
import com.ibm.tpc.server.guireq.jobmanagement.Device;
import com.ibm.tpc.server.guireq.jobmanagement.Job;
import com.ibm.tpc.server.guireq.jobmanagement.JobManagementData;
import com.ibm.tpc.server.guireq.jobmanagement.Recommendation;
import com.ibm.tpc.server.guireq.jobmanagement.Schedule;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.TScheduleConstants;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.ChangeManager;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiDelete;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRename;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.gui.JobChangeListener;
import com.syrerio.itsrm.gui.LogViewer;
import com.syrerio.itsrm.gui.LogViewerContext;
import com.syrerio.itsrm.gui.ObjectChangeListener;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EventListener;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Swing panel that lists devices, schedules and jobs, filters them locally, and talks to the data
 * server through GuiClient. Every server reply comes back through handleResponse, and all
 * filtering runs on the EDT.
 */
public class JobManagementBasePanel extends JPanel implements GuiRequestor,
		ObjectChangeListener, JobChangeListener, TScheduleConstants {
	/**
	 * Default serialUID...
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * This is a global gate shared by all instances. While it is false, every
	 * sendJobManagementRequest variant returns at once and sends nothing.
	 */
	public static boolean dataServerRequestsAllowed = false;
	private final String ALL = GuiUtil.getString("JSG0145L"); //$NON-NLS-1$
	private final String ALL_UNSUCCESSFUL = GuiUtil.getString("JSG0146L"); //$NON-NLS-1$
	private Timer tfIntervalTimer = null;
	private Timer tfEntityNameFilterTimer = null;
	private Device[] allDevicesFromDB = null;
	private JobManagementLaunchContext jmLaunchContext = null;
	/**
	 * Set to true before a request goes out and back to false when a reply arrives. While it is
	 * true, the synchronize* methods and the combo-box handlers do nothing, so no one refilters
	 * against half-loaded data.
	 */
	private boolean synchronizingDisabled = false;
	private boolean shouldAutoResizeScheduleColumns = true;
	private boolean shouldAutoResizeJobColumns = true;
	private static final int ACTION_VIEWDETAIL = 1;
	private static final int ACTION_RUNNOW = 2;
	private static final int ACTION_RENAME = 3;
	private static final int ACTION_DELETE = 4;
	private static final int ACTION_STOP_PM_NOW = 5;
	/**
	 * Limit on how many logs can be opened at once, as reported by the server. -1 means no server
	 * value has been seen yet, and btnViewJobLogActionPerformed then falls back to 10.
	 */
	private static int simultaneousLogFileLimit = -1;
	
	/**
	 * Creates the panel for the given launch context (may be null).
	 */
	public JobManagementBasePanel(JobManagementLaunchContext jmlc) {
		// Store our launch context...
		jmLaunchContext = jmlc;

		initComponents();

		// The recommendation widgets start hidden. synchronizeRecommendations shows them only once
		// some selected device has recommendations.
		lblNotFullyMonitoring.setVisible(false);
		btnGetRecommendations.setVisible(false);

		if (GuiMain.enableDeviceManagement) {
			// The tuple IDs are device-type codes sent to the server, not list positions. The
			// launch context is later applied with setSelectedIndex, so an index matches the ID
			// only up to position 5 here.
			cbDeviceType.setModel(new DefaultComboBoxModel<ComboBoxTuple>(new ComboBoxTuple[] {
					new ComboBoxTuple(ALL, 0),
					new ComboBoxTuple(GuiUtil.getString("STG2097L"), 1), //$NON-NLS-1$
					new ComboBoxTuple(GuiUtil.getString("STG3925L"), 2), //$NON-NLS-1$
					new ComboBoxTuple(GuiUtil.getString("STG5001L"), 3), //$NON-NLS-1$
					new ComboBoxTuple(GuiUtil.getString("STG2702L"), 4), //$NON-NLS-1$
					new ComboBoxTuple(GuiUtil.getString("STG7737L"), 5), //$NON-NLS-1$
					new ComboBoxTuple(GuiUtil.getString("STS0807L"), 6), //$NON-NLS-1$
					new ComboBoxTuple(GuiUtil.getString("TOPO_LABEL_ENTITY_SRG"), 7) //$NON-NLS-1$
					}));
		} else {
			// This list has no entry with ID 5, so from position 5 on, the list index is one less
			// than the tuple ID. An index taken from the launch context then selects the entry
			// after the intended one.
			cbDeviceType.setModel(new DefaultComboBoxModel<ComboBoxTuple>(new ComboBoxTuple[] {
					new ComboBoxTuple(ALL, 0),
					new ComboBoxTuple(GuiUtil.getString("STG2097L"), 1), //$NON-NLS-1$
					new ComboBoxTuple(GuiUtil.getString("STG3925L"), 2), //$NON-NLS-1$
					new ComboBoxTuple(GuiUtil.getString("STG5001L"), 3), //$NON-NLS-1$
					new ComboBoxTuple(GuiUtil.getString("STG2702L"), 4), //$NON-NLS-1$
					new ComboBoxTuple(GuiUtil.getString("STS0807L"), 6), //$NON-NLS-1$
					new ComboBoxTuple(GuiUtil.getString("TOPO_LABEL_ENTITY_SRG"), 7) //$NON-NLS-1$
					}));
		}

		resizeComboBox(cbDeviceType);

		// If we have a launch context, and we should apply the device
		// filter, then set the contents of the combo box based on the
		// launch context.
		if (jmLaunchContext != null && jmLaunchContext.shouldApplyDeviceFilter()) {
			// Careful here!!! If we do a setSelectedIndex() at this
			// point it
			// is going to fire off an ItemChanged() event, which in
			// turn fires off another JobManagementRequest (because it
			// gets called even though the item was already selected).
			// So... temporarily remove the item listeners so the ItemChanged
			// event doesn't fire...
			ItemListener[] ils = removeListeners(cbDeviceType, ItemListener.class);
			// The selection is made while the listeners are detached, so it fires no request. The
			// listeners are put back right after, so later user changes are still seen.
			for (int i = 0; i < cbDeviceType.getItemCount(); i++) {
				if (((ComboBoxTuple) cbDeviceType.getItemAt(i)).tupleID == jmLaunchContext.getJobManagementDeviceType()) {
					cbDeviceType.setSelectedIndex(i);
				}
			}
			addListeners(cbDeviceType, ils);
		}

		// The first entry has ID 3, not 0. The "reset" with setSelectedIndex(0) in
		// sendJobManagementRequest therefore picks interval type 3.
		cbIntervalType.setModel(new DefaultComboBoxModel<ComboBoxTuple>(new ComboBoxTuple[] {
				new ComboBoxTuple(GuiUtil.getString("STG3070L"), 3), //$NON-NLS-1$
				new ComboBoxTuple(GuiUtil.getString("STG3072L"), 0), //$NON-NLS-1$
				new ComboBoxTuple(GuiUtil.getString("STG3071L"), 1), //$NON-NLS-1$
				new ComboBoxTuple(GuiUtil.getString("STG3058T"), 2), //$NON-NLS-1$
				new ComboBoxTuple(GuiUtil.getString("STG9424L"), 4), //$NON-NLS-1$
				new ComboBoxTuple(GuiUtil.getString("STG3066L"), 5) })); //$NON-NLS-1$

		resizeComboBox(cbIntervalType);

		cbStartEnd.setModel(new DefaultComboBoxModel<ComboBoxTuple>(new ComboBoxTuple[] {
				new ComboBoxTuple(GuiUtil.getString("ADG0221L"), 0), //$NON-NLS-1$
				new ComboBoxTuple(GuiUtil.getString("ADG0237T"), 1) })); //$NON-NLS-1$

		resizeComboBox(cbStartEnd);

		// -99 and -98 are local pseudo-statuses: -99 is "all" and -98 is "all unsuccessful".
		// synchronizeSchedules checks them before it compares a status to the real one.
		cbScheduleStatus.setModel(new DefaultComboBoxModel<ComboBoxTuple>(new ComboBoxTuple[] {
				new ComboBoxTuple(ALL, -99),
				new ComboBoxTuple(ALL_UNSUCCESSFUL, -98),
				new ComboBoxTuple(MessageLog.getMessageNoID("JSS0034L"), 1),//$NON-NLS-1$
				new ComboBoxTuple(MessageLog.getMessageNoID("JSS0036L"), 2),//$NON-NLS-1$
				new ComboBoxTuple(MessageLog.getMessageNoID("JSS0037L"), 3),//$NON-NLS-1$
				new ComboBoxTuple(MessageLog.getMessageNoID("JSS0035L"), 0) }));//$NON-NLS-1$

		resizeComboBox(cbScheduleStatus);

		// Several labels share one status code (for example -1, -1 and 4, 4). Picking either label
		// filters the same set of jobs.
		cbJobStatus.setModel(new DefaultComboBoxModel<ComboBoxTuple>(new ComboBoxTuple[] {
				new ComboBoxTuple(ALL, -99),
				new ComboBoxTuple(ALL_UNSUCCESSFUL, -98),
				new ComboBoxTuple(MessageLog.getMessageNoID("JSS0080L"), -2),//$NON-NLS-1$
				new ComboBoxTuple(MessageLog.getMessageNoID("JSS0082L"), -1),//$NON-NLS-1$
				new ComboBoxTuple(MessageLog.getMessageNoID("JSS0047L"), -1),//$NON-NLS-1$
				new ComboBoxTuple(MessageLog.getMessageNoID("JSS0048L"), 0),//$NON-NLS-1$
				new ComboBoxTuple(MessageLog.getMessageNoID("JSS0081L"), 4),//$NON-NLS-1$
				new ComboBoxTuple(MessageLog.getMessageNoID("JSS0049L"), 4),//$NON-NLS-1$
				new ComboBoxTuple(MessageLog.getMessageNoID("JSS0050L"), 8),//$NON-NLS-1$
				new ComboBoxTuple(MessageLog.getMessageNoID("JSS0051L"), 12),//$NON-NLS-1$
				new ComboBoxTuple(MessageLog.getMessageNoID("JSS0052L"), 16),//$NON-NLS-1$
				new ComboBoxTuple(MessageLog.getMessageNoID("JSS0067L"), 28),//$NON-NLS-1$
				new ComboBoxTuple(MessageLog.getMessageNoID("JSS0068L"), 32),//$NON-NLS-1$
				new ComboBoxTuple(MessageLog.getMessageNoID("JSS0069L"), 34),//$NON-NLS-1$
				new ComboBoxTuple(MessageLog.getMessageNoID("JSS0070L"), 36),//$NON-NLS-1$
				new ComboBoxTuple(MessageLog.getMessageNoID("JSS2006L"), 3),//$NON-NLS-1$
				new ComboBoxTuple(MessageLog.getMessageNoID("JSS0053L"), 20),//$NON-NLS-1$
				new ComboBoxTuple(MessageLog.getMessageNoID("JSS0054L"), 24),//$NON-NLS-1$
				new ComboBoxTuple(MessageLog.getMessageNoID("JSS0079E"), 40),//$NON-NLS-1$
				new ComboBoxTuple(MessageLog.getMessageNoID("JSS2002L"), 44),//$NON-NLS-1$
				new ComboBoxTuple(MessageLog.getMessageNoID("JSS0092L"), 50),//$NON-NLS-1$
				new ComboBoxTuple(MessageLog.getMessageNoID("JSS2004L"), 49),//$NON-NLS-1$
				new ComboBoxTuple(MessageLog.getMessageNoID("JSS0093L"), 37),//$NON-NLS-1$
				new ComboBoxTuple(MessageLog.getMessageNoID("JSS0096L"), 38) }));//$NON-NLS-1$

		resizeComboBox(cbJobStatus);

		// This blank entry is only a width placeholder. toggleScheduleButtons replaces the model
		// as soon as a selection changes.
		cbScheduleActions.setModel(new DefaultComboBoxModel<ComboBoxTuple>(new ComboBoxTuple[] {
				new ComboBoxTuple("                  ", -1) })); //$NON-NLS-1$

		resizeComboBox(cbScheduleActions);

		// Add listener for row selection within the schedules table...
		tblSchedules.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent event) {
						if (!event.getValueIsAdjusting()) {
							// The jobs shown follow the selected schedule, so jobs must be
							// refiltered before the buttons are recomputed. toggleScheduleButtons
							// looks at the visible running jobs.
							synchronizeJobs();
							toggleScheduleButtons();
						}
					}
				});

		tblSchedules.addMouseListener(new java.awt.event.MouseListener() {
			public void mousePressed(java.awt.event.MouseEvent e) {
			}

			public void mouseReleased(java.awt.event.MouseEvent e) {
			}

			public void mouseEntered(java.awt.event.MouseEvent e) {
			}

			public void mouseExited(java.awt.event.MouseEvent e) {
			}

			public void mouseClicked(java.awt.event.MouseEvent e) {
				// A double click opens the detail view only when that action is allowed and the
				// row under the cursor is the selected one. A click on empty space gives row -1
				// and is ignored.
				if (e.getClickCount() == 2) {
					if (btnViewDetail.isEnabled()) {
						java.awt.Point p = e.getPoint();
						if (p != null) {
							int rowNumber = tblSchedules.rowAtPoint(p);
							if (rowNumber > -1
									&& tblSchedules.getSelectionModel().isSelectedIndex(
											rowNumber)) {
								btnViewDetailActionPerformed(null);
							}
						}
					}
				}
			}
		});

		// Add listener for row selection within the jobs table...
		tblJobs.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent event) {
				if (!event.getValueIsAdjusting()) {
					toggleViewJobLogButton();
				}
			}
		});

		tblJobs.addMouseListener(new java.awt.event.MouseListener() {
			public void mousePressed(java.awt.event.MouseEvent e) {
			}

			public void mouseReleased(java.awt.event.MouseEvent e) {
			}

			public void mouseEntered(java.awt.event.MouseEvent e) {
			}

			public void mouseExited(java.awt.event.MouseEvent e) {
			}

			public void mouseClicked(java.awt.event.MouseEvent e) {
				if (e.getClickCount() == 2) {
					if (btnViewJobLog.isEnabled()) {
						java.awt.Point p = e.getPoint();
						if (p != null) {
							int rowNumber = tblJobs.rowAtPoint(p);
							if (rowNumber > -1
									&& tblJobs.getSelectionModel().isSelectedIndex(rowNumber)) {
								btnViewJobLogActionPerformed(null);
							}
						}
					}
				} else {
					// A single click can change a multi-selection without an adjusting event, so
					// the button state is recomputed here as well.
					toggleViewJobLogButton();
				}
			}
		});

		// The hidden columns are removed only from the view. The model keeps them, and code reads
		// them by model index from jobColumnNames and scheduleColumnNames.
		removeUnwantedScheduleColumns();
		removeUnwantedJobColumns();

		lblScheduleRowCount.setText(Integer.toString(tblSchedules.getRowCount()));
		lblJobsRowCount.setText(Integer.toString(tblJobs.getRowCount()));

		// The 20 px padding keeps the whole filter panel visible above the schedules.
		splitPaneEntitySchedules.setDividerLocation(pnlEntityFilters.getMinimumSize().height + 20);
		// This splits the rest of the main window height evenly between schedules and jobs. It
		// needs GuiMain.pGuiMain to exist already.
		splitPaneSchedulesAndJobs.setDividerLocation((GuiMain.pGuiMain.getHeight() - splitPaneEntitySchedules.getDividerLocation()) / 2);

		// Initialize our timers...
		tfIntervalTimer = new Timer(2000/* ms */, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Kick off stuff on EDT so we are assured it will be
				// AFTER any pending stuff...
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						try {
							Integer.parseInt(tfIntervalNumber.getText());
							sendJobManagementRequest(false, false, true);
						} catch (NumberFormatException ex) {
						}
					}
				});
			}
		});
		tfIntervalTimer.setRepeats(false);

		// This is a 500 ms debounce for the name filter. The device list is filtered only on the
		// client and no request is sent.
		tfEntityNameFilterTimer = new Timer(500/* ms */, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Kick off stuff on EDT so we are assured it will be
				// AFTER any pending stuff...
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						filterDeviceList();
					}
				});
			}
		});
		tfEntityNameFilterTimer.setRepeats(false);
	}

	/**
	 * Assigns parameter jmlc to field of same name. If jmlc is null, removes any
	 * currently assigned jmlc.
	 * 
	 * @param jmlc
	 *            A populated (if not null) JobManagementLaunchContext to assign to
	 *            field of same name.
	 */
	public void setJobManagementLaunchContext(JobManagementLaunchContext jmlc) {
		// Null simply clears the context. Later requests then go by the filter widgets alone.
		if (jmlc == null) {
			// Zero out current jmLaunchContext (if any)...
			jmLaunchContext = null;
			return;
		}

		jmLaunchContext = jmlc;
		return;
	}

	/**
	 * This returns every listener of the given type, but only ItemListeners are actually removed.
	 * It assumes comp implements ItemSelectable and will throw a ClassCastException if it does
	 * not.
	 */
	private <T extends EventListener> T[] removeListeners(JComponent comp,
			Class<T> listenerClass) {
		T[] ret = comp.getListeners(listenerClass);
		for (T listener : ret) {
			if (listener instanceof ItemListener) {
				((ItemSelectable) comp).removeItemListener((ItemListener) listener);
			}
		}
		return ret;
	}

	/**
	 * This re-adds only ItemListeners, matching removeListeners, and keeps the order they came in.
	 */
	private <T extends EventListener> void addListeners(JComponent comp, T[] listeners) {
		for (T listener : listeners) {
			if (listener instanceof ItemListener) {
				((ItemSelectable) comp).addItemListener((ItemListener) listener);
			}
		}
	}

	/**
	 * 
	 * @param scheduleIDForUpdate
	 *            Integer value passed to data server that will subsequently
	 *            filter the results on this schedule ID. This indicates a request
	 *            to update status for this particular schedule. The schedule
	 *            status must be updated and returned (best effort), and the
	 *            matching jobs must be updated and returned (best effort).
	 * @param refreshOnly
	 *            boolean flag indicating whether or not the request is to
	 *            "refresh" the current selections, or whether the request is the
	 *            result of a user altering filter values.
	 */
	public void sendJobManagementRequest(long scheduleIDForUpdate, boolean refreshOnly) {
		// The scheduleIDForUpdate condition is used to update jobs for a single
		// schedule when "Update Status" button is used that applies to the
		// currently selected schedule. If scheduleIDForUpdate is set to -1
		// by the caller, it means they want to get schedules that match the
		// filtering criteria in the Filters panel.
		sendJobManagementRequest(scheduleIDForUpdate, false, true, true, refreshOnly);

	}

	/**
	 * 
	 * @param needDevices
	 *            boolean flag indicating whether or not the request should
	 *            contain a sub-request to the device server to retrieve data for
	 *            the list of devices.
	 * @param needSchedules
	 *            boolean flag indicating whether or not the request should
	 *            contain a sub-request to the device server to retrieve data for
	 *            a list of schedule definitions.
	 * @param needJobs
	 *            boolean flag indicating whether or not the request should
	 *            contain a sub-request to the device server to retrieve data for
	 *            a list of job execution instances.
	 */
	public void sendJobManagementRequest(boolean needDevices, boolean needSchedules,
										 boolean needJobs) {
		// -1 means "no single schedule". The server returns everything that matches the filters,
		// and the reply replaces the tables instead of being merged into them.
		sendJobManagementRequest(-1, needDevices, needSchedules, needJobs, false);
	}

	/**
	 * 
	 * @param scheduleIDForUpdate
	 *            Integer value passed to data server that will subsequently
	 *            filter the results on this schedule ID. This indicates a request
	 *            to update status for this particular schedule. The schedule
	 *            status must be updated and returned (best effort), and the
	 *            matching jobs must be updated and returned (best effort).
	 * @param needDevices
	 *            boolean flag indicating whether or not the request should
	 *            contain a sub-request to the device server to retrieve data for
	 *            the list of devices.
	 * @param needSchedules
	 *            boolean flag indicating whether or not the request should
	 *            contain a sub-request to the device server to retrieve data for
	 *            a list of schedule definitions.
	 * @param needJobs
	 *            boolean flag indicating whether or not the request should
	 *            contain a sub-request to the device server to retrieve data for
	 *            a list of job execution instances.
	 * @param refreshOnly
	 *            boolean flag indicating whether or not the request is to
	 *            "refresh" the current selections, or whether the request is the
	 *            result of a user altering filter values.
	 */
	private void sendJobManagementRequest(long scheduleIDForUpdate, boolean needDevices,
										  boolean needSchedules, boolean needJobs,
										  boolean refreshOnly) {
		if (!dataServerRequestsAllowed) {
			return;
		}

		// A pending interval-debounce request would only send the same filters again, so it is
		// cancelled.
		if (tfIntervalTimer.isRunning()) {
			tfIntervalTimer.stop();
		}

		// This is cleared only by handleResponse. If no reply ever arrives, all synchronization
		// stays off.
		synchronizingDisabled = true;

		// Build the request data from the current filter settings.
		JobManagementData jmd = new JobManagementData();

		jmd.setSimultaneousLogFileLimit(simultaneousLogFileLimit);
		// Set *HOW* we will populate the GUI...
		jmd.setNeedDevices(needDevices);
		jmd.setDeviceFilterSelectedDeviceType(((ComboBoxTuple) cbDeviceType.getSelectedItem()).tupleID);
		jmd.setNeedJobs(needJobs);
		jmd.setJobFilterIntervalType(((ComboBoxTuple) cbIntervalType.getSelectedItem()).tupleID);
		try {
			// If the interval is not an integer, the text is reset to "1" and 1 is sent, so the
			// request never fails because of that field.
			jmd.setJobFilterIntervalNumber(Integer.parseInt(tfIntervalNumber.getText().trim()));
		} catch (NumberFormatException ex) {
			tfIntervalNumber.setText("1"); //$NON-NLS-1$
			jmd.setJobFilterIntervalNumber(1);
		}
		jmd.setJobFilterStartOrEnd(((ComboBoxTuple) cbStartEnd.getSelectedItem()).tupleID);
		jmd.setJobFilterStatus(((ComboBoxTuple) cbJobStatus.getSelectedItem()).tupleID);
		jmd.setNeedSchedules(needSchedules);
		jmd.setScheduleFilterStatus(((ComboBoxTuple) cbScheduleStatus.getSelectedItem()).tupleID);

		jmd.setRefreshOnly(refreshOnly);

		jmd.setScheduleIDForUpdate(scheduleIDForUpdate);

		// If we have a launch context, make sure we set filter
		// values according to the context.
		if (jmLaunchContext != null) {
			// Filter jobs according to selected device...
			if (jmLaunchContext.shouldApplyDeviceFilter()) {
				// The launch context overrides the filters the user picked. A device context
				// forces a device reload, and -1 turns off single-schedule mode because the full
				// list is needed to find the device.
				jmd.setNeedDevices(true);
				jmd.setDeviceFilterSelectedDeviceType(jmLaunchContext.getJobManagementDeviceType());
				// The listeners stay attached here. If this changes the selection, it fires
				// another request through cbDeviceTypeItemStateChanged.
				for (int i = 0; i < cbDeviceType.getItemCount(); i++) {
					if (((ComboBoxTuple) cbDeviceType.getItemAt(i)).tupleID == jmLaunchContext.getJobManagementDeviceType()) {
						cbDeviceType.setSelectedIndex(i);
					}
				}
				jmd.setScheduleIDForUpdate(-1);
			} else if (jmLaunchContext.shouldApplyScheduleIDFilter()
					|| jmLaunchContext.shouldApplyScheduleTypeFilter()) {
				// A schedule context shows every device type and every schedule status, so the
				// target schedule cannot be filtered out before it is selected.
				jmd.setNeedDevices(false);
				jmd.setNeedSchedules(true);
				jmd.setDeviceFilterSelectedDeviceType(0);
				cbDeviceType.setSelectedIndex(0);
				jmd.setScheduleFilterStatus(-99);
				jmd.setScheduleIDForUpdate(-1);
			}

			// Reset the various combo boxes...
			cbScheduleStatus.setSelectedIndex(0);
			cbJobStatus.setSelectedIndex(0);
			cbIntervalType.setSelectedIndex(0);
			cbStartEnd.setSelectedIndex(0);
		}

		// Send the job management request.
		System.out.println(new Date().toString() + " - Sending job management request to data server. jmd=" + jmd.toString()); //$NON-NLS-1$

		DeviceRequest request = new DeviceRequest();
		// The type code also selects the service name through RequestCode.serviceNames. The two
		// must stay in step.
		request.typeCode = RequestCode.STORM_GUI;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.deviceManager = DeviceRequest.DR_PM;
		request.subType = 193;
		request.flags = Request.MUST_COMPLETE;
		request.requestData = jmd;
		GuiClient.doRequest(this, request);
	}

	/**
	 * This is the callback method defined in the GuiRequestor interface. After
	 * doRequest is performed on the GuiClient, the response message will be
	 * routed here for processing.
	 */
	public void handleResponse(short status, Response response) {
		System.out.println(new Date().toString() + " - response received"); //$NON-NLS-1$
		// A status of 4 or lower counts as success. Any other status, or a null response, only
		// turns synchronization back on, so the tables keep their old data.
		if (response != null && response.status <= 4) {
			if (response.responseData != null
					&& response.responseData instanceof JobManagementData) {
				JobManagementData jmd = (JobManagementData) response.responseData;
				// The server's limit is stored for every later log-open check.
				simultaneousLogFileLimit = jmd.getSimultaneousLogFileLimit();

				// A list that is null was not requested. Each part is processed only when it is
				// present, so missing parts keep their current data.
				if (jmd.getDeviceList() != null) {
					processDeviceList(jmd.getDeviceList());
				}

				if (jmd.getScheduleList() != null) {
					processScheduleList(jmd.getScheduleList(),
							jmd.getScheduleIDForUpdate());
				}

				if (jmd.getJobList() != null) {
					processJobList(jmd.getJobList(), jmd.getScheduleIDForUpdate());
				}

				// Turn synchronization back ON...
				synchronizingDisabled = false;

				// Make sure recommendations are right...
				synchronizeRecommendations();

				// Make sure schedules are updated...
				synchronizeSchedules();

				// Make sure jobs are updated...
				synchronizeJobs();

				// Clear the launch context - we no longer need it.
				jmLaunchContext = null;
			} else if (response.responseData == null
					|| response.responseData instanceof OptimizerInvoker) {
				// A run request was submitted: confirm it and refresh the
				// currently selected schedule.
				Schedule selectedSchedule = getSelectedSchedule();

				// Force the display of the confirmation dialog box...
				JSgcScheduleCreateWhenData.displayJobSubmittedMessage(new String[] { selectedSchedule.getConcatenatedName() },
																	  -1);
				// This refreshes only the schedule that was just run, merged into the loaded data.
				sendJobManagementRequest(selectedSchedule.lScheduleID, true);
			}
		} else {
			synchronizingDisabled = false;
		}
	}

	private void processDeviceList(Device[] mydevices) {
		// Filter hidden devices as needed, then populate
		// JList with allowed devices...
		allDevicesFromDB = filterHiddenDevices(mydevices);

		populateDeviceListBox(allDevicesFromDB);

		// This reapplies the current name filter, so populating the list from the full set does
		// not leave the filter stale.
		filterDeviceList();
	}

	/**
	 * Populates the list box which contains the list of devices in the JobManagement
	 * display, trying to preserve the current selection.
	 * 
	 * @param mydevices
	 *            The current list of devices that we are interested in.
	 */
	private void populateDeviceListBox(Device[] mydevices) {
		// The default selection is row 0, the synthetic "All" entry.
		int[] selectedIndices = { 0 };

		// Populate device list (but don't forget to add "All" to the top...
		DefaultListModel dlm = new DefaultListModel();
		// This synthetic "All" entry at index 0 is not a device. getSelectedDevices and
		// isAllDevicesSelected rely on it being at position 0.
		dlm.addElement(new Device("", ALL, -1L, "", -1)); //$NON-NLS-1$ //$NON-NLS-2$

		for (Device element : mydevices) {
			dlm.addElement(element);
		}

		// If we have any selected indices, go ahead and save that info in
		// a temp object...we will try to preserve the current selection if
		// it is included in the current list of devices...
		if (listDeviceName.getSelectedIndices() != null
				&& listDeviceName.getSelectedIndices().length > 0) {
			selectedIndices = listDeviceName.getSelectedIndices();
		}

		// Update box with current list of devices...
		listDeviceName.setModel(dlm);

		// if we have a launch context, make sure to filter on the
		// selected device.
		if (jmLaunchContext != null && jmLaunchContext.shouldApplyDeviceFilter()) {
			// Loop through the list of devices to find the one that matches
			// the passed in device id from the launch context.
			for (int ctr = 0; ctr < mydevices.length; ctr++) {
				if (mydevices[ctr].id == jmLaunchContext.getDeviceID()) {
					// Adding 1 accounts for the "All" row at index 0. For example, device array
					// index 2 is list row 3.
					selectedIndices = new int[] { ctr + 1 };
					break;
				}
			}
		}

		// Want to *TRY* to preserve the currently selected entry; fall back
		// to "All" otherwise.
		if (selectedIndices != null
				&& selectedIndices.length <= listDeviceName.getModel().getSize()) {
			try {
				listDeviceName.setSelectedIndices(selectedIndices);
			} catch (Throwable t) {
				// Do nothing...we will select All...
				listDeviceName.setSelectedIndex(0);
			}
		} else {
			listDeviceName.setSelectedIndex(0);
		}

		listDeviceName.ensureIndexIsVisible(listDeviceName.getSelectedIndex());

		// Only enable if we have devices to display...
		if (mydevices != null && mydevices.length > 0) {
			listDeviceName.setEnabled(true);
			lblDeviceName.setEnabled(true);
			lblEntityNameFilter.setEnabled(true);
			tfEntityNameFilter.setEnabled(true);
			btnFilterHelp.setEnabled(true);
		}
	}

	/**
	 * This method filters out hidden devices from devices in the passed in
	 * array.
	 * 
	 * @param unfiltered
	 *            The array of devices that might include hidden devices, that we
	 *            want to filter out.
	 * @return the array of devices that are not hidden. If the <i>Enable Data Source
	 *         Display</i> option is on, then we don't bother filtering anything.
	 */
	private Device[] filterHiddenDevices(Device[] unfiltered) {
		// An empty input is returned as it is. When data sources are enabled, nothing is hidden.
		if (GuiMain.enableDataSources || unfiltered.length == 0) {
			return unfiltered;
		}

		ArrayList<Device> filtered = new ArrayList<Device>();
		// Devices are matched on display_name, not id, against the constant list.
		java.util.List<String> hiddenDevicesList = Arrays.asList(LEGACY_HIDDEN_DEVICES);
		for (Device dev : unfiltered) {
			if (!hiddenDevicesList.contains(dev.display_name)) {
				filtered.add(dev);
			}
		}
		return filtered.toArray(new Device[0]);
	}

	/**
	 * This method filters out hidden schedules from the passed in array of
	 * schedules. If legacy data source support is disabled (via
	 * <i>GuiMain.enableDataSources</i>), only the legacy visible jobs and
	 * schedules are kept.
	 * 
	 * @param unfiltered
	 *            The array of schedules that we want to filter.
	 * @return the filtered array of schedules.
	 */
	private Schedule[] filterHiddenSchedules(Schedule[] unfiltered) {
		// A schedule stays if its external type or its name is in a visible list. Either one match
		// is enough.
		if (GuiMain.enableDataSources || unfiltered.length == 0) {
			return unfiltered;
		}

		// Otherwise keep only the entries that should stay visible...
		ArrayList<Schedule> filtered = new ArrayList<Schedule>();
		java.util.List<String> visibleJobList = Arrays.asList(LEGACY_VISIBLE_JOBS);
		java.util.List<String> visibleSchedulesList = Arrays.asList(LEGACY_VISIBLE_SCHEDULES);
		for (Schedule sched : unfiltered) {
			if ((visibleJobList.contains(sched.sExternalType))
					|| (visibleSchedulesList.contains(sched.sName))) {
				filtered.add(sched);
			}
		}
		return filtered.toArray(new Schedule[0]);
	}

	/**
	 * This method takes the passed in list of schedules and passes off the list
	 * for inspection by the Schedules Table Model object.
	 * 
	 * @param myschedulelist
	 *            The current list of schedules that we want to process.
	 */
	private void processScheduleList(Schedule[] myschedulelist,
			long scheduleIDForUpdate) {
		// In single-schedule mode the returned schedules are merged into the loaded ones. A
		// matching schedule is replaced where it stands, and a new one is appended. This relies on
		// Schedule.equals.
		if (scheduleIDForUpdate != -1) {
			Schedule[] allDBData = ((ScheduleTable) tblSchedules).getAllDBData();
			ArrayList<Schedule> schedules = new ArrayList<Schedule>(Arrays.asList(allDBData));
			for (Schedule sched : myschedulelist) {
				if (schedules.contains(sched)) {
					int location = schedules.indexOf(sched);
					schedules.remove(sched);
					schedules.add(location, sched);
				} else {
					schedules.add(sched);
				}
			}

			((ScheduleTable) tblSchedules).setAllDBData(filterHiddenSchedules(schedules.toArray(new Schedule[0])));
		} else {
			((ScheduleTable) tblSchedules).setAllDBData(filterHiddenSchedules(myschedulelist));
		}
	}

	/**
	 * This method takes the passed in list of jobs and passes off the list
	 * for inspection by the Jobs Table Model object.
	 * 
	 * @param myjoblist
	 *            The current list of jobs that we want to process.
	 */
	private void processJobList(Job[] myjoblist, long scheduleIDForUpdate) {
		// In update mode the jobs are merged too, but a matching job is moved to the end instead
		// of staying in place. Row order can change after an update.
		if (scheduleIDForUpdate != -1) {
			Job[] allDBData = ((JobTable) tblJobs).getAllDBData();

			ArrayList<Job> jobs = new ArrayList<Job>(Arrays.asList(allDBData));

			for (Job job : myjoblist) {
				if (jobs.contains(job)) {
					jobs.remove(job);
					jobs.add(job);
				} else {
					jobs.add(job);
				}
			}

			((JobTable) tblJobs).setAllDBData(jobs.toArray(new Job[0]));
		} else {
			((JobTable) tblJobs).setAllDBData(myjoblist);
		}
	}

	/**
	 * Shows or hides the recommendations label and button depending on the
	 * recommendations of the selected devices. The label icon reflects the
	 * highest severity found.
	 */
	private void synchronizeRecommendations() {
		if (synchronizingDisabled) {
			return;
		}

		// With device type "All" the recommendation area is never shown.
		int type = ((ComboBoxTuple) cbDeviceType.getSelectedItem()).tupleID;
		if (type == 0) {
			lblNotFullyMonitoring.setVisible(false);
			btnGetRecommendations.setVisible(false);
			return;
		}

		// The severity starts at 1, so the informational icon is the lowest shown. Severities
		// above 2 keep whatever icon was set last.
		int highestSeverity = 1;
		int numberRecommendations = 0;
		Device[] selectedDevices = getSelectedDevices();

		// First count the number of recommendations for the selected devices
		for (Device dvc : selectedDevices) {

			// Keep track of the number of recommendations...
			numberRecommendations += dvc.getAllRecommendations().size();

			ArrayList<Recommendation> recommendations = dvc.getAllRecommendations();

			// Find the highest severity for a recommendation
			for (Recommendation recommendation : recommendations) {

				// Keep track of the highest severity of recommendations...just
				// in case we have to display the icon...
				if (recommendation.getRecommendationSeverity() > highestSeverity) {
					highestSeverity = recommendation.getRecommendationSeverity();
				}
			}
		}

		// If we have a non-zero number of recommendations...
		if (numberRecommendations > 0) {
			if (highestSeverity == 1) {
				lblNotFullyMonitoring.setIcon(new ImageIcon(getClass().getResource("icons/st10informational.gif")));
			} else if (highestSeverity == 2) {
				lblNotFullyMonitoring.setIcon(new ImageIcon(getClass().getResource("icons/st10minorwarning.gif")));
			}

			lblNotFullyMonitoring.setEnabled(true);
			btnGetRecommendations.setEnabled(true);
			lblNotFullyMonitoring.setVisible(true);
			btnGetRecommendations.setVisible(true);

			// This grows the top pane when needed, so the label and button that just appeared are
			// not clipped.
			if (splitPaneEntitySchedules.getDividerLocation() < pnlEntityFilters.getMinimumSize().height) {
				splitPaneEntitySchedules.setDividerLocation(pnlEntityFilters.getMinimumSize().height);
			}
		} else {
			lblNotFullyMonitoring.setVisible(false);
			btnGetRecommendations.setVisible(false);
		}
	}

	/**
	 * Filters the schedules table by the selected devices and schedule status,
	 * updates the row count label, resizes columns once, and restores the
	 * selected row.
	 */
	private void synchronizeSchedules() {
		if (synchronizingDisabled) {

			return;
		}

		long numVisibleRows = 0;
		int prevSelectedRow = -1;
		Schedule prevSelectedSchedule = null;

		// Get a handle on the prev/cur selected schedule id;
		if (tblSchedules.getSelectedRowCount() > 0 && jmLaunchContext == null) {
			prevSelectedSchedule = getSelectedSchedule();

		}

		// Before you do anything else, get the list of ALL db data.
		Schedule[] allDBData = ((ScheduleTable) tblSchedules).getAllDBData();
		if (allDBData != null) {

			int type = ((ComboBoxTuple) cbDeviceType.getSelectedItem()).tupleID;

			ArrayList<Long> allScheduleIDsForDvc = new ArrayList<Long>();
			Device[] selectedDevices = getSelectedDevices();

			// Pull out the current set of visible rows given device
			// and schedule status filter settings...
			for (Device dvc : selectedDevices) {
				allScheduleIDsForDvc.addAll(dvc.getAllScheduleIDsForDevice());
			}

			List<Schedule> visibleRows = new ArrayList<Schedule>();
			for (Schedule row : allDBData) {
				Long rowSchedID = new Long(row.lScheduleID);
				// The status passes when it matches exactly, when the pseudo-status is -99, or
				// when it is -98 and the schedule is not successful. The device filter applies
				// only when the type is not 0.
				boolean statusMatch = (((ComboBoxTuple) cbScheduleStatus.getSelectedItem()).tupleID == row.iLastRunStatus)
						|| ((ComboBoxTuple) cbScheduleStatus.getSelectedItem()).tupleID == -99
						|| (((ComboBoxTuple) cbScheduleStatus.getSelectedItem()).tupleID == -98 && !row.isSuccessful());
				if (statusMatch
						&& ((type == 0) || (type != 0 && allScheduleIDsForDvc.contains(rowSchedID)))) {
					visibleRows.add(row);
				}
			}

			numVisibleRows = visibleRows.size();
			((ScheduleTable) tblSchedules).setVisibleRows(visibleRows.toArray(new Schedule[0]));
		}

		lblScheduleRowCount.setText(String.valueOf(numVisibleRows));

		// Columns are auto-sized only once, on the first non-empty result. After that, widths set
		// by the user are kept.
		if (shouldAutoResizeScheduleColumns && numVisibleRows > 0) {
			resizeColumns(tblSchedules);
			shouldAutoResizeScheduleColumns = false;
		}

		// By default, we will try to preserve the *CURRENTLY* selected table row
		// within the schedules table. If there is no prior selected schedule
		// (prevSelectedSchedule == null), we will choose the first entry in the
		// list. If we have a launch context, that takes precedence - we will
		// select the entry in the table that corresponds to the launch context
		// specification.
		if (prevSelectedSchedule != null || (jmLaunchContext != null &&
				(jmLaunchContext.shouldApplyScheduleIDFilter() || jmLaunchContext.shouldApplyScheduleTypeFilter()))) {

			DefaultTreeTableModel jmTM = (DefaultTreeTableModel) tblSchedules.getModel();
			Long lScheduleID = new Long(-1);
			String jobTypeDescription = null;
			// If several rows match, the last one wins. A schedule-ID context uses intValue, so
			// IDs above the int range would not match.
			for (int rowCtr = 0; rowCtr < tblSchedules.getRowCount(); rowCtr++) {
				Object tmpCell = jmTM.getValueAt(rowCtr, ScheduleTable.scheduleColumnNames.indexOf("ID")); //$COLUMN$
				if (tmpCell != null && tmpCell instanceof TreeTableCell) {
					lScheduleID = (Long) ((TreeTableCell) tmpCell).getValue();
				}

				tmpCell = jmTM.getValueAt(rowCtr, ScheduleTable.scheduleColumnNames.indexOf(ScheduleTable.SCHEDULE_JOB_TYPE));
				if (tmpCell != null && tmpCell instanceof TreeTableCell) {
					jobTypeDescription = (String) ((TreeTableCell) tmpCell).getValue();
				}
				if (jmLaunchContext != null
						&& jmLaunchContext.shouldApplyScheduleIDFilter()
						&& lScheduleID != null
						&& lScheduleID.intValue() == jmLaunchContext.getScheduleId()) {

					prevSelectedRow = rowCtr;

				} else if (jmLaunchContext != null
						&& jmLaunchContext.shouldApplyScheduleTypeFilter()
						&& jobTypeDescription != null) {
					String launchContextJobTypeDescription = GuiUtil.getString(ScheduleTable.externalJobTypeToDescriptionId(jmLaunchContext.getExternalScheduleType()));
					if (launchContextJobTypeDescription != null
							&& launchContextJobTypeDescription.equals(jobTypeDescription)) {
						prevSelectedRow = rowCtr;
					}
				} else if (prevSelectedSchedule != null && lScheduleID != null && lScheduleID.longValue() == prevSelectedSchedule.lScheduleID) {
					prevSelectedRow = rowCtr;

				}
			}
		}

		// The row must lie within the visible count, or the first row is selected. A selection is
		// always set when rows exist, and that fires synchronizeJobs through the selection
		// listener.
		if (prevSelectedRow >= 0 && prevSelectedRow < numVisibleRows) {
			tblSchedules.setRowSelectionInterval(prevSelectedRow, prevSelectedRow);
			// This scrolls so the restored row is in view. Its y position is the row height times
			// the row index.
			tblSchedules.scrollRectToVisible(new Rectangle(0, (tblSchedules.getRowHeight() * prevSelectedRow), 0, tblSchedules.getRowHeight()));
		} else if (numVisibleRows > 0) {
			tblSchedules.setRowSelectionInterval(0, 0);
		}
	}

	private void toggleViewJobLogButton() {
		int[] rows = tblJobs.getSelectedRows();
		boolean noLogRowFound = false;
		// The button is enabled only if every selected row has a log name that is not blank. A
		// single row without one disables it.
		for (int row : rows) {
			DefaultTreeTableModel jmTM = (DefaultTreeTableModel) tblJobs.getModel();
			if (row < jmTM.getRowCount()) {
				Object tmpCell = jmTM.getValueAt(row, JobTable.jobColumnNames.indexOf(JobTable.JOB_LOG_FILE_NAME));
				if (tmpCell != null && tmpCell instanceof TreeTableCell) {
					String sFileName = (String) ((TreeTableCell) tmpCell).getValue();
					if (sFileName == null || "".equals(sFileName.trim())) {
						noLogRowFound = true;
					}
				} else {
					noLogRowFound = true;
				}
			} else {
				noLogRowFound = true;
			}
		}
		if (rows != null && rows.length > 0 && !noLogRowFound) {
			btnViewJobLog.setEnabled(true);
		} else {
			btnViewJobLog.setEnabled(false);
		}
	}

	/**
	 * Gets the visible job with the largest job id that is currently
	 * *RUNNING*. Only jobs that pass the current filters of the Jobs table are
	 * inspected.
	 * 
	 * @return the last visible running job, or null if no visible job is
	 *         currently running.
	 */
	private Job getLastVisibleRunningJob() {
		// Starting at -1 lets any running job with an ID of 0 or more be chosen. The largest ID
		// wins.
		Job ret = null;
		long largestId = -1;
		Job[] visibleJobs = ((JobTable) tblJobs).getVisibleRows();
		if (visibleJobs != null) {
			for (int i = 0; i < visibleJobs.length; i++) {
				if (visibleJobs[i].isRunning() && visibleJobs[i].lJobId > largestId) {
					ret = visibleJobs[i];
					largestId = ret.lJobId;
				}
			}
		}
		return ret;
	}

	/**
	 * This method looks at which row has been selected in the schedules table. It
	 * then searches all available schedules from the DB to find the schedule
	 * object with the selected row's schedule id.
	 * 
	 * @return the schedule that corresponds to the current selection in the
	 *         Schedules table.
	 */
	private Schedule getSelectedSchedule() {
		if (tblSchedules.getSelectedRowCount() < 1) {
			return null;
		}

		int row = tblSchedules.getSelectedRow();
		// This guards against a stale selection index after the model has shrunk.
		if (row >= tblSchedules.getRowCount()) {
			return null;
		}

		DefaultTreeTableModel jmTM = (DefaultTreeTableModel) tblSchedules.getModel();

		Long lScheduleID = new Long(-1);
		Object tmpCell = jmTM.getValueAt(row, ScheduleTable.scheduleColumnNames.indexOf("ID")); //$COLUMN$
		if (tmpCell != null && tmpCell instanceof TreeTableCell) {
			lScheduleID = (Long) ((TreeTableCell) tmpCell).getValue();
		}

		Schedule[] allDBData = ((ScheduleTable) tblSchedules).getAllDBData();

		Schedule selectedSchedule = null;
		// Returns null if the ID read from the table is not in the loaded data, for example after
		// a merge.
		for (Schedule sch : allDBData) {
			if (sch.lScheduleID == lScheduleID.longValue()) {
				selectedSchedule = sch;
				break;
			}
		}
		return selectedSchedule;
	}

	private void toggleScheduleButtons() {

		// First remove any/all item listeners...
		ItemListener[] ils = cbScheduleActions.getItemListeners();
		for (int i = 0; i < ils.length; i++) {
			cbScheduleActions.removeItemListener(ils[i]);
		}

		if (tblSchedules.getSelectedRowCount() != 1) {
			btnScheduleRunNow.setEnabled(false);
			btnViewDetail.setEnabled(false);
			btnUpdateJobStatus.setEnabled(false);
			// Each branch sets a fresh model whose first entry is the placeholder with ID -1. The
			// dispatcher ignores it, so choosing the prompt does nothing.
			cbScheduleActions.setModel(new DefaultComboBoxModel<ComboBoxTuple>(
					new ComboBoxTuple[] { new ComboBoxTuple(MessageLog.getMessageNoID("GUI0101T") + "   ", -1) })); //$NON-NLS-1$ //$NON-NLS-2$
			cbScheduleActions.setEnabled(false);
		} else {
			Schedule selectedSchedule = getSelectedSchedule();
			// If no schedule is found, then disable
			// the "Run Schedule Now" button...
			if (selectedSchedule == null) {
				btnScheduleRunNow.setEnabled(false);
				btnViewDetail.setEnabled(false);
				btnUpdateJobStatus.setEnabled(false);
				cbScheduleActions.setModel(new DefaultComboBoxModel<ComboBoxTuple>(
						new ComboBoxTuple[] { new ComboBoxTuple(
								MessageLog.getMessageNoID("GUI0101T") + "   ", -1) })); //$NON-NLS-1$ //$NON-NLS-2$

				cbScheduleActions.setEnabled(false);
			} else {
				cbScheduleActions.setEnabled(true);
				cbScheduleActions.setModel(new DefaultComboBoxModel<ComboBoxTuple>(
						new ComboBoxTuple[] { new ComboBoxTuple(
								MessageLog.getMessageNoID("GUI0101T") + "   ", -1) })); //$NON-NLS-1$ //$NON-NLS-2$

				btnUpdateJobStatus.setEnabled(true);
				// First address whether or not we can enable the "View Detail"
				// button for the selected schedule...
				String managingClass = ScheduleTable.externalJobTypeToManagingClass(selectedSchedule.sExternalType);
				if (managingClass == null || "".equals(managingClass)) { //$NON-NLS-1$
					btnViewDetail.setEnabled(false);
				} else {
					btnViewDetail.setEnabled(true);
					cbScheduleActions.addItem(new ComboBoxTuple(
							MessageLog.getMessageNoID("JSG0010L") + "   ", ACTION_VIEWDETAIL));//$NON-NLS-1$ //$NON-NLS-2$
				}
				// Now address whether or not we can enable the "Run Schedule
				// Now" button for this particular schedule...
				// Cannot run now if the schedule is already running.
				if (!selectedSchedule.isRunning()) {
					// Cannot run now for schedule id 0 or the
					// "M", "X" and "N" schedule types...
					if (selectedSchedule.lScheduleID != 0
							&& (!selectedSchedule.sExternalType.equals("M")) //$NON-NLS-1$
							&& (!selectedSchedule.sExternalType.equals("X")) //$NON-NLS-1$
							&& (!selectedSchedule.sExternalType.equals("N"))) { //$NON-NLS-1$
						// Now check if user has rights to execute
						// this type of job...
						if (hasAccessToJob(selectedSchedule.sExternalType)) {
							btnScheduleRunNow.setEnabled(true);
							cbScheduleActions.addItem(new ComboBoxTuple(
									MessageLog.getMessageNoID("JSG0163L") + "    ", ACTION_RUNNOW));//$NON-NLS-1$ //$NON-NLS-2$
						} else {

							btnScheduleRunNow.setEnabled(false);
						}
					} else {

						btnScheduleRunNow.setEnabled(false);
					}
				} else {
					if (btnScheduleRunNow.isEnabled()) {

						btnScheduleRunNow.setEnabled(false);
					}
				}

				// Enable "Rename" and "Delete" actions if the user is the
				// schedule creator or has access to this type of job, as long
				// as the creator is not "TPCUser".
				String currentUser = GuiMain.getUserName();
				// A creator of "TPCUser" (any case) always blocks rename and delete. Otherwise the
				// user needs to be the creator or to have access to that job type.
				if ((currentUser != null
						&& currentUser.equalsIgnoreCase(selectedSchedule.sCreator) && !selectedSchedule.sCreator.equalsIgnoreCase("TPCUser")) //$NON-NLS-1$
						||
						(currentUser != null
							&& hasAccessToJob(selectedSchedule.sExternalType) &&
							!selectedSchedule.sCreator.equalsIgnoreCase("TPCUser"))) { //$NON-NLS-1$
					cbScheduleActions.addItem(new ComboBoxTuple(
							MessageLog.getMessageNoID("JSG0162L") + "    ", ACTION_RENAME));//$NON-NLS-1$ //$NON-NLS-2$
					cbScheduleActions.addItem(new ComboBoxTuple(
							MessageLog.getMessageNoID("JSG0020L") + "    ", ACTION_DELETE));//$NON-NLS-1$ //$NON-NLS-2$
				}

				// Offer the stop action only if a visible job is currently running
				if (hasAccessToJob(selectedSchedule.sExternalType) &&
						getLastVisibleRunningJob() != null) {
					cbScheduleActions.addItem(new ComboBoxTuple(
							MessageLog.getMessageNoID("GUI5119L") + "    ", ACTION_STOP_PM_NOW));//$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		// Refresh the combo box with the various string lengths
		resizeComboBox(cbScheduleActions);

		// Now add any/all item listeners...
		cbScheduleActions.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				cbScheduleActionsItemStateChanged(e);
			}
		});
	}

	/**
	 * This method indicates whether or not the user has access to schedules of
	 * the given external type based on the user's capabilities. Superusers and
	 * TPC admins always have access; otherwise the job type must belong to a job
	 * list that matches one of the user's admin or operator roles.
	 * 
	 * @return true if the user has access to the specified schedule type.
	 */
	public boolean hasAccessToJob(String externalType) {
		// The checks run in order and the first match returns true. Superuser and admin grant
		// everything, and operator jobs are also open to data admins.
		if (GuiMain.capabilities.isSuperuser() || GuiMain.capabilities.isTpcAdmin()) {
			return true;
		} else if (Arrays.asList(ANY_ADMIN_JOBS).contains(externalType)
				&& GuiMain.capabilities.isAnyAdmin()) {
			return true;
		} else if (Arrays.asList(DATA_ADMIN_JOBS).contains(externalType)
				&& GuiMain.capabilities.isDataAdmin()) {
			return true;
		} else if (Arrays.asList(DISK_ADMIN_JOBS).contains(externalType)
				&& GuiMain.capabilities.isDiskAdmin()) {
			return true;
		} else if (Arrays.asList(TAPE_ADMIN_JOBS).contains(externalType)
				&& GuiMain.capabilities.isTapeAdmin()) {
			return true;
		} else if (Arrays.asList(FABRIC_ADMIN_JOBS).contains(externalType)
				&& GuiMain.capabilities.isFabricAdmin()) {
			return true;
		} else if (Arrays.asList(DATA_OPERATOR_JOBS).contains(externalType)
				&& (GuiMain.capabilities.isDataOp() || GuiMain.capabilities.isDataAdmin())) {
			return true;
		} else {
			return false;
		}
	}

	private void resizeComboBox(JComboBox jcb) {
		FontMetrics fm = jcb.getFontMetrics(jcb.getFont());
		// The width is at least 10 px. The 60 px extra leaves room for the arrow button and
		// padding.
		int longestItem = 10;
		ComboBoxTuple cbt = null;
		for (int i = 0; i < jcb.getItemCount(); i++) {
			cbt = (ComboBoxTuple) jcb.getItemAt(i);
			longestItem = Math.max(fm.stringWidth(cbt.tupleName), longestItem);
		}

		jcb.setMinimumSize(new Dimension(longestItem + 60, 22));
	}

	/**
	 * Synchronizes the list of jobs in the Jobs table with the selected schedule,
	 * the job status filter and (for schedule id 0) the selected devices.
	 */
	private void synchronizeJobs() {
		if (synchronizingDisabled) {
			return;
		}

		long numVisibleRows = 0;

		Job[] allDBData = ((JobTable) tblJobs).getAllDBData();
		if (allDBData != null) {

			if (tblSchedules.getRowCount() > 0
					&& tblSchedules.getSelectedRowCount() > 0) {
				// First build up a list of all jobs that match both
				// the selected combo box device and the selected schedule
				// in the table...
				Schedule selectedSchedule = getSelectedSchedule();

				List<Job> visibleVector = new ArrayList<Job>();
				if (selectedSchedule != null) {
					long schID = selectedSchedule.lScheduleID;
					System.out.println("\tSchedule ID = " + schID); //$NON-NLS-1$
					for (Job jobRow : allDBData) {
						if (schID == jobRow.lScheduleID
								&& (((ComboBoxTuple) cbJobStatus.getSelectedItem()).tupleID == jobRow.iStatus
										|| ((ComboBoxTuple) cbJobStatus.getSelectedItem()).tupleID == -99
										|| ((ComboBoxTuple) cbJobStatus.getSelectedItem()).tupleID == -98 && !jobRow.isSuccessful())) {
							int type = ((ComboBoxTuple) cbDeviceType.getSelectedItem()).tupleID;

							// For schedule id 0 with a specific device type,
							// filter on the selected devices...
							if (schID == 0 && type != 0) {
								Device[] selectedDevices = getSelectedDevices();

								ArrayList<Long> selectedDeviceIDs = new ArrayList<Long>();
								for (Device dvc : selectedDevices) {
									selectedDeviceIDs.add(new Long(dvc.id));
								}
								if (selectedDeviceIDs.contains(new Long(
										jobRow.lDeviceId))) {
									visibleVector.add(jobRow);
								}
							} else {
								visibleVector.add(jobRow);
							}
						}
					}
				}

				numVisibleRows = visibleVector.size();
				((JobTable) tblJobs).setVisibleRows(visibleVector.toArray(new Job[0]));
			} else {
				// If no schedule is selected, always remove all rows...
				((JobTable) tblJobs).setVisibleRows(new Job[0]);
			}
		}

		// An empty table never leaves the log button enabled. The same button is enabled elsewhere
		// only by toggleViewJobLogButton.
		if (numVisibleRows < 1) {
			btnViewJobLog.setEnabled(false);
		}
		lblJobsRowCount.setText(String.valueOf(numVisibleRows));
		// Resize columns if necessary...

		if (shouldAutoResizeJobColumns && numVisibleRows > 0) {
			resizeColumns(tblJobs);
			shouldAutoResizeJobColumns = false;
		}
	}

	private boolean isAllDevicesSelected() {
		int[] selectedIndices = listDeviceName.getSelectedIndices();
		boolean ret = false;

		for (int index : selectedIndices) {
			if (index == 0) {
				// Save value and exit loop...
				ret = true;
				break;
			}
		}

		return ret;
	}

	private Device[] getSelectedDevices() {
		ArrayList<Device> alDvcs = new ArrayList<Device>();

		// if ALL is selected (position 0), then return an
		// array containing all devices
		if (isAllDevicesSelected()) {
			int numItems = listDeviceName.getModel().getSize();
			// starting at item 1 - skip the All item because it is not a real
			// device...
			for (int i = 1; i < numItems; i++) {
				alDvcs.add(((Device) listDeviceName.getModel().getElementAt(i)));
			}
		} else {
			// Each selected value is cast to Device, which fails if the model holds the String
			// "All" model set by cbDeviceTypeItemStateChanged. isAllDevicesSelected catches index
			// 0 first.
			Object[] allDevices = listDeviceName.getSelectedValues();
			for (Object thisDevice : allDevices) {
				alDvcs.add((Device) thisDevice);
			}
		}

		return alDvcs.toArray(new Device[0]);
	}

	private void removeUnwantedJobColumns() {
		// If we don't want to display a column with the following ID values, then
		// remove
		// it from the tblJobs header...
		try {
			// getColumn throws IllegalArgumentException when the column is not in the view. The
			// exception is caught so a repeated call, or a column already gone, is harmless.
			tblJobs.removeColumn(tblJobs.getColumn("schedule_id")); //$COLUMN$
		} catch (IllegalArgumentException e) {
			// ignore
		}
		try {
			tblJobs.removeColumn(tblJobs.getColumn("run_number")); //$COLUMN$
		} catch (IllegalArgumentException e) {
			// ignore
		}
		try {
			tblJobs.removeColumn(tblJobs.getColumn("device_server_run_id")); //$COLUMN$
		} catch (IllegalArgumentException e) {
			// ignore
		}
		try {
			tblJobs.removeColumn(tblJobs.getColumn("job_id")); //$COLUMN$
		} catch (IllegalArgumentException e) {
			// ignore
		}
		try {
			tblJobs.removeColumn(tblJobs.getColumn("schedule_name")); //$COLUMN$
		} catch (IllegalArgumentException e) {
			// ignore
		}
		try {
			tblJobs.removeColumn(tblJobs.getColumn("computer_id")); //$COLUMN$
		} catch (IllegalArgumentException e) {
			// ignore
		}
		try {
			tblJobs.removeColumn(tblJobs.getColumn("resource_type")); // $COLUMN$
		} catch (IllegalArgumentException e) {
			// ignore
		}
		try {
			tblJobs.removeColumn(tblJobs.getColumn("job_type")); // $COLUMN$
		} catch (IllegalArgumentException e) {
			// ignore
		}
	}

	private void removeUnwantedScheduleColumns() {
		// If we don't want to display a column with the following ID values, then
		// remove
		// it from the tblSchedules header...
		try {
			tblSchedules.removeColumn(tblSchedules.getColumn("ID")); // $COLUMN$
		} catch (IllegalArgumentException e) {
			// ignore
		}
	}

	private void filterDeviceList() {
		String filterText = tfEntityNameFilter.getText();
		// Blank text is treated as "*", which matches every device.
		if (filterText == null || "".equals(filterText.trim())) { //$NON-NLS-1$
			filterText = "*"; //$NON-NLS-1$
		}

		// See if we have a set of valid characters...
		boolean isValid = Pattern.compile("[\\w\\-\\ \\*\\?]*").matcher(filterText).matches(); //$NON-NLS-1$
		if (isValid && allDevicesFromDB != null && allDevicesFromDB.length > 0) {
			// Filter the list of Devices relative to the current devices
			// in the device list.
			// Special processing: Replace * with .* and ? with a single . prior to
			// matching...
			filterText = filterText.replaceAll("\\*", ".*"); //$NON-NLS-1$ //$NON-NLS-2$
			filterText = filterText.replaceAll("\\?", "."); //$NON-NLS-1$ //$NON-NLS-2$

			ArrayList<Device> matchingDevices = new ArrayList<Device>();
			Pattern p = Pattern.compile(filterText, Pattern.CASE_INSENSITIVE);
			for (Device myDevice : allDevicesFromDB) {
				if (myDevice.display_name != null) {
					// Matching is done on the localized, trimmed display name. Devices with a null
					// name are left out.
					String name = GuiUtil.getString(myDevice.display_name.trim()).trim();
					if (p.matcher(name).matches()) {
						matchingDevices.add(myDevice);
					}
				}
			}
			populateDeviceListBox(matchingDevices.toArray(new Device[0]));
		} else if (!isValid) {
			// Invalid text only shows a message. The current list is not changed.
			GuiMain.displayMessage(GuiMain.pGuiMain,
									GuiUtil.getString("CNFG_INVALID_JOB_MGMT_FILTER", filterText), 0); //$NON-NLS-1$
		}
	}

	private void btnRefreshActionPerformed(ActionEvent e) {
		// Kick off stuff on EDT so we are assured it will be
		// AFTER any pending stuff...
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				sendJobManagementRequest(true, true, true);
			}
		});
	}

	/**
	 * Resize the specified table's columns so they fit the widest cell contents,
	 * using the current JTable rendering components.
	 */
	public static void resizeColumns(JTable table) {

		FontMetrics fm = table.getFontMetrics(table.getFont());

		// The 35-character string sets a width cap in the current font for every column except the
		// last.
		int maxColumnWidth = fm.stringWidth("01234567890123456789012345678901234"); //$NON-NLS-1$

		JTableHeader header = table.getTableHeader();
		TableCellRenderer defaultHeaderRenderer = null;

		if (header != null)
			defaultHeaderRenderer = header.getDefaultRenderer();

		TableColumnModel columns = table.getColumnModel();
		DefaultTreeTableModel data = (DefaultTreeTableModel) table.getModel();

		// make sure we can see all leaf nodes...
		data.expandAllTreeNodes(true);

		int margin = columns.getColumnMargin();
		int rowCount = data.getRowCount();
		int totalWidth = 0;
		int colStartPos = 0;

		// The first column is left as it is for these two table types.
		if (table instanceof JobTable || table instanceof RecommendationTable) {
			// The first column of these tables is skipped.
			colStartPos = 1;
		}

		// For each column
		for (int i = colStartPos; i < columns.getColumnCount(); i++) {
			// Find the largest cell size in the column
			TableColumn column = columns.getColumn(i);
			int columnIndex = column.getModelIndex();
			int width = -1;

			// Initialize the cell size based on the header size
			TableCellRenderer h = column.getHeaderRenderer();
			if (h == null) {
				h = defaultHeaderRenderer;
			}

			if (h != null) {
				// Not explicitly set, try the default
				Component c = h.getTableCellRendererComponent(table,
						column.getHeaderValue(), false, false, -1, i);
				width = c.getPreferredSize().width + 10;// bufferSpace
			}

			// Check the width of every cell in the column
			for (int row = rowCount - 1; row >= 0; row--) {
				TableCellRenderer r = table.getCellRenderer(row, i);

				Component c = r.getTableCellRendererComponent(table,
						data.getValueAt(row, columnIndex), false, false, row, i);
				width = Math.max(width, c.getPreferredSize().width + 10 /*
																		 * bufferSpace
																		 */);
			}

			if (!(table instanceof RecommendationTable)) {
				// The last column takes the rest of the viewport width. The totalWidth it
				// subtracts only counts columns whose width stayed at -1, which happens only when
				// there is no header renderer and no rows.
				if (i == columns.getColumnCount() - 1) {
					width = (new Double(table.getPreferredScrollableViewportSize().getWidth())).intValue() - totalWidth;
				} else if (width > maxColumnWidth) {
					width = maxColumnWidth;
				}
			}

			// Set the calculated width, or add to total for fixed width column...
			if (width >= 0) {
				column.setPreferredWidth(width + margin);
			} else {
				totalWidth += column.getPreferredWidth();
			}
		}

		// turn back off so we no longer see all leaf nodes...
		data.expandAllTreeNodes(false);
	}

	private void cbDeviceTypeItemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			// If ALL device types were selected, then also set the
			// list box for devices to reflect "All"...
			if (((ComboBoxTuple) cbDeviceType.getSelectedItem()).tupleID == 0) {
				// The device list gets a plain String "All" model and is disabled. Only the
				// schedules are refiltered here, and the server is not asked.
				listDeviceName.setModel(new DefaultComboBoxModel<String>(
						new String[] { ALL }));
				listDeviceName.setEnabled(false);
				lblDeviceName.setEnabled(false);
				lblEntityNameFilter.setEnabled(false);
				tfEntityNameFilter.setEnabled(false);
				tfEntityNameFilter.setText(""); //$NON-NLS-1$
				btnFilterHelp.setEnabled(false);

				synchronizeSchedules();

			} else {
				// Kick off stuff on EDT so we are assured it will be
				// AFTER any pending stuff...
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						sendJobManagementRequest(true, true, true);
						// Now that we've repopulated the list box, select ONLY the first item...
						listDeviceName.setSelectedIndex(0);
					}
				});
			}
		}
	}

	private void cbJobStatusItemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			// Kick off stuff on EDT so we are assured it will be
			// AFTER any pending stuff...
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {

					if (!synchronizingDisabled) {
						sendJobManagementRequest(false, false, true);
					}
				}
			});
		}
	}

	private void listDeviceNameValueChanged(ListSelectionEvent e) {
		if (!e.getValueIsAdjusting()) {

			// The device list does not drive any request to the server;
			// it only refilters the schedules and recommendations already
			// loaded.
			synchronizeSchedules();
			synchronizeRecommendations();
		}
	}

	private void btnViewJobLogActionPerformed(ActionEvent e) {
		int[] selectedRows = tblJobs.getSelectedRows();

		// With no server value (-1), at most 10 logs open at once. Otherwise the server's limit
		// applies, and 0 blocks every open.
		int defaultLimit = 10;
		if ((simultaneousLogFileLimit == -1 && selectedRows.length > defaultLimit)
				|| (simultaneousLogFileLimit > -1 && selectedRows.length > simultaneousLogFileLimit)) {
			GuiMain.displayMessage(
					this,
					GuiUtil.getString("CNFG_MAX_LOG_FILES_OPENED", //$NON-NLS-1$
							String.valueOf((simultaneousLogFileLimit == -1 ? defaultLimit : simultaneousLogFileLimit))), 0);

			return;
		}
		List<LogViewerContext> logViewerContexts = new LinkedList<LogViewerContext>();

		for (int selectedRow : selectedRows) {
			DefaultTreeTableModel jmTM = (DefaultTreeTableModel) tblJobs.getModel();
			// pull out the "Job Log" cell contents...
			Object tmpCell = jmTM.getValueAt(selectedRow, JobTable.jobColumnNames.indexOf(JobTable.JOB_LOG_FILE_NAME));

			if (tmpCell != null && tmpCell instanceof TreeTableCell) {
				String sFileName = (String) ((TreeTableCell) tmpCell).getValue();
				if (sFileName != null && !"".equals(sFileName.trim())) { //$NON-NLS-1$
					// Need a few column values to properly instantiate the
					// log viewer...
					Long jobID = (Long) ((TreeTableCell) jmTM.getValueAt(selectedRow,
							JobTable.jobColumnNames.indexOf("job_id"))).getValue(); //$COLUMN$
					Long computerID = (Long) ((TreeTableCell) jmTM.getValueAt(
							selectedRow,
							JobTable.jobColumnNames.indexOf("computer_id"))).getValue(); //$COLUMN$
					Long deviceRunNumber = (Long) ((TreeTableCell) jmTM.getValueAt(
							selectedRow,
							JobTable.jobColumnNames.indexOf("device_server_run_id"))).getValue(); //$COLUMN$
					Short shResourceType = (Short) ((TreeTableCell) jmTM.getValueAt(
							selectedRow,
							JobTable.jobColumnNames.indexOf("resource_type"))).getValue(); //$COLUMN$
					String sJobType = (String) ((TreeTableCell) jmTM.getValueAt(selectedRow,
							JobTable.jobColumnNames.indexOf("job_type"))).getValue(); //$COLUMN$

					System.out.println("\tJob ID = " + jobID.toString()); //$NON-NLS-1$

					// Job type "2" forces resource type 17, and type "W" sets the last
					// LogViewerContext flag.
					if ("2".equalsIgnoreCase(sJobType)) {//$NON-NLS-1$
						shResourceType = (short) 17;
					}

					LogViewerContext lvc = new LogViewerContext(computerID.intValue(),
											sFileName,
											deviceRunNumber.intValue(), shResourceType,
											"W".equalsIgnoreCase(sJobType));
					logViewerContexts.add(lvc);
				}
			}
		}

		// Nothing opens if no selected row had a log file name.
		if (logViewerContexts.size() > 0) {
			new LogViewer(logViewerContexts);
		}
	}

	private void cbScheduleStatusItemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {

			// Kick off stuff on EDT so we are assured it will be
			// AFTER any pending stuff...
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {

					if (!synchronizingDisabled) {
						sendJobManagementRequest(false, true, true);
					}
				}
			});
		}
	}

	private void cbStartEndItemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			// Kick off stuff on EDT so we are assured it will be
			// AFTER any pending stuff...
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {

					if (!synchronizingDisabled) {
						sendJobManagementRequest(false, false, true);
					}
				}
			});
		}
	}

	private void cbIntervalTypeItemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			// Kick off stuff on EDT so we are assured it will be
			// AFTER any pending stuff...
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {

					if (!synchronizingDisabled) {
						sendJobManagementRequest(false, false, true);
					}
				}
			});
		}
	}

	private void tfIntervalNumberKeyPressed(KeyEvent e) {
		try {
			// This only restarts the debounce when the text is an integer. It runs on key release,
			// after the key's character is inserted, so it checks the current text.
			Integer.parseInt(tfIntervalNumber.getText());
			tfIntervalTimer.restart();
		} catch (NumberFormatException ex) {
			tfIntervalTimer.stop();
		}
	}

	private void btnUpdateJobStatusActionPerformed(ActionEvent e) {
		Schedule selectedSchedule = getSelectedSchedule();
		// Assumes a schedule is selected. The button is enabled only when getSelectedSchedule
		// returned a schedule.
		sendJobManagementRequest(selectedSchedule.lScheduleID, false);
	}

	private void btnScheduleRunNowActionPerformed(ActionEvent e) {
		Schedule selectedSchedule = getSelectedSchedule();
		// Internal type 178 is run through the optimizer,
		// everything else as a plain schedule start...

		if (selectedSchedule.sInternalType == 178) {
			OptimizerInvoker optInvoker = new OptimizerInvoker(
					(short) 178);
			optInvoker.ID = (int) selectedSchedule.lScheduleID;
			Request request = GuiRequest.newRequest((short) 149,
					optInvoker);
			// The type is set after the request is built. This works only if newRequest keeps a
			// reference to optInvoker and does not copy it.
			optInvoker.type = 8;
			request.flags = Request.MUST_COMPLETE;
			GuiClient.doRequest(this, request);
		}
		else {
			// Run the schedule immediately...
			Request request = new Request();
			request.typeCode = RequestCode.SCHED;
			request.serviceName = RequestCode.serviceNames[request.typeCode];
			request.subType = 3;
			request.flags = Request.MUST_COMPLETE;
			request.requestData = selectedSchedule.convertToNameList();
			GuiClient.doRequest(this, request);
		}
	}

	private void btnScheduleDeleteActionPerformed(ActionEvent e) {
		Schedule selectedSchedule = getSelectedSchedule();

		Object[] args = new Object[] {
				GuiUtil.getString(ScheduleTable.externalJobTypeToDescriptionId(selectedSchedule.sExternalType)),
				selectedSchedule.sCreator + "." + //$NON-NLS-1$
						GuiUtil.getString(selectedSchedule.sName) };

		// The user can cancel here, and then nothing is deleted.
		if (!(GuiMain.confirmDelete(
				this,
				MessageLog.getMessageNoID("GUI0049L", args), //$NON-NLS-1$
				GuiUtil.getString(ScheduleTable.externalJobTypeToDescriptionId(selectedSchedule.sExternalType)))))
			return;

		final NameList nl = selectedSchedule.convertToNameList();

		final GuiDelete deleter = new GuiDelete();
		// Registers for change events before the delete. changeOccurred then removes the listener
		// and reloads.
		ChangeManager.addListener(this, nl.nlInfo);

		deleter.delete(nl, this);

	}

	private void btnScheduleRenameActionPerformed(ActionEvent e) {
		Schedule selectedSchedule = getSelectedSchedule();

		Object[] args = new Object[] {
				GuiUtil.getString(ScheduleTable.externalJobTypeToDescriptionId(selectedSchedule.sExternalType)),
				selectedSchedule.sCreator + "." + //$NON-NLS-1$
						GuiUtil.getString(selectedSchedule.sName) };

		final NameList nl = selectedSchedule.convertToNameList();

		final GuiRename gr = new GuiRename(
				nl,
				MessageLog.getMessageNoID("GUI0049L", args)); //$NON-NLS-1$

		// register to get change events...
		ChangeManager.addListener(this, nl.nlInfo);

		gr.rename();
	}

	private void btnViewDetailActionPerformed(ActionEvent e) {
		Schedule selectedSchedule = getSelectedSchedule();

		// If the basetree has nodes corresponding to the schedule types, then let's
		// try to expand the base tree down to the item that corresponds to this
		// schedule...
		BaseTreeNode btn = null;
		if (GuiMain.pReptNodeHashTable.containsKey(ScheduleTable.externalJobTypeToTreeNode(selectedSchedule.sExternalType))) {
			TreeNode[] tn = (TreeNode[]) GuiMain.pReptNodeHashTable.get(ScheduleTable.externalJobTypeToTreeNode(selectedSchedule.sExternalType));

			// The last node in the stored path is the tree node for this schedule type. It is also
			// passed to the editor.
			btn = (BaseTreeNode) tn[tn.length - 1];
			if (btn != null) {

				// Now expand the base tree to that item...
				TreePath tp = new TreePath(tn);
				BaseTreeNode baseTN = (BaseTreeNode) tn[tn.length - 1];
				TreePath parentTp = new TreePath(baseTN.getPath());
				GuiMain.pBaseTree.expandPath(parentTp);
				GuiMain.pBaseTree.expandPath(tp);
				GuiMain.pBaseTree.scrollPathToVisible(tp);
			}
		}

		// Now open the editor for the schedule
		CreateOrEditDDI.showEditor(ScheduleTable.externalJobTypeToManagingClass(selectedSchedule.sExternalType),
				ScheduleTable.externalJobTypeToDescriptionId(selectedSchedule.sExternalType),
				selectedSchedule.getConcatenatedName(),
				(new Long(selectedSchedule.lScheduleID)).intValue(),
				selectedSchedule.sInternalType,
				btn);
	}

	public void changeOccurred(int changeType, NameList name) {
		// Only change types -1 and 0 trigger a reload. The listener is removed first so one change
		// triggers only one reload.
		if (-1 == changeType || 0 == changeType) {
			ChangeManager.removeListener(this);

			sendJobManagementRequest(false, true, true);
		}
	}

	public void jobChangeOccurred(int changeType, NameList name) {
	}

	/**
	 * Restarts the one-shot 500ms timer used to filter the devices list based
	 * on the text in tfEntityNameFilter. Invoked every time a key is released,
	 * so the filter only runs once typing pauses for 500ms.
	 * 
	 * @param e the KeyEvent that initiated this call.
	 */
	private void tfEntityNameFilterKeyReleased(KeyEvent e) {
		// Every key release restarts the 500 ms delay, so the filter runs once, after typing
		// pauses.
		tfEntityNameFilterTimer.restart();
	}

	private void btnFilterHelpActionPerformed(ActionEvent e) {
		String txt = GuiUtil.getString("JSG0165L") + "  " + //$NON-NLS-1$
				GuiUtil.getString("JSG0166L") + "\n\n" + //$NON-NLS-1$
				GuiUtil.getString("JSG0167L") + "\n" + //$NON-NLS-1$
				GuiUtil.getString("JSG0168L"); //$NON-NLS-1$

		// Show the help text in a wrapping text area inside a JOptionPane
		JPanel contentPanel = new JPanel();
		JScrollPane scrollPane1 = new JScrollPane();
		JTextArea textArea1 = new JTextArea(txt);

		contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.X_AXIS));
		contentPanel.setBorder(null);

		scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane1.setViewportBorder(null);
		scrollPane1.setBorder(null);

		textArea1.setRows(8);
		textArea1.setColumns(70);
		textArea1.setEditable(false);
		textArea1.setWrapStyleWord(true);
		textArea1.setBackground(UIManager.getColor("Panel.background")); //$NON-NLS-1$
		textArea1.setLineWrap(true);
		textArea1.setBorder(null);

		scrollPane1.setViewportView(textArea1);
		contentPanel.add(scrollPane1);

		JOptionPane.showMessageDialog(null, contentPanel, GuiUtil.getString("JSG0164L"), JOptionPane.INFORMATION_MESSAGE); //$NON-NLS-1$

	}

	private void btnGetRecommendationsActionPerformed(ActionEvent e) {

		Device[] selectedDevices = getSelectedDevices();

		JDialog recommendationsDialog = new JDialog(GuiMain.pGuiMain);
		recommendationsDialog.setModal(true);
		recommendationsDialog.setTitle(GuiUtil.getString("JSG0184L")); //$NON-NLS-1$

		RecommendationPanel recPanel = new RecommendationPanel(selectedDevices, recommendationsDialog);

		Container pane = recommendationsDialog.getContentPane();
		pane.add(recPanel, BorderLayout.CENTER);

		recommendationsDialog.pack();
		// Fixed size after pack()
		recommendationsDialog.setSize(850, 300);
		GuiUtil.centerDialog(recommendationsDialog);
		recommendationsDialog.setVisible(true);
	}

	private void stopPMJob() {
		Schedule selectedSchedule = getSelectedSchedule();

		// For PM jobs- we only support stop as available option
		Job runningPmJob = getLastVisibleRunningJob();

		// Only internal schedule types 112 and 116 can be stopped here.
		if ((selectedSchedule.sInternalType == 112) ||
		    (selectedSchedule.sInternalType == 116)) {

			if (runningPmJob != null) {
				// Stops the running job with the highest visible ID for this schedule. Its run
				// number and job ID form the key.
				IScheduleId scheduleID = new ScheduleIdTpc(selectedSchedule.lScheduleID, runningPmJob.lRunNumber, runningPmJob.lJobId);

				Request deviceRequest = GuiUtil.newGUIDeviceRequest((short) 79, DeviceRequest.DR_PM, scheduleID);
				GuiClient.doRequest(new GuiRequestor() {
					public void handleResponse(short status, Response response) {
						if (response != null && response.status <= 4) {
							// Update job status	
							btnUpdateJobStatusActionPerformed(null);	
						}
					}

				}, deviceRequest);

			} else {
				System.out.println("Could not identify last visible running PM job...");
			}
		}
	}

	private void cbScheduleActionsItemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			ComboBoxTuple cbTuple = (ComboBoxTuple) cbScheduleActions.getSelectedItem();
			final int actionID = cbTuple.tupleID;

			// Deferred so the action runs after the combo box finishes its selection change. The
			// placeholder ID -1 falls into the default case.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					switch (actionID) {
					case ACTION_VIEWDETAIL:
						btnViewDetailActionPerformed(null);
						break;
					case ACTION_RUNNOW:
						btnScheduleRunNowActionPerformed(null);
						break;
					case ACTION_RENAME:
						btnScheduleRenameActionPerformed(null);
						break;
					case ACTION_DELETE:
						btnScheduleDeleteActionPerformed(null);
						break;
					case ACTION_STOP_PM_NOW:
						stopPMJob();
						break;
					default:
						break;
					}
				}
			});
		}
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		dialogPane = new JPanel();
		contentPanel = new JPanel();
		// setBorder is overridden so the look and feel cannot add a border to the split pane. Any
		// border passed in is dropped.
		splitPaneSchedulesAndJobs = new JSplitPane() {
			private static final long serialVersionUID = 1L;

			public void setBorder(Border brdr) {
				super.setBorder(null);
			};
		};
		pnlEntitySchedules = new JPanel();
		splitPaneEntitySchedules = new JSplitPane() {
			private static final long serialVersionUID = 1L;

			public void setBorder(Border brdr) {
				super.setBorder(null);
			};
		};
		pnlEntityFilters = new JPanel();
		lblDeviceType = new JLabel();
		cbDeviceType = new JComboBox<ComboBoxTuple>();
		lblDeviceName = new JLabel();
		scrollPaneDeviceNames = new JScrollPane();
		listDeviceName = new JList<Device>();
		lblEntityNameFilter = new JLabel();
		tfEntityNameFilter = new JTextField();
		btnFilterHelp = new JButton();
		pnlRecommendations = new JPanel();
		lblNotFullyMonitoring = new JLabel();
		btnGetRecommendations = new JButton();
		pnlSchedules = new JPanel();
		lblSchedules = new JLabel();
		pnlScheduleButtons = new JPanel();
		btnViewDetail = new JButton();
		btnScheduleRunNow = new JButton();
		btnUpdateJobStatus = new JButton();
		cbScheduleActions = new JComboBox<ComboBoxTuple>();
		hSpacer2 = new JPanel(null);
		pnlScheduleFilter = new JPanel();
		lblScheduleStatus = new JLabel();
		cbScheduleStatus = new JComboBox<ComboBoxTuple>();
		scrollpaneSchedules = new JScrollPane();
		// The table gets this panel as its owner. The panel code casts it to ScheduleTable.
		tblSchedules = new ScheduleTable(this);
		pnlScheduleRowCount = new JPanel();
		lblScheduleRowCount = new JLabel();
		lblScheduleRows = new JLabel();
		pnlJobs = new JPanel();
		lblJobs = new JLabel();
		pnlJobFilterPanel = new JPanel();
		lblShowJobs = new JLabel();
		cbStartEnd = new JComboBox<ComboBoxTuple>();
		lblInTheLast = new JLabel();
		tfIntervalNumber = new JTextField();
		cbIntervalType = new JComboBox<ComboBoxTuple>();
		pnlJobStatusFilterPanel = new JPanel();
		lblJobStatus = new JLabel();
		cbJobStatus = new JComboBox<ComboBoxTuple>();
		btnViewJobLog = new JButton();
		hSpacer1 = new JPanel(null);
		scrollpaneJobs = new JobTableScrollPane();
		tblJobs = new JobTable();
		pnlJobRowCount = new JPanel();
		lblJobsRowCount = new JLabel();
		lblJobRows = new JLabel();
		buttonBar = new JPanel();
		lblFilters = new JLabel();
		btnRefresh = new JButton();

		//======== this ========
		setBorder(null);
		setLayout(new GridBagLayout());
		((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0};
		((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0};
		((GridBagLayout)getLayout()).columnWeights = new double[] {1.0, 1.0E-4};
		((GridBagLayout)getLayout()).rowWeights = new double[] {1.0, 1.0E-4};

		//======== dialogPane ========
		{
			dialogPane.setBorder(null);
			dialogPane.setLayout(new BorderLayout());

			//======== contentPanel ========
			{
				contentPanel.setBorder(null);
				contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.X_AXIS));

				//======== splitPaneSchedulesAndJobs ========
				{
					splitPaneSchedulesAndJobs.setOrientation(JSplitPane.VERTICAL_SPLIT);
					splitPaneSchedulesAndJobs.setContinuousLayout(true);
					splitPaneSchedulesAndJobs.setBorder(null);

					//======== pnlEntitySchedules ========
					{
						pnlEntitySchedules.setBorder(null);
						pnlEntitySchedules.setLayout(new GridBagLayout());
						((GridBagLayout)pnlEntitySchedules.getLayout()).columnWidths = new int[] {0, 0};
						((GridBagLayout)pnlEntitySchedules.getLayout()).rowHeights = new int[] {0, 0};
						((GridBagLayout)pnlEntitySchedules.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
						((GridBagLayout)pnlEntitySchedules.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};

						//======== splitPaneEntitySchedules ========
						{
							splitPaneEntitySchedules.setOrientation(JSplitPane.VERTICAL_SPLIT);
							splitPaneEntitySchedules.setContinuousLayout(true);
							splitPaneEntitySchedules.setBorder(null);

							//======== pnlEntityFilters ========
							{
								pnlEntityFilters.setBorder(null);
								pnlEntityFilters.setLayout(new GridBagLayout());
								((GridBagLayout)pnlEntityFilters.getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 0};
								((GridBagLayout)pnlEntityFilters.getLayout()).rowHeights = new int[] {0, 0, 0, 0};
								((GridBagLayout)pnlEntityFilters.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
								((GridBagLayout)pnlEntityFilters.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};

								//---- lblDeviceType ----
								lblDeviceType.setText(MessageLog.getMessageNoID("JSG0135L"));
								lblDeviceType.setFont(lblDeviceType.getFont().deriveFont(lblDeviceType.getFont().getStyle() | Font.BOLD));
								pnlEntityFilters.add(lblDeviceType, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
									GridBagConstraints.CENTER, GridBagConstraints.BOTH,
									new Insets(0, 0, 5, 5), 0, 0));

								//---- cbDeviceType ----
								cbDeviceType.setMaximumRowCount(9);
								cbDeviceType.addItemListener(new ItemListener() {
									@Override
									public void itemStateChanged(ItemEvent e) {
										cbDeviceTypeItemStateChanged(e);
									}
								});
								pnlEntityFilters.add(cbDeviceType, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
									GridBagConstraints.CENTER, GridBagConstraints.BOTH,
									new Insets(0, 0, 5, 5), 0, 0));

								//---- lblDeviceName ----
								lblDeviceName.setText(MessageLog.getMessageNoID("JSG0134L"));
								lblDeviceName.setFont(lblDeviceName.getFont().deriveFont(lblDeviceName.getFont().getStyle() | Font.BOLD));
								lblDeviceName.setEnabled(false);
								pnlEntityFilters.add(lblDeviceName, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
									GridBagConstraints.CENTER, GridBagConstraints.BOTH,
									new Insets(0, 0, 5, 5), 0, 0));

								//======== scrollPaneDeviceNames ========
								{

									//---- listDeviceName ----
									listDeviceName.setEnabled(false);
									listDeviceName.setVisibleRowCount(5);
									listDeviceName.addListSelectionListener(new ListSelectionListener() {
										@Override
										public void valueChanged(ListSelectionEvent e) {
											listDeviceNameValueChanged(e);
										}
									});
									scrollPaneDeviceNames.setViewportView(listDeviceName);
								}
								pnlEntityFilters.add(scrollPaneDeviceNames, new GridBagConstraints(4, 0, 1, 3, 1.0, 1.0,
									GridBagConstraints.CENTER, GridBagConstraints.BOTH,
									new Insets(0, 0, 10, 0), 0, 0));

								//---- lblEntityNameFilter ----
								lblEntityNameFilter.setText(MessageLog.getMessageNoID("JSG0142L"));
								lblEntityNameFilter.setFont(lblEntityNameFilter.getFont().deriveFont(lblEntityNameFilter.getFont().getStyle() | Font.BOLD));
								lblEntityNameFilter.setEnabled(false);
								pnlEntityFilters.add(lblEntityNameFilter, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
									GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
									new Insets(0, 0, 5, 5), 0, 0));

								//---- tfEntityNameFilter ----
								tfEntityNameFilter.setEnabled(false);
								tfEntityNameFilter.addKeyListener(new KeyAdapter() {
									@Override
									public void keyReleased(KeyEvent e) {
										tfEntityNameFilterKeyReleased(e);
									}
								});
								pnlEntityFilters.add(tfEntityNameFilter, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
									GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
									new Insets(0, 0, 5, 5), 0, 0));

								//---- btnFilterHelp ----
								btnFilterHelp.setEnabled(false);
								btnFilterHelp.setIcon(new ImageIcon(getClass().getResource("/com/ibm/tpc/gui/jobmanagement/icons/help.png")));
								btnFilterHelp.setMargin(new Insets(2, 2, 2, 2));
								btnFilterHelp.addActionListener(new ActionListener() {
									@Override
									public void actionPerformed(ActionEvent e) {
										btnFilterHelpActionPerformed(e);
									}
								});
								pnlEntityFilters.add(btnFilterHelp, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
									GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
									new Insets(0, 0, 5, 5), 0, 0));

								//======== pnlRecommendations ========
								{
									pnlRecommendations.setLayout(new GridBagLayout());
									((GridBagLayout)pnlRecommendations.getLayout()).columnWidths = new int[] {0, 0};
									((GridBagLayout)pnlRecommendations.getLayout()).rowHeights = new int[] {0, 0, 0};
									((GridBagLayout)pnlRecommendations.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
									((GridBagLayout)pnlRecommendations.getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};

									//---- lblNotFullyMonitoring ----
									lblNotFullyMonitoring.setText(MessageLog.getMessageNoID("JSG0143L"));
									lblNotFullyMonitoring.setIcon(new ImageIcon(getClass().getResource("/com/ibm/tpc/gui/jobmanagement/icons/st10minorwarning.gif")));
									pnlRecommendations.add(lblNotFullyMonitoring, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
										GridBagConstraints.CENTER, GridBagConstraints.BOTH,
										new Insets(0, 0, 5, 0), 0, 0));

									//---- btnGetRecommendations ----
									btnGetRecommendations.setText(MessageLog.getMessageNoID("JSG0132L"));
									btnGetRecommendations.setHorizontalAlignment(SwingConstants.RIGHT);
									btnGetRecommendations.addActionListener(new ActionListener() {
										@Override
										public void actionPerformed(ActionEvent e) {
											btnGetRecommendationsActionPerformed(e);
										}
									});
									pnlRecommendations.add(btnGetRecommendations, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
										GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
										new Insets(0, 0, 0, 0), 0, 0));
								}
								pnlEntityFilters.add(pnlRecommendations, new GridBagConstraints(0, 2, 3, 1, 0.0, 0.0,
									GridBagConstraints.SOUTH, GridBagConstraints.NONE,
									new Insets(0, 0, 10, 5), 0, 0));
							}
							splitPaneEntitySchedules.setTopComponent(pnlEntityFilters);

							//======== pnlSchedules ========
							{
								pnlSchedules.setBorder(null);
								pnlSchedules.setLayout(new GridBagLayout());
								((GridBagLayout)pnlSchedules.getLayout()).columnWidths = new int[] {0, 0, 0, 0};
								((GridBagLayout)pnlSchedules.getLayout()).rowHeights = new int[] {0, 0, 0, 0, 0};
								((GridBagLayout)pnlSchedules.getLayout()).columnWeights = new double[] {0.0, 1.0, 0.0, 1.0E-4};
								((GridBagLayout)pnlSchedules.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0E-4};

								//---- lblSchedules ----
								lblSchedules.setText(MessageLog.getMessageNoID("JSG0137L"));
								lblSchedules.setFont(lblSchedules.getFont().deriveFont(lblSchedules.getFont().getStyle() | Font.BOLD));
								pnlSchedules.add(lblSchedules, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
									GridBagConstraints.CENTER, GridBagConstraints.BOTH,
									new Insets(0, 0, 5, 5), 0, 0));

								//======== pnlScheduleButtons ========
								{
									pnlScheduleButtons.setLayout(new GridBagLayout());
									((GridBagLayout)pnlScheduleButtons.getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0};
									((GridBagLayout)pnlScheduleButtons.getLayout()).rowHeights = new int[] {0, 0};
									((GridBagLayout)pnlScheduleButtons.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0E-4};
									((GridBagLayout)pnlScheduleButtons.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

									//---- btnViewDetail ----
									btnViewDetail.setText(MessageLog.getMessageNoID("JSG0010L"));
									btnViewDetail.setEnabled(false);
									btnViewDetail.addActionListener(new ActionListener() {
										@Override
										public void actionPerformed(ActionEvent e) {
											btnViewDetailActionPerformed(e);
										}
									});
									pnlScheduleButtons.add(btnViewDetail, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
										GridBagConstraints.CENTER, GridBagConstraints.BOTH,
										new Insets(0, 0, 0, 2), 0, 0));

									//---- btnScheduleRunNow ----
									btnScheduleRunNow.setText(MessageLog.getMessageNoID("JSG0163L"));
									btnScheduleRunNow.setEnabled(false);
									btnScheduleRunNow.addActionListener(new ActionListener() {
										@Override
										public void actionPerformed(ActionEvent e) {
											btnScheduleRunNowActionPerformed(e);
										}
									});
									pnlScheduleButtons.add(btnScheduleRunNow, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
										GridBagConstraints.CENTER, GridBagConstraints.BOTH,
										new Insets(0, 0, 0, 2), 0, 0));

									//---- btnUpdateJobStatus ----
									btnUpdateJobStatus.setText(MessageLog.getMessageNoID("JSG0003L"));
									btnUpdateJobStatus.setEnabled(false);
									btnUpdateJobStatus.setIcon(new ImageIcon(getClass().getResource("/com/ibm/tpc/gui/jobmanagement/icons/refresh.png")));
									btnUpdateJobStatus.addActionListener(new ActionListener() {
										@Override
										public void actionPerformed(ActionEvent e) {
											btnUpdateJobStatusActionPerformed(e);
										}
									});
									pnlScheduleButtons.add(btnUpdateJobStatus, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
										GridBagConstraints.CENTER, GridBagConstraints.BOTH,
										new Insets(0, 0, 0, 2), 0, 0));

									//---- cbScheduleActions ----
									cbScheduleActions.setEnabled(false);
									cbScheduleActions.addItemListener(new ItemListener() {
										@Override
										public void itemStateChanged(ItemEvent e) {
											cbScheduleActionsItemStateChanged(e);
										}
									});
									pnlScheduleButtons.add(cbScheduleActions, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
										GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
										new Insets(0, 0, 0, 0), 0, 0));
								}
								pnlSchedules.add(pnlScheduleButtons, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
									GridBagConstraints.CENTER, GridBagConstraints.BOTH,
									new Insets(0, 0, 5, 5), 0, 0));
								pnlSchedules.add(hSpacer2, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
									GridBagConstraints.CENTER, GridBagConstraints.BOTH,
									new Insets(0, 0, 5, 5), 0, 0));

								//======== pnlScheduleFilter ========
								{
									pnlScheduleFilter.setLayout(new GridBagLayout());
									((GridBagLayout)pnlScheduleFilter.getLayout()).columnWidths = new int[] {0, 0};
									((GridBagLayout)pnlScheduleFilter.getLayout()).rowHeights = new int[] {0, 0, 0};
									((GridBagLayout)pnlScheduleFilter.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
									((GridBagLayout)pnlScheduleFilter.getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};

									//---- lblScheduleStatus ----
									lblScheduleStatus.setText(MessageLog.getMessageNoID("JSG0136L"));
									pnlScheduleFilter.add(lblScheduleStatus, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
										GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
										new Insets(0, 0, 5, 0), 0, 0));

									//---- cbScheduleStatus ----
									cbScheduleStatus.addItemListener(new ItemListener() {
										@Override
										public void itemStateChanged(ItemEvent e) {
											cbScheduleStatusItemStateChanged(e);
										}
									});
									pnlScheduleFilter.add(cbScheduleStatus, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
										GridBagConstraints.EAST, GridBagConstraints.NONE,
										new Insets(0, 0, 0, 0), 0, 0));
								}
								pnlSchedules.add(pnlScheduleFilter, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
									GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
									new Insets(0, 0, 5, 0), 0, 0));

								//======== scrollpaneSchedules ========
								{

									//---- tblSchedules ----
									tblSchedules.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
									// Single selection matches getSelectedSchedule, which reads
									// only getSelectedRow.
									tblSchedules.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
									scrollpaneSchedules.setViewportView(tblSchedules);
								}
								pnlSchedules.add(scrollpaneSchedules, new GridBagConstraints(0, 2, 3, 1, 1.0, 1.0,
									GridBagConstraints.CENTER, GridBagConstraints.BOTH,
									new Insets(0, 0, 5, 0), 0, 0));

								//======== pnlScheduleRowCount ========
								{
									pnlScheduleRowCount.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 3));

									//---- lblScheduleRowCount ----
									lblScheduleRowCount.setText("0");
									lblScheduleRowCount.setHorizontalAlignment(SwingConstants.RIGHT);
									lblScheduleRowCount.setEnabled(false);
									pnlScheduleRowCount.add(lblScheduleRowCount);

									//---- lblScheduleRows ----
									lblScheduleRows.setText(MessageLog.getMessageNoID("JSG0144L"));
									lblScheduleRows.setEnabled(false);
									pnlScheduleRowCount.add(lblScheduleRows);
								}
								pnlSchedules.add(pnlScheduleRowCount, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0,
									GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
									new Insets(0, 0, 0, 0), 0, 0));
							}
							splitPaneEntitySchedules.setBottomComponent(pnlSchedules);
						}
						pnlEntitySchedules.add(splitPaneEntitySchedules, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
							GridBagConstraints.CENTER, GridBagConstraints.BOTH,
							new Insets(0, 0, 0, 0), 0, 0));
					}
					splitPaneSchedulesAndJobs.setTopComponent(pnlEntitySchedules);

					//======== pnlJobs ========
					{
						pnlJobs.setBorder(BorderFactory.createEmptyBorder());
						pnlJobs.setLayout(new GridBagLayout());
						((GridBagLayout)pnlJobs.getLayout()).columnWidths = new int[] {0, 0, 0, 0};
						((GridBagLayout)pnlJobs.getLayout()).rowHeights = new int[] {0, 0, 0, 0, 0, 0};
						((GridBagLayout)pnlJobs.getLayout()).columnWeights = new double[] {0.0, 1.0, 0.0, 1.0E-4};
						((GridBagLayout)pnlJobs.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

						//---- lblJobs ----
						lblJobs.setText(MessageLog.getMessageNoID("JSG0138L"));
						lblJobs.setFont(lblJobs.getFont().deriveFont(lblJobs.getFont().getStyle() | Font.BOLD));
						pnlJobs.add(lblJobs, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
							GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
							new Insets(0, 0, 5, 5), 0, 0));

						//======== pnlJobFilterPanel ========
						{
							pnlJobFilterPanel.setBorder(null);
							pnlJobFilterPanel.setLayout(new GridBagLayout());
							((GridBagLayout)pnlJobFilterPanel.getLayout()).columnWidths = new int[] {0, 0, 0, 35, 0, 0};
							((GridBagLayout)pnlJobFilterPanel.getLayout()).rowHeights = new int[] {0, 0};
							((GridBagLayout)pnlJobFilterPanel.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
							((GridBagLayout)pnlJobFilterPanel.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

							//---- lblShowJobs ----
							lblShowJobs.setText(MessageLog.getMessageNoID("JSG0139L"));
							pnlJobFilterPanel.add(lblShowJobs, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
								GridBagConstraints.CENTER, GridBagConstraints.BOTH,
								new Insets(0, 0, 0, 5), 0, 0));

							//---- cbStartEnd ----
							cbStartEnd.addItemListener(new ItemListener() {
								@Override
								public void itemStateChanged(ItemEvent e) {
									cbStartEndItemStateChanged(e);
								}
							});
							pnlJobFilterPanel.add(cbStartEnd, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
								GridBagConstraints.CENTER, GridBagConstraints.BOTH,
								new Insets(0, 0, 0, 5), 0, 0));

							//---- lblInTheLast ----
							lblInTheLast.setText(MessageLog.getMessageNoID("JSG0140L"));
							pnlJobFilterPanel.add(lblInTheLast, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
								GridBagConstraints.CENTER, GridBagConstraints.BOTH,
								new Insets(0, 0, 0, 5), 0, 0));

							//---- tfIntervalNumber ----
							tfIntervalNumber.setText("1");
							tfIntervalNumber.setPreferredSize(new Dimension(30, 19));
							tfIntervalNumber.addKeyListener(new KeyAdapter() {
								@Override
								public void keyReleased(KeyEvent e) {
									tfIntervalNumberKeyPressed(e);
								}
							});
							pnlJobFilterPanel.add(tfIntervalNumber, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
								GridBagConstraints.CENTER, GridBagConstraints.BOTH,
								new Insets(0, 0, 0, 5), 0, 0));

							//---- cbIntervalType ----
							cbIntervalType.addItemListener(new ItemListener() {
								@Override
								public void itemStateChanged(ItemEvent e) {
									cbIntervalTypeItemStateChanged(e);
								}
							});
							pnlJobFilterPanel.add(cbIntervalType, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
								GridBagConstraints.CENTER, GridBagConstraints.BOTH,
								new Insets(0, 0, 0, 0), 0, 0));
						}
						pnlJobs.add(pnlJobFilterPanel, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
							GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
							new Insets(0, 0, 5, 0), 0, 0));

						//======== pnlJobStatusFilterPanel ========
						{
							pnlJobStatusFilterPanel.setLayout(new GridBagLayout());
							((GridBagLayout)pnlJobStatusFilterPanel.getLayout()).columnWidths = new int[] {0, 0, 0};
							((GridBagLayout)pnlJobStatusFilterPanel.getLayout()).rowHeights = new int[] {0, 0};
							((GridBagLayout)pnlJobStatusFilterPanel.getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
							((GridBagLayout)pnlJobStatusFilterPanel.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

							//---- lblJobStatus ----
							lblJobStatus.setText(MessageLog.getMessageNoID("JSG0141L"));
							pnlJobStatusFilterPanel.add(lblJobStatus, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
								GridBagConstraints.CENTER, GridBagConstraints.BOTH,
								new Insets(0, 0, 0, 5), 0, 0));

							//---- cbJobStatus ----
							cbJobStatus.addItemListener(new ItemListener() {
								@Override
								public void itemStateChanged(ItemEvent e) {
									cbJobStatusItemStateChanged(e);
								}
							});
							pnlJobStatusFilterPanel.add(cbJobStatus, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
								GridBagConstraints.CENTER, GridBagConstraints.BOTH,
								new Insets(0, 0, 0, 0), 0, 0));
						}
						pnlJobs.add(pnlJobStatusFilterPanel, new GridBagConstraints(2, 2, 1, 1, 1.0, 0.0,
							GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
							new Insets(0, 0, 5, 0), 0, 0));

						//---- btnViewJobLog ----
						btnViewJobLog.setText(MessageLog.getMessageNoID("JSG0133L"));
						btnViewJobLog.setEnabled(false);
						btnViewJobLog.addActionListener(new ActionListener() {
							@Override
							public void actionPerformed(ActionEvent e) {
								btnViewJobLogActionPerformed(e);
							}
						});
						pnlJobs.add(btnViewJobLog, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
							GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
							new Insets(0, 0, 5, 5), 0, 0));
						pnlJobs.add(hSpacer1, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.BOTH,
							new Insets(0, 0, 5, 5), 0, 0));

						//======== scrollpaneJobs ========
						{

							//---- tblJobs ----
							tblJobs.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
							scrollpaneJobs.setViewportView(tblJobs);
						}
						pnlJobs.add(scrollpaneJobs, new GridBagConstraints(0, 3, 3, 1, 1.0, 1.0,
							GridBagConstraints.CENTER, GridBagConstraints.BOTH,
							new Insets(0, 0, 5, 0), 0, 0));

						//======== pnlJobRowCount ========
						{
							pnlJobRowCount.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 3));

							//---- lblJobsRowCount ----
							lblJobsRowCount.setHorizontalAlignment(SwingConstants.LEFT);
							lblJobsRowCount.setText("0");
							lblJobsRowCount.setEnabled(false);
							pnlJobRowCount.add(lblJobsRowCount);

							//---- lblJobRows ----
							lblJobRows.setText(MessageLog.getMessageNoID("JSG0144L"));
							lblJobRows.setEnabled(false);
							lblJobRows.setHorizontalAlignment(SwingConstants.RIGHT);
							pnlJobRowCount.add(lblJobRows);
						}
						pnlJobs.add(pnlJobRowCount, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.BOTH,
							new Insets(0, 0, 0, 0), 0, 0));
					}
					splitPaneSchedulesAndJobs.setBottomComponent(pnlJobs);
				}
				contentPanel.add(splitPaneSchedulesAndJobs);
			}
			dialogPane.add(contentPanel, BorderLayout.CENTER);

			//======== buttonBar ========
			{
				buttonBar.setBorder(null);
				buttonBar.setLayout(new GridBagLayout());
				((GridBagLayout)buttonBar.getLayout()).columnWidths = new int[] {0, 0, 80};
				((GridBagLayout)buttonBar.getLayout()).columnWeights = new double[] {1.0, 0.0, 0.0};

				//---- lblFilters ----
				lblFilters.setText(MessageLog.getMessageNoID("JSG0161L"));
				lblFilters.setFont(lblFilters.getFont().deriveFont(lblFilters.getFont().getStyle() | Font.BOLD));
				buttonBar.add(lblFilters, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
					new Insets(0, 0, 0, 5), 0, 0));

				//---- btnRefresh ----
				btnRefresh.setText(MessageLog.getMessageNoID("JSG0131L"));
				btnRefresh.setIcon(new ImageIcon(getClass().getResource("/com/ibm/tpc/gui/jobmanagement/icons/refresh.png")));
				btnRefresh.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						btnRefreshActionPerformed(e);
					}
				});
				buttonBar.add(btnRefresh, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
					new Insets(0, 0, 5, 0), 0, 0));
			}
			dialogPane.add(buttonBar, BorderLayout.NORTH);
		}
		add(dialogPane, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(5, 5, 5, 5), 0, 0));
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
	private JPanel dialogPane;
	private JPanel contentPanel;
	private JSplitPane splitPaneSchedulesAndJobs;
	private JPanel pnlEntitySchedules;
	private JSplitPane splitPaneEntitySchedules;
	private JPanel pnlEntityFilters;
	private JLabel lblDeviceType;
	private JComboBox cbDeviceType;
	private JLabel lblDeviceName;
	private JScrollPane scrollPaneDeviceNames;
	private JList listDeviceName;
	private JLabel lblEntityNameFilter;
	private JTextField tfEntityNameFilter;
	private JButton btnFilterHelp;
	private JPanel pnlRecommendations;
	private JLabel lblNotFullyMonitoring;
	private JButton btnGetRecommendations;
	private JPanel pnlSchedules;
	private JLabel lblSchedules;
	private JPanel pnlScheduleButtons;
	private JButton btnViewDetail;
	private JButton btnScheduleRunNow;
	private JButton btnUpdateJobStatus;
	private JComboBox cbScheduleActions;
	private JPanel hSpacer2;
	private JPanel pnlScheduleFilter;
	private JLabel lblScheduleStatus;
	private JComboBox cbScheduleStatus;
	private JScrollPane scrollpaneSchedules;
	private JTable tblSchedules;
	private JPanel pnlScheduleRowCount;
	private JLabel lblScheduleRowCount;
	private JLabel lblScheduleRows;
	private JPanel pnlJobs;
	private JLabel lblJobs;
	private JPanel pnlJobFilterPanel;
	private JLabel lblShowJobs;
	private JComboBox cbStartEnd;
	private JLabel lblInTheLast;
	private JTextField tfIntervalNumber;
	private JComboBox cbIntervalType;
	private JPanel pnlJobStatusFilterPanel;
	private JLabel lblJobStatus;
	private JComboBox cbJobStatus;
	private JButton btnViewJobLog;
	private JPanel hSpacer1;
	private JobTableScrollPane scrollpaneJobs;
	private JTable tblJobs;
	private JPanel pnlJobRowCount;
	private JLabel lblJobsRowCount;
	private JLabel lblJobRows;
	private JPanel buttonBar;
	private JLabel lblFilters;
	private JButton btnRefresh;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
