/*
 * Shows the server's agent report as a table and lets the user act on the selected agents. The
 * constructor sends the report request, and the reply comes back through handleResponse. There,
 * AgentAdjuster reshapes the rows and an AgentModel is plugged into the table; if no data came
 * back, a no-data message is shown instead. SelectListener receives the table's mouse events: a
 * double-click opens the agent, and a context menu records the chosen command and the selected
 * agents in shared fields. It then sends server requests and reads those same fields when the
 * replies arrive, to update agent states and show the agents' messages.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.AgentAdjuster;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.TStorm.server.guireq.RespAgent;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.LogViewer;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.gui.admin.AdminTreeLabel;
import com.syrerio.itsrm.gui.admin.AgentTreeNode;
import com.syrerio.itsrm.gui.admin.LogConfigDialog;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.server.req.ServerRequest;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class AgentTable extends JPanel implements GuiRequestor
	{
   private static final long serialVersionUID = 1L;

	private TJCTable table = new TJCTable();

	/**
	 * Report rows as reordered by the adjuster; selected data rows from the table index straight
	 * into this array.
	 */
	private RespAgent[] dataArray;
	/**
	 * Agents selected when the last menu command was chosen, in selection order; per-agent arrays
	 * in server replies are read at the same indices.
	 */
	private RespAgent[] processAgents;
	/**
	 * Agent that single-agent commands act on: after showPopup it is the last selected row, after
	 * actionPerformed the first.
	 */
	private RespAgent respAgent;

	private GuiReportReq grr;

	private ReportingDDI ddi;
	private AgentAdjuster adjuster;
	private Request agentRequest;
	private LogConfigDialog lConfigDialog = null;
	/**
	 * Last chosen menu command; SelectListener.handleResponse picks its branch from it, so it must
	 * still hold the command whose reply is arriving.
	 */
	private String actionCommand;
	private int[] rows;
	/**
	 * Computer IDs parallel to processAgents, passed as the target list when processRequest wraps
	 * a command for all selected agents.
	 */
	private int[] processIDs;
	/**
	 * Reply to an immediate or abort shutdown, kept until the follow-up state change is answered
	 * and then shown.
	 */
	private Response saveResponse;
	private TJCTableMouseAdapter myMouseListener = new SelectListener();
	private AgentModel agentModel;
	
	/**
	 * Only sends the report request and creates the adjuster; the table is built later, when the
	 * reply reaches handleResponse.
	 */
	public AgentTable(GuiReportReq grr,ReportingDDI ddi)
		{
		this.grr = grr;
		this.ddi = ddi;
		Request request = new GuiReportRequest(grr);
		GuiClient.doRequest(this, request); // A request to the server to run the new report
		adjuster = new AgentAdjuster(grr);
		}

	public void handleResponse(short status, Response response)
		{
		this.setLayout(new BorderLayout());

		// A status above 4, or a null payload, leads to the no-data message instead of a table.
		if (status <= 4) // Every status up to 4 is acceptable
			{
			dataArray = (RespAgent[]) response.responseData;
			}
		else
			{
			dataArray = null;
			}
		if (dataArray != null)
			{
			int count = dataArray.length;
			// adjust rebuilds the rows inside the adjuster, so dataArray is re-read from getArray;
			// the model and all later row indexes use the adjusted array.
			adjuster.adjust(dataArray, false);

			dataArray = (RespAgent[]) adjuster.getArray();
			table.mouseListener = myMouseListener;
			agentModel = new AgentModel();
			table.setDataSource(agentModel);
			table.setFrozenColumns(adjuster.frozenColumns);
			table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
			table.setCellRenderer(Date.class, TableCellRenderers.date);
			table.setRowIcon(10, true);
			ddi.addRowCount(adjuster);
			add(table, BorderLayout.CENTER);
			}
		else
			add(ReportingDDI.getNoDataMessage(grr), BorderLayout.CENTER);
		}

	/**
	 * Table model that reads every cell through the adjuster; the row count is fixed from
	 * dataArray when the model is created.
	 */
	private class AgentModel extends TJCTableData
		{

		public AgentModel()
			{
			columnNames = adjuster.colNames;
			rowCount = dataArray.length;
			commonAdjuster = adjuster;
			}

		/**
		 * The view column is first mapped to the adjuster's own column order, then the cell is
		 * looked up there.
		 */
		public Object getTableDataItem(int row, int col)
			{
			return adjuster.getCellData(row, adjuster.translateColumn(col)); // call this function in AgentAdjuster class
			} // getTableDataItem

		/**
		 * Only the state column is signalled as changed, since the menu actions only alter raState
		 * before calling adjustData.
		 */
		public void changeTable()
			{
			fireColumnChanged(adjuster.STATE_COL);
			}
		}

	/**
	 * Handles double-clicks and the context menu. Its own rows field shadows AgentTable's, so the
	 * selection is stored here.
	 */
	public class SelectListener extends TJCTableMouseAdapter implements ActionListener, GuiRequestor
		{

		int[] rows;
		int rowCount;

		/**
		 * dataRow indexes dataArray directly, and the selected agent's name, computer ID and state
		 * build the tree node that is selected.
		 */
		public void doubleClick(int dataRow, int dataCol)
			{
			respAgent = dataArray[dataRow];
			AgentTreeNode node = new AgentTreeNode(respAgent.raTsName, respAgent.raComputerID, respAgent.raState);
			node.select(null);
			} // DoubleClick

		@Override
		public void showPopup(int dataRow, int dataCol, Component c, int x, int y)
			{
			boolean bLog = false;
			boolean bTracing = false;
			boolean bConfig = false;
			boolean bShutdown = false;
			boolean bNormal = false;
			boolean bImmediate = false;
			boolean bAbort = false;
			boolean bUninstall = false;
			boolean bCheck = false;
			boolean bEnable = false;
			boolean bDisable = false;
			boolean rowsSelected = table.rowsSelected();
			// Each selected row adds the actions its state allows, so the menu offers the union
			// over the selection. State 1 enables everything but enable; state 5 does the same
			// without tracing; state 0 enables uninstall and enable; state 4 enables uninstall and
			// disable; other states give only check. For example, one state 1 and one state 0
			// agent enable everything, and then the rule below clears log, tracing and uninstall.
			if (rowsSelected)
				{
				bCheck = true;
				rows = table.getSelectedDataRows(); // Get all selected rows
				rowCount = rows.length;
				for (int r = 0; r < rowCount; r++)
					{
					respAgent = dataArray[rows[r]];
					if (respAgent.raState == 1)
						{
						bLog = true;
						bTracing = true;
						bConfig = true;
						bShutdown = true;
						bNormal = true;
						bImmediate = true;
						bAbort = true;
						bUninstall = true;
						bDisable = true;
						}
					else if (respAgent.raState == 5)
						{
						bLog = true;
						bConfig = true;
						bShutdown = true;
						bNormal = true;
						bImmediate = true;
						bAbort = true;
						bUninstall = true;
						bDisable = true;
						}
					else if (respAgent.raState == 0)
						{
						bUninstall = true;
						bEnable = true;
						}
					else if (respAgent.raState == 4)
						{
						bUninstall = true;
						bDisable = true;
						}
					}
				if (rowCount > 1)
					{
					bLog = false; // log not available if more than 1 agent selected
					bTracing = false; // tracing not available if more than 1 agent selected
					bUninstall = false; // uninstall not available if more than 1 agent selected
					}
				}
			// Non-administrators keep at most log and check, and only if the selection already
			// allowed them.
			if (!GuiMain.prefs.administrator)
				{
				bTracing = false;
				bConfig = false;
				bShutdown = false;
				bNormal = false;
				bImmediate = false;
				bAbort = false;
				bUninstall = false;
				bEnable = false;
				bDisable = false;
				}
			// With no selection every item is disabled but the menu still opens. Each item's
			// action command is its message key, which actionPerformed and handleResponse compare
			// against.
			JPopupMenu menu = new JPopupMenu();
			JMenuItem mi = menu.add(MessageLog.getMessageNoID("ADG0017L"));
			mi.setActionCommand("ADG0017L");
			mi.addActionListener(this);
			mi.setEnabled(bLog);
			mi = menu.add(MessageLog.getMessageNoID("ADG0304L"));
			mi.setActionCommand("ADG0304L");
			mi.addActionListener(this);
			mi.setEnabled(bTracing);
			mi = menu.add(MessageLog.getMessageNoID("ADG0255L"));
			mi.setActionCommand("ADG0255L");
			mi.addActionListener(this);
			mi.setEnabled(bConfig);
			mi = menu.add(MessageLog.getMessageNoID("ADG0288L"));
			mi.setActionCommand("ADG0288L");
			mi.addActionListener(this);
			mi.setEnabled(bCheck);
			JMenu shutdown = new JMenu(MessageLog.getMessageNoID("ADG0006L"));
			menu.add(shutdown);
			shutdown.setEnabled(bShutdown);
			mi = shutdown.add(MessageLog.getMessageNoID("ADG0007L"));
			mi.setActionCommand("ADG0007L");
			mi.addActionListener(this);
			mi.setEnabled(bNormal);
			mi = shutdown.add(MessageLog.getMessageNoID("ADG0009L"));
			mi.setActionCommand("ADG0009L");
			mi.addActionListener(this);
			mi.setEnabled(bImmediate);
			mi = shutdown.add(MessageLog.getMessageNoID("ADG0011L"));
			mi.setActionCommand("ADG0011L");
			mi.addActionListener(this);
			mi.setEnabled(bAbort);
			mi = menu.add(MessageLog.getMessageNoID("ADG0289L"));
			mi.setActionCommand("ADG0289L");
			mi.addActionListener(this);
			mi.setEnabled(bEnable);
			mi = menu.add(MessageLog.getMessageNoID("ADG0290L"));
			mi.setActionCommand("ADG0290L");
			mi.addActionListener(this);
			mi.setEnabled(bDisable);
			mi = menu.add(MessageLog.getMessageNoID("ADG0262L"));
			mi.setActionCommand("ADG0262L");
			mi.addActionListener(this);
			mi.setEnabled(bUninstall);
			menu.show(c, x, y);
			menu.requestFocus();
			} // showPopUp

		/**
		 * Copies the selection into processAgents and processIDs before dispatching, so replies
		 * can be matched to agents by index even if the selection changes meanwhile.
		 */
		public void actionPerformed(ActionEvent e)
			{
			actionCommand = e.getActionCommand();
			rows = table.getSelectedDataRows(); // Get all selected rows
			respAgent = dataArray[rows[0]];
			processAgents = new RespAgent[rows.length]; // save selected agents
			for (int i = 0; i < processAgents.length; i++)
				{
				processAgents[i] = dataArray[rows[i]];
				}
			processIDs = new int[processAgents.length]; // get computer IDs of agents
			for (int i = 0; i < processIDs.length; i++)
				{
				processIDs[i] = processAgents[i].raComputerID;
				}
			if (actionCommand == "ADG0017L")
				{
				log();
				}
			else if (actionCommand == "ADG0304L")
				{
				tracingConfig();
				}
			else if (actionCommand == "ADG0255L")
				{
				config();
				}
			else if (actionCommand == "ADG0288L")
				{
				checkAgent();
				}
			else if (actionCommand == "ADG0007L")
				{
				// The three shutdown items differ only in the stop mode byte passed on: 1, 2 or 3.
				stopAgent((byte) 1);
				}
			else if (actionCommand == "ADG0009L")
				{
				stopAgent((byte) 2);
				}
			else if (actionCommand == "ADG0011L")
				{
				stopAgent((byte) 3);
				}
			else if (actionCommand == "ADG0289L")
				{
				enableAgent();
				}
			else if (actionCommand == "ADG0290L")
				{
				disableAgent();
				}
			else
				{
				// Any command not matched above ends here; of the menu's commands only "ADG0262L"
				// remains.
				uninstallAgent();
				}
			} // end of actionPerformed

		/**
		 * Opens a log viewer for respAgent alone; nothing is sent through this listener, so no
		 * reply is handled.
		 */
		private void log()
			{
			new LogViewer(respAgent.raComputerID, ddi.treeNode, respAgent.raTsName, 0);
			}

		private void tracingConfig()
			{
			// Sent to respAgent alone rather than through processRequest; the reply is handled by
			// the "ADG0304L" branch of handleResponse.
			agentRequest = new Request();
			lConfigDialog = null; // each agent gets its own dialog
			ServerRequest.agentGetTracingConfig(agentRequest, respAgent.raComputerID, (short) 2);
			GuiClient.doRequest(this, agentRequest);
			}

		private void config()
			{
			// Built for respAgent's computer; processRequest then wraps it for every selected
			// computer, asking first if there are many.
			agentRequest = new Request();
			ServerRequest.agentReadConfig(agentRequest, respAgent.raComputerID);
				processRequest(true);
			}

		private void checkAgent()
			{
			agentRequest = new Request();
			ServerRequest.agentStatus(agentRequest, respAgent.raComputerID);
				processRequest(true);
			}

		private void stopAgent(byte newState)
			{
			String STOP_TITLE;
			String STOP_WARNING;
			String STOP_NO;
			String STOP_YES;

			// One selected agent gets texts naming it; several get generic texts.
			if (processAgents.length == 1)
				{
				STOP_TITLE = MessageLog.getMessageNoID("ADG0251T", respAgent.raTsName);
				STOP_WARNING = MessageLog.getMessageNoID("ADG0252T", respAgent.raTsName);
				STOP_NO = MessageLog.getMessageNoID("ADG0253L");
				STOP_YES = MessageLog.getMessageNoID("ADG0254L");
				}
			else
				{
				STOP_TITLE = MessageLog.getMessageNoID("STG5577T");
				STOP_WARNING = MessageLog.getMessageNoID("STG5578T");
				STOP_NO = MessageLog.getMessageNoID("STG5579L");
				STOP_YES = MessageLog.getMessageNoID("STG5580L");
				}

			String[] options =
				{
				STOP_NO, STOP_YES
				};
			new JOptionPane();
			int answer = JOptionPane.showOptionDialog(GuiMain.pGuiMain, // Parent
					STOP_WARNING, // Prompt
					STOP_TITLE, // Title
					JOptionPane.YES_NO_OPTION, // Options types
					JOptionPane.WARNING_MESSAGE, // Icons types
					null, // Icon (determined by parm 5)
					options, // Value list
					options[0]); // Default value
			// showOptionDialog returns the index of the chosen option, so 1 is the second label,
			// STOP_YES; closing the dialog returns -1 and nothing is sent.
			if (answer == 1)
				{
				agentRequest = new Request();
				ServerRequest.agentStop(agentRequest, respAgent.raComputerID, newState);
				processRequest(true);
				}
			} // end of stopAgent

		private void enableAgent()
			{
			// Enable and disable differ only in the state byte, 1 or 0, and never ask for
			// confirmation however many agents are selected.
			agentRequest = new Request();
			ServerRequest.agentState(agentRequest, new ComputerID(respAgent.raComputerID), (byte) 1);
			processRequest(false);
			}

		private void disableAgent()
			{
			agentRequest = new Request();
			ServerRequest.agentState(agentRequest, new ComputerID(respAgent.raComputerID), (byte) 0);
			processRequest(false);
			}

		private void uninstallAgent()
			{
			String UNINSTALL_TITLE = MessageLog.getMessageNoID("ADG0264T", respAgent.raTsName);
			String UNINSTALL_WARNING = MessageLog.getMessageNoID("ADG0265T", respAgent.raTsName);
			String UNINSTALL_NO = MessageLog.getMessageNoID("ADG0266L");
			String UNINSTALL_YES = MessageLog.getMessageNoID("ADG0267L");

			String[] options =
				{
				UNINSTALL_NO, UNINSTALL_YES
				};
			new JOptionPane();
			int answer = JOptionPane.showOptionDialog(GuiMain.pGuiMain, // Parent
					UNINSTALL_WARNING, // Prompt
					UNINSTALL_TITLE, // Title
					JOptionPane.YES_NO_OPTION, // Options types
					JOptionPane.WARNING_MESSAGE, // Icons types
					null, // Icon (determined by parm 5)
					options, // Value list
					options[0]); // Default value
			if (answer == 1)
				{
				agentRequest = new Request();
				byte productCode = (byte) 0;
				ServerRequest.uninstallAgent(agentRequest, respAgent.raComputerID, productCode);
				// Sent directly for respAgent alone. The table, model and agent tree are updated
				// at once without waiting, and handleResponse has no branch for this command.
				GuiClient.doRequest(this, agentRequest);
				respAgent.raState = 77; // set an unexisting state in order to uninstall agent
				adjuster.adjustData();
				agentModel.changeTable();
				if (AdminTreeLabel.agentTreeLabel != null)
					AdminTreeLabel.agentTreeLabel.refreshAgents();
				}
			}

		private void processRequest(boolean ask)
			{
			int answer = 1;
			// Confirmation is asked only when ask is true and more than four agents are selected:
			// five agents running config prompt, four do not. Because answer starts at 1, the
			// request goes out whenever no prompt is shown.
			if (ask && processIDs.length > 4)
				{
				String PROCESS_TITLE = MessageLog.getMessageNoID("STG5573T");
				String PROCESS_WARNING = MessageLog.getMessageNoID("STG5574T");
				String PROCESS_NO = MessageLog.getMessageNoID("STG5575L");
				String PROCESS_YES = MessageLog.getMessageNoID("STG5576L");

				String[] options =
					{
					PROCESS_NO, PROCESS_YES
					};
				new JOptionPane();
				answer = JOptionPane.showOptionDialog(GuiMain.pGuiMain, // Parent
						PROCESS_WARNING, // Prompt
						PROCESS_TITLE, // Title
						JOptionPane.YES_NO_OPTION, // Options types
						JOptionPane.WARNING_MESSAGE, // Icons types
						null, // Icon (determined by parm 5)
						options, // Value list
						options[0]); // Default value
				}
			if (answer == 1)
				{
				// The single request becomes the child of an agentCommand request addressed to
				// every ID in processIDs, and agentRequest now holds the wrapper.
				Request childRequest = agentRequest;
				agentRequest = new Request();
				ServerRequest.agentCommand(agentRequest, childRequest, processIDs);
				GuiClient.doRequest(this, agentRequest);
				}
			} // end of processRequest

		public void handleResponse(short status, Response response)
			{
			// Check rewrites states and lists every agent's result with its name; enable and
			// disable rewrite states but show only non-null messages.
			if (actionCommand == "ADG0288L")
				{
				fixTable(response);
				showMessages(response, true);
				}
			else if (actionCommand == "ADG0289L" || actionCommand == "ADG0290L")
				{
				fixTable(response);
				showMessages(response, false);
				}
			else if (actionCommand == "ADG0304L")
				{
				// A non-zero status shows an error naming the agent instead of opening the dialog.
				if (status != 0)
					{
					JOptionPane.showMessageDialog(GuiMain.pGuiMain, // parent
							MessageLog.getMessage("ADG0308E", respAgent.raTsName), // message
							MessageLog.getMessageNoID("ADG0307L"), // title
							JOptionPane.ERROR_MESSAGE); // type
					}
				else
					{
					HashMap config = (HashMap) response.responseData;
					// tracingConfig reset lConfigDialog, so a dialog is created for the current
					// agent; invokeLater then runs it on the event thread.
					if (lConfigDialog == null)
						{
						String msg = MessageLog.getMessageNoID("ADG0310L", respAgent.raTsName);
						lConfigDialog = new LogConfigDialog(msg, respAgent.raComputerID, respAgent.raTsName, (short) 2);
						}
					lConfigDialog.setLocationRelativeTo(null);
					lConfigDialog.setConfig(config);
					SwingUtilities.invokeLater(lConfigDialog);
					}
				}
			else if (actionCommand == "ADG0007L" || actionCommand == "xxx")
				{
				// Reached by a normal shutdown reply or by the reply to the follow-up state
				// change. Every selected agent is set to state 0 locally and the table and tree
				// are redrawn.
				for (int i = 0; i < processAgents.length; i++)
					{
					processAgents[i].raState = 0; // simulate the change in agents' state
					}
				adjuster.adjustData();
				agentModel.changeTable();
				if (AdminTreeLabel.agentTreeLabel != null)
					AdminTreeLabel.agentTreeLabel.refreshAgents();
				// For "xxx", the messages of the saved shutdown reply are shown, not those of the
				// state-change reply.
				if (actionCommand == "ADG0007L")
					showMessages(response, false);
				else
					showMessages(saveResponse, false);
				}
			else if (actionCommand == "ADG0009L" || actionCommand == "ADG0011L")
				{
				// Immediate and abort are followed by a state change to 0 for the same agents,
				// sent without confirmation.
				actionCommand = "xxx"; // distinguish the next response from the one to the shutdown
				saveResponse = response; // save and show responses to the shutdown later
				agentRequest = new Request();
				ServerRequest.agentState(agentRequest, new ComputerID(respAgent.raComputerID), (byte) 0);
				processRequest(false);
				}
			} // end of handleResponse

		/**
		 * responseData holds a byte array of states at index 0, aligned with processAgents, so
		 * state i goes to agent i. adjustData then recomputes the rows, the state column is
		 * redrawn and the agent tree is refreshed if it exists.
		 */
		private void fixTable(Response response)
			{
			// write states resulting from response in agent table
			Object[] status = (Object[]) response.responseData;
			byte[] states = (byte[]) status[0];
			for (int i = 0; i < processAgents.length; i++)
				{
				processAgents[i].raState = states[i];
				}
			adjuster.adjustData();
			agentModel.changeTable();
			if (AdminTreeLabel.agentTreeLabel != null)
				AdminTreeLabel.agentTreeLabel.refreshAgents();
			}

		/**
		 * responseData holds a String array at index 1, aligned with processAgents. Example with
		 * three agents and messages [null, "x", null]: with level false only "x" is shown; with
		 * level true the first and third agents get the no-message text and "x" is prefixed with
		 * its agent's name. If nothing is collected, no dialog appears.
		 */
		private void showMessages(Response response,boolean level)
			{
			Object[] arrays = (Object[]) response.responseData;
			String[] messages = (String[]) arrays[1];
			int length = messages.length;
			// Only the starting capacity; the buffer still grows past it.
			StringBuffer buffer = new StringBuffer(length * 240); // reserve space for the messages
			boolean show = false; // whether there is anything to show
			for (int m = 0; m < length; m++)
				{
				if (messages[m] != null)
					{
					show = true;
					if (level) // insert agent names if requested
						{
						buffer.append(MessageLog.getMessageNoID("ADG0201L"));
						buffer.append(" ");
						buffer.append(processAgents[m].raTsName);
						buffer.append(": ");
						}
					buffer.append(messages[m]);
					buffer.append("\n\n");
					}
				else if (level) // if there is no message and names are requested
					{
					show = true;
					buffer.append(MessageLog.getMessageNoID("ADG0294M", processAgents[m].raTsName));
					buffer.append("\n\n");
					}
				}
			if (show)
				{
				String s = MessageLog.getMessageNoID("ADG0295T"); // title
				MultiLineLabel mLabel = new MultiLineLabel(buffer.toString());
				JScrollPane scrollPane = new JScrollPane(mLabel);
				Dimension dim = mLabel.getPreferredSize();
				// The width adds 8 and the scrollbar width to the text width; the height is text
				// height + 8, capped at 200 once the text is taller than 200. For example, 150
				// gives 158 and 350 gives 200, which then scrolls.
				int w = dim.width + 8 + scrollPane.getVerticalScrollBar().getPreferredSize().width;
				int h = (dim.height > 200) ? 200 : dim.height + 8;
				scrollPane.setPreferredSize(new Dimension(w, h));
				scrollPane.setViewportBorder(new EmptyBorder(2, 2, 2, 2));
				JOptionPane.showMessageDialog(GuiMain.pGuiMain, // parent
						scrollPane, // message
						s, // title
						JOptionPane.INFORMATION_MESSAGE); // type
				}
			} // end of showMessages
		} // end of SelectListener

	/**
	 * Text area made to look and act like a read-only label, so long multi-line messages can wrap
	 * and scroll.
	 */
	private class MultiLineLabel extends JTextArea
		{

		public MultiLineLabel(String s)
			{
			super(s);
			}

		/**
		 * Swing calls updateUI from the constructor and on every look-and-feel change, so the
		 * label styling, read-only state and lack of highlighting are reapplied each time.
		 */
		@Override
		public void updateUI()
			{
			super.updateUI();
			setHighlighter(null);
			setEditable(false);
			LookAndFeel.installBorder(this, "Label.border");
			LookAndFeel.installColorsAndFont(this, "Label.background", "Label.foreground", "Label.font");
			}
		} // end of MultiLineLabel

	/**
	 * The same keys as the literals used for the menu labels and action commands; "xxx" matches
	 * the command set after an immediate or abort shutdown.
	 */
	private static final String L_LOG = "ADG0017L";
	private static final String L_TRACING = "ADG0304L";
	private static final String L_CONFIG = "ADG0255L";
	private static final String L_SHUTDOWN = "ADG0006L";
	private static final String L_NORMAL = "ADG0007L";
	private static final String L_IMMEDIATE = "ADG0009L";
	private static final String L_ABORT = "ADG0011L";
	private static final String L_UNINSTALL = "ADG0262L";
	private static final String L_CHECK = "ADG0288L";
	private static final String L_ENABLE = "ADG0289L";
	private static final String L_DISABLE = "ADG0290L";
	private static final String L_SET_STATE = "xxx";
	} // AgentTable
