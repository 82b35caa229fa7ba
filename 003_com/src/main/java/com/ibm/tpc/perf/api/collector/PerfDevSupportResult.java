package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.perf.identifier.DeviceId;

import java.io.Serializable;

/**
 * Performance data collection support result for a device.
 */
public class PerfDevSupportResult implements Comparable, Serializable
{

    /**
     * The DeviceId representing the device.
     */
    private DeviceId did;

    /**
     * The support code of the support result.
     */
    private short support;

    /**
     * The TPCMessage informational message for the support result.
     */
    private TPCMessage msg;

    /**
     * The serial version ID for this serializable class. This forces prior and subsequent versions
     * of the class to be compatible as long as the serial ID does not change.
     */
    final static long serialVersionUID = -1155309044636501532L;

    /**
     * Creates a new local instance based on the DeviceId of the support
     * result.
     *
     * @param devId   The deviceId for the support result.
     * @param suppCode   The support code for the support result.
     * @param infoMsg   The informational message for the support result.
     */
    public PerfDevSupportResult(DeviceId devId, short suppCode, TPCMessage infoMsg)
    {
        // Initialize the new object.
        did = devId;
        // No null check is made on any argument. A null device ID is allowed, and the other
        // methods handle it.
        support = suppCode;
        msg = infoMsg;
    }

    /**
     * Copy constructor. Creates a new local instance which represents the same state as the specified
     * object, with cloned DeviceId and message.
     *
     * @param pdsr   The old PerfDevSupportResult object.
     */
    public PerfDevSupportResult(PerfDevSupportResult pdsr)
    {
        // Initialize the new object.
        did = (pdsr.getDeviceId() == null) ? null : (DeviceId)pdsr.getDeviceId().clone();
        // Unlike the plain constructor, the copy constructor clones the device ID and message, so
        // the copy shares neither object with the original.
        support = pdsr.support;
        msg = (pdsr.msg == null) ? null : (TPCMessage)pdsr.msg.clone();
    }

    /**
     * Gets the DeviceId associated with this object.
     *
     * @return   The DeviceId associated with this object.
     */
    public final DeviceId getDeviceId()
    {
        // Return the DeviceId information. This is not cloned.
        return did;
    }

    /**
     * Gets the support code for the support result.
     *
     * @return   The support code for the support result.
     */
    public final short getSupportCode()
    {
        // Return the support code value.
        return support;
    }

    /**
     * Gets the informational message for the support result.
     *
     * @return   The informational message for the support result.
     */
    public final TPCMessage getInfoMsg()
    {
        // Return the informational message for the support result.
        return msg;
    }

    /**
     * Sets the DeviceId to a new DeviceId object.
     *
     * @param didNew   The new DeviceId object.
     */
    public synchronized void setDeviceId(DeviceId didNew)
    {
        // Set the new DeviceId.
        did = didNew;
    }

    /**
     * Sets the support code for the support result.
     *
     * @param sNewCode   The new code for the support.
     */
    public synchronized void setSupportCode(short sNewCode)
    {
        // Set the new support code.
        support = sNewCode;
    }

    /**
     * Sets the informational message for the support result.
     *
     * @param newMsg   The new informational message for the support result.
     */
    public synchronized void setInfoMsg(TPCMessage newMsg)
    {
        // Set the new message for the support result.
        msg = newMsg;
    }

    /**
     * This method determines whether two objects are equal. They are if the other object is a
     * PerfDevSupportResult and compareTo returns 0.
     *
     * @param pdsrObj   The PerfDevSupportResult to compare to this object.
     *
     * @return   true if the objects are equal and false otherwise.
     */
    public boolean equals(Object pdsrObj)
    {
        // Compare the two objects if the other one is a PerfDevSupportResult.
        if (pdsrObj instanceof PerfDevSupportResult)
            return (this.compareTo(pdsrObj) == 0);
        else
            return false;
    }

    /**
     * This method sorts two PerfDevSupportResult objects based on the following:
     *
     * <ol>
     *  <li>        support</li>
     *  <li>        did</li>
     * </ol>
     *
     * @param pdsrObj   The PerfDevSupportResult to compare to this object.
     *
     * @return   -1, 0, or 1 corresponding to the result of the comparison.
     */
    public int compareTo(Object pdsrObj)
    {
        // Check how support and/or the DeviceId compare.
        PerfDevSupportResult pdsr = (PerfDevSupportResult)pdsrObj;
        // The subtraction is reversed (other minus this), so results sort by support code in
        // descending order. Both values are shorts widened to int, so the difference cannot
        // overflow.
        int iComp = pdsr.support - support;
        // With equal support codes, a null device ID sorts before a non-null one, and two null
        // device IDs compare as equal.
        if (iComp == 0)
        {
            if (did == null)
                iComp = (pdsr.did == null) ? 0 : -1;
            else if (pdsr.did == null)
                iComp = 1;
            else
                iComp = did.compareTo(pdsr.did);
        }

        // Return the result of the comparison.
        return (iComp < 0) ? -1 : ((iComp > 0) ? 1 : 0);
    }

    /**
     * Gets the hash code associated with the object.
     *
     * @return   The hash code associated with the object.
     */
    public int hashCode()
    {
        // Return a hashcode representation of this object.
        if (did != null)
            return (support << 32) + did.getDeviceKey();
        else
            return 0;
    }

    /**
     * Displays the contents of this object via a String.
     *
     * @return   The String containing the PerfDevSupportResult object fields.
     */
    public String toString()
    {
        // Create the string buffer.
        StringBuffer sb = new StringBuffer(512);

        // Append the information.
        sb.append("PerfDevSupportResult@").append(Integer.toHexString(this.hashCode())).
            append(" (did=").append((did == null) ? "null" : did.toString()).
            append(", support=").append(support).
            append(", msg=").append((msg == null) ? "null" : msg.toString());
        
        // The closing parenthesis is not appended, so the output stays unbalanced after "(did=".
        return sb.toString();
    }
}
