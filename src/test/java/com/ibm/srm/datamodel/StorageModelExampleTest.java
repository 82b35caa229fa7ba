package com.ibm.srm.datamodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.ibm.srm.datamodel.storagesystem.Pool;
import com.ibm.srm.datamodel.storagesystem.StorageSystem;
import com.ibm.srm.datamodel.storagesystem.StorageSystemEntityReader;
import com.ibm.srm.datamodel.storagesystem.Volume;

/**
 * The storage entity model in use: a storage system, a pool and a volume written as JSON lines,
 * as a collector writes them, and read back by the entity reader.
 */
class StorageModelExampleTest {

    @Test
    void entitiesWrittenAsJsonLinesAreReadBack() throws IOException {
        StorageSystem system = new StorageSystem();
        system.setId("ss1");
        system.setName("fs9100-lab");
        system.setManufacturer("IBM");
        system.setBlock(true);

        Pool pool = new Pool();
        pool.setId("ss1:pool0");
        pool.setName("Pool0");
        pool.setCapacity(10_000_000_000L);
        pool.setFreeCapacity(4_000_000_000L);
        pool.setDisks(Arrays.asList("d1", "d2"));

        Volume volume = new Volume();
        volume.setId("ss1:vol7");
        volume.setName("db-data");
        // 2_147_483_648 is 2^31, one more than Integer.MAX_VALUE, so this checks that the capacity
        // survives as a long.
        volume.setAllocatedCapacity(2_147_483_648L);

        // A comment line and a blank line are included so the reader is seen to skip them between
        // records.
        String lines = "# inventory of ss1\n" + system.toJSON() + "\n\n" + pool.toJSON() + "\n" + volume.toJSON() + "\n";
        StorageSystemEntityReader reader = new StorageSystemEntityReader(new StringReader(lines));

        StorageSystem s = (StorageSystem) reader.next();
        assertEquals("fs9100-lab", s.getName());
        assertTrue(s.isBlock());
        Pool p = (Pool) reader.next();
        assertEquals(4_000_000_000L, p.getFreeCapacity());
        assertEquals(Arrays.asList("d1", "d2"), p.getDisks());
        Volume v = (Volume) reader.next();
        assertEquals(2_147_483_648L, v.getAllocatedCapacity());
        assertEquals("ss1:vol7", v.getId());
        // At the end of input next() answers null rather than throwing.
        assertNull(reader.next());
        reader.close();
    }

    @Test
    void recordWithoutEntityTypeIsRejected() {
        StorageSystemEntityReader reader;
        try {
            // The constructor declares IOException. It is wrapped here so that only next() is
            // asserted to throw.
            reader = new StorageSystemEntityReader(new StringReader("{\"id\":\"x\"}\n"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The record has an id but no entity type, so it names no class to read it as.
        assertThrows(IOException.class, reader::next);
    }
}
