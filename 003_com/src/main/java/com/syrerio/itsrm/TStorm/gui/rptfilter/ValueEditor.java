package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.common.GeneralException;

import java.awt.Component;

/**
 * An editor for a filter value, exposing its component, data extraction with validation, and
 * focus.
 */
public interface ValueEditor {

    /**
     * @return the component that holds the whole editor.
     */
    public Component getWholeComponent();


    /**
     * Get the data from each part of the component and set the values object.
     * <p>
     * Throw GeneralException if the user input is invalid.
     */
    public void getData() throws GeneralException;


    /**
     * Request the focus of the component.
     */
    public void setFocus();

}
