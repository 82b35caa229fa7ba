/*
 * Supplies German-locale text for the same twelve filter NAME/DESC key pairs as the Czech bundle,
 * using the same ListResourceBundle pattern: a static two-column table of key and display string,
 * returned whole by getContents. Each DESC string names a metric and the threshold setting whose
 * violations are ignored while the filter condition holds. The READ/READ2, WRITE/WRITE2 and
 * PORT_TOT_IO_RATE1/2/3 groups share one name text, but their descriptions cite different
 * thresholds, which is why each needs its own key. ResourceBundle.getBundle picks this class by
 * its _de suffix for German locales.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/** Locale specific resource bundle for 
 *        TPC performance metadata
 *        Filters
 */
public class MdRbFilters_de extends ListResourceBundle {


    /** Filter resources
     */
    static final Object[][] contents = {

        // FILTER_DSK_UTIL_SEQ_IO_PERC_NAME
        {
            "FILTER_DSK_UTIL_SEQ_IO_PERC_NAME",
            "Filter f\u00c3\u00bcr Prozentsatz an sequenzieller E/A"
        },
        
        // FILTER_DSK_UTIL_SEQ_IO_PERC_DESC
        {
            "FILTER_DSK_UTIL_SEQ_IO_PERC_DESC",
            "Definiert einen Filter auf der Basis des Messwerts \"Prozentsatz an sequenzieller E/A\" von Speicherarrays.  Alle Verst\u00c3\u00b6\u00c3\u009fe gegen \"Schwellenwert - Prozentsatz an Plattenauslastung\" werden ignoriert, wenn die Filterbedingung erf\u00c3\u00bcllt ist."
        },

        // FILTER_VOL_WR_CACHE_DEL_IO_NAME
        {
            "FILTER_VOL_WR_CACHE_DEL_IO_NAME",
            "Filter f\u00c3\u00bcr Schreibcache - Rate verz\u00c3\u00b6gerter E/A"
        },
        
        // FILTER_VOL_WR_CACHE_DEL_IO_DESC
        {
            "FILTER_VOL_WR_CACHE_DEL_IO_DESC",
            "Definiert einen Filter auf der Basis des Messwerts \"Schreibcache - Rate verz\u00c3\u00b6gerter E/A\" von Speichercontrollern.  Alle Verst\u00c3\u00b6\u00c3\u009fe gegen \"Schwellenwert - Prozentsatz der Verz\u00c3\u00b6gerung des Schreibcaches\" werden ignoriert, wenn die Filterbedingung erf\u00c3\u00bcllt ist."
        },   
           
        // FILTER_ARRAY_IOS_READ_NAME
        {
            "FILTER_ARRAY_IOS_READ_NAME",
            "Filter f\u00c3\u00bcr Back-End-Leseoperationen - E/A-Rate"
        },
        
        // FILTER_ARRAY_IOS_READ_DESC
        {
            "FILTER_ARRAY_IOS_READ_DESC",
            "Definiert einen Filter auf der Basis des Messwerts \"Back-End-Leseoperationen - E/A-Rate\" von Arrays und verwalteten Platten (MDisks).  Alle Verst\u00c3\u00b6\u00c3\u009fe gegen \"Schwellenwert - Antwortzeit f\u00c3\u00bcr Back-End-Lesevorg\u00c3\u00a4nge\" werden ignoriert, wenn die Filterbedingung erf\u00c3\u00bcllt ist."
        },   

        // FILTER_ARRAY_IOS_WRITE_NAME
        {
            "FILTER_ARRAY_IOS_WRITE_NAME",
            "Filter f\u00c3\u00bcr Back-End-Schreiboperationen - E/A-Rate"
        },
        
        // FILTER_ARRAY_IOS_WRITE_DESC
        {
            "FILTER_ARRAY_IOS_WRITE_DESC",
            "Definiert einen Filter auf der Basis des Messwerts \"Back-End-Schreiboperationen - E/A-Rate\" von Arrays und verwalteten Platten (MDisks).  Alle Verst\u00c3\u00b6\u00c3\u009fe gegen \"Schwellenwert - Antwortzeit f\u00c3\u00bcr Back-End-Schreibvorg\u00c3\u00a4nge\" werden ignoriert, wenn die Filterbedingung erf\u00c3\u00bcllt ist."
        },   

        // FILTER_ARRAY_IOS_READ2_NAME
        {
            "FILTER_ARRAY_IOS_READ2_NAME",
            "Filter f\u00c3\u00bcr Back-End-Leseoperationen - E/A-Rate"
        },
        
        // FILTER_ARRAY_IOS_READ2_DESC
        {
            "FILTER_ARRAY_IOS_READ2_DESC",
            "Definiert einen Filter auf der Basis des Messwerts \"Back-End-Leseoperationen - E/A-Rate\" von Arrays und verwalteten Platten (MDisks).  Alle Verst\u00c3\u00b6\u00c3\u009fe gegen \"Schwellenwert - Wartezeit f\u00c3\u00bcr Back-End-Lesevorg\u00c3\u00a4nge\" werden ignoriert, wenn die Filterbedingung erf\u00c3\u00bcllt ist."
        },   

        // FILTER_ARRAY_IOS_WRITE2_NAME
        {
            "FILTER_ARRAY_IOS_WRITE2_NAME",
            "Filter f\u00c3\u00bcr Back-End-Schreiboperationen - E/A-Rate"
        },
        
        // FILTER_ARRAY_IOS_WRITE2_DESC
        {
            "FILTER_ARRAY_IOS_WRITE2_DESC",
            "Definiert einen Filter auf der Basis des Messwerts \"Back-End-Schreiboperationen - E/A-Rate\" von Arrays und verwalteten Platten (MDisks).  Alle Verst\u00c3\u00b6\u00c3\u009fe gegen \"Schwellenwert - Wartezeit f\u00c3\u00bcr Back-End-Schreibvorg\u00c3\u00a4nge\" werden ignoriert, wenn die Filterbedingung erf\u00c3\u00bcllt ist."
        },   

        // FILTER_ARRAY_IOS_TOTAL_NAME
        {
            "FILTER_ARRAY_IOS_TOTAL_NAME",
            "Filter f\u00c3\u00bcr Back-End-Operationen (gesamt) - E/A-Rate"
        },
        
        // FILTER_ARRAY_IOS_TOTAL_DESC
        {
            "FILTER_ARRAY_IOS_TOTAL_DESC",
            "Definiert einen Filter auf der Basis des Messwerts \"Back-End-Operationen (gesamt) - E/A-Rate\" von verwalteten Platten (MDisks).  Alle Verst\u00c3\u00b6\u00c3\u009fe gegen \"Schwellenwert - Gesamte Back-End-Antwortzeit\" werden ignoriert, wenn die Filterbedingung erf\u00c3\u00bcllt ist."
        },   

        // FILTER_IOG_IOS_TOTAL_NAME
        {
            "FILTER_IOG_IOS_TOTAL_NAME",
            "Filter f\u00c3\u00bcr E/A-Operationen (gesamt)"
        },
        
        // FILTER_IOG_IOS_TOTAL_DESC
        {
            "FILTER_IOG_IOS_TOTAL_DESC",
            "Definiert einen Filter auf der Basis des Messwerts \"Gesamte E/A-Rate\" von E/A-Gruppen.  Alle Verst\u00c3\u00b6\u00c3\u009fe gegen \"Schwellenwert - Prozentsatz an Verwendung nicht bevorzugter Knoten\" werden ignoriert, wenn die Filterbedingung erf\u00c3\u00bcllt ist."
        },   

        // FILTER_PORT_CONG_SEND_BNDW_NAME
        {
            "FILTER_PORT_CONG_SEND_BNDW_NAME",
            "Filter f\u00c3\u00bcr Portsendung - Prozentsatz Bandbreite"
        },
        
        // FILTER_PORT_CONG_SEND_BNDW_DESC
        {
            "FILTER_PORT_CONG_SEND_BNDW_DESC",
            "Definiert einen Filter auf der Basis des Messwerts \"Portsendung - Prozentsatz Bandbreite\" f\u00c3\u00bcr Ports.  Alle Verst\u00c3\u00b6\u00c3\u009fe gegen \"Schwellenwert - Port\u00c3\u00bcberlastungsindex\" werden ignoriert, wenn die Filterbedingung erf\u00c3\u00bcllt ist."
        },   

        // FILTER_PORT_TOT_IO_RATE1_NAME
        {
            "FILTER_PORT_TOT_IO_RATE1_NAME",
            "Filter f\u00c3\u00bcr Portoperationen (gesamt) - E/A-Rate"
        },
        
        // FILTER_PORT_TOT_IO_RATE1_DESC
        {
            "FILTER_PORT_TOT_IO_RATE1_DESC",
            "Definiert einen Filter auf der Basis des Messwerts \"Portoperationen (gesamt) - E/A-Rate\" von Ports.  Alle Verst\u00c3\u00b6\u00c3\u009fe gegen \"Schwellenwert - Port: Prozentsatz extremer gleichzeitiger E/A-Operationen\" werden ignoriert, wenn die Filterbedingung erf\u00c3\u00bcllt ist."
        },   

        // FILTER_PORT_TOT_IO_RATE2_NAME
        {
            "FILTER_PORT_TOT_IO_RATE2_NAME",
            "Filter f\u00c3\u00bcr Portoperationen (gesamt) - E/A-Rate"
        },
        
        // FILTER_PORT_TOT_IO_RATE2_DESC
        {
            "FILTER_PORT_TOT_IO_RATE2_DESC",
            "Definiert einen Filter auf der Basis des Messwerts \"Portoperationen (gesamt) - E/A-Rate\" von Ports.  Alle Verst\u00c3\u00b6\u00c3\u009fe gegen \"Schwellenwert - Port: Prozentsatz der aktiven E/A\" werden ignoriert, wenn die Filterbedingung erf\u00c3\u00bcllt ist."
        },   

        // FILTER_PORT_TOT_IO_RATE3_NAME
        {
            "FILTER_PORT_TOT_IO_RATE3_NAME",
            "Filter f\u00c3\u00bcr Portoperationen (gesamt) - E/A-Rate"
        },
        
        // FILTER_PORT_TOT_IO_RATE3_DESC
        {
            "FILTER_PORT_TOT_IO_RATE3_DESC",
            "Definiert einen Filter auf der Basis des Messwerts \"Portoperationen (gesamt) - E/A-Rate\" von Ports.  Alle Verst\u00c3\u00b6\u00c3\u009fe gegen \"Schwellenwert - Port: Prozentsatz des E/A-Daten\u00c3\u00bcberlaufs \" werden ignoriert, wenn die Filterbedingung erf\u00c3\u00bcllt ist."
        },   
    };

    /**
     * Overrides ListResourceBundle
     * @return Filter resources
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents() {
        // Hands back the same array object on every call. ListResourceBundle builds its lookup map
        // from the array once, so edits to the rows after the first lookup would not be seen
        // through getString. Row order does not affect lookup, but each row must hold the key
        // first and its text second.
        return contents;
    }

}
