/*
 * Protostuff schema for zoning information. Field 1 is the effective zone set, and fields 2, 3 and
 * 4 repeat once per inactive zone set, zone and alias. Nested values are encoded by the ZoneSet,
 * Zone and ZoneAlias schema singletons. mergeFrom reads field numbers until the input returns 0
 * and routes each one to the builder from the message. writeTo emits the fields in order 1 to 4
 * and skips null or empty data.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.Zone;
import com.ibm.srm.utils.api.datamodel.ZoneAlias;
import com.ibm.srm.utils.api.datamodel.ZoneInfo;
import com.ibm.srm.utils.api.datamodel.ZoneSet;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

/**
 * {@link Schema} implementation for {@link com.ibm.srm.utils.api.datamodel.ZoneInfo}
 */
public class ZoneInfoSchema implements Schema<ZoneInfo> {
    
    // singleton
    private static ZoneInfoSchema instance = new ZoneInfoSchema();
    
    private ZoneInfoSchema() {
        
    }
    
    public static ZoneInfoSchema getInstance() {
        return ZoneInfoSchema.instance;
    }

    @Override
    public String getFieldName(int number) {
        switch(number) {
            case 1:
                return "effectiveConfiguration";
            case 2:
                return "inactiveZoneSets";
            case 3:
                return "zones";
            case 4:
                return "aliases";
            default:
                // Unknown numbers give null, and unknown names below give 0, which is not a valid
                // field number.
                return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        switch(name) {
            case "effectiveConfiguration":
                return 1;
            case "inactiveZoneSets":
                return 2;
            case "zones":
                return 3;
            case "aliases":
                return 4;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized(ZoneInfo message) {
        // No field is required, so any message is accepted as initialized.
        return true;
    }

    @Override
    public ZoneInfo newMessage() {
        // New messages start empty, created through the public builder.
        return ZoneInfo.newBuilder().build();
    }

    @Override
    public String messageName() {
        return ZoneInfo.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return ZoneInfo.class.getName();
    }

    @Override
    public Class<? super ZoneInfo> typeClass() {
        return ZoneInfo.class;
    }

    @Override
    public void mergeFrom(Input input, ZoneInfo message) throws IOException {
        // Decoded values are applied through the builder obtained from the message.
        ZoneInfo.Builder builder = message.toBuilder();
        loop: for(;;) {
            final int number = input.readFieldNumber(this);
            switch(number) {
                case 0:
                    // A field number of 0 marks the end of the message and leaves the loop.
                    break loop;
                case 1:
                    // Field 1 is single-valued: if it appears twice, the second decoded zone set
                    // replaces the first.
                    builder.setEffectiveConfiguration(input.mergeObject(null, ZoneSetSchema.getInstance()));
                    break;
                case 2:
                    // Fields 2 to 4 repeat. Each occurrence decodes one new object from its
                    // schema, since the target is null, and appends it to the matching list.
                    builder.addInactiveZoneSets(input.mergeObject(null, ZoneSetSchema.getInstance()));
                    break;
                case 3:
                    builder.addZones(input.mergeObject(null, ZoneSchema.getInstance()));
                    break;
                case 4:
                    builder.addAliases(input.mergeObject(null, ZoneAliasSchema.getInstance()));
                    break;
                default:
                    // Any other field number is handed back to the input to be skipped.
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    @Override
    public void writeTo(Output output, ZoneInfo message) throws IOException {
        if(message.getEffectiveConfiguration() != null) {
            // The effective configuration is written once, with the repeated flag false, and only
            // when it is non-null.
            output.writeObject(1, message.getEffectiveConfiguration(), ZoneSetSchema.getInstance(), false);
        }
        // Every non-null inactive zone set becomes its own field 2 entry. For [s1, null, s2], two
        // entries are written, and a null or empty list writes none.
        if(message.getInactiveZoneSets() != null && message.getInactiveZoneSets().size() != 0) {
            for(ZoneSet obj : message.getInactiveZoneSets()) {
                if(obj != null) {
                    output.writeObject(2, obj, ZoneSetSchema.getInstance(), true);
                }
            }
        }
        // Zones follow the same rule under field 3.
        if(message.getZones() != null && message.getZones().size() != 0) {
            for(Zone obj : message.getZones()) {
                if(obj != null) {
                    output.writeObject(3, obj, ZoneSchema.getInstance(), true);
                }
            }
        }
        // Aliases follow the same rule under field 4.
        if(message.getAliases() != null && message.getAliases().size() != 0) {
            for(ZoneAlias obj : message.getAliases()) {
                if(obj != null) {
                    output.writeObject(4, obj, ZoneAliasSchema.getInstance(), true);
                }
            }
        }
    }
}
