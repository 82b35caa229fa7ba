package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

/**
 * This class is used to provide the client with information about the directories to
 * be monitored on a computer. Each of the directories to be monitored will have an
 * instance of this class.
 */
public class MonDirSpec implements Serializable {
    static final long serialVersionUID = -4229445825843933881L;

    /**
     * Next pointer used when collecting various MonDirSpec instances.
     */
    public MonDirSpec mdsNext;

    /**
     * ID of the monitored directory specification.
     */
    public int mdsID;

    /**
     * Computer group ID.
     */
    public int mdsGroupID;

    /**
     * Computer ID.
     */
    public int mdsComputerID;

    /**
     * Directory to be monitored.
     */
    public String mdsPath;

    /**
     * If mdsMaskedPath=true then the data has already been masked and does not
     * need to be masked again.
     */
    public boolean mdsMaskedPath;

    /**
     * Used to communicate the computer name to the user.
     */
    public transient String mdsComputerName;

    /**
     * Used to indicate the selected/opened treenode of this object on the client side.
     */
    public transient long mdsSelectNode;

    /**
     * Prints the header information using any of the GenericPrint classes.
     *
     * @param gp Any instance of GenericPrint, or a class based on GenericPrint.
     */
    public static void printHeader(GenericPrint gp) {

        // These names must stay in the same order as the values in printData.
        String[] nameArray = new String[]{
                    "mdsID",
                    "mdsGroupID",
                    "mdsComputerID",
                    "mdsPath",
                    "mdsMaskedPath"
                };
        gp.printSRAHeaderNames(nameArray);
    }

    /**
     * Prints the data information using any of the GenericPrint classes.
     *
     * @param gp Any instance of GenericPrint, or a class based on GenericPrint.
     */
    public void printData(GenericPrint gp) {
        printData(gp, true);
    }

    /**
     * Prints the data information using any of the GenericPrint classes.
     * An overloaded method to support the use case where we don't want the
     * class tag to be shown in the output.
     *
     * @param gp Any instance of GenericPrint, or a class based on GenericPrint.
     * @param printOpenCloseTag When true we produce the open/close tag.
     */
    public void printData(GenericPrint gp, boolean printOpenCloseTag) {

        // Values appear in the same order as the header names. mdsPath is passed as is, even when
        // null. The masked flag prints as Y or N.
        String[] dataArray = new String[]{
                    String.valueOf(mdsID),
                    String.valueOf(mdsGroupID),
                    String.valueOf(mdsComputerID),
                    mdsPath,
                    (mdsMaskedPath ? "Y" : "N")
                };

        if (printOpenCloseTag) {
            gp.printOpenTag("MonDirSpec");
        }
        gp.printSRADataValues(dataArray);
        if (printOpenCloseTag) {
            gp.printCloseTag("MonDirSpec");
        }
    }
}
