/*
 * Backs the entity selection dialog for performance reports. It requests the component list for
 * the report's type and subtype, shows it as a table with a check-box column, and writes the
 * checked components back into the report request. Checks live in selectedRows, parallel by index
 * to components, and are set by the select and clear buttons or from the request's earlier choice.
 * When the constructor finds pending subsystem selections from the topology tree, it submits the
 * request without opening the dialog. The response then checks rows whose display names match
 * those selections, stores them through setArray, and clears the shared topology state.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.SwitchPortId;
import com.klg.jclass.table.data.AbstractDataSource;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.TStorm.server.guireq.ListComponentReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;

public class PMReportingSelectionTable extends ReportingSelectionTable {
    private final static String SUBSYSTEM = GuiUtil.getString("PERF_SUBSYSTEM_LABEL");
    private final static String SWITCH = GuiUtil.getString("PERF_SWITCH_LABEL");
    private final static String PORT = GuiUtil.getString("PERF_PORT_LABEL");
    private final static String COMPONENT_LABEL = GuiUtil.getString("PERF_COMPONENT_LABEL_LABEL");
    private final static String SLOT = GuiUtil.getString("PERF_SLOT");
    private final static String INDEX = GuiUtil.getString("PERF_INDEX");

    /**
     * True while a response should open the dialog. It is false only between a constructor that
     * found topology selections and the response that applies them, after which
     * updateGrrForTopoSelection sets it back to true.
     */
    private boolean creatingDialog = true;

    /**
     * lcr is set by getRequest, and SelectionModel and selectionChanged read it. components and
     * selectedRows are filled together in handleResponse and have the same length.
     */
    ListComponentReq lcr;
    ComponentId[] components;
    boolean[] selectedRows;

    public PMReportingSelectionTable(ReportingSelectionTableDialog pDialog,GuiReportReq grr,int reportSubtype,Object[] objectName) {
        super(pDialog,grr,reportSubtype,objectName);
        objectType = 0;

        if (objectType == -1) {
            status = -1;
        } else { // subsystem tree selections were made, we need to use them to populate this table
            if (GuiMain.topoSubsystemSelections != null) {
                //we are not creating a dialog anymore
                creatingDialog = false;
                // creatingDialog is cleared first so that handleResponse takes the topology path
                // instead of opening the dialog.
                submitRequest();
            }
        }
    }

    /**
     * Used on the normal dialog path, where no topology warning is wanted.
     */
    public void setArray() throws GeneralException {
        setArray(false); //no return from advanced topo filter
    }

    /**
     * Collects the checked components in table order. It throws if none is checked. If all are
     * checked it stores null, which selectRows later reads as every row checked. Otherwise more
     * than 300 throws. With 500 rows, 500 checked stores null and 301 checked throws.
     */
    public void setArray(boolean someMissing) throws GeneralException {
        ArrayList l = new ArrayList();
        for (int i = 0; i < selectedRows.length; i++) {
            if (selectedRows[i]) {
                l.add(components[i]);
            }
        }
        // The warning is shown before the emptiness check, so it appears even when an exception
        // follows.
        if (someMissing) {//the UI returned less devices than expected
            GuiMain.displayErrorMessage(MessageLog.getMessageNoTS("STG0008W"));
        }
        if (l.size() == 0) {
            String s = MessageLog.getMessageNoTS("STG5038L",objectName);
            throw new GeneralException(s);
        }
        if (l.size() == selectedRows.length) {
            grr.selectedComponents = null;
        } else {
            if (l.size() > 300) { //need to check if too many selected
                String msg = Util.getString("PMSG_TooManyComponents"); //tell them 300 or less   
                throw new GeneralException(msg);
            }
            ComponentId[] components = new ComponentId[l.size()];
            l.toArray(components);
            grr.selectedComponents = components;
        }
    }

    /**
     * Any action, including one from another source, resets the data source so the check-box
     * column repaints.
     */
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        if (source == selectButton) {
            Arrays.fill(selectedRows,true);
        } else if (source == clearButton) {
            Arrays.fill(selectedRows,false);
        }
        ((AbstractDataSource) table.getDataSource()).fireDataReset();
    }

    /**
     * A status above 4 is a failure that leaves components as it was. On the topology path the
     * null topoSelectedRows then produces the nothing-found message.
     */
    public void handleResponse(short responseStatus,Response response) {
        boolean[] topoSelectedRows = null;
        if (responseStatus > 4) {
            status = -1;
        } else {
            int count = 0;
            components = (ComponentId[]) response.responseData;
            count = components.length;
            // A new all-false array; only topology matching sets entries here.
            selectedRows = new boolean[count];
            if (needsTopoSelectionUpdates(count)) {
                //go through the table and select the entities that correspond to the 
                //entities returned during the tree topology selection process
                topoSelectedRows = selectEntitiesForTopo(count);
            }

            // Status 2 marks a usable list and -1 an empty one; the empty-list message is only
            // shown when the dialog is being built.
            if (count != 0) {
                status = 2;
            } else {
                status = -1;
                if(creatingDialog) {
                    GuiMain.displayMessage(MessageLog.getMessageNoTS("STG5011L",objectName),0);
                }
            }
        }
        // In topology mode the dialog is never shown; the result goes straight into the request.
        if(creatingDialog) {
            dialog.show();
        } else {
            updateGrrForTopoSelection(topoSelectedRows);
        }
    }
    /**
     * The conditions for a topo selected action are:
     * - rows were returned by the request
     * - the dialog is not being created
     * - there are topology tree selections
     */
    private boolean needsTopoSelectionUpdates(int count) {
        return (count > 0 && !creatingDialog && GuiMain.topoSubsystemSelections != null && GuiMain.topoSubsystemSelections.size() > 0);
    }
    /**
     * select the values that corresponds to the selections done on the topology tree in the UI
     */
    private boolean[] selectEntitiesForTopo(int count) {
        // Returns one flag per topology selection, true when some component's display name equals
        // that selection's toString. The same match checks that component's row, and a name
        // matching several components checks all of them. Selections [A, B] against components
        // named A and C give selectedRows [true, false] and a result of [true, false].
        boolean[] topoSelectedRows = null;
        topoSelectedRows = new boolean[GuiMain.topoSubsystemSelections.size()];
        for(int i = 0; i < count; i++) {
            selectedRows[i] = false;
            for(int j = 0; j < GuiMain.topoSubsystemSelections.size(); j++) {
                if (GuiMain.topoSubsystemSelections.elementAt(j).toString().equals(components[i].getDisplayName())) {
                    selectedRows[i] = true;
                    topoSelectedRows[j] = true;
                }
            }
        }
        return topoSelectedRows;
    }
    /**
     * someMissing is true when any tree selection matched no component and is passed on so
     * setArray can warn. Exceptions from setArray are displayed here rather than thrown.
     */
    private void updateGrrForTopoSelection(boolean[] topoSelectedRows) {
        boolean someMissing = false;
        boolean someFound = false;
        if (topoSelectedRows != null) {
            for(int i = 0; i < topoSelectedRows.length; i++) {
                if (topoSelectedRows[i]) {
                    someFound = true;
                } else {
                    someMissing = true;
                }
            }
        }
        if(!someFound)  {
            //display a message - none of the topology selections were found
            GuiMain.displayMessage(MessageLog.getMessageNoTS("STG0007W"),0);
        } else {
            try {
                setArray(someMissing);
            } catch (GeneralException e) {
                GuiMain.displayException(e);
            }
        }
        // put these back to their initial values
        creatingDialog = true;
        GuiMain.topoSubsystemSelections = null;
    }
    /**
     * Restores checks from the request's stored choice; firing column 0 repaints only the
     * check-box column.
     */
    public void selectRows(boolean redraw) {
        selectRows(grr.selectedComponents);
        if (redraw) {
            dataModel.fireColumnChanged(0);
        }
    }

    /**
     * Returns true only when a restricted selection is stored whose length differs from the full
     * list. A null selectedComponents, meaning all rows, or an array of equal length gives false.
     */
    public boolean selectionChanged() {
        if (lcr != null && components != null && grr != null && grr.selectedComponents != null
                && grr.selectedComponents.length != components.length) { 
            return true;
        }
        
        return false;
    }

    protected int getCountValue() {
        return components.length;
    }

    protected TJCTableData getDataModel() {
        return new SelectionModel();
    }

    /**
     * Keeps the request data in lcr; SelectionModel reads lcr.reportSubtype, so this must run
     * before getDataModel builds the model.
     */
    protected Request getRequest() {
        Request request = GuiRequest.makeComponentSelectionListRequest((short) grr.reportType,(short) grr.reportSubtype);
        lcr = (ListComponentReq) request.requestData;
        lcr.reportType = (short) grr.reportType;
        lcr.reportSubtype = (short) grr.reportSubtype;
        return request;
    }

    protected void setSelectedRow(int row,boolean selected) {
        selectedRows[row] = selected;
    }

    protected boolean isSelectedRow(int row) {
        return selectedRows[row];
    }

    /**
     * Column 0 holds the check boxes, so sorting starts at column 1. Subtypes 77 and 105 sort on
     * that column alone and the others on columns 1 then 2.
     */
    protected void sortData() {
        int[] sortCols;
        int[] sortDirs;
        if (grr.reportSubtype == 77 || grr.reportSubtype == 105) {
            sortCols = new int[] { 1 };
            sortDirs = new int[] { 0 }; //ascending
        } else {
            sortCols = new int[] { 1,2 };
            sortDirs = new int[] { 0,0 }; //ascending
        }
        table.sortByColumn(sortCols,sortDirs);
    }

    /**
     * A null or empty earlier choice checks every row. Otherwise each row is checked when some
     * earlier component equals it by equals, and the inner loop stops at the first match.
     */
    private void selectRows(ComponentId[] prevArray) {
        if (prevArray == null || prevArray.length == 0) {
            Arrays.fill(selectedRows,true);
            return;
        }
        for (int i = 0; i < components.length; i++) {
            selectedRows[i] = false;
            for (int j = 0; j < prevArray.length; j++) {
                if (prevArray[j].equals(components[i])) {
                    selectedRows[i] = true;
                    break;
                }
            }
        }
    }
    /**
     * Sets the table values for the Entity selection dialog. The models for the table columns changes depending on the report for which Entity selection is done.
     * The column values are different strings but also values are from different variables
     */
    class SelectionModel extends TJCTableData {
        /**
         * The column set depends on the subtype, and the null first name is the check-box column.
         * rowCount is fixed from components here, so the model must be rebuilt when components is
         * replaced.
         */
        public SelectionModel() {

            if (lcr.reportSubtype == 77 || lcr.reportSubtype == 98) {
                columnNames = new String[] { null,SUBSYSTEM };
            } else if (lcr.reportSubtype == 106) {
                columnNames = new String[] { null,SWITCH,PORT,SLOT,INDEX };
            } else if (lcr.reportSubtype == 107 || lcr.reportSubtype == 105) {
                columnNames = new String[] { null,SWITCH };
            } else {
                columnNames = new String[] { null,SUBSYSTEM,COMPONENT_LABEL };
            }
            rowCount = components.length;
        }

        public Object getTableDataItem(int rowNum,int colNum) {
            switch (colNum) {
                case 0:
                    return selectedRows[rowNum] ? Boolean.TRUE : Boolean.FALSE;

                case 1:
                    // This column (subsystem name) always exist.                                       
                    return components[rowNum].getDeviceId().generateName();

                case 2:
                    // This column has to be either port's name or component's label
                    String str = components[rowNum].generateName();
                    // A null name shows as an empty cell.
                    if (str == null) {
                        str = "";
                    }
                    return str;

                case 3:
                    // This column is for slot of SwitchPort type component only
                    if (components[rowNum] instanceof SwitchPortId) {
                        return ((SwitchPortId) components[rowNum]).getSlot();
                    } else {
                        return null;
                    }

                case 4:
                    // This column is for index of SwitchPort type component only
                    if (components[rowNum] instanceof SwitchPortId) {
                        return ((SwitchPortId) components[rowNum]).getIndex();
                    } else {
                        return null;
                    }

                default:
                    return null;
            }
        }
    }
}
