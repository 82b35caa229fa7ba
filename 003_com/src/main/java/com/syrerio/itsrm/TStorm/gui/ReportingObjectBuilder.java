package com.syrerio.itsrm.TStorm.gui;

import java.awt.Component;

/**
 *
 * For building reportng properties dialog area from name
 **/

public interface ReportingObjectBuilder
{
    /**
     * Returns the component shown in the properties area for the given object.
     */
    public Component build(Object final_object);

}
