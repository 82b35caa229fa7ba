package com.syrerio.itsrm.TStorm.server.svp;

import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The trap variables of a storage alert. */
class StormAlerterTest {

    @Test
    void eachSlotTravelsUnderItsOwnOid() {
        Map<String, Integer> slots = new HashMap<>();
        int[][] oids = StormAlerter.getSnmpOIDTable();
        for (int i = 0; i < oids.length; i++) {
            if (oids[i] != null) {
                assertNull(slots.put(Arrays.toString(oids[i]), i), "OID of slot " + i);
            }
        }
    }
}
