/*
 * Supplies Brazilian Portuguese display text for the same expression filter keys through
 * java.util.ResourceBundle. For a pt_BR locale, ResourceBundle.getBundle tries this class first,
 * and keys missing here are then searched in the less specific bundles of the family that the
 * loader chains as parents. The bundle calls getContents once and serves all later getString calls
 * from the map built from it. The table defines twelve filters, each as a _NAME label and a _DESC
 * explanation, matching the key set of the Polish table key for key.
 */
package com.ibm.tpc.perf.meta;

import java.util.ListResourceBundle;

/**
 * Localized BR Portugese version of Expression Filters
 */
public class MdRbFilters_pt_BR extends ListResourceBundle {
    /**
     * Each row is {key, translated text}. The keys are the contract with callers and with the
     * other locale tables, so renaming one here alone makes this locale fall back to a parent's
     * value. The three FILTER_PORT_TOT_IO_RATE*_NAME values and their _DESC values end with a
     * space inside the quotes, and getString returns that space as part of the text. As in the
     * Polish table, the READ/READ2, WRITE/WRITE2 and the three port-rate filters share identical
     * _NAME strings, so display names alone do not identify a filter.
     */
    static final Object[][] contents = new Object[][] {

      {
            "FILTER_DSK_UTIL_SEQ_IO_PERC_NAME",
            "Filtro de Porcentagem de E/S Sequencial"
      },
      {
            "FILTER_DSK_UTIL_SEQ_IO_PERC_DESC",
            "Configura um filtro com base na m\u00c3\u00a9trica \"Porcentagem de E/S Sequencial\" de matrizes de armazenamento.  Quaisquer viola\u00c3\u00a7\u00c3\u00b5es de \"Limite de Porcentagem de Utiliza\u00c3\u00a7\u00c3\u00a3o de Disco\" s\u00c3\u00a3o ignoradas quando a condi\u00c3\u00a7\u00c3\u00a3o do filtro \u00c3\u00a9 atendida."
      },
        {
            "FILTER_VOL_WR_CACHE_DEL_IO_NAME",
            "Filtro de Taxa de E/S de Atraso do Cache de Grava\u00c3\u00a7\u00c3\u00a3o"
        },
        {
            "FILTER_VOL_WR_CACHE_DEL_IO_DESC",
            "Configura um filtro com base na m\u00c3\u00a9trica \"Taxa de E/S de Atraso do Cache de Grava\u00c3\u00a7\u00c3\u00a3o\" de controladores de armazenamento.  Quaisquer viola\u00c3\u00a7\u00c3\u00b5es de \"Limite de Porcentagem de Atraso do Cache de Grava\u00c3\u00a7\u00c3\u00a3o\" s\u00c3\u00a3o ignoradas quando a condi\u00c3\u00a7\u00c3\u00a3o do filtro \u00c3\u00a9 atendida."
        },
        {
            "FILTER_ARRAY_IOS_READ_NAME",
            "Filtro de Taxa de E/S de Leitura de Backend"
        },
        {
            "FILTER_ARRAY_IOS_READ_DESC",
            "Configura um filtro com base na m\u00c3\u00a9trica \"Taxa de E/S de Leitura de Backend\" de matrizes e MDisks.  Quaisquer viola\u00c3\u00a7\u00c3\u00b5es de \"Limite de Tempo de Resposta de Leitura de Backend\" s\u00c3\u00a3o ignoradas quando a condi\u00c3\u00a7\u00c3\u00a3o do filtro \u00c3\u00a9 atendida."
        },
        {
            "FILTER_ARRAY_IOS_WRITE_NAME",
            "Filtro de Taxa de E/S de Grava\u00c3\u00a7\u00c3\u00a3o de Backend"
        },
        {
            "FILTER_ARRAY_IOS_WRITE_DESC",
            "Configura um filtro com base na m\u00c3\u00a9trica \"Taxa de E/S de Grava\u00c3\u00a7\u00c3\u00a3o de Backend\" de matrizes e MDisks.  Quaisquer viola\u00c3\u00a7\u00c3\u00b5es de \"Limite de Tempo de Resposta de Grava\u00c3\u00a7\u00c3\u00a3o de Backend\" s\u00c3\u00a3o ignoradas quando a condi\u00c3\u00a7\u00c3\u00a3o do filtro \u00c3\u00a9 atendida."
        },
        {
            "FILTER_ARRAY_IOS_READ2_NAME",
           "Filtro de Taxa de E/S de Leitura de Backend"
        },
        {
            "FILTER_ARRAY_IOS_READ2_DESC",
            "Configura um filtro com base na m\u00c3\u00a9trica \"Taxa de E/S de Leitura de Backend\" de matrizes e MDisks.  Quaisquer viola\u00c3\u00a7\u00c3\u00b5es de \"Limite de Tempo da Fila de Leitura de Backend\" s\u00c3\u00a3o ignoradas quando a condi\u00c3\u00a7\u00c3\u00a3o do filtro \u00c3\u00a9 atendida."
        },
        {
            "FILTER_ARRAY_IOS_WRITE2_NAME",
           "Filtro de Taxa de E/S de Grava\u00c3\u00a7\u00c3\u00a3o de Backend"
        },
        {
            "FILTER_ARRAY_IOS_WRITE2_DESC",
            "Configura um filtro com base na m\u00c3\u00a9trica \"Taxa de E/S de Grava\u00c3\u00a7\u00c3\u00a3o de Backend\" de matrizes e MDisks.  Quaisquer viola\u00c3\u00a7\u00c3\u00b5es de \"Limite de Tempo da Fila de Grava\u00c3\u00a7\u00c3\u00a3o de Backend\" s\u00c3\u00a3o ignoradas quando a condi\u00c3\u00a7\u00c3\u00a3o do filtro \u00c3\u00a9 atendida."
        },
        {
            "FILTER_ARRAY_IOS_TOTAL_NAME",
            "Filtro de Taxa Total de E/S de Backend"
        },
        {
            "FILTER_ARRAY_IOS_TOTAL_DESC",
           "Configura um filtro com base na m\u00c3\u00a9trica \"Taxa Total de E/S de Backend\" de MDisks.  Quaisquer viola\u00c3\u00a7\u00c3\u00b5es de \"Limite de Tempo de Resposta de Backend Geral\" s\u00c3\u00a3o ignoradas quando a condi\u00c3\u00a7\u00c3\u00a3o do filtro \u00c3\u00a9 atendida."
        },
        {
            "FILTER_IOG_IOS_TOTAL_NAME",
            "Filtro de Taxa Total de E/S"
        },
        {
            "FILTER_IOG_IOS_TOTAL_DESC",
            "Configura um filtro com base na m\u00c3\u00a9trica \"Taxa Total de E/S\" de Grupos de E/S.  Quaisquer viola\u00c3\u00a7\u00c3\u00b5es de \"Limite de Porcentagem de Uso de N\u00c3\u00b3 N\u00c3\u00a3o Preferido\" s\u00c3\u00a3o ignoradas quando a condi\u00c3\u00a7\u00c3\u00a3o do filtro \u00c3\u00a9 atendida."
      },
      {
        "FILTER_PORT_CONG_SEND_BNDW_NAME",
        "Filtro de Porcentagem de Largura da Banda de Envio da Porta"
      },
      {
        "FILTER_PORT_CONG_SEND_BNDW_DESC",
        "Configura um filtro com base na m\u00c3\u00a9trica \"Porcentagem de Largura da Banda de Envio da Porta\" de portas.  Quaisquer viola\u00c3\u00a7\u00c3\u00b5es do \" Limite de \u00c3\u008dndice de Congestionamento de Porta\" s\u00c3\u00a3o ignoradas quando a condi\u00c3\u00a7\u00c3\u00a3o do filtro \u00c3\u00a9 atendida." 
      },
      {
          "FILTER_PORT_TOT_IO_RATE1_NAME",
          "Filtro de taxa total de E/S de porta "
      },
      {
          "FILTER_PORT_TOT_IO_RATE1_DESC",
         "Configura um filtro com base na m\u00c3\u00a9trica de portas \"Taxa total de E/S de porta\". As viola\u00c3\u00a7\u00c3\u00b5es de \"Limite de porcentagem de simultaneidade de E/S extrema de porta\" s\u00c3\u00a3o ignoradas quando a condi\u00c3\u00a7\u00c3\u00a3o do filtro \u00c3\u00a9 atendida. "
      },
      {
          "FILTER_PORT_TOT_IO_RATE2_NAME",
          "Filtro de taxa total de E/S de porta "
      },
      {
          "FILTER_PORT_TOT_IO_RATE2_DESC",
         "Configura um filtro com base na m\u00c3\u00a9trica de portas \"Taxa total de E/S de porta\". As viola\u00c3\u00a7\u00c3\u00b5es de \"Limite de porcentagem de ocupa\u00c3\u00a7\u00c3\u00a3o de E/S de porta\" s\u00c3\u00a3o ignoradas quando a condi\u00c3\u00a7\u00c3\u00a3o do filtro \u00c3\u00a9 atendida. "
      },
      {
          "FILTER_PORT_TOT_IO_RATE3_NAME",
          "Filtro de taxa total de E/S de porta "
      },
      {
          "FILTER_PORT_TOT_IO_RATE3_DESC",
         "Configura um filtro com base na m\u00c3\u00a9trica de portas \"Taxa total de E/S de porta\". As viola\u00c3\u00a7\u00c3\u00b5es de \"Limite de porcentagem de satura\u00c3\u00a7\u00c3\u00a3o de E/S de porta\" s\u00c3\u00a3o ignoradas quando a condi\u00c3\u00a7\u00c3\u00a3o do filtro \u00c3\u00a9 atendida. "
      }
    };

    /* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents() {
        // Hands back the static array directly. ListResourceBundle copies its pairs into a lookup
        // map on the first lookup, and later lookups use only that map. For a duplicated key, the
        // last row wins when that map is built. A null key or value stops loading with a
        // NullPointerException.
        return contents;
    }

}
