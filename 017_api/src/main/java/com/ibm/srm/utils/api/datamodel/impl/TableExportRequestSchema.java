/*
 * Serializes export requests with protostuff. Field number 1 carries the header and field number 2
 * carries the table, and each is written and read through the singleton schema of its own nested
 * type. writeTo emits only the fields that are non-null. mergeFrom reads field numbers until the
 * input reports 0 and applies each nested value through a builder taken from the message.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ReportHeader;
import com.ibm.srm.utils.api.datamodel.ReportTable;
import com.ibm.srm.utils.api.datamodel.TableExportRequest;

import io.protostuff.Input;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.IOException;

public class TableExportRequestSchema implements Schema<TableExportRequest> {

    /**
     * Single shared instance; the private constructor keeps callers on getInstance().
     */
    private static TableExportRequestSchema instance = new TableExportRequestSchema();

    private TableExportRequestSchema() {
    }

    public static TableExportRequestSchema getInstance() {
        return instance;
    }

    @Override
    public String getFieldName(int number) {
        switch (number) {
            case 1:
                return "header";
            case 2:
                return "table";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        // A null name makes this String switch throw NullPointerException. Unknown names map to 0,
        // the same number mergeFrom treats as the end of input.
        switch (name) {
            case "header":
                return 1;
            case "table":
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public boolean isInitialized(TableExportRequest message) {
        // No field is required, so every request counts as initialized, including one whose header
        // and table are both null.
        return true;
    }

    @Override
    public TableExportRequest newMessage() {
        return TableExportRequest.newBuilder().build();
    }

    @Override
    public String messageName() {
        return TableExportRequest.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return TableExportRequest.class.getName();
    }

    @Override
    public Class<? super TableExportRequest> typeClass() {
        return TableExportRequest.class;
    }

    @Override
    public void mergeFrom(Input input, TableExportRequest message) throws IOException {
        TableExportRequest.Builder builder = message.toBuilder();
        while (true) {
            int number = input.readFieldNumber(this);
            switch (number) {
                case 0:
                    return;
                case 1:
                    // Passing null to mergeObject reads each occurrence into a fresh header, so a
                    // header that appears twice keeps only the last one rather than merging the
                    // two.
                    builder.setHeader(input.mergeObject(null, ReportHeaderSchema.getInstance()));
                    break;
                case 2:
                    builder.setTable(input.mergeObject(null, ReportTableSchema.getInstance()));
                    break;
                default:
                    // Numbers other than 0, 1 and 2 are left to the input's unknown-field
                    // handling, and the loop then continues.
                    input.handleUnknownField(number, this);
            }
        }
    }

    @Override
    public void writeTo(Output output, TableExportRequest message) throws IOException {
        if (message.getHeader() != null) {
            // Null fields are omitted from the output. The false flag writes each one as a single,
            // non-repeated field.
            output.writeObject(1, message.getHeader(), ReportHeaderSchema.getInstance(), false);
        }
        if (message.getTable() != null) {
            output.writeObject(2, message.getTable(), ReportTableSchema.getInstance(), false);
        }
    }
}
