/*
 * Shows NAPI entries from the server in two titled sections: entries whose status is SUCCESS,
 * which can be updated by selection or all at once, and every other entry, which is updated one at
 * a time through a credentials dialog. fetchModel sends a request and, on a status of 4 or less,
 * splits the returned array into the two table models. migrate sends the chosen entries in a
 * second request and, on success, calls fetchModel again, so both tables are rebuilt from the
 * server. Each table reports model replacement and selection events back to this panel, which then
 * recomputes which of the three actions are enabled.
 */
package com.ibm.tpc.gui.napi.migration;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.klg.jclass.table.JCSelectEvent;
import com.klg.jclass.table.JCSelectListener;
import com.klg.jclass.table.JCTable;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

/**
 * Registered on both of its own tables: as a PropertyChangeListener for model replacement and as a
 * JCSelectListener for selection changes.
 */
public class NapiMigrationPanel extends GridBagPanel implements PropertyChangeListener, JCSelectListener
{

	private static final long serialVersionUID = -4588142129072770475L;

	// Glue stuff
	final static Dimension ZERO = new Dimension(0, 0);

	/**
	 * Short.MAX_VALUE serves as an effectively unbounded maximum, so a filler built from MAX_X can
	 * grow along X only, and one built from MAX can grow along both axes.
	 */
	final static Dimension MAX_X = new Dimension(Short.MAX_VALUE, 0);

