/*
 * Provides the filter name and description strings for the zh_TW locale, which
 * ResourceBundle.getBundle picks by the class-name suffix. Keys come in _NAME and _DESC pairs,
 * held once in a static table and handed to ListResourceBundle through getContents.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

public class MdRbFilters_zh_TW extends ListResourceBundle {

  /**
   * Each row is a {key, value} pair; ListResourceBundle throws NullPointerException when it loads
   * a row with a null key or value.
   */
  static final Object[][] contents = {

    { "FILTER_DSK_UTIL_SEQ_IO_PERC_NAME",             "" },
    { "FILTER_DSK_UTIL_SEQ_IO_PERC_DESC",             "" },
    { "FILTER_VOL_WR_CACHE_DEL_IO_NAME",              "" },
    { "FILTER_VOL_WR_CACHE_DEL_IO_DESC",              "" },

    { "FILTER_ARRAY_IOS_READ_NAME",                   "" },
    { "FILTER_ARRAY_IOS_READ_DESC",                   "" },    
    { "FILTER_ARRAY_IOS_WRITE_NAME",                  "" },
    { "FILTER_ARRAY_IOS_WRITE_DESC",                  "" },    
    { "FILTER_ARRAY_IOS_READ2_NAME",                  "" },
    { "FILTER_ARRAY_IOS_READ2_DESC",                  "" },    
    { "FILTER_ARRAY_IOS_WRITE2_NAME",                 "" },
    { "FILTER_ARRAY_IOS_WRITE2_DESC",                 "" },
    { "FILTER_ARRAY_IOS_TOTAL_NAME",                  "" },
    { "FILTER_ARRAY_IOS_TOTAL_DESC",                  "" },
    { "FILTER_IOG_IOS_TOTAL_NAME",                    "" },
    { "FILTER_IOG_IOS_TOTAL_DESC",                    "" },
    { "FILTER_PORT_CONG_SEND_BNDW_NAME",              "" },   
    { "FILTER_PORT_CONG_SEND_BNDW_DESC",              "" },
    { "FILTER_PORT_TOT_IO_RATE1_NAME",                "" },
    { "FILTER_PORT_TOT_IO_RATE1_DESC",                "" },
    { "FILTER_PORT_TOT_IO_RATE2_NAME",                "" },   
    { "FILTER_PORT_TOT_IO_RATE2_DESC",                "" },
    { "FILTER_PORT_TOT_IO_RATE3_NAME",                "" },
    { "FILTER_PORT_TOT_IO_RATE3_DESC",                "" },


    
  };

  /**
   * ListResourceBundle calls this when the first lookup needs the pairs, and keeps its own key map
   * afterwards.
   */
  @Override
  public Object[][] getContents() {
    return contents;
  }

}
