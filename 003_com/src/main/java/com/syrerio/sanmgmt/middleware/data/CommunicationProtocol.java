package com.syrerio.sanmgmt.middleware.data;

// Chooses the communication protocol (SOAP, OSGi or SRA)
// for a target from its version string.
public class CommunicationProtocol {		
	
	public static final int SOAP = 1;
	public static final int OSGi = 2;
	public static final int SRA = 3;
	
	// Agents before version 4.2 use OSGi, later ones SRA;
	// everything else uses SOAP.
	public static int getCommunicationProtocol(int target, 
					String versionString) {
		// Servers, and agents with no version string, always use SOAP.
		int protocol = SOAP;
		if ( target == AGENT && versionString != null) {
			int version = 5;
			int release = 2;
			try {
				// A string such as "4.1" gives version 4, release 1 and so OSGi; an unparsable or
				// one-part string falls back to 5.2 and SRA.
				String[] versionArray = versionString.split("\\.");
		  			if (versionArray.length >= 2){
				version = Integer.parseInt(versionArray[0]);
				release = Integer.parseInt(versionArray[1]);
			}
		} catch (Exception e) {}
			// Anything below version 4 also uses OSGi.
			if(version > 4) 
				protocol = SRA;	
		else if (version == 4) {
			if (release < 2)
				protocol = OSGi;
			else
				protocol = SRA;
		}else
			protocol = OSGi;	
		
		}
		return protocol;
	}
	public static final int AGENT = 1;	// target parameter
	public static final int SERVER = 2;	// target parameter
}
