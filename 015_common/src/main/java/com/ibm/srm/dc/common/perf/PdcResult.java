/*
 * Mutable holder for a collection result: four version strings (TPC, client, server, firmware) and
 * an Object array of data. The no-argument constructor leaves every field null, and each setter
 * replaces one field. getData returns the stored array reference itself, so changes made through
 * it show in every holder of that reference.
 */
package com.ibm.srm.dc.common.perf;

/** Result for PDC
 * 
 */
public class PdcResult{
	/**
	 * Fields are package-private, so classes in this package can read and write them without the
	 * accessors.
	 */
	String strTpcVer;
	String strClientVer;
	String strServerVer;
	String strFirmwareVer;
	Object[] aobjData;
	
	public PdcResult(){
		strFirmwareVer = null;
		strServerVer = null;
		strClientVer = null;
		strTpcVer = null;
		aobjData = null;
	}
	
	public PdcResult(String tpcVer, String clientVer, String serverVer, String firmwareVer, Object[] data){
		strTpcVer = tpcVer;
		strClientVer = clientVer;
		strServerVer = serverVer;
		strFirmwareVer = firmwareVer;
		aobjData = data;
	}
	
	public String getTpcVersion(){
		return strTpcVer;
	}
	
	public String getClientVersion(){
		return strClientVer;
	}
	
	public String getServerVersion(){
		return strServerVer;
	}
	
	public String getFirmwareVersion(){
		return strFirmwareVer;
	}
	
	public Object[] getData(){
		return aobjData;
	}
	
	public void setTpcVersion(String tpcVer){
		strTpcVer = tpcVer;
	}
	
	public void setClientVersion(String clientVer){
		strClientVer = clientVer;
	}
	
	public void setServerVersion(String serverVer){
		strServerVer = serverVer;
	}
	
	public void setFirmwareVersion(String firmwareVer){
		strFirmwareVer = firmwareVer;
	}
	
	public void setData(Object[] data){
		aobjData = data;
	}
}
