package com.ibm.tpc.vmmgr.api;

/**
 * IS an interface which defines the interface exposed by the VMWare Report 
 * Manager Service.
 */
public interface IVMReportingService {
}
