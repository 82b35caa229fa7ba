package com.ibm.tpc.perf.diskmagic;

/** Provides configuration information for a Disk Magic model. 
 * This information is based on the storage subsystem family of the model. */
public class ConfigurationInput
{
    /**
     * The distance is kept as given; the shown code applies no range check, so zero and negative
     * values are stored unchanged.
     */
    private int remoteUnitDistance;

    /** Constructor.
     */
    public ConfigurationInput()
    {
        // Zero is the distance used when no value is supplied.
        remoteUnitDistance = 0;
    }

    /** Constructor.
     * @param distance The remote unit distance value for the model.
     */
    public ConfigurationInput(int distance)
    {
        remoteUnitDistance = distance;
    }

    /** Returns the RemoteUnitDistance value for the model.
     * @return The remote unit distance value for the model.
     */
    public final int getRemoteUnitDistance()
    {
        return remoteUnitDistance;
    }

    /** Sets the RemoteUnitDistance value for the model.
     * @param newDistance The new remote unit distance value for the model
     */
    public void setRemoteUnitDistance(int newDistance)
    {
        remoteUnitDistance = newDistance;
    }
}
