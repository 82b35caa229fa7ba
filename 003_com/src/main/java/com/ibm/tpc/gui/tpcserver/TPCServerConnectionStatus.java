package com.ibm.tpc.gui.tpcserver;

import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.io.ObjectStreamException;
import java.io.Serializable;

import javax.swing.JOptionPane;

/**
 * There has to be a way to codify the TPC Server connection status (can this port be
 * reached by the TPC Server?  is the right TPC Server userid/password combination
 * being used?...that kind of thing);
 * to keep this Enum distinct from other things in the GUI, that also
 * have names, the following pattern is being used:
 * <p>
 * <ul>
 * <li>Every instance of this class is just of object type name(), not type
 *           toString().
 * <li>Tie every Enum factor to a short number that the server sends to the GUI.
 * <li>There is no default constructor, no setters/getters.
 * </ul>
 * For convenience, X to Y bidirectional lookup is provided, and toString()
 * is overridden.
 */
public class TPCServerConnectionStatus implements Comparable, Serializable {

    // ordinal counter for the enum entries
    private static int stNextOrdinal;

    // enum entries
    public static final TPCServerConnectionStatus SUCCESS          = new TPCServerConnectionStatus ("SUCCESS", (short)0);
    /**
     * Each entry takes the next ordinal from stNextOrdinal as it is built, so declaration order
     * sets the ordinals 0..6. The IDs are what the server sends and are independent of the
     * ordinals.
     */
    public static final TPCServerConnectionStatus UNKNOWN          = new TPCServerConnectionStatus ("UNKNOWN", (short)1);
    public static final TPCServerConnectionStatus TIMEOUT          = new TPCServerConnectionStatus ("TIMEOUT", (short)2);
    public static final TPCServerConnectionStatus REFUSED          = new TPCServerConnectionStatus ("REFUSED", (short)3);
    public static final TPCServerConnectionStatus LOGIN_FAILED     = new TPCServerConnectionStatus ("LOGIN_FAILED", (short)4);
    public static final TPCServerConnectionStatus DOWNLEVEL        = new TPCServerConnectionStatus ("DOWNLEVEL", (short)5);
    /**
     * PENDING_DELETION has ID -1 but still takes ordinal 6, because the ordinal follows
     * declaration order, not the ID.
     */
    public static final TPCServerConnectionStatus PENDING_DELETION = new TPCServerConnectionStatus ("PENDING_DELETION", (short)-1);

    // list of enum elements
    private static final TPCServerConnectionStatus[] stElements = {
        SUCCESS,
        UNKNOWN,
        TIMEOUT,
        REFUSED,
        LOGIN_FAILED,
        DOWNLEVEL,
        PENDING_DELETION
    };

    /**
     * Name and ID are transient, so only the ordinal is serialized. readResolve uses it to map
     * back to the shared constant.
     */
    private final transient String cElementName;
    private final transient short cElementID;
    /**
     * This runs before the constructor body, so each instance gets the counter value and then
     * bumps it. Example: SUCCESS=0, UNKNOWN=1, ..., PENDING_DELETION=6.
     */
    private final int cElementOrdinal = stNextOrdinal++;

    private TPCServerConnectionStatus(final String pName, final short pID){
        this.cElementName = pName;
        this.cElementID = pID;
    }

    /**
     * Orders by declaration, not by ID. The ordinals are small, so the subtraction cannot
     * overflow. A non-TPCServerConnectionStatus argument throws ClassCastException.
     */
    public int compareTo(final Object pObj){
        return cElementOrdinal - ((TPCServerConnectionStatus)pObj).cElementOrdinal;
    }

    /**
     * True only for the SUCCESS instance, because ordinals are unique per entry.
     */
    public boolean isSuccess() {
        return 0 == compareTo(SUCCESS);
    }
    
    /**
     * Swaps a deserialized copy for the matching constant, so == comparisons elsewhere keep
     * working after serialization. The stElements order must match declaration order, or the wrong
     * constant comes back.
     */
    private Object readResolve() throws ObjectStreamException {
        return stElements[cElementOrdinal];
    }

    public String toString(){
        return cElementName;
    }

    public short toID(){
        return cElementID;
    }

    // reset the ordinal counter once all entries exist
    static{
        // Static initializers run in textual order, so every constant already exists when this
        // block runs.
        TPCServerConnectionStatus first = stElements[0];
        stNextOrdinal = 0;
    }

