/*
 * Holds one storage path's status and chains records through the Packable next link; each record
 * prints as a PathStatus element and yields a key from its disk and path.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Packable;

import java.io.Serializable;

public class PathStatus implements Serializable, Packable {

    private static final long serialVersionUID = -1973874884760095059L;

    /**
     * Transient, so Java serialization drops the chain link and a deserialized record has no next.
     */
    public transient PathStatus nextPathStatus;
    
	public String diskName;
	public String diskSerialNumber;
	public String pathName;
	public String state;
	public String mode;
    
    public Packable getNext() {
        return this.nextPathStatus;
    }
    
    public void setNext(Packable pathStatus) {
        // The cast means passing a Packable that is not a PathStatus throws ClassCastException.
        this.nextPathStatus = (PathStatus) pathStatus;       
    }

    
    public void printPathStatus(GenericPrint gp, int index) {
        String node = "PathStatus";
        // Write out desired elements
        gp.printOpenTag(node);
        gp.setAttribute("version", String.valueOf(1));

        // An index of zero leaves out the INDEX child.
        if (index != 0){
            gp.printChildNode("INDEX", String.valueOf(index));
        }
        
        gp.printChildNode("psDisk", this.diskName);
        gp.printChildNode("psDiskSerialNr", this.diskSerialNumber);
        gp.printChildNode("psPath", this.pathName);
        gp.printChildNode("psState", this.state);
        gp.printChildNode("psMode", this.mode);
        
        gp.printCloseTag(node);

    }
    public String makePathStatusKey() {
    	StringBuffer buf = new StringBuffer();
    	
    	// A null or blank serial falls back to the disk name, so serial "  ", disk "d1" and path
    	// "p0" give "d1_p0".
    	if(diskSerialNumber != null && !diskSerialNumber.trim().equals("")) {
    		buf.append(diskSerialNumber);
    	}
    	else {
    		buf.append(diskName);	
    	}
    	buf.append("_");
    	buf.append(pathName);
		String key = buf.toString();
		return key;
    }
	
}
