package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.TStorm.gui.DiskTreeLabel;
import com.syrerio.itsrm.common.NameList;

/**
 * LocalDiskTreeLabel: list disks
 */
public class LocalDiskTreeLabel extends DiskTreeLabel {

/**
 * public constructor
 */
public LocalDiskTreeLabel(NameList pDiskArray, int controllerID) {
   super(pDiskArray, controllerID);
}

/**
 *
 * @return qualifier for the disk list
 */
@Override
protected short getQualifier() {
   // The qualifier -1 is passed for the disk list.
   return -1;
}
}
