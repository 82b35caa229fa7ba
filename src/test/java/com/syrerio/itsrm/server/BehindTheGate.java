package com.syrerio.itsrm.server;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.Arrays;

import com.syrerio.itsrm.license.KeyNode;

/**
 * A test's start of the Data server that begins behind the licence gate: Server.main's
 * own start up to the licence keys, then LicenseManager left as a licensed run of getKeys leaves
 * it (each product keyed, site licensed, its expiry a year ahead, then LicenseManager.init), then
 * the server's own serve. Run in a child JVM by TestDataServer; nothing in the main code calls it.
 */
public final class BehindTheGate {

    /** The products that the server has a VRM class for (Server.PRODUCT_VRM_CLASSES). */
    private static final int[] PRODUCTS = { 1, 2, 3, 5, 9 };

    private BehindTheGate() {
    }

    public static void main(String[] args) throws Exception {
        Service[] services = Server.start(args);
        long expiry = System.currentTimeMillis() + 365 * KeyNode.DAY_MILLIS;
        Arrays.fill(LicenseManager.keyArray, null);
        for (int product : PRODUCTS) {
            KeyNode key = new KeyNode();
            key.productCode = (byte) product;
            key.expirationTime = expiry;
            LicenseManager.keyArray[product] = key;
            LicenseManager.maxPowerArray[product] = Integer.MAX_VALUE;
            LicenseManager.expireArray[product] = expiry;
        }
        // product 4 follows product 1
        LicenseManager.maxPowerArray[4] = Integer.MAX_VALUE;
        LicenseManager.expireArray[4] = expiry;
        // init counts the licensed computers on getKeys' connection
        Field connection = LicenseManager.class.getDeclaredField("connection");
        connection.setAccessible(true);
        Connection dbc = Server.getConnection();
        connection.set(Server.licenseMgr, dbc);
        Method init = LicenseManager.class.getDeclaredMethod("init");
        init.setAccessible(true);
        boolean initialised = (Boolean) init.invoke(Server.licenseMgr);
        Server.returnConnection(dbc);
        connection.set(Server.licenseMgr, null);
        if (!initialised) {
            throw new IllegalStateException("LicenseManager.init failed");
        }
        Server.serve(services);
    }
}
