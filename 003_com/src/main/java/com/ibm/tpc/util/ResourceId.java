/*
 * Identifies a resource by a device and a component, each with a numeric ID and a name, plus a
 * short OS type. Natural ordering, equals and hashCode use only the two IDs, so instances with
 * different names or types can be equal. isIdentical compares all five fields instead. The nested
 * CompareByName comparator orders by names.
 */
package com.ibm.tpc.util;

import com.ibm.tpc.common.api.Distinguishable;

import java.io.Serializable;
import java.util.Comparator;

public class ResourceId 
implements Cloneable, Comparable<ResourceId>, Serializable, Distinguishable {

	private int deviceId;					   // Device ID
	private int componentId;				   // Component ID
	private short deviceType;				   // Operating system type
	private String deviceName;				   // Device name
	private String componentName;			   // Component name
	
	private static final long serialVersionUID = 4385311452142244160L;

	/**
	 * Parameters named top* fill the device fields, and those named sub* fill the component
	 * fields.
	 */
	public ResourceId ( int topId, int subId, short topType, 
													String topName, String subName ) {
		
		deviceName = topName;
		componentName = subName;
		deviceId = topId;
		componentId = subId;
		deviceType = topType;
		
	}	// end Constructor - ResourceId
	
	public ResourceId ( ResourceId rid ) {

		deviceName = rid.deviceName;
		componentName = rid.componentName;
		
		deviceId = rid.deviceId;
		componentId = rid.componentId;
		
		deviceType = rid.deviceType;
		
	}	// end Constructor - ResourceId with ResourceId object
	
	public final int getTopLevelId() {
		return deviceId;
	}
	
	public final int getSubLevelId() {
		return componentId;
	}
	
	public final short getOsType() {
		return deviceType;
	}	// end getOsType
	
	public final String getTopLevelName() {
		return deviceName;
	}
	
	public final String getSubLevelName() {
		return componentName;
	}
	
	public void setTopLevelId( int newId ) {	
		deviceId = newId;
	}
	
	public void setSubLevelId( int newId ) {
		componentId = newId;
	}
	
	public void setOsType( short newType ) {
		deviceType = newType;
	}	// end setOsType
	
	public void setTopLevelName( String newName ) {	
		deviceName = newName;
	}
	
	public void setSubLevelName( String newName ) {
		componentName = newName;
	}
	
	public boolean equals ( Object ridObj ) {

		// Equality comes from compareTo, so only deviceId and componentId decide it; a null or
		// non-ResourceId argument gives false.
		boolean isEqual = false;
		
		if ( ridObj instanceof ResourceId ) {

			int iRes = compareTo( (ResourceId) ridObj );
			if ( iRes == 0 ) isEqual = true; 			// fits
		}
		
		return isEqual;
		
	}	// end equals()
	

	public int compareTo( ResourceId ridObj ) {
		
		// The raw difference is reduced to -1, 0 or 1; for example, deviceId 7 against 3 gives 4,
		// which is returned as 1.
		int iRes = deviceId - ridObj.deviceId;	// sort by top level ID
		if ( iRes == 0 ) iRes = componentId - ridObj.componentId;	// interim resolving by sublevel ID
		return (iRes < 0) ? -1 : ((iRes > 0) ? 1 : 0);
		
	}	// end compareTo
	
	
	/**
	 * Stricter than equals: the OS type and both names must also match.
	 */
	public boolean isIdentical(Object ridObj) {
		if (ridObj instanceof ResourceId) {
			if (    deviceId   ==((ResourceId)ridObj).deviceId &&
				componentId==((ResourceId)ridObj).componentId &&
				deviceType ==((ResourceId)ridObj).deviceType &&
				deviceName.equals(((ResourceId)ridObj).deviceName) &&
				componentName.equals(((ResourceId)ridObj).componentName)) {
			
				return true;
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
	}
	
	public int hashCode() {
		// Uses only the two IDs, so it stays consistent with equals. The cast keeps the component
		// ID's low 16 bits, sign-extended. For example, deviceId 2 and componentId 5 give 131077,
		// and componentId 65541 hashes the same as 5.
		return (deviceId<<16) + (short)componentId;		
	}
	
	public String toString() {

		StringBuilder sb = new StringBuilder(64);		
		sb.append("(")
		.append("deviceName=").append(deviceName).append(", ")
		.append("osType=").append(deviceType).append(", ")
		.append("deviceId=").append(deviceId).append(", ")
		.append("componentName=").append(componentName).append(", ")
		.append("componentId=").append(componentId)
		.append(")");
		return sb.toString();
	}
	
	public static class CompareByName implements Comparator<ResourceId> {

		public int compare(ResourceId rid1, ResourceId rid2) {
			
			// A null ResourceId or a null name counts as an empty string, so it sorts before any
			// non-empty name.
			String dev1 = (rid1 == null || rid1.deviceName == null) ? "" : rid1.deviceName;
			String dev2 = (rid2 == null || rid2.deviceName == null) ? "" : rid2.deviceName;
			
			String comp1 = (rid1 == null || rid1.componentName == null) ? "" : rid1.componentName;
			String comp2 = (rid2 == null || rid2.componentName == null) ? "" : rid2.componentName;
			
			int iRes = dev1.compareTo(dev2);
			if ( iRes == 0 ) iRes = comp1.compareTo(comp2);
			return iRes;
		}
		
	}
	
}
