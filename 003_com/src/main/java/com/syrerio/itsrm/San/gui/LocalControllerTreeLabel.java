/*
 * Serves as a controller-list tree label for a computer whose only change is to supply -1 as the
 * qualifier.
 */
package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.TStorm.gui.ControllerTreeLabel;
import com.syrerio.itsrm.common.NameList;

/**
 *  LocalControllerTreeLabel: lists controllers
 */
public class LocalControllerTreeLabel extends ControllerTreeLabel {

//------------------------------------------------------------------------------------------------
//    constructor
//------------------------------------------------------------------------------------------------
public LocalControllerTreeLabel(NameList pComputer) {
   super(pComputer);
}

@Override
protected short getQualifier() {
   return -1;
}
}
