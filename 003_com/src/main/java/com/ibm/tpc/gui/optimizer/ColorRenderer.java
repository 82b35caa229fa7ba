/*
 * Renders heat-map table cells as centered, colored labels with a tooltip describing the
 * subsystem, pool and utilization behind each cell. One label instance is reused for every cell,
 * so each call resets the text, background and tooltip from the HeatMapCell passed as the value.
 * The optimizer inputs resolve entity names for the tooltip, and the combo box picks which
 * utilization figure is shown.
 */
package com.ibm.tpc.gui.optimizer;

import com.ibm.tpc.gui.optimizer.heatmap.HeatMapCell;
import com.ibm.tpc.gui.optimizer.heatmap.HeatMapData;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

public class ColorRenderer extends JLabel implements TableCellRenderer {
    private static final long serialVersionUID = 1L;
    /**
     * Borders are created on first use and cached; the unselected border takes the table
     * background at that moment and keeps it afterwards.
     */
    Border unselectedBorder = null;
    private OptimizerInvoker inputs;
	private OptimizerComboBox orb;
    Border selectedBorder = null;
    boolean isBordered = true;
    public ColorRenderer(boolean isBordered, OptimizerInvoker inputs, OptimizerComboBox orb) {
        this.isBordered = isBordered;
        this.inputs = inputs;
        this.orb = orb;
        setOpaque(true); // MUST do this for background to show up.
    }
    /**
     * The value must be a HeatMapCell; its color and text fill the label, and when isBordered is
     * false no border is set here.
     */
    public Component getTableCellRendererComponent(JTable table, Object hmc, boolean isSelected, boolean hasFocus,
        int row, int column) {
        Color newColor = ((HeatMapCell)hmc).getColor();
        setHorizontalAlignment(SwingConstants.CENTER);
        setText(((HeatMapCell)hmc).getSsdText());
        setBackground(newColor);
        if (isBordered) {
            if (isSelected) {
                if (selectedBorder == null) {
                    selectedBorder = BorderFactory.createMatteBorder(1, 1, 1, 1, Color.BLUE);
                }
                setBorder(selectedBorder);
            } else {
                if (unselectedBorder == null) {
                    unselectedBorder = BorderFactory.createMatteBorder(1, 1, 1, 1, table.getBackground());
                }
                setBorder(unselectedBorder);
            }
        }
        // Without heat-map data, or with a pool id of 0, the tooltip is only the STG9369L message.
        if (((HeatMapCell)hmc).getHmd() != null) {
        	if(((HeatMapCell)hmc).getHmd().getSubsystemPoolId()==0){
        		setToolTipText(GuiUtil.getString("STG9369L")); //$NON-NLS-1$
        	}else {
        		// An aggregate utilization of -1 produces the same three-line HTML tooltip as the
        		// branch below, but with the STG9397L text in place of a number.
        		if(((HeatMapCell)hmc).getHmd().getUtilizationValue(HeatMapData.AGG_UTIL)==-1 ) {
        			setToolTipText(
        					"<html>" + //$NON-NLS-1$
        					"<b>" + //$NON-NLS-1$
        					GuiUtil.getString("STG9370L")+
        					"</b>" + " " //$NON-NLS-1$ //$NON-NLS-2$
        					+ OptimizerUtil.getEntityName(inputs, new Integer(((HeatMapCell)hmc).getHmd().getSubsystemId()), 1)+
        					"<br>" + //$NON-NLS-1$
        					"<b>" + //$NON-NLS-1$
        					GuiUtil.getString("STG9371L")+
        					"</b>"+ " " //$NON-NLS-1$ //$NON-NLS-2$
        					+ OptimizerUtil.getEntityName(inputs, new Integer(((HeatMapCell)hmc).getHmd().getSubsystemPoolId()), 2)+
        					"<br>" + //$NON-NLS-1$
        					"<b>" + //$NON-NLS-1$
        					GuiUtil.getString("STG9372L")+
        					"</b>"+ " " //$NON-NLS-1$ //$NON-NLS-2$
        					+ GuiUtil.getString("STG9397L")+
        					"</html>"); //$NON-NLS-1$ //$NON-NLS-2$
        		}else {
        			// The utilization shown follows the combo box selection; a negative value such
        			// as -3.5 is displayed as 0.0 followed by the STG9390L suffix.
        			Double utilization = ((HeatMapCell)hmc).getHmd().getUtilization( orb.getSelected() );
        			if(utilization<0) utilization = (new Double(0)); // clamp negative values to zero
        			setToolTipText(
        					"<html>" + //$NON-NLS-1$
        					"<b>" + //$NON-NLS-1$
        					GuiUtil.getString("STG9370L")+
        					"</b>" + " " //$NON-NLS-1$ //$NON-NLS-2$
        					+ OptimizerUtil.getEntityName(inputs, new Integer(((HeatMapCell)hmc).getHmd().getSubsystemId()), 1)+
        					"<br>" + //$NON-NLS-1$
        					"<b>" + //$NON-NLS-1$
        					GuiUtil.getString("STG9371L")+
        					"</b>"+ " " //$NON-NLS-1$ //$NON-NLS-2$
        					+ OptimizerUtil.getEntityName(inputs, new Integer(((HeatMapCell)hmc).getHmd().getSubsystemPoolId()), 2)+
        					"<br>" + //$NON-NLS-1$
        					"<b>" + //$NON-NLS-1$
        					GuiUtil.getString("STG9372L")+
        					"</b>"+ " " //$NON-NLS-1$ //$NON-NLS-2$
        					+ Math.abs(utilization) + GuiUtil.getString("STG9390L")+
        					"</html>"); //$NON-NLS-1$ //$NON-NLS-2$
        			
        			}
        	}
        } else {
            setToolTipText(GuiUtil.getString("STG9369L")); //$NON-NLS-1$

        }
        
        // Returning the shared label means the table paints it right away, before the next cell
        // reconfigures it.
        return this;
    }
}
