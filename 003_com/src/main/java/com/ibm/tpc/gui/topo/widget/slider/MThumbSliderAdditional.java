package com.ibm.tpc.gui.topo.widget.slider;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * Additional geometry accessors for a multi-thumb slider.
 */
public interface MThumbSliderAdditional {
    
    /**
     * Gets the graphical track rectangle.
     * 
     * @return the track rectangle
     */
    Rectangle getTrackRect();
    
    
    /**
     * Gets the thumb size.
     * 
     * @return the thumb size
     */
    Dimension getThumbSize();

    /**
     * Return x coordinate on the slider track for the given data value.  
     * 
     * @param value
     * @return the x coordinate
     */
    int xPositionForValue(int value);
    
    /**
     * Return y coordinate on the slider track for the given data value.
     * 
     * @param value
     */
    int yPositionForValue(int value);
}
