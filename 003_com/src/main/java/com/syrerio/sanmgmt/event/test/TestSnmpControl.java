/*
 * Exercises the SNMP destination control service: it adds a destination, deletes it, then adds it
 * again, listing every configured destination before the first step and after each one. The
 * service is bound by name, with its interface class resolved once and cached in a static field. A
 * failed add or delete is reported as "failed" and the sequence continues, so the listings show
 * the real effect of each step.
 */
package com.syrerio.sanmgmt.event.test;

import com.syrerio.sanmgmt.event.data.NoSnmpDestinationException;
import com.syrerio.sanmgmt.event.data.SnmpAddress;
import com.syrerio.sanmgmt.event.interfaces.ISANSnmpControlR2;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.ArrayList;

/**
 * Adds, deletes and re-adds an snmp destination.
 * After each operation prints all the destinations on stdout.
 */
class TestSnmpControl {

    public static void main(String[] args) {

        ISANSnmpControlR2 snmpInstance;
        // The interface class is loaded on the first bind and reused from snmpControlServiceClass
        // after that.
        snmpInstance = (ISANSnmpControlR2) ServiceRegistry.bindLocal("SANEvent",
                snmpControlServiceClass == null
                ? (snmpControlServiceClass = loadClass("com.syrerio.sanmgmt.event.interfaces.ISANSnmpControlR2"))
                : snmpControlServiceClass);

        ArrayList beforeArray = null;
        beforeArray = snmpInstance.getAllSnmpAddr();
        print(beforeArray);

        SnmpAddress snmpAddr = null;
        boolean retCode = false;
        try {
            // Port 162 is the standard SNMP trap port; if the constructor rejects the destination,
            // nothing is sent to the service and main returns.
            snmpAddr = new SnmpAddress("203.0.113.26", 162, "Public");
        } catch (NoSnmpDestinationException e2) {
            System.out.println(e2);
            return;
        }

        retCode = snmpInstance.setSnmpAddr(snmpAddr);
        System.out.println("setSnmpAddr operation");
        if (!retCode) {
            System.out.println("failed");
        }
        beforeArray = snmpInstance.getAllSnmpAddr();
        print(beforeArray);
        // The same SnmpAddress instance is deleted and then re-added, so whether the delete
        // succeeds depends on how the service matches entries against it.
        retCode = snmpInstance.deleteSnmpAddr(snmpAddr);
        System.out.println("deleteSnmpAddr operation");
        if (!retCode) {
            System.out.println("failed");
        }
        beforeArray = snmpInstance.getAllSnmpAddr();
        print(beforeArray);
        retCode = snmpInstance.setSnmpAddr(snmpAddr);
        System.out.println("setSnmpAddr operation");
        if (!retCode) {
            System.out.println("failed");
        }
        beforeArray = snmpInstance.getAllSnmpAddr();
        print(beforeArray);

    }   // end main


    static void print(ArrayList addrList) {
        int listSize = addrList.size();
        if (listSize == 0) {
            System.out.println("No Snmp Destinations defined");
        }
        for (int i = 0; i < listSize; i++) {
            try {
                SnmpAddress snmp = (SnmpAddress) addrList.get(i);
                System.out.println(snmp.getSnmpDestination() + "?" + snmp.getSnmpPort() + "?" + snmp.getCommunityName());
            } catch (NoSnmpDestinationException e3) {
                System.out.println(e3);
                return;
            }
        }
    }  // end print


    /**
     * loadClass helper routine
     * @param name
     * @return Class
     */
    static Class loadClass(String name) {
        // A missing class surfaces as NoClassDefFoundError, which needs no catch at the bind site.
        Class returnedClass;
        try {
            returnedClass = Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return returnedClass;
    }

    static Class snmpControlServiceClass;

}  // end class TestSnmpControl
