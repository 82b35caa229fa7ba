package com.ibm.tpc.smac.util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds the host data: name, OS type, host type and ports.
 */
public class SmacHost implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * An autoid above zero is treated as an identity by equals; zero or negative means no id has
	 * been assigned.
	 */
	int cAutoid;
	
	String cName;
	
	short cHostOSType;
				
	protected short cHostType; 
	
	// WWPN -> port id
	Map<String, Integer> ports = new HashMap<String, Integer>(); 
	
	/**
	 * Returns the live map, so callers that change it change this host.
	 */
	public Map<String, Integer> getPorts() {
		return ports;
	}

	/**
	 * Replaces the ports; a null argument clears the current ports.
	 */
	public void setPorts(Map<String, Integer> ports) {
		// Null clears the existing map in place rather than storing null, so ports stays non-null
		// and getHostPorts cannot throw.
		if (ports == null) {
			this.ports.clear();
		} else {
			// The given map is kept by reference, not copied, so later changes by the caller are
			// visible here.
			this.ports = ports;
		}        
	}
	
	/**
	 * @return the WWPNs of the host ports
	 */
	public Set<String> getHostPorts(){
		Set<String> mPorts = new HashSet<String>();
        for(Map.Entry<String, Integer> entry : getPorts().entrySet()) {
        	mPorts.add(entry.getKey().toString());
        }
		return mPorts;
	}
		
	public int getAutoid() {
		return cAutoid;
	}

	public void setAutoid(int cAutoid) {
		this.cAutoid = cAutoid;
	}
	
	public String getName() {
		return cName;
	}

	public void setName(String cName) {
		this.cName = cName;
	}

	
	   public short getHostOSType() {
		   return cHostOSType;  
	   }
	   
	   public void setHostOSType(short cHostOSType) {
		   this.cHostOSType = cHostOSType;
	   } 
	   

	   /**
	    * checks whether the host type is 'hypervisor'.
		 * @return true, if it is an host type is 'hypervisor'.
		 */
		public boolean isHypervisor() {
			// Host types are fixed numeric codes: 163 hypervisor, 1 SRA managed, 247 unmanaged,
			// 172 VM. The four checks are exclusive.
			if (cHostType == 163){
				return true;
			}
			return false;
		}
		
		/**
		 * checks whether the host type is SRA managed.
		 * @return true, if the host is SRA managed.
		 */
		public boolean isSRAmanaged() {
			if (cHostType == 1){
				return true;
			}
			return false;
		}
		
		/**
		 * checks the host type is un-managed.
		 * @return true, if the host is un-managed.
		 */
		public boolean isUnmanaged() {
			if (cHostType == 247){
				return true;
			}
			return false;
		}
		
		/**
		 * checks the host type is virtual machine.
		 * @return true, if the host is a vm.
		 */
		public boolean isVM(){
			if (cHostType == 172){
				return true;
			}
			return false;
		}

	
	public boolean equals(Object o)
	{
		if (o == null || ! (o instanceof SmacHost))
			return false;
		if (this == o) 
			return true;
		SmacHost otherSmacHost = (SmacHost) o;
		
		// Two hosts with the same positive autoid are equal regardless of name, type or ports.
		if (getAutoid() > 0 && (getAutoid() == otherSmacHost.getAutoid()))
			return true;

		// otherwise compare name, host type and ports
		if(cName != null || otherSmacHost.cName != null)
		{	if(this.cName == null )
				return false;
			if( !(this.cName.equals(otherSmacHost.cName)))
				return false;
		}
			
		if (this.cHostType != otherSmacHost.cHostType)
				return false;

		if(ports != null || otherSmacHost.ports != null)
		{
			if(this.ports == null )
			return false;
		if(!(this.ports.equals(otherSmacHost.ports)))
			return false;
		}

		return true;
	}

	
	/**
	 * equals may match on autoid alone or on name, type and ports alone, so no field can feed
	 * the hash without breaking consistency; all hosts share one hash.
	 */
	public int hashCode()
	{
		final int prime = 31;
		int result = prime;
		return result;
	}


	
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("Name: ").append(this.cName).append(" /autoid: ").append(this.cAutoid).append("\n");
		sb.append("HostOSType: ").append(this.cHostOSType).append("\n");
		sb.append("HostType: ").append(this.cHostType).append("\n");
		if (this.ports != null && this.ports.size() > 0)
		{
			Set<String> keys = this.ports.keySet();
			for (String wwpn : keys)
			{
				sb.append("WWPN: ").append(wwpn).append(" /portid: ").append(this.ports.get(wwpn)).append("\n");
			}
		}
		
		return sb.toString();
	}
}
