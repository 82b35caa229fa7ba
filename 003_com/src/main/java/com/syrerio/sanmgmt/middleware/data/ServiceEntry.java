package com.syrerio.sanmgmt.middleware.data;

import com.syrerio.sanmgmt.middleware.interfaces.IService;

import org.osgi.framework.ServiceRegistration;

/**
 * Holds the info required to track and manage a service.
 */
public class ServiceEntry {

    /**
     * All fields are public and mutable; callers read and update them directly.
     */
    public IService serviceInstance;
    public String[] interfaceName;
    /**
     * Neither constructor sets this, so it stays null until assigned.
     */
    public ServiceRegistration serviceRegistration;
    public boolean deployed;
    public String cliNickname;

    /**
     * constructor
     *
     * @param pInterfaceName  interface name of the service
     * @param pServiceInstance  service instance
     * @param pDeployed  indicates service is has been deployed yet
     */
    public ServiceEntry(String[] pInterfaceName, IService pServiceInstance, boolean pDeployed) {

        // The array is stored as given, not copied.
        interfaceName = pInterfaceName;
        serviceInstance = pServiceInstance;
        deployed = pDeployed;
        // Entries built with this constructor have no nickname.
        cliNickname = null;

    }

    /**
     * constructor
     *
     * @param pInterfaceName  interface name
     * @param pServiceInstance  service instance
     * @param pDeployed  indicates service has been deployed yet
     * @param pCliNickname  reference key to the service
     */
    public ServiceEntry(String[] pInterfaceName, IService pServiceInstance, boolean pDeployed, String pCliNickname) {

        interfaceName = pInterfaceName;
        serviceInstance = pServiceInstance;
        deployed = pDeployed;
        cliNickname = pCliNickname;

    }

}
