package com.ibm.tpc.infrastructure.database.migration.nls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

class MigrationResources_deTest {

    @Test
    void umlautsAreOneCharacterEach() {
        ResourceBundle rb = new MigrationResources_de();
        assertEquals("{0} - Verzeichnisgr\u00f6\u00dfe", rb.getString("DIRECTORY_SIZE_MISSING"));
        for (String key : rb.keySet()) {
            assertFalse(rb.getString(key).contains("\u00c3"), key);
        }
    }
}