    /**
     * Lookup instance by name, do not use {@link #toString()}.
     * @param pStatus Name of enum instance.
     * @return Enum instance for name or UNKNOWN it doesn't exist.
     */
    @SuppressWarnings("boxing")
	public static TPCServerConnectionStatus getStatus(final String pStatus){
        // Matching ignores case, so "success" finds SUCCESS. A null or unmatched name yields
        // UNKNOWN rather than null.
        String status = pStatus;
        for (int indx = 0; indx < stElements.length; indx++) {
            if (stElements[indx].cElementName.equalsIgnoreCase(status)){
                return stElements[indx];
            }
        }

        return UNKNOWN; // if all else fails...
    }

    /**
     * Lookup instance by id returned by the server, do not use {@link #toID()}.
     * @param pID ID of enum instance.
     * @return Enum instance for name or UNKNOWN it doesn't exist.
     */
    @SuppressWarnings("boxing")
	public static TPCServerConnectionStatus getStatus(final short pID){
        // Linear scan over seven entries. An ID the server sends that is not listed yields
        // UNKNOWN.
        for (int indx = 0; indx < stElements.length; indx++) {
            if (stElements[indx].cElementID == pID){
                return stElements[indx];
            }
        }

        return UNKNOWN; // if all else fails...
    }

    /**
     * Returns a user friendly formatted string for this ENUM
     * @param status
     * @return status
     */
    public static String getLocalizedStatus(TPCServerConnectionStatus status) {

    	// Uses identity comparison, which relies on readResolve keeping one instance per status. A
    	// null status falls through to the unknown label.
    	if (status == TPCServerConnectionStatus.SUCCESS)
    		return GuiUtil.getString("LABEL_CONNECTION_STATUS_SUCCESS");
    	else if (status == TPCServerConnectionStatus.UNKNOWN)
    		return GuiUtil.getString("LABEL_CONNECTION_STATUS_UNKNOWN");
    	else if (status == TPCServerConnectionStatus.TIMEOUT)
    		return GuiUtil.getString("LABEL_CONNECTION_STATUS_TIMEOUT");
    	else if (status == TPCServerConnectionStatus.REFUSED)
    		return GuiUtil.getString("LABEL_CONNECTION_STATUS_REFUSED");
    	else if (status == TPCServerConnectionStatus.LOGIN_FAILED)
    		return GuiUtil.getString("LABEL_CONNECTION_STATUS_LOGIN_FAILED");
    	else if (status == TPCServerConnectionStatus.DOWNLEVEL)
    		return GuiUtil.getString("LABEL_CONNECTION_STATUS_DOWNLEVEL_SERVER");
    	else if (status == TPCServerConnectionStatus.PENDING_DELETION)
    		return GuiUtil.getString("LABEL_CONNECTION_STATUS_PENDING_DELETION");
    	else
    		return GuiUtil.getString("LABEL_CONNECTION_STATUS_UNKNOWN"); // no status equals unknown
    }

    /**
     * Displays a localized message based on the connection status of the TPC Server
     * 
     * @param tpcServer
     */
    public void displayLocalizedMessage(TPCServer tpcServer) {
    	String message = null;
    	// The values match JOptionPane.INFORMATION_MESSAGE (1) and ERROR_MESSAGE (0).
    	int messageType = 1; // 1 == INFORMATION_MESSAGE, 0 == ERROR
    	if (this == TPCServerConnectionStatus.SUCCESS) {
    		message = GuiUtil.getString("GUI8228I", tpcServer.toString());
    		messageType = 1;
    	} else if (this == TPCServerConnectionStatus.REFUSED) { // connection refused
    		message = GuiUtil.getString("GUI8227E", tpcServer.toString(), tpcServer.getHostPort());
    		messageType = 0;
    	} else if (this == TPCServerConnectionStatus.LOGIN_FAILED) { // login failed
    		message = GuiUtil.getString("GUI8230E", tpcServer.toString(), tpcServer.getHostPort());
    		messageType = 0;
    	} else if (this == TPCServerConnectionStatus.DOWNLEVEL) { // downlevel
    		message = GuiUtil.getString("GUI8232E", tpcServer.toString());
    		messageType = 0;
    	} else { // unknown/timeout
    		message = GuiUtil.getString("GUI8231E", tpcServer.toString(), tpcServer.getHostPort());
    		messageType = 0;
    	}
		// The dialog is modal on the main window. tpcServer must be non-null, since every branch
		// dereferences it.
		JOptionPane.showMessageDialog(GuiMain.pGuiMain, message, GuiUtil.getString("SLAVE_SERVER_MGMT_TEST_TITLE"), messageType); // Test TPC Server            
    }
}
