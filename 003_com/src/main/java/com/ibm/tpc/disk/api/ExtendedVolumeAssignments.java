/*
 * Adds identifying and mapping details to VolumeAssignments: id, name, caption, device number, a
 * WWPN collection, an access right, subsystem ports and a protocol controller string. Each is a
 * plain field with a paired getter and setter, with no checks, and each starts as null. toString
 * prints them as several lines after the parent's own text.
 */
package com.ibm.tpc.disk.api;

public class ExtendedVolumeAssignments extends VolumeAssignments
{
    static final long serialVersionUID = -6050538310404665147L;
    
    private String cID;
    private String cCaption;
    private String cName;
    private String cVolumeDeviceNumber;
    private WWPNCollection cCollection;
    private VolumeAssignmentData.AccessRight cPrivilege;
    /**
     * The setter stores the caller's array reference and the getter returns it, so later changes
     * to that array show up here.
     */
    private String[] cSubsystemPorts;
	private String cProtocolControllerCOP;

    public String getProtocolControllerCOP()
	{
		return cProtocolControllerCOP;
	}

	public void setProtocolControllerCOP(String pProtocolControllerCOP)
	{
		this.cProtocolControllerCOP = pProtocolControllerCOP;
	}

	public String getCaption()
    {
        return cCaption;
    }

    public String getId()
    {
        return cID;
    }

    public String getName()
    {
        return cName;
    }

    public String getVolumeDeviceNumber()
    {
        return cVolumeDeviceNumber;
    }

    public void setCaption( String pCaption )
    {
        cCaption = pCaption;
    }

    public void setId( String pId )
    {
        cID = pId;
    }

    public void setName( String pName )
    {
        cName = pName;
    }

    public void setVolumeDeviceNumber( String pVolumeDeviceNumber )
    {
        cVolumeDeviceNumber = pVolumeDeviceNumber;
    }

	public WWPNCollection getCollection()
	{
		return cCollection;
	}

	public VolumeAssignmentData.AccessRight getPrivilege()
	{
		return cPrivilege;
	}

	public void setCollection(WWPNCollection collection)
	{
		cCollection = collection;
	}

	public void setPrivilege(VolumeAssignmentData.AccessRight privilege)
	{
		cPrivilege = privilege;
	}

	public String[] getSubsystemPorts()
	{
		return cSubsystemPorts;
	}

	public void setSubsystemPorts(String[] pSubsystemPorts)
	{
		this.cSubsystemPorts = pSubsystemPorts;
	}

    
    public String toString()
    {
        // Uses the platform line separator, so the printed text differs between operating systems.
        String newLine = System.getProperty("line.separator");
        StringBuffer sbuf = new StringBuffer();

        sbuf.append("ExtendedVolumeAssignments -> ");
        // The parent text is followed directly by "Name: " with no separator added here.
        sbuf.append(super.toString());
        sbuf.append("Name: ");
        sbuf.append(cName);
        sbuf.append(" (ID:");
        sbuf.append(cID);
        sbuf.append(") ");
        // Null fields print as "null"; e.g. name vol1, id 7 and caption c1 give "Name: vol1 (ID:7)
        // c1".
        sbuf.append(cCaption);
        sbuf.append(newLine);
        sbuf.append("VolumeDeviceNumber: ");
        sbuf.append(cVolumeDeviceNumber);
        sbuf.append(newLine);
        sbuf.append("SPCCOP: ");
        sbuf.append(cProtocolControllerCOP);
        sbuf.append(newLine);
        sbuf.append("Collection: ");
        // The collection is printed through its own toString, or as "null" when unset.
        sbuf.append(cCollection);
        sbuf.append(newLine);

        // The ports line is left out entirely when the array is null or empty; otherwise each port
        // is followed by a space, e.g. "SubsystemPorts: p1 p2 " with a trailing space.
        if ( cSubsystemPorts != null && cSubsystemPorts.length > 0 )
        {
        	sbuf.append("SubsystemPorts: ");
        	for( int i=0; i<cSubsystemPorts.length; i++ )
        	{
        		sbuf.append(cSubsystemPorts[i]);
        		sbuf.append(" ");
        	}

            sbuf.append(newLine);
        }
        
        return (sbuf.toString());
    }

}
