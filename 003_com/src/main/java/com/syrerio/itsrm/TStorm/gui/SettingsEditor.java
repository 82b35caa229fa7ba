/*
 * Contract SettingsDDI uses for a settings panel: build it, copy edits back, validate by throwing
 * GeneralException, and mark the bad field.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.common.GeneralException;

import javax.swing.JComponent;

/**
 * Interface for classes used to edit settings.
 */
public interface SettingsEditor
{
    JComponent getComponent(Settings settings);
    void getData(Settings settings);
    public void validate(Settings settings)
        throws GeneralException;
    public void selectField(boolean saveAttempted);
}
