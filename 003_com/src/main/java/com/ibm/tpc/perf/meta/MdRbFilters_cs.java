/*
 * Supplies the Czech-locale display text for performance filters as a ListResourceBundle. The
 * static contents table holds twelve NAME/DESC key pairs, and getContents hands that table to the
 * ListResourceBundle machinery, which turns it into a key lookup on first use. These are the same
 * twelve keys as the German bundle, so a caller asking for any of them gets locale text instead of
 * falling back. Rows whose text is identical, such as the READ and READ2 names, still stay
 * separate entries because their keys differ. Every key must be a String and every value non-null,
 * or loading the bundle throws.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/** Locale specific resource bundle for 
 *        TPC performance metadata
 *        Filters
 */
public class MdRbFilters_cs extends ListResourceBundle {


    /** Filter resources
     */
    static final Object[][] contents = {

        // FILTER_DSK_UTIL_SEQ_IO_PERC_NAME
        {
            "FILTER_DSK_UTIL_SEQ_IO_PERC_NAME",
            "Filtr procenta sekven\u00c4\u008dn\u00c3\u00adch I/O"
        },
        
        // FILTER_DSK_UTIL_SEQ_IO_PERC_DESC
        {
            "FILTER_DSK_UTIL_SEQ_IO_PERC_DESC",
            "Nastav\u00c3\u00ad filtr na z\u00c3\u00a1klad\u00c4\u009b metriky \u00c3\u00balo\u00c5\u00ben\u00c3\u00bdch pol\u00c3\u00ad \"Procento sekven\u00c4\u008dn\u00c3\u00adch I/O\". Kdy\u00c5\u00be je spln\u00c4\u009bna podm\u00c3\u00adnka filtru, jsou ignorov\u00c3\u00a1na v\u00c5\u00a1echna poru\u00c5\u00a1en\u00c3\u00ad nastaven\u00c3\u00ad \"Prahov\u00c3\u00a1 hodnota procentn\u00c3\u00ad \u00c4\u008d\u00c3\u00a1sti vyu\u00c5\u00beit\u00c3\u00ad disku\"."
        },

        // FILTER_VOL_WR_CACHE_DEL_IO_NAME
        {
            "FILTER_VOL_WR_CACHE_DEL_IO_NAME",
            "Filtr rychlosti operac\u00c3\u00ad I/O p\u00c5\u0099i prodlev\u00c4\u009b mezipam\u00c4\u009bti pro z\u00c3\u00a1pis"
        },
        
        // FILTER_VOL_WR_CACHE_DEL_IO_DESC
        {
            "FILTER_VOL_WR_CACHE_DEL_IO_DESC",
            "Nastav\u00c3\u00ad filtr na z\u00c3\u00a1klad\u00c4\u009b metriky \u00c5\u0099adi\u00c4\u008d\u00c5\u00af \u00c3\u00balo\u00c5\u00bei\u00c5\u00a1t\u00c4\u009b \"Rychlost operac\u00c3\u00ad I/O p\u00c5\u0099i prodlev\u00c4\u009b mezipam\u00c4\u009bti pro z\u00c3\u00a1pis\". Kdy\u00c5\u00be je spln\u00c4\u009bna podm\u00c3\u00adnka filtru, jsou ignorov\u00c3\u00a1na v\u00c5\u00a1echna poru\u00c5\u00a1en\u00c3\u00ad nastaven\u00c3\u00ad \"Prahov\u00c3\u00a1 hodnota procentn\u00c3\u00ad \u00c4\u008d\u00c3\u00a1sti prodlevy mezipam\u00c4\u009bti pro z\u00c3\u00a1pis\"."
        },   
           
        // FILTER_ARRAY_IOS_READ_NAME
        {
            "FILTER_ARRAY_IOS_READ_NAME",
            "Filtr rychlosti I/O \u00c4\u008dten\u00c3\u00ad koncov\u00c3\u00bdch disk\u00c5\u00af"
        },
        
        // FILTER_ARRAY_IOS_READ_DESC
        {
            "FILTER_ARRAY_IOS_READ_DESC",
            "Nastav\u00c3\u00ad filtr na z\u00c3\u00a1klad\u00c4\u009b metriky pol\u00c3\u00ad a spravovan\u00c3\u00bdch disk\u00c5\u00af \"Rychlost I/O \u00c4\u008dten\u00c3\u00ad koncov\u00c3\u00bdch disk\u00c5\u00af\". Kdy\u00c5\u00be je spln\u00c4\u009bna podm\u00c3\u00adnka filtru, jsou ignorov\u00c3\u00a1na v\u00c5\u00a1echna poru\u00c5\u00a1en\u00c3\u00ad nastaven\u00c3\u00ad \"Prahov\u00c3\u00a1 hodnota doby odezvy \u00c4\u008dten\u00c3\u00ad koncov\u00c3\u00bdch disk\u00c5\u00af\"."
        },   

        // FILTER_ARRAY_IOS_WRITE_NAME
        {
            "FILTER_ARRAY_IOS_WRITE_NAME",
            "Filtr rychlosti I/O z\u00c3\u00a1pisu koncov\u00c3\u00bdch disk\u00c5\u00af"
        },
        
        // FILTER_ARRAY_IOS_WRITE_DESC
        {
            "FILTER_ARRAY_IOS_WRITE_DESC",
            "Nastav\u00c3\u00ad filtr na z\u00c3\u00a1klad\u00c4\u009b metriky pol\u00c3\u00ad a spravovan\u00c3\u00bdch disk\u00c5\u00af \"Rychlost I/O z\u00c3\u00a1pisu koncov\u00c3\u00bdch disk\u00c5\u00af\". Kdy\u00c5\u00be je spln\u00c4\u009bna podm\u00c3\u00adnka filtru, jsou ignorov\u00c3\u00a1na v\u00c5\u00a1echna poru\u00c5\u00a1en\u00c3\u00ad nastaven\u00c3\u00ad \"Prahov\u00c3\u00a1 hodnota doby odezvy z\u00c3\u00a1pisu koncov\u00c3\u00bdch disk\u00c5\u00af\"."
        },   

        // FILTER_ARRAY_IOS_READ2_NAME
        {
            "FILTER_ARRAY_IOS_READ2_NAME",
            "Filtr rychlosti I/O \u00c4\u008dten\u00c3\u00ad koncov\u00c3\u00bdch disk\u00c5\u00af"
        },
        
        // FILTER_ARRAY_IOS_READ2_DESC
        {
            "FILTER_ARRAY_IOS_READ2_DESC",
            "Nastav\u00c3\u00ad filtr na z\u00c3\u00a1klad\u00c4\u009b metriky pol\u00c3\u00ad a spravovan\u00c3\u00bdch disk\u00c5\u00af \"Rychlost I/O \u00c4\u008dten\u00c3\u00ad koncov\u00c3\u00bdch disk\u00c5\u00af\". Kdy\u00c5\u00be je spln\u00c4\u009bna podm\u00c3\u00adnka filtru, jsou ignorov\u00c3\u00a1na v\u00c5\u00a1echna poru\u00c5\u00a1en\u00c3\u00ad nastaven\u00c3\u00ad \"Prahov\u00c3\u00a1 hodnota doby \u00c5\u0099azen\u00c3\u00ad do fronty \u00c4\u008dten\u00c3\u00ad koncov\u00c3\u00bdch disk\u00c5\u00af\"."
        },   

        // FILTER_ARRAY_IOS_WRITE2_NAME
        {
            "FILTER_ARRAY_IOS_WRITE2_NAME",
            "Filtr rychlosti I/O z\u00c3\u00a1pisu koncov\u00c3\u00bdch disk\u00c5\u00af"
        },
        
        // FILTER_ARRAY_IOS_WRITE2_DESC
        {
            "FILTER_ARRAY_IOS_WRITE2_DESC",
            "Nastav\u00c3\u00ad filtr na z\u00c3\u00a1klad\u00c4\u009b metriky pol\u00c3\u00ad a spravovan\u00c3\u00bdch disk\u00c5\u00af \"Rychlost I/O z\u00c3\u00a1pisu koncov\u00c3\u00bdch disk\u00c5\u00af\". Kdy\u00c5\u00be je spln\u00c4\u009bna podm\u00c3\u00adnka filtru, jsou ignorov\u00c3\u00a1na v\u00c5\u00a1echna poru\u00c5\u00a1en\u00c3\u00ad nastaven\u00c3\u00ad \"Prahov\u00c3\u00a1 hodnota doby \u00c5\u0099azen\u00c3\u00ad do fronty z\u00c3\u00a1pisu koncov\u00c3\u00bdch disk\u00c5\u00af\"."
        },   

        // FILTER_ARRAY_IOS_TOTAL_NAME
        {
            "FILTER_ARRAY_IOS_TOTAL_NAME",
            "Filtr celkov\u00c3\u00a9 rychlosti I/O na koncov\u00c3\u00a9m disku"
        },
        
        // FILTER_ARRAY_IOS_TOTAL_DESC
        {
            "FILTER_ARRAY_IOS_TOTAL_DESC",
            "Nastav\u00c3\u00ad filtr na z\u00c3\u00a1klad\u00c4\u009b metriky spravovan\u00c3\u00bdch disk\u00c5\u00af \"Celkov\u00c3\u00a1 rychlost I/O koncov\u00c3\u00bdch disk\u00c5\u00af\". Kdy\u00c5\u00be je spln\u00c4\u009bna podm\u00c3\u00adnka filtru, jsou ignorov\u00c3\u00a1na v\u00c5\u00a1echna poru\u00c5\u00a1en\u00c3\u00ad nastaven\u00c3\u00ad \"Prahov\u00c3\u00a1 hodnota celkov\u00c3\u00a9 doby odezvy koncov\u00c3\u00bdch disk\u00c5\u00af\"."
        },   

        // FILTER_IOG_IOS_TOTAL_NAME
        {
            "FILTER_IOG_IOS_TOTAL_NAME",
            "Filtr celkov\u00c3\u00a9 rychlosti I/O"
        },
        
        // FILTER_IOG_IOS_TOTAL_DESC
        {
            "FILTER_IOG_IOS_TOTAL_DESC",
            "Nastav\u00c3\u00ad filtr na z\u00c3\u00a1klad\u00c4\u009b metriky skupin I/O \"Celkov\u00c3\u00a1 rychlost I/O\". Kdy\u00c5\u00be je spln\u00c4\u009bna podm\u00c3\u00adnka filtru, jsou ignorov\u00c3\u00a1na v\u00c5\u00a1echna poru\u00c5\u00a1en\u00c3\u00ad nastaven\u00c3\u00ad \"Prahov\u00c3\u00a1 hodnota procentn\u00c3\u00ad \u00c4\u008d\u00c3\u00a1sti vyu\u00c5\u00beit\u00c3\u00ad nepreferovan\u00c3\u00a9ho uzlu\"."
        },   

        // FILTER_PORT_CONG_SEND_BNDW_NAME
        {
            "FILTER_PORT_CONG_SEND_BNDW_NAME",
            "Filtr procenta \u00c5\u00a1\u00c3\u00ad\u00c5\u0099ky p\u00c3\u00a1sma portu p\u00c5\u0099i odesl\u00c3\u00a1n\u00c3\u00ad"
        },
        
        // FILTER_PORT_CONG_SEND_BNDW_DESC
        {
            "FILTER_PORT_CONG_SEND_BNDW_DESC",
            "Nastav\u00c3\u00ad filtr na z\u00c3\u00a1klad\u00c4\u009b metriky \"Procento \u00c5\u00a1\u00c3\u00ad\u00c5\u0099ky p\u00c3\u00a1sma portu p\u00c5\u0099i odesl\u00c3\u00a1n\u00c3\u00ad\" port\u00c5\u00af. Kdy\u00c5\u00be je spln\u00c4\u009bna podm\u00c3\u00adnka filtru, jsou ignorov\u00c3\u00a1na v\u00c5\u00a1echna poru\u00c5\u00a1en\u00c3\u00ad nastaven\u00c3\u00ad \"Prahov\u00c3\u00a1 hodnota indexu zahlcen\u00c3\u00ad portu\"."
        },   

        // FILTER_PORT_TOT_IO_RATE1_NAME
        {
            "FILTER_PORT_TOT_IO_RATE1_NAME",
            "Filtr celkov\u00c3\u00a9 rychlosti I/O portu"
        },
        
        // FILTER_PORT_TOT_IO_RATE1_DESC
        {
            "FILTER_PORT_TOT_IO_RATE1_DESC",
            "Nastav\u00c3\u00ad filtr na z\u00c3\u00a1klad\u00c4\u009b metriky spravovan\u00c3\u00bdch port\u00c5\u00af \"Celkov\u00c3\u00a1 rychlost I/O portu\". Kdy\u00c5\u00be je spln\u00c4\u009bna podm\u00c3\u00adnka filtru, jsou ignorov\u00c3\u00a1na v\u00c5\u00a1echna poru\u00c5\u00a1en\u00c3\u00ad nastaven\u00c3\u00ad \"Prahov\u00c3\u00a1 hodnota procenta extr\u00c3\u00a9mn\u00c3\u00ad soub\u00c4\u009b\u00c5\u00benosti I/O portu\"."
        },   

        // FILTER_PORT_TOT_IO_RATE2_NAME
        {
            "FILTER_PORT_TOT_IO_RATE2_NAME",
            "Filtr celkov\u00c3\u00a9 rychlosti I/O portu"
        },
        
        // FILTER_PORT_TOT_IO_RATE2_DESC
        {
            "FILTER_PORT_TOT_IO_RATE2_DESC",
            "Nastav\u00c3\u00ad filtr na z\u00c3\u00a1klad\u00c4\u009b metriky spravovan\u00c3\u00bdch port\u00c5\u00af \"Celkov\u00c3\u00a1 rychlost I/O portu\". Kdy\u00c5\u00be je spln\u00c4\u009bna podm\u00c3\u00adnka filtru, jsou ignorov\u00c3\u00a1na v\u00c5\u00a1echna poru\u00c5\u00a1en\u00c3\u00ad nastaven\u00c3\u00ad \"Prahov\u00c3\u00a1 hodnota procenta vyt\u00c3\u00ad\u00c5\u00been\u00c3\u00ad I/O portu\"."
        },   

        // FILTER_PORT_TOT_IO_RATE3_NAME
        {
            "FILTER_PORT_TOT_IO_RATE3_NAME",
            "Filtr celkov\u00c3\u00a9 rychlosti I/O portu"
        },
        
        // FILTER_PORT_TOT_IO_RATE3_DESC
        {
            "FILTER_PORT_TOT_IO_RATE3_DESC",
            "Nastav\u00c3\u00ad filtr na z\u00c3\u00a1klad\u00c4\u009b metriky spravovan\u00c3\u00bdch port\u00c5\u00af \"Celkov\u00c3\u00a1 rychlost I/O portu\". Kdy\u00c5\u00be je spln\u00c4\u009bna podm\u00c3\u00adnka filtru, jsou ignorov\u00c3\u00a1na v\u00c5\u00a1echna poru\u00c5\u00a1en\u00c3\u00ad nastaven\u00c3\u00ad \"Prahov\u00c3\u00a1 hodnota procenta p\u00c5\u0099eta\u00c5\u00been\u00c3\u00ad I/O portu\"."
        },   

    };

    /**
     * Overrides ListResourceBundle
     * @return Filter resources
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static table itself, not a copy. ListResourceBundle reads it the
        // first time the bundle needs a lookup and copies each row into its own map. A key that is
        // absent from the table is looked up in the parent bundle that ResourceBundle.getBundle
        // chains in, and MissingResourceException is thrown if no bundle in the chain has it. If
        // two rows shared a key, the later row would win. Adding a filter means adding a
        // two-element {key, text} row here and the matching row in the German table.
        return contents;
    }

}
