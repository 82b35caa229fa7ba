package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.common.CreateHeader;

/**
* Interface class between the common (CreateOrEdit) and domain specific code.
* Methods that are needed here but not in the other CreateOrEdit* derivatives should be defined here.
*/
public interface CreateOrEditExtended extends CreateOrEdit {
    /**
     * Lets an extended editor confirm or cancel a save of the given header; true means the save
     * goes ahead.
     */
    public boolean saveConfirmed(CreateHeader createHeader);
}
