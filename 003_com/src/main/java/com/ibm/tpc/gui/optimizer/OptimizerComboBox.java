/*
 * Shows a labelled combo box of six localized measure names and recolors heat map tables when the
 * choice changes. heatMapListVec holds lists of JTables whose cells are HeatMapCell objects; on
 * each selection the listener maps the shown text to a HeatMapData key and recolors the cells
 * against threshold, while getSelected gives the same mapping without recoloring.
 * setHeatMapListVec must be called before the user first changes the selection.
 */
package com.ibm.tpc.gui.optimizer;

import com.ibm.tpc.gui.optimizer.heatmap.HeatMapCell;
import com.ibm.tpc.gui.optimizer.heatmap.HeatMapData;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * OptimizerComboBox.java provides a comboBox to allow the user to select which
 * data summarization option they would like to display in the heat map.
 *
 */
public class OptimizerComboBox {
    protected JPanel comboPanel;
    /**
     * Passed to each cell's setColor; a new value takes effect only at the next selection change.
     */
    protected int threshold;
    protected Vector heatMapListVec;

    protected JComboBox cb;
    /**
     * These fields hold the localized labels shown in the list.
     */
    protected String utilization;
    protected String hostAdaptor;
    protected String hardDisk;
    protected String controller;
    protected String deviceAdaptor;
    protected String space;
    
    
    public OptimizerComboBox(int threshold) {
        this.threshold = threshold;
        createComboBox();
    }

    public void createComboBox(){
        JLabel comboLabel = new JLabel(GuiUtil.getString("STG9396L"));
        comboLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        utilization = GuiUtil.getString("STG9374L");
        hostAdaptor = GuiUtil.getString("STG9375L");
        hardDisk = GuiUtil.getString("STG9376L");
        controller = GuiUtil.getString("STG9377L");
        deviceAdaptor = GuiUtil.getString("STG9378L");
        space = GuiUtil.getString("STG9394L");

        cb =  new JComboBox();
        
        cb.addItem(utilization);
        cb.addItem(hostAdaptor);
        cb.addItem(hardDisk);
        cb.addItem(controller);
        cb.addItem(deviceAdaptor);
        cb.addItem(space);
        
        // The listener is added only after the items, so selecting the first item as it is added
        // does not call updateTable while heatMapListVec may still be unset.
        ComboBoxListener  rbl = new ComboBoxListener();
        cb.addActionListener(rbl);

        comboPanel = new JPanel();
        comboPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        comboPanel.add(comboLabel);
        comboPanel.add(cb);
     }
    public JPanel getPanel(){
        return this.comboPanel;
    }
    
    public String getSelected(){
        String utilValue = null;
        
        // The shown text is compared, ignoring case, against a fresh lookup of each label, with
        // the same six keys in the same order as ComboBoxListener; null is returned when no label
        // matches.
        if(cb.getSelectedItem().toString().equalsIgnoreCase(GuiUtil.getString("STG9374L"))){
            utilValue = HeatMapData.AGG_UTIL;
        }else if(cb.getSelectedItem().toString().equalsIgnoreCase(GuiUtil.getString("STG9375L"))){
            utilValue = HeatMapData.HA_UTIL;
        }else if(cb.getSelectedItem().toString().equalsIgnoreCase(GuiUtil.getString("STG9376L"))){
            utilValue = HeatMapData.HDD_UTIL;
        }else if(cb.getSelectedItem().toString().equalsIgnoreCase(GuiUtil.getString("STG9377L"))){
            utilValue = HeatMapData.SMP_UTIL;
        }else if(cb.getSelectedItem().toString().equalsIgnoreCase(GuiUtil.getString("STG9378L"))){
            utilValue = HeatMapData.DA_UTIL;
        }else if(cb.getSelectedItem().toString().equalsIgnoreCase(GuiUtil.getString("STG9394L"))){
            utilValue = HeatMapData.SPACE_UTIL;
        }
        return utilValue;
    }
    
    /** 
     * ComboBoxListener updates the heat map tables when the
     * selection changes.
     */
    public class ComboBoxListener implements ActionListener 
    {
        public void actionPerformed(ActionEvent e)
        {
            // The source is the combo box itself, so its current selection is the item just
            // chosen.
            JComboBox eventEntry = (JComboBox) e.getSource();

            if(eventEntry.getSelectedItem().toString().equalsIgnoreCase(GuiUtil.getString("STG9374L"))){
                updateTable(HeatMapData.AGG_UTIL);
            }else if(eventEntry.getSelectedItem().toString().equalsIgnoreCase(GuiUtil.getString("STG9375L"))){
                updateTable(HeatMapData.HA_UTIL);
            }else if(eventEntry.getSelectedItem().toString().equalsIgnoreCase(GuiUtil.getString("STG9376L"))){
                updateTable(HeatMapData.HDD_UTIL);
            }else if(eventEntry.getSelectedItem().toString().equalsIgnoreCase(GuiUtil.getString("STG9377L"))){
                  updateTable(HeatMapData.SMP_UTIL);            
            }else if(eventEntry.getSelectedItem().toString().equalsIgnoreCase(GuiUtil.getString("STG9378L"))){
                  updateTable(HeatMapData.DA_UTIL);            
            }else if(eventEntry.getSelectedItem().toString().equalsIgnoreCase(GuiUtil.getString("STG9394L"))){
                  updateTable(HeatMapData.SPACE_UTIL);            
            }
        }
        
        public void updateTable(String utilValue){
            // Each element of the vector must be a List of JTables, and every model value is cast
            // to HeatMapCell, so any other content fails with a ClassCastException.
            Iterator hmlVecIter = heatMapListVec.iterator();
            
            while(hmlVecIter.hasNext()){
                List hmlList = (List)hmlVecIter.next();
                Iterator hmlIter = hmlList.iterator();
                
                while(hmlIter.hasNext()){
                    JTable hmt = (JTable)hmlIter.next();
                    int rowcount = hmt.getModel().getRowCount();
                    int colcount = hmt.getModel().getColumnCount();
                    
                    for (int i = 0; i < rowcount; i++) {
                        for (int j = 0; j < colcount; j++) {
                            HeatMapCell hmc = (HeatMapCell)hmt.getModel().getValueAt(i, j);
                            
                            // This compares references with the Color.GRAY constant: cells holding
                            // that exact object keep it, and every other cell is recolored from
                            // threshold and the chosen key.
                            if(hmc.getColor() != Color.GRAY){
                                hmc.setColor(threshold, utilValue);
                            }
                        }
                    }
                    // Each table is repainted once all its cells are recolored so that the new
                    // colors appear.
                    hmt.repaint();
                }
            }
        }
    } 



    public int getThreshold() {
        return threshold;
    }



    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }



    public Vector getHeatMapListVec() {
        return heatMapListVec;
    }



    /**
     * The vector is kept by reference, so tables added to it later are also recolored.
     */
    public void setHeatMapListVec(Vector heatMapListVec) {
        this.heatMapListVec = heatMapListVec;
    }


}
