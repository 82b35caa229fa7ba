/*
 * Converts between VMware connection type codes and their localized names: 1 is ESX and 0 is
 * VirtualCenter, while anything else maps to the unknown-status text or to -1.
 */
package com.ibm.tpc.gui.vmware.util;

import com.syrerio.itsrm.gui.GuiUtil;

public final class VMUIUtils {
    public static final String Type2Text(short argType){
        switch (argType){
        case 1 :
        {
            return GuiUtil.getString("VMWARE_TYPE_ESX");
        }
        case 0 :
        {
            return GuiUtil.getString("VMWARE_TYPE_VIRTUALCENTER");
        }
        default :
        {
            return GuiUtil.getString("VMWARE_CONNECTION_STATUS_UNKNOWN");
            
        }       
        }


    }
    public static final short Text2Type(String argText){
        // Compares against the same localized strings that Type2Text returns, and a null argText
        // throws NullPointerException.
        if (argText.equals(GuiUtil.getString("VMWARE_TYPE_ESX")))
        {
            return 1;
        }
        if (argText.equals(GuiUtil.getString("VMWARE_TYPE_VIRTUALCENTER")))
        {
            return 0;
        }
        return -1;
    }
}
