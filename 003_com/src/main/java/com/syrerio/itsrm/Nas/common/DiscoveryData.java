package com.syrerio.itsrm.Nas.common;

import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.server.req.ComputerID;

import java.io.Serializable;

/**
 * NetApp Discovery Data Object.
 *
 */
public class DiscoveryData implements Serializable {

    static final long serialVersionUID = 5315674959111920733L;
    
    /**
     * ID of the Computer that is used as a "Discovery Point".
     */
    public ComputerID ddComputerID;
    
    /**
     * Filers...
     */
    public transient NasFiler ddNasFiler;
    public NasFiler[] ddPackedNasFiler;
    
    // ----------------------------------------------------- 
    //  Packing methods
    //  ------------------------------------------------------
    
	public void pack() {
	    // Combine all filers into one array. 
		for (NasFiler filer = ddNasFiler;  filer != null;  filer = filer.nfNext) {
			// Each filer packs its own computer and filesystems before the chain is flattened, so
			// every element carries its packed data over the wire.
			filer.pack();
		}
		ddPackedNasFiler = (NasFiler[])Packer.pack(ddNasFiler);
	}
	public void unpack() {
        // The transient chain is rebuilt from the packed array first; each filer can only unpack
        // its own contents once it is back in the chain.
        ddNasFiler = (NasFiler)Packer.unpack(ddPackedNasFiler);
        for (NasFiler filer = ddNasFiler;  filer != null;  filer = filer.nfNext) {
            filer.unpack();
        }
    }
}
