/*
 * Panel holding a threshold slider from 0 to 100, started from perfInputs.threshold, with a
 * centred label above it that shows the current value as a percentage. The change listener
 * rewrites the label on every move, and getData returns the value as a double.
 */
package com.ibm.tpc.gui.optimizer;

import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The threshold slider panel
 */
public class OptimizerSlider extends JPanel {
    static final long serialVersionUID = 10000L;
    static final int FPS_MIN = 0;
    static final int FPS_MAX = 100;
    JSlider slider;
    JLabel sLabel;
    
    public OptimizerSlider(OptimizerInvoker invoker, StorageOptimizerInputs perfInputs) {
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        sLabel = new JLabel();
        sLabel.setHorizontalAlignment(SwingConstants.CENTER);
        sLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        // The double threshold is cast to int, so any fractional part is dropped; for example,
        // 72.9 starts the slider at 72.
        slider = new JSlider(JSlider.HORIZONTAL, FPS_MIN, FPS_MAX, (int) perfInputs.threshold);
        slider.addChangeListener(new SliderListener());
        setLabelName();
        // A major tick every 20 gives labelled marks at 0, 20, 40, 60, 80 and 100.
        slider.setMajorTickSpacing(20);
        slider.setPaintTicks(true);
        slider.setPaintLabels(true);
        add(sLabel);
        add(slider);
    }

    public void setLabelName() {
        // For example, a value of 40 shows the localized caption followed by " : 40%".
        sLabel.setText(GuiUtil.getString("STG9375M") + " : " + slider.getValue() + "%");
    }
    
    public double getData() {
        return slider.getValue();
    }
    public JSlider getSlider() {
        return slider;
    }
    
    /**
     * The Change listener
     */
    class SliderListener implements ChangeListener {
        public void stateChanged(ChangeEvent e) {
        	setLabelName();
        }
    }
}
