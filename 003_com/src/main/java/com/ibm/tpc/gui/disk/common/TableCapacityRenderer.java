/*
 * Renders a numeric capacity cell as right-aligned text with two decimal places in the default
 * locale, reusing the label the base renderer builds.
 */
package com.ibm.tpc.gui.disk.common;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.renderers.JCLabelCellRenderer;

import java.awt.Component;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A {@link JCLabelCellRenderer} that renders capacity numbers. 
 */
public class TableCapacityRenderer extends JCLabelCellRenderer {

    public TableCapacityRenderer() {
    }

    @Override
    public Component getRendererComponent(JCCellInfo jcCellInfo, Object obj, boolean flag) {
        JLabel component = (JLabel)super.getRendererComponent(jcCellInfo, obj, flag);

        component.setHorizontalAlignment(SwingConstants.RIGHT);
        // The cell value must be a Double, because any other type fails this cast with a
        // ClassCastException.
        component.setText(GUIEntityUtil.getNumberString((Double) obj, 2, Locale
                .getDefault()));

        return component;
    }
}