	final static Dimension MAX = new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);

	final static Box.Filler X_FILLER = new Box.Filler(ZERO, ZERO, MAX_X);

	final static Box.Filler XY_FILLER = new Box.Filler(ZERO, ZERO, MAX);

	// Source of the default label foreground colour
	final static JLabel label = new JLabel();

	// Actions which rule this dialog
	private UpdateAutoAction thisUpdateAutoAction            = new UpdateAutoAction();
	/**
	 * All three actions are built disabled; only checkAndEnableTableButtons turns them on.
	 */
	private UpdateAllAutoAction thisUpdateAllAutoAction      = new UpdateAllAutoAction();
	private UpdateManualAction  thisUpdateManualAction       = new UpdateManualAction();

	// Tables
	private NapiMigrationTable table1;
	/**
	 * table1 holds the SUCCESS entries and table2 the rest; both are assigned during buildPanel,
	 * before splitModel writes to them.
	 */
	private NapiMigrationTable table2;

	/**
	 * Effectively creates empty panel.
	 */
	public NapiMigrationPanel()
	{
		// An empty array gives two empty models, so both tables start blank and all three buttons
		// stay disabled.
		this(new NAPI[0]);
	}

	/**
	 * Creates panel with given <i>model</i>.
	 * @param model NAPIs to show
	 */
	public NapiMigrationPanel(NAPI[] model)
	{
		// buildPanel must run before updateModel, because splitModel calls setDataSource on table1
		// and table2, which only buildPanel creates; in the reverse order this would throw a
		// NullPointerException.
		buildPanel();
		updateModel(model);
	}

	public void propertyChange(PropertyChangeEvent e)
	{
		String property = e.getPropertyName();
		// The tables register this listener for MODEL_CHANGED_PROPERTY only, and this check
		// ignores any other property.
		if (NapiMigrationTable.MODEL_CHANGED_PROPERTY.equals(property))
		{
			checkAndEnableTableButtons(e.getSource());
		}
	}

	/**
	 * Button state is refreshed in every selection phase, so the actions follow the selection
	 * whichever callback the table uses.
	 */
	public void afterSelect(JCSelectEvent e)
	{
		checkAndEnableTableButtons(e.getSource());

	}

	public void beforeSelect(JCSelectEvent e)
	{
		checkAndEnableTableButtons(e.getSource());
	}

	public void select(JCSelectEvent e)
	{
		checkAndEnableTableButtons(e.getSource());
	}

	/**
	 * Retrieves information about NAPIs from the server and updates the panel.
	 */
	public void fetchModel()
	{
		try
		{
			// Builds a device request with a fixed command code; the handler expects responseData
			// to be a NAPI[].
			Request request = GuiUtil.newGUIDeviceRequest((short) 219);

			// run the request
			GuiClient.doRequest(new GuiRequestor()
			{

				public void handleResponse(short status, Response response)
				{
					// Status values of 4 or below count as success; any higher status shows the
					// server's error message instead.
					if (status <= 4)
					{
						NAPI[] model = (NAPI[])response.responseData;
						// If responseData is null, updateModel throws IllegalArgumentException
						// inside this handler.
						updateModel(model);
					}
					else
					{
						GuiMain.displayMessage(response.getErrorMessage(), 0);
					}
				}
			}, request);

		} catch (Exception e)
		{
			// Failures while building or sending the request are shown to the user and are not
			// propagated.
			GuiMain.displayMessage(e.getLocalizedMessage(), 0);
		}
	}

	/**
	 * Updates model
	 * @param model NAPIs to show
	 */
	private void updateModel(NAPI[] model)
	{
		// Null is rejected, but an empty array is valid and simply empties both tables.
		if (model == null)
		{
			throw new IllegalArgumentException("model is null.");
		}
		splitModel(model);
	}

	/**
	 * Splits an array of NAPIs into two sub models: with auto and manual credentials update type.
	 * @param model NAPIs to split
	 */
	private void splitModel(NAPI[] model)
	{
		List<NAPI> tmpModelUpdateAuto = new ArrayList<NAPI>(5);
		List<NAPI> tmpModelUpdateManual = new ArrayList<NAPI>(5);
		// Example: entries with statuses SUCCESS, other, SUCCESS give table1 two rows and table2
		// one; order within each list follows the input array.
		for (NAPI napi : model)
		{
			if (napi.getStatus() == SSConnectionInfoStatus.SUCCESS)
			{
				// We can update credentials without user intervention
				tmpModelUpdateAuto.add(napi);
			}
			else
			{
				// User intervention will be required to update the credentials
				tmpModelUpdateManual.add(napi);
			}
		}

		// Fill up table model with a new data
		NapiMigrationTableModel tableModel = new NapiMigrationTableModel(tmpModelUpdateAuto);
		// Each setDataSource fires a model-changed event back to this panel, so button states are
		// recomputed for each table as it is filled.
		table1.setDataSource(tableModel);
		tableModel = new NapiMigrationTableModel(tmpModelUpdateManual);
		table2.setDataSource(tableModel);
	}

	private void buildPanel()
	{
		// First row: automatic update
		add(buildUpdateAutoPanel(), 0, 1, 0);
		newRow();
		// Second row: manual update
		add(buildUpdateManualPanel(), 0, 1, 0);
		newRow();
		// Third row: glue
		add(XY_FILLER, 0, 0, 1);
	}

	private JPanel buildUpdateAutoPanel()
	{
		String description1   = GuiUtil.getString("NAPI_MIGRATION_UPDATE_AUTO_DESC");
		JButton btnUpdateAuto = new JButton(thisUpdateAutoAction);
		JButton btnUpdateAllAuto = new JButton(thisUpdateAllAutoAction);
		// table1 allows range selection across several rows, while table2 allows single rows only;
		// this matches UpdateAutoAction taking any number of entries and UpdateManualAction taking
		// exactly one.
		table1 = buildTable(RowSelectionListener.MULTI_ROW);

		JPanel panel = buildPanel(description1, table1, btnUpdateAuto, btnUpdateAllAuto);
		return panel;
	}

	private JPanel buildUpdateManualPanel()
	{
		String description2 = GuiUtil.getString("NAPI_MIGRATION_UPDATE_MANUAL_DESC");
		JButton btnUpdateManual = new JButton(thisUpdateManualAction);
		table2 = buildTable(RowSelectionListener.SINGLE_ROW);

		JPanel panel = buildPanel(description2, table2, btnUpdateManual);
		return panel;
	}

	/**
	 * Builds one titled section: the description, then a row with the given controls and a
	 * horizontal filler, then the table, then another filler; controls may hold one or more
	 * buttons.
	 */
	private static JPanel buildPanel(String description, JCTable table, JComponent ... controls)
	{
		GridBagPanel gbp = new GridBagPanel();
		gbp.setBorder(new TitledBorder(""));
		// 1st row: description
		JTextArea lDescription = buildDescription(description);
		gbp.add(lDescription, 0, 1, 2);
		gbp.newRow();
		// 2nd row: controls with X_FILLERs
		for (JComponent c : controls)
		{
			gbp.add(c);		
		}
		gbp.add(X_FILLER, 0, 1, 2);
		gbp.newRow();
		// 3rd row: table
		gbp.add(table, 0, 1, 0);
		// 4th row: X_FILLER
		gbp.newRow();
		gbp.add(X_FILLER, 0, 1, 2);

		return gbp;
	}


	private NapiMigrationTable buildTable(RowSelectionListener.RowSelectionPolicy selectionPolicy)
	{
		NapiMigrationTable table = new NapiMigrationTable();
		// The RowSelectionListener can cancel or re-issue selections that break the policy, while
		// this panel listens to the same events only to update its buttons.
		table.addSelectListener(new RowSelectionListener(selectionPolicy));
		table.addSelectListener(this);
		table.addPropertyChangeListener(NapiMigrationTable.MODEL_CHANGED_PROPERTY, this);
		return table;
	}
	
	private class UpdateAutoAction extends AbstractAction
	{
		private UpdateAutoAction()
		{
			super(GuiUtil.getString("NAPI_MIGRATION_UPDATE"));
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e)
		{
			// Converts the selected view rows into model entries; this action is enabled only
			// while table1 has a selected row.
			List<NAPI> selectedNapis = getSelectedNapis(table1);
			assert selectedNapis != null && selectedNapis.size() >= 1;
			migrate(selectedNapis);
		}
	}

	private class UpdateAllAutoAction extends AbstractAction
	{
		private UpdateAllAutoAction()
		{
			super(GuiUtil.getString("NAPI_MIGRATION_UPDATE_ALL"));
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e)
		{
			// Sends every entry of table1, not only the selected ones; this action is enabled only
			// while table1 has data.
			migrate(getData(table1));
		}
	}

	private class UpdateManualAction extends AbstractAction
	{
		private UpdateManualAction()
		{
			super(GuiUtil.getString("NAPI_MIGRATION_UPDATE"));
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e)
		{
			List<NAPI> selectedNapis = getSelectedNapis(table2);
			assert selectedNapis != null && selectedNapis.size() == 1;
			// Exactly one row is expected, because table2 uses the single-row policy.
			NAPI napi = selectedNapis.get(0);
			UpdateNapiCredentialsDialog dialog =
				new UpdateNapiCredentialsDialog(
					GuiMain.pGuiMain,
					GuiUtil.getString("NAPI_MIGRATION_UPDATE_CREDENTIAL_DIALOG_TITLE"),
					napi
				);
			// Only option value 1 triggers a migration, using the NAPI returned by the dialog; any
			// other option leaves everything unchanged.
			if (dialog.getSelectedOption() == 1)
			{
				NAPI modifiedNapi = dialog.getNapi();
				migrate(Collections.singletonList(modifiedNapi));
			}
		}
	}

	/**
	 * Events from any other source are ignored. For table1, "update all" depends on whether it has
	 * data and "update" on its selection; for table2, only its selection matters.
	 */
	private void checkAndEnableTableButtons(Object source)
	{
		if (source == table1)
		{
			boolean isModelEmpty = getData(table1).isEmpty();
			thisUpdateAllAutoAction.setEnabled(!isModelEmpty);
			thisUpdateAutoAction.setEnabled(isRowSelected(table1));
		}
		else if (source == table2)
		{
			thisUpdateManualAction.setEnabled(isRowSelected(table2));
		}
	}

	private void migrate(List<NAPI> napis)
	{
		try
		{
			// A fixed command code, different from the one fetchModel sends.
			short commandType = 220;
			Request request   = GuiUtil.newGUIDeviceRequest(commandType);
			// The list is copied into a new array that becomes the request payload.
			request.requestData = (NAPI[])napis.toArray(new NAPI[0]);
			GuiClient.doRequest(new GuiRequestor()
			{

				public void handleResponse(short status, Response response)
				{
					if (status <= 4)
					{
						// Refresh the whole panel from the server
						fetchModel();
					}
					else
					{
						GuiMain.displayMessage(response.getErrorMessage(), 0);
					}
				}
			}, request);
		}
		catch (Exception e)
		{
			GuiMain.displayMessage(e.getLocalizedMessage(), 0);
		}
	}

	private static boolean isRowSelected(NapiMigrationTable table)
	{
		Integer[] selectedRows = table.getSelectedRows();
		// A null array and an empty array both count as "no selection".
		return selectedRows != null && selectedRows.length > 0;
	}

	private static List<NAPI> getSelectedNapis(NapiMigrationTable table)
	{
			// getSelectedRows returns sorted view rows that are already clipped to the data size.
			// getDataRow maps each one to a model index, and rows mapped to -999 are skipped.
			// Example: view rows {0, 2} with no reordering give data entries 0 and 2.
			Integer[] selectedRows = table.getSelectedRows();
			List<NAPI> selectedNapis = new ArrayList<NAPI>(selectedRows.length);
			List<NAPI> napis = getData(table);
			for (Integer viewRowIndex : selectedRows)
			{
				int dataRowIndex = table.getDataRow(viewRowIndex);
				if (dataRowIndex != -999)
				{
					NAPI selectedNAPI = napis.get(dataRowIndex);
					selectedNapis.add(selectedNAPI);					
				}
			}
			return selectedNapis;
	}

	private static List<NAPI> getData(NapiMigrationTable table)
	{
		// The result is either the model's unmodifiable view or Collections.emptyList; both are
		// read-only, so callers must not add to it.
		NapiMigrationTableModel model = (NapiMigrationTableModel)table.getDataSource();
		List<NAPI>              data  = model.getData();
		List<NAPI> emptyList          = Collections.emptyList();
		return !data.isEmpty() ? data : emptyList;
	}

	/**
	 * Creates a non-editable, wrapping description text area.
	 *
	 * @param text text for multi-line label
	 * @return object describing text
	 */
	private static JTextArea buildDescription(String text)
	{
		// The text area is used as a wrapping label: it cannot take focus or be edited, it is
		// transparent, and its foreground is copied from the shared JLabel so it matches label
		// text.
		JTextArea descriptionLabel = new JTextArea();
		descriptionLabel.setFocusable(false);
		Font font = descriptionLabel.getFont();
		descriptionLabel.setFont(font.deriveFont(Font.PLAIN, font.getSize()));
		descriptionLabel.setEditable(false);
		descriptionLabel.setLineWrap(true);
		descriptionLabel.setWrapStyleWord(GuiUtil.wrapAtWords());
		descriptionLabel.setText(text);
		descriptionLabel.setForeground(label.getForeground());
		descriptionLabel.setOpaque(false);
		return descriptionLabel;
	}
}
