package com.ibm.tpc.infrastructure.database.migration.nls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

class MigrationResources_itTest {

    @Test
    void accentedLettersAreOneCharacterEach() {
        ResourceBundle rb = new MigrationResources_it();
        assertEquals("Impossibile creare lo schema {0}.  Lo schema esiste gi\u00e0.", rb.getString("DB_CREATE_SCHEMA_FAIL"));
        for (String key : rb.keySet()) {
            assertFalse(rb.getString(key).contains("\u00c3"), key);
        }
    }
}
