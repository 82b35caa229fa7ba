/*
 * Modal dialog for choosing chart options. The user picks a plain or history chart, selected rows
 * or all rows, one or more metrics from a list, and, for history charts, whether lines are ordered
 * by metric or by component. The constructor records which of the two metric arrays are non-empty
 * as bit flags and then builds the layout. The radio buttons feed actionPerformed, which swaps the
 * list contents and enables or disables options. OK and Cancel go to the caller's listener, which
 * reads the choices through the getters.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class MetricsForChartDialog extends JDialog implements ActionListener{

        private JList m_metricList;
        private JRadioButton m_byMetric = null;
        private JRadioButton m_byComponent = null;
        private JRadioButton m_rowAll;
        private JRadioButton m_rowSelected;
        private JRadioButton m_historyChart;
        private JRadioButton m_chart;
        /**
         * These arrays are shown in the list for all rows and for selected rows; the constructor
         * requires at least one of them to be non-empty.
         */
        String[] m_allMetricOptions;
        String[] m_selMetricOptions;
        JPanel m_panel;

        /**
         * Action commands compared in actionPerformed; OK and Cancel are also what the caller's
         * listener receives.
         */
        public static String CANCEL = "cancel";
        public static String OK = "ok";
        public static String ALL = "All";
        public static String SELECTED = "Selected";
        public static String CHART = "Chart";
        public static String HISTORY = "History";
        
        /**
         * When false, the all-rows option starts disabled and is enabled only while the plain
         * chart is chosen.
         */
        private boolean allRowsSelectable;
        
        /**
         * Bit flags combined in availableMetrics: 2 marks a non-empty all-rows array, 4 a
         * non-empty selected-rows array, and 0 means neither.
         */
        private int METRICS_LIST_NOT_AVAILABLE = 0;
        
        private int METRICS_LIST_ALL_ROWS = 2;
        
        private int METRICS_LIST_SELECTED_ROWS = 4;
        
        private int availableMetrics = METRICS_LIST_NOT_AVAILABLE;
        
        /**
         * 
         * @param allMetricOptions
         * @param selMetricOptions
         * @param parentTable receives the OK and Cancel actions, can be null
         * @param allRowsSelectable true if the all rows option is enabled
         */
        public MetricsForChartDialog(String[] allMetricOptions,
        						String[] selMetricOptions, ActionListener parentTable, 
        						boolean allRowsSelectable){
                super(GuiMain.pGuiMain, MessageLog.getMessageNoID("STG7732L"), true);
                this.allRowsSelectable = allRowsSelectable;

                // For example, an empty all-rows array with a two-entry selected array gives
                // availableMetrics 4, and two non-empty arrays give 6.
                if(allMetricOptions!=null && allMetricOptions.length>0)
                    this.availableMetrics |=METRICS_LIST_ALL_ROWS;

                if(selMetricOptions!=null && selMetricOptions.length>0)
                    this.availableMetrics |= METRICS_LIST_SELECTED_ROWS;

                // Fails before the layout is built when neither array has entries, since the list
                // would have nothing to show.
                if(this.availableMetrics==this.METRICS_LIST_NOT_AVAILABLE)
                    throw new IllegalArgumentException("[allMetricOptions] and "
                                						+ "[selMetricOptions] are null "
                                						+ "or empty.");
                this.m_allMetricOptions=allMetricOptions;
                this.m_selMetricOptions=selMetricOptions;
                init(parentTable);
        }

        /**
         * True only when every bit of the given flag is set. For example, with availableMetrics 4,
         * asking for 2 gives false and asking for 4 gives true.
         */
        private boolean isMetricListAvailable(int metricListType){
                boolean metricAvailable=false;
                if((this.availableMetrics&metricListType)==metricListType)
                        metricAvailable=true;
                return metricAvailable;
        }
               
        /**
         *initialization of dialog
         */
        private void init(ActionListener parentTable){

            m_panel = new JPanel(new GridBagLayout());
            GridBagConstraints k = new GridBagConstraints();

            k.anchor = GridBagConstraints.NORTHWEST;
            k.insets = new Insets(3, 3, 3, 3);
            k.weightx = .1;

            //------- chart options start ---------
            JPanel p = new JPanel(new GridLayout(2, 1));

            m_chart = new JRadioButton(MessageLog.getMessageNoID("STG7723L"));
            m_chart.setActionCommand(CHART);
            m_historyChart = new JRadioButton(MessageLog.getMessageNoID("STG7724L"));
            m_historyChart.setActionCommand(HISTORY);
            // The dialog opens in history mode, so the ordering buttons start enabled, matching
            // what actionPerformed sets for HISTORY.
            m_historyChart.setSelected(true);

            m_chart.addActionListener(this);
            m_historyChart.addActionListener(this);

            ButtonGroup chartGroup = new ButtonGroup();
            chartGroup.add(m_chart);
            chartGroup.add(m_historyChart);
            k.fill = GridBagConstraints.HORIZONTAL;
            p.setBorder(BorderFactory.createTitledBorder(MessageLog.getMessageNoID("STG7725L")));

            p.add(m_chart);
            p.add(m_historyChart);

            k.gridwidth = GridBagConstraints.REMAINDER;
            m_panel.add(p, k);

            //------- chart options end ---------

            //------ row options start --------

            m_rowSelected = new JRadioButton(MessageLog.getMessageNoID("STG7726L"));
            m_rowSelected.setActionCommand(SELECTED);
            // The selected-rows option is disabled when its array is null or empty, so the user
            // cannot switch to an empty list.
            if(!isMetricListAvailable(METRICS_LIST_SELECTED_ROWS))
                    m_rowSelected.setEnabled(false);


            m_rowAll = new JRadioButton(MessageLog.getMessageNoID("STG7727L"));
            m_rowAll.setActionCommand(ALL);
            m_rowAll.setEnabled(allRowsSelectable);
            
            m_rowSelected.addActionListener(this);
            m_rowAll.addActionListener(this);

            String[] metricOptions=null;
        	// The selected-rows list is preferred when it has entries. Otherwise the dialog opens
        	// on all rows, which the constructor guarantees is non-empty in that case.
        	if(isMetricListAvailable(METRICS_LIST_SELECTED_ROWS)){
                m_rowSelected.setSelected(true);
                metricOptions = m_selMetricOptions;
            }else{
                m_rowAll.setSelected(true);
                metricOptions = m_allMetricOptions;
            }

            ButtonGroup rowGroup = new ButtonGroup();
            rowGroup.add(m_rowSelected);
            rowGroup.add(m_rowAll);

            p = new JPanel(new GridLayout(2, 1));
            p.setBorder(BorderFactory.createTitledBorder(MessageLog.getMessageNoID("STG7728L")));

            p.add(m_rowSelected);
            p.add(m_rowAll);

            k.gridwidth = GridBagConstraints.REMAINDER;
            m_panel.add(p, k);

            //------ row options end --------

            //------ metric list Start --------

            k.gridwidth = 1; //reset

            p = new JPanel(new BorderLayout());
            p.setBorder(new CompoundBorder(BorderFactory.createTitledBorder(MessageLog.getMessageNoID("STG7729L")),
                            new EmptyBorder(0, 5, 3, 5)));

            // Starts with the first metric selected, so getSelectedMetricIndex returns 0 rather
            // than -1 unless the user clears the selection.
            m_metricList = new JList(metricOptions);
            m_metricList.setVisibleRowCount(6);
            JScrollPane scrollPane = new JScrollPane(m_metricList);
            m_metricList.setSelectedIndex(0);

            p.add(scrollPane);

            k.weightx = 0; // reset
            k.fill = GridBagConstraints.HORIZONTAL;
            k.gridwidth = GridBagConstraints.REMAINDER;

            m_panel.add(p, k);

            //------ metric list End --------

            //------ line axis  Start --------

            k.gridwidth = 1; //reset

            p = new JPanel(new GridLayout(2, 1));
            p.setBorder(new CompoundBorder(BorderFactory.createTitledBorder(MessageLog.getMessageNoID("STG8804L")),
                            new EmptyBorder(0, 5, 3, 5)));

            m_byMetric = new JRadioButton(MessageLog.getMessageNoID("STG8805L"));
            m_byComponent = new JRadioButton(MessageLog.getMessageNoID("STG8806L"));
            
                // Lines start ordered by metric; isOrderByMetric reports this choice.
                m_byMetric.setSelected(true);
    
            ButtonGroup orderGroup = new ButtonGroup();
            orderGroup.add(m_byMetric);
            orderGroup.add(m_byComponent);

            p.add(m_byMetric);
            p.add(m_byComponent);

            k.gridwidth = GridBagConstraints.REMAINDER;
            m_panel.add(p, k);

            k.weightx = 0; // reset
            k.fill = GridBagConstraints.HORIZONTAL;
            k.gridwidth = GridBagConstraints.REMAINDER;
            m_panel.add(p, k);

            //------ line axis End --------

            k.gridwidth = 1; //reset

            // The button row takes the spare vertical space and sits at the bottom of the layout.
            k.weighty = 1;
            k.fill = GridBagConstraints.HORIZONTAL;
            k.gridwidth = GridBagConstraints.REMAINDER;
            k.anchor = GridBagConstraints.SOUTH;

            p = new JPanel();

            JButton okButton = new JButton(MessageLog.getMessageNoID("STG7730L"));
            okButton.setActionCommand(OK);
            // The dialog does not hide itself on OK or Cancel; the caller's listener receives
            // these commands and decides what happens next.
            okButton.addActionListener(parentTable);

            JButton cancelButton = new JButton(MessageLog.getMessageNoID("STG7731L"));
            cancelButton.setActionCommand(CANCEL);
            cancelButton.addActionListener(parentTable);

            p.add(okButton);
            p.add(cancelButton);
            m_panel.add(p, k);

            // The whole layout sits in a scroll pane so it stays reachable when the dialog is
            // smaller than its content.
            getContentPane().add(new JScrollPane(m_panel));
        }

        /**
         * handle dialog actions
         */
        public void actionPerformed(ActionEvent e){
            String actionCommand = e.getActionCommand();

            // Switching to selected rows reloads the list from the selected-row array. If that
            // array is empty, an error is shown and the all-rows button is selected again instead.
            if(actionCommand.equals(SELECTED)){
                if(m_selMetricOptions == null||m_selMetricOptions.length == 0){
                        String msg = Util.getString("PMSG_NoCommonMetricsForSelected");
                        GeneralException ex = new GeneralException(msg);
                        GuiMain.displayException(ex);
                        m_rowAll.setSelected(true);
                    return;
                }
                // setListData replaces the list model, which clears the selection, so the getters
                // report no selection until the user picks again.
                m_metricList.setListData(m_selMetricOptions);
            }else if(actionCommand.equals(ALL)){
                if(m_allMetricOptions == null||m_allMetricOptions.length == 0){
                    String msg = Util.getString("PMSG_NoCommonMetricsForAll");
                    GeneralException ex = new GeneralException(msg);
                    GuiMain.displayException(ex);
                    m_rowSelected.setSelected(true);
                    return;
                }
                m_metricList.setListData(m_allMetricOptions);
            }else if(actionCommand.equals(CHART)){
            	if(!allRowsSelectable)
                    m_rowAll.setEnabled(true);
                m_byMetric.setEnabled(false);
                m_byComponent.setEnabled(false);

            }else if(actionCommand.equals(HISTORY)){
            	// Back in history mode, a dialog built without all-rows support returns to
            	// selected rows and disables all rows again. The list reloads only if the selected
            	// array exists.
            	if(!allRowsSelectable){
            		m_rowSelected.setSelected(true);
            		m_rowAll.setEnabled(false);
            		if(m_selMetricOptions != null)
            			m_metricList.setListData(m_selMetricOptions);
            	}
            	m_byMetric.setEnabled(true);
                m_byComponent.setEnabled(true);
            }
        }

        /**
         * get selected component flag
         * @return boolean true if all components are selected
         */
        public boolean isAllRowSelected() {
                return m_rowAll.isSelected();
        }
        
        /**
         * returns the index of the selected metric
         */
        public int getSelectedMetricIndex()
        {
            return m_metricList.getSelectedIndex();
        }
        /**
         * returns chart flag
         * @return boolean returns true if 'Chart' option is selected
         * by default return false
         */
        public boolean isChartSelected()
        {
            return m_chart.isSelected();
        }

        /**
         * returns indices of the selected metrics
         */
        public int[] getSelectedMetricIndices()
        {
            // The indices refer to whichever array the list currently shows, so callers pair them
            // with isAllRowSelected to pick the right array.
            return m_metricList.getSelectedIndices();
        }
        
        /**
         * returns true if the lines are ordered by metric
         */
        public boolean isOrderByMetric(){
                return this.m_byMetric.isSelected(); 
        }

        //---------------------------------------------------------------------

        public static void main(String[] args) {

                // Standalone launch with the same two names for both arrays, all rows enabled and
                // no listener for OK or Cancel.
                String[] params = { "aaa1111111111111", "bbb" }; 
                JDialog dlg = new MetricsForChartDialog(params, params, null, true);
                dlg.pack();
                dlg.setLocationRelativeTo(null);
                dlg.setVisible(true);
        }
}
