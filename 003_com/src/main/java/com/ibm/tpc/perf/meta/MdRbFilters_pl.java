/*
 * Supplies Polish display text for a set of expression filters through the standard
 * java.util.ResourceBundle mechanism. ResourceBundle.getBundle picks this class when the bundle
 * family is requested for a Polish locale. It then calls getContents once to build its key lookup,
 * and every later getString or getObject call reads from that lookup. Each filter appears as a
 * pair of keys: one ending in _NAME for a short label and one ending in _DESC for a longer
 * explanation, and the table holds twelve such pairs. A key absent here is looked up in the parent
 * bundle the loader attaches, and MissingResourceException results only when no bundle in that
 * chain has it.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/**
 *         Polska Polish wersja filtrów ekspresji
 */
public class MdRbFilters_pl extends ListResourceBundle {
    /**
     * Each inner array is a {key, value} pair: element 0 is the String key callers pass to
     * getString and element 1 is the localized text returned for it. Keys match exactly and
     * case-sensitively, so they must be spelled as in the other locale tables of this family, or a
     * lookup for this locale falls back to the parent's text, if any. Some keys share one value:
     * ARRAY_IOS_READ and ARRAY_IOS_READ2 have the same _NAME string, as do ARRAY_IOS_WRITE and
     * ARRAY_IOS_WRITE2 and the three PORT_TOT_IO_RATE keys, so only the key or the _DESC text
     * tells those filters apart.
     */
    static final Object[][] contents = new Object[][] {
    
        {
            "FILTER_DSK_UTIL_SEQ_IO_PERC_NAME",
            "Filtr procentu sekwencyjnych operacji we/wy"
        },
        {
            "FILTER_DSK_UTIL_SEQ_IO_PERC_DESC",
            "Ustawia filtr wykorzystuj\u00c4\u0085cy charakterystyk\u00c4\u0099 \"Procent sekwencyjnych operacji we/wy\" dla macierzy pami\u00c4\u0099ci masowej.  Po spe\u00c5\u0082nieniu warunk\u00c3\u00b3w tego filtru wszystkie naruszenia warto\u00c5\u009bci \"Pr\u00c3\u00b3g procentu wykorzystania dysk\u00c3\u00b3w\" zostan\u00c4\u0085 zignorowane."
        },
       
        {
            "FILTER_VOL_WR_CACHE_DEL_IO_NAME",
            "Filtr cz\u00c4\u0099stotliwo\u00c5\u009bci op\u00c3\u00b3\u00c5\u00banie\u00c5\u0084 operacji we/wy w pami\u00c4\u0099ci podr\u00c4\u0099cznej zapisu"
        },
        {
            "FILTER_VOL_WR_CACHE_DEL_IO_DESC",
            "Ustawia filtr wykorzystuj\u00c4\u0085cy charakterystyk\u00c4\u0099 \"Cz\u00c4\u0099stotliwo\u00c5\u009b\u00c4\u0087 op\u00c3\u00b3\u00c5\u00banie\u00c5\u0084 operacji we/wy w pami\u00c4\u0099ci podr\u00c4\u0099cznej zapisu\" dla kontroler\u00c3\u00b3w pami\u00c4\u0099ci masowej.  Po spe\u00c5\u0082nieniu warunk\u00c3\u00b3w tego filtru wszystkie naruszenia warto\u00c5\u009bci \"Pr\u00c3\u00b3g procentu op\u00c3\u00b3\u00c5\u00banie\u00c5\u0084 w pami\u00c4\u0099ci podr\u00c4\u0099cznej zapisu\" zostan\u00c4\u0085 zignorowane."
        },
        {
            "FILTER_ARRAY_IOS_READ_NAME",
            "Filtr szybko\u00c5\u009bci operacji we/wy odczytu zaplecza"
        },
        {
            "FILTER_ARRAY_IOS_READ_DESC",
            "Ustawia filtr wykorzystuj\u00c4\u0085cy charakterystyk\u00c4\u0099 \"Szybko\u00c5\u009b\u00c4\u0087 operacji we/wy odczytu zaplecza\" dla macierzy i dysk\u00c3\u00b3w MDisk.  Po spe\u00c5\u0082nieniu warunk\u00c3\u00b3w tego filtru wszystkie naruszenia warto\u00c5\u009bci \"Pr\u00c3\u00b3g czasu odpowiedzi odczytu zaplecza\" zostan\u00c4\u0085 zignorowane."
        },
        {
            "FILTER_ARRAY_IOS_WRITE_NAME",
            "Filtr szybko\u00c5\u009bci operacji we/wy zapisu zaplecza"
        },
        {
            "FILTER_ARRAY_IOS_WRITE_DESC",
            "Ustawia filtr wykorzystuj\u00c4\u0085cy charakterystyk\u00c4\u0099 \"Szybko\u00c5\u009b\u00c4\u0087 operacji we/wy zapisu zaplecza\" dla macierzy i dysk\u00c3\u00b3w MDisk.  Po spe\u00c5\u0082nieniu warunk\u00c3\u00b3w tego filtru wszystkie naruszenia warto\u00c5\u009bci \"Pr\u00c3\u00b3g czasu odpowiedzi zapisu zaplecza\" zostan\u00c4\u0085 zignorowane."
        },
        {
            "FILTER_ARRAY_IOS_READ2_NAME",
            "Filtr szybko\u00c5\u009bci operacji we/wy odczytu zaplecza"
        },
        {
            "FILTER_ARRAY_IOS_READ2_DESC",
            "Ustawia filtr wykorzystuj\u00c4\u0085cy charakterystyk\u00c4\u0099 \"Szybko\u00c5\u009b\u00c4\u0087 operacji we/wy odczytu zaplecza\" dla macierzy i dysk\u00c3\u00b3w MDisk.  Po spe\u00c5\u0082nieniu warunk\u00c3\u00b3w tego filtru wszystkie naruszenia warto\u00c5\u009bci \"Pr\u00c3\u00b3g czasu w kolejce odczytu zaplecza\" zostan\u00c4\u0085 zignorowane."
        },
        {
            "FILTER_ARRAY_IOS_WRITE2_NAME",
            "Filtr szybko\u00c5\u009bci operacji we/wy zapisu zaplecza"
        },
        {
            "FILTER_ARRAY_IOS_WRITE2_DESC",
            "Ustawia filtr wykorzystuj\u00c4\u0085cy charakterystyk\u00c4\u0099 \"Szybko\u00c5\u009b\u00c4\u0087 operacji we/wy zapisu zaplecza\" dla macierzy i dysk\u00c3\u00b3w MDisk.  Po spe\u00c5\u0082nieniu warunk\u00c3\u00b3w tego filtru wszystkie naruszenia warto\u00c5\u009bci \"Pr\u00c3\u00b3g czasu w kolejce zapisu zaplecza\" zostan\u00c4\u0085 zignorowane."
        },
        {
            "FILTER_ARRAY_IOS_TOTAL_NAME",
            "Filtr \u00c5\u0082\u00c4\u0085cznej szybko\u00c5\u009bci operacji we/wy zaplecza"
        },
        {
            "FILTER_ARRAY_IOS_TOTAL_DESC",
            "Ustawia filtr wykorzystuj\u00c4\u0085cy charakterystyk\u00c4\u0099 \"\u00c5\u0081\u00c4\u0085czna szybko\u00c5\u009b\u00c4\u0087 operacji we/wy zaplecza\" dla dysk\u00c3\u00b3w MDisk.  Po spe\u00c5\u0082nieniu warunk\u00c3\u00b3w tego filtru wszystkie naruszenia warto\u00c5\u009bci \"Pr\u00c3\u00b3g og\u00c3\u00b3lnego czasu odpowiedzi zaplecza\" zostan\u00c4\u0085 zignorowane."
        },
        {
            "FILTER_IOG_IOS_TOTAL_NAME",
            "Filtr \u00c5\u0082\u00c4\u0085cznej szybko\u00c5\u009bci operacji we/wy"
        },
        {
            "FILTER_IOG_IOS_TOTAL_DESC",
            "Ustawia filtr wykorzystuj\u00c4\u0085cy charakterystyk\u00c4\u0099 \"\u00c5\u0081\u00c4\u0085czna szybko\u00c5\u009b\u00c4\u0087 operacji we/wy\" dla grup we/wy.  Po spe\u00c5\u0082nieniu warunk\u00c3\u00b3w tego filtru wszystkie naruszenia warto\u00c5\u009bci \"Pr\u00c3\u00b3g procentu u\u00c5\u00bcycia niepreferowanego w\u00c4\u0099z\u00c5\u0082a\" zostan\u00c4\u0085 zignorowane."
        },
        {
            "FILTER_PORT_CONG_SEND_BNDW_NAME",
            "Filtr procentu wykorzystania przepustowo\u00c5\u009bci portu podczas wysy\u00c5\u0082ania"
        },
        {
            "FILTER_PORT_CONG_SEND_BNDW_DESC",
            "Ustawia filtr wykorzystuj\u00c4\u0085cy charakterystyk\u00c4\u0099 \"Procent wykorzystania przepustowo\u00c5\u009bci portu podczas wysy\u00c5\u0082ania\" dla port\u00c3\u00b3w.  Po spe\u00c5\u0082nieniu warunku tego filtru wszystkie naruszenia warto\u00c5\u009bci \"Pr\u00c3\u00b3g indeksu przeci\u00c4\u0085\u00c5\u00bcenia portu\" zostan\u00c4\u0085 zignorowane."
        },
      {
          
          "FILTER_PORT_TOT_IO_RATE1_NAME",
          "Filtr \u00c5\u0082\u00c4\u0085cznej szybko\u00c5\u009bci operacji we/wy portu"},
      {
          
         "FILTER_PORT_TOT_IO_RATE1_DESC",
         "Ustawia filtr wykorzystuj\u00c4\u0085cy charakterystyk\u00c4\u0099 \"\u00c5\u0081\u00c4\u0085czna szybko\u00c5\u009b\u00c4\u0087 operacji we/wy portu\" dla port\u00c3\u00b3w. Po spe\u00c5\u0082nieniu warunk\u00c3\u00b3w tego filtru wszystkie naruszenia warto\u00c5\u009bci \"Pr\u00c3\u00b3g procentu skrajnej wsp\u00c3\u00b3\u00c5\u0082bie\u00c5\u00bcno\u00c5\u009bci operacji we/wy portu\" zostan\u00c4\u0085 zignorowane. "},
      {
          
            "FILTER_PORT_TOT_IO_RATE2_NAME",
            "Filtr \u00c5\u0082\u00c4\u0085cznej szybko\u00c5\u009bci operacji we/wy portu"},
      {
          
            "FILTER_PORT_TOT_IO_RATE2_DESC",
            "Ustawia filtr wykorzystuj\u00c4\u0085cy charakterystyk\u00c4\u0099 \"\u00c5\u0081\u00c4\u0085czna szybko\u00c5\u009b\u00c4\u0087 operacji we/wy portu\" dla port\u00c3\u00b3w. Po spe\u00c5\u0082nieniu warunk\u00c3\u00b3w tego filtru wszystkie naruszenia warto\u00c5\u009bci \"Pr\u00c3\u00b3g procentu zaj\u00c4\u0099to\u00c5\u009bci operacji we/wy portu\" zostan\u00c4\u0085 zignorowane. "
          },
      {
          
         "FILTER_PORT_TOT_IO_RATE3_NAME",
         "Filtr \u00c5\u0082\u00c4\u0085cznej szybko\u00c5\u009bci operacji we/wy portu"},
      {
          
            "FILTER_PORT_TOT_IO_RATE3_DESC",
            "Ustawia filtr wykorzystuj\u00c4\u0085cy charakterystyk\u00c4\u0099 \"\u00c5\u0081\u00c4\u0085czna szybko\u00c5\u009b\u00c4\u0087 operacji we/wy portu\" dla port\u00c3\u00b3w. Po spe\u00c5\u0082nieniu warunk\u00c3\u00b3w tego filtru wszystkie naruszenia warto\u00c5\u009bci \"Pr\u00c3\u00b3g procentu przekrocze\u00c5\u0084 granicy operacji we/wy portu\" zostan\u00c4\u0085 zignorowane. "
          },
      
        
        };
    
    /* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself, not a copy. ListResourceBundle reads it once per
        // bundle instance to fill its internal map, so changes made to the array afterwards do not
        // reach lookups on a bundle that is already loaded. If a key appeared twice, the later
        // pair would replace the earlier one in that map. A null key or value would make the first
        // lookup fail with a NullPointerException while that map is built.
        return contents;
    }
}
