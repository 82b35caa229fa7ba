// Stand-in for the CLI framework's formatter: collects the rows (MetaInstances) and lines of a
// command's output and prints them as an aligned table (numbers to the right) or as delimited
// lines, with or without the header, in the long or the short view of the command's columns.
package com.ibm.storage.common.cli;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaOutputFormat;
import com.ibm.storage.common.meta.client.MetaProperty;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class Formatter {

    private final List<Object> items = new ArrayList<>();

    public void addItem(Object item) {
        items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    /** Prints the collected items in the given format and forgets them. */
    void print(MetaOutputFormat format, PrintStream out) {
        int i = 0;
        while (i < items.size()) {
            Object item = items.get(i);
            if (!(item instanceof MetaInstance)) {
                out.println(item);
                i++;
                continue;
            }
            MetaClass mc = ((MetaInstance) item).getMetaClass();
            List<MetaInstance> rows = new ArrayList<>();
            while (i < items.size() && items.get(i) instanceof MetaInstance
                    && ((MetaInstance) items.get(i)).getMetaClass() == mc) {
                rows.add((MetaInstance) items.get(i++));
            }
            printRows(mc, rows, format, out);
        }
        items.clear();
    }

    private static void printRows(MetaClass mc, List<MetaInstance> rows, MetaOutputFormat format, PrintStream out) {
        List<MetaProperty> columns = new ArrayList<>();
        boolean shortView = "s".equals(format.getViewMode())
                && mc.getProperties().stream().anyMatch(MetaProperty::isShortView);
        for (MetaProperty p : mc.getProperties()) {
            if (!shortView || p.isShortView()) {
                columns.add(p);
            }
        }
        List<String[]> lines = new ArrayList<>();
        if (format.isTableHeaderMode()) {
            lines.add(columns.stream().map(MetaProperty::getDisplayName).toArray(String[]::new));
        }
        for (MetaInstance row : rows) {
            String[] cells = new String[columns.size()];
            for (int c = 0; c < cells.length; c++) {
                MetaInstance.PropertyValue v = row.getProperty(columns.get(c).getName());
                cells[c] = v == null || v.getValue() == null ? "" : v.getValue();
            }
            lines.add(cells);
        }
        if (format.getFormatType() == MetaOutputFormat.DELIMITED) {
            String delim = format.getDelimChar();
            String quote = format.getQuoteChar();
            for (String[] cells : lines) {
                StringBuilder sb = new StringBuilder();
                for (int c = 0; c < cells.length; c++) {
                    String cell = cells[c];
                    if (!quote.isEmpty() && cell.contains(delim) && !cell.startsWith(quote)) {
                        cell = quote + cell + quote;
                    }
                    sb.append(c == 0 ? "" : delim).append(cell);
                }
                out.println(sb);
            }
            return;
        }
        int[] widths = new int[columns.size()];
        for (String[] cells : lines) {
            for (int c = 0; c < cells.length; c++) {
                widths[c] = Math.max(widths[c], cells[c].length());
            }
        }
        if (format.isTableHeaderMode()) {
            String[] rule = new String[widths.length];
            for (int c = 0; c < widths.length; c++) {
                rule[c] = "=".repeat(widths[c]);
            }
            lines.add(1, rule);
        }
        int firstRow = format.isTableHeaderMode() ? 2 : 0;
        for (int l = 0; l < lines.size(); l++) {
            String[] cells = lines.get(l);
            StringBuilder sb = new StringBuilder();
            for (int c = 0; c < cells.length; c++) {
                String pad = " ".repeat(widths[c] - cells[c].length());
                int type = columns.get(c).getDataType();
                boolean number = l >= firstRow && (type == MetaProperty.TYPE_INT || type == MetaProperty.TYPE_NUMBER);
                sb.append(c == 0 ? "" : "  ").append(number ? pad + cells[c] : cells[c] + pad);
            }
            out.println(sb.toString().stripTrailing());
        }
    }
}
