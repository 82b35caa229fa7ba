package com.ibm.usmi.console.advanceddiscovery.tpcvmc;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The wizard's check of the database server's address: host names, IPv4 and IPv6 forms. */
class ValidatorUtilsTest {

    @Test
    void acceptsHostNamesAndAddressesOfBothFamilies() {
        assertTrue(ValidatorUtils.isValidHostnameOrIPTPC("tpc-db.example.com", 1, 255));
        assertTrue(ValidatorUtils.isValidHostnameOrIPTPC("192.168.10.4", 1, 255));
        assertTrue(ValidatorUtils.isValidHostnameOrIPTPC("2001:db8::10", 1, 255));
        // An IPv6 address whose tail is written in dotted IPv4 form.
        assertTrue(ValidatorUtils.isValidHostnameOrIPTPC("::ffff:10.0.0.1", 1, 255));
        // All eight groups written out, with no "::".
        assertTrue(ValidatorUtils.isValidHostnameOrIPTPC("2001:db8:0:0:0:0:0:1", 1, 255));
    }

    @Test
    void refusesMalformedAddresses() {
        // An octet above 255.
        assertFalse(ValidatorUtils.isValidHostnameOrIPTPC("192.168.10.256", 1, 255));
        assertFalse(ValidatorUtils.isValidHostnameOrIPTPC("1..2.3", 1, 255));
        // "::" may appear only once.
        assertFalse(ValidatorUtils.isValidHostnameOrIPTPC("2001:db8::1::2", 1, 255));
        // Nine groups, one more than IPv6 holds.
        assertFalse(ValidatorUtils.isValidHostnameOrIPTPC("2001:db8:0:0:0:0:0:0:1", 1, 255));
        // 'g' is not a hex digit.
        assertFalse(ValidatorUtils.isValidHostnameOrIPTPC("2001:dg8::1", 1, 255));
        // Host names may not contain a space.
        assertFalse(ValidatorUtils.isValidHostnameOrIPTPC("tpc db", 1, 255));
    }
}
